/*
 * A JUnit test used as a launcher: it renders one activity of the app on a fixed 360×640 dp screen
 * with Robolectric's native graphics. run sets the properties and builds the intent, advances the
 * looper and the clock, then draws the window and walks its views with show.
 */
package im.maka.wenzy

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File

/**
 * The app's start (see README): runs the server stand-in on 127.0.0.1, points the app at it, starts
 * -Dactivity (MainActivity by default) with -Dextras (key=value,...; true/false become booleans), lets
 * it load, saves target/screen-<activity>.png and prints the visible texts and each WebView's URL.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        // Port 0 lets the system pick a free port, and use closes the server when run ends, even
        // if it fails.
        StubServer.start(0).use { run(it) }
    }

    private fun run(server: StubServer) {
        val host = "http://127.0.0.1:${server.port()}/"
        System.setProperty("wenzy.apiHost", host)
        // A web base URL already given with -D is kept.
        if (System.getProperty("wenzy.webBaseUrl") == null) System.setProperty("wenzy.webBaseUrl", host)
        val name = System.getProperty("activity") ?: "MainActivity"
        val intent = Intent(RuntimeEnvironment.getApplication(), Class.forName("im.maka.wenzy.activity.$name"))
        // For example, half=true,title=a=b gives a boolean half and the string a=b for title:
        // limit 2 keeps any later sign in the value, and parts without a sign are dropped.
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            if (value == "true" || value == "false") intent.putExtra(key, value.toBoolean()) else intent.putExtra(key, value)
        }
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        // Thirty rounds of 100 ms of looper time plus 100 ms of real sleep, about three seconds in
        // all, let both delayed main-thread work and background threads move on.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        // createBitmap rejects a zero size, so a window that was never laid out still gets a 1×1
        // bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen-$name.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name: screenshot ${png.absolutePath}")
        show(root)
        shadowOf(activity).nextStartedActivity?.let { println("started: $it ${it.extras}") }
    }

    private fun show(view: View) {
        if (!view.isShown) return
        // getGlobalVisibleRect is false for a view clipped wholly out of sight, so only texts on
        // screen are printed.
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(android.graphics.Rect())) println("text: ${view.text}")
        if (view is android.webkit.WebView) println("web page: ${shadowOf(view).lastLoadedUrl}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
