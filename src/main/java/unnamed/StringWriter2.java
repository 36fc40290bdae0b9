/*
 * A single-use query object run against a Database connection; queryType picks one of fifteen
 * statements. Types 0 to 13 are explicit, and any other value, negatives included, falls to the
 * default lookup. Each branch prepares its SQL, binds firstArg to the first parameter and
 * secondArg to the second, steps, and closes the statement in a finally block, so a bind or read
 * failure still releases it. Writes return Unit.INSTANCE. Single-value selects return a String or
 * null, existence checks return a Boolean, and the richer selects return an AppSpaceRecord or
 * null, or a list of SectionRecord.
 */
package unnamed;

import java.util.ArrayList;

// queryType selects the statement; firstArg and secondArg are bound to its two parameters.
public final class StringWriter2 implements UnaryFunction {
   public final int queryType;
   public final String firstArg;
   public final String secondArg;

   public StringWriter2(String firstArg, String secondArg, int queryType) {
      this.queryType = queryType;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final Object invoke(Object input) {
      // The input must be a Database; any other type fails this cast with ClassCastException.
      Database connection = (Database) input;
      switch (this.queryType) {
      case 0: {
         // firstArg is the new default space id and secondArg is the app id that selects the row;
         // the other UPDATE branches use the same value-then-key order.
         DatabaseStatement statement = connection.prepare("UPDATE zc_app_menu_config SET default_space_id=? WHERE app_id=?");
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            statement.step();
         } finally {
            statement.close();
         }
         return Unit.INSTANCE;
      }
      case 1: {
         DatabaseStatement statement = connection.prepare("UPDATE app_sessions SET android_task_id=? WHERE id=?");
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            statement.step();
         } finally {
            statement.close();
         }
         return Unit.INSTANCE;
      }
      case 2: {
         DatabaseStatement statement = connection.prepare("UPDATE app_session_intent_fragments SET saved_state=? WHERE id=?");
         try {
            // The saved state may be null, so this branch binds SQL NULL to clear the column
            // instead of passing null to bindString.
            if (this.firstArg == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, this.firstArg);
            }
            statement.bindString(2, this.secondArg);
            statement.step();
         } finally {
            statement.close();
         }
         return Unit.INSTANCE;
      }
      case 3: {
         DatabaseStatement statement = connection.prepare("UPDATE app_session_intents SET saved_state=? WHERE id=?");
         try {
            if (this.firstArg == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, this.firstArg);
            }
            statement.bindString(2, this.secondArg);
            statement.step();
         } finally {
            statement.close();
         }
         return Unit.INSTANCE;
      }
      case 4: {
         DatabaseStatement statement = connection.prepare("SELECT download_url FROM font_styles WHERE font_name=? AND style=?");
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            // Yields null both when no row matches and when the matched download_url is NULL.
            return statement.step() && !statement.isNull(0) ? statement.getString(0) : null;
         } finally {
            statement.close();
         }
      }
      case 5: {
         DatabaseStatement statement = connection.prepare("SELECT count(font_styles.font_name) > 0 as isExists FROM font_styles INNER JOIN fonts ON fonts.font_name=font_styles.font_name  WHERE fonts.font_name=? AND fonts.font_version=?  limit 1");
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            // The count expression evaluates to 0 or 1; a missing row or 0 gives false, so true
            // means at least one style exists for that font name and version.
            return statement.step() && (int) statement.getLong(0) != 0;
         } finally {
            statement.close();
         }
      }
      case 6: {
         // Removes the installation record for one gallery app, keyed by workspace id and the
         // app's unique name.
         DatabaseStatement statement = connection.prepare("DELETE FROM gallery_app_installation_info WHERE workspace_id=? AND gallery_app_unique_name=?");
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            statement.step();
         } finally {
            statement.close();
         }
         return Unit.INSTANCE;
      }
      case 7: {
         DatabaseStatement statement = connection.prepare("UPDATE users SET default_workspace_id=? WHERE zuid=?");
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            statement.step();
         } finally {
            statement.close();
         }
         return Unit.INSTANCE;
      }
      case 8: {
         DatabaseStatement statement = connection.prepare("UPDATE users SET my_workspace_id=? WHERE zuid=?");
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            statement.step();
         } finally {
            statement.close();
         }
         return Unit.INSTANCE;
      }
      case 9: {
         // Resolves an application id from a workspace name plus an application link name, rather
         // than from ids.
         DatabaseStatement statement = connection.prepare("SELECT application_id FROM zc_applications as za INNER JOIN workspaces as ws ON ws.id=za.workspace_id WHERE ws.name=? AND za.link_name=?");
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            return statement.step() && !statement.isNull(0) ? statement.getString(0) : null;
         } finally {
            statement.close();
         }
      }
      case 10: {
         DatabaseStatement statement = connection.prepare("SELECT * FROM zc_app_spaces WHERE app_id=? AND id=?");
         AppSpaceRecord space;
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            // SELECT * fixes no column order, so each index is looked up by name before stepping
            // and then reused for the row.
            int appIdColumn = CursorUtil.getColumnIndex(statement, "app_id");
            int idColumn = CursorUtil.getColumnIndex(statement, "id");
            int linkNameColumn = CursorUtil.getColumnIndex(statement, "link_name");
            int displayNameColumn = CursorUtil.getColumnIndex(statement, "display_name");
            int iconClassColumn = CursorUtil.getColumnIndex(statement, "icon_class");
            int sequenceNumberColumn = CursorUtil.getColumnIndex(statement, "sequence_number");
            int updatedTimeColumn = CursorUtil.getColumnIndex(statement, "row_data_updated_time");
            // Only the first matching row is read; with no match the method returns null rather
            // than an empty record.
            if (statement.step()) {
               String appId = statement.getString(appIdColumn);
               String id = statement.getString(idColumn);
               String linkName = statement.getString(linkNameColumn);
               String displayName = statement.getString(displayNameColumn);
               // icon_class is the only nullable column checked here; the other text columns are
               // read directly with getString.
               String iconClass = statement.isNull(iconClassColumn) ? null : statement.getString(iconClassColumn);
               int sequenceNumber = (int) statement.getLong(sequenceNumberColumn);
               space = new AppSpaceRecord(sequenceNumber, appId, id, linkName, displayName, iconClass);
               // rowDataUpdatedTime is not a constructor argument, so it is set on the record
               // after construction.
               space.rowDataUpdatedTime = statement.getLong(updatedTimeColumn);
            } else {
               space = null;
            }
         } finally {
            statement.close();
         }
         return space;
      }
      case 11: {
         DatabaseStatement statement = connection.prepare("SELECT count(*) > 0 FROM zc_sections WHERE app_id=? AND space_id=? LIMIT 1");
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            return statement.step() && (int) statement.getLong(0) != 0;
         } finally {
            statement.close();
         }
      }
      case 12: {
         // The LIKE pattern wraps secondArg in '%', making it a substring match on the display
         // name; for example, "Ord" matches "Orders". Any % or _ inside secondArg also acts as a
         // wildcard.
         DatabaseStatement statement = connection.prepare("SELECT count(*) > 0 FROM zc_components as comp INNER JOIN zc_creator_components as cc ON comp.id=cc.comp_id WHERE app_id=? AND cc.display_name LIKE ('%' || ? || '%') LIMIT 1");
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            return statement.step() && (int) statement.getLong(0) != 0;
         } finally {
            statement.close();
         }
      }
      case 13: {
         // Sections come back in sequence_number order; the loop appends in that order, so the
         // list keeps it.
         DatabaseStatement statement = connection.prepare("SELECT * FROM zc_sections WHERE app_id=? AND space_id=? ORDER BY sequence_number");
         ArrayList<SectionRecord> sections;
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            int idColumn = CursorUtil.getColumnIndex(statement, "id");
            int appIdColumn = CursorUtil.getColumnIndex(statement, "app_id");
            int linkNameColumn = CursorUtil.getColumnIndex(statement, "link_name");
            int displayNameColumn = CursorUtil.getColumnIndex(statement, "display_name");
            int typeColumn = CursorUtil.getColumnIndex(statement, "type");
            int hiddenColumn = CursorUtil.getColumnIndex(statement, "is_hidden");
            int iconTypeColumn = CursorUtil.getColumnIndex(statement, "icon_type");
            int iconClassColumn = CursorUtil.getColumnIndex(statement, "icon_class");
            int iconUnicodeColumn = CursorUtil.getColumnIndex(statement, "icon_unicode_value");
            int spaceIdColumn = CursorUtil.getColumnIndex(statement, "space_id");
            int sequenceNumberColumn = CursorUtil.getColumnIndex(statement, "sequence_number");
            int updatedTimeColumn = CursorUtil.getColumnIndex(statement, "row_data_updated_time");
            // The list is created before the loop, so no matching rows gives an empty list, never
            // null.
            sections = new ArrayList<>();
            while (statement.step()) {
               String id = statement.getString(idColumn);
               String appId = statement.getString(appIdColumn);
               String linkName = statement.getString(linkNameColumn);
               String displayName = statement.getString(displayNameColumn);
               int type = (int) statement.getLong(typeColumn);
               // is_hidden is stored as an integer, and any nonzero value reads as hidden.
               boolean hidden = (int) statement.getLong(hiddenColumn) != 0;
               int iconType = (int) statement.getLong(iconTypeColumn);
               String iconClass = statement.isNull(iconClassColumn) ? null : statement.getString(iconClassColumn);
               String iconUnicode = statement.isNull(iconUnicodeColumn) ? null : statement.getString(iconUnicodeColumn);
               // icon_class, icon_unicode_value and space_id may be NULL and map to null fields;
               // the remaining columns are read without a null check.
               String spaceId = statement.isNull(spaceIdColumn) ? null : statement.getString(spaceIdColumn);
               int sequenceNumber = (int) statement.getLong(sequenceNumberColumn);
               SectionRecord section = new SectionRecord(id, appId, linkName, displayName, type, hidden, iconType, iconClass, iconUnicode, spaceId, sequenceNumber);
               section.rowDataUpdatedTime = statement.getLong(updatedTimeColumn);
               sections.add(section);
            }
         } finally {
            statement.close();
         }
         return sections;
      }
      default: {
         // Looks up which space a section belongs to and returns null when the section is missing
         // or has no space_id.
         DatabaseStatement statement = connection.prepare("SELECT space_id FROM zc_sections WHERE app_id=? AND id=?");
         try {
            statement.bindString(1, this.firstArg);
            statement.bindString(2, this.secondArg);
            return statement.step() && !statement.isNull(0) ? statement.getString(0) : null;
         } finally {
            statement.close();
         }
      }
      }
   }
}
