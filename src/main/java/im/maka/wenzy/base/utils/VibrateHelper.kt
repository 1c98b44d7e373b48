/*
 * Vibrates once for the given number of milliseconds at the default strength; VibrationEffect
 * needs API 26.
 */
package im.maka.wenzy.base.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

object VibrateHelper {
    @JvmStatic
    fun vibrate(context: Context, millis: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
