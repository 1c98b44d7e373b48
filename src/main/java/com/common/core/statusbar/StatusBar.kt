package com.common.core.statusbar

import android.content.Context

object StatusBar {
    /** The system status bar's height in pixels, 0 where the system declares none. */
    @JvmStatic
    fun getHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
