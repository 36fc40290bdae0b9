/*
 * Runs the subform add-row and user-input handling through executeAsync with the fragment's
 * context, then posts whatever executeAsync returns to the model as a value-action event.
 */
package com.zoho.creator.ui.form.model

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.form.FormFragment

suspend fun executeSubFormOnAddRowAsync(fragment: FormFragment, properties: AsyncProperties, model: FormViewModel) {
    val context = fragment.requireContext()
    val booleanEvent = executeAsync(context, properties) {
        subFormOnAddRowAndOnUserInput(model)
    }
    model.postValueActionEvent(booleanEvent)
}
