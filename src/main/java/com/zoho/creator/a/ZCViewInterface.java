/*
 * Declares what a screen hosting a ZCView must offer to shared code: access to its ZCView,
 * ZCComponent and Fragment, plus hooks for report-action state, bulk-action record counts, offline
 * and online switching and starting asynchronous work by state id.
 */
package com.zoho.creator.a;

import androidx.fragment.app.Fragment;

import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCView;

public interface ZCViewInterface {

	public ZCView getZCView();
	public ZCComponent getZCComponent();

	public void setEnableStateForReportActions(boolean b);
	public boolean isInlineViewFlow();
	
	public void showOfflineView();

	public void updateRecordCountForBulkAction(boolean b);

	public void setStateAndStartAsyncTask(int stateId);
	
	public void onExecuteReportAction();
	
	public Fragment getFragment();

	public void changeZCViewDownloadDetails();

	public void toggleShowingOfflineAndOnlineView(ZCView view, ZCAction action);
}
