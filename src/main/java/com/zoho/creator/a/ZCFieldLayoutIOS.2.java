/*
 * Supports one form field row: input filters limit what can be typed into the field's edit text,
 * and focus and editor listeners hide the keyboard and drive the owning form fragment's user-input
 * checks. setFieldEnabled dims and disables the child views that belong to each field type. Static
 * helpers animate a choice list's height open and closed, and two adapters render choice rows, the
 * multiselect one keeping its selection in a position-to-boolean map. The listeners and
 * setFieldEnabled read the zcField, fragment, mActivity and v fields, so these must be non-null
 * before those callbacks or calls run.
 */
package com.zoho.creator.a;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecordValue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This file holds one section of the ZCFieldLayoutIOS class. The section covers field input
 * filters, focus and editor handling, enabling or disabling field views, expand and collapse
 * animations for choice lists, and the adapters used to show choices.
 */
public class ZCFieldLayoutIOS extends LinearLayout {
	private ZCField zcField = null;
	ZCRecordValue recValue = null;
	private FormFragment fragment = null;
	private AppCompatActivity mActivity = null;
	/**
	 * Inflated field view that setFieldEnabled and related code search by id for the type-specific
	 * child views.
	 */
	View v = null;
	private Context context;
	private int formLayoutType;

	/**
	 * Only calls the superclass constructor, so every field keeps its declared default until
	 * assigned.
	 */
	public ZCFieldLayoutIOS(Context context) {
		super(context);
	}

	/**
	 * Accepts an edit only if the resulting text is an optional minus sign followed by up to
	 * digitsBeforeZero digits, optionally followed by a dot and up to digitsAfterZero digits. The
	 * pattern also has an empty alternative.
	 */
	public class DecimalDigitsInputFilter implements InputFilter {
		Pattern mPattern;
		String finalString = "";

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
			// With (5, 2), "-12.34" and "12." match but "123456" and "1.234" do not; a lone "."
			// also matches, since both digit runs may be empty.
			mPattern = Pattern.compile("(-|)([0-9]{0," + digitsBeforeZero + "})||(-|)([0-9]{0,"+digitsBeforeZero+"}(\\.[0-9]{0," + digitsAfterZero + "}))");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			// The candidate text is the old text with the new input spliced in at dstart and
			// dend, so the check is made against the text as it would be after the edit.
			finalString = dest.toString().substring(0, dstart)
					+ source.subSequence(start, end)
					+ dest.toString().substring(dend);

			// ".-" matches none of the alternatives, so it is checked as "-" and the edit is let
			// through.
			if (finalString.equals(".-")) {
				finalString = "-";
			}

			Matcher matcher = mPattern.matcher(finalString);

			// Returning an empty string drops the inserted characters, leaving the old text
			// unchanged; returning null keeps the edit as typed.
			if (!matcher.matches())
				return "";

