/*
 * Marker type for integration error actions; it adds no members.
 */
package com.zoho.creator.ui.base.compose.common.ui

interface IntegrationErrorHandlingActions<E : java.lang.Exception> : ErrorHandlingActions<E> {
}
