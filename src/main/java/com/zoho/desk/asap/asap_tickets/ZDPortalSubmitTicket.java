package com.zoho.desk.asap.asap_tickets;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.utils.PreFillTicketField;
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager;
import com.zoho.desk.asap.common.activities.ZDPBaseActivity;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPEvents;

import java.util.List;

/**
 * <p>Collects methods to apply configuration and activate submit ticket screen.</p>
 * <br>Sample code.
 * <pre>
 *     ZDPortalCallback.CreateTicketCallback mCreateTicketCallback = new ZDPortalCallback.CreateTicketCallback() {
 *     @Override
 *     public void onTicketCreated(@NonNull CreateTicket createdTicket) {
 *          // Ticket posted successfully
 *     }
 *     @Override
 *     public void onException(@NonNull ZDPortalException exception) {
 *          // failure
 *     }
 *     };
 *     ZDPortalSubmitTicket.setCreateTicketCallback(mCreateTicketCallback);
 *     ZDPortalSubmitTicket.configureFormToLoad("departmentID","layoutID"); // optional
 *     ZDPortalSubmitTicket.preFillTicketFields(preFillticketFieldsList,"departmentId","layoutID"); // optional
 *     ZDPortalSubmitTicket.setTicketsFieldsListTobeShown(ticketFieldsList,"departmentId","layoutID"); // optional
 *     ZDPortalSubmitTicket.show(activity)
 * </pre>
 */
public class ZDPortalSubmitTicket {


    /**
     * Method to open submit ticket once the configuration is already synchronized.
     *
     * @param activity Activity context.
     */
    public static void showSubmitTicketWhenSynced(Activity activity) {
        // Passing true means a failed permission check only logs and will not start another config
        // sync.
        startSubmitTicketAfterCheck(activity, true);
    }

    /**
     * Method to apply the fields to configure the layout to show when loading the submit ticket screen.
     *
     * @param departmentId ID of your department.
     * @param layoutId ID of configured layout.
     */
    public static void configureFormToLoad(String departmentId, String layoutId) {
        configureFormToLoad(departmentId, layoutId, null);
    }

    /**
     * Method to apply the fields to configure the layout to show when loading the submit ticket screen.
     *
     * @param departmentId ID of your department.
     * @param layoutId ID of configured layout.
     * @param title Title in the Submit Ticket header.
     */
    public static void configureFormToLoad(String departmentId, String layoutId, String title) {
        DeskCommonUtil.getInstance().configureFormForSubmitTicket(departmentId, layoutId, title);
    }

    /**
     * Method to apply the callback to listen the result of ticket operation.
     *
     * @param callback Instance of {@link ZDPortalCallback.CreateTicketCallback}
     * that will be called with result.
     */
    public static void setCreateTicketCallback(ZDPortalCallback.CreateTicketCallback callback) {
        TicketsManager.getInstance().createTicketCallback = callback;
    }

    /**
     * Method to set the fields to be shown on the submit ticket screen for a department and layout.
     * @param fieldIds Collection of field IDs to show.
     * @param departmentId Department ID.
     * @param layoutId Layout ID.
     */
    public static void setTicketsFieldsListTobeShown(List<String> fieldIds, String departmentId, String layoutId) {
        // Mode 1 marks the list as field IDs to show; preFillTicketFields uses mode 2 for the same
        // setter.
        TicketsManager.getInstance().setTicketFieldList(fieldIds, departmentId, layoutId, 1);
    }

    /**
     * Method to apply the fields and layout ID to prefill some fields with custom field values
     * on the submit ticket screen.
     * @param preFillTickets Collection of pre filled ticket fields.
     */
    public static void preFillTicketFields(List<PreFillTicketField> preFillTickets, String departmentId, String layoutId) {
        TicketsManager.getInstance().setTicketFieldList(preFillTickets,departmentId,layoutId, 2);
    }

    /**
     * Method to show the submit ticket screen.
     *
     * @param activity Activity context.
     */
    public static void show(Activity activity) {
        startSubmitTicket(activity);
    }

    private static void startSubmitTicket(Activity activity) {
        TicketsManager ticketsManager = TicketsManager.getInstance();
        // Initialization is checked only once; when it is false the call only logs and does
        // nothing else.
        if(!ticketsManager.initialized) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal Tickets SDK is not yet initDesk.");
        }
        if(ticketsManager.initialized) {
            // Before the first config fetch completes, a sync runs first and the screen opens only
            // through TicketSyncCallback.
            if(ZohoDeskPrefUtil.getInstance(activity.getApplicationContext()).isInitFetchDone()) {
               startSubmitTicketAfterCheck(activity, false);
            } else {
                initSyncAndStartSubmitTicket(activity);
            }
        }
    }

    private static void initSyncAndStartSubmitTicket(final Activity activity) {
        // Mode 0 of TicketSyncCallback is the submit-ticket path.
        ZohoDeskAPIImpl.getInstance(activity.getApplicationContext()).checkAndSyncASAPConfig(new TicketSyncCallback(activity, 0));
    }

    private static void startSubmitTicketAfterCheck(Activity activity, boolean isSynced) {
        ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(activity.getApplicationContext());
        // Opens the screen only when add-ticket is enabled and the user is signed in or guests may
        // submit.
        if((prefUtil.isUserSignedIn() || prefUtil.showSubmitTicketForGuest())
                && ZDPCommonUtil.Companion.getInstance(activity).isAddTicketAvailable()) {
            Intent intent = new Intent(activity.getApplicationContext(), ZDPBaseActivity.class);
            intent.putExtra("onLangChanged", "submitTicket");
            // The department, layout and title extras are added only when a form was configured;
            // otherwise the screen picks its own.
            Pair<String, String> formToLoad = DeskCommonUtil.getInstance().getFormToLoad();
            if(formToLoad != null) {
                intent.putExtra("departmentId", formToLoad.first);
                intent.putExtra("layoutId", formToLoad.second);
                intent.putExtra("submitTicketTitle", DeskCommonUtil.getInstance().getSubmitTicketTitle());
            }
            activity.startActivity(intent);
            // The launch event fires only after the activity has been started, never when a check
            // fails.
            DeskCommonUtil.getInstance().checkAndTriggerEvent(ZDPEvents.EventName.TICKETS_ADD_TICKET_LAUNCH, ZDPEvents.EventScreen.TICKET_DEPARTMENTS_LIST, null, null);
        }
        else if(!ZDPCommonUtil.Companion.getInstance(activity).isAddTicketAvailable()) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Submit Ticket is disabled in ZDPortal Configuration.");
            if(!isSynced) initSyncAndStartSubmitTicket(activity);
        }
        else if(!prefUtil.showSubmitTicketForGuest()) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Submit Ticket is restricted for Guest users in your portal.");
            if(!isSynced) initSyncAndStartSubmitTicket(activity);
        }
    }
}
