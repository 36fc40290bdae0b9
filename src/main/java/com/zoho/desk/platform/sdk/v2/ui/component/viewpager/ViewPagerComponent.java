/*
 * Builds and maintains a ViewPager2 of fragment pages for a list item. setupPager clears the view,
 * builds child views that can reach the pager through PagerSupplier, and resolves the navigations
 * named by the item's first onCreate action. When that action exists, it creates the pager, its
 * PageFragmentAdapter, the selection listener and the styling, restoring saved page ids and the
 * saved page index from the screen's saved state. onDetachedFromWindow writes the page ids back
 * and PageChangeListener writes the index, both under keys built from the item key. When list view
 * data exists, an attach listener feeds list changes to AdapterUpdateHandler, which edits the
 * adapter through getAdapter.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.viewpager;

import kotlin.jvm.functions.Function0;
import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.y;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.desk.platform.binder.core.ZPPageView;
import com.zoho.desk.platform.binder.core.util.ZPItemBinder;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.data.ListViewBridge;
import com.zoho.desk.platform.sdk.data.ListViewData;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewController;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ActionBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ItemViewBuilder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.SelectionActionModeCallback;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewAttachListener;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.adapter.PageFragmentAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.CollectionHelpers;
import unnamed.LifecycleOwnerRef;
import kotlin.collections.CollectionsKt;
import unnamed.ResultHolder2;
import unnamed.ViewStateStore;

public final class ViewPagerComponent extends ListViewController {
    /**
     * Null until setupPager finds an onCreate action; replaced by a new pager on every such call.
     */
    public ViewPager2 viewPager;
    /**
     * Null unless the fragment manager, lifecycle owner reference and binder were all present when
     * the pager was built.
     */
    public PageFragmentAdapter adapter;
    /**
     * Taken once at construction from the action handler supplier, so a supplier set later is not
     * seen; null when there is none.
     */
    public final ListViewData viewData;

    public ViewPagerComponent(ViewGenerationData viewGenerationData) {
        super(viewGenerationData);
        Function0 viewDataSupplier = getComponentListener().getActionHandler();
        // The supplier's result is cast to ListViewData, so a value of any other type throws
        // ClassCastException.
        viewData = viewDataSupplier != null ? (ListViewData) viewDataSupplier.invoke() : null;
    }

    @Override
    public final void setupPager() {
        // Earlier children, including a pager from a previous call, are removed so repeated calls
        // do not stack views.
        removeAllViews();
        ViewGenerationData viewGenerationData = getViewGenerationData();
        ScreenComponentData componentData = getViewGenerationData().componentData;
        PagerSupplier pagerSupplier = new PagerSupplier(this);
        Number restoredPage = null;
        // Child views are built from a copy of the generation data whose component data carries
        // pagerSupplier, so children can reach the pager created further down once it exists.
        ItemViewBuilder.buildChildViews(this,
                ViewGenerationData.copy(viewGenerationData, null, null, null,
                ScreenComponentData.copyWith(componentData, null, pagerSupplier, 4095), 7), null);
        AppDataProvider provider = getComponentListener().provider;
        ZPlatformUIProto.ZPItem item = getItem();
        Iterable actionsList = item.getActionsList();
        Iterator iterator = actionsList.iterator();
        // Find the first onCreate action
        Object next;
        // Stops at the first onCreate action; with no match or no actions, next ends as null and
        // no pager is created.
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
        } while (((ZPlatformUIProto.ZPAction) next).getUiActionType() != ZPlatformUIProto.ZPAction.ZPActionType.onCreate);
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) next;
        ArrayList navigations;
        if (action != null) {
            List<String> navigationIDsList = action.getNavigationIDsList();
            navigations = CollectionHelpers.newArrayListFor(navigationIDsList);
            // Ids missing from the navigation map, or a missing map, are skipped, so ids [a, b, c]
            // with only a and c mapped give [navA, navC] in id order.
            for (String navigationId : navigationIDsList) {
                LinkedHashMap navigationMap = provider.configuration.navigationMap;
                if (navigationMap != null) {
                    ZPlatformUIProto.ZPNavigation navigation = (ZPlatformUIProto.ZPNavigation) navigationMap.get(navigationId);
                    if (navigation != null) {
                        navigations.add(navigation);
                    }
                }
            }
        } else {
            navigations = null;
        }
        if (navigations != null) {
            ZPlatformUIProto.ZPScreen screen = getComponentListener().screen;
            // A null screen counts as not an image preview, so nested scrolling stays off.
            boolean isImagePreview = (screen != null ? screen.getScreenType() : null) == ZPlatformUIProtoConstants.ZPScreenType.imagePreview;
            ViewPager2 pager = new ViewPager2(getContext());
            // The id depends only on the item key, so a pager rebuilt for the same key gets the
            // same id.
            pager.setId((getItem().getKey() + "_Z_PLATFORM_VIEW_PAGER").hashCode());
            ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = getItem().getItemSizeAttribute();
            pager.setLayoutParams(ViewLayoutUtils.createLinearLayoutParams(pager, itemSizeAttribute));
            pager.setNestedScrollingEnabled(isImagePreview);
            viewPager = pager;
            // The binder is cast to ZPPageView, so another binder type throws ClassCastException;
            // a null binder leaves the pager's offscreen limit unset.
            ZPPageView pageView = (ZPPageView) getBinder();
            if (pageView != null) {
                int offscreenPageLimit = pageView.getOffscreenPageLimit();
                ViewPager2 currentPager = viewPager;
                if (currentPager != null) {
                    currentPager.setOffscreenPageLimit(offscreenPageLimit);
                }
            }
            y fragmentManager = getComponentListener().fragmentManager;
            LifecycleOwnerRef lifecycleOwnerRef = getComponentListener().lifecycleOwnerRef;
            ZPItemBinder binder = getBinder();
            AdapterFactory adapterFactory = new AdapterFactory(this, navigations);
            // adapterFactory runs only when all three inputs exist; otherwise adapter is null and
            // setAdapter below receives null.
            this.adapter = (PageFragmentAdapter) (fragmentManager != null && lifecycleOwnerRef != null
                    && binder != null ? adapterFactory.invoke(fragmentManager, lifecycleOwnerRef, binder) : null);
            // Restore the page ids saved when the view was detached
            BaseBundle savedInstanceState = getComponentListener().savedInstanceState;
            if (savedInstanceState != null) {
                // The key is VIEW_PAGER_ITEM_IDS followed by the item key, the same key
                // onDetachedFromWindow writes; a missing entry keeps the adapter's own ids.
                long[] longArray = savedInstanceState.getLongArray("VIEW_PAGER_ITEM_IDS" + getItem().getKey());
                if (longArray != null) {
                    PageFragmentAdapter currentAdapter = this.adapter;
                    if (currentAdapter != null) {
                        ArrayList itemIds = (ArrayList) currentAdapter.itemIds.getValue();
                        if (itemIds != null) {
                            // The adapter's starting ids are cleared so the saved ids replace them
                            // in saved order instead of being appended.
                            itemIds.clear();
                        }
                    }
                    for (long id : longArray) {
                        PageFragmentAdapter targetAdapter = this.adapter;
                        if (targetAdapter != null) {
                            ArrayList itemIds = (ArrayList) targetAdapter.itemIds.getValue();
                            if (itemIds != null) {
                                itemIds.add(Long.valueOf(id));
                            }
                        }
                    }
                }
            }
            ViewPager2 callbackPager = viewPager;
            if (callbackPager != null) {
                // PageChangeListener reports each selected page through the binder and saves its
                // index under the key read further down.
                callbackPager.b(new PageChangeListener(this));
            }
            ViewPager2 adapterPager = viewPager;
            if (adapterPager != null) {
                // The restored ids are already in place when the adapter is attached here.
                adapterPager.setAdapter(this.adapter);
            }
            ZPlatformUIProto.ZPItem styledItem = getItem();
            ScreenComponentData componentListener = getComponentListener();
            // PagerStyleBinder selects the style's segment here, before the saved page is read, so
            // a saved page takes precedence.
            ComponentUtils.applyItemStyle(this, styledItem, getZpViewData(), componentListener, new PagerStyleBinder(this));
            BaseBundle pageState = getComponentListener().savedInstanceState;
            if (pageState != null) {
                // A missing entry reads as -1 and is ignored, while a saved 2 is passed with false
                // to the pager.
                int savedPage = pageState.getInt("VIEW_PAGER_PAGE" + getItem().getKey(), -1);
                Number page = savedPage;
                if (savedPage >= 0) {
                    restoredPage = page;
                }
                if (restoredPage != null) {
                    int intValue = restoredPage.intValue();
                    ViewPager2 pagePager = viewPager;
                    if (pagePager != null) {
                        pagePager.d(intValue, false);
                    }
                }
            }
            // The pager is added only on this path, after styling and page restore.
            addView(viewPager);
            ListViewData listViewData = viewData;
            if (listViewData != null) {
                View.OnAttachStateChangeListener onAttachStateChangeListener = getOnAttachStateChangeListener();
                if (onAttachStateChangeListener != null) {
                    // The previous listener's detach callback is called directly before removal,
                    // and the new listener's attach callback is called directly once it is built,
                    // because adding or removing a listener does not fire it.
                    onAttachStateChangeListener.onViewDetachedFromWindow(this);
                    removeOnAttachStateChangeListener(onAttachStateChangeListener);
                }
                ViewStateStore viewStateStore = getComponentListener().viewStateStore;
                AdapterUpdateHandler updateHandler = new AdapterUpdateHandler(this);
                SelectionActionModeCallback defaultCallback = ActionBinder.defaultCallback;
                ResultHolder2 resultHolder = new ResultHolder2(0);
                // The new listener gets the list data, the view state store and an
                // AdapterUpdateHandler, which applies each change to whatever adapter the
                // component holds when the event arrives.
                ViewAttachListener viewAttachListener = new ViewAttachListener(resultHolder, listViewData, viewStateStore, updateHandler);
                viewAttachListener.onViewAttachedToWindow(this);
                addOnAttachStateChangeListener(viewAttachListener);
                // The listener is also stored, so the next setupPager call can find it and tear it
                // down.
                setOnAttachStateChangeListener(viewAttachListener);
            }
        }
    }

    @Override
    public final void handlePageView() {
        // The handler goes to the binder only when the list data, its handler and the binder all
        // exist; the binder is cast to ZPPageView.
        ListViewData listViewData = viewData;
        if (listViewData != null) {
            ListViewBridge handler = listViewData.handler;
            if (handler != null) {
                ZPPageView binder = (ZPPageView) getBinder();
                if (binder != null) {
                    binder.onPageViewHandler(handler);
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Page ids are saved before the superclass detach runs, under the same key setupPager
        // reads.
        BaseBundle savedInstanceState = getComponentListener().savedInstanceState;
        if (savedInstanceState != null) {
            String key = "VIEW_PAGER_ITEM_IDS" + getItem().getKey();
            PageFragmentAdapter currentAdapter = this.adapter;
            ArrayList itemIds;
            long[] ids;
            if (currentAdapter != null && (itemIds = (ArrayList) currentAdapter.itemIds.getValue()) != null) {
                ids = CollectionsKt.toLongArray(itemIds);
            } else {
                ids = null;
            }
            // With no adapter a null array is stored, which setupPager reads back as null, keeping
            // the new adapter's own ids.
            savedInstanceState.putLongArray(key, ids);
        }
        super.onDetachedFromWindow();
    }

    /**
     * AdapterUpdateHandler reads this at each event, so events after a rebuild reach the new
     * adapter.
     */
    public final PageFragmentAdapter getAdapter() {
        return adapter;
    }
}
