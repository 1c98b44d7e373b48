/*
 * A shared instance either checks permissions without asking, or asks through RxPermissions bound
 * to the given activity. When it asks, it turns all the answers into a single callback.
 */
package com.maka.core.utils.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions

class PermissionRequester private constructor() {
    /**
     * True only if every permission is already granted. An empty array gives true.
     */
    fun hasPermissions(context: Context, permissions: Array<String>) = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Asks for the permissions; the callback hears onGranted, or onDenied with the first one refused. */
    fun request(activity: FragmentActivity, permissions: Array<String>, callback: PermissionCallback) {
        // toList waits for the stream to finish, so the callback runs once with all answers. The
        // first refused one, in answer order, is the one reported.
        RxPermissions(activity).r(*permissions).toList().subscribe { answers ->
            val denied = answers.firstOrNull { !it.granted }
            if (denied == null) callback.onGranted() else callback.onDenied(denied.name)
        }
    }

    companion object {
        private val requester = PermissionRequester()

        @JvmStatic
        fun getInstance() = requester
    }
}
