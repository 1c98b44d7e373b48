/*
 * Hosts a four-tab home screen. Once the view model reports that user info has loaded, it builds
 * the fragment list, wires a locked ViewPager to the row of tab views, and keeps tab icons and
 * selection in step with the current page. Setting tabEvents switches pages, and setting
 * trackEvents loads a tracking URL into the embedded web view. Both observers and the androidApi
 * bridge on that web view are set up inside the same user-info callback. Leaving the app takes two
 * back presses within three seconds.
 */
package im.maka.wenzy.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.common.base.utils.ToastHelper
import com.common.base.utils.VersionUtils
import com.common.webview.JsPara
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.smtt.sdk.WebView

import im.maka.wenzy.R
import im.maka.wenzy.base.MakaApplicationLike
import im.maka.wenzy.base.activity.TBaseActivity
import im.maka.wenzy.base.webview.JsInterface
import im.maka.wenzy.base.webview.JsInterfaceImp
import im.maka.wenzy.bean.model.ImageBean
import im.maka.wenzy.bean.model.TrackEvent
import im.maka.wenzy.bean.model.WorkResult
import im.maka.wenzy.databinding.ActivityMainBinding
import im.maka.wenzy.fragment.MainFragment
import im.maka.wenzy.fragment.MineFragment
import im.maka.wenzy.fragment.VipFragment
import im.maka.wenzy.fragment.WenkuFragment
import im.maka.wenzy.utils.StatusBarUtils
import im.maka.wenzy.vm.MainViewModel

import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap

import kotlin.system.exitProcess

@Route(path = "/activity/mainActivity")
class MainActivity : TBaseActivity<ActivityMainBinding>() {

    /**
     * Tab switch requests, observed only after the tab setup in initViews has run. A value set
     * before that still reaches the observer when it attaches, because LiveData delivers its
     * latest value.
     */
    val tabEvents = MutableLiveData<MainViewModel.TabEvent>()

    /**
     * Tracking requests. Each one with a non-empty url becomes a page load in binding.wb, built
     * from the url, the type and the URL-encoded JSON of obj.
     */
    val trackEvents = MutableLiveData<TrackEvent>()

    private val viewModel by lazy { MainViewModel() }

