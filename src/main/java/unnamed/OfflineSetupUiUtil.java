/*
 * UI helper for offline setup screens that ties a host activity to an OfflineDataViewModel.
 * Components are keyed as appLink, appName and componentName joined by @zc-sep@. The sync and
 * resync methods start OfflineComponentSyncingService and then record the component as pending,
 * and getComponentStatus reads the pending set and the error map to pick a status code. The
 * remaining methods load the component list once, show download error dialogs by error code, set a
 * switch from whether the auto-sync broadcast PendingIntent exists, and confirm removal in a
 * dialog.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zoho.creator.app.R;
import com.zoho.creator.app.autosync.AutoSyncTaskScheduleBroadcastReceiver;
import com.zoho.creator.a.offlinecomponents.OfflineComponentSyncingService;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class OfflineSetupUiUtil {
    /**
     * Formats times as 12-hour hh:mm with an AM/PM marker, using the default locale read once when
     * the class loads.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    public final HostActivity activity;
    public final OfflineDataViewModel viewModel;

    public OfflineSetupUiUtil(HostActivity host_activity, OfflineDataViewModel offlineDataViewModel, Function0 function0) {
        this.activity = host_activity;
        this.viewModel = offlineDataViewModel;
    }

    /**
     * Only a ViewComponent does anything. The method returns early if the component is already
     * synced, if its key is in the pending set, or if the device is offline, in which case a
     * no-network dialog is shown first. Otherwise it starts the sync service with the application
     * and component extras and marks the component pending. When the pending set has no value yet
     * (null), the duplicate check is skipped.
     */
    public final void startComponentSync(AccountInfo2 accountInfo) {
        if (accountInfo instanceof ViewComponent) {
            ViewComponent viewComponent = (ViewComponent) accountInfo;
            if (viewComponent.synced)
                return;
            OfflineDataViewModel viewModel = this.viewModel;
            Set set = (Set) viewModel.pendingKeysLiveData.d();
            if (set != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(viewComponent.getAppLink());
                sb.append("@zc-sep@");
                sb.append(viewComponent.getAppName());
                sb.append("@zc-sep@");
                String str2 = viewComponent.componentName;
                // requireNonNull throws on a null componentName instead of letting StringBuilder
                // append the text null into the key.
                Objects.requireNonNull(str2);
                sb.append(str2);
                if (set.contains(sb.toString()))
                    return;
            }
            HostActivity activity = this.activity;
            if (!ZCBaseUtil.isOnlineMode(activity)) {
                String string = activity.getString(R.string.commonerror_nonetwork);
                AlertDialogUtil.createSimpleDialog(activity, string, "", false);
                return;
            }
            Intent intent = new Intent(activity, OfflineComponentSyncingService.class);
            intent.putExtra("ZC_APPLICATION", accountInfo.application);
            intent.putExtra("ZC_COMPONENT", accountInfo);
            // startForegroundService exists only from API 26, so older versions fall back to
            // startService.
            if (Build.VERSION.SDK_INT >= 26) {
                activity.startForegroundService(intent);
            } else {
                activity.startService(intent);
            }
            // Reached only after the service start. The synced, pending and offline exits above
            // leave the view model unchanged.
            viewModel.addPendingComponent(viewComponent);
        }
    }

    public final void loadComponents(View view) {
        OfflineDataViewModel offlineDataViewModel = this.viewModel;
        // The AsyncProperties name the progress bar layout, the network error layout and a retry
        // action. The load coroutine is launched in the view model's scope only while
        // resourceLiveData has no value, so later calls keep the loaded data.
        AsyncProperties asyncProperties = new AsyncProperties(offlineDataViewModel);
        asyncProperties.progressBarId = R.id.relativelayout_progressbar;
        asyncProperties.errorLayoutId = R.id.networkerrorlayout;
        asyncProperties.retryAction = new RetryAction(2, this, asyncProperties);
        if (offlineDataViewModel.resourceLiveData.d() == null) {
            Coroutines.launch$default(ViewModelScope.scopeFor(offlineDataViewModel), null, null, new LoadComponentsContinuation(offlineDataViewModel, asyncProperties, null), 3);
        }
    }

    /**
     * Precedence of the returned codes: 5 for anything that is not a ViewComponent, 2 if the key
     * is pending, 5 if the key is in the offline error map, 3 when syncState is 1 or 3, and
     * otherwise 4 if synced and 1 if not. For example, a synced component with syncState 0 that is
     * neither pending nor in the error map returns 4.
     */
    public final int getComponentStatus(ChannelConfig channelConfig) {
        if (!(channelConfig instanceof ViewComponent))
            return 5;
        ViewComponent viewComponent = (ViewComponent) channelConfig;
        String appLink = viewComponent.getAppLink();
        String appName = viewComponent.getAppName();
        String str = viewComponent.componentName;
        Objects.requireNonNull(str);
        String string = appLink + "@zc-sep@" + appName + "@zc-sep@" + str;
        OfflineDataViewModel offlineDataViewModel = this.viewModel;
        Set set = (Set) offlineDataViewModel.pendingKeysLiveData.d();
        if (set != null && set.contains(string))
            return 2;
        HashMap hashMap = (HashMap) offlineDataViewModel.offlineErrorsLiveData.d();
        if (hashMap != null && hashMap.containsKey(string))
            return 5;
        int i = viewComponent.syncState;
        if (i != 1 && i != 3) {
            return viewComponent.synced ? 4 : 1;
        }
        return 3;
    }

    /**
     * A null title becomes empty. OfflineUnsupportedException shows the report-unsupported alert.
     * Otherwise the error code decides the response: 5001 shows the form-unsupported alert, 5003
     * shows the form download error, and the eight listed codes go to handleErrorResponse with a
     * retryable network error. Any other code, or a null exception, shows nothing.
     */
    public final void showDownloadError(androidx.fragment.app.o fragment, DownloadErrorInfo downloadErrorInfo) {
        ApiException apiException = downloadErrorInfo.exception;
        String str = downloadErrorInfo.title;
        if (str == null) {
            str = "";
        }
        if (apiException instanceof OfflineUnsupportedException) {
            ZCBaseUtil.showSingleButtonAlert(fragment.getActivity(), fragment.getResources().getString(R.string.offlinesetup_download_offlinenotsupported_alert_report), str);
            return;
        }
        if (apiException != null) {
            int i = apiException.errorCode;
            // Every branch inside this block returns, so the final alert runs only when the code
            // is exactly 5001.
            if (i != 5001) {
                if (i == 5003) {
                    ZCBaseUtil.showSingleButtonAlert(fragment.getActivity(), fragment.getResources().getString(R.string.offlinesetup_download_error_form), str);
                    return;
                } else if (i == 9750 || i == 9760 || i == 9770 || i == 10030 || i == 10040 || i == 10340 || i == 10370 || i == 10380) {
                    Context context = fragment.getContext();
                    OfflineDataViewModel offlineDataViewModel = this.viewModel;
                    AsyncProperties asyncProperties = new AsyncProperties(offlineDataViewModel);
                    asyncProperties.showNetworkError = true;
                    asyncProperties.isRetryable = true;
                    ZCBaseUtil.handleErrorResponse(context, fragment, null, apiException, asyncProperties);
                    return;
                } else
                    return;
            }
            ZCBaseUtil.showSingleButtonAlert(fragment.getActivity(), fragment.getResources().getString(R.string.offlinesetup_download_offlinenotsupported_alert_form), str);
        }
    }

    /**
     * The switch is checked exactly when getBroadcast returns a PendingIntent for request code 1
     * and AutoSyncTaskScheduleBroadcastReceiver. API 31 and above pass a different flag value.
     */
    public final void bindAutoSyncSwitch(SwitchCompat switchCompat) {
        HostActivity activity = this.activity;
        int i = Build.VERSION.SDK_INT;
        int i2 = 536870912;
        if (i >= 31) {
            i2 = 570425344;
        }
        switchCompat.setChecked(PendingIntent.getBroadcast(activity, 1, new Intent(activity, AutoSyncTaskScheduleBroadcastReceiver.class), i2) != null);
        switchCompat.setOnClickListener(new ActionClickListener7(10, switchCompat, this));
    }

    /**
     * Uses the same offline check and service start as startComponentSync but skips the synced and
     * pending checks, adds IS_RE_SYNC set to true, and always marks the component pending once the
     * service is started.
     */
    public final void resyncComponent(AppDetails appDetails, ViewComponent viewComponent) {
        HostActivity activity = this.activity;
        if (!ZCBaseUtil.isOnlineMode(activity)) {
            String string = activity.getString(R.string.commonerror_nonetwork);
            AlertDialogUtil.createSimpleDialog(activity, string, "", false);
            return;
        }
        Intent intent = new Intent(activity, OfflineComponentSyncingService.class);
        intent.putExtra("ZC_APPLICATION", appDetails);
        intent.putExtra("ZC_COMPONENT", viewComponent);
        intent.putExtra("IS_RE_SYNC", true);
        if (Build.VERSION.SDK_INT >= 26) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
        this.viewModel.addPendingComponent(viewComponent);
    }

    /**
     * The message text depends on the component: the form text for FORM, the report text for
     * reports and empty otherwise, and the title is always empty. Button -1 gets a
     * ComponentActionClickListener holding the app, component, callback and dialog. Button -2 gets
     * a DialogClickListener on the same dialog.
     */
    public final void confirmRemove(AppDetails appDetails, ViewComponent viewComponent, Function0 function0) {
        ComponentType componentType = viewComponent.componentType;
        HostActivity activity = this.activity;
        String message;
        if (componentType == ComponentType.FORM) {
            message = activity.getResources().getString(R.string.offlinesetup_offlinecomp_removeconfirmation_form);
        } else if (viewComponent.isReport()) {
            message = activity.getResources().getString(R.string.offlinesetup_offlinecomp_removeconfirmation_report);
        } else {
            message = "";
        }
        String removeLabel = activity.getResources().getString(R.string.ui_label_remove);
        ConfirmDialog dialog = AlertDialogUtil.createConfirmationDialog(activity, "", message, removeLabel,
                TwoButtonAlertDialogInfo.Companion.forType(activity, DefaultAlertDialogType.WARNING));
        // Reading the field touches ZCBaseUtil's static state.
        BaseUtilHolder holder = ZCBaseUtil.holder;
        AlertDialogUtil.getButton(dialog, -1).setOnClickListener(new ComponentActionClickListener(this, appDetails, viewComponent, function0, dialog, 5));
        AlertDialogUtil.getButton(dialog, -2).setOnClickListener(new DialogClickListener(dialog, 15));
    }
}
