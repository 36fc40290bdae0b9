/*
 * Shows the choices already picked in a multi-select field, read from a shared object stored under
 * "choiceValue", with the toolbar title giving how many are selected. onCreateView sets up the
 * activity's toolbar, loads that record value, and either finishes the activity or binds its
 * choices to a list adapter. The options menu offers add and delete icons tinted to the theme.
 * Each icon swaps this fragment for a selection or deletion fragment in the
 * fragmentForMultiSelectListItems container. The toolbar's back layout returns RESULT_OK before
 * navigating back.
 */
package com.zoho.creator.ui.form;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.form.ZCChoice;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;

import java.util.ArrayList;

public class MultiSelectedFragment extends ZCFragment {
	private ListView listViewMulSelected = null;
	private ZCRecordValue recordValue = null;
	Toolbar mToolbar;
	View multiSelectedFragmentView = null;
	private ZCBaseActivity mActivity;
	private ZCCustomTextView titleTextView;
	private int formLayoutType;
	/**
	 * Requesting an options menu here makes the host call onCreateOptionsMenu, which supplies the
	 * add and delete actions.
	 */
	public MultiSelectedFragment() {
		setHasOptionsMenu(true);
	}

	@Override
	public View getFragmentView() {
		return multiSelectedFragmentView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Restarts the app from the splash screen if its process was killed
		boolean appRestart = ZCBaseUtil.startAppFromSplashIfAppKilled(getActivity());
		if (appRestart) {
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The host must be a ZCBaseActivity or this cast throws; the field is kept because the
		// menu and toolbar callbacks use it later.
		mActivity = (ZCBaseActivity) getActivity();
		float scale = getResources().getDisplayMetrics().density;
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		Context context = getContext();
		float defaultSize = Settings.System.getFloat(
				mActivity.getContentResolver(),
				Settings.System.FONT_SCALE, 1f);

		ZCBaseUtil.setTheme(ZOHOCreator.INSTANCE.getCurrentApplication().getThemeColor(), mActivity);
		multiSelectedFragmentView = inflater.inflate(
				R.layout.list_of_selected_items, container, false);

		// The toolbar is looked up in the activity's layout, not in the inflated fragment view, so
		// the hosting activity must contain R.id.toolBar.
		mToolbar = (Toolbar) getActivity().findViewById(R.id.toolBar);

		mToolbar.setTitle("");
		mActivity.setSupportActionBar(mToolbar);
		ZCBaseUtil.setTitleBarFromTheme(mActivity, mToolbar, 1, "");
		// Hides the done button and makes the back layout finish with an OK result; see
		// setListenerForToolbarButtons.
		setListenerForToolbarButtons(mToolbar);
		mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		mActivity.getSupportActionBar().setDisplayShowHomeEnabled(false);
		mActivity.getSupportActionBar().setDisplayShowCustomEnabled(true);
		mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
		mActivity.getSupportActionBar().setDisplayUseLogoEnabled(false);
		mActivity.getSupportActionBar().setDisplayShowHomeEnabled(false);

		
		// Like the toolbar, the title view comes from the activity's layout rather than this
		// fragment's view.
		titleTextView = (ZCCustomTextView) mActivity.findViewById(R.id.actionBarTitle);
		// The hasExtra check means formLayoutType keeps its field default of 0 when the intent has
		// no "formLayout" extra; the value is passed on to the list adapter.
		if(mActivity.getIntent().hasExtra("formLayout")){
			formLayoutType = mActivity.getIntent().getIntExtra("formLayout",-1);
		}

		// With no shared choice value there is nothing to show, so the activity closes with
		// RESULT_CANCELED.
		recordValue = (ZCRecordValue) ZCBaseUtil.getSharedObject("choiceValue");
		if(recordValue == null){
			mActivity.setResult(Activity.RESULT_CANCELED);
			mActivity.finish();
		}else{
			ArrayList<ZCChoice> selectedValuesList = recordValue.getChoiceValues();
			String titleStr = "";
			// The count picks the wording: 1 choice gives "1 " plus choice_selected, and 3 choices
			// give "3 " plus choices_selected.
			if(recordValue.getChoiceValues().size() > 0){
			    if(recordValue.getChoiceValues().size() == 1){
			    	titleStr = recordValue.getChoiceValues().size()+" "+getResources().getString(R.string.choice_selected);
			    }else{
			    	titleStr = recordValue.getChoiceValues().size()+" "+getResources().getString(R.string.choices_selected);
			    }
				
			}else{
				// An empty selection closes the activity with RESULT_OK rather than
				// RESULT_CANCELED.
				mActivity.setResult(Activity.RESULT_OK);
				mActivity.finish();
			}
			titleTextView.setText(titleStr);
			SelectedChoiceArrayAdapter arrayAdapter = new SelectedChoiceArrayAdapter(mActivity, selectedValuesList,formLayoutType);
			listViewMulSelected = (ListView) multiSelectedFragmentView.findViewById(R.id.listview);
			listViewMulSelected.setAdapter(arrayAdapter);
		}
		
		// Asks the activity to rebuild its options menu so that the add and delete actions appear
		// for this fragment.
		mActivity.supportInvalidateOptionsMenu();
		return multiSelectedFragmentView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.add_and_delete_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem addItem = menu.findItem(R.id.action_add_record);
		MenuItem deleteItem = menu.findItem(R.id.action_delete_choices);
		// Both icons are drawn as white font glyphs at size 17 and are then recoloured by the
		// filters below.
		addItem.setIcon(new FontIconDrawable(mActivity, getString(R.string.icon_add),17, 0xFFFFFFFF));
		deleteItem.setIcon(new FontIconDrawable(mActivity,getString(R.string.icon_delete), 17, 0xFFFFFFFF));

		// Tint precedence: use the current application's theme color if there is an application,
		// else -1, which is opaque white as an ARGB int. Any menu icon color beginning with "#"
		// overrides either value.
		int themeColor;
		if(ZOHOCreator.INSTANCE.getCurrentApplication() != null){
			themeColor=	ZCBaseUtil.getThemeColor(ZOHOCreator.INSTANCE.getCurrentApplication().getThemeColor(), mActivity);
		}else{
			themeColor=-1;
		}
		if (ZCTheme.INSTANCE.getMenuIconColor().startsWith("#")) {
			themeColor = Color.parseColor(ZCTheme.INSTANCE.getMenuIconColor());
		}
		if (addItem.getIcon() != null) {

			// SRC_ATOP paints the tint only where the glyph is opaque, so the icon keeps its
			// shape.
			addItem.getIcon().setColorFilter(themeColor,
					PorterDuff.Mode.SRC_ATOP);

		}
		if (deleteItem.getIcon() != null) {

			deleteItem.getIcon().setColorFilter(themeColor,
					PorterDuff.Mode.SRC_ATOP);

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both actions replace this fragment in the same container and add the transaction to the
		// back stack, so pressing Back returns to this list.
		if (item.getItemId() == R.id.action_delete_choices) {
			DeleteMultipleChoiceFragment deleteMultipleChoiceFragment = new DeleteMultipleChoiceFragment();
			 FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
			FragmentTransaction fragmentTrans = fragmentManager
					.beginTransaction();
			fragmentTrans.replace(R.id.fragmentForMultiSelectListItems,
					deleteMultipleChoiceFragment);
			fragmentTrans.addToBackStack(null);
			fragmentTrans.commit();
			return true;
		}else if (item.getItemId() == R.id.action_add_record){
			MultiSelectFragment multipleSelectFrgmentDec = new MultiSelectFragment();
			 FragmentManager fragmentManagerDec = mActivity.getSupportFragmentManager();
				FragmentTransaction fragmentTransDec = fragmentManagerDec.beginTransaction();
				fragmentTransDec.replace(R.id.fragmentForMultiSelectListItems, multipleSelectFrgmentDec);
				fragmentTransDec.addToBackStack(null);
				fragmentTransDec.commit();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void reloadComponent() {

	}
	/**
	 * Does nothing for a null toolbar. Otherwise the toolbar must contain both action layouts.
	 */
	public void setListenerForToolbarButtons(Toolbar mTitle) {
		if (mTitle != null) {
			RelativeLayout backActionLayout = (RelativeLayout) mTitle.findViewById(R.id.backCancelActionLayout);
			RelativeLayout doneActionLayout = (RelativeLayout) mTitle
					.findViewById(R.id.doneActionLayout);
			doneActionLayout.setVisibility(View.GONE);
			backActionLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The result is set before onBackPressed, so the calling screen receives OK
					// when this fragment is left through the toolbar's back action.
					mActivity.setResult(Activity.RESULT_OK);
					mActivity.onBackPressed();
				}
			});
		}

	}

}
