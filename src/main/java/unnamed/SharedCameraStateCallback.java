/*
 * Receives each camera device lifecycle event, posts it to the wrapped callback on the given
 * handler, and reports it to sharedCamera. In onOpened, the device is stored in sharedCamera.n()
 * before the post. The values from l() and m() are copied afterwards, once sharedCamera.d has run.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import com.google.ar.core.SharedCamera;

public final class SharedCameraStateCallback extends CameraDevice.StateCallback {
  public static final int NO_FLAGS = 0;
  public final Handler handler;
  public final CameraDevice.StateCallback callback;

  public final SharedCamera sharedCamera;

  public SharedCameraStateCallback(
      SharedCamera sharedCamera, Handler handler, CameraDevice.StateCallback callback) {
    super();
    this.handler = handler;
    this.callback = callback;
    this.sharedCamera = sharedCamera;
  }

  @Override
  public final void onClosed(CameraDevice cameraDevice) {
    handler.post(new oj0(callback, cameraDevice, 2, 6));
    sharedCamera.e(cameraDevice);
  }

  @Override
  public final void onDisconnected(CameraDevice cameraDevice) {
    handler.post(new oj0(callback, cameraDevice, 0, 6));
    sharedCamera.f(cameraDevice);
  }

  @Override
  public final void onError(CameraDevice cameraDevice, int error) {
    // The error code is forwarded unchanged, with 7 selecting the error path in oj0 rather than 6.
    handler.post(new oj0(callback, cameraDevice, error, 7));
    sharedCamera.b();
  }

  @Override
  public final void onOpened(CameraDevice cameraDevice) {
    SharedCamera sharedCamera = this.sharedCamera;
    sharedCamera.n().a = cameraDevice;
    handler.post(new oj0(callback, cameraDevice, 1, 6));
    sharedCamera.d(cameraDevice);
    sharedCamera.n().c = sharedCamera.l();
    sharedCamera.n().d = sharedCamera.m();
  }
}
