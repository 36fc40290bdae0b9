/*
 * Turns one in-memory entity into one row insert, choosing among thirty insert statements by a
 * fixed integer code held in entityType. createInsertQuery returns the parameterized SQL for that
 * code, and bindEntity, given an entity of the matching class, binds its fields to the
 * placeholders in the same column order. Both methods switch on the same field, so a change to a
 * table's column list must be made in both places. Codes 0 to 28 each pick a listed statement, and
 * every other value selects the subform_record_state_info insert in both methods. Nullable fields
 * become SQL NULL, booleans become 1 or 0, enums become their constant names, and choice values
 * become Gson JSON text.
 */
package unnamed;

import com.google.gson.Gson;
import com.zoho.creator.framework.model.components.form.stateRestoration.ZCChoiceTypeConvertor$zcChoiceListToString$type$1;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Because entityType is final, each instance serves a single statement and entity class for its
 * whole lifetime, so a caller needing several tables holds one adapter per code.
 */
public final class MultiTableInsertionAdapter extends InsertionAdapterBase {
   // Selects the table whose insert query and entity binding this adapter uses.
   public final int entityType;

   /**
    * Stores the code that both createInsertQuery and bindEntity dispatch on; no range check is
    * made here, so an unknown code quietly means the default subform_record_state_info insert.
    */
   public MultiTableInsertionAdapter(int entityType) {
      super(16);
      this.entityType = entityType;
   }

