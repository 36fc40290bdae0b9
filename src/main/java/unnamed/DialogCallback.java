/*
 * Serves as a two-way callback for TextInputDialog, chosen by kind. Kind 0 submits the dialog's
 * current text; any other kind stores an incoming Event as the dialog's current value. Both paths
 * return UnitValue.INSTANCE.
 */
package unnamed;

public final class DialogCallback implements UnaryFunction {
    public final int kind;
    public final TextInputDialog dialog;

    public DialogCallback(TextInputDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        TextInputDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                ((KeyboardActionContext) value).getClass();
                // The submitted text is read from the Event held by enabledAdapter. The
                // KeyboardActionContext argument is only cast and null-checked.
                CharSequence charSequence = ((Event) dialog.enabledAdapter.getValue()).content.text;
                String trimmed = StringHelpers.trim(charSequence).toString();
                // If trimming leaves nothing, nothing happens and the dialog stays open. Otherwise
                // the optional findItemById1 listener gets the trimmed text, and then the dialog
                // is dismissed.
                if (trimmed.length() > 0) {
                    LambdaDispatcher3 lambdaDispatcher3 = dialog.findItemById1;
                    if (lambdaDispatcher3 != null) {
                        lambdaDispatcher3.invoke(trimmed);
                    }
                    dialog.dismiss();
                }
                break;
            default:
                Event event = (Event) value;
                event.getClass();
                dialog.enabledAdapter.setValue(event);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
