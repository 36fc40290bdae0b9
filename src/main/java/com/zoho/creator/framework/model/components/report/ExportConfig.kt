package com.zoho.creator.framework.model.components.report

/**
 * How a report is exported: the file type and, for delimited files, the separator and encoding,
 * plus the export screen's choices (columns, file name, password, PDF page set-up).
 * filterType: 1 quick view fields, 2 detail view fields, 3 all fields, 4 custom selection.
 * scalingType: 1 actual size, 2 fit to content width, 3 custom (scalingValue percent, 1 to 100).
 * Margins are in inches (0 to 1); headers/footers map a slot ("left", "center", "right") to
 * (field or label, text), see ZCHeaderOrFooterConfig.
 */
class ExportConfig(val fileType: String, val delimiter: String? = null, val encoding: String? = null) {

    /** The export file type ("pdf", "csv", "xlsx", ...); starts as [fileType]. */
    var exportType: String = fileType

    var filterType: Int = 1
    var fileName: String = ""
    var selectedColumns: List<String>? = null
    /** Composite field link name to the subfield link names to export. */
    var compositeFieldSelectedSubfields: Map<String, List<String>>? = null
    /** Composite field link name to how its subfields are exported ("default", ...). */
    var compositeFieldSubFieldExportAsType: Map<String, String>? = null
    var pdfDisplayType: Int = 1

    var isPasswordProtected: Boolean = false
    var password: String = ""

    var paperSize: String = PAPER_SIZES[0]
    var orientation: String = "portrait"
    var scalingType: Int = 1
    var scalingValue: Int = 100
    var marginLeft: Double = 0.5
    var marginRight: Double = 0.5
    var marginTop: Double = 0.5
    var marginBottom: Double = 0.5
    var headers: MutableMap<String, ZCHeaderOrFooterConfig> = LinkedHashMap()
    var footers: MutableMap<String, ZCHeaderOrFooterConfig> = LinkedHashMap()

    companion object {
        // Nothing in the code lists the server's values: these are the plain standard file types
        // and paper sizes (first entry is the default).
        @JvmField val FILE_TYPES = listOf("pdf", "csv", "xlsx", "tsv", "json", "xml")
        @JvmField val PAPER_SIZES = listOf("a4", "letter", "legal", "a3", "a5")
        /** File types sent as a zip when a password is set (the plain standard text types). */
        @JvmField val PASSWORD_PROTECTED_ZIP_EXPORT_FILE_TYPE_LIST = listOf("csv", "tsv", "json", "xml")

        /** Whether the export request uses the v2 parameters (subfield choices, page set-up): the only API the framework calls. */
        @JvmStatic fun isLatestApi(): Boolean = true
    }
}
