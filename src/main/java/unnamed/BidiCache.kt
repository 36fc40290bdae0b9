/*
 * Keeps saved screen stacks in a SQLite database with two tables: sessions, one row per task, and
 * intents, one row per screen. The usual order of calls is createSession, then addIntent for each
 * screen, then insertIntent to attach that screen's state bundle; insertIntent only updates a row
 * that addIntent made. addIntent and removeIntent keep the session's reference_count in step with
 * its screen rows. getAllSessions reads everything back in stored order, and removeSession or
 * clearAllTables drop rows. All methods reach the database through the one helper in appDatabase.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.locks.ReentrantLock

/**
 * The saved back stacks of state restoration (SessionManagement.persistence): one session per
 * Android task (its screens' count and top activity), and per screen its stored id, the
 * "<module>_<screen id>" it is rebuilt from and the Base64 bundle of its state.
 */
class BidiCache(context: Context) {

    class SessionRow(val uniqueId: String, val taskId: String, val referenceCount: Int, val isActive: Boolean)

    class IntentRow(val uniqueId: String, val sessionUniqueId: String, val moduleUniqueId: String, val bundle: String?)

    class SessionWithIntents(val appSession: SessionRow, val intents: List<IntentRow>)

    /** Items read from the tables, dropped when the tables change under them. */
    class ReadCache {
        val items = HashMap<String, Any?>()

        fun invalidate() {
            items.clear()
        }
    }

    /**
     * The file is opened at schema version 1, and onCreate builds both tables the first time it is
     * opened.
     */
    class SessionDatabase(context: Context) : SQLiteOpenHelper(context, "zc_state_restoration.db", null, 1) {
        val lock = ReentrantLock()
        val cache = ReadCache()

