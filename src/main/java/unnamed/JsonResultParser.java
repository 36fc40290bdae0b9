/*
 * Turns a JSON response object into one of six result shapes, picked by the kind fixed at
 * construction: app info (0), a component entry (1), app-menu configuration with its spaces (2),
 * app info plus parsed sections and components (3), one space with its sections (4), or chat
 * history (every other kind; the conversation-id constructor always selects 5). parse reads source
 * either as the AppDetails context or as the fallback conversation id for that branch. When a
 * required JSON object is absent, parse raises ApiException, while an absent optional object
 * leaves its part of the result null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zoho.creator.analytics.ExceptionReporter;

public final class JsonResultParser extends JsonParser {
    /**
     * Selects the parse branch. Kinds 0 to 4 each have their own case, and every other value falls
     * through to chat-history parsing.
     */
    public final int kind;
    /**
     * Holds an AppDetails from the first constructor or a String from the second. parse casts it
     * according to kind, so kinds 0 to 4 need an AppDetails and other kinds need a String; a
     * mismatch throws ClassCastException.
     */
    public final Object source;

    public JsonResultParser(AppDetails source, int kind) {
        super();
        this.kind = kind;
        // Fails fast with NullPointerException on a null source, before anything is stored.
        source.getClass();
        this.source = source;
    }

    public JsonResultParser(String conversationId) {
        super();
        this.kind = 5;
        // A null conversation id is rejected here, so the chat-history fallback id in parse is
        // never null.
        conversationId.getClass();
        this.source = conversationId;
    }

    @Override
    public final Object parse(int statusCode, JSONObject result) throws JSONException, ApiException {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            // app_info is mandatory for this kind. Its encryption flag defaults to false, and the
            // same object goes to parseAppData along with the AppDetails source.
            case 0: {
                JSONObject appInfoJson = result.optJSONObject("app_info");
                if (appInfoJson == null) {
                    throw ErrorDataHolder.createApiException("App info not available in response");
                }
                Logger5 logger = ConverterRegistry2.logger;
                boolean encryptionEnabled = appInfoJson.optBoolean("is_payload_encryption_enabled", false);
                ParsedFrameHeader info = new ParsedFrameHeader(encryptionEnabled, 11);
                AppData appData = ApiResponseParser.parseAppData(appInfoJson, (AppDetails) obj);
                // features is optional. When present, offline defaults to false and app-menu
                // enablement defaults to true; when absent, the result carries null offline info.
                JSONObject featuresJson = result.optJSONObject("features");
                OfflineInfo offlineInfo;
                if (featuresJson != null) {
                    boolean offline = featuresJson.optBoolean("offline", false);
                    boolean isAppMenuEnabled = featuresJson.optBoolean("is_app_menu_enabled", true);
                    offlineInfo = new OfflineInfo(offline, isAppMenuEnabled);
                } else {
                    offlineInfo = null;
                }
                return new AppInfo(info, appData, offlineInfo);
            }
            case 1: {
                // The component object is required. If parseFormItem returns null, this branch
                // returns null instead of throwing.
                JSONObject csojsonObject = result.optJSONObject("component");
                if (csojsonObject == null) {
                    throw ErrorDataHolder.createApiException("Space object is not receiving");
                }
                AccountInfo2 accountInfo2 = (AccountInfo2) MiscUtils.parseFormItem((AppDetails) obj, null, csojsonObject);
                CacheEntry2 cacheEntry2;
                if (accountInfo2 == null) {
                    cacheEntry2 = null;
                } else {
                    // space_id stays null unless the key exists, and is_favourite defaults to
                    // false.
                    String optString2 = csojsonObject.has("space_id") ? csojsonObject.getString("space_id") : null;
                    boolean z = csojsonObject.optBoolean("is_favourite", false);
                    cacheEntry2 = new CacheEntry2(accountInfo2, optString2, z);
                }
                return cacheEntry2;
            }
            case 2: {
                ArrayList arrayList;
                ToolbarOptions toolbarOptions;
                // Both configurations and spaces must be present under app_menu_components. A
                // missing piece leaves its variable null, and the check after this block then
                // throws.
                if (result.has("app_menu_components")) {
                    JSONObject appMenuComponentsJsonObject = result.getJSONObject("app_menu_components");
                    if (appMenuComponentsJsonObject.has("configurations")) {
                        JSONObject configJsonObject = appMenuComponentsJsonObject.getJSONObject("configurations");
                        configJsonObject.getClass();
                        boolean showSpaceIcon = configJsonObject.optBoolean("space_icons", false);
                        boolean showSectionIcon = configJsonObject.optBoolean("section_icons", false);
                        boolean showComponentIcon = configJsonObject.optBoolean("component_icons", false);
                        String iconType = configJsonObject.optString("icon_type", "zc-li-solid");
                        // For platform value 7, the three icon flags from configurations are
                        // ignored and all forced to true; only the icon type is still read.
                        if (((AppDetails) obj).platform == 7) {
                            toolbarOptions = new ToolbarOptions(iconType, true, true, true);
                        } else {
                            toolbarOptions = new ToolbarOptions(iconType, showSpaceIcon, showSectionIcon, showComponentIcon);
                        }
                    } else {
                        toolbarOptions = null;
                    }
                    if (appMenuComponentsJsonObject.has("spaces")) {
                        // Each space needs id, link_name and display_name, and getString throws
                        // JSONException if one is missing. icon_name is optional and becomes null.
                        // An empty spaces array yields an empty, non-null list.
                        arrayList = new ArrayList<>();
                        JSONArray spacesjsonArray = appMenuComponentsJsonObject.getJSONArray("spaces");
                        int length = spacesjsonArray.length();
                        for (int i2 = 0; i2 < length; i2++) {
                            JSONObject localeTagJsonObject = spacesjsonArray.getJSONObject(i2);
                            localeTagJsonObject.getClass();
                            String id = localeTagJsonObject.getString("id");
                            String linkName = localeTagJsonObject.getString("link_name");
                            String displayName = localeTagJsonObject.getString("display_name");
                            String iconName = localeTagJsonObject.has("icon_name") ? localeTagJsonObject.getString("icon_name") : null;
                            id.getClass();
                            linkName.getClass();
                            displayName.getClass();
                            arrayList.add(new LocaleTag(id, linkName, displayName, iconName));
                        }
                    } else {
                        arrayList = null;
                    }
                } else {
                    arrayList = null;
                    toolbarOptions = null;
                }
                // Only null values fail this check, so an empty space list still produces a
                // ProviderConfig. The exception pairs a localized message with a fixed diagnostic
                // text.
                if (toolbarOptions == null || arrayList == null) {
                    String stringResource = CommonUtils.getStringResource("an_error_has_occured");
                    throw new ApiException(stringResource, "App menu config is null / Space list is empty", 2, 8);
                }
                return new ProviderConfig(toolbarOptions, arrayList);
            }
            case 3: {
                AppDetails appDetails = (AppDetails) obj;
                // Unlike kind 0, app_info is optional here. Without it, both the frame header and
                // appData3 stay null, which later affects approval component ids.
                JSONObject appInfoJsonObject = result.optJSONObject("app_info");
                AppData appData3;
                ParsedFrameHeader parsedFrameHeader;
                if (appInfoJsonObject != null) {
                    Logger5 logger5 = ConverterRegistry2.logger;
                    boolean encryptionEnabled = appInfoJsonObject.optBoolean("is_payload_encryption_enabled", false);
                    parsedFrameHeader = new ParsedFrameHeader(encryptionEnabled, 11);
                    appData3 = ApiResponseParser.parseAppData(appInfoJsonObject, appDetails);
                } else {
                    appData3 = null;
                    parsedFrameHeader = null;
                }
                // Missing sections leave sectionList null. That makes responseListData null, and
                // applyOfflineState then receives null items.
                JSONArray sectionsJsonArray = result.optJSONArray("sections");
                ArrayList sectionList;
                if (sectionsJsonArray != null) {
                    sectionList = new ArrayList<>();
                    int length2 = sectionsJsonArray.length();
                    for (int i2 = 0; i2 < length2; i2++) {
                        JSONObject sectionItem = sectionsJsonArray.getJSONObject(i2);
                        // Section fields fall back to defaults: empty names, not hidden, section
                        // id "-1" and no approval.
                        String sectionDisplayName = sectionItem.optString("display_name", "");
                        String sectionLinkName = sectionItem.optString("link_name", "");
                        boolean isSectionHidden = sectionItem.optBoolean("is_hidden", false);
                        String sectionHeader = sectionItem.optString("section_id", "-1");
                        boolean approval = sectionItem.optBoolean("is_approval", false);
                        String modifiedTime = sectionItem.optString("modified_time", null);
                        // When modified_time is present it must be a numeric string; otherwise
                        // Long.parseLong throws NumberFormatException and the whole parse fails.
                        if (modifiedTime != null) {
                            long parseLong = Long.parseLong(modifiedTime);
                            new Date(parseLong);
                        }
                        sectionHeader.getClass();
                        sectionLinkName.getClass();
                        sectionDisplayName.getClass();
                        appDetails.getClass();
                        ParcelableRecord sectionObj = new ParcelableRecord(appDetails, sectionHeader, sectionLinkName, sectionDisplayName, 1, isSectionHidden, null);
                        sectionObj.approval = approval;
                        JSONObject iconDetails = sectionItem.optJSONObject("icon_details");
                        // Icon type defaults to 1 and the icon text to empty; the icon class stays
                        // null when absent.
                        if (iconDetails != null) {
                            String icon = iconDetails.optString("icon", "");
                            sectionObj.setIcon(iconDetails.optInt("icon_type", 1), icon);
                            sectionObj.setIconClass(iconDetails.optString("icon_class", null));
                        }
                        JSONArray componentsJsonArray = sectionItem.optJSONArray("components");
                        if (componentsJsonArray != null) {
                            ArrayList visibleComponents = new ArrayList<>();
                            ArrayList hiddenComponents = new ArrayList<>();
                            int length3 = componentsJsonArray.length();
                            // Starts true and turns false only when a visible component is kept.
                            // So an empty components array, or one holding only hidden or UNKNOWN
                            // components, marks the section all hidden; for example, one hidden
                            // component plus one UNKNOWN component leaves it true.
                            boolean isAllComponentsHidden = true;
                            for (int i3 = 0; i3 < length3; i3++) {
                                JSONObject componentItem = componentsJsonArray.getJSONObject(i3);
                                String componentDisplayName = componentItem.optString("display_name", null);
                                String componentLinkName = componentItem.optString("link_name", null);
                                String addRecordLabel = componentItem.optString("add_record_title", "");
                                String addRecordMessage = componentItem.optString("edit_record_title", "");
                                int type = componentItem.optInt("type", -1);
                                int reportType = componentItem.optInt("report_type", -1);
                                ComponentType componentType;
                                // With an explicit type, the page type comes from type plus
                                // report_type (default -1). Without a type, only approval sections
                                // are accepted and the type is derived from the link name; any
                                // other section throws ApiException.
                                if (componentItem.has("type")) {
                                    componentType = ComponentTypeCompanion.resolvePageType(type, reportType);
                                } else {
                                    if (!approval) {
                                        String stringResource2 = CommonUtils.getStringResource("an_error_has_occured");
                                        throw new ApiException(stringResource2, "Section - Component Type is null", 5, 8);
                                    }
                                    // link_name defaults to null, so an approval component without
                                    // it fails here with NullPointerException.
                                    componentLinkName.getClass();
                                    componentType = ComponentTypeCompanion.fromLabel(componentLinkName);
                                }
                                // The two approval component types get fixed link names, whatever
                                // the JSON says.
                                if (componentType == ComponentType.APPROVALS_PENDING) {
                                    componentLinkName = "zc_pending";
                                } else if (componentType == ComponentType.APPROVALS_COMPLETED) {
                                    componentLinkName = "zc_completed";
                                }
                                // These checks run before the UNKNOWN filter, so even a component
                                // that will be discarded throws NullPointerException if it lacks
                                // display_name or a link name.
                                componentDisplayName.getClass();
                                componentLinkName.getClass();
                                ViewComponent componentObj = new ViewComponent(appDetails, componentType, componentDisplayName, componentLinkName);
                                // Components whose type resolves to UNKNOWN are built but added to
                                // neither list.
                                if (componentType != ComponentType.UNKNOWN) {
                                    componentObj.setDefaultDate(componentItem.optString("default_date", null));
                                    componentObj.notificationEnabled = componentItem.optBoolean("is_notification_enabled", false);
                                    try {
                                        // A component id is assigned only when the app's sortKey
                                        // is non-empty and not "-1"; otherwise componentId keeps
                                        // whatever ViewComponent holds.
                                        if (!MediaUtils2.areEqual(appDetails.sortKey, "-1") && appDetails.sortKey.length() > 0) {
                                            String localeId;
                                            switch (componentObj.type) {
                                                // Approval entries build their id from the app
                                                // config prefix: for example, prefix "p1" gives
                                                // "p1_-100" for pending and "p1_-101" for completed.
                                                // With no app_info, the getClass check on appData3
                                                // throws, and the catch below handles it.
                                                case APPROVALS_PENDING:
                                                    appData3.getClass();
                                                    localeId = (String) appData3.config.idPrefix + "_-100";
                                                    break;
                                                case APPROVALS_COMPLETED:
                                                    appData3.getClass();
                                                    localeId = (String) appData3.config.idPrefix + "_-101";
                                                    break;
                                                default:
                                                    // Other components take component_id, which defaults
                                                    // to "-1".
                                                    localeId = componentItem.optString("component_id", "-1");
                                                    localeId.getClass();
                                                    break;
                                            }
                                            componentObj.componentId = localeId;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CreatorApiClient client = CreatorApiClient.INSTANCE;
                                        String message = CommonUtils.concatPair("Invalid Component ID in SectionList",
                                                componentItem.optString("component_id", ""));
                                        if (CreatorApiClient.analyticsHandler != null) {
                                            ExceptionReporter.report(message, e, null);
                                        }
                                    }
                                    // is_stateless is read for every component but kept only for
                                    // forms, together with the add-record and edit-record titles.
                                    boolean isFormstateless = componentItem.optBoolean("is_stateless", false);
                                    if (componentObj.type == ComponentType.FORM) {
                                        componentObj.multiTypeHolder = new MultiTypeHolder(addRecordLabel, addRecordMessage, Boolean.valueOf(isFormstateless), 16);
                                    }
                                    componentObj.hidden = componentItem.optBoolean("is_hidden", false);
                                    CreatorApiClient apiClient = CreatorApiClient.INSTANCE;
                                    JSONObject componentIconDetails = componentItem.optJSONObject("icon_details");
                                    if (componentIconDetails != null) {
                                        String componentIcon = componentIconDetails.optString("icon", "");
                                        componentObj.setIcon(componentIconDetails.optInt("icon_type", 1), componentIcon);
                                        componentObj.setIconClass(componentIconDetails.optString("icon_class", null));
                                    }
                                    // Location settings default to radius "100", latitude and
                                    // longitude 0.0, and units 1, which is stored as mode.
                                    componentObj.customLocation = componentItem.optBoolean("is_custom_location", false);
                                    String radius = componentItem.optString("radius", "100");
                                    radius.getClass();
                                    componentObj.radius = radius;
                                    componentObj.longitude = componentItem.optDouble("longitude", 0.0d);
                                    componentObj.latitude = componentItem.optDouble("latitude", 0.0d);
                                    componentObj.mode = componentItem.optInt("units", 1);
                                    // Hidden components go to a separate list instead of being
                                    // dropped.
                                    if (componentObj.hidden) {
                                        hiddenComponents.add(componentObj);
                                    } else {
                                        visibleComponents.add(componentObj);
                                        isAllComponentsHidden = false;
                                    }
                                }
                            }
                            // These three are set only when the section has a components array;
                            // otherwise the section keeps its defaults.
                            sectionObj.setComponents(visibleComponents);
                            sectionObj.hiddenComponents = hiddenComponents;
                            sectionObj.allHidden = isAllComponentsHidden;
                        }
                        // Every section is kept, even one with no components or with all of them
                        // hidden.
                        sectionList.add(sectionObj);
                    }
                } else {
                    sectionList = null;
                }
                JSONObject featuresJsonObject = result.optJSONObject("features");
                OfflineInfo offlineInfo2;
                if (featuresJsonObject != null) {
                    boolean offline = featuresJsonObject.optBoolean("offline", false);
                    boolean isAppMenuEnabled2 = featuresJsonObject.optBoolean("is_app_menu_enabled", true);
                    offlineInfo2 = new OfflineInfo(offline, isAppMenuEnabled2);
                } else {
                    offlineInfo2 = null;
                }
                ResponseListData responseListData;
                if (sectionList != null) {
                    responseListData = new ResponseListData(sectionList);
                } else {
                    responseListData = null;
                }
                SectionsResult sectionsResult = new SectionsResult(parsedFrameHeader, appData3, offlineInfo2, responseListData);
                Logger5 logger = ConverterRegistry2.logger;
                // Offline info and app data are read back through the AppInfo held by
                // SectionsResult, not through the local variables.
                AppInfo appInfo2 = sectionsResult.appInfo;
                AppData appData2 = appInfo2.appData;
                OfflineInfo offlineInfo3 = appInfo2.offlineInfo;
                // When offline info exists, the global settings can force offline to false before
                // the flag is passed to applyOfflineState along with the section items.
                if (offlineInfo3 != null) {
                    if (CreatorApiClient.settings.isOfflineDisabled()) {
                        offlineInfo3.offline = false;
                    }
                    ApiResponseParser.applyOfflineState(responseListData != null ? responseListData.items : null, offlineInfo3.offline);
                }
                // For a session whose owner matches one specific product and portal pair, the app
                // data limit is set to 1000; other sessions leave it unchanged.
                if (appData2 != null) {
                    MultiRoleHolder multiRoleHolder = CreatorApiClient.appSession;
                    if (multiRoleHolder != null) {
                        AppInfo2 sessionOwner = (AppInfo2) multiRoleHolder.owner;
                        if ("biapps".equals(sessionOwner.product) && "sample-portal".equals(sessionOwner.portal)) {
                            appData2.limit = 1000;
                        }
                    }
                }
                return sectionsResult;
            }
            case 4: {
                // The space object is required, as are its id, link_name, display_name and
                // sections; icon_name is optional.
                if (!result.has("space")) {
                    throw ErrorDataHolder.createApiException("Space object is not receiving");
                }
                JSONObject spaceJsonObject = result.getJSONObject("space");
                spaceJsonObject.getClass();
                String id2 = spaceJsonObject.getString("id");
                String linkName2 = spaceJsonObject.getString("link_name");
                String displayName2 = spaceJsonObject.getString("display_name");
                String iconName2 = spaceJsonObject.has("icon_name") ? spaceJsonObject.getString("icon_name") : null;
                if (!spaceJsonObject.has("sections")) {
                    throw ErrorDataHolder.createApiException("Sections are not receiving in space");
                }
                JSONArray csjsonArray = spaceJsonObject.getJSONArray("sections");
                csjsonArray.getClass();
                // Each section JSON goes through this DispatchingLambda2, bound to this parser and
                // the space id. Null results are dropped, so the extension list can be shorter
                // than the JSON array.
                DispatchingLambda2 sectionParser = new DispatchingLambda2(25, this, id2);
                ArrayList arrayList5 = new ArrayList<>();
                int length5 = csjsonArray.length();
                for (int i2 = 0; i2 < length5; i2++) {
                    JSONObject consmjsonObject = csjsonArray.getJSONObject(i2);
                    consmjsonObject.getClass();
                    Object section = sectionParser.invoke(consmjsonObject);
                    if (section != null) {
                        arrayList5.add(section);
                    }
                }
                id2.getClass();
                linkName2.getClass();
                displayName2.getClass();
                LocaleTag localeTag = new LocaleTag(id2, linkName2, displayName2, iconName2);
                localeTag.extensions = arrayList5;
                return localeTag;
            }
            default: {
                ChatHistory chatHistory = new ChatHistory();
                // The response's conversation_id wins, with source as the fallback. A blank value
                // from either leaves the ChatHistory default in place.
                String opt = result.optString("conversation_id", (String) obj);
                opt.getClass();
                if (!StringUtils.isBlank(opt)) {
                    chatHistory.conversationId = opt;
                }
                // A missing or blank last_message_id becomes null.
                String opt2 = result.optString("last_message_id");
                opt2.getClass();
                chatHistory.lastMessageId = StringUtils.isBlank(opt2) ? null : opt2;
                // next_last_message_id may be JSON null, missing, or any value. Other values are
                // stringified, so a number 42 becomes "42", and blank text becomes null.
                Object opt3 = result.opt("next_last_message_id");
                if (!MediaUtils2.areEqual(opt3, JSONObject.NULL) && opt3 != null) {
                    String opt4 = opt3.toString();
                    chatHistory.nextLastMessageId = StringUtils.isBlank(opt4) ? null : opt4;
                } else {
                    chatHistory.nextLastMessageId = null;
                }
                JSONArray jSONArray = result.optJSONArray("display_messages");
                if (jSONArray != null) {
                    // j is the running fallback timestamp. It starts at the current time and is
                    // updated to each added message's timestamp, so a message without one inherits
                    // the previous message's value; for example, timestamps (none, 1000, none)
                    // become (now, 1000, 1000).
                    long j = System.currentTimeMillis();
                    int length4 = jSONArray.length();
                    for (int i6 = 0; i6 < length4; i6++) {
                        // Entries that are not JSON objects are skipped. role is required, and
                        // getString throws JSONException if it is absent.
                        JSONObject optJSONObject = jSONArray.optJSONObject(i6);
                        if (optJSONObject != null) {
                            String string = optJSONObject.getString("role");
                            Object opt5 = optJSONObject.opt("content");
                            MessageItem messageItem;
                            // A message with no content key is dropped without touching the
                            // running timestamp.
                            if (opt5 == null) {
                                messageItem = null;
                            } else {
                                long optLong = optJSONObject.optLong("timestamp", j);
                                JSONObject optJSONObject2 = optJSONObject.optJSONObject("file_map");
                                ArrayList attachments;
                                // Each file_map entry with a non-blank key and a non-blank value
                                // becomes an attachment. If none qualify, the list is null rather
                                // than empty.
                                if (optJSONObject2 != null && optJSONObject2.length() != 0) {
                                    attachments = new ArrayList<>();
                                    Iterator<String> keys = optJSONObject2.keys();
                                    while (keys.hasNext()) {
                                        String str3 = keys.next();
                                        String optString = optJSONObject2.optString(str3, "");
                                        str3.getClass();
                                        if (!StringUtils.isBlank(str3)) {
                                            optString.getClass();
                                            if (!StringUtils.isBlank(optString)) {
                                                attachments.add(new AIChatAttachment(str3, optString));
                                            }
                                        }
                                    }
                                    if (attachments.isEmpty()) {
                                        attachments = null;
                                    }
                                } else {
                                    attachments = null;
                                }
                                MessageContent flowElement;
                                // JSON-object content is parsed by FlowConvert. When that yields
                                // text content and attachments exist, the content is rebuilt with
                                // first argument 4 and the attachments.
                                if (opt5 instanceof JSONObject) {
                                    flowElement = FlowConvert.parseContent((JSONObject) opt5);
                                    if (attachments != null && !attachments.isEmpty() && flowElement instanceof TextMessageContent) {
                                        String text = ((TextMessageContent) flowElement).text;
                                        flowElement = new TextMessageContent(4, text, attachments);
                                    }
                                } else if (opt5 instanceof String) {
                                    String str4 = (String) opt5;
                                    String trimmed = StringUtils.trim(str4).toString();
                                    // String content that looks like a JSON object after trimming
                                    // is parsed as one. A parse failure, or any other string,
                                    // becomes plain text built from the untrimmed original.
                                    if (StringUtils2.startsWith(trimmed, "{", false) && StringUtils2.endsWith(trimmed, "}", false)) {
                                        try {
                                            flowElement = FlowConvert.parseContent(new JSONObject(trimmed));
                                        } catch (Throwable e1) {
                                            flowElement = new TextMessageContent(6, str4, null);
                                        }
                                    } else {
                                        flowElement = new TextMessageContent(6, str4, null);
                                    }
                                    if (attachments != null && !attachments.isEmpty() && flowElement instanceof TextMessageContent) {
                                        String text = ((TextMessageContent) flowElement).text;
                                        flowElement = new TextMessageContent(4, text, attachments);
                                    }
                                } else {
                                    // Other content types, such as numbers or booleans, are
                                    // stringified into text content.
                                    String str7 = opt5.toString();
                                    flowElement = new TextMessageContent(6, str7, null);
                                    if (attachments != null && !attachments.isEmpty()) {
                                        flowElement = new TextMessageContent(4, str7, attachments);
                                    }
                                }
                                // The message id comes from IdGenerator.DEFAULT, not from the
                                // JSON.
                                long messageId = IdGenerator.DEFAULT.nextLong();
                                string.getClass();
                                // Only the exact role "assistant" gives direction 2; "user" and
                                // any other role, such as "system", give 1.
                                int direction = string.equals("user") || !string.equals("assistant") ? 1 : 2;
                                messageItem = new MessageItem(messageId, direction, optLong, flowElement);
                            }
                            if (messageItem != null) {
                                j = messageItem.timestamp;
                                chatHistory.addMessage(messageItem);
                            }
                        }
                    }
                }
                return chatHistory;
            }
        }
    }
}
