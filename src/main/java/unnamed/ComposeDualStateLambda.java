/*
 * Two-argument function whose kind picks one body, all sharing two state holders and returning the
 * Unit instance. Kinds 0 and 1 are composable bodies: they read a DateSelection from the first
 * state, remember two DualStateAction callbacks in the composer and render a date picker section
 * with them. Kind 2 and the default store a list and an event into the two states. Kind 3 runs the
 * no-arg function held by the first state for DUPLICATE records and by the second state for any
 * other type.
 */
package unnamed;

import java.util.List;

public final class ComposeDualStateLambda implements TwoArgFunction {
    /**
     * Fixed at construction; invoke switches on it with no other input.
     */
    public final int kind;

    public final StateHolder firstState;

    public final StateHolder secondState;

    public ComposeDualStateLambda(StateHolder mutableState, StateHolder mutableState2, int i) {
        this.kind = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppHelper empty = ComposerEmpty.EMPTY;
        UnitValue unit = UnitValue.INSTANCE;
        StateHolder secondState = this.secondState;
        StateHolder firstState = this.firstState;
        switch (this.kind) {
            case 0: {
                ComposeContext context = (ComposeContext) obj;
                int changed = (Integer) obj2;
                ComposerRuntime composer = (ComposerRuntime) context;
                // The second argument is false only when the low two bits equal 2: changed = 2
                // gives false, changed = 3 gives true; when shouldExecute declines, the group is
                // skipped.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Converts the selection's week start to a one-based index before handing it
                    // to the picker.
                    int weekStart = ComposeHelpers2.toOneBasedIndex(((DateSelection) firstState.getValue()).weekStart());
                    int year = ((DateSelection) firstState.getValue()).date.getYear();
                    boolean stateChanged = composer.changed(firstState);
                    Object firstCallback = composer.rememberedValue();
                    // The callback is rebuilt when firstState changed or nothing was remembered
                    // yet (the EMPTY sentinel), then stored back with updateValue.
                    if (stateChanged || firstCallback == empty) {
                        firstCallback = new DualStateAction(firstState, secondState, 1);
                        composer.updateValue(firstCallback);
                    }
                    UnaryFunction first = (UnaryFunction) firstCallback;
                    boolean stateChangedAgain = composer.changed(firstState);
                    Object secondCallback = composer.rememberedValue();
                    if (stateChangedAgain || secondCallback == empty) {
                        // A second remember step with action kind 2, paired with its own
                        // rememberedValue read.
                        secondCallback = new DualStateAction(firstState, secondState, 2);
                        composer.updateValue(secondCallback);
                    }
                    FormUtils.DatePickerSection(weekStart, year, first, (UnaryFunction) secondCallback, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ComposeContext context = (ComposeContext) obj;
                int changed = (Integer) obj2;
                ComposerRuntime composer = (ComposerRuntime) context;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    int weekStart = ComposeHelpers2.toOneBasedIndex(((DateSelection) firstState.getValue()).weekStart());
                    int year = ((DateSelection) firstState.getValue()).date.getYear();
                    // Unlike kind 0, these callbacks are created once and never refreshed when the
                    // state changes, and the picker gets flags 3456 instead of 0.
                    Object firstCallback = composer.rememberedValue();
                    if (firstCallback == empty) {
                        firstCallback = new DualStateAction(firstState, secondState, 5);
                        composer.updateValue(firstCallback);
                    }
                    UnaryFunction first = (UnaryFunction) firstCallback;
                    Object secondCallback = composer.rememberedValue();
                    if (secondCallback == empty) {
                        secondCallback = new DualStateAction(firstState, secondState, 6);
                        composer.updateValue(secondCallback);
                    }
                    FormUtils.DatePickerSection(weekStart, year, first, (UnaryFunction) secondCallback, composer, 3456);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                List duplicates = (List) obj;
                Event onCheckedChange = (Event) obj2;
                // getClass serves as a null check: a null argument throws NullPointerException
                // before either state is written.
                duplicates.getClass();
                onCheckedChange.getClass();
                firstState.setValue(duplicates);
                secondState.setValue(onCheckedChange);
                return unit;
            }
            case 3: {
                FormRecord record = (FormRecord) obj;
                EventContext eventContext = (EventContext) obj2;
                record.getClass();
                ((NoArgFunction) (record.type == ActionType.DUPLICATE ? firstState.getValue() : secondState.getValue())).invoke();
                return unit;
            }
            default: {
                // Same behaviour as kind 2: list into the first state, event into the second.
                List duplicates = (List) obj;
                Event onCheckedChange = (Event) obj2;
                duplicates.getClass();
                onCheckedChange.getClass();
                firstState.setValue(duplicates);
                secondState.setValue(onCheckedChange);
                return unit;
            }
        }
    }
}
