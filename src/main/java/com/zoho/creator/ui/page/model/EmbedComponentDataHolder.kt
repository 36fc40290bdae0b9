package com.zoho.creator.ui.page.model

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener

/**
 * What a page hands to the placeholder of a component it embeds (SectionFetchFragment) while the
 * component's details are fetched: the component, the tag it was embedded with, and how the
 * fragment built for it is to be embedded.
 */
class EmbedComponentDataHolder(val component: ZCComponent, val htmlTag: ZCHtmlTag?) {

    private var stateListener: EmbeddableComponentStateListener? = null
    private var viewContainer: ZCComponentViewContainer? = null
    private var reportProperties: ReportProperties? = null

    fun getStateListener(): EmbeddableComponentStateListener? = stateListener

    fun setStateListener(stateListener: EmbeddableComponentStateListener?) {
        this.stateListener = stateListener
    }

    fun getViewContainer(): ZCComponentViewContainer? = viewContainer

    fun setViewContainer(viewContainer: ZCComponentViewContainer?) {
        this.viewContainer = viewContainer
    }

    /** Settings for an embedded report; null leaves the placeholder to pick the defaults. */
    fun getReportProperties(): ReportProperties? = reportProperties

    fun setReportProperties(reportProperties: ReportProperties?) {
        this.reportProperties = reportProperties
    }
}
