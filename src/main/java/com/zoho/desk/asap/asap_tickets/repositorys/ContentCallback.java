/*
 * Receives the asynchronous results of three portal requests (ticket conversations, template lists
 * and knowledge-base articles) and turns each into local storage updates plus calls to the
 * caller's functions. The type field selects the request kind: 0 for conversations, 1 for
 * templates and 2 for articles. The owner, argument and callback fields are cast differently for
 * each kind, so an instance must only be handed to the request its type matches. The from field is
 * the paging offset, and 1 marks the first page, which is when stale stored data is replaced or
 * removed.
 */
package com.zoho.desk.asap.asap_tickets.repositorys;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.TicketConversation;
import com.zoho.desk.asap.asap_tickets.databinders.ConversationEmptyErrorHandler;
import com.zoho.desk.asap.asap_tickets.databinders.ConversationPageHandler;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationItem;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.kb.localdata.KBArticleDAO;
import com.zoho.desk.asap.kb.localdata.SolutionDetailsDao;
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo;
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo$getArticles$1$onArticlesDownloaded$kbArticleEntities$1;
import com.zoho.desk.asap.kb.utils.KBCacheHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AnyFunction;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.RoomDatabase;

public final class ContentCallback implements ZDPortalCallback.TicketConversationCallback, ZDPortalCallback.TemplatesListCallback, ZDPortalCallback.ArticlesCallback {

    // TicketRepository for conversations and templates, KBAPIRepo for articles
    public final Object owner;

    /**
     * Key for storage and caches: the ticket id for conversations, the department id for
     * templates, and the id whose stored articles are deleted and re-read for articles.
     */
    public final String id;

    public final int from;

    // conversation page handler, layout id or article error callback, depending on type
    public final Object argument;

    /**
     * Holds the success function for templates and articles, but the error handler for
     * conversations.
     */
    public final AnyFunction callback;

    public final int type;


    /**
     * Article variant: type is fixed at 2, onError is kept in argument and onSuccess in callback.
     */
    public ContentCallback(KBAPIRepo repository, int from, String id, Function1 onError, Function3 onSuccess) {
        this.type = 2;
        this.owner = repository;
        this.from = from;
        this.id = id;
        this.argument = onError;
        this.callback = onSuccess;
    }

    /**
     * For templates, argument carries the layout id that becomes the inner key of templatesCache.
     */
    public ContentCallback(TicketRepository repository, String id, int from, Serializable argument, Function1 callback, int type) {
        this.type = type;
        this.owner = repository;
        this.id = id;
        this.from = from;
        this.argument = argument;
        this.callback = callback;
    }

    @Override
    public void onArticlesDownloaded(KBArticlesList kBArticlesList) {
        kBArticlesList.getClass();
        KBAPIRepo repository = (KBAPIRepo)this.owner;
        // The response data is round-tripped through JSON with the repository's Gson to turn it
        // into a list of article entities, using the type token from the nested type class.
        String string = repository.gsonObj.toJson(kBArticlesList.getData());
        string.getClass();
        Object object = repository.gsonObj.fromJson(string, new KBAPIRepo$getArticles$1$onArticlesDownloaded$kbArticleEntities$1().getType());
        object.getClass();
        ArrayList kbArticleEntities = (ArrayList)object;
        if (this.from == 1) {
            SolutionDetailsDao deskKBArticleDAO = (SolutionDetailsDao)repository.kbDatabase.deskKBArticleDAO();
            String string2 = this.id;
            RoomDatabase database = deskKBArticleDAO.database;
            // On the first page the old rows for the id are deleted and the new ones inserted in
            // one transaction, so readers never see the id emptied midway; endTransaction in
            // finally rolls both steps back if either throws, since setTransactionSuccessful is
            // then never reached.
            database.beginTransaction();
            try {
                deskKBArticleDAO.deleteArticles(string2);
                deskKBArticleDAO.insertArticles(kbArticleEntities);
                database.setTransactionSuccessful();

            } finally {
                database.endTransaction();
            }
        } else {
            // Later pages only add to what earlier pages stored.
            repository.kbDatabase.deskKBArticleDAO().insertArticles(kbArticleEntities);
        }
        KBArticleDAO deskKBArticleDAO2 = repository.kbDatabase.deskKBArticleDAO();
        String string3 = this.id;
        // Creates the shared KBCacheHolder on first use so the current locale can be read for the
        // query.
        KBCacheHolder kBCacheHolder = KBCacheHolder.instance;
        if (kBCacheHolder == null) {
            kBCacheHolder = new KBCacheHolder();
            KBCacheHolder.instance = kBCacheHolder;
        }
        // Re-reads the stored articles for the id and locale, so the count covers every page
        // stored so far, not just this response.
        ArrayList solutionList = deskKBArticleDAO2.getArticles(string3, kBCacheHolder.getLocale(repository.context));
        if (solutionList.isEmpty()) {
            ZDPortalException zDPortalException = new ZDPortalException(104, "No data");
            Function1 unaryFunction = (Function1)this.argument;
            unaryFunction.invoke((Object)zDPortalException);
        }
        ((Function3)this.callback).invoke((Object)kbArticleEntities, !solutionList.isEmpty() && solutionList.size() - (this.from - 1) == 50, Boolean.FALSE);
    }


