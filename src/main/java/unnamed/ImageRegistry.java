package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.model.components.form.ZCField;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Form field view for a multi-file upload field; the file list, upload progress and border
 * animation are held in observable state read by the Compose content.
 */
public final class ImageRegistry extends FormFieldView {
   public static final int NO_FLAGS = 0;
   public final CoroutineDispatcher progressDispatcher;
   public final MutableState loading;
   public final MutableState files;
   public final MutableState fileProgressStates;
   public final FieldModel fieldState;
   public final MutableState shouldAnimateBorder;
   public final View inflatedView;
   public BottomSheetDialogFragment bottomSheetDialogFragment;

   public final FieldPresenter formContext;

   public ImageRegistry(Context context, ZCField zcField, SourceCursor recordContext) {
      super(context, zcField, recordContext);
      List emptyFiles = Collections.emptyList();
      this.files = SnapshotStateKt.mutableStateOf(emptyFiles, SnapshotStateKt.structuralEqualityPolicy());
      Boolean initialFlag = Boolean.FALSE;
      this.loading = SnapshotStateKt.mutableStateOf(initialFlag, SnapshotStateKt.structuralEqualityPolicy());
      this.fileProgressStates = SnapshotStateKt.mutableStateOf(Collections.emptyMap(), SnapshotStateKt.structuralEqualityPolicy());
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      // At most four uploads run at once, because each upload is launched on this limited IO
      // dispatcher.
      this.progressDispatcher = Dispatchers.getIO().limitedParallelism(4);
      this.shouldAnimateBorder = SnapshotStateKt.mutableStateOf(initialFlag, SnapshotStateKt.structuralEqualityPolicy());

      View inflated = LayoutInflater.from(context).inflate(R.layout.image_multi_field_layout_new_theme, this);
      this.inflatedView = inflated;
      float density = context.getResources().getDisplayMetrics().density;
      this.fieldState = (FieldModel) zcField.getRecordValueNew();
      this.formContext = recordContext.presenter;

      FileTypeUtil.validateMultiFileTypes(this.fieldState, this.getContext());
      ZCCustomTextView textView = (ZCCustomTextView) this.findViewById(R.id.fieldDispalyName);
      ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(this.getContext());
      textView.setTextColor(themeDetails.getColors().textColors.getPrimaryText());
      textView.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(this.getContext()).getTypography().styles.titleStyle());
      CharSequence displayName;
      if (this.getZcField().isMandatory()) {
         String name = this.getZcField().getDisplayName();
         displayName = name != null ? this.appendMandatoryAsterisk(name) : null;
      } else {
         displayName = this.getZcField().getDisplayName();
      }

