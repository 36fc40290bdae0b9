package com.zoho.creator.ui.base.analytics.customscreentracker.helperimpl

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorComponentScreenNameBuilder

/**
 * Collects the value part of a component's screen name (the component's link name) for
 * the kind of component the builder was created for.
 */
sealed class ComponentValueBuilder(creatorComponentScreenBuilder: CreatorComponentScreenNameBuilder) :
    CreatorComponentScreenNameBuilder.ValueBuilder(creatorComponentScreenBuilder) {

    fun setComponent(component: ZCComponent): ComponentValueBuilder {
        builder.append(component.componentLinkName)
        return this
    }

    class FormValueBuilder(creatorComponentScreenBuilder: CreatorComponentScreenNameBuilder) :
        ComponentValueBuilder(creatorComponentScreenBuilder)

    class ReportValueBuilder(creatorComponentScreenBuilder: CreatorComponentScreenNameBuilder) :
        ComponentValueBuilder(creatorComponentScreenBuilder)

    class PageValueBuilder(creatorComponentScreenBuilder: CreatorComponentScreenNameBuilder) :
        ComponentValueBuilder(creatorComponentScreenBuilder)
}
