/*
 * Immutable data class of four values; attachments may be null, and its elements have no fixed
 * type.
 */
package com.zoho.quartz.core.model

data class IssueDetails(
    val email: String,
    val subject: String,
    val problemDescription: String,
    val attachments : List<*>?
)
