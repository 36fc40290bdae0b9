/*
 * Routes callbacks from a form fragment by a numeric classId fixed at construction. Each case
 * casts the argument to the type that callback receives: a Location, a field event, a location
 * result, NFC tag data, an accuracy outcome, a form field or a button. It then drives the
 * fragment: field updates, file and image viewers, pickers, NFC-to-field mapping and location
 * handling. Cases 0 and 6 build new handlers (ids 7 and 8) and callbacks for the dialog they open,
 * so one location flow chains through several ids. invoke returns UnitValue.INSTANCE, or null
 * after logging when an event or outcome has an unhandled subtype.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.location.LocationAccuracyOutcome;
import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.base.nfc.NfcTagData;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.address.adjustlocation.AdjustLocationActivity;

public final class FormFragmentHandler implements UnaryFunction {
  /**
   * Picks the branch invoke runs. Ids 0 to 27 have their own cases, and any other value, negative
   * included, falls to default.
   */
  public final int classId;
  public final FormFragment fragment;

  public FormFragmentHandler(FormFragment formFragment, int i) {
    this.classId = i;
    this.fragment = formFragment;
  }

  /**
   * Argument types are not checked; a handler built with the wrong id for its callback fails with
   * ClassCastException at the cast.
   */
  @Override
  public final Object invoke(Object obj) {
    switch (this.classId) {
      // Hides the loader and offers the less accurate location, passing handler 7, which reports
      // acceptance to the location provider.
      case 0:
        Location it = (Location) obj;
        FormFragment.instance.getClass();
        FormFragment formFragment = this.fragment;
        formFragment.hideLoader();
        formFragment.showLessAccurateLocationDialog(it,
            new FormFragmentHandler(formFragment, 7),
            new FeatureInstallCallback(formFragment, 6),
            new FeatureInstallCallback(formFragment, 7));
        return UnitValue.INSTANCE;
      // Applies a field event to the field's view, and does nothing when no view is found for the
      // field.
      case 1:
        FormFieldEvent event = (FormFieldEvent) obj;
        FormFragment.instance.getClass();
        FormFragment formFragment2 = this.fragment;
        if (event instanceof ClearErrorEvent) {
          FieldView form = formFragment2.findFieldView(((ClearErrorEvent) event).field);
          if (form != null) {
            ((FormFieldView) form).clearError();
          }
        } else if (event instanceof SetValueEvent) {
          // The view is reset before the new value is set, and onFormResume runs afterwards, as in
          // the reset branch.
          SetValueEvent setValueEvent = (SetValueEvent) event;
          FormField formField = setValueEvent.field;
          FieldView form2 = formFragment2.findFieldView(formField);
          if (form2 != null) {
            FormFieldView formFieldView = (FormFieldView) form2;
            formFieldView.reset();
            formFieldView.setValue(setValueEvent.value, formField);
            formFragment2.onFormResume();
          }
        } else {
          // Event subtypes other than clear, set and reset are logged and make invoke return null.
          if (!(event instanceof ResetEvent)) {
            ErrorLogger.logUnexpectedType();
            return null;
          }
          FieldView form3 = formFragment2.findFieldView(((ResetEvent) event).field);
          if (form3 != null) {
            ((FormFieldView) form3).reset();
            formFragment2.onFormResume();
          }
        }
        return UnitValue.INSTANCE;
      // Forwards the location result to the same handler that case 5 uses for an unavailable
      // location.
      case 2:
        LocationResult2 locationResult = (LocationResult2) obj;
        FormFragment.instance.getClass();
        this.fragment.handleLocationResult(locationResult);
        return UnitValue.INSTANCE;
      // Maps a scanned NFC tag onto form fields.
      case 3:
        NfcTagData nfcTagData = (NfcTagData) obj;
        FormFragment.instance.getClass();
        FormFragment formFragment3 = this.fragment;
        // Runs only while data is not ready and write mode is off. Write mode is switched on
        // below, so a second tag skips the mapping.
        if (!formFragment3.isDataReady && !formFragment3.nfcWriteMode) {
          FormViewModel formViewModel = formFragment3.formViewModel;
          String str = "";
          if (formViewModel == null) {
            RuntimeChecks.throwUninitializedPropertyAccess("formVM");
            throw null;
          }
          ViewComponent viewComponent = formViewModel.component;
          if (viewComponent != null) {
            str = viewComponent.value;
          }
          // Also needs an empty nfcTagMap and a fragment that is not blocking. The view model's
          // component value, or "" when there is none, holds the mapping.
          if (FormConstants.nfcTagMap.isEmpty() && !formFragment3.isBlocking) {
            // The value holds "&"-separated "field=source" pairs that map NFC tag data onto form fields
            if (str != null && StringOps.contains(str, "zc_NFCTAG_", false)) {
              // The value is HTML-unescaped only when it holds "&amp;" and no "&dd", so that an
              // already plain value is not decoded twice.
              if (!StringOps.contains(str, "&dd", false) && StringOps.contains(str, "&amp;", false)) {
                str = Html.fromHtml(str).toString();
              }
              // Example: "zc_NFCTAG_Name=0&zc_NFCTAG_Tag=zc_NFCTAG_UID" splits into two pairs.
              // Name gets record 0 and Tag gets the tag uid.
              Object[] array = StringOps.split(str, new String[]{"&"}, 0, 6).toArray(new String[0]);
              String[] strArr = (String[]) array;
              FormViewModel formViewModel2 = formFragment3.formViewModel;
              if (formViewModel2 == null) {
                RuntimeChecks.throwUninitializedPropertyAccess("formVM");
                throw null;
              }
              FormTemplate formTemplate = formViewModel2.template;
              if (formTemplate != null) {
                for (String str2 : strArr) {
                  Object[] array2 = StringOps.split(str2, new String[]{"="}, 0, 6).toArray(new String[0]);
                  String[] strArr2 = (String[]) array2;
                  // The left side names the target field and must contain the prefix; pairs whose
                  // left side lacks it are skipped.
                  String str3 = strArr2[0];
                  if (StringOps.contains(str3, "zc_NFCTAG_", false)) {
                    String stringPlus = "";
                    // A pair without exactly one "=" still sets its field, but to the empty
                    // string.
                    if (strArr2.length == 2) {
                      String str4 = strArr2[1];
                      if (RuntimeChecks.areEqual(str4, "zc_NFCTAG_UID")) {
                        stringPlus = nfcTagData.uid;
                      } else {
                        // Any right side other than "zc_NFCTAG_UID" is parsed as a record index.
                        // When no record comes back, the field gets the empty string.
                        String str5 = (String) ListUtils3.getOrNull(Integer.parseInt(str4), nfcTagData.records);
                        if (str5 != null) {
                          stringPlus = str5;
                        }
                      }
                    }
                    // Removing the prefix gives the field name looked up in the template; names
                    // that are not in it are ignored.
                    String removePrefix = StringOps.removePrefix(str3, "zc_NFCTAG_");
                    FormField formField2 = (FormField) formTemplate.fieldsByName.get(removePrefix);
                    if (formField2 != null) {
                      formFragment3.addSetVariableTask(formField2, stringPlus);
                    }
                  }
                }
                // Set only when the template exists and the loop has run, so a null template
                // leaves NFC mapping able to run again.
                formFragment3.nfcWriteMode = true;
                // Runs the follow-up action on the UI thread, since this callback may arrive on
                // another thread.
                formFragment3.getHostActivity().runOnUiThread(new FormActionRunnable(formFragment3, 0));
              }
            }
          }
        }
        return UnitValue.INSTANCE;
      // Passes the location and the form template to handleLocationUpdate; an uninitialized view
      // model throws.
      case 4:
        Location it2 = (Location) obj;
        FormFragment.instance.getClass();
        FormFragment formFragment4 = this.fragment;
        FormViewModel formViewModel3 = formFragment4.formViewModel;
        if (formViewModel3 != null) {
          formFragment4.handleLocationUpdate(formViewModel3.template, it2);
          return UnitValue.INSTANCE;
        }
        RuntimeChecks.throwUninitializedPropertyAccess("formVM");
        throw null;
      // Handles the result of the accuracy check made before form submission; the outcome is
      // logged first.
      case 5:
        LocationAccuracyOutcome outcome = (LocationAccuracyOutcome) obj;
        FormFragment.instance.getClass();
        Log.e("FormFragment", "form-submit accuracy outcome: " + outcome);
        FormFragment formFragment5 = this.fragment;
        // Retry reopens the location picker and leaves the loading dialog shown.
        if (outcome instanceof LocationAccuracyOutcome.Retry) {
          formFragment5.openLocationPicker();
        } else if (outcome instanceof LocationAccuracyOutcome.UseLastKnown) {
          FormFragment.dismissLoadingDialog();
          FormViewModel formViewModel4 = formFragment5.formViewModel;
          if (formViewModel4 == null) {
            RuntimeChecks.throwUninitializedPropertyAccess("formVM");
            throw null;
          }
          formFragment5.handleLocationUpdate(formViewModel4.template,
              ((LocationAccuracyOutcome.UseLastKnown) outcome).location);
        } else {
          // Unavailable closes the dialog and reports LocationResult2(105) through the same path
          // as case 2. Any other outcome is logged and returns null.
          if (!(outcome instanceof LocationAccuracyOutcome.Unavailable)) {
            ErrorLogger.logUnexpectedType();
            return null;
          }
          FormFragment.dismissLoadingDialog();
          formFragment5.handleLocationResult(new LocationResult2(105));
        }
        return UnitValue.INSTANCE;
      // Like case 0, but it dismisses the loading dialog instead of hiding the loader, and it
      // chains handler 8 and callbacks 9 and 10.
      case 6:
        Location bestLocation = (Location) obj;
        FormFragment.instance.getClass();
        FormFragment.dismissLoadingDialog();
        FormFragment formFragment6 = this.fragment;
        formFragment6.showLessAccurateLocationDialog(bestLocation,
            new FormFragmentHandler(formFragment6, 8),
            new FeatureInstallCallback(formFragment6, 9),
            new FeatureInstallCallback(formFragment6, 10));
        return UnitValue.INSTANCE;
      // Cases 7 and 8 ignore the location and only tell the provider, when one is set, that the
      // last known location was accepted.
      case 7:
        Location bestLocation2 = (Location) obj;
        FormFragment.instance.getClass();
        LocationProviderInterface locationProviderInterface = this.fragment.locationProvider;
        if (locationProviderInterface != null) {
          locationProviderInterface.onUseLastKnownAccepted();
        }
        return UnitValue.INSTANCE;
      case 8:
        Location bestLocation3 = (Location) obj;
        FormFragment.instance.getClass();
        LocationProviderInterface locationProviderInterface2 = this.fragment.locationProvider;
        if (locationProviderInterface2 != null) {
          locationProviderInterface2.onUseLastKnownAccepted();
        }
        return UnitValue.INSTANCE;
      // Opens the file named by the field's editable value, only when its label is non-empty; case
      // 15 does the same.
      case 9:
        FormField field = (FormField) obj;
        FormFragment.instance.getClass();
        MessageState messageState = field.selectedCell;
        EditableMessageState editableMessageState = messageState instanceof EditableMessageState ? (EditableMessageState) messageState : null;
        if (editableMessageState != null && editableMessageState.getLabel().length() > 0) {
          FileTypeUtil.openFile(this.fragment.getHostActivity(), editableMessageState.getLabel());
        }
        return UnitValue.INSTANCE;
      // Cases 10, 12, 13, 14, 16, 18, 19, 21, 23, 25 and default all just report the field as
      // updated, with false as the flag.
      case 10:
        FormField it3 = (FormField) obj;
        this.fragment.onFieldUpdated(it3, false);
        return UnitValue.INSTANCE;
      // For an address field, stores the value and field as shared objects under fixed keys. It
      // then opens AdjustLocationActivity at the address coordinates and expects a result for
      // request code 997. Other value types do nothing.
      case 11:
        FormField field2 = (FormField) obj;
        MessageState fieldValue = field2.selectedCell;
        AddressValue addressValue = fieldValue instanceof AddressValue ? (AddressValue) fieldValue : null;
        if (addressValue != null) {
          ZCBaseUtil.putSharedObject(addressValue, "choiceValue");
          ZCBaseUtil.putSharedObject(field2, "ADDRESSFIELD");
          FormFragment formFragment7 = this.fragment;
          Intent intent = new Intent(formFragment7.requireContext(), (Class<?>) AdjustLocationActivity.class);
          intent.putExtra("latitude", addressValue.getLatitude());
          intent.putExtra("longitude", addressValue.getLongitude());
          formFragment7.addSessionExtras(intent);
          formFragment7.startActivityForResult(intent, 997);
        }
        return UnitValue.INSTANCE;
      case 12:
        FormField it4 = (FormField) obj;
        this.fragment.onFieldUpdated(it4, false);
        return UnitValue.INSTANCE;
      case 13:
        FormField it5 = (FormField) obj;
        this.fragment.onFieldUpdated(it5, false);
        return UnitValue.INSTANCE;
      case 14:
        FormField it6 = (FormField) obj;
        this.fragment.onFieldUpdated(it6, false);
        return UnitValue.INSTANCE;
      case 15:
        FormField field3 = (FormField) obj;
        FormFragment.instance.getClass();
        MessageState messageState2 = field3.selectedCell;
        EditableMessageState editableMessageState2 = messageState2 instanceof EditableMessageState ? (EditableMessageState) messageState2 : null;
        if (editableMessageState2 != null && editableMessageState2.getLabel().length() > 0) {
          FileTypeUtil.openFile(this.fragment.getHostActivity(), editableMessageState2.getLabel());
        }
        return UnitValue.INSTANCE;
      case 16:
        FormField it7 = (FormField) obj;
        this.fragment.onFieldUpdated(it7, false);
        return UnitValue.INSTANCE;
      // A button press enables saving, sets the form listener and clears focus.
      case 17:
        FormButton field4 = (FormButton) obj;
        FormFragment formFragment8 = this.fragment;
        formFragment8.setSaveEnabled(true);
        formFragment8.setFormListener(field4);
        formFragment8.clearFocusAndNotify();
        // With a non-zero total count, the loader is shown and the button action is not run here.
        // With zero, the action runs at once with true.
        if (formFragment8.getTotalCount() != 0) {
          ZCBaseUtil.showLoader = true;
          formFragment8.showLoadingDialog(false);
        }
        if (formFragment8.getTotalCount() == 0) {
          formFragment8.performButtonAction(field4, true);
        }
        return UnitValue.INSTANCE;
      case 18:
        FormField field5 = (FormField) obj;
        this.fragment.onFieldUpdated(field5, false);
        return UnitValue.INSTANCE;
      case 19:
        FormField field6 = (FormField) obj;
        this.fragment.onFieldUpdated(field6, false);
        return UnitValue.INSTANCE;
      // Interrupted values open the image viewer with the form's title, description, header and
      // image. Otherwise a non-empty label opens a file.
      case 20:
        FormField field7 = (FormField) obj;
        FormFragment.instance.getClass();
        MessageState messageState3 = field7.selectedCell;
        EditableMessageState editableMessageState3 = messageState3 instanceof EditableMessageState ? (EditableMessageState) messageState3 : null;
        if (editableMessageState3 != null) {
          FormFragment formFragment9 = this.fragment;
          if (editableMessageState3.interrupted) {
            FormTemplate formTemplate2 = formFragment9.getFormModel();
            if (formTemplate2 != null) {
              FragmentActivity requireActivity = formFragment9.requireActivity();
              FormUtils.INSTANCE.showImageViewerDialog(requireActivity, editableMessageState3, null,
                  formTemplate2.getTitle(), formTemplate2.getDescription(),
                  formTemplate2.header, formTemplate2.imageUrl);
            }
          } else if (editableMessageState3.getLabel().length() > 0) {
            FileTypeUtil.openFile(formFragment9.getHostActivity(), editableMessageState3.getLabel());
          }
        }
        return UnitValue.INSTANCE;
      case 21:
        FormField field8 = (FormField) obj;
        this.fragment.onFieldUpdated(field8, false);
        return UnitValue.INSTANCE;
      // A phone field stores its value, then builds a pick-contact intent over the contacts URI.
      case 22:
        FormField formField3 = (FormField) obj;
        FormFragment.instance.getClass();
        FormFragment formFragment10 = this.fragment;
        MessageState selectedCell = formField3.selectedCell;
        if (!(selectedCell instanceof PhoneValue)) {
          selectedCell = null;
        }
        final PhoneValue phonevalue = (PhoneValue) selectedCell;
        if (phonevalue != null) {
          ZCBaseUtil.putSharedObject(phonevalue, "choiceValue");
          final Intent intent2 = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
          final ZCBaseActivity hostActivity = formFragment10.getHostActivity();
          final PermissionResultCallback permissionResultCallback =
              new PermissionResultCallback(1, new FormIntentAction(formFragment10, intent2, 0));
          // When checkAndRequest returns true, the callback that starts the intent runs
          // immediately.
          if (AppPermissionsUtil.checkAndRequest(hostActivity, formFragment10, 105, 211, true, false, null, permissionResultCallback)) {
            permissionResultCallback.invoke();
          }
        }
        return UnitValue.INSTANCE;
      case 23:
        FormField field9 = (FormField) obj;
        this.fragment.onFieldUpdated(field9, false);
        return UnitValue.INSTANCE;
      // Cancels any running data loader before entering loading state and opening the subform
      // entry with index -1.
      case 24:
        FormField field10 = (FormField) obj;
        FormFragment formFragment11 = this.fragment;
        DataLoader asyncTask = formFragment11.dataLoader;
        if (asyncTask != null) {
          DataLoader.cancelTask(asyncTask);
        }
        formFragment11.setLoadingState(true);
        formFragment11.openSubformEntry(field10, -1);
        return UnitValue.INSTANCE;
      case 25:
        FormField it8 = (FormField) obj;
        this.fragment.onFieldUpdated(it8, false);
        return UnitValue.INSTANCE;
      // Loading state is set first. The form is made editable and reconfigured only for a dirty
      // field with dependencies, while isFormLoaded2 is false and the form is not read-only. The
      // field is reported as updated in every case.
      case 26:
        FormField field11 = (FormField) obj;
        FormFragment formFragment12 = this.fragment;
        formFragment12.setLoadingState(true);
        if (field11.hasDependencies() && field11.dirty && !formFragment12.isFormLoaded2 && !formFragment12.isReadOnly()) {
          formFragment12.setEditable(true);
          FormConfigUtils.configureForm(field11, formFragment12, false, 3, false);
        }
        formFragment12.onFieldUpdated(field11, false);
        return UnitValue.INSTANCE;
      // Unlike case 20, this always opens the image viewer and never checks the interrupted flag
      // or the label.
      case 27:
        FormField field12 = (FormField) obj;
        MessageState messageState4 = field12.selectedCell;
        EditableMessageState editableMessageState4 = messageState4 instanceof EditableMessageState ? (EditableMessageState) messageState4 : null;
        if (editableMessageState4 != null) {
          FormFragment formFragment13 = this.fragment;
          FormTemplate formTemplate3 = formFragment13.getFormModel();
          if (formTemplate3 != null) {
            FragmentActivity requireActivity2 = formFragment13.requireActivity();
            FormUtils.INSTANCE.showImageViewerDialog(requireActivity2, editableMessageState4, null,
                formTemplate3.getTitle(), formTemplate3.getDescription(),
                formTemplate3.header, formTemplate3.imageUrl);
          }
        }
        return UnitValue.INSTANCE;
      default:
        FormField it9 = (FormField) obj;
        this.fragment.onFieldUpdated(it9, false);
        return UnitValue.INSTANCE;
    }
  }
}
