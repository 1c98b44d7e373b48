/*
 * Checks that MainActivity gives its ViewPager a four-page adapter only after the user has loaded
 * from the server. When the server cannot be reached, it shows a toast, leaves the pager without
 * an adapter, and loads the pages once a server is listening again.
 */
package im.maka.wenzy.activity

import android.os.Looper.getMainLooper
import im.maka.wenzy.startServer
import im.maka.wenzy.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun showsItsFourPagesOnceTheUserHasLoaded() = startServer().use {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.binding.viewPager.adapter != null }
        assertEquals(4, activity.binding.viewPager.adapter!!.count)
    }

    @Test
    fun showsNoPageWhileTheUserCannotLoadThenRetries() {
        // Starting a server and closing it at once leaves the API host pointing at a port where
        // nothing listens, so the first load fails.
        startServer().close()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertNull(activity.binding.viewPager.adapter)
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        // The new server points the host property at a listening port. Idling the main looper for
        // three seconds lets the activity's next attempt run.
        startServer().use {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
            waitUntil { activity.binding.viewPager.adapter != null }
            assertEquals(4, activity.binding.viewPager.adapter!!.count)
        }
    }
}
