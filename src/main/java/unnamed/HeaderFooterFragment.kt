/*
 * Shows a Compose radio list for choosing what one position of a print header or footer shows: a
 * title the user types, today's date, or a page-number label. onCreate reads the header map, the
 * footer map, the header flag and the position from the arguments. onViewCreated takes a working
 * map from a view model shared three fragment levels up, seeding it from the matching map only
 * when the view model holds none. Row clicks and title edits write a (kind, text) pair into that
 * working map at the current position. saveChanges merges it back and publishes it, while
 * discardChanges only drops it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.compose.util.toScaledTextStyle
import com.zoho.creator.ui.report.base.R

import java.util.Calendar
import java.util.LinkedHashMap

class HeaderFooterFragment : Fragment(), HeaderFooterContract {
    lateinit var newTheme: ThemeConfig
    private lateinit var mContext: Context

    /**
     * Keyed by position, each value is a pair of kind ("title", "date" or "page") and display
     * text; onViewCreated and saveChanges require the map for the side chosen by isHeader to be
     * non-null.
     */
    private var headerMap: MutableMap<String, Pair<String, String>>? = null
    private var footerMap: MutableMap<String, Pair<String, String>>? = null
    /**
     * After onViewCreated this is the same object as viewModel.map, so edits outlive this fragment
     * while the view model lives; reading it earlier throws.
     */
    private lateinit var map: MutableMap<String, Pair<String, String>>
    private var isHeader = false
    private var callback: HeaderFooterCallback? = null
    /**
     * Key into the maps for the slot being edited; it stays "left" when no argument is given.
     */
    private var headerFooterPosition: String = "left"
    private lateinit var viewModel: DashboardViewModel

    private fun getMap(): MutableMap<String, Pair<String, String>> = map

    /**
     * Builds the preview text for an option. The date is formatted from the current time, and the
     * page label is a fixed string. The title is returned only if the stored pair at this position
     * has kind "title", so a slot holding ("date", ...) gives "" for the title. Any other id also
     * gives "".
     */
    private fun getLabelText(label: Int): String {
        return when (label) {
            R.string.report_print_settings_label_date -> {
                PrintSettingsUtil.dateFormat.format(Calendar.getInstance().time)
            }

            R.string.report_print_settings_label_pagenumber -> {
                "${mContext.getString(R.string.report_export_settings_label_header_pagevalue)}"
            }

            R.string.report_print_settings_label_title -> {
                return getMap()[headerFooterPosition]?.takeIf { it.first == "title" }?.second ?: ""
            }

            else -> { "" }
        }
    }

    @Composable
    private fun ComposeLabelSelector() {
        val labelList = listOf(
            R.string.report_print_settings_label_title,
            R.string.report_print_settings_label_date,
            R.string.report_print_settings_label_pagenumber
        )

        // Preselect the option stored for the current position
        val defaultOption = remember {
            // Maps the stored kind back to its label id; -1 matches none of the three ids, so no
            // row starts selected.
            val value = when (getMap()[headerFooterPosition]?.first ?: "") {
                "title" -> R.string.report_print_settings_label_title
                "date" -> R.string.report_print_settings_label_date
                "page" -> R.string.report_print_settings_label_pagenumber
                else -> -1
            }
            // remember has no keys, so the starting choice is worked out once; after that it
            // changes only through onItemSelected.
            mutableStateOf(value)
        }

        // The nested scroll interop connection lets this list scroll together with a View-based
        // scrolling parent.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            itemsIndexed(labelList) { index, item ->
                ComposeSettingsRow(
                    index = index,
                    defaultItem = item,
                    highlightIndex = defaultOption.value,
                    onItemSelected = {
                        defaultOption.value = item
                    }
                )
            }
        }
    }

    /**
     * Draws one option card. highlightIndex holds a label resource id and is compared with
     * defaultItem, while index only picks the top spacing.
     */
    @Composable
    private fun ComposeSettingsRow(
        index: Int,
        defaultItem: Int,
        highlightIndex: Int,
        onItemSelected: () -> Unit
    ) {
        // Only the title option has a user editable value
        val isReadOnly = defaultItem != R.string.report_print_settings_label_title
        val isHighlighted = highlightIndex == defaultItem

        // Seeded once when the row is first composed; for the title row this puts the stored title
        // into the field.
        val text = remember { mutableStateOf(getLabelText(defaultItem)) }
        val focusRequester = remember { FocusRequester() }

        Spacer(modifier = Modifier.height(if (index == 0) 16.dp else 8.dp))
        Column(
            Modifier
                .background(
                    Color(newTheme.neutralColors.surface.background),
                    RoundedCornerShape(ZCBaseUtil.dpToPx(mContext, 12))
                )
        ) {
            Row(
                Modifier
                    .selectable(
                        selected = isHighlighted,
                        interactionSource = null,
                        indication = null,
                        enabled = true,
                        role = Role.RadioButton
                    ) {
                        // Selection changes first, then the map is written. Reselecting the title
                        // keeps the text already typed, while date and page store a freshly
                        // computed label.
                        onItemSelected()
                        getMap()[headerFooterPosition] = Pair(
                            when (defaultItem) {
                                R.string.report_print_settings_label_date -> "date"
                                R.string.report_print_settings_label_pagenumber -> "page"
                                else -> "title"
                            },
                            if (isReadOnly) getLabelText(defaultItem) else text.value
                        )
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                RadioButton(
                    selected = isHighlighted,
                    onClick = null,
                    modifier = Modifier.size(18.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color(newTheme.brandColors.surface.accent),
                        unselectedColor = Color(newTheme.neutralColors.outline.muted)
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    modifier = Modifier
                        .padding(8.dp, 16.dp, 16.dp, 16.dp)
                        .weight(1f),
                    text = stringResource(defaultItem),
                    color = Color(newTheme.neutralColors.text.label),
                    style = newTheme.typography.body.labelStyle.toScaledTextStyle()
                )
            }
            // The value area appears only under the selected row, so at most one field is on
            // screen at a time.
            if (isHighlighted) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .background(
                            Color(newTheme.neutralColors.field.background),
                            RoundedCornerShape(ZCBaseUtil.dpToPx(mContext, 12))
                        )
                        .border(
                            1.dp,
                            Color(newTheme.neutralColors.outline.border),
                            RoundedCornerShape(ZCBaseUtil.dpToPx(mContext, 12))
                        ),
                    horizontalArrangement = Arrangement.Start
                ) {
                    if (isReadOnly) {
                        Text(
                            modifier = Modifier
                                .padding(16.dp, 12.dp, 16.dp, 12.dp)
                                .weight(1f),
                            text = getLabelText(defaultItem),
                            color = Color(newTheme.neutralColors.text.value),
                            style = newTheme.typography.body.valueStyle.toScaledTextStyle(),
                        )
                    } else {
                        // Every keystroke writes ("title", text) straight into the map, so no
                        // separate confirm step is needed before saveChanges.
                        BasicTextField(
                            value = text.value,
                            onValueChange = {
                                text.value = it
                                getMap()[headerFooterPosition] = Pair("title", it)
                            },
                            textStyle = newTheme.typography.body.valueStyle.toScaledTextStyle()
                                .copy(color = Color(newTheme.neutralColors.text.value)),
                            cursorBrush = SolidColor(Color(newTheme.brandColors.outline.accent)),
                            modifier = Modifier
                                .padding(16.dp, 12.dp, 16.dp, 12.dp)
                                .weight(1f)
                                .focusRequester(focusRequester)
                        )
                        // Runs once each time the field enters composition, that is, when the
                        // title row becomes selected, and moves focus into it.
                        LaunchedEffect(Unit) {
                            focusRequester.requestFocus()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? gives null when the argument is missing or not a map of this type.
        headerMap = arguments?.getSerializable("headerMap") as? MutableMap<String, Pair<String, String>>
        footerMap = arguments?.getSerializable("footerMap") as? MutableMap<String, Pair<String, String>>
        isHeader = arguments?.getBoolean("isHeader", false) ?: false
        headerFooterPosition = arguments?.getString("headerFooterPosition") ?: "left"
        // Kept for string lookups and dp conversion during composition.
        mContext = requireContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.general_purpose_compose_view_layout, container,false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = view.findViewById<ComposeView>(R.id.general_purpose_compose_view)
        // Scoping to the fragment three levels up lets sibling fragments share one view model;
        // requireParentFragment throws if the nesting is shallower.
        val parent = this.requireParentFragment().requireParentFragment().requireParentFragment()
        viewModel = ViewModelProvider(parent)[DashboardViewModel::class.java]
        // Keep edits already held by the view model, otherwise start from the passed map
        viewModel.map = viewModel.map ?: when {
            // Copying into a LinkedHashMap keeps key order and leaves the passed map untouched
            // until saveChanges.
            isHeader -> LinkedHashMap(headerMap!!)
            else -> LinkedHashMap(footerMap!!)
        }
        map = viewModel.map!!
        composeView.setContent {
            ComposeLabelSelector()
        }
    }

    override fun saveChanges() {
        when {
            isHeader -> {
                // putAll overwrites only the positions present in the working map and mutates the
                // original map object in place. For example, {left, right} merged with {left}
                // replaces left and keeps right.
                headerMap = headerMap!!.apply { putAll(getMap()) }
                // The merged header map is handed to headerMapData.
                viewModel.headerMapData.l(headerMap)
            }
            else -> {
                footerMap = footerMap!!.apply { putAll(getMap()) }
                viewModel.footerMapData.l(footerMap)
            }
        }
        // Clearing the working map makes the next opening seed from the updated map rather than
        // stale edits.
        viewModel.map = null
        viewModel.settingsChangedEvent.k(ViewModelEvent(Unit))
        // The callback must be a HeaderFooterCallbackImpl. continueProcess runs only after the map
        // is handed over and the change event is sent.
        callback?.let { (it as HeaderFooterCallbackImpl).continueProcess() }
    }

    override fun setCallback(callback: HeaderFooterCallback) {
        this.callback = callback
    }

    override fun getCallback(): HeaderFooterCallback? = callback

    override fun discardChanges() {
        // Only the working copy is dropped; the original maps were never changed, so nothing needs
        // reverting.
        viewModel.map = null
    }
}
