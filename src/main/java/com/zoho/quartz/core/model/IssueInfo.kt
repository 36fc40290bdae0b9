/*
 * Issue report with a required subject and description, and an optional email and attachments.
 */
package com.zoho.quartz.core.model

data class IssueInfo(
	val email: String?,
	val subject: String,
	val problemDescription: String,
	val attachments: List<FileInfo>?
)
