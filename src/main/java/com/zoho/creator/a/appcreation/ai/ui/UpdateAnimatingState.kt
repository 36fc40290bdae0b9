/*
 * Sets isAnimating, through AIAppCreationUseCasesScreen.setIsAnimating, to true when the model is
 * null or use cases are generating or regenerating. Only the regeneration flag is read live; the
 * other inputs are fixed at construction.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationModel

class UpdateAnimatingState(
    private val appAIModel: AIAppCreationModel?,
    private val isUseCaseGenerating: Boolean,
    private val isReGeneratingUseCases: State<Boolean>,
    private val isAnimating: MutableState<Boolean>
) {
    internal suspend operator fun invoke() {
        AIAppCreationUseCasesScreen.setIsAnimating(
            isAnimating,
            (appAIModel == null || isUseCaseGenerating || isReGeneratingUseCases.value)
        )
    }
}
