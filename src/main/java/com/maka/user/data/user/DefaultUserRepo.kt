/*
 * Every API call ends in request. It opens an HTTP connection, sends the session token and any
 * JSON body, and unwraps the answer's code, message and data into the asked type. call prefixes
 * the API host, read from Constants on each call. getCustomerServiceCodeUrl takes a full URL and
 * runs on the io scheduler. bindPhone stores the returned uid and token in UserSession, and later
 * requests send that token.
 */
package com.maka.user.data.user

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.maka.core.constants.Constants
import im.maka.wenzy.base.utils.UserSession
import im.maka.wenzy.bean.model.NewSendCodeBody
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL

/**
 * The one client of the app's server API. Every call but getCustomerServiceCodeUrl blocks and throws
 * ApiException on a refusal (code != 0) or a network failure.
 */
class DefaultUserRepo {

    private val gson = Gson()

    val loginUid: String
        get() = UserSession.getInstance().getUid()

    fun getCustomerServiceCodeUrl(url: String): Observable<CustomerServiceCodeUrlModel.WeChatQrCode> =
        Observable.fromCallable {
            // An empty or missing list fails the Observable with ApiException.
            request("GET", url, null, CustomerServiceCodeUrlModel::class.java).wechatQrcode?.firstOrNull()
                ?: throw ApiException("no wechat_qrcode")
        }.subscribeOn(Schedulers.io())

    fun userInfo(): UserInfoModel = call("GET", "user/info", null, UserInfoModel::class.java)

    fun vipPackages(): List<VipPackage> = call("GET", "vip/packages", null, Array<VipPackage>::class.java).toList()

    fun sendCode(body: NewSendCodeBody) {
        call("POST", "sms/code", body, JsonObject::class.java)
    }

    /**
     * Saving the session here makes every later request carry the new token.
     */
    fun bindPhone(mobile: String, code: String): LoginResult =
        call("POST", "user/bind_phone", mapOf("mobile" to mobile, "code" to code), LoginResult::class.java)
            .also { UserSession.getInstance().save(it.uid, it.token) }

    fun createOrder(packageId: Int, payType: String): PayOrder =
        call("POST", "orders", mapOf("package_id" to packageId, "pay_type" to payType), PayOrder::class.java)

    private fun <T> call(method: String, path: String, body: Any?, type: Class<T>): T =
        request(method, Constants.current().apiHost() + path, body, type)

    private fun <T> request(method: String, url: String, body: Any?, type: Class<T>): T {
        try {
            // Headers are set before the body is written or the response code is read, because
            // either step connects, and headers can't be added after that.
            val c = URL(url).openConnection() as HttpURLConnection
            c.requestMethod = method
            c.connectTimeout = 15000
            c.readTimeout = 15000
            val token = UserSession.getInstance().getToken()
            if (token.isNotEmpty()) c.setRequestProperty("token", token)
            if (body != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                c.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            }
            if (c.responseCode != 200) throw ApiException("HTTP ${c.responseCode}")
            val answer = c.inputStream.reader().use { gson.fromJson(it, JsonObject::class.java) }
            // {"code":0,...} passes. A code of 1001 throws with the server's message. A missing
            // code or message also fails, and the catch below turns that into an ApiException.
            if (answer["code"].asInt != 0) throw ApiException(answer["message"].asString)
            // A null or JSON-null data gives "no data".
            return gson.fromJson(answer["data"], type) ?: throw ApiException("no data")
        } catch (e: Exception) {
            // An ApiException is rethrown as it is. Any other failure, such as a timeout, is
            // wrapped with its message.
            throw e as? ApiException ?: ApiException(e.message ?: e.toString())
        }
    }

    companion object {
        val instance by lazy { DefaultUserRepo() }
    }
}
