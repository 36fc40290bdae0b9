/*
 * Shows a pivot chart or pivot table by loading a server-built URL into a WebView, either inline
 * or as the current component. onCreate reads the intent and argument flags. onCreateView picks
 * the component, shows loading, and either reuses a URL from the arguments or starts a ZCAsyncTask
 * that runs doInBackground and then onPostExecute. The int field state steers both callbacks: 1
 * fetches and loads the URL, while 1002 refetches the application's sections to find the component
 * again by name and then reruns in state 1. setStateAndStartAsyncTask lets callers start that
 * cycle.
 */
package com.zoho.creator.ui.report.pivot;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZCFileUtil;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil;
import com.zoho.creator.ui.base.OpenUrlValueHolder;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.InlineViewFragment;

import java.util.List;

public class PivotViewFragment extends InlineViewFragment implements ZCTaskInvoker {

    /**
     * Assigned in onPostExecute only when there is a non-empty URL, so it stays null until a
     * report is loaded.
     */
    WebView wvLoginPage = null;
    private ZCAsyncTask pivotTask;
    private View fragmentView;
    /**
     * Set by doInBackground in state 1, or taken from the "URL_STRING" argument when the view was
     * already fetched.
     */
    String signInUrl = null;
    private int reloadPageId = 0;
    private int progressBarId = 0;
    /**
     * Task mode: 1 loads the report URL and 1002 looks the component up again by name. It is set
     * by setStateAndStartAsyncTask and put back to 1 after a successful lookup.
     */
    private int state = 1;
    /**
     * Set by a state 1002 run when a matching pivot component is found; onPostExecute reads it and
     * then clears it.
     */
    private boolean isZCComponentObtained = false;
    private boolean isAccessedComponent = false;
    private boolean doSync = false;
    private Activity mActivity = null;
    /**
     * When true, onCreateView skips the async fetch and uses the URL passed in the arguments.
     */
    private boolean isViewAlreadyFetched = false;
    private ZCComponent currentZCComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // mActivity is assigned first because the restart check needs it; on a restart the intent
        // flags keep their false defaults.
        if(ZCBaseUtil.startAppFromSplashIfAppKilled(mActivity)) {
            return;
        }
        isAccessedComponent = mActivity.getIntent().getBooleanExtra("isAccessedComponent", false);
        // Only an explicit ISFROMSECTION=true extra turns on doSync.
        if (mActivity.getIntent().hasExtra("ISFROMSECTION") && mActivity.getIntent().getExtras().getBoolean("ISFROMSECTION", false)) {
            this.doSync = true;
        }
        if(getArguments() != null) {
            isViewAlreadyFetched = getArguments().getBoolean("IS_VIEW_ALREADY_FETCHED", false);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	fragmentView = inflater.inflate(R.layout.fragment_pivot_view_layout, container, false);
        // Inline reports use the inherited dummyZCComponent, and every other case uses the
        // globally current component.
        if(isInlineView) {
            currentZCComponent = dummyZCComponent;
        } else {
            currentZCComponent = ZOHOCreator.INSTANCE.getCurrentComponent();
        }
    	// Both early returns hand back the bare layout with no loading state and no task, so
    	// nothing is fetched.
    	if (ZCBaseUtil.startAppFromSplashIfAppKilled(mActivity) == true) {
			return fragmentView;
		} else if(currentZCComponent == null){
			return fragmentView;
		}
        // These IDs come back through getReloadPageId and getProgressBarId; onPageFinished hides
        // the progress bar by that ID.
        this.setReloadPageId(R.id.networkerrorlayout);
        this.setProgressBarId(R.id.relativelayout_progressbar);
        showInlineLoading(fragmentView);
        // Reuse path: onPostExecute is called directly while state is still 1, so it sizes the
        // fragment and loads the given URL without a fetch.
        if(isViewAlreadyFetched && getArguments() != null) {
            signInUrl = getArguments().getString("URL_STRING", null);
            onPostExecute();
        } else {
            // A new task is made for each run, and the field keeps the latest one so onDestroy can
            // cancel it.
            pivotTask = new ZCAsyncTask<ZCTaskInvoker>(this);
            pivotTask.executeOnCustomSerialExecutor();
        }
    	return fragmentView;
    }
    @Override
    public void doInBackground() throws ZCException {
        // Refreshes the global section list first, but only when the current application has a
        // non-empty link name and owner.
        if(isAccessedComponent) {
            ZCApplication currentZCApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
            if(currentZCApplication != null && currentZCApplication.getAppLinkName() != null && currentZCApplication.getAppOwner() != null && currentZCApplication.getAppLinkName().length() > 0 && currentZCApplication.getAppOwner().length() > 0) {
                ZOHOCreator.INSTANCE.setCurrentSectionList(ZOHOCreator.getSectionList(currentZCApplication, false));
            }
        }
        if (doSync) {
            doSync = false;
        }
        // State 1 only computes the URL; the WebView loads it later in onPostExecute.
        if(state == 1) {
            signInUrl = ZOHOCreatorReportUtil.INSTANCE.getPivotReportURL(currentZCComponent);
        }else if(state == 1002){
            // Deletes the section-list meta file for this owner and app link name before the
            // application's sections are fetched again.
            ZCFileUtil.INSTANCE.deleteSectionListMetaFile(ZOHOCreator.INSTANCE.getCurrentApplication().getAppOwner(), ZOHOCreator.INSTANCE.getCurrentApplication().getAppLinkName());
            List<ZCSection> sections = ZOHOCreator.getSelectedApplicationDetails(ZOHOCreator.INSTANCE.getCurrentApplication(), false);
            for(int i=0;i<sections.size();i++){
                List<ZCComponent> sectionComponents = sections.get(i).getComponents();
                    String componentName = currentZCComponent.getComponentName();
                    for(int j=0;j<sectionComponents.size();j++){
                        ZCComponent component = sectionComponents.get(j);
                        // Only pivot chart or pivot table components are compared by name, so a
                        // same-named component of another type is skipped. The first match becomes
                        // both the global current component and this fragment's component, and the
                        // search returns at once. With no match the flag stays false.
                        if(component.getType().equals(ZCComponentType.PIVOT_CHART) || component.getType().equals(ZCComponentType.PIVOT_TABLE)) {
                            if(component.getComponentName().equals(componentName)){
                                ZOHOCreator.INSTANCE.setCurrentComponent(component);
                                currentZCComponent = component;
                                isZCComponentObtained = true;
                                return;
                            }
                        }
                    }
            }
        }
    }
    @Override
    public void onPostExecute() {
        if(state == 1) {
            // The fragment height is set only on state 1 runs, before the URL is loaded.
            setFragmentHeight(fragmentView);
        }
        if(state == 1002){
            // After a successful lookup the flag is cleared and state is put back to 1, and a
            // fresh task fetches the URL for the component that was found.
            if(isZCComponentObtained) {
                pivotTask = new ZCAsyncTask<ZCTaskInvoker>(this);
                isZCComponentObtained = false;
                state = 1;
                pivotTask.executeOnCustomSerialExecutor();
            } else {
                // When the lookup fails, e.g. for a component named "sales_pivot", the dialog
                // reads "Unable to find sales_pivot". Its neutral button sets the ISLINKNAMEERROR
                // user object, dismisses the dialog and finishes the activity.
                final AlertDialog dialog = ZCBaseUtil.showAlertDialog(mActivity,
                        "Unable to find " + currentZCComponent.getComponentName(), "");
                Button button = ZCBaseUtil.getAlertDialogButton(dialog,
                        DialogInterface.BUTTON_NEUTRAL);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZCBaseUtil.setUserObject("ISLINKNAMEERROR", Boolean.TRUE);
                        dialog.dismiss();
                        mActivity.finish();
                    }
                });
            }
        }
        else {
            // With a null or empty URL the WebView is left untouched and the loading state stays.
            // Wide viewport plus overview mode zoom the page out to fit the view's width.
            if (signInUrl != null && signInUrl.length() > 0) {
                wvLoginPage = fragmentView
                        .findViewById(R.id.pivot_view);
                wvLoginPage.getSettings().setUseWideViewPort(true);
                WebSettings settings = wvLoginPage.getSettings();
                settings.setBuiltInZoomControls(true);
                settings.setJavaScriptEnabled(true);
                wvLoginPage.setWebChromeClient(new SignInWebChromeClient());
                wvLoginPage.getSettings().setUseWideViewPort(true);
                wvLoginPage.getSettings().setLoadWithOverviewMode(true);
                wvLoginPage.setWebViewClient(new SignInWebViewClient());
                wvLoginPage.loadUrl(signInUrl);
            }
        }
    }
    /**
     * Only onPageFinished has an effect: for inline views it hides the loading message and the
     * progress bar and may show a title.
     */
    private class SignInWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if(isInlineView) {
                ZCCustomTextView loadingMsg = (ZCCustomTextView) fragmentView.findViewById(R.id.inlineview_loading_msg);
                if(loadingMsg != null) {
                    loadingMsg.setVisibility(View.GONE);
                }
                // The progress bar is hidden only when the title view exists. The title text,
                // built from the component's link name, is shown only when zcHtmlTag asks for a
                // title.
                ZCCustomTextView componentTitleTextview = (ZCCustomTextView)fragmentView.findViewById(R.id.inlineview_title);
                if(componentTitleTextview != null) {
                    componentTitleTextview.setBackgroundColor(Color.WHITE);
                    fragmentView.findViewById(getProgressBarId()).setVisibility(View.GONE);
                    if(zcHtmlTag != null && zcHtmlTag.hasTitle()) {
                        componentTitleTextview.setText(ZCBaseUtil.getDisplayNameFromLinkName(currentZCComponent.getComponentName()));
                        componentTitleTextview.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    /**
     * Alerts fall through to WebChromeClient's default handling.
     */
    final class SignInWebChromeClient extends WebChromeClient {

        /*************************************
         * Javascript alert
         **************************************/


        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Returns the activity stored in onCreate, so it is null before onCreate runs.
     */
    @Override
    public Context getContext() {
        return mActivity;
    }

    public void setProgressBarId(int progressBarId) {
        this.progressBarId = progressBarId;
    }

    @Override
    public int getProgressBarId() {
        return this.progressBarId;
    }

    @Override
    public void handleScriptRefresh(List<ZCOpenUrl> arg0) {

    }

    public void setReloadPageId(int reloadPageId) {
        this.reloadPageId = reloadPageId;
    }

    @Override
    public int getReloadPageId() {
        return this.reloadPageId;
    }

    @Override
    public View getFragmentView() {
        return this.fragmentView;
    }

    @Override
    public ZCComponent getZCComponent() {
        return this.currentZCComponent;
    }

    /**
     * Stores the new state and starts a fresh task; params is ignored, and the field is
     * overwritten without cancelling the earlier task.
     */
    @Override
    public void setStateAndStartAsyncTask(int state, ZCViewInterface.ViewInterfaceMethodParam params) {
        this.state = state;
        pivotTask = new ZCAsyncTask<ZCTaskInvoker>(this);
        pivotTask.executeOnCustomSerialExecutor();
    }

    /**
     * Cancels the most recent task, with interruption allowed, before the base teardown.
     */
    @Override
    public void onDestroy() {
        if(pivotTask != null) {
            pivotTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean getShowCrouton() {
        return false;
    }

    @Override
    public void setShowCrouton(boolean showCrouton) {

    }

    @Override
    public void reloadComponent() {

    }
    @Override
    public boolean isOpenedAsPopup() {
        return false;
    }
    @Override
    public View getViewToBeFrontForPrint() {
        return null;
    }

    /**
     * No bitmap caching: adds are dropped, and getBitmapFromMemCache always returns null.
     */
    @Override
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {

    }

    @Override
    public Bitmap getBitmapFromMemCache(String key) {
        return null;
    }

    /**
     * No ZCReport model is held, so callers always receive null.
     */
    @Override
    public ZCReport getZCView() {
        return null;
    }

    @Override
    public void setRecordPosition(int position) {

    }

    @Override
    public void setValuesForOpenUrl(OpenUrlValueHolder recordOpenUrlValueHolder,
                             boolean dontSetRecordIdInPageContext) {

    }

    @Override
    public String getTypeConstantForIntent() {
        return "VIEW";
    }

    @Override
    public void setBulkActionMode(boolean isEditMode, ZCAction action, Long componentId, String sectionLinkName, String currentComponentLinkname) {

    }
}
