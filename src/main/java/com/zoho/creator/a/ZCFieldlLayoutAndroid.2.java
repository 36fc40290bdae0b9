/*
 * A LinearLayout that holds one form field, built around a ZCField, its ZCRecordValue and the
 * owning FormFragment. It picks a default country from field settings, network or locale, and puts
 * input filters on the field's edit text: a decimal filter for number fields, a length limit for
 * other types except multi-line. It shows a description tooltip popup above or below a view,
 * choosing the side from the view's screen position against the keyboard height. It also wires
 * focus and Done-key listeners that work with the fragment to save values and track the focused
 * field. The tooltip popup is held in one static field, so every instance shares the same
 * reference.
 */
package com.zoho.creator.a;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZOHOCreator;

public class ZCFieldlLayoutAndroid extends LinearLayout {
	/**
	 * Shared across all instances. The focus listener dismisses whatever popup is showing here
	 * before constructToolTipPopupWindow replaces the reference, so an earlier popup is not left
	 * open and unreachable.
	 */
	public static PopupWindow toolTipPopUpWindow = null;
	private ZCField zcField = null;
	ZCRecordValue recValue = null;
	private FormFragment fragment = null;
	private AppCompatActivity mActivity = null;
	LinearLayout fieldLinearlayout = null;
	/**
	 * Values 2 and 3 place the tooltip at a fixed 40% of screen width and make focus gain scroll
	 * with doScroll. Any other value centres the tooltip on fieldLinearlayout and records the
	 * focused field's position instead.
	 */
	int formLayoutType;
	/**
	 * Multiplier for every fixed offset and padding below; with scale 2.0, (int)(10 * scale) gives
	 * 20 px.
	 */
	private float scale;
	private Context context;

	/**
	 * Resolution order when no default code is set: first allowed country, then network country
	 * ISO, then configured locale country, then device locale, then the first ZCCountries entry.
	 * With a default code set, it is used only if it is in the allowed list or the list is empty.
	 */
	public Country getDefaultCountryToDisplay() {
		Country defaultCountry = null;
		String defaultCountryCode = zcField.getDefaultCountry();
		boolean availableInAllowedCountries = false;
		if (defaultCountryCode == null || defaultCountryCode.isEmpty()) {
			// A non-empty allowed list takes priority over anything read from the device.
			if (zcField.getAllowedCountries().size() > 0) {
				defaultCountry = MobileUtil.getCountryFromRegionCode(zcField
						.getAllowedCountries().get(0));
			} else {
				// Fall back to the network country, then the configured locale, then the device locale
				TelephonyManager tm = (TelephonyManager) mActivity
						.getSystemService(Context.TELEPHONY_SERVICE);
				String locale = tm.getNetworkCountryIso();
				if (locale == null || locale.isEmpty()) {
					locale = context.getResources().getConfiguration().locale
							.getCountry();
				}
				if (locale == null || locale.isEmpty()) {
					locale = ZOHOCreator.getDeviceLocale().getCountry();
				}
				defaultCountry = MobileUtil.getCountryFromRegionCode(locale);
				// Last resort when the locale-derived code maps to no country.
				if (defaultCountry == null) {
					defaultCountry = MobileUtil.getCountryFromRegionCode(ZCCountries.COUNTRIES.get(0).getCode());
				}
			}
		} else {
			if (zcField.getAllowedCountries().size() > 0) {
				// Exact, case-sensitive string match. The loop keeps going after a hit, which is
				// harmless because only one entry can equal the code.
				for (String country : zcField.getAllowedCountries()) {
					if (defaultCountryCode.equals(country)) {
						availableInAllowedCountries = true;
						defaultCountry = MobileUtil
								.getCountryFromRegionCode(defaultCountryCode);
					}
				}
				// Example: default "IN" with allowed ["US", "GB"] finds no match, so the country
				// for "US" is returned.
				if (availableInAllowedCountries == false) {
					defaultCountry = MobileUtil.getCountryFromRegionCode(zcField
							.getAllowedCountries().get(0));
				}
			} else {
				defaultCountry = MobileUtil
						.getCountryFromRegionCode(defaultCountryCode);
			}
		}
		return defaultCountry;
    }

