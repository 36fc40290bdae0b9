package com.zoho.creator.zml.android.model

/**
 * A panel: a container of rows with its own background, shown as one block of the page. It
 * remembers which related elements were found inside it, so later refreshes find them faster.
 */
open class PagePanel : PageElementContainer(3) {
    private val relatedChildElements: MutableList<RelatedElement> = ArrayList()

    fun hasRelatedChildElement(relatedElement: RelatedElement): Boolean =
        relatedChildElements.any { it.id == relatedElement.id }

    fun addRelatedChildElements(relatedElement: RelatedElement) {
        relatedChildElements.add(relatedElement)
    }
}
