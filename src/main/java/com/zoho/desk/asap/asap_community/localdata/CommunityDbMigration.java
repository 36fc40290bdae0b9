/*
 * Applies one fixed set of SQLite schema changes, chosen by the step number given at construction.
 * The steps cover community category, topic and comment tables, widget topic and widget article
 * tables, ticket and department tables, ticket field translation tables, and knowledge-base
 * category, article and attachment tables. The variant and version arguments go to the superclass,
 * and migrate reads only migrationStep. Each step is a straight sequence of execSQL calls with no
 * reads, so rows in any table it drops are lost and the recreated tables start empty.
 */
package com.zoho.desk.asap.asap_community.localdata;

import androidx.sqlite.db.SupportSQLiteDatabase;

import unnamed.AppDatabaseMigration;

public final class CommunityDbMigration extends AppDatabaseMigration {
    /**
     * Selects the branch that migrate runs; any value other than 0 to 6 reaches the default
     * branch.
     */
    public final int migrationStep;

    public CommunityDbMigration(int variant, int version, int step) {
        super(variant, version);
        this.migrationStep = step;
    }

    // Runs the schema changes selected by migrationStep.
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Java matches case labels by value, not by position, so the default branch placed before
        // case 3 still handles only values outside 0 to 6; every branch ends in break, so none
        // falls through into the next.
        switch (migrationStep) {
            case 0:
                // ALTER TABLE ADD COLUMN keeps the existing rows, and each of them gets NULL in
                // the new nullable column.
                db.execSQL("ALTER TABLE DeskCommunityCategory ADD COLUMN permission TEXT");
                break;

            case 1:
                // DROP TABLE without IF EXISTS requires the table to exist, or execSQL fails. Its
                // rows are discarded, and the table is rebuilt with NOT NULL on most columns and
                // only parentId and permissions left nullable.
                db.execSQL("DROP TABLE DeskCommunityCategory");
                db.execSQL("CREATE TABLE DeskCommunityCategory(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, photoUrl TEXT NOT NULL, lock INTEGER NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, postCount INTEGER NOT NULL, parentId TEXT, categoryId TEXT NOT NULL, commentCount INTEGER NOT NULL, forumCount INTEGER NOT NULL, isFollowing INTEGER NOT NULL, followerCount INTEGER NOT NULL, permissions TEXT )");
                // The unique index rejects a second row with the same categoryId, the column that
                // the category DAO looks categories up by.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_DeskCommunityCategory_categoryId ON DeskCommunityCategory (categoryId)");
                // The topic and comment tables are created without IF NOT EXISTS, so this step
                // expects neither to exist yet. Topic counts such as likeCount are TEXT columns,
                // so numeric ordering on them needs a CAST.
                db.execSQL("CREATE TABLE DeskCommunityTopic(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, topicId TEXT NOT NULL, subject TEXT,content TEXT,status TEXT,createdTime TEXT,isFollowing INTEGER NOT NULL,followersCount TEXT,isVoted INTEGER NOT NULL,categoryId TEXT,commentCount TEXT,likeCount TEXT,viewCount TEXT,type TEXT,isDraft INTEGER NOT NULL,isLocked INTEGER NOT NULL,webUrl TEXT,label TEXT,latestCommentTime TEXT,lastCommenter TEXT,bestCommentId TEXT,tag TEXT,attachments TEXT,notifyMe INTEGER NOT NULL,creator TEXT,isDetailsFetched INTEGER NOT NULL,isSticky INTEGER NOT NULL,ticketMeta TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_DeskCommunityTopic_topicId ON DeskCommunityTopic (topicId)");
                db.execSQL("CREATE TABLE DeskCommunityTopicComment(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, commentId TEXT,status TEXT, content TEXT,createdTime TEXT,modifiedTime TEXT,attachments TEXT,creator TEXT,topicId TEXT )");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_DeskCommunityTopicComment_commentId ON DeskCommunityTopicComment (commentId)");
                break;

            case 2:
                // Widget topics repeat the topic columns and add widgetType; the index is unique
                // on the pair, so one topic may be stored once per widget type.
                db.execSQL("CREATE TABLE DeskCommunityWidgetTopics(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, topicId TEXT NOT NULL, subject TEXT, content TEXT, status TEXT, createdTime TEXT, isFollowing INTEGER NOT NULL, followersCount TEXT, isVoted INTEGER NOT NULL, categoryId TEXT, commentCount TEXT, likeCount TEXT, viewCount TEXT, type TEXT, isDraft INTEGER NOT NULL, isLocked INTEGER NOT NULL, webUrl TEXT, label TEXT, latestCommentTime TEXT, lastCommenter TEXT, bestCommentId TEXT, tag TEXT, attachments TEXT, notifyMe INTEGER NOT NULL, creator TEXT, isDetailsFetched INTEGER NOT NULL, isSticky INTEGER NOT NULL, ticketMeta TEXT, widgetType TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_DeskCommunityWidgetTopics_topicId_widgetType ON DeskCommunityWidgetTopics (topicId, widgetType)");
                break;

            default:
                // Reached for any step value outside 0 to 6. The unique index spans solutionId,
                // localeId and widgetType, so one article can be stored once for each locale and
                // widget type.
                db.execSQL("CREATE TABLE WidgetArticles(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, modifiedTime TEXT, solution TEXT, summary TEXT, disLikeVotes INTEGER NOT NULL, createdTime TEXT, likeVotes INTEGER NOT NULL, solutionId TEXT, solutionTitle TEXT, categoryId TEXT, likeOrDislike INTEGER NOT NULL, localeId TEXT, permaLink TEXT, author TEXT, tags TEXT, webUrl TEXT, categoryName TEXT, rootCategoryId TEXT, widgetType TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_WidgetArticles_solutionId ON WidgetArticles (solutionId, localeId, widgetType)");

                break;

            case 3:

                // The three ticket tables are dropped and recreated together, so each must already
                // exist and their rows are discarded; DeskDepartment is only created, so it must
                // not exist yet.
                db.execSQL("DROP TABLE DeskTickets");
                db.execSQL("DROP TABLE DeskTicketThread");
                db.execSQL("DROP TABLE DeskTicketComment");
                db.execSQL("CREATE TABLE DeskTickets(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ticketnumber TEXT, modifiedTime TEXT, subject TEXT, dueDate TEXT, departmentId TEXT, channel TEXT, threadCount TEXT, priority TEXT, assigneeId TEXT, closedTime TEXT, commentCount TEXT, createdTime TEXT, ticketId TEXT, status TEXT, responseDueDate TEXT, phone TEXT, resolution TEXT, productId TEXT, contactId TEXT, email TEXT, classification TEXT, descriptionData TEXT, category TEXT, creatorName TEXT, creatorPhotoURL TEXT, assigneeName TEXT, assigneephotoURL TEXT, modifiedByUserID TEXT, modifiedByUsername TEXT, modifiedByUserphotoURL TEXT, hasBluePrint INTEGER NOT NULL, layoutId TEXT, filterStatus TEXT, filterType TEXT, attachments TEXT, language TEXT, accountId TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_DeskTickets_ticketId ON DeskTickets (ticketId)");
                db.execSQL("CREATE TABLE DeskTicketThread(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, threadId TEXT, summary TEXT, isDraft INTEGER NOT NULL, createdTime TEXT, direction TEXT, responderId TEXT, channel TEXT, content TEXT, ticketId TEXT, fromEmail TEXT, hasAttach INTEGER NOT NULL, responderName TEXT, responderPhotoURL TEXT, type TEXT, attachment TEXT )");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_DeskTicketThread_threadId ON DeskTicketThread (threadId)");
                db.execSQL("CREATE TABLE DeskTicketComment(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, commenterId TEXT, content TEXT, commentId TEXT, commentedTime TEXT, direction TEXT, modifiedTime TEXT, type TEXT, ticketId TEXT, commenterName TEXT, commenterPhotoURL TEXT, attachment TEXT )");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_DeskTicketComment_commentId ON DeskTicketComment (commentId)");
                db.execSQL("CREATE TABLE DeskDepartment(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, photoURL TEXT, name TEXT, description TEXT, deptId TEXT, layoutCount INTEGER NOT NULL, nameInCustomerPortal TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_DeskDepartment_deptId ON DeskDepartment (deptId)");
                break;

            case 4:
                // Translations are unique per locale: field names once per localeCode, and
                // pick-list values once per field, value and localeCode.
                db.execSQL("CREATE TABLE DeskTicketFieldTranslation(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, fieldAPIName TEXT, fieldDisplayName TEXT, localeCode TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_DeskTicketFieldTranslation_fieldAPIName ON DeskTicketFieldTranslation (fieldAPIName, localeCode)");
                db.execSQL("CREATE TABLE DeskTicketFieldPickListTranslation(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, fieldAPIName TEXT, fieldValue TEXT, fieldTranslatedValue TEXT, localeCode TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_DeskTicketFieldPickListTranslation_fieldAPIName ON DeskTicketFieldPickListTranslation (fieldAPIName, fieldValue, localeCode)");
                break;
            case 5:
                db.execSQL("DROP TABLE KBCategoryDetails");
                // The rebuilt table points parentCategoryId at its own categoryId with ON DELETE
                // CASCADE, so when SQLite foreign-key enforcement is on, deleting a category also
                // deletes its subcategories.
                db.execSQL("CREATE TABLE KBCategoryDetails(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, categoryId TEXT, parentCategoryId TEXT, title TEXT, departmentId TEXT, articlesCount TEXT, logoUrl TEXT, description TEXT, translatedName TEXT, sectionsCount TEXT, position INTEGER NOT NULL, locale TEXT, rootCategId TEXT, FOREIGN KEY (parentCategoryId) REFERENCES KBCategoryDetails(categoryId) ON DELETE CASCADE)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_KBCategoryDetails_categoryId  ON KBCategoryDetails (categoryId)");

                db.execSQL("ALTER TABLE SolutionDetails ADD COLUMN localeId TEXT ");
                db.execSQL("ALTER TABLE SolutionDetails ADD COLUMN permaLink TEXT ");
                // The old index is dropped before the composite unique index is created, so
                // uniqueness in SolutionDetails is checked on the solutionId and localeId pair.
                db.execSQL("DROP INDEX IF EXISTS index_SolutionDetails_solutionId ");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_SolutionDetails_solutionId_localeId ON SolutionDetails(solutionId, localeId)");

                // ArticleAttachments also gains localeId, as a nullable column added to the
                // existing rows.
                db.execSQL("ALTER TABLE ArticleAttachments ADD COLUMN localeId TEXT ");
                break;

            case 6:
                // Unlike step 5, which alters SolutionDetails and ArticleAttachments in place,
                // this step drops all three knowledge-base tables and recreates them empty; the
                // new SolutionDetails also carries author, tags, webUrl, categoryName and
                // rootCategoryId.
                db.execSQL("DROP TABLE KBCategoryDetails");
                db.execSQL("DROP TABLE SolutionDetails");
                db.execSQL("DROP TABLE ArticleAttachments");

                db.execSQL("CREATE TABLE KBCategoryDetails(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, categoryId TEXT, parentCategoryId TEXT, title TEXT, departmentId TEXT, articlesCount TEXT, logoUrl TEXT, description TEXT, translatedName TEXT, sectionsCount TEXT, position INTEGER NOT NULL, locale TEXT, rootCategId TEXT, FOREIGN KEY (parentCategoryId) REFERENCES KBCategoryDetails(categoryId) ON DELETE CASCADE)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_KBCategoryDetails_categoryId ON KBCategoryDetails (categoryId)");

                db.execSQL("CREATE TABLE SolutionDetails(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, modifiedTime TEXT, solution TEXT, summary TEXT, disLikeVotes INTEGER NOT NULL, createdTime TEXT, likeVotes INTEGER NOT NULL, solutionId TEXT, solutionTitle TEXT, categoryId TEXT, likeOrDislike INTEGER NOT NULL, localeId TEXT, permaLink TEXT, author TEXT, tags TEXT, webUrl TEXT, categoryName TEXT, rootCategoryId TEXT )");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_SolutionDetails_solutionId_localeId ON SolutionDetails (solutionId,localeId)");

                db.execSQL("CREATE TABLE ArticleAttachments(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, size INTEGER NOT NULL, name TEXT, attachmentId TEXT, articleId TEXT, localeId TEXT )");
                // Attachment uniqueness is by attachmentId only; localeId is stored but is not
                // part of the index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_ArticleAttachments_attachmentId ON ArticleAttachments (attachmentId)");
                break;


        }
    }

}
