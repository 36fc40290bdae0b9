package unnamed;

import com.zoho.creator.ui.form.FormFragment;

/**
 * The form screen as a field view sees it: each field view is built with one (inside a
 * SourceCursor) and reaches the hosting FormFragment through it.
 */
public final class FieldPresenter {

    public final FormFragment formFragment;

    public FieldPresenter(FormFragment formFragment) {
        this.formFragment = formFragment;
    }
}
