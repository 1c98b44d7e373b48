package im.maka.wenzy.bean.model

import com.google.gson.annotations.SerializedName

/**
 * The body of sms/code; the captcha pass fields are null when no captcha ran.
 */
data class NewSendCodeBody(
    val mobile: String,
    @SerializedName("code_scene") val codeScene: String,
    @SerializedName("lot_number") val lotNumber: String? = null,
    @SerializedName("pass_token") val passToken: String? = null,
    @SerializedName("gen_time") val genTime: String? = null,
    @SerializedName("captcha_output") val captchaOutput: String? = null
)
