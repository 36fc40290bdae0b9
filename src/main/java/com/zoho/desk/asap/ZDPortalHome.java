/*
 * Static entry points for the portal home screen. init sets up the home manager plus the
 * configuration, KB, community and tickets modules, but only once the desk API reports itself
 * initialised. The other calls, apart from setting the back-button listener, do nothing until the
 * home manager reports itself initialised.
 */
package com.zoho.desk.asap;

import android.app.Activity;
import android.content.Intent;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.asap_community.ZDPortalCommunity;
import com.zoho.desk.asap.asap_tickets.ZDPortalTickets;
import com.zoho.desk.asap.common.ZDPortalConfiguration;
import com.zoho.desk.asap.common.activities.ZDPBaseActivity;
import com.zoho.desk.asap.kb.ZDPortalKB;
import com.zoho.desk.asap.utils.ZDPHomeBackButtonListener;
import com.zoho.desk.asap.utils.ZDPortalHomeManager;

public class ZDPortalHome {

    public static void init(){
        if(ZohoDeskAPIImpl.checkInit()) {
            ZDPortalHomeManager.getInstance().init();
            ZDPortalConfiguration.init();
            ZDPortalKB.init();
            ZDPortalCommunity.init();
            ZDPortalTickets.init();
        }
    }

    public static void show(Activity activity){
        if(ZDPortalHomeManager.getInstance().checkInit()) {
            // The activity gets an "onLangChanged" extra of "home" here and "isGlobalSearch" in
            // openGlobalSearch; that value is the only difference between the two launches.
            Intent intent = new Intent(activity.getApplicationContext(), ZDPBaseActivity.class);
            intent.putExtra("onLangChanged", "home");
            activity.startActivity(intent);
        }
    }

    public static void setConfiguration(ZDPHomeConfiguration config) {
        if(ZDPortalHomeManager.getInstance().checkInit()) {
            ZDPortalHomeManager.getInstance().setConfiguration(config);
        }
    }

    public static void openGlobalSearch(Activity activity){
        if(ZDPortalHomeManager.getInstance().checkInit()) {
            Intent intent = new Intent(activity.getApplicationContext(), ZDPBaseActivity.class);
            intent.putExtra("onLangChanged", "isGlobalSearch");
            activity.startActivity(intent);
        }
    }
    public static void setZDPHomeBackButtonListener(ZDPHomeBackButtonListener zdpHomeBackButtonListener) {
        // Unlike the other entry points, this call is not guarded by checkInit.
        ZDPortalHomeManager.getInstance().setZdpHomeBackButtonListener(zdpHomeBackButtonListener);
    }
}