      textView.setText(displayName);
      FormFragment formFragment = this.formContext.formFragment;
      // Mode 3 is the mode in which getEditRecordID returns the fragment's record ID, so existing
      // files only get download requests in that mode.
      if (formFragment.getActiveMode() == 3) {
         AppInfo formMeta = formFragment.getFormMeta();
         if (formMeta != null) {
            ZCForm formModel = formFragment.getFormModel();
            if (formModel != null) {
               String editRecordID = this.getEditRecordID();
               DocumentList documentList = this.fieldState.documentList;
               if (documentList != null) {
                  // Prepare download requests for files that have no local copy yet
                  for (DocumentItem item : (List<DocumentItem>) documentList.getItems()) {
                     // An empty local path means the file has no local copy yet, so it needs a
                     // download request; files that already have a path are left unchanged.
                     if (item.localPath.length() == 0) {
                        String fileValue = item.fileValue;
                        // The display name is the part of the stored value after the first "-"; a
                        // value without "-" is used whole.
                        String fileName = StringsKt.substringAfter(fileValue, "-", fileValue);
                        item.fileName = fileName;
                        int dotIndex = fileName.indexOf(".");
                        String extension;
                        if (dotIndex == -1) {
                           extension = "";
                        } else {
                           extension = fileName.substring(dotIndex + 1);
                        }
                        boolean isImage = ZCBaseUtil.imageExtensions.contains(extension);
                        item.isImage = isImage;
                        ZCField field = this.fieldState.field;
                        String environment = field.getFieldName();
                        ZCForm viewGroup = field.getBaseForm();
                        String owner;
                        // Inside a subform the field is addressed as "subformLink.fieldLink", and
                        // the owning row ID is added.
                        if (viewGroup.getBaseSubFormField() != null) {
                           ZCField subForm = this.fieldState.field.parentGroup.getBaseSubFormField();
                           environment = subForm.getFieldName() + "." + this.fieldState.field.getFieldName();
                           int rowIndex = this.fieldState.rowIndex;
                           // Row indexes seem to count from 1 here, so row 1 reads getRow(0); an
                           // index of 0 or less gives no owner.
                           if (rowIndex > 0) {
                              rowIndex--;
                              ZCField rowSubForm = this.fieldState.field.parentGroup.getBaseSubFormField();
                              KeyedValueList row = rowSubForm.getSubFormEntry(rowIndex);
                              owner = row != null ? row.id : null;
                           } else {
                              owner = null;
                           }
                        } else {
                           owner = null;
                        }

                        // Images pass "710" to the request builder and keep no local path. Other
                        // files get a cache path in advance so openFile can tell whether they were
                        // already downloaded.
                        if (isImage) {
                           String appLink = formMeta.getAppLink();
                           String appName = formMeta.getAppName();
                           String header = formModel.header;
                           item.downloadRequest = CreatorApiClient.createRequest(formMeta.domain, fileValue, appLink, appName, header, environment, "710", null, editRecordID, owner, true);
                        } else {
                           String appLink = formMeta.getAppLink();
                           String appName = formMeta.getAppName();
                           String header = formModel.header;
                           item.downloadRequest = CreatorApiClient.createRequest(formMeta.domain, fileValue, appLink, appName, header, environment, null, null, editRecordID, owner, true);
                           String cacheDir = this.getContext().getFilesDir().toString() + ZCBaseUtil.getInternalStorageFileUploadPathForEditForm(this.getContext()) + item.fileValue;
                           item.updateLocalPath(cacheDir);
                        }
                     }
                  }
               }
            }
         }
      }

