/*
 * Tracks handlers for an owner and feeds them to a DispatchQueue. register attaches an
 * EventHandler to one dispatcher and puts it at the front of the queue's handler list before
 * refreshing the queue. addHandler and addHandlerWithPriority enqueue each handler once; the
 * priority form accepts only 0 or 1. dispatch acts only while the queue's currentPriority is 0: it
 * records the found handler, priority -1 and the event, then, with a callback, starts the handler
 * and pushes a wrapped callback into the events flow.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class EventDispatcher {
    public final TaggedListenerAdapter owner;
    public final DispatchQueue queue;
    public final LinkedHashSet handlers;
    public final LinkedHashSet registeredHandlers;
    public EventDispatcher(TaggedListenerAdapter taggedListenerAdapter) {
        this.owner = taggedListenerAdapter;
        this.queue = new DispatchQueue();
        new LinkedHashSet<>();
        this.handlers = new LinkedHashSet<>();
        this.registeredHandlers = new LinkedHashSet<>();
    }
    public static void register(EventDispatcher eventDispatcher, EventHandler eventHandler) {
        // A handler already in the set skips all queue work, so registering twice is a no-op.
        if (eventDispatcher.handlers.add(eventHandler)) {
            DispatchQueue dispatchQueue = eventDispatcher.queue;
            if (eventHandler.dispatcher == null) {
                dispatchQueue.handlers.addFirst(eventHandler);
                eventHandler.dispatcher = eventDispatcher;
                dispatchQueue.refresh();
                return;
            }
            StateErrors.fail("Handler '", eventHandler, "' is already registered with a dispatcher");
        }
    }
    public final void addHandler(DispatchEvent h) {
        if (this.registeredHandlers.add(h)) {
            // Plain handlers are queued with priority -1, which is outside the 0 or 1 that
            // addHandlerWithPriority accepts.
            this.queue.enqueue(this, h, -1);
        }
    }
    public final void addHandlerWithPriority(PriorityHandler handler, int i) {
        if (i != 1 && i != 0) {
            Logger8.reportIllegalArgument(StringFormatter.withPrefix(i, "Unsupported priority value: "));
        } else if (this.registeredHandlers.add(handler)) {
            this.queue.enqueue(this, handler, i);
        }
    }
    public final void dispatch(DispatchEvent h, DispatchCallback callback) {
        DispatchQueue dispatchQueue = this.queue;
        // This branch sets currentPriority to -1, so a second dispatch arriving before it returns
        // to 0 does nothing.
        if (dispatchQueue.currentPriority == 0) {
            EventHandler handler = dispatchQueue.findHandler(-1);
            dispatchQueue.currentHandler = handler;
            dispatchQueue.currentPriority = -1;
            dispatchQueue.currentEvent = h;
            // With a null callback the handler, priority and event are still recorded, but no
            // handler start or flow update happens.
            if (callback != null) {
                if (handler != null) {
                    handler.handleStart(callback);
                }
                MutableStateFlow events = dispatchQueue.events;
                CallbackWrapper wrapper = new CallbackWrapper(callback);
                events.updateState(null, wrapper);
            }
        }
    }
}