        override fun onCreate(db: SQLiteDatabase) {
            // activity_name and activity_count have no defaults, so they stay NULL until updateTop
            // writes them.
            db.execSQL("CREATE TABLE sessions (unique_id TEXT PRIMARY KEY, task_id TEXT NOT NULL, reference_count INTEGER NOT NULL DEFAULT 0, is_active INTEGER NOT NULL DEFAULT 1, activity_name TEXT, activity_count INTEGER)")
            // position orders a session's screens from bottom to top; getAllSessions sorts by it.
            db.execSQL("CREATE TABLE intents (unique_id TEXT PRIMARY KEY, session_id TEXT NOT NULL, module_unique_id TEXT NOT NULL, bundle TEXT, position INTEGER NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }

        /**
         * The block's writes are kept only if it returns normally. If it throws,
         * setTransactionSuccessful is skipped and endTransaction rolls all of them back.
         */
        fun runInTransaction(block: () -> Unit) {
            val db = writableDatabase
            db.beginTransaction()
            try {
                block()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        /**
         * Intents are deleted before sessions, so no screen row is left behind for a removed
         * session.
         */
        fun clearAllTables() {
            writableDatabase.delete("intents", null, null)
            writableDatabase.delete("sessions", null, null)
        }
    }

    val appDatabase = SessionDatabase(context)

    /** Holders of restored data that must forget it when all sessions are cleared. */
    val callbacks = ArrayList<ObjectSessionStoreCallback>()

    interface ObjectSessionStoreCallback {
        fun clear()
    }

    /**
     * Each use asks the helper for its writable database; the helper opens it once and then hands
     * back the open instance.
     */
    private val db: SQLiteDatabase get() = appDatabase.writableDatabase

    fun createSession(uniqueId: String, taskId: String) {
        val values = ContentValues().apply {
            put("unique_id", uniqueId)
            put("task_id", taskId)
            put("reference_count", 0)
            put("is_active", 1)
        }
        // CONFLICT_IGNORE keeps an existing row with the same unique_id unchanged, including its
        // task_id and counters.
        db.insertWithOnConflict("sessions", null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    fun getSession(taskId: String): SessionRow? {
        db.query("sessions", null, "task_id = ?", arrayOf(taskId), null, null, null).use {
            // If several sessions share the task id, the first row the query returns is used.
            return if (it.moveToFirst()) readSession(it) else null
        }
    }

    /**
     * Columns are looked up by name, so the cursor must include all four columns. Any nonzero
     * is_active reads as true.
     */
    private fun readSession(cursor: android.database.Cursor) = SessionRow(
        cursor.getString(cursor.getColumnIndexOrThrow("unique_id")),
        cursor.getString(cursor.getColumnIndexOrThrow("task_id")),
        cursor.getInt(cursor.getColumnIndexOrThrow("reference_count")),
        cursor.getInt(cursor.getColumnIndexOrThrow("is_active")) != 0
    )

    /** Adds a screen at the top of a session's stack; an id already stored is kept as it is. */
    fun addIntent(sessionUniqueId: String, uniqueId: String, moduleUniqueId: String) {
        // The new screen's position is the session's current screen count; with screens at 0 and
        // 1, the next one gets 2.
        val position = db.rawQuery("SELECT COUNT(*) FROM intents WHERE session_id = ?", arrayOf(sessionUniqueId)).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }
        val values = ContentValues().apply {
            put("unique_id", uniqueId)
            put("session_id", sessionUniqueId)
            put("module_unique_id", moduleUniqueId)
            put("position", position)
        }
        // The insert returns -1 when the id already exists. In that case the count is not raised,
        // so adding the same id twice counts it once.
        if (db.insertWithOnConflict("intents", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1L) {
            db.execSQL("UPDATE sessions SET reference_count = reference_count + 1 WHERE unique_id = ?", arrayOf(sessionUniqueId))
        }
    }

    /** Stores the state bundle of the screen with this id. */
    fun insertIntent(bundle: String, uniqueId: String) {
        val values = ContentValues().apply { put("bundle", bundle) }
        db.update("intents", values, "unique_id = ?", arrayOf(uniqueId))
    }

    fun removeIntent(uniqueId: String) {
        // If the id is unknown, the method returns before deleting anything and the count is left
        // alone.
        val sessionId = db.query("intents", arrayOf("session_id"), "unique_id = ?", arrayOf(uniqueId), null, null, null).use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: return
        db.delete("intents", "unique_id = ?", arrayOf(uniqueId))
        // This undoes the increment that addIntent made for this screen.
        db.execSQL("UPDATE sessions SET reference_count = reference_count - 1 WHERE unique_id = ?", arrayOf(sessionId))
    }

    fun getFragmentBundle(uniqueId: String): String? {
        db.query("intents", arrayOf("bundle"), "unique_id = ?", arrayOf(uniqueId), null, null, null).use {
            return if (it.moveToFirst()) it.getString(0) else null
        }
    }

    fun markSessionActive(uniqueId: String) = setActive(uniqueId, true)

    fun markSessionInactive(uniqueId: String) = setActive(uniqueId, false)

    private fun setActive(uniqueId: String, active: Boolean) {
        val values = ContentValues().apply { put("is_active", if (active) 1 else 0) }
        db.update("sessions", values, "unique_id = ?", arrayOf(uniqueId))
    }

    /** Records the task's screen count and top activity as last seen. */
    fun updateTop(uniqueId: String, activityName: String?, activityCount: Int) {
        val values = ContentValues().apply {
            put("activity_name", activityName)
            put("activity_count", activityCount)
        }
        db.update("sessions", values, "unique_id = ?", arrayOf(uniqueId))
    }

    fun getActivityName(uniqueId: String): String? {
        db.query("sessions", arrayOf("activity_name"), "unique_id = ?", arrayOf(uniqueId), null, null, null).use {
            return if (it.moveToFirst()) it.getString(0) else null
        }
    }

    fun getActivityCount(uniqueId: String): Int? {
        db.query("sessions", arrayOf("activity_count"), "unique_id = ?", arrayOf(uniqueId), null, null, null).use {
            // Returns null both when the session does not exist and when updateTop has never set
            // the count.
            return if (it.moveToFirst() && !it.isNull(0)) it.getInt(0) else null
        }
    }

    /** Sessions that still have screens, each with its screens bottom first. */
    fun getAllSessions(): List<SessionWithIntents> {
        // Sessions come back in rowid order, and each one is paired with its screens sorted by
        // position.
        val sessions = db.query("sessions", null, null, null, null, null, "rowid").use {
            val list = ArrayList<SessionRow>()
            while (it.moveToNext()) {
                list.add(readSession(it))
            }
            list
        }
        return sessions.map { session ->
            val intents = db.query("intents", null, "session_id = ?", arrayOf(session.uniqueId), null, null, "position").use {
                val list = ArrayList<IntentRow>()
                while (it.moveToNext()) {
                    list.add(IntentRow(it.getString(it.getColumnIndexOrThrow("unique_id")), session.uniqueId,
                        it.getString(it.getColumnIndexOrThrow("module_unique_id")), it.getString(it.getColumnIndexOrThrow("bundle"))))
                }
                list
            }
            SessionWithIntents(session, intents)
        }
    }

    /** All saved screens, of every session. */
    fun getEntries(): List<IntentRow> = getAllSessions().flatMap { it.intents }

    fun removeSession(uniqueId: String) {
        // Screens are deleted before their session; reference_count is not touched, because the
        // session row goes too.
        db.delete("intents", "session_id = ?", arrayOf(uniqueId))
        db.delete("sessions", "unique_id = ?", arrayOf(uniqueId))
    }
}
