/*
 * Shows a screen for choosing which report columns go into an export, and keeps the user's choices
 * in a working copy until they are applied. The working copy is a ColumnSelectDetails held on a
 * view model shared with the grandparent fragment. It is built from the view model's committed
 * maps the first time the view is created, and reused afterwards until onDiscard clears it. The
 * Compose UI reads and writes the copy's snapshot states directly. onApply merges the copy back
 * into the view model. Each change to the selection, the column type or the search text runs
 * filterColumns or updateErrorState, or both.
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorUIUtil
import com.zoho.creator.ui.base.compose.util.toComposeTextStyle
import com.zoho.creator.ui.report.base.R
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Works as the content of a bottom sheet: the host passes a ColumnsListener through setListener
 * and calls onApply or onDiscard from the sheet's actions. The listener is always cast to
 * BottomSheetViewHolder, so any listener given here must be one.
 */
class ReportExportColumnsFragment : Fragment(), ExportColumnsCallback {
    private var listener: ColumnsListener? = null
    /**
     * Assigned only in renderContent. updateErrorState is called from click handlers and from the
     * fieldsLiveData observer, so it must not run before the first composition has set this field.
     */
    private lateinit var showErrorText: MutableState<Boolean>
    /**
     * Set in onViewCreated to the same object stored in viewModel.titleLiveData. Every edit made
     * here is therefore an edit to the shared working copy.
     */
    lateinit var columnSelectDetails: ColumnSelectDetails
    private lateinit var viewModel: ReportExportSettings
    lateinit var newTheme: ThemeConfig
    private lateinit var mContext: Context

    /**
     * Shows the "no fields selected" error, and disables the sheet's top-right action, when no
     * column of the current type is ticked. Only fields that appear in getFieldsByType for the
     * current columnType count. For example, if the quick type lists A and B, and the selection
     * map has A=false and a detail-only field C=true, the filtered map is empty. The error then
     * shows and the action is disabled, even though C stays ticked.
     */
    private fun updateErrorState() {
        val exportFields =
            viewModel.getFieldsByType(columnSelectDetails.columnType)
        val selectedMap =
            columnSelectDetails.selectedFields as LinkedHashMap<FormField3, MutableState<Boolean>>
        val selectedFiltered = LinkedHashMap<FormField3, MutableState<Boolean>>()

        // Goes through the selection map rather than the field list, so a field with no map entry
        // can never count as selected.
        for ((key, value) in selectedMap) {
            if (exportFields.contains(key) && value.value) {
                selectedFiltered[key] = value
            }
        }

        // Writing this snapshot state recomposes the error text in renderSearchBar.
        showErrorText.value = selectedFiltered.isEmpty()

        // The action's enabled flag and its text colour are set together, so the colour always
        // matches whether the action can be pressed.
        if (showErrorText.value) {
            (listener as BottomSheetViewHolder?)?.setTopRightEnabled(false)
            listener?.let {
                (it as BottomSheetViewHolder).setTopRightTextColor(newTheme.accentColors.action.disabled)
            }
        } else {
            (listener as BottomSheetViewHolder?)?.setTopRightEnabled(true)
            listener?.let {
                (it as BottomSheetViewHolder).setTopRightTextColor(newTheme.accentColors.action.enabled)
            }
        }
    }

    /**
     * Rebuilds the visible field list for the current column type and search text. The match is
     * case-insensitive and looks for the search text anywhere in the name. For example, "date"
     * matches both "Due Date" and "DATE of birth". An empty search text is contained in every
     * name, so it keeps all fields.
     */
    private fun filterColumns() {
        val exportFields =
            viewModel.getFieldsByType(columnSelectDetails.columnType)
        (columnSelectDetails.filteredFields as SnapshotStateList<FormField3>).clear()
        // Matches are gathered in a temporary list and then added in one addAll after the clear.
        // Observers of the snapshot list see an emptied list followed by the full result, rather
        // than one element added at a time.
        val filteredFieldList = ArrayList<FormField3>()
        for (field in exportFields) {
            if (field.displayName.contains(columnSelectDetails.searchText.value, true)) {
                filteredFieldList.add(field)
            }
        }
        (columnSelectDetails.filteredFields as SnapshotStateList<FormField3>).addAll(filteredFieldList)
    }

