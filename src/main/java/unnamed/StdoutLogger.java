/*
 * Writes each entry as one standard-output line: the level, a colon, an optional parenthesised
 * tag, then the message. It then prints any throwable's stack trace, which goes to standard error.
 */
package unnamed;

/**
 * A trivial implementation of `LogWriter` that writes to standard output.
 */
public final class StdoutLogger extends LogWriter {
    @Override
    public final void log(LogLevel3 level, String message, String tag, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append(level + ":");
        builder.append(" ");
        // An empty tag leaves out both the parentheses and the extra space.
        if (tag.length() > 0) {
            builder.append("(" + tag + ")");
            builder.append(" ");
        }
        builder.append(message);
        String builtMessage = builder.toString();
        System.out.println(builtMessage);
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
