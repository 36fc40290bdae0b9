/*
 * Reacts to a resource result delivered to a calendar events list screen. Mode 0 lets the shared
 * resource-state handler update the content view and then reloads the record list. Any other mode
 * does the same state handling and, on success, unpacks the result into an action, a record list
 * and an approval state, then forwards them to ReportActions.handleAction with a callback bound to
 * the same activity and result.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.calendarreport.CalendarEventsCallback;
import com.zoho.creator.ui.report.calendarreport.CalendarEventsListActivity;

import java.util.List;

public final class CalendarResourceCallback implements UnaryFunction {
    public final CalendarEventsListActivity activity;
    public final View contentView;
    public final int mode;

    public CalendarResourceCallback(CalendarEventsListActivity activity, View contentView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.contentView = contentView;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 selects the reload branch; every other mode value falls to default.
        switch (this.mode) {
            case 0:
                // obj must be a Resource; the cast throws ClassCastException otherwise, and
                // getClass rejects null.
                Resource resource = (Resource) obj;
                int position = CalendarEventsListActivity.DEFAULT_POSITION;
                resource.getClass();
                ZCBaseUtilKt.INSTANCE.handleResourceState(this.activity, null, this.contentView, resource, null);
                this.activity.updateRecordList(false);
                return UnitValue.INSTANCE;
            default:
                Resource result = (Resource) obj;
                int initialPosition = CalendarEventsListActivity.DEFAULT_POSITION;
                result.getClass();
                ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                CalendarEventsListActivity calendarActivity = this.activity;
                ZCBaseUtilKt.handleResourceState(calendarActivity, null, this.contentView, result, null);
                // Any status other than SUCCESS stops after the shared handler, as does a success
                // without data.
                if (result.status == ResourceStatus.SUCCESS) {
                    Object data = result.data;
                    if (data != null) {
                        LayoutSubtree layoutSubtree = (LayoutSubtree) data;
                        // The data is a triple: first holds the action info, second the record
                        // list, third the approval state.
                        List list = (List) layoutSubtree.second;
                        CalendarDataGuard calendarDataGuard = calendarActivity.eventsHelper;
                        calendarDataGuard.getClass();
                        // Continues only when compareAndSet on the activity's eventsHelper, given
                        // this subtree and null, returns true.
                        if (calendarDataGuard.compareAndSet(layoutSubtree, null)) {
                            ReportViewModel reportViewModel = calendarActivity.viewModel;
                            if (reportViewModel != null) {
                                ParcelableItem2 state = reportViewModel.getState();
                                state.getClass();
                                CalendarSelectionState calendarSelectionState = (CalendarSelectionState) state;
                                // The count argument is the list size only when above one: three
                                // records give 3, a single record gives 0.
                                ReportActions.handleAction(calendarActivity, null, calendarSelectionState, ((ActionInfo) layoutSubtree.first).type, list.size() > 1 ? list.size() : 0, (ApprovalRequestState) layoutSubtree.third, new CalendarEventsCallback(calendarActivity, layoutSubtree, calendarSelectionState));
                            } else {
                                // An unset viewModel aborts with an uninitialized-property error
                                // naming viewModel.
                                MediaUtils2.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
