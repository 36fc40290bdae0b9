/*
 * Adapts a plain Kotlin function into a lifecycle Observer that forwards each changed value.
 */
package com.zoho.creator.ui.ar

import androidx.lifecycle.Observer

class ARViewerFragmentObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
