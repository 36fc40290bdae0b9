/*
 * Defines the single call that builds an Intent to start a scanner for a request.
 */
package com.zoho.creator.ui.base.scanner

import android.content.Context
import android.content.Intent

interface ScannerProvider
{
    fun getScannerIntent(context: Context, scannerRequest: ScannerRequest, isOnLoadCall: Boolean): Intent
}
