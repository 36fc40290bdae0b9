/*
 * Re-runs ReportMapComposables.renderSection with the arguments captured at construction, acting
 * as a two-argument callback that takes the composer and an Integer. Both caseIndex branches do
 * the same thing. The Integer is only checked for null, and the stored changedFlags, with the low
 * bit set, pass through ChangedFlags.update before the call.
 */
package unnamed;

import com.zoho.creator.ui.report.map.ReportMapComposables;

import java.util.List;

public final class MapComposeLambda implements TwoArgFunction {
    public final int caseIndex;
    public final Modifier2 modifier;
    public final String tag;
    public final List items;
    public final ThemeHolder theme;
    public final UnaryFunction callback;
    public final TwoArgFunction content;
    /**
     * ORed with 1 on every invocation before update, so for example 6 becomes 7 and 7 stays 7.
     */
    public final int changedFlags;
    /**
     * Passed to renderSection unchanged on every invocation.
     */
    public final int extraFlags;

    public MapComposeLambda(Modifier2 modifier2, String str, List list, ThemeHolder themeHolder, UnaryFunction function1, TwoArgFunction function2, int i, int i2, int i3) {
        this.caseIndex = i3;
        this.modifier = modifier2;
        this.tag = str;
        this.items = list;
        this.theme = themeHolder;
        this.callback = function1;
        this.content = function2;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        UnitValue unitValue = UnitValue.INSTANCE;
        int i2 = this.changedFlags;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags = ChangedFlags.update(i2 | 1);
                ReportMapComposables.renderSection(modifier, this.tag, this.items, this.theme, this.callback, this.content, composer, updatedFlags, this.extraFlags);
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags2 = ChangedFlags.update(i2 | 1);
                ReportMapComposables.renderSection(modifier, this.tag, this.items, this.theme, this.callback, this.content, composer2, updatedFlags2, this.extraFlags);
                return unitValue;
        }
    }
}
