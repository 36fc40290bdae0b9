/*
 * Looks up per-column filter and sort criteria for grouped output in two maps keyed by column
 * index, both supplied by the caller.
 */
package com.adventnet.zoho.websheet.model.query.model;

import java.util.Map;

public class CollateJob {
	private final Map<Integer, GroupingFilterCriteria> groupingFilterCriterias;
	private final Map<Integer, GroupingSortCriteria> groupingSortCriterias;

	public CollateJob(Map<Integer, GroupingFilterCriteria> groupingFilterCriterias, Map<Integer, GroupingSortCriteria> groupingSortCriterias){
		this.groupingFilterCriterias = groupingFilterCriterias;
		this.groupingSortCriterias = groupingSortCriterias;
	}

	/**
	 * Returns null when the column has no entry, as Map.get does for a missing key.
	 */
	public GroupingFilterCriteria getGroupingFilterCondition(int columnIndex){
		   return groupingFilterCriterias.get(columnIndex);
	   } 

	public GroupingSortCriteria getGroupingSortCondition(int columnIndex){
		   return groupingSortCriterias.get(columnIndex);
	   }
	
}
