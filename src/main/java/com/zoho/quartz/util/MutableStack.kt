package com.zoho.quartz.util

/**
 * Last-in, first-out stack of untyped items, kept in an ArrayList whose end is the top.
 */
class MutableStack {

    private val items = ArrayList<Any>()

    fun push(item: Any) {
        items.add(item)
    }

    /**
     * Removes and returns the top item; throws NoSuchElementException when the stack is empty.
     */
    fun pop(): Any {
        if (items.isEmpty()) throw NoSuchElementException("Stack is empty")
        return items.removeAt(items.size - 1)
    }

    fun size(): Int = items.size

    fun isEmpty(): Boolean = items.isEmpty()

    fun clear() {
        items.clear()
    }
}
