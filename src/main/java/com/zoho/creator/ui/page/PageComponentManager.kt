/*
 * Loads and renders a ZML page and prints it or exports it to PDF. loadZmlPage fetches the page's
 * ZML and builds a themed renderer. It then parses the ZML into a RenderConfig and fills its
 * bindings with display data fetched for the keys it collects. Embedded component fragments report
 * their lifecycle through onFragmentStateChanged and are tracked in childFragments. printOrExport
 * runs only after a response exists and every tracked fragment is CREATED. It goes through a
 * single HTML snippet fragment or through the ZML renderer. scheduleDelayedRender retries the
 * export after a delay when a tracked fragment is destroyed or a component event arrives, and
 * isExporting lets only one run start.
 */
package com.zoho.creator.ui.page

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.widget.Toast
import com.zoho.creator.ui.base.FragmentState
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCComponentUIState
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil
import com.zoho.creator.zml.android.ZMLPageRenderer
import java.util.ArrayList
import unnamed.ApiException
import unnamed.ApiResponseParser
import unnamed.CreatorApiClient
import unnamed.ErrorMessages
import unnamed.InvalidInputException
import unnamed.RenderConfig
import unnamed.RenderSettings
import unnamed.TextStateHolder
import unnamed.ThemeWrapper
import com.zoho.creator.framework.model.components.ZCComponent as ViewComponent
import unnamed.findSingleNode

