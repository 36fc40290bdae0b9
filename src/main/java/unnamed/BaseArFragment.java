/*
 * Abstract fragment that hosts an AR scene view and runs its session through the fragment
 * lifecycle. onCreateView inflates the layout and starts an asynchronous footprint model load. It
 * also sets up the overlay, tap gestures and focus listener, and registers the fragment with the
 * scene. onResume creates and configures the ARCore session once the camera is permitted and no
 * install is pending. resumeScene then starts the view, and onPause and onDestroy stop it through
 * pauseScene. The sceneActive, sessionFailed and sessionJustCreated flags keep starting and
 * stopping idempotent and stop retries after a failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.AugmentedImage;
import com.google.ar.core.CameraConfig;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;
import com.google.ar.sceneform.ArSceneView;
import com.zoho.creator.ar.R;

import java.util.ArrayList;

public abstract class BaseArFragment extends Fragment implements ArSceneListener, FrameListener2 {
    public ArSceneView arView;
    /**
     * Read from the "fullscreen" argument in onViewCreated; when true, onWindowFocus hides the
     * system bars each time the window regains focus.
     */
    public boolean fullscreen = false;
    public GestureDetector gestureDetector;
    /**
     * Set once ARCore reports that an install was requested; it is passed negated to
     * requestInstall so the user is prompted only until then.
     */
    public boolean installRequested;
    public boolean interceptTouchOnlyOnNodeTouched = false;
    public boolean overlayVisible = true;
    public OverlayController overlayController;
    public ArRenderer renderer;
    /**
     * When true, a newly created session is stopped and restarted once on its first resume,
     * through arView.d() followed by arView.e().
     */
    public boolean resetSceneOnResume = false;
    public FrameLayout rootLayout;
    /**
     * Kept in a field so that onDestroyView removes the same listener instance that onCreateView
     * added.
     */
    public final ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = hasFocus -> onWindowFocus(this, hasFocus);
    public boolean sceneActive;
    public ArSceneFragment sceneState;
    /**
     * Once set, onResume stops trying to create a session and resumeScene leaves the discovery
     * overlay off; nothing in this class clears it.
     */
    public boolean sessionFailed = false;
    public boolean sessionJustCreated = false;
    /**
     * Starts true and is cleared at the first camera-permission check, so that check runs at most
     * once across onCreateView and onResume.
     */
    public boolean permissionRequestPending = true;

    /**
     * Acts only when focus is gained, the fragment is attached and fullscreen is set. From API 30
     * the insets controller hides the status and navigation bars, and older versions use
     * setSystemUiVisibility. The API 30 path returns even when there is no controller, so the
     * legacy call never runs there.
     */
    public static void onWindowFocus(BaseArFragment baseArFragment, boolean z) {
        Activity activity = baseArFragment.getActivity();
        if (z && activity != null && baseArFragment.fullscreen) {
            activity.getWindow().addFlags(128);
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsController insetsController = activity.getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    insetsController.setSystemBarsBehavior(2);
                    return;
                }
                return;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * Does nothing unless the scene is active. It clears sceneActive first, turns off the
     * overlay's discovery view if it is showing, then calls arView.d().
     */
    public final void pauseScene() {
        if (this.sceneActive) {
            this.sceneActive = false;
            OverlayController overlayController2 = this.overlayController;
            if (overlayController2 != null && overlayController2.discoveryActive) {
                overlayController2.discoveryActive = false;
                overlayController2.updateViews();
            }
            this.arView.d();
        }
    }

    /**
     * Returns true when ARCore has just requested an install, which tells onResume to skip session
     * creation this time. Any other status returns false.
     */
    public final boolean requestArInstall() throws UnavailableDeviceNotCompatibleException, UnavailableUserDeclinedInstallationException {
        Activity requireActivity = requireActivity();
        switch (ArCoreApk.getInstance().requestInstall(requireActivity, !this.installRequested)) {
            case INSTALL_REQUESTED:
                this.installRequested = true;
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs only when the scene is not active, the fragment is not hidden and it is attached.
     * sceneActive is set before the try, so it stays true even if starting fails. Any exception
     * marks the session as failed instead of propagating.
     */
    public final void resumeScene() {
        if (!this.sceneActive && !isHidden() && getActivity() != null) {
            this.sceneActive = true;
            try {
                this.arView.e();
                // A session created in the last onResume gets its one-time reset here, and
                // clearing the flag makes later resumes skip it.
                if (this.sessionJustCreated) {
                    this.sessionJustCreated = false;
                    if (this.resetSceneOnResume) {
                        this.arView.d();
                        this.arView.e();
                    }
                }
            } catch (Exception unused) {
                this.sessionFailed = true;
            }
            // The discovery overlay turns on only after a successful start, and updateViews runs
            // only if that state actually changes.
            if (!this.sessionFailed) {
                OverlayController overlayController2 = this.overlayController;
                if (overlayController2 != null && !overlayController2.discoveryActive) {
                    overlayController2.discoveryActive = true;
                    overlayController2.updateViews();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int i = 0;
        this.rootLayout = (FrameLayout) layoutInflater.inflate(R.layout.sceneform_ux_fragment_layout, viewGroup, false);
        ArSceneView arSceneView = (ArSceneView) this.rootLayout.findViewById(R.id.sceneform_ar_scene_view);
        this.arView = arSceneView;
        arSceneView.setOnSessionConfigChangeListener(new SessionConfigListener(this));
        this.arView.setInterceptTouchOnlyOnNodeTouched(this.interceptTouchOnlyOnNodeTouched);
        this.overlayController = new OverlayController(layoutInflater, this.rootLayout);
        // Overlay scene 0 starts in the state given by overlayVisible; after that, onUpdate drives
        // it from the tracking state.
        this.overlayController.setSceneEnabled(0, this.overlayVisible);
        ArLoadCallback loadCallback = new ArLoadCallback();
        ArRenderer arRenderer = new ArRenderer(getResources().getDisplayMetrics(), loadCallback);
        AndroidRuntimeChecks.requireAndroidN();
        ResourceLoadBuilder loadBuilder = new ModelLoadBuilder();
        Context activity = getActivity();
        int i2 = R.raw.sceneform_footprint;
        loadBuilder.footprint = ResourceLoader2.load(activity, i2);
        loadBuilder.context = activity;
        Resources resources = activity.getResources();
        // Builds an android.resource URI from the raw resource's package, type and entry names and
        // uses it as both the source and the resolved URI.
        loadBuilder.sourceUri = loadBuilder.resolvedUri = new Uri.Builder().scheme("android.resource").authority(resources.getResourcePackageName(i2)).appendPath(resources.getResourceTypeName(i2)).appendPath(resources.getResourceEntryName(i2)).build();
        loadBuilder.enabled = true;
        // The load is asynchronous. On success RenderConsumer receives the result along with
        // loadCallback, and on failure TextureLoadStep handles it. Both are constructed with 0.
        loadBuilder.build().thenAccept(new RenderConsumer(loadCallback, i)).exceptionally(new TextureLoadStep(this, i));
        this.renderer = arRenderer;
        GestureDetector gestureDetector2 = new GestureDetector(getContext(), new SingleTapGestureListener(this, i));
        this.gestureDetector = gestureDetector2;
        // Adds this fragment to two scene lists, checking contains first so a recreated view does
        // not register it twice.
        ArrayList arrayList = this.arView.getScene().i.e;
        if (!arrayList.contains(this)) {
            arrayList.add(this);
        }
        ArrayList arrayList2 = this.arView.getScene().j;
        if (!arrayList2.contains(this)) {
            arrayList2.add(this);
        }
        if (this.permissionRequestPending) {
            this.permissionRequestPending = false;
            ArrayList arrayList3 = new ArrayList();
            if (CursorUtils.checkPermissionGranted(requireActivity(), "android.permission.CAMERA") != 0) {
                arrayList3.add("android.permission.CAMERA");
            }
        }
        this.arView.getViewTreeObserver().addOnWindowFocusChangeListener(this.windowFocusListener);
        return this.rootLayout;
    }

    public abstract void onSessionError(UnavailableException unavailableException);

    @Override
    public final void onDestroy() {
        // The scene is paused before arView.a() runs and before the superclass tears the fragment
        // down.
        pauseScene();
        this.arView.a();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.arView.getViewTreeObserver().removeOnWindowFocusChangeListener(this.windowFocusListener);
    }

    @Override
    public final void onPause() {
        super.onPause();
        pauseScene();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A session is attempted only when none exists and no earlier attempt failed; without
        // camera permission nothing is created.
        if (this.arView.getSession() == null && !this.sessionFailed) {
            if (CursorUtils.checkPermissionGranted(requireActivity(), "android.permission.CAMERA") == 0) {
                UnavailableException unavailableException = null;
                try {
                    // While an install is pending, creation is skipped; a later onResume tries
                    // again once requestArInstall returns false.
                    if (!requestArInstall()) {
                        Session session = createSession();
                        Config createConfig = createConfig(session);
                        // For a front-camera session, ENVIRONMENTAL_HDR light estimation is
                        // replaced with DISABLED before configure runs.
                        if (session.getCameraConfig().getFacingDirection() == CameraConfig.FacingDirection.FRONT && createConfig.getLightEstimationMode() == Config.LightEstimationMode.ENVIRONMENTAL_HDR) {
                            createConfig.setLightEstimationMode(Config.LightEstimationMode.DISABLED);
                        }
                        session.configure(createConfig);
                        this.arView.setSession(session);
                        this.sessionJustCreated = true;
                    }
                } catch (UnavailableException e) {
                    unavailableException = e;
                } catch (Exception e2) {
                    unavailableException = new UnavailableException();
                    unavailableException.initCause(e2);
                }
                if (unavailableException != null) {
                    this.sessionFailed = true;
                    onSessionError(unavailableException);
                }
            } else if (this.permissionRequestPending) {
                this.permissionRequestPending = false;
                ArrayList arrayList = new ArrayList();
                if (CursorUtils.checkPermissionGranted(requireActivity(), "android.permission.CAMERA") != 0) {
                    arrayList.add("android.permission.CAMERA");
                }
            }
        }
        resumeScene();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.fullscreen = arguments.getBoolean("fullscreen", this.fullscreen);
        }
    }

    @Override
    public void onUpdate(FrameUpdate frameUpdate) {
        // Skips the frame until the view, its session, its current frame and the overlay all
        // exist.
        if (this.arView != null && this.arView.getSession() != null && this.arView.getArFrame() != null && this.overlayController != null) {
            ArSceneView arSceneView = this.arView;
            TrackingState[] trackingStateArr = new TrackingState[2];
            TrackingState trackingState = TrackingState.TRACKING;
            trackingStateArr[0] = trackingState;
            trackingStateArr[1] = TrackingState.PAUSED;
            boolean z = true;
            // z2 is true when at least one element of arView.u is TRACKING or PAUSED, and overlay
            // scene 0 is set to the opposite. For example, one tracked item turns scene 0 off and
            // none turns it on.
            boolean z2 = TrackingFilter.filterByStates(arSceneView.u, trackingStateArr).size() > 0;
            if (this.overlayController.isSceneEnabled(0) != (!z2)) {
                OverlayController overlayController2 = this.overlayController;
                boolean z3 = !z2;
                if (overlayController2.isSceneEnabled(0) != z3) {
                    overlayController2.sceneFlags.put(0, z3);
                    overlayController2.updateViews();
                }
            }
            ArSceneView arSceneView2 = this.arView;
            // z stays true only if some element of arView.v is TRACKING with FULL_TRACKING. Scene
            // 1 is then set to !z, and updateViews runs only when a flag changes.
            if (TrackingFilter.filterByStateAndMethod(arSceneView2.v, trackingState, AugmentedImage.TrackingMethod.FULL_TRACKING).size() <= 0) {
                z = false;
            }
            if (this.overlayController.isSceneEnabled(1) == z) {
                OverlayController overlayController3 = this.overlayController;
                boolean z4 = !z;
                if (overlayController3.isSceneEnabled(1) != z4) {
                    overlayController3.sceneFlags.put(1, z4);
                    overlayController3.updateViews();
                }
            }
        }
    }

    public Session createSession() throws UnavailableException {
        return new Session(requireActivity());
    }

    /**
     * Copies the light estimation mode from arView.q when the view exists. It then fixes depth
     * off, horizontal and vertical plane finding, auto focus and LATEST_CAMERA_IMAGE updates.
     * onResume may still change light estimation for the front camera.
     */
    public Config createConfig(Session session) {
        Config config = new Config(session);
        ArSceneView arSceneView = this.arView;
        LightEstimateSettings lightEstimateSettings;
        if (arSceneView != null) {
            lightEstimateSettings = arSceneView.q;
            lightEstimateSettings.getClass();
        } else {
            lightEstimateSettings = null;
        }
        if (lightEstimateSettings != null) {
            config.setLightEstimationMode(lightEstimateSettings.mode);
        }
        config.setDepthMode(Config.DepthMode.DISABLED);
        config.setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL);
        config.setFocusMode(Config.FocusMode.AUTO);
        config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
        return config;
    }
}
