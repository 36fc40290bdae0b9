/*
 * Runnable that reads where a view sits on screen and moves the form's scroll view. It scrolls
 * down when the view starts below 70% of the screen height and up when it starts more than 10 dp
 * above the top limit, using the position captured once at the start.
 */
package unnamed;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;

public final class ScrollToViewTask implements Runnable {
    public final LinearLayout view;
    public final CounterHolder topBound;
    public final CounterHolder bottomBound;
    public final Display display;
    public final FormFragment host;
    public final float density;

    public ScrollToViewTask(LinearLayout view, CounterHolder topBound, CounterHolder bottomBound, Display display, FormFragment host, float density) {
        this.view = view;
        this.topBound = topBound;
        this.bottomBound = bottomBound;
        this.display = display;
        this.host = host;
        this.density = density;
    }

    @Override
    public final void run() {
        int[] location = new int[2];
        View anchor = this.view;
        anchor.getLocationOnScreen(location);
        CounterHolder topBound = this.topBound;
        // topLimit sums both counters, and bottomLimit adds the screen height on top of that.
        int topLimit = topBound.value + this.bottomBound.value;
        Point screenSize = new Point();
        Display display = this.display;
        display.getClass();
        display.getSize(screenSize);
        int screenHeight = screenSize.y;
        int bottomLimit = topBound.value + screenHeight + this.bottomBound.value;
        int anchorY = location[1];
        FormFragment host = this.host;
        float density = this.density;
        if (anchorY > (int) (screenHeight * 0.7)) {
            ViewGroup.LayoutParams layoutParams = anchor.getLayoutParams();
            layoutParams.getClass();
            LinearLayout.LayoutParams rLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            // Measures the view at the display width minus its horizontal margins with free
            // height; its layout params must be LinearLayout.LayoutParams or the cast throws.
            anchor.measure(View.MeasureSpec.makeMeasureSpec(display.getWidth() - rLayoutParams.leftMargin - rLayoutParams.rightMargin, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredHeight = anchor.getMeasuredHeight();
            View scrollContainer = host.getAnchorView().findViewById(R.id.scrollview);
            scrollContainer.getClass();
            ScrollView scrollView = (ScrollView) scrollContainer;
            if (measuredHeight < bottomLimit) {
                // 130 is View.FOCUS_DOWN, which scrolls to the bottom when the view's measured
                // height is below bottomLimit.
                scrollView.fullScroll(130);
            } else {
                // Scrolls so the view lands 67 dp below topLimit; at density 2 that is 134 px, so
                // a view at y 1500 with topLimit 200 scrolls by 1166.
                scrollView.smoothScrollBy(0, location[1] - topLimit - (int) ((((float) 67) * density) + 0.5f));
            }
        }
        // Gives a negative offset, scrolling up; it is checked independently of the block above.
        if (location[1] < topLimit - (int) ((10.0f * density) + 0.5f)) {
            View scrollContainer2 = host.getAnchorView().findViewById(R.id.scrollview);
            scrollContainer2.getClass();
            ((ScrollView) scrollContainer2).smoothScrollBy(0, location[1] - topLimit - (int) ((((float) 67) * density) + 0.5f));
        }
    }
}
