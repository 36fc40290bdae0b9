/*
 * Answers viewport questions with fixed results. Every cell and sheet counts as active or in view,
 * while every range check against the data and DOM viewports returns false. Only the metadata
 * permission check varies: it tests each CellMetaType against the bit value given at construction.
 * Paired with ResponseListenerImpl, every updated cell therefore takes the ACTIVE path into the
 * cell response.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.data.CellMeta.CellMetaType;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

public class DummyConstraintsImpl implements Constraints {

	/**
	 * Permission bits passed to ResponseUtils.checkPermission and also returned as they are by
	 * getCellMetaBit.
	 */
	private int cellMetaOffsetBit;
	ContemporaryViewPort dummyContemporaryViewPort;
	
	public DummyConstraintsImpl(int cellMetaOffsetBit){
		this.cellMetaOffsetBit = cellMetaOffsetBit;
		// Created once, so getContemporaryViewPort returns this same instance on every call.
		dummyContemporaryViewPort = new ContemporaryViewPort();
	}
	
	@Override
	public boolean isDummyConstraints() {
		return true;
	}

	@Override
	public ViewPortStatus getCellStatusInViewPort(Cell cell) {
		return ViewPortStatus.ACTIVE;
	}

	@Override
	public boolean isRangeInDataViewPort(RangeWrapper term) {
		return false;
	}

	@Override
	public boolean isRangeInDomViewPort(RangeWrapper term) {
		return false;
	}

	@Override
	public List<RangeWrapper> getRangeIntersectingWithDOMViewPort(RangeWrapper range) {
		// Returns a new one-element list holding the given range unchanged, so the whole range
		// counts as the intersection.
		List<RangeWrapper> list = new ArrayList<RangeWrapper>();
		list.add(range);
		return list;
	}

	@Override
	public ContemporaryViewPort getContemporaryViewPort() {
		return this.dummyContemporaryViewPort;
	}

	@Override
	public boolean isPermissible(CellMetaType cellMetaType) {
		return ResponseUtils.checkPermission(cellMetaType, cellMetaOffsetBit);
	}

	@Override
	public int getCellMetaBit() {
		return cellMetaOffsetBit;
	}

	@Override
	public IterateArea getAreaIterator(String sheetname, int startRow, int startCol, int endRow, int endCol) {
		return null;
	}
	
	@Override
	public boolean isRangeIntersectWithDOMViewPort(RangeWrapper rangeTerm) {
		return false;
	}

	@Override
	public boolean isSheetInActiveViewPort(String sheetName) {
		return true;
	}

	@Override
	public boolean isSheetInViewPort(String sheetName) {
		return true;
	}

	@Override
	public boolean isCellInActiveViewPort(Cell cell) {
		return true;
	}

	@Override
	public void updateContemporaryViewPort(ContemporaryViewPort con) {
		
	}
}
