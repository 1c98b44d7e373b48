/*
 * The two outcomes of a permission request. PermissionRequester calls one of them per request.
 */
package com.maka.core.utils.permission

abstract class PermissionCallback {
    abstract fun onGranted()

    abstract fun onDenied(permission: String)
}
