package com.zoho.desk.asap.asap_community;

import android.app.Activity;
import android.content.Intent;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.repositorys.ASAPCallbackAdapter;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.utils.CommunityDataCleaner;
import com.zoho.desk.asap.asap_community.utils.CommunitySdkManager;
import com.zoho.desk.asap.asap_community.utils.ZDPCommunityConfiguration;
import com.zoho.desk.asap.asap_community.utils.ZDTopicType;
import com.zoho.desk.asap.common.ZDPortalConfiguration;
import com.zoho.desk.asap.common.activities.ZDPBaseActivity;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPEvents;

/**
 * Launch codes passed to CommunityLaunchAction; each value must match the case of the same number
 * in its onComplete switch, so renumbering one side alone routes a sync to the wrong screen.
 */
public class ZDPortalCommunity {
  private static final int COMMUNITY_HOME = 0;
  private static final int COMMUNITY_HOME_FALLBACK = 1;
  private static final int ADD_TOPIC_HOME = 2;
  private static final int MY_TOPICS_HOME_FALLBACK = 3;
  private static final int MY_TOPICS_HOME = 4;
  private static final int ADD_TOPIC_HOME_FALLBACK = 5;

  //region Initialization

  /**
   * Initializes the ZDPortalCommunity.
   *
   * <p>
   * The method does nothing unless ZohoDeskAPIImpl has been initialized. Otherwise it initializes
   * ZDPortalConfiguration and sets the 'initialized' flag of the CommunitySdkManager to true.
   * The community data cleaner is registered with ZohoDeskAPIImpl only once.
   */
  public static void init() {
    // Until ZohoDeskAPIImpl reports it is initialized this method does nothing, so the initialized
    // flag stays false and every show method returns early.
    if (ZohoDeskAPIImpl.checkInit()) {
      ZDPortalConfiguration.init();

      CommunitySdkManager communitySdkManager = CommunitySdkManager.getInstance();
      communitySdkManager.initialized = true;

      // The loaded flag keeps the data cleaner from being registered twice when init is called
      // more than once; it is set only after a non-null API instance accepted the registration.
      if (!communitySdkManager.loaded
          && ZohoDeskAPIImpl.getInstance() != null) {
        // Register the Community data cleaner contract
        ZohoDeskAPIImpl.getInstance().registerClearDataContract(new CommunityDataCleaner());

        // Set the loaded flag to true
        communitySdkManager.loaded = true;
      }
    }
  }

  /**
   * Sets the configuration for the community module.
   *
   * <p>
   * The method updates the configuration of the CommunitySdkManager
   * with the provided {@link ZDPCommunityConfiguration} object if the community module has been
   * initialized.
   *
   * @param communityConfiguration The {@link ZDPCommunityConfiguration} object containing the new community
   *                               configuration.
   */
  public static void setConfiguration(final ZDPCommunityConfiguration communityConfiguration) {
    CommunitySdkManager communitySdkManager = CommunitySdkManager.getInstance();
    // A configuration set before init is dropped, not queued, so callers must call init first.
    if (communitySdkManager.isInitialized()) {
      communitySdkManager.configuration = communityConfiguration;
    }
  }

  //endregion

  //region Navigation Related

  /**
   * Displays the community module to the user.
   *
   * <p>
   * If the initial configuration fetch is done, the community is opened directly. Otherwise the
   * ASAP configuration is synced first and the community is opened once the sync completes.
   *
   * <p>
   * If the community module has not been initialized, the method returns without performing any action
   *
   * @param activity The {@link Activity} from which the community module is launched.
   * @see #openCommunity(Activity, boolean)
   */
  public static void show(Activity activity) {
    CommunitySdkManager communitySdkManager = CommunitySdkManager.getInstance();
    if (!communitySdkManager.isInitialized()) return;
    // After the first configuration fetch the screen opens at once with skipSync false, so a
    // failed check can still trigger one sync and retry.
    if (ZohoDeskPrefUtil.getInstance(activity.getApplicationContext()).isInitFetchDone()) {
      ZDPortalCommunity.openCommunity(activity, false);
    } else {
      // COMMUNITY_HOME makes the post-sync callback open the community with skipSync true, so a
      // screen that is still unavailable after this sync does not sync again.
      CommunityLaunchAction action = new CommunityLaunchAction(activity, COMMUNITY_HOME);
      ZohoDeskAPIImpl.getInstance(activity.getApplicationContext())
          .checkAndSyncASAPConfig(new ASAPCallbackAdapter(action, 1));
    }
  }

