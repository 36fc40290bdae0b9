package com.zoho.creator.framework.model.components.report.recordvalue.model

/** One file of a report record's file field: its server path, its name and an optional preview URL. */
data class FileValue(val filePath: String, val fileName: String, val previewUrl: String? = null)
