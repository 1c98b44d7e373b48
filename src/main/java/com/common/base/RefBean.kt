package com.common.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a page was opened from, as the opening page described it (MKRouter's refInfo). */
@Parcelize
data class RefBean(
    var ref_page_type: String? = null,
    var ref_page_id: String? = null,
    var ref_page_inst_id: String? = null,
    var ref_object_type: String? = null,
    var ref_object_id: String? = null,
    var ref_object_inst_id: String? = null,
    var ref_event_id: String? = null
) : Parcelable
