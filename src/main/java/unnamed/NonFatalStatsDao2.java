/*
 * Inserts many kinds of entity objects into SQLite through one prepared-statement adapter, picking
 * the target table from the final tableIndex chosen at construction. createQuery returns the
 * INSERT text for that table, and bind fills the statement's 1-based placeholders from an entity
 * in exactly that column order. Both switches must therefore stay in step. Indexes 0 through 27
 * each have a case in both switches, and any other index falls to a default that writes widget
 * rows. Key columns wrapped in nullif(?, 0) turn a bound 0 into NULL, and nullable references bind
 * NULL instead of a string. Larger ticket and knowledge-base layouts are split into private
 * helpers that bind follows.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.CommunityTopicTag;
import com.zoho.desk.asap.api.response.CommunityTopicTicketMeta;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.entities.TopicBaseEntity;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;
import com.zoho.desk.asap.asap_community.entities.WidgetTopicEntity;
import com.zoho.desk.asap.asap_tickets.entities.DepartmentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.entities.ZDPWidgetEntity;
import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.List;

/**
 * One instance serves a single table for its whole life, because tableIndex is final and set only
 * in the constructors. An object given to bind must be the entity type the current index casts to;
 * any other type throws ClassCastException at the cast, before anything is bound. Conflict
 * handling differs by index: 0 through 7, 9 and 10 use INSERT OR ABORT, so a constraint clash
 * fails the statement and undoes its change. Index 8, indexes 11 onward and the default use INSERT
 * OR REPLACE, which deletes the clashing row and inserts the new one.
 */
public final class NonFatalStatsDao2 extends AbstractEntityDao {

    // Selects which table this adapter binds and inserts into.
    public final int tableIndex;

    /**
     * Fixes tableIndex at 7, so an adapter built this way binds JWT info entities and writes the
     * JWT info table whatever owner is passed. It gives the superclass the same database and 1 as
     * the two-argument constructor.
     */
    public NonFatalStatsDao2(OwningDao owner, AppDatabase database) {
        super(database, 1);
        this.tableIndex = 7;
    }

    /**
     * Lets the caller pick the table by index while passing the same superclass arguments as the
     * first constructor. A value outside 0 through 27 is not rejected; both switches then take
     * their widget default.
     */
    public NonFatalStatsDao2(AppDatabase database, int tableIndex) {
        super(database, 1);
        this.tableIndex = tableIndex;
    }

    /**
     * Chooses the table the same way as the two-argument form but forwards flag and a constant
     * false to the superclass, where the other constructors pass 1.
     */
    public NonFatalStatsDao2(int tableIndex, AppDatabase database, boolean flag) {
        super(database, flag, false);
        this.tableIndex = tableIndex;
    }

