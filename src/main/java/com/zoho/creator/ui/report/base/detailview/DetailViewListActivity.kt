/*
 * Shows either a record detail list or a CRM summary for a single-choice value, inside a report
 * container. onCreate runs in a fixed order. A launch from an external notification first resets
 * locale and fonts and removes its RFID row. The theme and layout are then set, restartApp gets a
 * chance to stop creation, and the shared container view model is read. Next come the environment
 * bar, toolbar and context menu. Last, a fragment is picked from intent flags and added with
 * session ids and extras unless one was restored. Activity results and the copy link menu item
 * reach the DetailViewListFragment found in fragment_place.
 */
package com.zoho.creator.ui.report.base.detailview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.os.Bundle
import android.view.MenuItem
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.R
import unnamed.AppHelper
import com.zoho.creator.ui.report.base.android.ReportContainerActivity
import com.zoho.creator.ui.report.base.zcmodelsession.android.ReportContainerViewModel
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.ZCComponentType
import unnamed.CrmSummaryFragment
import com.zoho.creator.framework.utils.ZOHOCreator
import androidx.lifecycle.ViewModelProvider
import unnamed.FontConfig
import com.zoho.creator.ui.report.base.staterestoration.ReportStateRestorationModuleHelperImpl

class DetailViewListActivity : ReportContainerActivity() {
	// The base class's getViewModel() returns the same view model; this getter is named apart so the two do not clash.
	@get:JvmName("getDetailViewModel") @set:JvmName("setDetailViewModel")
	lateinit var viewModel: ZCComponentContainerViewModel

	/** True when a record listing opened this screen: its FROM extra is "VIEW", "CAL" or "MAP". */
	val isOpenedFromRecordListing: Boolean
		get() = intent.getStringExtra("FROM").let { it == "VIEW" || it == "CAL" || it == "MAP" }
	
	override fun getModuleHelper(): StateRestorationModuleHelper = ReportStateRestorationModuleHelperImpl
	
