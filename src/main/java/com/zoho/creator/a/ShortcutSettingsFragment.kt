/*
 * The fragment shows one of two shortcut settings screens, chosen by the LOAD_SCREEN argument: a
 * default list of four shortcut actions, or a mapping screen for one action that offers manual
 * selection, favorites or a recently accessed component. onCreate turns the argument into the
 * loadingScreen code, and onCreateView inflates one shared layout, relabels its rows for that code
 * and fills their secondary texts from two private SharedPreferences files. Row clicks start
 * another activity with request code 1000. When that returns RESULT_OK, onActivityResult forwards
 * the result to the host and re-reads the preferences, which needs the views bound in
 * onCreateView.
 */
package com.zoho.creator.a

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment

class ShortcutSettingsFragment : ZCFragment() {

    /**
     * Screen code: 100 is the default list, 101 the mapping screen for one action, and -1 an
     * unknown screen. It starts at 100, so any path that skips onCreate's parsing builds the
     * default list.
     */
    private var loadingScreen = 100

    /**
     * Set only when the host context is a ZCBaseActivity, so every later use needs such a host.
     */
    private lateinit var activity: ZCBaseActivity
    private lateinit var contentView: View

    /**
     * Read only for screen 101. It holds one of the SHORTCUT_*_ACTION keys and is used as the key
     * into both preference files.
     */
    private var actionKey: String? = null
    /**
     * One secondary text per layout row, bound in onCreateView. The default screen fills all four,
     * while the mapping screen shows at most one of the first three.
     */
    private lateinit var firstActionSecondaryTextView: ZCCustomTextView
    private lateinit var secondActionSecondaryTextView: ZCCustomTextView
    private lateinit var thirdActionSecondaryTextView: ZCCustomTextView
    private lateinit var fourthActionSecondaryTextView: ZCCustomTextView

