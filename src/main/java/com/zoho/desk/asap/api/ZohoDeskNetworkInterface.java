/*
 * Declares, as a Retrofit interface, the HTTP endpoints for tickets, contacts, knowledge-base
 * articles, community topics, uploads, the user profile and push registration. A Retrofit instance
 * turns each method into a Call whose request is built from the annotations: relative paths
 * resolve against that instance's base URL, @Path values fill the braces in the template,
 * @QueryMap entries become query parameters and @Header values become headers. Nothing is sent
 * until the caller executes or enqueues the returned Call, and a Call runs only once, so a retry
 * needs clone(). Five methods (composeTicket, addGuestTicket, getWidgetsList and the two captcha
 * calls) take no Authorization argument and so send none.
 */
package com.zoho.desk.asap.api;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.response.ASAPAccounts;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.ASAPAttachmentsList;
import com.zoho.desk.asap.api.response.ASAPAudioCaptcha;
import com.zoho.desk.asap.api.response.ASAPBadges;
import com.zoho.desk.asap.api.response.ASAPCommunityUser;
import com.zoho.desk.asap.api.response.ASAPContact;
import com.zoho.desk.asap.api.response.ASAPContacts;
import com.zoho.desk.asap.api.response.ASAPGameAchievement;
import com.zoho.desk.asap.api.response.ASAPImageCaptcha;
import com.zoho.desk.asap.api.response.ASAPScoreBoards;
import com.zoho.desk.asap.api.response.ASAPUserStatistics;
import com.zoho.desk.asap.api.response.ASAPUsersList;
import com.zoho.desk.asap.api.response.ASAPWidget;
import com.zoho.desk.asap.api.response.ArticleCommentsList;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.api.response.CommunityCategory;
import com.zoho.desk.asap.api.response.CommunityPreference;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.api.response.CommunityTopicComments;
import com.zoho.desk.asap.api.response.CommunityTrendsList;
import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.response.DeskUserProfile;
import com.zoho.desk.asap.api.response.DeskUserProfileWrapper;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.api.response.KBPrevNextArticlesList;
import com.zoho.desk.asap.api.response.LayoutRulesList;
import com.zoho.desk.asap.api.response.Layouts;
import com.zoho.desk.asap.api.response.ProductsList;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketComment;
import com.zoho.desk.asap.api.response.TicketConversation;
import com.zoho.desk.asap.api.response.TicketFieldsList;
import com.zoho.desk.asap.api.response.TicketForm;
import com.zoho.desk.asap.api.response.TicketResolution;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.response.TicketThreads;
import com.zoho.desk.asap.api.response.TicketsList;
import com.zoho.desk.asap.api.response.ValidationRulesList;
import com.zoho.desk.asap.api.response.ZDPHCPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Header;
import retrofit2.http.DELETE;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface ZohoDeskNetworkInterface {

    /**
     * The JsonObject body is written by whatever converter the Retrofit instance registers, and
     * the reply is read into a Ticket by the same converter. The request goes to the "tickets"
     * collection under the base URL's path.
     */
    @POST("tickets")
    Call<Ticket> createTicket(@Body JsonObject body, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("contacts")
    Call<ASAPContact> createContact(@Body JsonObject body, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Shares the TicketsList result type with searchTickets below, so one parser serves both the
     * plain listing and the search; the filtering, paging and sorting all travel in the query map.
     */
    @GET("tickets")
    Call<TicketsList> getTicketsList(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("tickets/search")
    Call<TicketsList> searchTickets(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Worked example: getTicketDetails("42", params, auth) sends GET tickets/42 plus the encoded
     * params. Path values are URL-encoded by default, so an id holding "/" is sent as %2F and
     * stays inside one path segment.
     */
    @GET("tickets/{ticketId}")
    Call<Ticket> getTicketDetails(@Path("ticketId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * The body comes before the ticket id here, while updateTopic and moveTopic take the id first;
     * because both kinds of argument are plain objects and Strings, passing them in the wrong
     * slots may still compile, so match each signature exactly.
     */
    @PUT("tickets/{ticketId}")
    Call<Ticket> updateTicket(@Body JsonObject body, @Path("ticketId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * skipPlainTextConversion is a primitive boolean, so it is always sent, as the text "true" or
     * "false"; it cannot be left out the way a null String header can.
     */
    @GET("tickets/{ticketId}/conversations")
    Call<TicketConversation> getTicketConversations(@Path("ticketId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization, @Header("skipPlainTextConversion") boolean schemes);

    /**
     * Has no Authorization parameter, so the request carries only the body and query parameters.
     */
    @POST("composetickets")
    Call<Ticket> composeTicket(@Body JsonObject body, @QueryMap Map<String, String> params);

    /**
     * Like composeTicket, sends no Authorization header; the guest ticket is identified only by
     * its body and query parameters.
     */
    @POST("addTickets")
    Call<Ticket> addGuestTicket(@Body JsonObject body, @QueryMap Map<String, String> params);

    /**
     * Adds a comment under the ticket named in the path and returns the created TicketComment; the
     * same skipPlainTextConversion header as the conversation fetch is sent as "true" or "false".
     */
    @POST("tickets/{ticketId}/comments")
    Call<TicketComment> addTicketComment(@Body JsonObject body, @Path("ticketId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization, @Header("skipPlainTextConversion") boolean schemes);

    /**
     * Two String ids fill the path in declaration order, ticketId then commentId; swapping them
     * still compiles but addresses a different resource.
     */
    @PUT("tickets/{ticketId}/comments/{commentId}")
    Call<TicketComment> updateTicketComment(@Body JsonObject body, @Path("ticketId") String path1, @Path("commentId") String path2, @QueryMap Map<String, String> params, @Header("Authorization") String authorization, @Header("skipPlainTextConversion") boolean schemes);

    /**
     * Returns the raw ResponseBody instead of a parsed type; the caller owns it and should close
     * it so the underlying OkHttp connection is released.
     */
    @DELETE("tickets/{ticketId}/comments/{commentId}")
    Call<ResponseBody> deleteTicketComment(@Path("ticketId") String path1, @Path("commentId") String path2, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbArticles")
    Call<KBArticlesList> getKBArticles(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Worked example: getArticleDetails("123", "en", params, auth) builds GET
     * kbArticles/123/locale/en; the locale is part of the path, not a query parameter.
     */
    @GET("kbArticles/{id}/locale/{locale_id}")
    Call<KBArticle> getArticleDetails(@Path("id") String path1, @Path("locale_id") String path2, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Unlike every other path here this one starts with "/", so Retrofit resolves it against the
     * host root and drops the base URL's own path segments.
     */
    @GET("/portal/api/kbCategories/categoryTreeByPermalink")
    Call<KBCategory> getKBCategoryWithPermalink(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbArticles/articleByPermalink")
    Call<KBArticle> getArticleDetailsWithPermalink(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * isKeywordMetricsNeeded is sent as a header, not a query parameter, and as a primitive
     * boolean it is always present.
     */
    @GET("kbArticles/search")
    Call<KBArticlesList> searchArticles(@QueryMap Map<String, String> params, @Header("isKeywordMetricsNeeded") boolean isKeywordMetricsNeeded, @Header("Authorization") String authorization);

    /**
     * Lists only the root categories; the nested tree of one root comes from getKBCategoriesTree,
     * which takes a root id from this list.
     */
    @GET("kbRootCategories")
    Call<KBCategoriesList> getKRootCategories(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbRootCategories/{categId}/categoryTree")
    Call<KBCategory> getKBCategoriesTree(@Path("categId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbArticles/{solutionId}/locale/{locale_id}/attachments/{attachId}/content")
    Call<ResponseBody> downloadArticleAttachment(@Path("solutionId") String path1, @Path("locale_id") String path2, @Path("attachId") String path3, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("tickets/{ticketId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTicketAttachment(@Path("ticketId") String path1, @Path("attachId") String path2, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Needs three ids, in the order ticketId, threadId, attachId, each filling its own path
     * segment.
     */
    @GET("tickets/{ticketId}/threads/{threadId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTicketThreadAttachment(@Path("ticketId") String path1, @Path("threadId") String path2, @Path("attachId") String path3, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("tickets/{ticketId}/comments/{commentId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTicketCommentAttachment(@Path("ticketId") String path1, @Path("commentId") String path2, @Path("attachId") String path3, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Community attachments are addressed under the topic, and under the comment in the next
     * method, mirroring the ticket download paths above.
     */
    @GET("communityTopics/{topicId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTopicAttachment(@Path("topicId") String path1, @Path("attachId") String path2, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityTopics/{topicId}/comments/{commentId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTopicCommentAttachment(@Path("topicId") String path1, @Path("commentId") String path2, @Path("attachId") String path3, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Takes the topic id before the body, the reverse of editCommunityComment just below.
     */
    @PUT("communityTopics/{topicId}")
    Call<CommunityTopic> updateTopic(@Path("topicId") String path1, @Body JsonObject body, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @PUT("communityTopics/{topicId}/comments/{commentId}")
    Call<CommunityTopicComment> editCommunityComment(@Body JsonObject body, @Path("topicId") String path1, @Path("commentId") String path2, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Replies are edited through the full chain topicId, commentId, replyId; all three must belong
     * together for the path to name an existing reply.
     */
    @PUT("communityTopics/{topicId}/comments/{commentId}/replies/{replyId}")
    Call<CommunityTopicComment> editCommunityCommentReply(@Body JsonObject body, @Path("topicId") String path1, @Path("commentId") String path2, @Path("replyId") String path3, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Deletes return a raw ResponseBody, which the caller should close even when it ignores the
     * content.
     */
    @DELETE("communityTopics/{topicId}")
    Call<ResponseBody> deleteTopic(@Path("topicId") String path1, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @DELETE("communityTopics/{topicId}/comments/{commentId}")
    Call<ResponseBody> deleteTopicComment(@Path("topicId") String path1, @Path("commentId") String path2, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @DELETE("communityTopics/{topicId}/comments/{commentId}/replies/{replyId}")
    Call<ResponseBody> deleteTopicCommentReply(@Path("topicId") String path1, @Path("commentId") String path2, @Path("replyId") String path3, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityTopicByPermalink")
    Call<CommunityTopic> getTopicByPermaLink(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * The path variable is named forumId but fills the communityTopics/{...} segment, so the value
     * passed is used as a topic id.
     */
    @GET("communityTopics/{forumId}")
    Call<CommunityTopic> getTopicDetails(@Path("forumId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * The response is parsed straight into a List, so the endpoint must reply with a top-level
     * JSON array, unlike getTopicCommentsListByUser, which expects the CommunityTopicComments
     * wrapper.
     */
    @GET("communityTopics/{topicId}/comments")
    Call<List<CommunityTopicComment>> getTopicComments(@Path("topicId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Several listing methods here (all topics, search, followed, by user, popular, discussed,
     * unreplied, drafts) share DeskTopicsList, so one parser handles them all.
     */
    @GET("communityTopics")
    Call<DeskTopicsList> getTopicsList(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityTopics/search")
    Call<DeskTopicsList> searchTopics(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityTopics/{topicId}/like")
    Call<ResponseBody> voteTopic(@Path("topicId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Follow and unFollow are separate POST endpoints, not one toggle; the caller picks the method
     * that matches the state it wants.
     */
    @POST("communityCategory/{categoryId}/follow")
    Call<ResponseBody> followCategory(@Path("categoryId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityCategory/{categoryId}/unFollow")
    Call<ResponseBody> unFollowCategory(@Path("categoryId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityTopics/{topicId}/follow")
    Call<ResponseBody> followTopic(@Path("topicId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityTopics/{topicId}/unFollow")
    Call<ResponseBody> unFollowTopic(@Path("topicId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Moves a drafted topic; the topic id comes first and the JsonObject body second, like
     * updateTopic.
     */
    @PUT("communityMyDraftedTopics/{topicId}/move")
    Call<ResponseBody> moveTopic(@Path("topicId") String path1, @Body JsonObject body, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * The "me/..." endpoints need no user id in the path; the account is taken from the
     * Authorization header.
     */
    @GET("me/followedCommunityForums")
    Call<CommunityCategoriesList> getMyFollowedForums(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("me/followedCommunityUsers")
    Call<ASAPUsersList> myFollowedCommunityUsers(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityCategory/{categoryId}/followers")
    Call<ASAPUsersList> getCategoryFollowers(@Path("categoryId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("me/followedCommunityCategories")
    Call<CommunityCategoriesList> myFollowedCommunityCategories(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("me/followedCommunityTopics")
    Call<DeskTopicsList> myFollowedTopics(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * The communityUsers/{userId} family (trend, statistics, topics, comments, follow, unFollow)
     * puts the user id in the path, so the caller chooses whose data is read.
     */
    @GET("communityUsers/{userId}/topicCommentTrend")
    Call<CommunityTrendsList> getTopicCommentTrend(@Path("userId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityUsers/{userId}/statistics")
    Call<ASAPUserStatistics> getUserStatistics(@Path("userId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityUsers/{userId}/topics")
    Call<DeskTopicsList> getTopicsListByUser(@Path("userId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Returns the CommunityTopicComments wrapper rather than a bare list, unlike getTopicComments.
     */
    @GET("communityUsers/{userId}/comments")
    Call<CommunityTopicComments> getTopicCommentsListByUser(@Path("userId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityUsers/{userId}/follow")
    Call<ResponseBody> followUser(@Path("userId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityUsers/{userId}/unFollow")
    Call<ResponseBody> unFollowUser(@Path("userId") String path, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Community preferences and the category lookups below take all their input from the query
     * map.
     */
    @GET("communityPreferences")
    Call<CommunityPreference> getCommunityPreferences(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("mostPopularCommunityTopics")
    Call<DeskTopicsList> getMostPopularTopics(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("mostDiscussedCommunityTopics")
    Call<DeskTopicsList> getMostDiscussedTopics(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("unrepliedCommunityTopics")
    Call<DeskTopicsList> getUnrepliedTopics(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityCategory")
    Call<CommunityCategoriesList> getCommunityCategoriesList(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityCategoryByPermalink")
    Call<CommunityCategory> getCommunityCategoryWithPermalink(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @Multipart
    @POST("uploads")
    Call<ASAPAttachmentUploadResponse> uploadAttachment(@Part MultipartBody.Part attachmentsFileParts, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Same multipart rule as uploadAttachment, but the file goes to the communityAttachments
     * collection that deleteCommunityAttachment later addresses.
     */
    @Multipart
    @POST("communityAttachments")
    Call<ASAPAttachmentUploadResponse> uploadCommunityAttachment(@Part MultipartBody.Part attachmentsFileParts, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @DELETE("communityAttachments/{attachId}")
    Call<ResponseBody> deleteCommunityAttachment(@Path("attachId") String path1, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Deletes from the "uploads" collection used by uploadAttachment; community files are removed
     * through deleteCommunityAttachment instead.
     */
    @DELETE("uploads/{attachId}")
    Call<ResponseBody> deleteAttachment(@Path("attachId") String path1, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("layoutRules")
    Call<LayoutRulesList> getLayoutRules(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * The reply is parsed into an ArrayList, so it must be a top-level JSON array of templates.
     */
    @GET("ticketTemplates")
    Call<ArrayList<TicketTemplate>> getTicketTemplates(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("helpCenters/{hcId}")
    Call<ZDPHCPreferences> getHCPref(@Path("hcId") String path1, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("contacts/email/{emailId}")
    Call<ASAPContact> getContactByEmail(@Path("emailId") String path1, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("contactsByIds")
    Call<ASAPContacts> getContactsByIds(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("departments")
    Call<DepartmentsList> getDepartments(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Template details come back untyped as a String-to-Object map; the value types inside depend
     * on the converter the Retrofit instance uses.
     */
    @GET("ticketTemplates/{templateId}")
    Call<HashMap<String, Object>> getTicketTemplateDetails(@Path("templateId") String path1, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Uses the raw HashMap type, so the entries are untyped and the caller must cast whatever it
     * reads.
     */
    @GET("feed/installationId")
    Call<HashMap> getInsId(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Threads use the same ticketId path as tickets, with threadId added for one thread in
     * getThreadDetails and updateThread.
     */
    @GET("tickets/{ticketId}/threads")
    Call<TicketThreads> getThreads(@Path("ticketId") String ticketId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("tickets/{ticketId}/threads/{threadId}")
    Call<TicketThread> getThreadDetails(@Path("ticketId") String ticketId, @Path("threadId") String threadId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Body first, then ticketId and threadId in that order, matching updateTicket rather than the
     * community methods.
     */
    @PUT("tickets/{ticketId}/threads/{threadId}")
    Call<TicketThread> updateThread(@Body JsonObject body, @Path("ticketId") String ticketId, @Path("threadId") String threadId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * GET on "me" parsed as DeskUserProfile; getProfileInfo further down sends POST to the same
     * path and expects DeskUserProfileWrapper, so the two are not interchangeable.
     */
    @GET("me")
    Call<DeskUserProfile> getProfileDetails(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbArticles/{id}/locale/{locale_id}/attachments")
    Call<ASAPAttachmentsList> getArticleAttachments(@Path("id") String path1, @Path("locale_id") String path2, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbArticles/{id}/locale/{locale_id}/comments")
    Call<ArticleCommentsList> getArticleComments(@Path("id") String path1, @Path("locale_id") String path2, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("tickets/{id}/attachments")
    Call<ASAPAttachmentsList> getTicketAttachments(@Path("id") String path1, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("tickets/{ticketId}/resolution")
    Call<TicketResolution> getTicketResolution(@Path("ticketId") String path1, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * register and unregister share the path feed/register and differ only in HTTP method, POST
     * here and DELETE below; the isRegister boolean header is always sent as "true" or "false".
     */
    @POST("feed/register")
    Call<ResponseBody> register(@QueryMap Map<String, String> params, @Header("isRegister") boolean isRegister, @Header("Authorization") String authorization);

    @DELETE("feed/register")
    Call<ResponseBody> unregister(@QueryMap Map<String, String> params, @Header("isRegister") boolean isRegister, @Header("Authorization") String authorization);

    @GET("contacts/searchByAccount")
    Call<ASAPContacts> searchContactsByAccount(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("products")
    Call<ProductsList> getProducts(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("products/search")
    Call<ProductsList> searchProducts(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("myLayouts")
    Call<Layouts> getLayouts(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Reads a user by id from "users", distinct from the communityUsers paths used for statistics
     * and follows.
     */
    @GET("users/{userId}")
    Call<ASAPCommunityUser> getUserDetails(@Path("userId") String path1, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityTopContributors")
    Call<ASAPUsersList> getTopContributors(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityCategory/{categoryId}")
    Call<CommunityCategory> getSingleCommunityCategory(@Path("categoryId") String path1, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityTopics/{topicId}/participants")
    Call<ASAPUsersList> getTopicParticipants(@Path("topicId") String path1, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityTopics/{topicId}/relatedArticles")
    Call<KBArticlesList> getRelatedArticlesWithTopicId(@Path("topicId") String path1, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Replying to a ticket POSTs to its threads collection and returns the new TicketThread.
     */
    @POST("tickets/{ticketId}/threads")
    Call<TicketThread> ticketReply(@Body JsonObject body, @Path("ticketId") String ticketId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityMyDraftedTopics")
    Call<DeskTopicsList> getDraftList(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * The users/{userId} gamification calls (score board, achievements, badges) each parse into
     * their own result type.
     */
    @GET("users/{userId}/scoreBoard")
    Call<ASAPScoreBoards> getScoreBoard(@Path("userId") String userId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("users/{userId}/gameAchievements")
    Call<ASAPGameAchievement> getUserGameAchievements(@Path("userId") String userId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Sends no Authorization header; the app id in the path and the query map are the whole
     * request, and the reply must be a top-level JSON array.
     */
    @GET("web/inapp/{appId}/mappedWidgets")
    Call<List<ASAPWidget>> getWidgetsList(@Path("appId") String appId, @QueryMap Map<String, String> params);

    @GET("users/{userId}/badges")
    Call<ASAPBadges> getUserBadges(@Path("userId") String userId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Like and dislike are separate POSTs with no body, each keyed by article id and locale in the
     * path.
     */
    @POST("kbArticles/{solutionId}/locale/{locale_id}/like")
    Call<ResponseBody> likeArticle(@Path("solutionId") String solutionId, @Path("locale_id") String locale_id, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("kbArticles/{solutionId}/locale/{locale_id}/dislike")
    Call<ResponseBody> dislikeArticle(@Path("solutionId") String solutionId, @Path("locale_id") String locale_id, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("me")
    Call<DeskUserProfileWrapper> getProfileInfo(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @PUT("me")
    Call<DeskUserProfile> updateProfileInfo(@Body JsonObject body, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Article id and locale come before the body, unlike updateTicket, which starts with the body.
     */
    @POST("kbArticles/{solutionId}/locale/{locale_id}/feedbacks")
    Call<ResponseBody> articleFeedback(@Path("solutionId") String solutionId, @Path("locale_id") String locale_id, @Body JsonObject body, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Both captcha endpoints take only the query map and send no Authorization header.
     */
    @GET("generateImageCaptcha")
    Call<ASAPImageCaptcha> generateImageCaptcha(@QueryMap Map<String, String> params);

    @GET("generateAudioCaptcha")
    Call<ASAPAudioCaptcha> generateAudioCaptcha(@QueryMap Map<String, String> params);

    @GET("kbArticles/searchByTag")
    Call<KBArticlesList> articlesSearchByTag(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityTopics")
    Call<CommunityTopic> addNewTopic(@Body JsonObject body, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityTopics/{topicId}/comments")
    Call<CommunityTopicComment> addCommunityComment(@Body JsonObject body, @Path("topicId") String topicId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityTopics/{topicId}/comments/{commentId}/replies")
    Call<CommunityTopicComment> addCommunityCommentReply(@Body JsonObject body, @Path("topicId") String topicId, @Path("commentId") String commentId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Previous/next and related articles are both scoped to one article id and one locale in the
     * path.
     */
    @GET("kbArticles/{articleId}/locale/{locale_id}/previousNextArticles")
    Call<KBPrevNextArticlesList> getPrevNextArticles(@Path("articleId") String articleId, @Path("locale_id") String locale_id, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbArticles/{articleId}/locale/{locale_id}/relatedArticles")
    Call<KBArticlesList> getRelatedArticles(@Path("articleId") String articleId, @Path("locale_id") String locale_id, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("validationRules")
    Call<ValidationRulesList> getValidationRules(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Untyped JsonObject result: the caller picks out the fields it needs, so no response class
     * guards the shape.
     */
    @GET("ticketsCountByFieldValues")
    Call<JsonObject> getTicketsCountByFieldValues(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Also returns a raw JsonObject, since one search reply can mix several entity kinds.
     */
    @GET("search")
    Call<JsonObject> globalSearch(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("accounts")
    Call<ASAPAccounts> getAccounts(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * featureFlags is a String header; passing null drops it, the same rule that applies to a null
     * Authorization value.
     */
    @GET("ticketForm")
    Call<TicketForm> getTicketForm(@QueryMap Map<String, String> params, @Header("Authorization") String authorization, @Header("featureFlags") String featureFlags);

    /**
     * Sends the same two headers as getTicketForm, so both calls see the same flags when the
     * caller passes the same value.
     */
    @GET("ticketsFields")
    Call<TicketFieldsList> getTicketFields(@QueryMap Map<String, String> params, @Header("Authorization") String authorization, @Header("featureFlags") String featureFlags);

    /**
     * Translated field values come back as an untyped JsonObject, which the caller reads field by
     * field.
     */
    @GET("translatedValues")
    Call<JsonObject> getTicketFieldsTranslatedValues(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

}