	// The record summary shares the report container's view model, kept in this activity's store
	override fun provideContainerViewModel(): ZCComponentContainerViewModel {
		return ViewModelProvider(this).get(ReportContainerViewModel::class.java)
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Results with request code 29 are forwarded to the detail fragment. Any other code is
		// left to the base handling alone.
		if(requestCode == 29) {
			// When fragment_place holds a CrmSummaryFragment instead, the as? cast yields null and
			// nothing is forwarded.
			val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_place)
			(fragment as? DetailViewListFragment)?.onActivityResult(requestCode, resultCode, data)
		}
	}
	
	override fun onContextItemSelected(item: MenuItem): Boolean {
		if(item.itemId == R.id.copy_link_menu) {
			val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_place)

			if(fragment is DetailViewListFragment) {
				// Copies the link of the record shown at the pager's current index.
				fragment.copyCurrentRecordLinkToClipboard()
			}
			// The item counts as handled even when no detail fragment is present.
			return true
		}
		return super.onContextItemSelected(item)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Stays 1 when getZCApplication returns null.
		var activityCat = 1
		if(intent.getBooleanExtra("EXTERNAL_NOTIFICATION", false)) {
			// This runs before the theme and content view are set, so the reset locale and font
			// settings apply to the views created below.
			ZCBaseUtilKt.initSystemLocale(false)
			FontConfig.resetDefaults()
			val rfId = intent.getStringExtra("RFIDCONTENT")

			// A null or empty RFID, or a null recordDBHelper, skips the delete.
			if(rfId != null && rfId.isNotEmpty()) {
				val appStore = ZOHOCreator.recordDBHelper
				if(appStore != null) {
					val db = appStore.getWritableDatabase()

					try {
						// Removes every row whose RFID column matches, with the value bound as an
						// argument. A SQLException is printed and creation continues.
						db.delete("notification_rfid_list", "RFID=?", arrayOf(rfId))
					}
					catch (e: SQLException) {
						e.printStackTrace()
					}
				}
			}
		}

		val app = getZCApplication()
		if(app != null) {
			activityCat = app.appCategory
		}
	
		ZCBaseUtil.applyThemeToActivity(activityCat, this, false)
		setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_mcrecord))

		// When restartApp returns true, onCreate stops before the view model, toolbar and fragment
		// are set up.
		if(ZCBaseUtil.restartApp(this))
			return
		
		viewModel = getContainerViewModel() as ZCComponentContainerViewModel

		val application = viewModel.getAppObject()
		val componentObject = viewModel.getComponentObject()

		if(application != null) {
			// This local shadows the field; the next line's this.viewModel is the container view
			// model, not this app view model.
			val viewModel: ZCAppViewModel = ZCAppViewModelStoreOwners.getOwner(this, application, false).viewModel as ZCAppViewModel
			val envLayout: EnvironmentConfigureLayout = findViewById(R.id.environment_configure_layout)
			envLayout.bind(this, viewModel, this.viewModel)

			// The observer is bound to this activity's lifecycle, and any change notification
			// closes the screen.
			viewModel.demoUserChangeRefreshNotifier.observe(this) {
				finish()
			}
		}

		val layoutForViewFragment: RelativeLayout = findViewById(R.id.layoutForViewFragment)
		val toolbar: Toolbar = findViewById(R.id.toolBarStartScreen)
		setSupportActionBar(toolbar)
		ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, "", -1)
		val backCancelActionLayout: RelativeLayout = toolbar.findViewById(R.id.backCancelActionLayout)

		backCancelActionLayout.setOnClickListener {
			finish()
		}

		// The listener runs each time the menu opens, so the fragment and LINKED_VIEW_JSON checks
		// reflect that moment.
		toolbar.setOnCreateContextMenuListener { contextMenu, _, _ ->
			// The copy link entry is offered only while the detail fragment shows a report that
			// was not opened through a linked view.
			val fragment = supportFragmentManager.findFragmentById(R.id.fragment_place)
			if (fragment is DetailViewListFragment && fragment.isReportLoaded() && intent.getStringExtra("LINKED_VIEW_JSON") == null) {
				contextMenu.add(0, R.id.copy_link_menu, 0, resources.getString(R.string.ui_label_copylink))
			}
		}

		val themeHolder = this.findThemeDetails()
		// Without theme details the layout keeps its own background.
		if (themeHolder != null) {
			layoutForViewFragment.setBackgroundColor(themeHolder.colors.backgroundColors.backgroundColor)
		}
		// A record summary cannot be shown until its UI model is available
		if(componentObject != null && componentObject.type == ZCComponentType.RECORD_SUMMARY && viewModel.getComponentUIModelHolder() == null)
			return

		// IS_CRM_SUMMARY_FLOW_FROM_REPORT is checked before ISCRMCHOICES. Both CRM branches read
		// the shared ZCRECORDVALUE object and finish the activity when it is missing.
		val fragment = when {
			intent.getBooleanExtra("IS_CRM_SUMMARY_FLOW_FROM_REPORT", false) -> {
				val crmRepField = ZCBaseUtil.sharedObjects["ZCRECORDVALUE"] as SingleChoiceRecordValue?

				if(crmRepField == null) {
					finish()
					return
				}

				CrmSummaryFragment(null, crmRepField)
			}

			intent.getBooleanExtra("ISCRMCHOICES", false) -> {
				val choiceField = ZCBaseUtil.sharedObjects["ZCRECORDVALUE"] as SingleChoiceRecordValue?
				val position = intent.getIntExtra("POSITION", 0)

				if(choiceField == null) {
					finish()
					return
				}
	
				var selectedEntry = choiceField.choice

				if(selectedEntry == null) {
					// Example: no current choice, POSITION 2 and three choices picks choices[2].
					// POSITION 5 falls back to the first choice, and an empty list leaves null.
					selectedEntry = choiceField.choices.getOrNull(position) ?: choiceField.choices.firstOrNull()
				}

				// With no entry to show, the screen closes without adding a fragment.
				selectedEntry ?: run {
					finish()
					return
				}

				CrmSummaryFragment(listOf(selectedEntry), choiceField)
			}

			else -> {
				DetailViewListFragment()
			}
		}

		// A fragment restored with the saved state is kept and no new one is added.
		if(supportFragmentManager.findFragmentById(R.id.fragment_place) != null)
			return
		val args = Bundle()
		saveSessionIds(args)
		// Session ids go in first, so an intent extra with the same key replaces the session
		// value.
		args.putAll(intent.extras)
		fragment.setArguments(args)
		val fragProvider: FragmentManager = supportFragmentManager
		val transaction = fragProvider.beginTransaction()
		transaction.add(R.id.fragment_place, fragment, null)
		// commit schedules the add on the main thread rather than running it immediately.
		transaction.commit()
	}
	
	companion object {
		const val DEFAULT_INDEX = 0
	}
}
