/*
 * Handles clicks on media fields in a form, with kind choosing the action. Kind 0 shows a dialog
 * that offers to upload or record a video. Kind 1 records audio into a new .m4a file, kind 2 runs
 * an action handler after a permission check on older Android versions, and any other kind
 * launches signature capture. Each branch does nothing when the field already holds a value (for
 * video, when the form locks interaction). Otherwise it requests focus and clears any shown error,
 * also resetting the error on the value object for subform fields.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.audio.AudioRequest;
import com.zoho.creator.ui.form.FormFieldValidator;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import unnamed.MediaUtils2;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.SelectionAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class MediaFieldClickListener2 implements View.OnClickListener {
    public final int kind;
    public final FormFieldView fieldView;
    public final LinearLayout container;
    public final EditableMessageState fieldValue;

    /**
     * This constructor always builds the video handler (kind 0).
     */
    public MediaFieldClickListener2(final FormFieldView formFieldView, final LinearLayout linearLayout, final EditableMessageState editableMessageState) {
        this.kind = 0;
        this.fieldView = formFieldView;
        this.container = linearLayout;
        this.fieldValue = editableMessageState;
    }

    @Override
    public final void onClick(final View view) {
        AudioRequest audioRequest = null;
        switch (this.kind) {
            case 0: {
                // Video field: offer uploading or recording a video
                final FormFragment formFragment = this.fieldView.formFragment;
                final Context fragmentContext = this.fieldView.fragmentContext;
                // While the form locks interaction, the click is ignored entirely.
                if (!formFragment.isInteractionLocked) {
                    this.fieldView.requestFocus();
                    // 0 is View.VISIBLE, so the error is cleared only when the container is shown.
                    if (this.container.getVisibility() == 0) {
                        FormFieldValidator.clearFieldError(this.fieldView);
                        // Subform fields also keep error state on the value object, so it is reset
                        // there too.
                        if (this.fieldView.getZcField().isSubformField) {
                            this.fieldValue.hasError = false;
                            this.fieldValue.errorMessage = "";
                        }
                    }
                    if (this.fieldView.getZcField().isSubformField) {
                        // The view and its subform record are stored as shared objects under keys
                        // built from a fixed prefix plus the field's link name, so they can be
                        // looked up later by those keys.
                        ZCBaseUtil.putSharedObject(this.fieldView, "VIDEO_FIELD_UI_OBJECT" + this.fieldView.getZcField().linkName);
                        final String recordKey = ObjectUtils.concatPair("VIDEO_FIELD_SUBFORM_RECORD_OBJECT", this.fieldView.getZcField().linkName);
                        ZCBaseUtil.putSharedObject(this.fieldView.subFormRecord, recordKey);
                    }
                    // requireNonNull throws if the view has no activity at this point.
                    final ZCSecureAlertDialogBuilder zcSecureAlertDialogBuilder = new ZCSecureAlertDialogBuilder(Objects.requireNonNull(this.fieldView.mActivity), 0);
                    final Context activity = this.fieldView.mActivity;
                    final Object systemService = activity.getSystemService("layout_inflater");
                    final View inflate = ((LayoutInflater) systemService).inflate(R.layout.alert_dialog_listview, null);
                    zcSecureAlertDialogBuilder.setView(inflate);
                    // Only tooltip type 1 shows the tooltip text inside the dialog; other types
                    // skip this step.
                    if (this.fieldView.getZcField().tooltipType == 1) {
                        final ZCCustomTextView zcCustomTextView = (ZCCustomTextView) inflate.findViewById(R.id.ToolTipMessage);
                        zcCustomTextView.setVisibility(0);
                        zcCustomTextView.setText(this.fieldView.getZcField().tooltip);
                    }
                    final ListView listView = (ListView) inflate.findViewById(R.id.alertDialogListview);
                    // fragmentContext is a late-initialized property, so reading it before it is
                    // set raises the uninitialized-property error.
                    if (fragmentContext == null) {
                        NullChecks.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                    ZCBaseUtilKt.setSelectorForListView(listView, fragmentContext);
                    ((ZCCustomTextView) inflate.findViewById(R.id.mediaFieldNameTextview)).setText(this.fieldView.getZcField().displayName);
                    // The two options are added in a fixed order: upload at position 0, record at
                    // position 1.
                    final ArrayList list = new ArrayList<>();
                    final String string = fragmentContext.getResources().getString(R.string.form_label_uploadvideo);
                    final String string2 = fragmentContext.getResources().getString(R.string.icon_Upload);
                    final SelectionOption uploadOption = new SelectionOption();
                    uploadOption.title = string;
                    uploadOption.icon = string2;
                    list.add(uploadOption);
                    final String string3 = fragmentContext.getResources().getString(R.string.form_label_recordvideo);
                    final String string4 = fragmentContext.getResources().getString(R.string.icon_Video);
                    final SelectionOption recordOption = new SelectionOption();
                    recordOption.title = string3;
                    recordOption.icon = string4;
                    list.add(recordOption);
                    listView.setAdapter(new SelectionAdapter(Objects.requireNonNull(this.fieldView.mActivity), list));
                    zcSecureAlertDialogBuilder.setNegativeButton(fragmentContext.getResources().getString(R.string.ui_label_cancel), null);
                    final AlertDialogHolder alertDialog = MediaUtils2.createAlertDialog(zcSecureAlertDialogBuilder, new ResponseHandler(formFragment));
                    alertDialog.show();
                    // Button -2 is the negative (cancel) button; its text takes the theme color,
                    // and this runs after show().
                    alertDialog.getButton(-2).setTextColor(ZCBaseUtil.getThemeColor(fragmentContext));
                    ZCBaseUtil.applyDialogFonts(alertDialog, this.fieldView.mActivity);
                    // Item clicks go to a handler with mode 5, which receives the view, the value
                    // and the dialog so it can act on the chosen option.
                    listView.setOnItemClickListener(new ItemClickHandler(this.fieldView, this.fieldValue, alertDialog, 5));
                }
                return;
            }
            case 1: {
                // Audio field: record into a new .m4a file
                if (this.fieldValue.getFilePath().length() == 0) {
                    this.fieldView.requestFocus();
                    if (this.container.getVisibility() == 0) {
                        FormFieldValidator.clearFieldError(this.fieldView);
                        if (this.fieldView.getZcField().isSubformField) {
                            this.fieldValue.hasError = false;
                            this.fieldValue.errorMessage = "";
                        }
                    }
                    final FieldValue2 recValue = (EditableMessageState) this.fieldView.getRecValue();
                    // The file name is the current time in milliseconds plus ".m4a", for example
                    // 123456789.m4a.
                    final String s = System.currentTimeMillis() + ".m4a";
                    final Context context = this.fieldView.getContext();
                    // A null file means it could not be created; a toast then reports the failure
                    // and no recording starts.
                    final File createAudioFile = MediaUtils2.createAudioFile(context, s);
                    if (createAudioFile != null) {
                        final String path = createAudioFile.getPath();
                        final FormField field = recValue.field;
                        audioRequest = new AudioRequest();
                        // Seconds are converted to milliseconds, so 60 becomes 60000. The int
                        // product overflows above about 2147483 seconds.
                        audioRequest.maxDurationMillis = field.maxDurationSeconds * 1000;
                        final String linkName = field.linkName;
                        // The link name serves as both the field identifier and the recorder
                        // title.
                        audioRequest.fieldLinkName = linkName;
                        audioRequest.title = linkName;
                        audioRequest.tooltipType = field.tooltipType;
                        audioRequest.tooltip = field.tooltip;
                        audioRequest.filePath = path;
                        audioRequest.fileName = s;
                    }
                    else {
                        final Context toastContext = this.fieldView.getContext();
                        ToastUtil.showToast(this.fieldView.getFragment().getResources(), R.string.form_error_failedtorecordaudio, toastContext, 0);
                    }
                    // The request is built only on the success branch, so this skips recording
                    // after a failed file creation.
                    if (audioRequest != null) {
                        final AudioRecorder mAudioRecorder = this.fieldView.getFragment().audioRecorder;
                        mAudioRecorder.startRecording(audioRequest, new AudioFieldListener(this.fieldView));
                    }
                }
                return;
            }
            case 2: {
                // The action runs only when no file is selected yet.
                if (this.fieldValue.getSelectedFile() == null) {
                    this.fieldView.requestFocus();
                    if (this.container.getVisibility() == 0) {
                        FormFieldValidator.clearFieldError(this.fieldView);
                        if (this.fieldView.getZcField().isSubformField) {
                            this.fieldValue.hasError = false;
                            this.fieldValue.errorMessage = "";
                        }
                    }
                    final HostActivity mActivity = this.fieldView.getMActivity();
                    final FormFragment fragment = this.fieldView.getFragment();
                    final ActionHandler3 actionHandler3 = new ActionHandler3(this.fieldView, this.fieldView, 1);
                    // The permission is only asked for up to Android 9
                    if (Build.VERSION.SDK_INT > 28) {
                        actionHandler3.invoke(Boolean.TRUE);
                    }
                    else {
                        final PermissionResultCallback permissionResultCallback = new PermissionResultCallback(1, actionHandler3);
                        // When checkPermission returns true, the callback's proceed continues to
                        // the handler. Above SDK 28 the handler instead runs at once with true.
                        if (AppPermissionsUtil.checkPermission(mActivity, fragment, 103, 211, true, false, null, permissionResultCallback)) {
                            permissionResultCallback.proceed();
                        }
                    }
                }
                return;
            }
            default: {
                // Signature field
                if (this.fieldValue.getFilePath().length() == 0 && this.fieldValue.getRemoteUrl().length() == 0) {
                    this.fieldView.requestFocus();
                    if (this.container.getVisibility() == 0) {
                        FormFieldValidator.clearFieldError(this.fieldView);
                        if (this.fieldView.getZcField().isSubformField) {
                            this.fieldValue.hasError = false;
                            this.fieldValue.errorMessage = "";
                        }
                    }
                    // Non-editable fields still get focus and error clearing, but capture is not
                    // launched.
                    if (this.fieldView.isEditable) {
                        final SignatureLauncher signatureLauncher = this.fieldView.getFragment().signatureLauncher;
                        final FieldValue2 recValue6 = this.fieldView.getRecValue();
                        final FormField field = ((EditableMessageState) recValue6).field;
                        // The properties carry the tooltip and display name, and the captured
                        // result goes to a listener bound to this view.
                        final SignatureFieldProperties signatureFieldProperties = new SignatureFieldProperties();
                        signatureFieldProperties.tooltipType = field.tooltipType;
                        signatureFieldProperties.tooltip = field.tooltip;
                        signatureFieldProperties.title = field.displayName;
                        signatureLauncher.launchSignature(signatureFieldProperties, new SignatureFieldListener(this.fieldView));
                    }
                }
                return;
            }
        }
    }

    /**
     * Here the kind is explicit: 1 is audio, 2 is the permission-guarded action, 0 is video, and
     * any other value is signature.
     */
    public MediaFieldClickListener2(final EditableMessageState editableMessageState, final FormFieldView formFieldView, final LinearLayout linearLayout, final int n) {
        this.kind = n;
        this.fieldValue = editableMessageState;
        this.fieldView = formFieldView;
        this.container = linearLayout;
    }
}
