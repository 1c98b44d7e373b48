package im.maka.wenzy.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.maka.user.data.user.DefaultUserRepo
import im.maka.wenzy.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineViewModel(private val activity: FragmentActivity) {
    /** One entry of the Mine menu; the fragment tells entries apart by iconRes. */
    class MenuItem(val iconRes: Int, val title: String, val isNetwork: Boolean)

    val avatarUrl = MutableLiveData<String>()
    val nickname = MutableLiveData<String>()
    val vipStatus = MutableLiveData<String>()

    val menuItems = listOf(
        MenuItem(R.drawable.icon_customer, "联系客服", true),
        MenuItem(R.drawable.icon_feedback, "意见反馈", true),
        MenuItem(R.drawable.icon_privacy, "隐私政策", true),
        MenuItem(R.drawable.icon_question, "常见问题", true),
        MenuItem(R.drawable.icon_setting, "设置", true)
    )

    /** Loads the user into the page's fields, then calls done whether or not that worked. */
    fun refresh(done: () -> Unit) {
        activity.lifecycleScope.launch {
            runCatching { withContext(Dispatchers.IO) { DefaultUserRepo.instance.userInfo() } }.onSuccess {
                avatarUrl.value = it.avatar
                nickname.value = it.nickname
                vipStatus.value = if (it.vip?.isVip == true) "会员有效期至 ${it.vip?.expireTime ?: ""}" else "未开通会员"
            }
            done()
        }
    }
}
