/*
 * Lists which codes a scan accepts: bar codes, QR codes or all formats.
 */
package com.zoho.creator.ui.base.scanner

enum class ScannerScanMode {
    BAR_CODE,
    QR_CODE,
    ALL_FORMATS
}
