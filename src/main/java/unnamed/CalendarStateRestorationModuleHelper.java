/*
 * Lets the state-restoration framework map the calendar report fragment to the id "1" and back
 * again. The module is named "calendar". It registers no activities, so both activity lookups
 * return null for any input.
 */
package unnamed;

import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl;
import com.zoho.creator.ui.report.calendarreport.CalendarReportFragment;

public final class CalendarStateRestorationModuleHelper extends AbstractStateRestorationModuleHelperImpl {
    public static final CalendarStateRestorationModuleHelper INSTANCE = new CalendarStateRestorationModuleHelper();

    @Override
    public final String getModuleName() {
        return "calendar";
    }

    @Override
    public final Class getActivityClass(String fragmentId) {
        return null;
    }

    @Override
    public final String getFragmentId(Class fragmentClass) {
        // Matching uses exact class equality, so a subclass of CalendarReportFragment gets no id.
        if (fragmentClass.equals(CalendarReportFragment.class)) {
            return "1";
        }
        return null;
    }

    @Override
    public final String getActivityId(Class activityClass) {
        return null;
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(String fragmentId) {
        // Any id other than "1" yields null. A null fragmentId throws NullPointerException,
        // because equals is called on it.
        return fragmentId.equals("1") ? new CalendarReportFragment() : null;
    }
}
