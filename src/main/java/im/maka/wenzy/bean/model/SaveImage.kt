package im.maka.wenzy.bean.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SaveImage(
    var url: String? = ""
): Parcelable
