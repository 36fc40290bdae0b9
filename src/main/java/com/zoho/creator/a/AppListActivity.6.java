/*
 * Keeps the app list screen's navigation drawer in step with the section the user picked.
 * setGroupPosition stores a section number in groupPosition and restyles the drawer rows to match:
 * the chosen row gets the selected background, text color and icon tint, and the other rows it
 * touches are set back to the normal ones. Sections 1 and 2 replace the search box with a dropdown
 * header whose label is read from the shared-group or workspace lists of ZOHOCreator's current
 * navigation list. Every other section brings the search box back and may put a title in the
 * header. Every view field must already hold an inflated view before setGroupPosition runs,
 * because the method uses them without null checks.
 */
package com.zoho.creator.a;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zoho.creator.jframework.ZCSharedGroup;
import com.zoho.creator.jframework.ZOHOCreator;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Screen that lists apps; it extends ZCActionBarActivity and declares the search query,
 * ZCTaskInvoker and pull-to-refresh listener interfaces, so the activity itself can be registered
 * wherever one of those listener types is expected.
 */
public class AppListActivity extends ZCActionBarActivity implements SearchView.OnQueryTextListener, ZCTaskInvoker,OnRefreshListener {

	/**
	 * Section last passed to setGroupPosition, and 0 until the first call. Values 0 to 8 each
	 * select one drawer row. Values 1 and 2 also switch the header to the dropdown. Any other
	 * value is still stored but restyles no row.
	 */
	private int groupPosition = 0;
    /**
     * Header title; setGroupPosition clears it for sections 0, 1, 2, 3 and 5 and fills it from a
     * string resource for sections 4, 6, 7 and 8.
     */
    private TextView titleTextView;
    /**
     * Each drawer row below is a layout whose background marks selection, usually paired with a
     * text view for its color and an image view for its tint; setGroupPosition sets all three for
     * the chosen row and resets them on the other rows.
     */
    private RelativeLayout personalAppsLayout;
    private ProximaNovaTextView personalAppsTextView;
    private ImageView personalAppsImageView;
    /**
     * Row selected for section 1, the first of the two dropdown sections.
     */
    private RelativeLayout sharedAppsLayout;
    private ProximaNovaTextView sharedAppsTextView;
    private ImageView sharedAppsImageView;
    /**
     * Row selected for section 2, the second dropdown section.
     */
    private RelativeLayout workspaceAppsLayout;
    private ProximaNovaTextView workSpaceAppsTextView;
    private ImageView workSpaceAppsImageView;
    /**
     * Row selected for section 4; choosing it also sets the header title to the recently visited
     * label.
     */
    private RelativeLayout recentlyViewed;
    private ProximaNovaTextView recentlyVisitedAppsTextView;
    private ImageView recenltyVisitedAppsImageView;
    /**
     * Row selected for section 3; the header title is cleared for it.
     */
    private RelativeLayout frequentlyVisited;
    private ProximaNovaTextView frequentlyVisitedAppsTextView;
    private ImageView frequentlyVisitedAppsImageView;
    /**
     * Row selected for section 7; choosing it also sets the header title to the downloads label.
     */
    private RelativeLayout downloadedViewaLayout;
    private ProximaNovaTextView downloadsTextView;
    private ImageView downloadsImageView;
    /**
     * Row selected for section 5; it has no text or icon field of its own, so only its background
     * changes when it is chosen or reset.
     */
    private RelativeLayout offlineLayout;
    /**
     * Row selected for section 8, the highest section number setGroupPosition handles; its title
     * is the notifications label.
     */
    private RelativeLayout notificationslayout;
    private ProximaNovaTextView notificationsListTextView;
    private ImageView notificationsListImageView;
	/**
	 * Search box shown for every section except 1 and 2; each time it is shown its hint is set
	 * again to the search label.
	 */
	private EditText editTxtSearch = null;
	/**
	 * Header container that takes the search box's place for sections 1 and 2.
	 */
	private RelativeLayout dropdownsearchLayout = null;
	/**
	 * Label inside the dropdown header; for section 1 it shows the fixed shared-with-me text or a
	 * shared group's name, for section 2 a workspace entry.
	 */
	private ProximaNovaTextView dropdownText = null;
	/**
	 * Row selected for section 6, whose header title is the offline entries label; its text and
	 * icon fields are declared just below.
	 */
	private RelativeLayout unsyncedLayout;
	/**
	 * Made visible together with the dropdown for sections 1 and 2; the search branch only hides
	 * dropdownsearchLayout, so this layout keeps whatever visibility it last had.
	 */
	private RelativeLayout searchimageLayout = null;
	/**
	 * Also made visible for sections 1 and 2 and, like searchimageLayout, not hidden again by the
	 * search branch.
	 */
	private RelativeLayout dropDownTextImageLayout = null;
	private ProximaNovaTextView unsyncedLayoutTextView = null;
	private ImageView unsyncedLayoutImageView = null;
	
