/*
 * Shows an alert with one text field. Its title, labels, listeners, hint, initial text, error,
 * input type and margins are stored by setters before showing and applied in onCreateDialog.
 * onStart fetches the buttons, recolors the negative one and, when asked, attaches a watcher that
 * disables the positive button while the trimmed input is empty. Typed text survives recreation
 * through the saved-state bundle under INPUT_TEXT, and the keyboard's done action triggers the
 * positive button. getText reads the live field, so it only works once the dialog view exists.
 */
package com.zoho.sheet.android.integration.zscomponents.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.sheet.android.integration.R;

import java.util.ArrayList;

public class TextInputDialog extends DialogFragment  {

    AlertDialog.Builder builder;
    TextInputLayout textInputLayout;
    EditText inputField;

    AlertDialog dialog;

    String positiveLabel;
    String negativeLabel;
    String title;
    String hint;
    String errorText;
    String inputText;

    /**
     * These watchers are attached only after the initial or restored text is placed, so they see
     * later edits only.
     */
    ArrayList<TextWatcher> textWatchers = new ArrayList<>();

    boolean disablePositiveActionOnEmptyInput;
    PositiveButtonDisabler positiveButtonDisabler;
    Button positiveButton;

    /**
     * Margins are applied as pixels. A start or end margin of 0 is replaced with
     * text_input_margin_start_end, so an explicit zero cannot be kept there; top and bottom use 0
     * as is.
     */
    float marginTop = 0;
    float marginStart = 0;
    float marginBottom = 0;
    float marginEnd = 0;
    /**
     * -1 means no input type was set, and the field keeps the type from its layout.
     */
    int inputType = -1;
    boolean dismissOnRotation = false;


    DialogInterface.OnClickListener positiveClick;
    DialogInterface.OnClickListener negativeClick;

   /**
    * Selection bounds passed to setSelection. Both start at 0, and after restoration cursorEnd
    * becomes the restored text length so the whole text is selected.
    */
   int cursorStart;
   int cursorEnd;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // Retaining keeps the setter-stored fields across configuration changes, since only
            // the typed text is written to the bundle.
            setRetainInstance(true);
        builder = new AlertDialog.Builder(getActivity());
        View inputView = LayoutInflater.from(getActivity()).inflate(R.layout.zs_text_input_dialog_layout, null, false);
        textInputLayout = (TextInputLayout) inputView.findViewById(R.id.dialog_text_input_layout);
        inputField = textInputLayout.getEditText();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textInputLayout.getLayoutParams();
        params.topMargin = (int) marginTop;
        params.bottomMargin = (int) marginBottom;
        marginStart = marginStart == 0 ? (int) getContext().getResources().getDimension(R.dimen.text_input_margin_start_end) : marginStart;
        marginEnd = marginEnd == 0 ? getContext().getResources().getDimension(R.dimen.text_input_margin_start_end) : marginEnd;
        params.setMarginStart((int) marginStart);
        params.setMarginEnd((int) marginEnd);
        textInputLayout.setLayoutParams(params);

        builder.setView(inputView);
        builder.setTitle(title);
        builder.setPositiveButton(positiveLabel,positiveClick);
        builder.setNegativeButton(negativeLabel,negativeClick);

        // Order matters: the stored text goes in first and the saved state below overwrites it, so
        // after rotation the user's edits win over setText.
        if(inputText !=null){
            inputField.setText(inputText);
        }

        if(errorText !=null){
            setError(errorText);
        }

        if (inputType != -1) {
            setInputType(inputType);
        }

