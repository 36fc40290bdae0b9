/*
 * Wraps the list of actions offered in a record's menu. The constructor sets it, and toString
 * reports only the number of actions.
 */
package com.zoho.creator.jframework;

import java.util.ArrayList;
import java.util.List;

public class ZCRecordMenuAction {

	private List<ZCAction> recordMenuActions = new ArrayList<ZCAction>();

	public ZCRecordMenuAction(List<ZCAction> recordMenuActions) {
		this.recordMenuActions = recordMenuActions;
	}

	public List<ZCAction> getRecordMenuActions() {
		return recordMenuActions;
	}

	@Override
	public String toString() {
		return "Actions: " + recordMenuActions.size();
	}
}
