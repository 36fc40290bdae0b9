/*
 * Builds and runs a multi-condition search panel for a table view fragment, where each row picks a
 * column, an operator and one or two values. The constructor copies the current view's columns
 * into zcColumns and adds one row for each column that already has a condition, or a single row
 * for the first column when none has one. Each row is a LinearLayout tagged with the ZCColumn it
 * filters, and a column counts as taken while its condition is non-null; the add button and the
 * field list use that to find free columns. Field lists, condition lists and date pickers open
 * inline in collapsible layouts held in expandedView, and opening one closes whichever is open.
 * doSearch writes each row's entries into its column's condition and copies the conditions by
 * position onto the current view's columns; removeSearch clears them.
 */
package com.zoho.creator.a;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.TimePicker;

import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCCondition;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds one panel's views and state; the panel root comes from getMultiSearchLayout, and rows
 * share the drawables, adapters and expanded-panel state kept in the fields below.
 */
public class TabletMultiSearch {
	
	private boolean scrollSpaceFlag = false;
	/**
	 * Static so that the static hideSoftKeyboard can reach it. The constructor assigns it only
	 * when the context is one of the two activity types it checks; otherwise the value left by an
	 * earlier instance stays.
	 */
	private static AppCompatActivity activity;
	private Context context;

	private static final int MIN_KEYBOARD_HEIGHT_PX = 150;
	private TableViewFragment tableFragment;
	private Rect rect;
	private View multiSearchView;
	/**
	 * Text colour of the add and remove icons when the theme's layout type is neither 1 nor 3.
	 */
	private int addAndRemoveColorForClassicLayout = Color.parseColor("#989ea5");
	/**
	 * Static cap, in pixels, on the height of the inline field and condition lists (350 dp,
	 * recomputed by each constructor). List heights measured in the two list builders are clipped
	 * to it.
	 */
	private static int choicesListMaxHeight =0;
	private boolean isAddBtnClicked = false;
	protected int previousHeightDiffrence;
	/**
	 * Screen density; dp values are converted as (int)(dp * deviceScale + 0.5f), so 1 dp at
	 * density 2.0 gives (int)2.5 = 2 px.
	 */
	private float deviceScale;
	private Display display;
	/**
	 * Values for expandedViewState, telling which kind of choice list expandedView holds. Date
	 * pickers leave this state alone and mark themselves through expandedView's tag instead
	 * ("DATE" or "DATEANDTIME").
	 */
	private static final int ALL_CLOSED = 0;
	private static final int SEARCH_FIELDNAME_LIST_OPEN = 1;
	private static final int SEARCH_CONDITION_LIST_OPEN = 2;
	private boolean keyBoardFlag = false;
	/**
	 * The one inline panel that is currently open, whether a choice list or a date picker. Click
	 * handlers collapse it before opening another panel, and collapseView clears its tag when it
	 * closes.
	 */
	private View expandedView = null;
	private int expandedViewState = ALL_CLOSED;
	
	/**
	 * Built once by initializeVariablesForNewLayout and given to every row in layout types 1 and
	 * 3, so it must exist before any row is wired.
	 */
	private LayerDrawable addRemoveButtonDrawable;
	private LayerDrawable fieldDrawableWithTopAndBottomLine;
	private LayerDrawable fieldDrawableWithBottomLine;
	/**
	 * The row text box that last gained focus. The back key and keyboard-hide handlers clear its
	 * focus, and the IME search and done actions hide the keyboard for it.
	 */
	private EditText currentFocusedEditText = null;
	/**
	 * Column of the row whose text box last gained focus. It decides whether a measured keyboard
	 * height is stored as a number-pad height, and isDifferentFieldType compares against it.
	 */
	private ZCColumn currentFocusedField = null;
	/**
	 * Zero-length animation that holds a view at 20% opacity, used to dim the field-name area of
	 * every row except the last, whose column can no longer be changed.
	 */
	private AlphaAnimation alpha;
	private View emptyView;
	/**
	 * Container of the rows. Rows are always inserted at getChildCount() - 1, so the child already
	 * last in the layout stays below them.
	 */
	private SoftKeyboardHandledLinearLayout multiSearchRecord;
	private LinearLayout multiSearchBtnLayout;
	private ScrollView searchScroll;
	private LayoutInflater inflator;
	/**
	 * Stops repeated back presses from stacking confirmation dialogs; it is set when the dialog
	 * opens and reset by its dismiss listener.
	 */
	private boolean dialogIsShown = false;
	/**
	 * True when any column arrived from the view with a condition, which means the constructor
	 * rebuilds the earlier search instead of starting with one empty row.
	 */
	private boolean conditionExisit = false;
	/**
	 * Rows in display order, matching their order in multiSearchRecord. The last entry is the only
	 * row with an enabled field name and the search IME action.
	 */
	private List<LinearLayout> searchList = new ArrayList<LinearLayout>();
	/**
	 * Both adapters are null until the first list opens and are replaced each time a list is
	 * built; adapterNotification checks for null before refreshing.
	 */
	private MultiSearchFieldSelectAdapter fieldSelectAdapter =null;
	private MultiSearchConditionSelectAdapter conditionSelectAdapter = null;
	/**
	 * Working column list without subform columns. A non-null condition marks a column as used by
	 * a row, and doSearch copies these conditions by index onto the view's own columns.
	 */
	private List<ZCColumn> zcColumns = new ArrayList<ZCColumn>();
	private final String keyboardPositionKey = "KEYBOARD_POSITION";
	/**
	 * Column most recently claimed by a new row or picked from a field list.
	 */
	private ZCColumn selectedZCColumn = null;
	private PopupWindow  popupWindow = null;
	/**
	 * Delay before the focus handler scrolls a newly focused row into view. The add button sets it
	 * to 0 when an EditText had focus and to 200 ms otherwise.
	 */
	private long scrollDelay = 0;
	
