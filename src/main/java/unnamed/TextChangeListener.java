/*
 * Keeps one text field of a FeedbackPresenter in step with an edit box as the user types. The
 * which value picks the field: 0 writes description, 1 writes message and any other value writes
 * email. Only onTextChanged does work, and it fetches the presenter from the fragment's viewModel
 * on every call, so the fragment must have set it before text changes arrive.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeListener implements TextWatcher {
    /**
     * Chosen at construction and never changed; selects the presenter field that onTextChanged
     * writes.
     */
    public final int which;
    public final FeedbackFragment fragment;

    public TextChangeListener(FeedbackFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    private final void onAfterChange(Editable s) {
    }

    private final void onBeforeChange(Editable s) {
    }

    private final void onEditableChange(Editable s) {
    }

    private final void onTextChangedAt(int start, int before, int count, CharSequence s) {
    }

    private final void onTextChangedAtIndex(int start, int before, int count, CharSequence s) {
    }

    private final void onTextChangedRange(int start, int before, int count, CharSequence s) {
    }

    /**
     * No work happens here or in beforeTextChanged; the stored text is updated only from
     * onTextChanged.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int index = this.which;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int index = this.which;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String text;
        FeedbackPresenter feedbackPresenter;
        int index = this.which;
        FeedbackFragment feedbackFragment = this.fragment;
        switch (index) {
            case 0:
                // Null or empty text is stored as an empty string, so this listener never leaves
                // the field null; deleting the last character writes an empty string.
                if (charSequence == null || charSequence.length() == 0) {
                    feedbackPresenter = feedbackFragment.viewModel;
                    if (feedbackPresenter == null) {
                        // If viewModel is null, ug8.j0 is called with the field name, and the
                        // following throw null raises NullPointerException if j0 returns.
                        ug8.j0("viewModel");
                        throw null;
                    }
                    text = "";
                    feedbackPresenter.description = text;
                } else {
                    feedbackPresenter = feedbackFragment.viewModel;
                    if (feedbackPresenter == null) {
                        ug8.j0("viewModel");
                        throw null;
                    }
                    String value = charSequence.toString();
                    text = value;
                    // getClass() only guards against null; the whole current text is stored on
                    // each call, not just the range given by start and count.
                    text.getClass();
                    feedbackPresenter.description = text;
                }
                return;
            // Same handling as case 0, targeting the message field.
            case 1:
                if (charSequence == null || charSequence.length() == 0) {
                    feedbackPresenter = feedbackFragment.viewModel;
                    if (feedbackPresenter == null) {
                        ug8.j0("viewModel");
                        throw null;
                    }
                    text = "";
                    feedbackPresenter.message = text;
                } else {
                    feedbackPresenter = feedbackFragment.viewModel;
                    if (feedbackPresenter == null) {
                        ug8.j0("viewModel");
                        throw null;
                    }
                    String value = charSequence.toString();
                    text = value;
                    text.getClass();
                    feedbackPresenter.message = text;
                }
                return;
            // Any which other than 0 or 1 lands here and writes email, e.g. 2 or -1.
            default:
                if (charSequence == null || charSequence.length() == 0) {
                    feedbackPresenter = feedbackFragment.viewModel;
                    if (feedbackPresenter == null) {
                        ug8.j0("viewModel");
                        throw null;
                    }
                    text = "";
                    feedbackPresenter.email = text;
                } else {
                    feedbackPresenter = feedbackFragment.viewModel;
                    if (feedbackPresenter == null) {
                        ug8.j0("viewModel");
                        throw null;
                    }
                    String value = charSequence.toString();
                    text = value;
                    text.getClass();
                    feedbackPresenter.email = text;
                }
                return;
        }
    }
}
