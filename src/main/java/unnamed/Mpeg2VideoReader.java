/*
 * Scans an MPEG-2 video elementary stream for start codes and forwards every payload byte to the
 * track output. The first sequence header, plus its following extension if present, is turned into
 * a track format with size, pixel aspect ratio and frame duration. Picture and sequence-header
 * start codes mark frame boundaries, and each boundary closes the previous frame by emitting its
 * time, key-frame flag, size and trailing offset. Times come from onPacketStarted when given,
 * otherwise from the previous frame time plus the frame duration. With an SeiReader, user-data
 * units are collected in a side buffer and passed to it with the current frame time. createTracks
 * must run before consume, and seek resets the scanning state.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

public final class Mpeg2VideoReader implements VideoStreamReader {
    /**
     * Indexed by frame_rate_code minus 1; the fractional entries are 24000/1001, 30000/1001 and
     * 60000/1001.
     */
    public static final double[] FRAME_RATES = {
        23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d
    };
    public final SeiReader auxReader;
    /**
     * -9223372036854775807L is used as the unset marker for this field and for pendingPtsUs.
     */
    public long currentFrameTimeUs;
    public long frameDurationUs;
    public final String formatLabel;
    public final NalHeaderBuffer headerBuffer;
    /**
     * Set by a group-of-pictures start code (184) and reported as the key-frame flag of the frame
     * in progress.
     */
    public boolean keyFrameSeen;
    /**
     * Absolute offset, on the totalBytes scale, where the frame in progress began.
     */
    public long lastFrameStart;
    /**
     * Passed to findStartCode on every call and cleared by seek, so its state carries across
     * consume calls.
     */
    public final boolean[] prefixFlags;
    /**
     * True when the last boundary code was a picture start (0); only then does the next boundary
     * emit a sample.
     */
    public boolean previousWasPictureStart;
    public long pendingPtsUs;
    public boolean seenFirstFrame;
    public boolean sequenceHeaderParsed;
    public long totalBytes;
    public String trackId;
    public TrackOutput output;
    public final FrameBuffer userDataReader;
    public final ParsableByteArray userDataScratch;

    public Mpeg2VideoReader(SeiReader seiReader, String formatLabel) {
        this.auxReader = seiReader;
        this.formatLabel = formatLabel;
        this.prefixFlags = new boolean[4];
        NalHeaderBuffer nalHeaderBuffer = new NalHeaderBuffer();
        nalHeaderBuffer.buffer = new byte[128];
        this.headerBuffer = nalHeaderBuffer;
        if (seiReader != null) {
            this.userDataReader = new FrameBuffer(178); // MPEG-2 User Data Start Code
            this.userDataScratch = new ParsableByteArray();
        } else {
            this.userDataReader = null;
            this.userDataScratch = null;
        }
        this.pendingPtsUs = -9223372036854775807L;
        this.currentFrameTimeUs = -9223372036854775807L;
    }

    @Override
    public final void consume(ParsableByteArray input) {
        long durationUs;
        TrackOutput trackOutput = this.output;
        trackOutput.getClass();
        int offset = input.position;
        int limit = input.limit;
        byte[] data = input.data;
        // totalBytes counts every byte since the last seek; frame sizes and offsets are derived
        // from it.
        this.totalBytes += (long) input.bytesLeft();
        this.output.sampleData(input.bytesLeft(), input);
        while (true) {
            int startCodePosition = ComposeUtils.findStartCode(data, offset, limit, this.prefixFlags);
            NalHeaderBuffer nalHeaderBuffer = this.headerBuffer;
            FrameBuffer frameBuffer = this.userDataReader;
            // No further start code: the rest of the chunk is buffered where needed, and the
            // method returns to wait for more data.
            if (startCodePosition == limit) {
                if (!this.sequenceHeaderParsed) {
                    nalHeaderBuffer.append(data, offset, limit);
                }
                if (frameBuffer != null) {
                    frameBuffer.write(data, offset, limit);
                    return;
                }
                return;
            }
            byte[] inputData = input.data;
            // nextOffset points at the start code's value byte, just past the three-byte 00 00 01
            // prefix.
            int nextOffset = startCodePosition + 3;
            int startCodeValue = inputData[nextOffset] & 255;
            int bytesBefore = startCodePosition - offset;
            if (!this.sequenceHeaderParsed) {
                if (bytesBefore > 0) {
                    nalHeaderBuffer.append(data, offset, startCodePosition);
                }
                // A negative bytesBefore means that many prefix bytes of this start code were
                // already appended from an earlier chunk; they are trimmed so the header ends
                // before the prefix.
                int bytesToDiscard = bytesBefore < 0 ? -bytesBefore : 0;
                if (nalHeaderBuffer.started) {
                    nalHeaderBuffer.length -= bytesToDiscard;
                    // The header is finished at any code except the first extension (181) right
                    // after it. In that case the extension's start offset is stored in extraBytes
                    // and buffering continues, so the extension is included.
                    if (nalHeaderBuffer.extraBytes != 0 || startCodeValue != 181) {
                        nalHeaderBuffer.started = false;
                        String id = this.trackId;
                        id.getClass();
                        // Sequence header: 12-bit width, 12-bit height, aspect ratio and frame rate codes
                        byte[] header = Arrays.copyOf((byte[]) nalHeaderBuffer.buffer, nalHeaderBuffer.length);
                        // Example: header bytes 4..6 of 0x2D 0x01 0xE0 give width 0x2D0 = 720 and
                        // height 0x1E0 = 480.
                        int widthHigh = (header[4] & 255) << 4;
                        byte sizeMiddle = header[5];
                        int width = widthHigh | ((sizeMiddle & 240) >> 4);
                        int height = ((sizeMiddle & 15) << 8) | (header[6] & 255);
                        int aspectRatioCode = (header[7] & 240) >> 4;
                        float pixelAspectRatio;
                        // Codes 2, 3 and 4 scale height over width by 4/3, 16/9 and 121/100; any
                        // other code gives 1. For example, code 3 at 720x480 gives 7680/6480,
                        // about 1.185.
                        if (aspectRatioCode == 2) {
                            pixelAspectRatio = (height * 4) / (float) (width * 3);
                        } else if (aspectRatioCode == 3) {
                            pixelAspectRatio = (height * 16) / (float) (width * 9);
                        } else if (aspectRatioCode != 4) {
                            pixelAspectRatio = 1.0f;
                        } else {
                            pixelAspectRatio = (height * 121) / (float) (width * 100);
                        }
                        FormatBuilder formatBuilder = new FormatBuilder();
                        formatBuilder.containerType = id;
                        formatBuilder.label = MimeUtils.toMimeType(this.formatLabel);
                        formatBuilder.id = MimeUtils.toMimeType("video/mpeg2");
                        formatBuilder.maxInputSize = width;
                        formatBuilder.pcmEncoding = height;
                        formatBuilder.pixelAspectRatio = pixelAspectRatio;
                        formatBuilder.initData = Collections.singletonList(header);
                        DrmSession drmSession = new DrmSession(formatBuilder);
                        // frame_rate_code values 1..8 map into FRAME_RATES; 0 and 9..15 leave the
                        // duration at 0.
                        int frameRateIndex = (header[7] & 15) - 1;
                        if (frameRateIndex >= 0 && frameRateIndex < 8) {
                            double frameRate = FRAME_RATES[frameRateIndex];
                            // Frame rate extension in the sequence extension that follows the header
                            byte extensionByte = header[nalHeaderBuffer.extraBytes + 9];
                            // These two fields scale the rate by (n+1)/(d+1); equal values give a
                            // factor of 1, so the multiply is skipped. For example, code 4 (30
                            // fps) with n=1 and d=0 gives 60 fps and a duration of 16666 µs, while
                            // plain 25 fps gives 40000 µs.
                            int rateNumerator = (extensionByte & 96) >> 5;
                            int rateDenominator = extensionByte & 31;
                            if (rateNumerator != rateDenominator) {
                                frameRate *= (rateNumerator + 1.0d) / (rateDenominator + 1.0d);
                            }
                            durationUs = (long) (1000000.0d / frameRate);
                        } else {
                            durationUs = 0L;
                        }
                        Pair pair = Pair.create(drmSession, Long.valueOf(durationUs));
                        this.output.format((DrmSession) pair.first);
                        this.frameDurationUs = ((Long) pair.second).longValue();
                        this.sequenceHeaderParsed = true;
                    } else {
                        nalHeaderBuffer.extraBytes = nalHeaderBuffer.length;
                        nalHeaderBuffer.append(NalHeaderBuffer.START_CODE, 0, 3);
                    }
                } else {
                    // 179 marks the buffer as started. The appended prefix keeps the header
                    // beginning with its own start code, which puts the first payload byte at
                    // header[4].
                    if (startCodeValue == 179) {
                        nalHeaderBuffer.started = true;
                    }
                    nalHeaderBuffer.append(NalHeaderBuffer.START_CODE, 0, 3);
                }
            }
            if (frameBuffer != null) {
                int bytesToDiscard;
                if (bytesBefore > 0) {
                    frameBuffer.write(data, offset, startCodePosition);
                    bytesToDiscard = 0;
                } else {
                    bytesToDiscard = -bytesBefore;
                }
                // When rollback reports true, the buffered unit is parsed for its payload length
                // and handed to the aux reader with the time of the frame in progress.
                if (frameBuffer.rollback(bytesToDiscard)) {
                    byte[] userData = (byte[]) frameBuffer.buffer;
                    int parseUserDataLength = ComposeUtils.parseUserDataLength(frameBuffer.length, userData);
                    String tag = LogTags.tag;
                    byte[] userDataBuffer = (byte[]) frameBuffer.buffer;
                    ParsableByteArray parsableByteArray = this.userDataScratch;
                    parsableByteArray.setData(parseUserDataLength, userDataBuffer);
                    this.auxReader.consume(this.currentFrameTimeUs, parsableByteArray);
                }
                // Only code 178 re-arms the user-data buffer, and only when the byte just before
                // the value reads 1 in this chunk.
                if (startCodeValue == 178 && input.data[startCodePosition + 2] == 1) {
                    frameBuffer.checkSync(startCodeValue);
                }
            }
            // Picture (0) and sequence header (179) codes are frame boundaries. remaining counts
            // the bytes from this start code to the chunk end; they belong to the next frame, so
            // they are left out of the closing frame's size and passed as its trailing offset. For
            // example, lastFrameStart 1000, totalBytes 5000 and remaining 300 give size 3700 and
            // offset 300.
            if (startCodeValue == 0 || startCodeValue == 179) {
                int remaining = limit - startCodePosition;
                if (this.previousWasPictureStart && this.sequenceHeaderParsed) {
                    long frameTimeUs = this.currentFrameTimeUs;
                    if (frameTimeUs != -9223372036854775807L) {
                        this.output.sampleMetadata(frameTimeUs, this.keyFrameSeen ? 1 : 0, (int) (this.totalBytes - this.lastFrameStart) - remaining, remaining, null);
                    }
                }
                // A new frame starts at the first boundary after a seek or after a picture. A
                // picture code right after a sequence header stays in the frame that the header
                // began.
                if (!this.seenFirstFrame || this.previousWasPictureStart) {
                    this.lastFrameStart = this.totalBytes - remaining;
                    long nextFrameTimeUs = this.pendingPtsUs;
                    if (nextFrameTimeUs == -9223372036854775807L) {
                        long previousFrameTimeUs = this.currentFrameTimeUs;
                        // Without a packet time, the time advances by frameDurationUs (for example
                        // 40000 to 80000 at 25 fps); it stays unset if no time was ever known.
                        nextFrameTimeUs = previousFrameTimeUs != -9223372036854775807L ? previousFrameTimeUs + this.frameDurationUs : -9223372036854775807L;
                    }
                    this.currentFrameTimeUs = nextFrameTimeUs;
                    this.keyFrameSeen = false;
                    this.pendingPtsUs = -9223372036854775807L;
                    this.seenFirstFrame = true;
                }
                this.previousWasPictureStart = startCodeValue == 0;
            } else if (startCodeValue == 184) {
                this.keyFrameSeen = true;
            }
            offset = nextOffset;
        }
    }

    @Override
    public final void seek() {
        ComposeUtils.resetFlags(this.prefixFlags);
        NalHeaderBuffer nalHeaderBuffer = this.headerBuffer;
        nalHeaderBuffer.started = false;
        nalHeaderBuffer.length = 0;
        nalHeaderBuffer.extraBytes = 0;
        FrameBuffer frameBuffer = this.userDataReader;
        if (frameBuffer != null) {
            frameBuffer.reset();
        }
        this.totalBytes = 0L;
        this.seenFirstFrame = false;
        this.pendingPtsUs = -9223372036854775807L;
        this.currentFrameTimeUs = -9223372036854775807L;
    }

    @Override
    public final void flush(boolean isEndOfStream) {
        this.output.getClass();
        if (isEndOfStream) {
            this.output.sampleMetadata(this.currentFrameTimeUs, this.keyFrameSeen ? 1 : 0, (int) (this.totalBytes - this.lastFrameStart), 0, null);
        }
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, IdGenerator idGenerator) {
        idGenerator.generateNewId2();
        idGenerator.checkGenerated();
        this.trackId = idGenerator.idValue;
        idGenerator.checkGenerated();
        this.output = extractorOutput.track(idGenerator.counter, 2);
        if (this.auxReader != null) {
            this.auxReader.createTracks(extractorOutput, idGenerator);
        }
    }

    @Override
    public final void onPacketStarted(int flags, long timeUs) {
        this.pendingPtsUs = timeUs;
    }
}
