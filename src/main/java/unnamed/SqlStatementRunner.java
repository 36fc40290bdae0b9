/*
 * Runs one prepared SQL statement on the database connection passed in, picking the statement by
 * the opcode fixed at construction and binding the stored text and integer. Each branch prepares,
 * binds, steps, and closes the statement in a finally block, so the statement is closed even when
 * binding or stepping throws. Update and delete branches return Unit, while query branches return
 * a mapped row, or null when no row matches. Two constructors take the same arguments in different
 * orders.
 */
package unnamed;

public final class SqlStatementRunner implements UnaryFunction {
    /**
     * Opcodes 0, 2, 4, 6 and the default branch write; opcodes 1, 3 and 5 read.
     */
    public final int opcode;
    public final int longArg;
    public final String stringArg;
public SqlStatementRunner( int longArg, String text, int opcode) {this.opcode = opcode;
        this.longArg = longArg; this.stringArg = text; }

@Override
public final Object invoke( Object input) {
// Any checked exception from the statement calls is rethrown unchanged by rethrowUnchecked instead
// of being wrapped.
try{    int opcode = this.opcode;
    Object result = Unit.INSTANCE;
    String text = stringArg;
    int longArg = this.longArg;
    DatabaseConnection db = (DatabaseConnection) input;
    switch (opcode){    case 0: {
        db.getClass();
        DatabaseStatement stmt4 = db.prepare("UPDATE zc_app_sequence SET seq=? WHERE name=?");
        try {
            // Parameter positions start at 1: the integer binds to seq and the text to name.
            stmt4.bindLong(1, longArg);
            stmt4.bindString(2, text);
            stmt4.step();
        } finally {
            final DatabaseStatement it = stmt4;
            {
                it.close();
            }
        }
        return result; }    case 1: {
        db.getClass();
        DatabaseStatement stmt3 = db.prepare("SELECT last_sequence_number FROM zc_app_favourites_list_info WHERE app_id=? AND sync_type=?");
        try {
            stmt3.bindString(1, text);
            stmt3.bindLong(2, longArg);
            // The result is reset to null, so a missing row or a NULL column gives null instead of
            // Unit.
            result = null;
            if ((stmt3.step()) && (!stmt3.isNull(0))) {
                // The stored long is narrowed to int, so a value outside the int range would wrap.
                result = Integer.valueOf((int) stmt3.getLong(0));
            }
        } finally {
            final DatabaseStatement it = stmt3;
            {
                it.close();
            }
        }
        return result; }    case 2: {
        db.getClass();
        DatabaseStatement stmt2 = db.prepare("DELETE FROM object_session_references WHERE reference_type=? AND reference_id=?");
        try {
            stmt2.bindLong(1, longArg);
            stmt2.bindString(2, text);
            stmt2.step();
        } finally {
            final DatabaseStatement it = stmt2;
            {
                it.close();
            }
        }
        return result; }    case 3: {
        db.getClass();
        DatabaseStatement stmt1 = db.prepare("SELECT * FROM subform_record_state_info WHERE baseSubFieldLinkName = ? AND recordIndex = ?");
        try {
            stmt1.bindString(1, text);
            stmt1.bindLong(2, longArg);
            // Column indexes are resolved by name once, before the row is read.
            int k1 = StatementHelper.getColumnIndexOrThrow(stmt1, "recordId");
            int k2 = StatementHelper.getColumnIndexOrThrow(stmt1, "sessionId");
            int k3 = StatementHelper.getColumnIndexOrThrow(stmt1, "baseSubFieldLinkName");
            int k4 = StatementHelper.getColumnIndexOrThrow(stmt1, "recordIndex");
            // Only the first matching row is mapped; any further rows are ignored.
            if (stmt1.step()) {
                String recordId = stmt1.getString(k1);
                String sessionId = stmt1.getString(k2);
                String linkName = stmt1.getString(k3);
                // recordIndex is narrowed to int and passed first to the constructor, ahead of the
                // three strings.
                result = new SubformRecordStateInfo((int) stmt1.getLong(k4), recordId, sessionId, linkName);
            } else {
                result = null;
            }
        } finally {
            final DatabaseStatement it = stmt1;
            {
                it.close();
            }
        }
        return result; }    case 4: {
        db.getClass();
        DatabaseStatement stmt = db.prepare("UPDATE subform_record_state_info SET recordIndex = ? WHERE recordId = ?");
        try {
            stmt.bindLong(1, longArg);
            stmt.bindString(2, text);
            stmt.step();
        } finally {
            final DatabaseStatement it = stmt;
            {
                it.close();
            }
        }
        return result; }    case 5: {
        db.getClass();
        DatabaseStatement stmt6 = db.prepare("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        try {
            stmt6.bindString(1, text);
            stmt6.bindLong(2, longArg);
            int k1 = StatementHelper.getColumnIndexOrThrow(stmt6, "work_spec_id");
            int k2 = StatementHelper.getColumnIndexOrThrow(stmt6, "generation");
            int k3 = StatementHelper.getColumnIndexOrThrow(stmt6, "system_id");
            if (stmt6.step()) {
                // generation and system_id are both narrowed to int; work_spec_id stays a string.
                result = new SystemIdInfo(stmt6.getString(k1), (int) stmt6.getLong(k2), (int) stmt6.getLong(k3));
            } else {
                result = null;
            }
        } finally {
            final DatabaseStatement it = stmt6;
            {
                it.close();
            }
        }
        return result; }    case 6: {
        db.getClass();
        // The override is set to Long.MAX_VALUE, and only when both the id and the override
        // generation match the bound values.
        DatabaseStatement stmt5 = db.prepare("UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)");
        try {
            stmt5.bindString(1, text);
            stmt5.bindLong(2, longArg);
            stmt5.step();
        } finally {
            final DatabaseStatement it = stmt5;
            {
                it.close();
            }
        }
        return result; }    default: {
        db.getClass();
        // Any opcode outside 0 to 6 runs this stop reason update.
        DatabaseStatement it = db.prepare("UPDATE workspec SET stop_reason=? WHERE id=?");
        try {
            it.bindLong(1, longArg);
            it.bindString(2, text);
            it.step();
        } finally {
            final DatabaseStatement it1 = it;
            {
                it1.close();
            }
        }
        return result; }    }
} catch (Throwable thrown) {throw rethrowUnchecked(thrown);}
}
/**
 * Sets the same fields as the first constructor but takes the text before the integer.
 */
public SqlStatementRunner( String text, int longArg, int opcode) {this.opcode = opcode;
        this.stringArg = text; this.longArg = longArg; }

 // Rethrows any throwable without wrapping it
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable thrown) throws T {throw (T) thrown;} }
