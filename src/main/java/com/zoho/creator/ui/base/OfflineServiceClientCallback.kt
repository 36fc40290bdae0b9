package com.zoho.creator.ui.base

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.ZCApplication

/**
 * A callback for offline service operations.
 */
public interface OfflineServiceClientCallback {
    /**
     * Called when an operation starts.
     */
    public fun onStarted() {
        // Default implementation is empty
    }

    /**
     * Called when an operation fails.
     * @param app The app upon which the operation was performed
     * @param component The component for which the operation was performed
     * @param exception The exception which occurred while performing the operation
     */
    public fun onFailure(app: ZCApplication?, component: ZCComponent, exception: Exception?) {
        // Default implementation is empty
    }
}
