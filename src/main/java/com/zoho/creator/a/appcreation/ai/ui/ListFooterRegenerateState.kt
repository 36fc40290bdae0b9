/*
 * Writes the regenerate-option flag into shared Compose int state: 1 when shown, otherwise 0.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableIntState

internal fun setRegenerateState(
    currentState: MutableIntState,
    showRegenerateOption: Boolean,
) {
    currentState.intValue = if (showRegenerateOption) 1 else 0
}
