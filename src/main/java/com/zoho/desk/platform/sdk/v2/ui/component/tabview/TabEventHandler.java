/*
 * Dispatches each list change event from the tab view model by type, tested in the order shown.
 * CountRange removes tabs and renumbers the rest, IndexPair and ClearAllEvent call updateTab,
 * ItemMovedEvent and IndexEvent call renderTabAt, and IntBooleanEvent selects a tab. Events of any
 * other type change nothing, and Unit is always returned.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.tabview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.tabs.TabLayout;
import com.zoho.desk.platform.sdk.util.CountRange;
import com.zoho.desk.platform.sdk.util.ClearAllEvent;
import com.zoho.desk.platform.sdk.util.IndexEvent;
import com.zoho.desk.platform.sdk.util.IndexPair;
import com.zoho.desk.platform.sdk.util.IntBooleanEvent;
import com.zoho.desk.platform.sdk.util.ItemMovedEvent;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.adapter.TabAdapter;

import java.util.ArrayList;

import unnamed.TabItem;

/**
 * Applies list change events to the tabs of the tab view component.
 */
public final class TabEventHandler extends Lambda implements Function1 {

    public final TabViewComponent component;

    public TabEventHandler(TabViewComponent component) {
        super(1);
        this.component = component;
    }

    @Override
    public Object invoke(Object change) {
        ListChangeEvent event = (ListChangeEvent)change;
        // Throws NullPointerException for a null event before any branch is tried.
        event.getClass();
        if (event instanceof CountRange) {
            TabAdapter adapter = component.getAdapter();
            if (adapter != null) {
                CountRange range = (CountRange)event;
                int start = range.start;

                // start stays fixed while tabs shift down, so each removal takes the next tab of
                // the range.
                for(int removed = 0; removed < range.count; ++removed) {
                    TabLayout tabLayout = adapter.tabLayout;
                    if (tabLayout != null) {
                        // Removes the tab at this index from the layout and recycles it
                        ArrayList tabs = tabLayout.b;

                        // Captured before the removal so the later check uses the position read
                        // from c beforehand, falling back to 0 when c is null.
                        int selectedPosition = tabLayout.c != null ? tabLayout.c.position : 0;

                        tabLayout.m(start);
                        TabItem poppedTab = (TabItem) tabs.remove(start);

                        if (poppedTab != null) {
                            poppedTab.parent = null;
                            poppedTab.view = null;
                            poppedTab.tag = null;
                            poppedTab.icon = null;
                            poppedTab.text = null;
                            poppedTab.contentDescription = null;
                            poppedTab.position = -1;
                            poppedTab.customView = null;
                            TabLayout.b0.c(poppedTab);
                        }

                        int selectedTabPosition = -1;
                        int tabCount = tabs.size();
                        // Renumbers the tabs that shifted down and finds which of them carried the
                        // old value of a. A tab before start is never checked, so in that case a
                        // becomes -1. For example, removing index 1 from five tabs turns old
                        // positions 2, 3 and 4 into 1, 2 and 3, and an a of 3 becomes 2.
                        for(int index = start; index < tabCount; ++index) {
                            if (((TabItem)tabs.get(index)).position == tabLayout.a) {
                                selectedTabPosition = index;
                            }

                            ((TabItem)tabs.get(index)).position = index;
                        }

                        tabLayout.a = selectedTabPosition;
                        // When the captured position equals start, the neighbour before it (or
                        // index 0 when start is 0) is passed to n, or null once no tabs remain.
                        if (selectedPosition == start)
                            tabLayout.n(tabs.isEmpty() ? null : (TabItem)tabs.get(Math.max(0, start - 1)), true);

                    }

                }
            }
        } else if (event instanceof IndexPair) {
            TabAdapter adapter = component.getAdapter();
            if (adapter != null) {
                IndexPair range = (IndexPair)event;
                int start = range.start;

                // Calls updateTab for each index from start to start + count - 1; a count of 0
                // does nothing.
                for(int end = start + range.count; start < end; ++start) {
                    adapter.updateTab(start);
                }
            }
        } else if (event instanceof ItemMovedEvent) {
            TabAdapter adapter = component.getAdapter();
            if (adapter != null) {
                ItemMovedEvent moved = (ItemMovedEvent)event;
                int from = moved.from;
                int toIndex = moved.to;
                if (from != toIndex) {
                    int min = Math.min(from, toIndex);
                    int max = Math.max(from, toIndex);

                    // Every tab between the two indices is re-rendered, both ends included: a move
                    // from 4 to 1 renders 1, 2, 3 and 4.
                    for(int i = min; i <= max; ++i) {
                        adapter.renderTabAt(i);
                    }
                }
            }
        } else if (event.equals(ClearAllEvent.INSTANCE)) {
            TabAdapter adapter = component.getAdapter();
            if (adapter != null) {
                TabLayout tabLayout = adapter.tabLayout;
                if (tabLayout != null) {
                    tabLayout.l();
                }

                // The count is read from the adapter's tabView after l is called on the layout.
                // Every index from 0 to that count minus one then goes through updateTab, even
                // when there is no layout.
                int itemCount = adapter.tabView.getItemCount();

                for(int i = 0; i < itemCount; ++i) {
                    adapter.updateTab(i);
                }
            }
        } else if (event instanceof IndexEvent) {
            TabAdapter adapter = component.getAdapter();
            if (adapter != null) {
                IndexEvent range = (IndexEvent)event;
                int index = range.start;

                for(int end = index + range.count; index < end; ++index) {
                    adapter.renderTabAt(index);
                }
            }
        } else if (event instanceof IntBooleanEvent) {
            TabLayout tabLayout = component.getTabLayout();
            if (tabLayout != null) {
                TabLayout currentTabLayout = component.getTabLayout();
                // The tab looked up by i at the event's position, or null when there is no layout,
                // is passed to n with the event's updateIndicator flag.
                tabLayout.n(currentTabLayout != null ? currentTabLayout.i(((IntBooleanEvent)event).position) : null, ((IntBooleanEvent)event).updateIndicator);
            }
        }

        return Unit.INSTANCE;
    }
}
