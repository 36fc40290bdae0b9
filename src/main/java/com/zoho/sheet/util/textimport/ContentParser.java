/*
 * Splits delimited text into cells and rows and reports them as events to registered listeners,
 * without building a table itself. parseContent turns CRLF into LF, optionally skips leading blank
 * lines and the first startRow-1 lines, and then walks the text. It hands each cell start to
 * parseCell, which reads one plain or quoted cell, fires newCell and returns how many characters
 * it consumed. newRow fires between rows and never before the first row, and end fires after the
 * last cell. The parsed text sits in a field shared by these methods, so listeners must be added
 * before parseContent runs.
 */
package com.zoho.sheet.util.textimport;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Content parser for characters (delimiter and line separator) separated files.
 *
 */
public class ContentParser {
    public final static Logger LOGGER = Logger.getLogger(ContentParser.class.getName());
    char[] delimiters = null;
    /**
     * CRLF pairs are collapsed to LF before parsing, so a pair never produces an extra empty row.
     */
    char[] linebreakers = {'\n', '\r'};
    char enclosure = '\"';
    /**
     * When true, an empty cell between adjacent delimiters is dropped instead of being reported.
     */
    boolean mergedelimiters = false;

    private List<RangeListener> listeners = new ArrayList<RangeListener>();
    private String content = null;
    /**
     * The 1-based line where parsing begins. It is decremented in place while earlier lines are
     * skipped, so it is 1 after a parse that reaches content.
     */
    private int startRow = 1;
    private boolean isTrimPrecedingAndTrailingEmptyLines = true;
    /**
     * Zero or negative means no limit.
     */
    private int maxRowsToParse;

    /**
     * Constructor
     *
     * @param delimiter delimiter char array
     */
    public ContentParser(char[] delimiter) {
        this.delimiters = delimiter;
    }

    /**
     * Constructor with enclosure and merge delimiter info
     *
     * @param delimiter delimiter char array
     * @param enclosure Closure char
     * @param mergedelimiters Merge same delimiter data or not
     */
    public ContentParser(char[] delimiter, char enclosure,
            boolean mergedelimiters) {
        this.delimiters = delimiter;
        this.enclosure = enclosure;
        this.mergedelimiters = mergedelimiters;
    }

    /**
     * Constructor
     *
     * @param delimiter delimiter
     */
    public ContentParser(char delimiter) {
        this(new char[]{delimiter});
    }

    public ContentParser(char[] delimiterChars, char enclosureChar, boolean merge, boolean isTrimPrecedingAndTrailingEmptyLines) {
        this(delimiterChars, enclosureChar, merge);
        this.isTrimPrecedingAndTrailingEmptyLines = isTrimPrecedingAndTrailingEmptyLines;
    }

    public ContentParser(char[] delimiterChars, char enclosureChar, boolean merge, int maxRowsToParse, int startRow, boolean isTrimPrecedingAndTrailingEmptyLines) {
        this(delimiterChars, enclosureChar, merge);
        this.maxRowsToParse = maxRowsToParse;
        this.startRow = startRow;
        this.isTrimPrecedingAndTrailingEmptyLines = isTrimPrecedingAndTrailingEmptyLines;
    }

    /**
     * Add listener
     *
     * @param l listener
     */
    public void addListener(RangeListener l) {
        listeners.add(l);
    }

