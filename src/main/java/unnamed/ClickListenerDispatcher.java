/*
 * One click listener that runs one of eleven unrelated actions, chosen by mode and fed by six
 * untyped slots that each branch casts to its own types. Mode 0 refreshes offline components, 1
 * opens record actions, 2 authorizes a connection, and 3 restores the map's recent searches. Modes
 * 4 and 9 open a file summary preview, 5 deletes a subform row, 6 to 8 clear or remove a form
 * field's value or photo, and any other mode downloads a file.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.SelectionAdapter;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;
import com.zoho.creator.ui.report.map.MapSearchAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ClickListenerDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 through 9 have their own cases, and every other value
     * reaches the download code after the switch. It is fixed at construction, so an instance
     * always does the same thing.
     */
    public final int mode;
    /**
     * Each slot's meaning changes with mode, and each branch casts the slots to the types it
     * expects. A listener built with slots that do not fit its mode fails with ClassCastException
     * only when clicked, not when constructed.
     */
    public final Object sixth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Always builds a mode-1 listener. The slots are filled out of argument order (record in
     * fifth, action list in third, action item in fourth) to match the casts in case 1.
     */
    public ClickListenerDispatcher(ReportActionsHost reportActionsHost, View button, RecordItem record, List actions, ActionItem actionItem, DeletionListener deletionListener) {
        this.mode = 1;
        this.first = reportActionsHost;
        this.second = button;
        this.fifth = record;
        this.third = actions;
        this.fourth = actionItem;
        this.sixth = deletionListener;
    }

    // The mode chosen at construction decides which click action runs.
    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Acts only when a network is available. It removes the view held in
            // recordHolder.value from the popup container, makes rootLayout visible (0 is
            // View.VISIBLE) when present, then has the renderer refresh components. Offline, it
            // only shows the no-network toast and leaves every view as it was.
            case 0: {
                OfflineComponentsRenderer offlineComponentsRenderer = (OfflineComponentsRenderer) this.first;
                PopupViewHolder popupViewHolder = (PopupViewHolder) this.second;
                ObjectRef recordHolder = (ObjectRef) this.third;
                ComponentListener listener = (ComponentListener) this.fourth;
                RecordItem appLinkFieldView = (RecordItem) this.fifth;
                FieldInfo fieldInfo = (FieldInfo) this.sixth;
                Context context = offlineComponentsRenderer.context;
                if (ZCBaseUtil.isNetworkAvailable(context)) {
                    popupViewHolder.container.removeView((View) recordHolder.value);
                    View rootLayout6 = popupViewHolder.rootLayout;
                    if (rootLayout6 != null) {
                        rootLayout6.setVisibility(0);
                    }
                    offlineComponentsRenderer.refreshComponents(listener, popupViewHolder, appLinkFieldView, fieldInfo);
                } else {
                    ToastUtil.showToast(context.getResources(), R.string.commonerror_nonetwork, context, 0);
                }
                return;
            }
            // Opens the record actions menu anchored on the button from the second slot rather
            // than the clicked view argument. It uses the action list from the third slot and the
            // action view taken from the action item.
            case 1: {
                ReportActionsHost reportActions2 = (ReportActionsHost) this.first;
                View button2 = (View) this.second;
                RecordItem appLinkFieldView = (RecordItem) this.fifth;
                ActionItem rowIdentifier = (ActionItem) this.fourth;
                DeletionListener deletionListener2 = (DeletionListener) this.sixth;
                ReportActions.showRecordActions(reportActions2.activity, button2, appLinkFieldView, (List) this.third, rowIdentifier.getActionView(), true, 0, deletionListener2, null, null);
                return;
            }
            case 2: {
                CustomAlertDialog dialog = (CustomAlertDialog) this.first;
                Context context = (Context) this.second;
                EntityManager entityManager = (EntityManager) this.third;
                androidx.fragment.app.o ownerFragment = (androidx.fragment.app.o) this.fourth;
                AsyncProperties asyncProp = (AsyncProperties) this.fifth;
                ConnectionListener listener3 = (ConnectionListener) this.sixth;
                // The prompt is dismissed before authorization starts. Authorization uses the
                // entity's name, the owning fragment and the action type carried by asyncProp.
                dialog.dismiss();
                ConnectionUtil.authorizeConnection(context, entityManager.name, null, ownerFragment, entityManager, false, asyncProp.actionType, listener3, true);
                return;
            }
            // Returns the map search to its recent-search state. The description shows, the result
            // list hides (8 is View.GONE), and the adapter's items are cleared before refilling,
            // so no earlier results stay in the list.
            case 3: {
                ZCCustomTextView descriptionText = (ZCCustomTextView) this.first;
                ListView searchResultList = (ListView) this.second;
                MapSearchAdapter searchAdapter = (MapSearchAdapter) this.third;
                Object requestFactory = this.fourth;
                ListView recentSearchList = (ListView) this.fifth;
                LinearLayout searchContainer = (LinearLayout) this.sixth;
                descriptionText.setVisibility(0);
                searchResultList.setVisibility(8);
                List recentSearches = ((AbstractMapReportFragment) requestFactory).getViewModel().getRecentSearches();
                searchAdapter.items.clear();
                // A null recent-search list leaves the adapter empty, which sends control to the
                // no-recent-search branch below.
                if (recentSearches != null) {
                    searchAdapter.items.addAll(recentSearches);
                }
                searchAdapter.notifyDataSetChanged();
                // With zero items, the recent list and its container are hidden and the
                // description says there are none. Otherwise both are shown under the
                // recent-search heading.
                if (searchAdapter.getCount() == 0) {
                    recentSearchList.setVisibility(8);
                    descriptionText.setText(com.zoho.creator.ui.report.map.R.string.mapview_message_norecentsearch);
                    searchContainer.setVisibility(8);
                } else {
                    searchContainer.setVisibility(0);
                    descriptionText.setText(com.zoho.creator.ui.report.map.R.string.mapview_message_recentsearch);
                    recentSearchList.setVisibility(0);
                }
                // If the sliding panel is already hidden, the location search is reset at once.
                // Otherwise the fragment only sets wasSearchingArea and hides the panel, and
                // resetLocationSearch is not called here.
                if (((AbstractMapReportFragment) requestFactory).getSlidingLayout().getPanelState() == SlidingPanelState.HIDDEN) {
                    ((AbstractMapReportFragment) requestFactory).resetLocationSearch();
                } else {
                    ((AbstractMapReportFragment) requestFactory).wasSearchingArea = true;
                    ((AbstractMapReportFragment) requestFactory).getSlidingLayout().setPanelState(SlidingPanelState.HIDDEN);
                }
                return;
            }
            // Builds a download holder for the file without starting a task, from the component in
            // fieldInfo and the file value in fileInfo. It then queues an OPEN_SUMMARY_PREVIEW
            // event on the view binder's task queue.
            case 4: {
                FieldInfo fieldInfo = (FieldInfo) this.sixth;
                FormField2 formField = (FormField2) this.first;
                XmlElementInfo elementInfo = (XmlElementInfo) this.second;
                FileInfo fileInfo = (FileInfo) this.third;
                ListDataPositionInfo positionInfo = (ListDataPositionInfo) this.fourth;
                SummaryViewBinder viewBinder = (SummaryViewBinder) this.fifth;
                ImageDownloadUtil.FileDownloadDataHolderForReport holder = ImageDownloadUtil.createReportHolderWithoutTask(fieldInfo.component, formField, elementInfo, fileInfo.value, positionInfo);
                SummaryPreviewEvent event = new SummaryPreviewEvent(holder, false);
                viewBinder.taskQueue.dispatch(EventType.OPEN_SUMMARY_PREVIEW, event);
                return;
            }
            // Deletes one subform row. The row's position n among parentLayout's children is also
            // the row index used for the model. indexOfChild gives -1 when the row is no longer a
            // child, and then the dialog is only dismissed.
            case 5: {
                ViewGroup parentLayout = (LinearLayout) this.first;
                LinearLayout rowLayout = (LinearLayout) this.second;
                CustomAlertDialog dialog = (CustomAlertDialog) this.third;
                View containerView2 = (View) this.fourth;
                SubformField subformField = (SubformField) this.fifth;
                FormFragment requestFactory = (FormFragment) this.sixth;
                int n = parentLayout.indexOfChild(rowLayout);
                if (n < 0) {
                    dialog.dismiss();
                } else {
                    // The row view is removed before either branch below runs, including the
                    // delete workflow. Example: with three rows, deleting the second gives n = 1
                    // and leaves two children, so the empty-state block is skipped.
                    parentLayout.removeViewAt(n);
                    // Once the last row is gone, the no-records layout is shown and delete mode is
                    // toggled. The add-new button stays visible only for a non-null field that is
                    // neither readOnly nor addNotAllowed.
                    if (parentLayout.getChildCount() == 0) {
                        containerView2.findViewById(com.zoho.creator.ui.form.R.id.noRecordsAddNewLayout).setVisibility(0);
                        View doneActionView = containerView2.findViewById(com.zoho.creator.ui.form.R.id.addNewSubformRecord);
                        if (subformField == null || subformField.readOnly || subformField.addNotAllowed) {
                            doneActionView.setVisibility(8);
                        } else {
                            doneActionView.setVisibility(0);
                        }
                        requestFactory.toggleDeleteMode();
                    }
                    // With a delete workflow, the row is not removed from the field here. Instead
                    // n is stored in deletedRowIndex, and the view model gets pending action 116.
                    // ZCBaseUtil.sessionId gets the localized loading text plus three dots,
                    // defaultDisplayMode becomes 999, and performAction runs for the fragment.
                    boolean isDeletedVisible = subformField.hasDeleteWorkflow;
                    if (isDeletedVisible) {
                        subformField.deletedRowIndex = n;
                        if (isDeletedVisible) {
                            FormViewModel viewModel4 = requestFactory.formViewModel;
                            if (viewModel4 == null) {
                                // formViewModel and fragmentContext are set later than
                                // construction, and a null here ends the click with an exception
                                // before anything further changes.
                                MediaUtils2.throwUninitializedProperty("formVM");
                                throw null;
                            }
                            viewModel4.pendingAction = 116;
                        }
                        Context fragmentContext = requestFactory.fragmentContext;
                        if (fragmentContext == null) {
                            MediaUtils2.throwUninitializedProperty("fragmentContext");
                            throw null;
                        }
                        ZCBaseUtil.sessionId = ViewAndMathUtils.concat(fragmentContext.getResources().getString(com.zoho.creator.ui.form.R.string.ui_label_loading), "...");
                        ZCBaseUtil.defaultDisplayMode = 999;
                        subformField.deletedRowIndex = n;
                        FormViewModel viewModel25 = requestFactory.formViewModel;
                        if (viewModel25 == null) {
                            MediaUtils2.throwUninitializedProperty("formVM");
                            throw null;
                        }
                        viewModel25.performAction(requestFactory);
                    } else {
                        // Without a workflow, the row leaves the model at the same index n. The
                        // activity's records-added title is then refreshed and the fragment is
                        // told the field changed.
                        subformField.removeRow(n);
                        FragmentActivity fragmentContext6 = requestFactory.getActivity();
                        fragmentContext6.getClass();
                        SubformUtils.updateRecordsAddedTitle(subformField, (ZCBaseActivity) fragmentContext6);
                        requestFactory.onFieldUpdated(subformField, false);
                    }
                    // Both branches dismiss only after the row work, so an exception above leaves
                    // the dialog open.
                    dialog.dismiss();
                }
                return;
            }
            // Clears the field's text value, after putting the form into its loading state in both
            // branches. A non-null, zero-length text takes the direct path: the edit box hides,
            // the dummy input returns, and value, display value, isSet and file data are reset
            // before the fragment is notified.
            case 6: {
                FormFieldView formFieldView = (FormFieldView) this.first;
                ZCCustomEditText editTextView = (ZCCustomEditText) this.second;
                RelativeLayout editBox = (RelativeLayout) this.third;
                RelativeLayout dummyLayout = (RelativeLayout) this.fourth;
                ZCCustomEditText dummyEdit = (ZCCustomEditText) this.fifth;
                MediaValueModel model3 = (MediaValueModel) this.sixth;
                FormFragment formFragment = formFieldView.formFragment;
                Context fragmentContext = formFieldView.fragmentContext;
                formFragment.setLoadingState(true);
                if (editTextView.getText() != null && editTextView.getText().toString().length() == 0) {
                    editBox.setVisibility(8);
                    dummyLayout.clearAnimation();
                    dummyLayout.setVisibility(0);
                    dummyEdit.setEnabled(true);
                    editTextView.setText("");
                    editTextView.setFocusable(true);
                    editTextView.setClickable(false);
                    model3.getClass();
                    model3.setValue("");
                    model3.setDisplayValue("");
                    model3.isSet = false;
                    model3.setFileData(null);
                    formFragment.onFieldUpdated(model3.zcField, false);
                } else {
                    // Any other text, including a null one, gets a confirmation alert naming the
                    // field. Its positive button (-1) gets an ActionTapListener in mode 5 that
                    // carries the same views, model and dialog.
                    HostActivity activity2 = formFieldView.activity;
                    if (fragmentContext == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                    CustomAlertDialog delButton = ZCBaseUtil.showTwoButtonAlert(activity2, "", fragmentContext.getString(com.zoho.creator.ui.form.R.string.form_urlfield_alert_removelink, StringFormatter.format(formFieldView.getZcField().displayName)), fragmentContext.getString(com.zoho.creator.ui.form.R.string.ui_label_remove));
                    AlertDialogUtil.getButton(delButton, -1).setOnClickListener(new ActionTapListener(editBox, dummyLayout, dummyEdit, editTextView, model3, delButton, formFieldView, 5));
                }
                return;
            }
            case 7: {
                FormFieldView formFieldView = (FormFieldView) this.first;
                RelativeLayout phoneLayout = (RelativeLayout) this.second;
                MediaValueModel model3 = (MediaValueModel) this.third;
                ImageView deletePhoto = (ImageView) this.fourth;
                RelativeLayout parentLayout2 = (RelativeLayout) this.fifth;
                ZCCustomTextView attachmentTextView2 = (ZCCustomTextView) this.sixth;
                FormFragment formFragment = formFieldView.formFragment;
                Context fragmentContext = formFieldView.fragmentContext;
                // With NFC enabled on the form, the click does nothing.
                if (formFragment.isNfcEnabled) {
                    return;
                }
                ZCSecureAlertDialogBuilder builder2 = new ZCSecureAlertDialogBuilder(Objects.requireNonNull(formFieldView.activity), 0);
                Context obj3 = formFieldView.activity;
                obj3.getClass();
                Object systemService = obj3.getSystemService("layout_inflater");
                systemService.getClass();
                LayoutInflater inflater2 = (LayoutInflater) systemService;
                View dialogView = inflater2.inflate(com.zoho.creator.ui.form.R.layout.alert_dialog_listview, null);
                builder2.setView(dialogView);
                View listViewRaw = dialogView.findViewById(com.zoho.creator.ui.form.R.id.alertDialogListview);
                listViewRaw.getClass();
                ListView listView2 = (ListView) listViewRaw;
                ZCBaseUtilKt utilKt = ZCBaseUtilKt.INSTANCE;
                if (fragmentContext == null) {
                    MediaUtils2.throwUninitializedProperty("fragmentContext");
                    throw null;
                }
                ZCBaseUtilKt.setSelectorForListView(listView2, fragmentContext);
                View titleView = dialogView.findViewById(com.zoho.creator.ui.form.R.id.mediaFieldNameTextview);
                titleView.getClass();
                ZCCustomTextView textView8 = (ZCCustomTextView) titleView;
                textView8.setText(formFieldView.getZcField().displayName);
                // The list holds View then Remove, or only Remove when hideViewOption is set.
                // Remove therefore sits at position 1 or 0, so the clicked position alone does not
                // identify the option.
                ArrayList arrayList = new ArrayList<>();
                if (!formFieldView.hideViewOption) {
                    String viewTint2 = fragmentContext.getResources().getString(com.zoho.creator.ui.form.R.string.form_label_viewphoto);
                    viewTint2.getClass();
                    String viewIcon = fragmentContext.getResources().getString(com.zoho.creator.ui.form.R.string.icon_View);
                    viewIcon.getClass();
                    SelectionOption viewItem = new SelectionOption();
                    viewItem.title = viewTint2;
                    viewItem.icon = viewIcon;
                    arrayList.add(viewItem);
                }
                String viewTint = fragmentContext.getResources().getString(com.zoho.creator.ui.form.R.string.form_label_removephoto);
                viewTint.getClass();
                String viewIcon = fragmentContext.getResources().getString(com.zoho.creator.ui.form.R.string.icon_Remove);
                viewIcon.getClass();
                SelectionOption removeItem = new SelectionOption();
                removeItem.title = viewTint;
                removeItem.icon = viewIcon;
                arrayList.add(removeItem);
                HostActivity adapterActivity = formFieldView.activity;
                listView2.setAdapter(new SelectionAdapter(Objects.requireNonNull(adapterActivity), arrayList));
                builder2.setCancelButton(fragmentContext.getResources().getString(com.zoho.creator.ui.form.R.string.ui_label_cancel), null);
                formFragment.getClass();
                // The dialog is built with a ResponseHandler for the fragment and styled after
                // show(). The cancel button (-2) takes the theme color, and the item listener is
                // attached last with the views needed to clear the photo.
                CustomAlertDialog alertDialog = FormUtils.createDialog(builder2, new ResponseHandler(formFragment));
                alertDialog.show();
                alertDialog.getButton(-2).setTextColor(ZCBaseUtil.getThemeColor(fragmentContext));
                ZCBaseUtil.applyDialogStyle(alertDialog, formFieldView.activity);
                listView2.setOnItemClickListener(new FileFieldClickListener(formFieldView, phoneLayout, model3, deletePhoto, alertDialog, parentLayout2, attachmentTextView2));
                return;
            }
            case 8: {
                FormFieldView formFieldView = (FormFieldView) this.first;
                ImageView deletePhoto = (ImageView) this.second;
                MediaValueModel model3 = (MediaValueModel) this.third;
                LinearLayout parentLayout2 = (LinearLayout) this.fourth;
                LinearLayout attachmentTextView2 = (LinearLayout) this.fifth;
                CustomAlertDialog alertDialog = (CustomAlertDialog) this.sixth;
                FormFragment formFragment = formFieldView.formFragment;
                // Removes the photo: loading state on, preview bitmap cleared, then the model
                // value cleared.
                formFragment.setLoadingState(true);
                deletePhoto.setImageBitmap(null);
                if (model3 != null) {
                    model3.clearValue();
                }
                model3.getClass();
                // The path is read after clearValue, so the temp file deleted is whichever path
                // clearValue leaves on the model.
                String fieldName = model3.getFilePath();
                FormUtils.deleteTempFile(fieldName);
                // The empty-state layout is shown and the attachment layout hidden before the
                // dialog closes and the fragment is told the field changed.
                parentLayout2.setVisibility(0);
                attachmentTextView2.setVisibility(8);
                alertDialog.dismiss();
                formFragment.onFieldUpdated(model3.zcField, false);
                return;
            }
            // The same preview as mode 4, except that the third slot already holds the row
            // identifier string. The fifth slot is the event dispatcher itself rather than a
            // binder holding a queue.
            case 9: {
                FieldInfo fieldInfo = (FieldInfo) this.sixth;
                FormField2 formField = (FormField2) this.first;
                XmlElementInfo elementInfo = (XmlElementInfo) this.second;
                String extractedRowId2 = (String) this.third;
                ListDataPositionInfo positionInfo = (ListDataPositionInfo) this.fourth;
                EventDispatcher viewBinder = (EventDispatcher) this.fifth;
                ImageDownloadUtil.FileDownloadDataHolderForReport holder = ImageDownloadUtil.createReportHolderWithoutTask(fieldInfo.component, formField, elementInfo, extractedRowId2, positionInfo);
                SummaryPreviewEvent event = new SummaryPreviewEvent(holder, false);
                viewBinder.dispatch(EventType.OPEN_SUMMARY_PREVIEW, event);
                return;
            }
        }
        // Reached for any mode below 0 or above 9. It shows a short downloading toast (duration 0
        // is Toast.LENGTH_SHORT), then downloads fileUrl with token2 and the map through the
        // holder's activity, using a callback that does nothing.
        Context appCompatActivity = (Context) this.first;
        ActivityHolder imageFunc = (ActivityHolder) this.second;
        CustomAlertDialog theme = (CustomAlertDialog) this.third;
        String fileUrl = (String) this.fourth;
        String token2 = (String) this.fifth;
        Map notifyDataChanged = (Map) this.sixth;
        Toast.makeText(appCompatActivity, appCompatActivity.getResources().getString(R.string.recordsummary_file_download_start_message_downloading), 0).show();
        // These getClass calls act as null checks, so a missing holder or activity throws after
        // the toast has shown but before any download starts.
        imageFunc.getClass();
        ZCBaseActivity activity = imageFunc.activity;
        activity.getClass();
        ZCBaseUtil.downloadFile(activity, fileUrl, token2, notifyDataChanged, new EmptyDownloadImageCallback());
        // The dialog is dismissed only after the download call returns.
        theme.dismiss();
    }

    /**
     * Used by modes 4 and 9: fieldInfo goes to sixth and the rest fill first to fifth. For mode 4,
     * value must be a FileInfo and dispatcher a SummaryViewBinder; for mode 9, they must be a
     * String row id and an EventDispatcher.
     */
    public ClickListenerDispatcher(FieldInfo fieldInfo, FormField2 formField, XmlElementInfo elementInfo, Object value, ListDataPositionInfo positionInfo, Object dispatcher, int n) {
        this.mode = n;
        this.sixth = fieldInfo;
        this.first = formField;
        this.second = elementInfo;
        this.third = value;
        this.fourth = positionInfo;
        this.fifth = dispatcher;
    }

    /**
     * Arguments fill first to sixth in order, and n picks the branch.
     */
    public ClickListenerDispatcher(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, int n) {
        this.mode = n;
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.fourth = object4;
        this.fifth = object5;
        this.sixth = object6;
    }
}
