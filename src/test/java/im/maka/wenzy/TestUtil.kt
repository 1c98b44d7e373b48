package im.maka.wenzy

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** Runs the main looper, letting background work finish, until done() holds or the time passes. */
fun waitUntil(millis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The server stand-in on a free port, with the app pointed at it. */
fun startServer(): StubServer = StubServer.start(0).also {
    System.setProperty("wenzy.apiHost", "http://127.0.0.1:${it.port()}/")
}
