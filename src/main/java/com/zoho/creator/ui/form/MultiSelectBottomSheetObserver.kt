package com.zoho.creator.ui.form

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a lifecycle Observer whose equality and hash follow the wrapped function.
 * Two wrappers of the same function therefore count as the same observer when it is removed or
 * looked up.
 */
class MultiSelectBottomSheetObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(`object`: Any?) {
        function(`object`)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
