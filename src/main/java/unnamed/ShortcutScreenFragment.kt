/*
 * Fragment that lets the user map one shortcut slot, named by the SHORTCUT_ACTION_KEY argument, to
 * a manually selected component or a recently accessed one. The slot's stored type and component
 * ID come from two SharedPreferences files, which refreshActionViews reads to show the matching
 * secondary text, or to finish the activity for an unknown type. Tapping the first or second row
 * launches AppShortcutsComponentSelectActivity with request code 1000. A RESULT_OK answer is
 * passed on to the host activity and triggers another refresh. Only the first two rows are shown.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zoho.creator.app.R
import com.zoho.creator.a.appshortcuts.AppShortcutsComponentSelectActivity
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView

class ShortcutScreenFragment : FinishOnBackFragment() {
    /**
     * Host activity, cast in onCreate and used for SharedPreferences and the select Intent, so it
     * is set before onViewCreated calls refreshActionViews.
     */
    private lateinit var mActivity: ZCBaseActivity
    /**
     * Bound in onViewCreated; refreshActionViews, including the call from onActivityResult, writes
     * to these views and needs them set.
     */
    private lateinit var firstActionSecondaryTextView: ZCCustomTextView
    private lateinit var secondActionSecondaryTextView: ZCCustomTextView
    private lateinit var thirdActionSecondaryTextView: ZCCustomTextView
    /**
     * Slot key from the fragment arguments; an unrecognised key gives an empty default type, which
     * makes refreshActionViews finish the activity.
     */
    private var shortcutKey: String? = null
    override val contentView: View
        get() {
            throw NotImplementedError("An operation is not implemented: Not yet implemented")
        }

    override fun onRefresh() {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    private fun refreshActionViews() {
        // Mode 0 is Context.MODE_PRIVATE; both files are keyed by the slot key.
        val mapTypeSharedPreferences = mActivity.getSharedPreferences("ShortcutsActionUserMappedPreferences", 0)
        val idSharedPreferences = mActivity.getSharedPreferences("ShortcutsIDMappingPreferences", 0)
        // A missing type reads as the same recently accessed default that the default shortcut
        // screen shows for that slot.
        val defaultMappedType = when (shortcutKey) {
            "SHORTCUT_FIRST_ACTION" -> "RECENTLY_ACCESSED_COMPONENT_1"
            "SHORTCUT_SECOND_ACTION" -> "RECENTLY_ACCESSED_COMPONENT_2"
            "SHORTCUT_THIRD_ACTION" -> "RECENTLY_ACCESSED_COMPONENT_3"
            "SHORTCUT_FOURTH_ACTION" -> "RECENTLY_ACCESSED_COMPONENT_4"
            else -> ""
        }
        val mappedTypeStr = mapTypeSharedPreferences.getString(shortcutKey, defaultMappedType)!!
        val mappedComponentID = idSharedPreferences.getString(shortcutKey, null)
        // Falls back to the map-an-action message when no ID is stored or the app store returns no
        // shortcut info for it.
        var mappedComponentName = resources.getString(R.string.shortcutscreen_message_mapanaction)
        if (mappedComponentID != null) {
            val shortcutInfo = CreatorApiClient.appStore.getShortcutInfo(mappedComponentID)
            if (shortcutInfo != null) {
                mappedComponentName = shortcutInfo.text as String
            }
        }
        // Exactly one of the first two secondary texts is shown, matching the chosen row; for
        // example, a stored RECENTLY_ACCESSED_COMPONENT_2 shows the second text as the recently
        // accessed label with 2. Visibility 0 is VISIBLE and 8 is GONE.
        if (mappedTypeStr.equals("SELECT_COMPONENTS_MANUALLY")) {
            firstActionSecondaryTextView.visibility = 0
            bindActionText(firstActionSecondaryTextView, mappedTypeStr, mappedComponentName)
            secondActionSecondaryTextView.visibility = 8
            thirdActionSecondaryTextView.visibility = 8
        } else if (StringUtils.startsWith(mappedTypeStr, "RECENTLY_ACCESSED_COMPONENT", false)) {
            secondActionSecondaryTextView.visibility = 0
            bindActionText(secondActionSecondaryTextView, mappedTypeStr, mappedComponentName)
            firstActionSecondaryTextView.visibility = 8
            thirdActionSecondaryTextView.visibility = 8
        } else if (mappedTypeStr.equals("SHORTCUT_MAP_ACTION")) {
            firstActionSecondaryTextView.visibility = 8
            secondActionSecondaryTextView.visibility = 8
            thirdActionSecondaryTextView.visibility = 8
        } else {
            // Any other type, including empty for an unknown slot, closes the host activity.
            requireActivity().finish()
        }
    }

    /**
     * Request code 1000 is the one onActivityResult checks, and the dashboard-theme flag is the
     * inverse of the host intent's FROM_COMPONENTS extra.
     */
    private fun openComponentSelect(typeOfMapping: String, actionIndex: String?) {
        val selectComponentIntent = Intent(mActivity, AppShortcutsComponentSelectActivity::class.java)
        selectComponentIntent.putExtra("SHORTCUT_MAP_TYPE", typeOfMapping)
        selectComponentIntent.putExtra("SHORTCUT_ACTION_KEY", actionIndex)
        selectComponentIntent.putExtra("IS_DASHBOARD_THEME", !requireActivity().getIntent().getBooleanExtra("FROM_COMPONENTS", false))
        startActivityForResult(selectComponentIntent, 1000)
    }

    /**
     * The four numbered types format the recently accessed label with their number, manual
     * selection shows the resolved component name, and any other type shows the map-an-action
     * message.
     */
    private fun bindActionText(tv: ZCCustomTextView, type: String, oldComponentName: String) {
        when (type) {
            "RECENTLY_ACCESSED_COMPONENT_1" -> tv.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "1"))
            "RECENTLY_ACCESSED_COMPONENT_2" -> tv.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "2"))
            "RECENTLY_ACCESSED_COMPONENT_3" -> tv.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "3"))
            "RECENTLY_ACCESSED_COMPONENT_4" -> tv.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "4"))
            "SELECT_COMPONENTS_MANUALLY" -> tv.setText(oldComponentName)
            else -> tv.setText(resources.getString(R.string.shortcutscreen_message_mapanaction))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A resultCode of -1 is Activity.RESULT_OK; the getActivity check keeps requireActivity
        // from throwing when the fragment is detached.
        if (getActivity() != null && requestCode == 1000 && resultCode == -1) {
            // Passes RESULT_OK on as the host activity's own result.
            requireActivity().setResult(resultCode)
            refreshActionViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before onViewCreated, so refreshActionViews and the click handlers see the
        // slot key.
        shortcutKey = getArguments()?.getString("SHORTCUT_ACTION_KEY")
        mActivity = requireActivity() as ZCBaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_shortcut_screen_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstActionLayout = view.findViewById<LinearLayout>(R.id.shortcuts_screen_first_action_layout)
        val secondActionLayout = view.findViewById<LinearLayout>(R.id.shortcuts_screen_second_action_layout)
        val thirdActionLayout = view.findViewById<LinearLayout>(R.id.shortcuts_screen_third_action_layout)
        val fourthActionLayout = view.findViewById<LinearLayout>(R.id.shortcuts_screen_fourth_action_layout)
        firstActionSecondaryTextView = view.findViewById<View>(R.id.shortcuts_screen_first_action_layout_secondary_TextView) as ZCCustomTextView
        secondActionSecondaryTextView = view.findViewById<View>(R.id.shortcuts_screen_second_action_layout_secondary_TextView) as ZCCustomTextView
        thirdActionSecondaryTextView = view.findViewById<View>(R.id.shortcuts_screen_third_action_layout_secondary_TextView) as ZCCustomTextView
        val fourthActionSecondaryText = view.findViewById<View>(R.id.shortcuts_screen_fourth_action_layout_secondary_TextView) as ZCCustomTextView
        // The third and fourth rows are hidden, though the third's secondary text is still bound
        // because refreshActionViews toggles it.
        thirdActionLayout.visibility = 8
        fourthActionLayout.visibility = 8
        val firstActionText = view.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_first_action_layout_primary_TextView)
        val secondActionText = view.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_second_action_layout_primary_TextView)
        firstActionText.setText(resources.getString(R.string.shortcutscreen_message_selectacomponent))
        secondActionText.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponent))
        // Captured once so both click handlers pass the slot key read in onCreate.
        val actionKey = shortcutKey
        // Runs only after the secondary text views are bound, since it writes to them and may
        // finish the activity.
        refreshActionViews()
        firstActionLayout.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                openComponentSelect("SELECT_COMPONENTS_MANUALLY", actionKey)
            }
        })
        secondActionLayout.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                // Passes the unnumbered prefix, which is the prefix refreshActionViews matches
                // stored types against.
                openComponentSelect("RECENTLY_ACCESSED_COMPONENT", actionKey)
            }
        })
    }
}
