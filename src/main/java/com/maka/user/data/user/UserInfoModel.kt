package com.maka.user.data.user

/**
 * The user of the session; a guest has an empty uid.
 */
data class UserInfoModel(
    val uid: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val phone: String = "",
    val vip: VipEntrance? = null
)