	/**
	 * Inflates the panel, wires the keyboard and back-key listeners, builds the first rows from
	 * the view's columns and styles the search and cancel buttons from the theme. It needs a
	 * fragment whose getFragmentView() is a SoftKeyboardHandledLinearLayout, because that view is
	 * cast for the keyboard listeners.
	 */
	TabletMultiSearch(final Context context, final TableViewFragment tFragment)
	{
		
		this.context = context;
		tableFragment = tFragment;
		// 350 dp in pixels. It is shared by all instances because the field is static.
		choicesListMaxHeight = MobileUtil.dp2px(350, context);
		if(context instanceof ComponentsInBottomBarActivity){
			activity = (ComponentsInBottomBarActivity)context;
		}
		else if(context instanceof MCRecordListActivity){
			activity = (MCRecordListActivity)context;	
		}	
		emptyView = null;
		// Later code uses the display to size the keyboard threshold, to place focused rows and to
		// provide fallback keyboard heights.
		display = activity.getWindowManager().getDefaultDisplay();
		inflator = LayoutInflater.from(context);
		multiSearchView = inflator.inflate(R.layout.activity_multi_search_records, null);
		deviceScale = activity.getResources().getDisplayMetrics().density;
		Toolbar mToolbar = (Toolbar) multiSearchView.findViewById(R.id.toolBar);
		mToolbar.setVisibility(View.GONE);
			scrollSpaceFlag = true;
			keyBoardFlag = true;

		// Duration 0 with fill-after applies the 1.0-to-0.2 fade at once and keeps it, so a dimmed
		// row stays dimmed until clearAnimation is called.
		alpha = new AlphaAnimation(1f,0.2f);
		alpha.setDuration(0);
		alpha.setFillAfter(true);
		multiSearchRecord = (SoftKeyboardHandledLinearLayout) multiSearchView.findViewById(R.id.multi_search_record);
		multiSearchBtnLayout = (LinearLayout) multiSearchView.findViewById(R.id.multi_search_btn_layout);
		searchScroll = (ScrollView) multiSearchView.findViewById(R.id.multi_search_scroll);
		searchScroll.setClipToPadding(true);
		searchScroll.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		searchScroll.setSmoothScrollingEnabled(true);
		searchScroll.setDrawingCacheEnabled(false);
		// Looks up the same id as multiSearchRecord in the same root, so tempView is the same
		// layout under a second name.
		final SoftKeyboardHandledLinearLayout tempView = (SoftKeyboardHandledLinearLayout) multiSearchView.findViewById(R.id.multi_search_record);
		final ZCView zcView = tFragment.getZCView();
		multiSearchRecord.setTag("SEARCH_LAYOUT");
		// Back key while a row's text box has focus: drop that focus, switch the window from
		// resize to adjust-nothing mode and tell the fragment view that the keyboard is gone.
		multiSearchRecord.setOnBackPressedListener(new SoftKeyboardHandledLinearLayout.OnBackPressedListener() {
			public void onBackKeyPressed() {
				if ((currentFocusedEditText != null) && (currentFocusedEditText instanceof EditText)) {
					if (currentFocusedEditText.hasFocus()) {
						currentFocusedEditText.clearFocus();
						tempView.requestFocus();
						currentFocusedEditText = null;
					}
					adjustContentWithDelay();
					// Changes the mode only when resize is the current mode, so any other mode the
					// window is in stays as it is.
					if(activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
					{
						activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
					}
					((SoftKeyboardHandledLinearLayout) tFragment.getFragmentView()).setKeyboardShown(false);
				}
			}
		});
		// Back key with no keyboard and no open dialog asks for confirmation before the search is
		// left.
		tempView.setOnBackPressedListener(new SoftKeyboardHandledLinearLayout.OnBackPressedListener() {
			
			@Override
			public void onBackKeyPressed() {
				if (!tFragment.isKeyboardShowing() && !dialogIsShown) {
					final AlertDialog alertDialog = MobileUtil
							.showAlertDialogWithPositiveAndNegativeButtons(
									context,
									"",
									context.getResources()
											.getString(
													R.string.tableview_multisearch_alert_cancel),
									context.getResources().getString(
											R.string.ui_label_ok));
					// Set right after the dialog opens, so a second back press while it is showing
					// does not open another.
					dialogIsShown = true;
					alertDialog.setCancelable(false);
					Button ok = MobileUtil.getAlertDialogButton(alertDialog,
							DialogInterface.BUTTON_POSITIVE);
					// Only the positive button is rewired; it dismisses the fragment's shown
					// tooltip first and then the dialog.
					ok.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {

							tFragment.dismissShownTooltip();
							alertDialog.dismiss();
						}

					});
					
					alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
		                @Override
		                public void onDismiss(DialogInterface dialog) {
		                	dialogIsShown = false;
		                }
		            }); 
				}
			}
		});
		{
			((SoftKeyboardHandledLinearLayout) tFragment.getFragmentView())
					.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
						@Override
						public void onSoftKeyboardShow() {

							// A keyboard height is measured only while a row's text box is
							// focused, because the stored key depends on that row's column type.
							if(currentFocusedField!=null){
								
								Rect rect = new Rect();
								((SoftKeyboardHandledLinearLayout) tFragment.getFragmentView())
								.getWindowVisibleDisplayFrame(rect);
								// Keyboard height is the display height minus the visible window
								// frame. Example: display 1280 and visible frame 0..780 give 500,
								// which is under the portrait threshold of 640 and is stored.
								int heightDiff = display.getHeight()- (rect.bottom - rect.top);
								int thresholdKeyboardHeight = display.getHeight() / 2;
								// 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the
								// threshold is half the display width instead of half its height.
								if (context.getResources().getConfiguration().orientation == 2) {
									thresholdKeyboardHeight = display.getWidth() / 2;
								}
								// Readings above the threshold or below zero are dropped, so only
								// plausible heights reach the preferences.
								if (heightDiff > thresholdKeyboardHeight
										|| heightDiff < 0) {
									// keyboard height out of the expected range
								} else {
									SharedPreferences sharedPreference = activity.getSharedPreferences("Keyboard", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = sharedPreference.edit();
									// Number columns store their height under a separate key from
									// text columns, since the two are measured while different
									// keyboards are open.
									if (FieldType.isNumberField(currentFocusedField.getType()))
										editor.putInt("KEYBOARDHEIGHTFORNUMBERPAD",heightDiff);
									else
										editor.putInt("KEYBOARDHEIGHT",heightDiff);
									// commit writes synchronously, so the value can be read back
									// at once.
									editor.commit();
									
									(new Handler()).postDelayed(new Runnable() {
										@Override
										public void run() {
											if (activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
												if (tableFragment.getFragmentView() != null) {
													activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
													((SoftKeyboardHandledLinearLayout) tFragment.getFragmentView()).setKeyboardShown(false);
												}
											}
										}
									}, 3000);
								}
							}
						}
						
						@Override
						public void onSoftKeyboardHide() {
							// Keyboard hidden: the same clean-up as the back key, except that
							// focus moves to the panel root.
							if ((currentFocusedEditText != null) && (currentFocusedEditText instanceof EditText)) {
								if (currentFocusedEditText.hasFocus()) {
									currentFocusedEditText.clearFocus();
									multiSearchView.requestFocus();
									currentFocusedEditText = null;
								}
								adjustContentWithDelay();
								if (activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
									activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
								}
								((SoftKeyboardHandledLinearLayout) tFragment.getFragmentView()).setKeyboardShown(false);
							}
						}

					});
		}
		
		// Rows are built only when the fragment has a view and an activity was found; otherwise
		// the fragment's tooltip is dismissed at once.
		if((zcView!=null)&&(activity!=null))
		{
			// Must run before any row is wired, because setListenerForFields and
			// setLisitenerForBtn apply the drawables it creates.
			initializeVariablesForNewLayout();
			// From here on, conditions are edited on this list; doSearch later copies them by
			// position onto the current view's columns.
			zcColumns = zcView.getCopiedColumnsList();
			adapterNotification(fieldSelectAdapter,conditionSelectAdapter);
			int i;
			// Removes subform columns in place and notes whether any column has a condition. i--
			// after a removal makes the loop re-check the element that moved into slot i; for [A,
			// Sub, B], B moves to index 1 and is still examined.
			for (i = 0; i < zcColumns.size(); i++) {
				if (zcColumns.get(i).getCondition() != null) {
					conditionExisit = true;
				}
				if (zcColumns.get(i).getType() == FieldType.SUB_FORM) {
					zcColumns.remove(i);
					adapterNotification(fieldSelectAdapter,conditionSelectAdapter);
					i--;
				}
			}
			
			// Rebuilds the earlier search: one row for each column that has a condition, in column
			// order.
			if (conditionExisit) {
				for (i = 0; i < zcColumns.size(); i++) {
					if (zcColumns.get(i).getCondition() != null) {
						LinearLayout searchLayout = (LinearLayout) inflator
								.inflate(getSearchItemLayout(), null);
						TextView searchFieldName = (TextView) searchLayout
								.findViewById(R.id.search_field_name);
						addArrowDrawableToField(searchFieldName);
						TextView searchCondition = (TextView) searchLayout
								.findViewById(R.id.search_condition);
						addArrowDrawableToField(searchCondition);
						RelativeLayout searchStringLayout = (RelativeLayout) searchLayout
								.findViewById(R.id.search_string_layout);
						EditText searchString = (EditText) searchLayout
								.findViewById(R.id.search_string);

						RelativeLayout secondarySearchStringLayout = (RelativeLayout) searchLayout
								.findViewById(R.id.secondary_search_string_layout);
						EditText secondarySearchEditText = (EditText) searchLayout
								.findViewById(R.id.secondary_search_string);
						
						RelativeLayout searchByDateLayout = (RelativeLayout) searchLayout
								.findViewById(R.id.search_by_date);
						RelativeLayout secondarySearchByDate = (RelativeLayout) searchLayout
								.findViewById(R.id.secondary_search_by_date);
						searchFieldName.setText(zcColumns.get(i)
								.getDisplayName());

						searchString.clearFocus();
						// Operators 20 and 21 on date or date-time columns get the before and
						// after labels; every other operator leaves the label as the layout sets
						// it.
						if ((zcColumns.get(i).getCondition().getOperator() == 20
								|| zcColumns.get(i).getCondition()
										.getOperator() == 21)
								&& (zcColumns.get(i).getType().toString()
										.equals("DATE") || zcColumns.get(i)
										.getType().toString()
										.equals("DATE TIME"))) {

							if (zcColumns.get(i).getCondition().getOperator() == 20) {
								searchCondition
										.setText(context
												.getResources()
												.getString(
														R.string.recordlisting_customsearch_label_before));
							}

							else if (zcColumns.get(i).getCondition()
									.getOperator() == 21) {
								searchCondition
										.setText(context
												.getResources()
												.getString(
														R.string.recordlisting_customsearch_label_after));
							}
						}

						// Date and date-time rows hide both text boxes and show the date field,
						// whose click opens the matching inline picker.
						if (zcColumns.get(i).getType().toString()
								.equals("DATE")
								|| zcColumns.get(i).getType().toString()
										.equals("DATE TIME")) {
							searchStringLayout.setVisibility(View.GONE);
							secondarySearchStringLayout.setVisibility(View.GONE);
							searchByDateLayout.setVisibility(View.VISIBLE);
							ProximaNovaTextView extraIconSearchByDate = (ProximaNovaTextView) searchLayout.findViewById(R.id.extraIconSearchByDate);
							CustomLinearLayout expandableDateLayout = (CustomLinearLayout) searchLayout.findViewById(R.id.expandable_date_select_layout);
							// Tagged with the column's display name; opening a picker replaces the
							// tag with "DATE" or "DATEANDTIME".
							expandableDateLayout.setTag(zcColumns.get(i).getDisplayName());
							if (zcColumns.get(i).getType().toString().equals("DATE")) {
								extraIconSearchByDate.setText(context.getResources().getString(R.string.icon_date));
								extraIconSearchByDate.setTextSize(16F);
							}
							else if (zcColumns.get(i).getType().toString()
									.equals("DATE TIME")) {
								extraIconSearchByDate.setText(context.getResources().getString(R.string.icon_datetime));
								extraIconSearchByDate.setTextSize(18F);
							}
							final EditText startDate = (EditText) searchLayout.findViewById(R.id.search_by_date_edittext);
							// dateFieldBuilder empties startDate, so any stored value has to be
							// written after this call.
							dateFieldBuilder(startDate,searchLayout,searchByDateLayout,expandableDateLayout);
							
							String selectedCondition = ""; 
							
							if (selectedCondition.equals(context.getResources().getString(R.string.recordlisting_customsearch_label_between))) {
								secondarySearchByDate.setVisibility(View.VISIBLE);
								CustomLinearLayout secondaryExpandableDateLayout = (CustomLinearLayout) searchLayout.findViewById(R.id.expandable_secondary_date_select_layout);
								ProximaNovaTextView extraIconSeacondarySearchByDate = (ProximaNovaTextView) searchLayout.findViewById(R.id.extraIconSecondarySearchByDate);
								if (zcColumns.get(i).getType().toString().equals("DATE")) {
									extraIconSeacondarySearchByDate.setText(context.getResources().getString(R.string.icon_date));
								} else if (zcColumns.get(i).getType().toString().equals("DATE TIME")) {
									extraIconSeacondarySearchByDate.setText(context.getResources().getString(R.string.icon_datetime));
								}
								EditText EndDate = (EditText) searchLayout.findViewById(R.id.secondary_search_by_date_edittext);
								dateFieldBuilder(EndDate, searchLayout,secondarySearchByDate,secondaryExpandableDateLayout);
								String searchValues = zcColumns.get(i).getCondition().getValue();
								// A between condition keeps both dates in one value as
								// "start;end", split at the first semicolon.
								startDate.setText(searchValues.substring(0,searchValues.indexOf(';')));
								EndDate.setText(searchValues.substring(searchValues.indexOf(';') + 1));
							}
							else if(selectedCondition.equals("Last N Days")||selectedCondition.equals("Next N Days")||selectedCondition.equals("Last N Week")||selectedCondition.equals("Next N Week")||selectedCondition.equals("Last N Month")||selectedCondition.equals("Next N Month")||selectedCondition.equals("Last N Year")||selectedCondition.equals("Next N Year"))
							{
									secondarySearchStringLayout.setVisibility(View.GONE);
									searchByDateLayout.setVisibility(View.GONE);
									searchStringLayout.setVisibility(View.VISIBLE);
									searchString.setText(zcColumns.get(i).getCondition().getValue());
									// Relative-period conditions take a whole number, so the text
									// box switches to plain numeric input without decimal or sign.
									searchString.setInputType( InputType.TYPE_CLASS_NUMBER);
							}
								else if(ZCCondition.isDateFieldWithoutValues(
									zcColumns.get(i).getCondition().getOperator())){
								secondarySearchStringLayout.setVisibility(View.GONE);
								searchByDateLayout.setVisibility(View.GONE);
								secondarySearchByDate.setVisibility(View.GONE);
								searchStringLayout.setVisibility(View.GONE);
							}
							else {
								// Puts the stored date back after dateFieldBuilder has cleared it.
								startDate.setText(zcColumns.get(i).getCondition().getValue()
										);
							}
						} else if(zcColumns.get(i).getType().toString()
									.equals("DECISION CHECK BOX") ){
							searchStringLayout.setVisibility(View.GONE);
							secondarySearchStringLayout.setVisibility(View.GONE);
							searchByDateLayout.setVisibility(View.GONE);
							secondarySearchByDate.setVisibility(View.GONE);
						}
						else {
							searchString
									.setText(zcColumns.get(i).getCondition()
											.getValue());
						}

					
						// Number and auto-number columns get a numeric keyboard that allows
						// decimals and a sign.
						if (FieldType.isNumberField(zcColumns.get(i).getType())||(zcColumns.get(i).getType().toString().equals("AUTO NUMBER"))) {
							searchString.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
						}
						// The row's tag is its column. Listeners read the tag when they fire, so
						// changing the tag later redirects them.
						searchLayout.setTag(zcColumns.get(i));
						setListenerForFields(searchLayout);
						setLisitenerForBtn(searchLayout);
						changeLayoutDesign(searchLayout);
						// In layout types 1 and 3, when the column at index 0 is the one behind
						// this row, its field-name area gets the bottom-line-only background,
						// replacing the one setListenerForFields set.
						if(ZCTheme.getLayoutType() == 3 || ZCTheme.getLayoutType() == 1)
						{
							if(i==0){
								RelativeLayout searchFieldNameLayout = (RelativeLayout)searchLayout.findViewById(R.id.search_field_name_layout);
								searchFieldNameLayout.setBackgroundDrawable(fieldDrawableWithBottomLine);
							}
						}
						searchList.add(searchLayout);

					}
				}
				// A single rebuilt row hides its remove button and uses the search IME action;
				// when it is also the only column, the add button goes too, since no column is
				// left to add.
				if (searchList.size() == 1) {
					LinearLayout searchLayout = searchList.get(0);
					EditText searchString = (EditText) searchLayout
							.findViewById(R.id.search_string);
					searchLayout.findViewById(R.id.remove_search).setVisibility(
							View.GONE);
					searchString.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
					
					multiSearchRecord.addView(searchLayout, multiSearchRecord.getChildCount() - 1);
					if(zcColumns.size()==1)
					{
						searchLayout.findViewById(R.id.remove_search).setVisibility(
								View.GONE);
						searchLayout.findViewById(R.id.add_search).setVisibility(
								View.GONE);
					}
				
				} else {
					// With several rows, all rows but the last lose their add button and get a
					// disabled, dimmed field name, so only the last row can change its column. The
					// last row's keyboard shows the search action.
					for (i = 0; i < searchList.size(); i++) {
						LinearLayout searchLayout = searchList.get(i);
						TextView searchField = (TextView) searchLayout
								.findViewById(R.id.search_field_name);
						EditText searchString = (EditText) searchLayout
								.findViewById(R.id.search_string);
						if (i + 1 != searchList.size()) {
							searchLayout.findViewById(R.id.add_search)
									.setVisibility(View.GONE);
							searchField.setEnabled(false);
							searchLayout.findViewById(R.id.search_field_name_layout).startAnimation(alpha);
						}
						if(i+1 == searchList.size()){
							searchString.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
						}
						// When every column already has a row, no row may add another.
						if (searchList.size() == zcColumns.size()) {
							searchLayout.findViewById(R.id.add_search)
									.setVisibility(View.GONE);

						}
						
						multiSearchRecord.addView(searchLayout,
								multiSearchRecord.getChildCount() - 1);
					}
				}
				multiSearchView.findViewById(R.id.temp_view);
				{
					// Posted so the scroll runs after the rows have been laid out and
					// multiSearchRecord.getTop() is known.
					searchScroll.post(new Runnable() {
						@Override
						public void run() {
							searchScroll.scrollTo(0, multiSearchRecord.getTop());
						}
					});
				}
			} else if (zcColumns.size() != 0) {
				LinearLayout searchLayout = (LinearLayout) inflator
						.inflate(getSearchItemLayout(), null);

				TextView searchFieldName = (TextView) searchLayout
						.findViewById(R.id.search_field_name);
				addArrowDrawableToField(searchFieldName);
				TextView searchCondition = (TextView) searchLayout
						.findViewById(R.id.search_condition);
				addArrowDrawableToField(searchCondition);
				RelativeLayout searchStringLayout = (RelativeLayout) searchLayout
						.findViewById(R.id.search_string_layout);
				EditText searchString = (EditText) searchLayout
						.findViewById(R.id.search_string);
				RelativeLayout searchByDate = (RelativeLayout) searchLayout
						.findViewById(R.id.search_by_date);
				ProximaNovaTextView extraIconSearchByDate = (ProximaNovaTextView) searchLayout.findViewById(R.id.extraIconSearchByDate);
				// Either way a single row cannot be removed; with only one column it cannot add
				// either.
				if (zcColumns.size() > 1) {

					searchLayout.findViewById(R.id.remove_search)
							.setVisibility(View.GONE);
				} else {

					searchLayout.findViewById(R.id.remove_search)
							.setVisibility(View.GONE);
					searchLayout.findViewById(R.id.add_search).setVisibility(
							View.GONE);
				}
				for (i = 0; i < zcColumns.size(); i++) {

					if (zcColumns.get(i).getCondition() == null) {
						selectedZCColumn = zcColumns.get(i);
						searchFieldName.setText(zcColumns.get(i)
								.getDisplayName());
						// Claims the column by giving it the type's default operator and the row's
						// current text as its value.
						int srchConditionType = ZCCondition.getDefaultSearchOperator( selectedZCColumn.getType() );
						zcColumns.get(i).setCondition(
								new ZCCondition(searchString.getText()
										.toString(),srchConditionType));
						adapterNotification(fieldSelectAdapter,conditionSelectAdapter);
						zcColumns.get(i).getCondition();
						if (zcColumns.get(i).getType().toString()
								.equals("DATE")
								|| zcColumns.get(i).getType().toString()
										.equals("DATE TIME")) {
							searchStringLayout.setVisibility(View.GONE);
							searchByDate.setVisibility(View.VISIBLE);
							EditText startDate = (EditText) searchLayout.findViewById(R.id.search_by_date_edittext);
							CustomLinearLayout expandableDateLayout = (CustomLinearLayout) searchLayout.findViewById(R.id.expandable_date_select_layout);
							// Here the date layout is tagged with the column type rather than the
							// display name used by the rebuild path; opening a picker replaces the
							// tag either way.
							expandableDateLayout.setTag(
									zcColumns.get(i).getType());
							if (zcColumns.get(i).getType().toString().equals("DATE")) {
								extraIconSearchByDate.setText(context.getResources().getString(R.string.icon_date));
								startDate.setHint(context.getResources().getString(R.string.recordlisting_table_label_selectdate) );
								extraIconSearchByDate.setTextSize(16F);
							} else if (zcColumns.get(i).getType().toString().equals("DATE TIME")) {
								extraIconSearchByDate.setText(context.getResources().getString(R.string.icon_datetime));
								startDate.setHint(context.getResources().getString(R.string.multisearch_label_selectdate) + "&" + context.getResources().getString(R.string.multisearch_label_time));
								extraIconSearchByDate.setTextSize(18F);
							}
							dateFieldBuilder(startDate, searchLayout,searchByDate,expandableDateLayout);

						} else if (zcColumns.get(i).getType().toString()
								.equals("DECISION CHECK BOX")) {
							searchStringLayout.setVisibility(View.GONE);							
						} 
						else if( FieldType.isMediaField( zcColumns.get( i ).getType() ) ){
							searchStringLayout.setVisibility( View.GONE );
						}
						
						if (FieldType.isNumberField(selectedZCColumn.getType())||(selectedZCColumn.getType().toString().equals("AUTO NUMBER"))) {
							searchString.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
						}
						searchLayout.setTag(selectedZCColumn);
						// Only one row is created, so the loop stops at the first free column.
						break;

					}
				}
				searchString.clearFocus();
				searchString.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
				setListenerForFields(searchLayout);
				setLisitenerForBtn(searchLayout);				
				// The text box gets focus only when the screen is not in landscape.
				if(context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
				searchString.requestFocus();
				changeLayoutDesign(searchLayout);
				if(ZCTheme.getLayoutType() == 3 || ZCTheme.getLayoutType() == 1)
				{
					RelativeLayout searchFieldNameLayout = (RelativeLayout)searchLayout.findViewById(R.id.search_field_name_layout);
					searchFieldNameLayout.setBackgroundDrawable(fieldDrawableWithBottomLine);
				}
				
				searchList.add(searchLayout);
				multiSearchRecord.addView(searchLayout, multiSearchRecord.getChildCount() - 1);
			}

			multiSearchRecord.getRootView();

			final Button btnSearch = (Button) multiSearchView.findViewById(R.id.btn_search);
			final Button btnCancel = (Button) multiSearchView.findViewById(R.id.btn_cancel_search);
			btnSearch.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Search and cancel both set their text to white when pressed and then run
					// their action.
					btnSearch.setTextColor(context.getResources().getColor(R.color.white));
					searchRecord();

				}
			});

			btnCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					btnCancel.setTextColor(context.getResources().getColor(R.color.white));
					removeSearch();

				}
			});
			// In layout types 1 and 3, the top padding and button colours come from the theme. The
			// background falls back to the app theme colour, or black when no application is
			// current.
			if (ZCTheme.getLayoutType() == 3 || ZCTheme.getLayoutType() == 1)
			{
				multiSearchRecord.setPadding(0, (int) (ZCTheme.getSearchScreenPaddingWidthBelowTitleBar() * deviceScale + 0.5f), 0, 0);
				if(ZCTheme.isSearchScreenIsSearchCancelButtonRequired())
				{
					int searchAndCancelButtonBGColor=Color.BLACK;
					ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
					if(zcApplication!=null){
						searchAndCancelButtonBGColor = MobileUtil.getThemeColor(zcApplication.getThemeColor(),activity);
					}
					// Only colours written with a leading "#" are parsed; any other theme value
					// keeps the fallback.
					if(ZCTheme.getSearchScreenSearchCancelbuttonBackgroundColor().startsWith("#"))
						searchAndCancelButtonBGColor=Color.parseColor((ZCTheme.getSearchScreenSearchCancelbuttonBackgroundColor()));	
					int searchAndCancelButtonTextColor = Color.parseColor(ZCTheme.getSearchScreenSearchCancelButtonTextColor());
					changeButtonDrawable(btnSearch, searchAndCancelButtonBGColor);
					btnSearch.setTextColor(searchAndCancelButtonTextColor);
					btnCancel.setTextColor(searchAndCancelButtonTextColor);
					
				}
				else{
					// When the theme leaves out the search and cancel buttons, their bar is hidden
					// and the panel gets a white background.
					multiSearchBtnLayout.setVisibility(View.GONE);
					RelativeLayout parentLayout = (RelativeLayout)multiSearchView.findViewById(R.id.multi_search_layout);
					parentLayout.setBackgroundColor(Color.WHITE);
				}
				if(ZCTheme.getLayoutType() == 1)
				{
					// Layout type 1 insets the button bar by the theme padding plus 4 dp. Example:
					// padding 10 at density 2.0 gives (int)(14 * 2 + 0.5) = 28 px on each side.
					int paddingWidth = (int) (((ZCTheme.getSearchScreenpaddingWidth() + 4) * deviceScale + 0.5f));
					((ViewGroup.MarginLayoutParams)multiSearchBtnLayout.getLayoutParams()).setMargins(paddingWidth, (int) (30*deviceScale), paddingWidth, 0);
					multiSearchRecord.setPadding(0, (int) (10*deviceScale), 0, (int) (30*deviceScale));
					btnSearch.setHeight((int)(50*deviceScale));
					btnCancel.setHeight((int)(50*deviceScale));
				}
			}
			else 
			{
				// Other layout types use a fixed green search button and 40 dp buttons.
				int searchAndCancelButtonBGColor = Color.parseColor("#4cc586");
				changeButtonDrawable(btnSearch, searchAndCancelButtonBGColor);
				btnSearch.setHeight((int)(40*deviceScale));
				btnCancel.setHeight((int)(40*deviceScale));
			}
			
		}
		else
		{
			tFragment.dismissShownTooltip();
		}
		
	}

	/**
	 * Builds the shared drawables for layout types 1 and 3, using deviceScale, which the
	 * constructor sets first. The add and remove background is a white rounded rectangle with a 1
	 * dp border in the button colour. Each field background stacks a grey layer under a white one,
	 * and the white layer is inset so the grey shows through as 1 dp lines.
	 */
	private void initializeVariablesForNewLayout() {
		int btnColor = Color.BLACK;
		ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
		if(zcApp!=null){
			btnColor = MobileUtil.getThemeColor(zcApp.getThemeColor(),activity);
		}
		if(ZCTheme.getSearchScreenAddOrRemoveIconColor().startsWith("#"))
			btnColor=Color.parseColor((ZCTheme.getSearchScreenAddOrRemoveIconColor()));	
		GradientDrawable addRemoveButtonDrawable = new GradientDrawable();
		addRemoveButtonDrawable.setShape(GradientDrawable.RECTANGLE);
		addRemoveButtonDrawable.setColor(Color.parseColor("#ffffff"));
		addRemoveButtonDrawable.setStroke((int) (1 * deviceScale + 0.5f), btnColor);
		addRemoveButtonDrawable.setCornerRadius(2 * deviceScale);
		Drawable[] layerAddRemoveBtn = { addRemoveButtonDrawable };

		LayerDrawable layerDrawable = new LayerDrawable(layerAddRemoveBtn);
		this.addRemoveButtonDrawable = layerDrawable;

		GradientDrawable rectjustTopBorderShape = new GradientDrawable();
		rectjustTopBorderShape.setColor(Color.parseColor("#e0e4e8"));

		GradientDrawable rectjustContentBorderShape = new GradientDrawable();
		rectjustContentBorderShape.setColor(Color.parseColor("#ffffff"));

		Drawable[] layers = {rectjustTopBorderShape,rectjustContentBorderShape};

		LayerDrawable searchFieldsDrawableWithTopAndBottomLine = new LayerDrawable(layers);
		searchFieldsDrawableWithTopAndBottomLine.mutate();
		// Insetting the white layer by 1 dp at top and bottom lets the grey layer show as a line
		// at each edge; at density 2.0 that is 2 px.
		searchFieldsDrawableWithTopAndBottomLine.setLayerInset(1, 0, (int) (1* deviceScale + 0.5f), 0, (int) (1* deviceScale + 0.5f));
		fieldDrawableWithTopAndBottomLine = searchFieldsDrawableWithTopAndBottomLine;
		LayerDrawable fieldDrawableWithBottomLine = new LayerDrawable(layers);
		fieldDrawableWithBottomLine.mutate();
		// Inset only at the bottom, so this variant shows just a bottom line.
		fieldDrawableWithBottomLine.setLayerInset(1, 0, 0, 0, (int) (1* deviceScale + 0.5f));
		this.fieldDrawableWithBottomLine = fieldDrawableWithBottomLine;
	
	}
	
	/**
	 * Refreshes whichever of the two adapters exists. It is called after condition changes so that
	 * an open list redraws its checked state.
	 */
	private void adapterNotification(final MultiSearchFieldSelectAdapter multiSearchFieldSelectAdapter,
			final MultiSearchConditionSelectAdapter conditionSelectAdapter) {
		
			if(multiSearchFieldSelectAdapter != null)
			{
				multiSearchFieldSelectAdapter.notifyDataSetChanged();
			}
			if(conditionSelectAdapter != null)
			{
				conditionSelectAdapter.notifyDataSetChanged();
			}
										
									
	}	
	
	/**
	 * Layout types 1 and 3 use the newer row layout; the rest use the classic one.
	 */
	private int getSearchItemLayout()
	{
		if( ZCTheme.getLayoutType() == 3 || ZCTheme.getLayoutType() == 1 )
			return R.layout.multi_search_layout_new;
		else
			return R.layout.multi_search_layout;
	}
	/**
	 * Turns a date text box into a tap target that opens an inline date or date-time picker inside
	 * dateLayout, then makes the date row visible. The picker type is chosen at tap time from the
	 * row's current column.
	 */
	private void dateFieldBuilder(final EditText editText, final LinearLayout searchLayout, final RelativeLayout layout, final CustomLinearLayout dateLayout) {

		final LinearLayout calendarLayout = new LinearLayout(context);
		calendarLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_crnr_editxt_currency_right));
		ProximaNovaTextView calender = new ProximaNovaTextView(activity, null);
		calender.setFontIcon(true);
		calender.setTextSize(16.0f);
		calender.setText(activity.getString(R.string.icon_date));
		calender.setTextColor(Color.parseColor("#88000000"));
		calender.setClickable(false);
		// Not focusable, so a tap goes to the click listener and never raises the keyboard.
		editText.setFocusable(false);
		editText.setClickable(false);
		calender.setClickable(false);
		// Clears any earlier text; callers that restore a stored date do so after this call.
		editText.setText("");
		// After the current frame, focus moves to the panel and the keyboard is hidden, so the
		// keyboard from a text row does not stay up over a date row.
		editText.post(new Runnable() {
			
			@Override
			public void run() {
				multiSearchRecord.requestFocus();
				hideSoftKeyboard(multiSearchRecord);
				adjustContentWithDelay();
			}
		});
		editText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping a date field while a date picker is open only closes that picker. Any
				// other open panel is closed first, and then this field's picker opens.
				if (expandedView != null && (expandedView.getTag() != null) && (expandedView.getVisibility() == View.VISIBLE)) {
					if (expandedView.getTag().toString().equals("DATEANDTIME") || (expandedView.getTag().toString().equals("DATE"))) {
						collapseView(expandedView, null);
						return;
					} else {
						collapseView(expandedView, null);
					}

				}
				ZCColumn zcColumn = (ZCColumn) searchLayout.getTag();
				// The type is read from the row's tag at click time, so a row whose column has
				// changed opens the right picker.
				if (zcColumn.getType().toString().equals("DATE TIME")) {
					createDateAndTimePickerDialog(editText, dateLayout);
				} else if (zcColumn.getType().toString().equals("DATE")) {
					createDatePickerDialog(editText, dateLayout);
				}
			}
		});
		// The calendar icon does the same as tapping the field, except that it always opens a
		// picker after closing whatever is open.
		calendarLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (expandedView != null && (expandedView.getTag() != null) && (expandedView.getVisibility() == View.VISIBLE)) {
					collapseView(expandedView, null);
				}
				ZCColumn zcColumn = (ZCColumn) searchLayout.getTag();
				if(zcColumn.getType().toString().equals("DATE TIME")){
					createDateAndTimePickerDialog(editText,dateLayout);
				}
				else if(zcColumn.getType().toString().equals("DATE")){
					createDatePickerDialog(editText,dateLayout);	
				}
			}
		});
		layout.setVisibility(View.VISIBLE);

	}
	/**
	 * Opens an inline date picker inside expandableDateLayout. It does nothing when that layout is
	 * already visible, so a second call cannot rebuild an open picker.
	 */
	protected void createDatePickerDialog(final EditText editText, final CustomLinearLayout expandableDateLayout) {

		if (expandableDateLayout.getVisibility() != View.VISIBLE) {
			final LinearLayout calendarLayout;
			// Becomes the open panel; the "DATE" tag is what the date field's click handler checks
			// to treat the next tap as a close.
			expandedView = expandableDateLayout;
			expandedView.setTag("DATE");
			View dataPickerView = inflator.inflate(R.layout.custom_dialog_for_date, null);
			final DatePicker datePicker = (DatePicker)dataPickerView .findViewById(R.id.datePickeralone);
			final Button set = (Button) dataPickerView.findViewById(R.id.set);
			set.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.datetime_btn));
			final Button cancel = (Button) dataPickerView.findViewById(R.id.cancel);
			cancel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.datetime_btn));
			// The second button reads Clear when the field already has a date and Cancel when it
			// is empty, but it empties the field in both cases.
			if ((editText != null) && (editText.getText() != null & editText.getText().toString().length() > 0))
				cancel.setText(context.getResources().getString(R.string.ui_label_clear));
			else
				cancel.setText(context.getResources().getString(R.string.ui_label_cancel));

			
			
			// Any earlier picker is removed, so the layout holds exactly one picker view.
			expandableDateLayout.removeAllViews();
			calendarLayout = new LinearLayout(context);
			expandableDateLayout.addView(dataPickerView);
			// Shown on a later frame, after the picker has been added.
			expandableDateLayout.post(new Runnable() {
				@Override
				public void run() {
					expandableDateLayout.setVisibility(View.VISIBLE);

				}
			});
			
			set.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String myFormat = "dd-MMM-yyyy";
					// The format gives day, three-letter English month and four-digit year;
					// Locale.US keeps the month names in English whatever the device language is.
					SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
					Date currenttime = new Date();
					Calendar c = Calendar.getInstance();
					// DatePicker months start at 0 like Calendar's, so they go straight into set.
					// The time of day stays at the current time but is not part of the format.
					c.set(datePicker.getYear(), datePicker.getMonth(),datePicker.getDayOfMonth());
					Date date = c.getTime();
					editText.setText(sdf.format(date));
					expandableDateLayout.setVisibility(View.GONE);

				}
			});
			cancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					editText.setText("");
					expandableDateLayout.setVisibility(View.GONE);
				}
			});
		}

	}

	/**
	 * Shows the view at once with no animation, and only when it is not already visible.
	 */
	private void expandView(final View viewToExpand) {
		if (viewToExpand.getVisibility() != View.VISIBLE) {
			
		
						viewToExpand.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Returns, without starting it, an animator that sets the view's layout height to each value
	 * from start to end and requests a layout on every frame.
	 */
	private ValueAnimator expandAndCollapseAnimator(final View viewToAnimate,int start, int end) {
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int value = (Integer) valueAnimator.getAnimatedValue();
				ViewGroup.LayoutParams layoutParams = viewToAnimate.getLayoutParams();
				layoutParams.height = value;
				viewToAnimate.requestLayout();
			}
		});
		return animator;
	}

	/**
	 * Hides the view and clears its tag. Clearing the tag matters because date-field clicks read
	 * "DATE" or "DATEANDTIME" from it to decide whether a picker is open.
	 */
	private  void collapseView(final View viewToCollapse, final EditText searchString) {

		if (viewToCollapse.getVisibility() != View.GONE) {
					viewToCollapse.setVisibility(View.GONE);
					viewToCollapse.setTag(null);

		}

	}

	/**
	 * Opens an inline date-and-time picker, 400 dp tall, inside expandableDateLayout unless that
	 * layout is already visible. It records the layout as the open panel tagged "DATEANDTIME".
	 */
	private void createDateAndTimePickerDialog(final EditText editText,final CustomLinearLayout expandableDateLayout) {

		if (expandableDateLayout == null || expandableDateLayout.getVisibility() != View.VISIBLE) {
			expandedView = expandableDateLayout;
			expandedView.setTag("DATEANDTIME");
			// While a finger is down on the picker, the scroll view may not steal the gesture, so
			// the pickers' own wheels can scroll. Returning true consumes touches that reach the
			// container itself.
			expandableDateLayout.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						searchScroll.requestDisallowInterceptTouchEvent(true);
						break;

					case MotionEvent.ACTION_UP:
						searchScroll.requestDisallowInterceptTouchEvent(false);
						break;
					}
					return true;
				}
			});
			final int heightOfDateLayout = MobileUtil.dp2px(400, context);
			expandableDateLayout.setMaxHeight(heightOfDateLayout);
			final View dateTimeLayout = inflator.inflate(
					R.layout.custom_dialog, expandableDateLayout, false);
			final CustomDatePicker datepicker = (CustomDatePicker) dateTimeLayout
					.findViewById(R.id.datePicker1);
			final TimePicker timepicker = (TimePicker) dateTimeLayout
					.findViewById(R.id.timePicker1);
			final Button set = (Button) dateTimeLayout.findViewById(R.id.set);
			set.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.datetime_btn));
			final Button cancel = (Button) dateTimeLayout
					.findViewById(R.id.cancel);
			cancel.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.datetime_btn));

			// As with the date picker, the second button reads Clear or Cancel depending on
			// whether the field already has text.
			if ((editText != null) && (editText.getText() != null & editText.getText().toString().length() > 0))
				cancel.setText(context.getResources().getString(R.string.ui_label_clear));
			else
				cancel.setText(context.getResources().getString(R.string.ui_label_cancel));

			expandableDateLayout.removeAllViews();
			expandableDateLayout.addView(dateTimeLayout);
			
			expandableDateLayout.post(new Runnable() {
				@Override
				public void run() {
					// After the picker is attached, its height is fixed to the same 400 dp as the
					// layout's maximum, and only then is the layout shown.
					dateTimeLayout.getLayoutParams().height = heightOfDateLayout;
					dateTimeLayout.requestLayout();
					expandableDateLayout.setVisibility(View.VISIBLE);
				}
			});
			set.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Calendar.set with year, month, day, hour and minute leaves the seconds of
					// the current time unchanged, so the seconds in this format come from the
					// moment Set is tapped.
					String myFormat = "dd-MMM-yyyy HH:mm:ss";
					SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
					Date currenttime = new Date();
					Calendar c = Calendar.getInstance();
					c.set(datepicker.getYear(), datepicker.getMonth(),
							datepicker.getDayOfMonth(), timepicker.getCurrentHour(),
							timepicker.getCurrentMinute());
					Date date = c.getTime();
					editText.setText(sdf.format(date));
					expandableDateLayout.setVisibility(View.GONE);

				}
			});
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					editText.setText("");
					expandableDateLayout.setVisibility(View.GONE);

				}
			});
		}

	}

	/**
	 * Wires one row's field-name and condition lists, IME actions, focus behaviour and
	 * backgrounds. The row's tag must already hold its column, because input types are chosen from
	 * it here.
	 */
	private void setListenerForFields(final LinearLayout layout) {

		final LinearLayout searchLayout = layout;
		ZCColumn searchLayoutZcColumn = (ZCColumn) searchLayout.getTag();
		final RelativeLayout searchFieldNameLayout = (RelativeLayout) searchLayout.findViewById(R.id.search_field_name_layout);
		final RelativeLayout searchFieldConditionLayout = (RelativeLayout) searchLayout.findViewById(R.id.search_condition_layout);

		final CustomLinearLayout searchFieldNameChoicesLayout = (CustomLinearLayout) searchLayout.findViewById(R.id.search_field_name_choice_list_layout);
		final CustomLinearLayout searchConditionChoicesLayout = (CustomLinearLayout) searchLayout.findViewById(R.id.search_condition_choice_list_layout);
		searchFieldNameChoicesLayout.setMaxHeight(choicesListMaxHeight);
		searchConditionChoicesLayout.setMaxHeight(choicesListMaxHeight);
		final TextView searchFieldName = (TextView) searchLayout.findViewById(R.id.search_field_name);
		final TextView searchCondition = (TextView) searchLayout.findViewById(R.id.search_condition);
		final RelativeLayout searchStringLayout = (RelativeLayout) searchLayout.findViewById(R.id.search_string_layout);
		final EditText searchString = (EditText) searchLayout.findViewById(R.id.search_string);
		final RelativeLayout secondarySearchStringLayout = (RelativeLayout) searchLayout.findViewById(R.id.secondary_search_string_layout);
		final EditText secondarySearchString = (EditText) searchLayout.findViewById(R.id.secondary_search_string);
		final View view = searchLayout.findViewById(R.id.positionIdentifier);
		final EditText startDateEditText = (EditText) searchLayout.findViewById(R.id.search_by_date_edittext);
		final EditText endDateEditText = (EditText) searchLayout.findViewById(R.id.secondary_search_by_date_edittext);
		
		// Input types follow the column when the row is wired: number and auto-number columns get
		// signed decimal input, all others plain text, on both text boxes.
		if ((FieldType.isNumberField(searchLayoutZcColumn.getType())) || (searchLayoutZcColumn.getType().toString().equals("AUTO NUMBER"))) {
			searchString.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
			secondarySearchString.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
		}
		else {
			searchString.setInputType(InputType.TYPE_CLASS_TEXT);
			secondarySearchString.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		

		// Tapping the field name toggles the field list. If any field list is open, the tap only
		// closes it; any other open panel is closed and then this row's list is built and shown.
		searchFieldName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				searchString.clearFocus();
				
				if (expandedView != null && (expandedView.getVisibility() == View.VISIBLE)) {
					{
						
							
							if(expandedViewState==SEARCH_FIELDNAME_LIST_OPEN){
								collapseView(expandedView, searchString);
								expandedViewState = ALL_CLOSED;
								return;
							}
							else
								collapseView(expandedView, null);
						
					} 

				}
				// Stores the row in a shared slot under "SEARCH_LAYOUT". The list builder and its
				// item click read it back to find the row, so it has to be set before the list is
				// built.
				MobileUtil.setUserObject("SEARCH_LAYOUT", searchLayout);

				((AppCompatActivity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						searchFieldNameChoicesLayout.removeAllViews();
						
						searchFieldNameChoicesLayout.addView(getFieldNameChoicesListView(searchFieldName, searchString));
						;

					}
				});
				// Posted so that the list is added before it is recorded as the open panel and
				// made visible.
				searchFieldNameChoicesLayout.post(new Runnable() {

					@Override
					public void run() {
						expandedView = searchFieldNameChoicesLayout;
						expandedViewState = SEARCH_FIELDNAME_LIST_OPEN;
						expandView(searchFieldNameChoicesLayout);
					}
				});
			}

		});

		// Tapping the condition toggles the condition list in the same way, and also hides the
		// keyboard before the list opens.
		searchCondition.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				searchString.clearFocus();
				if (expandedView != null && (expandedView.getVisibility() == View.VISIBLE)) {
					if(expandedViewState==SEARCH_CONDITION_LIST_OPEN)
					{
						expandedViewState = ALL_CLOSED;
						collapseView(expandedView, searchString);
						return;
						
						
					}
					else
					collapseView(expandedView, null);

				}

				MobileUtil.setUserObject("SEARCH_LAYOUT", searchLayout);
				if (activity.getCurrentFocus() != null) {
					InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService( Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
				}
				// Builds the list on a later frame and shows it one frame after that, so it is
				// added before it becomes visible and the open panel.
				multiSearchView.post(new Runnable() {
					@Override
					public void run() {
						searchConditionChoicesLayout.removeAllViews();
						searchConditionChoicesLayout.addView(getSearchConditionsListview(searchCondition, searchString));
						searchConditionChoicesLayout.post(new Runnable() {
							@Override
							public void run() {
								expandedView = searchConditionChoicesLayout;
								expandedViewState = SEARCH_CONDITION_LIST_OPEN;
								expandView(searchConditionChoicesLayout);
							}
						});
						;
					}
				});
			
			}

		});

		searchString.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int actionId,
					KeyEvent arg2) {
				boolean handled = false;
				// With the NEXT action, focus moves to the following row's text field, or that
				// row's date picker opens. This only happens when no second ("to") field is
				// visible and a following row exists.
				if (actionId == EditorInfo.IME_ACTION_NEXT&&secondarySearchStringLayout.getVisibility()!=View.VISIBLE) {
					int index = searchList.indexOf(searchLayout);
					if (index + 1 < searchList.size()) {
						LinearLayout nextLayout = searchList.get(index+1);
						EditText searchString = (EditText) nextLayout.findViewById(R.id.search_string);
						RelativeLayout searchByDate = (RelativeLayout) nextLayout.findViewById(R.id.search_by_date);
						CustomLinearLayout expandableDateLayout = (CustomLinearLayout) nextLayout.findViewById(R.id.expandable_date_select_layout);
						if(searchString.getVisibility()==View.VISIBLE){
							int textLength = searchString.getText().length();
							searchString.setSelection(textLength,textLength);
							searchString.requestFocus();
						}
						else if (searchByDate.getVisibility() == View.VISIBLE) {
							EditText searchDate = (EditText) nextLayout.findViewById(R.id.search_by_date_edittext);
							ZCColumn zcColumn = (ZCColumn) nextLayout.getTag();
							if ((searchDate != null) && (zcColumn != null)) {
								if(multiSearchRecord.getFocusedChild()!=null){
									multiSearchRecord.getFocusedChild().clearFocus();
								}
								if ((zcColumn.getType().toString().equals("DATE TIME"))) {
									createDateAndTimePickerDialog(searchDate,expandableDateLayout);
								}
								else if(zcColumn.getType().toString().equals("DATE")){
									createDatePickerDialog(searchDate,expandableDateLayout);
								}
							}

						}
					}
					handled = true;
				}
				// Search from the keyboard refreshes the lists, drops focus, hides the keyboard
				// and runs the search without going through searchRecord.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
					if ((currentFocusedEditText != null) && (currentFocusedEditText.hasFocus())) {
						currentFocusedEditText.clearFocus();
						InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService( Activity.INPUT_METHOD_SERVICE);
						inputMethodManager.hideSoftInputFromWindow(currentFocusedEditText.getWindowToken(), 0);
					}
					doSearch();
					handled = true;
				}
				// Done only drops focus and hides the keyboard; no search runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {

					if ((currentFocusedEditText != null) && (currentFocusedEditText.hasFocus())) {
						currentFocusedEditText.clearFocus();
						InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService( Activity.INPUT_METHOD_SERVICE);
						inputMethodManager.hideSoftInputFromWindow(currentFocusedEditText.getWindowToken(), 0);

					}
					
					handled = true;
				}
				return handled;

			}
		});
		searchString.setFocusableInTouchMode(true);
		searchString.setFocusable(true);
		searchString.clearFocus();
		// When a row's text box gains focus: record it, close any open panel, show the keyboard
		// for non-date columns and scroll the row up when it sits low on the screen.
		searchString.setOnFocusChangeListener(new OnFocusChangeListener() {
			@SuppressLint("NewApi")
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				ZCColumn zcColumn = (ZCColumn) searchLayout.getTag();
				if (zcColumn != null && hasFocus) {
					currentFocusedEditText = searchString;
					// Empty branch: the result is computed but has no effect.
					if(isDifferentFieldType(zcColumn)){
					}
					if (expandedView != null && (expandedView.getVisibility() == View.VISIBLE)) {
				{
					(new Handler()).post(new Runnable() {
						@Override
						public void run() {
							collapseView(expandedView, null);
							expandedViewState = ALL_CLOSED;
						}
					});
				}
				}
				// currentFocusedField still holds the previously focused column here, because it
				// is only updated at the end of this handler. The last selected column's number
				// type is compared against it, and on a change the container is told that the
				// keyboard is not shown.
				if(isDifferentFieldType(selectedZCColumn)){
					multiSearchRecord.setKeyboardShown(false);
				}
				if (!zcColumn.getType().toString().equals("DATE") && !zcColumn.getType().toString().equals("DATE TIME")) {
					// 200 ms later, focus is requested again if it was lost, and the keyboard is
					// asked for implicitly.
					searchString.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!searchString.hasFocus()) {
								searchString.requestFocus();
							}
							InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
							imm.showSoftInput(searchString,InputMethodManager.SHOW_IMPLICIT);

						}
					}, 200);
				}
				(new Handler()).postDelayed(new Runnable() {
					@Override
					public void run() {
						int position[] = new int[2];
						searchLayout.getLocationInWindow(position);
						int viewposition[] = new int[2];
						view.getLocationInWindow(viewposition);
						int searchStringPosition[] = new int[2];
						searchString.getLocationInWindow(searchStringPosition);
						// Scrolls only when the row's position marker lies below two thirds of the
						// display height. Example: display 1200 makes the limit 800; a marker at
						// 900 with the text box top at 850 and height 40 scrolls by 900 - 850 - 40
						// = 10 px.
						if (viewposition[1] > (display.getHeight()/3)*2) {
							searchScroll.smoothScrollBy(0,viewposition[1]-searchStringPosition[1]-searchString.getHeight());
						}
					}
				}, scrollDelay);
				currentFocusedField = zcColumn;

				}

			}
		});
		// Layout type 1 gives the field name only a bottom line, while type 3 gives it lines at
		// top and bottom; the other parts get bottom lines in both.
		if(ZCTheme.getLayoutType() == 3 || ZCTheme.getLayoutType() == 1)
		{
			if(ZCTheme.getLayoutType() == 1)
			searchFieldNameLayout.setBackgroundDrawable(fieldDrawableWithBottomLine);
			else
				searchFieldNameLayout.setBackgroundDrawable(fieldDrawableWithTopAndBottomLine);
		    searchFieldConditionLayout.setBackgroundDrawable(fieldDrawableWithBottomLine);
		    searchStringLayout.setBackgroundDrawable(fieldDrawableWithBottomLine);
		    secondarySearchStringLayout.setBackgroundDrawable(fieldDrawableWithBottomLine);
		}
	}

	/**
	 * Builds the field list for the row in the "SEARCH_LAYOUT" slot. It offers every free column
	 * plus the row's own column, and picking one moves the row to that column and frees the old
	 * one.
	 */
	@SuppressLint("NewApi")
	private View getFieldNameChoicesListView(final TextView fieldName,final EditText searchString) {
		View view;

		view = inflator.inflate(R.layout.spinnerlayout, null);
		final ListView listview = ((ListView) view.findViewById(R.id.spinnerlistView));

		// Filters a new list, so zcColumns itself is never shortened here.
		List<ZCColumn> zcColumnsList = new ArrayList<ZCColumn>(zcColumns);
		LinearLayout searchLayout = (LinearLayout) MobileUtil.getUserObject("SEARCH_LAYOUT");
		ZCColumn zcColumn = (ZCColumn) searchLayout.getTag();
	    int i;
		// Drops columns used by other rows, matching names without regard to case. Example: A used
		// by this row, B used by another row and C free give the list [A, C]; i-- re-checks the
		// element that slides into the removed slot.
		for (i=0;i<zcColumnsList.size();i++)
		{
		    if (zcColumnsList.get(i).getCondition()!=null)
		    {
			if (zcColumnsList.get(i).getDisplayName().equalsIgnoreCase(zcColumn.getDisplayName())) {
			    
			}
			else
			{
			    zcColumnsList.remove(i);
			    adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
			    i--;
			}	
		    }
		}
		// A new adapter for each opening; the field keeps it for the item click and for
		// adapterNotification.
		fieldSelectAdapter = (new MultiSearchFieldSelectAdapter( context,zcColumnsList));
		fieldSelectAdapter.notifyDataSetChanged();
		listview.setAdapter(fieldSelectAdapter);
		view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.profile_view_bg));
		setTouchListenerForListView(listview);

		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				LinearLayout searchLayout = (LinearLayout) MobileUtil.getUserObject("SEARCH_LAYOUT");

				// The selected column becomes the row's tag. Its condition is then reset to the
				// default operator with an empty value, which claims it. The column this row had
				// before has its condition cleared, which frees it.
				ZCColumn previousZCColumn = (ZCColumn) searchLayout.getTag();
				// toggleChecked followed by getCheckedItem gives the column the user picked.
				fieldSelectAdapter.toggleChecked(position);
				selectedZCColumn = (ZCColumn) fieldSelectAdapter.getCheckedItem();
				if (previousZCColumn != null && previousZCColumn != selectedZCColumn) {
					previousZCColumn.setCondition(null);
				}
				// From here on, every listener on this row reads the new column from the tag.
				searchLayout.setTag(selectedZCColumn);
					if (searchLayout != null) {
						TextView searchFieldname = (TextView) searchLayout.findViewById(R.id.search_field_name);
						TextView searchConditionView = (TextView) searchLayout.findViewById(R.id.search_condition);
						RelativeLayout searchStringLayout = (RelativeLayout) searchLayout.findViewById(R.id.search_string_layout);
						final EditText searchString = (EditText) searchLayout.findViewById(R.id.search_string);						
						RelativeLayout secondarySearchStringLayout = (RelativeLayout) searchLayout.findViewById(R.id.secondary_search_string_layout);
						final EditText secondarySearchString = (EditText) searchLayout.findViewById(R.id.secondary_search_string);
						RelativeLayout searchByDate = (RelativeLayout) searchLayout.findViewById(R.id.search_by_date);
						ProximaNovaTextView extraIconSearchByDate = (ProximaNovaTextView) searchLayout.findViewById(R.id.extraIconSearchByDate);
						// Resets the row to an empty single text box before the new column's type
						// reshapes it.
						searchStringLayout.setVisibility(View.VISIBLE);
						secondarySearchStringLayout.setVisibility(View.GONE);
						searchByDate.setVisibility(View.GONE);
						searchString.setText("");
						searchString.setHint("");
						secondarySearchString.setText("");
						secondarySearchString.setHint("");
						ZCColumn zcColumn = (ZCColumn) searchLayout.getTag();						
						searchFieldname.setText(selectedZCColumn.getDisplayName());
						int srchConditionType = ZCCondition.getDefaultSearchOperator( selectedZCColumn.getType());
						// The text was cleared just above, so the new claim always starts with an
						// empty value and the type's default operator.
						selectedZCColumn.setCondition(new ZCCondition(searchString.getText().toString(),srchConditionType));
						adapterNotification(fieldSelectAdapter,conditionSelectAdapter);		
						if ((FieldType.isNumberField(zcColumn.getType()))
								|| (zcColumn.getType().toString().equals("AUTO NUMBER"))) {
							searchString.setInputType(InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL
									| InputType.TYPE_NUMBER_FLAG_SIGNED);
							secondarySearchString.setInputType(InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL
									| InputType.TYPE_NUMBER_FLAG_SIGNED);
						} else {
							searchString.setInputType(InputType.TYPE_CLASS_TEXT);
							secondarySearchString.setInputType(InputType.TYPE_CLASS_TEXT);
						}
						// Date and date-time columns swap the text box for the date field and the
						// date icon, and set a hint that matches the type.
						if (zcColumn.getType().toString().equals("DATE")
								|| zcColumn.getType().toString().equals("DATE TIME")) {
							searchStringLayout.setVisibility(View.GONE);
							secondarySearchStringLayout.setVisibility(View.GONE);
							searchByDate.setVisibility(View.VISIBLE);
							((RelativeLayout)searchLayout.findViewById(R.id.layForExtraIconsSearch)).setVisibility(View.VISIBLE);
							CustomLinearLayout expandableDateLayout = (CustomLinearLayout) searchLayout.findViewById(R.id.expandable_date_select_layout);
							expandableDateLayout.setTag(zcColumn.getDisplayName());
							EditText startDate = (EditText) searchLayout.findViewById(R.id.search_by_date_edittext);
							if (zcColumn.getType().toString().equals("DATE")) {
								extraIconSearchByDate.setText(context.getResources().getString(R.string.icon_date));
								startDate.setHint(context.getResources().getString(R.string.recordlisting_table_label_selectdate) );
								extraIconSearchByDate.setTextSize(16F);
							}
							else if (zcColumn.getType().toString()
									.equals("DATE TIME")) {
								extraIconSearchByDate.setText(context.getResources().getString(R.string.icon_datetime));
								startDate.setHint(context.getResources().getString(R.string.multisearch_label_selectdate) + "&" + context.getResources().getString(R.string.multisearch_label_time));
								extraIconSearchByDate.setTextSize(18F);
							}
							dateFieldBuilder(startDate,searchLayout,searchByDate,expandableDateLayout);
							
							
						} else if (zcColumn.getType().toString().equals("DECISION CHECK BOX")) {
							searchStringLayout.setVisibility(View.GONE);
						}
						else if( FieldType.isMediaField( zcColumn.getType() ) ){
							searchStringLayout.setVisibility( View.GONE );
						}

						// For non-date columns, 200 ms later a synthetic tap and focus request go
						// to each visible text box to bring up the keyboard. When both are
						// visible, the second is handled last and ends up focused.
						if (!FieldType.isDateField(selectedZCColumn)) {
							(new Handler()).postDelayed(new Runnable() {
								@Override
								public void run() {
									if ((searchString != null) && (searchString.getVisibility() == View.VISIBLE)) {
										searchString.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
												SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0));
										searchString.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
												SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0));
										searchString.requestFocus();
									}
									if ((secondarySearchString != null) && (secondarySearchString.getVisibility() == View.VISIBLE)) {
										secondarySearchString.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
												SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0));
										secondarySearchString.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
												SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0));
										secondarySearchString.requestFocus();
									}
								}
							}, 200);
						}
					}
				// The list is closed on a later pass, after the row has been reshaped.
				multiSearchView.post(new Runnable() {
					@Override
					public void run() {
						expandedViewState = ALL_CLOSED;
						if(selectedZCColumn.getType()==FieldType.DATE||selectedZCColumn.getType()==FieldType.DATE_TIME)
						collapseView(expandedView, searchString);
						else
						collapseView(expandedView,null);
					}
				});
			}
		});

		// Sizes the list to fit its items: each item is measured at its natural size (measure(0,
		// 0) leaves both dimensions unspecified) and its height plus the divider is added up,
		// clipped to choicesListMaxHeight. Example: 48 px items, a 1 px divider and a 700 px cap
		// reach 686 after 14 items and 735 after 15, so the height becomes 700.
		int totalHeight = 0;
		 i = 0;
		for (i = 0; i < fieldSelectAdapter.getCount(); i++) {
			View listItem = fieldSelectAdapter.getView(i, null, listview);
			if (listItem instanceof ViewGroup) listItem
					.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));

			listItem.measure(0, 0);
			
			totalHeight += listItem.getMeasuredHeight()
					+ listview.getDividerHeight();
			if(totalHeight > choicesListMaxHeight){
				totalHeight = choicesListMaxHeight;
				break;
			}
		}
		listview.getLayoutParams().height =totalHeight;
		listview.requestLayout();
		
		return view;
	}

	/**
	 * Builds the condition list for the row in the "SEARCH_LAYOUT" slot, taking its entries from
	 * MobileUtil for the column's type. Picking an entry reshapes the row's inputs to suit that
	 * condition and writes a new condition onto the column.
	 */
	@SuppressLint("NewApi")
	private View getSearchConditionsListview(final TextView fieldName,
			final EditText searchString) {

		View view;
		view = inflator.inflate(R.layout.spinnerlayout, null);
		final ListView listview = ((ListView) view.findViewById(R.id.spinnerlistView));
		LinearLayout searchLayout = (LinearLayout) MobileUtil.getUserObject("SEARCH_LAYOUT");
		ZCColumn zcColumn = (ZCColumn) searchLayout.getTag();
		List<String> conditionList = new ArrayList<String>() ;
		String selectedCondition = "";
		// With no row or no column, the list stays empty.
		if ((searchLayout != null) && (zcColumn != null)) {
			conditionList = MobileUtil.getsearchConditionList(zcColumn.getType(), context);
			
		}
		
		conditionSelectAdapter = (new MultiSearchConditionSelectAdapter( context, conditionList,selectedCondition));
		conditionSelectAdapter.notifyDataSetChanged();
		listview.setAdapter(conditionSelectAdapter);

		view.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.profile_view_bg));

		setTouchListenerForListView(listview);

		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				LinearLayout searchLayout = (LinearLayout) MobileUtil
						.getUserObject("SEARCH_LAYOUT");
				final ZCColumn zcColumn = (ZCColumn) searchLayout
						.getTag();

				// The list closes on a later pass while the click goes on to reshape the row.
				listview.post(new Runnable() {
					@Override
					public void run() {
						expandedViewState = ALL_CLOSED;
						if(zcColumn.getType()==FieldType.DATE||zcColumn.getType()==FieldType.DATE_TIME)
						collapseView(expandedView,null);
						else
						collapseView(expandedView, searchString);
					}
				});

				conditionSelectAdapter.toggleChecked(position);
				String selectedCondition = (String) conditionSelectAdapter
						.getCheckedItem();
						
				// Every pick starts from a single visible text box, with the second text box and
				// second date field hidden, and then changes that shape per condition below.
				if ((searchLayout != null) && (zcColumn != null)) {
					TextView conditionFieldName = (TextView) searchLayout
							.findViewById(R.id.search_condition);
					RelativeLayout searchStringLayout = (RelativeLayout) searchLayout
							.findViewById(R.id.search_string_layout);
					final EditText searchText = (EditText) searchLayout
							.findViewById(R.id.search_string);
					RelativeLayout secondarySearchStringLayout = (RelativeLayout) searchLayout
							.findViewById(R.id.secondary_search_string_layout);
					final EditText secondarySearchText = (EditText) searchLayout
							.findViewById(R.id.secondary_search_string);
					RelativeLayout searchByDate = (RelativeLayout) searchLayout
							.findViewById(R.id.search_by_date);
					RelativeLayout secondarySearchByDate = (RelativeLayout) searchLayout
							.findViewById(R.id.secondary_search_by_date);
					
					searchText.setHint("");
					searchStringLayout.setVisibility(View.VISIBLE);
					secondarySearchStringLayout.setVisibility(View.GONE);
					secondarySearchByDate.setVisibility(View.GONE);
					conditionFieldName.setText(selectedCondition);
					int srchConditionType = -1;

				
					
					
					// Relative-period conditions take a whole number; the comparison is against
					// the English labels exactly as they are written here.
					if (selectedCondition.equals("Last N Days")||selectedCondition.equals("Next N Days")||selectedCondition.equals("Last N Week")||selectedCondition.equals("Next N Week")||selectedCondition.equals("Last N Month")||selectedCondition.equals("Next N Month")||selectedCondition.equals("Last N Year")||selectedCondition.equals("Next N Year")) {
						
						searchText.setInputType(InputType.TYPE_CLASS_NUMBER);
						secondarySearchText.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					
					else if ((FieldType.isNumberField(zcColumn.getType()))
							|| (zcColumn.getType().toString()
									.equals("AUTO NUMBER"))) {
						searchText
								.setInputType(InputType.TYPE_CLASS_NUMBER
										| InputType.TYPE_NUMBER_FLAG_DECIMAL
										| InputType.TYPE_NUMBER_FLAG_SIGNED);
						secondarySearchText
								.setInputType(InputType.TYPE_CLASS_NUMBER
										| InputType.TYPE_NUMBER_FLAG_DECIMAL
										| InputType.TYPE_NUMBER_FLAG_SIGNED);
					} else {
						searchText.setInputType(InputType.TYPE_CLASS_TEXT);
						secondarySearchText
								.setInputType(InputType.TYPE_CLASS_TEXT);
					}
					// Date only
					if (zcColumn.getType().toString().equals("DATE")
							|| zcColumn.getType().toString()
									.equals("DATE TIME")) {

						RelativeLayout layout = (RelativeLayout) searchLayout
								.findViewById(R.id.search_by_date);
						RelativeLayout endDateLayout = (RelativeLayout) searchLayout
								.findViewById(R.id.secondary_search_by_date);
						ProximaNovaTextView extraIconSeacondarySearchByDate = (ProximaNovaTextView) searchLayout
								.findViewById(R.id.extraIconSecondarySearchByDate);
						searchStringLayout.setVisibility(View.GONE);
						searchByDate.setVisibility(View.VISIBLE);
						EditText startDate = (EditText) searchLayout.findViewById(R.id.search_by_date_edittext);
						
						if (zcColumn.getType().toString().equals("DATE")) {
							startDate.setHint(context.getResources().getString(R.string.recordlisting_table_label_selectdate) );
						}
						else if (zcColumn.getType().toString()
								.equals("DATE TIME")) {
							startDate.setHint(context.getResources().getString(R.string.multisearch_label_selectdate) + "&" + context.getResources().getString(R.string.multisearch_label_time));
						}

						zcColumn.setCondition(new ZCCondition(searchText.getText().toString(),srchConditionType));

						adapterNotification(fieldSelectAdapter,
								conditionSelectAdapter);
						conditionSelectAdapter.notifyDataSetChanged();
						// Between on a date column adds a second date field with its own picker
						// and labels the two fields as from and to.
						if (selectedCondition
								.equals(context.getResources()
										.getString(
												R.string.recordlisting_customsearch_label_between))) {

							secondarySearchByDate
									.setVisibility(View.VISIBLE);

							EditText endDate = (EditText) searchLayout
									.findViewById(R.id.secondary_search_by_date_edittext);
							CustomLinearLayout secondaryExpandableDateLayout = (CustomLinearLayout) searchLayout.findViewById(R.id.expandable_secondary_date_select_layout);
							
							if (zcColumn.getType().toString().equals("DATE")) {
								extraIconSeacondarySearchByDate.setText(context.getResources().getString(R.string.icon_date));
							}
							else if (zcColumn.getType().toString().equals("DATE TIME")) {
								extraIconSeacondarySearchByDate.setText(context.getResources().getString(R.string.icon_datetime));
							}
							dateFieldBuilder(endDate, searchLayout,endDateLayout,secondaryExpandableDateLayout);
							endDate.setHint(context.getResources().getString(R.string.multisearch_label_to));
							startDate.setHint(context.getResources().getString(R.string.multisearch_label_from));
						} else if (selectedCondition
								.equals("Last N Days")
								|| selectedCondition.equals("Next N Days")
								|| selectedCondition.equals("Last N Week")
								|| selectedCondition.equals("Next N Week")
								|| selectedCondition.equals("Last N Month")
								|| selectedCondition.equals("Next N Month")
								|| selectedCondition.equals("Last N Year")
								|| selectedCondition.equals("Next N Year")
								) {
							secondarySearchStringLayout.setVisibility(View.GONE);
							searchByDate.setVisibility(View.GONE);
							secondarySearchByDate.setVisibility(View.GONE);
							searchStringLayout.setVisibility(View.VISIBLE);							
							searchText
									.setHint(context.getResources()
											.getString(
													R.string.recordlisting_table_label_enterN));
							

						}
								else if (ZCCondition.isDateFieldWithoutValues(
										srchConditionType)
										|| selectedCondition
												.equals(context
														.getResources()
														.getString(
																R.string.recordlisting_customsearch_label_isempty))
										|| selectedCondition
												.equals(context
														.getResources()
														.getString(
																R.string.recordlisting_customsearch_label_isnotempty))) {

							secondarySearchStringLayout
									.setVisibility(View.GONE);
							searchByDate.setVisibility(View.GONE);
							secondarySearchByDate.setVisibility(View.GONE);
							searchStringLayout.setVisibility(View.GONE);
							
						} 
						
					} 
					
					else if (zcColumn.getType().toString().equals("DECISION CHECK BOX")) {

						secondarySearchStringLayout.setVisibility(View.GONE);
						searchByDate.setVisibility(View.GONE);
						secondarySearchByDate.setVisibility(View.GONE);
						searchStringLayout.setVisibility(View.GONE);
						zcColumn.setCondition(new ZCCondition(searchText.getText().toString(),srchConditionType));
						conditionSelectAdapter.notifyDataSetChanged();
						adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
					}
					else if (selectedCondition.equals(context.getResources()
							.getString(R.string.recordlisting_customsearch_label_between))){
						
						secondarySearchStringLayout.setVisibility(View.VISIBLE);
						searchText.setHint( context.getResources().getString(R.string.multisearch_label_from) );
						searchText.setImeOptions( EditorInfo.IME_ACTION_NEXT );
						secondarySearchText.setHint( context.getResources().getString(R.string.multisearch_label_to) );
						
						// A between condition keeps both typed values.
						zcColumn.setCondition(new ZCCondition(searchText.getText().toString(),secondarySearchText.getText().toString(), srchConditionType));
						conditionSelectAdapter.notifyDataSetChanged();
						adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
					}
					else if (selectedCondition.equals(context.getResources().getString(R.string.recordlisting_customsearch_label_isempty))
							|| selectedCondition.equals(context.getResources().getString(R.string.recordlisting_customsearch_label_isnotempty))){
						
						secondarySearchStringLayout.setVisibility(View.GONE);
						searchByDate.setVisibility(View.GONE);
						secondarySearchByDate.setVisibility(View.GONE);
						searchStringLayout.setVisibility(View.GONE);
						zcColumn.setCondition(new ZCCondition(searchText.getText().toString(),srchConditionType));
						conditionSelectAdapter.notifyDataSetChanged();
						adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
					}
					else {
						zcColumn.setCondition(new ZCCondition(searchText.getText().toString(),srchConditionType));
						conditionSelectAdapter.notifyDataSetChanged();
						adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
					}

				}

			}
		});

		// Same height rule as the field list: natural item heights plus dividers, clipped to
		// choicesListMaxHeight.
		int totalHeight = 0;
		for (int i = 0; i < conditionSelectAdapter.getCount(); i++) {
			View listItem = conditionSelectAdapter.getView(i, null, listview);
			if (listItem instanceof ViewGroup) listItem
					.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));

			listItem.measure(0, 0);

			totalHeight += listItem.getMeasuredHeight()
					+ listview.getDividerHeight();
			if(totalHeight > choicesListMaxHeight){
				totalHeight = choicesListMaxHeight;
				break;
			}
		}
		listview.getLayoutParams().height = totalHeight;
		listview.requestLayout();

		
		return view;
	}

	/**
	 * Writes each row's current entries into its column's condition, pushes the conditions by
	 * index onto the current view's columns and dismisses the fragment's tooltip. Any exception is
	 * caught and printed, so a failure leaves the view's conditions partly written.
	 */
	private void doSearch() {
		try{
		adapterNotification(fieldSelectAdapter,	conditionSelectAdapter);		
		
			Boolean isSearchStringEmpty = true;
			ZCView zcView = ZOHOCreator.getCurrentView();
			List<ZCColumn> newZCColoumns = zcView.getColumns();
			// Removes subform columns with the same i-- pattern the constructor used, so the
			// indices here match zcColumns.
			for (int i = 0; i < newZCColoumns.size(); i++) {

				if (newZCColoumns.get(i).getType() == FieldType.SUB_FORM) {
					newZCColoumns.remove(i);
					i--;

				}

			}
			for (int i = 0; i < searchList.size(); i++) {
				LinearLayout searchLayout = searchList.get(i);
				ZCColumn zcColumn = (ZCColumn) searchLayout.getTag();
				RelativeLayout layout = (RelativeLayout) multiSearchView.findViewById(R.id.search_string_layout);
				EditText searchString = (EditText) searchLayout.findViewById(R.id.search_string);
				EditText secondarySearchEditText = (EditText) searchLayout.findViewById(R.id.secondary_search_string);
				EditText searchDate = (EditText) searchLayout.findViewById(R.id.search_by_date_edittext);
				RelativeLayout searchDateLayout = (RelativeLayout) searchLayout.findViewById(R.id.search_by_date);
				EditText secondaryDateEditText = (EditText) searchLayout.findViewById(R.id.secondary_search_by_date_edittext);
				// The operator already chosen for the row is kept when the condition is rebuilt
				// from the typed text.
				int conditionType = zcColumn.getCondition().getOperator();
				if (zcColumn != null) {
					// Date, date-time and check box rows always count as a filled search.
					if (zcColumn.getType().toString().equals("DATE")
							|| zcColumn.getType().toString().equals("DATE TIME")||zcColumn.getType().toString().equals("DECISION CHECK BOX")) {
						isSearchStringEmpty = false;

						if(((!zcColumn.getType().toString().equals("DATE"))&&(!zcColumn.getType().toString().equals("DATE TIME")) &&(!zcColumn.getType().toString().equals("DECISION CHECK BOX")))){
							zcColumn.setCondition(null);
							adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
						}
						else if ((searchDate.getText().toString().isEmpty()) && (searchDateLayout.getVisibility() != View.GONE)) {
							zcColumn.setCondition(null);
							adapterNotification(fieldSelectAdapter,conditionSelectAdapter);

						} else {
							// When the second date field is visible, both dates go into the
							// condition.
							if (searchLayout.findViewById(R.id.secondary_search_by_date).getVisibility() == View.VISIBLE) {
								zcColumn.setCondition(new ZCCondition(searchDate.getText().toString(), secondaryDateEditText.getText().toString(), conditionType));
							} else {
								zcColumn.setCondition(new ZCCondition(searchDate.getText().toString(), conditionType));
							}
							adapterNotification(fieldSelectAdapter,conditionSelectAdapter);
						}
					}
					else if (!searchString.getText().toString().isEmpty() || (zcColumn.getCondition().getOperator()==29) || (zcColumn.getCondition().getOperator()==30)){
						isSearchStringEmpty = false;
						if (searchLayout.findViewById(R.id.secondary_search_string_layout).getVisibility() == View.VISIBLE) {
							zcColumn.setCondition(new ZCCondition(searchString.getText().toString(), secondarySearchEditText.getText().toString(), conditionType));
						} else {
							zcColumn.setCondition(new ZCCondition(searchString.getText().toString(), conditionType));
						}
						
					}
					else  {
						zcColumn.setCondition(null);
						adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
					}


				}
			}

			// Copies by position. Example: view columns [Name, Sub, Age] and zcColumns both become
			// [Name, Age] after subforms are removed, so index 1 is Age in both lists.
			for (int i = 0; i < newZCColoumns.size(); i++) {

				newZCColoumns.get(i).setCondition(zcColumns.get(i).getCondition());
				adapterNotification(fieldSelectAdapter, conditionSelectAdapter);

			}
			// When no row held a search, every working column is freed as well.
			if (isSearchStringEmpty) {
				for (int i = 0; i < zcColumns.size(); i++) {

					zcColumns.get(i).setCondition(null);
					adapterNotification(fieldSelectAdapter, conditionSelectAdapter);

				}
				if (conditionExisit) {
				}

			} 
			adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
			tableFragment.dismissShownTooltip();
		} catch (Exception e) {
					e.printStackTrace();
				}
		
		
	}

	/**
	 * Wires the row's add and remove buttons and colours their icons from the theme. Add creates a
	 * row for the first free column and locks the previous row. Remove deletes the row, frees its
	 * column and re-enables the new last row.
	 */
	private void setLisitenerForBtn(final LinearLayout layout) {
		final LinearLayout searchLayout = layout;
		final RelativeLayout btnAdd = (RelativeLayout) searchLayout.findViewById(R.id.add_search);
		// Add closes any open panel and does nothing when every column is already in use.
		btnAdd.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if(expandedView != null && (expandedView.getVisibility() == View.VISIBLE) ){
					collapseView(expandedView, null);
				}
				boolean hasFreeColumn = false;
				for (ZCColumn column : zcColumns) {
					if (column.getCondition() == null) {
						hasFreeColumn = true;
						break;
					}
				}
				if (!hasFreeColumn) {
					return;
				}
				isAddBtnClicked = true;
				Boolean isInstanceOfEditText = false;
				int keyboardDelay = 0;
				{
					// When an EditText already has focus, the keyboard is up, so the new row needs
					// no extra scroll delay; otherwise the scroll waits 200 ms.
					View currentView = activity.getCurrentFocus();
					if ((currentView != null) && (currentView instanceof EditText)) {
						isInstanceOfEditText = true;
						scrollDelay = 0;

					} else {
						scrollDelay = 200;
						keyboardDelay = 0;
					}
				}
				// The row that was last shows remove instead of add, because the new row becomes
				// the last one.
				RelativeLayout btnRemove = (RelativeLayout) searchLayout.findViewById(R.id.remove_search);
				btnRemove.setVisibility(View.VISIBLE);
				btnAdd.setVisibility(View.GONE);

				final LinearLayout newSearchLayout = (LinearLayout) inflator.inflate(
						getSearchItemLayout(), null);

				TextView searchFieldName = (TextView) newSearchLayout.findViewById(R.id.search_field_name);
				addArrowDrawableToField(searchFieldName);
				TextView searchCondition = (TextView) newSearchLayout.findViewById(R.id.search_condition);
				addArrowDrawableToField(searchCondition);
				final RelativeLayout searchStringLayout = (RelativeLayout) newSearchLayout.findViewById(R.id.search_string_layout);
				final EditText searchString = (EditText) newSearchLayout.findViewById(R.id.search_string);
				RelativeLayout searchByDate = (RelativeLayout) newSearchLayout.findViewById(R.id.search_by_date);
				final View view = newSearchLayout.findViewById(R.id.positionIdentifier);

				// The new row claims the first column with no condition.
				for (int i = 0; i < zcColumns.size(); i++) {
					if (zcColumns.get(i).getCondition() == null) {
						selectedZCColumn = (zcColumns.get(i));
						searchFieldName.setText(zcColumns.get(i)
								.getDisplayName());
						int srchConditionType = ZCCondition.getDefaultSearchOperator( selectedZCColumn.getType() );	

						if (zcColumns.get(i).getType().toString().equals("DATE")
								|| zcColumns.get(i).getType().toString()
										.equals("DATE TIME")) {
							searchStringLayout.setVisibility(View.GONE);
							searchByDate.setVisibility(View.VISIBLE);
							ProximaNovaTextView extraIconSearchByDate = (ProximaNovaTextView) newSearchLayout.findViewById(R.id.extraIconSearchByDate);
							RelativeLayout searchByDatelayout = (RelativeLayout) newSearchLayout.findViewById(R.id.layForExtraIconsSearch);
							searchByDatelayout.setVisibility(View.VISIBLE);
							CustomLinearLayout expandableDateLayout = (CustomLinearLayout) newSearchLayout.findViewById(R.id.expandable_date_select_layout);
							expandableDateLayout.setTag(selectedZCColumn.getDisplayName());
							EditText startDate = (EditText) newSearchLayout.findViewById(R.id.search_by_date_edittext);
							if (zcColumns.get(i).getType().toString().equals("DATE")) {
								extraIconSearchByDate.setText(context.getResources().getString(R.string.icon_date));
								startDate.setHint(context.getResources().getString(R.string.recordlisting_table_label_selectdate) );
								extraIconSearchByDate.setTextSize(16F);
							}
							 
							
							else if (zcColumns.get(i).getType().toString()
									.equals("DATE TIME")) {
								extraIconSearchByDate.setText(context.getResources().getString(R.string.icon_datetime));
								startDate.setHint(context.getResources().getString(R.string.multisearch_label_selectdate) + "&" + context.getResources().getString(R.string.multisearch_label_time));
								extraIconSearchByDate.setTextSize(18F);
							}
							
							dateFieldBuilder(startDate, newSearchLayout,searchByDate,expandableDateLayout);

						} else if (zcColumns.get(i).getType().toString()
								.equals("DECISION CHECK BOX")) {
							searchStringLayout.setVisibility(View.GONE);
						}
						else if( FieldType.isMediaField( zcColumns.get( i ).getType() ) ){
							searchStringLayout.setVisibility( View.GONE );
						}

						// The new row is now last, so its keyboard shows the search action.
						searchString.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
						// Claims the column with the default operator and the new row's text,
						// which marks it used for later adds and field lists.
						zcColumns.get(i).setCondition(new ZCCondition(searchString.getText().toString(),srchConditionType));
						adapterNotification(fieldSelectAdapter,
								conditionSelectAdapter);						
						newSearchLayout.setTag(zcColumns.get(i));
						break;
					}
				}

				setListenerForFields(newSearchLayout);
				setLisitenerForBtn(newSearchLayout);
				changeLayoutDesign(newSearchLayout);
				searchList.add(newSearchLayout);
				// Example: with 3 columns, adding the third row makes the list size 3, so that row
				// shows only remove.
				if (searchList.size() == zcColumns.size()) {
					newSearchLayout.findViewById(R.id.add_search)
							.setVisibility(View.GONE);
					newSearchLayout.findViewById(R.id.remove_search)
							.setVisibility(View.VISIBLE);
				}
				String selectAll = "";
				if (FieldType.isNumberField(selectedZCColumn.getType())||(selectedZCColumn.getType().toString().equals("AUTO NUMBER"))) {
					searchString.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
					
				}
				else{
					if (selectAll.equals("Last N Days")
							||selectAll.equals("Next N Days")||selectAll.equals("Last N Week")||selectAll.equals("Next N Week")||selectAll.equals("Last N Month")||selectAll.equals("Next N Month")||selectAll.equals("Last N Year")||selectAll.equals("Next N Year")) {
										searchString.setInputType(InputType.TYPE_CLASS_NUMBER);
								
							}
				}

				// When the keyboard is already up, the row is added first and its text box focused
				// with an implicit keyboard request. Otherwise the request is posted, the row is
				// added, and the keyboard is forced on. Rows without a visible text box hide the
				// keyboard instead.
				if (isInstanceOfEditText) {
					multiSearchRecord.addView(newSearchLayout,multiSearchRecord.getChildCount() - 1);
					searchString.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (searchStringLayout.getVisibility() == View.VISIBLE) {
								searchString.requestFocus();
								InputMethodManager imm = (InputMethodManager) activity.getSystemService(
										Activity.INPUT_METHOD_SERVICE);
								imm.showSoftInput(searchString,InputMethodManager.SHOW_IMPLICIT);
							} else {
								multiSearchRecord.requestFocus();
								if (activity.getCurrentFocus() != null) {
									InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
									inputMethodManager.hideSoftInputFromWindow(multiSearchRecord.getWindowToken(), 0);
								}
							}

						}
					}, keyboardDelay);
				} else {
					searchString.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (searchStringLayout.getVisibility() == View.VISIBLE) {
								searchString.requestFocus();
								InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
								imm.toggleSoftInputFromWindow(multiSearchRecord.getApplicationWindowToken(),
										InputMethodManager.SHOW_FORCED, 0);
							} else {
								multiSearchRecord.requestFocus();
								if (activity.getCurrentFocus() != null) {
									InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
									inputMethodManager.hideSoftInputFromWindow(multiSearchRecord.getWindowToken(), 0);
								}
							}
						}
					}, keyboardDelay);
					multiSearchRecord.addView(newSearchLayout,multiSearchRecord.getChildCount() - 1);
				}
				final ScrollView scrollView = (ScrollView) multiSearchView
						.findViewById(R.id.multi_search_scroll);

				final Display display = activity.getWindowManager()
						.getDefaultDisplay();
				int width = display.getWidth();
				int height = display.getHeight();
				ZCColumn newSearchLayoutColumn = (ZCColumn) newSearchLayout.getTag();
				// Date rows scroll the panel toward the bottom after scrollDelay, so the new date
				// field comes into view.
				if (newSearchLayoutColumn != null
						&& ((newSearchLayoutColumn.getType() == FieldType.DATE) || newSearchLayoutColumn.getType() == FieldType.DATE_TIME)) {

					( new Handler()).postDelayed(new Runnable() {
						public void run() {
							scrollView.smoothScrollBy(0,
									scrollView.getBottom());
						}
					}, scrollDelay);
				}
				// The row just before the new one is always there, because add is tapped on an
				// existing row.
				final LinearLayout priviousLayout = (LinearLayout)searchList.get(searchList.size()-2);
				final EditText priviousSearchString = (EditText) priviousLayout.findViewById(R.id.search_string);
				// 300 ms later that earlier row gets a disabled, dimmed field name, and its next
				// action hands focus on through the editor listener.
				priviousSearchString.postDelayed(new Runnable() {
					@SuppressLint("NewApi")
					@Override
					public void run() {
						priviousLayout.findViewById(R.id.search_field_name).setEnabled(false);
						priviousLayout.findViewById(R.id.search_field_name_layout).startAnimation(alpha);
						priviousSearchString.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				}
				}, 300);
				}
		});
		final RelativeLayout btnRemove = (RelativeLayout) searchLayout.findViewById(R.id.remove_search);
		// Remove is hidden on a row that is alone, so at least one row is left and
		// searchList.get(0) below has an element.
		btnRemove.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View arg0) {
				
				if(expandedView != null && (expandedView.getVisibility() == View.VISIBLE) ){
					collapseView(expandedView, null);
				}
				LinearLayout layout1;
				int keyboardFocusedPosition = -1;
				if (MobileUtil.getUserObject("KEYBOARD_POSITION") != null) {
					keyboardFocusedPosition = (Integer) MobileUtil.getUserObject("KEYBOARD_POSITION");
				}

				int index = searchList.indexOf(searchLayout);
				if (index == 0) {
					layout1 = searchList.get(index + 1);
				} else {
					layout1 = searchList.get(index - 1);
				}
				if (activity.getCurrentFocus() != null) {
					multiSearchRecord.requestFocus();
					InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
							Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(
							multiSearchRecord.getWindowToken(), 0);
				}

				// The row is taken out of the container and the list before the remaining rows are
				// updated.
				multiSearchRecord.removeView(searchLayout);
				searchList.remove(searchLayout);
				LinearLayout firstLayout = searchList.get(0);
				if(firstLayout!=null)
				{
					// If the removed row was first, the new first row gets the bottom-line-only
					// background in layout types 1 and 3.
					if((index==0)&&(ZCTheme.getLayoutType()==3||ZCTheme.getLayoutType() == 1))
					{
						RelativeLayout searchFieldLyout = (RelativeLayout) firstLayout.findViewById(R.id.search_field_name_layout);
						searchFieldLyout.setBackgroundDrawable(fieldDrawableWithBottomLine);
					}
				}
				// The new last row can change its column again: its field name is enabled, the
				// dimming is removed and its keyboard shows the search action.
				LinearLayout lastLayout = searchList.get(searchList.size() - 1);
				lastLayout.findViewById(R.id.search_field_name).setEnabled(true);
				lastLayout.findViewById(R.id.search_field_name_layout).clearAnimation();
				EditText priviousSearchString = (EditText) lastLayout.findViewById(R.id.search_string);
				
				priviousSearchString.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
				
				ZCColumn zcColumn = (ZCColumn) searchLayout.getTag();
				// Frees the removed row's column so that later adds and field lists can offer it
				// again.
				zcColumn.setCondition(null);
				adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
				// A lone row shows only add; otherwise the last row shows both add and remove.
				if (searchList.size() == 1) {

					((RelativeLayout) searchList.get(0).findViewById(R.id.remove_search)).setVisibility(View.GONE);
					((RelativeLayout) searchList.get(0).findViewById(R.id.add_search)).setVisibility(View.VISIBLE);

				} else if (searchList.size() > 1) {

					((RelativeLayout) searchList.get(searchList.size() - 1).findViewById(R.id.remove_search)).setVisibility(View.VISIBLE);
									((RelativeLayout) searchList.get(searchList.size() - 1).findViewById(R.id.add_search)).setVisibility(View.VISIBLE);

				}

			}
		});
		// Same colour rule as the buttons: the theme's "#" colour, else the app theme colour, else
		// black. All rows share the one add and remove background drawable.
		if ((ZCTheme.getLayoutType() == 3)||(ZCTheme.getLayoutType() == 1)) {

			ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
			int btnColor = Color.BLACK;
			if (zcApp != null) {
				btnColor = MobileUtil.getThemeColor(zcApp.getThemeColor(),activity);
			}
			if(ZCTheme.getSearchScreenAddOrRemoveIconColor().startsWith("#"))
				btnColor=Color.parseColor((ZCTheme.getSearchScreenAddOrRemoveIconColor()));	
			btnAdd.setBackgroundDrawable(addRemoveButtonDrawable);
			btnRemove.setBackgroundDrawable(addRemoveButtonDrawable);
			ProximaNovaTextView btnAddImage = (ProximaNovaTextView) searchLayout.findViewById(R.id.add_search_imageView);
			ProximaNovaTextView btnRemoveImage = (ProximaNovaTextView) searchLayout.findViewById(R.id.remove_search_imageView);
			btnAddImage.setTextColor(btnColor);
			btnRemoveImage.setTextColor(btnColor);
		}

		else {
			ProximaNovaTextView btnAddImage = (ProximaNovaTextView) searchLayout
					.findViewById(R.id.add_search_imageView);
			ProximaNovaTextView btnRemoveImage = (ProximaNovaTextView) searchLayout
					.findViewById(R.id.remove_search_imageView);
			btnAddImage.setTextColor(addAndRemoveColorForClassicLayout);
			btnRemoveImage.setTextColor(addAndRemoveColorForClassicLayout);
		}

	}

	/**
	 * For layout types 1 and 3, applies the theme text size to every text part of a row. Type 3
	 * gives the row's inner layout a flat white background and no margins; type 1 gives it side
	 * margins equal to the theme padding and 10 px at top and bottom.
	 */
	@SuppressLint("NewApi")
	public void changeLayoutDesign(LinearLayout layout) {

		if (ZCTheme.getLayoutType() == 3 || ZCTheme.getLayoutType() == 1)
		{
			final int contentTextSize = ZCTheme.getSearchScreenContentTextSize();
			((TextView) layout.findViewById(R.id.search_field_name)).setTextSize(contentTextSize);
			((TextView) layout.findViewById(R.id.search_condition)).setTextSize(contentTextSize);
			((EditText) layout.findViewById(R.id.search_string)).setTextSize(contentTextSize);
			((EditText) layout.findViewById(R.id.secondary_search_string)).setTextSize(contentTextSize);
			((TextView) layout.findViewById(R.id.txtViewCurrency)).setTextSize(contentTextSize);
			
			((EditText) layout.findViewById(R.id.search_by_date_edittext)).setTextSize(contentTextSize);
			((EditText) layout.findViewById(R.id.secondary_search_by_date_edittext)).setTextSize(contentTextSize);
			((TextView) layout.findViewById(R.id.txtViewCurrency_secondary_search_by_date)).setTextSize(contentTextSize);
			LinearLayout child_layout = (LinearLayout) layout.findViewById(R.id.search_layout_child_linear_layout);
			LayoutParams params = (LayoutParams) child_layout.getLayoutParams();
			if(ZCTheme.getLayoutType() == 3)
			{
				child_layout.setBackgroundDrawable(null);
				child_layout.setBackgroundColor(Color.parseColor("#ffffff"));
				params.setMargins(0, (0), 0, 0);
			}
			if(ZCTheme.getLayoutType() == 1)
			{
				// The side margin is the theme padding converted to pixels; the top and bottom
				// margins of 10 are raw pixels.
				int paddingWidth = (int) (((ZCTheme.getSearchScreenpaddingWidth()) * deviceScale + 0.5f));
				params.setMargins(paddingWidth, 10, paddingWidth, 10);
			}
		}
	}

	/**
	 * True only when both columns are known and exactly one of them is a number field; a null on
	 * either side gives false.
	 */
	private boolean isDifferentFieldType(ZCColumn zcColumn) {
		boolean isDifferentFieldType = false;

		if (zcColumn != null && currentFocusedField != null) {
			isDifferentFieldType = FieldType.isNumberField(zcColumn.getType())
					!= FieldType.isNumberField(currentFocusedField.getType());
		}

		return isDifferentFieldType;
	}

	/**
	 * Uses the static activity, so it works only after a constructor has set it.
	 */
	public static void hideSoftKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Recolours the layer with id multi_search_btn_drawable_background in the button's layer-list
	 * background. Any other kind of background is left alone.
	 */
	@SuppressLint("NewApi")
	public void changeButtonDrawable(final Button button,
			final int colorToSet) {
		
		Drawable buttonBackground = button.getBackground();
		if ((button == null) || !(buttonBackground instanceof LayerDrawable)) {
			return;
		}

		// mutate gives this button its own drawable state, so the colour change does not reach
		// other views that share the same resource.
		buttonBackground.mutate();
		LayerDrawable layerDrawable = (LayerDrawable) buttonBackground;
		Drawable gradient = (layerDrawable

				.findDrawableByLayerId(R.id.multi_search_btn_drawable_background));
		if (gradient != null && gradient instanceof GradientDrawable) {
			GradientDrawable gradientDrawable = (GradientDrawable) gradient;
			if (gradientDrawable != null) {
				gradientDrawable.setColor(colorToSet);
			}
		}
		// setBackground exists from API 16; older versions use the deprecated setter.
		if (Build.VERSION.SDK_INT >= 16)

		button.setBackground(buttonBackground);
		else
			button.setBackgroundDrawable(buttonBackground);

	}
	/**
	 * Root of the panel, for the fragment to place on screen.
	 */
	public View getMultiSearchLayout() {
		
		return multiSearchView;
	}

	/**
	 * While a finger is down on the list, the surrounding scroll view may not intercept, so the
	 * inline list scrolls on its own. The event is passed to the list directly, and true is
	 * returned so it is not handled twice.
	 */
	private void setTouchListenerForListView(final ListView listview) {
		listview.setOnTouchListener(new View.OnTouchListener() {

			// Setting on Touch Listener for handling the touch inside
			// ScrollView
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					
					searchScroll.requestDisallowInterceptTouchEvent(true);
					break;

				case MotionEvent.ACTION_UP:
					searchScroll.requestDisallowInterceptTouchEvent(false);
					break;
				}
				
				v.onTouchEvent(event);
				return true;
			
			}
		});

	}

	/**
	 * A 300 dp tall blue placeholder view.
	 */
	private View getDummyView() {

		View view = new LinearLayout(context);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,MobileUtil.dp2px(300, context)));
		view.setBackgroundColor(Color.BLUE);
		return view;
	}

	/**
	 * Hides the keyboard, clears the condition on every column of the current view and dismisses
	 * the fragment's tooltip. The conditions in zcColumns are left as they are.
	 */
	public void removeSearch() {
		hideSoftKeyboard(multiSearchRecord);
		ZCView zcView = ZOHOCreator.getCurrentView();
		List<ZCColumn> originalColumns = zcView.getColumns();
		if (conditionExisit) {
			for (int i = 0; i < (originalColumns.size()); i++) {
					originalColumns.get(i).setCondition(null);
					adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
				}
		}
		else{
			for (int i = 0; i < (originalColumns.size()); i++) {
				originalColumns.get(i).setCondition(null);
				adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
			}
		
		}
		tableFragment.dismissShownTooltip();
			
		
	}

	/**
	 * Same as the keyboard's search action: hide the keyboard, refresh the lists, then run
	 * doSearch.
	 */
	public void searchRecord() {
		hideSoftKeyboard(multiSearchRecord);
		adapterNotification(fieldSelectAdapter, conditionSelectAdapter);
		doSearch();
	}

	/**
	 * A full-width, zero-height transparent view kept in emptyView.
	 */
	private void createEmptyViewForKeyboardDetection(){
			emptyView = new View(context);
			emptyView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,0));
			emptyView.setBackgroundColor(Color.TRANSPARENT);
	}

	public View getMultiSearchParentView() {
		return multiSearchView;
	}

	private void adjustContentWithDelay() {
		(new Handler()).postDelayed(new Runnable() {
			
			@Override
			public void run() {
			}
		}, 350 + 70);
	}

	/**
	 * Returns the stored keyboard height for a number pad or a text keyboard. When none has been
	 * stored (below 1), it returns a third of the display height, or of the width in landscape,
	 * and switches the window to resize mode. Example: portrait display 1200 with nothing stored
	 * gives 400.
	 */
	private int getKeyboardHeight(final boolean isNumberPad) {
		int keyboardHeight;
		if (isNumberPad)
			keyboardHeight = MobileUtil.getKeyboardHeightForNumberPad(context);
		else
			keyboardHeight = MobileUtil.getKeyboardHeight(context);
		if (keyboardHeight < 1) {
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				keyboardHeight = display.getWidth() / 3;
			} else {
				keyboardHeight = display.getHeight() / 3;
			}
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
		return keyboardHeight;
	}

	/**
	 * Puts an 8-size down-arrow icon on the right of the text, padded 3 dp at the top and 8 dp on
	 * the right, to show that the field opens a list.
	 */
	private void addArrowDrawableToField(TextView fieldTextView) {
		FontIconDrawable drawable =  new FontIconDrawable(activity,activity.getString(R.string.icon_downNavigationArrow), 8, activity.getResources().getColor(R.color.search_down_arw_color));
		drawable.setPadding((0), (MobileUtil.dp2px(3, activity)),MobileUtil.dp2px(8,activity),(0));
		fieldTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		
	}
	

}
