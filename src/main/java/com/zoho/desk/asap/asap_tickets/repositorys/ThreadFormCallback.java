/*
 * Receives the result of either a thread-detail request or a ticket-form request and forwards it
 * to the given success or error function. For thread details, the thread is stored through the
 * tickets database and read back by id, so the caller receives the stored entity rather than the
 * raw response. For forms, the sections may first be adjusted depending on the stored org id, are
 * then cached in the repository by layout id, and a response without a form is reported as error
 * 104.
 */
package com.zoho.desk.asap.asap_tickets.repositorys;

import kotlin.jvm.functions.Function1;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketForm;
import com.zoho.desk.asap.api.response.TicketSection;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.asap_tickets.utils.SupportedFields;

import java.util.ArrayList;
import java.util.HashMap;


public final class ThreadFormCallback implements ZDPortalCallback.ThreadDetailsCallback, ZDPortalCallback.TicketFormCallback {


    public final TicketRepository repository;

    // thread id for thread details, layout id for the ticket form
    public final String id;

    public final Function1 onSuccess;

    public final Function1 onError;

    /**
     * Set to 0 for thread details and 1 for the ticket form.
     */
    public final int type;

    public ThreadFormCallback(TicketRepository repository, String id, Function1 onSuccess, Function1 onError, int type) {
        super();
        this.type = type;
        this.repository = repository;
        this.onSuccess = onSuccess;
        this.id = id;
        this.onError = onError;
    }

    @Override
    public final void onException(ZDPortalException zDPortalException) {
        // Both kinds pass the exception unchanged to onError.
        int n = this.type;
        if (n == 0) {
            zDPortalException.getClass();
            Function1 unaryFunction = this.onError;
            unaryFunction.invoke((Object)zDPortalException);
        } else {
            zDPortalException.getClass();
            Function1 unaryFunction = this.onError;
            unaryFunction.invoke((Object)zDPortalException);
        }
    }

    @Override
    public void onThreadDetailsCallback(TicketThread ticketThread) {
        ticketThread.getClass();
        // The downloaded thread is saved first and then loaded back by the thread id held in id;
        // getClass() on the result throws if no row is found, so onSuccess never receives null.
        this.repository.ticketsDatabase.saveTicketThread(ticketThread);
        TicketThreadEntity ticketThreadEntity = this.repository.ticketsDatabase.ticketThreadsDAO().getTicketThread(this.id);
        ticketThreadEntity.getClass();
        Function1 unaryFunction = this.onSuccess;
        unaryFunction.invoke((Object)ticketThreadEntity);
    }



    @Override
    public void onTicketFormDownloaded(TicketForm ticketForm) {
        ticketForm.getClass();
        Function1 unaryFunction;
        Object arrayList;
        if (ticketForm.getForm() != null) {
            HashMap hashMap = SupportedFields.labelMap;
            TicketRepository ticketRepository = this.repository;
            ZohoDeskPrefUtil zohoDeskPrefUtil = ticketRepository.prefUtil;
            // When no preference utility is available, the org id stays null and the form is left
            // as sent.
            Long orgId = null;
            if (zohoDeskPrefUtil != null) {
                orgId = zohoDeskPrefUtil.getOrgId();
            }
            // For this organization, labels are replaced and the priority field is hidden
            if (orgId != null && 60006847101L == orgId.longValue()) {
                ArrayList<TicketSection> sections = ticketForm.getForm().getSections();
                for (TicketSection ticketSection : sections) {
                    if (ticketSection.getSectionName() != null) {
                        // A section name is replaced only when labelMap holds a non-empty entry
                        // for it; other names stay unchanged, and field labels below follow the
                        // same rule.
                        String str = (String)SupportedFields.labelMap.get(ticketSection.getSectionName());
                        if (str != null && str.length() > 0) {
                            ticketSection.setSectionName((String)SupportedFields.labelMap.get(ticketSection.getSectionName()));
                        }
                    }
                    TicketField ticketField = null;
                    // The priority field is only remembered here and removed after the loop,
                    // because removing it while the for-each iterates the same list would throw
                    // ConcurrentModificationException. If a section holds more than one priority
                    // field, only the last match is removed.
                    for (TicketField ticketField2 : ticketSection.getFields()) {
                        if (ticketField2.getDisplayLabel() != null) {
                            String str = (String)SupportedFields.labelMap.get(ticketField2.getDisplayLabel());
                            if (str != null && str.length() > 0) {
                                ticketField2.setDisplayLabel((String)SupportedFields.labelMap.get(ticketField2.getDisplayLabel()));
                            }
                        }
                        if (!"priority".equals(ticketField2.getApiName())) continue;
                        ticketField = ticketField2;
                    }
                    if (ticketField == null) continue;
                    ticketSection.getFields().remove((Object)ticketField);
                }
            }
            // The possibly adjusted sections are cached by layout id, which loadTicketForm checks
            // before requesting the form again.
            HashMap hashMap2 = ticketRepository.ticketFormCache;
            ArrayList<TicketSection> arrayList2 = ticketForm.getForm().getSections();
            arrayList2.getClass();
            hashMap2.put(this.id, arrayList2);
            arrayList = ticketForm.getForm().getSections();
            arrayList.getClass();
            unaryFunction = this.onSuccess;
        } else {
            // A response without a form becomes error 104, so exactly one of the two functions
            // runs for each response.
            ZDPortalException zDPortalException = new ZDPortalException(104, "No data");
            unaryFunction = this.onError;
            arrayList = zDPortalException;
        }
        unaryFunction.invoke(arrayList);
    }
}
