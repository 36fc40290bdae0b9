/*
 * A Runnable that performs deferred updates on a dots indicator, selected by kind. Kinds 0, 1 and
 * any kind above 2 just call refreshDots. Kind 2 resynchronises the dots with the pager: it adds
 * or removes dots to match the page count, refreshes their appearance, and resets every dot's
 * width. It then attaches a fresh DotsPosition listener and immediately scrolls it to the current
 * item. Kind 2 casts the owner to SpringDotsIndicator when removing dots and when attaching the
 * listener, so in those paths the owner must be that type.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.Iterator;

public final class DotsIndicatorUpdater implements Runnable {
    public final int kind;
    public final DotsIndicatorOwner owner;

    public DotsIndicatorUpdater(DotsIndicatorOwner onChangedNotifier, int i) {
        this.kind = i;
        this.owner = onChangedNotifier;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.refreshDots();
                return;
            case 1:
                this.owner.refreshDots();
                return;
            case 2:
                DotsIndicatorOwner onChangedNotifier = this.owner;
                ArrayList arrayList = onChangedNotifier.dots;
                int size = arrayList.size();
                DotsAdapter dotsAdapter = onChangedNotifier.pager;
                dotsAdapter.getClass();
                // Adds the missing dots. For example, 3 dots and 5 pages gives addDots(2).
                if (size<dotsAdapter.getCount()) {
                    DotsAdapter dotsAdapter2 = onChangedNotifier.pager;
                    dotsAdapter2.getClass();
                    onChangedNotifier.addDots(dotsAdapter2.getCount() - arrayList.size());
                } else {
                    int size3 = arrayList.size();
                    DotsAdapter dotsAdapter3 = onChangedNotifier.pager;
                    dotsAdapter3.getClass();
                    // Removes surplus dots one at a time from the end of both the view group p and
                    // the dots list, keeping the two aligned. For example, 6 dots and 4 pages
                    // removes 2.
                    if (size3 > dotsAdapter3.getCount()) {
                        int size4 = arrayList.size();
                        DotsAdapter dotsAdapter4 = onChangedNotifier.pager;
                        dotsAdapter4.getClass();
                        int count2 = size4 - dotsAdapter4.getCount();
                        SpringDotsIndicator springDotsIndicator2 = (SpringDotsIndicator) onChangedNotifier;
                        int i3 = 0;
                        while (i3 < count2) {
                            ViewGroup viewGroup = springDotsIndicator2.p;
                            viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
                            ArrayList arrayList2 = springDotsIndicator2.dots;
                            arrayList2.remove(arrayList2.size() - 1);
                            i3++;
                        }
                    }
                }
                onChangedNotifier.refreshDotsAppearance();
                // arrayList is the owner's own dots list, so this loop sees the count after any
                // additions or removals.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ImageView imageView2 = (ImageView) it.next();
                    // The float dotsSize is truncated to an int and applied to each dot's width
                    // only.
                    int i4 = (int) onChangedNotifier.dotsSize;
                    imageView2.getClass();
                    imageView2.getLayoutParams().width = i4;
                    imageView2.requestLayout();
                }
                DotsAdapter dotsAdapter5 = onChangedNotifier.pager;
                dotsAdapter5.getClass();
                // With an empty pager, no listener is attached.
                if (dotsAdapter5.isNotEmpty()) {
                    DotsAdapter dotsAdapter6 = onChangedNotifier.pager;
                    dotsAdapter6.getClass();
                    // The earlier listener is detached before the new DotsPosition is added.
                    dotsAdapter6.removeOnPageChangeListener();
                    SpringDotsIndicator springDotsIndicator3 = (SpringDotsIndicator) onChangedNotifier;
                    DotsPosition position = new DotsPosition();
                    position.indicator = springDotsIndicator3;
                    // The new listener starts with -1 for both recorded positions.
                    position.lastPosition = -1;
                    position.lastNextPosition = -1;
                    DotsAdapter dotsAdapter7 = onChangedNotifier.pager;
                    dotsAdapter7.getClass();
                    dotsAdapter7.addOnPageChangeListener(position);
                    DotsAdapter dotsAdapter8 = onChangedNotifier.pager;
                    dotsAdapter8.getClass();
                    // Calling onPageScrolled at offset 0 aligns the indicator with the current
                    // page straight away, without waiting for the user to scroll.
                    position.onPageScrolled(dotsAdapter8.getCurrentItem(), 0.0F);
                    return;
                }
                return;
            default:
                this.owner.refreshDots();
                return;
        }
    }
}
