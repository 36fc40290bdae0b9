package com.zoho.creator.ui.report.base.detailview.uibuilder

/**
 * How the record summary builders lay out a record's datablocks. The defaults suit the on-screen
 * summary; printing turns on building every datablock view, native subforms and full column data,
 * and runs the datablocks' loading one after another.
 */
class LayoutBuilderConfig {
    var runAsyncTaskSerially: Boolean = false

    /** When false, a related datablock shows its first records and a "view more" row. */
    var constructAllViewForDatablock: Boolean = false

    var isNativeUIBuildForSubform: Boolean = false

    var showFullDataForColumns: Boolean = false

    var dynamicParentLayout: Boolean = false

    /** True when the report shows a custom (PDF) record summary instead of its datablocks. */
    var isCustomRecordSummaryFlow: Boolean = false
}
