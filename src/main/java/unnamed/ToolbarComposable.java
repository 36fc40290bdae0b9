/*
 * Composable lambda that draws themed text through ToolbarUtilDefaults.ThemedText. It uses the
 * title, icon, shape, enabled and visible flags, container and content colours, border and
 * elevation captured at construction. The final int constructor argument is not kept in any field.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ToolbarUtilDefaults;

public final class ToolbarComposable implements TwoArgFunction {
    public final ToolbarUtilDefaults defaults;
    public final String title;
    public final Function0 icon;
    public final Modifier2 shape;
    public final boolean enabled;
    public final boolean visible;
    public final long containerColor;
    public final long contentColor;
    public final FontWeight border;
    public final float elevation;

    public ToolbarComposable(ToolbarUtilDefaults toolbarUtilDefaults, String str, Function0 function0, Modifier2 modifier2, boolean z, boolean z2, long j, long j2, FontWeight fontWeight, float f, int i) {
        this.defaults = toolbarUtilDefaults;
        this.title = str;
        this.icon = function0;
        this.shape = modifier2;
        this.enabled = z;
        this.visible = z2;
        this.containerColor = j;
        this.contentColor = j2;
        this.border = fontWeight;
        this.elevation = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = ComposeUtils.updateChangedFlags(805306369);
        this.defaults.ThemedText(this.title, this.icon, this.shape, this.enabled, this.visible, this.containerColor, this.contentColor, this.border, this.elevation, composer, iUpdateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
