/*
 * Resets the AI app-creation state by first stopping the helper's speech recognizer, then clearing
 * the values held by the view model.
 */
package com.zoho.creator.a.appcreation.ai.ui

import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel

internal suspend fun clearAIAppCreationState(
    helper: AIAppCreationActivity.AIAppCreationScreenHelper,
    viewModel: AIAppCreationViewModel
){
    helper.speechRecognizerComposeHelper.stop()
    viewModel.clearValues()
}
