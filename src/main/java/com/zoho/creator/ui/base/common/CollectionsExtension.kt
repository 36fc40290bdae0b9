package com.zoho.creator.ui.base.common

/**
 * Adds element to array list if it does not exists.
 *
 * @param element element
 * @param list list the element is added to
 */
fun <T> addIfAbsent(element: T, list: ArrayList<T>) {
    if (!list.contains(element)) {
        list.add(element)
    }
}
/**
 * Returns a copy of this list without the given elements. Stops once as many
 * elements were removed as [elements] holds.
 *
 * @param elements elements to remove
 * @return list
 */
fun <T> List<T>.withoutElements(elements: ArrayList<T>): List<T> {
    // An empty elements list returns this same list instead of a copy.
    val elementCount = elements.size
    if (elementCount > 0) {
        val list = ArrayList(this)
        var matchCount = 0
        var listIndex = 0
        while (listIndex < list.size) {
            if (elements.contains(list[listIndex])) {
                // The post-decrement keeps the index on the slot the next element shifted into, so
                // adjacent matches are not skipped.
                list.removeAt(listIndex--)
                matchCount++
                if (matchCount == elementCount) {
                    break
                }
            }
            listIndex++
        }
        return list
    }
    return this
}
