/*
 * Turns a Resource update into UI work for an AR fragment, with the constructor's kind choosing
 * the path through invoke. Kind 0 handles a model URL for an ARViewerFragment. While loading it
 * hides the viewer's controls and shows a loader, on success it loads the model into the scene
 * view, and on error it shows the error. Kind 1 handles a model list for the same fragment and
 * hands a non-null list to a coroutine task. Any other kind passes the resource to handleResource
 * for an ArMarkerScanFragment and, on success, loads the model anchored at the tracked image's
 * center. The fragment must match the kind, since each path casts it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.ar.core.Anchor;
import com.google.ar.core.AugmentedImage;
import com.zoho.creator.ar.ModelSceneView;
import com.zoho.creator.ui.ar.ARViewerFragment;
import com.zoho.creator.ui.ar.ArMarkerScanFragment;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ar.model.ARViewerConfig;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import java.util.List;
import java.util.Objects;

/**
 * Used as a one-argument function: each call gets a Resource and returns UnitValue.INSTANCE, or
 * null when kind 0 or 1 meets a status other than LOADING, SUCCESS or ERROR.
 */
public final class ArResourceObserver implements UnaryFunction {
    /**
     * 0 and 1 select the viewer handlers; every other value selects the marker-scan handler.
     */
    public final int kind;
    /**
     * Must be an ARViewerFragment when kind is 0 or 1 and an ArMarkerScanFragment otherwise, or
     * the cast in invoke throws ClassCastException.
     */
    public final androidx.fragment.app.o fragment;

