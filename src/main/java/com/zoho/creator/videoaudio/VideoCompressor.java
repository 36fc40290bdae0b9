package com.zoho.creator.videoaudio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.SoundMediaHeaderBox;
import com.coremedia.iso.boxes.VideoMediaHeaderBox;
import com.googlecode.mp4parser.AbstractBox;
import com.googlecode.mp4parser.util.Matrix;
import com.lalongooo.videocompressor.video.InputSurface;
import com.lalongooo.videocompressor.video.OutputSurface;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue;
import com.zoho.creator.ui.form.base.video.VideoCompressionErrorCode;
import com.zoho.creator.ui.form.base.video.VideoCompressionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("NewApi")
public class VideoCompressor {

    /**
     * Set to true when doCompress begins and cleared by updateIsFirst.
     */
    private boolean isFirst = true;

    private ZCField zcField;

    private FileRecordValue recordValue;

    /**
     * Source video path; it is also what the listener receives when compression fails or is
     * stopped.
     */
    private String filePath;
    /**
     * Destination MP4, opened for writing at the start of doCompress and handed to the listener
     * only on success.
     */
    private File resultFile;
    private boolean isCompressionRunning = false;
    /**
     * Volatile because stopCompression runs on a caller's thread while the encode loop reads this
     * flag on the worker thread.
     */
    private volatile boolean compressionInterrupted = false;

    /**
     * Header of the mdat chunk currently being filled; putSamples and clearChunk update its data
     * offset and content size and write it to the channel with getBox.
     */
    private Util.InterleaveChunkMdat chunkMdat = null;
    private FileOutputStream fileOutputStream = null;
    /**
     * One map per output track, in the order addTrackMap creates them; a Sample's track index is a
     * position in this list. Under string keys each map holds the per-sample offset and size maps
     * ("testTrackList"), the sample durations ("lenghtSample"), the 1-based key-frame numbers
     * ("testTrackSizeList"), the time scale ("elapsedTime") and the sample description box.
     */
    private ArrayList<HashMap<String, Object>> tracksMap = new ArrayList<>();
    /**
     * Filled in doCompress's finally block with each track's sample sizes in write order, keyed by
     * the track map itself, and passed to Util.createMovieBox.
     */
    private  HashMap<HashMap<String, Object>,long[]> sampleSizeMap = new HashMap<>();

    /**
     * Absolute file position where the next byte will be written; each sample records this value
     * as its offset before it is advanced by the sample size.
     */
    private long dOffset = 0;
    private FileChannel channel = null;
    /**
     * Bytes counted toward the 32768-byte chunk threshold; it starts out including the file-type
     * box size, so the first chunk closes slightly earlier.
     */
    private long lastChunkIndex = 0;
    /**
     * True when the next sample must first open a fresh mdat chunk header.
     */
    private boolean newChunk = true;
    /**
     * Four-byte scratch buffer for the length prefix written before each video sample.
     */
    private ByteBuffer dataBuffer = null;

    /**
     * Rotation matrix derived from the source orientation and written into the movie box.
     */
    private Matrix rotationValue = Matrix.ROTATE_0;

    /**
     * Set to the result size in doCompress before the video track map is created, because
     * addTrackMap builds the visual sample entry from these fields, not from the format.
     */
    private int frameWidth ;
    private int frameHeight ;

    CompressionInfo compressionInfo;

    private VideoCompressionListener listener;

    /**
     * Passed to CompressionInfo; doCompress then encodes with compressionInfo.getBitrate(), or
     * 921600 when that returns 0.
     */
    private int compressionBitrate;

    private String fieldLinkName;

    /**
     * Calls initCompression right away, so the listener must already be supplied here; the start
     * and completion callbacks are later invoked from a background thread.
     */
    public VideoCompressor(String _filePath, File _resultFile, FileRecordValue _recordValue, VideoCompressionListener videoCompressionListener, int _bitrate) {
        filePath = _filePath;
        resultFile = _resultFile;
        compressionInfo = compressionInfo;
        recordValue = _recordValue;
        zcField = _recordValue.getField();
        fieldLinkName = zcField.getFieldName();
        listener = videoCompressionListener;
        compressionBitrate = _bitrate;
        initCompression();
    }

