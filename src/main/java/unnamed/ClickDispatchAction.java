/*
 * Defines a no-argument action, built with all its collaborators, whose invoke runs the element's
 * configured actions through ReportSyncHelper.applyActions. It then starts an asynchronous event
 * load named for the gesture, but only when that is allowed. Modes 0 and 1 pick fixed names, and
 * every other value falls back to the plain click name. All three branches follow the same two
 * steps and return Unit.INSTANCE.
 */
package unnamed;

import java.util.List;

// Runs the element's actions and reports a double click, long click or click event depending on the mode
public final class ClickDispatchAction implements Function0 {
    public final int mode;
    public final List actions;
    public final ActionDispatcher dispatcher;
    public final ActionOwner owner;
    public final Predicate2 repository;
    public final UiElement preferences;
    public final ActionAnalytics analytics;
    public final AsyncPropertiesLauncher eventSink;
    public final ElementEventListener listener;
    /**
     * This must be true, along with a non-null eventSink and listener, for any event load to
     * start; the actions run regardless of it.
     */
    public final boolean enabled;
    public final String elementId;

    public ClickDispatchAction(List actions, ActionDispatcher dispatcher, ActionOwner owner, Predicate2 repository,
                               UiElement preferences, ActionAnalytics analytics, AsyncPropertiesLauncher eventSink,
                               ElementEventListener listener, boolean enabled, String elementId, int mode) {
        this.mode = mode;
        this.actions = actions;
        this.dispatcher = dispatcher;
        this.owner = owner;
        this.repository = repository;
        this.preferences = preferences;
        this.analytics = analytics;
        this.eventSink = eventSink;
        this.listener = listener;
        this.enabled = enabled;
        this.elementId = elementId;
    }

    @Override
    public final Object invoke() {
        int localMode = this.mode;
        ElementEventListener localListener = this.listener;
        AsyncPropertiesLauncher localEventSink = this.eventSink;
        String localElementId = this.elementId;

        switch (localMode) {
            case 0:
                {
                    List localActions = this.actions;
                    // An empty list skips applyActions entirely, so the dispatcher and the other
                    // collaborators are not touched. A null list would fail here with
                    // NullPointerException.
                    if (!localActions.isEmpty()) {
                        ReportSyncHelper.applyActions(localActions, this.dispatcher, this.owner, this.repository, this.preferences, this.analytics);
                    }
                    // All three conditions are needed for the event load; if any is missing, the
                    // actions above have still run and the call simply returns.
                    if (localEventSink != null && localListener != null && this.enabled) {
                        localEventSink.startAsyncLoad(localElementId, "onDblClick", localListener);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    List localActions = this.actions;
                    if (!localActions.isEmpty()) {
                        ReportSyncHelper.applyActions(localActions, this.dispatcher, this.owner, this.repository, this.preferences, this.analytics);
                    }
                    if (localEventSink != null && localListener != null && this.enabled) {
                        localEventSink.startAsyncLoad(localElementId, "onLongClick", localListener);
                    }
                    return Unit.INSTANCE;
                }
            // Any mode other than 0 or 1, for example 5, lands here and is reported as onClick.
            default:
                {
                    List localActions = this.actions;
                    if (!localActions.isEmpty()) {
                        ReportSyncHelper.applyActions(localActions, this.dispatcher, this.owner, this.repository, this.preferences, this.analytics);
                    }
                    if (localEventSink != null && localListener != null && this.enabled) {
                        localEventSink.startAsyncLoad(localElementId, "onClick", localListener);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
