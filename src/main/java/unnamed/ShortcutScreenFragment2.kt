/*
 * Shows four shortcut action rows, each with a secondary label naming the action mapped to that
 * slot. refreshActionLabels reads each slot's action name from one preferences file.
 * setActionLabel turns that name into text, using a second preferences file and the app store for
 * mapped shortcuts. Tapping a row attaches a ShortcutClickListener with its slot index.
 * openActionMapping opens the action-mapping screen in SettingsActivity with request code 1000,
 * and a successful result is passed up to the host activity before the labels are redrawn. The
 * labels must be bound in onViewCreated before any refresh.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zoho.creator.app.R
import com.zoho.creator.app.SettingsActivity
import com.zoho.creator.ui.base.ZCCustomTextView

class ShortcutScreenFragment : BaseFragment() {
    /**
     * Reading any of these four labels before onViewCreated binds them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstActionSecondaryTextView: ZCCustomTextView
    lateinit var secondActionSecondaryTextView: ZCCustomTextView
    lateinit var thirdActionSecondaryTextView: ZCCustomTextView
    lateinit var fourthActionSecondaryTextView: ZCCustomTextView

    override fun getRootView(): View? {
        return null
    }

    override fun onSearchCleared() {
    }

    fun setActionLabel(textView: ZCCustomTextView, storedPreferenceKey: String, actionName: String) {
        // The same slot key used in the action preferences looks up a stored shortcut ID here.
        val shortcutsIDMappingPreferences = requireActivity().getSharedPreferences("ShortcutsIDMappingPreferences", Context.MODE_PRIVATE)
        val shortcutID = shortcutsIDMappingPreferences.getString(storedPreferenceKey, null)
        // Stays the map-an-action message unless an ID is stored and the app store returns info
        // for it.
        var shortcutDisplayName = resources.getString(R.string.shortcutscreen_message_mapanaction)
        if (shortcutID != null) {
            val appStore = CreatorApiClient.appStore
            val shortcutInfo = appStore.getShortcutInfo(shortcutID)
            if (shortcutInfo != null) {
                shortcutDisplayName = shortcutInfo.displayName as String
            }
        }

        // Only manual selection and favorites show the looked-up name. For example,
        // RECENTLY_ACCESSED_COMPONENT_3 always shows the numbered label with "3", and an unknown
        // name shows the map-an-action message.
        when (actionName) {
            "SELECT_COMPONENTS_MANUALLY", "FAVORITES" -> {
                textView.text = shortcutDisplayName
            }

            "RECENTLY_ACCESSED_COMPONENT_1" -> {
                textView.text = resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "1")
            }

            "RECENTLY_ACCESSED_COMPONENT_2" -> {
                textView.text = resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "2")
            }

            "RECENTLY_ACCESSED_COMPONENT_3" -> {
                textView.text = resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "3")
            }

            "RECENTLY_ACCESSED_COMPONENT_4" -> {
                textView.text = resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "4")
            }

            else -> {
                textView.text = resources.getString(R.string.shortcutscreen_message_mapanaction)
            }
        }
    }

    fun refreshActionLabels() {
        val activityActionMappingPreferences = requireActivity().getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE)
        // Slots default in order to recently accessed components 1 to 4, so unmapped slots show
        // numbered labels.
        val firstAction = activityActionMappingPreferences.getString("SHORTCUT_FIRST_ACTION", "RECENTLY_ACCESSED_COMPONENT_1")!!
        val secondAction = activityActionMappingPreferences.getString("SHORTCUT_SECOND_ACTION", "RECENTLY_ACCESSED_COMPONENT_2")!!
        val thirdAction = activityActionMappingPreferences.getString("SHORTCUT_THIRD_ACTION", "RECENTLY_ACCESSED_COMPONENT_3")!!
        val fourthAction = activityActionMappingPreferences.getString("SHORTCUT_FOURTH_ACTION", "RECENTLY_ACCESSED_COMPONENT_4")!!

        setActionLabel(firstActionSecondaryTextView, "SHORTCUT_FIRST_ACTION", firstAction)
        setActionLabel(secondActionSecondaryTextView, "SHORTCUT_SECOND_ACTION", secondAction)
        setActionLabel(thirdActionSecondaryTextView, "SHORTCUT_THIRD_ACTION", thirdAction)
        setActionLabel(fourthActionSecondaryTextView, "SHORTCUT_FOURTH_ACTION", fourthAction)
    }

    fun openActionMapping(actionKey: String) {
        val intent = Intent(activity, SettingsActivity::class.java)
        intent.putExtra("LOAD_SCREEN", "settings_shortcuts_actionmapping")
        intent.putExtra("SHORTCUT_ACTION_KEY", actionKey)
        // Passes on the host intent's FROM_COMPONENTS flag, which is false when absent.
        intent.putExtra("FROM_COMPONENTS", requireActivity().intent.getBooleanExtra("FROM_COMPONENTS", false))
        startActivityForResult(intent, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on RESULT_OK for request 1000 while still attached; the host activity receives
        // the same result code, then the labels are reread because the mapping may have changed.
        if (activity != null && requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(resultCode)
            refreshActionLabels()
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View? {
        // Inflates without attaching; the container only supplies layout parameters.
        return layoutInflater.inflate(R.layout.activity_shortcut_screen_layout, container, false)
    }

    override fun onViewCreated(fragmentContentView: View, savedInstance: Bundle?) {
        super.onViewCreated(fragmentContentView, savedInstance)
        val firstActionLinearLayout = fragmentContentView.findViewById<LinearLayout>(R.id.shortcuts_screen_first_action_layout)
        val secondActionLinearLayout = fragmentContentView.findViewById<LinearLayout>(R.id.shortcuts_screen_second_action_layout)
        val thirdActionLinearLayout = fragmentContentView.findViewById<LinearLayout>(R.id.shortcuts_screen_third_action_layout)
        val fourthActionLinearLayout = fragmentContentView.findViewById<LinearLayout>(R.id.shortcuts_screen_fourth_action_layout)
        firstActionSecondaryTextView = fragmentContentView.findViewById(R.id.shortcuts_screen_first_action_layout_secondary_TextView)
        secondActionSecondaryTextView = fragmentContentView.findViewById(R.id.shortcuts_screen_second_action_layout_secondary_TextView)
        thirdActionSecondaryTextView = fragmentContentView.findViewById(R.id.shortcuts_screen_third_action_layout_secondary_TextView)
        fourthActionSecondaryTextView = fragmentContentView.findViewById(R.id.shortcuts_screen_fourth_action_layout_secondary_TextView)

        // Runs after all four labels are bound; the listeners receive slot indexes 0 to 3 in row
        // order.
        refreshActionLabels()
        firstActionLinearLayout.setOnClickListener(ShortcutClickListener(this, 0))
        secondActionLinearLayout.setOnClickListener(ShortcutClickListener(this, 1))
        thirdActionLinearLayout.setOnClickListener(ShortcutClickListener(this, 2))
        fourthActionLinearLayout.setOnClickListener(ShortcutClickListener(this, 3))
    }
}
