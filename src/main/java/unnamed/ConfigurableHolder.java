/*
 * Packs many small, unrelated components into one class: each constructor sets a kind tag and
 * gives its own meaning to the three shared slots count, value and payload, and each method reads
 * those slots as its matching constructor filled them. The roles include a memoized month-range
 * source, an index-interval list and a key window built over it, a string splitter, an
 * alternating-array immutable-map builder, and two muxer wrappers whose CONFIGURED, STARTED,
 * STOPPED and RELEASED state lives in payload. Other roles are a gradient and colour-list resource
 * parser, a packed three-long tree buffer, a transport-stream timestamp seeker, lifecycle-callback
 * bookkeeping, several UI callbacks, and a provider whose get() picks what to build from kind and
 * count. The muxer methods enforce call order through the state: setCaptureFps, setOrientation and
 * addTrack need CONFIGURED, writeSampleData needs STARTED, and stopMuxer and release move the
 * state on.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.core.R;

import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl;
import com.zoho.creator.ui.base.TaskListener;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUsersList;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements several callback and provider interfaces at once. Which callback a holder can serve
 * depends on the constructor it came from, because each override casts value and payload to the
 * types that constructor stored.
 */
public class ConfigurableHolder implements TaskListener, InstanceProvider, MonthSource, SwipeMenuItemClickListener, ItemSelectionListener, TimestampSearcher, ZDPortalCallback.UsersCallback {
    /**
     * Selects behaviour inside the switch-based methods: 12 picks the writer-backed muxer path and
     * any other kind the MediaMuxer path, while get() branches on 4, 5 and everything else.
     */
    public final int kind;
    /**
     * Holds a size, cursor, offset, page size, fps or selector depending on the role. For example,
     * it is the total item count for the interval list, the first covered index for the key
     * window, and the case number that get() builds.
     */
    public int count;
    /**
     * Secondary slot. It holds the muxer state, a cache, a strategy, a duplicate-key record, the
     * traversal stack or a callback, depending on the constructor.
     */
    public Object payload;
    /**
     * Primary slot. It holds the backing array, map, muxer, component or callback that the role's
     * methods work on.
     */
    public Object value;

    /**
     * The byte parameter only tells this overload apart from the others. Kind 25 gets a
     * synchronized map that addLifecycleCallback, onCreate and saveState read, and count 0 marks
     * it as not yet created. Any other kind gets an empty interval list for appendRun and
     * getEntry.
     */
    public ConfigurableHolder(byte marker, int kind2) {
        this.kind = kind2;
        switch (kind2) {
            case 25:
                // The map is wrapped with Collections.synchronizedMap, so single calls such as
                // containsKey and put are synchronized on the wrapper. Iteration in onCreate and
                // saveState is not covered by that lock.
                this.value = Collections.synchronizedMap(new CompactMap(0));
                this.count = 0;
                return;
            default:
                // The array of 16 is only the starting capacity of the list. count keeps its
                // default 0, which is the running total that appendRun extends and getEntry
                // bounds-checks against.
                this.value = new PrimitiveArrayList(new IndexInterval[16]);
                return;
        }
    }

    /**
     * Starts a map builder with room for capacity entries. Keys and values alternate in one array,
     * so capacity 4 gives 8 slots, and count tracks how many pairs put has stored so far.
     */
    public ConfigurableHolder(int capacity) {
        this.kind = 11;
        this.value = new Object[capacity * 2];
        this.count = 0;
    }

    /**
     * Stores its four arguments in the slots as given. parseGradientColor uses the sibling
     * constructor with the argument order (value, payload, count, kind), so watch the order when
     * calling either one.
     */
    public ConfigurableHolder(Object obj, int count2, Object obj2, int kind2) {
        this.kind = kind2;
        this.value = obj;
        this.count = count2;
        this.payload = obj2;
    }

    /**
     * Splitter setup: the strategy in payload produces the pieces. count starts at
     * Integer.MAX_VALUE, and splitToList passes the holder itself to the strategy's iterator, so
     * the strategy can read these slots.
     */
    public ConfigurableHolder(SplitStrategy strategy) {
        this.kind = 20;
        this.payload = strategy;
        this.value = MatcherDefaults.NONE;
        this.count = Integer.MAX_VALUE;
    }

    public ConfigurableHolder(ContentSource source) {
        this.kind = 10;
        // getClass() serves as a null check here: a null source throws a NullPointerException
        // before any slot is written.
        source.getClass();
        this.value = source;
        this.payload = "";
        // payload starts as an empty string and count as -1, the initial values for this kind-10
        // role.
        this.count = -1;
    }

    /**
     * Stores count and data as given. entries is wrapped as an unmodifiable view, or replaced by
     * the shared empty list when null, so callers reading value can never change the list through
     * it.
     */
    public ConfigurableHolder(int id, String name, int count2, ArrayList entries, byte[] data) {
        this.kind = 22;
        this.count = count2;
        this.value = entries == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(entries);
        this.payload = data;
    }

    /**
     * Sets only the kind; count stays 0 and value and payload stay null.
     */
    public ConfigurableHolder(int kind2, char tag) {
        this.kind = kind2;
    }

    /**
     * Sets up the cursor that valueAt walks over a SparseArray keyed by start position. count -1
     * means the cursor has not been placed yet, and valueAt turns it into 0 on first use.
     */
    public ConfigurableHolder(SegmentSource source) {
        this.kind = 19;
        this.value = new SparseArray<>();
        this.payload = source;
        this.count = -1;
    }

    public ConfigurableHolder(ThrottleTarget target) {
        this.kind = 8;
        // Builds a throttle with the value 150 around a ComponentHolder that points back at this
        // holder. target is kept in value.
        this.payload = Throttles.create(150, new ComponentHolder(this));
        this.value = target;
    }

    /**
     * Sets up the timestamp seeker. count is passed to readPcr for every packet, the adjuster
     * turns raw PCR values into stream time, and one ByteScanner is reused across seeks and
     * cleared by writePadding.
     */
    public ConfigurableHolder(int count2, PtsAdjuster adjuster) {
        this.kind = 21;
        this.count = count2;
        this.value = adjuster;
        this.payload = new ByteScanner();
    }

    /**
     * Sets up the users-download callback. value gets the rows and a has-more flag, count is the
     * requested page size, and payload receives exceptions.
     */
    public ConfigurableHolder(int count2, BinaryFunction callback, UnaryFunction errorCallback) {
        this.kind = 24;
        this.value = callback;
        this.count = count2;
        this.payload = errorCallback;
    }

    /**
     * Covers every month from start to end inclusive, with months numbered 0 to 11 as getItem's
     * wrap at 12 shows. For example, start (Y, 10) and end (Y+1, 1) give 12 + (1 - 10) + 1 = 4
     * items: months 10, 11, 0 and 1. The SparseCache in payload memoizes the MonthDate built for
     * each position.
     */
    public ConfigurableHolder(MonthDate start, MonthDate end) {
        this.kind = 14;
        this.payload = new SparseCache(0);
        int year = start.year;
        int month = start.month;
        // Anchors the range on day 1 of the start month, so the start date's day does not matter.
        this.value = new MonthDate(year, month, 1);
        this.count = (end.year - year) * 12 + (end.month - month) + 1;
    }

    public ConfigurableHolder(Object obj, Object obj2, int count2, int kind2) {
        this.kind = kind2;
        this.value = obj;
        this.payload = obj2;
        this.count = count2;
    }

    /**
     * Holds a batch of changes with a position and the triggering MotionEvent. An empty list is
     * rejected through Errors.throwIllegalArgument.
     */
    public ConfigurableHolder(ArrayList arrayList, int count2, MotionEvent motionEvent) {
        this.kind = 0;
        this.value = arrayList;
        this.count = count2;
        this.payload = motionEvent;
        if (arrayList.isEmpty()) {
            Errors.throwIllegalArgument("changes cannot be empty");
            throw null;
        }
    }

    public ConfigurableHolder(AttachedState state) {
        this.kind = 1;
        this.value = state;
    }

    /**
     * Builds a key window over the item indices range.first to range.last, clamped to the last
     * existing item. value becomes a key-to-index map for indexOf, payload becomes a key array
     * indexed by (index - count) for getAt, and count is the first index covered.
     */
    public ConfigurableHolder(IndexRange range, IntervalContent content) {
        this.kind = 16;
        // The interval holder's count is the total number of items across all intervals, and its
        // value is the interval list that is binary-searched below.
        ConfigurableHolder intervals = content.getIntervals();
        int first = range.first;
        // A negative start is rejected; only the end of the range is clamped.
        if (first < 0) {
            InlineChecks.throwIllegalState("negative nearestRange.first");
        }
        // Clamps the end to the last item. For example, with 7 items and range 3..10, last becomes
        // 6.
        int last = Math.min(range.last, intervals.count - 1);
        // An empty window, such as a range that starts past the last item, gets the shared empty
        // map, an empty key array and count 0, so indexOf returns -1 and getAt returns null for
        // every index.
        if (last < first) {
            KeyIndexMap empty = EmptyKeyIndexMaps.EMPTY;
            empty.getClass();
            this.value = empty;
            this.payload = new Object[0];
            this.count = 0;
        } else {
            // Window length, inclusive at both ends. The range 3..6 gives 4 key slots.
            int size = last - first + 1;
            this.payload = new Object[size];
            this.count = first;
            KeyIndexMap keyIndexMap = new KeyIndexMap(size);
            PrimitiveArrayList primitiveArrayList = (PrimitiveArrayList) intervals.value;
            // These bounds and order checks repeat what the clamping above already guarantees, in
            // the form of list-style index checks.
            if (first < 0 || first >= intervals.count) {
                InlineChecks.throwIndexOutOfBounds("Index " + first + ", size " + intervals.count);
            }
            if (last < 0 || last >= intervals.count) {
                InlineChecks.throwIndexOutOfBounds("Index " + last + ", size " + intervals.count);
            }
            if (last < first) {
                InlineChecks.throwIllegalArgument("toIndex (" + last + ") should be not smaller than fromIndex (" + first + ")");
            }
            // Finds the interval that contains first, so the walk can start there instead of at
            // interval 0.
            int intervalIndex = MiscUtils.binarySearchIntervals(first, primitiveArrayList);
            int intervalStart = ((IndexInterval) primitiveArrayList.items[intervalIndex]).startIndex;
            // intervalStart follows the start of the current interval. It begins at the found
            // interval's start and grows by each interval's size, so the walk stops at the first
            // interval that begins after last.
            while (intervalStart <= last) {
                IndexInterval interval = (IndexInterval) primitiveArrayList.items[intervalIndex];
                UnaryFunction keyFactory = interval.item.getKey();
                int start = interval.startIndex;
                // Intersects the window with the current interval. With intervals [0..4] and
                // [5..9] and window 3..6, the first pass covers 3..4 and the second covers 5..6.
                int from = Math.max(first, start);
                int to = Math.min(last, interval.size + start - 1);
                if (from <= to) {
                    while (true) {
                        Object key;
                        // The interval's key factory gets the position local to the interval (from
                        // - start), so in the example above indices 5 and 6 ask for local keys 0
                        // and 1. If there is no factory, or it returns null, the key falls back to
                        // DefaultIndexKey(from).
                        if (keyFactory == null || (key = keyFactory.invoke(from - start)) == null) {
                            key = new DefaultIndexKey(from);
                        }
                        // If a factory returns a key equal to one already stored, set overwrites
                        // that key's index with the later one. The key array still keeps both
                        // positions.
                        keyIndexMap.set(key, from);
                        ((Object[]) this.payload)[from - this.count] = key;
                        // The break comes before the increment, so the loop ends on to itself and
                        // from never runs one past it.
                        if (from == to) {
                            break;
                        }
                        from++;
                    }
                }
                intervalStart += interval.size;
                intervalIndex++;
            }
            this.value = keyIndexMap;
        }
    }

    /**
     * Runs a muxer step and wraps any checked or runtime Exception in a MuxerException with the
     * original as its cause. An Error such as an OutOfMemoryError passes through unwrapped.
     */
    public static Object runMuxerOperation(NoArgFunction operation) throws MuxerException {
        try {
            return operation.invoke();
        } catch (Exception e) {
            throw new MuxerException("MediaMuxer operation failed", e);
        }
    }

