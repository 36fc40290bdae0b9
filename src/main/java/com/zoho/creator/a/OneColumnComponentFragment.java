/*
 * Shows the current application's sections as a pinned-header list of components and opens a
 * component when its row is tapped. Section data, user, layout type and refresh handling come from
 * the hosting ComponentsInBottomBarActivity, which onCreateView reads once. Each rebuild, whether
 * initial, after a refresh or from a search, fills mapPosition with the list's flat numbering: one
 * slot for each section header, then one for each of its components. A tapped position therefore
 * maps straight to a component. Searches filter component names and pass the result to the
 * existing adapter.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class OneColumnComponentFragment extends Fragment
{

    private ListView sectionsListView;
    private LayoutInflater inflator;
    private List<ZCSection> zcSections = new ArrayList<ZCSection>();
    private ProximaNovaTextView noFormsOrReportsAvailableTextView;
    private ComponentsInBottomBarActivity componentsInBottomBarActivity;
    private ZOHOUser zohoUser;
    private ZCApplication zcApplication;
    private int layoutType = 0;
    private SwipeRefreshLayout swiperefreshlayout = null;
    /**
     * Maps a flat list position, after header views are subtracted, to its component; header slots
     * have no entry. Sections A with two components and B with one give {1: a1, 2: a2, 4: b1},
     * with positions 0 and 3 being headers.
     */
    private HashMap<Integer, ZCComponent> mapPosition = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If the app process was killed and is being restarted from the splash screen, nothing
        // else is set up.
        if(MobileUtil.startAppFromSplashIfAppKilled(getActivity()))
        {
            return;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View fragmentView =  inflater.inflate(R.layout.one_column_component_frag_layout, container, false);
        // After a restart from splash, the bare inflated view is returned and none of the list
        // fields below are assigned.
        if(MobileUtil.startAppFromSplashIfAppKilled(getActivity()))
        {
            return fragmentView;
        }
        swiperefreshlayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swiperefreshlayout);
        // The pull gesture is disabled. The spinner is still driven from code through
        // showRefreshLoader and updateSectionsList, and the listener below forwards any refresh to
        // the activity.
        swiperefreshlayout.setEnabled(false);
        sectionsListView = (PinnedHeaderListView)fragmentView.findViewById(R.id.sectionsListView);
        noFormsOrReportsAvailableTextView = (ProximaNovaTextView) fragmentView.findViewById(R.id.noFormsOrReportsAvailableTextView);
        componentsInBottomBarActivity = (ComponentsInBottomBarActivity)getActivity();
        zcSections = componentsInBottomBarActivity.getZcSections();
        zohoUser = componentsInBottomBarActivity.getIntent().getParcelableExtra("ZOHOUSER");
        zcApplication = ZOHOCreator.getCurrentApplication();
        layoutType = componentsInBottomBarActivity.getLayoutType();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Layout type 6 uses the card background here and passes true as the adapter's last flag
        // in setAdpterForListView.
        if(layoutType == 6){
            LinearLayout componentsParentLayout = (LinearLayout)fragmentView.findViewById(R.id.componentsParentLayout);
            componentsParentLayout.setBackgroundColor(getResources().getColor(R.color.column_card_bg));
        }
        // Theme 1 is the default, and the current application's theme overrides it when an
        // application is set. A result of -1 means no colour resource was found, and the default
        // spinner colours stay.
        int colorForSwipeRefresh = MobileUtil.getThemeColorId(1);
        if (ZOHOCreator.getCurrentApplication() != null) {
            colorForSwipeRefresh = MobileUtil.getThemeColorId(ZOHOCreator.getCurrentApplication().getThemeColor());
        }
        if (colorForSwipeRefresh != -1) {
            swiperefreshlayout.setColorSchemeResources(colorForSwipeRefresh);
        }
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiperefreshlayout.setRefreshing(true);
                componentsInBottomBarActivity.columnComponentsPullToReferesh();
            }
        });

        sectionsListView.setDivider(null);

        if(zcSections.size() == 0){
            sectionsListView.setVisibility(View.GONE);
            noFormsOrReportsAvailableTextView.setVisibility(View.VISIBLE);
        } else{
            sectionsListView.setVisibility(View.VISIBLE);
            noFormsOrReportsAvailableTextView.setVisibility(View.GONE);
        }

        setAdpterForListView(zcSections);

        sectionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                // Block repeated taps until the delayed re-enable below runs
                sectionsListView.setEnabled(false);
                // Subtracting the list's own header views lines the position up with mapPosition;
                // section header positions have no key, so tapping them opens nothing.
                if(mapPosition.containsKey(position - sectionsListView.getHeaderViewsCount())) {
                    ZCComponent zcCompObj = mapPosition.get(position - sectionsListView.getHeaderViewsCount());

                    if(zcCompObj != null) {
                        // Skips the launch if the fragment has been detached in the meantime.
                        if(isAdded())
                            componentsInBottomBarActivity.startComponentIntent(zcCompObj, false, false);
                    }
                }
                // Re-enables taps 300 ms later whether or not a component was found.
                sectionsListView.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            sectionsListView.setEnabled(true);
                    }
                }, 300);
            }
        });
        return fragmentView;
    }

    SectionArrayAdapter sectionArrayAdapter;


    /**
     * Creates the adapter that updateSectionsList and performSearchAndSetAdapter later reuse, so
     * it must run before either of them.
     */
    void setAdpterForListView(List<ZCSection> sectionsListForAdapter){

        // sectionMap keys are section indices. count advances once for each section header and
        // once for each component, reproducing the list's flat positions.
        HashMap<Integer, List<ZCComponent>> sectionMap = new HashMap<>();
        int count = 0;
        mapPosition.clear();
        for(int i = 0; i < sectionsListForAdapter.size(); i++) {
            List<ZCComponent> comp = sectionsListForAdapter.get(i).getComponents();
            sectionMap.put(i, comp);
            count++;
            for(int j = 0; j < comp.size(); j++) {
                // mapPosition is cleared above, as in updateSectionsList.
                mapPosition.put(count, comp.get(j));
                count++;
            }
        }
        if(layoutType == 6)
            sectionArrayAdapter = new SectionArrayAdapter(getContext(), sectionsListForAdapter, sectionMap, true, true);
        else
            sectionArrayAdapter = new SectionArrayAdapter(getContext(), sectionsListForAdapter, sectionMap, true, false);
        sectionsListView.setAdapter(sectionArrayAdapter);
    }

    /**
     * Rebuilds both index maps the same way as setAdpterForListView but keeps the existing
     * adapter. It then stops any refresh spinner and shows the empty-state text when there are no
     * sections.
     */
    void updateSectionsList(List<ZCSection> sectionsList){

        HashMap<Integer, List<ZCComponent>> sectionMap = new HashMap<>();
        int count = 0;
        mapPosition.clear();
        for(int i = 0; i < sectionsList.size(); i++){
            List<ZCComponent> comp = sectionsList.get(i).getComponents();
            sectionMap.put(i, comp);
            count++;
            for(int j = 0; j < comp.size(); j++) {
                mapPosition.put(count, comp.get(j));
                count++;
            }
        }
        ((SectionArrayAdapter)sectionArrayAdapter).setZcSectionsList(sectionsList);
        ((SectionArrayAdapter)sectionArrayAdapter).setSectionMap(sectionMap);
        sectionArrayAdapter.notifyDataSetChanged();
        swiperefreshlayout.setRefreshing(false);
        if(sectionsList.size() == 0){
            sectionsListView.setVisibility(View.GONE);
            noFormsOrReportsAvailableTextView.setVisibility(View.VISIBLE);
        } else{
            sectionsListView.setVisibility(View.VISIBLE);
            noFormsOrReportsAvailableTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext()
    {
        // Returns the host activity captured in onCreateView, so it is null until that has run.
        return componentsInBottomBarActivity;
    }

    void showRefreshLoader(){
        swiperefreshlayout.setRefreshing(true);
    }

    void performSearchAndSetAdapter(String searchString) {
        // An empty search string restores the unfiltered list through updateSectionsList.
        if(searchString.length() > 0){
            mapPosition.clear();
            HashMap<Integer, List<ZCComponent>> sectionMap = new HashMap<>();
            int count = 0;
            for(int i = 0; i < zcSections.size(); i++) {
                List<ZCComponent> comp = zcSections.get(i).getComponents();
                List<ZCComponent> componentsToAdd = new ArrayList<>();
                for (int k = 0; k < comp.size(); k++) {
                    // Case-insensitive substring match on the component name.
                    if (comp.get(k).getComponentName().toLowerCase().contains(searchString.toLowerCase())) {
                        componentsToAdd.add(comp.get(k));
                    }
                }
                // Sections with no match get no header slot, and sectionMap keeps each original
                // section index as its key, so the keys can skip values. Searching "inv" in
                // [Sales: Invoice, Orders] and [HR: Staff] gives sectionMap {0: [Invoice]},
                // mapPosition {1: Invoice} and count 2.
                if(componentsToAdd.size() > 0)
                {
                    sectionMap.put(i, componentsToAdd);
                    count++;
                }
                for (int j = 0; j < componentsToAdd.size(); j++) {
                    mapPosition.put(count, componentsToAdd.get(j));
                    count++;
                }
            }
            // With no matches, the empty-state text is shown and the adapter's data is left as it
            // was.
            if(count == 0) {
                sectionsListView.setVisibility(View.GONE);
                noFormsOrReportsAvailableTextView.setVisibility(View.VISIBLE);
            }
            else {
                sectionsListView.setVisibility(View.VISIBLE);
                noFormsOrReportsAvailableTextView.setVisibility(View.GONE);
                ((SectionArrayAdapter) sectionArrayAdapter).setZcSectionsList(zcSections);
                ((SectionArrayAdapter) sectionArrayAdapter).setSectionMap(sectionMap);
                sectionArrayAdapter.notifyDataSetChanged();
            }
        }
        else
            updateSectionsList(zcSections);
    }
}
