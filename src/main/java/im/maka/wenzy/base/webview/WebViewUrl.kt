package im.maka.wenzy.base.webview

import com.common.base.utils.ChannelHelper
import com.common.base.utils.DeviceHelper
import com.common.base.utils.VersionUtils
import im.maka.wenzy.base.MakaApplicationLike
import im.maka.wenzy.base.utils.UserSession

object WebViewUrl {
    /** The headers the app's pages see: who is signed in, and which app build on which device. */
    @JvmStatic
    fun getWebViewHeader(userAgent: String?): Map<String, String> {
        val context = MakaApplicationLike.getContext()
        return mapOf(
            "token" to UserSession.getInstance().getToken(),
            "uid" to UserSession.getInstance().getUid(),
            "app" to "zywenku",
            "version" to VersionUtils.getVersionName(context),
            "channel" to ChannelHelper.getChannel(context),
            "device_id" to DeviceHelper.getDeviceId(context),
            "User-Agent" to (userAgent ?: "")
        )
    }
}
