/*
 * Builds Android input widgets for ZPItem descriptions and wires them to platform actions.
 * createInputView picks the widget from the item's input type: a TextView for date and time types,
 * an AutoCompleteView when suggestions are enabled, and a plain EditText otherwise. Date-type
 * fields open showDatePicker when tapped, which styles a CalendarDatePickerDialog from conditional
 * item styles. showTimeOrSet then either chains a ClockTimePickerDialog for date-time input or
 * finishes at once, and handleTimeSelected finishes the date-time path. Both endings write the
 * picked values into a Calendar, save it as a Pair(data, calendar) in the view's NavigationData
 * tag when there is one, and report a dash-joined string.
 */
package com.zoho.desk.platform.sdk.ui.classic.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPInputType
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem
import com.zoho.desk.platform.sdk.ZPlatformSDK
import com.zoho.desk.platform.sdk.navigation.data.NavigationData
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig
import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder
import com.zoho.desk.platform.sdk.ui.classic.ColorUtils
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper
import com.zoho.desk.platform.sdk.ui.classic.autocomplete.AutoCompleteView
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver
import java.util.Calendar
import unnamed.AutocompleteContainer
import unnamed.CalendarDatePickerDialog
import unnamed.ClockTimePickerDialog

object InputViewBinder {

    /**
     * Adds exactly one child to parent, or none when suggestions are enabled but no
     * AutoCompleteView is produced. key identifies the enclosing screen or section and is passed
     * on to every listener; item.key tags the view and is used to look up its data.
     */
    @JvmStatic
    fun createInputView(
        item: ZPItem,
        parent: ViewGroup,
        key: String,
        getViewData: (String) -> ZPlatformViewData?,
        config: ClassicConfig
    ) {
        val context = parent.context
        val itemKey = item.key
        // Fetched once and shared by the date and plain-text branches, so both bind the same
        // snapshot of the item's data.
        val viewData = getViewData(itemKey)

        when (item.input.inputType) {
            // These three types get a non-editable TextView, so text is only set through the
            // picker callbacks and bound data, never typed.
            ZPInputType.datePicker, ZPInputType.timePicker, ZPInputType.dateTimePicker -> {
                val textView = TextView(context).apply {
                    // The helper applies the item's padding to the view and returns layout params
                    // sized for this parent.
                    layoutParams = ViewLayoutUtils.applyPaddingAndCreateParams(this, item.itemSizeAttribute, parent)
                    // The item key is stored as the tag so the view can be found by key.
                    // showDatePicker reads the tag as NavigationData, and a String tag fails that
                    // cast.
                    tag = item.key
                }
                // Added to the parent before binding, so listeners and styles are attached to a
                // view that is already in the hierarchy.
                parent.addView(textView)
                // Adds a click listener only for datePicker and dateTimePicker. timePicker fields
                // get none here.
                bindDatePickerField(textView, item, key, item.key, config, viewData)
                // A TextView here is not an EditText, so the non-picker branch of bindReturnAction
                // does nothing for it.
                bindReturnAction(textView, key, item.key, item, config)
                TextViewBinder.bindTextData(textView, viewData, item, config)
                // Attaches a generic action listener on top of the date click listener set above.
                ClassicActionBinder.bindActionHandler(
                    textView,
                    item.key,
                    config,
                    key,
                    ViewActionListener(textView, item, key, config)
                )
            }

            else -> {
                // Suggestions take priority over the item's input type. That type is then not used
                // to build an EditText.
                if (item.style.textStyle.enableSuggestions) {
                    // The factory is optional. If it is null or returns something other than an
                    // AutoCompleteView, the let block is skipped and the method still returns, so
                    // nothing is added for the item.
                    val suggestionView = config.suggestionFactory?.invoke(item, config)
                    (suggestionView as? AutoCompleteView)?.let { autoCompleteView ->
                        autoCompleteView.setTextInputAction(key)
                        // Styling and the action handler are bound before data, so bindData runs
                        // on an already-wired view.
                        ClassicActionBinder.applyCommonStyle(autoCompleteView, config)

                        ClassicActionBinder.bindActionHandler(
                            autoCompleteView,
                            item.key,
                            config,
                            key,
                            SuggestionListener(autoCompleteView, key, item)
                        )
                        // Looks the data up again by the same key instead of reusing viewData.
                        // Both yield whatever getViewData returns for item.key.
                        autoCompleteView.bindData(getViewData(item.key), item, key)
                        parent.addView(autoCompleteView)
                        // The dropdown is anchored to the grandparent only when it is an
                        // AutocompleteContainer with a real id. Otherwise the view keeps its
                        // default anchor, because dropDownAnchor needs a view id.
                        if (parent.parent is AutocompleteContainer && (parent.parent as View).id != View.NO_ID) {
                            autoCompleteView.dropDownAnchor = (parent.parent as View).id
                        }
                    }
                    // Ends the suggestion path so the plain EditText below is never built for the
                    // same item.
                    return
                }

                val editText = EditText(context).apply {
                    layoutParams =
                        ViewLayoutUtils.applyPaddingAndCreateParams(this, item.itemSizeAttribute, parent)
                    tag = item.key
                    // Clears the default underline background, leaving the look to
                    // applyCommonStyle and conditional styles.
                    setBackgroundResource(android.R.color.transparent)
                    // Maps the platform input type to Android keyboard flags. For example, email
                    // becomes text class with the email-address variation.
                    inputType = toAndroidInputType(item.input.inputType)
                    ClassicActionBinder.applyCommonStyle(this, config)
                }

                // Added before return actions and data binding, which follows the same order as
                // the date branch.
                parent.addView(editText)
                bindReturnAction(editText, key, item.key, item, config)
                // isMultiline is fixed to false for views created here.
                bindEditText(editText, viewData, item, config, isMultiline = false)

                // The text-change listener is attached after bindEditText sets the initial text,
                // so that initial setText is not reported as a user edit by this listener.
                ClassicActionBinder.bindActionHandler(
                    editText,
                    item.key,
                    config,
                    key,
                    EditTextChangeListener(editText, item, config)
                )
            }
        }
    }