  /**
   * Opens the add topic screen for the user.
   *
   * <p>
   * If the initial configuration fetch is done, the add topic screen is opened directly.
   * Otherwise the ASAP configuration is synced first and the add topic screen is opened once
   * the sync completes.
   *
   * <p>
   * If the community module has not been initialized, the method returns without performing any
   * action.
   *
   * @param activity The {@link Activity} from which the add topic page is opened.
   * @see #openAddTopicScreen(Activity, boolean)
   */
  public static void showAddTopic(Activity activity) {
    CommunitySdkManager communitySdkManager = CommunitySdkManager.getInstance();
    if (!communitySdkManager.isInitialized()) return;
    if (ZohoDeskPrefUtil.getInstance(activity.getApplicationContext()).isInitFetchDone()) {
      ZDPortalCommunity.openAddTopicScreen(activity, false);
    } else {
      CommunityLaunchAction action = new CommunityLaunchAction(activity, ADD_TOPIC_HOME);
      ZohoDeskAPIImpl.getInstance(activity.getApplicationContext())
          .checkAndSyncASAPConfig(new ASAPCallbackAdapter(action, 1));
    }
  }

  /**
   * Opens the topic with the specified permalink to the user.
   *
   * <p>
   * If the initial configuration fetch is done, the topic content screen is opened directly.
   * Otherwise the ASAP configuration is synced first and the topic is opened once the sync
   * completes.
   *
   * <p>
   * If the community module has not been initialized, the method returns without performing any
   * action.
   *
   * @param activity The {@link Activity} from which the topic content page is opened.
   * @param permaLink The permalink of the topic to be displayed.
   * @see #openTopic(Activity, String, boolean, boolean)
   */
  public static void showTopicWithPermaLink(final Activity activity, final String permaLink) {
    CommunitySdkManager communitySdkManager = CommunitySdkManager.getInstance();
    if (!communitySdkManager.isInitialized()) return;
    if (ZohoDeskPrefUtil.getInstance(activity.getApplicationContext()).isInitFetchDone()) {
      ZDPortalCommunity.openTopic(activity, permaLink, true, false);
    } else {
      // Mode 1 selects the permalink path in TopicLaunchAction; any mode other than 0 is treated
      // as a permalink.
      TopicLaunchAction action = new TopicLaunchAction(1, activity, permaLink);
      ZohoDeskAPIImpl.getInstance(activity.getApplicationContext())
          .checkAndSyncASAPConfig(new ASAPCallbackAdapter(action, 1));
    }
  }

  /**
   * Opens the topic with the specified topic ID to the user.
   *
   * <p>
   * If the initial configuration fetch is done, the topic content screen is opened directly.
   * Otherwise the ASAP configuration is synced first and the topic is opened once the sync
   * completes.
   *
   * <p>
   * If the community module has not been initialized, the method returns without performing any
   * action.
   *
   * @param activity The {@link Activity} from which the topic content page is opened.
   * @param topicId The topic ID of the topic to be displayed.
   * @see #openTopic(Activity, String, boolean, boolean)
   */
  public static void showTopicWithId(final Activity activity, final String topicId) {
    CommunitySdkManager communitySdkManager = CommunitySdkManager.getInstance();
    if (!communitySdkManager.isInitialized()) return;
    if (ZohoDeskPrefUtil.getInstance(activity.getApplicationContext()).isInitFetchDone()) {
      ZDPortalCommunity.openTopic(activity, topicId, false, false);
    } else {
      // Mode 0 is the only mode TopicLaunchAction treats as a topic ID.
      TopicLaunchAction action = new TopicLaunchAction(0, activity, topicId);
      ZohoDeskAPIImpl.getInstance(activity.getApplicationContext())
          .checkAndSyncASAPConfig(new ASAPCallbackAdapter(action, 1));
    }
  }

