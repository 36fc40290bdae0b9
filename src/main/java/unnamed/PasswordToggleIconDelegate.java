/*
 * End-icon handler for a password eye toggle on an EditText. The icon is the design password eye
 * unless a nonzero custom resource is passed in. The icon is always reported visible, and clicks
 * go to one SearchClickListener in mode 2. initialize and setEditText both call refreshIconState,
 * so the icon is refreshed again when an edit text is attached. Hiding the password means
 * installing PasswordTransformationMethod on the attached edit text.
 */
package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.R;

public final class PasswordToggleIconDelegate extends EndIconHandler {
    public int endIconRes = R.drawable.design_password_eye;
    public EditText editText;
    /**
     * The listener is built with this delegate and mode 2 at construction, and
     * getOnIconClickListener returns that same instance every time.
     */
    public final SearchClickListener clickListener = new SearchClickListener(this, 2);

    public PasswordToggleIconDelegate(ActionType2 endCompoundLayout, int customEndIconRes) {
        super(endCompoundLayout);

        if (customEndIconRes != 0) {
            endIconRes = customEndIconRes;
        }
    }

    @Override
    public final void initialize() {
        refreshIconState();
    }

    @Override
    public final boolean isEndIconVisible() {
        return true;
    }

    @Override
    public final int getContentDescriptionRes() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public final int getEndIconRes() {
        return endIconRes;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return clickListener;
    }

    @Override
    public final boolean isPasswordHidden() {
        // Returns true when there is no edit text or when its transformation is not a
        // PasswordTransformationMethod; it returns false only when that method is installed.
        return !(editText != null
                &&
                editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final void setEditText(EditText editEditText) {
        this.editText = editEditText;
        refreshIconState();
    }

    @Override
    public final void maybeHidePassword() {
        // The password is hidden only when the input type exactly equals one of these four
        // variation constants; any other type, or a missing edit text, leaves it unchanged.
        if (editText != null && (
                editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        ||
                        editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                        ||
                        editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        ||
                        editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        ) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void hidePassword() {
        // Unlike maybeHidePassword, this applies the transformation whatever the input type.
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
