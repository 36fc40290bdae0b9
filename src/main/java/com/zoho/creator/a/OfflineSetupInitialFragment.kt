/*
 * Lists the components a user has set up for offline use and lets them add, re-sync or remove
 * entries and toggle automatic syncing. An activity-scoped OfflineSetupViewModel owns the data:
 * onViewCreated registers observers on its offline application list and in-progress set, and those
 * observers build or refresh the recycler adapter and switch between the empty layout and the
 * list. The adapter's item callbacks call back into the view model, start the syncing service or
 * open a removal dialog. The add button and the toolbar add action both lead to
 * openAppListFragment, which swaps this fragment out on the back stack. Options-menu visibility
 * follows the isMenuShouldShown flag that setItemsToAdapter sets.
 */
package com.zoho.creator.a

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.TypedArray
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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.zoho.creator.a.viewmodel.OfflineSetupViewModel
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties

import java.text.SimpleDateFormat
import java.util.Locale

class OfflineSetupInitialFragment : ZCFragment() {

    private lateinit var recyclerView : CustomRecyclerView
    private lateinit var mActivity: ZCBaseActivity
    private var fragmentView: View? = null
    private lateinit var noOfflineComponentLayout : LinearLayout
    private lateinit var offlineComponentListParentLayout : LinearLayout
    private lateinit var autoSyncSwitch  : SwitchCompat
    private lateinit var viewModel : OfflineSetupViewModel
    /**
     * Applied to every menu item in onPrepareOptionsMenu; setItemsToAdapter sets it to true only
     * when the offline list is non-empty and then calls invalidateOptionsMenu so the menu is
     * re-prepared.
     */
    private var isMenuShouldShown : Boolean = false
    /**
     * 12-hour clock with an AM/PM marker in the device locale, passed to OfflineSyncingUtil when
     * the removal dialog formats the last synced time.
     */
    private val timeOnlyDateFormat : SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides or shows all inflated items together, including the add action from
        // onCreateOptionsMenu, so the add icon stays hidden while nothing is set up offline.
        for (item in menu) {
            item.isVisible = isMenuShouldShown
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity rather than the fragment, so the same view model instance
        // and its loaded lists are still there after this fragment is replaced and popped back.
        // activity!! throws if the fragment is not attached yet.
        viewModel = ViewModelProviders.of(activity!!).get(OfflineSetupViewModel::class.java)
        mActivity = activity as ZCBaseActivity
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        zcFragmentListener?.setTitleInToolbar(mActivity.getString(R.string.creatordashboard_settings_label_offlinesetup))
        return LayoutInflater.from(context).inflate(R.layout.layout_for_offline_setup_fragment, container, false)
    }

    override fun getFragmentView(): View? {
        return fragmentView
    }

    fun setMActivityListener(mActivityListener: OfflineSyncingFragmentListener?) {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add_component, menu)
        // The action view is 38dp wide converted to pixels, e.g. density 3.0 gives 114px, with the
        // height filling the action bar.
        val density = mActivity.getResources().getDisplayMetrics().density
        val menuItem = menu.findItem(R.id.menu_add_component);
        val addIcon: String = mActivity.getResources().getString(R.string.icon_add)
        val bfs = CreatorDashboardFragment.getTextViewForFontIconInMenu(mActivity, addIcon)
        bfs.setLayoutParams(
            ActionBar.LayoutParams(
                (density * 38).toInt(), ActionBar.LayoutParams.MATCH_PARENT
            )
        )
        menuItem.setActionView(bfs)
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // The custom action view takes the clicks, so the tap goes straight to openAppListFragment
        // rather than through onOptionsItemSelected.
        bfs.setOnClickListener { openAppListFragment() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before registerObservers, which reads fragmentView with !! and throws if it
        // is still null.
        fragmentView = view
        noOfflineComponentLayout =
            view.findViewById(R.id.offline_setup_no_offline_components_layout)
        offlineComponentListParentLayout =
            view.findViewById(R.id.offline_setup_offline_components_list_parent_layout)
        recyclerView = view.findViewById(R.id.offline_setup_offline_components_recyclerview)
        autoSyncSwitch = view.findViewById(R.id.offline_setup_offline_components_auto_sync_switch)
        // Initial state comes from whether auto sync is currently scheduled, not from a saved
        // preference in this fragment.
        autoSyncSwitch.isChecked = OfflineSyncingUtil.isAutoSyncScheduled(mActivity)
        // A click listener runs after the switch has already toggled, so isChecked here is the new
        // state the user picked.
        autoSyncSwitch.setOnClickListener{
            if(autoSyncSwitch.isChecked){
                OfflineSyncingUtil.scheduleAutoSync(mActivity)
            }else{
                OfflineSyncingUtil.removeSyncTaskInWorkManager(mActivity)
                OfflineSyncingUtil.enableDisableAutoSync(mActivity, false)
            }
        }
        registerObservers()
        val addBtn = view.findViewById<ZCCustomTextView>(R.id.offline_setup_add_component_text_view)
        addBtn.background = getOfflineSetupAddBtnDrawable()
        addBtn.setOnClickListener { openAppListFragment() }
        val asyncProperties = viewModel.asyncProperties {
            progressbarId = R.id.relativelayout_progressbar;
            networkErrorId = R.id.networkerrorlayout;
            // The retry lambda refetches with the same properties object, referenced as the
            // receiver of the builder block, so retries keep the same progress and network-error
            // views.
            retryFun = { -> this@OfflineSetupInitialFragment.viewModel.fetchApplicationList(this) }
        }
        // Skips the fetch when the activity-scoped view model already holds a list, e.g. when
        // returning here from the back stack.
        if (viewModel.applicationList.value == null) {
            viewModel.fetchApplicationList(asyncProperties)
        }
    }

