/*
 * Shows the trailing placeholder page of the record pager: a progress bar while more records load,
 * or a reload button with a network error message when offline. Tapping reload checks connectivity
 * again. When online, it hides the error views, shows the progress bar and asks
 * RecordSummaryViewModel to load more records, tagging the request with action ID 1. When the
 * fragment is created through the no-argument constructor, viewModel stays unset and only the bare
 * inflated layout is returned.
 */
package com.zoho.creator.ui.report.base.detailview

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.viewmodels.RecordSummaryViewModel

class EmptyFragment(): Fragment() {

    private lateinit var imageViewReloadForNetworkBtn: View
    private lateinit var networkErrorMessageTextView: ZCCustomTextView
    private lateinit var progressBarView: ProgressBar

    private lateinit var viewModel: RecordSummaryViewModel

    /**
     * The pager builds the page through this constructor; the no-argument one leaves viewModel
     * uninitialised.
     */
    constructor(viewModel: RecordSummaryViewModel) : this() {
        this.viewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val emptyView = inflater.inflate(R.layout.progressar_for_pager, container, false)

        // Without a view model nothing is wired and the lateinit views stay unset, so
        // showReloadPage must not be called on such an instance.
        if (!this::viewModel.isInitialized) {
            return emptyView
        }

        val retryLinLayout = emptyView.findViewById<LinearLayout>(R.id.retryLinLayout)

        val shape = GradientDrawable()
        // A 2dp radius converted to pixels, for example 4px at density 2.0.
        shape.cornerRadius = 2 * resources.displayMetrics.density
        shape.setColor(ZCBaseUtil.getThemeColor(requireActivity()))
        retryLinLayout.background = shape

        imageViewReloadForNetworkBtn = emptyView.findViewById(R.id.imageViewReloadForNetwork)
        networkErrorMessageTextView = emptyView.findViewById(R.id.networkerrormessage)
        progressBarView = emptyView.findViewById(R.id.progressBarLBE)

        imageViewReloadForNetworkBtn.setOnClickListener {
            val webnetResult = ZCBaseUtil.isNetworkAvailable(context)
            if (webnetResult) {
                imageViewReloadForNetworkBtn.visibility = View.GONE
                networkErrorMessageTextView.visibility = View.GONE
                progressBarView.visibility = View.VISIBLE
                // Connectivity is read again for the call rather than reusing webnetResult;
                // actionID 1 is the value onCreateView later checks on recordsUpdated.
                viewModel.loadMoreRecords(ZCBaseUtil.isNetworkAvailable(context), asyncProperties(viewModel) {
                    showLoading = false
                    actionID = 1
                })
            } else {
                // Still offline: the reload state is shown again and the progress bar is hidden.
                imageViewReloadForNetworkBtn.visibility = View.VISIBLE
                networkErrorMessageTextView.visibility = View.VISIBLE
                progressBarView.visibility = View.GONE
            }
        }

        emptyView.tag = "emptyview"

        // The latest recordsUpdated value, when present, decides whether the page opens in the
        // reload state.
        val emptyViewRecordUpdated = viewModel.recordsUpdated.value

        val isNetworkAvailable = ZCBaseUtil.isNetworkAvailable(context)

        // The reload page is shown only when offline and an update exists; otherwise the layout
        // keeps its default look. For example, if the device is offline and the last update has
        // actionID 1, the progress bar stays.
        if (!isNetworkAvailable && emptyViewRecordUpdated != null) {
            val resource = emptyViewRecordUpdated.peekContent() as Resource<*>
            // Action ID 1 marks a load-more request already in progress
            if (resource.asyncProperties.actionID != 1) {
                showReloadPage()
            }
        }
        return emptyView
    }
    /**
     * Touches the lateinit views, so it needs onCreateView to have run with a view model set.
     */
    fun showReloadPage() {
        imageViewReloadForNetworkBtn.visibility = View.VISIBLE
        networkErrorMessageTextView.visibility = View.VISIBLE
        progressBarView.visibility = View.GONE
    }
}
