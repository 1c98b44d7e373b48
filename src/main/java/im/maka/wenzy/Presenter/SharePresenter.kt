/*
 * Turns a platform number into one share action and tells the view the outcome. The WeChat paths
 * wrap a ShareUtil call in the view's dialog and report by its boolean result. The system sheet
 * reports success as soon as the chooser opens, and any other number fails with a message.
 */
package im.maka.wenzy.Presenter

import android.content.Context
import android.content.Intent
import com.common.base.template.bean.MyProjectModel
import im.maka.wenzy.base.share.ShareUtil
import im.maka.wenzy.base.view.IShareBaseView
import im.maka.zywenku.wxapi.WxApiHelper

/** Shares a work to a platform: 0 WeChat chat, 1 WeChat timeline, 2 QQ, 7 the system share sheet. */
class SharePresenter(private val context: Context, private val view: IShareBaseView) {
    /** Registers the app with WeChat before the first share. */
    fun start() {
        WxApiHelper.api(context)
    }

    fun share(platform: Int, project: MyProjectModel) {
        when (platform) {
            0, 1 -> {
                view.showDialog(null)
                // platform 1 picks the timeline, and 0 picks a chat.
                val sent = ShareUtil.shareUrlToWxNoImage(context, project.viewerUrl, project.title, project.description, platform == 1)
                view.hideDialog()
                if (sent) view.onShareSuccess() else view.onShareFail("分享失败")
            }
            7 -> {
                // Null parts drop out: title "A" with no URL shares just "A".
                val text = listOfNotNull(project.title, project.viewerUrl).joinToString("\n")
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                // NEW_TASK lets a context that isn't an activity start the chooser.
                context.startActivity(Intent.createChooser(send, "分享到：").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                view.onShareSuccess()
            }
            else -> view.onShareFail("暂不支持该平台")
        }
    }
}
