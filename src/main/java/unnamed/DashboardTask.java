/*
 * Runs one of several dashboard actions on a fragment, chosen by kind when invoked, and returns
 * VoidResult.INSTANCE from every branch. Kinds 0 to 2 reload the apps of the view model's selected
 * workspace. Kind 3 does the work that follows a dashboard load: an optional TLS warning dialog,
 * marking pending offline file downloads, refreshing the offline entries view, a rating check, and
 * a feedback popup or fetch for the current user. Any other kind goes to the default branch on the
 * fragment.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.view.View;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.creator.app.CreatorDashboardFragment;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.InAppRatingManager;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.app.R;
import com.zoho.creator.app.ZohoCreatorDashBoardActivity;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class DashboardTask implements NoArgFunction {
    /**
     * Selects the branch in invoke: 0, 1, 2, 3, or anything else for the default branch.
     */
    public final int kind;
    public final CreatorDashboardFragment activity;

    public DashboardTask(CreatorDashboardFragment dashboardFragment, int i) {
        this.kind = i;
        this.activity = dashboardFragment;
    }

    @Override
    public final Object invoke() {
        VoidResult result = VoidResult.INSTANCE;
        CreatorDashboardFragment creatorDashboardFragment = this.activity;
        switch (this.kind) {
            // Kinds 0 and 2 pass the fragment's loadFromCache flag as the second argument.
            case 0:
                creatorDashboardFragment.loadAppsForWorkspace(creatorDashboardFragment.getViewModel().selectedWorkspace, creatorDashboardFragment.loadFromCache);
                return result;
            case 1:
                // Kind 1 passes whether the context is in online mode instead of loadFromCache.
                creatorDashboardFragment.loadAppsForWorkspace(creatorDashboardFragment.getViewModel().selectedWorkspace, ZCBaseUtil.isOnlineMode(creatorDashboardFragment.getContext()));
                return result;
            case 2:
                creatorDashboardFragment.loadAppsForWorkspace(creatorDashboardFragment.getViewModel().selectedWorkspace, creatorDashboardFragment.loadFromCache);
                return result;
            case 3:
                Context context = creatorDashboardFragment.activity;
                context.getClass();
                // Read from the Login preferences with false as the default; the warning dialog
                // below is built only when this flag is set.
                boolean z = context.getSharedPreferences("Login", 0).getBoolean("IS_LOWER_SSL_VERSION_REPORTED", false);
                if (z) {
                    HostActivity hostActivity = creatorDashboardFragment.activity;
                    hostActivity.getClass();
                    Resources resources = hostActivity.getResources();
                    HostActivity appNameSource = creatorDashboardFragment.activity;
                    appNameSource.getClass();
                    // The message string takes the app name label as its format argument.
                    String message = resources.getString(R.string.creatordashboard_message_lowertlsversion,
                            appNameSource.getResources().getString(R.string.ui_label_appname));
                    HostActivity hostActivity2 = creatorDashboardFragment.activity;
                    hostActivity2.getClass();
                    AlertDialogHolder showTwoButtonAlert = ZCBaseUtil.showTwoButtonAlert(hostActivity, "", message, hostActivity2.getResources().getString(R.string.ui_label_knowmore));
                    // Buttons -1 and -2 are Android's positive and negative dialog button ids. The
                    // negative one is relabelled as close and dismisses the dialog, while the
                    // positive keeps the know-more label and gets an ActionClickListener6 bound to
                    // this fragment.
                    View findButton = AlertDialogUtil.findButton(showTwoButtonAlert, -2);
                    findButton.getClass();
                    TextView textView = (TextView) findButton;
                    HostActivity hostActivity3 = creatorDashboardFragment.activity;
                    hostActivity3.getClass();
                    textView.setText(hostActivity3.getResources().getString(R.string.ui_label_close));
                    AlertDialogUtil.findButton(showTwoButtonAlert, -1).setOnClickListener(new ActionClickListener6(26, creatorDashboardFragment, showTwoButtonAlert));
                    AlertDialogUtil.findButton(showTwoButtonAlert, -2).setOnClickListener(new DismissClickListener3(showTwoButtonAlert, 5));
                }
                // The offline download bookkeeping runs only when the host is the dashboard
                // activity class checked here.
                if (creatorDashboardFragment.activity instanceof ZohoCreatorDashBoardActivity) {
                    OfflineDbHelper offlineDbHelper = CreatorApiClient.appStore;
                    offlineDbHelper.getClass();
                    SupportSQLiteDatabase database = offlineDbHelper.dbManager.getDatabase();
                    Cursor cursor = null;
                    ArrayList tablesToPerformOperation = null;
                    try {
                        String[] strArr = {"TABLE_NAME", "VIEW_DISP_NAME"};
                        database.getClass();
                        // Selects views whose STATUS is '1' and FILES_DOWNLOAD_STATUS is '0';
                        // column 0 is TABLE_NAME and column 1 is VIEW_DISP_NAME, matching the
                        // projection order.
                        cursor = DbQueries.query(database, "view_details", strArr, "STATUS='1' AND FILES_DOWNLOAD_STATUS='0'", null, null, null);
                        if (cursor.moveToFirst()) {
                            // The list stays null when the query returns no rows, and the update
                            // loop below then does nothing.
                            tablesToPerformOperation = new ArrayList(cursor.getCount());
                            while (!cursor.isAfterLast()) {
                                HashMap hashMap2 = new HashMap(2);
                                String string2 = cursor.getString(0);
                                hashMap2.put("TABLE_NAME", string2);
                                String string3 = cursor.getString(1);
                                hashMap2.put("VIEW_DISP_NAME", string3);
                                // Tables whose names start with zcViewCache_ are left out: for
                                // rows A and zcViewCache_7, only A reaches the update loop.
                                if (!string2.startsWith("zcViewCache_")) {
                                    tablesToPerformOperation.add(hashMap2);
                                }
                                cursor.moveToNext();
                            }
                        }
                    } catch (SQLException e) {
                        // Rows read before the failure are still processed below
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed whether or not reading threw.
                        OfflineDbHelper.closeQuietly(cursor);
                    }
                    if (tablesToPerformOperation != null && !tablesToPerformOperation.isEmpty()) {
                        Iterator it = tablesToPerformOperation.iterator();
                        while (it.hasNext()) {
                            Object obj = ((HashMap) it.next()).get("TABLE_NAME");
                            obj.getClass();
                            // Each collected table name is passed with the value '1' and the
                            // FILES_DOWNLOAD_STATUS column, one update call per table.
                            offlineDbHelper.updateViewValue("view_details", "1", "FILES_DOWNLOAD_STATUS", (String) obj);
                        }
                    }
                }
                creatorDashboardFragment.updateOfflineEntriesView();
                OfflineService offlineService = CreatorOfflineManager.offlineService;
                CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
                InAppRatingHandler ratingHandler = InAppRatingManager.INSTANCE;
                ZCBaseActivity zCBaseActivity = creatorDashboardFragment.activity;
                zCBaseActivity.getClass();
                ratingHandler.handle(zCBaseActivity);
                ZCBaseActivity zCBaseActivity2 = creatorDashboardFragment.activity;
                zCBaseActivity2.getClass();
                ResultCollector resultCollector = new ResultCollector();
                // Language code for the request URL is cn when the BAIHUI preferences have
                // ISBAIHUI set, and en otherwise, including when the key is missing.
                String str = zCBaseActivity2.getSharedPreferences("BAIHUI", 0).getBoolean("ISBAIHUI", false) ? "cn" : "en";
                CrmRequestBuilder provider = FormUtils.getProvider();
                SsoConfig ssoConfig;
                // The feedback step runs only when the provider is an AccountsRequestProvider;
                // with any other provider ssoConfig stays null and the step is skipped.
                if (provider instanceof AccountsRequestProvider) {
                    ((AccountsRequestProvider) provider).getClass();
                    ssoConfig = SsoConfig.instance;
                } else {
                    ssoConfig = null;
                }
                if (ssoConfig != null) {
                    OfflineFormUtils offlineFormUtils = new OfflineFormUtils(resultCollector);
                    RequestCallback requestCallback = new RequestCallback(1);
                    FormFieldManager formFieldManager = DeviceStore.instance;
                    formFieldManager.getAppSettings(zCBaseActivity2);
                    com.zoho.accounts.zohoaccounts.p userProfile = SsoLoginManager.currentUser;
                    // With no currentUser the feedback step ends here.
                    if (userProfile != null) {
                        formFieldManager.getAppSettings(zCBaseActivity2);
                        String uid = userProfile.h;
                        // The submitter and its database are created on first use and then kept in
                        // static fields.
                        if (FeedbackSubmitter.instance == null) {
                            FeedbackSubmitter.instance = new FeedbackSubmitter();
                            FeedbackSubmitter.database = AppDatabase2.getInstance(zCBaseActivity2);
                        }
                        FeedbackSubmitter feedbackSubmitter = FeedbackSubmitter.instance;
                        feedbackSubmitter.getClass();
                        FeedbackSubmitter.database.getClass();
                        // The stored value for this user's uid, or the empty string when no entry
                        // exists.
                        StoredEntry storedEntry = AppDatabase2.instance.entryDao().findByUid(uid);
                        String storedValue;
                        if (storedEntry != null) {
                            storedValue = storedEntry.value;
                        } else {
                            storedValue = "";
                        }
                        storedValue.getClass();
                        FeedbackSubmitter.database.getClass();
                        StoredEntry currentEntry = AppDatabase2.instance.entryDao().findByUid(uid);
                        long currentTimeMillis = System.currentTimeMillis();
                        boolean notExpired = false;
                        // An entry counts as live only while its expiryTime is later than now; a
                        // missing or expired entry triggers insertEntry with an empty value and
                        // 1L.
                        if (currentEntry != null && currentEntry.expiryTime > currentTimeMillis) {
                            notExpired = true;
                        } else {
                            FeedbackSubmitter.insertEntry("", 1L, userProfile);
                        }
                        // A non-empty stored value on a live entry is parsed as JSON and shown as
                        // a popup, then insertEntry runs with the same arguments as on expiry. If
                        // parsing or showing throws, the exception is caught and that insertEntry
                        // call is skipped.
                        if (!storedValue.equals("") && notExpired) {
                            try {
                                JSONObject jSONObject = new JSONObject(storedValue);
                                new MultiRoleTask(jSONObject, userProfile).showPopup(zCBaseActivity2, offlineFormUtils);
                                FeedbackSubmitter.insertEntry("", 1L, userProfile);
                            } catch (Exception e2) {
                                com.zoho.accounts.zohoaccounts.q.f(e2).e(new Throwable(e2));
                            }
                        } else {
                            // Otherwise a URL is built with Language and platform parameters, such
                            // as Language=en and platform=android, and an UpdateAction carrying it
                            // and the FeedbackSubmitter is handed to CoroutineLauncher.launch with
                            // AppScope.INSTANCE.
                            String url = com.zoho.accounts.zohoaccounts.n.f(zCBaseActivity2, userProfile,
                                    MapUtils.of("Language", str, "platform", "android"));
                            UpdateAction updateAction = new UpdateAction(zCBaseActivity2, userProfile, url, feedbackSubmitter, requestCallback, null, 1);
                            CoroutineLauncher.launch(AppScope.INSTANCE, null, null, updateAction, 3);
                        }
                    }
                }
                return result;
            default:
                // Any kind other than 0 to 3 ends up here.
                creatorDashboardFragment.openCreateAppWithZia();
                return result;
        }
    }
}
