/*
 * Turns one View click into the work of a single branch, picked by caseId, using the five objects
 * captured when the listener was built, and casts each slot to the type that branch expects. Some
 * branches confirm a dialog action (dispatch an event, start a setup or hand data to a listener)
 * and then close the dialog. Others end a kanban drag, build option lists or confirmation prompts
 * for photo, audio, file and subform fields, flip a toggle field and run its rules, open choice
 * lookups or location screens, or clear a stored file value. Several branches attach a new
 * ClickListenerDispatcher or item-click listener that acts on a later tap, and several store
 * objects with ZCBaseUtil.putSharedObject under string keys just before starting an activity for a
 * result. Every field is final, so one instance repeats the same branch with the same captures on
 * every click.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.CustomTooltipArrowView;
import com.zoho.creator.ui.base.DialogActivity;
import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.connection.ConnectionDelegate;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider;
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.base.zcmaps.ZCMapUtil;
import com.zoho.creator.ui.form.AdjustLocationForAddressActivity;
import com.zoho.creator.ui.form.AdjustLocationZMapActivity;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;
import com.zoho.creator.ui.form.FormFieldValidator;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.SelectionAdapter;
import com.zoho.creator.ui.form.SingleSelectChoiceActivity;
import com.zoho.creator.ui.form.address.adjustlocation.AdjustLocationActivity;
import com.zoho.creator.ui.report.kanban.KanbanColumnFragment;
import com.zoho.creator.ui.report.kanban.KanbanFragment;
import com.zoho.creator.ui.report.kanban.KanbanFragment2;
import com.zoho.creator.ui.report.kanban.KanbanView;
import com.zoho.creator.ui.report.kanban.NewThemeKanbanColumnFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Only a constructor sets caseId and the five captured references, so the call site that builds an
 * instance fixes which slot holds which type for the branch it selects.
 */
