/*
 * Collects the caller's on/off choices per category, which NotificationPreference.setConfig later
 * copies in insertion order.
 */
package com.zoho.creator.framework.model.notification.preference

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.notification.ZCNotificationCategory

@Suppress("MemberVisibilityCanBePrivate")
class NotificationConfig {
    internal val prefMap = LinkedHashMap<ZCNotificationCategory, Boolean>(3)

    /**
     * Gives null for a category never set.
     */
    fun isEnabledForCategory(category: ZCNotificationCategory) = prefMap[category]

    fun setEnabledForCategory(
        category: ZCNotificationCategory, enabled: Boolean
    ) = apply {
        // Throws for any category outside the configurable set, so prefMap holds only configurable
        // ones.
        if (NotificationPreference.isConfigurable(category).not())
            throw ZCException(
                "Not a configurable notification", 5, "Not a configurable notification"
            )

        prefMap[category] = enabled
    }
}
