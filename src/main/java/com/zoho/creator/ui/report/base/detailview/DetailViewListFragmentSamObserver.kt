/*
 * Wraps a Kotlin function as a LiveData Observer and passes each changed value to it. Equality and
 * hash code both follow the wrapped function, so two wrappers around the same function are equal.
 */
package com.zoho.creator.ui.report.base.detailview

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DetailViewListFragmentSamObserver(private val function:(p0: Any?) -> Unit) :
        Observer<Any?>, FunctionAdapter {

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Another observer is equal only if it is also a FunctionAdapter whose function
            // delegate equals this one.
            return functionDelegate ==other.functionDelegate
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