    /**
     * Appends one sample to the output and records it in its track map. It returns true when this
     * sample pushed the current chunk past 32768 bytes, which closes that chunk. The caller must
     * have set up channel, chunkMdat and dataBuffer, as doCompress does before any sample arrives.
     */
    public boolean putSamples(Sample sampleData) throws IOException {
        // Opening a chunk writes an empty mdat header at the current position; clearChunk later
        // seeks back to it and rewrites it with the real size.
        if (newChunk) {
            newChunk = false;
            chunkMdat.setContentSize(0);
            chunkMdat.getBox(channel);
            chunkMdat.setDataOffset(dOffset);
            // Offsets move past the 16 bytes counted for the header just written.
            dOffset += 16;
            lastChunkIndex += 16;
        }

        MediaCodec.BufferInfo info = sampleData.getBufferInfo();
        int size = info.size;
        int position;
        // Audio samples are written whole; video samples skip their first four bytes, which are
        // replaced by a length prefix further down.
        if (sampleData.isATrack()) {
            position = 0;
        } else {
            position = 4;
        }
        // The content size grows by the full sample size, which for video equals 4 prefix bytes
        // plus size − 4 payload bytes.
        chunkMdat.setContentSize(chunkMdat.getContentSize() + size);
        boolean isChunkCompleted = false;
        lastChunkIndex += size;
        // Example: with 32000 bytes already counted, a 1000-byte sample gives 33000, so the chunk
        // is closed, the next sample opens a new one, and 232 bytes carry over.
        if (lastChunkIndex >= 32768) {
            isChunkCompleted = true;
            clearChunk();
            newChunk = true;
            lastChunkIndex -= 32768;
        } else {
            isChunkCompleted = false;
        }

        int indx = sampleData.getIndTrack();
        // A negative index, such as the −5 used before the encoder reports a format, skips all
        // bookkeeping, but the bytes are still written below.
        if (indx >= 0 && indx < tracksMap.size()) {
            HashMap<String, Object> map = tracksMap.get(indx);
            List trackList = (List) map.get("testTrackList");
            LinkedList trackListSize = (LinkedList) map.get("testTrackSizeList");
            long visualTime = (long) map.get("visualTime");
            int timeScale = (int) map.get("elapsedTime");
            boolean first = (boolean) map.get("first");
            ArrayList lenghtSample = (ArrayList) map.get("lenghtSample");
            long lenght_time = (long) map.get("timeLength");
            // Key frames are taken from the codec's flags on the buffer info.
            boolean key = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
            // Each duration is the gap from the previous sample's presentation time, converted
            // into the track's time scale ("elapsedTime").
            long durationTrack = info.presentationTimeUs;
            // rounded to the nearest unit of the track's time scale
            long sampleDuration = ((durationTrack - visualTime) * timeScale + 500000L) / 1000000L;
            // The first sample only sets the reference time. Example at time scale 90000: a gap of
            // 33333 µs gives (33333 × 90000 + 500000) / 1000000 = 3000 units.
            if (!first) {
                // Inserting before the last element keeps the initial placeholder (3015 or 1024)
                // at the end, where it serves as the duration of the final sample.
                lenghtSample.add(lenghtSample.size() - 1, sampleDuration);
                lenght_time += sampleDuration;
            }

            HashMap<String, Object> sample = new HashMap<>();
            sample.put("offSet", (long) dOffset);
            sample.put("size", (long) size);
            trackList.add(sample);
            // Only video tracks record key frames; the number stored is the 1-based position of
            // the sample in the track's sample list.
            if (trackListSize != null && key && !((boolean) map.get("isATrack"))) {
                int number = trackList.size();
                trackListSize.add((int) number);
            }

            // The map entries are replaced because the boxed long values read above are copies.
            map.put("visualTime", durationTrack);
            map.put("lenghtSample", lenghtSample);
            map.put("timeLength", lenght_time);
            if (first) {
                map.put("first", false);
            }
        }

        ((Buffer) sampleData.getBuffer()).position(info.offset + position);
        ((Buffer) sampleData.getBuffer()).limit(info.offset + size);
        // Before this, the buffer window was narrowed to skip the prefix bytes. For video, a
        // big-endian int holding size − 4 is written in place of the skipped four bytes, so each
        // video sample is stored as a length followed by its data.
        if (!sampleData.isATrack()) {
            ((Buffer) dataBuffer).position(0);
            dataBuffer.putInt(size - 4);
            ((Buffer) dataBuffer).position(0);
            channel.write(dataBuffer);
        }

        // Writes the rest of the sample from the current position to the limit, which advances the
        // caller's buffer position.
        channel.write(sampleData.getBuffer());
        dOffset += size;
        // Flushing only when a chunk closes keeps disk writes at chunk granularity.
        if (isChunkCompleted) {
            fileOutputStream.flush();
        }

        // doCompress passes true to updateIsFirst; getAndPutTrackMap ignores the result.
        return isChunkCompleted;
    }

