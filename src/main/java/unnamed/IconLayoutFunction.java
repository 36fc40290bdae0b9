/*
 * Deferred composable call: the constructor captures a NewThemeIconLayoutUI with its modifier
 * holder, two colours, corner radius, duration, delay, enabled flag and progress, and invoke
 * replays them into drawDecoration with the given Composer.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeIconLayoutUI;

public final class IconLayoutFunction
implements TwoArgFunction {
    public final float cornerRadius;
    public final float progress;
    public final ColorSpec colorTwo;
    public final boolean enabled;
    public final NewThemeIconLayoutUI layout;
    public final ListItemsHolder modifier;
    public final long durationMillis;
    public final ColorSpec colorOne;
    public final long delayMillis;

    public IconLayoutFunction(NewThemeIconLayoutUI newThemeIconLayoutUI, ListItemsHolder listItemsHolder, ColorSpec firstColor, ColorSpec secondColor, float f, long l, long l2, boolean bl, float f2, int n) {
        this.layout = newThemeIconLayoutUI;
        this.modifier = listItemsHolder;
        this.colorOne = firstColor;
        this.colorTwo = secondColor;
        this.cornerRadius = f;
        this.durationMillis = l;
        this.delayMillis = l2;
        this.enabled = bl;
        this.progress = f2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        ((Integer)changed).getClass();
        // The incoming changed argument is only type- and null-checked; the flags passed on come
        // from a fixed constant through ComposeUtils.changedFlags.
        int n = ComposeUtils.changedFlags(102435849);
        this.layout.drawDecoration(this.modifier, this.colorOne, this.colorTwo, this.cornerRadius, this.durationMillis, this.delayMillis, this.enabled, this.progress, composer, n);
        // Returns UnitValue.INSTANCE as a result that carries no value.
        return UnitValue.INSTANCE;
    }
}
