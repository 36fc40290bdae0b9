/*
 * Handles results delivered to a connection detail screen and picks one of seven behaviours by an
 * integer code fixed at construction: codes 0 to 5, plus any other value. Each branch casts the
 * incoming value to a Resource and first hands it to handleResourceState with the fragment's
 * activity and the root view. Most branches act further only on SUCCESS. Depending on the code, a
 * branch refreshes the shown connection card, forwards an update to the view model and delegate,
 * finishes a revoke, stores a sync flag, shows or hides the references list, builds the revoke
 * confirmation dialog, or opens a data source screen. Fragment state ties the branches together:
 * case 5 stores the confirmation dialog, and case 2 later dismisses it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.connection.ConnectionCardLayout;
import com.zoho.creator.ui.base.connection.ConnectionDelegate;
import com.zoho.creator.ui.base.connection.ConnectionDetailClickListener;
import com.zoho.creator.ui.base.connection.ConnectionDetailViewFragment;
import com.zoho.creator.ui.base.connection.ConnectionDetailViewViewModel;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.connection.ConnectionsBaseViewModel;
import com.zoho.creator.ui.base.connection.DataSourceViewActivity;

import java.util.ArrayList;

public final class ConnectionDetailResultHandler implements UnaryFunction {
    /**
     * Codes 0 to 5 select their matching case in invoke. Any other value falls to the default
     * branch, which opens the data source screen.
     */
    public final int handlerType;
    /**
     * Fragment whose properties every branch reads and updates. Each branch requires _mActivity to
     * be set before it does anything else.
     */
    public final ConnectionDetailViewFragment fragment;
    /**
     * View handed to handleResourceState in every branch. It is not where the connection card or
     * the references list are looked up.
     */
    public final View rootView;

    public ConnectionDetailResultHandler(ConnectionDetailViewFragment connectionDetailViewFragment, View view, int i) {
        this.handlerType = i;
        this.fragment = connectionDetailViewFragment;
        this.rootView = view;
    }

    @Override
    public final Object invoke(Object result) {
        int i = this.handlerType;
        // Starts empty and is filled only in case 5. There, its length decides whether lead text
        // goes before the revoke info.
        String str = "";
        final ConnectionDetailViewFragment connectionDetailViewFragment = this.fragment;
        final View view = this.rootView;
        switch (i) {
            case 0: {
                Resource r11 = (Resource) result;
                ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                ZCBaseActivity zCBaseActivity = connectionDetailViewFragment._mActivity;
                if (zCBaseActivity != null) {
                    // handleResourceState runs before the status check, so it sees loading and
                    // error results as well as successes.
                    zCBaseUtilKt.handleResourceState(zCBaseActivity, null, view, r11, null);
                    if (r11.status == ResourceStatus.SUCCESS) {
                        ExpandableListing expandableListing2 = (ExpandableListing) r11.data;
                        ExpandableListing expandableListing = connectionDetailViewFragment.zcConnection;
                        if (expandableListing != null) {
                            // The new data is applied only when its id equals the shown
                            // connection's id. A result for another connection is ignored after
                            // handleResourceState has seen it.
                            if (expandableListing.id.equals(expandableListing2.id)) {
                                connectionDetailViewFragment.zcConnection = expandableListing2;
                                // Records on the fragment that the shown connection was replaced
                                // by the loaded one.
                                connectionDetailViewFragment.isConnectionChanged = true;
                                View fragmentView = connectionDetailViewFragment.view;
                                if (fragmentView == null) {
                                    // An unset fragment property is reported by name through
                                    // throwUninitializedPropertyAccessException. The following
                                    // throw null guarantees the branch never continues past it.
                                    Intrinsics.throwUninitializedPropertyAccessException("view");
                                    throw null;
                                }
                                // The card is found inside the fragment's own view, not inside
                                // rootView.
                                View findViewById = fragmentView.findViewById(R.id.connection_detail_view);
                                AppDetails appDetails = connectionDetailViewFragment.zcApplication;
                                if (appDetails == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("zcApplication");
                                    throw null;
                                }
                                Context context = connectionDetailViewFragment.context;
                                if (context == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("context");
                                    throw null;
                                }
                                ConnectionDelegate connectionDelegate = connectionDetailViewFragment.connectionDelegate;
                                if (connectionDelegate == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("connectionDelegate");
                                    throw null;
                                }
                                // Builds a fresh card layout over the existing
                                // connection_detail_view and binds it to the newly loaded
                                // connection.
                                ConnectionCardLayout connectionCardLayout = new ConnectionCardLayout(findViewById, appDetails, context, connectionDelegate, true);
                                connectionCardLayout.bindConnection(expandableListing2);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("zcConnection");
                            throw null;
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_mActivity");
                throw null;
            }
            case 1: {
                Resource r5 = (Resource) result;
                ZCBaseUtilKt zCBaseUtilKt2 = ZCBaseUtilKt.INSTANCE;
                ZCBaseActivity zCBaseActivity2 = connectionDetailViewFragment._mActivity;
                if (zCBaseActivity2 != null) {
                    zCBaseUtilKt2.handleResourceState(zCBaseActivity2, null, view, r5, null);
                    if (r5.status == ResourceStatus.SUCCESS) {
                        ConnectionsBaseViewModel connectionsBaseViewModel = connectionDetailViewFragment.connectionsDetailViewViewModel;
                        if (connectionsBaseViewModel != null) {
                            // Re-wraps the payload and its async properties in a new success
                            // Resource and posts it to the view model's connection result.
                            connectionsBaseViewModel.getConnectionResult().postValue(Resource.Companion.success(r5.data, r5.asyncProperties));
                            ExpandableListing expandableListing3 = connectionDetailViewFragment.zcConnection;
                            if (expandableListing3 != null) {
                                ConnectionDelegate connectionDelegate = connectionDetailViewFragment.connectionDelegate;
                                if (connectionDelegate != null) {
                                    // The delegate receives the connection currently held by the
                                    // fragment, not the payload of this result.
                                    connectionDelegate.onConnectionUpdated(expandableListing3);
                                    return UnitValue.INSTANCE;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("connectionDelegate");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("zcConnection");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("connectionsDetailViewViewModel");
                        throw null;
                    }
                    return UnitValue.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_mActivity");
                throw null;
            }
            case 2: {
                Resource r9 = (Resource) result;
                ZCBaseUtilKt zCBaseUtilKt3 = ZCBaseUtilKt.INSTANCE;
                ZCBaseActivity zCBaseActivity3 = connectionDetailViewFragment._mActivity;
                if (zCBaseActivity3 != null) {
                    zCBaseUtilKt3.handleResourceState(zCBaseActivity3, null, view, r9, null);
                    if (r9.status != ResourceStatus.SUCCESS) {
                        return UnitValue.INSTANCE;
                    }
                    // A successful result here requires the confirmation dialog that case 5
                    // stores. It is dismissed before any outcome is shown.
                    if (connectionDetailViewFragment.alertDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                        throw null;
                    }
                    connectionDetailViewFragment.alertDialog.dismiss();
                    // Payload is an ApprovalRequestState. If it is null, the branch returns after
                    // the dismissal without showing any message.
                    ApprovalRequestState approvalRequestState = (ApprovalRequestState) r9.data;
                    if (approvalRequestState != null) {
                        // Picks the error message when hasError is set, else the
                        // revoked-successfully text. Only the error path below uses this string.
                        String string = approvalRequestState.hasError ? approvalRequestState.errorMessage : connectionDetailViewFragment.getString(R.string.connection_revoked_successfully);
                        if (approvalRequestState.hasError) {
                            Context context = connectionDetailViewFragment.context;
                            if (context == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                            AlertDialogHolder showSingleButtonAlert = ZCBaseUtil.showSingleButtonAlert(context, string, "");
                            // The single-button alert gets its positive button (-1, Android's
                            // BUTTON_POSITIVE) wired to a DismissClickListener3 built with the
                            // alert and code 3.
                            AlertDialogUtil.findButton(showSingleButtonAlert, -1).setOnClickListener(new DismissClickListener3(showSingleButtonAlert, 3));
                        } else {
                            ZCBaseActivity zCBaseActivity5 = connectionDetailViewFragment._mActivity;
                            if (zCBaseActivity5 != null) {
                                View fragmentView = connectionDetailViewFragment.view;
                                if (fragmentView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("view");
                                    throw null;
                                }
                                // On success the revoked message is shown on the fragment view,
                                // and then the connection is reloaded.
                                ConnectionUtil.showMessage(zCBaseActivity5, fragmentView, connectionDetailViewFragment.getString(R.string.connection_revoked_successfully));
                                ConnectionsBaseViewModel connectionsBaseViewModel2 = connectionDetailViewFragment.connectionsDetailViewViewModel;
                                if (connectionsBaseViewModel2 != null) {
                                    AppDetails appDetails = connectionDetailViewFragment.zcApplication;
                                    if (appDetails == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("zcApplication");
                                        throw null;
                                    }
                                    ExpandableListing connection = connectionDetailViewFragment.zcConnection;
                                    if (connection == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("zcConnection");
                                        throw null;
                                    }
                                    String connectionId = connection.id;
                                    // The reload asks by connection id, with request code 999 and
                                    // showLoader set. Its result comes back through the view
                                    // model's own handling, not through this call.
                                    AsyncProperties properties = new AsyncProperties(connectionsBaseViewModel2);
                                    properties.requestCode = 999;
                                    properties.showLoader = true;
                                    connectionsBaseViewModel2.loadConnection(appDetails, connectionId, properties);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("connectionsDetailViewViewModel");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("_mActivity");
                                throw null;
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("_mActivity");
                    throw null;
                }
            }
            case 3: {
                Resource resource2 = (Resource) result;
                ZCBaseUtilKt zCBaseUtilKt4 = ZCBaseUtilKt.INSTANCE;
                ZCBaseActivity zCBaseActivity6 = connectionDetailViewFragment._mActivity;
                if (zCBaseActivity6 != null) {
                    zCBaseUtilKt4.handleResourceState(zCBaseActivity6, null, view, resource2, null);
                    if (resource2.status != ResourceStatus.SUCCESS) {
                        return UnitValue.INSTANCE;
                    }
                    // Payload is a Boolean sync flag. When it is null, isSynced is left unchanged.
                    Boolean bool = (Boolean) resource2.data;
                    if (bool != null) {
                        boolean booleanValue = bool.booleanValue();
                        AppDetails appDetails = connectionDetailViewFragment.zcApplication;
                        if (appDetails == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("zcApplication");
                            throw null;
                        }
                        // Written straight onto the application object shared by the fragment, so
                        // later reads of zcApplication see it.
                        appDetails.isSynced = booleanValue;
                        return UnitValue.INSTANCE;
                    }
                    return UnitValue.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_mActivity");
                throw null;
            }
            case 4: {
                Resource resource3 = (Resource) result;
                ZCBaseUtilKt zCBaseUtilKt5 = ZCBaseUtilKt.INSTANCE;
                ZCBaseActivity zCBaseActivity7 = connectionDetailViewFragment._mActivity;
                if (zCBaseActivity7 != null) {
                    zCBaseUtilKt5.handleResourceState(zCBaseActivity7, null, view, resource3, null);
                    if (resource3.status != ResourceStatus.SUCCESS) {
                        return UnitValue.INSTANCE;
                    }
                    ArrayList arrayList = (ArrayList) resource3.data;
                    // A non-empty list shows the references section (0 is View.VISIBLE) and fills
                    // references_list. A null or empty list hides the section (8 is View.GONE).
                    if (arrayList != null && (!arrayList.isEmpty())) {
                        View referenceLayout = connectionDetailViewFragment.referenceLayout;
                        if (referenceLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("referenceLayout");
                            throw null;
                        }
                        referenceLayout.setVisibility(0);
                        ConnectionDetailViewFragment connectionDetailViewFragment2 = connectionDetailViewFragment;
                        View fragmentView = connectionDetailViewFragment2.view;
                        if (fragmentView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        View findViewById2 = fragmentView.findViewById(R.id.references_list);
                        // references_list must be a LinearLayout, or this cast throws.
                        LinearLayout linearLayout = (LinearLayout) findViewById2;
                        connectionDetailViewFragment2.populatePermissionList(linearLayout, arrayList);
                        return UnitValue.INSTANCE;
                    }
                    View referenceLayout = connectionDetailViewFragment.referenceLayout;
                    if (referenceLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("referenceLayout");
                        throw null;
                    }
                    referenceLayout.setVisibility(8);
                    return UnitValue.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_mActivity");
                throw null;
            }
            case 5: {
                Resource resource4 = (Resource) result;
                ZCBaseUtilKt zCBaseUtilKt6 = ZCBaseUtilKt.INSTANCE;
                ZCBaseActivity zCBaseActivity8 = connectionDetailViewFragment._mActivity;
                if (zCBaseActivity8 != null) {
                    zCBaseUtilKt6.handleResourceState(zCBaseActivity8, null, view, resource4, null);
                    // Unlike the other branches, a null result is tolerated here: it returns
                    // without building a dialog or resetting the check result.
                    if (resource4 != null) {
                        if (resource4.status == ResourceStatus.SUCCESS) {
                            Boolean bool2 = (Boolean) resource4.data;
                            if (bool2 != null) {
                                boolean booleanValue = bool2.booleanValue();
                                // Example: true with a pinned connection gives the both-cases
                                // text; true and unpinned gives the environment text. False and
                                // pinned gives the primary text; false and unpinned leaves str
                                // empty.
                                if (booleanValue) {
                                    ExpandableListing connection = connectionDetailViewFragment.zcConnection;
                                    if (connection == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("zcConnection");
                                        throw null;
                                    }
                                    str = connection.isPinned ? connectionDetailViewFragment.getResources().getString(R.string.both_environment_and_primary_case_text_in_revoke) : connectionDetailViewFragment.getResources().getString(R.string.environment_case_text_in_revoke);
                                } else {
                                    ExpandableListing connection = connectionDetailViewFragment.zcConnection;
                                    if (connection == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("zcConnection");
                                        throw null;
                                    }
                                    if (connection.isPinned) {
                                        str = connectionDetailViewFragment.getResources().getString(R.string.primary_case_text_in_revoke);
                                    }
                                }
                                // With an empty str the message is just revoke_info. Otherwise it
                                // is the lead text, a blank line, then revoke_info.
                                String string3 = str.length() > 0 ? str + "\n\n" + connectionDetailViewFragment.getResources().getString(R.string.revoke_info) : connectionDetailViewFragment.getResources().getString(R.string.revoke_info);
                                Context context = connectionDetailViewFragment.context;
                                if (context == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("context");
                                    throw null;
                                }
                                String string4 = connectionDetailViewFragment.getResources().getString(R.string.revoke);
                                String string5 = connectionDetailViewFragment.getResources().getString(R.string.revoke);
                                Context context2 = connectionDetailViewFragment.context;
                                if (context2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("context");
                                    throw null;
                                }
                                // The title and the confirm button both use the revoke string. The
                                // dialog is styled with the WARNING type.
                                AlertDialogHolder createTwoButtonDialogWithCancel = AlertDialogUtil.createTwoButtonDialogWithCancel(context, string4, string3, string5, TwoButtonAlertDialogInfo.Companion.create(context2, DefaultAlertDialogType.WARNING));
                                // Kept on the fragment so case 2 can dismiss it when the revoke
                                // result arrives.
                                connectionDetailViewFragment.alertDialog = createTwoButtonDialogWithCancel;
                                // The positive button gets a ConnectionDetailClickListener built
                                // with the fragment and code 2.
                                AlertDialogUtil.findButton(createTwoButtonDialogWithCancel, -1).setOnClickListener(new ConnectionDetailClickListener(connectionDetailViewFragment, 2));
                            }
                        }
                        ConnectionDetailViewViewModel connectionDetailViewViewModel = connectionDetailViewFragment.connectionsDetailViewViewModel;
                        if (connectionDetailViewViewModel != null) {
                            // Runs for every non-null result, whatever its status or payload. The
                            // authorization check result is reset to null after this branch has
                            // handled it.
                            connectionDetailViewViewModel.authorizationCheckResult.setValue(null);
                            return UnitValue.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("connectionsDetailViewViewModel");
                        throw null;
                    }
                    return UnitValue.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_mActivity");
                throw null;
            }
            default: {
                // Reached for any code other than 0 to 5. The screen opens only when the payload
                // is non-null and its extra is non-null.
                Resource r0 = (Resource) result;
                ZCBaseUtilKt zCBaseUtilKt7 = ZCBaseUtilKt.INSTANCE;
                ZCBaseActivity zCBaseActivity11 = connectionDetailViewFragment._mActivity;
                if (zCBaseActivity11 != null) {
                    zCBaseUtilKt7.handleResourceState(zCBaseActivity11, null, view, r0, null);
                    if (r0.status == ResourceStatus.SUCCESS) {
                        ParcelableItem parcelableItem = (ParcelableItem) r0.data;
                        if (parcelableItem != null && parcelableItem.extra != null) {
                            ZCBaseActivity zCBaseActivity12 = connectionDetailViewFragment._mActivity;
                            if (zCBaseActivity12 != null) {
                                Intent intent = new Intent(zCBaseActivity12, DataSourceViewActivity.class);
                                // The intent carries the data source, the current connection and
                                // the application under fixed string keys.
                                intent.putExtra("ZC_DATASOURCE", (Parcelable) r0.data);
                                ExpandableListing connection = connectionDetailViewFragment.zcConnection;
                                if (connection == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("zcConnection");
                                    throw null;
                                }
                                intent.putExtra("ZC_CONNECTIONS", connection);
                                AppDetails application = connectionDetailViewFragment.zcApplication;
                                if (application == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("zcApplication");
                                    throw null;
                                }
                                intent.putExtra("ZC_APPLICATION", application);
                                ZCBaseActivity zCBaseActivity13 = connectionDetailViewFragment._mActivity;
                                if (zCBaseActivity13 != null) {
                                    AppDetails appDetails = connectionDetailViewFragment.zcApplication;
                                    if (appDetails != null) {
                                        // prepareIntent runs after all extras are set and before
                                        // startActivity, so it works on the complete intent.
                                        ConnectionUtil.prepareIntent(zCBaseActivity13, intent, appDetails);
                                        connectionDetailViewFragment.startActivity(intent);
                                        return UnitValue.INSTANCE;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("zcApplication");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("_mActivity");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("_mActivity");
                            throw null;
                        }
                        return UnitValue.INSTANCE;
                    }
                    return UnitValue.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_mActivity");
                throw null;
            }
        }
    }
}