    /**
     * Seeks back to the open chunk's header, rewrites it with the accumulated content size, and
     * then restores the write position so the samples that follow go after the data already
     * written. It resets the header's offset and size for the next chunk.
     */
    private void clearChunk() throws IOException {
        long pos = channel.position();
        channel.position(chunkMdat.getOffset());
        chunkMdat.getBox(channel);
        channel.position(pos);
        chunkMdat.setDataOffset(0);
        chunkMdat.setContentSize(0);
        fileOutputStream.flush();
    }

    /**
     * Creates the bookkeeping map for one output track and returns its index in tracksMap. isAudio
     * chooses a sound track whose time scale is the sample rate, or a video track with time scale
     * 90000 whose size comes from frameWidth and frameHeight.
     */
    private int addTrackMap(MediaFormat format, boolean isAudio) {
        // Placeholder durations, in track time-scale units, that stay last in each duration list
        // and serve as the final sample's duration.
        Long duration = 3015L;
        Long durationAudio = 1024L;

        HashMap<String, Object> trackMap = new HashMap<>();
        trackMap.put("id", tracksMap.size());
        trackMap.put("timeStamp", new Date());
        ArrayList samplesLenght = new ArrayList<>();
        Long visualDuration = 0L;
        if (!isAudio) {
            samplesLenght.add(duration);
            trackMap.put("lenghtSample", samplesLenght);
            trackMap.put("timeLength", duration);
            trackMap.put("isATrack", false);
            trackMap.put("level", 0.0f);
            trackMap.put("width", format.getInteger("width"));
            trackMap.put("height", format.getInteger("height"));
            // Video time scale: 90000 units per second.
            trackMap.put("elapsedTime", 90000);
            trackMap.put("testTrackSizeList", new LinkedList<>());
            trackMap.put("trackType", "vide");
            trackMap.put("headerBox", new VideoMediaHeaderBox());
            SampleDescriptionBox stsd = new SampleDescriptionBox();

            // frameWidth and frameHeight must be set before this call; doCompress sets them before
            // any track is added.
            stsd.addBox(Util.buildVisualSampleEntry(format.getString(MediaFormat.KEY_MIME), frameWidth, frameHeight, format));
            trackMap.put("sampleDescriptionBox", stsd);
            trackMap.put("visualTime", visualDuration);
            trackMap.put("first", true);
            trackMap.put("testTrackList", new ArrayList<HashMap<String, Object>>());
        } else {
            samplesLenght.add(durationAudio);
            trackMap.put("lenghtSample", samplesLenght);
            trackMap.put("timeLength", durationAudio);
            trackMap.put("isATrack", true);
            trackMap.put("level", 1.0f);
            trackMap.put("width", 0);
            trackMap.put("height", 0);
            // Audio durations are counted in samples, because the time scale equals the source
            // sample rate.
            trackMap.put("elapsedTime", format.getInteger("sample-rate"));
            trackMap.put("trackType", "soun");
            trackMap.put("headerBox", new SoundMediaHeaderBox());
            trackMap.put("visualTime", visualDuration);
            trackMap.put("first", true);
            trackMap.put("testTrackList", new ArrayList<HashMap <String, Object>>());
            trackMap.put("testTrackSizeList", new LinkedList ());
            SampleDescriptionBox stsd = new SampleDescriptionBox();
            stsd.addBox(Util.buildAudioSampleEntry(format));
            trackMap.put("sampleDescriptionBox", stsd);
        }
        tracksMap.add(trackMap);
        // The returned index is what Sample objects carry, so it must match the position just
        // added.
        return tracksMap.size() - 1;
    }

