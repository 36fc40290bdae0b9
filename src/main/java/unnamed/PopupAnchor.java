/*
 * A general holder whose fields mean something different for each constructor: a bit layout sized
 * from a SerialDescriptor, a timeout with a single-thread scheduler, a popup with its anchor and
 * packed offset, three lists with a 5000 default, or read-only views of another holder's lists.
 * dismiss casts the fields for the popup layout only.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;

public final class PopupAnchor implements Dismissable {
    public static final long[] EMPTY = new long[0];
    public final Object target;
    public final Object anchorView;
    public long offset;
    public Object data;

    public PopupAnchor(SerialDescriptor origin, ViewOptions presetBuffer) {
        origin.getClass();
        target = origin;
        anchorView = presetBuffer;
        int size = origin.d();
        // Bits at positions size and above start out set, leaving the low size bits clear. For
        // size 3, -1L << 3 clears bits 0 to 2. Size 64 is handled separately with 0 because Java
        // would reduce a shift of 64 to a shift of 0.
        if (size <= 64) {
            offset = size != 64 ? -1L << size : 0;
            data = EMPTY;
        } else {
            offset = 0;
            // Beyond 64, offset covers the first 64 positions and the array covers the rest. Size
            // 100 gives (99 >>> 6) = 1 word, and since 100 & 63 is 36, the shift sets bits 36 to
            // 63 of that word, leaving the 36 remaining positions clear.
            long[] array = new long[(size - 1 >>> 6)];
            if ((size & 63) != 0) {
                array[array.length - 1] = -1L << size;
            }
            data = array;
        }
    }

    public PopupAnchor(long timeoutMs, TimeoutCallback callback) {
        this.offset = timeoutMs;
        this.target = callback;
        String tag = LogTags.TAG;
        // The timeout is kept in offset and the callback in target; the scheduler's single thread
        // comes from a NamedThreadFactory named WatchdogTimer.
        this.anchorView = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("WatchdogTimer", 2));
    }

    public PopupAnchor(PopupWindow popup, View anchor, long xyOffsetDp, TrackAdapterFactory trackedContent) {
        this.target = popup;
        this.anchorView = anchor;
        this.offset = xyOffsetDp;
        this.data = trackedContent;
    }

    public PopupAnchor(FocusPoint builder) {
        this.target = new ArrayList();
        this.anchorView = new ArrayList();
        this.data = new ArrayList();
        // The given builder becomes the first element of target; the other lists start empty.
        this.offset = 5000L;
        ((ArrayList) target).add(builder);
    }

    public PopupAnchor(PopupAnchor atomicFile) {
        // These are read-only views over the other instance's lists, not copies, so later changes
        // there show through. The source must have been built by the list constructor, or the
        // casts fail.
        target = Collections.unmodifiableList((ArrayList) atomicFile.target);
        anchorView = Collections.unmodifiableList((ArrayList) atomicFile.anchorView);
        data = Collections.unmodifiableList((ArrayList) atomicFile.data);
        offset = atomicFile.offset;
    }

    @Override
    public void dismiss() {
        PopupWindow popup = (PopupWindow) this.target;
        View anchor = (View) anchorView;
        long offsetDp = this.offset;
        // x offset in the high 32 bits, y offset in the low 32 bits
        float x = Float.intBitsToFloat((int) (offsetDp >> 32));
        float y = Float.intBitsToFloat((int) (offsetDp & 0xffffffffL));
        Context context = ((TrackAdapterFactory) data).context;
        // dpToPx converts the decoded dp offsets to pixels using the tracked content's context,
        // then the popup is shown below the anchor.
        popup.showAsDropDown(anchor, ZCBaseUtil.dpToPx(x, context), ZCBaseUtil.dpToPx(y, context));
    }
}
