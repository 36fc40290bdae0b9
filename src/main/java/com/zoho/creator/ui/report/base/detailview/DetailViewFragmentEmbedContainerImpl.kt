/*
 * Configures a detail view shown embedded in another page. It adds no entries to the options menu.
 * It returns custom properties with record comments turned off.
 */
package com.zoho.creator.ui.report.base.detailview

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport

class DetailViewFragmentEmbedContainerImpl(private val context: Context) : DetailViewFragmentContainerHelper {
    /**
     * Empty body: the embedded detail view adds no menu items, whatever record or report is
     * passed.
     */
    override fun onCreateOptionsMenu(
        menu: Menu,
        menuInflater: MenuInflater,
        zcApplication: ZCApplication,
        zcComponent: ZCComponent,
        mainReport: ZCReport?,
        record: ZCRecord?,
        fragmentView: View,
        detailViewFragmentHelper: DetailViewFragmentContainerHelper.DetailViewFragmentHelper
    ) {

    }

    override fun getDetailViewCustomProperties(): DetailViewCustomProperties {
        val detailViewCustomProperties = DetailViewCustomProperties()
        // A fresh object is built on each call. DetailViewFragment hands properties given to
        // setDetailsViewCustomProperties on to its DetailViewBuilder.
        detailViewCustomProperties.recordCommentsEnabled = false
        return detailViewCustomProperties
    }
}
