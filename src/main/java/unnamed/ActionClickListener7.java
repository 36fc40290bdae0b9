/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The constructor
 * stores an integer actionId and two untyped objects, target and payload. onClick switches on
 * actionId, casts target and payload to the types that branch expects, and runs that branch's
 * handler. Branches cover form choice pickers, section tabs and lists, dialog buttons, scanner and
 * contact-picker launches, draft deletion, file lists, report actions and SSL certificate consent,
 * and any actionId outside 0 to 28 falls to the subform row branch. No state is kept between
 * clicks beyond the three final fields, and a Throwable from any branch is rethrown unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.accounts.zohoaccounts.PhotoCropView;
import com.zoho.accounts.zohoaccounts.ProfileCropActivity;
import com.zoho.creator.app.OAuthTokenExceedHandleActivity;
import com.zoho.creator.app.R;
import com.zoho.creator.framework.network.ssl.activities.SSLSecurityConsentActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.NewThemeSearchBottomSheetFragment;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeEnhancementCallBack;
import com.zoho.creator.ui.base.scanner.ScannerLensFacing;
import com.zoho.creator.ui.base.scanner.ScannerProvider;
import com.zoho.creator.ui.base.scanner.ScannerProviderUtil;
import com.zoho.creator.ui.base.scanner.ScannerRequest;
import com.zoho.creator.ui.base.scanner.ScannerScanMode;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;
import com.zoho.creator.ui.form.DialogQueue;
import com.zoho.creator.ui.form.FormDraftItemListener;
import com.zoho.creator.ui.form.FormDraftViewHolder;
import com.zoho.creator.ui.form.FormDraftsFragment;
import com.zoho.creator.ui.report.base.FragmentContainerHelperImpl;
import com.zoho.creator.ui.report.base.actions.ui.ReportActionContainerActivity;
import com.zoho.quartz.recorder.QuartzRecorderService;
import com.zoho.quartz.ui.QuartzActivity;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Click listener shared by several screens; {@code actionId} selects which handler runs.
 */