    /**
     * Returns the index just after the last line break before the first non-whitespace character,
     * so leading blanks on that line are kept. For example, "\n\n  a" gives 2. Text made only of
     * spaces, tabs and line breaks gives its length, so nothing is parsed.
     */
    private int skipPrecedingEmptyLines() {
        int idx = -1;
        boolean hasContent = false;
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
                if (c == '\n' || c == '\r') {
                    idx = i;
                }
            } else {
                hasContent = true;
                break;
            }
        }
        if(hasContent) {
            return idx + 1;
        } else {
            return content.length();
        }
    }

    /**
     * Parse content and parse it.
     *
     * @param content content
     */
    public void parseContent(String content) {
        int x = 0;
        content = content.replace("\r\n", "\n");
        boolean startParsing = false;
        this.content = content;

        int cpos = isTrimPrecedingAndTrailingEmptyLines ? skipPrecedingEmptyLines() : 0;
        x = cpos;
        int row = 0;
        while (x < content.length()) {
            // A cell starts at the first position or right after a delimiter or line break. A row
            // starts only at the first position or after a line break.
            if (x == cpos || isDelimiterOrLineSeparator(content.charAt(x - 1))) {
                if (x == cpos || isLineSeparator(content.charAt(x - 1))) {
                    if (startParsing) {
                        // row counts the newRow events already fired. With a limit of 2, the
                        // second row start sees row 0, fires newRow and parses, and the third row
                        // start sees row 1 and stops.
                        if(maxRowsToParse > 0 && row == maxRowsToParse-1){
                            break;
                        }
                        if(x > cpos) {                          
                            row++;
                            triggerNewRow();
                        }
                    } else {
                        // Skipping only advances x, and the following characters fall to the plain
                        // x++ branch until the next line break, so startRow 3 discards two lines.
                        // Enclosures are not examined while skipping.
                        if(startRow != 1) {
                            startRow--;
                            x++;
                            continue;
                        }
                        startParsing = true;
                    }
                }
                if (startParsing) {
                    // The length check makes input consisting of a single enclosure character
                    // parse as a plain cell.
                    if (content.length() > 1 && content.charAt(x) == enclosure) {
                        x += parseCell(x, true);
                    } else {
                        x += parseCell(x, false);
                    }
                } else {
                    x++;
                }
            } else {
                // This branch is reached on the separator that ended the previous cell, or inside
                // lines being skipped.
                x++;
            }

            /**
             * 1,2,3, case
             */
            if (startParsing) {
                // A delimiter as the last character means the row ends with an empty cell, because
                // no cell start follows it. For example, "1,2,3," yields 1, 2, 3 and "".
                if (x == content.length() - 1 && isDelimiter(content.charAt(x))) {
                    /**
                     * adding a 0 length string and tell that this is the end of
                     * the row.
                     */
                    triggerNewCell("");
                }
            }
        }   // while ends here
        // Empty input still yields one empty cell. Input trimmed to nothing, or with every line
        // skipped, fires no events.
        if (content.length() == 0) {
            triggerNewCell("");
            triggerEnd();
        } else if (startParsing) {
            triggerEnd();
        }
    }

    /**
     * Reads one cell at pos and returns the characters it used, counting appended characters plus
     * the enclosures tallied in xc. In quoted mode the opening enclosure is skipped, a doubled
     * enclosure becomes one literal, and the first lone enclosure closes the quote. For example,
     * "a,b",c read at 0 yields a,b and returns 5, landing on the following comma.
     */
    private int parseCell(int pos, boolean ignoreSeperators) {
        StringBuilder sb = new StringBuilder();
        // Nonzero once the closing enclosure has passed. After that, enclosures are kept literally
        // and the next separator ends the cell.
        int closingApereance = 0;
        int x = pos;
        int xc = 0;
        if (ignoreSeperators) {
            x++;
            xc++;
        }
        // A separator right at the start means an empty cell, which consumes one character.
        if (x >= content.length() || (!isDelimiterOrLineSeparator(content.charAt(x)))) {
            try {
                for (; x < (content.length()); x++) {
                    if (x == content.length() - 1 || isDelimiterOrLineSeparator(content.charAt(x + 1))) {
                        if (ignoreSeperators) {
                            if (content.charAt(x) == enclosure) {
                                if (closingApereance != 0) {
                                    sb.append(content.charAt(x));
                                } else {
                                    xc++;
                                }
                            } else {
                                sb.append(content.charAt(x));
                                if (closingApereance == 0) {
                                    // The cell is still inside quotes, so the separator that
                                    // follows belongs to the value.
                                    continue;
                                }
                            }
                        } else {
                            sb.append(content.charAt(x));
                        }
                        break;
                    } else {
                        if (ignoreSeperators && content.charAt(x) == enclosure) {
                            if (x < content.length() - 1
                                    && content.charAt(x + 1) == enclosure) {
                                sb.append(content.charAt(x + 1));
                                xc++;
                                x++;
                            } else if (closingApereance != 0) {
                                sb.append(content.charAt(x));
                            } else {
                                closingApereance++;
                                xc++;
                            }
                        } else {
                            sb.append(content.charAt(x));
                        }
                    }
                }
                triggerNewCell(sb.toString());
            } catch (Exception e) {
                // If reading or a listener throws, the exception is only logged and the count read
                // so far is still returned.
                LOGGER.log(Level.WARNING, "Problem while paring cell", e);
            }
        } else {
            if (!mergedelimiters) {
                triggerNewCell("");
            }
            return 1;
        }
        return xc + sb.length();
    }   // parseCell function ends here

    private boolean isDelimiterOrLineSeparator(char c) {
        return isDelimiter(c) || isLineSeparator(c);
    }

    private boolean isDelimiter(char c) {
        for (int i = 0; i < delimiters.length; i++) {
            if (c == delimiters[i]) {
                return true;
            }
        }
        return false;
    }

    private boolean isLineSeparator(char c) {
        for (int i = 0; i < linebreakers.length; i++) {
            if (c == linebreakers[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Listeners are notified in the order they were added.
     */
    private void triggerNewRow() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).newRow();
        }
    }

    private void triggerNewCell(String val) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).newCell(val);
        }
    }

    private void triggerEnd() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).end();
        }
    }
}
