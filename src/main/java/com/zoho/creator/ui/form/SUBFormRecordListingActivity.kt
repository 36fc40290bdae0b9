/*
 * Lists the entries of a subform field that earlier screens left in the shared object store, and
 * lets the user open, add or delete them. onCreate reads the loaded form and its base subform
 * field, sets up the toolbar, and fills the records list or shows a no-entries message. Opening or
 * adding an entry starts FormActivity with request code 4, and onActivityResult reloads the
 * entries from the field afterwards. The delete item swaps in a second list with selectable rows;
 * the toolbar's done action removes the chosen entries from the field, and cancelDeleteMode brings
 * the normal list back. isDeleteMode decides which menu items show and what the toolbar's back
 * action does.
 */
package com.zoho.creator.ui.form

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView

@SuppressLint("NewApi")
class SUBFormRecordListingActivity : ZCBaseActivity() {

    private var recordsListView: ListView? = null
    private var deleteListview: ListView? = null
    private var subFormField: ZCField? = null
    private var loadedForm: ZCForm? = null
    /**
     * Reloaded from subFormField after every edit, add or delete, so readers outside the class see
     * the latest list taken from the field.
     */
    var zcRecords: List<ZCRecord>? = null
        private set
    /**
     * Read once in onCreate; when true, onPrepareOptionsMenu hides both the add and delete items
     * for the life of the screen.
     */
    private var isBaseSubformFieldDisabled: Boolean = false
    private var isDeleteMode: Boolean = false
    /**
     * Built only when onCreate finds at least one entry, and stays null otherwise, which makes the
     * refresh in onActivityResult and cancelDeleteMode return early.
     */
    private var subFormListingArrayAdapter: SubFormRecordListingArrayAdapter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1f)
        var application = ZOHOCreator.getCurrentApplication()
        // When this returns true the activity stops before any layout is set. The application is
        // only dereferenced after this check.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(this)) {
            return
        }
        ZCBaseUtil.setTheme(application!!.getThemeColor(), this)
        setContentView(R.layout.activity_sub_form_record_listing_layout)
        recordsListView = findViewById<View>(R.id.list_view_subformrecordlist) as ListView
        deleteListview = findViewById<View>(R.id.listViewDeleteSubformEntry) as ListView
        // The plain cast throws if nothing is stored under this key, so an earlier screen must
        // store the form before this activity starts.
        loadedForm = ZCBaseUtil.getSharedObject("LOADEDFORM") as ZCForm
        // The key joins a fixed prefix with the form's component link name, so each form has its
        // own base subform field. The nullable cast lets a missing field reach the cancel branch
        // below.
        subFormField = ZCBaseUtil.getSharedObject("BASESUBFORMFIELD" + loadedForm!!.getComponentLinkName()) as ZCField?
        val toolbar = findViewById<View>(R.id.toolBar) as Toolbar
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        ZCBaseUtil.setTitleBarFromTheme(this, toolbar, 1, "")
        setListenerForToolbarButtons(toolbar)
        // The toolbar is already set up here, but no menu state or list is built before the screen
        // closes with RESULT_CANCELED.
        if (subFormField == null) {
            setResult(android.app.Activity.RESULT_CANCELED)
            finish()
            return
        }
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(false)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(false)
        getSupportActionBar()!!.setDisplayShowCustomEnabled(true)
        getSupportActionBar()!!.setDisplayShowTitleEnabled(false)
        getSupportActionBar()!!.setDisplayUseLogoEnabled(false)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(false)
        val actionBarTitleTextView = findViewById<View>(R.id.actionBarTitle) as ZCCustomTextView
        actionBarTitleTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        actionBarTitleTextView.setText(subFormField!!.getDisplayName())
        isBaseSubformFieldDisabled = subFormField!!.isDisabled()
        zcRecords = subFormField!!.getSubFormEntries()

        // With no entries the list is hidden and no adapter is created. The add item can still
        // appear, because menu visibility does not depend on the entry count.
        if (zcRecords == null || zcRecords!!.isEmpty()) {
            recordsListView!!.visibility = View.GONE
            val textviewNoEntries = findViewById<View>(R.id.textviewNoEntries) as ZCCustomTextView
            textviewNoEntries.visibility = View.VISIBLE
            return
        }
        subFormListingArrayAdapter = SubFormRecordListingArrayAdapter(this, zcRecords!!, subFormField!!)
        recordsListView!!.adapter = subFormListingArrayAdapter
        recordsListView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val record = zcRecords!![position]
                val layout = view!!.findViewById<View>(R.id.subformEntryContainer) as LinearLayout
                // Opening an entry clears its error flag and resets the row background, so the
                // error highlight does not come back when the list refreshes.
                if (record.isRecordError()) {
                    record.setRecordError(false)
                    layout.setBackgroundResource(R.drawable.subform_entry_bg)
                }
                val formIntent = Intent(
                    this@SUBFormRecordListingActivity, FormActivity::class.java
                )
                formIntent.putExtra("RECORDLINKID", getIntent().getStringExtra("BASERECORDLINKID") ?: "-1")
                formIntent.putExtra("isSubFormEntry", true)
                formIntent.putExtra("isSubFormEditEntry", true)
                // The list position is handed over as the index, so FormActivity can find the
                // entry inside the same subform field.
                formIntent.putExtra("subformRecordIndex", position)
                startActivityForResult(formIntent, 4)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.add_and_delete_menu, menu)
        val addMenu = menu.findItem(R.id.action_add_record)
        addMenu.setIcon(
            FontIconDrawable(
                this, getString(R.string.icon_add), 17, -1
            )
        )

        val deleteMenu = menu.findItem(R.id.action_delete_choices)
        deleteMenu.setIcon(
            FontIconDrawable(
                this, getString(R.string.icon_delete), 17, -1
            )
        )
        return true
    }

    /**
     * Runs again after each invalidateOptionsMenu call. Disabled fields and delete mode both hide
     * the two items. Otherwise each item follows the field's own hidden flag.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val addMenu = menu.findItem(R.id.action_add_record)
        val deleteMenu = menu.findItem(R.id.action_delete_choices)

        if (isBaseSubformFieldDisabled) {
            addMenu.setVisible(false)
            deleteMenu.setVisible(false)
        } else if (isDeleteMode) {
            addMenu.setVisible(false)
            deleteMenu.setVisible(false)
        } else {
            addMenu.setVisible(!subFormField!!.isSubformAddEntryHidden())
            deleteMenu.setVisible(!subFormField!!.isSubformDeleteEntryHidden())
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        } else if (id == R.id.action_delete_choices) {
            // Delete mode is entered only when there is at least one entry. Tapping delete on an
            // empty list does nothing.
            if (zcRecords!!.size > 0) {
                isDeleteMode = true
                invalidateOptionsMenu()
                val toolbar = findViewById<View>(R.id.toolBar) as Toolbar?
                ZCBaseUtil.setTitleBarFromTheme(this, toolbar!!, 3, "")
                val deleteButton = toolbar.findViewById<View>(R.id.doneActionTextView) as ZCCustomTextView
                deleteButton.setText(R.string.ui_label_delete)
                val actionBarTitleTextView = findViewById<View>(
                    R.id.actionBarTitle
                ) as ZCCustomTextView
                actionBarTitleTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
                actionBarTitleTextView.setText(subFormField!!.getDisplayName())
                recordsListView!!.visibility = View.GONE
                deleteListview!!.visibility = View.VISIBLE
                deleteListview!!.adapter = DeleteSubFormRecordListingArrayAdapter(
                    this, zcRecords!!, subFormField!!
                )
                // Each tap flips the selection of that row in the delete adapter. Nothing is
                // removed until the toolbar's done action runs.
                deleteListview!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        val deleteRecordArrayAdapter = deleteListview!!.adapter as DeleteSubFormRecordListingArrayAdapter
                        deleteRecordArrayAdapter.toggleSelection(position)
                    }
                }
            }
        } else if (id == R.id.action_add_record) {
            // Example: with a maximum of 5 rows and 5 entries, 5 <= 5 shows the alert. With 4
            // entries the form opens in add mode.
            if (subFormField!!.getMaximumRows() <= subFormField!!
                    .getSubFormEntriesSize()
            ) {
                ZCBaseUtil.showAlertDialog(
                    this,
                    getResources().getString(R.string.form_subform_maximumentries), ""
                )
            } else {
                val formIntent = Intent(
                    this@SUBFormRecordListingActivity, FormActivity::class.java
                )
                formIntent.putExtra("RECORDLINKID", -1L)
                formIntent.putExtra("isSubFormEntry", true)
                startActivityForResult(formIntent, 4)
            }
        }
        // The super result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Leaving through back always reports RESULT_OK, whether or not the entries changed.
        setResult(android.app.Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Edit and add both use request code 4, so one refresh path covers both. Cancelled results
        // leave the list as it is.
        if (requestCode == 4 && resultCode == android.app.Activity.RESULT_OK) {
            if (subFormField == null || subFormListingArrayAdapter == null) {
                return
            }
            zcRecords = subFormField!!.getSubFormEntries()
            subFormListingArrayAdapter!!.notifyDataSetChanged()
            // Only shows the list again when entries exist. It never switches back to the empty
            // message here.
            if (zcRecords!!.size > 0) {
                recordsListView!!.visibility = View.VISIBLE
                val textviewNoEntries = findViewById<View>(
                    R.id.textviewNoEntries
                ) as ZCCustomTextView
                textviewNoEntries.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onToggleOfflineAndOnlineMode(fromOfflineToOnline: Boolean, fromOnlineToOffline: Boolean) {}
    /**
     * The back area cancels delete mode while it is active and leaves the screen otherwise. The
     * done area applies the deletions.
     */
    fun setListenerForToolbarButtons(toolbar: Toolbar?) {
        if (toolbar != null) {
            val backRelativeLayout = toolbar.findViewById<View>(R.id.backCancelActionLayout) as RelativeLayout
            backRelativeLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isDeleteMode) {
                        cancelDeleteMode()
                    } else {
                        onBackPressed()
                    }
                }
            })
            val doneRelativeLayout = toolbar.findViewById<View>(R.id.doneActionLayout) as RelativeLayout
            doneRelativeLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The done listener assumes deleteListview already holds a
                    // DeleteSubFormRecordListingArrayAdapter, which is only set once delete mode
                    // has been entered.
                    if (deleteListview != null && subFormField != null) {
                        val deleteListviewArrayAdapter = deleteListview!!.adapter as DeleteSubFormRecordListingArrayAdapter
                        val selectedPositionList = deleteListviewArrayAdapter.getSelectedPositionList()
                        val selectedPositionListSize = selectedPositionList.size
                        // Passes each selected position to removeSubFormEntry in the order the
                        // adapter returns them.
                        for (i in 0 until selectedPositionListSize) {
                            subFormField!!.removeSubFormEntry(selectedPositionList[i])
                        }
                    }
                    // Runs even when nothing was selected, so done always leaves delete mode.
                    cancelDeleteMode()
                }
            })
        }
    }

    /**
     * Restores the normal toolbar, title and records list, then reloads the entries from the field
     * so that rows removed by the done action disappear.
     */
    private fun cancelDeleteMode() {
        isDeleteMode = false
        invalidateOptionsMenu()
        val toolbar = findViewById<View>(R.id.toolBar) as Toolbar?
        ZCBaseUtil.setTitleBarFromTheme(this, toolbar!!, 1, "")
        val doneRelativeLayout = toolbar.findViewById<View>(R.id.doneActionLayout) as RelativeLayout
        // Hides the done area that the delete toolbar style showed.
        doneRelativeLayout.visibility = View.GONE
        val actionBarTitleTextView = findViewById<View>(R.id.actionBarTitle) as ZCCustomTextView
        actionBarTitleTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        actionBarTitleTextView.setText(subFormField!!.getDisplayName())
        deleteListview!!.visibility = View.GONE
        recordsListView!!.visibility = View.VISIBLE

        if (subFormField == null || subFormListingArrayAdapter == null) {
            return
        }
        zcRecords = subFormField!!.getSubFormEntries()
        subFormListingArrayAdapter!!.notifyDataSetChanged()
        // After deleting the last entry, the list is hidden again and the no-entries message is
        // shown.
        if (zcRecords != null) {
            if (zcRecords!!.isEmpty()) {
                recordsListView!!.visibility = View.GONE
                val textviewNoEntries = findViewById<View>(
                    R.id.textviewNoEntries
                ) as ZCCustomTextView
                textviewNoEntries.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        fun setSubFormRecordListingStateModified(modified: Boolean) {}
    }
}
