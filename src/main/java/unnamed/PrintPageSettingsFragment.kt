/*
 * Shows and edits the page setup for a report export: paper size, orientation, a column width mode
 * with an optional scale percent, four margins, and left, center and right header and footer
 * texts. onCreateView binds every view. onActivityCreated then gets a view model shared through
 * the grandparent fragment, takes or builds an ExportListener as a working copy of the saved
 * export settings, fills the controls from it and wires listeners that edit that copy. When
 * findThemeDetails finds a theme, the same screen is restyled with cards, segmented labels and
 * sliding highlights in place of radio groups and platform checkboxes. applyPageDetails later
 * clamps the working values and writes them into the view model's exportSettings, and
 * clearPendingState drops the working copy so the next setup starts again from the saved settings.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.LayoutDirection
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.customviews.ZCCustomImageView
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.newtheme.NewThemeTypographyAndroidViewUtil
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.SpinnerPopup
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Acts as the ExportColumnsCallback for its presenter. applyPageDetails moves the edited values
 * into the shared view model, and clearPendingState discards them. All view fields are lateinit,
 * so touching any of them before onCreateView has run throws UninitializedPropertyAccessException.
 */
class PrintPageSettingsFragment : Fragment(), ExportColumnsCallback {

    /**
     * Assigned from outside. While it is null, applyPageDetails still stores the values but
     * notifies nobody.
     */
    override var presenter: ColumnsListener? = null
    /**
     * Obtained in onActivityCreated from the grandparent fragment's ViewModelProvider. Every
     * fragment that asks that owner for ReportExportSettings therefore sees the same instance and
     * the same exportSettings.
     */
    lateinit var viewModel: ReportExportSettings
    /**
     * The working copy that every control edits. It is the view model's exportListener, so it
     * outlives this fragment's view until clearPendingState sets that to null. None of its values
     * reach exportSettings until applyPageDetails runs.
     */
    lateinit var pageDetails: ExportListener
    lateinit var pageSizeLayout: ViewGroup
    lateinit var pageSizeSpinner: TextView
    lateinit var pageOrientationRadioGroup: RadioGroup
    lateinit var columnWidthRadioGroup: RadioGroup
    lateinit var scalingEditTextLayout: ViewGroup
    lateinit var columnScalingValueEditText: EditText
    lateinit var marginLeftEditText: EditText
    lateinit var marginTopEditText: EditText
    lateinit var marginRightEditText: EditText
    lateinit var marginBottomEditText: EditText
    lateinit var headerCheckBoxLayout: ViewGroup
    lateinit var footerCheckBoxLayout: ViewGroup
    lateinit var headerCheckBox: CheckBox
    lateinit var footerCheckBox: CheckBox
    lateinit var headerOptionsLayout: ViewGroup
    lateinit var footerOptionsLayout: ViewGroup
    lateinit var headerLeftLayout: ViewGroup
    lateinit var headerCenterLayout: ViewGroup
    lateinit var headerRightLayout: ViewGroup
    lateinit var footerLeftLayout: ViewGroup
    lateinit var footerCenterLayout: ViewGroup
    lateinit var footerRightLayout: ViewGroup
    lateinit var headerLeftChoiceText: TextView
    lateinit var headerCenterChoiceText: TextView
    lateinit var headerRightChoiceText: TextView
    lateinit var footerLeftChoiceText: TextView
    lateinit var footerCenterChoiceText: TextView
    lateinit var footerRightChoiceText: TextView
    lateinit var headerLeftTextLayout: LinearLayout
    lateinit var headerCenterTextLayout: LinearLayout
    lateinit var headerRightTextLayout: LinearLayout
    lateinit var footerLeftTextLayout: LinearLayout
    lateinit var footerCenterTextLayout: LinearLayout
    lateinit var footerRightTextLayout: LinearLayout
    /**
     * Image views that stand in for headerCheckBox and footerCheckBox in the themed look.
     * updateCheckboxIcon draws their checked or unchecked state.
     */
    lateinit var newThemeHeaderCheckbox: ZCCustomImageView
    lateinit var newThemeFooterCheckbox: ZCCustomImageView
    /**
     * Row holding the orientation labels in the themed look. SliderPositionRunnable with index 1
     * is posted to it whenever its slider has to be placed again.
     */
    lateinit var orientationParent: LinearLayout
    lateinit var scalingParent: LinearLayout
    /**
     * Highlight frame behind the chosen column width label. selectColumnWidth animates its
     * translationX, and it gets the pill background while its track gets the circle background.
     */
    lateinit var scalingSlider: FrameLayout
    lateinit var orientationSlider: FrameLayout
    /**
     * Root returned by onCreateView. onActivityCreated looks up the themed-only views through it
     * and changes its own margins.
     */
    lateinit var fragmentView: View

    /**
     * Commits the working copy. Paper size, orientation and column width are copied as they are.
     * The scale percent and the four margins are clamped into range. Then the header and footer
     * flags and text maps are written to the view model, and the presenter is told the settings
     * were applied.
     */
    override fun applyPageDetails() {
        viewModel.exportSettings.paperSize = pageDetails.paperSize
        viewModel.exportSettings.orientation = pageDetails.orientation
        viewModel.exportSettings.columnWidth = pageDetails.columnWidth
        val scalePercent = pageDetails.scalePercent
        // Clamps whatever the scaling field produced to 0..100. For example, 150 becomes 100 and
        // -5 becomes 0, while values inside the range pass unchanged.
        viewModel.exportSettings.scalePercent = max(0, min(scalePercent, 100))
        // Each margin is clamped to 0.0..1.0 the same way, so a working value of 1.5 is stored as
        // 1.0 and -0.2 as 0.0.
        viewModel.exportSettings.marginLeft = max(0.0, min(pageDetails.marginLeft, 1.0))
        viewModel.exportSettings.marginTop = max(0.0, min(pageDetails.marginTop, 1.0))
        viewModel.exportSettings.marginRight = max(0.0, min(pageDetails.marginRight, 1.0))
        viewModel.exportSettings.marginBottom = max(0.0, min(pageDetails.marginBottom, 1.0))
        viewModel.previewReady = pageDetails.headerEnabled
        viewModel.exportInProgress = pageDetails.footerEnabled
        viewModel.exportSettings.headerTexts = pageDetails.headerTexts
        viewModel.exportSettings.footerTexts = pageDetails.footerTexts
        // The presenter is cast to ExportPresenter. A presenter of any other ColumnsListener type
        // makes this throw ClassCastException, and by then the values above have already been
        // written.
        presenter?.let { (it as ExportPresenter).onSettingsApplied() }
    }

    /**
     * A configuration change the fragment handles itself can change the width of the segment rows,
     * so the sliding highlights must be placed again. Only the themed look has them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (findThemeDetails(requireContext()) != null) {
            orientationParent.requestLayout()
            // requestLayout only schedules a layout pass, so the position update is posted to the
            // row rather than run here. Index 1 is used for the orientation row and 0 for the
            // scaling row, the same as in onActivityCreated.
            orientationParent.post(SliderPositionRunnable(this, 1))
            scalingParent.requestLayout()
            scalingParent.post(SliderPositionRunnable(this, 0))
        }
    }

    /**
     * Drops the working copy held by the view model. The next onActivityCreated then builds a
     * fresh ExportListener from exportSettings, and any edits not passed through applyPageDetails
     * are lost.
     */
    override fun clearPendingState() {
        viewModel.exportListener = null
    }

