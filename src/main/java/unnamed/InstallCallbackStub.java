/*
 * Receives calls from a remote service over Binder and turns them into listener callbacks or task
 * results. The callbackType fixed at construction selects one of three branches in onTransact, and
 * each branch casts this to its own subclass. Each branch checks the interface token, reads the
 * arguments for the given code and rejects any bytes left unread. It then forwards to an
 * install-state listener, completes a review-flow task, or releases and completes a split-install
 * task. Unknown codes return false, so the caller sees the transaction as unhandled.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InstallCallbackStub extends Binder implements IInterface {
    // Selects which callback behaviour onTransact applies.
    public final int callbackType;

    /**
     * callbackType never changes after construction. 0, 1 and any other value select the
     * install-state, review and split-install branches of onTransact, and the subclass must match,
     * because each branch casts this to that type.
     */
    public InstallCallbackStub(int i) {
        this.callbackType = i;
    }

    /**
     * Returns the stub itself, since a Binder subclass is already the object handed to the remote
     * side.
     */
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        int i = this.callbackType;
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        Logger logger;
        Logger logger2;
        Logger logger3;
        switch (this.callbackType) {
            case 0:
                // Codes above 0x00FFFFFF, the last user-defined call code, are system transactions
                // and go to Binder.onTransact first. User codes must carry this stub's interface
                // token, and enforceInterface throws SecurityException when it does not match.
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                // Code 2 and code 3 each carry one optional Bundle and go to onRequestResult and
                // onCompleteResult respectively; any other code returns false.
                InstallStateListener installStateListener = (InstallStateListener) this;
                if (i == 2) {
                    // A leading int acts as a null flag: zero yields a null Bundle, and anything
                    // else means a Bundle follows in the parcel.
                    Bundle bundle = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
                    // Leftover bytes after the expected fields make the call fail with
                    // BadParcelableException instead of being ignored; the message includes the
                    // unread byte count.
                    int dataAvail = parcel.dataAvail();
                    if (dataAvail > 0) {
                        throw new BadParcelableException(TextUtil.concat(dataAvail, "Parcel data not fully consumed, unread size: "));
                    }
                    installStateListener.onRequestResult(bundle);
                } else if (i == 3) {
                    Bundle bundle2 = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
                    int dataAvail2 = parcel.dataAvail();
                    if (dataAvail2 > 0) {
                        throw new BadParcelableException(TextUtil.concat(dataAvail2, "Parcel data not fully consumed, unread size: "));
                    }
                    installStateListener.onCompleteResult(bundle2);
                } else {
                    return false;
                }
                return true;
            case 1:
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                // Only code 2 is accepted in this branch; it carries the launch-review-flow
                // Bundle.
                InAppReviewCallbackStub reviewCallback = (InAppReviewCallbackStub) this;
                if (i != 2) {
                    return false;
                }
                Bundle bundle3 = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
                int dataAvail3 = parcel.dataAvail();
                if (dataAvail3 > 0) {
                    throw new BadParcelableException(TextUtil.concat(dataAvail3, "Parcel data not fully consumed, unread size: "));
                }
                // The finished task is removed from the connection's pending list while holding
                // the connection lock, then a ConnectionRunnable with argument 0 is posted to the
                // connection handler. When the connection is null this bookkeeping is skipped, but
                // the result is still delivered.
                ReviewServiceConnection reviewConnection = reviewCallback.reviewService.connection;
                if (reviewConnection != null) {
                    TaskSource reviewTask = reviewCallback.taskSource;
                    synchronized (reviewConnection.lock) {
                        reviewConnection.pendingTasks.remove(reviewTask);
                    }
                    reviewConnection.getHandler().post(new ConnectionRunnable(reviewConnection, 0));
                }
                reviewCallback.logger.info("onGetLaunchReviewFlowInfo");
                // The result is built from the confirmation_intent and is_review_no_op entries of
                // the Bundle and completes the caller's task.
                PendingIntent confirmationIntent = (PendingIntent) bundle3.get("confirmation_intent");
                boolean isReviewNoOp = bundle3.getBoolean("is_review_no_op");
                reviewCallback.taskSource.trySetResult(new ReviewFlowInfo(confirmationIntent, isReviewNoOp));
                return true;
            default:
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                // Codes 2 through 13 each read their arguments, check that nothing is left unread,
                // and release the task from the service connection before logging. Only code 2
                // (start) and code 6 (error) complete the task; the others leave it as it is.
                SplitInstallCallbackStub splitInstallCallbackStub = (SplitInstallCallbackStub) this;
                switch (i) {
                    case 2:
                        // Code 2 carries a session id int followed by a Bundle, and the id becomes
                        // the task result. For example, a value of 5 completes the task with
                        // Integer 5.
                        int readInt = parcel.readInt();
                        Bundle bundle8 = (Bundle) SplitParcelUtils.readBundle(parcel);
                        SplitParcelUtils.enforceNoDataAvail(parcel);
                        SplitServiceConnection connection = splitInstallCallbackStub.service.connection;
                        TaskSource taskSource = splitInstallCallbackStub.taskSource;
                        connection.releaseTask(taskSource);
                        logger = SplitInstallService.logger;
                        logger.debug("onStartInstall(%d)", Integer.valueOf(readInt));
                        taskSource.trySetResult(Integer.valueOf(readInt));
                        return true;
                    case 3:
                        int readInt2 = parcel.readInt();
                        Bundle bundle9 = (Bundle) SplitParcelUtils.readBundle(parcel);
                        SplitParcelUtils.enforceNoDataAvail(parcel);
                        splitInstallCallbackStub.service.connection.releaseTask(splitInstallCallbackStub.taskSource);
                        logger2 = SplitInstallService.logger;
                        logger2.debug("onCompleteInstall(%d)", Integer.valueOf(readInt2));
                        return true;
                    case 4:
                        int readInt3 = parcel.readInt();
                        Bundle bundle10 = (Bundle) SplitParcelUtils.readBundle(parcel);
                        SplitParcelUtils.enforceNoDataAvail(parcel);
                        splitInstallCallbackStub.service.connection.releaseTask(splitInstallCallbackStub.taskSource);
                        logger3 = SplitInstallService.logger;
                        logger3.debug("onCancelInstall(%d)", Integer.valueOf(readInt3));
                        return true;
                    case 5:
                        int readInt4 = parcel.readInt();
                        Bundle bundle11 = (Bundle) SplitParcelUtils.readBundle(parcel);
                        SplitParcelUtils.enforceNoDataAvail(parcel);
                        splitInstallCallbackStub.service.connection.releaseTask(splitInstallCallbackStub.taskSource);
                        SplitInstallService.logger.debug("onGetSession(%d)", Integer.valueOf(readInt4));
                        return true;
                    case 6:
                        // Code 6 carries only a Bundle. Its error_code int is logged and wrapped
                        // in InstallErrorCode, so the task fails with that code.
                        Bundle bundle12 = (Bundle) SplitParcelUtils.readBundle(parcel);
                        SplitParcelUtils.enforceNoDataAvail(parcel);
                        splitInstallCallbackStub.service.connection.releaseTask(splitInstallCallbackStub.taskSource);
                        int i3 = bundle12.getInt("error_code");
                        SplitInstallService.logger.error("onError(%d)", Integer.valueOf(i3));
                        splitInstallCallbackStub.taskSource.trySetException(new InstallErrorCode(i3));
                        return true;
                    case 7:
                        // Code 7 carries a typed list of Bundles, which is read only to consume
                        // the parcel before the unread-data check.
                        parcel.createTypedArrayList(Bundle.CREATOR);
                        SplitParcelUtils.enforceNoDataAvail(parcel);
                        splitInstallCallbackStub.service.connection.releaseTask(splitInstallCallbackStub.taskSource);
                        SplitInstallService.logger.debug("onGetSessionStates");
                        return true;
                    case 8:
                        SplitParcelUtils.readBundle(parcel);
                        SplitParcelUtils.enforceNoDataAvail(parcel);
                        splitInstallCallbackStub.service.connection.releaseTask(splitInstallCallbackStub.taskSource);
                        SplitInstallService.logger.debug("onDeferredUninstall");
                        return true;
                    case 9:
                        SplitParcelUtils.readBundle(parcel);
                        SplitParcelUtils.enforceNoDataAvail(parcel);
                        splitInstallCallbackStub.service.connection.releaseTask(splitInstallCallbackStub.taskSource);
                        SplitInstallService.logger.debug("onDeferredInstall");
                        return true;
                    case 10:
                        SplitParcelUtils.readBundle(parcel);
                        SplitParcelUtils.enforceNoDataAvail(parcel);
                        splitInstallCallbackStub.service.connection.releaseTask(splitInstallCallbackStub.taskSource);
                        SplitInstallService.logger.debug("onGetSplitsForAppUpdate");
                        return true;
                    case 11:
                        SplitParcelUtils.readBundle(parcel);
                        SplitParcelUtils.enforceNoDataAvail(parcel);
                        splitInstallCallbackStub.service.connection.releaseTask(splitInstallCallbackStub.taskSource);
                        SplitInstallService.logger.debug("onCompleteInstallForAppUpdate");
                        return true;
                    case 12:
                        SplitParcelUtils.readBundle(parcel);
                        SplitParcelUtils.enforceNoDataAvail(parcel);
                        splitInstallCallbackStub.service.connection.releaseTask(splitInstallCallbackStub.taskSource);
                        SplitInstallService.logger.debug("onDeferredLanguageInstall");
                        return true;
                    case 13:
                        SplitParcelUtils.readBundle(parcel);
                        SplitParcelUtils.enforceNoDataAvail(parcel);
                        splitInstallCallbackStub.service.connection.releaseTask(splitInstallCallbackStub.taskSource);
                        SplitInstallService.logger.debug("onDeferredLanguageUninstall");
                        return true;
                    // Unknown codes return false, including system codes that Binder.onTransact
                    // did not handle.
                    default:
                        return false;
                }
        }
    }
}
