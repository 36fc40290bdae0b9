package com.zoho.desk.platform.binder.core.action

import android.content.res.Configuration
import android.os.Bundle

/**
 * Z p system action notifier
 */
sealed class ZPSystemActionNotifier {
    /**
     * Start
     */
    object Start: ZPSystemActionNotifier()

    /**
     * Stop
     */
    object Stop: ZPSystemActionNotifier()

    /**
     * Resume
     */
    object Resume: ZPSystemActionNotifier()

    /**
     * Pause
     */
    object Pause: ZPSystemActionNotifier()

    /**
     * Save instance state
     *
     * @property outState
     */
    data class SaveInstanceState(val outState: Bundle): ZPSystemActionNotifier()

    /**
     * Configuration changed
     *
     * @property newConfig
     */
    data class ConfigurationChanged(val newConfig: Configuration): ZPSystemActionNotifier()
}
