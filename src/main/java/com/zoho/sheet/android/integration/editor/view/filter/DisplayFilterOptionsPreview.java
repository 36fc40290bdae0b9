/*
 * Shows a filter-options screen for the "rid" passed in the launching intent. It has four pages
 * (cell value, cell color, text color and custom) in a ViewPager with tabs, plus a search overlay
 * and two sort buttons. initTabViews builds the four page objects, asks FilterUtilPreview for the
 * applied filter data, and registers a listener that refreshes every page on the UI thread when
 * the response arrives. Search matches the cell-value page's data list into searchDataResult,
 * which a shared adapter displays. Closing search brings the filter view back and tells the
 * cell-value page its data changed. The sort buttons return result code 60 with sortType and rid,
 * and back calls removeFilterData for rid before finishing.
 */
package com.zoho.sheet.android.integration.editor.view.filter;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.zscomponents.animation.AnimationConstants;
import com.zoho.sheet.android.integration.zscomponents.animation.CircularRevealAnimation;
import com.zoho.sheet.android.integration.zscomponents.animation.SimpleAnimatorListener;
import com.zoho.sheet.android.integration.zscomponents.textfield.ZSEditText;

import java.util.ArrayList;
import java.util.List;

public class DisplayFilterOptionsPreview extends AppCompatActivity {

    /**
     * Read from the launching intent's "rid" extra, handed to every page and returned with sort
     * results.
     */
    String rid;

    /**
     * Shared by reference with the search adapter, so it is cleared and refilled in place rather
     * than reassigned; a new list would leave the adapter showing the old one.
     */
    ArrayList<FilterDataPreview> searchDataResult;
    FilterUtilPreview filterUtil;
    ViewPager viewPager;
    FilterViewPagerAdapterPreview pagerAdapter;
    TabLayout tabLayout;
    ListView searchListView;
    /**
     * The three AutoFilterPreview objects differ only by the index 0, 1 or 2 given to their
     * constructor, which is also their pager position.
     */
    AutoFilterPreview autoFilter, cellColorFilterFragment, textColorFilterFragment;
    CustomFilterPreview customFilter;
    FilterDataAdapterPreview adapter;
    /**
     * Only ever assigned autoFilter, so AutoFilterPreview must implement SearchDataListener.
     */
    SearchDataListener listener;
    CircularRevealAnimation circularReveal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window and content view
        // are created; tablets keep the default theme and are sized as a floating window below.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setTheme(R.style.AppTheme_Share);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zs_filter_options_layout);

        if (getResources().getBoolean(R.bool.isTablet)) {
            // The dimension values are truncated to whole pixels by the int casts.
            getWindow().setLayout((int) getResources().getDimension(R.dimen.floating_window_width), (int) getResources().getDimension(R.dimen.floating_window_height));
        }

