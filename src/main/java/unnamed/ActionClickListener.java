/*
 * Casts the target and extra objects according to type and runs one action on each click, using
 * the cases 0 to 11 or a default that starts an Intent. The actions finish activities with a
 * result, dismiss dialogs, open screens, records or URLs, ask to confirm removing a search
 * criterion, and dispatch a toolbar menu item. The constructors fix the type and both objects
 * together. A listener works only if the objects it was built with match the casts that its type
 * case makes; a mismatch surfaces as a ClassCastException at click time.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.zoho.creator.app.bookings.BookingsAccountErrorOccurredActivity;
import com.zoho.creator.a.feedback.FeedbackActivity;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.form.ImageAnnotateActivity;
import com.zoho.creator.ui.report.base.R;

public final class ActionClickListener implements View.OnClickListener {
    // selects which click action onClick performs
    public final int type;
    /**
     * Main object the action works on; the class it must have depends on type, as cast in onClick.
     */
    public final Object target;
    /**
     * Second object for the action, such as a context, dialog or menu item; its class also depends
     * on type.
     */
    public final Object extra;

    /**
     * Builds a type 6 listener for a toolbar holder and creates the menu item up front from the
     * toolbar's context and the holder's title, so every click reports the same item instance.
     */
    public ActionClickListener(ActionMenuHolder actionMenuHolder) {
        this.type = 6;
        this.target = actionMenuHolder;
        Context context = actionMenuHolder.toolbar.getContext();
        CharSequence title = actionMenuHolder.title;
        GifFrame menuItem = new GifFrame();
        menuItem.numericModifiers = 4096;
        menuItem.alphabeticModifiers = 4096;
        menuItem.iconTintList = null;
        menuItem.iconTintMode = null;
        menuItem.hasIconTint = false;
        menuItem.hasIconTintMode = false;
        menuItem.flags = 16;
        menuItem.context = context;
        menuItem.title = title;
        this.extra = menuItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Set only when the chosen user differs, and sent back as the SWITCHED extra.
        boolean switched = false;
        switch (this.type) {
            case 0:
                com.zoho.accounts.zohoaccounts.e chooser = (com.zoho.accounts.zohoaccounts.e) this.target;
                com.zoho.accounts.zohoaccounts.l listener = chooser.t;
                if (listener != null) {
                    com.zoho.accounts.zohoaccounts.p user = (com.zoho.accounts.zohoaccounts.p) this.extra;
                    Activity activity = listener.c;
                    // When the user's v is set, the selection goes to DeviceStore and the activity
                    // stays open with no result set.
                    if (user.v != null) {
                        DeviceStore.getInstance(activity).handleSelectedUser(user, user.v, null);
                        return;
                    }
                    // Compares the user's h with the listener's a; when they differ, k is called
                    // on b with the user before the result is built.
                    if (!user.h.equals(listener.a)) {
                        listener.b.k(user);
                        switched = true;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("USER", user);
                    intent.putExtra("SWITCHED", switched);
                    // -1 is Activity.RESULT_OK, so the caller receives the user and whether a
                    // switch happened.
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
                // With no listener on the target, the click does nothing.
                return;
            case 1:
                ImageAnnotateActivity imageAnnotateActivity = (ImageAnnotateActivity) this.target;
                float density = ImageAnnotateActivity.density;
                // 0 is Activity.RESULT_CANCELED, so the activity closes with no result data, then
                // the dialog in extra is dismissed.
                imageAnnotateActivity.setResult(0);
                imageAnnotateActivity.finish();
                ((CustomAlertDialog) this.extra).dismiss();
                return;
            case 2:
                MapUiSettings mapUiSettings = (MapUiSettings) this.target;
                mapUiSettings.getClass();
                org.maplibre.android.maps.a clickHandler = (org.maplibre.android.maps.a) this.extra;
                // Passes the click to the handler built by the map constructor; getClass on target
                // only throws a NullPointerException if it is null.
                clickHandler.onClick(view);
                return;
            case 3:
                CreatorApiClient instance = CreatorApiClient.instance;
                // Reports an event code, opens the feedback screen from the activity in extra,
                // then dismisses the dialog held in target.
                CreatorApiClient.sendEvent(12002);
                HostActivity hostActivity = (HostActivity) this.extra;
                hostActivity.startActivity(new Intent(hostActivity, FeedbackActivity.class));
                ((CustomAlertDialog) this.target).dismiss();
                return;
            case 4:
                UIProjectHelper uiProjectHelper = (UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class);
                BookingsAccountErrorOccurredActivity bookingsActivity = (BookingsAccountErrorOccurredActivity) this.extra;
                // Target must be the ApiException to show and extra the activity that hosts the
                // dialog.
                uiProjectHelper.showDialog(bookingsActivity, null, (ApiException) this.target);
                return;
            case 5:
                view.getClass();
                FilterHolder3 filterHolder3 = (FilterHolder3) this.extra;
                int selectedPosition = ((SearchConditionViewHolder) this.target).selectedPosition;
                FilterHolderData filterHolderData = (FilterHolderData) filterHolder3;
                SearchFragment searchFragment = filterHolderData.fragment;
                // Only a position of 0 or more opens the confirmation; -1 or less does nothing.
                if (selectedPosition > -1) {
                    ZCBaseActivity baseActivity = searchFragment.activity;
                    // The fragment's activity must be set; when it is null,
                    // throwUninitializedProperty gets the property name, and the following throw
                    // stops execution.
                    if (baseActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    String message = searchFragment.getString(R.string.searchfilterhistory_alert_cancelsearchonlycriteria);
                    message.getClass();
                    String removeLabel = searchFragment.getString(R.string.ui_label_remove);
                    removeLabel.getClass();
                    ZCBaseActivity dialogActivity = searchFragment.activity;
                    if (dialogActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    CustomAlertDialog removeDialog = AlertDialogUtil.createTwoButtonDialogWithCancel(baseActivity, "", message, removeLabel, TwoButtonAlertDialogInfo.Companion.createIfAvailable(dialogActivity, DefaultAlertDialogType.WARNING));
                    // -1 is DialogInterface.BUTTON_POSITIVE; the Remove button gets a listener
                    // carrying the dialog, adapter, selected position, fragment, layout manager,
                    // items and listener.
                    removeDialog.getButton(-1).setOnClickListener(new OverflowClickListener(removeDialog, filterHolderData.adapter, selectedPosition, filterHolderData.fragment, filterHolderData.layoutManager, filterHolderData.items, filterHolderData.listener));
                    return;
                }
                return;
            case 6:
                ActionMenuHolder actionMenuHolder = (ActionMenuHolder) this.target;
                Window.Callback callback = actionMenuHolder.windowCallback;
                // Dispatch waits until the window callback exists and the menu has been prepared.
                if (callback == null || !actionMenuHolder.menuPrepared) {
                    return;
                }
                // Reports feature id 0 with the item built in the first constructor.
                callback.onMenuItemSelected(0, (GifFrame) this.extra);
                return;
            // Clicks the list item's view, then after 100 ms runs a task on the tooltip view that
            // is given this listener and the value 5.
            case 7:
                ((androidx.recyclerview.widget.i) this.extra).itemView.callOnClick();
                ((TooltipView) this.target).postDelayed(new TaskRunnable9(this, 5), 100L);
                return;
            case 8:
                Context context = (Context) this.extra;
                FormField2 field = (FormField2) this.target;
                // concat("") leaves each string unchanged, but a null module name or record id
                // throws a NullPointerException here.
                com.zoho.creator.ui.report.base.ReportBaseUtil.openCrmRecord(context, field.getModuleName().concat(""), field.getRecordId().concat(""), field.getDisplayValue());
                return;
            case 9:
                CalendarDataGuard dataGuard = (CalendarDataGuard) this.extra;
                ReportActionType actionType = ReportActionType.OPEN_CRM_RECORD_SUMMARY;
                FormField2 recordField = (FormField2) this.target;
                // Wraps the field in a payload and has extra perform it as a CRM record summary
                // action.
                dataGuard.performAction(actionType, new CrmRecordPayload(recordField));
                return;
            case 10:
                // Target must be the URL string; extra is passed as the first argument.
                com.zoho.creator.ui.report.base.ReportBaseUtil.openUrlInNewWindow((CalendarDataGuard) this.extra, (String) this.target);
                return;
            case 11:
                // Launches with the context, then dismisses the dialog.
                com.zoho.creator.app.LayoutConfig.launch((Context) this.extra);
                ((CustomAlertDialog) this.target).dismiss();
                return;
            default:
                try {
                    ((Context) this.extra).startActivity((Intent) this.target);
                } catch (ActivityNotFoundException e) {
                    // A missing target activity is logged rather than thrown, so the click has no
                    // effect.
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
                }
                return;
        }
    }

    /**
     * Type 11 listener: the context goes to extra and the dialog to target, and the first argument
     * is not stored.
     */
    public ActionClickListener(com.zoho.creator.app.LayoutConfig layoutConfig, Context context, CustomAlertDialog customAlertDialog) {
        this.type = 11;
        this.extra = context;
        this.target = customAlertDialog;
    }

    /**
     * General constructor for any type, taking target before extra.
     */
    public ActionClickListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Same as the general constructor but takes extra before target; the boolean is not stored.
     */
    public ActionClickListener(Object extra, Object target, boolean flag, int type) {
        this.type = type;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Type 2 listener: extra becomes a new click handler built from the context and the map owner,
     * and target is the owner's b.
     */
    public ActionClickListener(Context context, org.maplibre.android.maps.f mapOwner) {
        this.type = 2;
        this.extra = new org.maplibre.android.maps.a(context, mapOwner);
        this.target = mapOwner.b;
    }
}
