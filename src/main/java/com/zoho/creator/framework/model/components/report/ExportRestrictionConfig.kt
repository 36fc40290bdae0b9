package com.zoho.creator.framework.model.components.report

/** Export of the file [types] ("pdf", "csv", ...) is refused for reports holding more than [maxLimit] records. */
class ExportRestrictionConfig(val types: List<String>, val maxLimit: Int)
