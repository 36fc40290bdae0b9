/*
 * Shows a form's multi-image field as a Compose grid of thumbnails, with a count label, a title
 * and a mandatory alert, and sends the user's add, preview and remove actions to the form
 * fragment's image handler. The constructor fills the snapshot state fields from the field model,
 * then binds them to the grid and count composables, so later changes to those fields redraw the
 * UI. Camera, gallery and preview results all return through one callback to onImagesPicked. It
 * reloads the list and starts an upload for each image that still needs one. Each upload reports
 * back through updateFileProgress, which replaces the shared progress map with a new map each time
 * instead of changing it in place.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCUserInput;
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue;
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel;
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm;
import com.zoho.creator.framework.utils.URLPair;
import com.zoho.creator.framework.utils.ZOHOCreator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.image.base.ImageOnActivityResultHandler;
import com.zoho.creator.ui.form.image.base.ImageRequest;
import com.zoho.creator.ui.form.image.base.ImageResultCallBack;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Form field view for a multi-file record value holding images; the fileList, progress, border and
 * thumbnail fields below are handed to the composables, so they must keep the same instances for
 * the life of the view.
 */
public final class MultiImageFieldView extends FormFieldView {

    public final View rootView;
    public final LayoutInflater inflater;
    /**
     * Mirrors the model's file values; reloadFileList refills this same instance, and the grid and
     * count both hold it.
     */
    public final SnapshotStateList<MultiFileValueModel> fileList;
    public final MultiFileRecordValue fieldModel;
    public final FieldPresenter formHelper;
    /**
     * Upload progress keyed by file ID; every writer sets a different map object, built as a
     * singleton or a LinkedHashMap copy, because the held map is never edited in place.
     */
    public final MutableState<Map<String, FileUploadProgress>> fileProgressState;
    /**
     * True while the grid border animates; onInitialize sets it and clears it after one second,
     * and stopBorderAnimation can clear it sooner.
     */
    public final MutableState<Boolean> shouldAnimateBorderState;
    /**
     * One dispatcher per view, so the parallel limit is shared by every upload this field starts,
     * however many images one pick returns.
     */
    public final CoroutineDispatcher progressDispatcher;
    // Thumbnail requests of the images already on the server, by file ID.
    public final Map<String, URLPair> thumbnailRequests = new HashMap<>();
    public BottomSheetDialogFragment bottomSheetDialogFragment;
    
