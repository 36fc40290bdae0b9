/*
 * Hosts one component screen in the fragment_place container and builds the navigation chosen by
 * layoutType: a scrolling bottom bar (3), a tab menu (4), a scrolling bar with a popup (100) or a
 * side drawer (5). Back presses first close any open overlay: the toolbar search, the transparent
 * view, then the popup. After that they cancel the running ZCAsyncTask and hand the press to
 * whatever fragment type is showing. Data reloads go through ZCAsyncTask, started from
 * pull-to-refresh or from onResume when a flag asks for a retry. Permission results, key events
 * and open-URL values are passed on to the current fragment after instanceof checks. The
 * application, sections, user and start-screen layout are saved in the instance state under fixed
 * keys.
 */
package com.zoho.creator.a;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCOpenUrl;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each ZCAsyncTask is built with this activity as its argument, which is why the class implements
 * ZCTaskInvoker.
 */
public class ComponentsInBottomBarActivity extends ZCActionBarActivity implements
        ZCTaskInvoker {

    /**
     * The most recently started load; it is replaced on each refresh and cancelled on back press
     * or before the settings screen opens. It stays null until a load is started.
     */
    private ZCAsyncTask asyncTask;

    /**
     * Loader dialog built by showActionProgressBar; each call overwrites the reference, so
     * dismissActionProgressBar can only close the latest one.
     */
    private AlertDialog dialog;
    /**
     * Multiplier from dp to pixels for the popup width; for example, with scale 2.0 the 200 dp
     * width becomes (int)(400 + 0.5) = 400 px.
     */
    private float scale;
    /**
     * While this overlay is visible, back triggers its click listener instead of reaching the
     * fragments.
     */
    private LinearLayout transparentView;
    /**
     * Passed as the "ZOHOUSER" parcelable to every activity started here and into the saved state.
     */
    private ZOHOUser zohoUser;
    /**
     * resetPullToRefreshAction checks this for null, but pullToRefreshAction uses it directly, so
     * that method needs the layout to be set first.
     */
    SwipeRefreshLayout swiperefreshlayout = null;
    /**
     * When true at the end of the back handling, the dashboard is started as a fresh task;
     * customer portal apps force it back to false.
     */
    private boolean isFromNotificationBack = false;

    /**
     * Popup used by layout 100; a back press dismisses it while it is showing, before any fragment
     * handling.
     */
    private PopupWindow popupWindowInBottomBarWithPopup = null;

    @Override
    public void onBackPressed() {
        // Only one layer handles each press, in this order: the toolbar search, the transparent
        // overlay, the popup, then the fragment logic in the final branch.
        if (searchLayoutInToolbar != null && searchLayoutInToolbar.getVisibility() == View.VISIBLE) {
            ProximaNovaTextView backImageView = (ProximaNovaTextView) searchLayoutInToolbar.findViewById(R.id.custom_Search_Layout_Back_ImageView);
            // callOnClick needs API 15; older devices fall back to performClick, which also runs
            // the listener.
            if (Build.VERSION.SDK_INT >= 15) {
                backImageView.callOnClick();
            } else {
                backImageView.performClick();
            }
        } else if (transparentView != null && transparentView.getVisibility() == View.VISIBLE) {
            transparentView.callOnClick();
        } else if (popupWindowInBottomBarWithPopup != null && popupWindowInBottomBarWithPopup.isShowing()) {
            popupWindowInBottomBarWithPopup.dismiss();
        } else {
            // Any load still running is cancelled before the press is handed on.
            if (asyncTask != null) {
                asyncTask.cancel(true);
            }
            Fragment frag = getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_place);

            // Layout type 5 has a sliding drawer that is closed first
            if (layoutType == 5) {
                // An open drawer takes the press: the keyboard is hidden and the drawer is closed,
                // either by ViewFragment, which receives the drawer, or after a delay.
                if (mSlideHolder != null && mSlideHolder.isDrawerOpen(GravityCompat.START)) {

                    // Without a focused view there is no window token to hide the keyboard with,
                    // so the step is skipped.
                    if (getCurrentFocus() != null) {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), 0);
                    }
                    if (frag instanceof ViewFragment) {

                        ((ViewFragment) frag)
                                .onBackPressed(mSlideHolder);
                    } else {

                        // The drawer closes 150 ms later; the isFromReceiver check runs when the
                        // Runnable executes, not when it is posted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!MobileUtil.isFromReceiver()) {
                                    mSlideHolder.closeDrawer(GravityCompat.START);
                                }
                            }
                        }, 150);
                    }
                } else if (frag instanceof FormFragment) {
                    ((FormFragment) frag).onBackPressed();
                } else if (frag instanceof SummaryFragment) {
                    ((SummaryFragment) frag).onBackPressed();
                } else if (frag instanceof MapViewFragment) {
                    ((MapViewFragment) frag).onBackPressed();
                } else if (frag instanceof CalendarInitialFragment) {
                    ((CalendarInitialFragment) frag).onBackPressed();
                } else if (frag instanceof KanbanViewBaseFragment) {
                    ((KanbanViewBaseFragment) frag).onBackPressed();
                } else if (frag instanceof ViewFragment) {
                    ((ViewFragment) frag).onBackPressed(mSlideHolder);
                } else if (frag instanceof ApplicationMenuSettingsFragment) {
                    ((ApplicationMenuSettingsFragment) frag).onBackPressed();
                } else if (frag instanceof TableViewFragment) {
                    ((TableViewFragment) frag).onBackPressed();
                } else if (frag instanceof HTMLViewFragment) {
                    // HTMLViewFragment and PageFragment report whether the activity itself should
                    // go back; the other listed fragment types take the press completely, and
                    // unlisted types fall through to the default.
                    boolean isNeedTokillActivity = ((HTMLViewFragment) frag)
                            .onBackPressed();
                    if (isNeedTokillActivity) {
                        super.onBackPressed();
                    }
                } else if (frag instanceof PageFragment) {
                    boolean isNeedTokillActivity = ((PageFragment) frag)
                            .onBackPressed();
                    if (isNeedTokillActivity) {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            } else {

                // Layouts without a drawer use the same dispatch, minus the drawer check.
                if (frag instanceof FormFragment) {
                    ((FormFragment) frag).onBackPressed();
                } else if (frag instanceof SummaryFragment) {
                    ((SummaryFragment) frag).onBackPressed();
                } else if (frag instanceof MapViewFragment) {
                    ((MapViewFragment) frag).onBackPressed();
                } else if (frag instanceof CalendarInitialFragment) {
                    ((CalendarInitialFragment) frag).onBackPressed();
                } else if (frag instanceof KanbanViewBaseFragment) {
                    ((KanbanViewBaseFragment) frag).onBackPressed();
                } else if (frag instanceof ViewFragment) {
                    ((ViewFragment) frag).onBackPressed(mSlideHolder);
                } else if (frag instanceof TableViewFragment) {
                    ((TableViewFragment) frag).onBackPressed();
                } else if (frag instanceof ApplicationMenuSettingsFragment) {
                    ((ApplicationMenuSettingsFragment) frag).onBackPressed();
                } else if (frag instanceof HTMLViewFragment) {
                    boolean isNeedTokillActivity = ((HTMLViewFragment) frag)
                            .onBackPressed();
                    if (isNeedTokillActivity) {
                        super.onBackPressed();
                    }
                } else if (frag instanceof PageFragment) {
                    boolean isNeedTokillActivity = ((PageFragment) frag)
                            .onBackPressed();
                    if (isNeedTokillActivity) {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }

            }

            // Customer portal apps never restart the dashboard from a back press, even when opened
            // from a notification.
            if (MobileUtil.isCustomerPortalApp(this)) {
                isFromNotificationBack = false;
            }

            // This runs after the fragment dispatch whatever the fragment did with the press.
            // CLEAR_TASK together with NEW_TASK removes the current task, so the dashboard becomes
            // its new root.
            if (isFromNotificationBack) {
                Intent intent = new Intent(this,
                        ZohoCreatorDashBoardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("IS_FROM_NOTIFICATION_BACKPRESS", true);
                Bundle bundle = new Bundle();
                bundle.putParcelable("ZOHOUSER", zohoUser);
                intent.putExtras(bundle);
                startActivity(intent);
                // Zero enter animation; the outgoing screen slides off to the right.
                overridePendingTransition(0, android.R.anim.slide_out_right);
            }

        }
    }

    /**
     * Passed to the bottom bar builders and saved under "ZCSECTIONS"; the cast in
     * onSaveInstanceState needs this to stay an ArrayList.
     */
    private List<ZCSection> zcSections = new ArrayList<ZCSection>();
    /**
     * Searched by component ID in findNewPositionOfCurrentComponent.
     */
    private List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();
    /**
     * Starts at 1; the code branches on the values 3, 4, 5 and 100.
     */
    private int layoutType = 1;

    public int getStartScreenLayoutType(){
        return layoutType;
    }

    public void replaceFragmentForOpenURL(ZCComponent zcComponent){
        // The fragment is built for the component ZOHOCreator holds as current.
        setUpFragmentForComponent(ZOHOCreator.getCurrentComponent());
    }

    public void makeBottomBarVisibile(){
        // Layouts 3 and 100 share one bar container, and layout 4 uses the tab menu; other layout
        // types change nothing.
        if(layoutType == 3 || layoutType == 100) {
            findViewById(R.id.containerscrollViewBottomBar).setVisibility(View.VISIBLE);
        }else if(layoutType == 4){
            findViewById(R.id.layoutForTabMenuStartScreen).setVisibility(View.VISIBLE);
        }
    }

    public int getLayoutType() {
        return layoutType;
    }

    /**
     * Calendar shared through the getter and setter below; it stays null until a setter call.
     */
    private Calendar cal = null;

    public Calendar getCurrentCalObject() {
        return cal;
    }

    public void setCurrentCalObject(Calendar cal) {
        this.cal = cal;
    }

    public void startFileUploadTask(String type, Uri selectedFile,
                                    ZCRecordValue recordValue, String fileName) {

    }

    private boolean isAppOptionsVisible = false;

    public boolean isAppOptionsVisible() {
        return isAppOptionsVisible;
    }

    /**
     * While visible, back presses trigger its back view.
     */
    FrameLayout searchLayoutInToolbar;

    /**
     * The position picks the settings page; the options popup passes 0 for downloads, 1 for
     * notifications and 2 for offline entries. Launches from a notification also forward the
     * owner, the content and the notification flag.
     */
    void callIntent(int position) {
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        Intent intent = new Intent(this,
                ApplicationMenuSettings.class);
        intent.putExtra("POSITION", position);
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("ZOHOUSER", zohoUser);
        intent.putExtras(mBundle);
        if (getIntent().getBooleanExtra("notification", false)) {
            intent.putExtra("APP_OWNER", getIntent().getStringExtra("APP_OWNER"));
            intent.putExtra("RFIDCONTENT", getIntent().getStringExtra("RFIDCONTENT"));
            intent.putExtra("notification", true);
        }
        startActivity(intent);
    }

    /**
     * NewApi is suppressed because setElevation is called only behind the API 21 check.
     */
    @SuppressLint("NewApi")
    private PopupWindow getPopUpWindowForAppOptions() {
        final PopupWindow popUpAppOptions = new PopupWindow(getContext());
        View view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.action_more_popup, null);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.parentLinearLayout);
        listViewAppOPtions = (ListView) view.findViewById(R.id.action_more_popup_window);
        ((ProximaNovaTextView) view.findViewById(R.id.action_more_titleView)).setVisibility(View.GONE);

        popUpAppOptions.setOutsideTouchable(true);
        popUpAppOptions.setFocusable(true);
        popUpAppOptions.setContentView(view);
        popUpAppOptions.setBackgroundDrawable(getResources().getDrawable(R.drawable.profile_view_bg));

        if (Build.VERSION.SDK_INT >= 21) {
            popUpAppOptions.setElevation(30);
        }

        // Fixed width of 200 dp converted with scale and rounded; the height follows the content.
        popUpAppOptions.setWidth((int) (200 * scale + 0.5));
        popUpAppOptions.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        List<String> menuItems = new ArrayList<String>();
        menuItems.add(getResources().getString(R.string.ui_label_downloads));
        menuItems.add(getResources().getString(R.string.appsettings_label_notifications));
        menuItems.add(getResources().getString(R.string.applicationlist_label_offlineentries));
        // Sign out is added only for individual mobile creator apps, so the list has either three
        // or four rows.
        if (MobileUtil.isIndividualMobileCreatorApp(getContext())) {
            menuItems.add(getResources().getString(R.string.appsettings_label_signout));
        }
        AppOptionsPopUpAdapter adapter = new AppOptionsPopUpAdapter(this, menuItems);
        listViewAppOPtions.setAdapter(adapter);

        listViewAppOPtions.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row is matched by its label text against the same string resources,
                        // so the four labels must stay distinct. The popup is dismissed before the
                        // action runs.
                        String selectedOption = ((ProximaNovaTextView) view.findViewById(R.id.itemName)).getText().toString();
                        popUpAppOptions.dismiss();
                        if (selectedOption != null && selectedOption.length() > 0) {
                            if (selectedOption.equals(getResources().getString(R.string.ui_label_downloads))) {
                                callIntent(0);
                            } else if (selectedOption.equals(getResources().getString(R.string.applicationlist_label_offlineentries))) {
                                callIntent(2);
                            } else if (selectedOption.equals(getResources().getString(R.string.appsettings_label_notifications))) {
                                callIntent(1);
                            } else if (selectedOption.equals(getResources().getString(R.string.appsettings_label_signout))) {
                                MobileUtil.signOut(getContext(), false);
                            }

                        }
                    }
                }
        );
        return popUpAppOptions;
    }

    @Override
    public void onResume() {

        super.onResume();

        // When the app's configuration no longer matches the system's, the system one is applied
        // again through onConfigurationChanged.
        if (MobileUtil.isAppConfigurationDifferentFromSystem(this)) {
            onConfigurationChanged(Resources.getSystem().getConfiguration());
        }

        // A pending retry runs the load once and clears the flag, so later resumes do not repeat
        // it.
        if (isIllegalStateExceptionOccured) {
        	isIllegalStateExceptionOccured = false;
        	asyncTask = new ZCAsyncTask(this);
            asyncTask.execute();
		}

        // Only customer portal or individual apps that use the drawer layout refresh the offline
        // entries layout.
        if ((MobileUtil.isCustomerPortalApp(this) || MobileUtil.isIndividualMobileCreatorApp(this)) && layoutType == 5) {
            setOfflineEntriesLayout();
        }

        // The section list is switched to match the network state each time the screen resumes.
        toggleOfflineAndOnlineSectionList(MobileUtil.isNetworkAvailable(this));
    }

    /**
     * When true at resume time, onResume starts a new ZCAsyncTask and resets the flag.
     */
    private boolean isIllegalStateExceptionOccured = false;

    /**
     * Taken from ZOHOCreator when the activity object is created and saved under "ZCAPPLICATION".
     */
    private ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();

    /**
     * Kept so dismissSnackBar can close the indefinite no-network message.
     */
    private Snackbar snackbar;

    /**
     * A load is started even when offline. In that case an indefinite snackbar offers Retry, which
     * calls this method again and starts another load. The snackbar is anchored to the focused
     * view, or to the refresh layout if none has focus.
     */
    public void pullToRefreshAction(){
        swiperefreshlayout.setRefreshing(true);
        if (!MobileUtil.isNetworkAvailable(this)) {
            snackbar = Snackbar.make(getCurrentFocus() != null ? getCurrentFocus() : swiperefreshlayout, getResources().getString(R.string.commonerror_nonetwork), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getResources().getString(R.string.Retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pullToRefreshAction();
                        }
                    });
            snackbar.show();
        }else {
            dismissSnackBar();
        }
        asyncTask = new ZCAsyncTask(this);
        asyncTask.execute();
    }

    public void dismissSnackBar(){
        if(snackbar != null && snackbar.isShown()){
            snackbar.dismiss();
        }
        // A ViewFragment shows its own snackbar, so that one is closed as well.
        if(getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof ViewFragment){
            ((ViewFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_place)).dismissSnackBar();
        }
    }

    public void showActionProgressBar(String loaderText) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.ZohoCreatorTheme);
        AlertDialog.Builder builder =
                new AlertDialog.Builder(ctw);
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.layout_action_loader, null);
        builder.setView(v);
        dialog = builder.create();
        // The views are looked up only after show(), and the window takes the width and height
        // declared on the loader's root layout.
        dialog.show();
        TextView loaderTextView = ((TextView) dialog.findViewById(R.id.textViewLoadingProgressBar));
        loaderTextView.setText(loaderText);
        RelativeLayout relLayout = (RelativeLayout) dialog.findViewById(R.id.relLayoutActionLoader);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = relLayout.getLayoutParams().width;
        lp.height = relLayout.getLayoutParams().height;
        dialog.getWindow().setAttributes(lp);
        // Back can cancel the loader, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void dismissActionProgressBar() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The layout type is saved from ZOHOCreator's start-screen setting, not from the
        // layoutType field.
        outState.putParcelable("ZCAPPLICATION", zcApplication);
        outState.putParcelableArrayList("ZCSECTIONS", (ArrayList) zcSections);
        outState.putParcelable("ZOHOUSER", zohoUser);
        outState.putInt("LAYOUT_TYPE",ZOHOCreator.getStartScreenLayout());
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a FormFragment receives permission results from here.
        if(getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof FormFragment){
                ((FormFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_place)).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void resetPullToRefreshAction(){
        if(swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
        }
    }

    /**
     * True only while onConfigurationChanged rebuilds the bar, and reset right after.
     */
    private boolean isConfigurationChangeFlow = false;

    /**
     * Starts at 0, so the first configuration change always counts as a font scale change.
     */
    private float activityFontScale = 0;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        MobileUtil.changeDisplayMetricsForConfiguration(this, newConfig);
        // The system font scale defaults to 1 when unset. For example, the first call moves from 0
        // to 1.0, and a FormFragment's view is resized from the old scale to the new one.
        float currentDeviceFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1F);
        if (currentDeviceFontScale != activityFontScale) {
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof FormFragment) {
                FormFragment fragment = (FormFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_place);
                MobileUtil.updateFontSize(fragment.getFragmentView(), currentDeviceFontScale, activityFontScale);
            }
            activityFontScale = currentDeviceFontScale;
        }

        isConfigurationChangeFlow = true;

        // Layouts 3 and 100 empty the tab container before rebuilding from zcSections; layout 4
        // calls its builder without clearing here.
        if (layoutType == 3) {
            LinearLayout linearLayoutForTabs = (LinearLayout) findViewById(R.id.layoutForDispOfCompBtn);
            linearLayoutForTabs.removeAllViews();
            buildBottomBarWithScroll(zcSections, linearLayoutForTabs);
        } else if (layoutType == 4) {
            buildBottomBarWithoutScroll();
        } else if (layoutType == 100) {
            LinearLayout linearLayoutForTabs = (LinearLayout) findViewById(R.id.layoutForDispOfCompBtn);
            linearLayoutForTabs.removeAllViews();
            buildBottomBarWithScrollAndComponentsInPopup(zcSections, linearLayoutForTabs);
        }
        isConfigurationChangeFlow = false;

    }

    /**
     * Returns the old index if it still holds the current component; otherwise it searches by ID.
     * For example, oldPosition 2 in a list of size 2 is out of range, so a match at index 0
     * returns 0. The result is -1 when there is no current component or no match.
     */
    public int findNewPositionOfCurrentComponent(int oldPosition) {
        int newPosition = -1;
        if (ZOHOCreator.getCurrentComponent() != null) {
            ZCComponent currentComponent = ZOHOCreator.getCurrentComponent();
            // Search the list again when the old position no longer holds the current component
            if (oldPosition == -1 || oldPosition >= zcComponents.size() || currentComponent.getComponentID() != zcComponents.get(oldPosition).getComponentID()) {
                for (int i = 0; i < zcComponents.size(); i++) {
                    if (currentComponent.getComponentID() == zcComponents.get(i).getComponentID()) {
                        newPosition = i;
                        break;
                    }
                }
            } else {
                newPosition = oldPosition;
            }
        }
        return newPosition;
    }

    /**
     * Values go to whichever of FormFragment, ViewFragment or MapViewFragment is showing; each
     * check looks up the container again.
     */
    public void setValuesforOpenUrl(boolean isOpenUrlContainsPage,String openurl,String queryString,String compLinkName,String appLinkName,String appOwnerName,boolean showCrouton,int requestCode,String openUrlWindowType,boolean isOpenRecSummary,boolean isRecordPdfOrPrint,List<ZCOpenUrl> openUrlLsit){
        if (getSupportFragmentManager()
                .findFragmentById(R.id.fragment_place) instanceof FormFragment) {
            ((FormFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_place)).setValuesforOpenUrl(isOpenUrlContainsPage,openurl, queryString,compLinkName,appLinkName,appOwnerName,showCrouton,requestCode,openUrlWindowType,isOpenRecSummary,isRecordPdfOrPrint,openUrlLsit);
        }

        if (getSupportFragmentManager()
                .findFragmentById(R.id.fragment_place) instanceof ViewFragment) {
            ((ViewFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_place)).setValuesforOpenUrl(isOpenUrlContainsPage,openurl, queryString,compLinkName,appLinkName,appOwnerName,showCrouton,requestCode,openUrlWindowType,isOpenRecSummary,isRecordPdfOrPrint,openUrlLsit);
        }
        if (getSupportFragmentManager()
                .findFragmentById(R.id.fragment_place) instanceof MapViewFragment) {
            ((MapViewFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_place)).setValuesforOpenUrl(isOpenUrlContainsPage,openurl, queryString,compLinkName,appLinkName,appOwnerName,showCrouton,requestCode,openUrlWindowType,isOpenRecSummary,isRecordPdfOrPrint,openUrlLsit);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment frag = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_place);
        // SummaryFragment sees the key, but its result is ignored, and the default handling always
        // runs.
        if (frag instanceof SummaryFragment) {
            ((SummaryFragment) frag).onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment frag = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_place);
        if (frag instanceof SummaryFragment) {
            ((SummaryFragment) frag).onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Skips the whole overlay and fragment chain above and goes straight to the default back
     * behaviour; the flag is not read.
     */
    public void onBackPressed(boolean isCancelled) {
        super.onBackPressed();
    }

    /**
     * Returns true for "zc_mbl_sync" components after showing a confirmation; the sync runs only
     * if the positive button is pressed.
     */
    public boolean doApplicationSyncTaskIfComponentIsSyncComponent(ZCComponent zcComponent){

        boolean isSyncComponent;

        if (zcComponent.getType().equals("zc_mbl_sync")) {
                AlertDialog dialog = null;
                dialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(this,"", getString(R.string.are_you_sure_want_to_sync_form_data_with_the_cloud_this_could_take_few_minutes_to_complete), getString(R.string.ui_label_ok));
                Button completeButton = MobileUtil.getAlertDialogButton(dialog, Dialog.BUTTON_POSITIVE);
            final AlertDialog finalDialog = dialog;
            // Replacing the positive button's listener takes over the dialog's own dismissal, so
            // both branches dismiss it explicitly.
            completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Online, UpdateTask starts; offline, the dialog closes and a no-network alert
                    // is shown instead.
                    if (MobileUtil.isNetworkAvailable(ComponentsInBottomBarActivity.this)) {
                        UpdateTask updateTask = new UpdateTask();
                        updateTask.execute();
                        finalDialog.dismiss();
                    } else {
                        finalDialog.dismiss();
                        MobileUtil.showAlertDialog(ComponentsInBottomBarActivity.this, getResources().getString(R.string.commonerror_nonetwork), "");
                    }
                }
            });
            isSyncComponent = true;
        }else{
            isSyncComponent = false;
        }

        return isSyncComponent;

    }
    /**
     * Reassigned each time the options popup is built.
     */
    private ListView listViewAppOPtions = null;

    /**
     * Drawer used by layout 5; it is passed to ViewFragment.onBackPressed so that fragment can
     * close it.
     */
    private DrawerLayout mSlideHolder;
}
