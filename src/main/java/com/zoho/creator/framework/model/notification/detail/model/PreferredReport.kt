package com.zoho.creator.framework.model.notification.detail.model

/** A report the notification's record can be opened in. */
class PreferredReport(val linkName: String, val displayName: String)
