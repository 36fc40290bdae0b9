/*
 * Builds and shows an alert dialog whose message comes from a string resource, and wires its
 * buttons to an error listener. The behaviour type set in the constructor decides which buttons
 * appear: type 2 gets OK and Cancel, while 0, 1 and any other value get only OK. showDialog fills
 * an AlertDialog.Builder through onConfirm and, for type 2, onCancel. createDialog then builds the
 * dialog, sizes it, colours it and shows it.
 */
package com.zoho.sheet.android.integration.editor.error.display;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.error.ErrorHandlerPreview;
import com.zoho.sheet.android.integration.utils.PopupWindowUtilPreview;

public class SheetDialogPreview {

    /**
     * Chooses the button layout in showDialog. Only the value 2 adds a Cancel button, and every
     * other value behaves like 0.
     */
    int behaviourType = 0;
    /**
     * The button click handlers call this without a null check, so it must be non-null before the
     * user taps a button.
     */
    ErrorHandlerPreview.ErrorListener listener = null;
    
    public SheetDialogPreview(int behaviourType, ErrorHandlerPreview.ErrorListener listener){
        this.behaviourType = behaviourType;
        this.listener = listener;
    }


    /**
     * resourceId is a string resource id resolved through dialogContext, so an unknown id makes
     * getString throw before any dialog is built. cancelable is passed to createDialog and applied
     * to the built dialog.
     */
    public void showDialog(final boolean cancelable, final Context dialogContext, final int resourceId){

        switch (behaviourType) {
            // This is the only case that registers both a positive and a negative button, so it is
            // the only one where onShow finds a Cancel button to recolour.
            case 2: {

                AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext).setMessage(dialogContext.getResources().getString(resourceId));
                onConfirm(builder, listener);
                onCancel(builder, listener);

                createDialog(builder, cancelable);
                break;
            }
            case 1: {

                AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext).setMessage(dialogContext.getResources().getString(resourceId));
                onConfirm(builder,listener);

                createDialog(builder, cancelable);
                break;
            }
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext).setMessage(dialogContext.getResources().getString(resourceId));
                onConfirm(builder,listener);

                createDialog(builder, cancelable);
                break;
            }
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext).setMessage(dialogContext.getResources().getString(resourceId));;
                onConfirm(builder,listener);

                createDialog(builder, cancelable);
            }
        }
    }

    private void createDialog(AlertDialog.Builder builder,final boolean cancelable){

        final AlertDialog alert = builder.create();
        // The width and the negative-button colour are applied in the show callback, so they take
        // effect each time this dialog is shown rather than being set on the builder.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                PopupWindowUtilPreview.setAlertWidth(alert , alert.getContext());
                // getButton returns null when no negative button was set, as for every type except
                // 2, so the colour is only applied when the button exists.
                Button neagativeBtn = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (neagativeBtn != null) {
                    neagativeBtn.setTextColor(Color.GRAY);
                }
            }
        });
        alert.show();
        // Cancelability is set on the built dialog after show, and it governs whether back-press
        // or an outside touch can dismiss this instance.
        alert.setCancelable(cancelable);
    }

    /**
     * Adds a Cancel button labelled from R.string.cancel, and its click forwards to
     * listener.onCancel.
     */
    private void onCancel(AlertDialog.Builder builder, final ErrorHandlerPreview.ErrorListener listener){
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                listener.onCancel();
            }
        });
    }

    /**
     * Adds an OK button labelled from R.string.ok, and its click forwards to listener.onConfirm.
     * Every behaviour type calls this.
     */
    private void onConfirm(AlertDialog.Builder builder, final ErrorHandlerPreview.ErrorListener listener){
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                listener.onConfirm();
            }
        });
    }

}
