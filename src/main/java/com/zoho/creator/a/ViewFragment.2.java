/*
 * Builds a record listing screen inside a fragment. onCreateView inflates the layout and wires the
 * list views, footers, pull-to-refresh and back-to-top button. It then reads launch intent extras
 * and arguments to choose between the online, cached, offline-saved, inline and global-search
 * modes. The chosen mode is stored in the integer field state, and a ZCAsyncTask is started that
 * reports back to this fragment as its ZCTaskInvoker. For inline use, setDummyZCView has to be
 * called before onCreateView, because onCreateView copies dummyZCView into zcView. The options
 * menu is built later and adds view options only once zcView is set.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.LruCache;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ViewFragment extends InlineViewFragment implements ZCTaskInvoker, AbsListView.OnScrollListener,ZCViewInterface {
	/**
	 * Holds the footer action bar; onCreateView gives it a white background when the section
	 * listing type is 100.
	 */
	private LinearLayout footerMenuLayout;
	/**
	 * An empty View that is added as a list header only in global-search mode.
	 */
	View dummyHeaderView = null;
	private ProximaNovaTextView downIndicatorForRecords=null;
	private SwipeMenuListView lstView = null;
	private ProximaNovaTextView bulkSelectionRecordsCountView;
	private boolean isOpenedAsPopup = false;
	private Toolbar mToolbar;
	private boolean isFromCached = false;
	private ZCView dummyZCView;
	private LinearLayout footerLoadMoreLayout;
	private HorizontalScrollView horizontalScrollView;
	/**
	 * The number of records the inline flow may show; it starts at the default and grows by that
	 * default on each load-more tap.
	 */
	private int individualFlowRecordsCount;
	private int individualFlowRecordsDefaultDisplayCount;
	private ZCActionBarActivity mactivity;
	float scale;
	private View shadowView;
	/**
	 * The application's theme colour as read when the view was created; it is set only when a
	 * current application exists.
	 */
	private int themeColorBeforeOpenUrl;
	private ZCComponent zcComponent = null;
	private ZCView zcView = null;
	private List<ZCRecord> zcRecords = null;
	private LinearLayout layoutButton = null;
	private RelativeLayout footer = null;
	private RelativeLayout footerErrMes = null;
	private ProgressBar footerProgressBar = null;
	private Menu menu = null;
	private SubMenu subMenu = null;
	private boolean isFromMap = false;
	/**
	 * Created in onCreateView with this fragment as its invoker and executed as the last step
	 * there.
	 */
	private ZCAsyncTask viewTask = null;
	private ProximaNovaTextView noRecordstextView = null;
	private View fragmentView = null;
	private String titleString = "";
	private boolean isStoredView = false;
	private SwipeRefreshLayout swiperefreshview = null;
	private FrameLayout backToTopLayout = null;
	private ProximaNovaTextView backToTopLayoutImgView = null;
	/**
	 * The system font scale, read in onCreateView; it falls back to 1 when the setting is absent.
	 */
	private float activityFontScale = 0.0F;
	private String offlineSavedViewTableName = null;
	private boolean isViewAlreadyFetched = false;
	private boolean isGlobalSearchResult = false;
	private boolean isBlinkShownForGoOnline = false;

	private boolean isSmoothScrollToTop = false;
	/**
	 * Set by the inline load-more tap: true when the records already held cannot fill the enlarged
	 * display count.
	 */
	private boolean isindividualFlowLoadMoreNeedApiFetch=false;


	/**
	 * Builds the view tree, works out the display mode from the intent, picks a state code and
	 * starts viewTask; the returned view is also kept in fragmentView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {


		mactivity = (ZCActionBarActivity)getActivity();
		activityFontScale = Settings.System.getFloat(mactivity.getContentResolver(), Settings.System.FONT_SCALE, 1);

		fragmentView = inflater.inflate(R.layout.activity_viewfragment,container, false);
		scale = getContext().getResources().getDisplayMetrics().density;
		// If the app has to restart from the splash screen, the bare layout is returned and none
		// of the later setup runs, so lstView and the footers stay null.
		MobileUtil.isBulkActionToRecordListing = false;
		if(MobileUtil.startAppFromSplashIfAppKilled(mactivity)) {
			return fragmentView;
		}



		lstView = (SwipeMenuListView)fragmentView.findViewById(R.id.listview); //Find list view using id

		lstView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lstView.setZCViewInterface(this);
		// The group-by list gets the same interface callback as the main list, so both report to
		// this fragment.
		SwipeMenuListView groubByListview = (SwipeMenuListView)fragmentView.findViewById(R.id.groupbylistviewviewfragment); //Find list view using id
		groubByListview.setZCViewInterface(this);

		horizontalScrollView = (HorizontalScrollView)fragmentView.findViewById(R.id.scrollViewRecordListing);
		dummyHeaderView = new View(getContext());

		display = mactivity.getWindowManager().getDefaultDisplay();

		LayoutInflater footerInflater = (LayoutInflater) mactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		footer = (RelativeLayout) footerInflater.inflate(R.layout.footer, null);
		footerProgressBar = (ProgressBar) footer.findViewById(R.id.marker_progress);
		footerLoadMoreLayout = (LinearLayout) footer.findViewById(R.id.loadmore_layout);
		footerErrMes = (RelativeLayout) footerInflater.inflate(R.layout.networkerror_layout_loadmore, null);
		// Worked example: both counts start at 10, so the first load-more tap raises the display
		// count to 20.
		individualFlowRecordsDefaultDisplayCount=10;
		individualFlowRecordsCount=individualFlowRecordsDefaultDisplayCount;
		if(isInlineView) {
			zcView = dummyZCView;
			footerLoadMoreLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a display count of 10 and 15 records held, a tap raises the count to
					// 20; since 15 < 20 an API fetch is flagged and the spinner shown. With 25
					// records held, no fetch is flagged and resultRecords is cleared instead.
					individualFlowRecordsCount = individualFlowRecordsCount + individualFlowRecordsDefaultDisplayCount;
					footerLoadMoreLayout.setVisibility(View.GONE);
					if (zcRecords == null || zcRecords.size() < individualFlowRecordsCount) {
						isindividualFlowLoadMoreNeedApiFetch = true;
						footerProgressBar.setVisibility(View.VISIBLE);
					} else {
						isindividualFlowLoadMoreNeedApiFetch = false;
						if (resultRecords != null) {
							resultRecords.clear();
						}
					}
					// Global-search results reload in state 19; other views use state 6 and have
					// their actions disabled while loading.
					if (zcView != null && zcView.isGlobalSearchResultView()) {
						state = 19;
					} else {
						state = 6;
						disableActions();
					}
					runAsyncTaskInState(state);
				}
			});
			((SwipeMenuListView)fragmentView.findViewById(R.id.listview)).setNestedScrollingEnabled(true);
			((SwipeMenuListView)fragmentView.findViewById(R.id.groupbylistviewviewfragment)).setNestedScrollingEnabled(true);
		}
		// Converts 44dp to pixels for the last-row footer; at density 2.0 this gives 88 px.
		int et_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
				getActivity().getResources().getDisplayMetrics());

		lastFooterparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, et_height);
		// The load-more footer is 60dp tall, which is 120 px at density 2.0.
		et_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				getActivity().getResources().getDisplayMetrics());

		loadMoreFooterparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, et_height);
		footer.setOnClickListener(null);

		footerMenuLayout = (LinearLayout) fragmentView.findViewById(R.id.footer_menu_layout);
		bulkSelectionRecordsCountView = (ProximaNovaTextView)fragmentView.findViewById(R.id.bulk_selection_count_view);
		if (ZCTheme.getSectionListingType() == 100) {
			footerMenuLayout.setBackgroundColor(Color.WHITE);
		}
		shadowView = (View)fragmentView.findViewById(R.id.footer_menu_shadow_view);

		swiperefreshview = (SwipeRefreshLayout)fragmentView.findViewById(R.id.swiperefreshview);

		// getThemeColorId returns -1 when no colour resource matches the theme, and the refresh
		// spinner then keeps its default colours.
		if(ZOHOCreator.getCurrentApplication()!=null) {
			int colorForSwipeRefresh = MobileUtil.getThemeColorId(ZOHOCreator.getCurrentApplication().getThemeColor());
			themeColorBeforeOpenUrl = ZOHOCreator.getCurrentApplication().getThemeColor();
			if(colorForSwipeRefresh != -1) {
				swiperefreshview.setColorSchemeResources(colorForSwipeRefresh);
			}
		}

		SwipeRefreshLayout.OnRefreshListener OnRefreshListener = new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// Pull-to-refresh does nothing until the view is loaded, and nothing on the bulk
				// action screen.
				if(zcView != null && !zcView.isBulkActionScreen()) {
					pullToRefreshAction(zcView,fragmentView,getContext(),lstView,swiperefreshview);
				}
			}
		};
		swiperefreshview.setOnRefreshListener(OnRefreshListener);

		backToTopLayout = (FrameLayout) fragmentView.findViewById(R.id.back_to_top_layout);
		backToTopLayout.bringToFront();
		backToTopLayoutImgView = (ProximaNovaTextView) fragmentView.findViewById(R.id.back_to_top_layout_img);
		downIndicatorForRecords=(ProximaNovaTextView)fragmentView.findViewById(R.id.downIndicatorForRecords);
		backToTopLayoutImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Jumping to row 15 first keeps the smooth scroll short; from row 200 the list
				// snaps to 15 and then animates only those 15 rows to the top.
				if(lstView.getFirstVisiblePosition() > 15) {
					lstView.setSelection(15);
				}
				isSmoothScrollToTop=true;
				lstView.smoothScrollToPosition(0);
			}
		});

		noRecordstextView = (ProximaNovaTextView) fragmentView.findViewById(R.id.textview_to_display_no_records_available);
		noRecordstextView.setIsFixedFontSize(false);

		// The UNSYNCED_ENTRIES value is read, but its result is not stored.
		isOfflineEntries = mactivity.getIntent().getBooleanExtra("OFFLINE_ENTRIES",false);
		mactivity.getIntent().getBooleanExtra("UNSYNCED_ENTRIES", false);
		isStoredView = mactivity.getIntent().getBooleanExtra("STORED_VIEW", false);

		setProgressBarId(R.id.relativelayout_progressbar);
		setReloadPageId(R.id.networkerrorlayout);

		zohoUser = mactivity.getIntent().getParcelableExtra("ZOHOUSER");

		mToolbar = (Toolbar) mactivity.findViewById(R.id.toolBarStartScreen);

		// The ISCACHED extra is honoured here only while save-offline is disabled; the offline
		// logic below may reset it to false.
		if(!ZOHOCreator.is_Save_Offline_Enabled  && mactivity.getIntent().hasExtra("ISCACHED")) {
			isFromCached = mactivity.getIntent().getBooleanExtra("ISCACHED",false);
		}

		if(mactivity.getIntent().hasExtra("TABLE_NAME")) {
			offlineSavedViewTableName =  mactivity.getIntent().getStringExtra("TABLE_NAME");
		}

		if(mactivity.getIntent().hasExtra("openAsPopup")) {
			isOpenedAsPopup = mactivity.getIntent().getBooleanExtra("openAsPopup",false);
		}

		if(mactivity.getIntent().hasExtra("FROM") && mactivity.getIntent().getStringExtra("FROM").equals("MAP")) {
			isFromMap = true;
		}

		boolean isOfflineViewCanLoad = false;
		boolean isFromFileDownloadingNotification = mactivity.getIntent().getBooleanExtra("IS_FROM_FILES_DOWNLOADING_NOTIFICATION", false);

		// Any one of the cached, from-save-offline or file-download-notification extras allows a
		// saved offline copy to be considered.
		if(mactivity.getIntent().getBooleanExtra("ISCACHED", false) || mactivity.getIntent().getBooleanExtra("FROM_SAVE_OFFLINE", false) || isFromFileDownloadingNotification) {
			isOfflineViewCanLoad = true;
		}

		isBlinkShownForGoOnline = mactivity.getIntent().getBooleanExtra("FROM_SAVE_OFFLINE", false);

		zcComponent = ZOHOCreator.getCurrentComponent();

		if(isInlineView) {
			zcComponent = dummyZCComponent;
			lstView.setIndividualViewFlow(isInlineView);
			swiperefreshview.setEnabled(false);
			footerProgressBar.setVisibility(View.GONE);
			backToTopLayoutImgView.setVisibility(View.GONE);
			downIndicatorForRecords.setVisibility(View.GONE);
		}

		boolean isShowingOfflineView = false;
		boolean isUserViewingOfflineView = false;

		if(zcComponent != null) {
			zcComponent.setFromHtmlPage(isInlineView);
			zcHtmlTag =zcComponent.getZCHtmlTag();
			String tempOfflineViewTableName = ZOHOCreator.getRecordDBHelper().getSavedViewTableName(zcComponent.getAppLinkName(), zcComponent.getAppOwner(), zcComponent.getComponentLinkName());

			// The offline copy is used only if a saved table exists, loading is allowed and
			// save-offline is enabled. If the download is complete and the user chose offline
			// viewing (or came from the download notification), the offline copy is shown and
			// marked as user-chosen. If the download is complete but not chosen, the offline copy
			// is shown only when there is no network. If the download is incomplete, the offline
			// storage flags are cleared.
			if(zcComponent != null && tempOfflineViewTableName != null && isOfflineViewCanLoad && ZOHOCreator.is_Save_Offline_Enabled) {

				if(ZOHOCreator.getRecordDBHelper().isDownloadCompletedForView(tempOfflineViewTableName)) {
					if(ZOHOCreator.getRecordDBHelper().getIsUserViewingOfflineView(tempOfflineViewTableName) || isFromFileDownloadingNotification) {
						CreatorJAnalyticsUtil.addEvent("Report", "Accessed in offline");
						offlineSavedViewTableName = tempOfflineViewTableName;
						isShowingOfflineView = true;
						isFromCached = false;
						isUserViewingOfflineView = true;
						zcComponent.setStoredInOffline(true);
						zcComponent.setOfflineStoredTableName(offlineSavedViewTableName);
					} else {
						if(!MobileUtil.isNetworkAvailable(getContext())) {
							CreatorJAnalyticsUtil.addEvent("Report", "Accessed in offline");
							offlineSavedViewTableName = tempOfflineViewTableName;
							isShowingOfflineView = true;
							isFromCached = false;
							zcComponent.setStoredInOffline(true);
							zcComponent.setOfflineStoredTableName(offlineSavedViewTableName);
						}
					}
				} else {
					zcComponent.setShouldStoredInOffline(false);
					zcComponent.setOfflineStoredTableName(null);
				}
			}
		}

		if(getArguments() != null) {
			isViewAlreadyFetched = getArguments().getBoolean("IS_VIEW_ALREADY_FETCHED", false);
		}

		// Within this method zcView is non-null only in inline mode, where it is copied from
		// dummyZCView.
		if(isViewAlreadyFetched && zcView != null) {
			currentViewLat = zcView.getLatitude();
			currentViewLng = zcView.getLongitude();
		}

		// Only a full-screen view controls the activity toolbar and title; inline views leave them
		// alone.
		if(!isInlineView) {
			MobileUtil.changeToolbarDrawable(mactivity, mToolbar, true, true);
			ProximaNovaTextView formTitleView = (ProximaNovaTextView) mactivity.findViewById(R.id.actionBarTitle);
			if (zcComponent != null) {
				String formtitle = zcComponent.getComponentName();
				if (formtitle != null && formTitleView != null) {
					formTitleView.setText(formtitle);
				}
			}
			setTitleView(99);
		}

		if(!isInlineView) {
			mactivity.toggleOfflineAndOnlineMode(isShowingOfflineView, MobileUtil.isNetworkAvailable(mactivity));
		}

		// In layout type 1 the header shadow uses its offline style when an offline copy is shown
		// or there is no network.
		if(ZCTheme.getLayoutType() == 1) {
			MobileUtil.setShadowForHeaderMenu(mactivity, layoutButton, true, isShowingOfflineView || !MobileUtil.isNetworkAvailable(mactivity));
		}

		// The cache budget is in kilobytes. With a 256 MB heap, maxMemory is 262144 KB and the
		// cache gets 65536 KB. sizeOf counts each bitmap in KB so that the two units match.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// Use a quarter of the available memory for this memory cache.
		final int cacheSize = maxMemory / 4;
		// This field is static, so every new fragment replaces the cache that all instances share.
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@SuppressLint("NewApi")
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// The cache size will be measured in kilobytes rather than
				// number of items.
				return bitmap.getByteCount() / 1024;
			}
		};

		viewTask = new ZCAsyncTask(this);

		// The exact class is compared, so subclasses do not match. In bottom-bar layout type 4 the
		// component buttons are made unclickable while this view is shown.
		if(mactivity.getClass() == ComponentsInBottomBarActivity.class) {
			if(((ComponentsInBottomBarActivity)mactivity).getLayoutType() == 4) {
				LinearLayout linLay = (LinearLayout) mactivity.findViewById(R.id.layoutForDispOfCompBtn);
				for(int i=0;i<linLay.getChildCount();i++) {
					linLay.getChildAt(i).setClickable(false);
				}
			}
		}

		// Stored views, and offline copies the user chose to view, load in state 1007; in all
		// other cases state keeps its current value.
		if(!isInlineView) {
			if (isStoredView || (isShowingOfflineView && isUserViewingOfflineView)) {
				state = 1007;
			}
		}

		// This check runs after the offline one, so a global-search launch always ends in state
		// 18, with pull-to-refresh disabled and a dummy header added.
		if(mactivity.getIntent().getBooleanExtra("isGlobalSearchResult", false)) {
			MobileUtil.changeToolbarDrawable(mactivity, mToolbar, false, false);
			mactivity.toggleOfflineAndOnlineMode(isShowingOfflineView, MobileUtil.isNetworkAvailable(mactivity));
			isGlobalSearchResult = true;
			lstView.addHeaderView(dummyHeaderView);
			state = 18;
			swiperefreshview.setEnabled(false);
			lstView.setCanSwipeRefreshLayoutEnable(false);
		}

		// The loader type and visibility are set before the task starts, so the inline loading
		// indicator shows while viewTask runs.
		MobileUtil.setLoaderType(998);
		MobileUtil.setShowLoading(true);
		showInlineLoading(fragmentView);
		viewTask.execute();
		return fragmentView;
	}



	/**
	 * Read from the ZOHOUSER intent extra in onCreateView.
	 */
	public ZOHOUser zohoUser = null;

	private List<ZCRecord> resultRecords = new ArrayList<ZCRecord>();
	private boolean isOfflineEntries=false;



	//To handle Classifation based on requirement
	private int state = 1;

	AbsListView.LayoutParams lastFooterparams = null;
	AbsListView.LayoutParams loadMoreFooterparams = null;



	/**
	 * Copied from zcView only when the arguments say the view was already fetched and zcView is
	 * set.
	 */
	private double currentViewLat = 0;
	private double currentViewLng = 0;

	private static LruCache<String, Bitmap> mMemoryCache;



	/**
	 * Type 99 sets a plain title with no dropdown icon. Type 100 makes the title scroll sideways
	 * and draws a white dropdown icon at its right.
	 */
	@SuppressLint("NewApi")
	private void setTitleView(int type) {
		ProximaNovaTextView titleTextView = (ProximaNovaTextView) mactivity.findViewById(R.id.actionBarTitle);
		ProximaNovaTextView view = (ProximaNovaTextView) mactivity.findViewById(R.id.actionBarSecondaryTitleView);

		MobileUtil.setTitleTextViewPropertiesFromTheme(titleTextView, true, null, false, !MobileUtil.isNetworkAvailable(mactivity));

		if(type == 99) {
			if (zcComponent != null && zcComponent.getComponentName() != null && mactivity.getClass() != PageDisplayActivity.class) {
				// A non-empty titleString takes priority; the default empty string falls back to
				// the component name.
				if(!titleString.equals("")) {
					titleTextView.setText(titleString);
				} else {
					titleTextView.setText(zcComponent.getComponentName());
				}

			} else if (isOfflineEntries) {
				// For offline entries the title is the fourth "_split_"-separated piece of the
				// TOCONSTRUCTCOMP extra.
				titleTextView.setText(mactivity.getIntent().getStringExtra("TOCONSTRUCTCOMP").split("_split_")[3]);
			}
			titleTextView.setVisibility(View.VISIBLE);

			titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

			ProximaNovaTextView dropDown = (ProximaNovaTextView) mactivity.findViewById(R.id.dropdown);
			if(dropDown != null) {
				dropDown.setVisibility(View.GONE);
			}
		} else if(type == 100) {
			if (zcComponent.getComponentName() != null) {
				if(!titleString.equals("")) {
					titleTextView.setText(titleString);
				} else {
					titleTextView.setText(zcComponent.getComponentName());
				}
			}

			titleTextView.setHorizontallyScrolling(true);
			titleTextView.setScrollX(0);
			titleTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
			ProximaNovaTextView dropDown = (ProximaNovaTextView) mactivity.findViewById(R.id.dropdown);
			dropDown.setVisibility(View.GONE);

			// Right padding of 12dp, plus 5dp of drawable padding, leaves room between the text
			// and the dropdown icon.
			titleTextView.setPadding(0, 0, MobileUtil.dp2px(12, mactivity), 0);
			FontIconDrawable dropDownDrawable = new FontIconDrawable(mactivity, getString(R.string.icon_dropdown), 6, Color.WHITE);
			dropDownDrawable.setPadding(0, (int) (5 * scale), 0, 0);
			// mutate keeps the white colour filter from reaching other drawables that share the
			// same state.
			dropDownDrawable.mutate();
			dropDownDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
			titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, dropDownDrawable, null);
			titleTextView.setCompoundDrawablePadding(MobileUtil.dp2px(5, mactivity));
			titleTextView.setVisibility(View.VISIBLE);
		}


	}



	private Display display;

	/**
	 * Has an effect only if called before onCreateView, where inline mode copies it into zcView.
	 */
	public void setDummyZCView(ZCView zcView) {
		this.dummyZCView = zcView;
	}



	/**
	 * Takes the submenu from the second item of the inflated menu, so the navigation menu must
	 * hold at least two items. View-specific options are added only once zcView has been set.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.navigation_menu, menu);
		this.menu = menu;
		MenuItem menuItem = menu.getItem(1);
		subMenu = menuItem.getSubMenu();
		if(zcView != null) {
			addMenuOptions();
		}
		super.onCreateOptionsMenu(menu, inflater);

	}

	/**
	 * Returns the root inflated in onCreateView, including when setup stopped early for a splash
	 * restart.
	 */
	@Override
	public View getFragmentView() {
		return fragmentView;
	}
}
