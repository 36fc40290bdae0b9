/*
 * Selection callback built by TabSelectionListener, invoked with the selected item and the
 * layout's selected position. The steps run in a fixed order, so when the item key is null, the
 * bundle and the tab content are already updated before the throw.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.tabview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.os.BaseBundle;

import com.zoho.desk.platform.binder.core.ZPTabView;
import com.zoho.desk.platform.binder.core.action.ZPActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType;
import com.zoho.desk.platform.binder.core.action.ZPActionType;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.adapter.TabAdapter;

import java.util.Objects;

import unnamed.TabItem;

/**
 * Handles a tab selection: stores the selected position, updates the tab content
 * and notifies the binder with a selected action.
 */
public final class TabSelectedAction extends Lambda implements Function2 {

    public final TabViewComponent component;
    public final TabItem tab;

    public TabSelectedAction(TabItem tab, TabViewComponent component) {
        super(2);
        this.component = component;
        this.tab = tab;
    }

    @Override
    public Object invoke(Object item, Object position) {
        return this.invoke((ZPlatformUIProto.ZPItem)item, ((Number)position).intValue());
    }

    public final Object invoke(ZPlatformUIProto.ZPItem item, int position) {
        item.getClass();
        BaseBundle state = component.getComponentListener().stateBundle;
        if (state != null) {
            // The key is the fixed prefix followed by the component item's key, so each tab view
            // keeps its own entry. Without a bundle, nothing is saved.
            state.putInt("Z_PLATFORM_TAB_VIEW_SELECTED_TAB_POSITION" + component.getItem().getKey(), position);
        }

        TabAdapter adapter = component.getAdapter();
        if (adapter != null) {
            Context it = component.getContext();
            it.getClass();
            adapter.setTabContent(it, tab, item, position);
        }

        // requireNonNull throws NullPointerException for a null item key. NoOpNavigationHandler
        // makes any navigation data produced by the action be ignored.
        ZPActionHandler actionHandler =
                 new ZPActionHandler(
                        new ZPActionNotifierType.List(
                                Objects.requireNonNull(item.getKey()), position, ZPActionType.Selected.INSTANCE
                        ),  NoOpNavigationHandler.INSTANCE);
        ZPActionBridge binder = (ZPTabView) component.getBinder();
        // Without a binder, the action is built but not performed, and null is returned instead of
        // Unit.
        if (binder != null) {
            binder.doPerform(actionHandler);
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }
}
