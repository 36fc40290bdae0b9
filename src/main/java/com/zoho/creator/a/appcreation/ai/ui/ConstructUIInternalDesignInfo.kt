/*
 * Serves as a semantics block: each call attaches the given Measurer2 as the design info provider
 * of the receiving semantics node.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class ConstructUIInternalDesignInfo(private val  measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(it: SemanticsPropertyReceiver) {
        setDesignInfoProvider(it, this@ConstructUIInternalDesignInfo.measurer)
    }
}
