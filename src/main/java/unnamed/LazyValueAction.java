/*
 * A no-argument callback that reads a value from a ValueHolder3 each time it runs and passes it to
 * a unary action. The mode field picks how the value is read and whether it is skipped. Modes 0 to
 * 4 pass the value on unconditionally. Modes 5 and 6 skip null strings, and every other mode skips
 * blank ones. Every path returns UnitValue.INSTANCE.
 */
package unnamed;

import android.view.View;

public final class LazyValueAction implements NoArgFunction {
    public final UnaryFunction $action;
    public final ValueHolder3 $lazyValue;
    public final int mode;

    public LazyValueAction(ValueHolder3 lazyValue, UnaryFunction action) {
        // This constructor fixes mode 5, so a null string is skipped and any other string goes to
        // the action.
        mode = 5;
        $lazyValue = lazyValue;
        $action = action;
    }

    @Override
    public final Object invoke() {
        // The value is read at invoke time, not at construction, so the action always gets the
        // holder's current value.
        switch (this.mode) {
            case 0:
                // Mode 0 unwraps the Event and passes on its payload's value, not the Event
                // itself.
                this.$action.invoke(((Event) this.$lazyValue.getValue()).payload.value);
                return UnitValue.INSTANCE;
            case 1:
                this.$action.invoke((ItemSelection) this.$lazyValue.getValue());
                return UnitValue.INSTANCE;
            case 2:
                this.$action.invoke((ListHolder) this.$lazyValue.getValue());
                return UnitValue.INSTANCE;
            case 3:
                View view = (View) this.$lazyValue.getValue();
                // Modes 3 and 4 use getClass as a null check: a null View throws
                // NullPointerException before the action runs.
                view.getClass();
                this.$action.invoke(view);
                return UnitValue.INSTANCE;
            case 4:
                View view2 = (View) this.$lazyValue.getValue();
                view2.getClass();
                this.$action.invoke(view2);
                return UnitValue.INSTANCE;
            case 5:
                String str = (String) this.$lazyValue.getValue();
                if (str != null) {
                    this.$action.invoke(str);
                }
                return UnitValue.INSTANCE;
            case 6:
                String str2 = (String) this.$lazyValue.getValue();
                if (str2 != null) {
                    this.$action.invoke(str2);
                }
                return UnitValue.INSTANCE;
            default:
                // Any mode outside 0 to 6 ends up here: a blank string, as StringUtils.isBlank
                // judges it, is skipped.
                if (!StringUtils.isBlank((String) this.$lazyValue.getValue())) {
                    this.$action.invoke((String) this.$lazyValue.getValue());
                }
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Takes the mode explicitly; a value outside 0 to 6 gets the blank-string check.
     */
    public LazyValueAction(UnaryFunction action, ValueHolder3 lazyValue, int mode) {
        this.mode = mode;
        this.$action = action;
        this.$lazyValue = lazyValue;
    }
}
