package com.zoho.creator.ui.report.base.model

/**
 * The UI actions every report type shares; ReportActionHandler.executeAction runs them with the
 * matching UIActionInfo.
 */
enum class ReportUIAction : ReportUIActionType {
    BLUEPRINT_TRANSITION,
    VIEW_AGGREGATE_SUMMARY,
    LOAD_IMAGE,
    LOAD_URL,
    OPEN_SUBFORM_SUMMARY,
    OPEN_AR_FIELD_VIEWER,
    OPEN_FILE_PREVIEW,
    OPEN_SUMMARY_PREVIEW,
    OPEN_GRID_VIEW_FILE_PREVIEW
}
