/*
 * Runs one of many unrelated click actions, chosen by an integer tag fixed at construction. The
 * constructor stores the tag and a target object, and onClick switches on the tag, casts the
 * target to the type that branch expects and acts on it. The branches cover back navigation in
 * several activities, player settings and track selection, a password visibility toggle, an
 * analytics tracking switch, a recording consent dialog, and form field actions such as tooltips,
 * scanners, subform editing and opening a video. A tag paired with a target of the wrong type
 * fails with a ClassCastException only when the view is clicked. Any tag outside 0 to 28,
 * negatives included, falls into the video branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.media3.ui.R;

import com.zoho.accounts.zohoaccounts.ProfileCropActivity;
import com.zoho.creator.app.SettingsActivity;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.form.FormActivity;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.SingleSelectChoiceActivity;
import com.zoho.creator.ui.page.PageActivity;
import com.zoho.creator.ui.report.base.ReportToolbarHelper;
import com.zoho.creator.ui.report.base.actions.ui.ReportActionContainerActivity;
import com.zoho.creator.ui.report.base.aggregatesummary.ReportAggregateSummaryActivity;
import com.zoho.creator.ui.report.base.comments.RecordCommentsActivity;
import com.zoho.creator.ui.report.base.comments.compose.RecordCommentsComposeActivity;
import com.zoho.creator.ui.report.base.filepreview.file.ReportFilePreviewActivity;
import com.zoho.creator.ui.report.listreport.BulkActionViewHolder;
import com.zoho.creator.ui.report.listreport.SummaryBottomSheetController;
import com.zoho.creator.ui.report.map.ShowLocationInMapActivity;
import com.zoho.quartz.ui.QuartzActivity;

import java.io.File;
import java.util.List;

public final class ClickActionListener7 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 28 pick their own case, and every other value
     * picks the default video branch.
     */
    public final int type;
    /**
     * The object the selected branch casts and acts on. It is never checked against the tag, so
     * whoever creates the listener must pair the two correctly.
     */
    public final Object target;

    /**
     * Takes the target first and the tag second. Both fields are final, so one instance always
     * performs the same action on the same object.
     */
    public ClickActionListener7(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((OneColumnComponentsFragment) obj).toggleSearch();
                return;
            case 1: {
                int clinit = PageActivity.$r8$clinit;
                ((PageActivity) obj).onBackPressed();
                return;
            }
            case 2: {
                PasswordToggleEndIconDelegate passwordToggleEndIconDelegate = (PasswordToggleEndIconDelegate) obj;
                TextView editText = passwordToggleEndIconDelegate.editText;
                if (editText != null) {
                    // The cursor end is read before the transformation method is swapped and set
                    // again afterwards, so the user keeps their place in the field. A negative
                    // value means there is no selection, and nothing is restored.
                    int selectionEnd = editText.getSelectionEnd();
                    boolean masked = false;
                    TextView currentText = passwordToggleEndIconDelegate.editText;
                    // The field counts as masked only when its current transformation is a
                    // PasswordTransformationMethod. Any other transformation, or none, counts as
                    // visible, so the click then masks the text.
                    if (currentText != null && (currentText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        masked = true;
                    }
                    TextView textView = passwordToggleEndIconDelegate.editText;
                    if (masked) {
                        textView.setTransformationMethod(null);
                    } else {
                        textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleEndIconDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordToggleEndIconDelegate.p();
                }
                return;
            }
            case 3: {
                androidx.media3.ui.k controlView = (androidx.media3.ui.k) obj;
                controlView.o(!controlView.y1);
                return;
            }
            case 4: {
                androidx.media3.ui.k controlView = ((androidx.media3.ui.d) obj).t;
                PlayerRef playerRef = controlView.x1;
                // Nothing changes unless the player reference exists and reports command 29 as
                // available. Otherwise the click does nothing and controlView.r is not dismissed.
                if (playerRef != null && ((BaseFragmentProvider) playerRef).isCommandAvailable(29)) {
                    TrackPreferences current = ((PlayerControl) controlView.x1).getTrackPreferences();
                    PlayerRef player = controlView.x1;
                    TrackSelectionParams params = (TrackSelectionParams) current;
                    // The current preferences are copied into a builder, overrides for track type
                    // 1 are cleared and that type is re-enabled, and the rebuilt preferences then
                    // replace the player's.
                    TrackSelectionBuilder builder = new TrackSelectionBuilder(params);
                    builder.clearOverridesOfType(1);
                    builder.setTrackTypeDisabled(1, false);
                    TrackPreferences updated = builder.build();
                    ((PlayerControl) player).setTrackPreferences(updated);
                    androidx.media3.ui.g settingsAdapter = controlView.m;
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // The exo_track_selection_auto label is stored at index 1 of the settings
                    // adapter's s array before the popup r is dismissed.
                    settingsAdapter.s[1] = string;
                    controlView.r.dismiss();
                }
                return;
            }
            case 5: {
                androidx.media3.ui.f settingsHolder = (androidx.media3.ui.f) obj;
                androidx.media3.ui.k controlView = settingsHolder.k;
                // The row's binding position picks the action. Row 0 passes speedAdapter and row 1
                // passes audioAdapter to e, both anchored at controlView.G. Any other position,
                // including -1 for an unbound holder, just dismisses r.
                int bindingAdapterPosition = settingsHolder.getBindingAdapterPosition();
                View anchor = controlView.G;
                if (bindingAdapterPosition == 0) {
                    androidx.media3.ui.e speedAdapter = controlView.n;
                    // getClass() serves only as a null check here and in later branches: it throws
                    // a NullPointerException at once instead of passing null onward.
                    anchor.getClass();
                    controlView.e(speedAdapter, anchor);
                } else if (bindingAdapterPosition == 1) {
                    androidx.media3.ui.d audioAdapter = controlView.p;
                    anchor.getClass();
                    controlView.e(audioAdapter, anchor);
                } else {
                    controlView.r.dismiss();
                }
                return;
            }
            case 6: {
                androidx.media3.ui.k controlView = ((androidx.media3.ui.i) obj).t;
                PlayerRef playerRef = controlView.x1;
                // Uses the same guard as tag 4. Here overrides for type 3 are cleared and text
                // preferences, roles and flags are reset on the builder, so nothing from the
                // earlier text choice carries over.
                if (playerRef != null && ((BaseFragmentProvider) playerRef).isCommandAvailable(29)) {
                    TrackPreferences current = ((PlayerControl) controlView.x1).getTrackPreferences();
                    PlayerRef player = controlView.x1;
                    TrackSelectionParams params = (TrackSelectionParams) current;
                    TrackSelectionBuilder builder = new TrackSelectionBuilder(params);
                    builder.clearOverridesOfType(3);
                    builder.resetTextPreferences();
                    builder.resetTextRoles();
                    builder.resetTextFlags();
                    TrackPreferences updated = builder.build();
                    ((PlayerControl) player).setTrackPreferences(updated);
                    controlView.r.dismiss();
                }
                return;
            }
            case 7: {
                androidx.media3.ui.l layoutManager = (androidx.media3.ui.l) obj;
                // g runs on every click. After that, the clicked view's id decides whether r or s
                // is started, so one listener serves both overflow buttons; any other id runs only
                // g.
                layoutManager.g();
                if (view.getId() == R.id.exo_overflow_show) {
                    layoutManager.r.start();
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    layoutManager.s.start();
                }
                return;
            }
            case 8: {
                SwitchCompat switchCompat = (SwitchCompat) obj;
                // The switch is flipped in code and its state read back, so checked holds the
                // value after this click.
                switchCompat.setChecked(!switchCompat.isChecked());
                boolean checked = switchCompat.isChecked();
                AppticsAnalyticsManager appticsAnalyticsManager = AppticsHelper.analyticsManager;
                if (appticsAnalyticsManager != null) {
                    // Turning tracking off while the manager reports isConfigured() is refused
                    // with only an error log, and nothing is applied. Turning it on, or off while
                    // unconfigured, applies the new value together with the current usage and
                    // crash tracking flags. With no manager the click only flips the switch.
                    if (!checked && appticsAnalyticsManager.isConfigured()) {
                        Log.e("Apptics Impl", "Tracking with User ID is restricted, cannot disable anonymous tracking.");
                    } else {
                        AppticsAnalyticsManager.applyTrackingPreference(appticsAnalyticsManager.isUsageTrackingEnabled(), appticsAnalyticsManager.isCrashTrackingEnabled(), checked);
                    }
                }
                return;
            }
            case 9: {
                ProfileCropActivity profileCropActivity = (ProfileCropActivity) obj;
                int clinit = ProfileCropActivity.$r8$clinit;
                // Returns result code 0 (RESULT_CANCELED) with the activity's own launch intent,
                // then finishes.
                profileCropActivity.setResult(0, profileCropActivity.getIntent());
                profileCropActivity.finish();
                return;
            }
            case 10: {
                int clinit = QuartzActivity.$r8$clinit;
                ((QuartzActivity) obj).getOnBackPressedDispatcher().d();
                return;
            }
            case 11: {
                RecordHomeFragment recordHomeFragment = (RecordHomeFragment) obj;
                // The consent dialog is built only when showOverlayPermissionPrompt() returns
                // false; a true result ends the click here.
                if (!recordHomeFragment.showOverlayPermissionPrompt()) {
                    HostActivity hostActivity = recordHomeFragment.mActivity;
                    // If mActivity is unset, throwUninitializedProperty gets the property name.
                    // The throw null that follows makes sure the branch ends in an exception even
                    // if that call returns.
                    if (hostActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(hostActivity);
                    HostActivity inflaterActivity = recordHomeFragment.mActivity;
                    if (inflaterActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    View inflate = LayoutInflater.from(inflaterActivity).inflate(com.zoho.quartz.R.layout.qz_audio_consent_layout, null);
                    RadioButton radioButton = (RadioButton) inflate.findViewById(com.zoho.quartz.R.id.record_audio_consent_yes);
                    RadioButton radioButton2 = (RadioButton) inflate.findViewById(com.zoho.quartz.R.id.record_audio_consent_no);
                    TextViewUtils.tintRadioButton(radioButton, TypefaceProvider.getDefaultFontFamily(alertDialogBuilder.getContext()).primaryColor);
                    TextViewUtils.tintRadioButton(radioButton2, TypefaceProvider.getDefaultFontFamily(alertDialogBuilder.getContext()).primaryColor);
                    // On API 29 and later, visibility 8 (GONE) hides the limitation note; on older
                    // versions, 0 (VISIBLE) shows it.
                    inflate.findViewById(com.zoho.quartz.R.id.limitation_info_textview).setVisibility(Build.VERSION.SDK_INT >= 29 ? 8 : 0);
                    alertDialogBuilder.setView(inflate);
                    // The Start button's listener receives the inflated layout, which holds both
                    // radio buttons, together with the fragment.
                    alertDialogBuilder.setPositiveButton(com.zoho.quartz.R.string.qz_label_start, new DialogClickListener2(3, inflate, recordHomeFragment));
                    AlertDialogHolder dialog = alertDialogBuilder.show();
                    // The button colour is set only after show(), because AlertDialog creates its
                    // buttons when it is shown; -1 is the positive button.
                    TextView positiveButton = dialog.getButton(-1);
                    positiveButton.setTextColor(TypefaceProvider.getDefaultFontFamily(dialog.getContext()).primaryColor);
                }
                return;
            }
            case 12: {
                RecentlyVisitedFragment recentlyVisitedFragment = (RecentlyVisitedFragment) obj;
                SearchUIClientHelper searchUIClientHelper = recentlyVisitedFragment.searchUIClientHelper;
                // Only when the helper exists and matchesSearch accepts the empty query is
                // menuItemsVisible cleared. The options menu is then invalidated so the activity
                // rebuilds it with that flag.
                if (searchUIClientHelper != null && searchUIClientHelper.matchesSearch(recentlyVisitedFragment, "", true)) {
                    recentlyVisitedFragment.menuItemsVisible = false;
                    HostActivity hostActivity = recentlyVisitedFragment.mActivity;
                    if (hostActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    hostActivity.invalidateOptionsMenu();
                }
                return;
            }
            case 13: {
                int clinit = RecordCommentsActivity.$r8$clinit;
                ((RecordCommentsActivity) obj).onBackPressed();
                return;
            }
            case 14: {
                int clinit = RecordCommentsComposeActivity.DEFAULT_INDEX;
                ((RecordCommentsComposeActivity) obj).onBackPressed();
                return;
            }
            case 15: {
                ReportActionContainerActivity reportActionContainerActivity = (ReportActionContainerActivity) obj;
                ReportToolbarHelper reportToolbarHelper = reportActionContainerActivity.fragmentContainerHelperImpl;
                if (reportToolbarHelper == null) {
                    MediaUtils2.throwUninitializedProperty("fragmentContainerHelperImpl");
                    throw null;
                }
                // The top fragment is cast to HistoryView and first offered the back press with
                // argument 2. Only if it returns false is it popped with a null result. With no
                // top fragment, popWithResult is still called with null.
                androidx.fragment.app.o topFragment = reportToolbarHelper.getTopFragment();
                HistoryView historyView = (HistoryView) topFragment;
                if (historyView != null) {
                    if (!historyView.handleBackPress(2)) {
                        ReportToolbarHelper reportToolbarHelper2 = reportActionContainerActivity.fragmentContainerHelperImpl;
                        if (reportToolbarHelper2 == null) {
                            MediaUtils2.throwUninitializedProperty("fragmentContainerHelperImpl");
                            throw null;
                        }
                        reportToolbarHelper2.popWithResult(topFragment, null);
                    }
                } else {
                    ReportToolbarHelper reportToolbarHelper3 = reportActionContainerActivity.fragmentContainerHelperImpl;
                    if (reportToolbarHelper3 == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentContainerHelperImpl");
                        throw null;
                    }
                    reportToolbarHelper3.popWithResult(topFragment, null);
                }
                return;
            }
            case 16:
                ReportAggregateSummaryActivity.invokeSuperOnBackPressed((ReportAggregateSummaryActivity) obj);
                return;
            case 17: {
                int clinit = ReportFilePreviewActivity.DEFAULT_INDEX;
                ((ReportFilePreviewActivity) obj).onBackPressed();
                return;
            }
            case 18:
                ((ReportHolder) obj).callback.onAction();
                return;
            case 19: {
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                int clinit = SettingsActivity.$r8$clinit;
                settingsActivity.onBackPressed();
                return;
            }
            case 20: {
                int clinit = ShowLocationInMapActivity.DEFAULT_VALUE;
                ((ShowLocationInMapActivity) obj).onBackPressed();
                return;
            }
            // The handler is called with null rather than the clicked view.
            case 21:
                ((ClickHandler) obj).onClick(null);
                return;
            case 22: {
                SignatureFieldView signatureFieldView = (SignatureFieldView) obj;
                // The field is activated and its focus cleared before the tooltip sheet is shown
                // through the wrapper's fragment manager.
                signatureFieldView.clearFieldFocus();
                signatureFieldView.setFieldActive(true);
                FieldTooltipBottomSheetFragment fieldTooltipBottomSheetFragment = new FieldTooltipBottomSheetFragment();
                FragmentWrapper fragmentWrapper = signatureFieldView.signatureUploader;
                fieldTooltipBottomSheetFragment.show(fragmentWrapper.getFragmentManager(), "BottomSheetTag");
                // Arguments are assigned after show() has been called. They carry the form
                // fragment's form details plus the field's display name and tooltip message, under
                // fieldName and tooltipMsg.
                Bundle bundle = new Bundle();
                fragmentWrapper.formFragment.putFormDetails(bundle);
                bundle.putString("fieldName", signatureFieldView.getZcField().displayName);
                bundle.putString("tooltipMsg", signatureFieldView.getZcField().tooltipMessage);
                fieldTooltipBottomSheetFragment.setArguments(bundle);
                fieldTooltipBottomSheetFragment.composeContent = new ActionLambda4(signatureFieldView, 26);
                return;
            }
            case 23: {
                int clinit = SingleSelectChoiceActivity.DEFAULT_STATE;
                SingleSelectChoiceActivity singleSelectChoiceActivity = (SingleSelectChoiceActivity) obj;
                // The keyboard is hidden from the search box's window before handleBackNavigation
                // runs. Both the service and the search view are null-checked first.
                Object systemService = singleSelectChoiceActivity.getSystemService("input_method");
                systemService.getClass();
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                View searchView = singleSelectChoiceActivity.searchEditText;
                searchView.getClass();
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                singleSelectChoiceActivity.handleBackNavigation();
                return;
            }
            case 24: {
                SwipeViewHolder swipeViewHolder = (SwipeViewHolder) obj;
                AdapterMoveState moveState = swipeViewHolder.moveState;
                // Without a moveState the click does nothing. With one, its fieldView is cast to
                // SubformFieldView, deactivated, and the keyboard is hidden before the edit form
                // is launched.
                if (moveState != null) {
                    // The holder's adapter position becomes subformRecordIndex; for example, the
                    // holder at position 2 sends 2.
                    int adapterPosition = swipeViewHolder.getAdapterPosition();
                    SubformFieldView subformFieldView = (SubformFieldView) moveState.fieldView;
                    subformFieldView.setFieldActive(false);
                    FragmentWrapper fragmentWrapper = subformFieldView.fieldSettings;
                    fragmentWrapper.hideKeyboard();
                    FormFragment formFragment = fragmentWrapper.formFragment;
                    Context context = subformFieldView.getContext();
                    // The FormActivity intent marks this as an edit of an existing subform entry
                    // and carries the save-image flag and the base subform field id. addFormExtras
                    // then adds the form fragment's own extras.
                    Intent intent = new Intent(context, FormActivity.class);
                    intent.putExtra("isSubFormEntry", true);
                    intent.putExtra("isSubFormEditEntry", true);
                    intent.putExtra("subformRecordIndex", adapterPosition);
                    intent.putExtra("zc_SaveImage", formFragment.shouldSaveImage());
                    intent.putExtra("BaseSubformFieldID", subformFieldView.subformField.fieldId);
                    formFragment.addFormExtras(intent);
                    ResultLauncher resultLauncher = formFragment.resultLauncher;
                    // Without a result launcher the intent is built but never started.
                    if (resultLauncher != null) {
                        resultLauncher.launch(intent, new SubformResultCallback(subformFieldView, 1));
                    }
                }
                return;
            }
            case 25:
                ((SummaryBottomSheetController) obj).collapseBottomSheet();
                return;
            case 26: {
                BulkActionViewHolder bulkActionViewHolder = (BulkActionViewHolder) obj;
                // The click is forwarded to the item view only when that view is clickable.
                // callOnClick runs its listener directly, without the sound effect that
                // performClick plays.
                if (bulkActionViewHolder.itemView.isClickable()) {
                    bulkActionViewHolder.itemView.callOnClick();
                }
                return;
            }
            case 27: {
                SingleLineFieldView singleLineFieldView = (SingleLineFieldView) obj;
                singleLineFieldView.setFieldActive(true);
                singleLineFieldView.clearFieldFocus();
                FragmentWrapper fragmentWrapper = singleLineFieldView.fieldSettings;
                FormField zcField = singleLineFieldView.getZcField();
                // These getClass() calls null-check the settings wrapper and the field; the
                // context is checked the same way before the scanner is launched from the form
                // fragment.
                fragmentWrapper.getClass();
                zcField.getClass();
                FormFragment formFragment = fragmentWrapper.formFragment;
                Context requireContext = formFragment.requireContext();
                requireContext.getClass();
                FormUtils.launchScanner(zcField, requireContext, formFragment);
                return;
            }
            case 28: {
                FileField fileField = (FileField) obj;
                fileField.setFieldActive(true);
                fileField.clearFieldFocus();
                Context context = fileField.getContext();
                context.getClass();
                // The scanner intent is built up front with false as its last argument. The form
                // fragment is told the field type and link name that started the scan before any
                // permission check.
                Intent scannerIntent = FormUtils.buildScannerIntent(context, fileField.getZcField(), false);
                FragmentWrapper fragmentWrapper = fileField.fieldSettings;
                String linkName = fileField.getZcField().linkName;
                FieldType fieldType = fileField.getZcField().type;
                fragmentWrapper.formFragment.onScanFieldSelected(fieldType, linkName);
                // The scanner launch is wrapped in MultiCaseFunction2 (tag 23, holding the field
                // and intent), then FontFallback (14), then PermissionResultCallback (1). That
                // outer callback is the object handed to the permission helper.
                MultiCaseFunction2 multiCaseFunction2 = new MultiCaseFunction2(23, fileField, scannerIntent);
                androidx.fragment.app.t requireActivity = fragmentWrapper.formFragment.requireActivity();
                requireActivity.getClass();
                FormFragment formFragment = fragmentWrapper.formFragment;
                FontFallback fontFallback = new FontFallback(multiCaseFunction2, 14);
                // The request code is 106 on API levels above 28 and 100 otherwise; 211 is passed
                // unchanged.
                int requestCode = Build.VERSION.SDK_INT > 28 ? 106 : 100;
                PermissionResultCallback permissionResultCallback = new PermissionResultCallback(1, fontFallback);
                // true when the permission is already granted, so the callback runs at once
                if (AppPermissionsUtil.checkOrRequestPermission(requireActivity, formFragment, requestCode, 211, true, false, null, permissionResultCallback)) {
                    permissionResultCallback.onPermissionGranted();
                }
                return;
            }
            default: {
                VideoFieldView videoFieldView = (VideoFieldView) obj;
                // If no file exists at the stored path, the click does nothing.
                String filePath = videoFieldView.videoState.getFilePath();
                File file = new File(filePath);
                if (file.exists()) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    String path = file.getPath();
                    path.getClass();
                    if (MediaFileUtil.isVideoFile(path)) {
                        intent.addFlags(1);
                        intent.setDataAndType(BaseFileProvider.getUriForFile(videoFieldView.getContext(),
                                videoFieldView.getContext().getPackageName() + ".provider", file), "video/*");
                    } else {
                        intent.addFlags(1);
                        intent.setDataAndType(BaseFileProvider.getUriForFile(videoFieldView.getContext(),
                                videoFieldView.getContext().getPackageName() + ".provider", file), "video/*");
                    }
                    // The intent is started only if at least one activity resolves it.
                    // startExternalIntentWithFallback also receives a DispatchRunnable2 (tag 19)
                    // holding the field and intent, and 24 as its last argument. With no match, an
                    // alert says no action can be performed.
                    List<ResolveInfo> queryIntentActivities = videoFieldView.getContext().getPackageManager().queryIntentActivities(intent, 0);
                    queryIntentActivities.getClass();
                    if (queryIntentActivities.size() > 0) {
                        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                        Context context = videoFieldView.getContext();
                        context.getClass();
                        ZCBaseUtilKt.startExternalIntentWithFallback(context, intent, new DispatchRunnable2(19, videoFieldView, intent), null, 24);
                    } else {
                        ZCBaseUtil.showAlertDialog(videoFieldView.getContext(),
                                videoFieldView.getContext().getResources()
                                        .getString(com.zoho.creator.ui.form.R.string.form_message_noactionstoperform));
                    }
                }
                return;
            }
        }
    }
}
