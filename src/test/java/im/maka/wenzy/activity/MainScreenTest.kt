/*
 * Exercises the main screen under Robolectric. It covers the locked pager and its tab bar, the
 * exit tip on back, and how tab and track events reach the pager and the hidden bridge WebView. It
 * also checks the URLs the home and library pages load, and the test dialog that swaps in a new
 * page for a typed url, uid and token. Another test reaches WebViewActivity through an ARouter
 * path. Most tests go through started, which runs a StubServer, sets the environment by system
 * property and waits for the pager's adapter.
 */
package im.maka.wenzy.activity

import android.content.Intent
import android.os.Looper
import android.view.*
import android.webkit.WebView
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.*
import com.alibaba.android.arouter.launcher.ARouter
import com.maka.core.constants.Constants
import im.maka.wenzy.*
import im.maka.wenzy.base.fragment.TBaseFragment
import im.maka.wenzy.base.webview.JsInterface
import im.maka.wenzy.bean.model.TrackEvent
import im.maka.wenzy.databinding.FragmentMainBinding
import im.maka.wenzy.fragment.*
import im.maka.wenzy.vm.MainViewModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * wenzy.env is set before the activity is built; the tests below show prod hiding the home
     * test button and test showing it. The property is cleared after the test body, and use closes
     * the server.
     */
    private fun started(env: String = "prod", isReg: Boolean = false, test: (MainActivity) -> Unit): Unit = startServer().use {
        System.setProperty("wenzy.env", env)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("isReg", isReg)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil { activity.binding.viewPager.adapter != null }
        test(activity)
        System.clearProperty("wenzy.env")
    }

    private val MainActivity.wb get() = shadowOf(binding.wb.view as WebView)
    /**
     * Pairs a tab's selected state with the resource id its top compound drawable was created
     * from, so one assertion checks both the highlight and the icon.
     */
    private fun MainActivity.tab(i: Int) = (binding.tabBar.getChildAt(i) as TextView).run { isSelected to shadowOf(compoundDrawables[1]).createdFromResId }
    /**
     * single() fails the test unless exactly one fragment of that type is attached.
     */
    private inline fun <reified T : Fragment> MainActivity.page() = supportFragmentManager.fragments.filterIsInstance<T>().single()
    private fun Fragment.web() = childFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
    private fun WebViewFragment.shadow() = shadowOf(binding.webView.view as WebView)
    /**
     * Builds the URL a page is expected to load: the current environment's web base URL, then
     * inApp and the path, then a fixed query. isReg is passed as 1 or 0.
     */
    private fun url(path: String, isReg: Int) =
        "${Constants.current().webBaseUrl()}inApp/$path?app=zywenku&appid=wenzy&channel=official&is_reg=$isReg&is_full_screen=1&isStatusBarFull=1"

    /** Taps the test button, types url, uid, token and confirms. */
    private fun TBaseFragment<FragmentMainBinding>.confirm(vararg typed: String) {
        binding.btnTest.performClick()
        // Idling lets the EnterUidTokenDialog fragment show before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (childFragmentManager.findFragmentByTag("EnterUidTokenDialog") as DialogFragment).dialog as AlertDialog
        // The dialog's custom view holds a form whose children are EditTexts in the order url,
        // uid, token. typed fills only as many as are given, so confirm() with no arguments leaves
        // every field blank.
        val form = dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as ViewGroup
        typed.forEachIndexed { i, t -> (form.getChildAt(i) as EditText).setText(t) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tabsSwitchALockedPagerAndTheHiddenPageHasTheBridge() = started { a ->
        assertFalse(a.binding.viewPager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)))
        assertEquals(true to R.drawable.ic_main_project_red, a.tab(0))
        a.binding.tabBar.getChildAt(3).performClick()
        assertEquals(3, a.binding.viewPager.currentItem)
        // Selecting the last tab deselects the first, and both icons change to their other
        // drawables.
        assertEquals(listOf(false to R.drawable.ic_main_projcet, true to R.drawable.ic_main_mine_red), listOf(a.tab(0), a.tab(3)))
        assertNotNull(a.wb.getJavascriptInterface("androidApi"))
        // The hidden page's user agent has the app marker appended at its end.
        assertTrue(a.binding.wb.settings.userAgentString.endsWith(" MAKA_Android/1.0"))
    }

    @Test
    fun firstBackToastsTheExitTip() = started { a ->
        a.onBackPressed()
        assertEquals(a.getString(R.string.maka_out_tip), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tabEventsMoveThePagerUnlessNegative() = started { a ->
        a.tabEvents.value = MainViewModel.TabEvent(2, "")
        // A negative index is ignored, so the pager stays on 2.
        a.tabEvents.value = MainViewModel.TabEvent(-1, "")
        assertEquals(2, a.binding.viewPager.currentItem)
    }

    @Test
    fun trackEventsLoadIntoTheHiddenPage() = started { a ->
        a.trackEvents.value = TrackEvent("u")
        // With no type or data the query gets type=none and an empty JSON object, which
        // URL-encodes as %7B%7D.
        assertEquals("u?type=none&data=%7B%7D", a.wb.lastLoadedUrl)
        a.trackEvents.value = TrackEvent("u", "t", mapOf("k" to "v"))
        // The map is serialised to JSON and URL-encoded, so {"k":"v"} becomes
        // %7B%22k%22%3A%22v%22%7D.
        assertEquals("u?type=t&data=%7B%22k%22%3A%22v%22%7D", a.wb.lastLoadedUrl)
    }

    @Test
    fun homeLoadsItsPageAndItsTestButtonReloadsIt() {
        // Under prod the home test button is gone.
        started { assertEquals(View.GONE, it.page<MainFragment>().binding.btnTest.visibility) }
        started("test", isReg = true) {
            val home = it.page<MainFragment>()
            // Under test the status bar spacer is given a non-zero height.
            assertNotEquals(0, home.binding.statusBarView.layoutParams.height)
            val web = home.web()
            // isReg = true from the intent becomes is_reg=1 in the home page URL.
            assertEquals(url("homeV2", 1), web.shadow().lastLoadedUrl)
            home.confirm()
            // Confirming with nothing typed still replaces the child WebViewFragment with a new
            // instance.
            assertNotSame(web, home.web())
        }
    }

    @Test
    fun libraryLoadsItsPageAndTheTypedUserReachesANewPage() = started("dev") {
        val library = it.page<WenkuFragment>()
        // The intent's isReg defaults to false here, so the library URL carries is_reg=0.
        assertEquals(url("tiantian/fanwen", 0), library.web().shadow().lastLoadedUrl)
        library.confirm("http://127.0.0.1/d", "u9", "t9")
        val page = library.web().shadow()
        // A typed URL gets only is_full_screen=1 appended, not the inApp query.
        assertEquals("http://127.0.0.1/d?is_full_screen=1", page.lastLoadedUrl)
        (page.getJavascriptInterface("androidApi") as JsInterface).APP_INVOKE("""{"type":"MKUserInfo","jsCbFnName":"cb"}""")
        // The typed uid and token are what the new page's bridge passes to window.cb for
        // MKUserInfo.
        assertTrue(page.lastEvaluatedJavascript.startsWith("""window.cb({"token":"t9","uid":"u9","""))
    }

    @Test
    fun routedWebPageShowsItsTitleAndGoesBack() {
        ARouter.getInstance().build("/activity/webViewActivity").with(bundleOf("url" to "http://127.0.0.1/w", "title" to "T")).navigation()
        // Navigating from no activity starts the target through the application, so the shadow
        // application holds the started Intent.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.single() as WebViewFragment
        assertEquals("T", page.binding.tvCommonTitle.text.toString())
        assertEquals("http://127.0.0.1/w", page.shadow().lastLoadedUrl)
        // The back button finishes the activity.
        page.binding.flCommonBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
