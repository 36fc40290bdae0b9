/*
 * Pages a ViewPager through tabs, where each tab is a list of page rows. For a position it returns
 * a new TabFragment initialised with the shared page builder and that tab's rows, and the page
 * count is the number of tab lists.
 */
package com.zoho.android.zmlpagebuilder.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRow;

import java.util.ArrayList;
import java.util.List;

public class AdapterForViewPager extends FragmentStatePagerAdapter {

    private ArrayList<List<ZCPageRow>> tabLayouts= new ArrayList<>();
    private ZMLPageComponentsBuilder pageBuilderObj;

    public AdapterForViewPager(FragmentManager fm, ArrayList<List<ZCPageRow>> tabLayouts, ZMLPageComponentsBuilder pageBuilderObj) {
        super(fm);
                this.tabLayouts = tabLayouts;
        this.pageBuilderObj = pageBuilderObj;
    }

    @Override
    public Fragment getItem(int index) {
        // The state-saving base class asks for a fragment whenever a page needs one, so each call
        // builds a fresh fragment from that index's rows.
        TabFragment tabFragment = new TabFragment();
        tabFragment.init(pageBuilderObj, tabLayouts.get(index));
        return tabFragment;
    }

    @Override
    public int getCount() {
        // Read from the list held by reference, so the caller's changes affect the count.
        return tabLayouts.size();

    }

}
