/*
 * A two-slot holder that implements several unrelated callback interfaces; each method casts the
 * untyped first and second fields to the types it needs. An instance can therefore only be used
 * through the methods whose casts match the pair it was built with. submitDelete and submitLoad
 * wrap a holder in a task and run it on the coordinator's executor. accept writes a status
 * callback and a group into a Parcel for a Play services binder call, and onSwipeMenuItemClick
 * handles the delete and edit swipe actions for an app user. createView builds a web view and
 * attaches it to an optional page host, and zza_3 builds a qsi from a context and another
 * provider's result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.text.SpannedString;
import android.webkit.WebView;
import android.widget.Button;

import com.zoho.creator.app.ActivityInfoHolder;
import com.zoho.creator.app.AddAndEditUsersActivity;
import com.zoho.creator.app.AppUsersAdapter;
import com.zoho.creator.app.R;
import com.zoho.creator.app.ZCAppInfoActivity;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl;
import com.zoho.creator.ui.base.CustomAlertDialogUtil;
import com.zoho.creator.zml.android.util.CustomWebView;

import java.util.Locale;

public final class AppUsersController implements WebViewCallback, WebViewFactory, mad, sgi, SwipeMenuViewImpl.OnMenuItemClickListener {
    public Object first;
    public Object second;

    /**
     * The getClass calls throw NullPointerException right away if either argument is null, before
     * anything is stored.
     */
    public AppUsersController(tlc host, b05 featureCoordinator) {
        host.getClass();
        featureCoordinator.getClass();
        this.first = host;
        this.second = featureCoordinator;
    }

    public AppUsersController(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves both slots null; any method that casts and then dereferences them needs a populated
     * instance.
     */
    public AppUsersController() {
    }

    public final void submitDelete(d1f holder, int i) {
        holder.getClass();
        b05 featureCoordinator = (b05) this.second;
        // The task receives the host, the holder, false and the index. The coordinator's a field
        // must be an xce executor.
        j4f task = new j4f((tlc) this.first, holder, false, i);
        ((xce) featureCoordinator.a).execute(task);
    }

    public final void submitLoad(d1f holder, lwf loadRequest) {
        holder.getClass();
        b05 featureCoordinator = (b05) this.second;
        // The listener gets this controller, so it can reach the same host and coordinator when it
        // runs.
        MandatoryElementListener callback = new MandatoryElementListener(this, holder, loadRequest, 29);
        ((xce) featureCoordinator.a).execute(callback);
    }

    @Override
    public void accept(Object client, Object completion) {
        sei source = (sei) this.first;
        dpf completionSource = (dpf) completion;
        dh1 gmsClient = (yei) client;
        // The status callback reports back through the completion source taken from the second
        // argument.
        iei statusCallback = new iei(source, completionSource, 1);
        com.google.android.gms.internal.base.zaa service = (xdi) gmsClient.getService();
        gg0 group = (gg0) this.second;
        Parcel parcelA = service.zaa();
        // Values are written in a fixed order: status callback, group, then a null third value.
        // The receiving side reads them positionally, so this order must not change.
        com.google.android.gms.internal.base.zac.zac(parcelA, statusCallback);
        com.google.android.gms.internal.base.zac.zab(parcelA, group);
        com.google.android.gms.internal.base.zac.zac(parcelA, null);
        // Sends the filled parcel as call code 2 on the service binder.
        service.zac(2, parcelA);
    }

    @Override
    public void onSwipeMenuItemClick(SwipeMenuViewImpl swipeMenuView, SwipeMenuItemImpl swipeMenuItem) {
        Profile appUser = (Profile) this.second;
        AppUsersAdapter appUsersAdapter = (AppUsersAdapter) this.first;
        swipeMenuView.getClass();
        Object data = swipeMenuItem.getDataObj();
        data.getClass();
        // The swipe item's data object must be an Integer. Value 2 asks for delete confirmation,
        // value 1 opens the editor, and any other value is ignored.
        switch (((Integer) data).intValue()) {
            case 2:
                ActivityInfoHolder activityInfoInterface = appUsersAdapter.listener2;
                if (activityInfoInterface != null) {
                    // Clears the current list selection before any dialog or screen change; this
                    // is skipped when no listener is attached.
                    activityInfoInterface.state.clearSelection();
                    SpannedString confirmMessage = SpannedString.valueOf(activityInfoInterface.infoActivity.getResources().getString(R.string.app_info_screen_user_deletion_confirm_message));
                    String string = activityInfoInterface.infoActivity.getResources().getString(R.string.ui_label_delete);
                    Locale locale = Locale.getDefault();
                    // Button labels are upper-cased with the device's default locale.
                    String strUpperCase = string.toUpperCase(locale);
                    String cancelLabel = activityInfoInterface.infoActivity.getResources().getString(R.string.ui_label_cancel);
                    Locale locale2 = Locale.getDefault();
                    String strUpperCase2 = cancelLabel.toUpperCase(locale2);
                    oi0 confirmationDialog = CustomAlertDialogUtil.createAlertDialog(activityInfoInterface.infoActivity, "", confirmMessage, strUpperCase, strUpperCase2, null, null);
                    Button positiveButton = (Button) confirmationDialog.findViewById(com.zoho.creator.ui.base.R.id.custom_alert_dialog_positive_button);
                    // The delete action is bound only when the positive button is found; otherwise
                    // the dialog has no listener for the confirming click.
                    if (positiveButton != null) {
                        positiveButton.setOnClickListener(new ClickActionListener3(confirmationDialog, activityInfoInterface.infoActivity, appUser, 26));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ActivityInfoHolder activityInfoInterface2 = appUsersAdapter.listener2;
                if (activityInfoInterface2 != null) {
                    activityInfoInterface2.state.clearSelection();
                    ZCAppInfoActivity infoActivity = activityInfoInterface2.infoActivity;
                    Intent intent = new Intent(infoActivity, AddAndEditUsersActivity.class);
                    // The editor receives open type 2, the user and the app. Its result comes back
                    // to the info activity under request code 103.
                    intent.putExtra("Open_type", 2);
                    intent.putExtra("appUser", appUser);
                    AppDetails appDetails = infoActivity.zcApp;
                    if (appDetails != null) {
                        intent.putExtra("zcApp", appDetails);
                        infoActivity.startActivityForResult(intent, 103);
                        return;
                    } else {
                        // When the activity has no app set, ug8.j0 is called with the field name
                        // and then throw null raises a NullPointerException, so this path never
                        // starts the editor.
                        ug8.j0("zcApp");
                        throw null;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onWebViewCreated(WebView webView) {
    }

    @Override
    public CustomWebView createView() {
        ZmlViewUtils viewUtils = ZmlViewUtils.INSTANCE;
        PageHostApi pageHost = (PageHostApi) this.second;
        // The view is created with width -1 from the first slot's Context. It is attached to the
        // page host only when one was supplied.
        CustomWebView webView = ZmlViewUtils.createWebView(-1, (Context) this.first, pageHost);
        if (pageHost != null) {
            pageHost.attachView(webView);
        }
        return webView;
    }

    @Override
    public Object zza_3() {
        // The context is read through the first slot's b field and its a field. The second slot
        // must itself be an sgi, and its result is passed on as a dti.
        Context context = ((e21) ((ph9) this.first).b).a;
        Object value = ((sgi) this.second).zza_3();
        return new qsi(context, (dti) value);
    }
}
