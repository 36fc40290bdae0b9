/*
 * Captures the arguments of a labeled text field render call so it can be replayed later as a
 * two-argument function of a composer and an int. invoke forwards every captured value, with that
 * composer and refreshed flags, to FormLookupHelper.renderLabeledTextField.
 */
package unnamed;

public final class ComposableLambda4 implements TwoArgFunction {

    public final FormLookupHelper node;
    public final String label;
    public final TwoArgFunction content;
    public final boolean enabled;
    public final boolean checked;
    public final TextSpec style;
    public final ShapeSpec colors;
    public final TwoArgFunction leading;
    public final TwoArgFunction trailing;
    public final InteractionHandle interaction;
    public final MeasureProvider shape;
    public final ComposableLambda3 border;
    /**
     * Creation-time flags, reused unchanged on every invoke, so each replay derives the same
     * changed value.
     */
    public final int flags;

    public ComposableLambda4(FormLookupHelper node, String label, TwoArgFunction content, boolean enabled, boolean checked, TextSpec style,
                           ShapeSpec colors, TwoArgFunction leading, TwoArgFunction trailing, 
                           InteractionHandle interaction, MeasureProvider shape,ComposableLambda3 border, int flags) {
        this.node = node;
        this.label = label;
        this.content = content;
        this.enabled = enabled;
        this.checked = checked;
        this.style = style;
        this.colors = colors;
        this.leading = leading;
        this.trailing = trailing;
        this.interaction = interaction;
        this.shape = shape;
        this.border = border;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException unless obj is a gk3; the next line throws NullPointerException
        // for a null obj2, and the integer's value is not otherwise used.
        gk3 composer = (gk3) obj;
        ((Integer) obj2).getClass();
        
        // Sets the lowest bit of the stored flags before refreshing them; for example stored flags
        // 6 become 7 before ComposeUtils.refreshChangedFlags sees them.
        int changed = ComposeUtils.refreshChangedFlags(this.flags | 1);
        
        this.node.renderLabeledTextField(
                this.label, 
                this.content, 
                this.enabled, 
                this.checked, 
                this.style, 
                this.colors, 
                this.leading, 
                this.trailing, 
                this.interaction, 
                this.shape, 
                this.border, 
                composer, 
                changed
        );
        
        // Returns the shared vlg.a instance, not anything produced by the render call.
        return vlg.a;
    }
}
