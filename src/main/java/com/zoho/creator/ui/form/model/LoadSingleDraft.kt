package com.zoho.creator.ui.form.model

suspend fun loadSingleDraft(model: FormViewModel): Boolean {
    // Throws if no form is loaded; otherwise always returns true.
    val loadedForm = model.loadedForm!!
    loadedForm.getSingleDraft()
    return true
}
