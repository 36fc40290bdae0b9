/*
 * Lists an application's sections and components so the user can pick ones to download for offline
 * use. The fragment shares an activity-scoped OfflineSetupViewModel. onCreate reads the
 * application from the arguments, and onViewCreated attaches observers that feed the section list,
 * in-progress keys and unsupported components into OfflineSetupComponentListAdapter. A toolbar
 * search layout filters the cached sections through the view model, and isMenuShouldShown hides
 * the menu while that layout is open. Tapping a component starts OfflineComponentSyncingService
 * and records the component as in progress.
 */
package com.zoho.creator.a.offlinecomponents

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.iterator
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.a.CreatorDashboardFragment
import com.zoho.creator.a.CustomToolbarUtil
import com.zoho.creator.a.R
import com.zoho.creator.a.viewmodel.OfflineSetupViewModel
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper

class OfflineSetupComponentListFragment : ZCFragment() {
	private lateinit var mActivity: ZCBaseActivity
	private lateinit var customRecyclerView: CustomRecyclerView
	private lateinit var noComponentsTextView: ZCCustomTextView
	internal var zcApplication: ZCApplication? = null
	private var fragmentView: View? = null
	internal lateinit var viewModel: OfflineSetupViewModel
	private var searchUIClientHelper: SearchUIClientHelper? = null
	/**
	 * Set to false while the search layout is open and back to true when it closes; each change is
	 * followed by invalidateOptionsMenu so onPrepareOptionsMenu can apply it.
	 */
	private var isMenuShouldShown = true
	var mActivityListener: OfflineSyncingFragmentListener? = null

