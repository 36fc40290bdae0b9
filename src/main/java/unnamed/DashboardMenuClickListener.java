/*
 * One listener class serves many dashboard menu items, and the action code passed to the
 * constructor chooses what a click does. Most actions build an intent on the host's activity for a
 * settings or feature screen, with LOAD_SCREEN choosing the settings page and FROM_COMPONENTS
 * copied from the host, then start it through host.launch or host.launchForResult. Other actions
 * send an event through CreatorApiClient, call openAppInPlayStore, open the offline manager, check
 * a permission before running a follow-up action, or initialize the help desk once and then show
 * its knowledge base.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.zoho.creator.app.CreatorAndroidApp;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.DashboardOptionsActivity;
import com.zoho.creator.app.DeskPortalInitializer;
import com.zoho.creator.app.SettingsActivity;
import com.zoho.creator.app.TranslationActivity;
import com.zoho.creator.app.compose.activities.ManageUsersActivity;
import com.zoho.creator.app.compose.activities.SubscriptionActivity;
import com.zoho.creator.a.feedback.FeedbackActivity;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.desk.asap.kb.ZDPortalKB;
import com.zoho.quartz.ui.QuartzActivity;

public final class DashboardMenuClickListener implements View.OnClickListener {

    /**
     * Values 0 to 13 each have their own branch in onClick; any other value opens the
     * default-workspace settings page.
     */
    public final int action;
    public final DashboardMenu host;
    public DashboardMenuClickListener(DashboardMenu host, int action) {
        this.action=action;
        this.host= host;
    }

    @Override
    public final void onClick(View view) {
        switch(action){
            case 0:Intent intent0=new Intent(this.host.activity,SettingsActivity.class);
                intent0.putExtra("LOAD_SCREEN","settings_privacy");
                // The dashboard theme extra is added only when the activity is neither a customer
                // portal nor an individual app creator, as judged by ZCBaseUtil.
                if (!ZCBaseUtil.isCustomerPortal(this.host.activity) && !ZCBaseUtil.isIndividualAppCreator(this.host.activity)) {
                    intent0.putExtra("IS_DASHBOARD_THEME",true);
                }
                this.host.launch(intent0);
                break;
            case 1: this.host.launch(new Intent(this.host.activity, TranslationActivity.class));
                break;
            case 2:ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                // The event is sent before the store call.
                CreatorApiClient.sendEvent(17002);
                ZCBaseUtilKt.openAppInPlayStore(this.host.activity);
                break;
            // Request code 1000 is shared with case 5 and the default branch; case 10 uses 1003.
            case 3:Intent intent = new Intent(this.host.activity, SubscriptionActivity.class);
                intent.putExtra("FROM_COMPONENTS", this.host.fromComponents);
                this.host.launchForResult(intent, 1000);
                break;
            // This screen is started straight from the context rather than through the host. The
            // getClass call fails with a NullPointerException if handler is null.
            case 4:ProductionAppInfo appInfo= RecordingLauncher.handler;

                Context context= this.host.activity;
                appInfo.getClass();

                Intent intent4 = new Intent(context,QuartzActivity.class);
                intent4.putExtra("Recording result",(Parcelable)null);
                intent4.addFlags(536870912);
                context.startActivity(intent4);break;
            case 5:Intent intent2 = new Intent(this.host.activity, ManageUsersActivity.class);
                intent2.putExtra("FROM_COMPONENTS", this.host.fromComponents);
                this.host.launchForResult(intent2, 1000);
                break;
            // Uses host.context, not host.activity. If it is null, throwUninitializedProperty
            // reports it, and throw null keeps the branch from running on.
            case 6:Context context6= host.context;
                if(context6!=null){
                    this.host.launch(DashboardOptionsActivity.createIntent(context6));
                    break;
                }
                MediaUtils2.throwUninitializedProperty("context");
                throw null;
            // Opens the offline manager with both flags false and no extra arguments.
            case 7:CreatorOfflineManager.open(this.host.activity, false, false,null,null);
                break;
            // Double-checked initialization: the flag is tested again inside the lock on
            // ApiHelper.INSTANCE, so initHelpDesk runs at most once even across threads. The flag
            // is set to true even when appConfig is null, so initialization is not retried later.
            // A null renderer instance is reported as an uninitialized property.
            case 8:ApiHelper lock= ApiHelper.INSTANCE;
                // Initialize the help desk once, then open the knowledge base if it is configured
                if(!ApiHelper.deskInitialized){
                    synchronized (lock){
                        if(!ApiHelper.deskInitialized){
                            DeskPortalInitializer config = ApiHelper.appConfig;
                            if(config!=null){
                                HtmlRenderer renderer= HtmlRenderer.instance;
                                if(renderer!=null){
                                    CreatorAndroidApp app= (CreatorAndroidApp)renderer.app;
                                    DeskInitCallback options= new DeskInitCallback();
                                    config.initHelpDesk(app,options);
                                }else{
                                    MediaUtils2.throwUninitializedProperty("instance");
                                    throw null;
                                }
                            }
                            ApiHelper.deskInitialized=true;
                        }
                    }
                }
                // The knowledge base opens only when a desk configuration exists. This check runs
                // on every click, outside the lock.
                if(ApiHelper.appConfig!=null){
                    ZCBaseActivity zcBase = this.host.activity;
                    zcBase.getClass();
                    ZDPortalKB.show(zcBase);
                }
                break;
            case 9:Intent intent9 = new Intent(this.host.activity, SettingsActivity.class);
                intent9.putExtra("LOAD_SCREEN", "settings_shortcuts_default");
                intent9.putExtra("FROM_COMPONENTS", this.host.fromComponents);
                this.host.launch(intent9);
                break;
            case 10:Intent intent10 = new Intent(this.host.activity, SettingsActivity.class);
                intent10.putExtra("LOAD_SCREEN", "settings_about");
                intent10.putExtra("FROM_COMPONENTS", this.host.fromComponents);
                this.host.launchForResult(intent10, 1003);
                break;
            case 11:Intent intent11 = new Intent(this.host.activity, SettingsActivity.class);
                intent11.putExtra("LOAD_SCREEN", "notification_preferences");
                if (!ZCBaseUtil.isCustomerPortal(this.host.activity) && !ZCBaseUtil.isIndividualAppCreator(this.host.activity)) {
                    intent11.putExtra("IS_DASHBOARD_THEME",true);
                }
                this.host.launch(intent11);
                break;
            // The follow-up action runs at once only when checkAndRequestPermission returns true;
            // it is also passed to that call as its last argument.
            case 12:DashboardMenuAction call = new DashboardMenuAction(this.host,1);
                if (AppPermissionsUtil.checkAndRequestPermission(this.host.activity, this.host.permissionHost,106, 211,true,false,null,call)) {
                    call.run();
                }
                break;
            // The event is sent before the screen opens. The dashboard theme is used only when the
            // click did not come from components.
            case 13:CreatorApiClient.sendEvent(17004);
                Intent intentFeedbackActivity = new Intent(this.host.activity, FeedbackActivity.class);
                intentFeedbackActivity.putExtra("IS_DASHBOARD_THEME",this.host.fromComponents==false);
                this.host.launch(intentFeedbackActivity);
                break;
            // Any unlisted action code ends up here.
            default:Intent intent12 = new Intent(this.host.activity, SettingsActivity.class);
                intent12.putExtra("LOAD_SCREEN", "settings_default_workspace");
                intent12.putExtra("FROM_COMPONENTS", this.host.fromComponents);
                this.host.launchForResult(intent12, 1000);
                break;
        }
    }
}
