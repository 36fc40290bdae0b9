/*
 * Handles the buttons of a signature-capture activity, choosing its behavior from the action code
 * fixed at construction. Code 0 clears the signature. Code 1 shows a message dialog only while a
 * signature exists. Code 2 chooses what to save from which of the sign-here hint and the stored
 * image are visible. Any other code finishes with a canceled result. Every field it reads or
 * changes belongs to the SignatureFieldActivity, so the codes affect one another through shared
 * state such as hasSignature.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;
import android.widget.ImageView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.SignatureFieldActivity;

public final class SignatureClickListener implements View.OnClickListener {
    public final int action;
    public final SignatureFieldActivity activity;

    public SignatureClickListener(SignatureFieldActivity signatureFieldActivity, int i) {
        this.action = i;
        this.activity = signatureFieldActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        final SignatureFieldActivity signatureFieldActivity = this.activity;
        switch (action) {
            case 0: {
                // Clearing hasSignature makes a later code-1 click do nothing.
                signatureFieldActivity.hasSignature = false;
                ImageView signatureImage = signatureFieldActivity.signatureImage;
                signatureImage.getClass();
                signatureImage.setImageBitmap(null);
                ImageView hiddenImage = signatureFieldActivity.signatureImage;
                hiddenImage.getClass();
                // 8 is View.GONE and 0 is View.VISIBLE, so the stored image is hidden and the
                // sign-here hint is shown.
                hiddenImage.setVisibility(8);
                View signHereText = signatureFieldActivity.signHereText;
                signHereText.getClass();
                signHereText.setVisibility(0);
                SignatureCanvasView signatureCanvasView = signatureFieldActivity.signatureView;
                signatureCanvasView.getClass();
                // The stroke path lives on the canvas view's activity. Resetting it and
                // invalidating the view erases the strokes on the next draw.
                Path path = signatureCanvasView.activity.signaturePath;
                path.getClass();
                path.reset();
                signatureCanvasView.invalidate();
                View clearLayout = signatureFieldActivity.clearSignatureLayout;
                clearLayout.getClass();
                clearLayout.setVisibility(8);
                // The same clear-signature view is both hidden and disabled.
                View disabledLayout = signatureFieldActivity.clearSignatureLayout;
                disabledLayout.getClass();
                disabledLayout.setEnabled(false);
                return;
            }
            case 1:
                // Without a signature the click does nothing.
                if (signatureFieldActivity.hasSignature) {
                    String string = signatureFieldActivity.getResources().getString(R.string.form_signaturefield_message_clearboardtosignagain);
                    PropertyTable properties = ZCBaseUtil.$$delegatedProperties;
                    AlertDialogHolder dialog = AlertDialogUtil.createSimpleDialog(signatureFieldActivity, string, "", false);
                    dialog.getButton(-1).setOnClickListener(new DismissClickListener(dialog, 23));
                    return;
                }
                return;
            case 2: {
                View signHereText = signatureFieldActivity.signHereText;
                signHereText.getClass();
                // When neither the hint nor the stored image is shown, the canvas bitmap becomes
                // existingBitmap, the value saved below.
                if (signHereText.getVisibility() == 8) {
                    View signatureImage = signatureFieldActivity.signatureImage;
                    signatureImage.getClass();
                    if (signatureImage.getVisibility() == 8) {
                        SignatureCanvasView canvasView = signatureFieldActivity.signatureView;
                        canvasView.getClass();
                        signatureFieldActivity.existingBitmap = canvasView.getBitmap();
                        SignatureCanvasView drawingView = signatureFieldActivity.signatureView;
                        drawingView.getClass();
                        final View signatureLayout = signatureFieldActivity.signatureLayout;
                        signatureLayout.getClass();
                        signatureLayout.getWidth();
                        signatureLayout.getHeight();
                        final SignatureFieldActivity owner = drawingView.activity;
                        // The owner's bitmap is made once, at the signature view's size, in
                        // RGB_565 (2 bytes per pixel, no alpha), so 600 by 300 takes 360,000
                        // bytes. Later clicks reuse it.
                        if (owner.signatureBitmap == null) {
                            View widthSource = owner.signatureView;
                            widthSource.getClass();
                            int width = widthSource.getWidth();
                            View heightSource = owner.signatureView;
                            heightSource.getClass();
                            owner.signatureBitmap = Bitmap.createBitmap(width, heightSource.getHeight(), Bitmap.Config.RGB_565);
                        }
                        Bitmap bitmap = owner.signatureBitmap;
                        bitmap.getClass();
                        Canvas canvas = new Canvas(bitmap);
                        // Any exception while drawing the layout into that bitmap is caught, and
                        // the save below still runs.
                        try {
                            signatureLayout.draw(canvas);
                        } catch (Exception e) {
                            e.toString();
                        }
                        signatureFieldActivity.saveSignatureAndFinish(signatureFieldActivity.existingBitmap);
                        return;
                    }
                }
                // Otherwise a visible hint saves null, a visible stored image saves existingBitmap
                // unchanged, and any other visibility state does nothing.
                View placeholder = signatureFieldActivity.signHereText;
                placeholder.getClass();
                if (placeholder.getVisibility() == 0) {
                    signatureFieldActivity.saveSignatureAndFinish(null);
                    return;
                }
                View previewImage = signatureFieldActivity.signatureImage;
                previewImage.getClass();
                if (previewImage.getVisibility() == 0) {
                    signatureFieldActivity.saveSignatureAndFinish(signatureFieldActivity.existingBitmap);
                    return;
                }
                return;
            }
            default:
                int canceled = SignatureFieldActivity.RESULT_CANCELED;
                // 0 is Activity.RESULT_CANCELED, so the caller receives a cancel before the
                // activity closes.
                signatureFieldActivity.setResult(0);
                signatureFieldActivity.finish();
                return;
        }
    }
}