class PageComponentManager(
    activity: ZCBaseActivity,
    pageInfo: ViewComponent
) : PageComponentHost(activity, pageInfo, null), EmbeddableComponentStateListener {

    val activity2: ZCBaseActivity = activity
    val pageInfo2: ViewComponent = pageInfo
    var contentView: View? = null
    /**
     * scheduleDelayedRender does nothing while this is false.
     */
    var isReady = false
    var zmlResponse: RenderConfig? = null
    var zmlRenderer: ZMLPageRenderer? = null
    /**
     * This is the source the delayed retry passes to printOrExport; when it is null, the posted
     * task does nothing.
     */
    var exportSource: ThemeWrapper? = null
    var isExporting = false
    /**
     * The delayed retry passes this as isPrint, so true prints the page and false exports a PDF.
     */
    var isEnabled = true
    var progressDialog: ProgressDialog? = null

    /**
     * The list stays null until the first component fragment reports FRAGMENT_CREATED.
     */
    var childFragments: ArrayList<ZCFragment>? = null

    override fun getStateListener(): EmbeddableComponentStateListener {
        return this
    }

    fun scheduleDelayedRender() {
        // A null list stops the retry here, even though allFragmentsCreated treats null as all
        // created.
        if (isExporting || !isReady || childFragments == null || !allFragmentsCreated()) {
            return
        }
        val container = contentView
        if (container != null) {
            container.postDelayed({
                val source = exportSource
                if (source != null) {
                    printOrExport(container, source, progressDialog, isEnabled)
                }
            }, minOf(5000L, (childFragments?.size ?: 0) * 1000L))
        }
    }

    /**
     * Returns true for a null or empty list. The cast holds because onFragmentStateChanged adds
     * only ZCComponentBaseFragment instances.
     */
    fun allFragmentsCreated(): Boolean {
        val fragments = childFragments
        if (fragments != null) {
            for (i in 0 until fragments.size) {
                val fragment = fragments[i] as ZCComponentBaseFragment<*>
                if (fragment.uiState != ZCComponentUIState.CREATED) {
                    return false
                }
            }
        }
        return true
    }

    suspend fun loadZmlPage() {
        val zmlContent = ZOHOCreatorPageUtil.getZMLStringForPage(pageInfo2, false)

        val settings = RenderSettings()
        settings.themeColor = ZCBaseUtil.getThemeColor(activity2)
        val renderer = ZMLPageRenderer(activity2, settings)
        // Setting the page host lets actions from the rendered ZML call back into this manager.
        renderer.actionHandler.pageHost = this
        // The renderer is stored before zmlResponse, so a non-null zmlResponse means zmlRenderer
        // is also set, which printOrExport relies on.
        zmlRenderer = renderer

        val response = try {
            ApiResponseParser.parseZml(zmlContent, settings)
        } catch (ex: InvalidInputException) {
            // A parse failure becomes an ApiException that carries a user-facing message and the
            // parser's detail.
            throw ApiException(
                ErrorMessages.getStringResource("an_error_has_occured"),
                "\nUnable to parse ZML response\n ${ex.detail}",
                2
            )
        }
        zmlResponse = response

        val keysList = response.collectKeys()
        if (keysList.isEmpty()) {
            // With no keys, no display data is requested and the bindings keep their parsed
            // values.
            return
        }

        val dataBindings = ZOHOCreatorPageUtil.getDisplayDataForPage(pageInfo2, keysList) as String
        // The fetched display data is written into the response's bindings.
        ApiResponseParser.applyJsonValues(dataBindings, response.bindings)
    }

    fun printOrExport(view: View, source: ThemeWrapper, progressDialog: ProgressDialog?, isPrint: Boolean) {
        // Nothing happens before loadZmlPage has stored a response, or while a run is underway.
        if (isExporting || zmlResponse == null) {
            return
        }
        val fragments = childFragments
        // A null or empty fragment list lets the run go ahead, and a non-empty list needs every
        // fragment CREATED.
        if (fragments != null && fragments.isNotEmpty() && !allFragmentsCreated()) {
            return
        }
        // Set before the work starts and cleared only when the work fails, so later calls to print
        // or export return early.
        isExporting = true

        try {
            CreatorApiClient.sendEvent(10007)

            var htmlSnippetHolder: TextStateHolder? = null
            val response = zmlResponse
            if (response != null) {
                // A page whose single node holds text state is treated as one HTML snippet.
                val singleNode = findSingleNode(response)
                if (singleNode is TextStateHolder) {
                    htmlSnippetHolder = singleNode
                }
            }

            val hostActivity = activity2
            // The snippet path is taken only when the fragment tagged SINGLE_HTML_SNIPPET_FRAGMENT
            // is an HtmlPageFragment. Otherwise the renderer prints the layout.
            if (htmlSnippetHolder != null && hostActivity.supportFragmentManager.findFragmentByTag("SINGLE_HTML_SNIPPET_FRAGMENT") is HtmlPageFragment) {
                val htmlFragment = hostActivity.supportFragmentManager.findFragmentByTag("SINGLE_HTML_SNIPPET_FRAGMENT") as HtmlPageFragment
                htmlFragment.runPrintOrPdf(if (isPrint) "print" else "pdf", source)
            } else {
                val renderer = zmlRenderer!!
                val context = hostActivity.activityContext
                // The view tagged "ZML-Layout" inside the given view is what gets printed.
                val layoutWrapper = view.findViewWithTag<View>("ZML-Layout")
                val errorMessage = hostActivity.getString(
                    if (isPrint) R.string.permissions_errormessage_printnotsupported
                    else R.string.permissions_errormessage_pdfnotsupported
                )
                renderer.printPage(context, layoutWrapper, source, errorMessage, pageInfo2.displayName)
            }
            progressDialog?.dismiss()
        } catch (ignored: InvalidInputException) {
            progressDialog?.dismiss()
            isExporting = false
            Toast.makeText(activity2, ErrorMessages.getStringResource("an_error_has_occured"), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFragmentStateChanged(fragment: ZCFragment, newState: FragmentState) {
        if (fragment is ZCComponentBaseFragment<*>) {
            if (newState == FragmentState.FRAGMENT_CREATED) {
                if (childFragments == null) {
                    // The list is created lazily on the first CREATED event.
                    childFragments = arrayListOf<ZCFragment>()
                }
                val fragments = childFragments
                // The contains check keeps a fragment that reports CREATED twice from being
                // tracked twice.
                if (fragments != null && !fragments.contains(fragment)) {
                    fragments.add(fragment)
                }
            } else if (newState == FragmentState.FRAGMENT_DESTROYED) {
                val fragments = childFragments
                if (fragments != null && fragments.contains(fragment)) {
                    fragments.remove(fragment)
                    // Removing a destroyed fragment may leave every remaining one CREATED, so a
                    // retry is scheduled. Untracked fragments trigger nothing.
                    scheduleDelayedRender()
                }
            }
        }
    }

    override fun onComponentEvent(component: ViewComponent, context: Context) {
        // Every component event schedules a retry, and the guards in scheduleDelayedRender decide
        // whether it runs.
        scheduleDelayedRender()
    }
}
