/*
 * Wraps an ActionDialog as a one-argument function whose behaviour depends on delegateTag. Tag 0
 * shows the dialog and returns a DisposableAction for the same dialog, built with tag 2. Any other
 * tag treats the argument as a DialogEvent and may call onConfirm.
 */
package unnamed;

public final class DialogActionInvoker implements UnaryFunction {

    public final int delegateTag;
    public final ActionDialog dialog;

    public DialogActionInvoker(final ActionDialog dialog, final int delegateTag) {
        this.delegateTag = delegateTag;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(final Object o) {
        final int delegateTag = this.delegateTag;
        final ActionDialog dialog = this.dialog;
        switch (delegateTag) {
            case 0: {
                final DisposableScope scope = (DisposableScope)o;
                dialog.show();
                return new DisposableAction(dialog, 2);
            }
            default: {
                final DialogEvent event = (DialogEvent)o;
                // When dismissible.enabled is false, confirmation is skipped, but
                // UnitValue.INSTANCE is still returned, so callers cannot tell the two outcomes
                // apart.
                if (dialog.dismissible.enabled) {
                    dialog.onConfirm.invoke();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
