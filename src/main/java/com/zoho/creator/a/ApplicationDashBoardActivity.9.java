/*
 * Shows one app's sections and components inside the activity, and swaps the chosen component's
 * screen into the fragment_place container. In the top-bar layout, buildTopBarLayout makes one tab
 * per section and calls buildComponentsInTopBar for the tapped section. In the bottom-bar layout,
 * setSelectedSectionInBottomBarWithPopup restyles the tapped tab, stores the component in
 * ZOHOCreator and then calls setUpFragmentForComponent. loadComponentFragment maps a component
 * type to a fragment and commits it on a posted Handler message. configureToolbar adds a search
 * box to the toolbar that re-filters the list fragment in fragment_place on every keystroke. The
 * methods share fields such as layoutType, tabBarSelectionPosition, searchString and
 * zcApplication.
 */
package com.zoho.creator.a;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvokerExtended;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.page.HTMLPageFragment;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.ui.report.base.ReportFragment;

import java.util.ArrayList;
import java.util.List;

public class ApplicationDashBoardActivity extends InAppUpdateActivity implements ZCTaskInvokerExtended {
    /**
     * Density factor that dp amounts are multiplied by, then rounded by adding 0.5f before the int
     * cast; with scale 2.0 the 2dp highlight height becomes (int) 4.5 = 4 px.
     */
    private float scale;
    /**
     * Toolbar frame that holds the inflated search layout; the search back button sets it to GONE.
     */
    FrameLayout searchLayoutInToolbar;
    /**
     * Latest text in the toolbar search box, rewritten on every text change and passed straight to
     * the list fragment's search.
     */
    private String searchString;
    private ZOHOUser zohoUser;
    private List<ZCSection> zcSections = new ArrayList<ZCSection>();
    /**
     * Selects the screen arrangement: 1 and 6 get the toolbar search box, and 101 keeps the action
     * bar title unchanged when a component loads. Starts at 1.
     */
    private int layoutType = 1;
    /**
     * Passed to ReportFragment as its IS_CACHED argument.
     */
    private boolean isCached = false;
    /**
     * Index of the highlighted child in the bottom bar. It starts at 0, so tapping the first child
     * before any other tab skips the restyling step.
     */
    private int tabBarSelectionPosition = 0;
    /**
     * Read once from ZOHOCreator when the activity object is created, not on each use.
     */
    private ZCApplication zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
    /**
     * Set back to true when the search box closes, just before invalidateOptionsMenu rebuilds the
     * menu.
     */
    private boolean showSearchMenu = true;


