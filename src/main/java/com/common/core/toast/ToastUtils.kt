/*
 * Shows a toast for the given duration. A null text shows an empty toast.
 */
package com.common.core.toast

import android.content.Context
import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun show(context: Context, text: CharSequence?, duration: Int) {
        Toast.makeText(context, text ?: "", duration).show()
    }
}
