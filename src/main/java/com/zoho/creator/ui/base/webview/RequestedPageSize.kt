package com.zoho.creator.ui.base.webview

/**
 * The page size a page asks for when it prints: a named size ("a4", "letter", ...), an
 * orientation ("portrait" or "landscape"), or a width and height in CSS pixels. Any part may be
 * missing.
 */
class RequestedPageSize(
    val name: String?,
    val orientation: String?,
    val width: Double?,
    val height: Double?,
)
