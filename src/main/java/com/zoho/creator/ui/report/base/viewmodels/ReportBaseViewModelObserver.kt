/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it. Equality and hash come
 * from the lambda, so wrappers of one lambda compare equal.
 */
package com.zoho.creator.ui.report.base.viewmodels

import androidx.lifecycle.Observer

class ReportBaseViewModelObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }

    // Observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean {
        if (other is ReportBaseViewModelObserver) {
            return function == other.function
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
