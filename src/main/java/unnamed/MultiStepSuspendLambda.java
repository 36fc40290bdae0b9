/*
 * Packs nine two-argument suspend blocks, selected by stateIndex 0 to 8, into one continuation
 * class. invoke calls create to copy the captured arguments into a fresh instance bound to the new
 * continuation, then runs invokeSuspend on that copy, which casts the arguments for its block. The
 * blocks launch two follow-up coroutines, report a file upload result, download a field image as a
 * Bitmap, pass login data to SsoLoginManager, crop an image and reset the crop state, or copy a
 * picked Uri into a cached file for three kinds of view. Each block passes its resume value to
 * FormUtils.throwIfFailed before its main work.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zoho.accounts.zohoaccounts.UserProfile;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadResult;
import com.zoho.creator.ui.form.FormFieldView;

import java.util.List;

// stateIndex selects which suspend block runs; the Object fields are cast per block.
public final class MultiStepSuspendLambda extends ArityContinuation implements TwoArgFunction {
    /**
     * Fixed at construction; any value outside 0 to 7 runs the last block, and create rebuilds
     * such instances with 8.
     */
    public final int stateIndex;

    /**
     * Captured arguments whose types depend on stateIndex, as the casts in create show; they are
     * copied unchanged into every new instance.
     */
    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;

    public final Object fourthArg;

    /**
     * Not final because create sets it after constructing a block 0 instance; for other blocks it
     * is a captured value from the general constructor.
     */
    public Object receiver;

    /**
     * Block 0 constructor; receiver stays null until create stores the scope object.
     */
    public MultiStepSuspendLambda(TaskSource taskRef, Transform transform,
                                   DispatchingLambda3 dispatcher, DispatchAction action,
                                   CoroutineContinuation completion) {
        // Arity 2 matches the two arguments that invoke takes.
        super(2, completion);
        this.stateIndex = 0;
        this.firstArg = taskRef;
        this.secondArg = transform;
        this.thirdArg = dispatcher;
        this.fourthArg = action;
    }

    /**
     * General constructor for blocks 1 to 8; the objects must match the casts for the chosen
     * stateIndex, or create fails with ClassCastException.
     */
    public MultiStepSuspendLambda(Object receiver, Object firstArg, Object secondArg,
                                   Object thirdArg, Object fourthArg, CoroutineContinuation completion,
                                   int stateIndex) {
        super(2, completion);
        this.stateIndex = stateIndex;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Builds a new instance holding the same captured arguments and the given completion, so one
     * lambda can be started more than once without sharing continuation state. Only block 0 takes
     * obj as its receiver; all other blocks ignore obj and keep the receiver captured at
     * construction.
     */
    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation completion) {
        Object result;
        switch (stateIndex) {
            case 0:
                result = new MultiStepSuspendLambda(
                        (TaskSource) firstArg, (Transform) secondArg,
                        (DispatchingLambda3) thirdArg, (DispatchAction) fourthArg, completion);
                ((MultiStepSuspendLambda) result).receiver = obj;
                break;
            case 1:
                result = new MultiStepSuspendLambda(
                        (BooleanRef) receiver, (FieldActionHandler) firstArg,
                        (EditableMessageState) secondArg, (ResultCallback) thirdArg,
                        (ResultHolder2) fourthArg, completion, 1);
                break;
            case 2:
                result = new MultiStepSuspendLambda(
                        (String) receiver, (FormField) firstArg,
                        (ViewComponent) secondArg, (String) thirdArg,
                        (String) fourthArg, completion, 2);
                break;
            case 3:
                result = new MultiStepSuspendLambda(
                        (SsoLoginManager) receiver, (HttpResponse) firstArg,
                        (String) secondArg, (LoginCallback) thirdArg, (String) fourthArg, completion, 3);
                break;
            case 4:
                result = new MultiStepSuspendLambda(
                        (SsoLoginManager) receiver, (Context) firstArg,
                        (HttpResponse) secondArg, (AuthToken) thirdArg,
                        (UserProfile) fourthArg, completion, 4);
                break;
            case 5:
                result = new MultiStepSuspendLambda(
                        (ImageCropViewModel) receiver, (Context) firstArg,
                        (Uri) secondArg, (String) thirdArg,
                        (CropUiState) fourthArg, completion, 5);
                break;
            case 6:
                result = new MultiStepSuspendLambda(
                        (ResultHolder2) receiver, (Uri) firstArg,
                        (FormFieldView) secondArg, (EditableMessageState) thirdArg,
                        (AttachmentUpload) fourthArg, completion, 6);
                break;
            case 7:
                result = new MultiStepSuspendLambda(
                        (ResultHolder2) receiver, (Uri) firstArg,
                        (ZCBaseActivity) secondArg, (EditableMessageState) thirdArg,
                        (AttachmentUpload) fourthArg, completion, 7);
                break;
            default:
                result = new MultiStepSuspendLambda(
                        (ResultHolder2) receiver, (Uri) firstArg,
                        (VideoFieldView) secondArg, (EditableMessageState) thirdArg,
                        (AttachmentUpload) fourthArg, completion, 8);
                break;
        }
        return (CoroutineContinuation) result;
    }

    /**
     * Blocks 0, 2 and 5 return what invokeSuspend yields (the second launch result, a Bitmap or
     * null, the crop result); the rest run it and return the unit value.
     */
    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Object scope = obj1;
        Object cont = obj2;
        UnitValue unit = UnitValue.INSTANCE;
        switch (stateIndex) {
            case 0:
                // Block 0's create stores the scope as receiver, which invokeSuspend then casts to
                // CoroutineScope2.
                Object createResult = create(scope, (CoroutineContinuation) cont);
                return ((MultiStepSuspendLambda) createResult).invokeSuspend(unit);
            case 1:
                Object createResult1 = create(scope, (CoroutineContinuation) cont);
                ((MultiStepSuspendLambda) createResult1).invokeSuspend(unit);
                return unit;
            case 2:
                Object createResult2 = create(scope, (CoroutineContinuation) cont);
                return ((MultiStepSuspendLambda) createResult2).invokeSuspend(unit);
            case 3:
                Object createResult3 = create(scope, (CoroutineContinuation) cont);
                ((MultiStepSuspendLambda) createResult3).invokeSuspend(unit);
                return unit;
            case 4:
                Object createResult4 = create(scope, (CoroutineContinuation) cont);
                ((MultiStepSuspendLambda) createResult4).invokeSuspend(unit);
                return unit;
            case 5:
                Object createResult5 = create(scope, (CoroutineContinuation) cont);
                return ((MultiStepSuspendLambda) createResult5).invokeSuspend(unit);
            case 6:
                Object createResult6 = create(scope, (CoroutineContinuation) cont);
                ((MultiStepSuspendLambda) createResult6).invokeSuspend(unit);
                return unit;
            case 7:
                Object createResult7 = create(scope, (CoroutineContinuation) cont);
                ((MultiStepSuspendLambda) createResult7).invokeSuspend(unit);
                return unit;
            default:
                Object createResult8 = create(scope, (CoroutineContinuation) cont);
                ((MultiStepSuspendLambda) createResult8).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Reads the captured arguments into locals once, then runs the block chosen by stateIndex on
     * them.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspendResult = obj;
        Object fourth = fourthArg;
        Object third = thirdArg;
        Object second = secondArg;
        Object first = firstArg;
        Object scope = receiver;
        UnitValue unit = UnitValue.INSTANCE;

        switch (stateIndex) {
            case 0: {
                FormUtils.throwIfFailed(suspendResult);
                CoroutineScope2 coroutineScope = (CoroutineScope2) scope;
                TaskSource firstTask = (TaskSource) first;
                // Both coroutines are launched in the same scope without waiting for either; the
                // first runs the task with transform and dispatcher, the second pairs it with
                // action, and only the second launch's result is returned.
                CoroutineLauncher.launch(coroutineScope, null, null,
                        new SuspendTaskRunner(firstTask,
                                (Transform) second,
                                (DispatchingLambda3) third,
                                null, 24), 3);
                return CoroutineLauncher.launch(coroutineScope, null, null,
                        new MultiStepCoroutine(firstTask,
                                (DispatchAction) fourth,
                                null, 25), 3);
            }

            case 1: {
                BooleanRef flag = (BooleanRef) scope;

                FieldActionHandler handler = (FieldActionHandler) first;
                EditableMessageState message = (EditableMessageState) second;
                ResultCallback callback = (ResultCallback) third;
                ResultHolder2 resultHolder = (ResultHolder2) fourth;

                FormUtils.throwIfFailed(suspendResult);

                // flag false: the handler gets the message content and the callback then receives
                // FALSE. flag true: success needs a FileUploadResult in the holder with resultCode
                // 0 and a non-empty fileName; anything else, including null, also ends with FALSE.
                if (!flag.value) {
                    handler.invoke(message.content.get());
                }

                if (flag.value) {
                    Object fileResult = resultHolder.value;
                    FileUploadResult uploadResult = fileResult != null ? (FileUploadResult) fileResult : null;
                    FileUploadResult validUpload = uploadResult;

                    boolean valid = false;
                    if (validUpload != null && validUpload.resultCode == 0) {
                        String fileName = validUpload.fileName;
                        if (fileName != null && fileName.length() != 0) {
                            valid = true;
                        }
                    }

                    if (valid) {
                        message.setFilePath(((FileUploadResult) resultHolder.value).filePath);
                        message.setImageMetaData(((FileUploadResult) resultHolder.value).imageMetaData);
                        ((FileUploadResult) resultHolder.value).getClass();
                        // On success the status text is cleared and loading is set before the file
                        // name is stored and the callback receives TRUE.
                        message.setStatusText("");

                        FileUploadResult uploadResult2 = (FileUploadResult) resultHolder.value;
                        message.loading = true;
                        boolean isImage = uploadResult2.isImageFileSelected;
                        // interrupted takes the image flag; only for image selections is the
                        // thumbnail copied and the thumbnail path emptied.
                        if (message.interrupted = isImage) {
                            message.setThumbnail(uploadResult2.thumbnail);
                            message.setThumbnailPath("");
                        }

                        String fileName = ((FileUploadResult) resultHolder.value).fileName;
                        fileName.getClass();
                        message.setFileName(fileName);
                        callback.invoke(Boolean.TRUE);
                        return unit;
                    }
                }
                callback.invoke(Boolean.FALSE);
                return unit;
            }

            case 2: {
                String multiContent = (String) scope;
                FormField field = (FormField) first;
                ViewComponent view = (ViewComponent) second;
                String linkName = (String) third;
                String category = (String) fourth;

                FormUtils.throwIfFailed(suspendResult);
                Bitmap result = null;

                // Any exception inside this try, from splitting to scaling, is caught and ignored,
                // so the block returns null instead of failing.
                try {
                    // The file name is the last '/'-separated segment of multiContent: 'a/b/c.png'
                    // gives 'c.png'.
                    List<String> parts = StringUtils.split(multiContent, new String[]{"/"}, 0, 6);
                    String fileName = (String) ListUtils3.last(parts);

                    String fieldLinkName = field.linkName;
                    FormTemplate parentGroup = field.parentGroup;
                    // Inside a subform the field link name is prefixed with the subform's link
                    // name and a dot, e.g. 'items' and 'photo' give 'items.photo'.
                    if (parentGroup != null) {
                        FormField subform = parentGroup.currentSubForm;
                        if (subform != null) {
                            fieldLinkName = subform.linkName + "." + fieldLinkName;
                        }
                    }

                    FieldType3 fieldType = field.type;
                    // Signature fields are downloaded with the signature flag set; image fields
                    // pass their own type string, other types pass null.
                    boolean hasSignatureType = fieldType == FieldType3.SIGNATURE;
                    String imageType = fieldType == FieldType3.IMAGE ? "1310" : null;

                    HttpRequest request = CreatorApiClient.createRequest(
                            view.appOwner, fileName, view.getAppLink(),
                            view.getAppName(), linkName, fieldLinkName,
                            imageType, null, category, null, false);

                    Bitmap bitmap = ZCBaseUtil.downloadBitmap(
                            request, hasSignatureType, false, false);

                    // Scaling to 600 by 200 applies only when a signature bitmap was obtained; a
                    // null download stays null.
                    result = hasSignatureType && bitmap != null
                            ? Bitmap.createScaledBitmap(bitmap, 600, 200, true) : bitmap;
                } catch (Exception e) {
                }
                return result;
            }

            case 3: {
                FormUtils.throwIfFailed(suspendResult);
                scope = (SsoLoginManager) scope;
                first = (HttpResponse) first;
                second = (String) second;
                third = (LoginCallback) third;
                fourth = (String) fourth;

                ApiHelper accessHelper = SsoLoginManager.sessionHelper;
                SsoLoginManager manager = (SsoLoginManager) scope;
                // This block only forwards the response, both strings and the callback to
                // processResponse; the casts above fail fast if the captured types do not match.
                manager.processResponse((HttpResponse) first,
                        (String) second,
                        (LoginCallback) third,
                        (String) fourth);
                return unit;
            }

            case 4: {
                FormUtils.throwIfFailed(suspendResult);
                scope = (SsoLoginManager) scope;
                first = (Context) first;
                second = (HttpResponse) second;
                third = (AuthToken) third;
                fourth = (UserProfile) fourth;

                ApiHelper accessHelper = SsoLoginManager.sessionHelper;
                SsoLoginManager manager = (SsoLoginManager) scope;
                // Forwards context, response, token and profile to handleAccountStatus after the
                // same cast checks.
                manager.handleAccountStatus((Context) first,
                        (HttpResponse) second,
                        (AuthToken) third,
                        (UserProfile) fourth);
                return unit;
            }

            case 5: {
                ImageCropViewModel viewModel = (ImageCropViewModel) scope;

                Context context = (Context) first;
                Uri fileUri = (Uri) second;
                String galleryPath = (String) third;
                CropUiState cropState = (CropUiState) fourth;

                MutableStateHolder flow = viewModel.state;
                FormUtils.throwIfFailed(suspendResult);
                Object cropResult;

                try {
                    // cropAndSaveOrNull gives TRUE or FALSE directly; null falls back to
                    // cropAndSave, whose result is returned; any other non-null value throws
                    // ErrorCodeException.
                    Boolean result = (Boolean) ImageCropViewModel.cropAndSaveOrNull(
                            viewModel, context, fileUri, galleryPath, cropState);

                    if (MediaUtils2.areEqual(result, Boolean.TRUE)) {
                        cropResult = true;
                    } else if (MediaUtils2.areEqual(result, Boolean.FALSE)) {
                        cropResult = false;
                    } else if (result != null) {
                        throw new ErrorCodeException(17, false);
                    } else {
                        cropResult = ImageCropViewModel.cropAndSave(
                                viewModel, context, fileUri, galleryPath, cropState);
                    }
                } finally {
                    // The finally block always writes a reset copy of the current state, built by
                    // CropUiState.copy with the given defaults and mask, even when cropping
                    // throws.
                    Object currentState = flow.getValue();
                    CropUiState updated = CropUiState.copy(
                            (CropUiState) currentState,
                            null, null, 0L, 0.0f, 0L, null,
                            false, false, false, false, null, 3839);
                    flow.updateState(null, updated);
                }
                return cropResult;
            }

            case 6: {
                FormUtils.throwIfFailed(suspendResult);
                ResultHolder2 resultHolder = (ResultHolder2) scope;

                Uri fileUri = (Uri) first;
                FormFieldView fieldView = (FormFieldView) second;
                EditableMessageState message = (EditableMessageState) third;
                AttachmentUpload uploadData = (AttachmentUpload) fourth;

                // getClass calls check the Uri and the fragment's context for null before copying.
                fileUri.getClass();
                Context context = fieldView.getFragment().requireContext();
                context.getClass();

                // The cached copy's path goes both to resultHolder and to the upload data's
                // fileName.
                String path = MediaFileUtil.copyUriToCachedFile(
                        context, fileUri, message.getSource(), "");
                resultHolder.value = path;
                uploadData.fileName = (String) path;
                return unit;
            }

            case 7: {
                FormUtils.throwIfFailed(suspendResult);
                ResultHolder2 resultHolder = (ResultHolder2) scope;

                Uri fileUri = (Uri) first;
                ZCBaseActivity activity = (ZCBaseActivity) second;
                EditableMessageState message = (EditableMessageState) third;
                AttachmentUpload uploadData = (AttachmentUpload) fourth;

                // This variant uses the activity itself as the context and does not null-check the
                // Uri first.
                String path = MediaFileUtil.copyUriToCachedFile(
                        activity, fileUri, message.getSource(), "");
                resultHolder.value = path;
                uploadData.fileName = (String) path;
                return unit;
            }

            default: {
                FormUtils.throwIfFailed(suspendResult);
                ResultHolder2 resultHolder = (ResultHolder2) scope;

                Uri fileUri = (Uri) first;
                VideoFieldView videoView = (VideoFieldView) second;
                EditableMessageState message = (EditableMessageState) third;
                AttachmentUpload uploadData = (AttachmentUpload) fourth;

                fileUri.getClass();
                // Uses the video view's own context, checked for null like the Uri.
                Context context = videoView.getContext();
                context.getClass();

                // Same copy step as the other Uri blocks; the path is stored in both resultHolder
                // and the upload data's fileName.
                String path = MediaFileUtil.copyUriToCachedFile(
                        context, fileUri, message.getSource(), "");
                resultHolder.value = path;
                uploadData.fileName = (String) path;
                return unit;
            }
        }
    }
}
