/*
 * Handles a recorded or picked video for a form field. onVideoRecorded checks the result, updates
 * the field's preview and makes an output file, and attachVideo then queues an upload for that
 * file. updateFieldView sets the same views to either a finished-preview state or an empty state.
 * attachVideo shares state with the form through the fragment's form settings: each call adds one
 * entry to pendingUploads and then calls refresh. Field views are looked up by resource id on each
 * call rather than kept, so each method works on the views present at that moment.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;

import java.io.File;
import java.util.ArrayList;

public abstract class FormVideoUploads {

    /**
     * Builds one AttachmentUpload from the file and an optional content Uri, links it to its
     * upload task and queues it. str serves both as the upload's name and as the task's first
     * argument, and label is read from messageState before anything else here touches it.
     */
    public static void attachVideo(String str, File videoFile, EditableMessageState messageState, FormField formField, FormFieldView formFieldView, Uri videoUri, SectionState sectionState) {
        String label = messageState.getSource();
        AttachmentUpload attachmentUpload = new AttachmentUpload(str, videoFile, messageState, videoUri);
        // For subform child fields, the value found in ZCBaseUtil.sharedObjects under a key built
        // from the field tag is cast to KeyedValueList and becomes the upload's formField.
        if (formField.isChild) {
            String key = ObjectUtils.concatPair("VIDEO_FIELD_SUBFORM_RECORD_OBJECT", formField.tag);
            attachmentUpload.formField = (KeyedValueList) ZCBaseUtil.sharedObjects.get(key);
        }

        // The form's failed-video message is stored on the upload in the field named mimeType, and
        // the crop info from sectionState goes into callback.
        String string = formFieldView.getFragment().getResources().getString(R.string.form_error_failedvideo);
        attachmentUpload.mimeType = string;
        attachmentUpload.callback = sectionState;

        VideoUploadTask uploadTask = new VideoUploadTask(str, formFieldView, label, attachmentUpload, formFieldView, messageState, videoUri);
        // The request is attached before the upload enters pendingUploads, so the queued entry
        // already holds its task when refresh runs.
        TaggedHolder request = new TaggedHolder(attachmentUpload, uploadTask, false, 5);
        attachmentUpload.request = request;
        // The cast requires pendingUploads to be an ArrayList. The entry is added in place to the
        // settings' own list, and refresh is called right after.
        ArrayList arrayList = (ArrayList) formFieldView.getFragment().getFormSettings().pendingUploads;
        arrayList.add(attachmentUpload);
        formFieldView.getFragment().getFormSettings().refresh();
    }

    public static void onVideoRecorded(VideoRecordResult result, FormFieldView formFieldView, boolean isGallerySelection) {
        // Only result code 100 is processed; any other code returns without touching the form or
        // its views.
        if (result.resultCode == 100) {
            // The fragment enters a loading state first. Within this method, only the
            // no-output-file branch below clears it again.
            formFieldView.getFragment().setLoadingState(true);
            FieldValue2 fieldValue = formFieldView.getRecValue();
            if (fieldValue != null) {
                Uri contentUri = result.contentUri;
                if (contentUri != null) {
                    try {
                        // Persistable read access (flag 1) is taken only on API levels above 29
                        // and only for media provider Uris. A SecurityException is ignored, so the
                        // video is still attached without that access.
                        if (Build.VERSION.SDK_INT > 29) {
                            if (MediaFileUtil.isMediaProviderUri(contentUri)) {
                                formFieldView.getContext().getContentResolver().takePersistableUriPermission(contentUri, 1);
                            }
                        }
                    } catch (SecurityException e) {
                    }
                }

                SectionState mediaSelectionInfo = null;
                // Size and crop data are kept only when both width and height are set. For
                // example, width 1280 with height -1 leaves mediaSelectionInfo null, so the upload
                // carries no crop info.
                if (result.width != -1 && result.height != -1) {
                    mediaSelectionInfo = new SectionState(result.width, result.height, result.cropX, result.cropY, result.cropWidth, result.cropHeight);
                }

                EditableMessageState state = (EditableMessageState) fieldValue;
                String string = result.source;
                String fieldName = result.key;
                Bitmap thumbnailBitmap = result.thumbnail;
                Uri videoUri = result.contentUri;
                ProgressBar progressBarImageViewAfterImageUpload = (ProgressBar) formFieldView.findViewById(R.id.progressBarImageViewAfterImageUpload);
                ZCCustomTextView playIconImageView = (ZCCustomTextView) formFieldView.findViewById(R.id.playIconImageView);
                ImageView previewImageView = (ImageView) formFieldView.findViewById(R.id.previewImageView);
                RelativeLayout previewLayoutAfterSelect = (RelativeLayout) formFieldView.findViewById(R.id.previewLayoutAfterSelect);
                RelativeLayout fieldValueBeforeSelect = (RelativeLayout) formFieldView.findViewById(R.id.fieldValueBeforeSelect);
                // The new source is written before the output file is named, so createVideoFile
                // below sees this result's source.
                state.setSource(string);
                FormField field = formFieldView.getZcField();
                // Only subform child fields take the result key as their caption.
                if (field.isChild) {
                    state.setCaption(fieldName);
                }

                // Without a thumbnail the empty layout stays visible, but the dimming and the
                // progress bar below still run.
                if (thumbnailBitmap != null) {
                    fieldValueBeforeSelect.setVisibility(8);
                    previewLayoutAfterSelect.setVisibility(0);
                    previewImageView.setImageBitmap(thumbnailBitmap);
                }

                // Dim the preview while the upload is in progress
                Animation loadingAnimation = new AlphaAnimation(1.0F, 0.5F);
                // A zero duration with fillAfter applies the half alpha at once and keeps it until
                // clearAnimation is called, either on failure below or in updateFieldView.
                loadingAnimation.setDuration(0);
                loadingAnimation.setFillAfter(true);
                previewImageView.startAnimation(loadingAnimation);
                progressBarImageViewAfterImageUpload.setVisibility(0);
                playIconImageView.setVisibility(8);

                Context context = formFieldView.getContext();
                String sourceName = state.getSource();
                File outputFile = MediaFileUtil.createVideoFile(context, "form", sourceName);
                // When no output file can be made, a toast is shown and nothing is attached. The
                // preview dim, the progress bar and the loading state are cleared.
                if (outputFile == null) {
                    previewImageView.clearAnimation();
                    progressBarImageViewAfterImageUpload.setVisibility(8);
                    formFieldView.getFragment().setLoadingState(false);
                    HostActivity hostActivity = formFieldView.getMActivity();
                    HostActivity hostActivity2 = formFieldView.getMActivity();
                    String errorMessage = hostActivity2.getResources().getString(R.string.form_error_failedtorecordvideo);
                    ZCToast.makeTextWithSequence(hostActivity, errorMessage, 0).show();
                } else {
                    // A gallery pick is attached with a null Uri, so only the non-gallery path
                    // carries its content Uri into the upload.
                    if (isGallerySelection) {
                        attachVideo(fieldName, outputFile, state, formFieldView.getZcField(), formFieldView, null, mediaSelectionInfo);
                    } else {
                        attachVideo(fieldName, outputFile, state, formFieldView.getZcField(), formFieldView, videoUri, mediaSelectionInfo);
                    }
                }
            }
        }
    }

    /**
     * Chooses the view to update, then either shows the finished preview or clears the field. Any
     * exception along the way is printed and swallowed, which can leave the views partly updated.
     */
    public static void updateFieldView(FormFieldView formFieldView, EditableMessageState messageState, KeyedValueList fieldValue, boolean isGalleryUpdate, boolean isUpload) {
        try {
            ViewGroup subFormLayoutContainer2;
            int index;
            FormFieldView formFieldView2;
            ArrayList<KeyedValueList> list;
            LinearLayout linearLayout;
            View view;
            View view2;
            // In a grid subform, the visible field view lives inside the row's expanded layout
            if (formFieldView.getZcField().isChild) {
                FormField field = formFieldView.getFragment().getCurrentField();
                if (field.viewMode == FieldDisplayMode.GRID_VIEW) {
                    list = formFieldView.getFragment().getCurrentField().rows;
                    if (fieldValue != null) {
                        // fieldValue is found by equality in the current field's rows, and its
                        // index doubles as the child position in gridContainer. A missing row
                        // (index -1) or a null fieldValue falls back to the given view.
                        index = list.indexOf(fieldValue);
                        if (index >= 0) {
                            linearLayout = (LinearLayout) formFieldView.getFragment().gridContainer.getChildAt(index);
                            subFormLayoutContainer2 = (LinearLayout) linearLayout.findViewById(R.id.subFormFieldsLinearLayout);
                            view = (LinearLayout) linearLayout.findViewById(R.id.subFormLayoutContainer);

                            // The field view is searched for by messageState's field tag only when
                            // the row's container is visible (0); otherwise the given view is
                            // used.
                            if (view.getVisibility() == 0) {
                                view2 = subFormLayoutContainer2.findViewWithTag(messageState.formField.tag);
                                formFieldView2 = (FormFieldView) view2;

                            } else {
                                formFieldView2 = formFieldView;
                            }
                        } else {
                            formFieldView2 = formFieldView;
                        }
                    } else {
                        formFieldView2 = formFieldView;
                    }
                } else {
                    formFieldView2 = formFieldView;
                }
            } else {
                formFieldView2 = formFieldView;
            }

            if (isGalleryUpdate) {
                View view3;
                ProgressBar progressBarImageViewAfterImageUpload = (ProgressBar) formFieldView2.findViewById(R.id.progressBarImageViewAfterImageUpload);
                view3 = formFieldView2.findViewById(R.id.playIconImageView);
                ZCCustomTextView playIconImageView = (ZCCustomTextView) view3;
                view3 = formFieldView2.findViewById(R.id.previewImageView);
                ImageView previewImageView = (ImageView) view3;
                progressBarImageViewAfterImageUpload.setVisibility(8);
                playIconImageView.setVisibility(0);
                previewImageView.clearAnimation();

                // With an upload, a coroutine is launched with the message state, form model and
                // original view; if there is no form model, nothing more happens. Without an
                // upload, the fragment re-runs field execution for the message state's field,
                // passing false.
                if (isUpload) {
                    FormTemplate model = formFieldView.getFragment().getFormModel();
                    if (model != null) {
                        CoroutineDispatcherType dispatcher = Dispatchers2.Default;
                        CoroutinesScope scope = AdapterFactory.createScope(DispatcherHolder2.dispatcher);
                        CoroutineLauncher.launch(scope, null, null, new SuspendTaskRunner2(messageState, model, formFieldView, null, 0), 3);
                    }
                } else {
                    FormFragment fragment = formFieldView.getFragment();
                    FormField formField = messageState.formField;
                    fragment.runFieldExecution(formField, messageState, false);
                }
            } else {
                // Clearing returns the field to its empty layout, drops the bitmap and hides both
                // overlay views.
                View view3 = formFieldView2.findViewById(R.id.fieldValueBeforeSelect);
                RelativeLayout fieldValueBeforeSelect = (RelativeLayout) view3;
                view3 = formFieldView2.findViewById(R.id.previewLayoutAfterSelect);
                RelativeLayout previewLayoutAfterSelect = (RelativeLayout) view3;
                view3 = formFieldView2.findViewById(R.id.previewImageView);
                ImageView previewImageView = (ImageView) view3;
                view3 = formFieldView2.findViewById(R.id.progressBarImageViewAfterImageUpload);
                ProgressBar progressBarImageViewAfterImageUpload = (ProgressBar) view3;
                ZCCustomTextView playIconImageView = (ZCCustomTextView) formFieldView2.findViewById(R.id.playIconImageView);
                previewLayoutAfterSelect.setVisibility(8);
                fieldValueBeforeSelect.setVisibility(0);
                previewImageView.setImageBitmap((Bitmap) null);
                progressBarImageViewAfterImageUpload.setVisibility(8);
                playIconImageView.setVisibility(8);
                // The value is read from the given formFieldView, not from the resolved grid view.
                // The file at its label is deleted before reset, so the path is still set when it
                // is read.
                FieldValue2 recValue = formFieldView.getRecValue();
                EditableMessageState obj = (EditableMessageState) recValue;
                FormUtils.deleteFileIfExists(obj.getLabel());
                obj.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
