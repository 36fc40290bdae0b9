/*
 * Shows one record's files as swipeable full-screen previews, with an optional strip of thumbnails
 * along the bottom. onCreate applies the theme, sets up the toolbar and reads the intent flags,
 * then loadPreview waits for the report and passes it to setupPager. setupPager picks the report
 * to use (a linked view or a related block if the intent names one), finds the record by id, and
 * builds one preview item per file. The files come either from a single named field, which also
 * fills the thumbnail strip, or from every previewable column. Pages, thumbnails and the shared
 * FilePreviewActivityViewModel stay in step through the page-change listener and
 * highlightSelectedFile.
 */
package com.zoho.creator.ui.report.base.filepreview.file

import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.zoho.creator.ui.base.FilePreviewUtil
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.fileutil.DataPositionInfo
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.report.base.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.ZCReportRecordValueImpl
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.FilePreviewFragment
import com.zoho.creator.ui.base.viewmodel.FilePreviewActivityViewModel
import com.zoho.creator.ui.base.viewmodel.FilePreviewActivityViewModel.ZCFilePreviewItem
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.image.ReportInMemoryCacheUtil
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.uiactions.LoadImageUIActionInfo
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportUIModelHolder
import com.zoho.creator.ui.report.base.android.ReportContainerActivity

/**
 * Implements ReportActionClientUIHelper so this activity can act as the client of the
 * ReportActionHandler that setupPager builds to load thumbnails.
 */
