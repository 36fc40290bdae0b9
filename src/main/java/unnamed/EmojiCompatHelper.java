/*
 * Bundles many unrelated helpers into one class with four untyped slots (primary, buffer, cache,
 * listener). Each constructor fills those slots with the objects one role needs, and each method
 * casts the slots back to those types. The roles include a language picker table, cached
 * permission checks, depth-first dependency ordering, lazy metadata file loading, subpicture
 * packet decoding into bitmap cues, keyset entry collection and a code point index built from a
 * flat buffer. A method therefore works only on an instance built by the constructor that stored
 * the types it casts; on any other it fails with a cast error or a null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;

import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.ui.base.print.AndroidViewPrintAdapter$onLayout$1$1;
import com.zoho.creator.ui.base.print.PrintAdapterCallback;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.FormController;
import com.zoho.creator.ui.report.base.ReportPrintState;
import com.zoho.creator.ui.report.base.ReportScreen;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.zip.Inflater;

public final class EmojiCompatHelper implements TableDataSource, SelectionCallback, ActivityResultHandler, SwipeMenuCallbackHolder, PrintAdapterCallback, ByteDecoder, InstanceProvider {
    /**
     * Shared instance that getInstance creates lazily through the flag 0 constructor.
     */
    public static EmojiCompatHelper instance;
    public Object listener;
    public Object cache;
    public Object primary;
    public Object buffer;

    public EmojiCompatHelper() {
    }

    /**
     * Flag 13 sets up the permission checker: the application context goes in primary and buffer
     * starts as PermissionDefaults.DEFAULT_WAKE_LOCK, which hasWakeLockPermission reuses when it
     * is non-null. Any other flag stores the context's theme details in primary, which getItemId
     * and getItemSize read palettes from.
     */
    public EmojiCompatHelper(Context context, int flag) {
        switch (flag) {
            case 13:
                this.listener = new ListenerRegistry();
                this.primary = context.getApplicationContext();
                this.buffer = PermissionDefaults.DEFAULT_WAKE_LOCK;
                break;
            default:
                this.primary = ContextExtensionsKt.getThemeDetails(context);
                break;
        }
    }

    /**
     * Flag 9 sets up the graph state that visit reads from buffer. Flags 21, 22 and 24 fill the
     * slots with maps, lists or keyed arrays. Any other flag, including the 0 that getInstance
     * passes, nulls three slots and puts an ArrayDeque in listener.
     */
    public EmojiCompatHelper(int flag) {
        switch (flag) {
            default:
                this.primary = null;
                this.buffer = null;
                this.cache = null;
                this.listener = new ArrayDeque();
                break;
            case 9:
                this.cache = new ArrayList();
                this.listener = new HashSet();
                this.primary = new ListPool(10);
                this.buffer = new AdjacencyMap(0);
                break;
            case 21:
                this.primary = new HashMap();
                this.buffer = new HashMap();
                this.cache = new HashMap();
                this.listener = new HashMap();
                break;
            case 22:
                this.buffer = new ArrayList();
                this.cache = new ArrayList();
                this.listener = new ArrayList();
                break;
            case 24:
                this.primary = new KeyedArray(0);
                this.buffer = new SparseArray();
                this.cache = new IndexedList(null);
                this.listener = new KeyedArray(0);
                break;
        }
    }

    public EmojiCompatHelper(Object primary, Object buffer, Object cache, Object listener) {
        this.primary = primary;
        this.buffer = buffer;
        this.cache = cache;
        this.listener = listener;
    }

    public EmojiCompatHelper(ArrayList languages, Report report, ValueListener valueListener, Context context) {
        // Flag 7 takes the default branch, so primary holds the theme details that the palette
        // getters below read.
        this(context, 7);
        this.buffer = languages;
        this.cache = report;
        this.listener = valueListener;
    }

    public EmojiCompatHelper(RegistrySnapshot source) {
        // Each map is copied into a new HashMap, so later puts on this instance leave the source
        // snapshot's maps unchanged.
        this.primary = new HashMap(source.byName);
        this.buffer = new HashMap(source.byType);
        this.cache = new HashMap(source.byKey);
        this.listener = new HashMap(source.byId);
    }

    public EmojiCompatHelper(EndpointConfig config) {
        // listener starts empty so that appendQueryParam can tell whether the first parameter has
        // been added yet.
        this.cache = "";
        this.listener = "";
        this.buffer = config;
        this.primary = config.getSettings().getEndpoint();
    }

    public EmojiCompatHelper(Typeface typeface, MetadataBuffer metadata) {
        this.listener = typeface;
        this.primary = metadata;
        // buffer gets two chars per metadata entry so that every code point, including one that
        // needs a surrogate pair, has a fixed slot at index i*2.
        this.cache = new MetadataCache(1024);
        // Length of the metadata vector stored in the flat buffer
        int __offset = metadata.offset(6);
        // A field offset of 0 means the vector is absent and gives length 0. Otherwise the int
        // stored at the field is followed as a relative offset to the vector, whose first int is
        // its element count.
        int __vector_len = __offset != 0 ? ((ByteBuffer) metadata.bytes).getInt(((ByteBuffer) metadata.bytes).getInt(metadata.position + __offset) + metadata.position + __offset) : 0;
        this.buffer = new char[__vector_len * 2];
        int __offset2 = metadata.offset(6);
        int __vector2_len = __offset2 != 0 ? ((ByteBuffer) metadata.bytes).getInt(((ByteBuffer) metadata.bytes).getInt(metadata.position + __offset2) + metadata.position + __offset2) : 0;
        for (int i2 = 0; i2 < __vector2_len; i2++) {
            InputSegment segment = new InputSegment(this, i2);
            MetadataEntry codepointEntry = segment.entry();
            int __offset3 = codepointEntry.offset(4);
            int codePoint = __offset3 != 0 ? ((ByteBuffer) codepointEntry.bytes).getInt(__offset3 + codepointEntry.position) : 0;
            // Character.toChars writes one char for a code point below 0x10000 and two above it.
            // For example, U+1F600 fills slots 2*i2 and 2*i2+1, while U+00A9 leaves the second
            // slot at its initial zero.
            Character.toChars(codePoint, (char[]) this.buffer, i2 * 2);
            MetadataEntry lengthEntry = segment.entry();
            int __offset4 = lengthEntry.offset(16);
            int codePointsNumber = __offset4 != 0 ? ((ByteBuffer) lengthEntry.bytes).getInt(((ByteBuffer) lengthEntry.bytes).getInt(lengthEntry.position + __offset4) + lengthEntry.position + __offset4) : 0;
            // The code point count from field 16 must be positive, because the insert below uses
            // the index range 0 to count minus one.
            ColorResources.check("invalid metadata codepoint length", codePointsNumber > 0);
            ((MetadataCache) this.cache).insert(segment, 0, codePointsNumber - 1);
        }
    }

    @Override
    public int getCount() {
        ArrayList languages = (ArrayList) this.buffer;
        // An empty list gives no rows at all, not just the title row. Otherwise there is one extra
        // leading row: 3 languages give 4 rows.
        if (languages.isEmpty()) {
            return 0;
        }
        return languages.size() + 1;
    }

    @Override
    public void setEnabled(int sort) {
        ((SwipeMenuController) (SwipeController) this.primary).setSwipeEnabled(sort != 1);
    }

    @Override
    public String getLabel(int index) {
        // Row 0 is the report title and row n shows languages[n-1]. This matches the one extra row
        // that getCount adds.
        if (index == 0) {
            return ((Report) this.cache).title;
        }
        return ((TimestampedValue) ((ArrayList) this.buffer).get(index - 1)).name;
    }

    @Override
    public long getItemId(int index) {
        // Returns the selected palette's text color as a long for every index; the index is
        // ignored.
        return ColorUtils.toColorLong(((ColorPalette2) ((ThemeHolder) this.primary).palettes.selectedPalette).textColor);
    }

    @Override
    public Integer getItemWeight(int index) {
        return null;
    }

    @Override
    public long getItemSize(int index) {
        return ColorUtils.toColorLong(((ColorPalette2) ((ThemeHolder) this.primary).palettes.defaultPalette).fillColor);
    }

    @Override
    public void bindRow(int index, ColorScheme row) {
        // Row 0 reports null to the listener, meaning no language; row n reports languages[n-1].
        ValueListener d = (ValueListener) this.listener;
        if (index == 0) {
            d.onValueChanged(null);
        } else {
            d.onValueChanged((TimestampedValue) ((ArrayList) this.buffer).get(index - 1));
        }
    }

    public boolean hasNetworkStatePermission(Context context) {
        // The check runs once and its result is kept in cache. checkCallingOrSelfPermission
        // returns 0 (PERMISSION_GRANTED) when granted.
        if (((Boolean) this.cache) == null) {
            this.cache = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        ((Boolean) this.buffer).booleanValue();
        return ((Boolean) this.cache).booleanValue();
    }

    public boolean hasWakeLockPermission(Context context) {
        // The result is kept in buffer and checked only while buffer is still null.
        if (((Boolean) this.buffer) == null) {
            this.buffer = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        ((Boolean) this.buffer).booleanValue();
        return ((Boolean) this.buffer).booleanValue();
    }

    @Override
    public void onLayout(AndroidViewPrintAdapter$onLayout$1$1 callback) {
        // Passes the host screen, the report, the list held in listener and the layout callback to
        // ReportPrinter.print.
        ReportPrinter.print(((ReportScreen) this.buffer).host, null, (Report) this.cache, (ArrayList) this.listener, callback);
    }

    /**
     * Scans buffer from its last entry back to its first and returns the latest entry whose name
     * equals sort. It returns null if sort is null, if the thread is interrupted, or if an entry
     * named by one of the resolved group's aliases comes before any exact match.
     */
    public NamedEntry findLastMatch(String sort, LookupOptions color) {
        FontFamilySpec fontFamilySpec = (FontFamilySpec) this.primary;
        if (sort == null) {
            return null;
        }
        ArrayList matchLevel = (ArrayList) this.buffer;
        ListIterator listIterator = matchLevel.listIterator(matchLevel.size());
        EntryGroup data = fontFamilySpec.resolve(sort, color);
        while (listIterator.hasPrevious()) {
            if (Thread.currentThread().isInterrupted()) {
                return null;
            }
            NamedEntry jvmStandardSerializedMetadata = (NamedEntry) listIterator.previous();
            if (sort.equals(jvmStandardSerializedMetadata.name)) {
                return jvmStandardSerializedMetadata;
            } else if (data != null) {
                String category = jvmStandardSerializedMetadata.name;
                Iterator it = data.aliases.iterator();
                while (it.hasNext()) {
                    if (category.equals((String) it.next())) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Depth-first post-order walk over the adjacency map in buffer. arrayList collects finished
     * nodes, so dependencies come before their dependents, and hashSet holds the nodes on the
     * current path. Reaching a node already on the path means a cycle: with a→b and b→a, visiting
     * a goes to b and then back to a, and the raise is hit.
     */
    public void visit(Object obj, ArrayList arrayList, HashSet hashSet) {
        if (arrayList.contains(obj)) {
            return;
        }
        if (!hashSet.contains(obj)) {
            hashSet.add(obj);
            ArrayList arrayList2 = (ArrayList) ((AdjacencyMap) this.buffer).get(obj);
            if (arrayList2 != null) {
                int size = arrayList2.size();
                for (int i = 0; i < size; i++) {
                    visit(arrayList2.get(i), arrayList, hashSet);
                }
            }
            // The node leaves the path set once its children are done, so a diamond such as a→b,
            // a→c, b→d, c→d is not mistaken for a cycle; the second time d is reached it is
            // already in arrayList and returns early.
            hashSet.remove(obj);
            arrayList.add(obj);
            return;
        }
        GraphErrors.raise("This graph contains cyclic dependencies");
    }

    public MetadataSource loadFile(String parentLoadedFile) {
        // Double-checked load: the first lookup avoids the lock, and the second one inside the
        // lock stops two threads from parsing the same file.
        if (!((ConcurrentHashMap) this.listener).containsKey(parentLoadedFile)) {
            synchronized (this) {
                if (!((ConcurrentHashMap) this.listener).containsKey(parentLoadedFile)) {
                    Collection collection;
                    try {
                        ((ResourceLoader3) this.primary).getClass();
                        InputStream inputStream = ResourceLoader3.open(parentLoadedFile);
                        ((MetadataParser) this.buffer).getClass();
                        collection = MetadataParser.parse(inputStream);
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        // Only IllegalArgumentException and IllegalStateException are wrapped,
                        // together with the file name. The name is recorded in listener only after
                        // every entry has been added.
                        throw new IllegalStateException("Failed to read file ".concat(parentLoadedFile), e);
                    }
                    Iterator it = collection.iterator();
                    while (it.hasNext()) {
                        RegionMetadata metadata = (RegionMetadata) it.next();
                        CallbackWrapper callbackWrapper = (CallbackWrapper) this.cache;
                        ComponentExtras componentExtras = (ComponentExtras) callbackWrapper.regional;
                        String str = ((String) ((KeyExtractor) componentExtras.keyExtractor).extract(metadata));
                        // An entry whose extracted key equals "001" goes to the nonGeographic
                        // collection; every other entry goes to the regional one.
                        if (!str.equals("001")) {
                            componentExtras.add(metadata);
                        } else {
                            ((ComponentExtras) callbackWrapper.nonGeographic).add(metadata);
                        }
                    }
                    ((ConcurrentHashMap) this.listener).put(parentLoadedFile, parentLoadedFile);
                }
            }
        }
        // Returns the shared wrapper whether this call loaded the file or an earlier call did.
        return (CallbackWrapper) this.cache;
    }

    @Override
    public void decodeInfo(byte[] data, int offset, int length, ParseOptions options, CueConsumer output) {
        // Decodes one subpicture packet taken from data[offset, offset+length). It reuses the
        // reader, the inflate buffer and the builder stored in the slots, creates the Inflater
        // lazily, and always passes exactly one TimedCues to output, with or without a cue.
        ByteReader input = (ByteReader) this.primary;
        input.reset(offset + length, data);
        input.setPosition(offset);
        ByteReader inflated = (ByteReader) this.buffer;
        SubpictureBuilder builder = (SubpictureBuilder) this.cache;
        if (this.listener == null) {
            this.listener = new Inflater();
        }
        Inflater inflater = (Inflater) this.listener;
        String deviceInfo = LogTags.DEVICE_INFO;
        // When the first byte is 120 and inflation succeeds, the reader switches to the inflated
        // bytes. Otherwise the original bytes are parsed as they are.
        if (input.bytesLeft() > 0 && input.peekUnsignedByte() == 120 && LogTags.inflate(input, inflated, inflater)) {
            byte[] inflatedData = inflated.data;
            input.reset(inflated.limit, inflatedData);
        }
        SubtitleCue cue = null;
        // Only the per-packet fields are cleared here; the palette and plane settings carry over
        // from earlier calls.
        builder.hasColors = false;
        builder.boundingBox = null;
        builder.dataOffset0 = -1;
        builder.dataOffset1 = -1;
        int packetSize = input.bytesLeft();
        // The first two bytes must equal the number of bytes left, counting those two. For
        // example, 500 bytes left with a size field of 500 is parsed; a mismatch yields no cue.
        if (packetSize >= 2 && input.readUnsignedShort() == packetSize) {
            if (builder.palette == null) {
                MediaLog.warn("Skipping SPU (no palette)");
            } else if (!builder.hasPlane) {
                MediaLog.warn("Skipping SPU (no plane)");
            } else {
                // base is the packet start, and the next short is the offset of the first control
                // sequence from base.
                int base = input.position - 2;
                input.setPosition(input.readUnsignedShort() + base);
                boolean hasNext;
                // Walks the chain of control sequences
                do {
                    if (input.bytesLeft() < 4) {
                        hasNext = false;
                    } else {
                        // Each sequence has 2 skipped bytes, then the offset of the next sequence
                        // from base. The chain stops when that offset points back at this sequence
                        // or at or past the limit; in that case the commands may run to the limit.
                        int sequenceStart = input.position;
                        input.skipBytes(2);
                        int next = input.readUnsignedShort() + base;
                        hasNext = next != sequenceStart && next < input.limit;
                        int end = hasNext ? next : input.limit;
                        boolean parsing = true;
                        // Commands are read until the sequence end. Command 255, an unknown
                        // command, or a command without enough bytes ends parsing of this
                        // sequence, while commands 0 to 2 take no operands.
                        while (input.position < end && parsing) {
                            int[] colors = builder.colors;
                            int command = input.readUnsignedByte();
                            if (command != 255) {
                                switch (command) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        continue;
                                    case 3:
                                        if (input.bytesLeft() < 2) {
                                            MediaLog.warn("Incomplete color command");
                                            break;
                                        }
                                        int color1 = input.readUnsignedByte();
                                        int color2 = input.readUnsignedByte();
                                        // The two bytes carry four 4-bit palette indices, high
                                        // nibble first. color1 = 18 sets colors[3] from palette
                                        // index 1 and colors[2] from index 2.
                                        colors[3] = SubpictureBuilder.paletteColor(color1 >> 4, builder.palette);
                                        colors[2] = SubpictureBuilder.paletteColor(color1 & 15, builder.palette);
                                        colors[1] = SubpictureBuilder.paletteColor(color2 >> 4, builder.palette);
                                        colors[0] = SubpictureBuilder.paletteColor(color2 & 15, builder.palette);
                                        builder.hasColors = true;
                                        continue;
                                    case 4:
                                        if (input.bytesLeft() < 2) {
                                            MediaLog.warn("Incomplete alpha command");
                                            break;
                                        }
                                        // The alpha command changes the colors already set, so it
                                        // is skipped until a color command has run in this packet.
                                        if (!builder.hasColors) {
                                            MediaLog.warn("Ignoring alpha command before color command");
                                            break;
                                        }
                                        int alpha1 = input.readUnsignedByte();
                                        int alpha2 = input.readUnsignedByte();
                                        colors[3] = SubpictureBuilder.withAlpha(colors[3], alpha1 >> 4);
                                        colors[2] = SubpictureBuilder.withAlpha(colors[2], alpha1 & 15);
                                        colors[1] = SubpictureBuilder.withAlpha(colors[1], alpha2 >> 4);
                                        colors[0] = SubpictureBuilder.withAlpha(colors[0], alpha2 & 15);
                                        continue;
                                    case 5:
                                        if (input.bytesLeft() < 6) {
                                            MediaLog.warn("Incomplete area command");
                                            break;
                                        }
                                        int area1 = input.readUnsignedByte();
                                        int area2 = input.readUnsignedByte();
                                        int area3 = input.readUnsignedByte();
                                        int area4 = input.readUnsignedByte();
                                        int area5 = input.readUnsignedByte();
                                        int area6 = input.readUnsignedByte();
                                        // The six bytes hold four 12-bit values: left, right, top
                                        // and bottom, with right and bottom made exclusive by the
                                        // +1. For example, area1 = 0, area2 = 16 and area3 = 9
                                        // give left 1 and right 10, a width of 9.
                                        builder.boundingBox = new Rect(area1 << 4 | area2 >> 4, area4 << 4 | area5 >> 4,
                                                ((area2 & 15) << 8 | area3) + 1, ((area5 & 15) << 8 | area6) + 1);
                                        continue;
                                    case 6:
                                        if (input.bytesLeft() < 4) {
                                            MediaLog.warn("Incomplete offsets command");
                                            break;
                                        }
                                        // These are byte positions of the two RLE pixel runs; -1
                                        // marks them as not yet seen, which blocks bitmap
                                        // creation.
                                        builder.dataOffset0 = input.readUnsignedShort();
                                        builder.dataOffset1 = input.readUnsignedShort();
                                        continue;
                                    default:
                                        SharedActions.warnWithValue(command, "Unrecognized command: ");
                                        break;
                                }
                            }
                            parsing = false;
                        }
                        if (hasNext) {
                            // Jumps to the next sequence explicitly, because parsing may have
                            // stopped before the current sequence's bytes were used up.
                            input.setPosition(next);
                        }
                    }
                } while (hasNext);
            }
            if (builder.palette != null && builder.hasPlane && builder.hasColors) {
                Rect rect = builder.boundingBox;
                // A bitmap is built only when both data offsets are known and the box is at least
                // 2 by 2.
                if (rect != null && builder.dataOffset0 != -1 && builder.dataOffset1 != -1 && rect.width() >= 2 && builder.boundingBox.height() >= 2) {
                    Rect rect2 = builder.boundingBox;
                    int width = rect2.width();
                    int[] pixels = new int[rect2.height() * width];
                    BitReader bitReader = new BitReader();
                    input.setPosition(builder.dataOffset0);
                    bitReader.reset(input);
                    // Called with true for the first offset and false for the second; both calls
                    // write into the same pixel array.
                    builder.parseRleData(bitReader, true, rect2, pixels);
                    input.setPosition(builder.dataOffset1);
                    bitReader.reset(input);
                    builder.parseRleData(bitReader, false, rect2, pixels);
                    Bitmap createBitmap = Bitmap.createBitmap(pixels, rect2.width(), rect2.height(), Bitmap.Config.ARGB_8888);
                    // Position and size are given as fractions of the plane. For example, left 72
                    // on a plane 720 wide gives 0.1.
                    float left = (float) rect2.left / builder.planeWidth;
                    float top = (float) rect2.top / builder.planeHeight;
                    float cueWidth = (float) rect2.width() / builder.planeWidth;
                    float cueHeight = (float) rect2.height() / builder.planeHeight;
                    cue = new SubtitleCue(null, null, null, createBitmap, top, 0, 0, left, 0, Integer.MIN_VALUE, -3.4028235E38f, cueWidth, cueHeight, false, -16777216, Integer.MIN_VALUE, 0.0f, 0);
                }
            }
        }
        ArraySequence cues;
        if (cue != null) {
            // Otherwise the empty sequence is sent, so output still gets one TimedCues for this
            // packet.
            cues = ImmutableSequence.of(cue);
        } else {
            EmptyIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
            cues = ArraySequence.EMPTY;
        }
        output.accept(new TimedCues(cues, -9223372036854775807L, 5000000L));
    }

    @Override
    public void handleRichTextResult(Intent intent) {
        FormField field = (FormField) this.cache;
        RichTextValue fieldValue = (RichTextValue) this.primary;
        FormController formHandler = (FormController) this.buffer;
        if (intent != null) {
            String stringExtra = intent.getStringExtra("richtextContent");
            if (stringExtra != null) {
                String fieldRawValue = fieldValue.getValue();
                if (!formHandler.isReadOnly()) {
                    UndoState undoState = fieldValue.undoState;
                    if (undoState != null) {
                        undoState.previousValue = fieldRawValue;
                    }
                }
                HtmlDocument document = ColorUtils3.parseHtml(BaseLayoutHelper.unescape(stringExtra));
                document.getClass();
                String plainText = document.text();
                plainText.getClass();
                fieldValue.setValue(plainText.length() == 0 ? "" : stringExtra);
                field.valueEdited = false;
                if (!fieldValue.getValue().equals(fieldRawValue)) {
                    formHandler.setLoadingState(true);
                }
                ((TextChangeCallback) this.listener).invoke(fieldValue.getValue());
                if (field.hasOnUserInputScript() && field.onUserInputEnabled) {
                    formHandler.setScriptRunning(true);
                    SharedActions.runOnUserInput(field, formHandler, false, 3, false);
                }
                formHandler.onFieldUpdated(field, false);
            }
        }
    }

    @Override
    public void onPrintStarted() {
        ((PrintStateListener) this.primary).notifyStarted();
    }

    @Override
    public void onPrintFinished() {
        // Stores the report snapshot in a static field of ReportPrintState when printing ends.
        ReportPrintState.lastSnapshot = ((Report) this.cache).createSnapshot();
    }

    /**
     * buffer holds the entries grouped by prefix and is null once the keyset has been built, which
     * ends all adds. At least one of the two primitives must be given, only ENABLED keys are
     * accepted, and at most one entry may be primary, kept in cache.
     */
    public void addPrimitive(Object obj, Object obj2, KeysetKey key, boolean isPrimary) throws GeneralSecurityException {
        if (((ConcurrentHashMap) this.buffer) == null) {
            IllegalStates.raise("addPrimitive cannot be called after build");
        } else if (obj == null && obj2 == null) {
            SecurityFailures.raise("at least one of the `fullPrimitive` or `primitive` must be set");
        } else if (key.getStatus() != KeyStatus.ENABLED) {
            SecurityFailures.raise("only ENABLED key is allowed");
        } else {
            ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.buffer;
            Integer keyId = key.getKeyId();
            PrefixType type = key.getOutputPrefixType();
            PrefixType rawType = PrefixType.RAW;
            // The key id goes into the serialization only for non-RAW prefix types.
            ContextHelpers parsedKey = KeyParserRegistry.GLOBAL.parseKey(KeySerialization.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), type == rawType ? null : keyId));
            byte[] value;
            switch (key.getOutputPrefixType()) {
                case TINK:
                    // ByteBuffer is big-endian, so a TINK key with id 258 gets the prefix bytes 1,
                    // 0, 0, 1, 2; LEGACY and CRUNCHY use 0 as the first byte, and RAW gets no
                    // prefix.
                    value = ByteBuffer.allocate(5).put((byte) 1).putInt(key.getKeyId()).array();
                    break;
                case LEGACY:
                case CRUNCHY:
                    value = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
                    break;
                case RAW:
                    value = ByteArrays.EMPTY;
                    break;
                default:
                    SecurityFailures.raise("unknown output prefix type");
                    return;
            }
            KeysetEntry entry = new KeysetEntry(obj, obj2, value, key.getStatus(), key.getOutputPrefixType(), key.getKeyId(), key.getKeyData().getTypeUrl(), parsedKey);
            ArrayList arrayList = new ArrayList();
            arrayList.add(entry);
            byte[] identifier = entry.identifier;
            // The prefix bytes are copied into the map key, so later changes to the entry's array
            // do not change the key.
            PrefixBytes prefix = new PrefixBytes(identifier != null ? Arrays.copyOf(identifier, identifier.length) : null);
            // put returns the list already stored for this prefix, if any. In that case the list
            // is replaced by one holding the old entries followed by the new one, so keys that
            // share a prefix all stay.
            List list = (List) concurrentHashMap.put(prefix, Collections.unmodifiableList(arrayList));
            if (list != null) {
                ArrayList added = new ArrayList();
                added.addAll(list);
                added.add(entry);
                concurrentHashMap.put(prefix, Collections.unmodifiableList(added));
            }
            if (isPrimary) {
                if (((KeysetEntry) this.cache) == null) {
                    this.cache = entry;
                } else {
                    IllegalStates.raise("you cannot set two primary primitives");
                }
            }
        }
    }

    @Override
    public void refreshForm() {
        // Passes the current text to the consumer, then sets the loading state and reports the
        // field as updated.
        FormController formHandler = (FormController) this.cache;
        ((FieldValueConsumer) this.primary).invoke(((TextValue3) this.buffer).getText());
        formHandler.setLoadingState(true);
        formHandler.onFieldUpdated((FormField) this.listener, false);
    }

    @Override
    public void onMenuStateChanged(int state) {
        SwipeController menuWidthUpdater = (SwipeController) this.primary;
        // Only state 3 acts. It flips the menu of this item to the opposite of its current open
        // state and, when a host exists, posts a MenuHostTask to the host view after 200 ms.
        if (state == 3) {
            SwipeMenuController controller = (SwipeMenuController) menuWidthUpdater;
            SwipeableItem swipeableItem = (SwipeableItem) this.buffer;
            ItemViewHolder itemViewHolder = (ItemViewHolder) this.cache;
            controller.toggleMenu(swipeableItem, itemViewHolder, !controller.isMenuOpen(itemViewHolder));
            MenuHost host = controller.menuHost;
            if (host != null) {
                ((SwipeMenuLayout) this.listener).getClass();
                View view = host.view;
                view.getClass();
                view.postDelayed(new MenuHostTask(host, 1), 200);
            }
        }
    }

    public void appendQueryParam(String key, String value) {
        // The first parameter is preceded by "?" and each later one by "&", with no encoding.
        // Starting from "", adding a=1 and then b=2 gives "?a=1&b=2".
        String separator = ((String) this.listener).length() == 0 ? "?" : "&";
        this.listener = ((String) this.listener) + separator + key + "=" + value;
    }

    public TimelineModel getTimelineModel(RecordingResult result) {
        // Looks up the model by result id; a missing id is passed to IllegalStates.raise with a
        // hint to call attachRecordingResult first.
        TimelineModel timelineModel = (TimelineModel) ((HashMap) this.cache).get(result.id);
        if (timelineModel != null) {
            return timelineModel;
        }
        IllegalStates.raise("Timeline model not found for the given recording result. Ensure result is attached with attachRecordingResult()");
        return null;
    }

    public void runOrPost() {
        // A closed capture state runs a CaptureTask on the executor and then calls
        // ThreadChecks.check. Otherwise a StateTask is submitted to the handler.
        if (((CaptureState) this.listener).closed) {
            ((Executor) this.primary).execute(new CaptureTask((CaptureRequest) this.buffer, 17));
            ThreadChecks.check();
            return;
        }
        ((CaptureHandler) this.cache).submit(new StateTask((CaptureState) this.listener, 3), true);
    }

    @Override
    public Object get() {
        // Builds a new InitTask on every call, taking each dependency freshly from its source.
        return new InitTask((Executor) ((InstanceSource) this.primary).get(), (TaskGuard) ((InstanceSource) this.buffer).get(), (RecordStore) ((LazySource) this.cache).get(), (TaskGuard) ((InstanceSource) this.listener).get(), 26);
    }

    public EmojiCompatHelper(HostComponent host, HostOptions options) {
        Objects.requireNonNull(host);
        this.primary = host;
        this.buffer = options;
    }

    public EmojiCompatHelper(RequestFactory factory, RequestClient client, RequestOptions options) {
        Objects.requireNonNull(client);
        this.primary = factory;
        this.buffer = client;
        this.cache = options;
        // The pipeline points back to this instance and shares the client; it is kept in listener.
        RequestPipeline pipeline = new RequestPipeline();
        pipeline.owner = this;
        pipeline.client = client;
        HandlerFactory handlerFactory = new HandlerFactory(21);
        pipeline.handler = new HandlerWrapper(handlerFactory);
        this.listener = pipeline;
    }

    public EmojiCompatHelper(CacheStore a, CacheIndex a2, CachePolicy a3, ComponentExtras a4) {
        Objects.requireNonNull(a);
        Objects.requireNonNull(a2);
        Objects.requireNonNull(a3);
        Objects.requireNonNull(a4);
        this.primary = a;
        this.buffer = a2;
        this.cache = a3;
        this.listener = a4;
    }

    public EmojiCompatHelper(ServiceEndpoint endpoint, BatchConfig batchConfig, DispatchPolicy policy, ServiceEndpoint fallbackEndpoint) {
        Objects.requireNonNull(endpoint);
        Objects.requireNonNull(batchConfig);
        Objects.requireNonNull(policy);
        Objects.requireNonNull(fallbackEndpoint);
        this.primary = endpoint;
        this.buffer = batchConfig;
        this.cache = policy;
        this.listener = fallbackEndpoint;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized EmojiCompatHelper getInstance() {
        if (instance == null) {
            instance = new EmojiCompatHelper(0);
        }
        return instance;
    }
}
