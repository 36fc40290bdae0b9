/*
 * A CenterSnapHelper tied to a ViewPager2; findSnapView returns the base class's choice for the
 * given layout manager.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerItemHelper extends CenterSnapHelper {
    public final ViewPager2 pager;

    public ViewPagerItemHelper(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final View findSnapView(androidx.recyclerview.widget.f layoutViewManager) {
        Object state = this.pager.n.b;
        return super.findSnapView(layoutViewManager);
    }
}
