/*
 * Launches a camera screen for capturing several images and passes the outcome to a callback
 * supplied by the caller. The constructor registers an activity-result launcher, on the fragment
 * if one is given and on the activity otherwise. captureMultipleImages first goes through
 * AppPermissionsUtil, then builds an Intent carrying JSON settings, launches it and stores the
 * callback. onActivityResult turns the returned parcelable list into a MultiImageResult and hands
 * it to the stored callback once, then clears the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.media.interfaces.MultiImageCameraHandlerInterface;
import com.zoho.creator.ui.base.media.model.camera.CameraProperties;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageCameraRequest;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResultFileInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiImageCameraLauncher implements MultiImageCameraHandlerInterface {
    public final Activity activity;
    public final ActivityResultLauncher<Intent> launcher;
    /**
     * Set only after a launch and cleared when a result is delivered. While it is null, results
     * are dropped.
     */
    public Function1<Object, Unit> resultCallback;
    public final Fragment fragment;
    /**
     * Sent to the camera screen as the session key.
     */
    public final String tag;
    public final Context context;

    public MultiImageCameraLauncher(Activity activity, Fragment fragment, String tag) {
        this.activity = activity;
        this.fragment = fragment;
        this.tag = tag;
        // requireContext throws if the fragment is not yet attached, so a fragment-backed instance
        // must be built after attachment.
        this.context = fragment != null ? fragment.requireContext() : activity;
        // Registration happens in the constructor, so an instance must be created before its host
        // starts. Without a fragment the activity must be a ComponentActivity, otherwise the cast
        // throws.
        this.launcher = fragment != null ? fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult) : ((ComponentActivity) activity).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);
    }

    @Override
    public void captureMultipleImages(final MultiImageCameraRequest request, final Function1<Object, Unit> resultCallback) {
        // Deferred so that it runs only after the permission check passes, either at once or from
        // the permission callback.
        Runnable launchAction = () -> {
            CameraProperties properties = request.properties;
            // A request without properties falls back to a default CameraProperties.
            if (properties == null) {
                properties = new CameraProperties();
            }
            ImageFieldPropertiesValue imageFieldPropertiesValue = new ImageFieldPropertiesValue();
            // Each request or property value is copied into the settings object that the camera
            // screen reads. The setter names differ from the getters, so keep the pairings exactly
            // as written when changing either side.
            imageFieldPropertiesValue.setFieldId(request.title);
            imageFieldPropertiesValue.setDefaultCamera(properties.getLensFacing());
            imageFieldPropertiesValue.setCompDisplayName(request.message);
            imageFieldPropertiesValue.setCameraSwitchEnabled(properties.getFlashEnabled());
            imageFieldPropertiesValue.setImageFromGalleryEnabled(properties.getAllowEdit());
            imageFieldPropertiesValue.setTimerEnabled(properties.getShowPreview());
            // Mode 2 selects entry type 4 and also passes the maximum image count and the file
            // name. Every other mode selects entry type 3 and passes neither.
            if (properties.getMode() == 2) {
                imageFieldPropertiesValue.setEntryType(4);
                imageFieldPropertiesValue.setMaxImageFileCount(request.getMaxImages());
                imageFieldPropertiesValue.setThumbnailFilePath(properties.getFileName());
            } else {
                imageFieldPropertiesValue.setEntryType(3);
            }
            imageFieldPropertiesValue.setExistingFileCount(request.getSource());
            imageFieldPropertiesValue.setSessionKey(this.tag);
            // The camera screen (ui.camera.ComposeCameraActivity) reads the settings as JSON from
            // the "CameraFieldProperty" extra.
            Intent createCameraIntent = new Intent().setClassName(this.context, "com.zoho.creator.ui.camera.ComposeCameraActivity");
            createCameraIntent.putExtra("CameraFieldProperty", imageFieldPropertiesValue.toJson());
            Activity hostActivity = this.activity;
            // With no activity given, the fragment's activity is used. requireActivity throws if
            // the fragment is detached.
            if (hostActivity == null && this.fragment != null) {
                hostActivity = this.fragment.requireActivity();
            }
            // The screen tracking id is added only when a host activity is known.
            if (hostActivity != null) {
                createCameraIntent.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.INSTANCE.getScreenTrackingId(hostActivity, this.fragment));
            }
            if (this.launcher != null) {
                this.launcher.launch(createCameraIntent);
                // The callback is stored after the launch call. A second capture before the first
                // result arrives replaces it, so the earlier callback is never invoked.
                this.resultCallback = resultCallback;
            }
        };
        Activity activity = this.activity;
        // The requested permission set depends on the API level
        int permissionType = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? 106 : 100;
        AppPermissionRequestCallback permissionAction = new AppPermissionRequestCallback() {
            @Override
            public void onPermissionGranted() {
                launchAction.run();
            }

            @Override
            public void onPermissionDenied() {
                // A refused permission reports status 101, the same failure status
                // onActivityResult uses.
                resultCallback.invoke(new MultiImageResult(101));
            }

            @Override
            public void onPermissionRequestDenied() {
            }
        };
        // A true return is taken to mean the permission is already held, so the launch runs
        // immediately. Otherwise the launch is left to permissionAction.
        if (AppPermissionsUtil.checkAndRequestPermission(activity, this.fragment, permissionType, 211, true, false, null, permissionAction)) {
            permissionAction.onPermissionGranted();
        }
    }

    public final void onActivityResult(ActivityResult activityResult) {
        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();
        // Status 101 is reported unless the camera returned a usable image list
        MultiImageResult multiImageResult = new MultiImageResult(101);
        // Cancellation or missing data keeps
        // status 101.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // From API 34 the typed overload is used. Earlier releases use the untyped one.
            ArrayList parcelableArrayListExtra = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? data.getParcelableArrayListExtra("MULTI_IMAGE_FILE_PATH_LIST", CapturedImage.class) : data.getParcelableArrayListExtra("MULTI_IMAGE_FILE_PATH_LIST");
            if (parcelableArrayListExtra != null) {
                // Status becomes 100 once a list is present, even if that list is empty.
                multiImageResult = new MultiImageResult(100);
                ArrayList arrayList = new ArrayList();
                Iterator it = parcelableArrayListExtra.iterator();
                while (it.hasNext()) {
                    CapturedImage image = (CapturedImage) it.next();
                    // Kind 2 entries become URI-based file info and are skipped when their URI is
                    // null. Every other kind becomes a file-path entry with status 1. Example: one
                    // kind-2 image with a URI plus one kind-0 image with a path yields two
                    // entries, each with its own random UUID.
                    if (image.kind == 2) {
                        Uri uri = image.uri;
                        if (uri != null) {
                            arrayList.add(new MultiImageResultFileInfo(uri, UUID.randomUUID().toString()));
                        }
                    } else {
                        MultiImageResultFileInfo multiImageResultFileInfo = new MultiImageResultFileInfo(UUID.randomUUID().toString());
                        multiImageResultFileInfo.setFilePath(image.filePath);
                        multiImageResultFileInfo.setStatus(1);
                        arrayList.add(multiImageResultFileInfo);
                    }
                }
                // An empty result leaves the images unset rather than setting an empty list.
                if (!arrayList.isEmpty()) {
                    multiImageResult.setImages(arrayList);
                }
                // The exit type defaults to 1 when the extra is absent.
                multiImageResult.setSelectedIndex(data.getIntExtra("CAMERA_MULTI_IMAGE_EXIT_TYPE", 1));
            }
        }
        Function1<Object, Unit> function1 = this.resultCallback;
        if (function1 != null) {
            // The callback is cleared before it is invoked, so each launch delivers at most one
            // result.
            this.resultCallback = null;
            function1.invoke(multiImageResult);
        }
    }
}
