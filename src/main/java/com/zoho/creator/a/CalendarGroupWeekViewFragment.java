/*
 * Renders a calendar report as a grouped week view: one block per group in zcView, each with seven
 * day rows whose event chips are packed into width-limited horizontal rows, with extra records
 * folded into a "+N more" chip. Loading goes through a ZCAsyncTask. onCreateView and
 * runAsyncTaskInState start it, and doInBackground and onPostExecute hand state, cal and zcView to
 * the MobileUtil report helpers. weekDatesList must be filled by setCurrentWeek before
 * setTitleAndUpdateFooter or getTotalRecordsCountOfCurrentWeek run, since both index it directly.
 * Each chip carries a string tag with its group index and date, and the click listeners split that
 * tag to decide which activity to open.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CalendarGroupWeekViewFragment extends CalendarChildFragment implements ZCTaskInvoker{

	/**
	 * Replaced by a fresh instance on every load in runAsyncTaskInState rather than being reused.
	 */
	private ZCAsyncTask calTask;
	private View calView;
	private Display display;
	
	private static final int LOADNXTWEEK = 1001;
	private static final int LOADPREVWEEK = 1002;
	private static final int LOAD_DATE =  1003;
	private List<Date> weekDatesList = new ArrayList<Date>();
	private float scale;
	private int padding;
	/**
	 * Load mode handed to the report helpers; starts at 1 and is overwritten by
	 * runAsyncTaskInState unless it receives -1.
	 */
	private int state =  1;
	private ZCComponent zcComponent = null;
	private int progressBarId;
	private int reloadPageId;
	private Activity activity; 
	private Date dateRecDisp;
	private float activityFontScale = 0;
	/**
	 * Private clone of the shared current calendar; setCurrentWeek moves it, so it must not alias
	 * the shared object.
	 */
	private GregorianCalendar cal;
	private CalendarGroupWeekAdapter groupCalAdap;
	private ProximaNovaTextView textView;
	private boolean isAccessedComponent = false;
	private ZOHOUser zohoUser = null;
	/**
	 * Scratch state for the chip-packing loop in buildScrollView. listViewItemWidth is the pixel
	 * budget of one chip row, totalWidth is the width used so far in the open row, and
	 * isNewViewToAdd marks that the open row holds chips not yet attached to its day cell.
	 */
	private List<HashMap<Date, List<ZCRecord>>> weekEventsList = new ArrayList<HashMap<Date,List<ZCRecord>>>();
	private ProximaNovaTextView titleTxtView;
	private boolean isShowCrouton;
	private boolean isFromCached;
	private ZCView zcView;
	private int listViewItemWidth, totalWidth = 0;
	/**
	 * Scratch state for the chip-packing loop in buildScrollView. listViewItemWidth is the pixel
	 * budget of one chip row, totalWidth is the width used so far in the open row, and
	 * isNewViewToAdd marks that the open row holds chips not yet attached to its day cell.
	 */
	private boolean isNewViewToAdd = false;
	private int themeColor;
	private PopupWindow popup;
	private Menu menu;
	private RelativeLayout previousWeek, nextWeek, titleRelativeLayout;
	private LinearLayout headerLayout;
	private LinearLayout footerActionAndTotalLayout;
	private boolean isZCComponentObtained;
	private NestedScrollView scrollView;
	private LinearLayout verticalLayout;
	private LinearLayout listItemHorizonatal;
	/**
	 * Loop index of the packing loop, kept as a field; the loop steps it back by one to retry a
	 * record in the next row.
	 */
	private int tempInt;
	private int flagCalChk;
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);		
		setHasOptionsMenu(true);
		// Cloned so that moving this fragment's calendar never shifts the shared current calendar.
		cal = (GregorianCalendar) MobileUtil.getCurrentCalObject().clone();
	}
	
	public void setCurrentWeek(){
		this.weekDatesList = new ArrayList<Date>();
		
		// Moves cal back to the configured first day of its week. Calendar.DAY_OF_WEEK runs from
		// Sunday=1 to Saturday=7, so a start value of 1 targets 2 (Monday). For a Wednesday (4),
		// addDay = 2-4 = -2, which gives Monday. For a Sunday (1), addDay = 1, which is positive,
		// so 7 is taken off to reach -6, the previous Monday.
		int addDay = zcView.getWeekStartsOnValue() + 1 - cal.get(Calendar.DAY_OF_WEEK);
		if(addDay > 0)
			addDay = addDay - 7;
		// Day-of-month values outside the month rely on the calendar's lenient normalisation to
		// roll into the neighbouring month or year.
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH)+addDay);
		
		weekDatesList.add(cal.getTime());
		// Adds the remaining six days. Afterwards cal rests on the last day of the week, and every
		// date keeps cal's time of day.
		for(int i=2; i<=7; i++){
			cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH)+1);
			weekDatesList.add(cal.getTime());
		}
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		activity = getActivity();
		activityFontScale = Settings.System.getFloat(activity.getContentResolver(), Settings.System.FONT_SCALE, 1);
		isAccessedComponent = ((Activity) activity).getIntent().getBooleanExtra("isAccessedComponent", false);
		zohoUser = ((Activity) activity).getIntent().getParcelableExtra("ZOHOUSER");
		calView = inflater.inflate(R.layout.calendar_fragment_group_week_layout, container, false);
		// Inline views take the component from the parent view interface; otherwise the globally
		// current one is used.
		zcComponent = isInlineView ? parentZCViewInterface.getZCComponent() : ZOHOCreator.getCurrentComponent();
		if (zcComponent == null) {
			// Without a component the host activity is closed, but the inflated view is still
			// returned.
			activity.finish();
		} else {
			setProgressBarId(R.id.relativelayout_progressbar);
			setReloadPageId(R.id.networkerrorlayout);
			if (!isInlineView) {
				textView = (ProximaNovaTextView) ((Activity) activity).findViewById(R.id.actionBarTitle);
				textView.setText(zcComponent.getComponentName());
				textView.setSelected(true);
				textView.setMovementMethod(ScrollingMovementMethod.getInstance());
				zcView = ZOHOCreator.getCurrentView();
			} else {
				zcView = parentZCViewInterface.getZCView();
			}
			scale = activity.getResources().getDisplayMetrics().density;
			calTask = new ZCAsyncTask(this);
			setShowCrouton(false);
			// The footer belongs to the parent fragment, so this fragment must be hosted inside a
			// CalendarInitialFragment.
			footerActionAndTotalLayout = (LinearLayout) ((CalendarInitialFragment) getParentFragment()).getFragmentView().findViewById(R.id.footer_with_actions_and_total);
			scrollView = (NestedScrollView) calView.findViewById(R.id.scroll_view);
			headerLayout = (LinearLayout) calView.findViewById(R.id.headerMenuLayout_groupWeek);
			previousWeek = (RelativeLayout) headerLayout.findViewById(R.id.previousMnth);
			nextWeek = (RelativeLayout) headerLayout.findViewById(R.id.nextMnth);
			titleTxtView = (ProximaNovaTextView) headerLayout.findViewById(R.id.titleCal);
			titleTxtView.setIsFixedFontSize(true);
			titleRelativeLayout = (RelativeLayout) headerLayout.findViewById(R.id.titleCalDisp);
			themeColor = MobileUtil.getThemeColor((Activity) activity);
			if (!isInlineView) {
				headerLayout.setBackgroundColor(themeColor);
				if (Build.VERSION.SDK_INT >= 21) {
					headerLayout.setElevation(4 * scale);
				}
			} else {
				changeInlineCalendarHeaderLayout(headerLayout);
			}
			this.scale = activity.getResources().getDisplayMetrics().density;
			padding = MobileUtil.dp2px(10, (Activity) activity);
			display = ((Activity) activity).getWindowManager().getDefaultDisplay();
			// Row budget for chips is the screen width minus 83dp for the day label column. For
			// example, 1080px at density 3 gives 1080 - 249 = 831px.
			listViewItemWidth = display.getWidth() - MobileUtil.dpToPx(83, activity);
			titleRelativeLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					MobileUtil.createSwitchDateTimePickerDialog((Activity) activity);
				}
			});
			// All views the post-execute helper touches are looked up before the task starts.
			// Navigation stays disabled until onPostExecute enables it again.
			MobileUtil.setLoaderType(999);
			MobileUtil.setShowLoading(true);
			MobileUtil.executeTask(calTask);
			MobileUtil.enableDisableActions(menu, nextWeek, titleRelativeLayout, previousWeek, false);
		}

		return calView;
	}
	
	public void onPostExecute(){
		// When the fragment is detached, the activity reference cached earlier is used to close
		// the host.
		if (getActivity() == null) {
			activity.finish();
		} else if (isAdded()) {
			MobileUtil.onPostExecuteOfReports((Activity) activity, this, state, zcView, cal, previousWeek, nextWeek, zcComponent);
			MobileUtil.enableDisableActions(menu, nextWeek, titleRelativeLayout, previousWeek, true);
		}
	}
	
	/**
	 * Rebuilds every group block from scratch. It removes the old blocks, then for each group
	 * creates seven day cells from weekDatesList, separated by 1px lines, and fills each cell with
	 * at most two chip rows.
	 */
	public void buildScrollView() {
		LinearLayout overAllParentLayout = (LinearLayout) calView.findViewById(R.id.overall_parent_linear_layout);
		overAllParentLayout.removeAllViews();
		List<ZCGroup> groups = zcView.getGroups();
		for (int i = 0; i < groups.size(); i++) {
			ZCGroup zcGroup = groups.get(i);
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			LinearLayout singleWeekLayout = (LinearLayout) inflater.inflate(R.layout.calendar_item_single_week_view, null);
			
			LinearLayout titleLayout = (LinearLayout) singleWeekLayout.findViewById(R.id.titleLayout);
			
			ProximaNovaTextView title = (ProximaNovaTextView) singleWeekLayout.findViewById(R.id.item_title);
			if (zcView.isEmptyGrouped()) {
				titleLayout.setVisibility(View.GONE);
			} else {
				titleLayout.setVisibility(View.VISIBLE);
				if (title != null) {
					title.setText(Html.fromHtml(MobileUtil.getTitle(zcGroup.getGroupHeaderValues())));
				}
			}
			LinearLayout itemParentLinearLayout = (LinearLayout) singleWeekLayout.findViewById(R.id.parent_linear_layout);
			itemParentLinearLayout.removeAllViews();

			for (int j = 0; j < weekDatesList.size(); j++) {
				Date date = weekDatesList.get(j);
				HashMap<Date, List<ZCRecord>> monthEvents = zcGroup.getEventRecordsMap();
				List<ZCRecord> zcRecords = new ArrayList<ZCRecord>();
				// First matches a key whose Date.toString equals this day's. That form stops at
				// seconds, so keys that differ only in milliseconds still match. An exact key, if
				// present, then takes precedence. Days with no match keep an empty list.
				for (Date d : monthEvents.keySet()) {
					if (d.toString().equals(date.toString())) {
						zcRecords = monthEvents.get(d);
						break;
					}
				}
				if (monthEvents.containsKey(date)) {
					zcRecords = monthEvents.get(date);
				}
				View singleWeekItemView = inflater.inflate(R.layout.list_item_single_week_view_elemet, null);
				ProximaNovaTextView dateView = (ProximaNovaTextView) singleWeekItemView.findViewById(R.id.date_textview);
				ProximaNovaTextView dayView = (ProximaNovaTextView) singleWeekItemView.findViewById(R.id.day_textview);
				// Highlighting needs exact millisecond equality with the value returned for today.
				if (date.equals(MobileUtil.getToday().getTime())) {
					dateView.setTextColor(MobileUtil.getThemeColor((Activity) activity));
					dayView.setTextColor(MobileUtil.getThemeColor((Activity) activity));
				}

				dateView.setText("" + date.getDate());
				String day = (String) DateFormat.format("EEE", date);
				dayView.setText(day);
				verticalLayout = (LinearLayout) singleWeekItemView.findViewById(R.id.list_item_vertical);
				verticalLayout.removeAllViews();
				totalWidth = 0;
				// Opens the first chip row. It stays detached until a branch below attaches it to
				// verticalLayout.
				listItemHorizonatal = getNewHorizontalLayout(itemParentLinearLayout);
				if (zcRecords.size() != 0) {
					for (tempInt = 0; tempInt < zcRecords.size(); tempInt++) {
						textView = createTextView(zcRecords.get(tempInt), verticalLayout.getChildCount() >= 2);
						Rect bounds = new Rect();
						Paint textPaint = textView.getPaint();
						// Measures the "+K more" label, where K = records left including this one.
						// The end index counts the digits of K (log10+1), the label length, and 2
						// for "+" and the space. For K=12 that is 2 + L + 2, exactly the length of
						// "+12 " plus the label. K is at least 1 here, so log10 is defined.
						textPaint.getTextBounds("+" + (zcRecords.size() - tempInt) + " " + activity.getString(R.string.ui_label_more),0, (int) (Math.log10(zcRecords.size() - tempInt)+1+activity.getString(R.string.ui_label_more).length()+2), bounds);
						int moreWidth = bounds.width();
						// 20dp is added to the measured text so the chip's padding and margin fit.
						moreWidth += MobileUtil.dp2px(20, activity);
						final ZCRecord record = zcRecords.get(tempInt);
						// Tag format Recid_<recordId>_<groupIndex>_<yyyy-MM-dd>, split by the
						// click listener into tokens 1 to 3. Record ids are numeric, so they add
						// no extra underscores.
						textView.setTag("Recid_" + record.getRecordId() + "_" + i + "_" + DateFormat.format("yyyy-MM-dd", date));
						textPaint.getTextBounds(record.getEventTitle(), 0, record.getEventTitle().length(), bounds);
						int eventTitleWidth = bounds.width();
						eventTitleWidth += MobileUtil.dp2px(10, activity);
						// width of the event title plus 10 dp for padding
						textView.setText(MobileUtil.stringFromHtml(record.getEventTitle()));
						if (record.getEventTitleTextColor() != null) {
							textView.setTextColor(ZCViewUtil.getColorCodeForString(record.getEventTitleTextColor(), Color.WHITE));
						}
						// No row attached yet, so this is the first row, and it gets the full
						// width budget.
						if (verticalLayout.getChildCount() == 0) {
							if (totalWidth + eventTitleWidth <= listViewItemWidth) {
								totalWidth = totalWidth + eventTitleWidth;
								listItemHorizonatal.addView(textView);
								isNewViewToAdd = true;
							} else if (listItemHorizonatal.getChildCount() == 0 && zcRecords.size() == 1) {
								textView.setMaxLines(2);
								textView.setEllipsize(TextUtils.TruncateAt.END);
								textView.setWidth(listViewItemWidth);
								verticalLayout.setPadding(0, 0, 0, 0);
								listItemHorizonatal = getNewHorizontalLayout(itemParentLinearLayout);
								listItemHorizonatal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.cal_group_weekview_single_day_height)));
								listItemHorizonatal.setGravity(Gravity.CENTER);
								listItemHorizonatal.addView(textView);
								isNewViewToAdd = true;
								break;
							} else if (listItemHorizonatal.getChildCount() == 0) {
								totalWidth = 0;
								isNewViewToAdd = false;
								textView.setEllipsize(TextUtils.TruncateAt.END);
								listItemHorizonatal.addView(textView);
								verticalLayout.addView(listItemHorizonatal);
								listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
							} else if (isNewViewToAdd) {
								verticalLayout.addView(listItemHorizonatal);
								listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
								tempInt = tempInt - 1;
								isNewViewToAdd = false;
								totalWidth = 0;
								continue;
							}
						} else if (verticalLayout.getChildCount() == 1) {
							if (totalWidth + eventTitleWidth <= listViewItemWidth-moreWidth) {
								totalWidth = totalWidth + eventTitleWidth;
								listItemHorizonatal.addView(textView);
								isNewViewToAdd = true;
							} else if (tempInt != zcRecords.size()-1) {
								if (listItemHorizonatal.getChildCount() == 0) {
									// The chip alone cannot fit, so it is narrowed to leave room
									// for the more chip. N = size-1-tempInt counts the records
									// after it.
									textView.setWidth(listViewItemWidth - totalWidth - moreWidth);
									totalWidth = 0;
									isNewViewToAdd = false;
									textView.setEllipsize(TextUtils.TruncateAt.END);
									listItemHorizonatal.addView(textView);
									textView = createTextView(zcRecords.get(tempInt), true);
									// Tag format List_<groupIndex>_<yyyy-MM-dd>_<tempInt>. The
									// last field reaches the list screen as DISPLAY_RECORDS_COUNT.
									textView.setTag("List_" + i + "_" + DateFormat.format("yyyy-MM-dd", date) + "_" + tempInt);
									textView.setText("+" + (zcRecords.size() - 1 - tempInt) + " " + activity.getString(R.string.ui_label_more));
									listItemHorizonatal.addView(textView);
									verticalLayout.addView(listItemHorizonatal);
									listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
									break;
								}
								// The current record is not shown, so tempInt steps back and N =
								// size-1-tempInt includes it. For example, with 5 records and
								// record 3 overflowing, tempInt becomes 2 and the label reads "+2
								// more".
								tempInt = tempInt - 1;
								totalWidth = 0;
								isNewViewToAdd = false;
								textView = createTextView(zcRecords.get(tempInt), true);
								textView.setTag("List_" + i + "_" + DateFormat.format("yyyy-MM-dd", date) + "_" + tempInt);
								textView.setText("+" + (zcRecords.size() - 1 - tempInt) + " " + activity.getString(R.string.ui_label_more));
								listItemHorizonatal.addView(textView);
								verticalLayout.addView(listItemHorizonatal);
								listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
								break;
							} else {
								totalWidth = 0;
								isNewViewToAdd = false;
								textView.setEllipsize(TextUtils.TruncateAt.END);
								listItemHorizonatal.addView(textView);
								verticalLayout.addView(listItemHorizonatal);
								listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
							}
						}
					}
					// Attaches a row still holding chips. When it is the cell's only row, extra
					// top padding is added to position it in the cell.
					if (isNewViewToAdd) {
						if (verticalLayout.getChildCount() == 0) {
							listItemHorizonatal.setPadding(0, (int) activity.getResources().getDimension(R.dimen.cal_group_weekview_single_day_padding), 0, 0);
						}
						verticalLayout.addView(listItemHorizonatal);
						listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
					}
				} else {
					// Days without events still get one empty row so every day cell keeps the same
					// minimum height.
					isNewViewToAdd = true;
					verticalLayout.addView(listItemHorizonatal);
					listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
				}
				itemParentLinearLayout.addView(singleWeekItemView);
				if (j != weekDatesList.size()-1) {
					View lineView = new View(activity);
					lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
					lineView.setBackgroundColor(Color.parseColor("#1F000000"));
					itemParentLinearLayout.addView(lineView);
				}
			}
			LinearLayout parentLayout = (LinearLayout) singleWeekLayout.findViewById(R.id.parent_single_week_layout);
			if (parentLayout != null) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				// Only the first block gets a top margin. The others rely on the bottom margin of
				// the block above, so gaps are not doubled.
				if (i == 0) {
					layoutParams.setMargins(padding, padding, padding, padding);
				} else {
					layoutParams.setMargins(padding, 0, padding, padding);
				}

				parentLayout.setLayoutParams(layoutParams);
			}
			overAllParentLayout.addView(singleWeekLayout);
		}
	}
	
	/**
	 * Builds one chip: a single-line, 14sp white-text view on a layered background. The colour of
	 * the layered background is the theme colour, or the record's own colour unless it is a more
	 * chip. Click handling depends entirely on the tag set later.
	 */
	private ProximaNovaTextView createTextView(ZCRecord zcRecord, boolean isMoreTextView) {
		ProximaNovaTextView txtView = new ProximaNovaTextView(activity,null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, (int) (1 * scale), 0);
		txtView.setLayoutParams(params);
		txtView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		txtView.setTextStyle(ProximaNovaTextStyle.NORMAL);
		txtView.setTextColor(Color.parseColor("#ffffff"));
		txtView.setMaxLines(1);
		txtView.setPadding(((int) (2 * scale)), ((int) (2 * scale)), ((int) (2 * scale)), ((int) (2 * scale)));
		txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);		
		MobileUtil.setBackgroundDrawable(txtView, activity.getResources().getDrawable(R.drawable.bg_for_group_week_textview));
		final LayerDrawable background = (LayerDrawable) txtView.getBackground();
		GradientDrawable shape = (GradientDrawable) background.findDrawableByLayerId(R.id.event_title_text_bg);
		shape.setColor(MobileUtil.getThemeColor((Activity) activity));
		if(! isMoreTextView && zcRecord.getEventTitleBgColor() != null){
			shape.setColor(ZCViewUtil.getColorCodeForString(zcRecord.getEventTitleBgColor(), MobileUtil.getThemeColor((Activity) activity)));
		}
		
		txtView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(arg0.getTag() != null){
					// More-chip tag: token 1 is the group index, token 2 the date, and token 3 the
					// index forwarded as DISPLAY_RECORDS_COUNT.
					if(((String)arg0.getTag()).contains("List")){
						String[] token = ((String)arg0.getTag()).split("_");
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
						Date dateSel = null;
						try {
							dateSel = format.parse(token[2]);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(dateSel);
						// The tapped date and group are stored in the shared current calendar and
						// on zcView before the day list is opened with request code 23.
						MobileUtil.setCurrentCalObject(calendar);
						zcView.setCalendarReportGroupPosition(Integer.parseInt(token[1]));
						// An inline view is not the globally current view, so it is published
						// before the new activity starts.
						if(isInlineView){
							ZOHOCreator.setCurrentView(zcView);
						}
						Intent intent = new Intent(activity, CalendarGroupMonthListActivity.class);
						intent.putExtra("openAsPopup", activity.getIntent().getBooleanExtra("openAsPopup", false));
						intent.putExtra("Group_Position", Integer.parseInt(token[1]));
						intent.putExtra("Selected_Date", token[2]);
						intent.putExtra("DISPLAY_RECORDS_COUNT",token[3]);
						Bundle bundle = new Bundle();
						bundle.putParcelable("ZOHOUSER", zohoUser);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 23);
					}else{
						// Record-chip tag: token 1 is the record id, token 2 the group index, and
						// token 3 the date.
						String[] token = ((String)arg0.getTag()).split("_");
						int groupPosition = Integer.parseInt(token[2]);
						String selDate = token[3];
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
						Date dateSel = null;
						try {
							dateSel = format.parse(selDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(dateSel);
						MobileUtil.setCurrentCalObject(calendar);
						zcView.setCalendarReportGroupPosition(groupPosition);
						// A record opens its summary, with request code 10, only when the view
						// defines at least one quick-view tap action.
						if(zcView.getQuickViewOnTapRecordAction().getActions().size()>0){
							Intent intent = new Intent(activity, RecordsSummaryActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							int position = MobileUtil.getRecordPositionFromRecordId(Long.parseLong(token[1]), zcView);
							intent.putExtra("POSITION", position);
							intent.putExtra("RECID", Long.parseLong(token[1]));
							intent.putExtra("FROM", "CAL");
							intent.putExtra("ISFROMHTMLVIEW", activity.getIntent().getBooleanExtra("ISFROMHTMLVIEW", false));
							intent.putExtra("openAsPopup", activity.getIntent().getBooleanExtra("openAsPopup", false));
							intent.putExtra("IS_OPEN_SUMMARY_DIRECTLY", true);
							activity.startActivityForResult(intent, 10);
						}
					}
				}
			}
		});
		return txtView;
	}

	/**
	 * Builds the same coloured chip from an inflated layout. Its click listener parses the same
	 * two tag formats, but its intents omit the openAsPopup extra, and the record intent also
	 * omits ISFROMHTMLVIEW.
	 */
	private LinearLayout newTextLayout(ZCRecord record, boolean isMoreTextView) {
		LayoutInflater infl = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		LinearLayout textLayout = (LinearLayout) infl.inflate(R.layout.layout_search_filter_listitem_textview, null);
		RelativeLayout textViewRelativeLayout = (RelativeLayout) textLayout.findViewById(R.id.textview_layout);
		final LayerDrawable background = (LayerDrawable) textViewRelativeLayout.getBackground();
		GradientDrawable shape = (GradientDrawable) background.findDrawableByLayerId(R.id.event_title_text_bg);
		shape.setColor(MobileUtil.getThemeColor((Activity) activity));
		if(! isMoreTextView && record.getEventTitleBgColor() != null){
			shape.setColor(ZCViewUtil.getColorCodeForString(record.getEventTitleBgColor(), MobileUtil.getThemeColor((Activity) activity)));
		}
		textLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(arg0.getTag() != null){
					if(((String)arg0.getTag()).contains("List")){
						String[] token = ((String)arg0.getTag()).split("_");
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
						Date dateSel = null;
						try {
							dateSel = format.parse(token[2]);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(dateSel);
						MobileUtil.setCurrentCalObject(calendar);
						zcView.setCalendarReportGroupPosition(Integer.parseInt(token[1]));
						if(isInlineView){
							ZOHOCreator.setCurrentView(zcView);
						}
						Intent intent = new Intent(activity, CalendarGroupMonthListActivity.class);
						intent.putExtra("Group_Position", Integer.parseInt(token[1]));
						intent.putExtra("Selected_Date", token[2]);
						intent.putExtra("DISPLAY_RECORDS_COUNT", token[3]);
						Bundle bundle = new Bundle();
						bundle.putParcelable("ZOHOUSER", zohoUser);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 23);
					}else{
						String[] token = ((String)arg0.getTag()).split("_");
						int groupPosition = Integer.parseInt(token[2]);
						String selDate = token[3];
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
						Date dateSel = null;
						try {
							dateSel = format.parse(selDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(dateSel);
						MobileUtil.setCurrentCalObject(calendar);
						zcView.setCalendarReportGroupPosition(groupPosition);
						if(zcView.getQuickViewOnTapRecordAction().getActions().size()>0){
							Intent intent = new Intent(activity, RecordsSummaryActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							int position = MobileUtil.getRecordPositionFromRecordId(Long.parseLong(token[1]), zcView);
							intent.putExtra("POSITION", position);
							intent.putExtra("RECID", Long.parseLong(token[1]));
							intent.putExtra("FROM", "CAL");
							intent.putExtra("IS_OPEN_SUMMARY_DIRECTLY", true);
							activity.startActivityForResult(intent, 10);
						}
					}
				}
			}
		});

		return textLayout;
	}

	
	/**
	 * Returns a new, detached, 24dp-high horizontal row with 2dp left and 1dp right padding, whose
	 * children are centred. Callers attach it themselves.
	 */
	private LinearLayout getNewHorizontalLayout(LinearLayout listItemLayout) {
		LinearLayout listItemHorizonatal = new LinearLayout(activity);
		listItemHorizonatal.removeAllViews();
		listItemHorizonatal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (24*scale)));
		listItemHorizonatal.setPadding((int) (2 * scale), 0, (int) (1 * scale), 0);
		listItemHorizonatal.setGravity(Gravity.CENTER);
		listItemHorizonatal.setOrientation(LinearLayout.HORIZONTAL);
		return listItemHorizonatal;
	}
	
	/**
	 * Has no effect when menu is null, which is the case for inline views because they never store
	 * a menu.
	 */
	public void disableActions() {
		if (menu != null) {
			for (int i = 0; i < menu.size(); i++) {
				menu.getItem(i).setEnabled(false);
			}
		}
	}
	private void enableActions() {
		if (menu != null) {
			for (int i = 0; i < menu.size(); i++) {
				menu.getItem(i).setEnabled(true);
			}
		}
	}
	
	/**
	 * Works on the cal, state and zcView values in place when the task starts. runAsyncTaskInState
	 * refreshes them before each run.
	 */
	public void doInBackground() throws ZCException, CloneNotSupportedException {
		MobileUtil.doInBackgroundOfReports((Activity) activity, this, state, isAccessedComponent, zcView, isFromCached, cal, zcComponent);
		
	}

	public void setProgressBarId(int progressBarId) {
		this.progressBarId =  progressBarId;
	}

	public int getProgressBarId() {
		return progressBarId;
	}

	public void setReloadPageId(int reloadPageId) {
		this.reloadPageId = reloadPageId;
	}

	public int getReloadPageId() {
		return reloadPageId;
	}
	
	public void setShowCrouton(boolean isShowCrouton)
    {
        
    }
    public boolean getShowCrouton()
    {
        return isShowCrouton;
    }
	public ZCAsyncTask getCurrentTask() {
		return calTask;
	}

	public View getFragmentView() {
		return calView;
	}
	
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		if (isInlineView) {
			setInlineViewNavigationMenu((Activity) activity);
		} else {
			// The menu is kept only for standalone views. navigation_menu must have an item at
			// index 1 that holds a submenu.
			this.menu = menu;
			inflater.inflate(R.menu.navigation_menu, menu);
			popup = new PopupWindow(getActivity());
			MobileUtil.addMenuOptions(menu, activity, -1, null, menu.getItem(1).getSubMenu(), popup, null, true);
		}
	}
	
	public ZCComponent getCurrentZCComponent() {
		return zcComponent;
	}
	
	public ZCView getZcView() {
		return zcView;
	}

	public void setZCView(ZCView currentView) {
		zcView = currentView;
	}
	
	/**
	 * A stateLoad of -1 reuses the previous state. cal is recloned from the shared current
	 * calendar, so whatever last set that calendar decides which week loads.
	 */
	public void runAsyncTaskInState(int stateLoad){
		if (stateLoad != -1) {
			state =  stateLoad;
		}
		cal = (GregorianCalendar) MobileUtil.getCurrentCalObject().clone();
		calTask = new ZCAsyncTask(this);
		MobileUtil.setLoaderType(999);
		// Navigation stays disabled while loading so the user cannot start overlapping loads;
		// onPostExecute enables it again.
		MobileUtil.enableDisableActions(menu, nextWeek, titleRelativeLayout, previousWeek, false);
		MobileUtil.executeTask(calTask);
	}
	
	public void setTitleAndUpdateFooter(){
		// Title spans the first and last week dates, for example "03 Mar - 09 Mar". An empty
		// weekDatesList makes get(0) throw.
		String startDate = DateFormat.format("dd MMM", weekDatesList.get(0)).toString();
		String endDate = DateFormat.format("dd MMM", weekDatesList.get(weekDatesList.size()-1)).toString();
		String title = startDate + " - " + endDate;
		titleTxtView.setText(title);
		if (footerActionAndTotalLayout != null) {
			Display display = ((Activity) activity).getWindowManager().getDefaultDisplay();
			ZCViewUtil.updateFooterMenuLayoutOfReport(footerActionAndTotalLayout, (ZCActionBarActivity) activity, zcView, display.getWidth(), zcView.getHeaderMenuAction(), this);
		}
	}

	public void setZCComponentObtained(boolean isZCComponentObtained) {
		this.isZCComponentObtained = isZCComponentObtained;
	}

	public boolean isZCComponentObtained() {
		return isZCComponentObtained;
	}
	
	@Override
	public void onResume() {
		if (getActivity() == null) {
			activity.finish();
		} else {
			super.onResume();
			// Refreshes the cached activity after possible recreation and re-registers this
			// fragment's component and view as the current ones.
			activity = (ZCActionBarActivity) getActivity();
			if (MobileUtil.isAppConfigurationDifferentFromSystem(activity)) {
				onConfigurationChanged(Resources.getSystem().getConfiguration());
			}
			// Header turns black while offline and takes the theme colour back once the network
			// returns.
			onToggleOfflineAndOnlineMode(MobileUtil.isNetworkAvailable(activity));
			if (zcComponent != null) {
				ZOHOCreator.setCurrentComponent(zcComponent);
			}
			if (zcView != null) {
				ZOHOCreator.setCurrentView(zcView);
			}
		}
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		if (getActivity() == null) {
			activity.finish();
		} else {
			super.onConfigurationChanged(newConfig);
			// The chip row budget follows the new screen width, and the blocks are rebuilt so
			// chips are repacked for it.
			listViewItemWidth = display.getWidth() - MobileUtil.dpToPx(83, activity);
			MobileUtil.changeDisplayMetricsForConfiguration((Activity) activity, newConfig);
			if (popup != null && popup.isShowing()) {
				popup.dismiss();
			}
			float currentDeviceFontScale = Settings.System.getFloat(activity.getContentResolver(), Settings.System.FONT_SCALE, 1);
			if (currentDeviceFontScale != activityFontScale) {
				activityFontScale = currentDeviceFontScale;
			}
			buildScrollView();
		}
	}
	
	private void onToggleOfflineAndOnlineMode(boolean isNetworkAvailable) {
		if(!isInlineView){
			if (!isNetworkAvailable) {
				headerLayout.setBackgroundColor(Color.BLACK);
			} else {
				headerLayout.setBackgroundColor(themeColor);
			}	
		}
		
	}
	
	/**
	 * The counted range starts at the first week date, at cal's time of day, and ends at
	 * 23:59:59.999 of the last date. For a Monday-to-Sunday week, that covers everything up to the
	 * final millisecond of Sunday.
	 */
	public int getTotalRecordsCountOfCurrentWeek() {
		Date startDate = weekDatesList.get(0);
		Calendar cal1 = GregorianCalendar.getInstance();
		cal1.setTime(weekDatesList.get(weekDatesList.size()-1));
		cal1.set(Calendar.HOUR_OF_DAY, 23);
		cal1.set(Calendar.MINUTE, 59);
		cal1.set(Calendar.SECOND, 59);
		cal1.set(Calendar.MILLISECOND, 999);
		Date endDate = cal1.getTime();
		int totalRecords = ZCViewUtil.getTotalRecordsCount(startDate, endDate, zcView);
		return totalRecords;
	}
	
}
