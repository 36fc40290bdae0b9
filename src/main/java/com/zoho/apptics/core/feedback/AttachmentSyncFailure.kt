/*
 * Defines a FeedbackSyncStatus subtype that holds one file URI string privately.
 */
package com.zoho.apptics.core.feedback

class AttachmentSyncFailure(private val fileUri: String) : FeedbackSyncStatus()
