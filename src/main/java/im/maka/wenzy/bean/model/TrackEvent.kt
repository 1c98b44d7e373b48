package im.maka.wenzy.bean.model

/** An event to hand to the hidden tracking page: url?type=<type>&data=<obj as JSON>. */
data class TrackEvent(var url: String? = null, var type: String? = null, var obj: Any? = null)
