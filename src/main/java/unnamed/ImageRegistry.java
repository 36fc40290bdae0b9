/*
 * Form field view for a multi-file upload field that shows its files through Compose and uploads
 * newly picked ones. Compose reads four MutableState holders (files, loading, per-file progress,
 * border animation), and the methods replace each value whole rather than editing it. Picking runs
 * from onAddFilesClicked to pickFiles, then to onFilesPicked on a background thread, then to
 * addPickedFiles on the main thread, and finally to startPendingUploads, whose progress callbacks
 * rewrite the progress map. For files already on the server, the constructor records download
 * requests that openFile uses to fetch a file with no local copy.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue;
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel;
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm;
import com.zoho.creator.framework.utils.URLPair;
import com.zoho.creator.framework.utils.ZOHOCreator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadResult;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.fileUpload.FileUploadUtil;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ImageRegistry extends FormFieldView {
   public static final int NO_FLAGS = 0;
   /**
    * Dispatcher for the uploads from startPendingUploads: IO threads, at most four running at
    * once.
    */
   public final CoroutineDispatcher progressDispatcher;
   /**
    * Compose-observed state; with structural equality, setting a value equal to the current one
    * triggers no recomposition.
    */
   public final MutableState<Boolean> loading;
   public final MutableState<List<MultiFileValueModel>> files;
   /**
    * Upload progress keyed by file ID; entries come from startPendingUploads and
    * updateUploadProgress and are removed only by onFileRemoved.
    */
   public final MutableState<Map<String, FileUploadProgress>> fileProgressStates;
   public final MultiFileRecordValue fieldState;
   public final MutableState<Boolean> shouldAnimateBorder;
   // Download requests of the files already on the server, by file ID.
   public final Map<String, URLPair> downloadRequests = new HashMap<>();
   public final View inflatedView;
   public BottomSheetDialogFragment bottomSheetDialogFragment;

   /**
    * Presenter from the record context; its formFragment supplies the active mode, the record ID,
    * the form model and the activity.
    */
   public final FieldPresenter formContext;

   public ImageRegistry(Context context, ZCField zcField, SourceCursor recordContext) {
      super(context, zcField, recordContext);
      List<MultiFileValueModel> emptyFiles = Collections.emptyList();
      this.files = SnapshotStateKt.mutableStateOf(emptyFiles, SnapshotStateKt.structuralEqualityPolicy());
      Boolean initialFlag = Boolean.FALSE;
      this.loading = SnapshotStateKt.mutableStateOf(initialFlag, SnapshotStateKt.structuralEqualityPolicy());
      this.fileProgressStates = SnapshotStateKt.mutableStateOf(Collections.<String, FileUploadProgress>emptyMap(), SnapshotStateKt.structuralEqualityPolicy());
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      this.progressDispatcher = Dispatchers.getIO().limitedParallelism(4, null);
      this.shouldAnimateBorder = SnapshotStateKt.mutableStateOf(initialFlag, SnapshotStateKt.structuralEqualityPolicy());

      View inflated = LayoutInflater.from(context).inflate(R.layout.image_multi_field_layout_new_theme, this);
      this.inflatedView = inflated;
      float density = context.getResources().getDisplayMetrics().density;
      this.fieldState = (MultiFileRecordValue) zcField.getRecordValueNew();
      this.formContext = recordContext.presenter;

      // This runs before the loop below names the server files, so their extension is read from
      // the raw file value string.
      validateMultiFileTypes();
      ZCCustomTextView textView = (ZCCustomTextView) this.findViewById(R.id.fieldDispalyName);
      ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(this.getContext());
      textView.setTextColor(themeDetails.getColors().textColors.getPrimaryText());
      textView.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(this.getContext()).getTypography().styles.titleStyle());
      CharSequence displayName;
      // A mandatory field's label gets an asterisk from appendMandatoryAsterisk; a null display
      // name stays null.
      if (this.getZcField().isMandatory()) {
         String name = this.getZcField().getDisplayName();
         displayName = name != null ? this.appendMandatoryAsterisk(name) : null;
      } else {
         displayName = this.getZcField().getDisplayName();
      }

      textView.setText(displayName);
      FormFragment formFragment = this.formContext.formFragment;
      // Download requests are built only in active mode 3, with both form metadata and a form
      // model present; otherwise openFile finds no request and cannot fetch server files.
      if (formFragment.getActiveMode() == 3) {
         ZCComponent formMeta = formFragment.getFormMeta();
         if (formMeta != null) {
            ZCForm formModel = formFragment.getFormModel();
            if (formModel != null) {
               String editRecordID = this.getEditRecordID();
               List<MultiFileValueModel> documentList = this.fieldState.getValue().getFileValues();
               if (documentList != null) {
                  // Prepare download requests for files that have no local copy yet
                  for (MultiFileValueModel item : documentList) {
                     // An empty local path means the file exists only on the server, so it needs a
                     // name, an image flag and a download request.
                     if (item.getFilePath().length() == 0) {
                        String fileValue = item.getFileValueString();
                        // The display name is what follows the first dash: for example,
                        // 17-report-v2.pdf gives report-v2.pdf. With no dash the whole value is
                        // kept.
                        String fileName = StringsKt.substringAfter(fileValue, "-", fileValue);
                        item.setFileName(fileName);
                        int dotIndex = fileName.lastIndexOf(".");
                        String extension;
                        // The extension follows the last dot and is matched against
                        // imageExtensions as written, with no lowercasing, so report.PDF gives
                        // PDF. A name with no dot gives no extension text.
                        if (dotIndex == -1) {
                           extension = "";
                        } else {
                           extension = fileName.substring(dotIndex + 1);
                        }
                        boolean isImage = ZCBaseUtil.imageExtensions.contains(extension);
                        item.setImageFileSelected(isImage);
                        ZCField field = this.fieldState.getField();
                        String environment = field.getFieldName();
                        ZCForm viewGroup = field.getBaseForm();
                        String owner;
                        // Inside a subform the path becomes subformField.field, and the owner is
                        // the record ID of this field's subform row.
                        if (viewGroup.getBaseSubFormField() != null) {
                           ZCField subForm = this.fieldState.getField().getBaseForm().getBaseSubFormField();
                           environment = subForm.getFieldName() + "." + this.fieldState.getField().getFieldName();
                           // The entry position counts from 0 (-1 when unset), so the row index is one more.
                           int rowIndex = this.fieldState.getField().getSubFormEntryPosition() + 1;
                           // For entry position 2 the index is 3, which passes the check and drops
                           // back to 2 for getSubFormEntry. Position -1 gives 0, so owner stays
                           // null.
                           if (rowIndex > 0) {
                              rowIndex--;
                              ZCField rowSubForm = this.fieldState.getField().getBaseForm().getBaseSubFormField();
                              ZCRecordForm row = rowSubForm.getSubFormEntry(rowIndex);
                              owner = row != null ? row.getRecordId() : null;
                           } else {
                              owner = null;
                           }
                        } else {
                           owner = null;
                        }

                        // The image and non-image requests differ only in the seventh argument.
                        // Only non-images also get a local path, so openFile later downloads them
                        // into that path rather than into the cache.
                        if (isImage) {
                           String appOwner = formMeta.getAppOwner();
                           String appLink = formMeta.getAppLinkName();
                           String viewLink = formModel.getViewLinkName();
                           this.downloadRequests.put(item.getFileID(), ZOHOCreator.getFileDownloadURLPair(fileValue, appOwner, appLink, viewLink, true, environment, "710", null, editRecordID, formMeta.getZCApp(), owner));
                        } else {
                           String appOwner = formMeta.getAppOwner();
                           String appLink = formMeta.getAppLinkName();
                           String viewLink = formModel.getViewLinkName();
                           this.downloadRequests.put(item.getFileID(), ZOHOCreator.getFileDownloadURLPair(fileValue, appOwner, appLink, viewLink, true, environment, null, null, editRecordID, formMeta.getZCApp(), owner));
                           // The local path is the files directory, then the
                           // getInternalStorageFileUploadPathForEditForm path, then the raw file
                           // value. openFile checks that file and downloads into it when it is
                           // missing.
                           String cacheDir = this.getContext().getFilesDir().toString() + ZCBaseUtil.getInternalStorageFileUploadPathForEditForm(this.getContext()) + item.getFileValueString();
                           item.setFilePath(cacheDir);
                           // Setting the path renames the file after the path; the display name stays.
                           item.setFileName(fileName);
                        }
                     }
                  }
               }
            }
         }
      }

      List<MultiFileValueModel> documents = this.fieldState.getValue().getFileValues();
      // A null list from the record value becomes the empty list, so Compose gets a list here.
      this.setFiles(documents != null ? documents : emptyFiles);
      ComposeView composeView = (ComposeView) this.findViewById(R.id.multiFileValueLayout);
      // The Compose content reads the state set above; onDisplay and onClear then apply the
      // field's hidden and disabled flags.
      FilesContent(this, composeView);
      this.onDisplay();
      this.onClear();
   }

   /**
    * Builds a themed rounded box with 12 dp corners and a 1 dp border, converted at system density
    * and truncated to int. At density 2.75 that gives 33 px and 2 px; below density 1 the stroke
    * truncates to 0 and no border is set.
    */
   private final GradientDrawable getDefaultBackgroundDrawable() {
      ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(this.getContext());
      int backgroundColor = themeDetails.getColors().surface.getBase();
      ContextExtensionsKt.findThemeDetails(this.getContext());
      int cornerRadius = (int) (12.0F * Resources.getSystem().getDisplayMetrics().density);
      int strokeWidth = (int) (1.0F * Resources.getSystem().getDisplayMetrics().density);
      ThemeHolder borderTheme = ContextExtensionsKt.findThemeDetails(this.getContext());
      int strokeColor = borderTheme.getColors().border.getStrokeColor();
      GradientDrawable drawable = new GradientDrawable();
      if (strokeWidth > 0) {
         drawable.setStroke(strokeWidth, strokeColor);
      }

      drawable.setCornerRadius(cornerRadius);
      drawable.setColor(backgroundColor);
      drawable.mutate();
      return drawable;
   }

   /**
    * The fragment's record ID is returned only in active mode 3, and is empty otherwise; the
    * constructor calls this only inside its mode 3 branch.
    */
   private final String getEditRecordID() {
      FieldPresenter formContext = this.formContext;
      if (formContext.formFragment.getActiveMode() == 3) {
         return formContext.formFragment.getRecordId();
      }
      return "";
   }

   private final Map<String, FileUploadProgress> getFileProgressStates() {
      return this.fileProgressStates.getValue();
   }

   private final List<MultiFileValueModel> getFiles() {
      return this.files.getValue();
   }

   // Walks up the context wrapper chain (at most 20 levels) looking for a lifecycle owner
   private final LifecycleOwner getLifecycleOwner() {
      Context context = this.getContext();
      int depth = 0;
      // Each context is tested before it is unwrapped. A context that is not a ContextWrapper ends
      // the walk untested, and a null result makes openFile and startPendingUploads skip their
      // download or upload.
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
    * Ignored when the field is disabled. Otherwise it clears any alert, drops the file from the
    * record value and from the progress map, reloads the list on the main thread and tells the
    * presenter the field changed.
    */
   public static void onFileRemoved(ImageRegistry view, String key) {
      FieldPresenter formContext = view.formContext;
      if (!view.getZcField().isDisabled()) {
         view.onUpdateState();
         view.fieldState.removeFileValue(key);
         Map<String, FileUploadProgress> fileProgressStates = view.getFileProgressStates();
         // The stored map may be an unmodifiable singleton or empty map, so the key is removed
         // from a copy.
         LinkedHashMap<String, FileUploadProgress> copy = new LinkedHashMap<>(fileProgressStates);
         Map<String, FileUploadProgress> remaining = copy;
         remaining.remove(key);
         int size = remaining.size();
         // The copy is narrowed by size: no entries gives the empty map, one gives a singleton
         // map, and two or more keep the LinkedHashMap copy in its order.
         if (size != 0) {
            if (size == 1) {
               Map.Entry<String, FileUploadProgress> entry = copy.entrySet().iterator().next();
               remaining = Collections.singletonMap(entry.getKey(), entry.getValue());
            }
         } else {
            remaining = Collections.emptyMap();
         }

         view.setFileProgressStates(remaining);
         // The list is read again from the field's value on the main thread.
         new Handler(Looper.getMainLooper()).post(view::onRefresh);
         // The presenter is refreshed at once, before the posted list reload runs.
         formContext.refresh();
         formContext.onFieldValueChanged(view.getZcField());
      }
   }

   /**
    * The three callbacks are built once per view, so recomposition reuses them: the upload button
    * starts a pick, a tap on a file opens it and its cross removes it.
    */
   public static void FilesContent(ImageRegistry view, ComposeView composeView) {
      int maxFileCount = view.getZcField().getMaxFileCount();
      MultiFileFieldTasks.setFilesContent(composeView, view.files, view.loading, view.fileProgressStates, maxFileCount,
              view::onAddFilesClicked, key -> openFile(view, key), key -> onFileRemoved(view, key), view.shouldAnimateBorder);
   }

   /**
    * Does nothing for a disabled field or an unknown key. An image with a local path opens only if
    * that file exists; an image without one is fetched through its recorded request. A non-image
    * with a path opens the file if it is present, and otherwise downloads it there first. A
    * non-image with an empty path does nothing. Downloads need a lifecycle owner and a request,
    * and only server files handled by the constructor have a request.
    */
   public static void openFile(ImageRegistry view, String key) {
      if (!view.getZcField().isDisabled()) {
         MultiFileValueModel item = view.fieldState.getFileValue(key);
         if (item != null) {
            boolean isImage = item.isImageFileSelected();
            String localPath = item.getFilePath();
            if (isImage) {
               if (localPath.length() > 0) {
                  if (new File(localPath).exists()) {
                     FileUploadUtil.INSTANCE.openFile(view.getContext(), localPath);
                  }
               } else {
                  LifecycleOwner lifecycleOwner = view.getLifecycleOwner();
                  URLPair request = view.downloadRequests.get(key);
                  if (lifecycleOwner != null && request != null) {
                     // The image is downloaded into the cache and opened from there.
                     Context context = view.getContext();
                     String saveDir = context.getCacheDir().getPath();
                     String fileName = item.getFileValueString();
                     MultiFileFieldTasks.downloadFile(lifecycleOwner, request, saveDir, fileName,
                             () -> FileUploadUtil.INSTANCE.openFile(context, new File(saveDir, fileName).getPath()));
                  }
               }
            } else if (localPath.length() > 0) {
               if (new File(localPath).exists()) {
                  FileUploadUtil.INSTANCE.openFile(view.getContext(), localPath);
               } else {
                  LifecycleOwner lifecycleOwner = view.getLifecycleOwner();
                  URLPair request = view.downloadRequests.get(key);
                  // A missing non-image file is fetched into its own path's directory under its
                  // own name, so the same path then opens.
                  if (lifecycleOwner != null && request != null) {
                     Context context = view.getContext();
                     File target = new File(localPath);
                     MultiFileFieldTasks.downloadFile(lifecycleOwner, request, target.getParent(), target.getName(),
                             () -> FileUploadUtil.INSTANCE.openFile(context, localPath));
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
      ZCCustomTextView alertMessageTv = (ZCCustomTextView) this.findViewById(R.id.mandatoryAlertTextView);
      alertMessageTv.setText("");
      alertView.setVisibility(View.GONE);
      if (this.getZcField().isSubformField()) {
         this.fieldState.setErrorOccured(false);
         this.fieldState.setErrorMessage("");
      }

   }

   @Override
   public final void onValueChanged() {
   }

   @Override
   public final void setDisplayValue(String message) {
      View alertView = this.findViewById(R.id.mandatoryAlertView);
      ZCCustomTextView alertMessageTv = (ZCCustomTextView) this.findViewById(R.id.mandatoryAlertTextView);

      alertMessageTv.setText(Html.fromHtml(message));
      alertView.setVisibility(View.VISIBLE);
   }

   @Override
   public final void onClear() {
      View layout = this.findViewById(R.id.multiFileValueLayout);

      float alpha;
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
      List<MultiFileValueModel> documentList = this.fieldState.getValue().getFileValues();
      this.setFiles(documentList != null ? documentList : Collections.<MultiFileValueModel>emptyList());
   }

   @Override
   public final void onDisplay() {
      if (this.getZcField().isHidden()) {
         this.setVisibility(View.GONE);
      } else {
         this.setVisibility(View.VISIBLE);
      }

   }

   public final void setLoading(boolean loading) {
      this.loading.setValue(loading);
   }

   private final void setFiles(List<MultiFileValueModel> files) {
      this.files.setValue(files);
   }

   private final void setFileProgressStates(Map<String, FileUploadProgress> states) {
      this.fileProgressStates.setValue(states);
   }

   private final void setFileValuesToFieldUIWithDelay(long delayMillis) {
      // After the delay the list content is set again on the main thread.
      new Handler(Looper.getMainLooper()).postDelayed(() -> FilesContent(this, (ComposeView) this.findViewById(R.id.multiFileValueLayout)), delayMillis);
   }

   private final void setShouldAnimateBorder(boolean animate) {
      this.shouldAnimateBorder.setValue(animate);
   }

   /**
    * Ends the border animation that onInitialize started; onInitialize posts this one second
    * later.
    */
   public static void stopBorderAnimation(ImageRegistry view) {
      view.setShouldAnimateBorder(false);
   }

   /**
    * Static accessors let code outside the instance reach the private progress state and file
    * list.
    */
   public static final Map access$getFileProgressStates(ImageRegistry view) {
      return view.getFileProgressStates();
   }

   /**
    * Writes one progress entry for the file, sized from its local file. Status 101 or 102 records
    * 0 percent with the third argument false, whatever the percent is. Any other status with
    * percent 100 records 100 with false; otherwise the reported percent is recorded with true. For
    * example, status 1 at 40 percent gives (size, 40, true), and at 100 it gives (size, 100,
    * false).
    */
   public static final void updateUploadProgress(ImageRegistry view, String key, int status, int percent, MultiFileValueModel item) {
      if (status != 101 && status != 102) {
         if (percent == 100) {
            Map<String, FileUploadProgress> fileProgressStates = view.getFileProgressStates();
            String localPath = item.getFilePath();
            // File.length is 0 for a missing file, so a file without a local copy reports size 0.
            long length = new File(localPath).length();
            FileUploadProgress progress = new FileUploadProgress(length, 100, false);
            Map<String, FileUploadProgress> updated;
            // An empty map is replaced by a singleton map. Otherwise a LinkedHashMap copy keeps
            // the entry order and overwrites this key in place.
            if (fileProgressStates.isEmpty()) {
               updated = Collections.singletonMap(key, progress);
            } else {
               AbstractMap<String, FileUploadProgress> copy = new LinkedHashMap<>(fileProgressStates);
               copy.put(key, progress);
               updated = copy;
            }
            view.setFileProgressStates(updated);
            return;
         }
         Map<String, FileUploadProgress> fileProgressStates = view.getFileProgressStates();
         String localPath = item.getFilePath();
         long length = new File(localPath).length();
         FileUploadProgress progress = new FileUploadProgress(length, percent, true);
         Map<String, FileUploadProgress> updated;
         if (fileProgressStates.isEmpty()) {
            updated = Collections.singletonMap(key, progress);
         } else {
            AbstractMap<String, FileUploadProgress> copy = new LinkedHashMap<>(fileProgressStates);
            copy.put(key, progress);
            updated = copy;
         }
         view.setFileProgressStates(updated);
         return;
      }
      Map<String, FileUploadProgress> fileProgressStates = view.getFileProgressStates();
      String localPath = item.getFilePath();
      long length = new File(localPath).length();
      FileUploadProgress progress = new FileUploadProgress(length, 0, false);
      Map<String, FileUploadProgress> updated;
      if (fileProgressStates.isEmpty()) {
         updated = Collections.singletonMap(key, progress);
      } else {
         AbstractMap<String, FileUploadProgress> copy = new LinkedHashMap<>(fileProgressStates);
         copy.put(key, progress);
         updated = copy;
      }
      view.setFileProgressStates(updated);
   }

   public static final void access$setFileProgressStates(ImageRegistry view, Map<String, FileUploadProgress> states) {
      view.setFileProgressStates(states);
   }

   public static final void access$setFiles(ImageRegistry view, List<MultiFileValueModel> files) {
      view.setFiles(files);
   }

   /**
    * Uploads every listed file flagged as needing upload. The pending set is taken before any
    * upload launches. Each file then gets a zero-progress entry and an upload on
    * progressDispatcher, whose callback feeds updateUploadProgress under the file's ID.
    */
   public static final void startPendingUploads(ImageRegistry view) {
      List<MultiFileValueModel> pending = new ArrayList<>();
      for (MultiFileValueModel item : view.getFiles()) {
         if (item.isUploadRequired()) {
            pending.add(item);
         }
      }

      for (MultiFileValueModel item : pending) {
         String key = item.getFileID();
         // Without a network the file gets no progress entry and no upload, but keeps its upload
         // flag, so a later call picks it up.
         if (ZCBaseUtil.isNetworkAvailable(view.getContext())) {
            Map<String, FileUploadProgress> fileProgressStates = view.getFileProgressStates();
            FileUploadProgress progress = new FileUploadProgress(new File(item.getFilePath()).length(), 0, true);
            Map<String, FileUploadProgress> updated;
            if (fileProgressStates.isEmpty()) {
               updated = Collections.singletonMap(key, progress);
            } else {
               AbstractMap<String, FileUploadProgress> copy = new LinkedHashMap<>(fileProgressStates);
               copy.put(key, progress);
               updated = copy;
            }
            view.setFileProgressStates(updated);
            LifecycleOwner lifecycleOwner = view.getLifecycleOwner();
            ZCForm form = view.formContext.formFragment.getFormModel();
            // The zero-progress entry is written first; with no lifecycle owner or form model it
            // stays at zero and no upload launches.
            if (lifecycleOwner != null && form != null) {
               MultiFileFieldTasks.launchUpload(lifecycleOwner, view.progressDispatcher, item, view.fieldState, form,
                       (status, percent) -> updateUploadProgress(view, key, status, percent, item));
            }
         }
      }

      // The presenter is notified once after the loop, even when no file was pending.
      view.formContext.onFieldValueChanged(view.getZcField(), view.fieldState);
   }

   /**
    * Marks each file whose extension the field does not allow, and the field itself when at least
    * one file fails. An empty allow list accepts every file.
    */
   private void validateMultiFileTypes() {
      List<String> allowed = this.getZcField().getAllowedFileTypes();
      boolean hasUnsupported = false;
      for (MultiFileValueModel file : this.fieldState.getValue().getFileValues()) {
         // Server files not yet named fall back to the raw value; for 17-photo.JPG the extension
         // is the same either way.
         String name = file.getFileName().length() > 0 ? file.getFileName() : file.getFileValueString();
         int dotIndex = name.lastIndexOf('.');
         // The extension is lowercased, so photo.JPG gives jpg, and the allow list needs lowercase
         // entries to match.
         String extension = dotIndex == -1 ? "" : name.substring(dotIndex + 1).toLowerCase(Locale.ROOT);
         if (!allowed.isEmpty() && !allowed.contains(extension)) {
            file.setError(true);
            hasUnsupported = true;
         }
      }
      // This method only sets errors and never clears them, so a file or field already marked
      // keeps its mark.
      if (hasUnsupported) {
         // The message is formatted with the allow list itself.
         this.fieldState.setErrorMessage(this.getContext().getResources().getString(R.string.form_fileupload_filetypenotsupported, allowed));
         this.fieldState.setErrorOccured(true);
      }
   }

   /**
    * The upload button: unless the field is disabled, files are picked. Above API 28 no storage
    * permission is needed; on older versions the pick waits for the permission.
    */
   private void onAddFilesClicked() {
      if (!this.getZcField().isDisabled()) {
         this.requestFocus();
         this.onUpdateState();
         FormFragment formFragment = this.formContext.formFragment;
         Activity activity = formFragment.requireActivity();
         AppPermissionRequestCallback callback = new AppPermissionRequestCallback() {
            @Override
            public void onPermissionGranted() {
               pickFiles();
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionRequestDenied() {
            }
         };
         if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            callback.onPermissionGranted();
         } else if (AppPermissionsUtil.checkAndRequestPermission(activity, formFragment, AppPermissionsUtil.PERMISSION_STORAGE, 211, true, false, null, callback)) {
            callback.onPermissionGranted();
         }
      }
   }

   private void pickFiles() {
      // The launcher key is specific to the field name, and the picked URIs come back to
      // onFilesPicked.
      MultiFileFieldTasks.pickFiles(this.formContext.formFragment.requireActivity(), "multiFileUpload_" + this.getZcField().getFieldName(), this::onFilesPicked);
   }

   /**
    * Each picked file is copied into the form's storage off the main thread; a file that cannot be
    * read, or gives neither an image nor a path, is left out.
    */
   private void onFilesPicked(List<? extends Uri> uris) {
      Context context = this.getContext();
      new Thread(() -> {
         List<FileUploadResult> results = new ArrayList<>();
         for (Uri uri : uris) {
            try {
               // Each URI has its own try block, so one unreadable file does not stop the rest.
               FileUploadResult result = MediaFileUtil.INSTANCE.buildFileUploadResult(uri, context, "form", 300);
               if (result.isImageFileSelected() || (result.getFilePath() != null && result.getFilePath().length() > 0)) {
                  results.add(result);
               }
            } catch (Exception ignored) {
            }
         }
         // The results go back to the main thread because addPickedFiles changes views and Compose
         // state.
         new Handler(Looper.getMainLooper()).post(() -> addPickedFiles(results));
      }).start();
   }

   /**
    * Files whose name is already in the field are skipped, so duplicates are never added; adding
    * stops as soon as the field holds its maximum count. The new files then start uploading.
    */
   private void addPickedFiles(List<FileUploadResult> results) {
      for (FileUploadResult result : results) {
         // Null file names and paths are replaced by empty strings.
         String name = result.getFileName() == null ? "" : result.getFileName();
         if (!this.fieldState.hasFile(name)) {
            MultiFileValueModel file = new MultiFileValueModel(name, this.getZcField().getType());
            file.setFilePath(result.getFilePath() == null ? "" : result.getFilePath());
            file.setFileName(name);
            file.setImageFileSelected(result.isImageFileSelected());
            file.setPreviewBitmap(result.getThumbnail());
            file.setImageMetaData(result.getImageMetaData());
            file.setUploadRequired(true);
            this.fieldState.addFileValue(file);
         }
         // The count is checked after every result, so with a maximum of 5 and 3 files present, at
         // most two are added.
         if (this.fieldState.getValue().getFileValues().size() >= this.getZcField().getMaxFileCount()) {
            break;
         }
      }
      // The list is refreshed before uploads start; startPendingUploads then uploads every flagged
      // file, including these.
      this.onRefresh();
      startPendingUploads(this);
   }

   @Override
   public final void onInitialize() {
      setShouldAnimateBorder(true);
      new Handler(Looper.getMainLooper()).postDelayed(() -> {
         stopBorderAnimation(this);
      }, 1000);

   }
}
