package com.zoho.creator.a.appcreation.ai.utils

import androidx.compose.runtime.MutableState

import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel
import com.zoho.creator.ui.base.common.ResourceStatus

/**
 * Shows the app generation error dialog when the resource is in the error state.
 */
internal fun updateAppGenerateErrorDialogState(
    showAppGenerateErrorDialog: MutableState<Boolean>,
    resource: AIAppCreationViewModel.Resource
) {
    // Any status other than ERROR hides the dialog, so a retry that moves to loading or success
    // dismisses it.
    showAppGenerateErrorDialog.value = resource.status == ResourceStatus.ERROR
}