    override fun onAttach(context: Context) {
        if (context is ZCBaseActivity) {
            activity = context
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this helper returns true, the rest of setup is skipped, so loadingScreen keeps 100
        // and actionKey stays null.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(activity)) {
            return
        }

        // Missing arguments or a missing key both give "settings_about". That maps to -1 below, so
        // the host is finished.
        val loadScreen = arguments?.getString("LOAD_SCREEN", "settings_about") ?: "settings_about"
        loadingScreen = when (loadScreen) {
            "settings_shortcuts_default" -> 100
            "settings_shortcuts_actionmapping" -> 101
            else -> -1
        }

        // If onCreateView still runs for -1, it gets an empty title and sets no click listeners.
        if (loadingScreen == -1) {

            activity.finish()
        } else {
            when (loadingScreen) {
                101 -> {

                    // May be null. onCreateView finishes the host in that case.
                    actionKey = arguments?.getString("SHORTCUT_ACTION_KEY")
                }
            }
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val title = when (loadingScreen) {
            100 -> {
                resources.getString(R.string.shortcutscreen_label_shortcuts)
            }

            101 -> {
                // A null key finishes the host and returns no view, so contentView is not assigned
                // on this path.
                actionKey ?: run {
                    activity.finish()
                    return null
                }

                // An unrecognised action key gives an empty title instead of failing.
                when (actionKey) {
                    "SHORTCUT_FIRST_ACTION" -> resources.getString(R.string.shortcutscreen_message_firstaction)
                    "SHORTCUT_SECOND_ACTION" -> resources.getString(R.string.shortcutscreen_message_secondaction)
                    "SHORTCUT_THIRD_ACTION" -> resources.getString(R.string.shortcutscreen_message_thirdaction)
                    "SHORTCUT_FOURTH_ACTION" -> resources.getString(R.string.shortcutscreen_message_fourthaction)
                    else -> ""
                }
            }

            else -> ""
        }

        // Both screens inflate the same layout, and the code below gives its rows a different
        // meaning for each screen.
        contentView = inflater.inflate(R.layout.activity_shortcut_screen_layout, null, false)
        val toolbar = contentView.findViewById<View>(R.id.activityToolBar) as Toolbar

        ZCBaseUtil.setTitleBarFromTheme(activity, toolbar, 1, title.toString())

        setListenerForToolbarButtons(toolbar)

        val firstActionLayout = contentView.findViewById<LinearLayout>(R.id.shortcuts_screen_first_action_layout)
        val secondActionLayout = contentView.findViewById<LinearLayout>(R.id.shortcuts_screen_second_action_layout)
        val thirdActionLayout = contentView.findViewById<LinearLayout>(R.id.shortcuts_screen_third_action_layout)
        val fourthActionLayout = contentView.findViewById<LinearLayout>(R.id.shortcuts_screen_fourth_action_layout)

        // These must be bound before the set-component-name methods below, which write into them.
        firstActionSecondaryTextView = contentView.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_first_action_layout_secondary_TextView)
        secondActionSecondaryTextView = contentView.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_second_action_layout_secondary_TextView)
        thirdActionSecondaryTextView = contentView.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_third_action_layout_secondary_TextView)
        fourthActionSecondaryTextView = contentView.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_fourth_action_layout_secondary_TextView)

        when (loadingScreen) {
            // Each of the four rows opens the mapping screen for its own action key.
            100 -> {
                setComponentNamesInShortcutDefaultScreen()

                firstActionLayout.setOnClickListener{
                    setOnClickEventForChooseActionInDefaultShortcutScreen("SHORTCUT_FIRST_ACTION")
                }

                secondActionLayout.setOnClickListener {
                    setOnClickEventForChooseActionInDefaultShortcutScreen("SHORTCUT_SECOND_ACTION")
                }

                thirdActionLayout.setOnClickListener {
                    setOnClickEventForChooseActionInDefaultShortcutScreen("SHORTCUT_THIRD_ACTION")
                }

                fourthActionLayout.setOnClickListener {
                    setOnClickEventForChooseActionInDefaultShortcutScreen("SHORTCUT_FOURTH_ACTION")
                }
            }

            101 -> {
                // The mapping screen uses only three rows. The fourth is hidden, and the primary
                // labels are rewritten to name the three map types.
                fourthActionLayout.visibility = View.GONE

                val firstActionPrimaryTextView = contentView.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_first_action_layout_primary_TextView)
                val secondActionPrimaryTextView = contentView.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_second_action_layout_primary_TextView)
                val thirdActionPrimaryTextView = contentView.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_third_action_layout_primary_TextView)

                firstActionPrimaryTextView.setText(resources.getString(R.string.shortcutscreen_message_selectacomponent))
                secondActionPrimaryTextView.setText(resources.getString(R.string.creatordashboard_label_Favorites))
                thirdActionPrimaryTextView.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponent))

                // A local copy, so each click lambda passes the key as it was when the listeners
                // were set.
                val tempActionKey = actionKey

                setComponentNamesInCorrespondingLayoutInShortcutMappingScreen()

                firstActionLayout.setOnClickListener {
                    setOnClickEventForActionInMapShortcutScreen("SELECT_COMPONENTS_MANUALLY", tempActionKey)
                }

                secondActionLayout.setOnClickListener {
                    setOnClickEventForActionInMapShortcutScreen("FAVORITES", tempActionKey)
                }

                thirdActionLayout.setOnClickListener {
                    setOnClickEventForActionInMapShortcutScreen("RECENTLY_ACCESSED_COMPONENT", tempActionKey)

                }

            }
        }



        return contentView
    }

    /**
     * Sends the same LOAD_SCREEN and SHORTCUT_ACTION_KEY extras that onCreate reads, selecting
     * screen 101 for the clicked action. Request code 1000 is the one onActivityResult checks.
     */
    private fun setOnClickEventForChooseActionInDefaultShortcutScreen(actionKey:String) {
        val shortcutMapIntent = Intent(activity, SettingsActivity::class.java)
        shortcutMapIntent.putExtra("LOAD_SCREEN", "settings_shortcuts_actionmapping")
        shortcutMapIntent.putExtra("SHORTCUT_ACTION_KEY", actionKey)
        startActivityForResult(shortcutMapIntent, 1000)
    }

    /**
     * mapType is one of SELECT_COMPONENTS_MANUALLY, FAVORITES or RECENTLY_ACCESSED_COMPONENT. The
     * action key is passed along unchanged, even when it is null.
     */
    private fun setOnClickEventForActionInMapShortcutScreen(mapType:String, actionKeyValue: String?) {
        val mapShortcutIntent = Intent(activity, ShortcutSettingsActivity::class.java)
        mapShortcutIntent.putExtra("SHORTCUT_MAP_TYPE", mapType)
        mapShortcutIntent.putExtra("SHORTCUT_ACTION_KEY", actionKeyValue)

        startActivityForResult(mapShortcutIntent, 1000)
    }

    /**
     * Reads the stored map type and the stored component ID for actionKey. It then shows the
     * secondary text only under the row that matches that map type.
     */
    private fun setComponentNamesInCorrespondingLayoutInShortcutMappingScreen() {
        val sharedPreferenceActionMapping = activity.getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE)
        val sharedPreferenceMapping = activity.getSharedPreferences("ShortcutsIDMappingPreferences", Context.MODE_PRIVATE)

        // An action with no stored mapping reads as the same recently accessed default that the
        // default shortcut screen shows for that slot.
        val defaultMapType = when (actionKey) {
            "SHORTCUT_FIRST_ACTION" -> "RECENTLY_ACCESSED_COMPONENT_1"
            "SHORTCUT_SECOND_ACTION" -> "RECENTLY_ACCESSED_COMPONENT_2"
            "SHORTCUT_THIRD_ACTION" -> "RECENTLY_ACCESSED_COMPONENT_3"
            "SHORTCUT_FOURTH_ACTION" -> "RECENTLY_ACCESSED_COMPONENT_4"
            else -> ""
        }
        // Example: for SHORTCUT_SECOND_ACTION with nothing stored, this yields
        // RECENTLY_ACCESSED_COMPONENT_2, so the third row's text is shown, formatted with "2". An
        // unknown action key yields "", which reaches the final else branch.
        val actionMapType = sharedPreferenceActionMapping.getString(actionKey, defaultMapType)!!

        // The component ID is stored under the action key itself, not under the map type.
        val componentID = sharedPreferenceMapping.getString(actionKey, null)

        val secondaryTextViewStringValue = if (componentID != null) {
            // A missing shortcut record, or a null display name, falls back to the
            // shortcutscreen_message_mapanaction string.
            val zcRecorDBHelper = ZOHOCreator.getRecordDBHelper()!!

            zcRecorDBHelper.getAppShortcutInfo(componentID)?.compDisplayName ?: resources.getString(R.string.shortcutscreen_message_mapanaction)
        } else {
            resources.getString(R.string.shortcutscreen_message_mapanaction)
        }

        // Recently accessed mappings carry a numeric suffix, so they are matched by prefix
        when {
            // Each branch makes exactly one of the three secondary texts visible and hides the
            // other two.
            actionMapType == "SELECT_COMPONENTS_MANUALLY" -> {
                firstActionSecondaryTextView.visibility = View.VISIBLE
                setTextForSecondaryTextViewInAction(firstActionSecondaryTextView, actionMapType, secondaryTextViewStringValue)

                secondActionSecondaryTextView.visibility = View.GONE
                thirdActionSecondaryTextView.visibility = View.GONE
            }

            actionMapType == "FAVORITES" -> {
                secondActionSecondaryTextView.visibility = View.VISIBLE
                setTextForSecondaryTextViewInAction(secondActionSecondaryTextView, actionMapType, secondaryTextViewStringValue)

                firstActionSecondaryTextView.visibility = View.GONE
                thirdActionSecondaryTextView.visibility = View.GONE
            }

            // This branch also matches a bare RECENTLY_ACCESSED_COMPONENT value, as sent by the
            // third row. setTextForSecondaryTextViewInAction then falls to its else branch and
            // shows the mapanaction string.
            actionMapType.contains("RECENTLY_ACCESSED_COMPONENT") -> {
                thirdActionSecondaryTextView.visibility = View.VISIBLE
                setTextForSecondaryTextViewInAction(thirdActionSecondaryTextView, actionMapType, secondaryTextViewStringValue)

                firstActionSecondaryTextView.visibility = View.GONE
                secondActionSecondaryTextView.visibility = View.GONE
            }

            // With this map type, all three secondary texts are hidden.
            actionMapType == "SHORTCUT_MAP_ACTION" -> {
                firstActionSecondaryTextView.visibility = View.GONE
                secondActionSecondaryTextView.visibility = View.GONE
                thirdActionSecondaryTextView.visibility = View.GONE
            }

            else -> {
                // Any other stored value finishes the host, including the "" default for an
                // unknown action key.
                activity.finish()
            }
        }

    }

    /**
     * Every slot defaults to the recently accessed component with its own number. Example: with
     * nothing stored, the fourth row's text is formatted with "4".
     */
    private fun setComponentNamesInShortcutDefaultScreen() {
        val sharedPreferenceActionMapping = activity.getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE)

        val firstActionMapType = sharedPreferenceActionMapping.getString("SHORTCUT_FIRST_ACTION", "RECENTLY_ACCESSED_COMPONENT_1")!!

        val secondActionMapType = sharedPreferenceActionMapping.getString("SHORTCUT_SECOND_ACTION", "RECENTLY_ACCESSED_COMPONENT_2")!!

        val thirdActionMapType = sharedPreferenceActionMapping.getString("SHORTCUT_THIRD_ACTION", "RECENTLY_ACCESSED_COMPONENT_3")!!

        val fourthActionMapType = sharedPreferenceActionMapping.getString("SHORTCUT_FOURTH_ACTION", "RECENTLY_ACCESSED_COMPONENT_4")!!

        setComponentNameInShortcutDefaultScreenForAction("SHORTCUT_FIRST_ACTION", firstActionMapType, firstActionSecondaryTextView)

        setComponentNameInShortcutDefaultScreenForAction("SHORTCUT_SECOND_ACTION", secondActionMapType, secondActionSecondaryTextView)

        setComponentNameInShortcutDefaultScreenForAction("SHORTCUT_THIRD_ACTION", thirdActionMapType, thirdActionSecondaryTextView)

        setComponentNameInShortcutDefaultScreenForAction("SHORTCUT_FOURTH_ACTION", fourthActionMapType, fourthActionSecondaryTextView)
    }

    /**
     * componentKey is the map type, which decides the text. The component ID is looked up by
     * actionKeyValue, and its display name is shown only for manual or favorite mappings.
     */
    private fun setComponentNameInShortcutDefaultScreenForAction(actionKeyValue:String, componentKey:String,  secondaryTextView: ZCCustomTextView) {
        val sharedPreferenceIDMapping = activity.getSharedPreferences("ShortcutsIDMappingPreferences", Context.MODE_PRIVATE)

        val componentID = sharedPreferenceIDMapping.getString(actionKeyValue, null)

        val secondaryTextViewStringValue = if (componentID != null) {
            val zcRecorDBHelper = ZOHOCreator.getRecordDBHelper()!!

            zcRecorDBHelper.getAppShortcutInfo(componentID)?.compDisplayName ?: resources.getString(R.string.shortcutscreen_message_mapanaction)
        } else {
            resources.getString(R.string.shortcutscreen_message_mapanaction)
        }

        setTextForSecondaryTextViewInAction(secondaryTextView, componentKey, secondaryTextViewStringValue)

    }

    /**
     * The four numbered recently accessed keys ignore primaryValue and format the number into one
     * label. Manual and favorite keys show primaryValue, and any other key shows the mapanaction
     * string.
     */
    private fun setTextForSecondaryTextViewInAction(textView: ZCCustomTextView, key: String, primaryValue:String) {
        when (key) {
            "RECENTLY_ACCESSED_COMPONENT_1" -> {
                textView.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "1"))
            }
            "RECENTLY_ACCESSED_COMPONENT_2" -> {
                textView.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "2"))
            }
            "RECENTLY_ACCESSED_COMPONENT_3" -> {
                textView.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "3"))
            }
            "RECENTLY_ACCESSED_COMPONENT_4" -> {
                textView.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "4"))
            }
            "SELECT_COMPONENTS_MANUALLY", "FAVORITES" -> {
                textView.setText(primaryValue)
            }

            else -> {
                textView.setText(resources.getString(R.string.shortcutscreen_message_mapanaction))
            }
        }

    }

    /**
     * Returns without a listener when there is no toolbar. Otherwise the back layout inside the
     * toolbar triggers the host's back handling.
     */
    private fun setListenerForToolbarButtons(toolbar: Toolbar?) {
        if (toolbar == null) {
            return
        }

        val backImageButton = toolbar.findViewById<View>(R.id.backCancelActionLayout) as RelativeLayout

        backImageButton.setOnClickListener {
            activity.onBackPressed()
        }
    }

    /**
     * Nothing to reload. The texts are refreshed only through onActivityResult.
     */
    override fun reloadComponent() {

    }

    /**
     * Needs onCreateView to have assigned contentView first.
     */
    override fun getFragmentView(): View {
        return contentView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code 1000 started from this fragment counts, and only with RESULT_OK. A
        // cancelled result leaves the texts as they are.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // Passes RESULT_OK on, so whatever started the host activity also sees a change when
            // the host finishes.
            activity.setResult(resultCode)

            // Re-reads the preferences for the current screen. Code -1 refreshes nothing.
            when (loadingScreen) {
                100 -> {
                    setComponentNamesInShortcutDefaultScreen()
                }

                101 -> {
                    setComponentNamesInCorrespondingLayoutInShortcutMappingScreen()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