public final class ActionClickListener7 implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; it must match the types passed as target and payload,
     * or a cast in that branch throws ClassCastException.
     */
    public final int actionId;
    /**
     * First object the chosen branch acts on, such as the adapter, fragment, dialog or view that
     * owns the clicked control; it is cast per branch.
     */
    public final Object target;
    /**
     * Second object for the branch, such as the row item, dialog or helper; its required type also
     * depends on actionId.
     */
    public final Object payload;

    /**
     * Stores the three values as given; nothing is checked until a click arrives and a branch
     * casts them.
     */
    public ActionClickListener7(int actionId, Object target, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The clicked view itself is used only by branch 2, for haptic feedback, and branch 20, to
     * find the row through its parent; the other branches ignore it.
     */
    @Override
    public final void onClick(View view) {
        // Wraps the whole switch so that any Throwable, checked or not, leaves through sneakyThrow
        // without being wrapped in another exception.
        try {
            switch (actionId) {
                case 0: {
                    // Opens the name field's choice sheet, but only when the form is not disabled
                    // and no sheet from this field is showing, so repeated taps do not stack
                    // sheets.
                    NameFieldView fieldView = (NameFieldView) target;
                    View editText = (ZCCustomEditText) payload;
                    FieldViewContext fieldContext = fieldView.fieldContext;
                    NameFieldChoices choices = fieldView.choices;
                    Activity activity = fieldView.activity;
                    if (!fieldContext.formFragment.isFormDisabled) {
                        androidx.fragment.app.o choiceSheet = fieldView.choiceSheet;
                        // A null choiceSheet means none has been opened yet; a sheet that is no
                        // longer visible is replaced by a new one.
                        if (choiceSheet == null || !choiceSheet.isVisible()) {
                            fieldView.setEditing(false);
                            editText.requestFocus();
                            // getCurrentFocus can return null, so the keyboard is hidden only when
                            // some view holds focus; that view's window token tells
                            // hideSoftInputFromWindow which window to act on.
                            if (activity.getCurrentFocus() != null) {
                                InputMethodManager manager = (InputMethodManager) activity.getApplication().getSystemService("input_method");
                                View currentFocus = activity.getCurrentFocus();
                                manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                            }
                            fieldView.onPickerOpened();
                            ZCBaseUtil.requireValue(choices, "choiceValue");
                            FieldSheetHelper helper = new FieldSheetHelper(fieldContext);
                            // The new sheet is stored in fieldView.choiceSheet, which the
                            // visibility check above reads on the next tap; FieldCallback gets
                            // code 0 here and code 4 in branch 15.
                            FieldCallback callback = new FieldCallback(fieldView, 0);
                            (fieldView.choiceSheet = new ChoiceBottomSheetFragment(fieldContext, choices, helper, callback)).show(fieldContext.getFormFragmentManager(), "BottomSheetTag");
                        }
                    }
                    return;
                }
                case 1: {
                    // Selects the tapped tab item first and then, when a listener is attached,
                    // retitles the section list screen with the favourites title string; a missing
                    // listener or title view skips only the retitle.
                    BottomBarTabMenu tabMenu = (BottomBarTabMenu) target;
                    tabMenu.selectItem((BottomBarTabItem) payload);
                    SectionListTabListener listener = tabMenu.listener;
                    if (listener != null) {
                        SectionListScreen screen = listener.screen;
                        TextView titleView = screen.titleView;
                        if (titleView != null) {
                            titleView.setText(screen.context.getString(R.string.sectionlist_favourites_title));
                        }
                    }
                    return;
                }
                case 2: {
                    BottomBarTabMenu tabMenu = (BottomBarTabMenu) target;
                    AccountInfo2 section = (AccountInfo2) payload;
                    // Haptic feedback is played before the listener check, so it happens even when
                    // no listener is attached and the tap does nothing else.
                    view.performHapticFeedback(1);
                    SectionListTabListener listener = tabMenu.listener;
                    if (listener != null) {
                        SectionListScreen screen = listener.screen;
                        SectionListScreen.performAction(screen, new SectionAction(screen, section, 1));
                    }
                    return;
                }
                case 3: {
                    // Branches 3 and 4 both pass the section to onSectionSelected; here the
                    // payload arrives typed as ListItemModel and must actually be an AccountInfo2
                    // or the cast throws.
                    SectionListAdapter adapter = (SectionListAdapter) target;
                    ListItemModel item = (ListItemModel) payload;
                    adapter.callback.onSectionSelected((AccountInfo2) item);
                    return;
                }
                case 4: {
                    SectionListAdapter adapter = (SectionListAdapter) target;
                    AccountInfo2 section = (AccountInfo2) payload;
                    adapter.callback.onSectionSelected(section);
                    return;
                }
                case 5: {
                    NewThemeSearchBottomSheetFragment sheet = (NewThemeSearchBottomSheetFragment) target;
                    zx dialog = (zx) payload;
                    // Closes the search sheet first and then the dialog passed as payload.
                    sheet.dismiss();
                    dialog.dismiss();
                    return;
                }
                case 6: {
                    SelectableListAdapter adapter = (SelectableListAdapter) target;
                    ListEntry entry = (ListEntry) payload;
                    // A null itemClickListener makes the tap a no-op.
                    ItemClickListener listener = adapter.itemClickListener;
                    if (listener != null) {
                        listener.onItemClick(entry);
                    }
                    return;
                }
                case 7: {
                    // Retries the failed page: any current load is stopped, a small loading HTML
                    // placeholder is shown at once, and retryUrl is then requested, which replaces
                    // the placeholder once it loads.
                    OAuthTokenExceedHandleActivity activity = (OAuthTokenExceedHandleActivity) target;
                    View errorLayout = (LinearLayout) payload;
                    WebView webView = activity.webView;
                    webView.stopLoading();
                    activity.webView.loadDataWithBaseURL("",
                            "<html><body><p style=font-size: 50%/>Loading... Please wait</p></body></html>",
                            "text/html", "utf-8", "");
                    activity.webView.loadUrl(activity.retryUrl);
                    // The web view is shown and the error layout hidden before onReloadStarted, so
                    // the activity is notified with the retry UI already in place.
                    activity.webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    activity.onReloadStarted();
                    return;
                }
                case 8: {
                    ComponentClickHandler handler = (ComponentClickHandler) target;
                    ListItemModel item = (AccountInfo2) payload;
                    // target must be a ComponentClickHandlerImpl or this cast throws; items that
                    // are not a ZCComponentItem are ignored.
                    ComponentClickHandlerImpl handlerImpl = (ComponentClickHandlerImpl) handler;
                    if (item instanceof ZCComponentItem) {
                        OfflineComponentsHelper helper = handlerImpl.helper;
                        OfflineStore store = helper.offlineStore;
                        helper.handleComponentClick(item.linkName, (ZCComponentItem) item, new StoreCallback(store, 14));
                    }
                    return;
                }
                case 9: {
                    MenuOptionsAdapter adapter = (MenuOptionsAdapter) target;
                    MenuOption option = (MenuOption) payload;
                    AdapterOwner owner = adapter.owner;
                    ((OptionSelectionHost) owner.host).onOptionSelected(option);
                    return;
                }
                case 10: {
                    CompoundButton button = (SwitchCompat) target;
                    OfflineComponentsHelper helper = (OfflineComponentsHelper) payload;
                    // isChecked is read inside the click, after the switch has already toggled, so
                    // it is the new state. Turning it on only schedules auto sync. Turning it off
                    // cancels auto sync and writes false for IS_AUTO_SYNC_ENABLED_IN_OFFLINE_SETUP
                    // in the Login preferences; the on path writes no true.
                    boolean checked = button.isChecked();
                    Context context = helper.context;
                    if (checked) {
                        OfflineSyncScheduler.scheduleAutoSync(context);
                    } else {
                        OfflineSyncScheduler.cancelAutoSync(context);
                        context.getSharedPreferences("Login", 0).edit()
                                .putBoolean("IS_AUTO_SYNC_ENABLED_IN_OFFLINE_SETUP", false).apply();
                    }
                    return;
                }
                case 11: {
                    zx dialog = (zx) target;
                    OnDemandScopeEnhancementCallBack callBack = (OnDemandScopeEnhancementCallBack) payload;
                    // The dialog is dismissed first, and then the scope-enhancement callback
                    // receives USER_CANCELLED.
                    dialog.dismiss();
                    callBack.onResult(ScopeEnhancementResult.USER_CANCELLED);
                    return;
                }
                case 12: {
                    ZCBaseActivity activity = (ZCBaseActivity) target;
                    androidx.fragment.app.o fragment = (ScannerHostFragment) payload;
                    // The request fixes QR_CODE mode and the BACK lens; the other constructor
                    // arguments are passed as literal empty, false and null values.
                    ScannerScanMode mode = ScannerScanMode.QR_CODE;
                    ScannerLensFacing facing = ScannerLensFacing.BACK;
                    ScannerRequest request = new ScannerRequest("", "", false, false, null, false, facing, mode);
                    ScannerProvider provider = (ScannerProvider) ScannerProviderUtil.scannerProvider.getValue();
                    // Nothing happens when no scanner provider is available or it returns no
                    // intent; otherwise the scan result comes back to the fragment under request
                    // code 1001.
                    if (provider != null) {
                        Intent scannerIntent = provider.getScannerIntent(activity, request, false);
                        if (scannerIntent != null) {
                            fragment.startActivityForResult(scannerIntent, 1001);
                        }
                    }
                    return;
                }
                case 13: {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) target;
                    ListRowAdapter adapter = (ListRowAdapter) payload;
                    // The position is read at click time, not when the row was bound, so it
                    // follows earlier inserts and removals; a holder no longer in the adapter
                    // yields RecyclerView.NO_POSITION (-1), which is passed on unchecked.
                    int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                    RowClickListener listener = adapter.clickListener;
                    if (listener != null) {
                        listener.onRowClick(adapter, holder, absoluteAdapterPosition);
                    }
                    return;
                }
                case 14: {
                    zx dialog = (zx) target;
                    DialogQueue queue = (DialogQueue) payload;
                    dialog.dismiss();
                    // Counts dialogs down. With pendingCount 2, the first dismissal leaves 1, and
                    // the second reaches 0 and calls onAllDismissed once. The decrement happens
                    // before the comparison, so a count already at 0 becomes -1 without a call.
                    if (--queue.pendingCount == 0) {
                        queue.onAllDismissed();
                    }
                    return;
                }
                case 15: {
                    // Same flow as branch 0, applied to the phone field's choice sheet, except
                    // that onPickerOpened is not called and FieldCallback gets code 4.
                    PhoneFieldView fieldView = (PhoneFieldView) target;
                    View editText = (ZCCustomEditText) payload;
                    FieldViewContext fieldContext = fieldView.fieldContext;
                    PhoneFieldChoices choices = fieldView.choices;
                    Activity activity = fieldView.activity;
                    if (!fieldContext.formFragment.isFormDisabled) {
                        androidx.fragment.app.o choiceSheet = fieldView.choiceSheet;
                        if (choiceSheet == null || !choiceSheet.isVisible()) {
                            fieldView.setEditing(false);
                            editText.requestFocus();
                            if (activity.getCurrentFocus() != null) {
                                InputMethodManager manager = (InputMethodManager) activity.getApplication().getSystemService("input_method");
                                View currentFocus = activity.getCurrentFocus();
                                manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                            }
                            ZCBaseUtil.requireValue(choices, "choiceValue");
                            FieldSheetHelper helper = new FieldSheetHelper(fieldContext);
                            FieldCallback callback = new FieldCallback(fieldView, 4);
                            (fieldView.choiceSheet = new ChoiceBottomSheetFragment(fieldContext, choices, helper, callback)).show(fieldContext.getFormFragmentManager(), "BottomSheetTag");
                        }
                    }
                    return;
                }
                case 16: {
                    PhoneFieldView fieldView = (PhoneFieldView) target;
                    View textView = (ZCCustomTextView) payload;
                    // Before the contact picker launches, the event is tracked, editing stops,
                    // focus moves to the text view and the keyboard is hidden.
                    UsageTracker.trackEvent(4019);
                    fieldView.setEditing(false);
                    textView.requestFocus();
                    Activity activity = fieldView.activity;
                    if (activity.getCurrentFocus() != null) {
                        InputMethodManager manager = (InputMethodManager) activity.getApplication().getSystemService("input_method");
                        View currentFocus = activity.getCurrentFocus();
                        manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                    fieldView.onPickerOpened();
                    Context context = fieldView.getContext();
                    ActivityResultHelper resultHelper = fieldView.fieldContext.formFragment.resultHelper;
                    // The launch goes through the form fragment's resultHelper inside an
                    // IntentLaunchAction, with FieldResultCallback code 19 attached for the picked
                    // number.
                    FieldResultCallback callback = new FieldResultCallback(fieldView, 19);
                    // Pick a phone number from the device contacts
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("vnd.android.cursor.dir/phone_v2");
                    ZCBaseUtilKt.launchIntentSafely(context, intent, new IntentLaunchAction(resultHelper, intent, callback, 12), null, 24);
                    return;
                }
                case 17: {
                    DraftItemListener listener = (DraftItemListener) target;
                    // The row's layout position is captured now and carried into the confirmation
                    // button's listener together with the fragment.
                    int layoutPosition = ((FormDraftViewHolder) payload).getLayoutPosition();
                    FormDraftsFragment fragment = ((FormDraftItemListener) listener).fragment;
                    ZCBaseActivity activity = fragment.mActivity;
                    String message = fragment.getString(com.zoho.creator.ui.form.R.string.form_draft_delete_confirmation);
                    String deleteLabel = fragment.getString(com.zoho.creator.ui.form.R.string.ui_label_delete);
                    ZCBaseActivity activity1 = fragment.mActivity;
                    // Shows a WARNING-styled dialog with an empty title, the delete-confirmation
                    // message and the Delete label; only the button fetched with -1 gets the
                    // delete listener, with code 11.
                    zx dialog = AlertDialogUtil.showAlertDialog(activity, "", message, deleteLabel,
                            TwoButtonAlertDialogInfo.Companion.forType(activity1, DefaultAlertDialogType.WARNING));
                    AlertDialogUtil.getButton(dialog, -1).setOnClickListener(new DialogButtonClickListener(dialog, fragment, layoutPosition, 11));
                    return;
                }
                case 18: {
                    zx dialog = (zx) target;
                    FormDraftsFragment fragment = (FormDraftsFragment) payload;
                    // After the dialog closes, the AsyncProperties request a progress indicator
                    // under action code 999. The progress message is the draft-deleting string
                    // with "..." appended, and the progress bar and network-error layouts are
                    // named by id.
                    dialog.dismiss();
                    FormDraftsViewModel viewModel = fragment.getViewModel();
                    AsyncProperties properties = new AsyncProperties(viewModel);
                    properties.showProgress = true;
                    properties.actionCode = 999;
                    properties.progressMessage = ViewAndMathUtils.concat(fragment.getString(com.zoho.creator.ui.form.R.string.ui_label_draft_deleting),
                            "...");
                    properties.progressBarLayoutId = com.zoho.creator.ui.form.R.id.relativelayout_progressbar;
                    properties.networkErrorLayoutId = com.zoho.creator.ui.form.R.id.networkerrorlayout;
                    FormDraftsViewModel viewModel1 = fragment.getViewModel();
                    String appOwner = fragment.appOwner;
                    String appLinkName = fragment.appLinkName;
                    String formLinkName = fragment.formLinkName;
                    // A DraftDeleteTask carrying the fragment's app owner, app link name and form
                    // link name is handed to hli.S together with e4h.a(viewModel1).
                    hli.S(e4h.a(viewModel1), null, null, new DraftDeleteTask(viewModel1, properties, appOwner, appLinkName, formLinkName, null), 3);
                    return;
                }
                case 19: {
                    PhotoCropView cropView = (PhotoCropView) target;
                    Activity activity = (ProfileCropActivity) payload;
                    cropView.getBitmap();
                    cropView.getImageCoordinates();
                    // The crop screen returns -1 (Activity.RESULT_OK) with its own launching
                    // intent and then finishes.
                    activity.setResult(-1, activity.getIntent());
                    activity.finish();
                    return;
                }
                case 20: {
                    QuartzFormFragment fragment = (QuartzFormFragment) target;
                    androidx.recyclerview.widget.d adapter = (FileListAdapter) payload;
                    // The index removed from fragment.files is computed from the clicked view's
                    // parent through RecyclerView.P. After the removal the whole adapter is
                    // notified and the fragment refreshes its file list.
                    ViewParent parent = view.getParent();
                    int position = RecyclerView.P((View) parent);
                    fragment.files.remove(position);
                    adapter.notifyDataSetChanged();
                    fragment.refreshFileList();
                    return;
                }
                case 21: {
                    zx dialog = (zx) target;
                    QuartzFormFragment fragment = (QuartzFormFragment) payload;
                    // The dialog closes first. When a listener is set, it must be a
                    // QuartzActivity; the QuartzSession singleton is reset before that activity is
                    // told the form was discarded.
                    dialog.dismiss();
                    QuartzFormListener listener = fragment.formListener;
                    if (listener != null) {
                        QuartzActivity activity = (QuartzActivity) listener;
                        QuartzSession.getInstance().reset();
                        activity.onFormDiscarded();
                    }
                    return;
                }
                case 22: {
                    zx dialog = (zx) target;
                    QuartzPermissionFragment fragment = (QuartzPermissionFragment) payload;
                    dialog.dismiss();
                    // Builds a URI of the form "package:" followed by the application's package
                    // name, so the overlay-permission settings screen opens for this app.
                    StringBuilder builder = new StringBuilder("package:");
                    Context context = fragment.mActivity;
                    Uri uri = Uri.parse(builder.append(context.getApplicationContext().getPackageName()).toString());
                    fragment.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri));
                    return;
                }
                case 23: {
                    View button = (View) target;
                    QuartzRecorderService service = (QuartzRecorderService) payload;
                    // The button is disabled first so that further taps cannot repeat the stop;
                    // stopSelf with startId stops the service only if startId is its most recent
                    // start id.
                    button.setEnabled(false);
                    service.stopSelf(service.startId);
                    return;
                }
                case 24: {
                    ComponentListAdapter adapter = (ComponentListAdapter) target;
                    ComponentEntry entry = (ComponentEntry) payload;
                    // Search focus is cleared, the entry is resolved to a ZCComponentItem, and the
                    // activity class for its type is looked up; a missing listener, component or
                    // class ends the tap there.
                    ComponentClickListener listener = adapter.clickListener;
                    if (listener != null) {
                        ComponentListFragment fragment = listener.fragment;
                        fragment.clearSearchFocus();
                        ZCComponentItem component = ComponentListFragment.findComponent(fragment, entry);
                        if (component != null) {
                            Class activityClass = ZCBaseUtil.getComponentActivityClass(component.type);
                            if (activityClass != null) {
                                ZCBaseActivity activity = fragment.mActivity;
                                // The component is recorded as recent and event 6013 is tracked
                                // only after a class is found, so taps on unsupported types are
                                // not counted.
                                RecentComponents.record(activity, component.linkName);
                                UsageTracker.trackEvent(6013);
                                ZCBaseActivity activity1 = fragment.mActivity;
                                Intent intent = new Intent(activity1, activityClass);
                                intent.putExtra("isAccessedComponent", true);
                                intent.putExtras(new Bundle());
                                // The intent carries isAccessedComponent set to true, an empty
                                // extras bundle and the component's session id from
                                // ZCAppSessionManagement; the result returns to the fragment under
                                // request code 1000.
                                intent.putExtra("ZC_COMPONENT_SESSION_ID", ZCAppSessionManagement.instance.getSession(component).sessionId);
                                fragment.startActivityForResult(intent, 1000);
                            }
                        }
                    }
                    return;
                }
                case 25: {
                    View button = (View) target;
                    ReportActionContainerActivity activity = (ReportActionContainerActivity) payload;
                    // Taps on a disabled button are ignored.
                    if (button.isEnabled()) {
                        FragmentContainerHelperImpl helper = activity.fragmentContainerHelperImpl;
                        androidx.fragment.app.o fragment = helper.getCurrentFragment();
                        // The cast throws for a current fragment of any other type, so
                        // actionScreen is null only when there is no current fragment; in that
                        // case closeFragment receives null for both arguments.
                        ReportActionScreen actionScreen = (ReportActionScreen) fragment;
                        if (actionScreen != null) {
                            // The screen is closed with its getResultData only when
                            // onBackAction(1) returns false; when it returns true the screen stays
                            // open.
                            if (!actionScreen.onBackAction(1)) {
                                activity.fragmentContainerHelperImpl.closeFragment(fragment, actionScreen.getResultData());
                            }
                        } else {
                            activity.fragmentContainerHelperImpl.closeFragment(fragment, null);
                        }
                    }
                    return;
                }
                case 26: {
                    ActionListAdapter adapter = (ActionListAdapter) target;
                    ReportAction action = (ReportAction) payload;
                    // Runs the row's report action through the adapter's actionHandler, passing
                    // null as the second argument.
                    adapter.actionHandler.performAction(action, null);
                    return;
                }
                case 27: {
                    View textView = (ZCCustomTextView) target;
                    View container = (ClickableContainer) payload;
                    // Forwards the click to the text view's own listener, then runs ViewTask code
                    // 3 on the container after 100 ms.
                    textView.callOnClick();
                    container.postDelayed(new ViewTask(container, 3), 100L);
                    return;
                }
                case 28: {
                    SSLErrorInfo errorInfo = (SSLErrorInfo) target;
                    SSLSecurityConsentActivity activity = (SSLSecurityConsentActivity) payload;
                    // Handles the host the user consented to. chain[0] is taken, which by TLS
                    // convention is the server's own certificate; an empty chain throws at that
                    // access.
                    String host = errorInfo.host;
                    X509Certificate[] chain = errorInfo.certificateChain;
                    // The user accepted this certificate: store it and rebuild the default socket factory
                    X509Certificate certificate = chain[0];
                    KeyStore keyStore = TrustStoreHolder.keyStore;
                    // The certificate is added under the host name as alias only when the shared
                    // key store exists; KeyStoreSaveTask is still created and handed to hli.S with
                    // whatever keyStore holds.
                    if (keyStore != null) {
                        keyStore.setCertificateEntry(host, certificate);
                    }
                    KeyStore savedKeyStore = TrustStoreHolder.keyStore;
                    hli.S(TrustStoreHolder.scope, null, null, new KeyStoreSaveTask(savedKeyStore, null, 23), 3);
                    SSLSocketFactory defaultSSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
                    // The process-wide default factory must be a ReloadableSSLSocketFactory, or
                    // this cast throws; its delegate and trustManager are replaced in place from
                    // the pair returned by SSLContextUtil.createSocketFactory(null).
                    ReloadableSSLSocketFactory socketFactory = (ReloadableSSLSocketFactory) defaultSSLSocketFactory;
                    jyb factoryPair = SSLContextUtil.createSocketFactory(null);
                    socketFactory.delegate = (SSLSocketFactory) factoryPair.a;
                    socketFactory.trustManager = (TrustManager) factoryPair.b;
                    // The host is marked accepted in SSLConsentStore. The consent time is written
                    // to the Login preferences only when a user is active, and the activity then
                    // returns -1 (RESULT_OK) and finishes.
                    SSLConsentStore.acceptedHosts.put(host, Boolean.TRUE);
                    if (UsageTracker.activeUser != null) {
                        activity.getSharedPreferences("Login", 0).edit()
                                .putLong("USER_CONSENT_LAST_SHOWN_TIME_FOR_SSL_ERROR", System.currentTimeMillis())
                                .apply();
                    }
                    activity.setResult(-1);
                    activity.finish();
                    return;
                }
                default: {
                    // Reached for any actionId outside 0 to 28. The holder is read from the row
                    // view's tag, so a row without a tag does nothing; a focused input loses focus
                    // and has its keyboard hidden before RowTask 26 is posted.
                    RowFocusHandler handler = (RowFocusHandler) target;
                    View rowView = ((SubformRowHolder) payload).rowView;
                    SubformEntriesFragment fragment = (SubformEntriesFragment) handler.owner;
                    SubformRowHolder holder = (SubformRowHolder) rowView.getTag();
                    if (holder != null) {
                        View inputView = holder.inputView;
                        if (inputView.hasFocus()) {
                            SubformEntriesFragment.hideKeyboard(inputView);
                            inputView.clearFocus();
                        }
                        View rootLayout = fragment.rootLayout;
                        // post runs RowTask later on the UI thread rather than inside this click
                        // handler.
                        rootLayout.post(new RowTask(26, fragment, holder));
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original Throwable is thrown unchanged.
        // The RuntimeException return type only lets the caller write throw, and no value is ever
        // returned.
        throw (T) thrown;
    }
}
