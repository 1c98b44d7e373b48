package im.maka.wenzy.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarUtils {
    /** Lays the page out under a clear status bar with dark icons; the pages pad themselves with spacers. */
    @JvmStatic
    fun apply(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
