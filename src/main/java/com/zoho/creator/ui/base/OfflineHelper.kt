package com.zoho.creator.ui.base

/**
 * Offline checks, logging and status reports that implementers must provide.
 */
public interface OfflineHelper {

    public companion object {
    }

    public abstract fun isAvailable(path: String): Boolean

    public abstract fun logError(message: String, error: Exception)

    public abstract fun logEvent(time: Long, details: String)

    public abstract fun onStatusChanged(status: Int, message: String, notify: Boolean)

    public abstract fun setEnabled(reason: String, enabled: Boolean)
}