	// Highlights the selected drawer item and shows either the search box or the
	// dropdown header (shared apps and workspace apps use the dropdown).
	public void setGroupPosition(int groupPosition,int childPosition)
	{
		// The field is written before any view is touched, so it holds the requested section even
		// when the number is outside 0 to 8 or a later list lookup throws.
		this.groupPosition = groupPosition;
		
			// The two dropdown sections share the header switch below, then each picks its label
			// from its own list using childPosition.
			if((groupPosition == 1)||(groupPosition == 2))
			{
				// Hide the search box and show the three dropdown containers so that only one kind
				// of header control is visible at a time.
				editTxtSearch.setVisibility(View.GONE);
				dropdownsearchLayout.setVisibility(View.VISIBLE);
				searchimageLayout.setVisibility(View.VISIBLE);
				dropDownTextImageLayout.setVisibility(View.VISIBLE);
				if(groupPosition == 1)
				{
					// Section 1: the shared apps row is selected and the header title is cleared,
					// since the dropdown label names the selection instead.
					titleTextView.setText("");
					// Every row except the selected one gets drawer_items_selecter, the normal
					// background, which clears a highlight left on another row by an earlier call.
					offlineLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					unsyncedLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					sharedAppsLayout.setBackgroundResource(R.drawable.bg_selected_item_left_pane);
					workspaceAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					recentlyViewed.setBackgroundResource(R.drawable.drawer_items_selecter);
					frequentlyVisited.setBackgroundResource(R.drawable.drawer_items_selecter);
					downloadedViewaLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					dropdownText.setText(getResources().getString(R.string.applicationlist_apps_sharedwithme));
					// childPosition 0 stands for the fixed shared-with-me entry; any higher value
					// n reads entry n-1 of getSharedWithGroupList(), so childPosition 3 shows the
					// group name at index 2. The cast requires that list to hold ZCSharedGroup
					// objects, and n-1 must be below its size or List.get throws
					// IndexOutOfBoundsException.
					if(childPosition == 0){
						dropdownText.setText(getResources().getString(R.string.applicationlist_apps_sharedwithme));
					}else{
					dropdownText.setText(((ZCSharedGroup)ZOHOCreator.getCurrentNavigationListForApps().getSharedWithGroupList().get(childPosition-1)).getGroupName());
					}
					notificationslayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					// Text colors and icon tints follow the same rule as backgrounds: only the
					// shared apps row gets the selected color and tint, all the rest the normal
					// ones.
					personalAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					sharedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_selected_text_color));
					workSpaceAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					recentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					frequentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					downloadsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					personalAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					sharedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_selected_tint));
					workSpaceAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					recenltyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					frequentlyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					downloadsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
                    unsyncedLayoutImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
				}
				else
				{
					// Section 2: the workspace row is selected and the header title is cleared.
					titleTextView.setText("");
					offlineLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					unsyncedLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					downloadedViewaLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					sharedAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					workspaceAppsLayout.setBackgroundResource(R.drawable.bg_selected_item_left_pane);
					recentlyViewed.setBackgroundResource(R.drawable.drawer_items_selecter);
					frequentlyVisited.setBackgroundResource(R.drawable.drawer_items_selecter);
					notificationslayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					sharedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					workSpaceAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_selected_text_color));
					recentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					frequentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					downloadsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					personalAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					sharedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					workSpaceAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_selected_tint));
					recenltyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					frequentlyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					downloadsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					// The label is replaced only when the workspace list has entries; with an
					// empty list dropdownText keeps the text it held before. Here childPosition
					// indexes the list directly, with no leading fixed entry as in section 1, so
					// childPosition 0 shows index 0, and it must be below the list size.
					if(ZOHOCreator.getCurrentNavigationListForApps().getSharedWithWorkSpaceList().size() > 0){
						dropdownText.setText(ZOHOCreator.getCurrentNavigationListForApps().getSharedWithWorkSpaceList().get(childPosition));
					}
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
                    unsyncedLayoutImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
				}
				
			}
			else
			{
		    	// Every section other than 1 and 2 lands here, including numbers outside 0 to 8,
		    	// which show the search box and hide the dropdown but change no row styling or
		    	// title.
		    	editTxtSearch.setHint(getResources().getString(R.string.ui_label_search));
				editTxtSearch.setVisibility(View.VISIBLE);
				dropdownsearchLayout.setVisibility(View.GONE);
				// Section 0, the value groupPosition holds before the first call, selects the
				// personal apps row and clears the title.
				if(groupPosition == 0)
				{
					titleTextView.setText("");
					unsyncedLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsLayout.setBackgroundResource(R.drawable.bg_selected_item_left_pane);
					offlineLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					downloadedViewaLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					sharedAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					workspaceAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					recentlyViewed.setBackgroundResource(R.drawable.drawer_items_selecter);
					frequentlyVisited.setBackgroundResource(R.drawable.drawer_items_selecter);
					notificationslayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_selected_text_color));
					sharedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					workSpaceAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					recentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					frequentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					downloadsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					
					// The icon of the personal apps row takes the selected tint; every other icon,
					// including the unsynced row's below, takes the normal drawer tint.
					personalAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_selected_tint));
					sharedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					workSpaceAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					recenltyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					frequentlyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					downloadsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
                    unsyncedLayoutImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
				}
				else if(groupPosition == 3)
				{
					titleTextView.setText("");
					unsyncedLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					downloadedViewaLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					sharedAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					workspaceAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					recentlyViewed.setBackgroundResource(R.drawable.drawer_items_selecter);
					frequentlyVisited.setBackgroundResource(R.drawable.bg_selected_item_left_pane);
					offlineLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					notificationslayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					sharedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					workSpaceAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					recentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					frequentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_selected_text_color));
					downloadsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					
					personalAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					sharedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					workSpaceAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					recenltyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					frequentlyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_selected_tint));
					downloadsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
                    unsyncedLayoutImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
				}
				else if(groupPosition == 4)
				{
					// The title is set in this branch only; moving to another section either
					// clears it or replaces it, so no stale title stays behind.
					titleTextView.setText(getResources().getString(R.string.creatordashboard_label_recentlyvisited));
					unsyncedLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					downloadedViewaLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					sharedAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					workspaceAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					recentlyViewed.setBackgroundResource(R.drawable.bg_selected_item_left_pane);
					frequentlyVisited.setBackgroundResource(R.drawable.drawer_items_selecter);
					offlineLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					downloadedViewaLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					notificationslayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					sharedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					workSpaceAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					recentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_selected_text_color));
					frequentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					downloadsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					personalAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					sharedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					workSpaceAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					recenltyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_selected_tint));
					frequentlyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					downloadsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
                    unsyncedLayoutImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
				}
				else if(groupPosition == 5)
				{
					titleTextView.setText("");
					unsyncedLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					sharedAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					workspaceAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					recentlyViewed.setBackgroundResource(R.drawable.drawer_items_selecter);
					frequentlyVisited.setBackgroundResource(R.drawable.drawer_items_selecter);
					offlineLayout.setBackgroundResource(R.drawable.bg_selected_item_left_pane);
					downloadedViewaLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					notificationslayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					sharedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					workSpaceAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					recentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					frequentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					downloadsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					personalAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					sharedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					workSpaceAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					recenltyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					frequentlyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					downloadsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					unsyncedLayoutImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
				}
              else if(groupPosition == 6)
				{
					titleTextView.setText(getResources().getString(R.string.applicationlist_label_offlineentries));
					unsyncedLayout.setBackgroundResource(R.drawable.bg_selected_item_left_pane);
					personalAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					sharedAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					workspaceAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					recentlyViewed.setBackgroundResource(R.drawable.drawer_items_selecter);
					frequentlyVisited.setBackgroundResource(R.drawable.drawer_items_selecter);
					offlineLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					downloadedViewaLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					notificationslayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					sharedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					workSpaceAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					recentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					frequentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					downloadsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					// The unsynced row's text switches to the selected color here, the only branch
					// that does so; every other branch resets it to the normal header color.
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_selected_text_color));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_selected_text_color));
					personalAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					sharedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					workSpaceAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					recenltyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					frequentlyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					downloadsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
                    unsyncedLayoutImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_selected_tint));
				}
				else if(groupPosition == 7)
				{
					titleTextView.setText(getResources().getString(R.string.ui_label_downloads));
					unsyncedLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					sharedAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					workspaceAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					recentlyViewed.setBackgroundResource(R.drawable.drawer_items_selecter);
					frequentlyVisited.setBackgroundResource(R.drawable.drawer_items_selecter);
					offlineLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					downloadedViewaLayout.setBackgroundResource(R.drawable.bg_selected_item_left_pane);
					notificationslayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					sharedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					workSpaceAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					recentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					frequentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					downloadsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_selected_text_color));
					notificationsListTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					personalAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					sharedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					workSpaceAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					recenltyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					frequentlyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					// Only the downloads icon gets the selected tint in this branch; the rest keep
					// the normal drawer tint.
					downloadsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_selected_tint));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
                    unsyncedLayoutImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
				}
				else if(groupPosition == 8)
				{
					titleTextView.setText(getResources().getString(R.string.appsettings_label_notifications));
					personalAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					sharedAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					workspaceAppsLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					recentlyViewed.setBackgroundResource(R.drawable.drawer_items_selecter);
					frequentlyVisited.setBackgroundResource(R.drawable.drawer_items_selecter);
					downloadedViewaLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					notificationslayout.setBackgroundResource(R.drawable.bg_selected_item_left_pane);
					offlineLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					unsyncedLayout.setBackgroundResource(R.drawable.drawer_items_selecter);
					personalAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					sharedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					workSpaceAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					recentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					frequentlyVisitedAppsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					notificationsListTextView.setTextColor(getResources().getColor(R.color.left_pane_header_selected_text_color));
					// The notifications text and icon are set to their selected color and tint
					// before the other rows are reset, so the order of these calls does not affect
					// the result.
					notificationsListImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_selected_tint));
					
					downloadsTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					
					downloadsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					personalAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					sharedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					workSpaceAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					recenltyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					frequentlyVisitedAppsImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
					unsyncedLayoutTextView.setTextColor(getResources().getColor(R.color.left_pane_header_text_color));
                    unsyncedLayoutImageView.setColorFilter(getResources().getColor(R.color.navigation_drawer_icon_tint));
				}
			}
	
	}
}
