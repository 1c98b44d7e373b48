/*
 * Shows a dialog with a customer-service QR code fetched from the API, with buttons to share it to
 * WeChat or save it to storage. onViewCreated wires the share helper, the loading layout and the
 * buttons, and onActivityCreated then starts loadQrCode. A successful load fills qrCodeUrl, which
 * both buttons check before acting. Saving runs on a worker thread that reports through
 * saveResultHandler, and onDestroy cancels the request and drops pending result messages.
 */
package im.maka.wenzy.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.common.base.net.ApiObserver
import com.common.base.utils.ImageUtils
import com.common.base.utils.RxSchedulers
import com.common.core.toast.ToastUtils
import com.common.ktex.DisplayUtils
import com.maka.core.base.BaseDialogFragment
import com.maka.core.constants.Constants
import com.maka.core.view.loading.LoadingLayout
import com.maka.user.data.user.CustomerServiceCodeUrlModel
import com.maka.user.data.user.DefaultUserRepo
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.bean.SHARE_MEDIA
import im.maka.wenzy.R
import im.maka.wenzy.base.share.ShareOrLogin
import im.maka.wenzy.base.share.ShareOrLoginInterface
import io.reactivex.disposables.Disposable

class ShowServiceDialogFragment : BaseDialogFragment(R.layout.show_service_dialog_fragment, false), ShareOrLoginInterface.OnShareListener {

    /**
     * Empty until a load succeeds; share and save treat a blank value as a failed fetch and only
     * show a toast.
     */
    private var qrCodeUrl: String = "" // 二维码图片地址
    private var disposable: Disposable? = null
    private var qrImage: ImageView? = null
    private var loadingLayout: LoadingLayout? = null
    private var shareLogin: ShareOrLoginInterface? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Progress display is turned off, and the share outcome comes back through onShareSuccess
        // and onShareFail.
        val login = ShareOrLogin(requireActivity())
        login.setShowProgress(false)
        login.setOnShareListener(this)
        shareLogin = login

        qrImage = view.findViewById(R.id.iv_qr)
        loadingLayout = view.findViewById(R.id.layout_qr)

        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        (qrImage?.parent as ViewGroup?)?.removeView(qrImage)
        qrImage?.let { loadingLayout?.setContentView(it) }

        // After a failed load, the error state's retry runs the whole request again.
        loadingLayout?.setRetryAction {
            loadQrCode()
        }

        // 微信分享二维码
        view.findViewById<View>(R.id.iv_share).setOnClickListener {
            if (qrCodeUrl.isBlank()) {
                ToastUtils.show(requireContext(), "二维码获取失败", Toast.LENGTH_SHORT)
            } else {
                shareLogin?.share(SHARE_MEDIA.WEIXIN, "客服二维码", qrCodeUrl)
            }
        }

        // 保存二维码
        val rxPermissions = RxPermissions(this)

        view.findViewById<View>(R.id.iv_download).setOnClickListener {
            if (qrCodeUrl.isBlank()) {
                ToastUtils.show(requireContext(), "二维码获取失败", Toast.LENGTH_SHORT)
            } else {
                rxPermissions.r(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { permission: Permission ->
                        if (permission.granted) {
                            // saved becomes true only after a success message, so later taps just
                            // show the already-saved toast, while failures leave it false for
                            // retries.
                            if (!saved) {
                                Thread {
                                    try {
                                        // If the image view's drawable is not a BitmapDrawable,
                                        // for example before Glide has set one, null is passed.
                                        val result = ImageUtils.saveBitmap(requireContext(), (qrImage?.drawable as BitmapDrawable?)?.bitmap)
                                        // A what of 0 means success and 1 means failure, and any
                                        // exception also maps to 1.
                                        saveResultHandler.sendEmptyMessage(if (result) 0 else 1)
                                    } catch (e: java.lang.Exception) {
                                        saveResultHandler.sendEmptyMessage(1)
                                    }
                                }.start()
                            } else {
                                ToastUtils.show(requireContext(), getString(R.string.maka_qr_code_have_save), Toast.LENGTH_SHORT)
                            }
                        } else {
                            ToastUtils.show(requireContext(), "请先打开存储权限", Toast.LENGTH_SHORT)
                        }
                    }
            }
        }
    }

    /**
     * Puts the layout in the loading state, then switches to content or error when the main-thread
     * callback arrives.
     */
    private fun loadQrCode() {
        loadingLayout?.showLoading()

        val url = Constants.current().apiHost() + "advertisements?names[]=wechat_qrcode"
        DefaultUserRepo.instance.getCustomerServiceCodeUrl(url)
            .observeOn(RxSchedulers.mainThread())
            .subscribe(object : ApiObserver<CustomerServiceCodeUrlModel.WeChatQrCode>() {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(model: CustomerServiceCodeUrlModel.WeChatQrCode) {
                    loadingLayout?.showContent()

                    qrCodeUrl = model.imageUrl

                    // Glide sizes the image to a 200 dp square, for example 600 px on a 3x-density
                    // screen.
                    val px = DisplayUtils.dpToPx(requireContext(), 200.0f)

                    qrImage?.let {
                        Glide.with(requireContext())
                                .load(model.imageUrl)
                                .override(px)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(it)
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    loadingLayout?.showError()
                }
            })
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadQrCode()
    }

    override fun onDestroy() {
        disposable?.dispose()

        // Drops queued save results, because handleMessage calls requireContext, which throws once
        // the fragment is detached.
        saveResultHandler.removeMessages(0)
        saveResultHandler.removeMessages(1)
        super.onDestroy()
    }

    override fun onShareSuccess() {
        ToastUtils.show(requireContext(), "分享成功", Toast.LENGTH_SHORT)
    }

    override fun onShareFail(msg: String) {
        ToastUtils.show(requireContext(), "分享失败", Toast.LENGTH_SHORT)
    }

    /**
     * Set only by saveResultHandler after a successful save, and never reset while this instance
     * lives.
     */
    private var saved = false

    @SuppressLint("HandlerLeak")
    private inner class SaveResultHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 0 is the success code sent by the save thread, and every other value is reported as
            // a failure.
            if (msg.what == 0) {
                ToastUtils.show(requireContext(), getString(R.string.maka_save_success), Toast.LENGTH_SHORT)
                saved = true
            } else {
                ToastUtils.show(requireContext(), getString(R.string.maka_save_fail_try_again), Toast.LENGTH_SHORT)
            }
        }
    }

    private val saveResultHandler = SaveResultHandler()
}
