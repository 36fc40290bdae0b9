/*
 * Loads the form's single draft in the background through executeAsync, then posts the result to
 * the model.
 */
package com.zoho.creator.ui.form.model

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.form.FormFragment

suspend fun executeSingleDraftAsync(fragment: FormFragment, properties: AsyncProperties, model: FormViewModel) {
    // requireContext throws if the fragment is detached.
    val context = fragment.requireContext()
    val b = executeAsync(context, properties) {
        loadSingleDraft(model)
    }
    model.postValueActionEvent(b)
}
