package com.zoho.creator.ui.page.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.zml.android.ZMLPageBuilder
import com.zoho.creator.zml.android.model.ZMLPage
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
