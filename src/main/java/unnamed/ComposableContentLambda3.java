/*
 * Adapts a three-argument callback into a composable call. It unpacks a modifier, a composer and a
 * change bitmask. It then either renders ToggleText from the captured label, timing values, font
 * weight and the FormField's required flag, or calls the composer's S instead.
 */
package unnamed;

public final class ComposableContentLambda3 implements TriArgCallback {
    public final String label;
    public final FormField style;
    public final long timeoutMillis;
    public final long intervalMillis;
    public final FontWeight content;

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier2 modifier = (Modifier2) modifierArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        int i = changed;
        // When bits 1 and 2 of the change mask are both clear, they are filled from
        // composer.f(modifier): 4 when it returns true, 2 when false. For example, changed 0 with
        // f true gives i = 4.
        if ((i & 6) == 0) {
            i |= ((DefaultComposer) composer).f(modifier) ? 4 : 2;
        }
        DefaultComposer defaultComposer = (DefaultComposer) composer;
        // P gets the low bit and whether bits 0, 1 and 4 differ from exactly bit 1 and bit 4 set.
        // With i = 4, (4 & 19) is 0, so the second argument is true.
        if (defaultComposer.P(i & 1, (i & 19) != 18)) {
            boolean required = this.style.required;
            // Shifting left by 15 moves the modifier's bits 1 to 3 into bits 16 to 18, the slot
            // masked by 458752. For example, i = 4 becomes 131072.
            ToggleKt.ToggleText(this.label, required, this.timeoutMillis, this.intervalMillis, this.content, modifier, defaultComposer, (i << 15) & 458752, 0);
        } else {
            defaultComposer.S();
        }
        return Unit.INSTANCE;
    }

    public ComposableContentLambda3(String label, FormField style, long timeoutMillis, long intervalMillis, FontWeight content) {
        this.label = label;
        this.style = style;
        this.timeoutMillis = timeoutMillis;
        this.intervalMillis = intervalMillis;
        this.content = content;
    }
}
