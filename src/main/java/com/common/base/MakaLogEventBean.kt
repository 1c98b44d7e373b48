package com.common.base

/** One event a page reports through MKLog. */
data class MakaLogEventBean(
    var event_type: String? = null,
    var page_type: String? = null,
    var page_id: String? = null,
    var object_type: String? = null,
    var object_id: String? = null
)
