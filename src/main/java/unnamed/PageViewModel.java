/*
 * Backs a page screen. Its state lives in several ResultChannels, a page cache and an event
 * channel exposed as eventFlow. Static helpers turn JSON into app-link and element lists and
 * resolve page metadata against a host. loadItems starts an UpdateAction in the view model's
 * scope, but only while resultState holds a DesignStudioRoute with a host. currentConfig reads the
 * config only while resultState holds a PageDataHolder. The JSON parsers skip entries that are not
 * objects or have blank keys. If an IllegalArgumentException is raised they stop and return the
 * entries gathered so far.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.AsyncProperties;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class PageViewModel extends ZcComponentViewModel {

    public final Application application;

    public final ResultChannel resultState;
    public final ResultChannel loadingState;
    public final ResultChannel pageState;
    public final ResultChannel errorState;
    public final ResultChannel currentState;
    public final LinkedHashMap pageCache;
    public final ResultChannel navigationState;

    public final EventChannel eventChannel;
    public final ForwardingFlow eventFlow;

    public JobHandle activeJob;
    public boolean isRefreshing;
    public boolean isLoading;

    public PageViewModel(Application application) {
        super(application);
        this.application = application;
        this.resultState = new ResultChannel();
        // Only loadingState is given a starting value, Boolean.FALSE.
        this.loadingState = new ResultChannel(Boolean.FALSE);
        this.pageState = new ResultChannel();
        this.errorState = new ResultChannel();
        this.currentState = new ResultChannel();
        this.pageCache = new LinkedHashMap<>();
        this.navigationState = new ResultChannel();
        this.eventChannel = nie.b(16, 5, null);
        // eventFlow is built from eventChannel, so eventChannel must be assigned first.
        this.eventFlow = iai.p(this.eventChannel);
    }

    /**
     * Returns a pair of maps: element values first, text values second. Both are
     * ComposeDefaults.INSTANCE when the JSON is null, blank or not an object, when it has no
     * "pageMeta", or when no mapping id appears in pageMeta. Example: pageMeta keys a and b with
     * mapping ids a and c keep only a. If a resolves to an ElementHolder, the result is ({a:
     * element}, empty).
     */
    public static final Pair3 resolvePageMeta(PageViewModel pageViewModel,
                                              JsBridgeHost host,
                                              String json,
                                              ArrayList mappings,
                                              RenderSettings settings) {

        ComposeDefaults empty = ComposeDefaults.INSTANCE;
        if (json != null && !StringUtils.isBlank(json)) {
            SerializedValue2 e = ParserConfig.DEFAULT.parseToElement(json);
            JsonObject2 obj = e instanceof JsonObject2 ? (JsonObject2) e : null;

            if (obj == null) {
                return new Pair3(empty, empty);
            } else {
                SerializedValue2 pageMetaElement = (SerializedValue2) obj.get("pageMeta");

                if (pageMetaElement != null) {
                    JsonObject2 pageMetaObj = JsonElements.asJsonObject(pageMetaElement);
                    List arrayList = new ArrayList();
                    // Keeps only the pageMeta entries whose key equals a mapping id. The output
                    // follows the order of the mappings list.
                    for (RelatedElement entry : (ArrayList<RelatedElement>) mappings) {
                        SerializedValue2 elemValue =
                                (SerializedValue2) pageMetaObj.get(entry.id);
                        Pair3 pair = elemValue != null ? new Pair3(entry.id, elemValue) : null;
                        if (pair != null) {
                            arrayList.add(pair);
                        }
                    }

                    Map sourceMap = ListUtils2.toMap((List) arrayList);
                    JsonObject2 metaMap = new JsonObject2(sourceMap);
                    // Returns before resolving, so host.resolvedValues is not touched when nothing
                    // matched.
                    if (sourceMap.isEmpty())
                        return new Pair3(empty, empty);

                    LinkedHashMap resolvedMeta = ColorUtils3.resolveValues(host.context, metaMap, settings);
                    // Every resolved entry is merged into the host before filtering, including
                    // values that are neither ElementHolder nor TextHolder.
                    host.resolvedValues.putAll(resolvedMeta);

                    List elementList = new ArrayList();
                    // Two passes over the same LinkedHashMap split the entries by holder type,
                    // each keeping insertion order. Entries of any other type appear in neither
                    // map.
                    for (Map.Entry entry : (Set<Map.Entry>) resolvedMeta.entrySet()) {
                        String key = (String) entry.getKey();
                        JsonElement2 value = (JsonElement2) entry.getValue();
                        ElementHolder holder =
                                value instanceof ElementHolder ? (ElementHolder) value : null;
                        Pair3 pair = holder != null ? new Pair3(key, holder.element) : null;
                        if (pair != null) {
                            elementList.add(pair);
                        }
                    }

                    Map elements = ListUtils2.toMap((List) elementList);
                    List textList = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) resolvedMeta.entrySet()) {
                        String key = (String) entry.getKey();
                        JsonElement2 value = (JsonElement2) entry.getValue();
                        TextHolder textHolder =
                                value instanceof TextHolder ? (TextHolder) value : null;
                        Pair3 pair = textHolder != null ? new Pair3(key, textHolder.text) : null;
                        if (pair != null) {
                            textList.add(pair);
                        }
                    }

                    Map texts = ListUtils2.toMap((List) textList);
                    return new Pair3(elements, texts);
                } else {
                    return new Pair3(empty, empty);
                }
            }
        } else {
            return new Pair3(empty, empty);
        }
    }

    /**
     * Builds one AppLinkEntry per object element whose appLinkName and formLinkName are both
     * non-blank. A missing or JSON-null name reads as "", so such elements are dropped. Example:
     * {"appLinkName":"crm","formLinkName":""} adds nothing. A null array returns tl5.a.
     */
    public static List parseAppLinks(JsonArray2 array) {
        if (array == null) {
            return tl5.a;
        }
        List links = new ArrayList();

        try {
            for (SerializedValue2 element : (List<SerializedValue2>) array.content) {
                JsonObject2 obj = element instanceof JsonObject2 ? (JsonObject2) element : null;
                if (obj == null) {
                    continue;
                }

                SerializedValue2 appNameElement = (SerializedValue2) obj.get("appLinkName");
                JsonPrimitiveBase appNamePrimitive;
                String appName;
                if (appNameElement != null
                        && !((appNamePrimitive = JsonElements.asPrimitive(appNameElement)) instanceof JsonNullValue)) {
                    appName = appNamePrimitive.getText();
                } else {
                    appName = null;
                }
                if (appName == null) {
                    appName = "";
                }

                SerializedValue2 formNameElement = (SerializedValue2) obj.get("formLinkName");
                JsonPrimitiveBase formNamePrimitive;
                String formName;
                if (formNameElement != null
                        && !((formNamePrimitive = JsonElements.asPrimitive(formNameElement)) instanceof JsonNullValue)) {
                    formName = formNamePrimitive.getText();
                } else {
                    formName = null;
                }
                if (formName == null) {
                    formName = "";
                }

                // ownerZuid and environment are read only when both names pass this check.
                if (!StringUtils.isBlank(appName) && !StringUtils.isBlank(formName)) {
                    SerializedValue2 ownerElement = (SerializedValue2) obj.get("ownerZuid");
                    if (ownerElement != null) {
                        JsonPrimitiveBase ownerPrimitive = JsonElements.asPrimitive(ownerElement);
                        try {
                            // the owner value is read but not used
                            JsonElements.ensureValid(ownerPrimitive);
                        } catch (JsonValidationException ignored) {
                        }
                    }

                    SerializedValue2 environmentElement = (SerializedValue2) obj.get("environment");
                    if (environmentElement != null) {
                        JsonPrimitiveBase environmentPrimitive = JsonElements.asPrimitive(environmentElement);
                        String environment;
                        if (environmentPrimitive instanceof JsonNullValue) {
                            environment = null;
                        } else {
                            environment = environmentPrimitive.getText();
                        }

                        // the environment value is read but not used
                        if (environment != null) {
                            environment.toLowerCase(Locale.ROOT);
                        }
                    }

                    // The entry is created before elemIds is read so related elements can be
                    // appended. It is added to links only after that, so an exception part way
                    // through leaves it out.
                    AppLinkEntry entry = new AppLinkEntry(appName, formName);
                    Object elemIdsElement = obj.get("elemIds");
                    JsonArray2 elemIdsArray =
                            elemIdsElement instanceof JsonArray2 ? (JsonArray2) elemIdsElement : null;
                    // A missing or non-array elemIds still adds the entry, with no related
                    // elements.
                    if (elemIdsArray != null) {
                        for (SerializedValue2 elemElement : (List<SerializedValue2>) elemIdsArray.content) {
                            JsonObject2 elemObj =
                                    elemElement instanceof JsonObject2 ? (JsonObject2) elemElement : null;
                            if (elemObj == null) {
                                continue;
                            }

                            SerializedValue2 idElement = (SerializedValue2) elemObj.get("id");
                            JsonPrimitiveBase idPrimitive;
                            String elemId;
                            if (idElement != null
                                    && !((idPrimitive = JsonElements.asPrimitive(idElement)) instanceof JsonNullValue)) {
                                elemId = idPrimitive.getText();
                            } else {
                                elemId = null;
                            }
                            if (elemId == null) {
                                elemId = "";
                            }

                            SerializedValue2 typeElement = (SerializedValue2) elemObj.get("type");
                            JsonPrimitiveBase typePrimitive;
                            String elemType;
                            if (typeElement != null
                                    && !((typePrimitive = JsonElements.asPrimitive(typeElement)) instanceof JsonNullValue)) {
                                elemType = typePrimitive.getText();
                            } else {
                                elemType = null;
                            }
                            if (elemType == null) {
                                elemType = "";
                            }

                            // The id must be non-blank. The type may be "" when missing or JSON
                            // null.
                            if (!StringUtils.isBlank(elemId)) {
                                RelatedElement mapping = new RelatedElement(elemId, elemType);
                                entry.relatedElements.add(mapping);
                            }
                        }
                    }

                    links.add(entry);
                }
            }
            return links;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return links;
        }
    }

    /**
     * Returns one RelatedElement per object element with a non-blank id, in array order. The type
     * defaults to "" when missing or JSON null. A null array returns tl5.a.
     */
    public static List parseElemIds(JsonArray2 array) {
        if (array == null) {
            return tl5.a;
        }
        List elems = new ArrayList();

        try {
            for (SerializedValue2 element : (List<SerializedValue2>) array.content) {
                String elemTypeText = null;
                JsonObject2 obj = element instanceof JsonObject2 ? (JsonObject2) element : null;
                if (obj == null) {
                    continue;
                }

                SerializedValue2 idElement = (SerializedValue2) obj.get("id");
                JsonPrimitiveBase idPrimitive;
                String elemId;
                if (idElement != null
                        && !((idPrimitive = JsonElements.asPrimitive(idElement)) instanceof JsonNullValue)) {
                    elemId = idPrimitive.getText();
                } else {
                    elemId = null;
                }
                String elemType = "";
                if (elemId == null) {
                    elemId = "";
                }

                SerializedValue2 typeElement = (SerializedValue2) obj.get("type");
                if (typeElement != null) {
                    JsonPrimitiveBase typePrimitive = JsonElements.asPrimitive(typeElement);
                    if (!(typePrimitive instanceof JsonNullValue)) {
                        elemTypeText = typePrimitive.getText();
                    }
                }
                if (elemTypeText != null) {
                    elemType = elemTypeText;
                }

                if (!StringUtils.isBlank(elemId)) {
                    elems.add(new RelatedElement(elemId, elemType));
                }
            }
            return elems;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return elems;
        }
    }

    /**
     * Returns without launching when resultState holds anything other than a DesignStudioRoute or
     * its host is null. The mappings, properties and settings are handed on to the UpdateAction.
     */
    public final void loadItems(ArrayList mappings, AsyncProperties properties, RenderSettings settings) {
        Object value = this.resultState.getValue();
        DesignStudioRoute holder = value instanceof DesignStudioRoute ? (DesignStudioRoute) value : null;
        JsBridgeHost host = holder != null ? holder.host : null;
        if (host == null) {
            return;
        }
        CoroutineLauncher.launch(ViewModelScope.of(this), null, null,
                new UpdateAction(this, properties, mappings, host, settings, null, 20), 3);
    }

    /**
     * Returns null when resultState is empty or holds something other than a PageDataHolder.
     */
    public final RenderConfig2 currentConfig() {
        Object value = this.resultState.getValue();
        PageDataHolder holder = value instanceof PageDataHolder ? (PageDataHolder) value : null;
        return holder != null ? holder.config : null;
    }
}
