/*
 * Applies a capture-style result to a form field. When the result is accepted, it marks the form
 * and the message state as loading, copies the result into the message and value states, and then
 * triggers field execution on the form screen. classId picks the type that invoke expects: 0 for
 * ActionResult and any other value for RecordingResult2.
 */
package unnamed;

import com.zoho.creator.ui.form.FormFragment;

public final class FormSaveHandler implements UnaryFunction {
    public final int classId;
    public final EditableMessageState $messageState;
    public final FormField $fieldState;
    public final FormFragment $formScreen;
    public final MutableState $valueState;

    public FormSaveHandler(FormFragment formFragment, EditableMessageState editableMessageState, MutableState mutableState, FormField formField, int i) {
        this.classId = i;
        this.$formScreen = formFragment;
        this.$messageState = editableMessageState;
        this.$valueState = mutableState;
        this.$fieldState = formField;
    }

    @Override
    public final Object invoke(Object p1) {
        UnitValue unitValue = UnitValue.INSTANCE;
        FormField fieldState = this.$fieldState;
        MutableState valueState = this.$valueState;
        EditableMessageState messageState = this.$messageState;
        FormFragment formScreen = this.$formScreen;
        switch (this.classId) {
            case 0:
                // A p1 of the other variant's type throws ClassCastException; a null p1 passes the
                // cast but fails at getClass().
                ActionResult cameraResult = (ActionResult) p1;
                cameraResult.getClass();
                final int result = cameraResult.status;
                // Only status 100 is applied; every other status leaves all state untouched and
                // still returns UnitValue.INSTANCE.
                if (result == 100) {
                    formScreen.setLoadingState(true);
                    messageState.loading = true;
                    messageState.setLabel(cameraResult.label);
                    messageState.setPayload(cameraResult.payload);
                    valueState.setValue(cameraResult.payload);
                    formScreen.runFieldExecution(fieldState, messageState, false);
                }
                break;
            default:
                RecordingResult2 layoutResult = (RecordingResult2) p1;
                layoutResult.getClass();
                final int approxLayoutOffset = layoutResult.status;
                if (approxLayoutOffset == 100) {
                    formScreen.setLoadingState(true);
                    messageState.loading = true;
                    messageState.setSource(layoutResult.source);
                    messageState.setLabel(layoutResult.label);
                    // The value is read back from messageState after setSource, so it holds
                    // whatever that state stores rather than the raw result field.
                    valueState.setValue(messageState.getSource());
                    formScreen.runFieldExecution(fieldState, messageState, false);
                }
                break;
        }
        return unitValue;
    }
}
