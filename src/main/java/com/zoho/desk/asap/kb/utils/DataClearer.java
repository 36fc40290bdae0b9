/*
 * Clears cached data for one of two owners chosen by mode. Mode 0 empties a KBCacheHolder's two
 * in-memory collections and then the rows of the local KB database, DAO by DAO; any other mode
 * hands the work to ZDPortalHomeUtil.clearHomeData. The target must be of the type its mode
 * expects, since it is cast without a check.
 */
package com.zoho.desk.asap.kb.utils;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.api.util.APIProviderContract;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;
import com.zoho.desk.asap.kb.localdata.ArticleAttachmentsDao;
import com.zoho.desk.asap.kb.localdata.SolutionDetailsDao;
import com.zoho.desk.asap.utils.ZDPortalHomeUtil;

import unnamed.BaseRoomDatabase;
import unnamed.SharedStatement;

/**
 * Clears cached data: in mode 0 the in-memory caches of a {@link KBCacheHolder} and the local KB
 * database, otherwise the data held by a {@link ZDPortalHomeUtil}.
 */
public final class DataClearer implements APIProviderContract.ClearDataContract {

    public final Object target;

    public final int mode;

    public DataClearer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Clears the in-memory and persistent data owned by the target.
     */
    @Override
    public void clearData(Context context) {
        switch (mode) {
            case 0: {
                KBCacheHolder holder = (KBCacheHolder) target;
                // getClass() dereferences context, so a null context fails here before anything is
                // cleared.
                context.getClass();

                holder.cacheEntries.clear();
                holder.cacheIndex.clear();

                // All four DAOs below come from the single database instance returned for this
                // context.
                DeskKBDatabase database = DeskKBDatabase.Companion.getInMemoryDatabaseDeskKBDatabase(context);
                database.deskKBDAO().deleteAll();

                // Articles and attachments are cleared through each DAO's shared delete statement:
                // it is acquired, run in a transaction on that DAO's database and marked
                // successful, and the finally block always ends the transaction and releases the
                // statement, so it returns to its holder even when the delete throws.
                SolutionDetailsDao articleDao = (SolutionDetailsDao) database.deskKBArticleDAO();
                articleDao.database.assertNotSuspendingTransaction();
                SharedStatement deleteArticles = articleDao.deleteAllStatement;
                SupportSQLiteStatement articleStatement = deleteArticles.acquire();
                BaseRoomDatabase articleDb = articleDao.database;
                articleDb.beginTransaction();
                try {
                    articleStatement.executeUpdateDelete();
                    articleDb.setTransactionSuccessful();
                } finally {
                    articleDb.endTransaction();
                    deleteArticles.release(articleStatement);
                }

                database.deskWidgetArticleDAO().deleteWidgetArticles();

                ArticleAttachmentsDao attachmentsDao = (ArticleAttachmentsDao) database.deskArticleAttachmentsDAO();
                BaseRoomDatabase attachmentsDb = attachmentsDao.database;
                SharedStatement deleteAttachments = attachmentsDao.deleteAllStatement;
                attachmentsDb.assertNotSuspendingTransaction();
                SupportSQLiteStatement attachmentStatement = deleteAttachments.acquire();
                attachmentsDb.beginTransaction();
                try {
                    attachmentStatement.executeUpdateDelete();
                    attachmentsDb.setTransactionSuccessful();
                } finally {
                    attachmentsDb.endTransaction();
                    deleteAttachments.release(attachmentStatement);
                }
                return;
            }

            // Mode 1 and any other mode value both reach the home-data clear.
            case 1:
            default: {
                ZDPortalHomeUtil.clearHomeData((ZDPortalHomeUtil) target, context);
                return;
            }
        }
    }
}
