/*
 * Shows one record of a report as a page in a detail view, built from a record, a page number, a
 * tab list and the host report interface passed to one of three constructors. Each constructor
 * takes the host fragment from the report interface. The bottom-summary constructor also asks that
 * host whether it is a table view and, if so, copies its report and current record position.
 * Image-filling tasks are kept in a static list that every instance shares. One instance can
 * cancel its own task, or a static call can cancel and forget every task.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.model.components.report.ZCTab;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.interfaces.ListReportInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({"NewApi", "ValidFragment"})
public class DetailViewFragment extends ZCFragment implements ZCTaskInvoker, View.OnClickListener, View.OnLongClickListener, RelatedViewDownloaderTask.BottomSummaryViewObserver {

	public interface OnGlobalLayoutChangeListener {
		void onGlobalLayoutChange(View view);
	}
	
	private LinearLayout dataBlocksLinearLayout;
	private List<ZCRecordValue> zcRecValues;
	private View v;
	// Static, so a value written by one fragment is seen by every other instance; cancelTask sets
	// it to 1001 only when it actually cancels a task.
	private static int state = 1;
	private ZCCustomTextView page;
	private List<ZCRecordValue> imgRecValues = new ArrayList<>();
	// Shared across all instances, so a task added by one page stays listed until it is cancelled
	// through cancelTask or cancelAllImageFillingTask.
	private static List<ZCAsyncTask> imgFillingTaskList = new ArrayList<>();
	private ZCAsyncTask imgFillTask = null;
	private LayoutInflater inflater;
	private Display display;
	private TableLayout table;
	private int selectedTabTextColor;
	private int selectedTabBottomViewColor;
	private List<ZCTab> tabs = new ArrayList<>();  
	private ZCCustomTextView commentCountView;
	private List<ViewGroup.LayoutParams> layoutOneParamsList;
	// A value of -1 means no position is known; only the bottom-summary constructor can replace
	// it, and only for a table-view host.
	private int recordPosition = -1;
	private int groupPosition = -1;
	private int positionOfRecordInGroup = -1;
	private boolean isFromPrint = false;
	private ZCViewUtil.OnPostSummaryFileDownloadActionsHelper onPostFileDownloadActionsHelper;
	float scale;
	String displayValue = "";
	private ZCCustomTextView lastTab;
	private boolean offline = false;
	private Intent intent;
	private ZCReport zcReport = null;
	private int selectedTabDividerColor;
	private boolean isTableView = false;
	private HashMap<ZCField, String> hrefStrings = new HashMap<>();
	private boolean isDataBlocksView = false;
	private boolean isBottomSummaryView = false;
	private ZCViewInterface zcViewInterface = null;
	private ZCFragment frag;
	private int pagenumber;
	private LinearLayout customlayout;
	private LinearLayout summarylayout;
	private ZCCustomTextView noFieldsTextView;
	private float tableWidth;
	private boolean isRTLMode = false;
	private Context context;
	private ZCBaseActivity mActivity;
	private OnGlobalLayoutChangeListener onGlobalLayoutChangeListener;
	private ZCReport zcReportToBeParsed;
	private ZCReport subformView = null;
	private ZCRecord zcRecord = null;

	// When this constructor is used, none of the record, tabs or interface fields are set, so frag
	// and zcViewInterface stay null.
	public DetailViewFragment(){
		
	}

	/**
	 * Creates the fragment for the given record, page number, tabs and subform report.
	 */
	public DetailViewFragment(ZCRecord zcRecord, int pagenumber,
			List<ZCTab> tabs,ZCReport subformView, boolean isFromPrint, ZCViewUtil.OnPostSummaryFileDownloadActionsHelper onPostFileDownloadActionsHelper
			, ZCViewInterface zcViewInterface) {
		super();
		this.zcViewInterface = zcViewInterface;
		// The cast needs getFragment to return a ZCFragment or null; a null zcViewInterface fails
		// here before any field except zcViewInterface is set.
		frag = (ZCFragment) zcViewInterface.getFragment();
		this.zcRecord = zcRecord;
		this.pagenumber = pagenumber;
		this.tabs = tabs;
		this.subformView = subformView;
		this.onPostFileDownloadActionsHelper = onPostFileDownloadActionsHelper;
	}
	


	public DetailViewFragment(ZCRecord zcRecord, int pagenumber,
			List<ZCTab> tabs,ZCReport subformView, ZCViewUtil.OnPostSummaryFileDownloadActionsHelper onPostFileDownloadActionsHelper, 
			ZCViewInterface zcViewInterface, boolean isRTLMode) {
		super();
		frag = (ZCFragment) zcViewInterface.getFragment();
		this.zcRecord = zcRecord;
		this.pagenumber = pagenumber;
		this.tabs = tabs;
		this.subformView = subformView;
		this.onPostFileDownloadActionsHelper = onPostFileDownloadActionsHelper;
		this.zcViewInterface = zcViewInterface;
		this.isRTLMode = isRTLMode;
	}
	
	public DetailViewFragment(ZCRecord zcRecord, int pagenumber,
			List<ZCTab> tabs, boolean isBottomSummaryView, ZCViewUtil.OnPostSummaryFileDownloadActionsHelper onPostFileDownloadActionsHelper, 
			ZCViewInterface zcViewInterface) {
		super();
		this.zcRecord = zcRecord;
		this.pagenumber = pagenumber;
		this.tabs = tabs;
		// This constructor always puts the fragment in bottom-summary mode, whatever flag the
		// caller passes.
		this.isBottomSummaryView = true;
		this.zcViewInterface = zcViewInterface;
		frag = (ZCFragment) zcViewInterface.getFragment();
		// Only a host that is itself a ZCViewInterface and reports a table view fills these
		// fields. For any other host, recordPosition stays -1, zcReport stays null and isTableView
		// stays false.
		if(frag != null && frag instanceof ZCViewInterface && ((ZCViewInterface) frag).isTableViewFragment()) {
			this.recordPosition =  ZCReportUIDelegate.getHelper(ListReportInterface.class).getRecordPositionFromTableViewFragment(frag);
			zcReport = ((ZCViewInterface) frag).getZCView();
			isTableView = true;
		}
		this.onPostFileDownloadActionsHelper = onPostFileDownloadActionsHelper;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relaunches the app from the splash screen if it was killed
		ZCBaseUtil.startAppFromSplashIfAppKilled(getActivity());
	}


	public void cancelTask() {
		// If no image task was ever started, nothing is cancelled and the shared state keeps its
		// value.
		if (imgFillTask != null) {
			imgFillTask.cancel(true);
			// Removing the task keeps a later cancelAllImageFillingTask from cancelling it a
			// second time.
			if (imgFillingTaskList.contains(imgFillTask)) {
				imgFillingTaskList.remove(imgFillTask);
			}
			state = 1001;
		}
	}

	// This cancels every listed task from every instance by index and then clears the list. After
	// this call, a later cancelTask on any instance finds nothing to remove.
	public static void cancelAllImageFillingTask() {
	    for (int i = 0; i < imgFillingTaskList.size(); i++) {
	        ((ZCAsyncTask) imgFillingTaskList.get(i)).cancel(true);
	    }
	    imgFillingTaskList.clear();
	}

	// This is left empty, so a reload request has no effect on this page.
	@Override
	public void reloadComponent() {
	}

	// This is empty, so clicks routed to this fragment do nothing.
	@Override
	public void onClick(View view) {
	}

	@Override
	public boolean onLongClick(View view) {
		// Returning false leaves the long click unconsumed, so Android can still pass it on to
		// other handling.
		return false;
	}
}
