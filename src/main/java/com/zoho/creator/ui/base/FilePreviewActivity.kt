/*
 * Shows a record's file values as swipeable pages, with two bottom sheets: one with details of the
 * current file and one listing all files for direct jumps. onCreate reads the report, record and
 * tapped value from ZCBaseUtil.sharedObjects. It builds one ZCFilePreviewItem per non-empty image,
 * signature, file upload, audio or video value and stores the list in the view model's
 * previewItems LiveData. The pager adapter and the list adapter both read that list by position,
 * while the view model's events and counter hold the selected item and its index. Page changes,
 * sheet changes and toolbar taps call invalidateOptionsMenu, so onPrepareOptionsMenu can update
 * the bottom bar's info item.
 */
package com.zoho.creator.ui.base

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.viewmodel.FilePreviewActivityViewModel
import com.zoho.creator.ui.base.viewmodel.FilePreviewActivityViewModel.ZCFilePreviewItem

import java.lang.ref.WeakReference

import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport

/**
 * collapse, isExpanded and isCollapsed implement FilePreviewFragment.BottomSheetInterface, so
 * pages can fill, hide or query the info sheet through the activity.
 */
class FilePreviewActivity : ZCBaseActivity(), FilePreviewFragment.BottomSheetInterface {
    lateinit var actionBarTitleTextView: TextView
    lateinit var backCancelImageView: ZCCustomTextView
    /**
     * Controls the info sheet built on zc_file_preview_info_parent_layout; onCreate starts it
     * hidden.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    lateinit var filePreviewBottomBar: RelativeLayout
    lateinit var filePreviewListAdapter: FilePreviewListAdapter
    /**
     * Controls the file list sheet on zc_file_preview_list_parent_layout, also started hidden; it
     * is kept apart from the info sheet's behavior.
     */
    lateinit var filePreviewListBottomSheetBehaviour: BottomSheetBehavior<LinearLayout>
    lateinit var filePreviewListBottomSheetView: LinearLayout
    lateinit var filePreviewListRecyclerView: RecyclerView
    lateinit var filePreviewPager: ViewPager2
    /**
     * Only the info sheet's callback writes this flag: true for every state except collapsed and
     * hidden, so dragging and settling count too. isCollapsed returns it, and onPrepareOptionsMenu
     * uses it to disable the info item.
     */
    var isBottomSheetExpanded: Boolean = false
    lateinit var mToolbar: Toolbar
    lateinit var viewModel: FilePreviewActivityViewModel
    lateinit var fileInfoMenuItem: ZCCustomTextView
    lateinit var fileDownloadMenuItem: ZCCustomTextView
    lateinit var fileShareMenuItem: ZCCustomTextView
    lateinit var fileListMenuItem: ZCCustomTextView

    /**
     * Supplies one FilePreviewFragment per preview item, by position in the view model's list, so
     * page order matches previewItems order.
     */
    class FilePreviewAdapter(activity: FilePreviewActivity, val viewModel: FilePreviewActivityViewModel) : FragmentStateAdapter(activity) {
        /**
         * Maps a position to the last fragment made for it; weak references do not keep a fragment
         * alive after the pager releases it, and a recreated position overwrites its entry.
         */
        val fragmentReferences: HashMap<Int, WeakReference<Fragment>> = hashMapOf()

        init {
            // Observing with the activity as lifecycle owner reloads every page whenever a new
            // list is posted, and stops when the activity is destroyed.
            this.viewModel.previewItems.observe(activity) { notifyDataSetChanged() }
        }

        /**
         * Requires previewItems to hold a list that contains position; getItemCount keeps the
         * pager within that list's size.
         */
        override fun createFragment(position: Int): Fragment {
            val previewItems = viewModel.previewItems.value
            val previewItem = previewItems?.get(position)
            val fragment: Fragment = FilePreviewFragment(previewItem!!)
            // The item reaches the fragment through its constructor; the arguments bundle stays
            // empty.
            fragment.arguments = Bundle()
            fragmentReferences[position] = WeakReference(fragment)
            return fragment
        }

        /**
         * Reports 0 while no list is set, so the pager shows no pages until onCreate posts one.
         */
        override fun getItemCount(): Int = viewModel.previewItems.value?.size ?: 0
    }

