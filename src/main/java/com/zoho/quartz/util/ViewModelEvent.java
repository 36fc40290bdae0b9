/*
 * Wraps a value to be consumed once: getContentIfNotHandled returns it on the first call and null
 * afterwards, while peekContent returns it every time.
 */
package com.zoho.quartz.util;

public final class ViewModelEvent<T> {
    private final T content;

    private boolean hasBeenHandled;

    public ViewModelEvent(T content) {
        this.content = content;
    }

    /**
     * A null content looks the same to callers as an already handled event.
     */
    public final T getContentIfNotHandled() {
        T value = null;
        if (!this.hasBeenHandled) {
            this.hasBeenHandled = true;
            value = this.content;
        }
        return value;
    }

    public final T peekContent() {
        return this.content;
    }
}
