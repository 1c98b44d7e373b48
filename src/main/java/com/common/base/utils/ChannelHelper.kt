package com.common.base.utils

import android.content.Context
import android.content.pm.PackageManager

/** The release channel, declared as the manifest's meta-data CHANNEL. */
object ChannelHelper {
    @JvmStatic
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""
}
