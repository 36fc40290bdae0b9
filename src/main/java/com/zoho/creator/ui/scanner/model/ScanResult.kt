/*
 * A closed set of scan outcomes: a scanned value, two message-carrying error kinds, or
 * cancellation.
 */
package com.zoho.creator.ui.scanner.model

sealed interface ScanResult {
    data class Success(val value: String) : ScanResult
    data class Failure(val message: String) : ScanResult
    data class InvalidData(val message: String) : ScanResult
    data object Cancelled : ScanResult
}
