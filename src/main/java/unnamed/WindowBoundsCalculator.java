/*
 * Supplies window bounds and screen views from the platform WindowManager. It gives current bounds
 * for an activity, maximum bounds for a context, and ScreenView objects that pair bounds with a
 * display density. The activity and context view factories take their bounds from the backend
 * returned by CustomerPortalHelper.pickVersionBackend, while createView reads current metrics
 * directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowBoundsCalculator implements ScreenMetrics, ScreenFactory {

    public static final WindowBoundsCalculator INSTANCE = new WindowBoundsCalculator();

    @Override
    public Rect currentBounds(final Activity activity) {
        // getCurrentWindowMetrics and getMaximumWindowMetrics need API level 30 or newer.
        Rect bounds = activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
        return bounds;
    }

    @Override
    public Rect maximumBounds(final Context context) {
        Rect bounds = context.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
        return bounds;
    }

    @Override
    public ScreenView createView(final Context context, final ScreenArgs args) {
        WindowManager wm = context.getSystemService(WindowManager.class);
        // Density comes from the resource display metrics here, while the other two factories ask
        // ScreenArgs for it.
        float density = context.getResources().getDisplayMetrics().density;
        return new ScreenView(Objects.requireNonNull(wm.getCurrentWindowMetrics().getBounds()), density);
    }

    @Override
    public ScreenView createViewForActivity(final Activity activity, final ScreenArgs screenArgs) {
        Rect bounds = CustomerPortalHelper.pickVersionBackend().currentBounds(activity);
        return new ScreenView(new RectBounds(bounds), screenArgs.getDensity(activity));
    }

    @Override
    public ScreenView createViewForContext(final Context context, final ScreenArgs args) {
        Rect bounds = CustomerPortalHelper.pickVersionBackend().maximumBounds(context);
        return new ScreenView(new RectBounds(bounds), args.getDensity(context));
    }

    /**
     * A second, separate instance, not the same object as INSTANCE.
     */
    public static final WindowBoundsCalculator ALTERNATE_INSTANCE = new WindowBoundsCalculator();
}