    /**
     * Binds the rows of the file list sheet from the same previewItems list the pager uses, so a
     * row's position is also its page index.
     */
    class FilePreviewListAdapter(val activity: FilePreviewActivity, val pager: ViewPager2, val viewModel: FilePreviewActivityViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val inflater: LayoutInflater = LayoutInflater.from(activity)

        /**
         * Unlike the pager adapter, this count has no fallback for an unset list; it is attached
         * in onCreate after previewItems is filled.
         */
        override fun getItemCount(): Int = viewModel.previewItems.value!!.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as PreviewListViewHolder
            val thumbnailImage: ImageView = viewHolder.thumbnailImage
            val thumbnailIcon: TextView = viewHolder.thumbnailIcon
            val previewItems: FilePreviewActivityViewModel.ZCFilePreviewItem? = this.viewModel.previewItems.value?.get(position)
            // Each bind calls initialize() on the item before its displayName and fileExtension
            // are read into the row.
            previewItems?.initialize()
            val fileNameTextView: ZCCustomTextView = viewHolder.fileNameTextView
            fileNameTextView.setText(this.viewModel.previewItems.value?.get(position)?.displayName)
            val fileTypeTextView: ZCCustomTextView = viewHolder.fileTypeTextView
            fileTypeTextView.setText(this.viewModel.previewItems.value?.get(position)?.fileExtension)
            val previewItems2: FilePreviewActivityViewModel.ZCFilePreviewItem? = this.viewModel.previewItems.value?.get(position)
            // The file type picks the thumbnail: IMAGE and VIDEO show the image view, AUDIO shows
            // the music icon font glyph, and PDF, XLS, TEXT, UNKNOWN or a null type show the
            // generic file glyph.
            previewItems2?.let { zcFilePreviewItem ->
                when (zcFilePreviewItem.fileType) {
                    FilePreviewUtil.FileType.IMAGE -> {
                        thumbnailIcon.visibility = View.GONE
                        thumbnailImage.visibility = View.VISIBLE
                        zcFilePreviewItem.zcRecord.getDisplayValue()
                        return
                    }
                    FilePreviewUtil.FileType.AUDIO -> {
                        thumbnailIcon.visibility = View.VISIBLE
                        thumbnailImage.visibility = View.GONE
                        thumbnailIcon.setText(this.activity.getString(R.string.icon_music))
                    }
                    FilePreviewUtil.FileType.VIDEO -> {
                        thumbnailIcon.visibility = View.GONE
                        thumbnailImage.visibility = View.VISIBLE
                    }
                    FilePreviewUtil.FileType.PDF, FilePreviewUtil.FileType.XLS, FilePreviewUtil.FileType.TEXT, FilePreviewUtil.FileType.UNKNOWN, null -> {
                        thumbnailIcon.visibility = View.VISIBLE
                        thumbnailImage.visibility = View.GONE
                        thumbnailIcon.setText(this.activity.getString(R.string.icon_file))
                    }
                }
            }
            // The listener is set again on every bind and captures the position of that bind.
            viewHolder.itemView.setOnClickListener {
                // A tapped row opens its file in the pager and closes the list.
                pager.setCurrentItem(position, false)
                activity.hideFileListSheet()
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            val view = this.inflater.inflate(R.layout.zc_file_preview_list_item, viewGroup, false)
            return PreviewListViewHolder(view)
        }
    }

