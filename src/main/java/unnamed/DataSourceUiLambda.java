/*
 * Stores the arguments of one composable call so it can be run again later as a two-argument
 * function of a composer and a changed value. The mode selects the target: 0 draws
 * ZCTimeline.EventTimeline, and any other mode draws DataSourceComposeUIKt.ActionButton. The
 * untyped fields are cast to the parameter types of whichever call is chosen.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.DataSourceComposeUIKt;

import java.util.List;

public final class DataSourceUiLambda implements TwoArgFunction {
    public final int mode;
    public final Object first;
    public final Object second;
    public final long value;
    public final Function0 callback;
    public final Object third;
    public final int flags;

    /**
     * Callers must pair the mode with matching field types, or the casts in invoke fail. Mode 0
     * needs a ListHolder, a List and a Function0 in first, second and third; other modes need two
     * Strings and a Modifier2.
     */
    public DataSourceUiLambda(Object first, Object second, long value, Function0 callback, Object third, int flags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.value = value;
        this.callback = callback;
        this.third = third;
        this.flags = flags;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object composer, Object changedArg) {
        int currentMode = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        int changedFlags = this.flags;
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (currentMode) {
            case 0:
                ((Integer) changedArg).getClass();
                // The stored flags, not changedArg, feed the call. Bit 0 is ORed in before
                // updateChangedFlags, so stored flags of 6 are passed in as 7. changedArg is only
                // cast to Integer.
                ZCTimeline.EventTimeline((ListHolder) firstArg, (List) secondArg, this.value, this.callback, (Function0) thirdArg, (Composer) composer, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return unitValue;
            default:
                ((Integer) changedArg).getClass();
                DataSourceComposeUIKt.ActionButton((String) firstArg, (String) secondArg, this.value, this.callback, (Modifier2) thirdArg, (Composer) composer, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return unitValue;
        }
    }
}
