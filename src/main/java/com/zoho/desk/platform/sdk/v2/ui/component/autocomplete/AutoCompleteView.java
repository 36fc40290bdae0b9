/*
 * An auto-complete text field whose suggestion list is driven by a ZPListView. Construction
 * resolves the item's component data, an optional ListViewData from the screen's action handler,
 * and an initial list view. bindListView registers the data's handler with the list view and
 * initializes it, and a successful initialization calls setupAdapter. setupAdapter builds the
 * AutoCompleteAdapter and wires an AttachStateListener, so events from the data's state flow reach
 * AdapterUpdateHandler, which refreshes the adapter.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.autocomplete;

import kotlin.jvm.functions.Function1;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.util.ZPItemBinder;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.data.ListViewData;
import com.zoho.desk.platform.sdk.v2.ui.component.autocomplete.adapter.AutoCompleteAdapter;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ItemViewBuilder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;

import java.util.Objects;

import unnamed.BaseAutoCompleteTextView;
import unnamed.NullaryFunction;
import unnamed.ResultHolder2;
import unnamed.ViewStateStore;

public final class AutoCompleteView extends BaseAutoCompleteTextView {
    public final ZPlatformUIProto.ZPItem item;

    public final ScreenComponentData binderHelper;

    public final ComponentData viewData;

    public final ListViewData dataSource;

    public ZPListView listView;

    public AttachStateListener attachListener;

    public AutoCompleteAdapter adapter;

    public AutoCompleteView(ViewGenerationData data) {
        super(data.getParent().getContext(), null);
        this.item = data.getItem();
        ScreenComponentData componentListener = data.getComponentListener();
        this.binderHelper = componentListener;
        this.viewData = (ComponentData) componentListener.getPrepareData().invoke(this.item);
        NullaryFunction actionHandler = componentListener.getActionHandler();
        // Without an action handler the view has no data source, and both bindListView and
        // setupAdapter then skip their data wiring.
        this.dataSource = actionHandler != null ? (ListViewData) actionHandler.invoke() : null;
        ZPItemBinder datasource = this.viewData.getDatasource();
        this.listView = datasource instanceof ZPListView ? (ZPListView) datasource : null;
    }

    /**
     * Does nothing while listView is null; the item's key and children must be non-null, or
     * Objects.requireNonNull throws.
     */
    public static final void setupAdapter(AutoCompleteView autoCompleteView) {
        ZPListView zPListView = autoCompleteView.listView;
        if (zPListView != null) {
            // The copied screen data carries a ListItemActionHandler, so actions on suggestion
            // rows reach both the screen and this list view.
            autoCompleteView.adapter = new AutoCompleteAdapter(Objects.requireNonNull(autoCompleteView.item.getKey()), zPListView, ScreenComponentData.copy$default(autoCompleteView.binderHelper, new ListItemActionHandler(autoCompleteView, zPListView), null, 8175), Objects.requireNonNull(ItemViewBuilder.getItemChildren(autoCompleteView.item, autoCompleteView.binderHelper.screenData)));
            autoCompleteView.setAdapter(autoCompleteView.adapter);
            ListViewData listViewData = autoCompleteView.dataSource;
            if (listViewData != null) {
                // A listener from an earlier setup is stopped and removed first; otherwise its job
                // would keep feeding events to this view alongside the new one.
                AttachStateListener attachStateListener = autoCompleteView.attachListener;
                if (attachStateListener != null) {
                    attachStateListener.onViewDetachedFromWindow(autoCompleteView);
                    autoCompleteView.removeOnAttachStateChangeListener(attachStateListener);
                }
                ViewStateStore viewStateStore = autoCompleteView.binderHelper.dataSource;
                AdapterUpdateHandler adapterUpdateHandler = new AdapterUpdateHandler(autoCompleteView);
                ResultHolder2 resultHolder2 = new ResultHolder2(0);
                AttachStateListener attachStateListener2 = new AttachStateListener(resultHolder2, listViewData, viewStateStore, adapterUpdateHandler);
                // Calling attach directly starts collecting now, even if the view is already in a
                // window and no attach callback would follow.
                attachStateListener2.onViewAttachedToWindow(autoCompleteView);
                autoCompleteView.addOnAttachStateChangeListener(attachStateListener2);
                autoCompleteView.attachListener = attachStateListener2;
            }
        }
    }

    private final Function1 getViewInitializer() {
        return new ViewInitializeSuccessHandler(this);
    }

    public final void bindListView(ZPListView listView) {
        this.listView = listView;
        setThreshold(1);
        ListViewData listViewData = this.dataSource;
        // With no data source or no handler, the list view is stored but never initialized, so
        // this path builds no adapter.
        if (listViewData == null || listViewData.handler == null) {
            return;
        }
        if (listView != null) {
            listView.onListViewHandler(listViewData.handler);
        }
        if (listView != null) {
            // Initialization progress goes to ViewInitializeSuccessHandler, which builds the
            // adapter only on success.
            listView.initialize(getViewInitializer());
        }
    }

    public final ComponentData getZpViewData() {
        return this.viewData;
    }
}
