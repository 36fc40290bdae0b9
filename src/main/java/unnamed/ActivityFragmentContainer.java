/*
 * Adapts a ZCBaseActivity to ZCFragmentContainer; only activity results do real work, and they are
 * passed to the shared same-window popup handler.
 */
package unnamed;

import android.content.Intent;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer;

public final class ActivityFragmentContainer implements ZCFragmentContainer {
    public ActivityFragmentContainer(ZCBaseActivity activity) {
        this.activity = activity;
    }

    @Override // com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        ZCBaseUtilKt utils = ZCBaseUtilKt.INSTANCE;
        // Returns whatever handleSameWindowPopupResult reports, given the stored activity and a
        // fixed false flag; resultCode is not forwarded.
        return ZCBaseUtilKt.handleSameWindowPopupResult(this.activity, requestCode, data, false);
    }

    @Override // com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
    public final void setTitle(String title) {
        // Null check only: a null title throws NullPointerException, and the title is not used
        // further.
        title.getClass();
    }

    @Override // com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
    public final void setToolbarVisible(boolean visible) {
    }

    public final ZCBaseActivity activity;
}
