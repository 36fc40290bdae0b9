/*
 * Iterates over log entries read line by line from an input stream. Each entry is a header line
 * starting with '[' followed by message lines up to an empty line. hasNext reads ahead, parses one
 * entry into currentEntry and sets a pending flag. next hands that entry back and clears the flag,
 * so next expects a preceding hasNext. The level comes from the letter before the header's slash,
 * and each entry is stamped with the time it was parsed.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Locale;

public final class LogcatReader2 implements Iterator, Closeable, KotlinCollection {
    /**
     * Collects the message lines of the entry being read; emptied after every parse attempt.
     */
    public final StringBuilder messageBuilder;
    public final BufferedReader reader;
    public ConsoleLog currentEntry;
    /**
     * True while currentEntry is parsed but not yet taken by next.
     */
    private boolean entryPending;

    public LogcatReader2(InputStream input) {
        this.reader = new BufferedReader(new InputStreamReader(input));
        this.messageBuilder = new StringBuilder();
    }

    public static ConsoleLog parseEntry(String header, String messageStart) {
        ro9Level level;
        // Header content is the text between the first '[' and the next ']'; e.g. "[ 123:456 E/Tag
        // ]" gives " 123:456 E/Tag ", with level code "E".
        String headerContent = StringUtils.substringBefore(StringUtils.substringAfter(header, '['), ']');
        int indexOf = StringUtils.indexOf(headerContent, "/", 0, false, 6);
        // Only the character right before the first slash is taken and upper-cased, so 'e' also
        // maps to ERROR. No slash, or a slash at index 0, gives an empty code.
        String levelCode = indexOf > 0 ? headerContent.substring(indexOf - 1, indexOf).toUpperCase(Locale.ROOT) : new String();
        // A one-character string's hashCode equals its char code (65 for "A"), so each case
        // matches one letter after the equals check. Any other code falls back to DEBUG.
        switch (levelCode.hashCode()) {
            case 65:
                if (!levelCode.equals("A")) {
                    level = ro9Level.DEBUG;
                    break;
                } else {
                    level = ro9Level.ASSERT;
                    break;
                }
            case 68:
                if (!levelCode.equals("D")) {
                    level = ro9Level.DEBUG;
                    break;
                } else {
                    level = ro9Level.DEBUG;
                    break;
                }
            case 69:
                if (!levelCode.equals("E")) {
                    level = ro9Level.DEBUG;
                    break;
                } else {
                    level = ro9Level.ERROR;
                    break;
                }
            case 70:
                if (!levelCode.equals("F")) {
                    level = ro9Level.DEBUG;
                    break;
                } else {
                    level = ro9Level.FATAL;
                    break;
                }
            case 73:
                if (!levelCode.equals("I")) {
                    level = ro9Level.DEBUG;
                    break;
                } else {
                    level = ro9Level.INFO;
                    break;
                }
            case 86:
                if (!levelCode.equals("V")) {
                    level = ro9Level.DEBUG;
                    break;
                } else {
                    level = ro9Level.VERBOSE;
                    break;
                }
            case 87:
                if (!levelCode.equals("W")) {
                    level = ro9Level.DEBUG;
                    break;
                } else {
                    level = ro9Level.WARN;
                    break;
                }
            default:
                level = ro9Level.DEBUG;
                break;
        }
        // The message is the header content, two spaces, then the collected lines.
        return new ConsoleLog(level, ListUtil.concat(headerContent, "  ", messageStart), System.currentTimeMillis());
    }

    @Override
    public final void close() {
        try {
            // An IOException on close is printed, not propagated.
            this.reader.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final boolean hasNext() {
        try {
            // An entry parsed but not yet taken is reported again without reading.
            if (this.entryPending) {
                return true;
            }
            StringBuilder builder = this.messageBuilder;

            String header;
            while (true) {
                header = this.reader.readLine();
                if (header == null) {
                    return false;
                }

                header = StringUtils.trim(header).toString();
                if (header == null) {
                    return false;
                }

                // Lines before the first line starting with '[' are skipped, blank or not.
                if (StringUtils2.startsWith(header, "[", false)) {
                    break;
                }
            }

            // The line right after the header starts the message, even when it is empty.
            String firstLine = this.reader.readLine();
            if (firstLine != null) {
                builder.append(firstLine);
                String line = this.reader.readLine();
                if (line != null) {
                    while (true) {
                        // An empty line ends the current entry
                        if (line.length() <= 0) {
                            ConsoleLog entry;
                            try {
                                // If parsing fails, the entry is dropped: currentEntry is cleared
                                // and the loop exits, so hasNext returns false. The finally block
                                // empties the builder either way.
                                entry = parseEntry(header, builder.toString());
                            } catch (Exception exception) {
                                this.currentEntry = null;
                                exception.printStackTrace();
                                break;
                            } finally {
                                builder.setLength(0);
                            }

                            this.currentEntry = entry;
                            this.entryPending = true;
                            return true;
                        }

                        builder.append("\n");
                        builder.append(line);
                        line = this.reader.readLine();
                        // If the stream ends before an empty line, no entry is produced and
                        // hasNext reports false.
                        if (line == null) {
                            break;
                        }
                    }
                }
            }

            return false;
        } catch (Throwable throwable) {
            // An IOException from readLine leaves unchecked, since Iterator.hasNext cannot declare
            // it.
            throw rethrow(throwable);
        }
    }

    @Override
    public final Object next() {
        // Only the pending flag is cleared, not the entry. A null entry raises NoSuchElement
        // through ThrowingFactory.
        ConsoleLog entry = this.currentEntry;
        if (entry != null) {
            this.entryPending = false;
            return entry;
        } else {
            ThrowingFactory.throwNoSuchElement("No log entries. ensure with hasNext()");
            return null;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