    private void updateIsFirst(boolean isCompressionCompleted, boolean isError) {
        if (isFirst) {
            isFirst = false;
        }
    }


    /**
     * Starts the asynchronous pipeline: CompressionInfo examines the source, and on success a
     * background thread runs doCompress. The failure path reports through
     * onCompressionFailedBeforeStart, and no thread is started.
     */
    public void initCompression() {
        compressionInfo = new CompressionInfo(filePath, compressionBitrate);
        CompressionInfo.VideoProcessListener videoProcessListener = new CompressionInfo.VideoProcessListener() {
            @Override
            public void onSuccess() {
                // Keeps the join and both callbacks off the thread that delivered onSuccess.
                Thread conversionThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A one-element array lets the inner runnable hand back its result;
                            // join makes that write visible to this thread before the result is
                            // read.
                            final boolean[] compressed = new boolean[1];
                            Thread th = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println("## Compression running");
                                    compressed[0] = doCompress();
                                    System.out.println("## CompressionComplelte");
                                }
                            });
                            // The outer thread waits on join, so isCompressionRunning stays true
                            // for the whole of doCompress. onCompressionComplete fires only after
                            // doCompress returns, with the source file when it failed or was stopped.
                            listener.onCompressionStart(recordValue);
                            isCompressionRunning = true;
                            th.start();
                            th.join();
                            isCompressionRunning = false;
                            listener.onCompressionComplete(compressed[0] ? resultFile : new File(filePath), recordValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                conversionThread.start();
            }

