/*
 * Builds this activity's bottom tab bar from the current application's sections and components,
 * and picks the first component to show. With no components it shows a message, and with one it
 * hides the bar and loads that component directly. Otherwise it inflates up to four equal-width
 * tabs, and the last one becomes "More" when there are more than four sections. Each tab's click
 * listener resets every tab's styling, highlights itself, and records the tapped position and More
 * state in fields before loading a fragment. While isConfigurationChangeFlow is true, no component
 * is loaded during the build, and the highlighted tab follows the current component.
 */
package com.zoho.creator.a;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;
import java.util.ArrayList;
import java.util.List;

public class ComponentsInBottomBarActivity extends ZCActionBarActivity implements ZCTaskInvoker {
	/**
	 * Cancelled, when set, each time a tab other than "More" is tapped.
	 */
	private ZCAsyncTask asyncTask; 
	private List<ZCSection> zcSections = new ArrayList<ZCSection>();
	/**
	 * Tabs are tagged with zcComponents.get(i) for each tab index, so this list must hold at least
	 * as many entries as tabs are built.
	 */
	private List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();
	/**
	 * Holds the components of the sections from the "More" tab's index to the end of zcSections,
	 * rebuilt on every tap of that tab.
	 */
	private List<ZCComponent> listCompmoreThanThree = new ArrayList<ZCComponent>();
	/**
	 * When true, the build skips every initial component load and highlights the tab whose section
	 * contains the current component.
	 */
	private boolean isConfigurationChangeFlow = false;
	/**
	 * Set to the tapped tab's child index, which is also its section index because tabs are added
	 * in section order.
	 */
	private int tabBarSelectionPosition = 0;
	/**
	 * True after "More" is tapped and false after any other tab, which decides whether a
	 * single-component section loads directly.
	 */
	private boolean isMoreOptions = false;
	/**
	 * Multiplied by 15 to set the bottom bar's elevation on API 21 and above.
	 */
	private float scale;
	/**
	 * Captured once when the activity is constructed, and used for the title text and the theme
	 * colour.
	 */
	private ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
	/**
	 * buildBottomBarWithoutScroll method is used to construct the bottom bar
	 * with at most four tab menus, the last one becoming a "More" tab when
	 * there are more sections.
	 */
	private void buildBottomBarWithoutScroll() {

		final FrameLayout mainView = (FrameLayout) findViewById(R.id.fragment_place);
		final LinearLayout bottomBarContainer = (LinearLayout) findViewById(R.id.bottomBarContainer);
		// Both containers are made visible first, so the empty and single-component branches below
		// only need to hide what they don't use.
		bottomBarContainer.setVisibility(View.VISIBLE);
		final LinearLayout linearLayoutForTabMenu = (LinearLayout) findViewById(R.id.layoutForTabMenuStartScreen);
		linearLayoutForTabMenu.setVisibility(View.VISIBLE);
		if (zcComponents.size() <= 0) { // show same as Home screen show
										// message .. no components are available
			linearLayoutForTabMenu.setVisibility(View.GONE);
			mainView.setVisibility(View.GONE);
			TextView titleTextView = (TextView) findViewById(R.id.actionBarTitle);
			titleTextView.setText(zcApplication.getAppName());
			ProximaNovaTextView noComponentsAvailableTxtView = (ProximaNovaTextView) findViewById(R.id.textview_to_display_no_components_available);
			noComponentsAvailableTxtView.setVisibility(View.VISIBLE);
			// The default no-components text is replaced only for an individual app, and only when
			// the intent carries a non-empty ERROR_MESSAGE_INDIVIDUAL_APP extra.
			if (MobileUtil.isIndividualMobileCreatorApp(getContext()) && getIntent() != null && getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP") != null
					&& getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP").length()>0) {
				noComponentsAvailableTxtView.setText(getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP"));
			}

		} else if (zcComponents.size() == 1) { // hide bottom bar and display
												// that component
			bottomBarContainer.setVisibility(View.GONE);
			linearLayoutForTabMenu.setVisibility(View.GONE);
			// On a configuration change the component is not loaded again here.
			if (!isConfigurationChangeFlow) {
				ZOHOCreator.setCurrentComponent(zcComponents.get(0));
				loadComponentFragment(zcComponents.get(0));
			}
		} else {
			// setElevation and setOutlineProvider exist only from API 21, so older devices get a
			// flat bar.
			if (Build.VERSION.SDK_INT >= 21) {
				bottomBarContainer.setElevation(15 * scale);
				bottomBarContainer.setOutlineProvider(ViewOutlineProvider.BOUNDS);
			}
			int screenWidth;
			Display display = getWindowManager().getDefaultDisplay();
			screenWidth = display.getWidth();
			int transparentWidth = 0;
			boolean isMoreRequired = false;
			// Sized by section count, but only the first headerMenuActionSize slots are filled.
			int componentsWidthArray[] = new int[zcSections.size()];
			LayoutInflater infl = getLayoutInflater();
			boolean isEllipsizeFirst = false;
			linearLayoutForTabMenu.removeAllViews();
			// Caps the tabs at four, for example 6 sections give 4 tabs and 3 sections give 3.
			final int headerMenuActionSize = zcSections.size() < 4 ? zcSections.size():4;
			for (int i = 0; i < headerMenuActionSize; i++) {
				// Equal widths: a 1080 px display with 4 tabs gives 270 px per tab.
				componentsWidthArray[i] = (display.getWidth() / headerMenuActionSize);
			}

			// "More" is needed only when sections outnumber the tabs, for example 6 sections
			// against 4 tabs.
			if (zcSections.size() > headerMenuActionSize) {
				isMoreRequired = true;
			}

			final int themeColor = MobileUtil.getThemeColor(zcApplication.getThemeColor(), this);
			for (int i = 0; i < headerMenuActionSize; i++) {
				// Final copies of the loop index and the More flag, captured by this tab's click
				// listener.
				final int j = i;
				final boolean isMoreMenuHere = isMoreRequired;
				final LinearLayout tabMenuLayout = (LinearLayout) infl.inflate(R.layout.layout_for_single_tab_menu, null);
				if (Build.VERSION.SDK_INT >= 21) {
					// Ripple drawable on API 21 and above, and a state-list selector on older
					// devices.
					tabMenuLayout.setBackground(getResources().getDrawable(R.drawable.bottom_bar_ripple_background));
				} else {
					tabMenuLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_bar_selector_background));
				}
				final TextView textView = (TextView) tabMenuLayout.findViewById(R.id.textViewSec1);
				final ProximaNovaTextView iconTextView = (ProximaNovaTextView) tabMenuLayout.findViewById(R.id.textViewSecIcon);
				final ProximaNovaTextView imgView = (ProximaNovaTextView) tabMenuLayout.findViewById(R.id.imgViewSec1);
				// Picks the initial highlight: first tab on a fresh build, or the tab whose
				// section holds the current component after a configuration change.
				if (i == 0 && !isConfigurationChangeFlow || (isConfigurationChangeFlow && zcSections.get(i).getComponents().contains(ZOHOCreator.getCurrentComponent()))) {
					imgView.setTextColor(themeColor);
					textView.setTextColor(themeColor);
					iconTextView.setTextColor(themeColor);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
				}

				// The last tab gets the plain computed width and shows either "More" with its icon
				// or its own section.
				if (i == headerMenuActionSize - 1) {
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(componentsWidthArray[i], LinearLayout.LayoutParams.MATCH_PARENT);
					tabMenuLayout.setLayoutParams(params1);
					if (isMoreRequired) {
						textView.setText(getResources().getString(R.string.ui_label_more) + " ");
						iconTextView.setVisibility(View.VISIBLE);
						iconTextView.setText(getResources().getString(R.string.icon_more_components));
					} else {
						setSectionOrComponentIconInTextView(ComponentsInBottomBarActivity.this, zcSections.get(i), iconTextView);
						textView.setText(zcSections.get(i).getSectionName());
					}
					textView.setVisibility(View.VISIBLE);
					// The tag is the component at the same index as the tab, not a component taken
					// from that tab's section.
					tabMenuLayout.setTag(zcComponents.get(i));
					linearLayoutForTabMenu.addView(tabMenuLayout);
				} else {
					if (isEllipsizeFirst) {
						LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(screenWidth - componentsWidthArray[zcComponents.size() - 1],
								LinearLayout.LayoutParams.MATCH_PARENT);
						tabMenuLayout.setLayoutParams(params1);
						textView.setEllipsize(TextUtils.TruncateAt.END);
					} else {
						LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(componentsWidthArray[i] + transparentWidth,
								LinearLayout.LayoutParams.MATCH_PARENT);
						tabMenuLayout.setLayoutParams(params1);

					}
					textView.setText(zcSections.get(i).getSectionName());
					textView.setVisibility(View.VISIBLE);
					tabMenuLayout.setTag(zcComponents.get(i));
					setSectionOrComponentIconInTextView(ComponentsInBottomBarActivity.this, zcSections.get(i), iconTextView);
					linearLayoutForTabMenu.addView(tabMenuLayout);
				}

				View.OnClickListener onclickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tap does nothing at all when it only dismisses a tooltip in the
						// table fragment.
						if(!MobileUtil.dismissTooltipInTableFragment(getContext())){
							int linaerLayoutChildCount = linearLayoutForTabMenu.getChildCount();
							for (int k = 0; k < linaerLayoutChildCount; k++) {
								// Every tab is restored to the default colours and text size
								// before the tapped one is highlighted, so only one tab stays
								// selected.
								if (((LinearLayout) linearLayoutForTabMenu.getChildAt(k)).getChildAt(0) != null) {
									((ProximaNovaTextView) linearLayoutForTabMenu.getChildAt(k).findViewById(R.id.imgViewSec1)).setTextColor(getResources().getColor(R.color.bottom_bar_text_icon_color_));
									((ProximaNovaTextView) linearLayoutForTabMenu.getChildAt(k).findViewById(R.id.textViewSec1)).setTextColor(getResources().getColor(R.color.bottom_bar_text_color));
									((ProximaNovaTextView) linearLayoutForTabMenu.getChildAt(k).findViewById(R.id.textViewSec1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_bar_textsize));
									((ProximaNovaTextView) linearLayoutForTabMenu.getChildAt(k).findViewById(R.id.textViewSecIcon)).setTextColor(getResources().getColor(R.color.bottom_bar_text_icon_color_));
								}
							}
							// These views are looked up on the tapped tab v, not on the layout
							// captured when the tab was built.
							final ProximaNovaTextView imgView = (ProximaNovaTextView) v.findViewById(R.id.imgViewSec1);
							final ProximaNovaTextView textView = (ProximaNovaTextView) v.findViewById(R.id.textViewSec1);
							final ProximaNovaTextView iconTextView = (ProximaNovaTextView) v.findViewById(R.id.textViewSecIcon);
							imgView.setTextColor(themeColor);
							textView.setTextColor(themeColor);
							textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
							iconTextView.setTextColor(themeColor);
							// Tapping "More" collects the components of every section from this
							// tab's index onward; e.g. with six sections and four tabs, sections 3, 4 and 5.
							if (j == headerMenuActionSize-1 && isMoreMenuHere) {
								// Cleared first, so repeated taps on "More" don't add the same
								// components twice.
								listCompmoreThanThree.clear();
								for (int compcount = j; compcount < zcSections.size(); compcount++) {
									listCompmoreThanThree.addAll(zcSections.get(compcount).getComponents());
								}
								isMoreOptions = true;
							} else {
								isMoreOptions = false;
								// Leaving "More" for a normal tab cancels any running task and
								// hides the progress overlay.
								if(asyncTask != null){
									asyncTask.cancelAsyncTask();
								}
								RelativeLayout progressBar = (RelativeLayout) findViewById(R.id.relativelayout_progressbar);
								MobileUtil.dismissProgressBar(progressBar);

							}
							// For the "More" tab this is index 3, so the check below reads section
							// 3 even though the More list spans later sections too.
							tabBarSelectionPosition = linearLayoutForTabMenu.indexOfChild(v);
							// A section with exactly one component loads it at once and makes it
							// current. "More" and multi-component sections defer to
							// setUpFragmentForComponent with the existing current component.
							if (zcSections.get(tabBarSelectionPosition).getComponents().size() == 1 && !isMoreOptions) {
								ZOHOCreator.setCurrentComponent(zcSections.get(tabBarSelectionPosition).getComponents().get(0));
								loadComponentFragment(zcSections.get(tabBarSelectionPosition).getComponents().get(0));
							}else{
								setUpFragmentForComponent(ZOHOCreator.getCurrentComponent());
							}
						}
					}
				};
				// Each tab gets its own listener instance, carrying its own index j.
				tabMenuLayout.setOnClickListener(onclickListener);
			}

			// The initial load mirrors a tap on the first tab. If section 0 has one component it
			// loads directly, otherwise setUpFragmentForComponent decides what to show.
			if (!isConfigurationChangeFlow) {
				if (zcSections.get(0).getComponents().size() == 1) {
					ZOHOCreator.setCurrentComponent(zcSections.get(0).getComponents().get(0));
					loadComponentFragment(zcSections.get(0).getComponents().get(0));
				} else{
					setUpFragmentForComponent(ZOHOCreator.getCurrentComponent());
				}
			}
		}
	}
}
