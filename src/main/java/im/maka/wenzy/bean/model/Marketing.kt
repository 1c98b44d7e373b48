package im.maka.wenzy.bean.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A work's marketing settings; the app reads none of them. */
@Parcelize
class Marketing : Parcelable
