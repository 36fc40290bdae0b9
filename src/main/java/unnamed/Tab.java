/*
 * Tab model for a TabLayout. Setters store the value and then call updateView, which refreshes the
 * bound TabView when there is one. select() works only once parent is set.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class Tab {
    public Drawable icon;

    public CharSequence contentDescription;
    public View customView;
    public TabLayout parent;
    public int position;
    public CharSequence text;
    public String tag;
    public TabView view;

    /**
     * A detached tab, with parent null, cannot be selected; the failure is reported through
     * Logger8.throwIllegalArgument.
     */
    public final void select() {
        TabLayout tabLayout = this.parent;
        if (tabLayout != null) {
            tabLayout.selectTab(this, true);
        } else {
            Logger8.throwIllegalArgument("Tab not attached to a TabLayout");
        }
    }

    public final void setText(CharSequence charSequence) {
        // The text becomes the view's content description only when no explicit description is set
        // and the new text is non-empty.
        if (TextUtils.isEmpty(this.contentDescription) && !TextUtils.isEmpty(charSequence)) {
            this.view.setContentDescription(charSequence);
        }
        this.text = charSequence;
        updateView();
    }

    public final void updateView() {
        TabView tabView = this.view;
        // With no view bound, the stored value waits until a view exists.
        if (tabView != null) {
            tabView.update();
        }
    }

    public final void setCustomView(View view) {
        this.customView = view;
        updateView();
    }
}