    /**
     * Looks up the four row views once per holder, so binding does not repeat findViewById.
     */
    class PreviewListViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val thumbnailImage: ImageView = view.findViewById(R.id.thumbnail_image)
        val thumbnailIcon: TextView = view.findViewById(R.id.thumbnail_icon)
        val fileNameTextView: ZCCustomTextView = view.findViewById(R.id.file_name_text_view)
        val fileTypeTextView: ZCCustomTextView = view.findViewById(R.id.file_type_text_view)
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    /**
     * Fills the info sheet from the pager's current item without changing the sheet's state; the
     * info button's listener expands the sheet after this call. The dimension row appears only for
     * IMAGE files, and the size row only when fileSizeLabel is not empty.
     */
    override fun collapse() {
        // Needs a list with an item at the pager's current index; the !! throws otherwise.
        val current = viewModel.previewItems.value?.get(filePreviewPager.currentItem)!!
        // Setting downloadEnabled before invalidateOptionsMenu lets onPrepareOptionsMenu show the
        // info item for this file. onPageSelected also reads the flag: returning to this page
        // refills the sheet instead of hiding it.
        current.downloadEnabled = true
        invalidateOptionsMenu()
        findViewById<ZCCustomTextView>(R.id.zc_file_preview_info_file_name_text_view).setText(current.displayName)
        val fileDimensionLabelTextView = findViewById<ZCCustomTextView>(R.id.zc_file_preview_info_image_dimension_label_text_view)
        val fileDimensionTextView = findViewById<ZCCustomTextView>(R.id.zc_file_preview_info_image_dimension_text_view)
        if (current.fileType == FilePreviewUtil.FileType.IMAGE) {
            fileDimensionLabelTextView.visibility = View.VISIBLE
            fileDimensionTextView.visibility = View.VISIBLE
            fileDimensionTextView.setText("${current.retryCount} x ${current.maxRetries}")
        } else {
            fileDimensionLabelTextView.visibility = View.GONE
            fileDimensionTextView.visibility = View.GONE
        }
        findViewById<ZCCustomTextView>(R.id.zc_file_preview_info_file_type_text_view).setText(current.fileExtension)
        val fileSizeLabelTextView = findViewById<ZCCustomTextView>(R.id.zc_file_preview_info_file_size_label_text_view)
        val fileSizeTextView = findViewById<ZCCustomTextView>(R.id.zc_file_preview_info_file_size_text_view)
        // An empty label, such as "", hides both the size label and its value; any other label
        // shows both views and then returns.
        if (current.fileSizeLabel.length > 0) {
            fileSizeLabelTextView.visibility = View.VISIBLE
            fileSizeTextView.visibility = View.VISIBLE
            fileSizeTextView.setText(current.fileSizeLabel)
            return
        }
        fileSizeLabelTextView.visibility = View.GONE
        fileSizeTextView.visibility = View.GONE
    }

