package com.zoho.creator.framework.model.components.page;

/**
 * The parameters an embedded component's tag sets: which report actions are allowed (all are by
 * default), and display settings such as the loading message, header colours and button names.
 */
public class ZCHtmlTag {

    private boolean addRecordAllowed = true;
    private boolean autoFilterAllowed = true;
    private boolean bulkDeleteAllowed = true;
    private boolean bulkDuplicateAllowed = true;
    private boolean bulkEditAllowed = true;
    private boolean deleteRecordAllowed = true;
    private boolean duplicateRecordAllowed = true;
    private boolean editRecordAllowed = true;
    private boolean footerMenuAllowed = true;
    private boolean headerMenuAllowed = true;
    private boolean printAllowed = true;
    private boolean recordExportAllowed = true;
    private boolean searchAllowed = true;
    private boolean showRecordsCount = true;
    private boolean ziaSearchAllowed = true;
    private boolean customFilterAllowed = true;
    private boolean groupByAllowed = true;
    private boolean sortAllowed = true;
    private boolean focusEnabled = false;
    private boolean saveImage = false;
    private boolean hasTitle = true;
    private String description;
    private String fieldValueParams;
    // The header text colour as a colour int; -1 (Color.WHITE) when the tag sets none.
    private int headerTextColor = -1;
    private String loadingMessage;
    private String reportGroupHeaderTextcolor;
    private String type;
    private String nextUrl;
    private String nextUrlWindowType;
    private String resetBtnName;
    private String submitBtnName;
    private String successMessage;
    private String cameraPosition;
    private String geometryPosition;

    public ZCHtmlTag() {
    }

    /** A copy of another tag's parameters. */
    public ZCHtmlTag(ZCHtmlTag other) {
        this.addRecordAllowed = other.addRecordAllowed;
        this.autoFilterAllowed = other.autoFilterAllowed;
        this.bulkDeleteAllowed = other.bulkDeleteAllowed;
        this.bulkDuplicateAllowed = other.bulkDuplicateAllowed;
        this.bulkEditAllowed = other.bulkEditAllowed;
        this.deleteRecordAllowed = other.deleteRecordAllowed;
        this.duplicateRecordAllowed = other.duplicateRecordAllowed;
        this.editRecordAllowed = other.editRecordAllowed;
        this.footerMenuAllowed = other.footerMenuAllowed;
        this.headerMenuAllowed = other.headerMenuAllowed;
        this.printAllowed = other.printAllowed;
        this.recordExportAllowed = other.recordExportAllowed;
        this.searchAllowed = other.searchAllowed;
        this.showRecordsCount = other.showRecordsCount;
        this.ziaSearchAllowed = other.ziaSearchAllowed;
        this.customFilterAllowed = other.customFilterAllowed;
        this.groupByAllowed = other.groupByAllowed;
        this.sortAllowed = other.sortAllowed;
        this.focusEnabled = other.focusEnabled;
        this.saveImage = other.saveImage;
        this.hasTitle = other.hasTitle;
        this.description = other.description;
        this.fieldValueParams = other.fieldValueParams;
        this.headerTextColor = other.headerTextColor;
        this.loadingMessage = other.loadingMessage;
        this.reportGroupHeaderTextcolor = other.reportGroupHeaderTextcolor;
        this.type = other.type;
        this.nextUrl = other.nextUrl;
        this.nextUrlWindowType = other.nextUrlWindowType;
        this.resetBtnName = other.resetBtnName;
        this.submitBtnName = other.submitBtnName;
        this.successMessage = other.successMessage;
        this.cameraPosition = other.cameraPosition;
        this.geometryPosition = other.geometryPosition;
    }

    public boolean isAddRecordAllowed() { return addRecordAllowed; }

    public void setAddRecordAllowed(boolean value) { addRecordAllowed = value; }

    public boolean isAutoFilterAllowed() { return autoFilterAllowed; }

    public void setAutoFilterAllowed(boolean value) { autoFilterAllowed = value; }

    public boolean isBulkDeleteAllowed() { return bulkDeleteAllowed; }

    public void setBulkDeleteAllowed(boolean value) { bulkDeleteAllowed = value; }

    public boolean isBulkDuplicateAllowed() { return bulkDuplicateAllowed; }

    public void setBulkDuplicateAllowed(boolean value) { bulkDuplicateAllowed = value; }

    public boolean isBulkEditAllowed() { return bulkEditAllowed; }

    public void setBulkEditAllowed(boolean value) { bulkEditAllowed = value; }

