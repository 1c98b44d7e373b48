/*
 * Parcelable time value that defaults to 0 but still accepts null.
 */
package im.maka.wenzy.bean.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VibratePara(
        var time: Long? = 0
) : Parcelable
