/*
 * Writes per-sample encryption data to a TrackOutput and tracks which sample is current. Flags and
 * encryption boxes come from the fragment's FragmentState when active is true, and from the
 * TimestampIndex sample table otherwise. The constructor sends the format to the track and resets
 * every counter. advance moves sourceIndex forward and, in fragment mode, walks the run lengths
 * through order and sourceOrder. getFlags and writeBlock both index by sourceIndex through
 * getCurrentBlock, so they describe the current sample only until advance moves past it.
 */
package unnamed;

public final class BlockEncoder {

    public final FragmentState fragment;
    public final TrackOutput nativeTrack;
    public final TrackFormat init;
    /**
     * Index into fragment.runLengths of the run that holds the current sample; it moves only in
     * fragment mode.
     */
    public int order;
    public final ParsableByteArray subsampleBuffer;
    public final ParsableByteArray signalByte;
    public final ParsableByteArray ivBuffer;
    /**
     * Sample index used both for the sample table's flags and for the fragment's per-sample
     * arrays; advance increments it in both modes.
     */
    public int sourceIndex;
    /**
     * Selects the data source: true reads from fragment, false from sampleTable; reset sets it
     * back to false.
     */
    public boolean active;
    public int outputIndex;
    public TimestampIndex sampleTable;
    public SampleDefaults defaults;
    /**
     * Position inside the current run; it wraps to 0 when it reaches that run's length.
     */
    public int sourceOrder;

    public BlockEncoder(TrackOutput trackOutput, TimestampIndex sourceManifest, SampleDefaults sourceDefaultInfo,
                        TrackFormat init) {
        this.nativeTrack = trackOutput;
        this.sampleTable = sourceManifest;
        this.defaults = sourceDefaultInfo;
        this.init = init;
        this.fragment = new FragmentState();
        this.subsampleBuffer = new ParsableByteArray();
        this.signalByte = new ParsableByteArray(1);
        this.ivBuffer = new ParsableByteArray();
        this.sampleTable = sourceManifest;
        this.defaults = sourceDefaultInfo;
        // The track receives its format here, ahead of any sampleData call made by writeBlock.
        trackOutput.format(this.init);
        this.reset();
    }

    /**
     * In table mode the flags come straight from sampleTable.flags; in fragment mode only value 1
     * is set, for a sync sample. Bit 30 (1073741824) is added whenever getCurrentBlock finds an
     * encrypted box, so an encrypted sync sample in fragment mode gives 1073741825.
     */
    public final int getFlags() {
        int flags = 0;
        if (!this.active) {
            flags = this.sampleTable.flags[this.sourceIndex];
        } else if (this.fragment.syncSamples[this.sourceIndex]) {
            flags = 1;
        }

        if (this.getCurrentBlock() != null) {
            flags |= 1073741824;
        }

        return flags;
    }

    public final EncryptionBox getCurrentBlock() {
        if (this.active) {
            FragmentState state = this.fragment;
            SampleDefaults sampleDefaults = state.defaults;
            String platformName = PlatformInfo.name;
            int index = sampleDefaults.descriptionIndex;
            EncryptionBox box = state.encryptionBox;
            // A box set on the fragment takes precedence over the one picked from the sample table
            // by the fragment defaults' descriptionIndex.
            if (box == null) {
                box = this.sampleTable.source.encryptionBoxes[index];
            }

            if (box != null && box.isEncrypted) {
                return box;
            }
        }

        return null;
    }

    /**
     * Returns true while the next sample stays in the same fragment run. With runLengths {3, 2},
     * the third call after a reset returns false and moves order to 1. In table mode it counts the
     * sample and returns false.
     */
    public final boolean advance() {
        ++this.sourceIndex;
        if (!this.active) {
            return false;
        }
        ++this.sourceOrder;
        int[] runLengths = this.fragment.runLengths;
        int run = this.order;
        if (this.sourceOrder == runLengths[run]) {
            this.order = run + 1;
            this.sourceOrder = 0;
            return false;
        }
        return true;
    }

