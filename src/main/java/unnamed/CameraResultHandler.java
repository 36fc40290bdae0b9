/*
 * Opens a camera screen once permissions are granted and turns its activity result into a
 * CameraResult for the caller. The constructor registers one launcher, on the fragment when it is
 * non-null and otherwise on the activity, and both route to onActivityResult. launchCamera saves
 * the callback in pendingCallback just before launching, and deliverResult hands the finished
 * result over and clears that field. In between, onActivityResult decodes a preview, applies the
 * EXIF orientation, then either rewrites the file in place or re-encodes it into a cache file
 * depending on IS_FROM_CAMERA, and reports code 100 or 101.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Build;

import android.widget.Toast;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.exifinterface.media.ExifInterface;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.base.media.interfaces.CameraHandlerInterface;
import com.zoho.creator.ui.base.media.model.camera.CameraRequest;
import com.zoho.creator.ui.base.media.model.camera.CameraResult;
import com.zoho.creator.framework.utils.ImageUtil;
import com.zoho.creator.ui.camera.R;
import com.zoho.creator.ui.camera.utils.CameraUtil;
import com.zoho.creator.ui.camera.utils.ImageFieldProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CameraResultHandler implements CameraHandlerInterface {
    public final androidx.fragment.app.Fragment fragment;
    public final String cacheKey;
    public final Activity activity;
    public final ActivityResultLauncher<Intent> cameraLauncher;
    public final Context context;
    /**
     * Set only when the camera is actually launched and cleared by deliverResult, so each stored
     * callback receives at most one result; a denied permission bypasses this field and calls the
     * callback directly.
     */
    public Function1<Object, Unit> pendingCallback;

    /**
     * Registration happens here because the AndroidX result API requires registerForActivityResult
     * to be called before the owner reaches STARTED, so build this handler while the fragment or
     * activity is being created. With a null fragment, activity must be a ComponentActivity or the
     * cast fails.
     */
    public CameraResultHandler(Activity activity, androidx.fragment.app.Fragment fragment, String cacheKey) {
        this.activity = activity;
        this.fragment = fragment;
        this.cacheKey = cacheKey;
        ActivityResultLauncher<Intent> registerForActivityResult;
        if (fragment != null) {
            // requireContext throws IllegalStateException if the fragment is not yet attached.
            this.context = fragment.requireContext();
            registerForActivityResult = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);
        } else {
            this.context = activity;
            ActivityResultContracts.StartActivityForResult pickContract = new ActivityResultContracts.StartActivityForResult();
            registerForActivityResult = ((ComponentActivity) activity).registerForActivityResult(pickContract, this::onActivityResult);
        }
        this.cameraLauncher = registerForActivityResult;
    }

    /**
     * Returns right away; the answer arrives later through the callback, either from a denial here
     * or from onActivityResult after the camera screen finishes.
     */
    @Override
    public final void launchCamera(CameraRequest request, Function1<Object, Unit> callback) {
        // Once the permissions are granted, the callback waits for the result and the camera
        // screen opens facing the requested lens; a refusal answers 101.
        Runnable action = () -> {
            this.pendingCallback = callback;
            ImageFieldProperties cameraFieldProperties = new ImageFieldProperties();
            cameraFieldProperties.setDefaultCamera(request.getProperties().getLensFacing());
            this.cameraLauncher.launch(CameraUtil.getCameraIntent(this.context, cameraFieldProperties));
        };
        // API levels above 28 pass 106 to the permission check, and older ones pass 100.
        int i = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? 106 : 100;
        AppPermissionRequestCallback permissionResultCallback = new AppPermissionRequestCallback() {
            @Override
            public void onPermissionGranted() {
                action.run();
            }

            @Override
            public void onPermissionDenied() {
                callback.invoke(new CameraResult(101));
            }

            // Nothing is reported on this path, so the caller's callback is not called.
            @Override
            public void onPermissionRequestDenied() {
            }
        };
        // When the permissions are already granted, continue right away.
        if (AppPermissionsUtil.checkAndRequestPermission(this.activity, this.fragment, i, 211, true, false, null, permissionResultCallback)) {
            permissionResultCallback.onPermissionGranted();
        }
    }

    /**
     * Any outcome other than RESULT_OK with non-null data and a non-empty CAPTURED_IMAGE_FILE_PATH
     * falls through to the 101 result at the end.
     */
    public final void onActivityResult(ActivityResult result) {
        CameraResult cameraResult;
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            BaseBundle extras = data.getExtras();
            // The empty default makes a missing extra fail the length check below.
            String path = extras.getString("CAPTURED_IMAGE_FILE_PATH", "");
            if (path.length() > 0) {
                boolean fromCamera = data.getBooleanExtra("IS_FROM_CAMERA", false);
                Bitmap preview = ImageUtil.decodeBitmapFromFile(path, 600, 600);
                int orientation;
                // If the EXIF read throws, orientation becomes 0, the same value as
                // ORIENTATION_UNDEFINED, so the rewrite below is skipped and the file is used as
                // it is.
                try {
                    orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                } catch (IOException e) {
                    e.printStackTrace();
                    orientation = 0;
                }
                // The preview is rotated before either branch, so the delivered bitmap reflects
                // the orientation even when the file rewrite fails.
                Bitmap rotatedPreview = ImageUtil.rotateBitmap(preview, orientation);
                if (!fromCamera) {
                    // Bitmap.compress writes no EXIF data, so the rewritten JPEG carries no
                    // orientation tag and is not rotated a second time when it is read later.
                    if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                        // Rewrite the captured file with the orientation applied.
                        Bitmap bitmap = null;
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = false;
                            // RGB_565 uses 2 bytes per pixel instead of 4, so a 4000 by 3000 image
                            // takes about 24 MB rather than 48 MB.
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            bitmap = BitmapFactory.decodeFile(path, options);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            bitmap = ImageUtil.rotateBitmap(bitmap, orientation);
                            FileOutputStream fileOutputStream = null;
                            // Written to a temporary file that then replaces the original, so a
                            // failed write leaves the original intact.
                            File tempFile = new File(path + ".tmp");
                            try {
                                fileOutputStream = new FileOutputStream(tempFile);
                                // compress reports failure by returning false rather than
                                // throwing, so the failure is turned into an exception to reach
                                // the cleanup in the catch block.
                                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                                    throw new IOException("JPEG compression failed");
                                }
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                if (!tempFile.renameTo(new File(path))) {
                                    throw new IOException("Could not replace " + path);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                tempFile.delete();
                            } finally {
                                if (fileOutputStream != null) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (IOException e3) {
                                        e3.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                } else if (!MediaFileUtil.INSTANCE.isCachedMediaPath(path)) {
                    // Copy the picked image into the cache; an exception while copying gives result
                    // code 101.
                    Context context = this.context;
                    String cacheKey = this.cacheKey;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inJustDecodeBounds = false;
                    // Stays empty unless a file is created, so a null from createImageFile, an
                    // OutOfMemoryError or a failed decode leaves path empty while the result can
                    // still be 100.
                    String savedPath = "";
                    Bitmap fullBitmap = null;
                    try {
                        // BitmapFactory.decodeFile returns null when the file can't be decoded,
                        // which leads to the toast below and an empty path.
                        fullBitmap = BitmapFactory.decodeFile(path, options);
                        try {
                            // Read again here with its own catch, so an EXIF failure only skips
                            // the rotation instead of abandoning the copy.
                            int fullOrientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                            if (fullOrientation != ExifInterface.ORIENTATION_UNDEFINED) {
                                fullBitmap = ImageUtil.rotateBitmap(fullBitmap, fullOrientation);
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                        if (fullBitmap != null) {
                            // Saved as JPEG (quality 90) into a new image file named after the cache key.
                            java.io.File savedFile = MediaFileUtil.INSTANCE.createImageFile(context, cacheKey, "");
                            if (savedFile != null) {
                                savedPath = savedFile.getAbsolutePath();
                                // try-with-resources closes the stream even if compress throws; an
                                // exception from opening or writing reaches the general catch and
                                // yields 101.
                                try (FileOutputStream savedStream = new FileOutputStream(savedPath)) {
                                    fullBitmap.compress(Bitmap.CompressFormat.JPEG, 90, savedStream);
                                }
                            }
                            if (!fullBitmap.isRecycled()) {
                                fullBitmap.recycle();
                            }
                        } else {
                            ZCToast.makeTextWithSequence(context, context.getResources().getString(R.string.downloadsoffline_message_imagecannotretrived), Toast.LENGTH_LONG).show();
                        }
                    } catch (OutOfMemoryError e5) {
                        e5.printStackTrace();
                        if (fullBitmap != null && !fullBitmap.isRecycled()) {
                            fullBitmap.recycle();
                        }
                    } catch (Exception e6) {
                        e6.printStackTrace();
                        if (fullBitmap != null && !fullBitmap.isRecycled()) {
                            fullBitmap.recycle();
                        }
                        deliverResult(new CameraResult(101));
                        return;
                    }
                    // From here on the result points at the cached copy instead of the source
                    // file.
                    path = savedPath;
                }
                // Without a preview the result is 101, even when the file itself was handled.
                if (rotatedPreview != null) {
                    CameraResult cameraResult2 = new CameraResult(100);
                    cameraResult2.setBitmap(rotatedPreview);
                    cameraResult2.setFilePath(path);
                    // success mirrors the IS_FROM_CAMERA flag, not whether a file was written.
                    cameraResult2.setSuccess(fromCamera);
                    if (fromCamera) {
                        // Only camera results carry GALLERY_URI_STRING into the file name; a
                        // missing extra leaves it unset.
                        String galleryUri = data.getStringExtra("GALLERY_URI_STRING");
                        if (galleryUri != null) {
                            cameraResult2.setFileName(galleryUri);
                        }
                    }
                    cameraResult = cameraResult2;
                } else {
                    cameraResult = new CameraResult(101);
                }
                deliverResult(cameraResult);
                return;
            }
        }
        CameraResult cameraResult3 = new CameraResult(101);
        deliverResult(cameraResult3);
    }

    /**
     * The field is cleared before the callback is invoked, so a second call, including one made
     * from inside the callback, finds null and does nothing; with no pending callback the result
     * is dropped.
     */
    public final void deliverResult(CameraResult result) {
        Function1<Object, Unit> callback = this.pendingCallback;
        if (callback != null) {
            this.pendingCallback = null;
            callback.invoke(result);
        }
    }
}
