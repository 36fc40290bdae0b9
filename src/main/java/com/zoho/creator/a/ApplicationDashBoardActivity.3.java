/*
 * Sets up the dashboard's toolbar search action and builds the bottom tab bar that switches
 * between sections of the current application. Tapping the search icon reveals the in-toolbar
 * search field and clears a flag, and the menu is then rebuilt with the icon hidden. The tab bar
 * reads zcSections and zcComponents by the same index. With zero components it shows a notice,
 * with one it opens that component with no bar, and with more it builds up to four tabs. Selection
 * lives in ZOHOCreator's current component and in the isMoreOptions and tabBarSelectionPosition
 * fields.
 */
package com.zoho.creator.a;

import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvokerExtended;

import java.util.ArrayList;
import java.util.List;

public class ApplicationDashBoardActivity extends InAppUpdateActivity implements
        ZCTaskInvokerExtended {

    /**
     * Read pairwise with zcComponents: the tab for zcSections.get(i) is tagged with
     * zcComponents.get(i).
     */
    private List<ZCSection> zcSections = new ArrayList<ZCSection>();
    private List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();
    /**
     * The search icon's visibility is managed only when this is 1 or 6.
     */
    private int layoutType = 1;
    /**
     * When true, building the bar restores the highlight from the current component and skips
     * loading content, so a rebuild does not reopen the first section.
     */
    private boolean isConfigurationChangeFlow = false;
    /**
     * Index of the tapped tab within the tab row; for the More tab this is the last index, 3.
     */
    private int tabBarSelectionPosition = 0;
    /**
     * Set when the More tab is tapped and cleared when any other tab is tapped.
     */
    private boolean isMoreOptions = false;
    /**
     * Cancelled when a regular tab is tapped, before the progress bar is dismissed.
     */
    private ZCAsyncTask asyncTask;
    /**
     * Stored by onCreateOptionsMenu; onPrepareOptionsMenu finds the search item through this
     * reference, so it relies on the menu having been created.
     */
    private Menu optionsMenu;
    /**
     * Read once, when the activity object is constructed, from the application ZOHOCreator holds
     * at that moment.
     */
    private ZCApplication zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
    /**
     * Multiplier for the bottom bar's elevation, which is 15 times this value.
     */
    private float scale;
    /**
     * While true the search icon stays hidden, whatever the other search flags say.
     */
    private boolean isShowSetupPendingErrorForWorkApp = false;

    /**
     * Must be assigned before the search icon is tapped, because the click handler shows this
     * layout and looks up its edit text.
     */
    FrameLayout searchLayoutInToolbar;
    /**
     * Set to false when the search field opens; while false the search icon is hidden.
     */
    private boolean showSearchMenu = true;
    /**
     * The search icon also stays hidden until this becomes true.
     */
    private boolean isShowSearchMenuAfterActivityStart = false;

    /**
     * Inflates the section list menu and replaces the search item's view with a font-icon text
     * view tinted with the theme's menu icon color. The view is 38dp wide, so at density 3 it is
     * 114px.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.sectionlist_menu, menu);
        this.optionsMenu = menu;
        float density = getResources().getDisplayMetrics().density;
        MenuItem item = optionsMenu.findItem(R.id.sectionlist_search);
        ZCCustomTextView view = new ZCCustomTextView(this, null);
        view.setFontIcon(true);
        view.setGravity(Gravity.CENTER);
        view.setText(getString(R.string.icon_search));
        view.setTextColor(Color.parseColor(ZCTheme.INSTANCE.getMenuIconColor()));
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams((int) (38 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        item.setActionView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reveals the search layout, empties the field and focuses it before asking for
                // the keyboard, so the soft input opens on that field.
                searchLayoutInToolbar.setVisibility(View.VISIBLE);
                final EditText searchEditText = (EditText) searchLayoutInToolbar.findViewById(R.id.custom_Search_Layout_Search_EditText);
                searchEditText.setText("");
                searchEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
                // Clearing the flag and invalidating the menu makes onPrepareOptionsMenu run
                // again, which hides the icon while the search field is open.
                showSearchMenu = false;
                invalidateOptionsMenu();
            }
        });
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // The search item is visible only when showSearchMenu and
            // isShowSearchMenuAfterActivityStart are both true and
            // isShowSetupPendingErrorForWorkApp is false. For other layout types its visibility is
            // left unchanged.
            if (layoutType == 1 || layoutType == 6) {
                optionsMenu.findItem(R.id.sectionlist_search).setVisible(!showSearchMenu || !isShowSearchMenuAfterActivityStart || isShowSetupPendingErrorForWorkApp ? false : true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Hiding always applies. Showing is skipped when there are no components, so an empty list
     * never brings back the bar.
     */
    void showOrHideBottomBar(boolean isAdd) {
        if (isAdd) {
            if (zcComponents != null && zcComponents.size() > 0) {
                LinearLayout layoutContainer = (LinearLayout) findViewById(R.id.bottomBarContainer);
                layoutContainer.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout layoutContainer = (LinearLayout) findViewById(R.id.bottomBarContainer);
            layoutContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tab row and opens the first content, so both lists must be filled before it runs.
     * The component count chooses the layout, while the tabs take their labels and icons from the
     * sections.
     */
    private void buildBottomBarWithoutScroll() {

        final FrameLayout fragmentPlace = (FrameLayout) findViewById(R.id.fragment_place);
        final LinearLayout layoutContainer = (LinearLayout) findViewById(R.id.bottomBarContainer);
        layoutContainer.setVisibility(View.VISIBLE);
        final LinearLayout linearLayoutForTabMenu = (LinearLayout) findViewById(R.id.layoutForTabMenuStartScreen);

        linearLayoutForTabMenu.setVisibility(View.VISIBLE);

        // With no components the tab row and the content area are hidden, the title shows the app
        // name, and a notice is shown instead.
        if (zcComponents.size() <= 0) {
            linearLayoutForTabMenu.setVisibility(View.GONE);
            fragmentPlace.setVisibility(View.GONE);
            TextView appName = (TextView) findViewById(R.id.actionBarTitle);
            appName.setText(zcApplication.getAppName());
            ZCCustomTextView textViewToNotifyAppAvailability = (ZCCustomTextView) findViewById(R.id.textview_to_display_no_components_available);
            textViewToNotifyAppAvailability.setVisibility(View.VISIBLE);
            // The intent's message replaces the layout's default notice only when it is present
            // and non-empty.
            if (getIntent() != null && getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP") != null && getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP").length() > 0) {
                textViewToNotifyAppAvailability.setText(getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP"));
            }
            return;
        } else if (zcComponents.size() == 1) {
            layoutContainer.setVisibility(View.GONE);
            linearLayoutForTabMenu.setVisibility(View.GONE);
            if (!isConfigurationChangeFlow) {
                ZOHOCreator.INSTANCE.setCurrentComponent(zcComponents.get(0));
                loadComponentFragment(zcComponents.get(0));
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutContainer.setElevation(15 * scale);
            layoutContainer.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
        // The screen width in pixels is split equally among the tabs.
        Display display = getWindowManager().getDefaultDisplay();

        int screenWidth = display.getWidth();

        // Sized for every section, but only the first menuActionCount entries are filled and read.
        int tabMenuWidth[] = new int[zcSections.size()];
        LayoutInflater inflaterMenu = getLayoutInflater();
        int menuActionCount;
        linearLayoutForTabMenu.removeAllViews();
        // At most four tabs; the last one turns into a "More" tab when there are more sections.
        if (zcSections.size() < 4) {
            menuActionCount = zcSections.size();
        } else {
            menuActionCount = 4;
        }
        // Integer division gives equal widths. For example, a 1080px screen with six sections
        // gives four tabs of 270px with a More tab, and with three sections gives three tabs of
        // 360px and no More tab.
        for (int i = 0; i < menuActionCount; i++) {
            tabMenuWidth[i] = screenWidth / menuActionCount;
        }
        final boolean isMoreMenu;
        // A More tab is needed only when there are more than four sections.
        if (zcSections.size() > menuActionCount) {
            isMoreMenu = true;
        } else {
            isMoreMenu = false;
        }
        for (int i = 0; i < menuActionCount; i++) {

            LinearLayout linearLayoutTab = (LinearLayout) inflaterMenu.inflate(R.layout.layout_for_single_tab_menu, null);
            // A ripple background on Lollipop and later, and a selector drawable on older
            // releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                linearLayoutTab.setBackground(this.getResources().getDrawable(R.drawable.bottom_bar_ripple_background));

            } else {
                linearLayoutTab.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bottom_bar_selector_background));
            }

            final TextView txtViewComponentName = (TextView) linearLayoutTab.findViewById(R.id.textViewSec1);

            final ZCCustomTextView txtViewForIcon = (ZCCustomTextView) linearLayoutTab.findViewById(R.id.textViewSecIcon);
            final ZCCustomTextView imageViewForFontIcon = (ZCCustomTextView) linearLayoutTab.findViewById(R.id.imgViewSec1);
            final int themeColor = ZCBaseUtil.getThemeColor(zcApplication.getThemeColor(), this);
            // Highlights the initial tab. On a fresh build that is the first tab. After a
            // configuration change it is the tab whose component is the same object as the current
            // component.
            if ((i == 0 && !isConfigurationChangeFlow) || isConfigurationChangeFlow && ZOHOCreator.INSTANCE.getCurrentComponent() == zcComponents.get(i)) {
                imageViewForFontIcon.setTextColor(themeColor);
                txtViewComponentName.setTextColor(themeColor);
                txtViewForIcon.setTextColor(themeColor);
                txtViewComponentName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
            }
            // The last tab becomes "More" with its own icon when sections overflow, and otherwise
            // shows its section like the others.
            if (i == menuActionCount - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabMenuWidth[i], ViewGroup.LayoutParams.MATCH_PARENT);
                linearLayoutTab.setLayoutParams(params);
                if (isMoreMenu) {
                    txtViewComponentName.setText(getResources().getString(R.string.ui_label_more) + " ");
                    txtViewForIcon.setVisibility(View.VISIBLE);
                    txtViewForIcon.setText(getResources().getString(R.string.icon_more_components));
                } else {
                    setSectionOrComponentIconInTextView(this, zcSections.get(i), txtViewForIcon);
                    txtViewComponentName.setText(zcSections.get(i).getSectionName());
                }
                txtViewComponentName.setVisibility(View.VISIBLE);
                // The tag is the component at the same index, even on the More tab.
                linearLayoutTab.setTag(zcComponents.get(i));
                linearLayoutForTabMenu.addView(linearLayoutTab);
            } else {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabMenuWidth[i], ViewGroup.LayoutParams.MATCH_PARENT);
                linearLayoutTab.setLayoutParams(params);
                txtViewComponentName.setText(zcSections.get(i).getSectionName());
                txtViewComponentName.setVisibility(View.VISIBLE);
                linearLayoutTab.setTag(zcComponents.get(i));
                setSectionOrComponentIconInTextView(this, zcSections.get(i), txtViewForIcon);
                linearLayoutForTabMenu.addView(linearLayoutTab);

            }

            // Copied into a final local because the anonymous listener cannot capture the changing
            // loop variable.
            final int index = i;
            linearLayoutTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tab is first reset to the default colors and text size; children whose
                    // first child is null are skipped. Then the tapped tab is highlighted.
                    int count = linearLayoutForTabMenu.getChildCount();
                    for (int i = 0; i < count; i++) {
                        if (((LinearLayout) linearLayoutForTabMenu.getChildAt(i)).getChildAt(0) != null) {
                            ZCCustomTextView txtView_option_single = (ZCCustomTextView) linearLayoutForTabMenu.getChildAt(i).findViewById(R.id.imgViewSec1);
                            txtView_option_single.setTextColor(getResources().getColor(R.color.bottom_bar_text_icon_color_));
                            ((ZCCustomTextView) linearLayoutForTabMenu.getChildAt(i).findViewById(R.id.textViewSec1)).setTextColor(getResources().getColor(R.color.bottom_bar_text_color));
                            ((ZCCustomTextView) linearLayoutForTabMenu.getChildAt(i).findViewById(R.id.textViewSec1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_bar_textsize));
                            ((ZCCustomTextView) linearLayoutForTabMenu.getChildAt(i).findViewById(R.id.textViewSecIcon)).setTextColor(getResources().getColor(R.color.bottom_bar_text_icon_color_));
                        }
                    }
                    ZCCustomTextView txtViewForSelectedIcon = (ZCCustomTextView) v.findViewById(R.id.imgViewSec1);
                    ZCCustomTextView txtViewForSelectedMenu = (ZCCustomTextView) v.findViewById(R.id.textViewSec1);
                    ZCCustomTextView txtForSecIdentify = (ZCCustomTextView) v.findViewById(R.id.textViewSecIcon);
                    txtViewForSelectedIcon.setTextColor(themeColor);
                    txtViewForSelectedMenu.setTextColor(themeColor);

                    txtViewForSelectedMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));

                    txtForSecIdentify.setTextColor(themeColor);

                    // Only the last tab, and only when sections overflow, counts as More.
                    if (index == menuActionCount - 1 && isMoreMenu) {

                        isMoreOptions = true;

                    } else {

                        isMoreOptions = false;
                        // Leaving for a regular tab stops any running task and hides the progress
                        // bar.
                        if (asyncTask != null) {
                            asyncTask.cancelAsyncTask();
                        }
                        ZCBaseUtil.dismissProgressBar((RelativeLayout) findViewById(R.id.relativelayout_progressbar));


                    }

                    // The position comes from the tapped view's place in the row, so it matches
                    // index.
                    tabBarSelectionPosition = linearLayoutForTabMenu.indexOfChild(v);
                    // A section with exactly one component opens it directly. For other sections,
                    // or for More, setUpFragmentForComponent receives the current component, which
                    // this tap has not changed.
                    if (zcSections.get(tabBarSelectionPosition).getComponents().size() == 1 && !isMoreOptions) {
                        ZOHOCreator.INSTANCE.setCurrentComponent(zcSections.get(tabBarSelectionPosition).getComponents().get(0));
                        loadComponentFragment(zcSections.get(tabBarSelectionPosition).getComponents().get(0));
                    } else {
                        setUpFragmentForComponent(ZOHOCreator.INSTANCE.getCurrentComponent());
                    }
                }
            });
        }
        // On a fresh build the first section's content opens in the same way a tap would open it.
        // A configuration change skips this step and keeps what is already shown.
        if (!isConfigurationChangeFlow) {
            if (zcSections.get(0).getComponents().size() == 1) {
                ZOHOCreator.INSTANCE.setCurrentComponent(zcSections.get(0).getComponents().get(0));
                loadComponentFragment(zcSections.get(0).getComponents().get(0));
            } else {
                setUpFragmentForComponent(ZOHOCreator.INSTANCE.getCurrentComponent());
            }
        }
    }
}
