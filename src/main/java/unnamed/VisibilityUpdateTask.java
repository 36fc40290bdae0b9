/*
 * Runnable that shows a label and then picks one of two actions from a boolean in the form field's
 * state map, looked up by key. The enabled action runs when the value is true and the disabled
 * action otherwise. It ends by re-applying the text view's current text.
 */
package unnamed;

import android.widget.TextView;

import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.HashMap;

public final class VisibilityUpdateTask implements Runnable {
    public final ZCCustomTextView label;
    public final FormField2 formField;
    public final int key;
    public final EnabledAction onEnabled;
    public final DisabledAction onDisabled;
    public final ZCCustomTextView textView;

    public VisibilityUpdateTask(ZCCustomTextView zCCustomTextView, FormField2 formField2, int i, EnabledAction enabledAction, DisabledAction disabledAction, ZCCustomTextView zCCustomTextView2) {
        this.label = zCCustomTextView;
        this.formField = formField2;
        this.key = i;
        this.onEnabled = enabledAction;
        this.onDisabled = disabledAction;
        this.textView = zCCustomTextView2;
    }

    @Override
    public final void run() {
        // 0 is View.VISIBLE, so the label is shown before either action runs.
        this.label.setVisibility(0);
        HashMap map = this.formField.getStateMap();
        // The stored value is unboxed as a Boolean to choose between the enabled and disabled
        // action.
        if ((Boolean) StringUtils2.getValue(this.key, map)) {
            this.onEnabled.invoke();
        } else {
            this.onDisabled.invoke();
        }
        TextView textView = this.textView;
        // Re-setting the same text forces the view to redraw it
        textView.setText(textView.getText());
    }
}
