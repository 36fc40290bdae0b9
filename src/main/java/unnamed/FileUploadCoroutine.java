/*
 * Suspend body that resumes after a file was picked for a form upload field and updates the
 * field's views from the outcome. It checks three cases in order. An unsupported type hides the
 * progress layout, re-enables the text box and shows a message listing the allowed options. A true
 * enabledHolder only hides the layout and re-enables the box. Otherwise the FileUploadResult in
 * resultHolder is handled by its flag. A valid image or file updates the field state and preview
 * views, sets a new interruption signal, launches a follow-up coroutine in the nearest lifecycle
 * owner's scope and runs the form's field execution.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadResult;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;

import java.util.HashMap;
import java.util.List;

/**
 * All state arrives through the constructor, so each run shares the same holders and views with
 * whoever created it.
 */
public final class FileUploadCoroutine extends ArityContinuation implements TwoArgFunction {
    public final BooleanRef supportedHolder;
    public final RelativeLayout layout;
    public final ZCCustomEditText editText;
    public final FormFieldView fragment;
    public final EditableMessageState fieldState;
    public final BooleanRef enabledHolder;
    public final ResultHolder2 resultHolder;
    public final FormFieldView fragmentRef;

    public FileUploadCoroutine(BooleanRef booleanRef, RelativeLayout relativeLayout,
                               ZCCustomEditText zCCustomEditText, FormFieldView formFieldView,
                               EditableMessageState formField, BooleanRef booleanRef2,
                               ResultHolder2 resultHolder2, FormFieldView formFieldView2,
                               Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.supportedHolder = booleanRef;
        this.layout = relativeLayout;
        this.editText = zCCustomEditText;
        this.fragment = formFieldView;
        this.fieldState = formField;
        this.enabledHolder = booleanRef2;
        this.resultHolder = resultHolder2;
        this.fragmentRef = formFieldView2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileUploadCoroutine(supportedHolder, layout, editText, fragment,
                fieldState, enabledHolder, resultHolder, fragmentRef, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((FileUploadCoroutine) create((CoroutineScope2) p0, (Continuation) p1)).invokeSuspend(
                UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object ob) {
        // A failure delivered as the resume value is rethrown before any view is touched.
        ResultUtils.throwIfFailed(ob);
        if (!supportedHolder.value) {
            layout.setVisibility(View.GONE);
            editText.setEnabled(true);
            FormFieldView formFieldView2 = fragment;
            String string = formFieldView2.getContext().getString(
                    R.string.form_fileupload_filetypenotsupported,
                    fieldState.formField.getOptionsText()
            );
            // Returns whatever the message helper returns, not the Unit value.
            return ZCBaseUtil.N0(formFieldView2.getContext(), string, "");
        } else if (enabledHolder.value) {
            layout.setVisibility(View.GONE);
            editText.setEnabled(true);
            return UnitValue.INSTANCE;
        } else {
            // With no result, the method returns without hiding the layout or re-enabling the text
            // box.
            Object obj2 = resultHolder.value;
            if (obj2 != null) {
                boolean isValid;
                FileUploadResult fileUploadResult = (FileUploadResult) obj2;
                EditableMessageState formField = fieldState;
                FormField formFieldModel = formField.formField;
                // Flag 0 means the file was read, 1 means it could not be loaded and 2 means it
                // was too large. Any other value is treated as invalid with no message.
                int i = fileUploadResult.flag;
                String filePath;
                if (i == 0) {
                    // The label is set before the non-image branch reads it, so an empty path
                    // fails the check there.
                    formField.setLabel(fileUploadResult.filePath);
                    if (fileUploadResult.isImageFileSelected) {
                        Bitmap thumbnail = fileUploadResult.thumbnail;
                        // An image with no thumbnail is reported as unreadable and left invalid.
                        if (thumbnail == null) {
                            BaseActivity context = fragmentRef.getMActivity();
                            BaseActivity mActivity = fragmentRef.getMActivity();
                            mActivity.getClass();
                            filePath = mActivity.getResources().getString(R.string.could_not_retrieve_file);
                            ZCBaseUtil.M0(context, filePath);
                            isValid = false;
                        } else {
                            // Image path: the field is flagged and its summary cleared, and the
                            // renderer comes from the image metadata. Visibility 8 is GONE and 0
                            // is VISIBLE, so the pre-select and file previews hide while the image
                            // preview shows.
                            formField.interrupted = true;
                            formField.loading = true;
                            formField.setSummary("");
                            formField.setRenderer(fileUploadResult.imageMetaData);
                            View findViewById = fragmentRef.findViewById(R.id.fieldValueBeforeSelect);
                            findViewById.getClass();
                            RelativeLayout zCRelativeLayout = (RelativeLayout) findViewById;
                            View findViewById2 = fragmentRef.findViewById(R.id.previewLayoutAfterSelect);
                            findViewById2.getClass();
                            RelativeLayout zCRelativeLayout2 = (RelativeLayout) findViewById2;
                            View findViewById3 = fragmentRef.findViewById(R.id.previewImageLayout);
                            findViewById3.getClass();
                            RelativeLayout zCRelativeLayout3 = (RelativeLayout) findViewById3;
                            View findViewById4 = fragmentRef.findViewById(R.id.filePreviewLayout);
                            findViewById4.getClass();
                            LinearLayout zCLinearLayout = (LinearLayout) findViewById4;
                            zCRelativeLayout.setVisibility(8);
                            zCRelativeLayout2.setVisibility(0);
                            zCLinearLayout.setVisibility(8);
                            zCRelativeLayout3.setVisibility(0);
                            View findViewById5 = fragmentRef.findViewById(R.id.previewImageView);
                            findViewById5.getClass();
                            ((ImageView) findViewById5).setImageBitmap(thumbnail);
                            // The thumbnail is kept both as the preview layout's tag and as the
                            // field payload.
                            zCRelativeLayout2.setTag(thumbnail);
                            formField.setPayload(fileUploadResult.thumbnail);
                            String fileName = fileUploadResult.fileName;
                            // An image stays valid without a file name; the source is only set
                            // when a name exists.
                            if (fileName != null) {
                                formField.setSource(fileName);
                            }
                            isValid = true;
                        }
                    } else {
                        String fileName2 = fileUploadResult.fileName;
                        // A non-image file needs both a non-empty name and a non-empty label, or
                        // it is reported as unreadable.
                        if (fileName2 == null || fileName2.length() == 0 || formField.getLabel().length() == 0) {
                            BaseActivity context2 = fragmentRef.getMActivity();
                            BaseActivity mActivity2 = fragmentRef.getMActivity();
                            mActivity2.getClass();
                            filePath = mActivity2.getResources().getString(R.string.could_not_retrieve_file);
                            ZCBaseUtil.M0(context2, filePath);
                            isValid = false;
                        } else {
                            // The form model's selected cell is cast to the editable state and
                            // marked not interrupted, unlike the image path, which sets it to
                            // interrupted.
                            FieldValue2 state = formFieldModel.selectedCell;
                            state.getClass();
                            ((EditableMessageState) state).interrupted = false;
                            formField.loading = true;
                            String fileNameTemp = fileUploadResult.fileName;
                            fileNameTemp.getClass();
                            // Spaces become underscores, so "my file.pdf" becomes "my_file.pdf"
                            // before the length check.
                            if (StringUtils.contains(fileNameTemp, " ", false)) {
                                String fileNameTemp2 = fileUploadResult.fileName;
                                fileNameTemp2.getClass();
                                fileUploadResult.fileName = StringUtils2.replace(fileNameTemp2, " ", "_");
                            }
                            String fileNameTemp3 = fileUploadResult.fileName;
                            fileNameTemp3.getClass();
                            int length = fileNameTemp3.length();
                            // Names over 50 characters are shortened. With dots, only the first
                            // and last segments are kept, e.g. "a.b.c.pdf" becomes "a.pdf". The
                            // first segment is cut so that the result fits in 50.
                            if (length > 50) {
                                String fileNameTemp4 = fileUploadResult.fileName;
                                fileNameTemp4.getClass();
                                if (StringUtils.contains(fileNameTemp4, ".", false)) {
                                    String fileNameTemp5 = fileUploadResult.fileName;
                                    fileNameTemp5.getClass();
                                    List split = new Logger5("\\.").split(0, fileNameTemp5);
                                    String[] strArr = (String[]) split.toArray(new String[0]);
                                    String[] strArr2 = strArr;
                                    if (strArr2.length != 0) {
                                        String str = strArr2[0];
                                        // The kept length is the smaller of the first segment's
                                        // length and 49 minus the extension length, never below 0.
                                        // For example, 56 a's plus ".pdf" is 60 characters: 49 - 3
                                        // = 46 a's are kept, giving 46 + 1 + 3 = 50 characters.
                                        String substring = str.substring(0, Math.min(str.length(),
                                                Math.max(0, 49 - strArr2[strArr2.length - 1].length())));
                                        // If the split gives a single segment, neither branch runs
                                        // and the name keeps its length.
                                        if (strArr2.length > 2) {
                                            fileUploadResult.fileName = ListUtil.join(substring, ".", strArr2[strArr2.length - 1]);
                                        } else if (strArr2.length > 1) {
                                            fileUploadResult.fileName = ListUtil.join(substring, ".", strArr2[1]);
                                        }
                                    }
                                } else {
                                    String fileNameTemp6 = fileUploadResult.fileName;
                                    fileNameTemp6.getClass();
                                    // With no dot, the name is cut to its first 49 characters; a
                                    // 70-character name becomes 49.
                                    fileUploadResult.fileName = fileNameTemp6.substring(0, 49);
                                }
                            }
                            // File path: the pre-select view and image preview are hidden, while
                            // the preview layout and the file-name preview are shown.
                            View findViewById6 = fragmentRef.findViewById(R.id.fieldValueBeforeSelect);
                            findViewById6.getClass();
                            RelativeLayout zCRelativeLayout4 = (RelativeLayout) findViewById6;
                            View findViewById7 = fragmentRef.findViewById(R.id.previewLayoutAfterSelect);
                            findViewById7.getClass();
                            RelativeLayout zCRelativeLayout5 = (RelativeLayout) findViewById7;
                            zCRelativeLayout4.setVisibility(8);
                            zCRelativeLayout5.setVisibility(0);
                            View findViewById8 = fragmentRef.findViewById(R.id.previewImageLayout);
                            findViewById8.getClass();
                            RelativeLayout zCRelativeLayout6 = (RelativeLayout) findViewById8;
                            View findViewById9 = fragmentRef.findViewById(R.id.filePreviewLayout);
                            findViewById9.getClass();
                            LinearLayout zCLinearLayout2 = (LinearLayout) findViewById9;
                            zCRelativeLayout6.setVisibility(8);
                            zCLinearLayout2.setVisibility(0);
                            View findViewById10 = fragmentRef.findViewById(R.id.filePreviewTextView);
                            findViewById10.getClass();
                            ((ZCCustomTextView) findViewById10).setText(fileUploadResult.fileName);
                            View findViewById11 = fragmentRef.findViewById(R.id.imgViewForFileIconAfterFileUploaded);
                            findViewById11.getClass();
                            ZCCustomTextView zCCustomTextView = (ZCCustomTextView) findViewById11;
                            String fileNameTemp7 = fileUploadResult.fileName;
                            fileNameTemp7.getClass();
                            String fileNameTemp8 = fileUploadResult.fileName;
                            fileNameTemp8.getClass();
                            // The text after the last dot is passed on to choose the file-type
                            // icon.
                            String fileName3 = fileNameTemp7.substring(StringUtils.lastIndexOf(fileNameTemp8, ".", 0, 6) + 1);
                            BaseActivity mActivity3 = fragmentRef.getMActivity();
                            mActivity3.getClass();
                            zCCustomTextView.setText(FormUtils.getFileIconString(mActivity3, fileName3));
                            String fileNameTemp9 = fileUploadResult.fileName;
                            fileNameTemp9.getClass();
                            // The shortened, underscored name becomes the field's source, matching
                            // what the preview text shows.
                            formField.setSource(fileNameTemp9);
                            isValid = true;
                        }
                    }
                } else if (i != 1) {
                    if (i == 2) {
                        // The attempted file size is sent with the event as a string.
                        HashMap hashMap = new HashMap(2);
                        hashMap.put("File size of the file tried to upload", String.valueOf(fileUploadResult.size));
                        CreatorApiClient.sendEventWithData(4020, hashMap);
                        BaseActivity context4 = fragmentRef.getMActivity();
                        Context mActivity5 = fragmentRef.getMActivity();
                        mActivity5.getClass();
                        filePath = mActivity5.getString(R.string.form_label_filesizeexceeds);
                        ZCBaseUtil.M0(context4, filePath);
                    }
                    // This also covers flags other than 0, 1 and 2.
                    isValid = false;
                } else {
                    BaseActivity context5 = fragmentRef.getMActivity();
                    Context mActivity6 = fragmentRef.getMActivity();
                    mActivity6.getClass();
                    filePath = mActivity6.getString(R.string.file_cannot_be_loaded);
                    ZCBaseUtil.M0(context5, filePath);
                    isValid = false;
                }
                // Every flag outcome hides the progress layout and re-enables the text box before
                // validity is checked.
                layout.setVisibility(8);
                editText.setEnabled(true);
                if (isValid) {
                    FormField formFieldModel2 = fieldState.formField;
                    Context activity2 = fragment.getContext();
                    activity2.getClass();
                    formFieldModel2.getClass();
                    // The same setting object goes to the field as its interruption signal and to
                    // the launched coroutine body.
                    FieldSetting setting = new FieldSetting(4);
                    fieldState.setInterruptionSignal(setting);
                    LifecycleOwner obj5 = null;
                    // Walk up the wrapped contexts looking for a lifecycle owner
                    for (int i2 = 0; activity2 instanceof ContextWrapper && i2 < 20; i2++) {
                        if (activity2 instanceof LifecycleOwner) {
                            obj5 = (LifecycleOwner) activity2;
                            break;
                        }
                        Context obj4 = ((ContextWrapper) activity2).getBaseContext();
                        obj4.getClass();
                        activity2 = obj4;
                    }
                    LifecycleOwner lifecycleOwner = obj5;
                    // Without a lifecycle owner nothing is launched, but field execution below
                    // still runs.
                    if (lifecycleOwner != null) {
                        LifecycleCoroutineScope lifecycleScope = DurationFactory.toLifecycleScope(
                                lifecycleOwner.getLifecycle());
                        CoroutineDispatcherType defaultContext = Dispatchers2.DEFAULT;
                        // The follow-up body gets the setting and the field view and runs on the
                        // main context inside the lifecycle scope.
                        CoroutineLauncher.launch(
                                lifecycleScope, DefaultContext.Main, null, new CoroutineBody(setting, fragmentRef, null, 28), 2);
                    }
                    FormFragment formFragment2 = fragment.getFragment();
                    FormField formFieldModel3 = fieldState.formField;
                    FormFragment instance = FormFragment.instance;
                    // Runs the form's field execution for this field with its updated state; this
                    // happens only for valid results.
                    formFragment2.runFieldExecution(formFieldModel3, fieldState, false);
                }
                // Every flag outcome ends here with the Unit value.
                return UnitValue.INSTANCE;
            } else {
                return UnitValue.INSTANCE;
            }
        }
    }
}
