package com.zoho.creator.ui.base.interfaces

import unnamed.NestedComponentFragment

interface ZCEmbeddableComponent {
    fun reload()
    /**
     * Empty by default, so implementing it is optional.
     */
    fun onEmbedStateChanged(fragment: NestedComponentFragment) {
        // optional callback
    }
}
