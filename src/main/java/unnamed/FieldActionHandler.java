/*
 * Reacts to user actions on form fields by opening the matching picker, confirmation, signature or
 * audio recorder on the owning FormFragment, with the action chosen by kind. Every kind except 5
 * takes a FormField and does nothing unless its selectedCell is the value type that action needs.
 * Kind 5 instead takes a String and shows an unsupported-file-type alert. The shared isUploading
 * state is handed to the callbacks each action builds, and kind 5 resets it to false. The
 * signature, audio and date actions branch on the fragment's isInTransition flag: when it is set
 * they use a bottom sheet or a permission request, and otherwise the fragment's own launcher,
 * recorder or picker.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.audio.AudioRequest;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;

import java.io.File;

public final class FieldActionHandler implements UnaryFunction {
   public final int kind;
   public final FormFragment fragment;
   /**
    * Shared flag handed to every callback built here; kind 5 writes false to it directly.
    */
   public final MutableState isUploading;

   /**
    * This constructor always sets kind 5, so the handler it builds only shows the unsupported file
    * type alert.
    */
   public FieldActionHandler(MutableState isUploading, FormFragment fragment) {
      this.kind = 5;
      this.isUploading = isUploading;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.kind) {
      // Kind 0 is the address country choice, for an AddressValue cell.
      case 0: {
         FormField field = (FormField)value;
         StateUpdater onSelected = new StateUpdater(this.isUploading, 0);
         FormFragment companion = FormFragment.instance;
         FieldValue cell = field.selectedCell;
         AddressValue address;
         if (cell instanceof AddressValue) {
            address = (AddressValue)cell;
         } else {
            address = null;
         }

         if (address != null) {
            // The address is stored in shared objects under the choiceValue key before the bottom
            // sheet is shown.
            ZCBaseUtil.putSharedObject(address, "choiceValue");
            FieldPresenter presenter = new FieldPresenter(this.fragment);
            ResponseHandler responseHandler = new ResponseHandler(this.fragment);
            FeatureCoordinator coordinator = new FeatureCoordinator(onSelected, address, this.fragment, field);
            new ChoiceBottomSheetFragment(presenter, address, responseHandler, coordinator)
                  .show(this.fragment.getChildFragmentManager(), "AddressCountryBottomSheet");
         }

         return UnitValue.INSTANCE;
      }
      // Kind 1 captures a signature for an EditableMessageState cell.
      case 1: {
         FormField field = (FormField)value;
         FieldValue cell = field.selectedCell;
         EditableMessageState state;
         if (cell instanceof EditableMessageState) {
            state = (EditableMessageState)cell;
         } else {
            state = null;
         }

         if (state != null) {
            FormFragment formFragment = this.fragment;
            MutableState uploadState = this.isUploading;
            // Both branches below use the same save handler in mode 0, so the same save runs
            // whether the result comes from the sheet or from the signature launcher.
            FormSaveHandler saveHandler = new FormSaveHandler(formFragment, state, uploadState, field, 0);
            if (formFragment.isInTransition) {
               FieldTooltipBottomSheetFragment sheet = new FieldTooltipBottomSheetFragment();
               Bundle bundle = new Bundle();
               formFragment.saveSessionIds(bundle);
               bundle.putString("fieldName", state.field.displayName);
               bundle.putString("tooltipMsg", state.field.linkName);
               sheet.setArguments(bundle);
               sheet.onCheckedChange = new ActionLambda4(saveHandler, 25);
               sheet.show(formFragment.getChildFragmentManager(), "BottomSheetTag");
            } else {
               SignatureLauncher launcher = formFragment.eventDispatcher;
               FormField stateField = state.field;
               // Index, link name and display name are copied into a fresh properties object for
               // the signature launcher.
               SignatureFieldProperties properties = new SignatureFieldProperties();
               properties.index = stateField.index;
               properties.linkName = stateField.linkName;
               properties.displayName = stateField.displayName;
               launcher.launchSignature(properties, new ScrollListenerHolder(saveHandler, 16));
            }
         }

         return UnitValue.INSTANCE;
      }
      // Kind 2 asks for confirmation before clearing the media through ClearMediaAction mode 0;
      // kind 4 does the same with mode 1.
      case 2: {
         FormField field = (FormField)value;
         FieldValue cell = field.selectedCell;
         EditableMessageState state;
         if (cell instanceof EditableMessageState) {
            state = (EditableMessageState)cell;
         } else {
            state = null;
         }

         if (state != null) {
            FormFragment formFragment = this.fragment;
            MutableState uploadState = this.isUploading;
            FormFragment.showRemoveConfirmation(formFragment, field, new ClearMediaAction(formFragment, state, uploadState, field, 0));
         }

         return UnitValue.INSTANCE;
      }
      // Kind 3 records audio into a new file for an EditableMessageState cell and saves it through
      // the save handler in mode 1.
      case 3: {
         FormField field = (FormField)value;
         FieldValue cell = field.selectedCell;
         EditableMessageState state;
         if (cell instanceof EditableMessageState) {
            state = (EditableMessageState)cell;
         } else {
            state = null;
         }

         if (state != null) {
            FormFragment formFragment = this.fragment;
            MutableState uploadState = this.isUploading;
            FormSaveHandler saveHandler = new FormSaveHandler(formFragment, state, uploadState, field, 1);
            // The file name is the current time in milliseconds followed by .m4a, for example
            // 123456.m4a.
            String fileName = System.currentTimeMillis() + ".m4a";
            Context context = formFragment.requireContext();
            File audioFile = FormUtils.createAudioFile(context, fileName);
            // A null file means the audio file could not be created, so the user sees a toast and
            // no recording starts.
            if (audioFile == null) {
               Context toastContext = formFragment.requireContext();
               ToastUtil.showToast(formFragment.getResources(), R.string.form_error_failedtorecordaudio, toastContext, 0);
            } else {
               String path = audioFile.getPath();
               if (formFragment.isInTransition) {
                  FragmentActivity activity = formFragment.requireActivity();
                  MultiActionFunction onGranted = new MultiActionFunction(formFragment, state, path, saveHandler, fileName, 5);
                  // the permission request code depends on the API level
                  int requestCode = Build.VERSION.SDK_INT > 28 ? 107 : 101;
                  // The callback carries onGranted, which holds the path, file name and save
                  // handler.
                  PermissionResultCallback callback = new PermissionResultCallback(1, onGranted);
                  // The permission request goes through the callback only when checkPermissions
                  // returns true.
                  if (AppPermissionsUtil.checkPermissions(activity, formFragment, requestCode, 211, true, false, null, callback)) {
                     callback.requestPermissions();
                  }
               } else {
                  AudioRecorderState recorder = formFragment.permissionHandler;
                  FormField stateField = state.field;
                  AudioRequest request = new AudioRequest();
                  // The field's spacing is multiplied by 1000, so a spacing of 30 gives a duration
                  // of 30000.
                  request.duration = stateField.spacing * 1000;
                  String name = stateField.name;
                  request.tag = name;
                  // The tag and the field link name both take stateField.name, while
                  // fieldDisplayName takes displayName.
                  request.fieldLinkName = name;
                  request.formIndex = stateField.index;
                  request.fieldDisplayName = stateField.displayName;
                  request.filePath = path;
                  request.audioFileName = fileName;
                  recorder.startRecording(request, new TypedHolder(saveHandler, 6));
               }
            }
         }

         return UnitValue.INSTANCE;
      }
      case 4: {
         FormField field = (FormField)value;
         FieldValue cell = field.selectedCell;
         EditableMessageState state;
         if (cell instanceof EditableMessageState) {
            state = (EditableMessageState)cell;
         } else {
            state = null;
         }

         if (state != null) {
            FormFragment formFragment = this.fragment;
            MutableState uploadState = this.isUploading;
            FormFragment.showRemoveConfirmation(formFragment, field, new ClearMediaAction(formFragment, state, uploadState, field, 1));
         }

         return UnitValue.INSTANCE;
      }
      // Kind 5 takes a String that becomes the only format argument of the alert message.
      case 5: {
         Object[] formatArgs = new Object[1];
         formatArgs[0] = (String)value;
         // Uploading is marked finished before the alert is shown.
         this.isUploading.setValue(Boolean.FALSE);
         FormFragment companion = FormFragment.instance;
         ZCBaseUtil.showSingleButtonAlert(this.fragment.getHostActivity(), this.fragment.getString(R.string.form_fileupload_filetypenotsupported, formatArgs), "");
         return UnitValue.INSTANCE;
      }
      // Kind 6 opens a date, time or date-time picker for a TextValue3 cell.
      case 6: {
         FormField field = (FormField)value;
         StateUpdater onPicked = new StateUpdater(this.isUploading, 1);
         FormFragment companion = FormFragment.instance;
         FieldValue cell = field.selectedCell;
         TextValue3 dateValue;
         if (cell instanceof TextValue3) {
            dateValue = (TextValue3)cell;
         } else {
            dateValue = null;
         }

         if (dateValue != null) {
            FormFragment formFragment = this.fragment;
            if (formFragment.isInTransition) {
               DateTimeBottomSheetFragment sheet = new DateTimeBottomSheetFragment();
               boolean isChild = field.isChild;
               FormTemplate parentGroup = field.parentGroup;
               // The format falls back to dd-MMM-yyyy when no label is found; a child field whose
               // current subform sits in a group labelled yyyy/MM/dd uses that label instead, and
               // a null at any step keeps the fallback.
               String dateFormat = "dd-MMM-yyyy";
               // subform fields take the format of the enclosing subform's group
               if (isChild) {
                  if (parentGroup != null) {
                     FormField subForm = parentGroup.currentSubForm;
                     if (subForm != null) {
                        FormTemplate subFormGroup = subForm.parentGroup;
                        if (subFormGroup != null) {
                           String label = subFormGroup.label;
                           if (label != null) {
                              dateFormat = label;
                           }
                        }
                     }
                  }
               } else if (parentGroup != null) {
                  String label = parentGroup.label;
                  if (label != null) {
                     dateFormat = label;
                  }
               }

               FieldType3 fieldType = field.type;
               String pickerType;
               switch(fieldType) {
               case DATE:
                  pickerType = "DATE";
                  break;
               case TIME:
                  pickerType = "TIME";
                  break;
               case DATE_TIME:
                  pickerType = "DATE_TIME";
                  break;
               // Field types other than DATE, TIME and DATE_TIME return without showing any
               // picker.
               default:
                  return UnitValue.INSTANCE;
               }

               Bundle bundle = new Bundle();
               formFragment.saveSessionIds(bundle);
               bundle.putString("picker_type", pickerType);
               bundle.putString("initial_value", dateValue.getText());
               bundle.putBoolean("is24HourFormat", formFragment.isEditable());
               bundle.putIntArray("allowedDays", field.dayWeights);
               bundle.putString("field_name", field.displayName);
               bundle.putString("date_format", dateFormat);
               // The tooltip message is added only when the field's index equals 1.
               if (field.index == 1) {
                  bundle.putString("tooltipMsg", field.linkName);
               }

               sheet.setArguments(bundle);
               // The selected value is applied through DateSelectionCallback, which receives the
               // cell, the state updater, the fragment and the field.
               sheet.onMonthYearSelected = new DateSelectionCallback(dateValue, onPicked, formFragment, field, 9);
               sheet.show(formFragment.getChildFragmentManager(), "BottomSheetTag");
            } else {
               Context context = formFragment.requireContext();
               // This edit text exists only to drive FormUtils' date-time picker; the picked value
               // comes back through ContextLauncherHolder.
               ZCCustomEditText editText = new ZCCustomEditText(context, null);
               String text = dateValue.getText();
               Context pickerContext = formFragment.requireContext();
               FormUtils.setupDateTimePicker(editText, text, pickerContext, formFragment, field, formFragment, new ContextLauncherHolder(formFragment, onPicked, dateValue, 16));
            }
         }

         return UnitValue.INSTANCE;
      }
      // Any kind without its own case opens the name prefix choice for a NameField cell, following
      // the same shared-object and bottom-sheet steps as kind 0 under its own tag.
      default: {
         FormField field = (FormField)value;
         StateCallback onSelected = new StateCallback(this.isUploading, 28);
         FormFragment companion = FormFragment.instance;
         FieldValue cell = field.selectedCell;
         NameField nameValue;
         if (cell instanceof NameField) {
            nameValue = (NameField)cell;
         } else {
            nameValue = null;
         }

         if (nameValue != null) {
            ZCBaseUtil.putSharedObject(nameValue, "choiceValue");
            FormFragment formFragment = this.fragment;
            FieldPresenter presenter = new FieldPresenter(formFragment);
            ResponseHandler responseHandler = new ResponseHandler(formFragment);
            Fragment hostFragment = formFragment;
            ActionCallback2 callback = new ActionCallback2(onSelected, nameValue, hostFragment, field, 11);
            new ChoiceBottomSheetFragment(presenter, nameValue, responseHandler, callback)
                  .show(hostFragment.getChildFragmentManager(), "NamePrefixBottomSheet");
         }

         return UnitValue.INSTANCE;
      }
      }
   }

   /**
    * General constructor; kind picks the action, and a value with no case of its own falls through
    * to the name-prefix branch.
    */
   public FieldActionHandler(FormFragment fragment, MutableState isUploading, int kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.isUploading = isUploading;
   }
}
