/*
 * Result listeners of the portal API: a root type holding onException and one nested type per kind
 * of request, each adding the success method that carries that request's parsed result. Every
 * nested type except OAuthTokenCallback extends the root, so its implementation must handle
 * onException as well. Each nested type has at least two abstract methods, so none of them can be
 * written as a Java lambda. ZDPortalAPI takes these types directly.
 */
package com.zoho.desk.asap.api;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.response.*;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The callbacks of the portal API: each request reports its result to one method of its callback,
 * or its failure to onException.
 */
public interface ZDPortalCallback {

    /**
     * A class implementing several of these types answers all their failures through this single
     * method, because the inherited declarations are identical.
     */
    void onException(ZDPortalException exception);

    /**
     * An implementation must provide both outcome methods as well as the inherited onException.
     */
    interface ASAPSyncCallback extends ZDPortalCallback {
        void onASAPSyncSuccess();
        void serverHitNeeded();
    }

    /**
     * This type does not extend the root: a failed fetch arrives as onTokenFetchFailed, with no
     * exception object or detail.
     */
    interface OAuthTokenCallback {
        void onTokenFetched(String token);
        void onTokenFetchFailed();
    }

    interface SetUserCallback extends ZDPortalCallback {
        void onUserSetSuccess();
    }

    interface LogoutCallback extends ZDPortalCallback {
        void onLogoutSuccess();
    }

    interface UserDetailsCallback extends ZDPortalCallback {
        void onUserDetailsSuccess(DeskUserProfile userProfile);
    }

    interface ZDPortalTokenCallback extends ZDPortalCallback {
        void onTokenSuccess(String token);
    }

    interface PushRegisterCallback extends ZDPortalCallback {
        void onPushRegistered();
    }

    /**
     * The map is a raw HashMap, so this type fixes neither its key type nor its value type.
     */
    interface InstallationIdCallback extends ZDPortalCallback {
        void onInstallationIdDownloaded(HashMap insIdMap);
    }

    interface HCPrefCallback extends ZDPortalCallback {
        void onHCPrefDownloaded(ZDPHCPreferences preferences);
    }

    /**
     * The list is raw, so the element type is not fixed by this interface.
     */
    interface WidgetsListCallback extends ZDPortalCallback {
        void onWidgetsListDownloaded(List widgetList);
    }

    /**
     * This uses Gson's JsonObject, while TicketsCountCallback and FieldsTranslatedValuesCallback
     * use org.json's JSONObject. The two types are not interchangeable.
     */
    interface GlobalSearchCallback extends ZDPortalCallback {
        void onSearchCompleted(JsonObject responsePayload);
    }

    /**
     * This shares the method name onArticlesDownloaded with KBPrevNextArticlesCallback, with a
     * different parameter type. A class implementing both gets two overloads, picked by the
     * argument's type.
     */
    interface ArticlesCallback extends ZDPortalCallback {
        void onArticlesDownloaded(KBArticlesList articlesList);
    }

    interface KBPrevNextArticlesCallback extends ZDPortalCallback {
        void onArticlesDownloaded(KBPrevNextArticlesList articlesList);
    }

    interface ArticleDetailsCallback extends ZDPortalCallback {
        void onArticleDetailsDownloaded(KBArticle articleDetails);
    }

    interface ArticleUpdateVoteCallback extends ZDPortalCallback {
        void onArticleUpdated();
    }

    interface ArticleFeedbackCallback extends ZDPortalCallback {
        void onFeedbackPosted();
    }

    interface ArticleCommentsCallback extends ZDPortalCallback {
        void onCommentsDownloaded(ArticleCommentsList commentsList);
    }

    interface KBCategoriesCallback extends ZDPortalCallback {
        void onKBCategoriesDownloaded(KBCategoriesList categoriesList);
    }

    interface KBCategoryCallback extends ZDPortalCallback {
        void onKBCategoryDownloaded(KBCategory category);
    }

    interface TicketsCallback extends ZDPortalCallback {
        void onTicketsListDownloaded(TicketsList ticketsList);
    }

