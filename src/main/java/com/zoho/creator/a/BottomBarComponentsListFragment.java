/*
 * Fills one bottom-bar tab of an application with its components and opens a component when it is
 * tapped. When the view is created, it reads the hosting activity's sections and the selected tab
 * index. In layout type 4 with the More option, it gathers every section from that index to the
 * end into a pinned-header list. Otherwise it shows the components of the single section at that
 * index in a plain list. In both lists a tap disables the list, asks the activity to start the
 * component and posts a re-enable 300ms later, and the task-invoker callbacks return only 0, false
 * or null.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class BottomBarComponentsListFragment extends ZCFragment implements ZCTaskInvoker {
    private ZOHOUser zohoUser;
    private ZCApplication zcApplication;
    private List<ZCSection> zcSections = new ArrayList<>();
    List<ZCComponent> componentList = new ArrayList<>();
    /**
     * Fields filled only by the "More" tab path; they are cleared and refilled on every
     * onCreateView, so a recreated view does not add the same sections again.
     */
    List<ZCSection> sectionsListRemaining = new ArrayList<>();
    List<ZCComponent> componentsList = new ArrayList<>();
    private ComponentsInBottomBarActivity componentsInBottomBarActivity;
    private SwipeRefreshLayout swiperefreshlayout;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result of the restart check is ignored here; onCreateView repeats the check and
        // builds the lists only when it returns false.
        if (MobileUtil.startAppFromSplashIfAppKilled(getActivity())) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View fragment = inflater.inflate(R.layout.componetslist_fragment_layout, container, false);
        // When the check returns true, the inflated layout is returned with no adapter or listener
        // attached.
        if (!MobileUtil.startAppFromSplashIfAppKilled(getActivity())) {
            componentsInBottomBarActivity = (ComponentsInBottomBarActivity) getActivity();
            zohoUser = (ZOHOUser) componentsInBottomBarActivity.getIntent().getParcelableExtra("ZOHOUSER");
            zcApplication = ZOHOCreator.getCurrentApplication();
            zcSections = ((ComponentsInBottomBarActivity) getActivity()).getZcSections();
            // The same index picks the section shown in the plain-list path, so there it must be
            // below zcSections.size().
            int tabBarSelectionPosition = componentsInBottomBarActivity.getTabBarSelectionPosition();
            final PinnedHeaderListView componentsListViewPinnedHeader =  (PinnedHeaderListView) fragment.findViewById(R.id.componentsListViewPinnedHeader);
            final ListView componentsListView = (ListView) fragment.findViewById(R.id.componentsListView);

            // "More" tab of the bottom bar: show all remaining sections with pinned headers
            if (componentsInBottomBarActivity.getLayoutType() == 4 && componentsInBottomBarActivity.isMoreOptions()) {
                componentsListView.setVisibility(View.GONE);
                componentsListViewPinnedHeader.setVisibility(View.VISIBLE);
                // mapPosition keys each component by its flat row number, with one slot for each
                // section header. Example: sections with 2 and 1 components give header 0,
                // components 1 and 2, header 3 and component 4.
                HashMap<Integer, ZCComponent> mapPosition = new HashMap<>();
                // hmapSection maps each section's index within sectionsListRemaining, not within
                // zcSections, to its component list; the adapter receives this map.
                HashMap<Integer, List<ZCComponent>> hmapSection = new HashMap<>();
                int tempnumber = 0;
                sectionsListRemaining.clear();
                componentsList.clear();
                // Example: with 5 sections and tab index 3, sections 3 and 4 are collected, and
                // componentsList gets all of their components in order.
                for (int i = tabBarSelectionPosition; i < zcSections.size(); i++) {
                    ZCSection zcSection = zcSections.get(i);
                    sectionsListRemaining.add(zcSection);
                    List<ZCComponent> componentList = zcSection.getComponents();
                    for (int k = 0; k < componentList.size(); k++) {
                        componentsList.add(componentList.get(k));
                    }
                }
                for (int i = 0; i < sectionsListRemaining.size(); i++) {
                    List<ZCComponent> tempcomponentslist = sectionsListRemaining.get(i).getComponents();
                    hmapSection.put(i, tempcomponentslist);
                    tempnumber++;
                    for (int j = 0; j < tempcomponentslist.size(); j++) {
                        mapPosition.put(tempnumber, tempcomponentslist.get(j));
                        tempnumber++;
                    }
                }
                SectionArrayAdapter sectionArrayAdapter = new SectionArrayAdapter(getContext(), sectionsListRemaining, hmapSection, true, false);
                componentsListViewPinnedHeader.setAdapter(sectionArrayAdapter);
                componentsListViewPinnedHeader.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int sectionPosition, int position, long id) {
                        // Disabling the list stops a second quick tap from starting the component
                        // twice; the re-enable is posted only inside the branch that starts a
                        // component.
                        componentsListViewPinnedHeader.setEnabled(false);
                        // sectionPosition indexes sectionsListRemaining in the same order that was
                        // given to the adapter, and position indexes a component inside that
                        // section.
                        ZCComponent zcCompObj = sectionsListRemaining.get(sectionPosition).getComponents().get(position);
                        // isAdded() keeps the fragment from starting a component after it has been
                        // detached from its activity.
                        if (zcCompObj != null && isAdded()) {
                            componentsInBottomBarActivity.startComponentIntent(zcCompObj, false, false);
                            componentsListViewPinnedHeader.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    componentsListViewPinnedHeader.setEnabled(true);
                                }
                            }, 300);
                        }
                    }

                    @Override
                    public void onSectionClick(AdapterView<?> parent, View view, int sectionPosition, long id) {

                    }
                });

            } else {
                componentsListView.setVisibility(View.VISIBLE);
                componentsListViewPinnedHeader.setVisibility(View.GONE);
                // componentList is replaced by the selected section's list, and the click handler
                // below reads that list by row position.
                componentList = zcSections.get(tabBarSelectionPosition).getComponents();
                ComponentsListAdapter componentsListAdapter = new ComponentsListAdapter(getContext(), componentList);
                componentsListView.setAdapter(componentsListAdapter);
                componentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        componentsListView.setEnabled(false);
                        ZCComponent zcCompObj = componentList.get(position);
                        if (zcCompObj != null && isAdded()) {
                            componentsInBottomBarActivity.startComponentIntent(zcCompObj, false, false);
                            componentsListView.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    componentsListView.setEnabled(true);
                                }
                            }, 300);
                        }
                    }
                });
            }



        }
        return fragment;
    }

    @Override
    public void onPostExecute() {

    }

    @Override
    public void doInBackground() throws ZCException, CloneNotSupportedException {

    }

    @Override
    public void setProgressBarId(int progressbarId) {

    }

    @Override
    public int getProgressBarId() {
        return 0;
    }

    @Override
    public void setReloadPageId(int reloadPageId) {

    }

    @Override
    public int getReloadPageId() {
        return 0;
    }

    @Override
    public void setShowCrouton(boolean showCrouton) {

    }

    @Override
    public boolean getShowCrouton() {
        return false;
    }
    @Override
    View getFragmentView() {
        return null;
    }
    /**
     * Returns the activity stored in onCreateView, so the result is null until onCreateView has
     * run with the restart check passing.
     */
    public Context getContext(){return componentsInBottomBarActivity;}
}
