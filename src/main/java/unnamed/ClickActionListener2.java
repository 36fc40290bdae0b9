/*
 * One click listener shared by many unrelated buttons. caseId picks one branch of onClick, and
 * first and second hold the two objects that branch needs, cast to that branch's own types, so a
 * mismatched pair fails with ClassCastException at click time. Branches cover user and environment
 * switching, favourite launch, expandable filter rows, feedback attachments, image capture and
 * crop, chart actions, map type and location, and confirmation dialogs and popups. Dialog and
 * popup branches run their action and close the window, in an order that differs by branch.
 */
package unnamed;

import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.apptics.feedback.ui.AppticsFeedbackViewModel;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.DemoUserListAdapter;
import com.zoho.creator.ui.base.EnvironmentConfigureLayout;
import com.zoho.creator.ui.base.EnvironmentUserSwitchBottomSheetFragment;
import com.zoho.creator.ui.base.EnvironmentUserSwitchBottomSheetFragment$onViewCreated$1;
import com.zoho.creator.ui.base.EnvironmentUserSwitchBottomSheetFragmentForNewTheme;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCComponentBaseFragment;
import com.zoho.creator.ui.base.appenvironment.ZCAppEnvironmentSwitchHelperForComponent;
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper;
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.ImageAnnotationFragment;
import com.zoho.creator.ui.form.image.crop.ImageCropActivity;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewNewThemeActivity;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;
import com.zoho.creator.ui.report.map.DirectionsBottomSheetFragment;
import com.zoho.creator.zml.android.R;

import java.util.List;