        viewPager = findViewById(R.id.filter_pager);
        tabLayout = findViewById(R.id.filter_tabs_container);
        // The launching intent must carry extras, since getExtras() returns null otherwise and
        // this line would throw.
        rid = getIntent().getExtras().getString("rid");
        searchDataResult = new ArrayList<>();
        filterUtil = new FilterUtilPreview();
        searchListView = findViewById(R.id.search_list_view);
        // The search adapter gets no root view and a null checked list, so its select-all logic is
        // skipped and checking a result only flips that item's own checked flag.
        adapter = new FilterDataAdapterPreview(this, R.layout.zs_filter_data_list_item, searchDataResult, null, null);
        searchListView.setAdapter(adapter);
        // The order matters: initTabViews needs rid and filterUtil set first, and the page
        // listener and search setup need the views found above.
        initTabViews();
        setPageChangeListener();
        registerCloseOption();
        registerSearchOption();
        setSortOptionsClickListener();
    }

    /*Initialize the tabs views*/
    private void initTabViews() {
        // All four pages share the same filter_options_layout view, and the first constructor
        // argument matches the tab position.
        autoFilter = new AutoFilterPreview(0, rid, this, findViewById(R.id.filter_options_layout));
        cellColorFilterFragment = new AutoFilterPreview(1, rid, this, findViewById(R.id.filter_options_layout));
        textColorFilterFragment = new AutoFilterPreview(2, rid, this, findViewById(R.id.filter_options_layout));
        customFilter = new CustomFilterPreview(3, rid, this, findViewById(R.id.filter_options_layout));
        // Requests the filter data for rid; the result comes back through the listener registered
        // at the end of this method.
        filterUtil.getFilterAppliedData(rid);

        List<View> tabViews = new ArrayList<>();

        tabViews.add(autoFilter.getFilterView());
        tabViews.add(cellColorFilterFragment.getFilterView());
        tabViews.add(textColorFilterFragment.getFilterView());
        tabViews.add(customFilter.getFilterView());

        // Titles are in the same order as tabViews, so each title lines up with its page by
        // position.
        String[] tabTitles = {getResources().getString(R.string.cell_value_label), getResources().getString(R.string.cell_color_label), getResources().getString(R.string.filter_text_color_label), getResources().getString(R.string.custom_label)};
        pagerAdapter = new FilterViewPagerAdapterPreview(tabViews, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        float density = metrics.density;
        // For example, 1080 px at density 2.625 is about 411 dp, so the tabs scroll, while 1600 px
        // at density 2 is 800 dp, so the tabs fill the width.
        float widthDp = widthPixels / density;
        if (widthDp > 500) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        registerDataReceivedListener();
    }

    private void registerDataReceivedListener() {
        filterUtil.setListener(new FilterUtilPreview.OnFilterResponseReceived() {
            @Override
            public void onResponse() {
                // runOnUiThread makes the view updates run on the main thread, whatever thread
                // calls onResponse.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        autoFilter.setCellData();

                        cellColorFilterFragment.setCellData();

                        textColorFilterFragment.setCellData();

                        // The custom page uses its own update method and is not sent notifyAdapter
                        // like the three list pages.
                        customFilter.updateViewWithFilteredData();

                        autoFilter.notifyAdapter();
                        cellColorFilterFragment.notifyAdapter();
                        textColorFilterFragment.notifyAdapter();
                    }
                });

            }
        });
    }

    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page, so during a swipe from page 0 the icon
                // stays visible until page 1 fills the screen.
                if (position == 0) {
                    findViewById(R.id.filter_search_icon).setVisibility(View.VISIBLE);
                } else findViewById(R.id.filter_search_icon).setVisibility(View.GONE);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // This runs on every scroll state change (dragging, settling, idle), so one switch
                // can refresh the current page several times, using whatever item is current at
                // each moment.
                updateUiOnTabSwitch(viewPager.getCurrentItem());
            }
        });
    }

    /*When a tab is switched and the other tabs have checked data or custom filter input, update the UI of the selected tab*/
    private void updateUiOnTabSwitch(int position) {
        // A page is refreshed only when another page holds a selection. The custom page checks the
        // three list pages, and each list page checks the other two plus the custom input.
        switch (position) {
            case 0:
                if (cellColorFilterFragment.getCheckedFilterData().size() > 0 || textColorFilterFragment.getCheckedFilterData().size() > 0 || customFilter.containsInput())
                    autoFilter.updateUiOnTabSwitch();
                break;
            case 1:
                if (autoFilter.getCheckedFilterData().size() > 0 || textColorFilterFragment.getCheckedFilterData().size() > 0 || customFilter.containsInput())
                    cellColorFilterFragment.updateUiOnTabSwitch();
                break;
            case 2:
                if (autoFilter.getCheckedFilterData().size() > 0 || cellColorFilterFragment.getCheckedFilterData().size() > 0 || customFilter.containsInput())
                    textColorFilterFragment.updateUiOnTabSwitch();
                break;
            case 3:
                if (autoFilter.getCheckedFilterData().size() > 0 || cellColorFilterFragment.getCheckedFilterData().size() > 0 || textColorFilterFragment.getCheckedFilterData().size() > 0)
                    customFilter.updateUiOnTabSwitch();
                break;
        }
    }

    private void registerSearchOption() {
        View searchIcon = findViewById(R.id.search_view);
        View searchResultView = findViewById(R.id.search_result_layout);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View searchBar = findViewById(R.id.search_bar);
                View clearText = searchBar.findViewById(R.id.clear_text);
                ZSEditText searchValue = searchBar.findViewById(R.id.search_query);
                // The listeners below are set again on each opening; the set-style ones replace
                // the earlier ones.
                searchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            searchValue.clearFocus();
                            filterUtil.showSoftKeyboard(DisplayFilterOptionsPreview.this, searchValue, false);
                            handled = true;
                        }
                        return handled;
                    }
                });
                searchValue.setBackpressListener(new ZSEditText.BackpressListener() {
                    @Override
                    public boolean onBackPressed() {
                        closeSearchView(searchValue, filterUtil, searchResultView);
                        return true;
                    }
                });
                // The results layout replaces the filter root view before the reveal animation
                // starts.
                searchResultView.setVisibility(View.VISIBLE);
                findViewById(R.id.filter_root_view).setVisibility(View.GONE);
                // A new animation is made on each opening, and closeSearchView relies on it. It
                // runs only after this, because onBackPressed closes search only while the search
                // bar is visible.
                circularReveal = new CircularRevealAnimation(searchIcon, searchBar, AnimationConstants.mediumAnimTime);
                searchValue.requestFocus();
                filterUtil.showSoftKeyboard(DisplayFilterOptionsPreview.this, searchValue, true);
                circularReveal.reveal();
                searchValue.addTextChangedListener(textWatcher);

                clearText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty text also reaches the watcher's empty branch, which clears the
                        // results and refreshes the adapter.
                        searchValue.setText("");
                        searchDataResult.clear();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });
                searchBar.findViewById(R.id.collapse_search).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeSearchView(searchValue, filterUtil, searchResultView);
                    }
                });
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty query does not search; it clears the last results instead.
            if (s.length() > 0) {
                // A search runs on every text change, so results follow each keystroke.
                performSearchQuery(s);
            } else {
                searchDataResult.clear();
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void closeSearchView(ZSEditText searchValue, FilterUtilPreview filterUtil, View searchResultView) {
        // The text is cleared before the hide starts. Because the watcher does not search on empty
        // text, this does not start a new search.
        searchValue.setText("");
        // The hide listener is set before hide() so the filter view comes back and the page is
        // told only once the animation has finished.
        circularReveal.setHideListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                filterUtil.showSoftKeyboard(DisplayFilterOptionsPreview.this, searchValue, false);
                searchResultView.setVisibility(View.INVISIBLE);
                findViewById(R.id.filter_root_view).setVisibility(View.VISIBLE);
                parseDataToFilterList();
            }
        });
        circularReveal.hide();
        // The results are cleared right away, and the adapter is notified.
        searchDataResult.clear();
        adapter.notifyDataSetChanged();
    }

    private void parseDataToFilterList() {
        // Only the cell-value page is told, matching that search reads only its list.
        listener = autoFilter;
        if (listener != null) {
            listener.dataChangedListener();
        }
    }

    private void performSearchQuery(CharSequence s) {
        searchDataResult.clear();
        ArrayList<FilterDataPreview> filterData = new ArrayList<>();
        // The candidates come only from the cell-value page, so color and custom pages are never
        // searched.
        if (autoFilter != null)
            filterData.addAll(autoFilter.getFilterDataList());
        for (int i = 0; i < filterData.size(); i++) {
            // Keeps any item whose cell text contains the query as a substring; for example, "an"
            // matches "Banana".
            if (filterData.get(i).getCellData().contains(s)) {
                searchDataResult.add(filterData.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setSortOptionsClickListener() {
        View sortAscending = findViewById(R.id.filter_ascending_layout);
        View sortDescending = findViewById(R.id.filter_descending_layout);
        sortAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // sortType is the string "TRUE" for ascending and "FALSE" for descending, returned
                // with rid under result code 60.
                intent.putExtra("sortType", "TRUE");
                intent.putExtra("rid", rid);
                setResult(60, intent);
                finish();
            }
        });
        sortDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sortType", "FALSE");
                intent.putExtra("rid", rid);
                setResult(60, intent);
                finish();
            }
        });
    }

    private void registerCloseOption() {
        findViewById(R.id.filter_close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*Save and restore the state of the currently selected tab*/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the page on screen saves its state, chosen by the pager's current index.
        switch (viewPager.getCurrentItem()) {
            case 0:
                if (autoFilter != null)
                    autoFilter.onSaveInstanceState(outState);
                break;
            case 1:
                if (cellColorFilterFragment != null)
                    cellColorFilterFragment.onSaveInstanceState(outState);
                break;
            case 2:
                if (textColorFilterFragment != null)
                    textColorFilterFragment.onSaveInstanceState(outState);
                break;
            case 3:
                if (customFilter != null)
                    customFilter.onSaveInstanceState(outState);
                break;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the "SelectedFragment" int (0 if absent) and selects that page first, so the
        // switch below restores state into the matching page.
        viewPager.setCurrentItem(savedInstanceState.getInt("SelectedFragment"));
        switch (viewPager.getCurrentItem()) {
            case 0:
                if (autoFilter != null)
                    autoFilter.onRestoreInstanceState(savedInstanceState);
                break;
            case 1:
                if (cellColorFilterFragment != null)
                    cellColorFilterFragment.onRestoreInstanceState(savedInstanceState);
                break;
            case 2:
                if (textColorFilterFragment != null)
                    textColorFilterFragment.onRestoreInstanceState(savedInstanceState);
                break;
            case 3:
                if (customFilter != null)
                    customFilter.onRestoreInstanceState(savedInstanceState);
                break;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    public interface SearchDataListener {
        void dataChangedListener();
    }

    @Override
    public void onBackPressed() {
        View view = findViewById(R.id.search_bar);
        // While the search bar is showing, back only closes search and the screen stays open.
        if (view.getVisibility() == View.VISIBLE) {
            View searchResultView = findViewById(R.id.search_result_layout);
            ZSEditText searchValue = view.findViewById(R.id.search_query);
            closeSearchView(searchValue, filterUtil, searchResultView);
            return;
        }
        // Otherwise removeFilterData is called for rid before the activity closes.
        filterUtil.removeFilterData(rid);
        finish();
        super.onBackPressed();
    }
}