    /**
     * Opening the list also rebinds every row through notifyDataSetChanged, so each row's
     * initialize() runs again and the rows match the items' current values.
     */
    fun toggleFileListSheet() {
        val filePreviewListBottomSheetBehaviour: BottomSheetBehavior<LinearLayout> = filePreviewListBottomSheetBehaviour
        val state = filePreviewListBottomSheetBehaviour.state
        // Collapsed or hidden opens the list; expanded or half expanded goes to
        // hideFileListSheet; dragging or settling is ignored.
        if (state != BottomSheetBehavior.STATE_EXPANDED) {
            if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
                this.filePreviewListBottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                this.filePreviewListAdapter.notifyDataSetChanged()
                invalidateOptionsMenu()
                return
            }
            if (state != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                return
            }
        }
        hideFileListSheet()
    }

    fun onFullscreenChanged(fullscreen: Boolean, animate: Boolean) {
    }

    /**
     * Acts only on a fully expanded list. The Boolean tells onBackPressed whether this back press
     * was used to hide the sheet.
     */
    fun hideFileListSheet(): Boolean {
        val filePreviewListBottomSheetBehaviour: BottomSheetBehavior<LinearLayout> = this.filePreviewListBottomSheetBehaviour
        if (filePreviewListBottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
            filePreviewListBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
            invalidateOptionsMenu()
            return true
        }
        return false
    }

    /**
     * Hides the info sheet from any state other than hidden, refreshes the menu and returns true;
     * an already hidden sheet returns false untouched.
     */
    override fun isExpanded(): Boolean {
        val bottomSheetBehavior: BottomSheetBehavior<LinearLayout> = this.bottomSheetBehavior
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            invalidateOptionsMenu()
            return true
        }
        return false
    }

    /**
     * Returns the info sheet flag kept by the info sheet callback in onCreate.
     */
    override fun isCollapsed(): Boolean {
        return this.isBottomSheetExpanded
    }

    /**
     * Back closes one layer at a time. With the list expanded, the || stops after
     * hideFileListSheet, so the info sheet stays. Otherwise an open info sheet is hidden, and only
     * when both are hidden does the activity close.
     */
    override fun onBackPressed() {
        if (hideFileListSheet() || isExpanded()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Order matters: the view model must exist before items are built, and the ZCFilePreviewItem
     * statics are set before any item is created. The pager, its callback and the list adapter are
     * wired only after previewItems holds its list.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val createScreenContainerDefault = EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.zc_file_preview_activity_layout)
        setContentView(createScreenContainerDefault)
        this.viewModel = ViewModelProvider(this)[FilePreviewActivityViewModel::class.java]
        val sharedObjects = ZCBaseUtil.sharedObjects
        // BASE_REPORT and RECORD_VALUE are cast as non-null and must be present; DATA_BLOCK and
        // SUB_FORM_PROPERTIES may be absent.
        val fieldFormatter = sharedObjects["BASE_REPORT"] as ZCReport
        // A missing RECORD_ID falls back to "-1", which is then used for the record lookup and for
        // every item built.
        val recordId = intent.getStringExtra("RECORD_ID") ?: "-1"
        val dataBlock = sharedObjects["DATA_BLOCK"] as ZCDatablock?
        val subFormProperties = sharedObjects["SUB_FORM_PROPERTIES"] as SubFormReportProperties?
        val recordValue = sharedObjects["RECORD_VALUE"] as ZCRecordValue
        val filePreviewActivityViewModel = this.viewModel
        val previewItems = filePreviewActivityViewModel.previewItems
        ZCFilePreviewItem.cacheDirPath = filePreviewActivityViewModel.cacheDirPath
        ZCFilePreviewItem.viewModel = filePreviewActivityViewModel
        // When the report has no record for this id, fieldValues is null and the else branch below
        // builds a single item from the tapped value alone.
        val record = fieldFormatter.getRecord(recordId)
        val list = fieldFormatter.columns
        val arrayList = ArrayList<ZCFilePreviewItem>()
        val fieldValues = record?.getValues()
        if (fieldValues != null) {
            // Items follow report column order, and a column's values are matched by field name.
            // Example: an IMAGE column with an empty value, a FILE_UPLOAD column "doc.pdf" and an
            // AUDIO column "a.mp3" give two items at indices 0 and 1. If RECORD_VALUE belongs to
            // the audio field, counter becomes 1.
            for (zcField in list) {
                when (zcField.type) {
                    ZCFieldType.IMAGE, ZCFieldType.SIGNATURE, ZCFieldType.FILE_UPLOAD, ZCFieldType.AUDIO, ZCFieldType.VIDEO -> {
                        for (value in fieldValues) {
                            if (zcField.fieldName == value.field.fieldName) {
                                // A null display value counts as length 0, so empty and missing
                                // values make no item.
                                val length = value.getDisplayValue()?.length ?: 0
                                if (length > 0) {
                                    val zCFilePreviewItem = ZCFilePreviewItem(
                                        subFormProperties,
                                        dataBlock,
                                        value,
                                        fieldFormatter,
                                        recordId
                                    )
                                    arrayList.add(zCFilePreviewItem)
                                    if (value.field.fieldName == recordValue.field.fieldName) {
                                        // Marks the item for the field the user opened as
                                        // selected; setCurrentItem(counter) below opens the pager
                                        // there. With no matching field, counter keeps whatever
                                        // the view model already held.
                                        filePreviewActivityViewModel.events.value = arrayList.last()
                                        filePreviewActivityViewModel.counter = arrayList.size - 1
                                    }
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            // The list is posted once after the loop, so the pager adapter's observer reloads once
            // with every item.
            previewItems.value = arrayList
        } else {
            // Wraps the tapped value in one item and adds it to whatever list previewItems already
            // holds; with no list yet, the safe call adds nothing.
            val previewItem = ZCFilePreviewItem(
                subFormProperties,
                dataBlock,
                recordValue,
                fieldFormatter,
                recordId
            )
            (previewItems.value as MutableList<ZCFilePreviewItem>?)?.add(previewItem)
        }
        this.mToolbar = findViewById<View>(R.id.activityToolBar) as Toolbar
        setSupportActionBar(this.mToolbar)
        ZCBaseUtil.setupCustomToolbar(this, this.mToolbar, 1, "", getColor(R.color.file_preview_bg))
        this.backCancelImageView = this.mToolbar.findViewById<View>(R.id.backCancelActionIcon) as ZCCustomTextView
        this.actionBarTitleTextView = this.mToolbar.findViewById<View>(R.id.actionBarTitle) as TextView
        val relativeLayout = this.mToolbar.findViewById<View>(R.id.backCancelActionLayout) as RelativeLayout
        // The toolbar's back area follows the same path as the system back button, so open sheets
        // close before the activity does.
        relativeLayout.setOnClickListener { onBackPressed() }
        this.filePreviewPager = findViewById(R.id.filePreviewPager)
        val linearLayout = findViewById<LinearLayout>(R.id.zc_file_preview_info_parent_layout)
        linearLayout.background = ZCBaseUtil.addLayerInsets(this, linearLayout.background)
        this.bottomSheetBehavior = BottomSheetBehavior.from(linearLayout)
        // The info sheet stays hidden until the info button or a page calls collapse and expands
        // it.
        this.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        this.bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The flag is true for expanded, half expanded, dragging and settling, and false
                // only for collapsed and hidden.
                this@FilePreviewActivity.isBottomSheetExpanded = newState != BottomSheetBehavior.STATE_COLLAPSED && newState != BottomSheetBehavior.STATE_HIDDEN
                this@FilePreviewActivity.invalidateOptionsMenu()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        val viewPager2 = this.filePreviewPager
        // Relies on the pager's first child being its inner RecyclerView; any exception from that
        // lookup or cast is swallowed, keeping the default overscroll.
        try {
            // Turns off the overscroll effect of the pager's inner RecyclerView
            val childAt = viewPager2.getChildAt(0)
            (childAt as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        } catch (e: Exception) {
        }
        val filePreviewAdapter = FilePreviewAdapter(this, this.viewModel)
        this.filePreviewPager.adapter = filePreviewAdapter
        this.filePreviewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Every page change selects the item, stores its index and calls initialize(). If this
            // item already had downloadEnabled set by collapse, the info sheet is refilled for it;
            // otherwise the info sheet is hidden. The toolbar title then shows the item's
            // fileName.
            override fun onPageSelected(position: Int) {
                val previewItems = this@FilePreviewActivity.viewModel.previewItems.value
                this@FilePreviewActivity.viewModel.events.value = previewItems?.get(position)
                this@FilePreviewActivity.viewModel.counter = position
                val selectedItem = this@FilePreviewActivity.viewModel.events.value
                selectedItem?.initialize()
                val currentItem = this@FilePreviewActivity.viewModel.events.value
                if (currentItem != null && currentItem.downloadEnabled) {
                    this@FilePreviewActivity.collapse()
                } else {
                    this@FilePreviewActivity.isExpanded()
                }
                val titleTextView = this@FilePreviewActivity.actionBarTitleTextView
                val shownItem = this@FilePreviewActivity.viewModel.previewItems.value?.get(position)
                titleTextView.setText(shownItem?.fileName)
            }
        })
        // Opens without animation at the index chosen while building the list; the callback above
        // is registered before this call.
        this.filePreviewPager.setCurrentItem(this.viewModel.counter, false)
        this.filePreviewListBottomSheetView = findViewById(R.id.zc_file_preview_list_parent_layout)
        this.filePreviewListRecyclerView = findViewById(R.id.zc_file_preview_list_recyclerview)
        this.filePreviewListBottomSheetBehaviour = BottomSheetBehavior.from(this.filePreviewListBottomSheetView)
        this.filePreviewListBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        this.filePreviewListBottomSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // While the list sheet is fully expanded the back icon becomes a close glyph; any
            // other state restores the back arrow, using the right-to-left arrow when the view is
            // laid out RTL.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val backIcon = this@FilePreviewActivity.backCancelImageView
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    backIcon.setText(this@FilePreviewActivity.getString(R.string.icon_close))
                } else {
                    if (ZCBaseUtil.isViewRtl(backIcon)) {
                        backIcon.setText(this@FilePreviewActivity.getString(R.string.icon_backarrow_rtl))
                    } else {
                        backIcon.setText(this@FilePreviewActivity.getString(R.string.icon_backarrow))
                    }
                }
                this@FilePreviewActivity.invalidateOptionsMenu()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        this.filePreviewBottomBar = findViewById(R.id.bottom_bar)
        val bottomBar = this.filePreviewBottomBar
        bottomBar.background = ZCBaseUtil.addLayerInsets(this, bottomBar.background)
        this.fileInfoMenuItem = this.filePreviewBottomBar.findViewById(R.id.file_info_menuitem)
        this.fileDownloadMenuItem = this.filePreviewBottomBar.findViewById(R.id.file_download_menuitem)
        this.fileShareMenuItem = this.filePreviewBottomBar.findViewById(R.id.file_share_menuitem)
        this.fileListMenuItem = this.filePreviewBottomBar.findViewById(R.id.file_list_menuitem)
        // The info item starts hidden and disabled; onPrepareOptionsMenu later sets both from the
        // selection and the info sheet's state.
        this.fileInfoMenuItem.visibility = View.GONE
        this.fileInfoMenuItem.isEnabled = false
        this.fileInfoMenuItem.setOnClickListener {
            // Fills the info sheet for the current file and opens it.
            collapse()
            this.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        this.fileDownloadMenuItem.visibility = View.GONE
        this.fileDownloadMenuItem.setOnClickListener {
            // Downloads the selected item from the view model's events; with no selection the tap
            // does nothing.
            this.viewModel.events.value?.let { FilePreviewFragment.downloadFile(this, it) }
        }
        // Share stays hidden and gets no listener here.
        this.fileShareMenuItem.visibility = View.GONE
        this.fileListMenuItem.setOnClickListener { toggleFileListSheet() }
        // Built last because it needs the pager, which a tapped row moves to its position.
        val filePreviewListAdapter = FilePreviewListAdapter(this, this.filePreviewPager, this.viewModel)
        this.filePreviewListAdapter = filePreviewListAdapter
        this.filePreviewListRecyclerView.adapter = filePreviewListAdapter
        this.filePreviewListRecyclerView.layoutManager = LinearLayoutManager(this, 1, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.zc_preview_activty_menu, menu)
        val stateListDrawable = StateListDrawable()
        // Icons are FontIconDrawable glyphs read from string resources; the list, download and
        // share entries each get one sized for its slot.
        val fontIconDrawable = FontIconDrawable(this, getString(R.string.icon_info), 18, -1)
        fontIconDrawable.setAlpha(77)
        stateListDrawable.addState(intArrayOf(-16842910), fontIconDrawable)
        stateListDrawable.addState(IntArray(0), FontIconDrawable(this, getString(R.string.icon_info), 18, -1))
        val findItem = menu.findItem(R.id.zc_preview_menu_list)
        val findItem2 = menu.findItem(R.id.zc_preview_menu_download)
        val findItem3 = menu.findItem(R.id.zc_preview_menu_share)
        findItem.setIcon(FontIconDrawable(this, getString(R.string.icon_calendar_list), 24, -1))
        findItem2.setIcon(FontIconDrawable(this, getString(R.string.icon_default_download), 20, -1))
        findItem3.setIcon(FontIconDrawable(this, getString(R.string.icon_share), 18, -1))
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Only the list entry is handled here; every other item, the home button included, goes to
        // the superclass.
        if (menuItem.itemId == R.id.zc_preview_menu_list) {
            toggleFileListSheet()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Runs after each invalidateOptionsMenu call. Example: a selected item with downloadEnabled
     * true while the info sheet is expanded leaves the info item visible but disabled. With no
     * selection, or downloadEnabled false, the item is hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val selectedItem = this.viewModel.events.value
        this.fileInfoMenuItem.visibility = if (selectedItem != null && selectedItem.downloadEnabled) View.VISIBLE else View.GONE
        this.fileInfoMenuItem.isEnabled = !this.isBottomSheetExpanded
        for (item in menu) {
            val itemId = item.itemId
        }
        return super.onPrepareOptionsMenu(menu)
    }
}
