/*
 * Holds the three toolbar button captions: positive, negative and back.
 */
package com.zoho.creator.ui.base.compose.common

data class CustomToolbarLabels(
    val positive: String,
    val negative: String,
    val back: String
)
