package com.zoho.creator.framework.model.notification.detail.model

/** Where a notification leads when opened (a record, an approval, an announcement page, ...). */
interface ZCAbstractNotificationDetail
