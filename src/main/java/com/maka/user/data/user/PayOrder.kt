package com.maka.user.data.user

import com.google.gson.annotations.SerializedName

/**
 * The fields WeChat pay needs to pay an order, named as the server sends them.
 */
data class PayOrder(
    @SerializedName("order_id") val orderId: String = "",
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val `package`: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val sign: String = ""
)
