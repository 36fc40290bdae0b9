/*
 * Shows the selected choice value together with a two-column table of its record's fields. The
 * companion's buildIntent stores the clicked cell in the shared-object store and launches either
 * this activity or a report detail screen. onCreate reads the cell back, asks CrmSummaryViewModel
 * for a record id, and then either fetches the record through recordResource or builds the table
 * at once. The back press and the deselect text both set RESULT_CANCELED before finishing.
 */
package com.zoho.creator.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TableRow
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.framework.model.components.form.ZCFieldType as FieldType
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew as ChoiceField
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew as FieldValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew as TextValue
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm as FormRecord
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus

class DialogActivity : ZCBaseActivity() {
    /**
     * Read from the ISFROMRECORDSUMMARY extra. When it is true, the decoded value is shown and the
     * deselect text is hidden.
     */
    var fromRecordSummary = false
    lateinit var viewModel: CrmSummaryViewModel
    lateinit var textView: ZCCustomTextView

    
    /**
     * Cancels a fetch that is still running so its result is not handled after finish.
     * overridePendingTransition(0, 0) removes the exit animation.
     */
    override fun onBackPressed() {
        if (viewModel.recordJob?.isActive == true) {
            viewModel.recordJob!!.cancel(null)
        }
        setResult(RESULT_CANCELED)
        finish()
        overridePendingTransition(0, 0)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(EdgeToEdgeUtil.createScreenContainer(this, R.layout.activity_dialog_summary))
        viewModel = ViewModelProvider(this)[CrmSummaryViewModel::class.java]
        val intent = intent
        val bundle = intent.extras

        fromRecordSummary = bundle?.getBoolean(
            "ISFROMRECORDSUMMARY",
            false
        ) ?: false

        // The cell arrives through the shared-object store rather than as an intent extra. A
        // missing entry gives null, which is passed to resolveRecordId unchanged.
        val choiceField =
            ZCBaseUtil.getSharedObject("choiceValue") as ChoiceField?
        val recordId = viewModel.resolveRecordId(choiceField, fromRecordSummary)

        val mainLayout = findViewById<FrameLayout>(R.id.crm_summary_root_layout)!!
        textView = findViewById(R.id.deselecttextview)!!

        val actionBar = supportActionBar
        actionBar?.hide()

        val valueTextView = findViewById<ZCCustomTextView>(R.id.crmvaluetextview)!!
        if (fromRecordSummary) {
            // Reads viewModel.choiceField rather than the local cell, so it must be non-null here
            // or !! throws. Html.fromHtml(...).toString() turns the markup into plain text with
            // the tags removed.
            val richValueDecoded = Html.fromHtml(viewModel.choiceField!!.getDisplayValue()).toString()
            valueTextView.visibility = View.VISIBLE
            valueTextView.text = richValueDecoded
        } else {
            valueTextView.visibility = View.GONE
        }

        if (fromRecordSummary) {
            textView.isEnabled = false
            textView.visibility = View.GONE
        } else {
            val params = textView.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            textView.visibility = View.VISIBLE
        }

        textView.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
            overridePendingTransition(0, 0)
        }

