/*
 * A component that can reload, with an optional hook for embed-state changes.
 */
package com.zoho.creator.ui.base.interfaces

interface ZCEmbeddableComponent {
    fun reload()
    fun onEmbedStateChanged(fragment: ZCEmbedParent) {
        // optional callback
    }
}
