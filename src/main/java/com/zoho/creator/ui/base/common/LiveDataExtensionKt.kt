package com.zoho.creator.ui.base.common

import unnamed.c27
import unnamed.jd9
import unnamed.kra
import unnamed.rj9
import unnamed.yfb

/**
 * Keeps observing through LOADING updates and removes itself after the first SUCCESS or ERROR.
 */
fun <T> kra<Resource<T>>.observeUntilComplete(jd: jd9, c: c27<Resource<T>, Unit>) {
    e(jd, object : yfb<Resource<T>> {
        override fun onChanged(t: Resource<T>) {
            c.invoke(t)
            if (t.status != ResourceStatus.LOADING) {
                i(this)
            }
        }
    })
}

/**
 * Removes itself after the first delivered value, whatever that value is.
 */
fun <T> kra<T>.observerOnce(jd: jd9, c: c27<T?, Unit>) {
    e(jd, object : yfb<T?> {
        override fun onChanged(t: T?) {
            c.invoke(t)
            i(this)
        }
    })
}

fun <T> rj9<T?>.observeWith(jd: jd9, c: c27<T?, Unit>) {
    e(jd, yfb<T?> { c.invoke(it) })
}
