/*
 * Serves as a zero-argument callback on an EditorState, with the type code given at construction
 * choosing the action: 0 reports whether the editor is writable, 1 applies a range spanning the
 * whole current text, and any other code forwards to the editor's optional onAction callback.
 */
package unnamed;

public final class EditorStateAction implements Function0 {
    public final int type;
    public final EditorState owner;

    public EditorStateAction(EditorState editorState, int i) {
    this.type = i;
    this.owner = editorState;
    }

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        EditorState editorState = owner;
        switch (type) {
            case 0:
                // The result is the negation of readOnly, boxed as a Boolean.
                return !editorState.readOnly;
            case 1:
                {
                    // The range packs 0 and the text length, so for text "abc" it spans offsets 0
                    // to 3; onChange receives the event before the selection and state take its
                    // range.
                    Event eventCreateEvent = EditorState.createEvent(editorState.getValue().text, ComposeUtilsKt.packRange(0, editorState.getValue().text.text.length()));
                    editorState.onChange.invoke(eventCreateEvent);
                    editorState.selection = new TextRange(eventCreateEvent.range);
                    long j = eventCreateEvent.range;
                    editorState.state = Event.copy(editorState.state, null, j, 5);
                    editorState.notifyChanged(true);
                    return unitValue;
                }
            default:
                {
                    // If onAction is null, nothing runs and Unit is still returned.
                    Function0 onAction = editorState.onAction;
                    if (onAction != null) {
                        onAction.invoke();
                    }
                    return unitValue;
                }
        }
    }
}
