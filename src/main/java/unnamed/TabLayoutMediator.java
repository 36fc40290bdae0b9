/*
 * One class whose five untyped fields serve several unrelated roles, each method casting them to
 * the types it needs. Built with a TabLayout and ViewPager2, it serves attach and populateTabs;
 * the no-argument constructor fills the fields for getCache instead. updateAndGetFlags treats the
 * fields as a hit-testing pipeline, and release treats them as a context, a scaler, a memory
 * callback and a weak reference. Calling a method on an instance built for another role fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class TabLayoutMediator {
    public Object adapter;
    public boolean attached;
    public Object cache;
    public Object tabConfigurationStrategy;
    public Object viewPager;

    public TabLayoutMediator(TabLayout cache, ViewPager2 viewPager, TabConfigurationStrategy tabConfigurationStrategy) {
        this.cache = cache;
        this.viewPager = viewPager;
        this.tabConfigurationStrategy = tabConfigurationStrategy;
    }

    public TabLayoutMediator() {
        this.cache = new HashMap(0);
        // The second and third fields become wrapped values, built from an instance factory and
        // from a deferred action that receives this instance.
        InstanceFactory instanceFactory3 = new InstanceFactory(19);
        this.viewPager = new LazyValue(instanceFactory3);
        DeferredAction deferredAction3 = new DeferredAction(this, 21);
        this.tabConfigurationStrategy = new LazyValue(deferredAction3);
    }

    public TabLayoutMediator(int i) {
    }

    public void attach() {
        TabLayout tabLayout = (TabLayout) this.cache;
        ViewPager2 viewPager2 = (ViewPager2) this.viewPager;
        // attach succeeds at most once. A second call, or a pager without an adapter, only reports
        // an illegal state and returns without wiring anything.
        if (!this.attached) {
            this.adapter = viewPager2.getAdapter();
            if (this.adapter != null) {
                // attached is set before any wiring, so the guard above rejects every later call
                // even if wiring fails partway.
                this.attached = true;
                viewPager2.b(new TabLayoutPageCallback(tabLayout));
                tabLayout.a(new TabSelectionHandler(viewPager2, 3));
                ((RecyclerView.Adapter) this.adapter).registerAdapterDataObserver(new AdapterObserverProxy(this, 6));
                // populateTabs reads the item count from the adapter field, so it must run after
                // that field is set above.
                populateTabs();
                tabLayout.p(viewPager2.getCurrentItem(), 0.0f, true, true, true);
                return;
            }
            Logger8.reportIllegalState("TabLayoutMediator attached before ViewPager2 has an adapter");
            return;
        }
        Logger8.reportIllegalState("TabLayoutMediator is already attached");
    }

    public void populateTabs() {
        Object obj = this.cache;
        TabLayout tabLayout = (TabLayout) obj;
        tabLayout.l();
        Object obj1 = this.adapter;
        RecyclerView.Adapter dVar = (RecyclerView.Adapter) obj1;
        // With no adapter, nothing else happens. Otherwise the strategy configures one tab per
        // adapter item and receives each item's position i.
        if (dVar != null) {
            int itemCount = dVar.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                TabItem j = tabLayout.j();
                ((TabConfigurationStrategy) this.tabConfigurationStrategy).onConfigureTab(j, i);
                tabLayout.b(j, tabLayout.b.size(), false);
            }
            // The selected position is clamped to the last tab, so a pager on item 7 with 5 tabs
            // selects tab 4. A selection is requested only when that position differs from the
            // current one.
            if (itemCount > 0) {
                int tabCount = tabLayout.getTabCount() - 1;
                int min = Math.min(((ViewPager2) this.viewPager).getCurrentItem(), tabCount);
                if (min != tabLayout.getSelectedTabPosition()) {
                    tabLayout.n(tabLayout.i(min), true);
                }
            }
        }
    }

    /**
     * Processes one batch of input changes and returns a bit set: 1 when dispatch reports a
     * change, 2 when a consumed change moved, 4 when any change was consumed. attached guards
     * against reentrant calls, which return 0.
     */
    public int updateAndGetFlags(StateHolder5 platformParams, AndroidComposeViewHolder density, boolean forceCommit) {
        boolean observerContext = false;
        HitPathTracker sink = (HitPathTracker) this.viewPager;
        HitResultBuffer buffer = (HitResultBuffer) this.adapter;
        if (this.attached) {
            return 0;
        }
        try {
            this.attached = true;
            FontInfo applyResult = ((DelegateHolder) this.tabConfigurationStrategy).applyStateChanges(platformParams, density);
            ChangeList changedList = (ChangeList) applyResult.changes;

            boolean movedChangeFound = false;
            // nodesAdded stays true only if no change is pressed now or was pressed before. In
            // that case every change is hit-tested; otherwise only changes for which isPressChange
            // holds are tested.
            boolean nodesAdded = true;

            int size = changedList.size();
            for (int i3 = 0; i3 < size; i3++) {
                CallbackItem item = (CallbackItem) changedList.valueAt(i3);
                if (item.pressed || item.previousPressed) {
                    nodesAdded = false;
                    break;
                }
            }


            int i4 = changedList.size();
            int i6 = 0;
            while (i6 < i4) {
                CallbackItem item2 = (CallbackItem) changedList.valueAt(i6);
                if (nodesAdded || AccountMapper.isPressChange(item2)) {
                    ((LayoutNode) this.cache).hitTest(item2.position, buffer, item2.type, true);
                    // The shared buffer is cleared after each non-empty result, so hits from one
                    // change are not carried into the next; an empty result adds nothing.
                    if (!buffer.entries.isEmpty()) {
                        sink.addHitPath(item2.id, buffer, AccountMapper.isPressChange(item2));
                        buffer.clear();
                    }
                }
                i6++;
            }
            boolean contextChanged = sink.dispatchChanges(applyResult, forceCommit);

            // Movement is checked only when it is not suppressed; a change counts when its
            // position delta is non-zero and it is consumed.
            if (!applyResult.suppressMovement) {
                int i10 = changedList.size();
                int i11 = 0;

                while (i11 < i10) {
                    CallbackItem item3 = (CallbackItem) changedList.valueAt(i11);
                    if (!ColorScheme.packedEquals(AccountMapper.positionDelta(item3, true), 0L) && item3.isConsumed()) {
                        movedChangeFound = true;
                        break;
                    }
                    i11++;
                }
            }

            int i12 = changedList.size();
            int i13 = 0;
            while (true) {
                if (i13 >= i12) {
                    break;
                } else if (((CallbackItem) changedList.valueAt(i13)).isConsumed()) {
                    observerContext = true;
                    break;
                } else {
                    i13++;
                }
            }

            int flag = contextChanged ? 1 : 0;

            if (movedChangeFound) {
                flag |= 2;
            }
            if (observerContext) {
                flag |= 4;
            }
            int result = flag;
            // attached is reset here and in the catch, so a failure does not leave later calls
            // stuck returning 0.
            this.attached = false;
            return result;
        } catch (Throwable failure) {
            this.attached = false;
            throw failure;
        }

    }

    /**
     * Cleanup runs at most once per instance and is synchronized so concurrent calls cannot both
     * proceed. attached stays true afterwards. A null context skips the scale restore and
     * unregistering, but the weak reference is still cleared.
     */
    public synchronized void release() {
        if (this.attached) {
            return;
        }
        this.attached = true;
        Context platformAdapter = (Context) this.adapter;
        if (platformAdapter != null) {
            ((ActivityLifecycleTimeScaler) this.viewPager).restoreScale(platformAdapter);
            MemoryTrimCallback trimCallback = (MemoryTrimCallback) this.tabConfigurationStrategy;
            platformAdapter.unregisterComponentCallbacks(trimCallback);
        }
        ((WeakReference) this.cache).clear();
    }

    /**
     * Returns the map on instances from the no-argument constructor and null on instances from the
     * int constructor; a TabLayout in the field makes the cast fail.
     */
    public HashMap getCache() {
        return (HashMap) cache;
    }

}
