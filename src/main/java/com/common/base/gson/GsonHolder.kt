/*
 * One Gson instance that callers share, for example LogReporter when it serializes events.
 */
package com.common.base.gson

import com.google.gson.Gson

object GsonHolder {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
