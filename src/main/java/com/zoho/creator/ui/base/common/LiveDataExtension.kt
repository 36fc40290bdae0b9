package com.zoho.creator.ui.base.common

import androidx.lifecycle.LifecycleOwner as jd9
import androidx.lifecycle.LiveData as kra
import androidx.lifecycle.LiveData as rj9
import androidx.lifecycle.Observer as yfb
import com.zoho.creator.ui.base.ViewModelEvent

/**
 * Keeps observing through LOADING updates and removes itself after the first SUCCESS or ERROR.
 */
fun <T> kra<Resource<T>>.observeUntilComplete(jd: jd9, c: (Resource<T>) -> Unit) {
    observe(jd, object : yfb<Resource<T>> {
        override fun onChanged(t: Resource<T>) {
            c.invoke(t)
            if (t.status != ResourceStatus.LOADING) {
                removeObserver(this)
            }
        }
    })
}

/**
 * Removes itself after the first delivered value, whatever that value is.
 */
fun <T> kra<T>.observerOnce(jd: jd9, c: (T?) -> Unit) {
    observe(jd, object : yfb<T?> {
        override fun onChanged(t: T?) {
            c.invoke(t)
            removeObserver(this)
        }
    })
}

/** Observes the values that are not null; a null value is skipped. */
fun <T> rj9<T?>.observeNonNull(jd: jd9, c: (T) -> Unit) {
    observe(jd, yfb<T?> { value -> if (value != null) c.invoke(value) })
}

fun <T> rj9<T?>.observeWith(jd: jd9, c: (T?) -> Unit) {
    observe(jd, yfb<T?> { c.invoke(it) })
}

/**
 * Hands the content of each one-shot event to [onEvent] once: an event already taken by another
 * observer (or seen again after a configuration change) is skipped.
 */
fun <T> kra<out ViewModelEvent<T>>.observerEvent(jd: jd9, onEvent: (T) -> Unit) {
    observe(jd) { event ->
        event?.getContentIfNotHandled()?.let { onEvent(it) }
    }
}

@JvmName("observerEventOf")
fun <T> observerEvent(liveData: kra<out ViewModelEvent<T>>, jd: jd9, onEvent: (T) -> Unit) {
    liveData.observerEvent(jd, onEvent)
}
