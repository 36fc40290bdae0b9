/*
 * Reacts to a page selection in the view pager. It sends a Selected action for the item's key and
 * the page index through the component's binder, with a navigation callback that ignores its
 * result. It then writes the index into the screen's saved state, where setupPager reads it back
 * on the next build.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.viewpager;

import android.os.BaseBundle;

import com.zoho.desk.platform.binder.core.ZPPageView;
import com.zoho.desk.platform.binder.core.action.ZPActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType;
import com.zoho.desk.platform.binder.core.action.ZPActionType;

import java.util.Objects;

import unnamed.PageChangeListener2;

public final class PageChangeListener extends PageChangeListener2 {
    public final ViewPagerComponent component;

    public PageChangeListener(ViewPagerComponent component) {
        super();
        this.component = component;
    }

    @Override
    public final void onPageSelected(int i) {
        // requireNonNull throws NullPointerException when the item key is null.
        ZPActionHandler handler = new ZPActionHandler(new ZPActionNotifierType.List(Objects.requireNonNull(component.getItem()
                .getKey()), i, ZPActionType.Selected.INSTANCE), NavigationDataNoOp.INSTANCE);
        // The binder is cast to ZPPageView, so a binder of another type throws ClassCastException;
        // a null binder skips the action but the index is still saved.
        ZPActionBridge binder = (ZPPageView) component.getBinder();
        if (binder != null) {
            binder.doPerform(handler);
        }
        BaseBundle savedInstanceState = component.getComponentListener().savedInstanceState;
        if (savedInstanceState != null) {
            // The key is the prefix plus the item key, such as VIEW_PAGER_PAGEtabs for key tabs,
            // matching the read in setupPager.
            savedInstanceState.putInt("VIEW_PAGER_PAGE" + component.getItem().getKey(), i);
        }
    }
}
