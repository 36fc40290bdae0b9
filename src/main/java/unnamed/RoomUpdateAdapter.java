/*
 * Writes entity fields into UPDATE statements for ten tables, chosen by kind. getTypeName returns
 * the SQL for a kind, and writeTo binds that statement's placeholders in column order. The key
 * values are bound again at the end for the WHERE clause. Kinds 0 to 8 are explicit, and every
 * other value uses the section state cache. Booleans become 1 or 0, and nullable columns bind
 * NULL. A statement prepared from getTypeName must be bound by writeTo with the same kind, or the
 * indices will not line up.
 */
package unnamed;

public final class RoomUpdateAdapter extends ComposeHelpers2 {
    public final int kind;
    public RoomUpdateAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void writeTo(DatabaseStatement statement, Object obj) {
        // Placeholder indices are 1-based and follow the order of the SET list, then the WHERE
        // list, in the matching SQL.
        switch (kind) {
            case 0:
                AppThemeInfo entity = (AppThemeInfo) obj;
                // The getClass calls throw NullPointerException on a null statement or entity
                // before any value is bound.
                statement.getClass();
                entity.getClass();
                String app_id = entity.appId;
                statement.bindString(1, app_id);
                long j = entity.mode;
                statement.bindLong(2, j);
                statement.bindLong(3, entity.themeColorCode);
                statement.bindLong(4, entity.textColorOnTheme);
                statement.bindLong(5, entity.rowDataUpdatedTime);
                // Indices 6 and 7 fill the WHERE clause, so the row is matched by app_id and mode,
                // and j binds the same mode value twice.
                statement.bindString(6, app_id);
                statement.bindLong(7, j);
                return;
            case 1:
                AppTranslationInfo entity2 = (AppTranslationInfo) obj;
                statement.getClass();
                entity2.getClass();
                String app_id2 = entity2.appId;
                statement.bindString(1, app_id2);
                statement.bindLong(2, entity2.type);
                String default_language = entity2.defaultLanguage;
                statement.bindString(3, default_language);
                statement.bindLong(4, entity2.rowDataUpdatedTime);
                // Only app_id identifies the row here, so it is bound a second time at index 5.
                statement.bindString(5, app_id2);
                return;
            case 2:
                AppTranslationLanguage entity3 = (AppTranslationLanguage) obj;
                statement.getClass();
                entity3.getClass();
                String app_id3 = entity3.appId;
                statement.bindString(1, app_id3);
                String language_code = entity3.languageCode;
                statement.bindString(2, language_code);
                // Booleans are stored as integers: true binds 1, false binds 0.
                statement.bindLong(3, (long) (entity3.isRtlAllowed ? 1 : 0));
                statement.bindLong(4, entity3.sequenceNumber);
                statement.bindLong(5, entity3.rowDataUpdatedTime);
                statement.bindString(6, app_id3);
                statement.bindString(7, language_code);
                return;
            case 3:
                ComponentEntity entity4 = (ComponentEntity) obj;
                statement.getClass();
                entity4.getClass();
                String id = entity4.id;
                statement.bindString(1, id);
                String app_id4 = entity4.appId;
                statement.bindString(2, app_id4);
                statement.bindLong(3, entity4.type);
                String section_id = entity4.sectionId;
                // The nullable section id binds SQL NULL instead of a string.
                if (section_id == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, section_id);
                }
                statement.bindLong(5, entity4.sequenceNumber);
                statement.bindLong(6, entity4.rowDataUpdatedTime);
                statement.bindString(7, id);
                return;
            // Sets only four columns and uses OR IGNORE, so section_id and sequence_number stay
            // untouched and a constraint conflict skips the row.
            case 4:
                ComponentRowUpdate entity5 = (ComponentRowUpdate) obj;
                statement.getClass();
                entity5.getClass();
                String id2 = entity5.id;
                statement.bindString(1, id2);
                statement.bindString(2, entity5.appId);
                statement.bindLong(3, entity5.type);
                statement.bindLong(4, entity5.rowDataUpdatedTime);
                statement.bindString(5, id2);
                return;
            case 5:
                CreatorComponentTable entity6 = (CreatorComponentTable) obj;
                statement.getClass();
                entity6.getClass();
                String comp_id = entity6.compId;
                statement.bindString(1, comp_id);
                String link_name = entity6.linkName;
                statement.bindString(2, link_name);
                String display_name = entity6.displayName;
                statement.bindString(3, display_name);
                statement.bindLong(4, entity6.type);
                // A null Integer binds NULL, otherwise its int value is widened to long.
                Integer sub_type = entity6.subType;
                if (sub_type == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, sub_type.intValue());
                }
                statement.bindLong(6, (long) (entity6.isHidden ? 1 : 0));
                statement.bindLong(7, entity6.iconType);
                String str = entity6.iconClass;
                if (str == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str);
                }
                String str2 = entity6.iconUnicodeValue;
                if (str2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, str2);
                }
                // Index 10 fills the WHERE clause, matching the row by comp_id.
                statement.bindString(10, comp_id);
                return;
            case 6:
                DesignComponentInfo entity7 = (DesignComponentInfo) obj;
                statement.getClass();
                entity7.getClass();
                String comp_id2 = entity7.compId;
                statement.bindString(1, comp_id2);
                String text = entity7.text;
                if (text == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, text);
                }
                // The text column may be null, but comp_id at index 3 always binds a string for
                // the WHERE clause.
                statement.bindString(3, comp_id2);
                return;
            case 7:
                FormComponentInfo entity8 = (FormComponentInfo) obj;
                statement.getClass();
                entity8.getClass();
                String comp_id3 = entity8.compId;
                statement.bindString(1, comp_id3);
                String add_record_title = entity8.addRecordTitle;
                if (add_record_title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, add_record_title);
                }
                String edit_record_title = entity8.editRecordTitle;
                if (edit_record_title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, edit_record_title);
                }
                // isStateless is bound as 1 or 0, and comp_id then repeats at index 5 for the
                // WHERE clause.
                statement.bindLong(4, (long) (entity8.isStateless ? 1 : 0));
                statement.bindString(5, comp_id3);
                return;
            case 8:
                SectionEntity entity9 = (SectionEntity) obj;
                statement.getClass();
                entity9.getClass();
                String id3 = entity9.id;
                statement.bindString(1, id3);
                String app_id5 = entity9.appId;
                statement.bindString(2, app_id5);
                String link_name2 = entity9.linkName;
                statement.bindString(3, link_name2);
                String display_name2 = entity9.displayName;
                statement.bindString(4, display_name2);
                statement.bindLong(5, entity9.type);
                statement.bindLong(6, (long) (entity9.isHidden ? 1 : 0));
                statement.bindLong(7, entity9.iconType);
                String str3 = entity9.iconClass;
                if (str3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str3);
                }
                String str4 = entity9.iconUnicodeValue;
                if (str4 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, str4);
                }
                String str5 = entity9.spaceId;
                if (str5 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str5);
                }
                statement.bindLong(11, entity9.sequenceNumber);
                statement.bindLong(12, entity9.rowDataUpdatedTime);
                // Thirteen placeholders in all: twelve SET columns plus the id used for the WHERE
                // clause.
                statement.bindString(13, id3);
                return;
            // Handles every kind other than 0 to 8.
            default:
                SectionStateCache entity10 = (SectionStateCache) obj;
                statement.getClass();
                entity10.getClass();
                String section_id2 = entity10.sectionId;
                statement.bindString(1, section_id2);
                // isExpanded is a boxed Boolean, so a null value throws NullPointerException when
                // unboxed.
                statement.bindLong(2, (long) ((entity10.isExpanded.booleanValue() ? 1 : 0)));
                statement.bindString(3, section_id2);
                return;
        }
    }

    @Override
    public final String getTypeName() {
        // Must use the same kind numbering as writeTo, because each index binding there assumes
        // this column order.
        switch (kind) {
            case 0:
                // OR ABORT makes SQLite abort the statement and undo its changes on a constraint
                // violation, and the key columns in SET are rewritten with their bound values.
                return "UPDATE OR ABORT `zc_app_theme_info` SET `app_id` = ?,`mode` = ?,`theme_color_code` = ?,`text_color_on_theme` = ?,`row_data_updated_time` = ? WHERE `app_id` = ? AND `mode` = ?";
            case 1:
                return "UPDATE OR ABORT `zc_app_translation_info` SET `app_id` = ?,`type` = ?,`default_language` = ?,`row_data_updated_time` = ? WHERE `app_id` = ?";
            case 2:
                return "UPDATE OR ABORT `zc_app_translation_languages` SET `app_id` = ?,`language_code` = ?,`is_rtl_allowed` = ?,`sequence_number` = ?,`row_data_updated_time` = ? WHERE `app_id` = ? AND `language_code` = ?";
            case 3:
                return "UPDATE OR ABORT `zc_components` SET `id` = ?,`app_id` = ?,`type` = ?,`section_id` = ?,`sequence_number` = ?,`row_data_updated_time` = ? WHERE `id` = ?";
            case 4:
                // OR IGNORE makes SQLite skip the conflicting row instead of failing.
                return "UPDATE OR IGNORE `zc_components` SET `id` = ?,`app_id` = ?,`type` = ?,`row_data_updated_time` = ? WHERE `id` = ?";
            case 5:
                return "UPDATE OR ABORT `zc_creator_components` SET `comp_id` = ?,`link_name` = ?,`display_name` = ?,`type` = ?,`sub_type` = ?,`is_hidden` = ?,`icon_type` = ?,`icon_class` = ?,`icon_unicode_value` = ? WHERE `comp_id` = ?";
            case 6:
                return "UPDATE OR ABORT `zc_design_component_info` SET `comp_id` = ?,`text` = ? WHERE `comp_id` = ?";
            case 7:
                return "UPDATE OR ABORT `zc_form_component_info` SET `comp_id` = ?,`add_record_title` = ?,`edit_record_title` = ?,`is_stateless` = ? WHERE `comp_id` = ?";
            case 8:
                return "UPDATE OR ABORT `zc_sections` SET `id` = ?,`app_id` = ?,`link_name` = ?,`display_name` = ?,`type` = ?,`is_hidden` = ?,`icon_type` = ?,`icon_class` = ?,`icon_unicode_value` = ?,`space_id` = ?,`sequence_number` = ?,`row_data_updated_time` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `zc_sections_state_cache` SET `section_id` = ?,`is_expanded` = ? WHERE `section_id` = ?";
        }
    }
}
