/*
 * Extends hl for CalendarFragment. d runs the default node setup first, then adds an action whose
 * description depends on which view is showing.
 */
package unnamed;

import android.view.View;

import com.google.android.material.R;

/** Accessibility delegate that describes the year/day selection toggle. */
public final class YearToggleAccessibilityDelegate extends hl {
  public final CalendarFragment fragment;

  public YearToggleAccessibilityDelegate(CalendarFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void d(View host, tl info) {
    a.onInitializeAccessibilityNodeInfo(host, info.a);
    CalendarFragment fragment = this.fragment;
    // A visible dayFrame gives the switch-to-year text; invisible or gone gives the switch-to-day
    // text.
    String actionDescription =
        fragment.dayFrame.getVisibility() == View.VISIBLE
            ? fragment.getString(R.string.mtrl_picker_toggle_to_year_selection)
            : fragment.getString(R.string.mtrl_picker_toggle_to_day_selection);
    info.b(new ol(16, actionDescription));
  }
}
