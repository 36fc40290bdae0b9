/*
 * Static entry points for the portal's community features: topics, comments and replies,
 * categories, follows, votes, attachments and user lists. Every method has the same shape. It
 * returns at once when ZohoDeskAPIImpl.checkInit() is false. Otherwise it takes the shared
 * communityAPIRepository from the ZohoDeskAPIImpl singleton, builds one task or request object,
 * and hands that object to either sendAPI or sendAuthenticatedAPI. The object holds the
 * repository, the query params, any ids or JSON body, and the caller's callback. Methods that
 * create, change or delete data, plus the followed lists, drafts and comment trend, go through
 * sendAuthenticatedAPI; the other reads and both attachment downloads use sendAPI. No method
 * returns a value, so results reach the caller only through the callback.
 */
package com.zoho.desk.asap.api;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.repositorys.AddCommunityCommentTask;
import com.zoho.desk.asap.api.repositorys.AddTopicTask;
import com.zoho.desk.asap.api.repositorys.AsapRepository;
import com.zoho.desk.asap.api.repositorys.AttachmentDeleteTask;
import com.zoho.desk.asap.api.repositorys.CommunityCategoryFollowRequest;
import com.zoho.desk.asap.api.repositorys.EditCommentReplyTask;
import com.zoho.desk.asap.api.repositorys.CategoryFollowersRequest;
import com.zoho.desk.asap.api.repositorys.CommunityAddCommentRequest;
import com.zoho.desk.asap.api.repositorys.CommunityCategoriesRequest;
import com.zoho.desk.asap.api.repositorys.CommunityCategoriesTask;
import com.zoho.desk.asap.api.repositorys.CommunityCategoryTask;
import com.zoho.desk.asap.api.repositorys.CommunityFollowRequest;
import com.zoho.desk.asap.api.repositorys.CommunityPreferencesTask;
import com.zoho.desk.asap.api.repositorys.CommunityTopicCommentsTask;
import com.zoho.desk.asap.api.repositorys.CommunityTopicDetailsTask;
import com.zoho.desk.asap.api.repositorys.CommunityTopicsSearchTask;
import com.zoho.desk.asap.api.repositorys.CommunityTopicsTask;
import com.zoho.desk.asap.api.repositorys.CommunityVoteTopicRequest;
import com.zoho.desk.asap.api.repositorys.DeleteTopicCommentTask;
import com.zoho.desk.asap.api.repositorys.DeleteTopicRequest;
import com.zoho.desk.asap.api.repositorys.DownloadTopicAttachmentRequest;
import com.zoho.desk.asap.api.repositorys.DownloadTopicCommentAttachmentTask;
import com.zoho.desk.asap.api.repositorys.DraftListTask;
import com.zoho.desk.asap.api.repositorys.EditCommunityCommentTask;
import com.zoho.desk.asap.api.repositorys.FollowedTopicsTask;
import com.zoho.desk.asap.api.repositorys.MostDiscussedTopicsRequest;
import com.zoho.desk.asap.api.repositorys.MostPopularTopicsTask;
import com.zoho.desk.asap.api.repositorys.MoveTopicTask;
import com.zoho.desk.asap.api.repositorys.MyFollowedCategoriesTask;
import com.zoho.desk.asap.api.repositorys.RelatedArticlesTask;
import com.zoho.desk.asap.api.repositorys.SingleCommunityCategoryTask;
import com.zoho.desk.asap.api.repositorys.TopContributorsTask;
import com.zoho.desk.asap.api.repositorys.TopicCommentTrendRequest;
import com.zoho.desk.asap.api.repositorys.TopicCommentsTask;
import com.zoho.desk.asap.api.repositorys.TopicDetailsTask;
import com.zoho.desk.asap.api.repositorys.TopicParticipantsTask;
import com.zoho.desk.asap.api.repositorys.UnrepliedTopicsTask;
import com.zoho.desk.asap.api.repositorys.UpdateTopicRequest;
import com.zoho.desk.asap.api.repositorys.UploadCommunityAttachmentTask;
import com.zoho.desk.asap.api.repositorys.UserTopicsListRequest;
import com.zoho.desk.asap.api.util.APIProviderUtil;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.io.File;
import java.util.HashMap;

