/*
 * Holds the type of action tied to a navigation title, together with the actions for it. The
 * constructor sets both values, and either one can later be replaced through its setter.
 */
package com.zoho.creator.jframework;

import java.util.ArrayList;
import java.util.List;

public class ZCNavigationTitleAction 
{ 
	private NavigationTitleActionType navigationTitleActionType = NavigationTitleActionType.DO_NOTHING;
	private List<ZCAction> navigationTitleActions = new ArrayList<ZCAction>();
	
	public ZCNavigationTitleAction(NavigationTitleActionType navigationTitleActionType,List<ZCAction> navigationTitleActions) {
		this.navigationTitleActionType = navigationTitleActionType;
		this.navigationTitleActions = navigationTitleActions;
	}
	
	public void setNavigationTitleActions(List<ZCAction> navigationTitleActions) {
		this.navigationTitleActions = navigationTitleActions;
	}

	public void setNavigationTitleActionType(NavigationTitleActionType navigationTitleActionType) {
		this.navigationTitleActionType = navigationTitleActionType;
	}

	public List<ZCAction> getNavigationTitleActions() {
		return navigationTitleActions;
	}
	
	public NavigationTitleActionType getNavigationTitleActionType() {
		return navigationTitleActionType;
	}

	@Override
	public String toString() {
		// Prints the type and the action count; it throws NullPointerException if the list was set
		// to null.
		return "Action Type: "+navigationTitleActionType+" - actions: "+navigationTitleActions.size();
	}
}
