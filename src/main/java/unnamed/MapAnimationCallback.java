/*
 * Listens during a map animation: clearing the map tells the wrapper it was removed, while a newly
 * set map only logs a warning.
 */
package unnamed;

public final class MapAnimationCallback implements MapAnimationListener {
	public final MapWrapper mapWrapper;

	public MapAnimationCallback(MapWrapper mapWrapper) {
		this.mapWrapper = mapWrapper;
	}

	@Override
	public final void onAnimationDone() {
	}

	@Override
	public final void onMapSet(MapWrapper googleMap) {
		if (googleMap == null) {
			this.mapWrapper.handleMapRemoved();
			return;
		}
		Logger.warn("New GoogleMap unexpectedly set while an animation was still running");
	}
}
