/*
 * Provides three zero-argument callbacks for a portal details binder, chosen by kind. Kind 0 runs
 * after web content has loaded: it re-shows the bottom actions and unhides whichever of the live
 * chat, submit ticket and other-items header holders exist. It then hands those holders to the
 * detail UI handler. Kind 1 marks the attachment as downloaded and refreshes its download views,
 * and any other kind resets those views to not started.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.common.utils.DownloadState;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler;

import java.util.ArrayList;


public final class PortalDetailsAction extends Lambda implements Function0 {

    // Selects which lambda body invoke runs
    public final int kind;

    public final ZDPortalDetailsBinder binder;

    @Override
    public final Object invoke() {

        switch (kind){

            case 0:
                ZPlatformViewData data;
                binder.setHideBottomActions(false);
                binder.onWebContentLoaded();
                // Only non-null holders are collected, so the list holds zero to three entries and
                // the handler receives just those.
                ArrayList<ZPlatformViewData> holders = new ArrayList<>();
                data = binder.getLiveChatHolder();
                if (data != null) {
                    ZPlatformViewData liveChatHolder = binder.getLiveChatHolder();
                    if (liveChatHolder != null) {
                        liveChatHolder.setHide(false);
                    }
                    holders.add(data);
                }

                data = binder.getSubmitTicketHolder();
                if (data != null) {
                    ZPlatformViewData submitTicketHolder = binder.getSubmitTicketHolder();
                    if (submitTicketHolder != null) {
                        submitTicketHolder.setHide(false);
                    }
                    holders.add(data);
                }

                data = binder.getOtherItemsHolder();
                if (data != null) {
                    data.setHide(false);
                    holders.add(data);
                }

                ZPlatformOnDetailUIHandler uiHandler = binder.getUiHandler();
                // Without a handler, invoke returns null instead of Unit.INSTANCE, even though the
                // holders were already unhidden above.
                if (uiHandler != null) {
                    uiHandler.updateHeaderItemUI(holders);
                } else {
                    // Nothing was updated without a UI handler
                    return null;
                }

                break;
            case 1:
                ZDPortalAttachmentsBridge attachment = binder.getAttachmentsBridge();
                if (attachment != null) {
                    attachment.markAsDownloaded();
                }

                // The views switch to DOWNLOADED even when the binder has no attachment bridge.
                binder.updateAttachmentDownloadViews(DownloadState.DOWNLOADED);
                break;
            default:
                binder.updateAttachmentDownloadViews(DownloadState.DOWNLOAD_NOT_STARTED);
        }
        return Unit.INSTANCE;
    }

    public PortalDetailsAction(ZDPortalDetailsBinder theBinder, int lambdaKind) {
        super(0);
        kind = lambdaKind;
        binder = theBinder;
    }


}
