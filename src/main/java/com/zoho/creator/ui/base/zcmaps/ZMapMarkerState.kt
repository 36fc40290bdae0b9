/*
 * An immutable marker snapshot: an optional position, a visibility flag and an integer
 * animationTrigger.
 */
package com.zoho.creator.ui.base.zcmaps

import unnamed.Pair3

data class ZMapMarkerState(
    val position: Pair3?,
    val visible: Boolean,
    val animationTrigger: Int
)
