/*
 * Holds the record summary background as a hex string.
 */
package com.zoho.creator.ui.base.theme.ui

class RecordSummaryThemeConfig {
    var backgroundColor: String? = "#EBEBF1"
        get() {
            return field
        }

        set(value) {
            field = value
        }
}