class ReportFilePreviewActivity : ReportContainerActivity(), ReportActionClientUIHelper {
    /**
     * Shows one page per preview item; a tap on a thumbnail jumps to the page with the same index.
     */
    lateinit var viewPager: ViewPager
    /**
     * Built in setupPager for the resolved report and stays null until then; it loads thumbnails
     * that are not in the memory cache.
     */
    var imageLoader: ReportActionHandler? = null
    /**
     * Read from the IS_OFFLINE_FLOW extra and copied to the handler's isOfflineEntriesFlow.
     */
    var isOfflineFlow = false
    /**
     * The scroll view around the thumbnail strip; highlightSelectedFile scrolls it so the selected
     * thumbnail is in view.
     */
    lateinit var bottomLayout: HorizontalScrollView
    /**
     * Holds one thumbnail per file, where child i stands for page i; it is only filled and made
     * visible in single-field mode when the field has more than one file.
     */
    lateinit var bottomContainerLayout: LinearLayout
    /**
     * When true, pages come only from the field named by SUMMARY_FIELD_TO_SHOW; otherwise they
     * come from every previewable column of the report.
     */
    var isSingleFieldPreview = false
    /**
     * Shows the file name of the current page.
     */
    lateinit var actionBarTitleView: ZCCustomTextView
    /**
     * Assigned in setupPager; the page listener writes the selected item and its position here.
     */
    lateinit var viewModel: FilePreviewActivityViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The application's category chooses the theme; when there is no application, category 1
        // is used. The theme is applied before setContentView so the inflated views pick it up.
        val applicationDetails = getZCApplication()
        if (applicationDetails != null) {
            ZCBaseUtil.applyThemeToActivity(applicationDetails.appCategory, this@ReportFilePreviewActivity, false)
        } else {
            ZCBaseUtil.applyThemeToActivity(1, this@ReportFilePreviewActivity, false)
        }
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this@ReportFilePreviewActivity, R.layout.layout_for_report_file_preview_screen, false, 28))
        // When ZCBaseUtil.restartApp reports true, setup stops here, so none of the lateinit views
        // below are assigned.
        if (ZCBaseUtil.restartApp(this@ReportFilePreviewActivity)) {
            return
        }
        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        setSupportActionBar(toolbar)
        ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, "", -1)
        // This runs after setupCustomToolbar, so the transparent color replaces any background
        // that call set.
        toolbar.setBackgroundColor(resources.getColor(android.R.color.transparent))
        toggleOfflineAndOnlineMode(true, ZCBaseUtil.isOnlineMode(this))
        toolbar.findViewById<RelativeLayout>(R.id.backCancelActionLayout).setOnClickListener { onBackPressed() }
        actionBarTitleView = toolbar.findViewById<ZCCustomTextView>(R.id.actionBarTitle)
        viewPager = findViewById<ViewPager>(R.id.report_file_preview_screen_viewpager)
        bottomLayout = findViewById<HorizontalScrollView>(R.id.report_file_preview_screen_bottom_layout)
        bottomContainerLayout = findViewById<LinearLayout>(R.id.report_file_preview_screen_bottom_container_layout)
        // Both flags are read before loadPreview because setupPager depends on them.
        isOfflineFlow = intent.getBooleanExtra("IS_OFFLINE_FLOW", false)
        isSingleFieldPreview = intent.getBooleanExtra("IS_SINGLE_FIELD_PREVIEW", false)
        // Called last, so every view that setupPager uses has already been found.
        loadPreview()
    }

    /**
     * The report is loaded through the container's view model; the pager is built once it is
     * available.
     */
    private fun loadPreview() {
        // The activity is the lifecycle owner, so each emission after that rebuilds the pager. A
        // null holder gives a null report, and setupPager then finishes the activity.
        initiateRequireReportObjectAndGetLiveData().observe(this) { setupPager(it as ReportUIModelHolder?) }
    }

    override fun executeReportActionAsync(action: ZCAction) {

    }

    override fun executeReportActionAsync(action: ZCAction, records: List<ZCRecord>) {

    }

    override fun showOptionForBulkSelection(action: ZCAction) {

    }

    /**
     * Works out the report, then the record, then the list of preview items and the starting page,
     * and only then attaches the adapter. It finishes the activity when it finds no report, no
     * record, or an empty field value.
     */
    fun setupPager(pageData: ReportUIModelHolder?) {
        val baseReport: ZCReport? = pageData?.report
        val intent = intent
        // If the extra is missing, the id "0" is used; when no record has that id, the activity
        // finishes below.
        val outState = intent.getStringExtra("SUMMARY_CURRENT_RECORD_ID") ?: "0"
        val viewJson = intent.getStringExtra("LINKED_VIEW_JSON")
        // The linked view is only used when the extra exists and a base report was loaded;
        // otherwise the base report is used as it is.
        val linked = if (intent.hasExtra("LINKED_VIEW_JSON") && baseReport != null) {
            ZCReportBusinessUtil.getReportFromBaseReport(baseReport, viewJson)
        } else {
            baseReport
        }

        val summaryFieldToShow = intent
            .getStringExtra("SUMMARY_FIELD_TO_SHOW")

        val relId = intent.getStringExtra("VIEW_ID_OF_RELATED_DATA_BLOCK")
        var effective = linked
        // The related report is only looked up when both the view id and the base record id are
        // present and neither is "-1"; if the lookup returns null, the linked report is kept.
        if (relId != null && relId != "-1") {
            val fm = intent.getStringExtra("BASE_RECORD_ID_FOR_RELATED_BLOCK") ?: "-1"
            if (fm != "-1") {
                effective = linked?.getRelatedReportForViewId(relId, fm)
                    ?: linked
            }
        }

        val report = effective
        if (report == null) {
            finish()
            return
        }

        val recordItems = ZCViewUtil.getRecords(report)
        // Takes the first record whose id equals the requested one.
        val record = recordItems.firstOrNull { (it as ZCRecord).recordId == outState } as ZCRecord?
        if (record == null) {
            finish()
            return
        }

        // The default provider key, so the preview fragments (which look the view model up from
        // this activity) get the same instance.
        val model = ViewModelProvider(this)[FilePreviewActivityViewModel::class.java]
        viewModel = model
        // The preview items read these statics when they download their files.
        ZCFilePreviewItem.cacheDirPath = model.cacheDirPath
        ZCFilePreviewItem.viewModel = model

        imageLoader = ReportActionHandler(this, null, null, report, this, null)
        imageLoader?.isOfflineEntriesFlow = isOfflineFlow
        // Only a ListDataPositionInfo gives a starting file index; any other value becomes -1,
        // which no file index matches, so the pager opens at DEFAULT_INDEX.
        val positionInfo = intent.getParcelableExtra<DataPositionInfo>("IMAGE_POS_IN_FIELD")
        val previewableFieldList = ArrayList<ZCFilePreviewItem>()
        var initialIndex = DEFAULT_INDEX
        if (isSingleFieldPreview) {
            if (summaryFieldToShow == null) {
                finish()
            } else {
                // first throws if the record has no value whose field name matches
                // summaryFieldToShow.
                val value = record.getValues().first { it.field.fieldName == summaryFieldToShow }
                val fullValue = value.getDisplayValue()
                if (!fullValue.isNullOrEmpty()) {
                    // The display value lists the files separated by ", ", and empty pieces are
                    // dropped. For example, "a.png, b.pdf" gives two pages, and "a.png, " gives
                    // one.
                    val strings = fullValue.split(", ").filter { it.isNotEmpty() }
                    val pagingIndex = if (positionInfo is ListDataPositionInfo) {
                        positionInfo.index
                    } else {
                        -1
                    }
                    var index = 0
                    for (item in strings) {
                        // In this mode every string gets a page, so the list size here equals the
                        // file index; a pagingIndex of 2 opens page 2.
                        if (index == pagingIndex) {
                            initialIndex = previewableFieldList.size
                        }
                        // One page per file: the preview item gets a value holding just this file.
                        previewableFieldList.add(createPreviewItem(report, record, value, item))
                        index++
                    }

                    val currentRecord = record
                    if (isSingleFieldPreview && strings.size != 1) {
                        // Bottom part only for preview field with multiple files
                        bottomContainerLayout.visibility = View.VISIBLE
                        val layoutInflater = LayoutInflater.from(this)
                        for (index2 in strings.indices) {
                            val fileName = strings[index2]
                            // A copy of the index for the click listener; it equals the page index
                            // because every string above produced a page.
                            val imageLoaderReceiver = index2
                            // Everything after the last dot; for example, "report.final.pdf" gives
                            // "pdf", and a name with no dot is returned whole.
                            val extension = fileName.substringAfterLast(".")
                            val view = layoutInflater.inflate(R.layout.layout_for_file_icon_for_multi_file_list, bottomContainerLayout, false) as LinearLayout
                            val containerLayout = view.findViewById<LinearLayout>(R.id.multi_file_list_file_icon_container_layout)
                            val fileExtensionText = view.findViewById<ZCCustomTextView>(R.id.multi_file_list_file_icon_textview)
                            val fileImageView = view.findViewById<ImageView>(R.id.multi_file_list_file_icon_imageview)
                            val progressBar = view.findViewById<ProgressBar>(R.id.multi_file_list_file_icon_progress_bar)
                            val themeColor = ZCBaseUtil.getThemeColor(this)
                            // Each thumbnail gets its own drawable, because highlightSelectedFile
                            // casts the background to GradientDrawable and changes its stroke; a
                            // shared drawable would recolor every thumbnail at once.
                            val boxDrawable = GradientDrawable()
                            boxDrawable.setColor(getColor(R.color.report_file_preview_single_file_box_bg_color))
                            boxDrawable.cornerRadius = ZCBaseUtil.getDimensionFloat(this, 4)
                            boxDrawable.setStroke(ZCBaseUtil.dpToPxInt(this, 1), getColor(R.color.report_file_preview_single_file_box_border_color))
                            view.background = boxDrawable
                            val containerDrawable = GradientDrawable()
                            containerDrawable.setColor(getColor(R.color.report_file_preview_single_file_box_bg_color))
                            containerDrawable.cornerRadius = ZCBaseUtil.getDimensionFloat(this, 4)
                            containerLayout.setBackground(containerDrawable)
                            containerLayout.setClipToOutline(true) // To clip any outer items to the container's rounded shape
                            fileExtensionText.setTextColor(themeColor)
                            fileExtensionText.setText(ZCViewUtil.getFileTypeIconSummaryForMultiFileUpload(extension, this))

                            // inflate was given the container as root, so the view already carries
                            // LinearLayout parameters to adjust.
                            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                            // The first thumbnail sits flush at the start, and every later one is
                            // spaced 8dp from the one before it.
                            if (index2 == 0) {
                                layoutParams.leftMargin = 0
                            } else {
                                layoutParams.leftMargin = ZCBaseUtil.dpToPxInt(this, 8)
                            }
                            bottomContainerLayout.addView(view, layoutParams)

                            view.setOnClickListener { viewPager.setCurrentItem(imageLoaderReceiver, false) }
                            // Only files that pass this check get an image; the others keep the
                            // file-type text as their icon.
                            if (FilePreviewUtil.isFilePreviewable(value.field.type, fileName, false)) {
                                fileExtensionText.visibility = View.GONE
                                val dataPositionInfo = ListDataPositionInfo(index2)
                                // The cached bitmap is looked up by the field and file name under
                                // the tag "220", the same tag the load request below uses. A hit
                                // is shown at once; a miss starts LOAD_IMAGE, which is given the
                                // progress bar.
                                val value2 = ReportInMemoryCacheUtil.getBitmapFromMemCache(StorageUtil.buildFileName(value.field.fieldName, fileName), "220")
                                if (value2 != null) {
                                    progressBar.visibility = View.GONE
                                    fileImageView.visibility = View.VISIBLE
                                    ZCReportUIUtil.setImageToBitmap(
                                        this,
                                        fileImageView,
                                        value2,
                                        null,
                                        currentRecord,
                                        value,
                                        fileName,
                                        dataPositionInfo,
                                        imageLoader!!,
                                        false
                                    )
                                } else {
                                    imageLoader?.executeAction(ReportUIAction.LOAD_IMAGE, LoadImageUIActionInfo(
                                        fileName,
                                        fileImageView,
                                        currentRecord.recordId,
                                        value,
                                        progressBar,
                                        null,
                                        null,
                                        dataPositionInfo,
                                        "220",
                                        false
                                    ))
                                }
                            }
                        }
                    }
                } else {
                    // An empty or null value in the named field leaves nothing to show.
                    finish()
                    initialIndex = DEFAULT_INDEX
                }
            }
        } else {
            // Mode that covers every field: pages are ordered by column and, within a column, by
            // file order.
            val pagingIndex = if (positionInfo is ListDataPositionInfo) {
                positionInfo.index
            } else {
                -1
            }
            val listFieldValues = report.columns.iterator()
            while (listFieldValues.hasNext()) {
                val fieldFormatter = listFieldValues.next()
                // Columns whose type this check rejects without a file name are skipped; each file
                // is then checked on its own below.
                if (FilePreviewUtil.isFilePreviewable(fieldFormatter.type, null, true)) {
                    val field = record.getRecordValueWithField(fieldFormatter)
                    if (field != null) {
                        val value = field.getDisplayValue()
                        if (value != null && !value.isEmpty()) {

                            val strFiles = value.split(", ").toTypedArray()
                            for (element in strFiles.indices) {
                                if (strFiles[element].isEmpty()) {
                                    continue
                                }
                                if (FilePreviewUtil.isFilePreviewable(fieldFormatter.type, strFiles[element], false)) {
                                    // element counts positions in the split array, including
                                    // skipped empty and unpreviewable files, while initialIndex
                                    // takes the list size. For example, if an earlier column added
                                    // 2 pages and pagingIndex is 1 in the named field, the start
                                    // is page 3.
                                    if (summaryFieldToShow != null && summaryFieldToShow == field.field.fieldName && element == pagingIndex) {
                                        initialIndex = previewableFieldList.size
                                    }
                                    previewableFieldList.add(createPreviewItem(report, record, field, strFiles[element]))
                                }
                            }
                        }
                    }
                }
            }
        }
        // The whole list is published to the shared view model before any fragment is created.
        viewModel.previewItems.value = previewableFieldList
        // With this behavior only the current page's fragment is resumed, and the state adapter
        // can drop the fragments of pages that are off screen.
        val fileAdapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = previewableFieldList.size

            // A new fragment is created for the item at that position whenever the adapter needs
            // it.
            override fun getItem(position: Int): Fragment = FilePreviewFragment(previewableFieldList[position])
        }
        // The listener is set before the adapter and the starting page, so a change to a later
        // starting page reaches it; page 0 raises no change and is selected directly below.
        val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The shown page becomes the selected preview item, its name the title, and its
                // thumbnail the highlighted one.
                val selectedItem = previewableFieldList[position]
                viewModel.events.value = selectedItem
                viewModel.counter = position
                // Called on every selection, including when the user comes back to a page seen
                // before.
                selectedItem.initialize()
                actionBarTitleView.text = selectedItem.fileName
                highlightSelectedFile(position)
            }
        }
        viewPager.setOnPageChangeListener(pageChangeListener)
        viewPager.adapter = fileAdapter
        viewPager.currentItem = initialIndex
        // The list check keeps onPageSelected(0) from indexing an empty list when no file could be
        // previewed.
        if (initialIndex == viewPager.currentItem && viewPager.currentItem == 0 && previewableFieldList.isNotEmpty()) {
            pageChangeListener.onPageSelected(0)
        }
        // This repeats the highlight the listener may already have applied; with an empty strip
        // the loop does nothing.
        highlightSelectedFile(initialIndex)
    }

    /**
     * Gives the selected thumbnail a border in the theme color and resets all the others. This
     * relies on child i matching page i.
     */
    fun highlightSelectedFile(selectedIndex: Int) {
        val childCount = bottomContainerLayout.childCount
        for (i in 0 until childCount) {
            val view = bottomContainerLayout.getChildAt(i)
            val boxDrawable = (view.background as GradientDrawable)
            if (i == selectedIndex) { // Must apply the color change
                boxDrawable.setStroke(ZCBaseUtil.dpToPxInt(this, 1), ZCBaseUtil.getThemeColor(this))
                // Posted so the layout has run and left, width and scrollX are real values. For
                // example, with a strip width of 300, scrollX 0 and a view at left 400 with width
                // 80, the right edge is 480 > 300, so it scrolls to 180 and the view ends at the
                // right edge.
                bottomLayout.post {
                    val scrollX = bottomLayout.scrollX
                    if (view.left + view.width > bottomLayout.width + scrollX) {
                        bottomLayout.smoothScrollTo(view.left - (bottomLayout.width - view.width), 0)
                    } else if (view.left < scrollX) {
                        bottomLayout.smoothScrollTo(view.left, 0)
                    }
                }
            } else { // Must remove the color change
                boxDrawable.setStroke(ZCBaseUtil.dpToPxInt(this, 1), getColor(R.color.report_file_preview_single_file_box_border_color))
            }
        }
    }

    /**
     * ZCFilePreviewItem previews one whole value, so a multi-file value gets one item per file,
     * each over a copy of the value holding just that file.
     */
    private fun createPreviewItem(report: ZCReport, record: ZCRecord, value: ZCRecordValue, fileName: String): ZCFilePreviewItem {
        // The copy keeps the field but holds only this one file, both as its value and as its file
        // name.
        val fileValue = ZCReportRecordValueImpl(value.field, null)
        fileValue.setValue(fileName)
        fileValue.setFileName(fileName)
        return ZCFilePreviewItem(null, null, fileValue, report, record.recordId)
    }

    companion object {
        /**
         * The first page; used when no file position matches.
         */
        const val DEFAULT_INDEX = 0
    }
}
