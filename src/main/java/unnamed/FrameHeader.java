/*
 * Holds the fields of one MPEG audio frame header. Each number is -1 and the layer is empty until
 * parseHeader fills them from a packed 32-bit word or a setter assigns them. parseHeader validates
 * the bit fields and looks up layer names, sample rates and bitrates in DrawableLoader tables.
 * From those it derives samples per frame, frame size and channel count.
 */
package unnamed;

public final class FrameHeader {
    public int version;
    public int frameSize;
    public int sampleRate;
    public int channelCount;
    public int bitrate;
    public String layer;
    public int samplesPerFrame;

    public FrameHeader() {
        this.version = -1;
        this.frameSize = -1;
        this.sampleRate = -1;
        this.channelCount = -1;
        this.bitrate = -1;
        this.layer = "";
        this.samplesPerFrame = -1;
    }

    public void setLayer(String str) {
        this.layer = str;
    }

    public void setBitrate(int i) {
        this.bitrate = i;
    }

    public void setSamplesPerFrame(int i) {
        this.samplesPerFrame = i;
    }

    public void setChannelCount(int i) {
        this.channelCount = i;
    }

    // Parses a 32-bit MPEG audio frame header; returns false if the bits do not form a valid header.
    public boolean parseHeader(int i) {
        // Requires the top 11 sync bits to be set. It then rejects version code 1, layer code 0,
        // bitrate indexes 0 and 15 and sample-rate index 3, so only headers passing every check
        // change any field.
        if ((i & -2097152) == -2097152) {
            int i3 = i >>> 19;
            int i4 = i3 & 3;
            if (i4 != 1) {
                int i5 = i >>> 17;
                int i6 = i5 & 3;
                if (i6 != 0) {
                    int i7 = i >>> 12;
                    int i8 = i7 & 15;
                    if (!(i8 == 0 || i8 == 15)) {
                        int i9 = (i >>> 10) & 3;
                        if (i9 != 3) {
                            this.version = i4;
                            // Layer codes 3, 2 and 1 map to table indexes 0, 1 and 2.
                            this.layer = DrawableLoader.LAYER_STRINGS[3 - i6];
                            this.sampleRate = DrawableLoader.SAMPLE_RATES[i9];
                            // Version code 3 keeps the table rate, code 2 halves it and code 0
                            // quarters it.
                            if (i4 == 2) {
                                this.sampleRate /= 2;
                            } else if (i4 == 0) {
                                this.sampleRate /= 4;
                            }
                            int i10 = (i >>> 9) & 1;
                            // Layer code 3 gives 384 samples and code 2 gives 1152. Code 1 gives
                            // 1152 for version 3 and 576 otherwise.
                            int i2 = 1152;
                            if (i6 != 1) {
                                if (i6 != 2) {
                                    if (i6 != 3) {
                                        ErrorReporter.reportInvalidState();
                                        return false;
                                    }
                                    i2 = 384;
                                }
                            } else if (i4 != 3) {
                                i2 = 576;
                            }
                            this.samplesPerFrame = i2;
                            if (i6 == 3) {
                                int[] iArr = DrawableLoader.BITRATES_V2_L1;
                                if (i4 == 3) {
                                    iArr = DrawableLoader.BITRATES_V1_L1;
                                }
                                int i11 = iArr[i8 - 1];
                                this.bitrate = i11;
                                // Layer code 3 counts the frame in 4-byte slots, (12 * bitrate /
                                // sampleRate + padding) * 4, using integer division.
                                this.frameSize = (((i11 * 12) / this.sampleRate) + i10) * 4;
                            } else {
                                int[] iArr2 = DrawableLoader.BITRATES_V2_L2_L3;
                                if (i4 == 3) {
                                    iArr2 = i6 == 2 ? DrawableLoader.BITRATES_V1_L2 : DrawableLoader.BITRATES_V1_L3;
                                }
                                this.bitrate = iArr2[i8 - 1];
                                // Other layers use 144 * bitrate / sampleRate + padding, or 72
                                // instead of 144 for layer code 1 outside version 3. For example,
                                // bitrate 128000 at 44100 with version 3 and layer code 1 gives
                                // 144 * 128000 / 44100 = 417, plus the padding bit.
                                this.frameSize = ((((i4 != 3 && i6 == 1) ? 72 : 144) * this.bitrate) / this.sampleRate) + i10;
                            }
                            // Channel mode 3 in bits 6-7 gives one channel; every other mode
                            // counts as two.
                            this.channelCount = ((i >> 6) & 3) == 3 ? 1 : 2;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public void setSampleRate(int i) {
        this.sampleRate = i;
    }

    public void setVersion(int i) {
        this.version = i;
    }

    public void setFrameSize(int i) {
        this.frameSize = i;
    }

    /**
     * Leaves every field at the Java defaults, 0 and a null layer, rather than the -1 and
     * empty-string values set by the no-argument constructor.
     */
    public FrameHeader(int i) {
    }
}