    @Override
    public void onConversationDownloaded(TicketConversation ticketConversation) {
        ticketConversation.getClass();
        try {
            ArrayList arrayList = ticketConversation.getData();
            // The converted items are saved for this ticket and offset and then passed to the page
            // handler, which is told more may follow when the raw page had exactly 20 entries.
            ArrayList arrayList2 = new ArrayList();
            Gson gson = new Gson();
            // Each raw map is re-serialized and parsed as a thread entity when its type is
            // "thread" and as a comment entity otherwise, keeping the server's order.
            for (int i = 0; i < arrayList.size(); i++) {
                HashMap hashMap = (HashMap)arrayList.get(i);
                if ("thread".equals(hashMap.get("type"))) {
                    arrayList2.add((Object)((TicketConversationItem)gson.fromJson(gson.toJson((Object)hashMap), TicketThreadEntity.class)));
                    continue;
                }
                arrayList2.add((Object)((TicketConversationItem)gson.fromJson(gson.toJson((Object)hashMap), TicketCommentEntity.class)));
            }
            ((TicketRepository)this.owner).ticketsDatabase.saveConversation(this.from, this.id, arrayList2);
            ((ConversationPageHandler)this.argument).invoke(arrayList2, ticketConversation.getData().size() == 20, false);
        }
        catch (Exception e) {

            // Any exception from reading, converting or saving the page reaches the error handler
            // as code 103 carrying the exception's message.
            ZDPortalException zDPortalException = new ZDPortalException(103, e.getMessage());
            ((ConversationEmptyErrorHandler)this.callback).invoke((Object)zDPortalException);
        }
    }

    @Override
    public final void onException(ZDPortalException zDPortalException) {
        int n = this.type;
        if (n == 0) {
            zDPortalException.getClass();
            if (this.from == 1) {
                // When a first page fails with any code other than 101, the ticket's stored
                // threads and comments are deleted before the error is reported.
                if (zDPortalException.getErrorCode() != 101) {
                    ((TicketRepository)this.owner).ticketsDatabase.ticketThreadsDAO().deleteTicketThreads(this.id);
                    ((TicketRepository)this.owner).ticketsDatabase.ticketCommentsDAO().deleteTicketComments(this.id);
                }
            }
            ConversationEmptyErrorHandler errorHandler = (ConversationEmptyErrorHandler)this.callback;
            errorHandler.invoke((Object)zDPortalException);
        } else if (n == 1) {
            zDPortalException.getClass();
            Function1 unaryFunction = (Function1)this.callback;
            // Template failures reach the caller as a null result, not as the exception.
            unaryFunction.invoke(null);
        } else {
            zDPortalException.getClass();
            if (this.from == 1) {
                // Articles follow the same rule: a first-page failure other than 101 drops the
                // stored articles for the id.
                if (zDPortalException.getErrorCode() != 101) {
                    ((KBAPIRepo)this.owner).kbDatabase.deskKBArticleDAO().deleteArticles(this.id);
                }
            }
            Function1 unaryFunction = (Function1)this.argument;
            unaryFunction.invoke((Object)zDPortalException);
        }
    }

    @Override
    public void onTemplatesListDownloaded(ArrayList arrayList) {
        arrayList.getClass();
        // templatesCache is keyed first by department id, then by the layout id held in argument.
        Map map = (HashMap)((TicketRepository)this.owner).templatesCache.get(this.id);
        if (map == null) {
            map = new HashMap();
        }
        // Only the first page is cached, matching loadTemplates, which only looks in the cache
        // when from is 1; later pages are passed through without being stored.
        if (this.from == 1) {
            map.put((String)this.argument, arrayList);
            ((TicketRepository)this.owner).templatesCache.put(this.id, map);
        }
        ((Function1)this.callback).invoke((Object)arrayList);
    }
}