public final class ClickActionListener2 implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 28 pick a case, and any other value runs the default
     * branch.
     */
    public final int caseId;
    public final Object first;
    public final Object second;

    public ClickActionListener2(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fallback tag for cases 14 and 15 when no edit record id is used.
        String str = "";
        switch (this.caseId) {
            case 0: {
                final DemoUser user = (DemoUser) this.first;
                final DemoUserListAdapter adapter = (DemoUserListAdapter) this.second;

                int i = DemoUserListAdapter.INITIAL_INDEX;
                DemoUser selectedUser = adapter.selectedUser;
                // A null selection makes this false, so a tap while nothing is selected counts as
                // a change, and tapping the already-selected user does nothing.
                boolean areEqual = user.id.equals(selectedUser != null ? selectedUser.id : null);
                EnvironmentUserSwitchBottomSheetFragment$onViewCreated$1 selectionListener = adapter.selectionListener;
                // Without a selection listener the tap changes nothing, not even the adapter's own
                // selection.
                if (!areEqual && selectionListener != null) {
                    EnvironmentUserSwitchBottomSheetFragment fragment = selectionListener.fragment;
                    fragment.viewModel.changeUser(user, fragment.environmentSwitchHelper);
                    fragment.dismiss();
                }
                return;
            }
            case 1:
                ((FieldActionHandler) this.first).onFieldAction((FieldInfo) this.second, null);
                return;
            case 2: {
                ReportItemHolder holder = (LinkFieldHolder) this.first;
                String link = (String) this.second;
                ReportUtils.openLink(holder.context, link);
                return;
            }
            case 3: {
                ThemeHolder themeHolder = (ThemeHolder) this.first;
                EnvironmentConfigureLayout layout = (EnvironmentConfigureLayout) this.second;
                ZCAppViewModel appViewModel = layout.appViewModel;
                BaseBottomSheetDialogFragment dialogFragment;
                // A non-null theme holder chooses the new-theme sheet. Both sheets get the same
                // view model and component switch helper, one through fields and one through its
                // constructor.
                if (themeHolder != null) {
                    ZCAppEnvironmentSwitchHelperForComponent zCAppEnvironmentSwitchHelperForComponent = layout.componentSwitchHelper;
                    EnvironmentUserSwitchBottomSheetFragmentForNewTheme newThemeFragment = new EnvironmentUserSwitchBottomSheetFragmentForNewTheme(0);
                    dialogFragment = newThemeFragment;
                    newThemeFragment.viewModel = appViewModel;
                    newThemeFragment.environmentSwitchHelper = zCAppEnvironmentSwitchHelperForComponent;
                } else {
                    dialogFragment = new EnvironmentUserSwitchBottomSheetFragment(appViewModel, layout.componentSwitchHelper);
                }
                Context context = layout.getContext();
                // The layout's context must be an AppContext2 to supply the fragment manager, or
                // the cast throws.
                dialogFragment.show(((AppContext2) context).getSupportFragmentManager(), "MY_TAG");
                return;
            }
            case 4: {
                Context context = (Context) this.first;
                AsyncProperties asyncProperties = (AsyncProperties) this.second;
                // The action runs only when online and set, so offline taps are ignored.
                if (ZCBaseUtil.isOnlineMode(context)) {
                    NoArgFunction action = asyncProperties.action;
                    if (action != null) {
                        action.invoke();
                    }
                }
                return;
            }
            case 5: {
                final SettingsFragment fragment = (SettingsFragment) this.first;
                final AlertDialogHolder alertDialog = (AlertDialogHolder) this.second;
                SettingsViewModel viewModel = fragment.viewModel;
                // An unset viewModel throws through throwUninitializedProperty before anything is
                // toggled.
                if (viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                ResultChannel resultChannel = viewModel.isEnabled;
                Object current = resultChannel.getValue();
                // Flips the stored flag, so true becomes false. The current value must be a
                // non-null Boolean or unboxing fails. The dialog closes only after the flip.
                resultChannel.setValue(!((Boolean) current).booleanValue());
                alertDialog.dismiss();
                return;
            }
            case 6: {
                final FavoriteComponentsAdapter adapter = (FavoriteComponentsAdapter) this.first;
                final AccountInfo2 component = (AccountInfo2) this.second;
                ScreenState screenState = adapter.listener4;
                // Nothing happens without a listener state, or when the tapped favourite is not a
                // ViewComponent.
                if (screenState != null) {
                    FavouritesOptionsFragment favouritesOptionsFragment = screenState.style;
                    if (component instanceof ViewComponent) {
                        FontConfig.resetDefaults();
                        List<AppDetails> list = screenState.entries;
                        AppDetails appDetails = component.appDetails;
                        ApplicationUtil applicationUtil = ApplicationUtil.INSTANCE;
                        String appLinkName = appDetails.appId;
                        String accountName = appDetails.appDescriptionText;
                        String appId = appDetails.appName;
                        // Resolves the favourite's app against the loaded app list, passing appId,
                        // appDescriptionText and appName of the stored details in that order.
                        AppDetails resolveAppLink = ApplicationUtil.resolveAppLink(appLinkName, accountName, appId, list);
                        ComponentType componentType = component.componentType;
                        String componentName = component.componentName;
                        String str2 = component.displayName;
                        // Builds a copy of the favourite tied to the resolved app, then carries
                        // over the original's link info and verification flag.
                        ViewComponent viewComponent = new ViewComponent(resolveAppLink, componentType, componentName, str2);
                        ViewComponent originalComponent = (ViewComponent) component;
                        viewComponent.linkInfo = originalComponent.linkInfo;
                        viewComponent.isVerified = originalComponent.isVerified;
                        // Forms keep the favourite's own flag, while every other component type
                        // takes the resolved app's production verification.
                        if (viewComponent.componentType != ComponentType.FORM) {
                            viewComponent.isVerified = resolveAppLink.isVerifiedForProduction();
                        }
                        FontConfig.resetDefaults();
                        Class cls = ZCBaseUtil.getComponentActivityClass(viewComponent.componentType);
                        // Component types with no activity class are not opened.
                        if (cls != null) {
                            ZCBaseActivity zCBaseActivity = favouritesOptionsFragment.mActivity;
                            if (zCBaseActivity == null) {
                                MediaUtils2.throwUninitializedProperty("mActivity");
                                throw null;
                            }
                            // Applies the resolved app's locale to the activity before the event
                            // is sent and the screen launched.
                            ApplicationUtil.applyLocale(zCBaseActivity, resolveAppLink);
                            CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
                            CreatorApiClient.sendEvent(6017);
                            ZCBaseActivity zCBaseActivity2 = favouritesOptionsFragment.mActivity;
                            if (zCBaseActivity2 == null) {
                                MediaUtils2.throwUninitializedProperty("mActivity");
                                throw null;
                            }
                            Intent intent = new Intent(zCBaseActivity2, (Class<?>) cls);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isFavoriteComponent", true);
                            // The component is registered with session management, and only its
                            // session id travels in the intent, alongside a flag marking a
                            // favourite launch.
                            bundle.putString("ZC_COMPONENT_SESSION_ID", ZCAppSessionManagement.INSTANCE.registerComponent(viewComponent).sessionId);
                            intent.putExtras(bundle);
                            favouritesOptionsFragment.startActivity(intent);
                        }
                    }
                }
                return;
            }
            case 7: {
                final AlertDialogHolder alertDialog = (AlertDialogHolder) this.first;
                final BaseBottomSheetDialogFragment bottomSheet = (FeedbackBottomSheetFragment) this.second;
                alertDialog.dismiss();
                // Closes the alert first and then the feedback sheet behind it.
                bottomSheet.dismiss();
                return;
            }
            case 8: {
                final ItemViewHolder4 holder = (ItemViewHolder4) this.first;
                final ExpandableFilterAdapter adapter = (ExpandableFilterAdapter) this.second;
                // The adapter keeps at most one row expanded, and an expandedPosition of -1 means
                // none is.
                int adapterPosition = holder.getAdapterPosition();
                View arrowView = holder.arrowView;
                View detailsView = holder.detailsView;
                // Tapping the expanded row collapses it. Its details are hidden with GONE, its
                // arrow returns to 0 degrees, and the adapter forgets the row.
                if (adapterPosition == adapter.expandedPosition) {
                    detailsView.setVisibility(8);
                    adapter.expandedPosition = -1;
                    adapter.expandedHolder = null;
                    arrowView.setRotation(0.0f);
                } else {
                    detailsView.setVisibility(0);
                    androidx.recyclerview.widget.i expandedViewHolder = adapter.expandedHolder;
                    // The stored holder is collapsed only if it still sits at the expanded
                    // position, because a recycled holder may now show another row. Example: with
                    // row 5 expanded, a tap on row 2 collapses row 5's holder, then stores
                    // position 2 and its holder and turns its arrow to 180.
                    if (expandedViewHolder != null && expandedViewHolder.getAdapterPosition() == adapter.expandedPosition) {
                        ItemViewHolder4 itemViewHolder4 = adapter.expandedHolder;
                        View previousArrow;
                        if (itemViewHolder4 != null && (previousArrow = itemViewHolder4.arrowView) != null) {
                            previousArrow.setRotation(0.0f);
                        }
                        ItemViewHolder4 itemViewHolder42 = adapter.expandedHolder;
                        View previousDetails;
                        if (itemViewHolder42 != null && (previousDetails = itemViewHolder42.detailsView) != null) {
                            previousDetails.setVisibility(8);
                        }
                    }
                    adapter.expandedPosition = holder.getAdapterPosition();
                    adapter.expandedHolder = holder;
                    arrowView.setRotation(180.0f);
                }
                return;
            }
            case 9: {
                final DispatchAction clickListener = (DispatchAction) this.first;
                final AlertDialogHolder alertDialog = (AlertDialogHolder) this.second;
                FormFragment companion = FormFragment.COMPANION;
                // Runs the action before closing the dialog.
                clickListener.invoke();
                alertDialog.dismiss();
                return;
            }
            case 10: {
                FormFragment formFragment = (FormFragment) this.first;
                FormField formField = (FormField) this.second;
                FormFragment companion = FormFragment.COMPANION;
                // Opens the tapped subform field in the same form fragment.
                formFragment.openSubFormField(formField);
                return;
            }
            case 11: {
                final IZAFeedbackActivity activity = (IZAFeedbackActivity) this.first;
                final FeedbackAttachment attachment = (FeedbackAttachment) this.second;
                AppticsFeedbackViewModel appticsFeedbackViewModel = activity.viewModel;
                if (appticsFeedbackViewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // Removes the attachment, then refreshes the header and list to match the shorter
                // list. An unset view still throws, but only after the removal.
                appticsFeedbackViewModel.attachments.remove(attachment);
                TextView textView = activity.attachmentHeader;
                if (textView == null) {
                    MediaUtils2.throwUninitializedProperty("attachmentHeader");
                    throw null;
                }
                RecyclerView recyclerView = activity.attachmentsList;
                if (recyclerView == null) {
                    MediaUtils2.throwUninitializedProperty("attachmentsList");
                    throw null;
                }
                activity.updateAttachmentViews(textView, recyclerView);
                return;
            }
            case 12: {
                final ZCComponentBaseFragment fragment = (ImageAnnotationFragment) this.first;
                final AlertDialogHolder alertDialog = (AlertDialogHolder) this.second;
                // Result code 0 is RESULT_CANCELED. The host is finished before the dialog is
                // dismissed.
                fragment.getHostActivity().setResult(0);
                fragment.getHostActivity().finish();
                alertDialog.dismiss();
                return;
            }
            case 13: {
                final AlertDialogHolder alertDialog = (AlertDialogHolder) this.first;
                final ImageCropActivity activity = (ImageCropActivity) this.second;
                int i = ImageCropActivity.CLASS_INIT;
                // Dismisses the dialog first, then cancels and finishes the crop screen.
                alertDialog.dismiss();
                activity.setResult(0);
                activity.finish();
                return;
            }
            case 14: {
                final FormFieldView fieldView = (FormFieldView) this.first;
                // The caption comes from the first item of the captured list, so an empty list
                // throws IndexOutOfBoundsException.
                String caption = ((DocumentItem) ((List) this.second).get(0)).name;
                String recordId = null;
                // The record id becomes the tag only in active mode 3 and only when non-null.
                // Otherwise the tag stays empty.
                if (fieldView.getFragment().getActiveMode() == 3) {
                    recordId = fieldView.getFragment().getEditRecordId();
                }
                FieldValue2 recValue = fieldView.getRecValue();
                CameraOptions options = MultiImageIntentBuilder.fromFieldModel((FieldModel) recValue);
                options.caption = caption;
                if (recordId != null) {
                    str = recordId;
                }
                options.tag = str;
                ImageFieldHandler imageFieldHandler = fieldView.getFragment().fileUploader;
                // The preview result is handed back to this same field view.
                imageFieldHandler.openMultiImagePreview(options, new ImageResultCallback3(0, result -> {
                    MultiImageIntentBuilder.handleMultiImageResult((MultiImageResult) result, fieldView);
                    return Unit.INSTANCE;
                }));
                return;
            }
            case 15: {
                final FormFieldView fieldView = (FormFieldView) this.first;
                // Same flow as case 14, but the caption comes from a single captured item.
                String caption = ((DocumentItem) this.second).name;
                String recordId = null;
                if (fieldView.getFragment().getActiveMode() == 3) {
                    recordId = fieldView.getFragment().getEditRecordId();
                }
                FieldValue2 recValue = fieldView.getRecValue();
                CameraOptions options = MultiImageIntentBuilder.fromFieldModel((FieldModel) recValue);
                options.caption = caption;
                if (recordId != null) {
                    str = recordId;
                }
                options.tag = str;
                ImageFieldHandler imageFieldHandler = fieldView.getFragment().fileUploader;
                imageFieldHandler.openMultiImagePreview(options, new ImageResultCallback3(0, result -> {
                    MultiImageIntentBuilder.handleMultiImageResult((MultiImageResult) result, fieldView);
                    return Unit.INSTANCE;
                }));
                return;
            }
            case 16: {
                final ClickAction2 clickListener = (ClickAction2) this.first;
                final PopupWindow popupWindow = (PopupWindow) this.second;
                // Runs the item action and then dismisses the popup. Cases 25 to 28 follow the
                // same order.
                clickListener.invoke();
                popupWindow.dismiss();
                return;
            }
            case 17: {
                final TextStateHolder stateHolder = (TextStateHolder) this.first;
                final ElementRenderer renderer = (ElementRenderer) this.second;
                ActionCallback3 actionCallback = stateHolder.action;
                // A null action ignores the tap.
                if (actionCallback != null) {
                    // Only a SHARE action with non-empty text opens a plain-text share chooser.
                    // Any other action, including SHARE with empty text, goes to the renderer's
                    // callbacks if they exist.
                    if (ActionType3.SHARE == (ActionType3) actionCallback.type && !TextUtils.isEmpty((String) actionCallback.value)) {
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("text/plain");
                        intent2.putExtra("android.intent.extra.TEXT", (String) actionCallback.value);
                        Context context = renderer.context;
                        context.startActivity(Intent.createChooser(intent2, context.getString(R.string.zml_action_shareusing)));
                    } else {
                        ChartActionHandler chartActionHandler = renderer.callbacks;
                        if (chartActionHandler != null) {
                            chartActionHandler.onAction(actionCallback);
                        }
                    }
                }
                return;
            }
            case 18:
                ((TooltipView) this.first).handleClick((TooltipItem) this.second);
                return;
            case 19: {
                final ElementRenderer renderer = (ElementRenderer) this.first;
                final SettingsState chartBuilder = (SettingsState) this.second;
                RenderSettings renderSettings = renderer.settings;
                ChartActionHandler chartActionHandler2 = renderer.callbacks;
                // The sheet takes the renderer, chart state, settings and callbacks. Without
                // callbacks, the fragment manager passed to show stays null.
                ChartBottomSheetDialog chartBottomSheetDialog = new ChartBottomSheetDialog();
                chartBottomSheetDialog.layoutBuilder = renderer;
                chartBottomSheetDialog.pageChart = chartBuilder;
                chartBottomSheetDialog.zmlBuilderProperties = renderSettings;
                chartBottomSheetDialog.formCallback = chartActionHandler2;
                androidx.fragment.app.y fragmentManager = null;
                ChartActionHandler chartActionHandler3 = renderer.callbacks;
                if (chartActionHandler3 != null) {
                    fragmentManager = chartActionHandler3.getFragmentManager();
                }
                chartBottomSheetDialog.show(fragmentManager, "ChartBottomSheetFragment");
                return;
            }
            case 20: {
                DirectionsBottomSheetFragment fragment = (DirectionsBottomSheetFragment) this.first;
                Address2 address2 = (Address2) this.second;
                Context context2 = fragment.mContext;
                if (context2 != null) {
                    // Coordinates are passed as their String.valueOf text together with the label.
                    // A missing context throws instead.
                    ReportUtils.openMapLocation(context2, String.valueOf(address2.latitude), String.valueOf(address2.longitude), address2.label);
                    return;
                } else {
                    MediaUtils2.throwUninitializedProperty("mContext");
                    throw null;
                }
            }
            case 21: {
                AbstractMapReportFragment fragment = (AbstractMapReportFragment) this.first;
                ViewGroup viewGroup = (ViewGroup) this.second;
                // Starts from the current map type, so a tap from any other view keeps it. View
                // ids map to types: basic 100, satellite 101, terrain 103.
                int intValue = ((Number) fragment.getViewModel().mapType.getValue()).intValue();
                int viewId = view.getId();
                if (viewId != com.zoho.creator.ui.report.map.R.id.maptype_option_basicview) {
                    if (viewId != com.zoho.creator.ui.report.map.R.id.maptype_option_satelliteview) {
                        if (viewId == com.zoho.creator.ui.report.map.R.id.maptype_option_terrainview) {
                            intValue = 103;
                        }
                    } else {
                        intValue = 101;
                    }
                } else {
                    intValue = 100;
                }
                // Nothing happens when the chosen type is already active.
                if (intValue != ((Number) fragment.getViewModel().mapType.getValue()).intValue()) {
                    fragment.setMapType(intValue);
                    AiStateHolder aiStateHolder = fragment.getViewModel().mutableMapType;
                    aiStateHolder.updateState(null, Integer.valueOf(intValue));
                    Context fragmentContext = fragment.getFragmentContext();
                    boolean isLoaded = ReportUtils.isLoaded;
                    // Saves the type under MapType with commit, which writes synchronously, so the
                    // choice persists.
                    SharedPreferences.Editor edit = fragmentContext.getSharedPreferences("COMPONENT_USER_PREFERENCES", 0).edit();
                    edit.putInt("MapType", intValue);
                    edit.commit();
                    int childCount = viewGroup.getChildCount();
                    // Marks only the tapped option as selected among the group's children.
                    for (int index = 0; index < childCount; index++) {
                        View childAt = viewGroup.getChildAt(index);
                        childAt.setSelected(childAt.getId() == view.getId());
                    }
                    MotionLayout motionLayout = fragment.mapTypeLayout;
                    if (motionLayout != null) {
                        motionLayout.t();
                        return;
                    } else {
                        MediaUtils2.throwUninitializedProperty("mapTypeLayout");
                        throw null;
                    }
                }
                return;
            }
            case 22: {
                final ZCComponentBaseFragment fragment = (AbstractMapReportFragment) this.first;
                final AlertDialogHolder alertDialog = (AlertDialogHolder) this.second;
                ZCBaseDelegate.getImplementation(ApplicationUIHelper.class);
                // The host is finished unless its class is exactly ApplicationDashboardActivityKt,
                // and the dialog closes either way.
                if (!ApplicationDashboardActivityKt.class.equals(fragment.getHostActivity().getClass())) {
                    fragment.getHostActivity().finish();
                }
                alertDialog.dismiss();
                return;
            }
            case 23: {
                final AlertDialogHolder alertDialog = (AlertDialogHolder) this.first;
                final ConfirmAction canResolveRequestedTask = (ConfirmAction) this.second;
                // Closes the dialog before running the action, the reverse of case 9.
                alertDialog.dismiss();
                canResolveRequestedTask.invoke();
                return;
            }
            case 24: {
                final AlertDialogHolder alertDialog = (AlertDialogHolder) this.first;
                final SplashScreen splashScreen = (SplashScreen) this.second;
                // Dismisses the dialog, then finishes the splash screen.
                alertDialog.dismiss();
                splashScreen.finish();
                return;
            }
            case 25: {
                final PopupItemAction clickListener = (PopupItemAction) this.first;
                final PopupWindow popupWindow = (PopupWindow) this.second;
                clickListener.invoke();
                popupWindow.dismiss();
                return;
            }
            case 26: {
                final PopupItemAction clickListener = (PopupItemAction) this.first;
                final PopupWindow popupWindow = (PopupWindow) this.second;
                clickListener.invoke();
                popupWindow.dismiss();
                return;
            }
            case 27: {
                final CaptionPopupAction clickListener = (CaptionPopupAction) this.first;
                final PopupWindow popupWindow = (PopupWindow) this.second;
                int i = MultiImagePreviewNewThemeActivity.RESULT_CANCELED_CODE;
                clickListener.invoke();
                popupWindow.dismiss();
                return;
            }
            case 28: {
                CaptionPopupAction clickListener = (CaptionPopupAction) this.first;
                PopupWindow popupWindow = (PopupWindow) this.second;
                int i = MultiImagePreviewNewThemeActivity.RESULT_CANCELED_CODE;
                clickListener.invoke();
                popupWindow.dismiss();
                return;
            }
            default:
                // Every caseId outside 0 to 28 lands here and confirms the discard in the
                // multi-image preview.
                MultiImagePreviewNewThemeActivity.onDiscardConfirmed((MultiImagePreviewNewThemeActivity) this.first, (AlertDialogHolder) this.second);
                return;
        }
    }
}
