/*
 * Click handler for a form field view whose behaviour depends on an action code. Code 0 opens
 * subform entry, codes 1 and 2 launch the scanner, and any other code opens a choice bottom sheet.
 * Every branch first clears the field's shown error when the error container is visible. The
 * scanner and choice branches also share the field view under a key built from its link name when
 * the field is a child; the subform branch instead shares the field model and form model. The two
 * constructors store the same three values, only taking them in a different order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.form.ARModelBottomSheetFragment;
import com.zoho.creator.ui.form.FormActivity;
import com.zoho.creator.ui.form.FormFieldValidator;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.subform.SUBFormRecordListingActivity;

public final class FieldClickListener2 implements View.OnClickListener {
    public final int action;
    /**
     * Its visibility decides whether the field's error is cleared; 0 is View.VISIBLE.
     */
    public final LinearLayout container;
    public final FormFieldView field;

    public FieldClickListener2(LinearLayout linearLayout, FormFieldView formFieldView, int i) {
        this.action = i;
        this.container = linearLayout;
        this.field = formFieldView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        LinearLayout linearLayout = this.container;
        FormFieldView formFieldView = this.field;
        switch (i) {
            case 0:
                FormFragment formFragment = formFieldView.formFragment;
                String concatPair;
                formFragment.setLoadingState(true);
                formFieldView.requestFocus();
                if (linearLayout.getVisibility() == 0) {
                    FormFieldValidator.clearFieldError(formFieldView);
                }
                // The row count is read up front and is used only by the list-view limit check
                // below.
                int rowCount = formFieldView.getZcField().getRowCount();
                // With a form model, the field is shared under a key that combines
                // BASESUBFORMFIELD with the model's link name; without one, it is shared under the
                // bare key.
                if (formFragment.getFormModel() != null) {
                    ViewComponent formModel = formFragment.getFormModel();
                    concatPair = ObjectUtils.concatPair("BASESUBFORMFIELD", formModel.linkName);
                    ZCBaseUtil.putSharedObject(formFieldView.getZcField(), concatPair);
                } else {
                    ZCBaseUtil.putSharedObject(formFieldView.getZcField(), "BASESUBFORMFIELD");
                }
                // The form model is shared under LOADEDFORM even when it is null.
                ZCBaseUtil.putSharedObject(formFragment.getFormModel(), "LOADEDFORM");
                // Grid view opens FormActivity as a subform entry, and list view opens the record
                // listing. Both use request code 3, so results return through the fragment. Any
                // other view mode only leaves the shared objects set.
                if (formFieldView.getZcField().viewMode == FieldDisplayMode.GRID_VIEW) {
                    Context context = formFieldView.getContext();
                    Intent intent2 = new Intent(context, FormActivity.class);
                    formFragment.putFormExtras(intent2);
                    intent2.putExtra("isSubFormEntry", true);
                    intent2.putExtra("zc_SaveImage", formFragment.isAutoSaveEnabled());
                    formFragment.startActivityForResult(intent2, 3);
                } else if (formFieldView.getZcField().viewMode == FieldDisplayMode.LIST_VIEW) {
                    // A count of 0 means no limit on the number of rows
                    if (formFieldView.getZcField().count != 0 && rowCount >= formFieldView.getZcField().count) {
                        // Example: with a count of 5 and 5 existing rows, the maximum-entries
                        // alert appears instead of the listing.
                        Context context2 = formFieldView.getContext();
                        Context context3 = formFieldView.fragmentContext;
                        // fragmentContext must be initialized before the alert text can be read;
                        // otherwise the helper raises an uninitialized-property error.
                        if (context3 == null) {
                            MediaUtils2.throwUninitializedProperty("fragmentContext");
                            throw null;
                        }
                        ZCBaseUtil.showAlertDialog(context2, context3.getResources().getString(R.string.form_subform_maximumentries));
                    } else {
                        Context context4 = formFieldView.getContext();
                        Intent intent3 = new Intent(context4, SUBFormRecordListingActivity.class);
                        intent3.putExtra("zc_SaveImage", formFragment.isAutoSaveEnabled());
                        formFragment.putFormExtras(intent3);
                        formFragment.startActivityForResult(intent3, 3);
                    }
                }
                return;
            // Cases 1 and 2 run identical code: clear the error, share the view for child fields,
            // then launch the scanner.
            case 1:
                if (linearLayout.getVisibility() == 0) {
                    FormFieldValidator.clearFieldError(formFieldView);
                }
                // Child fields share the view under SCAN_TEXT_FIELD_UI_OBJECT plus the link name,
                // so it can be looked up again by that key.
                if (formFieldView.getZcField().child) {
                    ZCBaseUtil.putSharedObject(formFieldView, "SCAN_TEXT_FIELD_UI_OBJECT" + formFieldView.getZcField().linkName);
                }
                FormField zcField3 = formFieldView.getZcField();
                HostActivity hostActivity = formFieldView.activity;
                FormUtils.launchScanner(zcField3, hostActivity, formFieldView.formFragment);
                return;
            case 2:
                if (linearLayout.getVisibility() == 0) {
                    FormFieldValidator.clearFieldError(formFieldView);
                }
                if (formFieldView.getZcField().child) {
                    ZCBaseUtil.putSharedObject(formFieldView, "SCAN_TEXT_FIELD_UI_OBJECT" + formFieldView.getZcField().linkName);
                }
                FormField zcField2 = formFieldView.getZcField();
                HostActivity hostActivity2 = formFieldView.activity;
                FormUtils.launchScanner(zcField2, hostActivity2, formFieldView.formFragment);
                return;
            default:
                FormFragment formFragment2 = formFieldView.formFragment;
                // Nothing happens while NFC is enabled on the form.
                if (!formFragment2.isNfcEnabled) {
                    androidx.fragment.app.o openSheet = formFieldView.bottomSheet;
                    // A visible sheet makes the click do nothing, so repeated taps do not stack
                    // sheets.
                    if (openSheet == null || !openSheet.isVisible()) {
                        formFieldView.requestFocus();
                        Activity activity = formFieldView.activity;
                        // Hiding the keyboard needs the focused view's window token, hence the
                        // null check.
                        if (activity.getCurrentFocus() != null) {
                            ((InputMethodManager) formFieldView.activity.getApplication().getSystemService("input_method")).hideSoftInputFromWindow(formFieldView.activity.getCurrentFocus().getWindowToken(), 0);
                        }
                        if (linearLayout.getVisibility() == 0) {
                            FormFieldValidator.clearFieldError(formFieldView);
                        }
                        // Child fields share the view under CHOICE_FIELD_UI_OBJECT plus the link
                        // name.
                        if (formFieldView.getZcField().child) {
                            ZCBaseUtil.putSharedObject(formFieldView, "CHOICE_FIELD_UI_OBJECT" + formFieldView.getZcField().linkName);
                        }
                        androidx.fragment.app.o openSheet2 = formFieldView.bottomSheet;
                        if (openSheet2 == null || !openSheet2.isVisible()) {
                            // The sheet receives the form model, the field's choice item, a
                            // response handler for the form and a callback bound to this field
                            // view.
                            ARModelBottomSheetFragment aRModelBottomSheetFragment = new ARModelBottomSheetFragment(formFragment2.getFormModel(), (NodeItem) formFieldView.choiceItem, new ResponseHandler(formFragment2), new VideoCaptureCallback(formFieldView));
                            // The sheet is stored on the field view, so the visibility checks
                            // above see it on later clicks.
                            formFieldView.bottomSheet = aRModelBottomSheetFragment;
                            FragmentActivity fragmentActivity = formFieldView.activity;
                            aRModelBottomSheetFragment.show(fragmentActivity.getSupportFragmentManager(), "BottomSheetTag");
                        }
                    }
                }
                return;
        }
    }

    /**
     * Sets the same fields as the other constructor, with the view and layout arguments in swapped
     * order.
     */
    public FieldClickListener2(FormFieldView formFieldView, LinearLayout linearLayout, int i) {
        this.action = i;
        this.field = formFieldView;
        this.container = linearLayout;
    }
}
