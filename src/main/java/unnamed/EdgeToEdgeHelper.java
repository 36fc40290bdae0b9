/*
 * Applies edge-to-edge styling to an activity window. It picks a styler by platform API level and
 * caches it statically, puts a hidden observer view on the decor view that carries a deferred
 * runnable, runs that runnable at once, and then applies the styler to the window.
 * enableEdgeToEdge calls apply with default light and scrim styles.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class EdgeToEdgeHelper {
    /**
     * Set on the first apply and reused by every later call in the process.
     */
    public static EdgeToEdgeStyler styleImpl;

    public static final void apply(BackPressActivity bppActivity, LazyItemInfo lazyItemInfo, LazyItemInfo lazyItemInfo2) {
        View view = bppActivity.getWindow().getDecorView();
        ViewGroup decorView = (ViewGroup) view;
        EdgeToEdgeStyler impl = styleImpl;
        if (impl == null) {
            int i = Build.VERSION.SDK_INT;
            // The highest threshold the device meets wins. Example: SDK 33 selects the API 30
            // styler, SDK 27 the API 26 styler, and anything below 26 the base styler.
            impl = i >= 35 ? new EdgeToEdgeStylerApi35() : i >= 30 ? new EdgeToEdgeStylerApi30() : i >= 29 ? new EdgeToEdgeStylerApi29() : i >= 28 ? new EdgeToEdgeStylerApi28() : i >= 26 ? new EdgeToEdgeStylerApi26() : new EdgeToEdgeStylerBase();
            styleImpl = impl;
        }
        final EdgeToEdgeStyler delegate = impl;
        // The same runnable goes to the observer view and is also run directly once the observer
        // check is done.
        Runnable runnable = new DeferredActionRunnable(delegate, lazyItemInfo, lazyItemInfo2, bppActivity, view, 2);
        int i2 = 0;
        // Adds the observer view only if the decor view has none tagged with a styler yet
        while (true) {
            boolean hasMoreChildren = i2 < decorView.getChildCount();
            if (!hasMoreChildren) {
                // The observer is GONE (8) and never drawn. It is tagged with the styler so a
                // later apply finds the tag and stops searching instead of adding a second
                // observer.
                View observerView = (View) new EdgeToEdgeObserverView(runnable, decorView.getContext());
                observerView.setTag(delegate);
                observerView.setVisibility(8);
                observerView.setWillNotDraw(true);
                decorView.addView((View) observerView);
                break;
            }
            View child = decorView.getChildAt(i2);
            i2++;
            if (child == null) {
                ListAdapterHelper.throwIndexOutOfBounds();
                return;
            }
            if (child.getTag() instanceof EdgeToEdgeStyler) {
                break;
            }
        }
        runnable.run();
        Window window = bppActivity.getWindow();
        delegate.applyToWindow(window);
    }

    public static void enableEdgeToEdge(BackPressActivity bppActivity) {
        // Both styles share CenterPlacementLambda(23). The first uses colors 0 and 0; the second
        // uses the light and dark scrim colors below.
        CenterPlacementLambda lightStyleLambda = new CenterPlacementLambda(23);
        LazyItemInfo lightStyle = new LazyItemInfo(0, 0, (lightStyleLambda));
        CenterPlacementLambda scrimStyleLambda = new CenterPlacementLambda(23);
        apply(bppActivity, lightStyle, new LazyItemInfo(lightScrimColor, darkScrimColor, scrimStyleLambda));
    }

    /**
     * Alpha 230 of 255 is about 90 percent opaque white; the dark scrim is about 50 percent opaque
     * (alpha 128) dark gray.
     */
    public static final int lightScrimColor = Color.argb(230, 255, 255, 255);
    public static final int darkScrimColor = Color.argb(128, 27, 27, 27);
}