  /**
   * Shows the list of topics corresponding to the specified topic type.
   *
   * <p>
   * The method always requests a sync of the ASAP configuration. Once the sync completes,
   * {@link #openTopicsOfType(Activity, ZDTopicType)} is called to display the topics of the
   * specified type. If the community module is not initialized, the method returns without
   * performing any actions.
   *
   * @param activity The {@link Activity} from which the method is called, used to start the next activity.
   * @param type The topic type to be displayed.
   * @see #openTopicsOfType(Activity, ZDTopicType)
   */
  public static void showTopics(Activity activity, ZDTopicType type) {
    CommunitySdkManager communitySdkManager = CommunitySdkManager.getInstance();
    if (!communitySdkManager.isInitialized()) return;
    // Unlike the other show methods this one syncs every time, even when the first fetch is done,
    // and the callback calls openTopicsOfType, which never syncs again.
    TopicsLaunchCallback action = new TopicsLaunchCallback(activity, type);
    ZohoDeskAPIImpl.getInstance(activity.getApplicationContext())
            .checkAndSyncASAPConfig(new ASAPCallbackAdapter(action, 1));
  }

  /**
   * Shows the list of topics created by the signed-in user.
   *
   * <p>
   * If the initial configuration fetch is done, the My Topics screen is opened directly.
   * Otherwise the ASAP configuration is synced first and the screen is opened once the sync
   * completes.
   *
   * <p>
   * If the community module has not been initialized, the method returns without performing any
   * action.
   *
   * @param activity The {@link Activity} from which the method is called, used to start the next activity.
   * @see #openMyTopics(Activity, boolean)
   */
  public static void showMyTopics(Activity activity) {
    CommunitySdkManager communitySdkManager = CommunitySdkManager.getInstance();
    if (!communitySdkManager.isInitialized()) return;
    if (ZohoDeskPrefUtil.getInstance(activity.getApplicationContext()).isInitFetchDone()) {
      ZDPortalCommunity.openMyTopics(activity, false);
    } else {
      CommunityLaunchAction action = new CommunityLaunchAction(activity, MY_TOPICS_HOME);
      ZohoDeskAPIImpl.getInstance(activity.getApplicationContext())
          .checkAndSyncASAPConfig(new ASAPCallbackAdapter(action, 1));
    }
  }

  /**
   * Opens the community home screen without triggering another configuration sync.
   *
   * @param activity The {@link Activity} from which the method is called, used to start the next activity.
   * @see #openCommunity(Activity, boolean)
   */
  public static void openCommunityHome(Activity activity) {
    openCommunity(activity, true);
  }

  /**
   * Opens the topic content screen for the specified topic ID without a further retry.
   *
   * @param activity The {@link Activity} from which the method is called, used to start the topic content activity.
   * @param topicId The ID of the topic to be displayed.
   * @see #openTopic(Activity, String, boolean, boolean)
   */
  public static void openTopicById(final Activity activity, final String topicId) {
    openTopic(activity, topicId, false, true);
  }

  /**
   * Opens the topic content screen for the specified permalink without a further retry.
   *
   * @param activity The {@link Activity} from which the method is called, used to start the topic content activity.
   * @param permalink The permalink of the topic to be displayed.
   * @see #openTopic(Activity, String, boolean, boolean)
   */
  public static void openTopicByPermaLink(final Activity activity, final String permalink) {
    openTopic(activity, permalink, true, true);
  }

  /**
   * Opens the topics list screen of the specified topic type.
   *
   * @param activity The {@link Activity} from which the method is called, used to start the topics list activity.
   * @param type The topic type for which the topics will be displayed.
   * @see #openTopicsOfType(Activity, ZDTopicType)
   */
  public static void openTopics(Activity activity, ZDTopicType type){
    openTopicsOfType(activity, type);
  }

  /**
   * Opens the my topics screen without triggering another configuration sync.
   *
   * @param activity The {@link Activity} from which the method is called, used to start the topics list activity.
   * @see #openMyTopics(Activity, boolean)
   */
  public static void openMyTopicsDefault(Activity activity) {
    openMyTopics(activity, true);
  }

  /**
   * Opens the add topic screen without triggering another configuration sync.
   *
   * @param activity The {@link Activity} from which the method is called, used to start the
   *                 next activity.
   * @see #openAddTopicScreen(Activity, boolean)
   */
  public static void openAddTopicDefault(Activity activity) {
    openAddTopicScreen(activity, true);
  }

