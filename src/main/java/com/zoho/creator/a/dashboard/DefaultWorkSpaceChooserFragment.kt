/*
 * Lets the user choose a default workspace from a list and submit that choice. onCreate gets the
 * host activity and a DashboardOptionViewModel scoped to that activity. onViewCreated wires the
 * toolbar buttons and observes two streams: the workspace list, which drives the progress bar, the
 * list adapter or an error page, and the default-change event, which closes the activity with
 * RESULT_OK when it succeeds. Tapping a list item stores the workspace in the view model and
 * enables the done button. The done button then asks the view model to save the default, and that
 * result comes back through the second observer.
 */
package com.zoho.creator.a.dashboard

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.a.R
import com.zoho.creator.a.dashboard.adapters.WorkSpaceListAdapter
import com.zoho.creator.a.viewmodel.DashboardOptionViewModel
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus

class DefaultWorkSpaceChooserFragment : DashboardContainerFragment() {

    /**
     * Stays null when the activity has no toolbar, so setDoneLayoutEnabled does nothing in that
     * case.
     */
    private var doneLayoutInToolbar: RelativeLayout? = null
    private lateinit var mActivity: ZCBaseActivity
    internal lateinit var viewModel: DashboardOptionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as ZCBaseActivity
        // Scoped to the activity rather than the fragment, so the loaded list and the selection
        // survive view recreation. activity!! throws if the fragment is not attached.
        viewModel = ViewModelProviders.of(activity!!).get(DashboardOptionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_default_workspace_chooser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers, so the done button is found and disabled before any list
        // click can enable it.
        setListenerForToolbarButtons(mActivity.activityToolbar)
        val progressBarLayout = view.findViewById<RelativeLayout>(R.id.workspace_list_progressbar)
        val networkErrorLayout = view.findViewById<RelativeLayout>(R.id.workspace_list_network_error_layout)
        val recyclerView = view.findViewById<CustomRecyclerView>(R.id.workspace_list_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        viewModel.workSpaceList.observe(viewLifecycleOwner, { workSpaceInfoResource ->
            if (workSpaceInfoResource.status != ResourceStatus.LOADING) {
                progressBarLayout.visibility = View.GONE
            }
            when (workSpaceInfoResource.status) {
                ResourceStatus.LOADING -> {
                    progressBarLayout.visibility = View.VISIBLE
                }
                ResourceStatus.SUCCESS -> {
                    // The cast assumes a SUCCESS resource carries a WorkSpaceInfo and throws if
                    // its data is null.
                    val workSpaceInfo = workSpaceInfoResource.data as WorkSpaceInfo
                    val workSpaceList = workSpaceInfo.workSpaceList
                    val defaultWorkSpace = viewModel.getCurrentDefaultWorkSpace()
                    // A new adapter is built on each SUCCESS emission, and the current default is
                    // read again each time.
                    val adapter = WorkSpaceListAdapter(mActivity, workSpaceList, defaultWorkSpace)
                    adapter.setOnItemClickListener(object : WorkSpaceListAdapter.OnItemClickListener {
                        override fun onItemClick(workSpace: ZCWorkSpace) {
                            // Remember the chosen workspace and allow confirming it
                            viewModel.selectedWorkSpace = workSpace
                            setDoneLayoutEnabled(true)
                        }
                    })
                    recyclerView.adapter = adapter
                }
                ResourceStatus.ERROR -> {
                    // Assumes an ERROR resource always carries an exception, otherwise this
                    // throws.
                    val zcException = workSpaceInfoResource.error!!
                    // Exceptions of type 5 show the reload page in the general message area, and
                    // all other errors use the network error layout.
                    if (zcException.type == 5) {
                        ZCBaseUtil.showReloadPageForKotlinCoroutine(mActivity, this, view.findViewById(R.id.relativelayoutformessagedisplay), zcException, workSpaceInfoResource.asyncProperties)
                    } else {
                        ZCBaseUtil.showReloadPageForKotlinCoroutine(mActivity, this, networkErrorLayout, zcException, workSpaceInfoResource.asyncProperties)
                    }
                }
            }
        })
        viewModel.defaultWorkSpaceChangeLiveDataEvent.observe(viewLifecycleOwner, { defaultWorkSpaceChangeStatusResource ->
            if (defaultWorkSpaceChangeStatusResource.status == ResourceStatus.SUCCESS) {
                mActivity.setResult(Activity.RESULT_OK)
                mActivity.finish()
            } else if (defaultWorkSpaceChangeStatusResource.status == ResourceStatus.ERROR) {
                val zCException = defaultWorkSpaceChangeStatusResource.error!!
                ZCBaseUtilKt.doDefaultHandlingForError(mActivity, this, view, zCException, networkErrorLayout, defaultWorkSpaceChangeStatusResource.asyncProperties)
            }
        })

        // Fetches only when nothing has been loaded yet, so a recreated view reuses the list the
        // view model already holds.
        if (viewModel.workSpaceList.value == null) {
            viewModel.fetchWorkSpaceList()
        }
    }

    private fun setListenerForToolbarButtons(activityToolbar: Toolbar?) {
        if (activityToolbar != null) {
            // The cast throws if the toolbar lacks this view, so both action layouts must exist in
            // any toolbar passed here.
            val backButtonLayout = activityToolbar.findViewById<View>(R.id.backCancelActionLayout) as RelativeLayout
            backButtonLayout.setOnClickListener(View.OnClickListener { mActivity.onBackPressed() })
            doneLayoutInToolbar = activityToolbar.findViewById<View>(R.id.doneActionLayout) as RelativeLayout
            // The done button starts disabled until a workspace is picked in the list.
            setDoneLayoutEnabled(false)
            doneLayoutInToolbar?.setOnClickListener(View.OnClickListener {
                // Builds async properties tied to the view model and asks for an alert dialog if
                // an error occurs.
                val asyncProperties = asyncProperties(viewModel) {
                    loaderType = 999
                    showAlertDialogForErrorOccurredCase = true
                }
                // The outcome is not returned here. It arrives through
                // defaultWorkSpaceChangeLiveDataEvent, which onViewCreated observes.
                viewModel.setDefaultWorkSpace(asyncProperties)
            })
        }
    }

    override fun reloadComponent() {

    }

    /**
     * Enabled shows the button at full opacity and disabled dims it to 0.54 alpha. Both changes
     * are skipped when no toolbar was found.
     */
    internal fun setDoneLayoutEnabled(isEnable: Boolean) {
        if (doneLayoutInToolbar != null) {
            doneLayoutInToolbar!!.isEnabled = isEnable
            if (isEnable) {
                doneLayoutInToolbar!!.alpha = 1.0f
            } else {
                doneLayoutInToolbar!!.alpha = 0.54f
            }
        }
    }

    override fun getFragmentView(): View? {
        return null
    }
}
