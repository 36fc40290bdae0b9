package com.zoho.creator.ar;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.ar.core.Anchor;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Scene;
import com.zoho.creator.ar.interfaces.ARSceneHelper;
import com.zoho.creator.ar.interfaces.ModelLoader;
import com.zoho.creator.ar.interfaces.OnARPlaneTapListener;
import com.zoho.creator.ar.ui.SceneHandler;

/**
 * The camera AR scene: an ArSceneView running an ARCore session (made and configured through
 * onCreateSession and onCreateSessionConfig, which subclasses override), a container laid over it
 * for instruction views, and the scene's model loader. Each frame of the session is handed to
 * onARFrameUpdate; a tap on a detected plane (not on a model) is handed to the plane-tap listener
 * with an anchor at the tapped point.
 */
public class ARSceneFragment extends Fragment implements ARSceneHelper {

    private ArSceneView arSceneView;
    private FrameLayout instructionsContainer;
    private SceneHandler sceneHandler;
    private OnARPlaneTapListener planeTapListener;
    private boolean interceptTouchOnlyOnNodeTouched = true;
    private Frame currentFrame;
    private final SparseArray<View> instructionViews = new SparseArray<>();

    /**
     * The config every AR scene starts from: the latest camera image each frame (the scene view
     * draws from it) and auto focus.
     */
    public static Config createSessionConfig(Session session) {
        Config config = new Config(session);
        config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
        config.setFocusMode(Config.FocusMode.AUTO);
        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        arSceneView = new ArSceneView(requireContext());
        root.addView(arSceneView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        instructionsContainer = new FrameLayout(requireContext());
        root.addView(instructionsContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sceneHandler = new SceneHandler(requireContext(), arSceneView);
        Scene scene = arSceneView.getScene();
        scene.setAllowInterceptTouch(!interceptTouchOnlyOnNodeTouched);
        scene.addOnUpdateListener(frameTime -> onSceneUpdate());
        scene.setOnTouchListener(this::onSceneTouch);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeScene();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseScene();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (arSceneView != null) {
            arSceneView.destroy();
            Session session = arSceneView.getSession();
            if (session != null) {
                session.close();
            }
        }
    }

    /** The session this scene runs; subclasses may hand in one they prepared. */
    public Session onCreateSession() throws Exception {
        return new Session(requireActivity());
    }

    public Config onCreateSessionConfig(Session session) {
        return createSessionConfig(session);
    }

    /** Called with every new frame of the session. */
    public void onARFrameUpdate(Frame frame) {
    }

    @Override
    public ModelLoader getModelLoader() {
        return sceneHandler;
    }

    /** The overlay instruction views are added to; null before the view is created. */
    public ViewGroup getInstructionsControllerContainer() {
        return instructionsContainer;
    }

    /**
     * Shows (enabled) or hides the instruction view of a type; a view given here becomes the
     * view of that type.
     */
    public void configureInstructionView(int type, boolean enabled, View view) {
        if (view != null) {
            instructionViews.put(type, view);
        }
        View instructionView = instructionViews.get(type);
        if (instructionView != null) {
            instructionView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void configureInstructionView(int type, boolean enabled) {
        configureInstructionView(type, enabled, null);
    }

    public void setARPlaneTapListener(OnARPlaneTapListener listener) {
        planeTapListener = listener;
    }

    public boolean getInterceptTouchOnlyOnNodeTouched() {
        return interceptTouchOnlyOnNodeTouched;
    }

    /** With true the scene takes a touch only when it lands on a model; other touches pass on. */
    public void setInterceptTouchOnlyOnNodeTouched(boolean interceptTouchOnlyOnNodeTouched) {
        this.interceptTouchOnlyOnNodeTouched = interceptTouchOnlyOnNodeTouched;
        if (arSceneView != null) {
            arSceneView.getScene().setAllowInterceptTouch(!interceptTouchOnlyOnNodeTouched);
        }
    }

    /** The scene stops while hidden and runs again once shown. */
    public void onVisilityChanged(boolean hidden) {
        if (hidden) {
            pauseScene();
        } else if (isResumed()) {
            resumeScene();
        }
    }

    private void resumeScene() {
        if (arSceneView == null) {
            return;
        }
        try {
            Session session = arSceneView.getSession();
            if (session == null) {
                session = onCreateSession();
                session.configure(onCreateSessionConfig(session));
                arSceneView.setupSession(session);
            }
            session.resume();
            arSceneView.resume();
        } catch (Exception e) {
            // ARCore missing, unsupported or the camera taken: the scene stays paused.
            Log.e("ARSceneFragment", "Unable to start the AR session", e);
        }
    }

    private void pauseScene() {
        if (arSceneView == null) {
            return;
        }
        arSceneView.pause();
        Session session = arSceneView.getSession();
        if (session != null) {
            session.pause();
        }
    }

    private void onSceneUpdate() {
        Session session = arSceneView != null ? arSceneView.getSession() : null;
        if (session == null) {
            return;
        }
        try {
            currentFrame = arSceneView.getArFrame();
        } catch (Exception e) {
            return;
        }
        if (currentFrame == null) {
            return;
        }
        onARFrameUpdate(currentFrame);
    }

    private boolean onSceneTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        if (hitTestResult.getNode() != null) {
            return false;
        }
        Frame frame = currentFrame;
        if (planeTapListener == null || frame == null || motionEvent.getActionMasked() != MotionEvent.ACTION_UP) {
            return !interceptTouchOnlyOnNodeTouched;
        }
        for (HitResult hit : frame.hitTest(motionEvent)) {
            Trackable trackable = hit.getTrackable();
            if (trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hit.getHitPose())) {
                Anchor anchor = hit.createAnchor();
                planeTapListener.onARPlaneTap(anchor, this);
                return true;
            }
        }
        return !interceptTouchOnlyOnNodeTouched;
    }
}
