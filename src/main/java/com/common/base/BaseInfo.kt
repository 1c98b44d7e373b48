package com.common.base

/** MKLogBaseInfo's answer: the common log fields and the page's referral. */
class BaseInfo {
    var base: Map<String, String>? = null
    var ref: RefBean? = null
}
