/*
 * Builds a LinearLayout row for one form field and, for subform fields, runs the add-row flow.
 * `addSubFormRow` builds one field layout per subform field into a new row. It then collapses any
 * expanded rows with a shrinking height animation and grows the new row into place. Finally it
 * either hands control to the fragment for on-load input scanning or on-add-row handling, or
 * scrolls the row under the header and focuses its first text input. `doScroll` moves the
 * enclosing `NestedScrollView` so a focused input clears the soft keyboard. These methods read
 * `display`, `scale`, `mActivity` and `fragment`, so those fields must be set before any of them
 * runs.
 */
package com.zoho.creator.a;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCForm;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCUserInput;
import java.util.ArrayList;
import java.util.List;

public class ZCFieldlLayoutAndroid extends LinearLayout {
	/**
	 * Density factor that turns dp into pixels; most uses add 0.5f before truncating, so 10 dp at
	 * scale 2.0 becomes (int) 20.5 = 20 px.
	 */
	private float scale;
	private Context context;
	View v = null;
	private FormFragment fragment = null;
	
	private ZCField zcField = null;
	
	/**
	 * Its width bounds the measure passes that size record text, new rows and field labels before
	 * they are laid out.
	 */
	Display display = null;

	/**
	 * Read by index in parallel with the children of the records container: row i in
	 * `collapsExpandedSubforms` is paired with record i, so the list must hold at least as many
	 * entries as that container has children.
	 */
	private List<ZCRecord> subFormRecordsObjectList;
	private AppCompatActivity mActivity=null;
	/**
	 * Compared against 1 in `doScroll`: 1 keeps a 45 dp gap above the keyboard, any other value
	 * keeps 30 dp.
	 */
	int formLayoutType;


//Collapsing expand SubFormRecords
private int getAnimationPaddingForRecordView(
		ProximaNovaTextView recordValuesTextView) {

	LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) recordValuesTextView
			.getLayoutParams();

	// Width is capped at the display width minus the view's horizontal margins and height is
	// unconstrained, so the measured height is the height of the text once wrapped.
	recordValuesTextView
			.measure(
					View.MeasureSpec
							.makeMeasureSpec(display.getWidth() - parms.leftMargin
									- parms.rightMargin,
									View.MeasureSpec.AT_MOST),
									View.MeasureSpec.makeMeasureSpec(0,
											View.MeasureSpec.UNSPECIFIED));
	int textViewHeight = recordValuesTextView.getMeasuredHeight();
	// Adds 10 dp to the text height; at scale 2.0 a 60 px text gives 20 + 60 = 80.
	int textViewPadding = (int) (10 * scale + 0.5f);
	int animationPadding = textViewPadding + textViewHeight;

	return animationPadding;
}
	
