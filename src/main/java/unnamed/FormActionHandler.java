/*
 * Runs form media actions, chosen by actionId, when invoked with either a permission result or a
 * form field. Cases 2, 5 and 6 take a FormField and do nothing if it is hidden; otherwise they
 * build a new handler for case 1, 4 or 0 and put it behind a permission step. Cases 0, 1 and 4
 * take a Boolean and act only when it is true. Cases 0 and 4 pick or capture images through the
 * form's FileUploader, cases 1 and 3 upload through fieldLoader, and the default case captures a
 * document. Every case returns Unit, and results reach the stored callback through wrapper
 * callbacks.
 */
package unnamed;

import android.os.Build;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.media.interfaces.GalleryHandlerInterface;
import com.zoho.creator.ui.form.FormFragment;

public final class FormActionHandler implements UnaryFunction {
   /**
    * Selects the branch in invoke. The permission-gated cases build new handlers with ids 0, 1 and
    * 4 that share this form, entry and callback.
    */
   public final int actionId;
   public final FormFragment form;
   public final FieldModel entry;
   public final UnaryFunction callback;

   public FormActionHandler(FormFragment form, FieldModel entry, UnaryFunction callback, int actionId) {
      this.actionId = actionId;
      this.form = form;
      this.entry = entry;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.actionId) {
         case 0:
            // The value is the outcome handed over by case 6's permission request; false leaves
            // everything untouched.
            if ((Boolean)value) {
               FormFragment form1 = this.form;
               FileUploader fileUploader1 = form1.fileUploader;
               // getClass() acts as a null check here and throws NullPointerException if the form
               // has no uploader; the same pattern guards the fields below.
               fileUploader1.getClass();
               FormViewModel formVM1 = form1.formViewModel;
               if (formVM1 == null) {
                  // throwUninitialized is expected to throw; if it returned, throw null would
                  // still raise NullPointerException, so no case goes on without a view model.
                  MediaUtils2.throwUninitialized("formVM");
                  throw null;
               }

               int formMode1 = formVM1.formMode;
               String recordId1 = form1.getRecordId();
               // The record id becomes the tag only when formMode is 3; any other mode tags the
               // options with an empty string.
               String viewTag1 = formMode1 == 3 ? recordId1 : "";
               boolean isInTransition1 = form1.isInTransition;
               this.callback.getClass();
               CameraOptions entry1 = MultiImageIntentBuilder.createOptions(this.entry);
               entry1.tag = viewTag1;
               MediaResultCallback callback1 = new MediaResultCallback(0, this.callback);
               GalleryHandlerInterface galleryHandler1 = fileUploader1.galleryHandler;
               // Both branches store the callback and options on the uploader before picking, and
               // differ only in result-handler mode, 0 or 4. With no gallery handler, nothing is
               // picked and nothing is stored.
               if (isInTransition1) {
                  if (galleryHandler1 != null) {
                     fileUploader1.pendingCallback = callback1;
                     fileUploader1.pendingField = entry1;
                     galleryHandler1.pickImages(entry1.width, new MultiImageResultHandler(fileUploader1, entry1, 0));
                  }
               } else if (galleryHandler1 != null) {
                  fileUploader1.pendingCallback = callback1;
                  fileUploader1.pendingField = entry1;
                  galleryHandler1.pickImages(entry1.width, new MultiImageResultHandler(fileUploader1, entry1, 4));
               }
            }
            break;
         case 1:
            if ((Boolean)value) {
               FormFragment form2 = this.form;
               ThemeColors fieldLoader2 = form2.fieldLoader;
               fieldLoader2.getClass();
               FormViewModel formVM2 = form2.formViewModel;
               if (formVM2 == null) {
                  MediaUtils2.throwUninitialized("formVM");
                  throw null;
               }

               String viewTag2 = form2.getRecordId();
               String recordTag2 = formVM2.formMode == 3 ? viewTag2 : "";
               // An empty tag, including the empty string from a mode other than 3, is sent as
               // null rather than as an empty record tag.
               if (recordTag2.length() <= 0) {
                  recordTag2 = null;
               }

               this.callback.getClass();
               UploadRequest request2 = UploadRequests.create(this.entry, recordTag2);
               UploadResultCallback resultCallback2 = new UploadResultCallback(this.callback);
               fieldLoader2.upload(request2, resultCallback2);
            }
            break;
         case 2:
            // Hidden fields are skipped, so no permission request is made for them.
            FormField field3 = (FormField)value;
            field3.getClass();
            if (!field3.isHidden()) {
               FormFragment.Companion.getClass();
               FormFragment form3 = this.form;
               ZCBaseActivity activity3 = form3.getHostActivity();
               FormActionHandler handler3 = new FormActionHandler(form3, this.entry, this.callback, 1);
               // Above SDK 28 no permission check runs and case 1 starts at once. Otherwise the
               // check uses codes 103 and 211, and proceed runs immediately when checkPermission
               // returns true; in any other outcome, continuing is left to permissionCallback3.
               if (Build.VERSION.SDK_INT > 28) {
                  handler3.invoke(Boolean.TRUE);
               } else {
                  PermissionResultCallback permissionCallback3 = new PermissionResultCallback(1, handler3);
                  if (AppPermissionsUtil.checkPermission(activity3, form3, 103, 211, true, false, null, permissionCallback3)) {
                     permissionCallback3.proceed();
                  }
               }
            }
            break;
         case 3:
            FormField field4 = (FormField)value;
            field4.getClass();
            if (!field4.isHidden()) {
               FormFragment form4 = this.form;
               ThemeColors fieldLoader4 = form4.fieldLoader;
               fieldLoader4.getClass();
               FormViewModel formVM4 = form4.formViewModel;
               if (formVM4 == null) {
                  MediaUtils2.throwUninitialized("formVM");
                  throw null;
               }

               String recordTag4 = form4.getRecordId();
               recordTag4 = formVM4.formMode == 3 ? recordTag4 : "";
               if (recordTag4.length() <= 0) {
                  recordTag4 = null;
               }

               this.callback.getClass();
               // The upload goes ahead only when the entry has a document list whose first item
               // has a non-null id. Any missing link ends the case silently, without calling the
               // callback.
               DocumentList entry2 = this.entry.documents;
               if (entry2 != null) {
                  DocumentItem item4 = (DocumentItem)ListUtils3.firstOrNull(entry2.getItems());
                  if (item4 != null) {
                     String documentId4 = item4.id;
                     if (documentId4 != null) {
                        UploadRequest request4 = UploadRequests.create(this.entry, recordTag4);
                        // The first document's id is attached to the request, so the upload is
                        // tied to that document.
                        request4.documentId = documentId4;
                        DocumentResultCallback resultCallback4 = new DocumentResultCallback(this.callback);
                        fieldLoader4.uploadWithDocument(request4, resultCallback4);
                     }
                  }
               }
            }
            break;
         case 4:
            if ((Boolean)value) {
               FormFragment form5 = this.form;
               FileUploader uploader = form5.fileUploader;
               uploader.getClass();
               FormViewModel formVM5 = form5.formViewModel;
               if (formVM5 == null) {
                  MediaUtils2.throwUninitialized("formVM");
                  throw null;
               }

               int formMode5 = formVM5.formMode;
               String recordId5 = form5.getRecordId();
               // Same tag rule as case 0, written with the condition inverted.
               String viewTag5 = formMode5 != 3 ? "" : recordId5;
               boolean isInTransition5 = form5.isInTransition;
               this.callback.getClass();
               // createOptionsWith receives false, 0 and an empty string, unlike the plain
               // createOptions used by case 0 and the default case.
               CameraOptions options5 = MultiImageIntentBuilder.createOptionsWith(this.entry, false, 0, "");
               options5.tag = viewTag5;
               MediaResultCallback callback5 = new MediaResultCallback(0, this.callback);
               // isInTransition selects the transition-specific capture path; both paths get the
               // same options and callback.
               if (isInTransition5) {
                  uploader.captureForTransition(options5, callback5);
               } else {
                  uploader.capture(options5, callback5);
               }
            }
            break;
         case 5:
            FormField field6 = (FormField)value;
            field6.getClass();
            if (!field6.isHidden()) {
               // Request code 106 is used above SDK 28, otherwise 100; a true return from
               // checkPermission proceeds at once into case 4.
               int requestCode6 = Build.VERSION.SDK_INT > 28 ? 106 : 100;
               FormFragment.Companion.getClass();
               FormFragment form6 = this.form;
               ZCBaseActivity activity6 = form6.getHostActivity();
               FormActionHandler handler6 = new FormActionHandler(form6, this.entry, this.callback, 4);
               PermissionResultCallback permissionCallback6 = new PermissionResultCallback(1, handler6);
               if (AppPermissionsUtil.checkPermission(activity6, form6, requestCode6, 211, true, false, null, permissionCallback6)) {
                  permissionCallback6.proceed();
               }
            }
            break;
         case 6:
            FormField field7 = (FormField)value;
            field7.getClass();
            if (!field7.isHidden()) {
               FormFragment.Companion.getClass();
               FormFragment formFragment = this.form;
               ZCBaseActivity hostActivity = formFragment.getHostActivity();
               // PermissionRequester decides when case 0 runs and with which Boolean.
               PermissionRequester.request(hostActivity, formFragment, new FormActionHandler(formFragment, this.entry, this.callback, 0));
            }
            break;
         default:
            FormField field8 = (FormField)value;
            field8.getClass();
            if (!field8.isHidden()) {
               FormFragment form8 = this.form;
               FileUploader uploader8 = form8.fileUploader;
               uploader8.getClass();
               FormViewModel formVM8 = form8.formViewModel;
               if (formVM8 == null) {
                  MediaUtils2.throwUninitialized("formVM");
                  throw null;
               }

               String recordId8 = form8.getRecordId();
               String viewTag8 = formVM8.formMode == 3 ? recordId8 : "";
               boolean isInTransition8 = form8.isInTransition;
               this.callback.getClass();
               DocumentList documents8 = this.entry.documents;
               // As in case 3, a missing document list, first item or id stops the capture
               // silently.
               if (documents8 != null) {
                  DocumentItem item8 = (DocumentItem)ListUtils3.firstOrNull(documents8.getItems());
                  if (item8 != null) {
                     String documentId8 = item8.id;
                     if (documentId8 != null) {
                        CameraOptions options8 = MultiImageIntentBuilder.createOptions(this.entry);
                        // The first document's id becomes the caption, and the mode-dependent
                        // record id becomes the tag.
                        options8.caption = documentId8;
                        options8.tag = viewTag8;
                        MediaResultCallback callback8 = new MediaResultCallback(0, this.callback);
                        if (isInTransition8) {
                           uploader8.captureDocumentForTransition(options8, callback8);
                        } else {
                           uploader8.captureDocument(options8, callback8);
                        }
                     }
                  }
               }
            }
            break;
      }

      return Unit.INSTANCE;
   }
}
