/*
 * Handles an IME action on one of several form field views, chosen by kind, and treats Done or an
 * Enter key-down as a submit. For kinds 0 to 4, a submit on a field whose type (held in value) is
 * not MULTI_LINE or RICH_TEXT looks up the UIProjectHelper implementation, calls requestSignIn on
 * the view's Activity when isSignedIn returns true, and then ends editing with
 * onEditingFinished(true). The default kind reads the field type from a Counter, uses the
 * FormFieldLayout's own activity and requests focus instead of ending editing. Every path returns
 * false.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.form.FormFieldLayout;

import java.io.Serializable;

/**
 * value holds a field type for kinds 0 to 4 but a Counter for the default kind, which is why it is
 * typed Serializable and each branch casts.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Serializable value;
    public final FormFieldView field;

    public EditorActionListener(Serializable aSelector, FormFieldView aField, int aKind) {
        this.value = aSelector;
        this.field = aField;
        this.kind = aKind;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        FormFieldView field = this.field;
        Serializable value = this.value;
        // Done counts whatever the event; Enter counts only on ACTION_DOWN, so the matching key-up
        // does not fire a second submit. event may be null, hence the null check.
        boolean isSubmitAction = (actionId == EditorInfo.IME_ACTION_DONE)
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);

        switch (kind) {
            case 0: {
                // The cast throws ClassCastException if the stored view is not the class this kind
                // expects, so kind and field must be paired correctly at construction.
                EntryFieldView entryField = (EntryFieldView) field;
                // For multi-line and rich-text fields nothing is done here, and the false return
                // leaves the key to the view's default handling.
                if (isSubmitAction && value != ZCFieldType.MULTI_LINE && value != ZCFieldType.RICH_TEXT) {
                    UIProjectHelper uiProjectHelper = (UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class);
                    Context context = entryField.getContext();
                    // When the view's context is not an Activity, the sign-in step is skipped but
                    // editing still finishes.
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    if (activity != null && uiProjectHelper.isSignedIn(activity)) {
                        uiProjectHelper.requestSignIn(activity);
                    }
                    entryField.onEditingFinished(true);
                }
                // Returning false reports the action as not consumed, so the platform still
                // applies its default handling for it.
                return false;
            }
            case 1: {
                InlineFieldView inlineField = (InlineFieldView) field;
                if (isSubmitAction && value != ZCFieldType.MULTI_LINE && value != ZCFieldType.RICH_TEXT) {
                    UIProjectHelper uiProjectHelper = (UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class);
                    Context context = inlineField.getContext();
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    if (activity != null && uiProjectHelper.isSignedIn(activity)) {
                        uiProjectHelper.requestSignIn(activity);
                    }
                    inlineField.onEditingFinished(true);
                }
                return false;
            }
            case 2: {
                CompactFieldView compactField = (CompactFieldView) field;
                if (isSubmitAction && value != ZCFieldType.MULTI_LINE && value != ZCFieldType.RICH_TEXT) {
                    UIProjectHelper uiProjectHelper = (UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class);
                    Context context = compactField.getContext();
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    if (activity != null && uiProjectHelper.isSignedIn(activity)) {
                        uiProjectHelper.requestSignIn(activity);
                    }
                    compactField.onEditingFinished(true);
                }
                return false;
            }
            case 3: {
                // This kind only excludes multi-line fields
                PlainFieldView plainField = (PlainFieldView) field;
                if (isSubmitAction && value != ZCFieldType.MULTI_LINE) {
                    UIProjectHelper uiProjectHelper = (UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class);
                    Context context = plainField.getContext();
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    if (activity != null && uiProjectHelper.isSignedIn(activity)) {
                        uiProjectHelper.requestSignIn(activity);
                    }
                    plainField.onEditingFinished(true);
                }
                return false;
            }
            case 4: {
                DetailFieldView detailField = (DetailFieldView) field;
                if (isSubmitAction && value != ZCFieldType.MULTI_LINE && value != ZCFieldType.RICH_TEXT) {
                    UIProjectHelper uiProjectHelper = (UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class);
                    Context context = detailField.getContext();
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    if (activity != null && uiProjectHelper.isSignedIn(activity)) {
                        uiProjectHelper.requestSignIn(activity);
                    }
                    detailField.onEditingFinished(true);
                }
                return false;
            }
            default: {
                // Here value is a Counter, and its value field carries the field type; it is read
                // only after a submit is detected.
                Counter counter = (Counter) value;
                FormFieldLayout layout = (FormFieldLayout) field;
                if (isSubmitAction) {
                    Object fieldType = counter.value;
                    if (fieldType != ZCFieldType.MULTI_LINE && fieldType != ZCFieldType.RICH_TEXT) {
                        UIProjectHelper uiProjectHelper = (UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class);
                        // Unlike the other kinds, layout.activity is passed directly with no
                        // instanceof check.
                        if (uiProjectHelper.isSignedIn(layout.activity)) {
                            uiProjectHelper.requestSignIn(layout.activity);
                        }
                        // This kind requests focus on the layout instead of calling
                        // onEditingFinished.
                        layout.requestFocus();
                    }
                }
                return false;
            }
        }
    }
}
