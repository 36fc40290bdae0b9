/*
 * Values built once when the class loads: two single-rate frame ranges, 30 and 120, and a
 * VideoCaptureSettings. The settings come from a ConfigBuilder around a DefaultVideoOutput, whose
 * mutable options are filled and then passed to ImmutableOptions.from.
 */
package unnamed;

import android.util.Range;

public final class VideoRecordConfig {
    public static final Range<Integer> frameRate120Range;
    public static final Range<Integer> frameRate30Range;
    public static final VideoCaptureSettings sessionConfig;

    static {
        Integer frameRate30;
        Integer frameRate120;
        StreamUsage streamUseCaseVideoRecord = StreamUsage.VIDEO_RECORD;
        DefaultVideoOutput videoOutput = new DefaultVideoOutput();
        // The lower and upper bounds are the same Integer, so each range holds exactly one frame
        // rate.
        frameRate30Range = new Range<>((frameRate30 = Integer.valueOf(30)), frameRate30);
        frameRate120Range = new Range<>((frameRate120 = Integer.valueOf(120)), frameRate120);
        ConfigBuilder builder = new ConfigBuilder(videoOutput);
        MutableOptions config = builder.mutableConfig;
        // Every option must go into the builder's mutable config before sessionConfig is built
        // from it below.
        config.insertOption(UseCaseOptions.OPTION_PRIORITY, 5);
        config.insertOption(UseCaseOptions.OPTION_STREAM_USAGE, streamUseCaseVideoRecord);
        config.insertOption(VideoCaptureSettings.OPTION_ENCODER_SOURCE, VideoEncoderSource.DEFAULT);
        config.insertOption(ImageInputOptions.OPTION_DYNAMIC_RANGE, DynamicRangeProfile.DEFAULT);
        sessionConfig = new VideoCaptureSettings(ImmutableOptions.from(config));
    }
}