private void collapesAnimationSubform(final LinearLayout targetView,
		final LinearLayout subformRecordLayout, final int animationPadding,
		final View subFormRecordsDivider,
		final View subformRecordCountDivider,
		final boolean isLastRecord,
		final LinearLayout deleteButtonLayout,
		final LinearLayout deleteButtonLayoutRight) {
	// Captured once before the animation starts, because every frame overwrites the layout height
	// and reading it again would compound the shrink.
	int initialHeight = targetView.getHeight();
	Animation a = new Animation() {
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// The last frame restores the collapsed state: summary and left delete button shown,
			// right delete button and count divider hidden, container hidden and emptied.
			if (interpolatedTime == 1) {

				subformRecordLayout.setVisibility(View.VISIBLE);
				deleteButtonLayout.setVisibility(View.VISIBLE);
				deleteButtonLayoutRight.setVisibility(View.GONE);

				targetView.setVisibility(View.GONE);
				// The field views are discarded here, so expanding this row again means building
				// them anew.
				targetView.removeAllViews();
				subformRecordCountDivider.setVisibility(View.GONE);
			} else {
				// Shrinks linearly to zero; with an initial 600 px, a frame at 0.25 sets 600 - 150
				// = 450.
				targetView.getLayoutParams().height = initialHeight
						- (int) (initialHeight * interpolatedTime);
				targetView.requestLayout();
			}
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	};

	a.setDuration(400);
	targetView.startAnimation(a);
}


	private void collapsExpandedSubforms(LinearLayout subFormFieldsAndRecordsLayoutContainer) {

		int childCount = subFormFieldsAndRecordsLayoutContainer.getChildCount();

		// Only rows whose fields container is visible are collapsed; rows already showing their
		// summary are left as they are.
		for (int i = 0; i < childCount; i++) {
			LinearLayout subFormFieldsAndRecordsLayout = (LinearLayout) subFormFieldsAndRecordsLayoutContainer.getChildAt(i);
			LinearLayout subFormFieldsLayoutContainer = (LinearLayout) subFormFieldsAndRecordsLayout.findViewById(R.id.subFormFieldsLayoutContainer);
			LinearLayout subformRecordLayout = (LinearLayout) subFormFieldsAndRecordsLayout.findViewById(R.id.subformRecordLayout);
			ProximaNovaTextView expandAndCollapsImageView = (ProximaNovaTextView) subFormFieldsAndRecordsLayout.findViewById(R.id.expandAndCollapsImageView);
			final View subFormRecordsDivider = subFormFieldsAndRecordsLayout.findViewById(R.id.subFormRecordsDivider);
			final View subformRecordCountDivider = subFormFieldsAndRecordsLayout.findViewById(R.id.subformRecordCountDivider);
			final LinearLayout deleteButtonLayout = (LinearLayout) subFormFieldsAndRecordsLayout.findViewById(R.id.deleteButtonLayout);
			final LinearLayout deleteButtonLayoutRight = (LinearLayout) subFormFieldsAndRecordsLayout.findViewById(R.id.deleteButtonLayoutRight);
			if (subFormFieldsLayoutContainer.getVisibility() == View.VISIBLE) {
				expandAndCollapsImageView.setText(mActivity.getString(R.string.icon_downNavigationArrow));

				// This call runs before `recordValuesTextView` is measured, so the padding
				// reflects whatever that call leaves in the row.
				updateSubformRecordsListing(subFormRecordsObjectList.get(i), subFormFieldsAndRecordsLayout);
				RelativeLayout buttonLayoutContainer = (RelativeLayout) subFormFieldsAndRecordsLayout.findViewById(R.id.buttonLayoutContainer);
				//get the location of the record view
				ProximaNovaTextView recordValuesTextView = (ProximaNovaTextView) subFormFieldsAndRecordsLayout.findViewById(R.id.recordValuesTextView);

				final int animationPadding = getAnimationPaddingForRecordView(recordValuesTextView);

				LinearLayout subformFieldDisplayNameLayout = (LinearLayout) findViewById(R.id.fieldLayout);

				int[] screenLoaction = new int[2];
				buttonLayoutContainer.getLocationInWindow(screenLoaction);

				int actionBarHeight = 0;
				TypedValue tv = new TypedValue();
				if (mActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
				{
					actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
				}

				// Lowest window offset a row can start at without sitting under the status bar,
				// action bar and field heading; e.g. 24 + 56 + 48 + 10 (5 dp at scale 2.0) = 138.
				int recordViewPosition = fragment.statusBarHeight + actionBarHeight + subformFieldDisplayNameLayout.getHeight() + (int) (5 * scale + 0.5f);

				// Only the scroll differs between branches: if the button bar's top is above that
				// offset, e.g. at 100, the scroll view moves by 100 - 138 = -38 so the row is
				// pulled back into view.
				if (screenLoaction[1] < recordViewPosition){

					NestedScrollView scroll = (NestedScrollView)mActivity.findViewById(R.id.scrollview);
					scroll.smoothScrollBy(0, screenLoaction[1] - recordViewPosition);

					int recordButtonBottom = recordViewPosition + buttonLayoutContainer.getHeight();

					collapesAnimationSubform(subFormFieldsLayoutContainer,
							subformRecordLayout, animationPadding,
							subFormRecordsDivider, subformRecordCountDivider, (i == (subFormRecordsObjectList.size()-1)), deleteButtonLayout, deleteButtonLayoutRight);
				}else
				{
					collapesAnimationSubform(subFormFieldsLayoutContainer,
							subformRecordLayout, animationPadding,
							subFormRecordsDivider, subformRecordCountDivider, (i == (subFormRecordsObjectList.size()-1)), deleteButtonLayout, deleteButtonLayoutRight);
				}

			}
		}
	}
	
private void expandAnimationSubform(final View v,final View subFormRecordsDivider,final View subformRecordCountDivider) {
	// Shown before measuring so the row measures with its children laid out, then dropped to 1 px
	// so the growth starts from almost nothing.
	v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	v.setVisibility(View.VISIBLE);
	
	LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) v
			.getLayoutParams();

	v.measure(
			View.MeasureSpec.makeMeasureSpec(display.getWidth() - parms.leftMargin
					- parms.rightMargin,
					View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED));
	
	// Height the row grows to; 400 px reaches 200 px at interpolated time 0.5.
	final int targetHeight = v.getMeasuredHeight();
	v.getLayoutParams().height = 1;
    		
	Animation a = new Animation()
	{
		int count = 0;
	    @Override
	    protected void applyTransformation(float interpolatedTime, Transformation t) {
    		if(interpolatedTime==1)
    		{
    			v.getLayoutParams().height = targetHeight;
    			// Ends as WRAP_CONTENT rather than a fixed size, so later changes to the row's
    			// contents still resize it.
    			v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    			subformRecordCountDivider.setVisibility(View.VISIBLE);
				}
    		else
    		{
    			v.getLayoutParams().height = (int)(targetHeight * interpolatedTime);
    		}
    			v.requestLayout();
	    		}
    		@Override
    		public boolean willChangeBounds() {
    		return true;
    		}
    };
    a.setDuration(500);
    v.startAnimation(a);
}

