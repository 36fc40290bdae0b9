/*
 * Renders a sheet range as a bare HTML table with no styles, widths or heights, following the same
 * call sequence as HTMLRenderer. setHost opens the table in builder. Each row is built in lastRow
 * between startRow and endRow and may be appended again with repeatLastRow, and getString closes
 * the table. getReadOnlyCell returns how many columns each call covered so the caller can move on.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;

public class SimpleHTMLRenderer extends ClipboardRenderer {
    
    StringBuilder lastRow = new StringBuilder();
    
    public SimpleHTMLRenderer(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        super(sheet, startRow, startCol, endRow, endCol);
    }
    
    public String render() {
        // An inverted range, such as endRow below startRow, yields one empty row and the closing
        // tag instead of any cell content.
        if (endRow < startRow || endCol < startCol) {
            builder.append("<tr><td></td></tr>");
            return getString();
        }
        return super.render();
    }
    
    public void startRow(Row row) {
        lastRow = new StringBuilder();
        lastRow.append("<tr>");
    }
    
    public int getReadOnlyCell(ReadOnlyCell roc, int rowSpanWithinSelection, int colspanWithinSelection) {
        
        int startCol = roc.getColIndex();
        
        int colsReapedActual = roc.getColsRepeated();
        int colsReapedWithSelection = endCol - startCol;
        
        // The run covers the smallest of its repeat count, the columns left up to endCol inclusive
        // and, when above one, the column header's repeat count. For example, a run at column 4
        // repeated 6 times with endCol 5 covers 2 columns.
        int colsRepeatedTouse = Math.min(colsReapedActual, colsReapedWithSelection + 1);
        if (colsRepeatedTouse > 1) {
            int colsReapedFromColumnHeader = sheet.getReadOnlyColumnHeader(startCol).getColsRepeated();
            colsRepeatedTouse = Math.min(colsRepeatedTouse, colsReapedFromColumnHeader);
        }
        
        Cell cell = roc.getCell();
        // Cells hidden under a merge write nothing but still return their count, so the caller
        // skips those columns.
        if (cell != null && sheet.isCoveredUnderMerge(cell.getRowIndex(), cell.getColumnIndex())) {
            return colsRepeatedTouse;
        }
        
        StringBuilder builder = new StringBuilder();
        builder.append("<td");
        if (rowSpanWithinSelection > 1) {
            builder.append(" rowspan=\"").append(rowSpanWithinSelection).append("\"");
        }
        if (colspanWithinSelection > 1) {
            builder.append(" colspan=\"").append(colspanWithinSelection).append("\"");
        }
        
        String content = "";
        if (cell != null && cell.getContent() != null) {
            // Each line is escaped separately and the lines are joined with <br>. String.split
            // drops trailing empty pieces, so "a\nb\n" becomes a<br>b.
            String[] contents = cell.getContent().split("\n");
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    content += "<br>";
                }
                content += escapeHtml(contents[i]);
            }
        }
        
        builder.append(">");
        if ("".equals(content)) {
            content = "&nbsp;";
        }
        builder.append(content);
        builder.append("</td>");
        
        String todo = builder.toString();
        // Repeated columns get identical copies of the cell markup, and only when a cell is
        // present.
        if (cell != null) {
            String a = todo;
            for (int i = 1; i < colsRepeatedTouse; i++) {
                a = a + todo;
            }
            todo = a;
        }
        lastRow.append(todo);
        return colsRepeatedTouse;
    }
    
    public void endRow(boolean rowNotDuplicate) {
        lastRow.append("</tr>");
        builder.append(lastRow);
    }
    
    public void repeatLastRow(boolean rowNotDuplicate) {
        builder.append(lastRow);
    }
    
    public String getString() {
        builder.append("</table>");
        return builder.toString();
    }
    
    /**
     * Replaces the five HTML-special characters with entities, e.g. a single quote becomes &#39;.
     */
    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    /**
     * Puts the host plus a fixed suffix in the source attribute of the opening table tag. It has
     * to run before any row, since rows go into the same builder.
     */
    public void setHost(String host) {
        host = host + " - ZohoSheet";
        builder.append("<table source=\"").append(host).append("\"")
        .append(" cellspacing=\"0\" cellpadding=\"2\"")
        .append(" style=\"font-size:13px;background-color:white;table-layout:fixed;border-collapse:collapse;\"")
        .append(">");
    }
}
