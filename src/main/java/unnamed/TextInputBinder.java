/*
 * Moves an EndIconLayout's text watcher and delegate from its current edit text onto the edit text
 * of a given TextInputLayout, so the end icon tracks the new input.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinder {
    public final EndIconLayout owner;

    public TextInputBinder(EndIconLayout endIconLayout) {
        this.owner = endIconLayout;
    }

    public final void attachEditText(TextInputLayout textInputLayout) {
        EndIconLayout endIconLayout = this.owner;
        IconTextWatcher watcher = endIconLayout.watcher;
        // Does nothing when the edit text has not changed, including when both are null, so the
        // watcher is never added twice.
        if (endIconLayout.editText == textInputLayout.getEditText()) {
            return;
        }
        TextView textView = endIconLayout.editText;
        if (textView != null) {
            textView.removeTextChangedListener(watcher);
            // The focus listener is cleared only if it is the delegate's own, so a listener set
            // elsewhere is left in place.
            if (endIconLayout.editText.getOnFocusChangeListener() == endIconLayout.getDelegate().getOnFocusChangeListener()) {
                endIconLayout.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editText = textInputLayout.getEditText();
        endIconLayout.editText = editText;
        // When the new layout has no edit text, no watcher is added, but the delegate is still
        // updated with null below.
        if (editText != null) {
            editText.addTextChangedListener(watcher);
        }
        endIconLayout.getDelegate().setEditText(endIconLayout.editText);
        // Must follow setEditText so that updateDelegate sees the new edit text.
        endIconLayout.updateDelegate(endIconLayout.getDelegate());
    }
}
