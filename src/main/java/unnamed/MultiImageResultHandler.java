/*
 * Handles one picker or camera result, chosen by kind. It either forwards the result to a preview
 * screen, hands it to cropping, or delivers a result built with code 101. Kinds 0 and 2 open the
 * new-theme preview activity, kinds 3 and 4 open the other preview activity and add a tracking id,
 * kind 1 takes a camera result and any other kind a gallery result. Each preview path packs a
 * PickerState into the intent, with the title, a copy of the images and values from CameraOptions.
 * It then lets the host's fragment or activity add container extras and launches the intent
 * through a host launcher.
 */
package unnamed;

import android.content.Intent;

import com.zoho.creator.ui.base.media.model.camera.CameraResult;
import com.zoho.creator.ui.base.media.model.gallery.GalleryResult;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewActivity;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewNewThemeActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class MultiImageResultHandler implements UnaryFunction {
    /**
     * Selects the branch of invoke and with it the type obj is cast to; a value of another type
     * fails with ClassCastException.
     */
    public final int kind;
    public final ImageFieldHandler host;
    public final CameraOptions settings;

    public MultiImageResultHandler(ImageFieldHandler host, CameraOptions settings, int i) {
        this.kind = i;
        this.host = host;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        CameraOptions params = this.settings;
        MultiImageResult multiImageResult;
        PickerState pickerState;
        ImageFieldHandler imageFieldHandler = this.host;
        Intent intent;
        ResultRequestLauncher callback4;
        ImageResult2 imageResult2;
        switch (i) {
            case 0:
                multiImageResult = (MultiImageResult) obj;
                // Only result code 100 opens the preview; any other code delivers a
                // MultiImageResult(101) to the host instead.
                if (multiImageResult.resultCode == 100) {
                    // Objects.requireNonNull throws NullPointerException when the host has no
                    // context; the image list is checked the same way a few lines down.
                    intent = new Intent(Objects.requireNonNull(imageFieldHandler.context), MultiImagePreviewNewThemeActivity.class);
                    pickerState = new PickerState();
                    pickerState.setTitle(params.title);
                    // The images are copied into a new ArrayList, so later structural changes to
                    // the result's list do not reach the PickerState.
                    pickerState.items = new ArrayList<>(Objects.requireNonNull(multiImageResult.images));
                    // This kind fixes the preview position at 3, whereas kinds 2 and 3 derive it
                    // from positionPreview.
                    pickerState.position = 3;
                    pickerState.footer = params.tag;
                    pickerState.selected = params.recording;
                    pickerState.subtitle = params.outputPath;
                    pickerState.maxCount = params.maxDuration;
                    intent.putExtra("MULTI_IMAGE_PREVIEW_INFO", pickerState);
                    // The fragment takes precedence. The activity adds extras only when there is
                    // no fragment and it implements the container helper; otherwise no container
                    // extras are added.
                    if (imageFieldHandler.fragment != null) {
                        imageFieldHandler.fragment.addContainerExtras(intent);
                    } else if (imageFieldHandler.activity instanceof ZCCompBasedContainerHelper) {
                        ((ZCCompBasedContainerHelper) imageFieldHandler.activity).addContainerExtras(intent);
                    }
                    // With no launcher registered, the intent is built but nothing is launched and
                    // no result is delivered.
                    callback4 = imageFieldHandler.multiImagePreviewNewThemeLauncher;
                    if (callback4 != null) {
                        callback4.onValue(intent);
                    }
                } else {
                    imageFieldHandler.deliverResult(new MultiImageResult(101));
                }
                return unitValue;
            case 1:
                CameraResult cameraResult = (CameraResult) obj;
                // A camera result with request code 100 is wrapped in ImageResult2(100) and sent
                // for cropping with the same options; any other code delivers ImageResult2(101).
                if (cameraResult.requestCode == 100) {
                    imageResult2 = new ImageResult2(100);
                    imageResult2.bitmap = cameraResult.bitmap;
                    imageResult2.filePath = cameraResult.filePath;
                    // failed is the inverse of the camera's success flag, so a code-100 result can
                    // still reach cropping marked as failed.
                    imageResult2.failed = !cameraResult.success;
                    imageResult2.fileName = cameraResult.fileName;
                    imageFieldHandler.cropImage(params, imageResult2);
                } else {
                    imageFieldHandler.deliverResult(new ImageResult2(101));
                }
                return unitValue;
            case 2:
                multiImageResult = (MultiImageResult) obj;
                // A code other than 100 returns early with a failure result. A code-100 result
                // without an image list also delivers a failure instead of opening the preview.
                if (multiImageResult.resultCode != 100) {
                    imageFieldHandler.deliverResult(new MultiImageResult(101));
                    return unitValue;
                } else if (multiImageResult.images != null) {
                    int positionPreview = multiImageResult.positionPreview;
                    intent = new Intent(Objects.requireNonNull(imageFieldHandler.context), MultiImagePreviewNewThemeActivity.class);
                    pickerState = new PickerState();
                    pickerState.setTitle(params.title);
                    pickerState.items = new ArrayList<>(Objects.requireNonNull(multiImageResult.images));
                    // positionPreview 1 or 2 maps to position 1, and 3 maps to 4. Any other value
                    // leaves whatever position PickerState starts with.
                    if (positionPreview == 1 || positionPreview == 2) {
                        pickerState.position = 1;
                    } else if (positionPreview == 3) {
                        pickerState.position = 4;
                    }
                    pickerState.footer = params.tag;
                    pickerState.selected = params.recording;
                    pickerState.subtitle = params.outputPath;
                    pickerState.maxCount = params.maxDuration;
                    intent.putExtra("MULTI_IMAGE_PREVIEW_INFO", pickerState);
                    if (imageFieldHandler.fragment != null) {
                        imageFieldHandler.fragment.addContainerExtras(intent);
                    } else if (imageFieldHandler.activity instanceof ZCCompBasedContainerHelper) {
                        ((ZCCompBasedContainerHelper) imageFieldHandler.activity).addContainerExtras(intent);
                    }
                    callback4 = imageFieldHandler.multiImagePreviewNewThemeLauncher;
                    if (callback4 != null) {
                        callback4.onValue(intent);
                    }
                } else {
                    imageFieldHandler.deliverResult(new MultiImageResult(101));
                }
                return unitValue;
            case 3:
                multiImageResult = (MultiImageResult) obj;
                if (multiImageResult.resultCode != 100) {
                    imageFieldHandler.deliverResult(new MultiImageResult(101));
                    return unitValue;
                } else if (multiImageResult.images != null) {
                    int positionPreview2 = multiImageResult.positionPreview;
                    // Unlike kind 2, this path targets MultiImagePreviewActivity, leaves the
                    // footer unset and adds the tracking id after the container extras. It then
                    // launches through multiImagePreviewLauncher.
                    intent = new Intent(Objects.requireNonNull(imageFieldHandler.context), MultiImagePreviewActivity.class);
                    pickerState = new PickerState();
                    pickerState.setTitle(params.title);
                    pickerState.items = new ArrayList<>(Objects.requireNonNull(multiImageResult.images));
                    if (positionPreview2 == 1 || positionPreview2 == 2) {
                        pickerState.position = 1;
                    } else if (positionPreview2 == 3) {
                        pickerState.position = 4;
                    }
                    pickerState.selected = params.recording;
                    pickerState.subtitle = params.outputPath;
                    pickerState.maxCount = params.maxDuration;
                    intent.putExtra("MULTI_IMAGE_PREVIEW_INFO", pickerState);
                    if (imageFieldHandler.fragment != null) {
                        imageFieldHandler.fragment.addContainerExtras(intent);
                    } else if (imageFieldHandler.activity instanceof ZCCompBasedContainerHelper) {
                        ((ZCCompBasedContainerHelper) imageFieldHandler.activity).addContainerExtras(intent);
                    }
                    imageFieldHandler.addTrackingId(intent);
                    callback4 = imageFieldHandler.multiImagePreviewLauncher;
                    if (callback4 != null) {
                        callback4.onValue(intent);
                    }
                } else {
                    imageFieldHandler.deliverResult(new MultiImageResult(101));
                }
                return unitValue;
            case 4:
                multiImageResult = (MultiImageResult) obj;
                if (multiImageResult.resultCode == 100) {
                    // Same flow as kind 0 with position 3, but it targets
                    // MultiImagePreviewActivity, sets no footer, adds a tracking id and launches
                    // through multiImagePreviewLauncher.
                    intent = new Intent(Objects.requireNonNull(imageFieldHandler.context), MultiImagePreviewActivity.class);
                    pickerState = new PickerState();
                    pickerState.setTitle(params.title);
                    pickerState.items = new ArrayList<>(Objects.requireNonNull(multiImageResult.images));
                    pickerState.position = 3;
                    pickerState.selected = params.recording;
                    pickerState.subtitle = params.outputPath;
                    pickerState.maxCount = params.maxDuration;
                    intent.putExtra("MULTI_IMAGE_PREVIEW_INFO", pickerState);
                    if (imageFieldHandler.fragment != null) {
                        imageFieldHandler.fragment.addContainerExtras(intent);
                    } else if (imageFieldHandler.activity instanceof ZCCompBasedContainerHelper) {
                        ((ZCCompBasedContainerHelper) imageFieldHandler.activity).addContainerExtras(intent);
                    }
                    imageFieldHandler.addTrackingId(intent);
                    callback4 = imageFieldHandler.multiImagePreviewLauncher;
                    if (callback4 != null) {
                        callback4.onValue(intent);
                    }
                } else {
                    imageFieldHandler.deliverResult(new MultiImageResult(101));
                }
                return unitValue;
            default:
                // Every kind not matched above lands here and treats obj as a gallery result.
                GalleryResult galleryResult = (GalleryResult) obj;
                if (galleryResult.requestCode == 100) {
                    imageResult2 = new ImageResult2(100);
                    imageResult2.bitmap = galleryResult.bitmap;
                    imageResult2.filePath = galleryResult.filePath;
                    imageResult2.fileName = galleryResult.fileName;
                    // Gallery results are never marked failed; bitmap, path, name and metadata are
                    // copied as given before the result goes to cropping.
                    imageResult2.failed = false;
                    ImageMetaData imageMetaData = galleryResult.imageMetaData;
                    if (imageMetaData == null) {
                        imageMetaData = null;
                    }
                    imageResult2.imageMetaData = imageMetaData;
                    imageFieldHandler.cropImage(params, imageResult2);
                } else {
                    imageFieldHandler.deliverResult(new ImageResult2(101));
                }
                return unitValue;
        }
    }
}
