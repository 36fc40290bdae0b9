/*
 * Receives a page of community topics and passes it to onSuccess, or reports failure to onError.
 * With flag TRUE the topics are also stored locally, and mode 1 first deletes cached topics for
 * the three keys so the page replaces them. The two-int constructor sets only mode and pageSize,
 * fills the other slots with empty SparseArrays and leaves both callbacks null.
 */
package unnamed;

import android.util.SparseArray;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.asap_community.localdata.DeskTopicDAO;
import com.zoho.desk.asap.asap_community.localdata.DeskTopicDAOImpl;
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo;
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo$getTopics$topicsCallback$1$onCommunityTopicsDownloaded$topicEntities$1;

import java.util.ArrayList;
import java.util.Collection;

public final class TopicsDownloadCallback implements ZDPortalCallback.CommunityTopicsCallback {
    /**
     * Mode 1 is the only value that deletes cached topics. pageSize is the count a response must
     * match for more pages to be reported.
     */
    public final int mode;
    public final int pageSize;
    public final Object source;
    public final Object flag;
    public final Object firstKey;
    public final Object secondKey;
    public final Object thirdKey;
    public Object onSuccess;
    public Object onError;

    @Override
    public void onCommunityTopicsDownloaded(DeskTopicsList deskTopicsList) {
        String thirdKey = (String) this.thirdKey;
        String secondKey = (String) this.secondKey;
        String firstKey = (String) this.firstKey;
        Boolean flag = (Boolean) this.flag;
        CommunityAPIRepo repo = (CommunityAPIRepo) this.source;
        deskTopicsList.getClass();
        ArrayList<CommunityTopic> data = deskTopicsList.getData();
        int mode = this.mode;
        boolean hasMore = true;
        // A null or empty data list skips storing and goes to the No data error below.
        if (data != null) {
            Collection topics = deskTopicsList.getData();
            topics.getClass();
            if (!topics.isEmpty()) {
                // The list is written to JSON and read back with the entity list type, turning
                // response objects into the entities the DAO inserts.
                String json = repo.gsonObj.toJson(deskTopicsList.getData());
                json.getClass();
                ArrayList topicEntities = (ArrayList) repo.gsonObj.fromJson(json,
                        new CommunityAPIRepo$getTopics$topicsCallback$1$onCommunityTopicsDownloaded$topicEntities$1()
                        .getType());
                if (MediaUtils2.areEqual(flag, Boolean.TRUE)) {
                    if (mode == 1) {
                        repo.getCommunityDatabase().deskTopicDAO().deleteTopicsByCategory(firstKey, secondKey, thirdKey);
                    }
                    DeskTopicDAO dao = repo.getCommunityDatabase().deskTopicDAO();
                    topicEntities.getClass();
                    DeskTopicDAOImpl daoImpl = (DeskTopicDAOImpl) dao;
                    LocalDatabase database = daoImpl.database;
                    database.assertNotSuspendingTransaction();
                    // setTransactionSuccessful runs only if insertAll returns, and endTransaction
                    // in finally then commits or rolls back. A failed insert therefore stores none
                    // of this page, though the delete above happens outside this transaction.
                    database.beginTransaction();
                    try {
                        daoImpl.insertionAdapter.insertAll(topicEntities);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
                // Example: with pageSize 20, a response of 20 topics reports more, and 13 reports
                // none. A last page of exactly 20 still reports more. The third argument is always
                // FALSE here.
                GetTopicsMethodCallback onSuccess = (GetTopicsMethodCallback) this.onSuccess;
                topicEntities.getClass();
                // A full page means more topics may follow.
                onSuccess.invoke(topicEntities, deskTopicsList.getData().size() != pageSize ? false : hasMore, Boolean.FALSE);
                return;
            }
        }
        // With no data, mode 1 with flag TRUE still clears the cache for the keys so old topics do
        // not remain. onError then gets code 104.
        if (mode == 1 && MediaUtils2.areEqual(flag, Boolean.TRUE)) {
            repo.getCommunityDatabase().deskTopicDAO().deleteTopicsByCategory(firstKey, secondKey, thirdKey);
        }
        ((UnaryFunction) onError).invoke(new ZDPortalException(104, "No data"));
    }

    @Override
    public void onException(ZDPortalException zDPortalException) {
        zDPortalException.getClass();
        // Errors clear cached topics under the same mode and flag rule, except for error code 101,
        // where the cache is kept.
        if (this.mode == 1 && zDPortalException.getErrorCode() != 101 && MediaUtils2.areEqual((Boolean) this.flag, Boolean.TRUE)) {
            ((CommunityAPIRepo) this.source).getCommunityDatabase().deskTopicDAO().deleteTopicsByCategory((String) this.firstKey, (String) this.secondKey, (String) this.thirdKey);
        }
        ((UnaryFunction) this.onError).invoke(zDPortalException);
    }

    public TopicsDownloadCallback(int n, int n2) {
        this.mode = n;
        this.pageSize = n2;
        this.source = new SparseArray<>();
        this.flag = new SparseArray<>();
        this.firstKey = new SparseArray<>();
        this.secondKey = new SparseArray<>();
        this.thirdKey = new SparseArray<>();
    }

    public TopicsDownloadCallback(CommunityAPIRepo communityAPIRepo, Boolean bl, int n, String string, String string2, String string3, GetTopicsMethodCallback getTopicsMethodCallback, int n2, UnaryFunction unaryFunction) {
        this.source = communityAPIRepo;
        this.flag = bl;
        this.mode = n;
        this.firstKey = string;
        this.secondKey = string2;
        this.thirdKey = string3;
        this.onSuccess = getTopicsMethodCallback;
        this.pageSize = n2;
        this.onError = unaryFunction;
    }
}
