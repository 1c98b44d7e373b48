/*
 * Robolectric tests for MineFragment inside MainActivity, each run against the server that
 * startServer returns and use closes. startMine sets the activity up, opens the fourth tab and
 * waits until the fragment's refreshes are done, so every test starts from a settled page. The
 * getters read the binding, the dialog found by tag and the latest toast again on each access, so
 * they follow views that are dismissed or recreated. The tap helpers idle the main looper before
 * anything is asserted.
 */
package im.maka.wenzy.fragment

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ClipboardManager
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import im.maka.wenzy.R
import im.maka.wenzy.activity.LoginActivity
import im.maka.wenzy.activity.MainActivity
import im.maka.wenzy.activity.WebViewActivity
import im.maka.wenzy.base.utils.UserSession
import im.maka.wenzy.startServer
import im.maka.wenzy.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.job

/** Mine (MainActivity's fourth tab), its customer-service dialog and its settings. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val main = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var mine: MineFragment
    private val page get() = mine.getBinding()
    private val fm get() = main.get().supportFragmentManager
    private val dialog get() = fm.findFragmentByTag("ShowServiceDialogFragment") as ShowServiceDialogFragment?
    private val qr get() = dialog!!.requireView().findViewById<ImageView>(R.id.iv_qr)
    private val toast get() = ShadowToast.getTextOfLatestToast()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startMine() {
        main.setup()
        // The pager's adapter may not be set yet when setup returns; child 3 of the tab bar is the
        // fourth tab.
        waitUntil { main.get().binding.viewPager.adapter != null }
        main.get().binding.tabBar.getChildAt(3).performClick()
        // single() fails the test at once if no MineFragment is attached, or more than one.
        mine = fm.fragments.filterIsInstance<MineFragment>().single()
        // Both refreshes (on resume and on becoming visible) have called back: none is left to end a later one.
        waitUntil { page.tvNickname.text.isNotEmpty() && !page.refreshLayout.Z() && main.get().lifecycleScope.coroutineContext.job.children.none() }
    }

    private fun tapItem(item: Int) {
        page.rvInfo.getChildAt(item).performClick()
        idle()
    }

    private fun tapInDialog(id: Int): CharSequence? {
        dialog!!.requireView().findViewById<View>(id).performClick()
        // Idling lets the click's toast be recorded before the latest one is read; if the click
        // shows no toast, the text returned is an older one.
        idle()
        return toast
    }

    @Test
    fun showsTheUserOnTheFourthTabAndItsButtonsAct() = startServer().use {
        startMine()
        assertEquals("游客 未开通会员 5", "${page.tvNickname.text} ${page.tvVipStatus.text} ${page.rvInfo.adapter!!.itemCount}")
        page.btnSwitchTab.performClick()
        idle()
        assertEquals(2, main.get().binding.viewPager.currentItem)
        page.btnActivityCenter.performClick()
        // nextStartedActivity removes the intent it returns, so each later read sees only newer
        // starts.
        assertEquals("https://www.app.example/inApp/ActivityCenterInApp?is_full_screen=1", shadowOf(app).nextStartedActivity.getStringExtra("url"))
        page.btnCopyLink.performClick()
        assertEquals(app.getString(R.string.app_url), app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("已复制链接", toast)
    }

    @Test
    fun menuItemsActByTheirIcon() = startServer().use {
        startMine()
        // Rows 1 and 3 both open WebViewActivity with the same feedback title and differ only in
        // URL.
        for ((item, url) in listOf(1 to "https://txc.qq.com/products/PRODUCT_ID", 3 to "https://www.viewer.example/viewer/longH5/100000000/PAGE100000000?mode=")) {
            tapItem(item)
            val web = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name + url + app.getString(R.string.maka_feedback), web.component!!.className + web.getStringExtra("url") + web.getStringExtra("title"))
        }
        tapItem(2)
        assertEquals(app.getString(R.string.user_privacy_url), shadowOf(app).nextStartedActivity.dataString)
        // From here on, Robolectric throws when an intent resolves to no activity, so the second
        // tap on row 2 passes only if the fragment handles a missing browser and starts nothing.
        shadowOf(app).checkActivities(true)
        tapItem(2)
        assertNull(shadowOf(app).nextStartedActivity)
        tapItem(4)
        assertTrue(mine.childFragmentManager.fragments.single() is SettingFragment)
        tapItem(0)
        assertTrue(dialog!!.isAdded)
    }

    @Test
    fun resumeForcesARefreshAfterFiveMinutesAwayAndPullingRefreshes() = startServer().use {
        startMine()
        val layout = page.refreshLayout
        main.pause()
        // 300_001 ms is one millisecond past five minutes, so the next resume counts as a long
        // absence.
        MineFragment::class.java.getDeclaredField("lastPauseTime").apply { isAccessible = true }.setLong(mine, System.currentTimeMillis() - 300_001)
        // Holding the server (its handler is synchronized on it) keeps each refresh from ending before it is seen.
        synchronized(it) {
            main.resume()
            // Checked inside the lock, while the server cannot answer and end the refresh.
            assertTrue(layout.Z())
        }
        waitUntil { !layout.Z() }
        // A second pause and resume straight away is well within five minutes, so no refresh
        // starts.
        main.pause().resume()
        assertFalse(layout.Z())
        synchronized(it) {
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 500f)) {
                // A press at y 0, a move down to 500 and a release there: a pull far past the
                // layout's threshold, as a user's pull to refresh would be.
                layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, y, 0))
            }
            assertTrue(layout.Z())
        }
        waitUntil { !layout.Z() }
        assertFalse(layout.Z())
    }

    @Test
    fun serviceDialogShowsTheServersCodeSharesItAndCloses() = startServer().use {
        startMine()
        tapItem(0)
        waitUntil { qr.drawable != null }
        assertEquals(View.VISIBLE, qr.visibility)
        assertEquals("分享失败", tapInDialog(R.id.iv_share))
        tapInDialog(R.id.iv_close)
        assertNull(dialog)
    }

    @Test
    fun serviceDialogRefusesShareAndSaveUntilACodeLoadsAndRetriesAfterAnError() {
        // The server is closed as soon as the page is ready, so the dialog's request for its code
        // fails.
        startServer().use { startMine() }
        tapItem(0)
        // The second child of the layout is the error view, which appears when loading fails and
        // retries when clicked.
        val error = dialog!!.requireView().findViewById<ViewGroup>(R.id.layout_qr).getChildAt(1)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("二维码获取失败", tapInDialog(R.id.iv_share))
        ShadowToast.reset()
        assertEquals("二维码获取失败", tapInDialog(R.id.iv_download))
        startServer().use {
            error.performClick()
            waitUntil { qr.drawable != null }
        }
        assertEquals(View.VISIBLE, qr.visibility)
    }

    @Test
    fun serviceDialogSavesTheCodeOnceWithStoragePermission() = startServer().use {
        startMine()
        tapItem(0)
        waitUntil { qr.drawable != null }
        tapInDialog(R.id.iv_download)
        // Robolectric only records the request, so the denial of both permissions is fed back to
        // the activity by hand.
        val asked = shadowOf(main.get()).lastRequestedPermission
        main.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        idle()
        assertEquals("请先打开存储权限", toast)
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val png = ByteArrayOutputStream()
        // Anything written to this media URI, the one the first insert is expected to yield, goes
        // into png.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/1"), png)
        tapInDialog(R.id.iv_download)
        waitUntil { toast == app.getString(R.string.maka_save_success) }
        // A second save is refused with the already-saved toast and adds no row, as the insert
        // count shows.
        assertEquals(app.getString(R.string.maka_qr_code_have_save), tapInDialog(R.id.iv_download))
        assertEquals(1, shadowOf(app.contentResolver).insertStatements.size)
        // Bytes 1 to 3 of a PNG file spell PNG, after the first signature byte.
        assertEquals("PNG", String(png.toByteArray(), 1, 3))
    }

    @Test
    fun settingsBindAPhoneOutsideTheLoginFlowOrLogOut() = startServer().use {
        UserSession.getInstance().save("1", "token")
        startMine()
        for (entry in 0..1) {
            tapItem(4)
            ((mine.childFragmentManager.fragments.single() as SettingFragment).dialog as AlertDialog).listView.performItemClick(null, entry, 0)
            idle()
        }
        val bind = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, bind.component!!.className)
        // With a default of true, the assertion passes only if the extra is present and false.
        assertFalse(bind.getBooleanExtra("isFromLogin", true))
        assertEquals("", UserSession.getInstance().getToken())
    }
}
