/*
 * Reacts to a resource's status for a workspace chooser screen. On success it closes the host
 * activity with an OK result. On error it shows the error message using the progress view and
 * content layout, and any other status is ignored. A null activity on the fragment at any step
 * goes to throwUninitializedProperty with the name mActivity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

public final class ResourceObserver2 implements Observer2 {
    public final WorkspaceChooserFragment owner;
    public final View progressView;
    public final RelativeLayout contentLayout;

    public ResourceObserver2(WorkspaceChooserFragment workspaceChooserFragment, View view, RelativeLayout relativeLayout) {
        this.owner = workspaceChooserFragment;
        this.progressView = view;
        this.contentLayout = relativeLayout;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observed value is cast to Resource, so any other type throws ClassCastException.
        Resource resource = (Resource) obj;
        ResourceStatus resourceStatus = ResourceStatus.SUCCESS;
        WorkspaceChooserFragment workspaceChooserFragment = this.owner;
        if (resource.status == resourceStatus) {
            Activity activity = workspaceChooserFragment.activity;
            if (activity != null) {
                // -1 is Activity.RESULT_OK, set before finish so that the launching screen
                // receives it.
                activity.setResult(-1);
                Activity activity2 = workspaceChooserFragment.activity;
                if (activity2 != null) {
                    activity2.finish();
                    return;
                } else {
                    // The throw null that follows stops the branch from falling through if the
                    // helper returns.
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
            }
            MediaUtils2.throwUninitializedProperty("mActivity");
            throw null;
        } else if (resource.status == ResourceStatus.ERROR) {
            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
            ZCBaseActivity zCBaseActivity = workspaceChooserFragment.activity;
            if (zCBaseActivity != null) {
                ApiException apiException = resource.error;
                // These getClass() calls throw NullPointerException if the error or the content
                // layout is null, before showResourceMessage runs.
                apiException.getClass();
                RelativeLayout relativeLayout = this.contentLayout;
                relativeLayout.getClass();
                AsyncProperties properties = resource.properties;
                ZCBaseUtilKt.showResourceMessage(zCBaseActivity, workspaceChooserFragment, this.progressView, apiException, relativeLayout, properties);
                return;
            }
            MediaUtils2.throwUninitializedProperty("mActivity");
            throw null;
        }
    }
}
