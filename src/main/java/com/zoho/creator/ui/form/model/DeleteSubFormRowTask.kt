/*
 * Runs deleteSubFormRowWork through executeAsync and posts the returned Boolean to the model as a
 * value action event.
 */
package com.zoho.creator.ui.form.model

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.form.FormFragment

suspend fun deleteSubFormRowTask(formFragment: FormFragment, asyncProperties: AsyncProperties, model: FormViewModel) {
    // requireContext throws if the fragment is not attached.
    model.postValueActionEvent(executeAsync<Boolean>(formFragment.requireContext(), asyncProperties) { deleteSubFormRowWork(model) })
}
