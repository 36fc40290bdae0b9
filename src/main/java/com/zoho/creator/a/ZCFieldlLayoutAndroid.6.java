/*
 * A LinearLayout subclass that holds the state behind a form field's choice, video and text
 * inputs. It exposes the multiselect popup state (a visibility flag, an adapter, a popup window
 * and a dialog) through getters. Both choice adapters keep a position-to-boolean selection map,
 * built by matching the selected choices against the choice list with indexOf, and they bind each
 * row's text and checkbox from that map. A video options dialog either plays the file through a
 * view intent or removes it, which clears the record value and stops matching compression jobs. A
 * JavaScript bridge lets web content open URLs, and an input filter limits decimal text by testing
 * the text the edit would produce against a regex.
 */
package com.zoho.creator.a;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZCFieldlLayoutAndroid extends LinearLayout
{

	/**
	 * Starts false and is read through isMultiselectPopupVisible.
	 */
	private  boolean isMultiselectPopupVisible=false;

	/**
	 * Multiselect adapter; callers can read the current selection from it through
	 * getselectedChoices.
	 */
	private ChoiceListViewAdapterMultiselect multiselectListViewAdapter;

	public ChoiceListViewAdapterMultiselect getMultiselectListViewAdapter()
	{
		return multiselectListViewAdapter;
	}

	private PopupWindow multiselectChoicePopUpWindow;
	private AlertDialog multiselectAlertDialog;

	public AlertDialog getMultiselectAlertDialog()
	{
		return multiselectAlertDialog;
	}

	public PopupWindow getMultiselectChoicePopUpWindow()
	{
		return multiselectChoicePopUpWindow;
	}

	public boolean isMultiselectPopupVisible()
	{
		return isMultiselectPopupVisible;
	}
	private Context context;

	/**
	 * The field being edited; its display name fills the remove prompt, and loadUrl marks it for
	 * rebuild.
	 */
	private ZCField zcField = null;
	/**
	 * Record value whose file path, name and value are cleared when the video is removed.
	 */
	ZCRecordValue recValue = null;
	/**
	 * Receives the exit-with-alert flag and starts the play intent.
	 */
	private FormFragment fragment = null;
	private AppCompatActivity mActivity = null;
	
	/**
	 * The value 1 selects the inline row layout and enables the disabled tint on edit texts; other
	 * values use the right-left layout and skip the tint.
	 */
	int formLayoutType;
	View v = null;
	
	
	
	/**
	 * Single-choice adapter; after any toggle, at most one position in selectionMap is true.
	 */
	private class ChoiceListViewAdapterSingleSelect extends BaseAdapter
	{
		List<ZCChoice> choiceList;
		Context context;
		HashMap<Integer, Boolean> selectionMap = new HashMap<Integer, Boolean>();
		LayoutInflater mInflater;
		boolean isInline;
		int formLayoutType;
		
		public ChoiceListViewAdapterSingleSelect(Context context, List<ZCChoice> choiceList, ZCChoice selectedChoice, boolean isInline, int formLayoutType) {
			this.context = context;
			this.choiceList = choiceList;
		
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.isInline = isInline;
			this.formLayoutType = formLayoutType;
			
			
			// Every position starts false, so selectionMap.get never returns null for a valid
			// position; getView and toogleSelect unbox that result directly.
			for(int i=0;i<choiceList.size();i++) {
				selectionMap.put(i, false);
			}

			if(selectedChoice != null) {
				// indexOf matches through ZCChoice.equals; if the selected choice is not in the
				// list, every position stays false.
				int index =choiceList.indexOf(selectedChoice);
				if(index != -1) {
					selectionMap.put(index, true);
				}
			}
      
		}
     
		@Override
		public int getCount() {
			return choiceList.size();
		}
     
		@Override
		public Object getItem(int position) {
			return choiceList.get(position);
		}
     
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		/**
		 * Toggling the selected position clears it and returns null. Any other position becomes
		 * the only true entry, and its choice is returned. Example with three choices and position
		 * 1 selected: toggling 2 gives {0:false, 1:false, 2:true} and returns choice 2; toggling 2
		 * again clears everything and returns null.
		 */
		public ZCChoice toogleSelect(int position)
		{
			ZCChoice toReturn = null;
			if(selectionMap.get(position)) {
				selectionMap.put(position, false);
			} else {
				for(int i=0;i<choiceList.size();i++) {
					if(i == position) {
						selectionMap.put(i, true);
						toReturn = choiceList.get(position);
					} else {
						selectionMap.put(i, false);
					}
				}
			}
			return toReturn;
		}
	
		/**
		 * isInline and formLayoutType are fixed per adapter, so a recycled convertView already has
		 * the layout that this adapter would inflate.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
     		View v = convertView;
     	
			if (v == null) 
			{
				//inflate based on isInline and formLayoutType - same as getView in ChoiceListViewAdapterMultiselect
				if(isInline) {
					if(formLayoutType == 1) {
						v = mInflater.inflate(R.layout.android_choice_list_item_inline, null);
				 } else {
					 v = mInflater.inflate(R.layout.android_choice_list_item_right_left_inline, null);
				 }
				} else {
				 v = mInflater.inflate(R.layout.android_choice_list_item, null);
				}
			} else {
				v=  convertView;
			}
     	 
			ProximaNovaTextView itemName = (ProximaNovaTextView) v.findViewById(R.id.recText);
			itemName.setText(choiceList.get(position).getValue());
			
			CheckBox choiceCheckBox = (CheckBox)v.findViewById(R.id.choiceCheckBox);
			// The checkbox is set in both branches because a recycled row may still show an
			// earlier state.
			if(selectionMap.get(position)) {
				choiceCheckBox.setChecked(true);
			} else {
				choiceCheckBox.setChecked(false);
			}
			return v;
		}
	}
	
	/**
	 * Shows a list dialog with Play and Remove for the chosen video file; previewLayoutAfterSelect
	 * and fieldValueBeforeSelectLayout switch visibility when the file is removed.
	 */
	private void showVideoFieldOptions(final View previewLayoutAfterSelect,final View fieldValueBeforeSelectLayout ,final File videoFile) {
		fragment.setExitFormWithAlert(true);
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
		LayoutInflater li = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View alertDialogView = li.inflate(R.layout.alert_dialog_listview, null);
		alertDialogBuilder.setView(alertDialogView);
		
		ListView alertDialogListview = (ListView) alertDialogView.findViewById(R.id.alertDialogListview);
		List<String> values = new ArrayList<String>();
		values.add(getResources().getString(R.string.ui_label_play));
		values.add(getResources().getString(R.string.ui_label_remove));

		// Uses the top-level AlertDialogListviewAdapter class of this package, not the inner class
		// of the same name defined below.
		com.zoho.creator.a.AlertDialogListviewAdapter adapter = new com.zoho.creator.a.AlertDialogListviewAdapter(mActivity,values);
		alertDialogListview.setAdapter(adapter);

		alertDialogBuilder.setNegativeButton(getResources().getString(R.string.ui_label_cancel), null);

		alertDialogBuilder.create();
		final AlertDialog alertDialog = alertDialogBuilder.show();
	
		if(ZOHOCreator.getCurrentApplication() != null)
		{
			// The cancel button is tinted with the theme color only when a current application is
			// set.
			alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(MobileUtil.getThemeColor(mActivity));
		}
		MobileUtil.customizeTextInAlertDialog(alertDialog, (Activity)this.getContext());
		alertDialogListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
				if(parent.getAdapter() != null && parent.getAdapter() instanceof com.zoho.creator.a.AlertDialogListviewAdapter){
					String optionName = ((com.zoho.creator.a.AlertDialogListviewAdapter)parent.getAdapter()).getItem(position);
					
					// Options are matched by their localized label text, so these strings must
					// stay identical to the ones put into values.
					if(optionName.equals(mActivity.getResources().getString(R.string.ui_label_play)))
					{
						fragment.setExitFormWithAlert(true);

						Intent intent = new Intent(Intent.ACTION_VIEW);
						if(Build.VERSION.SDK_INT >= 24)
						{
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							Uri fileUri = FileProvider.getUriForFile(mActivity,
									mActivity.getPackageName() + ".provider",
									videoFile);
							intent.setDataAndType(fileUri,"video/*");
						}
						else
						{
							intent.setDataAndType(Uri.fromFile(videoFile),"video/*");
						}
						fragment.startActivity(intent);
					}
					else if (optionName.equals(mActivity.getResources().getString(R.string.ui_label_remove))) {
						
						fragment.setExitFormWithAlert(true);
						
						final AlertDialog removeAlertDialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity, 
								"", 
								mActivity.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName, zcField.getDisplayName().toLowerCase()), 
								mActivity.getString(R.string.ui_label_remove));
						
						// Setting the positive button's own listener keeps the dialog open until
						// the explicit dismiss at the end of onClick.
						MobileUtil.getAlertDialogButton(removeAlertDialog, AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								
								previewLayoutAfterSelect.setVisibility(View.GONE);
								fieldValueBeforeSelectLayout.setVisibility(View.VISIBLE);
								
								// The file is deleted before the path is nulled, because the path
								// is read from recValue.
								MobileUtil.deleteFileFromPath(recValue.getFilePath());
								
								recValue.setFileName(null);
								recValue.setFileSelected(true);
								recValue.setFilePath(null);
								recValue.setFileValue(null);
								recValue.setValue(null);
								// Every queued compression manager whose field link name equals
								// this field's name is stopped; each entry is cast, so the queue
								// must hold only VideoCompressionManager objects.
								for(int i=0;i<FormFragment.getVideoQueue().size();i++)
								{
				            	
									if(((VideoCompressionManager) FormFragment.getVideoQueue().get(i)).getFieldLinkName().equals(recValue.getField().getFieldName()))
									{
										((VideoCompressionManager) FormFragment.getVideoQueue().get(i)).stopCompression();
									}
								}
								

								
								removeAlertDialog.dismiss();
							}
						});
					}
				}
				// The list dialog closes after any tap, including one that matches neither label.
				alertDialog.dismiss();
			}
		});
	}
	
	/**
	 * Sums the heights of freshly built rows measured with UNSPECIFIED specs, without dividers or
	 * padding; three rows of 48px give 144. A list view with no adapter throws
	 * NullPointerException at getCount.
	 */
	public static int getTotalHeightofListView(ListView listView) {

	    ListAdapter mAdapter = listView.getAdapter();
	        
	    int totalHeight = 0;

	    for (int i = 0; i < mAdapter.getCount(); i++) {
	        View mView = mAdapter.getView(i, null, listView);

	        mView.measure(
	                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
	                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

	        totalHeight += mView.getMeasuredHeight();    
	    }
	        return totalHeight;
	}

	/**
	 * Multi-choice adapter; any number of positions may be true in selectionMap.
	 */
	class ChoiceListViewAdapterMultiselect extends BaseAdapter
	{
		List<ZCChoice> choiceList;
		List<ZCChoice> selectedChoiceList;
		Context context;
		HashMap<Integer, Boolean> selectionMap = new HashMap<Integer, Boolean>();
		LayoutInflater mInflater;
		boolean isInline;
		boolean isNewChoiceUI;
		int formLayoutType;
		boolean isFixedFontSize = false;
		
		public ChoiceListViewAdapterMultiselect(Context context, List<ZCChoice> choiceList, List<ZCChoice> selectedChoiceList, boolean isInline, int formLayoutType,boolean isNewChoiceUI,boolean isFixedFontSize) {
   		    this.context = context;
   		    this.choiceList = choiceList;
   		    this.selectedChoiceList = selectedChoiceList;
   		    mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   		    this.isInline = isInline;
   		    this.formLayoutType = formLayoutType;
   		    this.isNewChoiceUI = isNewChoiceUI;
   		    this.isFixedFontSize = isFixedFontSize;
   		    for(int i=0;i<choiceList.size();i++) {
   		    	selectionMap.put(i, false);
   		    }
   		 
   		    // A null selected list leaves every position false.
   		    if(selectedChoiceList != null) {
   		    	for(int i=0;i<selectedChoiceList.size();i++) {
   		    		int index = choiceList.indexOf(selectedChoiceList.get(i));
   		    		if(index != -1) {
   		    			selectionMap.put(index, true);
   		    		}
   		    	}
   		    }
		}
		
		/**
		 * selectionMap is not rebuilt here; setSelectedChoiceList rebuilds it against the current
		 * list, so calling it next keeps each new position mapped.
		 */
		public void setChoiceList(List<ZCChoice> choiceList) {
			this.choiceList = choiceList;
		}
		
		public void setSelectedChoiceList(List<ZCChoice> selectedChoiceList) {
			this.selectedChoiceList = selectedChoiceList;
			// Every current position is reset before the matches are marked, so earlier selections
			// do not carry over.
			for(int i=0;i<choiceList.size();i++) {
				selectionMap.put(i, false);
			}
			if(selectedChoiceList != null) {
				for(int i=0;i<selectedChoiceList.size();i++) {
					int index = choiceList.indexOf(selectedChoiceList.get(i));
					if(index != -1) {
						selectionMap.put(index, true);
					}
				}
			}
		}
     
		@Override
		public int getCount() {
			return choiceList.size();
		}
     
		@Override
		public Object getItem(int position) {
			return null;
		}
     
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		/**
		 * Flips one position without touching the others.
		 */
		public void toogleSelect(int position)
		{
			if(selectionMap.get(position)) {
				selectionMap.put(position, false);
			} else {
				selectionMap.put(position, true);
			}
		}
		
		/**
		 * Results follow choice-list order, not the order of tapping; tapping positions 2 then 0
		 * yields choices 0 and 2 in that order.
		 */
		public List<ZCChoice> getselectedChoices() {
			List<ZCChoice> selectedChoices = new ArrayList<ZCChoice>();
			for(int i=0;i<choiceList.size();i++) {
					if(selectionMap.get(i)) {
						selectedChoices.add(choiceList.get(i));
					}
			}
			return selectedChoices;
		}
     
		public View getView(final int position, View convertView, ViewGroup parent) {
     		View v = convertView;
     		
			if (v == null) 
			{
				// isNewChoiceUI overrides isInline and formLayoutType and always uses the inline
				// row layout.
				if(isNewChoiceUI) {
					v = mInflater.inflate(R.layout.android_choice_list_item_inline, null);
				} else if(isInline) {
					if(formLayoutType == 1) {
						v = mInflater.inflate(R.layout.android_choice_list_item_inline, null);
					} else {
						v = mInflater.inflate(R.layout.android_choice_list_item_right_left_inline, null);
					}
				} else {
					v = mInflater.inflate(R.layout.android_choice_list_item, null);
				}
			} else {
				v=  convertView;
			}
			
			ProximaNovaTextView itemName = (ProximaNovaTextView) v.findViewById(R.id.recText);
			itemName.setText(choiceList.get(position).getValue());
			CheckBox choiceCheckBox = (CheckBox)v.findViewById(R.id.choiceCheckBox);
			if(selectionMap.get(position)) {
				choiceCheckBox.setChecked(true);
			} else {
				choiceCheckBox.setChecked(false);
			}
     	    return v;
		}
	}


	/**
	 * Only methods annotated with JavascriptInterface can be called from page script once this
	 * object is added to a WebView.
	 */
	public class JavaScriptInterface
	{
		Context mContext;

		/** Instantiate the interface and set the context */
		JavaScriptInterface(Context c)
		{
			mContext = c;
		}

		@JavascriptInterface
		public void loadUrl(String url) throws ZCException
		{
			// The field is marked for rebuild and the current component is stored before the URL
			// is handed to MobileUtil.openUrl.
			zcField.setRebuildRequired(true);
			fragment.storeCurrentComponentForOpenUrl();
			MobileUtil.openUrl(url, (AppCompatActivity) fragment.getActivity(), fragment.getZOHOUser(), "", "", 38, false, null, false, fragment,null, false);
		}
		
		@JavascriptInterface
		public void handleClickToOptions(String websiteInput)
		{
			final String website = websiteInput;
			// Bridge calls arrive on a WebView background thread, so starting the activity is
			// posted to the UI thread.
			mActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						Intent myIntent = new Intent(Intent.ACTION_VIEW);
						myIntent.setData(Uri.parse(website));
						mActivity.startActivity(myIntent);
					}
					catch (ActivityNotFoundException e)
					{
						// When no installed app handles the URI, the stack trace is printed and
						// nothing opens.
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	/**
	 * Method used for set background for disabled field enable for EditText.
	 * @param fieldValueEditText , setFieldEnable
	 * @return none
	 **/
	private void setDisabledBackgroundEditText(ProximaNovaEditText fieldValueEditText,  boolean setFieldEnable)
	{
		if (formLayoutType == 1)
		{
			if (!setFieldEnable)
			{
				Drawable drawable = fieldValueEditText.getBackground();
				// mutate gives this view its own drawable state, so the color filter does not tint
				// other views that share the same background resource.
				drawable.mutate();
				drawable.setColorFilter(getResources().getColor(R.color.disabled_edittext_color), PorterDuff.Mode.SRC_ATOP);
			}
			else
			{
				Drawable drawable = fieldValueEditText.getBackground();
				drawable.clearColorFilter();
			}
		}
	}

	/**
	 * Method used for set background touch action for disabled field
	 * @param fieldLayoutContainer , setFieldEnable
	 * @return none
	 **/
	private void setRippleBackgroundTouchInterceptLinearLayout(TouchInterceptLinearLayout fieldLayoutContainer, boolean setFieldEnable)
	{
		// A disabled field intercepts touches and gets a pressable background; an enabled field
		// stops intercepting and loses its background.
		if (!setFieldEnable)
		{
			fieldLayoutContainer.setIntercetpTouch(true);
			// Ripple drawables are available from API 21; older versions fall back to a selector
			// drawable.
			if (Build.VERSION.SDK_INT >= 21)
			{
				fieldLayoutContainer.setBackground(getResources().getDrawable(R.drawable.bottom_bar_ripple_background));
			}
			else
			{
				fieldLayoutContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_bar_selector_background));
			}
		}
		else
		{
			fieldLayoutContainer.setBackgroundDrawable(null);
			fieldLayoutContainer.setIntercetpTouch(false);
		}
	}
	/**
	 * Method used to check current account is jetairways
	 * 
	 * @param none
	 * @return boolean , return true or false
	 */
	private boolean isJetAirWaysApp()
	{
		// Exact, case-sensitive comparison of the loaded form's app owner with a fixed name.
		return fragment.getLoadedForm().getAppOwner().equals("jetairways");
	}
	
	/**
	 * Method used to get dropdown image drawable
	 * 
	 * @param none
	 * @return FontIconDrawable , image drawable
	 */
	private FontIconDrawable getDropDownDrawable()
	{
		// Draws the dropdown glyph from an icon font in the arrow color, with 8dp of right
		// padding.
		FontIconDrawable dropDownDrawable = new FontIconDrawable(mActivity, mActivity.getResources().getString(R.string.icon_dropdown), 5, mActivity.getResources().getColor(R.color.form_dropdown_arrow_color));
		dropDownDrawable.setPadding(0, 0, MobileUtil.dp2px(8, mActivity), 0);
		return dropDownDrawable;
	}
	
	
	public class AlertDialogListviewAdapter extends ArrayAdapter<String>
	{
		private Context context;
		private List<String> values;
		private LayoutInflater vi;

		public AlertDialogListviewAdapter(Context context, List<String> values)
		{
			super(context, 0, values);
			this.values = values;
			this.context = context;
			this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A layout is inflated only when no recycled view is passed in.
			if (convertView == null)
			{
				convertView = vi.inflate(R.layout.textview_for_adapter, null);

			}
			ProximaNovaTextView itemTextView = (ProximaNovaTextView) convertView.findViewById(R.id.itemTextView);
			itemTextView.setText(values.get(position));
			
			return convertView;
		}
	}
	
	public class DecimalDigitsInputFilter implements InputFilter
	{
		/**
		 * Built once per filter from the digit limits; matches must consume the whole candidate
		 * text.
		 */
		Pattern mPattern;
		/**
		 * Holds the candidate text for the current call and is rebuilt on every call.
		 */
		String finalString = "";

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero)
		{
			// Three alternatives: an optional minus sign and up to digitsBeforeZero digits; an
			// empty string; or the same prefix followed by a dot and up to digitsAfterZero digits.
			// With 5 and 2, "-123.45" and "" match, but "123.456" does not.
			mPattern = Pattern.compile("(-|)([0-9]{0," + (digitsBeforeZero) + "})||(-|)([0-9]{0," + (digitsBeforeZero) + "}(\\.[0-9]{0," + (digitsAfterZero) + "}))");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			// A deletion arrives as an empty source with a non-empty destination range. The whole
			// range from dstart to dend is removed to build the candidate text.
			if(dstart < dend && source.equals(""))
			{
				finalString = new StringBuilder(dest.toString()).delete(dstart, dend).toString();
			}
			else
			{
				// For an insertion, the source replaces the range from dstart to dend.
				finalString = new StringBuilder(dest.toString()).replace(dstart, dend, source.toString()).toString();
			}
			// The candidate ".-" is tested as "-", which the pattern accepts, so that edit is let
			// through as typed.
			if(finalString.equals(".-")){
				finalString="-";
			}
			// When a dot is typed next to an existing dot, the edit is rejected.
			if(finalString.contains("..") && source.equals(".")){
				return "";
			}
			Matcher matcher = mPattern.matcher(finalString);
			
			// Returning "" replaces the typed source with nothing, and returning null keeps it.
			// With limits 3 and 2 and field text "12.3", typing 4 gives "12.34" and is kept, while
			// typing 5 after that gives "12.345" and is dropped. A deletion already has an empty
			// source, so it still goes through.
			if (!matcher.matches())
			{
				return "";
			}
			return null;
		}		
	}
}
