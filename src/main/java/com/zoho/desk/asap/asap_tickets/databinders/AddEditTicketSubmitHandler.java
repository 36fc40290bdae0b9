/*
 * Three-argument callback run when the add/edit ticket form finishes its checks. The arguments are
 * two flags and the field item to scroll to. When the first flag is false, it puts the binder into
 * its loading state, reshapes the shared ticket-data map (contact, uploads, secondary contacts,
 * extra info) and passes the map to the binder's submit step with success and error handlers. A
 * true second flag shows a validation-failure toast. In every case it then scrolls to the given
 * field's position among the pattern-data keys.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.response.ASAPContact;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldItem;
import com.zoho.desk.asap.common.utils.Attachment;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class AddEditTicketSubmitHandler extends Lambda implements Function3 {
    public final AddEditTicketBinder ticketBinder;
    /**
     * Holds the ticket-data HashMap, read through element at call time, so whatever map the holder
     * carries when the callback runs is the one that gets reshaped.
     */
    public final Ref.ObjectRef ticketDataRef;
    public final Ref.ObjectRef extraInfoRef;
    public final HashMap extraParams;

    public AddEditTicketSubmitHandler(AddEditTicketBinder ticketBinder, Ref.ObjectRef ticketDataRef, Ref.ObjectRef extraInfoRef, HashMap extraParams) {
        super(3);
        this.ticketBinder = ticketBinder;
        this.ticketDataRef = ticketDataRef;
        this.extraInfoRef = extraInfoRef;
        this.extraParams = extraParams;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = (Boolean) obj;
        boolean booleanValue2 = (Boolean) obj2;
        TicketFieldItem ticketFieldItem = (TicketFieldItem) obj3;
        AddEditTicketBinder ticketBinder = this.ticketBinder;
        // The submission path runs only when the first flag is false; the toast step depends only
        // on the second flag and the scroll step always runs.
        if (!booleanValue) {
            // Sets the loading flag first, then re-renders the top navigation bar (skipped when no
            // UI handler is attached) and shows the loader.
            ticketBinder.setIsdataloading(true);
            ZPlatformOnUIHandler zPlatformOnUIHandler = ticketBinder.getUiHandler();
            if (zPlatformOnUIHandler != null) {
                zPlatformOnUIHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
            }
            ticketBinder.showLoader();
            Ref.ObjectRef ticketDataRef = this.ticketDataRef;
            // Moves the value from contactId to contactName and removes contactId, e.g.
            // {contactId: "42"} becomes {contactName: "42"}; this check already rules out a null
            // value, so the later getClass never throws.
            if (((HashMap) ticketDataRef.element).get("contactId") != null) {
                String str = (String) ((HashMap) ticketDataRef.element).get("contactId");
                Map ticketData = (Map) ticketDataRef.element;
                str.getClass();
                ticketData.put("contactName", str);
                ((HashMap) ticketDataRef.element).remove("contactId");
            }
            // Every attachment queued in getToDelete is deleted before the ticket data is sent.
            Iterator iterator = ticketBinder.getToDelete().iterator();
            while (iterator.hasNext()) {
                ticketBinder.deleteAttachments((String) iterator.next());
            }
            // Collects the response id of each uploaded attachment; the uploads key is only added
            // when there is at least one, so a ticket without attachments carries no uploads
            // entry.
            ArrayList arrayList = new ArrayList();
            for (final Attachment attachment : (Iterable<Attachment>) ticketBinder.getUploadedAttachment().values()) {
                arrayList.add(attachment.getResponseId());
            }
            if (!arrayList.isEmpty()) {
                ((Map) ticketDataRef.element).put("uploads", arrayList);
            }
            // Defaults to an empty list so a signed-in user always sends a secondaryContacts entry
            // even with no chips selected, while a signed-out user never sends the key.
            Object secondaryContacts = EmptyList.INSTANCE;
            if (!ticketBinder.chipListBinder.selectedContacts.isEmpty()) {
                Iterable iterable = ticketBinder.chipListBinder.selectedContacts;
                // Pre-sizes the id list to the number of selected contacts;
                // collectionSizeOrDefault falls back to 10 only when the iterable is not a
                // Collection.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (final ASAPContact asapContact : (Iterable<ASAPContact>) iterable) {
                    arrayList2.add(asapContact.getId());
                }
                secondaryContacts = arrayList2;
            }
            if (ticketBinder.getPrefUtil().isUserSignedIn()) {
                ((Map) ticketDataRef.element).put("secondaryContacts", secondaryContacts);
            }
            // Runs after contact, uploads and secondary contacts are in place, passing the current
            // extra-info object and the same ticket map.
            ticketBinder.checkAndPopulateExtraInfoForTNAppTickets((JsonObject) this.extraInfoRef.element, (HashMap) ticketDataRef.element);

            AddEditTicketSuccessHandler successHandler = new AddEditTicketSuccessHandler(ticketBinder);
            SubmitErrorHandler errorHandler = new SubmitErrorHandler(ticketBinder);

            // Both handlers wrap the same binder; the finished map and extraParams go to
            // checkForDescriptionExtraClass together.
            ticketBinder.checkForDescriptionExtraClass((HashMap) ticketDataRef.element, successHandler, errorHandler, this.extraParams);
        }
        // Toast is shown only when the second flag is true and a UI handler exists; the message is
        // the localized validation-failure string.
        if (booleanValue2) {
            ZPlatformOnUIHandler zPlatformOnUIHandler2 = ticketBinder.getUiHandler();
            if (zPlatformOnUIHandler2 != null) {
                String string = ticketBinder.getDeskCommonUtil().getString(ticketBinder.getContext(), R.string.DeskPortal_Toastmsg_addTicket_validation_failure);
                string.getClass();
                zPlatformOnUIHandler2.showToast(string);
            }
        }
        // Looks up the field's API name among patternDataMap keys in iteration order; a null item
        // or ticketField yields a null search key, which gives -1 unless the keys contain null.
        // For keys [subject, email, phone] and API name email the index is 1, so the list scrolls
        // to position 1.
        Set<String> keySet = ticketBinder.patternDataMap.keySet();
        keySet.getClass();
        TicketField ticketField;
        int indexOf = CollectionsKt.indexOf(keySet, (ticketFieldItem == null || (ticketField = ticketFieldItem.ticketField) == null) ? null : ticketField.getApiName());
        if (indexOf != -1) {
            ZPlatformOnEditListUIHandler zPlatformOnEditListUIHandler = ticketBinder.getUiHandler();
            if (zPlatformOnEditListUIHandler != null) {
                Set<String> keySet2 = ticketBinder.patternDataMap.keySet();
                keySet2.getClass();
                TicketField ticketField2;
                // Recomputes the same index as above, so the scroll target matches the value just
                // checked against -1.
                zPlatformOnEditListUIHandler.scrollToPosition(CollectionsKt.indexOf(keySet2, (ticketFieldItem == null || (ticketField2 = ticketFieldItem.ticketField) == null) ? null : ticketField2.getApiName()), true);
            }
        }
        return Unit.INSTANCE;
    }
}
