/*
 * Supplies the SQL text and parameter bindings for statements on many local tables, chosen by one
 * integer variant fixed when the adapter is built. getSql returns a DELETE or UPDATE string for
 * that variant, and bind fills the statement's numbered placeholders from one entity object,
 * switching on the same variant. Each bind case fills exactly as many placeholders as the SQL for
 * that variant has. Absent text becomes SQL NULL, and booleans are stored as 1 or 0. The last
 * placeholder of every statement is the key in its WHERE clause. Variants 0 to 19 each have their
 * own case, and any other value falls through to the KB category update.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.CommunityTopicTag;
import com.zoho.desk.asap.api.response.CommunityTopicTicketMeta;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.entities.TopicBaseEntity;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.List;

/**
 * The only state this class reads is variant, together with whatever the base class keeps. The
 * result of getSql and of bind therefore depends only on variant and, for bind, on the item passed
 * in.
 */
public final class TableStatementAdapter extends EntityStatementAdapter {
    // Selects which table's statement and bindings this adapter provides.
    public final int variant;

    /**
     * This constructor always selects variant 9, the AppticsJwtInfo update keyed on
     * mappedDeviceId. It passes the database and 0 to the base class.
     */
    public TableStatementAdapter(ActionCallback2 callback, BaseDatabase database) {
        super(database, 0);
        variant = 9;
    }

    /**
     * Fills all 39 placeholders of the variant 17 DeskTickets update from a TicketEntity, in the
     * column order of that SQL. Position 1 and position 39 both get the row id, so SET `_id`
     * writes the key back with its own value while WHERE `_id` selects the row. The item is cast
     * first, so a non-TicketEntity item throws ClassCastException before anything is bound.
     */
    private final void bindTicket(SupportSQLiteStatement statement, Object item) {
        TicketEntity ticket = (TicketEntity)item;
        // Position 1 is the `_id` column and holds the numeric row id, not the ticket's id string.
        // That string goes to `ticketId` at position 14.
        statement.bindLong(1, ticket.getRowId());
        // Every string getter below follows the same rule: null becomes SQL NULL through bindNull,
        // and any other value is bound as text. A field that is null on the entity therefore
        // clears its column rather than leaving the stored value alone.
        if(ticket.getTicketNumber() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, ticket.getTicketNumber());
        }

