/*
 * Renders one row as a composable body: it decides from the change flags whether to run, keeps a
 * remembered RowLambda that is rebuilt only when its captured inputs change, and hands the items,
 * the string argument, the selected value and that lambda to RowRenderer.render.
 */
package unnamed;

import java.util.List;

public final class RowContentLambda implements TriFunction {
    public final RowState rowState;
    public final List items;
    public final String key;
    public final RowAction rowAction;
    public final MutableState secondaryState;
    public final MutableState selectedState;
    public final UiElement uiElement;

    public RowContentLambda(List list, String str, RowState rowState, UiElement uiElement, RowAction rowAction, MutableState mutableState, MutableState mutableState2) {
        this.items = list;
        this.key = str;
        this.rowState = rowState;
        this.uiElement = uiElement;
        this.rowAction = rowAction;
        this.selectedState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String string = (String) obj;
        ComposerHandle composer = (ComposerHandle) obj2;
        int intValue = (Integer) obj3;
        string.getClass();
        // When the caller supplied no flags for the string, the composer is asked: changed sets 4,
        // unchanged sets 2.
        if ((intValue & 6) == 0) {
            intValue |= true != ((ComposerHandleImpl) composer).changed(string) ? 2 : 4;
        }
        ComposerHandleImpl composerImpl = (ComposerHandleImpl) composer;
        // intValue 18 masks to 18, so false is passed and the body may be skipped; intValue 2
        // masks to 2 and passes true.
        if (composerImpl.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            MutableState mutableState = this.selectedState;
            String string2 = (String) mutableState.getValue();
            // The selected and secondary states are left out of this check; their current values
            // are read through the MutableState objects themselves.
            boolean changed = composerImpl.changed(this.key) | composerImpl.changedInstance(this.rowState) | composerImpl.changedInstance(this.uiElement) | composerImpl.changedInstance(this.rowAction);
            Object rememberedValue = composerImpl.rememberedValue();
            if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = new RowLambda((Object) this.key, (Object) this.rowState, (Object) this.uiElement, (Object) this.rowAction, mutableState, (Object) this.secondaryState, 4);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // The string's flags are moved up three bits into the next slot, so intValue 4 becomes
            // 32 after the mask 112.
            RowRenderer.render(this.items, string, string2, (UnaryFunction) rememberedValue, composerImpl, (intValue << 3) & 112);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