    /**
     * Inflates the page settings layout and binds every lateinit view field. Views of both the
     * plain and the themed look are bound, so the layout must contain all these ids. A missing id
     * fails at the assignment to the non-null field.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.printexport_pagesettings_layout, container, false)
        pageSizeLayout = fragmentView.findViewById(R.id.page_size_layout)
        pageSizeSpinner = fragmentView.findViewById(R.id.page_size_spinner)
        pageOrientationRadioGroup = fragmentView.findViewById(R.id.page_orientation_radigroup)
        columnWidthRadioGroup = fragmentView.findViewById(R.id.column_width_radiogroup)
        scalingEditTextLayout = fragmentView.findViewById(R.id.scaling_edittext_layout)
        columnScalingValueEditText = fragmentView.findViewById(R.id.scaling_edittext)
        orientationSlider = fragmentView.findViewById(R.id.orientation_slidingView)
        orientationParent = fragmentView.findViewById(R.id.orientation_text_parent)
        scalingSlider = fragmentView.findViewById(R.id.scaling_slidingView)
        scalingParent = fragmentView.findViewById(R.id.scaling_text_parent)
        marginLeftEditText = fragmentView.findViewById(R.id.edittext_left)
        marginTopEditText = fragmentView.findViewById(R.id.edittext_top)
        marginRightEditText = fragmentView.findViewById(R.id.edittext_right)
        marginBottomEditText = fragmentView.findViewById(R.id.edittext_bottom)
        headerCheckBoxLayout = fragmentView.findViewById(R.id.header_checkbox_layout)
        headerCheckBox = fragmentView.findViewById(R.id.header_checkbox)
        headerOptionsLayout = fragmentView.findViewById(R.id.header_options_layout)
        headerLeftLayout = fragmentView.findViewById(R.id.header_left_layout)
        headerLeftChoiceText = fragmentView.findViewById(R.id.header_left_choice_text)
        headerCenterLayout = fragmentView.findViewById(R.id.header_center_layout)
        headerCenterChoiceText = fragmentView.findViewById(R.id.header_center_choice_text)
        headerRightLayout = fragmentView.findViewById(R.id.header_right_layout)
        headerRightChoiceText = fragmentView.findViewById(R.id.header_right_choice_text)
        footerCheckBoxLayout = fragmentView.findViewById(R.id.footer_checkbox_layout)
        footerCheckBox = fragmentView.findViewById(R.id.footer_checkbox)
        footerOptionsLayout = fragmentView.findViewById(R.id.footer_options_layout)
        footerLeftLayout = fragmentView.findViewById(R.id.footer_left_layout)
        footerLeftChoiceText = fragmentView.findViewById(R.id.footer_left_choice_text)
        footerCenterLayout = fragmentView.findViewById(R.id.footer_center_layout)
        footerCenterChoiceText = fragmentView.findViewById(R.id.footer_center_choice_text)
        footerRightLayout = fragmentView.findViewById(R.id.footer_right_layout)
        footerRightChoiceText = fragmentView.findViewById(R.id.footer_right_choice_text)
        headerLeftTextLayout = fragmentView.findViewById(R.id.header_left_choice_layout)
        headerCenterTextLayout = fragmentView.findViewById(R.id.header_center_choice_layout)
        headerRightTextLayout = fragmentView.findViewById(R.id.header_right_choice_layout)
        footerLeftTextLayout = fragmentView.findViewById(R.id.footer_left_choice_layout)
        footerCenterTextLayout = fragmentView.findViewById(R.id.footer_center_choice_layout)
        footerRightTextLayout = fragmentView.findViewById(R.id.footer_right_choice_layout)
        // The themed checkbox images are bound even in the plain look, where they keep whatever
        // visibility the layout gives them.
        newThemeHeaderCheckbox = fragmentView.findViewById(R.id.new_theme_header_check_box)
        newThemeFooterCheckbox = fragmentView.findViewById(R.id.new_theme_footer_check_box)
        return fragmentView
    }

    /**
     * Fills every control from the working copy and wires the listeners. It needs onCreateView to
     * have run, and it needs the fragment to sit two levels below the fragment that owns the
     * shared view model.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = requireContext()
        // A non-null result from findThemeDetails selects the themed look for the rest of this
        // method and for the listeners built here.
        val isNewTheme = findThemeDetails(context) != null
        // requireParentFragment throws IllegalStateException when there is no parent. This
        // fragment must therefore be nested inside a fragment that is itself nested in another.
        val owner = requireParentFragment().requireParentFragment()
        viewModel = ViewModelProvider(owner)[ReportExportSettings::class.java]
        // Reuses an existing working copy, which keeps unapplied edits across view recreation.
        // Only when there is none does it build one from the current exportSettings. The header
        // and footer maps are copied with toMutableMap, so changing the copy's maps leaves the
        // saved maps as they are until applyPageDetails.
        viewModel.setExportListener(
            viewModel.exportListener ?: ExportListener(
                viewModel.exportSettings.paperSize(),
                viewModel.exportSettings.orientation(),
                viewModel.exportSettings.columnWidth(),
                viewModel.exportSettings.scalePercent(),
                viewModel.exportSettings.marginLeft(),
                viewModel.exportSettings.marginTop(),
                viewModel.exportSettings.marginRight(),
                viewModel.exportSettings.marginBottom(),
                viewModel.isPreviewReady,
                viewModel.isExportInProgress,
                viewModel.exportSettings.headerTexts().toMutableMap(),
                viewModel.exportSettings.footerTexts().toMutableMap()
            )
        )
        // Read back from the view model. The !! relies on setExportListener having stored the
        // value passed to it in exportListener.
        pageDetails = viewModel.exportListener!!
        // Shows the current size name through the same toDisplayLabel conversion that builds the
        // popup's list entries.
        pageSizeSpinner.text = StringUtils2.toDisplayLabel(pageDetails.paperSizeName())
        val filter = SetupFilter()
        // Caps the popup's width at the popup_max_width dimension, rounded to a whole number.
        filter.setMaxWidth(resources.getDimension(R.dimen.popup_max_width).roundToInt())
        val pageSizeChoices = ExportSettings.pageSizes.map { StringUtils2.toDisplayLabel(it) }
        val pageSizePopup = SpinnerPopup(requireContext(), pageSizeChoices, filter)
        val sizeItemClickListener = PageSizeItemClickListener(0, pageSizePopup, this)
        pageSizePopup.listView.onItemClickListener = sizeItemClickListener
        pageSizeSpinner.setOnClickListener(ActionClickListener8(isNewTheme, this, pageSizePopup, 1))
        // While the view model's includeSummary flag is set, the paper size cannot be changed, and
        // the spinner is faded to 0.2 alpha.
        pageSizeSpinner.isEnabled = !viewModel.includeSummary
        pageSizeSpinner.alpha = if (viewModel.includeSummary) 0.2f else 1f
        // Only the exact string "portrait" checks the portrait button. Any other orientation value
        // checks landscape.
        pageOrientationRadioGroup.check(
            if ((pageDetails.orientation == "portrait")) R.id.orientation_portrait else R.id.orientation_landscape
        )
        // Listeners are attached after the initial check, so filling the group from the working
        // copy does not fire them. Index 0 marks the orientation group and 1 marks the column
        // width group below.
        pageOrientationRadioGroup.setOnCheckedChangeListener(OrientationCheckedListener(this, 0))

        // When the view model's sortAscending flag is set, every child of the orientation group is
        // disabled, so the orientation cannot be changed in the plain look. The themed look
        // disables its labels further down.
        if (viewModel.sortAscending) {
            for (i in 0 until pageOrientationRadioGroup.childCount) {
                pageOrientationRadioGroup.getChildAt(i).isEnabled = false
            }
        }
        // The field is hidden first and shown only for mode 3, so it is visible exactly when the
        // scaling button is checked.
        scalingEditTextLayout.visibility = View.GONE
        // Maps the stored mode to a button: 2 checks content-based, 3 checks scaling, and 1 or any
        // other value checks actual width. For example, a stored 0 shows as actual width.
        columnWidthRadioGroup.check(
            when (pageDetails.columnWidth) {
                2 -> R.id.width_contentbased
                3 -> {
                    scalingEditTextLayout.visibility = View.VISIBLE
                    R.id.width_scaling
                }
                else -> R.id.width_actual
            }
        )
        columnWidthRadioGroup.setOnCheckedChangeListener(
            OrientationCheckedListener(
                this,
                1
            )
        )
        // Text is set before the watchers are added, so filling the fields does not trigger them.
        columnScalingValueEditText.setText(pageDetails.scalePercentValue().toString())
        // The scale field gets only the range filter with its default arguments. The margin fields
        // below also get a three-character length limit.
        columnScalingValueEditText.filters = arrayOf<InputFilter>(
            NumericRangeInputFilter()
        )
        columnScalingValueEditText.addTextChangedListener(MarginTextWatcher(this, 0))
        marginLeftEditText.setText(pageDetails.leftMarginValue().toString())
        marginTopEditText.setText(pageDetails.topMarginValue().toString())
        marginRightEditText.setText(pageDetails.rightMarginValue().toString())
        marginBottomEditText.setText(pageDetails.bottomMarginValue().toString())
        // One array is shared by all four margin fields: at most 3 characters, then
        // NumericRangeInputFilter built with 0.
        val commonFilters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(3),
            NumericRangeInputFilter(0)
        )
        marginLeftEditText.filters = commonFilters
        marginTopEditText.filters = commonFilters
        marginRightEditText.filters = commonFilters
        marginBottomEditText.filters = commonFilters
        // With includeHeaders set on the view model, the margins are shown but cannot be edited.
        // The themed look also greys their text further down.
        if (viewModel.includeHeaders) {
            marginLeftEditText.isEnabled = false
            marginTopEditText.isEnabled = false
            marginRightEditText.isEnabled = false
            marginBottomEditText.isEnabled = false
        }

        // A single watcher instance serves all four margin fields, so whatever it does on a change
        // runs for edits in any of them.
        val marginTextWatcher = MarginTextWatcher(this, 1)
        marginLeftEditText.addTextChangedListener(marginTextWatcher)
        marginTopEditText.addTextChangedListener(marginTextWatcher)
        marginRightEditText.addTextChangedListener(marginTextWatcher)
        marginBottomEditText.addTextChangedListener(marginTextWatcher)

        // Themed look. This branch hides the radio groups, dividers and platform checkboxes, and
        // wraps sections in rounded cards. It restyles texts from the theme's typography and
        // colors, and replaces the radio groups with tappable labels over a sliding highlight.
        if (isNewTheme) {
            val dp12 = ZCBaseUtil.dpToPxInt(context, 12)
            val dp16 = ZCBaseUtil.dpToPxInt(context, 16)
            val dp18 = ZCBaseUtil.dpToPxInt(context, 18)
            val dp20 = ZCBaseUtil.dpToPxInt(context, 20)
            // Integer division: if dp16 is 48, halfDp16 is 24 and quarterDp16 is 12. Remainders
            // are dropped, so 42 gives 21 and 10.
            val halfDp16 = dp16 / 2
            val dp6 = ZCBaseUtil.dpToPxInt(context, 6)
            val quarterDp16 = dp16 / 4
            val themeDetails = context.getThemeDetails()
            // The radio groups stay bound and keep their checked state, but in this look only the
            // label rows below are shown and tapped.
            columnWidthRadioGroup.visibility = View.GONE
            pageOrientationRadioGroup.visibility = View.GONE
            // Each holder carries one segment label into the click listeners, which receive the
            // holders rather than the views themselves.
            val portraitIndex = ViewRef()
            val landscapeIndex = ViewRef()
            val actualIndex = ViewRef()
            val fitPageIndex = ViewRef()
            val scaledIndex = ViewRef()
            (fragmentView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(dp16, 0, dp16, 0)
            // These dividers separate sections only in the plain look; here the card backgrounds
            // separate them.
            fragmentView.findViewById<View>(R.id.paper_size_orientation_divider).visibility =
                View.GONE
            fragmentView.findViewById<View>(R.id.orientation_scaling_divider).visibility =
                View.GONE
            fragmentView.findViewById<View>(R.id.scaling_margins_divider).visibility = View.GONE
            fragmentView.findViewById<View>(R.id.scaling_margin_divider).visibility = View.GONE
            fragmentView.findViewById<View>(R.id.margin_header_divider).visibility = View.GONE
            fragmentView.findViewById<View>(R.id.header_left_center_divider).visibility = View.GONE
            fragmentView.findViewById<View>(R.id.header_center_right_divider).visibility = View.GONE
            fragmentView.findViewById<View>(R.id.header_footer_divider).visibility = View.GONE
            fragmentView.findViewById<View>(R.id.footer_left_center_divider).visibility = View.GONE
            fragmentView.findViewById<View>(R.id.footer_center_right_divider).visibility = View.GONE
            fragmentView.findViewById<View>(R.id.final_divider).visibility = View.GONE
            val orientationLayout =
                fragmentView.findViewById<FrameLayout>(R.id.new_theme_orientation_layout)
            val scalingLayout = fragmentView.findViewById<FrameLayout>(R.id.new_theme_scaling_layout)
            portraitIndex.view =
                fragmentView.findViewById<View>(R.id.portrait_textView) as ZCCustomTextView
            landscapeIndex.view =
                fragmentView.findViewById<View>(R.id.landscape_textView) as ZCCustomTextView
            actualIndex.view =
                fragmentView.findViewById<View>(R.id.actual_textView) as ZCCustomTextView
            fitPageIndex.view =
                fragmentView.findViewById<View>(R.id.fit_to_page_textView) as ZCCustomTextView
            scaledIndex.view =
                fragmentView.findViewById<View>(R.id.custom_textView) as ZCCustomTextView
            // The paper size, orientation and scaling section becomes one card with a dp16 top
            // margin and dp16 padding on every side.
            fragmentView.findViewById<LinearLayout>(R.id.page_size_orientation_scaling_parent).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = dp16
                background = createCardBackground(context, themeDetails)
                setPadding(dp16, dp16, dp16, dp16)
            }
            // apply sets the margins and returns the view, which run then recolors and restyles.
            // The same apply-then-run pairing repeats for the titles below.
            fragmentView.findViewById<TextView>(R.id.paper_size_title).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    quarterDp16, 0, quarterDp16, dp6
                )
            }
                .run {
                    setTextColor(themeDetails.colorScheme().textColors().primary())
                    setPadding(0, 0, 0, 0)
                    NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(
                        this,
                        themeDetails.typography().title().regular()
                    )
                    alpha = 1.0f
                }
            fragmentView.findViewById<ZCCustomTextView>(R.id.orientation_title).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    marginStart = quarterDp16
                    topMargin = dp16
                    marginEnd = quarterDp16
                    bottomMargin = halfDp16
                }
            }
                .run {
                    setTextColor(themeDetails.colorScheme().textColors().primary())
                    setTextStyleForNewTheme(themeDetails.typography().title().regular())
                    alpha = 1.0f
                }
            // The text-based percent and dropdown icons are swapped for image icons tinted with
            // the theme's disabled icon color.
            fragmentView.findViewById<TextView>(R.id.scaling_percentage_icon).visibility =
                View.GONE
            fragmentView.findViewById<ZCCustomImageView>(R.id.scaling_percentage_img).apply {
                setColorFilter(themeDetails.colorScheme().iconColors().disabled())
                visibility = View.VISIBLE
            }
            fragmentView.findViewById<ZCCustomTextView>(R.id.scaling_title).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    marginStart = quarterDp16
                    topMargin = dp16
                    marginEnd = quarterDp16
                    bottomMargin = halfDp16
                }
            }
                .run {
                    setTextColor(themeDetails.colorScheme().textColors().primary())
                    setTextStyleForNewTheme(themeDetails.typography().title().regular())
                    alpha = 1.0f
                }
            fragmentView.findViewById<ZCCustomTextView>(R.id.paper_size_drop_down_icon).visibility =
                View.GONE
            fragmentView.findViewById<ZCCustomImageView>(R.id.paper_size_drop_down_img).apply {
                setColorFilter(themeDetails.colorScheme().iconColors().disabled())
                visibility = View.VISIBLE
            }
            (fragmentView.findViewById<LinearLayout>(R.id.margin_parent).also {
                (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin = halfDp16
            }).background = createCardBackground(context, themeDetails)
            (fragmentView.findViewById<LinearLayout>(R.id.header_layout).also {
                (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin = halfDp16
            }).background = createCardBackground(context, themeDetails)
            (fragmentView.findViewById<LinearLayout>(R.id.footer_layout).also {
                (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin = halfDp16
            }).background = createCardBackground(context, themeDetails)
            // The margin section title is bold and inset dp16 from the card edges, unlike the
            // other section titles.
            fragmentView.findViewById<ZCCustomTextView>(R.id.margin_title).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    marginStart = dp16
                    marginEnd = dp16
                    topMargin = dp16
                    bottomMargin = quarterDp16
                }
            }
                .run {
                    setTextColor(themeDetails.colorScheme().textColors().primary())
                    setTextStyleForNewTheme(themeDetails.typography().title().bold())
                    alpha = 1.0f
                }
            fragmentView.findViewById<ZCCustomTextView>(R.id.margin_description).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    marginStart = dp16
                    marginEnd = dp16
                    topMargin = 0
                    bottomMargin = 0
                }
            }
                .run {
                    setTextColor(themeDetails.colorScheme().textColors().primary())
                    setTextStyleForNewTheme(themeDetails.typography().body().medium())
                    alpha = 1.0f
                }
            // The box holding the four margin fields gets an outlined background with radius 8.
            fragmentView.findViewById<ConstraintLayout>(R.id.marginbox_layout)
                .apply {
                    background = createStrokedBackground(context, themeDetails, 8)
                    setPadding(quarterDp16, quarterDp16, quarterDp16, quarterDp16)
                }
            // The four side labels of the margin box each get a fixed dp18 square, no margins and
            // centered text in the secondary color.
            fragmentView.findViewById<TextView>(R.id.margin_t_textview).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    width = dp18
                    height = dp18
                    setMargins(0, 0, 0, 0)
                }
                gravity = Gravity.CENTER
                setTextColor(themeDetails.colorScheme().textColors().secondary())
                NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(
                    this,
                    themeDetails.typography().body().regular()
                )
            }
            fragmentView.findViewById<TextView>(R.id.margin_l_textview).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    width = dp18
                    height = dp18
                    marginStart = 0
                    setMargins(0, 0, 0, 0)
                }
                gravity = Gravity.CENTER
                setTextColor(themeDetails.colorScheme().textColors().secondary())
                NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(
                    this,
                    themeDetails.typography().body().regular()
                )
            }
            fragmentView.findViewById<TextView>(R.id.margin_r_textview).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    width = dp18
                    height = dp18
                    marginEnd = 0
                    setMargins(0, 0, 0, 0)
                }
                gravity = Gravity.CENTER
                setTextColor(themeDetails.colorScheme().textColors().secondary())
                NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(
                    this,
                    themeDetails.typography().body().regular()
                )
            }
            fragmentView.findViewById<TextView>(R.id.margin_b_textview).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    width = dp18
                    height = dp18
                    setMargins(0, 0, 0, 0)
                }
                gravity = Gravity.CENTER
                setTextColor(themeDetails.colorScheme().textColors().secondary())
                NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(
                    this,
                    themeDetails.typography().body().regular()
                )
            }
            // The plus image inside the margin box is shown only in this look, tinted with the
            // secondary icon color.
            fragmentView.findViewById<ZCCustomImageView>(R.id.margins_box_plus).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = halfDp16
                    bottomMargin = halfDp16
                }
                visibility = View.VISIBLE
                setColorFilter(themeDetails.colorScheme().iconColors().secondary())
            }
            // Header and footer titles use the medium title style, with dp16 above and below.
            fragmentView.findViewById<ZCCustomTextView>(R.id.header_title).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = dp16
                    marginStart = halfDp16
                    marginEnd = halfDp16
                    bottomMargin = dp16
                }
            }
                .run {
                    setTextColor(themeDetails.colorScheme().textColors().primary())
                    setTextStyleForNewTheme(themeDetails.typography().title().medium())
                    alpha = 1.0f
                }
            fragmentView.findViewById<ZCCustomTextView>(R.id.footer_title).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = dp16
                    marginStart = halfDp16
                    marginEnd = halfDp16
                    bottomMargin = dp16
                }
            }
                .run {
                    setTextColor(themeDetails.colorScheme().textColors().primary())
                    setTextStyleForNewTheme(themeDetails.typography().title().medium())
                    alpha = 1.0f
                }
            // The text dropdown arrows on the six header and footer choices are hidden. Image
            // arrows replace them further down.
            fragmentView.findViewById<ZCCustomTextView>(R.id.header_left_drop_down_icon).visibility =
                View.GONE
            fragmentView.findViewById<ZCCustomTextView>(R.id.header_center_drop_down_icon).visibility =
                View.GONE
            fragmentView.findViewById<ZCCustomTextView>(R.id.header_right_drop_down_icon).visibility =
                View.GONE
            fragmentView.findViewById<ZCCustomTextView>(R.id.footer_left_drop_down_icon).visibility =
                View.GONE
            fragmentView.findViewById<ZCCustomTextView>(R.id.footer_center_drop_down_icon).visibility =
                View.GONE
            fragmentView.findViewById<ZCCustomTextView>(R.id.footer_right_drop_down_icon).visibility =
                View.GONE
            // Each choice title is indented by dp20. Only the left ones also get quarterDp16 of
            // top padding.
            fragmentView.findViewById<TextView>(R.id.header_left_title)
                .setPadding(dp20, quarterDp16, 0, 0)
            fragmentView.findViewById<TextView>(R.id.header_center_title)
                .setPadding(dp20, 0, 0, 0)
            fragmentView.findViewById<TextView>(R.id.header_right_title)
                .setPadding(dp20, 0, 0, 0)
            fragmentView.findViewById<TextView>(R.id.footer_left_title)
                .setPadding(dp20, quarterDp16, 0, 0)
            fragmentView.findViewById<TextView>(R.id.footer_center_title)
                .setPadding(dp20, 0, 0, 0)
            fragmentView.findViewById<TextView>(R.id.footer_right_title)
                .setPadding(dp20, 0, 0, 0)
            fragmentView.findViewById<ZCCustomImageView>(R.id.header_left_drop_down_img).apply {
                setColorFilter(themeDetails.colorScheme().iconColors().disabled())
                visibility = View.VISIBLE
            }
            fragmentView.findViewById<ZCCustomImageView>(R.id.header_center_drop_down_img).apply {
                setColorFilter(themeDetails.colorScheme().iconColors().disabled())
                visibility = View.VISIBLE
            }
            fragmentView.findViewById<ZCCustomImageView>(R.id.header_right_drop_down_img).apply {
                setColorFilter(themeDetails.colorScheme().iconColors().disabled())
                visibility = View.VISIBLE
            }
            fragmentView.findViewById<ZCCustomImageView>(R.id.footer_left_drop_down_img).apply {
                setColorFilter(themeDetails.colorScheme().iconColors().disabled())
                visibility = View.VISIBLE
            }
            fragmentView.findViewById<ZCCustomImageView>(R.id.footer_center_drop_down_img).apply {
                setColorFilter(themeDetails.colorScheme().iconColors().disabled())
                visibility = View.VISIBLE
            }
            fragmentView.findViewById<ZCCustomImageView>(R.id.footer_right_drop_down_img).apply {
                setColorFilter(themeDetails.colorScheme().iconColors().disabled())
                visibility = View.VISIBLE
            }
            // The paper size field becomes an outlined box with a ripple, hint-colored text and
            // label typography.
            pageSizeSpinner.apply {
                setPadding(dp16, dp12, dp16, dp12)
                setTextColor(themeDetails.colorScheme().textColors().hint())
                NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(
                    this,
                    themeDetails.typography().label().medium()
                )
                background = ZCBaseUtil.createThemedRipple(
                    context,
                    createStrokedBackground(context, themeDetails, 12)
                )
                // With includeSummary set, the text is greyed with the disabled color instead.
                // Alpha is put back to 1 so the 0.2 fade set earlier does not dim it a second
                // time.
                if (viewModel.includeSummary) {
                    setTextColor(themeDetails.colorScheme().textColors().disabled())
                    alpha = 1.0f
                }
            }
            pageSizeLayout.setPadding(0, 0, 0, 0)
            // The scale field's container gets the same outlined look and padding as the paper
            // size field, with dp12 above it.
            scalingEditTextLayout.background = createStrokedBackground(context, themeDetails, 12)
            (scalingEditTextLayout.also {
                (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin = dp12
            }).setPadding(dp16, dp12, dp16, dp12)
            columnScalingValueEditText.apply {
                setTextColor(themeDetails.colorScheme().textColors().hint())
                NewThemeTypographyAndroidViewUtil.applyTypographyToEditText(
                    this,
                    themeDetails.typography().label().medium()
                )
            }
            // The margin fields shrink to their content. Their margins differ by side: the end
            // margin for left, the start margin for right, and vertical gaps for top and bottom.
            marginLeftEditText.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    marginEnd = halfDp16
                }
                setTextColor(themeDetails.colorScheme().textColors().hint())
                NewThemeTypographyAndroidViewUtil.applyTypographyToEditText(
                    this,
                    themeDetails.typography().title().regular()
                )
                setBackground(createStrokedBackground(context, themeDetails, 8))
                setPadding(dp20, halfDp16, dp20, halfDp16)
            }
            marginTopEditText.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    topMargin = dp16
                    bottomMargin = halfDp16
                }
                setTextColor(themeDetails.colorScheme().textColors().hint())
                NewThemeTypographyAndroidViewUtil.applyTypographyToEditText(
                    this,
                    themeDetails.typography().title().regular()
                )
                setBackground(createStrokedBackground(context, themeDetails, 8))
                setPadding(dp20, halfDp16, dp20, halfDp16)
            }
            marginRightEditText.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    marginStart = halfDp16
                }
                setTextColor(themeDetails.colorScheme().textColors().hint())
                NewThemeTypographyAndroidViewUtil.applyTypographyToEditText(
                    this,
                    themeDetails.typography().title().regular()
                )
                setBackground(createStrokedBackground(context, themeDetails, 8))
                setPadding(dp20, halfDp16, dp20, halfDp16)
            }
            marginBottomEditText.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    topMargin = halfDp16
                    bottomMargin = dp16
                }
                setTextColor(themeDetails.colorScheme().textColors().hint())
                NewThemeTypographyAndroidViewUtil.applyTypographyToEditText(
                    this,
                    themeDetails.typography().title().regular()
                )
                setBackground(createStrokedBackground(context, themeDetails, 8))
                setPadding(dp20, halfDp16, dp20, halfDp16)
            }
            // Fields disabled by includeHeaders also get the disabled text color, overriding the
            // hint color set just above.
            if (viewModel.includeHeaders) {
                marginLeftEditText.setTextColor(themeDetails.colorScheme().textColors().disabled())
                marginTopEditText.setTextColor(themeDetails.colorScheme().textColors().disabled())
                marginRightEditText.setTextColor(themeDetails.colorScheme().textColors().disabled())
                marginBottomEditText.setTextColor(themeDetails.colorScheme().textColors().disabled())
            }
            headerCheckBox.visibility = View.GONE
            footerCheckBox.visibility = View.GONE
            newThemeHeaderCheckbox.visibility = View.VISIBLE
            newThemeFooterCheckbox.visibility = View.VISIBLE
            // Draws each image checkbox from the working copy's header and footer flags.
            updateCheckboxIcon(newThemeHeaderCheckbox, themeDetails, pageDetails.headerEnabled)
            updateCheckboxIcon(newThemeFooterCheckbox, themeDetails, pageDetails.footerEnabled)
            // The six choice boxes share the same padding, ripple and outline. Only the right ones
            // get dp20 below instead of dp16.
            headerLeftTextLayout.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = dp6
                    marginStart = dp16
                    marginEnd = dp16
                    bottomMargin = dp16
                }
                setPadding(dp16, dp12, dp16, dp12)
                background = ZCBaseUtil.createThemedRipple(
                    context,
                    createStrokedBackground(context, themeDetails, 12)
                )
            }
            headerCenterTextLayout.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = dp6
                    marginStart = dp16
                    marginEnd = dp16
                    bottomMargin = dp16
                }
                setPadding(dp16, dp12, dp16, dp12)
                background = ZCBaseUtil.createThemedRipple(
                    context,
                    createStrokedBackground(context, themeDetails, 12)
                )
            }
            headerRightTextLayout.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = dp6
                    marginStart = dp16
                    marginEnd = dp16
                    bottomMargin = dp20
                }
                setPadding(dp16, dp12, dp16, dp12)
                background = ZCBaseUtil.createThemedRipple(
                    context,
                    createStrokedBackground(context, themeDetails, 12)
                )
            }
            footerLeftTextLayout.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = dp6
                    marginStart = dp16
                    marginEnd = dp16
                    bottomMargin = dp16
                }
                setPadding(dp16, dp12, dp16, dp12)
                background = ZCBaseUtil.createThemedRipple(
                    context,
                    createStrokedBackground(context, themeDetails, 12)
                )
            }
            footerCenterTextLayout.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = dp6
                    marginStart = dp16
                    marginEnd = dp16
                    bottomMargin = dp16
                }
                setPadding(dp16, dp12, dp16, dp12)
                background = ZCBaseUtil.createThemedRipple(
                    context,
                    createStrokedBackground(context, themeDetails, 12)
                )
            }
            footerRightTextLayout.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = dp6
                    marginStart = dp16
                    marginEnd = dp16
                    bottomMargin = dp20
                }
                setPadding(dp16, dp12, dp16, dp12)
                background = ZCBaseUtil.createThemedRipple(
                    context,
                    createStrokedBackground(context, themeDetails, 12)
                )
            }
            // Empty choices show their hint in the disabled color, while chosen texts use the hint
            // color.
            headerLeftChoiceText.apply {
                setHintTextColor(themeDetails.colorScheme().textColors().disabled())
                setTextColor(themeDetails.colorScheme().textColors().hint())
                NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(
                    this,
                    themeDetails.typography().label().medium()
                )
            }
            headerCenterChoiceText.apply {
                setHintTextColor(themeDetails.colorScheme().textColors().disabled())
                setTextColor(themeDetails.colorScheme().textColors().hint())
                NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(
                    this,
                    themeDetails.typography().label().medium()
                )
            }
            headerRightChoiceText.apply {
                setHintTextColor(themeDetails.colorScheme().textColors().disabled())
                setTextColor(themeDetails.colorScheme().textColors().hint())
                NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(
                    this,
                    themeDetails.typography().label().medium()
                )
            }
            footerLeftChoiceText.apply {
                setHintTextColor(themeDetails.colorScheme().textColors().disabled())
                setTextColor(themeDetails.colorScheme().textColors().hint())
                NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(
                    this,
                    themeDetails.typography().label().medium()
                )
            }
            footerCenterChoiceText.apply {
                setHintTextColor(themeDetails.colorScheme().textColors().disabled())
                setTextColor(themeDetails.colorScheme().textColors().hint())
                NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(
                    this,
                    themeDetails.typography().label().medium()
                )
            }
            footerRightChoiceText.apply {
                setHintTextColor(themeDetails.colorScheme().textColors().disabled())
                setTextColor(themeDetails.colorScheme().textColors().hint())
                NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(
                    this,
                    themeDetails.typography().label().medium()
                )
            }
            (orientationLayout.also {
                // The orientation and scaling tracks, hidden in the plain look, are shown with the
                // circle background. The sliders on top of them get the pill background below.
                it.visibility = View.VISIBLE
            }).background = createCircleBackground(themeDetails)
            (scalingLayout.also {
                it.visibility = View.VISIBLE
            }).background = createCircleBackground(themeDetails)
            // Highlights the stored orientation with the selected color. An orientation that is
            // neither "portrait" nor "landscape" leaves both labels as the layout styled them.
            if (pageDetails.orientation == "portrait") {
                (portraitIndex.view as ZCCustomTextView).apply {
                    setTextColor(themeDetails.colorScheme().textColors().selected)
                    setTextStyleForNewTheme(themeDetails.typography().title().medium())
                }
                (landscapeIndex.view as ZCCustomTextView).apply {
                    setTextColor(themeDetails.colorScheme().textColors().secondary())
                    setTextStyleForNewTheme(themeDetails.typography().title().medium())
                }
            } else if (pageDetails.orientation == "landscape") {
                (landscapeIndex.view as ZCCustomTextView).apply {
                    setTextColor(themeDetails.colorScheme().textColors().selected)
                    setTextStyleForNewTheme(themeDetails.typography().title().medium())
                }
                (portraitIndex.view as ZCCustomTextView).apply {
                    setTextColor(themeDetails.colorScheme().textColors().secondary())
                    setTextStyleForNewTheme(themeDetails.typography().title().medium())
                }
            }
            // Runs after the highlight, so with sortAscending set both labels end up in the
            // disabled color. Being disabled, they receive no click dispatch.
            if (viewModel.sortAscending) {
                (portraitIndex.view as ZCCustomTextView).apply {
                    setTextColor(themeDetails.colorScheme().textColors().disabled())
                    isEnabled = false
                }
                (landscapeIndex.view as ZCCustomTextView).apply {
                    setTextColor(themeDetails.colorScheme().textColors().disabled())
                    isEnabled = false
                }
            }
            // Highlights the stored column width: 1 is actual, 2 is fit to page and 3 is scaled.
            // Unlike the radio group above, any other value, such as 0, highlights no label here.
            when (pageDetails.columnWidth) {
                1 -> {
                    (actualIndex.view as ZCCustomTextView).apply {
                        setTextColor(themeDetails.colorScheme().textColors().selected)
                        setTextStyleForNewTheme(themeDetails.typography().title().medium())
                    }
                    (fitPageIndex.view as ZCCustomTextView).apply {
                        setTextColor(themeDetails.colorScheme().textColors().secondary())
                        setTextStyleForNewTheme(themeDetails.typography().title().medium())
                    }
                    (scaledIndex.view as ZCCustomTextView).apply {
                        setTextColor(themeDetails.colorScheme().textColors().secondary())
                        setTextStyleForNewTheme(themeDetails.typography().title().medium())
                    }
                }
                2 -> {
                    (fitPageIndex.view as ZCCustomTextView).apply {
                        setTextColor(themeDetails.colorScheme().textColors().selected)
                        setTextStyleForNewTheme(themeDetails.typography().title().medium())
                    }
                    (actualIndex.view as ZCCustomTextView).apply {
                        setTextColor(themeDetails.colorScheme().textColors().secondary())
                        setTextStyleForNewTheme(themeDetails.typography().title().medium())
                    }
                    (scaledIndex.view as ZCCustomTextView).apply {
                        setTextColor(themeDetails.colorScheme().textColors().secondary())
                        setTextStyleForNewTheme(themeDetails.typography().title().medium())
                    }
                }
                3 -> {
                    (scaledIndex.view as ZCCustomTextView).apply {
                        setTextColor(themeDetails.colorScheme().textColors().selected)
                        setTextStyleForNewTheme(themeDetails.typography().title().medium())
                    }
                    (actualIndex.view as ZCCustomTextView).apply {
                        setTextColor(themeDetails.colorScheme().textColors().secondary())
                        setTextStyleForNewTheme(themeDetails.typography().title().medium())
                    }
                    (fitPageIndex.view as ZCCustomTextView).apply {
                        setTextColor(themeDetails.colorScheme().textColors().secondary())
                        setTextStyleForNewTheme(themeDetails.typography().title().medium())
                    }
                    scalingEditTextLayout.visibility = View.VISIBLE
                }
            }
            orientationSlider.background = createPillBackground(themeDetails)
            scalingSlider.background = createPillBackground(themeDetails)
            // Initial placement is posted so it runs after the rows are laid out. The indexes
            // match onConfigurationChanged: 1 for orientation and 0 for scaling.
            orientationParent.post(SliderPositionRunnable(this, 1))
            scalingParent.post(SliderPositionRunnable(this, 0))
            // Holds -1 in right-to-left layouts and 1 otherwise. It goes to the landscape, fit to
            // page and scaled listeners, while the portrait and actual listeners get fixed numbers
            // instead.
            val isRtl: Int =
                if (resources.configuration.layoutDirection == LayoutDirection.RTL) -1 else 1
            (portraitIndex.view as ZCCustomTextView).setOnClickListener(
                DispatchClickListener(
                    this,
                    portraitIndex,
                    landscapeIndex,
                    17
                )
            )
            (landscapeIndex.view as ZCCustomTextView).setOnClickListener(
                DispatchingClickListener(
                    this,
                    isRtl,
                    landscapeIndex,
                    portraitIndex
                )
            )
            (actualIndex.view as ZCCustomTextView).setOnClickListener(
                ClickActionListener4(
                    this,
                    actualIndex,
                    fitPageIndex,
                    scaledIndex,
                    14
                )
            )
            (fitPageIndex.view as ZCCustomTextView).setOnClickListener(
                ScalingClickListener(
                    this,
                    isRtl,
                    fitPageIndex,
                    actualIndex,
                    scaledIndex,
                    0
                )
            )
            (scaledIndex.view as ZCCustomTextView).setOnClickListener(
                ScalingClickListener(
                    this,
                    isRtl,
                    scaledIndex,
                    actualIndex,
                    fitPageIndex,
                    1
                )
            )
        }
        // Each options block is shown only while its flag in the working copy is on. The toggle
        // listeners below change the flags later.
        headerOptionsLayout.visibility =
            if (pageDetails.headerEnabled) View.VISIBLE else View.GONE
        footerOptionsLayout.visibility =
            if (pageDetails.footerEnabled) View.VISIBLE else View.GONE
        // The platform checkboxes mirror the flags in both looks, even when they are hidden.
        headerCheckBox.isChecked = pageDetails.headerEnabled
        footerCheckBox.isChecked = pageDetails.footerEnabled
        // Tapping the whole checkbox row toggles it. Index 0 marks the header row and 1 the footer
        // row.
        headerCheckBoxLayout.setOnClickListener(HeaderFooterToggleListener(this, isNewTheme, context, 0))
        footerCheckBoxLayout.setOnClickListener(HeaderFooterToggleListener(this, isNewTheme, context, 1))
        // In the themed look, taps go to the outlined choice boxes; in the plain look they go to
        // the Layout rows.
        val headerLeft = if (isNewTheme) headerLeftTextLayout else headerLeftLayout
        val headerCenter = if (isNewTheme) headerCenterTextLayout else headerCenterLayout
        val headerRight = if (isNewTheme) headerRightTextLayout else headerRightLayout
        val footerLeft = if (isNewTheme) footerLeftTextLayout else footerLeftLayout
        val footerCenter = if (isNewTheme) footerCenterTextLayout else footerCenterLayout
        val footerRight = if (isNewTheme) footerRightTextLayout else footerRightLayout
        // One listener serves all six targets and receives all six views, the theme flag and this
        // fragment.
        val headerFooterClickListener =
            HeaderFooterClickListener(
                isNewTheme,
                headerLeft,
                headerCenter,
                headerRight,
                footerLeft,
                footerCenter,
                footerRight,
                this
            )
        headerLeft.setOnClickListener(headerFooterClickListener)
        headerCenter.setOnClickListener(headerFooterClickListener)
        headerRight.setOnClickListener(headerFooterClickListener)
        footerLeft.setOnClickListener(headerFooterClickListener)
        footerCenter.setOnClickListener(headerFooterClickListener)
        footerRight.setOnClickListener(headerFooterClickListener)
        // The themed look shows the select label as it is, while the plain look wraps it in
        // hyphens.
        val hint = if (isNewTheme) getString(R.string.ui_label_select) else {
            "-${getString(R.string.ui_label_select)}-"
        }
        headerLeftChoiceText.hint = hint
        headerCenterChoiceText.hint = hint
        headerRightChoiceText.hint = hint
        footerLeftChoiceText.hint = hint
        footerCenterChoiceText.hint = hint
        footerRightChoiceText.hint = hint
        // Initial texts come from the working copy's maps. A slot with no entry gets empty text,
        // so its hint shows.
        headerLeftChoiceText.text = buildHeaderSpan("left", isNewTheme)
        headerCenterChoiceText.text = buildHeaderSpan("center", isNewTheme)
        headerRightChoiceText.text = buildHeaderSpan("right", isNewTheme)
        footerLeftChoiceText.text = buildFooterSpan("left", isNewTheme)
        footerCenterChoiceText.text = buildFooterSpan("center", isNewTheme)
        footerRightChoiceText.text = buildFooterSpan("right", isNewTheme)
        // The observers are tied to viewLifecycleOwner, so they are removed when this view is
        // destroyed and do not pile up when it is recreated. Indexes 0, 1 and 2 tell the one
        // observer class which of the three live data it watches.
        viewModel.formatLiveData.observe(viewLifecycleOwner, ViewStateObserver(this, isNewTheme))
        viewModel.paperSizeLiveData.observe(viewLifecycleOwner, PageSettingsObserver(this, 0))
        viewModel.orientationLiveData.observe(viewLifecycleOwner, PageSettingsObserver(this, 1))
        viewModel.paginationLiveData.observe(viewLifecycleOwner, PageSettingsObserver(this, 2))
    }

    /**
     * Used by the themed orientation labels. It records the chosen orientation string in the
     * working copy, slides the given frame to the given translationX, ticks haptically and
     * recolors the two labels. Colors come from getThemeDetails, so a themed context is expected.
     */
    fun selectPageOrientation(
        theme: FrameLayout,
        left: Float,
        active: String,
        selectedText: ZCCustomTextView,
        inactiveText: ZCCustomTextView
    ) {
        val colors = requireContext().getThemeDetails().neutralColors.text
        // Only the working copy changes. exportSettings.orientation is updated later by
        // applyPageDetails.
        pageDetails.orientation = active
        // translationX is an absolute position, not a delta, so tapping the same label again
        // leaves the frame where it is. The 150 ms duration matches selectColumnWidth.
        theme.animate()
            .translationX(left)
            .setDuration(150L)
            .start()
        selectedText.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        // These colors come from neutralColors.text, while onActivityCreated styled the labels
        // with colorScheme().textColors().
        selectedText.setTextColor(colors.selected)
        inactiveText.setTextColor(colors.normal)
    }

