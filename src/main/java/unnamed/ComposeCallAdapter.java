/*
 * Stores every argument of one ComposeCallTarget.render call so the call can run later as a
 * two-argument function. The Composer arrives as the first argument and the second is ignored.
 * invoke forwards each stored value unchanged, except for the change flags, and returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class ComposeCallAdapter implements TwoArgFunction {
    public final String title;
    public final boolean selected;
    public final Function0 onClick;
    public final String subtitle;
    public final String detail;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final boolean showIcon;
    public final boolean showDivider;
    public final ComposableLambda3 content;
    /**
     * Change bit flags for the stored call, which invoke adjusts before render sees them.
     */
    public final int changed;
    /**
     * Passed to render untouched.
     */
    public final int defaults;
    /**
     * Only selects the switch branch in invoke.
     */
    public final int variant;

    public ComposeCallAdapter(String title, boolean selected, Function0 onClick, String subtitle, String detail, Function0 onPrimaryAction, Function0 onSecondaryAction, boolean showIcon, boolean showDivider, ComposableLambda3 content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.detail = detail;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.showIcon = showIcon;
        this.showDivider = showDivider;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        final int updatedChanged;
        int variant = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        int changed = this.changed;
        switch (variant) {
            case 0:
                // Any first argument that is not a Composer fails here with ClassCastException.
                Composer composer = (Composer) obj;
                // ORs in the lowest bit before conversion, so a stored value of 4 reaches
                // updateChangedFlags as 5.
                updatedChanged = ComposeUtils.updateChangedFlags(changed | 1);
                ComposeCallTarget.render(this.title, this.selected, this.onClick, this.subtitle, this.detail, this.onPrimaryAction, this.onSecondaryAction, this.showIcon, this.showDivider, this.content, composer, updatedChanged, this.defaults);
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                updatedChanged = ComposeUtils.updateChangedFlags(changed | 1);
                ComposeCallTarget.render(this.title, this.selected, this.onClick, this.subtitle, this.detail, this.onPrimaryAction, this.onSecondaryAction, this.showIcon, this.showDivider, this.content, composer2, updatedChanged, this.defaults);
                return unitValue;
        }
    }

}
