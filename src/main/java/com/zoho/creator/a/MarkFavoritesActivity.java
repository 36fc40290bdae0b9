/*
 * Lets the user choose which components of the passed applications are favourites, then writes
 * only the differences to the favourites repository. onCreate reads the application list from the
 * intent, shows the first application and starts a ZCAsyncTask. doInBackground and onPostExecute
 * branch on the shared state field, which selects one of three steps: load the favourites, load
 * one application's components, or save. The first task loads the favourites of all applications
 * into favoriteComponentsList and a working copy, then goes on to load the components; later app
 * switches from the popup reload only the components. Toggles edit the working copy, Done is
 * enabled only while it differs from the entry list, and saving compares the two lists by owner,
 * app link name and component link name.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.repository.FavouriteRepository;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel;
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel;
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel;
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent;
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection;
import com.zoho.creator.framework.utils.appdashboard.iterators.ZCSectionsIterator;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvoker;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/* Mark Favorites Screen Activity
 *
 */

public class MarkFavoritesActivity extends ZCBaseActivity implements ZCTaskInvoker {

	private List<ZCApplication> zcApplicationList;                   //List of ZCApplication objects

	private ZCApplication zcApplication;                            //Currently selected application

	/**
	 * Selects the branch that doInBackground and onPostExecute run, so it must be set before each
	 * task starts; the favourites branch changes it to CHOOSED_COMPONENTSLIST, so both loading
	 * steps run in one task.
	 */
	private int state = CHOOSED_COMPONENTSLIST;                     //State of Task
	private int progressBarId;
	private int reloadPageId;

	private ZCCustomTextView appNameTextView;                     //TextView to show the name of the application whose components are to be shown
	private LinearLayout appNameChooseLayout;          //Layout to add dropdown image and the app name
	private ListView componentsListView;                             //ListView to show the components present in the application
	private ZCCustomTextView noComponentsAvailableTextView;       //TextView to show that no components present in the application instead of ListView
	private RelativeLayout doneActionLayout;      		//RelativeLayout to handle user clicks on done button	

	private ZCAsyncTask asyncTask;                               //ZCAsyncTask object
	/**
	 * Only ever appended to by doInBackground and cleared on an app switch, never reassigned, so
	 * the adapter and this field always share one list.
	 */
	private List<ZCComponent> zcComponentList=new ArrayList<ZCComponent>();  //List of ZCComponent objects for current application into which the components are loaded
	private List<ZCComponent> favoriteComponentsList;                        //List of ZCComponent objects which were favorites when user entered the screen
	/**
	 * Starts as a copy of favoriteComponentsList and is handed to the adapter; the save step
	 * removes entries from it while comparing.
	 */
	private List<ZCComponent> modifiedFavoriteComponentsList;                //List used for manual manipulations on favorite components

	private MarkFavoriteComponentListArrayAdapter markFavoriteComponentListArrayAdapter;
	private String userAppOwnerName = null;                          //variable to store user application Owner Name

	private static final int FAVORITES_COMPONENTSLIST = 100;        //Constant for favorites components list task - doInBackground
	private static final int CHOOSED_COMPONENTSLIST = 101;          //Constant for choosed components list task - doInBackground                   
	private static final int SAVE_FAVORITES_COMPONENTSLIST = 102;   //Constant for saving favorites components list task - doInBackground

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When this returns true, onCreate returns before inflating the layout or starting any
		// task.
		boolean retVal  = ZCBaseUtil.startAppFromSplashIfAppKilled(this);
		if(retVal == true)
		{
			return;
		}