  /**
   * Opens the community dashboard without triggering another configuration sync.
   *
   * @param activity The {@link Activity} from which this method is called, used to start the
   *                 next activity.
   * @see #openCommunity(Activity, boolean)
   */
  public static void openCommunityDefault(Activity activity) {
    openCommunity(activity, true);
  }

  /**
   * Opens the my topics screen without triggering another configuration sync.
   *
   * @param activity The {@link Activity} from which this method is called, used to start the
   *                 next activity.
   * @see #openMyTopics(Activity, boolean)
   */
  public static void openMyTopicsFallback(Activity activity) {
    openMyTopics(activity, true);
  }

  /**
   * Opens the community dashboard in the activity.
   *
   * <p>
   * If the forums are visible, the help center is public or the user is signed in, and the
   * community is available, the community dashboard is shown. Otherwise, a message is logged
   * to indicate the reason for not showing the dashboard.
   *
   * <p>
   * If the dashboard is not shown and <code>skipSync</code> is {@code false}, the method triggers
   * a sync of the ASAP configuration and, upon completion, attempts to open the dashboard
   * again without a further sync.
   *
   * @param activity The {@link Activity} from which the community dashboard will be launched.
   * @param skipSync If {@code true}, no sync is triggered when the dashboard cannot be shown.
   * @see #reportUnavailable(Activity, ZohoDeskPrefUtil, Boolean)
   */
  public static void openCommunity(final Activity activity, boolean skipSync) {
    ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(activity.getApplicationContext());
    // Viewing the dashboard needs the forum visible, the community available, and either a public
    // help center or a signed-in user; creating topics or viewing My Topics always needs a
    // signed-in user.
    if (prefUtil.isForumVisible()
            && (prefUtil.isHelpCenterPublic() || prefUtil.isUserSignedIn())
            && ZDPCommonUtil.Companion.getInstance(activity).isCommunityAvailable()) {
      Intent intent = new Intent(activity.getApplicationContext(), ZDPBaseActivity.class);
      // The "onLangChanged" extra names the screen ZDPBaseActivity shows; other methods send
      // "addTopic" or add "isMyTopics" and "topicType" next to it.
      intent.putExtra("onLangChanged", "Community");
      activity.startActivity(intent);
      DeskCommonUtil.getInstance().checkAndTriggerEvent(ZDPEvents.EventName.COMMUNITY_CATEGORY_LAUNCH,
              ZDPEvents.EventScreen.CATEGORIES_LIST,
              null, null);
    } else {
      // Passing true reports a missing user as a private help center, matching the help center
      // check in the condition above.
      reportUnavailable(activity, prefUtil, true);

      if (!skipSync) {
        // The fallback code makes the callback reopen with skipSync true, which limits this path
        // to one sync per call.
        CommunityLaunchAction action = new CommunityLaunchAction(activity, COMMUNITY_HOME_FALLBACK);
        ZohoDeskAPIImpl.getInstance(activity.getApplicationContext())
                .checkAndSyncASAPConfig(new ASAPCallbackAdapter(action, 1));
      }
    }
  }

  /**
   * Opens the add topic screen in the activity.
   *
   * <p>
   * If the forums are visible, the user is signed in and the community is available, the add
   * topic screen is shown. Otherwise, a message is logged to indicate the reason for not
   * showing the screen.
   *
   * <p>
   * If the screen is not shown and <code>skipSync</code> is {@code false}, the method triggers
   * a sync of the ASAP configuration and, upon completion, attempts to open the screen
   * again without a further sync.
   *
   * @param activity The {@link Activity} from which the add topic screen will be launched.
   * @param skipSync If {@code true}, no sync is triggered when the screen cannot be shown.
   * @see #reportUnavailable(Activity, ZohoDeskPrefUtil, Boolean)
   */
  public static void openAddTopicScreen(final Activity activity, boolean skipSync) {
    ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(activity.getApplicationContext());
    // No public help center branch here: a topic can only be added by a signed-in user, so a
    // missing user is reported with false.
    if (prefUtil.isForumVisible() && prefUtil.isUserSignedIn()
            && ZDPCommonUtil.Companion.getInstance(activity).isCommunityAvailable()) {
      Intent intent = new Intent(activity.getApplicationContext(), ZDPBaseActivity.class);
      intent.putExtra("onLangChanged", "addTopic");
      activity.startActivity(intent);
      DeskCommonUtil.getInstance().checkAndTriggerEvent(ZDPEvents.EventName.COMMUNITY_ADD_TOPIC_LAUNCH,
              ZDPEvents.EventScreen.TOPIC_EDITOR,
              null, null);
    } else {
      // False because the help center state was not checked; the message only says the user is
      // missing.
      reportUnavailable(activity, prefUtil, false);

      if (!skipSync) {
        // This fallback code lands in the default case of CommunityLaunchAction, which also opens
        // add topic with skipSync true.
        CommunityLaunchAction action = new CommunityLaunchAction(activity, ADD_TOPIC_HOME_FALLBACK);
        ZohoDeskAPIImpl.getInstance(activity.getApplicationContext())
                .checkAndSyncASAPConfig(new ASAPCallbackAdapter(action, 1));
      }
    }
  }

