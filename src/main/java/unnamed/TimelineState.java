/*
 * Mutable snapshot of a playback timeline and its position values. The static initializer builds a
 * shared placeholder media item and a shared unset-manifest object once. The constructor and reset
 * install these, so timeline and manifest are non-null after either runs. reset reinitializes all
 * fourteen fields, equals compares all fourteen on an exact class match, and hashCode combines the
 * same fields with factor 31.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TimelineState {
    /**
     * A plain Object compared by reference through Objects.equals, so only this exact instance
     * counts as the unset manifest.
     */
    public static final Object UNSET_MANIFEST = new Object();
    public static final MediaItem PLACEHOLDER_TIMELINE;
    public long bufferedPositionUs;
    public long contentPositionUs;
    public ClippingConfig currentPeriodHolder;
    public long durationUs;
    public int firstPeriodIndex;
    public boolean isDynamic;
    public boolean isLoading;
    public boolean isPlaceholder;
    public int lastPeriodIndex;
    public Object manifest;
    public long positionUs;
    public MediaItem timeline;
    public long windowDefaultPositionUs;
    public long windowStartTimeUs;

    public TimelineState() {
        this.manifest = UNSET_MANIFEST;
        this.timeline = PLACEHOLDER_TIMELINE;
    }

    static {
        TimelineBuilder timelineBuilder = new TimelineBuilder();
        EmptyListIterator emptyIterator = ImmutableList.b;
        EmptyListHolder emptyList = EmptyListHolder.EMPTY;
        List list = Collections.EMPTY_LIST;
        EmptyListHolder emptyList2 = EmptyListHolder.EMPTY;
        TrackBuilder trackBuilder = new TrackBuilder();
        DrmConfiguration drmConfiguration = DrmConfiguration.a;
        Uri uri = Uri.EMPTY;
        // The placeholder's local configuration uses Uri.EMPTY, the empty list and a trailing long
        // of Long.MIN_VALUE + 1.
        LocalConfiguration localConfiguration = uri != null ? new LocalConfiguration(uri, null, null, list, emptyList2, -9223372036854775807L) : null;
        PLACEHOLDER_TIMELINE = new MediaItem("androidx.media3.common.Timeline", new TimelineWrapper(timelineBuilder), localConfiguration, new ClippingConfig(trackBuilder), DefaultMetadata.EMPTY, drmConfiguration);
        ToastUtil.logRange(1, 2, 3, 4, 5);
        ToastUtil.logRange(6, 7, 8, 9, 10);
        LogTags.logCode(11);
        LogTags.logCode(12);
        LogTags.logCode(13);
    }

    /**
     * True only after reset has stored a non-null holder; the constructor leaves the holder null.
     */
    public final boolean hasPeriodHolder() {
        return this.currentPeriodHolder != null;
    }

    public final void reset(MediaItem timeline, boolean isPlaceholder, boolean isDynamic, ClippingConfig holder, long windowStartUs, long windowDurationUs) {
        this.manifest = UNSET_MANIFEST;
        // A null timeline falls back to the shared placeholder, which lets hashCode call
        // timeline.hashCode without a null check.
        this.timeline = timeline != null ? timeline : PLACEHOLDER_TIMELINE;
        if (timeline != null) {
            LocalConfiguration localConfiguration = timeline.b;
        }
        // The three positions are set to Long.MIN_VALUE + 1 and the window values come from the
        // arguments, with the last argument going to windowDefaultPositionUs. The period indices,
        // content position and loading flag go back to zero or false.
        this.durationUs = -9223372036854775807L;
        this.positionUs = -9223372036854775807L;
        this.bufferedPositionUs = -9223372036854775807L;
        this.isPlaceholder = isPlaceholder;
        this.isDynamic = isDynamic;
        this.currentPeriodHolder = holder;
        this.windowStartTimeUs = windowStartUs;
        this.windowDefaultPositionUs = windowDurationUs;
        this.firstPeriodIndex = 0;
        this.lastPeriodIndex = 0;
        this.contentPositionUs = 0L;
        this.isLoading = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class comparison also rejects null before any field is read.
        if (obj == null || !TimelineState.class.equals(obj.getClass())) {
            return false;
        }
        TimelineState playbackState = (TimelineState) obj;
        if (!Objects.equals(this.manifest, playbackState.manifest)) {
            return false;
        }
        if (!Objects.equals(this.timeline, playbackState.timeline)) {
            return false;
        }
        if (!Objects.equals(this.currentPeriodHolder, playbackState.currentPeriodHolder)) {
            return false;
        }
        if (this.durationUs != playbackState.durationUs) {
            return false;
        }
        if (this.positionUs != playbackState.positionUs) {
            return false;
        }
        if (this.bufferedPositionUs != playbackState.bufferedPositionUs) {
            return false;
        }
        if (this.isPlaceholder != playbackState.isPlaceholder) {
            return false;
        }
        if (this.isDynamic != playbackState.isDynamic) {
            return false;
        }
        if (this.isLoading != playbackState.isLoading) {
            return false;
        }
        if (this.windowStartTimeUs != playbackState.windowStartTimeUs) {
            return false;
        }
        if (this.windowDefaultPositionUs != playbackState.windowDefaultPositionUs) {
            return false;
        }
        if (this.firstPeriodIndex != playbackState.firstPeriodIndex) {
            return false;
        }
        if (this.lastPeriodIndex != playbackState.lastPeriodIndex) {
            return false;
        }
        return this.contentPositionUs == playbackState.contentPositionUs;
    }

    @Override
    public final int hashCode() {
        // 217 is 7 × 31, so this step folds a seed of 7 with the manifest hash. manifest must be
        // non-null here, which the constructor and reset both ensure.
        int i = (this.manifest.hashCode() + 217) * 31;
        // 961 is 31 squared, so the running value advances two steps before the period holder is
        // added. A null holder contributes 0.
        int i1 = (this.timeline.hashCode() + i) * 961;
        ClippingConfig periodHolder = this.currentPeriodHolder;
        int i2 = (i1 + (periodHolder == null ? 0 : periodHolder.hashCode())) * 31;
        long j = this.durationUs;
        long j2 = this.positionUs;
        long j3 = this.bufferedPositionUs;
        // Each long is folded to an int as (int)(v ^ (v >>> 32)), which matches Long.hashCode, and
        // each boolean adds 1 or 0. Example: a durationUs of 1L << 32 folds to 1.
        int i3 = ((((((i2 + (int) (j ^ (j >>> 32))) * 31 + (int) (j2 ^ (j2 >>> 32))) * 31 + (int) (j3 ^ (j3 >>> 32))) * 31
                + (this.isPlaceholder ? 1 : 0)) * 31 + (this.isDynamic ? 1 : 0)) * 31 + (this.isLoading ? 1 : 0)) * 31;
        long j4 = this.windowStartTimeUs;
        long j5 = this.windowDefaultPositionUs;
        int i4 = ((((i3 + (int) (j4 ^ (j4 >>> 32))) * 31 + (int) (j5 ^ (j5 >>> 32))) * 31 + this.firstPeriodIndex) * 31 + this.lastPeriodIndex) * 31;
        long j6 = this.contentPositionUs;
        return i4 + (int) (j6 ^ (j6 >>> 32));
    }
}
