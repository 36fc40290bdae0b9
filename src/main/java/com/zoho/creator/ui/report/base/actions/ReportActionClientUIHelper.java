package com.zoho.creator.ui.report.base.actions;

import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.report.base.model.ReportUIAction;
import com.zoho.creator.ui.report.base.model.UIActionInfo;

import java.util.List;

/**
 * What ReportActionHandler needs from the screen it runs actions for (list, map, record summary):
 * whether actions may run now, running an action in the screen's view model, starting bulk
 * selection, and where the record detail screen opens.
 */
public interface ReportActionClientUIHelper {

    default boolean canExecuteAction() {
        return true;
    }

    void executeReportActionAsync(ZCAction action);

    void executeReportActionAsync(ZCAction action, List<ZCRecord> records);

    /**
     * Screens without report UI actions of their own ignore them.
     */
    default void executeReportUIActionAsync(ReportUIAction action, UIActionInfo actionInfo) {
    }

    void showOptionForBulkSelection(ZCAction action);

    /**
     * The position the record detail screen opens at: the record's place among the report's
     * records.
     */
    default int getCurrentRecordPositionInDetailView(ZCReport report, ZCRecord record) {
        return report.getRecords().indexOf(record);
    }

    /**
     * The class the record detail screen uses to page through the records; list reports' by
     * default.
     */
    default String getListViewModelHelperClass() {
        return "com.zoho.creator.ui.report.base.ListViewModelHelperImplForListReport";
    }
}
