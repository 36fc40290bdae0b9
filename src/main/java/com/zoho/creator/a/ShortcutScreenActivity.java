/*
 * Lets the user see and change what each of four app shortcut actions opens, using one activity in
 * two modes chosen at launch. In default mode (100) it lists the four actions with their current
 * targets, and tapping one relaunches this activity in mapping mode (101) for that action key.
 * Mapping mode offers three ways to pick a target: manual component selection, favorites or a
 * recently accessed component. It then launches ChooseComponentForAppShortcutActivity with that
 * way and the action key. Both modes read two preference files keyed by action key, one holding
 * the mapping type and one holding a shortcut id that the record database resolves to a component
 * name. Both redraw their labels when a launched screen returns RESULT_OK.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZOHOCreator;

import java.util.HashMap;

public class ShortcutScreenActivity extends ZCActionBarActivity {
    /**
     * These are the mapping types stored per action key in ShortcutsActionUserMappedPreferences;
     * the recently accessed defaults in setComponentNamesInShortcutDefaultScreen carry a suffix
     * from "_1" to "_4".
     */
    public static final String SHORTCUT_USING_SELECT_COMPONENTS_MANUALLY="SELECT_COMPONENTS_MANUALLY";
    public static final String SHORTCUT_USING_RECENTLY_ACCESSED_COMPONENT="RECENTLY_ACCESSED_COMPONENT";
    public static final String SHORTCUT_USING_FAVORITES="FAVORITES";
    /**
     * Values of the LOAD_SCREEN extra, which choose which of the two screens onCreate builds.
     */
    public static final int SHORTCUT_DEFAULT_SCREEN=100;
    public static final int SHORTCUT_ACTION_MAPPING_SCREEN=101;
    /**
     * Starts as the default screen and is reassigned in onCreate; onActivityResult reads it to
     * decide which labels to redraw.
     */
    private int loadingScreen=SHORTCUT_DEFAULT_SCREEN;
    /**
     * Secondary text views under each action row: in default mode they show the mapped target, and
     * in mapping mode the visible one marks the current choice. They are fields because
     * onActivityResult redraws them.
     */
    private ProximaNovaTextView firstActionSecondaryTextView,secondActionSecondaryTextView,thirdActionSecondaryTextView,fourthActionSecondaryTextView;
    /**
     * Both launches share this code, so one check in onActivityResult handles results from the
     * mapping screen and from the component chooser.
     */
    private static final int REQUEST_CODE_MAP_ACTION=1000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Offline mode switching is turned off before any of the early returns below.
        super.setIsActivityCanChangeToOfflineMode(false);
        String actionKey = null;
        Intent intentFromShortcuts = getIntent();
        Uri uri=intentFromShortcuts.getData();
        // A launch carrying a data URI opens the default screen, but only if the URI has a
        // fragment; without one the activity closes at once. This path sets the dashboard theme
        // and marks app memory as not cleared, and does not run the killed-app check.
        if(uri!=null)
        {
            String message=uri.getFragment();
            if(message==null)
            {
                finish();
                return;
            }
            MobileUtil.setZCThemeForDashboardTheme();
            ZOHOCreator.setIsAppMemoryNotCleared(true);
            loadingScreen=SHORTCUT_DEFAULT_SCREEN;
        }
        else
        {
            // When this helper returns true, setup stops here and no layout is set.
            if(MobileUtil.startAppFromSplashIfAppKilled(this))
            {
                return;
            }
            // Internal launches must carry LOAD_SCREEN, and the default of -1 closes the activity.
            // Only the mapping screen reads the action key.
            loadingScreen=intentFromShortcuts.getIntExtra("LOAD_SCREEN",-1);
            if(loadingScreen==-1)
            {
                finish();
                return;
            }
            if(loadingScreen==SHORTCUT_ACTION_MAPPING_SCREEN)
            {
                actionKey = intentFromShortcuts.getStringExtra("SHORTCUT_ACTION_KEY");
            }
        }
        // A LOAD_SCREEN value other than 100 or 101 keeps an empty title and, further down, gets
        // no click listeners.
        String actionBarTitle = "";
        if(loadingScreen==SHORTCUT_DEFAULT_SCREEN)
        {
            actionBarTitle = getResources().getString(R.string.shortcutscreen_label_shortcuts);
        }
        else if (loadingScreen == SHORTCUT_ACTION_MAPPING_SCREEN) {
            // Mapping mode closes when no action key is given; a key other than the four known
            // ones keeps the empty title.
            if (actionKey == null) {
                finish();
                return;
            }
            if (actionKey.equals("SHORTCUT_FIRST_ACTION")) {
                actionBarTitle = getResources().getString(R.string.shortcutscreen_message_firstaction);
            } else if (actionKey.equals("SHORTCUT_SECOND_ACTION")) {
                actionBarTitle = getResources().getString(R.string.shortcutscreen_message_secondaction);
            } else if (actionKey.equals("SHORTCUT_THIRD_ACTION")) {
                actionBarTitle = getResources().getString(R.string.shortcutscreen_message_thirdaction);
            } else if (actionKey.equals("SHORTCUT_FOURTH_ACTION")) {
                actionBarTitle = getResources().getString(R.string.shortcutscreen_message_fourthaction);
            }
        }

        setContentView(R.layout.activity_shortcut_screen_layout);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.activityToolBar);
        MobileUtil.setTitleBarFromTheme(ShortcutScreenActivity.this, mToolbar, 1, actionBarTitle);

        setListenerForToolbarButtons(mToolbar);
        LinearLayout firstActionLayout = findViewById(R.id.shortcuts_screen_first_action_layout);
        LinearLayout secondActionLayout = findViewById(R.id.shortcuts_screen_second_action_layout);
        LinearLayout thirdActionLayout = findViewById(R.id.shortcuts_screen_third_action_layout);
        LinearLayout fourthActionLayout = findViewById(R.id.shortcuts_screen_fourth_action_layout);

        firstActionSecondaryTextView = findViewById(R.id.shortcuts_screen_first_action_layout_secondary_TextView);
        secondActionSecondaryTextView = findViewById(R.id.shortcuts_screen_second_action_layout_secondary_TextView);
        thirdActionSecondaryTextView = findViewById(R.id.shortcuts_screen_third_action_layout_secondary_TextView);
        fourthActionSecondaryTextView = findViewById(R.id.shortcuts_screen_fourth_action_layout_secondary_TextView);

        // In default mode each action row opens the mapping screen for its own key; for example,
        // the third row passes "SHORTCUT_THIRD_ACTION".
        if (loadingScreen == SHORTCUT_DEFAULT_SCREEN) {
            setComponentNamesInShortcutDefaultScreen();
            firstActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnClickEventForChooseActionInDefaultShortcutScreen("SHORTCUT_FIRST_ACTION");
                }
            });

            secondActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnClickEventForChooseActionInDefaultShortcutScreen("SHORTCUT_SECOND_ACTION");
                }
            });

            thirdActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnClickEventForChooseActionInDefaultShortcutScreen("SHORTCUT_THIRD_ACTION");
                }
            });

            fourthActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnClickEventForChooseActionInDefaultShortcutScreen("SHORTCUT_FOURTH_ACTION");
                }
            });
        } else if (loadingScreen == SHORTCUT_ACTION_MAPPING_SCREEN) {
            // Mapping mode has only three choices, so the fourth row is hidden and the first three
            // rows are relabelled as manual selection, favorites and recently accessed component.
            fourthActionLayout.setVisibility(View.GONE);
            ProximaNovaTextView firstActionPrimaryTextView = findViewById(R.id.shortcuts_screen_first_action_layout_primary_TextView);
            ProximaNovaTextView secondActionPrimaryTextView = findViewById(R.id.shortcuts_screen_second_action_layout_primary_TextView);
            ProximaNovaTextView thirdActionPrimaryTextView = findViewById(R.id.shortcuts_screen_third_action_layout_primary_TextView);
            firstActionPrimaryTextView.setText(getResources().getString(R.string.shortcutscreen_message_selectacomponent));
            secondActionPrimaryTextView.setText(getResources().getString(R.string.creatordashboard_label_Favorites));
            thirdActionPrimaryTextView.setText(getResources().getString(R.string.shortcutscreen_label_recentlyaccessedcomponent));
            // A final copy is needed because actionKey is reassigned, so the anonymous listeners
            // cannot capture it directly.
            final  String tempActionKey = actionKey;

            setComponentNamesInCorrespondingLayoutInShortcutMappingScreen();

            firstActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnClickEventForActionInMapShortcutScreen(SHORTCUT_USING_SELECT_COMPONENTS_MANUALLY, tempActionKey);
                }
            });
            secondActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnClickEventForActionInMapShortcutScreen(SHORTCUT_USING_FAVORITES, tempActionKey);
                }
            });
            thirdActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnClickEventForActionInMapShortcutScreen(SHORTCUT_USING_RECENTLY_ACCESSED_COMPONENT, tempActionKey);
                }
            });
        }

    }

    /**
     * Relaunches this same activity for a result in mapping mode, so the mapping screen's outcome
     * returns to the default screen through onActivityResult.
     */
    private void setOnClickEventForChooseActionInDefaultShortcutScreen(String shortcutAction) {
        Intent shortcutActionChooseIntent = new Intent(ShortcutScreenActivity.this, ShortcutScreenActivity.class);
        shortcutActionChooseIntent.putExtra("LOAD_SCREEN", SHORTCUT_ACTION_MAPPING_SCREEN);
        shortcutActionChooseIntent.putExtra("SHORTCUT_ACTION_KEY", shortcutAction);
        startActivityForResult(shortcutActionChooseIntent, REQUEST_CODE_MAP_ACTION);
    }

    /**
     * Sends the chosen mapping type and the action key to the component chooser and waits for its
     * result under the shared request code.
     */
    private void setOnClickEventForActionInMapShortcutScreen(String shortcutMappingType, String shortcutAction) {
        Intent shortcutMapIntent = new Intent(ShortcutScreenActivity.this, ChooseComponentForAppShortcutActivity.class);
        shortcutMapIntent.putExtra("SHORTCUT_MAP_TYPE", shortcutMappingType);
        shortcutMapIntent.putExtra("SHORTCUT_ACTION_KEY", shortcutAction);
        startActivityForResult(shortcutMapIntent, REQUEST_CODE_MAP_ACTION);
    }

    /**
     * Marks which of the three choices the current action maps to by showing only that row's
     * secondary text. The action key is read again from the launch intent rather than passed in.
     * The component name falls back to the map-an-action message when no shortcut id is stored or
     * the database has no entry for it.
     */
    private void setComponentNamesInCorrespondingLayoutInShortcutMappingScreen() {
        SharedPreferences shortcutUserMappedPref = getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE);
        SharedPreferences shortcutIdMappingPref = getSharedPreferences("ShortcutsIDMappingPreferences", Context.MODE_PRIVATE);
        String actionKey = getIntent().getStringExtra("SHORTCUT_ACTION_KEY");
        // The default here is "", unlike the default screen, which assumes a numbered recently
        // accessed mapping when nothing is stored.
        String mappingChoice = shortcutUserMappedPref.getString(actionKey, "");
        String shortcutId = shortcutIdMappingPref.getString(actionKey, null);
        String componentName = getResources().getString(R.string.shortcutscreen_message_mapanaction);
        if (shortcutId != null) {
            HashMap<String, String> shortcutInfo = ZOHOCreator.getRecordDBHelper().getAppShortcutInfo(shortcutId);
            if (shortcutInfo != null) {
                componentName = shortcutInfo.get("COMP_DISP_NAME");
            }
        }

        if (mappingChoice.equals(SHORTCUT_USING_SELECT_COMPONENTS_MANUALLY)) {
            firstActionSecondaryTextView.setVisibility(View.VISIBLE);
            setTextForSecondaryTextViewInAction(firstActionSecondaryTextView, mappingChoice, componentName);
            secondActionSecondaryTextView.setVisibility(View.GONE);
            thirdActionSecondaryTextView.setVisibility(View.GONE);
        } else if (mappingChoice.equals(SHORTCUT_USING_FAVORITES)) {
            secondActionSecondaryTextView.setVisibility(View.VISIBLE);
            setTextForSecondaryTextViewInAction(secondActionSecondaryTextView, mappingChoice, componentName);
            firstActionSecondaryTextView.setVisibility(View.GONE);
            thirdActionSecondaryTextView.setVisibility(View.GONE);
        } else if (mappingChoice.contains(SHORTCUT_USING_RECENTLY_ACCESSED_COMPONENT)) {
            thirdActionSecondaryTextView.setVisibility(View.VISIBLE);
            setTextForSecondaryTextViewInAction(thirdActionSecondaryTextView, mappingChoice, componentName);
            firstActionSecondaryTextView.setVisibility(View.GONE);
            secondActionSecondaryTextView.setVisibility(View.GONE);
        } else {
            //No known mapping is stored for this action (e.g. ""), so no choice is marked
            firstActionSecondaryTextView.setVisibility(View.GONE);
            secondActionSecondaryTextView.setVisibility(View.GONE);
            thirdActionSecondaryTextView.setVisibility(View.GONE);
        }


    }

    /**
     * Reads each action's mapping type, with action n defaulting to the recently accessed
     * component numbered n, and fills the matching row's secondary text. Example: with nothing
     * stored for SHORTCUT_THIRD_ACTION, the type is "RECENTLY_ACCESSED_COMPONENT_3" and the row
     * shows the recently accessed label with "3".
     */
    private void setComponentNamesInShortcutDefaultScreen() {
        SharedPreferences userShortcutPref = getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE);
        String firstAction = userShortcutPref.getString("SHORTCUT_FIRST_ACTION", (SHORTCUT_USING_RECENTLY_ACCESSED_COMPONENT + "_" + 1));
        String secondAction = userShortcutPref.getString("SHORTCUT_SECOND_ACTION", (SHORTCUT_USING_RECENTLY_ACCESSED_COMPONENT + "_" + 2));
        String thirdAction = userShortcutPref.getString("SHORTCUT_THIRD_ACTION", (SHORTCUT_USING_RECENTLY_ACCESSED_COMPONENT + "_" + 3));
        String fourthAction = userShortcutPref.getString("SHORTCUT_FOURTH_ACTION", (SHORTCUT_USING_RECENTLY_ACCESSED_COMPONENT + "_" + 4));

        setComponentNameInShortcutDefaultScreenForAction("SHORTCUT_FIRST_ACTION", firstAction, firstActionSecondaryTextView);
        setComponentNameInShortcutDefaultScreenForAction("SHORTCUT_SECOND_ACTION", secondAction, secondActionSecondaryTextView);
        setComponentNameInShortcutDefaultScreenForAction("SHORTCUT_THIRD_ACTION", thirdAction, thirdActionSecondaryTextView);
        setComponentNameInShortcutDefaultScreenForAction("SHORTCUT_FOURTH_ACTION", fourthAction, fourthActionSecondaryTextView);
    }

    /**
     * Resolves the display name only through the stored shortcut id. The name is shown only for
     * favorites and manual mappings, because recently accessed mappings show a number instead.
     */
    private void setComponentNameInShortcutDefaultScreenForAction(String actionKey, String actionMapType, ProximaNovaTextView componentNameTextView) {
        SharedPreferences shortcutIdMappingPref = getSharedPreferences("ShortcutsIDMappingPreferences", Context.MODE_PRIVATE);
        String shortcutId = shortcutIdMappingPref.getString(actionKey, null);
        String componentName = getResources().getString(R.string.shortcutscreen_message_mapanaction);

        if (shortcutId != null) {
            // If a stored id has no database entry, the fallback message is kept as the name.
            HashMap<String, String> shortcutInfo = ZOHOCreator.getRecordDBHelper().getAppShortcutInfo(shortcutId);

            if (shortcutInfo != null) {
                componentName = shortcutInfo.get("COMP_DISP_NAME");
            }
        }

        setTextForSecondaryTextViewInAction(componentNameTextView, actionMapType, componentName);
    }

    /**
     * Picks the label from the mapping type. The four suffixed recently accessed types show their
     * number in a formatted string, favorites and manual mappings show the component name, and any
     * other value, including "" or a bare type, shows the map-an-action message.
     */
    private void setTextForSecondaryTextViewInAction(ProximaNovaTextView actionSecondaryTextView, String actionMapType, String componentName) {
        if (actionMapType.equals(SHORTCUT_USING_RECENTLY_ACCESSED_COMPONENT + "_" + 1)) {
            actionSecondaryTextView.setText(getResources().getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "1"));
        } else if (actionMapType.equals(SHORTCUT_USING_RECENTLY_ACCESSED_COMPONENT + "_" + 2)) {
            actionSecondaryTextView.setText(getResources().getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "2"));
        } else if (actionMapType.equals(SHORTCUT_USING_RECENTLY_ACCESSED_COMPONENT + "_" + 3)) {
            actionSecondaryTextView.setText(getResources().getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "3"));
        } else if (actionMapType.equals(SHORTCUT_USING_RECENTLY_ACCESSED_COMPONENT + "_" + 4)) {
            actionSecondaryTextView.setText(getResources().getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "4"));
        } else if (actionMapType.equals(SHORTCUT_USING_FAVORITES)) {
            actionSecondaryTextView.setText(componentName);
        } else if (actionMapType.equals(SHORTCUT_USING_SELECT_COMPONENTS_MANUALLY)) {
            actionSecondaryTextView.setText(componentName);
        } else {
            actionSecondaryTextView.setText(getResources().getString(R.string.shortcutscreen_message_mapanaction));
        }
    }

    /**
     * The cancel layout inside the toolbar acts as back; when there is no toolbar, no listener is
     * set.
     */
    private void setListenerForToolbarButtons(Toolbar mToolbar) {
        if (mToolbar != null) {
            RelativeLayout cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Left empty, so a change between offline and online state does not alter this screen.
     */
    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // On RESULT_OK the result is passed up with setResult, so a mapping screen's success also
        // reaches the default screen that launched it. The current screen's labels are then read
        // again from preferences. Other result codes leave the labels as they are.
        if(requestCode==REQUEST_CODE_MAP_ACTION)
        {
            if(resultCode==RESULT_OK)
            {
                setResult(resultCode);
                if (loadingScreen == SHORTCUT_DEFAULT_SCREEN) {
                    setComponentNamesInShortcutDefaultScreen();
                } else if (loadingScreen == SHORTCUT_ACTION_MAPPING_SCREEN) {
                    setComponentNamesInCorrespondingLayoutInShortcutMappingScreen();
                }
            }
        }
    }
}