    interface TicketsCountCallback extends ZDPortalCallback {
        void onTicketsCountDownloaded(JSONObject ticketsCount);
    }

    /**
     * The success method is named onTicketDetailsCallback, like onThreadDetailsCallback in
     * ThreadDetailsCallback, and implementations must use these names as they stand.
     */
    interface TicketDetailsCallback extends ZDPortalCallback {
        void onTicketDetailsCallback(Ticket ticket);
    }

    interface CreateTicketCallback extends ZDPortalCallback {
        void onTicketCreated(Ticket ticket);
    }

    interface CreateGuestTicketCallback extends ZDPortalCallback {
        void onGuestTicketCreated(Ticket ticket);
    }

    interface TicketConversationCallback extends ZDPortalCallback {
        void onConversationDownloaded(TicketConversation conversation);
    }

    interface ThreadsCallback extends ZDPortalCallback {
        void onThreadsDownloaded(TicketThreads threads);
    }

    interface ThreadDetailsCallback extends ZDPortalCallback {
        void onThreadDetailsCallback(TicketThread ticketThread);
    }

    interface TicketCommentCallback extends ZDPortalCallback {
        void onTicketComment(TicketComment ticketComment);
    }

    interface CommentDeleteCallback extends ZDPortalCallback {
        void onCommentDeleted();
    }

    interface TicketResolutionCallback extends ZDPortalCallback {
        void onResolutionDownloaded(TicketResolution resolution);
    }

    interface TicketFormCallback extends ZDPortalCallback {
        void onTicketFormDownloaded(TicketForm ticketForm);
    }

    interface TicketFieldsCallback extends ZDPortalCallback {
        void onTicketFieldsDownloaded(TicketFieldsList ticketFieldsList);
    }

    interface FieldsTranslatedValuesCallback extends ZDPortalCallback {
        void onFieldsTranslatedValuesDownloaded(JSONObject translations);
    }

    interface LayoutsCallback extends ZDPortalCallback {
        void onLayoutsDownloaded(Layouts layouts);
    }

    interface LayoutRulesCallback extends ZDPortalCallback {
        void onLayoutRulesDownloaded(LayoutRulesList layoutRulesList);
    }

    interface ValidationRulesCallback extends ZDPortalCallback {
        void onValidationRulesDownloaded(ValidationRulesList validationRulesList);
    }

    /**
     * getDepartments in ZDPortalAPI takes this type, under this spelling.
     */
    interface DepartmensCallback extends ZDPortalCallback {
        void onDepartmentsDownloaded(DepartmentsList departmentsList);
    }

    /**
     * ZDPortalAPI passes this callback to both getProductsList and searchProducts, so one
     * implementation receives both kinds of result through onProductsDownloaded.
     */
    interface ProductsCallback extends ZDPortalCallback {
        void onProductsDownloaded(ProductsList productsList);
    }

    interface AccountsCallback extends ZDPortalCallback {
        void onAccountsDownloaded(ASAPAccounts accounts);
    }

    /**
     * Both template callbacks use raw collections, an ArrayList here and a HashMap below, so entry
     * types are not fixed by these interfaces.
     */
    interface TemplatesListCallback extends ZDPortalCallback {
        void onTemplatesListDownloaded(ArrayList templates);
    }

    interface TemplatesDetailsCallback extends ZDPortalCallback {
        void onTemplateDetailsDownloaded(HashMap templateValues);
    }

    interface ImageCaptchaCallback extends ZDPortalCallback {
        void onImageCaptchaDownloaded(ASAPImageCaptcha captcha);
    }

    interface AudioCaptchaCallback extends ZDPortalCallback {
        void onAudioCaptchaDownloaded(ASAPAudioCaptcha captcha);
    }

    interface ASAPContactCallback extends ZDPortalCallback {
        void onContactDownloaded(ASAPContact contact);
    }

    interface ASAPContactsCallback extends ZDPortalCallback {
        void onContactsDownloaded(ASAPContacts contacts);
    }

