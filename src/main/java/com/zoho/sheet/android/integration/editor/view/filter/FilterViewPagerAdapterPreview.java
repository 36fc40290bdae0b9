/*
 * Serves a prebuilt list of filter views as ViewPager pages. Each page's view is added to the
 * container when the page is created and removed when it is destroyed, and titles come from a
 * parallel array indexed by position.
 */
package com.zoho.sheet.android.integration.editor.view.filter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FilterViewPagerAdapterPreview extends PagerAdapter {

    String[] pagerTitle;
    List<View> filterViews;

    public FilterViewPagerAdapterPreview(List<View> filterViews, String[] pagerTitle) {
        this.filterViews = filterViews;
        this.pagerTitle = pagerTitle;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(filterViews.get(position));
        return filterViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(filterViews.get(position));
    }

    @Override
    public int getCount() {
        // The page count is fixed at 4, so filterViews and pagerTitle each need at least four
        // entries or indexing throws.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough
        // to match a page to its view.
        return (view == object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pagerTitle[position];
    }

}
