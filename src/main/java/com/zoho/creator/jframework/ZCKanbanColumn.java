/*
 * Tracks one kanban board column: its title, key and value type, the records fetched for it so
 * far, a fetch state the caller sets, a total count and the record picked for a drag update.
 * Records arrive in pages through addRecords, which also decides whether the final page has been
 * seen. resetObjects empties the column so paging can restart from the first page.
 */
package com.zoho.creator.jframework;

import java.util.ArrayList;
import java.util.List;

public class ZCKanbanColumn {

	private boolean isLastReached = false;
	/**
	 * Page size that addRecords compares each incoming page against: a page shorter than this is
	 * taken as the final one.
	 */
	public static final int KANBANCOLUMN_MAX_RECORDS_FETCH_COUNT = 20;

	public static final int COLUMN_FETCH_NOT_INITIATED = 7010;
	public static final int COLUMN_FETCH_INITIATED = 7011;
	public static final int COLUMN_FETCH_FINISHED = 7012;
	private int columnFetchState = COLUMN_FETCH_NOT_INITIATED;
	private List<ZCRecord> records = new ArrayList<>();
	private ZCRecord selectedRecordForUpdate = null;
	private int valueType = 0;
	/**
	 * Stays -1 until a caller sets it; resetObjects puts it back to -1.
	 */
	private int kanbanColumnTotalRecordsCount = -1;
	private String kanbanColumntitle;
	private String kanbanColumnKey;

	ZCKanbanColumn(String kanbanColumntitle, String kanbanColumnKey, int valType) {
		super();
		this.kanbanColumntitle = kanbanColumntitle;
		this.kanbanColumnKey = kanbanColumnKey;
		valueType = valType;
	}

	public String getKanbanColumntitle() {
		return kanbanColumntitle;
	}

	public String getKanbanColumnKey() {
		return kanbanColumnKey;
	}

	public int getFetchedColumnRecordsCount() {
		return records.size();
	}

	public List<ZCRecord> getRecords() {
		return records;
	}

	public boolean isLastReached() {
		return isLastReached;
	}

	public void setLastReached(boolean lastReached) {
		this.isLastReached = lastReached;
	}

	/**
	 * A null list changes nothing. Otherwise the page is appended and isLastReached is recomputed
	 * from the page size alone. For example, a page of 12 sets it true, and a page of 20 sets it
	 * false; if the next page then has 0 records, it sets it true.
	 */
	public void addRecords(List<ZCRecord> zcRecords) {
		if (zcRecords != null) {
			records.addAll(zcRecords);
			if (zcRecords.size() < KANBANCOLUMN_MAX_RECORDS_FETCH_COUNT) {
				isLastReached = true;
			} else {
				isLastReached = false;
			}
		}
	}

	public int getColumnFetchState() {
		return columnFetchState;
	}

	public void setColumnFetchState(int columnFetchState) {
		this.columnFetchState = columnFetchState;
	}

	/**
	 * An index outside 0 to size-1 is ignored, so the earlier selection stays in place.
	 */
	public void setSelectedRecordForUpdate(int dragRecordPostion) {
		if (dragRecordPostion >= 0 && dragRecordPostion < records.size()) {
			this.selectedRecordForUpdate = records.get(dragRecordPostion);
		}
	}

	public void setSelectedRecordForUpdate(ZCRecord selectedRecordForUpdate) {
		this.selectedRecordForUpdate = selectedRecordForUpdate;
	}

	public ZCRecord getSelectedRecordForUpdate() {
		return selectedRecordForUpdate;
	}

	public int getValueType() {
		return valueType;
	}

	/**
	 * The default valueType of 0 allows drops; only a negative type given to the constructor
	 * forbids them.
	 */
	public boolean isDropAllowed() {
		return (valueType >= 0);
	}

	public int getKanbanColumnTotalRecordsCount() {
		return kanbanColumnTotalRecordsCount;
	}

	public void setKanbanColumnTotalRecordsCount(int kanbanColumnTotalRecordsCount) {
		this.kanbanColumnTotalRecordsCount = kanbanColumnTotalRecordsCount;
	}

	/**
	 * Empties the same list that getRecords hands out; the fetch state and the selected record
	 * keep their current values.
	 */
	public void resetObjects() {
		kanbanColumnTotalRecordsCount = -1;
		records.clear();
		isLastReached = false;
	}
}
