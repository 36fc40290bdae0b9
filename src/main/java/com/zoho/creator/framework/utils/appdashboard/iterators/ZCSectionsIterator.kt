/*
 * Collects every navigable component of a menu into one list as soon as iterateSections runs.
 * Iteration is handed to that list's iterator. findElement searches the whole list, no matter how
 * far iteration has gone. Because the list is filled up front, changes to the sections made later
 * are not seen.
 */
package com.zoho.creator.framework.utils.appdashboard.iterators

import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.model.appmenu.sections.types.SpaceMappedComponentSection

/** Walks the navigable components of a menu's sections (and of components placed in spaces). */
class ZCSectionsIterator private constructor(private val components: List<NavigableComponent>) :
    Iterator<NavigableComponent> by components.iterator() {

    /** The first component [predicate] accepts; null when none does. */
    fun findElement(predicate: (NavigableComponent) -> Boolean): NavigableComponent? = components.firstOrNull(predicate)

    /**
     * The constructor is private, so instances come only from here.
     */
    companion object {
        // searchInSpaces defaults to true. False skips the components placed in spaces.
        @JvmStatic
        fun iterateSections(sections: List<AppMenuSection>, searchInSpaces: Boolean = true): ZCSectionsIterator {
            // Sections are read in order; for each ZCSection, its visible components come before
            // its hidden ones.
            val components = ArrayList<NavigableComponent>()
            for (section in sections) {
                when (section) {
                    is ZCSection -> {
                        // Visible entries that are not NavigableComponent are dropped.
                        section.components.filterIsInstanceTo(components)
                        // Hidden components are added without filtering.
                        components.addAll(section.hiddenComponents)
                    }
                    is SpaceMappedComponentSection -> if (searchInSpaces) {
                        (section.component as? NavigableComponent)?.let { components.add(it) }
                    }
                }
            }
            // Section types other than the two above add nothing.
            return ZCSectionsIterator(components)
        }
    }
}