    override fun setListener(listener: ColumnsListener?) {
        this.listener = listener
    }

    override fun getListener(): ColumnsListener? = listener

    /**
     * Drops the working copy. The next onViewCreated then rebuilds it from the view model's
     * committed values, which throws away any unapplied edits.
     */
    override fun onDiscard() {
        viewModel.titleLiveData = null
    }

    /**
     * Commits the working copy to the view model. putAll overwrites entries with the same key and
     * keeps keys that the copy lacks. The working copy itself is not cleared here.
     */
    override fun onApply() {
        viewModel.exportSettings.columnType = columnSelectDetails.columnType
        // The selection map holds MutableState<Boolean> values and goes through
        // DateFormats.toValueMap before it is merged into quickFields. onViewCreated builds the
        // copy from this same view-model map.
        viewModel.quickFields.putAll(
            DateFormats.toValueMap(
                columnSelectDetails.selectedFields as LinkedHashMap<FormField3, MutableState<Boolean>>
            )
        )
        // The format types are MutableState<String> values and are stored back into detailFields.
        // onViewCreated seeds fieldFormatTypes from this map.
        viewModel.detailFields.putAll(
            DateFormats.toValueMap(
                columnSelectDetails.fieldFormatTypes as LinkedHashMap<FormField3, MutableState<String>>
            )
        )
        // fieldFormats holds plain values, not states, so it is merged as it is.
        viewModel.columnSelection.putAll(columnSelectDetails.fieldFormats)
        // Runs after all three maps are merged, so the summary is built from the committed values.
        viewModel.updateColumnsSummary(requireContext())
        // Tells the sheet that applying has finished, only after the view model is up to date.
        listener?.let {
            (it as BottomSheetViewHolder).onApplyCompleted()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept so that composables and click handlers can reach a Context without calling
        // requireContext each time.
        mContext = requireContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout holds a single ComposeView. onViewCreated fills it once the view model and
        // working copy are ready.
        return inflater.inflate(
            R.layout.general_purpose_compose_view_layout,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = view.findViewById<ComposeView>(R.id.general_purpose_compose_view)

        // The view model is scoped to the grandparent fragment, so sibling screens under it share
        // the same export settings and working copy. This throws if the fragment is not nested two
        // levels deep.
        val parent = requireParentFragment().requireParentFragment()
        viewModel = ViewModelProvider(parent).get(ReportExportSettings::class.java)

        // Work on copies so that changes only reach the view model when applied
        if (viewModel.titleLiveData == null) {
            // The starting column type and its field list come from the committed export settings.
            val selectedColumnType = viewModel.exportSettings.columnType
            val columnsList = viewModel.getFieldsByType(selectedColumnType)

            // Each committed map is copied, so the UI's edits to these maps do not change the view
            // model until onApply.
            val quickFields = viewModel.quickFields.toMutableMap()
            val detailFields = viewModel.detailFields.toMutableMap()
            val selectionList = viewModel.columnSelection.toMutableMap()

            // Every collection is created empty and searchText starts at "". The copy therefore
            // opens with no search applied, and the whole list for the current type is visible.
            val selectedColumns = ColumnSelectDetails()
            with(selectedColumns) {
                columnType = selectedColumnType
                fieldFormats = selectionList
                filteredFields = SnapshotStateList<FormField3>()
                selectedFields = LinkedHashMap<FormField3, MutableState<Boolean>>()
                fieldFormatTypes = LinkedHashMap<FormField3, MutableState<String>>()
                fieldFormatLabels = LinkedHashMap<FormField3, MutableState<String>>()
                searchText = mutableStateOf("")
            }

            (selectedColumns.filteredFields as SnapshotStateList<FormField3>).addAll(columnsList)

            // Each committed value is wrapped in its own MutableState, so toggling a row
            // recomposes only what reads that state. Only fields present in quickFields get an
            // entry, and renderColumnRow expects one for every field it draws.
            for ((key, value) in quickFields) {
                (selectedColumns.selectedFields as LinkedHashMap<FormField3, MutableState<Boolean>>)[key] =
                    mutableStateOf(value)
            }
            // Date format types are wrapped in the same way. Fields missing from detailFields have
            // no entry, and the row then shows an empty format string.
            for ((key, value) in detailFields) {
                (selectedColumns.fieldFormatTypes as LinkedHashMap<FormField3, MutableState<String>>)[key] =
                    mutableStateOf(value)
            }

            // Stored so the same working copy survives until onDiscard nulls it.
            viewModel.titleLiveData = selectedColumns
        }

        // The readable format labels are rebuilt from fieldFormats each time the view is created,
        // even when the working copy is reused. This keeps them built from the current Context.
        for ((key, value) in viewModel.titleLiveData!!.fieldFormats) {
            viewModel.titleLiveData!!.fieldFormatLabels[key] = mutableStateOf(
                DateFormats.getFormatLabel(mContext, value)
            )
        }

        // Must be set before setContent, because every composable here reads columnSelectDetails.
        columnSelectDetails = viewModel.titleLiveData!!

        // Any new value posted to fieldsLiveData rechecks the error state against the current
        // selection. The observer is bound to the view lifecycle, so it stops when the view is
        // destroyed.
        viewModel.fieldsLiveData.observe(viewLifecycleOwner, Observer {
            updateErrorState()
        })

        composeView.setContent {
            renderContent()
        }
    }

    /**
     * Draws one radio row. renderContent passes the option's position as text, the option's string
     * resource as selectionState, and the chosen resource as header. The row is selected when the
     * chosen resource equals this row's resource, and the label shows selectionState.
     */
    @Composable
    fun renderOption(
        text: Int,
        selectionState: Int,
        header: Int,
        onClick: () -> Unit
    ) {
        Column {
            // The first option, at position 0, has no divider above it, so dividers only separate
            // rows.
            if (text != 0) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    thickness = 1.dp,
                    color = Color(newTheme.surfaceColors.strokes.divider)
                )
            }
            // selectable on the whole row makes the row the click target and gives accessibility
            // services a radio role.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(ZCBaseUtil.dpToPx(mContext, 12)))
                    .selectable(
                        selected = header == selectionState,
                        role = Role.RadioButton,
                        onClick = onClick
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(16.dp))
                // onClick is null so that the row's selectable handles the tap. The button only
                // shows the state.
                RadioButton(
                    selected = header == selectionState,
                    onClick = null,
                    modifier = Modifier.size(18.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color(newTheme.accentColors.selection.enabled),
                        unselectedColor = Color(newTheme.surfaceColors.strokes.outline)
                    )
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(selectionState),
                    modifier = Modifier
                        .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                        .weight(1f),
                    color = Color(newTheme.surfaceColors.texts.primary),
                    style = toComposeTextStyle(newTheme.typography.medium.regular())
                )
            }
        }
    }

    /**
     * Draws the round tick for a column row. A selected tick is filled with the selection colour
     * and ringed with the focus colour. An unselected tick uses the base background with an
     * outline ring.
     */
    @Composable
    fun renderSelectionTick(value: Boolean) {
        Box(
            modifier = Modifier
                .size(18.dp)
                .border(
                    1.dp,
                    Color(if (value) newTheme.accentColors.focus.enabled else newTheme.surfaceColors.strokes.outline),
                    CircleShape
                )
                .background(
                    Color(if (value) newTheme.accentColors.selection.enabled else newTheme.surfaceColors.backgrounds.base),
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // When unselected, the tick image is tinted with the same base colour as the circle
            // behind it, so only the ring shows.
            val colors = if (value) {
                newTheme.surfaceColors.strokes
            } else {
                newTheme.surfaceColors.backgrounds
            }
            Image(
                painter = painterResource(R.drawable.new_theme_export_tick_selector),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
                colorFilter = ColorFilter.tint(Color(colors.base))
            )
        }
    }

    /**
     * Draws one column row. type is the row's position in the list and is used only to decide
     * whether to draw the divider. Date fields also get a second line and a button for choosing
     * their format.
     */
    @Composable
    fun renderColumnRow(type: Int, columnDetail: FormField3) {
        val isDate = viewModel.isDateField(columnDetail)
        val selectedMap =
            columnSelectDetails.selectedFields as LinkedHashMap<FormField3, MutableState<Boolean>>

        Column {
            if (type != 0) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    thickness = 1.dp,
                    color = Color(newTheme.surfaceColors.strokes.divider)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(ZCBaseUtil.dpToPx(mContext, 12)))
                    .clickable {
                        // A field with no selection entry ignores the tap instead of creating one,
                        // so taps never add keys to the map.
                        val state = selectedMap[columnDetail]
                        if (state != null) {
                            state.value = !state.value
                        }
                        // Rechecks after every tap, so unticking the last selected column of the
                        // type at once shows the error and disables the action.
                        updateErrorState()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(16.dp))
                // Reading the state here subscribes the row to it, so toggling recomposes the
                // tick. The read requires an entry for the field.
                renderSelectionTick(selectedMap[columnDetail]!!.value)
                Spacer(Modifier.padding(8.dp))
                Column(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = columnDetail.displayName,
                        color = Color(newTheme.surfaceColors.texts.primary),
                        style = toComposeTextStyle(newTheme.typography.medium.regular())
                    )
                    // Date fields also show their chosen format and format type
                    if (isDate) {
                        Spacer(Modifier.height(2.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            val headerText =
                                (columnSelectDetails.fieldFormatLabels as LinkedHashMap<FormField3, MutableState<String?>>)[columnDetail]?.value
                                    ?: ""
                            Text(
                                text = headerText,
                                color = Color(newTheme.surfaceColors.texts.secondary),
                                style = toComposeTextStyle(newTheme.typography.medium.regular())
                            )
                            Text(
                                text = " - ",
                                color = Color(newTheme.surfaceColors.texts.secondary),
                                style = toComposeTextStyle(newTheme.typography.medium.regular())
                            )
                            val format =
                                (columnSelectDetails.fieldFormatTypes as LinkedHashMap<FormField3, MutableState<String?>>)[columnDetail]?.value
                                    ?: ""
                            Text(
                                text = stringResource(DateFormats.getFormatTypeLabelRes(format)),
                                color = Color(newTheme.surfaceColors.texts.secondary),
                                style = toComposeTextStyle(newTheme.typography.medium.regular())
                            )
                        }
                    }
                }
                // Only date fields get the format button. Choosing the format is handed to the
                // view model's selectFormatField.
                if (isDate) {
                    Row(
                        modifier = Modifier
                            .size(30.dp)
                            .clip(CircleShape)
                            .clickable {
                                viewModel.selectFormatField(columnDetail)
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.new_theme_composite_field_select_icon),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            colorFilter = ColorFilter.tint(Color(newTheme.surfaceColors.strokes.muted))
                        )
                    }
                }
                // Date rows end with a narrower gap, because the 30 dp button already adds space
                // on the right.
                Spacer(Modifier.width(if (isDate) 10.dp else 16.dp))
            }
        }
    }

    @Composable
    fun renderColumnList() {
        val fieldList = columnSelectDetails.filteredFields as SnapshotStateList<FormField3>
        Column {
            // Reading the snapshot list's size and items here recomposes the list whenever
            // filterColumns replaces its contents.
            repeat(fieldList.size) { i ->
                renderColumnRow(i, fieldList[i])
            }
        }
    }

    /**
     * Builds the whole screen: the column-type radio card, then the list card with the search bar
     * and rows, then an empty-state card when no field matches.
     */
    @Composable
    fun renderContent() {
        // This list order sets the display order: all fields, then quick fields, then detail
        // fields.
        val columnTypeText = listOf(
            R.string.report_export_settings_label_columnsselection_allfields,
            R.string.report_export_settings_label_columnsselection_quickfields,
            R.string.report_export_settings_label_columnsselection_detailfields
        )

        // Numeric column types map to option labels: 1 is quick fields, 2 is detail fields, 3 is
        // all fields. renderContent maps them back with the reverse table when an option is
        // picked.
        var stringResId = when (columnSelectDetails.columnType) {
            1 -> R.string.report_export_settings_label_columnsselection_quickfields
            2 -> R.string.report_export_settings_label_columnsselection_detailfields
            3 -> R.string.report_export_settings_label_columnsselection_allfields
            else -> -1
        }

        // Both states are remembered, so the selected label and resource survive recomposition.
        // They start from the working copy's column type.
        val selectedTypeText = remember { mutableStateOf(mContext.getString(stringResId)) }
        val selectedType = remember { mutableStateOf(stringResId) }
        val noCorner = CornerSize(0.dp)
        val corner = CornerSize(12.dp)
        // Remembered so the same state object survives recomposition, and updateErrorState writes
        // to it. It starts false until the first recheck.
        showErrorText = remember { mutableStateOf(false) }

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(Modifier.height(16.dp))
            Column(
                modifier = Modifier.background(
                    Color(newTheme.surfaceColors.backgrounds.base),
                    RoundedCornerShape(ZCBaseUtil.dpToPx(mContext, 12))
                )
            ) {
                for (option in columnTypeText) {
                    // indexOf gives the option's position. It is used only to skip the divider
                    // above the first row.
                    val index = columnTypeText.indexOf(option)
                    renderOption(index, option, selectedType.value) {
                        selectedType.value = option
                        selectedTypeText.value = mContext.getString(option)
                        // A resource not in the table keeps the current column type unchanged.
                        columnSelectDetails.columnType = when (option) {
                            R.string.report_export_settings_label_columnsselection_quickfields -> 1
                            R.string.report_export_settings_label_columnsselection_detailfields -> 2
                            R.string.report_export_settings_label_columnsselection_allfields -> 3
                            else -> columnSelectDetails.columnType
                        }
                        // Refilters before the error check, so the list and the error both reflect
                        // the new type. For example, switching to detail fields while searching
                        // "date" shows only detail fields whose names contain "date".
                        filterColumns()
                        updateErrorState()
                    }
                }
            }
            Spacer(Modifier.height(8.dp))

            // The card shapes depend on whether the filtered list is empty. For example, with no
            // matches the list card keeps only its top 12 dp corners and the empty-state card
            // below takes the bottom ones.
            val isEmpty = (columnSelectDetails.filteredFields as SnapshotStateList<FormField3>).isEmpty()
            // With no matching columns the list card continues into the empty-state card below
            val listShape = if (isEmpty) {
                RoundedCornerShape(corner, corner, noCorner, noCorner)
            } else {
                RoundedCornerShape(corner, corner, corner, corner)
            }
            Column(
                modifier = Modifier.background(
                    Color(newTheme.surfaceColors.backgrounds.base),
                    listShape
                )
            ) {
                renderSearchBar(selectedTypeText.value)
                // The gap above the rows is added only when there are rows to show.
                if (!(columnSelectDetails.filteredFields as SnapshotStateList<FormField3>).isEmpty()) {
                    Spacer(Modifier.height(16.dp))
                }
                renderColumnList()
            }

            // The empty-state card only appears when the search or type leaves no fields. Its
            // bottom-rounded shape closes off the list card above it.
            if ((columnSelectDetails.filteredFields as SnapshotStateList<FormField3>).isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .background(
                            Color(newTheme.surfaceColors.backgrounds.base),
                            RoundedCornerShape(noCorner, noCorner, corner, corner)
                        ),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The view shows the "no columns found" message with a document icon.
                    NewThemeErrorUIUtil.ErrorView(
                        Modifier.fillMaxSize(),
                        resources.getString(R.string.report_export_settings_label_nocolumnsfound),
                        com.zoho.creator.ui.base.R.drawable.ic_new_theme_document_icon,
                        0,
                        0
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * Draws the list card's header and search field. The header shows the current type's label and
     * a Select all action. Below it come the error line, when shown, and a search box with a
     * placeholder and a clear button.
     */
    @Composable
    fun renderSearchBar(placeholderColumnType: String) {
        Column(modifier = Modifier.padding(top = 16.dp)) {
            Row {
                Spacer(Modifier.width(16.dp))
                Text(
                    text = placeholderColumnType,
                    color = Color(newTheme.surfaceColors.texts.primary),
                    style = toComposeTextStyle(newTheme.typography.medium.semiBold())
                )
                Spacer(Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.ui_label_select_all),
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .clickable {
                            // Select all ticks only the fields currently listed, so a search
                            // narrows what it affects. Fields with no selection entry are skipped.
                            val selectedMap =
                                columnSelectDetails.selectedFields as LinkedHashMap<FormField3, MutableState<Boolean>>
                            for (field in columnSelectDetails.filteredFields as SnapshotStateList<FormField3>) {
                                selectedMap[field]?.value = true
                            }
                            updateErrorState()
                        },
                    color = Color(newTheme.accentColors.action.enabled),
                    style = toComposeTextStyle(newTheme.typography.medium.regular())
                )
                Spacer(Modifier.width(16.dp))
            }
            // Driven by showErrorText, which updateErrorState sets.
            if (showErrorText.value) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.report_export_settings_label_nofieldsselected),
                    modifier = Modifier.padding(start = 16.dp),
                    color = Color(newTheme.statusColors.error.foreground),
                    style = toComposeTextStyle(newTheme.typography.caption.regular())
                )
            }
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .border(
                        1.dp,
                        Color(newTheme.surfaceColors.strokes.divider),
                        RoundedCornerShape(12.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(16.dp))
                Image(
                    painter = painterResource(R.drawable.new_theme_search_icon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(Color(newTheme.surfaceColors.strokes.muted))
                )
                Spacer(Modifier.width(6.dp))
                Box(modifier = Modifier.weight(1f)) {
                    // Each keystroke updates the search state and refilters immediately, so the
                    // list follows the typed text.
                    BasicTextField(
                        value = columnSelectDetails.searchText.value,
                        onValueChange = {
                            columnSelectDetails.searchText.value = it
                            filterColumns()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = toComposeTextStyle(newTheme.typography.small.regular())
                            .copy(color = Color(newTheme.surfaceColors.texts.onInput)),
                        cursorBrush = SolidColor(Color(newTheme.accentColors.focus.enabled)),
                        decorationBox = { innerTextField ->
                            Box(modifier = Modifier.padding(vertical = 10.dp)) {
                                innerTextField()
                            }
                        }
                    )
                    // The placeholder is drawn in the same Box on top of the empty field, and
                    // disappears as soon as any text is typed.
                    if (columnSelectDetails.searchText.value.isEmpty()) {
                        Text(
                            text = stringResource(R.string.new_theme_label_search_fields_label),
                            modifier = Modifier.padding(vertical = 10.dp),
                            color = Color(newTheme.surfaceColors.texts.muted),
                            style = toComposeTextStyle(newTheme.typography.small.regular())
                        )
                    }
                }
                // The clear button shows only while there is search text.
                if (columnSelectDetails.searchText.value.isNotEmpty()) {
                    Spacer(Modifier.width(12.dp))
                    Image(
                        painter = painterResource(com.zoho.creator.ui.base.R.drawable.new_theme_search_close_text),
                        contentDescription = null,
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp)
                            .clip(CircleShape)
                            .clickable {
                                // Clearing resets the text and refilters, which brings back every
                                // field of the current type.
                                columnSelectDetails.searchText.value = ""
                                filterColumns()
                            },
                        colorFilter = ColorFilter.tint(Color(newTheme.surfaceColors.strokes.muted))
                    )
                    Spacer(Modifier.width(12.dp))
                }
            }
        }
    }
}
