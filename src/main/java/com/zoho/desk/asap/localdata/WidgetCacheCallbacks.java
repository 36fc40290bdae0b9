/*
 * Implements several portal callbacks in one class, casting its three untyped fields to whatever
 * each callback needs and using kind only to route onException. Built with the home database, it
 * reads every ASAPWidgets row into ZDPWidgetEntity objects and runs its stored delete statement
 * inside a transaction. The download callbacks store users, preferences, categories, departments
 * or template details on a repository, update the local database, and pass results or a
 * ZDPortalException on to stored functions. onASAPSyncSuccess starts a widget refresh on an
 * ASAPDispatcherGroup and registers a SyncCompleteAction to reload home patterns.
 */
package com.zoho.desk.asap.localdata;

import androidx.room.RoomSQLiteQuery;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalAPI;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUsersList;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.api.response.CommunityCategory;
import com.zoho.desk.asap.api.response.CommunityPreference;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo;
import com.zoho.desk.asap.asap_tickets.databinders.TicketsErrorBinder;
import com.zoho.desk.asap.asap_tickets.repositorys.DepartmentsTypeToken;
import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;
import com.zoho.desk.asap.entities.ZDPWidgetEntity;
import com.zoho.desk.asap.kb.localdata.ArticleWidgetDaoImpl;
import com.zoho.desk.asap.repositorys.HomeWidgetRepository;
import com.zoho.desk.asap.repositorys.SyncCompleteAction;
import com.zoho.desk.asap.repositorys.WidgetsListCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.DeleteCallback;
import unnamed.ErrorDataHolder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MultiCaseLambda;
import unnamed.MultiTableInsertionAdapter2;
import unnamed.SyncCompletion;