  /**
   * Opens the add topic screen without triggering another configuration sync.
   *
   * @param activity The {@link Activity} from which the add topic screen will be launched.
   * @see #openAddTopicScreen(Activity, boolean)
   */
  public static void openAddTopicHome(Activity activity) {
    openAddTopicScreen(activity, true);
  }

  /**
   * Opens the my topics screen in the activity.
   *
   * <p>
   * If the forums are visible, the user is signed in and the community is available, the my
   * topics screen is shown. Otherwise, a message is logged to indicate the reason for not
   * showing the screen.
   *
   * <p>
   * If the screen is not shown and <code>skipSync</code> is {@code false}, the method triggers
   * a sync of the ASAP configuration and, upon completion, attempts to open the screen
   * again without a further sync.
   *
   * @param activity The {@link Activity} from which the my topics screen will be launched.
   * @param skipSync If {@code true}, no sync is triggered when the screen cannot be shown.
   * @see #reportUnavailable(Activity, ZohoDeskPrefUtil, Boolean)
   */
  public static void openMyTopics(final Activity activity, boolean skipSync) {
    ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(activity.getApplicationContext());
    if (prefUtil.isForumVisible() && prefUtil.isUserSignedIn()
            && ZDPCommonUtil.Companion.getInstance(activity).isCommunityAvailable()) {
      Intent intent = new Intent(activity.getApplicationContext(), ZDPBaseActivity.class);
      // The same "Community" screen key as the dashboard; only the "isMyTopics" extra turns it
      // into the user's own topics list.
      intent.putExtra("isMyTopics", true);
      intent.putExtra("onLangChanged", "Community");
      activity.startActivity(intent);
      DeskCommonUtil.getInstance().checkAndTriggerEvent(ZDPEvents.EventName.COMMUNITY_TOPICS_LAUNCH,
              ZDPEvents.EventScreen.TOPICS_LIST,
              ZDPEvents.EventSource.USER_TOPICS, null);
    } else {
      reportUnavailable(activity, prefUtil, false);

      if (!skipSync) {
        CommunityLaunchAction action = new CommunityLaunchAction(activity, MY_TOPICS_HOME_FALLBACK);
        ZohoDeskAPIImpl.getInstance(activity.getApplicationContext())
                .checkAndSyncASAPConfig(new ASAPCallbackAdapter(action, 1));
      }
    }
  }

