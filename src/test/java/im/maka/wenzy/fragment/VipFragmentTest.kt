/*
 * Robolectric tests for VipFragment as VipActivity hosts it, each run against the server from
 * startServer. start builds the activity from an intent, takes the binding of its first fragment
 * and waits for three package rows. texts reads the price panel in a fixed order, so one list
 * comparison checks the whole panel. The tests cover the default package and the pay flow,
 * switching packages, the countdown across a destroyed view, and closing in half mode.
 */
package im.maka.wenzy.fragment

import android.content.Intent
import android.os.Looper.getMainLooper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import im.maka.wenzy.activity.VipActivity
import im.maka.wenzy.adapter.VipSelectorAdapter
import im.maka.wenzy.databinding.FragmentVipBinding
import im.maka.wenzy.startServer
import im.maka.wenzy.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VipFragmentTest {
    private fun start(intent: Intent = Intent()): Pair<VipActivity, FragmentVipBinding> {
        intent.setClass(RuntimeEnvironment.getApplication(), VipActivity::class.java)
        val activity = Robolectric.buildActivity(VipActivity::class.java, intent).setup().get()
        val binding = (activity.supportFragmentManager.fragments[0] as VipFragment).binding
        waitUntil { binding.rvPackages.childCount == 3 }
        return activity to binding
    }

    private fun texts(b: FragmentVipBinding) =
        listOf(b.tvPackageName, b.tvOriginalPrice, b.tvDiscount, b.tvSaved, b.tvBuyNow).map { it.text.toString() }

    @Test
    fun showsThePackagesThenPaysThroughWeChatWhichIsMissing() = startServer().use {
        val (activity, b) = start()
        // The first package is selected at start: ¥30 less ¥12 leaves the ¥18 shown on the buy
        // button.
        assertEquals(listOf("月度会员（全部权益）", "¥30", "-¥12", "-12元", "立即开通 ¥18"), texts(b))
        assertTrue(b.tvCountdown.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d 后失效")))
        (b.tvPrivacy.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(b.tvPrivacy) }
        // The first clickable span of the privacy text, called directly above as a tap on the link
        // would, opens this URL.
        assertEquals("https://www.app.example/privacy/service.html",
            shadowOf(activity.application).nextStartedActivity.getStringExtra("url"))

        b.payButton.performClick()
        // No WeChat is installed under Robolectric, so paying ends in the toast asking for it, and
        // the latest dialog then closes.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun showsTheDiscountOnlyForAPackageThatSavesMoney() = startServer().use {
        val (_, b) = start()
        val discount = listOf(b.discountLayout, b.tvDiscount, b.tvDiscountLabel)
        // The third row costs ¥45 and saves nothing, so every discount view is hidden; the second
        // row saves ¥100 and shows them again.
        b.rvPackages.getChildAt(2).performClick()
        assertEquals(listOf("季度会员（全部权益）", "¥45", "-¥0", "-0元", "立即开通 ¥45"), texts(b))
        assertTrue(discount.all { it.visibility == View.GONE })
        b.rvPackages.getChildAt(1).performClick()
        assertEquals("-¥100", b.tvDiscount.text.toString())
        assertTrue(discount.all { it.visibility == View.VISIBLE })
        // formatPrice turns the string 19800 into 198, one hundredth of it.
        assertEquals(198, (b.rvPackages.adapter as VipSelectorAdapter).formatPrice("19800"))
    }

    @Test
    fun aDestroyedViewsCountdownStopsAndANewViewCountsAgain() = startServer().use {
        val (activity, old) = start()
        val fragment = activity.supportFragmentManager.fragments[0] as VipFragment
        // Detaching destroys the view but keeps the fragment. The old text is then cleared and two
        // seconds of looper time pass, so a countdown still writing to the old binding would fill
        // that text again.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        old.tvCountdown.text = ""
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("", old.tvCountdown.text.toString())
        // Attaching again inflates a new binding, and its countdown must be running.
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        shadowOf(getMainLooper()).idle()
        assertTrue(fragment.binding.tvCountdown.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d 后失效")))
    }

    @Test
    fun halfModeShowsItsOwnTitleSlidesInAndSlidesOutToFinish() = startServer().use {
        // The two ways to close: the close icon and the container's parent.
        val close = listOf<(FragmentVipBinding) -> View>({ it.ivClose }, { it.clContainer.parent as ViewGroup })
        for (tap in close) {
            val (activity, b) = start(Intent().putExtra("half", true).putExtra("title", "T").putExtra("desc", "D"))
            assertEquals("T" to "D", b.tvTitle.text.toString() to b.tvTitleDes.text.toString())
            assertEquals(View.GONE, b.fullTitleLayout.visibility)
            waitUntil { b.slideLayout.visibility == View.VISIBLE }
            b.clContainer.performClick()
            // A bounded wait for a finish that must not come, since a tap on the container itself
            // keeps the activity open.
            waitUntil(500) { activity.isFinishing }
            assertFalse(activity.isFinishing)
            tap(b).performClick()
            waitUntil { activity.isFinishing }
            assertTrue(activity.isFinishing)
        }
    }
}
