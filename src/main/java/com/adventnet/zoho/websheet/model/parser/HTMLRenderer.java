/*
 * Builds an HTML table for a rectangular range of a sheet and gives every cell inline CSS taken
 * from its own style and from any conditional styles that apply to it. setHost appends the opening
 * table tag to the shared builder, so it has to run before any row. Each row then goes through
 * startRow, one getReadOnlyCell call per cell run, and endRow or repeatLastRow, and getString
 * closes the table. Rows are assembled in lastRow before being copied into builder, which is what
 * lets a finished row be appended again. Conditional styles are resolved once for the whole range
 * in the constructor, and the CSS produced for each style combination is cached in styles.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.CellStyleHolder;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse.CellObject;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse.ConditionalStyleCellStyles;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HTMLRenderer extends ClipboardRenderer {
    
    /**
     * Buffer for the row being built. startRow replaces it, and it keeps its closing tag after
     * endRow, so repeatLastRow can append the same markup again.
     */
    StringBuilder lastRow = new StringBuilder();
    /**
     * Cache of CSS strings per style-combination key built in getStyle. It lives as long as the
     * renderer, so CSS is reused across every row of the range.
     */
    Map<String, String> styles = new HashMap<>();
    /**
     * Conditional styles for the range, keyed by cell position. getReadOnlyCell looks each cell up
     * here by its row index and starting column.
     */
    Map<CellObject, ConditionalStyleCellStyles> validatedMapStyleMap = new HashMap<CellObject, ConditionalStyleCellStyles>();
    public HTMLRenderer(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        super(sheet, startRow, startCol, endRow, endCol);
        // Computed once for the whole range, so the lookup for each cell is a plain map read.
        validatedMapStyleMap = ConditionalStyleResponse.getValidatedConditionalStyles(sheet, startRow, startCol, endRow, endCol,false);
    }

	/**
	 * Merges a list of styles, plus the cell's type, content type and content color, into one CSS
	 * declaration string. The list is walked from last to first, so in the list built by
	 * getReadOnlyCell the cell's own style is read before the conditional styles. Each property
	 * goes through Utility.masknull with the value gathered so far as its second argument.
	 */
	private String getStyle(List<CellStyle> styleList, Cell cell) {
        String key = "";
        for (int i = styleList.size() - 1; i >= 0; i--) {
            key = key + styleList.get(i).getStyleName();
        }
        
        // For styles [cond1, ce3] and a cell, the key is "ce3cond1|" followed by the type, content
        // type and content color, because those three also change the alignment and color chosen
        // below. Without a cell the key is only the style names.
        if (cell != null) {
            key = key + "|" + cell.getType() + "|" + cell.getContentType() + "|" + cell.getContentColor();
        }
        
        String style = styles.get(key);
        if(style!=null) {
            return style;
        }
        
        Workbook wk = sheet.getWorkbook();
        StringBuilder builder = new StringBuilder();
        String bgColor = null, color = null, align = null;
        String fontweight = null, fontstyle = null;
        String text_underline_style = "none";
        String text_line_through_style = "none";
        String size = null, family = null, wrapOption = null;
        String verticalAlign = null;
        for (int i=styleList.size()-1; i>=0; i--) {
            CellStyle styleBase = styleList.get(i);
            // Properties are read from the style returned by CellStyle.getInclusiveParentStyle,
            // not from the listed style directly.
            CellStyle inclusiveStyle = CellStyle.getInclusiveParentStyle(styleBase, sheet.getWorkbook());
            bgColor = Utility.masknull(inclusiveStyle.getBackgroundColor(), bgColor);
            
            TextStyle textStyle = inclusiveStyle.getTextStyle();
            // Alignment, wrap option and vertical alignment are read only inside this block, so a
            // style with no text style contributes only its background color.
            if (textStyle != null) {
            	
                color = Utility.masknull(textStyle.getColor(), color);
                fontweight = Utility.masknull(textStyle.getFontWeight(), fontweight);
                fontstyle= Utility.masknull(textStyle.getFontStyle(), fontstyle);
                text_underline_style = Utility.masknull(textStyle.getTextUnderlineStyle(), text_underline_style);
                size = Utility.masknull(textStyle.getFontSize(), size);
                ParagraphStyle paraStyle = inclusiveStyle.getParagraphStyle();
                if(paraStyle != null) {
                    align = Utility.masknull(paraStyle.getTextAlign(), align);
                }
                wrapOption = Utility.masknull(inclusiveStyle.getWrapOption(), wrapOption);
          		verticalAlign = Utility.masknull(inclusiveStyle.getVerticalAlign(),verticalAlign);
          		
          		text_line_through_style = Utility.masknull(textStyle.getTextLineThroughStyle(), text_line_through_style);
                family = Utility.masknull(textStyle.getFontName(), family);
                // The font name is looked up as a workbook font face, and when a face is found its
                // font family replaces the name in the output.
                FontFace ff = wk.getFontFace(family);
                if(ff != null) {
                    family = Utility.masknull(ff.getFontFamily(), family);
                }
            }
			
            
        }
        
        
        
        String defaultAlign = "right";
        String defaultVerticalAlign = "top";
        if (bgColor != null) {
            builder.append("background-color:");
            builder.append(bgColor);
            builder.append(";");
        }
        
        // Converts start and end alignment to CSS left and right. Other values, such as center,
        // are written unchanged.
        if(align != null) {
        	
        	if ("start".equals(align)) {
        		align = "left";
        	}else if("end".equals(align)) {
        		align = "right";
        	}
        	
        }
        if (family != null) {
            builder.append("font-family:");
            builder.append(family);
            builder.append(";");
        }
        
        if (size != null) {
            builder.append("font-size:");
            builder.append(size);
            builder.append(";");
        }
        
        if (fontweight != null) {
            builder.append("font-weight:");
            builder.append(fontweight);
            builder.append(";");
        }
        
        if (fontstyle != null) {
            builder.append("font-style:");
            builder.append(fontstyle);
            builder.append(";");
        }
        
        // Each part carries a leading space, so underline plus line-through yields
        // "text-decoration: underline line-through;".
        String decoration = "";
        if (text_underline_style != null && !text_underline_style.equals("none")) {
            decoration += " underline";
        }
        
        if(text_line_through_style != null && !text_line_through_style.equals("none")) {
        	decoration += " line-through";
        }
        
        if (!decoration.isEmpty()) {
            builder.append("text-decoration:");
            builder.append(decoration);
            builder.append(";");
        }
        
        // Anything other than "wrap", null included, is written as normal wrapping, so every style
        // string carries a word-wrap declaration.
        if ("wrap".equals(wrapOption)) {
            builder.append("word-wrap: break-word;");
        } else {
            builder.append("word-wrap: normal;");
        }
        
        if(cell != null) {
        	Type t = cell.getContentType();
        	// string cells keep no explicit alignment; other cells align by their content type
        	if(align == null) {
        		// Example: when no style gives an alignment, a cell whose type is not STRING but
        		// whose content type is STRING gets left, and one whose content type is anything
        		// else gets right.
        		if(cell.getType() != Type.STRING) {
        			if(t == Type.STRING) {
        				align = "left";
        			}else {
        				align = defaultAlign;
        			}
        		}
        	}
        	// A content color on the cell replaces any color from the styles. The content color is
        	// part of the cache key, so cached entries still match.
        	if(cell.getContentColor() != null) {
        		color = cell.getContentColor();
        	}
        }
        
        if (color != null) {
            builder.append("color:");
            builder.append(color);
            builder.append(";");
        }
        
        if(align != null) {
            builder.append("text-align:");
            builder.append(align);
            builder.append(";");
        }
    	// Vertical alignment is always written, falling back to top when no style sets it or when
    	// it is automatic.
    	if(verticalAlign == null || "automatic".equals(verticalAlign)) {
    		verticalAlign = defaultVerticalAlign;
    	}
    	
    	builder.append("vertical-align:");
    	builder.append(verticalAlign);
    	builder.append(";");

        style = builder.toString();
        styles.put(key, style);
        return style;
    }
    
    /**
     * Starts a fresh row buffer. A collapsed row gets height 0 and any other row gets its row
     * height, while a null row yields a bare <tr>.
     */
    public void startRow(Row row) {
        lastRow = new StringBuilder();
        String str = row != null ? (" height=\"" + (("collapse".equals(row.getVisibility()) ? 0 : row.getRowHeight())) + "\""): "";
        lastRow.append("<tr")
            .append(str)
            .append(">");
    }
    
    /**
     * Writes the td markup for one cell run into lastRow and returns how many columns it covered,
     * which the caller uses to advance. The count is the smallest of three values: the run's
     * repeat count, the columns left up to endCol inclusive, and, when above one, the column
     * header's repeat count. For example, a run at column 3 repeated 10 times with endCol 5 gives
     * min(10, 3) = 3, and a header repeating 2 columns cuts it to 2.
     */
    public int getReadOnlyCell(ReadOnlyCell roc, int rowSpanWithinSelection, int colspanWithinSelection) {
        
        int startCol = roc.getColIndex();
        
        int colsReapedActual = roc.getColsRepeated();
        int colsReapedWithSelection = endCol - startCol;
        
        int colsRepeatedTouse = Math.min(colsReapedActual, colsReapedWithSelection + 1);
        if ( colsRepeatedTouse > 1) {
            int colsReapedFromColumnHeader = sheet.getReadOnlyColumnHeader(startCol).getColsRepeated();
            colsRepeatedTouse = Math.min(colsRepeatedTouse, colsReapedFromColumnHeader);
        }
        
        Cell cell = roc.getCell();
        // Cells hidden under a merge write nothing but still report their column count, so the
        // caller skips those columns.
        if (cell != null && sheet.isCoveredUnderMerge(cell.getRowIndex(), cell.getColumnIndex())) {
            return colsRepeatedTouse;
        }
        Workbook workbook = sheet.getWorkbook();
        int defaultWidth = workbook.getDefaultColumnWidth();
        
        // The width attribute comes from the column header when there is one, and otherwise from
        // the workbook's default column width.
        ColumnHeader clmhdr = sheet.getReadOnlyColumnHeader(startCol).getColumnHeader();
        
        if (clmhdr != null) {
            clmhdr.getCellStyleReadOnly();
            defaultWidth = clmhdr.getColumnWidth();
        }
        
        StringBuilder builder = new StringBuilder();
        builder.append("<td");
        builder.append(" width=\"");
        builder.append(defaultWidth);
        builder.append("\"");
        
        String content = "";
        if (cell != null) {
            
            if (cell.getStyleName() != null) {
                ((CellImpl) cell).getCellStyleReadOnly();
            }
            
            // Spans are written only when above 1, and only for a non-null cell.
            if (colspanWithinSelection > 1) {
                builder.append(" colspan=\"");
                builder.append(colspanWithinSelection);
                builder.append("\"");
            }
            
            if (rowSpanWithinSelection > 1) {
                builder.append(" rowspan=\"");
                builder.append(rowSpanWithinSelection);
                builder.append("\"");
            }
        
            if (cell.getContent() != null) {
            	// Plain content is escaped. Content with links is replaced by the output of
            	// EngineUtils.getLink, which is inserted without escaping here. Both forms then
            	// have their line breaks turned into <br>.
            	if( (cell.getLinks() == null) || cell.getLinks().isEmpty()) {
	                content = escapeHtml(cell.getContent());
            	}else {
	                content = EngineUtils.getLink(cell);
            	}
                content = content.replaceAll("\\n", "<br>");
            }
        }
        
        
        // Conditional styles go into the list first and the cell's own style last, the order
        // getStyle relies on when it walks the list backwards.
        CellObject cellObj = new CellObject(roc.getRowIndex(), startCol);
        ConditionalStyleCellStyles csc = validatedMapStyleMap.get(cellObj);
        CellStyle defaultStyle = (cell != null) ? cell.getCellStyle() : null;
        
        List<CellStyle> styleList = new ArrayList<CellStyle>();
        if(csc != null) {
	    	for(CellStyleHolder csh : csc.getCellStylesHolder()) {
	    		styleList.add(csh.getCellStyle());
	    	}
        }
        
        if(defaultStyle != null)
        	styleList.add(defaultStyle);
        
        
        String style = getStyle(styleList,cell);
        builder.append(" style=\"");
        builder.append(style);
        // The grey border is appended after the cached style, so it is not part of the cache
        // entry.
        builder.append("border:1px solid #CCC;");
        builder.append("\"");
        builder.append(">");
        // An empty cell gets a non-breaking space so the table cell still renders.
        if ("".equals(content)) {
            content = "&nbsp;";
        }
        builder.append(content);
        builder.append("</td>");
        
        String todo = builder.toString();
        // For repeated columns, the same td is appended once per extra column, and only when a
        // cell is present. A column with a different width gets its width rewritten by
        // replaceFirst on the first width attribute, e.g. width="80" becomes width="120".
        if (cell != null) {
            String a = todo;
            for (int i = 1; i < colsRepeatedTouse; i++) {
                
                int width = sheet.getColumnHeader(startCol + i).getColumnWidth();
                if (width != defaultWidth) {
                    a = a + todo.replaceFirst("width=\"" + defaultWidth, "width=\"" + width);
                } else {
                    a = a + todo;
                }
            }
            todo = a;
        }
        lastRow.append(todo);
        return colsRepeatedTouse;
    }
     
    /**
     * Closes the row and copies it into the table builder. lastRow keeps the closed row for
     * repeatLastRow.
     */
    public void endRow(boolean rowNotDuplicate) {
        lastRow.append("</tr>");
        builder.append(lastRow);
    }
    
    /**
     * Appends the last finished row again, including its closing tag when endRow ran before.
     */
    public void repeatLastRow(boolean rowNotDuplicate) {
        builder.append(lastRow);
    }
    
    /**
     * Appends a closing table tag on each call, then returns all markup built so far.
     */
    public String getString() {
        builder.append("</table>");
        return builder.toString();
    }

    /**
     * Replaces the five HTML-special characters with entities, e.g. a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;.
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
     * Puts the host plus a fixed suffix in the source attribute of the opening table tag, along
     * with fixed table styling. It must run before the first row, since rows are appended to the
     * same builder.
     */
    public void setHost(String host) {
        host = host + " - ZohoSheet";
        builder.append("<table source=\"" + host + "\"")
        .append(" cellspacing=\"0\" cellpadding=\"2\"")
        .append(" style=\"font-size:13px;background-color:white;table-layout:fixed;border-collapse:collapse;\"")
        .append(">");
    }
}
