package unnamed

import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.views.ZCRadioButton
import com.zoho.creator.ui.report.base.R
import java.util.Locale
import java.util.Objects

internal class FileTypeSelectFragment : Fragment(), HeaderFooterContract {
    private lateinit var viewModel: ReportExportSettings
    private lateinit var fileTypeRadioGroup: RadioGroup
    private lateinit var recyclerView: RecyclerView
    private lateinit var fragmentView: View
    override var listener: HeaderFooterCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.export_filetypeselect_layout, container, false)
        fileTypeRadioGroup = fragmentView.findViewById(R.id.filetype_radiogroup)
        recyclerView = fragmentView.findViewById(R.id.new_theme_filetype_recyclerview)
        return fragmentView
    }

    override fun onCancel() {
        // Clearing the pending choice makes the next open start again from the saved file type.
        viewModel.selectedFileType = null
    }

    override fun onApply() {
        // This assumes a type was chosen or seeded in onActivityCreated; a null here throws.
        viewModel.exportSettings.fileType = viewModel.selectedFileType!!
        viewModel.exportNameLiveData.value = viewModel.exportSettings.fileType
        listener?.dismissSheet()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = requireContext()
        // Theme details found for the context are taken as the tablet layout, which uses a list
        // that applies on tap in place of radio buttons.
        val isTablet = findThemeDetails(context) != null
        // The view model belongs to the grandparent fragment, so the selection is shared with the
        // sheet hosting this page and outlives it.
        viewModel =
            ViewModelProvider(requireParentFragment().requireParentFragment()).get(ReportExportSettings::class.java)
        // A selection kept from an earlier open survives here; only a fresh start seeds it from
        // the saved settings.
        if (viewModel.selectedFileType == null) {
            viewModel.selectedFileType = viewModel.exportSettings.fileType
        }
        val pdfType = ExportSettings.baseFileTypes
        val exportFileTypeList = if (VersionInfo.currentVersion >= AppVersion.V2_2_0) {
            ExportSettings.fileTypes
        } else {
            ExportSettings.fileTypes.toMutableList().apply {
                // Older versions cannot take "xlsx" at index 5, so it is swapped for "xls" at the
                // same spot; the check fails fast if the list order has changed.
                val removedValue = removeAt(5)
                check(removedValue == "xlsx") { "Not an expected type $removedValue" }
                add(5, "xls")
            }
        }
        if (isTablet) {
            val padding = ZCBaseUtil.dpToPxInt(context, 16)
            fragmentView.setBackgroundColor(getThemeDetails(context).colorPalette.color.argb)
            fragmentView.setPadding(padding, 0, padding, 0)
            val fileType = viewModel.selectedFileType!!
            val optionAdapter = ThemeOptionAdapter<String>(context, fileType, exportFileTypeList)
            optionAdapter.itemViewType = 1
            // A position of -1 means no real item, so it is ignored; a tap saves the type at once
            // and closes the sheet, with no separate apply step.
            optionAdapter.clickHandler = { selectedItem, position ->
                if (position == -1) return@clickHandler
                viewModel.exportSettings.fileType = selectedItem
                viewModel.selectedFileType = selectedItem
                listener?.dismissSheet()
            }
            recyclerView.layoutManager = LinearLayoutManager(1)
            recyclerView.adapter = optionAdapter
            recyclerView.visibility = View.VISIBLE
            fileTypeRadioGroup.visibility = View.GONE
        } else {
            for (item in exportFileTypeList) {
                val radioButton: RadioButton =
                    ZCRadioButton(Objects.requireNonNull(requireContext()), null as AttributeSet?)
                val layoutParams = RadioGroup.LayoutParams(-1, -2)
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
                if (item == viewModel.selectedFileType) {
                    radioButton.isChecked = true
                }
            }
            fileTypeRadioGroup.setOnCheckedChangeListener(NavigationListener(this, 1))
        }
    }
}
