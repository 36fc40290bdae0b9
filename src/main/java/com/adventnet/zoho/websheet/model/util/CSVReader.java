package com.adventnet.zoho.websheet.model.util;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads delimited text one record at a time.
 * <p>A field in quotes may hold the separator, doubled quotes (read as one quote) and, when
 * multi-line fields are allowed, line breaks. A separator of '\0' reads each line as one field.
 * The end of the input is signalled with an EOFException.</p>
 */
public class CSVReader {

    private final BufferedReader reader;
    private final char separator;
    private final char quote;
    private final boolean allowMultiLineFields;
    private final boolean trimFields;

    public CSVReader(BufferedReader reader, char separator, char quote, boolean allowMultiLineFields, boolean trimFields) {
        this.reader = reader;
        this.separator = separator;
        this.quote = quote;
        this.allowMultiLineFields = allowMultiLineFields;
        this.trimFields = trimFields;
    }

    /**
     * The fields of the next record.
     *
     * @throws EOFException when there is no record left
     */
    public List<String> getAllFieldsInLine() throws IOException {
        String line = reader.readLine();
        if (line == null) {
            throw new EOFException();
        }
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean inQuotes = false;
        int i = 0;
        while (true) {
            if (i >= line.length()) {
                if (inQuotes && allowMultiLineFields) {
                    String next = reader.readLine();
                    if (next != null) {
                        field.append('\n');
                        line = next;
                        i = 0;
                        continue;
                    }
                }
                break;
            }
            char c = line.charAt(i);
            if (inQuotes) {
                if (c == quote) {
                    if (i + 1 < line.length() && line.charAt(i + 1) == quote) {
                        field.append(quote);
                        i++;
                    } else {
                        inQuotes = false;
                    }
                } else {
                    field.append(c);
                }
            } else if (c == quote && field.toString().trim().isEmpty()) {
                field.setLength(0);
                inQuotes = true;
            } else if (separator != '\0' && c == separator) {
                fields.add(finish(field));
                field.setLength(0);
            } else {
                field.append(c);
            }
            i++;
        }
        fields.add(finish(field));
        return fields;
    }

    private String finish(StringBuilder field) {
        return trimFields ? field.toString().trim() : field.toString();
    }

    public void close() throws IOException {
        reader.close();
    }
}
