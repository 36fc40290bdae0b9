/*
 * Replays one call to FormFieldKt.renderDropdown with arguments captured at construction. The
 * second invoke argument is ignored, and the first is used as the composer. The stored
 * changedFlags have bit 1 set and are passed through ComposeUtils.updateChangedFlags before the
 * call.
 */
package unnamed;

import com.zoho.creator.ui.form.FormFieldKt;

public final class FormRenderFunction implements TwoArgFunction {
    public final FormField formField;
    public final OptionItem optionItem;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final String label;
    public final boolean isMandatory;
    public final NoArgFunction onClick;
    public final int changedFlags;

    public FormRenderFunction(FormField formField, OptionItem optionItem, boolean z, boolean z2, String str, boolean z3, NoArgFunction function0, int i2) {
        this.formField = formField;
        this.optionItem = optionItem;
        this.isSelected = z;
        this.isEnabled = z2;
        this.label = str;
        this.isMandatory = z3;
        this.onClick = function0;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        FormFieldKt.renderDropdown(this.formField, this.optionItem, this.isSelected, this.isEnabled, this.label, this.isMandatory, this.onClick, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
        return UnitValue.INSTANCE;
    }
}
