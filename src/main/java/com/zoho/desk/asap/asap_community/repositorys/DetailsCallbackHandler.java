/*
 * Serves four portal replies (comment added, thread details, ticket details and ticket fields),
 * each storing its result locally before calling a success function. The untyped repo and callback
 * fields hold different objects for each reply, so the constructor used must match the callback
 * that fires. The five-argument constructor puts a TicketRepository in callback and a
 * TicketReplyResultHandler in repo. The general constructor puts the repository in repo and the
 * success function in callback. entityId and ticketId also change meaning from one reply to the
 * next.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketFieldsList;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity;
import com.zoho.desk.asap.asap_community.localdata.CommunityCategoryDAO;
import com.zoho.desk.asap.asap_community.localdata.CommunityCategoryDaoImpl;
import com.zoho.desk.asap.asap_tickets.databinders.CloseTicketFailureHandler;
import com.zoho.desk.asap.asap_tickets.databinders.CloseTicketSuccessHandler;
import com.zoho.desk.asap.asap_tickets.databinders.TicketReplyCallback2;
import com.zoho.desk.asap.asap_tickets.databinders.TicketReplyResultHandler;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.LocalDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class DetailsCallbackHandler implements ZDPortalCallback.CommunityAddCommentCallback, ZDPortalCallback.ThreadDetailsCallback, ZDPortalCallback.TicketDetailsCallback, ZDPortalCallback.TicketFieldsCallback {

    /**
     * Read only by onException, which uses it to choose the cast applied to onFailure; the
     * five-argument constructor fixes it at 1.
     */
    public final int mode;
    public final String entityId;
    public final Object repo;
    public final Object callback;
    public final String ticketId;
    public final Function1 onFailure;

    /**
     * In the general constructor obj becomes repo and baseFunction becomes callback, the reverse
     * of where the five-argument constructor places its repository and handler.
     */
    public DetailsCallbackHandler(Object obj, String str, String str2, Function baseFunction, Function1 unaryFunction, int i) {
        this.mode = i;
        this.repo = obj;
        this.entityId = str;
        this.ticketId = str2;
        this.callback = baseFunction;
        this.onFailure = unaryFunction;
    }

    public DetailsCallbackHandler(TicketRepository ticketRepository, String entityId, String ticketId, TicketReplyResultHandler resultHandler, TicketReplyCallback2 failureCallback) {
        this.mode = 1;
        this.entityId = entityId;
        this.repo = resultHandler;
        this.callback = ticketRepository;
        this.ticketId = ticketId;
        this.onFailure = failureCallback;
    }

    @Override
    public void onThreadDetailsCallback(TicketThread ticketThread) {
        Unit unitValue = null;
        ticketThread.getClass();
        TicketRepository ticketApiRepository = (TicketRepository) this.callback;
        // A non-null entityId means the thread already exists locally and is updated in place. The
        // Unit marker is then set, so the insert branch below is skipped.
        if (entityId != null) {
            ticketApiRepository.database.updateThread(ticketThread);
            unitValue = Unit.INSTANCE;
        }
        if (unitValue == null) {
            // For a new thread, the Gson round trip copies the API fields into a
            // TicketThreadEntity. Setting the type to "thread" and the ticketId links it to its
            // ticket before the insert.
            TicketThreadEntity ticketThreadEntity2 = ticketApiRepository.gson.fromJson(ticketApiRepository.gson.toJson(ticketThread), TicketThreadEntity.class);
            ticketThreadEntity2.setType("thread");
            ticketThreadEntity2.setTicketId(ticketId);
            ticketApiRepository.database.ticketThreadDAO().insertTicketThread(ticketThreadEntity2);
        }
        TicketReplyResultHandler ticketReplyResultHandler = (TicketReplyResultHandler) this.repo;
        // Reads the row back by the API thread id so the handler receives the stored entity;
        // getClass throws NullPointerException if no row was found.
        TicketThreadEntity threadEntity = ticketApiRepository.database.ticketThreadDAO().getTicketThread(ticketThread.getId());
        threadEntity.getClass();
        ticketReplyResultHandler.invoke(threadEntity);
    }

    @Override
    public void onTicketDetailsCallback(Ticket ticket) {
        DeskTicketsDatabase deskTicketsDatabase = ((TicketRepository) this.repo).database;
        // entityId is parsed as the numeric ticket key, so a null or non-numeric value throws
        // NumberFormatException. In this reply ticketId holds the status string written to the
        // stored ticket. A missing ticket skips the write, but the success handler still runs.
        TicketEntity ticketEntity = deskTicketsDatabase.ticketDAO().getTicket(Long.parseLong(entityId));
        if (ticketEntity != null) {
            ticketEntity.setStatus(ticketId);
            deskTicketsDatabase.ticketDAO().updateTicket(ticketEntity);
        }
        CloseTicketSuccessHandler closeTicketSuccessHandlerInvoke = (CloseTicketSuccessHandler) this.callback;
        closeTicketSuccessHandlerInvoke.invoke();
    }

    @Override
    public void onTicketFieldsDownloaded(TicketFieldsList ticketFieldsList) {
        ticketFieldsList.getClass();
        HashMap hashMap = ((TicketRepository) this.repo).ticketFieldsCache;
        // The cache has two levels: the outer key is entityId and the inner key is ticketId. For
        // example, entityId "L1" and ticketId "D1" store the field list at cache["L1"]["D1"]. The
        // inner map is created when absent, and its other entries are kept.
        Object obj = hashMap.get(entityId);
        if ((HashMap) obj == null) {
            obj = new HashMap();
        }
        obj.getClass();
        Map map = (Map) obj;
        ArrayList<TicketField> arrayListInvoke = ticketFieldsList.getData();
        arrayListInvoke.getClass();
        map.put(ticketId, arrayListInvoke);
        hashMap.put(entityId, obj);
        Function1 unaryFunctionInvoke = (Function1) this.callback;
        ArrayList<TicketField> arrayListInvoke2 = ticketFieldsList.getData();
        arrayListInvoke2.getClass();
        // The success function receives the downloaded field list only after the cache is updated.
        unaryFunctionInvoke.invoke(arrayListInvoke2);
    }

    @Override
    public void onTopicCommentAdded(CommunityTopicComment communityTopicComment) {
        CommunityAPIRepo communityAPIRepo = (CommunityAPIRepo) this.repo;
        // The comment may be null here. A null status is not equal to AWAITINGAPPROVAL, so the
        // category update still runs.
        String str2 = communityTopicComment != null ? communityTopicComment.getStatus() : null;
        if (!Intrinsics.areEqual(str2, "AWAITINGAPPROVAL")) {
            CommunityCategoryDAO categoryDAO = communityAPIRepo.getCommunityDatabase().deskCommunityCategoryDAO();
            String str3 = entityId;
            CommunityCategoryDaoImpl categoryDaoImpl = (CommunityCategoryDaoImpl) categoryDAO;
            LocalDatabase database = categoryDaoImpl.database;
            database.beginTransaction();
            try {
                // Here entityId is the category id. The read, the comment-count increment (7
                // becomes 8) and the write share one transaction. A category that has a parent id
                // is also marked as followed.
                CommunityCategoryEntity categoryEntity = categoryDaoImpl.getCategoryById(str3);
                if (categoryEntity != null) {
                    categoryEntity.setCommentCount(categoryEntity.getCommentCount() + 1);
                    categoryDaoImpl.updateCategory(categoryEntity);
                    if (categoryEntity.getParentCategoryId() != null) {
                        categoryDaoImpl.updateFollowing(str3, true);
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        CommunityTopicCommentEntity jsonToJsonElement = communityAPIRepo.gson.fromJson(communityAPIRepo.gson.toJson(communityTopicComment), CommunityTopicCommentEntity.class);
        String str6 = ticketId;
        // A non-null ticketId overrides the comment id taken from the API response.
        if (str6 != null) {
            jsonToJsonElement.setCommentId(str6);
        }
        Function1 unaryFunctionInvoke = (Function1) this.callback;
        jsonToJsonElement.getClass();
        unaryFunctionInvoke.invoke(jsonToJsonElement);
    }

    @Override
    public final void onException(ZDPortalException zDPortalException) {
        switch (this.mode) {
            case 0:
                this.onFailure.invoke(zDPortalException);
                break;
            case 1:
                // Modes 1 and 2 cast onFailure to the ticket-reply or close-ticket failure type,
                // so any other function object throws ClassCastException. Every mode except 0 also
                // rejects a null exception through getClass.
                zDPortalException.getClass();
                ((TicketReplyCallback2) this.onFailure).invoke(zDPortalException);
                break;
            case 2:
                zDPortalException.getClass();
                ((CloseTicketFailureHandler) this.onFailure).invoke(zDPortalException);
                break;
            default:
                zDPortalException.getClass();
                this.onFailure.invoke(zDPortalException);
                break;
        }
    }

}
