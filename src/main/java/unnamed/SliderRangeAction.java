/*
 * A Function0 whose kind field selects one of five behaviours over two MutableState objects and a
 * callback. Kinds 0 and 1 set both states to -1 and then invoke the callback. Kinds 2 and 3 put
 * the pair in order, enforce a minimum span of 0.25, invoke the callback, then reset both states
 * to -1. Any other kind builds a SliderRangeState from the two state values and the callback's
 * integer result.
 */
package unnamed;

public final class SliderRangeAction implements Function0 {
    public final int kind;
    public final Function0 action;
    public final MutableState startState;
    public final MutableState endState;

    /**
     * This constructor fixes kind at 4, which reaches the default branch of invoke.
     */
    public SliderRangeAction(MutableState startState, MutableState endState, Function0 action) {
        kind = 4;
        this.startState = startState;
        this.endState = endState;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int which = kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        Function0 callback = action;
        MutableState end = endState;
        MutableState start = startState;
        // Kinds 0 to 3 return UnitValue.INSTANCE; only the default branch returns a new object.
        switch (which) {
            case 0:
                start.setValue(Float.valueOf(-1.0f));
                EventTimelineKt.updateEndValue(end, -1.0f);
                callback.invoke();
                return unitValue;
            case 1:
                start.setValue(Float.valueOf(-1.0f));
                EventTimelineKt.setEndValue(end, -1.0f);
                callback.invoke();
                return unitValue;
            case 2:
                Float reset = -1.0f;
                int defaultIndex = EventTimelineKt.DefaultIndex;
                float min = Math.min(((Number) start.getValue()).floatValue(), ((Number) end.getValue()).floatValue());
                float max = Math.max(((Number) start.getValue()).floatValue(), ((Number) end.getValue()).floatValue());
                // For example, start 0.6 and end 0.5 give min 0.5 and max 0.6; the 0.1 span is
                // below 0.25, so max becomes 0.75 and the callback sees 0.5 and 0.75.
                if (max - min < 0.25f) {
                    max = min + 0.25f;
                }
                start.setValue(Float.valueOf(min));
                end.setValue(Float.valueOf(max));
                callback.invoke();
                // Because both states are reset after the callback, the ordered values are visible
                // only while it runs.
                start.setValue(reset);
                end.setValue(reset);
                return unitValue;
            case 3:
                // Works like kind 2 but reads and writes through the EventTimelineKt accessors
                // instead of the raw state values.
                float lower = Math.min(EventTimelineKt.getStartValue(start), EventTimelineKt.getEndValue(end));
                float upper = Math.max(EventTimelineKt.getStartValue(start), EventTimelineKt.getEndValue(end));
                if (upper - lower < 0.25f) {
                    upper = lower + 0.25f;
                }
                EventTimelineKt.updateStartValue(start, lower);
                EventTimelineKt.updateEndValue(end, upper);
                callback.invoke();
                EventTimelineKt.updateStartValue(start, -1.0f);
                EventTimelineKt.updateEndValue(end, -1.0f);
                return unitValue;
            default:
                // Expects startState to hold a MultiArgFunction, endState a UnaryFunction and the
                // callback to return a Number; other contents fail the casts with
                // ClassCastException.
                return new SliderRangeState((MultiArgFunction) start.getValue(), (UnaryFunction) end.getValue(), ((Number) callback.invoke()).intValue());
        }
    }

    /**
     * Lets callers choose kind explicitly.
     */
    public SliderRangeAction(Function0 action, MutableState startState, MutableState endState, int kind) {
        this.kind = kind;
        this.action = action;
        this.startState = startState;
        this.endState = endState;
    }
}
