package com.zoho.creator.ui.scanner

import com.zoho.creator.ui.scanner.model.ScannerConfig

/**
 * Launches a scanner for the supplied [ScannerConfig].
 */
interface ScannerLauncher {

    /**
     * Opens the scanner using the supplied [config].
     */
    fun launch(config: ScannerConfig)
}
