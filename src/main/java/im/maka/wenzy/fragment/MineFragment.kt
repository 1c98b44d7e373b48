/*
 * Shows the user's profile page. The layout is bound to a MineViewModel, avatar changes are loaded
 * with Glide, and a menu list sends clicks to customer service, feedback, privacy, help or
 * settings. Refreshes go through one lambda that asks the model to reload and afterwards settles
 * the pull-to-refresh layout. That lambda runs on pull, on resume (forced after five minutes away)
 * and when the page becomes visible. Other buttons switch the host tab, open the activity center
 * or copy the app link.
 */
package im.maka.wenzy.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.common.base.router.internal.RouterHelper
import com.common.base.utils.ToastHelper
import com.common.core.statusbar.StatusBar
import com.common.core.system.SystemHelper
import im.maka.wenzy.R
import im.maka.wenzy.activity.MainActivity
import im.maka.wenzy.adapter.MineInfoAdapter
import im.maka.wenzy.base.fragment.TBaseFragment
import im.maka.wenzy.databinding.FragmentMineBinding
import im.maka.wenzy.vm.MainViewModel
import im.maka.wenzy.vm.MineViewModel
import im.maka.zywenku.wxapi.WxApiHelper

class MineFragment : TBaseFragment<FragmentMineBinding>() {

    /**
     * Created lazily from the host activity, so it must not be touched before the fragment is
     * attached.
     */
    private val model by lazy { MineViewModel(requireActivity()) }
    /**
     * Starts at 0, so the first onResume always sees a gap above five minutes and forces a
     * refresh.
     */
    private var lastPauseTime = 0L
    /**
     * When force is true, h0 is called on the refresh layout before reloading; once the model
     * finishes, y is called only if Z returns true.
     */
    private val refresh: (force: Boolean) -> Unit = { force ->
        if (force) {
            getBinding().refreshLayout.h0()
        }
        model.refresh {
            if (getBinding().refreshLayout.Z()) {
                getBinding().refreshLayout.y()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun getPageName(): String? {
        return null
    }

    override fun onInitData() {
    }

    override fun getExtraParams(): HashMap<String, String>? {
        return null
    }

    /**
     * Records when the page was left so onResume can measure the absence.
     */
    override fun onPause() {
        lastPauseTime = System.currentTimeMillis()
        super.onPause()
    }

    /**
     * Example: a 6 minute pause gives 360000 ms > 300000, a forced refresh; a 2 minute pause gives
     * a plain refresh.
     */
    override fun onResume() {
        super.onResume()
        //离开超过5分钟时强制刷新
        refresh.invoke(System.currentTimeMillis() - lastPauseTime > 300000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBinding().statusBarView.layoutParams.height = context?.let { StatusBar.getHeight(it) } ?: 0
        // Binding to the view lifecycle stops layout LiveData updates once the view is destroyed.
        getBinding().setLifecycleOwner(viewLifecycleOwner)
        getBinding().setViewModel(model)
        iniView()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Becoming visible triggers a non-forced refresh, separate from the onResume path.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refresh.invoke(false)
        }
    }

    private fun iniView() {
        //头像
        model.avatarUrl.observe(viewLifecycleOwner, Observer { url ->
            Glide.with(this)
                    .load(url)
                    .placeholder(R.mipmap.icon_app)
                    .into(getBinding().ivAvatar)
        })

        getBinding().ivAvatar.setOnClickListener {}

        //信息列表
        getBinding().rvInfo.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Menu items come from the model; the filter passes through each item's isNetwork flag.
        getBinding().rvInfo.adapter = MineInfoAdapter(requireContext()).apply {
            setItems(model.menuItems)
            setFilter { filter ->
                filter.isNetwork
            }
            // The action is chosen by the item's icon resource, so the icon doubles as the item's
            // identity; items with icons not listed here do nothing.
            setOnItemClick { item ->
                when (item.iconRes) {
                    R.drawable.icon_customer -> WxApiHelper.showCustomerService(requireActivity().supportFragmentManager)
                    R.drawable.icon_feedback -> {
                        ARouter.getInstance().build("/activity/webViewActivity").with(Bundle().apply {
                            putString("url", "https://txc.qq.com/products/PRODUCT_ID")
                            putString("title", getString(R.string.maka_feedback))
                        }).navigation()
                    }
                    R.drawable.icon_privacy -> {
                        // runCatching swallows the failure when no app can handle the privacy URL.
                        runCatching {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(getString(R.string.user_privacy_url))
                            startActivity(intent)
                        }
                    }
                    R.drawable.icon_question -> {
                        ARouter.getInstance().build("/activity/webViewActivity").with(Bundle().apply {
                            putString("url", "https://www.viewer.example/viewer/longH5/100000000/PAGE100000000?mode=")
                            putString("title", getString(R.string.maka_feedback))
                        }).navigation()
                    }
                    // Settings opens as a dialog owned by this fragment's child fragment manager.
                    R.drawable.icon_setting -> SettingFragment().show(childFragmentManager, "")
                }
            }
        }

        // Posts TabEvent(2, "") only when the host is MainActivity; postValue hands the value over
        // to the main thread.
        getBinding().btnSwitchTab.setOnClickListener {
            requireActivity().let {
                if (it is MainActivity) {
                    it.tabEvents.postValue(MainViewModel.TabEvent(2, ""))
                }
            }
        }

        //活动中心
        getBinding().btnActivityCenter.setOnClickListener {
            RouterHelper.getInstance().build("/activity/webViewActivity")
                    .withExtras(Bundle().apply {
                        // transition travels as a route extra alongside the activity center URL.
                        putString("url", "https://www.app.example/inApp/ActivityCenterInApp?is_full_screen=1")
                        putBoolean("transition", true)
                    })
                    .navigate()
        }

        getBinding().ivAvatar.setOnClickListener {}

        getBinding().btnCopyLink.setOnClickListener {
            SystemHelper.copyText(requireActivity(), getString(R.string.app_url))
            ToastHelper.show("已复制链接")
        }
        // Pulling down forces a refresh through the same lambda.
        getBinding().refreshLayout.j0 {
            refresh.invoke(true)
        }

    }
}
