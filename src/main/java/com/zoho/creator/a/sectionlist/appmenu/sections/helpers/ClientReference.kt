package com.zoho.creator.a.sectionlist.appmenu.sections.helpers

import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection

/**
 * The row of a section list that was acted on, handed to the adapter's client helper with the
 * component of that row.
 */
interface ClientReference {

    /** The section the row belongs to; null for rows outside any section (favourites). */
    val section: AppMenuSection?

    val component: NavigableComponent
}

/** A row of a section list adapter: a component listed under a section. */
class SectionRowReference(
    override val section: AppMenuSection?,
    override val component: NavigableComponent
) : ClientReference
