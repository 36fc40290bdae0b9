package com.zoho.creator.framework.model.components.form.fileUploads

/**
 * Base of the threads that upload a form's files in the background. Each one is kept in the form's
 * uploader pool under its thread name; interrupting it (when the user cancels or leaves the form)
 * is remembered so the thread can drop the half-uploaded file id when it finishes.
 */
abstract class UploaderThread : Thread() {

    var threadName: String = ""

    @Volatile
    private var interuptionOccured = false

    fun isInteruptionOccured(): Boolean = interuptionOccured

    internal val isInteruptionOccured: Boolean
        get() = interuptionOccured

    override fun interrupt() {
        interuptionOccured = true
        super.interrupt()
    }
}
