/*
 * Shows a filter list inside the hosting activity: onCreate captures the host as a ZCBaseActivity,
 * and onCreateView relies on it to inflate the layout, retitle the activity toolbar and hand the
 * bundle's filter options to an ApplicationFilterAdapter with the saved selection preset.
 */
package com.zoho.creator.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView
import java.util.Objects
import androidx.fragment.app.Fragment

class ApplicationFilterFragment: Fragment() {
    lateinit var baseActivity: ZCBaseActivity

    fun onFragmentReady() {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host is another activity type; onCreateView reads this
        // field, so it must be set here, and the fragment lifecycle calls onCreate first.
        baseActivity = activity as ZCBaseActivity
        val elementDimen = baseActivity.resources.displayMetrics.density

    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = baseActivity.layoutInflater.inflate(R.layout.fragment_application_filter_layout, null)

        val toolbar = baseActivity.findViewById<Toolbar>(R.id.activityToolBar)
        // The title changes only when the activity layout contains this toolbar; otherwise nothing
        // happens.
        toolbar?.let {toolbar ->
            (toolbar.findViewById<ZCCustomTextView>(R.id.actionBarTitle)).text =baseActivity.getResources().getString(R.string.approval_message_filterby)
        }

        // Missing arguments fall back to option 1 and a filter list of [1], while the workspace
        // name and the name list stay null.
        val selectedOption = arguments?.getInt("Selected_Option", 1) ?: 1
        val selectedWorkspace: String? = arguments?.getString("Selected_Workspace_Name", null)
        val availiableFilters: ArrayList<Int> = arguments?.getIntegerArrayList("Available_Filters") ?: arrayListOf<Int>(1)
        val workspaceNameList: ArrayList<String>? = arguments?.getStringArrayList("WorkspaceNameList")

        val recyclerView = view.findViewById<CustomRecyclerView>(R.id.application_filter_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(baseActivity)

        val adapter = ApplicationFilterAdapter(Objects.requireNonNull(baseActivity),availiableFilters,workspaceNameList)
        adapter.selectedPosition = selectedOption
        adapter.selectedName = selectedWorkspace
        recyclerView.adapter = adapter
        return view
    }
    /**
     * A no-argument overload that supplies no view.
     */
    fun onCreateView(): View? {
        return null
    }
}
