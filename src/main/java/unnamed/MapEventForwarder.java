/*
 * Passes map events to the fragment's recordClickListener as dispatch(actionInfo, null). The
 * listener is read on every event, so a later assignment is picked up, and nothing happens while
 * it is null.
 */
package unnamed;

import com.zoho.creator.ui.report.map.AbstractMapReportFragment;

public final class MapEventForwarder implements ActionHandler4 {
    public final AbstractMapReportFragment mapView;

    public MapEventForwarder(AbstractMapReportFragment abstractMapReportFragment) {
        this.mapView = abstractMapReportFragment;
    }

    @Override // unnamed.ActionHandler4
    public final void onMapEvent(ActionInfo actionInfo) {
        CalendarDataGuard calendarDataGuard = this.mapView.recordClickListener;
        if (calendarDataGuard != null) {
            calendarDataGuard.dispatch(actionInfo, null);
        }
    }
}
