/*
 * Shows a swipeable, full-screen preview of the image-like files attached to one record of a
 * report. onCreate sets up the layout and toolbar and reads the offline flag.
 * onReportObjectAvailableFromIntent uses intent extras to choose the report and record, then
 * stores both in the view model. Only after that can initializeSummaryFragments read the view
 * model to build one page per previewable file and pick the page to open first. While the pager
 * scrolls, the toolbar title follows the file name of the page being scrolled.
 */
package com.zoho.creator.ui.report.base.filepreview.image

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.RecordsPageAdapter
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.android.ReportSubScreenContainerActivity
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportUIModelHolder

class SummaryImagePreviewActivity:ReportSubScreenContainerActivity(){

    /**
     * Assigned only after a matching record is found, and initializeSummaryFragments reads it, so
     * that method must not run earlier.
     */
    private lateinit var viewModel: SummaryImagePreviewViewModel
    /**
     * Read from the intent in onCreate and handed to every preview fragment as it is created.
     */
    private var isOfflineFlow = false
    /**
     * Set in configureToolbar; the page listener writes the current file name into it.
     */
    lateinit var actionBarTitleTextView:ZCCustomTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summary_image_preview)
        // On a true result the activity returns at once, so the toolbar, offline flag and report
        // loading are all skipped.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(this)) {
            return
        }
        configureToolbar()
        isOfflineFlow = intent.getBooleanExtra("IS_OFFLINE_FLOW", false)
        initiateRequireReportObject()
    }

    private fun configureToolbar() {
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar)
        toolbar.title = ""
        toolbar.setBackgroundColor(this.resources.getColor(android.R.color.transparent))
        setSupportActionBar(toolbar);
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(false);
        supportActionBar!!.setDisplayShowCustomEnabled(true);
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayUseLogoEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(false);
        var drawable = FontIconDrawable(this, resources.getString(R.string.icon_backarrow), 17, Color.BLACK)
        drawable.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        supportActionBar!!.setHomeAsUpIndicator(drawable)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBarTitleTextView = toolbar.findViewById(R.id.actionBarTitle)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        ZCBaseUtil.setTitleBarFromTheme(this, toolbar, 1, "")
        // Sets the transparent background again after the theme call, so the toolbar ends up
        // transparent whatever that call applied.
        toolbar.setBackgroundColor(this.resources.getColor(android.R.color.transparent))
        super.toggleOfflineAndOnlineMode(true, ZCBaseUtil.isNetworkAvailable(this))
        // Turns off the home-as-up display enabled above, so back navigation relies on the
        // navigation click listener and on the backCancelActionLayout click.
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.setDisplayShowCustomEnabled(false)
        toolbar.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
            .setOnClickListener { onBackPressed() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Chooses the report step by step: start with the base report, switch to the linked report
     * when LINKED_VIEW_JSON is present, then switch to the related-data-block report when both its
     * view id and base record id are given. A null lookup keeps the previous choice. If no report
     * or no matching record is found, the activity finishes.
     */
    override fun onReportObjectAvailableFromIntent(uiModelHolder: ReportUIModelHolder?) {
        val baseReport = uiModelHolder?.report

        val pager : ViewPager = findViewById(R.id.summary_Image_Preview_ViewPager)
        // A missing record id becomes "0"; if no record has that id, the activity finishes below.
        val recordId = intent.getStringExtra("SUMMARY_CURRENT_RECORD_ID") ?: "0"

        var relatedReport = baseReport
        if(intent.hasExtra("LINKED_VIEW_JSON") && baseReport != null){
            relatedReport = ZCReportBusinessUtil.getRelatedReportFromBaseReport(baseReport, intent.getStringExtra("LINKED_VIEW_JSON"))
        }
        val viewIdOfRelatedDataBlock = intent.getStringExtra("VIEW_ID_OF_RELATED_DATA_BLOCK")

        // "-1" here, or a missing or "-1" view id, means there is no related block, so that lookup
        // is skipped.
        val baseRecordId = intent.getStringExtra("BASE_RECORD_ID_FOR_RELATED_BLOCK") ?: "-1"
        if (viewIdOfRelatedDataBlock != null && viewIdOfRelatedDataBlock != "-1"&&baseRecordId!= "-1") {
            val viewReport = relatedReport?.getRelatedReportForViewId(viewIdOfRelatedDataBlock,baseRecordId)
            if(viewReport != null) {
                relatedReport = viewReport;
            }
        }

        if(relatedReport == null){
            finish()
            return
        }

        val records = ZCViewUtil.getRecords(relatedReport)
        var currentRecord : ZCRecord? = null
        // Linear scan over the records; the first record whose id matches wins.
        for(`object` in records){
            val zcRecord = `object` as ZCRecord
            if(zcRecord.recordId == recordId){
                currentRecord = zcRecord
                break
            }
        }
        if(currentRecord == null){
            finish()
            return
        }
        viewModel = ViewModelProvider(this).get(SummaryImagePreviewViewModel::class.java)
        // baseReport cannot be null here, because relatedReport starts as baseReport and is only
        // replaced when baseReport is non-null, and a null relatedReport already caused a return.
        viewModel.init(baseReport!!, relatedReport, currentRecord, viewIdOfRelatedDataBlock)

        val fieldToShow = intent.getStringExtra("SUMMARY_FIELD_TO_SHOW")
        // Position among the field's split file names, not a page index; it defaults to the first
        // name.
        val posInField = intent.getIntExtra("IMAGE_POS_IN_FIELD",0)

        val fragments = ArrayList<Fragment>()
        val currentPageIndex = initializeSummaryFragments(fragments,fieldToShow,posInField)

        val pagerAdapter = RecordsPageAdapter(supportFragmentManager, fragments)
        // The title updates on every scroll callback. The cast holds because the fragment list
        // contains only SummaryImagePreviewFragment pages.
        pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val adapter = pager.adapter as FragmentPagerAdapter
                val f = adapter.getItem(position)
                val fragment = f as SummaryImagePreviewFragment
                actionBarTitleTextView.text = fragment.getFileName()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

        })
        pager.adapter = pagerAdapter
        // Set after the adapter is attached, so the pager opens on the requested file.
        pager.currentItem = currentPageIndex

    }

    /**
     * Walks the columns in report order, keeping only image, signature, file upload and barcode
     * columns. For each one it finds the record value with the same field name and splits its
     * display value on ", ", adding one page per previewable name. Example: a file upload field
     * with "a.png, b.pdf, c.jpg" (assuming png and jpg are supported formats) yields pages a.png
     * and c.jpg, and imgPos 2 selects c.jpg. The method returns the requested page's index, or 0
     * if none matches.
     */
    private fun initializeSummaryFragments(
        fragments: ArrayList<Fragment>,
        toShownFieldName:String?,
        imgPos:Int
    ): Int {
        var currentPageIndex = 0
        val cols = viewModel.report.columns
        val values = viewModel.zcRecord.values
        for (col in cols) {
            val col = col as ZCColumn
            if (col.type == ZCFieldType.IMAGE || col.type == ZCFieldType.SIGNATURE
                || col.type == ZCFieldType.FILE_UPLOAD || col.type == ZCFieldType.BARCODE
            ) {
                for (value in values) {
                    val recordValue: ZCRecordValue = value as ZCRecordValue
                    if (col.fieldName == recordValue.field.fieldName) {
                        if (recordValue.displayValue != null && recordValue.displayValue!!.length > 0) {
                            val splitStringsFromImageWithComma = recordValue.displayValue!!.split(", ").toTypedArray()
                            var index = 0
                            for (eachFileName in splitStringsFromImageWithComma) {
                                if (eachFileName.isNotEmpty()) {
                                    // This is the text after the last dot; a name with no dot
                                    // gives lastIndexOf -1, so the whole name becomes the suffix.
                                    var suffix = eachFileName.substring(eachFileName.lastIndexOf(".") + 1)
                                    // Because && binds tighter than ||, the supported-format check
                                    // applies only to FILE_UPLOAD; barcode, image and signature
                                    // names are always added.
                                    if (col.type == ZCFieldType.BARCODE || col.type == ZCFieldType.IMAGE || col.type == ZCFieldType.SIGNATURE || col.type == ZCFieldType.FILE_UPLOAD && ZCBaseUtil.supportedImageFormats
                                            .contains(
                                                suffix
                                            )
                                    ) {
                                        if(toShownFieldName!=null && toShownFieldName == recordValue.field.fieldName && index == imgPos){
                                            // The list size before the add is the index the new
                                            // page will get.
                                            currentPageIndex = fragments.size;
                                        }
                                        val f = SummaryImagePreviewFragment(
                                            viewModel.baseReport,
                                            viewModel.report,
                                            viewModel.zcRecord.recordId,
                                            recordValue,
                                            viewModel.viewIdOfRelatedDataBlock,
                                            eachFileName,
                                            intent
                                        )
                                        f.setOfflineFlow(isOfflineFlow)
                                        fragments.add(f)
                                    }
                                }
                                // Counts every split part, including empty and unsupported ones,
                                // so imgPos refers to positions in the display value.
                                index++
                            }
                            // Stops after the first matching value with a non-empty display value,
                            // so each column contributes pages from at most one value.
                            break
                        }
                    }
                }
            }
        }
        return currentPageIndex;
    }

    companion object
}
