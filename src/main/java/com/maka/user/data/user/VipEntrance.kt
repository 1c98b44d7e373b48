/*
 * Whether the user is a VIP and when that ends, under the server's field names.
 */
package com.maka.user.data.user

import com.google.gson.annotations.SerializedName

data class VipEntrance(
    @SerializedName("is_vip") val isVip: Boolean = false,
    @SerializedName("expire_time") val expireTime: String? = null
)
