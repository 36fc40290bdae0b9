/*
 * Writes a text query into a MutableState as a two-argument coroutine block, with mode selecting
 * how the query is read. create clones the block with the same query, state and mode for a new
 * continuation. invoke runs that clone's invokeSuspend at once with a unit result. Modes 0 and 5
 * parse the query as a Boolean, mode 1 stores it with empty meaning null, modes 2 and 3 wrap it in
 * an Event, and mode 4 stores the string. Every mode except 1 skips the write when the state
 * already matches.
 */
package unnamed;

import java.util.ArrayList;

public final class QueryStateUpdater extends ArityContinuation implements TwoArgFunction {
    public final String query;
    public final MutableState state;

    public final int mode;

    public QueryStateUpdater(String query, MutableState state, Continuation $completion, int mode) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, $completion);
        this.query = query;
        this.state = state;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Any mode above 4 or below 0 is rebuilt as mode 5, which takes the same default branch in
        // invokeSuspend.
        switch (mode){
            case 0: return new QueryStateUpdater(query, state, $completion, 0);
            case 1: return new QueryStateUpdater(query, state, $completion, 1);
            case 2: return new QueryStateUpdater(query, state, $completion, 2);
            case 3: return new QueryStateUpdater(query, state, $completion, 3);
            case 4: return new QueryStateUpdater(query, state, $completion, 4);
            default: return new QueryStateUpdater(query, state, $completion, 5);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode){
            case 0:{
                // The scope argument is only cast, never used. Every branch of invokeSuspend
                // returns without suspending, so invoke returns unit after the state update has
                // finished.
                QueryStateUpdater queryStateUpdater = (QueryStateUpdater) create(((CoroutineScope2) p1), (Continuation) p2);
                    queryStateUpdater.invokeSuspend(UnitValue.INSTANCE);
                    return UnitValue.INSTANCE;
            }case 1:{
                QueryStateUpdater queryStateUpdater = (QueryStateUpdater) create(((CoroutineScope2) p1), (Continuation) p2);
                queryStateUpdater.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }case 2:{
                QueryStateUpdater queryStateUpdater = (QueryStateUpdater) create(((CoroutineScope2) p1), (Continuation) p2);
                queryStateUpdater.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }case 3:{
                QueryStateUpdater queryStateUpdater = (QueryStateUpdater) create(((CoroutineScope2) p1), (Continuation) p2);
                queryStateUpdater.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }case 4:{
                QueryStateUpdater queryStateUpdater = (QueryStateUpdater) create(((CoroutineScope2) p1), (Continuation) p2);
                queryStateUpdater.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }default:{
                QueryStateUpdater queryStateUpdater = (QueryStateUpdater) create(((CoroutineScope2) p1), (Continuation) p2);
                queryStateUpdater.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (mode){
            case 0: {
                FormUtils.throwIfFailed($result);
                Boolean parsed = StringUtils.parseBoolean(query);

                // A query that parseBoolean cannot read leaves the state alone. The state must
                // already hold a non-null Boolean, or the cast and unboxing below throw.
                if (parsed != null) {

                    boolean newValue = parsed;
                    int defaultIndex = BooleanItemKt.defaultIndex;
                    if (newValue != ((Boolean) state.getValue()).booleanValue()) {
                        state.setValue(parsed);
                    }
                }
                return UnitValue.INSTANCE;
            }case 1:{
                FormUtils.throwIfFailed($result);
                // Always written, even when unchanged. For example, "" stores null and "abc"
                // stores "abc".
                String newValue = query.length() == 0 ? null : query;
                ArrayList items = StringItemKt.items;
                state.setValue(newValue);
                return UnitValue.INSTANCE;
            }case 2:{
                FormUtils.throwIfFailed($result);
                int editableTextInputHeight = ListDefaults.limit;
                Event event = (Event) state.getValue();
                // Only the event's text is compared. A matching query keeps the existing Event
                // with all its other data, while a different one replaces it with a fresh Event
                // built from the query.
                if (!MediaUtils2.areEqual(event.data.text, query)) {
                    state.setValue(new Event(query, 0L, 6));
                }
                return UnitValue.INSTANCE;
            }case 3:{
                FormUtils.throwIfFailed($result);
                float editableTextInputHeight = ComposeTextKt.Spacing;
                Event event = (Event) state.getValue();
                // Mode 3 applies the same text comparison and replacement as mode 2.
                if (!MediaUtils2.areEqual(event.data.text, query)) {
                    state.setValue(new Event(query, 0L, 6));
                }
                return UnitValue.INSTANCE;
            }case 4:{
                FormUtils.throwIfFailed($result);
                int defaultIndex = TextDefaults.flags;
                String currentText = (String) state.getValue();
                // The current value is cast to String, so in this mode the state must hold a
                // String or null.
                if (!MediaUtils2.areEqual(currentText, query)) {
                    state.setValue(query);
                }
                return UnitValue.INSTANCE;
            }default:{
                FormUtils.throwIfFailed($result);
                Boolean parsed = StringUtils.parseBoolean(query);
                if (parsed != null) {

                    boolean newValue = parsed;

                    int defaultIndex = RadioButtonItemKt.defaultIndex;
                    // When the parsed value equals the one the state already holds, nothing is
                    // written, which avoids a needless state change.
                    if (newValue != ((Boolean) state.getValue()).booleanValue()) {
                        state.setValue(parsed);
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
