/*
 * Shows one ZCRecord as a single detail card inside a fragment, and can also act as a
 * single-choice picker for the hosting activity. onCreate stores the hosting ZCBaseActivity and an
 * inflater. onViewCreated then themes the inflated summary layout and builds one data block, whose
 * table is filled by DetailViewTableLayoutBuilderForRecord from the fields of the record's values.
 * When the activity's intent carries ISCRMCHOICES as true, a select/cancel menu appears. Select
 * writes a choice into a shared SingleChoiceRecordValue and finishes with RESULT_OK; cancel
 * finishes with RESULT_CANCELED.
 */
package com.zoho.creator.ui.report.base.detailview

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TableLayout

import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.layoutbuilder.DetailViewTableLayoutBuilderForRecord

/**
 * The record given to the constructor is the only data source here: it supplies both the field
 * list for the table and the values shown in it.
 */
class DetailViewFragmentForSingleRecord(private val record: ZCRecord): ZCFragment() {

    /**
     * Both lateinit fields are assigned in onCreate, so reading either before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inflater: LayoutInflater
    private lateinit var mActivity: ZCBaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the fragment is hosted by any activity that is not
        // a ZCBaseActivity.
        mActivity = (requireActivity() as ZCBaseActivity)
        inflater = LayoutInflater.from(requireContext())
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, so the select/cancel menu would never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.myfragmentsummary_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Building waits for onViewCreated so the ids looked up in buildDetailView already exist
        // in the inflated hierarchy.
        buildDetailView(view)
    }

    private fun buildDetailView(view: View) {

        // Density converts dp values to pixels, for example a padding width of 8 at density 2.0
        // becomes 16 px after toInt().
        val density = mActivity.resources.displayMetrics.density

        // The non-null assertion throws if the context has no Creator theme attached.
        val zCAndroidTheme = (requireContext()).getZCAndroidTheme()!!
        // Color.parseColor throws IllegalArgumentException if the configured background string is
        // not a valid color.
        view.setBackgroundColor(Color.parseColor(zCAndroidTheme.uiThemeConfig.recordSummaryThemeConfig.recordSummaryBGColor))
        view.findViewById<View>(R.id.layout1).setPadding((ZCTheme.recordSummaryLeftAndRightPaddingWidth * density).toInt(), 0,
                (ZCTheme.recordSummaryLeftAndRightPaddingWidth * density).toInt(), 0)
        (view.findViewById<View>(R.id.pagenumbrtxt) as ZCCustomTextView).setVisibility(View.GONE)
        val linearLayout = view.findViewById<LinearLayout>(R.id.datablocks_linear_layout)
        constructSingleBlock(linearLayout)
    }

    private fun constructSingleBlock(linearLayout: LinearLayout) {

        val density = mActivity.resources.displayMetrics.density

        // Inflating with a null root means the item layout's own root layout params are not
        // applied, so linearLayout gives it default params when it is added.
        val datablockItemView: View = inflater.inflate(R.layout.datablock_single_item_layout, null)
        val parentLayout = datablockItemView.findViewById<View>(R.id.datablock_single_item_parent_layout) as LinearLayout

        parentLayout.setClickable(true)
        parentLayout.setBackground(ZCBaseUtilKt.getDrawableWithDarkModeSupport(mActivity, R.drawable.datablock_single_item_parent_layout_bg, R.color.nine_percent_white))

        // Progress indicator container; it is added hidden below
        val progressRL = RelativeLayout(mActivity)
        // At density 2.0 the 20 by 30 dp progress box becomes 40 by 60 px.
        val pixelWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, mActivity.resources.displayMetrics).toInt()
        val pixelHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, mActivity.resources.displayMetrics).toInt()
        val progresslayoutParams = RelativeLayout.LayoutParams(pixelWidth, pixelHeight)
        val progressView = ProgressBar(mActivity, null)
        // In RelativeLayout, -1 is the value of RelativeLayout.TRUE, so this rule centres the
        // progress bar in its container.
        progresslayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        progressView.setLayoutParams(progresslayoutParams)
        progressView.setPadding(0, (10 * density).toInt(), 0, 0)
        progressRL.addView(progressView)
        // The fixed id lets other code find this progress container through findViewById.
        progressRL.setId(R.id.progressbar_relativelayout_in_summary)
        val rParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        parentLayout.addView(progressRL, rParam)

        (datablockItemView.findViewById<View>(R.id.datablock_title) as ZCCustomTextView).setVisibility(View.GONE)
        progressRL.setVisibility(View.GONE)

        // The record table is added to parentLayout before the whole block is attached to the
        // fragment's list.
        constructSingleTableView(parentLayout)
        linearLayout.addView(datablockItemView)
    }

    private fun constructSingleTableView(parentLayout: LinearLayout) {

        // Fields come from the record's own values, so the table covers exactly the fields this
        // record carries, in the order of its values.
        val fields = record.values.map { it.getField() }
        val detailViewTableLayoutBuilder = DetailViewTableLayoutBuilderForRecord(
                mActivity, this, ArrayList(fields)
        )
        parentLayout.addView(getDatablockSingleItemLayoutForRecord(record, detailViewTableLayoutBuilder))
    }

    private fun getDatablockSingleItemLayoutForRecord(
            record: ZCRecord, detailViewTableLayoutBuilder: DetailViewTableLayoutBuilderForRecord
    ): LinearLayout {

        // A fresh inflater from the activity is used here instead of the field, though both are
        // tied to the same host.
        val inflater = LayoutInflater.from(mActivity)
        val singleRecordCardView = inflater.inflate(R.layout.datablock_single_record_layout, null)
        val mainLinearLayout = singleRecordCardView as LinearLayout
        val mTableLayout = mainLinearLayout.findViewById<TableLayout>(R.id.tablelayoutInRelatedDataBlock)

        // The builder is called in this order: first constructTableLayout with the card and its
        // table, then setRecord with the same views and the record.
        detailViewTableLayoutBuilder.constructTableLayout(mainLinearLayout, mTableLayout)
        detailViewTableLayoutBuilder.setRecord(mTableLayout, mainLinearLayout, record)
        return mainLinearLayout
    }

    override fun getFragmentView(): View? {
        return null
    }

    override fun reloadComponent() {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The select/cancel items are inflated only when the launching intent sets ISCRMCHOICES;
        // otherwise this fragment adds no menu items.
        if (mActivity.intent.getBooleanExtra("ISCRMCHOICES", false)) {
            inflater.inflate(R.menu.select_and_cancel_menu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_select) {

            if (mActivity.intent.getBooleanExtra("ISCRMCHOICES", false)) {

                // The choice value is read from a shared key-value store under ZCRECORDVALUE; if
                // that key holds another type, the cast throws ClassCastException.
                val choiceRecordValue = ZCBaseUtil.getUserObject("ZCRECORDVALUE") as SingleChoiceRecordValue?
                if (choiceRecordValue != null) {
                    // POSITION defaults to 0, and an index outside the choices list makes the
                    // lookup throw IndexOutOfBoundsException.
                    val selectedChoicePosition = mActivity.intent.getIntExtra(
                            "POSITION", 0)

                    choiceRecordValue.setChoice(choiceRecordValue.choices[selectedChoicePosition])
                }
                // RESULT_OK is set and the activity finishes even when no choice value was found
                // in the store.
                mActivity.setResult(Activity.RESULT_OK)
                mActivity.finish()
            }
        } else if (item.itemId == R.id.action_cancel) {

            mActivity.setResult(Activity.RESULT_CANCELED)
            mActivity.finish()
        }
        // The superclass result is returned in every case, including after the activity has been
        // told to finish.
        return super.onOptionsItemSelected(item)
    }
}
