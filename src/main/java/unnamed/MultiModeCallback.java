/*
 * Adapts one callback in four ways, chosen by mode: notifying it, building and recording a
 * snapshot, forwarding a Long, or wrapping it with a settle state.
 */
package unnamed;

public final class MultiModeCallback implements UnaryFunction {
    public final int mode;

    public final UnaryFunction callback;

    public MultiModeCallback(int mode, UnaryFunction callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object input) {
        int mode = this.mode;
        UnaryFunction callback = this.callback;

        switch (mode) {
            // Mode 0 rejects a null string input, then passes TRUE to the callback if there is one
            // and returns unit.
            case 0:
                ((String) input).getClass();
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
                return UnitValue.INSTANCE;
            case 1: {
                // Mode 1 builds a snapshot from the id set and adds its id to
                // MapNodeAccess.openIds under the shared lock. It then returns the snapshot.
                StateSnapshot map = (StateSnapshot) callback.invoke((IdSet) input);

                synchronized (MapNodeAccess.lock) {
                    MapNodeAccess.openIds = MapNodeAccess.openIds.plus(map.getId());
                }
                return map;
            }
            case 2: {
                // Mode 2 forwards a non-null Long, and a null input fails here.
                Long value = (Long) input;
                value.getClass();
                return callback.invoke(value);
            }
            default: {
                // Any other mode wraps the input and the callback in a SettleStateMapper without
                // calling the callback.
                SettleState settleState = (SettleState) input;
                return new SettleStateMapper(settleState, callback);
            }
        }
    }
}
