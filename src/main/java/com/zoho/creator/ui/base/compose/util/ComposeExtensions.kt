/*
 * Adds a modifier chain to the receiver only when a condition holds.
 */
package com.zoho.creator.ui.base.compose.util

import androidx.compose.ui.Modifier

inline fun Modifier.thenIf(condition: Boolean, block: (Modifier) -> Modifier): Modifier {
    val receiver = this
    return if (condition) {
        receiver.then(block(Modifier))
    } else receiver
}
