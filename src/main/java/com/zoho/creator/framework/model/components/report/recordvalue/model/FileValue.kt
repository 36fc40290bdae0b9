package com.zoho.creator.framework.model.components.report.recordvalue.model

/**
 * One file of a report record's file field: its server path, its name, an optional preview URL and the id of the
 * record it belongs to (for files of a related/subform record).
 */
data class FileValue(val filePath: String, val fileName: String, val previewUrl: String? = null, val relatedRecordID: String? = null)
