package im.maka.wenzy.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import im.maka.wenzy.activity.MainActivity

/** Where the bind-phone page goes on to: the main screen from the login flow; elsewhere it only closes. */
class JumpProvider(private val toMain: Boolean) {
    fun navigate(activity: Activity, extras: Bundle) {
        if (toMain) activity.startActivity(Intent(activity, MainActivity::class.java).putExtras(extras))
    }
}

internal val BindPhoneFragment.jumpProvider
    get() = JumpProvider(arguments?.getBoolean("isFromLogin", true) ?: true)
