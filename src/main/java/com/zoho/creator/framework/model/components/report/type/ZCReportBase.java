package com.zoho.creator.framework.model.components.report.type;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.framework.model.components.report.ZCConditionalFormatting;
import com.zoho.creator.framework.model.components.report.ZCCustomFilter;
import com.zoho.creator.framework.model.components.report.ZCDatablock;
import com.zoho.creator.framework.model.components.report.ZCFilter;
import com.zoho.creator.framework.model.components.report.ZCFilterValue;
import com.zoho.creator.framework.model.components.report.ZCRecordAction;
import com.zoho.creator.framework.model.components.report.ZCRecordActionType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;

/**
 * The state of a report as its meta describes it: columns, filters, sorting and grouping, the
 * actions allowed on records and the layout of the list and the detail view. [ZCReport] adds the
 * records and how they are loaded.
 */
public abstract class ZCReportBase extends ZCBaseReport {

    private final List<ZCColumn> columns = new ArrayList<>();
    private final ArrayList<ZCFilter> filters = new ArrayList<>();
    private final List<ZCCustomFilter> customFilters = new ArrayList<>();
    private final List<ZCConditionalFormatting> conditionalFormattings = new ArrayList<>();
    private final List<ZCAction> headerCustomActions = new ArrayList<>();
    private final List<ZCAction> recordCustomActions = new ArrayList<>();
    private List<ZCColumn> groupByColumns = new ArrayList<>();
    private List<ZCColumn> sortByColumns = new ArrayList<>();
    private List<ZCColumn> offlineGroupByColumns = new ArrayList<>();
    private List<ZCColumn> removedSearchColumnList;
    private List<ZCDatablock> quickViewDatablocksList = new ArrayList<>();
    private List<ZCDatablock> detailViewDatablocksList = new ArrayList<>();
    // The groups of an offline report, by position: 0 is the first group seen.
    private final LinkedHashMap<Integer, Map<String, String>> offlineGroupsMap = new LinkedHashMap<>();
    private List<String> groupedListLinkNames;
    private ZCCustomFilter selectedCustomFilter;
    private ZCColumn baseLookupField;
    private ZCColumn startDateField;
    private ZCColumn endDateField;
    private String eventTitleLinkName;
    private String baseFormLinkName = "";
    private String nextRecordSetCursor;
    private String customLayoutXML = "";
    private int reportType = 1;
    private int totalNoOfRecords = -1;
    private boolean isGrouped;
    private boolean isSummaryEnabled;
    private boolean isFiltersAdded;
    private boolean isAddAllowed = true;
    private boolean isEditAllowed = true;
    private boolean isDeleteAllowed = true;
    private boolean isDuplicateAllowed = true;
    private boolean isBulkEditAllowed = true;
    private boolean isPrintAllowed = true;
    private boolean isExportAllowed = true;
    private boolean isCommentsEnabled;
    private boolean isIntegrationForm;
    private boolean isCachedReport;
    private boolean isUserViewingOfflineView;
    private boolean isShowingOfflineView;
    private boolean isLayoutsTagFound;
    private boolean isPadding = true;
    private boolean pageNumberEnabled;
    private boolean hasLookupFilterField;
    // A record summary or print template laid out on the server (printed and exported as its PDF).
    private boolean isCustomRecordSummary;
    private boolean isPrintTemplate;
    // Opened from a notification about one record.
    private boolean notificationView;
    private String selectedNotificationRecId;

    // Record actions: on tap, long press, menus, and the same in the detail (summary) view.
    private ZCRecordAction headerMenuAction = new ZCRecordAction(ZCRecordActionType.DO_NOTHING);
    private ZCRecordAction navigationMenuAction = new ZCRecordAction(ZCRecordActionType.DO_NOTHING);
    private ZCRecordAction onTapRecordActionInSummary = new ZCRecordAction(ZCRecordActionType.DO_NOTHING);
    private ZCRecordAction onLongPressRecordActionInSummary = new ZCRecordAction(ZCRecordActionType.DO_NOTHING);
    private ZCRecordAction navigationTitleActionInSummary = new ZCRecordAction(ZCRecordActionType.DO_NOTHING);
    private ZCRecordAction navigationMenuActionInSummary = new ZCRecordAction(ZCRecordActionType.DO_NOTHING);
    private ZCRecordAction headerMenuActionInSummary = new ZCRecordAction(ZCRecordActionType.DO_NOTHING);
    private ZCRecordAction footerMenuActionInSummary = new ZCRecordAction(ZCRecordActionType.DO_NOTHING);

