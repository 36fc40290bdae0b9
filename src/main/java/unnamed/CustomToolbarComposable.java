/*
 * Captures every argument of a CustomToolbarDefaults.ToolbarText call so the call can be replayed
 * as a two-argument Compose function. invoke casts its first argument to the Composer and ignores
 * the second. It then reruns ToolbarText with the stored title, icon, modifier, enabled flag,
 * colors and elevation. The first flag set is adjusted through ComposeUtils.updateChangedFlags,
 * and the second is passed unchanged.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.CustomToolbarDefaults;

public final class CustomToolbarComposable implements TwoArgFunction {
    public final Function0 icon;
    public final int changed;
    public final int changed2;
    public final long contentColor;
    public final long backgroundColor;
    public final float elevation;
    public final boolean enabled;
    public final Modifier2 modifier;
    public final String title;
    public final CustomToolbarDefaults toolbarDefaults;

    public CustomToolbarComposable(CustomToolbarDefaults customToolbarDefaults, String string, Function0 function0, Modifier2 modifier, boolean z, long j, float f, long j2, int i, int i2) {
        this.toolbarDefaults = customToolbarDefaults;
        this.title = string;
        this.icon = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.backgroundColor = j;
        this.elevation = f;
        this.contentColor = j2;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        // Bit 0 is set before the flags are adjusted; for example, a stored changed value of 6
        // becomes 7.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        this.toolbarDefaults.ToolbarText(this.title, this.icon, this.modifier, this.enabled, this.backgroundColor, this.elevation, this.contentColor, composer, updateChangedFlags, this.changed2);
        return UnitValue.INSTANCE;
    }
}
