/*
 * Collects unrelated static helpers together with a small Appendable wrapper. Image-header probing
 * tries a list of parsers in turn and rewinds the input between them. Audio frame arithmetic reads
 * the constant tables at the top of the class. Camera updates go through the static
 * cameraUpdateFactory. JSON responses for applications, comments, choices, approvals and records
 * become model objects, and download links inside HTML are rewritten through buildDownloadRequest.
 * The mutable static state is cameraUpdateFactory, which must be assigned before any camera method
 * runs, and backgroundExecutor, created on first use; instances hold only an Appendable and a mode
 * chosen by wrap.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Range;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.compose.resources.AndroidContextProvider;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances wrap an Appendable and choose, by mode, between a generic append path and a direct
 * StringBuilder path. The static members work independently of any instance, apart from the two
 * static fields they read.
 */
public final class ApiRequestHelper {
    /**
     * Created on first call to getBackgroundExecutor, under the class lock. It is public, so a
     * value assigned elsewhere is returned as is rather than replaced.
     */
    public static ExecutorService backgroundExecutor;
    /**
     * Read by newCameraPosition, newLatLngBounds and newLatLngZoom. Each of them fails its
     * checkNotNull with "CameraUpdateFactory is not initialized" while this is still null.
     */
    public static CameraUpdateFactoryProxy cameraUpdateFactory;
    public static final int[] BLOCK_COUNTS = {1, 2, 3, 6};
    /**
     * Indexed by the sample-rate code in getSyncframeSize, which accepts only codes 0 to 2 so the
     * lookup stays inside these three entries.
     */
    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    public static final int[] HALF_SAMPLE_RATES = {24000, 22050, 16000};
    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * Indexed by frameSizeCode / 2 in getSyncframeSize. Its 19 entries are why that method accepts
     * only halfCode < 19.
     */
    public static final int[] BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448,
            512, 576, 640};
    /**
     * Used only when the sample rate is 44100. Each entry is a word count that getSyncframeSize
     * adjusts by the code's low bit and then doubles to get bytes.
     */
    public static final int[] FRAME_SIZES_44_1 = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696,
            835, 975, 1114, 1253, 1393};
    public static final ComposableLambdaHolder CONTENT_LAMBDA_14;
    public static final ComposableLambdaHolder CONTENT_LAMBDA_15;
    public static final ComposableLambdaHolder CONTENT_LAMBDA_16;
    public static final int[] DTS_CHANNEL_COUNTS;
    public static final int[] DTS_SAMPLE_RATES;
    public static final int[] DTS_BITRATES;
    public static final int[] DTS_UHD_SAMPLE_RATES;
    /**
     * These four-entry width tables have the shape readVariableBits expects, since that method
     * indexes bitCounts with values from 0 to 3 only.
     */
    public static final int[] DTS_UHD_BITS_FROM_5;
    public static final int[] DTS_UHD_BITS_FROM_6;
    public static final int[] DTS_UHD_BITS_FROM_2;
    public static final int[] DTS_UHD_BITS_FROM_9;
    public static final int[] DTS_UHD_BITS_FROM_5_ALT;
    public static final LambdaPair LAMBDA_PAIR;
    public static final DefaultStateHolder DEFAULT_STATE;
    /**
     * 0 means the generic Appendable path, where IOException is wrapped. Any other value casts
     * appendable to StringBuilder, so a non-StringBuilder appendable must use 0. wrap sets 1 for a
     * non-null builder and 0 for null.
     */
    public final int mode;
    public final Appendable appendable;

    static {
        ComposableContentLambda content = new ComposableContentLambda(14);
        CONTENT_LAMBDA_14 = new ComposableLambdaHolder(-1544538403, false, content);
        ComposableContentLambda content1 = new ComposableContentLambda(15);
        CONTENT_LAMBDA_15 = new ComposableLambdaHolder(1178300993, false, content1);
        ComposableContentLambda content2 = new ComposableContentLambda(16);
        CONTENT_LAMBDA_16 = new ComposableLambdaHolder(969861048, false, content2);
        DTS_CHANNEL_COUNTS = new int[]{1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
        DTS_SAMPLE_RATES = new int[]{-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000,
                -1, -1};
        DTS_BITRATES = new int[]{64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536,
                1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
        DTS_UHD_SAMPLE_RATES = new int[]{8000, 16000, 32000, 64000, 128000, 22050, 44100, 88200, 176400, 352800,
                12000, 24000, 48000, 96000, 192000, 384000};
        DTS_UHD_BITS_FROM_5 = new int[]{5, 8, 10, 12};
        DTS_UHD_BITS_FROM_6 = new int[]{6, 9, 12, 15};
        DTS_UHD_BITS_FROM_2 = new int[]{2, 4, 6, 8};
        DTS_UHD_BITS_FROM_9 = new int[]{9, 11, 13, 16};
        DTS_UHD_BITS_FROM_5_ALT = new int[]{5, 8, 10, 12};
        PairFirstLambda first = new PairFirstLambda(28);
        PairSecondLambda second = new PairSecondLambda(23);
        LAMBDA_PAIR = new LambdaPair(22, first, second);
        DEFAULT_STATE = new DefaultStateHolder();
    }

    /**
     * Stores the pair as given; wrap is the usual entry point and derives mode from whether the
     * builder is null.
     */
    public ApiRequestHelper(Appendable appendable, int mode) {
        this.mode = mode;
        this.appendable = appendable;
    }

    /**
     * Returns the first orientation other than -1 reported by the parsers in list order, or -1
     * when the stream is null or no parser recognises it. Checked exceptions from the parsers
     * leave through sneakyThrow without being declared.
     */
    public static int getOrientation(List list, InputStream stream, ByteArrayPool pool) {
        try {
            int orientation = -1;
            if (stream == null) {
                return -1;
            }
            // mark/reset is needed to replay the same bytes to every parser. A stream without mark
            // support is wrapped in a MarkableInputStream that takes its buffers from pool.
            if (!stream.markSupported()) {
                stream = new MarkableInputStream(stream, pool);
            }
            // The read limit of 5242880 bytes is how far a parser may read before reset still
            // returns to this point.
            stream.mark(5242880);
            int size = list.size();
            for (int index = 0; index < size; index++) {
                HeaderParser parser = (HeaderParser) list.get(index);
                int result;
                try {
                    result = parser.getOrientation(stream, pool);
                } finally {
                    stream.reset();
                }
                // The first parser with an answer wins; later parsers are not consulted, so the
                // list order sets precedence.
                if (result != -1) {
                    orientation = result;
                    break;
                }
            }
            return orientation;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Multiplies a frame count taken from the first byte's low two bits by a per-frame duration in
     * microseconds taken from its top five bits. Example: toc 0xFC gives code 0, so 1 frame, and
     * configIndex 31, sizeIndex 3, so 2500 << 3 = 20000 µs.
     */
    public static long getPacketDurationUs(byte toc, byte frameCountByte) {
        // Masking with 0xff makes the signed byte unsigned, so the later shift by 3 yields an
        // index from 0 to 31 rather than a negative number.
        int config = toc & 0xff;
        int code = toc & 3;
        int frameCount;
        // Code 0 means one frame, codes 1 and 2 mean two. Code 3 reads the count from the low six
        // bits of frameCountByte, for example 0x05 giving 5 frames.
        if (code != 0) {
            frameCount = 2;
            if (code != 1 && code != 2) {
                frameCount = frameCountByte & 0x3f;
            }
        } else {
            frameCount = 1;
        }
        int configIndex = config >> 3;
        int sizeIndex = configIndex & 3;
        // Index 16 and above gives 2500, 5000, 10000 or 20000 by sizeIndex. Indexes 12 to 15 give
        // 10000 or 20000 by their low bit. Below 12, sizeIndex 3 gives 60000 and otherwise 10000
        // << sizeIndex. Example: toc 0x03 with count byte 0x05 is 5 × 10000 = 50000 µs.
        return (long) frameCount * (configIndex >= 16 ? 2500 << sizeIndex
                : configIndex >= 12 ? 10000 << (configIndex & 1) : sizeIndex == 3 ? 60000 : 10000 << sizeIndex);
    }

    /**
     * Same probing scheme as getOrientation, but it asks for the image type and stops at the first
     * parser that answers anything other than UNKNOWN. A null stream or no match yields UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List list, InputStream stream, ByteArrayPool pool) {
        try {
            if (stream == null) {
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
            if (!stream.markSupported()) {
                stream = new MarkableInputStream(stream, pool);
            }
            stream.mark(5242880);
            int size = list.size();
            ImageHeaderParser.ImageType type;
            for (int index = 0; index < size; index++) {
                HeaderParser parser = (HeaderParser) list.get(index);
                try {
                    type = parser.getTypeFromStream(stream);
                } finally {
                    stream.reset();
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }
            type = ImageHeaderParser.ImageType.UNKNOWN;
            return type;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * ByteBuffer variant of getType. It needs no mark, because the buffer position is set back to
     * 0 after each parser. The rewind goes to 0 rather than to the position on entry, so callers
     * should pass a buffer whose data starts at position 0.
     */
    public static ImageHeaderParser.ImageType getType(List list, ByteBuffer buffer) {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int index = 0; index < size; index++) {
            HeaderParser parser = (HeaderParser) list.get(index);
            ImageHeaderParser.ImageType type;
            // The cast to Buffer in the finally block calls Buffer.position, so the call resolves
            // the same way whichever ByteBuffer.position overload the runtime provides.
            try {
                type = parser.getTypeFromBuffer(buffer);
            } finally {
                ((Buffer) buffer).position(0);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static String getResourceUri(String path) {
        try {
            String assetPath = "composeResources/com.zoho.designstudio.resources/".concat(path);
            Context context = AndroidContextProvider.a;
            AssetManager assets;
            if (context != null) {
                assets = context.getAssets();
            } else {
                assets = null;
            }
            InputStream stream;
            Object uri;
            try {
                // A null AssetManager and a null stream from open are both turned into
                // FileNotFoundException, so they fall through to the next source exactly like a
                // missing file.
                if (assets == null || (stream = assets.open(assetPath)) == null) {
                    throw new FileNotFoundException("Current AssetManager is null.");
                }
            } catch (FileNotFoundException e) {
                AssetManager fallbackAssets;
                // NoClassDefFoundError is caught so that an unavailable AppContextHolder is
                // treated as having no assets and the lookup continues with the class loader.
                try {
                    fallbackAssets = AppContextHolder.getContext().getAssets();
                } catch (NoClassDefFoundError e1) {
                    fallbackAssets = null;
                }
                try {
                    if (fallbackAssets == null || (stream = fallbackAssets.open(assetPath)) == null) {
                        throw new FileNotFoundException("Current AssetManager is null.");
                    }
                } catch (FileNotFoundException e1) {
                    // Neither asset manager has the file, so fall back to the class loader's resources.
                    ClassLoader classLoader = ResourceReader.class.getClassLoader();
                    if (classLoader != null) {
                        URL resource = classLoader.getResource(assetPath);
                        if (resource != null) {
                            uri = resource.toURI();
                            return uri.toString();
                        }
                        // The two error messages differ only in whether the provider context was
                        // ever initialised; the longer one points to
                        // PreviewContextConfigurationEffect().
                        if (AndroidContextProvider.a == null) {
                            throw new ResourceMissingError("Missing resource with path: "
                                    .concat(assetPath.concat(". Android context is not initialized. If it happens in the Preview mode then call PreviewContextConfigurationEffect() function.")),
                                    0);
                        }
                        throw new ResourceMissingError("Missing resource with path: ".concat(assetPath), 0);
                    }
                    // Errors.fail reports the missing class loader; null is returned only if that
                    // call comes back without throwing.
                    Errors.fail("Cannot find class loader");
                    return null;
                }
            }
            // The stream was opened only to prove the asset exists and is closed unread; the
            // caller receives a URI string, not the data.
            stream.close();
            uri = Uri.parse("file:///android_asset/".concat(assetPath));
            return uri.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves with no app, so the production environment and no demo user apply. The result is
     * null whenever buildDownloadRequest rejects the URL.
     */
    public static String resolveDownloadUrl(String url) {
        ApiRequest request = buildDownloadRequest(null, url);
        if (request != null) {
            return ApiUrls.toUrlString(request);
        }
        return null;
    }

    /**
     * Reads the download parameters from a legacy query string and rebuilds the path through
     * AppContext.buildDownloadFilePath. Missing parameters stay empty, except the record id, which
     * defaults to "-1". For a repeated name the last occurrence wins.
     */
    public static String getLinkParams(Uri uri) {
        String filePath = "";
        String sharedBy = "";
        String appLinkName = "";
        String viewLinkName = "";
        String fieldLinkName = "";
        String subFormViewId = "";
        // "-1" is the default for no record, matching the default buildDownloadRequest uses for
        // its own record id.
        String recordLinkId = "-1";
        for (QueryParam param : (ArrayList<QueryParam>) AppContext.parseQuery(uri.getQuery(), false)) {
            String value = param.value;
            if (value == null) {
                value = "";
            }
            switch (param.name) {
                case "sharedBy":
                    sharedBy = value;
                    continue;
                case "filepath":
                    // A single leading slash is removed, so "/a/b.png" becomes "a/b.png" while
                    // "a/b.png" is kept.
                    filePath = JsonEscape.startsWith(value, "/", false) ? value.substring(1) : value;
                    continue;
                case "reportLinkName":
                    // Both reportLinkName and viewLinkName break out of the switch into the
                    // assignment after it, so whichever of them comes later fills viewLinkName.
                    // Every other case continues and skips that assignment.
                    break;
                case "recLinkID":
                    recordLinkId = value;
                    continue;
                case "fieldLinkName":
                    fieldLinkName = value;
                    continue;
                case "viewLinkName":
                    break;
                case "subFormLinkedViewId":
                    subFormViewId = value;
                    continue;
                case "appLinkName":
                    appLinkName = value;
                    continue;
                default:
                    continue;
            }
            viewLinkName = value;
        }
        return AppContext.buildDownloadFilePath(filePath, sharedBy, appLinkName, viewLinkName, fieldLinkName,
                subFormViewId, recordLinkId);
    }

    /**
     * Copies each subfield present in object into map under "fieldLink.subLink". For example,
     * field "Address" with subfield "city" produces key "Address.city". A null object or null
     * subField list adds nothing.
     */
    public static void addSubfieldValues(JSONObject object, FieldInfo field, HashMap map) {
        if (object != null) {
            // A JSONException on any subfield ends the loop silently, so subfields after the
            // failing one are not copied, but those already put stay in the map.
            try {
                List list = field.subFields;
                if (list != null) {
                    for (FieldInfo subField : (List<FieldInfo>) list) {
                        String linkName = subField.linkName;
                        if (object.has(linkName)) {
                            map.put(field.linkName + "." + linkName, object.getString(linkName));
                        }
                    }
                }
            } catch (JSONException e) {}
        }
    }

    public static boolean isApi26OrAbove() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * True only when the first 16 floats are exactly a 4×4 identity matrix in row or column order,
     * since the two are identical. Entries beyond 16 are ignored and values such as 0.9999999
     * count as not identity.
     */
    public static final boolean isIdentityMatrix(float[] values) {
        if (values.length < 16) {
            return false;
        }
        return values[0] == 1.0F && values[1] == 0.0F && values[2] == 0.0F && values[3] == 0.0F && values[4] == 0.0F
                && values[5] == 1.0F && values[6] == 0.0F && values[7] == 0.0F && values[8] == 0.0F
                && values[9] == 0.0F && values[10] == 1.0F && values[11] == 0.0F && values[12] == 0.0F
                && values[13] == 0.0F && values[14] == 0.0F && values[15] == 1.0F;
    }

    /**
     * The device must match one string on either Build.MANUFACTURER or Build.BRAND, ignoring case,
     * and its upper-cased model must be a key of ExtraCroppingQuirk.a. A null range for the model
     * applies to every SDK level; otherwise the current SDK_INT must fall inside the range.
     */
    public static boolean hasExtraCroppingQuirk() {
        String manufacturer = Build.MANUFACTURER;
        if (!manufacturer.equalsIgnoreCase("Samsung")) {
            String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase("Samsung")) {
                return false;
            }
        }
        LinkedHashMap models = ExtraCroppingQuirk.a;
        String model = Build.MODEL;
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the upper-casing independent of the user's language, so letters such
        // as a lower-case i still map to the ASCII form used in the model keys.
        String upperModel = model.toUpperCase(locale);
        if (models.containsKey(upperModel)) {
            // The model is upper-cased a second time for the lookup key; it is the same string
            // that the containsKey check used.
            String key = model.toUpperCase(locale);
            Range range = (Range) models.get(key);
            if (range != null) {
                return range.contains(Integer.valueOf(Build.VERSION.SDK_INT));
            }
            return true;
        }
        return false;
    }

    /**
     * Appends one ConfiguredElement after whatever modifier already holds. Because then is order
     * sensitive, earlier elements in the chain act before this one.
     */
    public static final Modifier2 withConfiguredElement(Modifier2 modifier, ConfigProvider provider, FrameSource source,
            Orientation4 orientation, boolean enabled) {
        return modifier.then(new ConfiguredElement(provider, source, orientation, enabled));
    }

    /**
     * Rejects a null position, then writes it into a request parcel obtained from the factory and
     * sends it with transaction code 7. The binder in the reply becomes the ConfigHolder. The
     * reply parcel is recycled only after the binder has been read.
     */
    public static ConfigHolder newCameraPosition(CameraPosition position) {
        BaseAuthHandler.checkNotNull(position, "cameraPosition must not be null");
        try {
            com.google.android.gms.internal.maps.zza delegate = ApiRequestHelper.cameraUpdateFactory;
            BaseAuthHandler.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
            Parcel parcel = delegate.zza();
            com.google.android.gms.internal.maps.zzc.zze(parcel, position);
            Parcel reply = delegate.zzJ(7, parcel);
            PlaceResult wrapper = QueryBinder.asInterface(reply.readStrongBinder());
            reply.recycle();
            return new ConfigHolder(wrapper);
        } catch (RemoteException e) {
            ApiLock.throwAsRuntime(e);
            return null;
        }
    }

    /**
     * Same flow as newCameraPosition with transaction code 10, except that no null check runs on
     * bounds before it is written.
     */
    public static ConfigHolder newLatLngBounds(LatLngBounds bounds, int padding) {
        try {
            com.google.android.gms.internal.maps.zza delegate = ApiRequestHelper.cameraUpdateFactory;
            BaseAuthHandler.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
            Parcel parcel = delegate.zza();
            com.google.android.gms.internal.maps.zzc.zze(parcel, bounds);
            // The padding int is written after the bounds, so the parcel carries the bounds first
            // and the padding second.
            parcel.writeInt(padding);
            Parcel reply = delegate.zzJ(10, parcel);
            PlaceResult wrapper = QueryBinder.asInterface(reply.readStrongBinder());
            reply.recycle();
            return new ConfigHolder(wrapper);
        } catch (RemoteException e) {
            ApiLock.throwAsRuntime(e);
            return null;
        }
    }

    /**
     * Same flow with transaction code 9; the zoom float follows the latLng in the parcel.
     */
    public static ConfigHolder newLatLngZoom(LatLng latLng, float zoom) {
        BaseAuthHandler.checkNotNull(latLng, "latLng must not be null");
        try {
            com.google.android.gms.internal.maps.zza delegate = ApiRequestHelper.cameraUpdateFactory;
            BaseAuthHandler.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
            Parcel parcel = delegate.zza();
            com.google.android.gms.internal.maps.zzc.zze(parcel, latLng);
            parcel.writeFloat(zoom);
            Parcel reply = delegate.zzJ(9, parcel);
            PlaceResult wrapper = QueryBinder.asInterface(reply.readStrongBinder());
            reply.recycle();
            return new ConfigHolder(wrapper);
        } catch (RemoteException e) {
            ApiLock.throwAsRuntime(e);
            return null;
        }
    }

    /**
     * From API 31 the platform reports how much of the pull the EdgeEffect consumed. Older
     * versions call onPull and return deltaDistance, treating the whole pull as consumed.
     */
    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement);
        }
        effect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Accepts either a numeric string or a JSON number. "123" parses to 123, while a missing key
     * yields "" and falls through to getLong, which throws. That exception, or a string such as
     * "abc", ends in -1, so -1 also stands for "absent or invalid".
     */
    public static long getLongValue(String key, JSONObject object) {
        try {
            String value = object.optString(key);
            if (value.length() > 0) {
                return Long.parseLong(value);
            }
            // Reached only for an empty string, which covers both a missing key and a stored empty
            // string.
            return object.getLong(key);
        } catch (NumberFormatException | JSONException e) {
            return -1L;
        }
    }

    /**
     * Only model_name is required. A missing name throws JSONException, which is printed and
     * turned into a null result. Every other field has a default, such as "-1" for the id and ""
     * for keys and URLs.
     */
    public static ModelInfo parseModelInfo(JSONObject object) {
        try {
            String name = object.getString("model_name");
            String id = object.optString("model_id", "-1");
            String fileKey = object.optString("model_file_key", "");
            String fileUrl = object.optString("model_file_url", "");
            String thumbnailKey = object.optString("thumbnail_file_key");
            boolean hasAnnotation = object.optBoolean("has_annotation", false);
            ModelInfo model = new ModelInfo(name, id, fileKey, fileUrl, hasAnnotation, thumbnailKey);
            // has_render_details falls back to the value the constructor already set, so an absent
            // key leaves that default untouched.
            model.hasRenderDetails = object.optBoolean("has_render_details", model.hasRenderDetails);
            String relatedRecordId = object.optString("related_rec_id", "");
            model.relatedRecordId = relatedRecordId;
            return model;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one AppDetails per entry of "applications", filling defaults for absent keys. The
     * result is null when the key is missing. On a JSONException midway, the entries parsed so far
     * are kept and returned.
     */
    public static ArrayList parseApplications(JSONObject object) {
        ArrayList list = null;
        try {
            if (object.has("applications")) {
                list = new ArrayList<>();
                JSONArray jsonArray = object.getJSONArray("applications");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String appId = "-1";
                    String ownerName = jsonObject.has("owner_name") ? jsonObject.getString("owner_name") : null;
                    String linkName = jsonObject.has("link_name") ? jsonObject.getString("link_name") : null;
                    boolean hasName = jsonObject.has("application_name");
                    String iconName = "";
                    String appName;
                    if (hasName) {
                        appName = jsonObject.getString("application_name");
                    } else {
                        appName = "";
                    }
                    if (jsonObject.has("application_id")) {
                        appId = jsonObject.getString("application_id");
                    }
                    // Defaults: category 1, owner, link and group names null, application id "-1",
                    // creation date null, icon type 3, icon theme 1, icon name "".
                    int category = jsonObject.has("category") ? jsonObject.getInt("category") : 1;
                    String groupName = jsonObject.has("group_name") ? jsonObject.getString("group_name") : null;
                    Date date;
                    // Dates must match "yyyy-MM-dd HH:mm:ss.S" in the device default time zone. A
                    // value that does not parse leaves the date null instead of failing the entry.
                    if (jsonObject.has("creation_date")) {
                        String creationDate = jsonObject.getString("creation_date");
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                        try {
                            date = format.parse(creationDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            date = null;
                        }
                    } else {
                        date = null;
                    }
                    int iconType;
                    // app_icon_type arrives as a string. A non-numeric value is printed, logged as
                    // event 12006 with the place, message and module, and replaced by 3.
                    if (jsonObject.has("app_icon_type")) {
                        try {
                            iconType = Integer.parseInt(jsonObject.getString("app_icon_type"));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            HashMap map = new HashMap<>(2);
                            map.put("Error Occurred Place", "Invalid App Icon Type");
                            String message = e.getMessage();
                            if (message == null) {
                                message = "";
                            }
                            map.put("Error Message", message);
                            map.put("Module", "Framework Common - Creator Data");
                            AppContext.logEvent(12006, map);
                            iconType = 3;
                        }
                    } else {
                        iconType = 3;
                    }
                    int iconTheme;
                    // getInt on a non-integer theme throws JSONException, which ends the whole
                    // array loop rather than only this entry.
                    if (jsonObject.has("app_icon_theme")) {
                        iconTheme = jsonObject.getInt("app_icon_theme");
                    } else {
                        iconTheme = 1;
                    }
                    if (jsonObject.has("app_icon_name")) {
                        iconName = jsonObject.getString("app_icon_name");
                    }
                    if (jsonObject.has("accessfrom")) {
                        StringUtils3.areEqual(jsonObject.getString("accessfrom"), "lab");
                    }
                    // Initials are generated only when the icon name is blank and the app name is
                    // not. Generated initials also force iconType to 3, overriding any value read
                    // earlier.
                    if (iconName != null) {
                        // Without an icon name, build initials from the application name.
                        if (iconName.trim().length() == 0 && appName != null && appName.trim().length() != 0) {
                            String trimmedName = appName.trim();
                            // Splitting on a single space yields empty strings for runs of spaces,
                            // for example "A  B" gives ["A", "", "B"]. The block below drops
                            // trailing empties, and the scan at the second word skips middle ones.
                            List parts = new RegexPattern(" ").split(0, trimmedName);
                            Collection words;
                            // Walks backwards to the last non-empty word and keeps the list up to
                            // and including it. An all-empty list becomes the shared empty list.
                            dropTrailing: {
                                if (!parts.isEmpty()) {
                                    ListIterator iterator = parts.listIterator(parts.size());
                                    while (iterator.hasPrevious()) {
                                        if (((String) iterator.previous()).length() != 0) {
                                            words = CollectionHelpers.take(parts, iterator.nextIndex() + 1);
                                            break dropTrailing;
                                        }
                                    }
                                }
                                words = EmptyListHolder.EMPTY;
                            }
                            String[] wordArray = (String[]) words.toArray(new String[0]);
                            // One word gives its first two characters, or the whole word when
                            // shorter. Example: "Go" becomes "GO" after upper-casing.
                            if (wordArray.length == 1) {
                                if (wordArray[0].length() >= 2) {
                                    iconName = wordArray[0].substring(0, 2);
                                } else {
                                    iconName = wordArray[0];
                                }
                            } else if (wordArray.length > 1) {
                                String first = wordArray[0];
                                String second = wordArray[1];
                                // When the second slot is empty because of doubled spaces, the
                                // first non-empty word from index 1 onwards takes its place.
                                if (second.length() < 1) {
                                    int wordCount = wordArray.length;
                                    for (int index = 1; index < wordCount; index++) {
                                        String word = wordArray[index];
                                        if (word.length() > 0) {
                                            second = word;
                                            break;
                                        }
                                    }
                                }
                                // Two words longer than one character give their first letters, so
                                // "Sales Tracker" becomes "ST". Otherwise a word of three or more
                                // characters supplies two letters, then a word of two characters
                                // supplies one. Two single-letter words, such as "A B", leave the
                                // icon name unchanged.
                                if (first.length() > 1 && second.length() > 1) {
                                    iconName = first.substring(0, 1) + second.substring(0, 1);
                                } else if (first.length() > 2) {
                                    iconName = first.substring(0, 2);
                                } else if (second.length() > 2) {
                                    iconName = second.substring(0, 2);
                                } else if (first.length() > 1) {
                                    iconName = first.substring(0, 1);
                                } else if (second.length() > 1) {
                                    iconName = second.substring(0, 1);
                                }
                            }
                            // Upper-casing uses the device default locale, so locale-specific
                            // rules apply to the generated initials.
                            Locale locale = Locale.getDefault();
                            iconName = iconName.toUpperCase(locale);
                            iconType = 3;
                        }
                    }
                    // Themes outside 1 to 9 fall back to 1. The icon colour is derived from the
                    // clamped theme, so the stored theme and colour always agree.
                    int theme = 1;
                    if (iconTheme >= 1 && iconTheme <= 9) {
                        theme = iconTheme;
                    }
                    AppDetails app = new AppDetails(ownerName, appName, linkName, false, date);
                    app.category = category;
                    app.groupName = groupName;
                    app.appId = appId;
                    app.iconType = iconType;
                    app.iconName = iconName;
                    app.iconColor = AppIconThemes.colorForTheme(theme);
                    app.iconTheme = theme;
                    list.add(app);
                }
            } else {
                // With no "applications" key the list stays null. Collections.sort then throws on
                // it and the empty catch absorbs that, so the method returns null.
                list = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sorting runs on the partial list too when parsing stopped early. A failure inside the
        // comparator is swallowed and leaves the list in its current order.
        try {
            Collections.sort(list, Collections.reverseOrder(new IndexedComparator(14)));
        } catch (Exception e) {}
        return list;
    }

    /**
     * Builds a comment and, recursively, its replies. Ids come through getLongValue, so absent or
     * invalid ids become -1. A missing author becomes a RecordItem with -1 ids and an empty email,
     * and missing content becomes empty text.
     */
    public static RecordKey parseComment(JSONObject object) {
        if (object == null) {
            return null;
        }
        long commentId = getLongValue("commentid", object);
        long parentCommentId = getLongValue("parentcommentid", object);
        String createdDate = object.optString("createddate", "");
        int replyCount = object.optInt("replycount", 0);
        boolean deleteAllowed = object.optBoolean("isdeleteallowed", false);
        // The author's zuid and user id go through getLongValue, so numeric strings and JSON
        // numbers are both accepted.
        JSONObject authorObject = object.optJSONObject("authordetails");
        RecordItem author;
        if (authorObject != null) {
            long zuid = getLongValue("userzuid", authorObject);
            String email = authorObject.optString("useremail");
            long userId = getLongValue("userid", authorObject);
            author = new RecordItem(zuid, userId, email);
        } else {
            author = new RecordItem(-1L, -1L, "");
        }
        JSONObject contentObject = object.optJSONObject("content");
        CommentAction content;
        if (contentObject != null) {
            String text = contentObject.optString("text");
            JSONArray array = contentObject.optJSONArray("mentions");
            ArrayList list;
            // mentions stays null, not empty, when the key is absent, which lets callers tell "no
            // mentions field" apart from an empty array. Non-object entries are skipped, and
            // offset and length default to 0.
            if (array != null) {
                list = new ArrayList<>(array.length());
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject mentionObject = array.optJSONObject(i);
                    if (mentionObject != null) {
                        long zuid = getLongValue("userzuid", mentionObject);
                        long userId = getLongValue("userid", mentionObject);
                        String email = mentionObject.optString("useremail", "");
                        RecordItem user = new RecordItem(zuid, userId, email);
                        int offset = mentionObject.optInt("offset", 0);
                        int mentionLength = mentionObject.optInt("length", 0);
                        list.add(new Mention(user, offset, mentionLength));
                    }
                }
            } else {
                list = null;
            }
            // optString returns "" for a missing text, so requireNonNull passes and the comment
            // gets empty text.
            content = new CommentAction(Objects.requireNonNull(text));
            content.mentions = list;
        } else {
            content = new CommentAction("");
        }
        RecordKey comment = new RecordKey(commentId, parentCommentId, author, content,
                Objects.requireNonNull(createdDate), replyCount);
        comment.deleteAllowed = deleteAllowed;
        // Each reply is parsed with this same method, so nested replies are built to any depth.
        // Non-object entries are skipped before recursion.
        JSONArray array = object.optJSONArray("replies");
        if (array != null) {
            ArrayList list = new ArrayList<>(array.length());
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject replyObject = array.optJSONObject(i);
                if (replyObject != null) {
                    RecordKey reply = parseComment(replyObject);
                    if (reply != null) {
                        list.add(reply);
                    }
                }
            }
            comment.addReplies(list, CommentLoadType.DEFAULT);
        }
        // The flags fall back to the values already on the comment, keeping whatever the
        // constructor or addReplies set when the keys are absent.
        comment.hasMoreReplies = object.optBoolean("hasmorereplies", comment.hasMoreReplies);
        comment.hasPreviousReplies = object.optBoolean("haspreviousreplies", comment.hasPreviousReplies);
        return comment;
    }

    /**
     * Flattens one record object into ContentValues keyed by column name, with REC_ID added.
     * Multi-select values are also written, as a side effect, into a separate table through logs'
     * writable database. Throws ApiException when no ID key is present.
     */
    public static ContentValues toContentValues(JSONObject object, AnalyticsLogs logs, String tableName,
            Report report, String dateFormat, String timeZone) throws JSONException, ApiException {
        // map holds the column values, and formatMap collects conditional formatting separately so
        // it can be stored as one JSON column.
        HashMap map = new HashMap<>();
        LinkedHashMap formatMap = new LinkedHashMap<>();
        Iterator<String> iterator = object.keys();
        String recordId = "-1";
        // Keys are handled one at a time. "ID" sets the record id, conditional formats are set
        // aside, and latitude/longitude on map reports become zc-latitude/zc-longitude.
        // "start-time" and "end-time" are copied raw, and every other key is used only when the
        // report has a field of that name.
        while (iterator.hasNext()) {
            Object next = iterator.next();
            String key = (String) next;
            // ID is taken as a string and never becomes a column itself; it is added as REC_ID at
            // the very end.
            if (key.equals("ID")) {
                if (object.getString("ID") != null) {
                    recordId = object.getString("ID");
                    continue;
                }
                recordId = String.valueOf(object.getLong("ID"));
                continue;
            }
            if (key.equals("conditionalFormatings")) {
                formatMap.put(key, object.getString(key));
            } else if (report.componentType == ComponentType.MAP && (key.equals("lat") || key.equals("lon"))) {
                String value = object.getString(key);
                map.put(key.equals("lat") ? "zc-latitude" : "zc-longitude", value);
            } else if (!key.equals("start-time") && !key.equals("end-time")) {
                // Keys with no matching report field are dropped, so extra server keys do not
                // create unknown columns.
                FieldInfo field = report.getField(key);
                if (field != null) {
                    String linkName = field.linkName;
                    ZCFieldType type = field.type;
                    String value = object.getString(key);
                    // A value wrapped in brackets loses one character at each end, so "[a, b]"
                    // becomes "a, b" before date or multi-select handling.
                    if (JsonEscape.startsWith(value, "[", false) && JsonEscape.endsWith(value, "]", false)) {
                        value = FormatUtils.stripEnds(1, 1, value);
                    }
                    // Date conversion runs only when a dateFormat is supplied. Without one, dates,
                    // times and the added/modified times are stored as received.
                    if (dateFormat != null && dateFormat.length() != 0) {
                        long time = 0L;
                        // DATE values get " 00:00:00" appended and are parsed with dateFormat + "
                        // HH:mm:ss" in timeZone, then rendered by formatMillis. A blank date is
                        // stored as "0", and an unparseable one keeps time at 0 and is rendered
                        // from 0.
                        if (type == ZCFieldType.DATE) {
                            if (value.trim().length() == 0) {
                                value = "0";
                            } else {
                                String withTime = value.concat(" 00:00:00");
                                if (StringUtils.trim(withTime).toString().length() > 0
                                        && StringUtils.contains(withTime, " ", false)) {
                                    DateFormat format = new SimpleDateFormat(dateFormat.concat(" HH:mm:ss"));
                                    // TimeZone.getTimeZone falls back to GMT for an unknown id, so
                                    // a bad zone string shifts the result instead of failing.
                                    format.setTimeZone(TimeZone.getTimeZone(timeZone));
                                    try {
                                        time = format.parse(withTime).getTime();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                value = FormatUtils.formatMillis(time);
                            }
                        } else if (type == ZCFieldType.DATE_TIME) {
                            // DATE_TIME values are parsed only when they contain a space, meaning
                            // both date and time parts; otherwise time stays 0 before formatting.
                            if (StringUtils.trim(value).toString().length() > 0
                                    && StringUtils.contains(value, " ", false)) {
                                DateFormat format = new SimpleDateFormat(dateFormat.concat(" HH:mm:ss"));
                                format.setTimeZone(TimeZone.getTimeZone(timeZone));
                                try {
                                    time = format.parse(value).getTime();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            value = FormatUtils.formatMillis(time);
                        } else if (!key.equals("Modified_Time") && !key.equals("Added_Time")) {
                            // TIME values without a space are parsed as "HH:mm:ss" and stored as
                            // the raw millisecond count, not through formatMillis. For example,
                            // "01:00:00" in UTC becomes "3600000". Values containing a space keep
                            // time 0 and are stored as "0".
                            if (type == ZCFieldType.TIME) {
                                if (StringUtils.trim(value).toString().length() > 0
                                        && !StringUtils.contains(value, " ", false)) {
                                    DateFormat format = new SimpleDateFormat("HH:mm:ss");
                                    format.setTimeZone(TimeZone.getTimeZone(timeZone));
                                    try {
                                        time = format.parse(value).getTime();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                value = String.valueOf(time);
                            }
                        } else {
                            // Modified_Time and Added_Time are converted like date-time values
                            // whatever their field type says, which covers those keys when the
                            // field's type is not DATE or DATE_TIME.
                            if (StringUtils.trim(value).toString().length() > 0
                                    && StringUtils.contains(value, " ", false)) {
                                DateFormat format = new SimpleDateFormat(dateFormat.concat(" HH:mm:ss"));
                                format.setTimeZone(TimeZone.getTimeZone(timeZone));
                                try {
                                    time = format.parse(value).getTime();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            value = FormatUtils.formatMillis(time);
                        }
                    }
                    // Currency fields prefer the "<key>-rawdata" value when present, so the stored
                    // column holds the unformatted amount.
                    if (type == ZCFieldType.CURRENCY) {
                        String rawKey = key.concat("-rawdata");
                        if (object.has(rawKey)) {
                            value = object.getString(rawKey);
                        }
                    }
                    map.put(key, value);
                    // Multi-select values also go into a child table named "<table>_<linkName>",
                    // one row per value split on ", ". For example, "Red, Blue" becomes two rows
                    // that share this record's REC_ID.
                    if (value != null) {
                        if (FieldTypeCompanion.isMultiSelectType(type)) {
                            // Multi-select values are stored one per row in their own table.
                            String multiSelectTable = NameJoiner.join(tableName, "_", linkName);
                            // getWritableDatabase is called once per multi-select field, not once
                            // per row.
                            SupportSQLiteDatabase database = logs.openHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            String[] selected = value.split(", ");
                            for (int i = 0; i < selected.length; i++) {
                                values.put("REC_ID", "" + recordId);
                                values.put("MULTI_SEL_VAL", selected[i]);
                                // The bracketed table name quotes identifiers that contain special
                                // characters. Conflict algorithm 0 is
                                // SQLiteDatabase.CONFLICT_NONE, so constraint behaviour is left to
                                // the table definition.
                                database.insert("[" + multiSelectTable + "]", 0, values);
                                // A fresh ContentValues for each row keeps one value's columns
                                // from carrying over into the next insert.
                                values = new ContentValues();
                            }
                        }
                    }
                    // The labelled block lets address and name handling exit early with break. A
                    // JSONException there uses continue, which skips the rest of this key's
                    // processing, including the subfield pass below.
                    boolean hasSubFields = field.hasSubFields();
                    subfields: {
                        StringBuilder builder;
                        try {
                            // Address fields with subfields copy "<field>.<sub>" entries from the
                            // nested object of the same name.
                            if (hasSubFields && ZCFieldType.ADDRESS == type && object.has(linkName)) {
                                addSubfieldValues(object.getJSONObject(linkName), field, map);
                                break subfields;
                            }
                            if (ZCFieldType.NAME != type) {
                                break subfields;
                            }
                            builder = new StringBuilder().append(key);
                        } catch (JSONException e) {
                            continue;
                        }
                        JSONObject jsonObject;
                        try {
                            // Name fields read "<key>_ZCSUBFIELDS". formattedname replaces the
                            // plain value already stored under key, and subfields are copied when
                            // the field has any.
                            if (!object.has(builder.append("_ZCSUBFIELDS").toString())) {
                                break subfields;
                            }
                            jsonObject = object.getJSONObject(key + "_ZCSUBFIELDS");
                        } catch (JSONException e) {
                            continue;
                        }
                        try {
                            if (jsonObject.has("formattedname")) {
                                map.put(key, jsonObject.getString("formattedname"));
                            }
                            if (hasSubFields) {
                                addSubfieldValues(jsonObject, field, map);
                            }
                        } catch (JSONException e) {
                            continue;
                        }
                    }
                    // This pass overwrites "<link>.<sub>" entries with values read straight from
                    // the object under linkName. When that nested object or any subfield key is
                    // missing, the JSONException is ignored and the entries already set stay as
                    // they were.
                    try {
                        if (hasSubFields) {
                            List list = field.subFields;
                            JSONObject jsonObject = object.getJSONObject(linkName);
                            if (list != null && !list.isEmpty()) {
                                for (FieldInfo subField : (List<FieldInfo>) list) {
                                    map.put(linkName + "." + subField.linkName, jsonObject.getString(subField.linkName));
                                }
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            } else {
                // Reached only for "start-time" and "end-time", whose raw strings are stored
                // unchanged.
                map.put(key, object.getString(key));
            }
        }
        // A record without an ID cannot be keyed by REC_ID, so the whole conversion fails here,
        // after any multi-select rows have already been inserted.
        if (StringUtils3.areEqual(recordId, "-1")) {
            throw new ApiException(ErrorMessages.getString("an_error_has_occured"), "Record ID is null", 5, 8);
        }
        // Conditional formats are written into a JSON object in sorted key order and stored as the
        // single column FORMAT_OPTIONS_RECORD.
        if (formatMap.size() > 0) {
            JSONObject formatObject = new JSONObject();
            for (String key : new TreeSet<>((Collection<String>) formatMap.keySet())) {
                try {
                    formatObject.put(key, formatMap.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            map.put("FORMAT_OPTIONS_RECORD", formatObject.toString());
        }
        ContentValues values = new ContentValues();
        // The TreeSet gives the ContentValues a sorted, repeatable key order. REC_ID is put last,
        // so it replaces any earlier entry under that name.
        Iterator sortedKeys = new TreeSet<>((Collection) map.keySet()).iterator();
        while (sortedKeys.hasNext()) {
            String key = (String) sortedKeys.next();
            values.put(key, (String) map.get(key));
        }
        values.put("REC_ID", recordId);
        return values;
    }

    /**
     * Turns an error body into ApiException and otherwise returns normally. Only strings starting
     * with "{" are examined. A message or description is checked against codes 1080, 1030 and 9230
     * and the ticket/token strings, while an errorlist goes through the same rule as
     * checkErrorList. Any other exception, such as malformed JSON, is printed and ignored.
     */
    public static void checkErrorResponse(String response) {
        try {
            try {
                if (response.length() > 0 && JsonEscape.startsWith(response, "{", false)) {
                    JSONObject object = new JSONObject(response);
                    // A message or description takes precedence. The errorlist is examined only
                    // when both are absent.
                    if (!object.has("message") && !object.has("description")) {
                        if (object.has("errorlist")) {
                            JSONArray jsonArray = object.getJSONArray("errorlist");
                            if (jsonArray.length() > 0) {
                                JSONArray array = jsonArray.getJSONObject(0).optJSONArray("error");
                                if (array != null && array.length() >= 2) {
                                    int code = array.getInt(0);
                                    // The first entry's error array is [code, message]. It throws
                                    // when the code is 3002 or the list has a single entry, so two
                                    // entries with code 2945 return normally, while one entry
                                    // always throws.
                                    if (code == 3002 || jsonArray.length() == 1) {
                                        throw new ApiException(Objects.requireNonNull(array.getString(1)),
                                                "Error code: " + code, 5, 8);
                                    }
                                }
                            }
                        }
                    } else {
                        String message;
                        if (object.has("message")) {
                            message = object.getString("message");
                        } else {
                            message = object.getString("description");
                        }
                        // The response code comes from ResponseCodes.getCode. The message checks
                        // below can throw for any code, but a 1080 match is decided first.
                        int code = ResponseCodes.getCode(object);
                        if (code == 1080) {
                            throw new ApiException(Objects.requireNonNull(message), null, 5, 12);
                        }
                        // Invalid session: with a signed-in account and no network the generic
                        // "an_error_has_occured" error is raised with the server message as
                        // detail. Otherwise the server message is raised with a different error
                        // type.
                        if (code == 1030 || StringUtils3.areEqual(message, "INVALID_TICKET")
                                || StringUtils3.areEqual(message, "INVALID_OAUTHTOKEN")) {
                            if (AppContext.currentAccount != null) {
                                CrmRequestBuilder builder = h14.v();
                                Context context = ZCBaseUtil.applicationContext;
                                if (!builder.isNetworkAvailable(context)) {
                                    throw new ApiException(
                                            Objects.requireNonNull(AppContext.getStrings().getString("an_error_has_occured")),
                                            message, 2, 8);
                                }
                            }
                            throw new ApiException(Objects.requireNonNull(message), null, 10, 12);
                        }
                        if (code == 9230) {
                            throw new ApiException(Objects.requireNonNull(message), null, 17, 12);
                        }
                    }
                }
                // Reached when the body is not a JSON object or matches no error rule; the caller
                // continues as if the request succeeded.
                return;
            } catch (ApiException exception) {
                throw exception;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } catch (Throwable thrown) {
            // Catches the Error types that the inner Exception handler does not, and rethrows them
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the display time, approver and display period from the top level, and the action and
     * comments from the nested approvalelemententity. Absent keys become "". A JSONException
     * prints and returns null.
     */
    public static ApprovalInfo parseApprovalInfo(JSONObject object) {
        try {
            boolean has = object.has("displaytime");
            String comments = "";
            String displayTime;
            if (has) {
                displayTime = object.getString("displaytime");
            } else {
                displayTime = "";
            }
            String approvedBy;
            if (object.has("approvedby")) {
                approvedBy = object.getString("approvedby");
            } else {
                approvedBy = "";
            }
            String displayPeriod;
            if (object.has("displayperiod")) {
                displayPeriod = object.getString("displayperiod");
            } else {
                displayPeriod = "";
            }
            String action;
            if (object.has("approvalelemententity")) {
                JSONObject jsonObject = object.getJSONObject("approvalelemententity");
                String entityComments;
                if (jsonObject.has("comments")) {
                    entityComments = jsonObject.getString("comments");
                } else {
                    entityComments = "";
                }
                if (jsonObject.has("actionicon")) {
                    jsonObject.getString("actionicon");
                }
                if (jsonObject.has("submitterid")) {
                    jsonObject.getString("submitterid");
                }
                if (jsonObject.has("action")) {
                    comments = jsonObject.getString("action");
                }
                if (jsonObject.has("approvalid")) {
                    jsonObject.getLong("approvalid");
                }
                // comments was holding the action string read above. The two lines move it into
                // action and then store the entity's comments in comments.
                action = comments;
                comments = entityComments;
            } else {
                action = "";
            }
            if (object.has("timestamp")) {
                object.getLong("timestamp");
            }
            ApprovalInfo info = new ApprovalInfo();
            info.displayTime = displayTime;
            info.approvedBy = approvedBy;
            info.displayPeriod = displayPeriod;
            info.comments = comments;
            info.action = action;
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Merges "options" (text/id) and "choices" (value/key) into one OptionItem list in that order.
     * It records on field whether any label is not NFD-normalised. meta supplies is_saturated,
     * default true, and options_digest, default "".
     */
    public static ChoiceListResponse parseChoices(String response, FormField field, AppDetails app) {
        ChoiceListResponse state = new ChoiceListResponse();
        ArrayList list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            int code = ResponseCodes.getCode(object);
            // Alert and redirect codes are handed to ResponseErrorHandler before any options are
            // read.
            if (ResponseErrorHandler.isAlertCode(code)) {
                ResponseErrorHandler.handleAlert(object, app, code, null);
                throw null;
            }
            if (ResponseErrorHandler.isRedirectCode(code)) {
                ResponseErrorHandler.handleRedirect(object, app, code);
                throw null;
            }
            JSONArray array = object.optJSONArray("options");
            int index = 0;
            boolean saturated = true;
            boolean hasNonNormalized;
            if (array != null) {
                int length = array.length();
                hasNonNormalized = false;
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String text = jsonObject.optString("text", null);
                    String id = jsonObject.optString("id", null);
                    // Once one label fails the NFD check the flag stays true for the rest of both
                    // arrays. It is written to the field on every entry, so the field reflects the
                    // labels read so far even if parsing stops.
                    if (!hasNonNormalized && !Normalizer.isNormalized(text, Normalizer.Form.NFD)) {
                        hasNonNormalized = true;
                    }
                    field.hasNonNormalizedChoices = hasNonNormalized;
                    list.add(new OptionItem(Objects.requireNonNull(id), Objects.requireNonNull(text)));
                }
            } else {
                hasNonNormalized = false;
            }
            // index starts at 0 here because the options loop used its own counter, so choices are
            // read from their first entry.
            JSONArray choices = object.optJSONArray("choices");
            if (choices != null) {
                int length = choices.length();
                for (; index < length; index++) {
                    JSONObject jsonObject = choices.getJSONObject(index);
                    String value = jsonObject.optString("value", null);
                    String key = jsonObject.optString("key", null);
                    if (!hasNonNormalized && !Normalizer.isNormalized(value, Normalizer.Form.NFD)) {
                        hasNonNormalized = true;
                    }
                    field.hasNonNormalizedChoices = hasNonNormalized;
                    list.add(new OptionItem(Objects.requireNonNull(key), Objects.requireNonNull(value)));
                }
            }
            JSONObject meta = object.optJSONObject("meta");
            String digest = "";
            if (meta != null) {
                saturated = meta.optBoolean("is_saturated", true);
                digest = meta.optString("options_digest", "");
            }
            state.options = list;
            state.saturated = saturated;
            state.digest = digest;
            return state;
        } catch (JSONException e) {
            // On a JSONException the state's options, saturation and digest are left as
            // constructed; the partly filled list is not attached.
            e.printStackTrace();
            return state;
        }
    }

    /**
     * Returns one TextValues per colAggrData entry that has COL_NAME, with AVG, MIN, MAX and SUM
     * copied when present. It returns null for a null or empty response or a missing colAggrData
     * key. JSON errors are rethrown unchecked.
     */
    public static ArrayList parseAggregateData(String response) {
        try {
            if (response != null && response.length() != 0) {
                JSONObject object = new JSONObject(response);
                if (object.has("colAggrData")) {
                    JSONArray jsonArray = object.getJSONArray("colAggrData");
                    int length = jsonArray.length();
                    ArrayList list = new ArrayList<>(length);
                    int count = jsonArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.has("COL_NAME")) {
                            String columnName = jsonObject.getString("COL_NAME");
                            TextValues values = new TextValues();
                            values.columnName = columnName;
                            if (jsonObject.has("AVG")) {
                                values.avg = jsonObject.getString("AVG");
                            }
                            if (jsonObject.has("MIN")) {
                                values.min = jsonObject.getString("MIN");
                            }
                            if (jsonObject.has("MAX")) {
                                values.max = jsonObject.getString("MAX");
                            }
                            if (jsonObject.has("SUM")) {
                                values.sum = jsonObject.getString("SUM");
                            }
                            list.add(values);
                        }
                    }
                    return list;
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a prefix of up to three 1 bits, which picks the width from bitCounts, then adds the
     * sizes of all narrower ranges so the value ranges do not overlap. With {5, 8, 10, 12}: "0"
     * reads 5 bits (0–31), "10" reads 8 bits plus 32 (32–287), and "111" reads 12 bits plus
     * 32+256+1024.
     */
    public static int readVariableBits(BitReader reader, int[] bitCounts) {
        int index = 0;
        int extraBits = 0;
        // The loop stops at the first 0 bit, which is consumed, or after three 1 bits, in which
        // case no terminating bit is read.
        for (int i = 0; i < 3 && reader.readBit(); i++) {
            extraBits++;
        }
        int offset = 0;
        // offset sums 1 << bitCounts[j] for every narrower width skipped, for example 32 + 256 =
        // 288 when extraBits is 2.
        for (; index < extraBits; index++) {
            offset += 1 << bitCounts[index];
        }
        return reader.readBits(bitCounts[extraBits]) + offset;
    }

    /**
     * Writes the whole array into a new DataBuffer and returns a BufferedDataSource over it, so
     * the source reads from that buffer rather than from the caller's array.
     */
    public static BufferedDataSource toBufferedSource(byte[] bytes) {
        int length = bytes.length;
        DataBuffer buffer = new DataBuffer();
        buffer.write(bytes, 0, length);
        return new BufferedDataSource(buffer);
    }

    /**
     * Subtracts count from the outstanding request total with a compare-and-set retry, so
     * concurrent callers do not lose updates. Long.MAX_VALUE means unbounded and is never
     * decreased.
     */
    public static void produced(AtomicLong requested, long count) {
        long current;
        long updated;
        do {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return;
            }
            updated = current - count;
            // Producing more than was requested is reported through ErrorReporter and clamps the
            // total to 0. For example, 5 requested and 7 produced gives -2, which is reported and
            // stored as 0.
            if (updated < 0L) {
                ErrorReporter.onError(new IllegalStateException(FormatUtils.withLong(updated, "More produced than requested: ")));
                updated = 0L;
            }
        } while (!requested.compareAndSet(current, updated));
    }

    /**
     * Composable provider for a single entry. It remembers the entry's state, derives the provider
     * map for this level from the parent map, publishes it in group 202 while content runs, then
     * restores the composer fields it changed and registers a restart lambda with the same
     * arguments.
     */
    public static final void provideValue(ProvidedEntry entry, ContentFunction content, gk3 composer, int changed) {
        a67 a = (a67) composer;
        a.a0(-149765515);
        IntValueStack providersStack = a.x;
        w4c providers = a.l();
        a.V(201, DefaultProviderHelper.providerKey);
        Object remembered = a.M();
        StateValue oldState;
        // The remembered slot holds ComposerEmpty.EMPTY on first use, which is treated as no
        // previous state.
        if (StringUtils3.areEqual(remembered, ComposerEmpty.EMPTY)) {
            oldState = null;
        } else {
            oldState = (StateValue) remembered;
        }
        LocalKey local = entry.key;
        // The entry's key derives the new state from the old one. A result equal to the old state
        // is not written back, which keeps the slot unchanged.
        StateValue newState = local.updatedState(entry, oldState);
        boolean equals = newState.equals(oldState);
        if (!equals) {
            a.i0(newState);
        }
        // On first insertion the local is added when the entry may override or the parent has no
        // value for it; otherwise the parent's value is kept. No invalidation is signalled on this
        // path.
        boolean inserting = a.S;
        boolean invalid;
        if (inserting) {
            if (entry.canOverride || !providers.containsKey(local)) {
                providers = providers.d(local, newState);
            }
            a.J = true;
            invalid = false;
        } else {
            SlotTableReader reader = a.G;
            Object current = reader.auxAt(reader.currentGroup, reader.groups);
            w4c oldScope = (w4c) current;
            // On recomposition the map stored with the group is reused when an equal state may be
            // skipped or an existing value may not be overridden. Otherwise a new map with the new
            // state is built.
            if (a.B() && equals || !entry.canOverride && providers.containsKey(local)) {
                if (equals && !a.w || !a.w) {
                    providers = oldScope;
                }
            } else {
                providers = providers.d(local, newState);
            }
            // invalid becomes true when a.y is set or the resulting map is a different object from
            // the stored one; the reference comparison is intended.
            if (a.y || oldScope != providers) {
                invalid = true;
            } else {
                invalid = false;
            }
        }
        if (invalid && !a.S) {
            a.K(providers);
        }
        // The previous a.w is saved as 1 or 0 on providersStack and restored after content runs,
        // so this level's invalid flag applies only to its own content.
        providersStack.push(a.w ? 1 : 0);
        a.w = invalid;
        a.K = providers;
        a.T(202, DefaultProviderHelper.providerValuesKey, providers, 0);
        // changed >> 3 & 0xe moves bits 4–6 of changed down to bits 1–3. For example, 48 becomes
        // 6, giving content the bits that describe its own parameter.
        HashUtil.invokeContent(changed >> 3 & 0xe, content, a, false, false);
        a.w = providersStack.pop() != 0;
        a.K = null;
        f2d scope = a.s();
        if (scope != null) {
            // Index 11 selects the single-entry restart form, which reruns this method with the
            // same entry, content and changed value.
            scope.d = new RestartLambda(entry, content, changed, 11);
        }
    }

    /**
     * Rewrites background url(...) targets in inline CSS to resolved download URLs, then rewrites
     * link and media attributes through replaceMediaUrls and returns the re-serialised HTML. Null
     * or empty input returns "". If the CSS pass throws, it is logged and the original text goes
     * on to the HTML pass.
     */
    public static String replaceBackgroundUrls(String html) {
        String result = html;
        String message = "";
        if (html != null && html.length() != 0) {
            parse: {
                if (html.length() == 0) {
                    result = "";
                } else {
                    StringBuilder builder = new StringBuilder(html);
                    try {
                        ArrayList list = new ArrayList<>();
                        // Flag 2 is Pattern.CASE_INSENSITIVE, so "Background-Image : URL(" also
                        // matches.
                        Matcher matcher = Pattern.compile("(background\\s*:\\s*url)|(background-image\\s*:\\s*url)", 2)
                                .matcher(html);
                        while (matcher.find()) {
                            list.add(Integer.valueOf(matcher.start()));
                        }
                        // Each segment runs from one match start to the next, so that url( )
                        // searches stay within their own declaration.
                        Collections.sort(list);
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            Object start = list.get(i);
                            int startIndex = ((Number) start).intValue();
                            String segment;
                            // Segments are cut from the builder, whose text shifts as replacements
                            // happen, which is why later start positions are adjusted after each
                            // replacement.
                            if (i < list.size() - 1) {
                                Object next = list.get(i + 1);
                                segment = builder.substring(startIndex, ((Number) next).intValue());
                            } else {
                                segment = builder.substring(startIndex);
                            }
                            // urlLength counts characters up to the first ')' or the segment end,
                            // so an unclosed url( takes the rest of the segment.
                            int openIndex = StringUtils.indexOf(segment, "(", 0, false, 6);
                            if (openIndex != -1) {
                                int urlStart = openIndex + 1;
                                int urlLength = 0;
                                for (int j = urlStart; j < segment.length() && segment.charAt(j) != ')'; j++) {
                                    urlLength++;
                                }
                                String url = segment.substring(urlStart, openIndex + urlLength + 1);
                                // Strip spaces and quotes around the url.
                                int leading = 0;
                                // Trims spaces and quotes from both ends together. For "'/a.png'"
                                // (length 8), the first pass drops the leading and trailing quote
                                // and the second stops at '/', leaving "/a.png" with leading 1.
                                int trimmedLength = urlLength;
                                for (int j = 0; j < urlLength; j++) {
                                    char charAt = url.charAt(j);
                                    int done;
                                    if (charAt != ' ' && charAt != '"' && charAt != '\'') {
                                        done = 1;
                                    } else {
                                        leading++;
                                        trimmedLength--;
                                        done = 0;
                                    }
                                    char charAt1 = url.charAt(urlLength - 1 - j);
                                    if (charAt1 == ' ' || charAt1 == '"' || charAt1 == '\'') {
                                        trimmedLength--;
                                        done = 0;
                                    }
                                    if (done != 0) {
                                        break;
                                    }
                                }
                                // openIndex advances past the trimmed leading characters so that
                                // the replacement starts at the first real URL character.
                                if (leading != 0 || urlLength != trimmedLength) {
                                    openIndex += leading;
                                    url = url.substring(leading, leading + trimmedLength);
                                    urlLength = trimmedLength;
                                }
                                // URLs that buildDownloadRequest rejects give a null or empty
                                // result and are left as written.
                                if (url.length() > 0) {
                                    String resolved = resolveDownloadUrl(url);
                                    if (resolved != null && resolved.length() != 0) {
                                        // Every later match start moves by the length difference.
                                        // For example, replacing a 6-character URL with a
                                        // 40-character one shifts later positions by 34.
                                        int count = list.size();
                                        for (int j = i + 1; j < count; j++) {
                                            int position = ((Number) list.get(j)).intValue();
                                            list.set(j, resolved.length() - url.length() + position);
                                        }
                                        // The replaced range runs from just after the open
                                        // parenthesis (plus trimmed leading characters) over
                                        // urlLength characters, so surrounding quotes stay in
                                        // place.
                                        int replaceStart = startIndex + openIndex;
                                        builder = builder.replace(replaceStart + 1, replaceStart + urlLength + 1, resolved);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        String errorMessage = e.getMessage();
                        if (errorMessage != null) {
                            message = errorMessage;
                        }
                        AppLogger logger = AppLogger.INSTANCE;
                        LogLevel level = LogLevel.Error;
                        if (logger.config.minLevel.compareTo(level) <= 0) {
                            logger.log(level, "JSONParser", message, null);
                        }
                        // The break leaves result holding the unmodified html, so a CSS failure
                        // does not stop the attribute rewrite below.
                        break parse;
                    }
                    result = builder.toString();
                }
            }
            HtmlDocument document = HtmlParsing.parse(result, ParserFactory.htmlParser());
            DocumentOutputSettings settings = new DocumentOutputSettings();
            // Pretty printing is turned off so that serialising does not reindent or reflow the
            // caller's markup.
            settings.prettyPrint = false;
            document.outputSettings = settings;
            replaceMediaUrls(document);
            return document.toHtml();
        }
        return "";
    }

    /**
     * Multi-entry form of provideValue. The value map built from entries and the merged provider
     * map are stored in two slots of group 204. When the values equal the stored ones the group is
     * skipped and the old providers are reused.
     */
    public static final void provideValues(ProvidedEntry[] entries, ContentFunction content, gk3 composer, int changed) {
        a67 a = (a67) composer;
        a.a0(415205898);
        IntValueStack providersStack = a.x;
        w4c parentScope = a.l();
        a.V(201, DefaultProviderHelper.providerKey);
        boolean inserting = a.S;
        OpaqueGroupKey mapsKey = DefaultProviderHelper.providerMapsKey;
        w4c providers;
        boolean invalid;
        if (inserting) {
            // The empty starting map w4c.d on insertion means every entry contributes its value,
            // without comparing against a previous one.
            w4c values = ListUtils3.updateProviders(entries, parentScope, w4c.d);
            MapBuilder builder = new MapBuilder(parentScope);
            builder.base = parentScope;
            builder.putAll(values);
            providers = builder.build();
            a.V(204, mapsKey);
            a.E();
            // Merged providers go into slot 0 and the value map into slot 1, which is the layout
            // the recomposition path reads back.
            a.j0(providers);
            a.E();
            a.j0(values);
            a.p(false);
            a.J = true;
            invalid = false;
        } else {
            SlotTableReader reader = a.G;
            // Slot 0 holds the previous merged providers and slot 1 the previous value map,
            // written by the insertion path or by an earlier rebuild.
            Object oldProviders = reader.slotAt(reader.currentGroup, 0);
            w4c oldScope = (w4c) oldProviders;
            SlotTableReader reader1 = a.G;
            Object oldValues = reader1.slotAt(reader1.currentGroup, 1);
            w4c oldValueMap = (w4c) oldValues;
            w4c values = ListUtils3.updateProviders(entries, parentScope, oldValueMap);
            // The skip path requires a.B(), no pending a.y and equal value maps. It adds the
            // skipped group's node count to a.l instead of re-emitting the slots.
            if (a.B() && !a.y && oldValueMap.equals(values)) {
                int nodeCount = a.l;
                a.l = a.G.skipGroup() + nodeCount;
                providers = oldScope;
                invalid = false;
            } else {
                // When values changed the merged map is rebuilt and both slots rewritten. invalid
                // is raised only if the map differs from the old one or a.y is set.
                MapBuilder builder = new MapBuilder(parentScope);
                builder.base = parentScope;
                builder.putAll(values);
                providers = builder.build();
                a.V(204, mapsKey);
                a.E();
                a.j0(providers);
                a.E();
                a.j0(values);
                a.p(false);
                if (a.y || !StringUtils3.areEqual(providers, oldScope)) {
                    invalid = true;
                } else {
                    invalid = false;
                }
            }
        }
        if (invalid && !a.S) {
            a.K(providers);
        }
        providersStack.push(a.w ? 1 : 0);
        a.w = invalid;
        a.K = providers;
        a.T(202, DefaultProviderHelper.providerValuesKey, providers, 0);
        HashUtil.invokeContent(changed >> 3 & 0xe, content, a, false, false);
        a.w = providersStack.pop() != 0;
        a.K = null;
        f2d scope = a.s();
        if (scope != null) {
            // Index 12 selects the array restart form, which reruns this method with the same
            // entries array.
            scope.d = new RestartLambda(entries, content, changed, 12);
        }
    }

    /**
     * Reports through InternalErrors when the node is detached, then still resolves the layout
     * node's view; whether that continues depends on whether the report throws.
     */
    public static final View getAttachedView(BaseHandler handler) {
        if (!((ModifierNode) handler).nodeState.attached) {
            InternalErrors.report("Cannot get View because the Modifier node is not currently attached.");
        }
        return (View) y49.a(NodeUtils.requireLayoutNode(handler));
    }

    /**
     * Composable text with a density-aware size and an optional modifier and colour. Each
     * parameter whose changed bits are 0 is compared with its previous value to fill dirty.
     * defaults bit 4 selects the default modifier and bit 8 an unspecified colour. Size is
     * converted from the local density before text is drawn.
     */
    public static final void renderText(String text, float size, Modifier2 modifier, long color, gk3 composer,
            int changed, int defaults) {
        a67 a = (a67) composer;
        a.a0(600048169);
        int dirty;
        // For each parameter, 4, 32, 256 or 2048 marks changed and 2, 16, 128 or 1024 marks
        // unchanged. A defaulted parameter gets both bits of its pair.
        if ((changed & 6) == 0) {
            dirty = (a.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= a.c(size) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier2 modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifier2 = modifier;
        } else if ((changed & 0x180) == 0) {
            modifier2 = modifier;
            dirty |= a.f(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        int colorDefault = defaults & 8;
        if (colorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= a.e(color) ? 2048 : 1024;
        }
        // The second argument is false only when dirty & 0x493 equals 1170, meaning text, size,
        // modifier and colour all report unchanged and bit 1 is clear.
        if (a.P(dirty & 1, (dirty & 0x493) != 1170)) {
            if (modifierDefault != 0) {
                modifier2 = ModifierCompanion.INSTANCE;
            }
            if (colorDefault != 0) {
                color = Color2.unspecified;
            }
            // The size is converted to a text unit with the composition's current density, so the
            // same size value can give different font sizes on different screens.
            long fontSize = ((DensityConverter) a.j(CompositionLocals.localDensity)).toTextUnit(size);
            FontFamilyRef fontFamily = ContentIcon.toFontFamily(
                    ListUtils3.resolveFont((FontResourceRef) FontFamilySource.lazyFont.getValue(), a));
            // The mask keeps text's bits in place and shifts modifier and colour bits down three
            // places into their slots for the text call. Size bits are dropped because size is
            // passed as the converted fontSize.
            int shifted = dirty >> 3;
            ToolbarButtonBuilder.text(text, modifier2, color, fontSize, null, fontFamily, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, a, dirty & 0xe | shifted & 0x70 | shifted & 0x380, 0, 261992);
        } else {
            a.S();
        }
        f2d scope = a.s();
        if (scope != null) {
            // The restart lambda captures the possibly defaulted modifier and colour together with
            // the caller's original changed and defaults.
            scope.d = new TextRestartLambda(text, size, modifier2, color, changed, defaults);
        }
    }

    /**
     * Applies filterActionList to every action list the report carries: header, footer, the
     * per-type lists 6, 1, 2, 3 and 4 of the first content option, the two swipe lists, long
     * press, menu and bulk.
     */
    public static void filterOfflineActions(Report report) {
        Integer type4 = 4;
        Integer type3 = 3;
        Integer type2 = 2;
        Integer type1 = 1;
        Integer type6 = 6;
        HashMap map = new HashMap<>();
        // The per-type map comes from the first content option when one exists. Otherwise an empty
        // local map is used, and the puts below affect nothing outside this method.
        if (!report.contentOptions.isEmpty() && report.contentOptions.get(0) != null) {
            map = ((ContentOptions) report.contentOptions.get(0)).actionListsByType;
        }
        // filterActionList changes the list in place, so writing the same reference back leaves
        // the report fields pointing at the filtered lists.
        ActionList header = report.headerActionList;
        filterActionList(report, header);
        report.headerActionList = header;
        ActionList footer = report.footerActionList;
        filterActionList(report, footer);
        report.footerActionList = footer;
        ActionList list6 = (ActionList) map.get(type6);
        filterActionList(report, list6);
        map.put(type6, list6);
        ActionList list1 = (ActionList) map.get(type1);
        filterActionList(report, list1);
        map.put(type1, list1);
        ActionList list2 = (ActionList) map.get(type2);
        filterActionList(report, list2);
        map.put(type2, list2);
        ActionList list3 = (ActionList) map.get(type3);
        filterActionList(report, list3);
        map.put(type3, list3);
        ActionList list4 = (ActionList) map.get(type4);
        filterActionList(report, list4);
        map.put(type4, list4);
        ActionList leftSwipe = report.leftSwipeActionList;
        filterActionList(report, leftSwipe);
        report.leftSwipeActionList = leftSwipe;
        ActionList rightSwipe = report.rightSwipeActionList;
        filterActionList(report, rightSwipe);
        report.rightSwipeActionList = rightSwipe;
        ActionList longPress = report.longPressActionList;
        filterActionList(report, longPress);
        report.longPressActionList = longPress;
        ActionList menu = report.menuActionList;
        filterActionList(report, menu);
        report.menuActionList = menu;
        ActionList bulk = report.bulkActionList;
        filterActionList(report, bulk);
        report.bulkActionList = bulk;
    }

    /**
     * Composable switch wrapper that packs its two parameters into dirty, 4/2 for checked and
     * 32/16 for content, then hands off to SwitchLambda.render. A restart lambda with the same
     * arguments is registered afterwards.
     */
    public static final void switchContent(boolean checked, ContentFunction content, gk3 composer, int changed) {
        a67 a = (a67) composer;
        a.a0(1818896922);
        int dirty = (a.g(checked) ? 4 : 2) | changed | (a.h(content) ? 32 : 16);
        // dirty & 0x13 equal to 18 means both parameters report unchanged and bit 1 is clear; only
        // then, with a.B() true, is a.S() taken instead of rendering.
        if ((dirty & 0x13) == 18 && a.B()) {
            a.S();
        } else {
            SwitchLambda.render(checked, content, a, dirty & 0x7e);
        }
        f2d scope = a.s();
        if (scope != null) {
            scope.d = new SwitchRestartLambda(changed, checked, 1, content);
        }
    }

    /**
     * Keeps only the action types named in the condition, in their original order, and replaces
     * the list's actions with the survivors. A null list is left alone. When nothing survives, the
     * default action becomes DO_NOTHING.
     */
    public static void filterActionList(Report report, ActionList actionList) {
        ArrayList list = new ArrayList<>();
        if (actionList != null) {
            for (FormRecord action : (ArrayList<FormRecord>) actionList.actions) {
                ExportAction type = action.actionType;
                // Any type not in this list is skipped by continue, so adding a type here is what
                // lets it pass the filter.
                if (type != ExportAction.SEND_MESSAGE_TO && type != ExportAction.SEND_MAIL_TO
                        && type != ExportAction.MAKE_A_PHONE_CALL && type != ExportAction.LOCATED_ON_A_MAP
                        && type != ExportAction.ADD_TO_CONTACT && type != ExportAction.CREATE_EVENT
                        && type != ExportAction.COPY && type != ExportAction.SHOW_NATIVE_SHARE_WIDGET
                        && type != ExportAction.SEARCH && type != ExportAction.GROUP_BY
                        && type != ExportAction.FILTER && type != ExportAction.SORT
                        && type != ExportAction.RECORD_SUMMARY && type != ExportAction.SEND_AS_MAIL
                        && type != ExportAction.SEND_AS_MESSAGE && type != ExportAction.SHARE_ON_WHATSAPP
                        && type != ExportAction.OPEN_URL_IN_BROWSER && type != ExportAction.REMOVE_OFFLINE
                        && type != ExportAction.GO_ONLINE && type != ExportAction.SEND_AS_LINK) {
                    continue;
                }
                list.add(action);
            }
            actionList.actions = list;
            if (list.size() == 0) {
                actionList.setDefaultAction(RecordActionType.DO_NOTHING);
            }
        }
    }

    /**
     * Adds count to the outstanding request total with compare-and-set retries. Long.MAX_VALUE,
     * meaning unbounded, stays as it is.
     */
    public static void addRequested(AtomicLong requested, long count) {
        long current;
        long updated;
        do {
            current = requested.get();
            updated = Long.MAX_VALUE;
            if (current == Long.MAX_VALUE) {
                return;
            }
            long sum = current + count;
            // A sum that overflows past Long.MAX_VALUE turns negative and is replaced by
            // Long.MAX_VALUE. For example, MAX - 1 plus 5 saturates to MAX.
            if (sum >= 0L) {
                updated = sum;
            }
        } while (!requested.compareAndSet(current, updated));
    }

    /**
     * Builds a non-nullable simple type from the descriptor's own type constructor and the given
     * arguments.
     */
    public static final SimpleTypeValue createSimpleType(TypeAttributesHolder attributes, ValueParameterHolder descriptor,
            List arguments) {
        mgg constructor = descriptor.getTypeConstructor();
        return createType(attributes, constructor, arguments, false);
    }

    /**
     * Without attributes or arguments, and not nullable, it returns the classifier's cached
     * default type. Otherwise it picks a member scope by the kind of the constructor's declaration
     * and builds a lazily refined simple type over that scope. An unsupported classifier is
     * reported and yields null.
     */
    public static SimpleTypeValue createType(TypeAttributesHolder attributes, mgg constructor, List arguments,
            boolean nullable) {
        if (attributes.isEmpty() && arguments.isEmpty() && !nullable && constructor.b() != null) {
            ClassDeclaration declaration = constructor.b();
            SimpleTypeValue defaultType = declaration.getDefaultType();
            return defaultType;
        }
        ClassDeclaration declaration = constructor.b();
        Sentinel2 scope;
        // For a ghg declaration the scope comes from the member scope of the type its E() call
        // returns.
        if (declaration instanceof ghg) {
            scope = ((ghg) declaration).E().getMemberScope();
        } else {
            boolean isClass = declaration instanceof ValueParameterHolder;
            ValueParameterHolder classDescriptor = null;
            // Class declarations use the unsubstituted scope when there are no arguments, and a
            // scope substituted from the constructor and arguments otherwise. Each falls back to
            // the holder's default or member scope when the refined lookup returns null.
            if (isClass) {
                eha module = ClassMapper.getModule(declaration);
                ew4.h(module);
                boolean empty = arguments.isEmpty();
                Transformer3 refiner = Transformer3.DEFAULT;
                if (empty) {
                    ValueParameterHolder holder = (ValueParameterHolder) declaration;
                    if (holder instanceof ValueParameterHolder) {
                        classDescriptor = holder;
                    }
                    if (classDescriptor != null) {
                        scope = classDescriptor.getUnsubstitutedScope(refiner);
                        if (scope == null) {
                            scope = holder.getDefaultScope();
                        }
                    } else {
                        scope = holder.getDefaultScope();
                    }
                } else {
                    ValueParameterHolder holder = (ValueParameterHolder) declaration;
                    SubstitutionData substitution = SubstitutionFactory.INSTANCE.create(constructor, arguments);
                    if (holder instanceof ValueParameterHolder) {
                        classDescriptor = holder;
                    }
                    if (classDescriptor != null) {
                        scope = classDescriptor.getScopeFor(substitution, refiner);
                        if (scope == null) {
                            scope = holder.getMemberScope(substitution);
                        }
                    } else {
                        scope = holder.getMemberScope(substitution);
                    }
                }
            } else if (declaration instanceof fx4) {
                // Declarations of type fx4 get an error scope of kind SCOPE_FOR_ABBREVIATION_TYPE
                // named after the declaration, instead of a real member scope.
                scope = ErrorScopes.create(ErrorScopeKind.SCOPE_FOR_ABBREVIATION_TYPE, true,
                        ((fx4) declaration).getName().text);
            } else {
                // An intersection constructor gets a scope built from its supertypes; any other
                // classifier is reported as unsupported.
                if (!(constructor instanceof IntersectionConstructor)) {
                    ErrorFormatter.unsupported("Unsupported classifier: ", declaration, " for constructor: ", constructor);
                    return null;
                }
                scope = InternalUnit.createScope(((IntersectionConstructor) constructor).supertypes,
                        "member scope for intersection type");
            }
        }
        // The TypeRefinerLambda captures the same inputs, so a refined copy of the type can be
        // rebuilt later with this method.
        return createTypeWithScope(attributes, constructor, arguments, nullable, scope,
                new TypeRefinerLambda(attributes, constructor, arguments, nullable));
    }

    /**
     * Like createTypeWithScope, but it builds its own refiner from the given scope and inputs.
     * Empty attributes return the plain lazy type, and any attributes wrap it in
     * AnnotatedSimpleType.
     */
    public static final SimpleTypeValue createLazyType(Sentinel2 scope, TypeAttributesHolder attributes, mgg constructor,
            List arguments, boolean nullable) {
        LazySimpleType type = new LazySimpleType(constructor, arguments, nullable, scope,
                new TypeRefinerLambda(scope, attributes, constructor, arguments, nullable));
        if (attributes.isEmpty()) {
            return type;
        }
        return new AnnotatedSimpleType(type, attributes);
    }

    /**
     * Reads the current density local from the composer and pairs it with the resource, so the
     * painter scales by the density in effect where it is created.
     */
    public static final DensityPainter createScaledResource(ImageResource resource, gk3 composer) {
        NullableValueFactory local = CompositionLocals.localDensity;
        DensityConverter density = (DensityConverter) ((a67) composer).j(local);
        return new DensityPainter(resource, density);
    }

    /**
     * Empty attributes return the bare lazy type, so unannotated types are not wrapped in an extra
     * layer.
     */
    public static final SimpleTypeValue createTypeWithScope(TypeAttributesHolder attributes, mgg constructor,
            List arguments, boolean nullable, Sentinel2 scope, RefinerFunction refiner) {
        LazySimpleType type = new LazySimpleType(constructor, arguments, nullable, scope, refiner);
        if (attributes.isEmpty()) {
            return type;
        }
        return new AnnotatedSimpleType(type, attributes);
    }

    /**
     * Returns a three-entry init list: the header itself, the pre-skip as nanoseconds, and the
     * constant 80000000, each as an 8-byte native-order long. Example: bytes 10 and 11 equal to
     * 0x38 and 0x01 give 312 samples, which is 312 × 10^9 / 48000 = 6,500,000 ns.
     */
    public static ArrayList buildOpusInitData(byte[] header) {
        // Pre-skip samples are stored little-endian at bytes 10-11 of the header.
        long preSkipNs = ((header[11] & 0xff) << 8 | header[10] & 0xff) * 1000000000L / 48000L;
        ArrayList list = new ArrayList<>(3);
        list.add(header);
        // The long literal 1000000000L makes the multiplication 64-bit, so sample counts up to
        // 65535 cannot overflow.
        list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array());
        list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return list;
    }

    /**
     * Converts a request state into an image state. Pending and cleared requests map to shared
     * singletons, completed ones carry their resource and data source, and failed ones carry the
     * error with their placeholder. Any other subtype reaches IllegalStateHandler.unreachable.
     */
    public static final ImageSourceType toImageState(u28 request, ImageSourceCallback callback) {
        if (request instanceof PendingRequest) {
            return EmptyImageState.INSTANCE;
        }
        if (request instanceof ClearedRequest) {
            return ClearedImageState.INSTANCE;
        }
        if (request instanceof CompletedRequest) {
            CompletedRequest completed;
            return new LoadedImage((completed = (CompletedRequest) request).resource, completed.dataSource, callback);
        }
        boolean failed = request instanceof FailedRequest;
        Drawable drawable = null;
        if (failed) {
            FailedRequest failure;
            Object placeholder;
            // A placeholder that is not a Drawable, including null, is passed on as a null
            // drawable.
            return new FailedImage((placeholder = (failure = (FailedRequest) request).placeholder) instanceof Drawable
                    ? (Drawable) placeholder : drawable, failure.error);
        }
        IllegalStateHandler.unreachable();
        return null;
    }

    /**
     * Throws for code 1080 and for invalid sessions, that is code 1030 or the INVALID_TICKET or
     * INVALID_OAUTHTOKEN message, and returns for anything else. This is the same rule
     * checkErrorResponse applies inline.
     */
    public static void checkErrorCode(int code, String message) throws ApiException {
        if (code == 1080) {
            throw new ApiException(message, null, 5, 12);
        }
        if (code != 1030 && !message.equals("INVALID_TICKET") && !message.equals("INVALID_OAUTHTOKEN")) {
            return;
        }
        // With a signed-in account and no network, the generic message is raised with the server
        // message as detail instead of the session error.
        if (AppContext.currentAccount != null) {
            CrmRequestBuilder builder = h14.v();
            Context context = ZCBaseUtil.applicationContext;
            if (!builder.isNetworkAvailable(context)) {
                throw new ApiException(ErrorMessages.getString("an_error_has_occured"), message, 2, 8);
            }
        }
        throw new ApiException(message, null, 10, 12);
    }

    /**
     * A non-null builder gets mode 1, so append writes straight to it and toString returns its
     * text. null gets mode 0.
     */
    public static ApiRequestHelper wrap(StringBuilder builder) {
        if (builder != null) {
            return new ApiRequestHelper(builder, 1);
        }
        return new ApiRequestHelper(builder, 0);
    }

    /**
     * Throws for the first entry's [code, message] pair when the code is 3002 or the array has
     * exactly one entry. For example, a single entry with [2945, "Bad"] throws "Bad", while two
     * entries with code 2945 return.
     */
    public static void checkErrorList(JSONArray array) throws JSONException, ApiException {
        if (array.length() > 0) {
            JSONArray error = array.getJSONObject(0).optJSONArray("error");
            if (error != null && error.length() >= 2) {
                int code = error.getInt(0);
                if (code == 3002 || array.length() == 1) {
                    throw new ApiException(Objects.requireNonNull(error.getString(1)), "Error code: " + code, 5, 8);
                }
            }
        }
    }

    /**
     * Parallelism must be at least 1. For 0 or a negative value the failure message includes the
     * value received.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism >= 1) {
            return;
        }
        Errors.failArgument(Messages.withInt(parallelism, "Expected positive parallelism level, but got "));
    }

    /**
     * Adds to result every class declaration in scope that has a direct supertype which is a
     * subclass of base's declared type. With recursive set it also walks each class's static
     * scope. The LinkedHashSet removes duplicates and keeps discovery order.
     */
    public static final void collectSubclasses(ValueParameterHolder base, LinkedHashSet result, Sentinel2 scope,
            boolean recursive) {
        for (Declaration declaration : (Collection<Declaration>) ListUtils3.getContributedDescriptors(scope,
                KindFilters.CLASSIFIERS, 2)) {
            if (declaration instanceof ValueParameterHolder) {
                ValueParameterHolder candidate = (ValueParameterHolder) declaration;
                // Declarations that need a lookup are replaced by the classifier found under their
                // name. For fx4 the value of its t1() call is used, and anything else drops the
                // candidate.
                if (candidate.needsLookup()) {
                    IdentifierName name = candidate.getName();
                    ClassDeclaration classifier = scope.getContributedClassifier(name, LookupReason.WHEN_GET_ALL_DESCRIPTORS);
                    if (classifier instanceof ValueParameterHolder) {
                        candidate = (ValueParameterHolder) classifier;
                    } else if (classifier instanceof fx4) {
                        candidate = ((fx4) classifier).t1();
                    } else {
                        candidate = null;
                    }
                }
                if (candidate == null) {
                    continue;
                }
                // A single matching direct supertype is enough; the break avoids checking the
                // rest.
                for (SupertypeRef supertype : (Collection<SupertypeRef>) candidate.getTypeConstructor().c()) {
                    if (ClassMapper.isSubclassOf(supertype, base.getDeclaredType())) {
                        result.add(candidate);
                        break;
                    }
                }
                // Recursion walks each class's static scope whether or not that class itself
                // matched.
                if (recursive) {
                    Sentinel2 staticScope = candidate.getStaticScope();
                    collectSubclasses(base, result, staticScope, recursive);
                }
            }
        }
    }

    /**
     * Edges count as inside, so a point exactly on left, right, top or bottom returns true. A NaN
     * coordinate fails every comparison and returns false.
     */
    public static final boolean containsPoint(FloatRect2 rect, float x, float y) {
        float left = rect.left;
        if (x <= rect.right && left <= x) {
            float top = rect.top;
            if (y <= rect.bottom && top <= y) {
                return true;
            }
        }
        return false;
    }

    /**
     * The loop runs to the new instance's size, so it relies on newInstance producing a vector of
     * the same size as the source.
     */
    public static final FloatVector copyOf(FloatVector vector) {
        FloatVector copy = vector.newInstance();
        int size = copy.size();
        for (int i = 0; i < size; i++) {
            copy.set(i, vector.get(i));
        }
        return copy;
    }

    /**
     * Rewrites href on a, image and area elements, and src on iframe and img. For video and audio
     * it rewrites the src of their source children. Each rewritten element keeps its old value in
     * originalurl. It then recurses into every child element, so the whole subtree is processed.
     */
    public static void replaceMediaUrls(HtmlElement element) {
        if (!StringUtils3.areEqual(element.tag.name, "a") && !StringUtils3.areEqual(element.tag.name, "image")
                && !StringUtils3.areEqual(element.tag.name, "area")) {
            if (!StringUtils3.areEqual(element.tag.name, "iframe") && !StringUtils3.areEqual(element.tag.name, "img")) {
                if ("video".equals(element.tag.name) || "audio".equals(element.tag.name)) {
                    HtmlElements sources = element.select("source");
                    int size = sources.size();
                    for (int i = 0; i < size; i++) {
                        Object item = sources.get(i);
                        HtmlNode source = (HtmlElement) item;
                        String original = source.attr("src");
                        String resolved = resolveDownloadUrl(source.attr("src"));
                        if (resolved != null && resolved.length() != 0) {
                            source.setAttr("src", resolved);
                            // For video and audio, originalurl is set on the media element, not on
                            // the source. With several sources the last one resolved decides the
                            // stored value.
                            element.setAttr("originalurl", original);
                        }
                    }
                }
            } else {
                String original = element.attr("src");
                String resolved = resolveDownloadUrl(element.attr("src"));
                if (resolved != null && resolved.length() != 0) {
                    element.setAttr("src", resolved);
                    element.setAttr("originalurl", original);
                }
            }
        } else {
            String original = element.attr("href");
            String resolved = resolveDownloadUrl(element.attr("href"));
            if (resolved != null && resolved.length() != 0) {
                element.setAttr("href", resolved);
                element.setAttr("originalurl", original);
            }
        }
        // Iterates over a separate HtmlElements built from children(), so attribute changes made
        // during recursion cannot disturb the iteration.
        Iterator iterator = new HtmlElements(element.children()).iterator();
        while (iterator.hasNext()) {
            Object child = iterator.next();
            replaceMediaUrls((HtmlElement) child);
        }
    }

    /**
     * Equal bounds collapse to the lower bound; only distinct bounds produce a FlexibleTypePair.
     */
    public static final TypeValue flexibleType(SimpleTypeValue lowerBound, SimpleTypeValue upperBound) {
        if (lowerBound.equals(upperBound)) {
            return lowerBound;
        }
        return new FlexibleTypePair(lowerBound, upperBound);
    }

    /**
     * Synchronised lazy creation makes concurrent first calls share one single-thread executor,
     * whose thread is named "ExoPlayer:BackgroundExecutor". Tasks submitted through it therefore
     * run one at a time in order.
     */
    public static synchronized Executor getBackgroundExecutor() {
        if (backgroundExecutor == null) {
            backgroundExecutor = Executors.newSingleThreadExecutor(
                    new NamedThreadFactory("ExoPlayer:BackgroundExecutor", 1));
        }
        return backgroundExecutor;
    }

    /**
     * Returns the frame size in bytes, or -1 for codes out of range. Example: 44100 (code 1) with
     * frameSizeCode 5 is (104 + 1) × 2 = 210. 48000 with code 8 is 64 × 4 = 256, and 32000 with
     * code 8 is 64 × 6 = 384.
     */
    public static int getSyncframeSize(int sampleRateCode, int frameSizeCode) {
        int halfCode = frameSizeCode / 2;
        // The frameSizeCode >= 0 test is needed because Java division truncates toward zero, so -1
        // / 2 is 0 and would otherwise pass as halfCode.
        if (sampleRateCode >= 0 && sampleRateCode < 3 && frameSizeCode >= 0 && halfCode < 19) {
            int sampleRate = SAMPLE_RATES[sampleRateCode];
            // At 44100 the odd codes add one word to the table value before the word count is
            // doubled into bytes.
            if (sampleRate == 44100) {
                int words = FRAME_SIZES_44_1[halfCode];
                return (frameSizeCode % 2 + words) * 2;
            }
            int bitrate = BITRATES[halfCode];
            if (sampleRate == 32000) {
                return bitrate * 6;
            }
            return bitrate * 4;
        }
        return -1;
    }

    /**
     * Turns a file or image link into an ApiRequest, or returns null when it is not a download.
     * Legacy DownloadFile.do query links, api/v2 download endpoints, and path-style links parsed
     * segment by segment are each handled. Links naming an app other than the opened one are
     * rejected. Non-production environments add environment and demo-user parameters.
     */
    public static ApiRequest buildDownloadRequest(AppDetails app, String url) {
        String path = url;
        HashMap params = null;
        // Null and blank URLs skip everything and return null.
        if (url != null && !StringUtils.isBlank(url)) {
            Environment2 environment = Environment2.PRODUCTION;
            int isCreatorUrl;
            if (!AppContext.isCreatorUrl(url, true) && !StringUtils.contains(url, ApiUrls.getServerDomain(), false)
                    && !StringUtils.contains(url, "creator.internal.example", false)
                    && !StringUtils.contains(url, "creatorexport.internal.example", false)) {
                isCreatorUrl = 0;
            } else {
                isCreatorUrl = 1;
            }
            String downloadPath;
            // Legacy query links take their parameters through getLinkParams. A query appLinkName
            // that differs, ignoring case, from the opened app's link name rejects the link.
            if (isCreatorUrl != 0 && (StringUtils.contains(url, "/DownloadFile.do", false)
                    || StringUtils.contains(url, "/DownloadFileFromMig.do", false))) {
                Uri uri = Uri.parse(url);
                ay7 holder = AppContext.openedApp;
                if (holder != null && uri.getQueryParameter("appLinkName") != null
                        && !JsonEscape.textEquals(((AccountInfo) holder.b).appLinkName,
                                uri.getQueryParameter("appLinkName"), false)) {
                    return null;
                }
                downloadPath = getLinkParams(uri);
            } else {
                // api/v2 links to print or report templates or downloads are requested as written.
                // Only the environment comes from app, and parameters are added only when that
                // environment is not production.
                if (isCreatorUrl != 0 && StringUtils.contains(url, "api/v2/", false)
                        && (StringUtils.contains(url, "/printTemplate?", false)
                                || StringUtils.contains(url, "/reportTemplate?", false)
                                || StringUtils.contains(url, "/downloadFile?", false)
                                || StringUtils.contains(url, "/downloadfile?", false)
                                || StringUtils.contains(url, "/download", false))) {
                    Environment2 appEnvironment;
                    if (app == null || (appEnvironment = app.environment) == null) {
                        appEnvironment = environment;
                    }
                    RequestConfig config = new RequestConfig(null, new Media(OwnerType.EXTERNAL, null, null, false), null);
                    DemoUser demoUser;
                    if (app != null) {
                        demoUser = app.demoUser;
                    } else {
                        demoUser = null;
                    }
                    if (appEnvironment != environment) {
                        params = new HashMap<>();
                        AnalyticsTracker.putEnvironment(AnalyticsLogger.Companion, appEnvironment, params, "environment");
                        if (demoUser != null) {
                            String userId = demoUser.userId;
                            if (!userId.equals("-1")) {
                                params.put("demo_user_id", userId);
                            }
                        }
                    }
                    return ApiUrls.buildRequest(url, config, params);
                }
                // Non-creator absolute URLs are allowed only when
                // AppContext.isSupportedExternalUrl accepts them; they are then requested as
                // external media with no extra parameters.
                if (!JsonEscape.startsWith(url, "/", false) && isCreatorUrl == 0) {
                    if (AppContext.isSupportedExternalUrl(url)) {
                        return ApiUrls.buildRequest(url,
                                new RequestConfig(null, new Media(OwnerType.EXTERNAL, null, null, false), null), null);
                    }
                    return null;
                }
                // The scheme is removed so that segment positions are counted from the host. A
                // relative path starting with "/" keeps its leading slash, which yields an empty
                // first segment.
                boolean secure = JsonEscape.startsWith(url, "https://", false);
                int minParts = 7;
                if (secure) {
                    path = url.substring(8);
                } else if (JsonEscape.startsWith(url, "http://", false)) {
                    path = url.substring(7);
                }
                int length = path.length();
                String fieldLinkName = "";
                String[] parts;
                if (length > 0) {
                    int queryIndex = StringUtils.indexOf(path, "?", 0, false, 6);
                    int equalsIndex = StringUtils.indexOf(path, "=", 0, false, 6);
                    Collection segments = EmptyListHolder.EMPTY;
                    // Without "?" or "=" the whole path is split on "/" and trailing empty
                    // segments are dropped.
                    if (queryIndex == -1 && equalsIndex == -1) {
                        List list = HashUtil.split(0, "/", path);
                        if (!list.isEmpty()) {
                            ListIterator iterator = list.listIterator(list.size());
                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    segments = HashUtil.takeUntil(iterator, 1, list);
                                    break;
                                }
                            }
                        }
                        parts = (String[]) segments.toArray(new String[0]);
                    } else {
                        // Split only the part before the query so the query stays attached to the last segment.
                        int splitIndex = (queryIndex == -1 ? equalsIndex : queryIndex) + 1;
                        // The split point is just after the first "?", or after the first "=" when
                        // there is no "?". The "?" therefore stays in the head, and the query is
                        // glued back onto the last segment below.
                        String head = path.substring(0, splitIndex);
                        String query = path.substring(splitIndex);
                        List list = HashUtil.split(0, "/", head);
                        if (!list.isEmpty()) {
                            ListIterator iterator = list.listIterator(list.size());
                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    segments = HashUtil.takeUntil(iterator, 1, list);
                                    break;
                                }
                            }
                        }
                        parts = (String[]) segments.toArray(new String[0]);
                        if (parts.length != 0) {
                            int last = parts.length - 1;
                            parts[last] = HashUtil.concat(parts[last], query);
                        }
                    }
                } else {
                    parts = new String[]{""};
                }
                // At least seven segments are needed. For example,
                // "host/owner/app/report/123/download/x.png" has exactly seven.
                if (parts.length < 7) {
                    return null;
                }
                Locale locale = Locale.getDefault();
                String lowerPath = path.toLowerCase(locale);
                // Form, report, page, embed, record and print/pdf links are page links, not file
                // downloads, so they are rejected here before any index is read.
                if (StringUtils.contains(lowerPath, "#form:", false) || StringUtils.contains(lowerPath, "#view:", false)
                        || StringUtils.contains(lowerPath, "#report:", false)
                        || StringUtils.contains(lowerPath, "/form-perma", false)
                        || StringUtils.contains(lowerPath, "/view-perma", false)
                        || StringUtils.contains(lowerPath, "/report-perma", false)
                        || StringUtils.contains(lowerPath, "/page-perma", false)
                        || StringUtils.contains(lowerPath, "/form-embed", false)
                        || StringUtils.contains(lowerPath, "/view-embed", false)
                        || StringUtils.contains(lowerPath, "/report-embed", false)
                        || StringUtils.contains(lowerPath, "/page-embed", false)
                        || StringUtils.contains(lowerPath, "/record-edit", false)
                        || StringUtils.contains(lowerPath, "/record-summary", false)
                        || StringUtils.contains(lowerPath, "/record-pdf", false)
                        || StringUtils.contains(lowerPath, "/record-print", false)
                        || StringUtils.contains(lowerPath, "/print/", false)
                        || StringUtils.contains(lowerPath, "/pdf/", false)) {
                    return null;
                }
                // A "file" segment at index 1 shifts every later position by one, so
                // "host/file/owner/app/report/123/image-download?filepath=/x.png" uses owner at 2,
                // app at 3, view at 4 and record at 5.
                int offset = StringUtils3.areEqual(parts[1], "file") ? 1 : 0;
                int environmentIndex = offset + 2;
                int hasEnvironment;
                // An "environment" segment at offset + 2 needs nine segments, with its name in the
                // next segment. "stage" and "development" are recognised, and any other name keeps
                // production.
                if (StringUtils3.areEqual(parts[environmentIndex], "environment")) {
                    int partCount = parts.length;
                    minParts = 9;
                    if (partCount < 9) {
                        return null;
                    }
                    String environmentName = (String) ArrayCopy.getOrNull(offset + 3, parts);
                    if (StringUtils3.areEqual(environmentName, "stage")) {
                        environment = Environment2.STAGE;
                    } else if (StringUtils3.areEqual(environmentName, "development")) {
                        environment = Environment2.DEVELOPMENT;
                    }
                    hasEnvironment = 1;
                } else {
                    hasEnvironment = 0;
                }
                // The action is the second-to-last segment, moved one place when "file" is
                // present. It must begin with image-download, download or image, in any case.
                String action = parts[parts.length - 2 + offset];
                if (!JsonEscape.startsWith(action, "image-download", false)
                        && !JsonEscape.startsWith(action, "download", false)
                        && !JsonEscape.startsWith(action, "image", false)) {
                    return null;
                }
                // sharedBy is read before the environment adjustment, so it is always the segment
                // right after the host, or after "file".
                String sharedBy = parts[offset + 1];
                // With an environment, offset moves to environmentIndex so the app, view and
                // record indexes below skip the two environment segments.
                if (hasEnvironment != 0) {
                    offset = environmentIndex;
                }
                int queryStart = StringUtils.indexOf(action, "?", 0, false, 6);
                String subFormViewId;
                String filePath;
                // A query on the action segment supplies filepath, with one leading "/" removed,
                // and subFormLinkedViewId. Without a query the last segment is the file path.
                if (queryStart != -1) {
                    queryStart++;
                    String query = action.substring(queryStart);
                    filePath = null;
                    subFormViewId = null;
                    for (QueryParam param : (ArrayList<QueryParam>) AppContext.parseQuery(query, false)) {
                        String value = param.value;
                        String name = param.name;
                        if (value != null) {
                            if (StringUtils3.areEqual(name, "filepath")) {
                                filePath = JsonEscape.startsWith(value, "/", false) ? value.substring(1) : value;
                                continue;
                            }
                            if (StringUtils3.areEqual(name, "subFormLinkedViewId")) {
                                subFormViewId = value;
                            }
                        }
                    }
                } else {
                    filePath = parts[parts.length - 1];
                    subFormViewId = null;
                }
                // A query without filepath gives null here and rejects the link.
                if (filePath == null) {
                    return null;
                }
                // Only links with more segments than the minimum carry a field link name, at
                // offset + 5.
                if (parts.length > minParts) {
                    fieldLinkName = parts[offset + 5];
                }
                int recordIndex = offset + 4;
                Object recordLinkId;
                // A numeric record segment becomes a Long, and a missing one becomes "-1". Both
                // are passed on as a string through toString.
                try {
                    String value = (String) ArrayCopy.getOrNull(recordIndex, parts);
                    if (value != null) {
                        recordLinkId = Long.parseLong(value);
                    } else {
                        recordLinkId = "-1";
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric segment at the record position is treated as the field link
                    // name, and the record id falls back to "-1".
                    fieldLinkName = parts[recordIndex];
                    recordLinkId = "-1";
                }
                ay7 holder = AppContext.openedApp;
                // The app link segment must match the opened app's link name, ignoring case, when
                // an app is open; otherwise the link belongs to another app and is rejected.
                if (holder != null && !JsonEscape.textEquals(((AccountInfo) holder.b).appLinkName, parts[offset + 2], false)) {
                    return null;
                }
                String appLinkName = parts[offset + 2];
                // The view link name sits right after the app link name, at the original offset +
                // 3.
                offset += 3;
                downloadPath = AppContext.buildDownloadFilePath(filePath, sharedBy, appLinkName, parts[offset],
                        fieldLinkName, subFormViewId, recordLinkId.toString());
            }
            RequestConfig config = new RequestConfig(null, new Media(OwnerType.EXTERNAL, null, null, false), null);
            DemoUser demoUser;
            if (app != null) {
                demoUser = app.demoUser;
            } else {
                demoUser = null;
            }
            HashMap environmentParams;
            // Non-production environments add the environment parameter, plus demo_user_id when
            // app has a demo user whose id is not "-1". Production requests carry no extra
            // parameters.
            if (environment != Environment2.PRODUCTION) {
                environmentParams = new HashMap<>();
                AnalyticsTracker.putEnvironment(AnalyticsLogger.Companion, environment, environmentParams, "environment");
                if (demoUser != null) {
                    String userId = demoUser.userId;
                    if (!userId.equals("-1")) {
                        environmentParams.put("demo_user_id", userId);
                    }
                }
            } else {
                environmentParams = null;
            }
            return ApiUrls.buildRequest(downloadPath, config, environmentParams);
        }
        return null;
    }

    /**
     * Parses with a new SimpleDateFormat in the default locale and zone. A parse failure is logged
     * at error level and returns the current time instead of null, so callers cannot tell a bad
     * string from "now".
     */
    public static Date parseDate(String value, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern).parse(value);
            return date;
        } catch (ParseException e) {
            String message = e.getMessage();
            if (message == null) {
                message = "";
            }
            AppLogger logger = AppLogger.INSTANCE;
            LogLevel level = LogLevel.Error;
            if (logger.config.minLevel.compareTo(level) <= 0) {
                logger.log(level, "ParseException", message, null);
            }
            return new Date(System.currentTimeMillis());
        }
    }

    /**
     * Below API 31 the platform exposes no pull distance, so 0 is reported.
     */
    public static float getEdgeEffectDistance(EdgeEffect effect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(effect);
        }
        return 0.0F;
    }

    /**
     * Reads a frame-size field from one of four header layouts chosen by the first byte, then adds
     * 1. The two branches marked is14Bit scale the result by 16/14, so a raw size of 1400 becomes
     * 1600.
     */
    public static int getDtsFrameSize(byte[] data) {
        int is14Bit = 0;
        byte first = data[0];
        int high;
        byte low;
        int frameSize;
        // With first byte -2 the field's bits come from data[4], data[7] and the high nibble of
        // data[6], in a different byte order from the default branch.
        if (first != -2) {
            int high14;
            byte low14;
            if (first != -1) {
                if (first != 31) {
                    // Default layout: the low two bits of data[5] become bits 12–13, data[6] bits
                    // 4–11, and the high nibble of data[7] bits 0–3, giving a value up to 16383
                    // before the +1.
                    high = (data[5] & 3) << 12 | (data[6] & 0xff) << 4;
                    low = data[7];
                    frameSize = ((low & 0xf0) >> 4 | high) + 1;
                } else {
                    high14 = (data[6] & 3) << 12 | (data[7] & 0xff) << 4;
                    low14 = data[8];
                    frameSize = ((low14 & 0x3c) >> 2 | high14) + 1;
                    is14Bit = 1;
                }
            } else {
                high14 = (data[7] & 3) << 12 | (data[6] & 0xff) << 4;
                low14 = data[9];
                frameSize = ((low14 & 0x3c) >> 2 | high14) + 1;
                is14Bit = 1;
            }
        } else {
            high = (data[4] & 3) << 12 | (data[7] & 0xff) << 4;
            low = data[6];
            frameSize = ((low & 0xf0) >> 4 | high) + 1;
        }
        // The multiplication runs before the division, so integer truncation happens only once.
        // For example, 701 × 16 / 14 = 801.
        return is14Bit != 0 ? frameSize * 16 / 14 : frameSize;
    }

    /**
     * Maps each recognised sync word to a type from 1 to 4 and returns 0 for any other value. Each
     * type accepts two or four words, covering different byte layouts.
     */
    public static int getDtsFrameType(int syncWord) {
        if (syncWord != 2147385345 && syncWord != -25230976 && syncWord != 536864768 && syncWord != -14745368) {
            if (syncWord != 1683496997 && syncWord != 622876772) {
                if (syncWord != 1078008818 && syncWord != -233094848) {
                    if (syncWord != 1908687592 && syncWord != -398277519) {
                        return 0;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Returns a BitReader over big-endian 16-bit data. Frames whose first byte is already one of
     * four values are read unchanged. Otherwise a copy is byte-swapped when the first byte is one
     * of five other values, and packed into contiguous 14-bit words when it then starts with 31.
     * The caller's array is never modified.
     */
    public static BitReader getNormalizedFrameHeader(byte[] frame) {
        byte first = frame[0];
        if (first != 127 && first != 100 && first != 64 && first != 113) {
            // Work happens on a copy, so the swap and repack below cannot corrupt the caller's
            // buffer.
            byte[] copy = Arrays.copyOf(frame, frame.length);
            byte firstCopy = copy[0];
            // Little-endian frames have their byte pairs swapped.
            if (firstCopy == -2 || firstCopy == -1 || firstCopy == 37 || firstCopy == -14 || firstCopy == -24) {
                // Swapping stops at copy.length - 1, so an odd trailing byte stays where it is.
                for (int i = 0; i < copy.length - 1; i += 2) {
                    byte swap = copy[i];
                    int next = i + 1;
                    copy[i] = copy[next];
                    copy[next] = swap;
                }
            }
            // The writer and the reader share the same array. Each pass reads 16 bits but writes
            // only 14, so the writer stays behind the reader and never overwrites unread data.
            BitReader writer = new BitReader(copy.length, copy);
            if (copy[0] == 31) {
                // Repack 14-bit words into contiguous 16-bit form.
                BitReader reader = new BitReader(copy.length, copy);
                // Each pass drops the top two bits of a 16-bit word and writes its 14 data bits at
                // the writer's position.
                while (reader.bitsLeft() >= 16) {
                    reader.skipBits(2);
                    int value = reader.readBits(14) & 0x3fff;
                    // firstBits is how many of the 14 bits fit in the current byte. At bitOffset 0
                    // all 8 fit, leaving 6 for the next byte.
                    int firstBits = Math.min(8 - writer.bitOffset, 14);
                    int bitOffset = writer.bitOffset;
                    int firstShift = 8 - bitOffset - firstBits;
                    byte[] data = writer.data;
                    int byteOffset = writer.byteOffset;
                    // The mask keeps the bits before bitOffset and after the field within the
                    // current byte, and clears the bits that are about to be written.
                    byte masked = data[byteOffset] = (byte) ((65280 >> bitOffset | (1 << firstShift) - 1) & data[byteOffset]);
                    int remaining = 14 - firstBits;
                    data[byteOffset] = (byte) (masked | value >>> remaining << firstShift);
                    int position = byteOffset + 1;
                    byte[] target;
                    // Whole middle bytes are written while more than 8 bits remain. With 14 bits
                    // and a byte-aligned start there are none, because 6 remain after the first
                    // byte.
                    while (true) {
                        target = writer.data;
                        if (remaining <= 8) {
                            break;
                        }
                        target[position] = (byte) (value >>> remaining - 8);
                        remaining -= 8;
                        position++;
                    }
                    // The last remaining bits go into the top of their byte. For example, 6 bits
                    // are shifted left by 2 while the byte's low 2 bits are kept.
                    int lastShift = 8 - remaining;
                    target[position] = (byte) ((value & (1 << remaining) - 1) << lastShift
                            | (target[position] &= (1 << lastShift) - 1));
                    writer.skipBits(14);
                    // The next 14-bit word starts at the very next bit, with no gap.
                }
            }
            // The writer is reset to the start of the repacked copy so the caller reads from bit
            // 0. Any bytes left after packing keep their old content.
            writer.reset(copy.length, copy);
            return writer;
        }
        return new BitReader(frame.length, frame);
    }

    /**
     * Mode 0 uses the Appendable contract and wraps IOException in WrappedException(21, e). Every
     * other mode assumes a StringBuilder, where no IOException is possible. Returns this, so calls
     * can be chained.
     */
    public final ApiRequestHelper append(char c) {
        switch (mode) {
            case 0:
                try {
                    appendable.append(c);
                    return this;
                } catch (IOException e) {
                    throw new WrappedException(21, e);
                }
            default:
                {
                    ((StringBuilder) appendable).append(c);
                    return this;
                }
        }
    }

    /**
     * Same dispatch as append(char). A null sequence follows the Appendable or StringBuilder rule,
     * which appends "null".
     */
    public final ApiRequestHelper append(CharSequence sequence) {
        switch (mode) {
            case 0:
                try {
                    appendable.append(sequence);
                    return this;
                } catch (IOException e) {
                    throw new WrappedException(21, e);
                }
            default:
                {
                    ((StringBuilder) appendable).append(sequence);
                    return this;
                }
        }
    }

    /**
     * Only mode 1 returns the collected text; mode 0 returns Object.toString, because a generic
     * Appendable cannot be read back.
     */
    @Override
    public String toString() {
        switch (mode) {
            case 1:
                return ((StringBuilder) appendable).toString();
            default:
                return super.toString();
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so a checked exception is rethrown without
     * being wrapped or declared. The RuntimeException return type lets callers write "throw
     * sneakyThrow(t)" so the compiler sees that the path ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