    public ZCReportBase(ZCApplication zcApp, ZCComponentType type, String componentName, String componentLinkName) {
        super(zcApp, type, componentName, componentLinkName, -1);
    }

    /** A copy of the report's columns. */
    public List<ZCColumn> getColumns() { return new ArrayList<>(columns); }

    /** The report's own column list: changes to it show in the report. */
    public List<ZCColumn> getColumnsWithSameReference() { return columns; }

    /** A new list of the report's columns, for a search or filter being set up on it. */
    public List<ZCColumn> getCopiedColumnsList() { return new ArrayList<>(columns); }

    /** A new list of the given columns (e.g. a composite field's sub-columns), for a search being set up on them. */
    public List<ZCColumn> getCopiedColumns(List<ZCColumn> columnsToCopy) { return new ArrayList<>(columnsToCopy); }

    // The report's own texts for its messages by message key; null when the report has none.
    private Map<String, String> customMesaagesMap;

    public Map<String, String> getCustomMesaagesMap() { return customMesaagesMap; }

    public void setCustomMesaagesMap(Map<String, String> customMesaagesMap) { this.customMesaagesMap = customMesaagesMap; }

    /** Adds a column; a report's columns know the report they belong to ({@link ZCColumn#getBaseView()}). */
    public void addColumn(ZCColumn column) {
        columns.add(column);
        if (this instanceof ZCReport) column.setBaseView((ZCReport) this);
    }

    public void addColumns(List<ZCColumn> newColumns) {
        for (ZCColumn column : newColumns) addColumn(column);
    }

    /** The column with this field link name; null when there is none. */
    public ZCColumn getColumn(String fieldName) {
        for (ZCColumn column : columns) {
            if (column.getFieldName().equals(fieldName)) return column;
        }
        return null;
    }

    public ArrayList<ZCFilter> getFilters() { return filters; }

    public void addFilters(List<ZCFilter> newFilters) {
        if (!isFiltersAdded) {
            filters.clear();
            if (newFilters != null) filters.addAll(newFilters);
            isFiltersAdded = true;
        }
    }

    public void setFiltersAddedBoolean(boolean added) { isFiltersAdded = added; }

    public List<ZCCustomFilter> getCustomFilters() { return customFilters; }

    public ZCCustomFilter getSelectedCustomFilter() { return selectedCustomFilter; }

    public void setSelectedCustomFilter(ZCCustomFilter filter) { selectedCustomFilter = filter; }

    public List<ZCConditionalFormatting> getConditionalFormattings() { return conditionalFormattings; }

    public List<ZCAction> getHeaderCustomActions() { return headerCustomActions; }

    public List<ZCAction> getRecordCustomActions() { return recordCustomActions; }

    /** The custom actions shown on each record (some only on records meeting their criteria). */
    public List<ZCAction> getCustomActions() { return recordCustomActions; }

    /**
     * The record custom action behind a header or bulk custom action (same custom action id): it
     * carries the criteria that decide which records the action may run on. Null when none.
     */
    public ZCAction getRelatedCustomActionForAction(ZCAction action) {
        if (action == null) return null;
        for (ZCAction customAction : recordCustomActions) {
            if (customAction.getCustomActionId() == action.getCustomActionId()) return customAction;
        }
        return null;
    }

    public List<ZCColumn> getGroupByColumns() { return groupByColumns; }

    public void setGroupByColumns(List<ZCColumn> columns) { groupByColumns = columns; }

    public List<ZCColumn> getSortByColumns() { return sortByColumns; }

    public void setSortByColumns(List<ZCColumn> columns) { sortByColumns = columns; }

    public List<ZCColumn> getOfflineGroupByColumns() { return offlineGroupByColumns; }

    public void setOfflineGroupByColumns(List<ZCColumn> columns) { offlineGroupByColumns = columns; }


