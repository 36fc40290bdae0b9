/*
 * Holds a list of caption tracks and reads caption formats from a tag-length byte payload. The
 * track constructor copies the source list and marks every track from a given index onward as
 * flagged when the source's presence bit 0 is set. parseCaptions starts from the held list and
 * replaces it with newly built formats when it meets a tag 134 descriptor. getCaptionTrack walks
 * the held items as locale entries and returns the first resolved match.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ClosedCaptionTracks implements Transformer {
    public final List items;

    public ClosedCaptionTracks(Style2 style2) {
        List trackList = style2.trackList;
        if ((style2.presenceBits & 1) == 1) {
            int firstFlaggedIndex = style2.firstFlaggedIndex;
            ArrayList arrayList = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(trackList, 10));
            Iterator it = trackList.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i2 = i + 1;
                // The running index is checked for int overflow before use, so an over-long list
                // fails instead of wrapping to negative indexes.
                if (i < 0) {
                    ListUtils4.throwIndexOverflow();
                    throw null;
                }
                CaptionTrack track = (CaptionTrack) next;
                // Tracks from the given index on are rebuilt with the flag set.
                if (i >= firstFlaggedIndex) {
                    TransformBuilder builder = CaptionTrack.copyFrom(track);
                    builder.presenceBits |= 2;
                    builder.flagged = true;
                    track = builder.build();
                    // A rebuilt track that fails its initialization check raises error code 25
                    // instead of being added.
                    if (!track.isInitialized()) {
                        throw new ErrorCodeException(25);
                    }
                }
                arrayList.add(track);
                i = i2;
            }
            trackList = arrayList;
        }
        this.items = trackList;
    }

    @Override
    public AccountInfo2 getCaptionTrack(LocaleTag localeTag) {
        Iterator it = this.items.iterator();
        AccountInfo2 result = null;
        while (it.hasNext()) {
            List extensions = ((LocaleEntry) it.next()).extensions;
            boolean found = false;
            if (extensions != null) {
                // Each entry with extensions is resolved against the locale. A null result keeps
                // the loop going, so the first non-null match wins and null is returned if none
                // match.
                result = new FilterTransformer(2, extensions, false).resolve(localeTag);
                if (result != null) {
                    found = true;
                }
            }
            if (found) {
                break;
            }
        }
        return result;
    }

    public CaptionTrack getTrack(int i) {
        return (CaptionTrack) this.items.get(i);
    }

    public List parseCaptions(ConfigurableHolder holder) {
        ByteReader reader = new ByteReader((byte[]) holder.payload);
        List list = this.items;
        // Each descriptor is one tag byte, one length byte and then length bytes of body. end is
        // computed before the body is read so that setPosition can jump past it however much the
        // body parsing consumed.
        while (reader.bytesLeft() > 0) {
            int tag = reader.readUnsignedByte();
            int length = reader.readUnsignedByte();
            int end = reader.position + length;
            // Only tag 134 is parsed. A later tag 134 replaces the formats from an earlier one,
            // and if none appears the held items are returned.
            if (tag == 134) {
                ArrayList formats = new ArrayList<>();
                list = formats;
                // The low five bits give the entry count, so there are at most 31 entries.
                int count = reader.readUnsignedByte() & 0x1f;
                for (int i = 0; i < count; i++) {
                    String language = reader.readString(3, StandardCharsets.UTF_8);
                    int flags = reader.readUnsignedByte();
                    boolean isCea708 = (flags & 0x80) != 0;
                    int channel;
                    String mimeType;
                    // Bit 7 of the flags byte selects the 708 format and uses the low six bits as
                    // the channel; for example, 0x85 gives channel 5. Otherwise the 608 format is
                    // used with channel 1.
                    if (isCea708) {
                        channel = flags & 0x3f;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    byte flagsByte = (byte) reader.readUnsignedByte();
                    reader.skipBytes(1);
                    List initializationData;
                    if (isCea708) {
                        // For 708 entries, bit 6 of the byte read above becomes a single
                        // initialization byte of 1 or 0.
                        boolean easyReader = (flagsByte & 0x40) != 0;
                        byte[] emptyBytes = ByteSupport.EMPTY;
                        initializationData = Collections.singletonList(easyReader ? new byte[]{1} : new byte[]{0});
                    } else {
                        initializationData = null;
                    }
                    FormatBuilder formatBuilder = new FormatBuilder();
                    formatBuilder.sampleMimeType = MimeTypeUtils.normalizeMimeType(mimeType);
                    formatBuilder.language = language;
                    formatBuilder.accessibilityChannel = channel;
                    formatBuilder.initializationData = initializationData;
                    formats.add(new TrackFormat(formatBuilder));
                }
            }
            reader.setPosition(end);
        }
        return list;
    }

    public ClosedCaptionTracks(List list) {
        this.items = list;
    }
}
