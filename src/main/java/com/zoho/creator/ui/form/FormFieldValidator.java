/*
 * Checks the values a user has entered in a form against each field's rules, and shows or hides an
 * inline alert on the view that displays the field. validateFormFields walks the field list and
 * finds each field's view by a tag equal to its field name. It descends into section fields, and
 * it hands subforms to validateSubForm, which marks every row value. For each value,
 * isFieldInvalid decides whether it fails and getValidationMessage picks the text. The result goes
 * through showFieldError or clearFieldError, which either pass the view to MandatoryCheckUtil or
 * fall back to applyFieldAlert, which picks alert rows and edit texts by field type.
 */
package com.zoho.creator.ui.form;

import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.form.ZCField;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.UrlRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue;
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileFieldValue;
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel;
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm;

import unnamed.FormFieldView;

/**
 * Holds only static helpers; nothing in it keeps state between calls, so every call works from the
 * views and record values it is given.
 */
public abstract class FormFieldValidator {

    // visibility is View.VISIBLE to show the alert or View.GONE to hide it
    public static void applyFieldAlert(int visibility, FormFieldView formFieldView, String displayText) {
        // Any exception raised while looking up, casting or updating views is caught at the end
        // and dropped. A layout that lacks one of these ids therefore ends the call quietly
        // instead of reaching the caller, and whatever was updated before the failure stays as it
        // is.
        try {
            ZCField zcField = formFieldView.getZcField();
            // A view with no field leaves everything unchanged.
            if (zcField != null) {
                ZCFieldType fieldType = zcField.getType();
                if (fieldType == ZCFieldType.NAME) {
                    // Each part of a name field has its own alert row and edit text, found by id
                    // inside this field view. The casts assume those ids belong to a LinearLayout
                    // and a ZCCustomEditText, and a different type throws into the outer catch.
                    LinearLayout prefixAlertLayout = (LinearLayout) formFieldView.findViewById(R.id.mandatoryAlertViewPrefix);
                    ZCCustomEditText prefixEditText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextPrefix);
                    LinearLayout firstNameAlertLayout = (LinearLayout) formFieldView.findViewById(R.id.mandatoryAlertViewFirstName);
                    ZCCustomEditText firstNameEditText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextFirstName);
                    LinearLayout lastNameAlertLayout = (LinearLayout) formFieldView.findViewById(R.id.mandatoryAlertViewLastName);
                    ZCCustomEditText lastNameEditText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextLastName);
                    LinearLayout suffixAlertLayout = (LinearLayout) formFieldView.findViewById(R.id.mandatoryAlertViewSuffix);
                    ZCCustomEditText suffixEditText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextSuffix);
                    LinearLayout nameFieldAlertLayout = (LinearLayout) formFieldView.findViewById(R.id.mandatoryAlertViewNameField);
                    // The message is compared with each part's label, bare or inside the
                    // please-enter-a-value message, to choose which part gets the
                    // alert and the highlight. A message that matches no label goes to the
                    // field-level alert, and no part is highlighted.
                    if (visibility == View.VISIBLE) {
                        // The checks run in the order prefix, first name, last name, suffix, and
                        // the first match wins. If two parts share the same label, the earlier
                        // part takes the alert. getValidationMessage builds its name messages from
                        // these same part labels, so its output lands on the matching part row.
                        if (matchesPartMessage(displayText, formFieldView, zcField.getPrefixLabelName())) {
                            showAlertLayout(prefixAlertLayout, displayText, visibility);
                            highlightMandatoryField(prefixEditText, formFieldView, visibility);
                        } else if (matchesPartMessage(displayText, formFieldView, zcField.getFirstNameLabelName())) {
                            showAlertLayout(firstNameAlertLayout, displayText, visibility);
                            highlightMandatoryField(firstNameEditText, formFieldView, visibility);
                        } else if (matchesPartMessage(displayText, formFieldView, zcField.getLastNameLabelName())) {
                            showAlertLayout(lastNameAlertLayout, displayText, visibility);
                            highlightMandatoryField(lastNameEditText, formFieldView, visibility);
                        } else if (matchesPartMessage(displayText, formFieldView, zcField.getSuffixLabelName())) {
                            showAlertLayout(suffixAlertLayout, displayText, visibility);
                            highlightMandatoryField(suffixEditText, formFieldView, visibility);
                        } else {
                            // Text that names no part, for example one built from the field's
                            // display name, is shown on the whole-field row, and no edit text is
                            // tinted.
                            showAlertLayout(nameFieldAlertLayout, displayText, visibility);
                        }
                    }
                    // Hiding does not depend on the message: every part row and the field row are
                    // hidden, and every part's tint is removed, because the code cannot tell which
                    // part showed the alert before.
                    if (visibility == View.GONE) {
                        // showAlertLayout also writes displayText into the hidden row, so after
                        // clearFieldError each row holds an empty string.
                        showAlertLayout(prefixAlertLayout, displayText, visibility);
                        clearMandatoryHighlight(prefixEditText, formFieldView, visibility);
                        showAlertLayout(firstNameAlertLayout, displayText, visibility);
                        clearMandatoryHighlight(firstNameEditText, formFieldView, visibility);
                        showAlertLayout(lastNameAlertLayout, displayText, visibility);
                        clearMandatoryHighlight(lastNameEditText, formFieldView, visibility);
                        showAlertLayout(suffixAlertLayout, displayText, visibility);
                        clearMandatoryHighlight(suffixEditText, formFieldView, visibility);
                        showAlertLayout(nameFieldAlertLayout, displayText, visibility);
                        return;
                    }
                } else if (fieldType == ZCFieldType.ADDRESS) {
                    LinearLayout addressLine1AlertLayout = (LinearLayout) formFieldView.findViewById(R.id.mandatoryAlertViewAddressLine1);
                    ZCCustomEditText addressLine1EditText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextAddressLine1);
                    LinearLayout addressLine2AlertLayout = (LinearLayout) formFieldView.findViewById(R.id.mandatoryAlertViewAddressLine2);
                    ZCCustomEditText addressLine2EditText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextAddressLine2);
                    LinearLayout cityAlertLayout = (LinearLayout) formFieldView.findViewById(R.id.mandatoryAlertViewCity);
                    ZCCustomEditText cityEditText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextCity);
                    LinearLayout stateAlertLayout = (LinearLayout) formFieldView.findViewById(R.id.mandatoryAlertViewState);
                    ZCCustomEditText stateEditText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextState);
                    LinearLayout postalCodeAlertLayout = (LinearLayout) formFieldView.findViewById(R.id.mandatoryAlertViewPostalCode);
                    ZCCustomEditText postalCodeEditText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextPostalCode);
                    LinearLayout countryAlertLayout = (LinearLayout) formFieldView.findViewById(R.id.mandatoryAlertViewCountry);
                    ZCCustomEditText countryEditText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextCountry);
                    LinearLayout addressFieldAlertLayout = (LinearLayout) formFieldView.findViewById(R.id.mandatoryAlertViewAddressField);
                    if (visibility == View.VISIBLE) {
                        if (matchesPartMessage(displayText, formFieldView, zcField.getAddressLine1LabelName())) {
                            showAlertLayout(addressLine1AlertLayout, displayText, visibility);
                            highlightMandatoryField(addressLine1EditText, formFieldView, visibility);
                        } else if (matchesPartMessage(displayText, formFieldView, zcField.getAddressLine2LabelName())) {
                            showAlertLayout(addressLine2AlertLayout, displayText, visibility);
                            highlightMandatoryField(addressLine2EditText, formFieldView, visibility);
                        } else if (matchesPartMessage(displayText, formFieldView, zcField.getDistrictCityLabelName())) {
                            showAlertLayout(cityAlertLayout, displayText, visibility);
                            highlightMandatoryField(cityEditText, formFieldView, visibility);
                        } else if (matchesPartMessage(displayText, formFieldView, zcField.getStateProvinceLabelName())) {
                            showAlertLayout(stateAlertLayout, displayText, visibility);
                            highlightMandatoryField(stateEditText, formFieldView, visibility);
                        } else if (matchesPartMessage(displayText, formFieldView, zcField.getPostalCodeLabelName())) {
                            showAlertLayout(postalCodeAlertLayout, displayText, visibility);
                            highlightMandatoryField(postalCodeEditText, formFieldView, visibility);
                        } else if (matchesPartMessage(displayText, formFieldView, zcField.getCountryLabelName())) {
                            showAlertLayout(countryAlertLayout, displayText, visibility);
                            highlightMandatoryField(countryEditText, formFieldView, visibility);
                        } else {
                            showAlertLayout(addressFieldAlertLayout, displayText, visibility);
                        }
                    }
                    if (visibility == View.GONE) {
                        showAlertLayout(addressLine1AlertLayout, displayText, visibility);
                        clearMandatoryHighlight(addressLine1EditText, formFieldView, visibility);
                        showAlertLayout(addressLine2AlertLayout, displayText, visibility);
                        clearMandatoryHighlight(addressLine2EditText, formFieldView, visibility);
                        showAlertLayout(cityAlertLayout, displayText, visibility);
                        clearMandatoryHighlight(cityEditText, formFieldView, visibility);
                        showAlertLayout(stateAlertLayout, displayText, visibility);
                        clearMandatoryHighlight(stateEditText, formFieldView, visibility);
                        showAlertLayout(postalCodeAlertLayout, displayText, visibility);
                        clearMandatoryHighlight(postalCodeEditText, formFieldView, visibility);
                        showAlertLayout(countryAlertLayout, displayText, visibility);
                        clearMandatoryHighlight(countryEditText, formFieldView, visibility);
                        showAlertLayout(addressFieldAlertLayout, displayText, visibility);
                        return;
                    }
                } else {
                    // highlightMandatoryField acts only when visibility is VISIBLE and
                    // clearMandatoryHighlight only when it is GONE, so calling both in turn
                    // applies exactly one of them. The generic branch and the media branch below
                    // use the same pairing.
                    if (fieldType == ZCFieldType.PHONE_NUMBER) {
                        ZCCustomEditText phoneEditText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextPhoneNumber);
                        highlightMandatoryField(phoneEditText, formFieldView, visibility);
                        setAlertText(visibility, formFieldView, displayText);
                        clearMandatoryHighlight(phoneEditText, formFieldView, visibility);
                        return;
                    }
                    // Image, audio, video and file types skip this block and use the media edit
                    // text in the else branch.
                    if (fieldType != ZCFieldType.IMAGE && fieldType != ZCFieldType.AUDIO && fieldType != ZCFieldType.VIDEO
                            && fieldType != ZCFieldType.FILE_UPLOAD && fieldType != ZCFieldType.IMAGE_MULTI_FILE
                            && fieldType != ZCFieldType.FILE_UPLOAD_MULTI_FILE) {
                        // A decision check box has no edit text to tint, so only the shared alert
                        // row changes.
                        if (fieldType == ZCFieldType.DECISION_CHECK_BOX) {
                            setAlertText(visibility, formFieldView, displayText);
                            return;
                        }
                        ZCCustomEditText valueEditText = null;
                        // Rich text has no fieldValueEditText; its value is drawn by a
                        // RichTextFieldView inside a container and is handled below.
                        if (fieldType != ZCFieldType.RICH_TEXT) {
                            View valueView = formFieldView.findViewById(R.id.fieldValueEditText);
                            // If the id finds another view type or nothing, valueEditText stays
                            // null and both highlight calls do nothing, because both check for
                            // null first.
                            if (valueView instanceof ZCCustomEditText) {
                                valueEditText = (ZCCustomEditText) valueView;
                            }
                            highlightMandatoryField(valueEditText, formFieldView, visibility);
                            setAlertText(visibility, formFieldView, displayText);
                            clearMandatoryHighlight(valueEditText, formFieldView, visibility);
                            return;
                        }
                        View fieldLayout = formFieldView;
                        // The rich-text bottom line is redrawn only when this view is a
                        // ZCFieldlLayoutAndroid whose fragment is not read-only, the alert is
                        // being shown, and getFormLayoutType() returns 1. In every other case only
                        // the alert text changes.
                        if (fieldLayout instanceof ZCFieldlLayoutAndroid
                                && !((ZCFieldlLayoutAndroid) fieldLayout).getFragment().isReadOnly() && visibility == View.VISIBLE
                                && ((ZCFieldlLayoutAndroid) fieldLayout).getFormLayoutType() == 1) {
                            ZCFieldlLayoutAndroid containerView = (ZCFieldlLayoutAndroid) fieldLayout;
                            // This inner catch keeps a failure while finding or redrawing the
                            // rich-text view from skipping setAlertText below; the exception is
                            // printed and passed to CreatorOfflineManager.logException.
                            try {
                                View webViewContainer = containerView.findViewById(R.id.richTextWebviewContainer);
                                ViewGroup group;
                                if (webViewContainer instanceof LinearLayout) {
                                    group = (LinearLayout) webViewContainer;
                                } else {
                                    group = null;
                                }
                                View childAt;
                                if (group != null) {
                                    // The RichTextFieldView is looked for only as the container's
                                    // first child; any other first child leaves it null and skips
                                    // the redraw.
                                    childAt = group.getChildAt(0);
                                } else {
                                    childAt = null;
                                }
                                RichTextFieldView richTextFieldView;
                                if (childAt instanceof RichTextFieldView) {
                                    richTextFieldView = (RichTextFieldView) childAt;
                                } else {
                                    richTextFieldView = null;
                                }
                                if (richTextFieldView != null) {
                                    richTextFieldView.updateBottomLine();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CreatorOfflineManager.logException("Exception occured in Rich Text Field ", e, null);
                            }
                        }
                        setAlertText(visibility, formFieldView, displayText);
                    } else {
                        // The cast takes whatever is found under mediaFieldValueEditText; a null
                        // lookup passes on null, which both highlight helpers ignore.
                        ZCCustomEditText mediaEditText = (ZCCustomEditText) formFieldView.findViewById(R.id.mediaFieldValueEditText);
                        highlightMandatoryField(mediaEditText, formFieldView, visibility);
                        setAlertText(visibility, formFieldView, displayText);
                        clearMandatoryHighlight(mediaEditText, formFieldView, visibility);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Validates every top-level field, descending into sections and sub-forms, and shows or clears
     * each field's error. The returned FieldValidationResult holds the first invalid field and its message.
     * Later failures still show their errors but do not replace it. With no failures the result is
     * built with true and no field.
     */
    public static FieldValidationResult validateFormFields(ArrayList fieldList, LinearLayout linearLayout, Context context) {
        int size = fieldList.size();
        FieldValidationResult fontInfo = null;
        for (int i = 0; i < size; i++) {
            ZCField field = (ZCField) fieldList.get(i);
            String linkName = field.getFieldName();
            // A field with no view on screen gives null here. showFieldError and clearFieldError
            // pass a null view on to MandatoryCheckUtil, because null is not an instance of
            // FormFieldView.
            View formFieldView = linearLayout.findViewWithTag(linkName);
            ZCFieldType fieldType = field.getType();
            // A section's own fields are checked with the same rules as top-level fields, and any
            // subform inside it goes to validateSubForm.
            if (fieldType == ZCFieldType.SECTION) {
                for (ZCField sectionField : field.getSectionFieldsObject()) {
                    ZCFieldType sectionFieldType = sectionField.getType();
                    String sectionLinkName = sectionField.getFieldName();
                    if (sectionFieldType == ZCFieldType.SUB_FORM) {
                        View subFormView = linearLayout.findViewWithTag(sectionLinkName);
                        // fontInfo is passed in and taken back, so validateSubForm can add the
                        // first failure if none has been found yet, or return the earlier one
                        // unchanged.
                        fontInfo = validateSubForm(sectionField, (FormFieldView) subFormView, context, fontInfo);
                        continue;
                    }
                    ZCRecordValueNew value = sectionField.getRecordValueNew();
                    // A field whose record value is null is skipped entirely: its alert is neither
                    // shown nor hidden.
                    if (value != null) {
                        View sectionFieldView = linearLayout.findViewWithTag(sectionLinkName);
                        if (isFieldInvalid(value)) {
                            String validationMessage = getValidationMessage(value, context);
                            // Only the first failure is kept. For example, with fields A valid, B
                            // invalid and C invalid in that order, the result holds B and B's
                            // message, B and C both show their alerts, and A's alert is hidden.
                            if (fontInfo == null) {
                                fontInfo = new FieldValidationResult(false, sectionField, validationMessage);
                            }
                            showFieldError(sectionFieldView, validationMessage);
                            continue;
                        }
                        clearFieldError(sectionFieldView);
                    }
                }
            } else if (fieldType == ZCFieldType.SUB_FORM) {
                // Top-level subforms use the same helper as subforms nested in sections, and the
                // running result passes through it in the same way.
                fontInfo = validateSubForm(field, (FormFieldView) formFieldView, context, fontInfo);
            } else {
                ZCRecordValueNew value = field.getRecordValueNew();
                if (value != null) {
                    // This looks up the same tag as formFieldView above, so both refer to the same
                    // view.
                    View valueFieldView = linearLayout.findViewWithTag(linkName);
                    if (isFieldInvalid(value)) {
                        String validationMessage = getValidationMessage(value, context);
                        if (fontInfo == null) {
                            fontInfo = new FieldValidationResult(false, field, validationMessage);
                        }
                        showFieldError(valueFieldView, validationMessage);
                    } else {
                        clearFieldError(valueFieldView);
                    }
                }
            }
        }
        // No failure anywhere, including in subform rows, produces the passing result with no
        // field and no message.
        if (fontInfo == null) {
            return new FieldValidationResult(true, null, null);
        }
        return fontInfo;
    }

    public static void clearMandatoryHighlight(ZCCustomEditText editText, FormFieldView formFieldView, int visibility) {
        // Acts only for a non-null edit text, when the alert is being hidden, and when the base
        // form's field layout type is 1. Otherwise the tint set by highlightMandatoryField stays.
        if (editText != null && visibility == View.GONE && formFieldView.getZcField().getBaseForm().getFieldLayoutType() == 1) {
            Drawable background = editText.getBackground();
            // Removing the color filter and setting the drawable again makes the edit text redraw
            // with its plain background.
            background.clearColorFilter();
            editText.setBackgroundDrawable(background);
        }
    }

    // switch cases are ordinals of the field type
    public static String getValidationMessage(ZCRecordValueNew fieldValue, Context context) {
        // The type is read from the value's own field, so the same value object gives the same
        // message wherever it is checked. In the shown callers this method runs only after
        // isFieldInvalid has returned true.
        ZCFieldType fieldType = fieldValue.getField().getType();
        // The per-type rules here have to stay in step with isFieldInvalid.
        switch (fieldType) {
            // A format error is reported before emptiness. For example, "abc" with the error flag
            // set gives the valid-email message, while a mandatory field with "" gives the
            // please-enter message with the display name. The error flag is read from the value
            // and is set outside this method.
            case EMAIL:
                if (fieldValue.getFieldValue().length() > 0 && fieldValue.isErrorOccured()) {
                    return context.getResources().getString(R.string.form_field_email_enteravalidemail);
                }
                if (fieldValue.getField().isMandatory() && fieldValue.getFieldValue().length() == 0) {
                    return context.getResources()
                            .getString(R.string.form_label_pleaseenteravaluefor, fieldValue.getField().getDisplayName());
                }
                // Falling out of a case returns the empty string at the end, which means no rule
                // here matched the value.
                break;
            case PHONE_NUMBER:
                if (fieldValue.getFieldValue().length() > 0 && fieldValue.isErrorOccured()) {
                    return context.getResources()
                            .getString(R.string.form_field_phonenumber_enteravalidphonenumber);
                }
                if (fieldValue.getField().isMandatory() && fieldValue.getFieldValue().length() == 0) {
                    return context.getResources()
                            .getString(R.string.form_label_pleaseenteravaluefor, fieldValue.getField().getDisplayName());
                }
                break;
            // An error message stored on the value takes priority. A null or empty stored message
            // lets the mandatory and file-type checks run instead.
            case FILE_UPLOAD: {
                FileRecordValue fileValue = (FileRecordValue) fieldValue;
                if (fileValue.isErrorOccured()) {
                    String errorMessage = fileValue.getErrorMessage();
                    if (errorMessage != null && errorMessage.length() != 0) {
                        return errorMessage;
                    }
                }
                // A mandatory upload counts as empty only when the file name, the file path and
                // the value string are all empty; any one of them is enough to pass.
                if (fileValue.getField().isMandatory() && fileValue.getFileName().length() == 0
                        && fileValue.getFilePath().length() == 0 && fileValue.getFileValueString().length() == 0) {
                    return context.getResources()
                            .getString(R.string.form_label_pleaseenteravaluefor, fileValue.getField().getDisplayName());
                }
                if (fileValue.getFileName().length() > 0) {
                    String fileName = fileValue.getFileName();
                    ArrayList allowedFileTypes = fileValue.getField().getAllowedFileTypes();
                    int dotIndex = fileName.lastIndexOf(".");
                    // The extension is the text after the last dot, lower-cased. "Report.PDF"
                    // gives "pdf", and "README" gives "", which fails unless the allowed list is
                    // empty or contains "". contains is case-sensitive, so only lower-case list
                    // entries can match.
                    String extension = (dotIndex == -1 ? "" : fileName.substring(dotIndex + 1)).toLowerCase(Locale.ROOT);
                    if (!allowedFileTypes.isEmpty() && !allowedFileTypes.contains(extension)) {
                        return context.getResources()
                                .getString(R.string.form_fileupload_filetypenotsupported,
                                TextUtils.join(", ", fileValue.getField().getAllowedFileTypes()));
                    }
                }
                break;
            }
            // Checks run in this order: mandatory but empty, then a list that reports errors, then
            // too many files. The count check uses ">", so with a maximum of 3, three files pass
            // and four give the limit message.
            case IMAGE_MULTI_FILE: {
                MultiFileRecordValue multiFileValue = (MultiFileRecordValue) fieldValue;
                if (multiFileValue.getField().isMandatory()) {
                    MultiFileFieldValue documentList = multiFileValue.getValue();
                    if (documentList == null || documentList.getFileValues().isEmpty()) {
                        return context.getResources()
                                .getString(R.string.form_label_pleaseenteravaluefor, multiFileValue.getField().getDisplayName());
                    }
                }
                MultiFileFieldValue documentList = multiFileValue.getValue();
                if (documentList != null && documentList.hasErrors()) {
                    return context.getResources()
                            .getString(R.string.form_label_containserrorfile, multiFileValue.getField().getDisplayName());
                }
                MultiFileFieldValue documentList2 = multiFileValue.getValue();
                if (documentList2 != null && documentList2.getFileValues().size() > multiFileValue.getField().getMaxFileCount()) {
                    return context.getResources()
                            .getString(R.string.form_label_fileslimitexceeded, multiFileValue.getField().getDisplayName());
                }
                break;
            }
            // Checks run in this order: stored error message, mandatory but empty, error flag,
            // file type of each item, list errors, file count. The first rule that matches
            // supplies the message.
            case FILE_UPLOAD_MULTI_FILE: {
                MultiFileRecordValue multiFileValue = (MultiFileRecordValue) fieldValue;
                if (multiFileValue.isErrorOccured()) {
                    String errorMessage = multiFileValue.getErrorMessage();
                    if (errorMessage != null && errorMessage.length() != 0) {
                        return errorMessage;
                    }
                }
                if (multiFileValue.getField().isMandatory()) {
                    MultiFileFieldValue documentList = multiFileValue.getValue();
                    if (documentList == null || documentList.getFileValues().isEmpty()) {
                        return context.getResources()
                                .getString(R.string.form_label_pleaseenteravaluefor, multiFileValue.getField().getDisplayName());
                    }
                }
                MultiFileFieldValue documentList = multiFileValue.getValue();
                if (documentList != null) {
                    // When the error flag is set but no message was stored, the value is reported
                    // here as having an unsupported file type, and the allowed types are listed.
                    if (multiFileValue.isErrorOccured()) {
                        return context.getResources()
                                .getString(R.string.form_fileupload_filetypenotsupported,
                                TextUtils.join(", ", multiFileValue.getField().getAllowedFileTypes()));
                    }
                    if (!documentList.getFileValues().isEmpty()) {
                        MultiFileFieldValue currentList = multiFileValue.getValue();
                        ArrayList allowedFileTypes = multiFileValue.getField().getAllowedFileTypes();
                        if (!allowedFileTypes.isEmpty()) {
                            Iterator iterator = currentList.getFileValues().iterator();
                            while (iterator.hasNext()) {
                                MultiFileValueModel item = (MultiFileValueModel) iterator.next();
                                String extension = item.getFileName();
                                // An item without a name is judged by its path. A path ending in
                                // "photo.JPG" gives "jpg", which passes only if "jpg" is in the
                                // allowed list.
                                if (extension.length() == 0) {
                                    extension = item.getFilePath();
                                }
                                if (!isExtensionAllowed(extension, allowedFileTypes)) {
                                    return context.getResources()
                                            .getString(R.string.form_fileupload_filetypenotsupported,
                                            TextUtils.join(", ", multiFileValue.getField().getAllowedFileTypes()));
                                }
                            }
                        }
                    }
                }
                MultiFileFieldValue documentList2 = multiFileValue.getValue();
                if (documentList2 != null && documentList2.hasErrors()) {
                    return context.getResources()
                            .getString(R.string.form_label_containserrorfile, multiFileValue.getField().getDisplayName());
                }
                MultiFileFieldValue documentList3 = multiFileValue.getValue();
                if (documentList3 != null && documentList3.getFileValues().size() > multiFileValue.getField().getMaxFileCount()) {
                    return context.getResources()
                            .getString(R.string.form_label_fileslimitexceeded, multiFileValue.getField().getDisplayName());
                }
                break;
            }
            // Parts are checked in the order prefix, first name, last name, suffix, and the first
            // empty required part gives the message. The message uses that part's label, so
            // applyFieldAlert can route it to that part's row.
            case NAME: {
                NameRecordValue nameValue = (NameRecordValue) fieldValue;
                // A part is required only when the whole field is mandatory and that part is
                // enabled on the field; an empty part that is not enabled is ignored.
                if (nameValue.getPrefix().length() == 0 && nameValue.getField().isMandatory() && nameValue.getField().isPrefix()) {
                    return context.getResources()
                            .getString(R.string.form_label_pleaseenteravaluefor, nameValue.getField().getPrefixLabelName());
                }
                if (nameValue.getFirstName().length() == 0 && nameValue.getField().isMandatory() && nameValue.getField().isFirstName()) {
                    return context.getResources()
                            .getString(R.string.form_label_pleaseenteravaluefor, nameValue.getField().getFirstNameLabelName());
                }
                if (nameValue.getLastName().length() == 0 && nameValue.getField().isMandatory() && nameValue.getField().isLastName()) {
                    return context.getResources()
                            .getString(R.string.form_label_pleaseenteravaluefor, nameValue.getField().getLastNameLabelName());
                }
                if (nameValue.getSuffix().length() == 0 && nameValue.getField().isMandatory() && nameValue.getField().isSuffix()) {
                    return context.getResources()
                            .getString(R.string.form_label_pleaseenteravaluefor, nameValue.getField().getSuffixLabelName());
                }
                break;
            }
            case ADDRESS: {
                AddressRecordValue addressValue = (AddressRecordValue) fieldValue;
                if (addressValue.getAddressLine1().length() == 0 && addressValue.getField().isMandatory() && addressValue.getField().isAddressLine1()) {
                    return context.getResources()
                            .getString(R.string.form_label_pleaseenteravaluefor, addressValue.getField().getAddressLine1LabelName());
                }
                if (addressValue.getDistrictCity().length() == 0 && addressValue.getField().isMandatory() && addressValue.getField().isDistrictCity()) {
                    return context.getResources()
                            .getString(R.string.form_label_pleaseenteravaluefor, addressValue.getField().getDistrictCityLabelName());
                }
                if (addressValue.getStateProvince().length() == 0 && addressValue.getField().isMandatory() && addressValue.getField().isStateProvince()) {
                    return context.getResources()
                            .getString(R.string.form_label_pleaseenteravaluefor, addressValue.getField().getStateProvinceLabelName());
                }
                if (addressValue.getPostalCode().length() == 0 && addressValue.getField().isMandatory() && addressValue.getField().isPostalCode()) {
                    return context.getResources()
                            .getString(R.string.form_label_pleaseenteravaluefor, addressValue.getField().getPostalCodeLabelName());
                }
                if (addressValue.getCountry().length() == 0 && addressValue.getField().isMandatory() && addressValue.getField().isCountry()) {
                    return context.getResources()
                            .getString(R.string.form_label_pleaseenteravaluefor, addressValue.getField().getCountryLabelName());
                }
                break;
            }
            // No value test happens here; isFieldInvalid has already decided that the box fails,
            // so the check message is returned directly.
            case DECISION_CHECK_BOX:
                return context.getResources()
                        .getString(R.string.form_label_check, fieldValue.getField().getDisplayName());
            // Every single-choice type shares the select-a-value message.
            case RADIO:
            case DROPDOWN:
            case NEW_PICKLIST:
            case EXTERNAL_FIELD:
            case USERS:
            case NEW_RADIO:
            case INTEGRATION:
            case STATIC_PICKLIST:
            case DYNAMIC_PICKLIST:
                return context.getResources()
                        .getString(R.string.form_label_selectvaluefor, fieldValue.getField().getDisplayName());
            // Every multi-choice type shares the select-at-least-one message.
            case MULTISELECT:
            case USERS_MULTISELECT:
            case CHECKBOXES:
                return context.getResources()
                        .getString(R.string.form_label_selectatleastonevaluefor, fieldValue.getField().getDisplayName());
            // validateSubForm reaches this case when a subform has no entries and its own value
            // fails.
            case SUB_FORM:
                return context.getResources()
                        .getString(R.string.form_subform_addatleastonevalue, fieldValue.getField().getDisplayName());
            // Any other type, for example a single-line text or an image, gets the please-enter
            // message with the display name.
            default:
                return context.getResources()
                        .getString(R.string.form_label_pleaseenteravaluefor, fieldValue.getField().getDisplayName());
        }
        return "";
    }

    public static FieldValidationResult validateSubForm(ZCField subFormField, FormFieldView formFieldView, Context context, FieldValidationResult fontInfo) {
        // With entries, every value of every row is checked, and one summary alert is shown on the
        // subform. Without entries, only the subform's own record value is checked.
        if (subFormField.getSubFormEntriesSize() > 0) {
            List rows = subFormField.getSubFormEntries();
            int size = rows.size();
            boolean hasInvalidRow = false;
            for (int i = 0; i < size; i++) {
                ZCRecordForm row = (ZCRecordForm) rows.get(i);
                List rowValues = row.getValues();
                // The row's error mark is reset before its values are checked, so a row that now
                // passes loses the mark set by an earlier run.
                row.setRecordError(false);
                int valueCount = rowValues.size();
                for (int j = 0; j < valueCount; j++) {
                    ZCRecordValueNew value = (ZCRecordValueNew) rowValues.get(j);
                    if (isFieldInvalid(value)) {
                        hasInvalidRow = true;
                        row.setRecordError(true);
                        String validationMessage = getValidationMessage(value, context);
                        // The error flag and message are stored on each row value so the rows can
                        // show them. Values that pass get false and "", which removes results from
                        // an earlier run.
                        value.setErrorOccured(true);
                        if (fontInfo == null) {
                            // The result names the subform field itself, not the failing row
                            // field, so the caller is pointed at the subform. The message,
                            // however, comes from the inner value.
                            fontInfo = new FieldValidationResult(false, subFormField, validationMessage);
                        }
                        value.setErrorMessage(validationMessage);
                    } else {
                        value.setErrorOccured(false);
                        value.setErrorMessage("");
                    }
                }
            }
            // One summary message is shown for the whole subform whenever any row failed, however
            // many rows or values failed.
            if (hasInvalidRow) {
                String message = context.getResources().getString(R.string.form_buttonclick_message_checkyourentry);
                showFieldError(formFieldView, message);
            } else {
                clearFieldError(formFieldView);
            }
            return fontInfo;
        }
        // For a mandatory subform with no entries, isFieldInvalid's subform case finds zero
        // entries and fails, and getValidationMessage gives the add-at-least-one message.
        ZCRecordValueNew value = subFormField.getRecordValueNew();
        if (value != null) {
            if (isFieldInvalid(value)) {
                String validationMessage = getValidationMessage(value, context);
                // An earlier failure is kept; this subform's alert is still shown with its own
                // message.
                FieldValidationResult result = fontInfo == null ? new FieldValidationResult(false, subFormField, validationMessage) : fontInfo;
                showFieldError(formFieldView, validationMessage);
                return result;
            }
            clearFieldError(formFieldView);
        }
        return fontInfo;
    }

    public static void clearFieldError(View fieldView) {
        // A row that ZCFieldlLayoutAndroid draws (a decision box, a note) has only its error line to hide
        if (!(fieldView instanceof FormFieldView)) {
            MandatoryCheckUtil.hideErrorAlertForField(fieldView);
            return;
        }
        FormFieldView formFieldView = (FormFieldView) fieldView;
        // The value's stored error flag and message are reset, so later reads of the value find no
        // error.
        ZCRecordValueNew value = formFieldView.getZcField().getRecordValueNew();
        if (value != null) {
            value.setErrorOccured(false);
        }
        if (value != null) {
            value.setErrorMessage("");
        }
        Context context = formFieldView.getContext();
        // When a theme can be found from the context and the field is not a note,
        // MandatoryCheckUtil hides the alert. Otherwise applyFieldAlert hides the type-specific
        // rows. showFieldError makes the same choice, so an alert is hidden by the same path that
        // showed it.
        if (ContextExtensionsKt.findTheme(context) != null && formFieldView.getZcField().getType() != ZCFieldType.NOTES) {
            MandatoryCheckUtil.hideErrorAlertForField(formFieldView);
            return;
        }
        applyFieldAlert(View.GONE, formFieldView, "");
    }

    public static boolean isFieldInvalid(ZCRecordValueNew fieldValue) {
        // Types with a format or file rule are checked whether or not they are mandatory; all
        // other types are checked only when mandatory. Any branch that does not return false ends
        // at the final return true, so a break in the switch below means the value fails.
        ZCField descriptor = fieldValue.getField();
        ZCFieldType fieldType = descriptor.getType();
        if (fieldType == ZCFieldType.PHONE_NUMBER) {
            // A phone number fails only when it is non-empty with the error flag set, or when it
            // is mandatory and empty. For example, an optional "" passes, a mandatory "" fails,
            // and "12ab" with the flag set fails.
            if ((fieldValue.getFieldValue().length() <= 0 || !fieldValue.isErrorOccured())
                    && (!fieldValue.getField().isMandatory() || fieldValue.getFieldValue().length() != 0)) {
                return false;
            }
        } else if (fieldType == ZCFieldType.EMAIL) {
            if ((fieldValue.getFieldValue().length() <= 0 || !fieldValue.isErrorOccured())
                    && (!fieldValue.getField().isMandatory() || fieldValue.getFieldValue().length() != 0)) {
                return false;
            }
        } else if (fieldType == ZCFieldType.FILE_UPLOAD) {
            FileRecordValue fileValue = (FileRecordValue) fieldValue;
            // When the error flag is set, the checks are skipped and the value fails. Without it,
            // a name with a disallowed extension fails, and a mandatory upload with name, path and
            // value string all empty fails.
            if (!fileValue.isErrorOccured()) {
                if (fileValue.getFileName().length() > 0) {
                    String fileName = fileValue.getFileName();
                    ArrayList allowedFileTypes = fileValue.getField().getAllowedFileTypes();
                    int dotIndex = fileName.lastIndexOf(".");
                    String extension = (dotIndex == -1 ? "" : fileName.substring(dotIndex + 1)).toLowerCase(Locale.ROOT);
                    if (!allowedFileTypes.isEmpty() && !allowedFileTypes.contains(extension)) {
                        return true;
                    }
                }
                if (!fileValue.getField().isMandatory() || fileValue.getFileName().length() != 0
                        || fileValue.getFilePath().length() != 0 || fileValue.getFileValueString().length() != 0) {
                    return false;
                }
            }
        } else if (fieldType == ZCFieldType.FILE_UPLOAD_MULTI_FILE) {
            MultiFileRecordValue multiFileValue = (MultiFileRecordValue) fieldValue;
            MultiFileFieldValue documentList = multiFileValue.getValue();
            // The error flag counts only when a list exists. After it come the item file types, a
            // mandatory empty list, the list's own errors and the file count, in the same order as
            // getValidationMessage.
            if (documentList != null) {
                if (multiFileValue.isErrorOccured()) {
                    return true;
                }
                ArrayList allowedFileTypes = multiFileValue.getField().getAllowedFileTypes();
                if (!allowedFileTypes.isEmpty()) {
                    Iterator iterator = documentList.getFileValues().iterator();
                    while (iterator.hasNext()) {
                        MultiFileValueModel item = (MultiFileValueModel) iterator.next();
                        String extension = item.getFileName();
                        // An item with no file name is checked by its path instead.
                        if (extension.length() == 0) {
                            extension = item.getFilePath();
                        }
                        if (!isExtensionAllowed(extension, allowedFileTypes)) {
                            return true;
                        }
                    }
                }
            }
            if (multiFileValue.getField().isMandatory()) {
                MultiFileFieldValue currentList = multiFileValue.getValue();
                if (currentList == null || currentList.getFileValues().isEmpty()) {
                    return true;
                }
            }
            MultiFileFieldValue documentList2 = multiFileValue.getValue();
            // The value passes only when the list reports no errors and holds no more files than
            // the maximum. With a maximum of 5, five files pass and six fail.
            if (documentList2 == null || !documentList2.hasErrors()) {
                MultiFileFieldValue documentList3 = multiFileValue.getValue();
                if (documentList3 == null || documentList3.getFileValues().size() <= multiFileValue.getField().getMaxFileCount()) {
                    return false;
                }
            }
        } else if (fieldType == ZCFieldType.IMAGE_MULTI_FILE) {
            // Image lists have no error-flag or file-type rule here; only emptiness when
            // mandatory, list errors and file count are checked.
            MultiFileRecordValue multiFileValue = (MultiFileRecordValue) fieldValue;
            if (multiFileValue.getField().isMandatory()) {
                MultiFileFieldValue documentList = multiFileValue.getValue();
                if (documentList == null || documentList.getFileValues().isEmpty()) {
                    return true;
                }
            }
            MultiFileFieldValue documentList = multiFileValue.getValue();
            if (documentList == null || !documentList.hasErrors()) {
                MultiFileFieldValue documentList2 = multiFileValue.getValue();
                if (documentList2 == null || documentList2.getFileValues().size() <= multiFileValue.getField().getMaxFileCount()) {
                    return false;
                }
            }
        } else {
            // From here on, a field that is not mandatory always passes.
            if (!descriptor.isMandatory()) {
                return false;
            }
            switch (fieldType) {
                case IMAGE: {
                    FileRecordValue imageValue = (FileRecordValue) fieldValue;
                    // When the field's image type is not 1, any one of value string, file path or
                    // URI string is enough to pass. When it is 1, only the file path counts.
                    if (imageValue.getField().getImageType() != 1
                            ? imageValue.getFileValueString().length() == 0 && imageValue.getFilePath().length() == 0
                                    && imageValue.getUriString().length() == 0
                            : imageValue.getFilePath().length() == 0) {
                        break;
                    }
                    return false;
                }
                // Audio, signature and video values pass when either the file path or the value
                // string is non-empty.
                case AUDIO:
                case SIGNATURE:
                case VIDEO:
                case FILE_UPLOAD: {
                    FileRecordValue mediaValue = (FileRecordValue) fieldValue;
                    if (mediaValue.getFilePath().length() == 0 && mediaValue.getFileValueString().length() == 0) {
                        break;
                    }
                    return false;
                }
                case IMAGE_MULTI_FILE:
                case FILE_UPLOAD_MULTI_FILE: {
                    MultiFileFieldValue documentList = ((MultiFileRecordValue) fieldValue).getValue();
                    if (documentList != null && !documentList.getFileValues().isEmpty()) {
                        return false;
                    }
                    break;
                }
                // The field fails if any enabled part is empty. The parts and order match
                // getValidationMessage, so the message found there names the same part.
                case NAME: {
                    NameRecordValue nameValue = (NameRecordValue) fieldValue;
                    if (nameValue.getPrefix().length() == 0 && nameValue.getField().isMandatory() && nameValue.getField().isPrefix()
                            || nameValue.getFirstName().length() == 0 && nameValue.getField().isMandatory() && nameValue.getField().isFirstName()
                            || nameValue.getLastName().length() == 0 && nameValue.getField().isMandatory() && nameValue.getField().isLastName()
                            || nameValue.getSuffix().length() == 0 && nameValue.getField().isMandatory() && nameValue.getField().isSuffix()) {
                        break;
                    }
                    return false;
                }
                case ADDRESS: {
                    AddressRecordValue addressValue = (AddressRecordValue) fieldValue;
                    if (addressValue.getAddressLine1().length() == 0 && addressValue.getField().isMandatory() && addressValue.getField().isAddressLine1()
                            || addressValue.getDistrictCity().length() == 0 && addressValue.getField().isMandatory() && addressValue.getField().isDistrictCity()
                            || addressValue.getStateProvince().length() == 0 && addressValue.getField().isMandatory() && addressValue.getField().isStateProvince()
                            || addressValue.getPostalCode().length() == 0 && addressValue.getField().isMandatory() && addressValue.getField().isPostalCode()
                            || addressValue.getCountry().length() == 0 && addressValue.getField().isMandatory() && addressValue.getField().isCountry()) {
                        break;
                    }
                    return false;
                }
                case SINGLE_LINE:
                case EMAIL:
                case NUMBER:
                case DECIMAL:
                case CURRENCY:
                case PERCENTAGE:
                case MULTI_LINE:
                case RICH_TEXT:
                case DATE:
                case TIME:
                case DATE_TIME:
                case EXTERNAL_LINK:
                    // For text-like types only an empty string fails; a value of a single space
                    // has length 1 and passes.
                    if (fieldValue.getFieldValue().length() == 0) {
                        break;
                    }
                    return false;
                case DECISION_CHECK_BOX:
                    // A mandatory decision box fails only when its text is exactly "false"; any
                    // other text, including "", passes.
                    return fieldValue.getFieldValue().equals("false");
                case RADIO:
                case DROPDOWN:
                case NEW_PICKLIST:
                case EXTERNAL_FIELD:
                case USERS:
                case NEW_RADIO:
                case INTEGRATION:
                case STATIC_PICKLIST:
                case DYNAMIC_PICKLIST:
                    // A single choice with no selected choice fails.
                    if (((SingleChoiceRecordValue) fieldValue).getChoice() == null) {
                        break;
                    }
                    return false;
                case MULTISELECT:
                case USERS_MULTISELECT:
                case CHECKBOXES:
                    // A multi choice with an empty list of chosen values fails.
                    if (((MultiChoiceRecordValue) fieldValue).getChoiceValues().size() == 0) {
                        break;
                    }
                    return false;
                case SUB_FORM:
                    // A subform fails when it has no entries; the values inside its rows are
                    // checked in validateSubForm.
                    if (fieldValue.getField().getSubFormEntriesSize() == 0) {
                        break;
                    }
                    return false;
                case URL:
                    // A URL fails when only its URL part is empty.
                    if (((UrlRecordValue) fieldValue).getUrl().length() == 0) {
                        break;
                    }
                    return false;
                case AR_FIELD:
                    // An AR field fails when it holds no value object.
                    if (fieldValue.getValue() == null) {
                        break;
                    }
                    return false;
                // A mandatory field of any type not listed above always passes.
                default:
                    return false;
            }
        }
        return true;
    }

    public static void highlightMandatoryField(ZCCustomEditText editText, FormFieldView formFieldView, int visibility) {
        // Acts only for a non-null edit text, when the alert is being shown, and when the base
        // form's field layout type is 1. Otherwise the background is left as it is.
        if (editText != null && visibility == View.VISIBLE && formFieldView.getZcField().getBaseForm().getFieldLayoutType() == 1) {
            Drawable background = editText.getBackground();
            if (background != null) {
                // mutate() gives this edit text its own copy of the drawable state, so the tint
                // does not spread to other views that share the same drawable resource.
                background.mutate();
            }
            if (background != null) {
                // SRC_ATOP paints the alert color only over the background's existing pixels,
                // keeping its shape while changing its color.
                background.setColorFilter(formFieldView.getContext().getResources()
                        .getColor(R.color.form_mandatory_fields_alert_color), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public static void showFieldError(View fieldView, String message) {
        // Views that are not FormFieldView, including a null view for a field that is not on
        // screen, go straight to MandatoryCheckUtil.
        if (!(fieldView instanceof FormFieldView)) {
            MandatoryCheckUtil.showErrorAlertForField(fieldView, message);
            return;
        }
        FormFieldView formFieldView = (FormFieldView) fieldView;
        Context context = formFieldView.getContext();
        // This choice must match clearFieldError, so an alert shown through MandatoryCheckUtil is
        // also hidden through it, and one shown through applyFieldAlert is hidden through
        // applyFieldAlert.
        if (ContextExtensionsKt.findTheme(context) != null && formFieldView.getZcField().getType() != ZCFieldType.NOTES) {
            MandatoryCheckUtil.showErrorAlertForField(formFieldView, message);
            return;
        }
        applyFieldAlert(View.VISIBLE, formFieldView, message);
    }

    public static void setAlertText(int visibility, FormFieldView formFieldView, String text) {
        View mandatoryAlertView = formFieldView.findViewById(R.id.mandatoryAlertView);
        // Both views come from the field view's shared alert row, unlike showAlertLayout, which
        // uses a part's own row.
        ZCCustomTextView alertTextView = (ZCCustomTextView) formFieldView.findViewById(R.id.mandatoryAlertTextView);
        // The message is parsed as HTML, so markup in it is rendered and plain text appears
        // unchanged. The empty string passed on hiding gives empty text.
        alertTextView.setText(Html.fromHtml(text));
        // The row and its text view are switched together, so neither is left showing while the
        // other is hidden.
        mandatoryAlertView.setVisibility(visibility);
        alertTextView.setVisibility(visibility);
    }

    private static boolean matchesPartMessage(String displayText, FormFieldView formFieldView, String labelName) {
        // The text matches when it equals the bare label or the please-enter message built from
        // that label. TextUtils.equals also treats two nulls as equal.
        return TextUtils.equals(displayText, labelName) || TextUtils.equals(displayText, formFieldView.getContext()
                .getResources().getString(R.string.form_label_pleaseenteravaluefor, labelName));
    }

    /**
     * The extension is the text after the last dot of the name, lower-cased; an empty list allows
     * any extension.
     */
    private static boolean isExtensionAllowed(String fileName, List allowedExtensions) {
        int dotIndex = fileName.lastIndexOf(".");
        // For example, "archive.tar.gz" gives "gz", "notes" gives "", and "Photo.JPG" gives "jpg".
        String extension = (dotIndex == -1 ? "" : fileName.substring(dotIndex + 1)).toLowerCase(Locale.ROOT);
        return allowedExtensions.isEmpty() || allowedExtensions.contains(extension);
    }

    public static void showAlertLayout(LinearLayout linearLayout, String displayText, int visibility) {
        linearLayout.setVisibility(visibility);
        // The text view is looked up inside the given row, so each part row uses its own
        // mandatoryAlertTextView even though they all share that id.
        ZCCustomTextView alertTextView = (ZCCustomTextView) linearLayout.findViewById(R.id.mandatoryAlertTextView);
        alertTextView.setVisibility(visibility);
        // Unlike setAlertText, the text is set as plain text, so any markup in it appears as
        // written.
        alertTextView.setText(displayText);
    }
}
