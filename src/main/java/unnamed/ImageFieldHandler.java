/*
 * Runs image capture for a form fragment: the camera, multi-image camera and gallery are reached
 * through handlers taken from the media provider, and their images can move on to preview,
 * annotation or crop screens through launchers registered when the handler is built. The start,
 * pick and multi-image preview methods record the caller's callback and options in pendingCallback
 * and pendingField, overwriting any earlier request, and deliverResult later resolves that
 * callback and clears both. When a camera or gallery handler is missing, a toast is shown and the
 * callback is resolved at once with code 101. Within the image chain, openPreview either shows a
 * preview or passes on to annotateImage, which either opens the annotation screen or calls
 * deliverResult.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.base.media.MediaProviderUtil;
import com.zoho.creator.ui.base.media.interfaces.CameraHandlerInterface;
import com.zoho.creator.ui.base.media.interfaces.GalleryHandlerInterface;
import com.zoho.creator.ui.base.media.interfaces.MediaProvider;
import com.zoho.creator.ui.base.media.interfaces.MultiImageCameraHandlerInterface;
import com.zoho.creator.ui.base.media.model.ImageResult;
import com.zoho.creator.ui.base.media.model.camera.CameraRequest;
import com.zoho.creator.ui.base.media.model.gallery.GalleryRequest;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.base.storage.ExternalPrivateStorageHelper;
import com.zoho.creator.ui.base.storage.StorageManager;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.ImageAnnotationActivityKT;
import com.zoho.creator.ui.form.PreviewActivity;
import com.zoho.creator.ui.form.image.crop.ImageCropActivity;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewActivity;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewNewThemeActivity;

import java.io.File;
import java.util.Objects;

public final class ImageFieldHandler {
    /**
     * Taken from the fragment at construction and used for toasts and for building the preview,
     * multi-image preview and crop intents.
     */
    public final Context context;
    public final FormFragment fragment;
    public final FragmentActivity activity;
    /**
     * Like galleryHandler and cameraHandler, this is null when MediaProviderUtil returns no
     * provider; each start or pick method checks its handler and falls back to a toast and an
     * immediate 101 result.
     */
    public final MultiImageCameraHandlerInterface multiImageCameraHandler;
    public final GalleryHandlerInterface galleryHandler;
    /**
     * Holds the crop launcher, plus the output file and pending crop request that cropImage stores
     * before launching.
     */
    public final CropState cropHandler;
    /**
     * Owns the annotation launcher and the context and fragment that launchAnnotation builds its
     * intent from.
     */
    public final FormFileResultHandler annotationHandler;
    public final CameraHandlerInterface cameraHandler;
    /**
     * Registered in the constructor, each with an ImageActivityResultCallback on this handler
     * built with 0, 1 or 2 respectively.
     */
    public final ResultRequestLauncher previewLauncher;
    public final ResultRequestLauncher multiImagePreviewLauncher;
    public final ResultRequestLauncher multiImagePreviewNewThemeLauncher;
    /**
     * Set by the start, pick and multi-image preview methods once their handler or launcher
     * exists, replacing any earlier request, and cleared by deliverResult when it resolves the
     * callback.
     */
    public ImageResultCallback pendingCallback;
    /**
     * Options of the request in progress; set and cleared together with pendingCallback.
     */
    public CameraOptions pendingField;

    /**
     * Builds all handlers and launchers up front; because it calls registerForActivityResult four
     * times, it must run during the fragment's initialization, as AndroidX requires.
     */
    public ImageFieldHandler(FormFragment fragment) {
        this.context = fragment.requireContext();
        this.fragment = fragment;
        this.activity = fragment.requireActivity();
        // The provider is looked up again for each handler and null-checked each time.
        MediaProvider provider = MediaProviderUtil.getProvider();
        MultiImageCameraHandlerInterface multiImageHandler = null;
        if (provider != null) {
            FragmentActivity hostActivity = fragment.requireActivity();
            // getClass only forces a NullPointerException on a null activity; the same idiom
            // guards arguments and strings throughout this class.
            hostActivity.getClass();
            multiImageHandler = provider.getMultiImageCameraHandler(hostActivity, fragment, "form");
        }
        this.multiImageCameraHandler = multiImageHandler;
        MediaProvider galleryProvider = MediaProviderUtil.getProvider();
        GalleryHandlerInterface gallery = null;
        if (galleryProvider != null) {
            FragmentActivity galleryActivity = fragment.requireActivity();
            galleryActivity.getClass();
            gallery = galleryProvider.getGalleryHandler(galleryActivity, fragment, "form");
        }
        this.galleryHandler = gallery;
        CropState cropState = new CropState();
        cropState.context = fragment.requireContext();
        cropState.fragment = fragment;
        // The crop screen's result goes to a MultiCallback built over this same cropState.
        cropState.launcher = fragment.registerForActivityResult(new PickContract(), new MultiCallback(cropState, 22));
        this.cropHandler = cropState;
        this.annotationHandler = new FormFileResultHandler(fragment);
        this.previewLauncher = fragment.registerForActivityResult(new PickContract(), new ImageActivityResultCallback(this, 0));
        MediaProvider cameraProvider = MediaProviderUtil.getProvider();
        this.cameraHandler = cameraProvider != null ? cameraProvider.getCameraHandler(this.activity, fragment, "form") : null;
        this.multiImagePreviewLauncher = fragment.registerForActivityResult(new PickContract(), new ImageActivityResultCallback(this, 1));
        this.multiImagePreviewNewThemeLauncher = fragment.registerForActivityResult(new PickContract(), new ImageActivityResultCallback(this, 2));
    }

    /**
     * Adds the screen tracking id for the activity and fragment under ZC_SCREEN_TRACKING_ID; if
     * activity is null it falls back to the fragment's activity, and with neither the intent is
     * left unchanged.
     */
    public final void addTrackingId(Intent intent) {
        Fragment hostFragment = this.fragment;
        FragmentActivity hostActivity = this.activity;
        if (hostActivity == null) {
            hostActivity = hostFragment != null ? hostFragment.requireActivity() : null;
        }
        if (hostActivity != null) {
            ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
            String screenTrackingId = ZCBaseUtilKt.getScreenTrackingId(hostActivity, hostFragment);
            intent.putExtra("ZC_SCREEN_TRACKING_ID", screenTrackingId);
        }
    }

    /**
     * Opens the single-shot camera with the field's title and description, and hands the capture
     * to a MultiImageResultHandler built with 1.
     */
    public final void startCamera(CameraOptions options, ImageResultCallback callback) {
        options.getClass();
        callback.getClass();
        CameraHandlerInterface handler = this.cameraHandler;
        if (handler != null) {
            // Stored before launching so that deliverResult can find the callback whenever the
            // camera result comes back.
            this.pendingCallback = callback;
            this.pendingField = options;
            CameraRequest request = new CameraRequest();
            String title = options.title;
            // Both title and description must be non-null here.
            title.getClass();
            request.title = title;
            String description = options.description;
            description.getClass();
            request.message = description;
            request.properties = options.cameraProperties;
            handler.launchCamera(request, new MultiImageResultHandler(this, options, 1));
            return;
        }
        int messageId = R.string.camera_module_not_available;
        ZCToast.makeText(this.context, messageId, 0).show();
        // This branch resolves an ImageResult2 whatever the callback type, and leaves
        // pendingCallback untouched.
        callback.resolve(new ImageResult2(101));
    }

    /**
     * Same flow as startMultiImageCapture, except that the result handler is built with 3 rather
     * than 2; the camera request comes from DrawableLoader.toCameraRequest.
     */
    public final void startMultiImageCamera(CameraOptions options, ImageResultCallback callback) {
        MultiImageCameraHandlerInterface handler = this.multiImageCameraHandler;
        if (handler != null) {
            this.pendingCallback = callback;
            this.pendingField = options;
            handler.captureMultipleImages(DrawableLoader.toCameraRequest(options), new MultiImageResultHandler(this, options, 3));
            return;
        }
        int messageId = R.string.camera_module_not_available;
        ZCToast.makeText(this.context, messageId, 0).show();
        // This fallback resolves a MultiImageResult whatever the callback type, unlike
        // pickFromGallery, which checks the type.
        callback.resolve(new MultiImageResult(101));
    }

    /**
     * Launches multi-image capture with a result handler built with 2; a missing handler yields a
     * toast and a MultiImageResult with code 101.
     */
    public final void startMultiImageCapture(CameraOptions options, ImageResultCallback callback) {
        MultiImageCameraHandlerInterface handler = this.multiImageCameraHandler;
        if (handler != null) {
            this.pendingCallback = callback;
            this.pendingField = options;
            handler.captureMultipleImages(DrawableLoader.toCameraRequest(options), new MultiImageResultHandler(this, options, 2));
            return;
        }
        int messageId = R.string.camera_module_not_available;
        ZCToast.makeText(this.context, messageId, 0).show();
        callback.resolve(new MultiImageResult(101));
    }

    /**
     * options.frontFacing decides whether the image goes to the annotation screen first; without
     * it, the image is delivered to the pending callback straight away.
     */
    public final void annotateImage(CameraOptions options, ImageResult2 imageResult) {
        if (options.frontFacing) {
            // The request carries a MultiLambda built from imageResult and this handler;
            // annotation starts with type -1 and empty JSON strings.
            AnnotationRequest request = new AnnotationRequest(imageResult.filePath, new MultiLambda(17, imageResult, this));
            request.annotationType = -1;
            request.annotateJson = "";
            request.tempAnnotateJson = "";
            launchAnnotation(request);
            return;
        }
        deliverResult(imageResult);
    }

    /**
     * Without options.flashEnabled, the preview is skipped and the image moves on to
     * annotateImage; otherwise PreviewActivity is launched through previewLauncher.
     */
    public final void openPreview(CameraOptions options, ImageResult2 imageResult) {
        if (!options.flashEnabled) {
            annotateImage(options, imageResult);
            return;
        }
        Context context = this.context;
        if (context != null) {
            Intent intent = new Intent(context, (Class<?>) PreviewActivity.class);
            intent.putExtra("PREVIEW_DURATION", options.mode);
            intent.putExtra("FINAL_IMAGE_FILE_PATH", imageResult.filePath);
            intent.putExtra("FIELD_DISPLAY_NAME", options.description);
            intent.putExtra("IS_PHOTO_FIELD", true);
            // Session extras come from the fragment when there is one, else from the activity if
            // it implements ZCCompBasedContainerHelper; with neither, the intent goes without
            // them.
            ZCCompBasedContainerHelper containerHelper = this.fragment;
            if (containerHelper != null) {
                containerHelper.addSessionExtras(intent);
            } else {
                FragmentActivity hostActivity = this.activity;
                if (hostActivity instanceof ZCCompBasedContainerHelper) {
                    ((ZCCompBasedContainerHelper) hostActivity).addSessionExtras(intent);
                }
            }
            addTrackingId(intent);
            ResultRequestLauncher launcher = this.previewLauncher;
            // With no launcher, nothing starts and the pending callback stays unresolved.
            if (launcher != null) {
                launcher.onValue(intent);
            }
        }
    }

    /**
     * Builds the ImageAnnotationActivityKT intent from annotationHandler's own context and
     * fragment, and returns without effect if the handler, its context or its launcher is missing.
     */
    public final void launchAnnotation(AnnotationRequest request) {
        FormFileResultHandler handler = this.annotationHandler;
        if (handler != null) {
            FormFragment annotationFragment = handler.fragment;
            Context context = handler.context;
            if (context != null) {
                Intent intent = new Intent(context, (Class<?>) ImageAnnotationActivityKT.class);
                if (annotationFragment != null) {
                    annotationFragment.addSessionExtras(intent);
                }
                intent.putExtra("FILE_PATH", (String) request.filePath);
                intent.putExtra("ANNOTATION_TYPE", request.annotationType);
                intent.putExtra("ANNOTATE_JSON", (String) request.annotateJson);
                intent.putExtra("TEMP_ANNOTATE_JSON", (String) request.tempAnnotateJson);
                FragmentActivity annotationActivity = annotationFragment != null ? annotationFragment.requireActivity() : null;
                if (annotationActivity != null) {
                    ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                    String screenTrackingId = ZCBaseUtilKt.getScreenTrackingId(annotationActivity, annotationFragment);
                    intent.putExtra("ZC_SCREEN_TRACKING_ID", screenTrackingId);
                }
                ResultRequestLauncher launcher = handler.launcher;
                if (launcher != null) {
                    launcher.onValue(intent);
                    // The request is recorded only after a launch, so pendingResult is not set
                    // when the launcher is null.
                    handler.pendingResult = request;
                }
            }
        }
    }

    /**
     * When no gallery handler exists, a toast is shown and the caller gets result code 101 right
     * away, and pendingCallback is not touched.
     */
    public final void pickFromGallery(CameraOptions options, ImageResultCallback callback) {
        GalleryHandlerInterface handler = this.galleryHandler;
        if (handler != null) {
            this.pendingCallback = callback;
            this.pendingField = options;
            // Gallery picks go to a MultiImageResultHandler built with 5.
            handler.pickFromGallery(new GalleryRequest(), new MultiImageResultHandler(this, options, 5));
            return;
        }
        int messageId = R.string.camera_module_not_available;
        ZCToast.makeText(this.context, messageId, 0).show();
        // Type 2 callbacks get a MultiImageResult, and any other type an ImageResult2.
        if (callback.getType() == 2) {
            callback.resolve(new MultiImageResult(101));
        } else {
            callback.resolve(new ImageResult2(101));
        }
    }

    /**
     * When options.quality is 1, the file goes to a background coroutine instead of the crop
     * screen; any other quality is passed to ImageCropActivity as the crop dimension. A null
     * context or missing crop state does nothing.
     */
    public final void cropImage(CameraOptions options, ImageResult2 imageResult) {
        Context context = this.context;
        if (context != null) {
            if (options.quality == 1) {
                String filePath = imageResult.filePath;
                TaskDispatcher dispatcher = TaskDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(ScopeFactory.createScope(DispatcherPool.background), null, null, new BackgroundTaskCoroutine2(filePath, context, this, imageResult, options, null), 3);
                return;
            }
            // The crop screen receives the source as a file URI built from the result's path.
            Uri uri = Uri.fromFile(new File(imageResult.filePath));
            uri.getClass();
            CropState cropState = this.cropHandler;
            if (cropState != null) {
                int dimension = options.quality;
                // The fallback is invoked with null whenever the crop screen cannot be started,
                // either for lack of an output file or for lack of a launcher.
                CropFallback fallback = new CropFallback(this, uri, imageResult, options, 12);
                BaseRecord2 cropRequest = new BaseRecord2(uri, dimension, fallback);
                FormFragment cropFragment = cropState.fragment;
                Context cropContext = cropState.context;
                if (cropContext != null) {
                    // The name is built from the cropped_image_ prefix, the current time in
                    // milliseconds and .jpg.
                    String fileName = ChildViews.buildFileName("cropped_image_", System.currentTimeMillis(), ".jpg");
                    CoroutineScope4 storageScope = StorageManager.scope;
                    File directory = ExternalPrivateStorageHelper.getExternalPrivateFile(cropContext, ZCBaseUtil.getFormPhotoCacheDir(cropContext));
                    // A leftover file of that name in the form photo cache directory is deleted
                    // before createImageFile is asked for a new one.
                    if (directory.exists()) {
                        File existingFile = new File(directory.getPath(), fileName);
                        if (existingFile.exists()) {
                            existingFile.delete();
                        }
                    }
                    File outputFile = MediaFileUtil.createImageFile(cropContext, "form", fileName);
                    if (outputFile == null) {
                        fallback.invoke(null);
                        return;
                    }
                    // outputFile and pendingCrop are stored on cropState before the launch, so
                    // both are in place when the crop result comes back.
                    cropState.outputFile = outputFile;
                    Intent intent = new Intent(cropContext, (Class<?>) ImageCropActivity.class);
                    intent.putExtra("ZC_CROP_SOURCE_URI", uri);
                    intent.putExtra("ZC_CROP_DIMENSION", dimension);
                    intent.putExtra("ZC_CROP_OUTPUT_PATH", outputFile.getAbsolutePath());
                    cropFragment.addSessionExtras(intent);
                    FragmentActivity cropActivity = cropFragment.requireActivity();
                    if (cropActivity != null) {
                        ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                        String screenTrackingId = ZCBaseUtilKt.getScreenTrackingId(cropActivity, cropFragment);
                        intent.putExtra("ZC_SCREEN_TRACKING_ID", screenTrackingId);
                    }
                    ResultRequestLauncher launcher = cropState.launcher;
                    if (launcher == null) {
                        fallback.invoke(null);
                        return;
                    }
                    cropState.pendingCrop = cropRequest;
                    launcher.onValue(intent);
                }
            }
        }
    }

    /**
     * resultCode -1 is Activity.RESULT_OK; only an OK result that carries data is delivered as
     * code 100, and a cancelled or empty result is delivered as 101.
     */
    public final void onCropResult(ActivityResult result) {
        if (result.resultCode != -1) {
            deliverResult(new MultiImageResult(101));
        } else if (result.data != null) {
            deliverResult(new MultiImageResult(100));
        } else {
            deliverResult(new MultiImageResult(101));
        }
    }

    /**
     * Same as openMultiImagePreview but for the new-theme activity, and this variant adds no
     * screen tracking id; with no launcher, nothing is stored or launched.
     */
    public final void openMultiImagePreviewNewTheme(CameraOptions options, ImageResultCallback callback) {
        ResultRequestLauncher launcher = this.multiImagePreviewNewThemeLauncher;
        if (launcher != null) {
            this.pendingCallback = callback;
            this.pendingField = options;
            Intent intent = new Intent(Objects.requireNonNull(this.context), (Class<?>) MultiImagePreviewNewThemeActivity.class);
            PickerState previewInfo = new PickerState();
            previewInfo.setTitle(options.title);
            String caption = options.caption;
            // caption must be non-null; title goes through setTitle, while the other option fields
            // are copied straight into the PickerState.
            caption.getClass();
            previewInfo.hint = caption;
            previewInfo.position = 2;
            previewInfo.footer = options.tag;
            previewInfo.selected = options.recording;
            previewInfo.subtitle = options.outputPath;
            previewInfo.maxCount = options.maxDuration;
            intent.putExtra("MULTI_IMAGE_PREVIEW_INFO", previewInfo);
            ZCCompBasedContainerHelper containerHelper = this.fragment;
            if (containerHelper != null) {
                containerHelper.addSessionExtras(intent);
            } else {
                FragmentActivity hostActivity = this.activity;
                if (hostActivity instanceof ZCCompBasedContainerHelper) {
                    ((ZCCompBasedContainerHelper) hostActivity).addSessionExtras(intent);
                }
            }
            launcher.onValue(intent);
        }
    }

    /**
     * Launches MultiImagePreviewActivity with a PickerState filled from the options, plus session
     * extras and the tracking id; if the launcher is missing, the callback is neither stored nor
     * resolved.
     */
    public final void openMultiImagePreview(CameraOptions options, ImageResultCallback callback) {
        ResultRequestLauncher launcher = this.multiImagePreviewLauncher;
        if (launcher != null) {
            this.pendingCallback = callback;
            this.pendingField = options;
            Intent intent = new Intent(Objects.requireNonNull(this.context), (Class<?>) MultiImagePreviewActivity.class);
            PickerState previewInfo = new PickerState();
            previewInfo.setTitle(options.title);
            String caption = options.caption;
            caption.getClass();
            previewInfo.hint = caption;
            previewInfo.position = 2;
            previewInfo.footer = options.tag;
            previewInfo.selected = options.recording;
            previewInfo.subtitle = options.outputPath;
            previewInfo.maxCount = options.maxDuration;
            intent.putExtra("MULTI_IMAGE_PREVIEW_INFO", previewInfo);
            ZCCompBasedContainerHelper containerHelper = this.fragment;
            if (containerHelper != null) {
                containerHelper.addSessionExtras(intent);
            } else {
                FragmentActivity hostActivity = this.activity;
                if (hostActivity instanceof ZCCompBasedContainerHelper) {
                    ((ZCCompBasedContainerHelper) hostActivity).addSessionExtras(intent);
                }
            }
            addTrackingId(intent);
            launcher.onValue(intent);
        }
    }

    // Type 1 callbacks take a single image result, type 2 callbacks a multi-image result.
    public final void deliverResult(ImageResult result) {
        // Clearing pendingCallback and pendingField before resolve lets the callback start a new
        // request without its fresh pending state being wiped afterwards; a callback of any other
        // type is neither resolved nor cleared.
        ImageResultCallback callback = this.pendingCallback;
        if (callback != null) {
            if (callback.getType() == 1) {
                this.pendingCallback = null;
                this.pendingField = null;
                // The cast assumes the result's class matches the callback type.
                callback.resolve((ImageResult2) result);
                return;
            }
            if (callback.getType() == 2) {
                this.pendingCallback = null;
                this.pendingField = null;
                callback.resolve((MultiImageResult) result);
            }
        }
    }
}
