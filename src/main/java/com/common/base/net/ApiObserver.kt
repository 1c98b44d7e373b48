/*
 * Sends RxJava errors to onFailure. Subscribe and completion do nothing, so subclasses implement
 * only onNext and onFailure.
 */
package com.common.base.net

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** An Observer whose errors arrive as onFailure. */
abstract class ApiObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onError(e: Throwable) = onFailure(e)

    override fun onComplete() {}

    abstract fun onFailure(throwable: Throwable?)
}
