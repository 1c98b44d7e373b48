package im.maka.wenzy.bean.model

import com.google.gson.JsonObject

/** MKRouter's target: a web URL, an app path, or (type APPLETS) a WeChat mini program. */
data class RoutePara(var type: String? = null, var url: String? = null, var refInfo: JsonObject? = null)
