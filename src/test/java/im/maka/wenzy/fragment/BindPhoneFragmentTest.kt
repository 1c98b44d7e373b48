/*
 * Drives the phone-binding form inside LoginActivity: enter a phone, request a code from the
 * StubServer, type the code and submit, then see where each way in leads next. It also checks
 * PhoneUtils.isPhone, when the submit button is enabled, the countdown before a new code can be
 * asked for, a refused code, and the back button.
 */
package im.maka.wenzy.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import im.maka.wenzy.R
import im.maka.wenzy.activity.LoginActivity
import im.maka.wenzy.activity.MainActivity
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
import v3.PhoneUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BindPhoneFragmentTest {
    private fun open(vararg extras: Pair<String, Boolean>): LoginActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
        // Each pair becomes a boolean extra on the LoginActivity intent.
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun LoginActivity.type(id: Int, text: String) {
        findViewById<TextView>(id).text = text
        // Idling runs any main-looper work posted in response to the text change before the test
        // reads the views.
        shadowOf(getMainLooper()).idle()
    }

    private fun LoginActivity.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun bindsWithTheIssuedCodeThenGoesOnToMain() = startServer().use { server ->
        val a = open("isReg" to true)
        a.type(R.id.phone_input, "13800138000")
        a.tap(R.id.send_code_button)
        // Waits until the server has recorded a code for this phone, so the real issued code can
        // be typed.
        waitUntil { "13800138000" in server.codes }
        a.type(R.id.code_input, server.codes["13800138000"]!!)
        a.tap(R.id.submit_button)
        waitUntil { a.isFinishing }
        val next = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // A bind made with isReg moves on to MainActivity, passes isReg along, and leaves a uid in
        // the session.
        assertTrue(next.getBooleanExtra("isReg", false))
        assertTrue(UserSession.getInstance().getUid().isNotEmpty())
    }

    @Test
    fun aCaptchaSuccessWithItsFourFieldsSendsTheCode() = startServer().use { server ->
        val a = open()
        a.type(R.id.phone_input, "13900139000")
        val fragment = a.supportFragmentManager.fragments.first { it is BindPhoneFragment }
        // Reflection reaches the private captchaClient and its successListener, so the test can
        // fire a captcha success without the captcha UI.
        val client = BindPhoneFragment::class.java.getDeclaredField("captchaClient").apply { isAccessible = true }.get(fragment)
        val listener = client.javaClass.getDeclaredField("successListener").apply { isAccessible = true }.get(client)
        (listener as com.alicom.gtcaptcha4.AlicomCaptcha4Client.OnSuccessListener).onSuccess(true,
            "{\"gen_time\":\"1\",\"lot_number\":\"l\",\"captcha_output\":\"o\",\"pass_token\":\"p\"}")
        waitUntil { "13900139000" in server.codes }
        // A success carrying gen_time, lot_number, captcha_output and pass_token leads to a code
        // for the typed phone. The check after the wait fails if the wait timed out.
        assertTrue("13900139000" in server.codes)
    }

    @Test
    fun isPhoneTakesMainlandMobilesOnly() {
        assertTrue(PhoneUtils.isPhone("13800138000") && PhoneUtils.isPhone("19912345678"))
        // matches needs the whole string, so a 12 prefix fails the 1[3-9] start, ten digits or a
        // trailing letter fail the eleven-digit length, and null is false before the regex runs.
        assertFalse(PhoneUtils.isPhone("12800138000") || PhoneUtils.isPhone("1380013800") || PhoneUtils.isPhone("1380013800a") || PhoneUtils.isPhone(null))
    }

    @Test
    fun submitNeedsAPhoneAndACodeOfFour() {
        val a = open()
        val submit = a.findViewById<View>(R.id.submit_button)
        // Only an eleven-digit mobile together with a four-digit code enables submit, and a
        // disabled button is drawn at half alpha.
        for ((phone, code, on) in listOf(Triple("1380013800", "1234", false), Triple("13800138000", "123", false), Triple("13800138000", "1234", true))) {
            a.type(R.id.phone_input, phone)
            a.type(R.id.code_input, code)
            assertEquals(on, submit.isEnabled)
            assertEquals(if (on) 1f else 0.5f, submit.alpha)
        }
    }

    @Test
    fun sendsForAPhoneOnlyThenCountsDownToGetCodeAgain() = startServer().use {
        val a = open()
        val send = a.findViewById<TextView>(R.id.send_code_button)
        a.type(R.id.phone_input, "1380013800")
        a.tap(R.id.send_code_button)
        // A short number gives a toast instead of a code request.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast())
        a.type(R.id.phone_input, "13800138000")
        a.tap(R.id.send_code_button)
        // The button turning disabled shows that the send went through and the countdown began.
        waitUntil { !send.isEnabled }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One second into a sixty-second countdown, the label reads 59.
        assertEquals(a.getString(R.string.resend_code, "59"), send.text)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60))
        // After the full minute the label returns to get_code, the button is enabled again, and
        // its text colour is #CF1322.
        assertEquals(a.getString(R.string.get_code), send.text)
        assertTrue(send.isEnabled)
        assertEquals(Color.parseColor("#CF1322"), send.currentTextColor)
    }

    @Test
    fun aWrongCodeIsRefusedAndStays() = startServer().use {
        val a = open()
        a.type(R.id.phone_input, "13800138000")
        // No code was requested for this phone, so 0000 matches nothing. It is refused with a
        // toast, and the activity stays open.
        a.type(R.id.code_input, "0000")
        a.tap(R.id.submit_button)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
    }

    @Test
    fun backGoesOnToMainFromLoginElseJustCloses() {
        val login = open("isReg" to true)
        login.tap(R.id.back_button)
        // Coming from registration, back both finishes the activity and starts the next one with
        // isReg true.
        assertTrue(login.isFinishing && shadowOf(login).nextStartedActivity.getBooleanExtra("isReg", false))
        val other = open("isFromLogin" to false)
        other.tap(R.id.back_button)
        assertTrue(other.isFinishing)
        // With isFromLogin false, back only finishes and starts nothing.
        assertNull(shadowOf(other).nextStartedActivity)
    }
}
