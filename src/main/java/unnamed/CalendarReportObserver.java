/*
 * Handles two kinds of observed values for a calendar report fragment, chosen by kind. Kind 0
 * takes a Resource whose data is an Action carrying ReportDetails and, on SUCCESS, builds the
 * fragment's CalendarListener from the view model's ViewComponent, the host activity, the parent
 * fragment and the custom header style. Any other kind takes a ViewModelEvent wrapping a Resource
 * and calls notifyChildrenReady on SUCCESS. Every status other than SUCCESS is ignored, and both
 * paths return Unit.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.report.calendarreport.CalendarBaseFragment;
import com.zoho.creator.ui.report.calendarreport.CalendarHeaderStyle;
import com.zoho.creator.ui.report.calendarreport.CalendarReportFragment;

public final class CalendarReportObserver implements UnaryFunction {
    public final int kind;
    public final CalendarBaseFragment fragment;

    public CalendarReportObserver(CalendarBaseFragment calendarBaseFragment, int i) {
        this.kind = i;
        this.fragment = calendarBaseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                {
                    Resource resource = (Resource) obj;
                    // Loading and error resources fall through untouched, so uiState stays null
                    // until a later SUCCESS arrives.
                    if (resource.status == ResourceStatus.SUCCESS) {
                        Object data = resource.data;
                        Action action = (Action) data;
                        CalendarBaseFragment calendarBaseFragment = this.fragment;
                        // the listener is created only once, on the first successful load
                        if (calendarBaseFragment.uiState == null) {
                            ReportViewModel reportViewModel = calendarBaseFragment.viewModel;
                            // viewModel must be assigned before the first successful load reaches
                            // this observer; otherwise the call below throws.
                            if (reportViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            ViewComponent viewComponent = reportViewModel.viewComponent;
                            ReportDetails reportDetails = (ReportDetails) action.value;
                            FragmentActivity requireActivity = calendarBaseFragment.requireActivity();
                            // These casts require the host activity to be a ZCBaseActivity and the
                            // parent fragment a CalendarReportFragment; any other host fails with
                            // ClassCastException.
                            ZCBaseActivity zCBaseActivity = (ZCBaseActivity) requireActivity;
                            Fragment parentFragment = calendarBaseFragment.getParentFragment();
                            CalendarReportFragment calendarReportFragment = (CalendarReportFragment) parentFragment;
                            CalendarHeaderStyle customProperties = calendarBaseFragment.getCustomProperties();
                            calendarBaseFragment.uiState = new CalendarListener(zCBaseActivity, calendarBaseFragment, viewComponent, reportDetails, calendarReportFragment, customProperties);
                        }
                    }
                    return unit;
                }
            default:
                // The event's content must be a Resource; only a SUCCESS status tells the fragment
                // that its children are ready.
                if (((Resource) ((ViewModelEvent) obj).content).status == ResourceStatus.SUCCESS) {
                    this.fragment.notifyChildrenReady();
                }
                return unit;
        }
    }
}
