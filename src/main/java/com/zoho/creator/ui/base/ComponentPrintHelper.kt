package com.zoho.creator.ui.base

import android.app.ProgressDialog
import android.print.PrintAttributes
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.components.ZCComponent

/**
 * Prints a component or saves it as a PDF for a print/PDF action: each module (page, report)
 * returns its own from its module helper. loadComponentForPrintPDFAction fetches what the
 * component needs in the background, then doPrintPDFAction prints or exports it.
 */
abstract class ComponentPrintHelper(@JvmField val activity: ZCBaseActivity, @JvmField val fragment: Fragment?) {

    abstract suspend fun loadComponentForPrintPDFAction(component: ZCComponent)

    abstract fun doPrintPDFAction(zcComponent: ZCComponent, actionParams: PrintPDFActionParams, dialog: ProgressDialog?)

    /**
     * The page size a print/PDF action names (A3, A4, A5, Letter, Legal, Tabloid; A4 for any other
     * or none), turned for its orientation ("landscape", else portrait).
     */
    fun getMediaSize(pdfSize: String?, orientation: String?): PrintAttributes.MediaSize {
        val mediaSize = when (pdfSize?.lowercase()) {
            "a3" -> PrintAttributes.MediaSize.ISO_A3
            "a5" -> PrintAttributes.MediaSize.ISO_A5
            "letter" -> PrintAttributes.MediaSize.NA_LETTER
            "legal" -> PrintAttributes.MediaSize.NA_LEGAL
            "tabloid" -> PrintAttributes.MediaSize.NA_TABLOID
            else -> PrintAttributes.MediaSize.ISO_A4
        }
        return if ("landscape".equals(orientation, ignoreCase = true)) mediaSize.asLandscape() else mediaSize.asPortrait()
    }
}
