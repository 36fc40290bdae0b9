/*
 * Bundles many unrelated roles behind one untyped delegate field, and most instance methods cast
 * it to the type their role needs: a protobuf-style field writer over a ProtoWriter, a big-endian
 * byte reader over a ByteBuffer, a pooled-item source over a LinkedList, and dashboard, list,
 * search and photo callbacks over UI objects. The array constructor instead fills the delegate
 * with a table of ArcSegment rows built from keyframe modes, times and points. Image handling
 * enters through processImage, which picks decodeImage or convertYuvToJpeg by format and closes
 * the source image in a finally block. Cache handling builds a sanitized file name, resolves the
 * network cache directory, and writes or finds files there. A method only works when the
 * constructor stored a delegate of the type that method casts to.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.accounts.zohoaccounts.ProfileCropActivity;
import com.zoho.creator.app.CreatorDashboardFragment;
import com.zoho.creator.app.R;
import com.zoho.creator.app.ZohoCreatorDashBoardActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCommonCoroutineCallbackHandling;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.interfaces.SearchUICallback;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadActivityResult;
import com.zoho.creator.ui.report.listreport.AbstractListReportFragment;
import com.zoho.creator.ui.report.listreport.ListReportFragment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class CalendarReportDrawListener implements KeyLookup, ThumbnailCursorQuery, OnDispatchDrawListener, TypeResolver, ItemMatcher, ZCCommonCoroutineCallbackHandling, ByteReader, FileUploadResultListener, CallbackResolver, Transformer2, SearchUICallback, ImageRequestListener, ActionHandler4 {
    /**
     * Column list for the thumbnail query; only the single data column is requested.
     */
    public static final String[] THUMBNAIL_PROJECTION = {"_data"};
    /**
     * Backing object whose real type is set by the constructor used; a method built for another
     * role fails with ClassCastException when it casts this.
     */
    public Object delegate;

    /**
     * Builds one row per interval between consecutive times, with one ArcSegment per x/y pair.
     * modes needs at least times.length - 1 entries, and each points row is read together with the
     * next one. For example, 3 times and rows of 4 floats give 2 rows of 2 segments each.
     */
    public CalendarReportDrawListener(int[] modes, float[] times, float[][] points) {
        // n times bound n - 1 intervals, so a single time yields an empty table.
        int count = times.length - 1;
        ArcSegment[][] segments = new ArcSegment[count][];
        // lastMode remembers the last explicit direction (1 or 2) so code 3 can alternate from it;
        // mode carries into the next interval when a code is not recognised.
        int lastMode = 1;
        int mode = 1;
        for (int index = 0; index < count; index++) {
            switch (modes[index]) {
                case 0:
                    // Code 0 sets mode 3 without touching lastMode, so a later flip still
                    // alternates from the last direction.
                    mode = 3;
                    break;
                case 1:
                    lastMode = 1;
                    mode = lastMode;
                    break;
                case 2:
                    lastMode = 2;
                    mode = lastMode;
                    break;
                case 3:
                    // Flip between the two arc directions
                    lastMode = lastMode == 1 ? 2 : 1;
                    mode = lastMode;
                    break;
                case 4:
                    mode = 4;
                    break;
                case 5:
                    mode = 5;
                    break;
                default:
                    // Unknown modes keep the previous one
                    break;
            }
            float[] startPoints = points[index];
            float[] endPoints = points[index + 1];
            float startTime = times[index];
            float endTime = times[index + 1];
            // Number of x/y pairs, rounded up when the row length is odd.
            int length = startPoints.length / 2;
            if (startPoints.length % 2 != 0) {
                length++;
            }
            ArcSegment[] row = new ArcSegment[length];
            for (int position = 0; position < length; position++) {
                int x = position * 2;
                int y = x + 1;
                // Each segment takes x from an even index and y from the next odd index, in both
                // the start row and the end row, over the interval's start and end times.
                row[position] = new ArcSegment(mode, startTime, endTime, startPoints[x], startPoints[y], endPoints[x], endPoints[y]);
            }
            segments[index] = row;
        }
        // For this role the delegate holds the ArcSegment[][] table.
        this.delegate = segments;
    }

    /**
     * Encodes the YUV image to JPEG inside the crop rectangle at the requested quality and
     * rotation, then parses Exif back out of the encoded bytes. The output is already cropped, so
     * its crop rect starts at the origin and its matrix is shifted by the old crop offset. An
     * encoding failure becomes CodedException code 1 and an Exif parsing failure becomes code 0.
     */
    public static ContinuationState convertYuvToJpeg(PacketInput container) throws CodedException {
        ContinuationState imageInfo = container.packet;
        CapturedImage image = (CapturedImage) imageInfo.image;
        Rect cropRect = imageInfo.cropRect;
        byte[] bitmapBuffer = null;
        try {
            bitmapBuffer = ColorUtils3.encodeJpeg(image, cropRect, container.quality, imageInfo.rotation);
            ExifData exifData = new ExifData(new ExifReader(new ByteArrayInputStream(bitmapBuffer)));
            // The new image has the crop's width and height, because only the crop region was
            // passed to the encoder.
            Size size = new Size(cropRect.width(), cropRect.height());
            Rect cropRect2 = new Rect(0, 0, cropRect.width(), cropRect.height());
            int rotation = imageInfo.rotation;
            Matrix correctedMatrix = imageInfo.matrix;
            RectF rectF = RectTransforms.NORMALIZED_RECT;
            Matrix matrix = new Matrix(correctedMatrix);
            // Moving by the negative crop origin maps full-frame coordinates into the cropped
            // image. With a crop at left 100 and top 50, the point (100, 50) becomes (0, 0).
            matrix.postTranslate(-cropRect.left, -cropRect.top);
            return new ContinuationState(bitmapBuffer, exifData, 256, size, cropRect2, rotation, matrix, imageInfo.info);
        } catch (JpegEncodeException e) {
            CodedException c = new CodedException("Failed to encode the image to JPEG.", 1, e);
            throw c;
        } catch (IOException e) {
            CodedException c = new CodedException("Failed to extract Exif from YUV-generated JPEG", 0, e);
            throw c;
        }
    }

    /**
     * Builds a cache file name from a key. Non-word characters are stripped, and if the result is
     * too long it is replaced by its MD5 hash in hex, or cut short when MD5 is unavailable.
     * Temporary names put ".temp" before the type's extension. For example, the key "a/b.c"
     * becomes "lottie_cache_abc" followed by the extension.
     */
    public static String buildCacheFileName(String cacheKey, CacheFileType fileType, boolean isTemp) {
        String name;
        String extension = isTemp ? ".temp" + fileType.extension : fileType.extension;
        // Every run of non-word characters is removed, so keys that differ only in punctuation map
        // to the same file name.
        String sanitized = cacheKey.replaceAll("\\W+", "");
        // Keep the whole file name within the length limit
        int length = 242 - extension.length();
        if (sanitized.length() > length) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(sanitized.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Each byte becomes two zero-padded lowercase hex digits, so the 16-byte
                    // digest yields a 32-character name.
                    sb.append(String.format("%02x", Byte.valueOf(b)));
                }
                name = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the key is cut to its first length characters.
                name = sanitized.substring(0, length);
            }
        } else {
            name = sanitized;
        }
        return StringConcat.concat("lottie_cache_", name, extension);
    }

    @Override
    public Object lookup(String key) {
        // Passes the key to the RequestBuilder2 delegate's provider factory, with null as the
        // second argument.
        return ((RequestBuilder2) this.delegate).createFromProvider(key, null);
    }

    /**
     * Takes an item from the LinkedList pool when one is available. Otherwise it creates a fresh
     * item marked reusable, with index -1 and this pool as owner.
     */
    public PooledItem obtain() {
        // The unlocked size check skips the lock when the pool is empty. The check is repeated
        // under the lock because another thread may have taken the last item in between.
        if (((LinkedList) this.delegate).size() > 0) {
            synchronized ((LinkedList) this.delegate) {
                if (((LinkedList) this.delegate).size() > 0) {
                    Object pooled = ((LinkedList) this.delegate).pop();
                    return (PooledItem) pooled;
                }
            }
        }
        PooledItem item = new PooledItem();
        item.reusable = true;
        item.index = -1;
        item.owner = this;
        return item;
    }

    /**
     * Returns the lottie_network_cache directory under the app's cache dir and creates it on
     * demand. A plain file of the same name is deleted first so the directory can take its place.
     * The results of delete and mkdirs are ignored, so the returned File may not exist when
     * creation fails.
     */
    public File getNetworkCacheDir() {
        File cacheDir = new File(((AppContextHolder) this.delegate).context.getCacheDir(), "lottie_network_cache");
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Copies the encoded bytes of the image's first plane and wraps them, under the given format,
     * with the input's Exif, size, crop, rotation and matrix. When the VariantHolder delegate has
     * the quirk, the segment walk below decides the start offset. If the walk reaches
     * start-of-scan, the copy starts at 0. Otherwise it starts at the first start-of-image marker
     * found from offset 2. If neither is found, the whole buffer is kept.
     */
    public ContinuationState decodeImage(PacketInput container, int format) {
        ContinuationState imageInfo = container.packet;
        VariantHolder holder = (VariantHolder) this.delegate;
        CapturedImage image = (CapturedImage) imageInfo.image;
        IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk) holder.quirk;
        byte[] processBitmapBuffer;
        if (quirk != null) {
            ByteBuffer buffer = image.planes()[0].buffer();
            int capacity = buffer.capacity();
            processBitmapBuffer = new byte[capacity];
            ((Buffer) buffer).rewind();
            buffer.get(processBitmapBuffer);
            // Walk the JPEG segments looking for the start-of-scan marker (0xFFDA)
            int start = 0;
            boolean foundScan = false;
            // Scanning starts after the two-byte start-of-image marker. Each segment is 0xFF, a
            // type byte, then a big-endian two-byte length that counts itself but not the marker,
            // which is why 2 is added when advancing.
            int position = 2;
            // The walk stops at the first byte that is not 0xFF (-1 as a signed byte) or when
            // fewer than 4 bytes remain.
            while (position + 4 <= capacity && processBitmapBuffer[position] == -1) {
                if (processBitmapBuffer[position + 1] == -38) {
                    foundScan = true;
                    break;
                }
                // Length bytes 0x00 0x10, for example, move the position 16 + 2 = 18 bytes forward
                // to the next marker.
                position += ((processBitmapBuffer[position + 2] & 0xff) << 8 | processBitmapBuffer[position + 3] & 0xff) + 2;
            }
            if (!foundScan) {
                // Otherwise start at the second start-of-image marker (0xFFD8)
                start = -1;
                for (int index = 2; index + 1 <= capacity; index++) {
                    // -1 and -40 are 0xFF and 0xD8 read as signed bytes.
                    if (processBitmapBuffer[index] == -1 && processBitmapBuffer[index + 1] == -40) {
                        start = index;
                        break;
                    }
                }
            }
            if (start != -1) {
                // The copy ends at the buffer's limit rather than its capacity, so bytes past the
                // valid data are dropped.
                processBitmapBuffer = Arrays.copyOfRange(processBitmapBuffer, start, buffer.limit());
            }
        } else {
            ByteBuffer buffer = image.planes()[0].buffer();
            processBitmapBuffer = new byte[buffer.capacity()];
            ((Buffer) buffer).rewind();
            buffer.get(processBitmapBuffer);
        }
        ExifData exifData = imageInfo.exif;
        // Inputs without Exif fail here with NullPointerException before a result is built.
        Objects.requireNonNull(exifData);
        return new ContinuationState(processBitmapBuffer, exifData, format, imageInfo.size, imageInfo.cropRect, imageInfo.rotation, imageInfo.matrix, imageInfo.info);
    }

    /**
     * Schedules prefetch work for each page that the current layout reports for index and returns
     * the scheduler's handles. State is read inside a non-observable snapshot, and the finally
     * block restores the prior snapshot and read observer even if scheduling throws. When there is
     * no layout the list is empty.
     */
    public ArrayList<Object> createItems(int index) {
        ArrayList<Object> result = new ArrayList<>();
        IntRangeBounds bounds = (IntRangeBounds) this.delegate;

        StateSnapshot snapshot = ComposeUtilsKt.currentSnapshot();
        UnaryFunction unaryFunction = snapshot != null ? snapshot.getReadObserver() : null;
        StateSnapshot tempSnapshot = ComposeUtilsKt.createNonObservableSnapshot(snapshot);
        try {
            // useCached selects the cached layout instead of reading the current value of
            // layoutState.
            PrefetchLayoutInfo layoutState = bounds.useCached ? bounds.cachedLayout : (PrefetchLayoutInfo) bounds.layoutState.getValue();
            if (layoutState != null) {
                // One counter, starting at 1, is shared by every callback created in the loop
                // below.
                IntHolder currentPageIndex = new IntHolder(0);
                currentPageIndex.value = 1;
                List nextPages = (List) layoutState.startMeasurable.invoke(index);

                int pagesCount = nextPages.size();
                for (int pageAtIndex = 0; pageAtIndex < pagesCount; pageAtIndex++) {
                    LabelEntry entry = (LabelEntry) nextPages.get(pageAtIndex);
                    LazyPrefetchScheduler scheduler = bounds.scheduler;
                    // Each entry pairs a priority (first) with a Constraints2 value (second), and
                    // that value is passed as the keep-alive time.
                    int priority = ((Number) entry.first).intValue();
                    long keepAliveTime = ((Constraints2) entry.second).value;
                    SchedulerConfig config = IntRangeBounds.DEFAULT_CONFIG;
                    PrefetchCallback handler = new PrefetchCallback(null, currentPageIndex, nextPages, index, layoutState);
                    result.add(scheduler.schedulePrefetch(priority, keepAliveTime, false, handler));
                }
            }
        } finally {
            // Restore the previous snapshot state
            ComposeUtilsKt.setSnapshotObserver(snapshot, tempSnapshot, unaryFunction);
        }
        return result;
    }

    /**
     * Writes a varint tag (wire type 0) followed by a single byte of 1 or 0.
     */
    public void writeBool(int fieldNumber, boolean value) {
        ProtoWriter output = (ProtoWriter) this.delegate;
        output.writeTag(fieldNumber, 0);
        output.writeByteValue((byte) (value ? 1 : 0));
    }

    /**
     * Writes a length-delimited field (wire type 2): the tag, the byte count as a varint, then the
     * raw bytes. The value must be a ByteStringValue2, or the cast fails.
     */
    public void writeBytes(int fieldNumber, BinaryValue value) {
        ProtoWriter output = (ProtoWriter) this.delegate;
        output.writeTag(fieldNumber, 2);
        output.writeVarint32(value.size());
        ByteStringValue2 literal = (ByteStringValue2) value;
        output.writeRaw(literal.bytes, literal.offset(), literal.size());
    }

    public void writeDouble(int fieldNumber, double value) {
        ProtoWriter output = (ProtoWriter) this.delegate;
        // Writes the raw IEEE 754 bits into a fixed 64-bit field, which keeps NaN payloads
        // unchanged.
        output.writeFixed64Field(fieldNumber, Double.doubleToRawLongBits(value));
    }

    /**
     * Uses the same int32 value routine as writeInt32.
     */
    public void writeUInt32(int fieldNumber, int value) {
        ProtoWriter output = (ProtoWriter) this.delegate;
        output.writeTag(fieldNumber, 0);
        output.writeInt32Value(value);
    }

    public void writeFixed32(int fieldNumber, int value) {
        ((ProtoWriter) this.delegate).writeFixed32Field(fieldNumber, value);
    }

    public void writeFixed64(int fieldNumber, long value) {
        ((ProtoWriter) this.delegate).writeFixed64Field(fieldNumber, value);
    }

    public void writeFloat(int fieldNumber, float value) {
        ProtoWriter output = (ProtoWriter) this.delegate;
        output.writeFixed32Field(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * Brackets the body with a start-group tag (wire type 3) and an end-group tag (wire type 4)
     * for the same field number. Groups carry no length prefix, so the schema writes the body
     * directly between the two tags.
     */
    public void writeGroup(int fieldNumber, Object value, WriteSchema sameTypeSchema) {
        ProtoWriter output = (ProtoWriter) this.delegate;
        ProtoMessage message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 3);
        sameTypeSchema.writeTo(message, output.target);
        output.writeTag(fieldNumber, 4);
    }

    public void writeInt32(int fieldNumber, int value) {
        ProtoWriter output = (ProtoWriter) this.delegate;
        output.writeTag(fieldNumber, 0);
        output.writeInt32Value(value);
    }

    public void writeInt64(int fieldNumber, long value) {
        ((ProtoWriter) this.delegate).writeVarint64Field(fieldNumber, value);
    }

    /**
     * Writes an embedded message as wire type 2: the tag, the size reported by the schema, then
     * the body. The size must match what writeTo emits, or the fields that follow will be misread.
     */
    public void writeMessage(int fieldNumber, Object value, WriteSchema sameTypeSchema) {
        ProtoWriter output = (ProtoWriter) this.delegate;
        ProtoMessage message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 2);
        output.writeVarint32(message.serializedSize(sameTypeSchema));
        sameTypeSchema.writeTo(message, output.target);
    }

    /**
     * Signed and unsigned fixed-width fields share one encoding, because fixed fields store the
     * raw bits.
     */
    public void writeSFixed32(int fieldNumber, int value) {
        ((ProtoWriter) this.delegate).writeFixed32Field(fieldNumber, value);
    }

    public void writeSFixed64(int fieldNumber, long value) {
        ((ProtoWriter) this.delegate).writeFixed64Field(fieldNumber, value);
    }

    /**
     * ZigZag maps signed values to unsigned ones so small magnitudes stay short: 0→0, -1→1, 1→2,
     * -2→3. The arithmetic shift gives all ones for negative values, so -1 becomes (-1) ^ (-2) =
     * 1.
     */
    public void writeSInt32(int fieldNumber, int value) {
        ProtoWriter output = (ProtoWriter) this.delegate;
        output.writeTag(fieldNumber, 0);
        output.writeVarint32((value >> 31) ^ (value << 1));
    }

    public void writeSInt64(int fieldNumber, long value) {
        ((ProtoWriter) this.delegate).writeVarint64Field(fieldNumber, (value >> 63) ^ (value << 1));
    }

    /**
     * Copies the stream in 1 KB chunks into a temp-named file in the network cache dir and returns
     * that file. Both streams are closed in finally blocks, even when the copy throws. A file that
     * already has the name is overwritten.
     */
    public File writeToCache(String id, InputStream byteStream, CacheFileType extension) throws IOException {
        File file = new File(getNetworkCacheDir(), buildCacheFileName(id, extension, true));
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] byteArray = new byte[1024];
                for (int i = byteStream.read(byteArray); i != -1; i = byteStream.read(byteArray)) {
                    outputStream.write(byteArray, 0, i);
                }
                outputStream.flush();
                return file;
            } finally {
                outputStream.close();
            }
        } finally {
            byteStream.close();
        }
    }

    /**
     * Writes enum values as plain varint numbers, using the 32-bit varint routine.
     */
    public void writeEnum(int fieldNumber, int value) {
        ProtoWriter output = (ProtoWriter) this.delegate;
        output.writeTag(fieldNumber, 0);
        output.writeVarint32(value);
    }

    /**
     * Shares the 64-bit varint encoding with writeInt64.
     */
    public void writeUInt64(int fieldNumber, long value) {
        ((ProtoWriter) this.delegate).writeVarint64Field(fieldNumber, value);
    }

    /**
     * Kind 17 stores an ArrayDeque, kind 20 leaves the delegate null, and any other kind stores
     * the LinkedList that obtain expects.
     */
    public CalendarReportDrawListener(int kind) {
        switch (kind) {
            case 17:
                this.delegate = new ArrayDeque<>();
                return;
            case 20:
                return;
            default:
                this.delegate = new LinkedList<>();
                return;
        }
    }

    public CalendarReportDrawListener(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Wraps a ByteBuffer for the reader methods and sets it to big-endian. The buffer object
     * itself is changed, so the caller sees the new byte order too.
     */
    public CalendarReportDrawListener(ByteBuffer buffer) {
        this.delegate = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Leaves the delegate null, so only methods that do not use it can be called.
     */
    public CalendarReportDrawListener() {
    }

    @Override
    public int readUInt16() throws EndOfDataException {
        // Reads two unsigned bytes, high byte first: 0x12 then 0x34 give 0x1234 = 4660. It throws
        // EndOfDataException when a byte is missing, and by then it has already consumed one byte
        // if exactly one remained.
        return readByte() << 8 | readByte();
    }

    @Override
    public void onSize(int size) {
    }

    @Override
    public Cursor queryVideoThumbnail(Uri videoUri) {
        String videoId = videoUri.getLastPathSegment();
        String [] selectionArgs = new String[] { videoId };
        return ((ContentResolver) delegate).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, THUMBNAIL_PROJECTION, "kind = 1 AND video_id = ?", selectionArgs, null);
    }

    @Override
    public void onRefreshStateChanged(AsyncProperties viewState) {
        CreatorDashboardFragment dashboardFragment = (CreatorDashboardFragment) this.delegate;
        dashboardFragment.dismissLoader();

        SwipeRefreshLayout swipeRefreshLayout = dashboardFragment.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
            // This line is reached only if the helper above returns without throwing.
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);

        if (viewState.status == 4) {
            dashboardFragment.hasPendingState = true;
        }

        if (viewState.status == 6) {
            dashboardFragment.dashboardAlreadyLoaded = true;
        }
    }

    @Override
    public int read(int read, byte[] bytes) {
        ByteBuffer byteBuffer = (ByteBuffer) delegate;
        int minimum = Math.min(read, byteBuffer.remaining());
        if (minimum == 0) {
            return -1;
        }
        byteBuffer.get(bytes, 0, minimum);
        return minimum;
    }

    @Override
    public Type getType() {
        return (Type) this.delegate;
    }

    @Override
    public ActionInfo getCurrentSelection() {
        RecordListAdapter adapter = (RecordListAdapter) ((ListReportFragment) delegate).getRecyclerView().getAdapter();
        if (adapter == null || !adapter.bulkSelectMode) {
            return null;
        }
        return adapter.bulkSelectAction;
    }

    @Override
    public void onScroll(int value, float targetScroll) {
    }

    @Override
    public void onIndex(int currentIndex) {
    }

    @Override
    public void onStateChanged(ApiException exception, AsyncProperties viewState) {
        CreatorDashboardFragment dashboardFragment = (CreatorDashboardFragment) this.delegate;
        dashboardFragment.dismissLoader();

        SwipeRefreshLayout swipeRefreshLayout = dashboardFragment.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);

        if (viewState.status == 4) {
            dashboardFragment.hasPendingState = true;
        }

        if (viewState.status == 5) {
            dashboardFragment.hideRefreshLoader();
        }

        dashboardFragment.checkDashboardSetup();

        if (!dashboardFragment.getViewModel().updateAlertShown && viewState.status == 3) {
            dashboardFragment.hasPendingState = true;
            if (dashboardFragment.activity instanceof ZohoCreatorDashBoardActivity) {
                UpdateAlertHost hostActivity = (ZohoCreatorDashBoardActivity) dashboardFragment.activity;
                AppUpdateAlertData updateInfo = hostActivity.updateInfo;
                if (updateInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(hostActivity.responseKey, updateInfo);
                    hostActivity.showUpdateAlert();
                    // updateInfo is cleared after the alert is shown, so the same update info
                    // cannot show it a second time.
                    hostActivity.updateInfo = null;
                }
            }
        }
    }

    @Override
    public boolean matches2(Dispatcher2 other) {
        return other.matches((Dispatcher2) this.delegate);
    }

    @Override
    public short readByte() throws EndOfDataException {
        ByteBuffer byteBuffer = (ByteBuffer) delegate;
        if (byteBuffer.remaining() < 1) {
            throw new EndOfDataException();
        }
        return (short) (byteBuffer.get() & 255);
    }

    @Override
    public Object resolve(CallbackRegistrar registrar) {
        PendingResult pendingResult = new PendingResult(registrar);
        registrar.addCallback(new CallbackAdapter(pendingResult));
        return pendingResult;
    }

    /**
     * Sends formats 256 and 4101 to decodeImage and format 35 to convertYuvToJpeg, and throws
     * IllegalArgumentException for any other format. The source image is closed in finally on
     * every path, including failures.
     */
    public Object processImage(Object input) throws Exception {
        PacketInput packetInput = (PacketInput) input;
        ContinuationState image = packetInput.packet;
        try {
            int format = image.format;
            if (format == 256 || format == 4101) {
                return decodeImage(packetInput, format);
            }
            if (format == 35) {
                return convertYuvToJpeg(packetInput);
            }
            throw new IllegalArgumentException("Unexpected format: " + format);
        } finally {
            ((CapturedImage) image.image).close();
        }
    }

    @Override
    public void onSearchStarted() {
    }

    /**
     * Looks for a finished (non-temp) cache file for id, checking JSON, then ZIP, then GZIP. It
     * returns the first one that exists, or null when none do.
     */
    public File findCachedFile(String id) {
        File jsonFile = new File(getNetworkCacheDir(), buildCacheFileName(id, CacheFileType.JSON, false));
        if (jsonFile.exists()) {
            return jsonFile;
        }
        File zipFile = new File(getNetworkCacheDir(), buildCacheFileName(id, CacheFileType.ZIP, false));
        if (zipFile.exists()) {
            return zipFile;
        }
        File gzipFile = new File(getNetworkCacheDir(), buildCacheFileName(id, CacheFileType.GZIP, false));
        if (gzipFile.exists()) {
            return gzipFile;
        }
        return null;
    }

    @Override
    public void onLoadingStatusChanged(AsyncProperties it) {
        CreatorDashboardFragment dashboardFragment = (CreatorDashboardFragment) this.delegate;
        if (it.status != 1) {
            SwipeRefreshLayout swipeRefreshLayout2 = dashboardFragment.swipeRefreshLayout;
            if (swipeRefreshLayout2 == null) {
                MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
                throw null;
            }
            // The enabled state is captured before the swipe layout may be disabled below, so it
            // keeps the value from before loading.
            dashboardFragment.pullToRefreshEnabled = swipeRefreshLayout2.isEnabled();
            SwipeRefreshLayout swipeRefreshLayout3 = dashboardFragment.swipeRefreshLayout;
            if (swipeRefreshLayout3 == null) {
                MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
                throw null;
            }
            // The swipe layout is disabled only when its c field is false.
            if (!swipeRefreshLayout3.c) {
                swipeRefreshLayout3.setEnabled(false);
            }
            dashboardFragment.menuItemsEnabled = false;
            HostActivity hostActivity = dashboardFragment.activity;
            hostActivity.invalidateOptionsMenu();
            View view = dashboardFragment.titleLayout;
            if (view != null) {
                view.setEnabled(false);
            }
            dashboardFragment.getViewModel().loadingState.k(Boolean.TRUE);
        }
        if (it.status == 2) {
            // Sizes are dp values scaled by display density. At density 2.0 the loader gets a 260
            // px minimum height and a 540 px width, and the label gets a 10 px top margin. Any
            // failure is logged and reported as an event, not propagated.
            try {
                AlertDialogHolder dialog = ZCBaseUtil.loaderDialog;
                if (dialog != null) {
                    View relLayoutActionLoader = dialog.findViewById(R.id.relLayoutActionLoader);
                    ZCCustomTextView textViewLoadingProgressBar = dialog.findViewById(R.id.textViewLoadingProgressBar);
                    Context context = dashboardFragment.getContext();
                    // Resizing happens only when the dialog, both views and the context are all
                    // present.
                    if (relLayoutActionLoader != null) {
                        if (context != null) {
                            if (textViewLoadingProgressBar != null) {
                                relLayoutActionLoader.setMinimumHeight((int) (context.getResources().getDisplayMetrics().density * 130.0f));
                                ViewGroup.LayoutParams layoutParams = relLayoutActionLoader.getLayoutParams();
                                // This cast fails if the params are not margin params; the catch
                                // below handles that failure too.
                                ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                                linearLayoutParams.width = (int) (context.getResources().getDisplayMetrics().density * 270.0f);
                                relLayoutActionLoader.setLayoutParams(linearLayoutParams);
                                ViewGroup.LayoutParams layoutParams2 = textViewLoadingProgressBar.getLayoutParams();
                                ((ViewGroup.MarginLayoutParams) layoutParams2).topMargin = (int) (5.0f * context.getResources().getDisplayMetrics().density);
                                Window window = dialog.getWindow();
                                WindowManager.LayoutParams layoutParams3 = window.getAttributes();
                                layoutParams3.width = (int) (270.0f * context.getResources().getDisplayMetrics().density);
                                Window window2 = dialog.getWindow();
                                window2.setAttributes(layoutParams3);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // The event records where the failure happened and in which module, and uses an
                // empty message when the throwable has none.
                HashMap map = new HashMap(3);
                map.put("Error Occurred Place", "Gallery app install loader");
                String th = e.getMessage();
                map.put("Error Message", th == null ? "" : th);
                map.put("Module", "Dashboard");
                CreatorApiClient.sendEventWithData(12006, map);
            }
        }
        if (it.status == 4) {
            dashboardFragment.hasPendingState = false;
        }
    }

    @Override
    public long skip(long count) {
        ByteBuffer byteBuffer = (ByteBuffer) this.delegate;
        int minimum = (int) Math.min(byteBuffer.remaining(), count);
        ((Buffer) byteBuffer).position(byteBuffer.position() + minimum);
        return minimum;
    }

    @Override
    public void onFileUploadResult(FileUploadActivityResult result) {
        ((UnaryFunction) delegate).invoke(result);
    }

    @Override
    public Object transform(ResultCompleter completer) {
        boolean unset;
        DelegatingFuture delegatingFuture = (DelegatingFuture) this.delegate;
        if (delegatingFuture.completer == null) {
            unset = true;
        } else {
            unset = false;
        }
        DragCallback.checkState("The result can only set once!", unset);
        delegatingFuture.completer = completer;
        return "FutureChain[" + delegatingFuture + "]";
    }

    @Override
    public void onSearchQueryChanged(String query) {
        OfflineSetupAppListFragment fragment = (OfflineSetupAppListFragment) this.delegate;
        AppListingViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }

        CompositeSearchResults currentRequest = viewModel.pendingRequest;
        if (currentRequest != null) {
            currentRequest.setQuery(query);
        }
    }

    @Override
    public void onSelectAll(ActionInfo bulkSelectAction) {
        AbstractListReportFragment listReportFragment = (ListReportFragment) delegate;
        RecordListAdapter adapter = (RecordListAdapter) listReportFragment.getRecyclerView().getAdapter();
        boolean bulkSelectMode = adapter.bulkSelectMode;
        ArrayList<RecordInfo> list = new ArrayList<>();

        if (adapter.settings.groupByEnabled) {
            ArrayList<EventCalendar> groups = adapter.groups;
            for (EventCalendar eventCalendar : groups) {
                ArrayList<RecordInfo> allEvents = eventCalendar.allEvents;
                for (RecordInfo record : allEvents) {
                    if (record.selected) {
                        list.add(record);
                    }
                }
            }
        } else {
            ArrayList<RecordInfo> items = adapter.items;
            for (RecordInfo record : items) {
                if (record.selected) {
                    list.add(record);
                }
            }
        }

        if (bulkSelectMode) {
            if (!list.isEmpty()) {
                CalendarDataGuard reportAdapter = listReportFragment.adapter;
                if (reportAdapter != null) {
                    reportAdapter.performBulkAction(bulkSelectAction, list, null);
                }
            }
        } else {
            ThrowingFactory.throwIllegalState();
        }
    }

    @Override
    public void onSearchClosed() {
        OfflineSetupAppListFragment fragment = (OfflineSetupAppListFragment) this.delegate;
        fragment.searchVisible = true;
        fragment.getHostActivity().invalidateOptionsMenu();
    }

    @Override
    public void onItemClick(ActionInfo formInfo) {
        ListReportFragment fragment = (ListReportFragment) this.delegate;
        CalendarDataGuard adapter = fragment.adapter;
        if (adapter != null) {
            adapter.performAction(formInfo, null);
        }
    }

    @Override
    public void onEvent(PhotoRequest request, ErrorState4 errorState) {
        PhotoFailure.PHOTO_FETCH_FAILED.setTrace(errorState.throwable);
        MultiRoleHolder holder = (MultiRoleHolder) this.delegate;
        ProfileCropActivity profileCropActivity = (ProfileCropActivity) holder.payload;
        profileCropActivity.setResult(0, profileCropActivity.getIntent());
        profileCropActivity.finish();
    }
}