		setContentView(R.layout.activity_mark_favorite_layout);
		zcApplicationList = getIntent().getParcelableArrayListExtra("ZCAPPLICATIONLIST");
		// Goes on only with a non-null, non-empty list; otherwise the activity finishes without
		// showing anything.
		if(zcApplicationList != null && (zcApplicationList == null || zcApplicationList.size()!= 0))
		{
			Toolbar customToolbar = (Toolbar)findViewById(R.id.activityToolBar);	
			MobileUtil.setZCThemeForDashboardTheme();
			ZCBaseUtil.setTitleBarFromTheme(this, customToolbar, 4, getResources().getString(R.string.favouritescreen_label_markfavorites));
			setListenerForToolBarButtons(customToolbar);
			setProgressBarId(R.id.relativelayout_progressbar);
			setReloadPageId(R.id.networkerrorlayout);

			appNameChooseLayout = (LinearLayout)findViewById(R.id.mark_Favorite_App_Choose_Layout);
			appNameTextView = (ZCCustomTextView)findViewById(R.id.mark_Favorite_App_Name);
			componentsListView = (ListView)findViewById(R.id.mark_Favorite_Components_ListView);
			noComponentsAvailableTextView = (ZCCustomTextView)findViewById(R.id.mark_Favorite_No_Components_TextView);

			final int componentsListItemDividerColor = ContextCompat.getColor(this, R.color.dashboard_add_favorites_top_bar_divider_bg_color);

			// Two stacked layers give the app chooser a bottom divider: the divider colour sits
			// underneath and the background colour on top.
			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setColor(componentsListItemDividerColor);

			final GradientDrawable layerListDrawable = new GradientDrawable();
			final int componentsListItemBackgroundColor =  getResources().getColor(R.color.dashboard_add_favorites_top_bar_bg_color);
			layerListDrawable.setColor(componentsListItemBackgroundColor);

			Drawable[] listDrawable = new Drawable[2];
			listDrawable[0] = gradientDrawable;
			listDrawable[1] = layerListDrawable;

			LayerDrawable layerDrawable = new LayerDrawable(listDrawable);
			// Insets the top layer at the bottom by one dp in pixels (3 px at density 3.0), so a
			// line of the divider colour shows below the chooser.
			layerDrawable.setLayerInset(1, 0, 0, 0, (int) (getResources().getDisplayMetrics().density * 1f));
			ZCBaseUtilKt.INSTANCE.applyTintIfDarkMode(this, layerDrawable, R.color.five_percent_white);

			appNameChooseLayout.setBackground(layerDrawable);
			appNameChooseLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getPopUpWindowForAppList(appNameChooseLayout);
				}

			});

			// The first application is shown first; the popup can later switch to any index of the
			// same list.
			zcApplication  = zcApplicationList.get(0);

			// Takes the owner of the first application whose category is 1; the break ignores any
			// later matches.
			for (ZCApplication eachZCApplication : zcApplicationList) 
			{
				if(eachZCApplication.getAppCategory() == 1)
				{
					userAppOwnerName = eachZCApplication.getAppOwner();					
					break;
				}
			}

			appNameTextView.setText(zcApplication.getAppName());
			asyncTask = new ZCAsyncTask(this);
			// The state is set before execute because doInBackground reads it when the task runs.
			state = FAVORITES_COMPONENTSLIST;
			asyncTask.executeOnCustomSerialExecutor();
		}
		else
		{
			finish();
		}
	}

	@Override
	public void doInBackground() throws ZCException, CloneNotSupportedException{

		if(state == FAVORITES_COMPONENTSLIST)
		{ 
			// Runs once per screen: favoriteComponentsList keeps the favorites as they were on
			// entry, and only the copy is changed by the user's toggles.
			// The favourites of every listed application, as the favourites store keeps them.
			favoriteComponentsList = new ArrayList<>();
			for (ZCApplication eachZCApplication : zcApplicationList) {
				// Queries one application at a time and blocks until each list arrives; entries
				// that are not ZCComponent are dropped.
				List<?> favourites = (List<?>) awaitResult((scope, continuation) -> ZOHOCreator.INSTANCE.getAppFavoriteRepository().getFavouriteComponentsList(eachZCApplication, false, continuation));
				for (Object favourite : favourites) {
					if (favourite instanceof ZCComponent) favoriteComponentsList.add((ZCComponent) favourite);
				}
			}
			modifiedFavoriteComponentsList = new ArrayList<>(favoriteComponentsList);

			// Switching the state here makes the next check true, so the first task also loads the
			// current application's components, and its onPostExecute sees CHOOSED_COMPONENTSLIST.
			state = CHOOSED_COMPONENTSLIST;
		}

		if(state == CHOOSED_COMPONENTSLIST)
		{	
			AppDashboardModel dashboardModel = awaitResult((scope, continuation) -> ZOHOCreator.INSTANCE.getSectionListRevamped(zcApplication, true, false, continuation));
			// A section-based dashboard gives its sections directly; any other model is cast to
			// the app-menu type and only the first space's sections are listed.
			List<AppMenuSection> zcSectionList = dashboardModel instanceof SectionBasedDashboardModel ? ((SectionBasedDashboardModel) dashboardModel).getSectionList()
					: ((AppMenuDashboardBasedDashboardModel) dashboardModel).getAppMenuListing().getSpaceList().get(0).getSections();

			// Appends without clearing; the popup clears zcComponentList before each reload, so
			// components of two applications do not mix.
			for (ZCSectionsIterator zcComponents = ZCSectionsIterator.iterateSections(zcSectionList, true); zcComponents.hasNext(); )
			{
				NavigableComponent zcSectionComponent = zcComponents.next();
				if (zcSectionComponent instanceof ZCComponent)
				{
					zcComponentList.add((ZCComponent) zcSectionComponent);
				}
			}

			// Matches each loaded component against the working favourites by owner, app link name
			// and component link name, the same three keys that saving and change detection use.
			for(int i=0;i<zcComponentList.size();i++)
			{
				ZCComponent newComponent = zcComponentList.get(i);

				for(int k=0;k<modifiedFavoriteComponentsList.size();k++)
				{
					ZCComponent record = modifiedFavoriteComponentsList.get(k);

					if(newComponent.getAppOwner().equals(record.getAppOwner()) && newComponent.getAppLinkName().equals(record.getAppLinkName()) && newComponent.getComponentLinkName().equals(record.getComponentLinkName()))
					{
						// Removing and reinserting at k swaps the stored favourite for the loaded
						// instance and keeps the order: [X, Y] with Y matched becomes [X, Y'],
						// where Y' comes from zcComponentList.
						modifiedFavoriteComponentsList.remove(record);
						modifiedFavoriteComponentsList.add(k, newComponent);

						// The matched component stays in zcComponentList, so the adapter shows
						// it checked and the user can unmark it.
						break;
					}
				}

			}		

		}

		else if(state == SAVE_FAVORITES_COMPONENTSLIST && favoriteComponentsList!=null && modifiedFavoriteComponentsList!=null)
		{	
			// Runs only once the favourites were loaded; if Done is pressed before that, both
			// lists are null, nothing is written, and onPostExecute still finishes with RESULT_OK.
			FavouriteRepository dbHelper = ZOHOCreator.INSTANCE.getAppFavoriteRepository();

			//Iterate through old favorite list to know whether any components were existing as favorite components previously but user choosed not to consider them as favorite components now
			for(ZCComponent oldFavoriteComponent: favoriteComponentsList)
			{
				boolean doesRecordExistsInModifiedList = false;

				for(int i=0;i<modifiedFavoriteComponentsList.size();i++)
				{
					ZCComponent modifiedComponent = modifiedFavoriteComponentsList.get(i);

					if(modifiedComponent.getAppOwner().equals(oldFavoriteComponent.getAppOwner()) && modifiedComponent.getAppLinkName().equals(oldFavoriteComponent.getAppLinkName()) && modifiedComponent.getComponentLinkName().equals(oldFavoriteComponent.getComponentLinkName()))
					{
						// Dropping each matched entry leaves in the working list only components
						// that were not favourites on entry. Example: entry {A, B}, now {B, C}: A
						// finds no match and is removed from the store, B is dropped from the
						// list, and C stays to be added below.
						modifiedFavoriteComponentsList.remove(modifiedComponent);
						doesRecordExistsInModifiedList = true;
						break;
					}
				}

				if(doesRecordExistsInModifiedList == false)
				{
					// Blocks until the repository removes this favourite, keyed by the component's
					// application, link name and base type.
					awaitResult((scope, continuation) -> dbHelper.removeFromFavouriteComponentsList(oldFavoriteComponent.getZCApp(), oldFavoriteComponent.getComponentLinkName(), oldFavoriteComponent.getBaseType(), continuation));
				}
			}

			//Mark the remaining components of the modified list as favorites
			for(ZCComponent modifiedFavoriteComponent: modifiedFavoriteComponentsList)
			{
				// Only components new since entry reach this call, so unchanged favourites are not
				// written again.
				awaitResult((scope, continuation) -> dbHelper.addToFavouriteComponentsList(modifiedFavoriteComponent.getZCApp(), modifiedFavoriteComponent.getComponentLinkName(), modifiedFavoriteComponent.getBaseType(), continuation));
			}

		}
	}

	@Override
	public void onPostExecute() 
	{
		// The first task also ends here, because its favourites branch switched the state before
		// returning.
		if(state == CHOOSED_COMPONENTSLIST)
		{
			if(zcComponentList!=null && zcComponentList.size()>0)
			{
				noComponentsAvailableTextView.setVisibility(View.GONE);
				// The adapter is given the shown components and the working favourites list, which
				// isFavoritesChangesOccurred and the save step read after toggles.
				markFavoriteComponentListArrayAdapter = new MarkFavoriteComponentListArrayAdapter(this, zcComponentList, modifiedFavoriteComponentsList);
				componentsListView.setAdapter(markFavoriteComponentListArrayAdapter);
				componentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						markFavoriteComponentListArrayAdapter.toggleChecked(position);
						// Done is re-evaluated after every toggle, so undoing every change
						// disables it again.
						setDoneLayoutEnabled(isFavoritesChangesOccurred());
					}
				});
			}
			else 
			{
				// An application without components shows only the message, because the previous
				// adapter was already detached on the app switch.
				noComponentsAvailableTextView.setVisibility(View.VISIBLE);
			}
		}

		else if(state == SAVE_FAVORITES_COMPONENTSLIST)
		{
			// Reached after the writes, or at once when the favourites never loaded.
			setResult(RESULT_OK);
			finish();
		}
	}

	/** Runs a suspending framework call on this background thread and gives its result. */
	private static <T> T awaitResult(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws ZCException
	{
		try {
			// runBlocking holds the current thread until the suspending call returns, so this must
			// run on the task's background thread, as doInBackground does, and not on the main
			// thread.
			return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
		} catch (InterruptedException e) {
			// The task was cancelled while the call ran.
			throw new ZCException(e.getMessage(), e);
		}
	}

	private boolean isFavoritesChangesOccurred()
	{
		// Counts the old favourites that still have a key match in the working list.
		int count = 0;
		for(ZCComponent oldFavoriteComponent: favoriteComponentsList)
		{			
			for(int i=0;i<modifiedFavoriteComponentsList.size();i++)
			{
				ZCComponent modifiedComponent = modifiedFavoriteComponentsList.get(i);

				if(modifiedComponent.getAppOwner().equals(oldFavoriteComponent.getAppOwner()) && modifiedComponent.getAppLinkName().equals(oldFavoriteComponent.getAppLinkName()) && modifiedComponent.getComponentLinkName().equals(oldFavoriteComponent.getComponentLinkName()))
				{
					count++;
					break;
				}
			}
		}
		
		// No change only when every old favourite matched and both sizes equal the count. Example:
		// old {A, B} with working {A, B} gives 2, 2 and 2, so false; working {A, B, C} gives 2
		// against 3, so true; working {A} gives 1 against 2, so true.
		if(count == favoriteComponentsList.size() && count == modifiedFavoriteComponentsList.size())
		{
			return false;
		}
		return true;
	}

	public void setProgressBarId(int id){
		// Set in onCreate and returned by getProgressBarId.
		progressBarId = id;
	}

	@Override
	public int getProgressBarId(){
		return progressBarId;
	}

	public void setReloadPageId(int id){
		// Set in onCreate and returned by getReloadPageId.
		reloadPageId = id;
	}

	@Override
	public int getReloadPageId(){
		return reloadPageId;
	}

	/**
	 * Lists the application names in list order, so a clicked position is also the index into
	 * zcApplicationList.
	 */
	private PopupWindow getPopUpWindowForAppList(LinearLayout parentLayoutToShowPopup)
	{
		final LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);        
		View popUpView = layoutInflater.inflate(R.layout.popup_window_layout,null);
		final ListView popUpListView = (ListView)popUpView.findViewById(R.id.spinnerlistView); 

		List<String> appList = new ArrayList<String>();

		for(int i=0;i<zcApplicationList.size();i++)
		{
			appList.add(zcApplicationList.get(i).getAppName());
		}

		// In dark theme the list divider uses a translucent white; otherwise the layout's own
		// divider stays.
		if(ZCTheme.INSTANCE.isDarkThemeApplied()) {
			final int darkModeDividerColor = ContextCompat.getColor(this,R.color.twelve_percent_white);
			popUpListView.setDivider(new ColorDrawable(darkModeDividerColor));
		}

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,R.layout.layout_for_mark_favorite_choose_app_popup,R.id.mark_Favorite_Choose_App_Popup_TextView,appList);
		popUpListView.setAdapter(arrayAdapter);

		final PopupWindow popupwindow = ZCBaseUtilKt.INSTANCE.showDefaultPopupWindow(this, popUpView, parentLayoutToShowPopup, R.drawable.popupwindow_bg_bottom_corners_only, Gravity.NO_GRAVITY, null, -1);
		popUpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

				// A task still running is cancelled before the shared component list is cleared
				// and reloaded.
				if(asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED){
					asyncTask.cancel(true);
				}

				// Cleared here because the components step only appends.
				zcComponentList.clear();
				if(componentsListView != null){
					if(markFavoriteComponentListArrayAdapter != null){
						// The adapter is told that its list emptied before it is dropped and
						// detached from the ListView.
						markFavoriteComponentListArrayAdapter.notifyDataSetChanged();
						markFavoriteComponentListArrayAdapter=null;
					}
					componentsListView.setAdapter(null);
				}
				noComponentsAvailableTextView.setVisibility(View.GONE);
				// modifiedFavoriteComponentsList is kept, so favorites chosen under one
				// application stay selected after switching to another. Until it exists, the
				// favorites are still loaded first.
				state = modifiedFavoriteComponentsList == null ? FAVORITES_COMPONENTSLIST : CHOOSED_COMPONENTSLIST;

				// The position indexes zcApplicationList directly, because appList was filled in
				// the same order.
				zcApplication = zcApplicationList.get(position);            	
				appNameTextView.setText(zcApplication.getAppName());
				asyncTask = new ZCAsyncTask(MarkFavoritesActivity.this);
				asyncTask.executeOnCustomSerialExecutor();

				popupwindow.dismiss();
			}
		});	

		// onCreate ignores this return value; the click listener dismisses the popup itself.
		return popupwindow;

	}

	@Override
	public void onBackPressed() {
		// Cancels any unfinished load or save before leaving the screen.
		if(asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED){
			asyncTask.cancel(true);
		}
		super.onBackPressed();
	}

	public void setListenerForToolBarButtons(Toolbar customToolbar)
	{
		RelativeLayout backCancelActionLayout;


		backCancelActionLayout = (RelativeLayout)customToolbar.findViewById(R.id.backCancelActionLayout);
		doneActionLayout = (RelativeLayout)customToolbar.findViewById(R.id.doneActionLayout);



		backCancelActionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED){
					asyncTask.cancel(true);
				}
				onBackPressed();
			}
		});
		// Done starts disabled and dimmed; only a toggle that changes the favourites enables it.
		setDoneLayoutEnabled(false);
		doneActionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A running load is cancelled and replaced by a save task on the same custom
				// serial executor.
				if(asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED){
					asyncTask.cancel(true);
				}
				asyncTask = new ZCAsyncTask<MarkFavoritesActivity>(MarkFavoritesActivity.this);
				// The loader settings are set on ZCBaseUtil before the save task starts.
				ZCBaseUtil.setLoaderType(999);
				ZCBaseUtil.setShowLoading(false);
				ZCBaseUtil.setLoaderText(getResources().getString(R.string.ui_label_loading));
				// The state must be SAVE_FAVORITES_COMPONENTSLIST before execute, so both
				// doInBackground and onPostExecute take the save branches.
				state = SAVE_FAVORITES_COMPONENTSLIST;
				asyncTask.executeOnCustomSerialExecutor();
			}
		});
		doneActionLayout.setEnabled(false);
	}
	
	/**
	 * Enables Done at full opacity, or disables it and dims it to 54 percent opacity.
	 */
	private void setDoneLayoutEnabled(boolean isEnabled)
	{
		doneActionLayout.setEnabled(isEnabled);
		if(isEnabled)
		{
			doneActionLayout.setAlpha(1f);
		}
		else
		{
			doneActionLayout.setAlpha(0.54f);
		}
	}

	@Override
	public Context getContext() {
		// Gives the task this activity as its context.
		return this;
	}

	@Override
	public boolean getShowCrouton() {
		return false;
	}

	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {
	}
}