      DocumentList documents = this.fieldState.documentList;
      this.setFiles(documents != null ? documents.getItems() : emptyFiles);
      ComposeView composeView = (ComposeView) this.findViewById(R.id.multiFileValueLayout);
      FilesContentLambda content = new FilesContentLambda(this, 0);
      composeView.setContent(new ComposableLambda(195927536, true, content));
      // Visibility and the enabled state are applied only after the content is set.
      this.onDisplay();
      this.onClear();
   }

   private final GradientDrawable getDefaultBackgroundDrawable() {
      ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(this.getContext());
      int backgroundColor = themeDetails.getColors().surface.getBase();
      ContextExtensionsKt.findThemeDetails(this.getContext());
      // Corner radius is 12dp and stroke width is 1dp, using system metrics; at density 2.0 these
      // are 24px and 2px.
      int cornerRadius = (int) (12.0F * Resources.getSystem().getDisplayMetrics().density);
      int strokeWidth = (int) (1.0F * Resources.getSystem().getDisplayMetrics().density);
      ThemeHolder borderTheme = ContextExtensionsKt.findThemeDetails(this.getContext());
      int strokeColor = borderTheme.getColors().border.getStrokeColor();
      GradientDrawable drawable = new GradientDrawable();
      // Stroke width is truncated to an int, so on densities below 1.0 it becomes 0 and no stroke
      // is drawn.
      if (strokeWidth > 0) {
         drawable.setStroke(strokeWidth, strokeColor);
      }

      drawable.setCornerRadius(cornerRadius);
      drawable.setColor(backgroundColor);
      drawable.mutate();
      return drawable;
   }

   private final String getEditRecordID() {
      FieldPresenter formContext = this.formContext;
      if (formContext.formFragment.getActiveMode() == 3) {
         return formContext.formFragment.getRecordId();
      }
      // Outside mode 3 the record ID is the empty string, not null.
      return "";
   }

   private final Map<String, FileProgress> getFileProgressStates() {
      return (Map) this.fileProgressStates.getValue();
   }

   private final List<DocumentItem> getFiles() {
      return (List) this.files.getValue();
   }

   // Walks up the context wrapper chain (at most 20 levels) looking for a lifecycle owner
   private final LifecycleOwner getLifecycleOwner() {
      Context context = this.getContext();
      int depth = 0;
      // The depth limit stops the walk on a cyclic or very deep wrapper chain; if nothing is found
      // the result is null.
      for (; context instanceof ContextWrapper && depth < 20; context = ((ContextWrapper) context).getBaseContext(), depth++) {
         if (context instanceof LifecycleOwner) {
            return (LifecycleOwner) context;
         }
      }
      return null;
   }

   private final boolean getShouldAnimateBorder() {
      return (Boolean) this.shouldAnimateBorder.getValue();
   }

   /**
    * Hidden fields ignore removal. The progress map is copied before the removal and never changed
    * in place, so the state sees a new value.
    */
   public static void onFileRemoved(ImageRegistry view, String key) {
      FieldPresenter formContext = view.formContext;
      if (!view.getZcField().isDisabled()) {
         view.onUpdateState();
         view.fieldState.removeFile(key);
         Map fileProgressStates = view.getFileProgressStates();
         LinkedHashMap copy = new LinkedHashMap<>(fileProgressStates);
         Map remaining = copy;
         remaining.remove(key);
         int size = remaining.size();
         // An empty result is replaced by the shared empty map, and a single entry by a singleton
         // map; larger maps stay a LinkedHashMap.
         if (size != 0) {
            if (size == 1) {
               Map.Entry entry = (Map.Entry) copy.entrySet().iterator().next();
               remaining = Collections.singletonMap(entry.getKey(), entry.getValue());
            }
         } else {
            remaining = Collections.emptyMap();
         }

         view.setFileProgressStates(remaining);
         CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
         CoroutineLauncher.launch(AdapterFactory.createScope(MainDispatcherHolder.dispatcher), null, null, new CoroutineLambda(view, null, 24), 3);
         formContext.refresh();
         formContext.onFieldValueChanged(view.getZcField());
      }
   }

   /**
    * The three callbacks are remembered and only rebuilt when the view instance changes, so
    * recomposition reuses them.
    */
   public static void FilesContent(ImageRegistry view, UiComposer composer, int changed) {
      // (changed & 3) == 2 means no input changed, so the body may be skipped.
      boolean shouldRun = (changed & 3) != 2;
      int forced = changed & 1;
      UiComposerImpl composerImpl = (UiComposerImpl) composer;
      if (composerImpl.shouldExecute(forced, shouldRun)) {
         UiModifier modifier = SizeModifiers.fillMaxWidth(ModifierRoot.INSTANCE, null, 3);
         List<DocumentItem> files = view.getFiles();
         boolean loading = (Boolean) view.loading.getValue();
         Map<String, FileProgress> fileProgressStates = view.getFileProgressStates();
         int maxFileCount = view.getZcField().getMaxRows();
         boolean viewChanged = composerImpl.changed(view);
         Object remembered = composerImpl.rememberedValue();
         EmptySlot emptySlot = ComposerSlots.empty;
         if (viewChanged || remembered == emptySlot) {
            remembered = new ViewAction(view, 3);
            composerImpl.updateRememberedValue(remembered);
         }

         Action0 addAction = (Action0) remembered;
         boolean viewChanged1 = composerImpl.changed(view);
         Object remembered1 = composerImpl.rememberedValue();
         if (viewChanged1 || remembered1 == emptySlot) {
            remembered1 = new FileAction(view, 0);
            composerImpl.updateRememberedValue(remembered1);
         }

         Action1 firstFileAction = (Action1) remembered1;
         boolean viewChanged2 = composerImpl.changed(view);
         Object remembered2 = composerImpl.rememberedValue();
         if (viewChanged2 || remembered2 == emptySlot) {
            remembered2 = new FileAction(view, 1);
            composerImpl.updateRememberedValue(remembered2);
         }

         MultiFileList.render(modifier, files, loading, fileProgressStates, maxFileCount, addAction, firstFileAction, (Action1) remembered2, view.getShouldAnimateBorder(), composerImpl, 6);
      } else {
         composerImpl.skipToGroupEnd();
      }
   }

   public static void openFile(ImageRegistry view, String key) {
      if (!view.getZcField().isDisabled()) {
         DocumentItem item = view.fieldState.findFile(key);
         if (item != null) {
            boolean isImage = item.isImage;
            String localPath = item.localPath;
            if (isImage) {
               // An image with a local copy only opens if the file still exists; an image without
               // a path is downloaded inside the lifecycle scope.
               if (localPath.length() > 0) {
                  if (new File(localPath).exists()) {
                     Context context = view.getContext();
                     FormUtils.openFileInViewer(2, context, null, localPath);
                  }
               } else {
                  LifecycleOwner lifecycleOwner = view.getLifecycleOwner();
                  if (lifecycleOwner != null) {
                     CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle()), null, null, new ImageDownloadLambda(view, item, null), 3);
                  }
               }
            } else if (localPath.length() > 0) {
               // A missing cached file starts a download to that same path. Nothing happens if no
               // lifecycle owner is found.
               if (new File(localPath).exists()) {
                  Context context = view.getContext();
                  // Opening the file can return a new path, which replaces the stored one.
                  item.updateLocalPath(FileTypeUtil.openLocalFile(context, localPath));
               } else {
                  LifecycleOwner lifecycleOwner = view.getLifecycleOwner();
                  if (lifecycleOwner != null) {
                     Context context = view.getContext();
                     DownloadRequest request = item.downloadRequest;
                     String fileName = item.fileName;
                     LifecycleBoundScope scope = LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle());
                     CoroutineLauncher.launch(scope, null, null, new FileDownloadLambda(context, request, fileName, localPath, null), 3);
                  }
               }
            }
         }
      }
   }

   public final BottomSheetDialogFragment getBottomSheetDialogFragment() {
      return this.bottomSheetDialogFragment;
   }

   public final void setBottomSheetDialogFragment(BottomSheetDialogFragment fragment) {
      this.bottomSheetDialogFragment = fragment;
   }

   @Override
   public final void onUpdateState() {
      View alertView = this.findViewById(R.id.mandatoryAlertView);
      View v = this.findViewById(R.id.mandatoryAlertTextView);
      ZCCustomTextView alertMessageTv = (ZCCustomTextView) v;
      alertMessageTv.setText("");
      alertView.setVisibility(8);
      // Error state on the model is reset only for child fields; the alert view is hidden in every
      // case.
      if (this.getZcField().isSubformField()) {
         this.fieldState.hasError = false;
         this.fieldState.errorMessage = "";
      }

   }

   @Override
   public final void onValueChanged() {
   }

   @Override
   public final void setDisplayValue(String message) {
      View alertView = this.findViewById(R.id.mandatoryAlertView);
      View textView = this.findViewById(R.id.mandatoryAlertTextView);
      ZCCustomTextView alertMessageTv = (ZCCustomTextView) textView;

      alertMessageTv.setText(Html.fromHtml(message));
      alertView.setVisibility(0);
   }

   @Override
   public final void onClear() {
      View layout = this.findViewById(R.id.multiFileValueLayout);

      float alpha;
      // The layout is disabled and dimmed to 0.5 when isAvailable() is true, and enabled when it
      // is false.
      if (isFieldDisabled()) {
         layout.setEnabled(false);
         layout.setClickable(false);
         alpha = 0.5F;
      } else {
         layout.setEnabled(true);
         layout.setClickable(true);
         alpha = 1.0F;
      }

      this.animateAlpha(alpha);
   }

   @Override
   public final void onRefresh() {
      DocumentList documentList = this.fieldState.documentList;
      this.setFiles(documentList != null ? documentList.getItems() : Collections.emptyList());
   }

   @Override
   public final void onDisplay() {
      if (this.getZcField().isHidden()) {
         this.setVisibility(8);
      } else {
         this.setVisibility(0);
      }

   }

   public final void setLoading(boolean loading) {
      this.loading.setValue(loading);
   }

   private final void setFiles(List<DocumentItem> files) {
      this.files.setValue(files);
   }

   private final void setFileProgressStates(Map<String, FileProgress> states) {
      this.fileProgressStates.setValue(states);
   }

   private final void setFileValuesToFieldUIWithDelay(long delayMillis) {
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(AdapterFactory.createScope(MainDispatcherHolder.dispatcher), null, null, new DelayedFilesLambda(delayMillis, this, null, 5), 3);
   }

   private final void setShouldAnimateBorder(boolean animate) {
      this.shouldAnimateBorder.setValue(animate);
   }

   public static void stopBorderAnimation(ImageRegistry view) {
      view.setShouldAnimateBorder(false);
   }

   public static final Map access$getFileProgressStates(ImageRegistry view) {
      return view.getFileProgressStates();
   }

   /**
    * Status 101 or 102 records 0% progress. Otherwise progress 100 records a finished entry, and
    * any other value records in-progress with the reported percent. Each entry is sized from the
    * local file length.
    */
   public static final void updateUploadProgress(ImageRegistry view, String key, UploadStatus uploadStatus, DocumentItem item) {
      int status = uploadStatus.status;
      if (status != 101 && status != 102) {
         if (uploadStatus.progress == 100) {
            Map<String, FileProgress> fileProgressStates = view.getFileProgressStates();
            String localPath = item.localPath;
            long length = new File(localPath).length();
            FileProgress progress = new FileProgress(length, 100, 8, false);
            Map<String, FileProgress> updated;
            // Each time a new map is built, not mutated, so observers see a changed state value.
            if (fileProgressStates.isEmpty()) {
               updated = Collections.singletonMap(key, progress);
            } else {
               AbstractMap<String, FileProgress> copy = new LinkedHashMap<>(fileProgressStates);
               copy.put(key, progress);
               updated = copy;
            }
            view.setFileProgressStates(updated);
            return;
         }
         Map<String, FileProgress> fileProgressStates = view.getFileProgressStates();
         int percent = uploadStatus.progress;
         String localPath = item.localPath;
         long length = new File(localPath).length();
         FileProgress progress = new FileProgress(length, percent, 12, true);
         Map<String, FileProgress> updated;
         if (fileProgressStates.isEmpty()) {
            updated = Collections.singletonMap(key, progress);
         } else {
            AbstractMap<String, FileProgress> copy = new LinkedHashMap<>(fileProgressStates);
            copy.put(key, progress);
            updated = copy;
         }
         view.setFileProgressStates(updated);
         return;
      }
      Map<String, FileProgress> fileProgressStates = view.getFileProgressStates();
      String localPath = item.localPath;
      long length = new File(localPath).length();
      FileProgress progress = new FileProgress(length, 0, 4, false);
      Map<String, FileProgress> updated;
      if (fileProgressStates.isEmpty()) {
         updated = Collections.singletonMap(key, progress);
      } else {
         AbstractMap<String, FileProgress> copy = new LinkedHashMap<>(fileProgressStates);
         copy.put(key, progress);
         updated = copy;
      }
      view.setFileProgressStates(updated);
   }

   public static final void access$setFileProgressStates(ImageRegistry view, Map states) {
      view.setFileProgressStates(states);
   }

   public static final void access$setFiles(ImageRegistry view, List files) {
      view.setFiles(files);
   }

   /**
    * Collecting the pending items first keeps the loop from iterating the state list while uploads
    * change it. With no network an item gets no job or progress entry.
    */
   public static final void startPendingUploads(ImageRegistry view) {
      List<DocumentItem> pending = new ArrayList<>();
      for (DocumentItem item : view.getFiles()) {
         if (item.isNew && !item.isUploaded) {
            pending.add(item);
         }
      }

      for (DocumentItem item : pending) {
         String key = item.key;
         if (ZCBaseUtil.isNetworkAvailable(view.getContext())) {
            UploadJob uploadJob = item.uploadJob = new UploadJob(4);
            Map<String, FileProgress> fileProgressStates = view.getFileProgressStates();
            FileProgress progress = new FileProgress(new File(item.localPath).length(), 0, 12, true);
            Map<String, FileProgress> updated;
            if (fileProgressStates.isEmpty()) {
               updated = Collections.singletonMap(key, progress);
            } else {
               AbstractMap<String, FileProgress> copy = new LinkedHashMap<>(fileProgressStates);
               copy.put(key, progress);
               updated = copy;
            }
            view.setFileProgressStates(updated);
            LifecycleOwner lifecycleOwner = view.getLifecycleOwner();
            if (lifecycleOwner != null) {
               CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle()), view.progressDispatcher, null,
                       new FileUploadLambda(uploadJob, key, view, item, null, 24), 2);
            }
         }
      }

      // This is called even when nothing was pending or there was no network.
      view.formContext.startUploads(view.getZcField(), view.fieldState);
   }

   @Override
   public final void onInitialize() {
      // The border animates for about one second after the field is initialized.
      setShouldAnimateBorder(true);
      new Handler(Looper.getMainLooper()).postDelayed(() -> {
         stopBorderAnimation(this);
      }, 1000);

   }
}
