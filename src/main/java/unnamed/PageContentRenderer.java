/*
 * Composable lambda that captures every argument of ClearAllFiltersDialog and replays the call
 * when invoked with a composer. The captured flag words are updated before each replay, while the
 * state, modifier, layout values and callbacks stay the same across recompositions.
 */
package unnamed;

import com.zoho.creator.ui.page.FilterScreenComposables;

public final class PageContentRenderer implements TwoArgFunction {
    public final ThemeHolder state;
    public final SelectedItemSet modifier;
    public final int flags;
    public final FlowConfig shape;
    public final float elevation;
    public final int color;
    public final UnaryFunction content;
    public final TriArgCallback inputHandler;
    public final UnaryFunction header;
    public final UnaryFunction footer;
    public final NoArgFunction arrangement;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Parameters arrive in the same order as the dialog's arguments; the int after the modifier is
     * stored as flags, and j and j3 as elevation and color.
     */
    public PageContentRenderer(ThemeHolder state, SelectedItemSet modifler, int i, FlowConfig shape,
                                    float j, int j3,UnaryFunction content, TriArgCallback inputHandler, UnaryFunction header,
                                    UnaryFunction footer, NoArgFunction m, int changedFlags, int changedFlags2) {
        this.state = state;
        this.modifier = modifler;
        this.flags = i;
        this.shape = shape;
        this.elevation = j;
        this.color = j3;
        this.content = content;
        this.inputHandler = inputHandler;
        this.header = header;
        this.footer = footer;
        this.arrangement = m;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = changedFlags;
        int i2 = changedFlags2;
        // OR-ing in 1 sets the lowest bit of the first flag word only; for example, changedFlags 6
        // becomes 7 before updateChangedFlags. The second word passes through updateChangedFlags
        // without that bit.
        i = ComposeUtils.updateChangedFlags(i | 1);

        i2 = ComposeUtils.updateChangedFlags(i2);
        FilterScreenComposables.ClearAllFiltersDialog(state, modifier, flags,
                shape, elevation, color, content, inputHandler, header, footer, arrangement, (Composer2) obj, i, i2);
        return UnitValue.INSTANCE;
    }
}
