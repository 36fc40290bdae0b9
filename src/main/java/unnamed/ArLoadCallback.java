/*
 * Acts as one callback type for several AR-viewer jobs: result callbacks, a model-load callback,
 * an AR-availability callback, a status listener, and a small integer set. The constructor used
 * decides what target and data hold. The callbacks that read those fields cast them to the types
 * they expect, so an instance built for one role throws a ClassCastException if it receives
 * another role's callback. The load-request constructor also prepares the request's model task and
 * starts its dispatcher. An availability result either mounts the AR view in a container or puts a
 * clickable error icon there instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.filament.Engine;
import com.google.android.filament.gltfio.ResourceLoader;
import com.google.ar.sceneform.rendering.EngineInstance;
import com.zoho.creator.ui.ar.ARViewerFragment;
import com.zoho.creator.ui.ar.ArMarkerScanFragment;
import com.zoho.creator.ui.base.ar.interfaces.ARAvailablityCallback;
import com.zoho.creator.ui.base.ar.model.ARAvailablity;
import com.zoho.creator.ui.base.ar.model.ARViewerError;
import com.zoho.creator.ui.base.ar.model.ARViewerWidgetConfigData;
import com.zoho.creator.zml.android.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;

public final class ArLoadCallback implements ResultCallback, ImageDataCallback, ARAvailablityCallback, StatusListener {
    /**
     * Object each callback acts on. Its runtime type is fixed by the constructor and must match
     * the callbacks this instance receives.
     */
    public final Object target;
    /**
     * Companion value whose type depends on the role: a set of ints for the metrics constructor,
     * the model task for the load constructor, an ArModel for onModelLoaded, a list of models for
     * onFileLoaded, or the container FrameLayout for onAvailabilityChecked.
     */
    public Object data;

    public ArLoadCallback(Object target, Object data) {
        this.target = target;
        this.data = data;
    }

    /**
     * Status-listener role: a fresh GestureContext receives status changes, and data stays null.
     */
    public ArLoadCallback() {
        this.target = new GestureContext();
    }

    /**
     * Integer-set role: the metrics are kept as target, and the new empty set backs hasItem,
     * addItem and removeItem.
     */
    public ArLoadCallback(DisplayMetrics displayMetrics) {
        this.target = displayMetrics;
        this.data = new HashSet();
    }

    /**
     * Requires the request's buffer to be a ModelLoadTask. The task gets a ResourceLoader on the
     * shared engine, a TextureLoadStep for the uri and the application context rather than the
     * passed one, and is marked not ready. Only after that is the request's dispatcher started.
     */
    public ArLoadCallback(LoadRequest loadRequest, Context context, Uri uri) {
        this.target = loadRequest;
        MeshBufferAccess mBuf = ((LoadRequest) this.target).buffer;
        if (mBuf instanceof ModelLoadTask) {
            this.data = (ModelLoadTask) mBuf;
            ModelLoadTask task = (ModelLoadTask) this.data;
            task.resourceLoader = new ResourceLoader((Engine) EngineInstance.a().a, true);
            task.textureLoadStep = new TextureLoadStep(uri, 1);
            task.context = context.getApplicationContext();
            task.ready = false;
            ((LoadRequest) this.target).dispatcher.start();
            return;
        }
        // Any other buffer type is logged and the constructor then throws, so no instance is
        // returned.
        Logger4.error("Expected task type " + "wc");
        throw null;
    }

    /**
     * MotionEvent coordinate getters take a pointer index, not an id, so the id is mapped first;
     * after other fingers lift, id 3 may sit at index 0. The id must be present in the event. The
     * returned point has z set to 0.
     */
    public static Source2 pointerPosition(MotionEvent x, int pointerId) {
        int actionIndex = x.findPointerIndex(pointerId);
        float pointerX = x.getX(actionIndex);
        float pointerY = x.getY(actionIndex);
        return new Source2(pointerX, pointerY, 0.0F);
    }

    @Override
    public final void onError(int i, String arErrorCode) {
        ContentLoaderHelper helper = ((ARViewerFragment) this.target).contentLoaderHelper;
        if (helper != null) {
            helper.showErrorMessage(arErrorCode, null, null);
        } else {
            MediaUtils2.throwUninitializedProperty("contentLoaderHelper");
            throw null;
        }
    }

    @Override
    public final void onSuccess(ApiRequest apiRequest) {
        apiRequest.getClass();
    }

    @Override
    public final void onModelLoaded(ModelResult model) {
        ArMarkerScanFragment arMarkerScanFragment = (ArMarkerScanFragment) target;
        ARViewerFragment arViewerFragment = arMarkerScanFragment.parentFragment;
        if (arViewerFragment != null) {
            ArModel matchedItem = (ArModel) data;
            matchedItem.getClass();
            arViewerFragment.setArModel(model);

            TextView modelNameView = null;
            if (arViewerFragment.modelNameView != null) {
                modelNameView = arViewerFragment.modelNameView;
            } else {
                MediaUtils2.throwUninitializedProperty("modelNameView");
                throw null;
            }
            modelNameView.setText(matchedItem.name);
            arViewerFragment.showModeLayout();
        }
        arMarkerScanFragment.augmentedImage = null;
        arMarkerScanFragment.matchedItem = null;
    }

    @Override
    public final void onFileLoaded(File arModel, ApiRequest apiRequest) {
        arModel.getClass();
        apiRequest.getClass();
        ARViewerFragment fragment = (ARViewerFragment) target;
        ARViewerFragment.startArSession(fragment, (List<ArModel>) data);
    }

    @Override
    public final void onStatusChanged(ArStatus status) {
        ((GestureContext) target).setStatus(status);
    }

    @Override
    public final void onAvailabilityChecked(ARAvailablity arAvailability, boolean isTransient) {
        FrameLayout container = (FrameLayout) data;
        arAvailability.getClass();
        ARAvailablity supported = ARAvailablity.SUPPORTED;

        ArPresenter presenter = (ArPresenter) target;
        ARViewerWidgetConfigData config = presenter.config;

        if (arAvailability == supported) {
            presenter.arView = presenter.createView(container, config.layoutId);
            container.addView(presenter.arView);
        } else {
            ARViewerError error;

            if (arAvailability == ARAvailablity.NOT_SUPPORTED) {
                error = ARViewerError.AR_NOT_SUPPORTED;
            } else {
                error = ARViewerError.UNKNOWN;
            }

            ARViewerClient client = presenter.client;
            int height = config.height;

            error.getClass();

            Context context = client.context;
            FrameLayout ARErrorView = new FrameLayout(context);

            // -1 is MATCH_PARENT, so the error frame spans the width and takes the configured
            // height.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, height);
            ARErrorView.setLayoutParams(params);

            ImageView imageView = new ImageView(context);
            // -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER, so the icon sits at its natural
            // size in the middle.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 17;
            imageView.setLayoutParams(layoutParams);

            Drawable errorImage = context.getDrawable(R.drawable.ic_broken_element);
            imageView.setImageDrawable(errorImage);

            // The click listener receives the client, the chosen error and the icon, so a tap can
            // act on that specific error.
            imageView.setOnClickListener(new ClickActionListener3(client, error, imageView, 4));
            ARErrorView.addView(imageView);

            container.addView(ARErrorView);
        }
    }

    @Override
    public final void onClosed() {
        ((GestureContext) target).setStatus(null);
    }

    /**
     * The id is boxed to Integer before lookup in the set made by the metrics constructor.
     */
    public boolean hasItem(int itemId) {
        HashSet crossHighlightedItems = (HashSet) data;
        return crossHighlightedItems.contains(itemId);
    }

    /**
     * Removing an id that is absent leaves the set unchanged.
     */
    public void removeItem(int itemId) {
        HashSet collection = (HashSet) data;
        collection.remove(itemId);
    }

    /**
     * A duplicate id returns early, so each id is stored at most once.
     */
    public void addItem(int itemId) {
        if (hasItem(itemId)) {
            return;
        }
        HashSet collection = (HashSet) data;
        collection.add(itemId);
    }
}
