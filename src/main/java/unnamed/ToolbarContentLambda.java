/*
 * Two-argument function object that holds toolbar icon arguments and, when invoked with a
 * Composer, forwards them to ToolbarUtilDefaults.ThemedIcon, then returns UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ToolbarUtilDefaults;

public final class ToolbarContentLambda implements TwoArgFunction {
    public final float elevation;
    public final long padding;
    public final boolean enabled;
    public final NoArgFunction state;
    public final Modifier2 content;
    public final long tint;
    public final ToolbarUtilDefaults toolbarDefaults;

    // the trailing int is not used
    public ToolbarContentLambda(ToolbarUtilDefaults toolbarDefaults, NoArgFunction state, Modifier2 content, boolean enabled, long tint, float elevation, long padding, int changedFlags) {
        this.toolbarDefaults = toolbarDefaults;
        this.state = state;
        this.content = content;
        this.enabled = enabled;
        this.tint = tint;
        this.elevation = elevation;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a Composer; the cast fails for anything else.
        Composer $composer = (Composer) object;
        ((Integer) object2).intValue();
        // The changed flags come from updateChangedFlags applied to the fixed value 12582967, not
        // from the int passed as the second argument, which is unboxed and then ignored.
        int $changed = ComposeUtils.updateChangedFlags(12582967);
        toolbarDefaults.ThemedIcon(state, this.content, enabled, tint, elevation, padding, $composer, $changed);
        return UnitValue.INSTANCE;
    }
}
