/*
 * Runs one fixed action on app-related tables or on a string sink, chosen by the integer code
 * stored with an identifier, each time invoke is called. Codes 0 to 23 have their own branch, and
 * any other code falls to the default branch. Cases 0 and default cast the argument to StringSink
 * and write the identifier, and every other case casts it to DatabaseConnection. Each database
 * branch prepares one statement, binds the stored identifier, steps it and maps the rows into a
 * model object, a list, a string, a long, a row count or the unit marker. It closes the statement
 * in a finally block, so rows are read fully before release. Both fields are final, so one
 * instance can be invoked repeatedly and always runs the same action.
 */
package unnamed;

import java.util.ArrayList;

public final class AppDatabaseOperation implements UnaryFunction {
    /**
     * Selects the branch in invoke, and no range check is made, so a value such as 42 or -1
     * reaches the default branch.
     */
    public final int operationType;
    /**
     * Bound as the only parameter of every query, but the column it matches varies by code:
     * application_id, app_id, workspace_id (case 2), a component id (case 20) or a section id
     * (case 22).
     */
    public final String appId;

    // Always runs the app details query (operation 7).
    public AppDatabaseOperation(String appId, AppDetailsDao dao) {
        // Fixing the code at 7 means invoke returns an AppDetails for the app, or null when it has
        // no row.
        this.operationType = 7;
        this.appId = appId;
    }

