/*
 * One print margin, either in CSS pixels or, when isPercent is set, as a percent of the page size.
 */
package com.zoho.creator.ui.base.webview

internal class PageMarginLength(val value: Double, val isPercent: Boolean)