  /**
   * Opens the topic screen for a given topic ID or permalink in an activity.
   *
   * <p>
   * If the forums are visible, the user is signed in or the help center is public, and the
   * community is available, the method launches the corresponding topic screen. Otherwise
   * a message is logged to indicate the issue, and if the <code>skipSync</code> parameter is
   * {@code false}, the operation is retried once with <code>skipSync</code> set.
   *
   * @param activity The {@link Activity} from which the topic screen will be launched.
   * @param value The topic ID or permalink of the topic.
   * @param isPermaLink Whether {@code value} is a permalink rather than a topic ID.
   * @param skipSync If {@code true}, the operation is not retried when the topic cannot be shown.
   * @see #reportUnavailable(Activity, ZohoDeskPrefUtil, Boolean)
   */
  public static void openTopic(final Activity activity, String value, boolean isPermaLink, boolean skipSync) {
    ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(activity.getApplicationContext());
    if (prefUtil.isForumVisible()
            && (prefUtil.isHelpCenterPublic() || prefUtil.isUserSignedIn())
            && ZDPCommonUtil.Companion.getInstance(activity).isCommunityAvailable()) {
      Intent intent = new Intent(activity.getApplicationContext(), ZDPBaseActivity.class);
      // The value goes under a different extra key for a permalink than for an ID, so the
      // receiving screen can tell which kind of lookup to do.
      intent.putExtra(isPermaLink ? "kbPermaLink" : "communityTopicId", value);
      intent.putExtra("onLangChanged", "Community");
      // The permalink is sent with the event only for permalink launches; ID launches send null.
      DeskCommonUtil.getInstance().checkAndTriggerEvent(ZDPEvents.EventName.COMMUNITY_TOPIC_LAUNCH,
              ZDPEvents.EventScreen.TOPIC_DETAIL,
              isPermaLink ? ZDPEvents.EventSource.LAUNCH_WITH_PERMALINK : ZDPEvents.EventSource.LAUNCH_WITH_ID,
              isPermaLink ? value : null);
      // Here the event fires before the activity starts, while the other open methods start the
      // activity first.
      activity.startActivity(intent);
    } else {
      reportUnavailable(activity, prefUtil, true);

      // As in the other open methods a sync is requested and the topic is opened again without a
      // further sync, so there is at most one repeat.
      if (!skipSync) {
        TopicLaunchAction action = new TopicLaunchAction(isPermaLink ? 1 : 0, activity, value);
        ZohoDeskAPIImpl.getInstance(activity.getApplicationContext())
                .checkAndSyncASAPConfig(new ASAPCallbackAdapter(action, 1));
      }
    }
  }
  /***
   * Opens the topics list screen in the activity based on the specified topic type.
   *
   * <p>
   * If the forums are visible, either the user is signed in or a topic type is given, and the
   * community is available, the topics of the specified type are shown. Otherwise a message is
   * logged to indicate the reason for not showing the screen.
   *
   * @param activity The {@link Activity} from which the topics screen will be launched.
   * @param type The {@link ZDTopicType} representing the type of topics to be displayed.
   * @see #reportUnavailable(Activity, ZohoDeskPrefUtil, Boolean)
   */
  public static void openTopicsOfType(final Activity activity, final ZDTopicType type) {
    ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(activity.getApplicationContext());
    // A non-null type is enough in place of a signed-in user; a signed-in user with a null type
    // gets no topic type extra.
    if (prefUtil.isForumVisible() && (prefUtil.isUserSignedIn()
            || type != null)
            && ZDPCommonUtil.Companion.getInstance(activity).isCommunityAvailable()) {
      Intent intent = new Intent(activity.getApplicationContext(), ZDPBaseActivity.class);
      intent.putExtra("topicType", type != null ? type.name() : null);
      intent.putExtra("onLangChanged", "Community");
      activity.startActivity(intent);
      DeskCommonUtil.getInstance().checkAndTriggerEvent(ZDPEvents.EventName.COMMUNITY_TOPICS_LAUNCH,
              ZDPEvents.EventScreen.TOPICS_LIST,
              ZDPEvents.EventSource.LAUNCH_WITH_TOPIC_TYPE, type != null ? type.name() : null);
    } else {
      // No retry or sync happens on failure, so callers that need fresh configuration must sync
      // first, as showTopics does.
      reportUnavailable(activity, prefUtil, false);
    }
  }


  /**
   * Logs why the community could not be opened.
   *
   * @param activity the current activity context
   * @param prefUtil an instance of {@link ZohoDeskPrefUtil} for checking preference settings
   * @param helpCenterPrivate whether a missing user should be reported as a private help center
   */
  public static void reportUnavailable(Activity activity, ZohoDeskPrefUtil prefUtil, Boolean helpCenterPrivate) {
    String message;
    // The reasons are checked in a fixed order, so only the first failing one is logged even when
    // several apply.
    if (!prefUtil.isForumVisible()) {
      message = "Community is disabled for your portal";
    } else if (!ZDPCommonUtil.Companion.getInstance(activity).isCommunityAvailable()) {
      message = "Community is disabled via ZDPortalConfiguration";
    } else if (helpCenterPrivate) {
      message = "Help center is private. User is not set to SDK";
    } else {
      message = "User is not set to SDK";
    }
    ZohoDeskPortalSDK.Logger.checkAndLogMessage(message);
  }

  //endregion
}
