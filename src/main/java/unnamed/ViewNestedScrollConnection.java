/*
 * Bridges a ScrollConnection to Android nested scrolling on a View through a NestedScrollHelper.
 * Offsets arrive packed in a long, with x in the upper 32 bits and y in the lower 32 bits, each as
 * float bits. The scroll callbacks first start a nested scroll (type 0 for source 1, type 1
 * otherwise) and return 0 if no parent accepts. They then zero the shared consumedScroll array,
 * negate the deltas through negateRounded, dispatch them, and build the result with clampOffset.
 * Pre-fling claims all available velocity if the parent takes the fling, and post-fling stops both
 * scroll types.
 */
package unnamed;

import android.view.View;

public final class ViewNestedScrollConnection implements ScrollConnection {
    /**
     * Shared buffer, zeroed before each dispatch. The parent writes the consumed x and y into it,
     * and clampOffset then reads it.
     */
    public final int[] consumedScroll;
    public final NestedScrollHelper scrollHelper;
    public final View view;

    public ViewNestedScrollConnection(View view) {
        this.view = view;
        NestedScrollHelper nestedScrollHelper = new NestedScrollHelper(view);
        nestedScrollHelper.setEnabled(true);
        this.scrollHelper = nestedScrollHelper;
        this.consumedScroll = new int[2];
        // Nested scrolling is enabled on both the helper and the view itself.
        view.setNestedScrollingEnabled(true);
    }

    @Override
    public Object onPostFling(long consumed, long available, Continuation<? super Offset> continuation) {
        NestedScrollHelper nestedScrollHelper = this.scrollHelper;
        // Each type is stopped only if a parent exists for it. The returned Offset(0L) means no
        // velocity was consumed.
        if (nestedScrollHelper.hasNestedScrollingParent(0)) {
            nestedScrollHelper.stopNestedScroll(0);
        }
        if (nestedScrollHelper.hasNestedScrollingParent(1)) {
            nestedScrollHelper.stopNestedScroll(1);
        }
        return new Offset(0L);
    }

    @Override
    public Object onPreFling(long available, Continuation<? super Offset> continuation) {
        // Velocity is sent with flipped signs; for example, an available x of 500 is dispatched as
        // -500.
        float xOf = Offset.xOf(available) * (-1.0f);
        float yOf = Offset.yOf(available) * (-1.0f);
        NestedScrollHelper nestedScrollHelper = this.scrollHelper;
        // Because of ||, dispatchNestedFling runs only when the pre-fling returns false. If either
        // returns true, the whole available velocity is reported as consumed; otherwise 0L.
        return new Offset((nestedScrollHelper.dispatchNestedPreFling(xOf, yOf) || nestedScrollHelper.dispatchNestedFling(Offset.xOf(available) * (-1.0f), Offset.yOf(available) * (-1.0f), true)) ? available : 0L);
    }

    @Override
    public long onPostScroll(int source, long consumed, long available) {
        int floatPairToFlags = MediaUtils2.floatPairToFlags(available);
        boolean isTouchScroll = false;
        boolean isTouch = source == 1;
        NestedScrollHelper nestedScrollHelper = this.scrollHelper;
        // If no parent accepts a nested scroll on the axes given by floatPairToFlags, nothing is
        // consumed.
        if (!nestedScrollHelper.startNestedScroll(floatPairToFlags, isTouch ? 0 : 1)) {
            return 0L;
        }
        int[] consumedArray = this.consumedScroll;
        ArrayUtils.fill(0, consumedArray);
        // Unpacks x and y from available and consumed, then passes each value through
        // negateRounded.
        int negateRounded = MediaUtils2.negateRounded(Float.intBitsToFloat((int) (available >> 32)));
        int negateRounded2 = MediaUtils2.negateRounded(Float.intBitsToFloat((int) (available & 4294967295L)));
        int negateRounded3 = MediaUtils2.negateRounded(Float.intBitsToFloat((int) (consumed >> 32)));
        int negateRounded4 = MediaUtils2.negateRounded(Float.intBitsToFloat((int) (consumed & 4294967295L)));
        if (source == 1) {
            isTouchScroll = true;
        }
        // Gives 0 for source 1 and 1 otherwise, the same type used in startNestedScroll.
        int scrollType = isTouchScroll ^ true ? 1 : 0;
        int[] scrollConsumed = this.consumedScroll;
        NestedScrollHelper helper = this.scrollHelper;
        // The consumed values go as the already-consumed deltas and the available values as the
        // unconsumed ones. No window offset array is passed.
        helper.dispatchNestedScroll(negateRounded3, negateRounded4, negateRounded, negateRounded2, null, scrollType, scrollConsumed);
        // Combines available with the negated deltas and the amounts the parent wrote into
        // consumedArray.
        return MediaUtils2.clampOffset(available, negateRounded, consumedArray, negateRounded2);
    }

    @Override
    public long onPreScroll(int source, long available) {
        int floatPairToFlags = MediaUtils2.floatPairToFlags(available);
        boolean isTouchScroll = false;
        boolean isTouch = source == 1;
        NestedScrollHelper nestedScrollHelper = this.scrollHelper;
        if (!nestedScrollHelper.startNestedScroll(floatPairToFlags, isTouch ? 0 : 1)) {
            return 0L;
        }
        int[] consumedArray = this.consumedScroll;
        ArrayUtils.fill(0, consumedArray);
        int negateRounded = MediaUtils2.negateRounded(Float.intBitsToFloat((int) (available >> 32)));
        int negateRounded2 = MediaUtils2.negateRounded(Float.intBitsToFloat((int) (available & 4294967295L)));
        if (source == 1) {
            isTouchScroll = true;
        }
        NestedScrollHelper helper = this.scrollHelper;
        int[] scrollConsumed = this.consumedScroll;
        // The parent fills consumedScroll with what it takes before the child scrolls.
        helper.dispatchNestedPreScroll(negateRounded, negateRounded2, scrollConsumed, null, !isTouchScroll ? 1 : 0);
        // The result depends on consumedArray, so it must follow the dispatch that fills it.
        return MediaUtils2.clampOffset(available, negateRounded, consumedArray, negateRounded2);
    }
}
