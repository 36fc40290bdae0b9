/*
 * Builds an approval summary screen with three parts: a two-column table of field labels and
 * values, an approval history list, and review and recall action buttons. onCreateView inflates
 * the layout, places the table inside a header view of the history ListView, adds a footer text
 * view, and caches the views and column layout params. onActivityCreated copies the form link
 * name, record id and approval id from the host activity's intent into a shared ApprovalViewModel,
 * observes its loadState and calls loadApprovalData. onTaskStarted then reads
 * viewModel.approvalData, rebuilds the table rows through addHistoryRow and bindCell, fills the
 * history adapter and decides which actions are visible. Whenever findThemeDetails returns
 * non-null, each of these steps also applies theme colors, text styles, margins and layered
 * drawables.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.content.res.Resources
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

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.app.R
import com.zoho.creator.customviews.ZCCustomImageView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.theme.ContextExtensionsKt
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment
import com.zoho.creator.ui.report.base.ReportUtils

import kotlinx.coroutines.launch

/**
 * Implements both task-invoker interfaces by supplying the anchor view, priority, cancel and
 * root-screen flags, and the task callbacks. onTaskStarted is where the loaded data is bound to
 * the views.
 */
class ApprovalSummaryFragment : ZCAppBasedUIContainerFragment(), ZCTaskInvoker, CoroutineTaskInvoker {

    lateinit var viewModel: ApprovalViewModel
    /**
     * Set in onCreateView to the progress bar layout id, and returned as-is by getMaxRetryCount.
     */
    var progressBarLayoutId: Int = 0
    /**
     * Set in onCreateView to the network error layout id, and returned as-is by getTaskPriority.
     */
    var networkErrorLayoutId: Int = 0
    lateinit var mActivity: HostActivity
    lateinit var fragmentView: View
    /**
     * Becomes true once onTaskStarted has bound the approval data. The review and recall parents
     * are then enabled from it. Nothing here sets it back to false.
     */
    var dataLoaded: Boolean = false
    lateinit var tableLayout: TableLayout
    lateinit var historyListView: ListView
    lateinit var historyAdapter: ApprovalHistoryAdapter
    lateinit var appResources: Resources
    /**
     * Shared by every label cell in the table. Column weights are 1 to 2 by default, so the value
     * column gets two thirds of the row width.
     */
    lateinit var labelColumnParams: TableRow.LayoutParams
    lateinit var valueColumnParams: TableRow.LayoutParams
    lateinit var reviewTextView: ZCCustomTextView
    lateinit var recallTextView: ZCCustomTextView
    lateinit var reviewParent: LinearLayout
    lateinit var recallParent: LinearLayout
    lateinit var toolbar: Toolbar
    lateinit var actionsLayout: View
    lateinit var historyHeaderView: ZCCustomTextView
    lateinit var historyFooterView: ZCCustomTextView
    /**
     * Screen density used to turn footer padding from dp into pixels. With density 2.0, the
     * padding 8, 12, 16, 16 becomes 16, 24, 32, 32 px.
     */
    var displayDensity = 0f
    /**
     * One listener instance serves both the review parent and the recall parent.
     */
    val actionClickListener = ClickHandler(this, 11)

    /**
     * Builds AsyncProperties that point at the network error and progress layouts, then starts
     * fetchApprovalSummary in the view model's coroutine scope. The bound data is applied later,
     * in onTaskStarted.
     */
    fun loadApprovalData() {
        viewModel.retryState = 1001
        val asyncProperties = AsyncProperties(this).apply {
            disableUIResourceId = R.id.networkerrorlayout
            displayProperties = R.id.relativelayout_progressbar
        }
        // mActivity is copied into a local first, so the coroutine uses the activity that was
        // current at launch time.
        val hostActivity = mActivity
        viewModel.loadState.k(1)
        viewModel.scope.launch {
            viewModel.fetchApprovalSummary(hostActivity, asyncProperties)
        }
    }

