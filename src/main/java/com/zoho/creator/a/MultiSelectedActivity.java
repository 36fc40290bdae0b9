/*
 * Shows the choices already picked for a multi-select form field and lets the user add or delete
 * them. The record value arrives through MobileUtil's user-object store under choiceValue rather
 * than through the intent. Its choice list is the state that every rebuild of the list and the
 * title reads. Add and delete open other activities for a result, and onActivityResult then
 * redraws or finishes depending on which one returned. Font-scale changes are tracked across
 * configuration changes so text can be resized in place.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.List;

@SuppressLint("InlinedApi")
public class MultiSelectedActivity extends ZCActionBarActivity  
{
	/**
	 * Read from the formLayout extra and passed to each SelectedChoiceArrayAdapter and to the
	 * delete screen; stays 0 when the extra is absent.
	 */
	private int formLayoutType;
	private static final int DELETE = 999;
	/**
	 * Request codes matched in onActivityResult: DELETE_CHOICES_DONE redraws and finishes, while
	 * DELETE_CHOICE_CODE redraws, or finishes when no choices remain.
	 */
	private static final int DELETE_CHOICES_DONE = 997;
	private static final int DELETE_CHOICE_CODE=998;
	private ListView listViewMulSelected=null;
	private ZCRecordValue recordValue = null;
	private ProximaNovaTextView titleTextView;
	/**
	 * System font scale at the last layout, compared with the current scale in
	 * onConfigurationChanged.
	 */
	private float activityFontScale = 0;
	

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Falls back to 1.0 when the setting is absent.
		activityFontScale = android.provider.Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
		ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
		MobileUtil.setTheme(zcApp.getThemeColor(), this);

		this.setContentView(R.layout.list_of_selected_items);

		Toolbar mToolbar = (Toolbar)this.findViewById(R.id.toolBar);
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);

		MobileUtil.setTitleBarFromTheme(this, mToolbar, 1, "");
		setListenerForToolbarButtons(mToolbar);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);  
		getSupportActionBar().setDisplayShowTitleEnabled(false);    
		getSupportActionBar().setDisplayUseLogoEnabled(false);   
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		titleTextView = (ProximaNovaTextView) findViewById(R.id.actionBarTitle);
		if(getIntent().hasExtra("formLayout")){
			// -1 is only the fallback inside getIntExtra, since hasExtra has already confirmed the
			// key is present.
			formLayoutType=getIntent().getIntExtra("formLayout", -1);
		}

		// Set by the screen that opened this one; without it there is nothing to show.
		recordValue = (ZCRecordValue) MobileUtil.getUserObject("choiceValue");
		if(recordValue==null)
		{
			// finish does not stop onCreate, but the else branch keeps the list set-up from
			// running without a record.
			setResult(RESULT_CANCELED);
			finish();
		}
		else
		{
			List<ZCChoice> selectedchoices = recordValue.getChoiceValues(); 
			String title = "";
			// The title is empty for zero choices, uses the singular string for one, and the
			// plural string otherwise: 3 choices gives "3 " followed by the choices_selected text.
			if(recordValue.getChoiceValues().size() > 0)
			{
				if(recordValue.getChoiceValues().size() == 1)
				{
					title = recordValue.getChoiceValues().size() +" "+getResources().getString(R.string.choice_selected);
				}
				else
				{
					title = recordValue.getChoiceValues().size() +" "+getResources().getString(R.string.choices_selected);
				}
			}

			titleTextView.setText(title);

			SelectedChoiceArrayAdapter multiselectArrayAdapter = new SelectedChoiceArrayAdapter(this,selectedchoices,formLayoutType);
			listViewMulSelected=(ListView) this.findViewById(R.id.listview);

			float deviceScale =  getResources().getDisplayMetrics().density;

			listViewMulSelected.setAdapter(multiselectArrayAdapter);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{	  
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results from any child screen are ignored and the list stays as it
		// is.
		if(resultCode == RESULT_OK)
		{
			switch(requestCode) 
			{
			 
			case 1:
			{
				// Both values of addmorechoices lead to RESULT_OK and finish, so this screen
				// closes after any successful add.
				int toFinish = data.getIntExtra("addmorechoices",0);
				if(toFinish == 0)
				{
					setResult(RESULT_OK);
				}
				else
				{
					setResult(RESULT_OK);
				}
				finish();
				
			}
			break;
			
			case DELETE_CHOICES_DONE:
			{
				// Re-reads the record's choices and redraws, then closes with RESULT_OK.
				List<ZCChoice> selectedChoices = recordValue.getChoiceValues();
				SelectedChoiceArrayAdapter MultiselectArrayAdapter = new SelectedChoiceArrayAdapter(this,selectedChoices,formLayoutType);
				listViewMulSelected.setAdapter(MultiselectArrayAdapter);
				setResult(RESULT_OK);
				finish();
				break;
			}
			case DELETE_CHOICE_CODE: {
				// If choices remain after deletion, the list and the count title are redrawn; if
				// none remain, the screen closes with RESULT_OK.
				if(recordValue.getChoiceValues().size()>0) {
					List<ZCChoice> selectedchoices = recordValue.getChoiceValues(); 

					SelectedChoiceArrayAdapter multiselectArrayAdapter = new SelectedChoiceArrayAdapter(this,selectedchoices,formLayoutType);
					listViewMulSelected.setAdapter(multiselectArrayAdapter);


					if(recordValue.getChoiceValues().size() == 1)
					{
						titleTextView.setText( recordValue.getChoiceValues().size() +" "+getResources().getString(R.string.choice_selected));
					}
					else
					{
						titleTextView.setText( recordValue.getChoiceValues().size() +" "+getResources().getString(R.string.choices_selected));
					}
				}else {
					setResult(RESULT_OK);
					finish();
				}
				break;
			}
			
			case 8:
			{         
				// The picked lookup choice comes back through the user-object store under
				// LOOKUP_VALUE.
				ZCChoice choiceValue = (ZCChoice)MobileUtil.getUserObject("LOOKUP_VALUE");
				
				// Skips the update on the start-up path where onCreate ended early and never set
				// up the list.
				if(recordValue != null && listViewMulSelected != null)
				{
					recordValue.addToLookupChoice(choiceValue);
					SelectedChoiceArrayAdapter multiselectArrayAdapter = new SelectedChoiceArrayAdapter(this,recordValue.getChoiceValues(),formLayoutType);
					listViewMulSelected.setAdapter(multiselectArrayAdapter);
					
					if(recordValue.getChoiceValues().size() == 1)
					{
						titleTextView.setText( recordValue.getChoiceValues().size() +" "+getResources().getString(R.string.choice_selected));
					}
					else
					{
						titleTextView.setText( recordValue.getChoiceValues().size() +" "+getResources().getString(R.string.choices_selected));
					}
				}
			}
			default: 
				break;

			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.add_and_delete_menu, menu);

		MenuItem addRecordButton = menu.findItem(R.id.action_add_record);
		MenuItem deleteChoicesButton = menu.findItem(R.id.action_delete_choices);
		// Icons are drawn from icon-font glyphs at size 17 in opaque white and tinted below.
		addRecordButton.setIcon(new FontIconDrawable(this, getString(R.string.icon_add), 17, 0xffffffff));
		deleteChoicesButton.setIcon(new FontIconDrawable(this, getString(R.string.icon_delete), 17, 0xffffffff));

		// Colour precedence: white first, then the app's theme colour when an application is
		// current, then the theme's menu icon colour when it starts with '#'.
		int colorToSetForIcons = Color.WHITE;
		if(ZOHOCreator.getCurrentApplication() != null){
			colorToSetForIcons = MobileUtil.getThemeColor(ZOHOCreator.getCurrentApplication().getThemeColor(), MultiSelectedActivity.this);
		}
		// Use the theme's menu icon colour when one is given
		if(ZCTheme.getMenuIconColor().startsWith("#")){
			colorToSetForIcons = Color.parseColor(ZCTheme.getMenuIconColor());
		}

		if(addRecordButton.getIcon() != null)
			addRecordButton.getIcon().setColorFilter(colorToSetForIcons, PorterDuff.Mode.SRC_ATOP);
		if(deleteChoicesButton.getIcon() != null)
			deleteChoicesButton.getIcon().setColorFilter(colorToSetForIcons, PorterDuff.Mode.SRC_ATOP);
			
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		 if (item.getItemId() == R.id.action_delete_choices) {
			 // The delete screen returns under DELETE_CHOICE_CODE and reads formLayout just as
			 // this screen does.
			 Intent intent=new Intent(MultiSelectedActivity.this,DeleteMultipleChoiceActivity.class);
				intent.putExtra("formLayout", formLayoutType);
			startActivityForResult(intent, DELETE_CHOICE_CODE);
		} 
		
		else if (item.getItemId() == R.id.action_add_record) 
		{
			
			// Stores this activity in the user-object store so the add screen can reach it.
			MobileUtil.setUserObject("MultiSelectedActivity_obj", this);
			Intent intent=new Intent(MultiSelectedActivity.this,MultiSelectActivity.class);
			intent.putExtra("TITLE", recordValue.getField().getDisplayName());
			// Passes the theme's current layout type, not formLayoutType.
			intent.putExtra("formLayout", ZCTheme.getLayoutType());
			intent.putExtra("isFromMultiSelectedActivity", true);
			// The tooltip extras are forwarded from the intent that opened this screen, as 0 or
			// null when absent.
			intent.putExtra("TOOLTIP_TYPE", getIntent().getIntExtra("TOOLTIP_TYPE", 0));
			intent.putExtra("TOOLTIP_MESSAGE", getIntent().getStringExtra("TOOLTIP_MESSAGE"));
			// Request code 1 is the add flow, handled first in onActivityResult.
			startActivityForResult(intent, 1);

		}
		// Every item is reported as handled, including items that match neither id.
		return true ;
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK, whether or not anything changed.
		setResult(RESULT_OK);
		finish();
	}
	
	
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// When the app's configuration differs from the system's on return, the system
		// configuration is reapplied through the same path as a real change.
		if(MobileUtil.isAppConfigurationDifferentFromSystem(this)){
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		}

	}
	
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		MobileUtil.changeDisplayMetricsForConfiguration(this, config);
		// Compared with the scale stored at the last call: if 1.0 is stored and 1.3 is read now,
		// text is resized from 1.0 to 1.3; an equal scale does nothing.
		final float currentDeviceFontScale = android.provider.Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
		if(currentDeviceFontScale != activityFontScale){
		// Copied to a final local because the field is overwritten below before the posted
		// Runnable runs.
		final float previousFontScale = activityFontScale;
		// Posted to the list's message queue, so the resize runs on the UI thread after the work
		// already queued there.
		listViewMulSelected.post(new Runnable() {
			public void run() {
				MobileUtil.updateFontSize(findViewById(R.id.multiselected_parent_layout),currentDeviceFontScale,previousFontScale);
			}
		});
		activityFontScale = currentDeviceFontScale;
		}
	}
	
	public void setListenerForToolbarButtons(Toolbar mToolbar){
		if(mToolbar != null){
			// The toolbar's cancel area acts like Back and returns RESULT_OK.
			RelativeLayout cancelLayout = (RelativeLayout)mToolbar.findViewById(R.id.backCancelActionLayout);
			cancelLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});   
		}
	}
}
