/*
 * Shows the saved search history of one report as a list grouped by day, inside a container
 * managed by a ReportActionFragmentContainerHelper. onCreate captures the activity and report.
 * onViewCreated configures the container, then builds the list from the record database. Tapping
 * an entry opens a detail screen, either as a stacked fragment or as a separate activity. A
 * RESULT_OK that comes back under request code 998 is passed up to the parent through the
 * container helper.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.android.ReportSubScreenContainerFragment

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class SearchHistoryFragment : ReportSubScreenContainerFragment(), ReportActionFragmentContainerHelper.ActionFragmentListener {
    companion object {

    }

    /**
     * Returns null, so the positive button yields no result holder from this screen.
     */
    override fun onPositiveButtonClicked(): ReportActionFragmentContainerHelper.ResultHolder? {
        return null
    }

    /**
     * Stays null until setFragmentContainerHelper is called; every use goes through a safe call,
     * so title and button setup are skipped without it.
     */
    private var fragmentContainerHelper: ReportActionFragmentContainerHelper? = null
    /**
     * Both lateinit fields are assigned in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: Activity
    private lateinit var zcReport: ZCReport
    /**
     * Ordered day labels; this same list instance is handed to the adapter, so it is cleared and
     * refilled in place on each rebuild.
     */
    private var viewDispNameLst = ArrayList<String>()
    private var activityFontScale: Float = 1.0f

    fun getFragmentContainerHelper(): ReportActionFragmentContainerHelper? {
        return fragmentContainerHelper
    }

    override fun setFragmentContainerHelper(fragmentContainerHelper: ReportActionFragmentContainerHelper?) {
        this.fragmentContainerHelper = fragmentContainerHelper
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()
        // Throws if no report is available, since the list is looked up by the report's app and
        // component link names.
        zcReport = getZCReport()!!
        activityFontScale = Settings.System.getFloat(mActivity.contentResolver, Settings.System.FONT_SCALE, 1f)
    }
    override fun getFragmentView(): View? {
        TODO("Not yet implemented")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.activity_search_filter_history_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.toolBar).visibility = View.GONE
        // Runs before the list is built and does nothing if the container helper has not been set
        // yet.
        updateContainerConfiguration()
        setAdapterForDownloads()
    }

    private fun setAdapterForDownloads() {
        val appLinkName = zcReport.zcApp.getAppLinkName() ?: ""
        val appOwner = zcReport.zcApp.getAppOwner() ?: ""
        val compLinkName = zcReport.componentLinkName
        val zcRecordsDBHelper = ZOHOCreator.getRecordDBHelper()
        // A null result is treated like an empty history; entries are then read by Int positions 0
        // until size.
        val filterHistoryList = zcRecordsDBHelper!!.getSearchFilterHistoryInTable(appLinkName, appOwner, compLinkName) ?: HashMap()
        val container = view!!
        val noHistoryText = container.findViewById<View>(R.id.textview_to_display_no_history_available) as ZCCustomTextView
        val downloadsList = view!!.findViewById<View>(R.id.list_view_downloadsCriteria) as CustomRecyclerView
        val layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        downloadsList.setLayoutManager(layoutManager)

        downloadsList.setClipToPadding(false)
        downloadsList.setPadding(0, 0, 0, ZCBaseUtil.dp2px(15, mActivity))
        // A non-empty table whose entries all belong to another report still takes this branch and
        // shows an empty list.
        if (filterHistoryList.size > 0) {
            var searchCritMap = HashMap<String, HashMap<Int, HashMap<String, String>>>()
            var searchCritLst = ArrayList<String>()
            viewDispNameLst.clear()
            val filterHistorySize = filterHistoryList.size
            for (i in 0 until filterHistorySize) {
                val historyEntry = filterHistoryList[i]!!
                // A null link name or owner was replaced by an empty string above, so such an
                // entry only matches rows whose stored value equals that empty string.
                if (historyEntry["APP_LINK_NAME"] == appLinkName && historyEntry["APP_OWNER"] == appOwner && historyEntry["COMP_LINK_NAME"] == compLinkName) {
                    var historyMap = HashMap<Int, HashMap<String, String>>()
                    var histCount = 0
                    // The entry's TIME_ZONE value goes through ZCViewUtil with the two patterns;
                    // the result must not be null, and getDayOrDate turns it into the day label.
                    var timeStamp = ZCViewUtil.getDateFormatModifiedDateTime("dd MMM yyyy HH:mm:ss", "dd-MMM-yyyy", historyEntry["TIME_ZONE"] as String?)
                    var dispName = getDayOrDate(timeStamp!!)
                    // Collect the distinct search criteria recorded on the same day as this entry
                    for (j in i until filterHistorySize) {
                        var searchFilterHist = filterHistoryList[j]!!
                        var searchCriteria = searchFilterHist["SEARCH_CRITERIA"] as String?
                        if (searchCriteria != null && searchCriteria.length != 0) {
                            var timeStamp2 = ZCViewUtil.getDateFormatModifiedDateTime("dd MMM yyyy HH:mm:ss", "dd-MMM-yyyy", searchFilterHist["TIME_ZONE"] as String?)
                            var dispName2 = getDayOrDate(timeStamp2!!)
                            // A day is only filled the first time it is met, and searchCritLst
                            // spans all days, so each criterion is listed once, under the first
                            // day that reaches it. Example: rows 0 Today "a", 1 Today "b" and 2
                            // Today "a" give Today {0: row 0, 1: row 1}, and the passes for rows 1
                            // and 2 add nothing.
                            if (dispName == dispName2 && (!searchCritMap.containsKey(dispName)) && (!searchCritLst.contains(searchCriteria))) {
                                historyMap[histCount] = searchFilterHist
                                searchCritLst.add(searchCriteria)
                                histCount++
                            }
                        }
                    }
                    // Days keep the order of their first matching row, and that is the order
                    // passed to the adapter.
                    if (!searchCritMap.containsKey(dispName)) {
                        viewDispNameLst.add(dispName)
                        searchCritMap[dispName] = historyMap
                    }
                }
            }
            container.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.search_history_bg_color))
            downloadsList.setVisibility(View.VISIBLE)
            noHistoryText.visibility = View.GONE
            val adapter =
                SearchFilterHistoryAdapter(mActivity, zcReport, viewDispNameLst, searchCritMap)
            downloadsList.setAdapter(adapter)
            adapter.setOnItemClickListener(object : SearchFilterHistoryAdapter.OnItemClickListener {
                override fun onItemClick(selectedHistory: HashMap<String, String>) {
                    openSearchHistoryDetailScreen(selectedHistory)
                }
            })
        } else {
            // Empty history shows a plain white background and the no-history message instead of
            // the list.
            container.setBackgroundColor(Color.WHITE)
            downloadsList.setVisibility(View.GONE)
            noHistoryText.visibility = View.VISIBLE
        }
    }


    /**
     * Both sides are dd-MMM-yyyy strings, so only an exact text match produces Today or Yesterday;
     * anything else is returned unchanged as the date.
     */
    private fun getDayOrDate(timeStamp: String): String {
        return if (timeStamp == getTodayDate()) {
            "Today"
        } else if (timeStamp == getYesterdayDate()) {
            "Yesterday"
        } else timeStamp
    }

    private fun getTodayDate(): String {
        // Uses the device's default locale and time zone, so the labels depend on both.
        return SimpleDateFormat("dd-MMM-yyyy").format(Date()).toString()
    }

    private fun getYesterdayDate(): String {
        val dateFormat: DateFormat = SimpleDateFormat("dd-MMM-yyyy")
        val cal: Calendar = Calendar.getInstance()
        // Calendar rolls over month and year boundaries, so on the first of a month this yields
        // the last day of the previous month.
        cal.add(Calendar.DATE, -1)
        return dateFormat.format(cal.time).toString()
    }


    override fun onResume() {
        super.onResume()
        // When the app's configuration has drifted from the system one, the system configuration
        // is reapplied through onConfigurationChanged.
        if (ZCBaseUtil.isAppConfigurationDifferentFromSystem(mActivity)) {
            onConfigurationChanged(Resources.getSystem().configuration)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 998 is the request code used by both paths in openSearchHistoryDetailScreen; other codes
        // and non-OK results are not forwarded.
        if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
            fragmentContainerHelper?.sendResultToParent(this, resultCode, data)
        }
    }

    override fun updateContainerConfiguration() {
        // Called from onViewCreated, so the title and button state are set again each time the
        // view is recreated.
        fragmentContainerHelper?.apply {
            setTitle(getString(R.string.ui_label_history))
            setNegativeButtonAction(
                2,
                true
            )
            setVisibility(1, View.GONE)
        }
    }

    private fun openSearchHistoryDetailScreen(searchFilterHistory: HashMap<String, String>) {
        val infoBundle = Bundle()
        // The whole history row map is passed under selectedHistory; HashMap is Serializable, so
        // it can go into the bundle.
        infoBundle.putSerializable("selectedHistory", searchFilterHistory)
        addZCCompSessionId(infoBundle)
        // Grid reports stack the detail fragment into this fragment's own container and push it on
        // the back stack; other reports open ReportActionContainerActivity, whose result returns
        // through onActivityResult.
        if (zcReport.isGridView()) {
            val fragment = SearchHistoryDetailFragment()
            // Registers this fragment as the target under 998, the code that onActivityResult
            // accepts.
            fragment.setTargetFragment(this, 998)
            fragment.setArguments(infoBundle)
            parentFragmentManager.beginTransaction().add(
                this.id,
                fragment,
                "search_history_detail"
            )
                .addToBackStack("search_history_detail")
                .commit()
        } else {
            val activityLaunchIntent = Intent(mActivity, ReportActionContainerActivity::class.java)
            activityLaunchIntent.putExtra(
                "REPORT_ACTION_SCREEN",
                "SEARCH_HISTORY_DETAIL"
            )
            activityLaunchIntent.putExtras(infoBundle)
            startActivityForResult(
                activityLaunchIntent,
                998
            )
        }
    }

    override fun reloadComponent() {
        TODO("Not yet implemented")
    }

}
