package com.zoho.creator.framework.model.components.report

/** How a report is exported: the file type and, for delimited files, the separator and encoding. */
class ExportConfig(val fileType: String, val delimiter: String? = null, val encoding: String? = null)