// Shared callback holder; kind selects which behaviour applies to the stored objects.
public final class WidgetCacheCallbacks implements ZDPortalCallback.UsersCallback, ZDPortalCallback.CommunityPreferenceCallback,
        ZDPortalCallback.CommunityCategoriesCallback, ZDPortalCallback.DepartmensCallback,
        ZDPortalCallback.TemplatesDetailsCallback, ZDPortalCallback.ASAPSyncCallback {

    /**
     * Read only by onException: values 1 to 5 select a routing there, and 0, negative values or
     * anything above 5 take the default branch.
     */
    public final int kind;
    /**
     * Each method casts these fields to the type it needs, so an instance must be built with
     * matching objects or a ClassCastException follows; onUsersDownloaded reads the repository
     * from primaryCallback, most other callbacks from database.
     */
    public final Object database;
    public final Object primaryCallback;
    public final Object secondaryCallback;

    /**
     * Sets up the home-database instance with kind 0: secondaryCallback holds the
     * ArticleWidgetDaoImpl whose statement deleteAllWidgets runs, and primaryCallback a
     * MultiTableInsertionAdapter2 on the same database.
     */
    public WidgetCacheCallbacks(ZDPHomeDatabase_Impl zdpHomeDatabase) {
        this.kind = 0;
        this.database = zdpHomeDatabase;
        this.primaryCallback = new MultiTableInsertionAdapter2(28, zdpHomeDatabase, false);
        this.secondaryCallback = new ArticleWidgetDaoImpl(zdpHomeDatabase, 7);
    }

    public WidgetCacheCallbacks(Object database, Object primaryCallback, Function secondaryCallback, int kind) {
        this.kind = kind;
        this.database = database;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
    }

    public ArrayList loadWidgets() {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * from ASAPWidgets", 0);
        ZDPHomeDatabase_Impl db = (ZDPHomeDatabase_Impl) this.database;
        // Room's check that this blocking read is not made from inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        Cursor query = db.query(roomQuery, null);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row.
            int columnIndex2 = ErrorDataHolder.getColumnIndexOrThrow(query, "_id");
            int columnIndex3 = ErrorDataHolder.getColumnIndexOrThrow(query, "widgetId");
            int columnIndex4 = ErrorDataHolder.getColumnIndexOrThrow(query, "type");
            int columnIndex5 = ErrorDataHolder.getColumnIndexOrThrow(query, "showName");
            int columnIndex6 = ErrorDataHolder.getColumnIndexOrThrow(query, "content");
            int columnIndex7 = ErrorDataHolder.getColumnIndexOrThrow(query, "name");
            int columnIndex8 = ErrorDataHolder.getColumnIndexOrThrow(query, "order");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                ZDPWidgetEntity widgetCache = new ZDPWidgetEntity();
                widgetCache.setRowId(query.getInt(columnIndex2));
                widgetCache.setWidgetId(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                widgetCache.setType(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                // showName is stored as an integer: null stays null, 0 becomes false, and any
                // other value, say 1, becomes true.
                Integer valueOf = query.isNull(columnIndex5) ? null : Integer.valueOf(query.getInt(columnIndex5));
                widgetCache.setShowName(valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0));
                widgetCache.setContent(query.isNull(columnIndex6) ? null : query.getString(columnIndex6));
                widgetCache.setName(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                widgetCache.setOrder(query.isNull(columnIndex8) ? null : Integer.valueOf(query.getInt(columnIndex8)));
                arrayList.add(widgetCache);
            }
            return arrayList;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    public void deleteAllWidgets() {
        ZDPHomeDatabase_Impl db = (ZDPHomeDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        ArticleWidgetDaoImpl deleteStatement = (ArticleWidgetDaoImpl) this.secondaryCallback;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Reached only if the delete did not throw; without it endTransaction rolls the delete
            // back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteStatement.release(statement);
        }
    }

    @Override
    public void onUsersDownloaded(ASAPUsersList aSAPUsersList) {
        // The users list is stored on the repository before the secondary callback is run with no
        // arguments.
        CommunityAPIRepo apiRepo = (CommunityAPIRepo) this.primaryCallback;
        apiRepo.myFollowingUsers = aSAPUsersList;
        DeleteCallback categorySelectionUi = (DeleteCallback) this.secondaryCallback;
        categorySelectionUi.invoke();
    }

    @Override
    public void onException(ZDPortalException e) {
        CommunityAPIRepo communityAPIRepo;
        MultiCaseLambda multiCaseLambda;
        Function1 function;
        switch (this.kind) {
            // Kind 1: database holds a Function1 that is told FALSE; the exception itself is not
            // passed on.
            case 1:
                ((Function1) this.database).invoke(Boolean.FALSE);
                break;
            case 2:
                function = (Function1) this.secondaryCallback;
                // Calling getClass throws NullPointerException if the exception is null, before
                // the callback is reached.
                e.getClass();
                function.invoke(e);
                break;
            case 3:
                communityAPIRepo = (CommunityAPIRepo) this.database;
                function = (Function1) this.primaryCallback;
                e.getClass();
                // Error code 101 leaves cached categories in place; any other code, for example
                // 104, clears them before the error reaches the callback.
                if (101 != e.getErrorCode()) {
                    communityAPIRepo.getCommunityDatabase().deskCommunityCategoryDAO().deleteAllCategories();
                }
                function.invoke(e);
                break;
            // Kind 4 runs the callback first and only then clears stored departments, so they are
            // still stored while the callback runs.
            case 4:
                function = (Function1) this.secondaryCallback;
                e.getClass();
                function.invoke(e);
                ((TicketRepository) this.database).database.departmentsDAO().deleteDepartments();
                break;
            case 5:
                TicketsErrorBinder ticketsCallback = (TicketsErrorBinder) this.secondaryCallback;
                e.getClass();
                ticketsCallback.invoke(e);
                break;
            default:
                multiCaseLambda = (MultiCaseLambda) this.secondaryCallback;
                e.getClass();
                multiCaseLambda.invoke(e);
                break;
        }
    }

    @Override
    public void onTemplateDetailsDownloaded(HashMap map) {
        TicketRepository ticketRepository = (TicketRepository) this.database;
        // The map is turned into JSON and parsed back with the repository's Gson to get a
        // JsonObject tree for the callback.
        String json = ticketRepository.gson.toJson(map);
        MultiCaseLambda callback = (MultiCaseLambda) this.primaryCallback;
        Object object = ticketRepository.gson.fromJson(json, JsonObject.class);
        // Throws NullPointerException if parsing gave null, so the callback never receives null.
        object.getClass();
        callback.invoke(object);
    }

    @Override
    public void onDepartmentsDownloaded(DepartmentsList departmentsList) {
        departmentsList.getClass();
        ArrayList<Department> deskDepartments = new ArrayList();
        List<Department> departments = departmentsList.getData();
        departments.getClass();
        TicketRepository tiRepository = (TicketRepository) this.database;
        Gson gson = tiRepository.gson;
        ZohoDeskPrefUtil prefKotUtil = tiRepository.prefUtil;

        // With a department id in preferences, only the first department whose id, as a string,
        // equals it is kept; without one all are kept. Example: preference 7 and ids 5, 7, 7 keep
        // only the first 7; preference 9 keeps none, and an empty list is synced and passed on.
        if (!TextUtils.isEmpty(prefKotUtil != null ? prefKotUtil.getDepartmentId() : null)) {
            Iterator it = departments.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String departmentId = prefKotUtil != null ? prefKotUtil.getDepartmentId() : null;
                Department dept = (Department) it.next();
                if (Intrinsics.areEqual(departmentId, dept.getId().toString())) {
                    deskDepartments.add(dept);
                    break;
                }
            }
        } else {
            deskDepartments.addAll(departments);
        }
        // A JSON round trip converts the API Department objects into the list type given by
        // DepartmentsTypeToken, which the DAO and the repository list take.
        String json = gson.toJson(deskDepartments);
        json.getClass();
        Object object = gson.fromJson(json, new DepartmentsTypeToken().getType());
        object.getClass();
        ArrayList dbDepartments = (ArrayList) object;
        // The filtered list is synced to the database, appended to the repository's in-memory list
        // and then handed to primaryCallback.
        tiRepository.database.departmentsDAO().departmentsSync(dbDepartments);
        tiRepository.departments.addAll(dbDepartments);
        ((Function1) this.primaryCallback).invoke(dbDepartments);
    }

    @Override
    public void serverHitNeeded() {
    }

    @Override
    public void onCommunityPreferenceDownloaded(CommunityPreference communityPreference) {
        // The preference is stored on the repository first; a null preference or a null topic
        // types list throws before primaryCallback runs.
        communityPreference.getClass();
        CommunityAPIRepo repo = (CommunityAPIRepo) this.database;
        repo.preference = communityPreference;
        CommunityPreference preference = repo.preference;
        preference.getClass();
        ArrayList<String> topicTypes = preference.getTopicTypes();
        topicTypes.getClass();
        ((Function1) this.primaryCallback).invoke(topicTypes);
    }

    @Override
    public void onCommunityCategoriesDownloaded(CommunityCategoriesList communityCategoriesList) {
        CommunityAPIRepo apiRepo = (CommunityAPIRepo) this.database;
        communityCategoriesList.getClass();
        // Null or empty data clears all cached categories; otherwise the list is synced using the
        // root category ids and department id from preferences.
        if (communityCategoriesList.getData() != null) {
            Collection collection = communityCategoriesList.getData();
            collection.getClass();
            if (!collection.isEmpty()) {

                ArrayList<CommunityCategory> communityCategories = communityCategoriesList.getData();
                communityCategories.getClass();
                apiRepo.getCommunityDatabase().syncCommunityCategories(communityCategories, apiRepo.prefUtil.getCommunityRootCategIds(), apiRepo.prefUtil.getDepartmentId());
            } else {
                apiRepo.getCommunityDatabase().deskCommunityCategoryDAO().deleteAllCategories();
            }
        } else {
            apiRepo.getCommunityDatabase().deskCommunityCategoryDAO().deleteAllCategories();
        }
        // Read back from the local database in every branch, so callers get what the cache now
        // holds, not the raw response.
        List<CommunityCategoryEntity>  catList = apiRepo.getCommunityDatabase().getViewableCommunityCategories(null);
        // No viewable categories gives primaryCallback a ZDPortalException with code 104 instead
        // of a list.
        if (catList.isEmpty()) {
            ZDPortalException noItemsException = new ZDPortalException(104, "No data");
            ((Function1) this.primaryCallback).invoke(noItemsException);
        } else {
            // Only signed-in users get the create-topic category list refreshed before
            // secondaryCallback receives the categories and FALSE.
            if (apiRepo.prefUtil.isUserSignedIn()) {
                apiRepo.createTopicCategoryList = apiRepo.getCommunityDatabase().getCreateTopicCommunityList(null);
            }
            ((Function2) this.secondaryCallback).invoke(catList, Boolean.FALSE);
        }
    }

    @Override
    public void onASAPSyncSuccess() {
        HomeWidgetRepository homeWidgetRepository = (HomeWidgetRepository) this.database;
        SyncCompletion syncCompletion = (SyncCompletion) this.primaryCallback;
        homeWidgetRepository.getClass();
        ASAPDispatcherGroup group = new ASAPDispatcherGroup();
        // A pending refresh fetches tickets on the group; otherwise the group is entered once and
        // the HOMEPAGE widget list is requested, with the group passed to its callback.
        if (homeWidgetRepository.pendingRefresh) {
            homeWidgetRepository.fetchMyTickets(group);
        } else {
            group.enter();
            HashMap<String, String> hashMap = new HashMap<>();

            hashMap.put("page", "HOMEPAGE");
            ZDPortalAPI.getWidgetsList(new WidgetsListCallback(group, homeWidgetRepository, 1), hashMap);
        }
        // Registered after the work is started; SyncCompleteAction with kind 1 sets pendingRefresh
        // to true and then reloads home patterns with the SyncCompletion.
        group.notify(new SyncCompleteAction(homeWidgetRepository, syncCompletion, 1));
    }
}
