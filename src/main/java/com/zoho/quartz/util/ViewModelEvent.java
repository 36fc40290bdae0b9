package com.zoho.quartz.util;

/**
 * Wraps a value so it is delivered once; later reads through getContentIfNotHandled get null.
 */
public final class ViewModelEvent {
    private final Object content;

    private boolean hasBeenHandled;

    public ViewModelEvent(Object content) {
        this.content = content;
    }

    /**
     * The first call marks the event handled and returns the content, and every later call returns
     * null; a null content cannot be told apart from an already-handled event.
     */
    public final Object getContentIfNotHandled() {
        Object value = null;
        if (!this.hasBeenHandled) {
            this.hasBeenHandled = true;
            value = this.content;
        }
        return value;
    }

    /**
     * Returns the content whether or not it was handled, and does not mark it handled.
     */
    public final Object peekContent() {
        return this.content;
    }
}
