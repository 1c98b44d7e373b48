/*
 * Hosts a WebViewFragment that loads the web library page, after sizing a spacer view to the
 * status bar height. buildWebUrl adds the channel and display flags. In dev or test builds, a test
 * button lets a tester swap in a custom URL with uid and token.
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
import java.util.HashMap

class WenkuFragment: TBaseFragment<FragmentMainBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    /**
     * The base path already contains "?", so every appended flag uses "&". With channel x and
     * isReg false, the result ends in channel=x&is_reg=0&is_full_screen=1&isStatusBarFull=1. Each
     * flag is added only if its name is not already a substring of the URL.
     */
    private fun buildWebUrl(): String {
        val webBaseUrl = Constants.current().webBaseUrl()
        var url = webBaseUrl + "inApp/tiantian/fanwen?app=zywenku&appid=wenzy&channel=" + ChannelHelper.getChannel(MakaApplicationLike.getContext())
        if (!url.contains("is_reg")) {
            val split = if (url.contains("?")) "&" else "?"
            val arguments = arguments
            url = if (arguments != null && arguments.getBoolean("isReg", false)) {
                "$url${split}is_reg=1"
            } else {
                "$url${split}is_reg=0"
            }
        }
        if (!url.contains("is_full_screen")) {
            val split = if (url.contains("?")) "&" else "?"
            url = "$url${split}is_full_screen=1"
        }
        if (!url.contains("isStatusBarFull")) {
            val split = if (url.contains("?")) "&" else "?"
            url = "$url${split}isStatusBarFull=1"
        }
        return url
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutParams = getBinding().statusBarView.layoutParams
        val context = context
        // Without an attached context, the spacer collapses to 0 height.
        layoutParams.height = if (context == null) 0 else StatusBar.getHeight(context)

        showWebFragment()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getPageName(): String? {
        return null
    }

    override fun getExtraParams(): HashMap<String, String>? {
        return null
    }

    private fun showWebFragment() {
        val url = buildWebUrl()
        val transaction = childFragmentManager.beginTransaction()
        val id = getBinding().webContainer.id
        val fragment = WebViewFragment()
        // The child reuses this fragment's arguments, or a new Bundle when there are none, and
        // adds url and the full-status-bar flag on top.
        fragment.arguments = arguments ?: Bundle()
        fragment.arguments?.putString("url", url)
        fragment.arguments?.putBoolean("isStatusBarFull", true)
        // commitAllowingStateLoss lets the replace go through even after state is saved, at the
        // cost of it not being restored.
        transaction.replace(id, fragment).commitAllowingStateLoss()

        initTest()
    }

    private fun initTest() {
        // The test button is shown only in dev or test mode.
        getBinding().btnTest.visibility =
            if (!Constants.current().isDevMode && !Constants.current().isTestMode) View.GONE else View.VISIBLE

        getBinding().btnTest.setOnClickListener {
            val dialog = EnterUidTokenDialog.newInstance()
            // Only is_full_screen is appended to the entered URL; is_reg and isStatusBarFull are
            // not added, though the isStatusBarFull argument is still set.
            dialog.setOnConfirmListener { url, uid, token ->
                var runUrl = url
                if (!runUrl.contains("is_full_screen")) {
                    val split = if (runUrl.contains("?")) "&" else "?"
                    runUrl = "${runUrl}${split}is_full_screen=1"
                }

                val transaction = childFragmentManager.beginTransaction()
                val id = getBinding().webContainer.id
                val fragment = WebViewFragment()
                fragment.arguments = arguments ?: Bundle()
                fragment.arguments?.putString("url", runUrl)
                fragment.arguments?.putString("uid", uid)
                fragment.arguments?.putString("token", token)
                fragment.arguments?.putBoolean("isStatusBarFull", true)
                transaction.replace(id, fragment).commitAllowingStateLoss()
            }
            dialog.show(childFragmentManager, "EnterUidTokenDialog")
        }
    }
}
