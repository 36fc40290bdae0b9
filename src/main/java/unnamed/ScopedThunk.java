/*
 * No-argument callback that calls the stored two-argument action with the stored list and argument
 * and returns Unit, whatever the mode.
 */
package unnamed;

import java.util.ArrayList;

public final class ScopedThunk implements Function0 {
    public final int mode;
    public final TwoArgFunction action;
    public final ArrayList items;
    public final Argument argument;

    public ScopedThunk(TwoArgFunction twoArgFunction, ArrayList arrayList, Argument argument, int i) {
        this.mode = i;
        this.action = twoArgFunction;
        // The list reference is kept as given, so changes made to it before invoke are seen by the
        // action.
        this.items = arrayList;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.action.invoke(this.items, this.argument);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.items, this.argument);
                return Unit.INSTANCE;
        }
    }
}
