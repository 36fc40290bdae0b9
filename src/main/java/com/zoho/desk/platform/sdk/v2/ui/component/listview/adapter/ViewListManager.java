/*
 * Mirrors a ZPListView into child views of a container and keeps one SectionViewHolder per child
 * in viewHolders at the same index. rebuildViews creates and binds a holder for each item.
 * applyChange then patches children and holders for each ListChangeEvent and calls updatePositions
 * to rebind holders whose positions moved. itemCount tracks how many children exist, and the
 * removal and insertion checks use it. The first build waits until the container is attached,
 * through ViewAttachListener.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentViews;
import com.zoho.desk.platform.sdk.util.ClearAllEvent;
import com.zoho.desk.platform.sdk.util.CountRange;
import com.zoho.desk.platform.sdk.util.IndexEvent;
import com.zoho.desk.platform.sdk.util.IndexPair;
import com.zoho.desk.platform.sdk.util.IntBooleanEvent;
import com.zoho.desk.platform.sdk.util.ItemMovedEvent;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.SectionViewHolder;
import com.zoho.desk.platform.sdk.v2.ui.component.scrollview.PersistentScrollView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.MediaUtils;
import unnamed.f3h;

public final class ViewListManager {
    public final ViewGroup container;
    public final ZPListView listView;
    /**
     * Passed unchanged, together with itemBinder, to every SectionViewHolder.
     */
    public final List items;
    public final ScreenComponentData itemBinder;
    /**
     * May be null, in which case scroll events are ignored.
     */
    public final PersistentScrollView scrollView;
    public final ArrayList viewHolders = new ArrayList();
    /**
     * Number of children built so far; it stays 0 until the first rebuild.
     */
    public int itemCount;

    public ViewListManager(ViewGroup container, ZPListView listView, List items, ScreenComponentData itemBinder, PersistentScrollView scrollView) {
        this.container = container;
        this.listView = listView;
        this.items = items;
        this.itemBinder = itemBinder;
        this.scrollView = scrollView;
        WeakHashMap weakHashMap = f3h.a;
        // When the container is not yet attached, the build is deferred and the listener calls
        // rebuildViews once the container joins a window.
        if (container.isAttachedToWindow()) {
            rebuildViews();
        } else {
            container.addOnAttachStateChangeListener(new ViewAttachListener(container, this));
        }
    }

    public final void applyChange(ListChangeEvent change) {
        // ClearAllEvent rebuilds everything from the list view's current count instead of
        // patching.
        if (change.equals(ClearAllEvent.INSTANCE)) {
            rebuildViews();
            return;
        }
        // For removal, positions at or past itemCount are skipped, so only existing children are
        // removed. Example: with itemCount 5, start 3 and count 4 remove two children, leave
        // itemCount 3, and rebind none, since 3 - 3 is 0.
        if (change instanceof CountRange) {
            CountRange countRange = (CountRange) change;
            int i = countRange.start;
            int i2 = countRange.count + i;
            int i3 = i;
            int itemCount = 0;
            while (i3 < i2) {
                if (i3 < this.itemCount) {
                    itemCount++;
                    // following items shift down, so each removal happens at the range start
                    this.container.removeViewAt(i);
                    this.viewHolders.remove(i);
                }
                i3++;
            }
            int i4 = this.itemCount - itemCount;
            this.itemCount = i4;
            updatePositions(i, i4 - i);
            return;
        }
        // For insertion, a start from 0 to itemCount inclusive adds count new children and
        // holders; any other start is ignored.
        if (change instanceof IndexPair) {
            IndexPair indexPair = (IndexPair) change;
            int i5 = indexPair.start;
            int i6 = indexPair.count;
            if (i5 < 0 || i5 > this.itemCount) {
                return;
            }
            this.itemCount += i6;
            int i7 = i6 + i5;
            // Each new child goes at its own index, or is appended when that index is past the
            // last child; its holder is inserted at the same index and bound at once.
            for (int i8 = i5; i8 < i7; i8++) {
                Context context = this.container.getContext();
                MinHeightLinearLayout createContainer = SegmentViews.createContainer(context);
                ViewGroup viewGroup = this.container;
                if (i8 < 0 || i8 >= viewGroup.getChildCount()) {
                    viewGroup.addView(createContainer);
                } else {
                    viewGroup.addView(createContainer, i8);
                }
                SectionViewHolder sectionViewHolder = new SectionViewHolder(createContainer, this.listView, this.items, this.itemBinder);
                this.viewHolders.add(i8, sectionViewHolder);
                sectionViewHolder.bindItem(i8);
            }
            // Rebinding starts at the last inserted position and runs to the end of the list.
            // Example: with itemCount 4, start 1 and count 2 make itemCount 6 and rebind positions
            // 2 through 5.
            int i9 = i7 - 1;
            updatePositions(i9, this.itemCount - i9);
            return;
        }
        if (change instanceof ItemMovedEvent) {
            ItemMovedEvent itemMovedEvent = (ItemMovedEvent) change;
            int i10 = itemMovedEvent.from;
            int i11 = itemMovedEvent.to;
            // The child at from is taken out and reinserted at to, and the holder list is
            // reordered the same way, so holder i still matches child i. Example: from 4 to 1
            // rebinds positions 1 through 4.
            View childAtOrThrow = MediaUtils.getChildAtOrThrow(this.container, i10);
            this.container.removeView(childAtOrThrow);
            this.container.addView(childAtOrThrow, i11);
            ArrayList arrayList = this.viewHolders;
            arrayList.add(i11, arrayList.remove(i10));
            // Every position from the lower end to the higher end is rebound, because the items
            // between them shifted.
            updatePositions(Math.min(i10, i11), Math.abs(i11 - i10) + 1);
            return;
        }
        // IndexEvent only rebinds count holders starting at index, and no children change.
        if (change instanceof IndexEvent) {
            IndexEvent indexEvent = (IndexEvent) change;
            updatePositions(indexEvent.index, indexEvent.count);
            return;
        }
        // Scrolling needs a scroll view; the x and y of the child at the event's index, within the
        // container, are passed to scrollTo.
        if ((change instanceof IntBooleanEvent) && this.scrollView != null) {
            View childAt = this.container.getChildAt(((IntBooleanEvent) change).index);
            this.scrollView.scrollTo((int) childAt.getX(), (int) childAt.getY());
        }
    }

    /**
     * Rebinds i2 holders from position i, giving each its current index; every index reached must
     * be below viewHolders.size().
     */
    public final void updatePositions(int i, int i2) {
        int i3 = i + i2;
        while (i < i3) {
            Object viewHolder = this.viewHolders.get(i);
            ((SectionViewHolder) viewHolder).bindItem(i);
            i++;
        }
    }

    /**
     * Clears all children and holders, then builds one of each per list-view item, so this is the
     * full reset used at first attach and for ClearAllEvent.
     */
    public final void rebuildViews() {
        this.container.removeAllViews();
        this.viewHolders.clear();
        int itemCount = this.listView.getItemCount();
        this.itemCount = itemCount;
        for (int i = 0; i < itemCount; i++) {
            Context context = this.container.getContext();
            MinHeightLinearLayout createContainer = SegmentViews.createContainer(context);
            ViewGroup viewGroup = this.container;
            // Children are added in order after removeAllViews, so i always equals the child count
            // and the child is appended.
            if (i < 0 || i >= viewGroup.getChildCount()) {
                viewGroup.addView(createContainer);
            } else {
                viewGroup.addView(createContainer, i);
            }
            SectionViewHolder sectionViewHolder = new SectionViewHolder(createContainer, this.listView, this.items, this.itemBinder);
            this.viewHolders.add(sectionViewHolder);
            sectionViewHolder.bindItem(i);
        }
    }
}
