/*
 * Shows a non-cancelable two-button confirmation alert built from values stored before it is
 * shown. Callers chain the setters to store resource ids and click listeners. onCreateDialog
 * resolves the ids to strings and builds the AlertDialog, onStart recolors the negative button
 * once the buttons exist, and onResume fixes the width on tablets. Both buttons only dismiss
 * unless their listeners are replaced before onCreateDialog runs.
 */
package com.zoho.sheet.android.integration.zscomponents.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zoho.sheet.android.integration.R;

public class ConfirmationDialog extends DialogFragment {

    AlertDialog.Builder builder;

    String title;
    String message;

    String positiveActionLabel;
    String negativeActionLabel;

    AlertDialog dialog;

    /**
     * Resource ids use -1 to mean "not set"; when a string field and its id are both unset, that
     * title, message or label stays null.
     */
    int titleid = -1;
    int messageid = -1;
    int positiveresid = -1;
    int negativeresid = -1;


    /**
     * These default handlers only dismiss. The builder reads whichever listener is stored when
     * onCreateDialog runs, so replacing one after the dialog is built has no effect on its
     * buttons.
     */
    DialogInterface.OnClickListener negativeClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Retaining the instance keeps the stored ids and listeners across configuration changes,
        // since none of them are written to the bundle.
        setRetainInstance(true);


        // A string already present wins over its resource id. If positiveActionLabel is null and
        // positiveresid is set, the label comes from getString; if both are unset, the label stays
        // null.
        this.positiveActionLabel = this.positiveActionLabel == null ? (this.positiveresid == -1 ? null : getContext().getString(this.positiveresid)) : this.positiveActionLabel;
        this.negativeActionLabel = this.negativeActionLabel == null ? (this.negativeresid == -1 ? null : getContext().getString(this.negativeresid)) : this.negativeActionLabel;
        this.message = this.message == null ? (this.messageid == -1 ? null : getContext().getString(this.messageid)) : this.message;
        this.title = this.title == null ? (this.titleid == -1 ? null : getContext().getString(this.titleid)) : this.title;

        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setPositiveButton(positiveActionLabel, positiveClick);
        builder.setNegativeButton(negativeActionLabel, negativeClick);
        builder.setMessage(message);
        // Back presses and outside touches do not close the dialog; only the buttons do.
        builder.setCancelable(false);
        dialog = builder.create();

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        setRetainInstance(true);

        // Buttons exist only after the dialog is shown, so the negative button color is applied
        // here rather than in onCreateDialog.
        AlertDialog dialog = (AlertDialog)getDialog();
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_input_dialog_negative_button_text_color));
    }

    public ConfirmationDialog setTitle(int titleid){
        this.titleid = titleid;
        return this;
    }

    public ConfirmationDialog setMessage(int messageid){
        this.messageid = messageid;
        return this;
    }

    public ConfirmationDialog setPositiveActionListener(DialogInterface.OnClickListener positiveClick){
        this.positiveClick = positiveClick;
        return this;
    }

    public ConfirmationDialog setNegativeActionListener(DialogInterface.OnClickListener negativeClick){
        this.negativeClick = negativeClick;
        return this;
    }

    public ConfirmationDialog setPositiveActionLabel(int positiveresid){
        this.positiveresid = positiveresid;
        return this;
    }

    public ConfirmationDialog setNegativeActionLabel(int negativeresId){
        this.negativeresid = negativeresId;
        return this;
    }

    @Override
    public void onResume() {
        // On tablets the window width is set to alert_width and the height wraps its content;
        // other devices keep the default size.
        if (dialog != null && dialog.getWindow() != null && getContext().getResources().getBoolean(R.bool.isTablet)) {
            this.dialog.getWindow().setLayout((int) getContext().getResources().getDimension(R.dimen.alert_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

}
