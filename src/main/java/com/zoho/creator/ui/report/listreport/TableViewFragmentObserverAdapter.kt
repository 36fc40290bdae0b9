package com.zoho.creator.ui.report.listreport

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a Kotlin function as a LiveData Observer and passes every emitted value straight to it.
 */
internal class TableViewFragmentObserverAdapter(function: Function1<Any?, Unit?>):Observer<Any?>, FunctionAdapter {
    private val function:Function1<Any?, Unit?>
    
    init {
        this.function = function
    }
    
    override fun equals(other:Any?):Boolean {
        // Equality compares only the wrapped functions, so two wrappers around the same function
        // are equal, which matches hashCode below.
        return if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate else false
        
    }

    override fun getFunctionDelegate():Function<*> = function

    override fun hashCode():Int {
        return function.hashCode()
    }

    override fun onChanged(any:Any?) {
        function.invoke(any)
    }
}
