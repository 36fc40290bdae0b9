/*
 * Builds the network requests an augmented-reality viewer makes, for a source chosen by kind: 0
 * for a form field (FORM), 1 for a page (PAGE), and any other value for a report record field
 * (REPORT). j loads AR sets, which only pages support; z requests marker data for a list of AR set
 * ids; o requests download of one model's file; r wraps a model's external URL in a request whose
 * x-stratus-extra header carries JSON naming where the model belongs. URLs built here start with
 * the server URL plus /api/v2/<app link>/<app name>. Download and marker requests built here add
 * environment headers when the app's requested stage is not production.
 */
package unnamed;

import com.zoho.creator.ui.base.ar.interfaces.ARClientHelper;
import com.zoho.creator.ui.base.ar.model.ARViewerInputData;
import com.zoho.creator.ui.base.ar.model.FormARViewerInputData;
import com.zoho.creator.ui.base.ar.model.ReportARViewerInputData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds no state but kind, which is fixed at construction, so one shared instance per kind serves
 * every caller.
 */
public final class ArViewerHelper implements ARClientHelper {
    /**
     * Shared instances, created in the static block below with kinds 0, 1 and 2.
     */
    public static final ArViewerHelper FORM;
    public static final ArViewerHelper PAGE;
    public static final ArViewerHelper REPORT;
    /**
     * Selects the branch in each of j, o, r and z: 0 is form, 1 is page, and anything else is
     * report.
     */
    public final int kind;

    /**
     * Loads AR sets for the viewer. Only the page kind fetches, handing the page component and the
     * list to PageFetchHelper; the form kind throws with a message requiring fetched sets to be
     * passed in, and the report kind throws as unsupported.
     */
    @Override
    public final Object j(ARViewerInputData inputData, List list, Continuation continuation) {
        switch (kind) {
            case 0:
                throw new RuntimeException("Ensure fetched arsets passed to ar viewer");
            case 1:
                // The continuation is cast to Continuation2, so callers must pass that type or the
                // cast fails.
                return PageFetchHelper.kindNine.fetchArSets(inputData.a, list, (Continuation2) continuation);
            default:
                throw new UnsupportedOperationException("Not applicable for Report");
        }
    }