    /**
     * Time of the previous back press in ms. It starts at 0, so the first press always falls
     * outside the window and only shows the hint.
     */
    private var lastBackPressTime: Long = 0
    private val exitIntervalMs = 3000
    /**
     * 用户停留在首页，判断双击退出
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Presses at 10000 and 12500 ms differ by 2500, which is under 3000, so the second press
        // exits. A gap of 3000 or more restarts the window from the newer press.
        if (currentTime - lastBackPressTime < exitIntervalMs) {
            super.onBackPressed()
            // Ends the whole process, not just this activity, after the normal back handling.
            exitProcess(0)
        } else {
            lastBackPressTime = currentTime
            ToastHelper.show(R.string.maka_out_tip)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setViewModel(viewModel)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume(this)
    }

    override fun getExtraHeaders(): HashMap<String, String>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getPageTitle(): String? {
        return null
    }

    /**
     * Repaints the tab views for a page index. It stays a no-op until initViews installs the real
     * version inside the user-info callback.
     */
    private var highlightTab: (Int) -> Unit = {}
    override fun initViews() {
        StatusBarUtils.apply(this)
        // The whole tab setup runs only after user info loads. A failure is toasted and the load
        // tried again 3 s later, until it succeeds.
        launchAfterUserInfo {

            val fragments = ArrayList<Fragment>()
            fragments.add(MainFragment().apply {
                val bundle = Bundle()
                // The first two tabs both receive the launching intent's isReg flag, which
                // defaults to false.
                bundle.putBoolean("isReg",intent.getBooleanExtra("isReg",false))
                arguments = bundle
            })
            fragments.add(WenkuFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("isReg",intent.getBooleanExtra("isReg",false))
                arguments = bundle
            })
            fragments.add(VipFragment())
            fragments.add(MineFragment())

            // Both icon lists are indexed by tab-bar child position, so they must stay in the same
            // order as the tab views and the fragments.
            val imgListUnSelected = arrayListOf(
                R.drawable.ic_main_projcet,
                R.mipmap.wenku,
                R.drawable.ic_main_vip,
                R.drawable.ic_main_mine
            )
            val imgListSelected = arrayListOf(
                R.drawable.ic_main_project_red,
                R.mipmap.wenkured,
                R.drawable.ic_main_vip_red,
                R.drawable.ic_main_mine_red
            )
            // Marks the child at index as selected with the red icon and every other child as
            // unselected. Children that are not TextViews are skipped, but they still count toward
            // the index used in the icon lists.
            highlightTab = { index ->
                val childCount = binding.tabBar.childCount
                if (childCount > 0) {
                    for (i in 0 until childCount) {
                        val view = binding.tabBar.getChildAt(i)
                        view.takeIf {
                            it is TextView
                        }?.let {
                            if (i == index) {
                                view.isSelected = true
                                (view as TextView).setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    resources.getDrawable(imgListSelected[i]),
                                    null,
                                    null
                                )
                            } else {
                                view.isSelected = false
                                (view as TextView).setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    resources.getDrawable(imgListUnSelected[i]),
                                    null,
                                    null
                                )
                            }
                        }
                    }
                }
            }
            // Pages come straight from the fragments list, so fragment order defines page order.
            binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int = fragments.size

                override fun getItem(position: Int): Fragment = fragments[position]
            }
            //注册回调
            binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Keeps the tab icons in step on every page change, whether it comes from a tab
                // click or from tabEvents.
                override fun onPageSelected(position: Int) {
                    highlightTab(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            val childCount = binding.tabBar.childCount
            if (childCount > 0) {
                // Each tab-bar child moves the pager to the page at its own index. A real page
                // change then fires onPageSelected and the highlight. The click is also reported
                // to the analytics helper.
                for (index in 0 until childCount) {
                    val view = binding.tabBar.getChildAt(index)
                    view.setOnClickListener {
                        binding.viewPager.currentItem = index
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }

            // A limit equal to the page count keeps every fragment's view alive while switching
            // tabs.
            binding.viewPager.offscreenPageLimit = fragments.size
            binding.viewPager.setLocked(true)
            // Page 0 is highlighted directly because setting the adapter does not fire
            // onPageSelected for the first page.
            highlightTab(0)
            tabEvents.observe(this, Observer { event ->
                event?.takeIf {
                    //position不合理不处理
                    it.position >= 0
                }?.let {
                    // Positions past the last page are not filtered here; ViewPager clamps them to
                    // the last page.
                    binding.viewPager.currentItem = it.position
                }

            })
            trackEvents.observe(this, Observer { event ->
                event?.let {
                    it.url?.takeIf {
                        it.isNotEmpty()
                    }?.let { url ->
                        //String ==> UTF8格式
                        val objJson = try {
                            // A null obj falls back to Any(), which serialises as {}. If
                            // serialising or encoding throws, data is left empty.
                            URLEncoder.encode(GsonUtils.toJson(it.obj ?: Any()), "utf-8")
                        } catch (e: Throwable) {
                            ""
                        }
                        // For url track.html with a null type and a null obj, this builds
                        // track.html?type=none&data=%7B%7D.
                        val path = "${url}?type=${it.type ?: "none"}&data=$objJson"
                        SensorsDataAutoTrackHelper.loadUrl(binding.wb, path)
                    }
                }


            })
            // Runs as the last step of the same job, after both observers are registered.
            initJsInterface()
        }

    }


    override fun initListeners() {

    }


    /**
     * The retry is posted on the root view and goes back through this wrapper, so each later
     * failure is toasted and retried the same way.
     */
    private fun launchAfterUserInfo(job: () -> Unit) {
        viewModel.launchAfterUserInfo(job = job, onError = {
            ToastHelper.show(it.message)
            binding.root.postDelayed({ launchAfterUserInfo(job) }, 3000)
        })
    }

    private fun initJsInterface() {
            // Gives the bridge this activity, its web view and its lifecycle scope. The photo list
            // is always empty and the remaining callbacks have empty bodies.
            val jsInterface = JsInterface(object : JsInterfaceImp {
                override fun getPhotoListNew(start: Int, limit: Int, albumn: String): ArrayList<ImageBean>? {
                    return ArrayList()
                }

                override fun getContext(): FragmentActivity {
                    return this@MainActivity
                }

                override fun getWebView(): WebView {
                    return binding.wb
                }
                override fun getScope(): LifecycleCoroutineScope {
                    return lifecycleScope
                }

                override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                }

                override fun appInvoke(jsPara: JsPara) {
                }

                override fun configTitleBar(visibility: Boolean, params: String) {
                }

                override fun getWorkDetail(block: (WorkResult) -> Unit) {
                }

                override fun setStatusBarFullScreen() {
                }
            })

            // Appends a token carrying the app's version name to the web view's existing user
            // agent.
            binding.wb.settings.userAgentString = binding.wb.settings.userAgentString + " MAKA_Android/${VersionUtils.getVersionName(MakaApplicationLike.instance)}"
            // JavaScript in wb reaches the bridge under the global name androidApi.
            binding.wb.addJavascriptInterface(jsInterface, "androidApi")

    }

    override fun onDestroyView() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

}
