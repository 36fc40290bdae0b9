/*
 * Lets a report fragment container hand its UI customisation to an implementer: only
 * getReportCustomProperties must be written, while every other hook has an empty default, so
 * implementers override only the title, offline and online icons, custom filter view, options menu
 * or view-creation steps they need.
 */
package com.zoho.creator.ui.report.base.interfaces

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.report.base.ReportCustomProperties

interface ReportFragmentContainerUIBuilderHelper {

    fun getReportCustomProperties(reportProperties: ReportProperties?): ReportCustomProperties

    /**
     * The default ignores the listener, so no custom filter events reach it unless this is
     * overridden.
     */
    fun setCustomFilterView(zcReport: ZCReport, onCustomFilterListener: OnCustomFilterListener) {
    }

    fun removeCustomFilterView(zcReport: ZCReport) {
    }

    fun configureTitleView(reportTitle: String) {
    }

    fun toggleOfflineAndOnlineMode(shouldShowOfflineIcon: Boolean, shouldShowOnlineIcon: Boolean) {
    }

    /**
     * Most arguments are nullable, so overrides must handle a missing application, component,
     * report, container view or helper.
     */
    fun onCreateOptionsMenu(
        menu: Menu,
        menuInflater: MenuInflater,
        zcApplication: ZCApplication?,
        zcComponent: ZCComponent?,
        zcReport: ZCReport?,
        fragmentContainerView: View?,
        fragmentHelper: ReportFragmentHelper?
    ) {
    }

    fun onFragmentViewCreated(fragmentView: View, rootVG: ViewGroup?) {

    }
}
