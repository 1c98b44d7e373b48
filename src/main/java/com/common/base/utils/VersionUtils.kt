/*
 * The app's versionName from the package manager, or empty when none is set.
 */
package com.common.base.utils

import android.content.Context

object VersionUtils {
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