    /**
     * The dialog is preselected from, in order: a Calendar saved in the view's NavigationData tag,
     * a Calendar in the bound data's rawData, and finally the current time. Every style group is
     * optional, and each missing color leaves the dialog default in place.
     */
    @JvmStatic
    fun showDatePicker(
        view: TextView,
        data: ZPlatformViewData?,
        item: ZPItem,
        config: ClassicConfig?,
        inputType: ZPInputType?,
        onDateSelected: (String) -> Unit,
        clickedView: View?
    ) {
        // When the tag is not NavigationData, for example the item key String set in
        // createInputView, navigationData is null and no picked value is stored back.
        val navigationData = view.tag as? NavigationData
        val savedData = navigationData?.value as? Pair<*, *>
        // The picked date is written into a fresh calendar, not into the one used to preselect the dialog.
        val currentCalendar = Calendar.getInstance()
        // Reads the Calendar half of the Pair written by showTimeOrSet or handleTimeSelected, so
        // reopening the picker starts at the last choice.
        val calendar = (savedData?.second as Calendar?)
            ?: (data?.dataValue?.rawData as? Calendar) ?: currentCalendar
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Hour and minute are captured here only to preselect the time dialog that showTimeOrSet
        // may open for date-time input.
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // The callback receives a zero-based month, as Calendar uses, and hands everything to
        // showTimeOrSet together with the fresh calendar and the saved NavigationData.
        val datePickerDialog = CalendarDatePickerDialog(
            view.context,
            { _, newYear, newMonth, newDay ->
                showTimeOrSet(
                    inputType, view, hour, minute, item, config, currentCalendar,
                    navigationData, data, onDateSelected,
                    newYear, newMonth, newDay
                )
            }, year, month, day
        )
        val provider = config?.provider
        val fontProvider = provider?.fontProvider
        // The SDK configuration is looked up only when a provider and appId exist. Without one,
        // the locale falls back to the dialog context's resource locale.
        val configuration = provider?.appId?.let {
            ZPlatformSDK.getConfiguration(it)
        }
        datePickerDialog.setLocale(
            configuration?.locale ?: datePickerDialog.context.resources.configuration.locale
        )

        // The item's own tint becomes the dialog's primary color. Each resolveColor result is
        // nullable, so an unresolved id skips the setter.
        ThemeColorResolver.resolveColor(item.style.tintColorId, fontProvider, null)
            ?.toInt()
            ?.let { datePickerDialog.setPrimaryColor(it) }

        // Each named conditional style below styles one region of the dialog: the date header, the
        // calendar header, the picker body, the selected date, the current day and the year list.
        val dateHeaderStyle = ViewStyleHelper.findConditionalItemStyle(item, config, "ZPlatformDateHeader")

        dateHeaderStyle?.bgColorId?.let { bgColorId ->
            ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)?.toInt()
                ?.let { color ->
                    val headerView = datePickerDialog.headerView
                    // The header view is painted directly and the color is also stored in
                    // headerColor, so both hold the same value.
                    headerView.setBackgroundColor(color)
                    datePickerDialog.headerColor = color
                }
        }

