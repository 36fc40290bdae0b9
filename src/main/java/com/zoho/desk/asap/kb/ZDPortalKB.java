/*
 * Static entry points that open the knowledge base screens. init marks a lazily created
 * KBCacheHolder singleton as initialized, and the show methods act only after that. Each show
 * method launches at once when the initial fetch is done; otherwise it first runs
 * checkAndSyncASAPConfig with a callback. The launch helpers check KB visibility, portal access
 * and KB availability, and when a check fails they log why. A failed check leads to one sync,
 * unless the call already came from a sync, in which case the helper stops; this keeps a blocked
 * KB from syncing over and over.
 */
package com.zoho.desk.asap.kb;

import android.app.Activity;
import android.content.Intent;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.TicketSyncCallback;
import com.zoho.desk.asap.common.ZDPortalConfiguration;
import com.zoho.desk.asap.common.activities.ZDPBaseActivity;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPEvents;
import com.zoho.desk.asap.kb.utils.DataClearer;
import com.zoho.desk.asap.kb.utils.KBCacheHolder;
import com.zoho.desk.asap.kb.utils.ZDPKBConfiguration;

public class ZDPortalKB {
    /**
     * Passing true means that if the checks fail, startHelpCenterAfterCheck only logs and returns
     * instead of starting another sync.
     */
    public static void showHelpCenter(Activity activity) {
        startHelpCenterAfterCheck(activity, true);
    }

    /**
     * PermalinkSyncCallback calls this after a sync succeeds; true stops a failed check from
     * starting a second sync.
     */
    public static void showKBWithPermalink(Activity activity, String permaLink, boolean isCategory) {
        startKBWithPermalinkAfterCheck(activity, permaLink, isCategory, true);
    }

    /**
     * Does nothing unless ZohoDeskAPIImpl.checkInit() returns true. Repeated calls only set
     * initialized again.
     */
    public static void init() {
        if (ZohoDeskAPIImpl.checkInit()) {
            ZDPortalConfiguration.init();
            KBCacheHolder holder = KBCacheHolder.instance;
            if (holder == null) {
                holder = new KBCacheHolder();
                KBCacheHolder.instance = holder;
            }
            holder.initialized = true;
            KBCacheHolder clearHolder = KBCacheHolder.instance;
            if (clearHolder == null) {
                clearHolder = new KBCacheHolder();
                KBCacheHolder.instance = clearHolder;
            }
            // Register the clear-data contract only once
            if (!clearHolder.clearDataRegistered && ZohoDeskAPIImpl.getInstance() != null) {
                ZohoDeskAPIImpl.getInstance().registerClearDataContract(new DataClearer(clearHolder, 0));
                clearHolder.clearDataRegistered = true;
            }
        }
    }

    /**
     * Does not check initialized, so the configuration can be stored before init.
     */
    public static void setConfiguration(ZDPKBConfiguration kbConfiguration) {
        KBCacheHolder holder = KBCacheHolder.instance;
        if (holder == null) {
            holder = new KBCacheHolder();
            KBCacheHolder.instance = holder;
        }
        holder.configuration = kbConfiguration;
    }

