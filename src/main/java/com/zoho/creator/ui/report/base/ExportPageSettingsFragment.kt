/*
 * Builds the page-settings screen of an export flow. onCreateView inflates the layout and caches
 * every control. onActivityCreated then gets ExportSettingsViewModel from the owner passed to the
 * constructor, fills each control from viewModel.exportConfig and the lock and enabled flags, and
 * wires listeners that write each user edit straight back into that shared config. Header and
 * footer slots open ExportSettingBottomSheetFragment with the same owner. When the view model
 * posts headerFooterUpdated, the six slot labels are rebuilt through getSpannedHeader and
 * getSpannedFooter, which turn each stored pair into display text with getDisplayString.
 */
package com.zoho.creator.ui.report.base

import android.graphics.Color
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
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.zoho.creator.framework.model.components.report.ExportConfig
import com.zoho.creator.ui.base.ViewModelEvent

import kotlin.math.roundToInt

/**
 * Takes an optional ViewModelStoreOwner so this page and the bottom sheet it opens resolve the
 * same ExportSettingsViewModel instance and edit one exportConfig between them.
 */
internal class ExportPageSettingsFragment(val viewModelStoreOwner : ViewModelStoreOwner? = null) : Fragment() {
    /**
     * Every view field below is assigned in onCreateView, so onActivityCreated and the listeners
     * rely on that having run first; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageSizeSpinner : TextView
    private lateinit var pageOrientationRadioGroup : RadioGroup
    private lateinit var columnWidthRadioGroup : RadioGroup
    private lateinit var scalingEditTextLayout: ViewGroup
    private lateinit var columnScalingValueEditText: EditText
    private lateinit var marginLeftEditText : EditText
    private lateinit var marginTopEditText : EditText
    private lateinit var marginRightEditText : EditText
    private lateinit var marginBottomEditText : EditText
    private lateinit var headerCheckBoxLayout : ViewGroup
    private lateinit var headerCheckBox : CheckBox
    private lateinit var headerOptionsLayout : ViewGroup
    private lateinit var headerLeftLayout : ViewGroup
    private lateinit var headerLeftChoiceText : TextView
    private lateinit var headerCenterLayout : ViewGroup
    private lateinit var headerCenterChoiceText : TextView
    private lateinit var headerRightLayout : ViewGroup
    private lateinit var headerRightChoiceText : TextView
    private lateinit var footerCheckBoxLayout : ViewGroup
    private lateinit var footerCheckBox : CheckBox
    private lateinit var footerOptionsLayout : ViewGroup
    private lateinit var footerLeftLayout : ViewGroup
    private lateinit var footerLeftChoiceText : TextView
    private lateinit var footerCenterLayout : ViewGroup
    private lateinit var footerCenterChoiceText : TextView
    private lateinit var footerRightLayout : ViewGroup
    private lateinit var footerRightChoiceText : TextView

    /**
     * Assigned only in onActivityCreated and only when a store owner exists; getSpannedHeader,
     * getSpannedFooter and every listener read it.
     */
    private lateinit var viewModel : ExportSettingsViewModel

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView : View = inflater.inflate(R.layout.printexport_pagesettings_layout, container, false)
        val pageSizeLayout : ViewGroup = rootView.findViewById(R.id.page_size_layout)
        pageSizeSpinner = rootView.findViewById(R.id.page_size_spinner)
        pageOrientationRadioGroup = rootView.findViewById(R.id.page_orientation_radigroup)
        columnWidthRadioGroup = rootView.findViewById(R.id.column_width_radiogroup)
        scalingEditTextLayout = rootView.findViewById(R.id.scaling_edittext_layout)
        columnScalingValueEditText = rootView.findViewById(R.id.scaling_edittext)
        marginLeftEditText = rootView.findViewById(R.id.edittext_left)
        marginTopEditText = rootView.findViewById(R.id.edittext_top)
        marginRightEditText = rootView.findViewById(R.id.edittext_right)
        marginBottomEditText = rootView.findViewById(R.id.edittext_bottom)
        headerCheckBoxLayout = rootView.findViewById(R.id.header_checkbox_layout)
        headerCheckBox = rootView.findViewById(R.id.header_checkbox)
        headerOptionsLayout = rootView.findViewById(R.id.header_options_layout)
        headerLeftLayout = rootView.findViewById(R.id.header_left_layout)
        headerLeftChoiceText = rootView.findViewById(R.id.header_left_choice_text)
        headerCenterLayout = rootView.findViewById(R.id.header_center_layout)
        headerCenterChoiceText = rootView.findViewById(R.id.header_center_choice_text)
        headerRightLayout = rootView.findViewById(R.id.header_right_layout)
        headerRightChoiceText = rootView.findViewById(R.id.header_right_choice_text)
        footerCheckBoxLayout = rootView.findViewById(R.id.footer_checkbox_layout)
        footerCheckBox = rootView.findViewById(R.id.footer_checkbox)
        footerOptionsLayout = rootView.findViewById(R.id.footer_options_layout)
        footerLeftLayout = rootView.findViewById(R.id.footer_left_layout)
        footerLeftChoiceText = rootView.findViewById(R.id.footer_left_choice_text)
        footerCenterLayout = rootView.findViewById(R.id.footer_center_layout)
        footerCenterChoiceText = rootView.findViewById(R.id.footer_center_choice_text)
        footerRightLayout = rootView.findViewById(R.id.footer_right_layout)
        footerRightChoiceText = rootView.findViewById(R.id.footer_right_choice_text)
        return rootView;
    }

    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fragment the system recreates has no owner, so it binds nothing.
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        // Scoping to the passed owner rather than to this fragment is what lets the bottom sheet
        // see the same config.
        viewModel = ViewModelProvider(viewModelStoreOwner).get(ExportSettingsViewModel::class.java)

        // The stored size is shown capitalized, but the raw PAPER_SIZES entry stays what is
        // written back to the config.
        pageSizeSpinner.text = viewModel.exportConfig.paperSize.capitalize()
        // Popup rows are mapped from PAPER_SIZES in the same order, so a clicked position indexes
        // straight back into PAPER_SIZES below.
        val popupSizeChooser = ListPopUpWindow(requireContext(), ExportConfig.PAPER_SIZES.map { it.capitalize() }, ListPopUpWindow.Builder().setPopupWidth(resources.getDimension(R.dimen.popup_max_width).roundToInt()))
        popupSizeChooser.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent : AdapterView<*>?, view : View?, position : Int, id : Long) {
                // Dismissing first closes the dropdown before the label and config change.
                popupSizeChooser.dismiss()
                viewModel.exportConfig.paperSize = ExportConfig.PAPER_SIZES[position]
                pageSizeSpinner.text = viewModel.exportConfig.paperSize.capitalize()
            }
        });
        pageSizeSpinner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view : View?) {
                popupSizeChooser.showAsDropDown(pageSizeSpinner)
            }

        });
        // A locked paper size disables the label's clicks, so the popup can't open, and dims the
        // label to 0.2 alpha.
        pageSizeSpinner.isEnabled = !viewModel.lockPaperSize
        pageSizeSpinner.alpha = if (viewModel.lockPaperSize) 0.2f else 1.0f

        val exportConfigOrientation : String? = viewModel.exportConfig.orientation
        // Only the exact string "portrait" selects portrait; null or any other value shows
        // landscape, and the config keeps its old value until the user changes the selection.
        val initialSelectedRadioId : Int = if (exportConfigOrientation == "portrait") {
            R.id.orientation_portrait
        } else {
            R.id.orientation_landscape
        }
        // check() runs before the listener is attached, so the initial selection writes nothing
        // back to the config.
        pageOrientationRadioGroup.check(initialSelectedRadioId)
        pageOrientationRadioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group : RadioGroup?, checkedId : Int) {
                if (checkedId == R.id.orientation_portrait) {
                    viewModel.exportConfig.orientation = "portrait"
                } else if (checkedId == R.id.orientation_landscape) {
                    viewModel.exportConfig.orientation = "landscape"
                }
            }
        })
        // Locking disables each child of the group one by one; the group's listener stays attached
        // but no button can change.
        if (viewModel.lockOrientation) {
            for (i in 0 until pageOrientationRadioGroup.childCount) {
                val radioButton = pageOrientationRadioGroup.getChildAt(i)
                radioButton.isEnabled = false
            }
        }

        // The scaling input starts hidden and is shown only by the type-3 branch below, so types
        // 1, 2 and unknown values leave it hidden.
        scalingEditTextLayout.visibility = View.GONE
        val scalingTypeInConfig = viewModel.exportConfig.scalingType
        // Maps the stored type to a radio: 1 actual, 2 content based, 3 scaling. For example, a
        // stored 5 falls to else, shows actual width and leaves scalingType at 5 until the user
        // picks.
        val initialScalingIdToBeselected : Int = when (scalingTypeInConfig) {
            1 -> {
                R.id.width_actual
            }
            2 -> {
                R.id.width_contentbased
            }
            3 -> {
                scalingEditTextLayout.visibility = View.VISIBLE
                R.id.width_scaling
            }
            else -> {
                R.id.width_actual
            }
        }
        columnWidthRadioGroup.check(initialScalingIdToBeselected)
        columnWidthRadioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group : RadioGroup?, checkedId : Int) {
                // Hiding first and reshowing only for the scaling radio keeps the value field
                // visible just while type 3 is selected.
                scalingEditTextLayout.visibility = View.GONE
                if (checkedId == R.id.width_actual) {
                    viewModel.exportConfig.scalingType = 1
                } else if (checkedId == R.id.width_contentbased) {
                    viewModel.exportConfig.scalingType = 2
                } else if (checkedId == R.id.width_scaling) {
                    viewModel.exportConfig.scalingType = 3
                    scalingEditTextLayout.visibility = View.VISIBLE
                }
            }
        })
        // The saved value is filled in before the watcher is attached, so this setText does not
        // write back to the config.
        columnScalingValueEditText.setText(viewModel.exportConfig.scalingValue.toString())
        // The filter gets the range 0 to 100, but the watcher stores only 1 to 100, so a typed 0
        // leaves the previous scalingValue in place.
        val minMaxInputFilter = MinMaxInputFilter(0, 100)
        columnScalingValueEditText.filters =  arrayOf<InputFilter>(minMaxInputFilter)
        columnScalingValueEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0 : Editable?) {
                try {
                    // An empty field makes toInt throw NumberFormatException, which is caught so
                    // the config keeps its last valid value.
                    val scalingValue : Int = p0.toString().toInt()
                    if (scalingValue in 1..100) {
                        viewModel.exportConfig.scalingValue = scalingValue
                    }
                } catch (e : NumberFormatException) {}
            }

            override fun beforeTextChanged(
                    s : CharSequence?,
                    start : Int,
                    count : Int,
                    after : Int
            ) {
            }

            override fun onTextChanged(s : CharSequence?, start : Int, before : Int, count : Int) {
            }

        })

        marginLeftEditText.setText(viewModel.exportConfig.marginLeft.toString())
        marginTopEditText.setText(viewModel.exportConfig.marginTop.toString())
        marginRightEditText.setText(viewModel.exportConfig.marginRight.toString())
        marginBottomEditText.setText(viewModel.exportConfig.marginBottom.toString())
        // One watcher serves all four margins and saves them together: all four fields must parse
        // as Double or none is stored. For example, left "0.5" with top empty makes top's parse
        // throw, so even left is not saved.
        val marginsTextWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                try {
                    // Every field is read on each change, not just the edited one, because the
                    // four margins are written as a set.
                    val left = marginLeftEditText.text.toString().toDouble()
                    val right = marginRightEditText.text.toString().toDouble()
                    val top = marginTopEditText.text.toString().toDouble()
                    val bottom = marginBottomEditText.text.toString().toDouble()
                    viewModel.exportConfig.marginLeft = left
                    viewModel.exportConfig.marginRight = right
                    viewModel.exportConfig.marginTop = top
                    viewModel.exportConfig.marginBottom = bottom
                } catch (e: NumberFormatException) {

                }
            }

            override fun beforeTextChanged (
                    s : CharSequence?,
                    start : Int,
                    count : Int,
                    after : Int
            ) {
            }

            override fun onTextChanged(s : CharSequence?, start : Int, before : Int, count : Int) {
            }

        }
        // One filter array is shared by all four fields. LengthFilter(3) caps input at three
        // characters, such as "0.5", and MinMaxInputFilter is given the range 0f to 1f.
        val marginInputFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(3), MinMaxInputFilter(0f, 1f))
        marginLeftEditText.filters = marginInputFilters
        marginTopEditText.filters = marginInputFilters
        marginRightEditText.filters = marginInputFilters
        marginBottomEditText.filters = marginInputFilters
        // Locked margins are only disabled; the watcher is still attached below, but a disabled
        // field takes no typing.
        if (viewModel.lockMargins) {
            marginLeftEditText.isEnabled = false
            marginTopEditText.isEnabled = false
            marginRightEditText.isEnabled = false
            marginBottomEditText.isEnabled = false
        }
        // Watchers are attached after the four setText calls above, so loading the saved margins
        // does not trigger a save.
        marginLeftEditText.addTextChangedListener(marginsTextWatcher)
        marginTopEditText.addTextChangedListener(marginsTextWatcher)
        marginRightEditText.addTextChangedListener(marginsTextWatcher)
        marginBottomEditText.addTextChangedListener(marginsTextWatcher)

        // The options rows start in step with the view model flags, and the click handlers below
        // keep the checkbox, flag and visibility in step.
        headerOptionsLayout.visibility = if (viewModel.isHeadersEnabled) { View.VISIBLE } else { View.GONE}
        footerOptionsLayout.visibility = if (viewModel.isFootersEnabled) { View.VISIBLE} else { View.GONE}
        headerCheckBox.isChecked = viewModel.isHeadersEnabled
        footerCheckBox.isChecked = viewModel.isFootersEnabled
        // The whole row takes the click: it toggles the checkbox, then reads the new checked state
        // into the view model and shows or hides the options to match.
        headerCheckBoxLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view : View?) {
                headerCheckBox.toggle()
                viewModel.isHeadersEnabled = headerCheckBox.isChecked
                if (headerCheckBox.isChecked) {
                    headerOptionsLayout.visibility = View.VISIBLE
                } else {
                    headerOptionsLayout.visibility = View.GONE
                }
            }
        })
        footerCheckBoxLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view : View?) {
                footerCheckBox.toggle()
                viewModel.isFootersEnabled = footerCheckBox.isChecked
                if (footerCheckBox.isChecked) {
                    footerOptionsLayout.visibility = View.VISIBLE
                } else {
                    footerOptionsLayout.visibility = View.GONE
                }
            }
        })
        // One listener serves all six slots; the identity of the clicked view picks whether it is
        // a header and which position the bottom sheet edits.
        val headerFooterOptionsListener = object : View.OnClickListener {
            override fun onClick(view : View?) {
                // A new sheet is created on each tap and given the same owner, so its edits land
                // in this view model's exportConfig.
                val headerFooterBottomSheetFragment = ExportSettingBottomSheetFragment(viewModel.report, viewModel.recordIds, viewModelStoreOwner)
                val bundle : Bundle = Bundle()
                // The sheet receives "screen" as 1005 together with isHeader and
                // headerFooterPosition; a view matching none of the branches below gets only
                // "screen".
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
                headerFooterBottomSheetFragment.arguments = bundle
                // The cast requires the host activity to be a FragmentActivity and to be non-null
                // at click time; otherwise it throws.
                headerFooterBottomSheetFragment.show((activity as FragmentActivity).supportFragmentManager, "headerFooterSettings")
            }

        }
        headerLeftLayout.setOnClickListener(headerFooterOptionsListener)
        headerCenterLayout.setOnClickListener(headerFooterOptionsListener)
        headerRightLayout.setOnClickListener(headerFooterOptionsListener)
        footerLeftLayout.setOnClickListener(headerFooterOptionsListener)
        footerCenterLayout.setOnClickListener(headerFooterOptionsListener)
        footerRightLayout.setOnClickListener(headerFooterOptionsListener)
        // The hint shows whenever a slot's text is empty, which is what getSpannedHeader and
        // getSpannedFooter return for an unset slot.
        val hintString : String = "-" + getString(R.string.ui_label_select) + "-"
        headerLeftChoiceText.hint = hintString
        headerCenterChoiceText.hint = hintString
        headerRightChoiceText.hint = hintString
        footerLeftChoiceText.hint = hintString
        footerCenterChoiceText.hint = hintString
        footerRightChoiceText.hint = hintString
        // Initial labels come from the current config; the observer below rebuilds them after the
        // sheet reports a change.
        headerLeftChoiceText.text = getSpannedHeader("left")
        headerCenterChoiceText.text = getSpannedHeader("center")
        headerRightChoiceText.text = getSpannedHeader("right")
        footerLeftChoiceText.text = getSpannedFooter("left")
        footerCenterChoiceText.text = getSpannedFooter("center")
        footerRightChoiceText.text = getSpannedFooter("right")
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so it
        // never writes to stale views.
        viewModel.headerFooterUpdated.observe(viewLifecycleOwner, object : Observer<ViewModelEvent<Unit>> {
            override fun onChanged(eventFromViewModel : ViewModelEvent<Unit>) {
                // The labels are refreshed only when getContentIfNotHandled returns non-null;
                // otherwise the event is skipped.
                val unit : Unit? = eventFromViewModel.getContentIfNotHandled()
                if (unit != null) {
                    headerLeftChoiceText.text = getSpannedHeader("left")
                    headerCenterChoiceText.text = getSpannedHeader("center")
                    headerRightChoiceText.text = getSpannedHeader("right")
                    footerLeftChoiceText.text = getSpannedFooter("left")
                    footerCenterChoiceText.text = getSpannedFooter("center")
                    footerRightChoiceText.text = getSpannedFooter("right")
                }
            }

        })
    }

    /**
     * Builds a slot's label from viewModel.exportConfig.headers, whose entries hold a key in first
     * and a value in second. A missing entry, or an unknown position, yields empty text so the
     * hint shows. The "title" key shows the value alone. Any other pair shows "key · value" with
     * only the value span recoloured.
     */
    fun getSpannedHeader(position : String): SpannableString {
        var firstText = ""
        var secondText = ""
        when (position) {
            "left" -> {
                // first is passed through getDisplayString only when non-null; a null key becomes
                // an empty string rather than reaching the !! operator.
                firstText = if (viewModel.exportConfig.headers["left"]?.first == null) { "" } else { getDisplayString(viewModel.exportConfig.headers["left"]?.first!!)}
                secondText = viewModel.exportConfig.headers["left"]?.second ?: ""
            }
            "center" -> {
                firstText = if (viewModel.exportConfig.headers["center"]?.first == null) { "" } else { getDisplayString(viewModel.exportConfig.headers["center"]?.first!!)}
                secondText = viewModel.exportConfig.headers["center"]?.second ?: ""
            }
            "right" -> {
                firstText = if (viewModel.exportConfig.headers["right"]?.first == null) { "" } else { getDisplayString(viewModel.exportConfig.headers["right"]?.first!!)}
                secondText = viewModel.exportConfig.headers["right"]?.second ?: ""
            }
            else -> {
                // Only "left", "center" and "right" are handled; any other position returns an
                // empty label.
                return SpannableString("")
            }
        }

        // Both parts empty, as for a slot with no entry, returns empty text so the "-select-" hint
        // is shown.
        if (firstText.isEmpty() && secondText.isEmpty()) {
            return SpannableString("")
        }
        // getDisplayString passes "title" through unchanged, which is what makes this comparison
        // match.
        if (firstText == "title") {
            return SpannableString(secondText)
        }
        // The separator " · " is three characters, hence the +3 offsets. For example, a
        // 4-character key and a 5-character value give "xxxx · yyyyy", with the span covering
        // indexes 7 to 12.
        val displayText : String = firstText + " · " + secondText
        val displayTextSpan : SpannableString = SpannableString(displayText)
        // Dim the value part that follows the " · " separator
        displayTextSpan.setSpan(ForegroundColorSpan(Color.parseColor("#96000000")), firstText.length + 3, firstText.length + 3 + secondText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return displayTextSpan
    }

    /**
     * Same steps as getSpannedHeader, but it reads viewModel.exportConfig.footers; any change to
     * one should be mirrored in the other.
     */
    fun getSpannedFooter(position : String): SpannableString {
        var firstText = ""
        var secondText = ""
        when (position) {
            "left" -> {
                firstText = if (viewModel.exportConfig.footers["left"]?.first == null) { "" } else { getDisplayString(viewModel.exportConfig.footers["left"]?.first!!)}
                secondText = viewModel.exportConfig.footers["left"]?.second ?: ""
            }
            "center" -> {
                firstText = if (viewModel.exportConfig.footers["center"]?.first == null) { "" } else { getDisplayString(viewModel.exportConfig.footers["center"]?.first!!)}
                secondText = viewModel.exportConfig.footers["center"]?.second ?: ""
            }
            "right" -> {
                firstText = if (viewModel.exportConfig.footers["right"]?.first == null) { "" } else { getDisplayString(viewModel.exportConfig.footers["right"]?.first!!)}
                secondText = viewModel.exportConfig.footers["right"]?.second ?: ""
            }
            else -> {
                return SpannableString("")
            }
        }
        // An empty key with a non-empty value still falls through, so a value of "x" becomes " ·
        // x" with the span covering indexes 3 to 4.
        if (firstText.isEmpty() && secondText.isEmpty()) {
            return SpannableString("")
        }
        if (firstText == "title") {
            return SpannableString(secondText)
        }
        // Example: key "page" resolves through getDisplayString, and a value of "12" yields
        // "<label> · 12", with only "12" recoloured.
        val displayText : String = firstText + " · " + secondText
        val displayTextSpan : SpannableString = SpannableString(displayText)
        // Dim the value part that follows the " · " separator
        displayTextSpan.setSpan(ForegroundColorSpan(Color.parseColor("#96000000")), firstText.length + 3, firstText.length + 3 + secondText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return displayTextSpan
    }

    /**
     * Turns a stored key into label text: "date" and "page" come from string resources, "title" is
     * kept as the literal marker, and any other key gives an empty string.
     */
    fun getDisplayString(key : String): String {
        when (key) {
            "title" -> {
                // Returned untranslated on purpose, because getSpannedHeader and getSpannedFooter
                // compare against "title" to show the value alone.
                return "title"
            }
            "date" -> {
                return resources.getString(R.string.report_print_settings_label_date)
            }
            "page" -> {
                return resources.getString(R.string.report_print_settings_label_pagenumber)
            }
            else -> {
                // An unknown key gives an empty label text, so only the separator and value are
                // shown.
                return ""
            }
        }
    }

    /**
     * Only delegates to the superclass; the view fields are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
