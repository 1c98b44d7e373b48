/*
 * Puts text on the system clipboard as a plain-text clip, using the same text as the clip's label.
 */
package com.common.core.system

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object SystemHelper {
    @JvmStatic
    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
