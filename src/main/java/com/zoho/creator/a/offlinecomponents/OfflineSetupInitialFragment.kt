/*
 * Shows the components the user has made available offline and lets them turn automatic syncing on
 * or off, re-sync or remove a component, and open a screen for adding more. All data goes through
 * an OfflineSetupViewModel that belongs to the host activity, so any other fragment of that
 * activity that asks for it gets the same instance and the same lists. onViewCreated wires up the
 * views, registers LiveData observers and fetches the application list only when the view model
 * has none yet. The offlineApplicationList observer feeds setItemsToAdapter, which switches
 * between the empty layout and the list and sets the flag that onPrepareOptionsMenu reads. Errors
 * from the view model are turned into alert or reload dialogs by exception class or by numeric
 * type.
 */
package com.zoho.creator.a.offlinecomponents

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.iterator
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.a.CreatorDashboardFragment
import com.zoho.creator.a.R
import com.zoho.creator.a.utils.OfflineSyncingUtil
import com.zoho.creator.a.viewmodel.OfflineSetupViewModel
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.exception.ReportOfflineNotSupportedException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Depends on DashboardContainerFragment for zcFragmentListener and overrides its getFragmentView
 * and reloadComponent.
 */
class OfflineSetupInitialFragment : DashboardContainerFragment() {
    /**
     * Assigned in onCreate; because it is lateinit, any use before onCreate throws.
     */
    private lateinit var mActivity: ZCBaseActivity
    /**
     * Set in onViewCreated and returned by getFragmentView; registerObservers dereferences it with
     * !!, so it must be assigned before that call.
     */
    private var fragmentView: View? = null
    private lateinit var autoSyncSwitch: SwitchCompat
    private lateinit var noOfflineComponentLayout: LinearLayout
    private lateinit var offlineComponentListParentLayout: LinearLayout
    private lateinit var recyclerView: CustomRecyclerView
    /**
     * 12-hour time with an AM/PM marker in the device locale, for example "03:07 PM"; passed to
     * the synced-time formatter in the removal dialog.
     */
    private val timeOnlyDateFormat: SimpleDateFormat =
        SimpleDateFormat("hh:mm a", Locale.getDefault())
    /**
     * True only while the last list given to setItemsToAdapter was non-empty.
     */
    private var isMenuShouldShown: Boolean = false
    private lateinit var viewModel: OfflineSetupViewModel

    var mActivityListener: OfflineSyncingFragmentListener? = null

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Every menu item, the add-component action included, is shown or hidden together; this
        // runs again whenever setItemsToAdapter calls invalidateOptionsMenu.
        for (item in menu) {
            item.isVisible = isMenuShouldShown
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity!! throws if the fragment is not attached; the activity is the owner, so the
        // instance outlives this fragment's view.
        viewModel = ViewModelProviders.of(activity!!).get(OfflineSetupViewModel::class.java)
        mActivity = activity as ZCBaseActivity
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        zcFragmentListener?.setTitleInToolbar(mActivity.getString(R.string.creatordashboard_settings_label_offlinesetup))
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_for_offline_setup_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        noOfflineComponentLayout =
            view.findViewById(R.id.offline_setup_no_offline_components_layout)
        offlineComponentListParentLayout =
            view.findViewById(R.id.offline_setup_offline_components_list_parent_layout)
        recyclerView = view.findViewById(R.id.offline_setup_offline_components_recyclerview)
        autoSyncSwitch =
            view.findViewById(R.id.offline_setup_offline_components_auto_sync_switch)
        // The initial state comes from whether an auto-sync task is scheduled, not from a stored
        // preference.
        autoSyncSwitch.isChecked = OfflineSyncingUtil.isAutoSyncScheduled(mActivity)
        // A click listener is used instead of a checked-change listener, so the isChecked
        // assignments here and in setItemsToAdapter never schedule or cancel work; when the click
        // fires, isChecked already holds the new state.
        autoSyncSwitch.setOnClickListener {
            if (autoSyncSwitch.isChecked) {
                OfflineSyncingUtil.scheduleAutoSync(mActivity)
            } else {
                // Turning off does two things: it removes the WorkManager task and records auto
                // sync as disabled.
                OfflineSyncingUtil.removeSyncTaskInWorkManager(mActivity)
                OfflineSyncingUtil.enableDisableAutoSync(mActivity, false)
            }
        }
        // Must come after fragmentView is assigned above, since registerObservers requires it to
        // be non-null.
        registerObservers()
        val addComponentTextView =
            view.findViewById<ZCCustomTextView>(R.id.offline_setup_add_component_text_view)
        addComponentTextView.background = offlineSetupAddBtnDrawable
        addComponentTextView.setTextColor(ZCBaseUtilKt.getColorOnAppThemeColor(mActivity))
        addComponentTextView.setOnClickListener { openAppListFragment() }
        // The retry lambda refetches with this same properties object (this@asyncProperties), so a
        // retry reuses the same progress bar and network-error layouts.
        val asyncProp = asyncProperties(viewModel) {
            progressbarId = R.id.relativelayout_progressbar
            networkErrorId = R.id.networkerrorlayout
            retryFun = {
                this@OfflineSetupInitialFragment.viewModel.fetchApplicationList(this@asyncProperties)
            }
        }
        val appsList = viewModel.applicationList.value
        // The list is fetched only when the view model holds none; when the view is rebuilt, for
        // example after returning from the back stack, the data already in the view model is
        // reused.
        if (appsList == null) {
            viewModel.fetchApplicationList(asyncProp)
        }
    }

