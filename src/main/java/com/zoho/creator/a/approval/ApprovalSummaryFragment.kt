/*
 * Shows one record that is awaiting approval: a table of field names and values, the record's
 * approval history, and buttons to review or recall the approval. onCreateView builds the views.
 * It places the field table as the header of the history ListView and a status line as its footer.
 * onActivityCreated starts the load through the activity-scoped ApprovalDetailsViewModel and
 * watches its asyncStatus. When status 2 arrives while state is 1001, onPostExecute copies values,
 * fields and history from recordApprovalElement and builds the table, history and action bar.
 * Either action button replaces the container with ApprovalReviewFragment and tells it whether the
 * action is a recall.
 */
package com.zoho.creator.a.approval

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.a.R
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment

class ApprovalSummaryFragment : ZCAppBasedUIContainerFragment(), ZCTaskInvoker, CoroutineTaskInvoker {
    private lateinit var fragmentView: View
    private lateinit var table: TableLayout
    private lateinit var toolbar: Toolbar
    private lateinit var res: Resources
    /**
     * Screen density, set in onCreateView and used to turn dp padding into pixels for the footer;
     * for example, 8dp at density 2.0 gives 16px.
     */
    private var dip : Float = 0f
    private lateinit var footerText: ZCCustomTextView
    /**
     * Shared by every row: with width 0 and weights 1 and 2, the name column takes one third of
     * the row width and the value column two thirds.
     */
    private lateinit var tvFnamparams: ViewGroup.LayoutParams
    private lateinit var tvFvalparams: ViewGroup.LayoutParams
    private lateinit var approvalHistoryListView: ListView
    private lateinit var mActivity: AppCompatActivity
    private lateinit var approvalHistoryHeader: ZCCustomTextView
    private lateinit var approvalHistoryAdapter: ApprovalHistoryAdapter
    /**
     * Stays false until onPostExecute calls enableActions; setupApprovalActions copies it into
     * both buttons' isEnabled.
     */
    private var menuEnableState = false
    private lateinit var approvalActionsLayout: View
    private lateinit var reviewButton:ZCCustomTextView
    private lateinit var recallButton:ZCCustomTextView
    /**
     * One listener serves both buttons and tells them apart by view id. It reads the button labels
     * from recordApprovalElement with !!, so it expects the element to have been loaded before a
     * click.
     */
    private val approvalActionListener = View.OnClickListener {
        val fragment = ApprovalReviewFragment();
        val bundle = Bundle()
        bundle.putString("APPROVALSTRING",this.viewModel.recordApprovalElement!!.approveButtonDisplayName)
        bundle.putString("REJECTIONSTRING",this.viewModel.recordApprovalElement!!.rejectButtonDisplayName)
        addZCAppSessionId(bundle)
        // Any other view id leaves ISRECALL unset in the bundle.
        when(it.id){
            R.id.action_review -> bundle.putBoolean("ISRECALL",false)
            R.id.action_recall -> bundle.putBoolean("ISRECALL",true)
        }
        fragment.arguments = bundle
        // Added to the back stack so that Back returns to this summary.
        requireActivity().supportFragmentManager.beginTransaction().replace(R.id.fragment_place, fragment).addToBackStack(null).commit()
    }

