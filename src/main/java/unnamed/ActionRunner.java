/*
 * Runs one of two camera-permission flows for an ARViewerFragment, chosen by mode. Each flow hides
 * the fragment's status view, builds an ArModeCallback and asks the fragment for camera
 * permission.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.ar.ARViewerFragment;

public final class ActionRunner {
	/**
	 * A value of 0 builds an ArModeCallback with mode 1, and every other value builds one with
	 * mode 0.
	 */
	public final int mode;
	public final ARViewerFragment fragment;

	public ActionRunner(ARViewerFragment aRViewerFragment, int i) {
		this.mode = i;
		this.fragment = aRViewerFragment;
	}

	public final void a() {
		int i = this.mode;
		ARViewerFragment aRViewerFragment = this.fragment;
		switch (i) {
			case 0:
				View view = aRViewerFragment.arcoreStatusView;
				if (view != null) {
					view.setVisibility(8);
				}
				ArModeCallback arModeCallback = new ArModeCallback(aRViewerFragment, 1);
				// A true result from requestCameraPermission runs onPermissionGranted at once; on
				// false this method only returns.
				if (aRViewerFragment.requestCameraPermission(arModeCallback)) {
					arModeCallback.onPermissionGranted();
					return;
				}
				return;
			default:
				View view2 = aRViewerFragment.arcoreStatusView;
				if (view2 != null) {
					view2.setVisibility(8);
				}
				ArModeCallback arModeCallback2 = new ArModeCallback(aRViewerFragment, 0);
				if (aRViewerFragment.requestCameraPermission(arModeCallback2)) {
					arModeCallback2.onPermissionGranted();
					return;
				}
				return;
		}
	}
}
