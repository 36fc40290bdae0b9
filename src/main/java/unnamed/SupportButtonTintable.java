/*
 * Lets callers read and set a button's support tint list, and set its tint mode, through one
 * interface.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface SupportButtonTintable {
    ColorStateList getSupportButtonTintList();

    void setSupportButtonTintList(ColorStateList cStateList);

    void setSupportButtonTintMode(PorterDuff.Mode mode);
}
