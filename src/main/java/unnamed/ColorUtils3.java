package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLU;
import android.opengl.Matrix;
import android.os.Build;
import android.util.Log;

import androidx.camera.core.ImageProcessingUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ColorUtils3 {
    /**
     * Volatile, so a cache assigned on one thread is seen by readers on other threads without
     * locking.
     */
    public static volatile ComposeCache sharedCache;
    public static VectorIcon cachedImageVector;
    public static VectorIcon cachedImageVector2;
    public static final EmptyMarker8 emptyMarker = new EmptyMarker8();
    public static final ComposableLambda2 cachedLambda1 = new ComposableLambda2(-1770301143, false, new ComposeLambda6(0));
    public static final ComposableLambda2 cachedLambda2 = new ComposableLambda2(1761512569, false, new ComposeLambda6(13));
    public static final ComposableLambda2 cachedLambda3 = new ComposableLambda2(1179713234, false, new ComposeLambda6(1));
    public static final ComposableLambda2 cachedLambda4 = new ComposableLambda2(-2066440670, false, new ComposeLambda6(14));
    public static final ComposableLambda2 cachedLambda5 = new ComposableLambda2(-1776490639, false, new ComposeLambda6(2));
    public static final ComposableLambda2 cachedLambda6 = new ComposableLambda2(-727677247, false, new ComposeLambda6(15));
    public static final ComposableLambda2 cachedLambda7 = new ComposableLambda2(-437727216, false, new ComposeLambda6(3));
    public static final ComposableLambda2 cachedLambda8 = new ComposableLambda2(25576535, false, new ComposeLambdaB(0));
    /**
     * EGL attribute lists of key/value pairs ending with 12344; the two config arrays differ only
     * in the values after four keys (8 in each versus 10, 10, 10, 2), and createEglContext
     * compares its argument against them with Arrays.equals, so any array with equal contents is
     * accepted.
     */
    public static final int[] configRgba8888 = {12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12326, 0, 12344};
    public static final int[] configRgba1010102 = {12352, 4, 12324, 10, 12323, 10, 12322, 10, 12321, 2, 12325, 0, 12326, 0, 12344};
    public static final int[] contextAttrsHighPriority = {12445, 13120, 12344, 12344};
    public static final int[] contextAttrsLowPriority = {12445, 13632, 12344, 12344};
    public static final int[] emptyAttrs = {12344};
    public static final Object lock = new Object();
    public static final SharedLock sharedLock = new SharedLock(4);

    /**
     * Accepts index == size, as an insertion point would: with size 3, index 3 passes and 4 fails.
     * The message comes from badPositionIndex, which instead throws IllegalArgumentException when
     * size itself is negative.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index >= 0 && index <= size) {
            return;
        }
        ThrowHelper.throwIndexOutOfBounds(badPositionIndex(index, size, "index"));
    }

    /**
     * Registers a bounds-change callback for the layout node behind the modifier node and returns
     * its entry, which is also linked into the registry so several callbacks can share one node
     * id. It then flags the node's rect record, if tracked, and asks the RectManager to dispatch.
     */
    public static final RectCallbackEntry registerRectCallback(ModifierNode node, long throttleMillis,
            long debounceMillis, RectChangedCallback callback) {
        LayoutNode layoutNode = NodeUtils.requireLayoutNode(node);
        int id = layoutNode.id;
        RectManager rectManager = ((ComposeOwnerView) OwnerUtils.requireOwner(layoutNode)).getRectManager();
        RectCallbackRegistry registry = rectManager.callbacks;
        registry.getClass();
        // A zero debounce means "use the throttle value", so registering with (100, 0) stores a
        // debounce of 100.
        long debounce = debounceMillis == 0L ? throttleMillis : debounceMillis;
        IntObjectTable callbacksById = registry.callbacksById;
        RectCallbackEntry entry = new RectCallbackEntry(registry, id, throttleMillis, debounce, node, callback);
        // The first callback for an id becomes the head of that id's chain; a later one is found
        // already present and is appended at the tail below, so callbacks keep registration order.
        Object existing = callbacksById.get(id);
        if (existing == null) {
            callbacksById.set(id, entry);
            existing = entry;
        }
        RectCallbackEntry last = (RectCallbackEntry) existing;
        if (last != entry) {
            // append the new callback to the end of the chain registered for this node
            while (true) {
                RectCallbackEntry next = last.next;
                if (next == null) {
                    break;
                }
                last = next;
            }
            last.next = entry;
        }
        // The flags are set on the layout node of node.node, looked up separately from the node
        // used for the id above.
        LayoutNode ownerLayoutNode = NodeUtils.requireLayoutNode(node.node);
        if (RectManager.isTracked(ownerLayoutNode)) {
            RectList rects = rectManager.rects;
            int index = rectManager.indexOf(ownerLayoutNode);
            long[] items = (long[]) rects.items;
            // Each tracked node owns a run of longs in rects.items starting at indexOf; the slot
            // two past it holds flags. Masking with 0x6fffffffffffffff clears bits 63 and 60 and
            // the OR sets both again, so afterwards those two bits are on whatever they were
            // before, and the other bits are kept.
            int flagsIndex = index + 2;
            items[flagsIndex] = items[flagsIndex] & 0x6fffffffffffffffL | 0x9000000000000000L;
        }
        // Marking the manager dirty before scheduling makes the scheduled pass see the change even
        // when no bounds moved.
        rectManager.dirty = true;
        rectManager.scheduleDispatch();
        return entry;
    }

    /**
     * Chooses one message in a fixed order: a bad start is reported first, then a bad end, and
     * only when both lie in [0, size] is end < start reported. With size 5, (2, 7) reports the end
     * index and (4, 2) reports the ordering.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? MessageFormatter.lenientFormat("end index (%s) must not be less than start index (%s)",
                    Integer.valueOf(end), Integer.valueOf(start)) : badPositionIndex(end, size, "end index")
                    : badPositionIndex(start, size, "start index"));
        }
    }

    public static final void unsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * These check helpers build the message through lenientFormat only when the condition is
     * false, so passing a template costs nothing on the success path.
     */
    public static void checkStateWithInt(int value, String messageTemplate, boolean condition) {
        if (condition) {
            return;
        }
        ThrowHelper.throwIllegalState(MessageFormatter.lenientFormat(messageTemplate, value));
    }

    /**
     * Writes status code, sent time, received time and header count as decimal lines, then one
     * "name:value" line per header value, all ending with byte 10 (a newline); readEntry reads
     * this exact layout back.
     */
    public static void writeEntry(CachedResponseHeaders entry, LineSink sink) {
        sink.writeDecimalLong(entry.statusCode);
        sink.writeByte(10);
        sink.writeDecimalLong(entry.sentRequestAtMillis);
        sink.writeByte(10);
        sink.writeDecimalLong(entry.receivedResponseAtMillis);
        sink.writeByte(10);
        Set headerEntries = entry.headers.values.entrySet();
        // The count is of values rather than names, because a name with several values is written
        // as several lines: {"a": ["1", "2"], "b": ["3"]} writes a count of 3.
        int headerCount = 0;
        for (Map.Entry header : (Set<Map.Entry>) headerEntries) {
            headerCount += ((List) header.getValue()).size();
        }
        sink.writeDecimalLong(headerCount);
        sink.writeByte(10);
        for (Map.Entry header : (Set<Map.Entry>) headerEntries) {
            for (String value : (List<String>) header.getValue()) {
                sink.writeUtf8((String) header.getKey());
                sink.writeUtf8(":");
                sink.writeUtf8(value);
                sink.writeByte(10);
            }
        }
    }

    public static void checkStateWithObject(Object value, String messageTemplate, boolean condition) {
        if (condition) {
            return;
        }
        ThrowHelper.throwIllegalState(MessageFormatter.lenientFormat(messageTemplate, value));
    }

    /**
     * Converts a three-plane image of format 35 into NV21 bytes, wraps them in a YuvImage and
     * compresses to JPEG through an Exif-writing stream, so the JPEG carries orientation,
     * resolution, device and size attributes. Returns the encoded bytes or throws
     * ImageEncodeException when compression reports failure.
     */
    public static byte[] yuvImageToJpegByteArray(CameraImage image, Rect cropRect, int jpegQuality,
            int rotationDegrees) throws ImageEncodeException {
        if (image.getFormat() == 35) {
            CameraImagePlane yPlane = image.getPlanes()[0];
            CameraImagePlane uPlane = image.getPlanes()[1];
            CameraImagePlane vPlane = image.getPlanes()[2];
            ByteBuffer yBuffer = yPlane.getBuffer();
            ByteBuffer uBuffer = uPlane.getBuffer();
            ByteBuffer vBuffer = vPlane.getBuffer();
            ((Buffer) yBuffer).rewind();
            ((Buffer) uBuffer).rewind();
            ((Buffer) vBuffer).rewind();
            int yRemaining = yBuffer.remaining();
            int width = image.getWidth();
            // The array holds the Y bytes followed by half as many interleaved chroma bytes: a 4x2
            // image with 8 Y bytes gives 4*2/2 + 8 = 12.
            byte[] nv21 = new byte[image.getHeight() * width / 2 + yRemaining];
            int offset = 0;
            // Each row copies width bytes, then jumps to that row's start plus the row stride,
            // skipping padding; the jump is clamped to the Y size so the last row, which may lack
            // padding, never positions past the limit.
            for (int row = 0; row < image.getHeight(); row++) {
                yBuffer.get(nv21, offset, image.getWidth());
                offset += image.getWidth();
                int rowStart = yBuffer.position() - image.getWidth();
                ((Buffer) yBuffer).position(Math.min(yRemaining, yPlane.getRowStride() + rowStart));
            }
            // Chroma is sampled at half resolution in both directions, so a 640x480 image has 240
            // rows of 320 V/U pairs; odd sizes drop the last half sample.
            int chromaHeight = image.getHeight() / 2;
            int chromaWidth = image.getWidth() / 2;
            int vRowStride = vPlane.getRowStride();
            int uRowStride = uPlane.getRowStride();
            int vPixelStride = vPlane.getPixelStride();
            int uPixelStride = uPlane.getPixelStride();
            // Row buffers are one stride long; each get is limited to what remains because the
            // last chroma row may be shorter than the stride.
            byte[] vRow = new byte[vRowStride];
            byte[] uRow = new byte[uRowStride];
            // interleave V and U samples after the luma plane (NV21 layout)
            for (int row = 0; row < chromaHeight; row++) {
                vBuffer.get(vRow, 0, Math.min(vRowStride, vBuffer.remaining()));
                uBuffer.get(uRow, 0, Math.min(uRowStride, uBuffer.remaining()));
                // Indices restart every row and advance by the pixel stride, so a stride of 2
                // reads every other byte of an interleaved chroma row.
                int vIndex = 0;
                int uIndex = 0;
                for (int column = 0; column < chromaWidth; column++) {
                    int next = offset + 1;
                    nv21[offset] = vRow[vIndex];
                    offset += 2;
                    nv21[next] = uRow[uIndex];
                    vIndex += vPixelStride;
                    uIndex += uPixelStride;
                }
            }
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();
            YuvImage yuvImage = new YuvImage(nv21, 17, imageWidth, imageHeight, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Object exifHeader = ExifWritingStream.HEADER_BYTES;
            ExifTagInfo[] exifTags = ExifData.EXIF_TAGS;
            Object builderState = ExifDataBuilder.SHARED_STATE;
            ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
            ExifDataBuilder exifBuilder = new ExifDataBuilder();
            // Attributes are applied in order: fixed defaults, then whatever the image info
            // populates, then rotation and the image size.
            String orientation = String.valueOf(1);
            ArrayList attributes = exifBuilder.attributes;
            exifBuilder.setAttribute(attributes, "Orientation", orientation);
            exifBuilder.setAttribute(attributes, "XResolution", "72/1");
            exifBuilder.setAttribute(attributes, "YResolution", "72/1");
            exifBuilder.setAttribute(attributes, "ResolutionUnit", String.valueOf(2));
            exifBuilder.setAttribute(attributes, "YCbCrPositioning", String.valueOf(1));
            exifBuilder.setAttribute(attributes, "Make", Build.MANUFACTURER);
            exifBuilder.setAttribute(attributes, "Model", Build.MODEL);
            if (image.getImageInfo() != null) {
                image.getImageInfo().populateExifData(exifBuilder);
            }
            exifBuilder.setOrientationDegrees(rotationDegrees);
            exifBuilder.setAttribute(attributes, "ImageWidth", String.valueOf(image.getWidth()));
            exifBuilder.setAttribute(attributes, "ImageLength", String.valueOf(image.getHeight()));
            // The enumeration yields one attribute map per directory; only the maps at indexes 1
            // and 2 are inspected below.
            ArrayList directories = Collections.list(new ExifAttributeEnumeration(exifBuilder));
            // Extra defaults are added to directory 1 only when it already holds an attribute, and
            // each is written only when missing, so values from the image info stay.
            if (!((Map) directories.get(1)).isEmpty()) {
                exifBuilder.setAttributeIfMissing("ExposureProgram", String.valueOf(0), directories);
                exifBuilder.setAttributeIfMissing("ExifVersion", "0230", directories);
                exifBuilder.setAttributeIfMissing("ComponentsConfiguration",
                        ExifData.DEFAULT_COMPONENTS_CONFIGURATION, directories);
                exifBuilder.setAttributeIfMissing("MeteringMode", String.valueOf(0), directories);
                exifBuilder.setAttributeIfMissing("LightSource", String.valueOf(0), directories);
                exifBuilder.setAttributeIfMissing("FlashpixVersion", "0100", directories);
                exifBuilder.setAttributeIfMissing("FocalPlaneResolutionUnit", String.valueOf(2), directories);
                exifBuilder.setAttributeIfMissing("FileSource", String.valueOf(3), directories);
                exifBuilder.setAttributeIfMissing("SceneType", String.valueOf(1), directories);
                exifBuilder.setAttributeIfMissing("CustomRendered", String.valueOf(0), directories);
                exifBuilder.setAttributeIfMissing("SceneCaptureType", String.valueOf(0), directories);
                exifBuilder.setAttributeIfMissing("Contrast", String.valueOf(0), directories);
                exifBuilder.setAttributeIfMissing("Saturation", String.valueOf(0), directories);
                exifBuilder.setAttributeIfMissing("Sharpness", String.valueOf(0), directories);
            }
            // Likewise, directory 2 gets its reference defaults only when it already has entries.
            if (!((Map) directories.get(2)).isEmpty()) {
                exifBuilder.setAttributeIfMissing("GPSVersionID", "2300", directories);
                exifBuilder.setAttributeIfMissing("GPSSpeedRef", "K", directories);
                exifBuilder.setAttributeIfMissing("GPSTrackRef", "T", directories);
                exifBuilder.setAttributeIfMissing("GPSImgDirectionRef", "T", directories);
                exifBuilder.setAttributeIfMissing("GPSDestBearingRef", "T", directories);
                exifBuilder.setAttributeIfMissing("GPSDestDistanceRef", "K", directories);
            }
            ByteOrder builderByteOrder = exifBuilder.byteOrder;
            ExifData exifData = new ExifData(builderByteOrder, directories);
            ExifWritingStream exifStream = new ExifWritingStream(stream, exifData);
            Rect rect;
            // A null crop compresses the whole frame.
            if (cropRect == null) {
                int fullWidth = image.getWidth();
                int fullHeight = image.getHeight();
                rect = new Rect(0, 0, fullWidth, fullHeight);
            } else {
                rect = cropRect;
            }
            if (!yuvImage.compressToJpeg(rect, jpegQuality, exifStream)) {
                throw new ImageEncodeException("YuvImage failed to encode jpeg.");
            }
            return stream.toByteArray();
        }
        // Formats other than 35 are handed to FormatErrors.throwForFormat with the format in the
        // message; the null return follows only if that call returns.
        FormatErrors.throwForFormat(image.getFormat(), "Incorrect image format of the input image proxy: ");
        return null;
    }

    /**
     * String.valueOf turns a null message into the text "null" rather than failing.
     */
    public static void checkState(Object message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void requireState(boolean condition) {
        if (condition) {
            return;
        }
        StateErrors.fail();
    }

    /**
     * Clears the currently bound framebuffer to transparent black with depth 1.0, then reports any
     * GL error.
     */
    public static void clearFocusedBuffers() {
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClearDepthf(1.0F);
        GLES20.glClear(16640);
        checkGlError();
    }

    /**
     * Returns the "config" entry as a map: directly when it already is one, or by parsing it when
     * it is a string that, after trimming and optional entity decoding, starts with "{". Every
     * other case, blank text, a parse failure or a result that is not an object, yields null.
     */
    public static JsonMap parseConfig(JsonMap json, boolean decodeEntities) {
        Object configNode = json.get("config");
        JsonMap configMap;
        if (configNode instanceof JsonMap) {
            configMap = (JsonMap) configNode;
        } else {
            configMap = null;
        }
        // A nested object is returned as is, so the later string path runs only for primitive
        // config values.
        if (configMap != null) {
            return configMap;
        }
        Object configValue = json.get("config");
        JsonPrimitiveValue primitive;
        if (configValue instanceof JsonPrimitiveValue) {
            primitive = (JsonPrimitiveValue) configValue;
        } else {
            primitive = null;
        }
        String content;
        String text;
        if (primitive != null && (content = primitive.getContent()) != null) {
            text = StringExtensions.trim(content).toString();
        } else {
            text = null;
        }
        if (text != null && !StringExtensions.isBlank(text)) {
            // Decoding is skipped unless the text contains '&', so entity-free text is never
            // rebuilt.
            if (decodeEntities && text.length() != 0 && StringExtensions.contains(text, '&')) {
                // decode numeric and basic named XML entities
                StringBuilder builder = new StringBuilder(text.length());
                int i = 0;
                while (i < text.length()) {
                    // Characters that start no recognised entity, including "&" followed by an
                    // unknown name such as "&foo;", fall through and are copied one at a time.
                    char charAt = text.charAt(i);
                    if (charAt == '&') {
                        int entityStart = i + 1;
                        // The ';' must come 2 to 8 places after the '&', so the name is 1 to 7
                        // characters long: "&quot;" passes. A missing ';' (index -1) fails the
                        // lower bound.
                        int semicolon = StringExtensions.indexOf(text, ';', entityStart, 4);
                        if (semicolon <= i + 8 && i + 2 <= semicolon) {
                            String entity = text.substring(entityStart, semicolon);
                            Character character;
                            // Hex codes start with "#x" or "#X" and decimal codes with "#";
                            // "&#60;" and "&#x3C;" both give '<'. Only five named entities are
                            // recognised.
                            if (!StringChecks.startsWith(entity, "#x", false)
                                    && !StringChecks.startsWith(entity, "#X", false)) {
                                if (StringChecks.startsWith(entity, "#", false)) {
                                    Integer code = StringChecks.toIntOrNull(10, entity.substring(1));
                                    if (code != null) {
                                        character = (char) code.intValue();
                                    } else {
                                        character = null;
                                    }
                                } else if (entity.equals("amp")) {
                                    character = '&';
                                } else if (entity.equals("lt")) {
                                    character = '<';
                                } else if (entity.equals("gt")) {
                                    character = '>';
                                } else if (entity.equals("quot")) {
                                    character = '"';
                                } else if (entity.equals("apos")) {
                                    character = '\'';
                                } else {
                                    character = null;
                                }
                            } else {
                                Integer code = StringChecks.toIntOrNull(16, entity.substring(2));
                                if (code != null) {
                                    character = (char) code.intValue();
                                } else {
                                    character = null;
                                }
                            }
                            // On a match the whole entity is replaced by one character and
                            // scanning resumes after the ';': "a&lt;b" becomes "a<b".
                            if (character != null) {
                                builder.append(character.charValue());
                                i = semicolon + 1;
                                continue;
                            }
                        }
                    }
                    builder.append(charAt);
                    i++;
                }
                text = builder.toString();
            }
            // The text is trimmed again because decoding can expose whitespace at either end, such
            // as from "&#32;".
            String trimmed = StringExtensions.trim(text).toString();
            // Only object text is parsed; arrays, numbers and other JSON yield null, and a parse
            // exception is printed and also yields null.
            if (StringChecks.startsWith(trimmed, "{", false)) {
                try {
                    JsonNode parsed = JsonParser.DEFAULT.parse(trimmed);
                    if (parsed instanceof JsonMap) {
                        return (JsonMap) parsed;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The 4x4 matrix is stored as sixteen floats in the order android.opengl.Matrix uses.
     */
    public static float[] createIdentityMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    /**
     * Picks a decode path by format: 1 copies plane 0 into an ARGB_8888 bitmap, 35 goes through
     * ImageProcessingUtil.convertYUVToBitmap, 256 and 4101 decode plane 0 as a JPEG stream, and
     * any other format is reported through FormatErrors.
     */
    public static Bitmap toBitmap(CameraImage image) {
        int format = image.getFormat();
        if (format != 1) {
            if (format != 35) {
                if (format != 256 && format != 4101) {
                    FormatErrors.throwForFormatWithSuffix("Incorrect image format of the input image proxy: ",
                            image.getFormat(),
                            ", only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are supported");
                    return null;
                }
                if (isJpegFormat(image.getFormat())) {
                    // The whole buffer up to its capacity is copied after a rewind, so an earlier
                    // read of the plane does not cut bytes off the decode.
                    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    int capacity = buffer.capacity();
                    byte[] bytes = new byte[capacity];
                    ((Buffer) buffer).rewind();
                    buffer.get(bytes);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, capacity, null);
                    if (bitmap != null) {
                        return bitmap;
                    }
                    // A null decode is reported through ImageErrors.fail with the message shown.
                    ImageErrors.fail("Decode jpeg byte array failed");
                    return null;
                }
                FormatErrors.throwForFormat(image.getFormat(), "Incorrect image format of the input image proxy: ");
                return null;
            }
            return ImageProcessingUtil.convertYUVToBitmap(image);
        }
        // Plane 0 is rewound before the copy, and its row stride is passed so padding at the end
        // of each row is skipped.
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        ((Buffer) image.getPlanes()[0].getBuffer()).rewind();
        ImageProcessingUtil.copyByteBufferToBitmap(bitmap, image.getPlanes()[0].getBuffer(),
                image.getPlanes()[0].getRowStride());
        return bitmap;
    }

    /**
     * Allocates four bytes per float in native byte order, copies the data and flips, so the
     * returned buffer reads from position 0 to the data's length: three floats give a 12-byte
     * buffer with limit 3.
     */
    public static FloatBuffer createBuffer(float[] data) {
        return (FloatBuffer) ((Buffer) ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer().put(data)).flip();
    }

    /**
     * Creates a context for OpenGL ES version 2 or 3 on the given display, optionally sharing
     * objects with shareContext. Both the config array and the version are checked first; an
     * invalid context terminates the display and throws GlException naming the version.
     */
    public static EGLContext createEglContext(EGLContext shareContext, EGLDisplay display, int openGlVersion,
            int[] configAttributes) {
        try {
            requireArgument(Arrays.equals(configAttributes, configRgba8888)
                    || Arrays.equals(configAttributes, configRgba1010102));
            requireArgument(openGlVersion == 2 || openGlVersion == 3);
            int[] contextAttributes = {12440, openGlVersion, 12344};
            // The config is chosen from the same attribute array, so the context and any surface
            // made from that array match.
            EGLContext context = EGL14.eglCreateContext(display, getEglConfig(display, configAttributes),
                    shareContext, contextAttributes, 0);
            // Terminating the display on failure means the caller must initialise a display again
            // before another attempt.
            if (context == null || context.equals(EGL14.EGL_NO_CONTEXT)) {
                EGL14.eglTerminate(display);
                throw new GlException(TextUtil.withNumber(openGlVersion,
                        "eglCreateContext() failed to create a valid context. The device may not support EGL version "));
            }
            checkGlError();
            return context;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Makes the context current with no real output: when the surfaceless extension is present no
     * surface is created, otherwise a 1x1 pbuffer is made from the RGBA8888 config. The caller
     * owns the returned surface and destroys it with destroyEglSurface, which ignores
     * EGL_NO_SURFACE.
     */
    public static EGLSurface createFocusedPlaceholderEglSurface(EGLContext context, EGLDisplay display) {
        EGLSurface surface;
        if (isEglExtensionSupported("EGL_KHR_surfaceless_context")) {
            surface = EGL14.EGL_NO_SURFACE;
        } else {
            int[] pbufferAttributes = {12375, 1, 12374, 1, 12344};
            surface = EGL14.eglCreatePbufferSurface(display, getEglConfig(display, configRgba8888),
                    pbufferAttributes, 0);
            checkEglError("Error creating a new EGL Pbuffer surface");
        }
        focusRenderTarget(display, context, surface, 1, 1);
        return surface;
    }

    /**
     * Inserts a fence only on a version 3 or later context and flushes so the fence reaches the GL
     * queue; on an older context it returns 0, which callers must treat as having no fence.
     */
    public static long createGlSyncFence() {
        if (getContextMajorVersion() >= 3L) {
            long syncObject = GLES30.glFenceSync(37143, 0);
            checkGlError();
            GLES20.glFlush();
            checkGlError();
            return syncObject;
        }
        return 0L;
    }

    /**
     * Allocates an empty 2D texture of the given size, bound with the filter value 9729 and a
     * fixed wrap mode. The two branches differ only in the internal format and component type
     * passed to glTexImage2D; both pass null pixels, so contents are undefined until drawn. The
     * size check needs a current context.
     */
    public static int createTexture(int width, int height, boolean useHighPrecisionColorComponents) {
        if (useHighPrecisionColorComponents) {
            checkTextureSize(width, height);
            int[] textureIds = new int[1];
            GLES20.glGenTextures(1, textureIds, 0);
            checkGlError();
            int textureId = textureIds[0];
            bindTexture(3553, textureId, 9729);
            GLES20.glTexImage2D(3553, 0, 34842, width, height, 0, 6408, 5131, null);
            checkGlError();
            return textureId;
        }
        checkTextureSize(width, height);
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        checkGlError();
        int textureId = textureIds[0];
        bindTexture(3553, textureId, 9729);
        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
        checkGlError();
        return textureId;
    }

    public static void logDebug(Object argument, String tag, String format) {
        if (Log.isLoggable(getTag(tag), 3)) {
            String.format(format, argument);
        }
    }

    /**
     * Accepts any name that is neither blank nor the special ":memory:"; both rejected cases go
     * through ThrowHelper.throwIllegalArgument with a message naming the in-memory builder.
     */
    public static final DatabaseBuilder databaseBuilder(Context context, Class databaseClass, String name) {
        context.getClass();
        if (!StringExtensions.isBlank(name)) {
            if (!name.equals(":memory:")) {
                return new DatabaseBuilder(context, databaseClass, name);
            }
            ThrowHelper.throwIllegalArgument("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            return null;
        }
        ThrowHelper.throwIllegalArgument("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        return null;
    }

    /**
     * Decodes the first length bytes, downsampling by powers of two when maximumOutputDimension is
     * not -1, then rotates by the Exif orientation. A null result throws ParsingException. When a
     * limit is given and options is null, a fresh Options object is used.
     */
    public static Bitmap decodeBitmap(byte[] data, int length, BitmapFactory.Options options,
            int maximumOutputDimension) throws IOException {
        if (maximumOutputDimension != -1) {
            if (options == null) {
                options = new BitmapFactory.Options();
            }
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, which
            // the sample-size loop needs.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, length, options);
            int largestDimension = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size until the halved largest side is no longer above the limit:
            // 4000 pixels with a limit of 1000 goes 4000, 2000, 1000, giving inSampleSize 4 and a
            // 1000-pixel result.
            for (; largestDimension > maximumOutputDimension; largestDimension /= 2) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length, options);
        // Resets the sample size so a caller reusing its Options object does not carry this
        // decode's downsampling into the next one.
        if (options != null) {
            options.inSampleSize = 1;
        }
        if (bitmap == null) {
            throw ParsingException.create(new IllegalStateException(), "Could not decode image data");
        }
        ExifReader exifReader;
        // Orientation is read from the whole data array, not just the first length bytes.
        try (InputStream stream = new ByteArrayInputStream(data)) {
            exifReader = new ExifReader(stream);
        }
        int rotationDegrees = exifReader.getRotationDegrees();
        // Any non-zero rotation makes a new rotated bitmap; a 90-degree rotation swaps the
        // output's width and height.
        if (rotationDegrees != 0) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.postRotate(rotationDegrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

    /**
     * Parses two hex digits per byte, high digit first, in either case: "0aF3" gives {0x0a, 0xf3}.
     * An odd length or any non-hex character goes to ThrowHelper.throwIllegalArgument.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 == 0) {
            int length = hex.length() / 2;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int charIndex = i * 2;
                int high = Character.digit(hex.charAt(charIndex), 16);
                int low = Character.digit(hex.charAt(charIndex + 1), 16);
                if (high == -1 || low == -1) {
                    ThrowHelper.throwIllegalArgument("input is not hexadecimal");
                    return null;
                }
                bytes[i] = (byte) (high * 16 + low);
            }
            return bytes;
        }
        ThrowHelper.throwIllegalArgument("Expected a string of even length");
        return null;
    }

    /**
     * Detaches the current context from the thread before destroying it; a display equal to
     * EGL_NO_DISPLAY skips both steps.
     */
    public static void destroyEglContext(EGLContext context, EGLDisplay display) {
        if (!display.equals(EGL14.EGL_NO_DISPLAY)) {
            EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
            EGL14.eglMakeCurrent(display, noSurface, noSurface, EGL14.EGL_NO_CONTEXT);
            checkEglError("Error releasing context");
            if (context != null && !context.equals(EGL14.EGL_NO_CONTEXT)) {
                EGL14.eglDestroyContext(display, context);
                checkEglError("Error destroying context");
            }
        }
    }

    /**
     * A null or "no" display or surface is skipped quietly, so the placeholder surface from
     * createFocusedPlaceholderEglSurface can be passed here whether or not a pbuffer was made.
     */
    public static void destroyEglSurface(EGLDisplay display, EGLSurface surface) {
        if (display != null && !display.equals(EGL14.EGL_NO_DISPLAY) && surface != null
                && !surface.equals(EGL14.EGL_NO_SURFACE)) {
            EGL14.eglDestroySurface(display, surface);
            checkEglError("Error destroying surface");
        }
    }

    /**
     * The tag gets the prefix and length rule from getTag before both the level check and the log
     * call.
     */
    public static void logError(String tag, String message, Exception exception) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, 6)) {
            Log.e(fullTag, message, exception);
        }
    }

    /**
     * Writes each byte as two lowercase hex digits; masking with 0xff maps a negative byte such as
     * -1 to 255, giving "ff".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            int value = b & 0xff;
            builder.append("0123456789abcdef".charAt(value / 16));
            builder.append("0123456789abcdef".charAt(value % 16));
        }
        return builder.toString();
    }

    /**
     * Makes the context current on the surface for both drawing and reading, binds the default
     * framebuffer 0 with a viewport of the given size, and on a real surface of a version 3 or
     * later context sets the draw and read buffers to 1029.
     */
    public static void focusRenderTarget(EGLDisplay display, EGLContext context, EGLSurface surface, int width,
            int height) {
        EGL14.eglMakeCurrent(display, surface, surface, context);
        checkEglError("Error making context current");
        bindFramebuffer(0, width, height);
        if (!surface.equals(EGL14.EGL_NO_SURFACE) && getContextMajorVersion() >= 3L) {
            GLES30.glDrawBuffers(1, new int[]{1029}, 0);
            checkGlError();
            GLES30.glReadBuffer(1029);
            checkGlError();
        }
    }

    /**
     * Reads the framebuffer binding first and binds only when it differs, while the viewport is
     * set on every call.
     */
    public static void bindFramebuffer(int framebuffer, int width, int height) {
        int[] boundFramebuffer = new int[1];
        GLES20.glGetIntegerv(36006, boundFramebuffer, 0);
        if (boundFramebuffer[0] != framebuffer) {
            GLES20.glBindFramebuffer(36160, framebuffer);
        }
        checkGlError();
        GLES20.glViewport(0, 0, width, height);
        checkGlError();
    }

    /**
     * Builds an AppConfigResult from the JSON text; null or empty text returns null. Optional
     * top-level keys get defaults, but a required inner key that is missing or of the wrong type
     * raises JSONException, which is printed and makes the whole result null.
     */
    public static AppConfigResult parseAppConfiguration(String appOwner, String appName, String appLinkName,
            String displayName, String environment, String configJson) {
        appLinkName.getClass();
        if (configJson != null && configJson.length() > 0) {
            try {
                JSONObject object = new JSONObject(configJson);
                // LAYOUT_TYPE and THEME_COLOR default to 1, and both boolean flags default to
                // false.
                int layoutType = object.has("LAYOUT_TYPE") ? object.getInt("LAYOUT_TYPE") : 1;
                int themeColor;
                if (object.has("THEME_COLOR")) {
                    themeColor = object.getInt("THEME_COLOR");
                } else {
                    themeColor = 1;
                }
                boolean offlineSupported = object.has("IS_OFFLINE_SUPPORTED")
                        ? object.getBoolean("IS_OFFLINE_SUPPORTED") : false;
                InfoRecord appDetails;
                if (object.has("APP_DETAILS")) {
                    JSONObject detailsJson = object.getJSONObject("APP_DETAILS");
                    detailsJson.getClass();
                    String createdBy = JsonHelpers.optStringOrNull("CREATED_BY", detailsJson);
                    String createdOn = JsonHelpers.optStringOrNull("CREATED_ON", detailsJson);
                    String versionNumber = JsonHelpers.optStringOrNull("VERSION_NUMBER", detailsJson);
                    String versionDate = JsonHelpers.optStringOrNull("VERSION_DATE", detailsJson);
                    appDetails = new InfoRecord(appOwner, appName, appLinkName, displayName, environment, createdBy,
                            createdOn, versionNumber, versionDate);
                } else {
                    appDetails = new InfoRecord(appOwner, appName, appLinkName, displayName, environment, null, null,
                            null, null);
                }
                TranslationConfig translation;
                // A TRANSLATION block counts only when it has "Type"; "Value" adds at most one
                // entry and "Default_Lang" defaults to an empty string.
                if (object.has("TRANSLATION")) {
                    JSONObject translationJson = object.getJSONObject("TRANSLATION");
                    ArrayList values = new ArrayList<>(1);
                    String translationType;
                    if (translationJson.has("Type")) {
                        translationType = translationJson.getString("Type");
                    } else {
                        translationType = null;
                    }
                    if (translationJson.has("Value")) {
                        values.add(new TranslationValue(
                                Objects.requireNonNull(translationJson.optString("Value", "")), false));
                    }
                    String defaultLanguage = translationJson.has("Default_Lang")
                            ? translationJson.getString("Default_Lang") : "";
                    if (translationType != null) {
                        translation = new TranslationConfig(translationType, Objects.requireNonNull(defaultLanguage),
                                values);
                    } else {
                        translation = null;
                    }
                } else {
                    translation = null;
                }
                boolean connectionReferenced = object.has("IS_CONNECTION_REFERENCED")
                        ? object.getBoolean("IS_CONNECTION_REFERENCED") : false;
                ThemeConfig themeConfig = null;
                if (object.has("THEME_CONFIG")) {
                    JSONObject themeJson = object.getJSONObject("THEME_CONFIG");
                    ThemeColorConfig colorConfig;
                    if (!themeJson.has("THEME_COLOR_CONFIG")) {
                        colorConfig = null;
                    } else {
                        // All four colour ints and PREFERRED_THEME are read with get calls, so for
                        // example a missing DARK_THEME_COLOR_INT turns the whole result into null
                        // instead of dropping only the colour config.
                        JSONObject colorJson = themeJson.getJSONObject("THEME_COLOR_CONFIG");
                        int lightColor = colorJson.getInt("THEME_COLOR_INT");
                        int lightFontColor = colorJson.getInt("THEME_FONT_COLOR_INT");
                        int darkColor = colorJson.getInt("DARK_THEME_COLOR_INT");
                        int darkFontColor = colorJson.getInt("DARK_THEME_FONT_COLOR_INT");
                        String preferredTheme = colorJson.getString("PREFERRED_THEME");
                        preferredTheme.getClass();
                        ThemePreference preference;
                        // Any preferred theme other than "dark" or "light", including "none" and
                        // unknown strings, maps to NONE.
                        switch (preferredTheme) {
                            case "dark":
                                preference = ThemePreference.DARK;
                                break;
                            case "none":
                                preference = ThemePreference.NONE;
                                break;
                            case "light":
                                preference = ThemePreference.LIGHT;
                                break;
                            default:
                                preference = ThemePreference.NONE;
                                break;
                        }
                        ThemeColorPair lightColors = new ThemeColorPair(lightColor, lightFontColor);
                        ThemeColorPair darkColors = new ThemeColorPair(darkColor, darkFontColor);
                        colorConfig = new ThemeColorConfig(lightColors, darkColors, Objects.requireNonNull(preference));
                    }
                    FontConfig fontConfig;
                    if (themeJson.has("FONT_CONFIG")) {
                        JSONObject fontJson = themeJson.getJSONObject("FONT_CONFIG");
                        String fontFamily = fontJson.getString("FONT_FAMILY");
                        String fontVersion = fontJson.getString("FONT_VERSION");
                        boolean customFont = fontJson.getBoolean("IS_CUSTOM_FONT");
                        fontConfig = new FontConfig(Objects.requireNonNull(fontFamily),
                                Objects.requireNonNull(fontVersion), customFont);
                    } else {
                        fontConfig = null;
                    }
                    // A THEME_CONFIG block with neither a colour nor a font config leaves
                    // themeConfig null.
                    if (colorConfig != null || fontConfig != null) {
                        themeConfig = new ThemeConfig(colorConfig, fontConfig);
                    }
                }
                PortalDetails portalDetails;
                if (object.has("PORTAL_INFO")) {
                    JSONObject portalJson = object.getJSONObject("PORTAL_INFO");
                    portalJson.getClass();
                    String ownerEmail = JsonHelpers.optStringOrNull("Owner_Email", portalJson);
                    String portalUrl = JsonHelpers.optStringOrNull("PORTAL_URL", portalJson);
                    // Portal details are kept when either the email or the URL is non-empty.
                    if (ownerEmail != null && ownerEmail.length() != 0 || portalUrl != null && portalUrl.length() != 0) {
                        portalDetails = new PortalDetails(ownerEmail, portalUrl, 2);
                    } else {
                        portalDetails = null;
                    }
                } else {
                    portalDetails = null;
                }
                ProductionAppDetails productionDetails;
                if (object.has("PRODUCTION_APP_DETAILS")) {
                    JSONObject productionJson = object.getJSONObject("PRODUCTION_APP_DETAILS");
                    String applicationId = productionJson.getString("APPLICATION_ID");
                    String productionLinkName = productionJson.getString("APP_LINK_NAME");
                    productionDetails = new ProductionAppDetails(Objects.requireNonNull(applicationId),
                            Objects.requireNonNull(productionLinkName));
                } else {
                    productionDetails = null;
                }
                OfflineSettings offlineSettings = new OfflineSettings(offlineSupported, false);
                // connectionReferenced fills two constructor arguments, and the offline settings
                // carry only offlineSupported.
                AppConfiguration configuration = new AppConfiguration(appDetails, productionDetails,
                        connectionReferenced, layoutType, themeColor, themeConfig, translation, portalDetails,
                        connectionReferenced, false);
                return new AppConfigResult(null, configuration, offlineSettings);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Each long packs two floats, the first in the high 32 bits and the second in the low 32 bits;
     * the smaller of the two destination/source ratios is returned, so the scaled source fits
     * inside the destination: source (200, 100) into (100, 100) gives min(0.5, 1.0) = 0.5.
     */
    public static final float fitScale(long sourceSize, long destinationSize) {
        return Math.min(
                Float.intBitsToFloat((int) (destinationSize >> 32)) / Float.intBitsToFloat((int) (sourceSize >> 32)),
                Float.intBitsToFloat((int) (destinationSize & 0xffffffffL))
                        / Float.intBitsToFloat((int) (sourceSize & 0xffffffffL)));
    }

    /**
     * mask carries default-argument bits: bit 2 forces the flag to false, bit 8 replaces extra
     * with null, and defaultedOption is true only while bit 4 is clear. The request block runs on
     * the IO dispatcher and completes through the continuation.
     */
    public static Object performRequestWithDefaults(RequestClient client, String path, boolean flag, String extra,
            ContinuationRef continuation, int mask) {
        boolean effectiveFlag = (mask & 2) != 0 ? false : flag;
        boolean defaultedOption = (mask & 4) == 0;
        String effectiveExtra = (mask & 8) != 0 ? null : extra;
        client.getClass();
        DispatcherType defaultDispatcher = DispatcherDefaults.DEFAULT;
        return Coroutines.withContext(DispatcherProvider.IO,
                new RequestBlock(client, defaultedOption, effectiveExtra, effectiveFlag, path, null), continuation);
    }

    /**
     * Runs the request block on the IO dispatcher with an empty string and 0L for the two extra
     * arguments.
     */
    public static Object performTimedRequest(RequestClient client, String path, String body, long timeout,
            ContinuationRef continuation) {
        client.getClass();
        DispatcherType defaultDispatcher = DispatcherDefaults.DEFAULT;
        return Coroutines.withContext(DispatcherProvider.IO,
                new TimedRequestBlock(client, "", path, body, timeout, 0L, null), continuation);
    }

    /**
     * Queries attribute 12440 of the current context on the default display; with no current
     * context the query can leave the array at 0, so GL 3 features are then skipped by callers.
     */
    public static long getContextMajorVersion() {
        int[] version = new int[1];
        EGL14.eglQueryContext(EGL14.eglGetDisplay(0), EGL14.eglGetCurrentContext(), 12440, version, 0);
        checkGlError();
        return version[0];
    }

    /**
     * An alpha of exactly 1 returns the modifier unchanged, so no graphics layer is added for
     * fully opaque content.
     */
    public static final UiModifier withAlpha(UiModifier modifier, float alpha) {
        if (alpha == 1.0F) {
            return modifier;
        }
        return GraphicsLayers.graphicsLayer(modifier, 0.0F, 0.0F, alpha, 0.0F, 0.0F, null, true, 1044475);
    }

    /**
     * Gets and initialises the default display; the version numbers written by eglInitialize are
     * discarded. Each failure is raised as GlException through checkGlCondition.
     */
    public static EGLDisplay createEglDisplay() {
        EGLDisplay display = EGL14.eglGetDisplay(0);
        checkGlCondition("No EGL display.", !display.equals(EGL14.EGL_NO_DISPLAY));
        checkGlCondition("Error in eglInitialize.", EGL14.eglInitialize(display, new int[1], 0, new int[1], 0));
        checkGlError();
        return display;
    }

    /**
     * Only alpha is scaled and truncated: alpha 200 with factor 0.5 becomes 100, while red, green
     * and blue are kept.
     */
    public static final int multiplyAlpha(int color, float factor) {
        return Color.argb((int) (Color.alpha(color) * factor), Color.red(color), Color.green(color),
                Color.blue(color));
    }

    /**
     * Asks for at most one matching config and returns the first slot; a false result from
     * eglChooseConfig throws GlException.
     */
    public static EGLConfig getEglConfig(EGLDisplay display, int[] attributes) {
        try {
            EGLConfig[] configs = new EGLConfig[1];
            if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, new int[1], 0)) {
                throw new GlException("eglChooseConfig failed.");
            }
            return configs[0];
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * GL_MAX_TEXTURE_SIZE reads as 0 without a current context, which the first check reports as
     * an illegal state; after that, a negative side or a side above the maximum throws
     * GlException.
     */
    public static void checkTextureSize(int width, int height) {
        try {
            int[] maxTextureSize = new int[1];
            GLES20.glGetIntegerv(3379, maxTextureSize, 0);
            int maxSize = maxTextureSize[0];
            checkState("Create a OpenGL context first or run the GL methods on an OpenGL thread.", maxSize > 0);
            if (width < 0 || height < 0) {
                throw new GlException("width or height is less than 0");
            }
            if (width > maxSize || height > maxSize) {
                throw new GlException(TextUtil.withNumber(maxSize, "width or height is greater than GL_MAX_TEXTURE_SIZE "));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Four vertices of (x, y, z, w) at the corners (-1, -1), (1, -1), (-1, 1) and (1, 1) of
     * normalised device space, with z 0 and w 1.
     */
    public static float[] getNormalizedCoordinateBounds() {
        return new float[]{-1.0F, -1.0F, 0.0F, 1.0F, 1.0F, -1.0F, 0.0F, 1.0F, -1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F,
                1.0F};
    }

    /**
     * Builds the message for a failed position check; a negative index wins, so (-1, -5) reports
     * the index, while a valid index with a negative size goes to
     * ThrowHelper.throwIllegalArgument.
     */
    public static String badPositionIndex(int index, int size, String description) {
        if (index < 0) {
            return MessageFormatter.lenientFormat("%s (%s) must not be negative", description, index);
        }
        if (size >= 0) {
            return MessageFormatter.lenientFormat("%s (%s) must not be greater than size (%s)", description, index,
                    size);
        }
        ThrowHelper.throwIllegalArgument(TextUtil.withNumber(size, "negative size: "));
        return null;
    }

    /**
     * Before API 26 Android limits log tags to 23 characters, so the 9-character prefix leaves
     * room for 14 characters of the tag and the rest is cut off.
     */
    public static String getTag(String tag) {
        if (Build.VERSION.SDK_INT < 26) {
            String fullTag = "TRuntime.".concat(tag);
            return fullTag.length() > 23 ? fullTag.substring(0, 23) : fullTag;
        }
        return "TRuntime.".concat(tag);
    }

    /**
     * Binds the texture, applies the filter value to two parameters and the fixed value 33071 to
     * two more, checking for GL errors after each call.
     */
    public static void bindTexture(int target, int textureId, int filter) {
        GLES20.glBindTexture(target, textureId);
        checkGlError();
        GLES20.glTexParameteri(target, 10240, filter);
        checkGlError();
        GLES20.glTexParameteri(target, 10241, filter);
        checkGlError();
        GLES20.glTexParameteri(target, 10242, 33071);
        checkGlError();
        GLES20.glTexParameteri(target, 10243, 33071);
        checkGlError();
    }

    /**
     * Builds thirteen text styles with descending first arguments from 72 to 10; only the 12 entry
     * passes 0 instead of -2 as the third argument.
     */
    public static InfoRecord defaultTypography() {
        return new InfoRecord(TextStyles.create(72, 90, -2), TextStyles.create(60, 72, -2),
                TextStyles.create(48, 60, -2), TextStyles.create(36, 44, -2), TextStyles.create(30, 38, -2),
                TextStyles.create(24, 30, -2), TextStyles.create(20, 30, -2), TextStyles.create(18, 28, -2),
                TextStyles.create(16, 24, -2), TextStyles.create(14, 20, -2), TextStyles.create(12, 18, 0),
                TextStyles.create(11, 18, -2), TextStyles.create(10, 18, -2));
    }

    /**
     * Composites foreground over background with straight alpha and un-premultiplies by the result
     * alpha. Opaque white under black at alpha 128: inverse alpha 0.498, result alpha 1.0, red
     * 255*0.498 = 127, giving opaque grey 127. When both alphas are 0 the divisions give NaN,
     * which Java casts to 0.
     */
    public static final int blendColors(int background, int foreground) {
        float backgroundAlpha = Color.alpha(background) / 255.0F;
        int backgroundRed = Color.red(background);
        int backgroundGreen = Color.green(background);
        int backgroundBlue = Color.blue(background);
        float foregroundAlpha = Color.alpha(foreground) / 255.0F;
        int foregroundRed = Color.red(foreground);
        int foregroundGreen = Color.green(foreground);
        int foregroundBlue = Color.blue(foreground);
        float inverseForegroundAlpha = 1.0F - foregroundAlpha;
        float resultAlpha = backgroundAlpha * inverseForegroundAlpha + foregroundAlpha;
        return Color.argb((int) (resultAlpha * 255.0F),
                (int) ((backgroundRed * backgroundAlpha * inverseForegroundAlpha + foregroundRed * foregroundAlpha)
                        / resultAlpha),
                (int) ((backgroundGreen * backgroundAlpha * inverseForegroundAlpha + foregroundGreen * foregroundAlpha)
                        / resultAlpha),
                (int) ((backgroundBlue * backgroundAlpha * inverseForegroundAlpha + foregroundBlue * foregroundAlpha)
                        / resultAlpha));
    }

    /**
     * Copies the six fields of the SourceSpec held in the holder into a new SpecCopy.
     */
    public static SpecCopy toSpecCopy(ValueHolder holder) {
        SourceSpec spec;
        return new SpecCopy((spec = (SourceSpec) holder.value).first, spec.second, spec.third, spec.fourth,
                spec.fifth, spec.sixth);
    }

    /**
     * Runs the command and answers whether its standard output yields at least one line; any
     * exception, such as a missing binary, returns false. The process is destroyed on both paths.
     */
    public static boolean commandProducesOutput(String[] command) {
        boolean producesOutput = false;
        Process process = null;
        boolean result;
        try {
            process = Runtime.getRuntime().exec(command);
            result = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null ? true
                    : producesOutput;
        } catch (Throwable e) {
            if (process != null) {
                process.destroy();
            }
            return false;
        }
        process.destroy();
        return result;
    }

    /**
     * The BT.2020 PQ colourspace extension is reported only on API 33 or later, even when the EGL
     * string lists it earlier.
     */
    public static boolean isBt2020PqExtensionSupported() {
        return Build.VERSION.SDK_INT >= 33 && isEglExtensionSupported("EGL_EXT_gl_colorspace_bt2020_pq");
    }

    /**
     * Resolves a colour set where the value 16L stands for "unspecified" and falls back to theme
     * defaults. The defaults are built once per colour scheme and cached on it, so later calls
     * reuse them.
     */
    public static ColorSet4 defaultColors(long color, ComposeScope scope) {
        long contentColor = ColorSchemeUtil.contentColorFor(color, scope);
        long unspecified = ColorValues.UNSPECIFIED;
        // Disabled content is the resolved content colour at 38% alpha.
        long disabledContentColor = ColorValues.withAlpha(contentColor, 0.38F);
        CompositionKey schemeKey = ThemeLocals.colorScheme;
        ColorSchemeData scheme = ((ThemeValues) ((ComposeScopeImpl) scope).consume(schemeKey)).colorScheme;
        ColorSet4 defaults = scheme.cachedColors;
        if (defaults == null) {
            ColorToken containerToken;
            defaults = scheme.cachedColors = new ColorSet4(
                    ColorSchemeUtil.resolveToken(scheme, containerToken = ColorTokens.container),
                    ColorSchemeUtil.contentColorForScheme(scheme, ColorSchemeUtil.resolveToken(scheme, containerToken)),
                    ColorBlend.compositeOver(
                            ColorValues.withAlpha(ColorSchemeUtil.resolveToken(scheme, ColorTokens.disabledContainer),
                                    ColorTokens.disabledContainerOpacity),
                            ColorSchemeUtil.resolveToken(scheme, containerToken)),
                    ColorValues.withAlpha(ColorSchemeUtil.contentColorForScheme(scheme,
                            ColorSchemeUtil.resolveToken(scheme, containerToken)), 0.38F));
        }
        // 16L marks an unspecified color, which falls back to the theme defaults
        long containerColor = color != 16L ? color : defaults.containerColor;
        long resolvedContentColor = contentColor != 16L ? contentColor : defaults.contentColor;
        long disabledContainerColor = unspecified == 16L ? defaults.disabledContainerColor : unspecified;
        long resolvedDisabledContentColor = disabledContentColor == 16L ? defaults.disabledContentColor
                : disabledContentColor;
        return new ColorSet4(containerColor, resolvedContentColor, disabledContainerColor,
                resolvedDisabledContentColor);
    }

    /**
     * Returns true when Build.TAGS contains "test-keys", when any of ten su-related paths exists,
     * or when one of three "which su" commands prints a line. Exceptions from the file checks are
     * swallowed so the command checks still run.
     */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        boolean rooted = false;
        if (tags == null || !StringExtensions.containsText(tags, "test-keys", false)) {
            try {
                String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                        "/data/local/su", "/su/bin/su"};
                for (int i = 0; i < 10; i++) {
                    String path = paths[i];
                    if (new File(path).exists()) {
                        return true;
                    }
                }
            } catch (Throwable e) {}
            return commandProducesOutput(new String[]{"/system/xbin/which", "su"})
                    || commandProducesOutput(new String[]{"/system/bin/which", "su"})
                    || commandProducesOutput(new String[]{"which", "su"}) ? true : rooted;
        }
        return true;
    }

    /**
     * Bit 1 of mask marks the elevation argument as defaulted and replaces it with 0; the focused
     * and hovered values always come from ColorTokens.
     */
    public static ElevationSet defaultElevation(int mask, float elevation) {
        if ((mask & 1) != 0) {
            ColorToken containerToken = ColorTokens.container;
            elevation = 0.0F;
        }
        float focusedElevation = ColorTokens.focusedElevation;
        float hoveredElevation = ColorTokens.hoveredElevation;
        return new ElevationSet(elevation, focusedElevation, hoveredElevation);
    }

    /**
     * Each call goes through createEglDisplay, so the default display is initialised again before
     * the extension string is read.
     */
    public static boolean isEglExtensionSupported(String extension) {
        String extensions = EGL14.eglQueryString(createEglDisplay(), 12373);
        return extensions != null && extensions.contains(extension);
    }

    /**
     * Validates a candidate FLAC frame header at data.position and leaves the reader past it. It
     * checks the sync bits, channels, bits per sample, sample number, block size and sample rate
     * against the stream info, then the header CRC-8 and the first subframe's type bit and type.
     * On success the sample number is stored in sampleNumberHolder.
     */
    public static boolean checkFrameHeader(ByteReader data, FlacStreamInfo streamInfo, int frameStartMarker,
            SampleNumberHolder sampleNumberHolder) {
        int frameStartPosition = data.position;
        long frameHeaderBytes = data.readUnsignedInt();
        // The top 16 bits of the first four bytes, sync plus the blocking bit, must equal
        // frameStartMarker exactly; the remaining bits hold 4-bit keys for block size, sample rate
        // and channels, a 3-bit bits-per-sample key and a reserved bit.
        long syncAndBlockingBits = frameHeaderBytes >>> 16;
        if (syncAndBlockingBits == frameStartMarker) {
            int isBlockSizeVariable = (syncAndBlockingBits & 1L) == 1L ? 1 : 0;
            int blockSizeKey = (int) (frameHeaderBytes >> 12 & 0xfL);
            int sampleRateKey = (int) (frameHeaderBytes >> 8 & 0xfL);
            int channelAssignmentKey = (int) (frameHeaderBytes >> 4 & 0xfL);
            int bitsPerSampleKey = (int) (frameHeaderBytes >> 1 & 7L);
            int reservedBit = (frameHeaderBytes & 1L) == 1L ? 1 : 0;
            // Keys 0 to 7 give the channel count minus one, so key 1 needs 2 channels; keys 8 to
            // 10 are stereo modes needing exactly 2 channels; higher keys fail.
            if ((channelAssignmentKey <= 7 ? channelAssignmentKey == streamInfo.channels - 1
                    : channelAssignmentKey <= 10 && streamInfo.channels == 2)
                    && (bitsPerSampleKey == 0 || bitsPerSampleKey == streamInfo.bitsPerSampleLookupKey)
                    && reservedBit == 0) {
                long sampleNumber;
                // A malformed variable-length number throws NumberFormatException, which rejects
                // the header.
                try {
                    sampleNumber = data.readUtf8EncodedLong();
                } catch (NumberFormatException e) {
                    return false;
                }
                // With fixed blocking the value is a frame number, converted to a sample number by
                // the block size: frame 3 with 4096-sample blocks is sample 12288.
                if (isBlockSizeVariable == 0) {
                    sampleNumber *= (long) streamInfo.maxBlockSizeSamples;
                }
                long totalSamples = streamInfo.totalSamples;
                if (totalSamples == 0L || sampleNumber <= totalSamples) {
                    sampleNumberHolder.sampleNumber = sampleNumber;
                    int blockSize = readFrameBlockSize(blockSizeKey, data);
                    long streamTotalSamples = streamInfo.totalSamples;
                    // The block size must be known and at most the maximum, and it may be below
                    // the minimum only when the total is unknown or this frame reaches the end:
                    // total 10000, sample 8192 and block 1808 reach 10000, so a short final block
                    // passes.
                    if (blockSize != -1
                            && ((streamTotalSamples != 0L && sampleNumber + blockSize < streamTotalSamples ? 0 : 1) != 0
                            || blockSize >= streamInfo.minBlockSizeSamples)
                            && blockSize <= streamInfo.maxBlockSizeSamples) {
                        int sampleRate = streamInfo.sampleRate;
                        // Key 0 accepts the stream rate; keys 1 to 11 must equal the stream's
                        // lookup key; 12 reads a byte in kHz, 13 a 16-bit value in Hz and 14 a
                        // 16-bit value in tens of Hz, so 4410 under key 14 means 44100; 15 fails.
                        if (sampleRateKey != 0) {
                            if (sampleRateKey <= 11) {
                                if (sampleRateKey != streamInfo.sampleRateLookupKey) {
                                    return false;
                                }
                            } else if (sampleRateKey == 12) {
                                if (data.readUnsignedByte() * 1000 != sampleRate) {
                                    return false;
                                }
                            } else {
                                if (sampleRateKey > 14) {
                                    return false;
                                }
                                int rateValue = data.readUnsignedShort();
                                if ((sampleRateKey == 14 ? rateValue * 10 : rateValue) != sampleRate) {
                                    return false;
                                }
                            }
                        }
                        // The CRC covers every header byte from the frame start up to, but not
                        // including, the CRC byte just read.
                        int expectedCrc = data.readUnsignedByte();
                        int position = data.position;
                        byte[] bytes = data.data;
                        int crcEnd = position - 1;
                        int computedCrc = 0;
                        for (; frameStartPosition < crcEnd; frameStartPosition++) {
                            computedCrc = CodecUtil.CRC8_TABLE[computedCrc ^ bytes[frameStartPosition] & 0xff];
                        }
                        String codecTag = CodecUtil.TAG;
                        if (expectedCrc == computedCrc) {
                            // Peeking leaves the subframe for the caller; a set top bit or a
                            // reserved type (2 to 7 or 13 to 31) rejects the frame, and a header
                            // at the very end of the data is accepted without this check.
                            if (data.bytesLeft() != 0) {
                                int subframeHeader = data.peekUnsignedByte();
                                if ((subframeHeader & 0x80) != 0) {
                                    return false;
                                }
                                int subframeType = (subframeHeader & 0x7e) >> 1;
                                if (subframeType >= 2 && subframeType <= 7
                                        || subframeType >= 13 && subframeType <= 31) {
                                    MediaLog.warn("Ignoring frame where first subframe has a reserved type: "
                                            + subframeType);
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean isJpegFormat(int format) {
        return format == 256 || format == 4101;
    }

    public static void checkArgumentWithTwoInts(int first, int second, boolean condition, String messageTemplate) {
        if (condition) {
            return;
        }
        ThrowHelper.throwIllegalArgument(MessageFormatter.lenientFormat(messageTemplate, first, second));
    }

    public static final boolean isDarkTheme(ComposeScope scope) {
        ProvidedKey configurationKey = AndroidLocals.configuration;
        return (((Configuration) ((ComposeScopeImpl) scope).consume(configurationKey)).uiMode & 0x30) == 32;
    }

    public static void checkArgumentWithInt(int value, String messageTemplate, boolean condition) {
        if (condition) {
            return;
        }
        ThrowHelper.throwIllegalArgument(MessageFormatter.lenientFormat(messageTemplate, value));
    }

    /**
     * item.size packs two ints: vertical layouts take the low 32 bits and others take the high 32
     * bits.
     */
    public static final int mainAxisSize(LazyItemInfo item, LayoutOrientation orientation) {
        return (int) (orientation == LayoutOrientation.Vertical ? item.size & 0xffffffffL : item.size >> 32);
    }

    public static void checkArgumentWithLong(long value, String messageTemplate, boolean condition) {
        if (condition) {
            return;
        }
        ThrowHelper.throwIllegalArgument(MessageFormatter.lenientFormat(messageTemplate, value));
    }

    public static void checkArgumentWithObject(Object value, String messageTemplate, boolean condition) {
        if (condition) {
            return;
        }
        ThrowHelper.throwIllegalArgument(MessageFormatter.lenientFormat(messageTemplate, value));
    }

    public static UiModifier toModifier(StateValue state) {
        return new StateModifier(state);
    }

    public static void checkArgument(Object message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void requireArgument(boolean condition) {
        if (condition) {
            return;
        }
        ArgumentErrors.fail();
    }

    /**
     * Returns the primitive's text, or null when the key is missing, JSON null, not a primitive,
     * blank, or the literal string "null".
     */
    public static String getStringOrNull(JsonMap json, String key) {
        JsonNode node = (JsonNode) json.get(key);
        if (node != null && !(node instanceof JsonNullValue)) {
            JsonPrimitiveValue primitive;
            if (node instanceof JsonPrimitiveValue) {
                primitive = (JsonPrimitiveValue) node;
            } else {
                primitive = null;
            }
            if (primitive != null) {
                String content = primitive.getContent();
                if (content != null && !StringExtensions.isBlank(content) && !content.equals("null")) {
                    return content;
                }
            }
        }
        return null;
    }

    public static void checkArgumentWithNumbers(boolean condition, String messageTemplate, Number first,
            Number second, Number third) {
        if (condition) {
            return;
        }
        ThrowHelper.throwIllegalArgument(MessageFormatter.lenientFormat(messageTemplate, first, second, third));
    }

    /**
     * Parses with a new tree builder and parser each time, so calls share no state.
     */
    public static MarkupDocument parseDocument(String html) {
        MarkupTreeBuilder treeBuilder = new MarkupTreeBuilder();
        treeBuilder.beginParse(new StringReader(html), "", new MarkupParser(treeBuilder));
        treeBuilder.runParser();
        return treeBuilder.document;
    }

    public static void checkArgumentWithTwoObjects(boolean condition, String messageTemplate, Object first,
            Object second) {
        if (condition) {
            return;
        }
        ThrowHelper.throwIllegalArgument(MessageFormatter.lenientFormat(messageTemplate, first, second));
    }

    /**
     * The parser's tree builder is shared, so its lock is held from beginParse until the document
     * is taken; concurrent calls on the same parser run one at a time.
     */
    public static MarkupDocument parseDocumentWith(String html, MarkupParser parser) {
        StringReader reader = new StringReader(html);
        ReentrantLock parserLock = parser.lock;
        try {
            parserLock.lock();
            MarkupTreeBuilder treeBuilder = parser.treeBuilder;
            treeBuilder.beginParse(reader, "", parser);
            treeBuilder.runParser();
            return treeBuilder.document;
        } finally {
            parserLock.unlock();
        }
    }

    /**
     * Any EGL error code other than 12288 throws GlException with the message, the code in hex and
     * the code as a one-element list.
     */
    public static void checkEglError(String message) {
        try {
            int eglError = EGL14.eglGetError();
            if (eglError != 12288) {
                throw new GlException(StringBuilders.concat(message, ", error code: 0x")
                        .append(Integer.toHexString(eglError)).toString(),
                        ListUtil.singleton(Integer.valueOf(eglError)));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parses each non-null, non-blank entry against the schema entry of the same key, which may be
     * absent, keeping input order. An entry whose parse throws is printed and dropped, as is one
     * that parses to null.
     */
    public static LinkedHashMap parseComponentValues(ComponentSchema schema, JsonMap values, UrlContext urlContext) {
        schema.getClass();
        LinkedHashMap result = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) values.content.entrySet()) {
            String key = (String) entry.getKey();
            JsonNode value = (JsonNode) entry.getValue();
            if (!(value instanceof JsonNullValue)
                    && (!(value instanceof JsonPrimitiveValue)
                    || !StringExtensions.isBlank(((JsonPrimitiveValue) value).getContent()))) {
                ComponentInfo info = (ComponentInfo) schema.components.get(key);
                ComponentValue parsed;
                try {
                    parsed = parseComponentValue(info, value, urlContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    parsed = null;
                }
                if (parsed != null) {
                    result.put(key, parsed);
                }
            }
        }
        return result;
    }

    /**
     * Unlike checkPositionIndex, index == size fails: with size 3, index 2 passes and 3 throws
     * IndexOutOfBoundsException, while a negative size goes to ThrowHelper.throwIllegalArgument.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                ThrowHelper.throwIllegalArgument(TextUtil.withNumber(size, "negative size: "));
                return;
            }
            message = MessageFormatter.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = MessageFormatter.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Returns null for null text or any JSONException. Many keys are read and their values
     * discarded, so a key that is present with the wrong type throws and turns the whole result
     * null; icon, form title and the returned properties are the only stored results.
     */
    public static ComponentProperties parseComponentProperties(ComponentKind kind, String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            ComponentProperties properties = new ComponentProperties(15, false);
            if (object.has("IconClassName")) {
                properties.iconClassName = object.getString("IconClassName");
            }
            if (kind == ComponentKind.MAP) {
                if (object.has("isCustLoc")) {
                    object.getBoolean("isCustLoc");
                }
                if (object.has("Radius")) {
                    object.getString("Radius").getClass();
                }
                if (object.has("Unit")) {
                    object.getInt("Unit");
                }
                if (object.has("LatLong")) {
                    String latLong = object.getString("LatLong");
                    latLong.getClass();
                    // Splits "lat,long" on commas; trailing empty parts are dropped first, so
                    // "12.5,77.1," still gives two coordinates, which must parse as doubles.
                    List parts = new PatternSplitter(",").split(0, latLong);
                    Collection trimmedParts;
                    trimTrailing: {
                        // drop trailing empty parts
                        if (!parts.isEmpty()) {
                            ListIterator iterator = parts.listIterator(parts.size());
                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    trimmedParts = ListExtensions.take(parts, iterator.nextIndex() + 1);
                                    break trimTrailing;
                                }
                            }
                        }
                        trimmedParts = EmptyListHolder.INSTANCE;
                    }
                    String[] coordinates = (String[]) trimmedParts.toArray(new String[0]);
                    if (coordinates.length == 2) {
                        Double.parseDouble(coordinates[0]);
                        Double.parseDouble(coordinates[1]);
                        return properties;
                    }
                }
            } else if (kind != ComponentKind.CALENDAR && kind != ComponentKind.TIMELINE) {
                // Forms store the add-record title, defaulting to an empty string; calendar and
                // timeline kinds only read DefaultDate when present.
                if (kind == ComponentKind.FORM) {
                    String addRecordTitle = object.optString("formAddRecTitle", "");
                    properties.formTitle = new FormTitle(addRecordTitle, null, Boolean.FALSE, 16);
                    return properties;
                }
            } else if (object.has("DefaultDate")) {
                object.getString("DefaultDate");
            }
            return properties;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Drains every pending GL error, since glGetError returns one at a time, joins their
     * descriptions with newlines and throws a single GlException carrying all the codes. Nothing
     * is thrown when no error is pending.
     */
    public static void checkGlError() {
        try {
            StringBuilder messageBuilder = new StringBuilder();
            DimensionValue.checkNonNegative(4, "initialCapacity");
            Object[] errorCodes = new Object[4];
            int foundError = 0;
            int errorCount = 0;
            while (true) {
                int glError = GLES20.glGetError();
                if (glError == 0) {
                    break;
                }
                if (foundError != 0) {
                    messageBuilder.append('\n');
                }
                String errorString = GLU.gluErrorString(glError);
                // Codes that GLU cannot name are shown in hex instead.
                if (errorString == null) {
                    errorString = "error code: 0x" + Integer.toHexString(glError);
                }
                messageBuilder.append("glError: ");
                messageBuilder.append(errorString);
                Integer errorCode = glError;
                int length = errorCodes.length;
                int newCount = errorCount + 1;
                // The code array starts with room for four and grows only when a fifth or later
                // error arrives.
                int capacity = CapacityUtil.expandedCapacity(length, newCount);
                if (capacity > errorCodes.length) {
                    errorCodes = Arrays.copyOf(errorCodes, capacity);
                }
                errorCodes[errorCount] = errorCode;
                foundError = 1;
                errorCount = newCount;
            }
            if (foundError != 0) {
                throw new GlException(messageBuilder.toString(), ListUtil.fromArray(errorCount, errorCodes));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps one JSON value to a component according to the schema entry's type; a null info or an
     * unknown type returns null, except that a map whose config holds "data" becomes a list value
     * even without info. A non-blank "errorMsg" takes priority over every type.
     */
    public static ComponentValue parseComponentValue(ComponentInfo info, JsonNode node, UrlContext urlContext) {
        boolean isMap = node instanceof JsonMap;
        GaugeConfig gaugeConfig = null;
        ChartConfig chartConfig = null;
        Boolean missingFlag = null;
        ArrayList markers = null;
        DimensionValue widgetHeight = null;
        JsonMap json;
        if (isMap) {
            json = (JsonMap) node;
        } else {
            json = null;
        }
        if (json != null && info == null) {
            JsonMap config = parseConfig(json, false);
            if (config != null && config.containsKey("data")) {
                return parseListValue(json);
            }
        }
        String text = "";
        if (json != null) {
            Object errorNode = json.get("errorMsg");
            JsonPrimitiveValue errorValue;
            if (errorNode instanceof JsonPrimitiveValue) {
                errorValue = (JsonPrimitiveValue) errorNode;
            } else {
                errorValue = null;
            }
            String errorMessage;
            if (errorValue != null) {
                errorMessage = errorValue.getContent();
            } else {
                errorMessage = null;
            }
            if (errorMessage == null) {
                errorMessage = "";
            }
            if (!StringExtensions.isBlank(errorMessage)) {
                return new ErrorValue(errorMessage);
            }
        }
        String type;
        if (info != null) {
            type = info.type;
        } else {
            type = null;
        }
        if (type != null) {
            String viewType = "report";
            // Inside the switch, "break embed" leaves the labelled block and goes to the embed
            // builder after it, while a plain break, used by form_header and heading, leaves only
            // the switch and reaches the text handling below it.
            embed: {
                switch (type) {
                    case "arviewer":
                        {
                            if (json == null) {
                                return null;
                            }
                            Object inputNode = json.get("directInput");
                            JsonMap input;
                            if (inputNode instanceof JsonMap) {
                                input = (JsonMap) inputNode;
                            } else {
                                input = null;
                            }
                            ArModelDetails modelDetails;
                            if (input != null) {
                                Object renderNode = input.get("render_details");
                                JsonMap renderJson;
                                if (renderNode instanceof JsonMap) {
                                    renderJson = (JsonMap) renderNode;
                                } else {
                                    renderJson = null;
                                }
                                Position3 cameraPosition;
                                if (renderJson != null) {
                                    Object positionNode = renderJson.get("camera_position");
                                    JsonMap positionJson;
                                    if (positionNode instanceof JsonMap) {
                                        positionJson = (JsonMap) positionNode;
                                    } else {
                                        positionJson = null;
                                    }
                                    if (positionJson != null) {
                                        Object xNode = positionJson.get("x");
                                        JsonPrimitiveValue xValue;
                                        if (xNode instanceof JsonPrimitiveValue) {
                                            xValue = (JsonPrimitiveValue) xNode;
                                        } else {
                                            xValue = null;
                                        }
                                        // Coordinates that are missing or not numeric default to
                                        // 0, so {"x": "1.5"} gives (1.5, 0, 0).
                                        float z = 0.0F;
                                        String xText;
                                        Double xNumber;
                                        float x;
                                        if (xValue != null && (xText = xValue.getContent()) != null
                                                && (xNumber = NumberParsing.toDoubleOrNull(xText)) != null) {
                                            x = (float) xNumber.doubleValue();
                                        } else {
                                            x = 0.0F;
                                        }
                                        Object yNode = positionJson.get("y");
                                        JsonPrimitiveValue yValue;
                                        if (yNode instanceof JsonPrimitiveValue) {
                                            yValue = (JsonPrimitiveValue) yNode;
                                        } else {
                                            yValue = null;
                                        }
                                        String yText;
                                        Double yNumber;
                                        float y;
                                        if (yValue != null && (yText = yValue.getContent()) != null
                                                && (yNumber = NumberParsing.toDoubleOrNull(yText)) != null) {
                                            y = (float) yNumber.doubleValue();
                                        } else {
                                            y = 0.0F;
                                        }
                                        Object zNode = positionJson.get("z");
                                        JsonPrimitiveValue zValue;
                                        if (zNode instanceof JsonPrimitiveValue) {
                                            zValue = (JsonPrimitiveValue) zNode;
                                        } else {
                                            zValue = null;
                                        }
                                        if (zValue != null) {
                                            String zText = zValue.getContent();
                                            if (zText != null) {
                                                Double zNumber = NumberParsing.toDoubleOrNull(zText);
                                                if (zNumber != null) {
                                                    z = (float) zNumber.doubleValue();
                                                }
                                            }
                                        }
                                        cameraPosition = new Position3(x, y, z);
                                    } else {
                                        cameraPosition = null;
                                    }
                                } else {
                                    cameraPosition = null;
                                }
                                String modelName = getStringOrNull(input, "model_name");
                                String modelId = getStringOrNull(input, "model_id");
                                String thumbnailFileKey = getStringOrNull(input, "thumbnail_file_key");
                                String modelFileKey = getStringOrNull(input, "model_file_key");
                                String modelFileUrl = getStringOrNull(input, "model_file_url");
                                RenderDetails renderDetails = cameraPosition != null
                                        ? new RenderDetails(cameraPosition) : null;
                                modelDetails = new ArModelDetails(modelName, modelId, thumbnailFileKey, modelFileKey,
                                        modelFileUrl, renderDetails);
                            } else {
                                modelDetails = null;
                            }
                            String markerInput = getStringOrNull(json, "markerInput");
                            ArViewerInput viewerInput = new ArViewerInput(markerInput, modelDetails);
                            info.getClass();
                            ArViewerComponent viewer = new ArViewerComponent();
                            viewer.applyBase(info.baseProperties);
                            viewer.viewerType = ViewerType.AR;
                            // Markers are split on commas, trimmed, and blank parts dropped; " a,
                            // ,b " gives [a, b], and no surviving parts leaves markers null.
                            if (markerInput != null) {
                                Iterable parts = StringExtensions.split(markerInput, new String[]{","}, 0, 6);
                                int capacity = IterableExtensions.collectionSizeOrDefault(parts, 10);
                                ArrayList trimmedParts = new ArrayList<>(capacity);
                                for (String part : (Iterable<String>) parts) {
                                    trimmedParts.add(StringExtensions.trim(part).toString());
                                }
                                ArrayList nonBlankParts = new ArrayList<>();
                                for (Object part : trimmedParts) {
                                    if (!StringExtensions.isBlank((String) part)) {
                                        nonBlankParts.add(part);
                                    }
                                }
                                if (!nonBlankParts.isEmpty()) {
                                    markers = nonBlankParts;
                                }
                            }
                            viewer.markers = markers;
                            ArModelDetails details = viewerInput.modelDetails;
                            if (details != null) {
                                String detailsModelId = details.modelId;
                                String idText = detailsModelId == null ? "" : detailsModelId;
                                String detailsModelName = details.modelName;
                                String nameText = detailsModelName == null ? "" : detailsModelName;
                                String thumbnailKey = details.thumbnailFileKey;
                                String thumbnailText = thumbnailKey == null ? "" : thumbnailKey;
                                String fileKey = details.modelFileKey;
                                String fileKeyText = fileKey == null ? "" : fileKey;
                                String fileUrl = details.modelFileUrl;
                                ArModel model = new ArModel(idText, nameText, thumbnailText, fileKeyText, fileUrl);
                                RenderDetails render = details.renderDetails;
                                if (render != null) {
                                    Position3 position = render.cameraPosition;
                                    if (position != null) {
                                        float x = position.x;
                                        float y = position.y;
                                        float z = position.z;
                                        model.cameraPosition = new CameraPoint(x, y, z);
                                    }
                                }
                                viewer.model = model;
                            }
                            return new ComponentResult(viewer);
                        }
                    case "report":
                        break embed;
                    case "form_header":
                        break;
                    case "dsp":
                        {
                            if (json == null) {
                                return null;
                            }
                            String htmlView = getStringOrNull(json, "htmlViewString");
                            info.getClass();
                            HtmlSnippetComponent snippet = new HtmlSnippetComponent();
                            snippet.applyBase(info.baseProperties);
                            snippet.snippetType = SnippetType.HTML_SNIPPET;
                            snippet.html = htmlView != null ? htmlView : text;
                            return new ComponentResult(snippet);
                        }
                    case "form":
                        break embed;
                    case "chart":
                        {
                            if (json == null) {
                                return null;
                            }
                            // Chart and gauge configs are parsed with entity decoding on, so
                            // escaped config strings are accepted.
                            JsonMap config = parseConfig(json, true);
                            if (config != null) {
                                String configText = config.toString();
                                boolean hasQuickFilters = config.containsKey("quickFilterIds");
                                chartConfig = new ChartConfig();
                                chartConfig.config = configText;
                                chartConfig.hasQuickFilters = hasQuickFilters;
                            }
                            info.getClass();
                            ComponentConfig componentConfig = info.config;
                            ChartComponent chart = new ChartComponent();
                            chart.applyBase(info.baseProperties);
                            if (chartConfig != null) {
                                String chartJson = chartConfig.config;
                                if (chartJson == null) {
                                    chartJson = chart.config;
                                }
                                chartJson.getClass();
                                chart.config = chartJson;
                                chart.hasQuickFilters = chartConfig.hasQuickFilters;
                            }
                            JsonParser format = JsonFormats.DEFAULT;
                            Serializer serializer = (Serializer) ChartTheme.Companion.serializer();
                            ChartTheme theme = componentConfig.chartTheme;
                            // When no chart theme is configured, a ChartTheme with every field
                            // null and -1 as the last argument is encoded instead, so themeJson is
                            // always set.
                            String themeJson = format.encode(serializer,
                                    theme == null
                                            ? new ChartTheme(null, null, null, null, null, null, null, null, null, -1)
                                            : theme)
                                    .toString();
                            themeJson.getClass();
                            chart.themeJson = themeJson;
                            ChartTheme chartTheme = componentConfig.chartTheme;
                            if (chartTheme != null) {
                                ChartBackground background = chartTheme.background;
                                if (background != null) {
                                    String imageKey = background.imageKey;
                                    if (imageKey != null) {
                                        chart.imageUrl = UrlBuilder.build(0, urlContext, imageKey);
                                    }
                                }
                            }
                            return new ComponentResult(chart);
                        }
                    case "gauge":
                        {
                            if (json == null) {
                                return null;
                            }
                            JsonMap config = parseConfig(json, true);
                            if (config != null) {
                                String configText = config.toString();
                                gaugeConfig = new GaugeConfig();
                                gaugeConfig.config = configText;
                            }
                            info.getClass();
                            GaugeComponent gauge = new GaugeComponent();
                            gauge.applyBase(info.baseProperties);
                            if (gaugeConfig != null) {
                                String gaugeJson = gaugeConfig.config;
                                if (gaugeJson != null) {
                                    gauge.config = gaugeJson;
                                }
                            }
                            JsonParser format = JsonFormats.DEFAULT;
                            Serializer serializer = (Serializer) ChartTheme.Companion.serializer();
                            ChartTheme theme = info.config.chartTheme;
                            String themeJson = format.encode(serializer,
                                    theme == null
                                            ? new ChartTheme(null, null, null, null, null, null, null, null, null, -1)
                                            : theme)
                                    .toString();
                            themeJson.getClass();
                            gauge.themeJson = themeJson;
                            return new ComponentResult(gauge);
                        }
                    case "form_embed":
                        break embed;
                    case "heading":
                        break;
                    case "report_embed":
                        break embed;
                    // Iterators are parsed as lists even when their config lacks "data";
                    // parseListValue then returns an empty list.
                    case "iterator":
                        if (json == null) {
                            return null;
                        }
                        return parseListValue(json);
                    case "widgets":
                        {
                            if (json == null) {
                                return null;
                            }
                            Object accessNode = json.get("hasWidgetAccess");
                            JsonPrimitiveValue accessValue;
                            if (accessNode instanceof JsonPrimitiveValue) {
                                accessValue = (JsonPrimitiveValue) accessNode;
                            } else {
                                accessValue = null;
                            }
                            if (accessValue != null) {
                                String accessText = accessValue.getContent();
                                if (accessText != null) {
                                    Boolean.parseBoolean(accessText);
                                }
                            }
                            String domain = getStringOrNull(json, "domain");
                            String rendererHtml = getStringOrNull(json, "widgetRendererHtml");
                            String heightText = getStringOrNull(json, "height");
                            info.getClass();
                            WidgetComponent widget = new WidgetComponent();
                            widget.applyBase(info.baseProperties);
                            widget.domain = domain;
                            widget.html = rendererHtml == null ? "" : rendererHtml;
                            // Height keeps only digits and dots, then picks the unit from a
                            // trailing "%": " 50% " gives a 50 percent height and "300px" a fixed
                            // 300; text with no number leaves height null.
                            if (heightText != null) {
                                String normalizedHeight = StringExtensions.trim(heightText).toString()
                                        .toLowerCase(Locale.ROOT);
                                normalizedHeight.getClass();
                                Pattern pattern = Pattern.compile("[^0-9.]");
                                pattern.getClass();
                                String digits = pattern.matcher(normalizedHeight).replaceAll("");
                                digits.getClass();
                                Float number = NumberParsing.toFloatOrNull(digits);
                                if (number != null) {
                                    float floatValue = number;
                                    widgetHeight = StringChecks.endsWith(normalizedHeight, "%", false)
                                            ? new PercentDimension(floatValue) : new FixedDimension(floatValue);
                                }
                                widget.height = widgetHeight;
                            }
                            return new ComponentResult(widget);
                        }
                    default:
                        return null;
                }
                // A map supplies text through its "value" primitive and a bare primitive through
                // its own content; blank text returns null instead of a TextValue.
                if (isMap) {
                    Object valueNode = ((JsonMap) node).get("value");
                    JsonPrimitiveValue value;
                    if (valueNode instanceof JsonPrimitiveValue) {
                        value = (JsonPrimitiveValue) valueNode;
                    } else {
                        value = null;
                    }
                    String content;
                    if (value != null) {
                        content = value.getContent();
                    } else {
                        content = null;
                    }
                    if (content != null) {
                        text = content;
                    }
                } else {
                    if (!(node instanceof JsonPrimitiveValue)) {
                        return null;
                    }
                    text = ((JsonPrimitiveValue) node).getContent();
                }
                if (StringExtensions.isBlank(text)) {
                    text = null;
                }
                if (text != null) {
                    return new TextValue(text);
                }
                return null;
            }
            // Reached by the report, form and their embed types; a non-map value returns null
            // here.
            if (json != null) {
                String appLinkName = getStringOrNull(json, "appLinkName");
                String linkName = getStringOrNull(json, "linkName");
                String searchString = getStringOrNull(json, "searchString");
                String encodedSearchString = getStringOrNull(json, "encodedSearchString");
                String nextUrl = getStringOrNull(json, "zc_NextUrl");
                String environment = getStringOrNull(json, "environment");
                info.getClass();
                EmbedComponent embedComponent = new EmbedComponent();
                embedComponent.applyBase(info.baseProperties);
                embedComponent.appLinkName = appLinkName == null ? "" : appLinkName;
                embedComponent.linkName = linkName == null ? "" : linkName;
                embedComponent.environment = environment != null ? environment : text;
                // viewType starts as "report", so report types keep it, form types switch to
                // "form", and any other type becomes "unknown".
                String lowerType = info.type.toLowerCase(Locale.ROOT);
                lowerType.getClass();
                switch (lowerType) {
                    case "report":
                        break;
                    case "form":
                        viewType = "form";
                        break;
                    case "form_embed":
                        viewType = "form";
                        break;
                    case "report_embed":
                        break;
                    default:
                        viewType = "unknown";
                        break;
                }
                embedComponent.viewType = viewType;
                EmbedMode mode = EmbedMode.DEFAULT;
                mode.getClass();
                embedComponent.displayMode = mode;
                ReportSettings settings = info.config.reportSettings;
                UrlParams urlParams;
                if (settings != null) {
                    urlParams = settings.urlParams;
                } else {
                    urlParams = null;
                }
                ArrayList queryParts = new ArrayList<>();
                // An encoded search string takes precedence over the plain one; a blank value
                // counts as missing.
                if (encodedSearchString != null && !StringExtensions.isBlank(encodedSearchString)) {
                    queryParts.add(encodedSearchString);
                } else if (searchString != null && !StringExtensions.isBlank(searchString)) {
                    queryParts.add(searchString);
                }
                QueryParams.addString("zc_NextUrl", nextUrl, queryParts);
                QueryParams.addString("zc_SubmitVal", urlParams != null ? urlParams.submitValue : null, queryParts);
                QueryParams.addString("zc_SuccMsg", urlParams != null ? urlParams.successMessage : null, queryParts);
                QueryParams.addBoolean(queryParts, "zc_EditBulkRec", urlParams != null ? urlParams.editBulkRecord : null);
                QueryParams.addBoolean(queryParts, "zc_Export", urlParams != null ? urlParams.export : null);
                QueryParams.addBoolean(queryParts, "zc_Footer", urlParams != null ? urlParams.footer : null);
                QueryParams.addBoolean(queryParts, "zc_EditRec", urlParams != null ? urlParams.editRecord : null);
                QueryParams.addBoolean(queryParts, "zc_Print", urlParams != null ? urlParams.print : null);
                QueryParams.addBoolean(queryParts, "zc_DelRec", urlParams != null ? urlParams.deleteRecord : null);
                QueryParams.addBoolean(queryParts, "zc_BulkDuplicate",
                        urlParams != null ? urlParams.bulkDuplicate : null);
                QueryParams.addBoolean(queryParts, "zc_AddRec", urlParams != null ? urlParams.addRecord : null);
                QueryParams.addBoolean(queryParts, "zc_DuplRec", urlParams != null ? urlParams.duplicateRecord : null);
                QueryParams.addBoolean(queryParts, "zc_RetainChanges",
                        urlParams != null ? urlParams.retainChanges : null);
                QueryParams.addBoolean(queryParts, "zc_Search", urlParams != null ? urlParams.search : null);
                QueryParams.addBoolean(queryParts, "zc_BulkDelete",
                        urlParams != null ? urlParams.bulkDelete : missingFlag);
                // The query parts are joined with "&" into a single query string.
                embedComponent.queryString = ListExtensions.joinToString(queryParts, "&", null, null, null, 62);
                return new ComponentResult(embedComponent);
            }
        }
        return null;
    }

    public static void checkGlCondition(String message, boolean condition) {
        try {
            if (!condition) {
                throw new GlException(message);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns config.data into rows of string values; a missing config or a non-array data gives an
     * empty ListValue. Non-object items are skipped, and a non-primitive or null field becomes "".
     */
    public static ListValue parseListValue(JsonMap json) {
        JsonMap config = parseConfig(json, false);
        if (config == null) {
            return new ListValue();
        }
        Object dataNode = config.get("data");
        boolean isArray = dataNode instanceof JsonArrayValue;
        String authParamsJson = null;
        JsonArrayValue dataArray;
        if (isArray) {
            dataArray = (JsonArrayValue) dataNode;
        } else {
            dataArray = null;
        }
        if (dataArray == null) {
            return new ListValue();
        }
        List items = dataArray.items;
        ArrayList rows = new ArrayList<>(items.size());
        for (JsonNode item : (List<JsonNode>) items) {
            JsonMap itemMap;
            if (item instanceof JsonMap) {
                itemMap = (JsonMap) item;
            } else {
                itemMap = null;
            }
            if (itemMap == null) {
                continue;
            }
            Map row = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) itemMap.content.entrySet()) {
                String key = (String) entry.getKey();
                JsonNode value = (JsonNode) entry.getValue();
                JsonPrimitiveValue primitive;
                if (value instanceof JsonPrimitiveValue) {
                    primitive = (JsonPrimitiveValue) value;
                } else {
                    primitive = null;
                }
                String content;
                if (primitive == null || (content = primitive.getContent()) == null) {
                    content = "";
                }
                row.put(key, content);
            }
            rows.add(row);
        }
        Object authParamsNode = config.get("authParams");
        JsonMap authParams;
        if (authParamsNode instanceof JsonMap) {
            authParams = (JsonMap) authParamsNode;
        } else {
            authParams = null;
        }
        // authParams are copied without their "fieldId" entry and re-serialised as JSON text;
        // without authParams that text stays null.
        if (authParams != null) {
            AbstractMap filtered = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) authParams.content.entrySet()) {
                if (!ObjectUtil.areEqual((String) entry.getKey(), "fieldId")) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }
            authParamsJson = new JsonMap(filtered).toString();
        }
        return new ListValue(rows, authParamsJson);
    }

    /**
     * getClass serves as a null check: a null target throws NullPointerException.
     */
    public static void requireTarget(LayoutTarget target) {
        target.getClass();
    }

    /**
     * Maps the 4-bit FLAC block-size key to samples: 1 gives 192, 2 to 5 give 576 doubled per step
     * (3 gives 1152), 8 to 15 give 256 doubled per step (10 gives 1024), and 6 and 7 read an 8- or
     * 16-bit value plus one from the header. Key 0 returns -1, which checkFrameHeader rejects.
     */
    public static int readFrameBlockSize(int blockSizeKey, ByteReader data) {
        switch (blockSizeKey) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << blockSizeKey - 2;
            case 6:
                return data.readUnsignedByte() + 1;
            case 7:
                return data.readUnsignedShort() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << blockSizeKey - 8;
            default:
                return -1;
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference != null) {
            return;
        }
        NullErrors.fail(message);
    }

    /**
     * Reads the layout written by writeEntry. Header names are trimmed and lowercased while values
     * keep everything after the first colon, so "Content-Type: text/html" is stored under
     * "content-type" as " text/html".
     */
    public static CachedResponseHeaders readEntry(LineSource source) {
        int statusCode = Integer.parseInt(source.readLine(Long.MAX_VALUE));
        long sentRequestAtMillis = Long.parseLong(source.readLine(Long.MAX_VALUE));
        long receivedResponseAtMillis = Long.parseLong(source.readLine(Long.MAX_VALUE));
        LinkedHashMap headers = new LinkedHashMap<>();
        int headerCount = Integer.parseInt(source.readLine(Long.MAX_VALUE));
        for (int i = 0; i < headerCount; i++) {
            String line = source.readLine(Long.MAX_VALUE);
            // A line with no colon goes to ThrowHelper.throwInvalidData with the offending line in
            // the message.
            int colon = StringExtensions.indexOf(line, ':', 0, 6);
            if (colon == -1) {
                ThrowHelper.throwInvalidData("Unexpected header: ".concat(line));
                return null;
            }
            String name = StringExtensions.trim(line.substring(0, colon)).toString();
            colon++;
            String value = line.substring(colon);
            String key = name.toLowerCase(Locale.ROOT);
            key.getClass();
            // Repeated names, including ones differing only by case, collect their values in one
            // list in file order.
            Object values = headers.get(key);
            if (values == null) {
                values = new ArrayList<>();
                headers.put(key, values);
            }
            ((List) values).add(value);
        }
        return new CachedResponseHeaders(statusCode, sentRequestAtMillis, receivedResponseAtMillis,
                new HeaderMap(MapUtil.toMap(headers)), null, null);
    }

    public abstract void onFailure(Throwable error);

    public abstract void onResult(ResultEvent event);

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged, checked or
        // not; the RuntimeException return type lets callers write "throw sneakyThrow(...)" to end
        // a branch.
        throw (T) thrown;
    }
}
