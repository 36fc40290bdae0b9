/*
 * Immutable description of a media item: an id, properties, an optional local source, clipping,
 * metadata and request info. buildUpon turns it back into a MediaItemBuilder for editing, copying
 * local-source fields only when that source is present. equals compares all six fields, while
 * hashCode uses five and leaves out request info, so equal items still share a hash.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class MediaItem {
    public static final int FLAG_NONE = 0;

    /**
     * May be null; buildUpon and hashCode test for that, and equals compares it with
     * Objects.equals.
     */
    public final LocalSource localSource;

    public final ClippingConfig clippingConfig;

    public final ItemProperties properties;

    public final ItemMetadata metadata;

    public final String id;

    public final RequestInfo requestInfo;

    static {
        // Runs once at class load: builds default property and clipping objects, asks FieldKeys
        // for keys 0 to 4 and KeyCodec for key 5, and discards every result.
        ItemPropertiesBuilder propertiesBuilder = new ItemPropertiesBuilder();
        ReadOnlyIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        RegularList emptyTracks = RegularList.EMPTY;
        List keys = Collections.EMPTY_LIST;
        RegularList emptyTracks2 = RegularList.EMPTY;
        ClippingConfigBuilder clippingBuilder = new ClippingConfigBuilder();
        RequestInfo emptyRequest = RequestInfo.EMPTY;
        propertiesBuilder.build();
        clippingBuilder.build();
        ItemMetadata emptyMetadata = ItemMetadata.EMPTY;
        FieldKeys.keysFor(0, 1, 2, 3, 4);
        KeyCodec.keyFor(5);
    }

    public MediaItem(String id, ItemProperties properties, LocalSource localSource, ClippingConfig clippingConfig, ItemMetadata metadata, RequestInfo requestInfo) {
        this.id = id;
        this.localSource = localSource;
        this.clippingConfig = clippingConfig;
        this.metadata = metadata;
        this.properties = properties;
        this.requestInfo = requestInfo;
    }

    public final MediaItemBuilder buildUpon() {
        // Every builder field first gets its default, then the item's own values overwrite them;
        // properties and clipping are turned back into builders through their own buildUpon.
        MediaItemBuilder builder = new MediaItemBuilder();
        builder.propertiesBuilder = new ItemPropertiesBuilder();
        builder.factory = new IndexedFactory(19);
        builder.keys = Collections.EMPTY_LIST;
        builder.tracks = RegularList.EMPTY;
        builder.clippingBuilder = new ClippingConfigBuilder();
        builder.requestInfo = RequestInfo.EMPTY;
        // This duration stays in the builder only when localSource is null.
        builder.durationMs = -9223372036854775807L;
        builder.propertiesBuilder = this.properties.buildUpon();
        builder.id = this.id;
        builder.metadata = this.metadata;
        builder.clippingBuilder = this.clippingConfig.buildUpon();
        builder.requestInfo = this.requestInfo;
        LocalSource localSource = this.localSource;
        // Content type, location, keys, tracks and duration come only from a local source; without
        // one, the builder keeps empty keys and tracks.
        if (localSource != null) {
            builder.contentType = localSource.contentType;
            builder.location = localSource.location;
            builder.keys = localSource.keys;
            builder.tracks = localSource.tracks;
            builder.factory = new IndexedFactory(19);
            builder.durationMs = localSource.durationMs;
        }
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MediaItem) {
                MediaItem mediaItem = (MediaItem) obj;
                // Id, local source, metadata and request info are compared null-tolerantly;
                // properties and clippingConfig are dereferenced directly, so they must not be
                // null.
                if (Objects.equals(this.id, mediaItem.id) && this.properties.equals(mediaItem.properties) && Objects.equals(this.localSource, mediaItem.localSource) && this.clippingConfig.equals(mediaItem.clippingConfig) && Objects.equals(this.metadata, mediaItem.metadata) && Objects.equals(this.requestInfo, mediaItem.requestInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Worked example with local source null and every other hash 1: 1*31=31, (31+0)*31=961,
        // (1+961)*31=29822, (1+29822)*31=924513, (1+924513)*31=28659934. Nothing is added after
        // the last multiply by 31.
        int i = this.id.hashCode() * 31;
        LocalSource localSource = this.localSource;
        int i1 = (i + (localSource != null ? localSource.hashCode() : 0)) * 31;
        int i2 = (this.clippingConfig.hashCode() + i1) * 31;
        int i3 = (this.properties.hashCode() + i2) * 31;
        int i4 = (this.metadata.hashCode() + i3) * 31;
        // the request info adds nothing to the hash
        this.requestInfo.getClass();
        return i4;
    }
}
