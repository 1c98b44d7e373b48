package com.common.base

/** The referral of the page opened last through MKRouter; its fields are empty when there is none. */
object RefInfo {
    @JvmStatic
    var current: RefBean = RefBean()

    @JvmStatic fun getRefPageType() = current.ref_page_type
    @JvmStatic fun getRefPageId() = current.ref_page_id
    @JvmStatic fun getRefPageInstId() = current.ref_page_inst_id
    @JvmStatic fun getRefObjectType() = current.ref_object_type
    @JvmStatic fun getRefObjectId() = current.ref_object_id
    @JvmStatic fun getRefObjectInstId() = current.ref_object_inst_id
    @JvmStatic fun getRefEventId() = current.ref_event_id
}
