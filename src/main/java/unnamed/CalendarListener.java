/*
 * Turns calendar actions into screen launches and passes every non-calendar action up to
 * CalendarDataGuard unchanged. Adding a record builds a creation request from the payload's start
 * date, end date and details. Showing the event list builds an Intent for
 * CalendarEventsListActivity. Both start their targets for a result through the inherited launch
 * helpers, with request codes 15 and 23. A payload of the wrong type for its action makes the call
 * return without doing anything.
 */
package unnamed;

import android.content.Intent;
import android.text.format.DateFormat;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.report.calendarreport.CalendarEventsListActivity;

public final class CalendarListener
extends CalendarDataGuard {
    public CalendarListener(ZCBaseActivity activity, ZCFragment fragment, ViewComponent viewComponent, FieldFormatter fieldFormatter, MapReportActions mapReportActions, ProjectPresenter projectPresenter) {
        super(activity, fragment, viewComponent, fieldFormatter, mapReportActions, projectPresenter);
    }

    @Override
    public void handleAction(ActionEvent actionEvent, TransitionRequest transitionRequest) {
        if (!(actionEvent instanceof CalendarAction)) {
            super.handleAction(actionEvent, transitionRequest);
            return;
        }
        switch ((CalendarAction)actionEvent) {
            default: {
                // Any CalendarAction other than the two handled below is passed to
                // ErrorLogger.throwUnsupported.
                ErrorLogger.throwUnsupported();
                return;
            }
            case ADD_RECORD_ON_SELECTED_DATE: {
                if (!(transitionRequest instanceof EventPayload)) return;
                EventPayload eventPayload = (EventPayload)transitionRequest;
                ProjectPresenter presenter = this.projectPresenter;
                // Without a presenter, the creation request is built with a null frame config
                // instead of failing.
                ZCFrameConfig frameConfig = presenter != null ? presenter.frameConfig : null;
                this.launchForResult(RecordCreationFactory.create(frameConfig, eventPayload.startDate, eventPayload.endDate, eventPayload.details), 15);
                return;
            }
            case SHOW_EVENTS_LIST: {
                if (!(transitionRequest instanceof CalendarEventPayload)) return;
                CalendarEventPayload calendarEventPayload = (CalendarEventPayload)transitionRequest;
                Intent intent = new Intent(this.activity, CalendarEventsListActivity.class);
                Intent intent2 = this.activity.getIntent();
                // The open-URL window extras are copied from the activity's own launch Intent only
                // when one exists. False or null is used where an extra is absent.
                if (intent2 != null) {
                    intent.putExtra("isComponentOpenedFromOpenUrl", intent2.getBooleanExtra("isComponentOpenedFromOpenUrl", false));
                    intent.putExtra("OpenUrl window type", intent2.getStringExtra("OpenUrl window type"));
                    intent.putExtra("Was opened as new window", intent2.getBooleanExtra("Was opened as new window", false));
                }
                intent.putExtra("Group_Position", calendarEventPayload.groupPosition);
                // The selected date is sent as text: a four-digit year, then a two-digit month and
                // a two-digit day, joined by hyphens.
                intent.putExtra("Selected_Date", (String)DateFormat.format("yyyy-MM-dd", calendarEventPayload.selectedDate.getTime()));
                Long eventId = calendarEventPayload.eventId;
                // The event id and the starting list index are optional. Each extra is added only
                // when the payload carries it, so the receiver sees a missing key rather than a
                // default.
                if (eventId != null) {
                    intent.putExtra("CALENDAR_EVENT_ID", eventId.longValue());
                }
                Integer fromIndex = calendarEventPayload.fromIndex;
                if (fromIndex != null) {
                    intent.putExtra("FROM_INDEX_IN_RECORDSLIST", fromIndex.intValue());
                }
                intent.putExtra("ISFROMHTMLVIEW", this.activity.getIntent().getBooleanExtra("ISFROMHTMLVIEW", false));
                intent.putExtra("openAsPopup", this.activity.getIntent().getBooleanExtra("openAsPopup", false));
                intent.putExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP", this.activity.getIntent().getStringExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP"));
                intent.putExtra("openAsPopup", this.activity.getIntent().getBooleanExtra("openAsPopup", false));
                this.launchIntentForResult(intent, 23);
                return;
            }
        }
    }
}