        if(ticket.getModifiedTime() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, ticket.getModifiedTime());
        }

        if(ticket.getSubject() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, ticket.getSubject());
        }

        if(ticket.getDueDate() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, ticket.getDueDate());
        }

        if(ticket.getDepartmentId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, ticket.getDepartmentId());
        }

        if(ticket.getChannel() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, ticket.getChannel());
        }

        // threadCount and, further down, commentCount go through bindString. They are stored as
        // text exactly as the entity holds them, with no numeric conversion.
        if(ticket.getThreadCount() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, ticket.getThreadCount());
        }

        if(ticket.getPriority() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, ticket.getPriority());
        }

        if(ticket.getAssigneeId() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, ticket.getAssigneeId());
        }

        if(ticket.getClosedTime() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, ticket.getClosedTime());
        }

        if(ticket.getCommentCount() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, ticket.getCommentCount());
        }

        if(ticket.getCreatedTime() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, ticket.getCreatedTime());
        }

        // getId fills the `ticketId` column. The `_id` key column holds the separate row id bound
        // at position 1.
        if(ticket.getId() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, ticket.getId());
        }

        if(ticket.getStatus() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, ticket.getStatus());
        }

        if(ticket.getResponseDueDate() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, ticket.getResponseDueDate());
        }

        if(ticket.getPhone() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, ticket.getPhone());
        }

        if(ticket.getResolution() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, ticket.getResolution());
        }

        if(ticket.getProductId() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, ticket.getProductId());
        }

        if(ticket.getContactId() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, ticket.getContactId());
        }

        if(ticket.getEmail() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, ticket.getEmail());
        }

        if(ticket.getClassification() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, ticket.getClassification());
        }

        // getDescription is written to the column named `descriptionData`, not `description`.
        if(ticket.getDescription() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, ticket.getDescription());
        }

        if(ticket.getCategory() == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, ticket.getCategory());
        }

        if(ticket.getCreatorName() == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, ticket.getCreatorName());
        }

        if(ticket.getCreatorPhotoURL() == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, ticket.getCreatorPhotoURL());
        }

        if(ticket.getAssigneeName() == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, ticket.getAssigneeName());
        }

        if(ticket.getAssigneePhotoURL() == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, ticket.getAssigneePhotoURL());
        }

        if(ticket.getModifiedByUserID() == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, ticket.getModifiedByUserID());
        }

        if(ticket.getModifiedByUserName() == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, ticket.getModifiedByUserName());
        }

        if(ticket.getModifiedByUserPhotoURL() == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, ticket.getModifiedByUserPhotoURL());
        }

        // The blueprint flag has no null branch. It is a boolean stored as 1 for true and 0 for
        // false in `hasBluePrint`.
        statement.bindLong(32, ticket.isHasBlueprint() ? 1L : 0L);
        if(ticket.getLayoutId() == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, ticket.getLayoutId());
        }

        if(ticket.getFilterStatus() == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, ticket.getFilterStatus());
        }

        if(ticket.getFilterType() == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, ticket.getFilterType());
        }

        // getAttachments is bound with bindString, so the entity already holds the attachments as
        // one string. No JSON conversion happens here, unlike the community topic case in bind.
        if(ticket.getAttachments() == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, ticket.getAttachments());
        }

        if(ticket.getLanguage() == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, ticket.getLanguage());
        }

        if(ticket.getAccountId() == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, ticket.getAccountId());
        }

        // The final placeholder is the WHERE `_id` key. With a row id of 12 the statement becomes
        // SET `_id` = 12, ... WHERE `_id` = 12, so the update touches that row and leaves its key
        // unchanged.
        statement.bindLong(39, ticket.getRowId());
    }

    /**
     * Switches on variant and casts item to the entity type of that case, so the caller must pass
     * objects of the type the variant expects. Because every case casts before its first bind
     * call, a wrong type throws ClassCastException with no placeholder bound. Placeholder indexes
     * start at 1, and each case binds the same number of values as the variant's SQL from getSql
     * has placeholders. Each case returns right after binding, so control never runs into the next
     * case.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        switch(this.variant) {
            // ANRStats update: positions 1 to 10 follow the SET list, and position 11 repeats
            // rowId for the WHERE clause. Positions 4 and 11 therefore hold the same value, and
            // the key is written back unchanged.
            case 0: {
                AnrStats anrStats = (AnrStats)item;
                statement.bindLong(1, anrStats.deviceRowId);
                statement.bindLong(2, anrStats.userRowId);
                statement.bindLong(3, anrStats.timeStamp);
                statement.bindLong(4, anrStats.rowId);
                // anrJson is the only value here with a null branch. All the other fields go
                // through bindLong.
                if(anrStats.anrJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, anrStats.anrJson);
                }

                statement.bindLong(6, anrStats.syncFailedCounter);
                statement.bindLong(7, anrStats.sessionStartTime);
                statement.bindLong(8, anrStats.retryCount);
                statement.bindLong(9, anrStats.firstAttemptTimestamp);
                statement.bindLong(10, anrStats.lastAttemptTimestamp);
                statement.bindLong(11, anrStats.rowId);
                return;
            }
            // AttachmentEntity DELETE by rowId. Only the row id is read from the item, so no other
            // field of the entity affects which row is removed.
            case 1: {
                statement.bindLong(1, ((AttachmentEntity)item).rowId);
                return;
            }
            // Attachment update: rowId fills both position 2 in SET and position 8 in WHERE. For
            // an attachment with rowId 7, the statement sets rowId to 7 where rowId is 7, so this
            // update never moves a row to a new key.
            case 2: {
                AttachmentEntity attachment = (AttachmentEntity)item;
                statement.bindLong(1, attachment.feedbackRowId);
                statement.bindLong(2, attachment.rowId);
                if(attachment.fileUri == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, attachment.fileUri);
                }

                // The three file-kind flags are each stored as 1 or 0. They are bound
                // independently of one another.
                statement.bindLong(4, attachment.isLogFile ? 1L : 0L);
                statement.bindLong(5, attachment.isDiagnosticsFile ? 1L : 0L);
                statement.bindLong(6, attachment.isImageFile ? 1L : 0L);
                statement.bindLong(7, attachment.syncFailedCounter);
                statement.bindLong(8, attachment.rowId);
                return;
            }
            // Casts to CrashStats and binds ten values, the count the variant 3 SQL expects. label
            // is the only value with a null branch, and every other field goes through bindLong.
            case 3: {
                CrashStats crashStats = (CrashStats)item;
                statement.bindLong(1, crashStats.deviceRowId);
                statement.bindLong(2, crashStats.userRowId);
                statement.bindLong(3, crashStats.count);
                if(crashStats.label == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, crashStats.label);
                }

                statement.bindLong(5, crashStats.flags);
                statement.bindLong(6, crashStats.firstSeen);
                statement.bindLong(7, crashStats.retries);
                statement.bindLong(8, crashStats.lastSeen);
                statement.bindLong(9, crashStats.totalTime);
                statement.bindLong(10, crashStats.count);
                return;
            }
            // AppticsDeviceInfo update. Positions 1 to 21 are nullable strings and positions 22 to
            // 24 are flags. The rest mix numeric ids and strings in the SET order of the variant 4
            // SQL, which has 34 placeholders in all.
            case 4: {
                AppticsDeviceInfo deviceInfo = (AppticsDeviceInfo)item;
                if(deviceInfo.uuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, deviceInfo.uuid);
                }

                if(deviceInfo.model == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceInfo.model);
                }

                if(deviceInfo.deviceType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, deviceInfo.deviceType);
                }

                if(deviceInfo.appVersionName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, deviceInfo.appVersionName);
                }

                if(deviceInfo.appVersionCode == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, deviceInfo.appVersionCode);
                }

                if(deviceInfo.serviceProvider == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, deviceInfo.serviceProvider);
                }

                if(deviceInfo.timeZone == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, deviceInfo.timeZone);
                }

                if(deviceInfo.ram == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, deviceInfo.ram);
                }

                if(deviceInfo.rom == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, deviceInfo.rom);
                }

                if(deviceInfo.osVersion == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, deviceInfo.osVersion);
                }

                if(deviceInfo.screenWidth == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, deviceInfo.screenWidth);
                }

                if(deviceInfo.screenHeight == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, deviceInfo.screenHeight);
                }

                if(deviceInfo.appticsAppVersionId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, deviceInfo.appticsAppVersionId);
                }

                if(deviceInfo.appticsAppReleaseVersionId == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, deviceInfo.appticsAppReleaseVersionId);
                }

                if(deviceInfo.appticsPlatformId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, deviceInfo.appticsPlatformId);
                }

                if(deviceInfo.appticsFrameworkId == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, deviceInfo.appticsFrameworkId);
                }

                if(deviceInfo.appticsAaid == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, deviceInfo.appticsAaid);
                }

                if(deviceInfo.appticsApid == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, deviceInfo.appticsApid);
                }

                if(deviceInfo.appticsMapId == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, deviceInfo.appticsMapId);
                }

                if(deviceInfo.appticsRsaKey == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, deviceInfo.appticsRsaKey);
                }

                if(deviceInfo.dc == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, deviceInfo.dc);
                }

                // isDirty, isAnonDirty and isValid become 1 for true and 0 for false.
                statement.bindLong(22, deviceInfo.isDirty ? 1L : 0L);
                statement.bindLong(23, deviceInfo.isAnonDirty ? 1L : 0L);
                statement.bindLong(24, deviceInfo.isValid ? 1L : 0L);
                // deviceTypeId, timeZoneId and modelId go through bindLong, next to their text
                // counterparts bound earlier.
                statement.bindLong(25, deviceInfo.deviceTypeId);
                statement.bindLong(26, deviceInfo.timeZoneId);
                statement.bindLong(27, deviceInfo.modelId);
                if(deviceInfo.deviceId == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, deviceInfo.deviceId);
                }

                if(deviceInfo.anonymousId == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, deviceInfo.anonymousId);
                }

                statement.bindLong(30, deviceInfo.osVersionId);
                statement.bindLong(31, deviceInfo.flagTime);
                if(deviceInfo.os == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, deviceInfo.os);
                }

                // rowId is bound twice. Position 33 is the last SET column and position 34 the
                // WHERE key, so the row is found by its current id and that id stays as it is.
                statement.bindLong(33, deviceInfo.rowId);
                statement.bindLong(34, deviceInfo.rowId);
                return;
            }
            // Casts to EngagementStats and binds ten values, matching the placeholder count of the
            // variant 5 SQL. lastEvent is the only value with a null branch, and the others go
            // through bindLong.
            case 5: {
                EngagementStats engagementStats = (EngagementStats)item;
                statement.bindLong(1, engagementStats.deviceRowId);
                statement.bindLong(2, engagementStats.userRowId);
                statement.bindLong(3, engagementStats.sessionCount);
                statement.bindLong(4, engagementStats.totalDuration);
                if(engagementStats.lastEvent == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, engagementStats.lastEvent);
                }

                statement.bindLong(6, engagementStats.clickCount);
                statement.bindLong(7, engagementStats.shareCount);
                statement.bindLong(8, engagementStats.firstSeen);
                statement.bindLong(9, engagementStats.lastSeen);
                statement.bindLong(10, engagementStats.sessionCount);
                return;
            }
            // FeedbackEntity DELETE. The row id is the single value and fills the WHERE
            // placeholder.
            case 6: {
                statement.bindLong(1, ((FeedbackEntity)item).rowId);
                return;
            }
            // Feedback update: positions 3 and 8 both carry rowId, one as the SET copy and one as
            // the WHERE key.
            case 7: {
                FeedbackEntity feedback = (FeedbackEntity)item;
                statement.bindLong(1, feedback.deviceRowId);
                statement.bindLong(2, feedback.userRowId);
                statement.bindLong(3, feedback.rowId);
                statement.bindLong(4, feedback.feedbackId);
                // feedInfoJson and guestMam are the two nullable text fields. A null in either is
                // written as SQL NULL, so this update clears that column rather than keeping the
                // old value.
                if(feedback.feedInfoJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, feedback.feedInfoJson);
                }

                if(feedback.guestMam == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, feedback.guestMam);
                }

                statement.bindLong(7, feedback.syncFailedCounter);
                statement.bindLong(8, feedback.rowId);
                return;
            }
            // Casts to HeatmapStats and binds ten values, the count the variant 8 SQL expects.
            // label is the only value with a null branch, and every other field goes through
            // bindLong.
            case 8: {
                HeatmapStats heatmapStats = (HeatmapStats)item;
                statement.bindLong(1, heatmapStats.deviceRowId);
                statement.bindLong(2, heatmapStats.userRowId);
                statement.bindLong(3, heatmapStats.eventCount);
                statement.bindLong(4, heatmapStats.firstSeen);
                if(heatmapStats.label == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, heatmapStats.label);
                }

                statement.bindLong(6, heatmapStats.hitCount);
                statement.bindLong(7, heatmapStats.maxDepth);
                statement.bindLong(8, heatmapStats.lastSeen);
                statement.bindLong(9, heatmapStats.totalDuration);
                statement.bindLong(10, heatmapStats.eventCount);
                return;
            }
            // AppticsJwtInfo update, keyed on mappedDeviceId rather than a numeric row id. The
            // same value fills position 1 in SET and position 9 in WHERE, so this statement cannot
            // change a row's device id. If mappedDeviceId is null, the WHERE placeholder gets
            // NULL, and since NULL = NULL is not true in SQL, no row is updated.
            case 9: {
                AppticsJwtInfo jwtInfo = (AppticsJwtInfo)item;
                if(jwtInfo.mappedDeviceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, jwtInfo.mappedDeviceId);
                }

                if(jwtInfo.authToken == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, jwtInfo.authToken);
                }

                // fetchedTimeInMillis, anonymousIdTime and, at position 8, sessionTokenFetchedTime
                // are bound as longs. isAnonymous is stored as 1 or 0.
                statement.bindLong(3, jwtInfo.fetchedTimeInMillis);
                statement.bindLong(4, jwtInfo.isAnonymous ? 1L : 0L);
                statement.bindLong(5, jwtInfo.anonymousIdTime);
                if(jwtInfo.mappedIdForRefresh == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, jwtInfo.mappedIdForRefresh);
                }

                // mappedUserIds is turned into one string by TypeUtilsAdapter.joinWithCommas and
                // bound with no null branch. The column therefore holds the joined text, not a
                // separate row per id.
                statement.bindString(7, TypeUtilsAdapter.joinWithCommas(jwtInfo.mappedUserIds));
                statement.bindLong(8, jwtInfo.sessionTokenFetchedTime);
                // Repeats the key from position 1 for the WHERE clause.
                if(jwtInfo.mappedDeviceId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, jwtInfo.mappedDeviceId);
                }

                return;
            }
            // NonFatalStats update. It has the same shape as the ANR case plus sessionId at
            // position 3, with rowId at position 4 in SET and again at position 11 in WHERE.
            case 10: {
                NonFatalStats nonFatalStats = (NonFatalStats)item;
                statement.bindLong(1, nonFatalStats.deviceRowId);
                statement.bindLong(2, nonFatalStats.userRowId);
                statement.bindLong(3, nonFatalStats.sessionId);
                statement.bindLong(4, nonFatalStats.rowId);
                // nonFatalJson is the only nullable text value in this case.
                if(nonFatalStats.nonFatalJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, nonFatalStats.nonFatalJson);
                }

                statement.bindLong(6, nonFatalStats.syncFailedCounter);
                statement.bindLong(7, nonFatalStats.sessionStartTime);
                statement.bindLong(8, nonFatalStats.retryCount);
                statement.bindLong(9, nonFatalStats.firstAttemptTimestamp);
                statement.bindLong(10, nonFatalStats.lastAttemptTimestamp);
                statement.bindLong(11, nonFatalStats.rowId);
                return;
            }
            // Deletes the IAMOAuthTokens row whose token matches this string. A null token binds
            // NULL, which the = comparison never matches, so nothing is deleted.
            case 11: {
                String token = ((OAuthTokenEntity)item).token;
                if(token == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, token);
                }

                return;
            }
            // Casts to AppticsUserInfo and binds twelve values, the placeholder count of the
            // variant 12 SQL. String fields take the null branch, and the three booleans
            // isCurrent, verified and enabled are stored as 1 or 0.
            case 12: {
                AppticsUserInfo userInfo = (AppticsUserInfo)item;
                if(userInfo.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, userInfo.userId);
                }

                if(userInfo.appVersionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userInfo.appVersionId);
                }

                statement.bindLong(3, userInfo.isCurrent ? 1L : 0L);
                statement.bindLong(4, userInfo.visitCount);
                if(userInfo.name == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, userInfo.name);
                }

                if(userInfo.email == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, userInfo.email);
                }

                if(userInfo.phone == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, userInfo.phone);
                }

                statement.bindLong(8, userInfo.verified ? 1L : 0L);
                statement.bindLong(9, userInfo.enabled ? 1L : 0L);
                if(userInfo.token == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, userInfo.token);
                }

                if(userInfo.locale == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, userInfo.locale);
                }

                statement.bindLong(12, userInfo.visitCount);
                return;
            }
            // APPUSER update keyed on ZUID. zuid is bound at position 1 for SET and again at
            // position 22 for WHERE, so the row is found by its current ZUID and that value is
            // kept. A null zuid matches no row.
            case 13: {
                AppUser appUser = (AppUser)item;
                if(appUser.zuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, appUser.zuid);
                }

                if(appUser.email == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, appUser.email);
                }

                if(appUser.displayName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, appUser.displayName);
                }

                // oneAuthLoggedIn, and later enhancedVersion, signedIn and status, go through
                // bindLong, so their columns receive integers. appLockStatus is bound as text.
                statement.bindLong(4, appUser.oneAuthLoggedIn);
                if(appUser.location == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, appUser.location);
                }

                statement.bindLong(6, appUser.enhancedVersion);
                if(appUser.infoUpdatedTime == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, appUser.infoUpdatedTime);
                }

                if(appUser.currScopes == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, appUser.currScopes);
                }

                if(appUser.baseUrl == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, appUser.baseUrl);
                }

                statement.bindLong(10, appUser.signedIn);
                statement.bindLong(11, appUser.status);
                if(appUser.appLockStatus == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, appUser.appLockStatus);
                }

                // The two MFA flags are stored as 1 for true and 0 for false.
                statement.bindLong(13, appUser.mfaWithBiometricConfigured ? 1L : 0L);
                statement.bindLong(14, appUser.mfaSetupCompleted ? 1L : 0L);
                if(appUser.locale == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, appUser.locale);
                }

                if(appUser.gender == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, appUser.gender);
                }

                if(appUser.firstName == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, appUser.firstName);
                }

                if(appUser.lastName == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, appUser.lastName);
                }

                if(appUser.timeZone == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, appUser.timeZone);
                }

                if(appUser.profileUpdatedTime == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, appUser.profileUpdatedTime);
                }

                if(appUser.locationMeta == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, appUser.locationMeta);
                }

                if(appUser.zuid == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, appUser.zuid);
                }

                return;
            }
            // DeskCommunityCategory update with REPLACE conflict handling. The `id` column holds
            // the entity's row id at positions 1 and 14. getId fills `categoryId` at position 8,
            // and getParentCategoryId fills `parentId` at position 7.
            case 14: {
                CommunityCategoryEntity category = (CommunityCategoryEntity)item;
                statement.bindLong(1, category.getRowId());
                if(category.getPhotoUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, category.getPhotoUrl());
                }

                statement.bindLong(3, category.isLocked() ? 1L : 0L);
                if(category.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, category.getName());
                }

                if(category.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, category.getDescription());
                }

                // postCount, commentCount, subForumCount and followersCount are bound as longs.
                // subForumCount goes to the column named `forumCount`.
                statement.bindLong(6, category.getPostCount());
                if(category.getParentCategoryId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, category.getParentCategoryId());
                }

                if(category.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, category.getId());
                }

                statement.bindLong(9, category.getCommentCount());
                statement.bindLong(10, category.getSubForumCount());
                statement.bindLong(11, category.isFollowing() ? 1L : 0L);
                statement.bindLong(12, category.getFollowersCount());
                // The permissions list is turned into JSON text by a new Gson instance on every
                // call. For a list of the two strings a and b, the column holds the JSON array
                // ["a","b"].
                List<String> permissions = category.getPermissions();
                String permissionsJson = new Gson().toJson(permissions);
                if(permissionsJson == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, permissionsJson);
                }

                statement.bindLong(14, category.getRowId());
                return;
            }
            // DeskCommunityTopic update with REPLACE conflict handling. The item is cast to
            // TopicEntity but read through TopicBaseEntity getters. The row id fills `id` at
            // positions 1 and 29, while getId fills `topicId` at position 2.
            case 15: {
                TopicBaseEntity topic = (TopicEntity)item;
                statement.bindLong(1, topic.getRowId());
                if(topic.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, topic.getId());
                }

                if(topic.getSubject() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, topic.getSubject());
                }

                if(topic.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, topic.getContent());
                }

                if(topic.getStatus() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, topic.getStatus());
                }

                if(topic.getCreatedTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, topic.getCreatedTime());
                }

                statement.bindLong(7, topic.isFollowing() ? 1L : 0L);
                // followersCount, and below it commentCount, likeCount and viewCount, are strings
                // here. They are bound as text or NULL like the other nullable fields.
                if(topic.getFollowersCount() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, topic.getFollowersCount());
                }

                statement.bindLong(9, topic.isVoted() ? 1L : 0L);
                if(topic.getCategoryId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, topic.getCategoryId());
                }

                if(topic.getCommentCount() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, topic.getCommentCount());
                }

                if(topic.getLikeCount() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, topic.getLikeCount());
                }

                if(topic.getViewCount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, topic.getViewCount());
                }

                if(topic.getType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, topic.getType());
                }

                statement.bindLong(15, topic.isDraft() ? 1L : 0L);
                statement.bindLong(16, topic.isLocked() ? 1L : 0L);
                if(topic.getWebUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, topic.getWebUrl());
                }

                if(topic.getLabel() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, topic.getLabel());
                }

                if(topic.getLatestCommentTime() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, topic.getLatestCommentTime());
                }

                // lastCommenter and, at position 25, creator are turned into strings by
                // ApiResponseHandler.serializeUser. A null result from it is bound as NULL.
                String lastCommenter = ApiResponseHandler.serializeUser(topic.getLastCommenter());
                if(lastCommenter == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, lastCommenter);
                }

                if(topic.getBestCommentId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, topic.getBestCommentId());
                }

                // Tags, attachments and the ticket meta are each turned into JSON by their own new
                // Gson instance before binding. These three columns therefore hold JSON text
                // rather than the objects themselves.
                List<CommunityTopicTag> tags = topic.getTag();
                String tagsJson = new Gson().toJson(tags);
                if(tagsJson == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, tagsJson);
                }

                List<ASAPAttachment> attachments = topic.getAttachments();
                String attachmentsJson = new Gson().toJson(attachments);
                if(attachmentsJson == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, attachmentsJson);
                }

                // notifyMe, isDetailsFetched and isSticky are stored as 1 or 0.
                statement.bindLong(24, topic.getNotifyMe() ? 1L : 0L);
                String creator = ApiResponseHandler.serializeUser(topic.getCreator());
                if(creator == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, creator);
                }

                statement.bindLong(26, topic.isDetailsFetched() ? 1L : 0L);
                statement.bindLong(27, topic.isSticky() ? 1L : 0L);
                CommunityTopicTicketMeta ticketMeta = topic.getTicket();
                String ticketMetaJson = new Gson().toJson(ticketMeta);
                if(ticketMetaJson == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, ticketMetaJson);
                }

                statement.bindLong(29, topic.getRowId());
                return;
            }
            // DeskTicketComment update with REPLACE conflict handling. The row id goes to `_id` at
            // positions 1 and 13, and getId goes to `commentId`. getAttachmentsString is written
            // to `attachment` as text that is already formed.
            case 16: {
                TicketCommentEntity comment = (TicketCommentEntity)item;
                statement.bindLong(1, comment.getRowId());
                if(comment.getCommenterId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, comment.getCommenterId());
                }

                if(comment.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, comment.getContent());
                }

                if(comment.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, comment.getId());
                }

                if(comment.getCommentedTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, comment.getCommentedTime());
                }

                if(comment.getDirection() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, comment.getDirection());
                }

                if(comment.getModifiedTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, comment.getModifiedTime());
                }

                if(comment.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, comment.getType());
                }

                if(comment.getTicketId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, comment.getTicketId());
                }

                if(comment.getCommenterName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, comment.getCommenterName());
                }

                if(comment.getCommenterPhotoURL() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, comment.getCommenterPhotoURL());
                }

                if(comment.getAttachmentsString() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, comment.getAttachmentsString());
                }

                statement.bindLong(13, comment.getRowId());
                return;
            }
            // Tickets need 39 placeholders, so their binding is done in bindTicket rather than
            // inline.
            case 17: {
                this.bindTicket(statement, item);
                return;
            }
            // DeskTicketThread update with REPLACE conflict handling. The row id goes to `_id` at
            // positions 1 and 17, getId to `threadId`, and getResponderURL to the column
            // `responderPhotoURL`.
            case 18: {
                TicketThreadEntity thread = (TicketThreadEntity)item;
                statement.bindLong(1, thread.getRowId());
                if(thread.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, thread.getId());
                }

                if(thread.getSummary() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, thread.getSummary());
                }

                statement.bindLong(4, thread.isDraft() ? 1L : 0L);
                if(thread.getCreatedTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, thread.getCreatedTime());
                }

                if(thread.getDirection() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, thread.getDirection());
                }

                if(thread.getResponderId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, thread.getResponderId());
                }

                if(thread.getChannel() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, thread.getChannel());
                }

                if(thread.getContent() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, thread.getContent());
                }

                if(thread.getTicketId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, thread.getTicketId());
                }

                if(thread.getFromEmail() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, thread.getFromEmail());
                }

                // getHasAttachVal is bound with bindLong into `hasAttach` as a number, while
                // isDraft above is turned from a boolean into 1 or 0.
                statement.bindLong(12, thread.getHasAttachVal());
                if(thread.getResponderName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, thread.getResponderName());
                }

                if(thread.getResponderURL() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, thread.getResponderURL());
                }

                if(thread.getType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, thread.getType());
                }

                if(thread.getAttachmentsString() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, thread.getAttachmentsString());
                }

                statement.bindLong(17, thread.getRowId());
                return;
            }
            // KBCategoryDetails DELETE. Only the row id is read, and it fills the WHERE `_id`
            // placeholder.
            case 19: {
                statement.bindLong(1, ((KBCategoryEntitiy)item).getRowId());
                return;
            }
            // Handles variant 20 and any value outside 0 to 19, such as -1 or 21. All of these
            // update KBCategoryDetails, so the item must be a KBCategoryEntitiy.
            default: {
                KBCategoryEntitiy kbCategory = (KBCategoryEntitiy)item;
                // The row id fills `_id` at positions 1 and 14. getId goes to `categoryId`, and
                // getName goes to the column `title`.
                statement.bindLong(1, kbCategory.getRowId());
                if(kbCategory.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, kbCategory.getId());
                }

                if(kbCategory.getParentCategoryId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, kbCategory.getParentCategoryId());
                }

                if(kbCategory.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, kbCategory.getName());
                }

                if(kbCategory.getDepartmentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, kbCategory.getDepartmentId());
                }

                // articlesCount and sectionsCount are strings, bound as text or NULL.
                if(kbCategory.getArticlesCount() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, kbCategory.getArticlesCount());
                }

                if(kbCategory.getLogoUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, kbCategory.getLogoUrl());
                }

                if(kbCategory.getDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, kbCategory.getDescription());
                }

                if(kbCategory.getTranslatedName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, kbCategory.getTranslatedName());
                }

                if(kbCategory.getSectionsCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, kbCategory.getSectionsCount());
                }

                if(kbCategory.getRootCategId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, kbCategory.getRootCategId());
                }

                // position is bound with bindLong. Apart from the row id, it is the only numeric
                // value in this case.
                statement.bindLong(12, kbCategory.getPosition());
                if(kbCategory.getLocale() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, kbCategory.getLocale());
                }

                statement.bindLong(14, kbCategory.getRowId());
                return;
            }
        }
    }

    /**
     * Stores the given variant, which picks both the SQL and the binding: values 0 to 19 map to
     * their own cases, and anything else maps to the KB category update. The database, z and false
     * are passed to the base constructor.
     */
    public TableStatementAdapter(int variant, BaseDatabase database, boolean z) {
        super(database, z, false);
        this.variant = variant;
    }

    /**
     * Returns constant SQL for the variant and reads nothing else, so the text never changes for a
     * given adapter. UPDATE OR ABORT makes SQLite stop the statement on a constraint conflict and
     * undo that statement's changes. UPDATE OR REPLACE instead deletes the rows that conflict and
     * then applies the update.
     */
    @Override
    public final String getSql() {
        switch(this.variant) {
            case 0: {
                // Eleven placeholders, filled by bind case 0 in the same order.
                return "UPDATE OR ABORT `ANRStats` SET `deviceRowId` = ?,`userRowId` = ?,`timeStamp` = ?,`rowId` = ?,`anrJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
            }
            case 1: {
                // One placeholder, filled by bind case 1 with the attachment's row id.
                return "DELETE FROM `AttachmentEntity` WHERE `rowId` = ?";
            }
            case 2: {
                // Eight placeholders. rowId appears both in SET and in WHERE.
                return "UPDATE OR ABORT `AttachmentEntity` SET `feedbackRowId` = ?,`rowId` = ?,`fileUri` = ?,`isLogFile` = ?,`isDiagnosticsFile` = ?,`isImageFile` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
            }
            case 3: {
                // Ten placeholders, the same number as the values bound in case 3.
                return "UPDATE OR ABORT `CrashStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`crashJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
            }
            case 4: {
                // 34 placeholders: 33 SET columns plus the WHERE rowId.
                return "UPDATE OR ABORT `AppticsDeviceInfo` SET `uuid` = ?,`model` = ?,`deviceType` = ?,`appVersionName` = ?,`appVersionCode` = ?,`serviceProvider` = ?,`timeZone` = ?,`ram` = ?,`rom` = ?,`osVersion` = ?,`screenWidth` = ?,`screenHeight` = ?,`appticsAppVersionId` = ?,`appticsAppReleaseVersionId` = ?,`appticsPlatformId` = ?,`appticsFrameworkId` = ?,`appticsAaid` = ?,`appticsApid` = ?,`appticsMapId` = ?,`appticsRsaKey` = ?,`dc` = ?,`isDirty` = ?,`isAnonDirty` = ?,`isValid` = ?,`deviceTypeId` = ?,`timeZoneId` = ?,`modelId` = ?,`deviceId` = ?,`anonymousId` = ?,`osVersionId` = ?,`flagTime` = ?,`os` = ?,`rowId` = ? WHERE `rowId` = ?";
            }
            case 5: {
                // Ten placeholders, the same number as the values bound in case 5.
                return "UPDATE OR ABORT `EngagementStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`sessionStartTime` = ?,`statsJson` = ?,`syncFailedCounter` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
            }
            case 6: {
                return "DELETE FROM `FeedbackEntity` WHERE `rowId` = ?";
            }
            case 7: {
                // Eight placeholders, with rowId both in SET and as the WHERE key.
                return "UPDATE OR ABORT `FeedbackEntity` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`feedbackId` = ?,`feedInfoJson` = ?,`guestMam` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
            }
            case 8: {
                // Ten placeholders, the same number as the values bound in case 8.
                return "UPDATE OR ABORT `HeatmapStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`sessionStartTime` = ?,`statsJson` = ?,`syncFailedCounter` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
            }
            case 9: {
                // Keyed on mappedDeviceId. mappedUserIds holds the single joined string built in
                // bind.
                return "UPDATE OR ABORT `AppticsJwtInfo` SET `mappedDeviceId` = ?,`authToken` = ?,`fetchedTimeInMillis` = ?,`isAnonymous` = ?,`anonymousIdTime` = ?,`mappedIdForRefresh` = ?,`mappedUserIds` = ?,`sessionTokenFetchedTime` = ? WHERE `mappedDeviceId` = ?";
            }
            case 10: {
                return "UPDATE OR ABORT `NonFatalStats` SET `deviceRowId` = ?,`userRowId` = ?,`sessionId` = ?,`rowId` = ?,`nonFatalJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
            }
            case 11: {
                // Deletes by token text instead of a row id.
                return "DELETE FROM `IAMOAuthTokens` WHERE `token` = ?";
            }
            case 12: {
                // Twelve placeholders, the same number as the values bound in case 12.
                return "UPDATE OR ABORT `AppticsUserInfo` SET `userId` = ?,`appVersionId` = ?,`isCurrent` = ?,`rowId` = ?,`appticsUserId` = ?,`orgId` = ?,`appticsOrgId` = ?,`fromOldSDK` = ?,`isCustomerTracked` = ?,`userProperties` = ?,`dc` = ? WHERE `rowId` = ?";
            }
            case 13: {
                // Column names here are upper case, and the key is ZUID, which is bound twice.
                return "UPDATE OR ABORT `APPUSER` SET `ZUID` = ?,`EMAIL` = ?,`DISPLAYNAME` = ?,`ONEAUTHLOGGEDIN` = ?,`LOCATION` = ?,`ENHANCED_VERSION` = ?,`INFO_UPDATED_TIME` = ?,`CURR_SCOPES` = ?,`BASE_URL` = ?,`SIGNED_IN` = ?,`STATUS` = ?,`APP_LOCK_STATUS` = ?,`MFA_WITH_BIOMETRIC_CONFIGURED` = ?,`MFA_SETUP_COMPLETED` = ?,`LOCALE` = ?,`GENDER` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`TIME_ZONE` = ?,`PROFILE_UPDATED_TIME` = ?,`LOCATION_META` = ? WHERE `ZUID` = ?";
            }
            case 14: {
                // REPLACE conflict handling: if the new values collide with a unique constraint,
                // SQLite removes the other row instead of failing.
                return "UPDATE OR REPLACE `DeskCommunityCategory` SET `id` = ?,`photoUrl` = ?,`lock` = ?,`name` = ?,`description` = ?,`postCount` = ?,`parentId` = ?,`categoryId` = ?,`commentCount` = ?,`forumCount` = ?,`isFollowing` = ?,`followerCount` = ?,`permissions` = ? WHERE `id` = ?";
            }
            case 15: {
                return "UPDATE OR REPLACE `DeskCommunityTopic` SET `id` = ?,`topicId` = ?,`subject` = ?,`content` = ?,`status` = ?,`createdTime` = ?,`isFollowing` = ?,`followersCount` = ?,`isVoted` = ?,`categoryId` = ?,`commentCount` = ?,`likeCount` = ?,`viewCount` = ?,`type` = ?,`isDraft` = ?,`isLocked` = ?,`webUrl` = ?,`label` = ?,`latestCommentTime` = ?,`lastCommenter` = ?,`bestCommentId` = ?,`tag` = ?,`attachments` = ?,`notifyMe` = ?,`creator` = ?,`isDetailsFetched` = ?,`isSticky` = ?,`ticketMeta` = ? WHERE `id` = ?";
            }
            case 16: {
                // Thirteen placeholders, keyed on `_id`.
                return "UPDATE OR REPLACE `DeskTicketComment` SET `_id` = ?,`commenterId` = ?,`content` = ?,`commentId` = ?,`commentedTime` = ?,`direction` = ?,`modifiedTime` = ?,`type` = ?,`ticketId` = ?,`commenterName` = ?,`commenterPhotoURL` = ?,`attachment` = ? WHERE `_id` = ?";
            }
            case 17: {
                // 39 placeholders, filled by bindTicket.
                return "UPDATE OR REPLACE `DeskTickets` SET `_id` = ?,`ticketnumber` = ?,`modifiedTime` = ?,`subject` = ?,`dueDate` = ?,`departmentId` = ?,`channel` = ?,`threadCount` = ?,`priority` = ?,`assigneeId` = ?,`closedTime` = ?,`commentCount` = ?,`createdTime` = ?,`ticketId` = ?,`status` = ?,`responseDueDate` = ?,`phone` = ?,`resolution` = ?,`productId` = ?,`contactId` = ?,`email` = ?,`classification` = ?,`descriptionData` = ?,`category` = ?,`creatorName` = ?,`creatorPhotoURL` = ?,`assigneeName` = ?,`assigneephotoURL` = ?,`modifiedByUserID` = ?,`modifiedByUsername` = ?,`modifiedByUserphotoURL` = ?,`hasBluePrint` = ?,`layoutId` = ?,`filterStatus` = ?,`filterType` = ?,`attachments` = ?,`language` = ?,`accountId` = ? WHERE `_id` = ?";
            }
            case 18: {
                // Seventeen placeholders, keyed on `_id`.
                return "UPDATE OR REPLACE `DeskTicketThread` SET `_id` = ?,`threadId` = ?,`summary` = ?,`isDraft` = ?,`createdTime` = ?,`direction` = ?,`responderId` = ?,`channel` = ?,`content` = ?,`ticketId` = ?,`fromEmail` = ?,`hasAttach` = ?,`responderName` = ?,`responderPhotoURL` = ?,`type` = ?,`attachment` = ? WHERE `_id` = ?";
            }
            case 19: {
                // Deletes one KB category by its `_id` row id.
                return "DELETE FROM `KBCategoryDetails` WHERE `_id` = ?";
            }
            default: {
                // Reached for every variant that no case above names.
                return "UPDATE OR ABORT `KBCategoryDetails` SET `_id` = ?,`categoryId` = ?,`parentCategoryId` = ?,`title` = ?,`departmentId` = ?,`articlesCount` = ?,`logoUrl` = ?,`description` = ?,`translatedName` = ?,`sectionsCount` = ?,`rootCategId` = ?,`position` = ?,`locale` = ? WHERE `_id` = ?";
            }
        }
    }
}
