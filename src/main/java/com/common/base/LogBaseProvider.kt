/*
 * Builds the common log fields afresh on each call, so uid, version and the rest are the values at
 * the moment an event is logged. LogReporter adds this map to every event it sends.
 */
package com.common.base

import com.common.base.utils.ChannelHelper
import com.common.base.utils.DeviceHelper
import com.common.base.utils.VersionUtils
import im.maka.wenzy.base.MakaApplicationLike
import im.maka.wenzy.base.utils.UserSession

/** The fields every log of this app carries. */
object LogBaseProvider {
    @JvmStatic
    fun getBaseLog(): Map<String, String> {
        val context = MakaApplicationLike.getContext()
        // channel is empty when the manifest has no CHANNEL meta-data. device_id is made and
        // stored on the first call, then reused.
        return mapOf(
            "app" to "zywenku",
            "os" to "android",
            "version" to VersionUtils.getVersionName(context),
            "channel" to ChannelHelper.getChannel(context),
            "device_id" to DeviceHelper.getDeviceId(context),
            "uid" to UserSession.getInstance().getUid()
        )
    }
}
