/*
 * One shared object reads and writes the signed-in uid and token. prefs is fetched again on each
 * access through the application context, so MakaApplicationLike.instance must be set before any
 * call.
 */
package im.maka.wenzy.base.utils

import android.content.Context
import android.content.SharedPreferences
import im.maka.wenzy.base.MakaApplicationLike

/**
 * The signed-in user (uid, token), kept in the SharedPreferences "user_session"; "" when none.
 */
class UserSession private constructor() {

    private val prefs: SharedPreferences
        get() = MakaApplicationLike.getContext().getSharedPreferences("user_session", Context.MODE_PRIVATE)

    fun getUid(): String = prefs.getString("uid", null) ?: ""

    fun getToken(): String = prefs.getString("token", null) ?: ""

    /**
     * apply writes to disk in the background, but the values change in memory at once, so a
     * following getToken sees them.
     */
    fun save(uid: String, token: String) = prefs.edit().putString("uid", uid).putString("token", token).apply()

    /**
     * clear removes every key in this preferences file.
     */
    fun clear() = prefs.edit().clear().apply()

    companion object {
        private val instance = UserSession()

        @JvmStatic
        fun getInstance(): UserSession = instance
    }
}
