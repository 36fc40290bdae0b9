/*
 * Gives the feedback UI package access to the current Apptics user.
 */
package com.zoho.apptics.feedback.ui

import com.zoho.apptics.common.AppticsUser

internal fun currentUser() = AppticsUser.getCurrentUser()
