/*
 * Shows one record's approval details: a two-column table of field labels and values, an approval
 * history list, and review and recall buttons. onCreateView inflates the layout and places the
 * table inside the history ListView as its header, with a text view as its footer, so all three
 * scroll as one list. onActivityCreated gets the activity-scoped ApprovalDetailsViewModel, starts
 * the details request and observes its async status. When the status reaches 2 while the view
 * model state is GET_APPROVAL_DETAILS_TASK, onPostExecute copies values, fields and history into
 * the view model, then builds the table, the history and the action buttons in that order. Either
 * button replaces the fragment_place container with ApprovalReviewFragment.
 */
package com.zoho.creator.a

import androidx.fragment.app.Fragment
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCAsyncTask
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvoker

/**
 * The overrides of getProgressBarId, getReloadPageId, the crouton flag and getFragmentView supply
 * the ids and flags the task invoker interfaces ask for; doInBackground and reloadComponent do
 * nothing here.
 */
class ApprovalSummaryFragment: ZCFragment(), ZCTaskInvoker, CoroutineTaskInvoker {

    override fun getFragment(): Fragment = this
    private lateinit var mActivity: AppCompatActivity
    private var progressBarId: Int = 0
    private var reloadPageId: Int = 0
    private var res: Resources? = null
    /**
     * The four corner drawables are kept so constructTableLayout can give the first row top
     * corners and the last row bottom corners.
     */
    @SuppressLint("NewApi")
    private var drawable_tlft: Drawable? = null
    @SuppressLint("NewApi")
    private var drawable_trgt: Drawable? = null
    @SuppressLint("NewApi")
    private var drawable_blft: Drawable? = null
    @SuppressLint("NewApi")
    private var drawable_brgt: Drawable? = null
    private var recordsTask: ZCAsyncTask<*>? = null
    /**
     * Both params use width 0 with weights 1 and 2, so the label column takes one third of the row
     * and the value column two thirds. The same two objects are shared by every row.
     */
    private var tvFnamparams: ViewGroup.LayoutParams? = null
    private var tvFvalparams: ViewGroup.LayoutParams? = null
    private var isShowCrouton : Boolean = false
    private var approvalHistoryListView : ListView? = null
    private var approvalHistoryHeader : ZCCustomTextView? = null
    private var approvalHistoryAdapter: ApprovalHistoryAdapter? = null
    private var footerText : ZCCustomTextView? = null
    /**
     * Screen density, used to turn the footer's dp paddings into pixels; at density 2.0 the left
     * padding 8 becomes 16 px.
     */
    private var dip : Float = 0.toFloat()
    private var reviewButton: ZCCustomTextView? = null
    private var recallButton: ZCCustomTextView? = null
    private lateinit var viewModel: ApprovalDetailsViewModel
    private lateinit var fragmentView: View
    /**
     * Stays false until the first successful load calls enableActions; setupApprovalActions copies
     * it onto both buttons' enabled state.
     */
    private var menuEnableState: Boolean = false
    private var table: TableLayout? = null
    private var approvalActionsLayout: View? = null
    private var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mActivity = activity as AppCompatActivity
        dip = mActivity.resources.displayMetrics.density

        fragmentView = inflater.inflate(R.layout.approval_summary_layout, container, false)
        // Inflated with no parent so it can be added as a ListView header; the table and the
        // history header live inside it.
        val tableView: View = inflater.inflate(R.layout.approval_summary_table_layout, null, false)
        val linearLayout = tableView as LinearLayout
        table = linearLayout.findViewById<View>(R.id.tablelayoutInApprovalSummary) as TableLayout
        approvalHistoryHeader = linearLayout.findViewById<View>(R.id.approval_history_header) as ZCCustomTextView
        approvalHistoryListView = fragmentView.findViewById<View>(R.id.approvalHistoryListView) as ListView
        // The header and the footer are both added here, before constructHistoryLayout sets any
        // adapter.
        approvalHistoryListView!!.addHeaderView(linearLayout)

        footerText = ZCCustomTextView(mActivity, null)
        footerText!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
        footerText!!.setTextColor(-0x76000000)
        footerText!!.setPadding((8*dip).toInt(), (12*dip).toInt(), (16*dip).toInt(), (16*dip).toInt())
        approvalHistoryListView!!.addFooterView(footerText)

        // Taken from the activity's layout, not this fragment's; onPostExecute writes the form
        // name into its title view.
        toolbar = mActivity.findViewById<View>(R.id.toolBarStartScreen) as Toolbar
        setProgressBarId(R.id.relativelayout_progressbar)
        setReloadPageId(R.id.networkerrorlayout)