    /**
     * Builds the request that downloads one AR model's file. Form fields delegate to
     * FormLookupHelper with model.filePath; pages and report records build the ARdownload URL
     * here. A non-report input given to the report kind is logged and yields null, so callers must
     * handle a null request.
     */
    @Override
    public final HttpRequest o(ARViewerInputData inputData, ArModel model) {
        // A null model fails here at once with a NullPointerException, before any branch runs.
        model.getClass();
        switch (kind) {
            case 0: {
                // The form kind needs FormARViewerInputData; any other input type fails this cast.
                FormField formField = ((FormARViewerInputData) inputData).e;
                return FormLookupHelper.buildArDownloadRequest(formField, model.filePath);
            }
            case 1: {
                ViewComponent viewComponent = inputData.a;
                String filePath = model.filePath;
                viewComponent.getClass();
                ArrayList appLinkParams = AppHelper.getAppLinkParams(false, false);
                appLinkParams.add(new NameValuePair("filepath", filePath));
                // For page "p" in app "a" under app link "s", the URL is
                // <server>/api/v2/s/a/page/p/ARdownload, and the file path travels as the filepath
                // parameter.
                String url = StringFormatter.finishBuilder(StringFormatter.startBuilder(AppHelper.getServerUrl(), "/api/v2/", viewComponent.getAppLink(), "/", viewComponent.getAppName()), "/page/", viewComponent.componentLinkName, "/ARdownload");
                AppDetails appDetails = viewComponent.appDetails;
                SupportInfo supportInfo = new SupportInfo(null, appDetails, null);
                DeploymentStage stage = appDetails.requestedStage;
                DemoUser demoUser = appDetails.demoUser;
                // Non-production environments send the stage and demo user as headers.
                HashMap headers;
                if (stage != DeploymentStage.PRODUCTION) {
                    headers = new HashMap<>();
                    ToastUtil.putEnvironment(Environment2.Companion, stage, headers, "environment");
                    if (demoUser != null) {
                        String userId = demoUser.userId;
                        // A demo user whose id is the string "-1" sends no demo_user_id header;
                        // only the environment header is set.
                        if (!userId.equals("-1")) {
                            headers.put("demo_user_id", userId);
                        }
                    }
                } else {
                    // Production requests pass null headers rather than an empty map.
                    headers = null;
                }
                return new HttpRequest(url, appLinkParams, supportInfo, headers);
            }
            default: {
                HttpRequest httpRequest;
                if (inputData instanceof ReportARViewerInputData) {
                    ChannelConfig channelConfig = inputData.a;
                    ReportARViewerInputData reportARViewerInputData = (ReportARViewerInputData) inputData;
                    String backendIdToDisplay = reportARViewerInputData.f;
                    FormField3 formField3 = reportARViewerInputData.e;
                    // The report branch reads the model from inputData.b, not from the model
                    // argument, which is only null-checked above.
                    ArModel arModel = inputData.b;
                    // The pair gives the report component and the record id; both become path
                    // segments of the URL.
                    Pair3 recordKey = ApiCalls.findRecordKey(formField3, backendIdToDisplay);
                    ViewComponent viewComponent2 = (FieldFormatter) recordKey.first;
                    String str = (String) recordKey.second;
                    String appLink = viewComponent2.getAppLink();
                    String appName = viewComponent2.getAppName();
                    String str2 = viewComponent2.componentLinkName;
                    String fieldLinkName = formField3.fieldLinkName;
                    String str3 = arModel.filePath;
                    String str4 = arModel.relatedRecId;
                    AppDetails appDetails = channelConfig.appDetails;
                    ArrayList appLinkParams2 = AppHelper.getAppLinkParams(false, false);
                    ListUtil.addParam("filepath", str3, appLinkParams2);
                    // relatedRecId is sent only when it is present and not blank.
                    if (str4 != null && !StringUtils.isBlank(str4)) {
                        ListUtil.addParam("relatedRecId", str4, appLinkParams2);
                    }
                    StringBuilder builder = StringFormatter.startBuilder(AppHelper.getServerUrl(), "/api/v2/", appLink, "/", appName);
                    ListUtil.appendAll(builder, "/report/", str2, "/", str);
                    // The resulting URL is <server>/api/v2/<app link>/<app
                    // name>/report/<report>/<record id>/<field>/ARdownload.
                    String url = StringFormatter.finishBuilder(builder, "/", fieldLinkName, "/ARdownload");
                    SupportInfo supportInfo = new SupportInfo(null, appDetails, null);
                    DeploymentStage stage = appDetails.requestedStage;
                    DemoUser demoUser = appDetails.demoUser;
                    HashMap headers;
                    if (stage != DeploymentStage.PRODUCTION) {
                        headers = new HashMap<>();
                        ToastUtil.putEnvironment(Environment2.Companion, stage, headers, "environment");
                        if (demoUser != null) {
                            String userId = demoUser.userId;
                            if (!userId.equals("-1")) {
                                headers.put("demo_user_id", userId);
                            }
                        }
                    } else {
                        headers = null;
                    }
                    httpRequest = new HttpRequest(url, appLinkParams2, supportInfo, headers);
                    // After the request is built, parent link entries derived from the field and
                    // the displayed record id are passed with the parameters to addJsonEntries.
                    ApiCalls.addJsonEntries(ListUtils.asMutableList(appLinkParams2), ApiCalls.buildParentLinkJson(formField3, backendIdToDisplay));
                } else {
                    Logger8.report("Unexpected ar-viewer input data");
                    httpRequest = null;
                }
                return httpRequest;
            }
        }
    }

