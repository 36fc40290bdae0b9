/*
 * Callback for a form fragment's connection results, with one of three behaviours fixed by kind.
 * Kind 0 takes an authorization state: on error it puts the message on the auth_name field,
 * otherwise it shows a snackbar and completes authorization. Kind 1 takes a Resource holding a
 * state and a field: once loading ends, it shows any error and turns off that field's loader. Any
 * other kind passes the state to the fragment and clears its pending-validation and
 * button-processing flags.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.connection.ConnectionAuthParamsBottomSheetFragment;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.form.FormFieldFragment;
import com.zoho.creator.ui.form.FormFieldView2;
import com.zoho.creator.ui.form.R;

import java.util.ArrayList;

public final class FormConnectionCallback implements UnaryFunction {
    /**
     * Chooses the branch in invoke: 0 for the authorization result, 1 for the per-field resource
     * result, and any other value for the final connection result.
     */
    public final int kind;
    /**
     * The fragment whose fields, views, helper and view model the branches read and update.
     */
    public final FormFieldFragment form;

    public FormConnectionCallback(FormFieldFragment fragment, int kind) {
        this.kind = kind;
        this.form = fragment;
    }

    /**
     * Casts p1 to the type its branch expects, so a mismatched argument throws ClassCastException;
     * every branch returns UnitValue.INSTANCE.
     */
    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        // Stays null and serves as the snackbar anchor when the helper has no parent fragment.
        View view = null;
        UnitValue unit = UnitValue.INSTANCE;
        FormFieldFragment formFieldFragment = this.form;
        switch (kind) {
            case 0: {
                ApprovalRequestState state = (ApprovalRequestState) p1;
                // A null state is ignored and nothing is shown.
                if (state != null) {
                    if (state.hasError) {
                        String string = state.errorMessage;
                        // Every field named auth_name gets the error, because the loop does not
                        // stop at the first match.
                        ArrayList fieldList = formFieldFragment.fieldList;
                        int size = fieldList.size();
                        for (int i = 0; i < size; i++) {
                            FormField formFieldInfo = (FormField) formFieldFragment.fieldList.get(i);
                            if (MediaUtils2.areEqual(formFieldInfo.fieldName, "auth_name")) {
                                formFieldFragment.setFieldError(formFieldInfo, formFieldFragment.fieldsContainer, string, 0);
                            }
                        }
                    } else {
                        ConnectionAuthParamsBottomSheetFragment helper = formFieldFragment.connectionFormClientHelper;
                        // The helper must be set before this branch runs; an unset helper is
                        // reported by name and the branch goes no further.
                        if (helper == null) {
                            MediaUtils2.throwUninitializedProperty("connectionFormClientHelper");
                            throw null;
                        }
                        String string = state.resultMessage;
                        BaseHostActivity activity = helper.mActivity;
                        if (activity == null) {
                            MediaUtils2.throwUninitializedProperty("mActivity");
                            throw null;
                        }
                        // The snackbar is anchored to the parent fragment's view, or to null when
                        // there is no parent fragment.
                        Fragment parentFragment = helper.getParentFragment();
                        ConnectionUtil.showConnectionSnackbar(
                                activity,
                                parentFragment != null ? parentFragment.getView() : view,
                                string
                        );
                        helper.completeAuthorization();
                    }
                }
                return unit;
            }
            case 1: {
                Resource resource = (Resource) p1;
                // Nothing changes while the status is LOADING; the loader is reset only for a
                // status other than that.
                if (resource.status != ResourceStatus.LOADING) {
                    // data is a pair of the approval state and the ConnectionFormField that
                    // started the request; a null pair or a null state skips all work.
                    ValuePair pair = (ValuePair) resource.data;
                    if (pair != null) {
                        ApprovalRequestState state = (ApprovalRequestState) pair.first;
                        if (state != null) {
                            if (state.hasError) {
                                // An error shows an alert, but the field's loader is still reset
                                // below.
                                ZCBaseUtil.showSingleButtonAlert(formFieldFragment.activity, state.errorMessage, "");
                            }
                            View fieldsContainer = formFieldFragment.fieldsContainer;
                            // Field views are tagged with their field name, so this finds the view
                            // for pair.second; the cast requires it to be a LinearLayout.
                            View fieldView = fieldsContainer.findViewWithTag(((ConnectionFormField) pair.second).fieldName);
                            View editText = (LinearLayout) fieldView;
                            // FormFieldView2 turns off its own loader. Other layouts hide the
                            // execution loader (8 is View.GONE) and enable the value edit text
                            // while making it non-clickable.
                            if (editText instanceof FormFieldView2) {
                                ((FormFieldView2) editText).setLoading(false);
                            } else {
                                View item = editText.findViewById(R.id.fieldValueEditText);
                                editText.findViewById(R.id.fieldExecutionLoader).setVisibility(8);
                                item.setClickable(false);
                                item.setEnabled(true);
                            }
                        }
                    }
                }
                return unit;
            }
            default: {
                // The fragment handles the result first; only after that are the validation and
                // processing flags cleared.
                formFieldFragment.onConnectionResult((ApprovalRequestState) p1);
                if (formFieldFragment.isValidationPending) {
                    formFieldFragment.isValidationPending = false;
                }
                ConnectionFormViewModel viewModel = formFieldFragment.viewModel;
                // An unset view model is reported by name and stops the branch.
                if (viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                FormButton formButtonInfo = viewModel.activeButton;
                // When no button is active there is no processing flag to clear.
                if (formButtonInfo != null) {
                    formButtonInfo.isProcessing = false;
                }
                formFieldFragment.isValidationPending = false;
                return unit;
            }
        }
    }
}
