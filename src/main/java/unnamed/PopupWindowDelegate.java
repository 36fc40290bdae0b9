/*
 * Abstraction over a popup that shows a list: implementations take an adapter, selection, prompt,
 * background, offsets and bounds, can be dismissed, and report their size and whether they are
 * showing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface PopupWindowDelegate {
    void setSelection(int i);

    Drawable getBackground();

    CharSequence getPrompt();

    void setAdapter(ListAdapter listAdapter);

    void setBackgroundDrawable(Drawable drawable);

    void setBounds(int i, int i2);

    void setPrompt(CharSequence charSequence);

    void dismiss();

    int getHeight();

    int getWidth();

    boolean isShowing();

    void setHorizontalOffset(int i);

    void setVerticalOffset(int i);
}
