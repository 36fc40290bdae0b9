package com.zoho.creator.ui.base.scanner

/**
 * Finds the scanner implementation by reflection, so this module needs no compile-time dependency
 * on it.
 */
object ScannerProviderUtil
{

    // Loads the scanner implementation on first use
    val scannerProvider: Lazy<ScannerProvider?> = lazy {
        // Throws ClassNotFoundException if that class is not packaged in the app.
        val providerClazz = Class.forName("com.zoho.creator.ui.scanner.ScannerProviderImpl")
        // The class must have a no-argument constructor.
        providerClazz.getDeclaredConstructor().newInstance() as ScannerProvider
    }
}