   /**
    * Returns a constant SQL string for the current code. The conflict clause differs per table and
    * follows SQLite semantics: OR IGNORE skips a row that would break a uniqueness constraint, OR
    * REPLACE deletes the conflicting row and then inserts the new one, and OR ABORT makes the
    * statement fail with an error.
    */
   @Override
   public final String createInsertQuery() {
      String query;
      switch(this.entityType) {
      case 0:
         // nullif(?, 0) turns a bound id of 0 into NULL and passes any other id through, so an
         // entity with id 0 is inserted without an explicit id while id 42 is inserted as 42.
         query = "INSERT OR IGNORE INTO `ai_app_creation_details` (`id`,`workspace_id`,`display_name`,`app_link_name`,`bg_color`,`status`,`app_creation_initiated_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
         break;
      case 1:
         query = "INSERT OR IGNORE INTO `accessible_app_environments` (`environment`,`app_id`,`sequence_number`,`row_data_updated_time`) VALUES (?,?,?,?)";
         break;
      case 2:
         query = "INSERT OR REPLACE INTO `address_field_values` (`addressLine1`,`addressLine2`,`districtCity`,`stateProvince`,`postalCode`,`country`,`latitude`,`longitude`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         break;
      case 3:
         query = "INSERT OR IGNORE INTO `zc_app_menu_config` (`app_id`,`show_space_icons`,`show_section_icons`,`show_component_icons`,`icon_type`,`row_data_updated_time`,`default_space_id`) VALUES (?,?,?,?,?,?,?)";
         break;
      case 4:
         query = "INSERT OR IGNORE INTO `zc_app_sequence` (`name`,`seq_prefix`,`seq`) VALUES (?,?,?)";
         break;
      case 5:
         query = "INSERT OR IGNORE INTO `app_sessions` (`id`,`android_task_id`,`is_activity_stack_freezed`,`last_intent_id_on_freeze`,`freeze_type`) VALUES (?,?,?,?,?)";
         break;
      case 6:
         // Codes 6 and 7 target the same table; this one writes saved_state as a seventh column,
         // while code 7 leaves that column out of the insert entirely.
         query = "INSERT OR IGNORE INTO `app_session_intent_fragments` (`id`,`class_identifier`,`view_container_id`,`parent_fragment_id`,`intent_id`,`initial_data`,`saved_state`) VALUES (?,?,?,?,?,?,?)";
         break;
      case 7:
         query = "INSERT OR IGNORE INTO `app_session_intent_fragments` (`id`,`class_identifier`,`view_container_id`,`parent_fragment_id`,`intent_id`,`initial_data`) VALUES (?,?,?,?,?,?)";
         break;
      case 8:
         // Codes 8 and 9 mirror the 6 and 7 pair for app_session_intents: this statement includes
         // saved_state as the sixth column and code 9 omits it.
         query = "INSERT OR IGNORE INTO `app_session_intents` (`id`,`class_identifier`,`session_id`,`initial_data`,`stack_order`,`saved_state`) VALUES (?,?,?,?,?,?)";
         break;
      case 9:
         query = "INSERT OR IGNORE INTO `app_session_intents` (`id`,`class_identifier`,`session_id`,`initial_data`,`stack_order`) VALUES (?,?,?,?,?)";
         break;
      case 10:
         query = "INSERT OR IGNORE INTO `company_logos` (`workspace_id`,`file_name`) VALUES (?,?)";
         break;
      case 11:
         query = "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
         break;
      case 12:
         query = "INSERT OR IGNORE INTO `zc_app_favourites_components` (`comp_id`,`app_id`,`sequence_number`,`row_data_updated_time`) VALUES (?,?,?,?)";
         break;
      case 13:
         query = "INSERT OR IGNORE INTO `zc_app_favourites_list_info` (`app_id`,`last_sequence_number`,`cache_last_updated_time`,`sync_type`) VALUES (?,?,?,?)";
         break;
      case 14:
         query = "INSERT OR REPLACE INTO `field_state_info` (`fieldId`,`fieldLinkName`,`fieldValueType`,`sessionId`,`isHidden`,`isDisabled`,`isSubFormBaseField`,`rowID`) VALUES (?,?,?,?,?,?,?,?)";
         break;
      case 15:
         query = "INSERT OR REPLACE INTO `file_field_values` (`filePath`,`fileName`,`fileValueId`,`annotateJson`,`tempAnnotateJson`,`fileUploaderThreadId`,`orgFilePath`,`uriString`,`fileValueString`,`size`,`fileType`,`filesize`,`isVideoFileCompressed`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         break;
      case 16:
         query = "INSERT OR IGNORE INTO `fonts` (`font_name`,`font_version`,`is_custom_font`,`mobile_change_revision`) VALUES (?,?,?,?)";
         break;
      case 17:
         query = "INSERT OR IGNORE INTO `font_styles` (`font_name`,`style`,`download_url`) VALUES (?,?,?)";
         break;
      case 18:
         query = "INSERT OR IGNORE INTO `gallery_app_installation_info` (`workspace_id`,`gallery_app_unique_name`,`display_name`,`app_theme_colour`,`app_icon_type`,`app_icon_text`,`status`) VALUES (?,?,?,?,?,?,?)";
         break;
      case 19:
         query = "INSERT OR REPLACE INTO `multichoice_field_values` (`choices`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?)";
         break;
      case 20:
         query = "INSERT OR REPLACE INTO `name_field_values` (`prefix`,`firstName`,`lastName`,`suffix`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?,?,?,?)";
         break;
      case 21:
         // Codes 21 and 22 share table, columns and binding; they differ only in that a
         // conflicting id is silently skipped here, whereas code 22 fails the statement instead.
         query = "INSERT OR IGNORE INTO `object_sessions` (`id`,`parent_obj_session_id`,`obj_data`,`initial_state`,`saved_state`) VALUES (?,?,?,?,?)";
         break;
      case 22:
         query = "INSERT OR ABORT INTO `object_sessions` (`id`,`parent_obj_session_id`,`obj_data`,`initial_state`,`saved_state`) VALUES (?,?,?,?,?)";
         break;
      case 23:
         query = "INSERT OR IGNORE INTO `object_session_references` (`id`,`obj_id`,`reference_type`,`reference_id`) VALUES (nullif(?, 0),?,?,?)";
         break;
      case 24:
         query = "INSERT OR REPLACE INTO `phonenumber_field_values` (`dialCode`,`phoneNumber`,`selectedRegionCode`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?,?,?)";
         break;
      case 25:
         query = "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
         break;
      case 26:
         query = "INSERT OR IGNORE INTO `zc_app_production_app_mapping` (`app_id`,`environment`,`production_app_id`) VALUES (?,?,?)";
         break;
      case 27:
         query = "INSERT OR REPLACE INTO `singlechoice_field_values` (`choice`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?)";
         break;
      case 28:
         query = "INSERT OR REPLACE INTO `subform_field_state_info` (`fieldId`,`fieldLinkName`,`fieldValueType`,`isHidden`,`isDisabled`,`rowID`,`recordId`) VALUES (?,?,?,?,?,?,?)";
         break;
      // Reached by every code outside 0 to 28, including negative values, matching the default
      // branch of bindEntity.
      default:
         query = "INSERT OR REPLACE INTO `subform_record_state_info` (`recordId`,`sessionId`,`baseSubFieldLinkName`,`recordIndex`) VALUES (?,?,?,?)";
      }

      return query;
   }

