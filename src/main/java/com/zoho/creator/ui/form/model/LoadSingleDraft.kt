/*
 * Fetches the loaded form's single draft by its draft ID; the !! throws if no form is loaded.
 */
package com.zoho.creator.ui.form.model

import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil

suspend fun loadSingleDraft(model: FormViewModel): Boolean {
    val loadedForm = model.loadedForm!!
    ZOHOCreatorFormUtil.getSingleDraft(loadedForm.draftID, loadedForm)
    return true
}
