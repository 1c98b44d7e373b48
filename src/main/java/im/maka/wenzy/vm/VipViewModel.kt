package im.maka.wenzy.vm

import android.app.Activity
import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.maka.user.data.user.DefaultUserRepo
import com.maka.user.data.user.VipPackage
import com.tencent.mm.opensdk.modelpay.PayReq
import im.maka.wenzy.base.webview.PayType
import im.maka.zywenku.wxapi.WxApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipViewModel {
    private val scope = MainScope()
    private val avatar = MutableLiveData<String>()

    /** The VIP header's texts, shown where the page gives none of its own. */
    val title = MutableLiveData<Spanned>(SpannedString("开通文库会员"))
    val titleDes = MutableLiveData<Spanned>(SpannedString("解锁全部文档，畅享无限下载"))

    fun avatarUrl(): LiveData<String> = avatar

    /** The packages on sale, or null when they can't be loaded. */
    fun loadVipInfo(done: (List<VipPackage>?) -> Unit) {
        scope.launch { done(runCatching { withContext(Dispatchers.IO) { DefaultUserRepo.instance.vipPackages() } }.getOrNull()) }
    }

    fun refreshUserInfo(done: () -> Unit) {
        scope.launch {
            runCatching { withContext(Dispatchers.IO) { DefaultUserRepo.instance.userInfo() } }.onSuccess { avatar.value = it.avatar }
            done()
        }
    }

    /**
     * Orders the package and hands the order to the pay app; done hears whether it was handed on, or why not.
     * The payment's own result comes from the pay app, never from here.
     */
    fun pay(vipPackage: VipPackage?, payType: PayType, activity: Activity, done: (Boolean, String?) -> Unit) {
        scope.launch {
            runCatching {
                val order = withContext(Dispatchers.IO) { DefaultUserRepo.instance.createOrder(vipPackage!!.id, payType.value) }
                WxApiHelper.send(PayReq().apply {
                    appId = order.appid
                    partnerId = order.partnerid
                    prepayId = order.prepayid
                    packageValue = order.`package`
                    nonceStr = order.noncestr
                    timeStamp = order.timestamp
                    sign = order.sign
                })
            }.onSuccess { done(it, null) }.onFailure { done(false, it.message) }
        }
    }
}