    /**
     * Before init the scope is dropped and only a log message is written.
     */
    public static void setSearchScope(SearchScope searchScope) {
        KBCacheHolder holder = KBCacheHolder.instance;
        if (holder == null) {
            holder = new KBCacheHolder();
            KBCacheHolder.instance = holder;
        }
        if (!holder.initialized) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal KB SDK is not yet initDesk.");
        }
        if (holder.initialized) {
            KBCacheHolder scopeHolder = KBCacheHolder.instance;
            if (scopeHolder == null) {
                scopeHolder = new KBCacheHolder();
                KBCacheHolder.instance = scopeHolder;
            }
            scopeHolder.searchScope = searchScope;
        }
    }

    /**
     * After init, launches with initSynced false when the initial fetch is done, so failed checks
     * fall back to one sync; otherwise it syncs first.
     */
    public static void show(Activity activity) {
        KBCacheHolder holder = KBCacheHolder.instance;
        if (holder == null) {
            holder = new KBCacheHolder();
            KBCacheHolder.instance = holder;
        }
        if (!holder.initialized) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal KB SDK is not yet initDesk.");
        }
        if (holder.initialized) {
            if (ZohoDeskPrefUtil.getInstance(activity.getApplicationContext()).isInitFetchDone()) {
                startHelpCenterAfterCheck(activity, false);
            } else {
                initSyncAndStartHelpCenter(activity);
            }
        }
    }

    /**
     * Same flow as show, opening an article (isCategory false) at the given permalink.
     */
    public static void showArticleWithPermalink(Activity activity, String artilcePermalink) {
        KBCacheHolder holder = KBCacheHolder.instance;
        if (holder == null) {
            holder = new KBCacheHolder();
            KBCacheHolder.instance = holder;
        }
        if (!holder.initialized) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal KB SDK is not yet initDesk.");
        }
        if (holder.initialized) {
            if (ZohoDeskPrefUtil.getInstance(activity.getApplicationContext()).isInitFetchDone()) {
                startKBWithPermalinkAfterCheck(activity, artilcePermalink, false, false);
            } else {
                initSyncAndStartKBWithPermalink(activity, artilcePermalink, false);
            }
        }
    }

    /**
     * Same flow as showArticleWithPermalink, but with isCategory true so the category screen
     * opens.
     */
    public static void showCategoryWithPermalink(Activity activity, String categoryPermalink) {
        KBCacheHolder holder = KBCacheHolder.instance;
        if (holder == null) {
            holder = new KBCacheHolder();
            KBCacheHolder.instance = holder;
        }
        if (!holder.initialized) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal KB SDK is not yet initDesk.");
        }
        if (holder.initialized) {
            if (ZohoDeskPrefUtil.getInstance(activity.getApplicationContext()).isInitFetchDone()) {
                startKBWithPermalinkAfterCheck(activity, categoryPermalink, true, false);
            } else {
                initSyncAndStartKBWithPermalink(activity, categoryPermalink, true);
            }
        }
    }

    /**
     * Runs the config sync with the application context and hands the outcome to
     * TicketSyncCallback with the value 1.
     */
    private static void initSyncAndStartHelpCenter(final Activity activity) {
        ZohoDeskAPIImpl.getInstance(activity.getApplicationContext()).checkAndSyncASAPConfig(new TicketSyncCallback(activity, 1));
    }

    /**
     * On success the callback reopens through showKBWithPermalink; sync errors and serverHitNeeded
     * open nothing.
     */
    private static void initSyncAndStartKBWithPermalink(final Activity activity, final String permaLink, final boolean isCategory) {
        ZohoDeskAPIImpl.getInstance(activity.getApplicationContext()).checkAndSyncASAPConfig(new PermalinkSyncCallback(activity, permaLink, isCategory));
    }

    /**
     * Three conditions block the launch: the KB is not visible, the help center is private and no
     * user is signed in, or ZDPCommonUtil reports the KB as unavailable. The log picks the first
     * failing reason in that order; for example, a visible and available KB on a private help
     * center with no user logs the private-help-center message.
     */
    private static void startHelpCenterAfterCheck(Activity activity, boolean initSynced) {
        ZohoDeskPrefUtil instance = ZohoDeskPrefUtil.getInstance(activity.getApplicationContext());
        if (!instance.isKBVisisble() || (!instance.isHelpCenterPublic() && !instance.isUserSignedIn()) || !ZDPCommonUtil.Companion.getInstance(activity).isKBAvailable()) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(!instance.isKBVisisble() ? "KB is disabled for your portal" : !ZDPCommonUtil.Companion.getInstance(activity).isKBAvailable() ? "KB is disabled via ZDPortalConfiguration" : "Help center is private. User is not set to SDK");
            if (initSynced) {
                return;
            }
            initSyncAndStartHelpCenter(activity);
            return;
        }
        // Starts ZDPBaseActivity with onLangChanged set to Solutions, then fires
        // KB_CATEGORY_LAUNCH for the categories list with no source and no id.
        Intent intent = new Intent(activity.getApplicationContext(), ZDPBaseActivity.class);
        intent.putExtra("onLangChanged", "Solutions");
        activity.startActivity(intent);
        DeskCommonUtil.getInstance().checkAndTriggerEvent(ZDPEvents.EventName.KB_CATEGORY_LAUNCH, ZDPEvents.EventScreen.CATEGORIES_LIST, null, null);
    }

    /**
     * Uses the same three checks and the same reason order as startHelpCenterAfterCheck;
     * isInitSyned is true only when called from showKBWithPermalink.
     */
    private static void startKBWithPermalinkAfterCheck(Activity activity, String permaLink, boolean isCategory, boolean isInitSyned) {
        ZohoDeskPrefUtil instance = ZohoDeskPrefUtil.getInstance(activity.getApplicationContext());
        if (!instance.isKBVisisble() || (!instance.isHelpCenterPublic() && !instance.isUserSignedIn()) || !ZDPCommonUtil.Companion.getInstance(activity).isKBAvailable()) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(!instance.isKBVisisble() ? "KB is disabled for your portal" : !ZDPCommonUtil.Companion.getInstance(activity).isKBAvailable() ? "KB is disabled in ZDPortal Configuration" : "Help center is private. User is not set to SDK");
            if (isInitSyned) {
                return;
            }
            initSyncAndStartKBWithPermalink(activity, permaLink, isCategory);
            return;
        }
        Intent intent = new Intent(activity.getApplicationContext(), ZDPBaseActivity.class);
        intent.putExtra("onLangChanged", "Solutions");
        // The permalink and the category flag travel as extras, so the base activity gets both the
        // screen name and the target.
        intent.putExtra("kbPermaLink", permaLink);
        intent.putExtra("isCategory", isCategory);
        activity.startActivity(intent);
        // Categories report SECTIONS_LIST and articles report ARTICLE_DETAIL; both name the
        // launch-with-permalink source and pass the permalink.
        if (isCategory) {
            DeskCommonUtil.getInstance().checkAndTriggerEvent(ZDPEvents.EventName.KB_CATEGORY_LAUNCH, ZDPEvents.EventScreen.SECTIONS_LIST, ZDPEvents.EventSource.LAUNCH_WITH_PERMALINK, permaLink);
        } else {
            DeskCommonUtil.getInstance().checkAndTriggerEvent(ZDPEvents.EventName.KB_ARTICLE_LAUNCH, ZDPEvents.EventScreen.ARTICLE_DETAIL, ZDPEvents.EventSource.LAUNCH_WITH_PERMALINK, permaLink);
        }
    }

    /**
     * Each constant carries the string that getScopeVal returns; GLOABAL maps to "GLOBAL".
     * setSearchScope stores the chosen constant in KBCacheHolder.
     */
    public enum SearchScope {
        GLOABAL("GLOBAL"),
        CATEGORY("CATEGORY"),
        SECTION("SECTION");
        
        private String scope;

        SearchScope(String dcVal) {
            this.scope = dcVal;
        }

        public String getScopeVal() {
            return this.scope;
        }
    }
}
