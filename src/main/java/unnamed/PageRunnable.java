/*
 * Runs one of two page actions on a ZMLPageFragment, chosen by mode. Mode 0 refreshes the page
 * with refreshPage(false); any other mode scrolls content so the focused field sits above the
 * keyboard inset. That path measures how far the focused view, plus a 16dp margin, reaches below
 * the decor view's height minus the bottom inset. It hands that overlap first to matching inner
 * scroll areas from pendingEntries and then to the page scroller, and plays the split through
 * ScrollAnimationUpdater on a 200 ms decelerating ValueAnimator. A missing stateHolder, insets,
 * inset height or focused view ends the run without scrolling.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zoho.creator.ui.page.ZMLPageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class PageRunnable implements Runnable {
    public final int mode;
    public final ZMLPageFragment page;

    /**
     * The int selects the action in run: only 0 refreshes, and every other value takes the
     * keyboard-scroll path.
     */
    public PageRunnable(ZMLPageFragment pageFragment, int i) {
        this.mode = i;
        this.page = pageFragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ZMLPageFragment zmlPageFragment = this.page;
        switch (mode) {
            case 0:
                zmlPageFragment.refreshPage(false);
                return;
            default:
                // A null stateHolder ends the run. Its scroller is the page-level target for
                // whatever overlap the inner areas leave.
                Indicator indicator = zmlPageFragment.stateHolder;
                if (indicator != null) {
                    BufferedFlowCollector buffer = indicator.scroller;
                    View decorView = zmlPageFragment.getHostActivity().getWindow().getDecorView();
                    WeakHashMap viewMap = f3h.a;
                    // Insets come from the host activity's decor view; null insets also end the
                    // run.
                    WindowInsetsCompat windowInsets = x2h.a(decorView);
                    if (windowInsets != null) {
                        // This inset height is used as the keyboard height. A value of 0 leaves
                        // keyboardFocus null, so nothing scrolls.
                        int imeHeight = windowInsets.a.i(8).d;
                        FocusOffset keyboardFocus = null;
                        if (imeHeight > 0) {
                            View focused = zmlPageFragment.getHostActivity().getWindow().getDecorView().findFocus();
                            // Prefers the focused view inside the decor view and falls back to the
                            // activity's current focus. With neither, keyboardFocus stays null.
                            if (focused != null || (focused = zmlPageFragment.getHostActivity().getCurrentFocus()) != null) {
                                int[] loc = new int[2];
                                focused.getLocationInWindow(loc);
                                int fieldTop = loc[1];
                                int fieldBottom = focused.getHeight() + fieldTop;
                                float fieldLeft = loc[0];
                                float fieldCenterX = focused.getWidth() / 2.0f + fieldLeft;
                                // Height left above the keyboard. For example, a decor height of
                                // 2000 and an inset of 800 give 1200.
                                int visibleHeight = zmlPageFragment.getHostActivity().getWindow().getDecorView().getHeight() - imeHeight;
                                View rootView = zmlPageFragment.fragmentView;
                                if (rootView == null) {
                                    // throwUninitializedProperty raises the error; the throw null
                                    // after it keeps the branch from falling through.
                                    MediaUtils2.throwUninitializedProperty("fragmentView");
                                    throw null;
                                }
                                // How far the focused field (plus a 16dp margin) reaches under the keyboard
                                int offset = fieldBottom - visibleHeight + (int) (16.0f * rootView.getResources().getDisplayMetrics().density);
                                // Continuing the example, with a field bottom of 1250 and density
                                // 2: 1250 − 1200 + 32 = 82. A field well above the keyboard gives
                                // a negative offset, which is clamped to 0.
                                int clampedOffset = offset < 0 ? 0 : offset;
                                keyboardFocus = new FocusOffset(fieldTop, fieldCenterX, clampedOffset);
                            }
                        }
                        if (keyboardFocus != null) {
                            float remaining = keyboardFocus.overlap;
                            // Zero overlap means the field already clears the keyboard, so no
                            // animation starts.
                            if (!(remaining <= 0.0f)) {
                                float centerX = keyboardFocus.centerX;
                                float top = keyboardFocus.top;
                                Iterable entries = zmlPageFragment.pendingEntries;
                                List lines;
                                // Without pendingEntries there are no inner areas, and all overlap
                                // goes to the page scroller.
                                if (entries == null) {
                                    lines = EmptyList.INSTANCE;
                                } else {
                                    ArrayList matching = new ArrayList<>();
                                    for (Object element : entries) {
                                        ListItem2 line = (ListItem2) element;
                                        // An area qualifies when it has positive height, centerX
                                        // lies between its left and right edges, and the field top
                                        // is at or below the area's top. A field top past the
                                        // area's bottom still qualifies if maxOffset exceeds
                                        // currentOffset.
                                        AnimationValue lineBounds = line.bounds;
                                        BufferedFlowCollector range = line.scroller;
                                        float bottom = lineBounds.bottom;
                                        float lineTop = lineBounds.top;
                                        // Scrollable areas that contain the focused point, or that can still scroll
                                        if (bottom - lineTop > 0.0f && centerX >= lineBounds.left && centerX <= lineBounds.right && top >= lineTop
                                                && (top <= bottom || range.maxOffset.getIntValue() > range.currentOffset.getIntValue())) {
                                            matching.add(element);
                                        }
                                    }
                                    // Qualifying areas are ordered by KeyComparator(17), and that
                                    // order decides which area absorbs overlap first.
                                    lines = ListUtils3.sortedWith(new KeyComparator(17), matching);
                                }

                                ArrayList lineAllocs = new ArrayList<>();
                                // Greedy split: each area takes up to its remaining scroll room.
                                // With 82 to place, areas with room 50 and 100 take 50 and 32, and
                                // the loop stops once nothing remains.
                                for (ListItem2 lineItem : (List<ListItem2>) lines) {
                                    if (remaining <= 0.0f) {
                                        break;
                                    }
                                    BufferedFlowCollector range = lineItem.scroller;
                                    int maxScroll = range.maxOffset.getIntValue() - range.currentOffset.getIntValue();
                                    // A currentOffset beyond maxOffset counts as no room, rather
                                    // than producing a negative share.
                                    if (maxScroll < 0) {
                                        maxScroll = 0;
                                    }
                                    float capacity = maxScroll;
                                    // Areas with no room get no Pair3 entry, so lineAllocs lists
                                    // only the areas that will move.
                                    if (!(capacity <= 0.0f)) {
                                        if (!(remaining > capacity)) {
                                            capacity = remaining;
                                        }
                                        Float allocated = capacity;
                                        lineAllocs.add(new Pair3(range, allocated));
                                        remaining -= capacity;
                                    }
                                }

                                // Whatever the inner areas cannot absorb goes to the page itself
                                int maxPageScroll = buffer.maxOffset.getIntValue() - buffer.currentOffset.getIntValue();
                                float pageCapacity = maxPageScroll >= 0 ? maxPageScroll : 0;
                                // Leftover is capped by the page's own room. For example, 10 left
                                // with room 20 gives 10, while 30 left gives 20 and the remaining
                                // 10 is not scrolled.
                                float totalAlloc = remaining > pageCapacity ? pageCapacity : remaining;

                                // One slot per inner allocation. It is handed to
                                // ScrollAnimationUpdater along with the allocations, the page
                                // amount, the EventSink and the stateHolder.
                                float[] distributionWeights = new float[lineAllocs.size()];
                                EventSink context = new EventSink();
                                // Animates a 0 to 1 fraction over 200 ms with deceleration, and
                                // each update goes to ScrollAnimationUpdater.
                                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                                animator.setDuration(200L);
                                animator.setInterpolator(new DecelerateInterpolator());
                                animator.addUpdateListener(new ScrollAnimationUpdater(lineAllocs, totalAlloc, context, indicator, distributionWeights));
                                animator.start();
                                return;
                            }
                        }
                    }
                }
                return;
        }
    }
}
