/*
 * Routes clicks from many unrelated screens through one listener. The constructor stores an action
 * number and three untyped references, and onClick switches on that number, casts the references
 * to the types that case expects, and runs a short handler. Many handlers confirm or cancel
 * something shown in a dialog and then dismiss it. Others toggle a view, place a tooltip, launch
 * an activity, or forward the click to a view model, delegate or callback. The three fields mean
 * different things for each action, so whoever builds the listener must pass objects whose runtime
 * types match the casts of the chosen case, or the click fails with ClassCastException. Any number
 * without its own case, including negative ones, runs the default filter-checkbox handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.CustomPinActivity;
import com.zoho.creator.app.LogoutHelper;
import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CustomTooltipArrowView;
import com.zoho.creator.ui.base.FilePreviewFragment;
import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.LogoutClickListener;
import com.zoho.creator.ui.base.MultiSearchInputEditText;
import com.zoho.creator.ui.base.SheetLoaderActivity;
import com.zoho.creator.ui.base.SignOutUtil;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.connection.DataSourceDelegate;
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider;
import com.zoho.creator.ui.base.connection.PaymentGatewayAddNewFragment;
import com.zoho.creator.ui.base.connection.PaymentGatewayDelegate;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.AdvancedLookUpSearchConditionSelectActivity;
import com.zoho.creator.ui.form.FieldLayoutView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.address.adjustlocation.AdjustLocationActivity;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.base.comments.CommentsLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared click listener; the action performed is chosen by {@code actionType}.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0 to 28 have their own case, and every other
     * value falls into the default handler.
     */
    public final int actionType;
    /**
     * First context object of the action, such as the fragment, view, view model or holder the
     * handler works on. Its expected type depends on actionType.
     */
    public final Object owner;
    /**
     * Despite the name, this holds a dialog only in the cases that dismiss one. Elsewhere it holds
     * a View, String or data object, as each case casts it.
     */
    public final Object dialog;
    /**
     * Second reference, whose type also depends on actionType. For example, it is an ApiException
     * in case 16 and a form name String in case 21.
     */
    public final Object param;

    /**
     * Builds the listener for case 16, which handles a dialog shown for an ApiException raised
     * under the given fragment.
     */
    public DispatchClickListener(CustomAlertDialog alertDialog, Fragment owner, ApiException param) {
        actionType = 16;
        dialog = alertDialog;
        this.owner = owner;
        this.param = param;
    }

    @Override
    public final void onClick(View view) {
        // Every field is copied to a local once, so each case reads plain locals. The casts happen
        // inside each case, so a wrong object fails only when that action is clicked.
        int kind = actionType;
        // 8 is View.GONE, used by case 10 when it hides the compose view.
        int goneVisibility = 8;
        // Used only by case 6. It stays 1 while the tooltip keeps its centred left position and
        // becomes 0 once the tooltip is pinned to the left screen edge.
        int notClampedLeft = 1;
        // Stays null and is what case 22 hands to closeForm when no callback was supplied.
        ThunkDispatcher thunk = null;
        // Set in case 15 only when the fragment implements IntegrationDelegateProvider. While it
        // is null, that case does nothing.
        IntegrationDelegateProvider provider = null;
        Object dialogRef = dialog;
        Object paramRef = this.param;
        Object ownerRef = this.owner;
        switch (kind) {
            case 0:
                {
                    // Deletes a conversation. Owner is the view model, param the request, and
                    // dialog the confirmation that is closed after launching.
                    ChatAgentHistoryViewModel viewModel = (ChatAgentHistoryViewModel) ownerRef;
                    RequestParams params = (RequestParams) paramRef;
                    ConnectionDialog connectionDialog = (CustomAlertDialog) dialogRef;
                    // These getClass calls, and the ones below, dereference the value only so that
                    // a null fails at once with NullPointerException.
                    viewModel.getClass();
                    params.getClass();
                    ViewComponent viewComponent = viewModel.getViewComponent();
                    // Request code 999 tags this async operation. The job receives these
                    // properties, the request and the view component read just above.
                    AsyncProperties properties = new AsyncProperties(viewModel);
                    properties.requestCode = 999;
                    // The job is launched before dismiss, so closing the dialog comes after the
                    // delete request has been started.
                    CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new DeleteConversationJob(viewModel, properties, params, viewComponent, null), 3);
                    connectionDialog.dismiss();
                    return;
                }
            case 1:
                {
                    // Closes the popup first, then updates the title view through ReportActions
                    // with true and the binder's title padding.
                    Dismissable dismissable = (Dismissable) ownerRef;
                    ZCCustomTextView textView = (ZCCustomTextView) paramRef;
                    InlineViewActionsBinder binder = (InlineViewActionsBinder) dialogRef;
                    dismissable.dismiss();
                    ReportActions.updateTitleView(textView, true, binder.titlePadding);
                    return;
                }
            case 2:
                {
                    AddressField addressField = (AddressField) ownerRef;
                    ZCCustomTextView textView = (ZCCustomTextView) paramRef;
                    View button = (View) dialogRef;
                    // Clears any shown error first, so the click always removes a stale error even
                    // when the location screen is not opened.
                    addressField.showError(false);
                    FieldPresenter presenter = addressField.fieldContext;
                    AddressValue addressValue = addressField.fieldValue;
                    textView.requestFocus();
                    View locationIcon = addressField.locationIcon;
                    // locationIcon must already be set. Otherwise the uninitialized-property
                    // helper fails, and throw null keeps the branch from falling through if it
                    // returns.
                    if (locationIcon == null) {
                        MediaUtils2.throwUninitializedProperty("locationIconForLatLng");
                        throw null;
                    }
                    // The adjust-location screen opens only when the icon is visible (0 is
                    // View.VISIBLE) and the address has both latitude and longitude. Otherwise the
                    // click just clears the error and focuses the text view.
                    if (locationIcon.getVisibility() == 0) {
                        addressValue.getClass();
                        if (ZCBaseUtil.isNotEmpty(addressValue.getLatitude()) && ZCBaseUtil.isNotEmpty(addressValue.getLongitude())) {
                            // Both views are disabled before launch so a second quick tap cannot
                            // start the activity twice. An EnableViewsRunnable holding both views
                            // is posted 300 ms later on the button's handler.
                            button.setEnabled(false);
                            textView.setEnabled(false);
                            // The address value and field travel through ZCBaseUtil's object cache
                            // under these fixed keys rather than as extras, so the launched screen
                            // must read them back with the same keys.
                            ZCBaseUtil.putCachedObject(addressValue, "choiceValue");
                            ZCBaseUtil.putCachedObject(addressField.getZcField(), "ADDRESSFIELD");
                            Intent intent = new Intent(addressField.getContext(), AdjustLocationActivity.class);
                            intent.putExtra("latitude", addressValue.getLatitude());
                            intent.putExtra("longitude", addressValue.getLongitude());
                            presenter.getClass();
                            FormFragment formFragment = presenter.formFragment;
                            formFragment.addIntentExtras(intent);
                            // Started from the form fragment with request code 997, after
                            // addIntentExtras has added the fragment's own extras, so the result
                            // is delivered back to that fragment.
                            formFragment.startActivityForResult(intent, 997);
                            button.getHandler().postDelayed(new EnableViewsRunnable(button, textView, 0), 300L);
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Copies the typed search text into the activity and then closes the dialog. A
                    // null Editable fails at the getClass check.
                    ZCCustomEditText text = (MultiSearchInputEditText) ownerRef;
                    AdvancedLookUpSearchConditionSelectActivity activity = (AdvancedLookUpSearchConditionSelectActivity) paramRef;
                    ConnectionDialog connectionDialog = (CustomAlertDialog) dialogRef;
                    int defaultValue = AdvancedLookUpSearchConditionSelectActivity.DEFAULT_VALUE;
                    Editable text1 = text.getText();
                    text1.getClass();
                    activity.setSearchValue(text1.toString());
                    connectionDialog.dismiss();
                    return;
                }
            case 4:
                {
                    ConnectionDialog connectionDialog = (CustomAlertDialog) dialogRef;
                    SortGroupFragment fragment = (SortGroupFragment) ownerRef;
                    FormField3 formField = (FormField3) paramRef;
                    // Dismisses before updating, then applies the chosen field to the sort/group
                    // view model with 0 as the second argument. viewModel must already be
                    // initialized.
                    connectionDialog.dismiss();
                    SortGroupViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    viewModel.updateField(formField, 0);
                    return;
                }
            case 5:
                {
                    Object[] formatArgs = new Object[1];
                    // Asks before removing an audio value. The message embeds the field's display
                    // name, formatted through StringFormatter.
                    AudioFieldView audioField = (AudioFieldView) ownerRef;
                    View primaryView = (View) paramRef;
                    View secondaryView = (View) dialogRef;
                    // Reports the user action to the presenter before the dialog appears.
                    audioField.presenter.onUserAction();
                    Context context = audioField.getContext();
                    context.getClass();
                    Context messageContext = audioField.getContext();
                    int removeMessageId = R.string.do_you_want_to_remove_msg_with_dynamic_fieldName;
                    formatArgs[0] = StringFormatter.format(audioField.getZcField().displayName);
                    String removeMessage = messageContext.getString(removeMessageId, formatArgs);
                    removeMessage.getClass();
                    String removeLabel = audioField.getContext().getString(R.string.ui_label_remove);
                    removeLabel.getClass();
                    Context buttonContext = audioField.getContext();
                    buttonContext.getClass();
                    // Uses an empty title. The remove label becomes the confirm button text, and a
                    // warning-type info object sets the button styling.
                    CustomAlertDialog confirmDialog = AlertDialogUtil.createTwoButtonDialogWithCancel(context, "", removeMessage, removeLabel,
                            TwoButtonAlertDialogInfo.Companion.create(buttonContext, DefaultAlertDialogType.WARNING));
                    ResourceKey resourceKey = ZCBaseUtil.croutonConfiguration;
                    // -1 is DialogInterface.BUTTON_POSITIVE. Only that button gets a handler,
                    // ClickActionListener4 action 2, carrying the field, both views and the
                    // dialog.
                    AlertDialogUtil.findButton(confirmDialog, -1).setOnClickListener(new ClickActionListener4(audioField, primaryView, secondaryView, confirmDialog, 2));
                    return;
                }
            case 6:
                {
                    // Shows a themed tooltip with the holder's name just below the tapped image.
                    BlueprintEventHost blueprintHost = (BlueprintEventHost) ownerRef;
                    View anchor = (ZCCustomImageView) paramRef;
                    NameHolder nameHolder = (NameHolder) dialogRef;
                    Context context = blueprintHost.context;
                    ThemeHolder themeHolder = ContextExtensionsKt.getThemeDetails(context);
                    float density = context.getResources().getDisplayMetrics().density;
                    View tooltipView = LayoutInflater.from(context)
                            .inflate(com.zoho.creator.ui.report.base.R.layout.new_theme_tool_tip, null, false);
                    // -2 is WRAP_CONTENT for both sizes. With focusable true, the transparent
                    // background set below and setOutsideTouchable, a tap outside closes the
                    // popup.
                    PopupWindow window = new PopupWindow(tooltipView, -2, -2, true);
                    window.setAnimationStyle(com.zoho.creator.ui.report.base.R.style.popup_fade_animation);
                    View messageView = tooltipView.findViewById(com.zoho.creator.ui.report.base.R.id.toolTip_Text_message);
                    messageView.getClass();
                    ZCCustomTextView tooltipText = (ZCCustomTextView) messageView;
                    tooltipText.setText(nameHolder.name);
                    ThemeColors colors = themeHolder.colors;
                    tooltipText.setTextColor(((ColorPalette2) colors.textPalette).textColor);
                    tooltipText.setTextStyleForNewTheme(((TextStyles) themeHolder.typography.textStyles).getTooltipTextStyle());
                    // The transparent window background leaves the rounded GradientDrawable on the
                    // text as the only visible bubble shape.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    GradientDrawable drawable = new GradientDrawable();
                    // The same tooltip colour fills both the bubble and the up arrow, so they read
                    // as one shape.
                    int color = ((ColorPalette2) colors.backgroundPalette).tooltipColor;
                    drawable.setColor(color);
                    drawable.setCornerRadius(ZCBaseUtil.dpToPx(context, 4));
                    tooltipText.setBackground(drawable);
                    View upArrowView = tooltipView.findViewById(com.zoho.creator.ui.report.base.R.id.TooltipArrow_Up);
                    upArrowView.getClass();
                    CustomTooltipArrowView upArrow = (CustomTooltipArrowView) upArrowView;
                    // Only the up arrow is shown, because this tooltip is always placed below the
                    // anchor.
                    upArrow.setFillColorArrow(color);
                    upArrow.setStrokeWidth(0.0);
                    upArrow.setVisibility(0);
                    View downArrowView = tooltipView.findViewById(com.zoho.creator.ui.report.base.R.id.TooltipArrow_Down);
                    downArrowView.getClass();
                    ((CustomTooltipArrowView) downArrowView).setVisibility(8);
                    // 3 dp, converted with the display density, is applied as elevation to the
                    // text, the window and the root view alike.
                    float elevation = 3.0F * density;
                    tooltipText.setElevation(elevation);
                    window.setContentView(tooltipView);
                    window.setOutsideTouchable(true);
                    window.setElevation(elevation);
                    tooltipView.setElevation(elevation);
                    int[] location = new int[2];
                    anchor.getLocationInWindow(location);
                    // measure(0, 0) uses UNSPECIFIED specs, so getMeasuredWidth returns the text's
                    // natural width before the window is shown.
                    tooltipText.measure(0, 0);
                    // Center the tooltip under the anchor, keeping it and its arrow inside the screen.
                    int tooltipWidth = ZCBaseUtil.dpToPx(context, 15) * 2 + tooltipText.getMeasuredWidth();
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    // The margin is 8 dp. Half of it separates the anchor's bottom from the
                    // tooltip, and all of it is subtracted when insetting the arrow.
                    int margin = ZCBaseUtil.dpToPx(context, 8);
                    int x = location[0];
                    int anchorCenterX = anchor.getWidth() / 2 + x;
                    int halfTooltipWidth = tooltipWidth / 2;
                    // Example at density 2 with a 200 px text: width is 30*2+200 = 260 and half is
                    // 130. An anchor at x=100 that is 40 px wide centres at 120, so tooltipX =
                    // 120-130 = -10.
                    int tooltipX = anchorCenterX - halfTooltipWidth;
                    int y = location[1];
                    int anchorBottom = anchor.getHeight() + y;
                    int tooltipY = margin / 2 + anchorBottom;
                    // The arrow's left margin places it under the anchor centre relative to the
                    // tooltip's left edge, less the margin. In the example that is 120-(-10)-16 =
                    // 114, before clamping.
                    int arrowMarginLeft = anchorCenterX - tooltipX - margin;
                    // A tooltip starting off the left edge is pinned to x=0, so the arrow offset
                    // becomes the anchor centre less the margin (120-16 = 104 in the example). The
                    // right-side check below is then skipped.
                    if (tooltipX < 0) {
                        arrowMarginLeft = anchorCenterX - margin;
                        tooltipX = 0;
                        notClampedLeft = 0;
                    }
                    int spaceRight = screenWidth - anchorCenterX;
                    int arrowMarginRight;
                    int arrowGravity;
                    // If the space right of the anchor centre is under half the tooltip width, the
                    // arrow is placed from the right instead. Screen 1080 and centre 1000 give
                    // spaceRight 80 < 130, so the right margin is 80-16 = 64 with Gravity.END
                    // (8388613). Otherwise the arrow gets Gravity.START (8388611) and no right
                    // margin.
                    if (notClampedLeft != 0 && spaceRight < halfTooltipWidth) {
                        arrowMarginRight = spaceRight - margin;
                        arrowGravity = 8388613;
                    } else {
                        arrowGravity = 8388611;
                        arrowMarginRight = 0;
                    }
                    // The cast requires the arrow's parent to be a LinearLayout. The margins and
                    // gravity set here position the arrow inside the bubble.
                    ViewGroup.LayoutParams layoutParams = upArrow.getLayoutParams();
                    layoutParams.getClass();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                    params.setMargins(arrowMarginLeft, params.topMargin, arrowMarginRight, params.bottomMargin);
                    params.gravity = arrowGravity;
                    upArrow.setLayoutParams(params);
                    // Gravity 0 (NO_GRAVITY) makes tooltipX and tooltipY plain window coordinates,
                    // matching the getLocationInWindow values used above.
                    window.showAtLocation(anchor, 0, tooltipX, tooltipY);
                    return;
                }
            case 7:
                {
                    View relativeLayout = (RelativeLayout) ownerRef;
                    PageHostApi pageHost = (PageHostApi) paramRef;
                    SettingsState settingsState = (SettingsState) dialogRef;
                    // The row is disabled, and a DelayedEnableRunnable holding it is posted 500 ms
                    // later, so quick repeated taps cannot open the page twice. With a null page
                    // host, only the disable happens.
                    relativeLayout.setEnabled(false);
                    relativeLayout.postDelayed(new DelayedEnableRunnable(relativeLayout, 25), 500L);
                    if (pageHost != null) {
                        pageHost.open(settingsState);
                    }
                    return;
                }
            case 8:
                {
                    CommentsLayout commentsLayout = (CommentsLayout) ownerRef;
                    NoArgFunction callback = (NoArgFunction) paramRef;
                    ViewAnimator animator = (ViewSwitcher) dialogRef;
                    // mContext must be initialized, or the helper fails with its property name.
                    Context context = commentsLayout.mContext;
                    if (context == null) {
                        MediaUtils2.throwUninitializedProperty("mContext");
                        throw null;
                    }
                    // With network, the reload callback runs and the ViewSwitcher shows child 0.
                    // Without network, only the no-network error is shown.
                    if (ZCBaseUtil.isNetworkAvailable(context)) {
                        callback.invoke();
                        animator.setDisplayedChild(0);
                    } else {
                        commentsLayout.showNoNetworkError();
                    }
                    return;
                }
            case 9:
                {
                    // Password visibility toggle. The current state is read from the toggle's own
                    // text, so that text must equal the icon strings exactly.
                    TextView toggleView = (ZCCustomTextView) ownerRef;
                    FieldLayoutView fieldLayout = (FieldLayoutView) paramRef;
                    TextView passwordField = (ZCCustomEditText) dialogRef;
                    CharSequence text = toggleView.getText();
                    HostActivity activity = fieldLayout.activity;
                    activity.getClass();
                    // When the toggle shows the show icon, the click masks the field and swaps in
                    // the hide icon. Any other text unmasks the field and swaps in the show icon.
                    if (MediaUtils2.areEqual(text, activity.getResources().getString(R.string.icon_password_show))) {
                        passwordField.setTransformationMethod(new PasswordTransformationMethod());
                        toggleView.setText(activity.getResources().getString(R.string.icon_password_hide));
                    } else {
                        passwordField.setTransformationMethod(null);
                        toggleView.setText(activity.getResources().getString(R.string.icon_password_show));
                    }
                    return;
                }
            case 10:
                {
                    SettingsOptionViewHolder settingsOption = (SettingsOptionViewHolder) ownerRef;
                    AppContext appContext = (AppContext) paramRef;
                    View composeView = (ComposeView) dialogRef;
                    // Tapping the row flips the switch. The new checked state is then saved
                    // through setNewThemeEnabled and decides whether the compose view is visible
                    // (0) or gone (8).
                    SwitchCompat switchView = settingsOption.switchView;
                    switchView.setChecked(!switchView.isChecked());
                    CreatorApiClient apiClient = CreatorApiClient.instance;
                    CreatorApiClient.setNewThemeEnabled(appContext, switchView.isChecked());
                    composeView.setVisibility(switchView.isChecked() ? 0 : goneVisibility);
                    return;
                }
            case 11:
                {
                    // Owner and param are both cast to the PIN activity type. Owner supplies the
                    // pin manager and finish, and param is passed to openApp.
                    PinBaseActivity pinActivity = (CustomPinActivity) ownerRef;
                    ConnectionDialog connectionDialog = (CustomAlertDialog) dialogRef;
                    CustomPinActivity activity = (CustomPinActivity) paramRef;
                    int flagNone = CustomPinActivity.FLAG_NONE;
                    try {
                        if (false) {
                            throw (ApiException) null;
                        }
                        CreatorApiClient apiClient = CreatorApiClient.instance;
                        // With a current login session, the app is opened and the dialog closed.
                        // Without one, the stored preference is set to null and only the dialog is
                        // closed.
                        if (LoginSession.currentInstance != null) {
                            CreatorOfflineManager.openApp(activity, false, true, null, null);
                            connectionDialog.dismiss();
                        } else {
                            pinActivity.pinManager.getClass();
                            CreatorFormHelper.preferenceStore.setValue(null);
                            connectionDialog.dismiss();
                        }
                    } catch (ApiException apiException) {
                        pinActivity.pinManager.getClass();
                        CreatorFormHelper.preferenceStore.setValue(null);
                        pinActivity.finish();
                        apiException.printStackTrace();
                    }
                    return;
                }
            case 12:
                {
                    DetailTableRenderer renderer = (DetailTableRenderer) ownerRef;
                    ActionInfo actionInfo = (ActionInfo) paramRef;
                    FieldInfo fieldInfo = (FieldInfo) dialogRef;
                    // Forwards the action and field to the renderer's action handler together with
                    // the renderer's form spec.
                    renderer.actionHandler.handleAction(actionInfo, fieldInfo, renderer.formSpec);
                    return;
                }
            case 13:
                {
                    BaseTableRenderer renderer = (DetailTableRenderer) ownerRef;
                    ZCCustomTextView textView = (ZCCustomTextView) paramRef;
                    FieldData fieldData = (FieldData) dialogRef;
                    // Shows the comment action popup, anchored at the text view, for the cell's
                    // display value.
                    ReportUtils.showCommentActionPopup(renderer.context, textView, fieldData.getDisplayValue());
                    return;
                }
            case 14:
                {
                    LinkTextFormatter formatter = (LinkTextFormatter) ownerRef;
                    ZCCustomTextView textView = (ZCCustomTextView) paramRef;
                    String value = (String) dialogRef;
                    // Shows the same popup, but for a raw string value and using the formatter's
                    // context.
                    ReportUtils.showCommentActionPopup(formatter.context, textView, value);
                    return;
                }
            case 15:
                {
                    Fragment fragment = (Fragment) ownerRef;
                    ParcelableItem item = (ParcelableItem) paramRef;
                    ExpandableListing listing = (ExpandableListing) dialogRef;
                    // Delivers the chosen item and listing to the fragment's data source delegate.
                    // A fragment that does not implement IntegrationDelegateProvider, or that has
                    // no delegate, makes the click a no-op.
                    if (fragment instanceof IntegrationDelegateProvider) {
                        provider = (IntegrationDelegateProvider) fragment;
                    }
                    if (provider != null) {
                        DataSourceDelegate delegate = provider.getDataSourceDelegate();
                        if (delegate != null) {
                            delegate.onItemSelected(item, listing);
                        }
                    }
                    return;
                }
            case 16:
                {
                    ConnectionDialog connectionDialog = (CustomAlertDialog) dialogRef;
                    Fragment fragment = (Fragment) ownerRef;
                    ApiException apiException = (ApiException) paramRef;
                    // Dismisses the error dialog first, then chooses a recovery from the error
                    // code. Codes other than the three below only close the dialog.
                    connectionDialog.dismiss();
                    if (fragment instanceof IntegrationDelegateProvider) {
                        PaymentGatewayDelegate delegate = ((IntegrationDelegateProvider) fragment).getPaymentGatewayDelegate();
                        if (delegate != null) {
                            int errorCode = apiException.errorCode;
                            // For 10220, the exception's cause is cast to ErrorListInfo and must
                            // carry checkout settings. A null cause does nothing further.
                            if (errorCode == 10220) {
                                ErrorListInfo errorListInfo = (ErrorListInfo) apiException.cause;
                                if (errorListInfo != null) {
                                    CheckoutSettings settings = errorListInfo.settings;
                                    settings.getClass();
                                    PaymentGatewayViewModel viewModel = delegate.viewModel;
                                    ArrayList list = settings.authParams;
                                    viewModel.getClass();
                                    list.getClass();
                                    // The view model receives the settings' auth parameters and
                                    // link name before the add-new sheet is created, so these
                                    // values are in place when the sheet is shown.
                                    ValueSource authParams = viewModel.authParamsSource;
                                    authParams.getClass();
                                    authParams.update(null, list);
                                    String gatewayName = settings.linkName;
                                    gatewayName.getClass();
                                    viewModel.gatewayLinkName = gatewayName;
                                    AppDetails appDetails = viewModel.getAppDetails();
                                    PaymentGatewayAddNewFragment addNewFragment = new PaymentGatewayAddNewFragment();
                                    addNewFragment.appDetails = appDetails;
                                    // The sheet is shown on the delegate fragment's child fragment
                                    // manager under a fixed tag.
                                    addNewFragment.show(delegate.fragment.getChildFragmentManager(), "PaymentGatewayAddNewFragment");
                                }
                            } else if (errorCode == 10240) {
                                // 10240 and 10200 each hand off to their own delegate method.
                                delegate.handleReauthorization();
                            } else if (errorCode == 10200) {
                                delegate.handleReconnect();
                            }
                        }
                    }
                    return;
                }
            case 17:
                {
                    PrintPageSettingsFragment fragment = (PrintPageSettingsFragment) ownerRef;
                    ResultHolder2 firstHolder = (ResultHolder2) paramRef;
                    ResultHolder2 secondHolder = (ResultHolder2) dialogRef;
                    // orientationSlider must be initialized. The portrait choice is applied with
                    // slider offset 0.0, and the two holders' values are passed on as text views.
                    FrameLayout orientationSlider = fragment.orientationSlider;
                    if (orientationSlider == null) {
                        MediaUtils2.throwUninitializedProperty("orientationSlider");
                        throw null;
                    }
                    fragment.selectPageOrientation(orientationSlider, 0.0F, "portrait", (ZCCustomTextView) firstHolder.value, (ZCCustomTextView) secondHolder.value);
                    return;
                }
            case 18:
                {
                    Fragment fragment = (FilePreviewFragment) ownerRef;
                    HttpRequest request = (HttpRequest) paramRef;
                    String fileName = (String) dialogRef;
                    FragmentActivity activity = fragment.getActivity();
                    activity.getClass();
                    request.getClass();
                    fileName.getClass();
                    // A file is previewed only when no usable cached copy exists. A missing or
                    // zero-length file with this name in the cache directory launches the loader
                    // with the request, file name and cache path. A non-empty cached file makes
                    // the click do nothing.
                    String cacheDirPath = activity.getCacheDir().getAbsolutePath();
                    File cacheFile = new File(cacheDirPath, fileName);
                    if (!cacheFile.exists() || cacheFile.length() <= 0L) {
                        Intent intent = new Intent(activity, SheetLoaderActivity.class);
                        intent.putExtra("FD_URL", request);
                        intent.putExtra("FD_FILENAME", fileName);
                        intent.putExtra("FD_CACHE_DIR_PATH", cacheDirPath);
                        activity.startActivity(intent);
                    }
                    return;
                }
            case 19:
                {
                    Object[] formatArgs = new Object[1];
                    // Same remove confirmation as case 5, but for a file upload field. Its confirm
                    // button gets ClickActionListener4 action 16.
                    FileUploadFieldView fileUploadField = (FileUploadFieldView) ownerRef;
                    View primaryView = (View) paramRef;
                    View secondaryView = (View) dialogRef;
                    fileUploadField.presenter.onUserAction();
                    Context context = fileUploadField.getContext();
                    context.getClass();
                    Context messageContext = fileUploadField.getContext();
                    int removeMessageId = R.string.do_you_want_to_remove_msg_with_dynamic_fieldName;
                    formatArgs[0] = StringFormatter.format(fileUploadField.getZcField().displayName);
                    String removeMessage = messageContext.getString(removeMessageId, formatArgs);
                    removeMessage.getClass();
                    String removeLabel = fileUploadField.getContext().getString(R.string.ui_label_remove);
                    removeLabel.getClass();
                    Context buttonContext = fileUploadField.getContext();
                    buttonContext.getClass();
                    CustomAlertDialog confirmDialog = AlertDialogUtil.createTwoButtonDialogWithCancel(context, "", removeMessage, removeLabel,
                            TwoButtonAlertDialogInfo.Companion.create(buttonContext, DefaultAlertDialogType.WARNING));
                    ResourceKey resourceKey = ZCBaseUtil.croutonConfiguration;
                    AlertDialogUtil.findButton(confirmDialog, -1).setOnClickListener(new ClickActionListener4(fileUploadField, primaryView, secondaryView, confirmDialog, 16));
                    return;
                }
            case 20:
                {
                    FormFragment formFragment = (FormFragment) ownerRef;
                    View loadingContainer = (LinearLayout) paramRef;
                    View.OnClickListener listener = (View.OnClickListener) dialogRef;
                    // In a drawer layout, the loading message view is made visible, which requires
                    // fragmentView to be set.
                    if (formFragment.isDrawerLayout) {
                        View fragmentView = formFragment.fragmentView;
                        if (fragmentView == null) {
                            MediaUtils2.throwUninitializedProperty("fragmentView");
                            throw null;
                        }
                        View loadingMessageView = fragmentView.findViewById(R.id.form_in_html_view_loading_message_textview);
                        loadingMessageView.getClass();
                        ((ZCCustomTextView) loadingMessageView).setVisibility(0);
                    }
                    // The loading container is always hidden. The click is then forwarded with the
                    // same view to the given listener, or, when there is none, the info display is
                    // turned off.
                    loadingContainer.setVisibility(8);
                    if (listener != null) {
                        listener.onClick(view);
                    } else {
                        formFragment.updateInfoDisplay(false);
                    }
                    return;
                }
            case 21:
                {
                    FormFragment formFragment = (FormFragment) ownerRef;
                    String formName = (String) paramRef;
                    ConnectionDialog connectionDialog = (CustomAlertDialog) dialogRef;
                    FormFragment instance = FormFragment.instance;
                    // Requests a load of the named form, then closes the dialog.
                    formFragment.requestFormLoad(formName);
                    connectionDialog.dismiss();
                    return;
                }
            case 22:
                {
                    FormFragment formFragment = (FormFragment) ownerRef;
                    NoArgFunction callback = (NoArgFunction) paramRef;
                    ConnectionDialog connectionDialog = (CustomAlertDialog) dialogRef;
                    FormFragment instance = FormFragment.instance;
                    // A non-null callback is wrapped as ThunkDispatcher action 20 for closeForm.
                    // Otherwise closeForm receives null.
                    formFragment.closeForm(callback != null ? new ThunkDispatcher(20, callback) : thunk);
                    connectionDialog.dismiss();
                    return;
                }
            case 23:
                {
                    BooleanHolder flag = (BooleanHolder) ownerRef;
                    ConnectionDialog connectionDialog = (CustomAlertDialog) dialogRef;
                    NoArgFunction callback = (NoArgFunction) paramRef;
                    FormFragment instance = FormFragment.instance;
                    Log.e("FormFragment", "showLessAccurateLocationConfirmDialog: Try again tapped — retrying");
                    // Records the retry choice in the shared BooleanHolder before dismissing, then
                    // re-runs the callback, which must be non-null.
                    flag.value = true;
                    connectionDialog.dismiss();
                    callback.invoke();
                    return;
                }
            case 24:
                {
                    View.OnClickListener listener = (View.OnClickListener) ownerRef;
                    FormFragment formFragment = (FormFragment) paramRef;
                    ConnectionDialog connectionDialog = (CustomAlertDialog) dialogRef;
                    FormFragment instance = FormFragment.instance;
                    // A supplied listener replaces the default location picker and is called with
                    // a null view. The dialog is dismissed in both branches.
                    if (listener != null) {
                        listener.onClick(null);
                    } else {
                        formFragment.openLocationPicker();
                    }
                    connectionDialog.dismiss();
                    return;
                }
            case 25:
                {
                    ZCCustomEditText text = (ZCCustomEditText) ownerRef;
                    FormContext formContext = (FormContext) paramRef;
                    FieldPresenter presenter = formContext.presenter;
                    View clearButton = (View) dialogRef;
                    // Empty text means the image link is cleared at once. The summary, text and
                    // image data are reset, the link layout is hidden (8), the clear button is
                    // shown (0), typing is re-enabled, and the presenter is notified of the new
                    // value.
                    if (text.getText() != null && text.getText().toString().length() == 0) {
                        EditableMessageState imageData = formContext.imageData;
                        imageData.setSummary("");
                        text.getText().clear();
                        imageData.reset();
                        formContext.findViewById(R.id.imageLinkLayout).setVisibility(8);
                        clearButton.setVisibility(0);
                        clearButton.clearAnimation();
                        text.setText("");
                        text.setFocusable(true);
                        text.setClickable(false);
                        imageData.setExtras(null);
                        presenter.notifyValueChanged(imageData.value);
                    } else {
                        // Non-empty text asks first, using the same field-named remove
                        // confirmation as the other upload fields.
                        presenter.onUserAction();
                        Context context = formContext.getContext();
                        context.getClass();
                        String removeMessage = formContext.getContext()
                                .getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                                StringFormatter.format(formContext.getZcField().displayName));
                        removeMessage.getClass();
                        String removeLabel = formContext.getContext().getString(R.string.ui_label_remove);
                        removeLabel.getClass();
                        Context buttonContext = formContext.getContext();
                        buttonContext.getClass();
                        CustomAlertDialog confirmDialog = AlertDialogUtil.createTwoButtonDialogWithCancel(context, "", removeMessage, removeLabel,
                                TwoButtonAlertDialogInfo.Companion.create(buttonContext, DefaultAlertDialogType.WARNING));
                        ResourceKey resourceKey = ZCBaseUtil.croutonConfiguration;
                        // The confirm button runs ClickActionListener4 action 19 with the form
                        // context, the text, the clear button and the dialog.
                        AlertDialogUtil.findButton(confirmDialog, -1)
                                .setOnClickListener(new ClickActionListener4((Object) formContext, (Object) text, (Object) clearButton, (Object) confirmDialog, 19));
                    }
                    return;
                }
            case 26:
                {
                    FieldInfo fieldInfo = (FieldInfo) ownerRef;
                    FieldData fieldData = (FieldData) paramRef;
                    EventDispatcher eventDispatcher = (EventDispatcher) dialogRef;
                    // Builds a file holder for the cell with no task and position 0, then emits
                    // the open-file-preview event with true as its flag.
                    ImageDownloadUtil.FileDownloadDataHolderForReport report = ImageDownloadUtil.createReportHolderWithoutTask(fieldInfo.reportInfo, fieldData, null,
                            null, new ListDataPositionInfo(0));
                    eventDispatcher.listener.onEvent(EventType.OPEN_GRID_VIEW_FILE_PREVIEW, new SummaryPreviewEvent(report, true));
                    return;
                }
            case 27:
                {
                    SwipeDeleteCallback swipe = (SwipeDeleteCallback) ownerRef;
                    RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) paramRef;
                    ConnectionDialog connectionDialog = (CustomAlertDialog) dialogRef;
                    SubformRecordAdapter adapter = swipe.adapter;
                    // The position is read once, so the same index is used for the row removal and
                    // for the adapter notification.
                    int adapterPosition = viewHolder.getAdapterPosition();
                    AdapterMoveState selection = adapter.currentSelection;
                    // Without a current selection, nothing is removed, but the dialog is still
                    // dismissed.
                    if (selection != null) {
                        RecyclerView.Adapter recyclerAdapter = (SubformRecordAdapter) selection.adapter;
                        SubformFieldView subformField = (SubformFieldView) selection.fieldView;
                        FieldPresenter host = subformField.host;
                        host.onUserAction();
                        subformField.showError(false);
                        FormField field = subformField.formField;
                        // For filterable fields, the row is removed through the form fragment with
                        // a callback holding the adapter, position and field. Otherwise the row is
                        // removed locally, the adapter is told of that single removal, and the
                        // field view is refreshed.
                        if (field.filterable) {
                            RemoveRowCallback callback = new RemoveRowCallback(recyclerAdapter, adapterPosition, subformField, 10);
                            host.getClass();
                            host.formFragment.removeSubformRow(field, adapterPosition, callback);
                        } else {
                            field.removeRow(adapterPosition);
                            recyclerAdapter.notifyItemRemoved(adapterPosition);
                            subformField.refresh();
                        }
                    }
                    connectionDialog.dismiss();
                    return;
                }
            case 28:
                {
                    Activity activity = (Activity) ownerRef;
                    String message = (String) paramRef;
                    ConnectionDialog connectionDialog = (CustomAlertDialog) dialogRef;
                    LogoutHelper logoutHelper = new LogoutHelper(activity, null);
                    // An empty message falls back to the logout confirmation string, so the
                    // sign-out dialog never shows blank text.
                    if (message.length() == 0) {
                        message = activity.getString(com.zoho.creator.ui.base.R.string.appsettings_logout_conformation);
                        message.getClass();
                    }
                    // The logout helper built above is handed to the dialog's click listener, and
                    // the original dialog is closed after the sign-out dialog is requested.
                    SignOutUtil.showSignOutDialog(activity, message, true, new LogoutClickListener(activity, logoutHelper));
                    connectionDialog.dismiss();
                    return;
                }
            default:
                {
                    BaseViewHolder viewHolder = (BaseViewHolder) ownerRef;
                    NotificationFilterAdapter notificationAdapter = (NotificationFilterAdapter) paramRef;
                    AbstractMarker2 item = (AbstractMarker2) dialogRef;
                    // The holder must be a FilterViewHolder. Tapping anywhere on the row flips its
                    // checkbox.
                    FilterViewHolder filterHolder = (FilterViewHolder) viewHolder;
                    CompoundButton checkBox = filterHolder.checkBox;
                    checkBox.setChecked(!checkBox.isChecked());
                    boolean checked = filterHolder.checkBox.isChecked();
                    MultiplexListener headerListener = notificationAdapter.headerListener;
                    // A checked box passes the item to the header callback, and an unchecked box
                    // passes null. In both cases the controller's bottom sheet is closed if
                    // present. Without a header listener, only the checkbox flips.
                    if (checked) {
                        if (headerListener != null) {
                            FragmentObserver2 callback = (FragmentObserver2) headerListener.callback;
                            ReportListController controller = (ReportListController) headerListener.controller;
                            callback.invoke(item);
                            ConnectionDialog sheetDialog = controller.bottomSheet;
                            if (sheetDialog != null) {
                                sheetDialog.dismiss();
                            }
                        }
                    } else if (headerListener != null) {
                        FragmentObserver2 callback = (FragmentObserver2) headerListener.callback;
                        ReportListController controller = (ReportListController) headerListener.controller;
                        callback.invoke(null);
                        ConnectionDialog sheetDialog = controller.bottomSheet;
                        if (sheetDialog != null) {
                            sheetDialog.dismiss();
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Always selects case 4, for a sort/group field choice made from the given dialog.
     */
    public DispatchClickListener(CustomAlertDialog alertDialog, SortGroupFragment owner, FormField3 param, int kind) {
        actionType = 4;
        dialog = alertDialog;
        this.owner = owner;
        this.param = param;
    }

    /**
     * General constructor with the action first and the dialog second. Owner and param are stored
     * in the fields of the same names.
     */
    public DispatchClickListener(int actionType, CustomAlertDialog alertDialog, Object owner, Object param) {
        this.actionType = actionType;
        dialog = alertDialog;
        this.owner = owner;
        this.param = param;
    }

    /**
     * Same as above, but takes owner, param and dialog first and the action last. The two orders
     * are easy to confuse, since every reference is typed Object.
     */
    public DispatchClickListener(Object owner, Object param, Object dialog, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.param = param;
        this.dialog = dialog;
    }
}
