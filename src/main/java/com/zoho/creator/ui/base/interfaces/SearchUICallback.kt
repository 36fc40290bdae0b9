package com.zoho.creator.ui.base.interfaces

interface SearchUICallback {
    fun onSearchStarted()
    fun onSearchQueryChanged(query: String)
    fun onSearchClosed()
}
