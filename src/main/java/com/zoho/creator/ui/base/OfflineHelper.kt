package com.zoho.creator.ui.base

/**
 * What an offline download of a form or report reports back to the screen or job that started it:
 * its start, progress, errors and end, and whether it was cancelled.
 */
public interface OfflineHelper {

    public companion object {
    }

    public abstract fun isCancelled(tableName: String): Boolean

    public abstract fun setErrorOccurred(uniqueID: String?, e: Exception?)

    public abstract fun setProgress(tableName: String, fraction: Long, needFullReport: Boolean)

    public abstract fun initialDownloadStarted(tableName: String, estimatedRecordCount: Int, isResume: Boolean)

    public abstract fun setFinished(tableName: String, isCancelled: Boolean)
}
