package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.Composer;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LifecycleKt;

import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.model.components.form.ZCField;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.media.interfaces.GalleryHandlerInterface;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MultiImageFieldView extends FormFieldView {

    public final View rootView;
    public final LayoutInflater inflater;
    public final ChoiceList fileList;
    public final FieldModel fieldModel;
    public final FieldPresenter formHelper;
    public final MutableState fileProgressState;
    public final MutableState shouldAnimateBorderState;
    public final CoroutineDispatcher progressDispatcher;
    public MultiImagePreviewBottomSheetFragment bottomSheetDialogFragment;
    
    // Constructs the view and initializes UI elements based on form context and field metadata.
    public MultiImageFieldView(Context baseContext, ZCField formField, SourceCursor cursor) {
        super(baseContext, formField, cursor);
        LayoutInflater inflater = LayoutInflater.from(baseContext);
        this.inflater = inflater;
        this.fileList = new ChoiceList();
        this.fileProgressState = SnapshotStateKt.mutableStateOf(Collections.emptyMap(), SnapshotStateKt.structuralEqualityPolicy());
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // upload jobs run on a dispatcher limited to four in parallel
        this.progressDispatcher = Dispatchers.getIO().limitedParallelism(4);
        this.shouldAnimateBorderState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

        // inflate the view
        View rootView = this.inflater.inflate(R.layout.image_multi_field_layout_new_theme, this);
        this.rootView = rootView;

        float density = baseContext.getResources().getDisplayMetrics().density;

        // set fields
        Object selectedCell = formField.getRecordValueNew();
        this.fieldModel = (FieldModel) selectedCell;
        this.formHelper = cursor.presenter;

        View displayNameView = this.findViewById(R.id.fieldDispalyName);
        ZCCustomTextView fieldDisplayName = (ZCCustomTextView) displayNameView;
        ThemeHolder themeHolder = ContextExtensionsKt.findThemeDetails(this.getContext());
        fieldDisplayName.setTextColor(themeHolder.getColors().textColors.getPrimaryText());
        ThemeHolder themeHolder2 = ContextExtensionsKt.findThemeDetails(this.getContext());
        fieldDisplayName.setTextStyleForNewTheme(themeHolder2.getTypography().styles.titleStyle());
        CharSequence displayName;
        if (getZcField().isMandatory()) {
            String name = getZcField().getDisplayName();
            // The asterisk is added only when a name exists. A mandatory field with a null name
            // shows null text.
            displayName = name != null ? this.appendMandatoryAsterisk(name) : null;
        } else {
            displayName = getZcField().getDisplayName();
        }
        fieldDisplayName.setText(displayName);
        
        // Only in active mode 3, and only when both form meta and form model exist, each document
        // gets a URL rebuilt from the record id.
        if (this.formHelper.formFragment.getActiveMode() == 3) {
            FormFragment fragment = this.formHelper.formFragment;
            ViewComponent base = fragment.getFormMeta();
            if (base != null) {
                ZCForm template = fragment.getFormModel();
                if (template != null) {
                    String fieldPath = this.fieldModel.field.linkName;
                    String primaryId = null;

                    if (this.fieldModel.field.getBaseForm().getBaseSubFormField() != null) {
                        ZCForm formModel = this.fieldModel.field.getBaseForm();
                        ZCField subForm = formModel.getBaseSubFormField();
                        // Inside a subform the path joins the two link names with a dot, for
                        // example "items" and "photo" give "items.photo".
                        fieldPath = subForm.getFieldName() + "." + this.fieldModel.field.getFieldName();
                        int rowIndex = this.fieldModel.rowIndex;
                        // rowIndex is treated as 1-based, so row 3 reads getRow(2). A rowIndex of
                        // 0 or less leaves primaryId null.
                        if (rowIndex > 0) {
                            ZCForm formModel2 = this.fieldModel.field.getBaseForm();
                            ZCField subForm2 = formModel2.getBaseSubFormField();
                            KeyedValueList keyedValueList = subForm2.getSubFormEntry(rowIndex - 1);
                            if (keyedValueList != null) {
                                primaryId = keyedValueList.selectedKey;
                            }
                        }
                    }

                    DocumentList documentList = this.fieldModel.documents;
                    if (documentList != null) {
                        for (DocumentItem documentItem : (List<DocumentItem>) documentList.getItems()) {
                            String fileName = documentItem.fileName;
                            String appName = base.getAppName();
                            String appOwner = base.getAppOwner();
                            String formLinkName = template.header;
                            String recordId = fragment.getRecordId();

                            documentItem.url = CreatorApiClient.createRequest(
                                base.domain,
                                fileName,
                                appName,
                                appOwner,
                                formLinkName,
                                fieldPath,
                                "220",
                                null,
                                recordId,
                                primaryId,
                                true
                            );
                        }
                    }
                }
            }
        }

        // The list is filled before the Compose content is set, so the first composition sees the
        // current documents.
        reloadFileList();
        
        ZCBaseUtilKt kt = ZCBaseUtilKt.INSTANCE;
        Context context = this.getContext();
        Activity activity = ZCBaseUtilKt.findActivity(context);

        // The found activity must implement ZCAppBasedContainerHelper, or this cast fails while
        // the view is being built.
        ZCAppBasedContainerHelper containerHelper = (ZCAppBasedContainerHelper) activity;
        AppDetails appDetails = containerHelper.getAppDetails();
        
        View multiFileValue = this.findViewById(R.id.multiFileValueLayout);
        ComposeView multiFileComposable = (ComposeView) multiFileValue;
        multiFileComposable.setContent(new ComposableLambda3(-1642061444, true, new FieldContentLambda(appDetails, this, 0)));

        View fileCountLayout = this.findViewById(R.id.fileCountLayout);
        ComposeView composeView = (ComposeView) fileCountLayout;
        composeView.setVisibility(View.VISIBLE);
        composeView.setContent(new ComposableLambda3(-767672987, true, new FieldContentLambda(appDetails, this, 1)));

        // These two calls apply the first visibility and enabled state. Later changes arrive
        // through the same overrides.
        this.onDisplay();
        this.onClear();
    }

    // Retrieves the lifecycle owner from the context hierarchy.
    private LifecycleOwner getLifecycleOwner() {
        Context context = this.getContext();
        // The walk unwraps at most 20 ContextWrapper layers and stops at the first context that is
        // not a wrapper. When no LifecycleOwner is found it returns null, and callers must handle
        // that.
        for (int i = 0; context instanceof ContextWrapper && i < 20; i++) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // Animates the field border and stops the animation after one second.
    @Override
    public void onInitialize() {
        this.setShouldAnimateBorder(true);
        // The delayed task is posted to the main looper, so it runs on the UI thread no matter
        // which thread calls this method.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> setShouldAnimateBorder(false), 1000);
    }

    // Returns the background drawable for the view.
    private GradientDrawable getDefaultBackgroundDrawable() {
        int backgroundColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getColors().backgroundColors.getBase();
        ContextExtensionsKt.findThemeDetails(this.getContext());
        // Sizes use the system density, not the view context's density. At density 2.75 the corner
        // radius is 33 px and the stroke is 2 px.
        int cornerRadius = (int) (12.0f * Resources.getSystem().getDisplayMetrics().density);

        int strokeWidth = (int) (1.0f * Resources.getSystem().getDisplayMetrics().density);
        int strokeColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getColors().border.getStrokeColor();

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Truncating to int can make the stroke 0, for example 1 dp at density 0.75. In that case
        // no stroke is set.
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.mutate();
        return gradientDrawable;
    }

    // Hides the mandatory alert and resets the error state of the field.
    @Override
    public void onUpdateState() {
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        ZCCustomTextView mandatoryAlertTextView = (ZCCustomTextView) findViewById(R.id.mandatoryAlertTextView);
        mandatoryAlertTextView.setText("");
        mandatoryAlertView.setVisibility(View.GONE);
        // The stored error flag and message are reset only for child fields. The alert view is
        // hidden in every case.
        if (getZcField().isSubformField()) {
            FieldModel cell = this.fieldModel;
            cell.hasError = false;
            cell.errorMessage = "";
        }
    }

    // Empty for this implementation.
    @Override
    public void onValueChanged() {
        // No-op
    }

    // Shows the given HTML text in the mandatory alert view.
    @Override
    public void setDisplayValue(String text) {
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        ZCCustomTextView mandatoryAlertTextView = (ZCCustomTextView) findViewById(R.id.mandatoryAlertTextView);
        Spanned htmlDisplay = Html.fromHtml(text);
        mandatoryAlertTextView.setText(htmlDisplay);
        mandatoryAlertView.setVisibility(View.VISIBLE);
    }

    // Gets the edit record ID from the form if available.
    private String getEditRecordID() {
        FormFragment formFragment = this.formHelper.formFragment;
        String recordId = "";
        // Outside active mode 3 this is always the empty string.
        if (formFragment.getActiveMode() == 3) {
            recordId = formFragment.getRecordId();
        }
        return recordId;
    }

    // Enables or disables the file list depending on the field state.
    @Override
    public void onClear() {
        ComposeView multiFileValueLayout = (ComposeView) findViewById(R.id.multiFileValueLayout);
        // When isAvailable() returns true the list is disabled and faded to half opacity.
        // Otherwise it is enabled and fully opaque.
        if (isFieldDisabled()) {
            multiFileValueLayout.setEnabled(false);
            multiFileValueLayout.setClickable(false);
            
            animateAlpha(0.5f);
        } else {
            multiFileValueLayout.setEnabled(true);
            multiFileValueLayout.setClickable(true);
            animateAlpha(1.0f);
        }
    }

    // Reloads the file list from the field model.
    @Override
    public void onRefresh() {
        reloadFileList();
    }

    // Handles showing/hiding the field.
    @Override
    public void onDisplay() {
        // Fields for which isEffectivelyCalculated() returns true are hidden entirely.
        if (getZcField().isHidden()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
    }

    private Map getFileProgressStates() {
        return (Map) this.fileProgressState.getValue();
    }

    private void setFileProgressStates(Map states) {
        this.fileProgressState.setValue(states);
    }

    private boolean getShouldAnimateBorder() {
        return ((Boolean) this.shouldAnimateBorderState.getValue()).booleanValue();
    }

    private void setShouldAnimateBorder(boolean animate) {
        this.shouldAnimateBorderState.setValue(Boolean.valueOf(animate));
    }

    /**
     * Static accessors let the lambda and handler classes read and replace the progress map from
     * outside the instance.
     */
    public static final Map fileProgressStatesOf(MultiImageFieldView view) {
        return (Map) view.getFileProgressStates();
    }

    public static final void setFileProgressStatesOf(MultiImageFieldView view, Map states) {
        view.setFileProgressStates(states);
    }

    public static final void updateFileProgress(
        MultiImageFieldView view,
        String fileId,
        ProgressEvent progressEvent,
        DocumentItem item
    ) {
        // Each branch builds a new map instead of changing the current one, so the state holder
        // always receives a new value. An existing entry for the same fileId is overwritten in
        // place, and the LinkedHashMap copy keeps the earlier files in insertion order. The
        // branches are checked in order: status 101 wins over percent 100, and any other event is
        // shown as in progress with its percent.
        if (progressEvent.status == 101) {
            Map states = view.getFileProgressStates();
            // File.length() is read again on every event and gives 0 when the path no longer
            // exists, so the size shown can drop to 0 during an upload.
            UploadProgressState state = new UploadProgressState(
                    new File(item.filePath).length(), 0, 4, false);
            Map updated;
            if (states.isEmpty()) {
                updated = Collections.singletonMap(fileId, state);
            } else {
                AbstractMap copy = new LinkedHashMap<>(states);
                copy.put(fileId, state);
                updated = copy;
            }
            view.setFileProgressStates(updated);
        } else if (progressEvent.percent == 100) {
            Map states = view.getFileProgressStates();
            UploadProgressState state = new UploadProgressState(
                    new File(item.filePath).length(), 100, 8, false);
            Map updated;
            if (states.isEmpty()) {
                updated = Collections.singletonMap(fileId, state);
            } else {
                AbstractMap copy = new LinkedHashMap<>(states);
                copy.put(fileId, state);
                updated = copy;
            }
            view.setFileProgressStates(updated);
        } else {
            Map states = view.getFileProgressStates();
            UploadProgressState state = new UploadProgressState(
                    new File(item.filePath).length(), progressEvent.percent, 12, true);
            Map updated;
            if (states.isEmpty()) {
                updated = Collections.singletonMap(fileId, state);
            } else {
                AbstractMap copy = new LinkedHashMap<>(states);
                copy.put(fileId, state);
                updated = copy;
            }
            view.setFileProgressStates(updated);
        }
    }

    public static void stopBorderAnimation(MultiImageFieldView view) {
        view.setShouldAnimateBorder(false);
    }

    private static void getProgressDispatcher$annotations() {
    }

    public final MultiImagePreviewBottomSheetFragment getBottomSheetDialogFragment() {
        return this.bottomSheetDialogFragment;
    }

    public final void setBottomSheetDialogFragment(MultiImagePreviewBottomSheetFragment fragment) {
        this.bottomSheetDialogFragment = fragment;
    }

    public static void openGallery(MultiImageFieldView view, boolean granted) {
        if (granted) {
            FieldModel model = view.fieldModel;
            ImageFieldHandler handler = view.formHelper.formFragment.fileUploader;
            String recordId = view.getEditRecordID();
            MultiFileFieldClickHandler callback = new MultiFileFieldClickHandler(view, 2);

            CameraOptions options = MultiImageIntentBuilder.build(model);
            options.recordId = recordId;

            ResponseHandler responseHandler = new ResponseHandler(callback);
            GalleryHandlerInterface galleryHandler = handler.galleryHandler;
            // Nothing happens when permission is denied or no gallery handler is set. The pending
            // callback and options are stored before picking starts.
            if (galleryHandler != null) {
                handler.pendingCallback = responseHandler;
                handler.pendingOptions = options;
                galleryHandler.pickImages(options.width, new MultiImageResultHandler(handler, options, 0));
            }
        }
    }
    
    public static void openPreview(MultiImageFieldView view, int index) {
        ChoiceList files = view.fileList;
        if (view.getZcField().isDisabled()) {
            return;
        }
        
        // The mandatory alert is cleared even when there are no files to preview.
        view.onUpdateState();
        
        if (files.isEmpty()) return;
        
        FieldModel model = view.fieldModel;
        ImageFieldHandler handler = view.formHelper.formFragment.fileUploader;
        // index must be a valid position in fileList. Only an empty list is checked above.
        String docId = ((DocumentItem) files.get(index)).id;
        String recordId = view.getEditRecordID();
        MultiFileFieldClickHandler callback = new MultiFileFieldClickHandler(view, 5);

        CameraOptions intent = MultiImageIntentBuilder.build(model);
        intent.selectedId = docId;

        // getEditRecordID can still return null when getRecordId does, so null is turned into an
        // empty string here.
        if (recordId == null) {
            recordId = "";
        }
        intent.recordId = recordId;

        ProxyCallbacks proxyCallbacks = new ProxyCallbacks(callback, 27);
        handler.openMultiImagePreviewNewTheme(intent, proxyCallbacks);
    }
    
    public final void onImagesPicked(MultiImageResult result) {
        FieldPresenter formHelper = this.formHelper;
        // beginUpdate runs before the result code is checked, so it is called even when the method
        // returns early.
        formHelper.beginUpdate();
        // Any result code other than 100 ends the method here, without reloading the list or
        // starting uploads.
        if (result.resultCode != 100) return;
        
        FieldModel model = this.fieldModel;
        if (model.documents == null) return;
        
        this.reloadFileList();
        
        DocumentList documentList = model.documents;
        List items;
        if (documentList != null) {
            items = documentList.getItems();
        } else {
            items = java.util.Collections.emptyList();
        }
        
        // only local files that are not uploaded yet
        ArrayList destination = new ArrayList();
        for (Object element : items) {
            DocumentItem it = (DocumentItem) element;
            // Only items that are local and not yet uploaded are queued. Picking again does not
            // upload already uploaded or remote items a second time.
            if (it.isLocal && !it.isUploaded) {
                destination.add(element);
            }
        }
        
        for (Object element : destination) {
            DocumentItem dItem = (DocumentItem) element;
            String documentId = dItem.id;
            
            // Items picked while offline get no progress entry and no upload job here. They stay
            // local and not uploaded.
            if (ZCBaseUtil.isNetworkAvailable(this.getContext())) {
                FieldSetting xUpdate = dItem.uploadSetting = new FieldSetting(4);
                
                Map orAddUploadNotify = this.getFileProgressStates();
                UploadProgressState onComplete = new UploadProgressState(
                        new File(dItem.filePath).length(), 0, 12, true);
                Map updated;
                if (orAddUploadNotify.isEmpty()) {
                    updated = Collections.singletonMap(documentId, onComplete);
                } else {
                    AbstractMap copy = new LinkedHashMap<>(orAddUploadNotify);
                    copy.put(documentId, onComplete);
                    updated = copy;
                }
                this.setFileProgressStates(updated);
                // Without a LifecycleOwner the progress entry set above stays at 0 percent with no
                // job behind it. With one, the job is tied to that lifecycle's scope.
                LifecycleOwner owner = this.getLifecycleOwner();
                if (owner != null) {
                    CoroutineScope lifecycleScope = LifecycleKt.getCoroutineScope(owner.getLifecycle());
                    ActionCoroutine action = new ActionCoroutine(xUpdate, documentId, this, dItem, null, 26);
                    // All uploads share progressDispatcher, so at most four run at once and later
                    // files wait in a queue.
                    CoroutineLauncher.launch(lifecycleScope, this.progressDispatcher, null, action, 2);
                }
            }
        }
        
        // The form is told about the new value only after every upload job has been started, and
        // an auto-submit follows that.
        formHelper.onValueUpdated(getZcField(), model);
        FieldOptions ruleSet = model.field.ruleSet;
        // autoSubmit submits the form straight away, while uploads started above may still be
        // running.
        if (ruleSet != null && ruleSet.autoSubmit) {
            formHelper.formFragment.submitForm();
        }
    }
    
    public final void reloadFileList() {
        FieldModel model = this.fieldModel;
        DocumentList documentList = model.documents;
        List items;
        if (documentList != null) {
            items = documentList.getItems();
        } else {
            items = java.util.Collections.emptyList();
        }
        
        ChoiceList files = this.fileList;
        // The same ChoiceList instance is cleared and refilled, so anything holding fileList sees
        // the new contents. A null document list leaves it empty.
        files.clear();
        files.addAll(items);
    }
    
    public final void pickFiles() {
        ImageFieldHandler handler = formHelper.formFragment.fileUploader;
        String recordId = getEditRecordID();
        MultiFileFieldClickHandler callback = new MultiFileFieldClickHandler(this, 1);
        
        CameraOptions options = MultiImageIntentBuilder.buildForCapture(fieldModel, false, 0, "");

        options.recordId = recordId;
        TypedHolder th = new TypedHolder(callback, 25);
        handler.startMultiImageCapture(options, th);
    }

    public static void FileProgressContent(MultiImageFieldView $this, Composer composer, int $changed) {
        // The flags follow the Compose calling convention. The body is skipped when the inputs are
        // unchanged and the composer allows skipping.
        boolean changed = ($changed & 3) != 2;
        int flags = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flags, changed)) {
            ChoiceList choiceModelList = $this.fileList;
            int uploadField = $this.getZcField().getMaxRows();
            boolean changed2 = composerImpl.changedInstance($this);
            Object rememberField1 = composerImpl.rememberedValue();
            AppHelper appHelper = ComposerEmpty.EMPTY;
            // The click lambdas are recreated only when the view instance changes or nothing has
            // been remembered yet. Otherwise the remembered ones are reused across recompositions.
            if (changed2 || rememberField1 == appHelper) {
                rememberField1 = new MultiFileFieldClickHandler($this, 3);
                composerImpl.updateRememberedValue(rememberField1);
            }
            UnaryFunction rememberField2 = (UnaryFunction) rememberField1;

            boolean rememberField3 = composerImpl.changedInstance($this);
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (rememberField3 || rememberedValue4 == appHelper) {
                rememberedValue4 = new MultiFileFieldClickHandler($this, 4);
                composerImpl.updateRememberedValue(rememberedValue4);
            }

            UploadComposables.UploadGrid(
                choiceModelList,
                uploadField,
                rememberField2,
                (UnaryFunction) rememberedValue4,
                $this.getFileProgressStates(),
                $this.getShouldAnimateBorder(),
                composerImpl,
                0);
        } else {
            composerImpl.skipToGroupEnd();
        }
    }
}
