/*
 * Non-fatal record whose equality and copy cover only the three constructor values, not the body
 * fields.
 */
package com.zoho.apptics.core.exceptions

data class NonFatalStats(
    val deviceRowId: Int,
    val userRowId: Int,
    val sessionId: Long
) {
    var rowId = 0
    var sessionStartTime: Long = 0
    var syncFailedCounter = 0
    var nonFatalJson: String = ""
}