    /**
     * Builds a request for a model served from an external URL, adding an x-stratus-extra header
     * whose JSON names the module, app link, app and component. It returns null when the model has
     * no non-blank externalUrl, or when the report kind gets another input type. Any throwable,
     * checked JSON exceptions included, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public final HttpRequest r(ARViewerInputData inputData, ArModel model) {
        try {
            HttpRequest httpRequest = null;
            // A null model fails here with a NullPointerException before any branch runs.
            model.getClass();
            switch (kind) {
                case 0: {
                    FormField formField = ((FormARViewerInputData) inputData).e;
                    String externalUrl = model.externalUrl;
                    if (externalUrl != null && !StringUtils.isBlank(externalUrl)) {
                        FormTemplate formTemplate = formField.form;
                        String formLinkName;
                        if (formField.child) {
                            // A subform field is reported against its parent form.
                            FormTemplate parentForm = formTemplate.currentSubForm.form;
                            formLinkName = formTemplate.currentSubForm.form.componentLinkName;
                            // For a child field the subform field replaces it, so fieldlinkname
                            // below names the subform field, not the inner field.
                            formField = formTemplate.currentSubForm;
                            formTemplate = parentForm;
                        } else {
                            formLinkName = formField.form.componentLinkName;
                        }
                        String fieldLinkName = formField.fieldLinkName;
                        JSONObject object = new JSONObject();
                        object.put("module", "forms");
                        object.put("sharedBy", formTemplate.getAppLink());
                        object.put("applinkname", formTemplate.getAppName());
                        object.put("formlinkname", formLinkName);
                        object.put("fieldlinkname", fieldLinkName);
                        DeploymentStage stage = formTemplate.appDetails.requestedStage;
                        // Unlike the download requests, the environment is always written here,
                        // production included, as the stage mapped through
                        // Environment2Companion.urlFor.
                        object.put("environment", Environment2Companion.urlFor(stage));
                        String extra = object.toString();
                        if (!StringUtils.isBlank(externalUrl)) {
                            HashMap headers = ToastUtil.hashMapOf("x-stratus-extra", extra);
                            // The external URL is parsed into the request, with its owner marked
                            // as external media.
                            httpRequest = AppHelper.parseUrlQuery(externalUrl, new SupportInfo(null, new Media(OwnerType.EXTERNAL, null, null, false), null), headers);
                        }
                    }
                    return httpRequest;
                }
                case 1: {
                    ViewComponent viewComponent = inputData.a;
                    String cameraExtraParam = model.externalUrl;
                    viewComponent.getClass();
                    if (cameraExtraParam != null && !StringUtils.isBlank(cameraExtraParam)) {
                        JSONObject object = new JSONObject();
                        object.put("module", "pages");
                        object.put("sharedBy", viewComponent.getAppLink());
                        object.put("applinkname", viewComponent.getAppName());
                        // Pages send pagelinkname and no fieldlinkname.
                        object.put("pagelinkname", viewComponent.componentLinkName);
                        DeploymentStage stage = viewComponent.appDetails.requestedStage;
                        object.put("environment", Environment2Companion.urlFor(stage));
                        String extra = object.toString();
                        if (!StringUtils.isBlank(cameraExtraParam)) {
                            HashMap headers = ToastUtil.hashMapOf("x-stratus-extra", extra);
                            httpRequest = AppHelper.parseUrlQuery(cameraExtraParam, new SupportInfo(null, new Media(OwnerType.EXTERNAL, null, null, false), null), headers);
                        }
                    }
                    return httpRequest;
                }
                default:
                    if (inputData instanceof ReportARViewerInputData) {
                        ChannelConfig channelConfig = inputData.a;
                        ReportARViewerInputData reportARViewerInputData = (ReportARViewerInputData) inputData;
                        String backendIdToDisplay = reportARViewerInputData.f;
                        FormField3 formField3 = reportARViewerInputData.e;
                        // As in o, the report model comes from inputData.b, not from the model
                        // argument.
                        ArModel arModel = inputData.b;
                        String accessExtraParam = arModel.externalUrl;
                        if (accessExtraParam != null && !StringUtils.isBlank(accessExtraParam)) {
                            Pair3 recordKey = ApiCalls.findRecordKey(formField3, backendIdToDisplay);
                            ViewComponent viewComponent2 = (FieldFormatter) recordKey.first;
                            String recordId = (String) recordKey.second;
                            JSONObject object = new JSONObject();
                            object.put("module", "reports");
                            object.put("sharedBy", viewComponent2.getAppLink());
                            object.put("applinkname", viewComponent2.getAppName());
                            object.put("viewlinkname", viewComponent2.componentLinkName);
                            object.put("fieldlinkname", formField3.fieldLinkName);
                            object.put("recordid", recordId);
                            // The related record id is added only when it is not blank.
                            if (!StringUtils.isBlank(arModel.relatedRecId)) {
                                object.put("relatedRecId", arModel.relatedRecId);
                            }
                            JSONObject buildParentLinkJson = ApiCalls.buildParentLinkJson(formField3, backendIdToDisplay);
                            // Every key of the parent link JSON is copied in, replacing any
                            // same-named key set above; for example a parent "recordid" would
                            // replace the record id. environment is written after this loop, so
                            // its value always wins.
                            Iterator<String> keys = buildParentLinkJson.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                object.put(next, buildParentLinkJson.get(next));
                            }
                            DeploymentStage stage = channelConfig.appDetails.requestedStage;
                            object.put("environment", Environment2Companion.urlFor(stage));
                            String extra = object.toString();
                            if (!StringUtils.isBlank(accessExtraParam)) {
                                HashMap headers = ToastUtil.hashMapOf("x-stratus-extra", extra);
                                httpRequest = AppHelper.parseUrlQuery(accessExtraParam, new SupportInfo(null, new Media(OwnerType.EXTERNAL, null, null, false), null), headers);
                            }
                        }
                    } else {
                        Logger8.report("Unexpected ar-viewer input data");
                    }
                    return httpRequest;
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw never runs; it only marks the end of the
            // branch for the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the request that fetches marker data for the given AR set ids, sent comma-joined, so
     * ids "a" and "b" become "a,b". Forms and pages build it here; the report kind throws as
     * unsupported.
     */
    @Override
    public final HttpRequest z(ARViewerInputData inputData, List arSetIds) {
        HashMap headers = null;
        switch (kind) {
            case 0: {
                FormField formField = ((FormARViewerInputData) inputData).e;
                String fieldLinkName = formField.fieldLinkName;
                FormTemplate formTemplate = formField.form;
                String formLinkName;
                if (formField.child) {
                    // A subform field is addressed as "subform.field" on its parent form.
                    FormTemplate parentForm = formTemplate.currentSubForm.form;
                    formLinkName = formTemplate.currentSubForm.form.componentLinkName;
                    // For subform field "items" and inner field "photo", fieldLinkName becomes
                    // "items.photo", and the URL uses the parent form's link name.
                    fieldLinkName = ListUtil.concat(formTemplate.currentSubForm.fieldLinkName, ".", fieldLinkName);
                    formTemplate = parentForm;
                } else {
                    formLinkName = formTemplate.componentLinkName;
                }
                // Because formTemplate was reassigned above for child fields, subform parameters
                // come from the parent form's template.
                ArrayList subformParams = CreatorFormHelper.buildSubformParams(formTemplate, formTemplate.extraParams, false);
                AppDetails appDetails = formTemplate.appDetails;
                String sharedBy = formTemplate.getAppLink();
                String appLinkName = formTemplate.getAppName();
                int i = formTemplate.viewMode;
                SupportInfo supportInfo = new SupportInfo(appDetails, ComponentType.FORM, "AR field API", formLinkName, "Action: Form ARmarkers download");
                // The form request starts from an empty parameter list, unlike the page marker
                // request and the download requests, which start from getAppLinkParams.
                ArrayList params = new ArrayList<>();
                params.add(new NameValuePair("formAccessType", String.valueOf(i)));
                params.add(new NameValuePair("ar_set_ids", ListUtils3.joinToString(arSetIds, ",", null, null, null, 62)));
                params.addAll(subformParams);
                StringBuilder builder = StringFormatter.startBuilder(AppHelper.getServerUrl(), "/api/v2/", sharedBy, "/", appLinkName);
                ListUtil.appendAll(builder, "/form/", formLinkName, "/field/", fieldLinkName);
                // Resulting URL: <server>/api/v2/<app link>/<app
                // name>/form/<form>/field/<field>/ARmarkers.
                String url = builder.append("/ARmarkers").toString();
                DeploymentStage stage = appDetails.requestedStage;
                DemoUser demoUser = appDetails.demoUser;
                HashMap formHeaders;
                if (stage != DeploymentStage.PRODUCTION) {
                    formHeaders = new HashMap<>();
                    ToastUtil.putEnvironment(Environment2.Companion, stage, formHeaders, "environment");
                    if (demoUser != null) {
                        String userId = demoUser.userId;
                        if (!userId.equals("-1")) {
                            formHeaders.put("demo_user_id", userId);
                        }
                    }
                } else {
                    formHeaders = null;
                }
                return new HttpRequest(url, params, supportInfo, formHeaders);
            }
            case 1: {
                ViewComponent viewComponent = inputData.a;
                viewComponent.getClass();
                ArrayList appLinkParams = AppHelper.getAppLinkParams(false, false);
                appLinkParams.add(new NameValuePair("ar_set_ids", ListUtils3.joinToString(arSetIds, ",", null, null, null, 62)));
                String url = StringFormatter.finishBuilder(StringFormatter.startBuilder(AppHelper.getServerUrl(), "/api/v2/", viewComponent.getAppLink(), "/", viewComponent.getAppName()),
                        "/page/", viewComponent.componentLinkName, "/ARmarkers");
                AppDetails appDetails = viewComponent.appDetails;
                SupportInfo supportInfo = new SupportInfo(null, appDetails, null);
                DeploymentStage stage = appDetails.requestedStage;
                DemoUser demoUser = appDetails.demoUser;
                // For production, headers keeps its initial null, matching the null the other
                // branches pass.
                if (stage != DeploymentStage.PRODUCTION) {
                    headers = new HashMap<>();
                    ToastUtil.putEnvironment(Environment2.Companion, stage, headers, "environment");
                    if (demoUser != null) {
                        String userId = demoUser.userId;
                        if (!userId.equals("-1")) {
                            headers.put("demo_user_id", userId);
                        }
                    }
                }
                return new HttpRequest(url, appLinkParams, supportInfo, headers);
            }
            default:
                throw new UnsupportedOperationException("Not applicable for Report");
        }
    }

    /**
     * Rethrows any Throwable without wrapping it. The cast to T is erased at runtime, so checked
     * exceptions pass without being declared, and the RuntimeException return type lets callers
     * write throw sneakyThrow(...) to end a branch.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Only kinds 0 and 1 are matched explicitly, so REPORT with kind 2 reaches every default
        // branch.
        ArViewerHelper arViewerHelper = new ArViewerHelper(0);
        FORM = arViewerHelper;
        PAGE = new ArViewerHelper(1);
        REPORT = new ArViewerHelper(2);
    }

    public ArViewerHelper(int kind) {
        this.kind = kind;
    }
}
