/*
 * Drives a WebViewActivity page's androidApi bridge by calling APP_INVOKE with a type, callback
 * name and params, then reading the script the page last evaluated. The tests cover answers about
 * the user, app and permissions, and actions such as toasts, vibration, logout and permission
 * prompts. They also cover analytics logging, routing to pages, the store and customer service,
 * sharing links and files, and reading and saving photos. call strips the window.cb( prefix and
 * the closing bracket, so tests compare bare JSON.
 */
package im.maka.wenzy.base.webview

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.NotificationManager
import android.content.*
import android.database.MatrixCursor
import android.net.Uri
import android.os.*
import android.provider.Settings
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.FileProvider
import im.maka.wenzy.activity.*
import im.maka.wenzy.base.utils.UserSession
import im.maka.wenzy.fragment.WebViewFragment
import im.maka.wenzy.startServer
import im.maka.wenzy.waitUntil
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.*
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun open(intent: Intent) = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    /**
     * Built in a field initialiser, so each test instance gets its own activity.
     */
    private val page = open(Intent(app, WebViewActivity::class.java).putExtra("url", "http://127.0.0.1/p"))
    private fun WebViewActivity.web() = shadowOf((supportFragmentManager.fragments[0] as WebViewFragment).binding.webView.view as WebView)
    private fun WebViewActivity.bridge() = web().getJavascriptInterface("androidApi") as JsInterface

    /** Calls type; returns what window.cb was last called with. */
    private fun call(type: String, params: String = "{}", on: WebViewActivity = page): String {
        on.bridge().APP_INVOKE("""{"type":"$type","jsCbFnName":"cb","params":$params}""")
        shadowOf(Looper.getMainLooper()).idle()
        // orEmpty turns a page that has evaluated nothing into an empty string.
        return on.web().lastEvaluatedJavascript.orEmpty().removePrefix("window.cb(").removeSuffix(")")
    }

    private fun json(type: String, params: String = "{}") = JSONObject(call(type, params))
    private fun started() = shadowOf(app).nextStartedActivity
    /**
     * Reads the latest toast's text, falling back to the message TextView of a toast built with a
     * custom view.
     */
    private fun toast() = (ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text).toString()
    /**
     * Answers the last permission request with -1, which is PackageManager.PERMISSION_DENIED, for
     * every permission asked.
     */
    private fun deny() = shadowOf(page).lastRequestedPermission.run { page.onRequestPermissionsResult(requestCode, requestedPermissions, IntArray(requestedPermissions.size) { -1 }) }
    private fun shared(): Intent {
        // Waits until an activity has been started, then returns the Intent wrapped in its
        // EXTRA_INTENT, where a chooser carries its target.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return started().getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun answers() {
        UserSession.getInstance().save("7", "tk")
        // channel() and getHeader() are also called directly on the bridge, and the header's token
        // is the saved session token.
        assertEquals(listOf("official", "tk"), page.bridge().run { listOf(channel(), JSONObject(getHeader())["token"]) })
        assertTrue(call("MKUserInfo").startsWith("""{"token":"tk","uid":"7","app":"zywenku","channel":"official","""))
        assertEquals("""{"version":"1.0"}""", call("MKAppVersion"))
        assertEquals("""["h5_preview_first","MKOpenBrowser","support_vip_title","support_jump_comment"]""", call("MKFeatureSupportList"))
        assertEquals("""{"enable":"1"}""", call("MKUserAPPPermission"))
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Turning notifications off through the shadow flips the answer from 1 to 0.
        assertEquals("""{"enable":"0"}""", call("MKUserAPPPermission"))
        // The album answer follows WRITE_EXTERNAL_STORAGE: 0 before the grant and 1 after it.
        assertEquals("""{"authorized":"0"}""", call("MKAlbumAuthStatus"))
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        assertEquals("""{"authorized":"1"}""", call("MKAlbumAuthStatus"))
        val checks = listOf("type\":\"MKShare", "type\":\"MKX", "scheme\":\"makacommand", "scheme\":\"http")
        // Each check is closed by the template into params such as {"check_type":"MKShare"}.
        // MKShare and makacommand are reported as supported; MKX and http are not.
        assertEquals(listOf("1", "0", "1", "0"), checks.map { json("MKTypeCheck", "{\"check_$it\"}")["enable"] })
    }

    @Test
    fun actions() {
        call("MKToast", """{"message":"hi"}""")
        assertEquals("hi", toast())
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        call("MKVibrate", """{"time":30}""")
        // time sets the vibration length in milliseconds, and without it the length is 50.
        assertEquals(30, vibrator.milliseconds)
        call("MKVibrate")
        assertEquals(50, vibrator.milliseconds)
        UserSession.getInstance().save("7", "tk")
        // MKLogOut's callback has an empty result, and afterwards MKUserInfo reports an empty uid.
        assertEquals("", call("MKLogOut"))
        assertEquals("", json("MKUserInfo")["uid"])
        call("MKAlbumAuthSetting")
        // MKAlbumAuthSetting asks for storage permission. On denial the page gets authorized 0, a
        // toast explains, and the app details settings screen is opened.
        deny()
        assertEquals(listOf("""window.cb({"authorized":"0"})""", "需要去设置中打开存储权限才能使用"), listOf(page.web().lastEvaluatedJavascript, toast()))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().action)
        call("MKBack")
        // MKBack finishes the page's activity.
        assertTrue(page.isFinishing)
    }

    @Test
    fun logReachesTheAnalyticsServiceWithTheBaseFields() {
        UserSession.getInstance().save("7", "tk")
        call("MKLog", """{"event":"page_view","param":{"page_id":"doc42"}}""")
        // The event name and the JSON body are separated by a space in the AppLog log line. limit
        // = 2 keeps any spaces inside the JSON intact.
        val event = ShadowLog.getLogsForTag("AppLog").last().msg.split(" ", limit = 2)
        val json = JSONObject(event[1])
        // The page's param fields are merged with the base fields app, channel and uid, and
        // event_type repeats the event name.
        assertEquals(listOf("page_view", "page_view", "doc42", "zywenku", "official", "7"),
            listOf(event[0], json["event_type"], json["page_id"], json["app"], json["channel"], json["uid"]))
    }

    @Test
    fun navigation() = startServer().use {
        // An http URL opens WebViewActivity with the URL unchanged, its query parameter a copied
        // into an extra, and refInfo passed along.
        call("MKRouter", """{"url":"http://127.0.0.1/d?a=1","refInfo":{"ref_page_id":"home"}}""")
        val web = started()
        assertEquals(listOf(WebViewActivity::class.java.name, "http://127.0.0.1/d?a=1", "1"), web.run { listOf(component!!.className, getStringExtra("url"), getStringExtra("a")) })
        // Opening the started Intent as a new page shows that refInfo comes back under ref in
        // MKLogBaseInfo's answer.
        assertEquals("home", JSONObject(call("MKLogBaseInfo", on = open(web))).getJSONObject("ref")["ref_page_id"])
        // A URL starting with a slash is routed by path, here to MainActivity with tab as an
        // extra.
        call("MKRouter", """{"url":"/activity/mainActivity?tab=1"}""")
        assertEquals(listOf(MainActivity::class.java.name, "1"), started().run { listOf(component!!.className, getStringExtra("tab")) })
        // store/comment opens the market listing for the app's package.
        call("MKRouter", """{"url":"store/comment"}""")
        assertEquals("market://details?id=im.maka.wenzy", started().dataString)
        call("MkOpenAppKefu")
        // The dialog is found by the tag that WxApiHelper.showCustomerService uses.
        assertNotNull(page.supportFragmentManager.findFragmentByTag("ShowServiceDialogFragment"))
    }

    @Test
    fun share() = startServer().use {
        // A second activity on the same Intent, kept as a controller so the test can pause and
        // resume it.
        val linking = Robolectric.buildActivity(WebViewActivity::class.java, page.intent).setup()
        call("MKShare", """{"type":"link","url":"http://127.0.0.1/w","title":"T","platforms":["system"]}""", linking.get())
        assertEquals("T\nhttp://127.0.0.1/w", shared().getStringExtra(Intent.EXTRA_TEXT))
        linking.pause().resume() // back from the share sheet, the page hears whether WeChat is there
        // Idling half a second lets the answer posted after resume reach the page; here it reports
        // enable 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("""window.cb({"enable":"0"})""", linking.get().web().lastEvaluatedJavascript)
        // A file share by URL fetches from the StubServer and shares a content Uri that ends with
        // the given fileName.
        call("MKShare", """{"type":"file","url":"http://127.0.0.1:${it.port()}/static/qrcode.png","fileName":"q.png"}""")
        assertTrue(shared().getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("q.png"))
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // The raw string sends the JSON a\\nb, which parses to a backslash followed by n. The
        // shared file holds a real line break, so that two-character sequence is turned into a
        // newline.
        call("MKShare", """{"type":"file","content":"a\\nb","format":"txt"}""")
        assertEquals("a\nb", app.contentResolver.openInputStream(shared().getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.reader().readText())
    }

    @Test
    fun photos() {
        call("MKSaveImage", """{"url":"data:image/png;base64,AQID"}""")
        // Without storage permission, saving asks for it, and denial shows a failure toast.
        deny()
        assertTrue(toast().startsWith("保存失败"))
        call("MKPhotoList", """{"limit":5}""")
        // Listing photos without permission asks for it with request code 999.
        assertEquals(999, shadowOf(page).lastRequestedPermission.requestCode)
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // The provider answers any media query with one row, id 5 and path /a.jpg. MKPhotoList
        // turns these into a content Uri and an assetId.
        ShadowContentResolver.registerProviderInternal("media", object : FileProvider() { // the device's one image
            override fun query(u: Uri, c: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(c).apply { addRow(arrayOf(5, "/a.jpg")) }
        })
        assertEquals("""[{"image":"content://media/external/images/media/5","assetId":"/a.jpg"}]""", call("MKPhotoList", """{"limit":5}"""))
        call("MKSaveImage", """{"url":"data:image/png;base64,AQID"}""")
        // With permission, the data URI's base64 payload AQID decodes to bytes 1, 2, 3 and is
        // saved under cache/pic in the app's external files directory.
        assertArrayEquals(byteArrayOf(1, 2, 3), File(page.getExternalFilesDir(null), "cache/pic").listFiles()!!.single().readBytes())
        val photo = File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "img.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val own = File(page.filesDir, "own").apply { writeBytes(byteArrayOf(1)) }
        val other = File.createTempFile("img", null).apply { writeBytes(byteArrayOf(1)) } // outside shared storage
        // Only a file under shared external storage is read back, as a jpeg data URI with its
        // bytes in base64. The app's own file and a temp file both give an empty originData.
        assertEquals(listOf("data:image/jpeg;base64,AQID", "", ""), listOf(photo, own, other).map { json("MKPhotoSelected", """{"assetId":"$it"}""")["originData"] })
        // One byte over 20 MiB, 20 × 1024 × 1024 + 1 = 20971521 bytes, is refused with a size
        // toast.
        RandomAccessFile(photo, "rw").use { it.setLength(20L * 1024 * 1024 + 1) }
        call("MKPhotoSelected", """{"assetId":"$photo"}""")
        assertEquals("图片过大", toast())
        photo.delete()
    }
}
