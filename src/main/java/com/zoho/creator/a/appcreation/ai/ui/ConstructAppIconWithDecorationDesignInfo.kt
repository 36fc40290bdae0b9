/*
 * Semantics block that registers the measurer as the layout's design-info provider, so tooling can
 * query constraint information through the semantics node.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class ConstructAppIconWithDecorationDesignInfo(private val measurer: Measurer2) :
    ((SemanticsPropertyReceiver) -> Unit) {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
