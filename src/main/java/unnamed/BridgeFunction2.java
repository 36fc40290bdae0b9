/*
 * A two-argument function object that forwards to one of five composable renderers chosen by
 * switchIndex. It passes the stored target, argument and integer fields, plus the composer
 * received as p1; p2 is not used. Every branch returns vlg.a.
 */
package unnamed;

import java.util.Calendar;

public final class BridgeFunction2 implements q27 {
    // Selects which composable call invoke() forwards to.
    public final int switchIndex;
    public final Object target;
    public final Object argument;
    public final int flags;
    public final int changedBits;

    /**
     * Same fields as the other constructor; only the position of flags and argument in the
     * parameter list differs.
     */
    public BridgeFunction2(Object target, int flags, Object argument, int changedBits, int switchIndex) {
        this.switchIndex = switchIndex;
        this.target = target;
        this.flags = flags;
        this.argument = argument;
        this.changedBits = changedBits;
    }

    public final Object invoke(Object p1, Object p2) {
        vlg unit = vlg.a;
        switch (this.switchIndex) {
            case 0:
                // Cases 0 to 2 pass flags unchanged and OR 1 into changedBits. Cases 3 and default
                // do the reverse: they OR 1 into flags and pass changedBits unchanged. For
                // example, flags 6 in case 3 reaches bh4.v0 as 7.
                CalendarComponents.drawWeekdayHeader((ThemeHolder) this.target, this.flags, (Calendar) this.argument, (gk3) p1, bh4.v0(this.changedBits | 1));
                return unit;
            case 1: {
                ReportExportColumnsFragment fragment = (ReportExportColumnsFragment) this.target;
                FormField3 column = (FormField3) this.argument;
                gk3 $composer = (gk3) p1;
                fragment.renderColumnRow(this.flags, column, $composer, bh4.v0(this.changedBits | 1));
                return unit;
            }
            case 2: {
                ReportExportSettingsFragment fragment = (ReportExportSettingsFragment) this.target;
                FormField3 column2 = (FormField3) this.argument;
                gk3 $composer = (gk3) p1;
                fragment.renderSettingsRow(this.flags, column2, $composer, bh4.v0(this.changedBits | 1));
                return unit;
            }
            case 3:
                PanelComposables.Panel((Modifier2) this.target, (q27) this.argument, (gk3) p1, bh4.v0(this.flags | 1), this.changedBits);
                return unit;
            // Handles every switchIndex other than 0 to 3.
            default: {
                ComposeModifier modifier = (ComposeModifier) this.target;
                ComposeContent content = (ComposeContent) this.argument;
                gk3 $composer = (gk3) p1;
                ContentRenderer.render(modifier, content, $composer, bh4.v0(this.flags | 1), this.changedBits);
                return unit;
            }
        }
    }

    public BridgeFunction2(Object target, Object argument, int flags, int changedBits, int switchIndex) {
        this.switchIndex = switchIndex;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
        this.changedBits = changedBits;
    }
}
