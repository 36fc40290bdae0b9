package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Registers the measurer as the design info provider on the semantics receiver.
 */
class DesignInfoProviderAction(private val measurer: Measurer2) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Exposes the measurer's layout info through semantics so design tooling can query
        // constraint positions.
        setDesignInfoProvider(semanticsPropertyReceiver, measurer)
    }
}
