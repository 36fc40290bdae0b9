/*
 * Holds a workflow task's message, set in the constructor and read through getMessage.
 */
package com.zoho.creator.framework.model.workflow;

public final class ActionCancelTask implements Task {
    private String message;

    public ActionCancelTask(String message){
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
