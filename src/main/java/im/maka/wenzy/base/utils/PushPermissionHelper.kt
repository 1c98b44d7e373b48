/*
 * Opens the system's notification settings page for this app, found by its package name. That
 * settings action needs API 26.
 */
package im.maka.wenzy.base.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings

object PushPermissionHelper {
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
    }
}
