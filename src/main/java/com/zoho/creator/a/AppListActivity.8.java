/*
 * Runs the app-list screen: it handles results from activities it launched, filters the
 * application list down to offlined apps when there is no network, and drives a looping hint
 * animation. The hint animation is a chain of Handler-posted runnables and AnimatorSets in which
 * each stage's end listener builds the next stage's animator and posts its runnable. Every stage
 * checks the shared performAnim flag, so clearing it (as stopGifAnimation does) sends any pending
 * stage to resetAllViews instead of continuing. App fetches run through ZCAsyncTask, and the
 * pull-to-refresh state is paired with the search box's enabled state.
 */
package com.zoho.creator.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.SearchView;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.agimind.widget.SlideHolder;
import com.zoho.creator.jframework.ZCAppList;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZOHOCreator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class AppListActivity extends ZCActionBarActivity implements
		SearchView.OnQueryTextListener, ZCTaskInvoker, OnRefreshListener {

	/**
	 * Cleared to a new empty map when a receiver-originated result arrives in onActivityResult.
	 */
	private HashMap<String, List<ZCComponent>> compHashMap = null;
	private HashMap<Integer, ZCComponent> positionHashMap = null;

	private List<ZCApplication> zcApplicationList = new ArrayList<ZCApplication>();

	/**
	 * Multiplier for the fixed pivot offsets in the animation; for example, with scale 2 the gif
	 * pivot X of 213 becomes 426 pixels.
	 */
	private float scale = 0;

	private ZCAsyncTask appTask;

	private PullToRefreshLayout appListPullToRefreshLayout;
	private SlideHolder mSlideHolder;
	private ListView offlineStoredViewsListView;
	private EditText editTxtSearch = null;

	/**
	 * Cleared by enableSearchEditText once a pull-to-refresh completes.
	 */
	private boolean isPullToRefreshRunning = false;
	/**
	 * Set just before runAsyncTask executes the fetch.
	 */
	private boolean isAppFetchRunning = false;

	private RelativeLayout notificationslayout, feedbackLayout, frequentlyVisited, recentlyViewed, logoutlayout;
	private RelativeLayout personalAppsLayout, sharedAppsLayout, workspaceAppsLayout;

	private LinearLayout noDownloadsAvailable;

	private AnimatorSet animSetXY = null, animSetXYiconClick = null,
			animSetXYmenuClick = null, animSetXYdownloadiconClick = null;
	private RelativeLayout gifParent = null;

	private View clickView = null, menuView = null, downloadView = null;

	private AnimatorSet animSetXYReverse = null;

	/**
	 * One Handler per animation stage, created fresh on each startGifAnimation call so that
	 * stopGifAnimation can remove each stage's pending runnable separately.
	 */
	Handler gifHandler = null, menuHandler = null, overflowiconHandler = null,
			downloadIconHandler = null, repeatHanler = null,
			resetHandler = null;
	Runnable repeatRunnable = null, gifRunnable = null,
			downloadiconRunnable = null, menuRunnable = null,
			overflowrunnable = null, resetRunnable = null;

	/**
	 * Gate read by every animation stage; while false, each stage end falls through to
	 * resetAllViews instead of scheduling the next stage.
	 */
	boolean performAnim = false;

	@Override
	public void onPause() {

		super.onPause();
		// Hides the floating button whenever the screen leaves the foreground.
		MobileUtil.showHideFloatingButton(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request 999 is handled whatever the resultCode; only request 998 also requires
		// resultCode -1, the platform's RESULT_OK.
		if (requestCode == 999) {
			if (MobileUtil.isFromReceiver()) {

				// Drops cached components and detaches the list adapter, so the offline views list
				// shows nothing until it is repopulated.
				compHashMap = new HashMap<String, List<ZCComponent>>();
				offlineStoredViewsListView.setAdapter(null);
				// Feedback and logout need a connection, so they are hidden offline and shown
				// again online.
				if (!MobileUtil.isNetworkAvailable(this)) {
					feedbackLayout.setVisibility(View.GONE);

					logoutlayout.setVisibility(View.GONE);

				} else {

					feedbackLayout.setVisibility(View.VISIBLE);

					logoutlayout.setVisibility(View.VISIBLE);
				}

				((RelativeLayout) findViewById(R.id.layoutunsynced))
						.setVisibility(View.GONE);
				hideKeyBoard();
				// The 150 ms delay lets the keyboard hide before the slide holder opens in syncing
				// mode.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						mSlideHolder.open();
						mSlideHolder.setSyncing(true);
					}
				}, 150);
			} else {
				// Selects group 6 and starts a new fetch; setAppTask keeps a reference to the
				// running task.
				int groupPosition = 6;
				setGroupPosition(groupPosition, 0);
				ZCAsyncTask apptask = new ZCAsyncTask(this);
				setAppTask(apptask);
				apptask.execute();
			}
		}

		else if (resultCode == -1 && requestCode == 998) {

			// Same fetch path as request 999, but for group 7.
			int groupPosition = 7;
			setGroupPosition(groupPosition, 0);
			ZCAsyncTask apptask = new ZCAsyncTask(this);
			setAppTask(apptask);
			apptask.execute();

		}
	}


	void setPositionHashMap(HashMap<Integer, ZCComponent> positionHashMap) {
		this.positionHashMap = positionHashMap;
	}


	// Returns true when the network is available; otherwise filters the
	// application list down to the offlined apps and returns false.
	public boolean getOfflinedApps(ZCAppList zcAppList, int groupPosition,
			int childPosition) {
		boolean returnValue = true;
		// With a network, the list is left as is and true is returned; offline, false is returned
		// even when no filtering was possible.
		if (!MobileUtil.isNetworkAvailable(this)) {
			List<String> appLinkNames = null;

			List<ZCApplication> tempZCApplst;
			// A null or empty app list leaves zcApplicationList unchanged.
			if (zcAppList.getApps() != null && zcAppList.getApps().size() > 0) {
				if (groupPosition == 0) {
					// Group 0 assumes every app shares the first app's owner and keeps the apps
					// whose link name is among that owner's stored link names, in their original
					// order.
					String appOwner = zcAppList.getApps().get(0).getAppOwner();
					appLinkNames = ZOHOCreator.getAppLinkNames(appOwner);
					zcApplicationList = new ArrayList<ZCApplication>();
					tempZCApplst = zcAppList.getApps();
					for (int j = 0; j < tempZCApplst.size(); j++) {
						ZCApplication zcApp = tempZCApplst.get(j);
						for (int i = 0; i < appLinkNames.size(); i++) {
							if (zcApp.getAppLinkName().equals(appLinkNames.get(i))) {
								zcApplicationList.add(zcApp);
								break;
							}
						}
					}
				} else if (groupPosition == 1 || groupPosition == 2
						) {
					zcApplicationList = new ArrayList<ZCApplication>();

					SparseArray<String> sArray = ZOHOCreator
							.getRecordDBHelper()
							.getOfflinedApplicationList();

					List<ZCApplication> zcApps = zcAppList.getApps();
					for (int i = 0; i < zcApps.size(); i++) {
						ZCApplication zcApp = zcApps.get(i);
						// Builds the key used by the offlined list, e.g. owner "team" and link
						// "crm" give "team_SPLIT_crm".
						String appName = zcApp.getAppOwner()
								+ "_SPLIT_"
								+ zcApp.getAppLinkName();
						for (int j = 0; j < sArray.size(); j++) {
							if (sArray.get(j).equals(appName)) {
								zcApplicationList.add(zcApp);
								// Stops at the first match so that each app is added at most once.
								break;
							}
						}
					}

				}
			}
			returnValue = false;
		}

		return returnValue;
	}

	/**
	 * Hides seven drawer entries; feedbackLayout keeps its current visibility.
	 */
	public void setHamburgerLayoutsVisibility() {

		personalAppsLayout.setVisibility(View.GONE);
		sharedAppsLayout.setVisibility(View.GONE);
		workspaceAppsLayout.setVisibility(View.GONE);
		recentlyViewed.setVisibility(View.GONE);
		frequentlyVisited.setVisibility(View.GONE);
		notificationslayout.setVisibility(View.GONE);
			logoutlayout.setVisibility(View.GONE);

	}

	void startGifAnimation() {

		// Pivots are set before the scale animators are built so that the 1 to 1.3 zoom grows from
		// that point rather than from the view's centre.
		gifParent.setPivotX(213 * scale);
		gifParent.setPivotY(10 * scale);
		ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(gifParent, "scaleX",
				1f, 1.3f);
		ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(gifParent, "scaleY",
				1f, 1.3f);
		animSetXY = new AnimatorSet();
		animSetXY.playTogether(scaleDownX, scaleDownY);
		animSetXY.setDuration(400);

		gifHandler = new Handler();
		menuHandler = new Handler();
		overflowiconHandler = new Handler();
		downloadIconHandler = new Handler();
		repeatHanler = new Handler();
		resetHandler = new Handler();
		// All runnables are assigned here before the first post fires 1000 ms later, since
		// gifRunnable and the listeners read these fields only when they run.
		resetRunnable = new Runnable() {

			@Override
			public void run() {
				resetAllViews();

			}
		};

		gifRunnable = new Runnable() {

			@Override
			public void run() {
				animSetXY.start();
				// The listener is attached after start, but it still receives the end callback,
				// which moves the chain on to the overflow-icon stage.
				animSetXY.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@SuppressLint("NewApi")
					@Override
					public void onAnimationEnd(Animator animation) {
						if (performAnim) {
							// Builds the tap effect on clickView: it fades from 1 to 0 while
							// growing from 0 to 1.2, and is started 400 ms later by
							// overflowrunnable.
							ObjectAnimator objectAnimatorfadein = ObjectAnimator
									.ofFloat(clickView, View.ALPHA, 1f, 0f);

							ObjectAnimator objectAnimatorscalex = ObjectAnimator
									.ofFloat(clickView, View.SCALE_X, 0f, 1.2f);

							ObjectAnimator objectAnimatorscaleY = ObjectAnimator
									.ofFloat(clickView, View.SCALE_Y, 0f, 1.2f);

							animSetXYiconClick = new AnimatorSet();
							animSetXYiconClick
									.playTogether(objectAnimatorfadein,
											objectAnimatorscalex,
											objectAnimatorscaleY);
							animSetXYiconClick.setDuration(400);

							overflowiconHandler.postDelayed(overflowrunnable,
									400);
						} else {
							resetAllViews();
						}

					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

				});
			}
		};
		gifHandler.postDelayed(gifRunnable, 1000);

		downloadiconRunnable = new Runnable() {

			@Override
			public void run() {
				animSetXYdownloadiconClick.start();
				downloadView.setVisibility(View.VISIBLE);
				animSetXYdownloadiconClick.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// After the download-icon stage, views are reset after 300 ms and, while
						// performAnim holds, the whole cycle restarts 900 ms later through
						// repeatRunnable.
						resetHandler.postDelayed(resetRunnable, 300);

						if (performAnim)
							repeatHanler.postDelayed(repeatRunnable, 900);

					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

				});
			}

		};

		repeatRunnable = new Runnable() {

			@Override
			public void run() {

				if (performAnim) {

					// Restarting animSetXY fires its end listeners again, which rebuilds the
					// overflow, menu and download stages for another loop.
					animSetXY.setDuration(400);
					animSetXY.start();
				} else {
					resetAllViews();
				}
			}
		};

		menuRunnable = new Runnable() {

			@Override
			public void run() {
				animSetXYmenuClick.start();
				menuView.setVisibility(View.VISIBLE);
				animSetXYmenuClick.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@SuppressLint("NewApi")
					@Override
					public void onAnimationEnd(Animator animation) {

						if (performAnim) {

							// The download-icon effect uses a larger 1.4 scale and a longer 600 ms
							// duration than the overflow tap, and it starts 700 ms after the menu
							// opens.
							ObjectAnimator objectAnimatorfadein = ObjectAnimator
									.ofFloat(downloadView, View.ALPHA, 1f, 0f);

							ObjectAnimator objectAnimatorscalex = ObjectAnimator
									.ofFloat(downloadView, View.SCALE_X, 0f,
											1.4f);

							ObjectAnimator objectAnimatorscaleY = ObjectAnimator
									.ofFloat(downloadView, View.SCALE_Y, 0f,
											1.4f);

							animSetXYdownloadiconClick = new AnimatorSet();
							animSetXYdownloadiconClick.playTogether(
									objectAnimatorfadein, objectAnimatorscalex,
									objectAnimatorscaleY);
							animSetXYdownloadiconClick.setDuration(600);

							downloadIconHandler.postDelayed(
									downloadiconRunnable, 700);

						} else {
							resetAllViews();
						}
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

				});
			}
		};

		overflowrunnable = new Runnable() {

			@Override
			public void run() {

				animSetXYiconClick.start();
				clickView.setVisibility(View.VISIBLE);
				animSetXYiconClick.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@SuppressLint("NewApi")
					@Override
					public void onAnimationEnd(Animator animation) {
						if (performAnim) {

							// The tap marker is hidden before the menu grows from scale 0 to 1
							// around its top-right pivot; the menu starts 200 ms later.
							clickView.setVisibility(View.GONE);

							menuView.setPivotX(111 * scale);
							menuView.setPivotY(3 * scale);

							ObjectAnimator objectAnimatorscalexmenu = ObjectAnimator
									.ofFloat(menuView, View.SCALE_X, 0f, 1f);

							ObjectAnimator objectAnimatorscaleYmenu = ObjectAnimator
									.ofFloat(menuView, View.SCALE_Y, 0f, 1f);

							animSetXYmenuClick = new AnimatorSet();
							animSetXYmenuClick.playTogether(
									objectAnimatorscalexmenu,
									objectAnimatorscaleYmenu);
							animSetXYmenuClick.setDuration(400);
							menuHandler.postDelayed(menuRunnable, 200);

						} else {
							resetAllViews();
						}
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

				});
			}
		};
	}

	void stopGifAnimation() {
		System.currentTimeMillis();
		// Views are reset only if an animation was active; the flag is then cleared, so any
		// listener that still fires takes the reset branch.
		if (performAnim)
			resetAllViews();
		performAnim = false;
		// Each pending stage runnable is removed and each animator cancelled; the null checks
		// cover a stop made before startGifAnimation ever ran.
		if (gifHandler != null)
			if (gifRunnable != null)
				gifHandler.removeCallbacks(gifRunnable);
		if (animSetXY != null)
			animSetXY.cancel();
		if (overflowiconHandler != null)
			if (overflowrunnable != null)
				overflowiconHandler.removeCallbacks(overflowrunnable);
		if (animSetXYiconClick != null)
			animSetXYiconClick.cancel();
		if (menuHandler != null)
			if (menuRunnable != null)
				menuHandler.removeCallbacks(menuRunnable);
		if (animSetXYmenuClick != null)
			animSetXYmenuClick.cancel();
		if (downloadIconHandler != null)
			if (downloadiconRunnable != null)
				downloadIconHandler.removeCallbacks(downloadiconRunnable);
		if (animSetXYdownloadiconClick != null)
			animSetXYdownloadiconClick.cancel();
		if (repeatHanler != null)
			if (repeatRunnable != null)
				repeatHanler.removeCallbacks(repeatRunnable);
		if (animSetXYReverse != null)
			animSetXYReverse.cancel();
		// Also hides the empty-downloads message on every stop.
		noDownloadsAvailable.setVisibility(View.GONE);
	}

	void resetAllViews() {
		downloadView.setVisibility(View.GONE);
		menuView.setVisibility(View.GONE);
		clickView.setVisibility(View.GONE);

		// Single-value ofFloat animates from the current scale to 1; with a duration of 0 this
		// snaps gifParent back to normal size at once.
		ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(gifParent, "scaleX",
				1f);
		ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(gifParent, "scaleY",
				1f);
		animSetXYReverse = new AnimatorSet();
		animSetXYReverse.playTogether(scaleDownX, scaleDownY);
		animSetXYReverse.setDuration(0);
		animSetXYReverse.start();

	}

	public void resetlayouts() {
		// Completes the refresh only for non-edit-support users and only while a refresh is in
		// progress; otherwise nothing changes.
		if (!MobileUtil.isEditSupportUser() && appListPullToRefreshLayout.isRefreshing()) {
			appListPullToRefreshLayout.setRefreshComplete();
			enableSearchEditText();
		}

	}

	public void enableSearchEditText() {
		// Reverses the search box lock taken during a refresh: it clears the running flag, turns
		// off crouton display and makes the field clickable, enabled and focusable again.
		isPullToRefreshRunning = false;
		this.setShowCrouton(false);
		editTxtSearch.setClickable(true);
		editTxtSearch.setEnabled(true);
		editTxtSearch.setFocusable(true);
		editTxtSearch.setFocusableInTouchMode(true);
	}

	private void runAsyncTask() {
		appTask = new ZCAsyncTask(this);
		// Actions are disabled and the fetch flag is set before execute, so the UI is locked
		// before the background work begins.
		disableActions();
		isAppFetchRunning = true;
		appTask.execute();

	}

	/**
	 * No reaction to switches between offline and online mode on this screen.
	 */
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode,
			boolean isNetworkAvailable) {
	}
}
