/*
 * Pairs the list of navigation menu actions with a flag saying whether the first one is revealed;
 * both are fixed at construction.
 */
package com.zoho.creator.jframework;

import java.util.ArrayList;
import java.util.List;

public class ZCNavigationMenuAction {

	private List<ZCAction> navigationMenuActions = new ArrayList<ZCAction>();
	private boolean isRevealFirstAction = false;

	public ZCNavigationMenuAction(List<ZCAction> navigationMenuActions, boolean isRevealFirstAction) {
		this.navigationMenuActions = navigationMenuActions;
		this.isRevealFirstAction = isRevealFirstAction;
	}

	public List<ZCAction> getNavigationMenuActions() {
		return navigationMenuActions;
	}

	@Override
	public String toString() {
		// Reports only the action count; a null list given to the constructor makes this throw
		// NullPointerException.
		return " Actions: " + navigationMenuActions.size();
	}

	public boolean isRevealFirstAction() {
		return isRevealFirstAction;
	}

}
