/*
 * Captures a host, theme state, six booleans, a content function and changed flags. When invoked
 * with a Composer and an Integer, it re-calls host.NotificationToggles with those captured values
 * and returns the shared unit value. The kind field selects a branch, but both branches make the
 * same call, so every kind gives the same result.
 */
package unnamed;

// Function2 adapter capturing six flags and a content lambda; both branches forward to the
// same composable on the host.
public final class ComposeLambdaWrapper implements TwoArgFunction {

    /**
     * Branch selector from the constructor's last argument; 0 and every other value take identical
     * paths.
     */
    public final int kind;
    public final NotificationPreferencesUi host;
    public final ThemeHolder state;
    public final boolean showTitle;
    public final boolean showSubtitle;
    public final boolean showIcon;
    public final boolean showBadge;
    public final boolean showDivider;
    public final boolean isSelected;
    public final TwoArgFunction content;
    /**
     * Changed flags from the original call; bit 1 is ORed in before updateChangedFlags on each
     * invocation, so 0 becomes 1.
     */
    public final int flags;

    public ComposeLambdaWrapper(NotificationPreferencesUi host, ThemeHolder state,
                                boolean showTitle, boolean showSubtitle, boolean showIcon,
                                boolean showBadge, boolean showDivider, boolean isSelected,
                                TwoArgFunction content, int flags, int kind) {
        this.kind = kind;
        this.host = host;
        this.state = state;
        this.showTitle = showTitle;
        this.showSubtitle = showSubtitle;
        this.showIcon = showIcon;
        this.showBadge = showBadge;
        this.showDivider = showDivider;
        this.isSelected = isSelected;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        int flags = this.flags;
        switch (kind) {
            case 0:
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int changed = ComposeUtils.updateChangedFlags(flags | 1);
                host.NotificationToggles(state, showTitle, showSubtitle, showIcon, showBadge,
                        showDivider, isSelected, content, composer, changed);
                return unit;
            default:
                composer = (Composer) a;
                ((Integer) b).intValue();
                changed = ComposeUtils.updateChangedFlags(flags | 1);
                host.NotificationToggles(state, showTitle, showSubtitle, showIcon, showBadge,
                        showDivider, isSelected, content, composer, changed);
                return unit;
        }
    }
}
