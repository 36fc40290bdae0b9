/*
 * Static entry points that each start one ticket-related network call and return at once; the
 * result arrives later through the callback passed in. Every method takes the same path. It
 * returns early if ZohoDeskAPIImpl.checkInit() fails, reads the shared ticketsAPIRepository from
 * the ZohoDeskAPIImpl singleton, then wraps the arguments in a task object and hands it to one of
 * three dispatchers on that repository: sendAuthenticatedAPI, sendGuestAPI or sendAPI. Methods
 * that take a requestBody first turn that map into a Gson JsonObject with
 * APIProviderUtil.convertToJson. The repository is the only state the methods share, so
 * initialisation must succeed before any call can go out.
 */
package com.zoho.desk.asap.api;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.repositorys.AddTicketCommentTask;
import com.zoho.desk.asap.api.repositorys.AudioCaptchaTask;
import com.zoho.desk.asap.api.repositorys.CommentDeleteRequest;
import com.zoho.desk.asap.api.repositorys.ComposeTicketTask;
import com.zoho.desk.asap.api.repositorys.CreateGuestTicketTask;
import com.zoho.desk.asap.api.repositorys.CreateTicketTask;
import com.zoho.desk.asap.api.repositorys.DeleteAttachmentTask;
import com.zoho.desk.asap.api.repositorys.DownloadAttachmentTask;
import com.zoho.desk.asap.api.repositorys.DownloadThreadAttachmentTask;
import com.zoho.desk.asap.api.repositorys.DownloadTicketCommentAttachmentRequest;
import com.zoho.desk.asap.api.repositorys.ImageCaptchaRequest;
import com.zoho.desk.asap.api.repositorys.LayoutRulesRequest;
import com.zoho.desk.asap.api.repositorys.SearchTicketsTask;
import com.zoho.desk.asap.api.repositorys.SecondaryAPIRepository;
import com.zoho.desk.asap.api.repositorys.TemplateDetailsTask;
import com.zoho.desk.asap.api.repositorys.TemplatesListRequest;
import com.zoho.desk.asap.api.repositorys.ThreadDetailsRequest;
import com.zoho.desk.asap.api.repositorys.ThreadDetailsTask;
import com.zoho.desk.asap.api.repositorys.ThreadsTask;
import com.zoho.desk.asap.api.repositorys.TicketAttachmentsRequest;
import com.zoho.desk.asap.api.repositorys.TicketConversationsTask;
import com.zoho.desk.asap.api.repositorys.TicketDetailsTask;
import com.zoho.desk.asap.api.repositorys.TicketFieldsTask;
import com.zoho.desk.asap.api.repositorys.TicketFieldsTranslatedValuesTask;
import com.zoho.desk.asap.api.repositorys.TicketFormTask;
import com.zoho.desk.asap.api.repositorys.TicketResolutionTask;
import com.zoho.desk.asap.api.repositorys.TicketsCountRequest;
import com.zoho.desk.asap.api.repositorys.TicketsListRequest;
import com.zoho.desk.asap.api.repositorys.TicketCommentUpdateRequest;
import com.zoho.desk.asap.api.repositorys.UpdateThreadTask;
import com.zoho.desk.asap.api.repositorys.UpdateTicketTask;
import com.zoho.desk.asap.api.repositorys.UploadTicketAttachmentTask;
import com.zoho.desk.asap.api.repositorys.ValidationRulesTask;
import com.zoho.desk.asap.api.util.APIProviderUtil;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.io.File;
import java.util.HashMap;

public class ZDPortalTicketsAPI {
	

	public static void addComment(ZDPortalCallback.TicketCommentCallback callback, String ticketId, HashMap<String, Object> requestBody, HashMap<String, String> headers, boolean isPublic){
		// When initialisation has not happened, the method returns without sending anything and
		// without touching the callback, so the caller gets neither a success nor a failure signal
		// on this path; every method in this class behaves the same way.
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		// The repository is read from the singleton on every call rather than stored in this
		// class, so each call uses whatever repository the singleton holds at that moment.
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// The body map is typed Object, so it is converted to a Gson JsonObject before the task is
		// built, and the task receives only the JSON form; the headers map travels separately as
		// the task's first map argument.
		JsonObject body = APIProviderUtil.convertToJson(requestBody);
		// The same callback object fills two constructor parameters, a pattern shared by every
		// task in this class; ticketId and isPublic are forwarded unchanged.
		ticketsAPIRepository.sendAuthenticatedAPI(new AddTicketCommentTask(ticketsAPIRepository, headers, callback, body, ticketId, isPublic, callback));
	}

