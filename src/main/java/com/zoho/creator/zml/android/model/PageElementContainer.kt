/*
 * Keeps an ordered list of child page elements and sets each added child's parentElement to this
 * container. The list is created lazily on first use, and null elements are ignored.
 */
package com.zoho.creator.zml.android.model

abstract class PageElementContainer(type: Int) : PageElement(type) {
    private val childElements: MutableList<PageElement> by lazy { ArrayList<PageElement>() }

    fun addChildElement(element: PageElement?) {
        if (element != null) {
            element.parentElement = this
            childElements.add(element)
        }
    }

    /**
     * Replaces targetElement at its position. targetElement must already be a child, otherwise
     * indexOf returns -1 and set throws.
     */
    fun updateChildElement(element: PageElement?, targetElement: PageElement) {
        if (element != null) {
            element.parentElement = this
            val indexOfElement = childElements.indexOf(targetElement)
            childElements.set(indexOfElement, element)
        }
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    fun getChildElement(index: Int): PageElement? {
        return childElements.getOrNull(index)
    }

    val childCount: Int
        get() = childElements.size

    val childIterator: Iterator<PageElement>
        get() = childElements.iterator()
}
