/*
 * Handles clicks for several form-field actions in one listener: the constructor's kind picks a
 * branch of onClick, and four untyped argument fields carry the objects that branch casts back to
 * its own types. The branches clear a signature, video or attachment value, run device
 * verification, open a rich text editor, offer play/remove options for a stored video, check AR
 * availability, open a choice bottom sheet, or delete offline records and then run the
 * save-offline action. Most branches also dismiss the dialog the click came from. The objects
 * passed in must match what the chosen kind casts them to, or the click fails with a
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCBaseUtilKt$checkDeviceVerification$wrapper$1;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.ar.ARUtil;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.form.FormFieldValidator;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.LookUpChoiceBottomSheet;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.RichTextFieldView;
import com.zoho.creator.ui.form.SelectionAdapter;
import com.zoho.creator.ui.richtexteditor.richtext.RichTextEditorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class FormActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 each have their own case; any other value runs the default branch, which
     * deletes offline data.
     */
    public final int kind;
    /**
     * What each argument holds depends on kind. For example, thirdArg is a SignatureFieldView for
     * kind 0, a FormFieldView for kinds 3 to 7, and a List of offline record keys in the default
     * branch.
     */
    public final Object thirdArg;
    public final Object secondArg;
    public final Object firstArg;
    public final Object fourthArg;

    /**
     * Fixes kind to 7, the attachment-removal branch. The first view is hidden, the second is
     * shown, and the dialog is dismissed after the field's file is deleted.
     */
    public FormActionClickListener(View firstArg, View secondArg, FormFieldView thirdArg, AlertDialogHolder fourthArg) {
        this.kind = 7;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * The parameter order differs from the field order: thirdArg comes first and kind comes last.
     * Callers must follow this order exactly.
     */
    public FormActionClickListener(Object thirdArg, Object firstArg, Object secondArg, Object fourthArg, int kind) {
        this.kind = kind;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {

            // Clears a signature. The uploader and the preview image are emptied, the stored file
            // is deleted and the state is reset. The first view is then shown, the second hidden,
            // and the dialog closed.
            case 0:
                SignatureFieldView signatureFieldView = (SignatureFieldView) thirdArg;
                View view2 = (View) firstArg;
                View view3 = (View) secondArg;
                AlertDialogHolder androidxAlertDialog = (AlertDialogHolder) fourthArg;
                FragmentWrapper uploader = signatureFieldView.signatureUploader;
                uploader.clear();
                ((ShapeableImageView) signatureFieldView.findViewById(R.id.previewImageView)).setImageBitmap(null);

                EditableMessageState signatureField = signatureFieldView.signatureField;
                // The label is used as a file path, so the file is deleted before reset() runs on
                // the state.
                FormUtils.deleteFileIfExists(signatureField.getLabel());
                signatureField.reset();
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                androidxAlertDialog.dismiss();
                // Notification comes last, so the uploader is told about the field only after its
                // value has been reset.
                uploader.notifyChanged(signatureField.field);
                break;
            case 1:
                VideoFieldView videoFieldView = (VideoFieldView) thirdArg;
                View view4 = (View) firstArg;
                View view5 = (View) secondArg;
                AlertDialogHolder alertDialog = (AlertDialogHolder) fourthArg;
                videoFieldView.videoState.reset();
                // Any running animation on the placeholder is stopped before the placeholder is
                // made visible again.
                view4.clearAnimation();
                view4.setVisibility(View.VISIBLE);
                view5.setVisibility(View.GONE);
                videoFieldView.videoUploader.notifyChanged(videoFieldView.getZcField());
                alertDialog.dismiss();
                break;
            case 2:
                String provider = (String) firstArg;
                // Device verification runs first, with the provider string taken from firstArg,
                // and the dialog is dismissed only afterwards.
                ZCBaseUtilKt.checkDeviceVerification((ZCBaseUtilKt$checkDeviceVerification$wrapper$1)
                        secondArg, (Activity) thirdArg,provider,false);

                ((AlertDialogHolder) fourthArg).dismiss();
                break;
            case 3:
                FormFieldView formFieldView = (FormFieldView) thirdArg;
                View view6 = (LinearLayout) firstArg;
                TextValue3 textValue33 = (TextValue3) secondArg;
                RichTextFieldView richTextFieldView = (RichTextFieldView) fourthArg;
                formFieldView.requestFocus();
                FormFragment formFragment = formFieldView.formFragment;
                // The field's error is cleared only while the error layout (firstArg) is visible.
                if (view6.getVisibility() == View.VISIBLE) {
                    FormFieldValidator.clearError(formFieldView);
                }

                // The field's current text becomes the editor's initial content.
                String v = textValue33.getText();
                Class clazz;
                // The editor class is optional; reading a static member loads it.
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    clazz = RichTextEditorActivity.class;
                    int loadMarker = RichTextEditorActivity.LOAD_MARKER;
                } catch (ClassNotFoundException ignored) {
                    clazz = null;
                }
                if (clazz != null) {
                    Context fieldContext = formFieldView.getContext();
                    Intent intent = new Intent(fieldContext, clazz);
                    intent.putExtra("initialContent", v);

                    intent.putExtra("fieldDisplayName", formFieldView.getZcField().displayName);

                    Iterable tools = formFieldView.getZcField().richTextTools;
                    // Each tool's name() is lowercased with Locale.ROOT, so the extra does not
                    // change with the device locale. For example, under a Turkish locale "I" would
                    // otherwise become a dotless "ı".
                    ArrayList toolNames = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(tools, 10));
                    for (RichTextTool tool : (Iterable<RichTextTool>) tools) {
                        toolNames.add(tool.name().toLowerCase(Locale.ROOT));
                    }
                    intent.putStringArrayListExtra("toolsList", new ArrayList(toolNames));
                    // The form fragment adds its own extras before the intent is launched.
                    formFragment.prepareIntent(intent);
                    // For componentId 1, the bottom line is drawn at 2dp in the theme's text
                    // color, or in the default stroke color when no theme is found. After 200 ms a
                    // RangeRunnable runs with the default color and 1dp.
                    if (formFieldView.componentId == 1) {
                        Context context = richTextFieldView.getContext();
                        ZCAndroidTheme findTheme = ContextExtensionsKt.findTheme(context);
                        int dpToPx = ZCBaseUtil.dpToPx(2.0f, richTextFieldView.getContext());
                        int dpToPx2 = ZCBaseUtil.dpToPx(1.0f, richTextFieldView.getContext());
                        int default_material_textfiled_stroke_color =
                                richTextFieldView.getContext().getColor(R.color.material_edittext_unselected_state_color);
                        int strokeColor = findTheme != null ?
                                findTheme.textColor : default_material_textfiled_stroke_color;

                        richTextFieldView.bottomLine.getLayoutParams().height = dpToPx;
                        richTextFieldView.bottomLine.setBackgroundColor(strokeColor);
                        // The height was changed directly through the layout params, so a layout
                        // pass is requested to apply it.
                        richTextFieldView.bottomLine.requestLayout();
                        richTextFieldView.bottomLine.postDelayed(new RangeRunnable(
                                richTextFieldView, default_material_textfiled_stroke_color, dpToPx2, 1), 200);
                    }
                    IntentResultLauncher formFragmentLauncher = formFragment.resultLauncher;
                    // Without a result launcher the editor is not opened. Otherwise the field, its
                    // text value and the rich text view are handed along with the intent.
                    if (formFragmentLauncher != null) {
                        formFragmentLauncher.handleIntent(intent, new MixedStateHolder(
                                formFieldView, textValue33, richTextFieldView));
                    }
                }
                break;
            case 4:
                FormFieldView formFieldView2 = (FormFieldView) thirdArg;
                RelativeLayout relativeLayout = (RelativeLayout) firstArg;
                RelativeLayout relativeLayout2 = (RelativeLayout) secondArg;
                EditableMessageState ub = (EditableMessageState) fourthArg;
                FormFragment formFragment2 = formFieldView2.formFragment;
                // Nothing happens while NFC is enabled on the form fragment.
                if (!formFragment2.isNfcEnabled) {
                    String label = ub.getLabel();
                    // An empty label is skipped before a File is built. A non-empty label is used
                    // only when that path exists.
                    if (label.length() > 0) {
                        File file = new File(label);
                        if (file.exists()) {
                            ZCSecureAlertDialogBuilder androidxAlertDialogBuilder =
                                    new ZCSecureAlertDialogBuilder(Objects
                                            .requireNonNull(formFieldView2.hostContext), 0);
                            Context context2 = formFieldView2.hostContext;
                            // "layout_inflater" is the standard Context.LAYOUT_INFLATER_SERVICE
                            // name, so the cast to LayoutInflater holds.
                            Object systemService = context2.getSystemService("layout_inflater");
                            View inflate = ((LayoutInflater) systemService).inflate(
                                    R.layout.alert_dialog_listview, null);
                            androidxAlertDialogBuilder.setView(inflate);
                            View findViewById = inflate.findViewById(R.id.alertDialogListview);
                            ListView listView = (ListView) findViewById;
                            Context fragmentContext = formFieldView2.fragmentContext;
                            ZCBaseUtilKt.setSelectorForListView(listView, fragmentContext);
                            View findViewById2 = inflate.findViewById(R.id.mediaFieldNameTextview);
                            ((ZCCustomTextView) findViewById2).setText(formFieldView2.getZcField().displayName);
                            // The options are added in a fixed order, Play at position 0 and
                            // Remove at position 1. Each key is the label and each value is the
                            // icon string.
                            ArrayList<SelectionOption> arrayList = new ArrayList<>();
                            String playLabel = fragmentContext.getResources().getString(R.string.form_label_playvideo);
                            String playIcon = fragmentContext.getResources().getString(R.string.icon_Play);
                            SelectionOption item = new SelectionOption();
                            item.key = playLabel;
                            item.value = playIcon;
                            arrayList.add(item);
                            String removeLabel = fragmentContext.getResources().getString(R.string.form_label_removevideo);
                            String removeIcon = fragmentContext.getResources().getString(R.string.icon_Remove);
                            SelectionOption item2 = new SelectionOption();
                            item2.key = removeLabel;
                            item2.value = removeIcon;
                            arrayList.add(item2);
                            listView.setAdapter(new SelectionAdapter(
                                    Objects.requireNonNull(formFieldView2.hostContext), arrayList));
                            androidxAlertDialogBuilder.setNegativeButton(
                                    fragmentContext.getResources().getString(R.string.ui_label_cancel), null);
                            AlertDialogHolder form = FormUtils.createAlertDialog(
                                    androidxAlertDialogBuilder, new ResponseHandler(formFragment2));
                            form.show();
                            // Button -2 is the negative (Cancel) button set above. Its color and
                            // the dialog fonts are applied once show() has run.
                            form.getButton(-2).setTextColor(ZCBaseUtil.getThemeColor(fragmentContext));
                            ZCBaseUtil.applyDialogFonts(form, formFieldView2.hostContext);
                            // The item listener receives the video file, the shown dialog and both
                            // layouts, so it can act on whichever option is picked.
                            listView.setOnItemClickListener(new ChoiceItemClickListener(
                                    formFieldView2, file, form, relativeLayout, relativeLayout2, 1));
                        }
                    }
                }
                break;
            case 5:
                FormFieldView formFieldView3 = (FormFieldView) thirdArg;
                NodeItem nodeItem = (NodeItem) secondArg;
                View offerOnlyLayout = (View) firstArg;
                ArModel arModel = (ArModel) fourthArg;
                // The availability check is handed a handler holding the field view, node, layout
                // and model, which it uses to respond to the result.
                ARUtil.checkAvailability(formFieldView3.hostContext, new ArAvailabilityHandler(formFieldView3,
                        nodeItem, offerOnlyLayout, arModel));
                break;
            case 6:
                FormFieldView formFieldView4 = (FormFieldView) thirdArg;
                MultiChoiceValue choiceValue = (MultiChoiceValue) firstArg;
                View serialViewLayout = (LinearLayout) secondArg;
                FieldType3 fieldType3 = (FieldType3) fourthArg;
                formFieldView4.requestFocus();
                FormFragment formFragment3 = formFieldView4.formFragment;
                List choices = choiceValue.getChoices();
                if (serialViewLayout.getVisibility() == View.VISIBLE) {
                    FormFieldValidator.clearError(formFieldView4);
                }
                // The choice value is stored under the "choiceValue" key before any sheet is
                // built.
                ZCBaseUtil.putSharedObject(choiceValue, "choiceValue");
                FormFragment fieldFragment = formFieldView4.ownerFragment;
                fieldFragment.deferredFields = choiceValue.getDeferredFields();
                // The key is the prefix joined directly to linkName. For example, linkName
                // "Colors" gives "CHOICE_FIELD_UI_OBJECTColors".
                if (formFieldView4.getZcField().cacheUiObject) {
                    ZCBaseUtil.putSharedObject(formFieldView4, "CHOICE_FIELD_UI_OBJECT" + formFieldView4.getZcField().linkName);
                }
                // A sheet opens only for lookup, MULTISELECT or USERS_MULTISELECT fields, or when
                // there are more choices than choiceThreshold. With a threshold of 5, six choices
                // open a sheet but five do not.
                if (formFieldView4.getZcField().isLookup ||
                        (fieldType3 == FieldType3.MULTISELECT ||
                                (fieldType3 == FieldType3.USERS_MULTISELECT ||
                                        choices.size() > formFieldView4.choiceThreshold))) {
                    ZCBaseUtil.putSharedObject(formFieldView4.getZcField(), "LOOKUP_FIELD");
                    androidx.fragment.app.o choiceSelector = formFieldView4.choiceSheet;
                    // If a sheet is already visible, no second one is stacked on top. A sheet that
                    // exists but is not visible is replaced.
                    if (choiceSelector == null || !choiceSelector.isVisible()) {
                        if (fieldType3 == FieldType3.MULTISELECT || (fieldType3 == FieldType3.CHECKBOXES || formFieldView4.getZcField().isLookup)) {
                            AppVersion appVersion = AppVersion.V2_4_0;
                            // MULTISELECT, CHECKBOXES and lookup fields get the newer sheets only
                            // when apiVersion is at least V2_4_0. All other cases fall through to
                            // LookUpChoiceBottomSheet below.
                            if (CreatorApiClient.apiVersion.compareTo(appVersion) >= 0) {
                                Context context4 = formFieldView4.fragmentContext;
                                ThemeHolder detailsFromContext = ContextExtensionsKt.findThemeDetails(context4);
                                int componentId = formFieldView4.componentId;
                                // When theme details are found the field gets a
                                // ChoiceSelectionSheet; otherwise it gets a
                                // MultiSelectChoiceSheet.
                                if (detailsFromContext != null) {
                                    ResponseHandler responseHandler = new ResponseHandler(formFragment3);

                                    ChoiceSheetCallback sheetCallback = new ChoiceSheetCallback(formFieldView4);

                                    choiceSelector = new ChoiceSelectionSheet(formFragment3, choiceValue, componentId, responseHandler, sheetCallback);
                                    formFieldView4.choiceSheet = choiceSelector;
                                } else {
                                    ResponseHandler responseHandler = new ResponseHandler(formFragment3);
                                    MultiSelectSheetCallback multiSelectCallback = new MultiSelectSheetCallback(formFieldView4);
                                    choiceSelector = new MultiSelectChoiceSheet(formFragment3, choiceValue, componentId, responseHandler, multiSelectCallback);
                                    formFieldView4.choiceSheet = choiceSelector;
                                }


                                // The sheet is given arguments that the form fragment writes into
                                // a fresh Bundle.
                                Bundle bundle3 = new Bundle();
                                formFragment3.writeArguments(bundle3);
                                choiceSelector = formFieldView4.choiceSheet;
                                choiceSelector.setArguments(bundle3);
                                // The sheet is shown only if the form fragment is added and the
                                // child manager's R() returns false. Otherwise it is created and
                                // stored but not shown.
                                if (formFragment3.isAdded() && !formFragment3.getChildFragmentManager().R()) {
                                    androidx.fragment.app.i bottomSheet3 = formFieldView4.choiceSheet;
                                    bottomSheet3.show(formFragment3.getChildFragmentManager(), "BottomSheetTag");
                                }
                                // Leaves the switch so the lookup-sheet fallback below is skipped.
                                break;
                            }
                        }
                        // Fallback used for USERS_MULTISELECT, for large choice lists of other
                        // types, and for API versions older than V2_4_0.
                        int componentId2 = formFieldView4.componentId;
                        ResponseHandler responseHandler2 = new ResponseHandler(formFragment3);
                        formFieldView4.choiceSheet = new LookUpChoiceBottomSheet(formFragment3, choiceValue, componentId2, responseHandler2);
                        Bundle bundleV = new Bundle();
                        formFragment3.writeArguments(bundleV);
                        androidx.fragment.app.o bottomSheetV = formFieldView4.choiceSheet;
                        bottomSheetV.setArguments(bundleV);
                        if (formFragment3.isAdded() && !formFragment3.getChildFragmentManager().R()) {
                            androidx.fragment.app.i bottomSheet4 = formFieldView4.choiceSheet;
                            bottomSheet4.show(formFragment3.getChildFragmentManager(), "BottomSheetTag");
                        }
                    }
                }
                break;
            case 7:
                View view7 = (View) firstArg;
                View view8 = (View) secondArg;
                FormFieldView formFieldView5 = (FormFieldView) thirdArg;
                AlertDialogHolder androidxAlertDialog2 = (AlertDialogHolder) fourthArg;
                view7.setVisibility(View.GONE);
                view8.setVisibility(View.VISIBLE);
                FieldValue2 fieldValue2 = formFieldView5.fieldValue;
                EditableMessageState ubImpl3 = (EditableMessageState) fieldValue2;
                FormFragment formFragment5 = formFieldView5.formFragment;
                formFragment5.getFormModel();

                // The file is deleted using the label as its path, before reset() runs.
                FormUtils.deleteFileIfExists(ubImpl3.getLabel());
                ubImpl3.reset();

                FieldValue2 formModelField2 = formFieldView5.fieldValue;
                // The form is told about the update only after the value has been reset.
                formFragment5.onFieldUpdated(formModelField2.field, false);
                // Every active upload whose fieldName matches the field's linkName is marked
                // cancelled, not just the first one. The count is read once, before the loop
                // starts.
                int count2 = FormFragment.activeForms.size();
                for (int i3 = 0; i3 < count2; i3++) {
                    ArrayList arrayList2 = FormFragment.activeForms;
                    String listField2 = ((AttachmentUpload) arrayList2.get(i3)).fieldName;
                    FieldValue2 listFieldModel2 = formFieldView5.fieldValue;
                    if (NullSafety.areEqual(listField2, listFieldModel2.field.linkName)) {
                        ((AttachmentUpload) arrayList2.get(i3)).isCancelled = true;
                    }
                }
                androidxAlertDialog2.dismiss();
                break;
            default:
                List list = (List) thirdArg;
                ReportRecordsLoader recordsLoader = (ReportRecordsLoader) firstArg;
                CalendarDataGuard actionHandler = (CalendarDataGuard) secondArg;
                AlertDialogHolder form2 = (AlertDialogHolder) fourthArg;
                int count = list.size();
                for (int i2 = 0; i2 < count; i2++) {
                    // Each entry is used as a key for deleting offline data. The list is cleared
                    // after all of them have been deleted.
                    OfflineFormUtils.deleteOfflineData((String) list.get(i2));
                }
                list.clear();

                ActionList actionList = recordsLoader.actionList;
                ActionInfo actionInfo = null;
                // The first SAVE_OFFLINE action is taken and any later ones are ignored. A null
                // action list or null actions means no action is run.
                if (actionList != null && actionList.actions != null) {
                    Iterator it = actionList.actions.iterator();
                    while (true) {
                        if (!it.hasNext()){
                            break;
                        }

                        ActionInfo next = (ActionInfo) it.next();
                        if (next.type== ActionType.SAVE_OFFLINE) {
                            actionInfo = next;
                            break;
                        }
                    }
                }
                if (actionInfo != null) {
                    actionHandler.performAction(actionInfo, null);
                }
                // The dialog is dismissed whether or not a save-offline action was found.
                form2.dismiss();
                break;
        }
    }

    /**
     * Fixes kind to 5, the AR availability branch.
     */
    public FormActionClickListener(FormFieldView thirdArg, NodeItem secondArg, View firstArg, ArModel fourthArg) {
        this.kind = 5;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
    }
}