    private lateinit var drawable_tlft: Drawable
    private lateinit var drawable_trgt: Drawable
    private lateinit var drawable_blft: Drawable
    private lateinit var drawable_brgt: Drawable
    private var isShowCrouton: Boolean = false
    /**
     * Both ids stay 0 until onCreateView sets them; the getters below hand them to the base class.
     */
    private var progressBarIdValue = 0
    private var reloadPageIdValue = 0
    override fun getProgressBarId(): Int = progressBarIdValue
    override fun getReloadPageId(): Int = reloadPageIdValue
    private lateinit var viewModel: ApprovalDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, icicle: Bundle?): View? {
        mActivity = getActivity() as AppCompatActivity

        val displayMetrics = mActivity.resources.displayMetrics
        dip = displayMetrics.density
        fragmentView =  inflater.inflate(R.layout.approval_summary_layout, container, false)
        // With no application, only the bare layout is returned and the lateinit views stay unset.
        // onActivityCreated also returns before loading in that case.
        if (getZCApplication() == null) {
            return fragmentView
        }
        // Inflated without a parent, then added as a list header so that the field table scrolls
        // together with the history entries.
        val linearLayout = inflater.inflate(R.layout.approval_summary_table_layout, null, false) as LinearLayout
        table = linearLayout.findViewById(R.id.tablelayoutInApprovalSummary)
        approvalHistoryHeader = linearLayout.findViewById(R.id.approval_history_header)
        approvalHistoryListView = fragmentView.findViewById(R.id.approvalHistoryListView)
        approvalHistoryListView.addHeaderView(linearLayout)

        footerText = ZCCustomTextView(mActivity,null)
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12.0f)
        footerText.setTextColor(ContextCompat.getColor(mActivity,R.color.approval_history_footer_text_color))
        footerText.setPadding((8*dip).toInt(),(12*dip).toInt(),(16*dip).toInt(),(16*dip).toInt())
        approvalHistoryListView.addFooterView(footerText)
        toolbar = mActivity.findViewById(R.id.toolBarStartScreen)
        progressBarIdValue = R.id.relativelayout_progressbar
        reloadPageIdValue = R.id.networkerrorlayout
        res = resources
        // The top pair is passed for the first table row and the bottom pair for the last one in
        // constructTableLayout.
        drawable_tlft = res.getDrawable(R.drawable.rnd_cornr_tlft)
        drawable_trgt = res.getDrawable(R.drawable.rnd_cornr_trgt)
        drawable_blft = res.getDrawable(R.drawable.rnd_cornr_blft)
        drawable_brgt = res.getDrawable(R.drawable.rnd_cornr_brgt)
        tvFnamparams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
        tvFvalparams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f)

        approvalActionsLayout = fragmentView.findViewById(R.id.approvalActionsLayout)
        reviewButton = fragmentView.findViewById(R.id.action_review)
        recallButton = fragmentView.findViewById(R.id.action_recall)

        val themeColor = ZCBaseUtil.getThemeColor(requireActivity())
        reviewButton.setTextColor(themeColor)
        recallButton.setTextColor(themeColor)
        reviewButton.background = ZCBaseUtil.getRippleDrawableWithThemeColor(requireContext(), null, alpha = 0.3f)
        recallButton.background = ZCBaseUtil.getRippleDrawableWithThemeColor(requireContext(), null, alpha = 0.3f)

        reviewButton.setOnClickListener(approvalActionListener)
        recallButton.setOnClickListener(approvalActionListener)
        approvalActionsLayout.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(requireActivity(), R.color.approval_summary_actions_layout_bg, R.color.nine_percent_white)
        return fragmentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModelByActivity = ViewModelProvider(mActivity)
        viewModel = viewModelByActivity.get(ApprovalDetailsViewModel::class.java)
        val intent = mActivity.intent
        val currentApplication = getZCApplication() ?: return
        val formsLinkName = intent.getStringExtra("formLinkName")

        // A missing approval_recordId becomes "-1", while formLinkName must be present or the !!
        // throws.
        viewModel.init(currentApplication, formsLinkName!!, (if(intent.getStringExtra("approval_recordId") == null) "-1" else intent.getStringExtra("approval_recordId"))!!, intent.getStringExtra("approvalId"))
        // Only status 2 while state is 1001 leads to onPostExecute; null and any other value are
        // ignored.
        viewModel.asyncStatus.observe(viewLifecycleOwner,Observer{
            if(it != null){
                when(it){
                    2 -> {
                        if (viewModel.state == 1001){
                            onPostExecute()
                        }
                    }
                }
            }
        })
        // Set after the observer is registered and before the fetch starts, so the result of this
        // request passes the state check.
        viewModel.state = 1001
        val asyncProperties = AsyncProperties(this)
        asyncProperties.networkErrorId = R.id.networkerrorlayout
        asyncProperties.progressbarId = R.id.relativelayout_progressbar
        viewModel.getApprovalDetails(mActivity,asyncProperties)
    }

    private fun enableActions(){
        menuEnableState = true
        setupApprovalActions()
    }

    override fun onPostExecute() {
        // Clearing the status to 0 stops a later observer, such as one for a new view lifecycle,
        // from receiving the stored 2 again and rebuilding the screen twice.
        viewModel.asyncStatus.value = 0
        if(viewModel.recordApprovalElement != null){
            viewModel.approvalRecordValues = viewModel.recordApprovalElement!!.values
            viewModel.approvalRecordFields = viewModel.recordApprovalElement!!.fields
            viewModel.recordApprovalHistoryList = viewModel.recordApprovalElement!!.recordApprovalHistoryList
            val actionBarTitle = toolbar.findViewById<TextView>(R.id.actionBarTitle)
            actionBarTitle.text = viewModel.recordApprovalElement!!.formDisplayName
            // Removes rows from an earlier build so that a repeated onPostExecute does not
            // duplicate them.
            table.removeAllViews()
            constructTableLayout()
            constructHistoryLayout()
            enableActions()
        }

    }

    private fun constructTableLayout() {
        table.visibility = View.VISIBLE
        table.background = ZCBaseUtilKt.getDrawableWithDarkModeSupport(requireActivity(),R.drawable.approval_summary_table_layout_bg, R.color.nine_percent_white)
        // One value gives a single row. For size 4, rows are 0 (top), 1 and 2 (middle) and 3
        // (bottom). For size 2 the middle range 1..0 is empty. For size 0 the row indexes 0 and -1
        // both fail the range check in insertRowIntoTable, so nothing is added.
        if(viewModel.approvalRecordValues!!.size == 1){
            insertRowIntoTable(null, null, 0)
            return
        }
        insertRowIntoTable(drawable_tlft, drawable_trgt, 0)
        for(row in 1..viewModel.approvalRecordValues!!.size - 2){
            insertRowIntoTable(null, null,row)
        }
        insertRowIntoTable(drawable_blft, drawable_brgt, viewModel.approvalRecordValues!!.size - 1)
    }


    private fun insertRowIntoTable(left: Drawable?, right: Drawable?, row: Int) {

        val tr = TableRow(mActivity)
        tr.dividerDrawable = resources.getDrawable(R.drawable.dividerfortable)
        tr.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        val tvFname = ZCCustomTextView(mActivity,null)
        tvFname.setTextStyle(ZCCustomTextStyle.NORMAL)
        tvFname.setPadding(0, 0, 1, 1)
        tvFname.setTextColor(resources.getColor(R.color.approval_summary_row_item_field_name_text_color))
        tvFname.layoutParams = tvFnamparams
        // The range check takes only the values list, so the fields list must hold at least as
        // many entries; every value must be a String and every field a ZCField, or the casts
        // throw.
        if (viewModel.approvalRecordValues!!.size > row && row >= 0) {
            val value = viewModel.approvalRecordValues!![row] as String
            val approvalRecordField = viewModel.approvalRecordFields!![row] as ZCField
            createView(tr, tvFname, approvalRecordField.displayName, true, approvalRecordField)
            val tvFval = ZCCustomTextView(mActivity,null)
            tvFval.layoutParams = tvFvalparams
            tvFval.setTextStyle(ZCCustomTextStyle.NORMAL)
            tvFval.setTextColor(resources.getColor(R.color.approval_summary_row_item_field_value_text_color))
            createView(tr, tvFval, emptyCheck(value), false, approvalRecordField)
            // The tag stores the row's index in approvalRecordValues.
            tr.tag = row
            table.addView(tr)
        }
    }

    /**
     * Adds one cell to the row. Field-name cells are 12sp and aligned to the end. Value cells are
     * 15sp and aligned to the start, with rendering chosen by field type.
     */
    fun createView(tr: TableRow, t: TextView, s: String?, isFieldName: Boolean, field: ZCField) {
        t.isFocusable = true
        if (isFieldName) {
            t.text = s
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            t.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            if (field.type == ZCFieldType.URL) {
                // URL values are parsed as HTML, and LinkMovementMethod makes the resulting
                // anchors respond to taps.
                t.text = Html.fromHtml(s)
                t.movementMethod = LinkMovementMethod.getInstance()
            } else if (field.type == ZCFieldType.PHONE_NUMBER) {
                t.text = s
                // Linkify scans the plain text and turns any phone numbers it finds into links;
                // the email branch below does the same for addresses.
                Linkify.addLinks(t,Linkify.PHONE_NUMBERS)
                t.linksClickable = true
            } else if (field.type == ZCFieldType.EMAIL) {
                t.text = s
                Linkify.addLinks(t,Linkify.EMAIL_ADDRESSES)
                t.linksClickable = true
            } else if (field.type == ZCFieldType.MULTI_LINE || field.type == ZCFieldType.RICH_TEXT) {
                // Multi-line and rich text values are shown with their HTML formatting applied,
                // but their links are not made tappable.
                t.text = Html.fromHtml(s)
            } else {
                t.text = s
            }
            t.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
        }
        // Padding of 35 is in raw pixels and is not scaled by dip, so it looks smaller on denser
        // screens.
        t.setPadding(35, 35, 35, 35)

        tr.addView(t)
    }

    /**
     * Turns null into "", so callers always get a non-null string; any other input is returned as
     * it is.
     */
    fun emptyCheck(s: String?): String {
        return if (s == null || s.length == 0) {
            ""
        } else {
           s
        }
    }

    private fun constructHistoryLayout() {
        // A null list fails both checks and adds no adapter.
        if (viewModel.recordApprovalHistoryList != null && viewModel.recordApprovalHistoryList!!.isNotEmpty()) {
            approvalHistoryHeader.visibility = View.VISIBLE
            approvalHistoryListView.visibility = View.VISIBLE
            approvalHistoryAdapter = ApprovalHistoryAdapter(mActivity, viewModel.recordApprovalHistoryList)
            approvalHistoryListView.adapter = approvalHistoryAdapter
            // A finished approval leaves the footer blank; otherwise the footer says the approval
            // waits for the next level.
            if (viewModel.recordApprovalElement!!.isApprovalFinished) {
                footerText.text = ""
            } else {
                footerText.text = getString(R.string.approval_message_waitingfornextlevel)
            }
            approvalHistoryListView.isScrollContainer = false
        } else if (viewModel.recordApprovalHistoryList?.size == 0) {
            approvalHistoryHeader.visibility = View.GONE
            approvalHistoryListView.visibility = View.VISIBLE
            approvalHistoryAdapter = ApprovalHistoryAdapter(mActivity, viewModel.recordApprovalHistoryList)
            approvalHistoryListView.adapter = approvalHistoryAdapter
        }
    }
    /**
     * Loading is done by viewModel.getApprovalDetails, so these task hooks do nothing here.
     */
    override fun doInBackground() { }

    override fun reloadComponent() { }

    override fun getShowCrouton(): Boolean {
        return isShowCrouton
    }

    override fun getFragmentView(): View {
        return fragmentView
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun onDetach() {
        super.onDetach()
    }
    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    /**
     * Called from enableActions after onPostExecute. It decides which buttons and divider show,
     * then hides the whole action bar when neither button is visible.
     */
    private fun setupApprovalActions(){
        val divider = fragmentView.findViewById<View>(R.id.divider)
        if(viewModel.recordApprovalElement == null){
            reviewButton.visibility = View.GONE
            recallButton.visibility = View.GONE
        }else{
            if (viewModel.recordApprovalElement!!.isApproveAllowed){
                reviewButton.visibility = View.VISIBLE
                reviewButton.setText(R.string.approval_message_review)
            }else{
                reviewButton.visibility = View.GONE
                // The divider separates the two buttons, so it is hidden whenever either button is
                // hidden.
                divider.visibility = View.GONE
            }
            // Recall is offered only while the approval is still in progress
            if (!viewModel.recordApprovalElement!!.isRecallEnabled || viewModel.recordApprovalElement!!.isApprovalFinished ||
                    viewModel.recordApprovalElement!!.isApprovalFinished && viewModel.recordApprovalElement!!.isRecallEnabled){
               // Recall stays visible only when recall is enabled and the approval is not
               // finished.
               recallButton.visibility = View.GONE
                divider.visibility = View.GONE
            } else {
                recallButton.visibility = View.VISIBLE
            }
            // Both buttons take the flag that enableActions set to true before calling here.
            reviewButton.isEnabled = menuEnableState
            recallButton.isEnabled = menuEnableState
            // With both buttons gone the bar would be empty, so the whole layout is hidden;
            // otherwise it is made visible.
            when {
                reviewButton.visibility == View.GONE && recallButton.visibility == View.GONE -> {
                    reviewButton.visibility = View.GONE
                    recallButton.visibility = View.GONE
                    approvalActionsLayout.visibility = View.GONE
                }
                else -> approvalActionsLayout.visibility = View.VISIBLE
            }
        }
    }

    companion object
}
