/*
 * Handles the results of the multi-image and file upload screens for one form field. When the
 * result code is 100, it turns on the form's loading state, stores the field's document count in
 * sizeTracker and reruns the field's execution through the form fragment. The multi-image path
 * then also submits the form when the field's rule set has autoSubmit on. Any other result code
 * leaves everything unchanged.
 */
package unnamed;

import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadActivityResult;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.form.FormFragment;

public final class UploadResultCallback implements UnaryFunction {
    /**
     * 0 handles a MultiImageResult; any other value handles a FileUploadActivityResult.
     */
    public final int kind;
    public final FormFragment formView;
    public final FieldModel fieldModel;
    public final FormField viewState;
    public final Counter4 sizeTracker;

    public UploadResultCallback(FormFragment formView, FieldModel fieldModel, FormField viewState, Counter4 sizeTracker, int kind) {
        this.kind = kind;
        this.formView = formView;
        this.fieldModel = fieldModel;
        this.viewState = viewState;
        this.sizeTracker = sizeTracker;
    }

    @Override
    public final Object invoke(Object value) {
        int n = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        Counter4 sizeTracker = this.sizeTracker;
        FormField viewState = this.viewState;
        FieldModel fieldModel = this.fieldModel;
        FormFragment formView = this.formView;
        switch (n) {
            case 0:
            {
                MultiImageResult multiImageResult = (MultiImageResult) value;
                multiImageResult.getClass();
                int n2 = multiImageResult.resultCode;
                // Only result code 100 triggers work; any other code returns without touching the
                // form.
                if (n2 == 100) {
                    formView.setLoadingState(true);
                    DocumentList documentList = fieldModel.documents;
                    // Records the field's current document count, or 0 when it has no document
                    // list; three uploaded documents, for example, set the count to 3.
                    sizeTracker.setCount(documentList != null ? documentList.getItems().size() : 0);
                    formView.runFieldExecution(viewState, fieldModel, false);
                    FieldOptions ruleSet = viewState.ruleSet;
                    // Only multi-image results can submit, and only when the field has a rule set
                    // with autoSubmit on.
                    if (ruleSet != null && ruleSet.autoSubmit) {
                        formView.submitForm();
                    }
                }
                return unitValue;
            }
            default:
            {
                FileUploadActivityResult fileUploadActivityResult = (FileUploadActivityResult) value;
                fileUploadActivityResult.getClass();
                int n2 = fileUploadActivityResult.resultCode;
                if (n2 == 100) {
                    formView.setLoadingState(true);
                    DocumentList documentList = fieldModel.documents;
                    sizeTracker.setCount(documentList != null ? documentList.getItems().size() : 0);
                    formView.runFieldExecution(viewState, fieldModel, false);
                }
                return unitValue;
            }
        }
    }
}
