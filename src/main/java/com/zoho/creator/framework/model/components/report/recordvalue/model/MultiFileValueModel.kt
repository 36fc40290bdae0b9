package com.zoho.creator.framework.model.components.report.recordvalue.model

/** The files one entry of a report record's multi-file field holds. */
class MultiFileValueModel(val fileValueList: List<FileValue>)
