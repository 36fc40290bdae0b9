/*
 * Mutable builder that collects track format fields and passes itself to TrackFormat through
 * build. The no-argument constructor gives unset numeric fields sentinel or neutral starting
 * values and an empty colorInfo list. The int constructor skips all of that, so numeric fields are
 * 0 and colorInfo is null rather than empty.
 */
package unnamed;

import java.util.List;

public final class FormatBuilder {
    public byte[] projectionData;
    public ColorSpec colorSpec;
    public int rotationDegrees;
    public int orientation;
    public String id;
    public String label;
    public String language;
    public int trackFlags;
    public int trackRole;
    public String codecs;
    public MetadataEntries metadata;
    public String containerType;
    public String sampleType;
    public List initData;
    public DrmInitInfo drmInitData;
    public boolean secure;
    public int stereoMode;
    public ImmutableList colorInfo;
    public int channelCount;
    public int sampleRate;
    public int selectionFlags;
    public int roleFlags;
    public long subsampleOffsetUs;
    public int maxInputSize;
    public int pcmEncoding;
    public int encoderDelay;
    public int encoderPadding;
    public float frameRate;
    public float pixelAspectRatio;
    public int width;
    public int height;
    public int bitrate;
    public int accessibilityChannel;
    public int peakBitrate;
    public int tileRows;
    public int cueBehavior;
    public int tileColumns;
    public int layerCount;
    public int cryptoType;
    public int auxiliaryType;

    public FormatBuilder() {
        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        this.colorInfo = ImmutableArrayList.EMPTY;
        // Most numeric fields start at -1; the exceptions are subsampleOffsetUs at Long.MAX_VALUE,
        // pixelAspectRatio and cueBehavior at 1, and cryptoType and auxiliaryType at 0.
        this.channelCount = -1;
        this.sampleRate = -1;
        this.selectionFlags = -1;
        this.roleFlags = -1;
        this.subsampleOffsetUs = Long.MAX_VALUE;
        this.maxInputSize = -1;
        this.pcmEncoding = -1;
        this.encoderDelay = -1;
        this.encoderPadding = -1;
        this.frameRate = -1.0F;
        this.pixelAspectRatio = 1.0F;
        this.width = -1;
        this.height = -1;
        this.bitrate = -1;
        this.accessibilityChannel = -1;
        this.peakBitrate = -1;
        this.tileRows = -1;
        this.cueBehavior = 1;
        this.tileColumns = -1;
        this.layerCount = -1;
        this.cryptoType = 0;
        this.auxiliaryType = 0;
    }

    // leaves every field at its Java default
    public FormatBuilder(int marker) {
    }

    /**
     * TrackFormat receives the builder itself and reads whatever fields are set at this call.
     */
    public final TrackFormat build() {
        return new TrackFormat(this);
    }
}
