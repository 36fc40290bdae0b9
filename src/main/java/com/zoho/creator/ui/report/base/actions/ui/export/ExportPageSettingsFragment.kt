/*
 * Lets the user edit page settings for an export: size, orientation, column width scaling,
 * margins, and header and footer slots. onActivityCreated copies the shared view model's
 * exportConfig into a PageSettingsDetails draft, and every widget listener writes only to that
 * draft. Header and footer slot clicks open ExportSettingBottomSheetFragment with the draft maps;
 * new maps come back through the view model's LiveData, and the headerFooterUpdated event then
 * redraws the six slot labels. The done button copies the draft back into the view model and
 * dismisses the parent bottom sheet, so leaving any other way discards the edits.
 */
package com.zoho.creator.ui.report.base.actions.ui.export

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.components.report.ExportConfig
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.ListPopUpWindow
import com.zoho.creator.ui.report.base.MinMaxInputFilter
import com.zoho.creator.ui.report.base.R
import kotlin.math.roundToInt

/**
 * Both constructor values are needed for the screen to work. doneButton belongs to the host's
 * layout, not this fragment's, and its click listener is replaced each time onActivityCreated
 * runs.
 */
class ExportPageSettingsFragment(private val viewModelStoreOwner: ViewModelStoreOwner? = null, private val doneButton: ZCCustomTextView? = null) : Fragment() {
    private lateinit var pageSizeLayout: ViewGroup
    private lateinit var pageSizeSpinner: TextView
    private lateinit var pageOrientationRadioGroup: RadioGroup
    private lateinit var columnWidthRadioGroup : RadioGroup
    private lateinit var scalingEditTextLayout: ViewGroup
    private lateinit var columnScalingValueEditText: EditText
    private lateinit var marginLeftEditText: EditText
    private lateinit var marginTopEditText: EditText
    private lateinit var marginRightEditText: EditText
    private lateinit var marginBottomEditText: EditText
    
    private lateinit var headerCheckBoxLayout: ViewGroup
    private lateinit var headerCheckBox: CheckBox
    private lateinit var headerOptionsLayout: ViewGroup
    private lateinit var headerLeftLayout: ViewGroup
    private lateinit var headerLeftChoiceText: TextView
    private lateinit var headerCenterLayout: ViewGroup
    private lateinit var headerCenterChoiceText: TextView
    private lateinit var headerRightLayout: ViewGroup
    private lateinit var headerRightChoiceText: TextView
    
