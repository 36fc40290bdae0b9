/*
 * Adapts one OnBackPressedHandler to the CallbackBase back-event interface. Each of the four back
 * events is forwarded to the matching handler method. Start and progress events are first wrapped
 * in a new FragmentTransactionHandler.
 */
package unnamed;

public final class BackPressedCallbackAdapter extends CallbackBase {
    public final OnBackPressedHandler dispatcher;
    public boolean enabled;

    public BackPressedCallbackAdapter(OnBackPressedHandler onBackPressedHandler, CallbackOwner callbackOwner) {
        super();
        this.owner = callbackOwner;
        // isEnabled is inherited and starts as the handler's current state, while the local
        // enabled flag starts true.
        this.isEnabled = onBackPressedHandler.isEnabled();
        this.dispatcher = onBackPressedHandler;
        this.enabled = true;
    }

    @Override // unnamed.CallbackBase
    public final void onBackCancelled() {
        this.dispatcher.handleOnBackCancelled();
    }

    @Override // unnamed.CallbackBase
    public final void onBackPressed() {
        this.dispatcher.handleOnBackPressed();
    }

    @Override // unnamed.CallbackBase
    public final void onBackProgressed(BackGestureEvent backEvent) {
        this.dispatcher.handleOnBackProgressed(new FragmentTransactionHandler(backEvent));
    }

    @Override // unnamed.CallbackBase
    public final void onBackStarted(BackGestureEvent backEvent) {
        this.dispatcher.handleOnBackStarted(new FragmentTransactionHandler(backEvent));
    }

    /**
     * The effective state needs both flags: updateEnabled(true) while the handler reports disabled
     * still calls setEnabled(false), but enabled keeps true.
     */
    public final void updateEnabled(boolean z) {
        this.enabled = z;
        setEnabled(z && this.dispatcher.isEnabled());
    }
}
