/*
 * Builds ScreenView objects from window bounds and density. These come either from a
 * WindowManager's current window metrics or from BoundsCalculatorSupport for an activity or
 * context. The class also serves as its own ScreenArgs, supplying density through getDensity2, and
 * its two static instances hold no state and behave the same.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowMetricsProvider implements ScreenArgs, ScreenFactory {
    public static final WindowMetricsProvider INSTANCE = new WindowMetricsProvider();
    public static final WindowMetricsProvider ALTERNATE_INSTANCE = new WindowMetricsProvider();

    @Override
    public ScreenView createView(Context context, ScreenArgs screenArgs) {
        context.getClass();
        screenArgs.getClass();
        WindowManager windowManager;
        // Non-UI contexts have to go through the application context for the window manager
        if (context.isUiContext()) {
            windowManager = context.getSystemService(WindowManager.class);
        } else {
            windowManager = context.getApplicationContext().getSystemService(WindowManager.class);
        }
        // The current window metrics are read twice, once for the bounds and once for the density.
        return new ScreenView(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()),
                windowManager.getCurrentWindowMetrics().getDensity());
    }

    @Override
    public float getDensity2(Context context) {
        context.getClass();
        return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
    }

    @Override
    public ScreenView createViewForActivity(Activity activity, ScreenArgs screenArgs) {
        screenArgs.getClass();
        BoundsCalculator.Companion.getClass();
        // Density comes from the ScreenArgs passed in, not from this instance, so callers can
        // supply another source.
        return new ScreenView(new WindowBounds(BoundsCalculatorSupport.getInstance().boundsForActivity(activity)), screenArgs.getDensity2(activity));
    }

    @Override
    public ScreenView createViewForContext(Context context, ScreenArgs screenArgs) {
        context.getClass();
        screenArgs.getClass();
        BoundsCalculator.Companion.getClass();
        return new ScreenView(new WindowBounds(BoundsCalculatorSupport.getInstance().boundsForContext(context)), screenArgs.getDensity2(context));
    }
}