   /**
    * Casts entity to the class that belongs to the current code and binds each field at the
    * 1-based index of its column in createInsertQuery's list. A code and entity class that do not
    * match throw ClassCastException at the cast. The entity parameter is reused as a scratch
    * variable for each field before it is bound.
    */
   @Override
   public final void bindEntity(DatabaseStatement statement, Object entity) {
      int type = this.entityType;
      // Only the code 28 enum mapping reads this; it holds the same text that the code 14 branch
      // writes as a literal, so both tables store identical names for TEXT.
      String textTypeName = "TEXT";
      switch(type) {
      case 0:
         AppCreationDetails appCreationDetails = (AppCreationDetails)entity;
         // The int id is widened to long. Together with nullif in the query, 0 ends up as NULL and
         // any other value is stored as given.
         statement.bindLong(1, (long)appCreationDetails.id);
         entity = appCreationDetails.workspaceId;
         statement.bindText(2, (String)entity);
         String text = appCreationDetails.displayName;
         statement.bindText(3, text);
         text = appCreationDetails.appLinkName;
         statement.bindText(4, text);
         text = appCreationDetails.bgColor;
         // Only bgColor is checked for null in this branch; the other text columns are bound
         // directly.
         if (text == null) {
            statement.bindNull(5);
         } else {
            statement.bindText(5, text);
         }

         statement.bindLong(6, (long)appCreationDetails.status);
         statement.bindLong(7, (long)appCreationDetails.appCreationInitiatedTime);
         break;
      case 1:
         AccessibleEnvironment accessibleEnvironment = (AccessibleEnvironment)entity;
         // The environment enum is stored as whatever string AccessibleEnvironmentConverter
         // returns, so a reader of this table must map it back with the matching conversion.
         statement.bindText(1, AccessibleEnvironmentConverter.environmentToString(accessibleEnvironment.environment));
         entity = accessibleEnvironment.appId;
         statement.bindText(2, (String)entity);
         statement.bindLong(3, accessibleEnvironment.sequenceNumber);
         statement.bindLong(4, accessibleEnvironment.rowDataUpdatedTime);
         break;
      case 2:
         // Latitude and longitude are bound as text, not numbers. The last two columns are the
         // only nullable ones: baseFormFieldValueDbId is bound as a Long and subformFieldValueDbId
         // as text, and each becomes NULL independently when absent.
         StringTuple addressValue = (StringTuple)entity;
         entity = addressValue.addressLine1;
         statement.bindText(1, (String)entity);
         entity = addressValue.addressLine2;
         statement.bindText(2, (String)entity);
         entity = addressValue.districtCity;
         statement.bindText(3, (String)entity);
         entity = addressValue.stateProvince;
         statement.bindText(4, (String)entity);
         entity = addressValue.postalCode;
         statement.bindText(5, (String)entity);
         entity = addressValue.country;
         statement.bindText(6, (String)entity);
         entity = addressValue.latitude;
         statement.bindText(7, (String)entity);
         entity = addressValue.longitude;
         statement.bindText(8, (String)entity);
         entity = addressValue.recordValueId;
         statement.bindText(9, (String)entity);
         entity = addressValue.baseFormFieldValueDbId;
         if (entity == null) {
            statement.bindNull(10);
         } else {
            statement.bindLong(10, (Long)entity);
         }

         entity = addressValue.subformFieldValueDbId;
         if (entity == null) {
            statement.bindNull(11);
         } else {
            statement.bindText(11, (String)entity);
         }
         break;
      case 3:
         AppMenuConfig menuConfig = (AppMenuConfig)entity;
         entity = menuConfig.appId;
         statement.bindText(1, (String)entity);
         // Each boolean flag is stored as an integer, for example showSpaceIcons true binds 1 and
         // false binds 0.
         statement.bindLong(2, (long)(menuConfig.showSpaceIcons ? 1 : 0));
         statement.bindLong(3, (long)(menuConfig.showSectionIcons ? 1 : 0));
         statement.bindLong(4, (long)(menuConfig.showComponentIcons ? 1 : 0));
         entity = menuConfig.iconType;
         if (entity == null) {
            statement.bindNull(5);
         } else {
            statement.bindText(5, (String)entity);
         }

         statement.bindLong(6, menuConfig.rowDataUpdatedTime);
         // defaultSpaceId is the last column, so it is bound at 7 after rowDataUpdatedTime at 6,
         // keeping the query's column order.
         String defaultSpaceId = menuConfig.defaultSpaceId;
         if (defaultSpaceId == null) {
            statement.bindNull(7);
         } else {
            statement.bindText(7, defaultSpaceId);
         }
         break;
      case 4:
         AppSequence appSequence = (AppSequence)entity;
         entity = appSequence.name;
         statement.bindText(1, (String)entity);
         entity = appSequence.seqPrefix;
         statement.bindText(2, (String)entity);
         statement.bindLong(3, appSequence.seq);
         break;
      case 5:
         // lastIntentIdOnFreeze is the only nullable column here; freezeType is an int widened to
         // long for column 5.
         AppSession2 appSession = (AppSession2)entity;
         entity = appSession.id;
         statement.bindText(1, (String)entity);
         entity = appSession.androidTaskId;
         statement.bindText(2, (String)entity);
         statement.bindLong(3, (long)(appSession.isActivityStackFreezed ? 1 : 0));
         entity = appSession.lastIntentIdOnFreeze;
         if (entity == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, (String)entity);
         }

         statement.bindLong(5, (long)appSession.freezeType);
         break;
      case 6:
         // Binds all seven placeholders of the code 6 query; parentFragmentId, initialData and
         // savedState may each independently be NULL.
         AppSessionFragmentRecord fragmentRecord = (AppSessionFragmentRecord)entity;
         entity = fragmentRecord.id;
         statement.bindText(1, (String)entity);
         entity = fragmentRecord.classIdentifier;
         statement.bindText(2, (String)entity);
         entity = fragmentRecord.viewContainerId;
         statement.bindText(3, (String)entity);
         entity = fragmentRecord.parentFragmentId;
         if (entity == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, (String)entity);
         }

