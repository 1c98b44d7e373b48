package im.maka.wenzy.base.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import im.maka.zywenku.wxapi.WxApiHelper

object AppInstallChecker {
    /** Whether this app may show notifications. */
    @JvmStatic
    fun isEnabled(context: Context) = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Whether WeChat, where links are shared, is installed. */
    @JvmStatic
    fun isInstalled(context: Context) = WxApiHelper.api(context).isWXAppInstalled
}
