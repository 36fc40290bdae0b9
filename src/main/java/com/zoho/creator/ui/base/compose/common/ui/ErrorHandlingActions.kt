/*
 * A primary and a secondary no-argument action, covariant in the exception type.
 */
package com.zoho.creator.ui.base.compose.common.ui

interface ErrorHandlingActions<out E : Exception> {
    val primaryAction: () -> Unit
    val secondaryAction: () -> Unit
}
