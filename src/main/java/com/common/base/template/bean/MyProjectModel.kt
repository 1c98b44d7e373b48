package com.common.base.template.bean

/** A work (project) as the share flow describes it. */
open class MyProjectModel {
    var secondaryCategoryId: String? = null
    var type: String? = null
    var editorVersion: String? = null
    var uid: String? = null
    var title: String? = null
    var description: String? = null
    var firstImage: String? = null
    var viewerUrl: String? = null
}
