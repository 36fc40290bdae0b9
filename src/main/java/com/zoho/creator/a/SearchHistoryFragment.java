/*
 * Shows the search history saved for the current report as a list grouped under day headers, and
 * opens a detail screen for a tapped entry. The host must pass in a ReportActionsFragmentHelper
 * through setReportActionsFragmentHelper before the view is created. onCreateView reads the ZCView
 * from that helper and fills the helper's title bar through updateTitleBar. setAdapterForDownloads
 * then loads the rows from the record database and builds the sections. A tap on an entry goes
 * back through the same helper, which starts a SearchHistoryDetailFragment, and the font scale
 * read at creation is kept so later configuration changes can rescale the text.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SearchHistoryFragment extends Fragment implements ReportActionsFragmentHelper.TitleBarListener{
    private Activity mActivity;
    private ReportActionsFragmentHelper mReportActionsFragmentHelper;
    private ZCView zcView;
    private View fragmentView;
    private ProximaNovaTextView titleTextView;
    /**
     * Section header labels in display order, one per distinct day label; cleared and refilled on
     * each build and handed to the adapter with a map keyed by the same labels.
     */
    List<String> viewDispNameLst=new ArrayList<String>();
    private OnSearchHistorySelectListener onSearchHistorySelectListener;
    /**
     * Position and row map of the last tapped entry; the map is what the detail fragment receives.
     */
    private int selectedHistoryPosition;
    private HashMap<String,String> selectedHashMap=new HashMap<>();

    /**
     * Font scale the text was last laid out for: 1 until onCreateView reads the system setting,
     * then updated each time onConfigurationChanged rescales the view.
     */
    private float activityFontScale = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        // No view is built when MobileUtil restarts the app from the splash screen.
        if(MobileUtil.startAppFromSplashIfAppKilled(mActivity)){
            return null;
        }
        // Every later step reads the ZCView, so without the helper and its view nothing is built;
        // the helper must be set before the fragment is shown.
        if(mReportActionsFragmentHelper==null||mReportActionsFragmentHelper.getZCView()==null){
            return null;
        }
        zcView=mReportActionsFragmentHelper.getZCView();
        activityFontScale = Settings.System.getFloat(mActivity.getContentResolver(), Settings.System.FONT_SCALE, 1);
        fragmentView=inflater.inflate(R.layout.activity_search_filter_history_new,container,false);

        // The fragment's own toolbar is hidden and the helper's title bar is used instead, filled
        // by updateTitleBar.
        fragmentView.findViewById(R.id.toolBar).setVisibility(View.GONE);
        updateTitleBar();
        setAdapterForDownloads();
        return  fragmentView;
    }

    public void setReportActionsFragmentHelper(ReportActionsFragmentHelper arg_mReportActionsFragmentHelper){
        mReportActionsFragmentHelper=arg_mReportActionsFragmentHelper;
    }

    public void setSearchHistorySelectListener(OnSearchHistorySelectListener arg_listener){
        onSearchHistorySelectListener=arg_listener;
    }

    private void setAdapterForDownloads() {
        viewDispNameLst.clear();
        String appLinkNAme = zcView.getAppLinkName();
        String appOwner = zcView.getAppOwner();
        String compLinkName = zcView.getComponentLinkName();
        // The loops below fetch rows with get(i), so they depend on the keys running 0 to size
        // minus 1.
        HashMap<Integer, HashMap<String, String>> historyViews = ZOHOCreator.getRecordDBHelper().getSearchFilterHistoryInTable(appLinkNAme, appOwner, compLinkName);

        final ListView historylst = (ListView) fragmentView.findViewById(R.id.list_view_downloadsCriteria);
        ProximaNovaTextView noHistoryTextView=(ProximaNovaTextView)fragmentView.findViewById(R.id.textview_to_display_no_history_available);
        if (historyViews.size() > 0) {
            HashMap<String, HashMap<Integer, HashMap<String, String>>> listMap = new HashMap<String, HashMap<Integer, HashMap<String, String>>>();
            ArrayList<String> searchCriterias=new ArrayList<>();
            // Example: rows 0 and 1 labelled Today, both with criteria A, and row 2 labelled
            // Yesterday with criteria B. At i=0 Today maps to {0: row 0}, and row 1 is skipped as
            // a repeat of A. At i=1 nothing is added because Today is already mapped. At i=2
            // Yesterday maps to {0: row 2}, so the headers are Today, Yesterday.
            for (int i = 0; i < historyViews.size(); i++) {
                HashMap<String, String> historyDetails = historyViews.get(i);
                if (historyDetails.get("APP_LINK_NAME").equals(appLinkNAme)&&historyDetails.get("APP_OWNER").equals(appOwner)&&historyDetails.get("COMP_LINK_NAME").equals(compLinkName))
                {
                    HashMap<Integer, HashMap<String, String>> historyDetails1 = new HashMap<Integer, HashMap<String, String>>();
                    // The day label comes from the row's TIME_ZONE value passed with the two
                    // patterns, and becomes Today or Yesterday where it matches.
                    String date = ZOHOCreator.getDateFormatModifiedDateTime("dd MMM yyyy HH:mm:ss", "dd-MMM-yyyy", historyDetails.get("TIME_ZONE"));
                    date=getDayOrDate(date);
                    int count = 0;

                    // Scans from the current row to the end, taking rows with a non-empty
                    // SEARCH_CRITERIA and the same label. A criteria string already taken by any
                    // earlier group is skipped, so each one appears once overall, under the first
                    // label it is seen with.
                    for (int j = i; j < historyViews.size(); j++) {
                        HashMap<String, String> innersingleHistoryDetail = historyViews.get(j);
                        String searchCrit=innersingleHistoryDetail.get("SEARCH_CRITERIA");
                        if(searchCrit!=null&&!searchCrit.isEmpty()) {
                            String date1 = ZOHOCreator.getDateFormatModifiedDateTime("dd MMM yyyy HH:mm:ss", "dd-MMM-yyyy", innersingleHistoryDetail.get("TIME_ZONE"));

                            date1 = getDayOrDate(date1);
                            if (date.equals(date1) && !listMap.containsKey(date)&&!searchCriterias.contains(searchCrit)) {
                                historyDetails1.put(count, innersingleHistoryDetail);
                                count++;
                                searchCriterias.add(searchCrit);

                            }
                        }
                    }

                    // Only the first row seen for a label creates its section; later rows with
                    // that label find the key present and add nothing.
                    if (!listMap.containsKey(date)) {
                        viewDispNameLst.add(date);
                        listMap.put(date, historyDetails1);
                    }
                }
            }
            // Grey background goes with the list, white with the no-history text in the else
            // branch.
            fragmentView.setBackgroundColor(Color.parseColor("#EAEAEA"));
            historylst.setVisibility(View.VISIBLE);
            noHistoryTextView.setVisibility(View.GONE);
            final SearchFilterHistoryAdapter adap = new SearchFilterHistoryAdapter(mActivity, viewDispNameLst, listMap);
            historylst.setAdapter(adap);
            historylst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Header rows are ignored; an entry's row map goes to a new
                // SearchHistoryDetailFragment, which the helper starts under the tag
                // search_history.
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if(!adap.isSectionHeader(position)){
                    selectedHistoryPosition=position;
                    selectedHashMap=(HashMap<String,String>)adap.getItem(position);
                    SearchHistoryDetailFragment searchHistoryDetailFragment=new SearchHistoryDetailFragment();
                    searchHistoryDetailFragment.setSelectedHistory(selectedHashMap);
                    searchHistoryDetailFragment.setReportActionsFragmentHelper(mReportActionsFragmentHelper);
                    mReportActionsFragmentHelper.startFragment(searchHistoryDetailFragment,"search_history");
                    }
                }
            });
        }else{
            fragmentView.setBackgroundColor(Color.WHITE);
            historylst.setVisibility(View.GONE);
            noHistoryTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches only when the text equals today's or yesterday's date in the same dd-MMM-yyyy form,
     * using the default locale and time zone; any other text is returned unchanged.
     */
    private String getDayOrDate(String date){
        String returnDate=date;
        if(date.equals(getTodayDate())){
            returnDate="Today";
        }else if(date.equals(getYesterdayDate())){
            returnDate="Yesterday";
        }
        return returnDate;
    }


    private String getTodayDate(){
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = new Date();
        return dateFormat.format(date).toString();
    }

    private String getYesterdayDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");

        Calendar cal = Calendar.getInstance();
        // Calendar rolls back across month and year boundaries, so the first of a month gives the
        // last day of the month before.
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime()).toString();
    }

    /**
     * When the app configuration has drifted from the system one, the system configuration is
     * applied through onConfigurationChanged so display metrics and font size catch up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(MobileUtil.isAppConfigurationDifferentFromSystem(mActivity)){
            onConfigurationChanged(Resources.getSystem().getConfiguration());

        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MobileUtil.changeDisplayMetricsForConfiguration(mActivity, newConfig);
        float currentDeviceFontScale = Settings.System.getFloat(mActivity.getContentResolver(), Settings.System.FONT_SCALE, 1);
        // Text is rescaled from the old scale to the new one only when the two differ and the view
        // exists; storing the new scale afterwards makes the next change relative to it.
        if(currentDeviceFontScale!=activityFontScale && fragmentView!=null) {
            MobileUtil.updateFontSize(fragmentView.findViewById(R.id.drawer_layout_view_activity), currentDeviceFontScale, activityFontScale);
            activityFontScale = currentDeviceFontScale;
        }
    }

    /**
     * Sets the helper's shared title bar for this screen to a back arrow, no positive button and
     * the history title; each view is null-checked first.
     */
    @Override
    public void updateTitleBar() {
        if(mReportActionsFragmentHelper!=null){
            if(mReportActionsFragmentHelper.getBackOrCancelTextview()!=null){
                mReportActionsFragmentHelper.getBackOrCancelTextview().setText(getString(R.string.icon_backarrow));
            }
            if(mReportActionsFragmentHelper.getPositiveBtnTextview()!=null){
                mReportActionsFragmentHelper.getPositiveBtnTextview().setVisibility(View.GONE);
            }
            if(mReportActionsFragmentHelper.getTitleTextView()!=null){
                mReportActionsFragmentHelper.getTitleTextView().setText(getString(R.string.history_title));
            }
        }

    }

    @Override
    public void onNegativeBtnPressed() {

    }

    @Override
    public int onPositiveBtnPressed() {
        return -1;
    }

    /**
     * Callback that receives the column map of a selected history row.
     */
    public interface OnSearchHistorySelectListener{
        public void onSearchHistorySelected(HashMap<String,String> historyDetailsMap);
    }
}
