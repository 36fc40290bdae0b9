/*
 * Callback that turns one page of loaded conversation items into list rows for the conversation
 * binder. Its arguments are the items, whether more can be loaded, and a third flag. When that
 * flag is false, the paging offset advances by 20, the first thread may be recorded, and the
 * binder's current rows are replaced rather than appended. Threads and comments become rows keyed
 * by id and are stored in the binder's conversationMap; a resolution row is prepended while
 * fromIdx is 1 and the ticket has one. An empty result sets the no-conversation empty state, still
 * passes the empty list to the callback, then reports a no-data failure.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationItem;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager;
import com.zoho.desk.asap.asap_tickets.utils.ZDPTicketConfiguration;
import com.zoho.desk.asap.common.R;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConversationPageHandler extends Lambda implements Function3 {
    public final TicketConversationBinder conversationBinder;
    public final Function1 callback;
    public final Function1 failureCallback;

    public ConversationPageHandler(TicketConversationBinder ticketConversationBinder, Function1 callback, Function1 failureCallback) {
        super(3);
        this.conversationBinder = ticketConversationBinder;
        this.callback = callback;
        this.failureCallback = failureCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ZPlatformContentPatternData zPlatformContentPatternData2;
        List list2 = (List) obj;
        boolean booleanValue = (Boolean) obj2;
        boolean booleanValue2 = (Boolean) obj3;
        list2.getClass();
        TicketConversationBinder ticketConversationBinder = this.conversationBinder;
        // Stored first so the binder's load-more state matches this page even when the page turns
        // out empty.
        ticketConversationBinder.isLoadMoreAvailable = booleanValue;
        ArrayList<ZPlatformContentPatternData> arrayList = new ArrayList<>();
        // Checked before the offset moves below, so the resolution row only goes on the page that
        // starts at index 1, and it is added first so it precedes every thread and comment.
        if (ticketConversationBinder.getFromIdx() == 1 && ticketConversationBinder.ticketRes != null) {
            arrayList.add(new ZPlatformContentPatternData(ticketConversationBinder.ticketId, ticketConversationBinder.ticketRes, "resolutionHolder", null));
        }
        // Advances only when the third argument is false; e.g. fromIdx 1 becomes 21, so later
        // calls no longer add the resolution row.
        if (!booleanValue2) {
            ticketConversationBinder.setFromIdx(ticketConversationBinder.getFromIdx() + 20);
        }
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            TicketConversationItem next = (TicketConversationItem) it.next();
            String type = next.getType();
            if (Intrinsics.areEqual(type, "thread")) {
                TicketThreadEntity ticketThreadEntity = next instanceof TicketThreadEntity ? (TicketThreadEntity) next : null;
                if (ticketThreadEntity != null) {
                    // feedback threads are skipped unless the configuration allows happiness threads
                    if (Intrinsics.areEqual(ticketThreadEntity.getChannel(), "FEEDBACK") && TicketsManager.getInstance().configuration != null) {
                        ZDPTicketConfiguration ticketConfiguration = TicketsManager.getInstance().configuration;
                        // A FEEDBACK thread is dropped only when a configuration exists and denies
                        // happiness threads; if the configuration is null at the outer check the
                        // thread is kept.
                        if (ticketConfiguration == null || !ticketConfiguration.isHappinessThreadAllowed()) {
                            continue;
                        }
                    }
                    // Objects.requireNonNull throws when the thread has no id; the row carries the
                    // thread entity itself as its data.
                    ZPlatformContentPatternData zPlatformContentPatternData3 = new ZPlatformContentPatternData(Objects.requireNonNull(ticketThreadEntity.getId()), ticketThreadEntity, null, null, 12, null);
                    zPlatformContentPatternData3.setPatternKey("threadHolder");
                    // Records this thread and its row as the first thread only while
                    // firstThreadSet is false and the third argument is false.
                    if (!ticketConversationBinder.firstThreadSet && !booleanValue2) {
                        ticketConversationBinder.setFirstThread(ticketThreadEntity, null);
                        ticketConversationBinder.firstThreadData = zPlatformContentPatternData3;
                    }
                    // conversationMap is keyed by id, so a repeated id replaces the stored entity
                    // while another row for it is still added to the list.
                    Map<String, Object> map = ticketConversationBinder.conversationMap;
                    String id = ticketThreadEntity.getId();
                    id.getClass();
                    map.put(id, ticketThreadEntity);
                    zPlatformContentPatternData2 = zPlatformContentPatternData3;
                    arrayList.add(zPlatformContentPatternData2);
                }
            } else if (Intrinsics.areEqual(type, "comment")) {
                // Comments are never filtered; items of any other type, or whose class does not
                // match their type string, are skipped without a row.
                TicketCommentEntity ticketCommentEntity = next instanceof TicketCommentEntity ? (TicketCommentEntity) next : null;
                if (ticketCommentEntity != null) {
                    Map<String, Object> map2 = ticketConversationBinder.conversationMap;
                    String id2 = ticketCommentEntity.getId();
                    id2.getClass();
                    map2.put(id2, ticketCommentEntity);
                    ZPlatformContentPatternData zPlatformContentPatternData4 = new ZPlatformContentPatternData(Objects.requireNonNull(ticketCommentEntity.getId()), ticketCommentEntity, null, null, 12, null);
                    zPlatformContentPatternData4.setPatternKey("commentHolder");
                    zPlatformContentPatternData2 = zPlatformContentPatternData4;
                    arrayList.add(zPlatformContentPatternData2);
                }
            }
        }
        Function1 function1 = this.callback;
        // With rows present, current list data is cleared first when the third argument is false
        // and appended to otherwise; the callback receives only this page's rows.
        if (!arrayList.isEmpty()) {
            if (!booleanValue2) {
                ticketConversationBinder.getCurrentListData().clear();
            }
            ticketConversationBinder.getCurrentListData().addAll(arrayList);
            function1.invoke(arrayList);
        } else {
            ticketConversationBinder.setNoDataErrorImg(R.drawable.zdp_ic_no_comments);
            ticketConversationBinder.setNoDataErrorImgDark(R.drawable.zdp_ic_no_comments_night);
            ticketConversationBinder.setNoDataErrorHeaderRes(com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_errormsg_no_conversation_header);
            String string = ticketConversationBinder.getDeskCommonUtil().getString(ticketConversationBinder.getContext(), com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_errormsg_no_conversation_desc);
            string.getClass();
            ticketConversationBinder.setNoDataErrorDescRes(string);
            function1.invoke(arrayList);
            ZDPortalException noDataException = new ZDPortalException(104, "No data");
            ticketConversationBinder.checkDataAndInvokeOnFail(this.failureCallback, noDataException);
        }
        return Unit.INSTANCE;
    }
}
