/*
 * Holds a workflow task's message, set in the constructor and read through getMessage.
 */
package com.zoho.creator.framework.model.workflow;

public final class SuccessMessageTask implements Task {
    private String message;

    public SuccessMessageTask(String message){
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }
}
