/*
 * Runnable that, when run, turns a view and a custom text view back to enabled; kind picks a
 * switch branch, but all three branches act alike.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class EnableViewsRunnable implements Runnable {
    public final int kind;
    public final View view;
    public final ZCCustomTextView textView;

    public EnableViewsRunnable(View view, ZCCustomTextView textView, int kind) {
        this.kind = kind;
        this.view = view;
        this.textView = textView;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ZCCustomTextView zCCustomTextView = this.textView;
        View view = this.view;
        // Kind 0, kind 1 and any other value, negative ones included, all end with both views
        // enabled, the plain view first and then the text view.
        switch (i) {
            case 0:
                view.setEnabled(true);
                zCCustomTextView.setEnabled(true);
                return;
            case 1:
                view.setEnabled(true);
                zCCustomTextView.setEnabled(true);
                return;
            default:
                view.setEnabled(true);
                zCCustomTextView.setEnabled(true);
                return;
        }
    }
}
