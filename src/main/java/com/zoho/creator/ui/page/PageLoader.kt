/*
 * run fetches the component's details through executeAsync, using the fragment's progress and
 * network-error layouts and its retry action. It copies those details onto pageInfo and picks an
 * embedded fragment by type. PAGE and ZML_PAGE get a page fragment, report-like types get a report
 * view fragment, and FORM gets a form fragment. A failed fetch or an unmatched type shows the
 * common error text. On success the new fragment takes the placeholder's place in its parent
 * fragment manager.
 */
package com.zoho.creator.ui.page

import android.view.View
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener
import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.framework.model.components.report.AddRecordProperties
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.model.components.ZCComponent as ViewComponent

/**
 * Fetches the component for [SectionFetchFragment] and replaces the fragment with the matching embedded one.
 */
class PageLoader(
    private val fragment: SectionFetchFragment,
    private val properties: AsyncProperties,
    private val pageInfo: ViewComponent?,
) {

    suspend fun run() {
        val hostActivity = fragment.hostActivity
        // The component's details are fetched again from its app by its link name.
        val fetchedComponent = hostActivity.executeAsync(properties, null) {
            // A null pageInfo, or a result that is not a ZCComponent, yields null and leads to the
            // error branch.
            pageInfo?.let { ZOHOCreator.getComponentDetails(it.zcApp, it.componentLinkName) as? ViewComponent }
        }

        if (fetchedComponent == null) {
            fragment.errorTextView.visibility = View.VISIBLE
            fragment.errorTextView.text =
                fragment.hostActivity.getString(R.string.commonerror_erroroccured)
            return
        } else {
            // The details are copied into the existing pageInfo, so the fragments below receive
            // that refreshed object rather than fetchedComponent.
            ZCBaseUtil.copyComponentProperties(fetchedComponent, pageInfo)
            // Without embed arguments, the method returns without showing anything.
            val args = fragment.pageArgs ?: return
            val args1 = args.htmlTag
            var pageFragment: Fragment? = null
            val type = pageInfo?.type
            if (type != null && (type == ComponentType.PAGE || type == ComponentType.ZML_PAGE)) {
                pageFragment = EmbedPageHelper.createComponentFragment(
                    pageInfo,
                    args1,
                    args.getStateListener()
                )
            } else {
                val pageInfo1 = pageInfo
                if (pageInfo1 != null) {
                    val type1 = pageInfo1.type
                    // Report-like types take this branch, for example KANBAN or PIVOT_TABLE. FORM
                    // falls through to the check below.
                    if (((type1 != null && type1 == ComponentType.REPORT) || type1 == ComponentType.SPREADSHEET) || (type1 == ComponentType.GRID || type1 == ComponentType.SUMMARY) || (type1 == ComponentType.RECORD_SUMMARY || (type1 != null && (type1 == ComponentType.PIVOT_CHART || type1 == ComponentType.PIVOT_TABLE || type1 == ComponentType.CALENDAR || type1 == ComponentType.TIMELINE || type1 == ComponentType.MAP || type1 == ComponentType.KANBAN)))
                    ) {
                        var cacheState = args.getReportProperties()
                        // Without settings from the page, the report opens with drafts of new
                        // records turned off.
                        if (cacheState == null) {
                            cacheState = ReportProperties()
                            val dataState = AddRecordProperties()
                            cacheState.addRecordProperties = dataState
                            dataState.isSaveDraftEnabled = false
                        }
                        pageFragment = EmbedPageHelper.createReportViewFragment(
                            pageInfo1,
                            args1,
                            cacheState,
                            args.getStateListener(),
                        )
                    }
                }
                // pageInfo is non-null here because fetchedComponent can be non-null only when
                // pageInfo was.
                if (pageFragment == null && pageInfo!!.type == ComponentType.FORM) {
                    pageFragment = EmbedPageHelper.createFormFragment(
                        pageInfo,
                        args1,
                        args.getStateListener(),
                    )
                }
            }

            if (pageFragment == null) {
                fragment.errorTextView.visibility = View.VISIBLE
                fragment.errorTextView.text =
                    fragment.hostActivity.getString(R.string.commonerror_erroroccured)
                return
            } else {
                // The replace happens only while the placeholder is attached and not being
                // removed; otherwise the built fragment is dropped. The host check also keeps
                // parentFragmentManager from throwing.
                if (fragment.host != null && !fragment.isRemoving) {
                    val fm = if (fragment.host != null) fragment.parentFragmentManager else null
                    if (fm != null) {
                        val transaction = fm.beginTransaction()
                        // Reusing the placeholder's container id and tag puts the embedded
                        // fragment in the same slot under the same tag.
                        transaction.replace(fragment.id, pageFragment, fragment.tag)
                        // The fetch is asynchronous and may finish after state is saved, which
                        // commitAllowingStateLoss tolerates.
                        transaction.commitAllowingStateLoss()
                    }
                }
            }
        }
    }
}
