/*
 * Text watcher for a TagAnnotationInputFragment that refreshes a count after each edit. Mode 0
 * calls updateLabelCount and any other mode calls updateDescriptionCount. Only afterTextChanged
 * acts; the other callbacks and the private helpers do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zoho.creator.ui.ar.TagAnnotationInputFragment;

public final class TextChangeWatcher implements TextWatcher {
    public final int mode;
    public final TagAnnotationInputFragment view;

    public TextChangeWatcher(TagAnnotationInputFragment view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    private final void beforeLabelChanged(int start, int count, int after, CharSequence charSequence) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int currentMode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int currentMode = this.mode;
    }

    private final void onLabelChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeDescriptionChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onDescriptionChanged(int start, int before, int count, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int currentMode = this.mode;
        // afterTextChanged runs once the edit is applied, so a count read from the field then
        // reflects the new text.
        switch (currentMode) {
            case 0:
                this.view.updateLabelCount();
                break;
            default:
                this.view.updateDescriptionCount();
        }
    }
}
