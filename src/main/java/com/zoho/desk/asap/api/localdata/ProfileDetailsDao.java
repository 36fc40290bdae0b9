/*
 * One class playing four roles chosen by mode. Mode 0 is the DAO for the ProfileDetails table.
 * Mode 1 handles community topic comments, mode 2 handles ticket details, and any other mode
 * handles field translations. receiver, handler and payload are untyped and reinterpreted per
 * mode, so each method casts them to what its mode's constructor stored. Callers must pair the
 * constructor and mode with the callback they register, or the casts fail.
 */
package com.zoho.desk.asap.api.localdata;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo;
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo$getTopicComments$1$onCommunityTopicCommentsDownloaded$topicCommentEntities$1;
import com.zoho.desk.asap.asap_tickets.databinders.ErrorDataBinder;
import com.zoho.desk.asap.asap_tickets.databinders.TicketDetailsFetchHandler;
import com.zoho.desk.asap.asap_tickets.entities.FieldTranslationEntity;
import com.zoho.desk.asap.asap_tickets.entities.PickListTranslationEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo$getTicketDetails$1$onTicketDetailsCallback$ticketEntity$1;
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsRepository;
import com.zoho.desk.asap.asap_tickets.utils.FieldTranslationCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import unnamed.BinaryAction;
import unnamed.NoArgAction;
import unnamed.NonFatalStatsDao2;
import unnamed.SharedStatement;
import unnamed.UnaryAction;

public final class ProfileDetailsDao implements ZDPortalCallback.CommunityTopicCommentsCallback, ZDPortalCallback.TicketDetailsCallback, ZDPortalCallback.FieldsTranslatedValuesCallback {
    // 0: profile details DAO, 1: community topic comments, 2: ticket details, otherwise field translations
    public final int mode;
    /**
     * Per mode, receiver is the database, the CommunityAPIRepo or the TicketsRepository; for
     * translations it is the completion action.
     */
    public final Object receiver;
    public final Object handler;
    public final Object payload;

    /**
     * handler is the insert helper used by insertProfileDetails.
     */
    public ProfileDetailsDao(ASAPCoreDatabase_Impl database) {
        mode = 0;
        receiver = database;
        handler = new NonFatalStatsDao2(16, database, false);
        payload = new SharedStatement(database, 13);
    }

    /**
     * The error action goes into payload and the loaded action into handler, so onException and
     * onCommunityTopicCommentsDownloaded read different fields.
     */
    public ProfileDetailsDao(CommunityAPIRepo repo, UnaryAction onError, BinaryAction onLoaded) {
        mode = 1;
        receiver = repo;
        handler = onLoaded;
        payload = onError;
    }

    /**
     * The caller sets the mode. For mode 2, payload is the ErrorDataBinder; for translations, it
     * is the locale string.
     */
    public ProfileDetailsDao(int mode, Serializable serializable, Object receiver, Object handler) {
        this.mode = mode;
        this.receiver = receiver;
        this.handler = handler;
        payload = serializable;
    }

