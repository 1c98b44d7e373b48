package im.maka.zywenku.wxapi

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.common.base.utils.ToastHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import im.maka.wenzy.base.MakaApplicationLike
import im.maka.wenzy.fragment.ShowServiceDialogFragment

/** The app's calls into WeChat: customer service, mini programs, and the API the share and pay flows use. */
object WxApiHelper {
    const val APP_ID = "wx0000000000000000"
    private const val MINI_PROGRAM_ID = "gh_000000000000"
    private const val CORP_ID = "ww0000000000000000"
    private const val KEFU_URL = "https://work.app.example/kfid/kfc0000000000000000"

    @JvmStatic
    fun api(context: Context): IWXAPI =
        WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true).also { it.registerApp(APP_ID) }

    /** Sends a request to WeChat; false, with a toast, when WeChat can't take it. */
    @JvmStatic
    fun send(request: BaseReq): Boolean {
        val sent = api(MakaApplicationLike.getContext()).sendReq(request)
        if (!sent) ToastHelper.show("请先安装微信")
        return sent
    }

    @JvmStatic
    fun showCustomerService(fragmentManager: FragmentManager) {
        ShowServiceDialogFragment().show(fragmentManager, "ShowServiceDialogFragment")
    }

    /** The customer-service chat in WeChat; without WeChat, the dialog with its QR code. */
    @JvmStatic
    fun openCustomerService(fragmentManager: FragmentManager) {
        if (!api(MakaApplicationLike.getContext()).isWXAppInstalled) return showCustomerService(fragmentManager)
        send(WXOpenCustomerServiceChat.Req().apply {
            corpId = CORP_ID
            url = KEFU_URL
        })
    }

    @JvmStatic
    fun openMiniProgram(path: String) {
        send(WXLaunchMiniProgram.Req().apply {
            userName = MINI_PROGRAM_ID
            this.path = path
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        })
    }
}
