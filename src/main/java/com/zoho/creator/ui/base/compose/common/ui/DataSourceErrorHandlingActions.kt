/*
 * Marks error actions for data source errors; it adds no members.
 */
package com.zoho.creator.ui.base.compose.common.ui

interface DataSourceErrorHandlingActions<E: Exception> : ErrorHandlingActions<E> {
}
