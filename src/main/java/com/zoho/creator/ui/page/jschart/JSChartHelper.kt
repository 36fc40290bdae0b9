package com.zoho.creator.ui.page.jschart

import androidx.lifecycle.lifecycleScope
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.page.ChartFilterBottomSheet
import com.zoho.creator.ui.page.ZMLPageFragment
import com.zoho.creator.zml.android.model.PageChart
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves the charts of a page: the tasks the chart scripts post (a drill-down opens a URL) and the
 * chart's filter icon (the chart's filter options are loaded once, then the filter sheet is shown).
 */
class JSChartHelper(
    private val activity: ZCBaseActivity,
    private val pageFragment: ZMLPageFragment?
) {

    /**
     * A task is {"url": ..., "windowType": ...}; the URL opens in a new window unless the task
     * names another. A task without a URL, or not JSON, opens nothing.
     */
    fun handleJSChartTask(task: String) {
        try {
            val taskObject = JSONObject(task)
            var url = ""
            var windowType = WindowType.NEW_WINDOW
            if (taskObject.has("url")) {
                url = taskObject.getString("url") + "&zc_MobileViewZiaSearch=false"
            }
            if (taskObject.has("windowType")) {
                windowType = when (taskObject.getString("windowType")) {
                    "same-window", "same" -> WindowType.SAME_WINDOW
                    "popup" -> WindowType.POPUP_WINDOW
                    "parent", "parent-window" -> WindowType.PARENT_WINDOW
                    "iframe" -> WindowType.IFRAME
                    else -> WindowType.NEW_WINDOW
                }
            }
            if (url.isNotEmpty()) {
                // Chart scripts call in on the web view's JavaScript thread.
                activity.runOnUiThread {
                    OpenUrlUtil.openUrl(activity, pageFragment, url, windowType, "", null, 2701, null, false, false)
                }
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Loads the chart's filter options into the page's chart filters the first time, then shows
     * the filter sheet; the page hands the sheet the filters when it attaches.
     */
    fun handleChartFilter(pageChart: PageChart, pageComponent: ZCComponent) {
        val fragment = pageFragment ?: return
        if (!fragment.isAdded) {
            return
        }
        val chartFilters = fragment.viewModel.chartFilters
        fragment.lifecycleScope.launch {
            if (chartFilters[pageChart.elementId] == null) {
                val asyncProperties = AsyncProperties(fragment.viewModel)
                asyncProperties.loaderType = 999
                val options = executeAsync(activity, asyncProperties) {
                    ZOHOCreatorPageUtil.getChartFilterOptions(pageChart.elementId, pageComponent)
                } ?: return@launch
                chartFilters[pageChart.elementId] = options
            }
            if (fragment.isAdded && !fragment.childFragmentManager.isStateSaved) {
                ChartFilterBottomSheet().show(fragment.childFragmentManager, "ChartFilterBottomSheet")
            }
        }
    }
}
