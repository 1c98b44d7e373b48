/*
 * The uid and token that bindPhone saves into UserSession. Both default to empty.
 */
package com.maka.user.data.user

data class LoginResult(
    val uid: String = "",
    val token: String = ""
)
