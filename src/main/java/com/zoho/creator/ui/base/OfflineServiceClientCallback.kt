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

    /**
     * Called once the pending jobs have been read back from the local database.
     */
    public fun onInitializedFromDB() {
        // Default implementation is empty
    }

    /**
     * Called when a pending job is cancelled before it finished.
     * @param app The app of the cancelled job
     * @param component The component of the cancelled job
     */
    public fun onJobCancelled(app: ZCApplication?, component: ZCComponent?) {
        // Default implementation is empty
    }

    /**
     * Called when a job has finished, successfully or not.
     * @param app The app upon which the operation was performed
     * @param component The component for which the operation was performed
     * @param exception The exception which occurred, or null when the job succeeded
     */
    public fun onJobFinished(app: ZCApplication, component: ZCComponent, exception: Exception?) {
        // Default implementation is empty
    }
}
