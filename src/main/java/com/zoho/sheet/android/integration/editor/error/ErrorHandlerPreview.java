/*
 * Shows an error message in one of two ways, chosen by the packed code ErrorConstantsPreview
 * stores for the string id. showMessage decodes the top three bits. A value of 1 opens a
 * SheetDialogPreview built with the behaviour bits and the listener. Any other value, unknown ids
 * included, shows a plain alert with fixed text and an OK button.
 */
package com.zoho.sheet.android.integration.editor.error;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.error.display.SheetDialogPreview;

public class ErrorHandlerPreview {

    public static void showMessage(boolean cancelable, Context context, Integer errorCode, ErrorListener listener) {
        int errorType = ErrorConstantsPreview.getErrorType(errorCode);
        // getDisplayType reads bits 5 to 7, which generateErrorType fills from viewType. For
        // example, 36 >> 5 is 1 and reaches SheetDialogPreview, while 4 >> 5 is 0 and falls to the
        // plain alert.
        if(getDisplayType(errorType) != 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("No such defined exception found");
            builder.setPositiveButton(R.string.ok, null);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Cancelability is set after show(), and the listener is not used on this path.
            if(!cancelable)
                dialog.setCancelable(false);
        }else {
            int behaviorType = getBehaviorType(errorType);
            SheetDialogPreview errorDialog = new SheetDialogPreview( behaviorType, listener);
            errorDialog.showDialog(cancelable, context, errorCode);
        }
    }

    private static int getDisplayType(int errorType) {
        // The -1 returned for unknown ids maps to -1 here, so it never equals 1.
        return errorType < 0 ? -1 : toMaskedBinary(errorType >> 5);
    }

    // reads the binary digits of the value as a decimal number
    private static int toMaskedBinary(int errorType){
        // The mask is the decimal literal 11111111, whose lowest bit is set, so an input of 0 or 1
        // comes back unchanged.
        return Integer.parseInt(Integer.toBinaryString(errorType))&11111111;
    }

    private static int getBehaviorType(int errorType) {
        // Takes bits 2 to 4, which generateErrorType fills from displayType. For example, 40 >> 2
        // is 10, and 10 & 7 is 2. The final & 11111111 leaves any value from 0 to 7 unchanged,
        // because that decimal literal has its low three bits set.
        int rightShift_2 = errorType >> 2;
        int unMaskedValue = rightShift_2 & 7;
        return unMaskedValue & 11111111;
    }

    /**
     * Handed to SheetDialogPreview together with the behaviour type; the plain-alert path does not
     * use it.
     */
    public interface ErrorListener{
        void onCancel();
        void onConfirm();
    }
}