	/**
	 * Applies the same filter rule that setFieldProperties sets first, for callers holding an edit
	 * text that did not go through it.
	 */
	void setMaxCharInputFilter(final ProximaNovaEditText editText) {
		if (FieldType.isNumberField(zcField.getType())) {
			editText.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(
					zcField.getMaxChar(), zcField.getMaxDecimalCharLength()) });
		} else {
			editText.setFilters(setMaxChar(zcField.getMaxChar()));
		}
	}

	public void constructToolTipPopupWindow(View mView) {
		toolTipPopUpWindow = new PopupWindow(getContext());
		final int[] currentEditTextPosition = new int[2];
		mView.getLocationOnScreen(currentEditTextPosition);
		// The cast requires this view's context to be an Activity.
		LayoutInflater inflater = (LayoutInflater) ((Activity) getContext()).getLayoutInflater();
		View convertView = inflater.inflate(R.layout.tooltip_message_with_arrowup_popup, null);
		ProximaNovaTextView popup_tooltiptext = (ProximaNovaTextView) convertView.findViewById(R.id.toolTip_Text_message);
		popup_tooltiptext.setText(zcField.getDescriptionMessage());
		popup_tooltiptext.setTextColor(Color.WHITE);
		toolTipPopUpWindow.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		popup_tooltiptext.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tooltip_popup));
		CustomTooltipArrowView popup_tooltiparrow_Up = (CustomTooltipArrowView) convertView.findViewById(R.id.TooltipArrow_Up);
		popup_tooltiparrow_Up.setFillColorArrow(Color.parseColor("#616161"));
		popup_tooltiparrow_Up.setStrokeWidth(0);
		CustomTooltipArrowView popup_tooltiparrow_Down = (CustomTooltipArrowView) convertView.findViewById(R.id.TooltipArrow_Down);
		popup_tooltiparrow_Down.setFillColorArrow(Color.parseColor("#616161"));
		popup_tooltiparrow_Down.setStrokeWidth(0);

		toolTipPopUpWindow.setContentView(convertView);
		toolTipPopUpWindow.setOutsideTouchable(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			popup_tooltiptext.setElevation(3 * scale);
		}

		// Measuring with UNSPECIFIED gives a measured size before the popup is shown, which the
		// position maths below depends on.
		convertView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int popUpWindowMeasuredHeight = convertView.getMeasuredHeight();
		// Example: field top at y 900, popup height 120 gives top position 780 and down position
		// 1020.
		int yPopUpTopPosition = currentEditTextPosition[1] - popUpWindowMeasuredHeight;
		int yPopUpDownPosition = currentEditTextPosition[1] + popUpWindowMeasuredHeight;

		// A field whose top lies within the keyboard height from the screen top gets an up arrow
		// with the popup below it. Otherwise it gets a down arrow with the popup above it.
		if (currentEditTextPosition[1] <= MobileUtil.getKeyboardHeight(mActivity)) {
			popup_tooltiparrow_Up.setVisibility(View.VISIBLE);
			popup_tooltiparrow_Down.setVisibility(View.GONE);
			// X offset is 40% of screen width plus 10 scaled units, rounded; width 1080 and scale
			// 2 give 432 + 20 = 452.
			if (formLayoutType == 2 || formLayoutType == 3) {
				// Above API level 19 the popup is anchored with showAsDropDown plus gravity.
				// Otherwise it is placed at absolute coordinates with showAtLocation, and size and
				// padding are set explicitly.
				if (Build.VERSION.SDK_INT > 19) {
					toolTipPopUpWindow
							.showAsDropDown(
									mView,
									(int) (getResources().getDisplayMetrics().widthPixels * 0.4)
											+ (int) ((10 * scale) + 0.5f), mView
											.getScrollY(), Gravity.TOP
											| Gravity.LEFT);
				} else {
					toolTipPopUpWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
					toolTipPopUpWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
					popup_tooltiptext.setPadding((int) (10 * scale),(int) (5 * scale), (int) (10 * scale),(int) (5 * scale));
					toolTipPopUpWindow.showAtLocation(mView, Gravity.TOP | Gravity.LEFT,
						(int)(getResources().getDisplayMetrics().widthPixels * 0.4)
								+ (int) ((10 * scale) + 0.5f), (int) (85 * scale) + yPopUpTopPosition);
				}
			} else {
				if (Build.VERSION.SDK_INT > 19) {
					// Centres the popup over the field row, shifted left 10 scaled units; row
					// 1000, popup 400, scale 2 give 500 - 200 - 20 = 280.
					toolTipPopUpWindow.showAsDropDown(mView,
							fieldLinearlayout.getWidth() / 2
									- (convertView.getMeasuredWidth() / 2)
									- (int) ((10 * scale)), mView.getScrollY(),
							Gravity.TOP | Gravity.LEFT);
				} else {
					toolTipPopUpWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
					toolTipPopUpWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
					popup_tooltiptext.setPadding((int) (10 * scale),(int) (5 * scale), (int) (10 * scale),(int) (5 * scale));
					// Absolute y is the field top plus the popup height plus 10 scaled units,
					// putting it below the field.
					toolTipPopUpWindow.showAtLocation(mView, Gravity.NO_GRAVITY,
									fieldLinearlayout.getWidth()/ 2 - (convertView.getMeasuredWidth() / 2)
											+ (int) ((4 * scale)),
									(int) (10 * scale) + yPopUpDownPosition);
				}
			}
		} else {
			popup_tooltiparrow_Up.setVisibility(View.GONE);
			popup_tooltiparrow_Down.setVisibility(View.VISIBLE);
			if (formLayoutType == 2 || formLayoutType == 3) {
				if (Build.VERSION.SDK_INT > 19) {
					// A negative y offset from the anchor lifts the popup above the field: scroll
					// minus field height minus popup height minus 45 scaled units.
					toolTipPopUpWindow
							.showAsDropDown(
									mView,
									(int) (getResources().getDisplayMetrics().widthPixels * 0.4)
											+ (int) ((10 * scale) + 0.5f), (mView
											.getScrollY()
											- mView.getHeight()
											- convertView.getHeight() - (int) ((45 * scale))),
									Gravity.TOP | Gravity.LEFT);
				} else {
					toolTipPopUpWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
					toolTipPopUpWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
					popup_tooltiptext.setPadding((int) (10 * scale),(int) (5 * scale), (int) (10 * scale),(int) (5 * scale));
					toolTipPopUpWindow.showAtLocation(mView, Gravity.TOP
										| Gravity.LEFT,
								(int) (getResources().getDisplayMetrics().widthPixels * 0.4)
											+ (int) ((10 * scale) + 0.5f), yPopUpTopPosition);
				}
			} else {
				if (Build.VERSION.SDK_INT > 19) {
					// NAME, ADDRESS and URL fields use the measured popup height plus a 45dp
					// margin to lift the popup above the field.
					if (zcField.getType() == FieldType.NAME
							|| zcField.getType() == FieldType.ADDRESS
							|| zcField.getType() == FieldType.URL) {
						toolTipPopUpWindow.showAsDropDown(mView,
							fieldLinearlayout.getWidth() / 2
									- (convertView.getMeasuredWidth() / 2)
									- (int) ((10 * scale)),
							mView.getScrollY()
									- mView.getMeasuredHeight()
									- popUpWindowMeasuredHeight - (int) (45 * scale),
							Gravity.TOP | Gravity.LEFT);
					} else {
						// Example: field measured height 100 and popup 120 give a y offset of
						// scrollY - 220.
						toolTipPopUpWindow.showAsDropDown(mView,
								fieldLinearlayout.getWidth() / 2
										- (convertView.getMeasuredWidth() / 2)
										- (int) ((10 * scale)),
								mView.getScrollY()
										- mView.getMeasuredHeight()
										- popUpWindowMeasuredHeight,
								Gravity.TOP | Gravity.LEFT);
					}
				} else {
					// Width here is fixed to the measured popup width, unlike the wrap-content
					// width of the other absolute placements.
					toolTipPopUpWindow.setWidth(convertView.getMeasuredWidth());
					toolTipPopUpWindow
							.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
					popup_tooltiptext.setPadding((int) (10 * scale),
							(int) (5 * scale), (int) (10 * scale),
							(int) (5 * scale));
					// Centred on the row with a rightward shift of 16 scaled units, rounded, and
					// drawn from the field top minus the popup height.
					toolTipPopUpWindow
							.showAtLocation(
									mView,
									Gravity.TOP | Gravity.LEFT,
									fieldLinearlayout.getWidth() / 2
											- (convertView.getMeasuredWidth() / 2)
											+ (int) ((16 * scale) + 0.5f),
									(int) yPopUpTopPosition);
				}
			}
		}

	}

	private void setFieldProperties(final ProximaNovaEditText editText,final LinearLayout mandatoryAlertView) {

		if (FieldType.isNumberField(zcField.getType())) {
			editText.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(zcField.getMaxChar(),zcField.getMaxDecimalCharLength())});
		} else {
			editText.setFilters(setMaxChar(zcField.getMaxChar()));
		}
		editText.getBackground();
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(final View mView, boolean hasFocus) {
				// The tooltip is shown only when the description type is 1; it is rebuilt on every
				// focus gain and dismissed on focus loss.
				if (zcField.getDescriptiontype() == 1) {
					if (hasFocus == true) {
						if (toolTipPopUpWindow != null && toolTipPopUpWindow.isShowing()) {
							toolTipPopUpWindow.dismiss();
						}
						constructToolTipPopupWindow(mView);
					} else {
						if (toolTipPopUpWindow != null && toolTipPopUpWindow.isShowing()) {
							toolTipPopUpWindow.dismiss();
						}
					}
				}
				// Unless back was just pressed, the extra view and the soft keyboard are hidden
				// when focus moved to something other than a ProximaNovaEditText. The fragment is
				// also told to skip its own keyboard-hide focus handling.
				if (!fragment.isBackButtonPressed()) {
					View mView1 = mActivity.getCurrentFocus();
					if (!(mView1 instanceof ProximaNovaEditText)) {
						if (fragment.getExtraView() != null) {
							fragment.getExtraView().setVisibility(View.GONE);
						}
						fragment.setIgnoreOnSoftKeyBoardHideFocusHandling(true);
						InputMethodManager imm = (InputMethodManager) mActivity.getApplication().getSystemService(
								AppCompatActivity.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
					}
				}
				// Cleared on every focus change, so a back press affects only the next one.
				fragment.setBackButtonPressed(false);

				// The else branch runs on focus gain and also on focus loss once the fragment
				// reports its layout removal done. Subform and image fields are saved through the
				// fragment before the value is flagged as changed and user-input handling runs.
				if (hasFocus == false && !fragment.isRemoveLayoutDone()) {
					if (zcField.isSubformField() || zcField.getType().equals(FieldType.IMAGE)) {
						fragment.saveRecordValue(ZCFieldlLayoutAndroid.this,zcField);
					}
					recValue.setChoiceValueChange(true);
					fragment.checkAndCallOnUserInput(zcField);
				} else {
					// Focus gain removes the mandatory warning. Dropdowns keep their colour
					// filter.
					if (mandatoryAlertView.getVisibility() == View.VISIBLE) {
						mandatoryAlertView.setVisibility(View.GONE);
						if (!zcField.getType().equals(FieldType.DROPDOWN)) {
							clearColorFiter(editText);
						}
					}
					if (formLayoutType == 2 || formLayoutType == 3) {
						doScroll(mView);
					} else {
						// The focused field and its screen y are stored only while the matching
						// keyboard reports zero height. Number and phone fields check the
						// number-pad height.
						if (FieldType.isNumberField(zcField.getType()) || FieldType.PHONE_NUMBER.equals(zcField.getType())) {
							if (MobileUtil.getKeyboardHeightForNumberPad(mActivity) == 0) {
								fragment.setFocusedField(zcField);
								int[] editTextPosition = new int[2];
								mView.getLocationOnScreen(editTextPosition);
								fragment.setfocusedFieldLocation(editTextPosition[1]);
							}
						} else {
							if (MobileUtil.getKeyboardHeight(mActivity) == 0) {
								fragment.setFocusedField(zcField);
								int[] editTextPosition = new int[2];
								mView.getLocationOnScreen(editTextPosition);
								fragment.setfocusedFieldLocation(editTextPosition[1]);
							}
						}
					}
					fragment.setOnUserInputRunning(false);
					// clearFocus fires this listener again with hasFocus false, so scanned text
					// can reach the focus-loss path before the pending scan result is removed.
					if (fragment.isScanResultSelected()) {
						editText.setText(fragment.getSelectedCardScanResult());
						editText.clearFocus();
						fragment.removeAddedResult();
					}
				}

			}
		});

		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				// On Done, the bottom bar is shown again in that activity type and this layout
				// requests focus to take it from the edit text. Returning false leaves the action
				// unconsumed.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (mActivity instanceof ComponentsInBottomBarActivity) {
						((ComponentsInBottomBarActivity) mActivity).makeBottomBarVisibile();
					}
					requestFocus();
				}
				return false;
			}
		});

	}

	private InputFilter[] setMaxChar(int maxchar) {
		// Multi-line fields get an empty filter array, which removes any length limit. Other types
		// are capped, e.g. maxchar 255 gives LengthFilter(255).
		if (zcField.getType() != FieldType.MULTI_LINE) {
			return new InputFilter[] { new InputFilter.LengthFilter(maxchar) };
		} else {
			return new InputFilter[] {};
		}
	}

}