    interface AttachmentsCallback extends ZDPortalCallback {
        void onAttachmentsDownloaded(ASAPAttachmentsList attachmentsList);
    }

    /**
     * Besides the final response, this type has attachProgress, which reports progress as a float.
     * The interface sets no range for that value.
     */
    interface UploadAttachmentCallback extends ZDPortalCallback {
        void onAttachmentUploaded(ASAPAttachmentUploadResponse response);
        void attachProgress(float progress);
    }

    /**
     * The result is a stream, not a parsed model, unlike most types here.
     */
    interface DownloadAttachmentCallback extends ZDPortalCallback {
        void onAttachmentDownloaded(InputStream stream);
    }

    interface AttachmentDeleteCallback extends ZDPortalCallback {
        void onAttachmentDeleted();
    }

    interface UsersCallback extends ZDPortalCallback {
        void onUsersDownloaded(ASAPUsersList usersList);
    }

    interface CommunityCategoriesCallback extends ZDPortalCallback {
        void onCommunityCategoriesDownloaded(CommunityCategoriesList categoriesList);
    }

    interface CommunityCategoryCallback extends ZDPortalCallback {
        void onCommunityCategoryDownloaded(CommunityCategory category);
    }

    interface CommunityPreferenceCallback extends ZDPortalCallback {
        void onCommunityPreferenceDownloaded(CommunityPreference preference);
    }

    interface CommunityTopicsCallback extends ZDPortalCallback {
        void onCommunityTopicsDownloaded(DeskTopicsList topicsList);
    }

    interface CommunityTopicDetailsCallback extends ZDPortalCallback {
        void onCommunityTopicDetailsDownloaded(CommunityTopic topic);
    }

    interface CommunityAddTopicCallback extends ZDPortalCallback {
        void onTopicAdded(CommunityTopic topic);
    }

    interface CommunityUpdateTopicCallback extends ZDPortalCallback {
        void onTopicUpdated(CommunityTopic topic);
    }

    /**
     * The delete, move, vote and follow callbacks carry no value on success. Only the call that
     * was made tells which topic or item changed.
     */
    interface CommunityDeleteTopicCallback extends ZDPortalCallback {
        void onTopicDeleted();
    }

    interface CommunityMoveTopicCallback extends ZDPortalCallback {
        void onTopicMoved();
    }

    interface CommunityVoteTopicCallback extends ZDPortalCallback {
        void onTopicVoted();
    }

    interface CommunityFollowCallback extends ZDPortalCallback {
        void onFollowSuccess();
    }

    /**
     * The comment list is raw, so its element type is not fixed here, unlike the add and update
     * comment callbacks, which pass a CommunityTopicComment.
     */
    interface CommunityTopicCommentsCallback extends ZDPortalCallback {
        void onCommunityTopicCommentsDownloaded(List commentList);
    }

    interface CommunityAddCommentCallback extends ZDPortalCallback {
        void onTopicCommentAdded(CommunityTopicComment comment);
    }

    interface CommunityUpdateCommentCallback extends ZDPortalCallback {
        void onTopicCommentUpdated(CommunityTopicComment comment);
    }

    interface TopicCommentTrendCallback extends ZDPortalCallback {
        void onTopicCommentTrendDownloaded(CommunityTrendsList trendsList);
    }

    interface CommunityUserCallback extends ZDPortalCallback {
        void onUserDownloaded(ASAPCommunityUser user);
    }

    interface UserStatisticsCallback extends ZDPortalCallback {
        void onUserStatisticsDownloaded(ASAPUserStatistics statistics);
    }

    interface BadgesCallback extends ZDPortalCallback {
        void onBadgesDownloaded(ASAPBadges badges);
    }

    interface ScoreBoardCallback extends ZDPortalCallback {
        void onScoreBoardDownloaded(ASAPScoreBoards scoreBoards);
    }

    /**
     * The achievement is the single success value. As with every type except OAuthTokenCallback,
     * failure goes to the inherited onException.
     */
    interface GameAchievementCallback extends ZDPortalCallback {
        void onGameAchievementDownloaded(ASAPGameAchievement achievement);
    }
}
