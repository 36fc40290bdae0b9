/*
 * Wraps one component as a type 2 menu section, and marks it space mapped when it is navigable.
 */
package com.zoho.creator.framework.model.appmenu.sections.types

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection

/** A menu block that is one component placed directly in a space. */
class SpaceMappedComponentSection(application: ZCApplication, id: String, @get:JvmName("componentValue") val component: AppMenuComponent) :
    AppMenuSection(application, id, 2) {

    /**
     * Other kinds of component pass through unmarked.
     */
    init {
        (component as? NavigableComponent)?.isSpaceMappedComponent = true
    }

    /**
     * This getter is written out because the property's JVM getter is renamed componentValue.
     */
    fun getComponent(): AppMenuComponent = component
}