    /**
     * Writes the signal byte, the IV and an optional subsample map for the current sample, and
     * returns the number of bytes written; it returns 0 when the sample has no encrypted box.
     */
    public final int writeBlock(int packetOffset, int packetSize) {
        EncryptionBox encryption = this.getCurrentBlock();
        if (encryption == null) {
            return 0;
        } else {
            int size = encryption.ivSize;
            ParsableByteArray encryptionUnit;
            // A non-zero ivSize means the per-sample IV comes next in fragment.encryptionData.
            // Otherwise the box's defaultIv is staged in ivBuffer and its length becomes size.
            if (size != 0) {
                encryptionUnit = this.fragment.encryptionData;
            } else {
                encryptionUnit = this.ivBuffer;
                byte[] iv = encryption.defaultIv;
                String platformName = PlatformInfo.name;
                int ivLength = iv.length;
                encryptionUnit.reset(ivLength, iv);
                size = iv.length;
            }

            boolean hasEncryptionData = this.fragment.hasEncryptionData;
            boolean setSignalBit = true;
            boolean hasSubsamples;
            if (hasEncryptionData && this.fragment.subsampleFlags[this.sourceIndex]) {
                hasSubsamples = true;
            } else {
                hasSubsamples = false;
            }

            boolean writeSubsamples;
            // A subsample map is written when the fragment carries one for this sample, or when
            // packetSize is non-zero and one must be built.
            if (!hasSubsamples && packetSize == 0) {
                writeSubsamples = false;
            } else {
                writeSubsamples = true;
            }

            ParsableByteArray packetBuffer = this.signalByte;
            byte[] bytes = packetBuffer.data;
            byte signal = 0;
            if (!writeSubsamples) {
                setSignalBit = false;
            }

            if (setSignalBit) {
                signal = -128;
            }

            // The high bit marks that a subsample map follows, and the low bits hold the IV size:
            // size 8 with a map gives 0x88.
            bytes[0] = (byte) (signal | size);
            packetBuffer.setPosition(0);
            TrackOutput track = this.nativeTrack;
            track.sampleData(packetBuffer, 1, 1);
            track.sampleData(encryptionUnit, size, 1);
            if (!writeSubsamples) {
                return size + 1;
            } else {
                packetBuffer = this.subsampleBuffer;
                if (!hasSubsamples) {
                    // Single built entry: bytes 0-1 hold count 1, bytes 2-3 hold packetSize
                    // big-endian, and bytes 4-7 hold packetOffset big-endian.
                    packetBuffer.reset(8);
                    byte[] packetBytes = packetBuffer.data;
                    packetBytes[0] = 0;
                    packetBytes[1] = 1;
                    packetBytes[2] = (byte) (packetSize >> 8 & 255);
                    packetBytes[3] = (byte) (packetSize & 255);
                    packetBytes[4] = (byte) (packetOffset >> 24 & 255);
                    packetBytes[5] = (byte) (packetOffset >> 16 & 255);
                    packetBytes[6] = (byte) (packetOffset >> 8 & 255);
                    packetBytes[7] = (byte) (packetOffset & 255);
                    track.sampleData(packetBuffer, 8, 1);
                    return size + 9;
                } else {
                    encryptionUnit = this.fragment.encryptionData;
                    int count = encryptionUnit.readUnsignedShort();
                    // Rewinds over the count so that the copied map includes its own two-byte
                    // count field. Each entry is 6 bytes, so a count of 2 gives 14 bytes.
                    encryptionUnit.skipBytes(-2);
                    int subsampleLength = count * 6 + 2;
                    ParsableByteArray source;
                    if (packetSize != 0) {
                        packetBuffer.reset(subsampleLength);
                        bytes = packetBuffer.data;
                        encryptionUnit.readBytes(bytes, 0, subsampleLength);
                        // packetSize is added to the first entry's two-byte field: a stored 10
                        // plus a packetSize of 4 becomes 14.
                        count = packetSize + ((bytes[2] & 255) << 8 | bytes[3] & 255);
                        bytes[2] = (byte) (count >> 8 & 255);
                        bytes[3] = (byte) (count & 255);
                        source = packetBuffer;
                    } else {
                        // With no extra bytes to add, the map is streamed straight out of
                        // encryptionData.
                        source = encryptionUnit;
                    }

                    track.sampleData(source, subsampleLength, 1);
                    return size + 1 + subsampleLength;
                }
            }
        }
    }

    /**
     * Clears the fragment's per-fragment state and all counters, then falls back to table mode.
     * The constructor calls it, so a new encoder starts at sample 0.
     */
    public final void reset() {
        FragmentState encryption = this.fragment;
        encryption.sampleCount = 0;
        encryption.decodeTime = 0L;
        encryption.hasDecodeTime = false;
        encryption.hasEncryptionData = false;
        encryption.pendingEncryptionData = false;
        encryption.encryptionBox = null;
        this.sourceIndex = 0;
        this.order = 0;
        this.sourceOrder = 0;
        this.outputIndex = 0;
        this.active = false;
    }
}