            @Override
            public void onError(VideoCompressionErrorCode errorCode) {
                listener.onCompressionFailedBeforeStart(errorCode, recordValue);
            }
        };
        // The callbacks above fire only once this call reports back, so no compression happens
        // before it.
        compressionInfo.processVideo(videoProcessListener);
    }

    @TargetApi(16)
    private long getAndPutTrackMap(long trimStartUs, long trimEndUs, boolean check, MediaExtractor extractor, MediaCodec.BufferInfo info) throws IOException {
        int trackIndex = -5;
        int numTracks = extractor.getTrackCount();

        for (int i = 0; i < numTracks; ++i) {
            String mime;
            if (check) {
                mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    trackIndex = i;
                    break;
                }
            } else {
                mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    trackIndex = i;
                    break;
                }
            }
        }

        if (trackIndex >= 0) {
            extractor.selectTrack(trackIndex);
            MediaFormat inputFormat = extractor.getTrackFormat(trackIndex);
            int trackMapTrackIndex = addTrackMap(inputFormat, check);

            // The read buffer is sized from the track's declared maximum input size, so every
            // sample fits.
            int maxBufferSize = inputFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);

            // Seeking to the previous sync sample means copying begins on a decodable frame at or
            // before the trim start.
            if (trimStartUs > 0) {
                extractor.seekTo(trimStartUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            } else {
                extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }

            boolean outputDone = false;
            // One direct buffer is reused for every sample; this works because putSamples writes
            // each sample out before the next readSampleData call.
            ByteBuffer buffer = ByteBuffer.allocateDirect(maxBufferSize);
            long startTime = -1;

            while(!outputDone) {
                boolean stepEnded = false;
                int trackIndexExtractor = extractor.getSampleTrackIndex();
                if (trackIndexExtractor == trackIndex) {
                    info.size = extractor.readSampleData(buffer, 0);
                    if (info.size < 0) {
                        info.size = 0;
                        stepEnded = true;
                    } else {
                        info.presentationTimeUs = extractor.getSampleTime();
                        // Records the time of the first sample actually read after the seek, which
                        // can be earlier than trimStartUs.
                        if (trimStartUs > 0 && startTime == -1) {
                            startTime = info.presentationTimeUs;
                        }

                        if (trimEndUs < 0 || info.presentationTimeUs < trimEndUs) {
                            info.offset = 0;
                            info.flags = extractor.getSampleFlags();
                            // The mapped track index, not the extractor's index, goes into the
                            // Sample so that putSamples finds the right map.
                            Sample sampleData = new Sample(trackMapTrackIndex, buffer, info, check);
                            putSamples(sampleData);
                            extractor.advance();
                        } else {
                            stepEnded = true;
                        }
                    }
                } else if (trackIndexExtractor == -1) {
                    stepEnded = true;
                }

                if (stepEnded) {
                    outputDone = true;
                }
            }

            // Unselecting leaves the extractor free for any later selection.
            extractor.unselectTrack(trackIndex);
            return startTime;
        } else {
            return -1L;
        }
    }

    @TargetApi(16)
    private boolean doCompress() {
        System.out.println("## DoCompress");
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        if (compressionInfo == null){
            return false;
        }
        int resultWidth = compressionInfo.getResultWidth();
        int resultHeight = compressionInfo.getResultHeight();
        int orientationHint = compressionInfo.getOrientationValue();

        compressionInfo.getOriginalWidth();
        compressionInfo.getOriginalHeight();
        int bitrate = compressionInfo.getBitrate();
        compressionInfo.getVideoRotateRender();
        File cacheFile = new File(filePath);

        if (!cacheFile.canRead()) {
            updateIsFirst(true, true);
            return false;
        }
        isFirst = true;

        if(resultWidth!=0 && resultHeight!=0 ){
            boolean cFail = false;
            MediaExtractor extractor = null;
            MediaCodec encoder = null;
            InputSurface inputSurface = null;
            MediaCodec decoder = null;
            OutputSurface outputSurface = null;

            try {
                frameWidth = resultWidth;
                frameHeight = resultHeight;

                // The file-type box is written first, and its size is counted into both offsets so
                // that sample offsets are absolute file positions.
                fileOutputStream = new FileOutputStream(resultFile);
                channel = fileOutputStream.getChannel();

                AbstractBox fileType = Util.createFileTypeBox();
                fileType.getBox(channel);
                dOffset += fileType.getSize();
                lastChunkIndex += fileType.getSize();
                chunkMdat = new Util.InterleaveChunkMdat();
                dataBuffer = ByteBuffer.allocateDirect(4);

                //get value of rotation
                rotationValue = Util.getMatrixRotationValue(orientationHint);
                extractor = new MediaExtractor();
                extractor.setDataSource(cacheFile.toString());
                int trackIndex = -5;
                int videoTrackIndex = -5;
                // Only the first video track is used; the loop stops at it.
                for (int index = 0; index < extractor.getTrackCount(); index++) {
                    MediaFormat format = extractor.getTrackFormat(index);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (videoTrackIndex < 0 && mime.startsWith("video/")) {
                        videoTrackIndex = index;
                        break;
                    }

                }

                trackIndex = videoTrackIndex;
                if (trackIndex >= 0) {
                    try {
                        CompressionInfo.getBufferBound(resultHeight, resultWidth, 0);

                        extractor.selectTrack(trackIndex);
                        // Decoding starts from the beginning; trimming is not applied to video.
                        extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                        MediaFormat inputFormat = extractor.getTrackFormat(trackIndex);

                        MediaFormat outputFormat;
                        // Output is always AVC at the result size, at 30 fps with a key frame
                        // every 10 seconds; a bitrate of 0 falls back to 921600.
                        outputFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, resultWidth, resultHeight);

                        outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                        outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate==0 ?921600:bitrate);
                        outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
                        outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);

                        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

                        // The encoder's input surface becomes the draw target, and making it
                        // current on this thread lets the drawImage and swapBuffers calls later in
                        // this same loop reach the encoder.
                        inputSurface = new InputSurface(encoder.createInputSurface());
                        inputSurface.makeCurrent();
                        encoder.start();

                        String outputMime = inputFormat.getString(MediaFormat.KEY_MIME);
                        // The decoder is created for the source's own MIME type and renders into
                        // outputSurface instead of returning raw buffers.
                        decoder = MediaCodec.createDecoderByType(outputMime);

                        outputSurface = new OutputSurface();
                        decoder.configure(inputFormat, outputSurface.getSurface(), null, 0);
                        decoder.start();
                        int inputIndex;
                        boolean inputDone = false;
                        boolean outputDone = false;
                        // index of the encoded video track in tracksMap, -5 until the encoder reports its format
                        int outputTrackIndex = -5;
                        // Each pass feeds at most one sample to the decoder, then drains encoder
                        // and decoder until neither has output ready; the loop ends when the
                        // encoder emits its end-of-stream buffer or a stop is requested.
                        while (!outputDone) {
                            if (compressionInterrupted) {
                                break;
                            }
                            if (!inputDone) {
                                boolean eof = false;
                                int index = extractor.getSampleTrackIndex();
                                if (index == trackIndex) {
                                    // A 2500 µs timeout means a busy decoder makes this pass skip
                                    // input rather than block.
                                    inputIndex = decoder.dequeueInputBuffer(2500);
                                    if (inputIndex >= 0) {
                                        ByteBuffer inputBuffer = decoder.getInputBuffer(inputIndex);

                                        int chunkSize = extractor.readSampleData(inputBuffer, 0);
                                        if (chunkSize < 0) {
                                            // An empty buffer carrying BUFFER_FLAG_END_OF_STREAM
                                            // tells the decoder that input is finished.
                                            decoder.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                            inputDone = true;
                                        } else {
                                            // Samples keep their source timestamps, which later
                                            // flow through the surfaces to the encoder.
                                            decoder.queueInputBuffer(inputIndex, 0, chunkSize, extractor.getSampleTime(), 0);
                                            extractor.advance();
                                        }
                                    }
                                } else if (index == -1) {
                                    eof = true;
                                }

                                // When the extractor has no samples left, end of stream is queued
                                // once a decoder input buffer is free; until then inputDone stays
                                // false and this is retried.
                                if (eof) {
                                    inputIndex = decoder.dequeueInputBuffer(2500);
                                    if (inputIndex >= 0) {
                                        decoder.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                        inputDone = true;
                                    }
                                }
                            }

                            boolean decoderOutputAvailable = true;
                            boolean encoderOutputAvailable = true;
                            while (decoderOutputAvailable || encoderOutputAvailable) {
                                int outputIndex = encoder.dequeueOutputBuffer(info, 2500L);
                                // −1 means no encoder output is ready yet, which is also what lets
                                // the decoder be drained below.
                                if (outputIndex == -1) {
                                    encoderOutputAvailable = false;
                                } else if (outputIndex == -3) {
                                    // output buffers changed, nothing to do
                                } else if (outputIndex == -2) {
                                    // The first output-format change creates the video track
                                    // unless a codec-config buffer already created it.
                                    if (outputTrackIndex == -5) {
                                        MediaFormat newFormat = encoder.getOutputFormat();
                                        outputTrackIndex = addTrackMap(newFormat, false);
                                    }
                                } else {
                                    if (outputIndex < 0) {
                                        throw new RuntimeException("unexpected result from encoder.dequeueOutputBuffer: " + outputIndex);
                                    }

                                    ByteBuffer encodedData = encoder.getOutputBuffer(outputIndex);

                                    if (encodedData == null) {
                                        throw new RuntimeException("encoderOutputBuffer " + outputIndex + " was null");
                                    }
                                    // Buffers of one byte or less are released without being
                                    // written.
                                    if (info.size > 1 ) {
                                        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {

                                            if (putSamples(new Sample(outputTrackIndex, encodedData, info, false))) {
                                                updateIsFirst(false, false);
                                            }

                                        } else if (outputTrackIndex == -5){
                                            // A codec-config buffer arriving before any format
                                            // change is used to build the track format. Scanning
                                            // from the end finds the last 00 00 00 01 start code
                                            // that begins at index 1 or later. Example: a 30-byte
                                            // config with that code at bytes 20–23 gives a 20-byte
                                            // SPS (bytes 0–19) and a 10-byte PPS (bytes 20–29,
                                            // start code included).
                                            ByteBuffer sps = null;
                                            ByteBuffer pps = null;
                                            byte[] chunk = new byte[info.size];
                                            ((Buffer) encodedData).limit(info.offset + info.size);
                                            ((Buffer) encodedData).position(info.offset);
                                            encodedData.get(chunk);

                                            // split the codec config at the last 00 00 00 01 start code into SPS and PPS
                                            for(int i = info.size -1; i >=0; i--) {

                                                if(i>3) {

                                                    if(chunk[i] == 1 && chunk[i-1]==0 && chunk[i-2]==0 && chunk[i-3] == 0) {

                                                        sps = ByteBuffer.allocate(i-3);
                                                        pps = ByteBuffer.allocate(info.size - (i - 3));
                                                        ((Buffer) sps.put(chunk, 0, i - 3)).position(0);
                                                        ((Buffer) pps.put(chunk, i - 3, info.size - (i - 3))).position(0);

                                                        break;
                                                    }
                                                }

                                            }

                                            MediaFormat newFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, resultWidth, resultHeight);
                                            // When no start code is found, the track is built from
                                            // a format without csd entries.
                                            if (sps != null && pps != null) {

                                                newFormat.setByteBuffer("csd-0", sps);
                                                newFormat.setByteBuffer("csd-1", pps);
                                            }
                                            outputTrackIndex = addTrackMap(newFormat, false);

                                        }

                                    }

                                    // Every dequeued encoder buffer is returned, whether or not
                                    // its bytes were written.
                                    encoder.releaseOutputBuffer(outputIndex, false);

                                    // The encoder's end-of-stream flag ends the outer loop after
                                    // this drain pass.
                                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                                }

                                // the decoder is drained only while the encoder has no output ready
                                if (outputIndex == -1) {
                                    // The same info object is reused for decoder output, which is
                                    // safe because the encoder's values were consumed above.
                                    int decoderIndex = decoder.dequeueOutputBuffer(info, 2500);
                                    boolean doRender;
                                    if (decoderIndex == -1) {
                                        decoderOutputAvailable = false;
                                    } else if (decoderIndex == -3) {
                                        // output buffers changed, nothing to do
                                    } else if (decoderIndex == -2) {
                                        MediaFormat newFormat = decoder.getOutputFormat();
                                    } else {
                                        if (decoderIndex < 0){
                                            throw new RuntimeException("unexpected result from decoder.dequeueOutputBuffer: " + decoderIndex);
                                        }

                                        // Empty decoder buffers are released without rendering,
                                        // and no frame is sent to the encoder for them.
                                        doRender = info.size != 0;

                                        decoder.releaseOutputBuffer(decoderIndex, doRender);
                                        if (doRender) {
                                            boolean errorWait = false;

                                            try {
                                                // Waits for the rendered frame to reach
                                                // outputSurface; if the wait fails, that frame is
                                                // dropped instead of drawn.
                                                outputSurface.awaitNewImage();
                                            } catch (Exception e) {
                                                errorWait = true;
                                                e.printStackTrace();
                                            }

                                            if (!errorWait) {
                                                outputSurface.drawImage(false);
                                                // Presentation time is converted from microseconds
                                                // to nanoseconds for the surface.
                                                inputSurface.setPresentationTime(info.presentationTimeUs * 1000L);
                                                inputSurface.swapBuffers();
                                            }
                                        }

                                        // Once the decoder reports end of stream, the encoder's
                                        // input surface is told that input is finished, which
                                        // eventually produces the encoder's end-of-stream buffer.
                                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                            decoderOutputAvailable = false;
                                            encoder.signalEndOfInputStream();
                                        }
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        cFail = true;
                        e.printStackTrace();
                    }

                    // The video track is unselected so that the audio copy, which does not advance
                    // past another track's samples, sees only audio from the extractor.
                    extractor.unselectTrack(trackIndex);

                    // Surfaces are released before the codecs; a failing decoder.stop is logged so
                    // that release still runs.
                    if (outputSurface != null) {
                        outputSurface.release();
                    }

                    if (inputSurface != null) {
                        inputSurface.release();
                    }

                    if (decoder != null) {
                        try {
                            decoder.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        decoder.release();
                    }

                    if (encoder != null) {
                        encoder.stop();
                        encoder.release();
                    }
                }

                // Audio is copied only if the video pass did not throw, from the start of the file
                // and without trimming.
                if (!cFail) {
                    getAndPutTrackMap(-1, -1, true, extractor, info);
                }

            } catch (Exception e) {
                cFail = true;
                e.printStackTrace();
            } finally {
                // Finalizing runs only when the extractor was created, so a failure while opening
                // the output file or writing the file-type box leaves the stream unfinalized.
                if (extractor != null) {
                    extractor.release();
                    try {
                        // A chunk still holding samples has an empty header on disk until
                        // clearChunk rewrites it.
                        if (chunkMdat.getContentSize() != 0) {
                            clearChunk();
                        }
                        // Gathers each track's sample sizes in write order for the movie box.
                        for (int a = 0; a < tracksMap.size(); a++) {
                            HashMap<String,Object> track = tracksMap.get(a);
                            List<HashMap<String, Object>> l = (List<HashMap<String, Object>>) track.get("testTrackList");
                            int siz = l.size();
                            long[] sizeArr = new long[siz];

                            for (int i = 0; i<siz; i++){
                                HashMap<String,Object> m = l.get(i);
                                long sizee = (long) m.get("size");
                                sizeArr[i] = sizee;
                            }

                            sampleSizeMap.put(track,sizeArr);
                        }
                        // The shared time scale starts from the first track's value and becomes
                        // the GCD of all of them. Example: video 90000 with audio at 44100 gives
                        // 900.
                        long elapsedTime = !tracksMap.isEmpty() ? (int) ((HashMap) tracksMap.iterator().next()).get("elapsedTime") : 0;
                        for (int a = 0; a < tracksMap.size(); a++) {
                            HashMap<String, Object> track = tracksMap.get(a);
                            int tmpTrackTime = (int) track.get("elapsedTime");
                            elapsedTime = Util.findGCD(tmpTrackTime, elapsedTime);
                        }

                        // The movie box is appended after all sample data and written at the
                        // channel's current end position.
                        Util.createMovieBox(tracksMap, elapsedTime, rotationValue, sampleSizeMap).getBox(channel);
                        fileOutputStream.flush();

                        channel.close();
                        fileOutputStream.close();
                    }catch (Exception e){
                        cFail = true;
                        e.printStackTrace();
                    }
                }
            }

            updateIsFirst(true, cFail);
            // A stop request still leaves a finalized file, but false is returned so the listener
            // receives the source file.
            return !cFail && !compressionInterrupted;
        } else {
            updateIsFirst(true, true);
            return false;
        }
    }

    /**
     * Takes effect for callbacks that have not fired yet, because the field is read at the moment
     * each callback runs.
     */
    public void setVideoCompressionListener(VideoCompressionListener videoCompressionListener) {
        listener = videoCompressionListener;
    }

    /**
     * True only from just before the worker thread starts until it has been joined.
     */
    public boolean isCompressionRunning() {
        return isCompressionRunning;
    }

    /**
     * Only sets a flag. The encode loop notices it at the start of its next pass, and the partial
     * output is still finalized, but the listener is handed the source file.
     */
    public void stopCompression() {
        compressionInterrupted = true;
    }

    public File getResultFile() {
        return resultFile;
    }

    public String getFieldLinkName() {
        return fieldLinkName;
    }
}
