package im.maka.wenzy.base.utils

import android.os.Handler
import android.os.Looper

object MainThreadRunner {
    private val handler = Handler(Looper.getMainLooper())

    /** Runs at once on the main thread, else posts there. */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else handler.post(runnable)
    }
}
