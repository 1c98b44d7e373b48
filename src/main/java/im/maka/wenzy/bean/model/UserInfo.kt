/*
 * Carries user token, ids, vip data, phone and channel values as mutable nullable fields, all null
 * by default, so an instance can start empty.
 */
package im.maka.wenzy.bean.model

import com.maka.user.data.user.VipEntrance

data class UserInfo(
        var token: String? = null,
        var uid: String? = null,
        var vipInfo: VipEntrance? = null,
        var phone: String? = null,
        var humeChannel: String? = null,
        var channel_id: String? = null,
        var channelId: String? = null,
        var app: String? = null,
        var channel: String? = null,
        var device_id: String? = null,
        var uuid: String? = null

)