    private fun registerObservers() {
        // Called from onViewCreated with viewLifecycleOwner below, so a recreated view registers
        // fresh observers and the old ones are dropped when the previous view is destroyed.
        ZCBaseUtilKt.initViewModel(this.mActivity, this.viewModel, this.fragmentView!!, null)
        viewModel.offlineApplicationList.observe(viewLifecycleOwner, Observer<List<ZCApplication>?> { list -> setItemsToAdapter(list) })
        // If the adapter does not exist yet the set is ignored here; setItemsToAdapter reads the
        // current value of offlineInProgressList when it builds the adapter, so the state is not
        // lost.
        viewModel.offlineInProgressList.observe(viewLifecycleOwner, Observer<Set<String>?> { set ->
            val adapter = recyclerView.adapter
            if (adapter != null) {
                (adapter as OfflineSetupOfflineComponentsListAdapter).setInProgressList(set?.toMutableSet())
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun setItemsToAdapter(list: List<ZCApplication>?) {
        // Null and empty lists are handled alike: the empty-state layout is shown and the menu is
        // hidden.
        if (list.isNullOrEmpty()) {
            isMenuShouldShown = false
            noOfflineComponentLayout.visibility = View.VISIBLE
            offlineComponentListParentLayout.visibility = View.GONE
        } else {
            // The empty layout is GONE only when a list was already on screen, so in that case the
            // switch is re-read from the scheduled state to pick up any change made while the list
            // was showing.
            if(noOfflineComponentLayout.visibility==View.GONE){
                autoSyncSwitch.isChecked = OfflineSyncingUtil.isAutoSyncScheduled(mActivity)
            }
            isMenuShouldShown = true
            noOfflineComponentLayout.visibility = View.GONE
            offlineComponentListParentLayout.visibility = View.VISIBLE
            // The adapter is built once with the click callbacks; later emissions only replace its
            // items through setItems.
            if (recyclerView.adapter == null) {
                val inProgressList = viewModel.offlineInProgressList.value
                val offlineSetupOfflineComponentsListAdapter = OfflineSetupOfflineComponentsListAdapter(mActivity,list.toMutableList(),inProgressList,object : OfflineSetupOfflineComponentsListAdapter.OnItemClickListener{
                    override fun onItemLongClick(zcApp: ZCApplication, zcComponent: ZCComponent) {
                        showAlertDialogForRemovingFromOffline(zcApp,zcComponent)
                    }
                    override fun onRefreshIconClicked(zcApp: ZCApplication, zcComp: ZCComponent) {
                        // Without a network the re-sync is refused with an alert, and the
                        // component is not marked in progress.
                        if (!ZCBaseUtil.isNetworkAvailable(mActivity)) {
                            ZCBaseUtil.showAlertDialog(mActivity,mActivity.getString(R.string.commonerror_nonetwork),"");
                            return
                        }
                        val componentSyncIntent  = Intent(mActivity, OfflineComponentSyncingService::class.java)
                        componentSyncIntent.putExtra("ZC_APPLICATION",zcApp);
                        componentSyncIntent.putExtra("ZC_COMPONENT",zcComp);
                        componentSyncIntent.putExtra("IS_RE_SYNC",true)
                        // Android O and later require startForegroundService to start a service
                        // while the app may be in the background; older versions use startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mActivity.startForegroundService(componentSyncIntent)
                        } else {
                            mActivity.startService(componentSyncIntent)
                        }
                        // Marks the component as syncing right after the service is started; the
                        // resulting change to offlineInProgressList reaches the adapter through
                        // the observer in registerObservers.
                        viewModel.addToInProgressList(zcComp)
                    }

                    override fun onCloseIconClicked(zcApp: ZCApplication, zcComp: ZCComponent) {
                        // Removes at once, without the confirmation dialog that a long press
                        // shows.
                        viewModel.removeFromOffline(zcApp,zcComp)
                        val adapter = recyclerView.adapter
                        if (adapter != null) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                })
                recyclerView.adapter = offlineSetupOfflineComponentsListAdapter
                recyclerView.layoutManager = LinearLayoutManager(mActivity)
            } else {
                (recyclerView.adapter as OfflineSetupOfflineComponentsListAdapter).setItems(list)
                val adapter = recyclerView.adapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        mActivity.invalidateOptionsMenu()
    }

    private fun openAppListFragment() {
        val fragmentManager: FragmentManager = mActivity.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.fragment_slide_in_from_right,
            R.anim.fragment_slide_out_to_left,
            R.anim.fragment_slide_in_from_left,
            R.anim.fragment_slide_out_to_right
        )
        // Customer portal apps and individual mobile creator apps skip the application picker and
        // open the component list for ZOHOCreator's current application, passed as the
        // ZC_APPLICATION argument.
        if(ZCBaseUtil.isCustomerPortalApp(mActivity) || ZCBaseUtil.isIndividualMobileCreatorApp(mActivity)){
            val b = Bundle()
            val zcApp = ZOHOCreator.getCurrentApplication()
            b.putParcelable("ZC_APPLICATION",zcApp)
            val offlineSetupComponentListFragment = OfflineSetupComponentListFragment()
            offlineSetupComponentListFragment.setArguments(b)
            // Replaces whatever fragment sits in this fragment's container, and the back stack
            // entry lets Back return here with the list still held by the view model.
            fragmentTransaction.replace(
                this.id,
                offlineSetupComponentListFragment
            )
            fragmentTransaction.addToBackStack("Offline_Setup")
            fragmentTransaction.commit()
        }else{
            fragmentTransaction.replace(this.getId(), OfflineSetupAppListFragment())
            fragmentTransaction.addToBackStack("Offline_Setup")
            fragmentTransaction.commit()
        }
    }

    override fun reloadComponent() {
        // No Implementations required
    }

    @SuppressLint("InflateParams")
    private fun showAlertDialogForRemovingFromOffline(
        application: ZCApplication,
        component: ZCComponent
    ) {
        val alert = AlertDialog.Builder(mActivity);
        // Inflated with a null parent because the dialog supplies its own container, which is the
        // reason for the InflateParams suppression.
        val alertDialogView: View = LayoutInflater.from(this.context).inflate(R.layout.offline_setup_removal_alert_dialog_layout, null, false);
        alert.setView(alertDialogView)
        val alertDialog = alert.create()
        val componentNameTextView = alertDialogView.findViewById<ZCCustomTextView>(R.id.offline_setup_removal_alert_dialog_componentName_textView)
        val lastSyncedTimeTextView = alertDialogView.findViewById<ZCCustomTextView>(R.id.offline_setup_removal_alert_dialog_syncedTime_textView)
        componentNameTextView.text = component.componentName
        // The synced-time text is left as inflated when the component has never been synced.
        component.lastSyncedTime?.let{
            lastSyncedTimeTextView.text = OfflineSyncingUtil.getFormattedTimeForSyncedTime(mActivity,timeOnlyDateFormat,it)
        }
        val deleteLayout = alertDialogView.findViewById<LinearLayout>(R.id.offline_setup_removal_alert_dialog_delete_layout)
        deleteLayout?.background = mActivity.getResources().getDrawable(R.drawable.ripple_drawable_pre_lollipop)
        deleteLayout?.setOnClickListener{
            alertDialog.dismiss()
            // Stays empty for a component that is neither a form nor a report, so the confirmation
            // then shows no message text.
            var deleteContext = ""
            if(component.type == ZCComponentType.FORM){
                deleteContext = mActivity.getResources().getString(R.string.offlinesetup_offlinecomp_removeconfirmation_form)
            }else if(component.isReportComponent){
                deleteContext = mActivity.getResources().getString(R.string.offlinesetup_offlinecomp_removeconfirmation_report)
            }
            val deleteConfirmationDialog : AlertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity,"",deleteContext,mActivity.getResources().getString(R.string.ui_label_delete))
            val deleteBtnInDeleteConfDialog = deleteConfirmationDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Setting the click listener on the button directly overrides AlertDialog's automatic
            // dismiss, so the handler dismisses the dialog itself after removing the component and
            // refreshing the adapter.
            deleteBtnInDeleteConfDialog.setOnClickListener{
                viewModel.removeFromOffline(application,component);
                val adapter = recyclerView.adapter
                adapter?.notifyDataSetChanged()
                deleteConfirmationDialog.dismiss();
            }
            val cancelBtnInDeleteConfDialog = deleteConfirmationDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            cancelBtnInDeleteConfDialog.setOnClickListener{
                deleteConfirmationDialog.dismiss()
            }
        }
        alertDialog.show()
    }

    private fun getOfflineSetupAddBtnDrawable(): Drawable? {
        // Reads appThemeColor from the activity theme, falling back to ZCBaseUtil's theme color;
        // the finally block recycles the TypedArray even if getColor throws.
        val typedArray: TypedArray = mActivity.obtainStyledAttributes(
            intArrayOf(
                R.attr.appThemeColor
            )
        )
        val defaultColor: Int = ZCBaseUtil.getThemeColor(1, mActivity)
        val density: Float = mActivity.getResources().getDisplayMetrics().density
        val appThemeColor: Int
        try {
            appThemeColor = typedArray.getColor(0, defaultColor)
        } finally {
            typedArray.recycle()
        }
        val bgShape = GradientDrawable()
        bgShape.setColor(appThemeColor)
        // Corners are 8dp in pixels, e.g. density 2.0 gives a 16px radius.
        bgShape.cornerRadius = 8 * density
        val darkShadowShape = GradientDrawable()
        // A translucent black overlay drawn above the theme-colored shape darkens it without
        // picking a second color.
        darkShadowShape.setColor(Color.parseColor("#1F000000"))
        darkShadowShape.cornerRadius = 8 * density
        val normalDrawable = LayerDrawable(
            arrayOf(
                bgShape,
                darkShadowShape
            )
        )
        // Both layers are inset by density truncated to whole pixels on every side, e.g. density
        // 2.75 gives 2px and density 1.5 gives 1px.
        normalDrawable.setLayerInset(
            0,
            density.toInt(),
            density.toInt(),
            density.toInt(),
            density.toInt()
        )
        normalDrawable.setLayerInset(
            1,
            density.toInt(),
            density.toInt(),
            density.toInt(),
            density.toInt()
        )
        val bgShapeForPressedStateDrawable = GradientDrawable()
        bgShapeForPressedStateDrawable.setColor(appThemeColor)
        bgShapeForPressedStateDrawable.cornerRadius = 8 * density
        val pressedStateDrawable = LayerDrawable(arrayOf(bgShapeForPressedStateDrawable))
        pressedStateDrawable.setLayerInset(
            0,
            density.toInt(),
            density.toInt(),
            density.toInt(),
            density.toInt()
        )
        val backDropDrawableToReturn = StateListDrawable()
        // The pressed state shows the theme color with the darkening overlay, and the plain
        // single-layer theme-colored shape covers every other state.
        backDropDrawableToReturn.addState(
            intArrayOf(android.R.attr.state_pressed),
            normalDrawable
        )
        backDropDrawableToReturn.addState(
            intArrayOf(-android.R.attr.state_pressed),
            pressedStateDrawable
        )
        return backDropDrawableToReturn
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
