/*
 * Hosts a web page inside this fragment. On view creation it sizes a status-bar spacer, builds a
 * home URL from the environment's base URL plus app, channel and flag parameters, and swaps a
 * WebViewFragment carrying that URL into the container. Each load also resets the test button,
 * whose dialog callback repeats the same load, so the URL is rebuilt every time.
 */
package im.maka.wenzy.fragment

import android.os.Bundle
import android.view.View
import com.common.base.utils.ChannelHelper
import com.common.core.statusbar.StatusBar
import com.maka.core.constants.Constants
import im.maka.wenzy.R
import im.maka.wenzy.base.MakaApplicationLike
import im.maka.wenzy.base.fragment.TBaseFragment
import im.maka.wenzy.databinding.FragmentMainBinding
import im.maka.wenzy.dialog.EnterUidTokenDialog

class MainFragment : TBaseFragment<FragmentMainBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The spacer takes the real status bar height; with no context it collapses to 0.
        val lp = getBinding().statusBarView.layoutParams
        lp.height = context?.let { StatusBar.getHeight(it) } ?: 0
        loadWebFragment()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initTest() {
        // The test button shows only in dev or test mode, and its dialog callback reloads the web
        // page with a freshly built URL.
        getBinding().btnTest.visibility = if (Constants.current().isDevMode || Constants.current().isTestMode) View.VISIBLE else View.GONE
        getBinding().btnTest.setOnClickListener {
            EnterUidTokenDialog.newInstance()
                    .apply { setCallback { loadWebFragment() } }
                    .show(childFragmentManager, "EnterUidTokenDialog")
        }
    }

    /**
     * Each flag is appended only if it is absent. The base string already holds a query, so symbol
     * is always "&" here. For example, isReg=true yields
     * ...&is_reg=1&is_full_screen=1&isStatusBarFull=1, while a missing or false isReg gives
     * is_reg=0.
     */
    private fun buildUrl(): String {
        var url = Constants.current().webBaseUrl() + "inApp/homeV2?app=zywenku&appid=wenzy&channel=${ChannelHelper.getChannel(MakaApplicationLike.getContext())}"
        if (!url.contains("is_reg")) {
            val symbol = if (url.contains("?")) "&" else "?"
            url += "${symbol}is_reg=${if (arguments?.getBoolean("isReg", false) == true) 1 else 0}"
        }
        if (!url.contains("is_full_screen")) {
            val symbol = if (url.contains("?")) "&" else "?"
            url += "${symbol}is_full_screen=1"
        }

        return if (!url.contains("isStatusBarFull")) {
            val symbol = if (url.contains("?")) "&" else "?"
            url + "${symbol}isStatusBarFull=1"
        } else url
    }

    private fun loadWebFragment() {
        val url = buildUrl()
        childFragmentManager.beginTransaction()
                .replace(getBinding().webContainer.id, WebViewFragment().apply {
                    // Takes this fragment's arguments, or a new Bundle when there are none, then
                    // puts in the URL and the full-screen flag for the web page.
                    arguments = this@MainFragment.arguments ?: Bundle()
                    arguments?.putString("url", url)
                    arguments?.putBoolean("isStatusBarFull", true)
                })
                .commitAllowingStateLoss()
        initTest()
    }

    override fun getPageName(): String? {
        return null
    }

    override fun onInitData() {
    }

    override fun getExtraParams(): HashMap<String, String>? {
        return null
    }

}
