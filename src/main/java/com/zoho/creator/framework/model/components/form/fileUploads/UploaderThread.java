package com.zoho.creator.framework.model.components.form.fileUploads;

/**
 * Base of the threads that upload a form's files in the background. Each one is kept in the form's
 * uploader pool under its thread name; interrupting it (when the user cancels or leaves the form)
 * is remembered so the thread can drop the half-uploaded file id when it finishes.
 */
public abstract class UploaderThread extends Thread {

    private String threadName = "";

    private volatile boolean interuptionOccured = false;

    public String getThreadName() { return threadName; }

    public void setThreadName(String threadName) { this.threadName = threadName; }

    public boolean isInteruptionOccured() { return interuptionOccured; }

    @Override
    public void interrupt() {
        interuptionOccured = true;
        super.interrupt();
    }
}
