package com.zoho.creator.ui.form.model

import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.VideoCompressionManager
import kotlinx.coroutines.delay

/**
 * Handles the save draft action.
 * Waits for running video compression, then executes the save draft button click.
 */
internal suspend fun FormViewModel.saveDraftAction(): Boolean {
    // Without a button there is nothing to click, yet the action still reports success.
    if (zcButton == null) return true

    // Button click waits until video compression ends, checking every 150 ms, so the draft holds
    // the finished file.
    if (loadedForm!!.isFormHasAudioVideoFields) {
        if (FormFragment.videoQueue.isNotEmpty()) {
            while (FormFragment.videoQueue.any { (it as VideoCompressionManager).isCompressionRunning() }) {
                delay(150)
            }
        }
    }

    draftResponse = ZOHOCreatorFormUtil.saveOrUpdateDraft(zcButton!!,
        ZCBaseUtil.isNetworkAvailable(this.applicationInstance)
    )
    return true
}
