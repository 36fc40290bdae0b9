/*
 * Lists three scan modes; both settings types default to ALL_FORMAT_MODE.
 */
package com.zoho.creator.ui.scanner.model

enum class ScanMode {
    BAR_CODE_MODE,
    QR_CODE_MODE,
    ALL_FORMAT_MODE;
}
