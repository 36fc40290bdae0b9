package com.zoho.creator.framework.model.components.form;

import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.framework.model.components.report.RecordActionResult;
import com.zoho.creator.framework.model.workflow.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The outcome of a form action (submit, button, custom action): whether it failed and why, the
 * record it made, the per-record results with their workflow tasks, the field errors of a
 * stateless form, and the URLs and info messages to show.
 */
public class ZCActionResult {

    private String status = "";
    private boolean isError;
    private String mainErrorMessage = "";
    private String actionsSuccessMessage = "";
    private String message = "";
    private long successRecordID = -1L;
    private String recordId;
    private ZCChoice successLookUpChoiceValue;
    private String paymentURL;
    private String paymentErrorMessage;
    private String openUrlValue;
    private String openUrlValueForCustomAction;
    private ZCOpenUrl.WindowType openUrlWindowType;
    private String openUrlIframeName;
    private HashMap<Object, Object> statelessFormErrorResponseHashMap = new HashMap<>();
    private List<RecordActionResult> recordActionResults = new ArrayList<>();
    private List<Task> connectionsTaskActions = new ArrayList<>();
    private final List<ZCOpenUrl> openUrlList = new ArrayList<>();
    private final List<String> addInfoValueList = new ArrayList<>();

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public boolean isError() { return isError; }

    public void setError(boolean error) { isError = error; }

    public String getMainErrorMessage() { return mainErrorMessage; }

    public void setMainErrorMessage(String mainErrorMessage) { this.mainErrorMessage = mainErrorMessage; }

    public String getActionsSuccessMessage() { return actionsSuccessMessage; }

    public void setActionsSuccessMessage(String message) { actionsSuccessMessage = message; }

    public String getSuccessMessage() { return actionsSuccessMessage; }

    public void setSuccessMessage(String message) { actionsSuccessMessage = message; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public long getSuccessRecordID() { return successRecordID; }

    public void setSuccessRecordID(long successRecordID) { this.successRecordID = successRecordID; }

    public String getRecordId() { return recordId; }

    public void setRecordId(String recordId) { this.recordId = recordId; }

    public ZCChoice getSuccessLookUpChoiceValue() { return successLookUpChoiceValue; }

    public void setSuccessLookUpChoiceValue(ZCChoice choice) { successLookUpChoiceValue = choice; }

    public String getPaymentURL() { return paymentURL; }

    public void setPaymentURL(String paymentURL) { this.paymentURL = paymentURL; }

    public String getPaymentErrorMessage() { return paymentErrorMessage; }

    public void setPaymentErrorMessage(String message) { paymentErrorMessage = message; }

    public String getOpenUrlValue() { return openUrlValue; }

    public void setOpenUrlValue(String openUrlValue) { this.openUrlValue = openUrlValue; }

    public String getOpenUrlValueForCustomAction() { return openUrlValueForCustomAction; }

    public void setOpenUrlValueForCustomAction(String value) { openUrlValueForCustomAction = value; }

    public ZCOpenUrl.WindowType getOpenUrlWindowType() { return openUrlWindowType; }

    public void setOpenUrlWindowType(ZCOpenUrl.WindowType type) { openUrlWindowType = type; }

    public String getOpenUrlIframeName() { return openUrlIframeName; }

    public void setOpenUrlIframeName(String name) { openUrlIframeName = name; }

    /** For a stateless form: each field's error message, by field link name. */
    public HashMap<Object, Object> getStatelessFormErrorResponseHashMap() { return statelessFormErrorResponseHashMap; }

    public void setStatelessFormErrorResponseHashMap(HashMap<Object, Object> map) {
        statelessFormErrorResponseHashMap = new HashMap<>(map);
    }

    public List<RecordActionResult> getRecordActionResults() { return recordActionResults; }

    public void setRecordActionResults(List<RecordActionResult> results) { recordActionResults = results; }

    public List<Task> getConnectionsTaskActions() { return connectionsTaskActions; }

    public void setConnectionsTaskActions(List<Task> tasks) { connectionsTaskActions = tasks; }

    public List<ZCOpenUrl> getOpenUrlList() { return openUrlList; }

    public void addOpenUrlList(List<? extends ZCOpenUrl> urls) {
        if (urls != null) openUrlList.addAll(urls);
    }

    public List<String> getAddInfoValueList() { return addInfoValueList; }

    public void addInfoValue(String value) { addInfoValueList.add(value); }

    public void addInfoValueList(List<String> values) { if (values != null) addInfoValueList.addAll(values); }
}
