/*
 * Bundles many unrelated roles into one class: each constructor fills the five untyped slots
 * primary, secondary, tertiary, items and handler with its own objects and sets type to a tag.
 * Each interface method then casts those slots back to the types its matching constructor stored.
 * The roles include a set of database user queries, a string queue stored in preferences, a
 * dependency container that only serves declared keys, a timed-text cue source, a workspace and
 * app selection store, a surface configuration builder and several UI callbacks. Only handle()
 * reads type directly; every other method assumes the instance was built for its role, so calling
 * it on an instance built for another role casts slots to types they do not hold. The slots are
 * public and mutable, so callers share them and can reassign them after construction.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CancellationSignal;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.RadioGroup;

import com.zoho.apptics.core.AppticsDB;
import com.zoho.creator.app.GalleryAppListFilterActivity;
import com.zoho.creator.app.R;
import com.zoho.creator.app.appcreation.ai.AIAppCreationActivity;
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.media.interfaces.CameraHandlerInterface;
import com.zoho.creator.ui.base.media.interfaces.FileUploadHandlerInterface;
import com.zoho.creator.ui.base.media.interfaces.GalleryHandlerInterface;
import com.zoho.creator.ui.base.views.ZCRadioButton;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Implements seven interfaces at once; which of their methods are meaningful depends on the
 * constructor used, because each method reads slots filled only by its role's constructor.
 */
public final class ActionColorSet implements ExportRequest, BindingScope, Selectable, ReauthCallback, Context2, DecodeResult, LocalStateStore {
    /**
     * Role tag fixed at construction: 0 database queries, 3 empty, 4 list-state delegation, 5
     * registry, 7 AI app creation, 12 dependency container, 13 stored queue, 14 timed text, 15
     * selection store; the general constructor takes any tag from its caller.
     */
    public final int type;
    /**
     * Untyped slot whose meaning changes by role; every reader casts it, so storing a different
     * type here breaks the methods of that role.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object items;
    public Object handler;

    /**
     * General constructor that fills the slots in order and takes its tag from the caller; it is
     * the only constructor shown that can produce tag 1, which handle() treats specially.
     */
    public ActionColorSet(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.items = obj4;
        this.handler = obj5;
    }

    /**
     * Ignores its argument and delegates to the no-arg constructor, leaving every slot null with
     * tag 3.
     */
    public ActionColorSet(qe5Placeholder unused) {
        this();
    }

    public ActionColorSet() {
        this.type = 3;
    }

