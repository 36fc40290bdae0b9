/*
 * An immutable set of track-selection limits and preferences taken from a TrackPreferencesBuilder.
 * buildUpon goes the other way, seeding a new builder from these values so a changed copy can be
 * made without touching this one. equals and hashCode compare by value, so instances with matching
 * fields are interchangeable as map keys. Loading the class also registers numeric field keys 1 to
 * 38.
 */
package unnamed;

public class TrackPreferences {
    public final int minWidth;
    public final int minHeight;
    public final int minFrameRate;
    public final int minBitrate;
    public final int maxWidthLimit;
    public final int maxHeightLimit;
    public final boolean forceLowestBitrate;
    public final boolean forceHighestSupported;
    public final FrozenList preferredAudioLanguages;
    public final FrozenList preferredTextLanguages;
    public final FrozenList preferredVideoRoles;
    public final FrozenList preferredAudioRoles;
    public final int maxAudioChannels;
    public final FrozenList preferredAudioMimeTypes;
    public final int maxAudioBitrate;
    public final FrozenList preferredTextRoles;
    public final OverrideList overrides;
    public final FrozenList disabledTrackTypes;
    public final boolean allowVideoMixedMimeTypes;
    public final FrozenList selectionOverrides;
    public final int maxVideoPixels;
    public final boolean allowAudioMixedChannels;
    public final FrozenMap tunnelingKeys;
    public final FrozenSet renderOverrides;

    static {
        // Keys 1 to 4 and 35 to 38 are registered one by one, and 5 to 34 in six batches of five,
        // giving 38 keys in order.
        TrackPreferencesBuilder defaults = new TrackPreferencesBuilder();
        new TrackPreferences(defaults);
        FieldKeys.toKey(1);
        FieldKeys.toKey(2);
        FieldKeys.toKey(3);
        FieldKeys.toKey(4);
        FieldKeyBatch.register(5, 6, 7, 8, 9);
        FieldKeyBatch.register(10, 11, 12, 13, 14);
        FieldKeyBatch.register(15, 16, 17, 18, 19);
        FieldKeyBatch.register(20, 21, 22, 23, 24);
        FieldKeyBatch.register(25, 26, 27, 28, 29);
        FieldKeyBatch.register(30, 31, 32, 33, 34);
        FieldKeys.toKey(35);
        FieldKeys.toKey(36);
        FieldKeys.toKey(37);
        FieldKeys.toKey(38);
    }

    /**
     * Scalars and list references are taken from the builder as they are; only tunnelingKeys and
     * renderOverrides go through copyOf.
     */
    public TrackPreferences(final TrackPreferencesBuilder builder) {
        this.minWidth = builder.minWidth2;
        this.minHeight = builder.minHeight1;
        this.minFrameRate = builder.minFrameRate2;
        this.minBitrate = builder.minBitrate1;
        this.maxWidthLimit = builder.maxWidthLimit2;
        this.maxHeightLimit = builder.maxHeightLimit2;
        this.forceLowestBitrate = builder.forceLowestBitrate2;
        this.forceHighestSupported = builder.forceHighestSupported1;
        this.preferredAudioLanguages = builder.preferredAudioLanguages1;
        this.preferredTextLanguages = builder.preferredTextLanguages1;
        this.preferredVideoRoles = builder.preferredVideoRoles1;
        this.preferredAudioRoles = builder.preferredAudioRoles1;
        this.maxAudioChannels = builder.maxAudioChannels;
        this.preferredAudioMimeTypes = builder.preferredAudioMimeTypes2;
        this.maxAudioBitrate = builder.maxAudioBitrate3;
        this.preferredTextRoles = builder.preferredTextRoles1;
        this.overrides = builder.overrides2;
        this.disabledTrackTypes = builder.disabledTrackTypes1;
        this.allowVideoMixedMimeTypes = builder.allowVideoMixedMimeTypes3;
        this.selectionOverrides = builder.selectionOverrides1;
        this.maxVideoPixels = builder.maxVideoPixels1;
        this.allowAudioMixedChannels = builder.allowAudioMixedChannels2;
        this.tunnelingKeys = FrozenMap.copyOf(builder.tunnelingKeys1);
        this.renderOverrides = FrozenSet.copyOf(builder.renderOverrides1);
    }

