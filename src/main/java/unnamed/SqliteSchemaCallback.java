/*
 * Abstract base for SQLite schema hooks: subclasses supply table creation and dropping, the
 * create, upgrade, open, configure and downgrade callbacks, and validation. This class holds a
 * kind code and a bit set. The static helpers delete a database file by path and spell an int as
 * four characters, and toString uses the latter only when kind is 2.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;

public abstract class SqliteSchemaCallback {
    public final int kind;
    public int bits;

    /**
     * Argument order is bits first, kind second.
     */
    public SqliteSchemaCallback(int i, int i1) {
        this.kind = i1;
        this.bits = i;
    }

    public static void deleteDatabaseFile(String path) {
        // The in-memory name :memory: has no file and is skipped, matched case-insensitively; a
        // blank or empty path is skipped as well.
        if (!path.equalsIgnoreCase(":memory:")) {
            // Trim whitespace from both ends before checking for an empty path
            int end = path.length() - 1;
            int start = 0;
            int startFound = 0;
            while (start <= end) {
                int isWhitespace;
                // Characters with code 32 or lower count as whitespace, as in String.trim; for
                // example, "  db " trims to "db" with start 2 and end 3.
                if (MediaUtils2.compare(path.charAt(startFound == 0 ? start : end), 32) <= 0) {
                    isWhitespace = 1;
                } else {
                    isWhitespace = 0;
                }
                if (startFound == 0) {
                    if (isWhitespace == 0) {
                        startFound = 1;
                        // start is not advanced here, so the next pass checks characters from the
                        // end.
                        continue;
                    }
                    start++;
                    continue;
                }
                if (isWhitespace == 0) {
                    break;
                }
                end--;
            }
            // Only the trimmed text is tested; the original, untrimmed path is what gets deleted.
            if (path.subSequence(start, end + 1).toString().length() == 0) {
                return;
            }
            try {
                SQLiteDatabase.deleteDatabase(new File(path));
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    // Spells out the four bytes of i, high byte first, as characters.
    public static String toFourCharCode(int i) {
        // Example: 0x41424344 gives "ABCD"; masking with 0xff keeps each byte even when the shift
        // carries sign bits from a negative i.
        return "" + (char) (i >> 24 & 0xff) + (char) (i >> 16 & 0xff) + (char) (i >> 8 & 0xff) + (char) (i & 0xff);
    }

    public void addBits(int i) {
        this.bits = i | this.bits;
    }

    public boolean hasBits(int i) {
        // Holds only when every bit of i is set: with bits 0b0110, hasBits(0b0010) is true,
        // hasBits(0b0011) is false, and hasBits(0) is always true.
        return (this.bits & i) == i;
    }

    public void beforeMigrate(SupportSQLiteDatabase database) {
        // Calling getClass only makes a null database throw; nothing else happens.
        database.getClass();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return toFourCharCode(this.bits);
            default:
                return super.toString();
        }
    }

    /**
     * Leaves kind and bits at 0, so toString falls back to Object's form.
     */
    public SqliteSchemaCallback() {
        this.kind = 0;
    }

    public abstract void createTables(SupportSQLiteDatabase database);

    public abstract void dropTables(SupportSQLiteDatabase database);

    public abstract int getStart();

    public abstract int getEnd();

    public abstract int getSize();

    public abstract int getIndex();

    public abstract int getKind();

    public abstract void onCreate(SupportSQLiteDatabase database);

    public abstract void onUpgrade(SupportSQLiteDatabase database, int oldVersion, int newVersion);

    public abstract void onOpen(SupportSQLiteDatabase database);

    public abstract void onConfigure(SupportSQLiteDatabase database);

    public abstract void onDowngrade(SupportSQLiteDatabase database, int oldVersion, int newVersion);

    public abstract ValidationResult validate(SupportSQLiteDatabase database);
}