    private lateinit var footerCheckBoxLayout: ViewGroup
    private lateinit var footerCheckBox: CheckBox
    private lateinit var footerOptionsLayout: ViewGroup
    private lateinit var footerLeftLayout: ViewGroup
    private lateinit var footerLeftChoiceText: TextView
    private lateinit var footerCenterLayout: ViewGroup
    private lateinit var footerCenterChoiceText: TextView
    private lateinit var footerRightLayout: ViewGroup
    private lateinit var footerRightChoiceText: TextView
    /**
     * Comes from viewModelStoreOwner, so it is the same instance the header/footer sheet opened
     * below gets. If onActivityCreated returned early, this and pageDetails stay unset, and any
     * later read such as getSpannedHeader throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ExportSettingsViewModel
    private lateinit var pageDetails: PageSettingsDetails
    /**
     * Only inflates and looks up views. No values or listeners are set until onActivityCreated,
     * which relies on every lateinit view here being assigned first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val pageSettingsLayout = inflater.inflate(R.layout.printexport_pagesettings_layout, container, false)
        pageSizeLayout = pageSettingsLayout.findViewById(R.id.page_size_layout)
        pageSizeSpinner = pageSettingsLayout.findViewById(R.id.page_size_spinner)
        pageOrientationRadioGroup = pageSettingsLayout.findViewById(R.id.page_orientation_radigroup)
        columnWidthRadioGroup = pageSettingsLayout.findViewById(R.id.column_width_radiogroup)
        scalingEditTextLayout = pageSettingsLayout.findViewById(R.id.scaling_edittext_layout)
        columnScalingValueEditText = pageSettingsLayout.findViewById(R.id.scaling_edittext)
        marginLeftEditText = pageSettingsLayout.findViewById(R.id.edittext_left)
        marginTopEditText = pageSettingsLayout.findViewById(R.id.edittext_top)
        marginRightEditText = pageSettingsLayout.findViewById(R.id.edittext_right)
        marginBottomEditText = pageSettingsLayout.findViewById(R.id.edittext_bottom)
        
        headerCheckBoxLayout = pageSettingsLayout.findViewById(R.id.header_checkbox_layout)
        headerCheckBox = pageSettingsLayout.findViewById(R.id.header_checkbox)
        headerOptionsLayout = pageSettingsLayout.findViewById(R.id.header_options_layout)
        headerLeftLayout = pageSettingsLayout.findViewById(R.id.header_left_layout)
        headerLeftChoiceText = pageSettingsLayout.findViewById(R.id.header_left_choice_text)
        headerCenterLayout = pageSettingsLayout.findViewById(R.id.header_center_layout)
        headerCenterChoiceText = pageSettingsLayout.findViewById(R.id.header_center_choice_text)
        headerRightLayout = pageSettingsLayout.findViewById(R.id.header_right_layout)
        headerRightChoiceText = pageSettingsLayout.findViewById(R.id.header_right_choice_text)
        
        footerCheckBoxLayout = pageSettingsLayout.findViewById(R.id.footer_checkbox_layout)
        footerCheckBox = pageSettingsLayout.findViewById(R.id.footer_checkbox)
        footerOptionsLayout = pageSettingsLayout.findViewById(R.id.footer_options_layout)
        footerLeftLayout = pageSettingsLayout.findViewById(R.id.footer_left_layout)
        footerLeftChoiceText = pageSettingsLayout.findViewById(R.id.footer_left_choice_text)
        footerCenterLayout = pageSettingsLayout.findViewById(R.id.footer_center_layout)
        footerCenterChoiceText = pageSettingsLayout.findViewById(R.id.footer_center_choice_text)
        footerRightLayout = pageSettingsLayout.findViewById(R.id.footer_right_layout)
        footerRightChoiceText = pageSettingsLayout.findViewById(R.id.footer_right_choice_text)
        return pageSettingsLayout
    }
    
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fragment the system recreates has no owner or done button, so it binds nothing; its sheet closes.
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        val doneButton = doneButton ?: return
        // This lookup returns the view model already stored in the owner, or creates one. That
        // shared instance is how this fragment and the header/footer sheet see the same
        // exportConfig and map LiveData.
        viewModel = ViewModelProvider(viewModelStoreOwner).get(ExportSettingsViewModel::class.java)
        // Arguments are positional, so their order must match PageSettingsDetails: marginRight
        // comes before marginTop. toMutableMap gives the draft its own map copies, so header and
        // footer edits do not reach exportConfig before done.
        pageDetails = PageSettingsDetails(
            viewModel.exportConfig.paperSize,
            viewModel.exportConfig.orientation,
            viewModel.exportConfig.scalingType,
            viewModel.exportConfig.scalingValue,
            viewModel.exportConfig.marginLeft,
            viewModel.exportConfig.marginRight,
            viewModel.exportConfig.marginTop,
            viewModel.exportConfig.marginBottom,
            viewModel.isHeadersEnabled,
            viewModel.isFootersEnabled,
            viewModel.exportConfig.headers.toMutableMap(),
            viewModel.exportConfig.footers.toMutableMap()
        )

        // Page Size
        pageSizeSpinner.text = pageDetails.paperSize.capitalize()
        // The popup lists capitalized names, but a click maps its position back into
        // ExportConfig.PAPER_SIZES. The stored value therefore stays the raw entry, and both lists
        // must keep the same order.
        val popUpBuilder = ListPopUpWindow.Builder()
        popUpBuilder.setPopupWidth(resources.getDimension(R.dimen.popup_max_width).roundToInt())
        val pageSizePopUpWindow =
            ListPopUpWindow(requireContext(), ExportConfig.PAPER_SIZES.map { it.capitalize() }, popUpBuilder)
        pageSizePopUpWindow.setOnItemClickListener { parent, view, position, id ->
            pageSizePopUpWindow.dismiss()
            pageDetails.paperSize = ExportConfig.PAPER_SIZES[position]
            pageSizeSpinner.text = pageDetails.paperSize.capitalize()
        }
        pageSizeSpinner.setOnClickListener {
            pageSizePopUpWindow.showAsDropDown(pageSizeSpinner)
        }
        // A locked size cannot be opened and is drawn at 20% opacity. The draft keeps the config
        // value, which done writes back unchanged.
        pageSizeSpinner.isEnabled = viewModel.lockPaperSize.not()
        pageSizeSpinner.alpha = if (viewModel.lockPaperSize) 0.2f else 1f

        // Page Orientation
        pageOrientationRadioGroup.check(
            if (pageDetails.orientation == "portrait")
                R.id.orientation_portrait
            else R.id.orientation_landscape
        )
        // The initial check above runs before this listener is attached, so it does not fire. Any
        // value other than "portrait", for example "Landscape", is shown as landscape, but the
        // draft keeps that value until the user picks a button.
        pageOrientationRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.orientation_portrait) {
                pageDetails.orientation = "portrait"
            } else if (checkedId == R.id.orientation_landscape) {
                pageDetails.orientation = "landscape"
            }
        }
        // Only the child buttons are disabled, not the group, so the group's listener stays
        // attached.
        if (viewModel.lockOrientation) {
            for (index in 0 until pageOrientationRadioGroup.childCount) {
                pageOrientationRadioGroup.getChildAt(index).isEnabled = false
            }
        }

        // Column Width: 1 = actual, 2 = content based, 3 = manual scaling
        scalingEditTextLayout.visibility = View.GONE
        // An unknown type, for example 0, shows the "actual" button, but pageDetails.scalingType
        // stays 0 unless the user picks a button.
        columnWidthRadioGroup.check(
            when (pageDetails.scalingType) {
                1 -> R.id.width_actual
                2 -> R.id.width_contentbased
                3 -> {
                    scalingEditTextLayout.visibility = View.VISIBLE
                    R.id.width_scaling
                }
                else -> {
                    R.id.width_actual
                }
            }
        )

        // The scaling field is hidden first and shown again only for manual scaling, so switching
        // away from type 3 always hides it.
        columnWidthRadioGroup.setOnCheckedChangeListener { _, i ->
            scalingEditTextLayout.visibility = View.GONE
            if (i == R.id.width_actual) {
                pageDetails.scalingType = 1
            } else if (i == R.id.width_contentbased) {
                pageDetails.scalingType = 2
            } else if (i == R.id.width_scaling) {
                pageDetails.scalingType = 3
                scalingEditTextLayout.visibility = View.VISIBLE
            }
        }
        // This is the same value already in pageDetails.scalingValue, so the field and the draft
        // start in step.
        columnScalingValueEditText.setText(viewModel.exportConfig.scalingValue.toString())
        columnScalingValueEditText.filters = arrayOf(MinMaxInputFilter(0, 100))
        columnScalingValueEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Empty or non-numeric text throws NumberFormatException and is ignored. Parsed values
            // outside 1..100 are also ignored. For example, typing "0" leaves the last accepted
            // value in the draft while the field shows 0.
            override fun afterTextChanged(s: Editable?) {
                try {
                    val newScalingValue = Integer.parseInt(s.toString())
                    if (newScalingValue in 1..100) {
                        pageDetails.scalingValue = newScalingValue
                    }
                } catch (exception: NumberFormatException) {
                }
            }

        })

        // Margin
        marginLeftEditText.setText(viewModel.exportConfig.marginLeft.toString())
        marginTopEditText.setText(viewModel.exportConfig.marginTop.toString())
        marginRightEditText.setText(viewModel.exportConfig.marginRight.toString())
        marginBottomEditText.setText(viewModel.exportConfig.marginBottom.toString())
        // The four margin fields share one filter array. LengthFilter(3) caps input at three
        // characters, so "0.5" fits but "0.25" cannot be typed.
        val newFilters = arrayOf(InputFilter.LengthFilter(3), MinMaxInputFilter(0f, 1f))
        marginLeftEditText.filters = newFilters
        marginTopEditText.filters = newFilters
        marginRightEditText.filters = newFilters
        marginBottomEditText.filters = newFilters
        // Locked fields cannot be edited. Their draft values stay at the config values, which done
        // writes back.
        if (viewModel.lockMargins) {
            marginLeftEditText.isEnabled = false
            marginTopEditText.isEnabled = false
            marginRightEditText.isEnabled = false
            marginBottomEditText.isEnabled = false
        }
        // One watcher serves all four fields. Any change re-parses all of them in the order left,
        // right, top, bottom. A failure stops at that field: earlier assignments stay, and later
        // fields keep their old draft values. For example, with left "0.5" and right empty, only
        // left is updated.
        val marginEditTextListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                try {
                    pageDetails.marginLeft = marginLeftEditText.text.toString().toDouble()
                    pageDetails.marginRight = marginRightEditText.text.toString().toDouble()
                    pageDetails.marginTop = marginTopEditText.text.toString().toDouble()
                    pageDetails.marginBottom = marginBottomEditText.text.toString().toDouble()
                } catch (exception: NumberFormatException) {
                }
            }
        }
        marginLeftEditText.addTextChangedListener(marginEditTextListener)
        marginTopEditText.addTextChangedListener(marginEditTextListener)
        marginRightEditText.addTextChangedListener(marginEditTextListener)
        marginBottomEditText.addTextChangedListener(marginEditTextListener)

        // Header Settings
        headerOptionsLayout.visibility = if (pageDetails.isHeaderEnabled) View.VISIBLE else View.GONE
        footerOptionsLayout.visibility = if (pageDetails.isFooterEnabled) View.VISIBLE else View.GONE
        headerCheckBox.isChecked = pageDetails.isHeaderEnabled
        footerCheckBox.isChecked = pageDetails.isFooterEnabled
        // Taps on the row toggle the checkbox. The draft flag is then read from the checkbox, so
        // the two stay equal, and the slot options show only while it is checked.
        headerCheckBoxLayout.setOnClickListener {
            headerCheckBox.toggle()
            pageDetails.isHeaderEnabled = headerCheckBox.isChecked
            if (headerCheckBox.isChecked) {
                headerOptionsLayout.visibility = View.VISIBLE
            } else {
                headerOptionsLayout.visibility = View.GONE
            }
        }
        footerCheckBoxLayout.setOnClickListener {
            footerCheckBox.toggle()
            pageDetails.isFooterEnabled = footerCheckBox.isChecked
            if (footerCheckBox.isChecked) {
                footerOptionsLayout.visibility = View.VISIBLE
            } else {
                footerOptionsLayout.visibility = View.GONE
            }
        }

        // Each tap builds a new sheet and passes the current draft maps, plus which slot was
        // tapped, as isHeader and headerFooterPosition. A view that is not one of the six slots
        // gets neither key.
        val headerFooterOptionsClickListener = View.OnClickListener { view ->
            val fragment =
                ExportSettingBottomSheetFragment(viewModel.report, viewModel.recordIds, viewModelStoreOwner)
            val bundle = Bundle()
            bundle.putInt("screen", 1005)
            when (view) {
                headerLeftLayout -> {
                    bundle.putBoolean("isHeader", true)
                    bundle.putString("headerFooterPosition", "left")
                }
                headerCenterLayout -> {
                    bundle.putBoolean("isHeader", true)
                    bundle.putString("headerFooterPosition", "center")
                }
                headerRightLayout -> {
                    bundle.putBoolean("isHeader", true)
                    bundle.putString("headerFooterPosition", "right")
                }
                footerLeftLayout -> {
                    bundle.putBoolean("isHeader", false)
                    bundle.putString("headerFooterPosition", "left")
                }
                footerCenterLayout -> {
                    bundle.putBoolean("isHeader", false)
                    bundle.putString("headerFooterPosition", "center")
                }
                footerRightLayout -> {
                    bundle.putBoolean("isHeader", false)
                    bundle.putString("headerFooterPosition", "right")
                }
            }
            // The draft map starts as a toMutableMap copy, which is a LinkedHashMap, a subclass of
            // HashMap. That is why this cast succeeds for the initial copy.
            bundle.putSerializable("headerMap", pageDetails.headers as HashMap<String, Pair<String, String>>)
            bundle.putSerializable("footerMap", pageDetails.footers as HashMap<String, Pair<String, String>>)
            fragment.arguments = bundle
            // The sheet is shown on the activity's fragment manager, not this fragment's child
            // manager, so it needs the host activity to be a FragmentActivity.
            fragment.show((activity as FragmentActivity).supportFragmentManager, "headerFooterSettings")
        }
        headerLeftLayout.setOnClickListener(headerFooterOptionsClickListener)
        headerCenterLayout.setOnClickListener(headerFooterOptionsClickListener)
        headerRightLayout.setOnClickListener(headerFooterOptionsClickListener)
        footerLeftLayout.setOnClickListener(headerFooterOptionsClickListener)
        footerCenterLayout.setOnClickListener(headerFooterOptionsClickListener)
        footerRightLayout.setOnClickListener(headerFooterOptionsClickListener)

        // A TextView shows its hint only while its text is empty, which is what getSpannedHeader
        // and getSpannedFooter return for unset slots.
        val defaultText = "-" + getString(R.string.ui_label_select) + "-"
        headerLeftChoiceText.hint = defaultText
        headerCenterChoiceText.hint = defaultText
        headerRightChoiceText.hint = defaultText
        footerLeftChoiceText.hint = defaultText
        footerCenterChoiceText.hint = defaultText
        footerRightChoiceText.hint = defaultText

        // Get Titles
        headerLeftChoiceText.text = getSpannedHeader("left")
        headerCenterChoiceText.text = getSpannedHeader("center")
        headerRightChoiceText.text = getSpannedHeader("right")
        footerLeftChoiceText.text = getSpannedFooter("left")
        footerCenterChoiceText.text = getSpannedFooter("center")
        footerRightChoiceText.text = getSpannedFooter("right")

        // Labels are redrawn only when getContentIfNotHandled returns content. The labels always
        // read pageDetails, so the map observers below must update the draft before they post this
        // event.
        viewModel.headerFooterUpdated.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() != null) {
                headerLeftChoiceText.text = getSpannedHeader("left")
                headerCenterChoiceText.text = getSpannedHeader("center")
                headerRightChoiceText.text = getSpannedHeader("right")
                footerLeftChoiceText.text = getSpannedFooter("left")
                footerCenterChoiceText.text = getSpannedFooter("center")
                footerRightChoiceText.text = getSpannedFooter("right")
            }
        }

        // LiveData also delivers its current value when observation starts. The inequality check
        // means an equal map changes nothing and posts no event. After a change, the draft holds
        // the LiveData's map object itself, not a copy.
        viewModel.headerMapLiveData.observe(viewLifecycleOwner) {
            if (pageDetails.headers != it) {
                pageDetails.headers = it
                viewModel.headerFooterUpdated.value = ViewModelEvent(Unit)
            }
        }

        // Same handling as for headers: the footer draft is replaced only by a different map, and
        // that replacement triggers the label redraw.
        viewModel.footerMapLiveData.observe(viewLifecycleOwner) {
            if (pageDetails.footers != it) {
                pageDetails.footers = it
                viewModel.headerFooterUpdated.value = ViewModelEvent(Unit)
            }
        }

        // This is the only place the draft reaches the view model. The maps are assigned by
        // reference. The final cast requires this fragment to sit inside a
        // BottomSheetDialogFragment parent.
        doneButton.setOnClickListener {
            viewModel.exportConfig.paperSize = pageDetails.paperSize
            viewModel.exportConfig.orientation = pageDetails.orientation
            viewModel.exportConfig.scalingType = pageDetails.scalingType
            viewModel.exportConfig.scalingValue = pageDetails.scalingValue
            viewModel.exportConfig.marginLeft = pageDetails.marginLeft
            viewModel.exportConfig.marginRight = pageDetails.marginRight
            viewModel.exportConfig.marginTop = pageDetails.marginTop
            viewModel.exportConfig.marginBottom = pageDetails.marginBottom
            viewModel.isHeadersEnabled = pageDetails.isHeaderEnabled
            viewModel.isFootersEnabled = pageDetails.isFooterEnabled
            viewModel.exportConfig.headers = pageDetails.headers
            viewModel.exportConfig.footers = pageDetails.footers
            (requireParentFragment() as BottomSheetDialogFragment).dismiss()
        }
    }

    /**
     * The slot's pair is read as (key, value), and the key is turned into a label by
     * getDisplayString. An unknown position, or an empty label with an empty value, gives empty
     * text, so the hint shows. A "title" key shows the value alone. Otherwise the text is "label ·
     * value" with only the value colored.
     */
    fun getSpannedHeader(position: String): SpannableString {
        var title = ""
        var value = ""
        if (position == "center" || position == "left" || position == "right") {
            title = getDisplayString(pageDetails.headers[position]?.first ?: "")
            value = pageDetails.headers[position]?.second ?: ""
        } else {
            return SpannableString("")
        }
        if (title.isEmpty() && value.isEmpty()) {
            return SpannableString("")
        } else if (title == "title") {
            return SpannableString(value)
        }
        val spannableString = SpannableString("$title \u00B7 $value")
        val valueColor = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.report_export_page_header_value_color))
        // The value starts after the label plus three characters: space, middle dot, space. For a
        // 4-character label and a 2-character value, the text is 9 characters long and the span
        // covers 7..9.
        spannableString.setSpan(valueColor, title.length + 3, title.length + 3 + value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Same rules and span offsets as getSpannedHeader, but it reads the footer draft map. Keep the
     * two methods in step.
     */
    fun getSpannedFooter(position: String): SpannableString {
        var title = ""
        var value = ""
        if (position == "center" || position == "left" || position == "right") {
            title = getDisplayString(pageDetails.footers[position]?.first ?: "")
            value = pageDetails.footers[position]?.second ?: ""
        } else {
            return SpannableString("")
        }
        if (title.isEmpty() && value.isEmpty()) {
            return SpannableString("")
        } else if (title == "title") {
            return SpannableString(value)
        }
        val spannableString = SpannableString("$title \u00B7 $value")
        val valueColor = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.report_export_page_header_value_color))
        spannableString.setSpan(valueColor, title.length + 3, title.length + 3 + value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Known keys become localized labels. "title" passes through unchanged, which is the literal
     * the span methods test for. Any other key gives "", so an entry with a value renders as " ·
     * value".
     */
    fun getDisplayString(key: String): String {
        return when (key) {
            "date" -> resources.getString(R.string.report_print_settings_label_date)
            "page" -> resources.getString(R.string.report_print_settings_label_pagenumber)
            "title" -> "title"
            else -> ""
        }
    }

    /**
     * This is the editable draft held between onActivityCreated and done. Its constructor is
     * called positionally, so reordering these properties would silently swap values such as the
     * margins.
     */
    class PageSettingsDetails(
        var paperSize: String,
        var orientation: String,
        var scalingType: Int,
        var scalingValue: Int,
        var marginLeft: Double,
        var marginRight: Double,
        var marginTop: Double,
        var marginBottom: Double,
        var isHeaderEnabled: Boolean,
        var isFooterEnabled: Boolean,
        var headers: MutableMap<String, Pair<String, String>>,
        var footers: MutableMap<String, Pair<String, String>>
    )
}
