/*
 * Screen callback extension that adds one method receiving a Resource to show.
 */
package unnamed;

import com.zoho.creator.ui.base.common.Resource;

public interface ResourceCallback2 extends ScreenCallbacks {
    void showResource(Resource recordResource);
}
