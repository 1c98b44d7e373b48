package com.common.base

import applog.AppLog
import com.common.base.gson.GsonHolder
import org.json.JSONObject

/** Sends a page's event, with the common log fields, through the analytics facade. */
object LogReporter {
    @JvmStatic
    fun report(event: MakaLogEventBean) {
        val json = JSONObject(GsonHolder.getGson().toJson(event))
        LogBaseProvider.getBaseLog().forEach { (key, value) -> json.put(key, value) }
        AppLog.trackEvent(event.event_type ?: "", json)
    }
}
