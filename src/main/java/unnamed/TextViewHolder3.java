/*
 * Holds a ZCCustomTextView that starts null and must be assigned before getTextView is called; the
 * constructor only passes the view to the superclass.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class TextViewHolder3 extends BaseViewHolder
{
    public ZCCustomTextView textView;

    public final ZCCustomTextView getTextView()
    {
        ZCCustomTextView zCCustomTextView = this.textView;
        if (zCCustomTextView != null) {
            return zCCustomTextView;
        }
        RuntimeChecks.throwUninitializedProperty("textView");
        // Throwing null raises NullPointerException, so the method never returns null even if the
        // helper returns.
        throw null;
    }

    public TextViewHolder3(View view)
    {
        super(view);
    }
}
