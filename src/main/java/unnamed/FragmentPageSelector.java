/*
 * Keeps fragment lifecycles in a ViewPager2 matched to the current page. The current item's
 * fragment may reach RESUMED, every other added fragment is capped at STARTED, and only the
 * current one shows its menu. All of this happens in updateFragmentVisibility, which reads the
 * adapter's fragment map and manager together with the viewPager field, so that field must be set
 * first.
 */
package unnamed;

import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FragmentPageSelector {

    public final PagerFragmentAdapter adapter;

    public PageChangeDispatcher pageChangeDispatcher;

    public PagerObserver pagerObserver;

    public PagerListener pagerListener;

    public ViewPager2 viewPager;

    /**
     * Id of the item last made primary; because it starts at -1, the first call proceeds for any
     * item whose id is not -1.
     */
    public long currentItemId = -1;

    public FragmentPageSelector(PagerFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The RecyclerView must sit directly inside a ViewPager2; otherwise an illegal state naming
     * the actual parent is reported.
     */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        MultiTaskDispatcher.throwIllegalState(parent, "Expected ViewPager2 instance. Got: ");
        return null;
    }

    public final void updateFragmentVisibility(boolean command) {
        PagerFragmentAdapter adapter = this.adapter;
        // Does nothing while transactions must wait, while the pager is not idle (scroll state 0
        // is SCROLL_STATE_IDLE), or when there are no fragments or no items.
        if (!adapter.shouldDelayFragmentTransactions() && viewPager.getScrollState() == 0 && !adapter.mFragments.isEmpty() && adapter.getItemCount() != 0) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem < adapter.getItemCount()) {
                long itemId = adapter.getItemId(currentItem);
                // An unchanged item is processed again only when command is true.
                if (itemId != currentItemId || command) {
                    Object fragment_ = adapter.mFragments.get(itemId);
                    androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) fragment_;
                    // The current item's fragment must exist and be added; otherwise nothing
                    // changes and currentItemId keeps its old value.
                    if (fragment == null || !fragment.isAdded()) return;
                    currentItemId = itemId;
                    androidx.fragment.app.FragmentManager fm = adapter.mFragmentManager;
                    androidx.fragment.app.a ft = FragmentTransactions.newTransaction(fm, fm);
                    androidx.fragment.app.Fragment fSave = null;
                    ArrayList preEvents = new ArrayList();
                    int j = 0;
                    while (j < adapter.mFragments.size()) {
                        long key = adapter.mFragments.keyAt(j);
                        Object value = adapter.mFragments.valueAt(j);
                        fragment = (androidx.fragment.app.Fragment) value;
                        if (fragment.isAdded()) {
                            if (key != currentItemId) {
                                ft.q(fragment, LifecycleState3.STARTED);
                                FragmentLifecycleDispatcher dispatcher = adapter.mFragmentEventDispatcher;
                                dispatcher.getClass();
                                ArrayList list = new ArrayList();
                                Iterator iterator = dispatcher.callbacks.iterator();
                                if (!iterator.hasNext()) {
                                    preEvents.add(list);
                                } else {
                                    // Each capped fragment gets its own event list; if any
                                    // callback is registered, its first element is passed to
                                    // ToastUtil.unexpectedElement and the result is thrown.
                                    throw ToastUtil.unexpectedElement(iterator);
                                }
                            } else {
                                fSave = fragment;
                            }
                            fragment.setMenuVisibility(key == currentItemId);
                        }
                        j++;
                    }
                    if (fSave != null) {
                        ft.q(fSave, LifecycleState3.RESUMED);
                        FragmentLifecycleDispatcher dispatcher = adapter.mFragmentEventDispatcher;
                        ArrayList preEvent = new ArrayList();
                        Iterator iterator = dispatcher.callbacks.iterator();
                        if (iterator.hasNext()) {
                            throw ToastUtil.unexpectedElement(iterator);
                        }
                        preEvents.add(preEvent);
                    }
                    // When ft.a is empty, the method returns without calling ft.l() or dispatching
                    // the collected lists.
                    if (ft.a.isEmpty()) {
                        return;
                    }
                    ft.l();
                    // The current fragment's list was added last, so reversing moves it to the
                    // front of the dispatch order.
                    Collections.reverse(preEvents);
                    Iterator iterator2 = preEvents.iterator();
                    while (iterator2.hasNext()) {
                        Object preEvent = iterator2.next();
                        FragmentLifecycleDispatcher dispatcher = adapter.mFragmentEventDispatcher;
                        dispatcher.getClass();
                        FragmentLifecycleDispatcher.dispatchAll((List) preEvent);
                    }
                }
            }
        }
    }
}
