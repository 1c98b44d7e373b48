/*
 * Checks that PictureChooseActivity asks the system for content with request code 999 as soon as
 * it starts. A picked image is relayed as RESULT_OK with the same Intent. A cancel, or an OK
 * without data, leaves RESULT_CANCELED. pick expects every case to end with the activity
 * finishing.
 */
package im.maka.wenzy.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PictureChooseActivityTest {
    /** Opens the activity, answers its picker request as the system picker would, and checks it finishes. */
    private fun pick(result: Int, data: Intent?): PictureChooseActivity {
        val a = Robolectric.buildActivity(PictureChooseActivity::class.java).setup().get()
        val picker = shadowOf(a).nextStartedActivityForResult
        assertEquals(999, picker.requestCode)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // receiveResult delivers the result to the activity as if the system picker had returned
        // it.
        shadowOf(a).receiveResult(picker.intent, result, data)
        assertTrue(a.isFinishing)
        return a
    }

    @Test
    fun relaysAPickedImage() {
        val data = Intent().setData(Uri.parse("content://media/external/images/media/7"))
        val a = pick(Activity.RESULT_OK, data)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // assertSame requires the very Intent that was received to be set as the result.
        assertSame(data, shadowOf(a).resultIntent)
    }

    @Test
    fun aCancelOrAResultWithoutDataLeavesCanceled() {
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pick(Activity.RESULT_CANCELED, Intent())).resultCode)
        // RESULT_CANCELED is an activity's default result code, so this holds as long as no result
        // is set when data is null.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pick(Activity.RESULT_OK, null)).resultCode)
    }
}
