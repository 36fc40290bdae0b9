/*
 * Keeps a form field value made of four strings (name, subtitle, description, placeholder) and
 * reports edits through markChanged. Each setter rejects null, calls setValue with a new
 * FourPartValue when value is null, marks a change only when its string differs from the current
 * one, then stores it. Each getter returns an empty string when the value or that part is null.
 * setValue compares whole values unless the node is calculated, in which case it only refreshes
 * the snapshot copy. copy builds a node around a fresh FourPartValue and applies the field's
 * current state and settings to it.
 */
package unnamed;

public final class FieldValueNode extends FieldValue {
    /**
     * Separate copy of the four strings, taken at construction and on each setValue while
     * calculated; it is always a new object, so later edits to value do not reach it.
     */
    public FourPartValue snapshot;
    /**
     * Current value; may be null, which getters and getText report as empty strings and which
     * setters replace before writing.
     */
    public FourPartValue value;

    public final String getName() {
        FourPartValue fourPartValue = this.value;
        if (fourPartValue != null) {
            String name = fourPartValue.name;
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    /**
     * str.getClass() throws NullPointerException for null before any state changes. Example: with
     * current name "A", setting "A" skips markChanged and setting "B" calls markChanged(true); the
     * string is stored either way. The other three setters follow the same steps.
     */
    public final void setName(String str) {
        str.getClass();
        if (this.value == null) {
            setValue(new FourPartValue());
        }
        FourPartValue fourPartValue = this.value;
        fourPartValue.getClass();
        if (!MediaUtils2.areEqual(fourPartValue.name, str)) {
            markChanged(true);
        }
        FourPartValue fourPartValue2 = this.value;
        fourPartValue2.getClass();
        fourPartValue2.name = str;
    }

    public final String getSubtitle() {
        FourPartValue fourPartValue = this.value;
        if (fourPartValue != null) {
            String subtitle = fourPartValue.subtitle;
            if (subtitle != null) {
                return subtitle;
            }
        }
        return "";
    }

    public final void setSubtitle(String str) {
        str.getClass();
        if (this.value == null) {
            setValue(new FourPartValue());
        }
        FourPartValue fourPartValue = this.value;
        fourPartValue.getClass();
        if (!MediaUtils2.areEqual(fourPartValue.subtitle, str)) {
            markChanged(true);
        }
        FourPartValue fourPartValue2 = this.value;
        fourPartValue2.getClass();
        fourPartValue2.subtitle = str;
    }

    public final String getDescription() {
        FourPartValue fourPartValue = this.value;
        if (fourPartValue != null) {
            String description = fourPartValue.description;
            if (description != null) {
                return description;
            }
        }
        return "";
    }

    public final void setDescription(String str) {
        str.getClass();
        if (this.value == null) {
            setValue(new FourPartValue());
        }
        FourPartValue fourPartValue = this.value;
        fourPartValue.getClass();
        if (!MediaUtils2.areEqual(fourPartValue.description, str)) {
            markChanged(true);
        }
        FourPartValue fourPartValue2 = this.value;
        fourPartValue2.getClass();
        fourPartValue2.description = str;
    }

    public final String getPlaceholder() {
        FourPartValue fourPartValue = this.value;
        if (fourPartValue != null) {
            String placeholder = fourPartValue.placeholder;
            if (placeholder != null) {
                return placeholder;
            }
        }
        return "";
    }

    public final void setPlaceholder(String str) {
        str.getClass();
        if (this.value == null) {
            setValue(new FourPartValue());
        }
        FourPartValue fourPartValue = this.value;
        fourPartValue.getClass();
        if (!MediaUtils2.areEqual(fourPartValue.placeholder, str)) {
            markChanged(true);
        }
        FourPartValue fourPartValue2 = this.value;
        fourPartValue2.getClass();
        fourPartValue2.placeholder = str;
    }

    public FieldValueNode(FormField formField, FourPartValue fourPartValue) {
        super(formField);
        this.value = fourPartValue;
        // Copies field by field so later setters on value leave the snapshot unchanged; a null
        // value gives a null snapshot.
        this.snapshot = fourPartValue != null ? new FourPartValue(fourPartValue.name, fourPartValue.subtitle, fourPartValue.description, fourPartValue.placeholder) : null;
    }

    public FieldValueNode(FormField formField, String str, String str2, String str3, String str4) {
        this(formField, new FourPartValue(str, str2, str3, str4));
    }

    public final void setValue(FourPartValue fourPartValue) {
        // While calculated, value is still overwritten below but no change is reported; only the
        // snapshot is replaced.
        if (this.calculated) {
            this.snapshot = fourPartValue != null ? new FourPartValue(fourPartValue.name, fourPartValue.subtitle, fourPartValue.description, fourPartValue.placeholder) : null;
        } else {
            FourPartValue fourPartValue2 = this.value;
            // Null to non-null and non-null to null both count as a change, and two nulls call
            // nothing. Two values pass markChanged(false) when all four strings match, else true;
            // example: only subtitles differ, so markChanged(true).
            if (fourPartValue2 == null && fourPartValue != null) {
                markChanged(true);
            } else if (fourPartValue2 != null && fourPartValue == null) {
                markChanged(true);
            } else if (!(fourPartValue2 == null || fourPartValue == null)) {
                markChanged(!(MediaUtils2.areEqual(fourPartValue2.subtitle, fourPartValue.subtitle) && MediaUtils2.areEqual(fourPartValue2.description, fourPartValue.description) && MediaUtils2.areEqual(fourPartValue2.name, fourPartValue.name) && MediaUtils2.areEqual(fourPartValue2.placeholder, fourPartValue.placeholder)));
            }
        }
        this.value = fourPartValue;
    }

    @Override
    public final String getText() {
        FourPartValue fourPartValue = this.value;
        if (fourPartValue != null) {
            // The field's text is FourPartValue's string form.
            return String.valueOf(fourPartValue);
        }
        return "";
    }

    @Override
    public final FieldValue copy() {
        FourPartValue fourPartValue;
        // Copies the four strings into a new FourPartValue so the copy and this node never share
        // one.
        FieldValue copy = new FieldValueNode(this.field, (fourPartValue = this.value) != null ? new FourPartValue(fourPartValue.name, fourPartValue.subtitle, fourPartValue.description, fourPartValue.placeholder) : null);
        FormField field = copy.field;
        // The copy takes the field's current state and settings rather than this node's.
        copy.fieldState = field.currentState;
        copy.applySettings(field.getSettings());
        return copy;
    }

    @Override
    public final AbstractKeyTypeManager getItemValue() {
        return this.value;
    }

    @Override
    public final void setItemValue(AbstractKeyTypeManager abstractKeyTypeManager) {
        // The cast throws ClassCastException for any other AbstractKeyTypeManager type; null
        // passes through and clears the value.
        setValue((FourPartValue) abstractKeyTypeManager);
    }

    @Override
    public final void onChanged() {
        ListUtils4.notifyChanged(this);
    }
}
