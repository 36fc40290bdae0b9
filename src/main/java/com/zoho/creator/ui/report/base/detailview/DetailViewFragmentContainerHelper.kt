package com.zoho.creator.ui.report.base.detailview

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport

/**
 * What the record summary screen (DetailViewListFragment) asks of the container it is shown in:
 * an activity container builds the summary's options menu, an embedded one builds none and turns
 * comments off.
 */
interface DetailViewFragmentContainerHelper {

    fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
        zcApp: ZCApplication,
        zcComponent: ZCComponent,
        report: ZCReport?,
        record: ZCRecord?,
        fragmentView: View,
        detailViewFragmentHelper: DetailViewFragmentHelper
    )

    fun getDetailViewCustomProperties(): DetailViewCustomProperties

    /** Runs a menu action on the record shown. */
    interface DetailViewFragmentHelper {
        fun onClickForActionExecution(action: ZCAction, record: ZCRecord)
    }
}
