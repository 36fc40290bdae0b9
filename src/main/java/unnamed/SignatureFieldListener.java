/*
 * Listens on a form field for signature capture results and choice selections, and forwards both
 * to the field's fragment.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.R;

public final class SignatureFieldListener implements SignatureCaptureListener, ChoiceFieldListener {

    public final FormFieldView field;

    public SignatureFieldListener(FormFieldView formFieldView) {
        this.field = formFieldView;
    }

    @Override
    public void onSignatureResult(SignatureResult signatureResult) {
        // Only result code 100 is handled; any other code leaves the form untouched.
        if (signatureResult.code == 100) {
            FormFieldView formField = this.field;
            formField.getFragment().setFormChanged(true);
            // With no record value, the form is only marked as changed.
            if (formField.getRecValue() != null) {
                EditableMessageState bookmarkState = (EditableMessageState) formField.getRecValue();
                // The loading flag and the label are set on the field's value before the fragment
                // is notified.
                bookmarkState.loading = true;
                bookmarkState.setLabel(signatureResult.label);
                Bitmap signatureBitmap = signatureResult.bitmap;
                LinearLayout fieldValueBeforeSelect = (LinearLayout) formField.findViewById(R.id.fieldValueBeforeSelect);
                LinearLayout signatureLayout = (LinearLayout) formField.findViewById(R.id.signatureContainerLayout);
                ImageView signatureImageView = (ImageView) formField.findViewById(R.id.signatureImageView);
                // A null bitmap leaves the placeholder layout showing, but the change is still
                // reported to the fragment.
                if (signatureBitmap != null) {
                    fieldValueBeforeSelect.setVisibility(View.GONE);
                    signatureLayout.setVisibility(View.VISIBLE);
                    signatureImageView.setImageBitmap(signatureBitmap);
                }
                formField.getFragment().onFieldValueChanged(bookmarkState.fieldModel, bookmarkState, false);
            }
        }
    }

    @Override
    public void onAction(ChoiceItem choice) {
        // The choice must be a MultiChoiceValue, or the cast fails.
        field.getFragment().onChoiceSelected((MultiChoiceValue) choice);
    }
}
