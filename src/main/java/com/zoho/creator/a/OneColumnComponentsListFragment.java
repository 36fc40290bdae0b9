/*
 * Shows an application's sections and their components in a pinned-header list. Sections, the
 * layout type and the refresh action come from the hosting ApplicationDashBoardActivity, which is
 * cast in onCreate and also returned by getContext. Each build of the list fills two maps
 * together: sectionMap, from section index to the components shown under it, goes to the adapter,
 * and mapPosition, from flat list position to component, serves the click listener. onCreateView
 * builds the first list, updateSectionsList refreshes it after a pull-to-refresh, and
 * performSearchAndSetAdapter filters it by name. Each of them also decides which of the list, the
 * empty text and the message layout is visible.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class OneColumnComponentsListFragment extends Fragment {
	private PinnedHeaderListView pinnedHeaderListView;
	private BaseAdapter adapterForSectionList;
	private ZCCustomTextView noFormsOrReportsAvailableTextView;
	private ListView listView;
	/**
	 * Sections currently shown. onCreateView fills it from the activity, setAdpterForListView
	 * replaces it, and performSearchAndSetAdapter filters against it.
	 */
	private List<ZCSection> zcSections = new ArrayList<ZCSection>();
	private int layoutType = 0;
	private SwipeRefreshLayout swiperefreshlayout = null;
	private ApplicationDashBoardActivity applicationDashBoardActivity;
    /**
     * Maps a flat list position to its component. Header rows take a position but have no entry,
     * so a click on one finds nothing. Two sections with two and one components put headers at 0
     * and 3 and give entries for 1, 2 and 4.
     */
    private HashMap<Integer, ZCComponent> mapPosition = new HashMap<Integer, ZCComponent>();
	private ViewStub messageLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The cast activity is kept for the fragment's life, and getContext returns it, so the
        // adapter built in onCreateView is given this activity.
        applicationDashBoardActivity = (ApplicationDashBoardActivity) getActivity();
		if (ZCBaseUtil.startAppFromSplashIfAppKilled(getActivity())) {
			return;
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.one_column_component_frag_layout, container, false);

		// When ZCBaseUtil.startAppFromSplashIfAppKilled returns true, the inflated layout is
		// returned as is, with no views looked up and no adapter built.
		if (ZCBaseUtil.startAppFromSplashIfAppKilled(getActivity())) {
			return rootView;
		}
		
		swiperefreshlayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swiperefreshlayout);
		swiperefreshlayout.setEnabled(true);
		pinnedHeaderListView = (PinnedHeaderListView) rootView.findViewById(R.id.sectionsPinnedHeaderListView);
		listView = (ListView) rootView.findViewById(R.id.sectionsNormalListView);
		noFormsOrReportsAvailableTextView = (ZCCustomTextView) rootView.findViewById(R.id.noFormsOrReportsAvailableTextView);
		messageLayout = (ViewStub) rootView.findViewById(R.id.message_layout_container);
		zcSections = applicationDashBoardActivity.getZcSections();
		ZOHOUser zohoUser = applicationDashBoardActivity.getIntent().getParcelableExtra("ZOHOUSER");		
		ZOHOCreator.INSTANCE.getCurrentApplication();
		layoutType = applicationDashBoardActivity.getLayoutType();
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		LinearLayout parentLayout = (LinearLayout)rootView.findViewById(R.id.componentsParentLayout);
		// Layout type 6 selects the card background here and the card flag passed to
		// SectionArrayAdapter; any other value uses the normal list background.
		if (layoutType == 6) {
			parentLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.column_card_bg));
		} else {
			parentLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.sectionlist_one_column_normal_layout_bg));
		}

		// Starts from ZCBaseUtil.getThemeColorId(1) and switches to the current application's
		// theme color when an application exists; -1 leaves the spinner with its default colors.
		int themeColorId = ZCBaseUtil.getThemeColorId(1);
		if (ZOHOCreator.INSTANCE.getCurrentApplication() != null) {
			themeColorId = ZCBaseUtil.getThemeColorId(ZOHOCreator.INSTANCE.getCurrentApplication().getThemeColor());
		}
		if (themeColorId != -1) {
			swiperefreshlayout.setColorSchemeResources(themeColorId);
		}
		
		swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner shown here is hidden again when setAdpterForListView or
				// updateSectionsList rebuilds the list.
				swiperefreshlayout.setRefreshing(true);
				applicationDashBoardActivity.columnComponentsPullToReferesh();
			}
		});
		
		pinnedHeaderListView.setDivider(null);

		// This call always shows the pinned list and hides the plain one, so the branches below
		// hide both again when there is nothing to show.
		setAdpterForListView(zcSections);

        Bundle args = getArguments();
        // An incomplete setup takes precedence over an empty list: the message layout with its two
        // texts is shown instead of the empty text.
        if (args != null && args.getBoolean("IS_WORKAPP_SETUP_INCOMPLETE", false)) {
            pinnedHeaderListView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            noFormsOrReportsAvailableTextView.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            ((ZCCustomTextView) rootView.findViewById(R.id.title_msg_textview)).setText(R.string.sectionlist_workapp_incompletesetup_titlemsg);
            ((ZCCustomTextView) rootView.findViewById(R.id.description_msg_textview)).setText(R.string.sectionlist_workapp_incompletesetup_errormsg);
        } else if (zcSections.size() == 0) {
			pinnedHeaderListView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			noFormsOrReportsAvailableTextView.setVisibility(View.VISIBLE);
		} else {
			pinnedHeaderListView.setVisibility(View.VISIBLE);
			noFormsOrReportsAvailableTextView.setVisibility(View.GONE);
		}

		// A non-empty error message in the intent overrides the visibility chosen above. It runs
		// after setAdpterForListView, so that method does not set the pinned list visible again.
		if (getActivity().getIntent() != null && getActivity().getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP") != null && getActivity().getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP").length() > 0) {
			noFormsOrReportsAvailableTextView.setText(getActivity().getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP"));
			noFormsOrReportsAvailableTextView.setVisibility(View.VISIBLE);
			pinnedHeaderListView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		}
		
		AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// While a refresh runs, the enabled state is left alone. Otherwise pull-to-refresh
				// is enabled only when row 0 is the first visible row and its top is not above the
				// list's top, so a drag in mid-list scrolls instead of refreshing. Example: first
				// visible row 0 with top -12 disables it, and top 0 enables it.
				if (!swiperefreshlayout.isRefreshing()) {
					int topRowVerticalPosition = (view.getChildCount() == 0) ? 0 : view.getChildAt(0).getTop();
					if (view.getFirstVisiblePosition() == 0) {
						swiperefreshlayout.setEnabled(topRowVerticalPosition >= 0);
					} else {
						swiperefreshlayout.setEnabled(false);
					}
				}
			}
		};
		
		// Both lists share one listener, so whichever list is visible controls the refresh
		// gesture.
		listView.setOnScrollListener(onScrollListener);
		pinnedHeaderListView.setOnScrollListener(onScrollListener);
		return rootView;
	}

	/**
	 * Builds the adapter from scratch. mapPosition is cleared first, as in the other two
	 * builders.
	 */
	void setAdpterForListView(List<ZCSection> zcSections) {
        // sum counts one row for each section header plus one for each component, so mapPosition
        // keys match the flat positions of the pinned list; the header takes the position before
        // its components.
        int sum = 0;
        mapPosition.clear();
        HashMap<Integer, List<ZCComponent>> sectionMap = new HashMap<Integer, List<ZCComponent>>();
        for (int i = 0; i < zcSections.size(); i++) {
            List<ZCComponent> arrComponents = zcSections.get(i).getComponents();
            sectionMap.put(i, arrComponents);
            sum++;
            for (int j = 0; j < arrComponents.size(); j++) {
                mapPosition.put(sum, arrComponents.get(j));
                sum++;
            }
        }

        layoutType = applicationDashBoardActivity.getLayoutType();
        pinnedHeaderListView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        // A new adapter is created on every call, so it shows all sections even if a search filter
        // was active.
        adapterForSectionList = new SectionArrayAdapter(getContext(), zcSections, sectionMap, layoutType == 6);

        pinnedHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The list stays disabled for 300 ms after a tap, so a quick second tap cannot
                // start the same component twice.
                pinnedHeaderListView.setEnabled(false);
                // A tap during a refresh tells the activity to cancel the pending section update.
                if (swiperefreshlayout.isRefreshing()) {
                    applicationDashBoardActivity.setSectionsLayoutUpdateCancelled(true);
                }

                // The clicked position includes any header views added to the list, so their count
                // is subtracted before the lookup; section header rows have no key and do nothing.
                if (mapPosition.containsKey(position - pinnedHeaderListView.getHeaderViewsCount())) {
                    ZCComponent zcComponent = mapPosition.get(position - pinnedHeaderListView.getHeaderViewsCount());
                    // isAdded prevents the launch once the fragment has been detached.
                    if (zcComponent != null && isAdded()) {
                        applicationDashBoardActivity.startComponentIntent(zcComponent, false, false);
                    }
                }
                pinnedHeaderListView.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pinnedHeaderListView.setEnabled(true);
                    }
                }, 300);
            }
        });


		pinnedHeaderListView.setAdapter(adapterForSectionList);
		if (swiperefreshlayout.isRefreshing()) {
			swiperefreshlayout.setRefreshing(false);
		}
		// The sections are stored last, after the adapter is set, so search and
		// updateMessageViewVisibility work on them.
		this.zcSections = zcSections;
	}


	/**
	 * Decides only from the stored sections. When there are none, isWorkAppSetupIncomplete chooses
	 * the message layout over the empty text; otherwise the list matching the adapter's type is
	 * shown and both messages are hidden.
	 */
	void updateMessageViewVisibility(final boolean isWorkAppSetupIncomplete) {
		if (zcSections == null || zcSections.size() <= 0) {
			pinnedHeaderListView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			if (isWorkAppSetupIncomplete) {
				noFormsOrReportsAvailableTextView.setVisibility(View.GONE);
				messageLayout.setVisibility(View.VISIBLE);
			} else {
				noFormsOrReportsAvailableTextView.setVisibility(View.VISIBLE);
				messageLayout.setVisibility(View.GONE);
			}
		} else {
			if (adapterForSectionList instanceof SectionArrayAdapter) {
					pinnedHeaderListView.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
			}

			noFormsOrReportsAvailableTextView.setVisibility(View.GONE);
			messageLayout.setVisibility(View.GONE);
		}
	}

    /**
     * Rebuilds both maps from the given sections and hands them to the existing adapter instead of
     * creating a new one. It then stops the refresh spinner.
     */
    void updateSectionsList(List<ZCSection> sections) {
        HashMap<Integer, List<ZCComponent>> sectionMap = new HashMap<Integer, List<ZCComponent>>();
        mapPosition.clear();
		int sum = 0;
        for (int i = 0; i < sections.size(); i++) {
            List<ZCComponent> arrComponents = sections.get(i).getComponents();
            sectionMap.put(i,arrComponents);
			sum++;
            for (int j = 0; j < arrComponents.size(); j++) {
                mapPosition.put(sum, arrComponents.get(j));
				sum++;
            }
        }

		// The card adapter takes the list and the map in one call. Any other adapter is cast to
		// SectionArrayAdapter and gets the list before the map, so its key list ends up built from
		// the new map.
		if (adapterForSectionList instanceof SectionArrayAdapterForCardLayout) {
			((SectionArrayAdapterForCardLayout) adapterForSectionList).setZcSectionsList(sections, sectionMap);
		} else {
			SectionArrayAdapter sectionArrayAdapter = (SectionArrayAdapter) adapterForSectionList;
			sectionArrayAdapter.setZcSectionsList(sections);
			sectionArrayAdapter.setSectionMap(sectionMap);
		}
		adapterForSectionList.notifyDataSetChanged();
		swiperefreshlayout.setRefreshing(false);

		if (sections.size() == 0) {
			pinnedHeaderListView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			noFormsOrReportsAvailableTextView.setVisibility(View.VISIBLE);
			messageLayout.setVisibility(View.GONE);
		} else {
			if (adapterForSectionList instanceof SectionArrayAdapter) {
					pinnedHeaderListView.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
			}
			noFormsOrReportsAvailableTextView.setVisibility(View.GONE);
			messageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the activity cast in onCreate, so it is null until onCreate has run.
	 */
	@Override
	public Context getContext() {
		return applicationDashBoardActivity;
	}

	void performSearchAndSetAdapter(String keyword) {
		// An empty keyword restores the full list through updateSectionsList.
		if (keyword.length() > 0) {
			int sum = 0;
			mapPosition.clear();
			HashMap<Integer, List<ZCComponent>> sectionMap = new HashMap<Integer, List<ZCComponent>>();
			// Matching ignores case. sectionMap keys keep the original section index, so the
			// adapter can still find each header in the unfiltered zcSections.
			for (int i = 0; i < zcSections.size(); i++) {
				List<ZCComponent> arrComponents = zcSections.get(i).getComponents();
				List<ZCComponent> arrSearchComponents = new ArrayList<ZCComponent>();
				for (int j = 0; j < arrComponents.size(); j++) {
					String compName = arrComponents.get(j).getComponentName();
					if (compName.toLowerCase().contains(keyword.toLowerCase())) {
						arrSearchComponents.add(arrComponents.get(j));
					}
				}
				// A section with no match gets no header row, so positions stay aligned with the
				// rows the adapter shows. Example: sections matching [a], nothing and [b, c] put a
				// at 1, b at 3 and c at 4, with sectionMap keys 0 and 2.
				if (arrSearchComponents.size() > 0) {
					sectionMap.put(i, arrSearchComponents);
					sum++;
				}
				for (int k = 0; k < arrSearchComponents.size(); k++) {
					mapPosition.put(sum, arrSearchComponents.get(k));
					sum++;
				}
			}
			// sum stays 0 only when no component matched; the adapter then keeps its old data
			// behind the hidden lists.
			if (sum == 0) {
				pinnedHeaderListView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noFormsOrReportsAvailableTextView.setVisibility(View.VISIBLE);
			} else {
				if (adapterForSectionList instanceof SectionArrayAdapter) {
						pinnedHeaderListView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
				}
				noFormsOrReportsAvailableTextView.setVisibility(View.GONE);

				// The full zcSections list goes to the adapter together with the filtered map, and
				// the map decides which sections and rows appear.
				if (adapterForSectionList instanceof SectionArrayAdapterForCardLayout) {
					SectionArrayAdapterForCardLayout sectionArrayAdapterForCard = (SectionArrayAdapterForCardLayout) adapterForSectionList;
					sectionArrayAdapterForCard.setZcSectionsList(zcSections, sectionMap);
				} else {
					SectionArrayAdapter sectionArrayAdapter = (SectionArrayAdapter) adapterForSectionList;
					sectionArrayAdapter.setZcSectionsList(zcSections);
					sectionArrayAdapter.setSectionMap(sectionMap);
				}

				adapterForSectionList.notifyDataSetChanged();
			}
		} else {
			updateSectionsList(zcSections);
		}

	}
}