    // The columns of the search being set up, each carrying the condition chosen for it; cleared
    // once the search is applied or cancelled.
    private List<ZCColumn> zcColumnsTemp = new ArrayList<>();

    public List<ZCColumn> getZcColumnsTemp() { return zcColumnsTemp; }

    public void setZcColumnsTemp(List<ZCColumn> columns) { zcColumnsTemp = columns; }

    // The filters being set up on the filter screen (copies from getCopiedFiltersList with the
    // user's choices); applied to the filters by value, then cleared.
    private List<ZCFilter> zcFiltersTemp = new ArrayList<>();

    public List<ZCFilter> getZcFiltersTemp() { return zcFiltersTemp; }

    public void setZcFiltersTemp(List<ZCFilter> filters) { zcFiltersTemp = filters; }

    /**
     * Copies of the report's filters for the filter screen to edit: the loaded values are new
     * objects carrying the current selection; the pending preselected values are the same objects,
     * so applying can remove them from the filter.
     */
    public List<ZCFilter> getCopiedFiltersList() {
        List<ZCFilter> copies = new ArrayList<>();
        for (ZCFilter filter : filters) {
            ZCFilter copy = new ZCFilter(filter.getFilterLinkName(), filter.getDisplayName(), filter.isMultiSelect());
            copy.setFilterId(filter.getFilterId());
            copy.setOptionsDigest(filter.getOptionsDigest());
            copy.setSaturated(filter.isSaturated());
            copy.setLookupField(filter.isLookupField());
            for (ZCFilterValue value : filter.getValues()) {
                ZCFilterValue valueCopy = new ZCFilterValue(value.getValue(), value.getDisplayValue());
                valueCopy.setSelected(value.isSelected());
                copy.getValues().add(valueCopy);
            }
            copy.getPreselectedValuesNotLoaded().addAll(filter.getPreselectedValuesNotLoaded());
            copies.add(copy);
        }
        return copies;
    }

    /** Whether the report is a grid report (report type 6 in the server numbering ZCComponentType reads). */
    public boolean isGridView() {
        return getType() == ZCComponentType.GRID || ZCComponentType.getComponentType(2, reportType) == ZCComponentType.GRID;
    }

    public List<ZCColumn> getRemovedSearchColumnList() { return removedSearchColumnList; }

    public void setRemovedSearchColumnList(List<ZCColumn> list) { removedSearchColumnList = list; }

    /** The columns the server dropped from the last search, once; later calls give null. */
    public List<ZCColumn> getAndResetRemovedSearchCriteriaList() {
        List<ZCColumn> list = removedSearchColumnList;
        removedSearchColumnList = null;
        return list;
    }

    public List<ZCDatablock> getQuickViewDatablocksList() { return quickViewDatablocksList; }

    public void setQuickViewDatablocksList(List<ZCDatablock> list) { quickViewDatablocksList = list; }

    public List<ZCDatablock> getDetailViewDatablocksList() { return detailViewDatablocksList; }

    public void setDetailViewDatablocksList(List<ZCDatablock> list) { detailViewDatablocksList = list; }

    public LinkedHashMap<Integer, Map<String, String>> getOfflineGroupsMap() { return offlineGroupsMap; }

    public void addToOfflineGroupsMap(Map<String, String> map) { offlineGroupsMap.put(offlineGroupsMap.size(), map); }

    private String baseFormDisplayName = "";

    public String getBaseFormDisplayName() { return baseFormDisplayName; }

    public void setBaseFormDisplayName(String name) { baseFormDisplayName = name; }

    // The titles the base form takes when it adds or edits a record from this report; null when
    // the report gives none (the form then uses its own name).
    private String baseFormAddRecordTitle;

    private String baseFormEditRecordTitle;

    public String getBaseFormAddRecordTitle() { return baseFormAddRecordTitle; }

    public void setBaseFormAddRecordTitle(String title) { baseFormAddRecordTitle = title; }

    public String getBaseFormEditRecordTitle() { return baseFormEditRecordTitle; }

    public void setBaseFormEditRecordTitle(String title) { baseFormEditRecordTitle = title; }

    /** Times of the report are shown in 24-hour form (as the form's). */
    private boolean is24HourFormat = true;

