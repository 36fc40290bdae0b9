/*
 * Runs the model's saveDraftAction through executeAsync with the fragment's context and posts the
 * Boolean outcome as a value action event.
 */
package com.zoho.creator.ui.form.model

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.form.FormFragment

suspend fun saveDraft(formFragment: FormFragment, asyncProperties: AsyncProperties, model: FormViewModel) {
    model.postValueActionEvent(executeAsync<Boolean>(formFragment.requireContext(), asyncProperties) { model.saveDraftAction() })
}