    /**
     * Each nullable reference is checked first and routed to bindNull when absent, so bindString
     * and bindLong only ever see present values. Primitive numbers go straight to bindLong, and
     * booleans become 1 for true and 0 for false. The statement must come from createQuery with
     * the same tableIndex; otherwise values shift into the wrong columns or placeholders stay
     * unbound. Position numbers are hard-coded per case, so inserting a column means renumbering
     * every bind after it.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        // Cases appear as 17 through 27 first, then 0 through 16, then default. Each index still
        // has exactly one case, so the listing order has no effect on dispatch.
        switch (this.tableIndex) {
            case 17:
                CommunityCategoryEntity container = (CommunityCategoryEntity) object;
                // Position 1 feeds the nullif-wrapped id column. A rowId of 0 is written as NULL,
                // while a rowId of 42 is written as 42, so under INSERT OR REPLACE a row clashing
                // on that value is replaced.
                statement.bindLong(1, container.getRowId());
                if (container.getPhotoUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, container.getPhotoUrl());
                }
                // isLocked fills the lock column, true as 1 and false as 0. The same mapping
                // applies to isFollowing at position 11.
                statement.bindLong(3, container.isLocked() ? 1L : 0L);
                if (container.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, container.getName());
                }
                if (container.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, container.getDescription());
                }
                // postCount, commentCount, subForumCount and followersCount are numbers with no
                // null branch. subForumCount lands in the forumCount column, and commentCount sits
                // after categoryId rather than next to postCount.
                statement.bindLong(6, container.getPostCount());
                if (container.getParentCategoryId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, container.getParentCategoryId());
                }
                // getId writes the categoryId column at position 8, which is separate from the id
                // column that holds the row id at position 1. Swapping the two would make the
                // entity's identifier act as the row key.
                if (container.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, container.getId());
                }
                statement.bindLong(9, container.getCommentCount());
                statement.bindLong(10, container.getSubForumCount());
                statement.bindLong(11, container.isFollowing() ? 1L : 0L);
                statement.bindLong(12, container.getFollowersCount());
                // The permissions list is stored as one JSON text column. A list holding read and
                // write becomes ["read","write"], and an empty list becomes []. Gson serializes a
                // null list as the text null rather than returning a Java null.
                List<String> permissions = container.getPermissions();
                String json = new Gson().toJson(permissions);
                if (json == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, json);
                }
                break;
            case 18:
                // The object is cast to TopicEntity but read through a TopicBaseEntity variable,
                // so only base-type getters are called. An object of any other type still fails
                // the TopicEntity cast. Position 1 is the row id for the nullif-wrapped id, and
                // position 2 carries getId into topicId.
                TopicBaseEntity topicEntity = (TopicEntity) object;
                statement.bindLong(1, topicEntity.getRowId());
                if (topicEntity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, topicEntity.getId());
                }
                if (topicEntity.getSubject() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, topicEntity.getSubject());
                }
                if (topicEntity.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, topicEntity.getContent());
                }
                if (topicEntity.getStatus() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, topicEntity.getStatus());
                }
                if (topicEntity.getCreatedTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, topicEntity.getCreatedTime());
                }
                statement.bindLong(7, topicEntity.isFollowing() ? 1L : 0L);
                // followersCount, and later commentCount, likeCount and viewCount, are bound as
                // strings because their getters return text. A missing count binds NULL, not 0.
                if (topicEntity.getFollowersCount() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, topicEntity.getFollowersCount());
                }
                statement.bindLong(9, topicEntity.isVoted() ? 1L : 0L);
                if (topicEntity.getCategoryId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, topicEntity.getCategoryId());
                }
                if (topicEntity.getCommentCount() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, topicEntity.getCommentCount());
                }
                if (topicEntity.getLikeCount() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, topicEntity.getLikeCount());
                }
                if (topicEntity.getViewCount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, topicEntity.getViewCount());
                }
                if (topicEntity.getType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, topicEntity.getType());
                }
                // isDraft and isLocked sit at positions 15 and 16, between type and webUrl, and
                // each binds 1 or 0.
                statement.bindLong(15, topicEntity.isDraft() ? 1L : 0L);
                statement.bindLong(16, topicEntity.isLocked() ? 1L : 0L);
                if (topicEntity.getWebUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, topicEntity.getWebUrl());
                }
                if (topicEntity.getLabel() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, topicEntity.getLabel());
                }
                if (topicEntity.getLatestCommentTime() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, topicEntity.getLatestCommentTime());
                }
                // lastCommenter, and creator at position 25, go through the helper h of class a
                // before binding. Whatever string it returns is stored, and a null result binds
                // NULL.
                String json2 = com.zoho.desk.asap.api.localdata.a.h(topicEntity.getLastCommenter());
                if (json2 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, json2);
                }
                if (topicEntity.getBestCommentId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, topicEntity.getBestCommentId());
                }
                // tag, attachments and the ticket meta are each turned to JSON with a new Gson
                // instance. The text's shape follows the fields of their element types, and a null
                // value again becomes the text null.
                List<CommunityTopicTag> tag = topicEntity.getTag();
                String json4 = new Gson().toJson(tag);
                if (json4 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, json4);
                }
                List<ASAPAttachment> attachments = topicEntity.getAttachments();
                String json5 = new Gson().toJson(attachments);
                if (json5 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, json5);
                }
                // getNotifyMe is a boolean getter without the is prefix. It maps to 1 or 0 like
                // the flags around it.
                statement.bindLong(24, topicEntity.getNotifyMe() ? 1L : 0L);
                String json6 = com.zoho.desk.asap.api.localdata.a.h(topicEntity.getCreator());
                if (json6 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, json6);
                }
                // Positions 26 to 28 close the list in query order: isDetailsFetched, isSticky,
                // then the ticket JSON in the ticketMeta column. Adding a topic column means
                // adding its bind at the matching spot and renumbering what follows.
                statement.bindLong(26, topicEntity.isDetailsFetched() ? 1L : 0L);
                statement.bindLong(27, topicEntity.isSticky() ? 1L : 0L);
                CommunityTopicTicketMeta ticket = topicEntity.getTicket();
                String json7 = new Gson().toJson(ticket);
                if (json7 == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, json7);
                }
                break;
            case 19:
                // The widget-topic layout is the topic layout shifted right by one. widgetType
                // takes position 1, so the nullif-wrapped row id moves to position 2, and each
                // later field sits one slot higher than in case 18, ending with ticketMeta at 29.
                WidgetTopicEntity widget = (WidgetTopicEntity) object;
                if (widget.getWidgetType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, widget.getWidgetType());
                }
                // A rowId of 0 here becomes NULL through the second placeholder's nullif, not the
                // first. widgetType at position 1 is stored as given.
                statement.bindLong(2, widget.getRowId());
                if (widget.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, widget.getId());
                }
                if (widget.getSubject() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, widget.getSubject());
                }
                if (widget.getContent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, widget.getContent());
                }
                if (widget.getStatus() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, widget.getStatus());
                }
                if (widget.getCreatedTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, widget.getCreatedTime());
                }
                statement.bindLong(8, widget.isFollowing() ? 1L : 0L);
                if (widget.getFollowersCount() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, widget.getFollowersCount());
                }
                statement.bindLong(10, widget.isVoted() ? 1L : 0L);
                if (widget.getCategoryId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, widget.getCategoryId());
                }
                if (widget.getCommentCount() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, widget.getCommentCount());
                }
                if (widget.getLikeCount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, widget.getLikeCount());
                }
                if (widget.getViewCount() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, widget.getViewCount());
                }
                if (widget.getType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, widget.getType());
                }
                statement.bindLong(16, widget.isDraft() ? 1L : 0L);
                statement.bindLong(17, widget.isLocked() ? 1L : 0L);
                if (widget.getWebUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, widget.getWebUrl());
                }
                if (widget.getLabel() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, widget.getLabel());
                }
                if (widget.getLatestCommentTime() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, widget.getLatestCommentTime());
                }
                // The same helper and null handling as the topic case, but the results land at
                // positions 21 and 26 instead of 20 and 25.
                String json8 = com.zoho.desk.asap.api.localdata.a.h(widget.getLastCommenter());
                if (json8 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, json8);
                }
                if (widget.getBestCommentId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, widget.getBestCommentId());
                }
                // The tag and attachments JSON fill positions 23 and 24 here, one above their
                // topic positions, because widgetType was inserted first.
                List<CommunityTopicTag> tag2 = widget.getTag();
                String json10 = new Gson().toJson(tag2);
                if (json10 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, json10);
                }
                List<ASAPAttachment> attachments2 = widget.getAttachments();
                String json11 = new Gson().toJson(attachments2);
                if (json11 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, json11);
                }
                statement.bindLong(25, widget.getNotifyMe() ? 1L : 0L);
                String json12 = com.zoho.desk.asap.api.localdata.a.h(widget.getCreator());
                if (json12 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, json12);
                }
                // isDetailsFetched and isSticky take positions 27 and 28 as 1 or 0, leaving 29 for
                // the ticket JSON that ends the 29 placeholders of this query.
                statement.bindLong(27, widget.isDetailsFetched() ? 1L : 0L);
                statement.bindLong(28, widget.isSticky() ? 1L : 0L);
                CommunityTopicTicketMeta ticket2 = widget.getTicket();
                String json13 = new Gson().toJson(ticket2);
                if (json13 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, json13);
                }
                break;
            case 20:
                // Four placeholders in field order a, b, c, d. a fills the nullif-wrapped _id, so
                // an a of 0 binds NULL. b, c and d fill positions 2 to 4 and bind NULL when
                // absent.
                com.zoho.desk.asap.asap_tickets.entities.b translationEntity = (com.zoho.desk.asap.asap_tickets.entities.b) object;
                statement.bindLong(1, translationEntity.a);
                if (translationEntity.b == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, translationEntity.b);
                }
                if (translationEntity.c == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, translationEntity.c);
                }
                if (translationEntity.d == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, translationEntity.d);
                }
                break;
            case 21:
                // getId goes into deptId at position 5, while the row id takes _id at position 1.
                // photoURL, name and description fill positions 2 to 4.
                DepartmentEntity departmentEntity = (DepartmentEntity) object;
                statement.bindLong(1, departmentEntity.getRowId());
                if (departmentEntity.getPhotoURL() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, departmentEntity.getPhotoURL());
                }
                if (departmentEntity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, departmentEntity.getName());
                }
                if (departmentEntity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, departmentEntity.getDescription());
                }
                if (departmentEntity.getId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, departmentEntity.getId());
                }
                // layoutCount is a number bound without a null branch. nameInCustomerPortal
                // follows at position 7 as a nullable string.
                statement.bindLong(6, departmentEntity.getLayoutCount());
                if (departmentEntity.getNameInCustomerPortal() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, departmentEntity.getNameInCustomerPortal());
                }
                break;
            case 22:
                // Indexes 22, 23, 24, 26 and 27 delegate to private helpers that keep the same
                // positional rules. Each helper does its own cast, so a wrong object type fails
                // inside the helper.
                this.bindTicketComment(statement, object);
                break;
            case 23:
                this.bindTicket(statement, object);
                break;
            case 24:
                this.bindTicketThread(statement, object);
                break;
            case 25:
                // Five placeholders: a goes to the nullif-wrapped _id, and b through e fill
                // positions 2 to 5, each binding NULL when absent.
                com.zoho.desk.asap.asap_tickets.entities.c translation = (com.zoho.desk.asap.asap_tickets.entities.c) object;
                statement.bindLong(1, translation.a);
                if (translation.b == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, translation.b);
                }
                if (translation.c == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, translation.c);
                }
                if (translation.d == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, translation.d);
                }
                if (translation.e == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, translation.e);
                }
                break;
            case 26:
                this.bindKbArticleAttachment(statement, object);
                break;
            case 27:
                this.bindKbCategory(statement, object);
                break;
            case 0:
                // The key is fourth here. anrRowId fills position 4, the nullif-wrapped rowId,
                // after deviceRowId, userRowId and timeStamp. Under INSERT OR ABORT, a non-zero
                // anrRowId that already exists fails the insert instead of replacing the stored
                // row.
                AnrStats anrStats = (AnrStats) object;
                statement.bindLong(1, anrStats.deviceRowId);
                statement.bindLong(2, anrStats.userRowId);
                statement.bindLong(3, anrStats.timeStamp);
                statement.bindLong(4, anrStats.anrRowId);
                if (anrStats.anrJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, anrStats.anrJson);
                }
                // The trailing counters and timestamps are primitives bound as longs with no null
                // case. A new entity stores exactly what those fields hold, zeros included, since
                // only position 4 carries nullif.
                statement.bindLong(6, anrStats.syncFailedCounter);
                statement.bindLong(7, anrStats.sessionStartTime);
                statement.bindLong(8, anrStats.retryCount);
                statement.bindLong(9, anrStats.firstAttemptTimestamp);
                statement.bindLong(10, anrStats.lastAttemptTimestamp);
                break;
            case 1:
                // parentFeedbackRowId fills feedbackRowId at position 1, and attachmentRowId fills
                // the nullif-wrapped rowId at position 2. A new attachment with attachmentRowId 0
                // gets NULL for rowId, and its parent link is stored as given.
                AttachmentEntity attachment = (AttachmentEntity) object;
                statement.bindLong(1, attachment.parentFeedbackRowId);
                statement.bindLong(2, attachment.attachmentRowId);
                if (attachment.fileUri == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, attachment.fileUri);
                }
                // The three file-kind flags are separate 1/0 columns, so nothing here stops two of
                // them from being 1 at once; the combination is stored as set on the entity.
                statement.bindLong(4, attachment.isLogFile ? 1L : 0L);
                statement.bindLong(5, attachment.isDiagnosticsFile ? 1L : 0L);
                statement.bindLong(6, attachment.isImageFile ? 1L : 0L);
                statement.bindLong(7, attachment.syncFailedCounter);
                break;
            case 2:
                // Same layout as the ANR case without timeStamp. crashRowId at position 3 is the
                // nullif-wrapped rowId, and the five counters and timestamps move up to positions
                // 5 through 9.
                CrashStats crashStats = (CrashStats) object;
                statement.bindLong(1, crashStats.deviceRowId);
                statement.bindLong(2, crashStats.userRowId);
                statement.bindLong(3, crashStats.crashRowId);
                if (crashStats.crashJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, crashStats.crashJson);
                }
                statement.bindLong(5, crashStats.syncFailedCounter);
                statement.bindLong(6, crashStats.sessionStartTime);
                statement.bindLong(7, crashStats.retryCount);
                statement.bindLong(8, crashStats.firstAttemptTimestamp);
                statement.bindLong(9, crashStats.lastAttemptTimestamp);
                break;
            case 3:
                // The first 21 fields, uuid through dc, are strings with a NULL branch each. That
                // includes numeric-looking values such as ram, rom, screenWidth and screenHeight,
                // which are bound as text.
                AppticsDeviceInfo deviceInfo = (AppticsDeviceInfo) object;
                if (deviceInfo.uuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, deviceInfo.uuid);
                }
                if (deviceInfo.model == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceInfo.model);
                }
                if (deviceInfo.deviceType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, deviceInfo.deviceType);
                }
                if (deviceInfo.appVersionName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, deviceInfo.appVersionName);
                }
                if (deviceInfo.appVersionCode == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, deviceInfo.appVersionCode);
                }
                if (deviceInfo.serviceProvider == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, deviceInfo.serviceProvider);
                }
                if (deviceInfo.timeZone == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, deviceInfo.timeZone);
                }
                if (deviceInfo.ram == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, deviceInfo.ram);
                }
                if (deviceInfo.rom == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, deviceInfo.rom);
                }
                if (deviceInfo.osVersion == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, deviceInfo.osVersion);
                }
                if (deviceInfo.screenWidth == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, deviceInfo.screenWidth);
                }
                if (deviceInfo.screenHeight == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, deviceInfo.screenHeight);
                }
                if (deviceInfo.appticsAppVersionId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, deviceInfo.appticsAppVersionId);
                }
                if (deviceInfo.appticsAppReleaseVersionId == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, deviceInfo.appticsAppReleaseVersionId);
                }
                if (deviceInfo.appticsPlatformId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, deviceInfo.appticsPlatformId);
                }
                if (deviceInfo.appticsFrameworkId == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, deviceInfo.appticsFrameworkId);
                }
                if (deviceInfo.appticsAaid == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, deviceInfo.appticsAaid);
                }
                if (deviceInfo.appticsApid == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, deviceInfo.appticsApid);
                }
                if (deviceInfo.appticsMapId == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, deviceInfo.appticsMapId);
                }
                if (deviceInfo.appticsRsaKey == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, deviceInfo.appticsRsaKey);
                }
                if (deviceInfo.dc == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, deviceInfo.dc);
                }
                // From position 22 on, the three flags become 1 or 0 and the numeric ids are bound
                // directly. deviceId, anonymousId and os are the strings mixed in among them.
                statement.bindLong(22, deviceInfo.isDirty ? 1L : 0L);
                statement.bindLong(23, deviceInfo.isAnonDirty ? 1L : 0L);
                statement.bindLong(24, deviceInfo.isValid ? 1L : 0L);
                statement.bindLong(25, deviceInfo.deviceTypeId);
                statement.bindLong(26, deviceInfo.timeZoneId);
                statement.bindLong(27, deviceInfo.modelId);
                if (deviceInfo.deviceId == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, deviceInfo.deviceId);
                }
                if (deviceInfo.anonymousId == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, deviceInfo.anonymousId);
                }
                statement.bindLong(30, deviceInfo.osVersionId);
                statement.bindLong(31, deviceInfo.flagTime);
                if (deviceInfo.os == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, deviceInfo.os);
                }
                // The key comes last for this table. rowId at position 33 meets the query's final
                // nullif(?, 0), so a rowId of 0 is stored as NULL.
                statement.bindLong(33, deviceInfo.rowId);
                break;
            case 4:
                // Here sessionStartTime comes before the JSON. engagementRowId at 3 is the
                // nullif-wrapped rowId, sessionStartTime is at 4, and engagementJson at 5 fills
                // the statsJson column.
                EngagementStats engagementStats = (EngagementStats) object;
                statement.bindLong(1, engagementStats.deviceRowId);
                statement.bindLong(2, engagementStats.userRowId);
                statement.bindLong(3, engagementStats.engagementRowId);
                statement.bindLong(4, engagementStats.sessionStartTime);
                if (engagementStats.engagementJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, engagementStats.engagementJson);
                }
                statement.bindLong(6, engagementStats.syncFailedCounter);
                statement.bindLong(7, engagementStats.retryCount);
                statement.bindLong(8, engagementStats.firstAttemptTimestamp);
                statement.bindLong(9, engagementStats.lastAttemptTimestamp);
                break;
            case 5:
                // feedbackRowId at position 3 is the nullif-wrapped rowId.
                FeedbackEntity feedbackEntity = (FeedbackEntity) object;
                statement.bindLong(1, feedbackEntity.deviceRowId);
                statement.bindLong(2, feedbackEntity.userRowId);
                statement.bindLong(3, feedbackEntity.feedbackRowId);
                // feedbackId is an ordinary numeric column, so a feedbackId of 0 is stored as 0,
                // not NULL.
                statement.bindLong(4, feedbackEntity.feedbackId);
                if (feedbackEntity.feedInfoJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, feedbackEntity.feedInfoJson);
                }
                if (feedbackEntity.guestMam == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, feedbackEntity.guestMam);
                }
                statement.bindLong(7, feedbackEntity.syncFailedCounter);
                break;
            case 6:
                // Same positions as the engagement case. heatMapRowId is the nullif-wrapped key,
                // and heatmapJson also goes to a column named statsJson, in the heatmap table.
                HeatmapStats heatmapStats = (HeatmapStats) object;
                statement.bindLong(1, heatmapStats.deviceRowId);
                statement.bindLong(2, heatmapStats.userRowId);
                statement.bindLong(3, heatmapStats.heatMapRowId);
                statement.bindLong(4, heatmapStats.sessionStartTime);
                if (heatmapStats.heatmapJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, heatmapStats.heatmapJson);
                }
                statement.bindLong(6, heatmapStats.syncFailedCounter);
                statement.bindLong(7, heatmapStats.retryCount);
                statement.bindLong(8, heatmapStats.firstAttemptTimestamp);
                statement.bindLong(9, heatmapStats.lastAttemptTimestamp);
                break;
            case 7:
                // Field and column names differ here. rawToken fills authToken, fetchedTimeInMilis
                // fills fetchedTimeInMillis, isAnonymousJwt fills isAnonymous, anonIdCreationTime
                // fills anonymousIdTime, and rejwtTimeInMilis fills sessionTokenFetchedTime. None
                // of the eight placeholders uses nullif, so every value, zeros included, is stored
                // as given.
                AppticsJwtInfo jwtInfo = (AppticsJwtInfo) object;
                if (jwtInfo.mappedDeviceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, jwtInfo.mappedDeviceId);
                }
                if (jwtInfo.rawToken == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, jwtInfo.rawToken);
                }
                statement.bindLong(3, jwtInfo.fetchedTimeInMilis);
                statement.bindLong(4, jwtInfo.isAnonymousJwt ? 1L : 0L);
                statement.bindLong(5, jwtInfo.anonIdCreationTime);
                if (jwtInfo.mappedIdForRefresh == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, jwtInfo.mappedIdForRefresh);
                }
                // userIds is passed through TypeUtilsAdapter.joinWithCommas, and the returned
                // string is bound to the mappedUserIds column.
                statement.bindString(7, TypeUtilsAdapter.joinWithCommas(jwtInfo.userIds));
                statement.bindLong(8, jwtInfo.rejwtTimeInMilis);
                break;
            case 8:
                // Three columns, none wrapped in nullif. zuid goes to ZUID, payloadData to
                // PAYLOAD_DATA, and expiry to EXPIRY as a number. Under INSERT OR REPLACE, a clash
                // on any constraint of this table swaps in the new row.
                CachedEntry cache = (CachedEntry) object;
                if (cache.zuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, cache.zuid);
                }
                if (cache.payloadData == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, cache.payloadData);
                }
                statement.bindLong(3, cache.expiry);
                break;
            case 9:
                // sessionId sits between userRowId and the key, so nonFatalRowId lands at position
                // 4, the nullif-wrapped rowId. Swapping those two binds would make a real session
                // id act as the row key.
                NonFatalStats nonFatalStats = (NonFatalStats) object;
                statement.bindLong(1, nonFatalStats.deviceRowId);
                statement.bindLong(2, nonFatalStats.userRowId);
                statement.bindLong(3, nonFatalStats.sessionId);
                statement.bindLong(4, nonFatalStats.nonFatalRowId);
                if (nonFatalStats.nonFatalJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, nonFatalStats.nonFatalJson);
                }
                statement.bindLong(6, nonFatalStats.syncFailedCounter);
                statement.bindLong(7, nonFatalStats.sessionStartTime);
                statement.bindLong(8, nonFatalStats.retryCount);
                statement.bindLong(9, nonFatalStats.firstAttemptTimestamp);
                statement.bindLong(10, nonFatalStats.lastAttemptTimestamp);
                break;
            case 10:
                // rowId comes first and is wrapped in nullif, so 0 stores NULL. isAnon becomes 1
                // or 0, and status, timeStamp, notificationId and syncFailedCounter are plain
                // numbers.
                PnStatsRecord pnStatsRecord = (PnStatsRecord) object;
                statement.bindLong(1, pnStatsRecord.rowId);
                statement.bindLong(2, pnStatsRecord.deviceRowId);
                statement.bindLong(3, pnStatsRecord.isAnon ? 1L : 0L);
                statement.bindLong(4, pnStatsRecord.status);
                statement.bindLong(5, pnStatsRecord.timeStamp);
                statement.bindLong(6, pnStatsRecord.notificationId);
                statement.bindLong(7, pnStatsRecord.syncFailedCounter);
                break;
            case 11:
                // Seven columns, none wrapped in nullif. Each string binds NULL when absent, and
                // expiry at position 4 is the only number.
                IamOAuthTokens oAuthTokens = (IamOAuthTokens) object;
                if (oAuthTokens.zuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, oAuthTokens.zuid);
                }
                if (oAuthTokens.token == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, oAuthTokens.token);
                }
                if (oAuthTokens.scopes == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, oAuthTokens.scopes);
                }
                statement.bindLong(4, oAuthTokens.expiry);
                if (oAuthTokens.type == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, oAuthTokens.type);
                }
                // customApiDomain is written to the apiDomain column, so a change to either name
                // must keep this pairing.
                if (oAuthTokens.customApiDomain == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, oAuthTokens.customApiDomain);
                }
                if (oAuthTokens.state == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, oAuthTokens.state);
                }
                break;
            case 12:
                // No nullif in this query, so lastTokenRefreshTime at position 3 is stored
                // exactly, 0 included. zuid fills the ZUID column first.
                TokenRefreshInfo refreshInfo = (TokenRefreshInfo) object;
                if (refreshInfo.zuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, refreshInfo.zuid);
                }
                // The tokenRefreshReason column is written from the entity's reason.
                if (refreshInfo.tokenRefreshReason == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, refreshInfo.tokenRefreshReason);
                }
                statement.bindLong(3, refreshInfo.lastTokenRefreshTime);
                break;
            case 13:
                // dcHost, trustedHosts and lastFetchedAt map to DC_HOST, TRUSTED_HOSTS and
                // LAST_FETCHED_AT in that order. Both strings bind NULL when absent.
                TrustedAccountsDomainsTable trustedTable = (TrustedAccountsDomainsTable) object;
                if (trustedTable.dcHost == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, trustedTable.dcHost);
                }
                if (trustedTable.trustedHosts == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, trustedTable.trustedHosts);
                }
                statement.bindLong(3, trustedTable.lastFetchedAt);
                break;
            case 14:
                // userRowId at position 4 is the nullif-wrapped rowId. Under INSERT OR REPLACE, a
                // non-zero userRowId matching a stored row replaces that row, while 0 stores NULL.
                AppticsUserInfo userInfo = (AppticsUserInfo) object;
                if (userInfo.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, userInfo.userId);
                }
                if (userInfo.appVersionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userInfo.appVersionId);
                }
                statement.bindLong(3, userInfo.isCurrent ? 1L : 0L);
                statement.bindLong(4, userInfo.userRowId);
                if (userInfo.appticsUserId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, userInfo.appticsUserId);
                }
                if (userInfo.orgId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, userInfo.orgId);
                }
                if (userInfo.appticsOrgId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, userInfo.appticsOrgId);
                }
                // fromOldSDK and isCustomerTracked follow isCurrent's 1/0 mapping. userProperties
                // and dc close the list as nullable strings at positions 10 and 11.
                statement.bindLong(8, userInfo.fromOldSDK ? 1L : 0L);
                statement.bindLong(9, userInfo.isCustomerTracked ? 1L : 0L);
                if (userInfo.userProperties == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, userInfo.userProperties);
                }
                if (userInfo.dc == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, userInfo.dc);
                }
                break;
            case 15:
                // Twenty-one columns, none wrapped in nullif, so every value is stored as it is on
                // the entity.
                AppUser appUser = (AppUser) object;
                if (appUser.zuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, appUser.zuid);
                }
                if (appUser.email == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, appUser.email);
                }
                if (appUser.displayName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, appUser.displayName);
                }
                // oneAuthEnabled, and later enhancedVersion, signedIn and status, are already
                // integers and are bound unchanged. The two MFA flags at 13 and 14 are booleans
                // turned into 1 or 0.
                statement.bindLong(4, appUser.oneAuthEnabled);
                if (appUser.location == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, appUser.location);
                }
                statement.bindLong(6, appUser.enhancedVersion);
                if (appUser.infoUpdatedTime == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, appUser.infoUpdatedTime);
                }
                if (appUser.currScopes == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, appUser.currScopes);
                }
                if (appUser.baseUrl == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, appUser.baseUrl);
                }
                statement.bindLong(10, appUser.signedIn);
                statement.bindLong(11, appUser.status);
                if (appUser.appLockStatus == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, appUser.appLockStatus);
                }
                statement.bindLong(13, appUser.mfaWithBiometricConfigured ? 1L : 0L);
                statement.bindLong(14, appUser.mfaSetupCompleted ? 1L : 0L);
                if (appUser.locale == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, appUser.locale);
                }
                if (appUser.gender == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, appUser.gender);
                }
                if (appUser.firstName == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, appUser.firstName);
                }
                if (appUser.lastName == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, appUser.lastName);
                }
                if (appUser.timeZone == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, appUser.timeZone);
                }
                if (appUser.profileUpdatedTime == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, appUser.profileUpdatedTime);
                }
                if (appUser.locationMeta == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, appUser.locationMeta);
                }
                break;
            case 16:
                com.zoho.desk.asap.api.localdata.c profileDetail = (com.zoho.desk.asap.api.localdata.c) object;
                // The id column is left at 0 so that nullif(?, 0) lets SQLite assign it.
                statement.bindLong(1, 0L);
                // a is bound to propName at position 2, and b to propValue at position 3, which
                // binds NULL when b is absent.
                statement.bindString(2, profileDetail.a);
                if (profileDetail.b == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, profileDetail.b);
                }
                break;
            default:
                // Reached for any tableIndex outside 0 through 27. The object must then be a
                // ZDPWidgetEntity, or the cast fails.
                ZDPWidgetEntity widgetEntity = (ZDPWidgetEntity) object;
                statement.bindLong(1, widgetEntity.getRowId());
                if (widgetEntity.getWidgetId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, widgetEntity.getWidgetId());
                }
                if (widgetEntity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, widgetEntity.getType());
                }
                // showName is a nullable Boolean with three outcomes: null binds NULL, TRUE binds
                // 1 and FALSE binds 0. The column can therefore tell an unset choice from an
                // explicit no.
                Integer showName;
                if (widgetEntity.getShowName() == null) {
                    showName = null;
                } else {
                    showName = widgetEntity.getShowName().booleanValue() ? 1 : 0;
                }
                if (showName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, showName.intValue());
                }
                if (widgetEntity.getContent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, widgetEntity.getContent());
                }
                if (widgetEntity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, widgetEntity.getName());
                }
                // order is a nullable Integer. A value of 3 binds 3, and null binds NULL rather
                // than 0, so an unset order stays distinct from position zero.
                if (widgetEntity.getOrder() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, widgetEntity.getOrder().intValue());
                }
                break;
        }
    }

    /**
     * Its column list fixes the placeholder positions that bind fills. Where the key column is
     * wrapped in nullif(?, 0), a bound 0 becomes NULL before insertion, which keeps a key of 0 out
     * of the table.
     */
    @Override
    public final String createQuery() {
        switch (this.tableIndex) {
            case 17:
                // Thirteen placeholders in the same order as case 17 of bind. Only the first, the
                // id column, is wrapped in nullif.
                return "INSERT OR REPLACE INTO `DeskCommunityCategory` (`id`,`photoUrl`,`lock`,`name`,`description`,`postCount`,`parentId`,`categoryId`,`commentCount`,`forumCount`,`isFollowing`,`followerCount`,`permissions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            case 18:
                return "INSERT OR REPLACE INTO `DeskCommunityTopic` (`id`,`topicId`,`subject`,`content`,`status`,`createdTime`,`isFollowing`,`followersCount`,`isVoted`,`categoryId`,`commentCount`,`likeCount`,`viewCount`,`type`,`isDraft`,`isLocked`,`webUrl`,`label`,`latestCommentTime`,`lastCommenter`,`bestCommentId`,`tag`,`attachments`,`notifyMe`,`creator`,`isDetailsFetched`,`isSticky`,`ticketMeta`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 19:
                // nullif wraps the second placeholder because widgetType comes before the id
                // column in this list.
                return "INSERT OR REPLACE INTO `DeskCommunityWidgetTopics` (`widgetType`,`id`,`topicId`,`subject`,`content`,`status`,`createdTime`,`isFollowing`,`followersCount`,`isVoted`,`categoryId`,`commentCount`,`likeCount`,`viewCount`,`type`,`isDraft`,`isLocked`,`webUrl`,`label`,`latestCommentTime`,`lastCommenter`,`bestCommentId`,`tag`,`attachments`,`notifyMe`,`creator`,`isDetailsFetched`,`isSticky`,`ticketMeta`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 20:
                return "INSERT OR REPLACE INTO `DeskTicketFieldTranslation` (`_id`,`fieldAPIName`,`fieldDisplayName`,`localeCode`) VALUES (nullif(?, 0),?,?,?)";
            case 21:
                return "INSERT OR REPLACE INTO `DeskDepartment` (`_id`,`photoURL`,`name`,`description`,`deptId`,`layoutCount`,`nameInCustomerPortal`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 22:
                return "INSERT OR REPLACE INTO `DeskTicketComment` (`_id`,`commenterId`,`content`,`commentId`,`commentedTime`,`direction`,`modifiedTime`,`type`,`ticketId`,`commenterName`,`commenterPhotoURL`,`attachment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            case 23:
                return "INSERT OR REPLACE INTO `DeskTickets` (`_id`,`ticketnumber`,`modifiedTime`,`subject`,`dueDate`,`departmentId`,`channel`,`threadCount`,`priority`,`assigneeId`,`closedTime`,`commentCount`,`createdTime`,`ticketId`,`status`,`responseDueDate`,`phone`,`resolution`,`productId`,`contactId`,`email`,`classification`,`descriptionData`,`category`,`creatorName`,`creatorPhotoURL`,`assigneeName`,`assigneephotoURL`,`modifiedByUserID`,`modifiedByUsername`,`modifiedByUserphotoURL`,`hasBluePrint`,`layoutId`,`filterStatus`,`filterType`,`attachments`,`language`,`accountId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 24:
                return "INSERT OR REPLACE INTO `DeskTicketThread` (`_id`,`threadId`,`summary`,`isDraft`,`createdTime`,`direction`,`responderId`,`channel`,`content`,`ticketId`,`fromEmail`,`hasAttach`,`responderName`,`responderPhotoURL`,`type`,`attachment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 25:
                return "INSERT OR REPLACE INTO `DeskTicketFieldPickListTranslation` (`_id`,`fieldAPIName`,`fieldValue`,`fieldTranslatedValue`,`localeCode`) VALUES (nullif(?, 0),?,?,?,?)";
            case 26:
                return "INSERT OR REPLACE INTO `ArticleAttachments` (`_id`,`size`,`name`,`attachmentId`,`articleId`,`localeId`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 27:
                return "INSERT OR REPLACE INTO `KBCategoryDetails` (`_id`,`categoryId`,`parentCategoryId`,`title`,`departmentId`,`articlesCount`,`logoUrl`,`description`,`translatedName`,`sectionsCount`,`rootCategId`,`position`,`locale`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            case 0:
                // The key column rowId is fourth in this list, so nullif wraps the fourth
                // placeholder, matching anrRowId's position in bind.
                return "INSERT OR ABORT INTO `ANRStats` (`deviceRowId`,`userRowId`,`timeStamp`,`rowId`,`anrJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `AttachmentEntity` (`feedbackRowId`,`rowId`,`fileUri`,`isLogFile`,`isDiagnosticsFile`,`isImageFile`,`syncFailedCounter`) VALUES (?,nullif(?, 0),?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `CrashStats` (`deviceRowId`,`userRowId`,`rowId`,`crashJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
            case 3:
                // rowId is the last of 33 columns, so only the final placeholder carries nullif.
                return "INSERT OR ABORT INTO `AppticsDeviceInfo` (`uuid`,`model`,`deviceType`,`appVersionName`,`appVersionCode`,`serviceProvider`,`timeZone`,`ram`,`rom`,`osVersion`,`screenWidth`,`screenHeight`,`appticsAppVersionId`,`appticsAppReleaseVersionId`,`appticsPlatformId`,`appticsFrameworkId`,`appticsAaid`,`appticsApid`,`appticsMapId`,`appticsRsaKey`,`dc`,`isDirty`,`isAnonDirty`,`isValid`,`deviceTypeId`,`timeZoneId`,`modelId`,`deviceId`,`anonymousId`,`osVersionId`,`flagTime`,`os`,`rowId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 4:
                return "INSERT OR ABORT INTO `EngagementStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
            case 5:
                return "INSERT OR ABORT INTO `FeedbackEntity` (`deviceRowId`,`userRowId`,`rowId`,`feedbackId`,`feedInfoJson`,`guestMam`,`syncFailedCounter`) VALUES (?,?,nullif(?, 0),?,?,?,?)";
            case 6:
                return "INSERT OR ABORT INTO `HeatmapStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
            case 7:
                // No placeholder uses nullif, and the statement aborts on conflict, so an insert
                // that breaks a constraint of this table fails instead of overwriting.
                return "INSERT OR ABORT INTO `AppticsJwtInfo` (`mappedDeviceId`,`authToken`,`fetchedTimeInMillis`,`isAnonymous`,`anonymousIdTime`,`mappedIdForRefresh`,`mappedUserIds`,`sessionTokenFetchedTime`) VALUES (?,?,?,?,?,?,?,?)";
            case 8:
                // Unlike the neighbouring stats tables, this cache uses INSERT OR REPLACE, so
                // writing an entry that clashes with a stored one swaps it in rather than failing.
                return "INSERT OR REPLACE INTO `MICSCache` (`ZUID`,`PAYLOAD_DATA`,`EXPIRY`) VALUES (?,?,?)";
            case 9:
                return "INSERT OR ABORT INTO `NonFatalStats` (`deviceRowId`,`userRowId`,`sessionId`,`rowId`,`nonFatalJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
            case 10:
                return "INSERT OR ABORT INTO `PNStats` (`rowId`,`deviceRowId`,`isAnon`,`status`,`timeStamp`,`notificationId`,`syncFailedCounter`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 11:
                return "INSERT OR REPLACE INTO `IAMOAuthTokens` (`ZUID`,`token`,`scopes`,`expiry`,`type`,`apiDomain`,`state`) VALUES (?,?,?,?,?,?,?)";
            case 12:
                return "INSERT OR REPLACE INTO `TokenRefreshInfo` (`ZUID`,`tokenRefreshReason`,`lastTokenRefreshTime`) VALUES (?,?,?)";
            case 13:
                return "INSERT OR REPLACE INTO `TrustedAccountsDomains` (`DC_HOST`,`TRUSTED_HOSTS`,`LAST_FETCHED_AT`) VALUES (?,?,?)";
            case 14:
                return "INSERT OR REPLACE INTO `AppticsUserInfo` (`userId`,`appVersionId`,`isCurrent`,`rowId`,`appticsUserId`,`orgId`,`appticsOrgId`,`fromOldSDK`,`isCustomerTracked`,`userProperties`,`dc`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
            case 15:
                return "INSERT OR REPLACE INTO `APPUSER` (`ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`ENHANCED_VERSION`,`INFO_UPDATED_TIME`,`CURR_SCOPES`,`BASE_URL`,`SIGNED_IN`,`STATUS`,`APP_LOCK_STATUS`,`MFA_WITH_BIOMETRIC_CONFIGURED`,`MFA_SETUP_COMPLETED`,`LOCALE`,`GENDER`,`FIRST_NAME`,`LAST_NAME`,`TIME_ZONE`,`PROFILE_UPDATED_TIME`,`LOCATION_META`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 16:
                return "INSERT OR REPLACE INTO `ProfileDetails` (`id`,`propName`,`propValue`) VALUES (nullif(?, 0),?,?)";
            default:
                // The order column is backquoted here, as every column is, which also lets the SQL
                // keyword ORDER be used as a column name.
                return "INSERT OR REPLACE INTO `ASAPWidgets` (`_id`,`widgetId`,`type`,`showName`,`content`,`name`,`order`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }
    }

    /**
     * Binds the six values for index 26: the row id for the nullif-wrapped _id, then size as a
     * number. name, getId (into attachmentId), the article id and the locale follow as nullable
     * strings.
     */
    private final void bindKbArticleAttachment(SupportSQLiteStatement statement, Object obj) {
        KBArticleAttachmentEntity attachment = (KBArticleAttachmentEntity) obj;
        statement.bindLong(1, attachment.getRowId());
        statement.bindLong(2, attachment.getSize());
        if (attachment.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, attachment.getName());
        }
        if (attachment.getId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, attachment.getId());
        }
        if (attachment.getArticleId() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, attachment.getArticleId());
        }
        if (attachment.getLocale() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, attachment.getLocale());
        }
    }

    /**
     * Binds the thirteen values for index 27. getId fills categoryId, getName fills the title
     * column, and getRootCategId fills rootCategId.
     */
    private final void bindKbCategory(SupportSQLiteStatement statement, Object obj) {
        KBCategoryEntitiy category = (KBCategoryEntitiy) obj;
        statement.bindLong(1, category.getRowId());
        if (category.getId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, category.getId());
        }
        if (category.getParentCategoryId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, category.getParentCategoryId());
        }
        if (category.getName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, category.getName());
        }
        if (category.getDepartmentId() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, category.getDepartmentId());
        }
        // articlesCount, and sectionsCount at position 10, are bound as strings, so a missing
        // count becomes NULL, not 0.
        if (category.getArticlesCount() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, category.getArticlesCount());
        }
        if (category.getLogoUrl() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, category.getLogoUrl());
        }
        if (category.getDescription() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, category.getDescription());
        }
        if (category.getTranslatedName() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, category.getTranslatedName());
        }
        if (category.getSectionsCount() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, category.getSectionsCount());
        }
        if (category.getRootCategId() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, category.getRootCategId());
        }
        // position is the only number after the row id and has no null branch. locale closes the
        // list at position 13.
        statement.bindLong(12, category.getPosition());
        if (category.getLocale() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, category.getLocale());
        }
    }

    /**
     * Binds the 38 values for index 23, the widest layout here. After the row id, every value is a
     * nullable string except hasBlueprint at position 32.
     */
    private final void bindTicket(SupportSQLiteStatement statement, Object obj) {
        TicketEntity ticket = (TicketEntity) obj;
        statement.bindLong(1, ticket.getRowId());
        if (ticket.getTicketNumber() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, ticket.getTicketNumber());
        }
        if (ticket.getModifiedTime() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, ticket.getModifiedTime());
        }
        if (ticket.getSubject() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, ticket.getSubject());
        }
        if (ticket.getDueDate() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, ticket.getDueDate());
        }
        if (ticket.getDepartmentId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, ticket.getDepartmentId());
        }
        if (ticket.getChannel() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, ticket.getChannel());
        }
        if (ticket.getThreadCount() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, ticket.getThreadCount());
        }
        if (ticket.getPriority() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, ticket.getPriority());
        }
        if (ticket.getAssigneeId() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, ticket.getAssigneeId());
        }
        if (ticket.getClosedTime() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, ticket.getClosedTime());
        }
        if (ticket.getCommentCount() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, ticket.getCommentCount());
        }
        if (ticket.getCreatedTime() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, ticket.getCreatedTime());
        }
        // getId is the ticket's own identifier and goes to ticketId at position 14. Position 1
        // holds the local row id for the nullif-wrapped _id.
        if (ticket.getId() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, ticket.getId());
        }
        if (ticket.getStatus() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, ticket.getStatus());
        }
        if (ticket.getResponseDueDate() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, ticket.getResponseDueDate());
        }
        if (ticket.getPhone() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, ticket.getPhone());
        }
        if (ticket.getResolution() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, ticket.getResolution());
        }
        if (ticket.getProductId() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, ticket.getProductId());
        }
        if (ticket.getContactId() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, ticket.getContactId());
        }
        if (ticket.getEmail() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, ticket.getEmail());
        }
        if (ticket.getClassification() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, ticket.getClassification());
        }
        // getDescription fills descriptionData, and the modified-by getters at 29 to 31 fill
        // modifiedByUserID, modifiedByUsername and modifiedByUserphotoURL.
        if (ticket.getDescription() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, ticket.getDescription());
        }
        if (ticket.getCategory() == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, ticket.getCategory());
        }
        if (ticket.getCreatorName() == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, ticket.getCreatorName());
        }
        if (ticket.getCreatorPhotoURL() == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, ticket.getCreatorPhotoURL());
        }
        if (ticket.getAssigneeName() == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, ticket.getAssigneeName());
        }
        if (ticket.getAssigneePhotoURL() == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, ticket.getAssigneePhotoURL());
        }
        if (ticket.getModifiedByUserID() == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, ticket.getModifiedByUserID());
        }
        if (ticket.getModifiedByUserName() == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, ticket.getModifiedByUserName());
        }
        if (ticket.getModifiedByUserPhotoURL() == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, ticket.getModifiedByUserPhotoURL());
        }
        // The int from the ternary widens to long for bindLong. true writes 1 to hasBluePrint,
        // false writes 0.
        statement.bindLong(32, ticket.isHasBlueprint() ? 1 : 0);
        if (ticket.getLayoutId() == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, ticket.getLayoutId());
        }
        if (ticket.getFilterStatus() == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, ticket.getFilterStatus());
        }
        if (ticket.getFilterType() == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, ticket.getFilterType());
        }
        // Attachments arrive from the entity already as a string and are bound as they are, unlike
        // the community cases that turn lists into JSON with Gson.
        if (ticket.getAttachments() == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, ticket.getAttachments());
        }
        if (ticket.getLanguage() == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, ticket.getLanguage());
        }
        if (ticket.getAccountId() == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, ticket.getAccountId());
        }
    }

    /**
     * Binds the twelve values for index 22: the row id for the nullif-wrapped _id, then eleven
     * nullable strings in query order.
     */
    private final void bindTicketComment(SupportSQLiteStatement statement, Object obj) {
        TicketCommentEntity comment = (TicketCommentEntity) obj;
        statement.bindLong(1, comment.getRowId());
        if (comment.getCommenterId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, comment.getCommenterId());
        }
        if (comment.getContent() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, comment.getContent());
        }
        // getId fills commentId at position 4, separate from the row id at position 1.
        if (comment.getId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, comment.getId());
        }
        if (comment.getCommentedTime() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, comment.getCommentedTime());
        }
        if (comment.getDirection() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, comment.getDirection());
        }
        if (comment.getModifiedTime() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, comment.getModifiedTime());
        }
        if (comment.getType() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, comment.getType());
        }
        if (comment.getTicketId() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, comment.getTicketId());
        }
        if (comment.getCommenterName() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, comment.getCommenterName());
        }
        if (comment.getCommenterPhotoURL() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, comment.getCommenterPhotoURL());
        }
        // getAttachmentsString supplies the attachment column as ready text, with no JSON step in
        // this method.
        if (comment.getAttachmentsString() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, comment.getAttachmentsString());
        }
    }

    /**
     * Binds the sixteen values for index 24. getId fills threadId, isDraft at position 4 becomes 1
     * or 0, and getResponderURL fills responderPhotoURL at 14.
     */
    private final void bindTicketThread(SupportSQLiteStatement statement, Object obj) {
        TicketThreadEntity thread = (TicketThreadEntity) obj;
        statement.bindLong(1, thread.getRowId());
        if (thread.getId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, thread.getId());
        }
        if (thread.getSummary() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, thread.getSummary());
        }
        statement.bindLong(4, thread.isDraft() ? 1 : 0);
        if (thread.getCreatedTime() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, thread.getCreatedTime());
        }
        if (thread.getDirection() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, thread.getDirection());
        }
        if (thread.getResponderId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, thread.getResponderId());
        }
        if (thread.getChannel() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, thread.getChannel());
        }
        if (thread.getContent() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, thread.getContent());
        }
        if (thread.getTicketId() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, thread.getTicketId());
        }
        if (thread.getFromEmail() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, thread.getFromEmail());
        }
        // getHasAttachVal already yields a number, so whatever it returns is stored in hasAttach
        // unchanged, with no boolean mapping.
        statement.bindLong(12, thread.getHasAttachVal());
        if (thread.getResponderName() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, thread.getResponderName());
        }
        if (thread.getResponderURL() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, thread.getResponderURL());
        }
        if (thread.getType() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, thread.getType());
        }
        // getAttachmentsString fills the final attachment column. Moving it from position 16 would
        // require the same move in the query's last column.
        if (thread.getAttachmentsString() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, thread.getAttachmentsString());
        }
    }
}
