/*
 * Assembles the MP4 boxes that the compressor writes around its encoded samples, using the
 * mp4parser box classes. The methods are static and keep no state. createMovieBox gets everything
 * from the per-track HashMaps and from a map keyed by those same track maps, so the keys and value
 * types filled in elsewhere must match the casts here: int timescale, id, width and height, long
 * length and offsets, Long durations, Float volume, Integer sync numbers. The AVC and AAC sample
 * entries built here carry the encoder's codec data into the file's track description.
 */
package com.zoho.creator.videoaudio;

import android.media.MediaFormat;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.DataEntryUrlBox;
import com.coremedia.iso.boxes.DataInformationBox;
import com.coremedia.iso.boxes.DataReferenceBox;
import com.coremedia.iso.boxes.FileTypeBox;
import com.coremedia.iso.boxes.HandlerBox;
import com.coremedia.iso.boxes.MediaBox;
import com.coremedia.iso.boxes.MediaHeaderBox;
import com.coremedia.iso.boxes.MediaInformationBox;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.SampleSizeBox;
import com.coremedia.iso.boxes.SampleTableBox;
import com.coremedia.iso.boxes.SampleToChunkBox;
import com.coremedia.iso.boxes.StaticChunkOffsetBox;
import com.coremedia.iso.boxes.SyncSampleBox;
import com.coremedia.iso.boxes.TimeToSampleBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;
import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.AbstractBox;
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.AudioSpecificConfig;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.DecoderConfigDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.ESDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.SLConfigDescriptor;
import com.googlecode.mp4parser.util.Matrix;
import com.mp4parser.iso14496.part15.AvcConfigurationBox;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * MP4 box building for {@link VideoCompressor}: the file type box, the interleaved media data chunk
 * headers, the sample entries of the video (AVC) and audio (AAC) tracks and the movie box written at
 * the end of the file from the compressor's track maps.
 */
public class Util {

