/*
 * Lists the rows of a subform field and lets the user add, open, select and remove them. onCreate
 * takes the field from ZCBaseUtil.sharedObjects, gives it to the view model, and binds its rows to
 * a RecyclerView with swipe handling. A new row is added to the field first, and then FormActivity
 * is started with request code 4. onActivityResult reads the rows again and refreshes the adapter,
 * the empty-state views, the records-added title and the menu. The selectionMode flag is shared by
 * the toolbar Done button, the adapter's readOnly flag and the options menu, and
 * toggleSelectionMode changes all three together.
 */
package com.zoho.creator.ui.form.subform

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.form.FormActivity
import com.zoho.creator.ui.form.R

import java.util.Objects

import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity
import unnamed.FormField
import unnamed.MenuItemClickListener

import unnamed.ObserverAdapter
import unnamed.RecordItemCloseListener
import unnamed.SubFormRecordAdapter
import unnamed.SubFormRecordListingViewModel
import unnamed.SubformUtils
import unnamed.SwipeCallback
import unnamed.TouchHelper
import unnamed.ViewComponent
import unnamed.ViewModelObserver

/**
 * onCreate sets the same field object into both subForm and viewModel.subForm. updateEmptyState
 * and onActivityResult read the view model's copy, while refreshRecords and the menu read subForm.
 */
class SUBFormRecordListingActivity : ZCAppBasedUIContainerActivity() {

