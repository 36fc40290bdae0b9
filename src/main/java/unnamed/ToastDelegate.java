/*
 * MessageHandler wrapper that forwards links and toasts to the wrapped delegate; dismiss runs the
 * optional action instead of the delegate when one is supplied.
 */
package unnamed;

public final class ToastDelegate implements MessageHandler {
    public final MessageHandler delegate;
    public final NoArgFunction action;

    public ToastDelegate(DefaultMessageHandler handler, NoArgFunction function0) {
        this.delegate = handler;
        this.action = function0;
    }

    @Override
    public final void dismiss() {
        NoArgFunction action = this.action;
        if (action != null) {
            action.invoke();
        } else {
            this.delegate.dismiss();
        }
    }

    @Override
    public final void openLink(String link, String title) {
        // getClass rejects a null link or title with NullPointerException before forwarding.
        link.getClass();
        title.getClass();
        this.delegate.openLink(link, title);
    }

    @Override
    public final void showToast(String message) {
        message.getClass();
        this.delegate.showToast(message);
    }
}
