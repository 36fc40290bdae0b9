/*
 * One reusable click listener whose behavior is picked by an integer action code fixed at
 * construction. The target is cast to the type that action expects, so pairing a code with the
 * wrong target fails with a ClassCastException only when the view is clicked. Actions cover
 * opening a sheet from a web-view activity, forwarding to a click handler, selecting a day in a
 * date picker, scrolling a page back to the top and dismissing a sheet.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.accounts.zohoaccounts.DcSwitchBottomSheet;
import com.zoho.accounts.zohoaccounts.WebViewActivity;
import com.zoho.creator.ui.form.UsageLimitBottomSheet;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.zml.android.util.CustomNestedScrollView;

import java.util.Calendar;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickDispatcher2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        final int action = this.action;
        final Object target = this.target;
        switch (action) {
            // Passes the activity's url type to the new sheet through its argument bundle, marks
            // it as opened from the web view, and shows it under a fixed fragment tag.
            case 0: {
                WebViewActivity activity = (WebViewActivity) target;
                int urlType = activity.urlFor;
                DcSwitchBottomSheet bottomSheet = new DcSwitchBottomSheet();
                Bundle args = new Bundle();
                args.putInt("com.zoho.accounts.url_for", urlType);
                bottomSheet.setArguments(args);
                bottomSheet.fromWebView = true;
                bottomSheet.listener = new DispatchingFunction2(activity, 15);
                bottomSheet.show(activity.getSupportFragmentManager(), "dc_switch_bottom_sheet");
                return;
            }
            case 1:
                ((ClickHandler) target).onClick(null);
                return;
            case 2: {
                DayViewHolder holder = (DayViewHolder) target;
                CalendarDatePickerDialog dialog = holder.adapter;
                // Days whose owner is not THIS_MONTH are ignored entirely.
                if (holder.getDay().owner == DayOwner.THIS_MONTH) {
                    CalendarDatePickerDialog.updateHeader(dialog, holder.getDay());
                    Calendar selected = dialog.selectedCalendar;
                    selected.getClass();
                    if (!DayUtils.isSameDay(selected, holder.getDay().calendar)) {
                        dialog.selectedCalendar = holder.getDay().calendar;
                    }
                    CalendarDay2 previousDay = dialog.selectedItem;
                    if (previousDay != null) {
                        Calendar previousCalendar = previousDay.calendar;
                        // Field 5 is Calendar.DAY_OF_MONTH; the old cell is redrawn unless both
                        // day of month and month match the new selection, so the year is not
                        // compared.
                        int previousDayOfMonth = previousCalendar.get(5);
                        Calendar currentCalendar = dialog.selectedCalendar;
                        currentCalendar.getClass();
                        boolean needUpdate = true;
                        if (previousDayOfMonth == currentCalendar.get(5)) {
                            Month previousMonth = DayUtils.monthOf(previousCalendar);
                            Calendar calendar = dialog.selectedCalendar;
                            calendar.getClass();
                            if (previousMonth == DayUtils.monthOf(calendar)) {
                                needUpdate = false;
                            }
                        }
                        if (needUpdate) {
                            CalendarView calendarView = dialog.calendarView;
                            if (calendarView != null) {
                                calendarView.refreshDay(previousDay);
                            } else {
                                // An unset calendarView ends the click in an error rather than a
                                // refresh.
                                MediaUtils2.throwUninitializedProperty("calendarView");
                                throw null;
                            }
                        }
                    }
                    // The clicked day becomes selectedItem and its cell is redrawn even when it
                    // was already selected.
                    dialog.selectedItem = holder.getDay();
                    CalendarView calendarView2 = dialog.calendarView;
                    if (calendarView2 != null) {
                        calendarView2.refreshDay(holder.getDay());
                    } else {
                        MediaUtils2.throwUninitializedProperty("calendarView");
                        throw null;
                    }
                }
                return;
            }
            case 3: {
                ZMLPageFragment fragment = (ZMLPageFragment) target;
                ViewGroup viewGroup = fragment.pageContentView;
                if (viewGroup instanceof CustomNestedScrollView) {
                    ((CustomNestedScrollView) viewGroup).fling(0);
                    ViewGroup viewGroup2 = fragment.pageContentView;
                    viewGroup2.getClass();
                    ((CustomNestedScrollView) viewGroup2).smoothScrollTo(0, 0);
                }
                return;
            }
            default:
                ((UsageLimitBottomSheet) target).dismiss();
                return;
        }
    }
}
