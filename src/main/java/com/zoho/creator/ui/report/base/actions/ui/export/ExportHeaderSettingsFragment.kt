/*
 * Lets the user choose what one header or footer slot of an export shows: a typed title, today's
 * date or a page number. When the activity is created, it copies the passed header and footer maps
 * into pending maps, selects the radio button for the slot's stored type and attaches the
 * listeners. The radio listener and the title watcher write a type and text pair into the pending
 * map for this slot. The done button then merges both pending maps into the passed maps, posts
 * them and an update event to the shared view model, and dismisses the parent bottom sheet.
 */
package com.zoho.creator.ui.report.base.actions.ui.export

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.components.report.ZCHeaderOrFooterConfig

import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R

import java.util.Calendar
import java.util.LinkedHashMap

/**
 * Edits one header or footer slot (isHeader, headerFooterPosition) of the maps the bottom sheet
 * passes in; the done button applies the edits.
 */
class ExportHeaderSettingsFragment(
    private val viewModelStoreOwner: ViewModelStoreOwner? = null,
    private var isHeader: Boolean = false,
    private var headerFooterPosition: String = "",
    private val doneButton: ZCCustomTextView? = null,
    private var headerMap: MutableMap<String, ZCHeaderOrFooterConfig>? = null,
    private var footerMap: MutableMap<String, ZCHeaderOrFooterConfig>? = null
) : Fragment() {

    /**
     * Bound in onCreateView and read by onActivityCreated and both listeners, so onCreateView must
     * run before any of them.
     */
    private lateinit var headerChoiceRadioGroup: RadioGroup
    private lateinit var dateValueLayout: ViewGroup
    private lateinit var pageValueLayout: ViewGroup
    private lateinit var dateValueTextView: TextView
    private lateinit var titleEditText: EditText
    private lateinit var titleEditTextLayout: ViewGroup


    private lateinit var fragmentView: View

    /**
     * These alias the pending maps, so writes made by setHeaderFooterValue reach the passed maps
     * only when applyChanges runs.
     */
    private lateinit var headers:MutableMap<String,ZCHeaderOrFooterConfig>
    private lateinit var footers:MutableMap<String,ZCHeaderOrFooterConfig>

    // Pending copies of the passed maps, kept until the done button applies them.
    private var pendingHeaders: MutableMap<String,ZCHeaderOrFooterConfig>? = null
    private var pendingFooters: MutableMap<String,ZCHeaderOrFooterConfig>? = null

    /**
     * Set only in onActivityCreated, after the owner and done button are found; applyChanges needs
     * it set.
     */
    lateinit var viewModel: ExportSettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        fragmentView = inflater.inflate(R.layout.printexport_headersettings_layout,container,false)

        headerChoiceRadioGroup = fragmentView.findViewById(R.id.header_choice_radiogroup)!!
        val titleRadioButton: RadioButton = fragmentView.findViewById(R.id.choice_title)
        titleEditTextLayout = fragmentView.findViewById(R.id.title_edittext_layout)
        titleEditText = fragmentView.findViewById<EditText>(R.id.title_edittext)
        val dateRadioButton: RadioButton = fragmentView.findViewById(R.id.choice_date)
        val pageNumberRadioButton: RadioButton = fragmentView.findViewById(R.id.choice_pagenumber)
        dateValueLayout = fragmentView.findViewById(R.id.date_value_layout)
        pageValueLayout = fragmentView.findViewById(R.id.page_value_layout)
        dateValueTextView = fragmentView.findViewById(R.id.date_textview)

        return fragmentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fragment the system recreates has no owner or done button, so it binds nothing; its sheet closes.
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        val doneButton = doneButton ?: return

        // The view model is shared through the owner the bottom sheet passes in
        viewModel = ViewModelProvider(viewModelStoreOwner).get(ExportSettingsViewModel::class.java)
        // Seeded only while no pending copy exists, so edits survive a second call; LinkedHashMap
        // keeps the source map's key order.
        if(pendingHeaders == null){
            pendingHeaders = LinkedHashMap(headerMap!!)
        }
        headers = pendingHeaders!!

        if(pendingFooters == null){
            pendingFooters = LinkedHashMap(footerMap!!)
        }
        footers = pendingFooters!!
        // Only the title layout is hidden here; the date and page layouts keep the visibility from
        // the layout file until a branch below shows one.
        titleEditTextLayout.visibility = View.GONE
        // Stays -1 when the slot has no entry or an unknown type, and RadioGroup.check(-1) clears
        // the selection.
        var checkBtnId = -1
        val valueMap = if(isHeader) headers else footers
        // For example, a slot holding Pair("page", label) gives "page", and a missing slot gives
        // "".
        val valueType = valueMap.get(headerFooterPosition)?.first as String? ?: ""
        if(valueType == "date"){
            checkBtnId = R.id.choice_date
            dateValueLayout.visibility = View.VISIBLE
            // Shows the stored date text; today's date is computed only when the date button is
            // picked again.
            dateValueTextView.text = getValueText()
        } else if(valueType == "title"){
            checkBtnId = R.id.choice_title
            titleEditText.setText(getValueText())
            titleEditTextLayout.visibility = View.VISIBLE
        } else if(valueType == "page"){
            checkBtnId = R.id.choice_pagenumber
            pageValueLayout.visibility = View.VISIBLE
        }

        // The selection is set before the listener is attached, so it does not fire
        // HeaderChoiceListener and replace a stored date with today's.
        headerChoiceRadioGroup.check(checkBtnId)
        headerChoiceRadioGroup.setOnCheckedChangeListener(HeaderChoiceListener(this))
        // Attached after the setText above, so loading the stored title writes nothing back.
        titleEditText.addTextChangedListener(TitleTextWatcher(this))
        doneButton.setOnClickListener { applyChanges() }
    }

    // Copies the edited values back into the original maps and publishes them
    fun applyChanges() {
        // Each key in the pending copies overwrites the same key in the passed map; keys found
        // only in the passed map are kept.
        headerMap!!.putAll(headers)
        footerMap!!.putAll(footers)
        // LiveData.setValue must run on the main thread; the posted objects are the same maps that
        // were passed in.
        viewModel.headerMapLiveData.value = headerMap
        viewModel.footerMapLiveData.value = footerMap
        // The event wraps Unit, so it signals only that an update happened.
        viewModel.headerFooterUpdated.value = ViewModelEvent(Unit)
        (requireParentFragment() as BottomSheetDialogFragment).dismiss()
    }


    /**
     * Returns the second element of the slot's entry, or "" when the entry or its text is missing.
     */
    private fun getValueText():String{
        val valueMap = if(isHeader) headers else footers
        return valueMap?.get(headerFooterPosition)?.second as String? ?:""
    }

    /**
     * Only "left", "center" and "right" are written; any other position, including the default "",
     * changes nothing.
     */
    private fun setHeaderFooterValue(jyb1:ZCHeaderOrFooterConfig){
        when(headerFooterPosition){
            "left","center","right"->{
                if(isHeader){
                    headers!![headerFooterPosition] = jyb1
                } else {
                    footers!![headerFooterPosition] = jyb1
                }
            }
        }    }

    // Drops the pending edits
    fun discardChanges() {
        // Clearing both fields makes the next onActivityCreated reseed from the passed maps and
        // lose any unsaved edits.
        pendingHeaders = null
        pendingFooters = null
    }


    private class TitleTextWatcher(private val container: ExportHeaderSettingsFragment) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Only typing while the field has focus is stored, so setText calls from code do not
            // write through this watcher.
            if(container.titleEditText.hasFocus()){
                container.setHeaderFooterValue(Pair("title",s.toString()))
            }
        }
    }

    private class HeaderChoiceListener(private val container: ExportHeaderSettingsFragment) : RadioGroup.OnCheckedChangeListener {

        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            // All three layouts are hidden first so that at most one shows afterwards; an id that
            // matches no branch leaves all of them hidden.
            container.titleEditTextLayout.visibility = View.GONE
            container.dateValueLayout.visibility = View.GONE
            container.pageValueLayout.visibility = View.GONE
            when(checkedId){
                R.id.choice_date->{
                    container.dateValueLayout.visibility = View.VISIBLE
                    // The date entry shows and stores today's date in the device's date format.
                    container.dateValueTextView.text = android.text.format.DateFormat.getDateFormat(container.requireContext()).format(Calendar.getInstance().time)
                    container.setHeaderFooterValue(Pair("date",container.dateValueTextView.text.toString()))
                }
                R.id.choice_title->{
                    // Picking the title shows the stored title, or an empty field when the slot held
                    // another type, and stores that as a title entry.
                    val valueMap = if(container.isHeader) container.headers else container.footers
                    // For example, a slot holding Pair("page", label) gives "", so the page label
                    // is not copied into the title field.
                    val titleText = if(valueMap[container.headerFooterPosition]?.first == "title") container.getValueText() else ""
                    container.titleEditText.setText(titleText)
                    container.setHeaderFooterValue(Pair("title",titleText))
                    container.titleEditTextLayout.visibility = View.VISIBLE
                }
                R.id.choice_pagenumber-> {
                    container.pageValueLayout.visibility = View.VISIBLE
                    // The page value stored is the localized label string, not a number.
                    container.setHeaderFooterValue(Pair("page",container.getString(R.string.report_export_settings_label_header_pagevalue)))
                }
            }
        }
    }

}
