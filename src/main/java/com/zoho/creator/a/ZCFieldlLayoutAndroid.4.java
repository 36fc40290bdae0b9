/*
 * Holds one form field together with its record value, owning fragment and layout type, and builds
 * the collapsible cards for the records of a subform field. Each card toggles between a one-line
 * summary of its record and a full set of nested field layouts, and can be deleted after a
 * confirmation dialog. A card's child index in the subform container is used as the index into
 * subFormRecordsObjectList and into the field's subform entries, so views and records must stay in
 * the same order. Helpers apply theme backgrounds and cursor drawables to edit texts, tint or
 * clear their backgrounds, and snapshot a view into a drawable.
 */
package com.zoho.creator.a;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCForm;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import java.lang.reflect.Field;
import java.util.List;

public class ZCFieldlLayoutAndroid extends LinearLayout{
	private ZCField zcField = null;
	ZCRecordValue recValue = null;
	private FormFragment fragment = null;
	/**
	 * Compared against 1 by clearColorFiter, which only clears tints in that layout type.
	 */
	int formLayoutType;
	/**
	 * Pixels per dp; a dp count becomes pixels as n * scale + 0.5f cast to int, e.g. 5 * 2.0 + 0.5
	 * = 10.5, which becomes 10.
	 */
	private float scale;
	/**
	 * Indexed in parallel with the cards in the subform container: the record at index k belongs
	 * to the card at child index k.
	 */
	private List<ZCRecord> subFormRecordsObjectList;
	private AppCompatActivity mActivity = null;
	/**
	 * -1 leaves edit text backgrounds untouched; 1 to 9 pick a theme selector in
	 * setThemeForEditText.
	 */
	int appTheme = -1;
	/**
	 * -1 leaves the cursor as it is; any other value is written into each themed edit text's
	 * cursor resource.
	 */
	int cursorDrawableId = -1;
	/**
	 * Marks the record value as holding a file, then shows the after-selection layout with the
	 * preview and hides the before-selection layout.
	 */
	private void setBitmapVideoFieldNew(Bitmap image,LinearLayout mAfterFileSelectedLayout,RelativeLayout mBeforeFileSelectedLayout,ImageView mVideoPreview) {
		recValue.setFileSelected(true);
		mAfterFileSelectedLayout.setVisibility(View.VISIBLE);
		mBeforeFileSelectedLayout.setVisibility(View.GONE);
		mVideoPreview.setImageBitmap(image);			
	}
	/**
	 * SRC_ATOP keeps the background's own shape and alpha and paints the colour resource over it;
	 * the same drawable is set back so the view shows the tint.
	 */
	void setColorFilter(ProximaNovaEditText mEditText,int id){
		Drawable drawable = mEditText.getBackground();
		drawable.setColorFilter(getResources().getColor(id), PorterDuff.Mode.SRC_ATOP);
		mEditText.setBackgroundDrawable(drawable);
	}
	/**
	 * Only acts in layout type 1; in any other type an existing tint stays on the background.
	 */
	void clearColorFiter(ProximaNovaEditText mEditText){
		if(formLayoutType ==1){
		Drawable drawable = mEditText.getBackground();
		drawable.clearColorFilter();
		mEditText.setBackgroundDrawable(drawable);
		}
	}
	/**
	 * UNSPECIFIED specs let the view take its own wanted size even when it is not attached, and
	 * layout at the origin gives it bounds to draw in. Bitmap.createBitmap throws if the measured
	 * width or height is zero. The result is returned as Object, so callers cast it to a drawable.
	 */
	public static Object convertViewToDrawable(View view) {
	    int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	    view.measure(spec, spec);
	    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
	    Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
	            Bitmap.Config.ARGB_8888);
	    Canvas c = new Canvas(b);
	    c.translate(-view.getScrollX(), -view.getScrollY());
	    view.draw(c);
	    view.setDrawingCacheEnabled(true);
	    Bitmap cacheBmp = view.getDrawingCache();
	    // A mutable copy is taken because destroyDrawingCache on the next line releases the cache
	    // bitmap.
	    Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
	    view.destroyDrawingCache();
	    return new BitmapDrawable(viewBmp);
	}
	/**
	 * Maps themes 1 to 9 to their cursor drawables; any other theme gives -1, which
	 * setThemeForEditText reads as leave the cursor alone.
	 */
	private int getCursorDrawableId(int theme){
		int cursorDrawableId = -1;
		switch (theme) {
		case 1:
			cursorDrawableId = R.drawable.android_cursor_default_theme;
			break;
		case 2:
			cursorDrawableId = R.drawable.android_cursor_theme_two;
			break;
		case 3:
			cursorDrawableId = R.drawable.android_cursor_theme_three;
			break;
		case 4:
			cursorDrawableId = R.drawable.android_cursor_theme_four;
			break;
		case 5:
			cursorDrawableId = R.drawable.android_cursor_theme_five;
			break;
		case 6:
			cursorDrawableId = R.drawable.android_cursor_theme_six;
			break;
		case 7:
			cursorDrawableId = R.drawable.android_cursor_theme_seven;
			break;
		case 8:
			cursorDrawableId = R.drawable.android_cursor_theme_eight;
			break;
		case 9:
			cursorDrawableId = R.drawable.android_cursor_theme_nine;
			break;

		default:
			break;
		}
		return cursorDrawableId;
	}
	/**
	 * Two independent steps: the background selector from appTheme, then the cursor drawable from
	 * cursorDrawableId; either can be skipped with -1.
	 */
	private void setThemeForEditText(ProximaNovaEditText mEditText){
		if(appTheme != -1){
		switch (appTheme) {
		case 1:
			mEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_edittext_selector_theme_one));
			break;
		case 2:
			mEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_edittext_selector_theme_two));
			break;
		case 3:
			mEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_edittext_selector_theme_three));
			break;
		case 4:
			mEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_edittext_selector_theme_four));
			break;
		case 5:
			mEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_edittext_selector_theme_five));
			break;
		case 6:
			mEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_edittext_selector_theme_six));
			break;
		case 7:
			mEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_edittext_selector_theme_seven));
			break;
		case 8:
			mEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_edittext_selector_theme_eight));
			break;
		case 9:
			mEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_edittext_selector_theme_nine));
			break;
		default:
			break;
		}
		}
		if(cursorDrawableId != -1){
		try
		{
		    // The cursor resource is a private field of TextView and is written by reflection; if
		    // the field is absent or not writable, the exception is printed and the default cursor
		    // stays.
		    Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
		    f.setAccessible(true);
		    f.set(mEditText, cursorDrawableId); //This sets the cursor resource ID to cursor
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		}
	}
	/**
	 * Inflates one record card with no parent, wires its toggle and delete listeners, and returns
	 * it for the caller to add to the subform container.
	 */
	private LinearLayout getSubFormLayout(final ZCField subformField){
		LinearLayout subformFieldsAndRecordsLayout = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.android_subform_fields_and_records_layout, null);
		final LinearLayout subformCollapsAndExpandButtonLayout = (LinearLayout) subformFieldsAndRecordsLayout.findViewById(R.id.subformCollapsAndExpandButtonLayout);
		LinearLayout subformDeleteButtonLayout = (LinearLayout) subformFieldsAndRecordsLayout.findViewById(R.id.subformDeleteButtonLayout);
		LinearLayout subformDeleteButtonLayoutRight = (LinearLayout) subformFieldsAndRecordsLayout.findViewById(R.id.subformDeleteButtonLayoutRight);
		final LinearLayout subFormFieldsLayoutContainer = (LinearLayout) subformFieldsAndRecordsLayout.findViewById(R.id.subFormFieldsLayoutContainer);
		final LinearLayout subformRecordLayout = (LinearLayout) subformFieldsAndRecordsLayout.findViewById(R.id.subformRecordLayout);
		final ProximaNovaTextView expandAndCollapsImageView = (ProximaNovaTextView)subformFieldsAndRecordsLayout.findViewById(R.id.expandAndCollapsImageView);
		final ProximaNovaTextView recordValuesTextView = (ProximaNovaTextView)subformFieldsAndRecordsLayout.findViewById(R.id.recordValuesTextView);
		final RelativeLayout buttonLayoutContainer = (RelativeLayout)subformFieldsAndRecordsLayout.findViewById(R.id.buttonLayoutContainer);
		final View subFormRecordsDivider = subformFieldsAndRecordsLayout.findViewById(R.id.subFormRecordsDivider);
		
		final View subformRecordCountDivider = subformFieldsAndRecordsLayout.findViewById(R.id.subformRecordCountDivider);
		
		final LinearLayout deleteButtonLayoutRight = (LinearLayout) subformFieldsAndRecordsLayout.findViewById(R.id.deleteButtonLayoutRight);
		final LinearLayout deleteButtonLayout = (LinearLayout) subformFieldsAndRecordsLayout.findViewById(R.id.deleteButtonLayout);
		final ProximaNovaTextView errorTextView = (ProximaNovaTextView)subformFieldsAndRecordsLayout.findViewById(R.id.errorTextView);
	
		// Shared by the arrow, the button row and the summary row; whether the nested fields
		// container is visible decides between collapsing and expanding.
		OnClickListener listener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.setExitFormWithAlert(true);
				if(errorTextView.getVisibility() == View.VISIBLE){
					errorTextView.setVisibility(View.GONE);
				}
				// Looked up on this field layout, not on the card, so they find the field's name
				// row and the container holding all cards.
				LinearLayout subformFieldDisplayNameLayout = (LinearLayout) findViewById(R.id.fieldLayout);
				final LinearLayout subformParentLayout = (LinearLayout) findViewById(R.id.subFormFieldsAndRecordsLayoutContainer);
				if(subFormFieldsLayoutContainer.getVisibility() == View.VISIBLE){
					// The card's position among its siblings is the record's index in
					// subFormRecordsObjectList.
					int recordEntryPosition = subformParentLayout.indexOfChild(subformFieldsAndRecordsLayout);
					expandAndCollapsImageView.setText(mActivity.getString(R.string.icon_downNavigationArrow));
					// Focus is moved to the parent first so no view inside the card keeps focus
					// while the card changes.
					if(subformParentLayout != null && subformParentLayout.getFocusedChild() != null) {
						fragment.requestFocusToParent();
				    }
					// The summary is rebuilt from the record before collapsing, so it shows values
					// edited while the card was open.
					updateSubformRecordsListing(subFormRecordsObjectList.get(recordEntryPosition) ,subformFieldsAndRecordsLayout);
					int animationPadding = getAnimationPaddingForRecordView(recordValuesTextView);
					int[] screenLoaction = new int[2];
					buttonLayoutContainer.getLocationInWindow(screenLoaction);
					int actionBarHeight = 0;
					TypedValue tv = new TypedValue();
					if (mActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
					{
						actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
					}
					
					// Lowest top allowed for the card: status bar, action bar, the field name row
					// and 5dp, e.g. 48 + 112 + 60 + 10 = 230 pixels.
					int recordViewPosition =fragment.statusBarHeight+actionBarHeight+subformFieldDisplayNameLayout.getHeight()+(int) (5 * scale + 0.5f);
					// If the card's top is above that line, the scroll view is moved by the
					// negative gap, e.g. 100 - 230 = -130, pulling the card back into view before
					// it collapses.
					if(screenLoaction[1] < recordViewPosition){
						NestedScrollView scroll= (NestedScrollView) mActivity.findViewById(R.id.scrollview);
						scroll.smoothScrollBy(0, (screenLoaction[1] - (recordViewPosition)));
						int i = recordViewPosition + buttonLayoutContainer.getHeight();
						// The boolean tells the animation whether this card holds the last record.
						collapesAnimationSubform(subFormFieldsLayoutContainer, subformRecordLayout, animationPadding, subFormRecordsDivider,subformRecordCountDivider,recordEntryPosition == (subFormRecordsObjectList.size()-1 ),deleteButtonLayout,deleteButtonLayoutRight);
					}else{
						collapesAnimationSubform(subFormFieldsLayoutContainer, subformRecordLayout, animationPadding, subFormRecordsDivider,subformRecordCountDivider,recordEntryPosition == (subFormRecordsObjectList.size()-1 ),deleteButtonLayout,deleteButtonLayoutRight);
					}
				}else{
					final int recordEntryPosition = subformParentLayout.indexOfChild(subformFieldsAndRecordsLayout);
					if(subformParentLayout != null && subformParentLayout.getFocusedChild() != null) {
						fragment.requestFocusToParent();
				    }
					ZCRecord currentSubformRecord = subFormRecordsObjectList.get(recordEntryPosition);
					// The subform is resolved for this record; if it is null the click does
					// nothing.
					ZCForm currentSubform = subformField.getSubFormNewFlow(currentSubformRecord);
					if(currentSubform != null){
						List<ZCField> subformFields = currentSubform.getFields();
						// One nested field layout is built per subform field, using the parent
						// form's layout type, and made focusable and clickable so it can take
						// input inside the card.
						for(int i =0;i<subformFields.size();i++){
							ZCField subformField = subformFields.get(i);
							subformField.getRecordValue();
							ZCFieldlLayoutAndroid zcFieldLayoutAndroid = new ZCFieldlLayoutAndroid(fragment,subformField,fragment.getLoadedForm().getFormLayoutType());
							zcFieldLayoutAndroid.constructLayout();
							zcFieldLayoutAndroid.setFocusable(true);
							zcFieldLayoutAndroid.setFocusableInTouchMode(true);
							zcFieldLayoutAndroid.setClickable(true);
							subFormFieldsLayoutContainer.addView(zcFieldLayoutAndroid);
						}
						if(subformFieldsAndRecordsLayout != null){
							collapsExpandedSubforms(subformParentLayout);
						}
						expandAndCollapsImageView.setText(mActivity.getString(R.string.icon_upNavigationArrow));
						// In expanded state the summary row and left delete button are hidden and
						// the right delete button is shown instead.
						subformRecordCountDivider.setVisibility(View.VISIBLE);
						subformRecordLayout.setVisibility(View.GONE);
						deleteButtonLayout.setVisibility(View.GONE);
						deleteButtonLayoutRight.setVisibility(View.VISIBLE);
						expandAnimationSubform(subFormFieldsLayoutContainer,subFormRecordsDivider,subformRecordCountDivider);
						
					}
				}
			}
		};
		subformCollapsAndExpandButtonLayout.setOnClickListener(listener);
		buttonLayoutContainer.setOnClickListener(listener);
		subformRecordLayout.setOnClickListener(listener);
		
		OnClickListener deleteClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.setExitFormWithAlert(true);
				// Removal only happens from the positive button; touching outside cannot dismiss
				// the dialog.
				final AlertDialog dialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity, "", mActivity.getResources().getString(R.string.recordsummary_deleteconfirmation),mActivity.getResources().getString(R.string.ui_label_yes));
				dialog.setCanceledOnTouchOutside(false);
				MobileUtil.getAlertDialogButton(dialog,AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						final LinearLayout subformParentLayout = (LinearLayout) findViewById(R.id.subFormFieldsAndRecordsLayoutContainer);
						if(subformParentLayout != null){
							// The index is read when the delete is confirmed, since earlier
							// deletions shift the positions of later cards.
							int recordEntryPosition = subformParentLayout.indexOfChild(subformFieldsAndRecordsLayout);
							if(subformParentLayout != null && subformParentLayout.getFocusedChild() != null) {
								fragment.requestFocusToParent();
							}
			
							// The card and its record are removed at the same index so the view
							// order and list order stay aligned.
							subformParentLayout.removeViewAt(recordEntryPosition);
							subFormRecordsObjectList.remove(recordEntryPosition);
							// An empty subform hides its whole card container.
							if(subFormRecordsObjectList.size() == 0){
								subformParentLayout.setVisibility(View.GONE);
							}
							// When the first card is removed, the new first card's top divider is
							// hidden so no divider shows above the first record.
							if(recordEntryPosition == 0 && subformParentLayout.getChildCount() > 0){
								View subFormRecordsDivider = ((LinearLayout) subformParentLayout.getChildAt(0)).findViewById(R.id.subFormRecordsDivider);
								subFormRecordsDivider.setVisibility(View.GONE);
							}
							updateRowNumber(subformParentLayout);
							// With an on-delete-row action the fragment handles the removed row;
							// otherwise the entry is dropped from the subform field directly.
							if(zcField.isOnDeleteRowExists()){
								fragment.checkAndDoSubformOnDeleteRow(zcField, recordEntryPosition);
							}else{
								subformField.removeSubFormEntry(recordEntryPosition);
							}
						}
						
						dialog.dismiss();
					}
				});
			}
		};
		subformDeleteButtonLayout.setOnClickListener(deleteClickListener);
		subformDeleteButtonLayoutRight.setOnClickListener(deleteClickListener);
		return subformFieldsAndRecordsLayout;
	}
	/**
	 * Relabels cards "#1", "#2" and so on by position; if a child is not a LinearLayout or lacks
	 * the count view, the exception is printed and later cards keep their old labels.
	 */
	private void updateRowNumber(LinearLayout subFormFieldsAndRecordsLayoutContainer) {
		try {
			int childCount = subFormFieldsAndRecordsLayoutContainer.getChildCount();
			for(int i=0;i<childCount;i++){
				LinearLayout child = (LinearLayout) subFormFieldsAndRecordsLayoutContainer.getChildAt(i);
				ProximaNovaTextView recordsCountTextView = (ProximaNovaTextView) child.findViewById(R.id.recordsCountTextView);
				recordsCountTextView.setText("#"+(i+1));
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds the card's one-line summary by joining each value's display text with ", ".
	 */
	void updateSubformRecordsListing(ZCRecord currentSubformRecord,LinearLayout subformFieldsAndRecordsLayout){
		ProximaNovaTextView recordValuesTextView = (ProximaNovaTextView)subformFieldsAndRecordsLayout.findViewById(R.id.recordValuesTextView);
		// A null record leaves the summary text unchanged.
		if(currentSubformRecord != null){
			List<ZCRecordValue> subformRecordValues = currentSubformRecord.getValues();
			String fieldValues = "";
			for(int i=0;i<subformRecordValues.size();i++){
				ZCRecordValue recVal = subformRecordValues.get(i);
				String recordValue = "";
				ZCField subformField = recVal.getField();
				// Single choice shows the selected choice, or nothing if none is set; multiple
				// choice joins all selected choices with ", ", e.g. "Red, Blue".
				if(FieldType.isChoiceField(subformField.getType())){
					if(FieldType.isSingleChoiceField(subformField.getType())){
						if(recVal.getChoiceValue() != null) {
							recordValue = recVal.getChoiceValue().getValue();
						}
					}else{
						List<ZCChoice> selectedChoiceList = recVal.getChoiceValues();
						String choiceValue = "";
						for(int j=0;j<selectedChoiceList.size();j++){
							ZCChoice selectedChoice = selectedChoiceList.get(j);
							if(j == 0){
								choiceValue = choiceValue+selectedChoice.getValue();
							}else{
								choiceValue = choiceValue+", "+selectedChoice.getValue();
							}
						}
						recordValue = choiceValue;
					}
				}else if(subformField.getType().equals(FieldType.NAME)){
					
					// The four name parts are joined with spaces and trimmed, e.g. "Dr", "Ann",
					// "Lee", "" gives "Dr Ann Lee".
					recordValue = (recVal.getPrefixValue()+" "+recVal.getFirstNameValue()+" "+recVal.getLastNameValue()+" "+recVal.getSuffixValue()).trim();
				}else if(subformField.getType().equals(FieldType.ADDRESS)){
					// The six address parts are joined with single spaces in this order, with no
					// trimming.
					recordValue = recVal.getAddressLine1Value()+" "+recVal.getAddressLine2Value()+" "+recVal.getDistrictCityValue()+" "+recVal.getStateProvinceValue()+" "+recVal.getPostalCodeValue()+" "+recVal.getCountryValue();
				}else if(FieldType.isPhotoField(subformField.getType()) || FieldType.VIDEO.equals(subformField.getType()) || FieldType.AUDIO.equals(subformField.getType()) || FieldType.SIGNATURE.equals(subformField.getType())){
					// media and signature values are not shown in the summary
				}else{
					recordValue = recVal.getValue();
				}
				// Null or empty values are skipped, so no doubled separators appear: values "A",
				// "", "B" give "A, B".
				if((recordValue != null) && (recordValue.length() >0)){
					if(fieldValues.length() == 0){
						fieldValues = fieldValues + recordValue;
					}else{
						fieldValues = fieldValues + ", "+ recordValue;
					}
				}
			}
			
			recordValuesTextView.setText(fieldValues);
		}
	}
}
