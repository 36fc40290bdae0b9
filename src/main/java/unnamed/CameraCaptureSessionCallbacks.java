/*
 * Declares the operations used on a camera capture session. These cover building requests from a
 * template type or from an earlier TotalCaptureResult, submitting single, burst or repeating
 * request lists with a CaptureCallback, and configuring output or reprocess input surfaces.
 * Aborting in-flight captures and closing the session are also declared. Only request building and
 * setInputSurface declare CameraAccessException. The other submission and configuration methods
 * return a boolean instead.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.List;

public interface CameraCaptureSessionCallbacks extends RequestResolver {
    /**
     * Builds a request from a completed capture's result rather than from a template.
     */
    CaptureRequest.Builder buildRequestFromResult(TotalCaptureResult totalCaptureResult) throws CameraAccessException;
    void setTemplateType(int i);

    boolean addSurface(SessionConfig2 sessionConfig);

    boolean setRepeatingBurst(ArrayList arrayList, CaptureCallback streamCallback);

    boolean setBurst(List list, CaptureCallback streamCallback);

    void close();
    boolean setRepeatingRequests(ArrayList arrayList, CaptureCallback streamCallback);
    CaptureRequest.Builder createCaptureRequest(int i) throws CameraAccessException;

    /**
     * Takes a session config together with a request list and a callback, and reports the outcome
     * as a boolean.
     */
    boolean setSessionConfig(SessionConfig sessionConfig, ArrayList arrayList, CaptureCallback streamCallback);

    void abortCaptures();

    boolean createReprocessSession(InputConfiguration inputConfiguration, ArrayList arrayList, CaptureCallback streamCallback);

    boolean setInputSurface(InputSurface surfaceConfig) throws CameraAccessException;

    String getCameraId();
}