    /**
     * Column width counterpart of selectPageOrientation for three labels. selectedIndex is stored
     * as the mode that onActivityCreated reads: 1 actual, 2 content-based or fit to page, 3
     * scaled.
     */
    fun selectColumnWidth(
        theme: FrameLayout,
        left: Float,
        selectedIndex: Int,
        selectedText: ZCCustomTextView,
        firstInactive: ZCCustomTextView,
        secondInactive: ZCCustomTextView
    ) {
        val colors = requireContext().getThemeDetails().neutralColors.text
        pageDetails.columnWidth = selectedIndex
        theme.animate()
            .translationX(left)
            .setDuration(150L)
            .start()
        selectedText.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        selectedText.setTextColor(colors.selected)
        firstInactive.setTextColor(colors.normal)
        secondInactive.setTextColor(colors.normal)
        // Only mode 3 shows the scale field. For example, picking 2 after 3 hides it again.
        scalingEditTextLayout.visibility = if (selectedIndex == 3) View.VISIBLE else View.GONE
    }

    /**
     * Draws a themed checkbox image. Checked gives an accent fill and stroke with the tick
     * drawable; unchecked gives the background fill, a muted stroke and no image.
     */
    fun updateCheckboxIcon(view: ZCCustomImageView, theme: ThemeHolder, checked: Boolean) {
        val colors = theme.neutralColors
        // Reuses the view's current GradientDrawable, so repeated toggles only recolor it. A
        // background of any other type, or none, is replaced by a new drawable from DrawableUtil.
        val drawable = view.background as? GradientDrawable ?: DrawableUtil.createGradientDrawable(1)
        val fillColor: Int
        val strokeColor: Int
        if (checked) {
            val accent = theme.accentColors
            fillColor = accent.container.color
            strokeColor = accent.stroke.color
            view.setImageResource(R.drawable.new_theme_export_tick_selector)
            view.setColorFilter(colors.border.base)
        } else {
            fillColor = colors.background.base
            strokeColor = colors.border.muted
            // Resource 0 clears the image, so only the background drawable remains visible.
            view.setImageResource(0)
            view.setColorFilter(colors.background.base)
        }
        drawable.setColor(fillColor)
        drawable.setStroke(ZCBaseUtil.dpToPxInt(context, 1), strokeColor)
        view.background = drawable
    }

