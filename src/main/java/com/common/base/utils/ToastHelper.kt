/*
 * Short toasts shown through ToastUtils with the application context, so callers need no context
 * of their own.
 */
package com.common.base.utils

import android.widget.Toast
import com.common.core.toast.ToastUtils
import im.maka.wenzy.base.MakaApplicationLike

/** Short toasts on the application context. */
object ToastHelper {
    @JvmStatic
    fun show(text: CharSequence?) = ToastUtils.show(MakaApplicationLike.getContext(), text, Toast.LENGTH_SHORT)

    /**
     * Resolves the string resource first, then shows it the same way as text.
     */
    @JvmStatic
    fun show(resId: Int) = show(MakaApplicationLike.getContext().getString(resId))
}
