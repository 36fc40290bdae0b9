/*
 * Provides two zero-argument callbacks for the download of one list item, keyed by the item's
 * unique id. Kind 0 marks the item as downloaded in the list binder's progress state and also on
 * its attachment bridge. Any other kind resets the item's progress to not started.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.common.utils.DownloadState;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;


public final class DownloadProgressAction extends Lambda implements Function0 {

    // Selects which lambda body invoke runs
    public final int kind;

    public final ZDPortalListBinder binder;

    public final ZPlatformContentPatternData data;

    @Override
    public final Object invoke() {

        switch (kind){
            case 0:
                binder.updateDownloadALLProgress(data.getUniqueId(), DownloadState.DOWNLOADED);
                // The bridge map may have no entry for this id, so the attachment is marked only
                // when one is found. The progress update above happens either way.
                ZDPortalAttachmentsBridge attachment = (ZDPortalAttachmentsBridge)binder.getAttachmentsBridge().get(data.getUniqueId());
                if (attachment != null) {
                    attachment.markAsDownloaded();
                }
                break;
            default:
                binder.updateDownloadALLProgress(data.getUniqueId(), DownloadState.DOWNLOAD_NOT_STARTED);
        }

        return Unit.INSTANCE;
    }

    public DownloadProgressAction(ZDPortalListBinder theBinder, ZPlatformContentPatternData theData, int lambdaKind) {
        super(0);
        kind = lambdaKind;
        binder = theBinder;
        data = theData;
    }
}
