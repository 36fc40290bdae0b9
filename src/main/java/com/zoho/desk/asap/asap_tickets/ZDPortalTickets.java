/*
 * Entry point of the tickets module. init hooks the module into the portal API once that API
 * reports it is initialized, and each show overload builds an intent for the base portal activity
 * whose extras name the screen to open. All show overloads funnel into showTicketModule. It
 * launches only if init has marked the shared TicketsManager singleton initialized, a user is
 * signed in and my-tickets is enabled, and it then fires a launch event that matches the extras.
 * init must therefore run before any show call, or show only logs; setConfiguration stores a
 * ticket configuration on the same singleton.
 */
package com.zoho.desk.asap.asap_tickets;

import android.app.Activity;
import android.content.Intent;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.utils.ClearDataListener;
import com.zoho.desk.asap.asap_tickets.utils.HelpCenterNotificationHandler;
import com.zoho.desk.asap.asap_tickets.utils.SignInSuccessListener;
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager;
import com.zoho.desk.asap.asap_tickets.utils.ZDPTicketConfiguration;
import com.zoho.desk.asap.asap_tickets.utils.ZDTicketStatus;
import com.zoho.desk.asap.common.ZDPortalConfiguration;
import com.zoho.desk.asap.common.activities.ZDPBaseActivity;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPEvents;

public class ZDPortalTickets {

    /**
     * Nothing happens unless checkInit passes. The flags on the singleton make repeat calls
     * harmless: the contracts and the push handler are each added at most once, so calling init
     * twice does not register duplicate listeners.
     */
    public static void init() {
        if(ZohoDeskAPIImpl.checkInit()) {
            ZDPortalConfiguration.init();
            // initialized is set before the registration step, so launches are accepted even when
            // the API instance was null and the contracts were skipped.
            TicketsManager.getInstance().initialized = true;
            TicketsManager ticketsManager = TicketsManager.getInstance();
            // Register the sign-in and clear-data contracts only once
            if(!ticketsManager.contractsRegistered && ZohoDeskAPIImpl.getInstance() != null) {
                ZohoDeskAPIImpl.getInstance().registerAuthenticationContract(new SignInSuccessListener(ticketsManager));
                ZohoDeskAPIImpl.getInstance().registerClearDataContract(new ClearDataListener(ticketsManager, 0));
                ticketsManager.contractsRegistered = true;
            }
            TicketsManager pushManager = TicketsManager.getInstance();
            // This guard uses its own flag, separate from contractsRegistered, so the push handler
            // is still added when the contract registration was skipped.
            if(!pushManager.pushInterfaceAdded) {
                DeskCommonUtil.getInstance().addPushNotificationInterface(new HelpCenterNotificationHandler());
                pushManager.pushInterfaceAdded = true;
            }
        }

    }

    public static void show(final Activity activity){
        Intent intent = new Intent(activity, ZDPBaseActivity.class);
        // The "onLangChanged" extra carries the target screen name, "tickets" or "ticketDetails",
        // and showTicketModule reads it back to choose the launch event.
        intent.putExtra("onLangChanged","tickets");
        showTicketModule(activity, intent);
    }

    public static void show(final Activity activity, final ZDTicketStatus myTickectsTabStatus){
        Intent intent = new Intent(activity, ZDPBaseActivity.class);
        intent.putExtra("onLangChanged","tickets");
        // The status is stored as the enum constant's name; when it is present, the launch event
        // records LAUNCH_WITH_TICKET_STATUS and passes that name along.
        intent.putExtra("ticketStatus",myTickectsTabStatus.name());
        showTicketModule(activity, intent);
    }

    public static void show(final Activity activity, final ZDTicketStatus myTickectsTabStatus, final String responseTitle){
        Intent intent = new Intent(activity, ZDPBaseActivity.class);
        intent.putExtra("onLangChanged","tickets");
        intent.putExtra("ticketStatus",myTickectsTabStatus.name());
        // moduleTitle is only handed to the activity; showTicketModule does not read it.
        intent.putExtra("moduleTitle",responseTitle);
        showTicketModule(activity, intent);
    }

    public static void show(final Activity activity, final String ticketId){
        Intent intent = new Intent(activity, ZDPBaseActivity.class);
        intent.putExtra("ticketId",ticketId);
        intent.putExtra("onLangChanged","ticketDetails");
        showTicketModule(activity, intent);
    }

    /**
     * Checks run in order: initialization first, then sign-in together with tickets availability.
     * On failure, a disabled tickets module is logged whatever the sign-in state, and "User is not
     * set" is logged only when tickets are available but nobody is signed in.
     */
    private static void showTicketModule(final Activity context, Intent intent) {
        TicketsManager ticketsManager = TicketsManager.getInstance();
        if(ticketsManager.initialized) {
            if(ZohoDeskPrefUtil.getInstance(context.getApplicationContext()).isUserSignedIn() && ZDPCommonUtil.Companion.getInstance(context).isMyTicketsAvailable()) {
                // The activity is started before any event is triggered, so an event is sent only
                // for a launch that was actually requested.
                context.startActivity(intent);
                String changeLangWithStatus = intent.getStringExtra("onLangChanged");
                String ticketStatus = intent.getStringExtra("ticketStatus");
                String ticketId = intent.getStringExtra("ticketId");
                // Worked cases: show(activity, status) takes this branch with the status name;
                // show(activity) reaches the third branch with a null source; show(activity, id)
                // takes the second branch. A null ticketId on the id overload matches no branch,
                // so no event is sent.
                if ("tickets".equals(changeLangWithStatus) && ticketStatus != null) {
                    DeskCommonUtil.getInstance().checkAndTriggerEvent(ZDPEvents.EventName.TICKETS_LIST_LAUNCH, ZDPEvents.EventScreen.TICKETS_LIST, ZDPEvents.EventSource.LAUNCH_WITH_TICKET_STATUS, ticketStatus);
                } else if ("ticketDetails".equals(changeLangWithStatus) && ticketId != null) {
                    DeskCommonUtil.getInstance().checkAndTriggerEvent(ZDPEvents.EventName.TICKETS_DETAIL_LAUNCH, ZDPEvents.EventScreen.TICKET_CONVERSATION, ZDPEvents.EventSource.LAUNCH_WITH_ID, null);
                } else if ("tickets".equals(changeLangWithStatus)) {
                    DeskCommonUtil.getInstance().checkAndTriggerEvent(ZDPEvents.EventName.TICKETS_LIST_LAUNCH, ZDPEvents.EventScreen.TICKETS_LIST, null, null);
                }
            } else if(!ZDPCommonUtil.Companion.getInstance(context).isMyTicketsAvailable()) {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("Tickets module is disabled in ZDPortal Configuration");
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("User is not set, yet");
            }
        } else {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal Tickets SDK is not yet initDesk.");
        }
    }

    public static void setConfiguration(ZDPTicketConfiguration zdpTicketConfiguration) {
        // This overwrites any earlier configuration and has no initialization check, so it can be
        // called before init.
        TicketsManager.getInstance().configuration = zdpTicketConfiguration;
    }

    public static void changeLoadingJson(String loadingJson) {
        TicketsManager ticketsManager = TicketsManager.getInstance();
        if(!ticketsManager.initialized) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal Tickets SDK is not yet initDesk.");
        }

    }
}
