/*
 * Submits the current button's form data in a coroutine, first waiting for queued video
 * compressions, and passes the block's result to postValueActionEvent.
 */
package com.zoho.creator.ui.form.model

import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.VideoCompressionManager
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun FormViewModel.submitForm(fragmentContext: FormFragment, asyncProperties: AsyncProperties) {
    viewModelScope.launch {
        postValueActionEvent(executeAsync(context = fragmentContext.requireContext(), asyncProperties = asyncProperties) {

            // With no button there is nothing to submit, so the block returns true.
            if (zcButton == null) {
                return@executeAsync true
            }

            // Wait for any running video compression to finish before submitting
            if (loadedForm!!.isFormHasAudioVideoFields && FormFragment.videoQueue.isNotEmpty()) {
                // Rechecks the whole queue every 150 ms; delay suspends the coroutine rather than
                // blocking a thread.
                while (FormFragment.videoQueue.any { (it as VideoCompressionManager).isCompressionRunning() }) {
                    delay(150)
                }
            }

            // The network flag is read only at this moment, and the result is stored in
            // submitResponse on the view model.
            submitResponse = ZOHOCreatorFormUtil.submitForm(zcButton!!, ZCBaseUtil.isNetworkAvailable(applicationInstance))

            true
        })
    }
}
