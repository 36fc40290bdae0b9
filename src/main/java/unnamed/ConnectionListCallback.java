/*
 * One callback class serving three observers of a connections list screen, chosen by the secondary
 * value given at construction. With 0 it receives a Resource and, on success, merges the updated
 * listing into the view model's list by id. With 1 it receives the loaded list, stops the refresh
 * indicator and sets up the RecyclerView's layout manager, adapter and items. Any other value
 * receives a Boolean that turns pull-to-refresh on or off. An unset late-set fragment field goes
 * to Intrinsics and then to a throw rather than being used as null.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.creator.customviews.customrecyclerview.AutoSpanGridLayoutManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.connection.ConnectionDelegate;
import com.zoho.creator.ui.base.connection.ConnectionListAdapter;
import com.zoho.creator.ui.base.connection.ConnectionListFragment;
import com.zoho.creator.ui.base.connection.ConnectionListFragment$buildConnectionsList$1;
import com.zoho.creator.ui.base.connection.ConnectionsListViewViewModel;

import java.util.ArrayList;

public final class ConnectionListCallback implements UnaryFunction {
    /**
     * 0 selects the Resource merge, 1 selects the list display, and any other value selects the
     * refresh-enable toggle.
     */
    public final int secondary;
    public final ConnectionListFragment fragment;

    public ConnectionListCallback(ConnectionListFragment fragment, int secondary) {
        this.secondary = secondary;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        int secondary = this.secondary;
        ConnectionListFragment fragment = this.fragment;
        if (secondary == 0) {
                Resource resource = (Resource) p0;
                // Any status other than SUCCESS changes nothing.
                if (resource.status == ResourceStatus.SUCCESS) {
                    Object data = resource.data;
                    ExpandableListing expandableListing = (ExpandableListing) data;
                    ConnectionsListViewViewModel connectionsListViewViewModel = fragment.connectionsViewModel;
                    // An unset view model is reported to Intrinsics and the method then ends with
                    // a throw, so it never reads null; the same pattern guards each late-set
                    // fragment field below.
                    if (connectionsListViewViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("connectionsListViewViewModel");
                        throw null;
                    }
                    ArrayList arrayList = (ArrayList) connectionsListViewViewModel.listLiveData.getValue();
                    if (arrayList != null) {
                        int position = 0;
                        // size is read once, so the bound stays fixed; set() only replaces entries
                        // and never changes the length. Every entry whose id equals the new one is
                        // replaced, not just the first. Example: [A(id 1), B(id 2)] with incoming
                        // B'(id 2) becomes [A, B'], and the LiveData is set once.
                        for (int size = arrayList.size(); position < size; size = size) {
                            Object obj = arrayList.get(position);
                            ExpandableListing expandableListing2 = (ExpandableListing) obj;
                            if (expandableListing2.id.equals(expandableListing.id)) {
                                arrayList.set(position, expandableListing);
                                ConnectionsListViewViewModel connectionsListViewViewModel2 = fragment.connectionsViewModel;
                                if (connectionsListViewViewModel2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("connectionsListViewViewModel");
                                    throw null;
                                }
                                // The same list instance is set again so that observers learn of
                                // the in-place change; this happens once per matching entry.
                                // LiveData.setValue must run on the main thread.
                                connectionsListViewViewModel2.listLiveData.setValue(arrayList);
                            }
                            position++;
                        }
                    } else {
                        // With no list yet, a one-item list holding the new listing is posted;
                        // postValue delivers it on the main thread later rather than at once.
                        ConnectionsListViewViewModel connectionsListViewViewModel3 = fragment.connectionsViewModel;
                        if (connectionsListViewViewModel3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("connectionsListViewViewModel");
                            throw null;
                        }
                        connectionsListViewViewModel3.listLiveData.postValue(ListUtils4.asList(new ExpandableListing[]{expandableListing}));
                    }
                }
            } else if (secondary == 1) {
                ArrayList arrayList2 = (ArrayList) p0;
                SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
                if (swipeRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
                // The refresh indicator is stopped first, so it ends even when the list is null or
                // empty and nothing else happens.
                swipeRefreshLayout.setRefreshing(false);
                if (arrayList2 == null || arrayList2.isEmpty()) {
                    return unit;
                }
                RecyclerView recyclerView = fragment.connectionsRecyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectionsRecyclerView");
                    throw null;
                }
                // The layout manager is created only once, and later calls keep the existing one.
                if (recyclerView.getLayoutManager() == null) {
                    RecyclerView recyclerView2 = fragment.connectionsRecyclerView;
                    if (recyclerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("connectionsRecyclerView");
                        throw null;
                    }
                    HostActivity hostActivity = fragment.activity;
                    if (hostActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                    CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
                    AutoSpanGridLayoutManager autoSpanGridLayoutManager;
                    // Tablets get two spans, with columnWidth and minimumColumnWidth set from 400
                    // dp and 320 dp converted to pixels, plus the fragment's span size lookup.
                    // Other devices get a single span.
                    if (CreatorApiClient.isTablet(new ContextSupplier(hostActivity, 1))) {
                        HostActivity hostActivity1 = fragment.activity;
                        if (hostActivity1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                            throw null;
                        }
                        autoSpanGridLayoutManager = new AutoSpanGridLayoutManager(hostActivity1, 2);
                        HostActivity hostActivity2 = fragment.activity;
                        if (hostActivity2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                            throw null;
                        }
                        autoSpanGridLayoutManager.columnWidth = ZCBaseUtil.dpToPxInt(hostActivity2, 400);
                        HostActivity hostActivity3 = fragment.activity;
                        if (hostActivity3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                            throw null;
                        }
                        autoSpanGridLayoutManager.minimumColumnWidth = ZCBaseUtil.dpToPxInt(hostActivity3, 320);
                        autoSpanGridLayoutManager.setSpanSizeLookup(new ConnectionListFragment$buildConnectionsList$1(fragment, autoSpanGridLayoutManager));
                    } else {
                        HostActivity hostActivity1 = fragment.activity;
                        if (hostActivity1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                            throw null;
                        }
                        autoSpanGridLayoutManager = new AutoSpanGridLayoutManager(hostActivity1, 1);
                    }
                    recyclerView2.setLayoutManager(autoSpanGridLayoutManager);
                }

                RecyclerView recyclerView3 = fragment.connectionsRecyclerView;
                if (recyclerView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectionsRecyclerView");
                    throw null;
                }
                // The adapter is likewise built only once, from the activity, the application
                // details, the showInfoCard flag, the fragment and the connection delegate.
                if (recyclerView3.getAdapter() == null) {
                    RecyclerView recyclerView4 = fragment.connectionsRecyclerView;
                    if (recyclerView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("connectionsRecyclerView");
                        throw null;
                    }

                    HostActivity hostActivity4 = fragment.activity;
                    if (hostActivity4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }

                    AppDetails appDetails = fragment.zcApplication;
                    if (appDetails == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("zcApplication");
                        throw null;
                    }

                    boolean z = fragment.showInfoCard;

                    ConnectionDelegate connectionDelegate = fragment.getConnectionDelegate();

                    recyclerView4.setAdapter(new ConnectionListAdapter(hostActivity4, appDetails, z, fragment, connectionDelegate));
                }

                RecyclerView recyclerView5 = fragment.connectionsRecyclerView;
                if (recyclerView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectionsRecyclerView");
                    throw null;
                }
                RecyclerView.Adapter adapter = recyclerView5.getAdapter();
                // The cast expects the ConnectionListAdapter installed here or on an earlier call;
                // any other adapter type throws ClassCastException.
                ConnectionListAdapter connectionListAdapter = (ConnectionListAdapter) adapter;
                ConnectionsListViewViewModel connectionsListViewViewModel4 = fragment.connectionsViewModel;
                if (connectionsListViewViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectionsListViewViewModel");
                    throw null;
                }
                // Items are copied from the view model, not from the argument, which only decides
                // whether to refresh at all. Example: if the argument holds one entry and the view
                // model holds three, three rows are shown. A null view model value leaves the
                // adapter empty.
                ArrayList arrayList3 = (ArrayList) connectionsListViewViewModel4.listLiveData.getValue();
                ArrayList items = connectionListAdapter.items;
                // Clearing before addAll replaces the items rather than appending to them, and
                // notifyDataSetChanged then redraws every row.
                items.clear();
                if (arrayList3 != null) {
                    items.addAll(arrayList3);
                }
                connectionListAdapter.notifyDataSetChanged();
            } else {
                // A null Boolean would fail when it is unboxed below.
                Boolean it = (Boolean) p0;
                SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
                if (swipeRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
                swipeRefreshLayout.setEnabled(it.booleanValue());
            }
        return unit;
    }
}
