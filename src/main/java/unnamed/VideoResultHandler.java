/*
 * Callback that hands a VideoResult to its VideoCaptureLauncher together with the VideoRequest it
 * belongs to. Kind 0 filters on the result code, while any other kind forwards every result.
 */
package unnamed;

import com.zoho.creator.ui.base.media.model.video.VideoRequest;
import com.zoho.creator.ui.base.media.model.video.VideoResult;

public final class VideoResultHandler implements UnaryFunction {
    public final int kind;
    public final VideoCaptureLauncher owner;
    public final VideoRequest request;

    public /* synthetic */ VideoResultHandler(VideoCaptureLauncher videoCaptureLauncher, VideoRequest videoRequest, int i) {
        this.kind = i;
        this.owner = videoCaptureLauncher;
        this.request = videoRequest;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object p1) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        VideoRequest videoRequest = this.request;
        VideoCaptureLauncher videoCaptureLauncher = this.owner;
        VideoResult result = (VideoResult) p1;
        switch (i) {
            case 0:
                // getClass makes a null result throw NullPointerException before anything is
                // forwarded.
                result.getClass();
                // Only result code 100 reaches onVideoResult in this kind; any other code is
                // dropped and the unit value is returned.
                if (result.resultCode == 100) {
                    videoCaptureLauncher.onVideoResult(videoRequest, result);
                }
                return unitValue;
            default:
                result.getClass();
                // Forwards the result whatever its result code.
                videoCaptureLauncher.onVideoResult(videoRequest, result);
                return unitValue;
        }
    }
}