        res = resources
        drawable_tlft = res!!.getDrawable(R.drawable.rnd_cornr_tlft)
        drawable_trgt = res!!.getDrawable(R.drawable.rnd_cornr_trgt)
        drawable_blft = res!!.getDrawable(R.drawable.rnd_cornr_blft)
        drawable_brgt = res!!.getDrawable(R.drawable.rnd_cornr_brgt)

        tvFnamparams = TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f)
        tvFvalparams = TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2.0f)

        approvalActionsLayout = fragmentView.findViewById(R.id.approvalActionsLayout)
        reviewButton = fragmentView.findViewById<View>(R.id.action_review) as ZCCustomTextView
        recallButton = fragmentView.findViewById<View>(R.id.action_recall) as ZCCustomTextView

        val themeColor = ZCBaseUtil.getThemeColor(requireActivity())
        reviewButton!!.setTextColor(themeColor)
        recallButton!!.setTextColor(themeColor)

        // Both buttons share one listener, which branches on the view id.
        reviewButton!!.setOnClickListener(approvalActionListener)
        recallButton!!.setOnClickListener(approvalActionListener)
        return fragmentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the same instance outlives this fragment's view and is
        // returned to any fragment of this activity that asks for it.
        viewModel = ViewModelProvider(mActivity).get(ApprovalDetailsViewModel::class.java)
        val intent = mActivity.intent
        val application = ZOHOCreator.getCurrentApplication()
        // With no current application nothing is requested and the table stays empty.
        if(application != null) {
            val formLinkName = intent.getStringExtra("formLinkName")
            // A missing record id falls back to "-1"; formLinkName and approvalId have no fallback
            // and throw on the `!!` if the intent lacks them.
            val recordId = if (intent.getStringExtra("approval_recordId") == null) "-1" else intent.getStringExtra("approval_recordId")
            val approvalId = intent.getStringExtra("approvalId")
            viewModel.init(application, formLinkName!!, recordId!!, approvalId!!)
            viewModel.getAsyncStatus().observe(viewLifecycleOwner, Observer<Int?> {
                // LiveData hands its latest value to each new observer, so a stale 2 could rebuild
                // the screen; onPostExecute resets the status to 0 to stop that.
                if(it != null && it == 2 &&
                                viewModel.getState() == GET_APPROVAL_DETAILS_TASK) {
                    onPostExecute()
                }
            })
            // The state is set before the request starts, so the observer's state check already
            // passes when the status becomes 2.
            viewModel.setState(GET_APPROVAL_DETAILS_TASK)
            val asyncProperties = AsyncProperties(this)
            asyncProperties.setNetworkErrorId(R.id.networkerrorlayout)
            asyncProperties.setProgressbarId(R.id.relativelayout_progressbar)
            viewModel.getApprovalDetails(mActivity, asyncProperties)
        }
    }

    /**
     * Hides both buttons when there is no approval element. Otherwise the divider is hidden
     * whenever either button is hidden, and the container is hidden only if both are. For example,
     * with approve allowed but recall off, review shows, recall and the divider go, and the
     * container stays visible.
     */
    private fun setupApprovalActions() {
        val tableRowDivider = fragmentView.findViewById<View>(R.id.divider)
        if(viewModel.getRecordApprovalElement() == null) {
            reviewButton!!.visibility = View.GONE
            recallButton!!.visibility = View.GONE
        } else {
            val recordApprovalElement = viewModel.getRecordApprovalElement()!!
            if (recordApprovalElement.isApproveAllowed) {
                reviewButton!!.visibility = View.VISIBLE
                reviewButton!!.setText(R.string.approval_message_review)
            } else {
                reviewButton!!.visibility = View.GONE
                tableRowDivider.visibility = View.GONE
            }
            // Recall shows only while recall is enabled and the approval is not yet finished.
            if (recordApprovalElement.isRecallEnabled && !viewModel.getRecordApprovalElement()!!.isApprovalFinished && viewModel.getRecordApprovalElement()!!.isRecallEnabled) {
                recallButton!!.visibility = View.VISIBLE
            } else {
                recallButton!!.visibility = View.GONE
                tableRowDivider.visibility = View.GONE
            }
            reviewButton!!.isEnabled = menuEnableState
            recallButton!!.isEnabled = menuEnableState

            if (reviewButton!!.visibility == View.GONE && recallButton!!.visibility == View.GONE) {
                reviewButton!!.visibility = View.GONE
                recallButton!!.visibility = View.GONE
                approvalActionsLayout!!.visibility = View.GONE
            } else {
                approvalActionsLayout!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Passes both button captions and an ISRECALL flag (true for recall, false for review) to
     * ApprovalReviewFragment. It reads the approval element with `!!`, which holds because both
     * buttons stay hidden when that element is null. The transaction goes on the back stack, so
     * Back returns to this summary.
     */
    private var approvalActionListener = View.OnClickListener { view ->
        val fragment = ApprovalReviewFragment()
        val bundle = Bundle()
        bundle.putString("APPROVALSTRING", viewModel.getRecordApprovalElement()!!.approveButtonDisplayName)
        bundle.putString("REJECTIONSTRING", viewModel.getRecordApprovalElement()!!.rejectButtonDisplayName)
        when (view.id) {
            R.id.action_recall -> bundle.putBoolean("ISRECALL", true)
            R.id.action_review -> bundle.putBoolean("ISRECALL", false)
        }
        fragment.arguments = bundle
        val activity = requireActivity()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_place, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }


    /**
     * Runs only after data has loaded, so the buttons never become clickable before their captions
     * exist.
     */
    private fun enableActions() {
        menuEnableState = true
        setupApprovalActions()
    }

    /**
     * Does nothing to the screen when the approval element is null.
     */
    override fun onPostExecute() {
        // Resets the status so a re-subscribing observer does not run this again.
        viewModel.getAsyncStatus().value = 0
        if(viewModel.getRecordApprovalElement() != null) {
            viewModel.setApprovalRecordValues(viewModel.getRecordApprovalElement()!!.values as List<String>?)
            viewModel.setApprovalRecordFields(viewModel.getRecordApprovalElement()!!.fields as List<ZCField>?)
            viewModel.setRecordApprovalHistoryList(viewModel.getRecordApprovalElement()!!.recordApprovalHistoryList)
            (toolbar!!.findViewById<View>(R.id.actionBarTitle) as TextView).text = viewModel.getRecordApprovalElement()!!.formDisplayName
            // Clears old rows so a second run does not duplicate the table.
            table!!.removeAllViews()
            constructTableLayout()
            constructHistoryLayout()
            enableActions()
        }
    }

    /**
     * Picks corner backgrounds by position. With 4 values, row 0 gets the top corners, rows 1 and
     * 2 none, and row 3 the bottom corners. With 1 value, a single plain row sits on the
     * round_corner_reocrdlist background. With 0 values, index 0 fails the size check, the loop is
     * empty and index -1 fails i >= 0, so no rows are added.
     */
    private fun constructTableLayout() {
        table!!.visibility = View.VISIBLE
        table!!.background = resources.getDrawable(R.drawable.round_corner)
        if (viewModel.getApprovalRecordValues()!!.size == 1) {
            table!!.background = resources.getDrawable(R.drawable.round_corner_reocrdlist)
            insertRowIntoTable(null, null, 0)
            return
        }
        insertRowIntoTable(drawable_tlft, drawable_trgt, 0)
        for (i in 1 until viewModel.getApprovalRecordValues()!!.size - 1) {
            insertRowIntoTable(null, null, i)
        }
        insertRowIntoTable(drawable_blft, drawable_brgt, viewModel.getApprovalRecordValues()!!.size - 1)
    }

    /**
     * Fields are indexed by the same i as values, so the field list must be at least as long as
     * the value list. A null labelBackground falls back to reg_lft. A non-null valueBackground
     * replaces the plain background colour set just before it. Each row is tagged with its index.
     */
    private fun insertRowIntoTable(labelBackground: Drawable?, valueBackground: Drawable?, i: Int) {
        val tableRow = TableRow(mActivity)
        tableRow.dividerDrawable = resources.getDrawable(R.drawable.dividerfortable)
        tableRow.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        val labelTextView = ZCCustomTextView(mActivity, null)
        labelTextView.setTextColor(resources.getColor(R.color.rec_summary_lft_col_txt_color))
        labelTextView.setTextStyle(ZCCustomTextStyle.NORMAL)
        if (labelBackground != null) labelTextView.background = labelBackground
        else labelTextView.background = resources.getDrawable(R.drawable.reg_lft)
        labelTextView.setPadding(0, 0, 1, 1)
        labelTextView.setTextColor(Color.rgb(86, 86, 86))
        labelTextView.layoutParams = tvFnamparams

        // Guards both ends, which lets constructTableLayout pass -1 when the list is empty.
        if (viewModel.getApprovalRecordValues()!!.size > i && i >= 0) {
            val value = viewModel.getApprovalRecordValues()!![i]
            val field = viewModel.getApprovalRecordFields()!![i]

            createView(tableRow, labelTextView, field.displayName, true, field)

            val valueTextView = ZCCustomTextView(mActivity, null)
            valueTextView.layoutParams = tvFvalparams
            valueTextView.setTextStyle(ZCCustomTextStyle.NORMAL)
            valueTextView.setTextColor(resources.getColor(R.color.rec_summary_rgt_col_txt_color))
            valueTextView.setBackgroundColor(resources.getColor(R.color.rec_summary_rgt_col_bg_color))
            if (valueBackground != null) valueTextView.background = valueBackground

            createView(tableRow, valueTextView, emptyCheck(value), false, field)
            tableRow.tag = i
            table!!.addView(tableRow)
        }
    }

    @SuppressLint("NewApi")
    fun createView(tr: TableRow, t: TextView, s: String?, isLabel: Boolean, field: ZCField) {
        t.isFocusable = true
        if (isLabel) {
            t.text = s
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.toFloat())
            t.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            if (field.getType() == ZCFieldType.URL) {
                t.text = Html.fromHtml(s)
                t.movementMethod = LinkMovementMethod.getInstance()
            } else if (field.getType() == ZCFieldType.PHONE_NUMBER) {
                t.text = s
                Linkify.addLinks(t, Linkify.PHONE_NUMBERS)
                t.linksClickable = true
            } else if (field.getType() == ZCFieldType.EMAIL) {
                t.text = s
                Linkify.addLinks(t, Linkify.EMAIL_ADDRESSES)
                t.linksClickable = true
            } else if (
                field.getType() == ZCFieldType.MULTI_LINE
                ||field.getType() == ZCFieldType.RICH_TEXT) {
                t.text = Html.fromHtml(s)
            } else t.text = s
            t.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.toFloat())
        }
        t.setPadding(35, 35, 35, 35)
        tr.addView(t)
    }

    /**
     * Maps null to ""; a non-null string, empty or not, is returned as is.
     */
    fun emptyCheck(s: String?): String? {
        return if (s == null || s.isEmpty()) "" else s
    }

    /**
     * With a non-empty history, it shows the header, binds the adapter and sets the footer to the
     * waiting message until the approval is finished. With an empty list, it hides the header and
     * binds an empty adapter, leaving the footer text unchanged. With a null list, it changes
     * nothing.
     */
    private fun constructHistoryLayout() {
        if((viewModel.getRecordApprovalHistoryList() != null) && viewModel.getRecordApprovalHistoryList()!!.isNotEmpty()) {
            approvalHistoryHeader!!.visibility = View.VISIBLE
            approvalHistoryListView!!.visibility = View.VISIBLE
            approvalHistoryAdapter = ApprovalHistoryAdapter(mActivity, viewModel.getRecordApprovalHistoryList())
            approvalHistoryListView!!.adapter = approvalHistoryAdapter
            if(viewModel.getRecordApprovalElement()!!.isApprovalFinished) {
                footerText!!.text = ""
            } else {
                footerText!!.text = getString(R.string.approval_message_waitingfornextlevel)
            }
            // Tells the window not to treat this list as a scroll container when deciding whether
            // to resize for the soft keyboard.
            approvalHistoryListView!!.isScrollContainer = false
        } else if(viewModel.getRecordApprovalHistoryList()?.size == 0) {
            approvalHistoryHeader!!.visibility = View.GONE
            approvalHistoryListView!!.visibility = View.VISIBLE
            approvalHistoryAdapter = ApprovalHistoryAdapter(mActivity, viewModel.getRecordApprovalHistoryList())
            approvalHistoryListView!!.adapter = approvalHistoryAdapter
        }
    }

    fun setProgressBarId(i: Int) {
        progressBarId = i
    }

    override fun getProgressBarId(): Int {
        return progressBarId
    }

    fun setReloadPageId(i: Int) {
        reloadPageId = i
    }

    override fun getReloadPageId(): Int {
        return reloadPageId
    }

    override fun doInBackground() {}

    override fun setShowCrouton(showCrouton: Boolean) {
        isShowCrouton = showCrouton
    }

    override fun getShowCrouton(): Boolean {
        return isShowCrouton
    }

    override fun getFragmentView(): View {
        return fragmentView
    }

    /**
     * Cancels any pending recordsTask before the fragment leaves its activity.
     */
    override fun onDetach() {
        if (recordsTask != null) {
            recordsTask!!.cancel(true)
        }
        super.onDetach()
    }

    override fun reloadComponent() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * State tag set on the view model; the status observer acts only while the state equals
         * this value.
         */
        private const val GET_APPROVAL_DETAILS_TASK = 1001
    }
}
