/*
 * Shows the action choices for one shortcut slot, whose key arrives as the SHORTCUT_ACTION_KEY
 * argument, and marks which choice is saved for it. onCreate captures the key and the host
 * activity. onViewCreated binds the rows, hides the third and fourth rows so only the "select a
 * component" and "recently accessed component" choices remain, and fills the labels. Labels come
 * from two private preference files keyed by the slot key: one holds an action type and the other
 * a shortcut ID, which is resolved to a component name through the records database helper.
 * Tapping a row opens the shortcut settings activity with request code 1000, and a RESULT_OK
 * answer makes the fragment read the preferences again.
 */
package com.zoho.creator.a.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zoho.creator.a.R
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView

class ShortcutActionMappingFragment : DashboardContainerFragment() {
   /**
    * Set in onCreate: requireActivity throws when the fragment is not attached, and the cast
    * throws ClassCastException when the host is not a ZCBaseActivity.
    */
   private lateinit var mActivity: ZCBaseActivity
   private lateinit var firstActionSecondaryTextView: ZCCustomTextView
   private lateinit var secondActionSecondaryTextView: ZCCustomTextView
   private lateinit var thirdActionSecondaryTextView: ZCCustomTextView
   private lateinit var fourthActionSecondaryTextView: ZCCustomTextView
   /**
    * Key of the slot being mapped, read once in onCreate, or null when the argument is absent.
    */
   private var actionKey: String? = null

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      actionKey = arguments?.getString("SHORTCUT_ACTION_KEY")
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
      firstActionSecondaryTextView = view.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_first_action_layout_secondary_TextView)
      secondActionSecondaryTextView = view.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_second_action_layout_secondary_TextView)
      thirdActionSecondaryTextView = view.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_third_action_layout_secondary_TextView)
      fourthActionSecondaryTextView = view.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_fourth_action_layout_secondary_TextView)
      // Mapping a single slot uses only the first two rows, and their primary texts are replaced
      // just below.
      thirdActionLayout.setVisibility(View.GONE)
      fourthActionLayout.setVisibility(View.GONE)
      val firstActionPrimaryTextView = view.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_first_action_layout_primary_TextView)
      val secondActionPrimaryTextView = view.findViewById<ZCCustomTextView>(R.id.shortcuts_screen_second_action_layout_primary_TextView)
      firstActionPrimaryTextView.setText(resources.getString(R.string.shortcutscreen_message_selectacomponent))
      secondActionPrimaryTextView.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponent))
      // A local copy, so each click lambda captures the key as it stood when the view was created.
      val actionKey = this.actionKey
      // Must run after the four secondary text views are bound, because it writes to those
      // lateinit fields.
      setComponentNamesInCorrespondingLayoutInShortcutMappingScreen()
      firstActionLayout.setOnClickListener(View.OnClickListener({ this.setOnClickEventForActionInMapShortcutScreen("SELECT_COMPONENTS_MANUALLY", actionKey) }))
      secondActionLayout.setOnClickListener(View.OnClickListener({ this.setOnClickEventForActionInMapShortcutScreen("RECENTLY_ACCESSED_COMPONENT", actionKey) }))
   }

   /**
    * Builds an explicit intent by class name; mapType tells the target which of the two rows was
    * tapped, and the slot key is passed on unchanged.
    */
   private fun setOnClickEventForActionInMapShortcutScreen(mapType: String, actionKey: String?) {
      val intent = Intent().setClassName(mActivity, "com.zoho.creator.a.ShortcutSettingsActivity")
      intent.putExtra("SHORTCUT_MAP_TYPE", mapType)
      intent.putExtra("SHORTCUT_ACTION_KEY", actionKey)
      // IS_DASHBOARD_THEME is the inverse of the host's FROM_COMPONENTS extra, so a host started
      // without that extra sends true.
      intent.putExtra("IS_DASHBOARD_THEME", !requireActivity().intent.getBooleanExtra("FROM_COMPONENTS", false))
      // Request code 1000 is the only code that onActivityResult acts on.
      this.startActivityForResult(intent, 1000)
   }

   /**
    * mappedAction is the stored action type for the slot, or "" when nothing is stored.
    * mappedActionName is the display name of the component whose shortcut ID is stored for the
    * slot. It keeps the "map an action" message when no ID is stored or the helper returns no row
    * for the ID.
    */
   private fun setComponentNamesInCorrespondingLayoutInShortcutMappingScreen() {
      val shortcutsActionUserMappedPreferences = mActivity.getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE)
      val shortCutPreference = mActivity.getSharedPreferences("ShortcutsIDMappingPreferences", Context.MODE_PRIVATE)
      val mappedAction: String = shortcutsActionUserMappedPreferences.getString(actionKey, "")!!
      val mappedShortcutId = shortCutPreference.getString(actionKey, null as String?)
      var mappedActionName: String? = resources.getString(R.string.shortcutscreen_message_mapanaction)
      if (mappedShortcutId != null) {
         val mAppShortcutInfo: ZCRecordsDBHelper.ShortcutTableInfo? = ZOHOCreator.getRecordDBHelper()!!.getAppShortcutInfo(mappedShortcutId)
         if (mAppShortcutInfo != null) {
            mappedActionName = mAppShortcutInfo.compDisplayName
         }
      }
      // Manual selection needs an exact match, but recent components use a substring match so that
      // the numbered values _1 to _4 all land on the second row. For example,
      // "RECENTLY_ACCESSED_COMPONENT_3" shows the second row's numbered label with "3".
      if (mappedAction == "SELECT_COMPONENTS_MANUALLY") {
         firstActionSecondaryTextView.setVisibility(View.VISIBLE)
         setTextForSecondaryTextViewInAction(firstActionSecondaryTextView, mappedAction, mappedActionName)
         secondActionSecondaryTextView.setVisibility(View.GONE)
         thirdActionSecondaryTextView.setVisibility(View.GONE)
      } else if (mappedAction.contains("RECENTLY_ACCESSED_COMPONENT")) {
         secondActionSecondaryTextView.setVisibility(View.VISIBLE)
         setTextForSecondaryTextViewInAction(secondActionSecondaryTextView, mappedAction, mappedActionName)
         firstActionSecondaryTextView.setVisibility(View.GONE)
         thirdActionSecondaryTextView.setVisibility(View.GONE)
      } else if (mappedAction == "SHORTCUT_MAP_ACTION") {
         firstActionSecondaryTextView.setVisibility(View.GONE)
         secondActionSecondaryTextView.setVisibility(View.GONE)
         thirdActionSecondaryTextView.setVisibility(View.GONE)
      } else {
         // Any other value, including the empty default when nothing is saved for the slot, closes
         // the host activity.
         requireActivity().finish()
      }

   }

   /**
    * Manual selection shows the resolved component name. A recent-component value without a
    * numeric suffix falls through to the "map an action" message.
    */
   private fun setTextForSecondaryTextViewInAction(view: ZCCustomTextView, key: String, mappedActionName: String?) {
      when (key) {
         "SELECT_COMPONENTS_MANUALLY" -> view.setText(mappedActionName)
         "RECENTLY_ACCESSED_COMPONENT_1" -> view.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "1"))
         "RECENTLY_ACCESSED_COMPONENT_2" -> view.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "2"))
         "RECENTLY_ACCESSED_COMPONENT_3" -> view.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "3"))
         "RECENTLY_ACCESSED_COMPONENT_4" -> view.setText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "4"))
         else -> view.setText(resources.getString(R.string.shortcutscreen_message_mapanaction))
      }
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // The result is passed on to the host so the screen that opened it
      // also refreshes, then the labels are read again from preferences.
      if (activity != null && requestCode == 1000 && resultCode == Activity.RESULT_OK) {
         requireActivity().setResult(resultCode)
         setComponentNamesInCorrespondingLayoutInShortcutMappingScreen()
      }

   }

   override fun getFragmentView(): View? {
      TODO("Not yet implemented")
   }

   override fun reloadComponent() {
      TODO("Not yet implemented")
   }

   companion object {
   }
}
