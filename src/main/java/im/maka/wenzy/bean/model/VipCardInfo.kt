/*
 * Parcelable status text with no default, so every constructor call must supply it.
 */
package im.maka.wenzy.bean.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VipCardInfo(
        var statusText: String?
) : Parcelable
