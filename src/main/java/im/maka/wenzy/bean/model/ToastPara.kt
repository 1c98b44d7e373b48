/*
 * Parcelable holder for one nullable message string, which is null by default.
 */
package im.maka.wenzy.bean.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ToastPara(
    var message: String? = null
): Parcelable
