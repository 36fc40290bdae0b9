/*
 * Helper whose kind selects what evaluate does, alongside static helpers that build a message and
 * throw. With kind 18, evaluate queries an SQLite database for transport contexts that have stored
 * events and turns each row into a built context; other kinds take a Cursor and report whether it
 * has rows. apply returns its input unchanged and accept only null-checks a holder's payload.
 * Every throw helper ends by throwing; sneakyThrow lets checked exceptions such as IOException
 * leave methods that do not declare them.
 */
package unnamed;

import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import io.jsonwebtoken.security.SignatureException;
import io.jsonwebtoken.security.WeakKeyException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public final class TransportQueryHelper implements DoubleOperator, ValueConsumer, ResultConsumer2 {
    /**
     * Only evaluate reads it; 18 selects the database query.
     */
    public final int kind;

    public TransportQueryHelper(int i) {
        this.kind = i;
    }

    /**
     * Plain casts; a non-ShortcutManager argument throws ClassCastException.
     */
    public static ShortcutManager asShortcutManager(Object obj) { return (ShortcutManager) obj; }
    public static Class shortcutManagerClass() { return ShortcutManager.class; }

    public static void throwIllegalArgument() { throw new IllegalArgumentException(); }

    /**
     * E.g. n = 10 and len = 12 give "Content-Length (12) and stream length (10) disagree", thrown
     * as an undeclared IOException.
     */
    public static void throwContentLengthMismatch(int n, long len) {
        throw sneakyThrow(new IOException("Content-Length (" + len + ") and stream length (" + n + ") disagree"));
    }

    /**
     * Message is the prefix followed by the number, e.g. "size: " and 3 give "size: 3".
     */
    public static void throwIllegalState(int a, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(a);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * Appends to the caller's own builder, so that builder is changed before the throw.
     */
    public static void throwIndexOutOfBounds(int a, StringBuilder sb) {
        sb.append(a);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    /**
     * Fragments are appended in argument order with no separators, so callers must supply any
     * spacing inside them.
     */
    public static void throwWeakKey(Object k1, Object v1, int i, Object kind, Object actual, Object req, int reported, Object msg1, Object subjectSize, Object minAlgo, Object minSize, Object msg2, Object algoName, Object minReq) {
        StringBuilder sb = new StringBuilder();
        sb.append("The ");
        sb.append(k1); sb.append(v1);
        sb.append(i);
        sb.append(" bits which is not secure enough for the ");
        sb.append(kind);
        sb.append(actual);
        sb.append(req);
        sb.append(" MUST have a size >= ");
        sb.append(reported);
        sb.append(msg1); sb.append(subjectSize); sb.append(minAlgo); sb.append(minSize);
        sb.append(msg2); sb.append(algoName); sb.append(minReq);
        throw new WeakKeyException(sb.toString());
    }

    /**
     * The three parts are joined without separators and the cause is kept on the exception.
     */
    public static void throwIllegalStateWithCause(Object c1, Object c2, Object c3, Throwable cause) {
        StringBuilder sb = new StringBuilder();
        sb.append(c1); sb.append(c2); sb.append(c3);
        throw new IllegalStateException(sb.toString(), cause);
    }

    // Appends a closing single quote to the message
    public static void throwIllegalStateQuoted(Object obj, String prefix) {
        // E.g. prefix "name '" and obj x give "name 'x'".
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(obj);
        sb.append('\'');
        throw new IllegalStateException(sb.toString().toString());
    }

    public static void throwChecked(String msg) {
        // Routed through sneakyThrow so callers need no throws clause, whatever the exception's
        // kind.
        throw sneakyThrow(new CryptoOperationException(msg));
    }

    /**
     * Floats are appended in Java's decimal form, e.g. 1.5f as "1.5".
     */
    public static void throwIllegalArgumentFloats(String a, float b, Object c, float d, Object e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b); sb.append(c); sb.append(d); sb.append(e);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalStateMessage(String msg, Object c1, Object c2) {
        StringBuilder sb = new StringBuilder(msg);
        sb.append(c1); sb.append(c2);
        throw new IllegalStateException(sb.toString().toString());
    }

    public static void throwWrapped(String a, Object b, Object c, Object d) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b); sb.append(c); sb.append(d);
        // The message always ends with ')' after the three parts.
        sb.append(')');
        throw new ValueFormatException(sb.toString());
    }

    public static void throwIllegalArgumentFormatted(String p1, Object c1, Object c2, Object c3, Object c4) {
        StringBuilder sb = new StringBuilder(p1);
        sb.append(c1); sb.append(c2); sb.append(c3); sb.append(c4);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwSignatureException(String prefix, Object name, Throwable cause) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(name);
        throw new SignatureException(sb.toString(), cause);
    }

    public static void throwIllegalStatePrefixed(Object suffix, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * Declared checked throw, so callers must catch or declare KeyFormatException.
     */
    public static void throwNamedError(String msg) throws KeyFormatException {
        throw new KeyFormatException(msg);
    }

    /**
     * Base text plus two parts, thrown as a declared GeneralSecurityException.
     */
    public static void throwGeneralSecurity(String base, Object c1, Object c2) throws GeneralSecurityException {
        StringBuilder sb = new StringBuilder(base);
        sb.append(c1); sb.append(c2);
        throw new GeneralSecurityException(sb.toString());
    }

    public static void throwErrorCode(String prefix, Object c1, Object c2) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(c1); sb.append(c2);
        // Always built with code 4.
        throw new ErrorCodeException(sb.toString(), 4);
    }

    public static void throwIllegalArgumentConcat(String base, Object c1, Object c2) {
        StringBuilder sb = new StringBuilder(base);
        sb.append(c1); sb.append(c2);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Identity operator: apply(2.5) returns 2.5.
     */
    @Override
    public final double apply(double d) { return d; }

    /**
     * Throws NullPointerException when the payload is null and ClassCastException for
     * non-ValueHolder input; otherwise it has no effect.
     */
    @Override
    public final void accept(Object obj) {
        ((ValueHolder) obj).payload.getClass();
    }

    @Override
    public final Object evaluate(Object obj) {
        switch (this.kind) {
            // Loads the transport contexts that still have stored events
            case 18: {
                // The join on context_id drops contexts with no events, and distinct lists a
                // context with many events once.
                Cursor query = ((SQLiteDatabase) obj).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    new String[0]);
                // The finally block closes the cursor even if building a context throws.
                try {
                    ArrayList list = new ArrayList();
                    while (query.moveToNext()) {
                        ContextLauncherHolder builder = TransportContexts.defaultBuilder();
                        // Columns 1 to 3 follow the select order; the _id in column 0 is not read.
                        builder.setBackendName(query.getString(1));
                        // The stored integer is turned into a priority through PriorityCodes.
                        builder.priority = PriorityCodes.valueToPriority(query.getInt(2));
                        String string = query.getString(3);
                        // Extras are kept as Base64 text; a null column stays null, and flag 0 is
                        // Base64.DEFAULT.
                        builder.payload = string == null ? null : Base64.decode(string, 0);
                        list.add(builder.build());
                    }
                    return list;
                } finally {
                    query.close();
                }
            }
            default: {
                // Boxed Boolean: true for one or more rows, false for a count of 0.
                return ((Cursor) obj).getCount() > 0;
            }
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast check at runtime, so the throwable leaves unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
