/*
 * Dismiss action for the map bottom sheet, chosen by mode. Mode 0 first asks the parent map report
 * to open its search, if a parent is set, and then dismisses. Other modes only dismiss. Both
 * return the Unit instance.
 */
package unnamed;

import com.zoho.creator.ui.report.map.AbstractMapReportFragment;
import com.zoho.creator.ui.report.map.ReportMapBottomSheetFragment;

public final class ReportMapDismissAction implements Function0 {
    public final int mode;
    public final ReportMapBottomSheetFragment mapView;
    public ReportMapDismissAction(ReportMapBottomSheetFragment reportMapBottomSheetFragment, int i) {
        this.mode = i;
        this.mapView = reportMapBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                UnitValue kotlinUnit = UnitValue.INSTANCE;
                ReportMapBottomSheetFragment reportMapBottomSheetFragment = this.mapView;
                ReportFragmentHost parentListener = reportMapBottomSheetFragment.parentListener;
                if (parentListener != null) {
                    ((AbstractMapReportFragment) parentListener).onMapSearchRequested();
                }
                reportMapBottomSheetFragment.dismiss();
                return kotlinUnit;
            default:
                UnitValue unit = UnitValue.INSTANCE;
                mapView.dismiss();
                return unit;
        }
    }
}
