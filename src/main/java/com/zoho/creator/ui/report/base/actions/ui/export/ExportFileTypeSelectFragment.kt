package com.zoho.creator.ui.report.base.actions.ui.export

import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.components.report.ExportConfig
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.views.ZCRadioButton
import com.zoho.creator.ui.report.base.R
import java.util.Locale
import java.util.Objects

/**
 * Lists the export file types as radio buttons; the done button saves the checked one.
 */
class ExportFileTypeSelectFragment(
    private val viewModelStoreOwner: ViewModelStoreOwner? = null,
    private val doneButton: ZCCustomTextView? = null
) : Fragment() {
    private lateinit var viewModel: ExportSettingsViewModel
    private lateinit var fileTypeRadioGroup: RadioGroup
    private lateinit var fragmentView: View
    // The pending choice, saved into the export config only by the done button.
    private var selectedFileType: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.export_filetypeselect_layout, container, false)
        fileTypeRadioGroup = fragmentView.findViewById(R.id.filetype_radiogroup)
        return fragmentView
    }

    fun onCancel() {
        // Clearing the pending choice makes the next open start again from the saved file type.
        selectedFileType = null
    }

    fun onApply() {
        // This assumes a type was chosen or seeded in onActivityCreated; a null here throws.
        viewModel.exportConfig.exportType = selectedFileType!!
        viewModel.fileType.value = viewModel.exportConfig.exportType
        (requireParentFragment() as BottomSheetDialogFragment).dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fragment the system recreates has no owner or done button, so it binds nothing; its sheet closes.
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        val doneButton = doneButton ?: return
        // The view model comes from the owner the bottom sheet passes in, so the selection is
        // shared with the export settings screen.
        viewModel = ViewModelProvider(viewModelStoreOwner).get(ExportSettingsViewModel::class.java)
        // A selection kept from an earlier open survives here; only a fresh start seeds it from
        // the saved settings.
        if (selectedFileType == null) {
            selectedFileType = viewModel.exportConfig.exportType
        }
        val exportFileTypeList = if (ExportConfig.isLatestApi()) {
            ExportConfig.FILE_TYPES
        } else {
            ExportConfig.FILE_TYPES.toMutableList().apply {
                // Older versions cannot take "xlsx", so it is swapped for "xls" at the same spot;
                // the check fails fast if the list has changed.
                val index = indexOf("xlsx")
                val removedValue = removeAt(index)
                check(removedValue == "xlsx") { "Not an expected type $removedValue" }
                add(index, "xls")
            }
        }
        for (item in exportFileTypeList) {
            val radioButton: RadioButton =
                ZCRadioButton(Objects.requireNonNull(requireContext()), null as AttributeSet?)
            val layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val label: String = item.uppercase(Locale.getDefault())
            radioButton.text = label
            radioButton.tag = item
            val density = resources.displayMetrics.density
            val padding = (density * 25.0f).toInt()
            val verticalPadding = (density * 15.0f).toInt()
            radioButton.setPaddingRelative(padding, verticalPadding, padding, verticalPadding)
            fileTypeRadioGroup.addView(radioButton, layoutParams)
            // Only the button matching the pending choice is checked, so an unknown type
            // leaves none checked.
            if (item == selectedFileType) {
                radioButton.isChecked = true
            }
        }
        fileTypeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            selectedFileType = fileTypeRadioGroup.findViewById<RadioButton>(checkedId).tag.toString()
        }
        doneButton.setOnClickListener { onApply() }
    }
}
