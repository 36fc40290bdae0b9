package com.zoho.creator.ui.base.interfaces

interface SearchUICallback {
    // Empty defaults: the toolbar search layout reports through onTextChanged/onBackIconPressed,
    // so callbacks written against those need not implement these.
    fun onSearchStarted() {}
    fun onSearchQueryChanged(query: String) {}
    fun onSearchClosed() {}

    /** Called by the toolbar search layout on every change of the typed text. */
    fun onTextChanged(searchString: String) {
        onSearchQueryChanged(searchString)
    }

    /** Called when the search layout's back icon closes the search. */
    fun onBackIconPressed() {
        onSearchClosed()
    }

    /** Called when the keyboard's search action is pressed in the search field. */
    fun onEditorActionPerformed() {
    }
}
