package com.zoho.creator.ui.base.interfaces

import unnamed.NestedComponentFragment

interface ZCEmbeddableReport : ZCEmbeddableComponent {
    fun setStateListener(listener: NestedComponentFragment)
}