public final class ClickActionListener6 implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick: values 0 to 15 select a numbered case, and any other
     * value, negative ones included, runs the default branch.
     */
    public final int caseId;
    /**
     * The slots are typed Object and are cast inside each branch. If a listener is built with the
     * wrong type in a slot for its caseId, the click fails with a ClassCastException, not the
     * construction.
     */
    public final Object capturedFirst;
    public final Object capturedSecond;
    public final Object capturedThird;
    public final Object capturedFourth;
    public final Object capturedFifth;

    /**
     * Typed constructor for the attachment-preview branch. It fixes caseId at 7 and puts the five
     * values in exactly the slots that case 7 reads, so a caller can't mix up their types for that
     * branch.
     */
    public ClickActionListener6(FieldInfo fieldInfo, FormField2 formField, XmlElementInfo xmlElementInfo, ArrayList attachments, ReportFieldViewBinder binder) {
        this.caseId = 7;
        this.capturedFirst = fieldInfo;
        this.capturedSecond = formField;
        this.capturedThird = xmlElementInfo;
        this.capturedFourth = attachments;
        this.capturedFifth = binder;
    }

    /**
     * The view argument is read only by case 13, where a null view leaves the tooltip popup
     * configured but never shown.
     */
    @Override
    public final void onClick(View view) {
        switch (caseId) {
            // Confirms a blueprint transition. A non-empty name dispatches BLUEPRINT_TRANSITION,
            // and an empty name dispatches nothing, but the dialog is closed in both cases.
            case 0: {
                BlueprintEventHost blueprintEventHost = (BlueprintEventHost) this.capturedSecond;
                NameHolder nameHolder = (NameHolder) this.capturedThird;
                ReportContext reportContext = (ReportContext) this.capturedFourth;
                FieldInfo fieldInfo = (FieldInfo) this.capturedFirst;
                AlertDialogHolder alertDialogHolder = (AlertDialogHolder) this.capturedFifth;

                if (nameHolder.name.length() != 0) {
                    String reportFieldTag = fieldInfo.linkName;
                    // The event carries the report context, the name holder itself and the field's
                    // link name as its tag. For example, a name of length 5 is dispatched, while a
                    // name of length 0 goes straight to dismiss.
                    BlueprintTransitionEvent blueprintEvent = new BlueprintTransitionEvent(reportContext, nameHolder, reportFieldTag);
                    blueprintEventHost.eventDispatcher.dispatch(EventType.BLUEPRINT_TRANSITION, blueprintEvent);
                }
                alertDialogHolder.dismiss();
                break;
            }
            // Connection prompt. With exactly one listed candidate, error code 9750 and a fragment
            // that supplies a ConnectionDelegate, that one entry goes to the delegate directly.
            // Every other combination opens the integration activity with defaults.
            case 1: {
                ArrayList arrayList = (ArrayList) this.capturedSecond;
                ApiException error = (ApiException) this.capturedThird;
                Fragment fragment = (Fragment) this.capturedFourth;
                Context context = (Context) this.capturedFirst;
                Argument appData = (Argument) this.capturedFifth;

                // The getClass() calls here and throughout only force a NullPointerException when
                // the value is null, so the branch stops at that point and not at some later use.
                arrayList.getClass();
                if (arrayList.size() == 1 && error.errorCode == 9750 && fragment instanceof IntegrationDelegateProvider) {
                    ConnectionDelegate delegate = ((IntegrationDelegateProvider) fragment).getConnectionDelegate();
                    // A provider that returns no delegate makes this click do nothing. There is no
                    // fallback to the integration activity, because that call sits in the else of
                    // the outer condition.
                    if (delegate != null) {
                        Object item = arrayList.get(0);
                        item.getClass();
                        // The single element is cast to ExpandableListing, so a list holding any
                        // other type fails here.
                        delegate.onConnectionSelected((ExpandableListing) item);
                    }
                } else {
                    // Passes the application held by appData together with appData itself. The two
                    // booleans and 384 are handed to ConnectionUtil unchanged.
                    ConnectionUtil.startIntegrationActivityWithDefaults(
                            context,
                            appData.application,
                            null,
                            fragment,
                            appData,
                            true,
                            false,
                            384
                    );
                }
                break;
            }
            // Hands an error to the project helper's own dialog. The helper call comes first and
            // the current dialog is dismissed after it.
            case 2: {
                UIProjectHelper handler = (UIProjectHelper) this.capturedSecond;
                Context context = (Context) this.capturedThird;
                Fragment fragment = (Fragment) this.capturedFourth;
                ApiException error = (ApiException) this.capturedFirst;
                AlertDialogHolder alertDialogHolder = (AlertDialogHolder) this.capturedFifth;

                handler.showDialog(context, fragment, error);
                alertDialogHolder.dismiss();
                break;
            }
            // Cancels a drag in the new-theme kanban column. It resets the card translations and
            // reloads the cards, makes the dragged view fully opaque and visible, and hides the
            // drag views. It then detaches the drag callback, clears the fragment's drag state and
            // closes the dialog, and only after that marks the drag ended.
            case 3: {
                NewThemeKanbanColumnFragment newThemeKanbanColumnFragment = (NewThemeKanbanColumnFragment) this.capturedSecond;
                View targetView = (View) this.capturedThird;
                KanbanView kanbanView = (KanbanView) this.capturedFourth;
                KanbanFragment kanbanFragment = (KanbanFragment) this.capturedFirst;
                AlertDialogHolder alertDialogHolder = (AlertDialogHolder) this.capturedFifth;

                newThemeKanbanColumnFragment.resetTranslations();
                newThemeKanbanColumnFragment.reloadCards();
                // An alpha of 1.0 restores full opacity. Case 4 restores only visibility and
                // leaves alpha as it is.
                targetView.setAlpha(1.0f);
                targetView.setVisibility(View.VISIBLE);
                kanbanView.hideDragViews();
                // The callback is detached before DRAG_ENDED is set below, so no callback is
                // attached to the view when that state is applied.
                kanbanView.dragCallback = null;
                kanbanFragment.clearDragState();
                alertDialogHolder.dismiss();
                // The fragment's own kanbanView is read here instead of reusing the captured one,
                // so the state goes to whatever view the fragment currently holds. If that
                // property is still null, the helper reports it by name and the throw ends the
                // branch.
                KanbanView kanbanView2 = kanbanFragment.kanbanView;
                if (kanbanView2 != null) {
                    kanbanView2.setDragState(KanbanDragState.DRAG_ENDED);
                } else {
                    MediaUtils2.throwUninitializedProperty("kanbanView");
                    throw null;
                }
                break;
            }
            // Performs the same drag cancel as case 3 for the older column and fragment pair. It
            // calls resetDragState instead of clearDragState and never touches alpha.
            case 4: {
                KanbanColumnFragment kanbanColumnFragment = (KanbanColumnFragment) this.capturedSecond;
                View targetView = (View) this.capturedThird;
                KanbanView kanbanView = (KanbanView) this.capturedFourth;
                KanbanFragment2 kanbanFragment2 = (KanbanFragment2) this.capturedFirst;
                AlertDialogHolder alertDialogHolder = (AlertDialogHolder) this.capturedFifth;

                kanbanColumnFragment.resetTranslations();
                kanbanColumnFragment.reloadCards();
                targetView.setVisibility(View.VISIBLE);
                kanbanView.hideDragViews();
                kanbanView.dragCallback = null;
                kanbanFragment2.resetDragState();
                alertDialogHolder.dismiss();
                KanbanView kanbanView3 = kanbanFragment2.kanbanView;
                if (kanbanView3 != null) {
                    kanbanView3.setDragState(KanbanDragState.DRAG_ENDED);
                } else {
                    MediaUtils2.throwUninitializedProperty("kanbanView");
                    throw null;
                }
                break;
            }
            // Offline setup confirmation. Setup starts for the app with the view component, the
            // component's pending flag is cleared, the confirm callback runs, and only then is the
            // dialog closed.
            case 5: {
                OfflineSetupUiUtil offlineSetupUiUtil = (OfflineSetupUiUtil) this.capturedSecond;
                AppDetails appDetails = (AppDetails) this.capturedThird;
                ViewComponent viewComponent = (ViewComponent) this.capturedFourth;
                ConfirmAction onConfirm = (ConfirmAction) this.capturedFirst;
                AlertDialogHolder alertDialogHolder = (AlertDialogHolder) this.capturedFifth;

                offlineSetupUiUtil.offlineHelper.startOfflineSetup(appDetails, viewComponent);
                // The flag is cleared before onConfirm runs, so the callback already sees
                // setupPending as false.
                viewComponent.setupPending = false;
                onConfirm.invoke();
                alertDialogHolder.dismiss();
                break;
            }
            // Confirms a calendar action. The action info, the captured list and the field
            // callback go unchanged to the guard's listener, and then the dialog is closed.
            case 6: {
                CalendarDataGuard calendarDataGuard = (CalendarDataGuard) this.capturedSecond;
                ActionInfo actionInfo = (ActionInfo) this.capturedThird;
                ArrayList trash = (ArrayList) this.capturedFourth;
                FieldCallback fieldCallback = (FieldCallback) this.capturedFirst;
                AlertDialogHolder alertDialogHolder = (AlertDialogHolder) this.capturedFifth;

                calendarDataGuard.listener.onActionConfirmed(actionInfo, trash, fieldCallback);
                alertDialogHolder.dismiss();
                break;
            }
            // Attachment preview. Builds a report download holder that has no task, then
            // dispatches OPEN_SUMMARY_PREVIEW with that holder and true.
            case 7: {
                FieldInfo fieldInfo = (FieldInfo) this.capturedFirst;
                FormField2 formField = (FormField2) this.capturedSecond;
                XmlElementInfo xmlElementInfo = (XmlElementInfo) this.capturedThird;
                ArrayList attachments = (ArrayList) this.capturedFourth;
                ReportFieldViewBinder binder = (ReportFieldViewBinder) this.capturedFifth;

                // Only the first attachment's file is used, and ListDataPositionInfo.EMPTY is
                // passed as the position. Whatever firstItem does with an empty list applies here,
                // and a first item that is not an AttachmentEntry fails the cast.
                ImageDownloadUtil.FileDownloadDataHolderForReport dataHolder = ImageDownloadUtil.createReportHolderWithoutTask(
                        fieldInfo.linkName,
                        formField,
                        xmlElementInfo,
                        ((AttachmentEntry) ListUtils3.firstItem(attachments)).file,
                        ListDataPositionInfo.EMPTY
                );
                binder.eventDispatcher.dispatch(EventType.OPEN_SUMMARY_PREVIEW, new SummaryPreviewEvent(dataHolder, true));
                break;
            }
            // Prompts before a subform entry is deleted. If focus sits inside the entries
            // container, the form's initial focus is requested first. A warning-style two-button
            // dialog then asks for confirmation, and its action button gets a
            // ClickListenerDispatcher (case 5) that carries the captured layouts, the dialog, the
            // subform view, the form field and the fragment.
            case 8: {
                View subformView = (View) this.capturedSecond;
                FormFragment formFragment = (FormFragment) this.capturedThird;
                LinearLayout subformField = (LinearLayout) this.capturedFourth;
                LinearLayout subformEntries = (LinearLayout) this.capturedFirst;
                FormField formField = (FormField) this.capturedFifth;

                // The entries container is looked up inside the captured subformView, not in the
                // whole activity, and is then cast to LinearLayout.
                View subformEntries1 = subformView.findViewById(R.id.containerSubformEntries);
                subformEntries1.getClass();
                // getFocusedChild is non-null only when the focused view is this container's child
                // or lies inside one. Only then is focus moved back to the form's initial field.
                if (((LinearLayout) subformEntries1).getFocusedChild() != null) {
                    formFragment.requestInitialFocus();
                }

                // requireContext throws IllegalStateException when the fragment is not attached,
                // so the click fails here and never builds a dialog without a context.
                Context context = formFragment.requireContext();
                context.getClass();
                String string = formFragment.requireContext().getResources().getString(R.string.form_subform_deleteconformation);
                string.getClass();
                String string2 = formFragment.requireContext().getResources().getString(R.string.ui_label_delete);
                string2.getClass();
                Context context2 = formFragment.requireContext();
                context2.getClass();

                // The dialog gets an empty title, the delete-confirmation text as its message and
                // the Delete label on its action button. The WARNING type comes through the
                // TwoButtonAlertDialogInfo built from a second context lookup.
                AlertDialogHolder alertDialogHolder = AlertDialogUtil.createTwoButtonDialogWithCancel(
                        context,
                        "",
                        string,
                        string2,
                        TwoButtonAlertDialogInfo.Companion.create(context2, DefaultAlertDialogType.WARNING)
                );
                // Taps outside the dialog do not close it.
                alertDialogHolder.setCanceledOnTouchOutside(false);
                ActionLogger croutonConfiguration = ZCBaseUtil.croutonConfiguration;
                // The deletion itself is left to the dispatcher attached to button -1, so this
                // click on its own only asks for confirmation.
                AlertDialogUtil.findButton(alertDialogHolder, -1).setOnClickListener(
                        new ClickListenerDispatcher(subformField, subformEntries, alertDialogHolder, subformView, formField, formFragment, 5)
                );
                break;
            }
            // Photo field options. Unless the form is in NFC mode, builds a list dialog headed by
            // the field's display name. It offers View photo when canViewPhoto is set and always
            // offers Remove photo, and a ChoiceItemClickListener handles the chosen row.
            case 9: {
                FormFieldView formFieldView = (FormFieldView) this.capturedSecond;
                RelativeLayout playbackContainer = (RelativeLayout) this.capturedThird;
                EditableMessageState messageState = (EditableMessageState) this.capturedFourth;
                ImageView imageField = (ImageView) this.capturedFirst;
                RelativeLayout addButton = (RelativeLayout) this.capturedFifth;

                FormFragment formFragment1 = formFieldView.formFragment;
                Context context1 = formFieldView.fragmentContext;
                // When isNfcEnabled is true, this branch does nothing at all. Cases 10 and 11 have
                // the same guard.
                if (!formFragment1.isNfcEnabled) {
                    HostActivity host = formFieldView.hostActivity;
                    // Objects.requireNonNull throws a NullPointerException when hostActivity is
                    // null, before any view work starts.
                    ZCSecureAlertDialogBuilder builder = new ZCSecureAlertDialogBuilder((Context) Objects.requireNonNull(host), 0);
                    Context inflaterContext = formFieldView.hostActivity;
                    inflaterContext.getClass();
                    // The inflater comes from the host activity's system service. The shared list
                    // layout is inflated with a null root, so the layout_ attributes of its root
                    // are not applied and the dialog's setView decides the placement.
                    Object systemService = inflaterContext.getSystemService("layout_inflater");
                    systemService.getClass();
                    View dialogView = ((LayoutInflater)systemService).inflate(R.layout.alert_dialog_listview, (ViewGroup)null);
                    builder.setView(dialogView);
                    View listView = dialogView.findViewById(R.id.alertDialogListview);
                    listView.getClass();
                    ListView listDialog = (ListView)listView;

                    ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                    // fragmentContext is checked only after the builder and the view already
                    // exist. If it is null, the helper reports the property name and the branch
                    // throws.
                    if (context1 == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                    // The list selector and all option strings come from fragmentContext, while
                    // the builder, the inflater and the adapter use hostActivity.
                    baseUtil.setSelectorForListView(listDialog, context1);
                    View mediaName = dialogView.findViewById(R.id.mediaFieldNameTextview);
                    mediaName.getClass();
                    ((ZCCustomTextView)mediaName).setText(formFieldView.getZcField().displayName);

                    // The item listener gets positions, and the rows shift with canViewPhoto. When
                    // it is true the list is View then Remove, so Remove is at position 1. When it
                    // is false the list holds only Remove, at position 0.
                    ArrayList options = new ArrayList();
                    if (formFieldView.canViewPhoto) {
                        String string = context1.getResources().getString(R.string.form_label_viewphoto);
                        string.getClass();
                        String string2 = context1.getResources().getString(R.string.icon_View);
                        string2.getClass();
                        SelectionOption item = new SelectionOption();
                        // key holds the label text and value holds the icon string. Each row gives
                        // SelectionAdapter this pairing.
                        item.key = string;
                        item.value = string2;
                        options.add(item);
                    }
                    String string2 = context1.getResources().getString(R.string.form_label_removephoto);
                    string2.getClass();
                    String string3 = context1.getResources().getString(R.string.icon_Remove);
                    string3.getClass();
                    SelectionOption item2 = new SelectionOption();
                    item2.key = string2;
                    item2.value = string3;
                    options.add(item2);

                    HostActivity hostActivity = formFieldView.hostActivity;
                    hostActivity.getClass();
                    SelectionAdapter adapter = new SelectionAdapter((Context)hostActivity, options);
                    listDialog.setAdapter(adapter);

                    String cancel = context1.getResources().getString(R.string.ui_label_cancel);
                    builder.setNegativeButton(cancel, null);
                    formFragment1.getClass();
                    ResponseHandler handler = new ResponseHandler(formFragment1);
                    // FormUtils.createAlertDialog combines the builder with a ResponseHandler on
                    // the form fragment. show() comes before getButton because, as with Android's
                    // AlertDialog, the buttons exist only once the dialog is shown.
                    AlertDialogHolder dialog = FormUtils.createAlertDialog(builder, handler);
                    dialog.show();
                    // Button -2 is the Cancel button set through setNegativeButton above, and it
                    // is recoloured with the theme color from fragmentContext.
                    dialog.getButton(-2).setTextColor(ZCBaseUtil.getThemeColor(context1));
                    ZCBaseUtil.applyDialogFonts(dialog, formFieldView.hostActivity);

                    // The row listener is attached after show(). It gets the field view, the
                    // captured layouts, the image view, the message state and the dialog it came
                    // from.
                    ChoiceItemClickListener listener = new ChoiceItemClickListener(formFieldView, playbackContainer, messageState, imageField, dialog, addButton);
                    listDialog.setOnItemClickListener(listener);
                }
                break;
            }
            // Audio field options, with the same NFC guard and list dialog as case 9, but the rows
            // depend on messageState. A non-empty label offers Play audio and Remove audio. An
            // empty label with a non-empty summary offers only Remove audio. When both are empty,
            // the builder is prepared but no dialog is ever shown.
            case 10: {
                FormFieldView formFieldView = (FormFieldView) this.capturedSecond;
                EditableMessageState messageState = (EditableMessageState) this.capturedThird;
                RelativeLayout playbackContainer = (RelativeLayout) this.capturedFourth;
                LinearLayout audioPlayer = (LinearLayout) this.capturedFirst;
                LinearLayout addButton = (LinearLayout) this.capturedFifth;

                FormFragment formFragment1 = formFieldView.formFragment;
                Context context1 = formFieldView.fragmentContext;
                if (!formFragment1.isNfcEnabled) {
                    HostActivity host = formFieldView.hostActivity;
                    ZCSecureAlertDialogBuilder builder = new ZCSecureAlertDialogBuilder((Context) Objects.requireNonNull(host), 0);
                    Context inflaterContext = formFieldView.hostActivity;
                    inflaterContext.getClass();
                    Object systemService = inflaterContext.getSystemService("layout_inflater");
                    systemService.getClass();
                    View dialogView = ((LayoutInflater)systemService).inflate(R.layout.alert_dialog_listview, (ViewGroup)null);
                    builder.setView(dialogView);
                    View listView = dialogView.findViewById(R.id.alertDialogListview);
                    listView.getClass();
                    ListView listDialog = (ListView)listView;

                    ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                    if (context1 == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                    baseUtil.setSelectorForListView(listDialog, context1);
                    View mediaName = dialogView.findViewById(R.id.mediaFieldNameTextview);
                    mediaName.getClass();
                    ((ZCCustomTextView)mediaName).setText(formFieldView.getZcField().displayName);
                    messageState.getClass();

                    // The label is checked before the summary. When both are non-empty, the
                    // two-row list wins.
                    if (messageState.getLabel().length() > 0) {
                        ArrayList options = new ArrayList();
                        String string = context1.getResources().getString(R.string.form_label_playaudio);
                        string.getClass();
                        String string2 = context1.getResources().getString(R.string.icon_Play);
                        string2.getClass();
                        SelectionOption item1 = new SelectionOption();
                        item1.key = string;
                        item1.value = string2;
                        options.add(item1);

                        String string3 = context1.getResources().getString(R.string.form_label_removeaudio);
                        string3.getClass();
                        String string4 = context1.getResources().getString(R.string.icon_Remove);
                        string4.getClass();
                        SelectionOption item2 = new SelectionOption();
                        item2.key = string3;
                        item2.value = string4;
                        options.add(item2);

                        HostActivity hostActivity = formFieldView.hostActivity;
                        hostActivity.getClass();
                        SelectionAdapter adapter = new SelectionAdapter((Context)hostActivity, options);
                        listDialog.setAdapter(adapter);

                        String cancel = context1.getResources().getString(R.string.ui_label_cancel);
                        builder.setNegativeButton(cancel, null);
                        ResponseHandler handler = new ResponseHandler(formFragment1);
                        AlertDialogHolder dialog = FormUtils.createAlertDialog(builder, handler);
                        dialog.show();
                        dialog.getButton(-2).setTextColor(ZCBaseUtil.getThemeColor(context1));
                        ZCBaseUtil.applyDialogFonts(dialog, formFieldView.hostActivity);

                        // In the two-row list, Play is at position 0 and Remove at position 1. The
                        // listener gets the message state before the dialog.
                        FileAttachmentItemClickListener listener = new FileAttachmentItemClickListener(formFieldView, messageState, dialog, playbackContainer, audioPlayer, addButton);
                        listDialog.setOnItemClickListener(listener);
                    } else if (messageState.getSummary().length() > 0) {
                        ArrayList options = new ArrayList();
                        String string3 = context1.getResources().getString(R.string.form_label_removeaudio);
                        string3.getClass();
                        String string4 = context1.getResources().getString(R.string.icon_Remove);
                        string4.getClass();
                        SelectionOption item = new SelectionOption();
                        item.key = string3;
                        item.value = string4;
                        options.add(item);

                        HostActivity hostActivity = formFieldView.hostActivity;
                        hostActivity.getClass();
                        SelectionAdapter adapter = new SelectionAdapter((Context)hostActivity, options);
                        listDialog.setAdapter(adapter);

                        String cancel = context1.getResources().getString(R.string.ui_label_cancel);
                        builder.setNegativeButton(cancel, null);
                        ResponseHandler handler = new ResponseHandler(formFragment1);
                        AlertDialogHolder dialog = FormUtils.createAlertDialog(builder, handler);
                        dialog.show();
                        dialog.getButton(-2).setTextColor(ZCBaseUtil.getThemeColor(context1));
                        ZCBaseUtil.applyDialogFonts(dialog, formFieldView.hostActivity);

                        // Here the dialog comes before the message state, the reverse of the
                        // two-row call above. Keep each call as written, since the two lists place
                        // Remove at different positions.
                        FileAttachmentItemClickListener listener = new FileAttachmentItemClickListener(formFieldView, dialog, messageState, playbackContainer, audioPlayer, addButton);
                        listDialog.setOnItemClickListener(listener);
                    }
                }
                break;
            }
            // File field options, with the same NFC guard and dialog construction. The rows are
            // fixed: View file at position 0 and Remove file at position 1. A
            // FileFieldClickListener handles them and also gets the file layout and the file text
            // view.
            case 11: {
                FormFieldView formFieldView = (FormFieldView) this.capturedSecond;
                EditableMessageState messageState = (EditableMessageState) this.capturedThird;
                RelativeLayout playbackContainer = (RelativeLayout) this.capturedFourth;
                RelativeLayout fileLayout = (RelativeLayout) this.capturedFirst;
                ZCCustomTextView fileContainer = (ZCCustomTextView) this.capturedFifth;

                FormFragment formFragment1 = formFieldView.formFragment;
                Context context1 = formFieldView.fragmentContext;
                if (!formFragment1.isNfcEnabled) {
                    HostActivity host = formFieldView.hostActivity;
                    ZCSecureAlertDialogBuilder builder = new ZCSecureAlertDialogBuilder((Context) Objects.requireNonNull(host), 0);
                    Context inflaterContext = formFieldView.hostActivity;
                    inflaterContext.getClass();
                    Object systemService = inflaterContext.getSystemService("layout_inflater");
                    systemService.getClass();
                    View dialogView = ((LayoutInflater)systemService).inflate(R.layout.alert_dialog_listview, (ViewGroup)null);
                    builder.setView(dialogView);
                    View listView = dialogView.findViewById(R.id.alertDialogListview);
                    listView.getClass();
                    ListView listDialog = (ListView)listView;

                    ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                    if (context1 == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                    baseUtil.setSelectorForListView(listDialog, context1);
                    View mediaName = dialogView.findViewById(R.id.mediaFieldNameTextview);
                    mediaName.getClass();
                    ((ZCCustomTextView)mediaName).setText(formFieldView.getZcField().displayName);

                    ArrayList options = new ArrayList();
                    String string = context1.getResources().getString(R.string.ui_label_view_file);
                    string.getClass();
                    String string2 = context1.getResources().getString(R.string.icon_multifile_docx);
                    string2.getClass();
                    SelectionOption item1 = new SelectionOption();
                    item1.key = string;
                    item1.value = string2;
                    options.add(item1);

                    String string3 = context1.getResources().getString(R.string.ui_label_remove_file);
                    string3.getClass();
                    String string4 = context1.getResources().getString(R.string.icon_Remove);
                    string4.getClass();
                    SelectionOption item2 = new SelectionOption();
                    item2.key = string3;
                    item2.value = string4;
                    options.add(item2);

                    HostActivity hostActivity = formFieldView.hostActivity;
                    hostActivity.getClass();
                    SelectionAdapter adapter = new SelectionAdapter((Context)hostActivity, options);
                    listDialog.setAdapter(adapter);

                    String cancel = context1.getResources().getString(R.string.ui_label_cancel);
                    builder.setNegativeButton(cancel, null);
                    formFragment1.getClass();
                    ResponseHandler handler = new ResponseHandler(formFragment1);
                    AlertDialogHolder dialog = FormUtils.createAlertDialog(builder, handler);
                    dialog.show();
                    dialog.getButton(-2).setTextColor(ZCBaseUtil.getThemeColor(context1));
                    ZCBaseUtil.applyDialogFonts(dialog, formFieldView.hostActivity);

                    FileFieldClickListener listener = new FileFieldClickListener(formFieldView, messageState, dialog, playbackContainer, fileLayout, fileContainer);
                    listDialog.setOnItemClickListener(listener);
                }
                break;
            }
            // Asks before a field's value is removed. Builds the message from a format string
            // filled with the formatted display name, then shows a two-button alert on the host
            // with an empty title and a Remove action. Button -1 gets a ClickListenerDispatcher
            // (case 8) that carries the field view, the image view, the message state, both
            // layouts and the dialog.
            case 12: {
                FormFieldView formFieldView = (FormFieldView) this.capturedSecond;
                ImageView imageView = (ImageView) this.capturedThird;
                EditableMessageState messageState = (EditableMessageState) this.capturedFourth;
                LinearLayout tooltipLayout = (LinearLayout) this.capturedFirst;
                LinearLayout subFormLayout = (LinearLayout) this.capturedFifth;

                HostActivity host = formFieldView.hostActivity;
                Context context = formFieldView.fragmentContext;
                // This branch has no NFC guard, unlike cases 9 to 11. A null fragmentContext stops
                // it before any dialog is shown.
                if (context == null) {
                    MediaUtils2.throwUninitializedProperty("fragmentContext");
                    throw null;
                }

                String defaultMessage = context.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName, StringFormatter.formatFieldName(formFieldView.getZcField().displayName));

                AlertDialogHolder dialog = ZCBaseUtil.showTwoButtonAlert(host, "", defaultMessage, context.getString(R.string.ui_label_remove));
                AlertDialogUtil.findButton(dialog, -1).setOnClickListener(new ClickListenerDispatcher(
                        formFieldView,
                        imageView,
                        messageState,
                        tooltipLayout,
                        subFormLayout,
                        dialog,
                        8
                ));
                break;
            }
            // Boolean toggle tap. Marks the form as loading, focuses the field and flips the
            // switch. It then shows a tooltip when tooltipType is 1, clears a shown error and
            // stores the new value. It runs rules when they apply and reports the update last.
            case 13: {
                FormFieldView formFieldView = (FormFieldView) this.capturedSecond;
                SwitchCompat toggleSwitch = (SwitchCompat) this.capturedThird;
                View container = (ConstraintLayout) this.capturedFourth;
                View fieldContainer = (LinearLayout) this.capturedFirst;
                TextValue valueHolder = (TextValue) this.capturedFifth;

                FormFragment formFragment1 = formFieldView.formFragment;
                float dpToPxRatio = formFieldView.density;
                formFragment1.setLoadingState(true);
                formFieldView.requestFocus();
                // toggle() flips the checked state at this point, so the isChecked() read further
                // down sees the new state. A switch that was off ends up storing "true".
                toggleSwitch.toggle();

                if (formFieldView.getZcField().tooltipType == 1) {
                    // tooltipPopup is static and shared by every FormFieldView, so a tooltip left
                    // open by any field is dismissed before this one replaces it in the same slot.
                    PopupWindow popupWindow = FormFieldView.tooltipPopup;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        PopupWindow popup = FormFieldView.tooltipPopup;
                        popup.getClass();
                        popup.dismiss();
                    }
                    Context context = formFieldView.getContext();
                    FormFieldView.tooltipPopup = new PopupWindow(context);

                    Display display = formFieldView.display;
                    display.getClass();
                    display.getHeight();

                    // location receives the container's screen coordinates. Only location[1], the
                    // top edge, is used, for the vertical offset.
                    int[] location = new int[2];
                    container.getLocationOnScreen(location);

                    // The tooltip layout is inflated with no parent. The text view and both arrow
                    // views are then found inside it.
                    Object systemService = LayoutInflater.from(formFieldView.getContext()).inflate(
                            R.layout.tooltip_message_with_arrowup_popup,
                            (ViewGroup) null
                    );
                    systemService.getClass();
                    View popupView = (View)systemService;

                    View tooltipText = popupView.findViewById(R.id.toolTip_Text_message);
                    tooltipText.getClass();
                    ZCCustomTextView tooltipTextView = (ZCCustomTextView)tooltipText;
                    tooltipTextView.setText(formFieldView.getZcField().tooltipMessage);
                    // A color int of -1 is opaque white. The text is drawn on the tooltip
                    // drawable, while the popup window itself gets a transparent ColorDrawable(0).
                    tooltipTextView.setTextColor(-1);

                    PopupWindow popup = FormFieldView.tooltipPopup;
                    popup.getClass();
                    popup.setBackgroundDrawable(new ColorDrawable(0));

                    Context fragmentContext = formFieldView.fragmentContext;
                    if (fragmentContext == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                    Drawable popupBackground = fragmentContext.getResources().getDrawable(R.drawable.tooltip_popup);
                    tooltipTextView.setBackgroundDrawable(popupBackground);

                    // The up arrow is shown (0, VISIBLE) with a grey fill, no stroke and no shadow
                    // layer. The down arrow is hidden (8, GONE), because the popup sits below the
                    // container.
                    View arrowUp = popupView.findViewById(R.id.TooltipArrow_Up);
                    arrowUp.getClass();
                    CustomTooltipArrowView arrowUpView = (CustomTooltipArrowView)arrowUp;
                    arrowUpView.setFillColorArrow(Color.parseColor("#616161"));
                    arrowUpView.setStrokeWidth(0.0);
                    arrowUpView.setDisableArrowShadowLayer(true);
                    arrowUpView.setVisibility(0);

                    View arrowDown = popupView.findViewById(R.id.TooltipArrow_Down);
                    arrowDown.getClass();
                    CustomTooltipArrowView arrowDownView = (CustomTooltipArrowView)arrowDown;
                    arrowDownView.setVisibility(8);

                    // measure(0, 0) passes UNSPECIFIED specs, so the text view works out its
                    // natural size without any limit from a parent.
                    tooltipTextView.measure(0, 0);
                    // Elevation is 3 dp in pixels. At a density of 2.5 that is 7.5 px, applied to
                    // the text view, the popup and the content view.
                    float elevation = 3 * dpToPxRatio;
                    tooltipTextView.setElevation(elevation);

                    PopupWindow popupWindow1 = FormFieldView.tooltipPopup;
                    popupWindow1.getClass();
                    popupWindow1.setContentView(popupView);

                    PopupWindow popupWindow2 = FormFieldView.tooltipPopup;
                    popupWindow2.getClass();
                    popupWindow2.setOutsideTouchable(true);

                    PopupWindow popupWindow3 = FormFieldView.tooltipPopup;
                    popupWindow3.getClass();
                    popupWindow3.setElevation(elevation);
                    popupView.setElevation(elevation);

                    PopupWindow popupWindow4 = FormFieldView.tooltipPopup;
                    popupWindow4.getClass();
                    popupWindow4.setSoftInputMode(4);

                    // view is the clicked view passed to onClick. When it is null, the popup is
                    // configured but never sized or shown, while the delayed task below is still
                    // posted.
                    if (view != null) {
                        tooltipTextView.measure(0, 0);

                        PopupWindow popupWindow5 = FormFieldView.tooltipPopup;
                        popupWindow5.getClass();
                        // -2 is WRAP_CONTENT, so the popup takes the size of its content in both
                        // directions.
                        popupWindow5.setWidth(-2);

                        PopupWindow popupWindow6 = FormFieldView.tooltipPopup;
                        popupWindow6.getClass();
                        popupWindow6.setHeight(-2);

                        // Padding is 10 dp horizontally and 5 dp vertically, truncated to int. At
                        // a density of 2.5 that gives 25 px and 12 px.
                        int padding = (int)(10 * dpToPxRatio);
                        int paddingVertical = (int)(5 * dpToPxRatio);
                        tooltipTextView.setPaddingRelative(padding, paddingVertical, padding, paddingVertical);

                        PopupWindow popupWindow7 = FormFieldView.tooltipPopup;
                        popupWindow7.getClass();

                        // x is worked out from the container's width, not from its screen x. With
                        // a 1000 px container, a paddingVertical of 12 and a 300 px text view, x =
                        // 1000 - 12 - 300 = 688.
                        int x = container.getWidth() - paddingVertical - tooltipTextView.getWidth();
                        // y puts the popup just under the container. A top of 400 and a measured
                        // height of 120 give y = 520.
                        int y = location[1] + container.getMeasuredHeight();
                        popupWindow7.showAtLocation(container, 51, x, y);
                    }

                    // The Handler is created on the current thread's Looper and runs a
                    // TooltipDismisser after 3000 ms. It is posted whether or not the popup was
                    // shown.
                    new Handler().postDelayed(new TooltipDismisser(24), 3000L);
                }

                // When fieldContainer is visible (0), the field's error is cleared through
                // FormFieldValidator.
                if (fieldContainer.getVisibility() == 0) {
                    FormFieldValidator.clearFieldError(formFieldView);
                }

                // The value is stored as the text "true" or "false", not as a boolean.
                if (toggleSwitch.isChecked()) {
                    valueHolder.setValue("true");
                } else {
                    valueHolder.setValue("false");
                }

                // Rules run only when all three conditions hold: the field is a rule source, it
                // triggers rules and the form is not read-only. The rule state is reset first, and
                // the in-progress flag is set before runFieldRules and cleared after it.
                if (formFieldView.getZcField().isRuleSource() && formFieldView.getZcField().triggersRules && !formFragment1.isReadOnly()) {
                    formFragment1.setRuleExecutionInProgress(true);
                    formFieldView.getZcField().resetRuleState();
                    FormActionCallbacks.runFieldRules(formFragment1, false, 3);
                    formFragment1.setRuleExecutionInProgress(false);
                }

                // onFieldUpdated runs on every path through this branch, after the value and any
                // rules.
                formFragment1.onFieldUpdated(formFieldView.getZcField(), false);
                break;
            }
            // Choice field tap. Focuses the field, hides the soft keyboard and clears a visible
            // error, then shares the choice model. It then either launches a lookup activity for
            // external fields of one named service or opens a bottom sheet for all other field
            // types.
            case 14: {
                FormFieldView formFieldView = (FormFieldView) this.capturedSecond;
                LinearLayout tooltipLayout = (LinearLayout) this.capturedThird;
                ChoiceField choiceField = (ChoiceField) this.capturedFourth;
                FieldType fieldType = (FieldType) this.capturedFirst;
                ZCCustomTextView displayText = (ZCCustomTextView) this.capturedFifth;

                formFieldView.requestFocus();
                FormFragment formFragment1 = formFieldView.formFragment;

                Activity activity = formFieldView.hostActivity;
                activity.getClass();
                // The keyboard is hidden using the window token of whatever view currently has
                // focus in the activity. The InputMethodManager comes from the application's
                // system service.
                if (activity.getCurrentFocus() != null) {
                    Activity activity2 = formFieldView.hostActivity;
                    activity2.getClass();
                    Object systemService = activity2.getApplication().getSystemService("input_method");
                    systemService.getClass();
                    InputMethodManager imm = (InputMethodManager)systemService;

                    Activity activity3 = formFieldView.hostActivity;
                    activity3.getClass();
                    View currentFocus = activity3.getCurrentFocus();
                    currentFocus.getClass();
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }

                if (tooltipLayout.getVisibility() == 0) {
                    FormFieldValidator.clearFieldError(formFieldView);
                }

                // choiceValue is written here and again on the non-external path below, where it
                // stores the same object.
                ZCBaseUtil.putSharedObject(choiceField, "choiceValue");
                // When storeUiObject is set, the field view itself is stored under
                // CHOICE_FIELD_UI_OBJECT followed by the link name. For example, the link name
                // Status gives the key CHOICE_FIELD_UI_OBJECTStatus.
                if (formFieldView.getZcField().storeUiObject) {
                    ZCBaseUtil.putSharedObject(formFieldView, "CHOICE_FIELD_UI_OBJECT" + formFieldView.getZcField().linkName);
                }

                // External fields act only for the one service name compared below. Any other
                // external service makes this tap do nothing beyond the focus, keyboard and
                // sharing steps above.
                if (fieldType == FieldType.EXTERNAL_FIELD) {
                    if (MediaUtils2.areEqual(formFieldView.getZcField().externalServiceName, "ZOHOCRM")) {
                        // The users module opens SingleSelectChoiceActivity with both the ISCRM
                        // and ISUSERS extras and request code 17, after storing the field under
                        // LOOKUP_FIELD.
                        if (StringUtils2.equals(formFieldView.getZcField().externalModuleName, "users", true)) {
                            Context context = formFieldView.getContext();
                            Intent intent = new Intent(context, SingleSelectChoiceActivity.class);
                            formFragment1.putFormExtras(intent);
                            intent.putExtra("ISCRM", true);
                            intent.putExtra("ISUSERS", true);
                            ZCBaseUtil.putSharedObject(formFieldView.getZcField(), "LOOKUP_FIELD");
                            intent.putExtra("formLayout", FontConfig.formLayout);
                            intent.putExtra("TOOLTIP_TYPE", formFieldView.getZcField().tooltipType);
                            intent.putExtra("TOOLTIP_MESSAGE", formFieldView.getZcField().tooltipMessage);
                            formFragment1.beforeStartActivity(intent);
                            // Each launch in this branch calls beforeStartActivity on its intent
                            // just before startActivityForResult.
                            formFragment1.startActivityForResult(intent, 17);
                        } else {
                            choiceField.getClass();
                            // Other modules that have a dialogConfig open DialogActivity with
                            // request code 16 and turn transition animations off through
                            // overridePendingTransition(0, 0). Without a dialogConfig they open
                            // SingleSelectChoiceActivity with request code 9 and no ISUSERS extra.
                            if (choiceField.dialogConfig != null) {
                                int requestCode = DialogActivity.RESULT_CANCELED;
                                HostActivity host = formFieldView.hostActivity;
                                host.getClass();
                                Intent intent = DialogActivity.Companion.createIntent(host, formFragment1, choiceField, false);
                                formFragment1.beforeStartActivity(intent);
                                formFragment1.startActivityForResult(intent, 16);
                                Activity activity4 = formFieldView.hostActivity;
                                activity4.getClass();
                                activity4.overridePendingTransition(0, 0);
                            } else {
                                Context context = formFieldView.getContext();
                                Intent intent = new Intent(context, SingleSelectChoiceActivity.class);
                                formFragment1.putFormExtras(intent);
                                intent.putExtra("ISCRM", true);
                                intent.putExtra("formLayout", FontConfig.formLayout);
                                ZCBaseUtil.putSharedObject(formFieldView.getZcField(), "LOOKUP_FIELD");
                                intent.putExtra("TOOLTIP_TYPE", formFieldView.getZcField().tooltipType);
                                intent.putExtra("TOOLTIP_MESSAGE", formFieldView.getZcField().tooltipMessage);
                                formFragment1.beforeStartActivity(intent);
                                formFragment1.startActivityForResult(intent, 9);
                            }
                        }
                    }
                } else {
                    // For non-external fields, the display text view is made visible (0) before
                    // the sheet is handled.
                    displayText.setVisibility(0);
                    ZCBaseUtil.putSharedObject(choiceField, "choiceValue");
                    ZCBaseUtil.putSharedObject(formFieldView.getZcField(), "LOOKUP_FIELD");

                    Fragment lookupFragment = formFieldView.choiceSheet;
                    // A new sheet is built only when none exists or the existing one is not
                    // visible, so taps while a sheet is open do nothing.
                    if (lookupFragment == null || !lookupFragment.isVisible()) {
                        // OtherChoiceFragment is used only for dropdown, radio, integration,
                        // dynamic-picklist and static-picklist fields, and only when the API
                        // version is at least V2_4_0. Other types and older versions fall through
                        // to ChoiceLookupBottomSheet.
                        if (formFieldView.getZcField().fieldType == FieldType.DROPDOWN ||
                            formFieldView.getZcField().fieldType == FieldType.RADIO ||
                            formFieldView.getZcField().fieldType == FieldType.INTEGRATION ||
                            formFieldView.getZcField().fieldType == FieldType.DYNAMIC_PICKLIST ||
                            formFieldView.getZcField().fieldType == FieldType.STATIC_PICKLIST) {

                            AppVersion minVersion = AppVersion.V2_4_0;
                            minVersion.getClass();
                            if (CreatorApiClient.apiVersion.compareTo(minVersion) >= 0) {
                                choiceField.getClass();
                                int entryType = formFieldView.entryType;
                                formFragment1.getClass();
                                ResponseHandler handler = new ResponseHandler(formFragment1);
                                ClickAction clickAction = new ClickAction(formFieldView, 24);
                                // The new sheet is stored on the field view before it is shown.
                                // The check above reads this slot on later taps.
                                formFieldView.choiceSheet = new OtherChoiceFragment(formFragment1, choiceField, entryType, handler, clickAction);

                                Bundle args = new Bundle();
                                formFragment1.putFormArguments(args);

                                Fragment sheet = formFieldView.choiceSheet;
                                sheet.getClass();
                                sheet.setArguments(args);
                                if (formFragment1.isAdded() && !formFragment1.getChildFragmentManager().isStateSaved()) {
                                    DialogFragment sheetDialog = formFieldView.choiceSheet;
                                    sheetDialog.getClass();
                                    sheetDialog.show(formFragment1.getChildFragmentManager(), "BottomSheetTag");
                                }
                                // This break leaves the whole switch, so the fallback sheet below
                                // is not created as well.
                                break;
                            }
                        }

                        int entryType = formFieldView.entryType;
                        formFragment1.getClass();
                        ResponseHandler handler = new ResponseHandler(formFragment1);

                        // Fallback sheet settings: empty search text, a page size of 500, a
                        // default text color of -1 and the AUTHORIZE_CONNECTION mode, with the
                        // form fragment as parent.
                        ChoiceLookupBottomSheet sheet = new ChoiceLookupBottomSheet(0);
                        sheet.searchText = "";
                        sheet.pageSize = 500;
                        sheet.defaultTextColor = -1;
                        sheet.connectionMode = AuthAction.AUTHORIZE_CONNECTION;
                        sheet.parentFragment = formFragment1;
                        sheet.fieldModel = choiceField;

                        // lookupConfig and lookupType are filled only for a non-null choiceField.
                        // Otherwise they keep whatever values the sheet's constructor gave them.
                        if (choiceField != null) {
                            sheet.lookupConfig = choiceField.zcField;
                            sheet.lookupType = sheet.lookupConfig.fieldType;
                        }

                        sheet.formEntryType = entryType;
                        sheet.sheetListener = handler;
                        formFieldView.choiceSheet = sheet;

                        Bundle args = new Bundle();
                        formFragment1.putFormArguments(args);

                        Fragment sheet2 = formFieldView.choiceSheet;
                        sheet2.getClass();
                        sheet2.setArguments(args);
                        // The sheet is shown only while the form fragment is added and its child
                        // manager has not saved state, which avoids the IllegalStateException that
                        // FragmentManager raises for transactions after state is saved. Otherwise
                        // the sheet is stored but not shown, so the next tap builds a new one.
                        if (formFragment1.isAdded() && !formFragment1.getChildFragmentManager().isStateSaved()) {
                            DialogFragment sheetDialog = formFieldView.choiceSheet;
                            sheetDialog.getClass();
                            sheetDialog.show(formFragment1.getChildFragmentManager(), "BottomSheetTag");
                        }
                    }
                }
                break;
            }
            // Address location tap. It acts only when the value text is visible (0) and both
            // latitude and longitude have values. It disables the field and the extra view, stores
            // the shared objects, starts a location activity with request code 997, and posts an
            // EnableViewsRunnable on the field's handler to run after 300 ms.
            case 15: {
                View addressField = (View)this.capturedSecond;
                ZCCustomTextView valueField = (ZCCustomTextView)this.capturedThird;
                AddressValue addressValue = (AddressValue)this.capturedFourth;
                FormFieldView formFieldView = (FormFieldView)this.capturedFirst;
                ZCCustomTextView extraView = (ZCCustomTextView)this.capturedFifth;

                addressField.requestFocus();

                if (valueField.getVisibility() == 0) {
                    addressValue.getClass();
                    if (ZCBaseUtil.hasValue(addressValue.getLatitude()) && ZCBaseUtil.hasValue(addressValue.getLongitude())) {
                        FormFragment formFragment = formFieldView.formFragment;
                        // When the form is in transition, AdjustLocationActivity is started with
                        // latitude and longitude extras. Otherwise the map prompt check picks
                        // AdjustLocationZMapActivity or AdjustLocationForAddressActivity, and
                        // neither of them gets coordinate extras here.
                        if (formFragment.isInTransition) {
                            addressField.setEnabled(false);
                            extraView.setEnabled(false);
                            if (formFieldView.getZcField().storeUiObject) {
                                ZCBaseUtil.putSharedObject(formFieldView, "ADDRESS_FIELD_UI_OBJECT" + formFieldView.getZcField().linkName);
                            }
                            ZCBaseUtil.putSharedObject(addressValue, "choiceValue");
                            ZCBaseUtil.putSharedObject(formFieldView.getZcField(), "ADDRESSFIELD");
                            Context context = formFieldView.getContext();
                            Intent intent = new Intent(context, AdjustLocationActivity.class);
                            intent.putExtra("latitude", addressValue.getLatitude());
                            intent.putExtra("longitude", addressValue.getLongitude());
                            formFragment.putFormExtras(intent);
                            formFragment.startActivityForResult(intent, 997);
                            Handler handler = addressField.getHandler();
                            // Both views are disabled before the launch, so a second quick tap
                            // cannot start another activity until the delayed runnable runs. The
                            // runnable's last argument is 1 on this path and 2 on the other.
                            handler.postDelayed(new EnableViewsRunnable(addressField, extraView, 1), 300L);
                        } else {
                            addressField.setEnabled(false);
                            extraView.setEnabled(false);
                            if (formFieldView.getZcField().storeUiObject) {
                                ZCBaseUtil.putSharedObject(formFieldView, "ADDRESS_FIELD_UI_OBJECT" + formFieldView.getZcField().linkName);
                            }
                            ZCBaseUtil.putSharedObject(addressValue, "choiceValue");
                            ZCBaseUtil.putSharedObject(formFieldView.getZcField(), "ADDRESSFIELD");
                            Context context = formFieldView.getContext();
                            context.getClass();
                            if (ZCMapUtil.needsLocationPrompt(context)) {
                                Intent intent = new Intent(context, AdjustLocationZMapActivity.class);
                                formFragment.putFormExtras(intent);
                                formFragment.startActivityForResult(intent, 997);
                            } else {
                                Intent intent = new Intent(context, AdjustLocationForAddressActivity.class);
                                formFragment.putFormExtras(intent);
                                formFragment.startActivityForResult(intent, 997);
                            }
                            Handler handler = addressField.getHandler();
                            handler.postDelayed(new EnableViewsRunnable(addressField, extraView, 2), 300L);
                        }
                    }
                }
                break;
            }
            // Clears a stored file value. Resets the message state, deletes the file named by its
            // label and moves a tracked state of 1 to 3. It then swaps the two layouts, closes the
            // dialog and reports the update.
            default: {
                EditableMessageState messageState = (EditableMessageState)this.capturedSecond;
                FormFieldView formFieldView = (FormFieldView)this.capturedThird;
                View primaryLayout = (RelativeLayout)this.capturedFourth;
                View secondaryLayout = (RelativeLayout)this.capturedFirst;
                AlertDialogHolder dialog = (AlertDialogHolder)this.capturedFifth;

                // The null check covers only reset(). The getClass() call after it still throws
                // when messageState is null.
                if (messageState != null) {
                    messageState.reset();
                }

                messageState.getClass();
                // The label passed to deleteFileIfExists is read after reset() has run, so it is
                // whatever label the state holds after the reset.
                FormUtils.deleteFileIfExists(messageState.getLabel());

                // Only a field that tracks its file state and is at state 1 moves to 3. Every
                // other state is left as it is.
                if (formFieldView.getZcField().trackFileState && formFieldView.getZcField().fileState == 1) {
                    formFieldView.getZcField().fileState = 3;
                }

                // GONE takes the primary layout out of layout entirely, and the secondary layout
                // becomes VISIBLE in its place.
                primaryLayout.setVisibility(View.GONE);
                secondaryLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
                // The update is reported with messageState.field, the field held by the state, not
                // with getZcField().
                formFieldView.formFragment.onFieldUpdated(messageState.field, false);
                break;
            }
        }
    }

    /**
     * General constructor. Its parameters come in the order second, third, fourth, first, fifth,
     * not in slot order, so callers must place each value by slot name. For example, case 3
     * expects the column fragment as the first argument and the KanbanFragment as the fourth.
     */
    public ClickActionListener6(Object second, Object third, Object fourth, Object first, Object fifth, int caseId) {
        this.caseId = caseId;
        this.capturedSecond = second;
        this.capturedThird = third;
        this.capturedFourth = fourth;
        this.capturedFirst = first;
        this.capturedFifth = fifth;
    }
}
