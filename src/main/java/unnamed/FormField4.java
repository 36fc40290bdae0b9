/*
 * Holds the entered value and display state of one form field together with its definition
 * (FormField3). Each value constructor sets shared defaults and then one kind of value: link
 * parts, a single choice, a choice list, extras, plain text or barcodes. Accessors for address,
 * name and link parts return an empty string when the part holder is null. getValue and
 * getDisplayValue turn the stored data into text according to the definition's field type, and
 * applyStyle overwrites the look from a FieldStyle.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class FormField4 implements FormField2 {
    /**
     * Set only by applyStyle, from style.alternate.
     */
    public boolean alternate;
    public AddressParts addressParts;
    public String value;
    public boolean bold;
    /**
     * Single choice entry; when it is null, getDisplayValue gives "" for choice types.
     */
    public NameValueEntry choice;
    /**
     * Replaced outright by the caller's map in the extras constructor.
     */
    public LinkedHashMap extras;
    /**
     * Supplies the type, separator and checkbox texts. getValue and getDisplayValue read its type
     * without a null check, so it must be set before either is called.
     */
    public FormField3 definition;
    public boolean italic;
    public NameParts nameParts;
    /**
     * Shown in place of the choice value when the chosen entry is ALLOW_OTHER_CHOICES.
     */
    public String otherValue;
    /**
     * Joined with ", " for multi-value types; both value getters turn a null list into "".
     */
    public List selectedValues;
    public boolean strikethrough;
    public float size;
    public boolean underline;
    public ArrayList options;
    public boolean mandatory;
    /**
     * Wraps the barcode items; getBarcode, getBarcodes and both value getters read items without a
     * null check.
     */
    public BarcodeList barcodes;
    public String label;
    /**
     * Color int parsed from a hex code, first in the value constructors and later by applyStyle.
     */
    public int backgroundColor;
    public String fontSize;
    public int textColor;
    public String hint;
    /**
     * NameValueEntry items whose values are joined with the definition's separator for
     * multi-choice types.
     */
    public ArrayList selectedChoices;
    /**
     * Link parts: the getters read target as the URL, counter as the title and buffer as the text,
     * each cast to String.
     */
    public MixedStateHolder link;
    public boolean visible;
    public HashMap lookup;

    @Override
    public final String getCountry() {
        AddressParts addressParts = this.addressParts;
        // Address parts are stored untyped and cast to String on read; a null holder yields ""
        // instead.
        return addressParts != null ? (String) addressParts.country : "";
    }

    @Override
    public final String getZipCode() {
        AddressParts addressParts = this.addressParts;
        return addressParts != null ? (String) addressParts.zipCode : "";
    }

    @Override
    public final String getState() {
        AddressParts addressParts = this.addressParts;
        return addressParts != null ? (String) addressParts.state : "";
    }

    @Override
    public final String getCity() {
        AddressParts addressParts = this.addressParts;
        return addressParts != null ? (String) addressParts.city : "";
    }

    @Override
    public final String getAddressLine1() {
        AddressParts addressParts = this.addressParts;
        return addressParts != null ? (String) addressParts.addressLine1 : "";
    }

    @Override
    public final String getAddressLine2() {
        AddressParts addressParts = this.addressParts;
        return addressParts != null ? (String) addressParts.addressLine2 : "";
    }

    @Override
    public final String getAddressLine3() {
        AddressParts addressParts = this.addressParts;
        return addressParts != null ? (String) addressParts.addressLine3 : "";
    }

    @Override
    public final String getAddressLine4() {
        AddressParts addressParts = this.addressParts;
        return addressParts != null ? (String) addressParts.addressLine4 : "";
    }

    @Override
    public final String getPrefix() {
        NameParts nameParts = this.nameParts;
        return nameParts != null ? nameParts.prefix : "";
    }

    @Override
    public final String getFirstName() {
        NameParts nameParts = this.nameParts;
        return nameParts != null ? nameParts.firstName : "";
    }

    @Override
    public final String getLastName() {
        // Reads lastName.
        NameParts nameParts = this.nameParts;
        return nameParts != null ? nameParts.lastName : "";
    }

    @Override
    public final String getMiddleName() {
        NameParts nameParts = this.nameParts;
        return nameParts != null ? nameParts.middleName : "";
    }

    @Override
    public final String getLinkUrl() {
        MixedStateHolder mixedStateHolder = this.link;
        return mixedStateHolder != null ? (String) mixedStateHolder.target : "";
    }

    @Override
    public final String getLinkTitle() {
        MixedStateHolder mixedStateHolder = this.link;
        // The title comes from the counter slot, matching the (url, title, text) order that the
        // link constructor passes to MixedStateHolder.
        return mixedStateHolder != null ? (String) mixedStateHolder.counter : "";
    }

    @Override
    public final String getLinkText() {
        MixedStateHolder mixedStateHolder = this.link;
        return mixedStateHolder != null ? (String) mixedStateHolder.buffer : "";
    }

    @Override
    public final BarcodeItem getBarcode(int n) {
        // Unlike the part getters, this has no null check; barcodes must be set and n must lie
        // inside the list, or get throws.
        return (BarcodeItem) this.barcodes.items.get(n);
    }

    @Override
    public final void setField(FormField3 formField2) {
        // Replacing the definition changes the field type that getValue and getDisplayValue switch
        // on.
        this.definition = formField2;
    }

    @Override
    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final String getFileName() {
        // No file name or tag is stored here; both getters return null.
        return null;
    }

    @Override
    public final Object getTag() {
        return null;
    }

    @Override
    public final String getOtherValue() {
        return this.otherValue;
    }

    @Override
    public final NameValueEntry getChoice() {
        return this.choice;
    }

    @Override
    public final List getBarcodes() {
        // Returns the list held inside barcodes itself, so changes made through it show in
        // getValue.
        return this.barcodes.items;
    }

    @Override
    public final String getFontSize() {
        return this.fontSize;
    }

    @Override
    public final FormField3 getField() {
        return this.definition;
    }

    @Override
    public final float getSize() {
        return this.size;
    }

    @Override
    public final List getSelectedValues() {
        return this.selectedValues;
    }

    @Override
    public final List getSelectedChoices() {
        return this.selectedChoices;
    }

    @Override
    public final List getOptions() {
        return this.options;
    }

    @Override
    public final String getHint() {
        return this.hint;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final LinkedHashMap getExtras() {
        return this.extras;
    }

    @Override
    public final HashMap getLookup() {
        return this.lookup;
    }

    @Override
    public final int getTextColor() {
        return this.textColor;
    }

    @Override
    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public final boolean isBold() {
        return this.bold;
    }

    @Override
    public final boolean isItalic() {
        return this.italic;
    }

    @Override
    public final boolean isUnderline() {
        return this.underline;
    }

    @Override
    public final boolean isStrikethrough() {
        return this.strikethrough;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final boolean isMandatory() {
        return this.mandatory;
    }

    @Override
    public final boolean isAlternate() {
        return this.alternate;
    }

    @Override
    public final boolean isEquivalentTo(FormField2 other) {
        return FieldAccessor.areEquivalent(this, other);
    }

    @Override
    public final void applyStyle(FieldStyle style) {
        // Style type 3 leaves the current appearance untouched
        if (style.styleType == 3) {
            return;
        }
        this.bold = style.bold;
        this.italic = style.italic;
        this.underline = style.underline;
        this.strikethrough = style.strikethrough;
        String textColorCode = style.textColor;
        // Color.parseColor throws on a code it cannot read. The catch only prints the trace and
        // keeps the previous text color, and the steps after it still run.
        try {
            this.textColor = Color.parseColor(textColorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String backgroundColorCode = style.backgroundColor;
        // Parsed in its own try block, so a bad text color does not stop the background color or
        // the alternate flag from being applied.
        try {
            this.backgroundColor = Color.parseColor(backgroundColorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.alternate = style.alternate;
    }

    /**
     * Each value constructor starts from the same defaults: empty strings, empty collections, an
     * empty barcode list, a dark text color, the background code and visible set to true. It then
     * stores the definition and its one value.
     */
    public FormField4(FormField3 formField2, String linkUrl, String linkTitle, String linkText) {
        this.value = "";
        this.selectedChoices = new ArrayList();
        this.label = "";
        this.extras = new LinkedHashMap();
        this.hint = "";
        this.barcodes = new BarcodeList(EmptyItems.INSTANCE);
        this.textColor = Color.parseColor("#232930");
        this.backgroundColor = Color.parseColor("#00000000");
        this.fontSize = "";
        this.visible = true;
        this.lookup = new HashMap();
        this.definition = formField2;
        // Argument order decides the slot each link part lands in; the link getters read the slots
        // back in that order.
        this.link = new MixedStateHolder(linkUrl, linkTitle, linkText);
    }

    public FormField4(FormField3 formField2, NameValueEntry choice) {
        this.value = "";
        this.selectedChoices = new ArrayList();
        this.label = "";
        this.extras = new LinkedHashMap();
        this.hint = "";
        this.barcodes = new BarcodeList(EmptyItems.INSTANCE);
        this.textColor = Color.parseColor("#232930");
        this.backgroundColor = Color.parseColor("#00000000");
        this.fontSize = "";
        this.visible = true;
        this.lookup = new HashMap();
        this.definition = formField2;
        this.choice = choice;
    }

    /**
     * Unlike the other constructors, this sets no defaults and leaves every field at null, false
     * or 0. Callers must fill at least definition, barcodes and value before the value getters
     * read them.
     */
    public FormField4() {
    }

    public FormField4(FormField3 formField2, ArrayList selectedChoices) {
        this.value = "";
        this.selectedChoices = new ArrayList();
        this.label = "";
        this.extras = new LinkedHashMap();
        this.hint = "";
        this.barcodes = new BarcodeList(EmptyItems.INSTANCE);
        this.textColor = Color.parseColor("#232930");
        this.backgroundColor = Color.parseColor("#00000000");
        this.fontSize = "";
        this.visible = true;
        this.lookup = new HashMap();
        this.definition = formField2;
        // Replaces the default empty list, so the caller's list is held directly and later changes
        // to it show in getDisplayValue.
        this.selectedChoices = selectedChoices;
    }

    public FormField4(FormField3 formField2, LinkedHashMap extras) {
        this.value = "";
        this.selectedChoices = new ArrayList();
        this.label = "";
        this.extras = new LinkedHashMap();
        this.hint = "";
        this.barcodes = new BarcodeList(EmptyItems.INSTANCE);
        this.textColor = Color.parseColor("#232930");
        this.backgroundColor = Color.parseColor("#00000000");
        this.fontSize = "";
        this.visible = true;
        this.lookup = new HashMap();
        this.definition = formField2;
        this.extras = extras;
    }

    public FormField4(FormField3 formField2, String value) {
        this.value = "";
        this.selectedChoices = new ArrayList();
        this.label = "";
        this.extras = new LinkedHashMap();
        this.hint = "";
        this.barcodes = new BarcodeList(EmptyItems.INSTANCE);
        this.textColor = Color.parseColor("#232930");
        this.backgroundColor = Color.parseColor("#00000000");
        this.fontSize = "";
        this.visible = true;
        this.lookup = new HashMap();
        this.definition = formField2;
        // Overwrites the "" default; it must not be null for types whose display reaches the
        // value.length() check.
        this.value = value;
    }

    public FormField4(FormField3 formField2, BarcodeList barcodes) {
        this.value = "";
        this.selectedChoices = new ArrayList();
        this.label = "";
        this.extras = new LinkedHashMap();
        this.hint = "";
        this.barcodes = new BarcodeList(EmptyItems.INSTANCE);
        this.textColor = Color.parseColor("#232930");
        this.backgroundColor = Color.parseColor("#00000000");
        this.fontSize = "";
        this.visible = true;
        this.lookup = new HashMap();
        this.definition = formField2;
        // The given list replaces the empty default; getBarcode, getBarcodes and both value
        // getters read its items.
        this.barcodes = barcodes;
    }

    /**
     * Builds the shown text from the definition type. Multi-choice joins the selected values, a
     * single choice gives its value or the other value, and URL gives the link target. A checkbox
     * maps "true" or "false" to the definition's texts, formula and currency give value, and
     * barcode and multi-value lists are comma-joined. Remaining types give value or, when it is
     * empty, a name or address built from parts.
     */
    @Override
    public final String getDisplayValue() {
        ArrayList selectedChoices = this.selectedChoices;
        if (FieldTypeUtil.isMultiChoice(this.definition.type)) {
            StringBuffer stringBuffer = new StringBuffer();
            // Example: choices A, B and C with separator ";" give "A;B;C", because the separator
            // is skipped after the last item.
            int count = selectedChoices.size();
            for (int i = 0; i < count; i++) {
                stringBuffer.append(((NameValueEntry) selectedChoices.get(i)).value);
                if (i != selectedChoices.size() - 1) {
                    stringBuffer.append(this.definition.separator);
                }
            }
            return stringBuffer.toString();
        }
        if (FieldTypeUtil.isChoice(this.definition.type)) {
            NameValueEntry choice = this.choice;
            if (choice != null) {
                // For the ALLOW_OTHER_CHOICES entry the otherValue text is shown instead of the
                // entry value; a null otherValue falls through to "".
                if (!MediaUtils2.areEqual(choice.name, "ALLOW_OTHER_CHOICES")) {
                    return choice.value;
                }
                String otherValue = this.otherValue;
                if (otherValue != null) {
                    return otherValue;
                }
            }
        } else {
            FieldType3 type = this.definition.type;
            if (FieldType3.URL == type) {
                MixedStateHolder link = this.link;
                if (link != null) {
                    return (String) link.target;
                }
            } else {
                if (FieldType3.DECISION_CHECK_BOX == type) {
                    // value is compared as text, so anything other than exactly "true" or "false"
                    // drops to the non-empty value check below. For example, "yes" is returned as
                    // is and "" ends as "".
                    if (MediaUtils2.areEqual(this.value, "true")) {
                        return this.definition.trueText;
                    }
                    if (MediaUtils2.areEqual(this.value, "false")) {
                        return this.definition.falseText;
                    }
                } else {
                    if (FieldType3.FORMULA == type) {
                        return this.value;
                    }
                    if (FieldType3.CURRENCY == type) {
                        return this.value;
                    }
                    if (FieldType3.BARCODE == type) {
                        // Barcode values are joined with ", ": two items x and y give "x, y", and
                        // no items give "".
                        StringBuilder sb = new StringBuilder();
                        List items = this.barcodes.items;
                        int count = items.size();
                        for (int i = 0; i < count; i++) {
                            BarcodeItem barcodeItem = (BarcodeItem) items.get(i);
                            if (i > 0) {
                                sb.append(", ");
                            }
                            sb.append(barcodeItem.value);
                        }
                        return sb.toString();
                    }
                    if (FieldTypeUtil.isMultiValue(type)) {
                        List selectedValues = this.selectedValues;
                        if (selectedValues != null) {
                            // The selected values are joined with ", " and a CriteriaFormatter; a
                            // null list gives "" instead.
                            return ListUtils3.joinToString(selectedValues, ", ", null, null, new CriteriaFormatter(7), 30);
                        }
                        return "";
                    }
                }
                // Reached by types not handled above and by checkboxes with other values; a
                // non-empty value takes priority over name or address parts.
                if (this.value.length() != 0) {
                    return this.value;
                }
                FieldType3 partsType = this.definition.type;
                if (FieldType3.NAME == partsType) {
                    NameParts nameParts = this.nameParts;
                    if (nameParts != null) {
                        String prefix = nameParts.prefix;
                        String firstName = nameParts.firstName;
                        String middleName = nameParts.middleName;
                        String lastName = nameParts.lastName;
                        // Prefix, first and middle names are joined with spaces first, and the
                        // last name is then added after one more space.
                        return ViewAndMathUtils.appendTwoStrings(StringFormatter.joinParts(prefix, " ", firstName, " ", middleName), " ", lastName);
                    }
                } else if (FieldType3.ADDRESS == partsType) {
                    AddressParts addressParts = this.addressParts;
                    if (addressParts != null) {
                        String country = (String) addressParts.country;
                        String zipCode = (String) addressParts.zipCode;
                        String state = (String) addressParts.state;
                        String city = (String) addressParts.city;
                        String addressLine2 = (String) addressParts.addressLine2;
                        StringBuffer stringBuffer = new StringBuffer();
                        String addressLine1 = (String) addressParts.addressLine1;
                        if (addressLine1.length() > 0) {
                            stringBuffer.append(addressLine1);
                        }
                        if (addressLine2.length() > 0) {
                            if (stringBuffer.length() > 0) {
                                stringBuffer.append(", ");
                            }
                            stringBuffer.append(addressLine2);
                        }
                        if (city.length() > 0) {
                            if (stringBuffer.length() > 0) {
                                stringBuffer.append(", ");
                            }
                            stringBuffer.append(city);
                        }
                        if (state.length() > 0) {
                            if (stringBuffer.length() > 0) {
                                stringBuffer.append(", ");
                            }
                            stringBuffer.append(state);
                        }
                        if (zipCode.length() > 0) {
                            if (stringBuffer.length() > 0) {
                                stringBuffer.append(", ");
                            }
                            stringBuffer.append(zipCode);
                        }
                        if (country.length() > 0) {
                            if (stringBuffer.length() > 0) {
                                stringBuffer.append(", ");
                            }
                            stringBuffer.append(country);
                        }
                        return stringBuffer.toString();
                    }
                }
            }
        }
        // A null choice, a URL without a link, a name or address without parts and an empty value
        // of another type all end here.
        return "";
    }

    /**
     * Raw stored value: barcode and multi-value lists are comma-joined as in getDisplayValue,
     * though with a different CriteriaFormatter argument. Every other type returns value
     * unchanged, with no choice, name or address handling.
     */
    @Override
    public final String getValue() {
        FieldType3 type = this.definition.type;
        if (type == FieldType3.BARCODE) {
            StringBuilder sb = new StringBuilder();
            List items = this.barcodes.items;
            int count = items.size();
            for (int i = 0; i < count; i++) {
                BarcodeItem barcodeItem = (BarcodeItem) items.get(i);
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(barcodeItem.value);
            }
            return sb.toString();
        }
        if (FieldTypeUtil.isMultiValue(type)) {
            List selectedValues = this.selectedValues;
            if (selectedValues != null) {
                return ListUtils3.joinToString(selectedValues, ", ", null, null, new CriteriaFormatter(8), 30);
            }
            return "";
        }
        return this.value;
    }
}