    /**
     * Registry role. Each pending pair is wrapped in a SwitchedSupplier (variant 13) and each
     * deferred mapper in a DelegatingInvoker3 (variant 0), appended in iteration order, so items
     * and handler keep the registry's ordering.
     */
    public ActionColorSet(Registry2 registry2) {
        this.type = 5;
        this.primary = ListUtils3.copyOf(registry2.first);
        this.secondary = ListUtils3.copyOf(registry2.second);
        this.tertiary = ListUtils3.copyOf(registry2.third);
        List list = (List) registry2.pending.getValue();
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(new SwitchedSupplier((Pair3) it.next(), 13));
        }
        this.items = arrayList;
        List list2 = (List) registry2.deferred.getValue();
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = list2.iterator();
        while (it2.hasNext()) {
            arrayList2.add(new DelegatingInvoker3((RequestMapper) it2.next(), 0));
        }
        this.handler = arrayList2;
    }

    /**
     * getClass() on the view model throws NullPointerException for a null argument before any slot
     * is set; the other four arguments are stored without a check.
     */
    public ActionColorSet(AIAppCreationActivity aIAppCreationActivity, AiAppCreationViewModel aiAppCreationViewModel2, CameraHandlerInterface cameraHandlerInterface, GalleryHandlerInterface galleryHandlerInterface, FileUploadHandlerInterface fileUploadHandlerInterface) {
        this.type = 7;
        aiAppCreationViewModel2.getClass();
        this.primary = aIAppCreationActivity;
        this.secondary = aiAppCreationViewModel2;
        this.tertiary = cameraHandlerInterface;
        this.items = galleryHandlerInterface;
        this.handler = fileUploadHandlerInterface;
    }

    /**
     * Builds the container's allow-lists by sorting each declared dependency on its injection kind
     * and type. Injection 0 with type 2 goes to tertiary (set lookups), and other injection-0
     * entries go to primary (direct instances). Injection 2 goes to a set that is not kept. Other
     * kinds with type 2 go to items (optional providers), and the rest go to secondary (required
     * providers). For example, injection 1 with type 0 lands in secondary.
     */
    public ActionColorSet(ComponentSpec spec, Context2 context2) {
        this.type = 12;
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        HashSet hashSet4 = new HashSet();
        HashSet hashSet5 = new HashSet();
        Set set = spec.dependencies;
        Set set2 = spec.publishedEvents;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            DependencySpec dependency = (DependencySpec) it.next();
            int i = dependency.injection;
            boolean z = i == 0;
            int i2 = dependency.type;
            ClassPairKey key = dependency.qualifiedType;
            if (z) {
                if (i2 == 2) {
                    hashSet5.add(key);
                } else {
                    hashSet.add(key);
                }
            } else if (i == 2) {
                hashSet3.add(key);
            } else if (i2 == 2) {
                hashSet4.add(key);
            } else {
                hashSet2.add(key);
            }
        }
        // Any published event makes EventPublisher a direct dependency, so getDependency can serve
        // it even when no dependency declared it.
        if (!set2.isEmpty()) {
            hashSet.add(ClassPairKey.of(EventPublisher.class));
        }
        // Unmodifiable views keep the allow-lists fixed once construction ends.
        this.primary = Collections.unmodifiableSet(hashSet);
        this.secondary = Collections.unmodifiableSet(hashSet2);
        Collections.unmodifiableSet(hashSet3);
        this.tertiary = Collections.unmodifiableSet(hashSet5);
        this.items = Collections.unmodifiableSet(hashSet4);
        this.handler = context2;
    }

    /**
     * Database query role: primary holds the database, which the three query methods below cast to
     * SqlDatabase, and four statement helpers are built on that same database.
     */
    public ActionColorSet(AppticsDB database) {
        this.type = 0;
        this.primary = database;
        this.secondary = new MultiTableInsertionAdapter2(database, 14);
        this.tertiary = new TableStatementAdapter(12, database, false);
        this.items = new SharedStatement(database, 8);
        this.handler = new SharedStatement(database, 10);
    }

    /**
     * Timed-text role: keeps the root node, the region map (items), the image data map (handler)
     * and a read-only view of the style map, then precomputes every event time.
     */
    public ActionColorSet(TimedTextNode node, HashMap map, HashMap map2, HashMap map3) {
        this.type = 14;
        this.primary = node;
        this.items = map2;
        this.handler = map3;
        this.tertiary = Collections.unmodifiableMap(map);
        // A TreeSet sorts ascending and drops duplicates, so collected times 500, 0, 500 and 1200
        // become the array [0, 500, 1200] read by eventTimeAt and nextEventIndex.
        TreeSet treeSet = new TreeSet();
        int i = 0;
        node.collectEventTimes(treeSet, false);
        long[] jArr = new long[treeSet.size()];
        Iterator it = treeSet.iterator();
        while (it.hasNext()) {
            jArr[i] = ((Long) it.next()).longValue();
            i++;
        }
        this.secondary = jArr;
    }

    /**
     * Queue role: an empty deque, the preferences, the preference key and the ',' separator; only
     * createQueue also loads previously stored items.
     */
    public ActionColorSet(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.type = 13;
        this.items = new ArrayDeque();
        this.primary = sharedPreferences;
        this.secondary = "topic_operation_queue";
        this.tertiary = ",";
        this.handler = scheduledThreadPoolExecutor;
    }

    /**
     * Selection store role: four DAOs from the database plus an EngagementStatsRepository built on
     * it, which saveBatch uses after writing the selection rows.
     */
    public ActionColorSet(ZCDatabase zCDatabase) {
        this.type = 15;
        this.primary = zCDatabase.getUserDao();
        this.secondary = zCDatabase.getWorkspaceDao();
        this.tertiary = zCDatabase.getAppPortalDao();
        this.items = zCDatabase.getSectionDao();
        this.handler = new EngagementStatsRepository(zCDatabase, 3);
    }

    /**
     * List-state role: primary and secondary both hold c, so the delegation methods and
     * registerEntry act on the same ListState, while d, e and f are read only by registerEntry.
     */
    public ActionColorSet(ListState c, ListState d, Surface2 e, ArrayList f) {
        this.type = 4;
        this.secondary = c;
        this.tertiary = d;
        this.items = e;
        this.handler = f;
        this.primary = c;
    }

    /**
     * Creates the queue and reloads it from preferences while holding the deque's own lock, so
     * other code synchronizing on that deque never sees it half loaded.
     */
    public static ActionColorSet createQueue(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
        ActionColorSet queue = new ActionColorSet(preferences, executor);
        synchronized ((ArrayDeque) queue.items) {
            ((ArrayDeque) queue.items).clear();
            String string1 = ((SharedPreferences) queue.primary).getString((String) queue.secondary, "");
            // An empty stored value, or one with no separator at all, leaves the queue empty; a
            // lone item stored without any comma is therefore not loaded.
            if (TextUtils.isEmpty(string1) || !string1.contains((String) queue.tertiary)) {
                return queue;
            }
            // The -1 limit keeps trailing empty pieces, and the loop below skips every empty
            // piece, so "a,b," loads a and then b.
            String[] ss = string1.split((String) queue.tertiary, -1);
            if (ss.length == 0) {
                Log.e("FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided");
            }
            for (String s : ss) {
                if (!TextUtils.isEmpty(s)) {
                    ((ArrayDeque) queue.items).add(s);
                }
            }
        }
        return queue;
    }

    /**
     * Appends the name of each null property to one string and builds the SurfaceConfig only when
     * none is missing. With only surface and dynamicRange set, the message reads "Missing required
     * properties: sharedSurfaces mirrorMode surfaceGroupId", and null is returned if illegalState
     * returns.
     */
    public SurfaceConfig build() {
        String concat = ((ConfigBase2) this.primary) == null ? " surface" : "";
        if (((List) this.secondary) == null) {
            concat = concat.concat(" sharedSurfaces");
        }
        if (((Integer) this.tertiary) == null) {
            concat = concat.concat(" mirrorMode");
        }
        if (((Integer) this.items) == null) {
            concat = concat.concat(" surfaceGroupId");
        }
        if (((DynamicRange) this.handler) == null) {
            concat = concat.concat(" dynamicRange");
        }
        if (concat.isEmpty()) {
            return new SurfaceConfig((ConfigBase2) this.primary, (List) this.secondary, (Integer) this.tertiary, (Integer) this.items, (DynamicRange) this.handler);
        }
        Logger8.illegalState("Missing required properties:".concat(concat));
        return null;
    }

    /**
     * Publishes a new list holding the current items plus str, leaving the previously published
     * list object untouched; a null current value starts from an empty list.
     */
    public void appendToList(String str) {
        AiAppCreationViewModel aiAppCreationViewModel = (AiAppCreationViewModel) this.secondary;
        List list = (List) aiAppCreationViewModel.pendingItems.getValue();
        List list1;
        if (list != null) {
            list1 = new ArrayList<>(list);
        } else {
            list1 = new ArrayList<>();
        }
        list1.add(str);
        aiAppCreationViewModel.pendingItems.setValue(list1);
    }

    /**
     * Appends a DispatchTask (variant 14) that pairs listener and mapper to the items slot, which
     * must hold an ArrayList.
     */
    public void addCallback(RequestHook listener, ReflectType mapper) {
        ((ArrayList) this.items).add(new DispatchTask(14, listener, mapper));
    }

    /**
     * Appends an (onResult, onCancelled) pair to the list held in secondary.
     */
    public void addPending(ImageSourceMapper onResult, ReflectType onCancelled) {
        ((ArrayList) this.secondary).add(new Pair3(onResult, onCancelled));
    }

    /**
     * Binds the id as parameter 1, using bindNull for null, then runs the query through
     * QueryExecutor with a new cancellation signal; UserQueryCallable variant 0 reads the result,
     * and the Object returned is whatever the executor hands back for the continuation.
     */
    public Object findByAppticsUserId(String s, Continuation2 continuation) {
        BoundQuery query = BoundQuery.acquire(1, "SELECT * FROM AppticsUserInfo WHERE appticsUserId = ?");
        if (s == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, s);
        }
        CancellationSignal signal = new CancellationSignal();
        SqlDatabase database = (SqlDatabase) this.primary;
        UserQueryCallable callable = new UserQueryCallable(this, query, 0);
        return QueryExecutor.INSTANCE.query(database, signal, callable, continuation);
    }

    /**
     * Parameters 1 and 3 fall back to bindNull when null, while parameter 2 is always bound as a
     * string; the arguments must follow the placeholder order userId, orgId, dc.
     */
    public Object findByUser(String s, String s1, String s2, Continuation2 continuation) {
        BoundQuery query = BoundQuery.acquire(3, "SELECT * FROM AppticsUserInfo WHERE userId = ? AND orgId = ? AND dc = ?");
        if (s == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, s);
        }
        query.bindString(2, s1);
        if (s2 == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, s2);
        }
        CancellationSignal signal = new CancellationSignal();
        SqlDatabase database = (SqlDatabase) this.primary;
        UserQueryCallable callable = new UserQueryCallable(this, query, 3);
        return QueryExecutor.INSTANCE.query(database, signal, callable, continuation);
    }

    /**
     * Wraps the entity in a UserWriteCallable (variant 1) and runs it through
     * QueryExecutor.execute on the same database as the queries.
     */
    public Object save(UserInfoEntity entity, SuspendContinuation continuation) {
        SqlDatabase database = (SqlDatabase) this.primary;
        UserWriteCallable callable = new UserWriteCallable(this, entity, 1);
        return QueryExecutor.INSTANCE.execute(database, true, callable, continuation);
    }

    @Override
    public AppSelection getCurrentSelection() {
        // The stored string for the current database name becomes the id argument of
        // buildLinkItem; when no workspace row is found the result is null.
        String readString = ((FontCacheStore) this.primary).readString(ZCDatabase.getName());
        LayoutPair layoutPair = ((RelationLoader) this.secondary).loadWorkspace(ZCDatabase.getName());
        if (layoutPair != null) {
            return MiscUtils.buildLinkItem(readString, layoutPair);
        }
        return null;
    }

    /**
     * Delegates to the ListState in primary, as getBinding, attach, link and store also do.
     */
    @Override
    public ScopeEventSink getProvider(Surface2 key) {
        return ((ListState) this.primary).getProvider(key);
    }

    /**
     * Launches a coroutine on the default dispatcher's scope that runs a SuspendBlock (variant 27)
     * over all five slots, so dismissal returns at once while the work continues asynchronously.
     */
    @Override
    public void onDismiss() {
        CoroutineDispatcherType coroutineDispatcherType = Dispatchers2.defaultDispatcher;
        CoroutineLauncher.launch(AdapterFactory.scopeOf(DefaultContext.dispatcher), null, null, new SuspendBlock((SsoLoginManager) this.primary, (com.zoho.accounts.zohoaccounts.p) this.secondary, (AuthToken) this.tertiary, (String) this.items, (ActionCallback2) this.handler, null, 27), 3);
    }

    /**
     * Works like getCurrentSelection but looks up the workspace by str through WorkspaceQuery
     * variant 0; getClass() makes a null str throw before the lookup starts.
     */
    @Override
    public AppSelection findEntry(String str) {
        str.getClass();
        String readString = ((FontCacheStore) this.primary).readString(ZCDatabase.getName());
        RelationLoader relationLoader = (RelationLoader) this.secondary;
        relationLoader.getClass();
        LayoutPair layoutPair = (LayoutPair) DbCalls.perform(relationLoader.database, true, false, new WorkspaceQuery(str, relationLoader, 0));
        if (layoutPair != null) {
            return MiscUtils.buildLinkItem(readString, layoutPair);
        }
        return null;
    }

    @Override
    public BindingScope getBinding(PlatformClassId key, Surface2 receiver) {
        return ((ListState) this.primary).getBinding(key, receiver);
    }

    /**
     * Reads a string for str through StringReader2 variant 16 on the relation loader's database;
     * getDisplayName does the same with variant 15.
     */
    @Override
    public String getDescription(String str) {
        str.getClass();
        RelationLoader relationLoader = (RelationLoader) this.secondary;
        relationLoader.getClass();
        return (String) DbCalls.perform(relationLoader.database, true, false, new StringReader2(str, 16));
    }

    /**
     * Only classes in the direct allow-list are served, and for EventPublisher the caller receives
     * a new RestrictedPublisher rather than the delegate's object. An undeclared class goes to
     * TransportQueryHelper.fail with a message naming it, and null is returned if that call
     * returns.
     */
    @Override
    public Object getDependency(Class dependencyClass) {
        if (((Set) this.primary).contains(ClassPairKey.of(dependencyClass))) {
            Object dependency = ((Context2) this.handler).getDependency(dependencyClass);
            if (!dependencyClass.equals(EventPublisher.class)) {
                return dependency;
            }
            EventPublisher publisher = (EventPublisher) dependency;
            return new RestrictedPublisher();
        }
        TransportQueryHelper.fail("Attempting to request an undeclared dependency ", dependencyClass, ".");
        return null;
    }

    @Override
    public String getDisplayName(String str) {
        str.getClass();
        RelationLoader relationLoader = (RelationLoader) this.secondary;
        relationLoader.getClass();
        return (String) DbCalls.perform(relationLoader.database, true, false, new StringReader2(str, 15));
    }

    /**
     * Maps each of the ten listed BusinessType values to its filter label from the application's
     * resources, with getClass() throwing if a lookup yields null; any other value goes to
     * ErrorLogger.throwUnsupported.
     */
    @Override
    public String getIndustryLabel(Object obj) {
        BusinessType businessType = (BusinessType) obj;
        businessType.getClass();
        GalleryAppListFilterActivity galleryAppListFilterActivity = (GalleryAppListFilterActivity) this.primary;
        switch (businessType) {
            case RETAIL:
                String string = galleryAppListFilterActivity.getApplication().getString(R.string.gallery_apps_industry_filter_option_retail);
                string.getClass();
                return string;
            case MANUFACTURING:
                String string2 = galleryAppListFilterActivity.getApplication().getString(R.string.gallery_apps_industry_filter_option_manufacturing);
                string2.getClass();
                return string2;
            case EDUCATION:
                String string3 = galleryAppListFilterActivity.getApplication().getString(R.string.gallery_apps_industry_filter_option_education);
                string3.getClass();
                return string3;
            case LOGISTICS:
                String string4 = galleryAppListFilterActivity.getApplication().getString(R.string.gallery_apps_industry_filter_option_logistics);
                string4.getClass();
                return string4;
            case NON_PROFIT:
                String string5 = galleryAppListFilterActivity.getApplication().getString(R.string.gallery_apps_industry_filter_option_non_profits);
                string5.getClass();
                return string5;
            case IT:
                String string6 = galleryAppListFilterActivity.getApplication().getString(R.string.gallery_apps_industry_filter_option_it);
                string6.getClass();
                return string6;
            case HEALTH_CARE:
                String string7 = galleryAppListFilterActivity.getApplication().getString(R.string.gallery_apps_industry_filter_option_health_care);
                string7.getClass();
                return string7;
            case MEDIA:
                String string8 = galleryAppListFilterActivity.getApplication().getString(R.string.gallery_apps_industry_filter_option_media);
                string8.getClass();
                return string8;
            case REAL_ESTATE:
                String string9 = galleryAppListFilterActivity.getApplication().getString(R.string.gallery_apps_industry_filter_option_real_estate);
                string9.getClass();
                return string9;
            case HOSPITALITY:
                String string10 = galleryAppListFilterActivity.getApplication().getString(R.string.gallery_apps_industry_filter_option_hospitality);
                string10.getClass();
                return string10;
            default:
                ErrorLogger.throwUnsupported();
                return null;
        }
    }

    /**
     * With tag 1, EXPORT actions open the export menu, passing this as the callback along with
     * true and 0, and every other action goes to the handler in the handler slot. Every other tag
     * binds the action through the InlineViewActionsBinder in primary, again passing this.
     */
    @Override
    public void handle(ActionInfo actionInfo, Object obj, ColorScheme colorScheme) {
        int i = this.type;
        actionInfo.getClass();
        switch (i) {
            case 1:
                if (actionInfo.type == ActionType.EXPORT) {
                    com.zoho.creator.ui.report.base.ReportActions.showExportMenu(((ReportHost) this.primary).owner, (View) this.secondary, (FieldFormatter) this.tertiary, ((ActionViewHost) this.items).getActionView(), true, 0, this, obj, colorScheme);
                } else {
                    ((ActionHandler4) this.handler).handleAction(actionInfo);
                }
                return;
            default:
                ((InlineViewActionsBinder) this.primary).bind(actionInfo, (View) this.secondary, (FieldFormatter) this.tertiary, (ZCCustomTextView) this.items, this, (ActionHandler4) this.handler, obj, colorScheme);
                return;
        }
    }

    /**
     * Serves Provider<Set<...>> lookups only for keys in items, the optional-provider allow-list
     * built from dependencies whose injection is neither 0 nor 2 and whose type is 2.
     */
    @Override
    public DependencyProvider getOptionalProvider(ClassPairKey key) {
        if (((Set) this.items).contains(key)) {
            return ((Context2) this.handler).getOptionalProvider(key);
        }
        TransportQueryHelper.fail("Attempting to request an undeclared dependency Provider<Set<", key, ">>.");
        return null;
    }

    /**
     * Builds the cues active at time: image cues first, then text cues in the TreeMap's key order.
     * Image pairs carry (region id, image id). A pair whose image id is absent from the handler
     * map is skipped; otherwise its Base64 text is decoded with default flags into a bitmap and
     * placed using its region's position, line, anchor and size.
     */
    @Override
    public List itemsAt(long time) {
        TimedTextNode node = (TimedTextNode) this.primary;
        Map map = (Map) this.tertiary;
        HashMap map2 = (HashMap) this.items;
        HashMap map3 = (HashMap) this.handler;
        ArrayList arrayList = new ArrayList();
        node.collectImages(time, node.regionId, arrayList);
        TreeMap treeMap = new TreeMap();
        node.collectText(time, false, node.regionId, treeMap);
        // Styles are applied after collectText because they work on the text builders that call
        // fills in treeMap.
        node.applyStyles(time, map, map2, node.regionId, treeMap);
        ArrayList arrayList2 = new ArrayList();
        for (Pair pair : (ArrayList<Pair>) arrayList) {
            String str = (String) map3.get(pair.second);
            if (str == null) {
                continue;
            }
            byte[] decode = Base64.decode(str, 0);
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            TextRegion region = (TextRegion) map2.get(pair.first);
            // Throws if an image names a region missing from the region map.
            region.getClass();
            float position = region.position;
            float line = region.line;
            int lineAnchor = region.lineAnchor;
            float width = region.width;
            float height = region.height;
            int verticalType = region.verticalType;
            arrayList2.add(new CueItem(null, null, null, decodeByteArray, line, 0, lineAnchor, position, 0, Integer.MIN_VALUE, -3.4028235E38F, width, height, false, -16777216, verticalType, 0.0F, 0));
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            TextRegion region2 = (TextRegion) map2.get(entry.getKey());
            region2.getClass();
            CueBuilder cueBuilder = (CueBuilder) entry.getValue();
            CharSequence charSequence = cueBuilder.text;
            charSequence.getClass();
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) charSequence;
            // Deletes the text covered by each RemovableSpan before the whitespace passes, so
            // those passes see the final text.
            for (RemovableSpan span : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), RemovableSpan.class)) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(span), spannableStringBuilder.getSpanEnd(span), "");
            }
            // collapse runs of spaces into a single space
            for (int i = 0; i < spannableStringBuilder.length(); i++) {
                // For a space at i, counts the spaces after it and deletes them: in "a   b" i is
                // 1, the run ends at 4, two characters are removed and "a b" remains.
                if (spannableStringBuilder.charAt(i) == ' ') {
                    int i2 = i + 1;
                    int i3 = i2;
                    while (i3 < spannableStringBuilder.length() && spannableStringBuilder.charAt(i3) == ' ') {
                        i3++;
                    }
                    int i4 = i3 - i2;
                    if (i4 > 0) {
                        spannableStringBuilder.delete(i, i4 + i);
                    }
                }
            }
            // The remaining passes trim whitespace around line breaks: a leading space, a space
            // after each newline, a trailing space, a space before each newline, then one trailing
            // newline. Traced on " a \n b ": "a \n b ", then "a \nb ", then "a \nb", then "a\nb".
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            // Stops one short of the end because each check reads index i + 1.
            for (int i5 = 0; i5 < spannableStringBuilder.length() - 1; i5++) {
                if (spannableStringBuilder.charAt(i5) == '\n') {
                    int i6 = i5 + 1;
                    if (spannableStringBuilder.charAt(i6) == ' ') {
                        spannableStringBuilder.delete(i6, i5 + 2);
                    }
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            for (int i7 = 0; i7 < spannableStringBuilder.length() - 1; i7++) {
                if (spannableStringBuilder.charAt(i7) == ' ') {
                    int i8 = i7 + 1;
                    if (spannableStringBuilder.charAt(i8) == '\n') {
                        spannableStringBuilder.delete(i7, i8);
                    }
                }
            }
            // Only one trailing newline is removed, so text ending in two newlines keeps one.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Region layout is copied into the builder after cleanup, overwriting any placement
            // values the builder already held.
            float line2 = region2.line;
            int lineType = region2.lineType;
            cueBuilder.line = line2;
            cueBuilder.lineType = lineType;
            cueBuilder.lineAnchor = region2.lineAnchor;
            cueBuilder.position = region2.position;
            cueBuilder.size = region2.width;
            float textSize = region2.textSize;
            int textSizeType = region2.textSizeType;
            cueBuilder.textSize = textSize;
            cueBuilder.textSizeType = textSizeType;
            cueBuilder.verticalType = region2.verticalType;
            arrayList2.add(cueBuilder.build());
        }
        return arrayList2;
    }

    /**
     * Serves Provider<T> lookups only for keys in secondary, the required-provider allow-list;
     * getProviderFor turns a Class into a key and ends up here.
     */
    @Override
    public DependencyProvider getRequiredProvider(ClassPairKey key) {
        if (((Set) this.secondary).contains(key)) {
            return ((Context2) this.handler).getRequiredProvider(key);
        }
        TransportQueryHelper.fail("Attempting to request an undeclared dependency Provider<", key, ">.");
        return null;
    }

    /**
     * Reads a boolean flag for the current database name through StringReader2 variant 3;
     * loadSnapshot returns null when the flag is false.
     */
    @Override
    public boolean isEnabled() {
        FontCacheStore fontCacheStore = (FontCacheStore) this.primary;
        String name = ZCDatabase.getName();
        fontCacheStore.getClass();
        return (Boolean) DbCalls.perform(fontCacheStore.database, true, false, new StringReader2(name, 3));
    }

    /**
     * Set<T> lookups are allowed only for keys in tertiary, which holds the injection-0
     * dependencies of type 2.
     */
    @Override
    public Set getSetDependency(ClassPairKey key) {
        if (((Set) this.tertiary).contains(key)) {
            return ((Context2) this.handler).getSetDependency(key);
        }
        TransportQueryHelper.fail("Attempting to request an undeclared dependency Set<", key, ">.");
        return null;
    }

    /**
     * Maps each workspace row to a KeyValue of id and name in query order; the counter only guards
     * the index, and the method throws if the counter wraps negative past Integer.MAX_VALUE rows.
     */
    @Override
    public ArrayList getSummaries() {
        SqlDatabase database = ((RelationLoader) this.secondary).database;
        IndexedQuery query = new IndexedQuery(25);
        int i = 0;
        Iterable iterable = (List) DbCalls.perform(database, true, false, query);
        ArrayList arrayList = new ArrayList(CollectionUtil2.sizeOrDefault(iterable, 10));
        for (Object obj : iterable) {
            int i2 = i + 1;
            if (i >= 0) {
                WorkspaceIdName workspaceIdName = (WorkspaceIdName) obj;
                workspaceIdName.getClass();
                arrayList.add(new KeyValue(workspaceIdName.id, workspaceIdName.name));
                i = i2;
            } else {
                ListUtils4.throwIndexOverflow();
                throw null;
            }
        }
        return arrayList;
    }

    /**
     * A null result from the lookup counts as false.
     */
    @Override
    public boolean hasEntry(String str) {
        str.getClass();
        RelationLoader relationLoader = (RelationLoader) this.secondary;
        relationLoader.getClass();
        Boolean bool = (Boolean) DbCalls.perform(relationLoader.database, true, false, new StringReader2(str, 12));
        if (bool != null) {
            return bool;
        }
        return false;
    }

    /**
     * Assembles the snapshot from four reads: the current selection (WorkspaceQuery variant 1),
     * the workspace from loadWorkspace, a flag through StringReader2 variant 5, and the full list
     * from LoaderListQuery variant 18. The current selection's id, or null when there is none, is
     * passed to buildLinkItem for the second item and for every list entry, so they all share that
     * reference id.
     */
    @Override
    public SelectionSnapshot loadSnapshot() {
        RelationLoader relationLoader = (RelationLoader) this.secondary;
        if (!isEnabled()) {
            return null;
        }
        String name = ZCDatabase.getName();
        ArrayList arrayList = new ArrayList();
        LayoutPair current = (LayoutPair) DbCalls.perform(relationLoader.database, true, false, new WorkspaceQuery(name, relationLoader, 1));
        AppSelection buildLinkItem;
        if (current != null) {
            buildLinkItem = MiscUtils.buildLinkItem(current.info.id, current);
        } else {
            buildLinkItem = null;
        }
        LayoutPair loadWorkspace = relationLoader.loadWorkspace(name);
        AppSelection buildLinkItem2 = loadWorkspace != null ? MiscUtils.buildLinkItem(buildLinkItem != null ? buildLinkItem.id : null, loadWorkspace) : null;
        boolean enabled = (Boolean) DbCalls.perform(((FontCacheStore) this.primary).database, true, false, new StringReader2(name, 5));
        for (LayoutPair layoutPair : (List<LayoutPair>) DbCalls.perform(relationLoader.database, true, false, new LoaderListQuery(relationLoader, 18))) {
            arrayList.add(MiscUtils.buildLinkItem(buildLinkItem != null ? buildLinkItem.id : null, layoutPair));
        }
        return new SelectionSnapshot(buildLinkItem, buildLinkItem2, arrayList, enabled);
    }

    /**
     * Direct instance lookups are allowed only for keys in primary; an undeclared key goes to
     * TransportQueryHelper.fail and yields null if that call returns.
     */
    @Override
    public Object getInstance(ClassPairKey key) {
        if (((Set) this.primary).contains(key)) {
            return ((Context2) this.handler).getInstance(key);
        }
        TransportQueryHelper.fail("Attempting to request an undeclared dependency ", key, ".");
        return null;
    }

    @Override
    public void attach(Surface2 key, ArrayTypeName value) {
        ((ListState) this.primary).attach(key, value);
    }

    @Override
    public DependencyProvider getProviderFor(Class type) {
        return getRequiredProvider(ClassPairKey.of(type));
    }

    @Override
    public void link(Surface2 key, PlatformClassId type, Surface2 value) {
        ((ListState) this.primary).link(key, type, value);
    }

    /**
     * Looks up the row for str through KeyLookupQuery variant 28 and returns its value, or null
     * when no row exists; enqueueEntry stores rows of the same CompanyLogo type.
     */
    @Override
    public String findValue(String str) {
        str.getClass();
        CoroutineSerializer serializer = (CoroutineSerializer) this.items;
        serializer.getClass();
        CompanyLogo entry = (CompanyLogo) DbCalls.perform(serializer.database, true, false, new KeyLookupQuery(str, 28));
        if (entry != null) {
            return entry.value;
        }
        return null;
    }

    /**
     * Counts the distinct event times computed at construction.
     */
    @Override
    public int eventTimeCount() {
        return ((long[]) this.secondary).length;
    }

    @Override
    public long eventTimeAt(int index) {
        return ((long[]) this.secondary)[index];
    }

    /**
     * Searches the sorted event times; when the search lands past the last index, no later event
     * exists and -1 is returned. For example, with times [0, 500, 1200] a result of 3 gives -1.
     */
    @Override
    public int nextEventIndex(long time) {
        long[] times = (long[]) this.secondary;
        int index = SearchUtils.binarySearchCeil(times, time, false);
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    /**
     * A scope_already_enhanced code first saves the login scopes with the current app token. Every
     * code is then posted as a TaskRunnable6 (variant 2) to the Handler in the callback's first
     * slot, so the load callback runs on that handler's thread.
     */
    @Override
    public void onEvent(SubmitErrorCode code) {
        code.getClass();
        ActionCallback2 actionCallback2 = (ActionCallback2) this.handler;
        if (code == SubmitErrorCode.scope_already_enhanced) {
            FormUtils.writeLoginScopesWithOAuth((Context) actionCallback2.third, actionCallback2.getAppToken());
        }
        Handler handler = (Handler) actionCallback2.first;
        LoadCallback loadCallback = (LoadCallback) actionCallback2.second;
        com.zoho.creator.app.OAuthLoginProvider oAuthLoginProvider = (com.zoho.creator.app.OAuthLoginProvider) actionCallback2.fourth;
        handler.post(new TaskRunnable6(loadCallback, oAuthLoginProvider, code, 2));
    }

    /**
     * Nothing here clears the BooleanRef, so once a different type has been chosen, later calls
     * repeat the reset even for the same type. The reset hides the tertiary label, clears the
     * sub-filter, checks the first radio button and stores the new type with mode 1. The handler
     * label is shown (0, VISIBLE) only for a non-null type and hidden (8, GONE) otherwise.
     */
    @Override
    public void onFilterSelected(Object obj) {
        BusinessType businessType = (BusinessType) obj;
        BooleanRef booleanRef = (BooleanRef) this.secondary;
        GalleryAppListFilterActivity galleryAppListFilterActivity = (GalleryAppListFilterActivity) this.primary;
        if (galleryAppListFilterActivity.filterCriteria.businessType != businessType) {
            booleanRef.element = true;
        }
        if (!booleanRef.element) {
            return;
        }
        ((ZCCustomTextView) this.tertiary).setVisibility(8);
        FilterState filterState = galleryAppListFilterActivity.filterCriteria;
        filterState.subFilter = null;
        filterState.mode = 2;
        View childAt = ((RadioGroup) this.items).getChildAt(0);
        childAt.getClass();
        ((ZCRadioButton) childAt).setChecked(true);
        FilterState filterState2 = galleryAppListFilterActivity.filterCriteria;
        filterState2.businessType = businessType;
        filterState2.mode = 1;
        ZCCustomTextView zCCustomTextView = (ZCCustomTextView) this.handler;
        if (businessType == null) {
            zCCustomTextView.setVisibility(8);
            return;
        }
        zCCustomTextView.setVisibility(0);
    }

    /**
     * Both arguments are checked for null with getClass() before a CompanyLogo row pairing them is
     * stored through the serializer in items.
     */
    @Override
    public void enqueueEntry(String key, String value) {
        key.getClass();
        value.getClass();
        ((CoroutineSerializer) this.items).store(new CompanyLogo(key, value));
    }

    /**
     * Returns false without writing anything when the flag read through StringReader2 variant 7 is
     * false. Otherwise it replaces all workspace rows, inserts their linked instances and records
     * environment data per app for the workspaces returned by the version query. It then writes
     * the selection ids and flags, with the batch version stamped throughout.
     */
    @Override
    public boolean saveBatch(FetchResult update) {
        long version = update.version;
        String name = ZCDatabase.getName();
        FontCacheStore fontCacheStore = (FontCacheStore) this.primary;
        fontCacheStore.getClass();
        if (!(Boolean) DbCalls.perform(fontCacheStore.database, true, false, new StringReader2(name, 7))) {
            return false;
        }
        Object data = update.data;
        data.getClass();
        SelectionSnapshot payload = (SelectionSnapshot) data;
        ArrayList arrayList = payload.entries;
        ArrayList arrayList2 = new ArrayList(CollectionUtil2.sizeOrDefault(arrayList, 10));
        int i = 0;
        // Each row is stored with its 1-based position i2, so the first entry gets 1 and the third
        // gets 3; missing offline info or setting reads as false, and a missing setting leaves its
        // value null.
        for (Object obj : arrayList) {
            int i2 = i + 1;
            if (i >= 0) {
                AppSelection appSelection = (AppSelection) obj;
                long j = update.version;
                appSelection.getClass();
                String id = appSelection.id;
                String selectionName = appSelection.name;
                boolean hidden = appSelection.isHidden;
                OfflineInfo offlineInfo = appSelection.offlineInfo;
                boolean synced = offlineInfo != null ? offlineInfo.synced : false;
                boolean shared = appSelection.isShared;
                boolean isDefault = appSelection.isDefault;
                boolean offlineEnabled = offlineInfo != null ? offlineInfo.enabled : false;
                FieldSetting fieldSetting = appSelection.setting;
                Boolean bool = fieldSetting != null ? (Boolean) fieldSetting.value : null;
                boolean settingEnabled = fieldSetting != null ? fieldSetting.enabled : false;
                boolean pinned = appSelection.isPinned;
                WorkspaceTableInfo workspaceTableInfo = new WorkspaceTableInfo(id, selectionName, hidden, synced, shared, isDefault, bool, offlineEnabled, settingEnabled, pinned, i2, j);
                OfflineInfo link = appSelection.link;
                // Only entries with link info produce a SelectInstance, which carries the entry id
                // and the link's enabled and synced flags.
                SelectInstance selectInstance = link != null ? new SelectInstance(appSelection.id, link.enabled, link.synced) : null;
                arrayList2.add(new SubscriptionWrapper(workspaceTableInfo, selectInstance));
                i = i2;
            } else {
                ListUtils4.throwIndexOverflow();
                throw null;
            }
        }
        ((RelationLoader) this.secondary).replaceAll(arrayList2);
        // Inserts only the non-null instances gathered from the new rows, after the rows
        // themselves have been replaced.
        AbstractSuspendTask store = (ChannelOwner) this.tertiary;
        ArrayList arrayList3 = new ArrayList();
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            SelectInstance selectInstance2 = ((SubscriptionWrapper) it.next()).instance;
            if (selectInstance2 != null) {
                arrayList3.add(selectInstance2);
            }
        }
        store.insertAll(arrayList3);
        EngagementStatsRepository engagementStatsRepository = (EngagementStatsRepository) this.handler;
        RelationLoader relationLoader = (RelationLoader) engagementStatsRepository.loader;
        // Queries workspace rows with this version as its argument (SqlQueryTask variant 21); for
        // each row, the apps' environment entries are gathered and indexed by id.
        List list = (List) DbCalls.perform(relationLoader.database, true, false, new SqlQueryTask(version, 21));
        if (list != null) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                WorkspaceIdName workspaceIdName = (WorkspaceIdName) it2.next();
                workspaceIdName.getClass();
                WorkspaceAppDao appDao = (WorkspaceAppDao) engagementStatsRepository.appDao;
                String workspaceId = workspaceIdName.id;
                appDao.getClass();
                workspaceId.getClass();
                List list2 = (List) DbCalls.perform(appDao.database, true, false, new AppDatabaseOperation(workspaceId, 2));
                if (list2 != null) {
                    String str = workspaceIdName.name;
                    // The HashSet drops duplicate app ids, so each app's environments are fetched
                    // once even when several rows share that app.
                    HashSet hashSet = new HashSet();
                    Iterator it3 = list2.iterator();
                    while (it3.hasNext()) {
                        hashSet.add(((StringTriple2) it3.next()).appId);
                    }
                    ArrayList arrayList4 = new ArrayList();
                    Iterator it4 = hashSet.iterator();
                    while (it4.hasNext()) {
                        String appId = (String) it4.next();
                        EnvironmentDao environmentDao = (EnvironmentDao) engagementStatsRepository.environmentDao;
                        environmentDao.getClass();
                        appId.getClass();
                        ListAppender.addAll((List) DbCalls.perform(environmentDao.database, true, false, new DispatchingLambda2(9, appId, environmentDao)), arrayList4);
                    }
                    // The map capacity comes from the entry count with a floor of 16; the
                    // LinkedHashMap keeps insertion order, and a later entry with the same id
                    // replaces an earlier one.
                    int capacity = CollectionUtil.mapCapacity(CollectionUtil2.sizeOrDefault(arrayList4, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                    Iterator it6 = arrayList4.iterator();
                    while (it6.hasNext()) {
                        EnvironmentEntry environmentEntry = (EnvironmentEntry) it6.next();
                        linkedHashMap.put(environmentEntry.id, environmentEntry);
                    }
                    ArrayList arrayList5 = new ArrayList();
                    ArrayList arrayList6 = new ArrayList();
                    // Rows whose component id has an environment entry are recorded with its value
                    // and environment; the rest are recorded with null and PRODUCTION, after all
                    // the matched rows.
                    Iterator it7 = list2.iterator();
                    while (it7.hasNext()) {
                        StringTriple2 stringTriple2 = (StringTriple2) it7.next();
                        if (linkedHashMap.containsKey(stringTriple2.componentId)) {
                            arrayList5.add(stringTriple2);
                        } else {
                            arrayList6.add(stringTriple2);
                        }
                    }
                    Iterator it8 = arrayList5.iterator();
                    while (it8.hasNext()) {
                        StringTriple2 stringTriple22 = (StringTriple2) it8.next();
                        EnvironmentEntry environmentEntry2 = (EnvironmentEntry) ListUtils2.requireValue(linkedHashMap, stringTriple22.componentId);
                        engagementStatsRepository.record(str, stringTriple22, version, environmentEntry2.value, environmentEntry2.environment);
                    }
                    Iterator it9 = arrayList6.iterator();
                    while (it9.hasNext()) {
                        StringTriple2 stringTriple23 = (StringTriple2) it9.next();
                        engagementStatsRepository.record(str, stringTriple23, version, null, Environment3.PRODUCTION);
                    }
                }
            }
            // The variant 22 write for this version runs only when the workspace query returned a
            // list.
            DbCalls.perform(relationLoader.database, false, true, new SqlQueryTask(version, 22));
        }
        fontCacheStore.getClass();
        // Writes the version and name through DbWriteTask variant 1, using the flag pair (false,
        // true) that the writes below also use, instead of the lookups' (true, false).
        DbCalls.perform(fontCacheStore.database, false, true, new DbWriteTask(version, name, 1));
        // The second selection's id is written only when present; the first selection's id is
        // written batched together with its default flag, and the enabled flag is always written.
        AppSelection appSelection2 = payload.second;
        if (appSelection2 != null) {
            String str2 = appSelection2.id;
            if (str2 != null) {
                fontCacheStore.writeString(name, str2);
            }
        }
        AppSelection appSelection3 = payload.first;
        if (appSelection3 != null) {
            fontCacheStore.writeStringBatched(name, appSelection3.id);
            boolean z = appSelection3.isDefault;
            DbCalls.perform(fontCacheStore.database, false, true, new ConfigUpdateAction(1, name, z));
        }
        boolean z2 = payload.enabled;
        DbCalls.perform(fontCacheStore.database, false, true, new ConfigUpdateAction(2, name, z2));
        return true;
    }

    @Override
    public void store(Surface2 key, Object value) {
        ((ListState) this.primary).store(key, value);
    }

    /**
     * Registers on the ListState in secondary, then maps the surface in items to a TypeDelegate
     * wrapping the last marker in the handler list, inside the entries map of the ListState in
     * tertiary.
     */
    @Override
    public void registerEntry() {
        ((ListState) this.secondary).registerEntry();
        ListState listState = (ListState) this.tertiary;
        Surface2 surface = (Surface2) this.items;
        TypeDelegate typeDelegate = new TypeDelegate((MarkerBase2) ListUtils3.last((ArrayList) this.handler));
        ((HashMap) listState.entries).put(surface, typeDelegate);
    }
}
