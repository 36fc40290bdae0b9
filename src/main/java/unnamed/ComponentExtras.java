/*
 * A single class serves many unrelated roles, chosen by the final `kind` code and by which
 * constructor ran. Each role keeps its state in two untyped slots, `primary` and `secondary`.
 * Every interface method casts those slots to the types its role expects, so calling a method
 * meant for another role fails with a ClassCastException. The roles include: an image-reader
 * wrapper that tags frames; a clock-value seeker over peeked stream bytes; pager queries and
 * snap-offset math; a linked multi-producer queue; a per-position span index; a lifecycle-keyed
 * request-manager cache; and resolution of camera stream specs for attached and new use cases.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Shader;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.interfaces.SearchUICallback;
import com.zoho.creator.ui.base.print.AndroidViewPrintAdapter;
import com.zoho.creator.ui.report.base.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class ComponentExtras implements Logger2, FrameSource, SeekableSearch, LogSink, ClickTarget, ImageEvent, ListenerRegistry, PageSource, SearchUICallback, ScrollSource, PrintCallback, ValueSource, ZoomSource, ItemSource {
    /**
     * Picks the branch taken by clear, isEmpty, toString, onCompleted and onFailure. Code 4 means
     * the linked queue, 11 the strength dump, and 14 or 24 the recorder or surface callbacks;
     * codes without a branch fall to each switch's default. It is final, so an instance keeps the
     * role its constructor gave it.
     */
    public final int kind;
    /**
     * The type held here depends on the constructor. Examples are a FontSettings reader, a
     * request-manager HashMap, a ConcurrentHashMap, the span int array, the queue's tail reference
     * or the pager state. attachListener and ensureIndexCapacity replace it after construction.
     */
    public Object primary;
    public Object secondary;
    /**
     * Image-reader role (kind 7). `secondary` stays null, which wrapFrame reads as "no pending
     * capture tag", so frames come out with TagContainer.EMPTY until something stores an
     * ImageCaptureHolder there.
     */
    public ComponentExtras(FontSettings primary) {
        super();
        this.kind = 7;
        this.primary = primary;
    }
    public ComponentExtras(int kind, Object primary, Object secondary) {
        super();
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
    /**
     * Cache role (kind 2): registerEntry fills the map using keys from the given ViewCache.
     * ConcurrentHashMap rejects null keys and values, so a null entry or a null key from keyFor
     * makes registerEntry throw.
     */
    public ComponentExtras(ViewCache factory) {
        super();
        this.kind = 2;
        this.primary = new ConcurrentHashMap<>();
        this.secondary = factory;
    }
    /**
     * Logging role (kind 1). It looks up a method named "i" taking two Strings on the given class.
     * log invokes that method with a null receiver. If the lookup throws anything, `secondary`
     * stays null and log writes straight to the handler's logger instead.
     */
    public ComponentExtras(Class type, SearchHandler primary) {
        super();
        this.kind = 1;
        this.primary = primary;
        try {
            final Method method = type.getDeclaredMethod("i", String.class, String.class);
            this.secondary = method;
        }
        catch (final Throwable t) {
            this.secondary = null;
        }
    }
    /**
     * The boolean only selects this overload; both slots start null.
     */
    public ComponentExtras(int kind, boolean b) {
        super();
        this.kind = kind;
    }
    public ComponentExtras(Object secondary, int kind) {
        super();
        this.kind = kind;
        this.secondary = secondary;
    }
    public ComponentExtras(Object secondary, Object primary, boolean b, int kind) {
        super();
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }
    /**
     * Request-manager role (kind 0). The plain HashMap maps each lifecycle to its manager. It has
     * no locking, which is why getOrCreateRequestManager asserts the main thread before touching
     * it.
     */
    public ComponentExtras(RequestManagerFactory factory) {
        super();
        this.kind = 0;
        this.primary = new HashMap<>();
        this.secondary = factory;
    }
    /**
     * Snap role (kind 9). measure and interpolate read pager state from `primary`, and measure
     * passes its two candidate offsets to the SnapFunction in `secondary`.
     */
    public ComponentExtras(DelayUtils state, SnapFunction snapFunction, SnapDistance snapDistance) {
        super();
        this.kind = 9;
        this.primary = state;
        this.secondary = snapFunction;
    }
    /**
     * Seeking role (kind 12). The ParsableByteArray is a scratch buffer reused by every
     * searchForTimestamp call and reset by flushBuffer, and the adjuster maps raw clock values
     * into the caller's timeline.
     */
    public ComponentExtras(TimestampAdjuster adjuster) {
        super();
        this.kind = 12;
        this.primary = adjuster;
        this.secondary = new ParsableByteArray();
    }
    public ComponentExtras(FeatureSource source) {
        super();
        this.kind = 23;
        this.primary = source;
        this.secondary = null;
    }
    public ComponentExtras(ValueHolder holder, int[] values) {
        super();
        this.kind = 5;
        this.primary = Wrappers.wrap(holder);
        this.secondary = values;
    }
    /**
     * Roles built from the code alone. Kind 17 gets two insertion-ordered maps, kind 28 a visitor
     * and a ring buffer, and kind 8 a node list with room for 16 that sortAndFlushNodes drains.
     * Any other code, 4 among them, gets the empty linked queue.
     */
    public ComponentExtras(int kind) {
        super();
        this.kind = kind;
        switch (this.kind) {
            case 17: {
                this.primary = new LinkedHashMap();
                this.secondary = new LinkedHashMap();
                break;
            }
            case 28: {
                this.primary = new TypeVisitor(24);
                this.secondary = new RingBuffer(16);
                break;
            }
            case 8: {
                this.primary = new PrimitiveArrayList(new ComposeConstants[16]);
                break;
            }
            default: {
                // The queue keeps a producer-side tail in `primary` and a consumer-side head in
                // `secondary`. Both start at one shared empty node, so isEmpty reports true and
                // poll returns null until offer links a real node after it.
                final AtomicReference<QueueNode> primary = new AtomicReference<QueueNode>();
                this.primary = primary;
                final AtomicReference<QueueNode> secondary = new AtomicReference<QueueNode>();
                this.secondary = secondary;
                final QueueNode queueNode = new QueueNode();
                secondary.lazySet(queueNode);
                primary.getAndSet(queueNode);
            }
        }
    }
    /**
     * Registers with the wrapped reader an ImageEventDispatcher built from this wrapper and the
     * caller's listener, rather than the raw listener.
     */
    @Override
    public void addListener(final ImageAvailableListener listener, final Executor executor) {
        ((FontSettings)this.primary).addListener(new ImageEventDispatcher(25, this, listener), executor);
    }
    /**
     * Wraps a frame with its size and a processor carrying the frame timestamp plus optional tags;
     * a null frame passes through as null. With a pending holder whose requestId is "r" and whose
     * first result is X, the tags are {r: X}. Without a holder they are TagContainer.EMPTY.
     * results.get(0) throws on an empty result list.
     */
    public FrameInfo wrapFrame(final ImageProxy imageProxy) {
        if (imageProxy == null) {
            return null;
        }
        final TagContainer empty;
        if (this.secondary == null) {
            empty = TagContainer.EMPTY;
        }
        else {
            final ImageCaptureHolder imageCaptureHolder = (ImageCaptureHolder)this.secondary;
            final Pair pair = new Pair(imageCaptureHolder.requestId, imageCaptureHolder.results.get(0));
            final TagContainer empty2 = TagContainer.EMPTY;
            final ArrayMap<String, Object> arrayMap = new ArrayMap<String, Object>();
            arrayMap.put((String)pair.first, pair.second);
            empty = new TagContainer(arrayMap);
        }
        // The pending holder is dropped after one use, so only the next frame acquired gets its
        // tag and every later frame gets the empty container.
        this.secondary = null;
        final ImageProxy imageProxy2 = imageProxy;
        return new FrameInfo(imageProxy2, new Size(imageProxy2.getWidth(), imageProxy2.getHeight()), new ImageProcessor(new ProcessingParams(null, empty, imageProxy2.getImageInfo().getTimestamp())));
    }
    /**
     * For the queue (kind 4), clear polls repeatedly and discards what it gets. For other kinds,
     * every span slot is reset to -1, the "no value" mark that ensureIndexCapacity also uses, and
     * the full-span item list is dropped.
     */
    @Override
    public void clear() {
        switch (this.kind) {
            case 4: {
                // The loop ends as soon as poll yields null or the head catches up with the tail.
                while (this.poll() != null && !this.isEmpty()) {}
                return;
            }
            default: {
                final int[] array = (int[])this.primary;
                if (array != null) {
                    Arrays.fill(array, -1);
                }
                this.secondary = null;
                return;
            }
        }
    }
    @Override
    public void close() {
        ((FontSettings)this.primary).close();
    }
    /**
     * Every frame read through this wrapper goes through wrapFrame, so a pending capture tag is
     * attached to whichever of acquireLatestImage or acquireSnapshot runs first.
     */
    @Override
    public ImageProxy acquireLatestImage() {
        return this.wrapFrame(((FontSettings)this.primary).acquireLatestImage());
    }
    @Override
    public int getMaxImages() {
        return ((FontSettings)this.primary).getMaxImages();
    }
    @Override
    public void clearListener() {
        ((FontSettings)this.primary).clearListener();
    }
    /**
     * Peeks ahead from the input position without consuming bytes and scans for start code 442,
     * reading the clock value after each one found. There are four outcomes. The first value
     * already past the target returns type -1 with that value. Passing the target after an earlier
     * value, or landing within 100000 below it, returns type 0 at the earlier find. Running out of
     * bytes below the target returns type -2 with the last value and the end of the last pack.
     * Finding nothing returns NOT_FOUND.
     */
    @Override
    public TimestampSearchResult searchForTimestamp(final DataInput input, final long targetTimestamp) {
        final long position = input.getPosition();
        // The window is the smaller of 20000 bytes and what remains after the position. With 8000
        // bytes left, only 8000 are peeked.
        final int n2 = (int)Math.min(20000L, input.getLength() - position);
        final ParsableByteArray secondary = (ParsableByteArray)this.secondary;
        secondary.reset(n2);
        input.peekFully(secondary.data, 0, n2);
        int lastPackEnd = -1;
        int lastScrPosition = -1;
        // This value marks "no clock value seen yet". readScr returns the same value when it
        // cannot read one.
        long lastScrTimestamp = -9223372036854775807L;
        while (secondary.bytesLeft() >= 4) {
            // A mismatch advances one byte, not four, so start codes at any alignment are found.
            if (OggSeeker.peekInt(secondary.position, secondary.data) != 442) {
                secondary.skipBytes(1);
            }
            else {
                secondary.skipBytes(4);
                // The 4-byte start code is skipped first, so readScr begins at the bytes that
                // follow it.
                final long scr = TimestampReader.readScr(secondary);
                if (scr != -9223372036854775807L) {
                    final long adjusted = ((TimestampAdjuster)this.primary).adjust(scr);
                    if (adjusted > targetTimestamp) {
                        if (lastScrTimestamp == -9223372036854775807L) {
                            // The very first value is already beyond the target, so no earlier
                            // position exists to return. The caller gets the value and the
                            // unchanged input position instead.
                            return new TimestampSearchResult(-1, adjusted, position);
                        }
                        return new TimestampSearchResult(0, -9223372036854775807L, position + lastScrPosition);
                    }
                    else {
                        lastScrTimestamp = adjusted;
                        // The stored offset is the buffer position just after the clock bytes were
                        // read, not the start code's offset. It is added to the input position
                        // when returned.
                        lastScrPosition = secondary.position;
                        // Example: target 500000. A first value of 300000 is stored, and 300000 +
                        // 100000 is not above the target, so the scan continues. A next value of
                        // 450000 gives 550000 > 500000, so type 0 returns that second find's
                        // offset.
                        if (100000L + lastScrTimestamp > targetTimestamp) {
                            return new TimestampSearchResult(0, -9223372036854775807L, position + lastScrPosition);
                        }
                    }
                }
                // The rest of the iteration skips over this pack so the next scan starts after it.
                // Any truncated field jumps straight to the limit, which leaves fewer than 4 bytes
                // and ends the outer loop.
                final int limit = secondary.limit;
                Block_13: {
                    if (secondary.bytesLeft() < 10) {
                        secondary.setPosition(limit);
                    }
                    else {
                        // Nine bytes are skipped, then the low three bits of the next byte give a
                        // stuffing length of 0 to 7 bytes to skip.
                        secondary.skipBytes(9);
                        final int stuffingLength = secondary.readUnsignedByte() & 0x7;
                        if (secondary.bytesLeft() < stuffingLength) {
                            secondary.setPosition(limit);
                        }
                        else {
                            secondary.skipBytes(stuffingLength);
                            if (secondary.bytesLeft() >= 4) {
                                // An optional block with start code 443 follows, carrying a 2-byte
                                // length. The length is skipped only if that many bytes remain.
                                if (OggSeeker.peekInt(secondary.position, secondary.data) == 443) {
                                    secondary.skipBytes(4);
                                    final int headerLength = secondary.readUnsignedShort();
                                    if (secondary.bytesLeft() < headerLength) {
                                        secondary.setPosition(limit);
                                        break Block_13;
                                    }
                                    secondary.skipBytes(headerLength);
                                }
                                // Packets whose start code has 1 in its upper three bytes are
                                // skipped one by one using their 2-byte length. Codes 442 and 441,
                                // and any code without that prefix, stop the skipping.
                                while (secondary.bytesLeft() >= 4) {
                                    final int startCode = OggSeeker.peekInt(secondary.position, secondary.data);
                                    if (startCode == 442 || startCode == 441 || (startCode >>> 8 != 1)) {
                                        break;
                                    }
                                    secondary.skipBytes(4);
                                    if (secondary.bytesLeft() < 2) {
                                        secondary.setPosition(limit);
                                        break;
                                    }
                                    final int packetLength = secondary.readUnsignedShort();
                                    // A packet length that runs past the buffer is clamped to the
                                    // limit rather than failing.
                                    secondary.setPosition(Math.min(secondary.limit, secondary.position + packetLength));
                                }
                            }
                            else {
                                secondary.setPosition(limit);
                            }
                        }
                    }
                }
                // Recorded after every pack, including packs whose clock value could not be read,
                // so type -2 points just past the last pack parsed.
                lastPackEnd = secondary.position;
            }
        }
        if (lastScrTimestamp != -9223372036854775807L) {
            return new TimestampSearchResult(-2, lastScrTimestamp, position + lastPackEnd);
        }
        return TimestampSearchResult.NOT_FOUND;
    }
    @Override
    public int getCurrentPosition() {
        return ((ViewPager2)this.secondary).getCurrentItem();
    }
    /**
     * Returns 0 when the pager has no adapter.
     */
    @Override
    public int getCount() {
        final androidx.recyclerview.widget.d adapter = ((ViewPager2)this.secondary).getAdapter();
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }
    @Override
    public void onCleared() {}
    /**
     * Kind 14 handles a started encoder, kind 24 reports result code 0 for the stored surface, and
     * any other kind finishes the stored submission's completion. For kind 14 a null encoder does
     * nothing. Otherwise the recorder's state comes from `primary`, its source is cleared, and
     * finishStart(false) runs, in that order.
     */
    @Override
    public void onCompleted(final Object o) {
        switch (this.kind) {
            case 14: {
                final MediaEncoder encoder = (MediaEncoder)o;
                final RecorderCore recorder = (RecorderCore)this.secondary;
                Objects.toString(encoder);
                MediaUtils2.logDebug("Recorder");
                if (encoder != null) {
                    final Future pending = recorder.pendingStopFuture;
                    // cancel(false) succeeds only while the scheduled stop has not yet run. The
                    // active encoder is released only in that case and only if it is the very
                    // encoder reported here.
                    if (pending != null && pending.cancel(false)) {
                        final MediaEncoder active = recorder.activeEncoder;
                        if (active != null && active == encoder) {
                            RecorderCore.releaseEncoder(active);
                        }
                    }
                    recorder.state = (RecorderState)this.primary;
                    recorder.updateSource(null);
                    recorder.finishStart(false);
                }
                return;
            }
            case 24: {
                final SurfaceResultConsumer consumer = (SurfaceResultConsumer)this.primary;
                final Surface surface = (Surface)this.secondary;
                consumer.accept(new SurfaceResult(0, surface));
                return;
            }
            default: {
                ((CaptureSubmission)this.secondary).completion.finish();
                return;
            }
        }
    }
    /**
     * Kind 14 only logs. Kind 24 requires the failure to be a RequestCancelledException via
     * checkState, then reports result code 1 for the surface. Other kinds turn the failure into a
     * CaptureFailure for the submission's callbacks, unless the bundle's config was aborted. In
     * that case neither the callback nor the completion runs.
     */
    @Override
    public void onFailure(final Throwable e) {
        switch (this.kind) {
            case 14: {
                Objects.toString(e);
                MediaUtils2.logDebug("Recorder");
                return;
            }
            case 24: {
                final boolean cancelled = e instanceof RequestCancelledException;
                ErrorUtil.checkState("Camera surface session should only fail with request cancellation. Instead failed due to:\n"
                        + e, cancelled);
                final SurfaceResultConsumer consumer = (SurfaceResultConsumer)this.primary;
                final Surface surface = (Surface)this.secondary;
                consumer.accept(new SurfaceResult(1, surface));
                return;
            }
            default: {
                final CaptureSubmission submission = (CaptureSubmission)this.secondary;
                final CaptureBundle bundle = (CaptureBundle)this.primary;
                if (!((CaptureConfigInfo)bundle.config).aborted) {
                    // The id comes from the "CAPTURE_CONFIG_ID_KEY" tag of the first request in
                    // the bundle; the request list must not be empty. A missing tag yields id -1.
                    final Object configId = ((CaptureRequestItem)((ArrayList)bundle.requests).get(0)).tagBundle.tags.get("CAPTURE_CONFIG_ID_KEY");
                    int id;
                    if (configId == null) {
                        id = -1;
                    }
                    else {
                        id = (Integer)configId;
                    }
                    final CallbackHolder holder = submission.callbackHolder;
                    if (e instanceof CaptureException) {
                        final CaptureException exception = (CaptureException)e;
                        final CaptureFailure failure = new CaptureFailure(id, exception);
                        // checkMainThread precedes the consumer call, so this path expects to run
                        // on the main thread.
                        ThreadChecks.checkMainThread();
                        ((CaptureCallbacks)holder.callbacks).failureConsumer.accept(failure);
                    }
                    else {
                        // Failures that are not already CaptureException are wrapped with code 2
                        // and the original cause, so the consumer always receives a
                        // CaptureException.
                        final CaptureException exception = new CaptureException("Failed to submit capture request", 2, e);
                        final CaptureFailure failure = new CaptureFailure(id, exception);
                        ThreadChecks.checkMainThread();
                        ((CaptureCallbacks)holder.callbacks).failureConsumer.accept(failure);
                    }
                    submission.completion.finish();
                }
                return;
            }
        }
    }
    /**
     * Unlike isEmpty, a missing adapter counts as zero items here, so hasItems returns false.
     */
    @Override
    public boolean hasItems() {
        final ViewPager2 viewPager2 = (ViewPager2)this.secondary;
        viewPager2.getClass();
        final androidx.recyclerview.widget.d adapter = viewPager2.getAdapter();
        int itemCount;
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        }
        else {
            itemCount = 0;
        }
        return itemCount > 0;
    }
    @Override
    public void scrollToPage(final int n) {
        ((ViewPager2)this.secondary).d(n, true);
    }
    @Override
    public void setActionClickListener(final View.OnClickListener onClickListener) {
        final ConstraintLayout constraintLayout = (ConstraintLayout)this.secondary;
        constraintLayout.setOnClickListener(onClickListener);
    }
    @Override
    public View getActionView() {
        final View view = (View)this.primary;
        return view;
    }
    /**
     * Multi-producer enqueue. getAndSet swaps in the new node as tail and hands back the old tail,
     * which is then linked to it. Until that link is set, the node cannot be reached from the
     * head, and poll waits out that gap. A null element is reported through Preconditions and
     * returns false.
     */
    @Override
    public boolean offer(final Object o) {
        if (o != null) {
            final QueueNode queueNode = new QueueNode();
            queueNode.value = o;
            ((AtomicReference<QueueNode>)this.primary).getAndSet(queueNode).lazySet(queueNode);
            return true;
        }
        Preconditions.reportNullElement("Null is not a valid element");
        return false;
    }
    /**
     * The head always points at an already-consumed placeholder, and the next value sits in head's
     * successor. Taking it clears its value and makes that node the new placeholder. The head
     * moves by lazySet rather than compare-and-set, so the code relies on one thread polling at a
     * time.
     */
    @Override
    public Object poll() {
        final AtomicReference atomicReference = (AtomicReference)this.secondary;
        final QueueNode current = (QueueNode)atomicReference.get();
        final QueueNode queueNode = (QueueNode)current.get();
        if (queueNode != null) {
            final Object value = queueNode.value;
            queueNode.value = null;
            atomicReference.lazySet(queueNode);
            return value;
        }
        // Head and tail differ, so an offer has claimed the tail without linking yet. The loop
        // below waits for the link instead of returning null for a queue that is not empty.
        if (current != ((AtomicReference)this.primary).get()) {
            QueueNode next;
            // another producer has swapped the tail but not linked the node yet
            do {
                next = (QueueNode)current.get();
            } while (next == null);
            final Object value = next.value;
            next.value = null;
            atomicReference.lazySet(next);
            return value;
        }
        return null;
    }
    /**
     * Kind 11 prints the first nine strengths of the SolverVariable and then the variable itself,
     * e.g. "[ 0.0 1.0 … ] " followed by its text. A null variable yields "[ ] null". Other kinds
     * use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 11: {
                String str = "[ ";
                if (this.primary != null) {
                    for (int i = 0; i < 9; ++i) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append(((SolverVariable)this.primary).strengths[i]);
                        sb.append(" ");
                        str = sb.toString();
                    }
                }
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(str);
                sb2.append("] ");
                return sb2.append(this.primary).toString();
            }
        }
    }
    @Override
    public int getHeight() {
        return ((FontSettings)this.primary).getHeight();
    }
    @Override
    public Surface getSurface() {
        return ((FontSettings)this.primary).getSurface();
    }
    @Override
    public int getWidth() {
        return ((FontSettings)this.primary).getWidth();
    }
    /**
     * Finds the two snap candidates among the visible pages' offsets from 0. n2 is the largest
     * offset at or below 0 and n3 the smallest at or above 0. For offsets -120, 40 and 200, n2 is
     * -120 and n3 is 40. If only one side has a page, both take that value, so a lone page at 50
     * gives 50 and 50. The snap function then chooses, and an infinite choice returns 0.
     */
    @Override
    public float measure(float interpolate) {
        final DelayUtils delayUtils = (DelayUtils)this.primary;
        final SnapPosition snapPosition = delayUtils.layoutInfo().snapPosition;
        final List pages = delayUtils.layoutInfo().visiblePages;
        final int size = pages.size();
        float n2 = Float.NEGATIVE_INFINITY;
        float n3 = Float.POSITIVE_INFINITY;
        for (int i = 0; i < size; ++i) {
            final ScrollItem scrollItem = (ScrollItem)pages.get(i);
            PagerLayoutUtils.viewportSize(delayUtils.layoutInfo());
            final int afterPadding = delayUtils.layoutInfo().afterPadding;
            final int beforePadding = delayUtils.layoutInfo().beforePadding;
            final int pageExtent = delayUtils.layoutInfo().pageExtent;
            final int offset = scrollItem.offset;
            delayUtils.pageCount();
            snapPosition.getClass();
            final float n4 = offset - 0.0f;
            if (n4 <= 0.0f && n4 > n2) {
                n2 = n4;
            }
            if (n4 >= 0.0f && n4 < n3) {
                n3 = n4;
            }
        }
        if (n2 == Float.NEGATIVE_INFINITY) {
            n2 = n3;
        }
        if (n3 == Float.POSITIVE_INFINITY) {
            n3 = n2;
        }
        // At the forward end, a forward fling pins both candidates to 0; otherwise only the
        // forward candidate is pinned.
        if (!delayUtils.canScrollForward()) {
            if (SheetDefaults.isForwardFling(delayUtils, interpolate)) {
                n2 = 0.0f;
                n3 = 0.0f;
            }
            else {
                n3 = 0.0f;
            }
        }
        // At the backward end, the backward candidate is always 0, and the forward one also
        // becomes 0 unless the fling is forward.
        if (!delayUtils.canScrollBackward()) {
            final boolean forward = SheetDefaults.isForwardFling(delayUtils, interpolate);
            n2 = 0.0f;
            if (!forward) {
                n3 = 0.0f;
            }
        }
        final float floatValue = n2;
        final float floatValue2 = n3;
        interpolate = ((Number)((SnapFunction)this.secondary).invoke(interpolate, floatValue, floatValue2)).floatValue();
        // A snap function result other than the two candidates or 0 is reported through SnapErrors
        // but still returned.
        if (interpolate != floatValue && interpolate != floatValue2 && interpolate != 0.0f) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Final Snapping Offset Should Be one of ");
            sb.append(floatValue);
            sb.append(", ");
            sb.append(floatValue2);
            sb.append(" or 0.0");
            SnapErrors.report(sb.toString());
        }
        if (interpolate == Float.POSITIVE_INFINITY || interpolate == Float.NEGATIVE_INFINITY) {
            return 0.0f;
        }
        return interpolate;
    }
    /**
     * The dispatcher is kept in `primary` so detachListener can remove that same object from the
     * pager's callback list.
     */
    @Override
    public void attachListener(final DotsPosition dotsPosition) {
        final PageChangeDispatcher primary = new PageChangeDispatcher(dotsPosition, 4);
        this.primary = primary;
        ((ViewPager2)this.secondary).b(primary);
    }
    /**
     * Removal is skipped when nothing was attached. The reference stays in `primary`, so a second
     * call tries to remove it again.
     */
    @Override
    public void detachListener() {
        final PageChangeDispatcher primary = (PageChangeDispatcher)this.primary;
        if (primary != null) {
            ((ArrayList)((ViewPager2)this.secondary).c.d).remove(primary);
        }
    }
    /**
     * For the queue (kind 4), empty means head and tail point at the same node. For pager kinds,
     * it is true only when an adapter exists and reports zero items; a null pager or adapter
     * counts as not empty.
     */
    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 4: {
                return ((AtomicReference)this.secondary).get() == ((AtomicReference)this.primary).get();
            }
            default: {
                final ViewPager2 viewPager2 = (ViewPager2)this.secondary;
                if (viewPager2 != null) {
                    final androidx.recyclerview.widget.d adapter = viewPager2.getAdapter();
                    if (adapter != null && adapter.getItemCount() == 0) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
    /**
     * Walks the tree depth-first. For each node with depth above 0 that is idle, placed, active
     * and has no pending layout or measure, onPositioned is called on every DrawModifier in its
     * chain whose kind set has bit 0x100. needsDispatch is then cleared and the children are
     * visited whether or not the node qualified. A depth of 0 skips the node and its whole subtree
     * and leaves the flag set.
     */
    public static void dispatchNodeTree(final ComposeConstants node) {
        if (node.depth > 0) {
            int i = 0;
            if (node.layoutDelegate.layoutState == LayoutPhase.Idle && !node.isLayoutPending() && !node.isMeasurePending() && !node.deactivated && node.isPlaced()) {
                ModifierNode head = (ModifierNode)node.nodes.head;
                // The aggregate set on the head tells whether any node from here to the chain's
                // end carries the bit. If it does not, the chain is not walked at all.
                if ((head.aggregateKindSet & 0x100) != 0x0) {
                    for (; head != null; head = head.child) {
                        if ((head.kindSet & 0x100) != 0x0) {
                            ModifierNode current = head;
                            PrimitiveArrayList stack = null;
                            while (current != null) {
                                if (current instanceof DrawModifier) {
                                    final DrawModifier drawModifier = (DrawModifier)current;
                                    drawModifier.onPositioned(ErrorMessages.requireCoordinator(drawModifier, 256));
                                }
                                else if ((current.kindSet & 0x100) != 0x0 && current instanceof AggregateModifier) {
                                    // Delegates of an aggregate are searched for the bit. A single
                                    // match becomes the next node directly, without touching the
                                    // stack. A second match moves the first one and every later
                                    // match onto a stack created only when needed.
                                    ModifierNode delegate = ((AggregateModifier)current).delegate;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindSet & 0x100) != 0x0) {
                                            if (++count == 1) {
                                                current = delegate;
                                            }
                                            else {
                                                if (stack == null) {
                                                    stack = new PrimitiveArrayList(new ModifierNode[16]);
                                                }
                                                if (current != null) {
                                                    stack.add(current);
                                                    current = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    if (count == 1) {
                                        // Skips popNext so the loop continues with the single
                                        // matching delegate.
                                        continue;
                                    }
                                }
                                // Takes the next pending delegate from the stack, if any, so
                                // branches found above are processed before the walk returns to
                                // the chain.
                                current = ErrorMessages.popNext(stack);
                            }
                        }
                        // Once no later node carries the bit, the rest of the chain is skipped.
                        if ((head.aggregateKindSet & 0x100) == 0x0) {
                            break;
                        }
                    }
                }
            }
            node.needsDispatch = false;
            final PrimitiveArrayList children = node.getChildren();
            final Object[] items = children.items;
            final int size = children.size;
            for (; i < size; i++) {
                dispatchNodeTree((ComposeConstants)items[i]);
            }
        }
    }
    /**
     * Sorts the pending nodes with NodeComparator and copies them into a reusable array. The
     * pending list is cleared before any dispatch, so nodes queued during dispatch wait for the
     * next flush. Nodes are then dispatched from last to first, skipping those no longer flagged,
     * and each slot is nulled after use so the array holds no node between flushes.
     */
    public void sortAndFlushNodes() {
        final PrimitiveArrayList primitiveArrayList = (PrimitiveArrayList)this.primary;
        final NodeComparator comparator = NodeComparator.INSTANCE;
        final Object[] items = primitiveArrayList.items;
        final int count = primitiveArrayList.size;
        int i = 0;
        Arrays.sort(items, 0, count, comparator);
        final int size = primitiveArrayList.size;
        ComposeConstants[] array = (ComposeConstants[])this.secondary;
        // The reusable array is replaced only when too small, and gets at least 16 slots.
        if (array == null || array.length < size) {
            array = new ComposeConstants[Math.max(16, size)];
        }
        // The field is null while dispatch runs, so a nested flush during dispatch allocates its
        // own array instead of overwriting this one. The array is stored back afterwards.
        this.secondary = null;
        for (; i < size; ++i) {
            ((Object[])array)[i] = primitiveArrayList.items[i];
        }
        primitiveArrayList.clear();
        for (int j = size - 1; -1 < j; --j) {
            final ComposeConstants composeConstants = array[j];
            composeConstants.getClass();
            if (composeConstants.needsDispatch) {
                dispatchNodeTree(composeConstants);
            }
            array[j] = null;
        }
        this.secondary = array;
    }
    @Override
    public void onResult(final ResultPayload payload) {
        ((ResultDispatcher)this.primary).dispatch((ClickHandler3)this.secondary, payload);
    }
    /**
     * Each call builds a new component from the provider's Context and the dependency executor's
     * current value.
     */
    @Override
    public Object get() {
        final Context context = (Context)((ContextProvider)this.primary).value;
        final Object dependency = ((ExecutorProvider2)this.secondary).get();
        return new ContextBoundComponent(context, (ComponentDependency)dependency);
    }
    @Override
    public void flushBuffer() {
        ((ParsableByteArray)this.secondary).replaceData(LocaleTag.EMPTY_BYTES.length, LocaleTag.EMPTY_BYTES);
    }
    /**
     * Makes index n valid in the span array, filling every new slot with -1. The first allocation
     * has max(n, 10) + 1 slots, so n = 3 gives 11. Later growth doubles the length until it
     * exceeds n: length 11 with n = 30 becomes 22 and then 44, the old 11 values are copied, and
     * slots 11 to 43 become -1.
     */
    public void ensureIndexCapacity(int n) {
        final int[] primary = (int[])this.primary;
        if (primary == null) {
            final int[] created = new int[Math.max(n, 10) + 1];
            this.primary = created;
            Arrays.fill(created, -1);
            return;
        }
        if (n >= primary.length) {
            int length;
            for (length = primary.length; length <= n; length *= 2) {}
            int[] primary2;
            this.primary = (primary2 = new int[length]);
            System.arraycopy(primary, 0, primary2, 0, primary.length);
            Arrays.fill((int[])this.primary, primary.length, ((int[])this.primary).length, -1);
        }
    }
    /**
     * Returns the manager cached for this lifecycle or creates one. A new manager is stored before
     * a removal listener keyed by the same lifecycle is added to it, and it is started at once
     * only when the parent is visible. Repeated calls with the same lifecycle return the same
     * instance.
     */
    public RequestManager getOrCreateRequestManager(final Context context, final Glide glide, final LifecycleSource lifecycle, final androidx.fragment.app.y fragmentManager, final boolean isParentVisible) {
        ThreadUtil.assertMainThread();
        ThreadUtil.assertMainThread();
        final HashMap managers = (HashMap)this.primary;
        final RequestManager manager = (RequestManager)managers.get(lifecycle);
        if (manager == null) {
            final LifecycleWrapper wrapper = new LifecycleWrapper(lifecycle);
            final RequestManagerFactory factory = (RequestManagerFactory)this.secondary;
            final ComponentCallback treeNode = new ComponentCallback(this, fragmentManager, false, 3);
            ((DefaultRequestManagerFactory)factory).getClass();
            final RequestManager created = new RequestManager(glide, wrapper, treeNode, context);
            managers.put(lifecycle, created);
            wrapper.addLifecycleListener(new LifecycleRemovalListener(this, lifecycle));
            if (isParentVisible) {
                created.onStart();
            }
            return created;
        }
        return manager;
    }
    /**
     * Makes room for inserted items when the span array already covers the position. Example:
     * length 20, position 5, count 3. Values 5 to 16 move to 8 to 19, the last 3 values are
     * dropped, slots 5 to 7 become -1, and full-span items at 5 or later move up by 3.
     */
    public void shiftForInsertion(final int position, final int itemCount) {
        final int[] spans = (int[])this.primary;
        if (spans != null && position < spans.length) {
            final int end = position + itemCount;
            // Growing first makes the range up to position + itemCount a valid index in the array
            // before the copy.
            ensureIndexCapacity(end);
            final int[] resized = (int[])this.primary;
            System.arraycopy(resized, position, resized, end, resized.length - position - itemCount);
            Arrays.fill((int[])this.primary, position, end, -1);
            final List items = (ArrayList)this.secondary;
            if (items != null) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    final FullSpanItem item = (FullSpanItem)((ArrayList)this.secondary).get(i);
                    final int itemPosition = item.position;
                    if (itemPosition >= position) {
                        item.position = itemPosition + itemCount;
                    }
                }
            }
        }
    }
    /**
     * The reverse of insertion. With length 20, position 5 and count 3, values 8 to 19 move to 5
     * to 16 and the last 3 slots become -1. Full-span items inside 5 to 7 are removed, and those
     * at 8 or later move down by 3.
     */
    public void shiftForRemoval(final int position, final int itemCount) {
        final int[] spans = (int[])this.primary;
        if (spans != null && position < spans.length) {
            final int end = position + itemCount;
            ensureIndexCapacity(end);
            final int[] resized = (int[])this.primary;
            System.arraycopy(resized, end, resized, position, resized.length - position - itemCount);
            final int[] current = (int[])this.primary;
            Arrays.fill(current, current.length - itemCount, current.length, -1);
            final List items = (ArrayList)this.secondary;
            if (items != null) {
                // The loop runs from the end so remove(i) does not shift entries that are still to
                // be visited.
                for (int i = items.size() - 1; i >= 0; i--) {
                    final FullSpanItem item = (FullSpanItem)((ArrayList)this.secondary).get(i);
                    final int itemPosition = item.position;
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            ((ArrayList)this.secondary).remove(i);
                        }
                        else {
                            item.position = itemPosition - itemCount;
                        }
                    }
                }
            }
        }
    }
    /**
     * A null value array drops the stored matrix and clears the shader's local matrix. Otherwise
     * the matrix is created once, reused after that, and applied to the shader when one is set.
     */
    public void updateShaderMatrix(final float[] values) {
        Matrix matrix;
        if (values == null) {
            matrix = null;
            this.primary = null;
        }
        else {
            matrix = (Matrix)this.primary;
            if (matrix == null) {
                matrix = new Matrix();
                this.primary = matrix;
            }
            MatrixUtils.setValues(matrix, values);
        }
        final Shader shader = (Shader)this.secondary;
        if (shader != null) {
            shader.setLocalMatrix(matrix);
        }
    }
    @Override
    public int getOrientation() {
        return ((FontSettings)this.primary).getOrientation();
    }
    /**
     * Sends the message through the reflected method with tag "Ktor Client" when one was found. If
     * there is no method, or the call throws, the message goes to the handler's logger instead. A
     * null message fails at the getClass check before either path.
     */
    @Override
    public void log(final String s) {
        final BaseLogger logger = (BaseLogger)((SearchHandler)this.primary).value;
        s.getClass();
        final Method method = (Method)this.secondary;
        if (method == null) {
            logger.write(s);
            return;
        }
        try {
            method.invoke(null, "Ktor Client", s);
        }
        catch (final Throwable t) {
            logger.write(s);
        }
    }
    /**
     * Estimates a fling distance from the current page. The extent is page size plus spacing, and
     * an extent of 0 returns 0. The target page is clamped first to the page range, then to one
     * page either side of the start page, then to the page range again. The result is |pages moved
     * × extent| − extent, floored at 0 and given the sign of n. Example: extent 1000, page 3, n =
     * 500, n2 = 2500 gives target 5, clamped to 4, so |1000| − 1000 = 0.
     */
    @Override
    public float interpolate(final float n, final float n2) {
        final DelayUtils delayUtils = (DelayUtils)this.primary;
        final int n3 = delayUtils.pageSize() + ((LazyLayoutMeasureResult)delayUtils.layoutInfoState.getValue()).pageSpacing;
        final int n4 = 0;
        if (n3 == 0) {
            return 0.0f;
        }
        int i = delayUtils.currentPage;
        // A negative velocity counts from the next page, so the clamp window centres on that page.
        if (n < 0.0f) {
            ++i;
        }
        final int s = CloseableUtils.coerceIn(i + (int)(n2 / n3), 0, delayUtils.pageCount());
        delayUtils.pageSize();
        final int c = ((LazyLayoutMeasureResult)delayUtils.layoutInfoState.getValue()).pageSpacing;
        final long n5 = i;
        final long n6 = n5 - 1L;
        long n7 = 0L;
        long n8;
        if (n6 < 0L) {
            n8 = 0L;
        }
        else {
            n8 = n6;
        }
        final long n9 = n5 + 1L;
        if (n9 > 2147483647L) {
            n7 = 2147483647L;
        }
        else {
            n7 = n9;
        }
        final int n10 = Math.abs((CloseableUtils.coerceIn(CloseableUtils.coerceIn(s, (int)n8, (int)n7), 0, delayUtils.pageCount()) - i) * n3) - n3;
        int n11 = n4;
        if (n10 >= 0) {
            n11 = n10;
        }
        if (n11 == 0) {
            return n11;
        }
        return Math.signum(n) * n11;
    }
    /**
     * Starts a system print job on A4 paper for the task's activity. The job is named from the
     * app-name string and titled with the report title. The view adapter hides its header and gets
     * a callback built from the task and the list in `secondary`.
     */
    @Override
    public void onSuccess() {
        final ReportPrintTask task = (ReportPrintTask)this.primary;
        final ZCBaseActivity activity = task.activity;
        final String title = task.report.title;
        final ComponentCallback callback = new ComponentCallback(20, task, (ArrayList)this.secondary);
        final Object systemService = activity.context.getSystemService("print");
        final PrintManager manager = (PrintManager)systemService;
        final String appName = activity.getString(R.string.ui_label_appname);
        final String jobName = TextFormat.toJobName(appName);
        final PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
        final AndroidViewPrintAdapter adapter = new AndroidViewPrintAdapter(activity, callback, title);
        adapter.showHeader = false;
        manager.print(jobName, adapter, builder.build());
    }
    @Override
    public void onSearchStarted() {
    }
    /**
     * Fails through throwUninitialized when the fragment has no view model. Otherwise it launches
     * a SearchTask for the query in the view model's scope, carrying the async properties from
     * `secondary`.
     */
    @Override
    public void onSearch(final String s) {
        final ReportViewModel viewModel = ((ReportFragment)this.primary).viewModel;
        if (viewModel == null) {
            MediaUtils2.throwUninitialized("viewModel");
            throw null;
        }
        final AsyncProperties properties = (AsyncProperties)this.secondary;
        Coroutines.launch(ViewModelScopes.scope(viewModel), null, null, new SearchTask(s, viewModel, properties, null), 3);
    }
    public void registerEntry(final CameraEntry value) {
        ((ConcurrentHashMap)this.primary).put(((ViewCache)this.secondary).keyFor(value), value);
    }
    /**
     * Sets the fragment's searchActive flag and asks the host activity to rebuild its options
     * menu. A missing host activity is reported through throwUninitialized.
     */
    @Override
    public void onSearchClosed() {
        final ReportFragment fragment = (ReportFragment)this.primary;
        fragment.searchActive = true;
        final HostActivity activity = fragment.mActivity;
        if (activity == null) {
            MediaUtils2.throwUninitialized("mActivity");
            throw null;
        }
        activity.invalidateOptionsMenu();
    }
    @Override
    public ImageProxy acquireSnapshot() {
        return this.wrapFrame(((FontSettings)this.primary).acquireSnapshot());
    }
    /**
     * Resolves stream specs for a camera session. Already-attached use cases become StreamInfo
     * records that keep their existing specs. New use cases get suggested specs and their sizes
     * are filtered; priorities, dynamic ranges, frame rates and the feature-combination mode are
     * then worked out before cameraInfo.resolveSpecs picks the final specs. Checks that fail are
     * reported through Logger4 and return null. With no new use cases, the result holds only the
     * attached specs and Integer.MAX_VALUE as the frame-rate cap.
     */
    public CameraSessionResult createSessionConfig(final int cameraMode, final NodeHolder nodeHolder, final ArrayList newUseCases, final ArrayList attachedUseCases, final SessionFeature sessionFeature, final Range range, final boolean featureCombo) {
        final Integer zero = 0;
        final ArrayList attachedSurfaces = new ArrayList();
        final String cameraId = nodeHolder.getCameraId();
        final Map attachedStreamSpecs = new LinkedHashMap();
        final Map surfaceToUseCase = new LinkedHashMap();
        // Each attached use case must have a stream spec and a resolution, the support table in
        // `secondary` must be set, and the camera id must be known to it. The table is read under
        // its lock.
        for (final ItemSourceEntry itemSourceEntry : (ArrayList<ItemSourceEntry>)attachedUseCases) {
            final StreamSpec streamSpec = itemSourceEntry.streamSpec;
            if (streamSpec == null) {
                Logger4.failArgument("Attached stream spec cannot be null for already attached use cases.");
                return null;
            }
            final CameraSupport cameraSupport = (CameraSupport)this.secondary;
            if (cameraSupport == null) {
                Logger4.failState("Required value was null.");
                return null;
            }
            final int inputFormat = itemSourceEntry.currentConfig.getInputFormat();
            final Size resolution = itemSourceEntry.getAttachedResolution();
            if (resolution == null) {
                Logger4.failArgument("Attached surface resolution cannot be null for already attached use cases.");
                return null;
            }
            final DynamicRangeSpec rangeSpec = itemSourceEntry.currentConfig.getDynamicRangeSpec();
            final boolean containsKey = cameraSupport.supportMap.containsKey(cameraId);
            final StringBuilder sb = new StringBuilder();
            sb.append("No such camera id in supported combination list: ");
            sb.append(cameraId);
            ErrorUtil.checkArgument(sb.toString(), containsKey);
            CameraInfoHolder cameraInfo;
            synchronized (cameraSupport.lock) {
                cameraInfo = (CameraInfoHolder)cameraSupport.supportMap.get(cameraId);
            }
            if (cameraInfo == null) {
                Logger4.failArgument("No such camera id in supported combination list: ".concat(cameraId));
                return null;
            }
            final SurfaceConfig surfaceConfig = cameraInfo.transformSurfaceConfig(cameraMode, inputFormat, resolution, rangeSpec);
            final int format = itemSourceEntry.currentConfig.getInputFormat();
            final Size size = itemSourceEntry.getAttachedResolution();
            final DynamicRange dynamicRange = streamSpec.dynamicRange;
            final ArrayList captureTypes = new ArrayList();
            if (itemSourceEntry instanceof FixedSizeItem) {
                for (final ItemSourceEntry child : (HashSet<ItemSourceEntry>)((FixedSizeItem)itemSourceEntry).childrenHolder.members) {
                    captureTypes.add(child.currentConfig.getCaptureType());
                }
            }
            else {
                captureTypes.add(itemSourceEntry.currentConfig.getCaptureType());
            }
            final ImplementationOptions options = streamSpec.implementationOptions;
            // Missing options fall back to defaults: session type 0, an unspecified frame rate,
            // and strict frame rate false.
            final int sessionType = (Integer)itemSourceEntry.currentConfig.retrieveOption(UseCaseConfig.SESSION_TYPE, zero);
            final ReadableConfig config = itemSourceEntry.currentConfig;
            final Range unspecified = StreamSpec.FRAME_RATE_UNSPECIFIED;
            final Range frameRate = (Range)config.retrieveOption(UseCaseConfig.TARGET_FRAME_RATE, unspecified);
            if (frameRate == null) {
                Logger4.failArgument("Required value was null.");
                return null;
            }
            final Boolean strict = (Boolean)itemSourceEntry.currentConfig.retrieveOption(UseCaseConfig.STRICT_FRAME_RATE, Boolean.FALSE);
            Objects.requireNonNull(strict);
            final boolean strictFrameRate = strict;
            final UseCaseConfig useCaseConfig = itemSourceEntry.currentConfig;
            final Size attachedSize = itemSourceEntry.getAttachedResolution();
            final int sizeIndex = useCaseConfig.indexForSize(attachedSize);
            final StreamInfo info = new StreamInfo(surfaceConfig, format, size, dynamicRange, captureTypes, options, sessionType, frameRate, strictFrameRate, sizeIndex);
            attachedSurfaces.add(info);
            // The StreamInfo is mapped back to its use case so specs resolved per surface can
            // later be attached to the right use case.
            surfaceToUseCase.put(info, itemSourceEntry);
            attachedStreamSpecs.put(itemSourceEntry, streamSpec);
        }
        final Pair pair = new Pair(attachedStreamSpecs, surfaceToUseCase);
        final Object second = pair.second;
        final Map surfaceMap = (Map)second;
        // Suggested specs for the new use cases come from the session's config factory, the
        // FeatureSource in `primary`, and the requested range.
        final HashMap suggestedSpecs = FeatureSolver.resolveSuggestedSpecs(newUseCases, (FeatureCatalog)sessionFeature.retrieveOption(SessionFeature.USE_CASE_CONFIG_FACTORY, FeatureCatalog.EMPTY), (FeatureSource)this.primary, range);
        final String newCameraId = nodeHolder.getCameraId();
        final Map resolvedMap = new LinkedHashMap();
        int maxFrameRate;
        if (!newUseCases.isEmpty()) {
            final LinkedHashMap configToUseCase = new LinkedHashMap();
            LinkedHashMap configToSizes = new LinkedHashMap();
            Rect sensorRect = null;
            try {
                sensorRect = nodeHolder.getSensorRect();
            }
            catch (NullPointerException ex) {
                // no sensor rect available, resolve without it
            }
            final Size sensorSize = (sensorRect != null) ? SizeUtils.toSize(sensorRect) : null;
            final Resolver resolver = new Resolver(nodeHolder, sensorSize);
            // Each new use case's config is merged with its suggested spec. The merged config is
            // the key for both the use case and its supported sizes. Both maps keep insertion
            // order, so later lists follow the order of newUseCases, and a use case without a
            // suggestion fails the whole call.
            for (final ItemSourceEntry useCase : (ArrayList<ItemSourceEntry>)newUseCases) {
                final Object suggested = suggestedSpecs.get(useCase);
                if (suggested != null) {
                    final SuggestedSpec spec = (SuggestedSpec)suggested;
                    final UseCaseConfig merged = useCase.mergeConfigs(nodeHolder, spec.streamSpec, spec.extraConfig);
                    configToUseCase.put(merged, useCase);
                    configToSizes.put(merged, resolver.supportedSizesFor(merged));
                    continue;
                }
                Logger4.failArgument("Required value was null.");
                return null;
            }
            final CaptureMode captureMode = UseCaseUtils.resolveStabilization(newUseCases, new ConfigResolverFactory(29, suggestedSpecs, nodeHolder));
            final CameraSupport cameraSupport = (CameraSupport)this.secondary;
            if (cameraSupport == null) {
                Logger4.failState("Required value was null.");
                return null;
            }
            final Collection attachedKeys = (Collection)surfaceMap.keySet();
            final ArrayList attachedInfos = new ArrayList(attachedKeys);
            final boolean hasVideo = UseCaseUtils.containsVideo(newUseCases);
            final boolean containsKey = cameraSupport.supportMap.containsKey(newCameraId);
            ErrorUtil.checkArgument("No such camera id in supported combination list: ".concat(newCameraId), containsKey);
            CameraInfoHolder cameraInfo;
            synchronized (cameraSupport.lock) {
                cameraInfo = (CameraInfoHolder)cameraSupport.supportMap.get(newCameraId);
            }
            if (cameraInfo == null) {
                Logger4.failArgument("No such camera id in supported combination list: ".concat(newCameraId));
                return null;
            }
            // The preview size is recomputed under its lock. If a size definition already exists,
            // it is rebuilt with the new preview size and all its other fields unchanged;
            // otherwise it is refreshed.
            final DisplaySizeResolver displaySizes = cameraInfo.displaySizes;
            synchronized (displaySizes.lock) {
                displaySizes.previewSize = displaySizes.computePreviewSize();
            }
            if (cameraInfo.sizeDefinition == null) {
                cameraInfo.refreshSizeDefinition();
            }
            else {
                final Size previewSize = cameraInfo.displaySizes.getPreviewSize();
                final Size analysisSize = cameraInfo.getSizeDefinition().analysisSize;
                final LinkedHashMap s720pSizes = cameraInfo.getSizeDefinition().s720pSizes;
                final LinkedHashMap s1440pSizes = cameraInfo.getSizeDefinition().s1440pSizes;
                final Size recordSize = cameraInfo.getSizeDefinition().recordSize;
                final LinkedHashMap maximumSizes = cameraInfo.getSizeDefinition().maximumSizes;
                final LinkedHashMap maximum4x3Sizes = cameraInfo.getSizeDefinition().maximum4x3Sizes;
                final LinkedHashMap ultraMaximumSizes = cameraInfo.getSizeDefinition().ultraMaximumSizes;
                final LinkedHashMap highResolutionSizes = cameraInfo.getSizeDefinition().highResolutionSizes;
                cameraInfo.sizeDefinition = new SizeDefinition(analysisSize, s720pSizes, previewSize, s1440pSizes, recordSize, maximumSizes, maximum4x3Sizes, ultraMaximumSizes, highResolutionSizes);
            }
            final Range defaultRange = HighSpeedFpsRangeHelper.DEFAULT_RANGE;
            final Collection newConfigs = (Collection)configToSizes.keySet();
            final ArrayList attachedSessionTypes = new ArrayList(CollectionUtils.collectionSizeOrDefault(attachedInfos, 10));
            for (final StreamInfo info : (ArrayList<StreamInfo>)attachedInfos) {
                attachedSessionTypes.add(Integer.valueOf(info.sessionType));
            }
            final Iterable newConfigIterable = (Iterable)newConfigs;
            final ArrayList newSessionTypes = new ArrayList(CollectionUtils.collectionSizeOrDefault(newConfigIterable, 10));
            for (final UseCaseConfig config : (Iterable<UseCaseConfig>)newConfigIterable) {
                final Integer sessionType = (Integer)config.retrieveOption(UseCaseConfig.SESSION_TYPE, zero);
                newSessionTypes.add(sessionType);
            }
            // Session types of new configs and attached surfaces are checked together. If any is
            // 1, every one must be 1, or the call fails.
            final ArrayList sessionTypes = CollectionUtil2.plus(newSessionTypes, attachedSessionTypes);
            boolean highSpeed = false;
            for (final Object sessionType : sessionTypes) {
                if (((Number)sessionType).intValue() == 1) {
                    highSpeed = true;
                    break;
                }
            }
            if (highSpeed && !sessionTypes.isEmpty()) {
                for (final Number number : (ArrayList<Number>)sessionTypes) {
                    if (number.intValue() == 1) {
                        continue;
                    }
                    Logger4.failArgument("All sessionTypes should be high-speed when any of them is high-speed");
                    return null;
                }
            }
            // In a high-speed session, HighSpeedFpsRangeHelper.commonSizes is taken over all
            // configs' size lists. Only candidates that the camera's helper lists as supported are
            // kept, and each config's own list is then cut down to those.
            if (highSpeed) {
                final HighSpeedFpsRangeHelper helper = cameraInfo.highSpeedHelper;
                final Iterable candidates = HighSpeedFpsRangeHelper.commonSizes(CollectionUtil2.toList((Iterable)configToSizes.values()));
                final ArrayList supportedSizes = new ArrayList();
                for (final Object candidate : candidates) {
                    final Size size = (Size)candidate;
                    if (((List)helper.supportedSizes.getValue()).contains(size)) {
                        supportedSizes.add(candidate);
                    }
                }
                final LinkedHashMap filtered = new LinkedHashMap(ListUtils2.mapCapacity(configToSizes.size()));
                for (final Map.Entry entry : (Set<Map.Entry>)configToSizes.entrySet()) {
                    final Object key = entry.getKey();
                    final Iterable sizes = (List)entry.getValue();
                    final ArrayList kept = new ArrayList();
                    for (final Object size : sizes) {
                        if (supportedSizes.contains((Size)size)) {
                            kept.add(size);
                        }
                    }
                    filtered.put(key, kept);
                }
                configToSizes = filtered;
            }
            final List configs = CollectionUtil2.toList((Iterable)configToSizes.keySet());
            final ArrayList orderedIndices = new ArrayList();
            final ArrayList priorities = new ArrayList();
            // Distinct surface priorities are collected in first-seen order, then sorted and
            // reversed. For each priority in that order, the index of every config carrying it is
            // appended. With priorities 0, 2, 0, 1 and a visiting order of 2, 1, 0, the indices
            // are 1, 3, 0, 2.
            for (final UseCaseConfig config : (List<UseCaseConfig>)configs) {
                final Integer priority = (Integer)config.retrieveOption(UseCaseConfig.SURFACE_PRIORITY, zero);
                if (!priorities.contains(priority)) {
                    priorities.add(priority);
                }
            }
            ListUtils3.sortInPlace(priorities);
            Collections.reverse(priorities);
            for (final Number number : (ArrayList<Number>)priorities) {
                final int priority = number.intValue();
                final Iterator iterator = configs.iterator();
                while (iterator.hasNext()) {
                    final ReadableConfig config = (UseCaseConfig)iterator.next();
                    if (priority == ((Integer)config.retrieveOption(UseCaseConfig.SURFACE_PRIORITY, zero)).intValue()) {
                        orderedIndices.add(Integer.valueOf(configs.indexOf(config)));
                    }
                }
            }
            final LinkedHashMap dynamicRanges = cameraInfo.dynamicRangeResolver.resolveDynamicRanges(attachedInfos, configs, orderedIndices);
            if (MediaUtils2.isLoggable("CXCP")) {
                dynamicRanges.toString();
            }
            // 4101 is the JPEG_R image format
            boolean hasJpegR = false;
            // Attached surfaces are checked for format 4101 first, and new configs only when none
            // is found there.
            for (final StreamInfo info : (ArrayList<StreamInfo>)attachedInfos) {
                if (info.imageFormat == 4101) {
                    hasJpegR = true;
                    break;
                }
            }
            if (!hasJpegR) {
                for (final Object config : configToSizes.keySet()) {
                    if (((UseCaseConfig)config).getInputFormat() == 4101) {
                        hasJpegR = true;
                        break;
                    }
                }
            }
            // Every attached surface and every new config must share one strict-frame-rate flag,
            // or the call fails. With no surfaces or configs at all, the flag is false.
            Boolean strictRequired = null;
            for (final StreamInfo info : (ArrayList<StreamInfo>)attachedInfos) {
                final boolean strict = info.strictFrameRate;
                if (strictRequired != null && !strictRequired.equals(strict)) {
                    Logger4.failState("All isStrictFpsRequired should be the same");
                    return null;
                }
                strictRequired = strict;
            }
            for (final UseCaseConfig config : (List<UseCaseConfig>)configs) {
                final Boolean strict = (Boolean)config.retrieveOption(UseCaseConfig.STRICT_FRAME_RATE, Boolean.FALSE);
                Objects.requireNonNull(strict);
                if (strictRequired != null && !strictRequired.equals(strict)) {
                    Logger4.failState("All isStrictFpsRequired should be the same");
                    return null;
                }
                strictRequired = strict;
            }
            boolean strictFrameRate;
            if (strictRequired != null) {
                strictFrameRate = strictRequired;
            }
            else {
                strictFrameRate = false;
            }
            // Starting from an unspecified range, the rate is intersected with each attached
            // surface's range and then with each new config's target range in priority order.
            Range frameRate = StreamSpec.FRAME_RATE_UNSPECIFIED;
            for (final StreamInfo info : (ArrayList<StreamInfo>)attachedInfos) {
                final Range infoRate = info.frameRate;
                frameRate = CameraInfoHolder.intersectFrameRates(infoRate, frameRate, strictFrameRate);
            }
            for (final Number index : (ArrayList<Number>)orderedIndices) {
                final ReadableConfig config = (UseCaseConfig)configs.get(index.intValue());
                final Range unspecified = StreamSpec.FRAME_RATE_UNSPECIFIED;
                final Range target = (Range)config.retrieveOption(UseCaseConfig.TARGET_FRAME_RATE, unspecified);
                frameRate = CameraInfoHolder.intersectFrameRates(target, frameRate, strictFrameRate);
            }
            final boolean isStrict = Boolean.valueOf(strictFrameRate);
            // Only preview-mode stabilization counts here, and it fails the call only when the
            // camera lacks support and feature combination was requested.
            final int previewStabilization = captureMode == CaptureMode.PREVIEW ? 1 : 0;
            MediaUtils2.isLoggable("CXCP");
            final boolean stabilizationSupported = cameraInfo.previewStabilizationSupported;
            if (previewStabilization != 0 && !stabilizationSupported && featureCombo) {
                Logger4.failArgument("Preview stabilization is not supported by the camera.");
                return null;
            }
            // The bit depth is 10 if any resolved dynamic range has depth 10, otherwise 8,
            // including when there are no ranges.
            final Iterator rangeIterator = dynamicRanges.values().iterator();
            int bitDepth;
            while (true) {
                if (!rangeIterator.hasNext()) {
                    bitDepth = 8;
                    break;
                }
                if (((DynamicRange)rangeIterator.next()).bitDepth == 10) {
                    bitDepth = 10;
                    break;
                }
            }
            final TaskLauncher settings = new TaskLauncher(cameraMode, bitDepth, hasVideo, captureMode, hasJpegR, highSpeed, featureCombo, false, frameRate, isStrict);
            cameraInfo.applyFeatureSettings(settings);
            final Collection rangeValues = dynamicRanges.values();
            FeatureComboMode comboMode;
            // With feature combination requested, the mode depends on a count of features: an HDR
            // range, an upper frame rate of 60, stabilization ON or PREVIEW, and format 4101. For
            // example, HDR plus 60 fps counts 2 and gives WITH_FEATURE_COMBO. 60 fps alone counts
            // 1 and tries without the combination first.
            if (!featureCombo) {
                comboMode = FeatureComboMode.WITHOUT_FEATURE_COMBO;
            }
            else {
                int featureCount = rangeValues.contains(DynamicRange.HDR_ANY) ? 1 : 0;
                final Integer upper = (Integer)frameRate.getUpper();
                if (upper != null && upper.intValue() == 60) {
                    featureCount++;
                }
                if (captureMode == CaptureMode.ON || captureMode == CaptureMode.PREVIEW) {
                    featureCount++;
                }
                if (hasJpegR) {
                    featureCount++;
                }
                if (featureCount > 1) {
                    comboMode = FeatureComboMode.WITH_FEATURE_COMBO;
                }
                else if (featureCount == 1) {
                    comboMode = FeatureComboMode.WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT;
                }
                else {
                    comboMode = FeatureComboMode.WITHOUT_FEATURE_COMBO;
                }
            }
            if (MediaUtils2.isLoggable("CXCP")) {
                Objects.toString(comboMode);
            }
            ResolvedSpecs resolved;
            switch (comboMode) {
                case WITHOUT_FEATURE_COMBO: {
                    final TaskLauncher withoutCombo = TaskLauncher.copy(settings, false, null, 895);
                    cameraInfo.applyFeatureSettings(withoutCombo);
                    resolved = cameraInfo.resolveSpecs(withoutCombo, attachedInfos, configToSizes, configs, orderedIndices, dynamicRanges);
                    break;
                }
                case WITH_FEATURE_COMBO: {
                    if (featureCombo) {
                        final Range unspecified = StreamSpec.FRAME_RATE_UNSPECIFIED;
                    }
                    final TaskLauncher withCombo = TaskLauncher.copy(settings, true, frameRate, 639);
                    cameraInfo.applyFeatureSettings(withCombo);
                    resolved = cameraInfo.resolveSpecs(withCombo, attachedInfos, configToSizes, configs, orderedIndices, dynamicRanges);
                    break;
                }
                case WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT: {
                    // If building the plain settings throws IllegalArgumentException, the plain
                    // attempt is skipped. If resolving with them throws it, the code falls
                    // through. Either way a second attempt with feature combination enabled runs,
                    // and an exception from that attempt propagates.
                    fallback: {
                        TaskLauncher withoutCombo;
                        try {
                            withoutCombo = TaskLauncher.copy(settings, false, null, 895);
                            cameraInfo.applyFeatureSettings(withoutCombo);
                        }
                        catch (IllegalArgumentException e) {
                            break fallback;
                        }
                        try {
                            resolved = cameraInfo.resolveSpecs(withoutCombo, attachedInfos, configToSizes, configs, orderedIndices, dynamicRanges);
                            break;
                        }
                        catch (IllegalArgumentException e) {
                            // retry below with the feature combination enabled
                        }
                    }
                    MediaUtils2.isLoggable("CXCP");
                    final TaskLauncher withCombo = TaskLauncher.copy(settings, true, null, 895);
                    cameraInfo.applyFeatureSettings(withCombo);
                    resolved = cameraInfo.resolveSpecs(withCombo, attachedInfos, configToSizes, configs, orderedIndices, dynamicRanges);
                    break;
                }
                default:
                    FontSettings2.unreachable();
                    return null;
            }
            final LinkedHashMap configSpecs = resolved.configSpecs;
            final LinkedHashMap attachedSpecs = resolved.attachedSpecs;
            maxFrameRate = resolved.maxFrameRate;
            // Specs for merged configs are mapped back to their use cases, and a config left
            // without a spec fails the call.
            for (final Map.Entry entry : (Set<Map.Entry>)configToUseCase.entrySet()) {
                final Object useCase = entry.getValue();
                final Object spec = configSpecs.get(entry.getKey());
                if (spec != null) {
                    resolvedMap.put(useCase, spec);
                    continue;
                }
                Logger4.failArgument("Required value was null.");
                return null;
            }
            // Specs for attached surfaces are mapped back through the surface-to-use-case map.
            // Surfaces that are not in that map are skipped.
            for (final Map.Entry entry : (Set<Map.Entry>)attachedSpecs.entrySet()) {
                if (surfaceMap.containsKey(entry.getKey())) {
                    final Object useCase = surfaceMap.get(entry.getKey());
                    if (useCase != null) {
                        resolvedMap.put(useCase, entry.getValue());
                        continue;
                    }
                    Logger4.failArgument("Required value was null.");
                    return null;
                }
            }
        }
        else {
            maxFrameRate = Integer.MAX_VALUE;
        }
        final Object first = pair.first;
        // The existing attached specs are combined with the newly resolved map using
        // ErrorMessages2.plus.
        final LinkedHashMap merged = ErrorMessages2.plus((Map)first, resolvedMap);
        return new CameraSessionResult(maxFrameRate, merged);
    }
}
