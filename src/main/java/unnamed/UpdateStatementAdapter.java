/*
 * Binds the fields of one of thirty object shapes to a prepared SQL UPDATE statement, and the
 * integer kind fixed at construction selects the shape and its table. getTypeName returns the
 * UPDATE text for that kind, and writeTo fills that text's placeholders, so the two switches must
 * stay in step. For every kind, each bind index is the position of a ? in the string, counted from
 * 1 left to right. Each SET list rewrites the key columns too, and the key values are bound again
 * at the end for the WHERE clause. The only state is one final int, so one instance can serve any
 * number of rows of its kind.
 */
package unnamed;

import java.util.Date;

/**
 * One class covers every table. The kind value picks the branch in both overridden methods, so
 * adding a table means adding a matching case to each switch under the same number.
 */
public final class UpdateStatementAdapter extends ArgumentChecker {
   /**
    * Kinds 0 to 28 have their own cases. Any other number, including negatives, falls through to
    * the default branches, which handle TaskRequest objects and the zc_app_spaces table.
    */
   public final int kind;

   /**
    * The adapter's behaviour is fixed for its whole life by this value. Nothing checks its range,
    * so an unexpected number quietly selects the default branch.
    */
   public UpdateStatementAdapter(int kind) {
      super();
      this.kind = kind;
   }

   /**
    * Behaviour depends on kind alone. The query argument is not stored or consulted anywhere in
    * this class.
    */
   public UpdateStatementAdapter(AbstractSuspendTask query, int kind) {
      super();
      this.kind = kind;
   }

   /**
    * Copies one row object into the statement's positional parameters. The cast in each case
    * throws ClassCastException if the object's type does not match the kind, and this happens
    * before anything is bound. Nothing is returned; the statement is left ready to execute.
    */
   @Override
   public final void writeTo(DatabaseStatement statement, Object value) {
      // Each case binds the SET columns in the order the SQL lists them, then the key columns for
      // the WHERE clause. A case's highest index equals the number of ? marks in the matching
      // getTypeName string.
      switch(this.kind) {
      case 0:
         AppCreationDetails value0 = (AppCreationDetails)value;
         // getClass() on a null reference throws NullPointerException, so these two calls make a
         // null statement or a null value fail at once, before any parameter is set.
         statement.getClass();
         value0.getClass();
         // The long id is read once and used for both the SET value at index 1 and the WHERE key
         // at index 8. An id of 42 therefore produces SET `id` = 42 ... WHERE `id` = 42, which
         // leaves the key unchanged.
         long id = value0.id;
         statement.bindLong(1, id);
         statement.bindText(2, value0.workspaceId);
         statement.bindText(3, value0.displayName);
         statement.bindText(4, value0.appLinkName);
         String bgColor = value0.bgColor;
         // Nullable text columns go through an explicit bindNull branch rather than bindText, so a
         // missing colour is stored as SQL NULL.
         if (bgColor == null) {
            statement.bindNull(5);
         } else {
            statement.bindText(5, bgColor);
         }

         statement.bindLong(6, value0.status);
         statement.bindLong(7, value0.appCreationInitiatedTime);
         statement.bindLong(8, id);
         return;
      case 1:
         // The key here is composite. Placeholders 5 and 6 repeat the environment and app id from
         // positions 1 and 2, matching WHERE `environment` = ? AND `app_id` = ?.
         AccessibleEnvironment value1 = (AccessibleEnvironment)value;
         statement.getClass();
         value1.getClass();
         Environment3 env = value1.environment;
         // The environment object is turned into text by BaseAuthHandler.environmentName. The same
         // call is repeated at index 5, so both uses must yield the same string or the WHERE
         // clause will miss the row.
         statement.bindText(1, BaseAuthHandler.environmentName(env));
         String appId = value1.appId;
         statement.bindText(2, appId);
         statement.bindLong(3, value1.sequenceNumber);
         statement.bindLong(4, value1.rowDataUpdatedTime);
         statement.bindText(5, BaseAuthHandler.environmentName(env));
         statement.bindText(6, appId);
         return;
      case 2:
         AppMenuConfig value2 = (AppMenuConfig)value;
         statement.getClass();
         value2.getClass();
         String menuAppId = value2.appId;
         statement.bindText(1, menuAppId);
         // Booleans are stored as integers, with true as 1 and false as 0. Every boolean field in
         // this method follows the same mapping.
         statement.bindLong(2, value2.showSpaceIcons ? 1L : 0L);
         statement.bindLong(3, value2.showSectionIcons ? 1L : 0L);
         statement.bindLong(4, value2.showComponentIcons ? 1L : 0L);
         String menuIconType = value2.iconType;
         if (menuIconType == null) {
            statement.bindNull(5);
         } else {
            statement.bindText(5, menuIconType);
         }

         statement.bindLong(6, value2.rowDataUpdatedTime);
         String defaultSpaceId = value2.defaultSpaceId;
         if (defaultSpaceId == null) {
            statement.bindNull(7);
         } else {
            statement.bindText(7, defaultSpaceId);
         }

         // The WHERE key is the app id already bound at index 1, so the row is found and rewritten
         // under the same id.
         statement.bindText(8, menuAppId);
         return;
      case 3:
         AppSequence value3 = (AppSequence)value;
         statement.getClass();
         value3.getClass();
         String sequenceName = value3.name;
         // The sequence name serves as both the first SET value and the WHERE key at index 4. The
         // prefix and counter at positions 2 and 3 are the only columns whose values can actually
         // change.
         statement.bindText(1, sequenceName);
         statement.bindText(2, value3.seqPrefix);
         statement.bindLong(3, value3.seq);
         statement.bindText(4, sequenceName);
         return;
      case 4:
         AppSession2 value4 = (AppSession2)value;
         statement.getClass();
         value4.getClass();
         String sessionId = value4.id;
         statement.bindText(1, sessionId);
         statement.bindText(2, value4.androidTaskId);
         // The freeze flag becomes 1 or 0. The last intent id is nullable, so it can be cleared to
         // NULL when the stack is not frozen.
         statement.bindLong(3, value4.isActivityStackFreezed ? 1L : 0L);
         String lastIntentIdOnFreeze = value4.lastIntentIdOnFreeze;
         if (lastIntentIdOnFreeze == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, lastIntentIdOnFreeze);
         }

         statement.bindLong(5, value4.freezeType);
         statement.bindText(6, sessionId);
         return;
      case 5:
         // This is the full fragment update, and it includes saved_state at index 7. Case 6
         // targets the same table but stops before that column.
         AppSessionFragmentRecord value5 = (AppSessionFragmentRecord)value;
         statement.getClass();
         value5.getClass();
         String fragmentId = value5.id;
         statement.bindText(1, fragmentId);
         statement.bindText(2, value5.classIdentifier);
         statement.bindText(3, value5.viewContainerId);
         String parentFragmentId = value5.parentFragmentId;
         if (parentFragmentId == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, parentFragmentId);
         }