        dateHeaderStyle?.tintColorId?.let { tintColorId ->
            ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)?.toInt()
                ?.let { color ->
                    datePickerDialog.dateColor = color
                    // dateColor is stored and the existing date text view is recolored at once.
                    datePickerDialog.dateTextView.setTextColor(color)
                }
        }

        dateHeaderStyle?.textStyle?.textColorId?.let { textColorId ->
            ThemeColorResolver.resolveColor(textColorId, fontProvider, null)?.toInt()
                ?.let { color ->
                    datePickerDialog.yearColor = color
                    // The same pattern as the date text applies to the year text view: it is
                    // recolored and yearColor is stored.
                    datePickerDialog.yearTextView.setTextColor(color)
                }
        }

        val calendarHeaderStyle =
            ViewStyleHelper.findConditionalItemStyle(item, config, "ZPlatformCalendarHeader")

        calendarHeaderStyle?.textStyle?.textColorId?.let { textColorId ->
            ThemeColorResolver.resolveColor(textColorId, fontProvider, null)
                ?.toInt()?.let {
                    // The calendar header's text color is used as the tint of its icons.
                    datePickerDialog.setIconTint(
                        it
                    )
                }
        }

        calendarHeaderStyle?.bgColorId?.let { bgColorId ->
            ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)
                ?.toInt()?.let { color ->
                    datePickerDialog.previous.setBackgroundColor(color)
                    // The previous and next controls share the header background color.
                    datePickerDialog.next.setBackgroundColor(color)
                }
        }

        calendarHeaderStyle?.tintColorId?.let { tintColorId ->
            ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)?.toInt()
                ?.let { color ->
                    datePickerDialog.setNavigationTint(color)
                }
        }

        val datePickerStyle = ViewStyleHelper.findConditionalItemStyle(item, config, "ZPlatformDatePicker")

        // The background goes on the dialog window. It has no effect when window is null.
        datePickerStyle?.bgColorId?.let { bgColorId ->
            ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)
                ?.toInt()?.let { color ->
                    datePickerDialog.window?.setBackgroundDrawable(ColorDrawable(color))
                }
        }

        datePickerStyle?.tintColorId?.let { tintColorId ->
            ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)
                ?.toInt()?.let { color ->
                    datePickerDialog.pickerTintColor = color
                    // The weekday labels are rebuilt after pickerTintColor is set, so the rebuild
                    // runs with the new tint already stored.
                    datePickerDialog.rebuildWeekdayLabels()
                }
        }

        datePickerStyle?.textStyle?.textColorId?.let { textColorId ->
            ThemeColorResolver.resolveColor(textColorId, fontProvider, null)
                ?.toInt()?.let { color ->
                    datePickerDialog.setButtonColor(color)
                }
        }

        // The ZPlatformDate style fills three dialog properties: bg goes to dateBackgroundColor,
        // tint to subtitleColor, and text to highlightColor.
        val currentDateStyle = ViewStyleHelper.findConditionalItemStyle(item, config, "ZPlatformDate")

        currentDateStyle?.bgColorId?.let { bgColorId ->
            ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)
                ?.toInt()?.let { color ->
                    datePickerDialog.dateBackgroundColor = color
                }
        }

        currentDateStyle?.tintColorId?.let { tintColorId ->
            ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)
                ?.toInt()?.let { color ->
                    datePickerDialog.subtitleColor = color
                }
        }

        currentDateStyle?.textStyle?.textColorId?.let { textColorId ->
            ThemeColorResolver.resolveColor(textColorId, fontProvider, null)
                ?.toInt()?.let { color ->
                    datePickerDialog.highlightColor = color
                }
        }

        // The ZPlatformCurrentDate style sets only dayColor and currentDateTextColor. Its tint
        // color is not read.
        val currentDayStyle = ViewStyleHelper.findConditionalItemStyle(item, config, "ZPlatformCurrentDate")

        currentDayStyle?.bgColorId?.let { bgColorId ->
            ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)?.toInt()
                ?.let { color ->
                    datePickerDialog.dayColor = color
                }
        }

        currentDayStyle?.textStyle?.textColorId?.let { textColorId ->
            ThemeColorResolver.resolveColor(textColorId, fontProvider, null)?.toInt()
                ?.let { color ->
                    datePickerDialog.currentDateTextColor = color
                }
        }

        // The year picker style colors the separator, the title and selected year, and the year
        // text in the adapter.
        val yearPickerStyle = ViewStyleHelper.findConditionalItemStyle(item, config, "ZPlatformYearPicker")

        yearPickerStyle?.bgColorId?.let { bgColorId ->
            ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)?.toInt()
                ?.let { color ->
                    datePickerDialog.yearSeparator.setBackgroundColor(color)
                }
        }

        yearPickerStyle?.tintColorId?.let { tintColorId ->
            ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)?.toInt()
                ?.let { color ->
                    datePickerDialog.titleColor = color
                    // The tint serves both the dialog title and the adapter's selected year, so
                    // they always match.
                    datePickerDialog.yearPickerAdapter.selectedColor = color
                }
        }

        yearPickerStyle?.textStyle?.textColorId?.let { textColorId ->
            ThemeColorResolver.resolveColor(textColorId, fontProvider, null)
                ?.toInt()?.let { color ->
                    datePickerDialog.yearPickerAdapter.textColor = color
                }
        }
        // Shown only after all styling, so the first frame already has the resolved colors.
        datePickerDialog.show()
    }

    /**
     * Ends the date step. For dateTimePicker it opens a styled time dialog and defers completion
     * to handleTimeSelected. Any other type, including null, stores the date and calls
     * onDateSelected at once.
     */
    @JvmStatic
    fun showTimeOrSet(
        inputType: ZPlatformUIProto.ZPInputType?,
        view: TextView,
        hour: Int,
        minute: Int,
        item: ZPItem,
        config: ClassicConfig?,
        calendar: Calendar,
        navigationData: NavigationData?,
        data: ZPlatformViewData?,
        onDateSelected: (String) -> Unit,
        year: Int,
        month: Int,
        day: Int
    ) {
        // The month is shifted to one-based with no zero padding. For example, year Y, month 2 and
        // day 7 give "Y-3-7".
        var dateString = "${year}-${month + 1}-$day"
        // Only dateTimePicker chains a time dialog. datePicker and timePicker both take the else
        // branch.
        if (inputType == ZPInputType.dateTimePicker) {
            // Preselects the hour and minute of the calendar shown in the date dialog, not of the
            // calendar that receives the result.
            val timePickerDialog = ClockTimePickerDialog(
                view.context,
                { _, hourOfDay, minuteOfHour ->
                    dateString = "$dateString-$hourOfDay-$minuteOfHour"
                    handleTimeSelected(
                        dateString, calendar, year, month, day, navigationData, data,
                        onDateSelected, hourOfDay, minuteOfHour
                    )
                }, hour, minute
            )
            val provider = config?.provider
            val fontProvider = provider?.fontProvider
            val configuration = provider?.appId?.let {
                ZPlatformSDK.getConfiguration(it)
            }

            timePickerDialog.setLocale(
                configuration?.locale ?: timePickerDialog.context.resources.configuration.locale
            )
            // The item tint becomes the primary color state list. The layout is rethemed and the
            // clock redrawn only when this color resolves.
            val color = ThemeColorResolver.resolveColor(item.style.tintColorId, fontProvider, null)
            val timeLayout = timePickerDialog.timeLayout
            val clockView = timePickerDialog.clockView
            color?.let {
                timePickerDialog.primaryColor =
                    ClockTimePickerDialog.createColorStateList(it.toInt())
                timeLayout?.let { layout ->
                    timePickerDialog.applyLayoutTheme(layout)
                }
                clockView?.invalidate()
            }
            // Time header colors go to the view tagged TIME_DISPLAY inside timeLayout. If that tag
            // is absent, the background is skipped.
            val timeHeader = ViewStyleHelper.findConditionalItemStyle(item, config, "ZPlatformTimeHeader")
            timeHeader?.bgColorId?.let { bgColorId ->
                ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)?.toInt()
                    ?.let { color ->
                        timeLayout?.findViewWithTag<View>("TIME_DISPLAY")
                            ?.setBackgroundColor(color)
                    }
            }
            // Read once before the color handlers, so both the tint and text handlers restore the
            // same AM/PM state.
            val currentTimeOfDay = timePickerDialog.timeOfDay
            timeHeader?.tintColorId?.let { tintColorId ->
                ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)?.toInt()
                    ?.let { color ->
                        timePickerDialog.selectedColor = color
                        // Selected and unselected colors are reapplied by reselecting AM (0) or PM
                        // (1) from the captured time and then refreshing selection index 0.
                        timePickerDialog.setAmPm(if (currentTimeOfDay.isAm()) 0 else 1)
                        timePickerDialog.updateSelection(0, false)
                    }
            }

            timeHeader?.textStyle?.textColorId?.let { textColorId ->
                ThemeColorResolver.resolveColor(textColorId, fontProvider, null)?.toInt()
                    ?.let { color ->
                        timePickerDialog.unselectedColor = color
                        timePickerDialog.setAmPm(if (currentTimeOfDay.isAm()) 0 else 1)
                        timePickerDialog.updateSelection(0, false)
                    }
            }
            // The ZPlatformTimePicker style sets the clock background, the accent color, and the
            // hour and minute text color states.
            val timePicker = ViewStyleHelper.findConditionalItemStyle(item, config, "ZPlatformTimePicker")

            timePicker?.bgColorId?.let { bgColorId ->
                ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)?.toInt()
                    ?.let { color ->
                        timePickerDialog.setClockBackground(color)
                    }
            }

            timePicker?.tintColorId?.let { tintColorId ->
                ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)?.toInt()
                    ?.let { color ->
                        timePickerDialog.accentColor = color
                    }
            }

            timePicker?.textStyle?.textColorId?.let { textColorId ->
                ThemeColorResolver.resolveColor(textColorId, fontProvider, null)?.toInt()
                    ?.let { color ->
                        timePickerDialog.hourColorState = ClockTimePickerDialog.createColorStateList(color)
                        // Hours and minutes get color state lists built from the same color.
                        timePickerDialog.minuteColorState = ClockTimePickerDialog.createColorStateList(color)
                    }
            }
            // The ZPlatformCircularView style colors the clock face and its dials.
            val circularView = ViewStyleHelper.findConditionalItemStyle(item, config, "ZPlatformCircularView")

            // Alpha is forced to 255 and only RGB is kept, so the circle is always opaque. For
            // example, 0x80FF0000 becomes 0xFFFF0000.
            circularView?.bgColorId?.let { bgColorId ->
                ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)?.toInt()
                    ?.let { color ->
                        clockView?.setCircleViewColor(
                            Color.argb(
                                255,
                                Color.red(color),
                                Color.green(color),
                                Color.blue(color)
                            )
                        )
                    }
            }

            circularView?.tintColorId?.let { tintColorId ->
                ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)?.toInt()
                    ?.let { color ->
                        timePickerDialog.circleTintColor = color

                        // Dial colors need both tint and text color. The text color is read from
                        // the dialog's current circleTextColor, which the next block may still
                        // overwrite.
                        clockView?.let { clock ->
                            val textColor = timePickerDialog.circleTextColor
                            ColorUtils.applyDialColors(clock.hourDial, color, textColor)
                            ColorUtils.applyDialColors(clock.minuteDial, color, textColor)
                            // The hour, minute and second dials all receive the same pair of
                            // colors.
                            ColorUtils.applyDialColors(clock.secondDial, color, textColor)
                        }
                        clockView?.invalidate()
                    }
            }

            circularView?.textStyle?.textColorId?.let { textColorId ->
                ThemeColorResolver.resolveColor(textColorId, fontProvider, null)?.toInt()
                    ?.let { color ->
                        timePickerDialog.circleTextColor = color

                        // This block runs after the tint block, so the dials end up with the final
                        // tint and text colors when both are set.
                        clockView?.let { clock ->
                            val tintColor = timePickerDialog.circleTintColor
                            ColorUtils.applyDialColors(clock.hourDial, tintColor, color)
                            ColorUtils.applyDialColors(clock.minuteDial, tintColor, color)
                            ColorUtils.applyDialColors(clock.secondDial, tintColor, color)
                        }
                        clockView?.invalidate()
                    }
            }
            // Shown after styling. Completion happens only in the time callback, so cancelling
            // this dialog reports nothing.
            timePickerDialog.show()
        } else {
            // Sets year, month and day only. On the fresh calendar from showDatePicker, the hour
            // and minute keep the moment the picker was opened.
            calendar[year, month] = day
            navigationData?.let {
                // Stored as Pair(data, calendar), the same shape that showDatePicker reads on its
                // next open.
                navigationData.value = Pair(data, calendar)
            }
            onDateSelected(dateString)
        }
    }

    /**
     * Completes the date-time path. All five fields are written to calendar, which is saved like a
     * date-only pick, and then the combined string is reported.
     */
    @JvmStatic
    fun handleTimeSelected(
        dateString: String,
        calendar: Calendar,
        year: Int,
        month: Int,
        day: Int,
        navigationData: NavigationData?,
        data: ZPlatformViewData?,
        onDateSelected: (String) -> Unit,
        hourOfDay: Int,
        minuteOfHour: Int
    ) {
        // Calls Calendar.set with year, month, day, hour and minute. Seconds and milliseconds keep
        // their previous values.
        calendar[year, month, day, hourOfDay] = minuteOfHour
        navigationData?.let {
            navigationData.value = Pair(data, calendar)
        }
        onDateSelected(dateString)
    }

    /**
     * Converts a platform input type into Android InputType flags for the EditText keyboard.
     */
    @JvmStatic
    fun toAndroidInputType(inputType: ZPInputType): Int {
        return when (inputType) {
            ZPInputType.email -> android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // number gives the bare number class. decimal adds the decimal flag, and the or with 0
            // leaves number unchanged.
            ZPInputType.number, ZPInputType.decimal -> android.text.InputType.TYPE_CLASS_NUMBER or
                    if (inputType == ZPInputType.decimal)
                        android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL else 0

            // Currency and percent use the phone keypad, the same as phone.
            ZPInputType.phone, ZPInputType.currency, ZPInputType.percent -> android.text.InputType.TYPE_CLASS_PHONE

            // Web combines the text class with the URI variation.
            ZPInputType.web -> android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_URI

            else -> android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
    }

    /**
     * Applies only to datePicker and dateTimePicker. Any other type, including timePicker, leaves
     * the view untouched.
     */
    @JvmStatic
    fun bindDatePickerField(
        textView: TextView,
        item: ZPItem,
        key: String,
        itemKey: String,
        config: ClassicConfig?,
        currentData: ZPlatformViewData?
    ) {
        if (item.input.inputType == ZPInputType.datePicker || item.input.inputType == ZPInputType.dateTimePicker) {
            // Only a TextInputEditText is made non-focusable, so tapping opens the picker instead
            // of the keyboard. A plain TextView has no cursor or focus to disable.
            if (textView is TextInputEditText) {
                textView.apply {
                    isFocusable = false
                    isFocusableInTouchMode = false
                    isClickable = false
                    isCursorVisible = false
                }
            }
            // The DatePickerClickListener carries config, key and itemKey for use once a date is
            // chosen.
            bindClickListener(textView, item, config, currentData, DatePickerClickListener(config, key, itemKey))
        }
    }

    @JvmStatic
    fun bindReturnAction(
        textView: TextView,
        key: String,
        itemKey: String,
        item: ZPItem,
        config: ClassicConfig
    ) {
        // picker items run the item's action list. Every other type gets keyboard return-key
        // handlers, but only when the view is an EditText.
        when (item.input.inputType) {
            ZPInputType.picker -> {
                // Reads the SDK configuration directly from config.provider.appId, so here
                // provider and appId are used without null checks.
                val enableVibration =
                    ZPlatformSDK.getConfiguration(config.provider.appId).accessibility.enableVibration
                ClassicActionBinder.applyActions(
                    textView, item.actionsList, enableVibration
                )
            }

            else -> {
                if (textView is EditText) {
                    // One handler is passed for each of submit, next and done. bindReturnActions
                    // chooses between them by the item's returnType.
                    ClassicActionBinder.bindReturnActions(
                        textView, item.input.returnType,
                        OnReturnSubmit(
                            config, key, itemKey
                        ), OnReturnNext(
                            config, key, itemKey
                        ), OnReturnDone(
                            config, key, itemKey
                        )
                    )
                }
            }
        }
    }

    /**
     * Applies conditional styles through an EditTextWatcher, then data, max length and
     * accessibility.
     */
    @JvmStatic
    fun bindEditText(
        editText: EditText,
        currentData: ZPlatformViewData?,
        item: ZPItem,
        config: ClassicConfig,
        isMultiline: Boolean
    ) {
        ViewStyleHelper.applyConditionalItemStyle(
            item, config, currentData,
            EditTextWatcher(
                editText, item,
                config, currentData, isMultiline
            )
        )

        // When currentData is null, the hint, text and max length are left unchanged, and only
        // accessibility is applied.
        currentData?.also { data ->
            data.dataValue?.placeHolderData?.also { editText.hint = it }
            // setText is skipped when the text already matches, which avoids moving the cursor and
            // firing TextWatchers on every rebind. If the data string is null, the check never
            // matches and setText(null) empties the field.
            if (editText.text?.toString() != currentData.dataValue?.data) {
                editText.setText(currentData.dataValue?.data)
            }
            // The max length comes from the view data itself, not from the item.
            ClassicActionBinder.applyMaxCharacter(editText, data.maxCharacter)
        }
        // Whether the item has a tap action changes how accessibility is applied to the field.
        val hasTapAction = ViewLayoutUtils.hasTapAction(item)
        ViewLayoutUtils.applyAccessibility(editText, currentData?.accessibilityValue, ZPlatformSDK.getConfiguration(config.provider.appId).accessibility, hasTapAction)
    }

    @JvmStatic
    fun bindClickListener(
        view: TextView,
        item: ZPItem,
        config: ClassicConfig?,
        currentData: ZPlatformViewData?,
        onClick: DatePickerClickListener
    ) {
        // The input type is read once here and passed into TextClickListener together with the
        // date click callback, so the listener can act on the type.
        val inputType = item.input.inputType
        view.setOnClickListener(
            TextClickListener(
                view, currentData, item, config, inputType, onClick
            )
        )
    }

}
