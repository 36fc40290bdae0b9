/*
 * FrameLayout that holds a "view more" text view assigned from outside. It lets callers set its
 * text without checking whether that view exists yet.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ViewMoreLayout extends FrameLayout {
    public ZCCustomTextView viewMoreTextView;

    public final ZCCustomTextView getViewMoreTextView() {
        return this.viewMoreTextView;
    }

    /**
     * Silently ignores the text when no text view has been assigned; the text is not kept for a
     * later assignment.
     */
    public final void setText(String text) {
        TextView textView = this.viewMoreTextView;
        if (textView != null) {
            textView.setText(text);
        }
    }

    public final void setViewMoreTextView(ZCCustomTextView zCCustomTextView) {
        this.viewMoreTextView = zCCustomTextView;
    }

    /**
     * Only the three-argument constructor exists, so this view can only be created through it.
     */
    public ViewMoreLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
