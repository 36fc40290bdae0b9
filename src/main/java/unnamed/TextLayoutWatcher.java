/*
 * Waits for a text view's laid-out height (bottom minus top) to exceed minHeight. It then hands
 * the other text view, field, position, options and deferred task to a VisibilityUpdateTask and
 * stops listening. The handled flag is a shared BooleanRef, so once any holder sets it, this
 * watcher never fires. Example: top 10, bottom 130 and minHeight 100 give 120 > 100, which
 * triggers.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class TextLayoutWatcher implements View.OnLayoutChangeListener {
    public final BooleanRef handled;
    public final FormField2 formField;
    public final int minHeight;
    public final ZCCustomTextView textView;
    public final int position;
    public final DeferredTask3 deferredTask;
    public final ZCCustomTextView otherTextView;
    public final DisplayOptions options;

    // Runs once, the first time the view grows taller than minHeight.
    @Override
    public final void onLayoutChange(View view, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        if (!this.handled.value && n4 - n2 > this.minHeight) {
            this.handled.value = true;
            // Posting runs the task later on the view's message queue instead of inside the layout
            // callback.
            this.textView.post(new VisibilityUpdateTask(this.otherTextView, this.formField, this.position, this.options, this.deferredTask, this.textView));
            this.textView.removeOnLayoutChangeListener((View.OnLayoutChangeListener)this);
        }
    }

    public TextLayoutWatcher(BooleanRef booleanRef, int n, ZCCustomTextView zCCustomTextView, ZCCustomTextView zCCustomTextView2, FormField2 formField, int position, DisplayOptions displayOptions, DeferredTask3 deferredTask) {
        this.handled = booleanRef;
        this.minHeight = n;
        this.textView = zCCustomTextView;
        this.otherTextView = zCCustomTextView2;
        this.formField = formField;
        this.position = position;
        this.options = displayOptions;
        this.deferredTask = deferredTask;
    }
}