	override fun onPrepareOptionsMenu(menu: Menu) {
		super.onPrepareOptionsMenu(menu)
		// Every item is toggled, so the search icon disappears while the search layout takes over
		// the toolbar.
		for (el in menu) {
			el.isVisible = isMenuShouldShown
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mActivity = activity as ZCBaseActivity
		// The view model is scoped to the activity, so its section list outlives this fragment's
		// view; registerObserver relies on that to skip refetching.
		viewModel = ViewModelProviders.of(mActivity).get(OfflineSetupViewModel::class.java)
		// If this argument is absent, onViewCreated returns early and nothing below it is wired
		// up.
		zcApplication = arguments?.getParcelable("ZC_APPLICATION")
		setHasOptionsMenu(true)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		zcFragmentListener?.setTitleInToolbar(zcApplication?.appName ?: "")
		return LayoutInflater.from(mActivity).inflate(R.layout.layout_for_offline_setup_components_listing, container,
				false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		fragmentView = view

		// Without an application, no observers, fetch or search toolbar are set up.
		if (zcApplication == null) {
			return
		}
		viewModel.clearOldApplicationDetails()
		noComponentsTextView = view
				.findViewById(R.id.offline_setup_components_list_no_components_found_textView)
		customRecyclerView = view.findViewById(R.id.offline_setup_components_list_recyclerview)
		registerObserver()
		configureToolbarForSearch()
	}

	private fun registerObserver() {
		// Loading and error states are handled by the default screen handling only; the list is
		// rebuilt on success or null, reapplying the stored search string so the current filter
		// survives view recreation.
		viewModel.sectionList.observe(viewLifecycleOwner, { data ->
			ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, fragmentView!!, data, null)
			if (data == null || data.status == ResourceStatus.SUCCESS) {
				setDataToAdapter(viewModel.componentListSearchString, data?.data)
			}
		})
		viewModel.offlineInProgressList.observe(viewLifecycleOwner, { offlineInProgressList ->
			(customRecyclerView.adapter as OfflineSetupComponentListAdapter?)?.apply {
				setOfflineInProgressList(offlineInProgressList)
				notifyDataSetChanged()
			}
		})
		viewModel.unSupportedComponentList.observe(viewLifecycleOwner, { unSupportedComponentList ->
			(customRecyclerView.adapter as OfflineSetupComponentListAdapter?)?.apply {
				setOfflineUnSupportedList(unSupportedComponentList)
				notifyDataSetChanged()
			}
		})

		// Wires the progress and network-error layouts to the fetch; retry passes this same
		// executor back into fetchSectionList.
		val asyncExceutor = asyncProperties(viewModel) {
			setProgressbarId(R.id.relativelayout_progressbar)
			setNetworkErrorId(R.id.networkerrorlayout)
			setRetryFun {
				viewModel.fetchSectionList(zcApplication!!, this)
			}
		}
		// A fetch happens only when the activity-scoped list holds no data yet.
		if (viewModel.sectionList.value?.data == null) {
			viewModel.fetchSectionList(zcApplication!!, asyncExceutor)
		}
		viewModel.errorInfo.observe(viewLifecycleOwner, { errorInfo ->
			errorInfo?.let {
				val displayName = it.componentDisplayName ?: ""
				// Codes 5001 and 5003 each show a one-button alert naming the component; any other
				// code, including a missing one mapped to -1, shows nothing.
				when (it.errorCode ?: -1) {
					5001 -> {
						ZCBaseUtil.showAlertDialogWithOneButton(activity, resources
								.getString(R.string.offlinesetup_download_offlinenotsupported_alert_form),
								displayName)
					}
					5003 -> {
						ZCBaseUtil.showAlertDialogWithOneButton(activity, resources
								.getString(R.string.offlinesetup_download_error_form), displayName)
					}
				}
				// LiveData redelivers its last value to a new observer, so clearing it keeps the
				// same alert from reappearing when the view is recreated.
				viewModel.errorInfo.value = null
			}
		})
	}

	override fun getFragmentView(): View? {
		return fragmentView
	}

	override fun reloadComponent() {

	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.search, menu)
		val searchMenuItem = menu.findItem(R.id.action_search)
		val density = resources.displayMetrics.density
		// Converts 38dp to pixels; at density 2.0 this gives 76px.
		val minWidth = (38 * density).toInt()
		val searchTextView = CreatorDashboardFragment.getTextViewForFontIconInMenu(mActivity,
				mActivity.resources.getString(R.string.icon_search))
		searchTextView.layoutParams = ActionBar.LayoutParams(minWidth, ActionBar.LayoutParams.MATCH_PARENT)
		searchMenuItem.actionView = searchTextView
		searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
		// The custom action view receives the taps itself, so it needs its own listener to open
		// search.
		searchTextView.setOnClickListener { onClickForSearchMenuItem() }
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.action_search) {
			onClickForSearchMenuItem()
		}
		return super.onOptionsItemSelected(item)
	}

	private fun configureToolbarForSearch() {
		// The toolbar belongs to the activity layout, so it is looked up through the activity
		// rather than this fragment's view.
		val toolbar: CustomSupportToolbar = mActivity.findViewById(R.id.activityToolbar)
		val searchUICallback: SearchUICallback = object : SearchUICallback {
			override fun onBackIconPressed() {
				isMenuShouldShown = true
				mActivity.invalidateOptionsMenu()
			}

			override fun onTextChanged(queryString: String) {
				// Filtering runs over the already-loaded sections and does not fetch again.
				setDataToAdapter(queryString, viewModel.sectionList.value?.data)
			}

			override fun onEditorActionPerformed() {

			}
		}
		val hintString = mActivity.getString(R.string.ui_label_search)
		searchUIClientHelper = CustomToolbarUtil.configureAndGetSearchLayoutInToolbar(mActivity, this,
				toolbar, searchUICallback, hintString)
	}

	private fun onClickForSearchMenuItem() {
		// The menu is hidden only when the helper reports that the search layout actually opened.
		if (searchUIClientHelper?.showSearchUI(this, "") == true) {
			isMenuShouldShown = false
			mActivity.invalidateOptionsMenu()
		}
	}

	private fun setDataToAdapter(filterString: String, data: List<ZCSection>?) {
		// A null result leaves the adapter and the empty-state text unchanged.
		val filteredComponents = viewModel.searchAndGetComponentList(filterString, data) ?: return
		// The first call creates the adapter with the current in-progress and unsupported lists;
		// later calls only replace its items.
		if (customRecyclerView.adapter == null) {
			customRecyclerView.adapter = OfflineSetupComponentListAdapter(mActivity, zcApplication!!,
					filteredComponents, viewModel.offlineInProgressList.value,
					viewModel.unSupportedComponentList.value,
					object : OfflineSetupComponentListAdapter.OnItemClickListener {
						override fun onItemClick(section: ZCSection, component: ZCComponent) {
							// Taps on components already stored offline, or whose key is in the
							// in-progress list, are ignored, so a second tap cannot start a
							// duplicate download.
							if (component.isStoredInOffline) {
								return
							}
							if (viewModel.offlineInProgressList.value?.contains(OfflineSetupViewModel
											.getUniqueKeyForComponent(component)) == true) {
								return
							}
							downloadComponent(section, component)
						}

						private fun downloadComponent(section: ZCSection, component: ZCComponent) {
							if (!ZCBaseUtil.isNetworkAvailable(mActivity)) {
								ZCBaseUtil.showAlertDialog(mActivity, mActivity.getString(R.string
										.commonerror_nonetwork), "")
								return
							}
							val downloadIntent = Intent(mActivity, OfflineComponentSyncingService::class.java)
							downloadIntent.putExtra("ZC_APPLICATION", zcApplication)
							downloadIntent.putExtra("ZC_COMPONENT", component)
							// From API 26 Android restricts background services, so the service is
							// started as a foreground service there.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								mActivity.startForegroundService(downloadIntent)
							} else {
								mActivity.startService(downloadIntent)
							}
							// Recording the component after the start makes the in-progress check
							// above block further taps, and the in-progress observer refreshes the
							// rows.
							viewModel.addToInProgressList(component)
						}

						override fun onDeleteIconClicked(section: ZCSection, component: ZCComponent) {
							// Stopping is delegated to the activity listener; when no listener is
							// set, the tap does nothing.
							mActivityListener?.stopDownload(zcApplication!!, component)
						}

					})
			customRecyclerView.layoutManager = LinearLayoutManager(mActivity)
		} else {
			(customRecyclerView.adapter as OfflineSetupComponentListAdapter).setItems(filteredComponents)
			customRecyclerView.adapter?.notifyDataSetChanged()
		}
		// The empty-state text replaces the list when nothing matches or the application lacks
		// offline support; the unsupported message takes precedence over the no-results message.
		if (filteredComponents.isEmpty() || !zcApplication!!.isOfflineSupported) {
			noComponentsTextView.visibility = View.VISIBLE
			customRecyclerView.visibility = View.GONE
			if (!zcApplication!!.isOfflineSupported) {
				when (zcApplication!!.appCategory) {
					// Categories 1 and 3 get the admin text; all others get the shared-user text
					// with the app name, rendered as HTML.
					1, 3 -> noComponentsTextView
							.text = mActivity.getString(R.string
							.offlinesetup_subscription_message_foradmin)
					else -> noComponentsTextView
							.text = Html.fromHtml(mActivity.getString(R.string
							.offlinesetup_subscription_message_forshareduser,
							zcApplication!!.appName))
				}
			} else if (filterString.isNotEmpty()) {
				noComponentsTextView.text = mActivity.getString(R.string.zc_message_no_results_found)
			} else {
				noComponentsTextView.text = mActivity.getString(R.string.sectionlist_nocomponents)
			}
		} else {
			noComponentsTextView.visibility = View.GONE
			customRecyclerView.visibility = View.VISIBLE
		}
	}

	/**
	 * Returns true only when the search layout was open and has been hidden, which lets a back
	 * press close search before leaving the screen.
	 */
	private fun hideSearchUIIfShowing(): Boolean {
		if (searchUIClientHelper?.hideSearchUI(this) == true) {
			isMenuShouldShown = true
			mActivity.invalidateOptionsMenu()
			return true
		}
		return false
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Hiding first restores isMenuShouldShown before the search layout is removed from the
		// toolbar.
		hideSearchUIIfShowing()
		searchUIClientHelper?.removeSearchUI(this)
	}

	override fun onDetach() {
		super.onDetach()
		// Clears this application's unsupported components from the shared view model once the
		// fragment leaves its activity.
		zcApplication?.let { viewModel.clearUnSupportedComponents(it) }
	}

	override fun interceptBackPressed(): Boolean {
		return hideSearchUIIfShowing()
	}

	companion object

	/**
	 * Pairs one section with a list of its components.
	 */
	class SearchableSectionList(val section: ZCSection, val components: List<ZCComponent>)
}
