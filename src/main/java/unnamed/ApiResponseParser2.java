/*
 * Converts JSON API responses into model objects, with the constructor's integer fixing which
 * response shape each instance reads. parseJSONResponse switches on that integer. Types 0 to 14
 * each read one shape, from user, profile and role lists to chat metadata, uploads, conversations,
 * installation state and gallery apps. Every other value falls to a workspace-list parser.
 * shouldRetry uses the same integer to widen the base retry rule for type 15. Two static helpers
 * do shared work: parseActionResult reads action payloads, including an optional header-plus-rows
 * table, and mapStrings maps a string array through a UnaryFunction and drops null results.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponseParser2 extends JsonParser {
    /**
     * Read by both parseJSONResponse and shouldRetry; being final, one instance parses a single
     * response shape for its whole life.
     */
    public final int zcResponseType;

    public ApiResponseParser2(int i) {
        this.zcResponseType = i;
    }

    /**
     * Missing action_id and message become "", a missing timestamp becomes 0, and success falls
     * back to the caller's default, so a sparse body still yields an ActionResult.
     */
    public static ActionResult parseActionResult(JSONObject rootJson, boolean defaultSuccess) {
        String actionId = rootJson.optString("action_id", "");
        String message = rootJson.optString("message", "");
        if (rootJson.has("record_id")) {
            rootJson.optString("record_id");
        }
        if (rootJson.has("conversation_id")) {
            rootJson.optString("conversation_id");
        }
        long timestamp = rootJson.optLong("timestamp", 0L);
        JSONArray tableArray = rootJson.optJSONArray("table");
        ArrayList rows;
        ArrayList headers;
        // An absent or empty table gives null headers and rows rather than empty lists, so callers
        // can tell "no table" from "table with no data rows".
        if (tableArray != null && tableArray.length() > 0) {
            // The first row holds the headers, the remaining rows the values.
            headers = new ArrayList();
            // If the first entry is not an array, headers stays an empty list but the value rows
            // below are still read from index 1.
            JSONArray headerArray = tableArray.optJSONArray(0);
            if (headerArray != null) {
                int headerCount = headerArray.length();
                for (int i = 0; i < headerCount; i++) {
                    // optString turns any cell into text and missing cells into "", so headers and
                    // cells are always strings.
                    headers.add(headerArray.optString(i, ""));
                }
            }
            rows = new ArrayList();
            int length = tableArray.length();
            // Starts at 1 because index 0 is the header row; for [["a","b"],["1","2"],["3"]] this
            // yields rows [["1","2"],["3"]], and rows are not padded to the header count.
            for (int i = 1; i < length; i++) {
                JSONArray rowArray = tableArray.optJSONArray(i);
                // Entries that are not arrays are skipped, so rows can hold fewer than length - 1
                // entries.
                if (rowArray != null) {
                    ArrayList rowValues = new ArrayList();
                    int rowLength = rowArray.length();
                    for (int j = 0; j < rowLength; j++) {
                        rowValues.add(rowArray.optString(j, ""));
                    }
                    rows.add(rowValues);
                }
            }
        } else {
            headers = null;
            rows = null;
        }
        boolean success = rootJson.optBoolean("success", defaultSuccess);
        return new ActionResult(timestamp, message, success, actionId, headers, rows);
    }

    /**
     * Each element must be a string, or getString throws JSONException and stops the whole
     * mapping; null results from the mapper are dropped, so three inputs whose middle one maps to
     * null give a two-element list.
     */
    public static ArrayList mapStrings(JSONArray jSONArray, UnaryFunction mapper) throws JSONException {
        ArrayList arrayList = new ArrayList();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            String value = jSONArray.getString(i);
            Object mapped = mapper.invoke(value);
            if (mapped != null) {
                arrayList.add(mapped);
            }
        }
        return arrayList;
    }

    @Override
    public boolean shouldRetry(int statusCode) {
        switch (this.zcResponseType) {
            case 15:
                return super.shouldRetry(statusCode) || statusCode == 1170;
            default:
                return super.shouldRetry(statusCode);
        }
    }

    @Override
    public final Object parseJSONResponse(int statusCode, JSONObject rootJson) throws JSONException, ApiException {
        switch (this.zcResponseType) {
            case 0: {
                JSONArray usersArray = rootJson.optJSONArray("users");
                // Only a missing users array is an error; an empty array returns an empty list.
                if (usersArray == null) {
                    throw ApiErrors.invalidResponse("Users not found in the response");
                }
                ArrayList users = new ArrayList();
                int length = usersArray.length();
                for (int i = 0; i < length; i++) {
                    // A non-object element or a missing email_id, user_id or status throws and
                    // aborts the whole list; display_name is optional and becomes "".
                    JSONObject userJson = usersArray.getJSONObject(i);
                    String emailId = userJson.getString("email_id");
                    String userId = userJson.getString("user_id");
                    Object zuid = userJson.opt("zuid");
                    if (zuid != null) {
                        // Only type-checked, the value is not used.
                        String zuidString = (String) zuid;
                    }
                    String displayName = userJson.optString("display_name");
                    String statusText = userJson.getString("status");
                    int status;
                    // The match is case-sensitive and expects lower-case values here, unlike type
                    // 3; "Active" would take the invalid branch.
                    if (statusText.equals("inactive")) {
                        status = 0;
                    } else {
                        if (!statusText.equals("active")) {
                            // An unknown status reports the error and returns null for the whole
                            // response, discarding users already collected.
                            ParseErrors.report("Invalid status: ".concat(statusText));
                            return null;
                        }
                        status = 1;
                    }
                    users.add(new WorkspaceUser(status, emailId, userId, displayName));
                }
                return users;
            }
            case 1: {
                JSONArray profilesArray = rootJson.optJSONArray("user_profiles");
                if (profilesArray == null) {
                    throw ApiErrors.invalidResponse("Profiles not found in response");
                }
                ArrayList profiles = new ArrayList();
                int length = profilesArray.length();
                for (int i = 0; i < length; i++) {
                    // Both link_name and display_name are required for each profile; one bad
                    // element throws for the whole array.
                    JSONObject profileJson = profilesArray.getJSONObject(i);
                    String linkName = profileJson.getString("link_name");
                    String displayName = profileJson.getString("display_name");
                    profiles.add(new UserProfile(linkName, displayName));
                }
                return profiles;
            }
            case 2: {
                JSONArray rolesArray = rootJson.optJSONArray("roles");
                if (rolesArray == null) {
                    throw ApiErrors.invalidResponse("Roles not found in response");
                }
                ArrayList roles = new ArrayList();
                int length = rolesArray.length();
                for (int i = 0; i < length; i++) {
                    // Same shape and rules as profiles: each role needs link_name and
                    // display_name.
                    JSONObject roleJson = rolesArray.getJSONObject(i);
                    String linkName = roleJson.getString("link_name");
                    String displayName = roleJson.getString("display_name");
                    roles.add(new UserRole(linkName, displayName));
                }
                return roles;
            }
            case 3: {
                JSONArray usersArray = rootJson.optJSONArray("users");
                if (usersArray == null) {
                    throw ApiErrors.invalidResponse("Users not found in the response");
                }
                ArrayList users = new ArrayList();
                int length = usersArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject userJson = usersArray.getJSONObject(i);
                    String emailId = userJson.getString("email_id");
                    // Unlike type 0, zuid, profile_name and role_name are required here and
                    // user_id is not read.
                    String zuid = userJson.getString("zuid");
                    String profileName = userJson.getString("profile_name");
                    String roleName = userJson.getString("role_name");
                    String displayName = userJson.optString("display_name");
                    String statusText = userJson.getString("status");
                    int status;
                    // This shape uses capitalised "Active"/"Inactive"; any other value reports and
                    // returns null for the whole list.
                    if (statusText.equals("Inactive")) {
                        status = 0;
                    } else {
                        if (!statusText.equals("Active")) {
                            ParseErrors.report("Invalid status: ".concat(statusText));
                            return null;
                        }
                        status = 1;
                    }
                    users.add(new AppUser(status, emailId, zuid, displayName, profileName, roleName));
                }
                return users;
            }
            case 4:
                // A "result" object is preferred when present; if "result" exists but is not an
                // object, optJSONObject gives null and the root is parsed instead.
                if (rootJson.has("result")) {
                    JSONObject result = rootJson.optJSONObject("result");
                    if (result != null) {
                        // Success defaults to true only when the status code is 3000, so a body
                        // without "success" is judged by the status code.
                        return parseActionResult(result, statusCode == 3000);
                    }
                }
                return parseActionResult(rootJson, statusCode == 3000);
            case 5: {
                // meta is required; getJSONObject throws if it is missing.
                JSONObject meta = rootJson.getJSONObject("meta");
                String appLinkName = meta.optString("application_link_name", "");
                String userId = meta.optString("user_id", "");
                String userName = meta.optString("user_name", "");
                String chatLinkName = meta.optString("chat_link_name", "");
                meta.optInt("conversation_count", 0);
                meta.optLong("timestamp", 0L);
                // has() keeps absent keys as null, so callers can tell "not sent" apart from an
                // empty string.
                String avatar = meta.has("avatar") ? meta.optString("avatar") : null;
                String welcomeMessage = meta.has("welcome_message") ? meta.optString("welcome_message") : null;
                boolean fileUploadAllowed = meta.optBoolean("file_upload_allowed", false);
                String initialMessage;
                if (meta.has("initial_message")) {
                    String rawInitialMessage = meta.optString("initial_message");
                    // A blank initial message is treated the same as an absent one.
                    initialMessage = TextChecks.isBlank(rawInitialMessage) ? null : rawInitialMessage;
                } else {
                    initialMessage = null;
                }
                // feature_enabled defaults to true; the warning stores its inverse, so
                // feature_enabled false with a warning_message gives a ChatWarning flagged true.
                boolean featureEnabled = meta.optBoolean("feature_enabled", true);
                ChatWarning warning;
                if (meta.has("warning_message")) {
                    // getString throws if warning_message is present but not a string.
                    String warningMessage = meta.getString("warning_message");
                    warning = new ChatWarning(warningMessage, !featureEnabled);
                } else {
                    warning = null;
                }
                ArrayList suggestions = new ArrayList();
                JSONArray suggestionArray = meta.optJSONArray("suggestions");
                if (suggestionArray != null) {
                    int length = suggestionArray.length();
                    for (int i = 0; i < length; i++) {
                        // Suggestions may be objects with a description or plain strings; for
                        // ["Hi", {"description":""}, {"description":"Go"}] the result is "Hi" and
                        // "Go".
                        JSONObject suggestionJson = suggestionArray.optJSONObject(i);
                        if (suggestionJson != null) {
                            String description = suggestionJson.optString("description", "");
                            if (!TextChecks.isBlank(description)) {
                                TextChecks.isBlank(suggestionJson.optString("operation", ""));
                                TextChecks.isBlank(suggestionJson.optString("module", ""));
                                suggestions.add(new ChatSuggestion(description));
                            }
                        } else {
                            String description = suggestionArray.optString(i, "");
                            if (!TextChecks.isBlank(description)) {
                                suggestions.add(new ChatSuggestion(description));
                            }
                        }
                    }
                }
                return new ChatMeta(appLinkName, userId, userName, chatLinkName, avatar, welcomeMessage, suggestions, fileUploadAllowed, featureEnabled, warning, initialMessage);
            }
            case 6: {
                // title is required; getString throws when it is missing or not a string.
                String title = rootJson.getString("title");
                return title;
            }
            case 7: {
                // result is required; conversation_id becomes null when absent.
                JSONObject result = rootJson.getJSONObject("result");
                String conversationId = result.has("conversation_id") ? result.optString("conversation_id") : null;
                result.optBoolean("is_new_conversation", false);
                ArrayList files = new ArrayList();
                JSONArray fileArray = result.optJSONArray("files");
                if (fileArray != null) {
                    int length = fileArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject fileJson = fileArray.optJSONObject(i);
                        // Only entries whose status equals "success" are kept; failed or
                        // non-object entries are dropped, so files can be shorter than the array.
                        if (fileJson != null && ObjectChecks.areEqual(fileJson.optString("status", ""), "success")) {
                            String fileName = fileJson.optString("file_name", "");
                            String originalFileName = fileJson.optString("original_file_name", "");
                            fileJson.optLong("file_size", 0L);
                            fileJson.optLong("timestamp", 0L);
                            String stratusKey = fileJson.optString("stratus_key", "");
                            files.add(new UploadedFile(fileName, originalFileName, stratusKey));
                        }
                    }
                }
                return new UploadResult(conversationId, files);
            }
            case 8: {
                // Conversations are looked up at the top level first, then under "result".
                JSONArray conversationArray = rootJson.optJSONArray("conversations");
                if (conversationArray == null) {
                    JSONObject result = rootJson.optJSONObject("result");
                    if (result != null) {
                        conversationArray = result.optJSONArray("conversations");
                    } else {
                        conversationArray = null;
                    }
                    if (conversationArray == null) {
                        // With neither location present, EmptyItems.instance is returned instead
                        // of a new list.
                        return EmptyItems.instance;
                    }
                }
                ArrayList conversations = new ArrayList();
                int length = conversationArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject conversationJson = conversationArray.optJSONObject(i);
                    if (conversationJson != null) {
                        String id = conversationJson.optString("id", "");
                        String title = conversationJson.optString("title", "");
                        String createdBy = conversationJson.optString("created_by", "");
                        // created_date is 0 when absent; when present, getLong throws if it is not
                        // numeric.
                        long createdDate = conversationJson.has("created_date") ? conversationJson.getLong("created_date") : 0L;
                        conversations.add(new ConversationSummary(createdDate, id, title, createdBy));
                    }
                }
                return conversations;
            }
            case 9: {
                InstallationStatus installationStatus;
                // With a result object, status 2 needs both a "completed" installation state and
                // an app_link_name; anything else becomes -1. getString throws if
                // app_installation_status is missing.
                if (rootJson.has("result")) {
                    JSONObject result = rootJson.getJSONObject("result");
                    if (ObjectChecks.areEqual(result.getString("app_installation_status"), "completed")
                            && result.has("app_link_name")) {
                        String appLinkName = result.getString("app_link_name");
                        installationStatus = new InstallationStatus(2, appLinkName);
                    } else {
                        installationStatus = new InstallationStatus(-1, null);
                    }
                } else {
                    // Without a result object, a top-level "success" maps to status 1 with no link
                    // name; any other value maps to -1.
                    installationStatus = ObjectChecks.areEqual(rootJson.optString("status"), "success") ? new InstallationStatus(1, null) : new InstallationStatus(-1, null);
                }
                return installationStatus;
            }
            case 10: {
                JSONObject result = rootJson.optJSONObject("result");
                if (result == null) {
                    throw ApiErrors.invalidResponse("result not found in response");
                }
                String statusText = result.getString("app_installation_status");
                int status;
                // "in-progress" maps to 1, "completed" to 2, and any other text to -1.
                if (statusText.equals("in-progress")) {
                    status = 1;
                } else if (statusText.equals("completed")) {
                    status = 2;
                } else {
                    status = -1;
                }
                InstallationStatus installationStatus;
                if (status == 2) {
                    // The link name is required only for a completed installation; getString
                    // throws if a completed result lacks it.
                    String appLinkName = result.getString("app_link_name");
                    installationStatus = new InstallationStatus(status, appLinkName);
                } else {
                    installationStatus = new InstallationStatus(status, null);
                }
                return installationStatus;
            }
            case 11: {
                JSONArray applicationsArray = rootJson.optJSONArray("applications");
                if (applicationsArray == null) {
                    throw ApiErrors.invalidResponse("Applications not found in Gallery App Response");
                }
                ArrayList apps = new ArrayList();
                int length = applicationsArray.length();
                for (int i = 0; i < length; i++) {
                    // Each app needs unique_name and application_name or the whole list throws.
                    JSONObject appJson = applicationsArray.getJSONObject(i);
                    String uniqueName = appJson.getString("unique_name");
                    String applicationName = appJson.getString("application_name");
                    // Optional fields below are assigned only when their keys exist, so otherwise
                    // the values from this constructor stay.
                    GalleryApp galleryApp = new GalleryApp("", applicationName, uniqueName, false, null);
                    // info_title, info_tag_line and both colours use getString and throw on a
                    // present non-string value; info_description uses optString and accepts any
                    // value.
                    if (appJson.has("info_title")) {
                        galleryApp.infoTitle = appJson.getString("info_title");
                    }
                    if (appJson.has("info_description")) {
                        galleryApp.infoDescription = appJson.optString("info_description");
                    }
                    if (appJson.has("info_tag_line")) {
                        galleryApp.infoTagLine = appJson.getString("info_tag_line");
                    }
                    if (appJson.has("background_color")) {
                        galleryApp.backgroundColor = appJson.getString("background_color");
                    }
                    if (appJson.has("foreground_color")) {
                        galleryApp.foregroundColor = appJson.getString("foreground_color");
                    }
                    // icon_type defaults to 3 and icon_name to "" when absent.
                    galleryApp.iconType = appJson.optInt("icon_type", 3);
                    galleryApp.iconName = appJson.optString("icon_name");
                    JSONArray categoriesArray = appJson.optJSONArray("categories");
                    // Absent category or industry arrays leave the field null; present arrays are
                    // mapped through GalleryValueMapper, with mapped nulls dropped by mapStrings.
                    galleryApp.categories = categoriesArray != null ? mapStrings(categoriesArray, new GalleryValueMapper(this, 11)) : null;
                    JSONArray industriesArray = appJson.optJSONArray("industries");
                    galleryApp.industries = industriesArray != null ? mapStrings(industriesArray, new GalleryValueMapper(this, 12)) : null;
                    JSONArray infoBlocksArray = appJson.optJSONArray("info_blocks");
                    // info_blocks stays at its constructor value when absent; when present, every
                    // block needs icon_name, title and description.
                    if (infoBlocksArray != null) {
                        ArrayList infoBlocks = new ArrayList();
                        int blockCount = infoBlocksArray.length();
                        for (int j = 0; j < blockCount; j++) {
                            JSONObject blockJson = infoBlocksArray.getJSONObject(j);
                            String iconName = blockJson.getString("icon_name");
                            String title = blockJson.getString("title");
                            String description = blockJson.getString("description");
                            GalleryAppInfoBlock infoBlock = new GalleryAppInfoBlock();
                            infoBlock.iconName = iconName;
                            infoBlock.title = title;
                            infoBlock.description = description;
                            infoBlocks.add(infoBlock);
                        }
                        galleryApp.infoBlocks = infoBlocks;
                    }
                    apps.add(galleryApp);
                }
                return apps;
            }
            case 12: {
                JSONObject organizationDetails = rootJson.optJSONObject("organization_details");
                // A missing organization_name throws JSONException from getString, not the
                // invalid-response error below.
                if (organizationDetails != null) {
                    String organizationName = organizationDetails.getString("organization_name");
                    if (organizationName != null) {
                        return organizationName;
                    }
                }
                throw ApiErrors.invalidResponse("Organization details not found in the response");
            }
            case 13: {
                // Returns "" when message is absent.
                String message = rootJson.optString("message");
                return message;
            }
            case 14:
                // Returns a Boolean that is true only when status equals "success".
                return ObjectChecks.areEqual(rootJson.optString("status"), "success");
            default: {
                // Status 1170 becomes an ApiException that uses the body's message, or a localized
                // fallback when message is absent.
                if (statusCode == 1170) {
                    String message = rootJson.optString("message", LocalizedStrings.instance().getString("an_error_has_occured"));
                    String errorCode = TextFormat.prefixed(statusCode, "Error code: ");
                    throw new ApiException(1170, 16, 0, message, errorCode);
                }
                WorkspaceListResponse workspaceListResponse = new WorkspaceListResponse();
                ArrayList workspaces = new ArrayList();
                boolean hasCreateWorkspacePermission = rootJson.optBoolean("has_create_workspace_permission", false);
                // workspaces is required; getJSONArray throws if it is missing.
                JSONArray workspacesArray = rootJson.getJSONArray("workspaces");
                int length = workspacesArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject workspaceJson = workspacesArray.getJSONObject(i);
                    boolean isMyWorkspace = workspaceJson.optBoolean("my_workspace", false);
                    boolean isDefault = workspaceJson.optBoolean("isdefault", false);
                    String id = workspaceJson.optString("id");
                    String name = workspaceJson.optString("name");
                    boolean isC6Workspace = workspaceJson.optBoolean("is_c6_workspace", false);
                    boolean isCreateAppPermitted = workspaceJson.optBoolean("is_create_app_permitted", false);
                    boolean isOnboardingUser = workspaceJson.optBoolean("is_onboarding_user", false);
                    JSONObject permissionsJson = workspaceJson.optJSONObject("create_app_permissions");
                    // create_app_permissions and plan_details each become an OfflineInfo of two
                    // flags in the order read; an absent object leaves the field null.
                    OfflineInfo offlineInfo = permissionsJson != null ? new OfflineInfo(permissionsJson.optBoolean("create_with_zia", false), permissionsJson.optBoolean("gallery_app", false)) : null;
                    JSONObject additionalInfoJson = workspaceJson.optJSONObject("additional_info");
                    // An absent additional_info leaves the field null; otherwise both flags
                    // default to false.
                    FieldSetting fieldSetting = additionalInfoJson != null ? new FieldSetting(Boolean.valueOf(additionalInfoJson.optBoolean("is_platform_ai_connected", false)), additionalInfoJson.optBoolean("is_multi_modal_supported", false), 0) : null;
                    JSONObject planDetailsJson = workspaceJson.optJSONObject("plan_details");
                    OfflineInfo offlineInfo2 = planDetailsJson != null ? new OfflineInfo(planDetailsJson.optBoolean("is_free_plan", false), planDetailsJson.optBoolean("is_app_limit_reached", false)) : null;
                    boolean isPayloadEncryptionEnabled = workspaceJson.optBoolean("is_payload_encryption_enabled", false);
                    boolean ownsWorkspace = workspaceJson.optBoolean("my_workspace", false);
                    AppSelection appSelection = new AppSelection(id, name, ownsWorkspace);
                    appSelection.createAppPermitted = isCreateAppPermitted;
                    appSelection.onboardingUser = isOnboardingUser;
                    appSelection.createAppPermissions = offlineInfo;
                    appSelection.additionalInfo = fieldSetting;
                    appSelection.planDetails = offlineInfo2;
                    appSelection.payloadEncryptionEnabled = isPayloadEncryptionEnabled;
                    appSelection.c6Workspace = isC6Workspace;
                    // An entry can be both the owned and the default workspace, and it is always
                    // added to the list as well; if several entries carry a flag, the last one
                    // wins.
                    if (isMyWorkspace) {
                        workspaceListResponse.myWorkspace = appSelection;
                    }
                    if (isDefault) {
                        workspaceListResponse.defaultWorkspace = appSelection;
                    }
                    workspaces.add(appSelection);
                }
                workspaceListResponse.hasCreateWorkspacePermission = hasCreateWorkspacePermission;
                workspaceListResponse.workspaces = workspaces;
                return workspaceListResponse;
            }
        }
    }
}
