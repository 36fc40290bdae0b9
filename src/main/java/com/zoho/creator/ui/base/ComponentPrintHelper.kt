package com.zoho.creator.ui.base

import android.app.ProgressDialog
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
}
