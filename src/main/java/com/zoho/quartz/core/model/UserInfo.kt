package com.zoho.quartz.core.model

/**
 * The signed-in user of the host app; the e-mail is filled into the issue form.
 */
data class UserInfo(val email: String)
