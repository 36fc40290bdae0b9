/*
 * Shows the saved search filter history for one report as sections grouped by day, inside a parent
 * that supplies either the new-theme search view model or a presenter. onCreate decides the theme
 * and, under the new theme, fetches the shared view model. onViewCreated loads the history, builds
 * the date headers and the sections map and hands both to SearchHistorySectionAdapter, or shows an
 * empty-state text when the list is empty. Section labels come from getDateLabel, and a chooser
 * result is passed back through the presenter.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.NewThemeSearchViewModel
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ReportUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SearchHistoryFragment2 : BaseFragment(), HistoryView {

    lateinit var mActivity: FragmentActivity
    lateinit var searchCriteria: FieldFormatter
    /**
     * Stays null until setPresenter runs; until then showHistoryToolbar and the result forwarding
     * do nothing.
     */
    private var presenter: FileChooserHost? = null
    private lateinit var searchViewModel: NewThemeSearchViewModel
    private var hasNewTheme = false
    /**
     * Section keys in the order they are first created; the adapter gets this same list, and it is
     * cleared before each rebuild.
     */
    private val dateHeaders = ArrayList<String>()

    override fun setPresenter(presenter: FileChooserHost) {
        this.presenter = presenter
    }

    override fun onDetachPresenter() {
        TODO("Not yet implemented")
    }

    override val bottomBar: View
        get() = TODO("Not yet implemented")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()
        searchCriteria = getFieldFormatter()
        Settings.System.getFloat(mActivity.contentResolver, "font_scale", 1f)
        hasNewTheme = findThemeDetails(requireContext()) != null
        if (hasNewTheme) {
            // Scoped to the grandparent fragment, so it is shared with that owner; it stays
            // uninitialised without the new theme, so each use sits behind a hasNewTheme check.
            searchViewModel = ViewModelProvider(requireParentFragment().requireParentFragment())[NewThemeSearchViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_search_filter_history_new, container, false)
    }

    override fun onResume() {
        super.onResume()
        ZCBaseUtil.updateConfiguration(mActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's own toolbar is always hidden; the header comes from the view model observer
        // under the new theme, otherwise from the presenter.
        view.findViewById<View>(R.id.toolBar).visibility = View.GONE
        if (hasNewTheme) {
            searchViewModel.operatorState.observe(viewLifecycleOwner, LiveDataObserver(this, 16))
        } else {
            showHistoryToolbar()
        }
        val appName = searchCriteria.appName
        val appOwner = searchCriteria.appLink
        val reportLinkName = searchCriteria.displayName
        var historyList = CreatorApiClient.appStore.getSearchFilterHistory(appName, appOwner, reportLinkName)
        val noHistoryText = requireView().findViewById<ZCCustomTextView>(R.id.textview_to_display_no_history_available)
        val recyclerView = requireView().findViewById<CustomRecyclerView>(R.id.list_view_downloadsCriteria)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.setClipToPadding(false)
        recyclerView.setPadding(0, 0, 0, ZCBaseUtil.dpToPxInt(mActivity, 15))
        val themeDetails = findThemeDetails(requireContext())
        if (themeDetails != null) {
            recyclerView.setBackgroundColor((themeDetails.holder.dataHolder as ColorPalette2).backgroundColor)
        }
        // Each matching entry starts a scan from its own position to the end, and only the first
        // entry for a date label creates its section. Later entries for that label build a map
        // that is then dropped. Example under the new theme: entries today x, today y, last week x
        // give Today with x and y, and an empty Earlier section, because x was already taken.
        if (historyList.size > 0) {
            dateHeaders.clear()
            val sections = HashMap<String, HashMap<Int, Any?>>()
            val seenCriteria = ArrayList<String>()
            var i = 0
            while (i < historyList.size) {
                val item = historyList[i] as HashMap<*, *>
                // Only the outer entry is checked against the app, owner and report; entries
                // reached by the inner scan are not checked.
                if (item["APP_LINK_NAME"] != appName || item["APP_OWNER"] != appOwner || item["COMP_LINK_NAME"] != reportLinkName) {
                    i++
                    continue
                }
                val items = HashMap<Int, Any?>()
                var childIndex = 0
                // The stored timestamp is reduced to dd-MMM-yyyy so it can be compared with the
                // strings getDateLabel builds.
                val itemTimeZone = ReportUtils.reformatDate("dd MMM yyyy HH:mm:ss", "dd-MMM-yyyy", item["TIME_ZONE"] as String?)
                val dateKey = getDateLabel(itemTimeZone)
                var innerIndex = i
                while (true) {
                    if (innerIndex >= historyList.size) {
                        // The section is stored only when the scan reaches the end, and only if no
                        // earlier entry created it.
                        if (!sections.containsKey(dateKey)) {
                            dateHeaders.add(dateKey)
                            sections[dateKey] = items
                        }
                        i++
                        break
                    }
                    val innerItem = historyList[innerIndex] as HashMap<*, *>
                    val insideCriteria = innerItem["SEARCH_CRITERIA"] as String?
                    if (insideCriteria != null && insideCriteria.isNotEmpty()) {
                        val timeZoneValue = innerItem["TIME_ZONE"] as String?
                        val defaultTimeZoneValue = ReportUtils.reformatDate("dd MMM yyyy HH:mm:ss", "dd-MMM-yyyy", timeZoneValue)
                        val defaultDateKey = getDateLabel(defaultTimeZoneValue)
                        // seenCriteria spans all sections, so each criteria string appears once in
                        // the whole list, under the first section that takes it.
                        if (dateKey == defaultDateKey && !sections.containsKey(dateKey) && !seenCriteria.contains(insideCriteria)) {
                            items[childIndex++] = innerItem
                            seenCriteria.add(insideCriteria)
                        }
                    }
                    innerIndex++
                }
            }
            requireView().setBackgroundColor(mActivity.getColor(R.color.search_history_bg_color))
            recyclerView.visibility = View.VISIBLE
            noHistoryText.visibility = View.GONE
            val fieldFormatter = searchCriteria
            val mResult = SearchHistorySectionAdapter(mActivity, fieldFormatter, dateHeaders, sections)
            recyclerView.adapter = mResult
            mResult.callback = ActionHost(this)
        } else {
            requireView().setBackgroundColor(Color.WHITE)
            recyclerView.visibility = View.GONE
            noHistoryText.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the localised Today or Yesterday label for those two dates. Under the new theme,
     * every other date gets the one shared Earlier label; otherwise the date string itself is
     * returned.
     */
    private fun getDateLabel(date: String): String {
        val todayDate = SimpleDateFormat("dd-MMM-yyyy").format(Date()).toString()
        if (date == todayDate) {
            return mActivity.getString(R.string.search_history_key_today)
        }
        val dateFormat = SimpleDateFormat("dd-MMM-yyyy")
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        val yesterdayDate = dateFormat.format(calendar.time).toString()
        return when {
            date == yesterdayDate -> mActivity.getString(R.string.search_history_key_yesterday)
            hasNewTheme -> mActivity.getString(R.string.search_history_key_earlier)
            else -> date
        }
    }

    override fun getOptionsMenu(): AnimatorTargetHolder? = null

    override fun showHistoryToolbar() {
        presenter?.run {
            onMessage(getString(R.string.ui_label_history))
            onRequestCode(2)
            onProgress(1, 8)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so only a successful result for this request code is forwarded
        // to the presenter.
        if (requestCode == 998 && resultCode == -1) {
            presenter?.launchChooser(this, data, resultCode)
        }
    }
}