        viewModel.recordResource.observe(this) {
            handleRecordResource(it, mainLayout)
        }
        // Without a record id nothing is fetched, and the table is built from whatever
        // viewModel.records already holds.
        if (recordId != null) {
            val asyncProperties = AsyncProperties(viewModel).apply {
                loaderViewId = R.id.relativelayout_progressbar
                messageLayoutId = R.id.networkerrorlayout
            }
            viewModel.getCrmRecord(recordId, asyncProperties)
        } else {
            buildSummaryTable()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.subform, menu)
        return true
    }

    private fun handleRecordResource(resource: Resource<FormRecord?>?, mainLayout: FrameLayout) {
        // Only SUCCESS changes the content. ERROR and a null resource just hide the loader and
        // leave the current layout in place.
        when (resource?.status) {
            ResourceStatus.LOADING -> {
                updateProgress(true)
            }

            ResourceStatus.SUCCESS -> {
                updateProgress(false)
                updateSuccessUI(resource.data, mainLayout)
            }

            ResourceStatus.ERROR -> {
                updateProgress(false)
            }

            else -> updateProgress(false)
        }

    }

    private fun updateSuccessUI(record: FormRecord?, mainLayout: FrameLayout) {
        // Clearing mainLayout before inflating crm_summary gives a fresh, empty table each time,
        // so repeated SUCCESS updates do not stack duplicate rows.
        mainLayout.removeAllViews()
        View.inflate(this, R.layout.crm_summary, mainLayout)
        buildSummaryTable()
    }

    private fun updateProgress(isVisible: Boolean) {
        // The safe call makes this a no-op when the loader view is absent from the current
        // hierarchy.
        val progressLayout = findViewById<View>(R.id.relativelayout_progressbar)
        progressLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    fun buildSummaryTable() {
        val table = findViewById<TableLayout>(R.id.tablelayout)!!
        table.background = ZCBaseUtilKt.getTintedDrawable(
            this,
            R.drawable.crm_selected_summary_table_layout_bg,
            R.color.fifteen_percent_white
        )

        // Both columns have zero width with weights 1 and 2, so the label takes one third of the
        // row and the value two thirds. Every row shares these same params objects.
        val leftParams = TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f)
        val rightParams = TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2f)

        // Row 0 is attempted before the null check. addSummaryRow returns early by itself when
        // records is null or empty.
        addSummaryRow(table, 0, leftParams, rightParams)

        val records = viewModel.records ?: return

        // Together with row 0 and the final call, these add every index once and in order. For
        // size 4 they add 0, then 1 and 2, then 3. For size 1, only row 0 is added.
        for (i in 1 until (records.size - 1)) {
            addSummaryRow(table,i, leftParams, rightParams)
        }

        if (records.size > 1) {
            addSummaryRow(table,records.size - 1, leftParams, rightParams)
        }
    }
    
    fun addSummaryRow(
        table: TableLayout,
        index: Int,
        leftParams: TableRow.LayoutParams,
        rightParams: TableRow.LayoutParams
    ) {
        val row = TableRow(this).apply {
            dividerDrawable = resources.getDrawable(R.drawable.crm_summary_divider_for_tale)
            showDividers = TableRow.SHOW_DIVIDER_MIDDLE
        }

        // LEFT COLUMN
        val leftCell = ZCCustomTextView(this, null).apply {
            setTextColor(resources.getColor(R.color.crm_summary_lft_col_txt_color))
            setTextStyle(ZCCustomTextStyle.NORMAL)
            setPadding(0, 0, 1, 1)
            layoutParams = leftParams
        }

        // RIGHT COLUMN
        val rightCell = ZCCustomTextView(this, null).apply {
            layoutParams = rightParams
            setTextStyle(ZCCustomTextStyle.NORMAL)
            setTextColor(resources.getColor(R.color.crm_summary_rgt_col_txt_color))
        }

        val records = viewModel.records

        // Both cells are built before this guard, so an out-of-range index or null records adds
        // nothing to the table.
        if (records == null || records.size <= index || index < 0) return

        // Each entry is cast to TextValue and its display name to String. Any other type throws
        // ClassCastException.
        val columnName = (records[index] as TextValue).field.displayName as String
        val sortColumn = (records[index] as TextValue).field.type

        populateCell(row, leftCell, columnName, true)

        // RIGHT VALUE
        var actualValue =
            (records[index] as TextValue).getDisplayValue()
        if ((records[index] as TextValue).field.type == FieldType.MULTI_LINE){
            rightCell.isSingleLine = false
        }
        if ((records[index] as TextValue).field.type == FieldType.EMAIL) {
            // An email value becomes a mailto anchor, which Html.fromHtml in populateCell renders
            // as link text.
            actualValue = "<a href  = \"mailto:$actualValue\">$actualValue</a>"
        }
        if (actualValue.isEmpty()) actualValue = ""
        populateCell(row, rightCell, actualValue, false)

        row.tag = index
        table.addView(row)
    }

    companion object {
        fun createIntent(
            activity: Activity,
            fragment: ZCFragment?,
            cell: FieldValue,
            isFormBaseField: Boolean
        ): Intent {
            // Uses the fragment's context when a fragment is given. The enhanced design is chosen
            // when that context resolves theme details.
            val context = fragment?.requireContext() ?: activity
            val isEnhancedDesign = context.findThemeDetails() != null
            // The launch goes through the fragment when one is present, so the SUMMARY_REQCODE
            // result returns to it. Otherwise the activity receives the result.
            return buildIntent(context, cell, isEnhancedDesign, isFormBaseField) { intent ->
                fragment?.startActivityForResult(intent, ZCBaseConstants.SUMMARY_REQCODE) ?: activity.startActivityForResult(intent, ZCBaseConstants.SUMMARY_REQCODE)
            }
        }

        fun buildIntent(
            context: Context,
            cell: FieldValue,
            isEnhancedDesign: Boolean,
            isFormBaseField: Boolean,
            launchCallback: (Intent) -> Unit
        ): Intent {
            // The enhanced path targets the report module's detail list intent and stores the cell
            // under ZCRECORDVALUE. The other path targets this activity and stores the cell under
            // choiceValue, the key that onCreate reads. In both paths launchCallback runs before
            // the cell is stored.
            if (isEnhancedDesign) {
                val reportModuleUIHelpver = ZCBaseDelegate.getImplementation(ReportModuleUIHelper::class.java) as ReportModuleUIHelper
                val intent = reportModuleUIHelpver.getDetailViewListIntent(context).apply {
                    putExtra("ISCRMCHOICES", true)
                    if (isFormBaseField) {
                        putExtra("IS_CRM_SUMMARY_FLOW_FROM_REPORT", isFormBaseField)

                    }
                }
                launchCallback(intent)
                ZCBaseUtil.putSharedObject(cell, "ZCRECORDVALUE")
                return intent
            } else {
                val intent = Intent(context, DialogActivity::class.java).apply {
                    putExtra(
                        "ISFROMRECORDSUMMARY",
                        isFormBaseField
                    )
                }
                launchCallback(intent)
                ZCBaseUtil.putSharedObject(cell, "choiceValue")
                return intent
            }
        }

        /**
         * Html.fromHtml lets a value carry markup such as the email anchor. The padding of 35 is
         * in raw pixels because setPadding takes pixels. Label cells use 12sp with right gravity,
         * and value cells use 15sp.
         */
        fun populateCell(
            row: TableRow,
            cell: ZCCustomTextView,
            text: String,
            isLeft: Boolean
        ) {
            cell.isFocusable = true
            cell.text = Html.fromHtml(text)
            cell.setPadding(35, 35, 35, 35)
            if (isLeft) {
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                cell.gravity = Gravity.RIGHT
            } else {
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }
            row.addView(cell)
        }

        const val RESULT_CANCELED: Int = Activity.RESULT_CANCELED
    }
}