			return null;
		}
	};

	private void setFieldProperties(
			final ProximaNovaEditText fieldValueEditText,
			final ProximaNovaTextView mandatoryAlertTextView) {
		// Number fields reuse getMaxChar as the digit limit before the point, and the decimal
		// filter replaces the plain length filter rather than being added to it.
		if (FieldType.isNumberField(zcField.getType())) {
			fieldValueEditText.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(
					zcField.getMaxChar(), zcField.getMaxDecimalCharLength()) });
		} else {
			fieldValueEditText.setFilters(setMaxChar(zcField.getMaxChar()));
		}

		fieldValueEditText
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View view, boolean focusState) {
						// When the back button caused the focus change, the keyboard and extra
						// view are left alone, and the flag is cleared right after so only that
						// one change is skipped.
						if (!fragment.isBackButtonPressed()) {
							View vA = mActivity.getCurrentFocus();
							// The keyboard is hidden only when focus moved to something other than
							// another field edit text, so moving between fields keeps it open.
							if (!(vA instanceof ProximaNovaEditText)) {
								if (fragment.getExtraView() != null) {
									fragment.getExtraView().setVisibility(
											View.GONE);
								}

								InputMethodManager imm = (InputMethodManager) mActivity
										.getApplication().getSystemService(
												Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(view.getWindowToken(),
										0);
							}
						}
						fragment.setBackButtonPressed(false);

						if (fragment.isbuttonClickDone()) {
							fragment.setOnUserInputRunning(true);
						}

						// Losing focus runs the fragment's user-input check for this field, unless
						// the layout removal is done. Gaining focus, or any change after removal,
						// hides the mandatory alert and clears the running flag instead.
						if (!focusState && !fragment.isRemoveLayoutDone()) {
							fragment.checkAndCallOnUserInput(zcField);

						} else {
							if (mandatoryAlertTextView.getVisibility() == View.VISIBLE) {
								mandatoryAlertTextView.setVisibility(View.GONE);
							}
							fragment.setOnUserInputRunning(false);
						}
					}
				});

		fieldValueEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v,
							int actionId, KeyEvent event) {
						boolean handled = false;

						if ((actionId == EditorInfo.IME_ACTION_DONE)) {
							if (mActivity instanceof ComponentsInBottomBarActivity) {
								((ComponentsInBottomBarActivity) mActivity)
										.makeBottomBarVisibile();
							}

							// Moving focus to this layout takes it away from the edit text, which
							// fires the focus listener's loss path and so the user-input check.
							ZCFieldLayoutIOS.this.requestFocus();
						}

						// Always false, so the editor action is reported as not consumed.
						return handled;
					}
				});

	}

	private InputFilter[] setMaxChar(int maxchar) {
		InputFilter[] maxCharFilter = { new InputFilter.LengthFilter(maxchar) };

		return maxCharFilter;
	}

	@SuppressLint("NewApi")
	public void setFieldEnabled(boolean setFieldEnable) {
		FieldType fieldType = zcField.getType();
		// A zero-length animation with fillAfter dims the view to 20% opacity at once and holds it
		// there; clearing the animation restores full opacity.
		AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.2f);
		alphaAnim.setDuration(0);
		alphaAnim.setFillAfter(true);

		zcField.getRecordValue();
		// Text-like types share one branch; any type matched here is handled before isChoiceField
		// is consulted, and types in none of the branches change nothing.
		if (fieldType.equals(FieldType.SINGLE_LINE)
				|| fieldType.equals(FieldType.DECIMAL)
				|| fieldType.equals(FieldType.NUMBER)
				|| fieldType.equals(FieldType.EMAIL)
				|| fieldType.equals(FieldType.FORMULA)
				|| fieldType.equals(FieldType.CURRENCY)
				|| fieldType.equals(FieldType.PERCENTAGE)
				|| fieldType.equals(FieldType.MULTI_LINE)
				|| fieldType.equals(FieldType.RICH_TEXT)
				|| fieldType.equals(FieldType.EXTERNAL_LINK)
				|| fieldType.equals(FieldType.DATE)
				|| fieldType.equals(FieldType.DATE_TIME)
				|| fieldType.equals(FieldType.SUB_FORM)
				|| fieldType.equals(FieldType.URL)) {

			// The first child of this layout is the outer container, while fieldLayout is the part
			// that is dimmed.
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);

			if (setFieldEnable == false) {

				fieldLayout.startAnimation(alphaAnim);
			} else {
				fieldLayout.clearAnimation();
			}

			fieldsLinearlayout.setEnabled(setFieldEnable);
			ProximaNovaEditText fieldValueEditText = (ProximaNovaEditText) v
					.findViewById(R.id.fieldValueEditText);
			fieldValueEditText.setEnabled(setFieldEnable);

			// Date types toggle their picker container, sub forms toggle nothing more, and every
			// other type in this branch toggles the scan input button.
			if (fieldType.equals(FieldType.DATE)
					|| fieldType.equals(FieldType.DATE_TIME)) {
				LinearLayout dateFieldOrCrmValueContainer = (LinearLayout) v
						.findViewById(R.id.dateFieldOrCrmValueContainer);
				dateFieldOrCrmValueContainer.setEnabled(setFieldEnable);
			} else if (fieldType.equals(FieldType.SUB_FORM)) {

			} else {
				LinearLayout scanInputBtn = (LinearLayout) v
						.findViewById(R.id.scanInputButton);
				scanInputBtn.setEnabled(setFieldEnable);
			}
		} else if (FieldType.isChoiceField(fieldType)) {
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);

			if (setFieldEnable == false) {

				fieldLayout.startAnimation(alphaAnim);
			} else {
				fieldLayout.clearAnimation();
			}

			fieldsLinearlayout.setEnabled(setFieldEnable);
			ProximaNovaEditText fieldValueEditText = (ProximaNovaEditText) v
					.findViewById(R.id.fieldValueEditText);
			fieldValueEditText.setEnabled(setFieldEnable);
		} else if (fieldType.equals(FieldType.DECISION_CHECK_BOX)) {
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);

			if (setFieldEnable == false) {

				fieldLayout.startAnimation(alphaAnim);
			} else {
				fieldLayout.clearAnimation();
			}

			LinearLayout fieldValueContainerLayout = (LinearLayout) v
					.findViewById(R.id.fieldValueContainerLayout);
			// The check box is taken as the first child of the value container.
			CompoundButton decisionCheckBox = (CompoundButton) fieldValueContainerLayout
					.getChildAt(0);
			fieldsLinearlayout.setEnabled(setFieldEnable);
			decisionCheckBox.setEnabled(setFieldEnable);
		} else if (fieldType.equals(FieldType.IMAGE)
				|| fieldType.equals(FieldType.FILE_UPLOAD)
				|| fieldType.equals(FieldType.VIDEO)) {

			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);

			if (setFieldEnable == false) {

				fieldLayout.startAnimation(alphaAnim);
			} else {
				fieldLayout.clearAnimation();
			}
			LinearLayout removeButtonLayout = (LinearLayout) v
					.findViewById(R.id.removeButtonLayout);
			RelativeLayout previewImageLayout = (RelativeLayout) v
					.findViewById(R.id.previewImageLayout);
			fieldsLinearlayout.setEnabled(setFieldEnable);
			removeButtonLayout.setEnabled(setFieldEnable);
			previewImageLayout.setEnabled(setFieldEnable);

			if (fieldType.equals(FieldType.VIDEO)) {
				// For video, the thumbnail is also toggled and is looked up inside fieldLayout
				// rather than in v.
				ImageView thumbnailImageView = (ImageView) fieldLayout
						.findViewById(R.id.previewImageView);
				thumbnailImageView.setEnabled(setFieldEnable);
			}

		} else if (fieldType.equals(FieldType.SIGNATURE)) {
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);

			if (setFieldEnable == false) {
				fieldLayout.startAnimation(alphaAnim);
			} else {
				fieldLayout.clearAnimation();
			}

			LinearLayout removeButtonLayout = (LinearLayout) v
					.findViewById(R.id.removeButtonLayout);
			fieldsLinearlayout.setEnabled(setFieldEnable);
			removeButtonLayout.setEnabled(setFieldEnable);
		} else if (fieldType.equals(FieldType.AUDIO)) {
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);

			if (setFieldEnable == false) {
				fieldLayout.startAnimation(alphaAnim);
			} else {
				fieldLayout.clearAnimation();
			}

			LinearLayout removeButtonLayout = (LinearLayout) v
					.findViewById(R.id.removeButtonLayout);
			SeekBar playBackSeekBar = (SeekBar) v
					.findViewById(R.id.playBackSeekBar);
			LinearLayout playOrPauseButtonLayout = (LinearLayout) v
					.findViewById(R.id.playOrPauseButtonLayout);
			fieldsLinearlayout.setEnabled(setFieldEnable);
			removeButtonLayout.setEnabled(setFieldEnable);
			playBackSeekBar.setEnabled(setFieldEnable);
			playOrPauseButtonLayout.setEnabled(setFieldEnable);

		}
	}

	/**
	 * Builds layout params that fill the parent in both directions.
	 */
	private LinearLayout.LayoutParams idleLinearlayoutParams() {
		LinearLayout.LayoutParams idleLinearlayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		return idleLinearlayoutParams;
	}

	/**
	 * Recurses depth first, so every descendant is set before its own parent, and the root group
	 * is set last.
	 */
	public static void setViewGroupEnebled(ViewGroup vg, boolean enabled) {
		int count = vg.getChildCount();

		for (int i = 0; i < count; i++) {
			View view = vg.getChildAt(i);

			if (view instanceof ViewGroup) {
				setViewGroupEnebled((ViewGroup) view, enabled);
			}
			view.setEnabled(enabled);
		}
		vg.setEnabled(enabled);
	}

	/**
	 * Unlike the listener in setFieldProperties, this one only hides the keyboard and the
	 * mandatory alert, with no user-input check. A view holds one focus listener, so whichever
	 * method runs last decides which one applies.
	 */
	void setFocusChangeListenerForEditText(
			final ProximaNovaEditText fieldValueEditText,
			final ProximaNovaTextView mandatoryAlertTextView) {
		fieldValueEditText
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View view, boolean focusState) {
						if (!fragment.isBackButtonPressed()) {
							View vA = mActivity.getCurrentFocus();
							if (!(vA instanceof ProximaNovaEditText)) {
								if (fragment.getExtraView() != null) {
									fragment.getExtraView().setVisibility(
											View.GONE);
								}

								InputMethodManager imm = (InputMethodManager) mActivity
										.getApplication().getSystemService(
												Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(view.getWindowToken(),
										0);
							}
						}
						fragment.setBackButtonPressed(false);
						if (focusState) {
							if (mandatoryAlertTextView.getVisibility() == View.VISIBLE) {
								mandatoryAlertTextView.setVisibility(View.GONE);
							}
						}
					}
				});
	}

	/**
	 * Marks the record value as having a file selected and swaps the empty placeholder for the
	 * preview layout showing the bitmap. recValue must be non-null.
	 */
	private void setBitmapVideoFieldNew(Bitmap bitmap,
			LinearLayout previewLayoutAfterSelect,
			RelativeLayout fieldValueBeforeSelect, ImageView previewImageView) {
		recValue.setFileSelected(true);
		previewLayoutAfterSelect.setVisibility(View.VISIBLE);
		fieldValueBeforeSelect.setVisibility(View.GONE);

		Bitmap bitmapImg = bitmap;

		previewImageView.setImageBitmap(bitmapImg);
	}

	public static void expandChoiceListAnimation(final View v,
			final int targetHeight) {
		v.measure(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The height is forced to 1 before the view is made visible, so it starts nearly collapsed
		// instead of showing at full size for a frame.
		v.getLayoutParams().height = 1;
		v.setVisibility(View.VISIBLE);
		
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// The final frame sets the exact target, since the scaled value is truncated to an
				// int on earlier frames.
				if (interpolatedTime == 1) {
					v.getLayoutParams().height = targetHeight;
				} else {
					// Height scales with progress: a 300px target at half progress gives 150px.
					v.getLayoutParams().height = (int)(targetHeight * interpolatedTime);
				}
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				// Reports that the animation changes the view's bounds, since each frame changes
				// its height.
				return true;
			}
		};
		// Expansion speed of 1dp/ms
		
		a.setDuration((int)(targetHeight /
		        v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);
		
	}

	public static void collapseChoiceListAnimation(final View v, final int initialHeight, final LinearLayout allowOtherChoiceEdittextContainer, final View choiceFieldDividerHorizontal, final View choiceFieldDividerVertical, int screenWidth, LinearLayout fieldDisplayNameContainer, LinearLayout fieldValueContainerLayoutMultiselect, LinearLayout fieldValueContainerLayout) {
		
		int sixtyPercent = (int) (screenWidth * 0.6);
		
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// The last frame hides the list and its dividers instead of setting the height to
				// 0, so the view keeps its last partial height while gone;
				// expandChoiceListAnimation resets it to 1 before it grows.
				if (interpolatedTime == 1) {
					
					if (allowOtherChoiceEdittextContainer != null) {
						allowOtherChoiceEdittextContainer.setVisibility(View.GONE);
					}
					if (choiceFieldDividerHorizontal != null) {
						choiceFieldDividerHorizontal.setVisibility(View.GONE);
					}
					// Unlike the other two views, the vertical divider has no null check, so it
					// must be non-null.
					choiceFieldDividerVertical.setVisibility(View.GONE);
					v.setVisibility(View.GONE);
				} else {
					// With an initial height of 200px at a quarter of the way, the height is 200 -
					// 50 = 150px.
					v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// Collapse speed of 1dp/ms
		a.setDuration((int) (initialHeight / v.getContext().getResources()
						.getDisplayMetrics().density));
		v.startAnimation(a);

	}

	public class AlertDialogListviewAdapter extends ArrayAdapter<String> {

		private Context context;
		private LayoutInflater vi;
		private List<String> values;

		public AlertDialogListviewAdapter(Context context, List<String> items) {
			// A resource id of 0 is passed because getView inflates its own row layout.
			super(context, 0, items);
			this.values = items;
			this.context = context;

			vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;

			// A recycled row view is reused, and only a new one is inflated.
			if (view == null) {
				view = vi.inflate(R.layout.textview_for_adapter, null);
			}

			ProximaNovaTextView textView = ((ProximaNovaTextView) view
					.findViewById(R.id.itemTextView));

			textView.setText(values.get(position));

			return view;
		}
	}

	private class ChoiceListViewAdapterMultiselect extends BaseAdapter {
		Context context;
		List<ZCChoice> choiceList;
		List<ZCChoice> selectedChoiceList;
		LayoutInflater mInflater;
		/**
		 * Keyed by row position; the constructor fills every index from 0 to size-1 with false, so
		 * lookups within that range never miss.
		 */
		HashMap<Integer, Boolean> selectionMap = new HashMap<Integer, Boolean>();
		boolean isInline;
		int formLayoutType;

		public ChoiceListViewAdapterMultiselect(Context context,
				List<ZCChoice> choiceList, List<ZCChoice> selectedChoiceList,
				boolean isInLineChoiceList, int formLayoutType) {
			this.context = context;
			this.choiceList = choiceList;
			this.selectedChoiceList = selectedChoiceList;
			this.mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.isInline = isInLineChoiceList;
			this.formLayoutType = formLayoutType;
			for (int i = 0; i < choiceList.size(); i++) {
				selectionMap.put(i, false);
			}

			if (selectedChoiceList != null) {
				for (int i = 0; i < selectedChoiceList.size(); i++) {
					// indexOf relies on ZCChoice equality; a selected choice not found in the list
					// is ignored, and a duplicate in the list marks only its first occurrence.
					int index = choiceList.indexOf(selectedChoiceList.get(i));
					if (index != -1) {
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
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		/**
		 * Flips one row's state; the position must lie within 0..getCount()-1, since only those
		 * keys exist in the map.
		 */
		public void toogleSelect(int position) {
			boolean state = selectionMap.get(position);
			if (state) {
				selectionMap.put(position, false);
			} else {
				selectionMap.put(position, true);
			}
		}

		/**
		 * Builds a new list in choiceList order from the map, so it reflects toggles rather than
		 * the list passed to the constructor.
		 */
		public List<ZCChoice> getselectedChoices() {
			List<ZCChoice> selectedChoiceList = new ArrayList<ZCChoice>();
			for (int i = 0; i < choiceList.size(); i++) {
				if (selectionMap.get(i)) {
					selectedChoiceList.add(choiceList.get(i));
				}
			}

			return selectedChoiceList;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			if (view == null) {
				// The inline row layout is used only when the list is inline and formLayoutType is
				// 1; both are fixed for the adapter, so recycled rows always match.
				if (isInline && formLayoutType == 1) {
					view = mInflater.inflate(R.layout.choice_list_item_inline,
							null);
				} else {
					view = mInflater.inflate(R.layout.choice_list_item, null);
				}
			}

			ProximaNovaTextView itemName = (ProximaNovaTextView) view
					.findViewById(R.id.itemName);
			itemName.setText(choiceList.get(position).getValue());

			ImageView tickImageView = (ImageView) view
					.findViewById(R.id.tickImageView);

			boolean state = selectionMap.get(position);
			if (state) {
				tickImageView.setVisibility(View.VISIBLE);
			} else {
				// Inline rows keep the tick's space with INVISIBLE so the text stays aligned;
				// other rows drop it with GONE.
				if (isInline
						&& formLayoutType == 1) {
					tickImageView.setVisibility(View.INVISIBLE);
				} else {
					tickImageView.setVisibility(View.GONE);
				}
			}

			View dividerView = view.findViewById(R.id.itemDivider);
			// The divider is hidden only under the last row.
			if (position == choiceList.size() - 1) {
				dividerView.setVisibility(View.GONE);
			} else {
				dividerView.setVisibility(View.VISIBLE);
			}

			return view;
		}

	}

}
