package com.zoho.creator.ui.report.base.actions;

import com.zoho.creator.framework.model.components.form.ZCActionResult;
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel;
import com.zoho.creator.ui.report.base.model.ReportUIActionType;
import com.zoho.creator.ui.report.base.model.UIActionInfo;

/**
 * The outcome of a report UI action (a blueprint transition...) run by a view model: the action,
 * its info, the server's result (null for actions without a server call) and any records reloaded
 * after it.
 */
public class ReportUIActionHolder {
    private final ReportUIActionType action;
    private final UIActionInfo actionInfo;
    private final ZCActionResult actionResult;
    private ReportDataParsedModel refreshedRecords;

    public ReportUIActionHolder(ReportUIActionType action, UIActionInfo actionInfo, ZCActionResult actionResult) {
        this.action = action;
        this.actionInfo = actionInfo;
        this.actionResult = actionResult;
    }

    public ReportUIActionType getAction() {
        return action;
    }

    public UIActionInfo getActionInfo() {
        return actionInfo;
    }

    public ZCActionResult getActionResult() {
        return actionResult;
    }

    public ReportDataParsedModel getRefreshedRecords() {
        return refreshedRecords;
    }

    public void setRefreshedRecords(ReportDataParsedModel refreshedRecords) {
        this.refreshedRecords = refreshedRecords;
    }
}
