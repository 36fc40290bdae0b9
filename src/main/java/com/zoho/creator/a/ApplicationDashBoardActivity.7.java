/*
 * Runs the application dashboard screen: it wires the toolbar profile popup, reloads the section
 * list in the background, and opens components. The profile popup grows out of the toolbar picture
 * with scale animations, closes when the overlay behind it is tapped, and its entries launch
 * notifications, settings, feedback, privacy settings or sign-out. Reloads replace asyncTask with
 * a new ZCAsyncTask that has this activity as its invoker, after setting state and the loader
 * type; this happens when offline/online mode flips or on pull-to-refresh. startComponentIntent
 * either swaps a fragment into R.id.fragment_place or starts a separate activity, and private
 * helpers reshape the zcSections list.
 */
package com.zoho.creator.a;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTranslation;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvokerExtended;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.page.HTMLPageFragment;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.ui.report.base.ReportFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApplicationDashBoardActivity extends InAppUpdateActivity implements ZCTaskInvokerExtended {
    /**
     * The most recent background load; the mode toggle cancels an unfinished one before replacing
     * it, and pull-to-refresh replaces it.
     */
    private ZCAsyncTask asyncTask;

    /**
     * Overlay behind the open profile popup; set in setListenerForProfileViewLayout, and tapping
     * it closes the popup.
     */
    private LinearLayout transparentView;

    private Toolbar mToolbar;
    private ZCCustomTextView navigationIcon;
    private ZOHOUser zohoUser;
    /**
     * Starts as an empty list rather than null; the settings component and removeEmptySection work
     * on this same list.
     */
    private List<ZCSection> zcSections = new ArrayList<>();
    /**
     * Only the value 5 is checked here, in the mode toggle, where it causes the drawer header to
     * be recoloured.
     */
    private int layoutType = 1;
    private boolean isCached = false;
    /**
     * Set to 1 by the mode toggle and to 15 by pull-to-refresh, each time just before the new task
     * is executed.
     */
    private int state = 1;
    /**
     * Read once from the singleton when the activity is constructed; later changes to the current
     * application are not picked up by this field.
     */
    private ZCApplication zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
    /**
     * Wires every view of the profile popup; toolbarProfileLayout is the tap target in the toolbar
     * and parentProfileLayout holds the popup. Only navigationIcon, profilePicLayoutInActionBar
     * and the toolbar thumbnail are null-checked, so every other looked-up id must exist in
     * parentProfileLayout.
     */
    public void setListenerForProfileViewLayout(final LinearLayout toolbarProfileLayout, final RelativeLayout parentProfileLayout){
        final LinearLayout profileView = (LinearLayout) parentProfileLayout.findViewById(R.id.profileView);
        TextView userNameTextView = (ZCCustomTextView) parentProfileLayout.findViewById(R.id.userDisplayName);
        TextView userEmailIdTextView = (ZCCustomTextView) parentProfileLayout.findViewById(R.id.userEmailId);
        TextView signOutTextView = (ZCCustomTextView) parentProfileLayout.findViewById(R.id.signOutView);
        TextView privacySettingsTextView = (ZCCustomTextView) parentProfileLayout.findViewById(R.id.privacySettingsView);
        TextView feedbackTextView = (ZCCustomTextView) parentProfileLayout.findViewById(R.id.feedbackView);
        LinearLayout settingsLayout = (LinearLayout) parentProfileLayout.findViewById(R.id.settingsLayout);
        final ZCCustomTextView settingsTextView = (ZCCustomTextView) parentProfileLayout.findViewById(R.id.settingsTextView);
        final LinearLayout profileImageViewLayout = (LinearLayout) parentProfileLayout.findViewById(R.id.profileImageView);

        // Kept both as a final local, for the anonymous listeners below, and as the field.
        final LinearLayout transparentView = this.transparentView = (LinearLayout) parentProfileLayout.findViewById(R.id.transparentView);
        ImageView userDetailsImageView = (ImageView) parentProfileLayout.findViewById(R.id.userProfilePicImageView);
        RelativeLayout profilePicLayoutInActionBar = (RelativeLayout) toolbarProfileLayout.findViewById(R.id.profilePicLayoutInToolbar);
        ImageView userDetailsImageViewInActionBar = (ImageView) toolbarProfileLayout.findViewById(R.id.toolbarProfilePicThumbnail);

        ZCCustomTextView navigationIcon = (ZCCustomTextView) toolbarProfileLayout.findViewById(R.id.navigationIcon);
        // Converts dp to pixels: at density 2.0 the toolbar layout gets 30px at its start and 20px
        // at its end.
        float density = getContext().getResources().getDisplayMetrics().density;
        // Relative padding swaps start and end in right-to-left layouts; below API 17 only
        // left/right padding exists.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            toolbarProfileLayout.setPaddingRelative((int)(15 * density),0,(int)(10 * density),0);
        }
        else{
            toolbarProfileLayout.setPadding((int)(15 * density),0,(int)(10 * density),0);
        }
        // The toolbar shows the profile picture in place of the navigation icon.
        if(navigationIcon !=null){
            navigationIcon.setVisibility(View.GONE);
        }
        if(profilePicLayoutInActionBar!=null){
            profilePicLayoutInActionBar.setVisibility(View.VISIBLE);
        }
        // Until the offline setup flow has been notified, the settings label carries a leading
        // indicator drawable with 10dp padding; the settings click handler removes it.
        if(!MobileUtil.isOfflineSetupFlowNotified(this)){
            settingsTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.dashboard_settings_new_feature_notification_drawable), null, null, null);
            settingsTextView.setCompoundDrawablePadding((int) (10 * getResources().getDisplayMetrics().density));
        }

        // Hide privacy and feedback options for customer portal app
        if(ZCBaseUtil.isCustomerPortalApp(this) && !ZCreatorApplication.isCustomizedPortalApp){
            privacySettingsTextView.setVisibility(View.GONE);
            feedbackTextView.setVisibility(View.GONE);
            parentProfileLayout.findViewById(R.id.privacy_divider).setVisibility(View.GONE);
            parentProfileLayout.findViewById(R.id.feedback_divider).setVisibility(View.GONE);
        }

        // Outside single creator work apps and the bookings service, privacy and feedback are
        // hidden only for individual mobile creator apps or customized portal apps. In the else
        // branch they are always hidden. This can repeat the hiding done by the customer portal
        // check above.
        if(!isSingleCreatorWorkApp && !MobileUtil.isBookingsService()){
            if(ZCBaseUtil.isIndividualMobileCreatorApp(this) || ZCreatorApplication.isCustomizedPortalApp){
                privacySettingsTextView.setVisibility(View.GONE);
                feedbackTextView.setVisibility(View.GONE);
                parentProfileLayout.findViewById(R.id.privacy_divider).setVisibility(View.GONE);
                parentProfileLayout.findViewById(R.id.feedback_divider).setVisibility(View.GONE);
            }
        }
        else{
            feedbackTextView.setVisibility(View.GONE);
            parentProfileLayout.findViewById(R.id.feedback_divider).setVisibility(View.GONE);

            privacySettingsTextView.setVisibility(View.GONE);
            parentProfileLayout.findViewById(R.id.privacy_divider).setVisibility(View.GONE);
        }

        // The notifications entry stays in its layout's default state unless one of these app
        // kinds applies.
        if(isSingleCreatorWorkApp || ZCBaseUtil.isCustomerPortalApp(this) || (!MobileUtil.isBookingsService() && ZCBaseUtil.isIndividualMobileCreatorApp(this))){
            LinearLayout notificationParentLayout = (LinearLayout) parentProfileLayout.findViewById(R.id.notificationParentLayout);
            parentProfileLayout.findViewById(R.id.notification_divider).setVisibility(View.VISIBLE);
            notificationParentLayout.setVisibility(View.VISIBLE);
            notificationParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapses the popup card and picture before leaving; the overlay and parent
                    // layout keep their visibility.
                    profileView.setVisibility(View.GONE);
                    profileImageViewLayout.setVisibility(View.GONE);
                    ZOHOCreator.INSTANCE.addJAnalyticsEvent(6011);
                    Intent notificationIntent = new Intent(ApplicationDashBoardActivity.this, DashboardOptionsActivity.class);
                    notificationIntent.putExtra("LOAD_SCREEN", 102);
                    notificationIntent.putExtra("FROM_COMPONENTS", true);
                    onNotificationListIntentStarted();
                    startActivity(notificationIntent);
                }
            });
        }

        // Shows the display name and only the first email; with no email addresses, the email view
        // keeps whatever text the layout gives it.
        if(zohoUser!=null){
            userNameTextView.setText(zohoUser.getDisplayName());
            if(zohoUser.getEmailAddresses().size()>0){
                userEmailIdTextView.setText(zohoUser.getEmailAddresses().get(0));
            }
            Bitmap bitmap;
            // Read from a static getter on ZOHOUser rather than from this user; when it is null,
            // both image views fall back to the dummy picture.
            bitmap = ZOHOUser.getProfilePicImage();
            if(bitmap!=null){
                userDetailsImageView.setImageBitmap(bitmap);
                if(userDetailsImageViewInActionBar!=null){
                    userDetailsImageViewInActionBar.setImageBitmap(bitmap);
                }
            }
            else{
                userDetailsImageView.setImageResource(R.drawable.ic_dummy_profile);
                if(userDetailsImageViewInActionBar!=null){
                    userDetailsImageViewInActionBar.setImageResource(R.drawable.ic_dummy_profile);
                }
            }
        }
        else{
            userDetailsImageView.setImageResource(R.drawable.ic_dummy_profile);
            if(userDetailsImageViewInActionBar!=null){
                userDetailsImageViewInActionBar.setImageResource(R.drawable.ic_dummy_profile);
            }
        }

        // Tapping only opens the popup; when the card is already visible, nothing happens, and
        // closing goes through the overlay.
        toolbarProfileLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if(profileView.getVisibility() == View.GONE){
                    parentProfileLayout.setVisibility(View.VISIBLE);
                    profileView.setVisibility(View.VISIBLE);
                    profileImageViewLayout.setVisibility(View.GONE);
                    transparentView.setVisibility(View.VISIBLE);
                    // In right-to-left layouts the pivots must sit at the views' right edges, so
                    // widths are needed. The animation waits for the layout pass caused by making
                    // the picture visible. The listener is added before setVisibility so it sees
                    // that pass, and it removes itself so it runs once.
                    if(ZCBaseUtil.isRTL(profileView)){
                        profileImageViewLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                            @Override
                            public void onLayoutChange(
                                    View v,
                                    int left,
                                    int top,
                                    int right,
                                    int bottom,
                                    int oldLeft,
                                    int oldTop,
                                    int oldRight,
                                    int oldBottom) {

                                profileImageViewLayout.removeOnLayoutChangeListener(this);
                                startProfileLayoutAnimate(profileView, profileImageViewLayout, profileView.getWidth(), profileImageViewLayout.getWidth());
                            }
                        });
                        profileImageViewLayout.setVisibility(View.VISIBLE);
                    }
                    else{
                        profileImageViewLayout.setVisibility(View.VISIBLE);
                        // Pivot X of 0 anchors the growth at the left edge in left-to-right
                        // layouts.
                        startProfileLayoutAnimate(profileView, profileImageViewLayout, 0, 0);
                    }
                }
            }
        });

        // Plays the open animation in reverse, shrinking the card to 0.26 and the picture to 0.3
        // over 300ms. The views are hidden after a 300ms delay, matching the duration, so they
        // vanish as the shrink ends. They are left at the shrunk scale, but the open animation
        // sets its own start values each time.
        transparentView.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                ObjectAnimator profileAnim1 = ObjectAnimator.ofFloat(profileView, View.SCALE_X,1f, .26f);
                ObjectAnimator profileAnim2 = ObjectAnimator.ofFloat(profileView, View.SCALE_Y,1f, .26f);
                ObjectAnimator profileImageViewAnim1 = ObjectAnimator.ofFloat(profileImageViewLayout, View.SCALE_X,1f, .3f);
                ObjectAnimator profileImageViewAnim2 = ObjectAnimator.ofFloat(profileImageViewLayout, View.SCALE_Y,1f, .3f);
                AnimatorSet animSetXY = new AnimatorSet();
                animSetXY.playTogether(
                        profileImageViewAnim1,
                        profileImageViewAnim2,
                        profileAnim1,
                        profileAnim2);
                animSetXY.setDuration(300);
                animSetXY.start();

                // The overlay is attached while it is clickable, so its handler is available here.
                transparentView.getHandler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        parentProfileLayout.setVisibility(View.GONE);
                        transparentView.setVisibility(View.GONE);
                        profileImageViewLayout.setVisibility(View.GONE);
                        profileView.setVisibility(View.GONE);
                    }
                }, 300);

            }
        });

        // Clears the new-feature indicator 500ms after the tap, then closes the popup and opens
        // the options screen with the LOAD_SCREEN value 105 and the profile-popup flags.
        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MobileUtil.isOfflineSetupFlowNotified(ApplicationDashBoardActivity.this)) {
                    settingsTextView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            settingsTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }, 500);
                }
                profileView.setVisibility(View.GONE);
                profileImageViewLayout.setVisibility(View.GONE);
                Intent intent = new Intent(ApplicationDashBoardActivity.this, DashboardOptionsActivity.class);
                intent.putExtra("LOAD_SCREEN", 105);
                intent.putExtra("FROM_COMPONENTS", true);
                intent.putExtra("FROM_PROFILE_POPUP", true);
                startActivity(intent);
            }
        });

        feedbackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileView.setVisibility(View.GONE);
                profileImageViewLayout.setVisibility(View.GONE);
                Intent feedbackIntent = new Intent(ApplicationDashBoardActivity.this, FeedbackActivity.class);
                startActivity(feedbackIntent);
            }
        });

        // Closes the popup views before handing sign-out to MobileUtil with the false flag.
        signOutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileView.setVisibility(View.GONE);
                profileImageViewLayout.setVisibility(View.GONE);
                MobileUtil.signOut(ApplicationDashBoardActivity.this, false);
            }
        });

        // Unlike the other entries, the screen is chosen here by a string LOAD_SCREEN value.
        privacySettingsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileView.setVisibility(View.GONE);
                profileImageViewLayout.setVisibility(View.GONE);
                Intent privacyIntent = new Intent(ApplicationDashBoardActivity.this, SettingsActivity.class);
                privacyIntent.putExtra("LOAD_SCREEN","settings_privacy");
                startActivity(privacyIntent);
            }
        });
    }

    /**
     * Grows the card from 0.26 and the picture from 0.35 to full size together over 300ms, around
     * the given X pivots. The card pivots on its top edge and the picture 16dp down; at density 3
     * that is 48px.
     */
    private void startProfileLayoutAnimate(View profileView, View profileImageViewLayout, float profilePivotX, float profileImagePivotX){
        float density = getContext().getResources().getDisplayMetrics().density;
        profileView.setPivotX(profilePivotX);
        profileImageViewLayout.setPivotX(profileImagePivotX);
        profileImageViewLayout.setPivotY(16 * density);
        profileView.setPivotY(0);
        ObjectAnimator profileAnim1 = ObjectAnimator.ofFloat(profileView, View.SCALE_X,.26f, 1f);
        ObjectAnimator profileAnim2 = ObjectAnimator.ofFloat(profileView, View.SCALE_Y,.26f, 1f);
        ObjectAnimator profileImageViewAnim1 = ObjectAnimator.ofFloat(profileImageViewLayout, View.SCALE_X,.35f, 1f);
        ObjectAnimator profileImageViewAnim2 = ObjectAnimator.ofFloat(profileImageViewLayout, View.SCALE_Y,.35f, 1f);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(
                profileImageViewAnim1, profileImageViewAnim2,
                profileAnim1, profileAnim2);
        animSetXY.setDuration(300);
        animSetXY.start();
    }

    /**
     * Set to true by the mode toggle just before it starts a reload.
     */
    private boolean isLoadSectionsFromCache = false;
    /**
     * The mode the current list was loaded in; the toggle proceeds only when the requested mode
     * matches it.
     */
    private boolean isSectionListLoadedInOfflineMode = false;
    /**
     * When true, the mode toggle returns at once and no reload happens.
     */
    private boolean disableOfflineToggle = false;
    /**
     * Decides which popup entries are shown or hidden and whether the notifications entry appears.
     */
    private boolean isSingleCreatorWorkApp = false;
    /**
     * Set to true on every call to startComponentIntent.
     */
    private boolean isStartComponentCalledAtLoad = false;
    /**
     * Set to true only by a mode toggle when layoutType is 5.
     */
    private boolean isOfflineToOnlineSwitching = false;

    /**
     * The previous mode is ignored; only the mode now in effect is passed on.
     */
    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isPreviousModeOffline, boolean isCurrentModeOffline) {
        toggleOfflineAndOnlineSectionList(isCurrentModeOffline);
    }

    /**
     * Reloads the section list for the given mode, cancelling any unfinished load first.
     */
    public void toggleOfflineAndOnlineSectionList(boolean isOfflineMode) {
        if(disableOfflineToggle){
            return;
        }

        // For example, a list loaded offline with isOfflineMode true proceeds, while a call with
        // false returns without reloading.
        if(isOfflineMode != isSectionListLoadedInOfflineMode){
            return;
        }

        // The base class switches its mode before the new task runs.
        super.toggleOfflineAndOnlineModeOnNetworkChange(isOfflineMode);

        // cancel(true) interrupts the running load, so results from an outdated load are not
        // delivered normally.
        if(asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED){
            asyncTask.cancel(true);
        }

        asyncTask = new ZCAsyncTask(this);
        state = 1;
        // In layout 5 the drawer header uses the app theme colour when offline and black when
        // online.
        if(layoutType == 5){
            RelativeLayout drawerHeaderLayout = findViewById(R.id.drawerHeaderLayout);
            if(isOfflineMode){
                drawerHeaderLayout.setBackgroundColor(getResources().getColor(ZCBaseUtil.getThemeColorId(ZOHOCreator.INSTANCE.getCurrentApplication().getThemeColor())));
            }
            else{
                drawerHeaderLayout.setBackgroundColor(Color.BLACK);
            }
            isOfflineToOnlineSwitching = true;
        }
        // Both the cache flag and the loader type are set before execute, so the task starts with
        // them in place.
        isLoadSectionsFromCache = true;
        ZCBaseUtil.setLoaderType(1000);
        asyncTask.execute();
    }

    /**
     * Returns the field itself, not a copy, so changes made by a caller alter this activity's
     * list.
     */
    protected List<ZCSection> getZcSections() {
        return zcSections;
    }

    /**
     * Starts a refresh under state 15 without touching the offline/online guards the toggle uses.
     */
    public void columnComponentsPullToReferesh(){
        state = 15;
        ZCBaseUtil.setLoaderType(1000);
        asyncTask = new ZCAsyncTask(this);
        asyncTask.execute();
    }

    /**
     * Same as the four-argument form, with no pop-back animation.
     */
    public void startComponentIntent(ZCComponent component,boolean isFragmentMode, boolean isForResult) {
        startComponentIntent(component, isFragmentMode, isForResult, false);
    }

    /**
     * Opens a component either in this activity's fragment container or as its own activity. Every
     * component except settings and global search is recorded as accessed under the current app
     * name.
     */
    public void startComponentIntent(ZCComponent component,boolean isFragmentMode, boolean isForResult,boolean shouldShowAnimationOnPopBack) {
        isStartComponentCalledAtLoad = true;
        if(!component.getType().equals(ZCComponentType.SETTINGS) && !component.getType().equals(ZCComponentType.GLOBAL_SEARCH)){
            MobileUtil.insertAccessedComponents(this, zcApplication.getAppName(), component);
        }
        if(isFragmentMode){
            if(mToolbar != null){
                ZCCustomTextView subTitleTextView = (ZCCustomTextView) mToolbar.findViewById(R.id.actionBarSecondaryTitleView);
                if(subTitleTextView != null){
                    subTitleTextView.setVisibility(View.GONE);
                }
            }
            // List reports skip this mode refresh; every other component refreshes the mode using
            // the current network availability.
            if(!component.isListReportComponent()){
                toggleOfflineAndOnlineMode(false, ZCBaseUtil.isNetworkAvailable(this));
            }
            Fragment fragmentToLoad = null;
            Bundle bundle = new Bundle();
            String fragmentTag = null;
            // The report check runs first, so a report component gets the report fragment whatever
            // its type. Forms and both page kinds receive an empty bundle, and any type not listed
            // leaves fragmentToLoad null, so nothing is loaded.
            if(component.isReportComponent()) {
                bundle.putParcelable("ZCCOMPONENT", component);
                bundle.putBoolean("IS_STORED_VIEW", false);
                bundle.putBoolean("IS_CACHED", isCached);
                fragmentToLoad = new ReportFragment();
            } else if(component.getType().equals(ZCComponentType.FORM)){
                fragmentToLoad = new FormFragment();
            } else if(component.getType().equals(ZCComponentType.ZML_PAGE)){
                fragmentToLoad = new ZMLPageFragment();
            } else if(component.getType().equals(ZCComponentType.PAGE)){
                fragmentToLoad = new HTMLPageFragment();
            }else if(component.getType().equals(ZCComponentType.APPROVALS_COMPLETED) || component.getType().equals(ZCComponentType.APPROVALS_PENDING)){
                bundle = new Bundle();
                bundle.putParcelable("ZCCOMPONENT", component);
                bundle.putParcelable("ZOHOUSER", zohoUser);
                fragmentToLoad = new ApprovalTasksListFragment();
            }else if(component.getType().equals(ZCComponentType.SETTINGS)){
                // The sections are handed over through shared user objects rather than the bundle,
                // keyed by these strings.
                ZCBaseUtil.setUserObject("COMPONENTSELECTFORPUSHNOTIFICATION_ZCSECTIONS", zcSections);
                ZCBaseUtil.setUserObject("ALLSECTIONS", ZOHOCreator.INSTANCE.getCurrentSectionList());
                fragmentToLoad = new AppSettingsFragment();
                fragmentTag = "SETTINGS_FRAGMENT";
            }

            if(fragmentToLoad != null){
                fragmentToLoad.setArguments(bundle);
                final Fragment finalFragment = fragmentToLoad;
                final String finalFragmentTag = fragmentTag;
                // Posting defers the transaction until the current message finishes. replace drops
                // whatever fragment is in fragment_place. commitAllowingStateLoss lets the commit
                // go through even after state is saved, at the cost of the change being lost on
                // restore.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_place, finalFragment,finalFragmentTag);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                });
            }
        }else{
            // Settings opens its own activity for request code 998, passing on this activity's
            // ISFROMDASHBOARD extra, which defaults to false.
            if(component.getType().equals(ZCComponentType.SETTINGS)){
                Intent intent = new Intent(this, ApplicationSettingsActivity.class);
                ZCBaseUtil.setUserObject("COMPONENTSELECTFORPUSHNOTIFICATION_ZCSECTIONS", zcSections);
                ZCBaseUtil.setUserObject("ALLSECTIONS", ZOHOCreator.INSTANCE.getCurrentSectionList());
                Bundle bundle = new Bundle();
                bundle.putParcelable("ZOHOUSER", zohoUser);
                intent.putExtras(bundle);
                intent.putExtra("ISFROMDASHBOARD", getIntent().getBooleanExtra("ISFROMDASHBOARD", false));
                startActivityForResult(intent, 998);

            } else {
                // Picks the activity class by component type; when none matches, the tap does
                // nothing.
                Class<?> file = ZCBaseUtil.chooseActivity(component.getType());
                if(file != null) {
                    Intent intent = new Intent(getContext(), file);
                    // Offline list reports also get their identifiers as plain string extras,
                    // besides the parcelable component.
                    if(component.isListReportComponent() && !ZCBaseUtil.isNetworkAvailable(getContext())){
                        intent.putExtra("APP_LINK_NAME", component.getAppLinkName());
                        intent.putExtra("APP_OWNER", component.getAppOwner());
                        intent.putExtra("COMP_LINK_NAME", component.getComponentLinkName());
                        intent.putExtra("COMP_DISP_NAME", component.getComponentName());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ZCCOMPONENT", component);
                    bundle.putParcelable("ZOHOUSER", zohoUser);
                    intent.putExtras(bundle);
                    ZOHOCreator zohoCreatorTemp = ZOHOCreator.INSTANCE;
                    // The singleton's current component is updated before launch, so it already
                    // points at this component when the new screen starts.
                    zohoCreatorTemp.setCurrentComponent(component);
                    intent.putExtra("ISCACHED", true);
                    // Deep-linking extras from this activity's own intent are copied onto the new
                    // intent.
                    if(getIntent().hasExtra("com.zoho.creator.a.DEEPLINKING_BUNDLE")) {
                        intent.putExtras(getIntent().getBundleExtra("com.zoho.creator.a.DEEPLINKING_BUNDLE"));
                    }
                    // The pop-back flag wins over isForResult: it uses request code 1001 and also
                    // suppresses the pending transition. isForResult alone uses 1000 with no
                    // animation, and otherwise the activity is started plainly.
                    if(shouldShowAnimationOnPopBack) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivityForResult(intent, 1001);
                        this.overridePendingTransition(0, 0);
                    } else if(isForResult){
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivityForResult(intent, 1000);
                    } else {
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Appends an "others" section holding a settings component to the given list, changing the
     * caller's list. Nothing is added when the list is null or empty or there is no network. Even
     * then, the section is appended only when the app translation type is "3"; otherwise the built
     * section is discarded.
     */
    private void addSettingsSectionToZCSections(List<ZCSection> zcSections){
        if(zcSections == null || zcSections.size() <= 0 || !ZCBaseUtil.isNetworkAvailable(this)){
            return;
        }
        ZCSection section = new ZCSection(this.getString(R.string.sectionsettings_label_others), "", null, null);
        section.setSectionID(-1L);
        ArrayList<ZCComponent> components = new ArrayList<ZCComponent>();
        ZCTranslation translation = zcApplication.getTranslation();
        if(translation != null && translation.getTranslationType().equals("3")){
            components.add(new ZCComponent(zcApplication.getAppOwner(),zcApplication.getAppLinkName(), ZCComponentType.SETTINGS, getString(R.string.ui_label_settings), getString(R.string.ui_label_settings), 1));
            section.addComponents(components);
            zcSections.add(section);
        }
    }

    /**
     * Finds the first approval tasks section, gives it section id -1 and sets component icons.
     * Pending approvals get the pending icon and every other component in that section gets the
     * completed icon. With no such section, nothing changes; the foundSection check keeps the last
     * element the loop visited from being touched.
     */
    private void addApprovalTasksSectionToZCSections(List<ZCSection> zcSections){
        ZCSection zcSection = null;
        boolean foundSection = false;
        for (Iterator iterator = zcSections.iterator(); iterator
                .hasNext();) {
            zcSection = (ZCSection) iterator.next();
            if(zcSection.isApprovalTasksSection()){
                foundSection = true;
                break;
            }
        }
        if(foundSection){
            zcSection.setSectionID(-1L);
            for (Iterator iterator = zcSection.getComponents().iterator(); iterator
                    .hasNext();) {
                ZCComponent zcComponent = (ZCComponent) iterator
                        .next();
                if(zcComponent.getType() == ZCComponentType.APPROVALS_PENDING){
                    zcComponent.setIconUnicodeValue(getString(R.string.icon_pending), 2);
                }else{
                    zcComponent.setIconUnicodeValue(getString(R.string.icon_completed), 2);
                }
            }
        }
    }

    /**
     * Drops hidden sections and sections whose components are all hidden, in place. The index
     * steps back after each removal so the shifted element is checked: for [hidden A, hidden B,
     * C], A goes at i=0, i returns to 0, B goes, and C at index 0 stays.
     */
    private void removeEmptySection(){
        for(int i=0;i<zcSections.size();i++){
            if(zcSections.get(i).isAllComponentsHidden() || zcSections.get(i).isHidden()){
                zcSections.remove(i);
                i--;
            }
        }
    }
}