private void addSubFormRow(final ZCForm currentSubform,
		final LinearLayout subformFieldsAndRecordsLayout,  final int subformEntriesSize) {

	final LinearLayout linearlayoutForSubForm = (LinearLayout) findViewById(R.id.linearlayoutForSubForm);
	final LinearLayout subFormFieldsAndRecordsLayoutContainer = (LinearLayout) findViewById(R.id.subFormFieldsAndRecordsLayoutContainer);
	final LinearLayout subformFieldDisplayNameLayout = (LinearLayout) findViewById(R.id.fieldLayout);
	final NestedScrollView formScrollView = (NestedScrollView)mActivity.findViewById(R.id.scrollview);
	final View subformRecordCountDivider = subformFieldsAndRecordsLayout.findViewById(R.id.subformRecordCountDivider);
	final View subFormRecordsDivider = subformFieldsAndRecordsLayout.findViewById(R.id.subFormRecordsDivider);

	// For the first entry the records divider is hidden and the records container, possibly hidden
	// until now, is revealed.
	if(subformEntriesSize == 1) {
		subFormRecordsDivider.setVisibility(View.GONE);
		subFormFieldsAndRecordsLayoutContainer.setVisibility(View.VISIBLE);
	}

	LinearLayout subFormFieldsLayoutContainer = (LinearLayout) subformFieldsAndRecordsLayout
			.findViewById(R.id.subFormFieldsLayoutContainer);

	List<ZCField> subFormOnLoadInputScanningList = new ArrayList<ZCField>();
	final List<ZCField> subformFields = currentSubform.getFields();

	ZCFieldlLayoutAndroid firstFieldLayout = null;

	// Each field gets its own layout added in form order; the first is kept so it can receive
	// focus once the row is shown.
	for (int i = 0; i < subformFields.size(); i++) {
		final ZCField subformField = subformFields.get(i);

		ZCFieldlLayoutAndroid zcFieldLayout = new ZCFieldlLayoutAndroid(
				fragment, subformField, fragment.getLoadedForm()
				.getFormLayoutType());

		zcFieldLayout.constructLayout();
		zcFieldLayout.setFocusable(true);
		zcFieldLayout.setFocusableInTouchMode(true);
		zcFieldLayout.setClickable(true);

		if (i==0) {
			 firstFieldLayout = zcFieldLayout;
		}

		subFormFieldsLayoutContainer.addView(zcFieldLayout);

		ZCUserInput zcUserInput = subformField.getZCUserInput();

		// Show-on-load inputs are queued for scanning. In entry type 3 a field is queued only when
		// it has no record value, or its value, URL value and display value are all null or empty.
		// In other entry types every such field is queued.
		if (zcUserInput != null && zcUserInput.isShowOnLoad()) {

			if (fragment.getFormEntryType() == 3) {
				ZCRecordValue recordValue = subformField.getRecordValue();

				if (recordValue == null
						|| (((recordValue.getValue() == null) || (recordValue
						.getValue().length() == 0))
						&& ((recordValue.getUrlValue() == null) || (recordValue
								.getUrlValue().length() == 0)) && ((recordValue
								.getDisplayValue() == null) || (recordValue
								.getDisplayValue().length() == 0)))) {

					subFormOnLoadInputScanningList.add(subformField);
				}

			} else {
				subFormOnLoadInputScanningList.add(subformField);
			}

		}

	}

	// Runs before the new row is added, so the loop over the container's children only sees rows
	// that already exist.
	collapsExpandedSubforms(subFormFieldsAndRecordsLayoutContainer);

	subFormFieldsAndRecordsLayoutContainer
			.addView(subformFieldsAndRecordsLayout);

	expandAnimationSubform(subformFieldsAndRecordsLayout, subFormRecordsDivider, subformRecordCountDivider);

	// Scanning takes priority: a non-empty queue goes to the fragment even when an on-add-row
	// action exists. The on-add-row action runs only outside entry type 3. Otherwise the row is
	// scrolled into view and focused.
	if ((zcField.isOnAddRowExists() && fragment.getFormEntryType() != 3)
			|| subFormOnLoadInputScanningList.size() > 0) {

		if (subFormOnLoadInputScanningList.size() > 0) {

			fragment.setSubFormOnLoadInputScanningList(subFormOnLoadInputScanningList);
			MobileUtil.setUserObject("SUB_FORM_BASE_SUBFORM_FIELD", zcField);
			fragment.checkAndDoSubFormOnLoadInputScanning();

		} else {

			// The entry count is stored as the new row's position before the fragment runs the
			// add-row action.
			zcField.setSubFormEntryPosition(subformEntriesSize);
			fragment.doSubformOnAddRow(zcField);

		}

	} else {

		final ZCFieldlLayoutAndroid firstFieldLayoutFinal = firstFieldLayout;

		// Once the expand animation has finished, scroll the new row into view and focus its first text field.
		subFormFieldsAndRecordsLayoutContainer.postDelayed(new Runnable() {

			@SuppressWarnings("deprecation")
			@Override
			public void run() {

				int[] subformFieldPosition = new int[2];
				linearlayoutForSubForm.getLocationOnScreen(subformFieldPosition);

				int actionBarHeight = 0;
				TypedValue tv = new TypedValue();
				if(mActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
				{
					actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
				}

				// Uses a 3 dp margin here instead of the 5 dp used when collapsing; a lone record
				// adds 2 dp more below.
				int recordViewPosition = fragment.statusBarHeight + actionBarHeight + subformFieldDisplayNameLayout.getHeight() + (int)(3 * scale + 0.5f);

				int[] recordScreenPosition = new int[2];
				final LinearLayout checkOne = (LinearLayout) subformFieldsAndRecordsLayout.findViewById(R.id.subFormFieldsAndRecordsLayout);
				checkOne.getLocationOnScreen(recordScreenPosition);
				if(subFormRecordsObjectList.size()==1)
				{
					recordViewPosition+=(int) (2 * scale + 0.5f);
				}
				// Scrolls by the row's screen top minus the target offset; a row at 900 with a
				// target of 136 scrolls down 764 so it lands just below the heading.
				formScrollView.smoothScrollBy(0, recordScreenPosition[1] - recordViewPosition);

				final Handler handler = new Handler();
				// A further 50 ms after starting the scroll passes before focus is requested.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {

						if (firstFieldLayoutFinal != null) {

							FieldType fieldType = firstFieldLayoutFinal.getZCField().getType();

							// Only enabled, visible text-entry types get focus and an implicit
							// keyboard request; any other first field leaves focus unchanged.
							if ((fieldType.equals(FieldType.SINGLE_LINE) || fieldType.equals(FieldType.MULTI_LINE) || fieldType.equals(FieldType.DECIMAL)
									|| fieldType.equals(FieldType.URL) || fieldType.equals(FieldType.NUMBER) || fieldType.equals(FieldType.EMAIL)
									|| fieldType.equals(FieldType.RICH_TEXT)
									|| fieldType.equals(FieldType.CURRENCY) || fieldType
									.equals(FieldType.PERCENTAGE))
									&& (!firstFieldLayoutFinal.getZCField()
									.isDisabled())
									&& !firstFieldLayoutFinal.getZCField().isHidden()) {

								final ProximaNovaEditText fieldValueEditText = (ProximaNovaEditText) firstFieldLayoutFinal
										.findViewById(R.id.fieldValueEditText);

								fieldValueEditText.requestFocus();
								InputMethodManager imgr = (InputMethodManager) context
										.getSystemService(Context.INPUT_METHOD_SERVICE);
								imgr.showSoftInput(fieldValueEditText,
										InputMethodManager.SHOW_IMPLICIT);

							}
						}
					}
				}, 50);

			}
		}, 550);
	}

}


	public ZCField getZCField() {
		return zcField;
	}
	/**
	 * Dropdown arrow at size 5, padded 4 dp at the top and 8 dp on the right; the phone-number
	 * variant below differs only in having no top padding.
	 */
	private FontIconDrawable getNameFieldRightDrawable() {
		FontIconDrawable fontIconDrawable = new FontIconDrawable(mActivity, mActivity.getResources().getString(R.string.icon_dropdown),5, mActivity.getResources().getColor(R.color.form_dropdown_arrow_color));
		fontIconDrawable.setPadding(0, MobileUtil.dp2px(4,mActivity), MobileUtil.dp2px(8,mActivity), 0);
		return  fontIconDrawable;
	}


	private FontIconDrawable getAddressFieldRightDrawable() {
		FontIconDrawable fontIconDrawable = new FontIconDrawable(mActivity,mActivity.getResources().getString(R.string.icon_dropdown), 5, mActivity.getResources().getColor(R.color.form_dropdown_arrow_color));
		fontIconDrawable.setPadding(0, MobileUtil.dp2px(4,mActivity), MobileUtil.dp2px(8,mActivity), 0);
		return  fontIconDrawable;
	}

	private FontIconDrawable getDateFieldLeftDrawable() {
		FontIconDrawable fontIconDrawable = new FontIconDrawable(mActivity,mActivity.getString(R.string.icon_date), 14, mActivity.getResources().getColor(R.color.black));
		// This padding multiplies by `scale` without the 0.5f rounding used elsewhere, so 12 dp at
		// scale 2.625 gives 31 px.
		fontIconDrawable.setPadding(0, 0, (int) (12 * scale), 0);
		return  fontIconDrawable;
	}


	private FontIconDrawable getDateTimeFieldLeftDrawable() {
		FontIconDrawable fontIconDrawable = new FontIconDrawable(mActivity,mActivity.getString(R.string.icon_datetime), 16,mActivity.getResources().getColor(R.color.black));
		fontIconDrawable.setPadding(0, 0, (int) (10 * scale), 0);
		return  fontIconDrawable;
	}

	private FontIconDrawable getPhoneNoRightDrawable() {
		FontIconDrawable fontIconDrawable = new FontIconDrawable(mActivity,mActivity.getString(R.string.icon_dropdown), 5, mActivity.getResources().getColor(R.color.form_dropdown_arrow_color));
		fontIconDrawable.setPadding(0, MobileUtil.dp2px(0,mActivity), MobileUtil.dp2px(8,mActivity), 0);
		return  fontIconDrawable;
	}

	private void measureAndSetFieldValueLayoutMinHeight(ProximaNovaTextView fieldDisplayName) {
		// Label width is capped at 40% of the display width less 18 dp; at 1080 px and scale 3.0,
		// (1080 - 54) * 0.4 = 410.4, which truncates to 410.
		fieldDisplayName.measure(
				View.MeasureSpec.makeMeasureSpec((int) ((display.getWidth() - (int) (18 * scale + 0.5f)) * 0.4), View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int fieldDisplayNameHeight = fieldDisplayName.getMeasuredHeight();
		int fieldLayoutMinHeight = (int) (48 * scale + 0.5f);
		LinearLayout fieldLayout = (LinearLayout)v.findViewById(R.id.fieldLayout);
		// The minimum height is raised only when the label is taller than 48 dp (144 px at scale
		// 3.0); shorter labels leave the layout's own minimum unchanged.
		if (fieldDisplayNameHeight > fieldLayoutMinHeight) {

			fieldLayout.setMinimumHeight(fieldDisplayNameHeight);

		}
	}

	public int getFormLayoutType() {
		return formLayoutType;
	}

	public void doScroll(View editTextView){

		final NestedScrollView scroll = (NestedScrollView) mActivity.findViewById(R.id.scrollview);
		if (fragment.getExtraView() != null) {}
		float px;
		int[] location = new int[2];
		editTextView.getLocationOnScreen(location);

		Rect r = new Rect();
		Rect r1 = new Rect();
		editTextView.getWindowVisibleDisplayFrame(r);
		// The gap from the field's top to the bottom of the root view is what gets compared with
		// the keyboard height below.
		final int deviceHeight = editTextView.getRootView().getHeight();
		// `px` is the extra clearance kept above the keyboard, e.g. 45 dp at density 3.0 gives 135
		// px.
		if(this.formLayoutType==1){
			px=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, fragment.getResources().getDisplayMetrics());
		}else{
			px=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, fragment.getResources().getDisplayMetrics());
		}
		// Number and phone fields are compared with the number-pad height, all others with the
		// normal keyboard height; both paths otherwise follow the same steps.
		if((FieldType.isNumberField(((ZCFieldlLayoutAndroid) this)
				.getZCField().getType()))
				|| (((ZCFieldlLayoutAndroid) this).getZCField()
				.getType().equals(FieldType.PHONE_NUMBER))) {

			if(MobileUtil.getKeyboardHeightForNumberPad(mActivity)!=0){


				fragment.getExtraView().setVisibility(View.VISIBLE);
				// Scrolls only when the keyboard would cover the field. With a root height of
				// 1920, a field top at 1500 (gap 420) and a 700 px pad, it scrolls 280 + 135 = 415
				// px after 200 ms.
				if ((deviceHeight-location[1]) < MobileUtil.getKeyboardHeightForNumberPad(mActivity)) {

					final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {


							scroll.smoothScrollBy(
									0,
									(MobileUtil
											.getKeyboardHeightForNumberPad(mActivity) - (deviceHeight - location[1]))+(int)px);
						}
					}, 200);
				}
			}else{

				// A zero height means no keyboard height is known yet, so the window switches to
				// adjust-resize and the field and its screen offset are stored on the fragment
				// instead of scrolling here.
				mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

				fragment.setFocusedField(zcField);
				fragment.setfocusedFieldLocation(location[1]);
			}
		} else { // normal keyboard
			if(MobileUtil.getKeyboardHeight(mActivity)!=0){
				fragment.getExtraView().setVisibility(View.VISIBLE);
				if((deviceHeight-location[1]) < MobileUtil.getKeyboardHeight(mActivity))
				{
					final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {

							scroll.smoothScrollBy(
									0,
									(MobileUtil.getKeyboardHeight(mActivity) - (deviceHeight-location[1]))+(int)px);
						}
					}, 200);
				}

			}else{
				mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

				fragment.setFocusedField(zcField);
				fragment.setfocusedFieldLocation(location[1]);
			}
		}



	}	
	
}