    public boolean isDeleteRecordAllowed() { return deleteRecordAllowed; }

    public void setDeleteRecordAllowed(boolean value) { deleteRecordAllowed = value; }

    public boolean isDuplicateRecordAllowed() { return duplicateRecordAllowed; }

    public void setDuplicateRecordAllowed(boolean value) { duplicateRecordAllowed = value; }

    public boolean isEditRecordAllowed() { return editRecordAllowed; }

    public void setEditRecordAllowed(boolean value) { editRecordAllowed = value; }

    public boolean isFooterMenuAllowed() { return footerMenuAllowed; }

    public void setFooterMenuAllowed(boolean value) { footerMenuAllowed = value; }

    public boolean isHeaderMenuAllowed() { return headerMenuAllowed; }

    public void setHeaderMenuAllowed(boolean value) { headerMenuAllowed = value; }

    public boolean isPrintAllowed() { return printAllowed; }

    public void setPrintAllowed(boolean value) { printAllowed = value; }

    public boolean isRecordExportAllowed() { return recordExportAllowed; }

    public void setRecordExportAllowed(boolean value) { recordExportAllowed = value; }

    public boolean isSearchAllowed() { return searchAllowed; }

    public void setSearchAllowed(boolean value) { searchAllowed = value; }

    public boolean isShowRecordsCount() { return showRecordsCount; }

    public void setShowRecordsCount(boolean value) { showRecordsCount = value; }

    public boolean isZiaSearchAllowed() { return ziaSearchAllowed; }

    public void setZiaSearchAllowed(boolean value) { ziaSearchAllowed = value; }

    public boolean isCustomFilterAllowed() { return customFilterAllowed; }

    public void setCustomFilterAllowed(boolean value) { customFilterAllowed = value; }

    public boolean isGroupByAllowed() { return groupByAllowed; }

    public void setGroupByAllowed(boolean value) { groupByAllowed = value; }

    public boolean isSortAllowed() { return sortAllowed; }

    public void setSortAllowed(boolean value) { sortAllowed = value; }

    public boolean isFocusEnabled() { return focusEnabled; }

    public void setFocusEnabled(boolean value) { focusEnabled = value; }

    public boolean isSaveImage() { return saveImage; }

    public void setSaveImage(boolean value) { saveImage = value; }

    public boolean hasTitle() { return hasTitle; }

    public void setHasTitle(boolean value) { hasTitle = value; }

    public String getDescription() { return description; }

    public void setDescription(String value) { description = value; }

    public String getFieldValueParams() { return fieldValueParams; }

    public void setFieldValueParams(String value) { fieldValueParams = value; }

    public int getHeaderTextColor() { return headerTextColor; }

    public void setHeaderTextColor(int value) { headerTextColor = value; }

    public String getLoadingMessage() { return loadingMessage; }

    public void setLoadingMessage(String value) { loadingMessage = value; }

    public String getReportGroupHeaderTextcolor() { return reportGroupHeaderTextcolor; }

    public void setReportGroupHeaderTextcolor(String value) { reportGroupHeaderTextcolor = value; }

    public String getType() { return type; }

    public void setType(String value) { type = value; }

    public String getNextUrl() { return nextUrl; }

    public void setNextUrl(String value) { nextUrl = value; }

    public String getNextUrlWindowType() { return nextUrlWindowType; }

    public void setNextUrlWindowType(String value) { nextUrlWindowType = value; }

    public String getResetBtnName() { return resetBtnName; }

    public void setResetBtnName(String value) { resetBtnName = value; }

    public String getSubmitBtnName() { return submitBtnName; }

    public void setSubmitBtnName(String value) { submitBtnName = value; }

    public String getSuccessMessage() { return successMessage; }

    public void setSuccessMessage(String value) { successMessage = value; }

    public String getCameraPosition() { return cameraPosition; }

    public void setCameraPosition(String value) { cameraPosition = value; }

    public String getGeometryPosition() { return geometryPosition; }

    public void setGeometryPosition(String value) { geometryPosition = value; }

    /** The record action of an embedded form; cleared for a form placed in a named frame. */
    private String recordAction;

    public String getRecordAction() { return recordAction; }

    public void setRecordAction(String value) { recordAction = value; }

    /** Whether an embedded page shows its pull-to-refresh layout; off in a named frame. */
    private boolean showRefreshLayout = true;

    public boolean getShowRefreshLayout() { return showRefreshLayout; }

    public void setShowRefreshLayout(boolean value) { showRefreshLayout = value; }
}