    public TrackPreferencesBuilder buildUpon() {
        // The builder is created with 0 and then filled from this instance by setFrom.
        TrackPreferencesBuilder builder = new TrackPreferencesBuilder(0);
        builder.setFrom(this);
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once. Otherwise the other object must be of exactly this
        // class, so a subclass instance is never equal to a plain TrackPreferences, and every
        // field listed must match.
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                TrackPreferences other = (TrackPreferences) o;
                if (minWidth == other.minWidth && minHeight == other.minHeight && minFrameRate == other.minFrameRate
                        && minBitrate == other.minBitrate && forceHighestSupported == other.forceHighestSupported
                        && maxWidthLimit == other.maxWidthLimit && maxHeightLimit == other.maxHeightLimit
                        && forceLowestBitrate == other.forceLowestBitrate
                        && preferredAudioLanguages.equals(other.preferredAudioLanguages)
                        && preferredTextLanguages.equals(other.preferredTextLanguages)
                        && preferredVideoRoles.equals(other.preferredVideoRoles)
                        && preferredAudioRoles.equals(other.preferredAudioRoles)
                        && maxAudioChannels == other.maxAudioChannels
                        && preferredAudioMimeTypes.equals(other.preferredAudioMimeTypes)
                        && maxAudioBitrate == other.maxAudioBitrate
                        && preferredTextRoles.equals(other.preferredTextRoles)
                        && overrides.equals(other.overrides)
                        && selectionOverrides.equals(other.selectionOverrides)
                        && disabledTrackTypes.equals(other.disabledTrackTypes)
                        && allowVideoMixedMimeTypes == other.allowVideoMixedMimeTypes
                        && maxVideoPixels == other.maxVideoPixels
                        && allowAudioMixedChannels == other.allowAudioMixedChannels) {
                    FrozenMap otherKeys = other.tunnelingKeys;
                    FrozenMap keys = this.tunnelingKeys;
                    keys.getClass();
                    // Tunneling keys are compared entry by entry through MapComparisons, while
                    // renderOverrides uses equals.
                    if (MapComparisons.sameEntries(keys, otherKeys) && renderOverrides.equals(other.renderOverrides)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The multipliers are powers of 31, with several steps folded together: 961 is 31², 29791
        // is 31³, 923521 is 31⁴ and 28629151 is 31⁵. Example: with minWidth 1 and minHeight 2, the
        // hash starts at (1 + 31) * 31 + 2 = 994. Overflow wraps as normal int arithmetic.
        int hash = ((((((((minWidth + 31) * 31 + minHeight) * 31 + minFrameRate) * 31 + minBitrate) * 28629151
                + (forceHighestSupported ? 1 : 0)) * 31 + maxWidthLimit) * 31 + maxHeightLimit) * 31
                + (forceLowestBitrate ? 1 : 0)) * 31;
        int hash1 = (preferredAudioLanguages.hashCode() + hash) * 31;
        int hash2 = (preferredTextLanguages.hashCode() + hash1) * 31;
        int hash3 = (preferredVideoRoles.hashCode() + hash2) * 961;
        int hash4 = ((preferredAudioRoles.hashCode() + hash3) * 961 + maxAudioChannels) * 31;
        int hash5 = ((preferredAudioMimeTypes.hashCode() + hash4) * 31 + maxAudioBitrate) * 31;
        int hash6 = (preferredTextRoles.hashCode() + hash5) * 31;
        // overrides is left out of the hash; since equals still compares it, equal objects keep
        // equal hashes.
        overrides.getClass();
        // The added 29791 is a constant term and does not depend on any field.
        int hash7 = ((disabledTrackTypes.hashCode() + (hash6 + 29791) * 961) * 961 + (allowVideoMixedMimeTypes ? 1 : 0)) * 31;
        int hash8 = (((selectionOverrides.hashCode() + hash7) * 31 + maxVideoPixels) * 923521 + (allowAudioMixedChannels ? 1 : 0)) * 31;
        int hash9 = (tunnelingKeys.hashCode() + hash8) * 31;
        return renderOverrides.hashCode() + hash9;
    }
}
