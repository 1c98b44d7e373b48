package com.maka.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app's event bus: what is posted reaches each subscriber of its type. */
class AppEventBus private constructor() {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any?) {
        event?.let { subject.onNext(it) }
    }

    fun <T : Any> toObservable(type: Class<T>): Observable<T> = subject.ofType(type)

    companion object {
        private val bus = AppEventBus()

        @JvmStatic
        fun getInstance() = bus
    }
}