/**
 * Holds no fields and is never instantiated by the shown code. All state lives in the repository
 * reached through ZohoDeskAPIImpl, so each call is independent of earlier ones apart from that
 * shared repository.
 */
public class ZDPortalCommunityAPI {

    /**
     * The topic body map is turned into a JsonObject by APIProviderUtil.convertToJson before the
     * task is built, so its values must be ones that converter accepts. The task constructor takes
     * a callback in two positions, after params and last, and this code fills both with the same
     * object. If checkInit() is false, nothing is sent and the callback is never called, so
     * callers get no signal at all.
     */
    public static void addNewTopic(final ZDPortalCallback.CommunityAddTopicCallback addTopicCallback, HashMap<String, Object> topicRequestBody, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            JsonObject requestObject = APIProviderUtil.convertToJson(topicRequestBody);
            asapRepository.sendAuthenticatedAPI(new AddTopicTask(asapRepository, params, addTopicCallback, requestObject, addTopicCallback));
        }
    }

    /**
     * Same flow as addNewTopic, but AddCommunityCommentTask also takes the topicId, placed after
     * the JSON body. The body map is converted once here, so later edits to the caller's map do
     * not reach the request.
     */
    public static void addTopicComment(final ZDPortalCallback.CommunityAddCommentCallback communityAddCommentCallback, HashMap<String, Object> topicRequestBody,String topicId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            JsonObject requestObject = APIProviderUtil.convertToJson(topicRequestBody);
            asapRepository.sendAuthenticatedAPI(new AddCommunityCommentTask(asapRepository, params, communityAddCommentCallback, requestObject, topicId, communityAddCommentCallback));
        }
    }

    /**
     * Differs from addTopicComment only by the extra commentId and by using
     * CommunityAddCommentRequest. The constructor order is body, then topicId, then commentId.
     * Swapping the two String ids would still compile, so keep that order when changing it.
     */
    public static void addTopicCommentReply(final ZDPortalCallback.CommunityAddCommentCallback communityAddCommentCallback, HashMap<String, Object> topicRequestBody,String topicId,String commentId ,HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            JsonObject requestObject = APIProviderUtil.convertToJson(topicRequestBody);
            asapRepository.sendAuthenticatedAPI(new CommunityAddCommentRequest(asapRepository, params, communityAddCommentCallback, requestObject, topicId,commentId ,communityAddCommentCallback));
        }
    }

    /**
     * Identifies the attachment by fileId alone, with no topic or comment id. The attachment is
     * deleted through the community repository with an authenticated send.
     */
    public static void deleteAttachment(final ZDPortalCallback.AttachmentDeleteCallback callback, String fileId, HashMap<String, String> param){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new AttachmentDeleteTask(asapRepository, param, callback,fileId,callback));
        }
    }

    /**
     * Removes a topic by id through an authenticated send. The same callback object fills both
     * callback slots of DeleteTopicRequest.
     */
    public static void deleteTopic(final ZDPortalCallback.CommunityDeleteTopicCallback communityDeleteTopicCallback, String topicId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new DeleteTopicRequest(asapRepository, params, communityDeleteTopicCallback,topicId, communityDeleteTopicCallback));
        }
    }

    /**
     * Shares DeleteTopicCommentTask with deleteTopicCommentReply. Here null fills the reply-id
     * slot, and that null is the only difference between the two calls. The constructor order is
     * both callbacks, then reply id, then topicId, then commentId.
     */
    public static void deleteTopicComment(final ZDPortalCallback.CommentDeleteCallback commentDeleteCallback, String topicId,String commentId , HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new DeleteTopicCommentTask(asapRepository, params, commentDeleteCallback,commentDeleteCallback,null,topicId,commentId));
        }
    }

    /**
     * Passes replyId in the slot where deleteTopicComment passes null. The constructor takes
     * replyId before topicId and commentId, unlike this method's own parameter order. All three
     * are Strings, so a misordering would not be caught by the compiler.
     */
    public static void deleteTopicCommentReply(final ZDPortalCallback.CommentDeleteCallback commentDeleteCallback, String topicId,String commentId ,String replyId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new DeleteTopicCommentTask(asapRepository, params, commentDeleteCallback,commentDeleteCallback,replyId,topicId,commentId));
        }
    }

    /**
     * Uses sendAPI, not the authenticated path, and names the file by topicId plus attachment id.
     * The parameter spelled attachementId is passed straight through.
     */
    public static void downloadTopicAttachment(final ZDPortalCallback.DownloadAttachmentCallback callback, String topicId, String attachementId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new DownloadTopicAttachmentRequest(asapRepository, params, callback,topicId,attachementId, callback));
        }
    }
    /**
     * Like downloadTopicAttachment, but the attachment hangs off a comment. Ids go to the task in
     * the order topic, comment, attachment, and the call also uses plain sendAPI.
     */
    public static void downloadTopicCommentAttachment(final ZDPortalCallback.DownloadAttachmentCallback callback, String topicId, String commentId,String attachementId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new DownloadTopicCommentAttachmentTask(asapRepository, params, callback,topicId,commentId,attachementId, callback));
        }
    }

    /**
     * The callback parameter is named communityAddCommentCallback, but its type is
     * CommunityUpdateCommentCallback. The body is converted to JSON, then sent with topicId and
     * commentId in that order.
     */
    public static void editTopicComment(final ZDPortalCallback.CommunityUpdateCommentCallback communityAddCommentCallback, HashMap<String, Object> topicRequestBody,String topicId, String commentId,HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            JsonObject requestObject = APIProviderUtil.convertToJson(topicRequestBody);
            asapRepository.sendAuthenticatedAPI(new EditCommunityCommentTask(asapRepository, params, communityAddCommentCallback, requestObject, topicId,commentId, communityAddCommentCallback));
        }
    }

    /**
     * Unlike every sibling, this method copies params into a new HashMap<String, Object> before
     * passing it. The task therefore receives its own map with a wider value type, and later puts
     * or removes on the caller's map do not affect it. The copy constructor throws
     * NullPointerException when params is null, so this method needs a non-null map. The reply is
     * addressed by topicId, commentId and replyId, in that order.
     */
    public static void editTopicCommentReply(final ZDPortalCallback.CommunityUpdateCommentCallback communityAddCommentCallback, HashMap<String, Object> topicRequestBody,String topicId, String commentId,String replyId,HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            JsonObject requestObject = APIProviderUtil.convertToJson(topicRequestBody);
            asapRepository.sendAuthenticatedAPI(new EditCommentReplyTask(asapRepository, new HashMap<String, Object>(params), communityAddCommentCallback, requestObject, topicId,commentId,replyId, communityAddCommentCallback));
        }
    }

    /**
     * Passes true for the follow flag. unFollowCategory builds the same
     * CommunityCategoryFollowRequest with false, so one class handles both directions.
     */
    public static void followCategory(final ZDPortalCallback.CommunityFollowCallback callback,String categoryId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new CommunityCategoryFollowRequest(asapRepository, params, callback,true,categoryId, callback));
        }
    }

    /**
     * Topic counterpart of followCategory. CommunityFollowRequest takes true here and false in
     * unFollowTopic, with the topicId after the flag.
     */
    public static void followTopic(final ZDPortalCallback.CommunityFollowCallback callback,String topicId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new CommunityFollowRequest(asapRepository, params, callback,true,topicId, callback));
        }
    }

    /**
     * Takes categoryId before the callback, the reverse of most methods here. It uses the
     * unauthenticated sendAPI, and the result arrives through UsersCallback, the same callback
     * type used for contributors and participants.
     */
    public static void getCategoryFollowers(String categoryId, final ZDPortalCallback.UsersCallback usersCallback, HashMap<String, String> params){
        if (ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new CategoryFollowersRequest(asapRepository,params,usersCallback,categoryId ,usersCallback));
        }
    }

    /**
     * Takes no id, so filtering such as paging or parent category can only come through the params
     * map.
     */
    public static void getCommunityCategories(final ZDPortalCallback.CommunityCategoriesCallback communityCategoriesCallback, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new CommunityCategoriesTask( asapRepository, params, communityCategoriesCallback, communityCategoriesCallback));
        }
    }

    /**
     * Fetches one category by categoryId through SingleCommunityCategoryTask. It shares
     * CommunityCategoryCallback with getCommunityCategoryWithPermalink.
     */
    public static void getCommunityCategory(final ZDPortalCallback.CommunityCategoryCallback communityCategoriesCallback,String categoryId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new SingleCommunityCategoryTask(asapRepository,params,communityCategoriesCallback,categoryId,communityCategoriesCallback));
        }
    }
    /**
     * No id or permalink argument exists. CommunityCategoryTask receives only params, so whatever
     * identifies the category must already be in that map.
     */
    public static void getCommunityCategoryWithPermalink (final ZDPortalCallback.CommunityCategoryCallback communityCategoriesCallback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new CommunityCategoryTask(asapRepository,params,communityCategoriesCallback, communityCategoriesCallback));
        }
    }

    /**
     * Unauthenticated read. Only the params map shapes the request.
     */
    public static void getCommunityPreference(final ZDPortalCallback.CommunityPreferenceCallback communityPreferenceCallback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new CommunityPreferencesTask(asapRepository,params,communityPreferenceCallback,communityPreferenceCallback));
        }
    }

    /**
     * One of several topic-list reads that all report through CommunityTopicsCallback. A single
     * callback implementation can serve this, popular, unreplied, search, drafts, user and
     * followed lists, but it cannot tell from its type which list was asked for.
     */
    public static void getMostDiscussedTopics( final ZDPortalCallback.CommunityTopicsCallback communityTopicsCallback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new MostDiscussedTopicsRequest(asapRepository,params,communityTopicsCallback,communityTopicsCallback));
        }
    }

    /**
     * Same shape as getMostDiscussedTopics, but built on MostPopularTopicsTask. It is also sent
     * without authentication.
     */
    public static void getMostPopularTopics(final ZDPortalCallback.CommunityTopicsCallback communityTopicsCallback, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new MostPopularTopicsTask( asapRepository, params, communityTopicsCallback, communityTopicsCallback));
        }
    }

    /**
     * Takes topicId first and returns articles, not topics, through ArticlesCallback. It still
     * goes through the community repository.
     */
    public static void getRelatedArticlesWithTopic(String topicId, final ZDPortalCallback.ArticlesCallback articlesCallback,HashMap<String,String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new RelatedArticlesTask(asapRepository,params,articlesCallback,topicId,articlesCallback));
        }
    }

    /**
     * No id. Any limit or range for the contributor list must come through params.
     */
    public static void getTopContributors(final ZDPortalCallback.UsersCallback usersCallback, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new TopContributorsTask( asapRepository, params, usersCallback, usersCallback));
        }
    }

    /**
     * Counterpart of getTopicDetails without a topicId argument. TopicDetailsTask gets only
     * params, so the permalink has to be supplied there.
     */
    public static void getTopicByPermaLink(final ZDPortalCallback.CommunityTopicDetailsCallback communityTopicDetailsCallback, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new TopicDetailsTask( asapRepository, params, communityTopicDetailsCallback, communityTopicDetailsCallback));
        }
    }
    /**
     * Takes only a commentId, with no topicId, and is one of the few reads sent through
     * sendAuthenticatedAPI.
     */
    public static void getTopicCommentTrend(final ZDPortalCallback.TopicCommentTrendCallback topicCommentTrendCallback,String commentId, HashMap<String, String> params){
        if (ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new TopicCommentTrendRequest(asapRepository,params,topicCommentTrendCallback,commentId,topicCommentTrendCallback));
        }
    }
    /**
     * Lists a topic's comments with CommunityTopicCommentsTask over sendAPI.
     * getTopicCommentsByUser has the same arguments but a different task class.
     */
    public static void getTopicComments(final ZDPortalCallback.CommunityTopicCommentsCallback communityTopicCommentsCallback, String topicId ,HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new CommunityTopicCommentsTask(asapRepository,params,communityTopicCommentsCallback,topicId,communityTopicCommentsCallback));
        }
    }

    /**
     * Same arguments and callback type as getTopicComments but built on TopicCommentsTask. Any
     * per-user filter is not visible as a separate argument, so it must come from params or the
     * task itself.
     */
    public static void getTopicCommentsByUser(ZDPortalCallback.CommunityTopicCommentsCallback topicCommentsCallback, String topicId, HashMap<String,String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new TopicCommentsTask(asapRepository,params,topicCommentsCallback,topicId,topicCommentsCallback));
        }
    }

    /**
     * Fetches by topicId through sendAPI and reports through the same callback type as
     * getTopicByPermaLink.
     */
    public static void getTopicDetails(final ZDPortalCallback.CommunityTopicDetailsCallback communityTopicDetailsCallback, String topicId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new CommunityTopicDetailsTask( asapRepository, params, communityTopicDetailsCallback, topicId, communityTopicDetailsCallback));
        }
    }

    /**
     * Drafts are read through sendAuthenticatedAPI, unlike the other topic lists here apart from
     * myFollowedTopics.
     */
    public static void getTopicDraftsList(final ZDPortalCallback.CommunityTopicsCallback communityTopicsCallback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new DraftListTask(asapRepository,params,communityTopicsCallback,communityTopicsCallback));
        }
    }

    /**
     * Passes topicId after the callback in the constructor. Participants come back as users
     * through UsersCallback.
     */
    public static void getTopicParticipants(final ZDPortalCallback.UsersCallback usersCallback, String topicId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new TopicParticipantsTask( asapRepository, params, usersCallback, topicId, usersCallback));
        }
    }

    /**
     * Generic topic list with no id argument. Category or sort choices can only travel in params.
     */
    public static void getTopics(final ZDPortalCallback.CommunityTopicsCallback communityTopicsCallback, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new CommunityTopicsTask( asapRepository, params, communityTopicsCallback, communityTopicsCallback));
        }
    }

    /**
     * Lists topics for the given userId using UserTopicsListRequest. It is sent without
     * authentication.
     */
    public static void getTopicsByUser(ZDPortalCallback.CommunityTopicsCallback communityTopicsCallback, String userId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new UserTopicsListRequest(asapRepository,params,communityTopicsCallback,userId,communityTopicsCallback));
        }
    }

    /**
     * Same flow as getTopics but built on UnrepliedTopicsTask.
     */
    public static void getUnrepliedTopics(final ZDPortalCallback.CommunityTopicsCallback communityTopicsCallback, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new UnrepliedTopicsTask( asapRepository, params, communityTopicsCallback, communityTopicsCallback));
        }
    }

    /**
     * The method takes categoryId before topicId, but MoveTopicTask receives topicId first and
     * categoryId second. Both are Strings, so a change to either order must update the other, or
     * the ids will be swapped silently.
     */
    public static void moveTopic(final ZDPortalCallback.CommunityMoveTopicCallback communityMoveTopicCallback,String categoryId, String topicId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new MoveTopicTask(asapRepository,params,communityMoveTopicCallback,topicId,categoryId,communityMoveTopicCallback));
        }
    }

    /**
     * Authenticated list of followed categories. It shares CommunityCategoriesCallback with
     * getCommunityCategories and myFollowedForums.
     */
    public static void myFollowedCategories(final ZDPortalCallback.CommunityCategoriesCallback communityCategoriesCallback, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new MyFollowedCategoriesTask( asapRepository, params, communityCategoriesCallback, communityCategoriesCallback));
        }
    }

    /**
     * Same arguments and callback as myFollowedCategories, but built on CommunityCategoriesRequest
     * instead of MyFollowedCategoriesTask.
     */
    public static void myFollowedForums(final ZDPortalCallback.CommunityCategoriesCallback communityCategoriesCallback, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new CommunityCategoriesRequest( asapRepository, params, communityCategoriesCallback, communityCategoriesCallback));
        }
    }

    /**
     * Authenticated followed-topics list, reported through CommunityTopicsCallback like the other
     * topic lists.
     */
    public static void myFollowedTopics(final ZDPortalCallback.CommunityTopicsCallback communityTopicsCallback,HashMap<String,String> params){
        if (ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new FollowedTopicsTask( asapRepository, params, communityTopicsCallback, communityTopicsCallback));
        }
    }

    /**
     * Takes no search-string argument, so the query and any filters have to be placed in params.
     * It is sent without authentication.
     */
    public static void searchTopics(final ZDPortalCallback.CommunityTopicsCallback communityTopicsSearchCallback, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAPI(new CommunityTopicsSearchTask(asapRepository, params, communityTopicsSearchCallback, communityTopicsSearchCallback));
        }
    }

    /**
     * Mirrors followCategory with the flag set to false. The rest of the construction is
     * identical.
     */
    public static void unFollowCategory(final ZDPortalCallback.CommunityFollowCallback callback,String categoryId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new CommunityCategoryFollowRequest(asapRepository, params, callback,false,categoryId, callback));
        }
    }

    /**
     * Mirrors followTopic with the flag set to false.
     */
    public static void unFollowTopic(final ZDPortalCallback.CommunityFollowCallback callback,String topicId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new CommunityFollowRequest(asapRepository, params, callback,false,topicId, callback));
        }
    }

    /**
     * Takes topicId before the body in its own signature, and the constructor keeps that order:
     * topicId, then the converted JsonObject. The map is converted before sending, like the other
     * write calls.
     */
    public static void updateTopic(final ZDPortalCallback.CommunityUpdateTopicCallback communityUpdateTopicCallback, String topicId, HashMap<String, Object> topicRequestBody, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()) {
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            JsonObject requestObject = APIProviderUtil.convertToJson(topicRequestBody);
            asapRepository.sendAuthenticatedAPI(new UpdateTopicRequest(asapRepository, params, communityUpdateTopicCallback,topicId, requestObject,communityUpdateTopicCallback));
        }
    }

    /**
     * checkFileExistanceAndThrowError runs on the file before the upload task is built. If that
     * call returns normally, the task is always sent next, because nothing here inspects its
     * outcome.
     */
    public static void uploadAttachment(final ZDPortalCallback.UploadAttachmentCallback uploadAttachmentCallback, File file, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.checkFileExistanceAndThrowError(uploadAttachmentCallback,file);
            asapRepository.sendAuthenticatedAPI(new UploadCommunityAttachmentTask(asapRepository, params, uploadAttachmentCallback,file, uploadAttachmentCallback));
        }
    }

    /**
     * Only topicId and params reach CommunityVoteTopicRequest. No argument carries a vote
     * direction or body, so any such choice would have to come from params.
     */
    public static void voteTopic(final ZDPortalCallback.CommunityVoteTopicCallback communityVoteTopicCallback, String topicId, HashMap<String, String> params){
        if(ZohoDeskAPIImpl.checkInit()){
            AsapRepository asapRepository = ZohoDeskAPIImpl.getInstance().communityAPIRepository;
            asapRepository.sendAuthenticatedAPI(new CommunityVoteTopicRequest(asapRepository, params, communityVoteTopicCallback,topicId, communityVoteTopicCallback));
        }
    }
}
