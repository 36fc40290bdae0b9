/*
 * Recomputes the footer flags from the model's input files, generation progress and list size. The
 * footer shows only for a model without input files while nothing is generating. Inside it, fewer
 * than 5 use cases offer new-generation options; otherwise the regenerating icon shows.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationModel

class UpdateFooterState(
    private val showListFooterLayout: MutableState<Boolean>,
    private val appAIModel: AIAppCreationModel?,
    private val isUseCaseGenerating: Boolean,
    private val isReGeneratingUseCases: State<Boolean>,
    private val showNewUseGenerationOptions: MutableState<Boolean>,
    private val useCasesListState: SnapshotStateList<Any>,
    private val showRegeneratingIcon: MutableState<Boolean>,
    private val isRemoveSupportedState: MutableState<Boolean>
) {
    internal suspend operator fun invoke() {
        val inputFiles = appAIModel?.inputModel?.files
        showListFooterLayout.value = appAIModel != null &&
                (inputFiles.isNullOrEmpty()) &&
                !isUseCaseGenerating &&
                !isReGeneratingUseCases.value
        // Example: with the footer shown and 3 items, options is true and the icon is false; with
        // 5 items, the reverse. These lines read the values just written, so the order matters.
        showNewUseGenerationOptions.value = showListFooterLayout.value &&
                (useCasesListState.size < 5)
        showRegeneratingIcon.value = showListFooterLayout.value &&
                !showNewUseGenerationOptions.value
        // Removal support ignores generation progress and depends only on the model and its input
        // files.
        isRemoveSupportedState.value = appAIModel != null && inputFiles.isNullOrEmpty()
    }
}
