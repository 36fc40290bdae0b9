/*
 * Carries out one of three UI steps on a map report fragment, selected by action. Action 0 focuses
 * the location text, makes it non-clickable, shows the autocomplete list and hides the map
 * container. Action 1 shows the record summary. Any other value hides the map header layout.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.report.map.AbstractMapReportFragment;

public final class MapHeaderRunnable implements Runnable {

    public final int action;
    public final AbstractMapReportFragment mapFragment;

    public MapHeaderRunnable(final AbstractMapReportFragment fragment, final int action) {
        this.action = action;
        this.mapFragment = fragment;
    }

    @Override
    public final void run() {
        View mapHeaderLayout;
        int action = this.action;
        AbstractMapReportFragment mapFragment = this.mapFragment;
        switch (action) {
            case 0:
                mapFragment.getLocationText().requestFocus();
                mapFragment.getLocationText().setClickable(false);
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the map container keeps its layout
                // space while hidden.
                mapFragment.getAutoCompleteListLayout().setVisibility(0);
                mapFragment.getMapViewContainer().setVisibility(4);
                break;
            case 1:
                mapFragment.showRecordSummary();
                break;
            default:
                mapHeaderLayout = mapFragment.mapHeaderLayout;
                if (mapHeaderLayout != null) {
                    // 8 is View.GONE, so the header gives up its space.
                    mapHeaderLayout.setVisibility(8);
                    break;
                }
                // A null header layout is reported through MediaUtils2.throwUninitializedProperty
                // with the property name, and the throw null after it ends the branch either way.
                MediaUtils2.throwUninitializedProperty("mapHeaderLayout");
                throw null;
        }
    }
}
