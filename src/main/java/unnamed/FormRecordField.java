/*
 * Adapts one record's FieldValue2 to the FormField2 interface. Most getters cast fieldValue to a
 * concrete value type (address, choice, name, link, file or text) and delegate, so a getter that
 * doesn't match the value's real class throws ClassCastException. The constructor picks a
 * FormField3 descriptor, and getDisplayValue combines the typed getters by that descriptor's type
 * into one string. getChoiceValues maps document items into FileInfo entries and caches them
 * against the last source list. Style getters return fixed values, and flags such as isHidden,
 * isLocked and isSecret are always false.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class FormRecordField implements FormField2 {
    public final FieldValue2 fieldValue;
    /**
     * Descriptor whose type drives getDisplayValue and whose separator and true and false texts
     * appear in its output; setField can replace it.
     */
    public FormField3 field;
    /**
     * Starts true in the constructor and changes only through setEditable.
     */
    public boolean editable;
    public final HashMap attributes;
    /**
     * Item list seen by the last getChoiceValues call, compared with the current list to decide
     * whether cachedChoiceValues can be reused.
     */
    public List lastChoiceSource;
    /**
     * Null until the first getChoiceValues call; after that it always holds a one-element list
     * containing a FileInfoGroup.
     */
    public List cachedChoiceValues;

    /**
     * Picks the descriptor in priority order: inside a subform, a new FormField3 whose display
     * name falls back to ""; otherwise the loader's field found by link name; with no loader, a
     * new FormField3 whose display name falls back to the link name.
     */
    public FormRecordField(ReportRecordsLoader recordsLoader, FieldValue2 fieldValue) {
        this.fieldValue = fieldValue;
        FormField formField = fieldValue.formField;
        // Throws NullPointerException at once when the value carries no form field.
        formField.getClass();
        String fieldName = formField.displayName;
        FieldType3 type = formField.type;
        String internalName = formField.linkName;
        FormTemplate parentForm = formField.parentGroup;
        FormTemplate subForm = parentForm != null ? parentForm.currentSubForm : null;
        FormField3 field;
        if (subForm != null) {
            field = new FormField3(internalName, type, fieldName == null ? "" : fieldName);
        } else if (recordsLoader != null) {
            field = recordsLoader.findField(internalName);
            // A null result from findField throws NullPointerException here rather than leaving a
            // null descriptor.
            field.getClass();
        } else {
            field = new FormField3(internalName, type, fieldName == null ? internalName : fieldName);
        }
        this.field = field;
        this.editable = true;
        this.attributes = new HashMap();
    }

    @Override
    public final boolean isCalculated() {
        return false;
    }

    @Override
    public final void applyStyle(FieldStyle fieldStyle) {
    }

    @Override
    public final boolean isEditable() {
        return this.editable;
    }

    @Override
    public final String getRawValue() {
        // The address branch of getDisplayValue uses this as the last, postal part of the address.
        return ((AddressValue) this.fieldValue).getRawValue();
    }

    @Override
    public final HashMap getAttributes() {
        return this.attributes;
    }

    @Override
    public final NameValueEntry getSelectedChoice() {
        FieldValue2 fieldValue = this.fieldValue;
        ChoiceField choiceField = (ChoiceField) fieldValue;
        // Returns null when the choice field has no holder.
        ChoiceValueHolder holder = choiceField.choiceHolder;
        if (holder != null) {
            return holder.selectedChoice;
        }
        return null;
    }

    @Override
    public final String getState() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((AddressValue) fieldValue).getState();
    }

    @Override
    public final String getCity() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((AddressValue) fieldValue).getCity();
    }

    @Override
    public final List getChoices() {
        FieldValue2 fieldValue = this.fieldValue;
        MultiChoiceValue multiChoice = (MultiChoiceValue) fieldValue;
        return multiChoice.getChoices();
    }

    @Override
    public final String getUrl() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((LinkElement) fieldValue).getUrl();
    }

    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final boolean isSameAs(FormField2 fieldBase) {
        // Equality rules live in FieldEquivalence; this object is only passed along as the first
        // operand.
        return FieldEquivalence.isSame(this, fieldBase);
    }

    @Override
    public final BarcodeItem getBarcode(int barcodeFormatCode) {
        // Every call throws, and getDisplayValue's barcode branch never calls it.
        throw new UnsupportedOperationException("Form Record Values does not have barcode data");
    }

    @Override
    public final String getDistrict() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((AddressValue) fieldValue).getDistrict();
    }

    @Override
    public final List getChoiceValues() {
        // Builds a single FileInfoGroup of FileInfo choices from the document list, caching it by
        // source list.
        FieldModel fieldModel = (FieldModel) this.fieldValue;
        DocumentList documentList = fieldModel.documentList;
        List items = documentList != null ? documentList.getItems() : null;
        // Reuse the mapped values while the source list is unchanged
        if (this.cachedChoiceValues != null && MediaUtils2.areEqual(items, this.lastChoiceSource)) {
            return this.cachedChoiceValues;
        }
        this.lastChoiceSource = items;
        List mapped;
        if (items != null) {
            List<DocumentItem> source = items;
            ArrayList averages = new ArrayList(CollectionUtil2.sizeOrDefault(source, 10));
            for (DocumentItem doc : source) {
                String nativeSrc = doc.displayName;
                // An empty displayName falls back to the item's name; for example, displayName ""
                // and name "a.pdf" give the label "a.pdf".
                String label = nativeSrc.length() == 0 ? doc.name : nativeSrc;
                String key = doc.id;
                averages.add(new FileInfo(label, key, null));
            }
            mapped = averages;
        } else {
            mapped = null;
        }
        // A missing document list yields one FileInfoGroup wrapping an empty list, not null.
        List base = mapped == null ? EmptyList.INSTANCE : mapped;
        this.cachedChoiceValues = ListUtils4.listOf(new FileInfoGroup(base));
        return this.cachedChoiceValues;
    }

    @Override
    public final boolean isRequiredField() {
        FieldValue2 fieldValue = this.fieldValue;
        // The cast runs before false is returned, so a value that isn't an AddressValue throws
        // ClassCastException instead of returning false.
        AddressValue addressValue = (AddressValue) fieldValue;
        return false;
    }

    @Override
    public final List getSubForms() {
        FieldValue2 fieldValue = this.fieldValue;
        // As in isRequiredField, the cast can throw for a value that isn't a NodeItem; otherwise
        // the result is always null.
        NodeItem item = (NodeItem) fieldValue;
        return null;
    }

    @Override
    public final boolean isSystemField() {
        return false;
    }

    @Override
    public final List getChildren() {
        // Returns a new empty list on each call, so callers may change it without affecting later
        // calls.
        return new ArrayList();
    }

    @Override
    public final boolean isHidden() {
        return false;
    }

    @Override
    public final String getPlaceholder() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((LinkElement) fieldValue).getPlaceholder();
    }

    @Override
    public final String getFileUrl() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((EditableMessageState) fieldValue).getFileUrl();
    }

    @Override
    public final String getMiddleName() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((FieldValueNode) fieldValue).getMiddleName();
    }

    @Override
    public final String getLastName() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((FieldValueNode) fieldValue).getLastName();
    }

    @Override
    public final LinkedHashMap getFormValues() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((TextValue3) fieldValue).formValues;
    }

    @Override
    public final String getChoiceLabel() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((ChoiceField) fieldValue).choiceLabel;
    }

    @Override
    public final String getHint() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((LinkElement) fieldValue).getHint();
    }

    @Override
    public final boolean isSecret() {
        return false;
    }

    /**
     * Builds the display text from the descriptor's type. Types without a special branch, such as
     * currency and formula, return the raw value. Name and address return it too when it is
     * non-empty, so their parts are combined only when the raw value is "".
     */
    @Override
    public final String getDisplayValue() {
        FormField3 field = this.field;
        field.getClass();
        String value = this.fieldValue.getValue();
        FieldTypeUtil companion = FieldType3.Companion;
        FieldType3 type = field.type;
        companion.getClass();
        // Joins the choice values with the descriptor's separator and no trailing separator; for
        // example, "A", "B", "C" with ";" give "A;B;C". getChoices must return an ArrayList, or
        // the cast throws.
        if (FieldTypeUtil.isMultiChoice(type)) {
            StringBuffer buffer = new StringBuffer();
            ArrayList<NameValueEntry> choices = (ArrayList<NameValueEntry>) this.getChoices();
            for (int i = 0; i < choices.size(); i++) {
                buffer.append(choices.get(i).value);
                if (i != choices.size() - 1) {
                    buffer.append(field.separator);
                }
            }
            return buffer.toString();
        } else if (FieldTypeUtil.isSingleChoice(type)) {
            NameValueEntry choice = this.getSelectedChoice();
            if (choice != null) {
                // A choice keyed ALLOW_OTHER_CHOICES shows choiceLabel instead of its own value,
                // or "" when that label is null; no selected choice also gives "".
                if (!MediaUtils2.areEqual(choice.key, "ALLOW_OTHER_CHOICES")) {
                    return choice.value;
                }
                if (this.getChoiceLabel() != null) {
                    return this.getChoiceLabel();
                }
            }
            return "";
        } else {
            String resultValue;
            String firstName;
            if (FieldType3.URL == type) {
                return this.getUrl();
            } else if (FieldType3.DECISION_CHECK_BOX == type) {
                label: {
                    // Only the exact strings "true" and "false" map to trueText and falseText;
                    // break label skips to the trueText return, and any other string, including
                    // "", comes back unchanged.
                    if (value.equals("true")) {
                        break label;
                    } else if (value.equals("false")) {
                        resultValue = field.falseText;
                    } else {
                        resultValue = value.length() == 0 ? "" : value;
                    }
                    return resultValue;
                }
                return field.trueText;
            } else if (FieldType3.FORMULA == type) {
                return value;
            } else {
                if (FieldType3.CURRENCY == type) {
                    resultValue = value;
                } else if (FieldType3.BARCODE == type) {
                    StringBuilder barcodeBuffer = new StringBuilder();
                    List barcodes = new ArrayList(); 
                    for (int i = 0; i < barcodes.size(); ++i) {
                        BarcodeItem barcode = (BarcodeItem) barcodes.get(i);
                        if (i > 0) {
                            barcodeBuffer.append(", ");
                        }
                        barcodeBuffer.append(barcode.value);
                    }
                    return barcodeBuffer.toString();
                } else if (FieldTypeUtil.isDocumentChoice(type)) {
                    // Joins the cached FileInfoGroup list with ", ", formatting each element with
                    // a CriteriaFormatter.
                    List choiceValues = getChoiceValues();
                    resultValue = "";
                    if (choiceValues != null) {
                        return ListUtils3.joinToString(choiceValues, ", ", null, null, new CriteriaFormatter(11), 30);
                    }
                    return resultValue;
                } else if (value.length() == 0) {
                    // Reached only when the raw value is empty, so a stored full name takes
                    // precedence over the separate name parts.
                    if (FieldType3.NAME == type) {
                        firstName = getFirstName();
                        String middleName = getMiddleName();
                        String lastName = getLastName();
                        String suffix = getSuffix();
                        String baseName = StringFormatter.concat(firstName, " ", middleName, " ", lastName);
                        return ViewAndMathUtils.concat(baseName, " ", suffix);
                    } else if (FieldType3.ADDRESS == type) {
                        String streetLine1 = getStreet();
                        String streetLine2 = getStreetLine2();
                        String city = getCity();
                        String district = getDistrict();
                        String state = getState();
                        String zip = getRawValue();
                        StringBuffer addressBuffer = new StringBuffer();
                        if (streetLine1.length() > 0) {
                            addressBuffer.append(streetLine1);
                        }
                        if (streetLine2.length() > 0) {
                            if (addressBuffer.length() > 0) {
                                addressBuffer.append(", ");
                            }
                            addressBuffer.append(streetLine2);
                        }
                        if (city.length() > 0) {
                            if (addressBuffer.length() > 0) {
                                addressBuffer.append(", ");
                            }
                            addressBuffer.append(city);
                        }
                        if (district.length() > 0) {
                            if (addressBuffer.length() > 0) {
                                addressBuffer.append(", ");
                            }
                            addressBuffer.append(district);
                        }
                        if (state.length() > 0) {
                            if (addressBuffer.length() > 0) {
                                addressBuffer.append(", ");
                            }
                            addressBuffer.append(state);
                        }
                        if (zip.length() > 0) {
                            if (addressBuffer.length() > 0) {
                                addressBuffer.append(", ");
                            }
                            addressBuffer.append(zip);
                        }
                        String fullAddress = addressBuffer.toString();
                        fullAddress.getClass();
                        return fullAddress;
                    } else {
                        // Any other type with an empty raw value shows as "".
                        return "";
                    }
                }
            }
        }
        return value;
    }

    @Override
    public final FormField3 getField() {
        return this.field;
    }

    @Override
    public final String getFileName() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((EditableMessageState) fieldValue).getFileName();
    }

    @Override
    public final String getFontSize() {
        return "";
    }

    @Override
    public final float getSize() {
        FieldValue2 fieldValue = this.fieldValue;
        // Returns 0 when the file value is absent.
        FileFieldValue node = ((EditableMessageState) fieldValue).fileValue;
        if (node != null) {
            return node.size;
        }
        return 0.0f;
    }

    @Override
    public final String getValue() {
        return this.fieldValue.getValue();
    }

    @Override
    public final int getBackgroundColor() {
        // An eight-digit color string has alpha first, so this parses to 0, a fully transparent
        // color.
        return Color.parseColor("#00000000");
    }

    @Override
    public final String getHelpText() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((AddressValue) fieldValue).getHelpText();
    }

    @Override
    public final String getDescription() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((AddressValue) fieldValue).getDescription();
    }

    @Override
    public final String getSuffix() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((FieldValueNode) fieldValue).getSuffix();
    }

    @Override
    public final Object getDefaultValue() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((EditableMessageState) fieldValue).getDefaultValue();
    }

    @Override
    public final String getFirstName() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((FieldValueNode) fieldValue).getFirstName();
    }

    @Override
    public final void setEditable(boolean isEditable) {
        this.editable = isEditable;
    }

    @Override
    public final String getStoredValue() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((TextValue3) fieldValue).storedValue;
    }

    @Override
    public final int getTextColor() {
        // A six-digit color string parses with full alpha, so the text color is always opaque.
        return Color.parseColor("#232930");
    }

    @Override
    public final void setField(FormField3 formField) {
        this.field = formField;
    }

    @Override
    public final String getStreet() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((AddressValue) fieldValue).getStreet();
    }

    @Override
    public final String getStreetLine2() {
        FieldValue2 fieldValue = this.fieldValue;
        return ((AddressValue) fieldValue).getStreetLine2();
    }

    @Override
    public final void setValue(String text) {
        // A null text throws NullPointerException before the value is cast to TextValue3 and
        // updated.
        text.getClass();
        FieldValue2 fieldValue = this.fieldValue;
        ((TextValue3) fieldValue).setValue(text);
    }
}
