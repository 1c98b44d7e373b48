/*
 * Gson maps the answer's wechat_qrcode list into WeChatQrCode items, each an image URL.
 * DefaultUserRepo uses only the first item.
 */
package com.maka.user.data.user

import com.google.gson.annotations.SerializedName

/**
 * The advertisements answer for names[]=wechat_qrcode.
 */
data class CustomerServiceCodeUrlModel(
    @SerializedName("wechat_qrcode") val wechatQrcode: List<WeChatQrCode>? = null
) {
    data class WeChatQrCode(
        @SerializedName("image_url") val imageUrl: String = ""
    )
}
