package com.zoho.creator.ui.base.interfaces

interface ZCFragmentListener {
    /** Shows a fragment's title in the host's toolbar. */
    fun setTitleInToolbar(title: String) {
    }
}
