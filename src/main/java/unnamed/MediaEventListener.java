/*
 * Callback interface for media events (state, position, tracks, volume, captions, metadata,
 * capabilities and more), where every method has an empty default body. An implementer overrides
 * only the events it cares about, and any event it skips is silently ignored. The interface itself
 * holds no state and requires no call order.
 */
package unnamed;

import java.util.List;

public interface MediaEventListener {
    /**
     * Empty by default, like every method here, so adding a new callback does not break existing
     * implementers.
     */
    default void onResultEvent(ResultEvent resultEvent) {
    }

    default void onStateChanged(int state) {
    }

    default void onFeatureFlagsChanged(FeatureFlags featureFlags) {
    }

    default void onTypeChanged(int type) {
    }

    default void onLevelChanged(int level) {
    }

    default void onActiveChanged(boolean active) {
    }

    /**
     * Receives both the previous and the new snapshot together with an int reason, so a listener
     * can compare positions without keeping its own copy.
     */
    default void onPositionChanged(int reason, PositionSnapshot oldPosition, PositionSnapshot newPosition) {
    }

    default void onRefresh() {
    }

    default void onReadyChanged(boolean ready) {
    }

    default void onListChanged(List list) {
    }

    default void onSizeChanged(int width, int height) {
    }

    default void onTrackGroupsChanged(TrackGroupInfo trackGroupInfo) {
    }

    default void onBusyChanged(boolean busy) {
    }

    default void onMetadata(MetadataEntry metadataEntry) {
    }

    default void onSelectionParametersChanged(SelectionParameters selectionParameters) {
    }

    default void onMediaDetailsChanged(MediaDetails mediaDetails) {
    }

    default void onVolumeChanged(float vol) {
    }

    default void onCaptions(CaptionGroup captions) {
    }

    default void onProviderChanged(ProviderHolder holder) {
    }

    /**
     * Pairs the entry with an int position; the meaning of the position value is left to the
     * caller that fires the event.
     */
    default void onMediaEntryChanged(MediaEntry mediaEntry, int position) {
    }

    default void onEnabledChanged(boolean state) {
    }

    default void onCapabilitiesChanged(CapabilitySet capabilitySet) {
    }

    default void onSeekMapTypeChanged(SeekMapType seekMapType) {
    }

    default void onChildInfoChanged(ChildInfo media, int reason) {
    }

    /**
     * This and onStatusChanged have the same signature, an int id and a boolean, so overriding the
     * wrong one compiles without error.
     */
    default void onSettingChanged(int id, boolean value) {
    }

    default void onStatusChanged(int id, boolean value) {
    }

    default void onModeChanged(int mode) {
    }

    default void onProviderReceived(ProviderHolder playerInfo) {
    }
}
