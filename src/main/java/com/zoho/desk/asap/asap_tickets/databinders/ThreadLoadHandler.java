/*
 * Callback for loading a single conversation thread, built with a thread id, that thread's row
 * data and a mode. Mode 0 handles success: it clears the loading flag, marks the thread loaded and
 * showing, puts the loaded entity into the row, and refreshes the progress view and the row. Any
 * other mode handles failure: it refreshes the progress view the same way and reports the
 * exception through invokeOnFail with onFailState and a true flag. isLoadingMap, isLoadedMap and
 * progressViewMap are all read or written under the same thread id.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThreadLoadHandler extends Lambda implements Function1 {
    public final int mode;
    public final TicketConversationBinder conversationBinder;
    public final String threadId;
    public final ZPlatformContentPatternData threadData;

    public ThreadLoadHandler(TicketConversationBinder ticketConversationBinder, String str, ZPlatformContentPatternData zPlatformContentPatternData, int mode) {
        super(1);
        this.mode = mode;
        this.conversationBinder = ticketConversationBinder;
        this.threadId = str;
        this.threadData = zPlatformContentPatternData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                TicketThreadEntity ticketThreadEntity2 = (TicketThreadEntity) obj;
                ticketThreadEntity2.getClass();
                // Both flags are updated before any UI refresh, so the maps already show the
                // thread as loaded when its row is redrawn.
                this.conversationBinder.isLoadingMap.put(this.threadId, false);
                this.conversationBinder.isLoadedMap.put(this.threadId, true);
                ticketThreadEntity2.setShowing(true);
                this.threadData.setData(ticketThreadEntity2);
                // A missing progress view only skips this partial update; the full row update
                // below still runs when a UI handler exists.
                ZPlatformViewData zPlatformViewData = (ZPlatformViewData) this.conversationBinder.progressViewMap.get(this.threadId);
                if (zPlatformViewData != null) {
                    // The progress view is given setHide(false) on both the success and failure
                    // paths.
                    zPlatformViewData.setHide(false);
                    ZPlatformOnListUIHandler uiHandler = this.conversationBinder.getUiHandler();
                    if (uiHandler != null) {
                        uiHandler.updateData(this.threadData, zPlatformViewData);
                    }
                }
                ZPlatformOnListUIHandler uiHandler2 = this.conversationBinder.getUiHandler();
                if (uiHandler2 != null) {
                    uiHandler2.updateData(this.threadData);
                }
                return Unit.INSTANCE;
            }
            default: {
                ZDPortalException exception = (ZDPortalException) obj;
                exception.getClass();
                // The failure path leaves isLoadingMap and isLoadedMap unchanged for this thread
                // and does not touch the row's data.
                ZPlatformViewData zPlatformViewData = (ZPlatformViewData) this.conversationBinder.progressViewMap.get(this.threadId);
                if (zPlatformViewData != null) {
                    zPlatformViewData.setHide(false);
                    ZPlatformOnListUIHandler uiHandler = this.conversationBinder.getUiHandler();
                    if (uiHandler != null) {
                        uiHandler.updateData(this.threadData, zPlatformViewData);
                    }
                }
                this.conversationBinder.invokeOnFail(this.conversationBinder.onFailState, exception, Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
