/*
 * The four requested print margins; a null side falls back to 1 cm.
 */
package com.zoho.creator.ui.base.webview

internal class PageMargins(
    val marginTop: PageMarginLength?,
    val marginRight: PageMarginLength?,
    val marginBottom: PageMarginLength?,
    val marginLeft: PageMarginLength?
)