    public String findPropValue(String key) {
        // LIKE makes the match case-insensitive for ASCII and treats % and _ in key as wildcards.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT propValue FROM ProfileDetails WHERE propName LIKE ?", 1);
        query.bindString(1, key);
        ASAPCoreDatabase_Impl database = (ASAPCoreDatabase_Impl) receiver;
        database.assertNotSuspendingTransaction();
        String value = null;
        Cursor cursor = database.query(query, null);
        try {
            // Returns the first matching row's value, or null when no row matches or the column is
            // NULL. The finally block closes the cursor and returns the query to its pool.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : value;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void insertProfileDetails(ArrayList items) {
        ASAPCoreDatabase_Impl database = (ASAPCoreDatabase_Impl) receiver;
        // If insert throws, the transaction ends without being marked successful, so it rolls
        // back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((NonFatalStatsDao2) handler).insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void onCommunityTopicCommentsDownloaded(List commentList) {
        CommunityAPIRepo repo = (CommunityAPIRepo) receiver;
        // Serializing and re-parsing with Gson converts the API comment objects into the entity
        // type.
        String json = repo.gson.toJson(commentList);
        Object parsed = repo.gson.fromJson(json,
                new CommunityAPIRepo$getTopicComments$1$onCommunityTopicCommentsDownloaded$topicCommentEntities$1()
                .getType());
        List commentEntities = (List) parsed;
        ((BinaryAction) handler).invoke(commentEntities, commentList.size() == 25);
    }

    @Override
    public void onException(ZDPortalException exception) {
        // Dispatches on mode because each role stores its error handler in a different field.
        switch (mode) {
            case 1:
                {
                    ((UnaryAction) payload).invoke(exception);
                    return;
                }
            case 2:
                {
                    ((ErrorDataBinder) payload).invoke(exception);
                    return;
                }
            default:
                {
                    ((NoArgAction) receiver).invoke();
                    return;
                }
        }
    }

    @Override
    public void onFieldsTranslatedValuesDownloaded(JSONObject translations) {
        // payload is the locale string and handler is the FieldTranslationCache.
        String locale = (String) payload;
        FieldTranslationCache cache = (FieldTranslationCache) handler;
        if (translations != null) {
            // Reads Field.tickets as fieldName to translation pairs, builds one entity per pair
            // tagged with the locale, and inserts them in a single batch.
            JSONObject fields = translations.optJSONObject("Field");
            if (fields != null) {
                JSONObject ticketFields = fields.optJSONObject("tickets");
                if (ticketFields != null) {
                    Iterator<String> iterator = ticketFields.keys();
                    ArrayList list = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String fieldName = iterator.next();
                        FieldTranslationEntity entity = new FieldTranslationEntity();
                        entity.fieldName = fieldName;
                        entity.translation = ticketFields.optString(fieldName);
                        entity.locale = locale;
                        list.add(entity);
                    }
                    cache.database.fieldTranslationDao().insertFieldTranslation(list);
                }
            }
            // Reads PickListValue.tickets.fieldName.value to translation pairs. Each field gets
            // its own insert call, which receives an empty list when the field's entry is not an
            // object.
            JSONObject pickListValues = translations.optJSONObject("PickListValue");
            if (pickListValues != null) {
                JSONObject ticketPickLists = pickListValues.optJSONObject("tickets");
                if (ticketPickLists != null) {
                    Iterator<String> iterator = ticketPickLists.keys();
                    while (iterator.hasNext()) {
                        String fieldName = iterator.next();
                        JSONObject values = ticketPickLists.optJSONObject(fieldName);
                        Iterator<String> valueIterator;
                        if (values != null) {
                            valueIterator = values.keys();
                        } else {
                            valueIterator = null;
                        }
                        ArrayList list = new ArrayList<>();
                        if (valueIterator != null) {
                            while (valueIterator.hasNext()) {
                                String value = valueIterator.next();
                                PickListTranslationEntity entity = new PickListTranslationEntity();
                                entity.locale = locale;
                                entity.fieldName = fieldName;
                                entity.value = value;
                                entity.translation = values.optString(value);
                                list.add(entity);
                            }
                        }
                        cache.database.pickListTranslationDao().insertFieldTranslation(list);
                    }
                }
            }
        }
        // The locale is marked loaded and the completion action runs even when translations is
        // null, so callers are not left waiting.
        cache.loadedLocales.put(locale, Boolean.TRUE);
        ((NoArgAction) receiver).invoke();
    }

    @Override
    public void onTicketDetailsCallback(Ticket ticket) {
        TicketsRepository repo = (TicketsRepository) receiver;
        Gson gson = repo.gson;
        // A Gson round trip turns the API Ticket into a TicketEntity, which updates the stored
        // row. The handler then receives the original Ticket, not the entity.
        Object parsed = gson.fromJson(gson.toJson(ticket),
                new TicketsAPIRepo$getTicketDetails$1$onTicketDetailsCallback$ticketEntity$1().getType());
        TicketEntity ticketEntity = (TicketEntity) parsed;
        repo.database.getTicketDao().updateTicket(ticketEntity);
        ((TicketDetailsFetchHandler) handler).invoke(ticket);
    }
}
