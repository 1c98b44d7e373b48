package im.maka.wenzy.activity

import im.maka.wenzy.startServer
import im.maka.wenzy.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun showsItsFourPagesOnceTheUserHasLoaded() = startServer().use {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.binding.viewPager.adapter != null }
        assertEquals(4, activity.binding.viewPager.adapter!!.count)
    }

    @Test
    fun showsNoPageWhenTheUserCannotLoad() {
        startServer().close()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil(1000) { false }
        assertNull(activity.binding.viewPager.adapter)
    }
}
