/*
 * Shares one image from a URL to WeChat. share first checks that WeChat is installed and may show
 * a progress dialog. It then loads the image as a bitmap with Glide and passes it to ShareUtil for
 * a chat or the timeline. Each outcome reaches the optional listener: WeChat not installed, the
 * image failing to load, or the result of the send.
 */
package im.maka.wenzy.base.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.common.base.view.ProgressDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import im.maka.zywenku.wxapi.WxApiHelper

/** Shares an image to WeChat: loads it, then hands it to the WeChat SDK. */
class ShareOrLogin(private val activity: Activity) : ShareOrLoginInterface {
    private var showProgress = true
    private var listener: ShareOrLoginInterface.OnShareListener? = null

    fun setShowProgress(show: Boolean) {
        showProgress = show
    }

    fun setOnShareListener(listener: ShareOrLoginInterface.OnShareListener) {
        this.listener = listener
    }

    override fun share(platform: SHARE_MEDIA, title: String, imageUrl: String) {
        // With no listener set, the expression yields Unit and the failure goes unreported.
        if (!WxApiHelper.api(activity).isWXAppInstalled) return listener?.onShareFail("请先安装微信") ?: Unit
        // progress is null when showProgress is false, so the dismiss calls below do nothing.
        val progress = ProgressDialog(activity).takeIf { showProgress }?.apply { show() }
        Glide.with(activity).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                progress?.dismiss()
                // WEIXIN_CIRCLE goes to the timeline; every other platform goes to a single chat.
                val sent = ShareUtil.shareImageToWx(activity, resource, title, platform == SHARE_MEDIA.WEIXIN_CIRCLE)
                if (sent) listener?.onShareSuccess() else listener?.onShareFail("分享失败")
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                progress?.dismiss()
                listener?.onShareFail("图片加载失败")
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