	public static void addGuestTicket(ZDPortalCallback.CreateGuestTicketCallback callback, HashMap<String, Object> requestBody, HashMap<String, String> headers){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		JsonObject body = APIProviderUtil.convertToJson(requestBody);
		// Dispatched with sendGuestAPI. addGuestTicket, composeTickets and the two captcha
		// generators are the only four methods here that use it.
		ticketsAPIRepository.sendGuestAPI(new CreateGuestTicketTask(ticketsAPIRepository, headers, callback, body, callback));
	}

	public static void addThread(ZDPortalCallback.ThreadDetailsCallback callback, String ticketId, HashMap<String, Object> requestBody, HashMap<String, String> headers){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		JsonObject body = APIProviderUtil.convertToJson(requestBody);
		// Adding a thread builds ThreadDetailsTask with a JSON body, while getThreadDetails builds
		// ThreadDetailsRequest; both report through the same ThreadDetailsCallback type.
		ticketsAPIRepository.sendAuthenticatedAPI(new ThreadDetailsTask(ticketsAPIRepository, headers, callback, body, ticketId, callback));
	}

	public static void composeTickets(ZDPortalCallback.CreateGuestTicketCallback callback, HashMap<String, Object> requestBody, HashMap<String, String> headers){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		JsonObject body = APIProviderUtil.convertToJson(requestBody);
		// This call shares both the CreateGuestTicketCallback type and guest dispatch with
		// addGuestTicket; the two differ only in the task class they build.
		ticketsAPIRepository.sendGuestAPI(new ComposeTicketTask(ticketsAPIRepository, headers, callback, body, callback));
	}

	public static void createTicket(ZDPortalCallback.CreateTicketCallback callback, HashMap<String, Object> requestBody, HashMap<String, String> headers){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		JsonObject body = APIProviderUtil.convertToJson(requestBody);
		// Unlike addGuestTicket, creating a ticket uses CreateTicketCallback and goes through
		// sendAuthenticatedAPI.
		ticketsAPIRepository.sendAuthenticatedAPI(new CreateTicketTask(ticketsAPIRepository, headers, callback, body, callback));
	}

	public static void deleteAttachment(ZDPortalCallback.AttachmentDeleteCallback callback, String attachmentId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// Delete calls carry no body; the params map fills the position that write methods use for
		// headers.
		ticketsAPIRepository.sendAuthenticatedAPI(new DeleteAttachmentTask(ticketsAPIRepository, params, callback, attachmentId, callback));
	}

	public static void deleteTicketComment(ZDPortalCallback.CommentDeleteCallback callback, String ticketId, String commentId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// ticketId must come before commentId to match the constructor order. Both are Strings, so
		// swapping them still compiles but targets a different comment.
		ticketsAPIRepository.sendAuthenticatedAPI(new CommentDeleteRequest(ticketsAPIRepository, params, callback, ticketId, commentId, callback));
	}