    /**
     * Order matters: a rate's position in this array is written as the AAC sampling frequency
     * index.
     */
    private static final int[] AAC_SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000, 7350};

    /**
     * Header of one media data chunk: a 16-byte "mdat" box header with a 64-bit size, written where
     * the chunk starts ({@link #setDataOffset}) and rewritten there once the chunk's content size is
     * known.
     */
    public static class InterleaveChunkMdat {
        /**
         * Bytes of sample data that follow the 16-byte header.
         */
        private long contentSize;
        /**
         * File position where this chunk's header starts.
         */
        private long dataOffset;

        public void setContentSize(long contentSize) {
            this.contentSize = contentSize;
        }

        public long getContentSize() {
            return contentSize;
        }

        public void setDataOffset(long offset) {
            dataOffset = offset;
        }

        public long getOffset() {
            return dataOffset;
        }

        /**
         * Header plus content: 1,000,000 content bytes give 1,000,016, the value written as the
         * 64-bit size.
         */
        public long getSize() {
            return 16 + contentSize;
        }

        public void getBox(WritableByteChannel writableByteChannel) throws IOException {
            ByteBuffer header = ByteBuffer.allocate(16);
            // A 32-bit size of 1 tells readers the real size is the 64-bit value after the type,
            // which is why the header is 16 bytes rather than 8.
            header.putInt(1);
            header.put(new byte[]{'m', 'd', 'a', 't'});
            header.putLong(getSize());
            // flip sets the limit to the 16 bytes written and the position to 0, so write sends
            // exactly the header.
            header.flip();
            // Writes at the channel's current position, so a caller rewriting the header must
            // first move the channel to getOffset.
            writableByteChannel.write(header);
        }
    }

    public static AbstractBox createFileTypeBox() {
        // Major brand isom with minor version 512, followed by the compatible brands.
        return new FileTypeBox("isom", 512, Arrays.asList("isom", "iso2", "avc1", "mp41"));
    }

    /**
     * Any other value, such as -90 or 360, falls to ROTATE_0.
     */
    public static Matrix getMatrixRotationValue(int degrees) {
        switch (degrees) {
            case 90:
                return Matrix.ROTATE_90;
            case 180:
                return Matrix.ROTATE_180;
            case 270:
                return Matrix.ROTATE_270;
            default:
                return Matrix.ROTATE_0;
        }
    }

    /**
     * Euclid's algorithm: findGCD(48000, 90000) goes through (90000, 48000), (48000, 42000) and
     * (42000, 6000), then returns 6000; with b equal to 0 it returns a unchanged.
     */
    public static long findGCD(long a, long b) {
        while (b != 0) {
            long t = a % b;
            a = b;
            b = t;
        }
        return a;
    }

    /** AVC sample entry of the given size, with the SPS (csd-0) and PPS (csd-1) of the format. */
    public static Box buildVisualSampleEntry(String mime, int width, int height, MediaFormat format) {
        VisualSampleEntry entry = new VisualSampleEntry(VisualSampleEntry.TYPE3);
        entry.setDataReferenceIndex(1);
        entry.setDepth(24);
        entry.setFrameCount(1);
        entry.setHorizresolution(72);
        entry.setVertresolution(72);
        entry.setWidth(width);
        entry.setHeight(height);

        AvcConfigurationBox avcC = new AvcConfigurationBox();
        List<byte[]> sps = new ArrayList<>();
        List<byte[]> pps = new ArrayList<>();
        // A missing key leaves that list empty rather than failing, and the box is written with no
        // parameter set of that kind.
        if (format.containsKey("csd-0")) {
            sps.add(withoutStartCode(format.getByteBuffer("csd-0")));
        }
        if (format.containsKey("csd-1")) {
            pps.add(withoutStartCode(format.getByteBuffer("csd-1")));
        }
        avcC.setSequenceParameterSets(sps);
        avcC.setPictureParameterSets(pps);
        byte[] firstSps = sps.isEmpty() ? null : sps.get(0);
        avcC.setConfigurationVersion(1);
        // Profile, compatibility and level come from bytes 1 to 3 of the SPS once its start code
        // is stripped, byte 0 being the NAL header. With no SPS, or one of 3 bytes or fewer, the
        // fixed fallbacks are used.
        avcC.setAvcProfileIndication(firstSps != null && firstSps.length > 3 ? firstSps[1] & 0xff : 66);
        avcC.setProfileCompatibility(firstSps != null && firstSps.length > 3 ? firstSps[2] & 0xff : 0);
        avcC.setAvcLevelIndication(firstSps != null && firstSps.length > 3 ? firstSps[3] & 0xff : 13);
        // Declares 4-byte NAL unit length prefixes, so each NAL unit in the written samples is
        // read as preceded by a 4-byte length.
        avcC.setLengthSizeMinusOne(3);
        avcC.setBitDepthLumaMinus8(-1);
        avcC.setBitDepthChromaMinus8(-1);
        avcC.setChromaFormat(-1);
        avcC.setHasExts(false);
        entry.addBox(avcC);
        return entry;
    }

    /** AAC sample entry with its elementary stream descriptor, from the audio track's format. */
    public static Box buildAudioSampleEntry(MediaFormat format) {
        // Both keys are required, since getInteger throws when a key is absent; only the bit rate
        // below has a default.
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        AudioSampleEntry entry = new AudioSampleEntry(AudioSampleEntry.TYPE3);
        entry.setChannelCount(channels);
        entry.setSampleRate(sampleRate);
        entry.setDataReferenceIndex(1);
        entry.setSampleSize(16);

        ESDescriptor descriptor = new ESDescriptor();
        descriptor.setEsId(0);
        SLConfigDescriptor slConfig = new SLConfigDescriptor();
        slConfig.setPredefined(2);
        descriptor.setSlConfigDescriptor(slConfig);

        DecoderConfigDescriptor decoderConfig = new DecoderConfigDescriptor();
        decoderConfig.setObjectTypeIndication(0x40);
        decoderConfig.setStreamType(5);
        decoderConfig.setBufferSizeDB(1536);
        // Without KEY_BIT_RATE, 96000 is written as both the maximum and the average.
        long bitrate = format.containsKey(MediaFormat.KEY_BIT_RATE) ? format.getInteger(MediaFormat.KEY_BIT_RATE) : 96000;
        decoderConfig.setMaxBitRate(bitrate);
        decoderConfig.setAvgBitRate(bitrate);

        AudioSpecificConfig audioConfig = new AudioSpecificConfig();
        audioConfig.setAudioObjectType(2);
        // The default index 4 is 44100 in the table, so an unlisted rate such as 44000 gets
        // 44100's index while the sample entry above still says 44000.
        int rateIndex = 4;
        for (int i = 0; i < AAC_SAMPLE_RATES.length; i++) {
            if (AAC_SAMPLE_RATES[i] == sampleRate) {
                rateIndex = i;
                break;
            }
        }
        audioConfig.setSamplingFrequencyIndex(rateIndex);
        // The channel count is written unchanged as the channel configuration.
        audioConfig.setChannelConfiguration(channels);
        decoderConfig.setAudioSpecificInfo(audioConfig);
        descriptor.setDecoderConfigDescriptor(decoderConfig);

        ESDescriptorBox esds = new ESDescriptorBox();
        esds.setEsDescriptor(descriptor);
        esds.setData(descriptor.serialize());
        entry.addBox(esds);
        return entry;
    }

    /**
     * The movie box for all written tracks. Each track map holds its timescale ("elapsedTime"),
     * its sample durations ("lenghtSample") and total duration ("timeLength") in that timescale, its
     * samples' file offsets ("testTrackList"), its 1-based sync sample numbers ("testTrackSizeList",
     * video only) and its sample description, header box and handler type. Samples that follow each
     * other in the file form one chunk.
     */
    @SuppressWarnings("unchecked")
    public static MovieBox createMovieBox(ArrayList<HashMap<String, Object>> tracksMap, long timeScale,
                                          Matrix rotation, HashMap<HashMap<String, Object>, long[]> sampleSizeMap) {
        MovieBox movieBox = new MovieBox();
        MovieHeaderBox mvhd = new MovieHeaderBox();
        mvhd.setCreationTime(new Date());
        mvhd.setModificationTime(new Date());
        mvhd.setMatrix(Matrix.ROTATE_0);
        // Every track duration is multiplied by this value, so a timescale of 0 would zero them
        // all; any non-positive value becomes 1.
        long movieTimeScale = timeScale > 0 ? timeScale : 1;
        long movieDuration = 0;
        for (HashMap<String, Object> track : tracksMap) {
            // Rescales from the track's timescale to the movie's and keeps the longest track,
            // truncating. For example, 900000 units at 90000 per second with a movie timescale of
            // 1000 give 10000. elapsedTime must be nonzero.
            long trackDuration = (long) track.get("timeLength") * movieTimeScale / (int) track.get("elapsedTime");
            movieDuration = Math.max(movieDuration, trackDuration);
        }
        mvhd.setDuration(movieDuration);
        mvhd.setTimescale(movieTimeScale);
        // The track ids written are id + 1, so this is one past the last id when the maps' ids run
        // from 0 to n-1.
        mvhd.setNextTrackId(tracksMap.size() + 1);
        movieBox.addBox(mvhd);

        for (HashMap<String, Object> track : tracksMap) {
            boolean isAudio = (boolean) track.get("isATrack");
            int trackTimeScale = (int) track.get("elapsedTime");
            long trackLength = (long) track.get("timeLength");
            Date date = (Date) track.get("timeStamp");

            TrackBox trackBox = new TrackBox();
            TrackHeaderBox tkhd = new TrackHeaderBox();
            tkhd.setEnabled(true);
            tkhd.setInMovie(true);
            tkhd.setInPreview(true);
            // Only the video track carries the rotation and the movie header stays at ROTATE_0, so
            // the rotation is applied once.
            tkhd.setMatrix(isAudio ? Matrix.ROTATE_0 : rotation);
            tkhd.setAlternateGroup(0);
            tkhd.setCreationTime(date);
            tkhd.setModificationTime(date);
            // The track header's duration is in the movie timescale; the media header below keeps
            // the track's own.
            tkhd.setDuration(trackLength * movieTimeScale / trackTimeScale);
            tkhd.setHeight((int) track.get("height"));
            tkhd.setWidth((int) track.get("width"));
            tkhd.setLayer(0);
            tkhd.setTrackId((int) track.get("id") + 1);
            // The cast needs "level" to be stored as a Float; an Integer or Double there throws
            // ClassCastException.
            tkhd.setVolume((float) track.get("level"));
            trackBox.addBox(tkhd);

            MediaBox mdia = new MediaBox();
            MediaHeaderBox mdhd = new MediaHeaderBox();
            mdhd.setCreationTime(date);
            mdhd.setModificationTime(date);
            mdhd.setDuration(trackLength);
            mdhd.setTimescale(trackTimeScale);
            mdhd.setLanguage("eng");
            mdia.addBox(mdhd);

            HandlerBox hdlr = new HandlerBox();
            hdlr.setName(isAudio ? "SoundHandle" : "VideoHandle");
            hdlr.setHandlerType((String) track.get("trackType"));
            mdia.addBox(hdlr);

            MediaInformationBox minf = new MediaInformationBox();
            minf.addBox((Box) track.get("headerBox"));
            DataInformationBox dinf = new DataInformationBox();
            DataReferenceBox dref = new DataReferenceBox();
            DataEntryUrlBox url = new DataEntryUrlBox();
            url.setFlags(1);
            dref.addBox(url);
            dinf.addBox(dref);
            minf.addBox(dinf);

            SampleTableBox stbl = new SampleTableBox();
            stbl.addBox((SampleDescriptionBox) track.get("sampleDescriptionBox"));

            List<Long> durations = (List<Long>) track.get("lenghtSample");
            List<TimeToSampleBox.Entry> sttsEntries = new ArrayList<>();
            TimeToSampleBox.Entry last = null;
            // Run-length encodes the durations: 33, 33, 34, 33 become two samples of 33, one of 34
            // and one of 33.
            for (Long delta : durations) {
                if (last != null && last.getDelta() == delta) {
                    last.setCount(last.getCount() + 1);
                } else {
                    last = new TimeToSampleBox.Entry(1, delta);
                    sttsEntries.add(last);
                }
            }
            TimeToSampleBox stts = new TimeToSampleBox();
            stts.setEntries(sttsEntries);
            stbl.addBox(stts);

            List<Integer> syncSamples = (List<Integer>) track.get("testTrackSizeList");
            // Audio tracks, and video tracks without listed sync samples, get no sync sample box,
            // and readers then treat every sample as a sync sample.
            if (!isAudio && syncSamples != null && !syncSamples.isEmpty()) {
                long[] numbers = new long[syncSamples.size()];
                for (int i = 0; i < numbers.length; i++) {
                    numbers[i] = syncSamples.get(i);
                }
                SyncSampleBox stss = new SyncSampleBox();
                stss.setSampleNumber(numbers);
                stbl.addBox(stss);
            }

            List<HashMap<String, Object>> samples = (List<HashMap<String, Object>>) track.get("testTrackList");
            List<Long> chunkOffsets = new ArrayList<>();
            List<SampleToChunkBox.Entry> stscEntries = new ArrayList<>();
            // Starting at -1 means the first sample never matches, so it always opens a chunk.
            long lastEnd = -1;
            long samplesInChunk = 0;
            long lastSamplesPerChunk = -1;
            // One pass beyond the last sample flushes the count of the final chunk.
            for (int i = 0; i <= samples.size(); i++) {
                boolean end = i == samples.size();
                long offset = end ? -1 : (long) samples.get(i).get("offSet");
                if (end || offset != lastEnd) {
                    // An entry is written only when the samples-per-chunk count changes, with the
                    // closed chunk's 1-based number. Samples at 0 (size 10), 10 (10), 50 (5), 55
                    // (5) and 100 (7) form chunks at 0, 50 and 100 and give the entries (1, 2 per
                    // chunk) and (3, 1 per chunk).
                    if (samplesInChunk > 0 && samplesInChunk != lastSamplesPerChunk) {
                        stscEntries.add(new SampleToChunkBox.Entry(chunkOffsets.size(), samplesInChunk, 1));
                        lastSamplesPerChunk = samplesInChunk;
                    }
                    if (end) {
                        break;
                    }
                    chunkOffsets.add(offset);
                    samplesInChunk = 0;
                }
                samplesInChunk++;
                lastEnd = offset + (long) samples.get(i).get("size");
            }
            SampleToChunkBox stsc = new SampleToChunkBox();
            stsc.setEntries(stscEntries);
            stbl.addBox(stsc);

            SampleSizeBox stsz = new SampleSizeBox();
            // A HashMap key is found by content, so the track map must not change after it was put
            // into sampleSizeMap; otherwise the lookup misses and an empty size table is written.
            long[] sizes = sampleSizeMap.get(track);
            stsz.setSampleSizes(sizes != null ? sizes : new long[0]);
            stbl.addBox(stsz);

            long[] offsets = new long[chunkOffsets.size()];
            for (int i = 0; i < offsets.length; i++) {
                offsets[i] = chunkOffsets.get(i);
            }
            StaticChunkOffsetBox stco = new StaticChunkOffsetBox();
            stco.setChunkOffsets(offsets);
            stbl.addBox(stco);

            minf.addBox(stbl);
            mdia.addBox(minf);
            trackBox.addBox(mdia);
            movieBox.addBox(trackBox);
        }
        return movieBox;
    }

    /**
     * Reads the whole buffer from position 0 through a duplicate, so the format's own buffer
     * position is not moved. It strips a leading 4-byte or 3-byte start code, so 00 00 01 x y
     * becomes x y, and returns other input unchanged.
     */
    private static byte[] withoutStartCode(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.position(0);
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        int skip = 0;
        if (bytes.length >= 4 && bytes[0] == 0 && bytes[1] == 0 && bytes[2] == 0 && bytes[3] == 1) {
            skip = 4;
        } else if (bytes.length >= 3 && bytes[0] == 0 && bytes[1] == 0 && bytes[2] == 1) {
            skip = 3;
        }
        return Arrays.copyOfRange(bytes, skip, bytes.length);
    }
}