    /**
     * Any int is accepted here, and its meaning is decided only by the switch in invoke.
     */
    public AppDatabaseOperation(String appId, int operationType) {
        this.operationType = operationType;
        this.appId = appId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch assigns and closes its own statement, so none stays open after invoke
        // returns or throws.
        DatabaseStatement statement;
        ArrayList arrayList;
        switch (this.operationType) {
            // The argument must be a StringSink here, or the cast throws ClassCastException before
            // anything is written.
            case 0:
                ((StringSink) obj).writeString(this.appId, StringEncoding.DEFAULT);
                return UnitValue.INSTANCE;
            case 1:
                // Sets zc_mobile_app_type to 0 for the row whose application_id equals the stored
                // identifier.
                statement = ((DatabaseConnection) obj).prepare("UPDATE zc_applications SET zc_mobile_app_type=? WHERE application_id=?");
                try {
                    statement.bindLong(1, 0L);
                    statement.bindText(2, this.appId);
                    // One step runs the update, and its outcome is not checked, so an identifier
                    // that matches no row still returns the unit marker.
                    statement.step();
                    return UnitValue.INSTANCE;
                } finally {
                    // The finally block releases the statement even when binding or stepping
                    // throws, and the exception still propagates.
                    statement.close();
                }
            case 2:
                // The identifier is matched against workspace_id, so this returns every
                // application in that workspace, and an unknown id gives an empty list, never
                // null.
                statement = ((DatabaseConnection) obj).prepare("SELECT workspace_id, application_id, link_name FROM zc_applications WHERE workspace_id=?");
                try {
                    statement.bindText(1, this.appId);
                    arrayList = new ArrayList();
                    while (statement.step()) {
                        // Positions 0, 1 and 2 follow the SELECT order workspace_id,
                        // application_id, link_name.
                        arrayList.add(new StringTriple2(statement.getText(0), statement.getText(1), statement.getText(2)));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            case 3:
                // The inner join needs a matching workspace row, so an app whose workspace is
                // missing produces no row and ends in the exception below.
                statement = ((DatabaseConnection) obj).prepare("SELECT ws.name as workspace_name, app.link_name as app_link_name FROM workspaces as ws INNER JOIN zc_applications as app ON ws.id=app.workspace_id WHERE app.application_id=?");
                try {
                    statement.bindText(1, this.appId);
                    if (statement.step()) {
                        return new AppLinkNamePair(statement.getText(0), statement.getText(1));
                    }
                    // An empty result is an error rather than null, so code 3 suits only apps
                    // known to exist with a workspace.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.zoho.creator.a.localstorage.`impl`.db.user.model.ZCAppLinkNamePair>.");
                } finally {
                    statement.close();
                }
            case 4:
                statement = ((DatabaseConnection) obj).prepare("DELETE FROM zc_applications WHERE application_id=?");
                try {
                    statement.bindText(1, this.appId);
                    statement.step();
                    // After the step, the connection reports how many rows the delete removed, for
                    // example 1 when the app existed and 0 when it did not.
                    return Integer.valueOf(DatabaseUtils.getChangedRowCount((DatabaseConnection) obj));
                } finally {
                    statement.close();
                }
            case 5:
                statement = ((DatabaseConnection) obj).prepare("SELECT row_data_updated_time FROM zc_app_details WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    // A missing row maps to 0 rather than null, so callers cannot tell an absent
                    // app from a stored time of 0.
                    return Long.valueOf(statement.step() ? statement.getLong(0) : 0L);
                } finally {
                    statement.close();
                }
            case 6:
                statement = ((DatabaseConnection) obj).prepare("SELECT section_list_cache_last_updated_time FROM zc_app_details WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    // Same rule as case 5, reading the section list cache time instead, with 0 for
                    // a missing row.
                    return Long.valueOf(statement.step() ? statement.getLong(0) : 0L);
                } finally {
                    statement.close();
                }
            case 7: {
                statement = ((DatabaseConnection) obj).prepare("SELECT * FROM zc_app_details WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    // Positions are looked up by name after SELECT *, so the mapping below does
                    // not depend on the table's column order.
                    int appIdIndex = StatementUtils.getColumnIndex(statement, "app_id");
                    int displayNameIndex = StatementUtils.getColumnIndex(statement, "app_display_name");
                    int layoutTypeIndex = StatementUtils.getColumnIndex(statement, "layout_type");
                    int customColorIndex = StatementUtils.getColumnIndex(statement, "is_custom_color_enabled");
                    int themeColorIndex = StatementUtils.getColumnIndex(statement, "theme_color");
                    int connectionReferencedIndex = StatementUtils.getColumnIndex(statement, "is_connection_referenced");
                    int fontNameIndex = StatementUtils.getColumnIndex(statement, "font_name");
                    int offlineSupportedIndex = StatementUtils.getColumnIndex(statement, "is_offline_supported");
                    int createdByIndex = StatementUtils.getColumnIndex(statement, "created_by");
                    int createdOnIndex = StatementUtils.getColumnIndex(statement, "created_on");
                    int versionNumberIndex = StatementUtils.getColumnIndex(statement, "version_number");
                    int versionDateIndex = StatementUtils.getColumnIndex(statement, "version_date");
                    int connectionDeprecatedIndex = StatementUtils.getColumnIndex(statement, "is_connection_deprecated");
                    int paymentReferencedIndex = StatementUtils.getColumnIndex(statement, "is_payment_referenced");
                    int updatedTimeIndex = StatementUtils.getColumnIndex(statement, "row_data_updated_time");
                    int fetchStatusIndex = StatementUtils.getColumnIndex(statement, "row_data_fetch_status");
                    int sectionCacheTimeIndex = StatementUtils.getColumnIndex(statement, "section_list_cache_last_updated_time");
                    int sectionCacheStatusIndex = StatementUtils.getColumnIndex(statement, "section_list_cache_last_fetch_status");
                    AppDetails details;
                    // Only the first matching row is read, and no row makes the result null.
                    if (statement.step()) {
                        String rowAppId = statement.getText(appIdIndex);
                        String displayName = statement.getText(displayNameIndex);
                        int layoutType = (int) statement.getLong(layoutTypeIndex);
                        // Flag columns hold integers, so any nonzero value such as 1 becomes true
                        // and only 0 becomes false.
                        boolean customColorEnabled = ((int) statement.getLong(customColorIndex)) != 0;
                        int themeColor = (int) statement.getLong(themeColorIndex);
                        boolean connectionReferenced = ((int) statement.getLong(connectionReferencedIndex)) != 0;
                        // Optional text columns are checked with isNull first so SQL NULL becomes
                        // Java null, while required columns such as app_id are read directly.
                        String fontName = statement.isNull(fontNameIndex) ? null : statement.getText(fontNameIndex);
                        boolean offlineSupported = ((int) statement.getLong(offlineSupportedIndex)) != 0;
                        String createdBy = statement.isNull(createdByIndex) ? null : statement.getText(createdByIndex);
                        String createdOn = statement.isNull(createdOnIndex) ? null : statement.getText(createdOnIndex);
                        String versionNumber = statement.isNull(versionNumberIndex) ? null : statement.getText(versionNumberIndex);
                        String versionDate = statement.isNull(versionDateIndex) ? null : statement.getText(versionDateIndex);
                        boolean connectionDeprecated = ((int) statement.getLong(connectionDeprecatedIndex)) != 0;
                        boolean paymentReferenced = ((int) statement.getLong(paymentReferencedIndex)) != 0;
                        long updatedTime = statement.getLong(updatedTimeIndex);
                        // Both status columns hold integer codes that
                        // OfflineFormUtils.toFetchStatus turns into FetchStatus values.
                        FetchStatus fetchStatus = OfflineFormUtils.toFetchStatus((int) statement.getLong(fetchStatusIndex));
                        long sectionCacheTime = statement.getLong(sectionCacheTimeIndex);
                        FetchStatus sectionCacheStatus = OfflineFormUtils.toFetchStatus((int) statement.getLong(sectionCacheStatusIndex));
                        details = new AppDetails(rowAppId, displayName, layoutType, customColorEnabled, themeColor, connectionReferenced, fontName, offlineSupported, createdBy, createdOn, versionNumber, versionDate, connectionDeprecated, paymentReferenced, updatedTime, fetchStatus, sectionCacheTime, sectionCacheStatus);
                    } else {
                        details = null;
                    }
                    return details;
                } finally {
                    statement.close();
                }
            }
            case 8:
                // Returns a logo file name only when the logo's download_url still equals the
                // app's icon_text and its row_data_updated_time is not '-1'. Otherwise no row
                // matches and the result is null.
                statement = ((DatabaseConnection) obj).prepare("SELECT logo.file_name FROM zc_application_logos as logo INNER JOIN zc_applications as app on logo.app_id=app.application_id WHERE app_id=? AND app.icon_text=logo.download_url AND logo.row_data_updated_time != '-1'");
                try {
                    statement.bindText(1, this.appId);
                    // No row and a NULL file_name both give null, so callers see one absent case.
                    return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
                } finally {
                    statement.close();
                }
            case 9:
                // Unlike case 8, this takes the first logo row for the app with no URL or
                // update-time check.
                statement = ((DatabaseConnection) obj).prepare("SELECT file_name FROM zc_application_logos WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
                } finally {
                    statement.close();
                }
            case 10: {
                // Reads at most one portal row and returns null when the app has none.
                statement = ((DatabaseConnection) obj).prepare("SELECT * FROM zc_app_portal_info WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    int appIdIndex = StatementUtils.getColumnIndex(statement, "app_id");
                    int fromEmailIndex = StatementUtils.getColumnIndex(statement, "from_email");
                    int portalUrlIndex = StatementUtils.getColumnIndex(statement, "portal_url");
                    AppPortalInfo portalInfo;
                    if (statement.step()) {
                        String rowAppId = statement.getText(appIdIndex);
                        // from_email and portal_url may be NULL and then pass through as null.
                        String fromEmail = statement.isNull(fromEmailIndex) ? null : statement.getText(fromEmailIndex);
                        String portalUrl = statement.isNull(portalUrlIndex) ? null : statement.getText(portalUrlIndex);
                        portalInfo = new AppPortalInfo(rowAppId, fromEmail, portalUrl);
                    } else {
                        portalInfo = null;
                    }
                    return portalInfo;
                } finally {
                    statement.close();
                }
            }
            case 11:
                // Removes all portal rows for the app, and no row count is reported.
                statement = ((DatabaseConnection) obj).prepare("DELETE FROM zc_app_portal_info WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    statement.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            case 12: {
                // ORDER BY sequence_number keeps the list in display sequence, for example spaces
                // 1, 2, 3 in that order.
                statement = ((DatabaseConnection) obj).prepare("SELECT * FROM zc_app_spaces WHERE app_id=? ORDER BY sequence_number");
                try {
                    statement.bindText(1, this.appId);
                    int appIdIndex = StatementUtils.getColumnIndex(statement, "app_id");
                    int idIndex = StatementUtils.getColumnIndex(statement, "id");
                    int linkNameIndex = StatementUtils.getColumnIndex(statement, "link_name");
                    int displayNameIndex = StatementUtils.getColumnIndex(statement, "display_name");
                    int iconClassIndex = StatementUtils.getColumnIndex(statement, "icon_class");
                    int sequenceNumberIndex = StatementUtils.getColumnIndex(statement, "sequence_number");
                    int updatedTimeIndex = StatementUtils.getColumnIndex(statement, "row_data_updated_time");
                    arrayList = new ArrayList();
                    while (statement.step()) {
                        String rowAppId = statement.getText(appIdIndex);
                        String id = statement.getText(idIndex);
                        String linkName = statement.getText(linkNameIndex);
                        String displayName = statement.getText(displayNameIndex);
                        String iconClass = statement.isNull(iconClassIndex) ? null : statement.getText(iconClassIndex);
                        int sequenceNumber = (int) statement.getLong(sequenceNumberIndex);
                        // The constructor takes the sequence number first, and the update time is
                        // set afterwards on the new object.
                        TaskRequest space = new TaskRequest(sequenceNumber, rowAppId, id, linkName, displayName, iconClass);
                        space.rowDataUpdatedTime = statement.getLong(updatedTimeIndex);
                        arrayList.add(space);
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 13:
                // Finds the space whose sequence_number is exactly 1, so if numbering starts at 0
                // or has a gap at 1, the result is null.
                statement = ((DatabaseConnection) obj).prepare("SELECT id FROM zc_app_spaces WHERE app_id=? AND sequence_number=1");
                try {
                    statement.bindText(1, this.appId);
                    return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
                } finally {
                    statement.close();
                }
            case 14: {
                // There is no ORDER BY, so the theme rows come back in whatever order the database
                // yields.
                statement = ((DatabaseConnection) obj).prepare("SELECT * FROM zc_app_theme_info WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    int appIdIndex = StatementUtils.getColumnIndex(statement, "app_id");
                    int modeIndex = StatementUtils.getColumnIndex(statement, "mode");
                    int themeColorIndex = StatementUtils.getColumnIndex(statement, "theme_color_code");
                    int textColorIndex = StatementUtils.getColumnIndex(statement, "text_color_on_theme");
                    int updatedTimeIndex = StatementUtils.getColumnIndex(statement, "row_data_updated_time");
                    arrayList = new ArrayList();
                    while (statement.step()) {
                        String rowAppId = statement.getText(appIdIndex);
                        // mode, theme_color_code and text_color_on_theme are read as longs and
                        // narrowed to int.
                        int mode = (int) statement.getLong(modeIndex);
                        int themeColor = (int) statement.getLong(themeColorIndex);
                        int textColor = (int) statement.getLong(textColorIndex);
                        ResourceStatusMapping2 themeInfo = new ResourceStatusMapping2(rowAppId, mode, themeColor, textColor);
                        themeInfo.rowDataUpdatedTime = statement.getLong(updatedTimeIndex);
                        arrayList.add(themeInfo);
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 15:
                // Clears the app's translation info row, and the unit result carries no row count.
                statement = ((DatabaseConnection) obj).prepare("DELETE FROM zc_app_translation_info WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    statement.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            case 16: {
                // Reads at most one translation info row, or returns null.
                statement = ((DatabaseConnection) obj).prepare("SELECT * FROM zc_app_translation_info WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    int appIdIndex = StatementUtils.getColumnIndex(statement, "app_id");
                    int typeIndex = StatementUtils.getColumnIndex(statement, "type");
                    int defaultLanguageIndex = StatementUtils.getColumnIndex(statement, "default_language");
                    int updatedTimeIndex = StatementUtils.getColumnIndex(statement, "row_data_updated_time");
                    AppTranslationInfo translationInfo;
                    if (statement.step()) {
                        // Arguments go in constructor order (type, update time, app id, default
                        // language), which differs from the column order above.
                        translationInfo = new AppTranslationInfo((int) statement.getLong(typeIndex), statement.getLong(updatedTimeIndex), statement.getText(appIdIndex), statement.getText(defaultLanguageIndex));
                    } else {
                        translationInfo = null;
                    }
                    return translationInfo;
                } finally {
                    statement.close();
                }
            }
            case 17: {
                // There is no ORDER BY, so language order follows the database even though a
                // sequence_number is carried on each item.
                statement = ((DatabaseConnection) obj).prepare("SELECT * FROM zc_app_translation_languages WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    int appIdIndex = StatementUtils.getColumnIndex(statement, "app_id");
                    int languageCodeIndex = StatementUtils.getColumnIndex(statement, "language_code");
                    int rtlAllowedIndex = StatementUtils.getColumnIndex(statement, "is_rtl_allowed");
                    int sequenceNumberIndex = StatementUtils.getColumnIndex(statement, "sequence_number");
                    int updatedTimeIndex = StatementUtils.getColumnIndex(statement, "row_data_updated_time");
                    arrayList = new ArrayList();
                    while (statement.step()) {
                        // is_rtl_allowed follows the same rule as the other flags, where nonzero
                        // means true.
                        arrayList.add(new AppTranslationLanguage(statement.getText(appIdIndex), statement.getText(languageCodeIndex), ((int) statement.getLong(rtlAllowedIndex)) != 0, (int) statement.getLong(sequenceNumberIndex), statement.getLong(updatedTimeIndex)));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 18:
                // Removes every translation language row for the app.
                statement = ((DatabaseConnection) obj).prepare("DELETE FROM zc_app_translation_languages WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    statement.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            case 19:
                // Removes every component row that belongs to the app.
                statement = ((DatabaseConnection) obj).prepare("DELETE FROM zc_components WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    statement.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            case 20:
                statement = ((DatabaseConnection) obj).prepare("UPDATE zc_components SET section_id=? WHERE id=?");
                try {
                    // NULL is bound to section_id, and the stored identifier is matched against
                    // the component id, so only that one component loses its section.
                    statement.bindNull(1);
                    statement.bindText(2, this.appId);
                    statement.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            case 21: {
                // Sections come back in sequence_number order, and the list keeps it.
                statement = ((DatabaseConnection) obj).prepare("SELECT * FROM zc_sections WHERE app_id=? ORDER BY sequence_number");
                try {
                    statement.bindText(1, this.appId);
                    int idIndex = StatementUtils.getColumnIndex(statement, "id");
                    int appIdIndex = StatementUtils.getColumnIndex(statement, "app_id");
                    int linkNameIndex = StatementUtils.getColumnIndex(statement, "link_name");
                    int displayNameIndex = StatementUtils.getColumnIndex(statement, "display_name");
                    int typeIndex = StatementUtils.getColumnIndex(statement, "type");
                    int hiddenIndex = StatementUtils.getColumnIndex(statement, "is_hidden");
                    int iconTypeIndex = StatementUtils.getColumnIndex(statement, "icon_type");
                    int iconClassIndex = StatementUtils.getColumnIndex(statement, "icon_class");
                    int iconUnicodeIndex = StatementUtils.getColumnIndex(statement, "icon_unicode_value");
                    int spaceIdIndex = StatementUtils.getColumnIndex(statement, "space_id");
                    int sequenceNumberIndex = StatementUtils.getColumnIndex(statement, "sequence_number");
                    int updatedTimeIndex = StatementUtils.getColumnIndex(statement, "row_data_updated_time");
                    arrayList = new ArrayList();
                    while (statement.step()) {
                        String id = statement.getText(idIndex);
                        String rowAppId = statement.getText(appIdIndex);
                        String linkName = statement.getText(linkNameIndex);
                        String displayName = statement.getText(displayNameIndex);
                        int type = (int) statement.getLong(typeIndex);
                        // is_hidden becomes true for any nonzero value.
                        boolean hidden = ((int) statement.getLong(hiddenIndex)) != 0;
                        int iconType = (int) statement.getLong(iconTypeIndex);
                        String iconClass = statement.isNull(iconClassIndex) ? null : statement.getText(iconClassIndex);
                        String iconUnicode = statement.isNull(iconUnicodeIndex) ? null : statement.getText(iconUnicodeIndex);
                        // icon_class, icon_unicode_value and space_id may be NULL and pass through
                        // as null.
                        String spaceId = statement.isNull(spaceIdIndex) ? null : statement.getText(spaceIdIndex);
                        int sequenceNumber = (int) statement.getLong(sequenceNumberIndex);
                        AppSection section = new AppSection(id, rowAppId, linkName, displayName, type, hidden, iconType, iconClass, iconUnicode, spaceId, sequenceNumber);
                        section.rowDataUpdatedTime = statement.getLong(updatedTimeIndex);
                        arrayList.add(section);
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 22:
                // The identifier is used as a section id, and the owning app id is returned, or
                // null when the section is unknown.
                statement = ((DatabaseConnection) obj).prepare("SELECT app_id FROM zc_sections WHERE id=?");
                try {
                    statement.bindText(1, this.appId);
                    return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
                } finally {
                    statement.close();
                }
            case 23:
                // Collects the ids of this app's sections whose cached is_expanded value is '0'.
                // Because of the inner join, sections with no cache row are left out.
                statement = ((DatabaseConnection) obj).prepare("SELECT state.section_id FROM zc_sections_state_cache as state INNER JOIN zc_sections as sec ON sec.id = state.section_id WHERE sec.app_id=? AND state.is_expanded='0'");
                try {
                    statement.bindText(1, this.appId);
                    arrayList = new ArrayList();
                    while (statement.step()) {
                        arrayList.add(statement.getText(0));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            default:
                // Any code outside 0 to 23 lands here, writing the identifier as plain text with
                // no encoding argument, unlike case 0.
                String str = this.appId;
                // A null identifier writes nothing, but the unit marker is still returned.
                if (str != null) {
                    ((StringSink) obj).writeText(str);
                }
                return UnitValue.INSTANCE;
        }
    }
}
