package com.zoho.creator.ui.base.interfaces.report;

import androidx.fragment.app.Fragment;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.type.ZCReport;

/**
 * Contract between a report screen (list, calendar, map, kanban, pivot, summary) and the
 * adapters, swipe menus, detail views and inline-page helpers that act on it. getFragment exposes
 * the hosting fragment; getZCView may be called before the report is loaded and then returns null.
 */
public interface ZCViewInterface {

    ZCReport getZCView();

    ZCComponent getZCComponent();

    Fragment getFragment();

    boolean isInlineViewFlow();

    boolean isTableViewFragment();

    boolean isListReportFragment();

    boolean isFooterLayoutExists();

    void loadMap();

    /**
     * Called when a record's selection changes while a bulk action is in progress: true when
     * one more record was selected, false when one was cleared.
     */
    void updateRecordCountForBulkAction(boolean isIncrease);

    /** Called just before a report action leaves this screen (for example to a list activity). */
    void onPreExecuteReportActions();

    void toggleShowingOfflineAndOnlineView(ZCReport zcReport, ZCAction action);

    /**
     * Sets the screen's task state and starts its background task; params carries the record
     * (and custom action / blueprint transition) the state acts on, or is null.
     */
    void setStateAndStartAsyncTask(int state, ViewInterfaceMethodParam params);

    /** The record a report action runs on, handed to setStateAndStartAsyncTask. */
    class ViewInterfaceMethodParam {
        public int recordPosition = -1;
        public String recordId = "-1";
        public long customActionId = -1;
        public String customActionLinkName = "";
        public String transitionId = "-1";
        public String blueprintId = "-1";
    }
}
