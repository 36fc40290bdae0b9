/*
 * Walks a rectangular sheet range and passes rows and cells to subclass hooks that build copy
 * output in a shared StringBuilder. getInstance picks a TSV renderer for lite copies, a simple
 * HTML renderer for ranges over 10,000 visible cells, and full HTML otherwise. render skips absent
 * or hidden rows, steps across columns by merge spans, and replays repeated rows through
 * repeatLastRow.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.logging.Logger;

public abstract class ClipboardRenderer
{
	protected int startRow;
	protected int startCol;
	protected int endRow;
	protected int endCol;
	protected Sheet sheet;
	/**
	 * Subclasses append their output here, and getString returns it.
	 */
	StringBuilder builder;
	
	private static final Logger LOGGER = Logger.getLogger(ClipboardRenderer.class.getName());
	
	protected ClipboardRenderer(Sheet sheet, int startRow, int startCol, int endRow, int endCol){
		this.startRow = startRow;
		this.startCol = startCol;
		this.endRow =  endRow;
		this.endCol = endCol;
		this.sheet = sheet;
		builder = new StringBuilder();
	}
	public static ClipboardRenderer getInstance(Sheet sheet, int startRow, int startCol, int endRow, int endCol, boolean copyLite)
	{
		 if(copyLite) {
			 return new TSVRenderer(sheet,startRow,startCol,endRow,endCol);
		 }
		 // For example, 200 visible rows across 60 columns is 12,000 cells, which exceeds 10,000
		 // and selects SimpleHTMLRenderer, built with 0, 0, -1, -1 instead of the range.
		 if(RangeUtil.getVisibleRowCount(sheet, startRow, endRow) * (endCol - startCol + 1) > 10000) {
			 return new SimpleHTMLRenderer(sheet,0,0,-1,-1);
		 } else {
		     return new HTMLRenderer(sheet, startRow, startCol, endRow, endCol);
		 }
    }
	
	public String render(){
		for(int rowIndex=startRow,repeat; rowIndex<=endRow; rowIndex += repeat){
			ReadOnlyRow readOnlyRow = sheet.getReadOnlyRow(rowIndex);
			// The repeat count is capped at the rows left in the range; row 8 repeated 10 times
			// with endRow 10 gives 3.
			repeat = Math.min(readOnlyRow.getRowsRepeated(), endRow-rowIndex+1);
			Row row = readOnlyRow.getRow();
			// Skipping still advances by repeat, because the increment sits in the loop header.
			if(row==null || !row.getVisibility().equals("visible")) continue;
			startRow(readOnlyRow.getRow());
			
			int colSpan;
			for(int colIndex=startCol; colIndex<=endCol; colIndex += colSpan) {
				ReadOnlyCell readOnlyCell = sheet.getReadOnlyCell(row.getRowIndex(),colIndex);
				int rowSpan =1;
				colSpan = 1;
				if(readOnlyCell.getCell()!=null)
				{
					 int[] resObj = sheet.getMergeCellSpans(readOnlyCell.getCell());
					 rowSpan = resObj[0];
					 colSpan = resObj[1];
				}
				// The hook returns a column span, which is used only for an empty cell or when it
				// covers at least the merge span.
				int tmpSpan = getReadOnlyCell(readOnlyCell, rowSpan, colSpan);
				// A merged cell always advances by at least its own column span
				if(readOnlyCell.getCell()==null || tmpSpan >= colSpan) {
					colSpan = tmpSpan;
				}
			}
			
			// Tells the hook whether this row block reaches endRow; each extra repeated copy is
			// then emitted, and only the copy landing on endRow is flagged as last.
			endRow(rowIndex >= endRow);
			for(int i=1; i<repeat; i++){
				repeatLastRow(rowIndex+i == endRow);
			}
		}
		return getString();
	}
	protected abstract void startRow(Row row);
	protected abstract void endRow(boolean lastRow);
	protected abstract int getReadOnlyCell(ReadOnlyCell cell, int rowSpan, int colSpan);
	public abstract void repeatLastRow(boolean lastRow);
	public abstract void setHost(String host );
	
	public String getString(){
		return builder.toString();
	}
}
