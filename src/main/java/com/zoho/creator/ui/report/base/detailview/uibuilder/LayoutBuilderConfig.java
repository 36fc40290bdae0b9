package com.zoho.creator.ui.report.base.detailview.uibuilder;

/**
 * How the record summary builders lay out a record's datablocks. The defaults suit the on-screen
 * summary; printing turns on building every datablock view, native subforms and full column data,
 * and runs the datablocks' loading one after another.
 */
public class LayoutBuilderConfig {
    private boolean runAsyncTaskSerially = false;
    private boolean constructAllViewForDatablock = false;
    private boolean nativeUIBuildForSubform = false;
    private boolean showFullDataForColumns = false;
    private boolean dynamicParentLayout = false;
    private boolean customRecordSummaryFlow = false;

    public boolean getRunAsyncTaskSerially() {
        return runAsyncTaskSerially;
    }

    public void setRunAsyncTaskSerially(boolean runAsyncTaskSerially) {
        this.runAsyncTaskSerially = runAsyncTaskSerially;
    }

    /** When false, a related datablock shows its first records and a "view more" row. */
    public boolean getConstructAllViewForDatablock() {
        return constructAllViewForDatablock;
    }

    public void setConstructAllViewForDatablock(boolean constructAllViewForDatablock) {
        this.constructAllViewForDatablock = constructAllViewForDatablock;
    }

    public boolean isNativeUIBuildForSubform() {
        return nativeUIBuildForSubform;
    }

    public void setNativeUIBuildForSubform(boolean nativeUIBuildForSubform) {
        this.nativeUIBuildForSubform = nativeUIBuildForSubform;
    }

    public boolean getShowFullDataForColumns() {
        return showFullDataForColumns;
    }

    public void setShowFullDataForColumns(boolean showFullDataForColumns) {
        this.showFullDataForColumns = showFullDataForColumns;
    }

    public boolean getDynamicParentLayout() {
        return dynamicParentLayout;
    }

    public void setDynamicParentLayout(boolean dynamicParentLayout) {
        this.dynamicParentLayout = dynamicParentLayout;
    }

    /** True when the report shows a custom (PDF) record summary instead of its datablocks. */
    public boolean isCustomRecordSummaryFlow() {
        return customRecordSummaryFlow;
    }

    public void setCustomRecordSummaryFlow(boolean customRecordSummaryFlow) {
        this.customRecordSummaryFlow = customRecordSummaryFlow;
    }
}
