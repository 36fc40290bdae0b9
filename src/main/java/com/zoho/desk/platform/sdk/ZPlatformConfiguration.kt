package com.zoho.desk.platform.sdk

import com.zoho.desk.platform.sdk.ui.theme.ZPlatformThemeType
import java.util.Locale

class ZPlatformConfiguration {
    /**
     * Optional Used for defining the theme of the UI components.
     */
    var themeResource: Int? = null
        set(value) {
            field = value
        }

    /**
     * Optional Used for defining the theme type (Light, Dark, System) of the UI components for Platform SDK, default value is `ZPlatformThemeType.SYSTEM`.
     */
    var themeType: ZPlatformThemeType = ZPlatformThemeType.SYSTEM

    /**
     * Optional Used for defining the locale of the UI components for Platform SDK.
     */
    var locale: Locale? = null

    /**
     * Only changeable through setCopyClipboardConfig, so callers toggle it with a call rather than
     * by assignment.
     */
    var enableCopyClipboard: Boolean = false
        private set

    var enableLogs: Boolean = false
        private set

    val accessibility: Accessibility = ZPlatformConfiguration.Accessibility()

    fun setCopyClipboardConfig(isEnabled: Boolean) {
        enableCopyClipboard = isEnabled
    }

    fun setLogsConfig(isEnabled: Boolean) {
        enableLogs = isEnabled
    }

    class Accessibility {
        var enableHapticFeedback: Boolean = false
            private set
        var enableDefaultAccessibilityConfig: Boolean = false
            private set
        var enableVibration: Boolean = false
            private set

        fun setHapticFeedbackConfig(isEnabled: Boolean) {
            enableHapticFeedback = isEnabled
            // Haptic feedback and vibration are mutually exclusive: turning one on turns the other
            // off, while turning one off leaves the other untouched.
            if (isEnabled && enableVibration) {
                enableVibration = false
            }
        }

        fun setVibrationConfig(isEnabled: Boolean) {
            enableVibration = isEnabled
            if (isEnabled && enableHapticFeedback) {
                enableHapticFeedback = false
            }
        }

        /**
         * Enabling the default accessibility config also enables haptic feedback and so disables
         * vibration; disabling it turns haptic feedback off as well.
         */
        fun setDefaultAccessibilityConfig(isEnabled: Boolean) {
            enableDefaultAccessibilityConfig = isEnabled
            enableHapticFeedback = isEnabled
            if (isEnabled && enableVibration) {
                enableVibration = false
            }
        }
    }
}