    /**
     * Greys out the previously selected tab and colours the tapped one with primaryColor. It then
     * always records the component and loads it, even when the tapped tab was already selected.
     */
    private void setSelectedSectionInBottomBarWithPopup(LinearLayout containerLayout, View view, ZCComponent zcComponent, int primaryColor) {
        int selectedPosition = containerLayout.indexOfChild(view);
        if (tabBarSelectionPosition != selectedPosition) {
            // Bounds check so that a stored index beyond the current child count is never used
            // with getChildAt.
            if (tabBarSelectionPosition >= 0 && tabBarSelectionPosition < containerLayout.getChildCount()) {
                View prevView = containerLayout.getChildAt(tabBarSelectionPosition);
                TextView prevTextView = (TextView) prevView.findViewById(R.id.textViewSecAsTab);
                TextView prevImageTextView = (TextView) prevView.findViewById(R.id.textViewSecIcon);
                prevTextView.setTextColor(getResources().getColor(R.color.bottom_bar_text_color));
                prevTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_bar_textsize));
                prevImageTextView.setTextColor(getResources().getColor(R.color.bottom_bar_text_color));
            }
            tabBarSelectionPosition = containerLayout.indexOfChild(view);
            TextView textViewSecAsTab = (TextView) view.findViewById(R.id.textViewSecAsTab);
            TextView textViewSecIcon = (TextView) view.findViewById(R.id.textViewSecIcon);
            textViewSecAsTab.setTextColor(primaryColor);
            textViewSecAsTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
            textViewSecIcon.setTextColor(primaryColor);
        }
        // The component is stored as current before setUpFragmentForComponent runs, and this
        // happens on every tap, selected tab or not.
        ZOHOCreator.INSTANCE.setCurrentComponent(zcComponent);
        setUpFragmentForComponent(zcComponent);
    }

    /**
     * Picks a fragment for the component's type and swaps it into fragment_place. Only report and
     * approval fragments get bundle arguments. Form and page fragments get an empty bundle. A type
     * that matches no branch leaves the current fragment in place.
     */
    void loadComponentFragment(ZCComponent zcComponent) {
        // With layoutType 101 the action bar title is not reset or replaced by the component name.
        if (layoutType != 101) {
            resetActionBarTitle();
            TextView titleTextView = (TextView) findViewById(R.id.actionBarTitle);
            titleTextView.setText(zcComponent.getComponentName());
        }
        // Settings and global search are not recorded as accessed components; every other type is,
        // even one that gets no fragment below.
        if (!zcComponent.getType().equals(ZCComponentType.SETTINGS) && !zcComponent.getType().equals(ZCComponentType.GLOBAL_SEARCH)) {
            MobileUtil.insertAccessedComponents(this, zcApplication.getAppName(), zcComponent);
        }
        final Fragment fragment;
        Bundle bundle = new Bundle();
        String fragmentTag = null;
        // The report check comes first, so any component that isReportComponent accepts becomes a
        // ReportFragment, whatever the later branches would match.
        if (zcComponent.isReportComponent()) {
            bundle.putParcelable("ZCCOMPONENT", zcComponent);
            bundle.putBoolean("IS_STORED_VIEW", false);
            bundle.putBoolean("IS_CACHED", isCached);
            fragment = new ReportFragment();
        } else if (zcComponent.getType().equals(ZCComponentType.FORM)) {
            fragment = new FormFragment();
        } else if (zcComponent.getType().equals(ZCComponentType.ZML_PAGE)) {
            fragment = new ZMLPageFragment();
        } else if (zcComponent.getType().equals(ZCComponentType.PAGE)) {
            fragment = new HTMLPageFragment();
        } else if (zcComponent.getType().equals(ZCComponentType.SETTINGS)) {
            // The settings fragment gets its section lists through ZCBaseUtil's user-object store
            // rather than the bundle. The SETTINGS_FRAGMENT tag lets the fragment manager find it
            // by tag.
            ZCBaseUtil.setUserObject("COMPONENTSELECTFORPUSHNOTIFICATION_ZCSECTIONS", zcSections);
            ZCBaseUtil.setUserObject("ALLSECTIONS", ZOHOCreator.INSTANCE.getCurrentSectionList());
            fragment = new AppSettingsFragment();
            fragmentTag = "SETTINGS_FRAGMENT";
        } else if (zcComponent.getType().equals(ZCComponentType.APPROVALS_COMPLETED) ||
                zcComponent.getType().equals(ZCComponentType.APPROVALS_PENDING)) {
            bundle.putParcelable("ZCCOMPONENT", zcComponent);
            bundle.putParcelable("ZOHOUSER", zohoUser);
            fragment = new ApprovalTasksListFragment();
        } else {
            // No fragment means no transaction, so the screen keeps whatever fragment_place
            // already shows.
            fragment = null;
        }
        if (fragment != null) {
            fragment.setArguments(bundle);
            final String finalFragmentTag = fragmentTag;
            // The transaction runs on a later pass of the main looper. commitAllowingStateLoss
            // does not throw if the activity state has already been saved, but the change may then
            // be lost when that state is restored.
            new Handler().post(new Runnable() {
                public void run() {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_place, fragment, finalFragmentTag);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Resets the old Creator objects only when the activity was started with the
     * OPENURL_ZCAPPLICATION extra.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (getIntent().hasExtra("OPENURL_ZCAPPLICATION")) {
            resetOldZCObjects();
        }
    }

    /**
     * Puts a font-glyph icon for a section or component into the TextView. An icon class name
     * wins: it is looked up as string resource "zc_li_solid_" + name in the zclive-solid font, so
     * "home" looks for zc_li_solid_home. A unicode value is used only when the class name is null
     * or empty. When the resource lookup fails, a component falls back to a glyph chosen by its
     * type. A section with no usable icon is left as it was.
     */
    static void setSectionOrComponentIconInTextView(Context activity, Object object, TextView gridImageButton) {
        String iconClassName = null;
        String unicode = null;
        if (object instanceof ZCSection) {
            ZCSection zcSection = (ZCSection) object;
            iconClassName = zcSection.getIconClassName();
            unicode = zcSection.getUnicodeValueForIcon();
        } else if (object instanceof ZCComponent) {
            ZCComponent zcComponent = (ZCComponent) object;
            iconClassName = zcComponent.getIconClassName();
            unicode = zcComponent.getUnicodeValueForIcon();
        }
        if (iconClassName != null && !iconClassName.isEmpty()) {
            // The typeface is set before the resource lookup. If the lookup fails, a section keeps
            // this typeface with its old text, and a component gets the fonticon typeface below.
            Typeface tf = TypefaceManager.getFontIconTypeFaceForTTFFile(activity, "zclive-solid.ttf");
            String resIconName = "zc_li_solid_" + iconClassName;
            gridImageButton.setTypeface(tf);
            int resId = activity.getResources().getIdentifier(resIconName, "string", activity.getPackageName());
            // getIdentifier returns 0 when no string resource has that name, so control drops to
            // the type-based fallback.
            if (resId != 0) {
                try {
                    gridImageButton.setText(resId);
                    gridImageButton.setVisibility(View.VISIBLE);
                    // Returning here skips the type-based fallback; an exception from setText
                    // falls through to it instead.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (unicode != null && !unicode.isEmpty()) {
            Typeface typeface = MobileUtil.getTypeFaceForSectionOrComponentIcon(activity, object);
            gridImageButton.setTypeface(typeface);
            gridImageButton.setText(unicode);
            gridImageButton.setVisibility(View.VISIBLE);
            return;
        }
        // The fallback is only for components. It makes the view visible and sets the fonticon
        // typeface before matching the type, so an unlisted type keeps its previous text in the
        // new font.
        if (object instanceof ZCComponent) {
            gridImageButton.setVisibility(View.VISIBLE);
            ZCComponent zcComponent = (ZCComponent) object;
            Typeface typeface = TypefaceManager.getFontIconTypeFaceForTTFFile(activity, "fonticon.ttf");
            gridImageButton.setTypeface(typeface);
            ZCComponentType zcComponentType = zcComponent.getType();
            if (zcComponentType.equals(ZCComponentType.FORM)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_form));
            } else if (zcComponentType.equals(ZCComponentType.CALENDAR) && zcComponent.getCalendarType() == 2) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_date));
            } else if (zcComponentType.equals(ZCComponentType.PAGE) || zcComponentType.equals(ZCComponentType.ZML_PAGE)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_page));
            } else if (zcComponentType.equals(ZCComponentType.REPORT) || (zcComponentType.equals(ZCComponentType.CALENDAR) && zcComponent.getCalendarType() != 2)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_report));
            } else if (zcComponentType.equals(ZCComponentType.GRID)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_grid));
            } else if (zcComponentType.equals(ZCComponentType.PIVOT_CHART)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_pivotchart));
            } else if (zcComponentType.equals(ZCComponentType.PIVOT_TABLE)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_pivottable));
            } else if (zcComponentType.equals(ZCComponentType.SPREADSHEET)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_spreadsheet));
            } else if (zcComponentType.equals(ZCComponentType.SUMMARY)) {
                // Summary and record summary use the same report glyph as plain reports.
                gridImageButton.setText(activity.getResources().getString(R.string.icon_report));
            } else if (zcComponentType.equals(ZCComponentType.RECORD_SUMMARY)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_report));
            } else if (zcComponentType.equals(ZCComponentType.SETTINGS)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_settings));
            } else if (zcComponentType.equals(ZCComponentType.GLOBAL_SEARCH)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_search));
            } else if (zcComponentType.equals(ZCComponentType.MAP)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_map));
            } else if (zcComponentType.equals(ZCComponentType.KANBAN)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_kanban));
            } else if (zcComponentType.equals(ZCComponentType.TIMELINE)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_timline));
            } else if (zcComponentType.equals(ZCComponentType.APPROVALS_PENDING)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_pending));
            } else if (zcComponentType.equals(ZCComponentType.APPROVALS_COMPLETED)) {
                gridImageButton.setText(activity.getResources().getString(R.string.icon_completed));
            }
        }
    }

    /**
     * Only layouts 1 and 6 get the search box. It is inflated into the toolbar frame and wired
     * with back, clear, text-change and IME search handlers that share searchEditText and
     * closeImageView.
     */
    private void configureToolbar() {
        if (layoutType == 6 || layoutType == 1) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolBarStartScreen);
            searchLayoutInToolbar = (FrameLayout) toolbar.findViewById(R.id.customToolbar_FrameLayout);
            View searchLayout = getLayoutInflater().inflate(R.layout.search_layout_sections, null, false);
            RelativeLayout searchLayoutParent = (RelativeLayout) searchLayout.findViewById(R.id.custom_Search_Layout_Parent);
            int menuIconColor = Color.parseColor(ZCTheme.INSTANCE.getMenuIconColor());
            // A title bar colour starting with "#", such as "#336699", is parsed directly. Any
            // other value falls back to the app's theme colour through ZCBaseUtil.
            int toolBarColor = ZCTheme.INSTANCE.getTitleBarColor().startsWith("#") ? Color.parseColor(ZCTheme.INSTANCE.getTitleBarColor()) : ZCBaseUtil.getThemeColor(zcApplication.getThemeColor(), this);
            int hintTextColor = ContextCompat.getColor(this, R.color.sectionlist_toolbar_search_hint_color);
            final EditText searchEditText = (EditText) searchLayout.findViewById(R.id.custom_Search_Layout_Search_EditText);
            ZCCustomTextView backButton = (ZCCustomTextView) searchLayout.findViewById(R.id.custom_Search_Layout_Back_ImageView);
            final ZCCustomTextView closeImageView = (ZCCustomTextView) searchLayout.findViewById(R.id.custom_Search_Layout_Close_ImageView);
            backButton.setTextColor(menuIconColor);
            closeImageView.setTextColor(menuIconColor);
            searchEditText.setTextColor(menuIconColor);
            searchEditText.setHintTextColor(hintTextColor);
            // SRC_OVER composites the resource tint over the toolbar-coloured background set
            // below, so a translucent tint lets the toolbar colour show through.
            ViewCompat.setBackgroundTintMode(searchLayoutParent, PorterDuff.Mode.SRC_OVER);
            ViewCompat.setBackgroundTintList(searchLayoutParent, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.dashboard_search_bg_tint_color)));
            searchLayoutParent.setBackgroundColor(toolBarColor);
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchLayoutInToolbar.addView(searchLayout);
            // Clearing the text first fires the text watcher with "". That hides the close icon
            // and re-runs the list search with an empty string before the box is hidden and the
            // menu is rebuilt.
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    searchEditText.setText("");
                    searchLayoutInToolbar.setVisibility(View.GONE);
                    clearFocus();
                    showSearchMenu = true;
                    invalidateOptionsMenu();
                }
            });
            // Only empties the box; the text watcher then hides this icon and resets the list
            // search.
            closeImageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    searchEditText.setText("");
                }
            });
            searchEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                // Re-filters on every keystroke. It requires the fragment in fragment_place to be
                // a OneColumnComponentsListFragment while the search box is in use.
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    searchString = charSequence.toString();
                    if (searchString.isEmpty()) {
                        closeImageView.setVisibility(View.GONE);
                    } else {
                        closeImageView.setVisibility(View.VISIBLE);
                    }
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    OneColumnComponentsListFragment oneColumnComponentsListFragment = (OneColumnComponentsListFragment) fragmentManager.findFragmentById(R.id.fragment_place);
                    oneColumnComponentsListFragment.performSearchAndSetAdapter(searchString);
                }

                public void afterTextChanged(Editable editable) {

                }
            });
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // The search key is consumed by returning true. Hiding the keyboard is posted
                    // to run afterwards, and any other action returns false so default handling
                    // proceeds.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        new Handler().post(new Runnable() {
                            public void run() {
                                // Nothing has focus when getCurrentFocus returns null, so there is
                                // no window token to hide the keyboard from.
                                if (getCurrentFocus() != null) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(
                                            getCurrentFocus().getWindowToken(), 0);
                                    getCurrentFocus().clearFocus();
                                }
                            }
                        });
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Titles the screen with the app name and adds one tab per section to the scrolling top bar,
     * with the first tab white. It then shows the first section's components. zcSections must be
     * non-empty, or getChildAt(0) and get(0) fail at the end.
     */
    private void buildTopBarLayout(final List<ZCSection> zcSections, LinearLayout topBarContainerLayout) {
        TextView titleTextView = (TextView) findViewById(R.id.actionBarTitle);
        titleTextView.setText(zcApplication.getAppName());
        topBarContainerLayout.setVisibility(View.VISIBLE);
        final LinearLayout sectionsContainerTopBar = (LinearLayout) topBarContainerLayout.findViewById(R.id.sectionsContainerTopBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With scale 3.0, elevation is 18.0 and (int) 18.5 sets 18 px.
            final float elevation = 6 * scale;
            topBarContainerLayout.setElevation((int) (elevation + 0.5f));
        }
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) topBarContainerLayout.findViewById(R.id.scrollViewTopBarSections);
        horizontalScrollView.setBackgroundColor(ZCBaseUtil.getThemeColor(zcApplication.getThemeColor(), this));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final View hightLightView = findViewById(R.id.hightLightView);
        for (int i = 0; i < zcSections.size(); i++) {
            final ZCSection section = zcSections.get(i);
            // Each tab is inflated separately and added with the shared wrap-content params, so
            // tab widths follow the section name lengths.
            final LinearLayout sectionLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.section_layout_top_bar, null);
            final ZCCustomTextView sectionNameTextView = (ZCCustomTextView) sectionLayout.findViewById(R.id.sectitionNameTextView);
            sectionNameTextView.setText(section.getSectionName());
            if (i == 0) {
                sectionNameTextView.setTextColor(getResources().getColor(R.color.white));
            }
            // On a tap, every tab is dimmed to sixty-percent white and the tapped one is set back
            // to white. The highlight bar slides to the tapped tab and the tapped section's
            // components are built.
            sectionLayout.setOnClickListener(new View.OnClickListener() {
                                                 public void onClick(View view) {
                                                     for (int i = 0; i < sectionsContainerTopBar.getChildCount(); i++) {
                                                         LinearLayout linearLayout = (LinearLayout) sectionsContainerTopBar.getChildAt(i);
                                                         if (linearLayout != null) {
                                                             ZCCustomTextView textView = (ZCCustomTextView) linearLayout.findViewById(R.id.sectitionNameTextView);
                                                             textView.setTextColor(getResources().getColor(R.color.sixty_percent_white));
                                                         }
                                                     }
                                                     // The offset is the tab's left edge minus the
                                                     // highlight's own left edge, animated over 500 ms. A
                                                     // tab at 200 px with the highlight at 0 slides it
                                                     // 200 px.
                                                     ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(hightLightView, "translationX", view.getLeft() - hightLightView.getLeft());
                                                     objectAnimator.setDuration(500);
                                                     objectAnimator.start();
                                                     // The highlight takes the tapped tab's width, right
                                                     // minus left (for example 350 - 200 = 150 px), and
                                                     // stays 2dp tall.
                                                     hightLightView.setLayoutParams(new LinearLayout.LayoutParams(view.getRight() - view.getLeft(), (int) (2 * scale + 0.5f)));
                                                     ZCCustomTextView textView = (ZCCustomTextView) view.findViewById(R.id.sectitionNameTextView);
                                                     textView.setTextColor(getResources().getColor(R.color.white));
                                                     buildComponentsInTopBar(section);
                                                 }
                                             }
            );
            sectionsContainerTopBar.addView(sectionLayout, params);
        }
        sectionsContainerTopBar.getChildAt(0).getWidth();
        // Until a tab is tapped, the highlight has a fixed 340 px width rather than the first
        // tab's measured width.
        hightLightView.setLayoutParams(new LinearLayout.LayoutParams(340, (int) (2 * scale + 0.5f)));
        // The first section's components are shown without a tap, which matches the first tab
        // being coloured white above.
        buildComponentsInTopBar(zcSections.get(0));
    }

}
