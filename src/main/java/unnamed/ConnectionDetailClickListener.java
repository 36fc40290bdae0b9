/*
 * Handles clicks for several controls of a connection detail fragment, choosing its behavior from
 * the action code fixed at construction. Code 0 opens an update-connection confirmation dialog.
 * Codes 1 to 4 forward to the fragment's primary or secondary action handler. Code 5 copies the
 * connection's link name to the clipboard and shows a message. Any other code opens a bottom sheet
 * for editing the authorizing account name. All state it reads or writes lives on the fragment,
 * and the fragment's late-set fields are checked before use.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.connection.ConnectionAuthParamsBottomSheetFragment;
import com.zoho.creator.ui.base.connection.ConnectionDetailViewFragment;
import com.zoho.creator.ui.base.connection.ConnectionDetailViewViewModel;
import com.zoho.creator.ui.base.connection.ConnectionDialogClickListener;
import com.zoho.creator.ui.base.connection.ConnectionUtil;

import java.util.ArrayList;

public final class ConnectionDetailClickListener implements View.OnClickListener {
    public final int action;
    public final ConnectionDetailViewFragment fragment;

    public ConnectionDetailClickListener(ConnectionDetailViewFragment connectionDetailViewFragment, int i) {
        this.action = i;
        this.fragment = connectionDetailViewFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ConnectionDetailViewFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // The dialog is kept on the fragment so it stays reachable after this method
                // returns. -1 is DialogInterface.BUTTON_POSITIVE, the confirm button, which gets a
                // ConnectionDialogClickListener with code 1.
                fragment.updateConnectionDialog = ZCBaseUtil.createAlertDialog(fragment.requireContext(),
                        fragment.getString(R.string.update_connection),
                        fragment.getString(R.string.upgrade_connection_info),
                        fragment.getString(R.string.update_and_authorize),
                        fragment.getString(R.string.ui_label_no));
                AlertDialogUtil.getDialogButton(fragment.updateConnectionDialog, -1)
                        .setOnClickListener(new ConnectionDialogClickListener(fragment, 1));
                return;
            }
            // Codes 1 and 3 run the same primary handler, and codes 2 and 4 the same secondary
            // one.
            case 1:
                fragment.onPrimaryActionClick();
                return;
            case 2:
                fragment.onSecondaryActionClick();
                return;
            case 3:
                fragment.onPrimaryActionClick();
                return;
            case 4:
                fragment.onSecondaryActionClick();
                return;
            case 5: {
                // zcConnection, _mActivity, view and zcApplication are fragment fields that may
                // still be unset. Each null is reported by its property name through StringUtils3
                // before any use.
                ZCConnection connection = fragment.zcConnection;
                if (connection == null) {
                    StringUtils3.throwUninitializedProperty("zcConnection");
                    throw null;
                }
                String linkName = connection.linkName;
                // The "clipboard" system service is the ClipboardManager. The getClass() call
                // here, and the one on the message below, serves only as a null check.
                Object systemService = fragment.requireActivity().getSystemService("clipboard");
                systemService.getClass();
                ((ClipboardManager) systemService)
                        .setPrimaryClip(ClipData.newPlainText(fragment.getString(R.string.connectionlinkname), linkName));
                ZCBaseActivity activity = fragment._mActivity;
                if (activity == null) {
                    StringUtils3.throwUninitializedProperty("_mActivity");
                    throw null;
                }
                View rootView = fragment.view;
                if (rootView == null) {
                    StringUtils3.throwUninitializedProperty("view");
                    throw null;
                }
                String message = fragment.getString(R.string.linkname_copied);
                message.getClass();
                ConnectionUtil.showMessage(activity, rootView, message);
                return;
            }
            default: {
                InputLineType lineType = InputLineType.SINGLE_LINE;
                String label = fragment.getString(R.string.name_of_authorizing_account);
                label.getClass();
                // Builds one required single-line field keyed "auth_name". Its initial value is
                // empty text and its current value is the connection's existing auth name.
                AuthParamField field = new AuthParamField("auth_name", lineType, label);
                field.required = true;
                FieldValue emptyValue = new FieldValue(1);
                emptyValue.text = "";
                field.initialValue = new FieldValueHolder(field, emptyValue);
                ZCConnection connection = fragment.zcConnection;
                if (connection == null) {
                    StringUtils3.throwUninitializedProperty("zcConnection");
                    throw null;
                }
                String authName = connection.authName;
                FieldValue currentValue = new FieldValue(authName);
                field.currentValue = new FieldValueHolder(field, currentValue);
                // The single field is wrapped in a field list, then in a request tagged
                // UPDATE_AUTH_NAME.
                ArrayList fields = CollectionHelpers.arrayListOf(new AuthParamField[]{field});
                AuthFieldList fieldList = new AuthFieldList(fields);
                ConnectionAction connectionAction = ConnectionAction.UPDATE_AUTH_NAME;
                AuthParamsRequest request = new AuthParamsRequest(fieldList, connectionAction, null, 12);
                ZCApplication application = fragment.zcApplication;
                if (application == null) {
                    StringUtils3.throwUninitializedProperty("zcApplication");
                    throw null;
                }
                ZCConnection currentConnection = fragment.zcConnection;
                if (currentConnection == null) {
                    StringUtils3.throwUninitializedProperty("zcConnection");
                    throw null;
                }
                // The sheet is shown through the child fragment manager with its class name as the
                // tag, and ConnectionDetailViewViewModel.class is passed in.
                ConnectionAuthParamsBottomSheetFragment.Companion.newInstance(application, currentConnection, request,
                        ConnectionDetailViewViewModel.class, null)
                        .show(fragment.getChildFragmentManager(), "ConnectionAuthParamsBottomSheetFragment");
                return;
            }
        }
    }
}
