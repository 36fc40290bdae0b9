/*
 * Base for ViewPager adapters: subclasses supply the page count, create and destroy pages, and
 * match views to page objects. The other hooks default to no-ops, null titles, null saved state
 * and position -1. notifyDataSetChanged tells the single observer field first, then every observer
 * registered on observable.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapterBase {
    public final DataSetObservable observable = new DataSetObservable();
    public DataSetObserver observer;

    public abstract void destroyItem(ViewPager container, int position, Object object);

    public void finishUpdate(Object object) {
    }

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void onInit() {
    }

    public void startUpdate(ViewPager pager) {
    }

    public abstract Object instantiateItem(ViewPager pager, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    public int getItemPosition(Object object) {
        return -1;
    }

    public final void notifyDataSetChanged() {
        // The observer field is read and called while holding this adapter's monitor; observable
        // is notified after the lock is released.
        synchronized (this) {
            DataSetObserver observer = this.observer;
            if (observer != null) {
                observer.onChanged();
            }
        }

        this.observable.notifyChanged();
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public Parcelable saveState() {
        return null;
    }
}
