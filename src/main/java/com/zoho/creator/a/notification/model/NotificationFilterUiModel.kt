package com.zoho.creator.a.notification.model

import com.zoho.creator.framework.model.notification.NotificationFilter

/**
 * The filters the notifications screen offers (unread first, then one per application) and the
 * one currently chosen, if any.
 */
data class NotificationFilterUiModel(
    val filterList: List<NotificationFilter>,
    val selectedFilter: NotificationFilter?
)
