/*
 * Enumerates toolbar button layouts, each carrying a distinct integer rawValue from 0 to 5.
 */
package com.zoho.creator.ui.base.compose.common

// Define the toolbar modes
enum class CustomToolbarMode(val rawValue: Int) {
    NoButton(0),
    Back(1),
    DoneAndCancel(2),
    DoneAndBack(3),
    DoneAndBackAsClose(4),
    DoneAsTickAndBackAsClose(5);

    companion object
}
