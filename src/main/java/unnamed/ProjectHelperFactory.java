/*
 * Builds a ProjectPresenter for the given view. On every call it also clears the session of the
 * UIProjectHelper fetched through ZCBaseDelegate.getService for the stored activity.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;

public final class ProjectHelperFactory implements ScreenCallbacks {
    public final ZCBaseActivity activity;

    public ProjectHelperFactory(ZCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ProjectPresenter createHolder(FieldSetting view) {
        ProjectPresenter projectImportViewHolder = new ProjectPresenter(view);
        ((UIProjectHelper) ZCBaseDelegate.getService(UIProjectHelper.class)).clearSession(activity);
        return projectImportViewHolder;
    }
}
