/*
 * Runs an image crop screen's state and its file output. A single MutableStateFlow of CropUiState
 * holds the shown bitmap, canvas size, image scale and offset, the crop frame as fractions of the
 * canvas, and an error id. Every write replaces that state through CropUiState.copy with a mask of
 * fields to keep. loadImage fills the state with a downsampled, EXIF-rotated preview off the main
 * thread, and the static helpers turn canvas geometry into pixel rectangles of the source image.
 * Two save paths write a JPEG: cropAndSaveOrNull decodes only the needed region at full
 * resolution, while cropAndSave decodes the whole image sampled down and then cuts the region out.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.zoho.creator.framework.utils.ImageUtil;
import com.zoho.creator.ui.form.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ImageCropViewModel extends ViewModel {
    /**
     * Written from the IO coroutine in loadImage and from the save helpers. Each write reads the
     * current value first, so fields it does not touch survive.
     */
    public final MutableStateFlow<CropUiState> state;
    /**
     * Read-only view of state for observers; they cannot write through it.
     */
    public final StateFlow<CropUiState> stateFlow;

    public ImageCropViewModel() {
        // Starts with no bitmap, a unit rect (0,0)-(1,1) as the crop frame, zero canvas size and
        // offset, scale 1, no aspect ratio, the loading flag set and no error id.
        state = StateFlowKt.MutableStateFlow(new CropUiState(null, new RectF(0, 0, 1, 1), 0, 1f, 0, null, true, false, false, false, null));
        stateFlow = FlowKt.asStateFlow(state);
    }

    /**
     * Decodes the source on the IO dispatcher, its longer side at most 2048 px, and shows it with
     * the given aspect ratio for the crop frame; a failed decode gives a null bitmap.
     */
    public final void loadImage(Uri uri, Context context, Float aspectRatio) {
        // 0xF3F keeps every field except the aspect ratio and the loading flag.
        state.setValue(CropUiState.copy(state.getValue(), null, null, 0L, 0.0f, 0L, aspectRatio, true, false, false, false, null, 0xF3F));
        // viewModelScope cancels this job when the ViewModel is cleared, and Dispatchers.IO keeps
        // the content-resolver reads and decoding off the main thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            Bitmap decoded;
            try {
                decoded = decodeSampled(context, uri, 2048);
            } catch (Throwable th) {
                // Catching Throwable also turns an OutOfMemoryError or an unopenable URI into a
                // null bitmap instead of a crash.
                decoded = null;
            }
            // 0xF7E takes the new bitmap and clears the loading flag; the crop frame is set up
            // once the canvas size is known.
            state.setValue(CropUiState.copy(state.getValue(), decoded, null, 0L, 0.0f, 0L, null, false, false, false, false, null, 0xF7E));
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Returns where the drawn image sits on the canvas, clipped to the canvas and expressed as
     * fractions of its width and height. With no bitmap, a non-positive canvas side or an empty
     * bitmap, it returns the full unit rect. Example: on a 1000x500 canvas, an image drawn at
     * (-100, 50)-(900, 450) clamps to (0, 50)-(900, 450) and yields (0, 0.1, 0.9, 0.9).
     */
    public static final RectF toNormalizedRect(CropUiState cropUiState) {
        Bitmap bitmap = cropUiState.displayBitmap;
        if (bitmap == null) {
            return new RectF(0, 0, 1, 1);
        }
        long canvasSize = cropUiState.canvasSize;
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();
        float scale = cropUiState.imageScale;
        long offset = cropUiState.imageOffset;
        // The canvas size packs the width (high half) and height (low half) as float bits.
        int widthBits = (int) (canvasSize >> 32);
        if (!(Float.intBitsToFloat(widthBits) <= 0.0f)) {
            int heightBits = (int) (0xffffffffL & canvasSize);
            if (!(Float.intBitsToFloat(heightBits) <= 0.0f) && bitmapW > 0 && bitmapH > 0) {
                // CropMath places the bitmap on the canvas and applies the current scale and
                // offset, giving the image's drawn bounds in canvas pixels.
                RectF drawnRect = CropMath.applyTransform(CropMath.toCanvasRect(bitmapW, bitmapH, canvasSize), canvasSize, scale, offset);
                float l = RangesKt.coerceIn(drawnRect.left, 0.0f, Float.intBitsToFloat(widthBits));
                float t = RangesKt.coerceIn(drawnRect.top, 0.0f, Float.intBitsToFloat(heightBits));
                float r = RangesKt.coerceIn(drawnRect.right, 0.0f, Float.intBitsToFloat(widthBits));
                float b = RangesKt.coerceIn(drawnRect.bottom, 0.0f, Float.intBitsToFloat(heightBits));
                return new RectF(l / Float.intBitsToFloat(widthBits), t / Float.intBitsToFloat(heightBits),
                        r / Float.intBitsToFloat(widthBits), b / Float.intBitsToFloat(heightBits));
            }
        }
        return new RectF(0, 0, 1, 1);
    }

    /**
     * Turns the crop frame into a pixel region {x, y, w, h} of an imgW x imgH image. The image's
     * drawn bounds and the crop frame are both put in canvas pixels, and transformRect's result is
     * read as fractions of the image. x and y are clamped into the image; w and h are at least 1
     * and trimmed so the region ends inside it. Both sizes must be positive, or coerceIn gets an
     * empty range and throws.
     */
    public static final int[] computeCropRegion(CropUiState state, int imgW, int imgH) {
        long cs = state.canvasSize;
        RectF transformed = CropMath.applyTransform(CropMath.toCanvasRect(imgW, imgH, cs), state.canvasSize, state.imageScale, state.imageOffset);
        RectF normalizedRect = CropMath.transformRect(CropMath.scaleToCanvas(state.cropRectCanvasFrac, cs), transformed);
        int cropX = RangesKt.coerceIn((int)(normalizedRect.left * imgW), 0, imgW - 1);
        int cropY = RangesKt.coerceIn((int)(normalizedRect.top * imgH), 0, imgH - 1);
        int cropW = Math.max(1, (int)(normalizedRect.width() * imgW));
        int cropH = Math.max(1, (int)(normalizedRect.height() * imgH));
        // Example: imgW 1000 with left 0.25 and width 0.9 gives cropX 250 and cropW 900, which is
        // trimmed here to 1000 - 250 = 750.
        int maxW = imgW - cropX;
        if (cropW > maxW) {
            cropW = maxW;
        }
        int maxH = imgH - cropY;
        if (cropH > maxH) {
            cropH = maxH;
        }
        return new int[]{cropX, cropY, cropW, cropH};
    }

    /**
     * Reads the EXIF orientation tag from a fresh stream of the URI. A null stream or any
     * exception (printed) gives 1, the value of ExifInterface.ORIENTATION_NORMAL, which is also
     * the default when the tag is absent.
     */
    public static final int readExifOrientation(Context context, Uri uri) {
        try {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            if (stream != null) {
                Throwable th = null;
                try {
                    ExifInterface exif = new ExifInterface(stream);
                    return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                } catch (Throwable readError) {
                    th = readError;
                    throw readError;
                } finally {
                    // closeFinally closes the stream and, when a read error is in flight, adds any
                    // close failure to it as suppressed instead of replacing it.
                    CloseableKt.closeFinally(stream, th);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Opens the URI up to three times, since each decode consumes its stream: once for the EXIF
     * orientation, once for bounds only and once for pixels. It returns null when the size cannot
     * be read or the pixel stream is null. Otherwise it returns the rotated bitmap, or the
     * unrotated one when ImageUtil.rotateBitmap returns null. A failure while reading a stream
     * propagates to the caller.
     */
    public static final Bitmap decodeSampled(Context context, Uri uri, int maxPx) throws IOException {
        BitmapFactory.Options bounds;
        Bitmap bitmap;
        int exifOrientation = readExifOrientation(context, uri);
        bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream != null) {
            Throwable th = null;
            try {
                BitmapFactory.decodeStream(stream, null, bounds);
            } catch (Throwable decodeError) {
                th = decodeError;
                throw decodeError;
            } finally {
                CloseableKt.closeFinally(stream, th);
            }
        }
        // A null bounds stream or an unreadable image leaves a non-positive size here, which ends
        // in a null result.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            bitmap = null;
        } else {
            BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
            int largestDim = Math.max(bounds.outWidth, bounds.outHeight);
            int sampleSize = 1;
            // Picks the smallest power-of-two sample size whose reduced longer side fits maxPx.
            // For 6000 px with maxPx 2048 it tries 1 (6000) and 2 (3000), then stops at 4 (1500).
            while ((largestDim / sampleSize) > maxPx) {
                sampleSize *= 2;
            }
            decodeOpts.inSampleSize = sampleSize;
            // ARGB_8888 keeps full colour and alpha at four bytes per pixel.
            decodeOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Throwable th2 = null;
            InputStream pixelStream = context.getContentResolver().openInputStream(uri);
            if (pixelStream != null) {
                try {
                    bitmap = BitmapFactory.decodeStream(pixelStream, null, decodeOpts);
                } catch (Throwable decodeError) {
                    th2 = decodeError;
                    throw decodeError;
                } finally {
                    CloseableKt.closeFinally(pixelStream, th2);
                }
            } else {
                bitmap = null;
            }
        }
        Bitmap decoded = bitmap;
        if (decoded == null) {
            return null;
        }
        Bitmap rotated = ImageUtil.rotateBitmap(decoded, exifOrientation);
        if (rotated != null) {
            return rotated;
        }
        return decoded;
    }

    /**
     * Maps a rectangle in the displayed, rotated image back to the unrotated fullW x fullH source,
     * where rot is how far the display is turned clockwise. rot is first brought into 0..359, so
     * -90 becomes 270; any angle other than 90, 180 or 270 leaves the rect as is. Example: rot 90,
     * fullH 300 and a rect at x 10, y 20, w 50, h 60 map to (20, 240)-(80, 290). The clamps then
     * keep the rect inside the source and at least one pixel wide and tall.
     */
    public static final Rect rotatedRect(int cx, int cy, int cw, int ch, int rot, int fullW, int fullH) {
        int normalizedRot = ((rot % 360) + 360) % 360;
        Rect rect = normalizedRot != 0 ? normalizedRot != 90 ? normalizedRot != 180 ? normalizedRot != 270 ? new Rect(cx, cy, cx + cw, cy + ch) : new Rect(fullW - cy - ch, cx, fullW - cy, cx + cw) : new Rect(fullW - cx - cw, fullH - cy - ch, fullW - cx, fullH - cy) : new Rect(cy, fullH - cx - cw, cy + ch, fullH - cx) : new Rect(cx, cy, cx + cw, cy + ch);
        rect.left = RangesKt.coerceIn(rect.left, 0, Math.max(fullW - 1, 0));
        rect.top = RangesKt.coerceIn(rect.top, 0, Math.max(fullH - 1, 0));
        rect.right = RangesKt.coerceIn(rect.right, rect.left + 1, fullW);
        rect.bottom = RangesKt.coerceIn(rect.bottom, rect.top + 1, fullH);
        return rect;
    }

    /**
     * Crops at full resolution by decoding only the needed region, then rotates it and writes a
     * JPEG. Returns null, with no error posted, when the source size is unreadable, the EXIF
     * orientation is not a plain rotation, or the region decode fails. Returns true on save, or
     * false after posting an out-of-memory or save error id to state.
     */
    public static final Boolean cropAndSaveOrNull(ImageCropViewModel viewModel, Context context, Uri uri, String outputPath, CropUiState cropUiState) {
        MutableStateFlow<CropUiState> state = viewModel.state;
        Pair<Integer, Integer> imgDims = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream stream = context.getContentResolver().openInputStream(uri);
            if (stream != null) {
                Throwable th = null;
                try {
                    BitmapFactory.decodeStream(stream, null, bounds);
                } catch (Throwable decodeError) {
                    th = decodeError;
                    throw decodeError;
                } finally {
                    CloseableKt.closeFinally(stream, th);
                }
            }
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                imgDims = new Pair<>(Integer.valueOf(bounds.outWidth), Integer.valueOf(bounds.outHeight));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Pair<Integer, Integer> dims = imgDims;
        // A null stream or an unreadable image leaves dims null.
        if (dims == null) {
            return null;
        }
        int fullW = dims.getFirst().intValue();
        int fullH = dims.getSecond().intValue();
        int exifOrientation = readExifOrientation(context, uri);
        // Maps the EXIF orientation value to a clockwise rotation in degrees.
        Integer rotationFromExif;
        if (exifOrientation == 0 || exifOrientation == 1) {
            rotationFromExif = 0;
        } else if (exifOrientation == 3) {
            rotationFromExif = 180;
        } else if (exifOrientation == 6) {
            rotationFromExif = 90;
        } else if (exifOrientation == 8) {
            rotationFromExif = 270;
        } else {
            rotationFromExif = null;
        }
        // Mirrored EXIF orientations (2, 4, 5, 7) and unknown values end here with null.
        if (rotationFromExif == null) {
            return null;
        }
        int rotationDeg = rotationFromExif.intValue();
        Bitmap fullBitmap = null;
        int normalizedRot = ((rotationDeg % 360) + 360) % 360;
        // The crop frame refers to the rotated preview, so 90 and 270 swap the sides: a 4000x3000
        // source with orientation 6 is cropped as 3000x4000.
        int displayW = rotationDeg % 180 == 0 ? fullW : fullH;
        int displayH = rotationDeg % 180 == 0 ? fullH : fullW;
        int[] cropRegion = computeCropRegion(cropUiState, displayW, displayH);
        // The region is computed in display coordinates, then mapped back to the raw pixel grid
        // that BitmapRegionDecoder reads.
        Rect rect = rotatedRect(cropRegion[0], cropRegion[1], cropRegion[2], cropRegion[3], normalizedRot, fullW, fullH);
        Rect rawRect = rect;
        int maxDim = Math.max(rawRect.width(), rawRect.height());
        int sampleSize = 1;
        // Doubles until the region's longer side fits 7680 px; for example, 20000 becomes 5000 at
        // size 4. The sampleSize > 0 test and the floor of 1 below keep the value positive.
        while (sampleSize > 0 && (maxDim / sampleSize) > 7680) {
            sampleSize *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize >= 1 ? sampleSize : 1;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            InputStream regionStream = context.getContentResolver().openInputStream(uri);
            if (regionStream != null) {
                Throwable th2 = null;
                try {
                    // The region decoder reads only rawRect from the encoded file, so the full
                    // image is never held in memory. The decoder is recycled in the finally even
                    // if decodeRegion throws.
                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(regionStream, false);
                    if (decoder != null) {
                        try {
                            fullBitmap = decoder.decodeRegion(rawRect, opts);
                        } finally {
                            decoder.recycle();
                        }
                    }
                } catch (Throwable decodeError) {
                    th2 = decodeError;
                    throw decodeError;
                } finally {
                    CloseableKt.closeFinally(regionStream, th2);
                }
            }
        } catch (Exception e2) {
            // Decode errors and OutOfMemoryError leave fullBitmap null, so the method returns null
            // rather than false and posts no error.
            e2.printStackTrace();
            fullBitmap = null;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            fullBitmap = null;
        }
        if (fullBitmap == null) {
            return null;
        }
        Bitmap region = fullBitmap;
        Bitmap output = null;
        Boolean saved;
        try {
            // Decoded region pixels are in source orientation. Rotating by the same clockwise
            // angle makes the saved file match the preview, with filtering on.
            if (normalizedRot != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(normalizedRot);
                output = Bitmap.createBitmap(region, 0, 0, region.getWidth(), region.getHeight(), matrix, true);
            } else {
                output = region;
            }
            FileOutputStream fileStream = new FileOutputStream(new File(outputPath));
            Throwable th3 = null;
            try {
                // Writes JPEG at quality 95; the file is closed, with any close error attached,
                // before saved becomes true.
                output.compress(Bitmap.CompressFormat.JPEG, 95, fileStream);
            } catch (Throwable compressError) {
                th3 = compressError;
                throw compressError;
            } finally {
                CloseableKt.closeFinally(fileStream, th3);
            }
            saved = true;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            // 2047 marks every argument as "keep the current value"
            state.setValue(CropUiState.copy(state.getValue(), null, null, 0L, 0.0f, 0L, null, false, false, false, false, R.string.form_imagefield_crop_error_oom, 2047));
            saved = false;
        } catch (Exception e3) {
            e3.printStackTrace();
            state.setValue(CropUiState.copy(state.getValue(), null, null, 0L, 0.0f, 0L, null, false, false, false, false, R.string.form_imagefield_crop_error_save, 2047));
            saved = false;
        } finally {
            // With rotation 0, output is region itself, so that bitmap is recycled only once. Both
            // bitmaps are freed whether saving worked or not.
            if (output != null && output != region) {
                if (!output.isRecycled()) {
                    output.recycle();
                }
            }
            if (!region.isRecycled()) {
                region.recycle();
            }
        }
        return saved;
    }

    /**
     * Decodes the whole image, capped at 7680 px on its longer side and already EXIF-rotated, so
     * the crop is computed directly in the decoded pixels with rotation 0. Sampling lowers the
     * output resolution: a 10000 px source is decoded at 5000 px. A null decode, an exception or
     * an OutOfMemoryError posts an error id to state and returns false.
     */
    public static final boolean cropAndSave(ImageCropViewModel viewModel, Context context, Uri uri, String outputPath, CropUiState cropUiState) {
        MutableStateFlow<CropUiState> state = viewModel.state;
        Bitmap source = null;
        Bitmap output = null;
        try {
            Bitmap bitmap = decodeSampled(context, uri, 7680);
            source = bitmap;
            if (bitmap == null) {
                state.setValue(CropUiState.copy(state.getValue(), null, null, 0L, 0.0f, 0L, null, false, false, false, false, R.string.form_imagefield_crop_error_save, 2047));
                return false;
            }
            int srcW = bitmap.getWidth();
            int srcH = source.getHeight();
            int[] cropRegion = computeCropRegion(cropUiState, srcW, srcH);
            // Rotation 0 leaves the rect unchanged apart from clamping it into the bitmap.
            Rect rect = rotatedRect(cropRegion[0], cropRegion[1], cropRegion[2], cropRegion[3], 0, srcW, srcH);
            // Bitmap.createBitmap can return the source itself when the subset is the whole
            // immutable bitmap, which is why the finally compares output with source.
            output = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height(), null, true);
            FileOutputStream stream = new FileOutputStream(new File(outputPath));
            try {
                output.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            } catch (Throwable compressError) {
                // The stream is closed on both paths, with the compress error kept as primary,
                // before that error reaches the catch blocks below.
                CloseableKt.closeFinally(stream, compressError);
                throw compressError;
            }
            CloseableKt.closeFinally(stream, null);
            return true;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            state.setValue(CropUiState.copy(state.getValue(), null, null, 0L, 0.0f, 0L, null, false, false, false, false, R.string.form_imagefield_crop_error_oom, 2047));
            return false;
        } catch (Exception e3) {
            e3.printStackTrace();
            state.setValue(CropUiState.copy(state.getValue(), null, null, 0L, 0.0f, 0L, null, false, false, false, false, R.string.form_imagefield_crop_error_save, 2047));
            return false;
        } finally {
            if (output != null && output != source) {
                if (!output.isRecycled()) {
                    output.recycle();
                }
            }
            // The decoded source is freed on every exit, including after an error.
            if (source != null) {
                if (!source.isRecycled()) {
                    source.recycle();
                }
            }
        }
    }

    @Override
    protected final void onCleared() {
        super.onCleared();
        // Frees the preview bitmap when the ViewModel is cleared. Anything still holding
        // displayBitmap from the last state must not draw it afterwards.
        Bitmap displayBitmap = ((CropUiState) this.state.getValue()).displayBitmap;
        if (displayBitmap != null) {
            Bitmap notRecycled = displayBitmap.isRecycled() ? null : displayBitmap;
            if (notRecycled != null) {
                notRecycled.recycle();
            }
        }
    }
}
