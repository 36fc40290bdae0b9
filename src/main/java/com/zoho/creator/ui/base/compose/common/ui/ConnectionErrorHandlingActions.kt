/*
 * Marks error actions for connection errors; it adds no members.
 */
package com.zoho.creator.ui.base.compose.common.ui

interface ConnectionErrorHandlingActions<E: Exception> : ErrorHandlingActions<E> {
}