	public static void downloadTicketAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String attachmentId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// Attachment downloads go through plain sendAPI rather than sendAuthenticatedAPI, and so
		// do the form, field, template, layout, validation and upload calls in this class.
		ticketsAPIRepository.sendAPI(new DownloadAttachmentTask(ticketsAPIRepository, params, callback, ticketId, attachmentId, callback));
	}

	public static void downloadTicketCommentAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String commentId, String attachmentId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// Three String ids are forwarded in the order ticket, comment, attachment. A swapped pair
		// compiles without complaint but points the request at a different resource.
		ticketsAPIRepository.sendAPI(new DownloadTicketCommentAttachmentRequest(ticketsAPIRepository, params, callback, ticketId, commentId, attachmentId, callback));
	}

	/**
	 * Uses DownloadAttachmentTask, which additionally takes threadId, to fetch an attachment
	 * under a thread.
	 */
	public static void downloadTicketThreadAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String threadId, String attachmentId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// Unlike every other method, this one copies params into a new HashMap<String, Object>, so
		// the task gets a separate map of the wider value type. A null params map makes that
		// HashMap constructor throw NullPointerException before anything is sent.
		ticketsAPIRepository.sendAPI(new DownloadThreadAttachmentTask(ticketsAPIRepository, new HashMap<String, Object>(params), callback, ticketId, threadId, attachmentId, callback));
	}

	public static void generateAudioCaptcha(ZDPortalCallback.AudioCaptchaCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// Captcha generation takes no id and no body, only params, and is sent as a guest call.
		ticketsAPIRepository.sendGuestAPI(new AudioCaptchaTask(ticketsAPIRepository, params, callback, callback));
	}

	public static void generateImageCaptcha(ZDPortalCallback.ImageCaptchaCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// This mirrors generateAudioCaptcha, differing only in the request class and the callback
		// type.
		ticketsAPIRepository.sendGuestAPI(new ImageCaptchaRequest(ticketsAPIRepository, params, callback, callback));
	}

	public static void getLayoutRules(ZDPortalCallback.LayoutRulesCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// This lookup takes only params and is not authenticated.
		ticketsAPIRepository.sendAPI(new LayoutRulesRequest(ticketsAPIRepository, params, callback, callback));
	}

	public static void getTemplateDetails(ZDPortalCallback.TemplatesDetailsCallback callback, String templateId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// templateId is the only id forwarded; the request goes through sendAPI.
		ticketsAPIRepository.sendAPI(new TemplateDetailsTask(ticketsAPIRepository, params, callback, templateId, callback));
	}

	public static void getTemplatesList(ZDPortalCallback.TemplatesListCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		ticketsAPIRepository.sendAPI(new TemplatesListRequest(ticketsAPIRepository, params, callback, callback));
	}

	public static void getThreadDetails(ZDPortalCallback.ThreadDetailsCallback callback, String ticketId, String threadId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// Every thread read and write in this class goes through sendAuthenticatedAPI.
		ticketsAPIRepository.sendAuthenticatedAPI(new ThreadDetailsRequest(ticketsAPIRepository, params, callback, ticketId, threadId, callback));
	}

	public static void getTicketAttachments(ZDPortalCallback.AttachmentsCallback callback, String ticketId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// This call is scoped by ticketId but uses sendAPI, unlike getTicketDetails and
		// getTicketConversation, which use sendAuthenticatedAPI.
		ticketsAPIRepository.sendAPI(new TicketAttachmentsRequest(ticketsAPIRepository, params, callback, ticketId, callback));
	}

	public static void getTicketConversation(ZDPortalCallback.TicketConversationCallback callback, String ticketId, HashMap<String, String> params, boolean isPublic){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// isPublic is forwarded here just as in addComment and updateComment.
		ticketsAPIRepository.sendAuthenticatedAPI(new TicketConversationsTask(ticketsAPIRepository, params, callback, ticketId, isPublic, callback));
	}

	public static void getTicketDetails(ZDPortalCallback.TicketDetailsCallback callback, String ticketId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		ticketsAPIRepository.sendAuthenticatedAPI(new TicketDetailsTask(ticketsAPIRepository, params, callback, ticketId, callback));
	}

	public static void getTicketFields(ZDPortalCallback.TicketFieldsCallback callback, HashMap<String, String> params, String departmentId){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// departmentId comes last in this method's signature but after params in the task
		// constructor; getTicketForm follows the same pattern.
		ticketsAPIRepository.sendAPI(new TicketFieldsTask(ticketsAPIRepository, params, callback, departmentId, callback));
	}

	public static void getTicketFieldsTranslatedValues(ZDPortalCallback.FieldsTranslatedValuesCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// No id is passed, only params and the callback.
		ticketsAPIRepository.sendAPI(new TicketFieldsTranslatedValuesTask(ticketsAPIRepository, params, callback, callback));
	}

	public static void getTicketForm(ZDPortalCallback.TicketFormCallback callback, HashMap<String, String> params,String departmentId){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// Same argument order as getTicketFields: params, callback, departmentId.
		ticketsAPIRepository.sendAPI(new TicketFormTask(ticketsAPIRepository, params, callback, departmentId, callback));
	}

	public static void getTicketResolution(ZDPortalCallback.TicketResolutionCallback callback, String ticketId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// ticketId is the only id; the call is authenticated.
		ticketsAPIRepository.sendAuthenticatedAPI(new TicketResolutionTask(ticketsAPIRepository, params, callback, ticketId, callback));
	}

	public static void getTicketThreads(ZDPortalCallback.ThreadsCallback callback, String topicId, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// The id parameter here is named topicId and is passed to ThreadsTask unchanged.
		ticketsAPIRepository.sendAuthenticatedAPI(new ThreadsTask(ticketsAPIRepository, params, callback, topicId, callback));
	}

	public static void getTicketsCountByFieldValues(ZDPortalCallback.TicketsCountCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// Count and list requests take only params and both are authenticated.
		ticketsAPIRepository.sendAuthenticatedAPI(new TicketsCountRequest(ticketsAPIRepository, params, callback, callback));
	}

	public static void getTicketsList(ZDPortalCallback.TicketsCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// getTicketsList and searchTickets share the TicketsCallback type and differ only in the
		// task class, so one listener can serve both.
		ticketsAPIRepository.sendAuthenticatedAPI(new TicketsListRequest(ticketsAPIRepository, params, callback, callback));
	}

	public static void getValidationRules(ZDPortalCallback.ValidationRulesCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// This call takes only params and goes through sendAPI, like getLayoutRules.
		ticketsAPIRepository.sendAPI(new ValidationRulesTask(ticketsAPIRepository, params, callback, callback));
	}

	public static void searchTickets(ZDPortalCallback.TicketsCallback callback, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		ticketsAPIRepository.sendAuthenticatedAPI(new SearchTicketsTask(ticketsAPIRepository, params, callback, callback));
	}

	public static void updateComment(ZDPortalCallback.TicketCommentCallback callback, String ticketId, String commentId, HashMap<String, Object> requestBody, HashMap<String, String> headers, boolean isPublic){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		JsonObject body = APIProviderUtil.convertToJson(requestBody);
		// This mirrors addComment, with commentId inserted between ticketId and isPublic in the
		// constructor call.
		ticketsAPIRepository.sendAuthenticatedAPI(new TicketCommentUpdateRequest(ticketsAPIRepository, headers, callback, body, ticketId, commentId, isPublic, callback));
	}

	public static void updateThread(ZDPortalCallback.ThreadDetailsCallback callback, String ticketId,String threadId, HashMap<String, Object> requestBody, HashMap<String, String> headers){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		JsonObject body = APIProviderUtil.convertToJson(requestBody);
		// In the constructor, the JSON body comes before ticketId, which comes before threadId.
		// Both ids are Strings, so their order must be kept.
		ticketsAPIRepository.sendAuthenticatedAPI(new UpdateThreadTask(ticketsAPIRepository, headers, callback, body, ticketId, threadId, callback));
	}

	public static void updateTicket(ZDPortalCallback.TicketDetailsCallback callback, String ticketId, HashMap<String, Object> requestBody, HashMap<String, String> headers){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		JsonObject body = APIProviderUtil.convertToJson(requestBody);
		// updateTicket reports through TicketDetailsCallback, the same type getTicketDetails uses,
		// so one listener can handle both the fetch result and the update result.
		ticketsAPIRepository.sendAuthenticatedAPI(new UpdateTicketTask(ticketsAPIRepository, headers, callback, body, ticketId, callback));
	}

	public static void uploadAttachment(ZDPortalCallback.UploadAttachmentCallback callback, File file, HashMap<String, String> params){
		if (!ZohoDeskAPIImpl.checkInit()) {
			return;
		}
		SecondaryAPIRepository ticketsAPIRepository = ZohoDeskAPIImpl.getInstance().ticketsAPIRepository;
		// This check runs before the task is built, so if it throws, no upload is created or sent.
		// The return value is not checked here, so sending goes ahead whenever this call returns
		// normally.
		ticketsAPIRepository.checkFileExistanceAndThrowError(callback, file);
		// The File object itself is handed to the task, and the upload is dispatched with sendAPI.
		ticketsAPIRepository.sendAPI(new UploadTicketAttachmentTask(ticketsAPIRepository, params, callback, file, callback));
	}
}