    public boolean is24HourFormat() { return is24HourFormat; }

    public void set24HourFormat(boolean is24HourFormat) { this.is24HourFormat = is24HourFormat; }

    // The link names of the image fields the quick view layout shows; null until worked out from
    // the layout the first time it is drawn.
    private List<String> imageFieldLinkNamesInQuickView;

    public List<String> getImageFieldLinkNamesInQuickView() { return imageFieldLinkNamesInQuickView; }

    public void setImageFieldLinkNamesInQuickView(List<String> linkNames) { imageFieldLinkNamesInQuickView = linkNames; }

    public List<String> getGroupedListLinkNames() { return groupedListLinkNames; }

    public void setGroupedListLinkNames(List<String> names) { groupedListLinkNames = names; }

    public ZCColumn getBaseLookupField() { return baseLookupField; }

    public void setBaseLookupField(ZCColumn field) { baseLookupField = field; }

    public ZCColumn getStartDateField() { return startDateField; }

    public void setStartDateField(ZCColumn field) { startDateField = field; }

    public ZCColumn getEndDateField() { return endDateField; }

    public void setEndDateField(ZCColumn field) { endDateField = field; }

    public String getEventTitleLinkName() { return eventTitleLinkName; }

    public void setEventTitleLinkName(String name) { eventTitleLinkName = name; }

    public String getBaseFormLinkName() { return baseFormLinkName; }

    public void setBaseFormLinkName(String name) { baseFormLinkName = name; }

    public String getNextRecordSetCursor() { return nextRecordSetCursor; }

    public void setNextRecordSetCursor(String cursor) { nextRecordSetCursor = cursor; }

    public String getCustomLayoutXML() { return customLayoutXML; }

    public void setCustomLayoutXML(String xml) { customLayoutXML = xml; }

    /** 1 list, 2 calendar, 3 timeline, 4 map, 5 kanban, 6 grid, 7 spreadsheet, 8 summary. */
    public int getReportType() { return reportType; }

    public void setReportType(int reportType) { this.reportType = reportType; }

    public int getTotalNoOfRecords() { return totalNoOfRecords; }

    public void setTotalNoOfRecords(int total) { totalNoOfRecords = total; }

    public boolean isGrouped() { return isGrouped; }

    public void setIsGrouped(boolean grouped) { isGrouped = grouped; }

    public void setIsGrouped(boolean grouped, boolean summaryEnabled, List<Object> groupFields) {
        isGrouped = grouped;
        isSummaryEnabled = summaryEnabled;
        List<String> names = new ArrayList<>();
        for (Object field : groupFields) names.add(String.valueOf(field));
        groupedListLinkNames = names;
    }

    public boolean isSummaryEnabled() { return isSummaryEnabled; }

    public boolean isAddAllowed() { return isAddAllowed; }

    public void setAddAllowed(boolean v) { isAddAllowed = v; }

    public boolean isEditAllowed() { return isEditAllowed; }

    public void setEditAllowed(boolean v) { isEditAllowed = v; }

    public boolean isDeleteAllowed() { return isDeleteAllowed; }

    public void setDeleteAllowed(boolean v) { isDeleteAllowed = v; }

    public boolean isDuplicateAllowed() { return isDuplicateAllowed; }

    public void setDuplicateAllowed(boolean v) { isDuplicateAllowed = v; }

    public boolean isBulkEditAllowed() { return isBulkEditAllowed; }

    public void setBulkEditAllowed(boolean v) { isBulkEditAllowed = v; }

    public boolean isPrintAllowed() { return isPrintAllowed; }

    public void setPrintAllowed(boolean v) { isPrintAllowed = v; }

    public boolean isExportAllowed() { return isExportAllowed; }

    public void setExportAllowed(boolean v) { isExportAllowed = v; }

    public boolean isCommentsEnabled() { return isCommentsEnabled; }

    public void setCommentsEnabled(boolean v) { isCommentsEnabled = v; }

    /** A report on an integration (external) form, whose server pages by cursor. */
    public boolean isIntegrationForm() { return isIntegrationForm; }

    public void setIntegrationForm(boolean v) { isIntegrationForm = v; }

