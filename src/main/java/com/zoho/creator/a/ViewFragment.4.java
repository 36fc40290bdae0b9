/*
 * Part of a report-view fragment. It builds a popup that lists two export actions, routes
 * options-menu picks to the view's navigation-menu actions, and shows a cancelable loader dialog.
 * The popup and the menu both end in MobileUtil.executeAction, which gets the shared lstView,
 * zcView and this fragment as its invoker. Menu handling only runs while viewTask is null or
 * finished. The scale field sets the popup's margin, so at its default of 0 the popup sits with no
 * offset.
 */
package com.zoho.creator.a;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCRecordAction;
import com.zoho.creator.jframework.ZCView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewFragment extends InlineViewFragment implements ZCTaskInvoker, AbsListView.OnScrollListener ,ZCViewInterface {
	private SwipeMenuListView lstView = null;
	private ZCView zcView = null;
	private int recordPosition = -1;
	/**
	 * While this task exists and has not finished, onOptionsItemSelected ignores menu picks.
	 */
	private ZCAsyncTask viewTask = null;
	/**
	 * Holds only the most recent loader dialog; each call to showActionProgressBar replaces it.
	 */
	private AlertDialog dialog = null;
	private ZCActionBarActivity mactivity = null;
    public static final int EXPORT_WHOLE_REPORT =1011;
    public static final int EXPORT_SELECTED_RECORD =1012;


	/**
	 * Shows nothing when MobileUtil.getLoaderType() returns 1000; otherwise it anchors the popup's
	 * vertical position to v.
	 */
	private void constructLayoutForMenuScrollViewItem(View v) {
    	if(MobileUtil.getLoaderType()!=1000)
    	{
            // The click listener dismisses this local popup, not the popup field, and this local
            // popup is the one shown below.
            PopupWindow popup = new PopupWindow(mactivity);
            View layout = mactivity.getLayoutInflater().inflate(R.layout.action_more_popup, null);
            final ListView lv = (ListView) layout.findViewById(R.id.action_more_popup_window);
            ProximaNovaTextView titleView= (ProximaNovaTextView)layout.findViewById(R.id.action_more_titleView);
            titleView.setIsFixedFontSize(true);
            titleView.setVisibility(View.GONE);
            List<String> actions=new ArrayList<String>();
            List<ZCAction> zcActions=new ArrayList<ZCAction>();

            // export actions with fixed ids, labelled from string resources
            List<ZCAction> zcNavigationMenuActions=new ArrayList<ZCAction>();
            HashMap<String, String> onNavigationMenuActionDisplayLabelsMap = new HashMap<String, String>();
            // Each action id is also its key in the label map, so the lookup in the loop below
            // finds its display string.
            ZCAction zcAction1 = new ZCAction(ActionType.EXPORT_WHOLE_REPORT, "78900000000107");
            zcNavigationMenuActions.add(zcAction1);
            onNavigationMenuActionDisplayLabelsMap.put("78900000000107", mactivity.getResources().getString(R.string.recordlisting_action_export_label_exportallrecords));

            ZCAction zcAction11 = new ZCAction(ActionType.EXPORT_SELECTED_RECORD, "78900000000108");
            zcNavigationMenuActions.add(zcAction11);
            onNavigationMenuActionDisplayLabelsMap.put("78900000000108", mactivity.getResources().getString(R.string.recordlisting_action_export_label_exportselectedrecords));

            ZCRecordAction exportNavigationMenuAction= new ZCRecordAction(zcNavigationMenuActions,onNavigationMenuActionDisplayLabelsMap);


    		// Builds two parallel lists, so actions[i] is the label and zcActions[i] the action in
    		// the same order. The row position a click reports is then an index into getActions().
    		for(int i=0;i<exportNavigationMenuAction.getActions().size();i++)
    		{
    			actions.add(exportNavigationMenuAction.getActionDisplayLablesMap().get(exportNavigationMenuAction.getActions().get(i).getId()));
    			zcActions.add(exportNavigationMenuAction.getActions().get(i));
    		}
    		MobileUtil.ActionsListViewAdapter adapter = new MobileUtil.ActionsListViewAdapter(mactivity, actions, true,zcView,zcActions);
    		lv.setDivider(null);
        	lv.setAdapter(adapter);
        	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Passes -1 for the record and group positions, so the export is not tied to a
					// selected row.
					MobileUtil.executeAction(mactivity,exportNavigationMenuAction.getActions().get(position),-1,-1,-1,lstView,zcView,true,ViewFragment.this);
					popup.dismiss();
				}
        	});

            // some other visual settings
        	 if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                 popup.setWidth(mactivity.getWindowManager().getDefaultDisplay().getHeight() / 2);
             else
                 popup.setWidth(mactivity.getWindowManager().getDefaultDisplay().getWidth() / 2);

            popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.setContentView(layout);
            popup.setAnimationStyle(R.style.popup_overflow_animation); //defining the animation for the popups
            // setElevation exists only from API 21, so older devices get a plain background and no
            // elevation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
            	popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_single_line_edittext_round_corner));
            	popup.setElevation(MobileUtil.dp2px(7,getContext()));
            }
            else
            	popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.profile_view_bg));


            // The margin scales with density, so a scale of 2.0 gives (int)(4*2.0) = 8 pixels.
            int marginOfLstView = (int) (4 * scale);
            int[] location = new int[2] ;
            v.getLocationInWindow(location);

            // x is half the display width minus the margin, so a 1080-wide display with an 8-pixel
            // margin gives 532. y is the anchor's top in the window plus the margin.
            popup.showAtLocation(v, Gravity.NO_GRAVITY, mactivity.getWindowManager().getDefaultDisplay().getWidth() / 2 - marginOfLstView, location[1] + marginOfLstView);
    	}

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Menu selections are ignored while viewTask exists and has not finished, and the item is still reported
    	// as handled (true) so the platform does nothing further with it.
    	if(viewTask == null || viewTask.getStatus()==AsyncTask.Status.FINISHED)
		{
			// The up/home item just delegates to the activity's back handling.
			if (item.getItemId() == android.R.id.home)
			{
				mactivity.onBackPressed();
			}
			else if(item.getItemId() != R.id.action_overflow_formlisting)
			{
				ZCAction action = null;
                ZCRecordAction navigationMenuAction=null;
                if(zcView.getNavigationMenuAction()!=null)
                navigationMenuAction = zcView.getNavigationMenuAction();
                // If the view has no navigation-menu action, the pick is consumed and nothing
                // runs.
                if(navigationMenuAction == null)
                	return true;
				// Menu order maps to an action index. When the first action is revealed the order
				// is used as is; otherwise it is shifted down by one, so order 1 picks index 0.
				if(navigationMenuAction.isRevealFirstAction())
				{
					action = navigationMenuAction.getActions().get(item.getOrder());
				}
				else
				{
					action = navigationMenuAction.getActions().get(item.getOrder()-1);
				}
				// Unlike the export popup, this call passes the current recordPosition and
				// grpPosition fields.
				MobileUtil.executeAction(mactivity,action,recordPosition,grpPosition,-1,lstView,zcView,true,this);
			}
		}
		return true;
	}
	private ZCAction action;
	private int grpPosition=-1;
	private PopupWindow popup = null;
    float scale;
	/**
	 * Each call builds and shows a fresh dialog with the given message and stores it in the dialog
	 * field.
	 */
	public void showActionProgressBar(String loaderMsg)
	{
		Context context = getContext();
		ContextThemeWrapper cWrapper = new ContextThemeWrapper(context, R.style.ZohoCreatorTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder(cWrapper);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_action_loader, null);
		builder.setView(view);
		dialog = builder.create();
		// The dialog is shown first so that its content view exists for the findViewById lookups
		// that follow.
		dialog.show();
		TextView progressBarTextView = (TextView) dialog.findViewById(R.id.textViewLoadingProgressBar);
		progressBarTextView.setText(loaderMsg);
		RelativeLayout relLayout = (RelativeLayout) dialog.findViewById(R.id.relLayoutActionLoader);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Keeps the window's current attributes and then overrides only width and height, so the
		// window takes the loader layout's declared size.
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = relLayout.getLayoutParams().width;
		lp.height = relLayout.getLayoutParams().height;
		dialog.getWindow().setAttributes(lp);
		// Back can dismiss the loader, but a touch outside it cannot.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
	}
}
