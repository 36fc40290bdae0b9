/*
 * A no-argument action that applies an entry to the list held in a mutable state and stores the
 * result. It then tells an optional listener and a required callback. All four modes run the same
 * update.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListUpdateAction implements Function0 {
    public final NameValueEntry transform;
    public final MultiChoiceValue listener;
    public final TwoArgFunction consumer;
    public final FormField owner;
    public final MutableState state;
    /**
     * Stored but not used to change behavior: every switch arm makes the same call.
     */
    public final int mode;
    public ListUpdateAction(
            NameValueEntry entry,
            MultiChoiceValue multiChoiceValue,
            TwoArgFunction function,
            FormField field,
            MutableState values,
            int index){
        this.mode=index;
        this.transform = entry;
        this.listener = multiChoiceValue;
        this.consumer=function;
        this.owner=field;
        this.state=values;
    }

    @Override
    public final Object invoke() {
        switch(mode){
            case 0: return applyUpdate(transform, this.listener, consumer, owner, state,UnitValue.INSTANCE);
            case 1: return applyUpdate(transform, this.listener, consumer, owner, state,UnitValue.INSTANCE);
            case 2: return applyUpdate(transform, this.listener, consumer, owner, state,UnitValue.INSTANCE);
            default: return applyUpdate(transform, this.listener, consumer, owner, state,UnitValue.INSTANCE);
        }
    }
    /**
     * The new list is built from the current state value and the entry, then written back before
     * anyone is notified, so readers of the state already see it. The listener gets its own
     * ArrayList copy, so changes it makes do not reach the stored list. The callback gets the
     * stored list itself together with the field, and must not be null.
     */
    private Object applyUpdate(NameValueEntry entry, MultiChoiceValue valueListener, TwoArgFunction callback, FormField field, MutableState values, UnitValue unit){
        ArrayList _result= SelectionLists.update((List)values.getValue(),entry);
        values.setValue(_result);
        if(valueListener!=null){
            valueListener.onValuesChanged(new ArrayList<>(_result));
        }
        callback.invoke(field,_result);
        return unit;
    }
}
