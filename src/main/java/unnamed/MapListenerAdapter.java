/*
 * Forwards map events to the map fragment: a map click collapses the records panel, camera
 * movement goes to handleMapMoved, and a marker click selects that marker's records. Selection
 * stores the marker and a position key on the fragment, sets a selected icon and focuses the
 * marker's record list.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.zoho.creator.ui.report.map.R;
import com.zoho.creator.ui.report.map.ReportMapFragment;

import java.util.List;

public final class MapListenerAdapter implements MapClickListener, CameraMoveListener, MarkerClickListener {
    public final ReportMapFragment mapFragment;

    public MapListenerAdapter(ReportMapFragment reportMapFragment) {
        this.mapFragment = reportMapFragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        latLng.getClass();
        this.mapFragment.collapseRecordsPanel();
    }

    @Override
    public void onCameraMove() {
        this.mapFragment.handleMapMoved();
    }

    @Override
    public boolean onMarkerClick(MapMarker marker) {
        MapMarker mapMarker;
        this.mapFragment.hideKeyboard();
        mapMarker = this.mapFragment.currentLocationMarker;
        // A click on the current-location marker is consumed without selecting anything.
        if (mapMarker != null && CommonUtils.areEqual(mapMarker.getId(), marker.getId())) {
            return true;
        }
        ReportMapFragment reportMapFragment = this.mapFragment;
        List list = (List) reportMapFragment.recordsByMarker.get(marker);
        // The last record in the marker's list drives the icon; when no record is found the method
        // returns false and nothing changes.
        FieldInfo fieldInfo = list != null ? (FieldInfo) ListUtils3.getOrNull(list.size() - 1, list) : null;
        if (fieldInfo == null) {
            return false;
        }
        this.mapFragment.hasLoadedRecords = true;
        this.mapFragment.suppressAreaSearch = true;
        this.mapFragment.clearSearchResults();
        // Split layout builds an icon from the record and the selected pin size; otherwise a fixed
        // selected-marker drawable is used.
        marker.setIcon(this.mapFragment.isSplitLayout() ? this.mapFragment.createMarkerIcon(fieldInfo, R.drawable.ic_new_selected_marker, (MarkerIconSizeSpec) this.mapFragment.selectedPinStyle.getValue()) : CommonUtils.fromResource(R.drawable.ic_selected_marker));
        // The key joins latitude and longitude, so 12.5 and 80.25 give "12.5--zc--80.25".
        String key = marker.getPosition().latitude + "--zc--" + marker.getPosition().longitude;
        this.mapFragment.selectedMarker = marker;
        this.mapFragment.selectedKey = key;
        reportMapFragment.focusOnSearchResult(list);
        return true;
    }
}