    private fun registerObservers() {
        ZCBaseUtilKt.initViewModel(mActivity, this, viewModel, fragmentView!!, null)
        // All observers are bound to the view lifecycle, so they detach when the view is destroyed
        // and never touch views from an earlier inflation.
        viewModel.offlineApplicationList.observe(getViewLifecycleOwner()) { offlineComponentsDTO: List<OfflineSetupSearchedItemDTO> -> setItemsToAdapter(offlineComponentsDTO) }
        // The safe cast makes this a no-op while no adapter exists; nothing is lost, because
        // setItemsToAdapter reads the current in-progress set when it creates the adapter.
        viewModel.offlineInProgressList.observe(getViewLifecycleOwner()) { selectedList: Set<ZCComponent> ->
            (recyclerView.adapter as OfflineSetupOfflineComponentsListAdapter?)?.apply {
                setInProgressList(selectedList)
                notifyDataSetChanged()
            }
        }
        viewModel.errorInfo.observerEvent(getViewLifecycleOwner()) { offlineSyncingErrorInfo ->
            val componentDisplayName: String =
                offlineSyncingErrorInfo.componentDisplayName ?: ""
            // ReportOfflineNotSupportedException is matched by class before the numeric type
            // switch, and a null exception shows nothing.
            when (val executionException = offlineSyncingErrorInfo.exception) {
                is ReportOfflineNotSupportedException -> ZCBaseUtil.showAlertDialogWithOneButton(
                    activity,
                    resources.getString(R.string.offlinesetup_download_offlinenotsupported_alert_report),
                    componentDisplayName
                )

                null -> {}
                else -> {
                    // Only the listed type values produce any UI; any other value falls through
                    // silently.
                    when (executionException.type) {
                        // These five values go to the shared reload handler, with properties
                        // asking it to show an error alert in the dashboard theme.
                        9750, 9760, 9770, 10030, 10040 -> {
                            ZCBaseUtil.showReloadPageForKotlinCoroutine(
                                context,
                                this@OfflineSetupInitialFragment,
                                null,
                                executionException,
                                asyncProperties(viewModel) {
                                    showAlertDialogForErrorOccurredCase =
                                        true
                                    dashBoardTheme = true
                                }
                            )
                        }

                        // 5001 and 5003 each show a one-button alert with a form-specific message
                        // and the component name.
                        5001 -> ZCBaseUtil.showAlertDialogWithOneButton(
                            activity,
                            resources.getString(R.string.offlinesetup_download_offlinenotsupported_alert_form),
                            componentDisplayName
                        )

                        5003 -> ZCBaseUtil.showAlertDialogWithOneButton(
                            activity,
                            resources.getString(R.string.offlinesetup_download_error_form),
                            componentDisplayName
                        )
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add_component, menu)
        // Converts 38 dp to pixels for the icon width; at density 2.0 that is 76 px, and the
        // height of -1 is MATCH_PARENT.
        val density = mActivity.resources.displayMetrics.density
        val addComponentMenuItem = menu.findItem(R.id.menu_add_component)
        val addIconView = CreatorDashboardFragment.getTextViewForFontIconInMenu(
            mActivity,
            mActivity.resources.getString(R.string.icon_add)
        )
        addIconView.layoutParams = ActionBar.LayoutParams((density * 38).toInt(), -1)
        // Because a custom action view replaces the default rendering, taps reach the click
        // listener set below rather than onOptionsItemSelected.
        addComponentMenuItem.actionView = addIconView
        addComponentMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        addIconView.setOnClickListener { openAppListFragment() }
    }

    /**
     * Returns null until onViewCreated has stored the view.
     */
    override fun getFragmentView(): View? {
        return fragmentView
    }

    override fun reloadComponent() {
    }

    /**
     * Creates the adapter once; later calls only replace its items. An empty or null list leaves
     * the existing adapter in place but hidden.
     */
    private fun setItemsToAdapter(offlineSetupOfflineComponentsList: List<OfflineSetupSearchedItemDTO>?) {
        if (!offlineSetupOfflineComponentsList.isNullOrEmpty()) {
            // Auto-sync state is re-read only when the empty layout is already hidden, that is,
            // when a non-empty list replaces another non-empty list.
            if (noOfflineComponentLayout.visibility == View.GONE) {
                autoSyncSwitch.isChecked = OfflineSyncingUtil.isAutoSyncScheduled(mActivity)
            }
            isMenuShouldShown = true
            noOfflineComponentLayout.visibility = View.GONE
            offlineComponentListParentLayout.visibility = View.VISIBLE
            // The new adapter gets the current in-progress set, so components that are already
            // syncing show as such from the first bind.
            if (recyclerView.adapter == null) {
                val selectedList: Set<ZCComponent>? = viewModel.offlineInProgressList.value
                recyclerView.adapter = OfflineSetupOfflineComponentsListAdapter(
                    mActivity,
                    offlineSetupOfflineComponentsList,
                    selectedList,
                    object : OfflineSetupOfflineComponentsListAdapter.OnItemClickListener {
                        override fun onItemLongClick(
                            zcApp: ZCApplication,
                            zcComponent: ZCComponent
                        ) {
                            showAlertDialogForRemovingFromOffline(zcApp, zcComponent)
                        }

                        override fun onRefreshIconClicked(
                            zcApp: ZCApplication,
                            zcComp: ZCComponent
                        ) {
                            // With no network, only an alert is shown; no service is started and
                            // the in-progress set is left unchanged.
                            if (!ZCBaseUtil.isNetworkAvailable(mActivity)) {
                                ZCBaseUtil.showAlertDialog(
                                    mActivity,
                                    mActivity.getString(R.string.commonerror_nonetwork),
                                    ""
                                )
                            } else {
                                val intent = Intent(mActivity, OfflineComponentSyncingService::class.java)
                                intent.putExtra("ZC_APPLICATION", zcApp)
                                intent.putExtra("ZC_COMPONENT", zcComp)
                                intent.putExtra("IS_RE_SYNC", true)
                                // From API 26 on, the service must be started with
                                // startForegroundService, and that service then has to call
                                // startForeground shortly after it starts.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    mActivity.startForegroundService(intent)
                                } else {
                                    mActivity.startService(intent)
                                }
                                // The component is added to the view model's in-progress set only
                                // after the service start request has been made.
                                viewModel.addToInProgressList(zcComp)
                            }
                        }

                        override fun onCloseIconClicked(
                            zcApp: ZCApplication,
                            zcComp: ZCComponent
                        ) {
                            // The close icon removes the component at once, with none of the
                            // confirmation dialogs used on long press.
                            viewModel.removeFromOffline(zcApp, zcComp)
                            recyclerView.adapter?.notifyDataSetChanged()
                        }
                    }
                )
                // The layout manager is set only on the first build, together with the adapter.
                recyclerView.layoutManager = LinearLayoutManager(mActivity)
            } else {
                val adapter =
                    recyclerView.adapter as OfflineSetupOfflineComponentsListAdapter
                adapter.setItems(offlineSetupOfflineComponentsList)
                recyclerView.adapter?.notifyDataSetChanged()
            }
        } else {
            isMenuShouldShown = false
            noOfflineComponentLayout.visibility = View.VISIBLE
            offlineComponentListParentLayout.visibility = View.GONE
        }
        // Makes the menu be prepared again so onPrepareOptionsMenu applies the updated
        // isMenuShouldShown.
        mActivity.invalidateOptionsMenu()
    }

    /**
     * Replaces this fragment's own container (its id) with the next screen and adds the
     * transaction to the back stack under "Offline_Setup", so Back returns here with a rebuilt
     * view.
     */
    private fun openAppListFragment() {
        val manager = mActivity.supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.fragment_slide_in_from_right,
            R.anim.fragment_slide_out_to_left,
            R.anim.fragment_slide_in_from_left,
            R.anim.fragment_slide_out_to_right
        )
        // Customer-portal and individual apps skip application selection: they go straight to the
        // component list of the configured application, which is identified by a new session id
        // passed in the arguments. All other apps first open the application list.
        if (ZCBaseUtil.isCustomerPortalApp(mActivity) ||
            ZCBaseUtil.isIndividualMobileCreatorApp(mActivity)
        ) {
            val args = Bundle()
            val session = ZCAppSessionManagement.NO_REFERRER.createZCAppSession(
                ZOHOCreator.requireZCApplicationFromAppConfig()
            )
            args.putString("ZC_APP_SESSION_ID", session.objSessionId)
            val fragment = OfflineSetupComponentListFragmentNew()
            fragment.arguments = args
            transaction.replace(id, fragment)
            transaction.addToBackStack("Offline_Setup")
            transaction.commit()
        } else {
            transaction.replace(id, OfflineSetupAppListFragment())
            transaction.addToBackStack("Offline_Setup")
            transaction.commit()
        }
    }

    private fun showAlertDialogForRemovingFromOffline(
        application: ZCApplication,
        component: ZCComponent
    ) {
        val builder = AlertDialog.Builder(mActivity)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.offline_setup_removal_alert_dialog_layout, null, false)
        builder.setView(view)
        // The dialog is created before the listeners are set so the delete row's click handler can
        // dismiss it.
        val alertdialog = builder.create()
        val selectedComponentName =
            view.findViewById<ZCCustomTextView>(R.id.offline_setup_removal_alert_dialog_componentName_textView)
        val componentSyncedTime =
            view.findViewById<ZCCustomTextView>(R.id.offline_setup_removal_alert_dialog_syncedTime_textView)
        selectedComponentName.text = component.componentName
        val timeStamp: Date? = component.lastSyncedTime
        // Without a last-synced time, the synced-time text view keeps whatever its layout defines.
        if (timeStamp != null) {
            val syncedTime =
                OfflineSyncingUtil.getFormattedTimeForSyncedTime(
                    mActivity,
                    timeOnlyDateFormat,
                    timeStamp
                )
            componentSyncedTime.text = syncedTime
        }
        val deleteLayout =
            view.findViewById<LinearLayout>(R.id.offline_setup_removal_alert_dialog_delete_layout)

        deleteLayout?.background =
            mActivity.resources.getDrawable(R.drawable.ripple_drawable_pre_lollipop)

        // The first dialog is dismissed before the confirmation dialog opens, so only one dialog
        // is on screen at a time.
        deleteLayout?.setOnClickListener {
            alertdialog.dismiss()
            // FORM is checked first; a component that is neither a form nor a report gets an empty
            // confirmation message.
            val message: String = if (component.type === ZCComponentType.FORM) {
                mActivity.resources.getString(R.string.offlinesetup_offlinecomp_removeconfirmation_form)
            } else if (component.isReportComponent()) {
                mActivity.resources.getString(R.string.offlinesetup_offlinecomp_removeconfirmation_report)
            } else {
                ""
            }
            val dialog: AlertDialog =
                ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                    mActivity,
                    "",
                    message,
                    mActivity.resources.getString(R.string.ui_label_remove)
                )
            // Replacing the positive button's listener means removal and dismissal happen only
            // through this code, in that order.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener {
                    viewModel.removeFromOffline(application, component)
                    recyclerView.adapter?.notifyDataSetChanged()
                    dialog.dismiss()
                }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setOnClickListener { dialog.dismiss() }
        }
        alertdialog.show()
    }

    /**
     * Each access builds a new StateListDrawable from the current theme color, with an 8 dp corner
     * radius on every layer.
     */
    private val offlineSetupAddBtnDrawable: Drawable
        get() {
            val themeColor = ZCBaseUtil.getThemeColor(mActivity)
            val density = mActivity.resources.displayMetrics.density
            val orangeLayer0 = GradientDrawable().apply {
                setColor(themeColor)
                cornerRadius = 8 * density
            }
            val darkLayer = GradientDrawable().apply {
                setColor(Color.parseColor("#1F000000"))
                cornerRadius = 8 * density
            }
            val pressedBg = LayerDrawable(
                arrayOf<Drawable>(
                    orangeLayer0,
                    darkLayer
                )
            ).apply {
                // Only layer 0 is inset, by one dp truncated to whole pixels (density 2.75 gives 2
                // px); the translucent dark layer fills the full bounds over it.
                setLayerInset(
                    0,
                    density.toInt(),
                    density.toInt(),
                    density.toInt(),
                    density.toInt()
                )
            }
            val orangeLayer = GradientDrawable().apply {
                setColor(themeColor)
                cornerRadius = 8 * density
            }
            // The normal state has the same inset as the pressed state, so the button's visible
            // size stays the same when it is pressed.
            val normalBg = LayerDrawable(arrayOf<Drawable>(orangeLayer)).apply {
                setLayerInset(
                    0,
                    density.toInt(),
                    density.toInt(),
                    density.toInt(),
                    density.toInt()
                )
            }
            // StateListDrawable uses the first state that matches, so the pressed entry comes
            // first, and the negated entry covers every state that is not pressed.
            return StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_pressed), pressedBg)
                addState(intArrayOf(-android.R.attr.state_pressed), normalBg)
            }
        }
}
