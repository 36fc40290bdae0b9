package com.zoho.creator.framework.model.components.report;

import com.zoho.creator.framework.model.workflow.Task;

import java.util.ArrayList;
import java.util.List;

/** The outcome of an action on one record: success or error, its message and the workflow tasks it returned. */
public class RecordActionResult {

    private String recordId;
    private boolean isError;
    private String status = "";
    private String message = "";
    private String mainErrorMessage = "";
    private String successMessage = "";
    private List<Task> taskActions = new ArrayList<>();
    private List<Task> connectionsTaskActions = new ArrayList<>();

    public String getRecordId() { return recordId; }

    public void setRecordId(String recordId) { this.recordId = recordId; }

    public boolean isError() { return isError; }

    public void setError(boolean error) { isError = error; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getMainErrorMessage() { return mainErrorMessage; }

    public void setMainErrorMessage(String mainErrorMessage) { this.mainErrorMessage = mainErrorMessage; }

    public String getSuccessMessage() { return successMessage; }

    public void setSuccessMessage(String successMessage) { this.successMessage = successMessage; }

    public List<Task> getTaskActions() { return taskActions; }

    public void setTaskActions(List<Task> taskActions) { this.taskActions = taskActions; }

    public List<Task> getConnectionsTaskActions() { return connectionsTaskActions; }

    public void setConnectionsTaskActions(List<Task> tasks) { connectionsTaskActions = tasks; }
}
