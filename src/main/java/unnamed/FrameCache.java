/*
 * Keeps one BidiCache built from fixed host, source, options and provider settings, and rebuilds
 * it in updateFrame only when needed. cachedFrame and lastKey are the state that updateFrame reads
 * and writes. The constructor fixes the rest: items empty, maxCount Integer.MAX_VALUE, and
 * minCount and priority 1.
 */
package unnamed;

import java.util.List;

public final class FrameCache {
    public BidiCache cachedFrame;
    public TextDirection lastKey;

    public final LayoutText host;
    public final MentionOnboardingHolder source;
    public final int maxCount;
    public final int minCount;
    public final boolean enabled;
    public final int priority;
    public final DensityConverter options;
    public final FontFamilyResolver provider;
    public final List items;

    public FrameCache(
            LayoutText host, MentionOnboardingHolder source,
            boolean enabled, DensityConverter options, FontFamilyResolver provider, int flags) {
        this.items = EmptyList.INSTANCE;
        this.host = host;
        this.source = source;
        this.maxCount = Integer.MAX_VALUE;
        this.minCount = 1;
        this.enabled = enabled;
        this.priority = 1;
        this.options = options;
        this.provider = provider;
    }

    public final void updateFrame(TextDirection textDirection) {
        BidiCache bidiCache = this.cachedFrame;
        // Rebuild when nothing is cached, the direction changed or the cached frame went stale
        if (bidiCache == null || textDirection != this.lastKey || bidiCache.isStale()) {
            // The direction is recorded first so that a later call with the same direction can
            // reuse this frame.
            this.lastKey = textDirection;
            // The source is derived from the original base source for each direction, never from
            // the previous frame.
            MentionOnboardingHolder createSource = StateFactory
                    .createSource(this.source, textDirection);
            bidiCache = new BidiCache(this.host, createSource, this.items, this.options,
                    this.provider, this.enabled);
        }
        this.cachedFrame = bidiCache;
    }
}
