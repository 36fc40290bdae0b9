package com.zoho.creator.ui.report.base.actions;

import com.zoho.creator.framework.model.components.form.ZCActionResult;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.model.components.report.ZCAction;

import java.util.List;

/**
 * The outcome of a record action (custom action, delete, duplicate, bulk edit) run by a report
 * view model, handed to its screen: the action, the ids of the records it ran on, the server's
 * result and, for bulk edit only, the form to open. Each report type adds what it reloads.
 */
public class ZCActionUIHolder {
    private final ZCAction action;
    private final List<?> recordIds;
    private final ZCActionResult actionResult;
    private ZCForm bulkEditForm;

    public ZCActionUIHolder(ZCAction action, List<?> recordIds, ZCActionResult actionResult) {
        this.action = action;
        this.recordIds = recordIds;
        this.actionResult = actionResult;
    }

    public ZCAction getAction() {
        return action;
    }

    public List<?> getRecordIds() {
        return recordIds;
    }

    public ZCActionResult getActionResult() {
        return actionResult;
    }

    public ZCForm getBulkEditForm() {
        return bulkEditForm;
    }

    public void setBulkEditForm(ZCForm bulkEditForm) {
        this.bulkEditForm = bulkEditForm;
    }
}
