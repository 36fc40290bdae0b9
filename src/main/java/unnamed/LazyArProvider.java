/*
 * Lazy value factory whose type, set at construction, selects what invoke builds from target: an
 * annotation controller, a display height difference, a fragment manager, a gesture detector, a
 * camera manipulator, an IBL prefilter context or an input method manager. Each branch casts
 * target to the class it expects, so type and target must be paired or the cast fails. Branches
 * that need a context throw through throwUninitializedProperty while that context field is still
 * null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.filament.Engine;
import com.google.android.filament.utils.Float2;
import com.google.android.filament.utils.Float3;
import com.google.android.filament.utils.IBLPrefilterContext;
import com.google.ar.sceneform.ArSceneView;
import com.zoho.creator.ui.ar.ARViewerFragment;
import com.zoho.creator.ui.ar.TagAnnotationInputFragment;
import com.zoho.creator.ui.base.ZCBaseUtilKt;

public final class LazyArProvider implements Function0 {
    public final int type;
    public final Object target;

    public LazyArProvider(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object activity;
        switch (this.type) {
            case 0:
                ArSceneFragment arSceneFragment = (ArSceneFragment) this.target;
                Context context = arSceneFragment.mContext;
                // Needs both the fragment's context and its scene view; arSceneView.getClass()
                // throws if the view is null.
                if (context != null) {
                    ArSceneView arSceneView = arSceneFragment.arSceneView;
                    arSceneView.getClass();
                    return new AnnotationController(context, arSceneView, arSceneFragment.sceneOptions);
                }
                MediaUtils2.throwUninitializedProperty("mContext");
                // Reached only if the helper above returns; throw null then raises a
                // NullPointerException, so this branch never returns without a context.
                throw null;
            case 1:
                ARViewerFragment aRViewerFragment = (ARViewerFragment) this.target;
                ZCBaseUtilKt.INSTANCE.getClass();
                Context context2 = aRViewerFragment.fragmentContext;
                if (context2 != null) {
                    Object systemService = context2.getSystemService("window");
                    systemService.getClass();
                    Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
                    defaultDisplay.getClass();
                    Point point = new Point();
                    Point point2 = new Point();
                    defaultDisplay.getRealSize(point2);
                    defaultDisplay.getSize(point);
                    // getRealSize covers the whole display, while getSize can leave out system
                    // decorations, so the difference is that hidden height in pixels. For example,
                    // a real height of 2400 and a usable height of 2280 give 120.
                    return Integer.valueOf(point2.y - point.y);
                }
                MediaUtils2.throwUninitializedProperty("fragmentContext");
                throw null;
            case 2:
                ArPresenter arPresenter = (ArPresenter) this.target;
                Fragment fragment = arPresenter.fragment;
                // Prefers the child fragment manager of the hosting fragment and falls back to the
                // activity's support fragment manager when there is no fragment.
                if (fragment != null) {
                    activity = fragment.getChildFragmentManager();
                    if (activity == null) {
                        activity = arPresenter.activity.getSupportFragmentManager();
                    }
                } else {
                    activity = arPresenter.activity.getSupportFragmentManager();
                }
                activity.getClass();
                return (FragmentManager) activity;
            case 3:
                Context context3 = ((TouchSurfaceBase) this.target).context;
                return new TouchGestureDetector(context3);
            case 4:
                float density = ((ArViewHolder) this.target).view.getContext().getResources().getDisplayMetrics().density;
                CameraParams params = new CameraParams();
                params.scale = 50.0f;
                params.translation = new Float2(1440.0f, 2440.0f);
                new Float3(0.0f, 1.0f, 0.0f);
                params.rotation = new Float3(0.0f, 0.0f, 2.0f);
                params.position = new Float3(0.0f, 0.0f, -1.0f);
                params.size = new Float2(0.01f, 0.01f);
                params.far = 1.0f;
                params.aspect = 0.1f;
                params.flipped = true;
                params.zoom = 1.0f;
                params.speed = Float.MAX_VALUE;
                // The clip and size values set above are only defaults. near, size and far are
                // then divided by screen density, so density 2.0 gives near 0.0025, size 0.005 by
                // 0.005 and far 0.45.
                params.near = 0.005f / density;
                float size = 0.01f / density;
                params.size = new Float2(size, size);
                params.far = 0.9f / density;
                CameraManipulator cameraManipulator = new CameraManipulator();
                cameraManipulator.params = params;
                cameraManipulator.targetPosition = new Float3(0.0f, 0.0f, -1.0f);
                Float3 homePosition = cameraManipulator.homePosition = new Float3(0.0f, 0.0f, 2.0f);
                // The pointer id starts at -1, and the eye starts at the home position (0, 0, 2)
                // rather than at the target (0, 0, -1).
                cameraManipulator.activePointerId = -1;
                cameraManipulator.eyePosition = homePosition;
                GestureTracker gestureTracker = new GestureTracker();
                gestureTracker.touchState = new TouchState();
                cameraManipulator.gestureTracker = gestureTracker;
                cameraManipulator.panOffset = new Float3(0.0f, 0.0f, 0.0f, 7, null);
                // configure runs last, so it sees the density-scaled params and every field set
                // above.
                cameraManipulator.configure(params);
                return cameraManipulator;
            case 5:
                // The Engine held in target is handed straight to the new IBLPrefilterContext.
                return new IBLPrefilterContext((Engine) this.target);
            default:
                Context context4 = ((TagAnnotationInputFragment) this.target).mActivity;
                // Uses the fragment's mActivity context to look up the input method service.
                if (context4 != null) {
                    Object systemService2 = context4.getSystemService("input_method");
                    systemService2.getClass();
                    return (InputMethodManager) systemService2;
                }
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
        }
    }
}
