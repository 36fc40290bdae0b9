/*
 * Pushes a map of saved field values into a FormTemplate's fields. applyTo first links the held
 * FormField to the template and makes it the selected field. It then walks each map entry, swaps a
 * cached-file path for that file's text, and routes the value by the shape of its key. Keys of the
 * form component.subfield set one part of a name or address field, and plain keys set a field's
 * whole value according to its field type. Entries whose field is missing, has no selected cell or
 * gets a value of the wrong type are skipped without error.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FormValueApplier extends ValueReader {

    /**
     * Becomes the template's selected field and has its relatedGroup pointed at the template on
     * each apply.
     */
    public final FormField component;
    /**
     * Read as a String to Object map whose keys are field keys or component.subfield keys; when
     * null, applyTo only links the field.
     */
    public final HashMap values;

    public FormValueApplier(FormField component, HashMap values) {
        this.component = component;
        this.values = values;
    }

    /**
     * Mutates state in place and needs it non-null. Every entry that reaches the field lookup must
     * have a non-null value, or the getClass checks throw NullPointerException. Each selected cell
     * is cast to the type its field type implies, so a mismatch throws ClassCastException.
     */
    @Override
    public final void applyTo(FormTemplate state) {
        state.getClass();
        // viewMode comes from the ValueReader base and is copied before any field is touched.
        state.viewMode = this.viewMode;
        FormField comp = this.component;
        comp.relatedGroup = state;
        state.selectedField = comp;
        Map<String, Object> map = this.values;
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // A string holding this marker is treated as a path to a cached text file. If the
                // file exists and has text, its storage entry is deleted and the text becomes the
                // value. On a read error or an empty file, the path string itself stays the value.
                if (value instanceof String && StringUtils.contains((CharSequence) value, "zc_lookup_passparam_richtext_files_cache", false)) {
                    String str = null;
                    try {
                        FileHandle2 file = new FileHandle2((String) value);
                        if (file.exists()) {
                            str = file.readText();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (str != null && str.length() > 0) {
                        OfflineStorage offlineStorage = OfflineStorage.SYSTEM;
                        offlineStorage.getClass();
                        FilePath path = ApiHelper.fromPath((String) value);
                        if (offlineStorage.exists(path)) {
                            offlineStorage.delete(path);
                        }
                        value = str;
                    }
                }
                // A dotted key addresses one part of a composite field: the first part names the
                // component and the second names the subfield.
                if (StringUtils.contains(key, ".", false)) {
                    List subFieldKeyList = StringUtils.split(key, new String[]{"."}, 0, 6);
                    String subFieldComponentKey = (String) subFieldKeyList.get(0);
                    String subFieldKey = (String) subFieldKeyList.get(1);
                    FormField subComponent = state.findField(subFieldComponentKey);

                    value.getClass();
                    subFieldKey.getClass();
                    // Subfield keys are matched against keys stored on the component itself, so
                    // which part a subfield name sets can differ from field to field.
                    if (subComponent != null && subComponent.selectedCell != null) {
                        FieldType3 compType = subComponent.fieldType;
                        if (compType == FieldType3.NAME) {
                            FieldValueNode nameNode = (FieldValueNode) subComponent.selectedCell;
                            String valueStr = value instanceof String ? (String) value : null;
                            if (valueStr != null) {
                                // The name part is accepted only when it equals the value of one
                                // of the field's options; any other string leaves the node
                                // unchanged.
                                if (MediaUtils2.areEqual(subComponent.defaultValue, subFieldKey)) {
                                    Iterator iterator = subComponent.sectionItems.iterator();
                                    while (iterator.hasNext()) {
                                        if (MediaUtils2.areEqual(((OptionItem) iterator.next()).value, valueStr)) {
                                            nameNode.setName(valueStr);
                                        }
                                    }
                                } else {
                                    if (MediaUtils2.areEqual(subComponent.placeholderText, subFieldKey)) {
                                        nameNode.setSubtitle(valueStr);
                                    } else if (MediaUtils2.areEqual(subComponent.errorMessage, subFieldKey)) {
                                        nameNode.setDescription(valueStr);
                                    } else if (MediaUtils2.areEqual(subComponent.suffix, subFieldKey)) {
                                        nameNode.setPlaceholder(valueStr);
                                    }
                                }
                            }
                        } else if (compType == FieldType3.ADDRESS) {
                            AddressValue nameNode2 = (AddressValue) subComponent.selectedCell;
                            String valueStr = value instanceof String ? (String) value : null;
                            if (valueStr != null) {
                                if (MediaUtils2.areEqual(subComponent.street, subFieldKey)) {
                                    nameNode2.setStreet(valueStr);
                                } else if (MediaUtils2.areEqual(subComponent.streetLine2, subFieldKey)) {
                                    nameNode2.setStreetLine2(valueStr);
                                } else if (MediaUtils2.areEqual(subComponent.city, subFieldKey)) {
                                    nameNode2.setCity(valueStr);
                                } else if (MediaUtils2.areEqual(subComponent.state, subFieldKey)) {
                                    nameNode2.setState(valueStr);
                                } else if (MediaUtils2.areEqual(subComponent.zipCode, subFieldKey)) {
                                    nameNode2.setZipCode(valueStr);
                                } else if (MediaUtils2.areEqual(subComponent.country, subFieldKey)) {
                                    nameNode2.setCountry(valueStr);
                                } else if (StringUtils.contains(subComponent.currencyLabel, subFieldKey, false)) {
                                    nameNode2.setCurrencyLabel(valueStr);
                                    nameNode2.changed = true;
                                } else if (StringUtils.contains(subComponent.formulaName, subFieldKey, false)) {
                                    nameNode2.setFormulaName((String) value);
                                    nameNode2.changed = true;
                                }
                            }
                        }
                    }

                } else {
                    // A plain key replaces the field's whole value, and the expected value type
                    // follows the field type: NameParts, EightStringParcel, ArModel or String.
                    FormField selectedField = state.findField(key);
                    value.getClass();
                    if (selectedField != null && selectedField.selectedCell != null) {
                        FieldType3 fbs = selectedField.fieldType;
                        if (fbs == FieldType3.NAME) {
                            FieldValueNode nameNode3 = (FieldValueNode) selectedField.selectedCell;
                            NameParts parcel = value instanceof NameParts ? (NameParts) value : null;
                            if (parcel != null) {
                                String prefix = parcel.prefix;
                                String title = parcel.title;
                                String lastName = parcel.lastName;
                                String firstName = parcel.firstName;
                                // Only non-empty parts are written, so an empty string keeps the
                                // current part rather than clearing it, and the first name must
                                // also match an option value.
                                if (firstName.length() > 0) {
                                    Iterator iterator = selectedField.sectionItems.iterator();
                                    while (iterator.hasNext()) {
                                        if (MediaUtils2.areEqual(((OptionItem) iterator.next()).value, firstName)) {
                                            nameNode3.setName(firstName);
                                        }
                                    }
                                }
                                if (lastName.length() > 0) {
                                    nameNode3.setSubtitle(lastName);
                                }
                                if (title.length() > 0) {
                                    nameNode3.setDescription(title);
                                }
                                if (prefix.length() > 0) {
                                    nameNode3.setPlaceholder(prefix);
                                }
                            }
                        } else if (fbs == FieldType3.ADDRESS) {
                            AddressValue nameNode4 = (AddressValue) selectedField.selectedCell;
                            EightStringParcel parcel2 = value instanceof EightStringParcel ? (EightStringParcel) value : null;
                            if (parcel2 != null) {
                                String formulaName = parcel2.eighth;
                                String currencyLabel = parcel2.seventh;
                                String country = parcel2.sixth;
                                String zip = parcel2.fifth;
                                String addressState = parcel2.fourth;
                                String city = parcel2.third;
                                String streetLine2 = parcel2.second;
                                String streetLine1 = parcel2.first;
                                // Same rule as for names: each non-empty part overwrites, and
                                // empty parts leave the node as it was.
                                if (streetLine1.length() > 0) {
                                    nameNode4.setStreet(streetLine1);
                                }
                                if (streetLine2.length() > 0) {
                                    nameNode4.setStreetLine2(streetLine2);
                                }
                                if (city.length() > 0) {
                                    nameNode4.setCity(city);
                                }
                                if (addressState.length() > 0) {
                                    nameNode4.setState(addressState);
                                }
                                if (zip.length() > 0) {
                                    nameNode4.setZipCode(zip);
                                }
                                if (country.length() > 0) {
                                    nameNode4.setCountry(country);
                                }
                                // For a field that is not linkable, the seventh and eighth parts
                                // are ignored and the loop moves on to the next entry.
                                if (!selectedField.linkable) {
                                    continue;
                                } else {
                                    if (currencyLabel.length() > 0) {
                                        nameNode4.setCurrencyLabel(currencyLabel);
                                    }
                                    if (formulaName.length() > 0) {
                                        nameNode4.setFormulaName(formulaName);
                                    }
                                }
                            }
                        } else if (fbs == FieldType3.AR_FIELD) {
                            NodeItem arNode = (NodeItem) selectedField.selectedCell;
                            ArModel model = value instanceof ArModel ? (ArModel) value : null;
                            if (model != null) {
                                // The model is stored directly on the node, and any other value
                                // type is ignored.
                                arNode.arModel = model;
                            }
                        } else {
                            // The remaining types take a string: a phone field sets the number, a
                            // text type sets the text, and any other type drops the value.
                            String valueStr2 = value instanceof String ? (String) value : null;
                            if (valueStr2 != null) {
                                if (fbs == FieldType3.PHONE_NUMBER) {
                                    PhoneValue nameNode5 = (PhoneValue) selectedField.selectedCell;
                                    nameNode5.setNumber(valueStr2);
                                } else {
                                    FieldType3.Companion.getClass();
                                    if (FieldTypeUtil.isTextType(fbs)) {
                                        TextValue3 nameNode6 = (TextValue3) selectedField.selectedCell;
                                        nameNode6.setText(valueStr2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
