/*
 * Wraps one count so it can pass through a Bundle via Parcelize.
 */
package im.maka.wenzy.bean.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserWordsEntity(val num :Int) : Parcelable
