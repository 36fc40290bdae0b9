// Stand-in for ML Kit's barcode scanning API (com.google.mlkit.vision.barcode, from
// play-services-mlkit-barcode-scanning and the bundled com.google.mlkit:barcode-scanning), whose decoder runs in
// native code that does not load on the host. Its scanner reads the image's codes with ZXing instead: a bitmap's
// pixels, or the luminance plane of a camera frame (YUV_420_888) or of an NV21/YV12 buffer, looking only for the
// formats the options ask for; as ML Kit's, it works off the main thread and the task's listeners then run on it,
// each code found with its raw and display value, its format and its box in the upright image.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Reads codes with ZXing where ML Kit uses its own decoder, so results can differ: in this stub
 * each code comes back as TYPE_TEXT, with its display value equal to its raw text and every
 * structured getter (URL, Wi-Fi, contact and the rest) null, whereas ML Kit parses such content
 * into a matching value type and fills the matching getter.
 */
public class BarcodeScanning {

    /** ML Kit's formats and ZXing's, pair by pair. */
    private static final int[] FORMATS = {
            Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93, Barcode.FORMAT_CODABAR,
            Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_ITF,
            Barcode.FORMAT_QR_CODE, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E, Barcode.FORMAT_PDF417,
            Barcode.FORMAT_AZTEC};
    private static final BarcodeFormat[] ZXING_FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC};

    private static final Executor DECODER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "barcode-scanning");
        thread.setDaemon(true);
        return thread;
    });

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        int formats = options.getFormats();
        return new BarcodeScanner() {
            @Override
            public Task<List<Barcode>> process(InputImage image) {
                return Tasks.call(DECODER, () -> decode(image, formats));
            }

            // Does nothing in this stub, so the scanner still decodes after close, unlike ML Kit,
            // whose close releases the detector.
            @Override
            public void close() {
            }
        };
    }

    private static List<Barcode> decode(InputImage image, int formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // When all formats are asked for, no format hint is set and ZXing tries every reader it
        // has, so a code of a kind ML Kit does not read, such as MaxiCode, comes back here with
        // FORMAT_UNKNOWN.
        if (formats != Barcode.FORMAT_ALL_FORMATS) {
            List<BarcodeFormat> wanted = new ArrayList<>();
            for (int i = 0; i < FORMATS.length; i++) {
                if ((formats & FORMATS[i]) != 0) {
                    wanted.add(ZXING_FORMATS[i]);
                }
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(luminance(image)));
        List<Barcode> barcodes = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints)) {
                barcodes.add(new Barcode(source(result, image)));
            }
        } catch (NotFoundException noCode) {
            // An image without a code completes with an empty list.
        }
        return barcodes;
    }

    private static LuminanceSource luminance(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (image.getFormat() == InputImage.IMAGE_FORMAT_BITMAP) {
            Bitmap bitmap = image.getBitmapInternal();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        byte[] luma = new byte[width * height];
        if (image.getMediaImage() != null) {
            Image.Plane plane = image.getMediaImage().getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    luma[y * width + x] = buffer.get(y * plane.getRowStride() + x * plane.getPixelStride());
                }
            }
        } else {
            // NV21 and YV12 buffers start with the full luminance plane.
            image.getByteBuffer().duplicate().get(luma);
        }
        return new PlanarYUVLuminanceSource(luma, width, height, 0, 0, width, height, false);
    }

    /** [result] as ML Kit's barcode, its points turned into the upright image as the rotation says. */
    private static BarcodeSource source(Result result, InputImage image) {
        ResultPoint[] found = result.getResultPoints() == null ? new ResultPoint[0] : result.getResultPoints();
        Point[] corners = new Point[found.length];
        Rect box = null;
        for (int i = 0; i < found.length; i++) {
            int x = (int) found[i].getX();
            int y = (int) found[i].getY();
            switch (image.getRotationDegrees()) {
                case 90: corners[i] = new Point(image.getHeight() - y, x); break;
                case 180: corners[i] = new Point(image.getWidth() - x, image.getHeight() - y); break;
                case 270: corners[i] = new Point(y, image.getWidth() - x); break;
                default: corners[i] = new Point(x, y);
            }
            if (box == null) {
                box = new Rect(corners[i].x, corners[i].y, corners[i].x, corners[i].y);
            } else {
                box.union(corners[i].x, corners[i].y);
            }
        }
        int format = Barcode.FORMAT_UNKNOWN;
        for (int i = 0; i < ZXING_FORMATS.length; i++) {
            if (ZXING_FORMATS[i] == result.getBarcodeFormat()) {
                format = FORMATS[i];
            }
        }
        int barcodeFormat = format;
        Rect boundingBox = box;
        return new BarcodeSource() {
            @Override public int getFormat() { return barcodeFormat; }
            @Override public int getValueType() { return Barcode.TYPE_TEXT; }
            @Override public Rect getBoundingBox() { return boundingBox; }
            @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
            @Override public Barcode.ContactInfo getContactInfo() { return null; }
            @Override public Barcode.DriverLicense getDriverLicense() { return null; }
            @Override public Barcode.Email getEmail() { return null; }
            @Override public Barcode.GeoPoint getGeoPoint() { return null; }
            @Override public Barcode.Phone getPhone() { return null; }
            @Override public Barcode.Sms getSms() { return null; }
            @Override public Barcode.UrlBookmark getUrl() { return null; }
            @Override public Barcode.WiFi getWifi() { return null; }
            @Override public String getDisplayValue() { return result.getText(); }
            @Override public String getRawValue() { return result.getText(); }
            @Override public byte[] getRawBytes() { return result.getRawBytes(); }
            @Override public Point[] getCornerPoints() { return corners; }
        };
    }
}
