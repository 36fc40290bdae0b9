package com.zoho.creator.ui.base.common

import java.util.LinkedHashMap
import unnamed.jd9
import unnamed.kra
import unnamed.yfb

/**
 * Wraps each observer so that it only hears values set after it registered, never the value held
 * when it subscribed.
 */
class EventLiveData<T> : kra<T?>() {

    private var version = 0
    /**
     * Keyed by the caller's observer so repeated registration is ignored and removal by the
     * original observer finds its wrapper.
     */
    private val observerWrappers = LinkedHashMap<yfb<*>, EventObserverWrapper<T>>()

    class EventObserverWrapper<T>(
        private val owner: EventLiveData<T>,
        val observer: yfb<in T?>
    ) : yfb<T?> {

        // Taking the current version means a value already present before registration is not
        // delivered.
        private var lastVersion = owner.version

        override fun onChanged(t: T?) {
            // Delivers at most once per version, so a re-delivery of the same value, such as on
            // lifecycle restart, is dropped.
            if (lastVersion != owner.version) {
                lastVersion = owner.version
                observer.onChanged(t)
            }
        }
    }

    override fun e(owner: jd9, observer: yfb<in T?>) {

        if (observerWrappers.containsKey(observer)) {
            return
        }

        val observerWrapper = EventObserverWrapper(this, observer)
        observerWrappers[observer] = observerWrapper

        super.e(owner, observerWrapper)
    }

    override fun f(observer: yfb<in T?>) {
        if (observerWrappers.containsKey(observer)) {
            return
        }

        val observerWrapper = EventObserverWrapper(this, observer)
        observerWrappers[observer] = observerWrapper

        super.f(observerWrapper)
    }

    override fun i(observer: yfb<in T?>) {

        // Handles removal requested from inside a wrapper, which passes the wrapper itself rather
        // than the original observer.
        if (observer is EventObserverWrapper<*>) {
            observerWrappers.remove(observer.observer)
            super.i(observer)
            return
        }

        val observerWrapper = observerWrappers.remove(observer)
        observerWrapper?.let { super.i(it) }
    }


    override fun k(value: T?) {
        // The version must rise before super.k so that wrappers notified during that call see a
        // new version.
        version++
        super.k(value)
    }

    companion object
}
