/*
 * Lists the two camera directions a scan can start with: back or front.
 */
package com.zoho.creator.ui.base.scanner

enum class ScannerLensFacing {
    BACK,
    FRONT
}