    /**
     * Fills one cell and appends it to the row. When isLabel is true, formField's type is ignored
     * and the text is shown plainly at 12sp, aligned to the end so it sits next to its value.
     * Values are shown at 15sp, start-aligned, and rendered according to the field type.
     */
    fun bindCell(tableRow: TableRow, textView: ZCCustomTextView, labelText: String, isLabel: Boolean, formField: FormField) {
        textView.isFocusable = true
        if (isLabel) {
            textView.text = labelText
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            textView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            when (formField.fieldType) {
                FieldType.URL -> {
                    // URL values are parsed as HTML so anchor tags become spans.
                    // LinkMovementMethod is needed for taps to reach those spans.
                    textView.text = Html.fromHtml(labelText)
                    textView.movementMethod = LinkMovementMethod.getInstance()
                }
                FieldType.PHONE_NUMBER -> {
                    textView.text = labelText
                    // Linkify scans the plain text for phone numbers and turns them into spans.
                    // replaceUrlSpans then receives the view with those spans in place.
                    Linkify.addLinks(textView, Linkify.PHONE_NUMBERS)
                    ZCBaseUtilKt.replaceUrlSpans(requireContext(), textView)
                    textView.isLinksClickable = true
                }
                FieldType.EMAIL -> {
                    textView.text = labelText
                    Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES)
                    ZCBaseUtilKt.replaceUrlSpans(requireContext(), textView)
                    textView.isLinksClickable = true
                }
                // Multi-line and rich-text values are parsed as HTML so their markup shows as
                // styled text.
                FieldType.MULTI_LINE, FieldType.RICH_TEXT -> {
                    textView.text = Html.fromHtml(labelText)
                }
                else -> {
                    textView.text = labelText
                }
            }
            textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
        }
        // These 35 are raw pixels, not dp. With a theme present they are replaced by 16dp, which
        // is 48 px at density 3.
        textView.setPadding(35, 35, 35, 35)
        if (ContextExtensionsKt.findThemeDetails(requireContext()) != null) {
            val dpToPx = ZCBaseUtil.dpToPxInt(requireContext(), 16)
            textView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx)
            textView.setLinkTextColor(ReportUtils.getLinkTextColor(requireContext()))
        }
        // bindCell is called first for the label and then for the value, so the label always takes
        // the first column.
        tableRow.addView(textView)
    }

    /**
     * Adds the table row for one index. When index is outside the labels list, the row and label
     * view are built but never added, so nothing changes. It assumes fields has an entry at every
     * index that labels has.
     */
    fun addHistoryRow(index: Int) {
        val isNewTheme = ContextExtensionsKt.findThemeDetails(requireContext()) != null
        val tableRow = TableRow(mActivity).apply {
            // Draws the divider drawable between the label cell and the value cell.
            setDividerDrawable(resources.getDrawable(R.drawable.dividerfortable))
            showDividers = TableRow.SHOW_DIVIDER_MIDDLE
        }
        val labelTextView = ZCCustomTextView(mActivity, null).apply {
            textStyle = ZCCustomTextStyle.NORMAL
            setPadding(0, 0, 1, 1)
            setTextColor(resources.getColor(R.color.approval_summary_row_item_field_name_text_color))
            layoutParams = labelColumnParams
        }
        if (viewModel.labels.size > index && index >= 0) {
            val labelText = viewModel.labels[index]
            val formField = viewModel.fields[index]
            // The label cell shows formField.displayName. The labels entry at the same index
            // becomes the value cell's text.
            bindCell(tableRow, labelTextView, formField.displayName, true, formField)
            if (isNewTheme) {
                val themeDetails = ContextExtensionsKt.getThemeDetails(requireContext())
                val colors = themeDetails.colors
                labelTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                val firstLayer = GradientDrawable().apply {
                    setColor(themeDetails.actionColors.palette.backgroundColor)
                }
                // Layer 0 is a stroke-colored strip 1dp wide, pinned to the end edge. Layer 1, the
                // action background, is inset 1dp on the right so the strip stays visible as a
                // column separator.
                val layerDrawable = LayerDrawable(arrayOf(
                    GradientDrawable().apply { setColor(colors.borderPalette.strokeColor) },
                    firstLayer
                )).apply {
                    setLayerSize(0, ZCBaseUtil.dpToPxInt(requireContext(), 1), -1)
                    setLayerGravity(0, Gravity.END)
                    setLayerInset(1, 0, 0, ZCBaseUtil.dpToPxInt(requireContext(), 1), 0)
                }
                labelTextView.background = layerDrawable
                labelTextView.setTextColor(colors.titlePalette.textColor)
                labelTextView.setTextStyleForNewTheme(themeDetails.summary.textStyles.primaryStyle())
            }
            val valueTextView = ZCCustomTextView(mActivity, null).apply {
                layoutParams = valueColumnParams
                textStyle = ZCCustomTextStyle.NORMAL
                setTextColor(resources.getColor(R.color.approval_summary_row_item_field_value_text_color))
            }
            // A null entry in labels is shown as an empty value cell.
            bindCell(tableRow, valueTextView, labelText ?: "", false, formField)
            if (isNewTheme) {
                val themeDetails2 = ContextExtensionsKt.getThemeDetails(requireContext())
                valueTextView.setTextColor(themeDetails2.colors.titlePalette.alternateTextColor)
                valueTextView.setTextStyleForNewTheme(themeDetails2.summary.textStyles.secondaryStyle())
            }
            // The row is tagged with its index, so the row can later be matched back to its
            // position in labels and fields.
            tableRow.tag = Integer.valueOf(index)
            tableLayout.addView(tableRow)
        }
    }

    override fun getAnchorView(): View? = fragmentView

    override fun getMaxRetryCount(): Int = progressBarLayoutId

    override fun getTaskPriority(): Int = networkErrorLayoutId

    override fun onRetry() {
    }

    /**
     * Binds viewModel.approvalData to the screen. If approvalData is null, nothing inside the let
     * block runs, and the table and actions keep their current state.
     */
    override fun onTaskStarted() {
        viewModel.loadState.k(0)
        viewModel.approvalData?.let { data ->
            viewModel.labels = data.labels
            viewModel.fields = data.fields
            viewModel.summaryValues = data.summaryValues
            toolbar.findViewById<TextView>(R.id.actionBarTitle).text = data.title
            // Existing rows are cleared first, so repeated calls rebuild the table instead of
            // appending duplicate rows.
            tableLayout.removeAllViews()
            tableLayout.visibility = View.VISIBLE
            if (ContextExtensionsKt.findThemeDetails(requireContext()) != null) {
                val themeDetails3 = ContextExtensionsKt.getThemeDetails(requireContext())
                val colors2 = themeDetails3.colors
                // clipToOutline clips the row backgrounds to the rounded outline set just below.
                // Elevation 0 drops the shadow.
                tableLayout.clipToOutline = true
                tableLayout.elevation = 0.0f
                val strokeColor = colors2.borderPalette.strokeColor
                tableLayout.background = GradientDrawable().apply {
                    setColor(colors2.tablePalette.fillColor)
                    setStroke(ZCBaseUtil.dpToPxInt(getContext(), 1), strokeColor)
                    cornerRadius = ZCBaseUtil.getDimensionFloat(getContext(), 16)
                }
                // This divider is drawn between table rows. Layer 0 paints the first 17dp in the
                // action background color. Layer 1, the stroke line, is inset 17dp from the left,
                // so each line starts 17dp in.
                val drawable3 = LayerDrawable(arrayOf(
                    GradientDrawable().apply { setColor(themeDetails3.actionColors.palette.backgroundColor) },
                    GradientDrawable().apply {
                        setColor(strokeColor)
                        setSize(-1, ZCBaseUtil.dpToPxInt(getContext(), 1))
                    }
                )).apply {
                    setLayerSize(0, ZCBaseUtil.dpToPxInt(getContext(), 17), ZCBaseUtil.dpToPxInt(getContext(), 1))
                    setLayerInset(1, ZCBaseUtil.dpToPxInt(getContext(), 17), 0, 0, 0)
                }
                tableLayout.dividerDrawable = drawable3
            } else {
                tableLayout.background = ZCBaseUtilKt.getTintedDrawable(requireActivity(), R.drawable.approval_summary_table_layout_bg, R.color.nine_percent_white)
            }
            // Rows are added as first, middle and last. With 4 labels the order is 0, then 1 and
            // 2, then 3. With 2 labels the middle range is empty. With 0 labels the calls use 0
            // and -1, the bounds check rejects both, and the table stays empty.
            if (viewModel.labels.size == 1) {
                addHistoryRow(0)
            } else {
                addHistoryRow(0)
                for (i2 in 1 until viewModel.labels.size - 1) {
                    addHistoryRow(i2)
                }
                addHistoryRow(viewModel.labels.size - 1)
            }
            if (ContextExtensionsKt.findThemeDetails(requireContext()) != null) {
                val themeDetails4 = ContextExtensionsKt.getThemeDetails(requireContext())
                val summaryConfig = themeDetails4.summary
                val colors3 = themeDetails4.colors
                val titlePalette = colors3.titlePalette
                val dpToPx = ZCBaseUtil.dpToPxInt(requireContext(), 16)
                (historyListView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(dpToPx, dpToPx / 2, dpToPx, 0)
                historyHeaderView.setTextColor(titlePalette.headerTextColor)
                historyHeaderView.setTextStyleForNewTheme(summaryConfig.headerStyles.primaryStyle());
                (historyHeaderView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(dpToPx / 4, 0, dpToPx / 4, dpToPx / 4)
                historyFooterView.setPadding(dpToPx / 2, 0, dpToPx / 2, 0)
                historyFooterView.setTextColor(titlePalette.headerTextColor)
                historyFooterView.setTextStyleForNewTheme(summaryConfig.textStyles.secondaryStyle())
            }
            // For a null list, neither branch shows history, because null?.size is null and not 0.
            // An empty list hides the header and attaches an empty adapter. A non-empty list shows
            // the header and the entries.
            if (viewModel.summaryValues.isNullOrEmpty()) {
                if (viewModel.summaryValues?.size == 0) {
                    historyHeaderView.visibility = View.GONE
                    historyListView.visibility = View.VISIBLE
                    historyAdapter = ApprovalHistoryAdapter(mActivity, viewModel.summaryValues)
                    historyListView.adapter = historyAdapter
                }
            } else {
                historyHeaderView.visibility = View.VISIBLE
                historyListView.visibility = View.VISIBLE
                historyAdapter = ApprovalHistoryAdapter(mActivity, viewModel.summaryValues)
                historyListView.adapter = historyAdapter
                // The footer stays blank for a completed approval. Otherwise it shows the
                // waiting-for-next-level message.
                if (viewModel.approvalData!!.isCompleted) {
                    historyFooterView.text = ""
                } else {
                    historyFooterView.text = getString(R.string.approval_message_waitingfornextlevel)
                }
                // With scroll-container off, the window does not resize the list to make room for
                // the soft input.
                historyListView.isScrollContainer = false
            }
            dataLoaded = true
            val divider: View = fragmentView.findViewById(R.id.divider)
            val data2 = viewModel.approvalData
            // approvalData is read again here. If it is null at this point, both actions are
            // hidden and binding stops before the action-visibility logic.
            if (data2 == null) {
                reviewParent.visibility = View.GONE
                recallParent.visibility = View.GONE
                return
            }
            // The divider is hidden whenever either action is hidden. This block never makes it
            // visible.
            if (data2.showReview) {
                reviewParent.visibility = View.VISIBLE
                reviewTextView.setText(R.string.approval_message_review)
            } else {
                reviewParent.visibility = View.GONE
                divider.visibility = View.GONE
            }
            // Recall shows only when canRecall is true and the approval is not completed.
            if (viewModel.approvalData!!.canRecall && !viewModel.approvalData!!.isCompleted) {
                if (!viewModel.approvalData!!.isCompleted && viewModel.approvalData!!.canRecall) {
                    recallParent.visibility = View.VISIBLE
                }
            } else {
                recallParent.visibility = View.GONE
                divider.visibility = View.GONE
            }
            // Both parents are enabled from dataLoaded, which is already true at this point.
            reviewParent.isEnabled = dataLoaded
            recallParent.isEnabled = dataLoaded
            // The whole actions bar is hidden only when review and recall are both hidden.
            if (reviewParent.visibility == View.GONE) {
                if (recallParent.visibility == View.GONE) {
                    reviewParent.visibility = View.GONE
                    recallParent.visibility = View.GONE
                    actionsLayout.visibility = View.GONE
                } else {
                    actionsLayout.visibility = View.VISIBLE
                }
            } else {
                actionsLayout.visibility = View.VISIBLE
            }
            // In the themed layout, a lone remaining action is centered in the bar.
            if (ContextExtensionsKt.findThemeDetails(requireContext()) != null) {
                if (recallParent.visibility == View.GONE) {
                    reviewParent.gravity = Gravity.CENTER
                }
                if (reviewParent.visibility == View.GONE) {
                    recallParent.gravity = Gravity.CENTER
                }
            }
        }
    }

    override fun isCancelable(): Boolean = false

    override fun isRootScreen(): Boolean = true

    override fun getFragment(): Fragment = this

    override fun onTaskFinished() {
    }

    /**
     * Because the view model is scoped to the host activity, it is shared with anything else that
     * uses the same activity's provider. When getAppDetails is null, the method returns before any
     * loading. This matches onCreateView, which leaves the lateinit views unset in that case.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.viewModel = ViewModelProvider(mActivity)[ApprovalViewModel::class.java]
        val intent = mActivity.intent
        val appDetails = getAppDetails() ?: return
        // Throws if the intent has no formLinkName extra. A missing record id falls back to "-1",
        // and approvalId may stay null.
        val formLinkName = intent.getStringExtra("formLinkName")!!
        val recordId = intent.getStringExtra("approval_recordId") ?: "-1"
        val approvalId = intent.getStringExtra("approvalId")
        viewModel.appDetails = appDetails
        viewModel.formLinkName = formLinkName
        viewModel.recordId = recordId
        viewModel.approvalId = approvalId
        // The observer is tied to the view lifecycle, so it stops receiving updates when the view
        // is destroyed.
        viewModel.loadState.observe(viewLifecycleOwner, LiveDataObserver(this, 2))
        loadApprovalData()
    }

    /**
     * Caches the host activity and its density, then inflates the root layout. When getAppDetails
     * is null, it returns the bare layout without initializing the table, list or action views.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mActivity = getActivity() as HostActivity
        displayDensity = mActivity.getResources().getDisplayMetrics().density
        fragmentView = layoutInflater.inflate(R.layout.approval_summary_layout, container, false)
        if (getAppDetails() == null) {
            return fragmentView
        }
        // The table layout is inflated on its own and added as the ListView header. This way the
        // table, the history entries and the footer scroll together as one list.
        val scrollView = layoutInflater.inflate(R.layout.approval_summary_table_layout, null, false) as LinearLayout
        tableLayout = scrollView.findViewById(R.id.tablelayoutInApprovalSummary)
        historyHeaderView = scrollView.findViewById(R.id.approval_history_header)
        historyListView = fragmentView.findViewById(R.id.approvalHistoryListView)
        historyListView.addHeaderView(scrollView)
        historyFooterView = ZCCustomTextView(mActivity, null).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            setTextColor(mActivity.getColor(R.color.approval_history_footer_text_color))
            setPadding((8.0f * displayDensity).toInt(), (12.0f * displayDensity).toInt(), (16.0f * displayDensity).toInt(), (16.0f * displayDensity).toInt())
        }
        historyListView.addFooterView(historyFooterView)
        // The toolbar comes from the activity, not from this fragment's layout. onTaskStarted
        // writes the approval title into it.
        toolbar = mActivity.findViewById(R.id.toolBarStartScreen)
        progressBarLayoutId = R.id.relativelayout_progressbar
        networkErrorLayoutId = R.id.networkerrorlayout
        appResources = getResources()
        appResources.getDrawable(R.drawable.rnd_cornr_tlft)
        appResources.getDrawable(R.drawable.rnd_cornr_trgt)
        appResources.getDrawable(R.drawable.rnd_cornr_blft)
        appResources.getDrawable(R.drawable.rnd_cornr_brgt)
        // A width of 0 with weights lets the row split its width by weight, and -1 makes each cell
        // fill the row height.
        labelColumnParams = TableRow.LayoutParams(0, -1, 1f)
        valueColumnParams = TableRow.LayoutParams(0, -1, 2f)
        actionsLayout = fragmentView.findViewById(R.id.approvalActionsLayout)
        reviewParent = fragmentView.findViewById(R.id.action_review_parent)
        recallParent = fragmentView.findViewById(R.id.action_recall_parent)
        reviewTextView = fragmentView.findViewById(R.id.action_review)
        recallTextView = fragmentView.findViewById(R.id.action_recall)
        val recallImageView: ZCCustomImageView = fragmentView.findViewById(R.id.action_recall_icon_view)
        val reviewImageView: ZCCustomImageView = fragmentView.findViewById(R.id.action_review_icon_view)
        val themeColor = ZCBaseUtil.getThemeColor(getActivity())
        reviewTextView.setTextColor(themeColor)
        recallTextView.setTextColor(themeColor)
        // Both action parents get the same stateful background and share the same click listener.
        reviewParent.background = ZCBaseUtil.createStatefulBackground(getContext(), null, null, 0.3f)
        recallParent.background = ZCBaseUtil.createStatefulBackground(getContext(), null, null, 0.3f)
        reviewParent.setOnClickListener(actionClickListener)
        recallParent.setOnClickListener(actionClickListener)
        actionsLayout.setBackground(ZCBaseUtilKt.createColorDrawable(requireActivity(), R.color.approval_summary_actions_layout_bg, R.color.nine_percent_white))
        if (ContextExtensionsKt.findThemeDetails(requireContext()) != null) {
            val themeDetails = ContextExtensionsKt.getThemeDetails(requireContext())
            val textStyles = themeDetails.summary.textStyles
            val palette = themeDetails.colors.mainPalette
            val actionColors = themeDetails.actionColors
            val primary = actionColors.primary
            val secondary = actionColors.secondary
            val divider2 = fragmentView.findViewById<View>(R.id.divider)
            // The themed weights replace the defaults before any row is built, so every row uses
            // them. On a 1000 px row, the label column gets 430 px and the value column 570 px.
            this.labelColumnParams = TableRow.LayoutParams(0, -1, 0.43f)
            this.valueColumnParams = TableRow.LayoutParams(0, -1, 0.57f)
            actionsLayout.background = ColorDrawable().apply { setColor(palette.fillColor) }
            // The divider between the actions is always hidden in the themed layout, whatever
            // onTaskStarted decides later.
            divider2.visibility = View.GONE
            recallTextView.setTextColor(secondary.accentColor)
            recallTextView.setTextStyleForNewTheme(textStyles.primaryStyle())
            recallImageView.setImageResource(R.drawable.new_theme_icon_approval_recall)
            recallImageView.setColorFilter(primary.accentColor)
            recallImageView.setVisibility(View.VISIBLE)
            reviewTextView.setTextColor(secondary.accentColor)
            reviewTextView.setTextStyleForNewTheme(textStyles.primaryStyle())
            reviewImageView.setImageResource(R.drawable.new_theme_icon_approvals_review)
            reviewImageView.setColorFilter(primary.accentColor)
            reviewImageView.setVisibility(View.VISIBLE)
            fragmentView.setBackgroundColor(palette.backgroundColor)
        }
        return fragmentView
    }
}
