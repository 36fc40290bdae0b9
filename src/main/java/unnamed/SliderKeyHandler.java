/*
 * Handles key events for a slider and is used as a one-argument function that returns whether the
 * event was consumed. For event type 2, arrow, home/end and page keys compute a new value from the
 * current value, the range and a step size. The new value is passed to the callback held in
 * onValueChange. For event type 1, the same keys only run the optional action in onKeyAction. Any
 * other event, or any event while disabled, returns false.
 */
package unnamed;

import android.view.KeyEvent;

public final class SliderKeyHandler implements UnaryFunction {
    public final boolean enabled;
    /**
     * Bounds of the slider, read as range.a (start) and range.b (end).
     */
    public final r63 range;
    /**
     * Number of discrete steps; zero or less means a continuous slider that moves in hundredths of
     * the range.
     */
    public final int steps;
    public final rsa onValueChange;
    public final float value;
    /**
     * When true, only the left and right arrows swap direction; up and down are unaffected.
     */
    public final boolean reversed;
    public final rsa onKeyAction;

    public SliderKeyHandler(
            boolean enabled,
            r63 range,
            int steps,
            rsa onValueChange,
            float value,
            boolean reversed,
            rsa onKeyAction) {
        this.enabled = enabled;
        this.range = range;
        this.steps = steps;
        this.onValueChange = onValueChange;
        this.value = value;
        this.reversed = reversed;
        this.onKeyAction = onKeyAction;
    }

    @Override
    public Object invoke(Object event) {
        KeyEvent keyEvent = ((KeyEventWrapper) event).nativeKeyEvent;
        float rangeStart = range.a;
        float rangeEnd = range.b;
        // A disabled slider consumes nothing, whatever the event type.
        if (!enabled) return false;

        int type = unnamed.ComposableLambdaFactory.keyEventType(keyEvent);
        if (type == 2) {
            // Taking the absolute width keeps stepSize non-negative even if range.a is above
            // range.b.
            float rangeWidth = Math.abs(rangeEnd - rangeStart);
            // With steps set, the range holds steps + 1 intervals. Example: range 0 to 10 with
            // steps 4 gives 5 intervals and stepSize 2, while steps 0 gives 100 intervals and
            // stepSize 0.1.
            int effectiveSteps = steps > 0 ? steps + 1 : 100;
            float stepSize = rangeWidth / (float) effectiveSteps;
            long key = unnamed.ListUtils5.keyFromCode(keyEvent.getKeyCode());
            if (KeyCodes.isSameKey(key, KeyCodes.DIRECTION_UP)) {
                UnaryFunction cb = (UnaryFunction) onValueChange.getValue();
                float newVal = value + stepSize;
                // Each change is clamped to the range before the callback sees it, so repeated
                // presses stop at the ends.
                cb.invoke(ButtonContent.clampToRange(newVal, range));
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.DIRECTION_DOWN)) {
                UnaryFunction cb = (UnaryFunction) onValueChange.getValue();
                float newVal = value - stepSize;
                cb.invoke(ButtonContent.clampToRange(newVal, range));
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.DIRECTION_RIGHT)) {
                int sign = reversed ? -1 : 1;
                UnaryFunction cb = (UnaryFunction) onValueChange.getValue();
                float newVal = value + sign * stepSize;
                cb.invoke(ButtonContent.clampToRange(newVal, range));
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.DIRECTION_LEFT)) {
                int sign = reversed ? -1 : 1;
                UnaryFunction cb = (UnaryFunction) onValueChange.getValue();
                float newVal = value - sign * stepSize;
                cb.invoke(ButtonContent.clampToRange(newVal, range));
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.MOVE_HOME)) {
                UnaryFunction cb = (UnaryFunction) onValueChange.getValue();
                // Home and End pass the range endpoints as they are, without going through
                // clampToRange.
                cb.invoke(rangeStart);
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.MOVE_END)) {
                UnaryFunction cb = (UnaryFunction) onValueChange.getValue();
                cb.invoke(rangeEnd);
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.PAGE_UP)) {
                // A page moves effectiveSteps / 10 steps, held between 1 and 10. Example: steps 4
                // gives 5/10 = 0, raised to 1, while steps 0 gives 100/10 = 10.
                int stepsPerPage = ButtonContent.clampInt(effectiveSteps / 10, 1, 10);
                UnaryFunction cb = (UnaryFunction) onValueChange.getValue();
                float newVal = value - stepsPerPage * stepSize;
                cb.invoke(ButtonContent.clampToRange(newVal, range));
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.PAGE_DOWN)) {
                int stepsPerPage = ButtonContent.clampInt(effectiveSteps / 10, 1, 10);
                UnaryFunction cb = (UnaryFunction) onValueChange.getValue();
                float newVal = value + stepsPerPage * stepSize;
                cb.invoke(ButtonContent.clampToRange(newVal, range));
                return true;
            }
            // Keys outside the handled set are left for other handlers.
            return false;
        } else if (type == 1) {
            long key = unnamed.ListUtils5.keyFromCode(keyEvent.getKeyCode());
            if (KeyCodes.isSameKey(key, KeyCodes.DIRECTION_UP)) {
                // For type 1 events the value is not changed; the key is still consumed even when
                // no action is set.
                a27 action = (a27) onKeyAction.getValue();
                if (action != null) action.invoke();
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.DIRECTION_DOWN)) {
                a27 action = (a27) onKeyAction.getValue();
                if (action != null) action.invoke();
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.DIRECTION_RIGHT)) {
                a27 action = (a27) onKeyAction.getValue();
                if (action != null) action.invoke();
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.DIRECTION_LEFT)) {
                a27 action = (a27) onKeyAction.getValue();
                if (action != null) action.invoke();
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.MOVE_HOME)) {
                a27 action = (a27) onKeyAction.getValue();
                if (action != null) action.invoke();
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.MOVE_END)) {
                a27 action = (a27) onKeyAction.getValue();
                if (action != null) action.invoke();
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.PAGE_UP)) {
                a27 action = (a27) onKeyAction.getValue();
                if (action != null) action.invoke();
                return true;
            } else if (KeyCodes.isSameKey(key, KeyCodes.PAGE_DOWN)) {
                a27 action = (a27) onKeyAction.getValue();
                if (action != null) action.invoke();
                return true;
            }
            // Type 1 events for other keys are not consumed either.
            return false;
        } else {
            return false;
        }
    }
}
