/*
 * Copies edited text into the host fragment's viewModel after each change. Index 0 writes
 * lastExportPath and any other index writes lastExportName. The before and during-change callbacks
 * read index and do nothing else.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class ViewModelTextWatcher implements TextWatcher {
    /**
     * Picks the target field: 0 is lastExportPath and any other value is lastExportName.
     */
    public final int index;
    public final PasswordSettingsFragment host;

    public ViewModelTextWatcher(PasswordSettingsFragment host, int index) {
        this.index = index;
        this.host = host;
    }

    private void skipBeforeChangeFirst(int start, int before, int count, CharSequence text) {
    }

    private void skipBeforeChangeSecond(int start, int before, int count, CharSequence text) {
    }

    private void skipOnChangeFirst(int start, int before, int count, CharSequence text) {
    }

    private void skipOnChangeSecond(int start, int before, int count, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The index is fixed at construction, so one watcher instance serves exactly one field.
        switch (this.index) {
            case 0: {
                ReportExportSettings settings = this.host.viewModel;
                // viewModel must be set before the first edit, or an uninitialized-property error
                // is raised.
                if (settings == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // String.valueOf turns a null Editable into the string "null" instead of throwing.
                settings.lastExportPath = String.valueOf(editable);
                return;
            }
            default: {
                ReportExportSettings settings = this.host.viewModel;
                if (settings == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // As with the path, the stored name is rewritten on every edit, so it always
                // mirrors the field's latest text.
                settings.lastExportName = String.valueOf(editable);
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Reads index but acts on nothing; all work happens in afterTextChanged.
        int index = this.index;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int index = this.index;
    }
}
