/*
 * Records which kind of container, activity, embed or custom, holds a component's views.
 */
package com.zoho.creator.ui.base

public class ZCComponentViewContainer(val type: Type) {

    enum class Type {
        DEFAULT_ACTIVITY_CONTAINER,
        DEFAULT_EMBED_CONTAINER,
        CUSTOM_CONTAINER
    }
}
