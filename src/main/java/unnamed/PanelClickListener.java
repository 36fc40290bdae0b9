/*
 * Handles clicks on the map report's controls for one AbstractMapReportFragment, with actionId
 * choosing the action. The actions are toggling the sliding panel, reloading records, starting a
 * search, focusing or clearing the location field, and hiding the keyboard. Every case reads and
 * drives state on the fragment, and the listener holds nothing beyond its two final fields.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;
import com.zoho.creator.ui.report.map.R;

public final class PanelClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; any value other than 0 to 4 hides the keyboard.
     */
    public final int actionId;
    public final AbstractMapReportFragment mapFragment;

    public PanelClickListener(AbstractMapReportFragment mapFragment, int actionId) {
        this.actionId = actionId;
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        AbstractMapReportFragment mapFragment = this.mapFragment;
        switch (i) {
            case 0:
                // Opening a collapsed panel first marks an update as pending and clears the map
                // state on the fragment.
                if (mapFragment.getSlidingLayout().getPanelState() == SlidingPanelState.COLLAPSED) {
                    mapFragment.hasPendingUpdate = true;
                    mapFragment.clearMapState();
                }
                SlidingUpPanelLayout layout = mapFragment.getSlidingLayout();
                // The panel toggles only when the layout is enabled and f() returns true.
                // Otherwise, only the collapsed-state reset above can happen.
                if (layout.isEnabled() && layout.f()) {
                    SlidingPanelState state = layout.s;
                    if (state != SlidingPanelState.EXPANDED && state != SlidingPanelState.ANCHORED) {
                        // Not open yet: anchor when the panel has an anchor point, otherwise expand fully
                        if (layout.y < 1.0f) {
                            layout.setPanelState(SlidingPanelState.ANCHORED);
                        } else {
                            layout.setPanelState(SlidingPanelState.EXPANDED);
                        }
                    } else if (state == SlidingPanelState.EXPANDED) {
                        // An expanded panel with an anchor point drops back to the anchor; without
                        // one it collapses.
                        if (layout.y < 1.0f) {
                            layout.setPanelState(SlidingPanelState.ANCHORED);
                        } else {
                            layout.setPanelState(SlidingPanelState.COLLAPSED);
                        }
                    } else {
                        layout.setPanelState(SlidingPanelState.COLLAPSED);
                    }
                }
                return;
            case 1:
                // Refreshes the markers and turns off load-more on the report data. It then
                // reloads records using async properties for request code 1004.
                mapFragment.refreshMarkers();
                MapReportData reportData = (MapReportData) mapFragment.getViewModel().getReportData();
                reportData.loadMoreEnabled = false;
                mapFragment.loadRecords(mapFragment.createAsyncProperties(1004));
                return;
            case 2:
                mapFragment.onMapSearchRequested();
                return;
            case 3:
                // Editing the location needs a network. When online, the field takes focus in
                // touch mode and stops being clickable, so later taps edit the text instead of
                // reaching this handler. When offline, a network-unavailable toast appears
                // instead.
                if (ZCBaseUtil.isOnlineMode(mapFragment.getFragmentContext())) {
                    mapFragment.getLocationText().setFocusableInTouchMode(true);
                    mapFragment.getLocationText().requestFocus();
                    mapFragment.getLocationText().setClickable(false);
                } else {
                    Context context = mapFragment.getFragmentContext();
                    ToastUtil.showToast(mapFragment.getFragmentContext().getResources(), R.string.mapview_message_networkunavailable, context, 0);
                }
                return;
            case 4:
                mapFragment.getLocationText().setText("");
                return;
            default:
                mapFragment.hideKeyboard();
                return;
        }
    }
}
