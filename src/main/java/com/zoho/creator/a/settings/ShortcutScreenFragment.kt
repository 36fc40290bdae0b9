/*
 * Lists the four shortcut slots with the action each one currently resolves to, and opens the
 * action-mapping screen for a slot when its row is tapped. onViewCreated binds the four secondary
 * labels before setComponentNamesInShortcutDefaultScreen fills them, and that order must be kept.
 * Each label is built from two private preference files keyed by slot: one holds the stored action
 * type, which defaults to the recent component with the slot's number, and the other holds a
 * shortcut ID that the records database helper resolves to a component name. A RESULT_OK answer to
 * request code 1000 passes the result on to the host and refreshes all four labels.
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
import com.zoho.creator.app.SettingsActivity
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCCustomTextView

class ShortcutScreenFragment : DashboardContainerFragment() {
   private lateinit var firstActionSecondaryTextView: ZCCustomTextView
   private lateinit var secondActionSecondaryTextView: ZCCustomTextView
   private lateinit var thirdActionSecondaryTextView: ZCCustomTextView
   private lateinit var fourthActionSecondaryTextView: ZCCustomTextView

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
      setComponentNamesInShortcutDefaultScreen()
      // Each row passes its own slot key, and the same keys are used to read both preference
      // files.
      firstActionLayout.setOnClickListener(View.OnClickListener({ this.setOnClickEventForChooseActionInDefaultShortcutScreen("SHORTCUT_FIRST_ACTION") }))
      secondActionLayout.setOnClickListener(View.OnClickListener({ this.setOnClickEventForChooseActionInDefaultShortcutScreen("SHORTCUT_SECOND_ACTION") }))
      thirdActionLayout.setOnClickListener(View.OnClickListener({ this.setOnClickEventForChooseActionInDefaultShortcutScreen("SHORTCUT_THIRD_ACTION") }))
      fourthActionLayout.setOnClickListener(View.OnClickListener({ this.setOnClickEventForChooseActionInDefaultShortcutScreen("SHORTCUT_FOURTH_ACTION") }))
   }

   private fun setComponentNamesInShortcutDefaultScreen() {
      val shortcutsActionUserMappedPreferences = requireActivity().getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE)
      // Because each read has a non-null default, a slot with nothing stored shows its own number.
      // For example, an unset third slot reads "RECENTLY_ACCESSED_COMPONENT_3" and is labelled
      // recently accessed component 3.
      val firstAction: String = shortcutsActionUserMappedPreferences.getString("SHORTCUT_FIRST_ACTION", "RECENTLY_ACCESSED_COMPONENT_1")!!
      val secondAction: String = shortcutsActionUserMappedPreferences.getString("SHORTCUT_SECOND_ACTION", "RECENTLY_ACCESSED_COMPONENT_2")!!
      val thirdAction: String = shortcutsActionUserMappedPreferences.getString("SHORTCUT_THIRD_ACTION", "RECENTLY_ACCESSED_COMPONENT_3")!!
      val fourthAction: String = shortcutsActionUserMappedPreferences.getString("SHORTCUT_FOURTH_ACTION", "RECENTLY_ACCESSED_COMPONENT_4")!!
      setComponentNameInShortcutDefaultScreenForAction("SHORTCUT_FIRST_ACTION", firstAction, firstActionSecondaryTextView)
      setComponentNameInShortcutDefaultScreenForAction("SHORTCUT_SECOND_ACTION", secondAction, secondActionSecondaryTextView)
      setComponentNameInShortcutDefaultScreenForAction("SHORTCUT_THIRD_ACTION", thirdAction, thirdActionSecondaryTextView)
      setComponentNameInShortcutDefaultScreenForAction("SHORTCUT_FOURTH_ACTION", fourthAction, fourthActionSecondaryTextView)
   }

   /**
    * componentName carries the stored action type, not a name. The shown name starts as the "map
    * an action" message and is replaced by compDisplayName only when a shortcut ID is stored for
    * actionKey and the helper returns a row for it.
    */
   private fun setComponentNameInShortcutDefaultScreenForAction(actionKey: String, componentName: String, secondaryTextView: ZCCustomTextView) {
      val shortcutIdMappingPreferences = requireActivity().getSharedPreferences("ShortcutsIDMappingPreferences", Context.MODE_PRIVATE)
      val mappedShortcutId = shortcutIdMappingPreferences.getString(actionKey, null as String?)
      var mappedActionName: String? = resources.getString(R.string.shortcutscreen_message_mapanaction)
      if (mappedShortcutId != null) {
         val mAppShortcutInfo: ZCRecordsDBHelper.ShortcutTableInfo? = ZOHOCreator.getRecordDBHelper()!!.getAppShortcutInfo(mappedShortcutId)
         if (mAppShortcutInfo != null) {
            mappedActionName = mAppShortcutInfo.compDisplayName
         }
      }
      setTextForSecondaryTextViewInAction(secondaryTextView, componentName, mappedActionName)
   }

   private fun setOnClickEventForChooseActionInDefaultShortcutScreen(actionKey: String) {
      // Opens SettingsActivity with LOAD_SCREEN set to the action-mapping screen and with the
      // tapped slot key. The host's FROM_COMPONENTS flag is forwarded unchanged, and it is false
      // when that extra is absent.
      val intent = Intent(activity, SettingsActivity::class.java)
      intent.putExtra("LOAD_SCREEN", "settings_shortcuts_actionmapping")
      intent.putExtra("SHORTCUT_ACTION_KEY", actionKey)
      intent.putExtra("FROM_COMPONENTS", requireActivity().intent.getBooleanExtra("FROM_COMPONENTS", false))
      // Request code 1000 is matched in onActivityResult.
      startActivityForResult(intent, 1000)
   }

   /**
    * FAVORITES and SELECT_COMPONENTS_MANUALLY both show the resolved component name. A numbered
    * recent-component value shows its number whatever shortcut ID is stored; for example,
    * "RECENTLY_ACCESSED_COMPONENT_2" yields the numbered label with "2". Unknown values show the
    * "map an action" message.
    */
   private fun setTextForSecondaryTextViewInAction(view: ZCCustomTextView, key: String, mappedActionName: String?) {
      when (key) {
         "FAVORITES" -> view.setText(mappedActionName)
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
      // On RESULT_OK, the host's result is set and all four slot labels are read again.
      if (activity != null && requestCode == 1000 && resultCode == Activity.RESULT_OK) {
         requireActivity().setResult(resultCode)
         setComponentNamesInShortcutDefaultScreen()
      }

   }

   /**
    * Returns null and reloadComponent does nothing, so the labels change only through
    * onActivityResult.
    */
   override fun getFragmentView(): View? {
      return null
   }

   override fun reloadComponent() {
   }

   companion object {
   }
}
