/*
 * Base state for one form field value. It wraps a field descriptor and keeps display text, a
 * label, and flags for visibility, activity, enablement and requirement. Subclasses supply the
 * value snapshot and the parent item, and they react through apply and onChanged. refresh brackets
 * each apply with the updating flag.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

public abstract class FieldValue2 {

    public boolean active;

    public boolean changed;

    public boolean enabled;

    public FormField descriptor;

    public String text;

    public String label;

    public boolean required;

    public boolean updating;

    public boolean hidden;

    public int index;

    public String uid;

    /**
     * Rejects a null descriptor; a new value starts enabled, with empty text, index -1 and a
     * freshly generated uid.
     */
    public FieldValue2(FormField descriptor) {
        descriptor.getClass();
        this.descriptor = descriptor;
        this.enabled = true;
        this.text = "";
        this.index = -1;
        this.uid = FormLookupHelper.randomUuid();
    }

    public final String getLabel() {
        return label;
    }

    public final FormField getDescriptor() {
        return descriptor;
    }

    public final void refresh(FieldValueData state) {
        // updating reads true for exactly the span of the apply call below, so apply and anything
        // it triggers can check it.
        updating = true;
        apply(state);
        updating = false;
    }

    public final boolean isRequired() {
        return required;
    }

    /**
     * True only for fields whose type is neither AR_FIELD nor a non-input type according to
     * FieldTypeUtil.
     */
    public final boolean isInteractive() {
        FormField descriptor = this.descriptor;
        ZCFieldType type = descriptor.type;
        ZCFieldType arField = ZCFieldType.AR_FIELD;
        if (type != arField) {
            ZCFieldType.Companion.getClass();
            boolean nonInput = FieldTypeUtil.isNonInputType(type);
            if (!nonInput) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a descriptor that is both enabled and inline, a request to show is ignored while hiding
     * still applies. For example, hidden=false returns early and leaves the flag unchanged, while
     * hidden=true sets it.
     */
    public final void setHidden(boolean hidden) {
        FormField descriptor = this.descriptor;
        boolean enabled = descriptor.enabled;
        if (enabled) {
            boolean inline = descriptor.inline;
            if (inline && !hidden) {
                return;
            }
        }
        this.hidden = hidden;
    }

    /**
     * onChanged runs on every activation, even when the value was already active; deactivating
     * only clears the flag.
     */
    public final void setActive(boolean active) {
        this.active = active;
        if (active) {
            onChanged();
        }
    }

    public abstract String getDisplayName();

    public abstract FieldValueData createValue();

    public abstract FieldValue2 getParentItem();

    public abstract void onChanged();

    public abstract void apply(FieldValueData state);
}
