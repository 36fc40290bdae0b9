/*
 * Holds one fragment per pager page. All fragments are built up front in the constructor, and
 * createFragment hands each back by position. Each page's pattern data is matched by page key
 * against the supplied navigations, and the matched destination id plus an argument bundle go to
 * the screen's fragment factory. Pages that cannot be resolved are reported through an error
 * callback and left out, so the page count equals the number of fragments actually built.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.fragments.NavigableDrawerFragment;
import com.zoho.desk.platform.sdk.ui.fragments.ScreenFragment;
import com.zoho.desk.platform.sdk.util.CallbackUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import unnamed.FragmentViewHolder;
import unnamed.LifecycleOwnerRef;
import kotlin.jvm.internal.Intrinsics;

public final class ChildFragmentPagerAdapter extends FragmentStateAdapter {
    public final FragmentManager fragmentManager;
    public final Collection navigations;
    public final Function1 dataResolver;
    public final boolean itemCacheNeeded;
    public final Function1 childKeyListener;
    public final ClassicConfig screenContext;
    /**
     * Fragments in page order. Only successfully created pages are added, so indices fall behind
     * the data list's when a page fails. For example, with three pages and page 0 failing, page 1
     * sits at index 0.
     */
    public final ArrayList fragments;

    public ChildFragmentPagerAdapter(
            FragmentManager fragmentManager,
            LifecycleOwnerRef lifecycleOwnerProvider,
            ArrayList navigations,
            ArrayList dataList,
            Function1 dataResolver,
            boolean allowCaching,
            Function1 childScreenIdListener,
            ClassicConfig screenContext) {
        super(fragmentManager, lifecycleOwnerProvider);
        this.fragmentManager = fragmentManager;
        this.navigations = navigations;
        this.dataResolver = dataResolver;
        this.itemCacheNeeded = allowCaching;
        this.childKeyListener = childScreenIdListener;
        this.screenContext = screenContext;
        this.fragments = new ArrayList<>();
        Iterator dataIterator = dataList.iterator();
        int i = 0;
        while (dataIterator.hasNext()) {
            Object next = dataIterator.next();
            int nextIndex = i + 1;
            Boolean added = null;
            ZPlatformPageContentPatternData pageData = (ZPlatformPageContentPatternData) next;
            // A Bundle bound under the page's unique id takes precedence over the page's own data
            // bundle.
            ZPlatformViewData viewData = (ZPlatformViewData) this.dataResolver.invoke(pageData.getUniqueId());
            ZPlatformViewData.DataValue dataValue;
            Object rawData;
            if (viewData != null && (dataValue = viewData.getDataValue()) != null) {
                rawData = dataValue.getRawData();
            } else {
                rawData = null;
            }
            Bundle savedBundleData;
            if (rawData instanceof Bundle) {
                savedBundleData = (Bundle) rawData;
            } else {
                savedBundleData = null;
            }
            if (savedBundleData == null) {
                savedBundleData = pageData.getData();
            }
            Bundle bundleData;
            if (savedBundleData != null) {
                bundleData = new Bundle();
                // Copied so that the request key added below does not change the source bundle.
                bundleData.putAll(savedBundleData);
            } else {
                bundleData = null;
            }
            // Takes the first navigation whose navigation key equals the page key; areEqual also
            // treats two nulls as equal.
            Iterator it = this.navigations.iterator();
            Object element;
            do {
                if (!it.hasNext()) {
                    element = null;
                    break;
                }
                element = it.next();
            } while (!Intrinsics.areEqual(((ZPlatformUIProto.ZPNavigation) element).getNavigationKey(), pageData.getPageKey()));
            ZPlatformUIProto.ZPNavigation zpPageNavigationModel = (ZPlatformUIProto.ZPNavigation) element;
            resolved: {
                if (zpPageNavigationModel != null) {
                    String destinationScreenId = zpPageNavigationModel.getDestinationId();
                    if (destinationScreenId != null) {
                        Function1 indexedKeyListener = this.childKeyListener;
                        if (indexedKeyListener != null) {
                            // The suffix is the index in the data list, not in fragments. For
                            // example, page key "orders" at index 2 gives "orders2", even if
                            // earlier pages failed.
                            indexedKeyListener.invoke(pageData.getPageKey() + i);
                        }
                        if (bundleData != null) {
                            // With no bundle the factory receives null, and no request key is
                            // passed.
                            bundleData.putString("Z_PLATFORM_CHILD_FRAGMENT_REQUEST_KEY", pageData.getPageKey() + i);
                        }
                        Function2 getFragmentInstance = this.screenContext.getFragmentFactory();
                        if (getFragmentInstance != null) {
                            // The factory's result must be a NavigableDrawerFragment, or this cast
                            // throws ClassCastException.
                            NavigableDrawerFragment generatedFragment = (NavigableDrawerFragment) getFragmentInstance.invoke(destinationScreenId, bundleData);
                            if (generatedFragment != null) {
                                added = fragments.add(generatedFragment);
                            }
                        }
                        // added is non-null only once a fragment was stored. Every other path
                        // falls through to the error report, including a missing navigation, a
                        // null destination, no factory or a null fragment.
                        if (added != null) {
                            break resolved;
                        }
                    }
                }
                CallbackUtil.notifyError(this.screenContext.getPlatformComponent().getContext(),
                        "Oops! Looks like " + pageData.getPageKey() + " does not exist in json.");
            }
            i = nextIndex;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        FragmentViewHolder holder1 = (FragmentViewHolder) holder;
        holder1.getClass();
        payloads.getClass();
        // When caching is on, bound holders are kept out of the recycling pool.
        holder1.setIsRecyclable(!this.itemCacheNeeded);
        super.onBindViewHolder((RecyclerView.ViewHolder) holder1, position, payloads);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the instance built in the constructor rather than creating a new fragment.
        Object item = this.fragments.get(position);
        item.getClass();
        Fragment fragment = (Fragment) item;
        boolean isScreenFragment = fragment instanceof ScreenFragment;
        Bundle bundle = null;
        Fragment savedInstance = isScreenFragment ? (ScreenFragment) fragment : null;
        if (savedInstance == null) {
            return fragment;
        }
        Bundle arguments = new Bundle();
        Fragment screenFragment = isScreenFragment ? (ScreenFragment) fragment : null;
        arguments.putAll(screenFragment != null ? screenFragment.getArguments() : bundle);
        // A ScreenFragment gets a copy of its arguments with the restore flag set to false before
        // being handed to the pager.
        arguments.putBoolean("Z_PLATFORM_RESTORE_STATE", false);
        savedInstance.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // Counts only fragments that were built, so pages reported as missing do not appear.
        return this.fragments.size();
    }
}
