/*
 * Replaces the observable use-case list with the model's required use cases. A null model or list
 * leaves it empty, and clearing first keeps repeat calls from duplicating entries.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationModel

class PopulateUseCasesList(
    private val useCasesListState: SnapshotStateList<Any>,
    private val appAIModel: AIAppCreationModel?
) {
    internal suspend operator fun invoke() {
        useCasesListState.clear()
        val useCases = appAIModel?.requiredUseCases ?: arrayListOf()
        useCasesListState.addAll(useCases)
    }
}
