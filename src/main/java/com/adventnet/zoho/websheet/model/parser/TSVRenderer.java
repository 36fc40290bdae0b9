/*
 * Renders a block of sheet cells as tab-separated text, one line per row. startRow clears the
 * per-row buffer lastRow, getReadOnlyCell appends each cell run's text to it, and endRow or
 * repeatLastRow then copies that buffer into builder. Because the buffer is kept after endRow, a
 * repeated row can be written again without visiting its cells. Cell text that contains a newline
 * is wrapped in double quotes, with any inner quotes doubled.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;

public class TSVRenderer extends ClipboardRenderer {

    /**
     * Text of the row currently being built. It survives endRow so that repeatLastRow can reuse
     * it. The boolean parameters named lastRow hide this field, which is why the methods write
     * this.lastRow.
     */
    StringBuilder lastRow = null;

    public TSVRenderer(Sheet table, int startRow,
            int startColumn, int maxRows, int maxColumns)
    {
        super(table, startRow, startColumn, maxRows, maxColumns);
        this.builder = new StringBuilder();
        this.lastRow = new StringBuilder();
    }

    @Override
    public void startRow(Row row) {
        // Each row gets a new buffer, so no text from the previous row carries over. builder
        // already holds a copy of the earlier text, because appending a StringBuilder copies its
        // characters.
        lastRow = new StringBuilder();
    }

    @Override
    public void endRow(boolean lastRow) {
        // The separator is left off after the final row, so the output has no trailing line break.
        if (!lastRow) {
            this.lastRow.append("\n");
        }
        builder.append(this.lastRow);
    }

    @Override
    public void repeatLastRow(boolean lastRow) {
        // Appends the previous row's text again without walking its cells; the newline is
        // dropped when this is the last row.
        int len = this.lastRow.length();
        if (lastRow && len > 0 && this.lastRow.charAt(len - 1) == '\n') {
            builder.append(this.lastRow, 0, len - 1);
        } else {
            builder.append(this.lastRow);
        }
    }

    @Override
    protected int getReadOnlyCell(ReadOnlyCell currentCell, int currentRow, int rowsToImport) {
        int columnsRepeated = 0;
        int currentColumn = currentCell.getColIndex();
        // Limits the repeat count to the columns left in the range. For example, a cell repeated
        // 10 times at column 5 with endCol 8 gives min(10, 8 - 5 + 1) = 4 copies.
        columnsRepeated = Math.min(currentCell.getColsRepeated(), endCol - currentColumn + 1);

        // Empty cells and cells with null content are written as an empty field between tabs.
        String value = "";
        Cell cell = currentCell.getCell();
        if (cell != null) {
            if (cell.getContent() != null) {
                value = cell.getContent();
                // Quoting applies only to multi-line values. For example, a"b followed by a
                // newline and c becomes "a""b, newline, c", with the whole value quoted.
                if (value.contains("\n")) {
                    if (value.contains("\""))
                        value = value.replaceAll("\"", "\"\"");

                    value = "\"" + value + "\"";
                }
            }
        }

        for(int i = 0; i < columnsRepeated; i++) {
            // Every field gets a leading tab except the first copy at startCol. A run of 3 copies
            // of v starting at startCol therefore writes v, tab, v, tab, v.
            if (currentColumn != startCol || i != 0) {
                lastRow.append("\t");
            }
            lastRow.append(value);
        }

        // Returns the number of columns written after clamping, not the raw repeat count.
        return columnsRepeated;
    }

    @Override
    public void setHost(String str) {
        //No op
    }
}
