/*
 * Lets the user pick components from every section stored under the ALLSECTIONS user object.
 * CompSelectionForShareAdapter records which rows are checked. Next, from either the menu item or
 * the toolbar done button, stores the checked components under SELECTEDCOMPONENTSFORSHARING and
 * starts GetEmailIdsActivity for a result. An OK result from it, or the ZCTaskInvoker
 * onPostExecute callback, closes this screen with RESULT_OK. The menu item's enabled state follows
 * whether anything is checked, through supportInvalidateOptionsMenu and onPrepareOptionsMenu.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.List;

public class AppShareActivity extends ZCActionBarActivity implements ZCTaskInvoker {

    /**
     * Request code for GetEmailIdsActivity, checked again in onActivityResult.
     */
    public static final int GETEMAILID = 1;

    /**
     * Flat list of every component from every section, in section order; the adapter is built on
     * it.
     */
    List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();
    private CompSelectionForShareAdapter adap;
    /**
     * Starts false, so Next is disabled until the first row is checked.
     */
    private boolean menuItemEnabledState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isFixedFontScale = true;
        super.onCreate(savedInstanceState);
        if (!MobileUtil.startAppFromSplashIfAppKilled(this)) {

            if (ZOHOCreator.getCurrentApplication() != null)
                MobileUtil.setTheme(ZOHOCreator.getCurrentApplication().getThemeColor(), AppShareActivity.this);

            setContentView(R.layout.activity_component_select_for_push_notification);
            // These ids are stored only to be returned by the ZCTaskInvoker getters below.
            setProgressBarId(R.id.relativelayout_progressbar);
            setReloadPageId(R.id.networkerrorlayout);

            mToolbar = (Toolbar) findViewById(R.id.toolBar);
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            // This has to run after mToolbar is assigned; otherwise its null check would skip
            // wiring the buttons.
            setListenerForToolBarButtons();
            MobileUtil.setTitleBarFromTheme(AppShareActivity.this, mToolbar, 2, getString(R.string.sectionsettings_label_selectcomponents));

            List<ZCSection> zcSections = new ArrayList<ZCSection>();

            // When no ALLSECTIONS object is stored, the empty list stays in place, so the list
            // shows no rows.
            if (MobileUtil.getUserObject("ALLSECTIONS") != null) {
                zcSections = (List<ZCSection>) MobileUtil.getUserObject("ALLSECTIONS");
            }

            // For example, sections holding 3 and 2 components give 5 rows: the first section's
            // three, then the second's two.
            for (int i = 0; i < zcSections.size(); i++) {

                ZCSection section = zcSections.get(i);

                List<ZCComponent> zcComps = section.getComponents();

                for (int j = 0; j < zcComps.size(); j++) {

                    ZCComponent component = zcComps.get(j);

                    zcComponents.add(component);
                }
            }

            // List of components the user can pick for sharing
            final ListView lstComponents = (ListView) findViewById(R.id.list_view_component_select_push_notification);
            // List dividers are removed when the theme says the group-by screen needs no divider.
            if (!ZCTheme.isFilterGroupScreenGroupByScreenIsDividerRequired()) {
                lstComponents.setDivider(null);
            }
            adap = new CompSelectionForShareAdapter(AppShareActivity.this, zcComponents);
            lstComponents.setAdapter(adap);

            lstComponents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // After each toggle, the enabled state is recomputed from the checked count,
                    // and the menu is invalidated so onPrepareOptionsMenu applies it. Unchecking
                    // the last checked row brings the count to 0 and disables Next.
                    adap.toggleChecked(position);
                    if (adap.getCheckedItems().size() == 0) {
                        menuItemEnabledState = false;
                        supportInvalidateOptionsMenu();
                    } else {
                        menuItemEnabledState = true;
                        supportInvalidateOptionsMenu();
                    }
                }
            });

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.app_share, menu);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnValue = true;

        int itemId = item.getItemId();
        // Stores the checked components before starting GetEmailIdsActivity. No count check is
        // made here; the item is only enabled while something is checked.
        if (itemId == R.id.menu_next) {
            Intent intent = new Intent(this, GetEmailIdsActivity.class);
            MobileUtil.setUserObject("SELECTEDCOMPONENTSFORSHARING", adap.getCheckedItems());
            startActivityForResult(intent, GETEMAILID);
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    /**
     * ZCTaskInvoker callback: it ends the screen with RESULT_OK. doInBackground below does no
     * work.
     */
    @Override
    public void onPostExecute() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void doInBackground() throws ZCException {
    }

    private int progressBarId;

    @Override
    public void setProgressBarId(final int progressBarId) {
        this.progressBarId = progressBarId;
    }

    @Override
    public int getProgressBarId() {
        return progressBarId;
    }

    private int reloadPageId;

    @Override
    public void setReloadPageId(int reloadPageId) {
        this.reloadPageId = reloadPageId;

    }

    @Override
    public int getReloadPageId() {
        return reloadPageId;
    }

    /**
     * Crouton display is ignored: the setter stores nothing and the getter always returns false.
     */
    @Override
    public void setShowCrouton(boolean isShowCrouton) {
    }

    @Override
    public boolean getShowCrouton() {
        return false;
    }

    @Override
    protected void onActivityResult(int req, int res, Intent arg2) {
        super.onActivityResult(req, res, arg2);

        // Only an OK result for GETEMAILID closes this screen. Any other result leaves the
        // selection screen open with its checks kept.
        if (req == GETEMAILID && res == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem someMenuItem = menu.findItem(R.id.menu_next);
        // menu_next gets its enabled state from menuItemEnabledState each time the menu is
        // prepared.
        someMenuItem.setEnabled(menuItemEnabledState);
        return true;
    }

    Toolbar mToolbar = null;

    /**
     * The done button is relabelled Next and does the same as menu_next. A tap does nothing unless
     * the adapter exists and at least one row is checked.
     */
    public void setListenerForToolBarButtons() {
        if (mToolbar != null) {
            final RelativeLayout doneLayout = (RelativeLayout) mToolbar.findViewById(R.id.doneActionLayout);
            ProximaNovaTextView seleteAllTextView = (ProximaNovaTextView) doneLayout.findViewById(R.id.doneActionTextView);
            seleteAllTextView.setText(getString(R.string.ui_label_next));

            final RelativeLayout cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);

            doneLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (adap != null && adap.getCheckedItems().size() > 0) {
                        Intent intent = new Intent(AppShareActivity.this, GetEmailIdsActivity.class);
                        MobileUtil.setUserObject("SELECTEDCOMPONENTSFORSHARING", adap.getCheckedItems());
                        startActivityForResult(intent, GETEMAILID);
                    }
                }
            });

            cancelLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


        }
    }

    /**
     * Switching between online and offline modes changes nothing on this screen.
     */
    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {

    }

}
