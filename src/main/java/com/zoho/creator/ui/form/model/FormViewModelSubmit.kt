package com.zoho.creator.ui.form.model

import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.form.FormFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun FormViewModel.submitForm(fragmentContext: FormFragment, asyncProperties: AsyncProperties) {
    viewModelScope.launch {
        postValueActionEvent(executeAsync(context = fragmentContext.requireContext(), asyncProperties = asyncProperties) {

            // With no button there is nothing to click, so the action still reports success.
            if (zcButton == null) {
                return@executeAsync true
            }

            // Wait for any running video compression to finish before submitting
            if (getLoadedForm()!!.isFormHasAudioVideoFields && videoCompressionHandler != null) {
                // Polls every 150 ms with no timeout, so submission stalls as long as compression
                // reports running; the delay suspends rather than blocks the thread.
                while (videoCompressionHandler!!.isCompressionRunning) {
                    delay(150)
                }
            }

            // Network availability is read at click time, after any compression wait.
            response = zcButton!!.click(ZCBaseUtil.isNetworkAvailable(applicationInstance))

            true
        })
    }
}
