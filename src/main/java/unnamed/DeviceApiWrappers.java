/*
 * Static factories that wrap platform constructors for fonts, media recorders, camera input
 * configurations, stream info and content info. Callers can use them without naming those
 * constructors directly.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.graphics.fonts.Font;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.media.MediaRecorder;

import com.zoho.quartz.recorder.QuartzRecorderService;

import java.util.ArrayList;

public abstract class DeviceApiWrappers {
    public static Font.Builder createFontBuilder(Font font) {
        return new Font.Builder(font);
    }
    /**
     * The service is passed as the recorder's Context.
     */
    public static MediaRecorder createServiceMediaRecorder(QuartzRecorderService service) {
        return new MediaRecorder(service);
    }

    /**
     * The argument order is swapped here: callers pass format first, and the platform constructor
     * takes the stream list first.
     */
    public static InputConfiguration createInputConfiguration(int format, ArrayList streams) {
        return new InputConfiguration(streams, format);
    }

    /**
     * Width, height and camera id are passed through in the same order.
     */
    public static MultiResolutionStreamInfo createMultiResolutionStreamInfo(int width, int height, String physicalCameraId) {
        return new MultiResolutionStreamInfo(width, height, physicalCameraId);
    }

    public static void noOp() {}
    public static MediaRecorder createMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }

    /**
     * The source int is forwarded unchanged to the platform builder.
     */
    public static android.view.ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new android.view.ContentInfo.Builder(clip, source);
    }

}
