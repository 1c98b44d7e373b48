/*
 * Converts dp to whole pixels, rounded to the nearest: 10dp at density 1.5 gives 15.
 */
package com.common.ktex

import android.content.Context

object DisplayUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
