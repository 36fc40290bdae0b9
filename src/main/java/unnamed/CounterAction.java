/*
 * Wraps a Counter4 and a fixed action code as a no-argument function: code 0 decrements the
 * counter, code 1 increments it, and any other code only reads it.
 */
package unnamed;

public final class CounterAction implements NoArgFunction {
    public final int action;
    public final Counter4 counter;

    public CounterAction(Counter4 counter, int action) {
        this.action = action;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 1 read the value, write it back changed by one and return
        // UnitValue.INSTANCE; code 2 and every other code return the current value boxed, so a
        // counter at 7 yields Integer 7.
        switch (this.action) {
            case 0:
                this.counter.setIntValue(this.counter.getIntValue() - 1);
                return UnitValue.INSTANCE;
            case 1:
                this.counter.setIntValue(this.counter.getIntValue() + 1);
                return UnitValue.INSTANCE;
            case 2:
                return Integer.valueOf(this.counter.getIntValue());
            default:
                return Integer.valueOf(this.counter.getIntValue());
        }
    }
}
