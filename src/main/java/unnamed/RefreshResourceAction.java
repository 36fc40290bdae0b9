/*
 * A coroutine body that refreshes resource-backed view models when no load is in progress. It
 * bumps a refresh counter on the parent view model, then updates each pending notification view
 * model or asks it to sync.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import java.util.ArrayList;

public final class RefreshResourceAction extends ArityContinuation implements TwoArgFunction {
    public final DataLoadViewModel this$0;
    public final FetchRequest $request;

    public RefreshResourceAction(DataLoadViewModel dataLoadViewModel, FetchRequest request, Continuation continuation) {
        super(2, continuation);
        this.this$0 = dataLoadViewModel;
        this.$request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshResourceAction(this.this$0, this.$request, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance bound to the same view model and request, then runs
        // its body right away and returns Unit.
        RefreshResourceAction action = (RefreshResourceAction) create((CoroutineScope2) scope, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown here, before any state is touched.
        FormUtils.throwIfFailed(result);
        DataLoadViewModel viewModel = this.this$0;
        LiveValue resourceState = viewModel.resourceState;
        Resource currentResource = (Resource) resourceState.getValue();
        // The whole refresh is skipped while the parent resource is LOADING. A null resource
        // counts as not loading.
        if ((currentResource != null ? currentResource.status : null) != ResourceStatus.LOADING) {
            FetchRequest fetchRequest = this.$request;
            if (fetchRequest != null) {
                Resource countResource = (Resource) resourceState.getValue();
                Integer count;
                // The counter lives in the resource's data. A missing resource or null data counts
                // as 0, so the first refresh publishes 1 and a stored 4 becomes 5.
                int previousCount = (countResource == null || (count = (Integer) countResource.data) == null) ? 0 : count.intValue();
                Integer nextCount = new Integer(previousCount + 1);
                // The success is published with visible and showProgress both off, so the bump
                // causes no visible loading state.
                AsyncProperties asyncProperties = new AsyncProperties(viewModel);
                asyncProperties.visible = false;
                asyncProperties.showProgress = false;
                resourceState.setValue(Resource.Companion.success(nextCount, asyncProperties));
            }
            for (RefreshTarget target : (ArrayList<RefreshTarget>) viewModel.pendingRequests) {
                // Every entry in pendingRequests is cast to NotificationRfidViewModel, so an entry
                // of any other RefreshTarget type throws ClassCastException.
                NotificationRfidViewModel notificationRfidViewModel = (NotificationRfidViewModel) target;
                LiveValue notificationsLiveData = notificationRfidViewModel.notificationsLiveData;
                // Targets with no notification value yet, or whose notifications are still
                // loading, are left alone.
                if (notificationsLiveData.getValue() != null) {
                    Resource notificationsResource = (Resource) notificationsLiveData.getValue();
                    if ((notificationsResource != null ? notificationsResource.status : null) == ResourceStatus.LOADING) {
                        continue;
                    }
                    // With no request, the target is only signalled through syncLiveData, and its
                    // list is not changed.
                    if (fetchRequest == null) {
                        notificationRfidViewModel.syncLiveData.setValue(UnitValue.INSTANCE);
                        continue;
                    }
                    hxh pendingNotifications = notificationRfidViewModel.pendingNotifications;
                    if (pendingNotifications == null) {
                        continue;
                    }
                    // The request is inserted at index 0, so the newest request comes first in
                    // pendingNotifications.
                    pendingNotifications.a.add(0, fetchRequest);
                    // The updated list is republished only when the target's events field is null.
                    // Otherwise the insertion is made but no new value is posted.
                    if (notificationRfidViewModel.events == null) {
                        AsyncProperties asyncProperties2 = new AsyncProperties(notificationRfidViewModel);
                        asyncProperties2.showProgress = false;
                        asyncProperties2.visible = false;
                        notificationsLiveData.setValue(Resource.Companion.success(pendingNotifications, asyncProperties2));
                    }
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
