/*
 * Wraps ARouter. build starts a Route for a path, withExtras adds a Bundle and returns the same
 * Route so calls can be chained, and navigate opens the target.
 */
package com.common.base.router.internal

import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/** The app's routes, through ARouter. */
class RouterHelper private constructor() {
    fun build(path: String) = Route(ARouter.getInstance().build(path))

    class Route(private val postcard: Postcard) {
        fun withExtras(extras: Bundle) = apply { postcard.with(extras) }

        fun navigate() {
            postcard.navigation()
        }
    }

    companion object {
        /**
         * One shared instance, because the constructor is private.
         */
        private val helper = RouterHelper()

        @JvmStatic
        fun getInstance() = helper
    }
}
