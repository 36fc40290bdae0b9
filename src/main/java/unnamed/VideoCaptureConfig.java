/*
 * Holds video capture settings in an OptionsBundle: the constructor accepts only bundles whose
 * options map has the video output key, and getConfig returns that bundle as is. The three static
 * keys name the video output, the encoder info finder and the surface-processing switch, each with
 * its value class.
 */
package unnamed;

public final class VideoCaptureConfig implements UseCaseConfig, ImageInputConfig, ThreadConfig {

    public static final CameraOption VIDEO_OUTPUT_KEY = new CameraOption("camerax.video.VideoCapture.videoOutput", VideoOutput.class, null);

    public static final CameraOption VIDEO_ENCODER_INFO_FINDER_KEY = new CameraOption("camerax.video.VideoCapture.videoEncoderInfoFinder", VideoEncoderInfoFactory.class, null);

    public static final CameraOption FORCE_ENABLE_SURFACE_PROCESSING_KEY = new CameraOption("camerax.video.VideoCapture.forceEnableSurfaceProcessing", Boolean.class, null);

    public final OptionsBundle config;

    public VideoCaptureConfig(OptionsBundle bundle) {
        CameraOption option = VIDEO_OUTPUT_KEY;
        // A bundle whose options map lacks VIDEO_OUTPUT_KEY fails this check before the field is
        // set.
        DragCallback.checkArgument(bundle.options.containsKey(option));
        this.config = bundle;
    }

    @Override
    public final int getInputFormat() {
        // The input format is fixed and does not depend on the bundle.
        return 34;
    }

    @Override
    public final Config getConfig() {
        return config;
    }
}
