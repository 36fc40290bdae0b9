package com.zoho.creator.ui.page.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.model.components.page.ZCClientTask
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.zml.android.ZMLPageBuilder
import com.zoho.creator.zml.android.model.ZMLPage
import com.zoho.creator.zml.android.model.PageChart
import com.zoho.creator.zml.android.model.RelatedElement
import com.zoho.creator.zml.android.ZMLBuilderProperties
import com.zoho.creator.zml.android.parser.ZMLParser
import com.zoho.creator.zml.android.model.PageAction
import com.zoho.creator.framework.model.components.page.ZCCustomFunctionResponse
import com.zoho.creator.zml.android.util.ZMLException
import kotlinx.coroutines.launch

/**
 * View model of a ZML page screen: fetches the page's ZML, parses it with the view-based
 * ZMLPageBuilder (with the page's external data, when it references any) and keeps the parsed
 * page, which the fragment renders through the same builder.
 */
class ZMLPageViewModel(private val applicationInstance: Application) : PageBaseViewModel(applicationInstance) {

    /** Set once the page component has been read from the fragment's arguments or saved state. */
    var isInitialized = false

    /** True while the shown page came from the cache rather than a fresh fetch. */
    var isFromCache = false
        private set

    var isLoading = false
        private set

    val isRefreshing = MutableLiveData(false)

    /** The last parsed page; null until the first fetch succeeds. */
    val pageState = MutableLiveData<ZMLPage?>()

    fun currentPageData(): ZMLPage? = pageState.value

    /** The URLs the shown page's client tasks open (its openUrl tasks); null without a page or tasks. */
    val pendingOpenUrls: ZCClientTask?
        get() = JSONParserKt.parseZMLPageClientTasks(currentPageData()?.clientTaskString)

    /** Related elements whose updated ZML has been applied to their page (or failed to load). */
    val messageEvents = MutableLiveData<RelatedElementsRefresh?>()

    class RelatedElementsRefresh(val page: ZMLPage, val relatedElements: List<RelatedElement>, val isErrorOccurred: Boolean)

    /**
     * Fetches the updated ZML of the related elements, parses it into page in the background and
     * posts the elements to messageEvents for the fragment to redraw them.
     */
    fun refreshRelatedElements(
        asyncProperties: AsyncProperties,
        relatedElements: List<RelatedElement>,
        page: ZMLPage,
        properties: ZMLBuilderProperties
    ) {
        viewModelScope.launch {
            val updated = executeAsync(applicationInstance, asyncProperties) {
                val elementIds = relatedElements.map { it.id }.toTypedArray()
                val updatedZML = ZOHOCreatorPageUtil.getUpdatedZMLForElements(getZcComponent(), elementIds)
                ZMLParser.parseUpdatedZMLForElements(page, updatedZML, relatedElements, properties)
                true
            }
            messageEvents.value = RelatedElementsRefresh(page, relatedElements, updated == null)
        }
    }

    /**
     * The filters of each chart by the chart's element id; the chart's filter sheet fills and
     * updates them, and the page counts the selected values on the chart.
     */
    val chartFilters = HashMap<String, List<ZCFilter>>()

    /** Outcome of applying a chart's filters: whether it failed, and the chart. */
    val openUrlEvents = MutableLiveData<Pair<Boolean, PageChart>?>()

    /** The result of the last custom-function action of the page, for the fragment to show. */
    val actionEvents = MutableLiveData<ZCCustomFunctionResponse?>()

    /**
     * Runs the function behind a page button (action type 201) with the button's arguments and
     * posts the server's messages and URLs to actionEvents; a failed call posts nothing.
     */
    fun executeCustomFunction(action: PageAction, asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            val response = executeAsync(applicationInstance, asyncProperties) {
                ZOHOCreatorPageUtil.executePageFunction(getZcComponent(), action.elementID, action.functionArgs ?: "", "")
            }
            if (response is ZCCustomFunctionResponse) {
                actionEvents.value = response
            }
        }
    }

    /**
     * Fetches and parses the page on the IO dispatcher (loading, error and retry layouts come from
     * asyncProperties) and posts it to pageState; a failed fetch leaves the last page in place.
     */
    fun fetchZMLPage(asyncProperties: AsyncProperties, builder: ZMLPageBuilder) {
        isLoading = true
        viewModelScope.launch {
            val page = executeAsync(applicationInstance, asyncProperties) { loadZMLPage(builder) }
            isLoading = false
            isRefreshing.value = false
            if (page != null) {
                isFromCache = false
                pageState.value = page
            }
        }
    }

    @Throws(ZCException::class)
    private suspend fun loadZMLPage(builder: ZMLPageBuilder): ZMLPage {
        val component = getZcComponent()
        val zmlString = ZOHOCreatorPageUtil.getZMLStringForPage(component, false)
        val zmlPage = try {
            builder.getZMLPage(zmlString)
        } catch (zmlException: ZMLException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "\n" + "Unable to parse ZML response\n " + zmlException.exceptionMessage)
        }
        val externalDataElementIds = zmlPage.externalDataElementIds
        if (externalDataElementIds.isNotEmpty()) {
            val externalData = ZOHOCreatorPageUtil.getDisplayDataForPage(component, externalDataElementIds)
            builder.parseAndSetExternalData(zmlPage.externalDataElements, externalData as? String)
        }
        return zmlPage
    }
}
