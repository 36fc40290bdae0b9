/*
 * Lets the user pick records, subform rows or group-by columns and apply one action to the
 * selection: delete, duplicate, custom action, bulk edit, export, print, mail, message, share or
 * copy. The int field state selects the work. A click or onCreate sets it and starts a
 * ZCAsyncTask, and the ZCTaskInvoker callbacks doInBackground and onPostExecute both branch on
 * that same value, the first making data calls and the second updating the list or opening the
 * next screen. Input comes from the current application and view held statically by ZOHOCreator
 * and from MobileUtil user objects. Results go back to the caller through setResult before finish.
 */
package com.zoho.creator.a;

import com.zoho.creator.app.BulkEditActivity;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.util.LruCache;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCForm;
import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCResponse;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RecordsActivity extends ZCActionBarActivity implements
    ZCTaskInvoker, AbsListView.OnScrollListener {

  /**
   * Static, so it is shared by every instance; each onCreate replaces it with a fresh cache sized
   * from the current heap, and entries are measured in kilobytes.
   */
  private static LruCache<String, Bitmap> mMemoryCache;
  private ZCApplication zcApp;
  private ZOHOUser zohoUser;
  private List<ZCSection> zcSections;
  /**
   * The concrete class depends on state, on whether the view is grouped and on MobileUtil's
   * app-type check; onPostExecute, the item click listener and actionMenuClickOperations cast it
   * back with the same tests, so any new adapter type must be added to all of them.
   */
  private BaseAdapter viewAdap = null;
  /**
   * Filled from the adapter's checked items by actionMenuClickOperations and then read by the
   * ACTION and BULKEDIT branches of doInBackground and onPostExecute, so a click must always set
   * it before such a task starts.
   */
  private List<ZCRecord> selectedRecords = null;
  private List<ZCRecord> zcRecords;
  private ListView listForAction;
  private ZCAsyncTask recordsTask = null;
  /**
   * A state of 1 is the initial load (setState("LOAD") also sets it); the named constants below
   * are the other values, and both task callbacks switch on them.
   */
  private int state = 1, progressBarId;
  /**
   * Read only by onPrepareOptionsMenu; each write is followed by supportInvalidateOptionsMenu so
   * that the menu item or the Done layout picks up the new value.
   */
  private boolean menuItemEnabledState = false;
  /**
   * Written by the ACTION branch of doInBackground and read on the UI thread by onPostExecute and
   * by the result dialog's button listener.
   */
  private ZCResponse response = null;
  /**
   * LOADMORE through BULKEDIT, REMOVE_GROUP_RECORD and the REMOVE_* values are values of state.
   * OPEN_URL_CUSTOM_ACTION is also used as the request code passed to MobileUtil.openUrl and is
   * matched in onActivityResult.
   */
  private static final int LOADMORE = 1001;
  private static final int ACTION = 1002;
  private static final int BULKEDIT = 1003;
  private static final int OPEN_URL_CODE = 1004;
  private static final int REMOVE_GROUP_RECORD = 1005;
  private static final int REMOVE_SUBFORM_RECORD = 1006;
  private static final int REMOVE_SELECTED_GROUP = 1007;
  public  static final int OPEN_URL_CUSTOM_ACTION = 1008;
	private static final int REMOVE_SUBFORM_RECORDS_EXECUTING_ON_DELETE_ROW=1009;
  
  private boolean isShowCrouton;
  private boolean isOpenUrlContainsPage = false;
  /**
   * Filled by the package-level setters below, together with setState("OPENURL"), before a task
   * runs; the OPEN_URL_CODE branches of doInBackground and onPostExecute read them.
   */
  private String appLinkName = null,
      appOwnerName = null, queryString = null, openUrlOtherAppWindowType,
      compLinkName = null;

  private RelativeLayout footer;
  private boolean isRemoveSelectedGroup = false;
  private ActionType actionType=ActionType.UNKNOWN;
  private String menuItemName = "";
  private List<Long> selectedRecordsID = null;
  private int openUrlOtherAppRequestCode = -1;
  private final static int REQUEST_CODE_PRINT = 17;
  /**
   * Font scale seen at creation; onConfigurationChanged compares the device's current scale with
   * it to decide whether views need resizing.
   */
  private float activityFontScale = 0.0f;
  /**
   * Snapshot taken by storeCurrentComponentForOpenUrl so that the globals changed by opening a URL
   * can be put back in restoreCurrentComponentAfterOpenUrl.
   */
  private ZCComponent currentComponentBeforeOpenUrl;
  private ZCView currentViewBeforeOpenUrl;
  /**
   * Theme color of the current application at creation; restoreCurrentComponentAfterOpenUrl always
   * writes it back.
   */
  private int themeColorBeforeOpenUrl;
  /**
   * Checked subform row indexes, taken from RemoveSubformRecordAdapter when the delete button is
   * pressed and consumed by the on-delete-row background branch.
   */
  private List<Integer> subform_DeletedPositions=new ArrayList<Integer>();
  /**
   * The Done button in the toolbar; onPrepareOptionsMenu enables it instead of the menu item on
   * Done/Cancel screens, where no menu is inflated.
   */
  private RelativeLayout doneLayoutInToolbar = null;
  private String doneButtonString = "";
  private boolean isOpenRecSummary = false, isRecordPdfOrPrint = false;
  
  @Override
  @SuppressLint("NewApi")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Settings.System.FONT_SCALE falls back to 1.0 when unset, so activityFontScale always holds a
    // positive scale to compare later.
    activityFontScale=Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
    // All setup runs only when MobileUtil does not restart the app from its splash screen;
    // otherwise the activity is left without content.
    if (!MobileUtil.startAppFromSplashIfAppKilled(this)) {
      // After process death the globals in ZOHOCreator are gone, so the saved application and
      // sections are put back there before the next line reads the application.
      if (savedInstanceState != null) {
        zcApp = savedInstanceState.getParcelable("ZCAPPLICATION");
          zohoUser = savedInstanceState.getParcelable("ZOHOUSER");
          zcSections = savedInstanceState.getParcelableArrayList("ZCSECTIONS");
          ZOHOCreator.setCurrentApplication(zcApp);
          ZOHOCreator.setCurrentSectionList(zcSections);
      }
      // Always read from ZOHOCreator, so a restored instance and a fresh one go through the same
      // path.
      zcApp = ZOHOCreator.getCurrentApplication();
      MobileUtil.setTheme(zcApp.getThemeColor(), this);
      themeColorBeforeOpenUrl=ZOHOCreator.getCurrentApplication().getThemeColor();
      setContentView(R.layout.activity_records);
      Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBar);
      mToolbar.setTitle("");
      setSupportActionBar(mToolbar);
      // The "menuItemType" extra wins; menuItemName comes from the "menuItemName" extra only when
      // no action type was passed. getExtras() must not be null here.
      actionType=(ActionType)getIntent().getExtras().getSerializable("menuItemType");
      if(actionType!=null)
    	  menuItemName=actionType.toString();
      else
    	  menuItemName = (String) getIntent().getExtras().getString("menuItemName", "");
      // isDoneCancelRecordsActivityScreen also fills doneButtonString, which
      // setListenerForToolbarButtons writes into the Done text, so the check must run before the
      // listener setup.
      if (isDoneCancelRecordsActivityScreen()) {
    	  MobileUtil.setTitleBarFromTheme(this, mToolbar, 2, "");
    	  setListenerForToolbarButtons(mToolbar, true);
      } else {
    	  MobileUtil.setTitleBarFromTheme(this, mToolbar, 1, "");
    	  setListenerForToolbarButtons(mToolbar, false);
      }
      if (MobileUtil.getIsStandAloneApp()) {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
      }
      zohoUser = getIntent().getParcelableExtra("ZOHOUSER");
      setProgressBarId(R.id.relativelayout_progressbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      getSupportActionBar().setDisplayShowHomeEnabled(false);
      getSupportActionBar().setDisplayShowCustomEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayUseLogoEnabled(false);
      getSupportActionBar().setDisplayShowHomeEnabled(false);
      // Group-column removal replaces the record list with column picking; state is then
      // REMOVE_SELECTED_GROUP and onScroll never loads more.
      isRemoveSelectedGroup = getIntent().getBooleanExtra("REMOVE_GROUP_SELECTED", false);
      if (isRemoveSelectedGroup) {
        state = REMOVE_SELECTED_GROUP;
      }
      ProximaNovaTextView textView = (ProximaNovaTextView) findViewById(R.id.actionBarTitle);
      textView.setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
      textView.setText(menuItemName + " "
          + getResources().getString(R.string.ui_label_records));
      // A title passed by the caller replaces the "<menu item> Records" heading built just above.
      String title = getIntent().getStringExtra("TitleForRemoveSelectedGroup");
      if (title != null)
        textView.setText(title);
      
      if (MobileUtil.isZohoBoxApp(getContext())) {
        Drawable upArrow;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
          upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        } else {
          upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        }
        if (upArrow != null) {
          upArrow.setColorFilter(getResources().getColor(R.color.white),PorterDuff.Mode.SRC_ATOP);
          getSupportActionBar().setHomeAsUpIndicator(upArrow);
          getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
      }
      setShowCrouton(true);
      // Worked sizes: a 256 MB heap gives maxMemory 262144 KB and a cache of 65536 KB; sizeOf also
      // returns kilobytes, so both sides use the same unit.
      final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
      final int cacheSize = maxMemory / 4;
      mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
        @Override
        @SuppressLint("NewApi")
        protected int sizeOf(String key, Bitmap bitmap) {
          return bitmap.getByteCount() / 1024;
        }
      };
      // Without a current view only subform-row removal can continue, since it works from the
      // BASESUBFORMFIELD user object instead of a view; any other request is cancelled at once.
      if (ZOHOCreator.getCurrentView() == null) {
        if (getIntent().getBooleanExtra("REMOVE_SUBFORM_RECORD", false)) {
          state = REMOVE_SUBFORM_RECORD;
          recordsTask = new ZCAsyncTask(this);
          recordsTask.execute();
          listForAction = (ListView) findViewById(R.id.list_view_recordsaction);
          LayoutInflater inflater = (LayoutInflater) this
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          footer = (RelativeLayout) inflater.inflate(R.layout.footer, null);
        } else {
          setResult(RESULT_CANCELED);
          finish();
        }
      } else {
        // Passes the view's offline flag and the network state to the base class, whose hook
        // onToggleOfflineAndOnlineMode is empty here.
        super.toggleOfflineAndOnlineMode(ZOHOCreator.getCurrentView().isShowingOfflineView(), MobileUtil.isNetworkAvailable(this));
        // With a view present a subform-removal request still overrides the default state 1 or
        // REMOVE_SELECTED_GROUP set above.
        if (getIntent().getBooleanExtra("REMOVE_SUBFORM_RECORD", false)) {
          state = REMOVE_SUBFORM_RECORD;
        }
        recordsTask = new ZCAsyncTask(this);
        recordsTask.execute();
        listForAction = (ListView) findViewById(R.id.list_view_recordsaction);
        LayoutInflater inflater = (LayoutInflater) this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = (RelativeLayout) inflater.inflate(R.layout.footer, null);
      }
      // The divider is dropped unless the theme asks for dividers on filter/group screens;
      // onPostExecute may swap listForAction for the grouped list, which keeps its own divider
      // setting.
      if (listForAction != null && !ZCTheme.isFilterGroupScreenGroupByScreenIsDividerRequired()) {
      	listForAction.setDivider(null);
      }
    }
  }

  @Override
  @SuppressLint("NewApi")
  public boolean onCreateOptionsMenu(Menu menu) {
    // The menu is rebuilt from scratch on every invalidation, so titles and icons always reflect
    // the current menuItemName and actionType.
    menu.clear();
    // Done/Cancel screens use the toolbar layouts wired in setListenerForToolbarButtons, so they
    // get no menu at all.
    if (!isDoneCancelRecordsActivityScreen()) {
      getMenuInflater().inflate(R.menu.view_del, menu);
      MenuItem menuItem = menu.findItem(R.id.menu_option);
      // Icon color priority: white, then the application's theme color, then an explicit "#..."
      // menu icon color from ZCTheme.
      int colorToSetForIcons = Color.WHITE;
      if (ZOHOCreator.getCurrentApplication() != null) {
        colorToSetForIcons = MobileUtil.getThemeColor(ZOHOCreator.getCurrentApplication().getThemeColor(),
            this);
      }
      if (ZCTheme.getMenuIconColor().startsWith("#")) {
        colorToSetForIcons = Color.parseColor(ZCTheme.getMenuIconColor());
      }
      // Keeps the title at 30 characters: a 35-character name becomes its first 27 characters plus
      // "...", which is also the text onOptionsItemSelected later passes on.
      if (menuItemName.length() > 30){
        menuItemName = menuItemName.subSequence(0, 27).toString().concat("...");
      }
      menuItem.setTitle(menuItemName);
      MenuItem cancelItem = menu.findItem(R.id.menu_cancel);
      SpannableStringBuilder cancelBuilder = new SpannableStringBuilder(cancelItem.getTitle());
      cancelBuilder.setSpan(
              new ForegroundColorSpan(colorToSetForIcons), 0,cancelItem.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      cancelItem.setTitle(cancelBuilder);
      // Edit and bulk-edit actions show a colored "Done" title and export shows "Export"; these
      // titles are matched by text in actionMenuClickOperations, so they decide which operation
      // runs.
      if(menuItemName.equals(getResources().getString(R.string.ui_label_edit))){
    	  menuItem.setTitle(getResources().getString(R.string.ui_label_done));
    	  SpannableStringBuilder builder = new SpannableStringBuilder(menuItem.getTitle());
    	  builder.setSpan(new ForegroundColorSpan(colorToSetForIcons), 0,menuItem.getTitle().length(),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          menuItem.setTitle(builder);
      }else if(menuItemName.equals(getResources().getString(R.string.ui_label_export))){
    	  menuItem.setTitle(getResources().getString(R.string.ui_label_export));
    	  SpannableStringBuilder builder = new SpannableStringBuilder(menuItem.getTitle());
    	  builder.setSpan(new ForegroundColorSpan(colorToSetForIcons), 0, menuItem.getTitle().length(),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          menuItem.setTitle(builder);
      }else if((actionType!=null && actionType==ActionType.BULK_EDIT) || actionType==ActionType.EDIT){
    	  menuItem.setTitle(getResources().getString(R.string.ui_label_done));
    	  SpannableStringBuilder builder = new SpannableStringBuilder(menuItem.getTitle());
    	  builder.setSpan(new ForegroundColorSpan(colorToSetForIcons), 0,menuItem.getTitle().length(),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          menuItem.setTitle(builder);
      }else if(actionType!=null){
    	  menuItem.setIcon(new FontIconDrawable(getContext(),MobileUtil.getStringForActionType(actionType,
                  getContext()), 17,
              Color.WHITE));
    	  menuItem.getIcon().setColorFilter(colorToSetForIcons,PorterDuff.Mode.SRC_ATOP);
    	  cancelItem.setVisible(false);
      }
      
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
	  boolean isActionDone = true;
	switch (item.getItemId()) {
		case R.id.menu_option:
			// The item's title text, not its id, tells actionMenuClickOperations which operation
			// to run.
			isActionDone = actionMenuClickOperations(item.getTitle().toString());
			break;
		case R.id.menu_cancel:
			// Cancel is ignored while a task is running, so no result is set while background work
			// is still using the selection.
			if (recordsTask != null) {
				if (!recordsTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
					setResult(RESULT_CANCELED);
					finish();
				}
			}
			break;
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			isActionDone = super.onOptionsItemSelected(item);
			break;
	}
	return isActionDone;
}

  @Override
  @SuppressLint("NewApi")
  public void onPostExecute() {
    // The on-delete-row removal needs no UI update, so it skips straight to the else branch that
    // returns RESULT_OK.
    if(state!=REMOVE_SUBFORM_RECORDS_EXECUTING_ON_DELETE_ROW){
	    ZCView zcView = ZOHOCreator.getCurrentView();
		
		// Padded reports get the record-listing background, except on the Remove screen.
		if (zcView != null && zcView.isPadding() && !menuItemName.equals(getResources().getString(R.string.ui_label_remove))) {
			LinearLayout fragmentContainerView = (LinearLayout) findViewById(R.id.fragment_container_view);
			fragmentContainerView.setBackgroundColor(Color.parseColor(ZCTheme.getRecordListingBackgroundColor()));
		}
		
		// Initial load: grouped views use the group-by list and hide the plain one, then pick a
		// grouped or flat multi-select adapter according to MobileUtil's app-type check.
		if (state == 1) {
			if (zcView.isGrouped()) {
				listForAction = (ListView) findViewById(R.id.groupbylistview);
				findViewById(R.id.list_view_recordsaction).setVisibility(View.GONE);
				findViewById(R.id.groupbylistview).setVisibility(View.VISIBLE);
				MobileUtil
						.dismissProgressBar((RelativeLayout) findViewById(R.id.relativelayout_progressbar));
				List<ZCGroup> zcGroups = zcView.getGroups();
		        if (MobileUtil.isZohoBoxApp(getContext())) {
		          viewAdap = new MCGroupByArrayAdapter(this, zcGroups,zcView);
		          ((MCGroupByArrayAdapter)viewAdap).setFromActions(true);
		        } else {
		          viewAdap = new ViewArrayAdapGroupMultiSelect(this, zcGroups);
		        }
			} else {
				if (MobileUtil.isZohoBoxApp(getContext())) {
					zcRecords = MobileUtil.getRecords(zcView);
					viewAdap = new MCRecordListAdapter(this, zcRecords, zcView,null,null, MobileUtil.constructRow(zcView, getContext()));
					((MCRecordListAdapter)viewAdap).setFromActions(true);
				} else {
					viewAdap = new ViewArrayAdapMultiSelect(this, zcRecords);
				}
			}
			// The loading footer is added only while more pages exist, and before setAdapter,
			// which older ListView versions required for footers.
			if (!zcView.isLastReached()) {
				listForAction.addFooterView(footer);
			}
			// With no records both lists are hidden and the empty-state text is shown; no scroll
			// listener is set, so no load-more can start.
			if (MobileUtil.getRecords(zcView).size() > 0) {
				listForAction.setAdapter(viewAdap);
					if (zcView != null && zcView.isPadding()){
						listForAction.setDivider(null);
						}
				listForAction.setOnScrollListener(this);
			} else {
				findViewById(R.id.list_view_recordsaction).setVisibility(View.GONE);
		        findViewById(R.id.groupbylistview).setVisibility(View.GONE);
				findViewById(R.id.textview_to_display_no_records_available).setVisibility(View.VISIBLE);
			}
		
		} else if (state == 1001) {
			if (isNetworkAvailable()) {
				if (zcView.isGrouped()) {
		          
		          if (MobileUtil.isZohoBoxApp(getContext())) {
		            ((MCGroupByArrayAdapter) viewAdap).updateMap();
		          } else {
		            ((ViewArrayAdapGroupMultiSelect) viewAdap).updateMap();
		          }
		          
				} else {
		          if (MobileUtil.isZohoBoxApp(getContext())) {
		            ((MCRecordListAdapter) viewAdap).updateMap();
		          } else {
		            ((ViewArrayAdapMultiSelect) viewAdap).updateMap();
		          }
				}
				viewAdap.notifyDataSetChanged();
				if (zcView.isLastReached()) {
					listForAction.setOnScrollListener(null);
					listForAction.removeFooterView(footer);
				}
			} else {
				// Offline: the loading footer is replaced by an error footer and scrolling stops
				// triggering loads; the reload icon restores the loading footer and restarts
				// LOADMORE only if the network is back.
				listForAction.removeFooterView(footer);
				final RelativeLayout footerErrMes = (RelativeLayout) getLayoutInflater().inflate(
						R.layout.networkerror_layout_loadmore, null);
				listForAction.addFooterView(footerErrMes, null, false);
				listForAction.setOnScrollListener(null);
				footerErrMes.findViewById(R.id.imageViewReloadForNetwork).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isNetworkAvailable()) {
							listForAction.removeFooterView(footerErrMes);
							listForAction.addFooterView(footer);
							recordsTask = new ZCAsyncTask(RecordsActivity.this);
							MobileUtil.setShowLoading(false);
							state = LOADMORE;
				    		MobileUtil.setShowLoading(false);
				    		menuItemEnabledState = false;
				    		supportInvalidateOptionsMenu();
							recordsTask.execute();
						}
					}
				});
			}
			// Loading indicators were turned off by onScroll for the background load; this turns
			// them back on for later tasks.
			MobileUtil.setShowLoading(true);
		
		} else if (state == ACTION) {
			// "Send to" actions find the ZCAction whose id equals the "menuItemId" extra, then
			// collect the non-empty display values of the fields that action lists, each followed
			// by ", "; two records with a@x and b@y give "a@x, b@y, ".
			if (((actionType != null && actionType == ActionType.SEND_MAIL_TO) || actionType == ActionType.SEND_MESSAGE_TO)) {
				List<ZCAction> actions = zcView.getActionsList();
				ZCAction selectedAction = null;
				for (ZCAction action : actions) {
					if (action.getId().equals(getIntent().getExtras().getString("menuItemId", ""))) {
						selectedAction = action;
						break;
					}
				}
				StringBuilder selectedRecordValues = new StringBuilder();
				for (int i = 0; i < selectedRecords.size(); i++) {
					List<ZCRecordValue> values = selectedRecords.get(i).getValues();
					for (int j = 0; j < values.size(); j++) {
						if (!values.get(j).getDisplayValue().isEmpty()) {
							if (selectedAction.getActionFieldLinkNames().contains(values.get(j).getField().getFieldName())) {
								selectedRecordValues.append(values.get(j).getDisplayValue() + ", ");
							}
						}
					}
				}
				// The collected values go into the mailto "to" part with a fixed subject and empty
				// body; the sms case puts them after "sms:".
				if (actionType == ActionType.SEND_MAIL_TO) {
					Intent testIntent = new Intent(Intent.ACTION_VIEW);
					Uri data = Uri.parse("mailto:?subject=" + "no Subject" + "&body=" + "" + "&to=" + selectedRecordValues.toString());
					testIntent.setData(data);
					startActivity(Intent.createChooser(testIntent, getResources().getString(R.string.recordlisting_action_chooserdialog_label_sendmail)));
					setResult(RESULT_OK);
					finish();
				}
				if (actionType == ActionType.SEND_MESSAGE_TO) {
					Intent intentsms = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + selectedRecordValues));
					startActivity(intentsms);
					setResult(RESULT_OK);
					finish();
				}
			} else if (actionType != null && ((actionType == ActionType.SEND_AS_MAIL) || (actionType == ActionType.SEND_AS_MESSAGE) || actionType == ActionType.SHARE_ON_WHATSAPP || actionType == ActionType.SHOW_NATIVE_SHARE_WIDGET || actionType==ActionType.COPY)) {
					List<ZCAction> actions = zcView.getActionsList();
					ZCAction selectedAction = null;
					for (ZCAction action : actions) {
						if (action.getId().equals(getIntent().getExtras().getString("menuItemId", ""))) {
							selectedAction = action;
							break;
						}
					}
					StringBuilder overallContentString = new StringBuilder();
					for (int i = 0; i < selectedRecords.size(); i++) {
						String contentString = MobileUtil.changeContentString(zcView, selectedRecords.get(i), selectedAction.getContentString());
						overallContentString.append(contentString+"\n\n");
					}
					 
				if (actionType == ActionType.SEND_AS_MAIL) {
					Intent testIntent = new Intent(Intent.ACTION_VIEW);
					// The body is HTML in the template, so it is converted to plain text and then
					// URI-encoded to survive inside the mailto query.
					Uri data = Uri.parse("mailto:?subject=" + "no Subject"+ "&body=" + Uri.encode(Html.fromHtml(overallContentString.toString()).toString()) + "&to=" + "");
					testIntent.setData(data);
					try {
						startActivity(Intent.createChooser(testIntent,getResources().getString(R.string.recordlisting_action_chooserdialog_label_sendmail) + "..."));
					} catch (ActivityNotFoundException amnfe) {
						Toast.makeText(this,getResources().getString(R.string.recordlisting_action_chooserdialog_failuremessage_nomailclient),Toast.LENGTH_SHORT).show();
					}
					setResult(RESULT_OK);
					finish();
				} else if (actionType == ActionType.SEND_AS_MESSAGE) {
					Intent intentsms = new Intent(Intent.ACTION_VIEW);
					intentsms.setData(Uri.parse("sms:"));
					intentsms.setType("vnd.android-dir/mms-sms");
					intentsms.putExtra("sms_body", overallContentString.toString());
					try {
						startActivity(Intent.createChooser(intentsms,getResources().getString(R.string.recordlisting_action_chooserdialog_label_sms) + ".."));
					} catch (ActivityNotFoundException amnfs) {
						Toast.makeText(this,getResources().getString(R.string.recordlisting_action_chooserdialog_failuremessage_nosmsclient),Toast.LENGTH_SHORT).show();
					}
					setResult(RESULT_OK);
					finish();
				} else if (actionType == ActionType.SHARE_ON_WHATSAPP) {
					// Setting the package limits the chooser to that single app; if it is not
					// installed the ActivityNotFoundException becomes a toast and the activity
					// still finishes.
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.setPackage("com.whatsapp");
					i.putExtra(Intent.EXTRA_TEXT, overallContentString.toString());
					try {
						startActivity(Intent.createChooser(i, getResources().getString(R.string.recordlisting_action_chooserdialog_label_shareusing)));
					} catch (ActivityNotFoundException amnfs) {
						Toast.makeText(this,getResources().getString(R.string.recordlisting_action_chooserdialog_failuremessage_nowhatsapp),Toast.LENGTH_SHORT).show();
					}
					setResult(RESULT_OK);
		            finish();
				} else if (actionType == ActionType.SHOW_NATIVE_SHARE_WIDGET) {
					// Native share adds an entry pairing a timestamped .txt path with the content
					// to the static MobileUtil.urlAndLocalPathToStoreIt list, then turns every
					// queued local path, resolved under external storage, into a file URI for
					// EXTRA_STREAM.
					final Intent i= new Intent(Intent.ACTION_SEND_MULTIPLE);
					i.setType("multipart/mixed");
					i.putExtra(Intent.EXTRA_TEXT, overallContentString.toString());
					MCDownloadFilesTemplateForSharing saveContentString = new MCDownloadFilesTemplateForSharing(
							null, MobileUtil.getPhotoFileDownloadLocation(getApplicationContext())+System.currentTimeMillis()+".txt", overallContentString.toString(),
							null);
					MobileUtil.urlAndLocalPathToStoreIt.add(saveContentString);
				      ArrayList<Uri> uris = new ArrayList<Uri>();
				        for(int pathList=0;pathList<MobileUtil.urlAndLocalPathToStoreIt.size();pathList++ ){
		    	            String localPath=MobileUtil.urlAndLocalPathToStoreIt.get(pathList).getLocalPathToStore();
				            String path = Environment.getExternalStorageDirectory().toString();
				            File file = new File(path, localPath);
				            Uri pngUri = Uri.fromFile(file);
				            uris.add(pngUri);
				        	}
			        	i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
						 try {
				            PackageManager pm = getPackageManager();
				            // The app list is built here, in the same order as listOfApps, so the
				            // dialog position "which" indexes both lists alike.
				            final List<ResolveInfo> listOfApps = pm.queryIntentActivities(i, PackageManager.GET_META_DATA);
				            List<HashMap<String, Drawable>> appslist=new ArrayList<HashMap<String,Drawable>>();
					            	for (ResolveInfo ri : listOfApps) {
				            		ActivityInfo activityInfo = ri.activityInfo;
				            		String appName =ri.loadLabel(pm).toString();
				            		Drawable appIcon = ri.loadIcon(pm);
				            		HashMap<String, Drawable> hashMap=new HashMap<String, Drawable>();
									hashMap.put(appName, appIcon);
				            		appslist.add(hashMap);
				            	}
				            	AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
				            	alertBuilder.setTitle(getResources().getString(R.string.recordlisting_action_chooserdialog_label_shareusing));
				            	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

				            	    @Override
				            	    public void onClick(DialogInterface dialog, int which) {
				            	        ResolveInfo info = listOfApps.get(which);
				            	        // The chosen package is fixed on the intent, and
				            	        // MCFilesDownloadTask receives both the intent and the
				            	        // queued file list, plus MobileUtil's verdict on whether
				            	        // that app gets the content as a file.
				            	        i.setPackage(info.activityInfo.packageName);
				            	        MCFilesDownloadTask downloadTask=new MCFilesDownloadTask(RecordsActivity.this, MobileUtil.urlAndLocalPathToStoreIt);
				            	        downloadTask.setIntentForSharingAction(i,-1,MobileUtil.checkWhetherSelectedAppShouldAddShareContentAsFile(RecordsActivity.this,info.activityInfo.packageName));
				            	        downloadTask.execute();
				            	    }
				            	};
				            	alertBuilder.setAdapter(new ShareActionAppListAdapter(this, appslist), listener);
				            	 AlertDialog alert = alertBuilder.create();
				            	 alert.show();
			            } catch (ActivityNotFoundException amnfs) {
			            	Toast.makeText(this,getResources().getString(R.string.recordlisting_action_chooserdialog_failuremessage_noshareclient),Toast.LENGTH_SHORT).show();
			            }
				} else if (actionType==ActionType.COPY){
					// Copy puts all record contents on the clipboard as one plain-text clip.
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("label", overallContentString.toString());
					clipboard.setPrimaryClip(clip);
					Toast.makeText(this,getResources().getString(R.string.recordlisting_action_toast_message_contentcopied), Toast.LENGTH_LONG).show();
					setResult(RESULT_OK);
					finish();
				}
			}
			// Result text for delete, duplicate and custom actions: on error it is the status
			// after its first comma, so "1,msg" gives "msg"; with no comma indexOf is -1 and the
			// whole status is used.
			String messageToDisplay = null;
			if (response != null) {
				if (response.isError()) {
					messageToDisplay = response.getStatus().substring(response.getStatus().indexOf(",") + 1);
				} else {
					String successMessage=response.getSuccessMessage();
					// Success text priority: the trimmed server success message, then nothing for
					// custom actions, then the actions success message, then the local bulk delete
					// or bulk duplicate string.
					if (!successMessage.trim().isEmpty()) {
						messageToDisplay = successMessage.trim();
					} else {
						if (actionType==ActionType.CUSTOM_ACTION) {
							messageToDisplay = null;
						} else {
							if (response.getActionsSuccessMessage().equals("")) {
								if (actionType==ActionType.DELETE) {
									messageToDisplay = getResources().getString(R.string.recordlisting_bulkdelete_successmessage);
								} else {
									messageToDisplay = getResources().getString(R.string.recordlisting_bulkduplicate_successmessage);
								}
							} else {
								messageToDisplay = response.getActionsSuccessMessage();
							}	
						}
				        // A custom action that returns a URL opens it and suppresses the dialog;
				        // the open-URL flag in MobileUtil is reset first so it is set only when a
				        // URL is actually opened.
				        if(!response.isError())
					    {
				        	MobileUtil.setOpenURLValueCustomAction(false);
				        	if(response.getOpenURLValueForCustomAction()!=null && !response.getOpenURLValueForCustomAction().isEmpty())
					    	{
				        		messageToDisplay = null;
								String openURLValue=response.getOpenURLValueForCustomAction();
								MobileUtil.setOpenURLValueCustomAction(true);
					    		openUrl(openURLValue);
					    	}
					    }
				  }
				}
			}
				// messageToDisplay is non-null only when response is non-null, so the duration
				// read below is safe. The dialog cannot be cancelled; its neutral button opens the
				// returned URL or finishes.
				if (messageToDisplay != null) {
					final AlertDialog alertDialog = MobileUtil.showAlertDialog(
							RecordsActivity.this, messageToDisplay, "");
					alertDialog.setCancelable(false);
					Button button = MobileUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEUTRAL);
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (response != null) {
					        	if(!response.isError())
							    {
					        		MobileUtil.setOpenURLValueCustomAction(false);
						        	if(response.getOpenURLValueForCustomAction()!=null && !response.getOpenURLValueForCustomAction().isEmpty())
							    	{
						        		String openURLValue=response.getOpenURLValueForCustomAction();
										MobileUtil.setOpenURLValueCustomAction(true);
							    		openUrl(openURLValue);
							    	}
						        	else
						        	{
						        		finish();
						        	}
							    }
							}
							alertDialog.dismiss();
						}
					});
					MobileUtil.dismissAlertDialogForSuccessMsg(alertDialog, response.getActionsSuccessMessageDuration(), this);
				} else {
					// Without a message the activity finishes at once; the send-to branches have
					// already finished by this point.
					finish();
				}
			} else if (state == OPEN_URL_CODE) {
				// OPEN_URL_CODE: doInBackground has loaded the target application's sections,
				// which MobileUtil uses to open the component before this activity closes.
				MobileUtil.setCurrentComponentForOpenUrlOtherApps(zcSections,appOwnerName, appLinkName, compLinkName,
						queryString, isOpenUrlContainsPage,
						RecordsActivity.this,openUrlOtherAppWindowType,openUrlOtherAppRequestCode,isOpenRecSummary, isRecordPdfOrPrint, false, null);
				finish();
			} else if (state == BULKEDIT) {
				// Bulk edit of one choice or switch field marks the field named by the
				// "FIELD_LINK_NAME" extra as a bulk-edit field on the form loaded in the
				// background, then opens FormActivity; the result comes back through
				// onActivityResult.
				if (actionType != null && (actionType == ActionType.CHOICE_FIELD || actionType == ActionType.SWITCH)) {
					Intent intent = new Intent(this, FormActivity.class);
					ZCForm loadedForm = ZOHOCreator.getCurrentForm();
					for(int i=0;i<loadedForm.getFields().size();i++) {
						if(getIntent().getStringExtra("FIELD_LINK_NAME").equals(loadedForm.getFields().get(i).getFieldName())) {
							loadedForm.addBulkEditField(loadedForm.getFields().get(i));
							break;
						}
					}
					intent.putExtra("FORM_ENTRY_TYPE", 4);
					startActivityForResult(intent, 7);
				} else if(menuItemName.equals(getResources().getString(R.string.ui_label_edit)) || (actionType != null && (actionType==ActionType.BULK_EDIT || actionType==ActionType.EDIT))){
					Intent intent = new Intent(this, BulkEditActivity.class);
			        startActivityForResult(intent,7);
				}
            } else if (state == REMOVE_SUBFORM_RECORD) {
                // The removal adapters are built in doInBackground and only attached here on the
                // UI thread; only group removal gets the scroll listener, and onScroll ignores it
                // anyway.
                listForAction.setAdapter(viewAdap);
              } else if (state == REMOVE_SELECTED_GROUP) {
                listForAction.setAdapter(viewAdap);
                listForAction.setOnScrollListener(this);
              }
		
		// Each tap toggles the row in the adapter that matches the current state and grouping, and
		// the action becomes enabled only while at least one row is checked.
		listForAction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ZCView zcView = ZOHOCreator.getCurrentView();
				int checkedItemsize;
				if (state == REMOVE_SUBFORM_RECORD) {
					((RemoveSubformRecordAdapter) viewAdap).toggleChecked(position);
					checkedItemsize = ((RemoveSubformRecordAdapter) viewAdap).getCheckedItems().size();
		        } else if (state == REMOVE_SELECTED_GROUP) {
		          ((RemoveSelectedGroupAdapter) viewAdap).toggleChecked(position);
		          checkedItemsize = ((RemoveSelectedGroupAdapter) viewAdap).getCheckedItems().size();
		        } else if (zcView.isGrouped()) {
					if (MobileUtil.isZohoBoxApp(getContext())) {
						((MCGroupByArrayAdapter) viewAdap).toggleChecked(position, view);
						checkedItemsize = ((MCGroupByArrayAdapter) viewAdap).getCheckedItems().size();
					} else {
						((ViewArrayAdapGroupMultiSelect) viewAdap).toggleChecked(position);
						checkedItemsize = ((ViewArrayAdapGroupMultiSelect) viewAdap).getCheckedItems().size();
					}
		        } else {
					if (MobileUtil.isZohoBoxApp(getContext())) {
						((MCRecordListAdapter) viewAdap).toggleChecked(position);
						checkedItemsize = ((MCRecordListAdapter) viewAdap).getCheckedItems().size();
						// The row's checkbox is set directly from the adapter's recsChecked flags,
						// so the visible row changes without redrawing the list.
						CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_multi_select);
						checkBox.setChecked(((MCRecordListAdapter) viewAdap).recsChecked.get(position));
					} else {
						((ViewArrayAdapMultiSelect) viewAdap).toggleChecked(position);
						checkedItemsize = ((ViewArrayAdapMultiSelect) viewAdap).getCheckedItems().size();
					}
		        }
				if(checkedItemsize==0) {
					menuItemEnabledState = false;
					supportInvalidateOptionsMenu();
				} else {
					menuItemEnabledState = true;
					supportInvalidateOptionsMenu();
				}
			}
		});
		// Re-enables the list and the action after any task; it also marks the action enabled
		// before the user has picked anything.
		enableListAndMenuTouch(true);
    }else if(state==REMOVE_SUBFORM_RECORDS_EXECUTING_ON_DELETE_ROW){
    	setResult(RESULT_OK);
		finish();
    }
	// Resets the loader type changed before delete or duplicate tasks so later tasks use the
	// default loader.
	MobileUtil.setLoaderType(998);
  }

  @Override
  public Context getContext() {
    return this;
  }

  	@SuppressLint("NewApi")
	@Override
	public void doInBackground() throws ZCException, CloneNotSupportedException {
		// The initial load only touches the current view, which already holds its first page of
		// records.
		if (state == 1) {
			ZOHOCreator.getCurrentView();

		} else if (state == LOADMORE) {
			// Without a network nothing is loaded, and onPostExecute shows the retry footer
			// instead.
			if (isNetworkAvailable()) {
				ZCView zcView = ZOHOCreator.getCurrentView();
				zcView.loadMore(MobileUtil.isNetworkAvailable(getContext()), false,ZOHOCreator.getCurrentComponent());
			}

		} else if (state == ACTION) {
			// The old response is cleared so that a failed or unmatched action never shows the
			// previous result; the operation is chosen by the menu label or, failing that, by the
			// action type.
			response = null;
			List<Long> recordIds = new ArrayList<Long>();
			for (int i = 0; i < selectedRecords.size(); i++) {
				recordIds.add(selectedRecords.get(i).getRecordId());
			}
			ZCView zcView = ZOHOCreator.getCurrentView();
			if (menuItemName.equals(getResources().getString(R.string.ui_label_delete)) || (actionType!=null && actionType==ActionType.DELETE)) {
				response = zcView.deleteRecords(recordIds,MobileUtil.isNetworkAvailable(getContext()));
				setResult(RESULT_OK);
			} else if (menuItemName.equals(getResources().getString(R.string.ui_label_duplicate)) || (actionType!=null && actionType==ActionType.DUPLICATE)){
				response = zcView.duplicateRecords(recordIds);
				setResult(RESULT_OK);
			} else if(actionType!=null && actionType==ActionType.CUSTOM_ACTION){
				// The custom action id comes from the "customId" extra, with -1 when it is
				// missing.
				Long customActionId=getIntent().getLongExtra("customId",-1);
				response = zcView.customAction(customActionId,recordIds);
				setResult(RESULT_OK);
		    }

        } else if (state == BULKEDIT) {
            // Bulk edit publishes the selection globally and loads the form that onPostExecute
            // then reads through ZOHOCreator.getCurrentForm.
            ZOHOCreator.setCurrentBulkEditRecords(selectedRecords);
            ZOHOCreator.loadFormForBulkEditRecords();

        } else if (state == OPEN_URL_CODE) {
			// The current component is saved before sections of another application are loaded,
			// and they are loaded only when both the link name and the owner are non-empty.
			storeCurrentComponentForOpenUrl();
			if (appLinkName != null && appOwnerName != null
					&& appLinkName.length() > 0 && appOwnerName.length() > 0) {
				zcSections = ZOHOCreator.getSectionList(appLinkName,appOwnerName,false,MobileUtil.isZohoBoxApp(getContext()));
			}
			
		} else if (state == REMOVE_SUBFORM_RECORD) {
			// The caller must have stored the subform field under "BASESUBFORMFIELD" in
			// MobileUtil; every current entry becomes a row of the removal list.
			ZCField subFormField = (ZCField) MobileUtil.getUserObject("BASESUBFORMFIELD");
			List<ZCRecord> subFormRecords = new ArrayList<ZCRecord>();
			for (int i = 0; i < subFormField.getSubFormEntriesSize(); i++) {
				subFormRecords.add(subFormField.getSubFormEntry(i));
			}
			viewAdap = new RemoveSubformRecordAdapter(this, subFormRecords,subFormField);

		} else if (state == REMOVE_SELECTED_GROUP) {
			// Group removal lists the view's group-by columns for checking.
			ZCView zcView = ZOHOCreator.getCurrentView();
			List<ZCColumn> groups = new ArrayList<ZCColumn>();
			List<ZCColumn> zcColumns = zcView.getGroupByColumns();
			viewAdap = new RemoveSelectedGroupAdapter(this, zcColumns);
		}else if(state==REMOVE_SUBFORM_RECORDS_EXECUTING_ON_DELETE_ROW){
			// Sorted ascending, each index is reduced by the number already removed: checked
			// [4,1,2] sorts to [1,2,4] and removes index 1, then 1, then 2. Each entry's
			// on-delete-row handler runs with its record id before the entry is removed.
			Collections.sort(subform_DeletedPositions);
			ZCField baseSubFormField = (ZCField) MobileUtil.getUserObject("BASESUBFORMFIELD");
			for (int i = 0; i < subform_DeletedPositions.size(); i++) {
				int entryPositionInSubform=subform_DeletedPositions.get(i)-i;
				baseSubFormField.getBaseForm().onDeleteRowForSubFormNew(baseSubFormField, baseSubFormField.getSubFormEntry(entryPositionInSubform).getRecordId(), entryPositionInSubform, baseSubFormField.getSubForm());	
				baseSubFormField.removeSubFormEntry(entryPositionInSubform);
			}
		}
	}

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    // The end is reached when the first visible index plus the visible count equals the total,
    // e.g. 10 + 8 == 18; group removal never loads more.
    int loadedItems = firstVisibleItem + visibleItemCount;
    if ((loadedItems == totalItemCount) && !isRemoveSelectedGroup) {
      ZCView zcView = ZOHOCreator.getCurrentView();
      // A new page is requested only when the previous task has finished, so scroll events during
      // a load start nothing. Report type 1 always loads more; type 2 does so only once more than
      // 50 records are held.
      if (recordsTask.getStatus() == AsyncTask.Status.FINISHED) {
        if (zcView != null) {
          if (zcView.getReportType() == 1) {
            recordsTask = new ZCAsyncTask(this);
            MobileUtil.setShowLoading(false);
            state = LOADMORE;
            menuItemEnabledState = false;
            supportInvalidateOptionsMenu();
            recordsTask.execute();
          } else if ((zcView.getReportType() == 2)
              && (MobileUtil.getRecords(zcView).size() > 50)) {
            recordsTask = new ZCAsyncTask(this);
            MobileUtil.setShowLoading(false);
            state = LOADMORE;
            menuItemEnabledState = false;
            supportInvalidateOptionsMenu();
            recordsTask.execute();
          }
        }
      }
    }

  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @SuppressLint("NewApi")
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Bulk print returns here from the last summary screen; the layouts those screens added to the
    // shared list are printed before closing with RESULT_OK.
    if(requestCode == REQUEST_CODE_PRINT && resultCode == RESULT_OK){
		  if(MobileUtil.getRecordSummaryTableLayoutList() != null){
			  setResult(RESULT_OK);
			  MobileUtil.printImage(MobileUtil.getRecordSummaryTableLayoutList(), this);
			  finish();
	      }
	  } else if(requestCode == OPEN_URL_CUSTOM_ACTION){
			restoreCurrentComponentAfterOpenUrl();
			Intent intent = new Intent();
			intent.putExtra("IS_SAME_WINDOW_OPEN_URL_TYPE", false);
			setResult(RESULT_OK, intent);
	    	finish();
		} else if (resultCode == RESULT_OK && requestCode != 333) {
			setResult(RESULT_OK);
			finish();
		}
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
      super.onPrepareOptionsMenu(menu);
      
      // Screens with a menu enable its action item; Done/Cancel screens have no such item, so the
      // toolbar's Done layout is enabled instead.
      MenuItem someMenuItem = menu.findItem(R.id.menu_option);
      if(someMenuItem!=null)
      {
    	  someMenuItem.setEnabled(menuItemEnabledState);
      }
      else if(doneLayoutInToolbar!=null)
      {
    	  doneLayoutInToolbar.setEnabled(menuItemEnabledState);
      }
      return true;
  }

  @Override
  public void setProgressBarId(int progressBarId) {
    this.progressBarId = progressBarId;
  }

  @Override
  public int getProgressBarId() {
    return progressBarId;
  }

  @Override
  public void setReloadPageId(int reloadPageId) {
  }

  /**
   * This screen has no reload page, so 0 is reported.
   */
  @Override
  public int getReloadPageId() {
    return 0;
  }

  @Override
  public void setShowCrouton(boolean isShowCrouton) {
    this.isShowCrouton = isShowCrouton;
  }

  @Override
  public boolean getShowCrouton() {
    return isShowCrouton;
  }

  private boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // Connected only when an active network exists and reports itself connected; a missing network
    // counts as unavailable.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  /**
   * The component is saved first so onActivityResult can restore it when the URL screen returns
   * with OPEN_URL_CUSTOM_ACTION; the argument is returned unchanged.
   */
  private String openUrl(String openUrl) {
	storeCurrentComponentForOpenUrl();
    MobileUtil.openUrl(openUrl, this, zohoUser, "New window", "", OPEN_URL_CUSTOM_ACTION,null);
    return openUrl;
  }

  /**
   * Only "OPENURL" and "LOAD" change state; any other string leaves it as it was.
   */
  void setState(String status) {
    if (status.equals("OPENURL")) {
      state = OPEN_URL_CODE;
    }
    if (status.equals("LOAD")) {
      state = 1;
    }
  }

  void setAppLinkName(String appLinkName) {
    this.appLinkName = appLinkName;
  }

  void setAppOwner(String appOwnerName) {
    this.appOwnerName = appOwnerName;
  }

  void setQueryString(String queryString) {
    this.queryString = queryString;
  }

  void setComponentLinkName(String compLinkName) {
    this.compLinkName = compLinkName;
  }

  void setOpenUrlContainsPage(boolean isOpenUrlContainsPage) {
    this.isOpenUrlContainsPage = isOpenUrlContainsPage;
  }

  boolean isOpenUrlContainsPage() {
    return isOpenUrlContainsPage;
  }
  
  public void setOpenUrlOtherAppRequestCode(int openUrlOtherAppRequestCode) {
	this.openUrlOtherAppRequestCode=openUrlOtherAppRequestCode;
  }

  public void setOpenUrlOtherAppWindowType(String openUrlOtherAppWindowType) {
    this.openUrlOtherAppWindowType = openUrlOtherAppWindowType;
  }
  
  public void setIsOpenRecordSummary(boolean isOpenRecSummary) {
	this.isOpenRecSummary=isOpenRecSummary;
  }
  
  public void setIsRecordPdfOrPrint(boolean isRecordPdfOrPrint) {
  	this.isRecordPdfOrPrint = isRecordPdfOrPrint;
  }
  

  @Override
  public void onBackPressed() {
    // Back closes only when a task exists and is not running; if no task was ever created, back
    // does nothing.
    if (recordsTask != null) {
      if (!recordsTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
        setResult(RESULT_CANCELED);
        finish();
      }
    }
  }

  /**
   * The first bitmap stored for a key stays; later puts for the same key and null bitmaps are
   * ignored.
   */
  public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
    if (getBitmapFromMemCache(key) == null) {
      if (bitmap != null)
        mMemoryCache.put(key, bitmap);
    }
  }

  public Bitmap getBitmapFromMemCache(String key) {
    return mMemoryCache.get(key);
  }

  public static LruCache<String, Bitmap> getCacheBitmaps() {
    return mMemoryCache;
  }

  public int getCacheSize() {
    // Returns the cache's current size in kilobytes, the unit used by sizeOf.
    return mMemoryCache.size();
  }

  public ListView getListView() {
    return listForAction;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // These keys are read back in onCreate when a saved state is passed in.
    outState.putParcelable("ZCAPPLICATION", zcApp);
    outState.putParcelableArrayList("ZCSECTIONS", (ArrayList<ZCSection>) zcSections);
    outState.putParcelable("ZOHOUSER", zohoUser);
    super.onSaveInstanceState(outState);
  }
  
  
	@Override
	public void onResume() {
		// When the app's configuration no longer matches the system one, the system configuration
		// is applied before the activity resumes.
		if(MobileUtil.isAppConfigurationDifferentFromSystem(this))
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		super.onResume();
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MobileUtil.changeDisplayMetricsForConfiguration(this, newConfig);
		// When the device font scale differs from the one in use, views under fragment_container
		// are resized from the old scale to the new, the new scale is kept, and the menu is
		// rebuilt.
		float currentDeviceFontScale=Settings.System.getFloat(this.getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
		if(currentDeviceFontScale!=activityFontScale)
		{
			MobileUtil.updateFontSize(findViewById(R.id.fragment_container), currentDeviceFontScale, activityFontScale);
			activityFontScale=currentDeviceFontScale;
			invalidateOptionsMenu();
		}
	}

	
	/**
	 * Called with false before ACTION and BULKEDIT tasks so the selection cannot change mid-task;
	 * onPostExecute calls it with true.
	 */
	public void enableListAndMenuTouch(boolean enabled){
		listForAction.setEnabled(enabled);
		menuItemEnabledState = enabled;
		supportInvalidateOptionsMenu();
	}
	
	public void storeCurrentComponentForOpenUrl()
	{
		// Saves the current component and view from ZOHOCreator.
		currentComponentBeforeOpenUrl=ZOHOCreator.getCurrentComponent();
		currentViewBeforeOpenUrl=ZOHOCreator.getCurrentView();
	}
	
	public void restoreCurrentComponentAfterOpenUrl()
	{	if(currentComponentBeforeOpenUrl!=null)
		{
			ZOHOCreator.setCurrentComponent(currentComponentBeforeOpenUrl);
			ZOHOCreator.setCurrentView(currentViewBeforeOpenUrl);
		}
		ZOHOCreator.getCurrentApplication().setThemeColor(themeColorBeforeOpenUrl);
	}
	
	/**
	 * Cancel acts like back while Done is hidden, and otherwise cancels unless a task is running;
	 * Done runs the same path as the menu item, using its own text.
	 */
	public void setListenerForToolbarButtons(Toolbar mToolbar, boolean isDoneCancelEnabled) {
		if (mToolbar != null) {
			doneLayoutInToolbar = (RelativeLayout) mToolbar.findViewById(R.id.doneActionLayout);
			RelativeLayout cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
			final ProximaNovaTextView doneTextView = (ProximaNovaTextView) mToolbar.findViewById(R.id.doneActionTextView);
			ProximaNovaTextView view1 = (ProximaNovaTextView) mToolbar.findViewById(R.id.backCancelActionTextView);
			if (isDoneCancelEnabled) {
				MobileUtil.setTextAllCaps(doneTextView, doneButtonString, MobileUtil.isToolbarButtonTextCaps());
			}
			cancelLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (doneLayoutInToolbar.getVisibility() != View.VISIBLE) {
						onBackPressed();
					} else if( recordsTask != null && !recordsTask.getStatus().equals(
						AsyncTask.Status.RUNNING)) {
							setResult(RESULT_CANCELED);
							finish();
					}	
				}
			});
			doneLayoutInToolbar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionMenuClickOperations(doneTextView.getText().toString());
				}
			});
		}
	}
	
	/**
	 * Returns true, and sets the Done label, for edit and export labels, edit and bulk-edit types,
	 * or when no action type was given; any other action type gets a normal menu. For example
	 * DELETE returns false.
	 */
	public boolean isDoneCancelRecordsActivityScreen() {
		if(menuItemName.equals(getResources().getString(R.string.ui_label_edit))){
			doneButtonString = getResources().getString(R.string.ui_label_done);
		} else if(menuItemName.equals(getResources().getString(R.string.ui_label_export))){
			doneButtonString = getResources().getString(R.string.ui_label_export);
		} else if((actionType!=null && actionType==ActionType.BULK_EDIT) || actionType==ActionType.EDIT){
			doneButtonString = getResources().getString(R.string.ui_label_done);
		} else if (actionType != null) {
			return false;
		} else {
			doneButtonString = getResources().getString(R.string.ui_label_done);
		}
		return true;
	}
	
	/**
	 * First gathers the selection from whichever adapter matches state and grouping, then
	 * dispatches on menuItemText; it always returns true.
	 */
	private boolean actionMenuClickOperations(String menuItemText) {
		List<ZCRecord> allRecords = new ArrayList<ZCRecord>();
		ZCView zcView = ZOHOCreator.getCurrentView();
		if (state == REMOVE_SUBFORM_RECORD) {
			selectedRecords = ((RemoveSubformRecordAdapter) viewAdap)
					.getCheckedItems();
		} else if (state == REMOVE_SELECTED_GROUP) {
          // The checked columns go back to the caller through the "REMOVE_SELECTED_COLUMNS" user
          // object, and nothing else runs.
          List<ZCColumn> selectedColumns = ((RemoveSelectedGroupAdapter) viewAdap).getCheckedItems();
          MobileUtil.setUserObject("REMOVE_SELECTED_COLUMNS", selectedColumns);
          setResult(RESULT_OK);
          finish();
          return true;
        } else if (zcView.isGrouped()) {
			if (MobileUtil.isZohoBoxApp(getContext()))
				selectedRecords = ((MCGroupByArrayAdapter) viewAdap)
						.getCheckedItems();
			else
				selectedRecords = ((ViewArrayAdapGroupMultiSelect) viewAdap)
						.getCheckedItems();
		} else {
			if (MobileUtil.isZohoBoxApp(getContext()))
				selectedRecords = ((MCRecordListAdapter) viewAdap)
						.getCheckedItems();
			else
				selectedRecords = ((ViewArrayAdapMultiSelect) viewAdap)
						.getCheckedItems();
		}
		// Export first reads the checked records again and collects their ids, then offers pdf,
		// xls and csv in a custom or native dialog depending on MobileUtil.isNativeAlertDialog.
		if (menuItemText.equalsIgnoreCase(getResources().getString(R.string.ui_label_export))) {
			if (zcView.isGrouped()) {
				selectedRecords = ((ViewArrayAdapGroupMultiSelect) viewAdap).getCheckedItems();
			} else {
				selectedRecords = ((ViewArrayAdapMultiSelect) viewAdap).getCheckedItems();
			}
			// With nothing checked selectedRecordsID keeps its earlier value, which is null before
			// any export.
			if (selectedRecords.size() != 0) {
				selectedRecordsID = new ArrayList<Long>();
				for (int i = 0; i < selectedRecords.size(); i++) {
					selectedRecordsID.add(selectedRecords.get(i).getRecordId());
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View dialogView;
			if (!MobileUtil.isNativeAlertDialog) {
				dialogView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_dialog_with_listview_two_buttons,null);
			} else {
				dialogView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_dialog_listview,null);
				builder.setPositiveButton(getString(R.string.ui_label_export),null);
				builder.setNegativeButton(getString(R.string.ui_label_cancel),null);
			}
			builder.setView(dialogView);
			final ListView fileFormatChooser = (ListView) dialogView.findViewById(R.id.listViewFileFormatChooser);
			final List<String> fileFormatsList = new ArrayList<String>();
			fileFormatsList.add("pdf");
			fileFormatsList.add("xls");
			fileFormatsList.add("csv");
			final AlertDialogListAdapter adapter = new AlertDialogListAdapter(this,fileFormatsList);
			fileFormatChooser.setAdapter(adapter);
			final AlertDialog dialog = builder.show();
			fileFormatChooser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					adapter.toggleChecked(position);
				}
			});
			View negativeButton;
			if (!MobileUtil.isNativeAlertDialog) {
				negativeButton = dialogView.findViewById(R.id.containernegativebtnDialogMessage);
			} else {
				negativeButton = MobileUtil.getAlertDialogButton(dialog,AlertDialog.BUTTON_NEGATIVE);
				if (ZOHOCreator.getCurrentApplication() != null) {
					((Button) negativeButton)
							.setTextColor(MobileUtil.getThemeColor(this));
				}
			}
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			View possitiveButton;
			if (!MobileUtil.isNativeAlertDialog) {
				possitiveButton = dialogView.findViewById(R.id.containerpositivebtnDialogMessage);
			} else {
				possitiveButton = MobileUtil.getAlertDialogButton(dialog,AlertDialog.BUTTON_POSITIVE);
				if (ZOHOCreator.getCurrentApplication() != null) {
					((Button) possitiveButton).setTextColor(MobileUtil.getThemeColor(this));
				}
			}
			MobileUtil.customizeTextInAlertDialog(dialog, RecordsActivity.this);
			possitiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no format checked the dialog only resets its title and stays open;
					// otherwise the chosen format is downloaded through ViewActivity and this
					// screen closes.
					if (adapter.getCheckedItem() == null) {
						dialog.setTitle("");
					} else {
						ViewActivity.downloadFile(adapter.getCheckedItem(),RecordsActivity.this, selectedRecordsID);
						dialog.dismiss();
						finish();
					}
				}
			});
		} else if (menuItemText.equalsIgnoreCase(getResources().getString(R.string.ui_label_done))) {
			// Done runs BULKEDIT in the background, with the list and menu disabled until
			// onPostExecute.
			recordsTask = new ZCAsyncTask(RecordsActivity.this);
			state = BULKEDIT;
			enableListAndMenuTouch(false);
			recordsTask.execute();
		} else if (!menuItemName.equalsIgnoreCase(getResources().getString(R.string.ui_label_delete)) && !menuItemName.equalsIgnoreCase(getResources().getString(R.string.ui_label_duplicate)) && !(actionType!=null && (actionType==ActionType.DELETE || actionType==ActionType.DUPLICATE))) {
			if (actionType != null && actionType==ActionType.PRINT) {
				// The shared layout list is cleared, then one summary screen opens per selected
				// record, given that record's index among the view's records. Only the last opens
				// for result, so 3 records give 2 plain starts and one REQUEST_CODE_PRINT result.
				MobileUtil.getRecordSummaryTableLayoutList().clear();
				for (int i = 0; i < selectedRecords.size(); i++) {
					Intent intent = new Intent(this,RecordsSummaryActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putParcelable("ZOHOUSER", zohoUser);
					intent.putExtras(mBundle);
					intent.putExtra("FROM", "VIEW");
					intent.putExtra("fromBulkPrint", true);
					for (int j = 0; j < MobileUtil.getRecords(zcView).size(); j++) {
						if (MobileUtil.getRecords(zcView).get(j)
								.getRecordId() == selectedRecords.get(i)
								.getRecordId()) {
							intent.putExtra("POSITION", j);
							break;
						}
					}
					if (i == selectedRecords.size() - 1) {
						startActivityForResult(intent, REQUEST_CODE_PRINT);
					} else {
						startActivity(intent);
					}
				}
			} else {
				state = ACTION;
				recordsTask = new ZCAsyncTask(RecordsActivity.this);
				enableListAndMenuTouch(false);
				recordsTask.execute();
			}
		} else {
			// Subform rows without an on-delete-row script are removed here at once and the screen
			// closes; with a script, removal runs in the background so each row's handler executes
			// first.
			if (state == REMOVE_SUBFORM_RECORD) {
				subform_DeletedPositions=((RemoveSubformRecordAdapter) viewAdap).getCheckedItemPositions();
			    ZCField subFormField = (ZCField) MobileUtil.getUserObject("BASESUBFORMFIELD");
			    if(!subFormField.isOnDeleteRowExists()){
			    	List<ZCRecord> subFormRecords = new ArrayList<ZCRecord>();
					 for (int i = 0; i < subFormField.getSubFormEntriesSize(); i++) {
						subFormRecords.add(subFormField.getSubFormEntry(i));
					 }
				     Collections.sort(subform_DeletedPositions);
					 if(subform_DeletedPositions.size()>0){
						 subFormField.removeSubFormEntry(subform_DeletedPositions.get(0));  
					 }
				     // each earlier removal shifts the remaining entries one position down
				     for (int i = 1; i < subform_DeletedPositions.size(); i++) {
					 	subFormField.removeSubFormEntry(subform_DeletedPositions.get(i) - i);
				  	 } 
			     	 setResult(RESULT_OK);
					 finish();
			    } else{
			    	recordsTask = new ZCAsyncTask(RecordsActivity.this);
			    	state=REMOVE_SUBFORM_RECORDS_EXECUTING_ON_DELETE_ROW;
			    	// Sets the "Deleting..." loader text and loader type for the background
			    	// removal task.
			    	MobileUtil.setLoaderText(getResources().getString(R.string.recordsummary_label_deleting)+"...");
			    	MobileUtil.setLoaderType(999);
			    	recordsTask.execute();
			    }
			} else {
				// Delete and duplicate ask for confirmation, with a message built from the
				// lowercased label and the number of selected records.
				int stringId = R.string.recordlisting_message_confirmation_deleteselectedrecords;
				final AlertDialog alertDialog = MobileUtil
						.showAlertDialogWithPositiveAndNegativeButtons(
								this,
								"",
								getString(stringId, menuItemText.toString()
										.toLowerCase(), selectedRecords.size()),
								menuItemText.toString());
				Button positiveButton = MobileUtil.getAlertDialogButton(
						alertDialog, DialogInterface.BUTTON_POSITIVE);
				positiveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Confirming starts the ACTION task with a deleting or duplicating loader
						// text chosen from the action type or the menu label.
						state = ACTION;
						recordsTask = new ZCAsyncTask(RecordsActivity.this);
						MobileUtil.setLoaderType(999);
						if( actionType==ActionType.DELETE || menuItemName.equals(getResources().getString(R.string.ui_label_delete))){
							MobileUtil.setLoaderText(getString(R.string.recordsummary_label_deleting)+"...");
						}else if(actionType==ActionType.DUPLICATE || menuItemName.equals(getResources().getString(R.string.ui_label_duplicate))){
							MobileUtil.setLoaderText(getString(R.string.recordsummary_label_duplicating)+"...");
						}
						recordsTask.execute();
						alertDialog.dismiss();
					}
				});
			}
		}
		return true;
	}

	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {
	}
}
