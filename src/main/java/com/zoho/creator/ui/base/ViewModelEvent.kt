package com.zoho.creator.ui.base

/**
 * One-shot value posted through LiveData by the view models: the first reader of
 * [getContentIfNotHandled] gets it, later readers get null ([peekContent] always reads it).
 * Typed counterpart of com.zoho.quartz.util.ViewModelEvent.
 */
open class ViewModelEvent<out T>(private val content: T) {

    var hasBeenHandled: Boolean = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
