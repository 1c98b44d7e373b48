package com.common.base.utils

import android.content.Context
import java.util.UUID

/** A random id made on first use and kept, so it stays the same for this install. */
object DeviceHelper {
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        return prefs.getString("id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("id", it).apply() }
    }
}