    /**
     * Assigned in onCreate before any other method reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SubFormRecordListingViewModel
    var subForm: FormField? = null
    var formField: ViewComponent? = null
    var selectionMode: Boolean = false
    var recordsRecyclerView: RecyclerView? = null
    /**
     * Stays null until setupRecordsList finds at least one row, so a subform that opens empty has
     * no adapter until its first row is saved.
     */
    var adapter: SubFormRecordAdapter? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Refuses to add a row once getRowCount() reaches count. For example, with count 5 and 5 rows
     * it shows the maximum-entries dialog and adds nothing.
     */
    fun openNewSubformEntry(){
        val layoutField = subForm ?: return

        if(layoutField.getRowCount() >= layoutField.count){
            val message = resources.getString(R.string.form_subform_maximumentries)
            AlertDialogUtil.createSimpleDialog(this@SUBFormRecordListingActivity, message, "", false)
            return
        }

        // The row is appended to the field before the form opens, so FormActivity receives only
        // its position, through subformRecordIndex.
        val newRowObject = layoutField.addRow()

        val newRowIndex = layoutField.indexOfRow(newRowObject)

        val intent = Intent(this@SUBFormRecordListingActivity, FormActivity::class.java)
        intent.putExtra("isSubFormEntry", true)
        intent.putExtra("subformRecordIndex", newRowIndex)
        // Passes the caller's zc_SaveImage flag on to the form, with false as the default.
        intent.putExtra("zc_SaveImage", this@SUBFormRecordListingActivity.getIntent().getBooleanExtra("zc_SaveImage",false))
        intent.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.getScreenTrackingId(this@SUBFormRecordListingActivity, null))
        prepareIntent(intent)
        // Request code 4 is the only code that onActivityResult handles.
        startActivityForResult(intent, 4)

    }

    /**
     * Builds the adapter only when the field has at least one row and rows is non-null. With
     * isFromScan, the row at submitPosition is marked for the highlight animation. onCreate calls
     * it with false and -1.
     */
    fun setupRecordsList(layoutField: FormField, isFromScan: Boolean, submitPosition: Int){
        if(layoutField.getRowCount() > 0){
            val rows = layoutField.rows
            viewModel.records = rows
            if (rows != null) {
                adapter = SubFormRecordAdapter(this, layoutField, rows)
                if (isFromScan) {
                    adapter!!.animatePending = true
                    adapter!!.highlightedPosition = submitPosition
                }
                recordsRecyclerView = findViewById(R.id.recordsRecyclerView)
                recordsRecyclerView!!.setLayoutManager(LinearLayoutManager(this))
                recordsRecyclerView!!.setAdapter(adapter)
                // The swipe callback, the touch helper and the item close listener all work on
                // this one adapter instance.
                val itemTouchHelperCallback = SwipeCallback(Objects.requireNonNull(adapter))
                val touchHelper = TouchHelper(itemTouchHelperCallback)
                touchHelper.attach(recordsRecyclerView)
                adapter!!.itemCloseListener = RecordItemCloseListener(this, layoutField, touchHelper)
            }
        }
    }

    /**
     * Entering selection mode sets the adapter to readOnly and shows Done; leaving it reverses
     * both. invalidateOptionsMenu runs onPrepareOptionsMenu again, which hides add and delete
     * while selectionMode is true. The cast expects the list's adapter to be a
     * SubFormRecordAdapter.
     */
    fun toggleSelectionMode(){
        if (selectionMode){
            if (recordsRecyclerView != null) {
                val recyclerAdapter = recordsRecyclerView!!.getAdapter() as SubFormRecordAdapter
                recyclerAdapter.readOnly = false
                recyclerAdapter.notifyDataSetChanged()
            }
            val toolbar = findViewById<Toolbar>(R.id.toolBar)
            val doneLayout = toolbar.findViewById<RelativeLayout>(R.id.doneActionLayout)
            doneLayout.visibility = View.GONE
            selectionMode = false
            invalidateOptionsMenu()
        }else {
            if (recordsRecyclerView != null) {
                val recyclerAdapter = recordsRecyclerView!!.getAdapter() as SubFormRecordAdapter
                recyclerAdapter.readOnly = true
                recyclerAdapter.notifyDataSetChanged()
            }

            val toolbar = findViewById<Toolbar>(R.id.toolBar)

            val doneLayout = toolbar.findViewById<RelativeLayout>(R.id.doneActionLayout)
            doneLayout.visibility = View.VISIBLE
            selectionMode = true
            invalidateOptionsMenu()
        }
    }

    override fun onSetUpStateChanged(isInitialLaunch: Boolean, isInitialSetUpDone: Boolean) {
    }

    /**
     * Reads the rows into the view model again, then notifies the adapter if one exists, so the
     * records, the empty state and the title all follow the field's current rows.
     */
    fun refreshRecords() {

        val fldSubForm = subForm ?: return

        viewModel.records = fldSubForm.rows

        adapter?.notifyDataSetChanged()
        updateEmptyState()

        SubformUtils.updateRecordsAddedTitle(fldSubForm, this@SUBFormRecordListingActivity)

        // When the last row is removed this leaves selection mode if it is on; otherwise it only
        // refreshes the menu.
        if(fldSubForm.getRowCount() == 0){
            if (selectionMode) toggleSelectionMode() else invalidateOptionsMenu()
        }

    }

    /**
     * With zero rows the placeholder replaces the list. The add-new control is hidden when the
     * subform is hidden or cached, which is the same rule that onPrepareOptionsMenu uses for the
     * add menu item.
     */
    fun updateEmptyState() {
        val fldSubForm = viewModel.subForm ?: return

        val noRecordsLayout = findViewById<View>(R.id.noRecordsAddNewLayout)
        val recordsContainer = findViewById<View>(R.id.recordsContainer)
        if(fldSubForm.getRowCount() == 0){
            noRecordsLayout.visibility = View.VISIBLE
            recordsContainer.visibility = View.GONE

            val addNewIcon = findViewById<View>(R.id.addNewSubformRecord)
            if(fldSubForm.isHidden || fldSubForm.cached){
                addNewIcon.visibility = View.GONE
            }else {
                addNewIcon.visibility = View.VISIBLE
            }
        }else {
            noRecordsLayout.visibility = View.GONE
            recordsContainer.visibility = View.VISIBLE
        }

    }

    /**
     * Passes the component's url, open mode, target and params straight to OpenUrlUtil.
     */
    fun openRecordUrl(clickResult: ViewComponent) {

        val recordUrl = clickResult.url
        val openMode = clickResult.urlOpenMode
        val sessionId = clickResult.urlTarget
        val callerToken = clickResult.urlParams
        OpenUrlUtil.openUrl(this@SUBFormRecordListingActivity, null, recordUrl, openMode, sessionId, callerToken, 28, null, false, false)
    }

    /**
     * Always reports RESULT_OK, whether or not any rows changed. The toolbar close button also
     * comes here.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Acts only on request 4 with RESULT_OK; any other result leaves the list as it was.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            4 -> {
                if(resultCode == RESULT_OK){
                    var shouldAnimate = false
                    // -1 stands for no highlighted row when the result carries no data or no
                    // position extra.
                    var highlightPosition = -1

                    if (data != null) {
                        shouldAnimate = data.getBooleanExtra(
                            "IS_SUBMIT_AFTER_SCAN_FOR_SUBFORM", false
                        )
                        highlightPosition = data.getIntExtra(
                            "SUBMIT_AFTER_SCAN_SUBFORMRECORD_POSITION", -1
                        )
                    }

                    val layoutField = viewModel.subForm
                    if (layoutField != null) {
                        viewModel.records = layoutField.rows
                        if (viewModel.records != null) {
                            if (viewModel.records!!.size > 0) {
                                // The adapter is null when the screen opened with no rows. For
                                // example, when the user opens an empty subform and saves a first
                                // row, setupRecordsList runs here with the scan flags. Otherwise
                                // the existing adapter is refreshed, with the highlight set first
                                // if requested.
                                if (adapter == null) {
                                    setupRecordsList(layoutField, shouldAnimate, highlightPosition)
                                } else {
                                    if (shouldAnimate) {
                                        adapter!!.animatePending = true
                                        adapter!!.highlightedPosition = highlightPosition
                                    }
                                    adapter!!.notifyDataSetChanged()
                                }
                            }

                            // Runs on every non-null row list, so the placeholder, the title and
                            // the menu stay in step with the field.
                            updateEmptyState()
                            SubformUtils.updateRecordsAddedTitle(layoutField, this)

                            invalidateOptionsMenu()
                        }
                    }
                }
            }
        }
    }

    /**
     * If ZCBaseUtil.restartApp returns true, creation stops before any view is set. The view model
     * and component are resolved before the subform lookup, and the lookup depends on the
     * component name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1.0f);

        if (ZCBaseUtil.restartApp(this@SUBFormRecordListingActivity)) return
        val appDetails = getAppDetails()
        // Uses category 1 when there are no app details.
        ZCBaseUtil.applyThemeToActivity(appDetails?.category ?: 1, this@SUBFormRecordListingActivity, false)
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_sub_form_record_listing_layout, false, 28))

        viewModel = ViewModelProvider(this)[SubFormRecordListingViewModel::class.java]

        formField = getCurrentComponent()
        initComponent()

        // The key is "BASESUBFORMFIELD" followed by the component name. Both non-null assertions
        // throw if the component or the shared entry is missing.
        subForm = ZCBaseUtil.sharedObjects["BASESUBFORMFIELD" + formField!!.componentName]!! as FormField
        val toolbar = findViewById<Toolbar>(R.id.toolBar)

        setSupportActionBar(toolbar)

        ZCBaseUtil.setupCustomToolbar(this@SUBFormRecordListingActivity, toolbar, 3, "", -1)

        val close = toolbar.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
        close.setOnClickListener { onBackPressed() }


        val doneLayout = toolbar.findViewById<RelativeLayout>(R.id.doneActionLayout)
        doneLayout.visibility = View.GONE
        // Done is shown only in selection mode; it leaves that mode.
        doneLayout.setOnClickListener { toggleSelectionMode() }



        val actionBarTitle = findViewById<ZCCustomTextView>(R.id.actionBarTitle)
        actionBarTitle.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        if(subForm != null){
            val displayLabel = subForm!!.displayName
            actionBarTitle.text = displayLabel
        }

        val secondaryTitle = findViewById<ZCCustomTextView>(R.id.actionBarSecondaryTitleView)
        secondaryTitle.setTextColor(ZCBaseUtilKt.getThemeAccentColor(this));



        // Sets the records-added title before the observers are attached. It is set again below
        // once the view model holds the field.
        SubformUtils.updateRecordsAddedTitle(subForm!!, this@SUBFormRecordListingActivity)

        findViewById<ZCCustomTextView>(R.id.addNewIcon).setTextColor(ZCBaseUtil.getThemeColor(this))

        val textView = findViewById<ZCCustomTextView>(R.id.addNewTextView);textView.setTextColor(ZCBaseUtil.getThemeColor(this))

        // Both LiveData streams are observed through ViewModelObserver on this activity, with
        // indexes 0 and 1.
        viewModel.recordsLiveData.observe(this@SUBFormRecordListingActivity, ObserverAdapter(26, ViewModelObserver(this, 0)))
        viewModel.statusLiveData.observe(this@SUBFormRecordListingActivity, ObserverAdapter(26, ViewModelObserver(this, 1)))

        if (subForm != null) {
            viewModel.subForm = subForm

            updateEmptyState()

            SubformUtils.updateRecordsAddedTitle(subForm!!, this@SUBFormRecordListingActivity)

            setupRecordsList(subForm!!, false, -1)
        } else
            return

        findViewById<View>(R.id.addNewSubformRecord).setOnClickListener { openNewSubformEntry() }

    }

    /**
     * Icons take the title bar text color when it is a hex string starting with "#", and the theme
     * text color otherwise. Both items use MenuItemClickListener, with 0 for add and 1 for delete.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.add_and_delete_menu, menu)
        var themeColor = 0

        val titleBarTextColor = ZCTheme.getTitleBarTextColorHex(this)
        if (titleBarTextColor.startsWith("#", false)) {
            themeColor = Color.parseColor(titleBarTextColor)
        } else {
            themeColor = ZCBaseUtilKt.getThemeTextColor(this)
        }
        val addRecord = menu.findItem(R.id.action_add_record)
        addRecord.setIcon(FontIconDrawable(this, getString(R.string.icon_add), 17, themeColor))
        addRecord.setOnMenuItemClickListener(MenuItemClickListener(this,0))


        val deleteChoices = menu.findItem(R.id.action_delete_choices)
        deleteChoices.setIcon(FontIconDrawable(this, getString(R.string.icon_delete), 17, themeColor))
        deleteChoices.setOnMenuItemClickListener(MenuItemClickListener(this,1))

        return true
    }

    /**
     * Both items are hidden in selection mode or when subForm is null. Otherwise delete needs a
     * visible, non-fixed subform with rows, and add needs one that is neither hidden nor cached.
     * For example, a fixed subform with 3 rows shows add but not delete.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val addItem = menu.findItem(R.id.action_add_record)
        val deleteItem = menu.findItem(R.id.action_delete_choices)

        if (selectionMode) {
            addItem.setVisible(false)
            deleteItem.setVisible(false)
        } else {
            deleteItem.setVisible(subForm?.let { !it.isHidden && it.getRowCount() > 0 && !it.fixed } ?: false)
            addItem.setVisible(subForm?.let { !it.isHidden && !it.cached } ?: false)
        }

        return super.onPrepareOptionsMenu(menu)

    }
}
