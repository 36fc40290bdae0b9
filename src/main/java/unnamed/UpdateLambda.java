/*
 * Captures every argument of an UpdateContent.render call so the render can be replayed as a
 * two-argument function of a composer and an int. invoke refreshes the two stored change-flag
 * words, setting the lowest bit of the first. It passes them, the stored defaults flags and all
 * captured values to UpdateContent.render.
 */
package unnamed;

import java.util.Map;

public final class UpdateLambda extends AbstractFunctionBase implements TwoArgFunction {
    /**
     * Chooses the switch branch in invoke; both branches make the same render call with the same
     * values, so it does not change behavior.
     */
    public final int arity;
    public final ImageCacheHolder modifier;
    public final a27 content;
    public final Modifier2 shape;
    public final boolean enabled;
    public final boolean checked;
    public final boolean selected;
    public final boolean ripple;
    public final RenderMode colors;
    public final ContentSource source;
    public final boolean focused;
    public final TimeResolver border;
    public final PaddingSpec padding;
    public final ElevationSpec elevation;
    public final boolean visible;
    public final Map tags;
    public final boolean clip;
    public final boolean active;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultsFlags;

    /**
     * Parameters arrive in a different order from the fields, for example focused before colors
     * and ripple, and clip before tags and padding; call sites must follow this parameter order.
     */
    public UpdateLambda(ImageCacheHolder modifier, a27 content, Modifier2 shape, boolean enabled, boolean checked, boolean selected, boolean focused, RenderMode colors, boolean ripple, ContentSource source, TimeResolver border, ElevationSpec elevation, boolean visible, boolean clip, Map tags, PaddingSpec padding, boolean active, int changedFlags, int changedFlags2, int defaultsFlags, int arity) {
        // The base class always receives 2, whatever arity is given.
        super(2);
        this.arity = arity;
        this.modifier = modifier;
        this.content = content;
        this.shape = shape;
        this.enabled = enabled;
        this.checked = checked;
        this.selected = selected;
        this.focused = focused;
        this.colors = colors;
        this.ripple = ripple;
        this.source = source;
        this.border = border;
        this.elevation = elevation;
        this.visible = visible;
        this.clip = clip;
        this.tags = tags;
        this.padding = padding;
        this.active = active;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int defaultsChanged;
        int arity = this.arity;
        vlg unit = vlg.a;
        int changed2 = changedFlags2;
        int defaultsChanged2 = defaultsFlags;
        
        switch (arity) {
            case 0:
                // Casting obj fails unless it is a gk3; the next line throws NullPointerException
                // for a null obj2 or ClassCastException for a non-Number, and the int itself is
                // discarded.
                gk3 composer = (gk3) obj;
                ((Number) obj2).intValue();
                
                // Sets the lowest bit before refreshing, so stored changedFlags 4 become 5;
                // changedFlags2 is refreshed without that bit, and defaultsFlags passes through
                // unrefreshed.
                int changed3 = ComposeUtils.refreshChangedFlags(changedFlags | 1);
                int b = ComposeUtils.refreshChangedFlags(changed2);
                defaultsChanged = defaultsChanged2;
                
                UpdateContent.render(this.modifier, this.content, this.shape, this.enabled, this.checked, this.selected, this.focused, this.colors, this.ripple, this.source, this.border, this.elevation, this.visible, this.clip, this.tags, this.padding, this.active, composer, changed3, b, defaultsChanged);
                return unit;
            // Same as case 0, except that defaultsFlags is passed directly instead of through a
            // local copy; the value is identical.
            default:
                gk3 composer2 = (gk3) obj;
                ((Number) obj2).intValue();
                
                int changed4 = ComposeUtils.refreshChangedFlags(changedFlags | 1);
                int b2 = ComposeUtils.refreshChangedFlags(changed2);
                
                UpdateContent.render(this.modifier, this.content, this.shape, this.enabled, this.checked, this.selected, this.focused, this.colors, this.ripple, this.source, this.border, this.elevation, this.visible, this.clip, this.tags, this.padding, this.active, composer2, changed4, b2, defaultsChanged2);
                return unit;
        }
    }
}
