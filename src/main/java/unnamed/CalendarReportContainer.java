/*
 * Acts as the fragment container for a calendar report: activity results go to the fragment's
 * top-level container, titles are ignored and toolbar visibility requests do nothing.
 */
package unnamed;

import android.content.Intent;

import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer;
import com.zoho.creator.ui.report.calendarreport.CalendarReportFragment;

public final class CalendarReportContainer implements ZCFragmentContainer
{
    public final CalendarReportFragment fragment;
    
    public CalendarReportContainer(final CalendarReportFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean handleActivityResult(final int n, final int n2, final Intent intent) {
        final CalendarReportFragment fragment = this.fragment;
        final ZCFragmentContainer container = fragment.topLevelFragmentContainer;
        // Returns false when the fragment has no top-level container.
        return container != null && container.handleActivityResult(n, n2, intent);
    }
    
    @Override
    public final void setTitle(final String s) {
        // Only a null check: a null title throws NullPointerException, and any other title is
        // dropped.
        s.getClass();
    }
    
    @Override
    public final void setToolbarVisible(final boolean b) {
    }
}
