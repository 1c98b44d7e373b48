/*
 * Sets up the app process. It stores itself as the shared context that getContext returns, then
 * starts the router and utility libraries. It also clears the saved user session whenever a logout
 * event arrives on the event bus.
 */
package im.maka.wenzy.base

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.maka.core.AppEventBus
import com.maka.user.bus.LogoutBus
import im.maka.wenzy.base.utils.UserSession

class MakaApplicationLike : Application() {
    override fun onCreate() {
        super.onCreate()
        // instance is lateinit, so any getContext call made before this line throws.
        instance = this
        ARouter.init(this)
        Utils.init(this)
        AppEventBus.getInstance().toObservable(LogoutBus::class.java).subscribe { UserSession.getInstance().clear() }
    }

    companion object {
        lateinit var instance: Application

        @JvmStatic
        fun getContext(): Context = instance
    }
}
