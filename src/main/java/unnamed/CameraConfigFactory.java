/*
 * Static helpers that build the camera2 SessionConfiguration and OutputConfiguration objects. Each
 * passes its arguments straight to the platform constructor.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.util.Size;

import java.util.List;

public abstract class CameraConfigFactory {
    public static SessionConfiguration createSessionConfiguration(int type, List outputs) {
        return new SessionConfiguration(type, outputs);
    }

    public static OutputConfiguration createOutputConfiguration(int surfaceGroupId, Size surface) {
        return new OutputConfiguration(surfaceGroupId, surface);
    }
}