    /**
     * Builds the display text for one header slot from the working copy. Each slot holds a pair of
     * key and value. resolveLabel turns the key into a label, then the label and value are joined
     * with a separator and partly colored.
     */
    fun buildHeaderSpan(
        position: String,
        isNewTheme: Boolean
    ): SpannableString {
        // Any position other than the three slot names yields empty text, which lets the hint
        // show.
        if (position != "left" && position != "center" && position != "right") {
            return SpannableString("")
        }
        // A missing slot or a null part counts as empty, and a key that resolveLabel does not know
        // also gives an empty label.
        val label = resolveLabel(pageDetails.headerTexts[position]?.first.orEmpty())
        val value = pageDetails.headerTexts[position]?.second.orEmpty()
        // When both are empty nothing was chosen, so the empty text lets the choice view show its
        // hint.
        if (label.isEmpty() && value.isEmpty()) {
            return SpannableString("")
        }
        // resolveLabel passes "title" through unchanged, so that key shows only its value, with no
        // label or separator.
        if (label == "title") {
            return SpannableString(value)
        } else {
            val spannable: SpannableString = if (isNewTheme) {
                SpannableString("$label : $value")
            } else {
                SpannableString("$label . $value")
            }
            // Both separators are three characters. With a 4-character label and a 5-character
            // value the text is 12 characters long: the themed look colors 0..7 (the label and " :
            // "), while the plain look colors 7..12 (the value). An unknown key with value "abc"
            // gives " : abc" and colors 0..3.
            val labelStart = if (isNewTheme) 0 else label.length + 3
            val labelEnd = if (isNewTheme) label.length + 3 else label.length + 3 + value.length
            val context = requireContext()
            // The themed look takes its color from the theme's neutral text color, while the plain
            // look uses a fixed color resource.
            val valueColor =
                if (isNewTheme) context.getThemeDetails().neutralColors.text.normal
                else context.getColor(R.color.report_export_page_header_value_color)
            spannable.setSpan(
                ForegroundColorSpan(valueColor),
                labelStart,
                labelEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }
    }

    /**
     * Same steps as buildHeaderSpan, applied to footerTexts instead of headerTexts. The two
     * methods differ only in the map they read.
     */
    fun buildFooterSpan(
        position: String,
        isNewTheme: Boolean
    ): SpannableString {
        if (position != "left" && position != "center" && position != "right") {
            return SpannableString("")
        }
        val label = resolveLabel(pageDetails.footerTexts[position]?.first.orEmpty())
        val value = pageDetails.footerTexts[position]?.second.orEmpty()
        if (label.isEmpty() && value.isEmpty()) {
            return SpannableString("")
        }
        if (label == "title") {
            return SpannableString(value)
        } else {
            val spannable: SpannableString = if (isNewTheme) {
                SpannableString("$label : $value")
            } else {
                SpannableString("$label . $value")
            }
            val labelStart = if (isNewTheme) 0 else label.length + 3
            val labelEnd = if (isNewTheme) label.length + 3 else label.length + 3 + value.length
            val context = requireContext()
            val valueColor =
                if (isNewTheme) context.getThemeDetails().neutralColors.text.normal
                else context.getColor(R.color.report_export_page_header_value_color)
            spannable.setSpan(
                ForegroundColorSpan(valueColor),
                labelStart,
                labelEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }
    }

    /**
     * Turns a stored slot key into the label shown. "date" and "page" become localized strings,
     * and "title" stays the literal marker that the span builders check for. Anything else,
     * including an empty key, becomes an empty string.
     */
    fun resolveLabel(label: String): String {
        return when (label) {
            "date" -> resources.getString(R.string.report_print_settings_label_date)
            "title" -> "title"
            "page" -> resources.getString(R.string.report_print_settings_label_pagenumber)
            else -> ""
        }
    }

    /**
     * Track background behind a segment row. It has the same radius as the pill but uses the
     * variant background color.
     */
    fun createCircleBackground(theme: ThemeHolder): GradientDrawable {
        return GradientDrawable().apply {
            setColor(theme.neutralColors.background.variant)
            cornerRadius = ZCBaseUtil.getDimensionFloat(context, 100)
        }
    }

    /**
     * Background for the moving highlight, filled with the base background color so it differs
     * from the track's variant color.
     */
    fun createPillBackground(theme: ThemeHolder): GradientDrawable {
        return GradientDrawable().apply {
            setColor(theme.neutralColors.background.base)
            cornerRadius = ZCBaseUtil.getDimensionFloat(context, 100)
        }
    }

    companion object {
        /**
         * Outlined box for inputs and choices: base background fill, a stroke of
         * dpToPxInt(context, 1) in the outline border color, and a radius from the caller. Callers
         * here pass 8 for the margin fields and box, and 12 for the paper size, scale and choice
         * boxes.
         */
        @JvmStatic
        fun createStrokedBackground(
            context: Context,
            theme: ThemeHolder,
            radius: Int
        ): GradientDrawable {
            val colors = theme.neutralColors
            return GradientDrawable().apply {
                setColor(colors.background.base)
                cornerRadius = ZCBaseUtil.getDimensionFloat(context, radius)
                setStroke(ZCBaseUtil.dpToPxInt(context, 1), colors.border.outline)
            }
        }

        /**
         * Borderless section card with the base background and a fixed radius of 12. It backs the
         * page, margin, header and footer sections.
         */
        @JvmStatic
        fun createCardBackground(context: Context, theme: ThemeHolder): GradientDrawable {
            return GradientDrawable().apply {
                setColor(theme.neutralColors.background.base)
                cornerRadius = ZCBaseUtil.getDimensionFloat(context, 12)
            }
        }
    }
}
