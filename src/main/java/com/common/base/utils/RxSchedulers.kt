/*
 * Gives the Android main-thread scheduler, for moving RxJava results onto the UI thread.
 */
package com.common.base.utils

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object RxSchedulers {
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
