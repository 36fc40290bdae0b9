/*
 * Lets a user pick a date, or a date and then a time, for a form item, and passes the result on as
 * a ZPlatformDate. setDateClickListener installs a TextClickListener on the text view.
 * showDatePicker opens a CalendarDatePickerDialog whose date callback calls
 * showTimeOrDateTimePicker, which either opens a TimePickerDialog that reports through
 * onTimePicked, or reports a date-only value at once. Both dialogs are coloured from named item
 * styles found by ViewStyleHelper.findConditionalItemStyle, with each colour id resolved by
 * ThemeColorResolver; a null style, id or resolved colour skips that one setting. No state is kept
 * between calls except the hour, minute and ResultHolder that each callback captures.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.zoho.desk.platform.binder.core.data.ZPlatformDate
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.sdk.ZPlatformSDK
import com.zoho.desk.platform.sdk.data.ComponentData
import com.zoho.desk.platform.sdk.ui.classic.ColorUtils
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper
import com.zoho.desk.platform.sdk.ui.classic.views.TextClickListener
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver
import unnamed.CalendarDatePickerDialog
import unnamed.ResultHolder
import unnamed.TimePickerDialog
import unnamed.UnaryFunction

object DateInputUtils {

    /**
     * The input type is read once, when the listener is attached, and passed to TextClickListener
     * alongside the item, screen data, component data and change listener.
     */
    fun setDateClickListener(
        dateTextView: TextView,
        item: ZPlatformUIProto.ZPItem,
        screenData: ScreenComponentData,
        componentData: ComponentData,
        listener: DateChangeListener
    ) {
        val dateType = item.input.inputType

        dateTextView.setOnClickListener(
            TextClickListener(
                componentData,
                dateTextView,
                item,
                screenData,
                dateType,
                listener
            )
        )
    }

    /**
     * Builds the calendar dialog, applies every date-related style to it and then shows it;
     * setMetaMapData is not called here but is passed down to receive the final date.
     */
    fun showDatePicker(
        componentData: ComponentData,
        dateTextView: TextView,
        item: ZPlatformUIProto.ZPItem,
        screenData: ScreenComponentData,
        dateType: ZPlatformUIProto.ZPInputType?,
        setMetaMapData: UnaryFunction,
        anchorView: View?
    ) {

        // Falls back to ZPlatformDate.getInstance() when the component has no value or its value
        // has no date, so the calendar opens on that date instead of failing.
        val originalDate = componentData.value?.date?:ZPlatformDate.getInstance()
        val year = originalDate.year
        val month = originalDate.month
        val day = originalDate.date

        // Hour and minute are captured now and carried into the date callback, so a later time
        // dialog opens on the stored time; for a stored 14:30 it starts at 14:30 whatever day is
        // picked.
        val hour = originalDate.hour
        val min = originalDate.minute

        // The callback gets the dialog and the chosen year, month and day, and passes them on
        // unchanged; no month offset is applied anywhere in this file.
        val calendarBottomSheetDialog =
            CalendarDatePickerDialog(dateTextView.context, { dialog, y, m, d ->
                showTimeOrDateTimePicker(
                    dateType,
                    dateTextView,
                    hour,
                    min,
                    item,
                    screenData,
                    setMetaMapData,
                    dialog,
                    y,
                    m,
                    d
                )
            }, year, month, day)

        val screenViewData = screenData
        val fontProvider = screenViewData.provider.fontProvider


        // The locale from the SDK configuration wins; only when it is null does the dialog use the
        // locale of its own context's resources.
        val appLocale =
            ZPlatformSDK.getConfiguration(screenData.provider.appConfig).locale
        calendarBottomSheetDialog.setLocale(appLocale ?: calendarBottomSheetDialog.context.resources.configuration.locale)


        // The item's own tint id is resolved with a null third argument, and the dialog tint is
        // set only when the result is non-null, leaving the dialog default otherwise.
        val dateHeaderTint = ThemeColorResolver.resolveColor(
            item.style.tintColorId,
            fontProvider,
            null
        )

        if (dateHeaderTint != null) {
            calendarBottomSheetDialog.setTintColor(dateHeaderTint)
        }

        // Header background from the date header style
        val dateHeaderStyle = ViewStyleHelper.findConditionalItemStyle(
            item,
            screenData,
            "ZPlatformDateHeader"
        )

        // The header colour is applied to headerView directly and also stored in headerColor, so
        // both the view and the dialog property carry it.
        if (dateHeaderStyle != null) {
            dateHeaderStyle.bgColorId?.let { bgColorId ->
                ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)?.let { resolvedHeaderColor ->
                    calendarBottomSheetDialog.headerView.setBackgroundColor(resolvedHeaderColor)
                    calendarBottomSheetDialog.headerColor = resolvedHeaderColor
                }
            }
        }

        // Tint colors dateTextView, text style colors yearTextView
        dateHeaderStyle?.tintColorId
            ?.let { tintColorId ->
                ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)
                    ?.let { resolvedAccentColor ->
                        calendarBottomSheetDialog.accentTextColor = resolvedAccentColor
                        // The accent colour is kept in accentTextColor and also applied straight
                        // to dateTextView.
                        calendarBottomSheetDialog.dateTextView.setTextColor(resolvedAccentColor)
                    }
            }

        // The date header's text colour becomes the dialog's dimmed colour and is applied to
        // yearTextView at once.
        dateHeaderStyle?.textStyle
            ?.textColorId
            ?.let { textColorId ->
                ThemeColorResolver.resolveColor(textColorId, fontProvider, null)
                    ?.let { resolvedDimmedColor ->
                        calendarBottomSheetDialog.dimmedTextColor = resolvedDimmedColor
                        calendarBottomSheetDialog.yearTextView.setTextColor(
                            resolvedDimmedColor
                        )
                    }
            }

        // In the calendar header style the text colour tints the icons, the background colours the
        // previous and next buttons, and the tint goes to setNavigationTint.
        val calendarHeader =
            ViewStyleHelper.findConditionalItemStyle(item, screenData, "ZPlatformCalendarHeader")

        calendarHeader?.textStyle
            ?.textColorId
            ?.let { textColorId ->
                ThemeColorResolver.resolveColor(textColorId, fontProvider, null)
                    ?.let { resolved ->
                        calendarBottomSheetDialog.setIconTint(resolved)
                    }
            }

        // Background of the previous and next buttons
        calendarHeader?.bgColorId
            ?.let { bgColorId ->
                ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)
                    ?.let { resolvedButtonBgColor ->
                        calendarBottomSheetDialog.previous.setBackgroundColor(
                            resolvedButtonBgColor
                        )
                        // Both navigation buttons get the same resolved colour, so they always
                        // match.
                        calendarBottomSheetDialog.next.setBackgroundColor(
                            resolvedButtonBgColor
                        )
                    }
            }

        calendarHeader?.tintColorId
            ?.let { tintColorId ->
                ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)
                    ?.let { navTint ->
                        calendarBottomSheetDialog.setNavigationTint(navTint)
                    }
            }

        // In the date picker style the background becomes the window drawable, the tint colours
        // the weekday labels, and the text colour goes to setButtonColor.
        val datePickerStyle =
            ViewStyleHelper.findConditionalItemStyle(item, screenData, "ZPlatformDatePicker")

        // Apply datePickerStyle background drawable to dialog window so we can change the picker background color

        datePickerStyle?.bgColorId
            ?.let { bgColorId ->
                ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)
                    ?.let { resolvedPickerColor ->
                        calendarBottomSheetDialog.window?.setBackgroundDrawable(
                            ColorDrawable().apply {
                                // The colour is assigned through the ColorDrawable color property
                                // after construction.
                                color = resolvedPickerColor
                            }
                        )
                    }
            }

        datePickerStyle?.tintColorId
            ?.let { tintColorId ->
                ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)
                    ?.let { resolvedHighlightColor ->
                        calendarBottomSheetDialog.weekdayColor =
                            resolvedHighlightColor
                        // rebuildWeekdayLabels is called right after weekdayColor is assigned, so
                        // the rebuild sees the new colour.
                        calendarBottomSheetDialog.rebuildWeekdayLabels()
                    }
            }

        datePickerStyle?.textStyle
            ?.textColorId
            ?.let { textColorId ->
                ThemeColorResolver.resolveColor(textColorId, fontProvider, null)
                    ?.let { resolvedButtonColor ->
                        calendarBottomSheetDialog.setButtonColor(
                            resolvedButtonColor
                        )
                    }
            }

        // In the ZPlatformDate style the slots do not map by name: background goes to yearColor,
        // tint to subtitleColor and text colour to highlightColor.
        val datePickerStyleDate =
            ViewStyleHelper.findConditionalItemStyle(item, screenData, "ZPlatformDate")

        datePickerStyleDate?.bgColorId
            ?.let { bgColorId ->
                ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)
                    ?.let { resolvedCellColor ->
                        calendarBottomSheetDialog.yearColor = resolvedCellColor
                    }
            }

        datePickerStyleDate?.tintColorId
            ?.let { tintColorId ->
                ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)
                    ?.let { resolvedCellColor ->
                        calendarBottomSheetDialog.subtitleColor = resolvedCellColor
                    }
            }

        datePickerStyleDate?.textStyle
            ?.textColorId
            ?.let { textColorId ->
                ThemeColorResolver.resolveColor(textColorId, fontProvider, null)
                    ?.let { resolvedTextColor ->
                        calendarBottomSheetDialog.highlightColor = resolvedTextColor
                    }
            }

        // The current-date style sets only dayColor from its background and dateColor from its
        // text colour; its tint is not read.
        val datePickerStyleCurrentDate =
            ViewStyleHelper.findConditionalItemStyle(item, screenData, "ZPlatformCurrentDate")

        datePickerStyleCurrentDate?.bgColorId?.let { bgColorId ->
            ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)
                ?.let { resolvedCurrentDayColor ->
                    calendarBottomSheetDialog.dayColor = resolvedCurrentDayColor
                }
        }

        datePickerStyleCurrentDate?.textStyle?.textColorId?.let { textColorId ->
            ThemeColorResolver.resolveColor(textColorId, fontProvider, null)
                ?.let { resolvedCurrentDateColor ->
                    calendarBottomSheetDialog.dateColor = resolvedCurrentDateColor
                }
        }

        // In the year picker style the background colours yearSeparator, the tint goes to
        // titleColor and the adapter's selected colour, and the text colour goes to the adapter's
        // text colour.
        val yearPickerStyle =
            ViewStyleHelper.findConditionalItemStyle(item, screenData, "ZPlatformYearPicker")
        yearPickerStyle?.bgColorId?.let { bgColorId ->
            ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)
                ?.let { resolvedYearSeparatorColor ->
                    calendarBottomSheetDialog.yearSeparator.setBackgroundColor(
                        resolvedYearSeparatorColor
                    )
                }
        }

        yearPickerStyle?.tintColorId?.let { tintColorId ->
            ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)
                ?.let { resolvedCellColor ->
                    calendarBottomSheetDialog.titleColor = resolvedCellColor
                    // The same tint is written to both the dialog and its yearPickerAdapter, so
                    // the title and the selected year share one colour.
                    calendarBottomSheetDialog.yearPickerAdapter.selectedColor = resolvedCellColor
                }
        }

        yearPickerStyle?.textStyle?.textColorId?.let { textColorId ->
            ThemeColorResolver.resolveColor(textColorId, fontProvider, null)
                ?.let { resolvedCellColor ->
                    calendarBottomSheetDialog.yearPickerAdapter.textColor =
                        resolvedCellColor
                }
        }

        // Shown only after all styling above, so the first display already carries the resolved
        // colours.
        calendarBottomSheetDialog.show()
    }

    /**
     * Called from the calendar callback with the chosen date; opens a styled time dialog for
     * date-time input, otherwise reports the date straight away.
     */
    fun showTimeOrDateTimePicker(
        dateType: ZPlatformUIProto.ZPInputType?,
        dateTextView: TextView,
        hour: Int,
        min: Int,
        item: ZPlatformUIProto.ZPItem,
        screenData: ScreenComponentData,
        setMetaMapData: UnaryFunction,
        datePickerDialog: CalendarDatePickerDialog,
        y: Int,
        m: Int,
        d: Int
    ) {
        // A fresh ResultHolder is made per date selection; its initial 0 is replaced before
        // setMetaMapData sees it in both branches.
        val resultHolder = ResultHolder(0)

        // Only dateTimePicker opens a time dialog; a null type or any other type takes the
        // date-only branch.
        if (dateType == ZPlatformUIProto.ZPInputType.dateTimePicker) {
            // The time callback joins the calendar's y, m and d with the picked hour and minute
            // through onTimePicked.
            val timePicker = TimePickerDialog(
                dateTextView.context,
                { picker, h, minute ->
                    onTimePicked(resultHolder, y, m, d, setMetaMapData, picker, h, minute)
                },
                hour,
                min,
            )

            val setLocale = screenData

            val provider = setLocale.provider

            val fontProvider = provider.fontProvider

            val appLocale =
                ZPlatformSDK.getConfiguration(setLocale.provider.appConfig).locale
            // Same locale rule as the calendar: the configured locale, else the context's resource
            // locale.
            timePicker.setLocale(appLocale ?: timePicker.context.resources.configuration.locale)
            // Time tint from the item style
            val headerTime =
                ThemeColorResolver.resolveColor(
                    item.style.tintColorId,
                    fontProvider,
                    null
                )

            val layout = timePicker.timeLayout
            val clockView = timePicker.clockView

            // The item tint becomes tintStateList; the time display view is set again from the
            // layout and the clock redrawn, so existing views show the new tint. Nothing changes
            // when the colour does not resolve.
            if (headerTime != null) {
                timePicker.tintStateList = TimePickerDialog.colorStateList(headerTime)

                layout?.let { timePicker.setTimeDisplayView(it) }
                clockView?.invalidate()
            }

            val timeHeaderStyle =
                ViewStyleHelper.findConditionalItemStyle(item, screenData, "ZPlatformTimeHeader")

            timeHeaderStyle
                ?.bgColorId
                ?.let { bgColorId ->
                    ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)
                        ?.let { resolvedHeaderBgColor ->
                            // Apply background color to the time display view in the layout
                            layout?.let {
                                // The background goes only to a child tagged TIME_DISPLAY; if the
                                // layout or that tag is missing, nothing is coloured.
                                val timeDisplayView = it.findViewWithTag<View>("TIME_DISPLAY")
                                timeDisplayView?.setBackgroundColor(resolvedHeaderBgColor)
                            }
                        }
                }

            // The selected time is read once, before the header colour changes, and is used below
            // to re-select its period.
            val selected = timePicker.selectedTime

            timeHeaderStyle?.tintColorId
                ?.let { tintColorId ->
                    ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)
                        ?.let { resolved ->
                            timePicker.tintColor = resolved
                            // After the tint changes, the period is selected again from the stored
                            // time, 0 for AM and 1 for PM, so 3 PM gives setSelectedPeriod(1);
                            // setCurrentItem(0, false) follows.
                            timePicker.setSelectedPeriod(
                                if (selected.isAm) 0 else 1
                            )
                            timePicker.setCurrentItem(0, false)
                        }
                }

            timeHeaderStyle?.textStyle
                ?.textColorId
                ?.let { textColorId ->
                    ThemeColorResolver.resolveColor(textColorId, fontProvider, null)
                        ?.let { resolved ->
                            timePicker.textColor = resolved
                            // The same period re-selection and setCurrentItem call follow the text
                            // colour change, using the time read before either change.
                            timePicker.setSelectedPeriod(
                                if (selected.isAm) 0 else 1
                            )
                            timePicker.setCurrentItem(0, false)
                        }
                }

            val timePickerStyle =
                ViewStyleHelper.findConditionalItemStyle(item, screenData, "ZPlatformTimePicker")

            // In the time picker style the background goes to setBackgroundColor, the tint to
            // pickerTint, and the text colour to both hour and minute state lists.
            timePickerStyle
                ?.bgColorId
                ?.let { bgColorId ->
                    ThemeColorResolver.resolveColor(bgColorId, fontProvider, null)
                        ?.let { resolvedClockColor ->
                            timePicker.setBackgroundColor(resolvedClockColor)
                        }
                }

            timePickerStyle
                ?.tintColorId
                ?.let { tintColorId ->
                    ThemeColorResolver.resolveColor(tintColorId, fontProvider, null)
                        ?.let { resolvedPickerTint ->
                            timePicker.pickerTint = resolvedPickerTint
                        }
                }

            timePickerStyle?.textStyle?.textColorId?.let { textColorId ->
                ThemeColorResolver.resolveColor(textColorId, fontProvider, null)
                    ?.let { textColor ->
                        timePicker.hourStateList =
                            TimePickerDialog.colorStateList(textColor)
                        // Hours and minutes get separate state lists built from the same text
                        // colour.
                        timePicker.minuteStateList =
                            TimePickerDialog.colorStateList(textColor)
                    }
            }

            val circularViewStyle =
                ViewStyleHelper.findConditionalItemStyle(item, screenData, "ZPlatformCircularView")

            circularViewStyle?.bgColorId?.let { circularViewBgColorId ->
                ThemeColorResolver.resolveColor(circularViewBgColorId, fontProvider, null)
                    ?.let { resolvedCircularViewColor ->
                        // Circle color is always fully opaque
                        if (clockView != null) {
                            // Alpha is forced to 255 while red, green and blue are kept, so
                            // 0x80FF0000 becomes 0xFFFF0000.
                            clockView.setCircleViewColor(Color.argb(255, Color.red(resolvedCircularViewColor), Color.green(resolvedCircularViewColor), Color.blue(resolvedCircularViewColor)))
                        }
                    }
            }

            // The tint is stored in circleTint, then applied to the hour, minute and second
            // targets with the current circleTextColor.
            circularViewStyle?.tintColorId?.let { circularViewTextColorTint ->
                ThemeColorResolver.resolveColor(circularViewTextColorTint, fontProvider, null)
                    ?.let { resolvedCircularViewTint ->
                        timePicker.circleTint = resolvedCircularViewTint
                        clockView?.let {
                            ColorUtils.applyTint(
                                it.hourTargets,
                                resolvedCircularViewTint,
                                timePicker.circleTextColor
                            )
                            ColorUtils.applyTint(
                                it.minuteTargets,
                                resolvedCircularViewTint,
                                timePicker.circleTextColor
                            )
                            ColorUtils.applyTint(
                                it.secondTargets,
                                resolvedCircularViewTint,
                                 timePicker.circleTextColor
                            )
                        }
                        // Redraws the clock so the retinted targets show.
                        clockView?.invalidate()
                    }
            }

            // Runs after the tint block, so when both are set this pass uses the new circleTint
            // and the new text colour, and replaces the tint pass's use of the earlier
            // circleTextColor.
            circularViewStyle?.textStyle?.textColorId?.let { circularViewTextColor ->
                ThemeColorResolver.resolveColor(circularViewTextColor, fontProvider, null)
                    ?.let { resolvedCircularViewTextColor ->
                        timePicker.circleTextColor = resolvedCircularViewTextColor
                        clockView?.let {
                            ColorUtils.applyTint(
                                it.hourTargets,
                                timePicker.circleTint,
                                resolvedCircularViewTextColor
                            )
                            ColorUtils.applyTint(
                                it.minuteTargets,
                                timePicker.circleTint,
                                resolvedCircularViewTextColor
                            )
                            ColorUtils.applyTint(
                                it.secondTargets,
                                timePicker.circleTint,
                                resolvedCircularViewTextColor
                            )
                        }
                        // Redraws the clock so the new text colour shows.
                        clockView?.invalidate()
                    }
            }

            // Shown only after every time style is applied; the date is reported later through the
            // time callback.
            timePicker.show()

        } else {
            // Date-only input: no time part
            resultHolder.value = ZPlatformDate(y, m, d, -1, -1)
            // Date-only input is reported at once with hour and minute set to -1 and no time
            // dialog, so the value becomes ZPlatformDate(y, m, d, -1, -1).
            setMetaMapData(resultHolder.value)
        }

    }

    /**
     * Builds the final date from the calendar's y, m and d plus the picked hour and minute, stores
     * it in the holder and passes it to setMetaMapData.
     */
    fun onTimePicked(
        resultHolder: ResultHolder,
        y: Int,
        m: Int,
        d: Int,
        setMetaMapData: UnaryFunction,
        timePicker: TimePickerDialog?,
        h: Int,
        m1: Int
    ) {
        // For a pick of 9:05 the value becomes ZPlatformDate(y, m, d, 9, 5), overwriting the
        // holder's earlier value.
        resultHolder.value = ZPlatformDate(y, m, d, h, m1)
        setMetaMapData(resultHolder.value)
    }
}
