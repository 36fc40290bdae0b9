/*
 * Keeps one overlay view per scene id inside a container and shows it only while discovery is
 * enabled and active, the scene is flagged in sceneFlags and its visibility override, which
 * defaults to shown, is on. setSceneVisible records an override and calls updateViews only when
 * the value changes. updateViews walks the sceneFlags keys, inflates a view lazily the first time
 * one must show, and sets VISIBLE or GONE on views already made.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zoho.creator.ar.R;

import java.util.HashMap;

public final class PlaneDiscoveryOverlay {
    public final FrameLayout container;
    public final HashMap<Integer, View> inflatedViews = new HashMap<>();
    public final LayoutInflater inflater;
    public boolean discoveryActive = true;
    public final boolean discoveryEnabled;
    public final HashMap<Integer, Boolean> sceneFlags = new HashMap<>();
    public final HashMap<Integer, Boolean> visibilityOverrides;

    public PlaneDiscoveryOverlay(LayoutInflater inflater, FrameLayout container) {
        this.discoveryEnabled = true;
        this.visibilityOverrides = new HashMap<>();
        this.inflater = inflater;
        this.container = container;
    }

    public final boolean isSceneEnabled(int scene) {
        // Scenes missing from sceneFlags count as disabled.
        Boolean orDefault = this.sceneFlags.getOrDefault(Integer.valueOf(scene), Boolean.FALSE);
        return orDefault.booleanValue();
    }

    public final void setSceneVisible(int scene, boolean visible) {
        HashMap<Integer, Boolean> overrides = this.visibilityOverrides;
        Integer sceneKey = Integer.valueOf(scene);
        // Setting an unknown scene to visible matches the default TRUE and triggers no update.
        Boolean currentlyVisible = overrides.getOrDefault(sceneKey, Boolean.TRUE);
        if (currentlyVisible.booleanValue() != visible) {
            overrides.put(Integer.valueOf(scene), Boolean.valueOf(visible));
            updateViews();
        }
    }

    public final void updateViews() {
        for (Integer next : this.sceneFlags.keySet()) {
            int scene = next.intValue();

            boolean visible;
            if (this.discoveryEnabled && this.discoveryActive) {
                Boolean orDefault = this.visibilityOverrides.getOrDefault(next, Boolean.TRUE);
                if (orDefault.booleanValue() && isSceneEnabled(scene)) {
                    visible = true;
                } else {
                    visible = false;
                }
            } else {
                visible = false;
            }
            View view = this.inflatedViews.get(next);
            if (visible && view == null) {
                // Only scene 0 has a layout; for other scenes null is stored, so nothing shows and
                // each visible pass tries again.
                if (scene != 0) {
                    view = null;
                } else {
                    // Inflated without attaching, then added to the container explicitly.
                    view = this.inflater.inflate(R.layout.sceneform_plane_discovery_layout, this.container, false);
                }
                if (view != null) {
                    this.container.addView(view);
                }
                this.inflatedViews.put(next, view);
            }
            if (view != null) {
                int visibility;
                if (visible) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                view.setVisibility(visibility);
            }
        }
    }
}
