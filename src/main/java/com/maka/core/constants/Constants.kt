package com.maka.core.constants

/**
 * The environment the app runs against. Set by the system properties wenzy.env (prod, dev or test),
 * wenzy.apiHost and wenzy.webBaseUrl; both hosts end with "/".
 */
class Constants private constructor(private val env: String, private val api: String, private val web: String) {
    val isDevMode get() = env == "dev"
    val isTestMode get() = env == "test"

    fun apiHost() = api

    fun webBaseUrl() = web

    companion object {
        @JvmStatic
        fun current() = Constants(
            System.getProperty("wenzy.env") ?: "prod",
            System.getProperty("wenzy.apiHost") ?: "https://api.app.example/",
            System.getProperty("wenzy.webBaseUrl") ?: "https://www.app.example/"
        )
    }
}
