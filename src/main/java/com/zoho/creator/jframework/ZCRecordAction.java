/*
 * Groups the actions offered on a record with a record action type, a reveal-first flag and a map
 * of display labels keyed by string. Actions can be added, or removed by id, on the shared list.
 * clone gives the copy its own list that still holds the same ZCAction objects.
 */
package com.zoho.creator.jframework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZCRecordAction implements Cloneable {

	private RecordActionType recordActionType = RecordActionType.DO_NOTHING;
	private List<ZCAction> actions = new ArrayList<ZCAction>();
	private boolean isRevealFirstAction = false;
	private HashMap<String , String> actionDisplayLablesMap = new HashMap<>();
	
	public ZCRecordAction(RecordActionType recordActionType) {
		this.recordActionType = recordActionType;
	}

	/**
	 * The new object refers to the same actions list as the source, so an add or remove through
	 * either one shows in both.
	 */
	public ZCRecordAction(ZCRecordAction zcRecordAction) {
		recordActionType = zcRecordAction.recordActionType;
		actions = zcRecordAction.actions;
	}

	/**
	 * Leaves the record action type at DO_NOTHING.
	 */
	public ZCRecordAction(List<ZCAction> actions, HashMap<String , String> actionDisplayLablesMap) {
		this.actions = actions;
		this.actionDisplayLablesMap = actionDisplayLablesMap;
	}

	public void setactions(List<ZCAction> actions) {
		this.actions = actions;
	}

	public void setRecordActionType(RecordActionType recordActionType) {
		this.recordActionType = recordActionType;
	}

	public List<ZCAction> getActions() {
		return actions;
	}

	public RecordActionType getRecordActionType() {
		return recordActionType;
	}

	/**
	 * Removes only the first action whose id equals the given id, found by tracking its index. The
	 * break stops iteration right after the removal, which avoids a
	 * ConcurrentModificationException. For example, with ids a, b and c, removeAction("b") removes
	 * index 1. A null id throws NullPointerException.
	 */
	public void removeAction(String id) {
		int i = 0;
		for (ZCAction zcAction : getActions()) {
			if (id.equals(zcAction.getId())) {
				getActions().remove(i);
				break;
			}
			i++;
		}
	}

	public void addAction(ZCAction action) {
		this.actions.add(action);
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {

		// super.clone copies every field as is, so the labels map stays shared. Only the actions
		// list is replaced with a fresh list that holds the same ZCAction objects.
		ZCRecordAction zcRecordAction = (ZCRecordAction) super.clone();
		List<ZCAction> actions = new ArrayList<ZCAction>();
		for (ZCAction action : zcRecordAction.getActions()) {
			actions.add(action);
		}
		zcRecordAction.setactions(actions);
		return zcRecordAction;
	}

	@Override
	public String toString() {
		return "Action Type: " + recordActionType + " - actions: " + actions.size();
	}

	public boolean isRevealFirstAction() {
		return isRevealFirstAction;
	}

	public void setRevealFirstAction(boolean isRevealFirstAction) {
		this.isRevealFirstAction = isRevealFirstAction;
	}
	public HashMap<String, String> getActionDisplayLablesMap() {
		return actionDisplayLablesMap;
	}

}
