/*
 * Shows a date, time or date-and-time picker in a Material bottom-sheet dialog, with the Compose
 * content chosen by the picker_type argument. onCreate picks the dialog style, and onCreateDialog
 * attaches a BottomSheetStateCallback once the dialog is shown. onCreateView parses initial_value
 * into the fragment-scoped DateTimePickerViewModel and builds the ComposeView, and onStart forces
 * the sheet fully expanded. Every picker reads and writes vm.selectedDate. The caller gets only a
 * string, formatted with the active picker's pattern and passed through onDateTimeSelected, after
 * which the fragment dismisses itself. Month and year changes go through a nested
 * MonthYearPickerBottomSheetFragment.
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle
import androidx.fragment.app.DialogFragment
import com.zoho.creator.ui.base.ZCBaseUtilKt.findActivity
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateTimeBottomSheetFragment : ZCComponentBasedUIContainerBottomSheetDialogFragment() {
    /**
     * Assigned in onCreateDialog; being lateinit, reading it before the dialog is created throws.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var frameLayout: FrameLayout? = null
    /**
     * Set in the show listener from onCreateDialog and read with !! by BottomSheetStateCallback,
     * so it stays null until the dialog is first shown.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var viewModel: DateTimePickerViewModel? = null
    /**
     * Receives the picked value as text in the active picker's pattern; while null, picks are not
     * reported.
     */
    var onDateTimeSelected: ((String) -> Unit)? = null
    var composeHost: (() -> Unit)? = null
    private val maxHeightRatio = 3f
    private val sheetHeightDp = 700
    private var tooltipMsg: String = ""

    /**
     * Date-only picker with no confirm action: picking a day commits it to the view model, reports
     * it and then closes the sheet.
     */
    @Composable
    fun DatePickerSheet(
        vm: DateTimePickerViewModel,
        AllowedDays: IntArray?,
        title: String?,
        dateFormat: String,
        showTodayView: Boolean,
        onDismiss: () -> Unit
    ) {
        val selectedDate = rememberUpdatedState(vm.selectedDate.collectAsState().value)
        val scope = rememberCoroutineScope()
        val calendarMonthState = vm.calendarState
        // Month navigation state
        val calendarState = remember { mutableStateOf(calendarMonthState.value) }

        DatePickerBottomSheet(title = title ?: "") {
            val selectedCalendarHolder = remember { mutableStateOf(Calendar.getInstance()) }
            // The key is the holder from rememberUpdatedState, which keeps one identity across
            // recompositions, so this copies the selection into the local Calendar once when the
            // content enters composition.
            LaunchedEffect(selectedDate) {
                selectedCalendarHolder.value = Calendar.getInstance().apply { time = selectedDate.value }
            }
            // The month-year picker updates calendarState, while calendarMonthState is the view
            // model's value; a null AllowedDays becomes seven entries of 1.
            CalendarScreen(
                { state -> showMonthYearPicker(state) { calendarState.value = it } },
                vm,
                selectedCalendarHolder.value,
                Calendar.getInstance(),
                calendarMonthState.value,
                { day: Calendar ->
                    val updated = (selectedCalendarHolder.value.clone() as Calendar).apply {
                        set(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
                    }
                    // updated is cloned from the holder, so only year, month and day change and
                    // the time of day carries over: a 14:30 selection stays at 14:30 on the newly
                    // picked day.
                    selectedCalendarHolder.value = updated
                    vm.selectedDate.value = updated.time
                    // Formatted with dateFormat alone, so only the date part is reported.
                    onDateTimeSelected?.invoke(SimpleDateFormat(dateFormat, Locale.getDefault()).format(updated.time))
                    // Close shortly after a day is picked so the selection stays visible
                    scope.launch {
                        // The scope comes from rememberCoroutineScope, so this delayed dismiss is
                        // cancelled if the content leaves composition within the 300 ms.
                        delay(300)
                        dismiss()
                    }
                },
                calendarState.value,
                AllowedDays ?: IntArray(7) { 1 },
                showTodayView,
                onDismiss
            )
        }
    }

    /**
     * Combined picker: calendar and time edits build up in vm.selectedDate and are reported only
     * when the action runs, while closing dismisses without calling onDateTimeSelected.
     */
    @Composable
    fun DateTimePickerSheet(
        vm: DateTimePickerViewModel,
        AllowedDays: IntArray?,
        is24HourFormat: Boolean,
        title: String?,
        dateFormat: String
    ) {
        // These patterns, joined after dateFormat, match the ones onCreateView parses for
        // DATE_TIME, so the reported text has the same shape as initial_value.
        val timeFormat = if (is24HourFormat) "HH:mm:ss" else "hh:mm:ss a"

        BottomSheetContent(
            title = title ?: "",
            onAction = {
                val formatter = SimpleDateFormat("$dateFormat $timeFormat", Locale.getDefault())
                onDateTimeSelected?.invoke(formatter.format(vm.selectedDate.value))
                dismiss()
            },
            onClose = { dismiss() }
        ) {
            DateTimePickerContent(vm, AllowedDays, is24HourFormat)
        }
    }

    /**
     * Stacks a calendar panel above a time panel. Both write into vm.selectedDate without
     * reporting anything, which leaves the formatting of the combined value to
     * DateTimePickerSheet's action.
     */
    @Composable
    fun DateTimePickerContent(
        vm: DateTimePickerViewModel,
        AllowedDays: IntArray?,
        is24HourFormat: Boolean
    ) {
        val theme = ZCComposeTheme.requireTheme()
        val surfaceColors = theme.colors.surface
        val selectedDate = rememberUpdatedState(vm.selectedDate.collectAsState().value)
        // Month navigation state
        val calendarState = remember { mutableStateOf(vm.calendarState.value) }
        val selectedCalendarHolder = remember { mutableStateOf(Calendar.getInstance()) }
        LaunchedEffect(selectedDate) {
            selectedCalendarHolder.value = Calendar.getInstance().apply { time = selectedDate.value }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(surfaceColors.backgroundColor))
        ) {
            // Date panel
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Color(surfaceColors.container),
                        RoundedCornerShape(bottomStart = 22.dp, bottomEnd = 22.dp)
                    )
            ) {
                // Unlike DatePickerSheet, a picked day only updates the holder and the view model,
                // so the sheet stays open and the time can still be set.
                CalendarScreen(
                    { state -> showMonthYearPicker(state) { calendarState.value = it } },
                    vm,
                    selectedCalendarHolder.value,
                    Calendar.getInstance(),
                    vm.calendarState.value,
                    { day: Calendar ->
                        val updated = (selectedCalendarHolder.value.clone() as Calendar).apply {
                            set(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
                        }
                        selectedCalendarHolder.value = updated
                        vm.selectedDate.value = updated.time
                    },
                    calendarState.value,
                    AllowedDays ?: IntArray(7) { 1 }
                )
            }

            Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))

            // Time panel
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Color(surfaceColors.container),
                        RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)
                    )
                    .padding(vertical = 7.dp)
            ) {
                Column(modifier = Modifier) {
                    Text(
                        text = stringResource(R.string.new_theme_set_time),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(theme.colors.textColors.primaryText),
                        fontSize = 17.sp,
                        textAlign = TextAlign.Center,
                        style = theme.typography.body.toTextStyle()
                    )

                    // Keyed on the State holder, which keeps its identity, so this Calendar is
                    // built once per entry into composition.
                    val calendar = remember(selectedDate) {
                        Calendar.getInstance().apply { time = selectedDate.value }
                    }
                    // Calendar.HOUR runs 0–11, so in 12-hour mode 0 is shown as 12: 00:15 shows as
                    // 12 with AM, and 12:40 reads HOUR 0 with PM and shows as 12.
                    val hour = (if (is24HourFormat) calendar[Calendar.HOUR_OF_DAY] else calendar[Calendar.HOUR]).let { if (it == 0 && !is24HourFormat) 12 else it }
                    val minute = calendar[Calendar.MINUTE]
                    val second = calendar[Calendar.SECOND]
                    // Remembered without a key, so it holds the AM/PM read at first composition
                    // until TimePicker reports a non-null ap.
                    val amPm = remember { mutableStateOf(if (calendar[Calendar.AM_PM] == Calendar.PM) "PM" else "AM") }

                    TimePicker(hour, minute, second, is24HourFormat, amPm.value) { h: Int, m: Int, s: Int, ap: String? ->
                        if (ap != null) amPm.value = ap
                        // amPm is updated from ap before this block reads it, so an AM/PM toggle
                        // takes effect in the same callback.
                        val updated = Calendar.getInstance().apply {
                            // Starting from the view model's current date keeps the day chosen in
                            // the calendar panel.
                            time = vm.selectedDate.value
                            // In 12-hour mode, h % 12 turns a displayed 12 into HOUR 0: 12 with PM
                            // gives noon and 12 with AM gives midnight.
                            if (is24HourFormat) {
                                set(Calendar.HOUR_OF_DAY, h)
                            } else {
                                set(Calendar.HOUR, h % 12)
                                set(Calendar.AM_PM, if (amPm.value == "PM") Calendar.PM else Calendar.AM)
                            }
                            set(Calendar.MINUTE, m)
                            set(Calendar.SECOND, s)
                        }
                        vm.selectedDate.value = updated.time
                    }
                }
            }
        }
    }

    /**
     * Time-only picker using the same hour conversion and write-back as DateTimePickerContent's
     * time panel; its action reports only the formatted time.
     */
    @Composable
    fun TimePickerSheet(
        vm: DateTimePickerViewModel,
        is24HourFormat: Boolean,
        title: String?
    ) {
        val selectedDate = vm.selectedDate.collectAsState()
        // Keyed on the Date value, so hour, minute and second are recomputed whenever the view
        // model's selection changes.
        val calendar = remember(selectedDate.value) {
            Calendar.getInstance().apply { time = selectedDate.value }
        }
        val hour = (if (is24HourFormat) calendar[Calendar.HOUR_OF_DAY] else calendar[Calendar.HOUR]).let { if (it == 0 && !is24HourFormat) 12 else it }
        val minute = calendar[Calendar.MINUTE]
        val second = calendar[Calendar.SECOND]
        val amPm = remember { mutableStateOf(if (calendar[Calendar.AM_PM] == Calendar.PM) "PM" else "AM") }
        val timeFormat = if (is24HourFormat) "HH:mm:ss" else "hh:mm:ss a"

        BottomSheetContent(
            title = title ?: "",
            onAction = {
                val formatter = SimpleDateFormat(timeFormat, Locale.getDefault())
                onDateTimeSelected?.invoke(formatter.format(vm.selectedDate.value))
                dismiss()
            },
            onClose = { dismiss() }
        ) {
            TimePicker(hour, minute, second, is24HourFormat, amPm.value) { h: Int, m: Int, s: Int, ap: String? ->
                if (ap != null) amPm.value = ap
                val updated = Calendar.getInstance().apply {
                    time = vm.selectedDate.value
                    if (is24HourFormat) {
                        set(Calendar.HOUR_OF_DAY, h)
                    } else {
                        set(Calendar.HOUR, h % 12)
                        set(Calendar.AM_PM, if (amPm.value == "PM") Calendar.PM else Calendar.AM)
                    }
                    set(Calendar.MINUTE, m)
                    set(Calendar.SECOND, s)
                }
                vm.selectedDate.value = updated.time
            }
        }
    }

    /**
     * Seeds the nested picker with the current month and year through its arguments and hands the
     * picked value back as a CalendarState.
     */
    fun showMonthYearPicker(
        calendarState: CalendarState,
        onMonthYearSelected: (CalendarState) -> Unit
    ) {
        val onSelected = onMonthYearSelected
        val monthYearFragment = MonthYearPickerBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putInt("month", calendarState.month)
                putInt("year", calendarState.year)
            }
            // Only month is checked for -1; the year is then also taken from today, so a Today
            // pick gives today's month and year.
            this.onMonthYearSelected = { (month, year) ->
                // The Today action reports (-1, -1): the month of today.
                val today = Calendar.getInstance()
                onSelected(if (month == -1) CalendarState(today[Calendar.MONTH], today[Calendar.YEAR]) else CalendarState(month, year))
            }
        }
        // Using the child fragment manager ties the nested sheet to this fragment.
        monthYearFragment.show(childFragmentManager, "MonthYearPicker")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // setStyle has to run here, before onCreateDialog builds the dialog, for the style to
        // apply; the New style is used whenever findThemeDetails returns non-null.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            if (requireContext().findThemeDetails() != null) R.style.NewCustomBottomSheetDialogTheme else R.style.DefaultCustomBottomSheetDialogTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the superclass returning a BottomSheetDialog. The sheet container is
        // looked up in the show listener, after the fragment's view has been placed in the dialog.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener {
            frameLayout = bottomSheetDialog.findViewById(com.zoho.creator.ui.base.R.id.design_bottom_sheet)
            frameLayout?.let { sheet ->
                bottomSheetBehavior = BottomSheetBehavior.from(sheet)
                // Dismiss the fragment once the sheet has been swiped away
                bottomSheetBehavior!!.addBottomSheetCallback(BottomSheetStateCallback(this))
            }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // Extract arguments
        val pickerType = arguments?.getString("picker_type") ?: ""
        val initialValue = arguments?.getString("initial_value") ?: ""
        // getBoolean already returns false for a missing key, so the elvis only covers missing
        // arguments.
        val is24HourFormat = arguments?.getBoolean("is24HourFormat") ?: false
        val allowedDays = arguments?.getIntArray("allowedDays") ?: intArrayOf(1, 1, 1, 1, 1, 1, 1) // All days allowed
        val fieldName = arguments?.getString("field_name") ?: ""
        // The same pattern is used to parse initial_value and to format reported dates.
        val dateFormat = arguments?.getString("date_format") ?: "dd-MMM-yyyy"
        val showTodayView  = arguments?.getBoolean("showTodayView") ?: false
        tooltipMsg = arguments?.getString("tooltipMsg") ?: ""


        // Scoped to this fragment, so the parsing below and the Compose content share one
        // instance.
        viewModel = ViewModelProvider(this)[DateTimePickerViewModel::class.java]

        // An unknown picker_type leaves format null, so nothing is parsed. Text that does not
        // match the pattern makes parse throw ParseException, which is printed and leaves the view
        // model's selection as it was.
        try {
            // In DATE_TIME 12-hour mode the pattern is dateFormat followed by hh:mm:ss a, so the
            // time part reads like 02:30:00 PM.
            val format = when (pickerType) {
                "DATE" -> SimpleDateFormat(dateFormat, Locale.getDefault())
                "TIME" -> if (is24HourFormat) SimpleDateFormat("HH:mm:ss", Locale.getDefault()) else SimpleDateFormat("hh:mm:ss a", Locale.getDefault())
                "DATE_TIME" -> if (is24HourFormat) SimpleDateFormat("$dateFormat HH:mm:ss", Locale.getDefault()) else SimpleDateFormat("$dateFormat hh:mm:ss a", Locale.getDefault())
                else -> null
            }

            format?.let { f ->
                f.parse(initialValue)?.let { parsedDate ->
                    viewModel!!.selectedDate.value = parsedDate

                    // Set AM/PM state for 12-hour format
                    if (!is24HourFormat) {
                        val cal = Calendar.getInstance().apply { time = parsedDate }
                        // isPm is seeded only in 12-hour mode; in 24-hour mode it keeps whatever
                        // the view model already holds.
                        viewModel!!.isPm.value = cal[Calendar.AM_PM] == Calendar.PM
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }



        // The cast requires the host activity to implement ZCAppBasedContainerHelper, and it
        // throws otherwise.
        val activity = findActivity(requireContext()) as ZCAppBasedContainerHelper
        val uiContainer = requireContext()
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // viewModel is assigned above, before setContent, so the !! holds when the content
                // composes.
                val vm = viewModel!!
                ZCComposeTheme.Provide(uiContainer) {
                    // A picker_type outside these three cases composes nothing inside the theme.
                    when (pickerType) {
                        "DATE" -> DatePickerSheet(vm = vm,
                            AllowedDays = allowedDays,
                            title = fieldName,
                            dateFormat = dateFormat,
                            showTodayView = showTodayView,
                            onDismiss = { dismiss() })
                        "TIME" -> TimePickerSheet(vm = vm,
                            is24HourFormat = is24HourFormat,
                            title = fieldName)
                        "DATE_TIME" -> DateTimePickerSheet(vm = vm,
                            AllowedDays = allowedDays,
                            is24HourFormat = is24HourFormat,
                            title = fieldName,
                            dateFormat = dateFormat)
                    }
                }
            }
        }
        return composeView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            if (behavior != null) {
                // Together with skipCollapsed, this opens the sheet at full height and skips the
                // peek state when the sheet is dragged down.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true // Prevent collapsing to peek height
                behavior.isHideable = false    // Prevent hiding
            }
        }

    }

    companion object {
        @JvmField
        var currentPopup: PopupWindow? = null
    }

}