    public boolean isCachedReport() { return isCachedReport; }

    public void setCachedReport(boolean v) { isCachedReport = v; }

    public boolean isUserViewingOfflineView() { return isUserViewingOfflineView; }

    public void setUserViewingOfflineView(boolean v) { isUserViewingOfflineView = v; }

    public boolean isShowingOfflineView() { return isShowingOfflineView; }

    public void setShowingOfflineView(boolean v) { isShowingOfflineView = v; }

    public boolean isLayoutsTagFound() { return isLayoutsTagFound; }

    public void setLayoutsTagFound(boolean v) { isLayoutsTagFound = v; }

    public boolean isPadding() { return isPadding; }

    public void setisPadding(boolean padding) { isPadding = padding; }

    public boolean getPageNumberEnabled() { return pageNumberEnabled; }

    public void setPageNumberEnabled(boolean v) { pageNumberEnabled = v; }

    public boolean getHasLookupFilterField() { return hasLookupFilterField; }

    public void setHasLookupFilterField(boolean v) { hasLookupFilterField = v; }

    public boolean isCustomRecordSummary() { return isCustomRecordSummary; }

    public void setCustomRecordSummary(boolean v) { isCustomRecordSummary = v; }

    public boolean isPrintTemplate() { return isPrintTemplate; }

    public void setPrintTemplate(boolean v) { isPrintTemplate = v; }

    public boolean getNotificationView() { return notificationView; }

    public void setNotificationView(boolean v) { notificationView = v; }

    public String getSelectedNotificationRecId() { return selectedNotificationRecId; }

    public void setSelectedNotificationRecId(String recordId) { selectedNotificationRecId = recordId; }

    public ZCRecordAction getHeaderMenuAction() { return headerMenuAction; }

    public void setHeaderMenuAction(ZCRecordAction a) { headerMenuAction = a; }

    public ZCRecordAction getNavigationMenuAction() { return navigationMenuAction; }

    public void setNavigationMenuAction(ZCRecordAction a) { navigationMenuAction = a; }

    /** The action on tapping a record in the list: the first quick view datablock's tap action; null when none. */
    public ZCRecordAction getQuickViewOnTapRecordAction() {
        return quickViewDatablocksList.isEmpty() ? null : quickViewDatablocksList.get(0).getDatablockActionsMap().get(1);
    }

    public ZCRecordAction getOnTapRecordActionInSummary() { return onTapRecordActionInSummary; }

    public void setOnTapRecordActionInSummary(ZCRecordAction a) { onTapRecordActionInSummary = a; }

    public ZCRecordAction getOnLongPressRecordActionInSummary() { return onLongPressRecordActionInSummary; }

    public void setOnLongPressRecordActionInSummary(ZCRecordAction a) { onLongPressRecordActionInSummary = a; }

    public ZCRecordAction getNavigationTitleActionInSummary() { return navigationTitleActionInSummary; }

    public void setNavigationTitleActionInSummary(ZCRecordAction a) { navigationTitleActionInSummary = a; }

    public ZCRecordAction getNavigationMenuActionInSummary() { return navigationMenuActionInSummary; }

    public void setNavigationMenuActionInSummary(ZCRecordAction a) { navigationMenuActionInSummary = a; }

    public ZCRecordAction getHeaderMenuActionInSummary() { return headerMenuActionInSummary; }

    public void setHeaderMenuActionInSummary(ZCRecordAction a) { headerMenuActionInSummary = a; }

    public ZCRecordAction getFooterMenuActionInSummary() { return footerMenuActionInSummary; }

    public void setFooterMenuActionInSummary(ZCRecordAction a) { footerMenuActionInSummary = a; }

    /** The XML the offline store keeps for an action on records, e.g. delete of ids 1 and 2. */
    public String getRecordIDXMLString(List<String> ids, String action) {
        StringBuilder builder = new StringBuilder("<ZohoCreator><")
                .append(action).append(" viewLinkName=\"").append(getComponentLinkName()).append("\"><criteria>");
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) builder.append(" || ");
            builder.append("ID == ").append(ids.get(i));
        }
        return builder.append("</criteria></").append(action).append("></ZohoCreator>").toString();
    }
}
