/*
 * Action-bar implementation backed by a Toolbar, which toolbarHolder keeps along with its title,
 * display options and window callback. Title and display-option changes go through the holder and
 * reach the toolbar only while the title bit (8) is on. Menu operations go to the toolbar's menu
 * view and presenters directly. Menu callbacks are attached the first time the menu is needed.
 * Menu invalidation is merged into one posted runnable, which onDestroy cancels.
 */
package unnamed;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ToolbarWindowCallback extends ActionBarBase {
    public final ActionMenuHolder toolbarHolder;
    public final Window.Callback windowCallback;
    public boolean menuInitialized;
    public boolean menuOpen;
    public final ArrayList menuCallbacks;
    public final TaskRunnable9 postRunnable;
    public boolean overflowVisible;
    public final MultiTargetAdapter adapter;

    public ToolbarWindowCallback(Toolbar toolbar, CharSequence title, AppWindowCallback windowCallback) {
        this.menuCallbacks = new ArrayList();
        this.postRunnable = new TaskRunnable9(this, 0);
        ScrollListenerHolder clickListener = new ScrollListenerHolder(this, 21);
        this.toolbarHolder = new ActionMenuHolder(toolbar, false);
        // Throws a NullPointerException on a null callback before it is stored.
        windowCallback.getClass();
        this.windowCallback = windowCallback;
        this.toolbarHolder.windowCallback = windowCallback;
        toolbar.setOnMenuItemClickListener(clickListener);
        // The constructor title is applied only if no explicit title was set. It reaches the
        // toolbar only while bit 8 is on, and the accessibility pane title follows only when
        // titleSet is true.
        if (!this.toolbarHolder.titleSet) {
            this.toolbarHolder.title = title;
            if ((this.toolbarHolder.displayOptions & 8) != 0) {
                toolbar.setTitle(title);
                if (this.toolbarHolder.titleSet) {
                    ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), title);
                }
            }
        }

        this.adapter = new MultiTargetAdapter(this, 21);
    }

    @Override
    public final boolean closeOptionsMenu() {
        ActionMenuView menuView = this.toolbarHolder.toolbar.mMenuView;
        if (menuView != null) {
            ActionMenuPresenter presenter = menuView.mPresenter;
            // Returns true only when an overflow menu was showing and the presenter hid it.
            if (presenter != null && presenter.hideOverflowMenu()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean collapseActionView() {
        ExpandedActionViewMenuPresenter state = this.toolbarHolder.toolbar.mExpandedMenuPresenter;
        if (state != null) {
            MenuItemImpl actionView = state.mCurrentExpandedItem;
            // Returns true whenever an item is expanded, after collapsing it.
            if (actionView != null) {
                if (state == null) {
                    actionView = null;
                }

                if (actionView != null) {
                    actionView.collapseActionView();
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public final void dispatchMenuVisibilityChanged(boolean isVisible) {
        // Acts only on a real change and records the new overflow visibility.
        if (isVisible != this.overflowVisible) {
            this.overflowVisible = isVisible;
            ArrayList list = this.menuCallbacks;
            if (list.size() > 0) {
                list.get(0).getClass();
                InsetsMarginHelper.throwClassCast();
                return;
            }
        }

    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarHolder.displayOptions;
    }

    @Override
    public final Context getThemedContext() {
        return this.toolbarHolder.toolbar.getContext();
    }

    @Override
    public final void hide() {
        // 8 is View.GONE, so the hidden toolbar takes no layout space.
        this.toolbarHolder.toolbar.setVisibility(8);
    }

    @Override
    public final boolean invalidateOptionsMenu() {
        ActionMenuHolder holder = this.toolbarHolder;
        View toolbarView = holder.toolbar;
        TaskRunnable9 runnable = this.postRunnable;
        // Removing before posting means repeated invalidations before the next frame run the
        // runnable only once.
        toolbarView.removeCallbacks(runnable);
        View postTarget = holder.toolbar;
        WeakHashMap animatorMap = ViewCompat.sViewPropertyAnimatorMap;
        postTarget.postOnAnimation(runnable);
        return true;
    }

    @Override
    public final void onConfigurationChanged() {
    }

    @Override
    public final void onDestroy() {
        // Cancels any pending invalidation so it cannot run after destruction.
        this.toolbarHolder.toolbar.removeCallbacks(this.postRunnable);
    }

    @Override
    public final boolean onKeyShortcut(int keyCode, KeyEvent event) {
        Menu menu = this.getMenuInternal();
        if (menu != null) {
            // Qwerty shortcuts apply unless the device's keyboard is numeric (type 1).
            menu.setQwertyMode(KeyCharacterMap.load(event.getDeviceId()).getKeyboardType() != 1);
            return menu.performShortcut(keyCode, event, 0);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onMenuKeyEvent(KeyEvent event) {
        // Opens the menu on key up (action 1). Every menu key event is reported as handled.
        if (event.getAction() == 1) {
            this.openOptionsMenu();
        }

        return true;
    }

    @Override
    public final boolean openOptionsMenu() {
        return this.toolbarHolder.toolbar.showOverflowMenu();
    }

    @Override
    public final void setDefaultDisplayHomeAsUpEnabled(boolean hasReferent) {
    }

    @Override
    public final void setDisplayHomeAsUpEnabled(boolean displayShowHomeEnabled) {
        // Each setter changes only its own bit through updateToolbarFlags: 4 for home-as-up, 16
        // for the custom view and 8 for the title. disableShowHome and disableUseLogo clear bits 2
        // and 1.
        this.updateToolbarFlags(displayShowHomeEnabled ? 4 : 0, 4);
    }

    @Override
    public final void setDisplayShowCustomEnabled(boolean displayShowTitleEnabled) {
        this.updateToolbarFlags(displayShowTitleEnabled ? 16 : 0, 16);
    }

    @Override
    public final void disableShowHome() {
        this.updateToolbarFlags(0, 2);
    }

    @Override
    public final void setDisplayShowTitleEnabled(boolean displayCustom) {
        this.updateToolbarFlags(displayCustom ? 8 : 0, 8);
    }

    @Override
    public final void disableUseLogo() {
        this.updateToolbarFlags(0, 1);
    }

    @Override
    public final void setElevation(float elevation) {
        View toolbarView = this.toolbarHolder.toolbar;
        WeakHashMap animatorMap = ViewCompat.sViewPropertyAnimatorMap;
        toolbarView.setElevation(elevation);
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean menuVisibility) {
    }

    @Override
    public final void setTitle(String navigationTitle) {
        ActionMenuHolder holder = this.toolbarHolder;
        // Marks the title as explicitly set, so later setWindowTitle calls no longer replace it.
        holder.titleSet = true;
        Toolbar toolbar = holder.toolbar;
        holder.title = navigationTitle;
        if ((holder.displayOptions & 8) != 0) {
            toolbar.setTitle(navigationTitle);
            if (holder.titleSet) {
                ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), navigationTitle);
            }
        }

    }

    @Override
    public final void setWindowTitle(CharSequence title) {
        ActionMenuHolder holder = this.toolbarHolder;
        // Window titles apply only until an explicit title is set.
        if (!holder.titleSet) {
            Toolbar toolbar = holder.toolbar;
            holder.title = title;
            if ((holder.displayOptions & 8) != 0) {
                toolbar.setTitle(title);
                if (holder.titleSet) {
                    ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), title);
                }
            }
        }

    }

    @Override
    public final void show() {
        // 0 is View.VISIBLE.
        this.toolbarHolder.toolbar.setVisibility(0);
    }

    public final Menu getMenuInternal() {
        boolean initialized = this.menuInitialized;
        ActionMenuHolder holder = this.toolbarHolder;
        // The first call installs the presenter and menu-builder callbacks on the toolbar, and on
        // its menu view if there is one. The flag makes this happen only once.
        if (!initialized) {
            FieldSetting menuListener = new FieldSetting(this, 13);
            ClickAction menuCallback = new ClickAction(this, 19);
            Toolbar toolbar = holder.toolbar;
            toolbar.mActionMenuPresenterCallback = menuListener;
            toolbar.mMenuBuilderCallback = menuCallback;
            ActionMenuView menuView = toolbar.mMenuView;
            if (menuView != null) {
                menuView.mActionMenuPresenterCallback = menuListener;
                menuView.mMenuBuilderCallback = menuCallback;
            }

            this.menuInitialized = true;
        }

        return holder.toolbar.getMenu();
    }

    public final void updateToolbarFlags(int newFlags, int mask) {
        ActionMenuHolder holder = this.toolbarHolder;
        // Keeps the bits outside mask and takes the bits inside mask from newFlags. Example:
        // options 11 (8|2|1) with setDisplayShowTitleEnabled(false) gives (0 & 8) | (~8 & 11) = 3,
        // which clears only the title bit.
        holder.setDisplayOptions(newFlags & mask | ~mask & holder.displayOptions);
    }
}
