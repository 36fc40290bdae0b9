/*
 * Runs a contextual action mode on an ActionBarContextView: title, subtitle, custom view and the
 * title-optional flag are read from and written to that view, while lifecycle and menu events go
 * to the wrapped callback. finish, invalidate and onMenuItemSelected each pass this instance to
 * the callback, and onMenuModeChange re-prepares the menu before opening the overflow.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ContextualActionModeImpl extends ActionModeBase
        implements MenuCallback {

    public Context context;
    public ActionBarContextView contextView;
    public ActionModeCallbackWrapper callback;
    /**
     * Held weakly, so getCustomView returns null once the view has been collected as well as when
     * none was set.
     */
    public WeakReference customViewRef;
    public boolean finished;
    public MenuHolder menu;

    @Override
    public final void finish() {
        // finished is never cleared, so onDestroyActionMode runs at most once and later calls do
        // nothing.
        if (this.finished) return;
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView() {
        Reference viewRef = this.customViewRef;
        return viewRef != null ? (View) viewRef.get() : null;
    }

    @Override
    public final MenuHolder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is made on each call, from the context view's context rather than the
        // context field.
        return new CompatMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.mTitleOptional;
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        WeakReference viewRef;
        if (view != null) {
            viewRef = new WeakReference<>(view);
        } else {
            viewRef = null;
        }

        this.customViewRef = viewRef;
    }

    @Override
    public final void setSubtitle(int resId) {
        // Resource ids are resolved through the context field and then go through the CharSequence
        // overload.
        this.setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        this.setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // The hint is stored on this mode as well as passed to the view; isTitleOptional reads the
        // view's flag.
        this.titleOptionalHint = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final void onMenuModeChange(MenuHolder menuHolder) {
        this.invalidate();
        // The overflow is shown only when the view has an action menu presenter.
        OverflowMenuPresenter presenter = this.contextView.mActionMenuPresenter;
        if (presenter != null) {
            presenter.showOverflowMenu();
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuHolder menuHolder, MenuItem item) {
        // Item clicks skip the wrapper and go straight to its delegate.
        return ((ActionModeCallback) this.callback.delegate).onActionItemClicked(this, item);
    }
}
