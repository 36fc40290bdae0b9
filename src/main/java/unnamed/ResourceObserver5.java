/*
 * Observer that passes each Resource it receives to ZCBaseUtilKt.handleResourceState, together
 * with the activity, fragment manager, root view and callback handler given at construction.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCommonCoroutineCallbackHandling;
import com.zoho.creator.ui.base.common.Resource;

public final class ResourceObserver5 implements Observer2 {
    public final ZCCommonCoroutineCallbackHandling callbackHandler;
    public final androidx.fragment.app.o fragmentManager;
    public final HostActivity owner;
    public final View rootView;

    public ResourceObserver5(HostActivity activity, androidx.fragment.app.o fragmentManager, View rootView, ZCCommonCoroutineCallbackHandling callbackHandler) {
        this.owner = activity;
        this.fragmentManager = fragmentManager;
        this.rootView = rootView;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only Resource values may be delivered; the getClass() call throws NullPointerException
        // for null before anything is handled.
        Resource resource = (Resource) obj;
        ZCBaseUtilKt sameInstance = ZCBaseUtilKt.INSTANCE;
        resource.getClass();
        ZCBaseUtilKt instance = ZCBaseUtilKt.INSTANCE;
        ZCBaseUtilKt.handleResourceState(this.owner, this.fragmentManager, this.rootView, resource, this.callbackHandler);
    }
}