    /**
     * Reads a colour resource whose root is either a selector or a gradient. A selector yields a
     * holder with a null value, the ColorStateList in payload and its default colour in count. A
     * gradient yields a holder whose value is the built Shader, with a null payload and count 0.
     * Kind 2 is used in both cases.
     */
    public static ConfigurableHolder parseGradientColor(Resources resources, int resid, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlPullParser xml = resources.getXml(resid);
        AttributeSet attrs = Xml.asAttributeSet(xml);
        int type;
        // Skips everything before the first START_TAG (2), stopping at END_DOCUMENT (1) if none
        // exists, so a file with no elements ends in the exception below.
        do {
            type = xml.next();
        } while (type != 2 && type != 1);
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        name.getClass();
        // Only a root of gradient or selector is accepted; any other root name throws with the
        // parser's position in the message.
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag "
                        + name);
            }
            ColorStateList colorStateList = ColorStateListInflater.inflate(resources, xml, attrs, theme);
            return new ConfigurableHolder(null, colorStateList, colorStateList.getDefaultColor(), 2);
        }
        // Checks the root name again before the gradient attributes are read.
        String name2 = xml.getName();
        if (!name2.equals("gradient")) {
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + name2);
        }
        // Resolves the attributes through the theme, so themed references inside the gradient can
        // resolve to values.
        TypedArray array = CompatHelpers.obtainAttributes(resources, theme, attrs, R.styleable.GradientColor);
        int startXIndex = R.styleable.GradientColor_android_startX;
        // Each attribute is read from the typed array only when it appears in the raw XML under
        // the android namespace, and is 0 otherwise. So a missing type means linear, a missing
        // tileMode means clamp, and a missing radius means 0.
        float startX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null
                ? array.getFloat(startXIndex, 0.0F) : 0.0F;
        int startYIndex = R.styleable.GradientColor_android_startY;
        float startY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null
                ? array.getFloat(startYIndex, 0.0F) : 0.0F;
        int endXIndex = R.styleable.GradientColor_android_endX;
        float endX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null
                ? array.getFloat(endXIndex, 0.0F) : 0.0F;
        int endYIndex = R.styleable.GradientColor_android_endY;
        float endY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null
                ? array.getFloat(endYIndex, 0.0F) : 0.0F;
        int centerXIndex = R.styleable.GradientColor_android_centerX;
        float centerX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null
                ? array.getFloat(centerXIndex, 0.0F) : 0.0F;
        int centerYIndex = R.styleable.GradientColor_android_centerY;
        float centerY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null
                ? array.getFloat(centerYIndex, 0.0F) : 0.0F;
        int typeIndex = R.styleable.GradientColor_android_type;
        int gradientType = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null
                ? array.getInt(typeIndex, 0) : 0;
        int startColorIndex = R.styleable.GradientColor_android_startColor;
        int startColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null
                ? array.getColor(startColorIndex, 0) : 0;
        // Records whether a centre colour was written, so the fallback below can tell a missing
        // centreColor from an explicit colour value of 0.
        boolean hasCenterColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null;
        int centerColorIndex = R.styleable.GradientColor_android_centerColor;
        int centerColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null
                ? array.getColor(centerColorIndex, 0) : 0;
        int endColorIndex = R.styleable.GradientColor_android_endColor;
        int endColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null
                ? array.getColor(endColorIndex, 0) : 0;
        int tileModeIndex = R.styleable.GradientColor_android_tileMode;
        int tileMode = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null
                ? array.getInt(tileModeIndex, 0) : 0;
        int radiusIndex = R.styleable.GradientColor_android_gradientRadius;
        float gradientRadius = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null
                ? array.getFloat(radiusIndex, 0.0F) : 0.0F;
        // The typed array is recycled before child parsing, and no attribute is read from it after
        // this point.
        array.recycle();
        // Direct item children sit one level below the gradient tag.
        int innerDepth = xml.getDepth() + 1;
        ArrayList offsets = new ArrayList<>(20);
        ArrayList colors = new ArrayList<>(20);
        while (true) {
            int next = xml.next();
            // END_DOCUMENT (1) ends the scan even without a closing gradient tag.
            if (next == 1) {
                break;
            }
            int depth = xml.getDepth();
            // An END_TAG (3) above child depth is the gradient's own closing tag, which ends the
            // item scan.
            if (depth < innerDepth && next == 3) {
                break;
            }
            // Only item elements at child depth count; deeper elements and other tag names are
            // skipped without being read.
            if (next == 2 && depth <= innerDepth && xml.getName().equals("item")) {
                TypedArray itemArray = CompatHelpers.obtainAttributes(resources, theme, attrs, R.styleable.GradientColorItem);
                boolean hasColor = itemArray.hasValue(R.styleable.GradientColorItem_android_color);
                boolean hasOffset = itemArray.hasValue(R.styleable.GradientColorItem_android_offset);
                // An item must give both a colour and an offset, or parsing fails with the parser
                // position in the message.
                if (!hasColor || !hasOffset) {
                    throw new XmlPullParserException(xml.getPositionDescription()
                            + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
                int color = itemArray.getColor(R.styleable.GradientColorItem_android_color, 0);
                float offset = itemArray.getFloat(R.styleable.GradientColorItem_android_offset, 0.0F);
                itemArray.recycle();
                // The two lists are filled in the same order, so index i in one matches index i in
                // the other.
                colors.add(Integer.valueOf(color));
                offsets.add(Float.valueOf(offset));
            }
        }
        // first holds the colors, second the stop offsets
        PairHolder stops;
        // Item stops, if there are any, take priority over the startColor, centerColor and
        // endColor attributes.
        if (colors.size() > 0) {
            stops = new PairHolder();
            int size = colors.size();
            stops.first = new int[size];
            stops.second = new float[size];
            for (int i = 0; i < size; i++) {
                ((int[]) stops.first)[i] = (Integer) colors.get(i);
                ((float[]) stops.second)[i] = (Float) offsets.get(i);
            }
        } else {
            stops = null;
        }
        // Without items, the stops are evenly spaced: start and end at 0 and 1, or start, centre
        // and end at 0, 0.5 and 1 when a centre colour was given.
        if (stops == null) {
            if (hasCenterColor) {
                stops = new PairHolder();
                stops.first = new int[]{startColor, centerColor, endColor};
                stops.second = new float[]{0.0F, 0.5F, 1.0F};
            } else {
                stops = new PairHolder();
                stops.first = new int[]{startColor, endColor};
                stops.second = new float[]{0.0F, 1.0F};
            }
        }
        Shader shader;
        // Type 1 gives a radial gradient, type 2 a sweep gradient, and any other value a linear
        // one. tileMode 1 maps to REPEAT, 2 to MIRROR and anything else to CLAMP. A sweep gradient
        // takes no tile mode, so tileMode has no effect for it.
        if (gradientType != 1) {
            shader = gradientType != 2
                    ? new LinearGradient(startX, startY, endX, endY, (int[]) stops.first, (float[]) stops.second,
                    tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT)
                    : new SweepGradient(centerX, centerY, (int[]) stops.first, (float[]) stops.second);
        } else {
            // A radial gradient needs a positive radius. A missing gradientRadius was read as 0
            // above, so it fails here too.
            if (gradientRadius <= 0.0F) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) stops.first, (float[]) stops.second,
                    tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
        }
        return new ConfigurableHolder(shader, null, 0, 2);
    }

    /**
     * True only for a holder from the selector branch, meaning no shader and a colour-state list
     * that changes with view state. A gradient holder always gives false.
     */
    public boolean hasStatefulColor() {
        return ((Shader) this.value) == null && ((ColorStateList) this.payload) != null && ((ColorStateList) this.payload).isStateful();
    }

    /**
     * Builds a splitter that breaks text at each occurrence of one character. forSeparatorString
     * also uses it for one-character strings.
     */
    public static ConfigurableHolder forSeparatorChar(char separatorChar) {
        SingleCharMatcher matcher = new SingleCharMatcher(separatorChar);
        return new ConfigurableHolder(new MatcherSplitStrategy(matcher, 21));
    }

    public static ConfigurableHolder forSeparatorString(String separatorStr) {
        // An empty separator is rejected before any strategy is built.
        Conditions.checkArgument("The separator may not be the empty string.", !separatorStr.isEmpty());
        // A one-character separator is routed to the single-character matcher, so "," and ',' give
        // the same splitter type.
        if (separatorStr.length() == 1) {
            return forSeparatorChar(separatorStr.charAt(0));
        }
        return new ConfigurableHolder(new StringSplitStrategy(separatorStr));
    }

    /**
     * Splits by pulling every piece from the strategy's iterator into a list, then returns that
     * list as an unmodifiable view. A null sequence throws at getClass() before the strategy is
     * asked for anything.
     */
    public List splitToList(CharSequence sequence) {
        sequence.getClass();
        // The holder passes itself to the strategy, so the iterator can read this holder's slots
        // while it splits.
        Iterator iterator = ((SplitStrategy) this.payload).iterator(this, sequence);
        ArrayList arrayList = new ArrayList<>();
        while (true) {
            SplitIterator splitIterator = (SplitIterator) iterator;
            if (!splitIterator.hasNext()) {
                return Collections.unmodifiableList(arrayList);
            }
            arrayList.add((String) splitIterator.next());
        }
    }

    /**
     * Adds a track while the muxer is CONFIGURED and returns the track index the muxer assigns.
     * For a video mime type with a positive count (set by setCaptureFps), kind 12 writes
     * "capture-rate" into the format, while the MediaMuxer path writes "time-lapse-enable" 1 and
     * "time-lapse-fps". A format with no mime is never treated as video.
     */
    public int addTrack(MediaFormat mediaFormat) throws MuxerException {
        int result = 0;
        boolean isVideo = false;
        switch (this.kind) {
            case 12:
                if ((MuxerState) this.payload == MuxerState.CONFIGURED) {
                    String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                    if (mime != null) {
                        isVideo = StringMatching.startsWith(mime, "video/", false);
                    }
                    if (isVideo) {
                        int captureFps = this.count;
                        if (captureFps > 0) {
                            mediaFormat.setInteger("capture-rate", captureFps);
                        }
                    }
                    // The kind-12 path goes through runMuxerOperation, so failures arrive as a
                    // MuxerException, the same as in the MediaMuxer branch's own try block.
                    result = ((Number) runMuxerOperation(new AddTrackAction(21, this, mediaFormat))).intValue();
                } else {
                    // For any state other than CONFIGURED, the helper gets the current state and a
                    // message prefix to build the state error.
                    StateErrors.throwUnexpectedState((MuxerState) this.payload, "Muxer is not configured. Current state: ");
                }
                return result;
            default:
                if ((MediaMuxerState) this.payload == MediaMuxerState.CONFIGURED) {
                    String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                    if (mime != null) {
                        isVideo = StringMatching.startsWith(mime, "video/", false);
                    }
                    if (isVideo && this.count > 0) {
                        mediaFormat.setInteger("time-lapse-enable", 1);
                        mediaFormat.setInteger("time-lapse-fps", this.count);
                    }
                    try {
                        // getClass() checks that the muxer has not been cleared; release sets
                        // value to null.
                        MediaMuxer muxer = (MediaMuxer) this.value;
                        muxer.getClass();
                        result = muxer.addTrack(mediaFormat);
                    } catch (Exception e) {
                        throw new MuxerException("MediaMuxer operation failed", e);
                    }
                } else {
                    StateErrors.throwUnexpectedState((MediaMuxerState) this.payload, "Muxer is not configured. Current state: ");
                }
                return result;
        }
    }

    /**
     * Turns the collected pairs into an immutable map. With throwIfDuplicateKeys set, a duplicate
     * recorded earlier fails at once, and one found while hashing fails after the table is built.
     * Otherwise the later-deduplicated map is returned. payload holds that duplicate record
     * between calls.
     */
    public HashedImmutableMap build(boolean throwIfDuplicateKeys) {
        if (throwIfDuplicateKeys) {
            DuplicateKeyInfo duplicate = (DuplicateKeyInfo) this.payload;
            if (duplicate != null) {
                throw duplicate.toException();
            }
        }
        int size = this.count;
        Object[] alternating = (Object[]) this.value;
        HashedImmutableMap map;
        // Zero pairs give the shared empty map, and one pair skips hashing: both of its members
        // must be non-null.
        if (size == 0) {
            map = HashedImmutableMap.EMPTY;
        } else if (size == 1) {
            Objects.requireNonNull(alternating[0]);
            Objects.requireNonNull(alternating[1]);
            map = new HashedImmutableMap(null, alternating, 1);
        } else {
            // Requires size to be at most half the array length, so every pair lies inside the
            // array.
            Conditions.checkPositionIndex(size, alternating.length >> 1);
            // The table size comes from HashSizing for the pair count. The last argument, 0, is
            // passed as given.
            Object hashTable = HashedImmutableMap.createHashTable(alternating, size, HashSizing.tableSize(size), 0);
            // An Object[] result means hashing found duplicate keys. Its slots carry the table,
            // the reduced pair count and the duplicate record. For example, three puts with one
            // repeated key give a size of 2, and the array is cut to 4 slots.
            if (hashTable instanceof Object[]) {
                Object[] parts = (Object[]) hashTable;
                this.payload = (DuplicateKeyInfo) parts[2];
                hashTable = parts[0];
                size = (Integer) parts[1];
                alternating = Arrays.copyOf(alternating, size * 2);
            }
            map = new HashedImmutableMap(hashTable, alternating, size);
        }
        // Repeats the duplicate check because hashing may have stored a new record in payload just
        // above.
        if (throwIfDuplicateKeys) {
            DuplicateKeyInfo duplicate2 = (DuplicateKeyInfo) this.payload;
            if (duplicate2 != null) {
                throw duplicate2.toException();
            }
        }
        return map;
    }

    /**
     * Builds without failing on duplicate keys, using the deduplicated table when hashing finds
     * them.
     */
    public BaseImmutableMap buildImmutable() {
        return build(false);
    }

    public void setCount(int size) {
        this.count = size;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    /**
     * Returns the month at a position and caches it. Example: start month 11 of year Y and
     * position 14 give years 1 and months 2, so month 13, which wraps to month 1 of Y+2. Positions
     * are not bounds-checked against count.
     */
    @Override
    public MonthDate getItem(int position) {
        SparseCache cache = (SparseCache) this.payload;
        MonthDate cached = (MonthDate) cache.get(position);
        // A cache hit returns the same MonthDate instance every time.
        if (cached != null) {
            return cached;
        }
        int years = position / 12;
        int months = position % 12;
        MonthDate start = (MonthDate) this.value;
        int year = start.year + years;
        int month = start.month + months;
        // months is below 12 and start.month is below 12, so one subtraction of 12 always brings
        // the month back into 0 to 11.
        if (month >= 12) {
            year++;
            month -= 12;
        }
        MonthDate monthDate = new MonthDate(year, month, 1);
        cache.put(position, monthDate);
        return monthDate;
    }

    @Override
    public int monthsBetween(MonthDate month) {
        int year = month.year;
        MonthDate start = (MonthDate) this.value;
        return (year - start.year) * 12 + (month.month - start.month);
    }

    /**
     * Moves the muxer from CONFIGURED to STARTED. A call in STARTED does nothing, and any other
     * state goes to the state-error helper. The state changes only after the start action returns,
     * so a failed start leaves the muxer CONFIGURED and it may be tried again.
     */
    public void startMuxer() throws MuxerException {
        switch (this.kind) {
            case 12:
                {
                    MuxerState state = (MuxerState) this.payload;
                    MuxerState started = MuxerState.STARTED;
                    if (state != started) {
                        if (state == MuxerState.CONFIGURED) {
                            // Kind 12 runs MuxerAction with code 1 through runMuxerOperation,
                            // while the MediaMuxer branch below uses MediaMuxerAction with code 0.
                            // The codes belong to their own action classes.
                            runMuxerOperation(new MuxerAction(this, 1));
                            this.payload = started;
                        } else {
                            StateErrors.throwUnexpectedState((MuxerState) this.payload, "Muxer is not configured. Current state: ");
                        }
                    }
                    return;
                }
            default:
                {
                    MediaMuxerState state = (MediaMuxerState) this.payload;
                    MediaMuxerState started = MediaMuxerState.STARTED;
                    if (state != started) {
                        if (state == MediaMuxerState.CONFIGURED) {
                            MediaMuxerAction action = new MediaMuxerAction(this, 0);
                            try {
                                action.invoke();
                            } catch (Exception e) {
                                throw new MuxerException("MediaMuxer operation failed", e);
                            }
                            this.payload = started;
                        } else {
                            StateErrors.throwUnexpectedState((MediaMuxerState) this.payload, "Muxer is not configured. Current state: ");
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Moves the muxer from STARTED to STOPPED. A call in STOPPED does nothing. If the stop action
     * throws, the state is still set to STOPPED before the error is rethrown, so a second stop
     * call does nothing instead of retrying.
     */
    public void stopMuxer() throws MuxerException {
        switch (this.kind) {
            case 12:
                {
                    MuxerState state = (MuxerState) this.payload;
                    MuxerState stopped = MuxerState.STOPPED;
                    if (state != stopped) {
                        if (state == MuxerState.STARTED) {
                            try {
                                runMuxerOperation(new MuxerAction(this, 0));
                            } catch (Throwable e) {
                                this.payload = MuxerState.STOPPED;
                                throw e;
                            }
                            this.payload = stopped;
                        } else {
                            StateErrors.throwUnexpectedState((MuxerState) this.payload, "Muxer is not started. Current state: ");
                        }
                    }
                    return;
                }
            default:
                {
                    MediaMuxerState state = (MediaMuxerState) this.payload;
                    MediaMuxerState stopped = MediaMuxerState.STOPPED;
                    if (state != stopped) {
                        if (state == MediaMuxerState.STARTED) {
                            try {
                                // The inner catch turns Exceptions into a MuxerException, and the
                                // outer catch marks the muxer STOPPED for every Throwable, wrapped
                                // or not.
                                MediaMuxerAction action = new MediaMuxerAction(this, 1);
                                try {
                                    action.invoke();
                                } catch (Exception e) {
                                    throw new MuxerException("MediaMuxer operation failed", e);
                                }
                            } catch (Throwable e) {
                                this.payload = MediaMuxerState.STOPPED;
                                throw e;
                            }
                            this.payload = stopped;
                        } else {
                            StateErrors.throwUnexpectedState((MediaMuxerState) this.payload, "Muxer is not started. Current state: ");
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Writes one encoded sample to a track while STARTED. buffer and info are null-checked first,
     * so a null argument throws a NullPointerException even when the state is wrong.
     */
    public void writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) throws MuxerException {
        switch (this.kind) {
            case 12:
                {
                    buffer.getClass();
                    info.getClass();
                    if ((MuxerState) this.payload == MuxerState.STARTED) {
                        // Kind 12 passes action code 3 to SampleWriteAction, and the MediaMuxer
                        // branch passes 4.
                        runMuxerOperation(new SampleWriteAction(this, trackIndex, buffer, info, 3));
                    } else {
                        StateErrors.throwUnexpectedState((MuxerState) this.payload, "Muxer is not started. Current state: ");
                    }
                    return;
                }
            default:
                {
                    buffer.getClass();
                    info.getClass();
                    if ((MediaMuxerState) this.payload == MediaMuxerState.STARTED) {
                        SampleWriteAction action = new SampleWriteAction(this, trackIndex, buffer, info, 4);
                        try {
                            action.invoke();
                        } catch (Exception e) {
                            throw new MuxerException("MediaMuxer operation failed", e);
                        }
                    } else {
                        StateErrors.throwUnexpectedState((MediaMuxerState) this.payload, "Muxer is not started. Current state: ");
                    }
                    return;
                }
        }
    }

    // Each node takes three longs; the third holds flags, the child count (bits 50-59),
    // the parent index (bits 25-49) and the node's own index (bits 0-24).
    public int insertNode(int parentIndex, int depth, int insertAt, int firstRightIndex, int firstRightDepth, int newIndex, int lastRightIndex, boolean hasStart, boolean hasWrap, boolean hasEnd) {
        // Holds the low 25 bits of parentIndex. They are used only in the error messages below,
        // and the same bits are stored as the own-index field of the new record.
        int childId = parentIndex & 0x1ffffff;
        long[] nodes = (long[]) this.value;
        // Appends a three-long record at the current end, and count moves past it before the array
        // is grown.
        int start = this.count;
        int end = start + 3;
        this.count = end;
        int length = nodes.length;
        // Grows when the new end reaches the array length, either to double the length or to
        // exactly end if that is larger. payload is grown to the same length, because
        // shiftTimestamps uses it as a traversal stack over the same index range.
        if (length <= end) {
            int max = Math.max(length * 2, end);
            this.value = Arrays.copyOf(nodes, max);
            this.payload = Arrays.copyOf((long[]) this.payload, max);
        }
        long[] grown = (long[]) this.value;
        // The first word packs depth in the high 32 bits and insertAt in the low 32 bits. Masking
        // with 0xffffffffL keeps a negative insertAt from spilling sign bits into the high half.
        grown[start] = (long) depth << 32 | insertAt & 0xffffffffL;
        // The second word packs firstRightIndex high and firstRightDepth low, in the same layout
        // as the first word.
        grown[start + 1] = (long) firstRightIndex << 32 | firstRightDepth & 0xffffffffL;
        // Bits 63, 62 and 61 hold hasEnd, hasWrap and hasStart, and bit 60 is always set. The
        // child-count field (bits 50-59) starts at Math.min(0, 1023), which is 0.
        long flags = (long) (hasEnd ? 1 : 0) << 63 | (long) (hasWrap ? 1 : 0) << 62 | (long) (hasStart ? 1 : 0) << 61 | 0x1000000000000000L
                | (long) Math.min(0, 1023) << 50;
        int parentId = newIndex & 0x1ffffff;
        // newIndex's low 25 bits go in the parent field (bits 25-49) and parentIndex's low bits in
        // the own-index field (bits 0-24). shiftTimestamps matches a record's parent field against
        // its parent's own-index field.
        grown[start + 2] = flags | (long) parentId << 25 | parentIndex & 0x1ffffff;
        // newIndex -1 means no parent is to be linked, so the record is returned as written.
        if (newIndex == -1) {
            return start;
        }
        // A lastRightIndex of -4 is rejected before it is used as an array offset.
        if (lastRightIndex == -4) {
            TreeChecks.throwIllegalState("Inserted child " + childId + " without valid parent index");
        }
        // The parent record starts at lastRightIndex, and its third word, the flags word, is two
        // longs further on. Its own-index field must equal the parent id just stored, or the
        // insert throws.
        int parentFlagsIndex = lastRightIndex + 2;
        long parentFlags = grown[parentFlagsIndex];
        if ((0x1ffffff & (int) parentFlags) != parentId) {
            TreeChecks.throwIllegalState("Inserted child " + childId + " without valid parent index or parent " + parentId + " not found");
        }
        // Counts records, not longs, between the parent and the new child. For example, a parent
        // at 6 and a child at 15 give (15 - 6) / 3 = 3.
        int childOffset = (start - lastRightIndex) / 3;
        int marker = TreeNodeBits.MARKER;
        // The mask 0xf003ffffffffffff clears bits 50-59 and keeps every other field. The offset is
        // written in, capped at 1023, and shiftTimestamps reads 1023 as "scan to the end of the
        // buffer".
        grown[parentFlagsIndex] = 0xf003ffffffffffffL & parentFlags | (long) Math.min(childOffset, 1023) << 50;
        return start;
    }

    /**
     * Returns the interval that contains index. An index outside 0 to count-1 is rejected. The
     * interval found last is kept in payload, so repeated lookups in the same run skip the binary
     * search.
     */
    public IndexInterval getEntry(int index) {
        if (index < 0 || index >= this.count) {
            InlineChecks.throwIndexOutOfBounds("Index " + index + ", size " + this.count);
        }
        IndexInterval cached = (IndexInterval) this.payload;
        if (cached != null) {
            int startIndex = cached.startIndex;
            // The cache hit test is startIndex <= index < startIndex + size. With a cached
            // interval starting at 5 with size 3, indices 5, 6 and 7 hit.
            if (index < cached.size + startIndex && startIndex <= index) {
                return cached;
            }
        }
        PrimitiveArrayList primitiveArrayList = (PrimitiveArrayList) this.value;
        // binarySearchIntervals returns the list position of the interval whose range holds index.
        int position = MiscUtils.binarySearchIntervals(index, primitiveArrayList);
        IndexInterval interval = (IndexInterval) primitiveArrayList.items[position];
        this.payload = interval;
        return interval;
    }

    /**
     * Appends a run of count2 items that share one state, starting at the current total. A
     * negative size throws, and a size of 0 returns before anything is added, so the list never
     * holds a zero-size interval.
     */
    public void appendRun(int count2, IntervalItem state) {
        if (count2 < 0) {
            InlineChecks.throwIllegalArgument("size should be >=0");
        }
        if (count2 == 0) {
            return;
        }
        // The interval starts at the old total, and then the total grows. Adding runs of 5 and 3
        // gives intervals starting at 0 and 5, and a total of 8.
        IndexInterval interval = new IndexInterval(this.count, count2, state);
        this.count += count2;
        ((PrimitiveArrayList) this.value).add(interval);
    }

    /**
     * Maps a key back to its index using the window's map, giving -1 when the key is not in the
     * window.
     */
    public int indexOf(Object key) {
        KeyIndexMap keyIndexMap = (KeyIndexMap) this.value;
        int slot = keyIndexMap.findKeyIndex(key);
        if (slot >= 0) {
            return keyIndexMap.values[slot];
        }
        return -1;
    }

    /**
     * Turns an absolute index into a slot of the key array by subtracting the window start in
     * count. Indices outside the window return null instead of throwing.
     */
    public Object getAt(int i) {
        int i2 = i - this.count;
        if (i2 < 0 || i2 >= ((Object[]) this.payload).length) {
            return null;
        }
        return ((Object[]) this.payload)[i2];
    }

    /**
     * Returns the entry whose key is the largest one at or below index, with count used as a
     * cursor that stays put between calls. Sequential lookups therefore move the cursor only a
     * step or two instead of searching again.
     */
    public Object valueAt(int index) {
        SparseArray sparseArray = (SparseArray) this.value;
        // The -1 set by the constructor marks a cursor that has never been placed; it starts at
        // the first entry.
        if (this.count == -1) {
            this.count = 0;
        }
        while (true) {
            int current = this.count;
            // Steps back while the key at the cursor is above index. It stops at entry 0, so an
            // index below every key resolves to the first entry.
            if (current <= 0 || index >= sparseArray.keyAt(current)) {
                break;
            }
            this.count--;
        }
        // Steps forward while the next key is still at or below index. With keys 0, 10 and 20 and
        // the cursor on 0, index 15 moves the cursor to the entry keyed 10 and stops, because 20
        // is above 15.
        while (this.count < sparseArray.size() - 1 && index >= sparseArray.keyAt(this.count + 1)) {
            this.count++;
        }
        return sparseArray.valueAt(this.count);
    }

    /**
     * Records the rotation while CONFIGURED. Kind 12 adds an orientation metadata entry to the
     * writer and requires that the writer has not started yet. The MediaMuxer path passes the
     * value to setOrientationHint.
     */
    public void setOrientation(int rotationDegrees) {
        switch (this.kind) {
            case 12:
                if ((MuxerState) this.payload == MuxerState.CONFIGURED) {
                    ContainerWriter writer = (ContainerWriter) this.value;
                    writer.getClass();
                    Conditions.checkState(!writer.started);
                    ((MetadataCollector) writer.metadataCollector).addMetadata(new OrientationMetadata(rotationDegrees));
                } else {
                    StateErrors.throwUnexpectedState((MuxerState) this.payload, "Muxer is not configured. Current state: ");
                }
                return;
            default:
                if ((MediaMuxerState) this.payload == MediaMuxerState.CONFIGURED) {
                    MediaMuxer muxer = (MediaMuxer) this.value;
                    muxer.getClass();
                    muxer.setOrientationHint(rotationDegrees);
                } else {
                    StateErrors.throwUnexpectedState((MediaMuxerState) this.payload, "Muxer is not configured. Current state: ");
                }
                return;
        }
    }

    /**
     * Maps count to a flag value: 2 gives 2048, 3 gives 512, and any other count gives 0.
     */
    public int resolveFlags() {
        int i = this.count;
        if (i == 2) {
            return 2048;
        }
        return i != 3 ? 0 : 512;
    }

    /**
     * Stores the capture frame rate in count for addTrack to write into video formats. It works
     * only while CONFIGURED and only with a positive value, so it has to come before the video
     * track is added to have any effect.
     */
    public void setCaptureFps(int captureFps) {
        switch (this.kind) {
            case 12:
                if ((MuxerState) this.payload == MuxerState.CONFIGURED) {
                    if (captureFps > 0) {
                        this.count = captureFps;
                    } else {
                        Errors.throwIllegalArgument("captureFps must be positive");
                    }
                } else {
                    StateErrors.throwUnexpectedState((MuxerState) this.payload, "Muxer is not configured. Current state: ");
                }
                return;
            default:
                if ((MediaMuxerState) this.payload == MediaMuxerState.CONFIGURED) {
                    if (captureFps > 0) {
                        this.count = captureFps;
                    } else {
                        Errors.throwIllegalState("captureFps must be positive");
                    }
                } else {
                    StateErrors.throwUnexpectedState((MediaMuxerState) this.payload, "Muxer is not configured. Current state: ");
                }
                return;
        }
    }

    /**
     * Frees the underlying writer or muxer once and marks the holder RELEASED. Errors from close
     * or release are swallowed, and value is cleared either way. Any later call then fails its
     * CONFIGURED or STARTED check, and another release does nothing.
     */
    public void release() {
        switch (this.kind) {
            case 12:
                if ((MuxerState) this.payload != MuxerState.RELEASED) {
                    try {
                        ContainerWriter writer = (ContainerWriter) this.value;
                        // The writer's closed flag stops a second close on a writer that was
                        // already closed elsewhere.
                        if (writer != null && !writer.closed) {
                            writer.close();
                        }
                    } catch (Throwable ignored) {}
                    this.value = null;
                    this.payload = MuxerState.RELEASED;
                }
                return;
            default:
                if ((MediaMuxerState) this.payload != MediaMuxerState.RELEASED) {
                    try {
                        MediaMuxer muxer = (MediaMuxer) this.value;
                        if (muxer != null) {
                            muxer.release();
                        }
                    } catch (Throwable ignored) {}
                    this.value = null;
                    this.payload = MediaMuxerState.RELEASED;
                }
                return;
        }
    }

    // Same node layout as insertNode; walks the subtree with an explicit stack.
    public void shiftTimestamps(long state, int startCursor, int timeAdjust, int deleteAdjust) {
        // Does nothing unless the starting node's child-count field (bits 50-59) is above zero.
        if (((int) (state >> 50) & 0x3ff) > 0) {
            int marker = TreeNodeBits.MARKER;
            long[] nodes = (long[]) this.value;
            long[] stack = (long[]) this.payload;
            int end = this.count;
            // Seeds the stack with the node's word, with bits 25-49 replaced by startCursor. Each
            // stack entry therefore carries the id to match in its low 25 bits, the scan cursor in
            // bits 25-49, and the child-count bound in bits 50-59.
            stack[0] = state & ~0x3fffffe000000L | (long) (startCursor & 0x1ffffff) << 25;
            int top = 1;
            while (top > 0) {
                top--;
                long entry = stack[top];
                // parent is the own-index of the node being expanded. Records whose parent field
                // equals it are treated as its children.
                int parent = (int) entry & 0x1ffffff;
                int cursor = (int) (entry >> 25) & 0x1ffffff;
                int childCount = (int) (entry >> 50) & 0x3ff;
                int limit;
                // A count of 1023 is the capped value from insertNode and means "scan to the end
                // of the buffer". Otherwise the scan stops after count records from the cursor.
                // For example, a count of 2 with cursor 9 gives a limit of 15.
                if (childCount == 1023) {
                    limit = end;
                } else {
                    limit = childCount * 3 + cursor;
                }
                // A negative cursor ends the whole walk, including any entries still on the stack.
                if (cursor < 0) {
                    return;
                }
                // cursor < end - 2 makes sure all three longs of a record exist before it is read.
                for (; cursor < end - 2 && cursor <= limit; cursor += 3) {
                    int flagsIndex = cursor + 2;
                    long flags = nodes[flagsIndex];
                    if (((int) (flags >> 25) & 0x1ffffff) == parent) {
                        long first = nodes[cursor];
                        int secondIndex = cursor + 1;
                        long second = nodes[secondIndex];
                        // Adds deleteAdjust to the low 32 bits and timeAdjust to the high 32 bits,
                        // and each half wraps separately. For example, a word with high 10 and low
                        // 4 becomes high 12 and low 3 for timeAdjust 2 and deleteAdjust -1.
                        nodes[cursor] = (int) first + deleteAdjust & 0xffffffffL | (long) ((int) (first >> 32) + timeAdjust) << 32;
                        nodes[secondIndex] = (int) second + deleteAdjust & 0xffffffffL | (long) ((int) (second >> 32) + timeAdjust) << 32;
                        // Copies bit 63 (hasEnd) into bit 60 by OR-ing it in, leaving every other
                        // bit of the flags word as it was.
                        nodes[flagsIndex] = (flags >> 63 & 1L) << 60 | flags;
                        // A child that has children of its own is pushed, with its scan starting
                        // at the record after it. Its subtree is processed after the current scan
                        // finishes. payload has the same length as value, which bounds how deep
                        // the stack can get.
                        if (((int) (flags >> 50) & 0x3ff) > 0) {
                            int marker2 = TreeNodeBits.MARKER;
                            stack[top] = flags & ~0x3fffffe000000L | (long) (cursor + 3 & 0x1ffffff) << 25;
                            top++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one object on request. kind 4 draws on a camera component in value and a use-case
     * component in payload, kind 5 on a pipe component and a controller component, and any other
     * kind on a pipe component in value and a graph component in payload. count chooses which
     * object is built, and an unknown count throws an AssertionError holding that number.
     */
    @Override
    public Object get() {
        int kind = this.kind;
        Object instance = null;
        switch (kind) {
            case 4:
                {
                    CameraComponent component = (CameraComponent) this.value;
                    UseCaseComponent useCase = (UseCaseComponent) this.payload;
                    int which = this.count;
                    // Each case calls providers for its dependencies and constructs one object.
                    // Whether those providers return shared or new instances depends on how the
                    // components set them up.
                    switch (which) {
                        case 0:
                            {
                                UseCaseConfig config = useCase.config;
                                config.getClass();
                                UseCaseGraphManager graphManager = (UseCaseGraphManager) useCase.graphManagerProvider.get();
                                UseCaseCameraState cameraState = (UseCaseCameraState) useCase.cameraStateProvider.get();
                                CaptureConfigAdapter captureConfig = (CaptureConfigAdapter) useCase.captureConfigProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) useCase.threadsProvider.get();
                                CameraCallbackMap callbackMap = (CameraCallbackMap) useCase.callbackMapProvider.get();
                                // The use-case camera gets its config, graph manager, camera
                                // state, capture config, threads and callback map.
                                instance = new UseCaseCameraImpl(config, graphManager, cameraState, captureConfig, threads, callbackMap);
                                break;
                            }
                        case 1:
                            {
                                CameraAppConfig pipeConfig = component.appConfig;
                                CameraAppConfig appConfig = component.appConfig;
                                CameraPipeHolder pipeHolder = (CameraPipeHolder) pipeConfig.cameraPipeHolder;
                                NullChecks.checkProvided(pipeHolder);
                                CameraDevicesHolder devices = (CameraDevicesHolder) appConfig.cameraDevices;
                                NullChecks.checkProvided(devices);
                                PairHolder components = new PairHolder(component, useCase);
                                CameraEventSource eventSource = (CameraEventSource) useCase.eventSourceProvider.get();
                                CameraControlBridge controlBridge = (CameraControlBridge) useCase.controlBridgeProvider.get();
                                // Collects the nine control objects. The set built from them is
                                // the shared empty set when there are none, a singleton for one,
                                // and otherwise an unmodifiable HashSet, so equal objects appear
                                // only once.
                                ElementCollector collector = new ElementCollector(2);
                                collector.add(useCase.exposureControlProvider.get());
                                collector.add(useCase.flashControlProvider.get());
                                collector.add(useCase.focusMeteringProvider.get());
                                collector.add(useCase.state3AControlProvider.get());
                                collector.add(useCase.captureFlashHelperProvider.get());
                                collector.add(useCase.torchControlProvider.get());
                                collector.add(useCase.controlBridgeProvider.get());
                                collector.add(useCase.videoUsageControlProvider.get());
                                collector.add(useCase.zoomControlProvider.get());
                                ArrayList items = collector.items;
                                Set set = items.isEmpty() ? Collections.EMPTY_SET
                                        : items.size() == 1 ? Collections.singleton(items.get(0))
                                        : Collections.unmodifiableSet(new HashSet<>(items));
                                CameraInteropControl interopControl = (CameraInteropControl) useCase.interopControlProvider.get();
                                CameraCallbackMap callbackMap = (CameraCallbackMap) useCase.callbackMapProvider.get();
                                // The lazy handle and the two providers are passed on as they are,
                                // without calling get() here.
                                LazyInstance useCaseCamera = useCase.useCaseCameraLazy;
                                InstanceProvider threadsProvider = useCase.threadsProvider;
                                InstanceProvider cameraStateProvider = useCase.cameraStateProvider;
                                ProfilesSource profiles = (ProfilesSource) useCase.profilesSourceProvider.get();
                                CameraControlState controlState = (CameraControlState) useCase.controlStateProvider.get();
                                CameraConfigValues cameraConfig = (CameraConfigValues) appConfig.cameraConfig;
                                SessionConfigAdapter sessionConfig = (SessionConfigAdapter) useCase.sessionConfigProvider.get();
                                Context context = (Context) appConfig.context;
                                // Display details are fetched from the app context stored in the
                                // app config.
                                DisplayInfo displayInfo = DisplayInfo.Companion.getInstance(context);
                                instance = new UseCaseGraphManager(pipeHolder, devices, components, eventSource, controlBridge, set, interopControl, callbackMap, useCaseCamera, threadsProvider, cameraStateProvider, profiles, controlState, cameraConfig, sessionConfig, context, displayInfo);
                                break;
                            }
                        case 2:
                            {
                                CameraControlState controlState = (CameraControlState) useCase.controlStateProvider.get();
                                controlState.getClass();
                                instance = new CameraEventSourceImpl(controlState);
                                break;
                            }
                        case 3:
                            {
                                UseCaseConfig config = useCase.config;
                                config.getClass();
                                CameraMetadataSource metadata = (CameraMetadataSource) useCase.cameraMetadataProvider.get();
                                instance = new CameraControlState(config, metadata);
                                break;
                            }
                        case 4:
                            {
                                CameraPipeHolder pipeHolder = (CameraPipeHolder) component.appConfig.cameraPipeHolder;
                                NullChecks.checkProvided(pipeHolder);
                                UseCaseConfig config = useCase.config;
                                config.getClass();
                                // Looks up the camera's metadata. A DoNotDisturbException is
                                // logged when error logging is on and then swallowed, so this case
                                // returns null.
                                try {
                                    instance = CameraMetadataCache.lookup(pipeHolder.cameraPipe(), config.cameraId);
                                    break;
                                } catch (DoNotDisturbException e) {
                                    if (RuntimeChecks.isErrorLogEnabled()) {
                                        Log.e("CXCP", "Failed to inject camera metadata: Do Not Disturb mode is on.");
                                    }
                                    break;
                                }
                            }
                        case 5:
                            {
                                CameraMetadataSource metadata = (CameraMetadataSource) useCase.cameraMetadataProvider.get();
                                State3AControl state3AControl = (State3AControl) useCase.state3AControlProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) useCase.threadsProvider.get();
                                RequestListenerRegistry listenerRegistry = (RequestListenerRegistry) useCase.listenerRegistryProvider.get();
                                instance = new CameraControlBridge(metadata, state3AControl, threads, listenerRegistry);
                                break;
                            }
                        case 6:
                            {
                                CameraControlState controlState = (CameraControlState) useCase.controlStateProvider.get();
                                CameraQuirks quirks = (CameraQuirks) useCase.quirksProvider.get();
                                quirks.getClass();
                                boolean autoFlashFails = quirks.getQuirks().contains(ImageCaptureFailWithAutoFlashQuirk.class);
                                // The flash AE strategy switches to NoAutoFlashAeMode when the
                                // device-wide registry has the crash quirk or the camera's own
                                // quirk set says auto-flash capture fails. Otherwise
                                // StandardAeMode is used.
                                AeModeStrategy aeModeStrategy = DeviceQuirksRegistry.getAll().get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null || autoFlashFails
                                        ? NoAutoFlashAeMode.INSTANCE : StandardAeMode.INSTANCE;
                                UseCaseThreads threads = (UseCaseThreads) useCase.threadsProvider.get();
                                instance = new State3AControl(controlState, aeModeStrategy, threads);
                                break;
                            }
                        case 7:
                            {
                                CameraMetadataSource metadata = (CameraMetadataSource) useCase.cameraMetadataProvider.get();
                                OutputSizeResolver sizeResolver = (OutputSizeResolver) useCase.outputSizeResolverProvider.get();
                                instance = new CameraQuirks(metadata, sizeResolver);
                                break;
                            }
                        case 8:
                            {
                                StreamConfigurationMap map = (StreamConfigurationMap) useCase.streamConfigMapProvider.get();
                                OutputSizeHelper sizeHelper = (OutputSizeHelper) useCase.outputSizeHelperProvider.get();
                                instance = new OutputSizeResolver(map, sizeHelper);
                                break;
                            }
                        case 9:
                            {
                                CameraMetadataSource metadata = (CameraMetadataSource) useCase.cameraMetadataProvider.get();
                                // With no metadata this case returns null. Otherwise it returns
                                // the stream-configuration map that the metadata holds.
                                if (metadata != null) {
                                    CameraCharacteristics.Key<StreamConfigurationMap> key = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP;
                                    key.getClass();
                                    instance = (StreamConfigurationMap) ((CameraMetadataImpl) metadata).get(key);
                                }
                                break;
                            }
                        case 10:
                            {
                                CameraMetadataSource metadata = (CameraMetadataSource) useCase.cameraMetadataProvider.get();
                                StreamConfigurationMap map = (StreamConfigurationMap) useCase.streamConfigMapProvider.get();
                                // Only the metadata goes into the constructor; the stream map is
                                // fetched from its provider before that.
                                instance = new OutputSizeHelper(metadata);
                                break;
                            }
                        case 11:
                            {
                                UseCaseConfig config = useCase.config;
                                config.getClass();
                                // Use-case threads run on the configured executor. The executor is
                                // also wrapped as a dispatcher under a supervisor job, and the
                                // scope is named "CXCP-UseCase-" plus the camera id, so the name
                                // tells apart the scopes of different cameras.
                                Executor executor = ((CameraThreadConfig) component.appConfig.threadConfig).executor;
                                executor.getClass();
                                DispatcherHandle dispatcher = MiscUtils.asDispatcher(executor);
                                ContextHandle context = ContextElements.combine(CompatHelpers.newSupervisorJob(), dispatcher);
                                String name = "CXCP-UseCase-" + config.cameraId;
                                ScopeHandle scope = ScopeFactory.create(context.plus(new NameElement(name)));
                                instance = new UseCaseThreads(scope, executor, dispatcher);
                                break;
                            }
                        case 12:
                            instance = new RequestListenerRegistry();
                            break;
                        case 13:
                            {
                                ExposureCompensationHandler exposureHandler = (ExposureCompensationHandler) useCase.exposureHandlerProvider.get();
                                instance = new ExposureCompensationControl(exposureHandler);
                                break;
                            }
                        case 14:
                            {
                                CameraControlState controlState = (CameraControlState) useCase.controlStateProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) useCase.threadsProvider.get();
                                RequestListenerRegistry listenerRegistry = (RequestListenerRegistry) useCase.listenerRegistryProvider.get();
                                instance = new ExposureCompensationHandler(controlState, threads, listenerRegistry);
                                break;
                            }
                        case 15:
                            {
                                CameraControlState controlState = (CameraControlState) useCase.controlStateProvider.get();
                                State3AControl state3AControl = (State3AControl) useCase.state3AControlProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) useCase.threadsProvider.get();
                                TorchControl torchControl = (TorchControl) useCase.torchControlProvider.get();
                                CameraQuirks quirks = (CameraQuirks) useCase.quirksProvider.get();
                                quirks.getClass();
                                // Flash control gets TorchFor3aStrategy when the camera reports
                                // the torch-for-3A quirk, and DefaultTorchStrategy otherwise.
                                TorchStrategy torchStrategy = quirks.getQuirks().contains(TorchFlashRequiredFor3aUpdateQuirk.class)
                                        ? TorchFor3aStrategy.INSTANCE : DefaultTorchStrategy.INSTANCE;
                                instance = new FlashControl(controlState, state3AControl, threads, torchControl, torchStrategy);
                                break;
                            }
                        case 16:
                            {
                                CameraControlState controlState = (CameraControlState) useCase.controlStateProvider.get();
                                State3AControl state3AControl = (State3AControl) useCase.state3AControlProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) useCase.threadsProvider.get();
                                instance = new TorchControl(controlState, state3AControl, threads);
                                break;
                            }
                        case 17:
                            {
                                CameraControlState controlState = (CameraControlState) useCase.controlStateProvider.get();
                                CameraQuirks quirks = (CameraQuirks) useCase.quirksProvider.get();
                                quirks.getClass();
                                // AF regions are mirrored horizontally only when the camera has
                                // the flip quirk.
                                AfRegionStrategy afRegionStrategy = quirks.getQuirks().contains(AfRegionFlipHorizontallyQuirk.class)
                                        ? FlippedAfRegionStrategy.INSTANCE : DefaultAfRegionStrategy.INSTANCE;
                                State3AControl state3AControl = (State3AControl) useCase.state3AControlProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) useCase.threadsProvider.get();
                                ZoomCompat zoomCompat = useCase.zoomCompat();
                                instance = new FocusMeteringControl(controlState, afRegionStrategy, state3AControl, threads, zoomCompat);
                                break;
                            }
                        case 18:
                            {
                                FlashControl flashControl = (FlashControl) useCase.flashControlProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) useCase.threadsProvider.get();
                                instance = new CaptureFlashHelper(flashControl, threads);
                                break;
                            }
                        case 19:
                            instance = new VideoUsageControl();
                            break;
                        case 20:
                            {
                                ZoomCompat zoomCompat = useCase.zoomCompat();
                                instance = new ZoomControl(zoomCompat);
                                break;
                            }
                        case 21:
                            {
                                CameraInteropHandler interopHandler = (CameraInteropHandler) useCase.interopHandlerProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) useCase.threadsProvider.get();
                                RequestListenerRegistry listenerRegistry = (RequestListenerRegistry) useCase.listenerRegistryProvider.get();
                                interopHandler.getClass();
                                threads.getClass();
                                listenerRegistry.getClass();
                                instance = new CameraInteropControl(interopHandler, threads, listenerRegistry);
                                break;
                            }
                        case 22:
                            instance = new CameraInteropHandler();
                            break;
                        case 23:
                            instance = new CameraCallbackMap();
                            break;
                        case 24:
                            {
                                CameraControlState controlState = (CameraControlState) useCase.controlStateProvider.get();
                                UseCaseConfig config = useCase.config;
                                config.getClass();
                                CameraCallbackMap callbackMap = (CameraCallbackMap) useCase.callbackMapProvider.get();
                                PipelineControls pipelineControls = (PipelineControls) useCase.pipelineControlsProvider.get();
                                SessionFactory sessionFactory = (SessionFactory) useCase.sessionFactoryProvider.get();
                                FocusMeteringControl focusMetering = (FocusMeteringControl) useCase.focusMeteringProvider.get();
                                CameraQuirks quirks = (CameraQuirks) useCase.quirksProvider.get();
                                ProfilesSource profiles = (ProfilesSource) useCase.profilesSourceProvider.get();
                                OutputSizeResolver sizeResolver = (OutputSizeResolver) useCase.outputSizeResolverProvider.get();
                                MetadataWrapper metadataWrapper = (MetadataWrapper) useCase.metadataWrapperProvider.get();
                                InteropConfig interopConfig = useCase.interopConfig;
                                instance = new CapturePipelineImpl(controlState, config, callbackMap, pipelineControls, sessionFactory, focusMetering, quirks, profiles, sizeResolver, metadataWrapper, interopConfig);
                                break;
                            }
                        case 25:
                            {
                                ZoomControl zoomControl = (ZoomControl) useCase.zoomControlProvider.get();
                                ExposureCompensationControl exposureControl = (ExposureCompensationControl) useCase.exposureControlProvider.get();
                                TorchControl torchControl = (TorchControl) useCase.torchControlProvider.get();
                                CameraControlBridge controlBridge = (CameraControlBridge) useCase.controlBridgeProvider.get();
                                instance = new PipelineControls(zoomControl, exposureControl, torchControl, controlBridge);
                                break;
                            }
                        case 26:
                            instance = new SessionFactory();
                            break;
                        case 27:
                            {
                                String cameraId = (String) useCase.cameraIdProvider.get();
                                CameraQuirks quirks = (CameraQuirks) useCase.quirksProvider.get();
                                cameraId.getClass();
                                quirks.getClass();
                                QuirkSet quirkSet = quirks.getQuirks();
                                instance = new ProfilesSourceImpl(cameraId, quirkSet);
                                break;
                            }
                        case 28:
                            {
                                UseCaseConfig config = useCase.config;
                                config.getClass();
                                // Returns the configured camera id string itself, not a wrapper,
                                // and a missing id fails the provided check.
                                instance = config.cameraId;
                                NullChecks.checkProvided(instance);
                                break;
                            }
                        case 29:
                            {
                                CameraMetadataCache metadataCache = component.metadataCache();
                                instance = new MetadataWrapper(metadataCache);
                                break;
                            }
                        case 30:
                            {
                                SessionFactory sessionFactory = (SessionFactory) useCase.sessionFactoryProvider.get();
                                RequestListenerRegistry listenerRegistry = (RequestListenerRegistry) useCase.listenerRegistryProvider.get();
                                UseCaseConfig config = useCase.config;
                                config.getClass();
                                CameraQuirks quirks = (CameraQuirks) useCase.quirksProvider.get();
                                CameraEventSource eventSource = (CameraEventSource) useCase.eventSourceProvider.get();
                                CaptureTemplateOptions templateOptions = useCase.captureTemplateOptions();
                                CameraMetadataSource metadata = (CameraMetadataSource) useCase.cameraMetadataProvider.get();
                                CameraAppConfig appConfig = component.appConfig;
                                CameraConfigValues cameraConfig = (CameraConfigValues) appConfig.cameraConfig;
                                DeviceQuirks deviceQuirks = (DeviceQuirks) appConfig.deviceQuirks;
                                // Device quirks must be present in the app config. The other
                                // values are passed in as fetched.
                                NullChecks.checkProvided(deviceQuirks);
                                instance = new SessionConfigAdapter(sessionFactory, listenerRegistry, config, quirks, eventSource, templateOptions, metadata, cameraConfig, deviceQuirks);
                                break;
                            }
                        case 31:
                            {
                                CameraControlState controlState = (CameraControlState) useCase.controlStateProvider.get();
                                ExposureCompensationControl exposureControl = (ExposureCompensationControl) useCase.exposureControlProvider.get();
                                FlashControl flashControl = (FlashControl) useCase.flashControlProvider.get();
                                FocusMeteringControl focusMetering = (FocusMeteringControl) useCase.focusMeteringProvider.get();
                                CaptureFlashHelper captureFlashHelper = (CaptureFlashHelper) useCase.captureFlashHelperProvider.get();
                                TorchControl torchControl = (TorchControl) useCase.torchControlProvider.get();
                                CameraControlBridge controlBridge = (CameraControlBridge) useCase.controlBridgeProvider.get();
                                ZoomControl zoomControl = (ZoomControl) useCase.zoomControlProvider.get();
                                CameraEventSource eventSource = (CameraEventSource) useCase.eventSourceProvider.get();
                                CameraInteropControl interopControl = (CameraInteropControl) useCase.interopControlProvider.get();
                                UseCaseGraphManager graphManager = (UseCaseGraphManager) useCase.graphManagerProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) useCase.threadsProvider.get();
                                VideoUsageControl videoUsageControl = (VideoUsageControl) useCase.videoUsageControlProvider.get();
                                // The camera control facade gathers the individual controls, the
                                // event source, the interop control, the graph manager, the
                                // threads and the video-usage control.
                                instance = new CameraControlImpl(controlState, exposureControl, flashControl, focusMetering, captureFlashHelper, torchControl, controlBridge, zoomControl, eventSource, interopControl, graphManager, threads, videoUsageControl);
                                break;
                            }
                        default:
                            throw new AssertionError(which);
                    }
                    return instance;
                }
            case 5:
                {
                    CameraPipeComponent component = (CameraPipeComponent) this.value;
                    CameraControllerComponent controller = (CameraControllerComponent) this.payload;
                    ControllerConfig config = (ControllerConfig) controller.config;
                    int which = this.count;
                    switch (which) {
                        case 0:
                            {
                                CoroutineScopeRef scope = (CoroutineScopeRef) ((InstanceProvider) controller.coroutineScopeProvider).get();
                                PipeThreads threads = (PipeThreads) component.pipeThreadsProvider.get();
                                TimestampNormalizer normalizer = (TimestampNormalizer) component.timestampNormalizerProvider.get();
                                GraphConfig graphConfig = (GraphConfig) config.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                GraphStateListener graphListener = (GraphStateListener) config.graphListener;
                                GraphRequestProcessor requestProcessor = (GraphRequestProcessor) config.requestProcessor;
                                CameraStatusMonitor statusMonitor = (CameraStatusMonitor) ((InstanceProvider) controller.statusMonitorProvider).get();
                                CaptureSessionFactory sessionFactory = (CaptureSessionFactory) ((InstanceProvider) controller.sessionFactoryProvider).get();
                                CameraPipeComponent parent = (CameraPipeComponent) controller.parent;
                                PipeThreads parentThreads = (PipeThreads) parent.pipeThreadsProvider.get();
                                GraphConfig parentGraphConfig = (GraphConfig) config.graphConfig;
                                NullChecks.checkProvided(parentGraphConfig);
                                SurfaceTracker surfaceTracker = (SurfaceTracker) config.surfaceTracker;
                                DeviceManager deviceManager = (DeviceManager) parent.deviceManagerProvider.get();
                                TimestampNormalizer parentNormalizer = (TimestampNormalizer) parent.timestampNormalizerProvider.get();
                                parentThreads.getClass();
                                parentGraphConfig.getClass();
                                deviceManager.getClass();
                                parentNormalizer.getClass();
                                // The session-factory parameters are filled from the parent pipe
                                // component's threads, device manager and normalizer, together
                                // with the controller config's graph config and surface tracker.
                                SessionFactoryParams params = new SessionFactoryParams(0);
                                params.threads = parentThreads;
                                params.graphConfig = parentGraphConfig;
                                params.surfaceTracker = surfaceTracker;
                                params.deviceManager = deviceManager;
                                params.timestampNormalizer = parentNormalizer;
                                SurfaceRegistry surfaceRegistry = (SurfaceRegistry) component.surfaceRegistryProvider.get();
                                CameraBackends backends = (CameraBackends) component.cameraBackendsProvider.get();
                                DeviceManager deviceManager2 = (DeviceManager) component.deviceManagerProvider.get();
                                SessionMonitor sessionMonitor = (SessionMonitor) component.sessionMonitorProvider.get();
                                GraphId graphId = (GraphId) config.graphId;
                                CameraBackendImpl backend = (CameraBackendImpl) config.backend;
                                SurfaceTracker surfaceTracker2 = (SurfaceTracker) config.surfaceTracker;
                                AudioRestriction audioRestriction = (AudioRestriction) component.audioRestrictionProvider.get();
                                instance = new CameraControllerImpl(scope, threads, normalizer, graphConfig, graphListener, requestProcessor, statusMonitor, sessionFactory, params, surfaceRegistry, backends, deviceManager2, sessionMonitor, graphId, backend, surfaceTracker2, audioRestriction);
                                break;
                            }
                        case 1:
                            {
                                PipeThreads threads = (PipeThreads) component.pipeThreadsProvider.get();
                                UncaughtErrorHandler errorHandler = (UncaughtErrorHandler) component.errorHandlerProvider.get();
                                threads.getClass();
                                errorHandler.getClass();
                                // Builds a scope from the pipe's background context, named
                                // "CXCP-Camera2Controller", whose uncaught failures go to the
                                // pipe's error handler.
                                instance = ScopeFactory.create(ContextElements.combine(new ErrorHandlerElement(errorHandler), ContextElements.combine(threads.backgroundContext, new NameElement("CXCP-Camera2Controller"))));
                                break;
                            }
                        case 2:
                            {
                                InstanceProvider contextProvider = component.contextProvider;
                                PipeThreads threads = (PipeThreads) component.pipeThreadsProvider.get();
                                GraphConfig graphConfig = (GraphConfig) config.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                UncaughtErrorHandler errorHandler = (UncaughtErrorHandler) component.errorHandlerProvider.get();
                                contextProvider.getClass();
                                threads.getClass();
                                errorHandler.getClass();
                                String cameraId = graphConfig.cameraId;
                                instance = new CameraStatusMonitor(contextProvider, threads, cameraId, errorHandler);
                                break;
                            }
                        case 3:
                            {
                                // All five factory holders are themselves providers of this class,
                                // and only the one chosen below has get() called.
                                ConfigurableHolder baseFactory = (ConfigurableHolder) controller.baseSessionFactory;
                                ConfigurableHolder highSpeedFactory = (ConfigurableHolder) controller.highSpeedSessionFactory;
                                ConfigurableHolder standardFactory = (ConfigurableHolder) controller.standardSessionFactory;
                                ConfigurableHolder sessionConfigurationFactory = (ConfigurableHolder) controller.sessionConfigurationFactory;
                                ConfigurableHolder extensionFactory = (ConfigurableHolder) controller.extensionSessionFactory;
                                GraphConfig graphConfig = (GraphConfig) config.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                baseFactory.getClass();
                                highSpeedFactory.getClass();
                                standardFactory.getClass();
                                sessionConfigurationFactory.getClass();
                                extensionFactory.getClass();
                                // Mode 2 (extension) needs SDK 31 or higher, or it throws.
                                // Otherwise SDK 28 and up always uses the session-configuration
                                // factory, whatever the mode. Below 28, mode 1 picks the
                                // high-speed factory and any other mode the standard one. For
                                // example, SDK 30 with mode 1 gets the session-configuration
                                // factory.
                                int sessionMode = graphConfig.sessionMode;
                                if (sessionMode == 2) {
                                    if (Build.VERSION.SDK_INT >= 31) {
                                        instance = (CaptureSessionFactory) extensionFactory.get();
                                        break;
                                    }
                                    Errors.throwIllegalState("Cannot use Extension sessions below Android S");
                                    break;
                                }
                                if (Build.VERSION.SDK_INT >= 28) {
                                    instance = (CaptureSessionFactory) sessionConfigurationFactory.get();
                                    break;
                                }
                                if (sessionMode == 1) {
                                    instance = (CaptureSessionFactory) highSpeedFactory.get();
                                    break;
                                }
                                instance = (CaptureSessionFactory) standardFactory.get();
                                break;
                            }
                        case 4:
                            {
                                PipeThreads threads = (PipeThreads) component.pipeThreadsProvider.get();
                                SurfaceTracker surfaceTracker = (SurfaceTracker) config.surfaceTracker;
                                GraphConfig graphConfig = (GraphConfig) config.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                // Cases 4 and 6 build the same factory class and differ only in
                                // the last argument, 0 here and 1 there.
                                instance = new CaptureSessionFactoryImpl(threads, surfaceTracker, graphConfig, 0);
                                break;
                            }
                        case 5:
                            {
                                SurfaceTracker surfaceTracker = (SurfaceTracker) config.surfaceTracker;
                                PipeThreads threads = (PipeThreads) component.pipeThreadsProvider.get();
                                instance = new LegacySessionFactory(surfaceTracker, threads);
                                break;
                            }
                        case 6:
                            {
                                PipeThreads threads = (PipeThreads) component.pipeThreadsProvider.get();
                                SurfaceTracker surfaceTracker = (SurfaceTracker) config.surfaceTracker;
                                GraphConfig graphConfig = (GraphConfig) config.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                instance = new CaptureSessionFactoryImpl(threads, surfaceTracker, graphConfig, 1);
                                break;
                            }
                        case 7:
                            {
                                PipeThreads threads = (PipeThreads) component.pipeThreadsProvider.get();
                                GraphConfig graphConfig = (GraphConfig) config.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                SurfaceTracker surfaceTracker = (SurfaceTracker) config.surfaceTracker;
                                instance = new ConfigSessionFactory(threads, graphConfig, surfaceTracker);
                                break;
                            }
                        case 8:
                            {
                                PipeThreads threads = (PipeThreads) component.pipeThreadsProvider.get();
                                GraphConfig graphConfig = (GraphConfig) config.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                SurfaceTracker surfaceTracker = (SurfaceTracker) config.surfaceTracker;
                                FpsRangeSource fpsRange = (FpsRangeSource) component.fpsRangeProvider.get();
                                TimestampNormalizer normalizer = (TimestampNormalizer) component.timestampNormalizerProvider.get();
                                instance = new ExtensionSessionFactory(threads, graphConfig, surfaceTracker, fpsRange, normalizer);
                                break;
                            }
                        default:
                            throw new AssertionError(which);
                    }
                    return instance;
                }
            default:
                {
                    int which = this.count;
                    Object instance1;
                    switch (which) {
                        case 0:
                            {
                                // The graph implementation is built from the graph component's
                                // providers, plus the pipe's time source. The graph-listener
                                // provider is called twice, and the graph takes both results.
                                GraphConfig graphConfig = (GraphConfig) ((CameraGraphComponent) this.payload).graphModule.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                CameraMetadataSource metadata = (CameraMetadataSource) ((CameraGraphComponent) this.payload).cameraMetadataProvider.get();
                                GraphStateListener graphListener = (GraphStateListener) ((CameraGraphComponent) this.payload).graphListenerProvider.get();
                                GraphStateListener graphListener2 = (GraphStateListener) ((CameraGraphComponent) this.payload).graphListenerProvider.get();
                                SurfaceTracker surfaceTracker = (SurfaceTracker) ((CameraGraphComponent) this.payload).surfaceTrackerProvider.get();
                                GraphRequestProcessor requestProcessor = (GraphRequestProcessor) ((CameraGraphComponent) this.payload).requestProcessorProvider.get();
                                CameraControllerImpl controller = (CameraControllerImpl) ((CameraGraphComponent) this.payload).controllerLazy.get();
                                FrameDistributor frameDistributor = (FrameDistributor) ((CameraGraphComponent) this.payload).frameDistributorProvider.get();
                                FrameClock frameClock = (FrameClock) ((CameraGraphComponent) this.payload).frameClockProvider.get();
                                TimeSource timeSource = (TimeSource) ((CameraPipeComponent) this.value).timeSourceProvider.get();
                                CameraGraphComponent graph = (CameraGraphComponent) this.payload;
                                GraphId graphId = (GraphId) graph.graphModule.graphId;
                                Graph3AControl graph3A = (Graph3AControl) graph.graph3AProvider.get();
                                GraphProcessorControl processorControl = (GraphProcessorControl) ((CameraGraphComponent) this.payload).graphProcessorProvider.get();
                                GraphState graphState = (GraphState) ((CameraGraphComponent) this.payload).graphStateProvider.get();
                                CoroutineScopeRef graphScope = (CoroutineScopeRef) ((CameraGraphComponent) this.payload).graphScopeProvider.get();
                                GraphSession graphSession = (GraphSession) ((CameraGraphComponent) this.payload).graphSessionProvider.get();
                                instance1 = new CameraGraphImpl(graphConfig, metadata, graphListener, graphListener2, surfaceTracker, requestProcessor, controller, frameDistributor, frameClock, timeSource, graphId, graph3A, processorControl, graphState, graphScope, graphSession);
                                break;
                            }
                        case 1:
                            {
                                GraphConfig graphConfig = (GraphConfig) ((CameraGraphComponent) this.payload).graphModule.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                CameraBackend backend = (CameraBackend) ((CameraGraphComponent) this.payload).backendProvider.get();
                                backend.getClass();
                                String cameraId = graphConfig.cameraId;
                                CameraBackendImpl backendImpl = (CameraBackendImpl) backend;
                                cameraId.getClass();
                                // Gets metadata from the backend's metadata source for the graph's
                                // camera id.
                                instance1 = backendImpl.metadataSource.awaitMetadata(cameraId);
                                break;
                            }
                        case 2:
                            {
                                CameraDevicesManager devicesManager = (CameraDevicesManager) ((CameraPipeComponent) this.value).cameraDevicesManagerProvider.get();
                                NullChecks.checkProvided((GraphConfig) ((CameraGraphComponent) this.payload).graphModule.graphConfig);
                                DeviceCache deviceCache = (DeviceCache) ((CameraPipeComponent) this.value).deviceCacheProvider.get();
                                devicesManager.getClass();
                                deviceCache.getClass();
                                // Returns the devices manager's default backend, which must not be
                                // null. The graph config is checked to be present before that.
                                instance1 = devicesManager.defaultBackend;
                                NullChecks.checkProvided(instance1);
                                break;
                            }
                        case 3:
                            {
                                PipeThreads threads = (PipeThreads) ((CameraPipeComponent) this.value).pipeThreadsProvider.get();
                                GraphModule module = ((CameraGraphComponent) this.payload).graphModule;
                                GraphId graphId = (GraphId) module.graphId;
                                GraphConfig graphConfig = (GraphConfig) module.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                ListenerRelay listenerRelay = (ListenerRelay) ((CameraGraphComponent) this.payload).listenerRelayProvider.get();
                                List listeners = (List) ((CameraGraphComponent) this.payload).listenersProvider.get();
                                DeviceManager deviceManager = (DeviceManager) ((CameraPipeComponent) this.value).deviceManagerProvider.get();
                                instance1 = new GraphStateListener(threads, graphId, graphConfig, listenerRelay, listeners, deviceManager);
                                break;
                            }
                        case 4:
                            instance1 = new ListenerRelay();
                            break;
                        case 5:
                            {
                                GraphConfig graphConfig = (GraphConfig) ((CameraGraphComponent) this.payload).graphModule.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                ListenerRelay listenerRelay = (ListenerRelay) ((CameraGraphComponent) this.payload).listenerRelayProvider.get();
                                FrameDistributor frameDistributor = (FrameDistributor) ((CameraGraphComponent) this.payload).frameDistributorProvider.get();
                                listenerRelay.getClass();
                                frameDistributor.getClass();
                                // The list is created empty and the relay is added once, followed
                                // by the frame distributor and the config's default listeners.
                                ArrayList listeners = new ArrayList<>();
                                instance1 = listeners;
                                listeners.add(listenerRelay);
                                listeners.add(frameDistributor);
                                listeners.addAll(graphConfig.defaultListeners);
                                break;
                            }
                        case 6:
                            {
                                SurfaceTracker surfaceTracker = (SurfaceTracker) ((CameraGraphComponent) this.payload).surfaceTrackerProvider.get();
                                FrameClock frameClock = (FrameClock) ((CameraGraphComponent) this.payload).frameClockProvider.get();
                                CameraMetadataSource metadata = (CameraMetadataSource) ((CameraGraphComponent) this.payload).cameraMetadataProvider.get();
                                TimeBase timeBase = (TimeBase) ((CameraGraphComponent) this.payload).timeBaseProvider.get();
                                surfaceTracker.getClass();
                                frameClock.getClass();
                                metadata.getClass();
                                timeBase.getClass();
                                CameraCharacteristics.Key<Integer> key = CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE;
                                key.getClass();
                                Integer timestampSource = (Integer) ((CameraMetadataImpl) metadata).get(key);
                                if (timestampSource != null) {
                                    timestampSource.intValue();
                                }
                                // The frame distributor is built only from the surface tracker and
                                // the frame clock. The metadata is read for the timestamp source
                                // just before.
                                instance1 = new FrameDistributor(surfaceTracker, frameClock);
                                break;
                            }
                        case 7:
                            {
                                Object defaultTracker = SurfaceTracker.DEFAULT;
                                CameraMetadataSource metadata = (CameraMetadataSource) ((CameraGraphComponent) this.payload).cameraMetadataProvider.get();
                                GraphConfig graphConfig = (GraphConfig) ((CameraGraphComponent) this.payload).graphModule.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                ((PipeThreads) ((CameraPipeComponent) this.value).pipeThreadsProvider.get()).getClass();
                                // The surface tracker gets a fresh IdSequence seeded with 17,
                                // together with the graph's metadata, config and lazy controller.
                                IdSequence sequence = new IdSequence(17);
                                LazyInstance controllerLazy = ((CameraGraphComponent) this.payload).controllerLazy;
                                instance1 = new SurfaceTracker(metadata, graphConfig, sequence, controllerLazy);
                                break;
                            }
                        case 8:
                            {
                                GraphModule module = ((CameraGraphComponent) this.payload).graphModule;
                                GraphId graphId = (GraphId) module.graphId;
                                GraphConfig graphConfig = (GraphConfig) module.graphConfig;
                                NullChecks.checkProvided(graphConfig);
                                CameraBackend backend = (CameraBackend) ((CameraGraphComponent) this.payload).backendProvider.get();
                                DeviceCache deviceCache = (DeviceCache) ((CameraPipeComponent) this.value).deviceCacheProvider.get();
                                GraphStateListener graphListener = (GraphStateListener) ((CameraGraphComponent) this.payload).graphListenerProvider.get();
                                SurfaceTracker surfaceTracker = (SurfaceTracker) ((CameraGraphComponent) this.payload).surfaceTrackerProvider.get();
                                GraphRequestProcessor requestProcessor = (GraphRequestProcessor) ((CameraGraphComponent) this.payload).requestProcessorProvider.get();
                                backend.getClass();
                                deviceCache.getClass();
                                graphListener.getClass();
                                surfaceTracker.getClass();
                                requestProcessor.getClass();
                                CameraBackendImpl backendImpl = (CameraBackendImpl) backend;
                                ComponentHolder holder = backendImpl.componentHolder;
                                // Builds a controller config that passes the backend in twice,
                                // creates a controller component on the backend's pipe component
                                // and takes the controller from it. The controller is then added
                                // to the backend's controller list while holding the backend's
                                // lock.
                                ControllerConfig controllerConfig = new ControllerConfig(backendImpl, graphId, graphConfig, graphListener, surfaceTracker, requestProcessor, backendImpl);
                                CameraPipeComponent pipeComponent = (CameraPipeComponent) holder.value;
                                instance1 = (CameraControllerImpl) ((InstanceProvider) new CameraControllerComponent(pipeComponent, controllerConfig).controllerProvider).get();
                                synchronized (backendImpl.lock) {
                                    backendImpl.controllers.add(instance1);
                                }
                                NullChecks.checkProvided(instance1);
                                break;
                            }
                        case 9:
                            {
                                SurfaceTracker surfaceTracker = (SurfaceTracker) ((CameraGraphComponent) this.payload).surfaceTrackerProvider.get();
                                LazyInstance controllerLazy = ((CameraGraphComponent) this.payload).controllerLazy;
                                CameraBackends backends = (CameraBackends) ((CameraPipeComponent) this.value).cameraBackendsProvider.get();
                                surfaceTracker.getClass();
                                controllerLazy.getClass();
                                backends.getClass();
                                FrameGate frameGate = surfaceTracker.frameGate;
                                instance1 = new GraphRequestProcessor(surfaceTracker, controllerLazy, backends, frameGate);
                                break;
                            }
                        case 10:
                            instance1 = new FrameClock();
                            break;
                        case 11:
                            {
                                // Measures the cost of reading each clock; the results are not used further.
                                long minNanoDelta = Long.MAX_VALUE;
                                long minRealtimeDelta = Long.MAX_VALUE;
                                for (int attempt = 0; attempt < 3; attempt++) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    System.currentTimeMillis();
                                    long delta = SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos;
                                    if (delta < minRealtimeDelta) {
                                        minRealtimeDelta = delta;
                                    }
                                }
                                for (int attempt = 0; attempt < 3; attempt++) {
                                    long nanoTime = System.nanoTime();
                                    SystemClock.elapsedRealtimeNanos();
                                    long delta = System.nanoTime() - nanoTime;
                                    if (delta < minNanoDelta) {
                                        minNanoDelta = delta;
                                    }
                                }
                                instance1 = new TimeBase();
                                break;
                            }
                        case 12:
                            {
                                GraphState graphState = (GraphState) ((CameraGraphComponent) this.payload).graphStateProvider.get();
                                GraphStateListener graphListener = (GraphStateListener) ((CameraGraphComponent) this.payload).graphListenerProvider.get();
                                CoroutineScopeRef graphScope = (CoroutineScopeRef) ((CameraGraphComponent) this.payload).graphScopeProvider.get();
                                instance1 = new Graph3AControl(graphState, graphListener, graphScope);
                                break;
                            }
                        case 13:
                            instance1 = new GraphState();
                            break;
                        case 14:
                            {
                                PipeThreads threads = (PipeThreads) ((CameraPipeComponent) this.value).pipeThreadsProvider.get();
                                UncaughtErrorHandler errorHandler = (UncaughtErrorHandler) ((CameraPipeComponent) this.value).errorHandlerProvider.get();
                                threads.getClass();
                                errorHandler.getClass();
                                // The graph scope follows the same pattern as the controller
                                // scope, named "CXCP-Graph".
                                instance1 = ScopeFactory.create(ContextElements.combine(new ErrorHandlerElement(errorHandler), ContextElements.combine(threads.backgroundContext, new NameElement("CXCP-Graph"))));
                                break;
                            }
                        case 15:
                            {
                                GraphState graphState = (GraphState) ((CameraGraphComponent) this.payload).graphStateProvider.get();
                                GraphStateListener graphListener = (GraphStateListener) ((CameraGraphComponent) this.payload).graphListenerProvider.get();
                                CoroutineScopeRef graphScope = (CoroutineScopeRef) ((CameraGraphComponent) this.payload).graphScopeProvider.get();
                                instance1 = new GraphProcessorControl(graphState, graphListener, graphScope);
                                break;
                            }
                        case 16:
                            {
                                Object defaultSession = GraphSession.DEFAULT;
                                GraphStateListener graphListener = (GraphStateListener) ((CameraGraphComponent) this.payload).graphListenerProvider.get();
                                CameraMetadataSource metadata = (CameraMetadataSource) ((CameraGraphComponent) this.payload).cameraMetadataProvider.get();
                                FrameInfoStore frameInfo = (FrameInfoStore) ((CameraGraphComponent) this.payload).frameInfoProvider.get();
                                ListenerRelay listenerRelay = (ListenerRelay) ((CameraGraphComponent) this.payload).listenerRelayProvider.get();
                                instance1 = new GraphSession(graphListener, metadata, frameInfo, listenerRelay);
                                break;
                            }
                        case 17:
                            instance1 = new FrameInfoStore();
                            break;
                        default:
                            throw new AssertionError(which);
                    }
                    return instance1;
                }
        }
    }

    /**
     * Appends a key and value pair and returns the builder for chaining. The array is grown before
     * the null check, so a rejected null key or value may still leave a larger array behind, but
     * count does not change. For example, with 3 pairs in a 6-slot array, a fourth put needs 8
     * slots and triggers growth.
     */
    public ConfigurableHolder put(Object key, Object entryValue) {
        int required = (this.count + 1) * 2;
        if (required > ((Object[]) this.value).length) {
            this.value = Arrays.copyOf((Object[]) this.value, ArraySizing.expandedCapacity(((Object[]) this.value).length, required));
        }
        EntryChecks.checkEntryNotNull(key, entryValue);
        ((Object[]) this.value)[this.count * 2] = key;
        ((Object[]) this.value)[(this.count * 2) + 1] = entryValue;
        this.count++;
        return this;
    }

    /**
     * Presizes only when the argument is a Collection whose size is known, then adds each entry
     * through put. Duplicate keys are appended as they come and are resolved later by build.
     */
    public ConfigurableHolder putAll(Iterable iterable) {
        if (iterable instanceof Collection) {
            int size = (((Collection) iterable).size() + this.count) * 2;
            if (size > ((Object[]) this.value).length) {
                this.value = Arrays.copyOf((Object[]) this.value, ArraySizing.expandedCapacity(((Object[]) this.value).length, size));
            }
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * Registers a callback under a unique tag; adding the same tag twice throws. If count is
     * already above 0 (onCreate has run), a DeferredCallbackRunnable is posted to the main looper,
     * so a callback added late still gets its startup call after the current main-thread work.
     */
    public void addLifecycleCallback(String str, LifecycleCallbackEntry callback) {
        Map callbacks = (Map) this.value;
        if (!callbacks.containsKey(str)) {
            callbacks.put(str, callback);
            if (this.count > 0) {
                new com.google.android.gms.internal.common.zzg(Looper.getMainLooper()).post(new DeferredCallbackRunnable(this, callback, str, 6));
            }
            return;
        }
        int length = str.length();
        // The StringBuilder's capacity is the tag length plus 59, enough for the fixed text around
        // the tag.
        Errors.throwIllegalArgument(StringHelpers.appendAll(new StringBuilder(length + 59), "LifecycleCallback with tag ", str,
                " already added to this fragment."));
    }

    /**
     * Resets the shared scanner to the empty byte array. This drops any window left from the last
     * seekToTime, and seekToTime resets the scanner to its own size before it reads.
     */
    @Override
    public void writePadding() {
        ByteScanner scanner = (ByteScanner) this.payload;
        byte[] empty = ByteArrays.EMPTY;
        scanner.getClass();
        scanner.resetData(empty.length, empty);
    }

    /**
     * count 1 marks the holder as created, which addLifecycleCallback checks before posting
     * deferred calls. Each registered callback gets the sub-bundle saved under its own tag, or
     * null when there is no saved state.
     */
    public void onCreate(Bundle savedInstanceState) {
        this.count = 1;
        this.payload = savedInstanceState;
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.value).entrySet()) {
            ((LifecycleCallbackEntry) entry.getValue()).onCreate(savedInstanceState != null ? savedInstanceState.getBundle((String) entry.getKey()) : null);
        }
    }

    /**
     * Writes one bundle per callback under its tag, even when it is empty. A callback with a
     * pending connection failure stores the resolving flag, client id, error code and resolution.
     * A null outBundle saves nothing.
     */
    public void saveState(Bundle outBundle) {
        if (outBundle != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.value).entrySet()) {
                Bundle bundle = new Bundle();
                ConnectionFailure failure = (ConnectionFailure) ((LifecycleCallbackEntry) entry.getValue()).pendingFailure.get();
                if (failure != null) {
                    ConnectionResultData result = failure.result;
                    bundle.putBoolean("resolving_error", true);
                    bundle.putInt("failed_client_id", failure.clientId);
                    bundle.putInt("failed_status", result.errorCode);
                    bundle.putParcelable("failed_resolution", result.resolution);
                }
                outBundle.putBundle((String) entry.getKey(), bundle);
            }
        }
    }

    /**
     * Deletes the swiped entry: a background task removes it from storage, and the entry is
     * removed from the list and the adapter is told the row at count is gone. When the list
     * becomes empty, the recycler is hidden (GONE) and the empty-state text is shown (VISIBLE).
     * Nothing happens if the screen has no list state.
     */
    @Override
    public void onSwipeMenuClicked(SwipeMenuViewImpl swipeMenuView, SwipeMenuItemImpl swipeMenuItem) {
        swipeMenuView.getClass();
        ComponentListState listState = ((ComponentsScreen) this.value).listState;
        if (listState != null) {
            int position = this.count;
            ComponentEntry entry = (ComponentEntry) this.payload;
            ComponentsFragment fragment = listState.host;
            DispatcherRef dispatcher = DispatcherPool.DEFAULT;
            // The delete runs in a fresh IO scope and is not waited for, so the list is updated
            // right away whatever the task's result.
            CoroutineLaunching.launch(ScopeFactory.create(BackgroundContexts.IO), null, null, new DeleteComponentTask(entry, null, 0), 3);
            List items = listState.items;
            items.remove(entry);
            listState.adapter.notifyItemRemoved(position);
            if (items.isEmpty()) {
                View recyclerView = fragment.recyclerView;
                if (recyclerView == null) {
                    // A missing view reference fails through throwUninitialized with the field
                    // name.
                    RuntimeChecks.throwUninitialized("recyclerView");
                    throw null;
                }
                recyclerView.setVisibility(8);
                View emptyView = fragment.noComponentsAvailableTextview;
                if (emptyView == null) {
                    RuntimeChecks.throwUninitialized("noComponentsAvailableTextview");
                    throw null;
                }
                emptyView.setVisibility(0);
                return;
            }
        }
    }

    /**
     * Always dismisses the dialog. The change callback runs only when the chosen position differs
     * from count, the currently selected position, so picking the same item again just closes the
     * dialog.
     */
    @Override
    public void onItemSelected(Object item, androidx.recyclerview.widget.i holder, int position) {
        SelectableItem selectable = (SelectableItem) item;
        ((DismissibleDialog) this.value).dismiss();
        if (this.count != position) {
            ((UnaryFunction) this.payload).invoke(position);
        }
    }

    /**
     * Passes the downloaded rows plus a has-more flag to the callback; a null list is ignored. The
     * flag is true only when the page size is not 5 and the page came back full. For a page size
     * of 20, 20 rows give true and 15 give false, and a page size of 5 always gives false.
     */
    @Override
    public void onUsersDownloaded(ASAPUsersList usersList) {
        if (usersList != null) {
            BinaryFunction callback = (BinaryFunction) this.value;
            int pageSize = this.count;
            VoidResult result = (VoidResult) callback.invoke(usersList.getData(), pageSize != 5 && usersList.getData().size() == pageSize);
        }
    }

    /**
     * Null-checks the exception and then passes it to the error callback stored in payload.
     */
    @Override
    public void onException(ZDPortalException zdPortalException) {
        zdPortalException.getClass();
        UnaryFunction callback = (UnaryFunction) this.payload;
        callback.invoke(zdPortalException);
    }

    /**
     * Shows the rating dialog only if the activity is neither finishing nor destroyed. From the
     * second shown prompt onward (count of 2 or more), the negative button reads "do not ask
     * again" instead of "later", and its listener gets that final flag. The positive button (-1)
     * gets the rate-now listener with the callback and argument.
     */
    @Override
    public void showRatingPrompt(Object obj) {
        RatingHostActivity activity = (RatingHostActivity) this.value;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            com.zoho.creator.app.InAppRatingHelper helper = com.zoho.creator.app.InAppRatingHelper.INSTANCE;
            int promptCount = this.count;
            RatingCallback callback = (RatingCallback) this.payload;
            boolean finalPrompt = promptCount >= 2;
            String negativeLabel;
            if (finalPrompt) {
                negativeLabel = activity.getString(com.zoho.creator.a.R.string.ui_label_donotaskagain);
            } else {
                negativeLabel = activity.getString(com.zoho.creator.a.R.string.ui_label_later);
            }
            negativeLabel.getClass();
            CreatorDialog dialog = ZCBaseUtil.showAlertDialog(activity, activity.getString(com.zoho.creator.a.R.string.creator_inapprating_title),
                    activity.getString(com.zoho.creator.a.R.string.creator_inapprating_message),
                    activity.getString(com.zoho.creator.a.R.string.creatordashboard_settings_label_rateus), negativeLabel);
            AlertDialogUtil.getButton(dialog, -1).setOnClickListener(new RateNowClickListener(dialog, activity, callback, obj, 7));
            AlertDialogUtil.getButton(dialog, -2).setOnClickListener(new RateLaterClickListener(finalPrompt, dialog, activity, 0));
        }
    }

    // Scans MPEG-TS packets (188 bytes, sync byte 0x47) for a PCR close to the target time.
    @Override
    public SeekResult seekToTime(SeekableInput input, long targetTimestamp) {
        // Searches forward from the current position over at most 112800 bytes, which is 600
        // packets of 188 bytes, or less when the input ends sooner. The bytes are peeked into the
        // reused scanner buffer.
        long position = input.getPosition();
        int bytesToSearch = (int) Math.min(112800L, input.getLength() - position);
        ByteScanner scanner = (ByteScanner) this.payload;
        scanner.reset(bytesToSearch);
        input.peekFully(scanner.data, 0, bytesToSearch);
        int limit = scanner.limit;
        long lastPacketEnd = -1L;
        long lastPcrPosition = -1L;
        // This value marks "no timestamp yet", both for PCR results and for the last PCR seen.
        long lastPcrTimestamp = -9223372036854775807L;
        // Loops while at least one whole packet's worth of bytes is left from the scanner
        // position.
        while (scanner.bytesLeft() >= 188) {
            byte[] data = scanner.data;
            int syncIndex;
            // Finds the next sync byte (71, which is 0x47) at or after the scanner position,
            // skipping any bytes between packets.
            for (syncIndex = scanner.position; syncIndex < limit && data[syncIndex] != 71; syncIndex++) {}
            int packetEnd = syncIndex + 188;
            // Stops when the packet that starts at the sync byte would run past the window.
            if (packetEnd > limit) {
                break;
            }
            long pcr = TsPacketUtil.readPcr(scanner, syncIndex, this.count);
            if (pcr != -9223372036854775807L) {
                long timestamp = ((PtsAdjuster) this.value).adjustTimestamp(pcr);
                // The first PCR past the target ends the search. If no earlier PCR was seen, the
                // target lies before this window, so the result carries this timestamp and the
                // window start. Otherwise it returns the byte position of the last PCR at or below
                // the target.
                if (timestamp > targetTimestamp) {
                    if (lastPcrTimestamp == -9223372036854775807L) {
                        return new SeekResult(-1, timestamp, position);
                    }
                    return new SeekResult(0, -9223372036854775807L, position + lastPcrPosition);
                }
                lastPcrTimestamp = timestamp;
                // A PCR within 100000 of the target is close enough to return at once. For a
                // target of 500000 with PCRs of 300000 at 0 and 450000 at 188, the second one
                // gives 550000 > 500000, so position + 188 is returned.
                if (100000L + lastPcrTimestamp > targetTimestamp) {
                    return new SeekResult(0, -9223372036854775807L, position + syncIndex);
                }
                lastPcrPosition = syncIndex;
            }
            // Moves the scanner past this packet, and remembers where it ended for the -2 result
            // below.
            scanner.setPosition(packetEnd);
            lastPacketEnd = packetEnd;
        }
        // Every PCR found was below the target, so the result carries the last timestamp and the
        // position just after the last whole packet, where the next search can continue.
        if (lastPcrTimestamp != -9223372036854775807L) {
            return new SeekResult(-2, lastPcrTimestamp, position + lastPacketEnd);
        }
        return SeekResult.NO_TIMESTAMP_IN_RANGE;
    }
}