        if(savedInstanceState !=null){
            inputField.setText(savedInstanceState.getString("INPUT_TEXT"));
            // Example: restored text "Sheet1" gives cursorEnd 6, and setSelection(0, 6) below
            // selects all of it. On a fresh instance with no saved state, both bounds stay 0 and
            // the cursor sits at the start.
            cursorEnd = savedInstanceState.getString("INPUT_TEXT").length();
        }
        positiveButtonDisabler =  new PositiveButtonDisabler();
        if(hint !=null){
            this.textInputLayout.setHintEnabled(true);
            this.textInputLayout.setHint(hint);
        }
        inputField.setSelection(cursorStart,cursorEnd);

        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done from the keyboard runs the positive button's click only while that button
                // is enabled and clickable, and the action is consumed either way. Other actions
                // fall through. positiveButton is assigned in onStart, before the user can type.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    if(positiveButton.isEnabled() && positiveButton.isClickable()){
                        positiveButton.callOnClick();
                    }
                    return true;
                }

                return false;
            }
        });

        for(TextWatcher watcher: textWatchers){
            inputField.addTextChangedListener(watcher);
        }
        if(textInputLayout !=null && textInputLayout.getEditText()!=null)
         textInputLayout.getEditText().requestFocus();

        dialog = builder.create();
        // Asks for the keyboard to be shown along with the focused field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        setRetainInstance(true);

        return dialog;
    }



    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog)getDialog();
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_input_dialog_negative_button_text_color));
        // Buttons exist only after the dialog is shown, so positiveButton is captured here for the
        // watcher and the editor action.
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // The disabler is attached here because it needs positiveButton; with the flag off it is
        // removed instead.
        if(disablePositiveActionOnEmptyInput) {
            this.textInputLayout.getEditText().addTextChangedListener(positiveButtonDisabler);
        }
        else{
            this.textInputLayout.getEditText().removeTextChangedListener(positiveButtonDisabler);
        }

    }

    @Override
    public void onResume() {
        if(dialog !=null && dialog.getWindow() != null && getContext().getResources().getBoolean(R.bool.isTablet)){
            this.dialog.getWindow().setLayout((int) getContext().getResources().getDimension(R.dimen.alert_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // With a retained instance the dialog's dismiss listener is cleared before the view is
        // destroyed. This way, tearing the view down during a configuration change does not
        // dismiss the dialog and remove the fragment.
        if (getDialog() != null && getRetainInstance())
            getDialog().setOnDismissListener(null);
        super.onDestroyView();
    }

    /**
     * The setters only store values, which take effect in the next onCreateDialog, so call them
     * before showing.
     */
    public TextInputDialog setPositiveAction(String positiveLabel,DialogInterface.OnClickListener positiveClick){

        this.positiveLabel = positiveLabel;
        this.positiveClick = positiveClick;

        return this;
    }

    public TextInputDialog setNegativeAction(String negativeLabel,DialogInterface.OnClickListener negativeClick){
        this.negativeLabel = negativeLabel;
        this.negativeClick = negativeClick;

        return this;
    }


    public TextInputDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public TextInputDialog disablePositiveActionOnEmptyInput(boolean flag){
        disablePositiveActionOnEmptyInput = flag;
        return this;
    }

    /**
     * Stores the error so that creation reapplies it, and shows it at once when the layout already
     * exists.
     */
    public void setError(String errorText) {
        this.errorText = errorText;
        if (textInputLayout != null) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(errorText);
        }
    }

    /**
     * Password input types set here also get password masking, as does the text password
     * variation given without its class, which is how the import's password prompt sets it.
     */
    public void setInputType(int inputType){
        this.inputType = inputType;
        if (textInputLayout != null && textInputLayout.getEditText() != null) {

                    textInputLayout.getEditText().setInputType(inputType);
                    // Keeps only the class and variation bits and drops the flags. For example,
                    // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD |
                    // TYPE_TEXT_FLAG_NO_SUGGESTIONS reduces to the first case and gets masking.
                    int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
                    if (variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                            || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                            || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                            || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
                        textInputLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

        }
    }

    /**
     * Applies masking only when the layout already exists. The setting is not stored, so it is not
     * reapplied when the dialog is recreated.
     */
    public void setPasswordTransformation() {
        if (textInputLayout != null && textInputLayout.getEditText() != null) {
            textInputLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public TextInputDialog setText(String text){
        this.inputText = text;
        return this;
    }

    /**
     * Reads the live field, so textInputLayout must already have been created.
     */
    public String getText(){
        return textInputLayout.getEditText().getEditableText().toString();
    }


    public TextInputDialog setHint(String hint){
        this.hint = hint;
        return this;
    }

    public void setMarginTop(float marginTop) {
        this.marginTop = marginTop;
    }

    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // When dismissOnRotation is set, the dialog is dismissed as state is saved. In all cases
        // the current text is stored for onCreateDialog to restore.
        if(dismissOnRotation && dialog !=null){
            dialog.dismiss();
        }

        outState.putString("INPUT_TEXT",inputField.getText().toString());
        super.onSaveInstanceState(outState);

    }

    private class PositiveButtonDisabler implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input counts as empty: "  " trims to length 0 and disables the
            // button, while " a" enables it again. This runs only after an edit, so the button is
            // not re-evaluated at the moment the watcher is attached.
            if(s.toString().trim().length() < 1){
                positiveButton.setEnabled(false);

            }
            else{
                if(!positiveButton.isEnabled()){
                    positiveButton.setEnabled(true);
                }
            }
        }
    }





}
