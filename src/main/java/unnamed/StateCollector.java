/*
 * Handles an incoming Event for a LinkElement: it stores the event in a mutable state, copies the
 * event's text into the target's href, text or title depending on kind, then reports the source
 * field and that text to an optional callback.
 */
package unnamed;

public final class StateCollector implements UnaryFunction {
    public final LinkElement target;
    public final TwoArgFunction callback;
    public final FormField source;
    public final MutableState state;
    /**
     * 0 writes href, 1 writes text, and any other value writes title.
     */
    public final int kind;

    public StateCollector(LinkElement target, TwoArgFunction callback, FormField source, MutableState state, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch(this.kind) {
            case 0: {
                Event event = (Event)value;
                // A null event throws NullPointerException here, before state or target change.
                event.getClass();
                // State is updated before the target, so the stored event is already current when
                // the callback runs.
                this.state.setValue(event);
                AnnotatedString content = event.content;
                this.target.setHref(content.text);
                // The callback is optional; when it is null only the state and target change.
                if (this.callback != null) {
                    this.callback.invoke(this.source, content.text);
                }
                break;
            }
            case 1: {
                Event event = (Event)value;
                event.getClass();
                this.state.setValue(event);
                AnnotatedString content = event.content;
                this.target.setText(content.text);
                if (this.callback != null) {
                    this.callback.invoke(this.source, content.text);
                }
                break;
            }

            default: {
                Event event = (Event)value;
                event.getClass();
                this.state.setValue(event);
                AnnotatedString content = event.content;
                this.target.setTitle(content.text);
                if (this.callback != null) {
                    this.callback.invoke(this.source, content.text);
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