         statement.bindText(5, value5.intentId);
         String fragmentInitialData = value5.initialData;
         if (fragmentInitialData == null) {
            statement.bindNull(6);
         } else {
            statement.bindText(6, fragmentInitialData);
         }

         String fragmentSavedState = value5.savedState;
         if (fragmentSavedState == null) {
            statement.bindNull(7);
         } else {
            statement.bindText(7, fragmentSavedState);
         }

         statement.bindText(8, fragmentId);
         return;
      case 6:
         // This is the stateless variant of the fragment update. It has seven placeholders and
         // never names saved_state, so the stored saved_state keeps its current value. It uses
         // UPDATE OR IGNORE, as shown in getTypeName.
         AppSessionIntentFragmentWithoutState value6 = (AppSessionIntentFragmentWithoutState)value;
         statement.getClass();
         value6.getClass();
         String statelessFragmentId = value6.id;
         statement.bindText(1, statelessFragmentId);
         statement.bindText(2, value6.classIdentifier);
         statement.bindText(3, value6.viewContainerId);
         String statelessParentFragmentId = value6.parentFragmentId;
         if (statelessParentFragmentId == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, statelessParentFragmentId);
         }

         statement.bindText(5, value6.intentId);
         String statelessFragmentInitialData = value6.initialData;
         if (statelessFragmentInitialData == null) {
            statement.bindNull(6);
         } else {
            statement.bindText(6, statelessFragmentInitialData);
         }

         statement.bindText(7, statelessFragmentId);
         return;
      case 7:
         // This is the full intent row. The stack order goes to index 5 as a long, and the
         // nullable saved state goes to index 6 before the key at index 7.
         AppSessionIntent value7 = (AppSessionIntent)value;
         statement.getClass();
         value7.getClass();
         String intentId = value7.id;
         statement.bindText(1, intentId);
         statement.bindText(2, value7.classIdentifier);
         statement.bindText(3, value7.sessionId);
         String intentInitialData = value7.initialData;
         if (intentInitialData == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, intentInitialData);
         }

         statement.bindLong(5, value7.stackOrder);
         String intentSavedState = value7.savedState;
         if (intentSavedState == null) {
            statement.bindNull(6);
         } else {
            statement.bindText(6, intentSavedState);
         }

         statement.bindText(7, intentId);
         return;
      case 8:
         // This mirrors case 7 without saved_state. It has six placeholders, so the key moves from
         // index 7 to index 6 and any saved state already stored stays as it is.
         AppSessionIntentWithoutState value8 = (AppSessionIntentWithoutState)value;
         statement.getClass();
         value8.getClass();
         String statelessIntentId = value8.id;
         statement.bindText(1, statelessIntentId);
         statement.bindText(2, value8.classIdentifier);
         statement.bindText(3, value8.sessionId);
         String statelessIntentInitialData = value8.initialData;
         if (statelessIntentInitialData == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, statelessIntentInitialData);
         }

         statement.bindLong(5, value8.stackOrder);
         statement.bindText(6, statelessIntentId);
         return;
      case 9:
         // There are three placeholders: the workspace id at 1 and 3, and the file name at 2.
         CompanyLogo value9 = (CompanyLogo)value;
         statement.getClass();
         value9.getClass();
         String logoWorkspaceId = value9.workspaceId;
         statement.bindText(1, logoWorkspaceId);
         statement.bindText(2, value9.fileName);
         statement.bindText(3, logoWorkspaceId);
         return;
      case 10:
         // The component id is both the first SET value and the WHERE key at index 5.
         FavouritesRow value10 = (FavouritesRow)value;
         statement.getClass();
         value10.getClass();
         String compId = value10.compId;
         statement.bindText(1, compId);
         statement.bindText(2, value10.appId);
         statement.bindLong(3, value10.sequenceNumber);
         statement.bindLong(4, value10.rowDataUpdatedTime);
         statement.bindText(5, compId);
         return;
      case 11:
         // The app id is the key. The sequence number, cache time and sync type go to indices 2 to
         // 4 as longs.
         FavouriteListInfo value11 = (FavouriteListInfo)value;
         statement.getClass();
         value11.getClass();
         String favouritesAppId = value11.appId;
         statement.bindText(1, favouritesAppId);
         statement.bindLong(2, value11.lastSequenceNumber);
         statement.bindLong(3, value11.cacheLastUpdatedTime);
         statement.bindLong(4, value11.syncType);
         statement.bindText(5, favouritesAppId);
         return;
      case 12:
         FontsTable value12 = (FontsTable)value;
         statement.getClass();
         value12.getClass();
         String fontName = value12.fontName;
         statement.bindText(1, fontName);
         statement.bindText(2, value12.fontVersion);
         // The custom-font flag is stored as 1 or 0. The change revision at index 4 is bound as a
         // long.
         statement.bindLong(3, value12.isCustomFont ? 1L : 0L);
         statement.bindLong(4, value12.mobileChangeRevision);
         statement.bindText(5, fontName);
         return;
      case 13:
         // The font styles table has a composite key of font name and style. Both values are bound
         // once in SET and again at indices 4 and 5 for the WHERE clause.
         FontStyle3 value13 = (FontStyle3)value;
         statement.getClass();
         value13.getClass();
         String styleFontName = value13.fontName;
         statement.bindText(1, styleFontName);
         String style = value13.style;
         statement.bindText(2, style);
         statement.bindText(3, value13.downloadUrl);
         statement.bindText(4, styleFontName);
         statement.bindText(5, style);
         return;
      case 14:
         // This case uses a composite key of workspace id and gallery app unique name. Indices 8
         // and 9 repeat positions 1 and 2 in that order, matching the WHERE clause.
         GalleryAppInstallationInfo value14 = (GalleryAppInstallationInfo)value;
         statement.getClass();
         value14.getClass();
         String galleryWorkspaceId = value14.workspaceId;
         statement.bindText(1, galleryWorkspaceId);
         String galleryAppUniqueName = value14.galleryAppUniqueName;
         statement.bindText(2, galleryAppUniqueName);
         statement.bindText(3, value14.displayName);
         statement.bindLong(4, value14.appThemeColour);
         statement.bindLong(5, value14.appIconType);
         statement.bindText(6, value14.appIconText);
         statement.bindLong(7, value14.status);
         statement.bindText(8, galleryWorkspaceId);
         statement.bindText(9, galleryAppUniqueName);
         return;
      case 15:
         // The object session's parent id, initial state and saved state are nullable and may
         // become NULL. The object data at index 3 is bound directly.
         ObjectSession value15 = (ObjectSession)value;
         statement.getClass();
         value15.getClass();
         String objectSessionId = value15.id;
         statement.bindText(1, objectSessionId);
         String parentObjSessionId = value15.parentObjSessionId;
         if (parentObjSessionId == null) {
            statement.bindNull(2);
         } else {
            statement.bindText(2, parentObjSessionId);
         }

         statement.bindText(3, value15.objData);
         String initialState = value15.initialState;
         if (initialState == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, initialState);
         }

         String objectSavedState = value15.savedState;
         if (objectSavedState == null) {
            statement.bindNull(5);
         } else {
            statement.bindText(5, objectSavedState);
         }

         statement.bindText(6, objectSessionId);
         return;
      case 16:
         // No id is read from the object. The constant 0 is bound at index 1 for the id column and
         // at index 5 for the WHERE key, so this statement only matches a row whose id is 0.
         ObjectSessionReference value16 = (ObjectSessionReference)value;
         statement.getClass();
         value16.getClass();
         statement.bindLong(1, 0L);
         statement.bindText(2, value16.objId);
         statement.bindLong(3, value16.referenceType);
         statement.bindText(4, value16.referenceId);
         statement.bindLong(5, 0L);
         return;
      case 17:
         // The environment is converted to text by OfflineFormUtils.environmentToString. Case 1
         // uses BaseAuthHandler.environmentName instead, so the two tables may store differently
         // formatted environment text.
         ProductionAppMapping value17 = (ProductionAppMapping)value;
         statement.getClass();
         value17.getClass();
         String mappingAppId = value17.appId;
         statement.bindText(1, mappingAppId);
         statement.bindText(2, OfflineFormUtils.environmentToString(value17.environment));
         statement.bindText(3, value17.productionAppId);
         statement.bindText(4, mappingAppId);
         return;
      case 18:
         // Both plan flags are stored as 1 or 0. The workspace id is bound as both the SET value
         // and the WHERE key.
         SelectInstance value18 = (SelectInstance)value;
         statement.getClass();
         value18.getClass();
         String subscriptionWorkspaceId = value18.workspaceId;
         statement.bindText(1, subscriptionWorkspaceId);
         statement.bindLong(2, value18.isFreePlan ? 1L : 0L);
         statement.bindLong(3, value18.isAppLimitReached ? 1L : 0L);
         statement.bindText(4, subscriptionWorkspaceId);
         return;
      case 19:
         // This is the widest user row, with 16 placeholders: the zuid key at 1 and 16, and
         // fourteen data columns between them. Seven of those columns are nullable and each takes
         // its own bindNull branch.
         StoreEntry value19 = (StoreEntry)value;
         statement.getClass();
         value19.getClass();
         String zuid = value19.zuid;
         statement.bindText(1, zuid);
         String emailId = value19.emailId;
         if (emailId == null) {
            statement.bindNull(2);
         } else {
            statement.bindText(2, emailId);
         }

         String mobileNumber = value19.mobileNumber;
         if (mobileNumber == null) {
            statement.bindNull(3);
         } else {
            statement.bindText(3, mobileNumber);
         }

         statement.bindText(4, value19.fullName);
         statement.bindText(5, value19.displayName);
         statement.bindLong(6, value19.gender);
         String country = value19.country;
         if (country == null) {
            statement.bindNull(7);
         } else {
            statement.bindText(7, country);
         }

         String language = value19.language;
         if (language == null) {
            statement.bindNull(8);
         } else {
            statement.bindText(8, language);
         }

         String userTimezone = value19.timezone;
         if (userTimezone == null) {
            statement.bindNull(9);
         } else {
            statement.bindText(9, userTimezone);
         }

         String defaultWorkspaceId = value19.defaultWorkspaceId;
         if (defaultWorkspaceId == null) {
            statement.bindNull(10);
         } else {
            statement.bindText(10, defaultWorkspaceId);
         }

         String myWorkspaceId = value19.myWorkspaceId;
         if (myWorkspaceId == null) {
            statement.bindNull(11);
         } else {
            statement.bindText(11, myWorkspaceId);
         }

         statement.bindLong(12, value19.isC6Account ? 1L : 0L);
         statement.bindLong(13, value19.rowDataUpdatedTime);
         statement.bindLong(14, value19.workspaceListCacheLastUpdatedTime);
         statement.bindLong(15, value19.hasCreateOrgPermission ? 1L : 0L);
         // The zuid captured at index 1 is reused here for WHERE `zuid` = ?.
         statement.bindText(16, zuid);
         return;
      case 20:
         // This is the full workspace row with 14 placeholders. It is the only workspace kind that
         // writes app_list_cache_last_updated_time, at index 13.
         WorkspaceEntity value20 = (WorkspaceEntity)value;
         statement.getClass();
         value20.getClass();
         String workspaceId = value20.id;
         statement.bindText(1, workspaceId);
         statement.bindText(2, value20.name);
         statement.bindLong(3, value20.isCreateAppPermitted ? 1L : 0L);
         statement.bindLong(4, value20.isInstallApp ? 1L : 0L);
         statement.bindLong(5, value20.isOnBoardingUser ? 1L : 0L);
         statement.bindLong(6, value20.isC6Workspace ? 1L : 0L);
         // This flag is a nullable Boolean and has three states: true becomes 1, false becomes 0,
         // and null becomes SQL NULL. A null is not treated as false here.
         Boolean aiServiceConnected = value20.isAiServiceConnected;
         Integer tmp;
         if (aiServiceConnected != null) {
            tmp = aiServiceConnected.booleanValue() ? 1 : 0;
         } else {
            tmp = null;
         }
         // The temporary Integer carries the null case through to bindNull, so an unknown AI
         // connection state is stored as NULL rather than 0.
         if (tmp == null) {
            statement.bindNull(7);
         } else {
            statement.bindLong(7, tmp.intValue());
         }

         statement.bindLong(8, value20.isAiAppCreationEnabled ? 1L : 0L);
         statement.bindLong(9, value20.isMultiModalSupported ? 1L : 0L);
         statement.bindLong(10, value20.isPayloadEncryptionEnabled ? 1L : 0L);
         statement.bindLong(11, value20.sequenceNumber);
         statement.bindLong(12, value20.rowDataUpdatedTime);
         statement.bindLong(13, value20.appListCacheLastUpdatedTime);
         statement.bindText(14, workspaceId);
         return;
      case 21:
         // This is the smallest workspace update, under UPDATE OR IGNORE. Only id and name are
         // written, and every other workspace column keeps its stored value.
         WorkspaceIdName value21 = (WorkspaceIdName)value;
         statement.getClass();
         value21.getClass();
         String namedWorkspaceId = value21.id;
         statement.bindText(1, namedWorkspaceId);
         statement.bindText(2, value21.name);
         statement.bindText(3, namedWorkspaceId);
         return;
      case 22:
         // This is the same as case 20 minus the app-list cache time. The key therefore sits at
         // index 13 instead of 14, and the cache time column is left unchanged.
         WorkspaceWithoutAppListTime value22 = (WorkspaceWithoutAppListTime)value;
         statement.getClass();
         value22.getClass();
         String partialWorkspaceId = value22.id;
         statement.bindText(1, partialWorkspaceId);
         statement.bindText(2, value22.name);
         statement.bindLong(3, value22.isCreateAppPermitted ? 1L : 0L);
         statement.bindLong(4, value22.isInstallApp ? 1L : 0L);
         statement.bindLong(5, value22.isOnBoardingUser ? 1L : 0L);
         statement.bindLong(6, value22.isC6Workspace ? 1L : 0L);
         // This uses the same three-state mapping as case 20: null is stored as NULL, otherwise 1
         // or 0.
         Boolean partialAiServiceConnected = value22.isAiServiceConnected;
         Integer tmp1;
         if (partialAiServiceConnected != null) {
            tmp1 = partialAiServiceConnected.booleanValue() ? 1 : 0;
         } else {
            tmp1 = null;
         }
         if (tmp1 == null) {
            statement.bindNull(7);
         } else {
            statement.bindLong(7, tmp1.intValue());
         }

         statement.bindLong(8, value22.isAiAppCreationEnabled ? 1L : 0L);
         statement.bindLong(9, value22.isMultiModalSupported ? 1L : 0L);
         statement.bindLong(10, value22.isPayloadEncryptionEnabled ? 1L : 0L);
         statement.bindLong(11, value22.sequenceNumber);
         statement.bindLong(12, value22.rowDataUpdatedTime);
         statement.bindText(13, partialWorkspaceId);
         return;
      case 23:
         // This updates only the payload encryption flag, as 1 or 0. The workspace id is bound at
         // indices 1 and 3.
         WorkspaceEncryptionFlag value23 = (WorkspaceEncryptionFlag)value;
         statement.getClass();
         value23.getClass();
         String encryptionWorkspaceId = value23.id;
         statement.bindText(1, encryptionWorkspaceId);
         statement.bindLong(2, value23.isPayloadEncryptionEnabled ? 1L : 0L);
         statement.bindText(3, encryptionWorkspaceId);
         return;
      case 24:
         // This is the largest row, with 26 placeholders. The application id appears at index 1
         // and as the key at 26, and nine nullable columns each have a null branch.
         ZcApplication value24 = (ZcApplication)value;
         statement.getClass();
         value24.getClass();
         String applicationId = value24.applicationId;
         statement.bindText(1, applicationId);
         statement.bindText(2, value24.workspaceId);
         statement.bindText(3, value24.linkName);
         statement.bindText(4, value24.displayName);
         statement.bindLong(5, value24.category);
         statement.bindLong(6, value24.isEditable ? 1L : 0L);
         statement.bindLong(7, value24.isOwner ? 1L : 0L);
         statement.bindLong(8, value24.iconType);
         String iconText = value24.iconText;
         if (iconText == null) {
            statement.bindNull(9);
         } else {
            statement.bindText(9, iconText);
         }

         statement.bindLong(10, value24.logoPreference);
         String iconForegroundColor = value24.iconForegroundColor;
         if (iconForegroundColor == null) {
            statement.bindNull(11);
         } else {
            statement.bindText(11, iconForegroundColor);
         }

         String iconBackgroundColor = value24.iconBackgroundColor;
         if (iconBackgroundColor == null) {
            statement.bindNull(12);
         } else {
            statement.bindText(12, iconBackgroundColor);
         }

         // The creation date is stored as epoch milliseconds from Date.getTime(). For example,
         // 1970-01-01T00:00:01Z is stored as 1000.
         Date creationDate = value24.creationDate;
         // The conditional keeps a missing date as null instead of calling getTime() on it, and
         // the next branch turns that null into SQL NULL.
         Long tmp2 = creationDate != null ? creationDate.getTime() : null;
         if (tmp2 == null) {
            statement.bindNull(13);
         } else {
            statement.bindLong(13, tmp2);
         }

         String sharedGroupName = value24.sharedGroupName;
         if (sharedGroupName == null) {
            statement.bindNull(14);
         } else {
            statement.bindText(14, sharedGroupName);
         }

         String dateFormat = value24.dateFormat;
         if (dateFormat == null) {
            statement.bindNull(15);
         } else {
            statement.bindText(15, dateFormat);
         }

         String appTimezone = value24.timezone;
         if (appTimezone == null) {
            statement.bindNull(16);
         } else {
            statement.bindText(16, appTimezone);
         }

         String appCreatedBy = value24.createdBy;
         if (appCreatedBy == null) {
            statement.bindNull(17);
         } else {
            statement.bindText(17, appCreatedBy);
         }

         statement.bindLong(18, value24.isEnabled ? 1L : 0L);
         // The current environment is stored as text through OfflineFormUtils.environmentToString,
         // the same conversion used in case 17.
         statement.bindText(19, OfflineFormUtils.environmentToString(value24.currentEnvironment));
         statement.bindLong(20, value24.sequenceNumber);
         // The app type is a nullable Integer. Null becomes SQL NULL, and any other value is
         // unboxed and bound as a long.
         Integer appType = value24.appType;
         if (appType == null) {
            statement.bindNull(21);
         } else {
            statement.bindLong(21, appType.intValue());
         }

         statement.bindLong(22, value24.rowDataUpdatedTime);
         statement.bindLong(23, value24.zcMobileAppType);
         statement.bindLong(24, value24.zcMobileAppStatus);
         statement.bindLong(25, value24.isAppMenuEnabled ? 1L : 0L);
         // The key goes at index 26, after the 25 SET columns, to match WHERE `application_id` =
         // ?.
         statement.bindText(26, applicationId);
         return;
      case 25:
         // This is the full app details row with 19 placeholders. It is the only app details kind
         // that writes the two section-list cache columns, at indices 17 and 18.
         AppDetails value25 = (AppDetails)value;
         statement.getClass();
         value25.getClass();
         String detailsAppId = value25.appId;
         statement.bindText(1, detailsAppId);
         statement.bindText(2, value25.appDisplayName);
         statement.bindLong(3, value25.layoutType);
         statement.bindLong(4, value25.isCustomColorEnabled ? 1L : 0L);
         statement.bindLong(5, value25.themeColor);
         statement.bindLong(6, value25.isConnectionReferenced ? 1L : 0L);
         String detailsFontName = value25.fontName;
         if (detailsFontName == null) {
            statement.bindNull(7);
         } else {
            statement.bindText(7, detailsFontName);
         }

         statement.bindLong(8, value25.isOfflineSupported ? 1L : 0L);
         String detailsCreatedBy = value25.createdBy;
         if (detailsCreatedBy == null) {
            statement.bindNull(9);
         } else {
            statement.bindText(9, detailsCreatedBy);
         }

         String createdOn = value25.createdOn;
         if (createdOn == null) {
            statement.bindNull(10);
         } else {
            statement.bindText(10, createdOn);
         }

         String versionNumber = value25.versionNumber;
         if (versionNumber == null) {
            statement.bindNull(11);
         } else {
            statement.bindText(11, versionNumber);
         }

         String versionDate = value25.versionDate;
         if (versionDate == null) {
            statement.bindNull(12);
         } else {
            statement.bindText(12, versionDate);
         }

         statement.bindLong(13, value25.isConnectionDeprecated ? 1L : 0L);
         statement.bindLong(14, value25.isPaymentReferenced ? 1L : 0L);
         statement.bindLong(15, value25.rowDataUpdatedTime);
         // The fetch status is stored as the integer returned by its getCode(). Case 26 uses
         // OfflineFormUtils.getStatusValue for the same column instead.
         statement.bindLong(16, value25.rowDataFetchStatus.getCode());
         statement.bindLong(17, value25.sectionListCacheLastUpdatedTime);
         // The section-list fetch status also goes through getCode(), at index 18, just ahead of
         // the key at 19.
         statement.bindLong(18, value25.sectionListCacheLastFetchStatus.getCode());
         statement.bindText(19, detailsAppId);
         return;
      case 26:
         // This is the app details update without the section cache, under UPDATE OR IGNORE. It
         // has 17 placeholders, so the key is at index 17 and both section cache columns keep
         // their stored values.
         AppDetailsWithoutSectionCache value26 = (AppDetailsWithoutSectionCache)value;
         statement.getClass();
         value26.getClass();
         String partialDetailsAppId = value26.appId;
         statement.bindText(1, partialDetailsAppId);
         statement.bindText(2, value26.appDisplayName);
         statement.bindLong(3, value26.layoutType);
         statement.bindLong(4, value26.isCustomColorEnabled ? 1L : 0L);
         statement.bindLong(5, value26.themeColor);
         statement.bindLong(6, value26.isConnectionReferenced ? 1L : 0L);
         String partialFontName = value26.fontName;
         if (partialFontName == null) {
            statement.bindNull(7);
         } else {
            statement.bindText(7, partialFontName);
         }

         statement.bindLong(8, value26.isOfflineSupported ? 1L : 0L);
         String partialCreatedBy = value26.createdBy;
         if (partialCreatedBy == null) {
            statement.bindNull(9);
         } else {
            statement.bindText(9, partialCreatedBy);
         }

         String partialCreatedOn = value26.createdOn;
         if (partialCreatedOn == null) {
            statement.bindNull(10);
         } else {
            statement.bindText(10, partialCreatedOn);
         }

         String partialVersionNumber = value26.versionNumber;
         if (partialVersionNumber == null) {
            statement.bindNull(11);
         } else {
            statement.bindText(11, partialVersionNumber);
         }

         String partialVersionDate = value26.versionDate;
         if (partialVersionDate == null) {
            statement.bindNull(12);
         } else {
            statement.bindText(12, partialVersionDate);
         }

         statement.bindLong(13, value26.isConnectionDeprecated ? 1L : 0L);
         statement.bindLong(14, value26.isPaymentReferenced ? 1L : 0L);
         statement.bindLong(15, value26.rowDataUpdatedTime);
         // The fetch status here is converted by OfflineFormUtils.getStatusValue rather than
         // getCode(). The converter should be changed with care so both kinds keep writing
         // compatible values.
         statement.bindLong(16, OfflineFormUtils.getStatusValue(value26.rowDataFetchStatus));
         statement.bindText(17, partialDetailsAppId);
         return;
      case 27:
         // The app id is the key at indices 1 and 5. The download URL and file name are bound
         // directly as text.
         ApplicationLogo value27 = (ApplicationLogo)value;
         statement.getClass();
         value27.getClass();
         String logoAppId = value27.appId;
         statement.bindText(1, logoAppId);
         statement.bindText(2, value27.downloadUrl);
         statement.bindText(3, value27.fileName);
         statement.bindLong(4, value27.rowDataUpdatedTime);
         statement.bindText(5, logoAppId);
         return;
      case 28:
         // The sender address and portal URL are both nullable and may be cleared to NULL. The app
         // id fills positions 1 and 4.
         AppPortalInfo value28 = (AppPortalInfo)value;
         statement.getClass();
         value28.getClass();
         String portalAppId = value28.appId;
         statement.bindText(1, portalAppId);
         String fromEmail = value28.fromEmail;
         if (fromEmail == null) {
            statement.bindNull(2);
         } else {
            statement.bindText(2, fromEmail);
         }

         String portalUrl = value28.portalUrl;
         if (portalUrl == null) {
            statement.bindNull(3);
         } else {
            statement.bindText(3, portalUrl);
         }

         statement.bindText(4, portalAppId);
         return;
      // This branch serves every kind outside 0 to 28 and updates the zc_app_spaces table.
      default:
         // The key is composite, but it is bound in the reverse order of SET: space id at 8 and
         // app id at 9. This matches WHERE `id` = ? AND `app_id` = ?.
         TaskRequest value29 = (TaskRequest)value;
         statement.getClass();
         value29.getClass();
         String spaceAppId = value29.appId;
         statement.bindText(1, spaceAppId);
         String spaceId = value29.id;
         statement.bindText(2, spaceId);
         statement.bindText(3, value29.linkName);
         statement.bindText(4, value29.displayName);
         String iconClass = value29.iconClass;
         if (iconClass == null) {
            statement.bindNull(5);
         } else {
            statement.bindText(5, iconClass);
         }

         statement.bindLong(6, value29.sequenceNumber);
         statement.bindLong(7, value29.rowDataUpdatedTime);
         // The space id and app id captured earlier are reused so the WHERE clause targets the
         // same row whose key columns are being rewritten.
         statement.bindText(8, spaceId);
         statement.bindText(9, spaceAppId);
      }
   }

   /**
    * This returns the UPDATE SQL for the kind, even though the method is named getTypeName. Its ?
    * marks are the positions writeTo binds, so the column lists here and the bind calls there must
    * change together.
    */
   @Override
   public final String getTypeName() {
      // The numbering must match the switch in writeTo, so each number pairs one object shape with
      // one SQL string.
      switch(this.kind) {
      case 0:
         // UPDATE OR ABORT is SQLite's default conflict handling. On a constraint violation, the
         // current statement's changes are undone and an error is raised.
         return "UPDATE OR ABORT `ai_app_creation_details` SET `id` = ?,`workspace_id` = ?,`display_name` = ?,`app_link_name` = ?,`bg_color` = ?,`status` = ?,`app_creation_initiated_time` = ? WHERE `id` = ?";
      case 1:
         // This statement has six placeholders: four SET columns, then the environment and app id
         // again for the composite WHERE key.
         return "UPDATE OR ABORT `accessible_app_environments` SET `environment` = ?,`app_id` = ?,`sequence_number` = ?,`row_data_updated_time` = ? WHERE `environment` = ? AND `app_id` = ?";
      case 2:
         return "UPDATE OR ABORT `zc_app_menu_config` SET `app_id` = ?,`show_space_icons` = ?,`show_section_icons` = ?,`show_component_icons` = ?,`icon_type` = ?,`row_data_updated_time` = ?,`default_space_id` = ? WHERE `app_id` = ?";
      case 3:
         return "UPDATE OR ABORT `zc_app_sequence` SET `name` = ?,`seq_prefix` = ?,`seq` = ? WHERE `name` = ?";
      case 4:
         return "UPDATE OR ABORT `app_sessions` SET `id` = ?,`android_task_id` = ?,`is_activity_stack_freezed` = ?,`last_intent_id_on_freeze` = ?,`freeze_type` = ? WHERE `id` = ?";
      case 5:
         return "UPDATE OR ABORT `app_session_intent_fragments` SET `id` = ?,`class_identifier` = ?,`view_container_id` = ?,`parent_fragment_id` = ?,`intent_id` = ?,`initial_data` = ?,`saved_state` = ? WHERE `id` = ?";
      case 6:
         // UPDATE OR IGNORE makes SQLite skip a row that would break a constraint, with no error,
         // and the statement carries on. This kind names no saved_state column, so that column is
         // left as stored.
         return "UPDATE OR IGNORE `app_session_intent_fragments` SET `id` = ?,`class_identifier` = ?,`view_container_id` = ?,`parent_fragment_id` = ?,`intent_id` = ?,`initial_data` = ? WHERE `id` = ?";
      case 7:
         return "UPDATE OR ABORT `app_session_intents` SET `id` = ?,`class_identifier` = ?,`session_id` = ?,`initial_data` = ?,`stack_order` = ?,`saved_state` = ? WHERE `id` = ?";
      case 8:
         return "UPDATE OR IGNORE `app_session_intents` SET `id` = ?,`class_identifier` = ?,`session_id` = ?,`initial_data` = ?,`stack_order` = ? WHERE `id` = ?";
      case 9:
         return "UPDATE OR ABORT `company_logos` SET `workspace_id` = ?,`file_name` = ? WHERE `workspace_id` = ?";
      case 10:
         return "UPDATE OR ABORT `zc_app_favourites_components` SET `comp_id` = ?,`app_id` = ?,`sequence_number` = ?,`row_data_updated_time` = ? WHERE `comp_id` = ?";
      case 11:
         return "UPDATE OR ABORT `zc_app_favourites_list_info` SET `app_id` = ?,`last_sequence_number` = ?,`cache_last_updated_time` = ?,`sync_type` = ? WHERE `app_id` = ?";
      case 12:
         return "UPDATE OR ABORT `fonts` SET `font_name` = ?,`font_version` = ?,`is_custom_font` = ?,`mobile_change_revision` = ? WHERE `font_name` = ?";
      case 13:
         // This statement has five placeholders. The last two repeat font name and style for the
         // composite key, matching indices 4 and 5 in writeTo.
         return "UPDATE OR ABORT `font_styles` SET `font_name` = ?,`style` = ?,`download_url` = ? WHERE `font_name` = ? AND `style` = ?";
      case 14:
         return "UPDATE OR ABORT `gallery_app_installation_info` SET `workspace_id` = ?,`gallery_app_unique_name` = ?,`display_name` = ?,`app_theme_colour` = ?,`app_icon_type` = ?,`app_icon_text` = ?,`status` = ? WHERE `workspace_id` = ? AND `gallery_app_unique_name` = ?";
      case 15:
         return "UPDATE OR ABORT `object_sessions` SET `id` = ?,`parent_obj_session_id` = ?,`obj_data` = ?,`initial_state` = ?,`saved_state` = ? WHERE `id` = ?";
      case 16:
         // This statement has five placeholders. The id and WHERE key positions receive the
         // constant 0 from writeTo.
         return "UPDATE OR ABORT `object_session_references` SET `id` = ?,`obj_id` = ?,`reference_type` = ?,`reference_id` = ? WHERE `id` = ?";
      case 17:
         return "UPDATE OR ABORT `zc_app_production_app_mapping` SET `app_id` = ?,`environment` = ?,`production_app_id` = ? WHERE `app_id` = ?";
      case 18:
         return "UPDATE OR ABORT `subscription_details` SET `workspace_id` = ?,`is_free_plan` = ?,`is_app_limit_reached` = ? WHERE `workspace_id` = ?";
      case 19:
         return "UPDATE OR ABORT `users` SET `zuid` = ?,`email_id` = ?,`mobile_number` = ?,`full_name` = ?,`display_name` = ?,`gender` = ?,`country` = ?,`language` = ?,`timezone` = ?,`default_workspace_id` = ?,`my_workspace_id` = ?,`is_c6_account` = ?,`row_data_updated_time` = ?,`workspace_list_cache_last_updated_time` = ?,`has_create_org_permission` = ? WHERE `zuid` = ?";
      case 20:
         return "UPDATE OR ABORT `workspaces` SET `id` = ?,`name` = ?,`is_create_app_permitted` = ?,`is_install_app` = ?,`is_on_boarding_user` = ?,`is_c6_workspace` = ?,`is_ai_service_connected` = ?,`is_ai_app_creation_enabled` = ?,`is_multi_modal_supported` = ?,`is_payload_encryption_enabled` = ?,`sequence_number` = ?,`row_data_updated_time` = ?,`app_list_cache_last_updated_time` = ? WHERE `id` = ?";
      case 21:
         // This is the first of three partial workspace updates. Each uses UPDATE OR IGNORE, and
         // any column not listed keeps its current value.
         return "UPDATE OR IGNORE `workspaces` SET `id` = ?,`name` = ? WHERE `id` = ?";
      case 22:
         return "UPDATE OR IGNORE `workspaces` SET `id` = ?,`name` = ?,`is_create_app_permitted` = ?,`is_install_app` = ?,`is_on_boarding_user` = ?,`is_c6_workspace` = ?,`is_ai_service_connected` = ?,`is_ai_app_creation_enabled` = ?,`is_multi_modal_supported` = ?,`is_payload_encryption_enabled` = ?,`sequence_number` = ?,`row_data_updated_time` = ? WHERE `id` = ?";
      case 23:
         return "UPDATE OR IGNORE `workspaces` SET `id` = ?,`is_payload_encryption_enabled` = ? WHERE `id` = ?";
      case 24:
         return "UPDATE OR ABORT `zc_applications` SET `application_id` = ?,`workspace_id` = ?,`link_name` = ?,`display_name` = ?,`category` = ?,`is_editable` = ?,`is_owner` = ?,`icon_type` = ?,`icon_text` = ?,`logo_preference` = ?,`icon_foreground_color` = ?,`icon_background_color` = ?,`creation_date` = ?,`shared_group_name` = ?,`date_format` = ?,`timezone` = ?,`created_by` = ?,`is_enabled` = ?,`current_environment` = ?,`sequence_number` = ?,`app_type` = ?,`row_data_updated_time` = ?,`zc_mobile_app_type` = ?,`zc_mobile_app_status` = ?,`is_app_menu_enabled` = ? WHERE `application_id` = ?";
      case 25:
         return "UPDATE OR ABORT `zc_app_details` SET `app_id` = ?,`app_display_name` = ?,`layout_type` = ?,`is_custom_color_enabled` = ?,`theme_color` = ?,`is_connection_referenced` = ?,`font_name` = ?,`is_offline_supported` = ?,`created_by` = ?,`created_on` = ?,`version_number` = ?,`version_date` = ?,`is_connection_deprecated` = ?,`is_payment_referenced` = ?,`row_data_updated_time` = ?,`row_data_fetch_status` = ?,`section_list_cache_last_updated_time` = ?,`section_list_cache_last_fetch_status` = ? WHERE `app_id` = ?";
      case 26:
         return "UPDATE OR IGNORE `zc_app_details` SET `app_id` = ?,`app_display_name` = ?,`layout_type` = ?,`is_custom_color_enabled` = ?,`theme_color` = ?,`is_connection_referenced` = ?,`font_name` = ?,`is_offline_supported` = ?,`created_by` = ?,`created_on` = ?,`version_number` = ?,`version_date` = ?,`is_connection_deprecated` = ?,`is_payment_referenced` = ?,`row_data_updated_time` = ?,`row_data_fetch_status` = ? WHERE `app_id` = ?";
      case 27:
         return "UPDATE OR ABORT `zc_application_logos` SET `app_id` = ?,`download_url` = ?,`file_name` = ?,`row_data_updated_time` = ? WHERE `app_id` = ?";
      case 28:
         return "UPDATE OR ABORT `zc_app_portal_info` SET `app_id` = ?,`from_email` = ?,`portal_url` = ? WHERE `app_id` = ?";
      // This default SQL pairs with the default branch of writeTo and has nine placeholders. The
      // composite WHERE key is id first, then app_id.
      default:
         return "UPDATE OR ABORT `zc_app_spaces` SET `app_id` = ?,`id` = ?,`link_name` = ?,`display_name` = ?,`icon_class` = ?,`sequence_number` = ?,`row_data_updated_time` = ? WHERE `id` = ? AND `app_id` = ?";
      }
   }
}
