/*
 * Logger that writes debug messages under one tag, prefixed by the given parts, and works out once
 * at construction which log level is enabled.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class TaggedLogger {
    public final String prefix;
    public final String tag;
    public final int logLevel;

    public TaggedLogger(String tag, String... parts) {
        String prefixText;
        int length = parts.length;
        if (length == 0) {
            prefixText = "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('[');
            for (int i = 0; i < length; i++) {
                String part = parts[i];
                // A comma is added only once something follows the opening bracket: parts a and b
                // give "[a,b] ", while an empty first part adds no comma before the next.
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(part);
            }
            builder.append("] ");
            prefixText = builder.toString();
        }
        this.prefix = prefixText;
        this.tag = tag;
        int max_TAG_LENGTH = 23;

        // Tags longer than 23 characters fail this argument check.
        BaseAuthHandler.checkArgumentFormat(tag.length() <= max_TAG_LENGTH, "tag \"%s\" is longer than the %d character maximum", tag, max_TAG_LENGTH);
        // lowest priority (VERBOSE=2 .. ASSERT=7) that is loggable for this tag
        int i = 2;
        // If no level is loggable, logLevel ends at 8 and logDebug never writes.
        while (i <= 7 && !Log.isLoggable(this.tag, i)) {
            i++;
        }
        this.logLevel = i;
    }

    public final void logDebug(String message, Object... args) {
        if (logLevel <= 3) {
            Log.d(tag, formatMessage(message, args));
        }
    }

    public final String formatMessage(String message, Object... args) {
        if (args.length > 0) {
            // Formatting uses Locale.US and runs only when arguments are given, so a lone % in a
            // message without arguments is kept as is.
            message = String.format(Locale.US, message, args);
        }
        return prefix.concat(message);
    }
}
