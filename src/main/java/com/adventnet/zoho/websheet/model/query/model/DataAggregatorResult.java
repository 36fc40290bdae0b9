/*
 * Represents one node of a grouping tree. Each node holds the group's value, the row indexes it
 * covers, its child groups, per-operation column summaries and a visibility flag. Protected
 * setters and addChild let code in this package build and reshape the tree, while the public
 * getters hand out immutable copies of rows and children.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.query.model.ExpressionsLibrary.SummarizeOperation;
import com.google.common.collect.ImmutableList;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DataAggregatorResult {

	private final Value value;
	private List<Integer> rows;
	private List<DataAggregatorResult> childNodes;
	/**
	 * Maps each summarize operation to a column-index-to-value map; an operation absent here has
	 * not been computed for this node.
	 */
	private EnumMap<SummarizeOperation, Map<Integer, Value>> summary;
	private boolean visiblity;

	public DataAggregatorResult(Value value, List<Integer> rows, EnumMap<SummarizeOperation, Map<Integer, Value>> summary, boolean visiblity) {
		this.value = value;
		this.rows = rows;
		// Starts empty; addChild appends to it, and setChildNodes replaces it wholesale.
		this.childNodes = new LinkedList<DataAggregatorResult>();
		this.summary = summary;
		this.visiblity = visiblity;
	}

	public Value getValue() {
		return value;
	}

	/**
	 * Copies on each call, so callers cannot change the stored rows; ImmutableList.copyOf rejects
	 * null elements.
	 */
	public ImmutableList<Integer> getRows() {
		return ImmutableList.copyOf(rows);
	}

	public ImmutableList<DataAggregatorResult> getChildNodes() {
		return ImmutableList.copyOf(childNodes);
	}

	protected void setSummary(EnumMap<SummarizeOperation, Map<Integer, Value>> summary) {
		this.summary = summary;
	}

	/**
	 * Throws when the operation has no entry, but returns null for a column missing from an
	 * existing entry.
	 */
	public Value getSummaryValue(SummarizeOperation summarizeOperation, int column) throws SheetEngineException {
		Map<Integer, Value> ops = summary.get(summarizeOperation);
		if (ops == null) {
			throw new SheetEngineException(summarizeOperation + " Operation not yet Performed");
		}
		return ops.get(column);
	}

	public boolean isVisible() {
		return visiblity;
	}

	protected void addChild(DataAggregatorResult childDataAggregatorResult) {
		childNodes.add(childDataAggregatorResult);
	}

	protected void setVisiblity(boolean visiblity) {
		this.visiblity = visiblity;
	}

	protected void setChildNodes(List<DataAggregatorResult> childNodes) {
		this.childNodes = childNodes;
	}

	protected void setRows(List<Integer> rows) {
		this.rows = rows;
	}

	public boolean hasChildNodes() {
		return !(childNodes.isEmpty());
	}

}
