/*
 * Thirty small suspendable tasks share one continuation class, and taskId picks which one runs:
 * ids 0 to 28 each have their own branch, and any other id falls to the last branch, which create
 * labels 29. invoke(scope, completion) calls create to build a fresh copy with the same receiver,
 * argument and taskId, then runs invokeSuspend on that copy with the unit value. invokeSuspend
 * first rethrows a failure carried by its value and then runs a single branch. The branches work
 * on form fields, page HTML, login and token state, media bitmaps, upload lists and report
 * loaders. Each branch hands back its result as the returned object or by writing into the
 * receiver or argument, such as a result holder, a view model or a list of failed keys.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.zoho.accounts.zohoaccounts.AccountsHelper;
import com.zoho.accounts.zohoaccounts.AuthUrls;
import com.zoho.accounts.zohoaccounts.CryptoUtil;
import com.zoho.accounts.zohoaccounts.UserProfile;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;
import com.zoho.creator.ui.base.HtmlSanitizer;
import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.image.ImageNetworkUtil;
import com.zoho.creator.ui.base.media.model.gallery.GalleryResult;
import com.zoho.creator.ui.base.media.model.multiFileUpload.MultiFileResult;
import com.zoho.creator.ui.base.media.model.multiFileUpload.MultiFileUploadResult;
import com.zoho.creator.ui.form.FormFieldValidator;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewActivity;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewNewThemeActivity;
import com.zoho.creator.ui.page.HtmlPageFragment;
import com.zoho.creator.ui.report.kanban.KanbanReportBaseFragment;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class BackgroundTaskCoroutine3 extends ArityContinuation implements TwoArgFunction {

    /**
     * Selects the branch used by create, invoke and invokeSuspend. It is fixed at construction, so
     * every copy made by create runs the same task as the instance that made it.
     */
    public final int taskId;
    /**
     * Second captured value, whose runtime type depends on taskId. Every branch casts it to its
     * expected type, so pairing an id with the wrong kind of object fails with ClassCastException.
     */
    public final Object argument;
    /**
     * First captured value. For ids 10, 12 and 16 it is instead the value passed to create (a
     * scope, or a pair for 16). It is not final because those ids assign it after construction.
     */
    public Object receiver;

    /**
     * Builds a task holding both captured values. The 2 passed to the superclass matches the two
     * parameters that invoke takes.
     */
    public BackgroundTaskCoroutine3(Object $receiver, Object $captured, Continuation $completion, int id) {
        super(2, $completion);
        this.taskId = id;
        this.receiver = $receiver;
        this.argument = $captured;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Object obj = this.argument;
        // Copies this task for a new run, casting receiver and argument to the types the id
        // expects. Only ids 10, 12 and 16 use value; every other id ignores it and keeps the
        // stored receiver.
        switch (this.taskId) {
            case 0:
                Continuation backgroundTaskCoroutine3 = new BackgroundTaskCoroutine3((ProgressEvent) this.receiver, (FormFieldView) obj, completion, 0);
                return backgroundTaskCoroutine3;
            case 1:
                Continuation backgroundTaskCoroutine32 = new BackgroundTaskCoroutine3((GalleryHandler) this.receiver, (GalleryResult) obj, completion, 1);
                return backgroundTaskCoroutine32;
            case 2:
                Continuation backgroundTaskCoroutine33 = new BackgroundTaskCoroutine3((HtmlPageFragment) this.receiver, (PageRequest) obj, completion, 2);
                return backgroundTaskCoroutine33;
            case 3:
                Continuation backgroundTaskCoroutine34 = new BackgroundTaskCoroutine3((PageViewModel) this.receiver, (String) obj, completion, 3);
                return backgroundTaskCoroutine34;
            case 4:
                Continuation backgroundTaskCoroutine35 = new BackgroundTaskCoroutine3((SsoLoginManager) this.receiver, (SubmitResult) obj, completion, 4);
                return backgroundTaskCoroutine35;
            case 5:
                Continuation backgroundTaskCoroutine36 = new BackgroundTaskCoroutine3((SsoLoginManager) this.receiver, (UserProfile) obj, completion, 5);
                return backgroundTaskCoroutine36;
            case 6:
                Continuation backgroundTaskCoroutine37 = new BackgroundTaskCoroutine3((String) this.receiver, (SubmitErrorCode) obj, completion, 6);
                return backgroundTaskCoroutine37;
            case 7:
                Continuation backgroundTaskCoroutine38 = new BackgroundTaskCoroutine3((AbstractKeyTypeManager) this.receiver, (AuthToken) obj, completion, 7);
                return backgroundTaskCoroutine38;
            case 8:
                Continuation backgroundTaskCoroutine39 = new BackgroundTaskCoroutine3((SsoLoginManager) this.receiver, (Context) obj, completion, 8);
                return backgroundTaskCoroutine39;
            case 9:
                Continuation backgroundTaskCoroutine310 = new BackgroundTaskCoroutine3((IZAFeedbackActivity) this.receiver, (RecordingResult) obj, completion, 9);
                return backgroundTaskCoroutine310;
            case 10:
                // Uses the one-value constructor, then stores the scope handed to create as
                // receiver so invokeSuspend can reach the scope's context and job.
                BackgroundTaskCoroutine3 backgroundTaskCoroutine311 = new BackgroundTaskCoroutine3((Function0) obj, completion, 10);
                backgroundTaskCoroutine311.receiver = value;
                return backgroundTaskCoroutine311;
            case 11:
                Continuation backgroundTaskCoroutine312 = new BackgroundTaskCoroutine3((KanbanReportBaseFragment) this.receiver, (Report) obj, completion, 11);
                return backgroundTaskCoroutine312;
            case 12:
                // Same pattern as id 10: the lifecycle scope stays as argument and the running
                // coroutine scope becomes the receiver, which invokeSuspend may cancel.
                BackgroundTaskCoroutine3 backgroundTaskCoroutine313 = new BackgroundTaskCoroutine3((LifecycleScope) obj, completion, 12);
                backgroundTaskCoroutine313.receiver = value;
                return backgroundTaskCoroutine313;
            case 13:
                Continuation backgroundTaskCoroutine314 = new BackgroundTaskCoroutine3((AddressParts) this.receiver, (Report) obj, completion, 13);
                return backgroundTaskCoroutine314;
            case 14:
                Continuation backgroundTaskCoroutine315 = new BackgroundTaskCoroutine3((ItemListHolder) this.receiver, (List) obj, completion, 14);
                return backgroundTaskCoroutine315;
            case 15:
                Continuation backgroundTaskCoroutine316 = new BackgroundTaskCoroutine3((ToggleState3) this.receiver, (MutableState3) obj, completion, 15);
                return backgroundTaskCoroutine316;
            case 16:
                // Stores the pair handed to create as receiver; invokeSuspend later posts that
                // pair to the view model's selection.
                BackgroundTaskCoroutine3 backgroundTaskCoroutine317 = new BackgroundTaskCoroutine3((SearchViewModel2) obj, completion, 16);
                backgroundTaskCoroutine317.receiver = value;
                return backgroundTaskCoroutine317;
            case 17:
                Continuation backgroundTaskCoroutine318 = new BackgroundTaskCoroutine3((ColumnAdapter) this.receiver, (Map) obj, completion, 17);
                return backgroundTaskCoroutine318;
            case 18:
                Continuation backgroundTaskCoroutine319 = new BackgroundTaskCoroutine3((SubmitResult) this.receiver, (FeedbackSubmitter) obj, completion, 18);
                return backgroundTaskCoroutine319;
            case 19:
                Continuation backgroundTaskCoroutine320 = new BackgroundTaskCoroutine3((DocumentItem) this.receiver, (ResultHolder2) obj, completion, 19);
                return backgroundTaskCoroutine320;
            case 20:
                Continuation backgroundTaskCoroutine321 = new BackgroundTaskCoroutine3((MultiFileUploadResult) this.receiver, (ImageRegistry) obj, completion, 20);
                return backgroundTaskCoroutine321;
            case 21:
                Continuation backgroundTaskCoroutine322 = new BackgroundTaskCoroutine3((PreviewFragment) this.receiver, (HttpRequest) obj, completion, 21);
                return backgroundTaskCoroutine322;
            case 22:
                Continuation backgroundTaskCoroutine323 = new BackgroundTaskCoroutine3((MultiImagePreviewActivity) this.receiver, (ArrayList) obj, completion, 22);
                return backgroundTaskCoroutine323;
            case 23:
                Continuation backgroundTaskCoroutine324 = new BackgroundTaskCoroutine3((MultiImagePreviewBottomSheetFragment) this.receiver, (ArrayList) obj, completion, 23);
                return backgroundTaskCoroutine324;
            case 24:
                Continuation backgroundTaskCoroutine325 = new BackgroundTaskCoroutine3((MultiImagePreviewFragment) this.receiver, (String) obj, completion, 24);
                return backgroundTaskCoroutine325;
            case 25:
                Continuation backgroundTaskCoroutine326 = new BackgroundTaskCoroutine3((HttpRequest) this.receiver, (ResultHolder2) obj, completion, 25);
                return backgroundTaskCoroutine326;
            case 26:
                Continuation backgroundTaskCoroutine327 = new BackgroundTaskCoroutine3((MultiImagePreviewNewThemeActivity) this.receiver, (ArrayList) obj, completion, 26);
                return backgroundTaskCoroutine327;
            case 27:
                Continuation backgroundTaskCoroutine328 = new BackgroundTaskCoroutine3((MutableState3) this.receiver, (MutableState2) obj, completion, 27);
                return backgroundTaskCoroutine328;
            case 28:
                Continuation backgroundTaskCoroutine329 = new BackgroundTaskCoroutine3((XListHolder) this.receiver, (String) obj, completion, 28);
                return backgroundTaskCoroutine329;
            // Any id that matches no case lands here, and the copy is built with id 29, so
            // invokeSuspend also sends it to its default branch.
            default:
                Continuation backgroundTaskCoroutine330 = new BackgroundTaskCoroutine3((FormField2) this.receiver, (String) obj, completion, 29);
                return backgroundTaskCoroutine330;
        }
    }

    /**
     * Starts one run of this task. p1 is the coroutine scope (a pair for id 16) and p2 the
     * completion. create builds the copy, and invokeSuspend runs it at once with the unit value;
     * the branch's return value, which may be unit, null or a computed object, is returned
     * unchanged.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Object objInvokeSuspend;
        switch (this.taskId) {
            case 0:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 1:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 2:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 3:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 4:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 5:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 6:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 7:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 8:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 9:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 10:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 11:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 12:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 13:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 14:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 15:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 16:
                // Only id 16 casts p1 to a pair. This matches create, which stores the pair as
                // receiver for that id.
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((Pair3) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 17:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 18:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 19:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 20:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 21:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 22:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 23:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 24:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 25:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 26:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 27:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            case 28:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
            default:
                objInvokeSuspend = ((BackgroundTaskCoroutine3) create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
                break;
        }
        return objInvokeSuspend;
    }

    /**
     * Runs the branch for taskId. value is the result the coroutine resumes with, and
     * throwIfFailed rethrows it when it holds a failure, so no branch does its work after a failed
     * resume. Each branch returns unit, null or a computed object such as a map, bitmap, loader or
     * boolean.
     */
    @Override
    public final Object invokeSuspend(Object value) {
        switch (this.taskId) {
            case 0:
                ResultChecks.throwIfFailed(value);
                // Shows the event payload as an error on the form field only when the event type
                // is 102; any other type leaves the field untouched.
                if (((ProgressEvent) this.receiver).type == 102) {
                    FormFieldValidator.showFieldError((FormFieldView) this.argument, ((ProgressEvent) this.receiver).payload);
                }
                return UnitValue.INSTANCE;
            case 1:
                ResultChecks.throwIfFailed(value);
                ((GalleryHandler) this.receiver).onGalleryResult((GalleryResult) this.argument);
                return UnitValue.INSTANCE;
            case 2:
                ResultChecks.throwIfFailed(value);
                PageViewModel pageViewModel = ((HtmlPageFragment) this.receiver).viewModel;
                // The fragment's view model must be set before this task runs. If it is not, the
                // call raises an uninitialized-property error; the throw null after it only marks
                // that the call never returns normally.
                if (pageViewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                PageRequest pageRequest = (PageRequest) this.argument;
                String strName = pageRequest.name;
                PageBridgeResponse bridgeResponse = pageRequest.bridgeResponse;
                Document pageDocument = bridgeResponse.getPageDocument();
                pageDocument.s0("name");
                pageDocument.s0("zc_mobileview");
                pageDocument.s0("zc_mobileviewheight");
                // The flag starts false and is passed to the traversal callback. Together with two
                // checks on the document, it decides whether a page is built; when all three
                // checks fail the branch returns null instead of PageData.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                new DispatchingCallback(atomicBoolean, 25).traverse(pageDocument);
                if (atomicBoolean.get() || pageDocument.k().size() != 0 || pageDocument.c0() != 0) {
                    // Wraps the page content in a body element without margins
                    Document bodyElement = new Document(new DomBuilder(DomBuilder.DEFAULT_SETTINGS, null).resolveTag("body", null, "http://www.w3.org/1999/xhtml", true),
                            null, null);
                    bodyElement.j("style", "margin:0px;");
                    // The name is only passed on when it is not blank, so an empty or
                    // whitespace-only name adds nothing to the wrapper.
                    if (!StringChecks.isBlank(strName)) {
                        bodyElement.W(strName);
                    }
                    bodyElement.X(pageDocument);
                    String strK = bodyElement.K();
                    // The result page is an HTML snippet whose body is the string taken from the
                    // wrapper element.
                    PageData pageData = new PageData();
                    pageData.body = strK;
                    pageData.pageType = PageType.HTML_SNIPPET;
                    PageData pageConfig = pageViewModel.pageConfig;
                    String f;
                    // The title comes from the view model's page config when both the config and
                    // its title exist. Otherwise the new PageData keeps its own default title.
                    if (pageConfig == null || (f = pageConfig.title) == null) {
                        f = pageData.title;
                    }
                    pageData.title = f;
                    return pageData;
                }
                return null;
            case 3:
                ResultChecks.throwIfFailed(value);
                // Builds a sanitizer tied to the view model's application and loads a page that
                // runs its sanitize script on the markup. The branch itself returns unit; the
                // sanitized output is passed back through the JavaScript callback that the page
                // calls.
                PageViewModel pageViewModel2 = (PageViewModel) this.receiver;
                Application application = pageViewModel2.application;
                MultiRoleDelegate multiRoleDelegate = new MultiRoleDelegate(pageViewModel2);
                HtmlSanitizer sanitizer = new HtmlSanitizer(application, multiRoleDelegate);
                String html = (String) this.argument;
                String escapedHtml;
                // Blank input becomes an empty string literal and skips the escaping loop.
                if (StringChecks.isBlank(html)) {
                    escapedHtml = "";
                } else {
                    // Escapes the markup so it can be placed inside a JavaScript string literal
                    StringBuilder builder = new StringBuilder();
                    StringCharacterIterator iterator = new StringCharacterIterator(html);
                    for (char current = iterator.current(); current != '\uffff'; current = iterator.next()) {
                        switch (current) {
                            case '\r':
                                builder.append("\\r");
                                break;
                            case '"':
                                builder.append("\\\"");
                                break;
                            case '\'':
                                builder.append("\\'");
                                break;
                            // Escaping '/' means a closing script tag inside the markup cannot end
                            // the surrounding script element. For example, </p> becomes <\/p> and
                            // class="x" becomes class=\"x\".
                            case '/':
                                builder.append("\\/");
                                break;
                            case '\\':
                                builder.append("\\\\");
                                break;
                            case '\b':
                                builder.append("\\b");
                                break;
                            case '\t':
                                builder.append("\\t");
                                break;
                            case '\n':
                                builder.append("\\n");
                                break;
                            default:
                                builder.append(current);
                                break;
                        }
                    }
                    escapedHtml = builder.toString();
                }
                // The page first loads the sanitizer script from scriptUrl. A second script then
                // passes the escaped text, placed inside double quotes, to the sanitize function,
                // which is why quotes, backslashes and newlines had to be escaped above.
                String pageHtml = StringConcat.concat("<html><head><script type=\"text/javascript\" charset=\"utf-8\" data-requirecontext=\"_\" data-requiremodule=\"security\" src=\"",
                        sanitizer.scriptUrl,
                        "\"></script><script>JsEvaluator.returnResultToCallback(pageSanitizer.sanitize(\"", escapedHtml,
                        "\"));</script>\n</head></html>");
                // The base URL points at the app's asset folder, so relative references in the
                // page resolve there. The last argument, the history URL, is empty.
                sanitizer.webView.loadDataWithBaseURL("file:///android_asset/", pageHtml, "text/html", "UTF-8", "");
                return UnitValue.INSTANCE;
            case 4:
                ResultChecks.throwIfFailed(value);
                // Passes the submit result to the login manager's static handler. The receiver is
                // not used by this branch.
                SsoLoginManager.handleLoginResult((SubmitResult) this.argument);
                return UnitValue.INSTANCE;
            case 5:
                ResultChecks.throwIfFailed(value);
                // Builds a header map from the profile's token status. When
                // AccountsHelper.isExpired returns true, the token's own headers are copied in;
                // otherwise only the key header_error is added, holding the status name. Id 17
                // reads that same key back.
                AuthToken authTokenCheckTokenStatus = ((SsoLoginManager) this.receiver).checkTokenStatus((UserProfile) this.argument);
                HashMap mapHashMap = new HashMap<>();
                if (AccountsHelper.isExpired(authTokenCheckTokenStatus)) {
                    mapHashMap.putAll(authTokenCheckTokenStatus.toHeaders());
                } else {
                    SubmitErrorCode status = authTokenCheckTokenStatus.status;
                    // getClass() throws NullPointerException when the status is null, before
                    // name() is called on it.
                    status.getClass();
                    mapHashMap.put("header_error", status.name());
                }
                return mapHashMap;
            case 6:
                ResultChecks.throwIfFailed(value);
                String str = (String) this.receiver;
                // For the receiver strings GSignIn and GSignUp the branch returns at once. For any
                // other string, the pending callback receives the error code if one is set.
                if ("GSignIn".equals(str) || "GSignUp".equals(str)) {
                    ApiHelper signInHelper = SsoLoginManager.sessionHelper;
                    return UnitValue.INSTANCE;
                }
                ApiHelper apiHelper = SsoLoginManager.sessionHelper;
                AbstractKeyTypeManager abstractKeyTypeManager = SsoLoginManager.pendingCallback;
                if (abstractKeyTypeManager != null) {
                    abstractKeyTypeManager.bindParams((SubmitErrorCode) this.argument);
                }
                return UnitValue.INSTANCE;
            case 7:
                ResultChecks.throwIfFailed(value);
                AbstractKeyTypeManager abstractKeyTypeManager2 = (AbstractKeyTypeManager) this.receiver;
                // A null manager is skipped without error; otherwise it is given the token.
                if (abstractKeyTypeManager2 != null) {
                    abstractKeyTypeManager2.bindKey((AuthToken) this.argument);
                }
                return UnitValue.INSTANCE;
            case 8:
                ResultChecks.throwIfFailed(value);
                SsoLoginManager ssoLoginManager = (SsoLoginManager) this.receiver;
                // Makes sure a key pair exists for the app context, fetches the login URL,
                // initializes the session helper for the passed context with 1, and then opens the
                // URL through the manager.
                Context appContext = ssoLoginManager.appContext;
                CryptoUtil.generateKeyPairIfMissing(appContext);
                String loginUrl = AuthUrls.getLoginUrl(appContext, Boolean.FALSE);
                ApiHelper sessionHelper = SsoLoginManager.sessionHelper;
                Context context = (Context) this.argument;
                sessionHelper.getInstance(context).init(context, 1);
                // getClass() fails fast with NullPointerException when no login URL was returned,
                // before the helper opens anything.
                loginUrl.getClass();
                ssoLoginManager.openChromeTab(1, null, loginUrl, false);
                return UnitValue.INSTANCE;
            case 9:
                ResultChecks.throwIfFailed(value);
                IZAFeedbackActivity iZAFeedbackActivity = (IZAFeedbackActivity) this.receiver;
                // Takes the frame at time 0 of the recorded video as a thumbnail. A null file path
                // throws at getClass() before the try; any exception inside the try is printed,
                // and null is returned.
                String str2 = ((RecordingResult) this.argument).filePath;
                str2.getClass();
                Bitmap bitmapCreateVideoThumbnail = null;
                MediaMetadataRetriever retriever = null;
                try {
                    retriever = MediaMetadataRetrieverExt.createRetriever(iZAFeedbackActivity, str2);
                    bitmapCreateVideoThumbnail = retriever.getFrameAtTime(0L);
                    return bitmapCreateVideoThumbnail;
                } catch (Exception e) {
                    e.printStackTrace();
                    return bitmapCreateVideoThumbnail;
                } finally {
                    // The release runs on every exit path, including the return inside try. Any
                    // exception from release is swallowed, so it cannot replace the bitmap or null
                    // already chosen.
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
            case 10:
                // The receiver here is the scope handed to create. Its context supplies the job
                // whose cancellation is watched while the block runs.
                CoroutineScope2 coroutineScope2 = (CoroutineScope2) this.receiver;
                ResultChecks.throwIfFailed(value);
                ScopeContext scopeContext = coroutineScope2.getScopeContext();
                Function0 block = (Function0) this.argument;
                // Runs the block on this thread, interrupting it when the scope's job is cancelled
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    ThreadInterruptState interruptState = new ThreadInterruptState();
                    // The state object is registered as a completion handler on the scope's job.
                    // The handle it gets back is stored in the state object.
                    interruptState.completionHandle = DrawableLoader.onCompletion(DrawableLoader.jobOf(scopeContext), true, interruptState);
                    AtomicIntegerFieldUpdater stateUpdater = ThreadInterruptState.STATE;
                    // Reads the atomic state in a loop. 0 is confirmed with compareAndSet, and the
                    // loop retries if another thread changed it first; 2 and 3 are accepted as
                    // they are; any other value goes to invalidState, which raises.
                    while (true) {
                        int state = stateUpdater.get(interruptState);
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                ThreadInterruptState.invalidState(state);
                                throw null;
                            }
                        } else if (!stateUpdater.compareAndSet(interruptState, state, 0)) {
                            continue;
                        }
                        try {
                            return block.invoke();
                        } finally {
                            // clearInterrupt sits in finally, so it runs whether the block returns
                            // a value or throws.
                            interruptState.clearInterrupt();
                        }
                    }
                } catch (InterruptedException e) {
                    // An InterruptedException is turned into a CancellationException that keeps
                    // the original as its cause, so callers see a cancellation.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation")
                            .initCause(e);
                }
            case 11:
                ResultChecks.throwIfFailed(value);
                // Builds a report loader from the fragment's context and the report, runs load(),
                // and returns the loader itself instead of unit.
                ReportLoader reportLoader = new ReportLoader(((KanbanReportBaseFragment) this.receiver).getFragmentContext(), (Report) this.argument, 1, null);
                reportLoader.load();
                return reportLoader;
            case 12:
                ResultChecks.throwIfFailed(value);
                CoroutineScope2 coroutineScope22 = (CoroutineScope2) this.receiver;
                LifecycleScope lifecycleScope = (LifecycleScope) this.argument;
                LifecycleOwnerRef lifecycleOwnerRef = lifecycleScope.lifecycleOwner;
                // If the owner's lifecycle state compares at or after INITIALIZED, the lifecycle
                // scope is registered with its owner. Otherwise the running coroutine's own
                // context is cancelled with no cause.
                if (lifecycleOwnerRef.getState().compareTo(LifecycleState3.INITIALIZED) >= 0) {
                    lifecycleOwnerRef.register(lifecycleScope);
                    return UnitValue.INSTANCE;
                }
                DrawableLoader.cancelContext(coroutineScope22.getScopeContext(), null);
                return UnitValue.INSTANCE;
            case 13:
                ResultChecks.throwIfFailed(value);
                AddressParts addressParts = (AddressParts) this.receiver;
                // Same as id 11 but takes its context from the address parts; returns the loaded
                // loader.
                ReportLoader reportLoader2 = new ReportLoader((Context) addressParts.context, (Report) this.argument);
                reportLoader2.load();
                return reportLoader2;
            case 14:
                ResultChecks.throwIfFailed(value);
                Iterator it = ((List) this.argument).iterator();
                // Each change event's position is included in the tracker. The result is true only
                // when the upper bound of the built range is strictly above 30: an upper bound of
                // 31 gives true, and exactly 30 gives false.
                RangeTracker rangeTracker = new RangeTracker();
                while (it.hasNext()) {
                    rangeTracker.include(((ChangeEvent) it.next()).position);
                }
                return ((Number) rangeTracker.build().range.toRange().getUpper()).intValue() > 30;
            case 15:
                ResultChecks.throwIfFailed(value);
                ToggleState3 toggleState3 = (ToggleState3) this.receiver;
                // The state value is cast to Boolean; booleanValue() throws NullPointerException
                // when it is null, before anything is saved.
                Boolean bool = (Boolean) ((MutableState3) this.argument).getValue();
                bool.booleanValue();
                toggleState3.setSavedValue(bool);
                return UnitValue.INSTANCE;
            case 16:
                // The receiver is the pair handed to create. It is posted to the view model's
                // selection, and unit is returned.
                Pair3 pair3 = (Pair3) this.receiver;
                ResultChecks.throwIfFailed(value);
                ((SearchViewModel2) this.argument).selection.post(pair3);
                return UnitValue.INSTANCE;
            case 17:
                ResultChecks.throwIfFailed(value);
                // Reads header_error, the key that id 5 writes when its token check takes the
                // error path, and passes it to fromErrorMessage. A map without that key passes
                // null.
                AccountsHelper.fromErrorMessage((String) ((Map) this.argument).get("header_error"));
                return UnitValue.INSTANCE;
            case 18:
                ResultChecks.throwIfFailed(value);
                SubmitResult submitResult = (SubmitResult) this.receiver;
                // A null or unsuccessful result skips the check on its body.
                if (submitResult != null && submitResult.success) {
                    submitResult.body.has("status");
                }
                return UnitValue.INSTANCE;
            case 19:
                ResultChecks.throwIfFailed(value);
                // A bitmap is fetched only when the document item has a request, using the current
                // activity. It goes into the result holder, not the return value; with no request
                // the holder is left as it was.
                HttpRequest httpRequest = ((DocumentItem) this.receiver).httpRequest;
                if (httpRequest != null) {
                    ResultHolder2 resultHolder2 = (ResultHolder2) this.argument;
                    FormFieldManager formFieldManager = new FormFieldManager();
                    resultHolder2.result = ImageNetworkUtil.fetchBitmap(ZCBaseUtil.currentActivity, httpRequest, formFieldManager);
                }
                return UnitValue.INSTANCE;
            case 20:
                ResultChecks.throwIfFailed(value);
                // A null file list returns null; otherwise the branch returns unit after the loop.
                List files = ((MultiFileUploadResult) this.receiver).files;
                if (files != null) {
                    ImageRegistry imageRegistry = (ImageRegistry) this.argument;
                    FieldModel fieldState = imageRegistry.fieldState;
                    // Each picked file becomes a new document item unless createUploadItem returns
                    // null or the field already holds a document with the same name. An exception
                    // for one file is swallowed, so the remaining files are still processed.
                    for (MultiFileResult multiFileResult : (List<MultiFileResult>) files) {
                        try {
                            Context context2 = imageRegistry.getContext();
                            context2.getClass();
                            MultiFileItem multiFileItemCreateUploadItem = MultiFileUtilsKt.createUploadItem(context2, multiFileResult);
                            if (multiFileItemCreateUploadItem != null && fieldState.findDocument(multiFileItemCreateUploadItem.name) == null) {
                                DocumentItem documentItem2 = new DocumentItem(fieldState.fieldDef.fieldType, multiFileItemCreateUploadItem.name);
                                documentItem2.setPath(multiFileItemCreateUploadItem.path);
                                documentItem2.setSize(multiFileItemCreateUploadItem.size);
                                documentItem2.uploaded = true;
                                documentItem2.type = multiFileItemCreateUploadItem.type;
                                documentItem2.extra = multiFileItemCreateUploadItem.extra;
                                documentItem2.status = multiFileItemCreateUploadItem.status;
                                documentItem2.flagValue = multiFileItemCreateUploadItem.flagValue;
                                fieldState.addDocument(documentItem2);
                            }
                        } catch (Exception unused) {
                        }
                        // After each file, including skipped or failed ones, the loop stops once
                        // the document count reaches the field's maxUploadCount; a null list
                        // counts as 0. Example: with a limit of 3 and 2 documents present, the
                        // first added file brings the count to 3 and the loop ends.
                        DocumentList documentList = fieldState.documentList;
                        if ((documentList != null ? documentList.getItems().size() : 0) >= imageRegistry.getZcField().maxUploadCount) {
                            break;
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                return null;
            case 21:
                ResultChecks.throwIfFailed(value);
                PreviewFragment previewFragment = (PreviewFragment) this.receiver;
                // Each view must be set. They are checked in order: progress bar, image,
                // placeholder, then not-available text. The first missing one raises an
                // uninitialized-property error, after the earlier views have already had their
                // visibility changed.
                View view = previewFragment.progressBar;
                if (view != null) {
                    // 0 and 8 are View.VISIBLE and View.GONE. The progress bar is shown, while the
                    // image, placeholder and not-available text are hidden.
                    view.setVisibility(0);
                    View view2 = previewFragment.previewImageView;
                    if (view2 != null) {
                        view2.setVisibility(8);
                        View view3 = previewFragment.placeHolder;
                        if (view3 != null) {
                            view3.setVisibility(8);
                            View view4 = previewFragment.previewNotAvailableTextView;
                            if (view4 != null) {
                                view4.setVisibility(8);
                                LifecycleScope previewScope = ComposeUtils.lifecycleScopeOf(previewFragment.getLifecycle());
                                DispatcherHolder defaultDispatcher = DispatcherDefault.instance;
                                // Loading continues in a new task, launched on the IO dispatcher
                                // within the fragment's lifecycle scope and given the request and
                                // the fragment. This branch returns as soon as the task is
                                // launched.
                                CoroutineLauncher.launch(previewScope, IoDispatcher.INSTANCE, null, new SuspendLambdaTask((HttpRequest) this.argument, previewFragment, null, 4), 2);
                                return UnitValue.INSTANCE;
                            }
                            MediaUtils2.throwUninitializedProperty("previewNotAvailableTextView");
                            throw null;
                        }
                        MediaUtils2.throwUninitializedProperty("placeHolder");
                        throw null;
                    }
                    MediaUtils2.throwUninitializedProperty("previewImageView");
                    throw null;
                }
                MediaUtils2.throwUninitializedProperty("progressBar");
                throw null;
            case 22:
                ResultChecks.throwIfFailed(value);
                MultiImagePreviewActivity multiImagePreviewActivity = (MultiImagePreviewActivity) this.receiver;
                // A null bitmap map returns null. Otherwise each bitmap is saved to a form file,
                // and the saved path is written to the item in the view model's list whose id
                // equals the map key. A key whose save or lookup throws is added to the argument
                // list.
                HashMap map = multiImagePreviewActivity.previewBitmaps;
                if (map == null) {
                    return null;
                }
                ArrayList<String> arrayList = (ArrayList) this.argument;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String str3 = (String) entry.getKey();
                    Bitmap bitmap = (Bitmap) entry.getValue();
                    try {
                        String strSaveBitmapToFormFile = FormUtils.saveBitmapToFormFile(multiImagePreviewActivity, bitmap);
                        Resource resource = (Resource) multiImagePreviewActivity.getViewModel().resourceLiveData.getValue();
                        if (resource != null) {
                            Object data = resource.data;
                            if (((ArrayList) data) != null) {
                                Iterator it2 = ((ArrayList) data).iterator();
                                Object objA = null;
                                while (it2.hasNext()) {
                                    Object next = it2.next();
                                    // The first item with a matching id is used. If none matches,
                                    // or the resource or its data is null, the saved path is
                                    // stored on no item, and the key is not added to the failed
                                    // list.
                                    if (MediaUtils2.areEqual(((MultiImageItem) next).id, str3)) {
                                        objA = next;
                                        break;
                                    }
                                }
                                MultiImageItem multiImageItem = (MultiImageItem) objA;
                                if (multiImageItem != null) {
                                    multiImageItem.path = strSaveBitmapToFormFile;
                                }
                            }
                        }
                    } catch (Exception unused2) {
                        arrayList.add(str3);
                    }
                }
                return UnitValue.INSTANCE;
            case 23:
                ResultChecks.throwIfFailed(value);
                // Same steps as id 22, but for a bottom sheet, with bitmaps taken from valueMap.
                // requireContext() throws when the fragment is not attached; because the call sits
                // inside the try, every key would then land in the failed list.
                MultiImagePreviewBottomSheetFragment multiImagePreviewBottomSheetFragment = (MultiImagePreviewBottomSheetFragment) this.receiver;
                HashMap map2 = multiImagePreviewBottomSheetFragment.valueMap;
                if (map2 == null) {
                    return null;
                }
                ArrayList<String> arrayList2 = (ArrayList) this.argument;
                for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
                    String str4 = (String) entry2.getKey();
                    Bitmap bitmap2 = (Bitmap) entry2.getValue();
                    try {
                        Context contextRequireContext = multiImagePreviewBottomSheetFragment.requireContext();
                        contextRequireContext.getClass();
                        String strSaveBitmapToFormFile2 = FormUtils.saveBitmapToFormFile(contextRequireContext, bitmap2);
                        Resource resource2 = (Resource) multiImagePreviewBottomSheetFragment.getViewModel().resourceLiveData.getValue();
                        if (resource2 != null) {
                            Object data2 = resource2.data;
                            if (((ArrayList) data2) != null) {
                                Iterator it3 = ((ArrayList) data2).iterator();
                                Object objA2 = null;
                                while (it3.hasNext()) {
                                    Object next2 = it3.next();
                                    if (MediaUtils2.areEqual(((MultiImageItem) next2).id, str4)) {
                                        objA2 = next2;
                                        break;
                                    }
                                }
                                MultiImageItem multiImageItem2 = (MultiImageItem) objA2;
                                if (multiImageItem2 != null) {
                                    multiImageItem2.path = strSaveBitmapToFormFile2;
                                }
                            }
                        }
                    } catch (Exception unused3) {
                        arrayList2.add(str4);
                    }
                }
                return UnitValue.INSTANCE;
            case 24:
                ResultChecks.throwIfFailed(value);
                Context fragmentContext = ((MultiImagePreviewFragment) this.receiver).requireContext();
                fragmentContext.getClass();
                // Returns the bitmap that DeviceCompat.loadBitmap gives for the argument string in
                // the fragment's context. A null context throws at getClass() first.
                return DeviceCompat.loadBitmap(fragmentContext, (String) this.argument, 0, 48);
            case 25:
                ResultChecks.throwIfFailed(value);
                HttpRequest httpRequest2 = (HttpRequest) this.receiver;
                // Tries ZCBaseUtil.loadBitmap first and falls back to a network fetch through the
                // current activity only when that returns null. Either way the bitmap, possibly
                // null, is stored in the result holder.
                Bitmap bitmapLoadBitmap = ZCBaseUtil.loadBitmap(httpRequest2, new FormFieldManager());
                ResultHolder2 resultHolder22 = (ResultHolder2) this.argument;
                if (bitmapLoadBitmap != null) {
                    resultHolder22.result = bitmapLoadBitmap;
                    return UnitValue.INSTANCE;
                }
                FormFieldManager formFieldManager2 = new FormFieldManager();
                resultHolder22.result = ImageNetworkUtil.fetchBitmap(ZCBaseUtil.currentActivity, httpRequest2, formFieldManager2);
                return UnitValue.INSTANCE;
            case 26:
                ResultChecks.throwIfFailed(value);
                MultiImagePreviewNewThemeActivity multiImagePreviewNewThemeActivity = (MultiImagePreviewNewThemeActivity) this.receiver;
                // Same steps as id 22, applied to the new-theme activity's previewBitmaps and its
                // view model's list.
                HashMap map3 = multiImagePreviewNewThemeActivity.previewBitmaps;
                if (map3 == null) {
                    return null;
                }
                ArrayList<String> arrayList3 = (ArrayList) this.argument;
                for (Map.Entry entry3 : (Set<Map.Entry>) map3.entrySet()) {
                    String str5 = (String) entry3.getKey();
                    Bitmap bitmap3 = (Bitmap) entry3.getValue();
                    try {
                        String strSaveBitmapToFormFile3 = FormUtils.saveBitmapToFormFile(multiImagePreviewNewThemeActivity, bitmap3);
                        Resource resource3 = (Resource) multiImagePreviewNewThemeActivity.getViewModel().resourceLiveData.getValue();
                        if (resource3 != null) {
                            Object data3 = resource3.data;
                            if (((ArrayList) data3) != null) {
                                Iterator it4 = ((ArrayList) data3).iterator();
                                Object objA3 = null;
                                while (it4.hasNext()) {
                                    Object next3 = it4.next();
                                    if (MediaUtils2.areEqual(((MultiImageItem) next3).id, str5)) {
                                        objA3 = next3;
                                        break;
                                    }
                                }
                                MultiImageItem multiImageItem3 = (MultiImageItem) objA3;
                                if (multiImageItem3 != null) {
                                    multiImageItem3.path = strSaveBitmapToFormFile3;
                                }
                            }
                        }
                    } catch (Exception unused4) {
                        arrayList3.add(str5);
                    }
                }
                return UnitValue.INSTANCE;
            case 27:
                ResultChecks.throwIfFailed(value);
                // Sets true both on the receiver state and, through setSavedValue, on the toggle
                // held in the argument state.
                Boolean saved = Boolean.TRUE;
                ((MutableState3) this.receiver).setValue(saved);
                ((ToggleState3) ((MutableState2) this.argument).getValue()).setSavedValue(saved);
                return UnitValue.INSTANCE;
            case 28:
                ResultChecks.throwIfFailed(value);
                ArrayList arrayList4 = ((XListHolder) this.receiver).componentList;
                // getClass() throws NullPointerException on a null component list. Otherwise the
                // branch returns whatever findSection gives for the name in that list.
                arrayList4.getClass();
                return SectionFinder.findSection((String) this.argument, arrayList4);
            default:
                ResultChecks.throwIfFailed(value);
                // Decodes a local bitmap for the field and path. CancellationException is rethrown
                // so coroutine cancellation still propagates; any other exception, including one
                // from a null path, yields null.
                try {
                    FormField2 formField2 = (FormField2) this.receiver;
                    String str6 = (String) this.argument;
                    str6.getClass();
                    return ImageDownloadUtil.decodeLocalBitmap(formField2.getField(), str6);
                } catch (CancellationException e2) {
                    throw e2;
                } catch (Exception unused5) {
                    return null;
                }
        }
    }

    /**
     * Constructor used by ids 10, 12 and 16. The receiver starts as null, and create fills it with
     * the value passed in.
     */
    public BackgroundTaskCoroutine3(Object $captured, Continuation $completion, int id) {
        super(2, $completion);
        this.taskId = id;
        this.argument = $captured;
    }
}
