package im.maka.wenzy.base.share

import com.umeng.socialize.bean.SHARE_MEDIA

interface ShareOrLoginInterface {
    /** Shares the image at imageUrl, titled, to the platform. */
    fun share(platform: SHARE_MEDIA, title: String, imageUrl: String)

    interface OnShareListener {
        fun onShareSuccess()
        fun onShareFail(msg: String)
    }
}
