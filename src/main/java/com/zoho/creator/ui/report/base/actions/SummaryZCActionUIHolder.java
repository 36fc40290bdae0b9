package com.zoho.creator.ui.report.base.actions;

import com.zoho.creator.framework.model.components.form.ZCActionResult;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel;

import java.util.List;

/**
 * A record action's outcome for the record summary: the records reloaded after the action, so the pager shows them with the result.
 */
public class SummaryZCActionUIHolder extends ZCActionUIHolder {
    private ReportDataParsedModel refreshedRecords;

    public SummaryZCActionUIHolder(ZCAction action, List<?> recordIds, ZCActionResult actionResult) {
        super(action, recordIds, actionResult);
    }

    public ReportDataParsedModel getRefreshedRecords() {
        return refreshedRecords;
    }

    public void setRefreshedRecords(ReportDataParsedModel refreshedRecords) {
        this.refreshedRecords = refreshedRecords;
    }
}
