/*
 * Handles a request to remove a sort or group-by entry from a SortGroupFragment. When the context
 * has theme details, the item is removed at once through the fragment's view model. Otherwise a
 * two-button warning dialog is built, and a DispatchClickListener given the dialog, fragment, item
 * and position is attached to it. Each read of the fragment's viewModel or mActivity throws
 * UninitializedPropertyAccessException if it is still null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;

import kotlin.UninitializedPropertyAccessException;

public final class TouchDispatcher {
    public final FieldListAdapter callbacks;
    public final DialogHelper dialogHelper;
    public final SortGroupFragment fragment;

    public TouchDispatcher(final FieldListAdapter callbacks, final SortGroupFragment fragment, final DialogHelper dialogHelper) {
        this.callbacks = callbacks;
        this.fragment = fragment;
        this.dialogHelper = dialogHelper;
    }

    public final void showDeleteConfirmation(@NonNull final FormField3 item, final int position) {
        final SortGroupFragment fragment = this.fragment;
        final Context requireContext = fragment.requireContext();
        // With theme details present, no dialog is shown and removeItem receives 0 rather than
        // position.
        if (ContextExtensionsKt.findThemeDetails(requireContext) != null) {
            final SortGroupViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                throw new UninitializedPropertyAccessException("viewModel");
            }
            viewModel.removeItem(item, 0);
        } else {
            final HostActivity mActivity = fragment.mActivity;
            if (mActivity == null) {
                throw new UninitializedPropertyAccessException("mActivity");
            }
            final String string = mActivity.getResources().getString(R.string.ui_label_remove);
            final ActionType actionType = fragment.actionType;
            String message;
            if (ActionType.SORT == actionType) {
                final HostActivity mActivity2 = fragment.mActivity;
                if (mActivity2 == null) {
                    throw new UninitializedPropertyAccessException("mActivity");
                }
                message = mActivity2.getResources().getString(R.string.recordlisting_alert_sortdelete);
            }
            else if (ActionType.GROUP_BY == actionType) {
                final HostActivity mActivity3 = fragment.mActivity;
                if (mActivity3 == null) {
                    throw new UninitializedPropertyAccessException("mActivity");
                }
                message = mActivity3.getResources().getString(R.string.recordlisting_alert_groupdelete);
            }
            else {
                // Action types other than SORT and GROUP_BY get no message, so no dialog is built
                // and this method removes nothing.
                message = "";
            }
            if (message.length() > 0) {
                final ZCBaseActivity activity = fragment.mActivity;
                if (activity == null) {
                    throw new UninitializedPropertyAccessException("mActivity");
                }
                // The dialog has an empty title, the chosen message and the remove label for its
                // confirm button, with WARNING dialog info from createIfAvailable.
                final AlertDialogHolder twoButtonDialogWithCancel = AlertDialogUtil.createTwoButtonDialogWithCancel(activity, "", message, string, TwoButtonAlertDialogInfo.Companion.createIfAvailable(activity, DefaultAlertDialogType.WARNING));
                final FileChooserHost menuSheet = fragment.menuSheet;
                if (menuSheet != null) {
                    // When a menu sheet is present, it receives the dialog before the listener is
                    // set.
                    menuSheet.onPermissionResult(twoButtonDialogWithCancel);
                }
                final CroutonConfiguration croutonConfiguration = ZCBaseUtil.croutonConfiguration;
                // Only the button with id -1 gets the listener that carries the item and position.
                AlertDialogUtil.findButton(twoButtonDialogWithCancel, -1).setOnClickListener(new DispatchClickListener(twoButtonDialogWithCancel, fragment, item, position));
            }
        }
    }
}
