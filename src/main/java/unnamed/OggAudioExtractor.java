/*
 * Reads the packets of an Ogg audio stream. readNext returns the sample count of an audio frame
 * packet, marked by a first byte of 0xFF, or -1 for any other packet. decodeFrame works through
 * the headers: the first packet sets the identification header and the output format, and a type-3
 * packet adds a seek table and prepares an OggPacketSeeker. The first audio frame after the
 * headers hands that seeker to the holder and returns false, ending header reading. reset with
 * headerData true clears both fields so the headers are read again.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class OggAudioExtractor extends PacketReader {
    public StreamInfoHeader identificationHeader;
    public OggPacketSeeker pendingState;

    @Override
    public final long readNext(ParsableByteArray packet) {
        byte[] data = packet.data;
        // -1 as a signed byte is 0xFF.
        if (data[0] == -1) {
            // The mode is the high nibble of byte 2; for example, byte 0x69 gives 6.
            int packetMode = (data[2] & 0xFF) >> 4;
            if (packetMode == 6 || packetMode == 7) {
                // For modes 6 and 7 this moves the read position past a 4-byte prefix and a
                // UTF-8-coded number before readBlockSizeSamples reads. The position is then
                // rewound to 0 so the caller sees the packet unread.
                packet.skipBytes(4);
                packet.readUtf8EncodedLong();
            }
            int bytes = ColorUtils3.readBlockSizeSamples(packetMode, packet);
            packet.setPosition(0);
            return bytes;
        }
        return -1L;
    }

    @Override
    public final boolean decodeFrame(ParsableByteArray packet, long granulePosition, MultiRoleHolder mrHolder) {
        byte[] data = packet.data;
        if (this.identificationHeader == null) {
            // The first packet is taken as the identification header whatever its type; the format
            // is built from its bytes from index 9 up to the packet limit.
            StreamInfoHeader header = new StreamInfoHeader(17, data);
            this.identificationHeader = header;
            FormatBuilder formatBuilder = header.buildFormat(Arrays.copyOfRange(data, 9, packet.limit), null).buildUpon();
            formatBuilder.containerMimeType = MimeUtils.normalizeMimeType("audio/ogg");
            mrHolder.owner = new Format(formatBuilder);
            return true;
        }

        byte packetType = data[0];
        // Masking with 0x7F ignores the top bit, so both 0x03 and 0x83 count as type 3.
        if ((packetType & 0x7F) == 3) {
            ServiceHelper seekTable = ColorUtils.readIndexTable(packet);
            StreamInfoHeader oldHeader = this.identificationHeader;
            // Every field of the old header is kept except the seek table, which is replaced by
            // the one just read.
            this.identificationHeader = new StreamInfoHeader(oldHeader.minBlockSizeSamples, oldHeader.maxBlockSizeSamples,
                    oldHeader.minFrameSize, oldHeader.maxFrameSize, oldHeader.sampleRate,
                    oldHeader.channels, oldHeader.bitsPerSample, oldHeader.totalSamples, seekTable, oldHeader.metadata);
            OggPacketSeeker seeker = new OggPacketSeeker();
            seeker.streamMetadata = this.identificationHeader;
            seeker.seekTable = seekTable;
            // -1 marks both positions as not yet known; firstFrameOffset is filled in when the
            // first audio frame arrives.
            seeker.firstFrameOffset = -1L;
            seeker.pendingSeekGranule = -1L;
            this.pendingState = seeker;
            return true;
        }

        // requireNonNull confirms that a format was set by an earlier header packet before header
        // reading ends.
        if (packetType == -1) {
            OggPacketSeeker pstate = this.pendingState;
            if (pstate != null) {
                pstate.firstFrameOffset = granulePosition;
                mrHolder.payload = pstate;
            }
            Objects.requireNonNull((Format) mrHolder.owner);
            return false;
        }
        // Packets of any other type are skipped, and header reading continues.
        return true;
    }

    @Override
    public final void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) {
            this.identificationHeader = null;
            this.pendingState = null;
        }
    }
}
