/*
 * Fragment that uses Compose to edit the export settings of one report column: a radio group for
 * how the column is exported and a checklist of its sub columns. The ReportExportSettings view
 * model is scoped to the fragment three levels up. Edits go into a FormField3 kept in
 * viewModel.exportSettings. saveSelection copies that working state back into imageOptions,
 * notifies titleLiveData and hides the dialog; discardSelection drops it. newTheme must be
 * assigned before the view is created, because every composable reads it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.compose.util.toComposeTextStyle
import com.zoho.creator.ui.report.base.R

import java.util.LinkedHashMap

class ReportExportSettingsFragment() : Fragment(), ExportColumnsCallback {
    lateinit var mContext: Context
    private lateinit var viewModel: ReportExportSettings
    /**
     * Column being edited, read from headerLiveData in onViewCreated; it can be null, but
     * saveSelection dereferences it with !!.
     */
    private var columnKey: ExportColumn? = null
    /**
     * Working copy of the settings: selectedFormat holds a String key and selections maps each
     * ExportColumn to a MutableState<Boolean>, so toggling it recomposes the rows.
     */
    lateinit var subColumnDetails: FormField3
    /**
     * Not assigned in this class, so its owner must set it before onViewCreated composes the
     * content, or reading it throws.
     */
    lateinit var newTheme: ThemeHolder
    /**
     * Used as a ColumnsDialog: its title view shows the column name, and saveSelection hides it.
     */
    override var titleHolder: ColumnsListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept for ZCBaseUtil.dpToPx when building the rounded row clips.
        mContext = requireContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout only hosts the ComposeView that onViewCreated fills.
        return inflater.inflate(R.layout.general_purpose_compose_view_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = view.findViewById<ComposeView>(R.id.general_purpose_compose_view)
        // Each requireParentFragment call throws IllegalStateException if that level has no parent
        // fragment.
        val viewModelParentFragment = requireParentFragment().requireParentFragment().requireParentFragment()
        viewModel = ViewModelProvider(viewModelParentFragment)[ReportExportSettings::class.java]

         columnKey = viewModel.headerLiveData.value
        
        // Reuse the details kept in the view model, otherwise build them from the saved export options
        subColumnDetails = viewModel.exportSettings ?: run {
            // With no saved format for this column, the radio group starts from the "default" key.
            val mFormatSelected = viewModel.imageOptions.formatSelected[columnKey]?.value ?: "default"

           // The saved map is copied and only read, so it stays unchanged until saveSelection
           // writes the result back.
           val mDateFormat = viewModel.imageOptions.dateFormat[columnKey]?.let {
                LinkedHashMap(it)
            }

            FormField3(29, false).apply {
                 selectedFormat = mFormatSelected
                 // A LinkedHashMap keeps the saved order of the sub columns; if nothing was saved
                 // the map stays empty and no sub column rows appear.
                 selections = LinkedHashMap<Any, Any>().apply {
                    mDateFormat?.entries?.forEach { put(it.key, mutableStateOf(it.value)) }
                }
            }
        }

        // Storing the working copy means a rebuilt view reuses the unsaved edits instead of
        // reloading the saved options.
        viewModel.exportSettings = subColumnDetails
        // The holder is cast to ColumnsDialog, so any other ColumnsListener throws
        // ClassCastException here; a null column gives an empty title.
        titleHolder?.let {
            val title = columnKey?.name ?: ""
            (it as ColumnsDialog).titleView.text = title
        }


        composeView.setContent { 
            ExportOptions()
        }
    }

    @Composable
    fun ExportOptionRow(index: Int, option: Int, selectedOption: Int, onClick: () -> Unit) {
        Column {
            if (index != 0) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    thickness = 1.dp,
                    color = Color(newTheme.neutralColors.stroke.divider)
                )
            }
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(ZCBaseUtil.dpToPx(mContext, 12)))
                    .selectable(selected = selectedOption == option, role = Role.RadioButton, onClick = { onClick() }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(16.dp))
                RadioButton(
                    selected = selectedOption == option,
                    onClick = null,
                    modifier = Modifier.size(18.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color(newTheme.accentColors.primary.color),
                        unselectedColor = Color(newTheme.neutralColors.stroke.border)
                    )
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(option),
                    modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp).weight(1f),
                    color = Color(newTheme.neutralColors.content.text),
                    style = newTheme.fonts.textStyles.body().toComposeTextStyle()
                )
            }
        }
    }

    @Composable
    fun ExportOptions() {
        val options = arrayListOf(
            R.string.report_export_settings_label_single_column,
            R.string.report_export_settings_label_separate_columns
        )
        val column = columnKey
        if (column != null && !column.isNested()) {
            options.add(R.string.report_export_settings_label_new_sheet)
        }
        // DateFormats.optionLabel turns the stored key into a resource id once per composition. On
        // a click both the UI id and the key from DateFormats.optionKey are updated, so the two
        // stay in step.
        val selectedOption = remember {
            mutableStateOf(DateFormats.optionLabel(subColumnDetails.selectedFormat as String))
        }
        OptionsContainer(
            modifier = Modifier.padding(horizontal = 16.dp).verticalScroll(rememberScrollState())
        ) {
            options.forEachIndexed { index, option ->
                ExportOptionRow(index, option, selectedOption.value) {
                    selectedOption.value = option
                    subColumnDetails.selectedFormat = DateFormats.optionKey(option)
                }
            }
            SubColumnsHeader()
            SubColumnList()
        }
    }

    @Composable
    fun SubColumnsHeader() {
        Column(modifier = Modifier.padding(top = 16.dp)) {
            Row {
                Spacer(Modifier.width(16.dp))
                Text(
                    text = stringResource(R.string._new_theme_report_export_label_subcolumns_selection_label),
                    color = Color(newTheme.neutralColors.content.text),
                    style = newTheme.fonts.textStyles.subtitle().toComposeTextStyle()
                )
                Spacer(Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.ui_label_select_all),
                    modifier = Modifier.padding(horizontal = 5.dp).clickable {
                        @Suppress("UNCHECKED_CAST")
                        val selections = subColumnDetails.selections as LinkedHashMap<ExportColumn, MutableState<Boolean>>
                        selections.values.forEach { it.value = true }
                    },
                    color = Color(newTheme.accentColors.secondary.color),
                    style = newTheme.fonts.textStyles.body().toComposeTextStyle()
                )
                Spacer(Modifier.width(16.dp))
            }
            Spacer(Modifier.height(4.dp))
        }
    }

    // Round tick marker, filled while the sub column is selected
    @Composable
    fun SelectionIndicator(selected: Boolean) {
        Box(
            modifier = Modifier
                .size(18.dp)
                .border(
                    1.dp,
                    Color(if (selected) newTheme.accentColors.tertiary.color else newTheme.neutralColors.stroke.border),
                    CircleShape
                )
                .background(
                    Color(if (selected) newTheme.accentColors.primary.color else newTheme.neutralColors.background.base),
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // When not selected, the tick is tinted with background.base, the same colour the
            // circle is filled with.
            Image(
                painter = painterResource(R.drawable.new_theme_export_tick_selector),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
                colorFilter = ColorFilter.tint(
                    Color((if (selected) newTheme.neutralColors.stroke else newTheme.neutralColors.background).base)
                )
            )
        }
    }

    @Composable
    fun SubColumnRow(index: Int, column: ExportColumn) {
        @Suppress("UNCHECKED_CAST")
        val selections = subColumnDetails.selections as LinkedHashMap<ExportColumn, MutableState<Boolean>>
        Column {
            if (index != 0) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    thickness = 1.dp,
                    color = Color(newTheme.neutralColors.stroke.divider)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(ZCBaseUtil.dpToPx(mContext, 12)))
                    .clickable { selections[column]?.let { it.value = !it.value } },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(16.dp))
                SelectionIndicator(selections[column]!!.value)
                // Padding on an empty Spacer gives a 16dp gap, 8dp on each side.
                Spacer(Modifier.padding(8.dp))
                Text(
                    text = column.name,
                    modifier = Modifier.padding(vertical = 16.dp),
                    color = Color(newTheme.neutralColors.content.text),
                    style = newTheme.fonts.textStyles.body().toComposeTextStyle()
                )
                Spacer(Modifier.width(16.dp))
            }
        }
    }

    @Composable
    fun SubColumnList() {
        // The entries are listed in insertion order, so the row index decides which rows get a
        // divider.
        @Suppress("UNCHECKED_CAST")
        val entries = (subColumnDetails.selections as LinkedHashMap<ExportColumn, MutableState<Boolean>>).toList()
        Column {
            for (index in entries.indices) {
                SubColumnRow(index, entries[index].first)
            }
        }
    }

    override fun discardSelection() {
        // The next onViewCreated then rebuilds the working copy from imageOptions, losing unsaved
        // edits.
        viewModel.exportSettings = null
    }

    override fun saveSelection() {
        // The format is only written when formatSelected already has an entry for this column,
        // while the dateFormat line below needs columnKey non-null and adds or replaces its entry.
        viewModel.imageOptions.formatSelected[columnKey]?.value = subColumnDetails.selectedFormat as String
        viewModel.imageOptions.dateFormat[columnKey!!] = DateFormats.format(subColumnDetails.selections as LinkedHashMap<*, *>)
        // Posting Unit tells the observers of titleLiveData that the settings changed;
        // exportSettings is not cleared here.
        viewModel.titleLiveData.value = Unit
        (titleHolder as ColumnsDialog?)?.hide()
    }
}
