/*
 * Hosts the dashboard of the current application and lets the user switch between its components
 * through top-bar tabs, a bottom bar or a drawer list. Each of these paths follows the same
 * sequence: cancel any running asyncTask, store the chosen component as current in the
 * ZOHOCreator.INSTANCE singleton, then load that component's fragment. The drawer adapter's
 * selected link name is kept in step with the current component. NFC foreground dispatch is
 * switched on and off with window focus. Language changes are applied here, and the activity
 * restarts itself when the layout direction flips.
 */
package com.zoho.creator.a;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvokerExtended;
import com.zoho.creator.ui.form.FormFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class ApplicationDashBoardActivity extends InAppUpdateActivity implements ZCTaskInvokerExtended {
    private List<ZCComponent> zcComponents = new ArrayList<>();
    private List<ZCSection> zcSections = new ArrayList<>();
    private HamburgerListAdapter adapComponents;
    /**
     * When true, the tabs are being rebuilt for a component that is already current, so it is
     * highlighted and no first-tab default is loaded.
     */
    private boolean isConfigurationChangeFlow = false;
    private DrawerLayout mSlideHolder;
    private ZOHOUser zohoUser;
    private boolean isNotificationListIntentStarted = false;
    /**
     * Read once from the singleton when the activity is constructed, so later changes to the
     * current application are not seen through this field.
     */
    private ZCApplication zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
    /**
     * The pending background load; every component switch in this class cancels it first so an
     * older load cannot finish over the newly chosen component.
     */
    private ZCAsyncTask asyncTask;
    /**
     * Only written through setSectionsLayoutUpdateCancelled below.
     */
    private boolean isSectionsLayoutUpdateCancelled = false;

    //NFC-Starts
    NfcAdapter mNfcAdapter;
    /**
     * The pending intent, filters and tech lists passed to enableForegroundDispatch each time the
     * window gains focus.
     */
    PendingIntent pendingIntent = null;
    IntentFilter[] intentFiltersArray = null;
    String[][] techListsArray = null;
    //NFC-Ends

    private void buildComponentsInTopBar(ZCSection section) {
        List<ZCComponent> components = section.getComponents();
        // Resolved once per rebuild; click handlers capture it to recolor the selected tab.
        final int themeColor = ZCBaseUtil.getThemeColor(zcApplication.getThemeColor(), this);
        final LinearLayout componentsContainerTopBar = (LinearLayout) findViewById(R.id.componentsContainerTopBar);
        // Clears the old tabs so rebuilding for another section does not append to them.
        componentsContainerTopBar.removeAllViews();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        // With more than 4 tabs each tab gets at least 2/9 of the screen width, so about 4.5 tabs
        // are visible and the rest scroll; at 1080 px that is 240 px. Otherwise the width is
        // divided by the size of zcComponents, not of this section's list, counted as at least one.
        int minTabWidth = components.size() > 4 ? widthPixels * 2 / 9 : widthPixels / Math.max(1, zcComponents.size());
        for (int i = 0; i < components.size(); i++) {
            final ZCComponent zcComponent = components.get(i);
            LinearLayout componentLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.component_layout_top_bar, null);
            LinearLayout componentContainer = (LinearLayout) componentLayout.findViewById(R.id.componentContainer);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                componentContainer.setBackground(getResources().getDrawable(R.drawable.bottom_bar_ripple_background));
            } else {
                componentContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_bar_selector_background));
            }
            componentContainer.setMinimumWidth(minTabWidth);
            TextView textViewSecAsTab = (TextView) componentLayout.findViewById(R.id.textViewSecAsTab);
            TextView textViewSecIcon = (TextView) componentLayout.findViewById(R.id.textViewSecIcon);
            setSectionOrComponentIconInTextView(this, zcComponent, textViewSecIcon);
            textViewSecAsTab.setText(zcComponent.getComponentName());
            // Highlights the first tab on a fresh build, or, after a configuration change, the tab
            // whose component is the current one.
            if (i == 0 && !isConfigurationChangeFlow
                    || isConfigurationChangeFlow && ZOHOCreator.INSTANCE.getCurrentComponent() == zcComponent) {
                textViewSecIcon.setTextColor(themeColor);
                textViewSecAsTab.setTextColor(themeColor);
            }
            componentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // Read when the click happens, not when the tab is built, so it reflects
                    // whichever fragment is showing at that moment.
                    final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
                    // A click on the tab of the component already shown does nothing; matching is
                    // by component link name.
                    if (!ZOHOCreator.INSTANCE.getCurrentComponent().getComponentLinkName()
                            .equals(zcComponent.getComponentLinkName())) {
                        // Resets every tab to the default color before theming the clicked one, so
                        // only one tab stays highlighted.
                        int childCount = componentsContainerTopBar.getChildCount();
                        for (int j = 0; j < childCount; j++) {
                            LinearLayout child = (LinearLayout) componentsContainerTopBar.getChildAt(j);
                            if (child != null) {
                                ((ZCCustomTextView) child.findViewById(R.id.textViewSecAsTab))
                                        .setTextColor(getResources().getColor(R.color.bottom_bar_text_icon_color_));
                                ((ZCCustomTextView) child.findViewById(R.id.textViewSecIcon))
                                        .setTextColor(getResources().getColor(R.color.bottom_bar_text_icon_color_));
                            }
                        }
                        ((ZCCustomTextView) clickedView.findViewById(R.id.textViewSecAsTab)).setTextColor(themeColor);
                        ((ZCCustomTextView) clickedView.findViewById(R.id.textViewSecIcon)).setTextColor(themeColor);
                        // When the shown form is flagged to warn before exit, the switch waits for
                        // the user's confirmation in a dialog that cannot be dismissed by tapping
                        // outside it.
                        if (ZOHOCreator.INSTANCE.getCurrentComponent().getType().equals(ZCComponentType.FORM)
                                && currentFragment instanceof FormFragment && ((FormFragment) currentFragment).isExitFormWithAlert()) {
                            String message = getResources().getString(R.string.form_message_exitform_in_bottombar);
                            final AlertDialog alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                                    ApplicationDashBoardActivity.this, "", message,
                                    getResources().getString(R.string.ui_label_ok));
                            alertDialog.setCancelable(false);
                            ZCBaseUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_POSITIVE)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // On confirmation the switch proceeds and the form's
                                            // exit-warning flag is cleared so it does not prompt
                                            // again.
                                            loadNextComponentForTopBar(zcComponent);
                                            if (currentFragment instanceof FormFragment) {
                                                ((FormFragment) currentFragment).setExitFormWithAlert(false);
                                            }
                                            alertDialog.dismiss();
                                        }
                                    });
                            ZCBaseUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_NEGATIVE)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Cancel only closes the dialog and leaves the current
                                            // component loaded.
                                            alertDialog.dismiss();
                                        }
                                    });
                        } else {
                            loadNextComponentForTopBar(zcComponent);
                        }
                    }
                }
            });
            // Each tab wraps its content in width, but the minimum width set above still applies,
            // so short labels keep an even spacing.
            componentsContainerTopBar.addView(componentLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            if (!isConfigurationChangeFlow && components.size() > 0) {
                ZOHOCreator.INSTANCE.setCurrentComponent(components.get(0));
                loadComponentFragment(components.get(0));
            }
        }
    }

    private void loadNextComponentForTopBar(ZCComponent zcComponent) {
        // Stops the previous load and hides its progress bar before the new component starts, so a
        // stale spinner or result does not linger.
        if (asyncTask != null) {
            asyncTask.cancelAsyncTask();
        }
        ZCBaseUtil.dismissProgressBar((RelativeLayout) findViewById(R.id.relativelayout_progressbar));
        ZOHOCreator.INSTANCE.setCurrentComponent(zcComponent);
        loadComponentFragment(zcComponent);
    }

    /**
     * Replaces the stored intent so later getIntent calls, including the restart in
     * handleLayoutDirectionChange, see the newest one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from disabling NFC dispatch is ignored so the rest of onPause still runs.
        try {
            mNfcAdapter.disableForegroundDispatch(this);
        } catch (Exception e) {
        }
        // When the activity is finishing and the app context's direction differs from the saved
        // value, that value is restored on the application context.
        if (isFinishing() && ZCBaseUtil.isRTL(getApplicationContext()) != isRTLEnabledForPreviousActivity) {
            ZCBaseUtil.setLayoutDirectionInContext(getApplicationContext(), isRTLEnabledForPreviousActivity);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            // Dispatch is tied to focus, so NFC intents go to this activity only while its window
            // is focused.
            if (hasFocus) {
                mNfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFiltersArray, techListsArray);
            } else {
                mNfcAdapter.disableForegroundDispatch(this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Method used for removing focus from edittext
     */
    private void clearFocus() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // Hides the keyboard using the focused view's window token and then drops the focus.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        } else {
            // With nothing focused, the decor view's token is used so a keyboard that is still
            // open can be hidden.
            if (getWindow() != null && getWindow().getDecorView() != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returning false marks the item as unhandled here, leaving it to default handling.
        return false;
    }


    /**
     * Rebuilds the drawer list from zcSections while keeping the previous selection; an empty link
     * name is used when no adapter existed yet.
     */
    private void setHamburgerLayoutDuringOfflineToOnlineSwitching() {
        PinnedHeaderListView lstViewStratScreenHamburger = (PinnedHeaderListView) findViewById(R.id.lstViewStratScreenHamburger);
        final ZCCustomTextView tvNoComponentsAvailable = (ZCCustomTextView) findViewById(R.id.textview_to_display_no_components_available);
        List<ZCSection> zcSections = this.zcSections;
        String tempcSelectedComponent = adapComponents != null ? adapComponents.getSelectedComponentLinkName() : "";
        adapComponents = new HamburgerListAdapter(this, zcSections, tempcSelectedComponent);
        lstViewStratScreenHamburger.setAdapter(adapComponents);
        lstViewStratScreenHamburger.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, int i1, long l) {
                // Closing the drawer is posted to the handler, so it runs after the current click
                // has finished being processed.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mSlideHolder.closeDrawer(Gravity.START);
                    }
                });
                // The two indexes are the section index and the item position within that section.
                ZCComponent clickedZcComponent = adapComponents.getItem(i, i1);
                if (asyncTask != null) {
                    asyncTask.cancelAsyncTask();
                }
                ZOHOCreator creatorApp = ZOHOCreator.INSTANCE;
                creatorApp.setCurrentComponent(clickedZcComponent);
                // Reads the component back from the singleton right after setting it, so the
                // fragment is built for what is now stored as current.
                setUpFragmentForComponent(creatorApp.getCurrentComponent());
                tvNoComponentsAvailable.setVisibility(View.GONE);
                // Marks the clicked item as selected and redraws the list so the highlight moves.
                adapComponents.setCurrentSelection(clickedZcComponent.getComponentLinkName());
                adapComponents.notifyDataSetChanged();
            }
        });
        tvNoComponentsAvailable.setVisibility(View.GONE);
    }

    private void resetActionBarTitle() {
        // The secondary title layout and the dropdown may be absent from the layout, so both are
        // null-checked before being hidden.
        if (findViewById(R.id.actionBarTitleRecordSummarySecondaryParentRelativeLayout) != null) {
            findViewById(R.id.actionBarTitleRecordSummarySecondaryParentRelativeLayout).setVisibility(View.GONE);
        }
        TextView dropdown = ((ZCCustomTextView) findViewById(R.id.dropdown));
        if (dropdown != null) {
            dropdown.setTextColor(Color.parseColor(ZCTheme.INSTANCE.getTitleTextColor()));
            dropdown.setVisibility(View.GONE);
        }
        TextView actionBarTitle = (TextView) findViewById(R.id.actionBarTitle);
        // Removes any click handler and drawables left on the title by the previous component.
        actionBarTitle.setOnClickListener(null);
        actionBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Single-line horizontal scrolling is reset to the start so a long title begins at its
        // first character.
        actionBarTitle.setHorizontallyScrolling(true);
        actionBarTitle.setScrollX(0);
        actionBarTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        ZCBaseUtil.setTitleTextViewPropertiesFromTheme((ZCCustomTextView) actionBarTitle,
                true, null, false, !ZCBaseUtil.isNetworkAvailable(this));
    }

    private void showDialogForZAnalytics() {
        // The update alert and the crash dialog are shown only when the consent call returns
        // false.
        if (!CreatorJAnalyticsUtil.Companion.setUserInstanceAndShowConsentDialog(this, zohoUser, null)) {
            checkAndShowAppUpdateAlert();
            CreatorJAnalyticsUtil.Companion.showLastSessionCrashedDialog(this);
        }
    }


    /**
     * Highlights and loads the component through the bottom bar when there are at least two
     * components; otherwise it simply loads the fragment.
     */
    private void loadComponentInBottomBar(ZCComponent zcComponent, boolean paintBackground) {
        if (zcComponents != null && zcComponents.size() > 1) {
            LinearLayout layoutForDispOfCompBtn = (LinearLayout) findViewById(R.id.layoutForDispOfCompBtn);
            for (int i = 0; i < zcComponents.size(); i++) {
                // Matches by link name and uses the same index into the bottom bar's children, so
                // the children must follow the order of zcComponents.
                if (zcComponents.get(i).getComponentLinkName().equals(zcComponent.getComponentLinkName())) {
                    final HorizontalScrollView scrollViewBottomBar = (HorizontalScrollView) findViewById(R.id.scrollViewBottomBar);
                    final View selectedChild = layoutForDispOfCompBtn.getChildAt(i);
                    // When paintBackground is false, null is passed in place of the component.
                    loadNextComponentInBottomBar(selectedChild, layoutForDispOfCompBtn, i, paintBackground ? zcComponent : null);
                    // The scroll is posted so that it runs after layout, when
                    // selectedChild.getLeft() holds a measured position.
                    layoutForDispOfCompBtn.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollViewBottomBar.smoothScrollTo(selectedChild.getLeft(), 0);
                        }
                    });
                    return;
                }
            }
            // When the component has no button in the bottom bar, every button loses its highlight
            // before the fragment loads.
            resetHightlightInBottomBar(layoutForDispOfCompBtn);
            loadComponentFragment(zcComponent);
        } else {
            loadComponentFragment(zcComponent);
        }

    }

    private void resetHightlightInBottomBar(LinearLayout layoutForDispOfCompBtn) {
        int count = layoutForDispOfCompBtn.getChildCount();
        for (int i = 0; i < count; i++) {
            // Children without the tab container are skipped, so other views in the bar are left
            // untouched.
            if (layoutForDispOfCompBtn.getChildAt(i).findViewById(R.id.container_bottom_tab_bar) != null) {
                ZCCustomTextView textViewSecAsTab = (ZCCustomTextView) layoutForDispOfCompBtn.getChildAt(i).findViewById(R.id.container_bottom_tab_bar).findViewById(R.id.textViewSecAsTab);
                textViewSecAsTab.setTextColor(getResources().getColor(R.color.bottom_bar_text_color));
                // The text size is given in pixels because getDimension already converts the
                // resource to pixels.
                textViewSecAsTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_bar_textsize));
                ZCCustomTextView textViewSecIcon = (ZCCustomTextView) layoutForDispOfCompBtn.getChildAt(i).findViewById(R.id.container_bottom_tab_bar).findViewById(R.id.textViewSecIcon);
                textViewSecIcon.setTextColor(getResources().getColor(R.color.bottom_bar_text_icon_color_));
            }
        }
    }

    /**
     * Performs the same switch as a drawer click, but is callable from outside this class; it also
     * clears the open-URL component first. adapComponents must already exist.
     */
    void switchComponentInHamburger(ZCComponent zcComponent) {
        final ZCCustomTextView tvNoComponentsAvailable = (ZCCustomTextView) findViewById(R.id.textview_to_display_no_components_available);
        if (asyncTask != null) {
            asyncTask.cancelAsyncTask();
        }
        ZOHOCreator creatorApp = ZOHOCreator.INSTANCE;
        creatorApp.setCurrentComponent(zcComponent);
        setOpenUrlZCComponent(null);
        setUpFragmentForComponent(creatorApp.getCurrentComponent());
        tvNoComponentsAvailable.setVisibility(View.GONE);
        adapComponents.setCurrentSelection(zcComponent.getComponentLinkName());
        adapComponents.notifyDataSetChanged();
    }

    /**
     * True only when both the application and the component are non-null, the application has a
     * non-empty link name and owner, and both values equal the component's. For example, owner "a"
     * and link "x" against a component with owner "a" and link "y" gives false.
     */
    public boolean isSameApplicationComponent(ZCComponent zcComponent) {
        return zcApplication != null &&
                zcComponent != null &&
                !TextUtils.isEmpty(zcApplication.getAppLinkName()) &&
                !TextUtils.isEmpty(zcApplication.getAppOwner()) &&
                zcApplication.getAppLinkName().equals(zcComponent.getAppLinkName()) &&
                zcApplication.getAppOwner().equals(zcComponent.getAppOwner());
    }

    /**
     * Compares owner, then app link name, then component link name; a null anywhere raises
     * NullPointerException, which is caught and treated as not equal.
     */
    private boolean isComponentEquals(ZCComponent zcComponent, ZCComponent clickedZCComponent) {
        try {

            if (zcComponent.getAppOwner().equals(clickedZCComponent.getAppOwner())) {
                if (zcComponent.getAppLinkName().equals(clickedZCComponent.getAppLinkName())) {
                    if (zcComponent.getComponentLinkName().equals(clickedZCComponent.getComponentLinkName())) {
                        return true;
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    void setSectionsLayoutUpdateCancelled(boolean isSectionsLayoutUpdateCancelled) {
        this.isSectionsLayoutUpdateCancelled = isSectionsLayoutUpdateCancelled;
    }

    private void onNotificationListIntentStarted() {
        // Does nothing unless MobileUtil.isWorkApp() is true; only then are the flag set and the
        // current objects stored.
        if (!MobileUtil.isWorkApp()) {
            return;
        }
        isNotificationListIntentStarted = true;
        storeOldZCObjects();
    }

    private void applyTranslation(ZCApplication zcApplication) {
        if (zcApplication == null) {
            return;
        }
        // Starts from the US language code, which is replaced only when the resolved code contains
        // an underscore.
        String language = Locale.US.getLanguage();
        // The code is split on "_": for "fr_FR" the languageCode becomes "fr" and the language
        // becomes "FR"; with no underscore, the whole string is the languageCode.
        String[] languageCodeParts = MobileUtil.getLanguageCode(zcApplication, language, this).split("_");
        String languageCode = languageCodeParts[0];
        if (languageCodeParts.length >= 2) {
            language = languageCodeParts[1];
        }
        MobileUtil.addTranslationEvent(this, language, languageCode, zcApplication.getAppLinkName(), zcApplication.getAppOwner());
        MobileUtil.changeLang(language, this, zcApplication);
        // The search operator map is rebuilt after the language change so that it uses the new
        // locale.
        ZCBaseUtil.recreateSearchOperatorMap(this);
    }

    private boolean isRTLEnabledForPreviousActivity = false;

    /**
     * Records the layout direction before the translation is applied; if the direction flips, the
     * activity restarts with the same intent and returns true so the caller can stop its own
     * setup.
     */
    private boolean handleLayoutDirectionChange() {
        boolean isRTLEnabledForPreviousActivity = ZCBaseUtil.isRTL(getApplicationContext());
        applyTranslation(zcApplication);
        if (isRTLEnabledForPreviousActivity != ZCBaseUtil.isRTL(getApplicationContext())) {
            Intent intent = getIntent();
            // Marks the restarted intent as coming from a translation change.
            intent.putExtra("IS_FOR_TRANSLATION_CHANGE", true);
            startActivity(intent);
            // Finishing this instance after starting the new one leaves a single dashboard on the
            // back stack.
            finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean getShowCrouton() {
        // Always reports that croutons are not shown; the setter below ignores its argument.
        return false;
    }

    @Override
    public void setShowCrouton(boolean showCrouton) {

    }

    @Override
    public Context getContext() {
        // Supplies this activity as the context for task callbacks.
        return this;
    }
}
