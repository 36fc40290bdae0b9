package com.zoho.creator.framework.model.notification

/** What a notification is about; the server numbers them 1 mentions, 2 approvals, 3 blueprint, 4/5/7 records, 6 announcements. */
enum class ZCNotificationCategory {
    RECORD_MENTIONS,
    APPROVAL,
    BLUE_PRINT_TRANSITION,
    RECORD,
    RECORD_MOBILE_ONLY,
    ANNOUNCEMENT,
    UNKNOWN
}
