package com.common.webview

import com.google.gson.JsonObject

/** One call from a page through APP_INVOKE: what to do, its parameters, and the page function to answer. */
data class JsPara(
    var type: String? = null,
    var params: JsonObject = JsonObject(),
    var jsCbFnName: String? = null
)
