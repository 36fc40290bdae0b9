/*
 * Observer for an offline-setup fragment, with two modes picked by kind. Kind 0 receives the list
 * of offline components: a null or empty list shows the empty-state layout and turns menu items
 * off, while a non-empty list shows the list, creates or refreshes the recycler adapter and turns
 * them on; both paths end by invalidating the options menu. Any other kind receives a key set for
 * the adapter's syncingKeys and redraws the adapter. Every fragment field it reads must already be
 * set, or it stops with an exception.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.autosync.AutoSyncTaskScheduleBroadcastReceiver;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.ZCBaseActivity;

import java.util.List;
import java.util.Set;

public final class OfflineStateObserver implements Observer2 {
    public final int kind;
    public final OfflineSetupFragment3 fragment;

    public OfflineStateObserver(OfflineSetupFragment3 offlineSetupFragment3, int i) {
        this.kind = i;
        this.fragment = offlineSetupFragment3;
    }

    @Override
    public final void onChanged(Object t) {
        OfflineSetupFragment3 fragment = this.fragment;
        switch (this.kind) {
            case 0:
                List list = (List) t;
                // Null counts as empty here, so both lead to the empty-state branch.
                if (list != null && (!list.isEmpty())) {
                    View view = fragment.noComponentsLayout;
                    if (view == null) {
                        // Stops with an exception naming the unset property; the throw null after
                        // it ensures control never passes this point.
                        MediaUtils2.throwUninitializedProperty("noOfflineComponentLayout");
                        throw null;
                    }
                    // The switch is refreshed only while the empty-state layout is already gone
                    // (8), that is when a list was showing before this update; on a change from
                    // empty to non-empty it is left as it was.
                    if (view.getVisibility() == 8) {
                        SwitchCompat switchCompat = fragment.autoSyncSwitch;
                        if (switchCompat == null) {
                            MediaUtils2.throwUninitializedProperty("autoSyncSwitch");
                            throw null;
                        }
                        ZCBaseActivity mActivity = fragment.activity;
                        if (mActivity != null) {
                            // Checked exactly when getBroadcast returns a PendingIntent for
                            // request code 1 aimed at AutoSyncTaskScheduleBroadcastReceiver; the
                            // flag value passed differs on SDK 31 and newer.
                            switchCompat.setChecked(PendingIntent.getBroadcast(mActivity, 1, new Intent(mActivity, (Class<?>) AutoSyncTaskScheduleBroadcastReceiver.class), Build.VERSION.SDK_INT >= 31 ? 570425344 : 536870912) != null);
                        } else {
                            MediaUtils2.throwUninitializedProperty("mActivity");
                            throw null;
                        }
                    }
                    // Set to true here and to false in the empty branch; both branches then
                    // invalidate the options menu.
                    fragment.menuItemsVisible = true;
                    View view2 = fragment.noComponentsLayout;
                    if (view2 == null) {
                        MediaUtils2.throwUninitializedProperty("noOfflineComponentLayout");
                        throw null;
                    }
                    // Gone (8) for the empty-state view and visible (0) for the list parent; the
                    // empty branch below swaps the two.
                    view2.setVisibility(8);
                    View view3 = fragment.componentsListParentLayout;
                    if (view3 == null) {
                        MediaUtils2.throwUninitializedProperty("offlineComponentListParentLayout");
                        throw null;
                    }
                    view3.setVisibility(0);
                    CustomRecyclerView customRecyclerView = fragment.componentsRecyclerView;
                    if (customRecyclerView == null) {
                        MediaUtils2.throwUninitializedProperty("recyclerView");
                        throw null;
                    }
                    // For the first non-empty list, build the adapter from this list, the view
                    // model's current pending key set and an ActionHost on the fragment, then
                    // attach a vertical, non-reversed LinearLayoutManager.
                    if (customRecyclerView.getAdapter() == null) {
                        CustomRecyclerView customRecyclerView2 = fragment.componentsRecyclerView;
                        if (customRecyclerView2 == null) {
                            MediaUtils2.throwUninitializedProperty("recyclerView");
                            throw null;
                        }
                        ZCBaseActivity zCBaseActivity = fragment.activity;
                        if (zCBaseActivity == null) {
                            MediaUtils2.throwUninitializedProperty("mActivity");
                            throw null;
                        }
                        OfflineDataViewModel offlineDataViewModel = fragment.viewModel;
                        if (offlineDataViewModel == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        customRecyclerView2.setAdapter(new OfflineComponentAdapter(zCBaseActivity, list, (Set) offlineDataViewModel.pendingKeysLiveData.getValue(), new ActionHost(fragment)));
                        CustomRecyclerView customRecyclerView3 = fragment.componentsRecyclerView;
                        if (customRecyclerView3 == null) {
                            MediaUtils2.throwUninitializedProperty("recyclerView");
                            throw null;
                        }
                        if (fragment.activity == null) {
                            MediaUtils2.throwUninitializedProperty("mActivity");
                            throw null;
                        }
                        customRecyclerView3.setLayoutManager(new LinearLayoutManager(fragment.activity, 1, false));
                    } else {
                        CustomRecyclerView customRecyclerView4 = fragment.componentsRecyclerView;
                        if (customRecyclerView4 == null) {
                            MediaUtils2.throwUninitializedProperty("recyclerView");
                            throw null;
                        }
                        RecyclerView.Adapter adapter = customRecyclerView4.getAdapter();
                        adapter.getClass();
                        List list2 = ((OfflineComponentAdapter) adapter).items;
                        // Later lists are copied into the adapter's existing items list in place,
                        // skipped when areEqual reports them equal, so the adapter keeps the same
                        // list object.
                        if (!MediaUtils2.areEqual(list2, list)) {
                            list2.clear();
                            list2.addAll(list);
                        }
                        CustomRecyclerView customRecyclerView5 = fragment.componentsRecyclerView;
                        if (customRecyclerView5 == null) {
                            MediaUtils2.throwUninitializedProperty("recyclerView");
                            throw null;
                        }
                        RecyclerView.Adapter adapter2 = customRecyclerView5.getAdapter();
                        if (adapter2 != null) {
                            // Redraws every row whether or not the items changed.
                            adapter2.notifyDataSetChanged();
                        }
                    }
                } else {
                    fragment.menuItemsVisible = false;
                    View view4 = fragment.noComponentsLayout;
                    if (view4 == null) {
                        MediaUtils2.throwUninitializedProperty("noOfflineComponentLayout");
                        throw null;
                    }
                    view4.setVisibility(0);
                    View view5 = fragment.componentsListParentLayout;
                    if (view5 == null) {
                        MediaUtils2.throwUninitializedProperty("offlineComponentListParentLayout");
                        throw null;
                    }
                    view5.setVisibility(8);
                }
                // Runs for both the empty and the non-empty case.
                ZCBaseActivity hostActivity = fragment.activity;
                if (hostActivity == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                hostActivity.invalidateOptionsMenu();
                return;
            default:
                // Default kind takes the set of syncing keys. With no adapter yet nothing happens;
                // otherwise a differing set replaces the adapter's syncingKeys, a null set just
                // empties it, and the adapter is redrawn either way.
                Set set = (Set) t;
                CustomRecyclerView customRecyclerView6 = fragment.componentsRecyclerView;
                if (customRecyclerView6 == null) {
                    MediaUtils2.throwUninitializedProperty("recyclerView");
                    throw null;
                }
                RecyclerView.Adapter adapter3 = customRecyclerView6.getAdapter();
                if (adapter3 != null) {
                    OfflineComponentAdapter offlineComponentAdapter = (OfflineComponentAdapter) adapter3;
                    Set set2 = offlineComponentAdapter.syncingKeys;
                    if (!MediaUtils2.areEqual(set2, set)) {
                        set2.clear();
                        if (set != null) {
                            set2.addAll(set);
                        }
                    }
                    offlineComponentAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
