package com.maka.user.data.user

/**
 * Prices are in cents; original_total equal to total means no discount.
 */
data class VipPackage(
    val id: Int = 0,
    val name: String = "",
    val total: Int = 0,
    val original_total: String = "0"
)
