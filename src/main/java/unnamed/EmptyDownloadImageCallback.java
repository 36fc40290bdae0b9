/*
 * Callback for image downloads that ignores both success and failure.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCBaseUtil;

public final class EmptyDownloadImageCallback implements ZCBaseUtil.DownloadImageCallback {
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure() {
    }
}
