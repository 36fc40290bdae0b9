/*
 * Captures every argument of CustomToolbarDefaults.ToolbarIconRes so the call can be replayed
 * later with a Composer: invoke passes the stored values unchanged, plus new change flags, and
 * returns UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.CustomToolbarDefaults;

public final class CustomToolbarComposable2 implements TwoArgFunction {
    public final CustomToolbarDefaults $tmp0_rcvr;
    public final int $title;
    public final Function0 $navigationIcon;
    public final Modifier2 $modifier;
    public final boolean $enabled;
    public final long $backgroundColor;
    public final float $elevation;
    public final int $$changed;

    public CustomToolbarComposable2(CustomToolbarDefaults customToolbarDefaults, int title, Function0 function0, Modifier2 modifier2, boolean enabled, long backgroundColor, float elevation, int changed) {
        this.$tmp0_rcvr = customToolbarDefaults;
        this.$title = title;
        this.$navigationIcon = function0;
        this.$modifier = modifier2;
        this.$enabled = enabled;
        this.$backgroundColor = backgroundColor;
        this.$elevation = elevation;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only null-checked through getClass; its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags get bit 0 set before updateChangedFlags rewrites them; e.g. a stored 4
        // becomes 5 first.
        int changedFlags = ComposeUtils.updateChangedFlags(this.$$changed | 1);
        this.$tmp0_rcvr.ToolbarIconRes(this.$title, this.$navigationIcon, this.$modifier, this.$enabled, this.$backgroundColor, this.$elevation, composer, changedFlags);
        return UnitValue.INSTANCE;
    }
}