         entity = fragmentRecord.intentId;
         statement.bindText(5, (String)entity);
         entity = fragmentRecord.initialData;
         if (entity == null) {
            statement.bindNull(6);
         } else {
            statement.bindText(6, (String)entity);
         }

         entity = fragmentRecord.savedState;
         if (entity == null) {
            statement.bindNull(7);
         } else {
            statement.bindText(7, (String)entity);
         }
         break;
      case 7:
         // Same as code 6 but stops after index 6, because the code 7 query has no saved_state
         // placeholder.
         AppSessionIntentFragmentWithoutState fragmentWithoutState = (AppSessionIntentFragmentWithoutState)entity;
         entity = fragmentWithoutState.id;
         statement.bindText(1, (String)entity);
         entity = fragmentWithoutState.classIdentifier;
         statement.bindText(2, (String)entity);
         entity = fragmentWithoutState.viewContainerId;
         statement.bindText(3, (String)entity);
         entity = fragmentWithoutState.parentFragmentId;
         if (entity == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, (String)entity);
         }

         entity = fragmentWithoutState.intentId;
         statement.bindText(5, (String)entity);
         entity = fragmentWithoutState.initialData;
         if (entity == null) {
            statement.bindNull(6);
         } else {
            statement.bindText(6, (String)entity);
         }
         break;
      case 8:
         // stackOrder sits between the nullable initialData and savedState, so it is bound at 5
         // and savedState at 6.
         AppSessionIntent sessionIntent = (AppSessionIntent)entity;
         entity = sessionIntent.id;
         statement.bindText(1, (String)entity);
         entity = sessionIntent.classIdentifier;
         statement.bindText(2, (String)entity);
         entity = sessionIntent.sessionId;
         statement.bindText(3, (String)entity);
         entity = sessionIntent.initialData;
         if (entity == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, (String)entity);
         }

         statement.bindLong(5, sessionIntent.stackOrder);
         entity = sessionIntent.savedState;
         if (entity == null) {
            statement.bindNull(6);
         } else {
            statement.bindText(6, (String)entity);
         }
         break;
      case 9:
         // Like code 8 without the saved_state column; only five placeholders exist in the code 9
         // query.
         AppSessionIntentWithoutState intentWithoutState = (AppSessionIntentWithoutState)entity;
         entity = intentWithoutState.id;
         statement.bindText(1, (String)entity);
         entity = intentWithoutState.classIdentifier;
         statement.bindText(2, (String)entity);
         entity = intentWithoutState.sessionId;
         statement.bindText(3, (String)entity);
         entity = intentWithoutState.initialData;
         if (entity == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, (String)entity);
         }

         statement.bindLong(5, intentWithoutState.stackOrder);
         break;
      case 10:
         CompanyLogo companyLogo = (CompanyLogo)entity;
         entity = companyLogo.workspaceId;
         statement.bindText(1, (String)entity);
         entity = companyLogo.fileName;
         statement.bindText(2, (String)entity);
         break;
      case 11:
         // The two text fields fill work_spec_id and prerequisite_id in that order.
         NameValuePair3 dependency = (NameValuePair3)entity;
         entity = dependency.workSpecId;
         statement.bindText(1, (String)entity);
         entity = dependency.prerequisiteId;
         statement.bindText(2, (String)entity);
         break;
      case 12:
         FavouritesRow favouritesRow = (FavouritesRow)entity;
         entity = favouritesRow.compId;
         statement.bindText(1, (String)entity);
         entity = favouritesRow.appId;
         statement.bindText(2, (String)entity);
         statement.bindLong(3, favouritesRow.sequenceNumber);
         statement.bindLong(4, favouritesRow.rowDataUpdatedTime);
         break;
      case 13:
         FavouriteListInfo favouriteListInfo = (FavouriteListInfo)entity;
         entity = favouriteListInfo.appId;
         statement.bindText(1, (String)entity);
         statement.bindLong(2, favouriteListInfo.lastSequenceNumber);
         statement.bindLong(3, favouriteListInfo.cacheLastUpdatedTime);
         statement.bindLong(4, favouriteListInfo.syncType);
         break;
      case 14:
         FieldStateInfo fieldStateInfo = (FieldStateInfo)entity;
         // fieldId is bound as a long here, whereas the code 28 subform branch binds its fieldId
         // as text.
         statement.bindLong(1, fieldStateInfo.fieldId);
         entity = fieldStateInfo.fieldLinkName;
         statement.bindText(2, (String)entity);
         FieldValueType fieldValueType = fieldStateInfo.fieldValueType;
         // Stores the enum as its constant name, for example PHONE_NUMBER becomes "PHONE_NUMBER".
         switch(fieldValueType) {
         case TEXT:
            entity = "TEXT";
            break;
         case SINGLE_CHOICE:
            entity = "SINGLE_CHOICE";
            break;
         case MULTI_CHOICE:
            entity = "MULTI_CHOICE";
            break;
         case ADDRESS:
            entity = "ADDRESS";
            break;
         case NAME:
            entity = "NAME";
            break;
         case PHONE_NUMBER:
            entity = "PHONE_NUMBER";
            break;
         case URL:
            entity = "URL";
            break;
         case FILE:
            entity = "FILE";
            break;
         case AR:
            entity = "AR";
            break;
         case UNKNOWN:
            entity = "UNKNOWN";
            break;
         default:
            // A constant not covered above lands here; after the report the method returns, so
            // parameters 3 to 8 are not bound by this call.
            ErrorLogger.reportUnexpectedValue();
            return;
         }

         statement.bindText(3, (String)entity);
         entity = fieldStateInfo.sessionId;
         statement.bindText(4, (String)entity);
         statement.bindLong(5, (long)(fieldStateInfo.isHidden ? 1 : 0));
         statement.bindLong(6, (long)(fieldStateInfo.isDisabled ? 1 : 0));
         statement.bindLong(7, (long)(fieldStateInfo.isSubFormBaseField ? 1 : 0));
         // isHidden, isDisabled and isSubFormBaseField become 1 or 0 at indexes 5 to 7, and rowId
         // fills the last column at 8.
         statement.bindLong(8, fieldStateInfo.rowId);
         break;
      case 15:
         // Sixteen columns are bound in the query's order; only baseFormFieldValueDbId and
         // subformFieldValueDbId are checked for null.
         FileFieldValue fileFieldValue = (FileFieldValue)entity;
         entity = fileFieldValue.filePath;
         statement.bindText(1, (String)entity);
         entity = fileFieldValue.fileName;
         statement.bindText(2, (String)entity);
         entity = fileFieldValue.fileValueId;
         statement.bindText(3, (String)entity);
         entity = fileFieldValue.annotateJson;
         statement.bindText(4, (String)entity);
         entity = fileFieldValue.tempAnnotateJson;
         statement.bindText(5, (String)entity);
         entity = fileFieldValue.fileUploaderThreadId;
         statement.bindText(6, (String)entity);
         entity = fileFieldValue.orgFilePath;
         statement.bindText(7, (String)entity);
         entity = fileFieldValue.uriString;
         statement.bindText(8, (String)entity);
         entity = fileFieldValue.fileValueString;
         statement.bindText(9, (String)entity);
         statement.bindSize(fileFieldValue.size);
         entity = fileFieldValue.fileType;
         statement.bindText(11, (String)entity);
         // filesize and isVideoFileCompressed fill columns 12 and 13; the flag is stored as 1 or
         // 0.
         statement.bindLong(12, fileFieldValue.filesize);
         statement.bindLong(13, (long)(fileFieldValue.isVideoFileCompressed ? 1 : 0));
         entity = fileFieldValue.recordValueId;
         statement.bindText(14, (String)entity);
         entity = fileFieldValue.baseFormFieldValueDbId;
         if (entity == null) {
            statement.bindNull(15);
         } else {
            statement.bindLong(15, (Long)entity);
         }

         // The subform id is held in its own local instead of the scratch entity variable, but is
         // bound the same way: NULL when absent, otherwise text at 16.
         Object fileSubformDbId = fileFieldValue.subformFieldValueDbId;
         if (fileSubformDbId == null) {
            statement.bindNull(16);
         } else {
            statement.bindText(16, (String)fileSubformDbId);
         }
         break;
      case 16:
         FontsTable font = (FontsTable)entity;
         entity = font.fontName;
         statement.bindText(1, (String)entity);
         entity = font.fontVersion;
         statement.bindText(2, (String)entity);
         statement.bindLong(3, (long)(font.isCustomFont ? 1 : 0));
         statement.bindLong(4, font.mobileChangeRevision);
         break;
      case 17:
         FontStyle3 fontStyle = (FontStyle3)entity;
         entity = fontStyle.fontName;
         statement.bindText(1, (String)entity);
         entity = fontStyle.style;
         statement.bindText(2, (String)entity);
         entity = fontStyle.downloadUrl;
         statement.bindText(3, (String)entity);
         break;
      case 18:
         // appThemeColour, appIconType and status are numeric columns bound with bindLong, while
         // the remaining fields are text.
         GalleryAppInstallationInfo installationInfo = (GalleryAppInstallationInfo)entity;
         entity = installationInfo.workspaceId;
         statement.bindText(1, (String)entity);
         entity = installationInfo.galleryAppUniqueName;
         statement.bindText(2, (String)entity);
         entity = installationInfo.displayName;
         statement.bindText(3, (String)entity);
         statement.bindLong(4, installationInfo.appThemeColour);
         statement.bindLong(5, installationInfo.appIconType);
         entity = installationInfo.appIconText;
         statement.bindText(6, (String)entity);
         statement.bindLong(7, installationInfo.status);
         break;
      case 19:
         ListWrapper choicesValue = (ListWrapper)entity;
         // All fields are read into locals before anything is bound, then bound in column order:
         // the JSON of choices first, then recordValueID, then the two optional ids.
         entity = (String)choicesValue.recordValueId;
         Object choicesBaseFormDbId = choicesValue.baseFormFieldValueDbId;
         Object choicesSubformDbId = choicesValue.subformFieldValueDbId;
         List choices = choicesValue.choices;
         // The type token's getType supplies the declared generic list type, so Gson serializes
         // the list as a JSON array with one entry per element; an empty list yields "[]".
         ZCChoiceTypeConvertor$zcChoiceListToString$type$1 choicesTypeToken = new ZCChoiceTypeConvertor$zcChoiceListToString$type$1();
         Type choicesType = choicesTypeToken.getType();
         // A new Gson instance is created on every bind, so no serializer state is carried between
         // rows.
         String choicesJson = new Gson().toJson(choices, choicesType);
         statement.bindText(1, choicesJson);
         statement.bindText(2, (String)entity);
         if (choicesBaseFormDbId == null) {
            statement.bindNull(3);
         } else {
            statement.bindLong(3, (Long)choicesBaseFormDbId);
         }

         if (choicesSubformDbId == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, (String)choicesSubformDbId);
         }
         break;
      case 20:
         // The four name parts fill columns 1 to 4 and recordValueID column 5; the two optional
         // ids follow at 6 and 7.
         FourPartValue nameValue = (FourPartValue)entity;
         entity = nameValue.prefix;
         statement.bindText(1, (String)entity);
         entity = nameValue.firstName;
         statement.bindText(2, (String)entity);
         entity = nameValue.lastName;
         statement.bindText(3, (String)entity);
         entity = nameValue.suffix;
         statement.bindText(4, (String)entity);
         entity = nameValue.recordValueId;
         statement.bindText(5, (String)entity);
         Object nameBaseFormDbId = nameValue.baseFormFieldValueDbId;
         if (nameBaseFormDbId == null) {
            statement.bindNull(6);
         } else {
            statement.bindLong(6, (Long)nameBaseFormDbId);
         }

         entity = nameValue.subformFieldValueDbId;
         if (entity == null) {
            statement.bindNull(7);
         } else {
            statement.bindText(7, (String)entity);
         }
         break;
      case 21:
         // parentObjSessionId, initialState and savedState may each be NULL; id and objData are
         // bound directly.
         ObjectSession objectSession = (ObjectSession)entity;
         entity = objectSession.id;
         statement.bindText(1, (String)entity);
         entity = objectSession.parentObjSessionId;
         if (entity == null) {
            statement.bindNull(2);
         } else {
            statement.bindText(2, (String)entity);
         }

         entity = objectSession.objData;
         statement.bindText(3, (String)entity);
         entity = objectSession.initialState;
         if (entity == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, (String)entity);
         }

         entity = objectSession.savedState;
         if (entity == null) {
            statement.bindNull(5);
         } else {
            statement.bindText(5, (String)entity);
         }
         break;
      case 22:
         // Binding is identical to code 21; only the query's OR ABORT clause changes the outcome
         // on a duplicate id.
         ObjectSession abortingSession = (ObjectSession)entity;
         entity = abortingSession.id;
         statement.bindText(1, (String)entity);
         entity = abortingSession.parentObjSessionId;
         if (entity == null) {
            statement.bindNull(2);
         } else {
            statement.bindText(2, (String)entity);
         }

         entity = abortingSession.objData;
         statement.bindText(3, (String)entity);
         entity = abortingSession.initialState;
         if (entity == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, (String)entity);
         }

         entity = abortingSession.savedState;
         if (entity == null) {
            statement.bindNull(5);
         } else {
            statement.bindText(5, (String)entity);
         }
         break;
      case 23:
         ObjectSessionReference sessionReference = (ObjectSessionReference)entity;
         // 0 lets the database auto-generate the id (nullif(?, 0)).
         statement.bindLong(1, 0L);
         entity = sessionReference.objId;
         statement.bindText(2, (String)entity);
         // referenceType is numeric and sits between the two text columns obj_id and reference_id.
         statement.bindLong(3, sessionReference.referenceType);
         entity = sessionReference.referenceId;
         statement.bindText(4, (String)entity);
         break;
      case 24:
         // Three text parts come first, followed by recordValueID and the two optional ids at 5
         // and 6, the same trailing pattern as the other field value tables.
         TripleStringValue phoneValue = (TripleStringValue)entity;
         entity = phoneValue.dialCode;
         statement.bindText(1, (String)entity);
         entity = phoneValue.phoneNumber;
         statement.bindText(2, (String)entity);
         entity = phoneValue.selectedRegionCode;
         statement.bindText(3, (String)entity);
         entity = phoneValue.recordValueId;
         statement.bindText(4, (String)entity);
         entity = phoneValue.baseFormFieldValueDbId;
         if (entity == null) {
            statement.bindNull(5);
         } else {
            statement.bindLong(5, (Long)entity);
         }

         entity = phoneValue.subformFieldValueDbId;
         if (entity == null) {
            statement.bindNull(6);
         } else {
            statement.bindText(6, (String)entity);
         }
         break;
      case 25:
         // With OR REPLACE, a later insert that conflicts on a unique column of Preference
         // replaces the earlier row rather than being skipped.
         PreferenceRow preference = (PreferenceRow)entity;
         entity = preference.key;
         statement.bindText(1, (String)entity);
         statement.bindLong(2, preference.longValue);
         break;
      case 26:
         ProductionAppMapping productionMapping = (ProductionAppMapping)entity;
         entity = productionMapping.appId;
         statement.bindText(1, (String)entity);
         // environment is the second column in this query, so it is bound at 2 between the two id
         // fields, using the string returned by ProductionAppMappingConverter.
         statement.bindText(2, ProductionAppMappingConverter.environmentToString(productionMapping.environment));
         entity = productionMapping.productionAppId;
         statement.bindText(3, (String)entity);
         break;
      case 27:
         ChoiceValueHolder choiceValue = (ChoiceValueHolder)entity;
         // Mirrors code 19, but the single choice is serialized by Gson without a type token, so
         // its runtime class decides the JSON shape.
         entity = (String)choiceValue.recordValueId;
         Object choiceBaseFormDbId = choiceValue.baseFormFieldValueDbId;
         Object choiceSubformDbId = choiceValue.subformFieldValueDbId;
         NameValueEntry choice = choiceValue.choice;
         String choiceJson = new Gson().toJson(choice);
         statement.bindText(1, choiceJson);
         statement.bindText(2, (String)entity);
         if (choiceBaseFormDbId == null) {
            statement.bindNull(3);
         } else {
            statement.bindLong(3, (Long)choiceBaseFormDbId);
         }

         if (choiceSubformDbId == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, (String)choiceSubformDbId);
         }
         break;
      case 28:
         SubformFieldStateInfo subformFieldState = (SubformFieldStateInfo)entity;
         // fieldId is bound as text here, unlike the long fieldId of code 14, and the column list
         // has no sessionId or isSubFormBaseField.
         entity = subformFieldState.fieldId;
         statement.bindText(1, (String)entity);
         entity = subformFieldState.fieldLinkName;
         statement.bindText(2, (String)entity);
         // Uses the same name mapping and early return on an unlisted constant as code 14;
         // returning here leaves parameters 3 to 7 unbound.
         FieldValueType subformValueType = subformFieldState.fieldValueType;
         switch(subformValueType) {
         case TEXT:
            entity = textTypeName;
            break;
         case SINGLE_CHOICE:
            entity = "SINGLE_CHOICE";
            break;
         case MULTI_CHOICE:
            entity = "MULTI_CHOICE";
            break;
         case ADDRESS:
            entity = "ADDRESS";
            break;
         case NAME:
            entity = "NAME";
            break;
         case PHONE_NUMBER:
            entity = "PHONE_NUMBER";
            break;
         case URL:
            entity = "URL";
            break;
         case FILE:
            entity = "FILE";
            break;
         case AR:
            entity = "AR";
            break;
         case UNKNOWN:
            entity = "UNKNOWN";
            break;
         default:
            ErrorLogger.reportUnexpectedValue();
            return;
         }

         statement.bindText(3, (String)entity);
         statement.bindLong(4, (long)(subformFieldState.isHidden ? 1 : 0));
         statement.bindLong(5, (long)(subformFieldState.isDisabled ? 1 : 0));
         // rowId is numeric at 6, and recordId follows as the last column at 7 to match the
         // query's order.
         statement.bindLong(6, subformFieldState.rowId);
         entity = subformFieldState.recordId;
         statement.bindText(7, (String)entity);
         break;
      default:
         // Handles every code outside 0 to 28, the same range that createInsertQuery's default
         // sends to subform_record_state_info; recordIndex is the only numeric column.
         SubformRecordStateInfo subformRecordState = (SubformRecordStateInfo)entity;
         entity = subformRecordState.recordId;
         statement.bindText(1, (String)entity);
         entity = subformRecordState.sessionId;
         statement.bindText(2, (String)entity);
         entity = subformRecordState.baseSubFieldLinkName;
         statement.bindText(3, (String)entity);
         statement.bindLong(4, subformRecordState.recordIndex);
      }

   }

   /**
    * Leaves the adapter in the same state as the one-argument constructor: the base class receives
    * the same 16, and entityType alone decides the statement and binding.
    */
   public MultiTableInsertionAdapter(Object database, int entityType) {
      super(16);
      this.entityType = entityType;
   }
}
