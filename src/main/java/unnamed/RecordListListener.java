/*
 * Builds a CalendarDataGuard presenter for a report from the map fragment's context, view-model
 * data source and project presenter. It stores the presenter as the fragment's record click
 * listener before returning it, so the fragment's click listener is the presenter just made.
 */
package unnamed;

import com.zoho.creator.ui.report.map.AbstractMapReportFragment;

public final class RecordListListener implements RecordListenerInterface {
   public final AbstractMapReportFragment mapFragment;

   public RecordListListener(AbstractMapReportFragment mapFragment) {
      this.mapFragment = mapFragment;
   }

   @Override
   public CalendarDataGuard createMapPresenter(Report report) {
      AbstractMapReportFragment fragment = this.mapFragment;
      // The cast throws ClassCastException if the fragment's project presenter is not a
      // ProjectPresenter.
      CalendarDataGuard presenter = new CalendarDataGuard(fragment.getMapContext(), fragment, fragment.getViewModel().dataSource, report, fragment, (ProjectPresenter)fragment.getProjectPresenter());
      fragment.recordClickListener = presenter;
      return presenter;
   }
}
