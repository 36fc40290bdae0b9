/*
 * One class serves as both the launch trigger and the result callback for video capture, selected
 * by kind. Kinds 0 and 1 hand the activity's video launcher a new handler of kind 3 or 2. That way
 * the result returns here and reaches onUploadResult with the camera flag true only for
 * recordings. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.media.model.video.VideoRequest;

/**
 * Video field callback selected by kind: 0 starts recording and 1 starts
 * picking when given true; 2 handles a picked video and any other kind a
 * recorded one.
 */
public final class VideoStateHandler implements UnaryFunction {
    public final int kind;
    public final VideoFieldView owner;

    public VideoStateHandler(VideoFieldView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        VideoFieldView owner = this.owner;
        switch (kind) {
            case 0:
                // A false argument launches nothing. On true, the request copies the field's
                // spacing, and the recording result goes to a kind 3 handler.
                if (((Boolean) obj).booleanValue()) {
                    VideoFieldState videoState = owner.videoState;
                    AppActivity activity = owner.formState.activity;
                    VideoCaptureLauncher launcher = activity.videoLauncher;
                    VideoStateHandler callback = new VideoStateHandler(owner, 3);
                    FormField descriptor = videoState.descriptor;
                    VideoRequest request = new VideoRequest();
                    request.spacing = descriptor.spacing;
                    RecordMediaCallback par = new RecordMediaCallback(callback);
                    launcher.recordVideo(request, par);
                }
                return unit;
                
            case 1:
                if (((Boolean) obj).booleanValue()) {
                    VideoFieldState videoState = owner.videoState;
                    AppActivity activity = owner.formState.activity;
                    VideoCaptureLauncher launcher = activity.videoLauncher;
                    VideoStateHandler callback = new VideoStateHandler(owner, 2);
                    FormField descriptor = videoState.descriptor;
                    VideoRequest request = new VideoRequest();
                    request.spacing = descriptor.spacing;
                    // The picked video returns through a kind 2 handler, which reports it with the
                    // camera flag false.
                    PickMediaCallback pickCallback = new PickMediaCallback(2, callback);
                    launcher.pickVideo(request, pickCallback);
                }
                return unit;
                
            case 2:
                MediaResult mediaResult = (MediaResult) obj;
                owner.onUploadResult(mediaResult, false);
                return unit;
                
            // Kind 3 and any other kind treat the argument as a recorded video and pass true.
            default:
                MediaResult resultFromCamera = (MediaResult) obj;
                owner.onUploadResult(resultFromCamera, true);
                return unit;
        }
    }
}
