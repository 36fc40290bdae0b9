/*
 * Handles a Resource result for a notification-list action in NotificationListFragment. Both modes
 * first pass the resource to ZCBaseUtilKt.handleResourceState with the fragment's activity and
 * view, then stop the adapter's loading indicator once the status is no longer LOADING. After
 * that, mode 0 refreshes the row and may remove the notification, while mode 1 removes it whenever
 * the data is true. The adapter is read from resultHolder.value on each call, so it must be set
 * before the callback fires.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

public final class ResourceResultHandler implements UnaryFunction {
    public final int kind;
    public final NotificationListFragment fragment;
    public final ValueHolder resultHolder;
    public final int position;
    public final int offset;
    public final NotificationRequest request;

    /**
     * This constructor sets kind 1. It differs from the other only in parameter order (offset
     * before request), so swapping the arguments picks the other mode.
     */
    public ResourceResultHandler(NotificationListFragment fragment, ValueHolder resultHolder, int position, int offset, NotificationRequest request) {
        kind = 1;
        this.fragment = fragment;
        this.resultHolder = resultHolder;
        this.position = position;
        this.offset = offset;
        this.request = request;
    }

    /**
     * This constructor sets kind 0, which selects the refresh-then-maybe-remove branch.
     */
    public ResourceResultHandler(NotificationListFragment fragment, ValueHolder resultHolder, int position, NotificationRequest request, int offset) {
        kind = 0;
        this.fragment = fragment;
        this.resultHolder = resultHolder;
        this.position = position;
        this.request = request;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        NotificationRequest request = this.request;
        int offset = this.offset;
        int position = this.position;
        ValueHolder resultHolder = this.resultHolder;
        NotificationListFragment fragment = this.fragment;
        Resource resource = (Resource) p1;
        switch (kind) {
            case 0: {
                // Calling getClass on a null resource throws NullPointerException, so null input
                // fails here before any UI work.
                resource.getClass();
                ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                ZCBaseActivity activity = fragment.mActivity;
                // A fragment whose mActivity was never set is treated as an uninitialized-property
                // error. The throw null line ends the branch so that control never continues
                // without an activity.
                if (activity == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                } else {
                    View view = fragment.requireView();
                    view.getClass();
                    ZCBaseUtilKt.handleResourceState(activity, fragment,
                            view, resource, null);
                    if (resource.status != ResourceStatus.LOADING) {
                        ((NotificationListAdapter) resultHolder.value).stopLoading();
                    }

                    // Only a data value equal to Boolean true triggers the row refresh; a null or
                    // false value skips it. For example, a finished result with data true and
                    // removeWhenDone false calls stopLoading, then notifyItemChanged(position),
                    // and nothing else.
                    if (MediaUtils2.areEqual(resource.data, (Object) true)) {
                        ((NotificationListAdapter) resultHolder.value).notifyItemChanged(position);
                    }

                    // Removal needs both the request's removeWhenDone flag and a viewModel whose
                    // current events value is a TerminalEvent. A missing viewModel raises the
                    // uninitialized-property error instead.
                    if (request.removeWhenDone) {
                        NotificationRfidViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        } else {
                            if (viewModel.events instanceof TerminalEvent) {
                                fragment.removeNotification(position, offset, request);
                            }
                        }
                    }

                    return unit;
                }
            }
            // Mode 1: no row refresh and no viewModel check. A data value of true goes straight to
            // removeNotification with the stored position, offset and request.
            default: {
                resource.getClass();
                ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                ZCBaseActivity activity = fragment.mActivity;
                if (activity == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                } else {
                    View view = fragment.requireView();
                    view.getClass();
                    ZCBaseUtilKt.handleResourceState(activity, fragment,
                            view, resource, null);
                    if (resource.status != ResourceStatus.LOADING) {
                        ((NotificationListAdapter) resultHolder.value).stopLoading();
                    }

                    if (MediaUtils2.areEqual(resource.data, (Object) true)) {
                        fragment.removeNotification(position, offset, request);
                    }

                    return unit;
                }
            }
        }
    }
}