    // Constructs the view and initializes UI elements based on form context and field metadata.
    public MultiImageFieldView(Context baseContext, ZCField formField, SourceCursor cursor) {
        super(baseContext, formField, cursor);
        LayoutInflater inflater = LayoutInflater.from(baseContext);
        this.inflater = inflater;
        // The state holders are created before inflation because the composables bound later in
        // this constructor receive them.
        this.fileList = SnapshotStateKt.mutableStateListOf();
        this.fileProgressState = SnapshotStateKt.mutableStateOf(Collections.<String, FileUploadProgress>emptyMap(), SnapshotStateKt.structuralEqualityPolicy());
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // upload jobs run on a dispatcher limited to four in parallel
        this.progressDispatcher = Dispatchers.getIO().limitedParallelism(4, null);
        this.shouldAnimateBorderState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

        // inflate the view
        View rootView = this.inflater.inflate(R.layout.image_multi_field_layout_new_theme, this);
        this.rootView = rootView;

        float density = baseContext.getResources().getDisplayMetrics().density;

        // set fields
        Object selectedCell = formField.getRecordValueNew();
        // The field's record value must be a MultiFileRecordValue; any other type makes this cast
        // fail and the view cannot be built.
        this.fieldModel = (MultiFileRecordValue) selectedCell;
        this.formHelper = cursor.presenter;

        ZCCustomTextView fieldDisplayName = (ZCCustomTextView) this.findViewById(R.id.fieldDispalyName);
        ThemeHolder themeHolder = ContextExtensionsKt.findThemeDetails(this.getContext());
        fieldDisplayName.setTextColor(themeHolder.getColors().textColors.getPrimaryText());
        ThemeHolder themeHolder2 = ContextExtensionsKt.findThemeDetails(this.getContext());
        fieldDisplayName.setTextStyleForNewTheme(themeHolder2.getTypography().styles.titleStyle());
        CharSequence displayName;
        // A mandatory field's name goes through appendMandatoryAsterisk; a null display name stays
        // null in both branches.
        if (getZcField().isMandatory()) {
            String name = getZcField().getDisplayName();
            displayName = name != null ? this.appendMandatoryAsterisk(name) : null;
        } else {
            displayName = getZcField().getDisplayName();
        }
        fieldDisplayName.setText(displayName);
        
        // Thumbnail URL pairs are prepared only when the active mode is 3 and both the form meta
        // and the form model exist; otherwise thumbnailRequests stays empty.
        if (this.formHelper.formFragment.getActiveMode() == 3) {
            FormFragment fragment = this.formHelper.formFragment;
            ZCComponent base = fragment.getFormMeta();
            if (base != null) {
                ZCForm template = fragment.getFormModel();
                if (template != null) {
                    String fieldPath = this.fieldModel.getField().getFieldName();
                    String primaryId = null;

                    // Inside a subform the path is qualified by the subform field, so a subform
                    // named items and a field named photo give items.photo.
                    if (this.fieldModel.getField().getBaseForm().getBaseSubFormField() != null) {
                        ZCForm formModel = this.fieldModel.getField().getBaseForm();
                        ZCField subForm = formModel.getBaseSubFormField();
                        fieldPath = subForm.getFieldName() + "." + this.fieldModel.getField().getFieldName();
                        // The entry position counts from 0 (-1 when unset), so the row index is one more.
                        int rowIndex = this.fieldModel.getField().getSubFormEntryPosition() + 1;
                        // Example: entry position 2 gives rowIndex 3 and getSubFormEntry(2)
                        // supplies primaryId; position -1 gives 0, so primaryId stays null.
                        if (rowIndex > 0) {
                            ZCForm formModel2 = this.fieldModel.getField().getBaseForm();
                            ZCField subForm2 = formModel2.getBaseSubFormField();
                            ZCRecordForm keyedValueList = subForm2.getSubFormEntry(rowIndex - 1);
                            if (keyedValueList != null) {
                                primaryId = keyedValueList.getRecordId();
                            }
                        }
                    }

                    // Each existing file gets one URL pair keyed by its file ID; a later file with
                    // the same ID replaces the earlier pair, and a null list adds nothing.
                    List<MultiFileValueModel> documentList = this.fieldModel.getValue().getFileValues();
                    if (documentList != null) {
                        for (MultiFileValueModel documentItem : documentList) {
                            String fileName = documentItem.getFileValueString();
                            String appName = base.getAppLinkName();
                            String appOwner = base.getAppOwner();
                            String formLinkName = template.getViewLinkName();
                            String recordId = fragment.getRecordId();

                            // Owner, app, view link name, record ID and primaryId are the same for
                            // every file; only the file name changes from one request to the next.
                            this.thumbnailRequests.put(documentItem.getFileID(), ZOHOCreator.getFileDownloadURLPair(
                                fileName,
                                appOwner,
                                appName,
                                formLinkName,
                                true,
                                fieldPath,
                                "220",
                                null,
                                recordId,
                                base.getZCApp(),
                                primaryId
                            ));
                        }
                    }
                }
            }
        }

        // The list is filled from the model before the grid and the count are bound to it.
        reloadFileList();
        
        ZCBaseUtilKt kt = ZCBaseUtilKt.INSTANCE;
        Activity activity = ZCBaseUtilKt.findActivity(this.getContext());

        // The activity found from the context must implement ZCAppBasedContainerHelper, or this
        // cast fails during construction.
        ZCAppBasedContainerHelper containerHelper = (ZCAppBasedContainerHelper) activity;
        ZCApplication appDetails = containerHelper.getZCApplication();
        
        ComposeView multiFileComposable = (ComposeView) this.findViewById(R.id.multiFileValueLayout);
        // Binds the grid to this view's list, progress map, border flag and thumbnail requests,
        // with its add, remove and preview callbacks.
        FileProgressContent(this, multiFileComposable);

        // The count label is composed into a view added to the count layout.
        LinearLayout fileCountLayout = (LinearLayout) this.findViewById(R.id.fileCountLayout);
        ComposeView composeView = new ComposeView(baseContext);
        fileCountLayout.addView(composeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fileCountLayout.setVisibility(View.VISIBLE);
        // The count label receives the same fileList instance and the maximum file count, so it
        // follows every reload.
        MultiFileFieldTasks.setCountContent(composeView, this.fileList, getZcField().getMaxFileCount());

        // A new view starts with its visibility set from the hidden flag and its enabled state and
        // opacity set from the disabled flag.
        this.onDisplay();
        this.onClear();
    }

    // Retrieves the lifecycle owner from the context hierarchy.
    private LifecycleOwner getLifecycleOwner() {
        Context context = this.getContext();
        // At most 20 wrapper levels are walked, and each context is checked before it is
        // unwrapped; a context that is not a ContextWrapper ends the walk, so the method then
        // returns null and no upload is started.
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
        // Each call posts its own reset, so after repeated calls the border stops one second after
        // the first of them.
        this.setShouldAnimateBorder(true);
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper runs the reset on the UI thread, where the state is written.
        handler.postDelayed(() -> setShouldAnimateBorder(false), 1000);
    }

    // Returns the background drawable for the view.
    private GradientDrawable getDefaultBackgroundDrawable() {
        int backgroundColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getColors().backgroundColors.getBase();
        ContextExtensionsKt.findThemeDetails(this.getContext());
        // Sizes use the system display density: at density 2.0 the 12 dp radius is 24 px and the 1
        // dp stroke is 2 px.
        int cornerRadius = (int) (12.0f * Resources.getSystem().getDisplayMetrics().density);

        int strokeWidth = (int) (1.0f * Resources.getSystem().getDisplayMetrics().density);
        int strokeColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getColors().border.getStrokeColor();

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Casting truncates, so at density 0.75 the stroke width is 0 and no stroke is set at all.
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(backgroundColor);
        // mutate() gives this drawable its own state, so later changes to it do not reach other
        // drawables that share the same constant state.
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
        // Only subform fields also clear the error flag and message stored on the record value;
        // other fields only hide the alert view.
        if (getZcField().isSubformField()) {
            MultiFileRecordValue cell = this.fieldModel;
            cell.setErrorOccured(false);
            cell.setErrorMessage("");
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
        // The text is parsed as HTML, so markup in the message is shown as formatting rather than
        // as literal tags.
        Spanned htmlDisplay = Html.fromHtml(text);
        mandatoryAlertTextView.setText(htmlDisplay);
        mandatoryAlertView.setVisibility(View.VISIBLE);
    }

    // Gets the edit record ID from the form if available.
    private String getEditRecordID() {
        FormFragment formFragment = this.formHelper.formFragment;
        String recordId = "";
        // Outside mode 3 the result is the empty string; in mode 3 it is whatever the fragment
        // returns, which openPreview turns into an empty string when it is null.
        if (formFragment.getActiveMode() == 3) {
            recordId = formFragment.getRecordId();
        }
        return recordId;
    }

    // Enables or disables the file list depending on the field state.
    @Override
    public void onClear() {
        ComposeView multiFileValueLayout = (ComposeView) findViewById(R.id.multiFileValueLayout);
        if (isFieldDisabled()) {
            multiFileValueLayout.setEnabled(false);
            multiFileValueLayout.setClickable(false);
            
            // A disabled grid is drawn at half opacity; the enabled branch restores full opacity.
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
        if (getZcField().isHidden()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
    }

    private Map<String, FileUploadProgress> getFileProgressStates() {
        return this.fileProgressState.getValue();
    }

    private void setFileProgressStates(Map<String, FileUploadProgress> states) {
        this.fileProgressState.setValue(states);
    }

    private boolean getShouldAnimateBorder() {
        return ((Boolean) this.shouldAnimateBorderState.getValue()).booleanValue();
    }

    private void setShouldAnimateBorder(boolean animate) {
        this.shouldAnimateBorderState.setValue(Boolean.valueOf(animate));
    }

    /**
     * Static wrappers let callers outside the instance read the progress map and replace it
     * through the view.
     */
    public static final Map<String, FileUploadProgress> fileProgressStatesOf(MultiImageFieldView view) {
        return view.getFileProgressStates();
    }

    public static final void setFileProgressStatesOf(MultiImageFieldView view, Map<String, FileUploadProgress> states) {
        view.setFileProgressStates(states);
    }

    /**
     * Replaces one file's progress entry, building a new FileUploadProgress from the local file
     * size. Status 101 stores 0 percent with the flag false. Otherwise, percent 100 stores 100
     * with the flag false. Any other percent, for example 40, stores 40 with the flag true.
     */
    public static final void updateFileProgress(
        MultiImageFieldView view,
        String fileId,
        int status,
        int percent,
        MultiFileValueModel item
    ) {
        if (status == 101) {
            Map<String, FileUploadProgress> states = view.getFileProgressStates();
            FileUploadProgress state = new FileUploadProgress(
                    new File(item.getFilePath()).length(), 0, false);
            Map<String, FileUploadProgress> updated;
            // An empty map becomes an immutable singleton. A non-empty one is copied into a
            // LinkedHashMap, which keeps the existing order and overwrites this file's entry. The
            // new map is then set as the state's value.
            if (states.isEmpty()) {
                updated = Collections.singletonMap(fileId, state);
            } else {
                AbstractMap<String, FileUploadProgress> copy = new LinkedHashMap<>(states);
                copy.put(fileId, state);
                updated = copy;
            }
            view.setFileProgressStates(updated);
        } else if (percent == 100) {
            Map<String, FileUploadProgress> states = view.getFileProgressStates();
            FileUploadProgress state = new FileUploadProgress(
                    new File(item.getFilePath()).length(), 100, false);
            Map<String, FileUploadProgress> updated;
            if (states.isEmpty()) {
                updated = Collections.singletonMap(fileId, state);
            } else {
                AbstractMap<String, FileUploadProgress> copy = new LinkedHashMap<>(states);
                copy.put(fileId, state);
                updated = copy;
            }
            view.setFileProgressStates(updated);
        } else {
            Map<String, FileUploadProgress> states = view.getFileProgressStates();
            FileUploadProgress state = new FileUploadProgress(
                    new File(item.getFilePath()).length(), percent, true);
            Map<String, FileUploadProgress> updated;
            if (states.isEmpty()) {
                updated = Collections.singletonMap(fileId, state);
            } else {
                AbstractMap<String, FileUploadProgress> copy = new LinkedHashMap<>(states);
                copy.put(fileId, state);
                updated = copy;
            }
            view.setFileProgressStates(updated);
        }
    }

    /**
     * Ends the border animation at once, before the one-second reset posted by onInitialize.
     */
    public static void stopBorderAnimation(MultiImageFieldView view) {
        view.setShouldAnimateBorder(false);
    }

    private static void getProgressDispatcher$annotations() {
    }

    public final BottomSheetDialogFragment getBottomSheetDialogFragment() {
        return this.bottomSheetDialogFragment;
    }

    public final void setBottomSheetDialogFragment(BottomSheetDialogFragment fragment) {
        this.bottomSheetDialogFragment = fragment;
    }

    /**
     * When granted, builds the field's image request with the edit record ID and asks the uploader
     * for a multi-image gallery pick; the result comes back through onImagesPicked.
     */
    public static void openGallery(MultiImageFieldView view, boolean granted) {
        if (granted) {
            MultiFileRecordValue model = view.fieldModel;
            ImageOnActivityResultHandler handler = view.formHelper.formFragment.fileUploader;
            String recordId = view.getEditRecordID();
            ImageResultCallBack<MultiImageResult> callback = view.imagesPickedCallback();

            // The form fragment builds the request for this field and record value; only the edit
            // record ID is added here.
            ImageRequest options = view.formHelper.formFragment.imageRequestFor(model.getField(), model);
            options.setEditRecordID(recordId);

            // Nothing happens when permission is denied or no image handler is set. The handler
            // keeps the callback and request before picking starts.
            if (handler != null) {
                handler.galleryRequestMultiImage(options, callback);
            }
        }
    }
    
    /**
     * Disabled fields ignore taps. Otherwise the tapped image's file ID selects that image in the
     * preview, so index must be valid for fileList.
     */
    public static void openPreview(MultiImageFieldView view, int index) {
        SnapshotStateList<MultiFileValueModel> files = view.fileList;
        if (view.getZcField().isDisabled()) {
            return;
        }
        
        // The alert is cleared before the empty check, so a tap on an empty list still clears it.
        view.onUpdateState();
        
        if (files.isEmpty()) return;
        
        MultiFileRecordValue model = view.fieldModel;
        ImageOnActivityResultHandler handler = view.formHelper.formFragment.fileUploader;
        String docId = files.get(index).getFileID();
        String recordId = view.getEditRecordID();
        ImageResultCallBack<MultiImageResult> callback = view.imagesPickedCallback();

        ImageRequest intent = view.formHelper.formFragment.imageRequestFor(model.getField(), model);
        intent.setSelectedImageFileID(docId);

        // A null record ID is set as the empty string in the request.
        if (recordId == null) {
            recordId = "";
        }
        intent.setEditRecordID(recordId);

        if (handler != null) {
            handler.previewMultiImageRequest(intent, callback);
        }
    }
    
    /**
     * beginUpdate runs before any check. Only result status 100 with a non-null value goes on: the
     * list is reloaded, each image that needs uploading gets a 0 percent entry and, where
     * possible, an upload job, and then the presenter is told the value changed.
     */
    public final void onImagesPicked(MultiImageResult result) {
        FieldPresenter formHelper = this.formHelper;
        formHelper.beginUpdate();
        // Any other status returns at once and leaves the list, the progress map and the
        // presenter's value untouched.
        if (result.getResultStatus() != 100) return;
        
        MultiFileRecordValue model = this.fieldModel;
        if (model.getValue() == null) return;
        
        // Reloading first shows the new images in the grid before any of their uploads begin.
        this.reloadFileList();
        
        List<MultiFileValueModel> documentList = model.getValue().getFileValues();
        List<MultiFileValueModel> items;
        if (documentList != null) {
            items = documentList;
        } else {
            items = java.util.Collections.emptyList();
        }
        
        // only local files that are not uploaded yet
        ArrayList<MultiFileValueModel> destination = new ArrayList<>();
        for (MultiFileValueModel it : items) {
            if (it.isUploadRequired()) {
                destination.add(it);
            }
        }
        
        for (MultiFileValueModel dItem : destination) {
            String documentId = dItem.getFileID();
            
            // With no network an image gets no progress entry and no job; it stays in the model as
            // a file still to upload.
            if (ZCBaseUtil.isNetworkAvailable(this.getContext())) {
                Map<String, FileUploadProgress> orAddUploadNotify = this.getFileProgressStates();
                // The entry starts at 0 percent with the flag true, before the job has reported
                // anything.
                FileUploadProgress onComplete = new FileUploadProgress(
                        new File(dItem.getFilePath()).length(), 0, true);
                Map<String, FileUploadProgress> updated;
                if (orAddUploadNotify.isEmpty()) {
                    updated = Collections.singletonMap(documentId, onComplete);
                } else {
                    AbstractMap<String, FileUploadProgress> copy = new LinkedHashMap<>(orAddUploadNotify);
                    copy.put(documentId, onComplete);
                    updated = copy;
                }
                this.setFileProgressStates(updated);
                // The job needs both a lifecycle owner and the form model; if either is null, the
                // entry keeps its starting value.
                LifecycleOwner owner = this.getLifecycleOwner();
                ZCForm form = formHelper.formFragment.getFormModel();
                if (owner != null && form != null) {
                    // Each job reports status and percent under this image's ID; the lambda
                    // captures dItem, so each report reads the size from that image's path.
                    MultiFileFieldTasks.launchUpload(owner, this.progressDispatcher, dItem, model, form,
                            (status, percent) -> updateFileProgress(this, documentId, status, percent, dItem));
                }
            }
        }
        
        // Runs after every image has been handled, whether or not any upload started.
        formHelper.onFieldValueChanged(getZcField(), model);
        ZCUserInput ruleSet = model.getField().getZcUserInput();
        // When the input options ask for submit after scan, the whole form is submitted straight
        // after the pick.
        if (ruleSet != null && ruleSet.isSubmitAfterScan()) {
            formHelper.formFragment.submitForm();
        }
    }
    
    public final void reloadFileList() {
        MultiFileRecordValue model = this.fieldModel;
        // The model's value must be non-null here, since it is read without the null check that
        // onImagesPicked makes.
        List<MultiFileValueModel> documentList = model.getValue().getFileValues();
        List<MultiFileValueModel> items;
        if (documentList != null) {
            items = documentList;
        } else {
            items = java.util.Collections.emptyList();
        }
        
        SnapshotStateList<MultiFileValueModel> files = this.fileList;
        // The same list instance is cleared and refilled, so anything holding fileList sees
        // the new contents. A null document list leaves it empty.
        files.clear();
        files.addAll(items);
    }
    
    /**
     * Asks the uploader for a multi-image camera capture, with the same request and callback as
     * the gallery path; with no uploader, nothing happens.
     */
    public final void pickFiles() {
        ImageOnActivityResultHandler handler = formHelper.formFragment.fileUploader;
        String recordId = getEditRecordID();
        ImageResultCallBack<MultiImageResult> callback = imagesPickedCallback();
        
        ImageRequest options = formHelper.formFragment.imageRequestFor(fieldModel.getField(), fieldModel);

        options.setEditRecordID(recordId);
        if (handler != null) {
            handler.cameraRequestMultiImage(options, callback);
        }
    }

    /**
     * The grid's callbacks are built once per view: the add tile offers camera or gallery, a
     * thumbnail opens the preview and its cross removes the image.
     */
    public static void FileProgressContent(MultiImageFieldView fieldView, ComposeView composeView) {
        SnapshotStateList<MultiFileValueModel> fileList = fieldView.fileList;
        // The maximum file count is read once, so the grid keeps the value the field had when the
        // view was built.
        int maxFileCount = fieldView.getZcField().getMaxFileCount();
        MultiFileFieldTasks.setImagesContent(
            composeView,
            fileList,
            maxFileCount,
            fieldView::onAddClicked,
            index -> removeFile(fieldView, index),
            index -> openPreview(fieldView, index),
            fieldView.fileProgressState,
            fieldView.shouldAnimateBorderState,
            fieldView.thumbnailRequests);
    }

    /** Hands every camera, gallery or preview result to onImagesPicked. */
    private ImageResultCallBack<MultiImageResult> imagesPickedCallback() {
        return new ImageResultCallBack<MultiImageResult>() {
            @Override
            public int getType() {
                return 2;
            }

            @Override
            public void onImageActivityResult(MultiImageResult result) {
                onImagesPicked(result);
            }
        };
    }

    /**
     * Read-only fields ignore clicks. Without image options, or when the gallery is not allowed,
     * the camera opens straight away; otherwise a camera/gallery popup is shown at the add tile.
     */
    private void onAddClicked(View view) {
        if (getZcField().isDisabled()) {
            return;
        }
        // Focus moves to this field and any mandatory alert is cleared before the user chooses a
        // source.
        requestFocus();
        onUpdateState();
        ZCUserInput fieldOptions = getZcField().getZcUserInput();
        if (fieldOptions == null || !fieldOptions.isImageFromGalleryAllowed()) {
            pickFiles();
            return;
        }
        View viewInflate = this.inflater.inflate(R.layout.image_field_pop_view, null);
        ZCCustomTextView takePhotoText = (ZCCustomTextView) viewInflate.findViewById(R.id.takePhotoTextView);
        ZCCustomTextView galleryText = (ZCCustomTextView) viewInflate.findViewById(R.id.galleryTextview);
        View divider = viewInflate.findViewById(R.id.dividerTakePhoto);
        // The theme is read from the context to color the texts, divider and icons.
        ThemeHolder theme = ContextExtensionsKt.findThemeDetails(getContext());
        takePhotoText.setTextColor(theme.getColors().textColors.getPrimaryText());
        takePhotoText.setTextStyleForNewTheme(theme.getTypography().body);
        galleryText.setTextColor(theme.getColors().textColors.getPrimaryText());
        galleryText.setTextStyleForNewTheme(theme.getTypography().body);
        divider.setBackgroundColor(theme.getColors().border.getStrokeColor());
        // A focusable popup takes input focus, so a touch outside it dismisses it without choosing
        // an option.
        PopupWindow popupWindow = new PopupWindow(viewInflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view);
        int iconColor = theme.getColors().iconColors.getIconColor();
        // getCompoundDrawables()[0] is the left drawable; if an icon has none, it is skipped and
        // not tinted.
        Drawable drawable = ((ZCCustomTextView) viewInflate.findViewById(R.id.takePhotoTextIcon)).getCompoundDrawables()[0];
        if (drawable != null) {
            // SRC_IN keeps the icon's shape and replaces its colors with the theme icon color.
            drawable.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
        }
        Drawable drawable2 = ((ZCCustomTextView) viewInflate.findViewById(R.id.galleryIcon)).getCompoundDrawables()[0];
        if (drawable2 != null) {
            drawable2.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
        }
        // Choosing an option dismisses the popup.
        viewInflate.findViewById(R.id.takePhotoLayout).setOnClickListener(v -> {
            pickFiles();
            popupWindow.dismiss();
        });
        viewInflate.findViewById(R.id.galleryLayout).setOnClickListener(v -> {
            openGalleryWithPermission();
            popupWindow.dismiss();
        });
    }

    /** Above API 28 no storage permission is needed; on older versions the gallery waits for it. */
    private void openGalleryWithPermission() {
        AppPermissionRequestCallback callback = new AppPermissionRequestCallback() {
            @Override
            public void onPermissionGranted() {
                openGallery(MultiImageFieldView.this, true);
            }

            @Override
            public void onPermissionDenied() {
                openGallery(MultiImageFieldView.this, false);
            }

            @Override
            public void onPermissionRequestDenied() {
            }
        };
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            callback.onPermissionGranted();
        } else if (AppPermissionsUtil.checkAndRequestPermission(formHelper.formFragment.requireActivity(), formHelper.formFragment, AppPermissionsUtil.PERMISSION_STORAGE, 211, true, false, null, callback)) {
            callback.onPermissionGranted();
        }
    }

    /**
     * Disabled fields ignore removal. The progress map is copied before the removal and never
     * changed in place, so the state sees a new value.
     */
    public static void removeFile(MultiImageFieldView view, int index) {
        if (view.getZcField().isDisabled()) {
            return;
        }
        view.onUpdateState();
        // The file ID is read from fileList by index, so the index must be valid for the list as
        // currently shown.
        String fileId = view.fileList.get(index).getFileID();
        view.fieldModel.removeFileValue(fileId);
        Map<String, FileUploadProgress> remaining = new LinkedHashMap<>(view.getFileProgressStates());
        remaining.remove(fileId);
        view.setFileProgressStates(remaining);
        // The list is reloaded after the removal from the model so that the grid drops the item;
        // the presenter then refreshes and is told the field changed.
        view.reloadFileList();
        view.formHelper.refresh();
        view.formHelper.onFieldValueChanged(view.getZcField());
    }
}
