/*
 * Holds the effective on/off switch for each notification category. setConfig copies a
 * NotificationConfig into these switches. isConfigurable limits which categories can be stored to
 * record mentions, approval and blueprint transition.
 */
package com.zoho.creator.framework.model.notification.preference

import com.zoho.creator.framework.model.notification.ZCNotificationCategory

@Suppress("MemberVisibilityCanBePrivate")
internal class NotificationPreference {
    private val prefMap = LinkedHashMap<ZCNotificationCategory, Boolean>(3)

    /**
     * Gives false for an empty map and true at the first stored true value. A map holding only
     * false values also gives false.
     */
    fun isNotificationEnabledForAnyCategory() = prefMap.run {
        if (isEmpty()) return@run false

        for ((_, enabled) in this) {
            if (enabled)
                return@run true
        }

        false
    }

    fun isEnabledForCategory(category: ZCNotificationCategory) = prefMap[category]

    internal fun setEnabledForCategory(category: ZCNotificationCategory, enabled: Boolean) {
        // Unlike NotificationConfig, this skips an unconfigurable category silently instead of
        // throwing.
        if (isConfigurable(category).not()) return
        prefMap[category] = enabled
    }

    fun setConfig(config: NotificationConfig) {
        for ((category, enabled) in config.prefMap)
            setEnabledForCategory(category, enabled)
    }

    companion object {

        @Suppress("RedundantIf")
        fun isConfigurable(category: ZCNotificationCategory): Boolean {
            return when(category) {
                ZCNotificationCategory.RECORD_MENTIONS,
                ZCNotificationCategory.APPROVAL,
                ZCNotificationCategory.BLUE_PRINT_TRANSITION -> true
                else -> false
            }
        }
    }
}
