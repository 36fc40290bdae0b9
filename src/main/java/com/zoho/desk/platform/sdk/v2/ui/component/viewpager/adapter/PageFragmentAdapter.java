/*
 * Supplies a ViewPager2 with one fragment per page of a ZPPageView, choosing each page's screen
 * from a list of navigations. createFragment reads the page's data and matches its page key
 * against the navigation keys, or falls back to the first navigation. It then hands the
 * destination id and the page arguments to openScreen, which reports the navigation and asks the
 * screen navigator for the fragment. Item ids come from a lazily built list of random ids, while
 * the page count and holder recycling follow the page view.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.viewpager.adapter;

import kotlin.jvm.functions.Function1;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.binder.core.ZPPageView;
import com.zoho.desk.platform.binder.core.data.ZPPageData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.ScreenNavigator;
import com.zoho.desk.platform.sdk.ui.fragments.NavigableDrawerFragment;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import unnamed.LazyValue;
import unnamed.LazyValueImpl;
import unnamed.LifecycleOwnerRef;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringFormatter;

public final class PageFragmentAdapter extends FragmentStateAdapter {

    /**
     * Holds the component listener, whose navigation callback and screen navigator are used by
     * openScreen.
     */
    public final ViewGenerationData state;
    public final ZPPageView pageView;

    /**
     * Navigation entries that createFragment searches by key; the first entry serves pages without
     * a key, so an empty list makes those pages throw.
     */
    public final List navigations;

    /**
     * Lazy list of per-page ids from ItemIdsLambda, built on the first getItemId call and then
     * kept, so its size is the page count at that moment.
     */
    public final LazyValue itemIds;

    public PageFragmentAdapter(String key, ViewGenerationData viewGenerationData, FragmentManager fragmentManager, LifecycleOwnerRef lifecycle, ZPPageView pageView, ArrayList navigations) {
        super(fragmentManager, lifecycle);
        this.state = viewGenerationData;
        this.pageView = pageView;
        this.navigations = navigations;
        this.itemIds = new LazyValueImpl(new ItemIdsLambda(this));
    }

    /**
     * Notifies the navigation callback, if set, with the key followed by the position (key
     * "details" at position 2 gives "details2"), then creates the screen fragment; an id the
     * navigator can't resolve throws.
     */
    public final NavigableDrawerFragment openScreen(int position, String key, String screenId, Bundle bundle) throws Exception {
        Function1 navigationCallback = this.state.componentListener.navigationCallback;
        if (navigationCallback != null) {
            navigationCallback.invoke(key + position);
        }
        NavigableDrawerFragment fragment = ((ScreenNavigator) this.state.componentListener.provider.screenNavigatorLazy.getValue()).createFragmentForScreen(screenId, bundle);
        if (fragment != null) {
            return fragment;
        }
        throw new Exception(StringFormatter.concat("Oops! Looks like ", screenId, " this screen id does not exist in json."));
    }

    @Override
    public final Fragment createFragment(int position) {
        try {
            ZPPageData pageData = this.pageView.providePageData(position);
            Bundle arguments = null;
            // Missing page data counts as having no key and takes the first-navigation path below,
            // with null arguments.
            String pageKey = pageData != null ? pageData.getPageKey() : null;
            if (pageKey != null) {
                Object obj;
                Iterator it = this.navigations.iterator();
                // Linear search for the first navigation whose key equals the page key; later
                // entries with the same key are never picked.
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    Object next = it.next();
                    if (Intrinsics.areEqual(((ZPlatformUIProto.ZPNavigation) next).getNavigationKey(), pageKey)) {
                        obj = next;
                        break;
                    }
                }
                ZPlatformUIProto.ZPNavigation navigation = (ZPlatformUIProto.ZPNavigation) obj;
                if (navigation != null) {
                    String destinationId = navigation.getDestinationId();
                    if (destinationId != null) {
                        if (pageData != null) {
                            arguments = pageData.getArguments();
                        }
                        return openScreen(position, pageKey, destinationId, arguments);
                    }
                }
                // Reached when no navigation has the page key, or when the matching one has no
                // destination id.
                throw new Exception(StringFormatter.concat("Oops! Looks like ", pageKey, " this navigation key does not exist in json."));
            }
            // Every page without a key opens the first navigation's destination.
            ZPlatformUIProto.ZPNavigation firstNavigation = (ZPlatformUIProto.ZPNavigation) CollectionsKt.firstOrNull(this.navigations);
            if (firstNavigation == null) {
                throw new Exception("Navigation should not be empty");
            }
            String navigationKey = firstNavigation.getNavigationKey();
            String fallbackDestinationId = firstNavigation.getDestinationId();
            if (pageData != null) {
                arguments = pageData.getArguments();
            }
            return openScreen(position, navigationKey, fallbackDestinationId, arguments);
        } catch (Throwable throwable) {
            // Checked exceptions from openScreen and the lookups above leave createFragment
            // unchanged, though its signature declares none.
            throw rethrow(throwable);
        }
    }

    @Override
    public final long getItemId(int position) {
        // Positions beyond the page count captured when the ids were first built use the default id.
        ArrayList ids = (ArrayList) this.itemIds.getValue();
        if (position >= ids.size()) {
            return super.getItemId(position);
        }
        Object obj = ids.get(position);
        return ((Number) obj).longValue();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Holders are marked non-recyclable whenever the page view asks for item caching, so bound
        // pages stay with their holders.
        holder.setIsRecyclable(!this.pageView.isItemCacheNeeded());
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public final boolean containsItem(long itemId) {
        // Reports any id as belonging to the adapter, including both the random ids and the
        // superclass ids returned by getItemId.
        return true;
    }

    @Override
    public final int getItemCount() {
        // Read fresh on each call, unlike the item ids, which keep the count from their first
        // build.
        return this.pageView.numberOfPages();
    }

    // Rethrows checked exceptions unchanged from methods that do not declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the throwable propagates as is; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
