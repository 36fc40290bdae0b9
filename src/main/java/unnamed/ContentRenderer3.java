/*
 * Captures the arguments of one DurationFactory.render call so it can be run later as a
 * two-argument composable function. The constructor stores every parameter except the trailing
 * changed int. On invoke, the first argument is cast to gk3 and used as the composer. The second
 * must be an Integer, or the cast or getClass throws; its value is not read. The flags given to
 * render come from ComposeUtils.changedFlags with a fixed constant, not from the caller's value,
 * and the return value is always vlg.a.
 */
package unnamed;

import java.util.List;

public final class ContentRenderer3 implements TwoArgFunction {

    public final boolean enabled;
    public final String label;
    public final a27 leadingContent;
    public final a27 trailingContent;
    public final a27 prefixContent;
    public final a27 suffixContent;
    public final ComposableLambda3 textStyle;
    public final Modifier2 shape;
    public final boolean singleLine;
    public final boolean readOnly;
    public final boolean enabledOnFocus;
    public final float weight;
    public final jjb keyboardOptions;
    public final List items;
    public final float spacing;
    public final c27 alignment;

    public ContentRenderer3(boolean enabled, String label, a27 leadingContent, a27 trailingContent, a27 prefixContent, a27 suffixContent, ComposableLambda3 textStyle, Modifier2 shape, boolean singleLine, boolean readOnly, boolean enabledOnFocus, float weight, jjb keyboardOptions, List items, float spacing, c27 alignment, int changed) {
        this.enabled = enabled;
        this.label = label;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.prefixContent = prefixContent;
        this.suffixContent = suffixContent;
        this.textStyle = textStyle;
        this.shape = shape;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.enabledOnFocus = enabledOnFocus;
        this.weight = weight;
        this.keyboardOptions = keyboardOptions;
        this.items = items;
        this.spacing = spacing;
        this.alignment = alignment;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        gk3 gk = (gk3) composer;
        ((Integer) changed).getClass();
        // The input is fixed, so render sees the same flags on every invocation whatever the
        // caller passed.
        int updatedFlags = ComposeUtils.changedFlags(1572865);
        DurationFactory.render(this.enabled, this.label, this.leadingContent, this.trailingContent, this.prefixContent, this.suffixContent, this.textStyle, this.shape, this.singleLine, this.readOnly, this.enabledOnFocus, this.weight, this.keyboardOptions, this.items, this.spacing, this.alignment, gk, updatedFlags);

        return vlg.a;
    }
}
