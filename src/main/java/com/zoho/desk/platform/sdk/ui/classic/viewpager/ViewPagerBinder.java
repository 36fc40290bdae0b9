/*
 * Builds a ViewPager2 for one UI item and adds it to the given LinearLayout. Its pages come from
 * two sources: the navigations named by the item's onCreate action, and the page list the utility
 * bridge returns for the layout and item key. Together they feed a ChildFragmentPagerAdapter. Any
 * adapter state in the screen's saved bundle is restored before the adapter is attached. The
 * starting page is then chosen from the saved page, the item's bound data value or the style's
 * segment, and a tab layout is bound to the pager.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.ui.classic.ActionRouter;
import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.PageChangeCallback;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.adapter.ChildFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.LifecycleOwnerRef;
import unnamed.StringFormatter;

public abstract class ViewPagerBinder {
    /**
     * A pager is added to the parent only when the item has an onCreate action. It gets an adapter
     * with pages only when the bridge returns a non-empty page list and the screen has both a
     * fragment manager and a lifecycle owner.
     */
    public static final void bindViewPager(
        ZPlatformUIProto.ZPItem zpItem,
        LinearLayout layoutParentView,
        String layoutID,
        Function1 dataResolver,
        ClassicConfig screenContext
    ) {
        // Each getClass call throws NullPointerException on a null argument, so these lines act as
        // parameter null checks.
        zpItem.getClass();
        layoutParentView.getClass();
        layoutID.getClass();
        dataResolver.getClass();
        screenContext.getClass();
        Function0 function0 = screenContext.screenTypeProvider;
        // With no screen type provider, or any type other than imagePreview, nested scrolling is
        // turned off below.
        boolean isImagePreview = (function0 != null ? (ZPlatformUIProtoConstants.ZPScreenType) function0.invoke() : null)
                == ZPlatformUIProtoConstants.ZPScreenType.imagePreview;
        Context context = layoutParentView.getContext();
        AppDataProvider appDataProvider = screenContext.appDataProvider;
        appDataProvider.getClass();
        Iterable actionsList = zpItem.getActionsList();
        actionsList.getClass();
        // Scans for the first action whose type is onCreate; actionElement is left null when there
        // is none.
        Iterator actionIterator = actionsList.iterator();
        Object actionElement;
        do {
            if (!actionIterator.hasNext()) {
                actionElement = null;
                break;
            }
            actionElement = actionIterator.next();
        } while (((ZPlatformUIProto.ZPAction) actionElement).getUiActionType() != ZPlatformUIProto.ZPAction.ZPActionType.onCreate);
        ZPlatformUIProto.ZPAction onCreateAction = (ZPlatformUIProto.ZPAction) actionElement;
        ArrayList navigationList;
        if (onCreateAction != null) {
            List<String> navigationIdList = onCreateAction.getNavigationIDsList();
            navigationList = StringFormatter.newSizedList(navigationIdList);
            // IDs missing from the navigations map, or a null map, are skipped silently, so the
            // list can be shorter than the ID list or even empty.
            for (String navigationID : navigationIdList) {
                LinkedHashMap map = appDataProvider.uiDefinition.navigations;
                if (map != null) {
                    ZPlatformUIProto.ZPNavigation navigation = (ZPlatformUIProto.ZPNavigation) map.get(navigationID);
                    if (navigation != null) {
                        navigationList.add(navigation);
                    }
                }
            }
        } else {
            navigationList = null;
        }
        if (navigationList != null) {
            ViewPager2 viewPager2 = new ViewPager2(context);
            String key = zpItem.getKey();
            key.getClass();
            // The resolved view data may carry a starting page index as its raw data, which is
            // checked further down.
            ZPlatformViewData viewData = (ZPlatformViewData) dataResolver.invoke(key);
            // The id comes from the item key's hash, so the same item gets the same view id each
            // time it is built.
            viewPager2.setId(zpItem.getKey().hashCode());
            // Both -1 values are MATCH_PARENT, so the pager fills the parent's width and height.
            viewPager2.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            // -1 is ViewPager2's default offscreen limit, leaving page retention to the
            // RecyclerView.
            viewPager2.setOffscreenPageLimit(-1);
            viewPager2.setNestedScrollingEnabled(isImagePreview);
            // Swiping is only changed when the style has a scroll style; otherwise ViewPager2's
            // default, enabled, stays.
            if (zpItem.getStyle().hasScrollStyle()) {
                viewPager2.setUserInputEnabled(zpItem.getStyle().getScrollStyle().getIsScrollEnabled());
            }
            ZPlatformUtilityBridge utilityBridge = screenContext.utilityBridge;
            if (utilityBridge != null) {
                String pagerKey = zpItem.getKey();
                pagerKey.getClass();
                ArrayList<ZPlatformPageContentPatternData> zPlatformViewPagerData =
                        utilityBridge.getZPlatformViewPagerData(layoutID, pagerKey);
                if (zPlatformViewPagerData != null) {
                    // An empty page list is treated like no list, so no adapter is built and the
                    // pager is added with no pages.
                    if (zPlatformViewPagerData.isEmpty()) {
                        zPlatformViewPagerData = null;
                    }
                    if (zPlatformViewPagerData != null) {
                        FragmentManager fragmentManager = screenContext.fragmentManager;
                        LifecycleOwnerRef lifecycleOwner;
                        ChildFragmentPagerAdapter childFragmentPagerAdapter;
                        // Without a fragment manager and a lifecycle owner the adapter stays null.
                        // The state saver, the dispatcher and setAdapter all receive that null.
                        if (fragmentManager != null && (lifecycleOwner = screenContext.lifecycleOwner) != null) {
                            ZPlatformUtilityBridge cacheBridge = screenContext.utilityBridge;
                            // When caching is needed the adapter marks its view holders as
                            // non-recyclable.
                            boolean itemCacheNeeded = cacheBridge != null ? cacheBridge.isItemCacheNeeded() : false;
                            Function1 childKeyListener = screenContext.childKeyListener;
                            childFragmentPagerAdapter = new ChildFragmentPagerAdapter(fragmentManager, lifecycleOwner,
                                    navigationList, zPlatformViewPagerData, dataResolver, itemCacheNeeded,
                                    childKeyListener, screenContext);
                        } else {
                            childFragmentPagerAdapter = null;
                        }
                        ViewPagerStateSaver viewPagerStateSaver = new ViewPagerStateSaver(screenContext, childFragmentPagerAdapter);
                        PageSelectionDispatcher pageChangeCallback = new PageSelectionDispatcher(screenContext, layoutID, zpItem, childFragmentPagerAdapter);
                        ActionRouter actionRouter = ClassicActionBinder.actionRouter;
                        // The callback is registered before the adapter and current item are set,
                        // so a jump to a restored page passes through it.
                        viewPager2.registerOnPageChangeCallback(new PageChangeCallback(pageChangeCallback, viewPagerStateSaver));
                        Bundle fragmentBundle = com.zoho.desk.platform.sdk.ui.util.UiUtils.getSavedState(screenContext);
                        if (fragmentBundle != null) {
                            Parcelable zPPlatformSavedViewPagerPreviousState = fragmentBundle.getParcelable("VIEW_PAGER_STATE");
                            if (zPPlatformSavedViewPagerPreviousState != null && childFragmentPagerAdapter != null) {
                                // Works on a copy so that dropping keys does not alter the bundle
                                // held in the saved state.
                                Bundle adaptiveBundle = new Bundle();
                                adaptiveBundle.putAll((Bundle) zPPlatformSavedViewPagerPreviousState);
                                // Keys whose fragments can no longer be resolved are dropped before restoring
                                ArrayList<String> listOfAdaptersJSON = new ArrayList<>();
                                for (Object zPlatformChildPageFragmentRequestKey : adaptiveBundle.keySet()) {
                                    zPlatformChildPageFragmentRequestKey.getClass();
                                    String keys = (String) zPlatformChildPageFragmentRequestKey;
                                    try {
                                        // Each key is passed with the copy to the adapter's
                                        // fragment manager. Keys for which that call throws are
                                        // collected and only removed after the loop, so the key
                                        // set is not changed while it is being iterated.
                                        childFragmentPagerAdapter.fragmentManager.J(keys, adaptiveBundle);
                                    } catch (Exception e) {
                                        listOfAdaptersJSON.add(keys);
                                    }
                                }
                                ArrayList firstResult = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listOfAdaptersJSON, 10));
                                for (String staleKey : listOfAdaptersJSON) {
                                    adaptiveBundle.remove(staleKey);
                                    firstResult.add(Unit.INSTANCE);
                                }
                                // Restoring happens before setAdapter, so the adapter starts from
                                // the saved fragment states before the pager asks it for any page.
                                childFragmentPagerAdapter.restoreState(adaptiveBundle);
                            }
                        }
                        viewPager2.setAdapter(childFragmentPagerAdapter);
                        ZPlatformViewData.DataValue dataValue;
                        Object rawData;
                        if (viewData != null && (dataValue = viewData.getDataValue()) != null) {
                            rawData = dataValue.getRawData();
                        } else {
                            rawData = null;
                        }
                        Integer castedPosition;
                        if (rawData instanceof Integer) {
                            castedPosition = (Integer) rawData;
                        } else {
                            castedPosition = null;
                        }
                        // The bound index is kept only if it is an Integer and lies within the
                        // built fragments. For example, 2 with three fragments is kept, but 3 or 5
                        // becomes null.
                        if (castedPosition == null || childFragmentPagerAdapter == null
                                || childFragmentPagerAdapter.fragments.size() <= castedPosition.intValue()) {
                            castedPosition = null;
                        }
                        int segmentToShow = zpItem.getStyle().getTabViewStyle().getSegmentToSelect();
                        Integer segmentPosition = segmentToShow;
                        // A segment of 0 or less means no preferred segment.
                        if (segmentToShow <= 0) {
                            segmentPosition = null;
                        }
                        Bundle savedBundle = com.zoho.desk.platform.sdk.ui.util.UiUtils.getSavedState(screenContext);
                        Integer savedBundlePosition;
                        if (savedBundle != null) {
                            // -1 is the default for a missing key, so any negative value counts as
                            // no saved page.
                            int savedPage = savedBundle.getInt("VIEW_PAGER_PAGE", -1);
                            savedBundlePosition = savedPage;
                            if (savedPage < 0) {
                                savedBundlePosition = null;
                            }
                        } else {
                            savedBundlePosition = null;
                        }
                        Integer restoredPage;
                        // Priority runs saved page, then bound index, then segment. For example,
                        // with no saved page, a bound index of 5 over three fragments and
                        // segmentToSelect 1, the pager opens on 1. With segment 0 as well,
                        // restoredPage is null and setCurrentItem is skipped.
                        if (savedBundlePosition == null) {
                            restoredPage = castedPosition != null ? castedPosition : segmentPosition;
                        } else {
                            restoredPage = savedBundlePosition;
                        }
                        if (childFragmentPagerAdapter != null) {
                            if (restoredPage != null) {
                                // false jumps to the page without a smooth-scroll animation.
                                viewPager2.setCurrentItem(restoredPage.intValue(), false);
                                // When the pager ends up on page 0, the input bridge is told
                                // directly. Selecting the page the pager already shows need not
                                // fire the page-change callback.
                                if (viewPager2.getCurrentItem() == 0) {
                                    ZPlatformInputActionBridge inputActionBridge = screenContext.inputBridge;
                                    if (inputActionBridge != null) {
                                        String itemKey = zpItem.getKey();
                                        itemKey.getClass();
                                        inputActionBridge.onPageSelected(layoutID, itemKey, viewPager2.getCurrentItem());
                                    }
                                }
                            }
                            // Tab titles come from the page data through PageTitleProvider.
                            // restoredPage may be null here.
                            PagerTabBinder.bindTabLayout(layoutParentView, screenContext, restoredPage,
                                    null, viewPager2, new PageTitleProvider(zPlatformViewPagerData, dataResolver), 8);
                        }
                        // ViewPager2 hosts its pages in an internal RecyclerView at child index 0,
                        // and the tint color is applied to that view's edge effect.
                        View firstChild = viewPager2.getChildAt(0);
                        RecyclerView pagerChildAtZero = firstChild instanceof RecyclerView ? (RecyclerView) firstChild
                                : null;
                        if (pagerChildAtZero != null) {
                            String scrollEdgeColorId = zpItem.getStyle().getTintColorId();
                            context.getClass();
                            ViewStyleHelper.applyEdgeEffectColor(pagerChildAtZero, scrollEdgeColorId, context, screenContext.appDataProvider.themeConfig);
                        }
                    }
                }
            }
            layoutParentView.addView(viewPager2);
        }
    }
}
