/*
 * Delivers only values set after an observer registered: each observer gets a wrapper that records
 * the current version, setValue raises the version, and the wrapper forwards a value only if the
 * version has moved since. So the value LiveData replays to a new observer is dropped. The map
 * links each caller's observer to its wrapper for duplicate checks and removal.
 */
package com.zoho.creator.ui.base.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.LinkedHashMap

class EventLiveData<T> : MutableLiveData<T?>() {

    private var version = 0
    private val observerWrappers = LinkedHashMap<Observer<*>, EventObserverWrapper<T>>()

    class EventObserverWrapper<T>(
        private val owner: EventLiveData<T>,
        val observer: Observer<in T?>
    ) : Observer<T?> {

        // A value set before registration is held back: at version 3, the first forward needs
        // version 4.
        private var lastVersion = owner.version

        override fun onChanged(t: T?) {
            if (lastVersion != owner.version) {
                lastVersion = owner.version
                observer.onChanged(t)
            }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {

        // A second registration of the same observer is ignored, even under another owner.
        if (observerWrappers.containsKey(observer)) {
            return
        }

        val observerWrapper = EventObserverWrapper(this, observer)
        observerWrappers[observer] = observerWrapper

        super.observe(owner, observerWrapper)
    }

    override fun observeForever(observer: Observer<in T?>) {
        if (observerWrappers.containsKey(observer)) {
            return
        }

        val observerWrapper = EventObserverWrapper(this, observer)
        observerWrappers[observer] = observerWrapper

        super.observeForever(observerWrapper)
    }

    /**
     * Takes either the wrapper or the caller's observer. Both paths drop the map entry and
     * unregister the wrapper.
     */
    override fun removeObserver(observer: Observer<in T?>) {

        if (observer is EventObserverWrapper<*>) {
            observerWrappers.remove(observer.observer)
            super.removeObserver(observer)
            return
        }

        val observerWrapper = observerWrappers.remove(observer)
        observerWrapper?.let { super.removeObserver(it) }
    }


    override fun setValue(value: T?) {
        // The version must rise before super.setValue so that wrappers notified during that call see a
        // new version.
        version++
        super.setValue(value)
    }

    companion object
}
