/*
 * Defines the two scanner theme modes, CLASSIC and NEW.
 */
package com.zoho.creator.ui.scanner.view

internal enum class ScannerThemeMode {
    CLASSIC,
    NEW
}
