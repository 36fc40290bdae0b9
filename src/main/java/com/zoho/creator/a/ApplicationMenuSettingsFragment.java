/*
 * Shows one of three lists of an application's locally held data, chosen by a position value:
 * downloaded reports (0), a user's notifications (1) or offline-saved form entries (2).
 * onCreateView reads the position, sets the host's title and runs a ZCAsyncTask with this fragment
 * as invoker. doInBackground fills fields for that position, and onPostExecute reads them to fill
 * the matching list or show an empty-state layout. An empty downloads screen plays a looping demo,
 * chained through handlers and animator sets and governed by the shared performAnim flag.
 * Returning from a started activity reruns the task.
 */
package com.zoho.creator.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCNotification;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApplicationMenuSettingsFragment extends ZCFragment implements ZCTaskInvoker {
    private Menu menu;
    OfflineFailedEntryDelArrayAdapter offlineFailedEntryAdapter = null;
    private ListView lstView = null;

    /**
     * Selects the screen: 0 downloads, 1 notifications, 2 offline entries; any other value loads
     * offline entries in doInBackground, but onPostExecute then changes nothing on screen.
     */
    private int position = 0;

    /**
     * Request codes let onActivityResult tell which started activity returned; both lead to a
     * reload, the downloads one only when result data comes back.
     */
    private static final int REQUEST_CODE_DOWNLOADED_VIEWS = 1;
    private static final int REQUEST_CODE_UNSYNCED = 2;

    /**
     * Starts as an empty map so the size check in onPostExecute works before any load;
     * doInBackground replaces it with the map the record database helper returns for the current
     * application.
     */
    HashMap<String, HashMap<String, String>> downloadedViews = new HashMap<String, HashMap<String, String>>();

    /**
     * Stays null until doInBackground runs for the offline-entries screen, so onPostExecute checks
     * both null and empty.
     */
    private HashMap<String, List<ZCComponent>> compHashMap = null;

    private OfflineComponentInApplicationListAdapter offlineComponentListArrayAdapter = null;

    private TextView offlineInfoTextView = null;

    /**
     * Layout ids handed out through the getters below; onCreateView sets them to the progress bar
     * layout and the network-error layout.
     */
    private int progressBarId = 0;

    private int reloadPageId = 0;

    private ZCAsyncTask asyncTask;

    ListView downloadedViewListView = null;
    ListView offlineStoredViewsListView = null;
    LinearLayout offlineStoredViewsListViewLayout = null;
    LinearLayout noFormsOrReportsAvailable = null;
    ListView notificationsListView = null;
    LinearLayout noDownloadsAvailable = null;
    private ZOHOUser zohoUser = null;

    private RelativeLayout gifParent = null;
    /**
     * Shared switch for the demo animation, set true only when the empty downloads layout is
     * shown. Every step checks it before scheduling the next, so clearing it in stopGifAnimation
     * ends the loop and sends steps still pending to resetAllViews.
     */
    boolean performAnim = false;

    /**
     * Screen density, used to turn the demo's dp pivot offsets into pixels; at density 2.0 a 213
     * dp pivot becomes 426 px.
     */
    float scale = 0.0f;

    private AnimatorSet animSetXY = null;
    private AnimatorSet animSetXYiconClick = null;
    private AnimatorSet animSetXYmenuClick = null;
    private AnimatorSet animSetXYdownloadiconClick = null;

    private View clickView = null;
    private View menuView = null;
    private View downloadView = null;
    private AnimatorSet animSetXYReverse = null;

    /**
     * One handler per demo step, so stopGifAnimation can remove each step's pending runnable
     * separately.
     */
    Handler gifHandler = null, menuHandler = null, overflowiconHandler = null, downloadIconHandler = null, repeatHanler = null,
            resetHandler = null;
    Runnable repeatRunnable = null, gifRunnable = null, downloadiconRunnable = null, menuRunnable = null, overflowrunnable = null,
            resetRunnable = null;
    /**
     * Holds network availability at load time, not a count of failed entries; it is passed to the
     * offline adapter and to the offline form activity.
     */
    boolean isFailedEntries = false;
    private HashMap<Integer, ZCComponent> positionHashMap = null;

    /**
     * Starts as an empty list so onPostExecute shows the no-notifications message when no user was
     * supplied and doInBackground skipped the fetch.
     */
    private List<ZCNotification> zcNotifications = new ArrayList<ZCNotification>();
    ZCApplication zcApp = null;
    /**
     * Font scale seen when the layout was last set up; onConfigurationChanged compares against it
     * to decide whether text sizes must be reapplied.
     */
    private float activityFontScale = 0f;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper restarts the app from the splash screen when the process was killed during an
        // offline backup; creation then stops here.
        boolean isAppKilledWhileOfflineBackup = MobileUtil.startAppFromSplashIfAppKilled(getActivity());
        if (isAppKilledWhileOfflineBackup) {
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.application_menu_settings, container, false);
        // Checked again because this callback runs on its own; in that case the bare layout is
        // returned with no views bound and no task started, so fields used later stay null.
        boolean isAppKilledWhileOfflineBackup = MobileUtil.startAppFromSplashIfAppKilled(getActivity());
        if(isAppKilledWhileOfflineBackup) {
            return rootView;
        }
        // System font scale, 1.0 when unset, becomes the baseline for onConfigurationChanged.
        activityFontScale =  android.provider.Settings.System.getFloat(getActivity().getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
        zcApp = ZOHOCreator.getCurrentApplication();
        setProgressBarId(R.id.relativelayout_progressbar);
        setReloadPageId(R.id.networkerrorlayout);
        Toolbar toolBar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolBar.setVisibility(View.GONE);
        scale = getResources().getDisplayMetrics().density;
        // A bottom-bar host passes the position in fragment arguments; any other host passes it in
        // its launching intent. Both default to 0, the downloads screen.
        if(getActivity() instanceof  ComponentsInBottomBarActivity){
            position = getArguments().getInt("POSITION",0);
        }else{
            position = getActivity().getIntent().getIntExtra("POSITION", 0);
        }
        downloadedViewListView = (ListView) rootView.findViewById(R.id.downloaded_views_lstView);
        // Set from the network state before the task runs; doInBackground refreshes it for the
        // offline-entries screen.
        isFailedEntries = MobileUtil.isNetworkAvailable(getActivity());
        offlineStoredViewsListView = (ListView) rootView.findViewById(R.id.offline_views_listview);
        offlineStoredViewsListViewLayout = (LinearLayout) rootView.findViewById(R.id.layoutForOfflineViewListView);
        notificationsListView = (ListView) rootView.findViewById(R.id.notifications_listview);
        noFormsOrReportsAvailable = (LinearLayout) rootView.findViewById(R.id.accessed_component_empty);
        noDownloadsAvailable = (LinearLayout) rootView.findViewById(R.id.no_downloads_available);
        offlineInfoTextView = (ProximaNovaTextView) rootView.findViewById(R.id.noComponentsAvailableTextview2);
        clickView = rootView.findViewById(R.id.overflowiconclickview);
        downloadView = rootView.findViewById(R.id.downloadiconclickview);
        menuView = rootView.findViewById(R.id.menulist);
        // Layout type 3 gets its own empty-state background colour.
        if (ZCTheme.getLayoutType() == 3) {
            noFormsOrReportsAvailable.setBackgroundColor(getResources().getColor(R.color.ios_layout_background_color));
        }
        // The title view belongs to the host activity's layout, so this fragment needs a host that
        // contains it.
        ProximaNovaTextView textView = (ProximaNovaTextView) getActivity().findViewById(R.id.actionBarTitle);
        textView.setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
        if (position == 0) {
            textView.setText(getString(R.string.ui_label_downloads));
        } else if (position == 1) {
            // The user is read only for the notifications screen; without it doInBackground
            // fetches nothing and the empty message shows.
            if(getActivity() instanceof ComponentsInBottomBarActivity){
                zohoUser = getArguments().getParcelable("ZOHOUSER");
            }else{
                zohoUser = getActivity().getIntent().getParcelableExtra("ZOHOUSER");
            }
            textView.setText(getString(R.string.appsettings_label_notifications));
        } else {
            textView.setText(getString(R.string.applicationlist_label_offlineentries));
        }
        // The task gets this fragment as its invoker; doInBackground fills fields that
        // onPostExecute reads, so position and zohoUser must be set before execute.
        asyncTask = new ZCAsyncTask(this);
        asyncTask.execute();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Chooses the list or empty state for the current position; each branch hides the other
     * screens' lists so only one section is visible.
     */
    @Override
    public void onPostExecute() {
        if (position == 0) {
            notificationsListView.setVisibility(View.GONE);
            offlineStoredViewsListViewLayout.setVisibility(View.GONE);
            downloadedViewListView.setVisibility(View.VISIBLE);
            // At least one downloaded view fills the list; otherwise the empty layout shows the
            // three demo steps and starts the looping demo.
            if (downloadedViews.size() > 0) {
                noDownloadsAvailable.setVisibility(View.GONE);
                setAdapterForDownloadedViews();
            } else {
                downloadedViewListView.setVisibility(View.GONE);
                noDownloadsAvailable.setVisibility(View.VISIBLE);
                ((TextView) getActivity().findViewById(R.id.noDownloadsAvailableTextview)).setText(R.string.offline_donwloaddemo_label_noreportsdownloaded);
                ((TextView) getActivity().findViewById(R.id.noDownloadsAvailableTextview2)).setVisibility(View.VISIBLE);
                ((TextView) getActivity().findViewById(R.id.noDownloadsAvailableTextview3)).setVisibility(View.VISIBLE);
                ((TextView) getActivity().findViewById(R.id.noDownloadsAvailableTextview4)).setVisibility(View.VISIBLE);
                ((TextView) getActivity().findViewById(R.id.noDownloadsAvailableTextview5)).setVisibility(View.VISIBLE);
                ((TextView) getActivity().findViewById(R.id.noDownloadsAvailableTextview2)).setText(getString(R.string.offline_downloaddemo_label_downloadreportforoffline));
                ((TextView) getActivity().findViewById(R.id.noDownloadsAvailableTextview3)).setText(getString(R.string.offline_downloaddemo_label_step1) + ":\t\t" + getString(R.string.offline_downloaddemo_label_gotoanyreport));
                ((TextView) getActivity().findViewById(R.id.noDownloadsAvailableTextview4)).setText(getString(R.string.offline_downloaddemo_label_step2) + ":\t\t" + getString(R.string.offline_downloaddemo_label_tapoverflowicon));
                ((TextView) getActivity().findViewById(R.id.noDownloadsAvailableTextview5)).setText(getString(R.string.offline_downloaddemo_label_step3) + ":\t\t" + getString(R.string.offline_downloaddemo_label_taponthedownloadicon));
                // gifParent and performAnim are both set only on this path, and the demo that
                // scales gifParent is started only from here.
                gifParent = (RelativeLayout) getActivity().findViewById(R.id.gifchild);
                performAnim = true;
                startGifAnimation();
            }
        } else if (position == 1) {
            // No notifications shows the shared no-content layout with the notifications message
            // in place of the list.
            if (zcNotifications.size() == 0) {
                noFormsOrReportsAvailable.setVisibility(View.VISIBLE);
                ((TextView) getActivity().findViewById(R.id.noComponentsAvailableTextview)).setText(R.string.notificationlist_nonotifications);
                notificationsListView.setVisibility(View.GONE);
            } else {
                notificationsListView.setVisibility(View.VISIBLE);
                downloadedViewListView.setVisibility(View.GONE);
                offlineStoredViewsListViewLayout.setVisibility(View.GONE);
                List<String> headerList = new ArrayList<>();
                HashMap<String, List<ZCNotification>> notificationMap = new HashMap<>();
                for (int i = 0; i < zcNotifications.size(); i++) {
                    ZCNotification notification = zcNotifications.get(i);
                    String title = notification.getTitle();
                    List<ZCNotification> notList = new ArrayList<>();
                    if (title.isEmpty()) {
                        continue;
                    } else {
                        if (!notificationMap.containsKey(title)) {
                            headerList.add(title);
                            notList.add(notification);
                        } else {
                            notList = notificationMap.get(title);
                            notList.add(notification);
                        }
                        notificationMap.put(title, notList);
                    }
                }
                // The adapter receives the fetched list as is; a row click opens the record
                // summary for that notification's record id and application owner.
                AdapterForNotificationsList adapterForNotificationsList = new AdapterForNotificationsList(getContext(),
                        zcNotifications);
                notificationsListView.setAdapter(adapterForNotificationsList);
                notificationsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here position is the clicked row index, shadowing the screen position
                        // field.
                        ZCNotification notification = adapterForNotificationsList.getItem(position);
                        String rfIdContent = notification.getRfID();
                        Intent notificationIntent = new Intent(getContext(), RecordsSummaryActivity.class);
                        notificationIntent.putExtra("notification", true);
                        notificationIntent.putExtra("notificationList", true);
                        notificationIntent.putExtra("APP_OWNER", notification.getAppOwnerName());
                        notificationIntent.putExtra("RFIDCONTENT", rfIdContent);
                        startActivity(notificationIntent);
                    }
                });
            }
        } else if (position == 2) {
            downloadedViewListView.setVisibility(View.GONE);
            offlineStoredViewsListViewLayout.setVisibility(View.VISIBLE);
            notificationsListView.setVisibility(View.GONE);
            // For a non-empty map the adapter gets the component list of the first entry the map's
            // iterator yields; an empty or null map shows the no-forms message and the
            // automatic-save hint instead.
            if (compHashMap != null && compHashMap.size() > 0) {
                List<ZCComponent> offlinedZCComponents = new ArrayList<ZCComponent>();
                Iterator<Map.Entry<String, List<ZCComponent>>> keyIterator = compHashMap.entrySet().iterator();
                if (keyIterator.hasNext()) {
                    Map.Entry<String, List<ZCComponent>> pairs = keyIterator.next();
                    String key = pairs.getKey();
                    offlinedZCComponents = compHashMap.get(key);
                }
                offlineComponentListArrayAdapter = new OfflineComponentInApplicationListAdapter(getContext(), offlinedZCComponents,
                        isFailedEntries);
                offlineStoredViewsListView.setAdapter(offlineComponentListArrayAdapter);
                offlineInfoTextView.setVisibility(View.GONE);
            } else {
                noFormsOrReportsAvailable.setVisibility(View.VISIBLE);
                ((TextView) getActivity().findViewById(R.id.noComponentsAvailableTextview)).setText(R.string.offline_message_noforms);
                offlineInfoTextView.setVisibility(View.VISIBLE);
                offlineInfoTextView.setText(getString(R.string.offline_label_formsareautomaticallysaved));
                offlineStoredViewsListViewLayout.setVisibility(View.GONE);
            }

            // Attached in both branches; a click opens the offline form for that component with
            // the current network flag, and its return reloads this screen through
            // REQUEST_CODE_UNSYNCED.
            offlineStoredViewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                    ZCComponent zcComponent = (ZCComponent) listView.getItemAtPosition(position);
                    if (zcComponent != null) {
                        Intent intent = new Intent(getActivity(), OfflineFormActivity.class);
                        intent.putExtra("ZCCOMPONENT", zcComponent);
                        intent.putExtra("ISFAILEDENTRIES", isFailedEntries);
                        startActivityForResult(intent, REQUEST_CODE_UNSYNCED);
                    }
                }
            });
        }
    }

    /**
     * Returns the host activity, used as context by the adapters and intents here; it is null
     * while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Loads what onPostExecute shows into the field for the current position: downloaded view
     * details of the current application from the record database, the user's notifications with
     * the current network availability, or the offline component list of the current application.
     * Errors from those calls propagate as ZCException.
     */
    @Override
    public void doInBackground() throws ZCException {
        if (position == 0) {
            ZCRecordsDBHelper dBHelper = ZOHOCreator.getRecordDBHelper();
            downloadedViews = dBHelper.getDownloadedViewDetails("view_details", ZOHOCreator
                    .getCurrentApplication().getAppOwner(), ZOHOCreator.getCurrentApplication().getAppLinkName());
        } else if (position == 1) {
            if (zohoUser != null) {
                zcNotifications = ZOHOCreator.getNotificationsList(zohoUser.getId(), MobileUtil.isNetworkAvailable(getActivity()), false);
            }
        } else {
            // Rechecked here so the flag matches the network state used for the offline component
            // query and later handed to the adapter.
            isFailedEntries = MobileUtil.isNetworkAvailable(getActivity());
            compHashMap = ZOHOCreator.getRecordDBHelper().getOfflinedComponentList(isFailedEntries, zcApp.getAppOwner(),
                    zcApp.getAppLinkName());
        }

    }

    @Override
    public int getProgressBarId() {
        return progressBarId;
    }

    @Override
    public void setProgressBarId(int progressBarId) {
        this.progressBarId = progressBarId;
    }

    /**
     * Crouton display is fixed off: the setter ignores its argument and the getter always returns
     * false.
     */
    @Override
    public void setShowCrouton(boolean showCrouton) {
    }

    @Override
    public boolean getShowCrouton() {
        return false;
    }

    @Override
    public int getReloadPageId() {
        return reloadPageId;
    }

    @Override
    public void setReloadPageId(int reloadPageId) {
        this.reloadPageId = reloadPageId;
    }

    /**
     * Builds the downloads list from downloadedViews, keeping one map per application link name,
     * owner and component link name; two stored entries for the same report that differ only in
     * other fields give one row, whichever the map's iteration reaches first. Every entry is
     * compared against the whole list built so far, so work grows with the square of the count.
     */
    private void setAdapterForDownloadedViews() {
        Iterator<Map.Entry<String, HashMap<String, String>>> keyIterator = downloadedViews.entrySet().iterator();
        List<HashMap<String, String>> listOfDownloadedViewsInApplication = new ArrayList<HashMap<String, String>>();
        while (keyIterator.hasNext()) {
            Map.Entry<String, HashMap<String, String>> pairs = keyIterator.next();
            String key = pairs.getKey();
            HashMap<String, String> downloadedView = downloadedViews.get(key);
            boolean isThisViewAlreadyAdded = false;
            for (int m = 0; m < listOfDownloadedViewsInApplication.size(); m++) {
                HashMap<String, String> innerViewMap = listOfDownloadedViewsInApplication.get(m);
                if (innerViewMap.get("APP_LINK_NAME").equals(downloadedView.get("APP_LINK_NAME"))
                        && innerViewMap.get("APP_OWNER").equals(downloadedView.get("APP_OWNER"))
                        && innerViewMap.get("COMP_LINK_NAME").equals(downloadedView.get("COMP_LINK_NAME"))) {
                    isThisViewAlreadyAdded = true;
                    break;
                }
            }
            if (isThisViewAlreadyAdded == false) {
                listOfDownloadedViewsInApplication.add(downloadedView);
            }
        }
        AdapterForDownloadedViewsInApplicationList downloadsListViewAdapter = new AdapterForDownloadedViewsInApplicationList(getContext(),
                listOfDownloadedViewsInApplication);
        downloadedViewListView.setAdapter(downloadsListViewAdapter);
        downloadedViewListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapView, View view, int position, long id) {
                // A row click opens the downloads criteria screen for that view in stored mode
                // with the user, table, application and component names; group and child positions
                // are fixed at 0, and a return carrying data reloads this list.
                HashMap<String, String> map = (HashMap<String, String>) adapView.getItemAtPosition(position);
                String appOwner = map.get("APP_OWNER");
                String appLinkName = map.get("APP_LINK_NAME");
                String compDisp = map.get("VIEW_DISP_NAME");
                String compLink = map.get("COMP_LINK_NAME");
                String customFilterId = map.get("CUSTOM_FILTER_ID");
                String customFilterName = map.get("CUSTOM_FILTER_NAME");
                String tableName = map.get("TABLE_NAME");
                String status = map.get("STATUS");
                Class nextActivityClass = DownloadsCriteriaTimeDispActivity.class;
                Intent intent = new Intent(getActivity(), nextActivityClass);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("ZOHOUSER", zohoUser);
                intent.putExtras(mBundle);
                intent.putExtra("CHILDPOSITION", 0);
                intent.putExtra("GROUPPOSITION", 0);
                intent.putExtra("STORED_VIEW", true);
                intent.putExtra("TABLE_NAME", tableName);
                intent.putExtra("APP_LINK_NAME", appLinkName);
                intent.putExtra("APP_OWNER", appOwner);
                intent.putExtra("COMP_LINK_NAME", compLink);
                intent.putExtra("COMP_DISP_NAME", compDisp);
                startActivityForResult(intent, REQUEST_CODE_DOWNLOADED_VIEWS);
            }
        });
    }

    // Looping demo for the empty downloads screen: zoom in, tap the overflow icon,
    // open the menu, tap the download icon, reset and repeat while performAnim is set.
    void startGifAnimation() {

        // Pivot set at 213 dp across and 10 dp down, scaled by density, so the 1.0 to 1.3 zoom
        // grows from that point.
        gifParent.setPivotX(213 * scale);
        gifParent.setPivotY(10 * scale);
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(gifParent, "scaleX", 1.0f, 1.3f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(gifParent, "scaleY", 1.0f, 1.3f);

        // 400 ms zoom; repeatRunnable restarts this same set, so its end listener drives every
        // cycle of the demo.
        animSetXY = new AnimatorSet();
        animSetXY.playTogether(scaleDownX, scaleDownY);
        animSetXY.setDuration(400);

        // A Handler made this way binds to the calling thread's looper, and every step touches
        // views, so this must be called on the main thread.
        gifHandler = new Handler();
        menuHandler = new Handler();
        overflowiconHandler = new Handler();
        downloadIconHandler = new Handler();
        repeatHanler = new Handler();
        resetHandler = new Handler();

        // Posted after each download-icon tap to return the demo to its first frame before the
        // next cycle.
        resetRunnable = new Runnable() {

            @Override
            public void run() {
                resetAllViews();

            }
        };
        // First step: starts the zoom; when it ends with performAnim set, it builds the
        // overflow-icon tap effect, fading out while growing from 0 to 1.2 over 400 ms, and posts
        // the next step 400 ms later.
        gifRunnable = new Runnable() {
            @Override
            public void run() {
                animSetXY.start();
                animSetXY.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    @SuppressLint("NewApi")
                    public void onAnimationEnd(Animator animation) {

                        if(performAnim) {
                            ObjectAnimator objectAnimatorfadein = ObjectAnimator.ofFloat(clickView, View.ALPHA, 1.0f, 0.0f);
                            ObjectAnimator objectAnimatorscalex = ObjectAnimator.ofFloat(clickView, View.SCALE_X, 0.0f, 1.2f);
                            ObjectAnimator objectAnimatorscaleY = ObjectAnimator.ofFloat(clickView, View.SCALE_Y, 0.0f, 1.2f);
                            animSetXYiconClick = new AnimatorSet();
                            animSetXYiconClick.playTogether(objectAnimatorfadein, objectAnimatorscalex, objectAnimatorscaleY);
                            animSetXYiconClick.setDuration(400);
                            overflowiconHandler.postDelayed(overflowrunnable, 400);
                        }else{
                            resetAllViews();
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });

            }
        };
        // The remaining runnables are assigned below before this method returns, so they are set
        // when the first step runs. A first cycle takes 1000 + 400 + 400 + 400 + 200 + 400 + 700 +
        // 600 = 4100 ms to the end of the download tap, with the reset at 4400 ms and the next
        // zoom at 5000 ms.
        gifHandler.postDelayed(gifRunnable, 1000);

        // Fourth step: shows and plays the download-icon tap; on end it posts the reset after 300
        // ms and, while performAnim holds, the repeat after 900 ms, so the reset lands before the
        // next zoom.
        downloadiconRunnable = new Runnable() {

            @Override
            public void run() {

                // animSetXYdownloadiconClick is created in the menu step's end handler, so this
                // step depends on that step having run first.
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

                        resetHandler.postDelayed(resetRunnable, 300);
                        if(performAnim) {
                            repeatHanler.postDelayed(repeatRunnable, 900);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {


                    }
                });

            }
        };
        // Restarts only the zoom; the end listener added to animSetXY in gifRunnable then replays
        // the remaining steps.
        repeatRunnable = new Runnable() {

            @Override
            public void run() {
                if(performAnim) {
                    animSetXY.setDuration(400);
                    animSetXY.start();
                }else{
                    resetAllViews();
                }

            }
        };
        // Third step: shows the menu and scales it up from 0 over 400 ms; on end it builds the
        // download-icon tap, fading out while growing to 1.4 over 600 ms, and posts it after 700
        // ms.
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

                    @Override
                    @SuppressLint("NewApi")
                    public void onAnimationEnd(Animator animation) {

                        if(performAnim){
                            ObjectAnimator objectAnimatorfadein = ObjectAnimator
                                    .ofFloat(downloadView, View.ALPHA, 1.0f, 0.0f);
                            ObjectAnimator objectAnimatorscalex = ObjectAnimator.ofFloat(downloadView, View.SCALE_X, 0.0f,
                                    1.4f);
                            ObjectAnimator objectAnimatorscaleY = ObjectAnimator.ofFloat(downloadView, View.SCALE_Y, 0.0f,
                                    1.4f);
                            animSetXYdownloadiconClick = new AnimatorSet();
                            animSetXYdownloadiconClick.playTogether(objectAnimatorfadein, objectAnimatorscalex, objectAnimatorscaleY);
                            animSetXYdownloadiconClick.setDuration(600);
                            downloadIconHandler.postDelayed(downloadiconRunnable, 700);
                        }else{
                            resetAllViews();
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });

            }
        };

        // Second step: shows and plays the overflow-icon tap; on end it hides the tap view, pivots
        // the menu at 111 dp across and 3 dp down, and posts the menu step after 200 ms.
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

                    @Override
                    @SuppressLint("NewApi")
                    public void onAnimationEnd(Animator animation) {
                        if(performAnim){
                            clickView.setVisibility(View.GONE);
                            menuView.setPivotX(111 * scale);
                            menuView.setPivotY(3 * scale);
                            ObjectAnimator objectAnimatorscalexmenu = ObjectAnimator.ofFloat(menuView, View.SCALE_X, 0.0f, 1.0f);
                            ObjectAnimator objectAnimatorscaleYmenu = ObjectAnimator.ofFloat(menuView, View.SCALE_Y, 0.0f, 1.0f);
                            animSetXYmenuClick = new AnimatorSet();
                            animSetXYmenuClick.playTogether(objectAnimatorscalexmenu, objectAnimatorscaleYmenu);
                            animSetXYmenuClick.setDuration(400);

                            menuHandler.postDelayed(menuRunnable, 200);
                        }else{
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

    /**
     * Stops the demo: resets the views only if it was running, clears performAnim so listeners
     * still pending take their reset branch, removes pending steps and cancels the animator sets,
     * then hides the empty downloads layout. The null checks cover a call made when the demo never
     * started, such as when downloads existed.
     */
    void stopGifAnimation() {

        long gifAnimationTime = System.currentTimeMillis();
        // gifParent is assigned only where performAnim is set to true, so this guard keeps
        // resetAllViews from scaling a null view.
        if(performAnim){
            resetAllViews();
        }
        performAnim = false;
        if (gifHandler != null && gifRunnable != null) {
            gifHandler.removeCallbacks(gifRunnable);
        }
        if (animSetXY != null) {
            animSetXY.cancel();
        }
        if (overflowiconHandler != null && overflowrunnable != null) {
            overflowiconHandler.removeCallbacks(overflowrunnable);
        }
        if (animSetXYiconClick != null) {
            animSetXYiconClick.cancel();
        }
        if (menuHandler != null && menuRunnable != null) {
            menuHandler.removeCallbacks(menuRunnable);
        }
        if (animSetXYmenuClick != null) {
            animSetXYmenuClick.cancel();
        }
        if (downloadIconHandler != null && downloadiconRunnable != null) {
            downloadIconHandler.removeCallbacks(downloadiconRunnable);
        }
        if (animSetXYdownloadiconClick != null) {
            animSetXYdownloadiconClick.cancel();
        }
        if (repeatHanler != null && repeatRunnable != null) {
            repeatHanler.removeCallbacks(repeatRunnable);
        }
        if (animSetXYReverse != null) {
            animSetXYReverse.cancel();
        }
        noDownloadsAvailable.setVisibility(View.GONE);
    }

    /**
     * Hides the three tap overlays and snaps the image back to normal size: a single target value
     * animates from the current scale to 1.0, and zero duration makes the change immediate.
     */
    void resetAllViews() {

        downloadView.setVisibility(View.GONE);
        menuView.setVisibility(View.GONE);
        clickView.setVisibility(View.GONE);
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(gifParent, "scaleX", 1.0f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(gifParent, "scaleY", 1.0f);
        animSetXYReverse = new AnimatorSet();
        animSetXYReverse.playTogether(scaleDownX, scaleDownY);
        animSetXYReverse.setDuration(0);
        animSetXYReverse.start();
    }

    void setPositionHashMap(HashMap<Integer, ZCComponent> positionHashMap) {
        this.positionHashMap = positionHashMap;
    }

    /**
     * Called by the host on back: stops the demo on the downloads screen, cancels a load still
     * running with interruption allowed, then finishes the activity.
     */
    public void onBackPressed() {
        if (position == 0) {
            stopGifAnimation();
        }
        if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            asyncTask.cancel(true);
        }
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the offline form reloads regardless of result code; a return from the
        // downloads criteria screen reloads only when result data is present, so a return without
        // data leaves the list as is.
        if (requestCode == REQUEST_CODE_UNSYNCED) {
            asyncTask = new ZCAsyncTask(this);
            asyncTask.execute();
        }else if (requestCode == REQUEST_CODE_DOWNLOADED_VIEWS) {
            if (data == null) {
                return;
            } else {
                asyncTask = new ZCAsyncTask(this);
                asyncTask.execute();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Text sizes are reapplied only when the system font scale differs from the recorded one;
        // display metrics are adjusted for the new configuration before any dimension is read
        // below.
        float currentDeviceFontScale =  Settings.System.getFloat(getActivity().getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
        MobileUtil.changeDisplayMetricsForConfiguration(getActivity(), newConfig);
        if(currentDeviceFontScale != activityFontScale){
            activityFontScale = currentDeviceFontScale;
            if(position == 0){
                ((TextView) getActivity().findViewById(R.id.noDownloadsAvailableTextview)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.no_download_title));
                if (downloadedViewListView != null) {
                    // Setting the list's existing adapter again makes it rebuild its rows, so they
                    // pick up the new dimensions.
                    AdapterForDownloadedViewsInApplicationList showListAdapter = (AdapterForDownloadedViewsInApplicationList)downloadedViewListView.getAdapter();
                    downloadedViewListView.setAdapter(showListAdapter);
                }
            } else if(position == 1){
                if(notificationsListView != null){
                    AdapterForNotificationsList showListAdapter  = (AdapterForNotificationsList)notificationsListView.getAdapter();
                    notificationsListView.setAdapter(showListAdapter);
                }
                ((TextView) getActivity().findViewById(R.id.noComponentsAvailableTextview)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.empty_text_display_text));
            }else if(position == 2){
                if (offlineStoredViewsListView != null) {
                    // The offline adapter exists only after a non-empty load, hence this second
                    // null check.
                    if (offlineComponentListArrayAdapter != null) {
                        offlineStoredViewsListView.setAdapter(offlineComponentListArrayAdapter);
                    }
                }
                ((TextView) getActivity().findViewById(R.id.noComponentsAvailableTextview)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.empty_text_display_text));
                offlineInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.subtext_in_offline_message));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the app's configuration no longer matches the system's, for example after a font
        // size change while paused, the system configuration is passed on so text sizes are
        // refreshed.
        boolean isConfigurationChanged =  MobileUtil.isAppConfigurationDifferentFromSystem(getActivity());
        if (isConfigurationChanged) {
            onConfigurationChanged(Resources.getSystem().getConfiguration());
        }
    }

    @Override
    public void onDestroyView() {
        // noDownloadsAvailable is null when onCreateView returned early, and stopGifAnimation
        // touches it, so the demo is stopped only when the views were bound.
        if (position == 0 && noDownloadsAvailable != null) {
            stopGifAnimation();
        }
        super.onDestroyView();
    }

    @Override
    View getFragmentView() {
        return null;
    }
}