    public ArResourceObserver(androidx.fragment.app.o fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        // Stays UnitValue.INSTANCE unless an unexpected status resets it to null.
        UnitValue result = UnitValue.INSTANCE;
        androidx.fragment.app.o fragment = this.fragment;
        switch (kind) {
            case 0: {
                ARViewerFragment viewer = (ARViewerFragment) fragment;
                Resource resource = (Resource) input;
                AsyncProperties properties = resource.properties;
                ResourceStatus status = resource.status;
                switch (status) {
                    case LOADING:
                        // Only request type 11 is acted on; loading updates for other request
                        // types change nothing.
                        if (properties.requestType == 11) {
                            View tabLayoutContainer = viewer.tabLayoutContainer;
                            // Each viewer field read here must be set before updates arrive; a
                            // null one makes Intrinsics throw with that field's name, so the code
                            // after it never runs.
                            if (tabLayoutContainer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tabLayoutContainer");
                                throw null;
                            }
                            // 8 is View.GONE, so the tab row is removed from the layout while the
                            // model loads.
                            tabLayoutContainer.setVisibility(8);
                            ARViewerConfig viewerConfig = viewer.viewerConfig;
                            if (viewerConfig == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewerConfig");
                                throw null;
                            }
                            boolean cancelEnabled = viewerConfig.cancelEnabled;
                            View cancelButton = viewer.cancelButton;
                            // The cancel button is shown (0 is View.VISIBLE) only when the viewer
                            // config enables cancel, and is hidden otherwise.
                            if (cancelEnabled) {
                                if (cancelButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
                                    throw null;
                                }
                                cancelButton.setVisibility(0);
                            } else {
                                if (cancelButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
                                    throw null;
                                }
                                cancelButton.setVisibility(8);
                            }
                            boolean compactMode = viewer.isCompactMode();
                            View actionButton = viewer.actionButton;
                            // The action button follows compact mode the same way: visible in
                            // compact mode, gone otherwise.
                            if (compactMode) {
                                if (actionButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("actionButton");
                                    throw null;
                                }
                                actionButton.setVisibility(0);
                            } else {
                                if (actionButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("actionButton");
                                    throw null;
                                }
                                actionButton.setVisibility(8);
                            }
                            View helpTipIconView = viewer.helpTipIconView;
                            if (helpTipIconView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("helpTipIconView");
                                throw null;
                            }
                            // Help tip, recenter icon, content and undo/redo controls are all
                            // hidden, leaving the loader below as the main content.
                            helpTipIconView.setVisibility(8);
                            View recenterIconView = viewer.recenterIconView;
                            if (recenterIconView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recenterIconView");
                                throw null;
                            }
                            recenterIconView.setVisibility(8);
                            View contentLayout = viewer.contentLayout;
                            if (contentLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("contentLayout");
                                throw null;
                            }
                            contentLayout.setVisibility(8);
                            viewer.setUndoRedoVisibility(8);
                            LoaderErrorHelper contentLoaderHelper = viewer.contentLoaderHelper;
                            if (contentLoaderHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("contentLoaderHelper");
                                throw null;
                            }
                            // The loader text comes from the request's own properties.
                            contentLoaderHelper.showLoading(properties.loadingMessage);
                        }
                        break;
                    case SUCCESS:
                        if (properties.requestType == 11) {
                            // On success the data is the model URL; a null URL leaves the screen
                            // as it is.
                            String modelUrl = (String) resource.data;
                            if (modelUrl != null) {
                                ARViewerViewModel viewModel = viewer.viewModel;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                // The model chosen in the view model supplies the scale; without
                                // one nothing is loaded.
                                ArModel selectedModel = viewModel.callback;
                                if (selectedModel != null) {
                                    viewer.showObjectMode();
                                    // The scene view is created on demand before it is read, yet
                                    // may still be null, in which case the load is skipped.
                                    viewer.ensureModelSceneView();
                                    ModelSceneView sceneView = viewer.modelSceneView;
                                    if (sceneView != null) {
                                        sceneView.clearScene();
                                        ModelLoader modelLoader = sceneView.getModelLoader();
                                        FloatTriple scale = selectedModel.scale;
                                        // A per-model scale is copied into a Vec3, so (0.5, 0.5,
                                        // 0.5) stays (0.5, 0.5, 0.5); a null scale leaves the
                                        // scale unset in the request.
                                        Vec3 loadScale = scale != null ? new Vec3(scale.x, scale.y, scale.z) : null;
                                        // Unlike the marker-scan path, this request has no anchor
                                        // and no tracked image, and the viewer itself is the load
                                        // callback.
                                        ModelLoadRequest request = new ModelLoadRequest(Objects.requireNonNull(Uri.parse(modelUrl)), loadScale, null, null);
                                        ((DefaultModelLoader) modelLoader).load(request, viewer);
                                    }
                                }
                            }
                        }
                        break;
                    case ERROR:
                        // Errors are also shown only for request type 11.
                        if (properties.requestType == 11) {
                            LoaderErrorHelper contentLoaderHelper = viewer.contentLoaderHelper;
                            if (contentLoaderHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("contentLoaderHelper");
                                throw null;
                            }
                            contentLoaderHelper.showError(resource.error, properties);
                        }
                        break;
                    default:
                        // Any other status is reported, and the call returns null instead of
                        // UnitValue.
                        ErrorLogger.reportUnexpected();
                        result = null;
                        break;
                }
                return result;
            }
            case 1: {
                ARViewerFragment viewer = (ARViewerFragment) fragment;
                Resource resource = (Resource) input;
                ResourceStatus status = resource.status;
                AsyncProperties properties = resource.properties;
                switch (status) {
                    case LOADING:
                        // Loading calls the same showLoadingError(properties) that a successful
                        // list also calls before its task starts.
                        viewer.showLoadingError(properties);
                        break;
                    case SUCCESS: {
                        List models = (List) resource.data;
                        // A non-null list, even an empty one, is passed to ModelListTask, which is
                        // launched through AppCoroutines, and the case ends there.
                        if (models != null) {
                            viewer.showLoadingError(properties);
                            CoroutineScope4 scope = AppCoroutines.scope;
                            AppCoroutines.launch(new ModelListTask(viewer, models, null));
                            break;
                        }
                        // A success without a list is treated as a failure and shows the generic
                        // error string.
                        LoaderErrorHelper contentLoaderHelper = viewer.contentLoaderHelper;
                        if (contentLoaderHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("contentLoaderHelper");
                            throw null;
                        }
                        // fragmentContext must be set to resolve that string, or Intrinsics
                        // throws.
                        Context context = viewer.fragmentContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fragmentContext");
                            throw null;
                        }
                        String message = context.getString(R.string.commonerror_erroroccured);
                        contentLoaderHelper.showErrorMessage(message, null, null);
                        break;
                    }
                    case ERROR: {
                        LoaderErrorHelper contentLoaderHelper = viewer.contentLoaderHelper;
                        if (contentLoaderHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("contentLoaderHelper");
                            throw null;
                        }
                        // Errors go to the same helper as in kind 0, but with no request type
                        // check.
                        contentLoaderHelper.showError(resource.error, properties);
                        break;
                    }
                    default:
                        ErrorLogger.reportUnexpected();
                        result = null;
                        break;
                }
                return result;
            }
            default: {
                ArMarkerScanFragment scanner = (ArMarkerScanFragment) fragment;
                Resource resource = (Resource) input;
                ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                // The scanner's activity must be set before any update arrives.
                BaseActivity activity = scanner.mActivity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                // getView is null before the view exists or after it is destroyed; the activity
                // window's decor view is used in that case, so handleResource always gets a view.
                View view = scanner.getView();
                if (view == null) {
                    Activity hostActivity = scanner.mActivity;
                    if (hostActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                    view = hostActivity.getWindow().getDecorView();
                }
                // Every status goes through handleResource first; only a SUCCESS continues to the
                // model load.
                ZCBaseUtilKt.handleResource(activity, scanner, view, resource, null);
                if (resource.status == ResourceStatus.SUCCESS) {
                    AugmentedImage augmentedImage = scanner.augmentedImage;
                    Anchor anchor;
                    // An anchor is made at the image's center pose only when both a tracked image
                    // and a matched item exist; otherwise nothing is loaded.
                    if (augmentedImage != null && scanner.matchedItem != null) {
                        anchor = augmentedImage.createAnchor(augmentedImage.getCenterPose());
                    } else {
                        anchor = null;
                    }
                    ArModel matchedItem = scanner.matchedItem;
                    if (anchor != null && matchedItem != null) {
                        DefaultModelLoader modelLoader = (DefaultModelLoader) scanner.modelLoader.getValue();
                        String data = (String) resource.data;
                        // A null URL becomes an empty string so Uri.parse is not given null.
                        String modelUrl = data == null ? "" : data;
                        AugmentedImage trackedImage = scanner.augmentedImage;
                        FloatTriple scale = matchedItem.scale;
                        Vec3 loadScale = scale != null ? new Vec3(scale.x, scale.y, scale.z) : null;
                        // This request places the model at the anchor on the tracked image, and
                        // ArLoadCallback receives the scanner and the matched item.
                        modelLoader.load(new ModelLoadRequest(Objects.requireNonNull(Uri.parse(modelUrl)), loadScale, anchor, trackedImage), new ArLoadCallback(scanner, matchedItem));
                    }
                }
                // This path always returns UnitValue.INSTANCE.
                return result;
            }
        }
    }
}
