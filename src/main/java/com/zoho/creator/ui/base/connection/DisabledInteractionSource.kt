package com.zoho.creator.ui.base.connection

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Interaction source that accepts and discards every interaction and never
 * reports any.
 */
class DisabledInteractionSource : MutableInteractionSource {
    /**
     * Returning true reports every interaction as accepted, so callers never fall back to the
     * suspending emit.
     */
    override fun tryEmit(interaction: Interaction): Boolean = true

    override suspend fun emit(interaction: Interaction) {
        // Interactions are dropped.
    }

    /**
     * A new empty flow on each read, so collectors complete at once and never see an interaction.
     */
    override val interactions: Flow<Interaction>
        get() = emptyFlow()
}
