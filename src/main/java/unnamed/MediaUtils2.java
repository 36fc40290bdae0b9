/*
 * Collects unrelated static helpers that share only a logging threshold and two private-style
 * helpers. The helpers cover classifier lookup and lower/upper type approximation over a typed
 * model, bitmap descriptors made by a static factory, reading integer, text and image values from
 * media atom buffers, and turning CRM-style JSON responses into records. Other helpers build
 * widget HTTP requests, wait on, forward and listen to futures, and emit UI sections for picking,
 * capturing and previewing an image through a composer. Every log check goes through isLoggable,
 * which consults the mutable logLevel field before the platform setting, with tags cut by
 * truncateTag. Futures are read through awaitUninterruptibly, and checked exceptions escape
 * unchanged through rethrowUnchecked.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.ExtractedText;

import com.google.android.gms.internal.maps.zzk;
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract only so subclasses provide produceValue and matches; every helper below is
 * static and is called without an instance.
 */
public abstract class MediaUtils2 {
    /**
     * Read on every call to fromBitmap and fromResource, so it must be assigned before either
     * runs; each call passes it to MiscHelpers.requireNotNull with a message naming the
     * uninitialized factory.
     */
    public static zzk bitmapDescriptorFactory;
    public static CachedHolder firstHolder;
    public static CachedHolder secondHolder;
    /**
     * Shared threshold for isLoggable: any level at or above it counts as enabled without asking
     * the platform. With the default 3, debug (3), info (4), warn (5) and error (6) checks all
     * pass, and raising it to 6 leaves the rest to Log.isLoggable.
     */
    public static int logLevel = 3;
    public static final FunctionSingleton firstMode = new FunctionSingleton(0);
    public static final FunctionSingleton secondMode = new FunctionSingleton(1);
    public static final ComposableContent defaultContent;
    public static final ValueMapper defaultMapper;
    public static final ValueSelector defaultSelector;
    public static final ApiFeature registerFeature;
    public static final ApiFeature unregisterFeature;
    public static final ApiFeature[] allFeatures;

    static {
        // Runs once at class load, so every constant below is a single shared instance;
        // allFeatures holds the two ApiFeature objects in register, unregister order.
        ContentLambda contentLambda = new ContentLambda(4);
        defaultContent = new ComposableContent(-91331245, false, contentLambda);
        defaultMapper = new ValueMapper(2);
        defaultSelector = new ValueSelector(1);
        registerFeature = new ApiFeature("register", -1, 1L, true);
        unregisterFeature = new ApiFeature("unregister", -1, 1L, true);
        allFeatures = new ApiFeature[]{registerFeature, unregisterFeature};
    }

    /**
     * Resolves a class id by looking up the first segment of its relative name in the package's
     * member scope, then each later segment in the inner scope of the class found so far. For
     * Outer.Inner.Leaf, Outer comes from the package, Inner from Outer and Leaf from Inner. The
     * result is null as soon as a step finds nothing or finds a classifier that is not a
     * ResolvedClass, and the walk runs only when the module has no ModuleCapabilities.KEY
     * capability.
     */
    public static final ClassDeclaration findClassifier(ModuleLookup moduleLookup, PlatformClassId classId) {
        // getClass on each argument serves as an early null check: a null module or class id
        // throws NullPointerException here instead of deeper in the lookup.
        moduleLookup.getClass();
        classId.getClass();
        if (moduleLookup.getCapability(ModuleCapabilities.KEY) == null) {
            PackageView packageView = moduleLookup.getPackage(classId.packageName);
            QualifiedName relativeName = classId.relativeName.fqName;
            relativeName.getClass();
            List segments = QualifiedName.pathSegments(relativeName);
            // Only this first segment is resolved in package scope; when it is missing the method
            // returns null without touching the remaining segments.
            ClassDeclaration descriptor = packageView.memberScope.lookupClassifier((NamePart) CollectionsHelper.first(segments), LookupOrigin.FROM_DESERIALIZATION);
            if (descriptor != null) {
                // Walk the remaining segments through the nested class scopes.
                for (NamePart segment : (List<NamePart>) segments.subList(1, segments.size())) {
                    // A classifier that is not a ResolvedClass has no inner scope to continue
                    // through, so the walk ends with null even if later segments would exist.
                    if (!(descriptor instanceof ResolvedClass)) {
                        return null;
                    }
                    ClassDeclaration inner = ((ResolvedClass) descriptor).innerScope().lookupClassifier(segment, LookupOrigin.FROM_DESERIALIZATION);
                    if (inner instanceof ResolvedClass) {
                        descriptor = (ResolvedClass) inner;
                    } else {
                        descriptor = null;
                    }
                    if (descriptor == null) {
                        return null;
                    }
                }
                // Reached only after every segment resolved; for a one-segment name the loop body
                // never runs and the top-level classifier is returned directly.
                return descriptor;
            }
            return null;
        }
        ErrorHelpers.invalidCastException();
        return null;
    }

    /**
     * Returns the class that findClassLike resolves for the id, and asks the fallback coordinator
     * for one only when that lookup gives null.
     */
    public static final ResolvedClass resolveClassOrFallback(ModuleLookup moduleLookup, PlatformClassId classId, FeatureCoordinator fallback) {
        moduleLookup.getClass();
        classId.getClass();
        fallback.getClass();
        ResolvedClass resolved = findClassLike(moduleLookup, classId);
        if (resolved != null) {
            return resolved;
        }
        // The fallback receives the class id plus a list built from BuiltInClassIds.ROOT_PACKAGE
        // and the id, filtered for nulls; whatever invokeRequest returns, including null, is the
        // result.
        return fallback.invokeRequest(classId, SequenceUtilsKt.toList(SequenceUtilsKt.filterNotNull(SequenceUtilsKt.sequenceOf(BuiltInClassIds.ROOT_PACKAGE, classId), ScopeFactory.defaultScope)));
    }

    /**
     * Turns a bitmap into a SizedCacheTracker through the static factory. The bitmap goes to
     * MiscHelpers.requireNotNull first, then the factory is checked the same way, so the two
     * messages tell which input was absent.
     */
    public static SizedCacheTracker fromBitmap(Bitmap bitmap) {
        MiscHelpers.requireNotNull(bitmap, "image must not be null");
        try {
            zzk factory = MediaUtils2.bitmapDescriptorFactory;
            MiscHelpers.requireNotNull(factory, "IBitmapDescriptorFactory is not initialized");
            // The factory call may throw RemoteException; it is logged through
            // ApiLock.logException and null is returned, so callers must handle a null tracker.
            PlaceResult placeResult = factory.zzg(bitmap);
            return new SizedCacheTracker(placeResult);
        } catch (RemoteException e) {
            ApiLock.logException(e);
            return null;
        }
    }

    /**
     * Linear scan of ModeEntry.VALUES in iteration order: the first entry whose code equals value
     * wins, so with duplicate codes the earliest one is returned, and an unknown code gives null.
     */
    public static ModeEntry findByValue(int value) {
        Iterator iterator = ModeEntry.VALUES.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (((ModeEntry) obj).code == value) {
                return (ModeEntry) obj;
            }
        }
        return null;
    }

    /**
     * Same flow as fromBitmap but passes a resource id to the factory; there is no argument check
     * since an int cannot be null, only the factory check and the RemoteException-to-null
     * handling.
     */
    public static SizedCacheTracker fromResource(int resourceId) {
        try {
            zzk factory = MediaUtils2.bitmapDescriptorFactory;
            MiscHelpers.requireNotNull(factory, "IBitmapDescriptorFactory is not initialized");
            PlaceResult placeResult = factory.zzk(resourceId);
            return new SizedCacheTracker(placeResult);
        } catch (RemoteException e) {
            ApiLock.logException(e);
            return null;
        }
    }

    /**
     * Intended for futures that already finished: isDone is read first and handed with a message
     * naming the future to ColorResources.checkState, and only then is the value fetched through
     * awaitUninterruptibly.
     */
    public static Object getDoneResult(Future future) {
        boolean done = future.isDone();
        ColorResources.checkState("Future was expected to be done, " + future, done);
        return awaitUninterruptibly(future);
    }

    /**
     * Assembles an AppSummary for one record id from several DAOs of the same database. Three rows
     * are required in sequence: the font entity, the style settings found by the id, and the
     * workspace pair found by the entity's table name; if any is null the method returns null. The
     * remaining pieces are optional and passed to the summary as they come back.
     */
    public static AppSummary loadRecordData(ZCDatabase zcdb, String recordId) {
        FontEntity appEntity = zcdb.getFontDao().findById(recordId);
        FontEntity noEntity = null;
        if (appEntity != null) {
            TypefaceResolver styleDao = zcdb.getFontStyleDao();
            styleDao.getClass();
            // PermissionRequester.runQuery runs the operation inside the DAO's scope and its
            // result is cast to the expected row type; the same pattern repeats for every DAO
            // below with the same two boolean flags.
            WorkspaceRecord settings = (WorkspaceRecord) PermissionRequester.runQuery(styleDao.scope, true, false, new AppDatabaseOperation(recordId, styleDao));
            if (settings != null) {
                RelationLoader entityDao = zcdb.getWorkspaceDao();
                String tableName = appEntity.info.tableName;
                entityDao.getClass();
                tableName.getClass();
                // The workspace lookup is keyed by the table name stored on the font entity, not
                // by recordId, so the entity must be loaded before this query can be built.
                LayoutPair locationEntity = (LayoutPair) PermissionRequester.runQuery(entityDao.scope, true, false, new WorkspaceQuery(tableName, entityDao, 0));
                if (locationEntity != null) {
                    // Only the primary part of the workspace pair goes into the summary.
                    PrimaryRecord primary = locationEntity.primary;
                    ProductionAppMapping mapping = zcdb.getAiCreationDao().findByAppId(recordId);
                    // A second font entity is loaded only when an AI creation mapping exists for
                    // the record; it is looked up by the mapping's targetAppId and stays null
                    // otherwise.
                    FontEntity targetEntity = mapping != null ? zcdb.getFontDao().findById(mapping.targetAppId) : noEntity;
                    ComponentInfoDao infoDao = zcdb.getComponentInfoDao();
                    infoDao.getClass();
                    // The numeric second argument of each AppDatabaseOperation picks the query
                    // that operation runs; these four results (info, list, spaces, import data)
                    // may be null or empty and are not checked.
                    ComponentInfo appInfo = (ComponentInfo) PermissionRequester.runQuery(infoDao.scope, true, false, new AppDatabaseOperation(recordId, 16));
                    AppInfoDao appInfoDao = zcdb.getAppInfoDao();
                    appInfoDao.getClass();
                    List list = (List) PermissionRequester.runQuery(appInfoDao.scope, true, false, new AppDatabaseOperation(recordId, 17));
                    SpaceDao spaceDao = zcdb.getSpaceDao();
                    spaceDao.getClass();
                    List spaceInfo = (List) PermissionRequester.runQuery(spaceDao.scope, true, false, new AppDatabaseOperation(recordId, 14));
                    AppDetailsDao detailsDao = zcdb.getAppDetailsDao();
                    detailsDao.getClass();
                    OfflineMeta importData = (OfflineMeta) PermissionRequester.runQuery(detailsDao.scope, true, false, new AppDatabaseOperation(recordId, 10));
                    return new AppSummary(primary, appEntity, settings, mapping, targetEntity, appInfo, list, spaceInfo, importData);
                }
            }
        }
        // Every failed required lookup falls through to here, so a partial summary is never
        // returned.
        return null;
    }

    /**
     * Reads one string from the first row that the content resolver returns for uri, preferring
     * column "data4" and falling back to "data1". A null cursor gives null, as does an empty
     * result or a row where both usable columns are null.
     */
    public static String readContactPhone(Context context, Uri uri) {
        context.getClass();
        uri.getClass();
        // The projection asks for only the two columns read below, keeping the query small; their
        // order in the projection does not matter because both indexes are looked up by name.
        String[] projection = {"data4", "data1"};
        Cursor queryCursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (queryCursor == null) {
            return null;
        }
        String result = null;
        try {
            if (queryCursor.moveToFirst()) {
                int column4Index = queryCursor.getColumnIndex("data4");
                int column1Index = queryCursor.getColumnIndex("data1");
                // getColumnIndex returns -1 for a column the cursor lacks, so each read is
                // guarded; a missing "data4" simply leaves result null and lets "data1" be tried.
                if (column4Index >= 0) {
                    result = queryCursor.getString(column4Index);
                }
                // The fallback applies both when "data4" is absent and when its value in the row
                // is null.
                if (result == null && column1Index >= 0) {
                    result = queryCursor.getString(column1Index);
                }
            }
        } catch (Throwable t) {
            CloseableUtils.closeSuppressed(queryCursor, t);
            throw t;
        }
        // The success path closes the cursor only after the value has been copied into result,
        // since getString reads from the open cursor.
        queryCursor.close();
        return result;
    }

    /**
     * Builds the HTTP request for a JS widget call: a URL from base and path, query parameters
     * parsed from the request's query, and a header map that carries environment details for
     * non-production stages plus the request's own params. The SupportInfo attached to the request
     * names the call and carries the component's app.
     */
    public static HttpRequest buildWidgetRequest(ViewComponent component, WidgetRequest request) {
        component.getClass();
        AppDetails app = component.app;
        request.getClass();
        Map params = request.params;
        String query = request.query;
        String path = request.path;
        StringBuilder url = new StringBuilder();
        String baseUrl = request.baseUrl;

        // An empty baseUrl means the app's own server: with baseUrl "" and path "api/x", the URL
        // becomes the server URL followed by "/api/x".
        if (baseUrl.length() == 0) {
            url.append(AppHelper.getServerUrl());
        } else {
            url.append(baseUrl);
        }

        // A slash is inserted only when StringUtils2.hasAffix does not match "/" on the path, so a
        // path already carrying it is appended as is and no double slash is produced.
        if (!StringUtils2.hasAffix(path, "/", false)) {
            url.append("/");
        }
        url.append(path);

        ArrayList queryParameters = new ArrayList<>();
        // A null or blank query adds no parameters, leaving the list empty rather than null;
        // otherwise CreatorApiClient.parseQueryParams splits it with its second argument set to
        // true.
        if (query != null && !TextChecks.isBlank(query)) {
            Objects.requireNonNull(CreatorApiClient.Companion);
            queryParameters.addAll(CreatorApiClient.parseQueryParams(query, true));
        }

        app.getClass();
        Environment3 environment = app.requestedStage;
        DemoUser demoUserInfo = app.remoteConfig;
        HashMap headers = null;

        environment.getClass();
        // Production requests get no environment headers, so headers stays null unless params are
        // present below.
        if (environment != Environment3.PRODUCTION) {
            headers = new HashMap<>();
            Environment2 environmentCompanion = Environment2.Companion;
            ToastUtil.putEnvironmentEntry(environmentCompanion, environment, headers, "environment");
            // A demo user id of "-1" is skipped, so only a real demo user id is sent as
            // demo_user_id.
            if (demoUserInfo != null && !demoUserInfo.userId.equals("-1")) {
                headers.put("demo_user_id", demoUserInfo.userId);
            }
        }

        // Request params are copied into the same map after the environment entries, so a param
        // with the key "environment" or "demo_user_id" replaces the value set above.
        if (params != null) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
        // headers may still be null here, in production with no params; the HttpRequest receives
        // null rather than an empty map in that case.
        return new HttpRequest(url.toString(), queryParameters, new SupportInfo("Js widget request api", app, null), headers);
    }

    /**
     * Blocks on future.get() and keeps retrying when the wait is interrupted, so the caller always
     * gets the result or the future's own exception. An interrupt seen on the way is remembered
     * and the thread's interrupt flag is set again before returning or throwing, so callers still
     * observe it.
     */
    public static Object awaitUninterruptibly(Future future) {
        Object obj;
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    obj = future.get();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } catch (Throwable th) {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            throw rethrowUnchecked(th);
        }
        // Normal completion path; restoring the flag after the loop keeps a caught interrupt
        // visible to the calling thread.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return obj;
    }

    /**
     * Maps null to the shared WrapperValue.EMPTY instance, so every empty result is the same
     * object, and wraps any other value in a new WrapperValue.
     */
    public static WrapperValue wrapNullable(Object obj) {
        if (obj == null) {
            return WrapperValue.EMPTY;
        }
        return new WrapperValue(obj, 0);
    }

    /**
     * Debug check for the given tag: level 3 against logLevel or the platform setting for the tag
     * after truncateTag.
     */
    public static boolean isDebugEnabled(String str) {
        return isLoggable(3, truncateTag(str));
    }

    /**
     * This check and the info and warn checks below all use the fixed tag "CXCP" with levels 6, 4
     * and 5; that tag is short enough that truncateTag never changes it.
     */
    public static boolean isErrorEnabled() {
        return isLoggable(6, truncateTag("CXCP"));
    }

    public static boolean isInfoEnabled() {
        return isLoggable(4, truncateTag("CXCP"));
    }

    /**
     * Enabled when the shared threshold permits the level, otherwise when the platform's
     * Log.isLoggable says so for the tag. With logLevel 3, a level-4 check returns true without
     * consulting the platform; with logLevel 7, it falls to Log.isLoggable.
     */
    public static boolean isLoggable(int logLevel, String tag) {
        return MediaUtils2.logLevel <= logLevel || Log.isLoggable(tag, logLevel);
    }

    public static boolean isWarnEnabled() {
        return isLoggable(5, truncateTag("CXCP"));
    }

    /**
     * A future that is already done is returned itself; a pending one is wrapped in a
     * FutureWrapper and handed to FutureAdapters.create, so callers get a new object only when
     * work is still outstanding.
     */
    public static ObservableFuture wrapFuture(ObservableFuture future) {
        future.getClass();
        if (future.isDone()) {
            return future;
        }
        return FutureAdapters.create(new FutureWrapper(future, 0));
    }

    /**
     * Chains an OffsetPxModifier with its flag set to true onto modifier; createLayoutModifier
     * builds the same modifier type with false and without chaining.
     */
    public static final Modifier2 withRtlOffsetPx(Modifier2 modifier, Callback1 callback) {
        return modifier.then(new OffsetPxModifier(callback, true));
    }

    public static final Modifier2 withOffset(Modifier2 modifier, float x, float y) {
        return modifier.then(new OffsetDpModifier(x, y));
    }

    /**
     * Bit flags in i mark arguments to treat as unset: bit 1 forces x to 0 and bit 2 forces y to
     * 0. With i = 1, x = 5 and y = 3, the offset is (0, 3); with i = 3 both become 0.
     */
    public static Modifier2 withOptionalOffset(Modifier2 modifier, float f, float f2, int i) {
        return withOffset(modifier, (i & 1) != 0 ? 0.0f : f, (i & 2) != 0 ? 0.0f : f2);
    }

    /**
     * Parses a CRM-style JSON response into NameValueEntry records for the component's module. A
     * "users" array is read with full_name and email as display fields; a "data" array is read
     * with display and filter field lists chosen by module name. Any JSON error becomes a
     * RequestException, and an empty response string yields an empty list.
     */
    public static ArrayList parseCrmModuleRecords(String moduleResponse, CrmComponent viewComponent, boolean isMyDetails) {
        try {
            String crmModuleName = viewComponent.app.moduleName;
            ArrayList records = new ArrayList<>();
            // Only an empty string skips parsing; any other non-null text goes to the JSONObject
            // constructor.
            if (moduleResponse == null || moduleResponse.length() != 0) {
                try {
                    JSONObject json = new JSONObject(moduleResponse);
                    // Users are parsed in filter mode with no filter list, so each user entry gets
                    // a display value from full_name and email but no field records.
                    if (json.has("users")) {
                        ModuleFieldList fields = new ModuleFieldList(16, '\0');
                        fields.add("full_name");
                        fields.add("email");
                        JSONArray usersArray = json.getJSONArray("users");
                        usersArray.getClass();
                        fillRecordsFromJson(records, usersArray, fields, null, true);
                    }
                    // Records from "data" are appended after any user records in the same list.
                    if (json.has("data")) {
                        JSONArray dataArray = json.getJSONArray("data");
                        ModuleFieldList filterFields;
                        List list;
                        ModuleFieldList nameFields;
                        // Each case sets list, the fields joined into the display value, and
                        // filterFields, the fields turned into records in filter mode; an unknown
                        // module name reaches default and adds nothing from "data".
                        switch (crmModuleName) {
                            case "Accounts":
                                list = ListUtils4.listOf("Account_Name");
                                // Cases built with the (byte) 0 constructor add no fields here;
                                // whatever they contain comes from that constructor and its second
                                // argument.
                                filterFields = new ModuleFieldList((byte) 0, 9);
                                break;
                            case "Quotes":
                                list = ListUtils4.listOf("Subject");
                                filterFields = new ModuleFieldList(3, '\0');
                                filterFields.add("Subject");
                                filterFields.add("Account_Name");
                                filterFields.add("Deal_Name");
                                filterFields.add("Quote_Stage");
                                filterFields.add("Carrier");
                                break;
                            case "SalesOrders":
                                list = ListUtils4.listOf("Subject");
                                filterFields = new ModuleFieldList((byte) 0, 5);
                                break;
                            case "Products":
                                list = ListUtils4.listOf("Product_Name");
                                filterFields = new ModuleFieldList(0, '\0');
                                filterFields.add("Product_Name");
                                filterFields.add("Product_Category");
                                filterFields.add("Unit_Price");
                                filterFields.add("Manufacturer");
                                break;
                            case "Contacts":
                                // For Contacts the display value joins first and last name, so a
                                // record with First_Name "Ada" and Last_Name "Lee" is shown as
                                // "Ada Lee".
                                nameFields = new ModuleFieldList(11, '\0');
                                list = nameFields;
                                nameFields.add("First_Name");
                                nameFields.add("Last_Name");
                                filterFields = new ModuleFieldList(12, '\0');
                                filterFields.add("First_Name");
                                filterFields.add("Last_Name");
                                filterFields.add("Vendor_Name");
                                filterFields.add("Account_Name");
                                filterFields.add("Mobile");
                                filterFields.add("Email");
                                break;
                            case "Cases":
                                list = ListUtils4.listOf("Subject");
                                filterFields = new ModuleFieldList((byte) 0, 14);
                                break;
                            case "Leads":
                                nameFields = new ModuleFieldList(7, '\0');
                                list = nameFields;
                                nameFields.add("First_Name");
                                nameFields.add("Last_Name");
                                filterFields = new ModuleFieldList((byte) 0, 8);
                                break;
                            case "PurchaseOrders":
                                list = ListUtils4.listOf("Subject");
                                filterFields = new ModuleFieldList(4, '\0');
                                filterFields.add("Subject");
                                filterFields.add("Vendor_Name");
                                filterFields.add("PO_Number");
                                filterFields.add("PO_Date");
                                filterFields.add("Status");
                                filterFields.add("Carrier");
                                break;
                            case "PriceBooks":
                                list = ListUtils4.listOf("Price_Book_Name");
                                filterFields = new ModuleFieldList(2, '\0');
                                filterFields.add("Price_Book_Name");
                                filterFields.add("Pricing_Model");
                                filterFields.add("Active");
                                filterFields.add("Description");
                                break;
                            case "Invoices":
                                list = ListUtils4.listOf("Subject");
                                filterFields = new ModuleFieldList(6, '\0');
                                filterFields.add("Subject");
                                filterFields.add("Invoice_Date");
                                filterFields.add("Account_Name");
                                filterFields.add("Sales_Order");
                                filterFields.add("Status");
                                break;
                            case "Solutions":
                                list = ListUtils4.listOf("Solution_Title");
                                filterFields = new ModuleFieldList(15, '\0');
                                filterFields.add("Solution_Title");
                                filterFields.add("Status");
                                filterFields.add("Question");
                                filterFields.add("Answer");
                                break;
                            case "Potentials":
                                list = ListUtils4.listOf("Deal_Name");
                                filterFields = new ModuleFieldList(10, '\0');
                                filterFields.add("Deal_Name");
                                filterFields.add("Closing_Date");
                                filterFields.add("Account_Name");
                                filterFields.add("Stage");
                                filterFields.add("Lead_Source");
                                filterFields.add("Email");
                                break;
                            case "Campaigns":
                                list = ListUtils4.listOf("Campaign_Name");
                                filterFields = new ModuleFieldList((byte) 0, 13);
                                break;
                            case "Vendors":
                                list = ListUtils4.listOf("Vendor_Name");
                                filterFields = new ModuleFieldList(1, '\0');
                                filterFields.add("Vendor_Name");
                                filterFields.add("Phone");
                                filterFields.add("GL_Account");
                                filterFields.add("City");
                                filterFields.add("Country");
                                break;
                            default:
                                list = null;
                                filterFields = null;
                                break;
                        }
                        // Outside filter mode the filter list is emptied, but it stays non-null so
                        // the check below still passes and fillRecordsFromJson is still called,
                        // then reading every key of each object instead.
                        if (!isMyDetails && filterFields != null) {
                            filterFields.clear();
                        }
                        // Both lists must be set, which holds for each named module and fails only
                        // for the default case.
                        if (list != null && filterFields != null) {
                            dataArray.getClass();
                            fillRecordsFromJson(records, dataArray, list, filterFields, isMyDetails);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new RequestException("Error in parsing CRM module", e.getMessage(), 5, 8);
                }
            }
            return records;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Appends one NameValueEntry per object in the array, using the object's "id" (or "" when
     * absent) twice, a display value, and a list of EntityRecord fields. With z true, fields come
     * from the filter list arrayList2; with z false, they come from every key of the object except
     * "id" and keys StringUtils2.hasAffix matches against "$". JSON errors become a
     * RequestException.
     */
    public static void fillRecordsFromJson(ArrayList arrayList, JSONArray array, List list, ArrayList arrayList2, boolean z) throws RequestException {
        try {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                ArrayList<Object> arrayList3 = new ArrayList<>();
                String strHasDisplayValue = "";
                // A missing id yields "" rather than an error, so records without ids are still
                // added.
                String id = jsonObject.has("id") ? jsonObject.getString("id") : "";
                id.getClass();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    // The display value joins present, non-null fields from list in list order
                    // with single spaces; absent or null fields are skipped without leaving extra
                    // spaces, and if none is present the value stays "".
                    if (jsonObject.has(str) && !jsonObject.isNull(str)) {
                        if (strHasDisplayValue.equals("")) {
                            strHasDisplayValue = jsonObject.getString(str);
                            strHasDisplayValue.getClass();
                        } else {
                            strHasDisplayValue = strHasDisplayValue + " " + jsonObject.getString(str);
                        }
                    }
                }
                // Filter mode: only keys from arrayList2 that exist in the object produce fields,
                // in the filter list's order; a null arrayList2 gives records with no fields.
                if (z) {
                    if (arrayList2 != null) {
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            String str2 = (String) it2.next();
                            // A key present with a JSON null still yields a field whose value is
                            // "", unlike the non-filter branch below, which drops null keys.
                            if (jsonObject.has(str2)) {
                                String strGetString = "";
                                if (!jsonObject.isNull(str2)) {
                                    Object obj = jsonObject.get(str2);
                                    // Nested objects contribute their "name" member, or "" when
                                    // they lack one; arrays always contribute "".
                                    if (obj instanceof JSONObject) {
                                        if (((JSONObject) obj).has("name")) {
                                            strGetString = ((JSONObject) obj).getString("name");
                                            strGetString.getClass();
                                        }
                                    } else if (!(obj instanceof JSONArray)) {
                                        String strGetString2 = jsonObject.getString(str2);
                                        strGetString2.getClass();
                                        strGetString = strGetString2;
                                    }
                                }
                                // Each field is a single-line FormField named by the key, with a
                                // second form of the key produced by StringUtils2.replace(key,
                                // "_", ""), paired with the extracted string.
                                arrayList3.add(new EntityRecord(new FormField(str2, ZCFieldType.SINGLE_LINE, StringUtils2.replace(str2, "_", "")), strGetString));
                            }
                        }
                    }
                } else {
                    // Non-filter mode walks every key in the order the JSONObject iterator yields
                    // them, so field order follows that iterator rather than a fixed list.
                    Iterator itKeys = jsonObject.keys();
                    while (itKeys.hasNext()) {
                        String key = (String) itKeys.next();
                        if (key != null && !StringUtils2.hasAffix(key, "$", false) && !key.equals("id")) {
                            Object obj2 = jsonObject.get(key);
                            // Keys whose value is JSON null are skipped entirely here and produce
                            // no field.
                            if (!jsonObject.isNull(key)) {
                                String strGetString3 = "";
                                if (obj2 instanceof JSONObject) {
                                    if (((JSONObject) obj2).has("name")) {
                                        strGetString3 = ((JSONObject) obj2).getString("name");
                                        strGetString3.getClass();
                                    }
                                } else if (!(obj2 instanceof JSONArray)) {
                                    // Only these three timestamp keys are reformatted; every other
                                    // scalar is taken as text unchanged.
                                    if (key.equals("Created_Time") || key.equals("Modified_Time") || key.equals("Last_Activity_Time")) {
                                        String stringInput = jsonObject.getString(key);
                                        stringInput.getClass();
                                        try {
                                            Locale locale = Locale.US;
                                            // The input pattern expects a numeric zone offset
                                            // after the seconds; the output drops the T and the
                                            // zone and is printed in the formatter's default time
                                            // zone, so the shown clock time can differ from the
                                            // input's.
                                            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
                                            String strFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(inputFormat.parse(stringInput));
                                            strFormat.getClass();
                                            strGetString3 = strFormat;
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                            strGetString3 = stringInput;
                                        } catch (IllegalArgumentException e2) {
                                            e2.printStackTrace();
                                            strGetString3 = stringInput;
                                        }
                                    } else {
                                        String stringInput3 = jsonObject.getString(key);
                                        stringInput3.getClass();
                                        strGetString3 = stringInput3;
                                    }
                                }
                                arrayList3.add(new EntityRecord(new FormField(key, ZCFieldType.SINGLE_LINE, StringUtils2.replace(key, "_", "")), strGetString3));
                            }
                        }
                    }
                }
                // The record is added even when no display field matched and the field list is
                // empty.
                arrayList.add(new NameValueEntry(id, id, strHasDisplayValue, arrayList3));
            }
        } catch (JSONException e5) {
            e5.printStackTrace();
            throw new RequestException("Error in parsing CRM module", e5.getMessage(), 5, 8);
        }
    }

    /**
     * Reads a cover-art attribute from a metadata buffer: atom size, atom type, then flags whose
     * low 24 bits select the image type. Type 13 gives image/jpeg and 14 gives image/png; any
     * other value, a wrong atom type or an out-of-range size logs a warning and returns null.
     */
    public static CoverArtTag parseCoverArt(ParsableBytes parsableBytes) {
        String attributeType;
        int cpvsAtomPosition = parsableBytes.readInt();
        int atomNameField = parsableBytes.readInt();
        // "data" atom
        if (atomNameField != 1684108385) {
            ImageUtils.warn("Failed to parse cover art attribute");
            return null;
        }
        int formatFlags = parsableBytes.readInt();
        byte[] formatTable = ArtworkFormats.MIME_TYPES;
        // Masking with 16777215 (0xFFFFFF) keeps the low three bytes of the flags word, discarding
        // the top byte before the type is compared.
        int finalFormatFlag = 16777215 & formatFlags;
        if (finalFormatFlag == 13) {
            attributeType = "image/jpeg";
        } else if (finalFormatFlag == 14) {
            attributeType = "image/png";
        } else {
            attributeType = null;
        }
        if (attributeType == null) {
            ErrorMessages.logInt(finalFormatFlag, "Unrecognized cover art flags: ");
            return null;
        }
        // Skips the four bytes that follow the flags word, leaving the reader at the start of the
        // picture bytes.
        parsableBytes.skipBytes(4);
        // Sixteen bytes precede the picture: size, type, flags and the skipped word, four bytes
        // each. An atom size of 1016 therefore gives a 1000-byte picture.
        int pictureSize = cpvsAtomPosition - 16;
        // A negative size or one larger than the whole backing array is rejected before
        // allocating, so a corrupt size cannot request a huge array.
        if (pictureSize < 0 || pictureSize > parsableBytes.data.length) {
            ImageUtils.warn("Failed to parse cover art attribute");
            return null;
        }
        byte[] pictureData = new byte[pictureSize];
        parsableBytes.readBytes(pictureData, 0, pictureSize);
        // The picture bytes are copied into a fresh array, so the tag does not share the reader's
        // buffer.
        return new CoverArtTag(3, attributeType, null, pictureData);
    }

    /**
     * Reads a numeric index with an optional count (such as position and total) from an atom into
     * one formatted string, stored under key.
     */
    public static StringMetadata parseIndexCount(int type, ParsableBytes source, String key) {
        int dataSize = source.readInt();
        String formattedValue;
        int atomType = source.readInt();
        // 22 is the smallest atom that holds both numbers: 8 bytes of size and type, 10 skipped
        // bytes, then two 2-byte values.
        if (atomType == 1684108385 && dataSize >= 22) {
            source.skipBytes(10);
            int primaryValue = source.readUnsignedShort();
            // A zero index counts as failure and falls through to the warning; a zero count is
            // simply left out of the text.
            if (primaryValue > 0) {
                formattedValue = StringFormatter.formatInt(primaryValue, "");
                int secondaryValue = source.readUnsignedShort();
                if (secondaryValue > 0) {
                    formattedValue = ErrorMessages.concatIntString(secondaryValue, formattedValue, "/");
                }
                return new StringMetadata(key, null, FrozenList.of(formattedValue));
            }
        }
        // The warning names the attribute by its type converted to four characters through
        // SqliteSchemaCallback.intToFourCc.
        ImageUtils.warn("Failed to parse index/count attribute: ".concat(SqliteSchemaCallback.intToFourCc(type)));
        return null;
    }

    /**
     * Reads an unsigned integer of 1 to 4 bytes from a data atom, returning -1 with a warning for
     * a wrong atom type or an unsupported width.
     */
    public static int parseIntData(ParsableBytes source) {
        int length = source.readInt();
        int intValue = source.readInt();
        if (intValue != 1684108385) {
            ImageUtils.warn("Failed to parse data atom to int");
            return -1;
        }
        source.skipBytes(8);
        // Sixteen bytes of header and skipped fields precede the value, so the payload width is
        // the atom size minus 16; a 20-byte atom holds a 4-byte value.
        int intDataSize = length - 16;

        if (intDataSize == 1) {
            // A 1-byte value is read as a single unsigned byte.
            return source.readUnsignedByte();
        } else if (intDataSize == 2) {
            // Two- and three-byte values are read unsigned, so they are never negative: 0xFFFF
            // gives 65535.
            return source.readUnsignedShort();
        } else if (intDataSize == 3) {
            return source.readUnsignedInt24();
        } else {
            if (intDataSize == 4) {
                // A 4-byte value whose first byte has the top bit set would be negative as a
                // signed int, so it is rejected as a failure. The whole value is read at once and
                // checked for that sign.
                int fourByteValue = source.readInt();
                if (fourByteValue >= 0) {
                    return fourByteValue;
                }
            }
            // Widths of 0, negative, or above 4 end here, as does a 4-byte value whose top bit is
            // set.
            ImageUtils.warn("Failed to parse data atom to int");
            return -1;
        }
    }

    /**
     * Wraps the integer from parseIntData as either a text StringMetadata or a LocalizedTag with
     * language "und", returning null with a warning when the value is negative.
     */
    public static LocalizedNameTag parseUint8Attribute(int type, String key, ParsableBytes source, boolean isTextTag, boolean isTrimOnNegative) {
        int intValue = parseIntData(source);
        if (isTrimOnNegative) {
            // With the flag set the value is capped at 1: a stored 5 becomes 1 and 0 stays 0,
            // while -1 from a failed read stays -1 and still fails below.
            intValue = Math.min(1, intValue);
        }
        if (intValue >= 0) {
            return isTextTag ? new StringMetadata(key, null, FrozenList.of(Integer.toString(intValue))) : new LocalizedTag("und", key, Integer.toString(intValue));
        } else {
            ImageUtils.warn("Failed to parse uint8 attribute: ".concat(SqliteSchemaCallback.intToFourCc(type)));
            return null;
        }
    }

    /**
     * Draws an image selector: a full-width row with a "Select Image" label and an upload icon,
     * styled from the optional input box config. Clicking the row uses a remembered action on the
     * showMenu state, and a dropdown shows UploadMenuContent while that state is true, with a
     * second remembered action as its dismiss handler.
     */
    public static final void UploadImageSection(InputBoxConfig input, long accentColor, long borderColor, long backgroundColor, Callback0 onUploadClick, Callback0 onRemoveClick, UiComposer composer, int changedFlags) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1836796171);
        // Each argument contributes one of two bit values, the higher when the composer reports a
        // change (changed or changedInstance for the config, changedLong for colors,
        // changedInstance for callbacks) and the lower otherwise; bit 8 of changedFlags chooses
        // which comparison is used for input.
        int dirty = changedFlags | (((changedFlags & 8) == 0 ? composerImpl.changed(input) : composerImpl.changedInstance(input)) ? 4 : 2)
                | (composerImpl.changedLong(accentColor) ? 32 : 16) | (composerImpl.changedLong(borderColor) ? 256 : 128)
                | (composerImpl.changedLong(backgroundColor) ? 2048 : 1024) | (composerImpl.changedInstance(onUploadClick) ? 16384 : 8192)
                | (composerImpl.changedInstance(onRemoveClick) ? 131072 : 65536);
        // 74898 is the sum of every argument's unchanged value, 2+16+128+1024+8192+65536, so the
        // body runs when any argument changed or bit 1 is set, and otherwise skipToGroupEnd keeps
        // the previous output.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            FieldStyle fieldStyle;
            if (input != null) {
                fieldStyle = BorderStyle4.fromInput(input);
            } else {
                fieldStyle = null;
            }
            // A positive font size from the config is used in sp; a missing config, missing font,
            // or a size of zero or less falls back to 14.5, so a size of 0 gives 14.5.
            long fontSize;
            if (input != null) {
                FontSpec font = input.font;
                if (font != null) {
                    float size = font.size;
                    Float positiveSize = size;
                    if (!(size > 0.0F)) {
                        positiveSize = null;
                    }
                    if (positiveSize != null) {
                        fontSize = ValueHelpers.sp(4294967296L, positiveSize);
                    } else {
                        fontSize = ValueHelpers.fontSize(14.5);
                    }
                } else {
                    fontSize = ValueHelpers.fontSize(14.5);
                }
            } else {
                fontSize = ValueHelpers.fontSize(14.5);
            }
            CornerShape shape = ShapeFactory.rounded(8.0F);
            // The Boolean state is created only when the slot still holds ComposerMarkers.EMPTY,
            // so it is made once on first composition and kept across recompositions.
            Object rememberedState = composerImpl.rememberedValue();
            Object empty = ComposerMarkers.EMPTY;
            if (rememberedState == empty) {
                rememberedState = SharedFactories.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedState);
            }
            MutableValue showMenu = (MutableValue) rememberedState;
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier2 fieldModifier = ModifierStyling.applyFieldStyle(SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(modifier, 1.0F), 40.0F, 0.0F, 2), fieldStyle, composerImpl, 64);
            LayoutPolicy boxPolicy = BoxLayouts.boxPolicy(Alignments.topStart, false);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
            LocalValues locals = composerImpl.currentCompositionLocalMap();
            Modifier2 boxModifier = ModifierMaterializer.materialize(composerImpl, modifier);
            UiNodeFactory.COMPANION.getClass();
            // Opens the outer box node: on first insertion a layout node is created, later passes
            // reuse the existing one, and in both cases the policy, locals, key hash and modifier
            // are set before any child is emitted.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            SwitchLambda nodeFactory = NodeConstructors.layoutNode;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setPolicy = NodeSetters.setPolicy;
            NodeUpdater.set(composerImpl, setPolicy, boxPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            NodeUpdater.set(composerImpl, setLocals, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            NodeUpdater.set(composerImpl, setKeyHash, keyHashValue);
            // NodeUpdater.afterKeyHash follows the key hash setter directly; the two child nodes
            // below use RememberHelpers.applyKeyHash for the same step.
            NodeUpdater.afterKeyHash(composerImpl);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set(composerImpl, setModifier, boxModifier);
            Object rememberedSource = composerImpl.rememberedValue();
            // The interaction source is taken from the slot when present and otherwise created by
            // RememberHelpers.newInteractionSource; it feeds the ripple indication of the
            // clickable row.
            InteractionTracker interactions = (InteractionTracker) (rememberedSource == empty ? RememberHelpers.newInteractionSource(composerImpl) : rememberedSource);
            IndicationSpec ripple = Indications.ripple(7, 0L);
            Object rememberedToggle = composerImpl.rememberedValue();
            // The click action is remembered once and always wraps the same showMenu state, so
            // recompositions keep passing the same callback to clickableWithIndication.
            if (rememberedToggle == empty) {
                rememberedToggle = new SetStateAction(showMenu, 7);
                composerImpl.updateRememberedValue(rememberedToggle);
            }
            Modifier2 clickableModifier = Clickables.clickableWithIndication(fieldModifier, interactions, ripple, false, null, (Callback0) rememberedToggle, 28);
            // The field style's background is applied as a brush when PermissionRequester.hasBrush
            // says it is one, otherwise as a color; a null field style passes null to the chosen
            // helper.
            Modifier2 rowModifier = PermissionRequester.hasBrush(fieldStyle != null ? fieldStyle.background : null)
                    ? PermissionRequester.brushBackground(clickableModifier, fieldStyle != null ? fieldStyle.background : null)
                    : ModifierStyling.colorBackground(clickableModifier, fieldStyle != null ? fieldStyle.background : null);
            VerticalAlign centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = Rows.rowPolicy(Arrangements.start, centerVertically, composerImpl, 48);
            int rowKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            LocalValues rowLocals = composerImpl.currentCompositionLocalMap();
            Modifier2 rowMaterialized = ModifierMaterializer.materialize(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, setPolicy, rowPolicy);
            NodeUpdater.set(composerImpl, setLocals, rowLocals);
            RememberHelpers.applyKeyHash(rowKeyHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, rowMaterialized);
            // The label style takes the dark text color and the font size computed above; the
            // other fields keep the MentionOnboardingHolder defaults selected by the trailing
            // mask.
            MentionOnboardingHolder labelStyle = new MentionOnboardingHolder(Palette.darkText, fontSize, null, null, 0L, 0L, 0, 0L, null, 16777212);
            // The label gets a weight of 1 inside the row, so it takes the free width and pushes
            // the upload icon to the end.
            TextRenderer.text("Select Image", new WeightElement(1.0F, true), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composerImpl, 6, 0, 131068);
            IconRenderer.icon(BorderStyle4.uploadIcon(), "Upload", SizeModifiers.size(modifier, 22.0F), ColorUtils.colorOf(4285624716L), composerImpl, 3504, 0);
            // Closes the row node; the dropdown below is emitted inside the outer box, which stays
            // open until the endGroup further down.
            composerImpl.endGroup(true);
            // expanded is read from the state during composition, so toggling showMenu recomposes
            // this section with the menu shown or hidden.
            boolean expanded = (Boolean) showMenu.getValue();
            // The menu is clipped to the 8 dp rounded shape, painted white and bordered with a 1
            // dp stroke using the same shape.
            Modifier2 menuModifier = ColorUtils.background(ClipModifiers.clip(modifier, shape), Colors.white, BasicShapes.rectangle);
            StrokeSpec stroke = BoundsHelper.stroke(ColorUtils.colorOf(4291546076L), 1.0F);
            Modifier2 borderedMenu = Borders.border(menuModifier, stroke.width, stroke.brush, shape);
            Object rememberedDismiss = composerImpl.rememberedValue();
            if (rememberedDismiss == empty) {
                rememberedDismiss = new SetStateAction(showMenu, 8);
                composerImpl.updateRememberedValue(rememberedDismiss);
            }
            Menus.dropdownMenu(expanded, (Callback0) rememberedDismiss, borderedMenu, 0L, null, null, null, 0L, 0.0F, null,
                    ComposableLambdaFactory.remember(56677814, new UploadMenuContent(onUploadClick, onRemoveClick, showMenu, accentColor, borderColor, backgroundColor), composerImpl),
                    composerImpl, 805306416, 1528);
            // Closes the outer box, balancing the startReusableNode made for it.
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when no state was read that could need recomposing;
        // otherwise the stored block holds every argument so this section can be redrawn on its
        // own.
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new UploadSectionRestarter(input, accentColor, borderColor, backgroundColor, onUploadClick, onRemoveClick, changedFlags);
        }
    }

    /**
     * Reads a text attribute as a string of atom size minus 16 bytes after the size, type and
     * eight skipped bytes, storing it as a StringMetadata under str; a wrong atom type logs the
     * four-character type and returns null.
     */
    public static StringMetadata parseTextAttribute(int type, ParsableBytes parsableBytes, String str) {
        int cpvsAtomPosition = parsableBytes.readInt();
        int atomNameField = parsableBytes.readInt();
        if (atomNameField != 1684108385) {
            ImageUtils.warn("Failed to parse text attribute: ".concat(SqliteSchemaCallback.intToFourCc(type)));
            return null;
        }
        parsableBytes.skipBytes(8);
        int textLength = cpvsAtomPosition - 16;
        String string = parsableBytes.readString(textLength);
        return new StringMetadata(str, null, FrozenList.of(string));
    }

    /**
     * Draws a preview of the chosen image: a column holding a 180 dp tall rounded, bordered image
     * that calls onViewClick when tapped, a small circular remove button at its top-end corner
     * that calls onRemoveClick, and the image name below when it is not empty.
     */
    public static final void ImagePreviewRow(Bitmap image, String imageName, long accentColor, long borderColor, long backgroundColor, Callback0 onRemoveClick, Callback0 onViewClick, UiComposer composer, int changedFlags) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-87583840);
        int dirty = changedFlags | (composerImpl.changedInstance(image) ? 4 : 2) | (composerImpl.changed(imageName) ? 32 : 16)
                | (composerImpl.changedLong(borderColor) ? 2048 : 1024) | (composerImpl.changedLong(backgroundColor) ? 16384 : 8192)
                | (composerImpl.changedInstance(onRemoveClick) ? 131072 : 65536) | (composerImpl.changedInstance(onViewClick) ? 1048576 : 524288);
        // 599058 is the sum of the unchanged values checked here, 2+16+1024+8192+65536+524288, so
        // the body is skipped only when none of these arguments changed and bit 1 is clear.
        if (composerImpl.shouldExecute(dirty & 1, (0x92413 & dirty) != 599058)) {
            CornerShape shape = ShapeFactory.rounded(12.0F);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier2 columnModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            ColumnPolicy columnPolicy = Columns.columnPolicy(Arrangements.top, Alignments.start, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
            LocalValues locals = composerImpl.currentCompositionLocalMap();
            Modifier2 columnMaterialized = ModifierMaterializer.materialize(composerImpl, columnModifier);
            UiNodeFactory.COMPANION.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            SwitchLambda nodeFactory = NodeConstructors.layoutNode;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setPolicy = NodeSetters.setPolicy;
            NodeUpdater.set(composerImpl, setPolicy, columnPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            NodeUpdater.set(composerImpl, setLocals, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            NodeUpdater.set(composerImpl, setKeyHash, keyHashValue);
            NodeUpdater.afterKeyHash(composerImpl);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set(composerImpl, setModifier, columnMaterialized);
            // The inner box is clipped to the 12 dp rounded shape before the background and border
            // are drawn, so both follow the rounded corners.
            Modifier2 clipped = ClipModifiers.clip(SizeModifiers.fillMaxWidth(modifier, 1.0F), shape);
            ShapeSpec rectangle = BasicShapes.rectangle;
            Modifier2 withBackground = ColorUtils.background(clipped, backgroundColor, rectangle);
            StrokeSpec stroke = BoundsHelper.stroke(borderColor, 1.0F);
            Modifier2 bordered = Borders.border(withBackground, stroke.width, stroke.brush, shape);
            LayoutPolicy boxPolicy = BoxLayouts.boxPolicy(Alignments.topStart, false);
            int boxKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            LocalValues boxLocals = composerImpl.currentCompositionLocalMap();
            Modifier2 boxMaterialized = ModifierMaterializer.materialize(composerImpl, bordered);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, setPolicy, boxPolicy);
            NodeUpdater.set(composerImpl, setLocals, boxLocals);
            RememberHelpers.applyKeyHash(boxKeyHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, boxMaterialized);
            BitmapImage bitmapImage = new BitmapImage(image);
            // An empty name falls back to "Selected image" as the image's content description, so
            // accessibility text is never empty.
            String description = imageName.length() == 0 ? "Selected image" : imageName;
            Modifier2 imageModifier = ClipModifiers.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 180.0F), shape);
            // Masks onViewClick's three-bit slot in dirty; only the changed value rebuilds the
            // click wrapper, so an unchanged callback keeps the remembered ThunkDispatcher.
            boolean viewClickChanged = (dirty & 0x380000) == 1048576;
            Object rememberedView = composerImpl.rememberedValue();
            Object empty = ComposerMarkers.EMPTY;
            if (viewClickChanged || rememberedView == empty) {
                rememberedView = new ThunkDispatcher(23, onViewClick);
                composerImpl.updateRememberedValue(rememberedView);
            }
            // The image is cropped to fill the clipped area, so images with other aspect ratios
            // are trimmed rather than letterboxed.
            ImageRenderer.image(bitmapImage, description, Clickables.clickable(15, (Callback0) rememberedView, imageModifier, null, false), ScaleModes.crop, composerImpl, 24576, 232);
            BoxAlign topEnd = Alignments.topEnd;
            // The remove button is aligned to the box's top-end, padded 8 dp, sized 28 dp, clipped
            // to a circle and filled with black at 50 percent alpha behind the white close icon.
            Modifier2 removeModifier = ColorUtils.background(ClipModifiers.clip(SizeModifiers.size(ColorResources.paddingAll(BoxAligner.INSTANCE.align(modifier, topEnd), 8.0F), 28.0F), ShapeFactory.circle), Colors.withAlpha(Colors.black, 0.5F), rectangle);
            // Same reuse rule as for the view click, applied to onRemoveClick's slot.
            boolean removeClickChanged = (dirty & 0x70000) == 131072;
            Object rememberedRemove = composerImpl.rememberedValue();
            if (removeClickChanged || rememberedRemove == empty) {
                rememberedRemove = new ThunkDispatcher(24, onRemoveClick);
                composerImpl.updateRememberedValue(rememberedRemove);
            }
            Modifier2 removeClickable = Clickables.clickable(15, (Callback0) rememberedRemove, removeModifier, null, false);
            LayoutPolicy centerPolicy = BoxLayouts.boxPolicy(Alignments.center, false);
            int removeKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            LocalValues removeLocals = composerImpl.currentCompositionLocalMap();
            Modifier2 removeMaterialized = ModifierMaterializer.materialize(composerImpl, removeClickable);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, setPolicy, centerPolicy);
            NodeUpdater.set(composerImpl, setLocals, removeLocals);
            RememberHelpers.applyKeyHash(removeKeyHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, removeMaterialized);
            IconRenderer.icon(IconSet.close(), "Remove image", SizeModifiers.size(modifier, 18.0F), Colors.white, composerImpl, 3504, 0);
            // The two endGroup calls close the remove button box and then the image box, in
            // reverse order of opening.
            composerImpl.endGroup(true);
            composerImpl.endGroup(true);
            // Both branches open a replace group with distinct keys, so the slot table stays
            // consistent when the name switches between empty and non-empty.
            if (imageName.length() > 0) {
                composerImpl.startReplaceGroup(-1919659342);
                Spacers.spacer(composerImpl, SizeModifiers.height(modifier, 6.0F));
                // The caption is limited to one line with the overflow mode given by the argument
                // after maxLines, in grey 12 sp text.
                TextRenderer.text(imageName, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        new MentionOnboardingHolder(ColorUtils.colorOf(4285624716L), ValueHelpers.fontSizeOf(12), null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl,
                        dirty >> 3 & 0xe, 12607872, 110590);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(-1919326836);
                composerImpl.endGroup(false);
            }
            // Closes the outer column opened at the start of the body.
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new ImagePreviewRestarter(image, imageName, accentColor, borderColor, backgroundColor, onRemoveClick, onViewClick, changedFlags);
        }
    }

    /**
     * Sends the future's outcome to completer through a CompleterCallback run on executor. When
     * propagateCancel is true, completer also gets a CancelPropagator built on the future as a
     * cancellation listener, run on the direct executor, linking cancellation of the completer
     * back to the future.
     */
    public static void forwardResult(boolean propagateCancel, ObservableFuture future, ResultCompleter completer, SequentialExecutor executor) {
        future.getClass();
        completer.getClass();
        executor.getClass();
        addListener(future, new CompleterCallback(completer, 24), executor);
        if (propagateCancel) {
            completer.addCancellationListener(new CancelPropagator(future, 16), DirectExecutors.direct());
        }
    }

    /**
     * Renders one image form field: it derives label text, label visibility and position, a
     * display mode from the field properties, and colors and font size from the value style, then
     * places the label and an InputContentLambda content block in one of three layouts chosen by
     * the label position. The image and its name come from the two mutable states, and the four
     * callbacks are handed to the content.
     */
    public static final void ImageInputField(FieldComponent component, FormField field, Modifier2 modifier, MutableValue imageState, MutableValue imageNameState, Callback1 onCapture, Callback1 onUpload, Callback1 onRemove, Callback1 onPreview, UiComposer composer,
            int changedFlags) {
        NodeSetter setModifier = NodeSetters.setModifier;
        NodeSetter setKeyHash = NodeSetters.setKeyHash;
        NodeSetter setLocals = NodeSetters.setLocals;
        NodeSetter setPolicy = NodeSetters.setPolicy;
        HorizontalAlign start = Alignments.start;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-2000343119);
        Integer contentFlags = 6;
        int dirty = changedFlags | (composerImpl.changedInstance(component) ? 4 : 2) | (composerImpl.changedInstance(field) ? 32 : 16) | (composerImpl.changed(modifier) ? 256 : 128)
                | (composerImpl.changedInstance(onCapture) ? 131072 : 65536) | (composerImpl.changedInstance(onUpload) ? 1048576 : 524288)
                | (composerImpl.changedInstance(onRemove) ? 8388608 : 4194304) | (composerImpl.changedInstance(onPreview) ? 67108864 : 33554432);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            // The defaults group is opened and closed even though this function has no default
            // arguments to compute; on a restart with valid defaults the composer skips its
            // contents.
            composerImpl.startDefaults();
            if ((changedFlags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            FieldDefinition definition = component.definition;
            FieldProperties properties = definition.properties;
            FieldStyle fieldStyle = BorderStyle4.fromDefinition(definition);
            LabelStyle labelStyle;
            if (fieldStyle != null) {
                labelStyle = fieldStyle.labelStyle;
            } else {
                labelStyle = null;
            }
            ValueStyle valueStyle;
            if (fieldStyle != null) {
                valueStyle = fieldStyle.valueStyle;
            } else {
                valueStyle = null;
            }
            InputBoxConfig inputBox = fieldStyle != null ? fieldStyle.inputBox : null;
            // The label prefers displayLabel, then name, then "", so a field with neither shows no
            // label.
            String label = field.displayLabel;
            if (label == null) {
                label = field.name;
                if (label == null) {
                    label = "";
                }
            }
            boolean mandatory = field.mandatory;
            // showLabel is 1 only for a non-empty label whose properties allow it; with no
            // properties the label counts as visible.
            int showLabel = label.length() > 0 && (properties != null ? LabelHelpers.isLabelVisible(properties) : true) ? 1 : 0;
            LabelPosition position = LabelHelpers.labelPosition(labelStyle);
            DisplayMode displayMode;
            if (properties != null) {
                // display_type is compared case-insensitively: "INLINE" or "Inline" selects
                // DisplayMode.Inline, and any other value or a missing key selects Default.
                String displayType = PropertyReader.getString(properties, "display_type");
                String normalizedType;
                if (displayType != null) {
                    normalizedType = displayType.toLowerCase(Locale.ROOT);
                    normalizedType.getClass();
                } else {
                    normalizedType = null;
                }
                if (areEqual(normalizedType, "inline")) {
                    displayMode = DisplayMode.Inline;
                } else {
                    displayMode = DisplayMode.Default;
                }
                if (displayMode == null) {
                    displayMode = DisplayMode.Default;
                }
            } else {
                displayMode = DisplayMode.Default;
            }
            String textColorHex = valueStyle != null ? valueStyle.textColor : null;
            // Each color is parsed from its hex string by ColorParser.parseOr, falling back to a
            // fixed default; the border falls back to the accent color rather than to a constant,
            // so an unstyled border matches the accent.
            long accentColor = ColorParser.parseOr(ColorUtils.colorOf(4280900601L), textColorHex);
            BorderConfig border;
            String borderHex;
            if (valueStyle != null && (border = valueStyle.border) != null) {
                borderHex = border.color;
            } else {
                borderHex = null;
            }
            long borderColor = ColorParser.parseOr(accentColor, borderHex);
            BackgroundConfig background;
            String backgroundHex;
            if (valueStyle != null && (background = valueStyle.background) != null) {
                backgroundHex = background.color;
            } else {
                backgroundHex = null;
            }
            long backgroundColor = ColorParser.parseOr(ColorUtils.colorOf(4294309887L), backgroundHex);
            TextConfig text;
            String textHex;
            if (valueStyle != null && (text = valueStyle.text) != null) {
                textHex = text.color;
            } else {
                textHex = null;
            }
            long textColor = ColorParser.parseOr(ColorUtils.colorOf(4279374636L), textHex);
            // Same rule as the upload section but with a 14 sp default: only a positive size from
            // the value text's font is used.
            long fontSize;
            if (valueStyle != null) {
                TextConfig textConfig = valueStyle.text;
                if (textConfig != null) {
                    FontSpec font = textConfig.font;
                    if (font != null) {
                        float size = font.size;
                        Float positiveSize = size;
                        if (!(size > 0.0F)) {
                            positiveSize = null;
                        }
                        if (positiveSize != null) {
                            fontSize = ValueHelpers.sp(4294967296L, positiveSize);
                        } else {
                            fontSize = ValueHelpers.fontSizeOf(14);
                        }
                    } else {
                        fontSize = ValueHelpers.fontSizeOf(14);
                    }
                } else {
                    fontSize = ValueHelpers.fontSizeOf(14);
                }
            } else {
                fontSize = ValueHelpers.fontSizeOf(14);
            }
            // Without a visible label the position is forced to LabelPosition.None, whatever the
            // label style says.
            LabelPosition effectivePosition = showLabel == 0 ? LabelPosition.None : position;
            // The field style's margin, when present, is applied to the caller's modifier before
            // it becomes the outer column's modifier in every layout.
            Modifier2 styledModifier = ModifierStyling.applyMargin(modifier, fieldStyle != null ? fieldStyle.margin : null);
            Bitmap value = (Bitmap) imageState.getValue();
            String value1 = (String) imageNameState.getValue();
            // Both state values are read here during composition, so a change to the image or its
            // name recomposes this field and rebuilds the remembered content with the new values.
            ComposableContent inputContent = ComposableLambdaFactory.remember(-782196453, new InputContentLambda(value, value1, accentColor, borderColor, backgroundColor, onRemove, field, onPreview, displayMode, inputBox, textColor, fontSize, onCapture, onUpload), composerImpl);
            int positionIndex = effectivePosition.ordinal();
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            SwitchLambda nodeFactory = NodeConstructors.layoutNode;
            VerticalArrangement top = Arrangements.top;
            // The ordinal of the effective position picks the layout; an ordinal outside 0 to 2
            // throws through StringFormatter.unexpectedBranch.
            switch (positionIndex) {
                // Ordinal 1 puts the label beside the content: a row with the label shifted down 5
                // dp, a 12 dp gap, and a full-width box holding the content.
                case 1:
                    {
                        composerImpl.startReplaceGroup(1815717124);
                        ColumnPolicy columnPolicy = Columns.columnPolicy(top, start, composerImpl, 0);
                        int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
                        LocalValues locals = composerImpl.currentCompositionLocalMap();
                        Modifier2 columnMaterialized = ModifierMaterializer.materialize(composerImpl, styledModifier);
                        UiNodeFactory.COMPANION.getClass();
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setPolicy, columnPolicy);
                        NodeUpdater.set(composerImpl, setLocals, locals);
                        RememberHelpers.applyKeyHash(keyHash, composerImpl, setKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, columnMaterialized);
                        VerticalAlign topAlign = Alignments.top;
                        RowPolicy rowPolicy = Rows.rowPolicy(Arrangements.start, topAlign, composerImpl, 48);
                        int rowKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                        LocalValues rowLocals = composerImpl.currentCompositionLocalMap();
                        Modifier2 rowMaterialized = ModifierMaterializer.materialize(composerImpl, emptyModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setPolicy, rowPolicy);
                        NodeUpdater.set(composerImpl, setLocals, rowLocals);
                        RememberHelpers.applyKeyHash(rowKeyHash, composerImpl, setKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, rowMaterialized);
                        FieldLabels.label(label, mandatory, labelStyle, ColorResources.paddingEdges(FieldLabels.sized(labelStyle, SizeModifiers.wrapContentWidth(emptyModifier)), 0.0F, 5.0F, 0.0F, 0.0F, 13), composerImpl, LabelStyle.STABILITY << 6, 0);
                        Spacers.spacer(composerImpl, SizeModifiers.width(emptyModifier, 12.0F));
                        Modifier2 contentModifier = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                        LayoutPolicy boxPolicy = BoxLayouts.boxPolicy(Alignments.topStart, false);
                        int boxKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                        LocalValues boxLocals = composerImpl.currentCompositionLocalMap();
                        Modifier2 boxMaterialized = ModifierMaterializer.materialize(composerImpl, contentModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setPolicy, boxPolicy);
                        NodeUpdater.set(composerImpl, setLocals, boxLocals);
                        RememberHelpers.applyKeyHash(boxKeyHash, composerImpl, setKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, boxMaterialized);
                        ToastUtil.renderContent(inputContent, composerImpl, contentFlags, true, true);
                        composerImpl.endGroup(true);
                        composerImpl.endGroup(false);
                        break;
                    }
                // Ordinal 0 stacks the label above the content with an 8 dp gap.
                case 0:
                    {
                        composerImpl.startReplaceGroup(1815735847);
                        ColumnPolicy columnPolicy = Columns.columnPolicy(top, start, composerImpl, 0);
                        int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
                        LocalValues locals = composerImpl.currentCompositionLocalMap();
                        Modifier2 columnMaterialized = ModifierMaterializer.materialize(composerImpl, styledModifier);
                        UiNodeFactory.COMPANION.getClass();
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setPolicy, columnPolicy);
                        NodeUpdater.set(composerImpl, setLocals, locals);
                        RememberHelpers.applyKeyHash(keyHash, composerImpl, setKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, columnMaterialized);
                        FieldLabels.label(label, mandatory, labelStyle, null, composerImpl, LabelStyle.STABILITY << 6, 8);
                        Spacers.spacer(composerImpl, SizeModifiers.height(emptyModifier, 8.0F));
                        ToastUtil.renderContent(inputContent, composerImpl, contentFlags, true, false);
                        break;
                    }
                // Ordinal 2 renders the content alone in the styled column, with no label.
                case 2:
                    {
                        composerImpl.startReplaceGroup(1815745556);
                        ColumnPolicy columnPolicy = Columns.columnPolicy(top, start, composerImpl, 0);
                        int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
                        LocalValues locals = composerImpl.currentCompositionLocalMap();
                        Modifier2 columnMaterialized = ModifierMaterializer.materialize(composerImpl, styledModifier);
                        UiNodeFactory.COMPANION.getClass();
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composerImpl, setPolicy, columnPolicy);
                        NodeUpdater.set(composerImpl, setLocals, locals);
                        RememberHelpers.applyKeyHash(keyHash, composerImpl, setKeyHash, composerImpl);
                        NodeUpdater.set(composerImpl, setModifier, columnMaterialized);
                        ToastUtil.renderContent(inputContent, composerImpl, contentFlags, true, false);
                        break;
                    }
                default:
                    throw StringFormatter.unexpectedBranch(composerImpl, 1815715616, false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart block keeps the two state holders themselves, not their values, so a redraw
        // reads the current image and name.
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new InputFieldRestarter(component, field, modifier, imageState, imageNameState, onCapture, onUpload, onRemove, onPreview, changedFlags);
        }
    }

    /**
     * Decides once per context whether the device counts as a large screen, caching the answer in
     * the composer's slot. The smallest display side in dp is computed first; a value of 590 or
     * more means large, otherwise the configuration's screen layout bits decide.
     */
    public static final boolean isLargeScreen(UiComposer composer) {
        LocalKey contextKey = AndroidLocals.context;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        Context context = (Context) composerImpl.consume(contextKey);
        boolean changed = composerImpl.changed(context);
        Object remembered = composerImpl.rememberedValue();
        // The answer is recomputed only on first composition or when the context object changes,
        // so the display is not queried on every recomposition.
        if (changed || remembered == ComposerMarkers.EMPTY) {
            Point point = new Point();
            Object systemService = context.getSystemService("window");
            systemService.getClass();
            ((WindowManager) systemService).getDefaultDisplay().getRealSize(point);
            // Uses the real display size, so the smaller side is divided by density: 1200 by 1920
            // pixels at density 2.0 gives 600 dp, which counts as large, while 1080 by 2400 at
            // 2.625 gives about 411 dp and goes to the layout check.
            float smallestWidthDp = Math.min(point.x, point.y) / context.getResources().getDisplayMetrics().density;
            boolean large = true;
            if (!(smallestWidthDp >= 590.0F)) {
                // Fall back to the long-screen flag combined with a large or extra-large screen size.
                if ((context.getResources().getConfiguration().screenLayout & 0x30) == 16) {
                    int screenSize = context.getResources().getConfiguration().screenLayout & 0xf;
                    if (screenSize != 4 && screenSize != 3) {
                        large = false;
                    }
                } else {
                    large = false;
                }
            }
            // The Boolean is stored boxed in the slot and unboxed on return.
            remembered = large;
            composerImpl.updateRememberedValue(remembered);
        }
        return (Boolean) remembered;
    }

    /**
     * Draws the empty-state card of the image field: a 180 dp tall rounded box with a 1.5 dp
     * border and 16 by 12 dp padding, centering a column with a tappable camera tile, the text
     * "Capture image to upload", the word "or", and an outlined upload button.
     */
    public static final void CaptureButtonRow(long accentColor, long borderColor, long backgroundColor, long textColor, long fontSize, Callback0 onCaptureClick, Callback0 onUploadClick, UiComposer composer, int changedFlags) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-473122740);
        int dirty = changedFlags | (composerImpl.changedLong(accentColor) ? 4 : 2) | (composerImpl.changedLong(borderColor) ? 32 : 16) | (composerImpl.changedLong(backgroundColor) ? 256 : 128)
                | (composerImpl.changedLong(textColor) ? 2048 : 1024) | (composerImpl.changedLong(fontSize) ? 16384 : 8192)
                | (composerImpl.changedInstance(onCaptureClick) ? 131072 : 65536) | (composerImpl.changedInstance(onUploadClick) ? 1048576 : 524288);
        // 599186 is the sum of all seven unchanged values, 2+16+128+1024+8192+65536+524288, so the
        // card is skipped only when no argument changed and bit 1 is clear.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x92493) != 599186)) {
            CornerShape shape = ShapeFactory.rounded(12.0F);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier2 clipped = ClipModifiers.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 180.0F), shape);
            ShapeSpec rectangle = BasicShapes.rectangle;
            Modifier2 withBackground = ColorUtils.background(clipped, backgroundColor, rectangle);
            StrokeSpec stroke = BoundsHelper.stroke(borderColor, 1.5F);
            Modifier2 padded = ColorResources.paddingSymmetric(Borders.border(withBackground, stroke.width, stroke.brush, shape), 16.0F, 12.0F);
            BoxAlign center = Alignments.center;
            LayoutPolicy outerPolicy = BoxLayouts.boxPolicy(center, false);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
            LocalValues locals = composerImpl.currentCompositionLocalMap();
            Modifier2 outerMaterialized = ModifierMaterializer.materialize(composerImpl, padded);
            UiNodeFactory.COMPANION.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            SwitchLambda nodeFactory = NodeConstructors.layoutNode;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setPolicy = NodeSetters.setPolicy;
            NodeUpdater.set(composerImpl, setPolicy, outerPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            NodeUpdater.set(composerImpl, setLocals, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            NodeUpdater.set(composerImpl, setKeyHash, keyHashValue);
            NodeUpdater.afterKeyHash(composerImpl);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set(composerImpl, setModifier, outerMaterialized);
            HorizontalAlign centerHorizontally = Alignments.centerHorizontally;
            ColumnPolicy columnPolicy = Columns.columnPolicy(Arrangements.center, centerHorizontally, composerImpl, 54);
            int columnKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            LocalValues columnLocals = composerImpl.currentCompositionLocalMap();
            Modifier2 columnMaterialized = ModifierMaterializer.materialize(composerImpl, modifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, setPolicy, columnPolicy);
            NodeUpdater.set(composerImpl, setLocals, columnLocals);
            RememberHelpers.applyKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, columnMaterialized);
            // The camera tile is a 40 dp square with 10 dp corners, filled with the accent color
            // at 10 percent alpha, so it always matches the accent.
            Modifier2 captureBackground = ColorUtils.background(ClipModifiers.clip(SizeModifiers.size(modifier, 40.0F), ShapeFactory.rounded(10.0F)), Colors.withAlpha(accentColor, 0.1F), rectangle);
            // The capture wrapper is rebuilt only when onCaptureClick's slot holds its changed
            // value.
            boolean captureClickChanged = (dirty & 0x70000) == 131072;
            Object rememberedCapture = composerImpl.rememberedValue();
            if (captureClickChanged || rememberedCapture == ComposerMarkers.EMPTY) {
                rememberedCapture = new ThunkDispatcher(22, onCaptureClick);
                composerImpl.updateRememberedValue(rememberedCapture);
            }
            Modifier2 captureClickable = Clickables.clickable(15, (Callback0) rememberedCapture, captureBackground, null, false);
            LayoutPolicy capturePolicy = BoxLayouts.boxPolicy(center, false);
            int captureKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            LocalValues captureLocals = composerImpl.currentCompositionLocalMap();
            Modifier2 captureMaterialized = ModifierMaterializer.materialize(composerImpl, captureClickable);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, setPolicy, capturePolicy);
            NodeUpdater.set(composerImpl, setLocals, captureLocals);
            RememberHelpers.applyKeyHash(captureKeyHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, captureMaterialized);
            // The accent color's change bits are shifted into the icon's flag slot so the icon can
            // skip its own work when the color is unchanged.
            IconRenderer.icon(CameraIcons.camera(), "Capture", SizeModifiers.size(modifier, 22.0F), accentColor, composerImpl, dirty << 9 & 0x1c00 | 0x1b0, 0);
            composerImpl.endGroup(true);
            Spacers.spacer(composerImpl, SizeModifiers.height(modifier, 10.0F));
            TextRenderer.text("Capture image to upload", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new MentionOnboardingHolder(textColor, fontSize, FontWeights.strong, null, 0L, 0L, 0, 0L, null, 16777208), composerImpl, 6, 0, 131070);
            Spacers.spacer(composerImpl, SizeModifiers.height(modifier, 6.0F));
            TextRenderer.text("or", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new MentionOnboardingHolder(ColorUtils.colorOf(4285624716L), ValueHelpers.fontSizeOf(12), null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl, 6, 12582912,
                    131070);
            Spacers.spacer(composerImpl, SizeModifiers.height(modifier, 6.0F));
            StrokeSpec buttonStroke = BoundsHelper.stroke(accentColor, 1.0F);
            // The upload button uses the accent color for its content color and its 1 dp stroke,
            // and gets onUploadClick directly with no remembered wrapper.
            Buttons.outlinedButton(onUploadClick, null, false, ShapeFactory.rounded(8.0F), ButtonColorDefaults.colors(0L, accentColor, 0L, 0L, composerImpl, 13), buttonStroke, null, ListUtils4.uploadButtonLabel, composerImpl,
                    dirty >> 18 & 0xe | 0x30000000, 422);
            // The two endGroup calls close the centered column and then the outer card box.
            composerImpl.endGroup(true);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new CaptureRowRestarter(accentColor, borderColor, backgroundColor, textColor, fontSize, onCaptureClick, onUploadClick, changedFlags);
        }
    }

    /**
     * Returns a ViewInsetsHolder for the current view, creating a new one only when the view or
     * the view registry object changes.
     */
    public static final ViewInsetsHolder rememberInsetsHolder(UiComposer composer) {
        LocalKey viewKey = AndroidLocals.view;
        View view = (View) ((UiComposerImpl) composer).consume(viewKey);
        LocalKey registryKey = PlatformLocals.viewRegistry;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        ViewRegistry viewRegistry = (ViewRegistry) composerImpl.consume(registryKey);
        boolean changed = composerImpl.changed(view) | composerImpl.changed(viewRegistry);
        Object remembered = composerImpl.rememberedValue();
        if (changed || remembered == ComposerMarkers.EMPTY) {
            // The registry is refreshed before the new holder is built, and only on those
            // recreations, not on every recomposition.
            viewRegistry.refresh();
            remembered = new ViewInsetsHolder(view);
            composerImpl.updateRememberedValue(remembered);
        }
        return (ViewInsetsHolder) remembered;
    }

    /**
     * Builds a JSON instance: the builder starts as a copy of JsonFormat.DEFAULT's settings and
     * serializers module, the callback edits it, and the result is validated and frozen into
     * JsonSettings. Any setting the callback leaves alone keeps the default's value.
     */
    public static JsonInstance buildJsonConfig(Callback1 configure) {
        JsonFormat defaultFormat = JsonFormat.DEFAULT;
        defaultFormat.getClass();
        JsonSettingsBuilder builder = new JsonSettingsBuilder();
        JsonSettings settings = defaultFormat.settings;
        builder.encodeDefaults = settings.encodeDefaults;
        builder.explicitNulls = settings.explicitNulls;
        builder.ignoreUnknownKeys = settings.ignoreUnknownKeys;
        builder.isLenient = settings.isLenient;
        builder.prettyPrint = settings.prettyPrint;
        builder.prettyPrintIndent = settings.prettyPrintIndent;
        builder.coerceInputValues = settings.coerceInputValues;
        builder.useArrayPolymorphism = settings.useArrayPolymorphism;
        builder.useAlternativeNames = settings.useAlternativeNames;
        builder.allowSpecialFloatingPointValues = settings.allowSpecialFloatingPointValues;
        builder.classDiscriminator = settings.classDiscriminator;
        builder.allowStructuredMapKeys = settings.allowStructuredMapKeys;
        builder.serializersModule = defaultFormat.serializersModule;
        builder.namingPolicy = settings.namingPolicy;
        configure.invoke(builder);
        String indent = builder.prettyPrintIndent;
        // With pretty printing off, the indent must still equal the four-space default: a callback
        // that sets indent "\t" but leaves prettyPrint false fails with the message below.
        if (!builder.prettyPrint) {
            if (!areEqual(indent, "    ")) {
                Requirements.fail("Indent should not be specified when default printing mode is used");
                return null;
            }
        } else if (!areEqual(indent, "    ")) {
            for (int i = 0; i < indent.length(); i++) {
                char charAt = indent.charAt(i);
                if (charAt != ' ' && charAt != '\t' && charAt != '\r' && charAt != '\n') {
                    Requirements.failInvalid("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had "
                            .concat(indent));
                    return null;
                }
            }
        }
        // The constructor's argument order differs from the builder's field order, so a new
        // setting must be added in both places in the matching position.
        JsonSettings built = new JsonSettings(builder.encodeDefaults, builder.ignoreUnknownKeys, builder.isLenient, builder.allowStructuredMapKeys, builder.prettyPrint, builder.explicitNulls,
                builder.prettyPrintIndent, builder.coerceInputValues, builder.useArrayPolymorphism, builder.classDiscriminator, builder.allowSpecialFloatingPointValues,
                builder.useAlternativeNames, builder.namingPolicy);
        // A null serializers module left by the callback makes Objects.requireNonNull throw here.
        return new JsonInstance(built, Objects.requireNonNull(builder.serializersModule));
    }

    /**
     * Rebuilds classifierType with one new argument per TypeHolderPair, each argument derived from
     * the holder's in-type, out-type and its parameter's declared variance, then hands them to
     * TypeSubstitution.replaceArguments.
     */
    public static final ClassifierType substituteTypeArguments(ClassifierType classifierType, ArrayList list) {
        classifierType.getArguments().size();
        list.size();
        ArrayList arrayList = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(list, 10));
        for (TypeHolderPair typeHolder : (ArrayList<TypeHolderPair>) list) {
            typeHolder.getClass();
            ClassifierType outType = typeHolder.outType;
            ClassifierType inType = typeHolder.inType;
            ProjectionHolder parameter = typeHolder.parameter;
            TypeChecker.DEFAULT.isSubtype(inType, outType);
            ProjectionValue projection;
            computed: {
                // Equal in and out types, or a parameter declared with in-variance, fall through
                // to a plain projection of the in-type.
                if (!areEqual(inType, outType)) {
                    VarianceKind variance = parameter.getVariance();
                    VarianceKind inVariance = VarianceKind.IN_VARIANCE;
                    if (variance != inVariance) {
                        // When the in-type is the bottom type only the upper bound matters, so the
                        // argument becomes an out-projection of the out-type; if the parameter is
                        // already declared out, the projection is made invariant because the
                        // use-site out would repeat the declaration.
                        if (TypeHelpers.isBottomType(inType) && parameter.getVariance() != inVariance) {
                            VarianceKind outVariance = VarianceKind.OUT_VARIANCE;
                            projection = new ProjectionValue(outType, outVariance == parameter.getVariance() ? VarianceKind.INVARIANT : outVariance);
                            break computed;
                        }
                        if (outType == null) {
                            TypeHelpers.reportNull(140);
                            throw null;
                        }
                        VarianceKind outVariance = VarianceKind.OUT_VARIANCE;
                        // A nullable top out-type carries no upper constraint, so the argument
                        // becomes an in-projection of the in-type; otherwise it is an
                        // out-projection of the out-type, each made invariant when the parameter
                        // already declares that variance.
                        projection = TypeHelpers.isTopType(outType) && outType.isMarkedNullable()
                                ? new ProjectionValue(inType, inVariance == parameter.getVariance() ? VarianceKind.INVARIANT : inVariance)
                                : new ProjectionValue(outType, outVariance == parameter.getVariance() ? VarianceKind.INVARIANT : outVariance);
                        break computed;
                    }
                }
                projection = new ProjectionValue(inType);
            }
            arrayList.add(projection);
        }
        return TypeSubstitution.replaceArguments(classifierType, arrayList, null, 6);
    }

    /**
     * Emits a lazy item list over source: on the defaults path it builds saveable scroll state,
     * zero padding, a fling handler from a remembered decay spec and an overscroll effect, then
     * remembers an ItemProvider for the source and alignment and hands everything to
     * MiscHelpers.lazyList.
     */
    public static final void LazyItemList(ItemsSource source, Modifier2 modifier, ListScrollState state, ContentInsets contentPadding, ArrangementSpec verticalArrangement, AlignmentSpec horizontalAlignment, FlingSpec flingBehavior, boolean userScrollEnabled, OverscrollSpec overscrollEffect, Callback1 content,
            UiComposer composer, int changedFlags) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-2072102870);
        // Only source and content are compared; the bits for the other arguments come from the
        // constant OR'd in, and content's result is kept separately in contentDirty.
        int dirty = changedFlags | (composerImpl.changed(source) ? 4 : 2) | 0x16406c80;
        int contentDirty;
        if (composerImpl.changedInstance(content)) {
            contentDirty = 4;
        } else {
            contentDirty = 2;
        }
        boolean scrollEnabled = true;
        ListScrollState listState;
        ContentInsets padding;
        OverscrollSpec overscroll;
        FlingSpec fling;
        if (composerImpl.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (contentDirty & 3) != 2)) {
            composerImpl.startDefaults();
            Object empty = ComposerMarkers.EMPTY;
            int defaultsDirty;
            int changedMarker;
            // On a restart with valid defaults, the passed state, padding, fling, scroll flag and
            // overscroll are reused as given.
            if ((changedFlags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                defaultsDirty = dirty & 0x8e3ffc7f;
                listState = state;
                padding = contentPadding;
                fling = flingBehavior;
                changedMarker = 1;
                scrollEnabled = userScrollEnabled;
                overscroll = overscrollEffect;
            } else {
                // Otherwise this branch computes its own scroll state, padding, fling and
                // overscroll, leaving scrollEnabled at true.
                ListStateConfig stateDefaults = ListStateDefaults.INSTANCE;
                Object[] inputs = new Object[0];
                StateSaver saver = ListScrollState.SAVER;
                boolean indexChanged = composerImpl.changedInt(0) | composerImpl.changedInt(0);
                Object rememberedFactory = composerImpl.rememberedValue();
                if (indexChanged || rememberedFactory == empty) {
                    rememberedFactory = new SwitchLambda(18);
                    composerImpl.updateRememberedValue(rememberedFactory);
                }
                // rememberSaveable with ListScrollState.SAVER lets the scroll position survive
                // saved-state recreation; the factory lambda is kept across recompositions unless
                // the two compared index values change.
                listState = (ListScrollState) SaveableState.rememberSaveable(inputs, saver, (Callback0) rememberedFactory, composerImpl, 0);
                PaddingSpec noPadding = new PaddingSpec(0.0F, 0.0F, 0.0F, 0.0F);
                DecaySpec decay = DecayAnimations.rememberDecay(composerImpl);
                boolean decayChanged = composerImpl.changed(decay);
                Object rememberedFling = composerImpl.rememberedValue();
                // A new FlingHandler is made only when the remembered decay spec changes, so the
                // same fling behavior object is reused otherwise.
                if (decayChanged || rememberedFling == empty) {
                    rememberedFling = new FlingHandler(decay);
                    composerImpl.updateRememberedValue(rememberedFling);
                }
                fling = (FlingHandler) rememberedFling;
                overscroll = OverscrollDefaults.remember(composerImpl);
                defaultsDirty = dirty & 0x8e3ffc7f;
                padding = noPadding;
                changedMarker = 1;
            }
            composerImpl.endDefaults();
            int sourceDirty = defaultsDirty & 0xe | 0x30;
            // sourceChanged is derived from the source bits in sourceDirty, falling back to
            // composer.changed(source) for some bit patterns.
            int sourceChanged = ((sourceDirty & 0xe ^ 6) <= 4 || !composerImpl.changed(source)) && (sourceDirty & 6) != 4 ? 0 : changedMarker;
            Object rememberedProvider = composerImpl.rememberedValue();
            // A fresh ItemProvider, wrapping an ItemContent over source and horizontalAlignment,
            // is built on first composition or when sourceChanged is nonzero.
            if (sourceChanged != 0 || rememberedProvider == empty) {
                rememberedProvider = new ItemProvider(new ItemContent(source, horizontalAlignment));
                composerImpl.updateRememberedValue(rememberedProvider);
            }
            MiscHelpers.lazyList(modifier, listState, (ItemProvider) rememberedProvider, padding, fling, scrollEnabled, overscroll, verticalArrangement, horizontalAlignment, content, composerImpl, 818113542, 6 | contentDirty << 3 & 0x70);
        } else {
            // When skipped, the passed values are copied as they are so the restart block below
            // still receives a complete argument set.
            composerImpl.skipToGroupEnd();
            listState = state;
            padding = contentPadding;
            fling = flingBehavior;
            scrollEnabled = userScrollEnabled;
            overscroll = overscrollEffect;
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new LazyListRestarter(source, modifier, listState, padding, verticalArrangement, horizontalAlignment, fling, scrollEnabled, overscroll, content, changedFlags);
        }
    }

    /**
     * Returns a bare OffsetPxModifier with its flag set to false and no preceding modifier.
     */
    public static final Modifier2 createLayoutModifier(Callback1 callback) {
        return new OffsetPxModifier(callback, false);
    }

    /**
     * Removes the top frames of an exception's stack trace up to and including the last frame
     * whose class name equals str, so the trace begins at that class's caller.
     */
    public static void trimStackTraceTo(RuntimeException runtimeException, String str) {
        StackTraceElement[] stackTrace = runtimeException.getStackTrace();
        int length = stackTrace.length;
        int index = -1;
        for (int i = 0; i < length; i++) {
            // Keeps overwriting index, so the last matching frame counts, not the first; frames
            // from the class deeper in the stack still cut everything above them.
            if (str.equals(stackTrace[i].getClassName())) {
                index = i;
            }
        }
        // With no match index stays -1 and the copy starts at 0, leaving the trace whole; with a
        // match at frame 2 of 10, frames 3 to 9 remain.
        runtimeException.setStackTrace(Arrays.copyOfRange(stackTrace, index + 1, length));
    }

    /**
     * Unpacks two floats from a long, x in the high 32 bits and y in the low 32, and sets bit 1
     * when |x| is at least 0.5 and bit 2 when |y| is. For x 0.7 and y 0.2 the result is 1; for x
     * -0.5 and y 0.9 it is 3.
     */
    public static final int floatPairToFlags(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        int i = Math.abs(x) >= 0.5f ? 1 : 0;
        float y = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        if (Math.abs(y) >= 0.5f) {
            return i | 2;
        }
        return i;
    }

    /**
     * Copies the TagHolder entries of source into chain one by one, then merges every extra chain,
     * and stores the result on target only when it ended with at least one entry. A null chain
     * starts from an empty ChainSpec, and a null source adds nothing.
     */
    public static void applyCapabilities(int trackType, ChainSpec source, RequestTarget target, ChainSpec chain, ChainSpec... extras) {
        if (chain == null) {
            chain = new ChainSpec();
        }
        if (source != null) {
            ListBuilder builder = FrozenList.builder();
            // isAssignableFrom on the entry's class keeps only TagHolder instances, collected into
            // a FrozenList before they are applied.
            for (Marker2 marker : source.entries) {
                if (TagHolder.class.isAssignableFrom(marker.getClass())) {
                    builder.add((Marker2) TagHolder.class.cast(marker));
                }
            }

            ListIteratorHolder iterator = builder.build().listIterator(0);
            while (iterator.hasNext()) {
                TagHolder tag = (TagHolder) iterator.next();
                // The "com.android.capture.fps" tag is kept only when trackType is 2; every other
                // tag is copied for any track type.
                if (tag.key.equals("com.android.capture.fps") && trackType != 2) {
                    continue;
                }
                chain = chain.withEntry(tag);
            }
        }
        // Extras merge after the source tags, in argument order, each through ChainSpec.merge on
        // the chain built so far.
        for (ChainSpec extra : extras) {
            chain = chain.merge(extra);
        }
        // An empty chain leaves target.chain untouched, so an earlier value on target is not
        // replaced.
        if (chain.entries.length > 0) {
            target.chain = chain;
        }
    }

    /**
     * Builds a platform ExtractedText snapshot of the whole editor text with the selection taken
     * from the event's packed selection value.
     */
    public static final ExtractedText toExtractedText(Event input) {
        ExtractedText extractedText = new ExtractedText();
        String text = input.annotated.text;
        extractedText.text = text;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = text.length();
        // A partialStartOffset of -1 with startOffset 0 and partialEndOffset at the text length
        // describes the full text rather than a changed slice.
        extractedText.partialStartOffset = -1;
        long selection = input.selection;
        extractedText.selectionStart = SelectionRange.start(selection);
        extractedText.selectionEnd = SelectionRange.end(selection);
        // Flags is 1 (ExtractedText.FLAG_SINGLE_LINE) only when the text contains no newline;
        // multi-line text gets 0.
        extractedText.flags = !TextChecks.containsChar(input.annotated.text, '\n') ? 1 : 0;
        return extractedText;
    }

    /**
     * Peeks box headers without consuming input to confirm the first box's type and a four-byte
     * value at the start of its payload. With seekToEndOfMoov false the method returns true right
     * after that check; with it true it skips that box and then every later box until it reaches
     * the target type, leaving the peek position just after that box's header. Any short read or
     * impossible size returns false.
     */
    public static boolean seekToMetadataAtom(DataInputSource input, boolean seekToEndOfMoov) {
        long dataSize;
        int atomType;
        // Sixteen bytes are enough for the largest header read below: an 8-byte size and type plus
        // an 8-byte extended size.
        ParsableBytes scratch = new ParsableBytes(16);
        boolean isAtom = true;
        while (true) {
            scratch.reset(8);
            // Passing true lets a clean end of input return false instead of throwing, so running
            // out of boxes is a normal negative result.
            if (!input.peekFully(scratch.data, 0, 8, true)) {
                return false;
            }
            dataSize = scratch.readInt() & 0xFFFFFFFFL;
            atomType = scratch.readInt();
            int headerSize = 8;
            // A 32-bit size of 1 marks a 64-bit size following the type; it is peeked into bytes 8
            // to 15 of the same buffer and the header grows to 16 bytes.
            if (dataSize == 1) {
                if (!input.peekFully(scratch.data, 8, 8, true)) {
                    return false;
                }
                dataSize = scratch.readLongLong();
                headerSize = 16;
            }
            // A size smaller than its own header, including a size of 0, cannot be walked, so the
            // search stops with false.
            if (dataSize < headerSize) {
                return false;
            }
            int dataSizeInt = (int) (dataSize - headerSize);
            // Only the first box gets the type and value checks; after it isAtom is cleared and
            // later boxes are only matched by type.
            if (isAtom) {
                // "ftyp" box whose brand must be "heic"
                if (atomType != 1718909296 || dataSizeInt < 8) {
                    return false;
                }
                scratch.reset(4);
                // The value check needs at least 8 payload bytes; only the first 4 are peeked
                // here.
                input.peekFully(scratch.data, 0, 4, false);
                if (scratch.readInt() != 1751476579) {
                    return false;
                }
                if (seekToEndOfMoov) {
                    // Four payload bytes were already peeked, so only the rest of the first box is
                    // skipped: a 20-byte payload advances 16 bytes.
                    input.advancePeek(dataSizeInt - 4, false);
                    isAtom = false;
                    continue;
                }
            } else if (atomType != 1836086884) { // "mpvd"
                // Non-matching boxes are skipped whole; a box with an empty payload needs no
                // advance before the next header is read.
                if (dataSizeInt != 0) {
                    input.advancePeek(dataSizeInt, false);
                }
                continue;
            }
            return true;
        }
    }

    /**
     * Computes a per-axis amount from the available offset packed as two floats (x high, y low),
     * the offsets, and the consumed counts, clamping each axis so it never goes past the available
     * value in that value's direction, and packs the pair back the same way.
     */
    public static final long clampOffset(long available, int offsetX, int[] consumed, int offsetY) {
        float x;
        // An axis with nothing consumed starts at 0; otherwise it starts at available plus offset,
        // since subtracting offset times -1 adds it.
        if (Math.abs(consumed[0]) == 0) {
            x = 0.0F;
        } else {
            x = Float.intBitsToFloat((int) (available >> 32)) - offsetX * -1.0F;
        }
        float y;
        if (Math.abs(consumed[1]) == 0) {
            y = 0.0F;
        } else {
            y = Float.intBitsToFloat((int) (available & 0xffffffffL)) - offsetY * -1.0F;
        }
        int xBits = (int) (available >> 32);
        float clampedX;
        float limitX;
        // For a non-negative available value the result is capped from above, otherwise from
        // below. Example: available x 10, offsetX 4, consumed[0] 6 gives 10 + 4 - 6 = 8, under the
        // cap, so 8; with consumed[0] 0 the axis is 0.
        if (Float.intBitsToFloat(xBits) >= 0.0F) {
            clampedX = consumed[0] * -1.0F + x;
            limitX = Float.intBitsToFloat(xBits);
            if (clampedX > limitX) {
                clampedX = limitX;
            }
        } else {
            clampedX = consumed[0] * -1.0F + x;
            limitX = Float.intBitsToFloat(xBits);
            if (clampedX < limitX) {
                clampedX = limitX;
            }
        }
        int yBits = (int) (available & 0xffffffffL);
        float clampedY;
        float limitY;
        if (Float.intBitsToFloat(yBits) >= 0.0F) {
            clampedY = consumed[1] * -1.0F + y;
            limitY = Float.intBitsToFloat(yBits);
            if (clampedY > limitY) {
                clampedY = limitY;
            }
        } else {
            clampedY = consumed[1] * -1.0F + y;
            limitY = Float.intBitsToFloat(yBits);
            if (clampedY < limitY) {
                clampedY = limitY;
            }
        }
        // Raw bits are used so the exact float values, including -0.0 and NaN patterns, are
        // stored; the low half is masked to 32 bits so y's sign bit cannot spill into the x half.
        long packedX = Float.floatToRawIntBits(clampedX);
        return Float.floatToRawIntBits(clampedY) & 0xffffffffL | packedX << 32;
    }

    /**
     * Throws an UninitializedPropertyError whose message names the property, with the stack
     * trimmed so it starts at the caller of this helper rather than inside it.
     */
    public static void throwUninitializedProperty(String name) {
        String message = StringFormatter.formatMessage("lateinit property ", name, " has not been initialized");
        UninitializedPropertyError error = new UninitializedPropertyError(message);
        // Trimming up to the last frame of this class removes this method's own frames from the
        // reported trace.
        trimStackTraceTo(error, MediaUtils2.class.getName());
        throw error;
    }

    /**
     * Registers a DelayedRunnable that pairs the future with supplier, run on executor once the
     * future completes; supplier's getClass makes a null consumer fail at registration.
     */
    public static void addListener(ObservableFuture future, Consumer3 supplier, Executor executor) {
        supplier.getClass();
        future.addListener(new DelayedRunnable(0, future, supplier), executor);
    }

    /**
     * Returns an unmodifiable list: the shared EmptyListHolder.INSTANCE for size 0, a singleton
     * list for size 1, and an unmodifiable view of a fresh ArrayList copy otherwise, so later
     * changes to the input do not show through.
     */
    public static final List immutableListCopy(List list) {
        int i = list.size();
        if (i != 0) {
            if (i != 1) {
                return Collections.unmodifiableList(new ArrayList<>(list));
            }
            return Collections.singletonList(CollectionsHelper.first(list));
        }
        return EmptyListHolder.INSTANCE;
    }

    /**
     * Same size-based choice for maps; the copy is a LinkedHashMap, so the result keeps the source
     * map's iteration order.
     */
    public static final Map immutableMapCopy(Map map) {
        int i = map.size();
        if (i != 0) {
            if (i != 1) {
                return Collections.unmodifiableMap(new LinkedHashMap<>(map));
            }
            Map.Entry entry = (Map.Entry) CollectionsHelper.firstOf((Iterable) map.entrySet());
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        }
        return EmptyMapHolder.INSTANCE;
    }

    /**
     * Computes a pair of types bounding t from below and above. Flexible types are handled bound
     * by bound, a captured projection type maps to its projected type paired with the bottom or
     * nullable top type, and a generic type gets each argument approximated recursively and
     * substituted back. A type with no arguments, or an argument count that differs from the
     * constructor's parameters, is its own lower and upper bound.
     */
    public static final Pair3 rangeOf(ClassifierType t) {
        t.getClass();
        // For a flexible type, both bounds are approximated and recombined: the lower pair uses
        // the first components of both results and the upper pair the second ones, each rebuilt as
        // a flexible type carrying t's enhancement.
        if (t.unwrap() instanceof ClassifierTypeHolder) {
            Pair3 lowerRange = rangeOf(BoundsHelper.lowerBound(t));
            Pair3 upperRange = rangeOf(BoundsHelper.upperBound(t));
            return new Pair3(ValueHelpers.withEnhancement(FlexibleTypes.create(BoundsHelper.lowerBound((ClassifierType) lowerRange.first), BoundsHelper.upperBound((ClassifierType) upperRange.first)), t),
                    ValueHelpers.withEnhancement(FlexibleTypes.create(BoundsHelper.lowerBound((ClassifierType) lowerRange.second), BoundsHelper.upperBound((ClassifierType) upperRange.second)), t));
        }
        TypeConstructorRef constructor = t.getConstructor();
        // Captured types are unwrapped to their projection, taking t's nullability, so a nullable
        // captured type yields a nullable approximation.
        if (t.getConstructor() instanceof ProjectionProvider) {
            constructor.getClass();
            TypeProjectionInfo projectionInfo = ((ProjectionProvider) constructor).getProjection();
            ClassifierType projectionType = projectionInfo.getType();
            projectionType.getClass();
            ClassifierType adjusted = ClassifierHelper.withNullability(projectionType, t.isMarkedNullable());
            adjusted.getClass();
            VarianceKind variance = projectionInfo.getProjectionKind();
            switch (variance) {
                // An in-projection fixes only the lower bound: the projected type below and the
                // nullable top type above.
                case IN_VARIANCE:
                    return new Pair3(adjusted, SharedFactories.builtInsOf(t).nullableAnyType());
                // An out-projection fixes only the upper bound: the bottom type, with t's
                // nullability, below and the projected type above.
                case OUT_VARIANCE:
                    return new Pair3(Objects.requireNonNull(ClassifierHelper.withNullability(SharedFactories.builtInsOf(t).nothingType(), t.isMarkedNullable())), adjusted);
                default:
                    ErrorHelpers.throwAssertionError(projectionInfo, "Only nontrivial projections should have been captured, not: ");
                    return null;
            }
        }
        // Arguments and parameters are zipped in order, which is why their counts must match for
        // this branch.
        if (!t.getArguments().isEmpty() && t.getArguments().size() == constructor.getParameters().size()) {
            ArrayList arrayList = new ArrayList<>();
            ArrayList arrayList2 = new ArrayList<>();
            List arguments = t.getArguments();
            List parameters = constructor.getParameters();
            parameters.getClass();
            Iterator it = CollectionsHelper.zip(arguments, parameters).iterator();
            int hasNonSubtype;
            while (true) {
                boolean hasNext = it.hasNext();
                hasNonSubtype = 1;
                if (!hasNext) {
                    break;
                }
                ZippedPair pair = (ZippedPair) it.next();
                TypeProjectionInfo info = (TypeProjectionInfo) pair.first;
                ProjectionHolder parameter = (ProjectionHolder) pair.second;
                parameter.getClass();
                VarianceKind variance = parameter.getVariance();
                if (variance == null) {
                    VarianceCombiner.reportNull(35);
                    throw null;
                }
                if (info == null) {
                    VarianceCombiner.reportNull(36);
                    throw null;
                }
                VarianceCombiner combiner = VarianceCombiner.INSTANCE;
                VarianceKind effectiveVariance;
                // A star projection is treated as out-variance; otherwise VarianceCombiner.combine
                // merges the parameter's declared variance with the argument's use-site kind.
                if (info.isStarProjection()) {
                    effectiveVariance = VarianceKind.OUT_VARIANCE;
                    if (effectiveVariance == null) {
                        VarianceCombiner.reportNull(37);
                        throw null;
                    }
                } else {
                    effectiveVariance = VarianceCombiner.combine(variance, info.getProjectionKind());
                }
                TypeHolderPair holder;
                // Each case builds a TypeHolderPair of parameter, in-type and out-type: invariant
                // uses the argument type for both, in-variance uses the argument below and the
                // nullable top type above, and out-variance uses the bottom type below and the
                // argument above.
                switch (effectiveVariance) {
                    case INVARIANT:
                        holder = new TypeHolderPair(parameter, Objects.requireNonNull(info.getType()), Objects.requireNonNull(info.getType()));
                        break;
                    case IN_VARIANCE:
                        holder = new TypeHolderPair(parameter, Objects.requireNonNull(info.getType()), BuiltInsLookup.of(parameter).nullableAnyType());
                        break;
                    case OUT_VARIANCE:
                        holder = new TypeHolderPair(parameter, BuiltInsLookup.of(parameter).nothingType(), Objects.requireNonNull(info.getType()));
                        break;
                    default:
                        ErrorLogger.noBranch();
                        return null;
                }
                // Star projections go into both lists unchanged, since their bounds are already
                // the widest.
                if (info.isStarProjection()) {
                    arrayList.add(holder);
                    arrayList2.add(holder);
                    continue;
                }
                Pair3 inRange = rangeOf(holder.inType);
                ClassifierType inLower = (ClassifierType) inRange.first;
                ClassifierType inUpper = (ClassifierType) inRange.second;
                Pair3 outRange = rangeOf(holder.outType);
                ClassifierType outLower = (ClassifierType) outRange.first;
                ClassifierType outUpper = (ClassifierType) outRange.second;
                ProjectionHolder holderParameter = holder.parameter;
                // The lower candidate narrows the argument range (upper of the in-type, lower of
                // the out-type) and the upper candidate widens it (lower of the in-type, upper of
                // the out-type).
                TypeHolderPair lowerHolder = new TypeHolderPair(holderParameter, inUpper, outLower);
                TypeHolderPair upperHolder = new TypeHolderPair(holderParameter, inLower, outUpper);
                arrayList.add(lowerHolder);
                arrayList2.add(upperHolder);
            }
            // Stays 1 only when some argument's in-type is not a subtype of its out-type.
            subtypeCheck: {
                if (!arrayList.isEmpty()) {
                    Iterator it2 = arrayList.iterator();
                    TypeHolderPair holder;
                    do {
                        if (!it2.hasNext()) {
                            hasNonSubtype = 0;
                            break subtypeCheck;
                        }
                        holder = (TypeHolderPair) it2.next();
                        holder.getClass();
                    } while (TypeChecker.DEFAULT.isSubtype(holder.inType, holder.outType));
                    break subtypeCheck;
                }
                hasNonSubtype = 0;
            }
            // The lower result becomes the bottom type when any narrowed argument's in-type is not
            // a subtype of its out-type, since no valid type fits; the upper result always
            // substitutes the widened arguments.
            return new Pair3(hasNonSubtype != 0 ? SharedFactories.builtInsOf(t).nothingType() : substituteTypeArguments(t, arrayList), substituteTypeArguments(t, arrayList2));
        }
        return new Pair3(t, t);
    }

    /**
     * Registers a ListenableFutureHolder pairing listener and future as a listener on the future,
     * run on executor, and returns that same holder.
     */
    public static ListenableFutureHolder createListenerFuture(ObservableFuture future, ListenerRequest listener, Executor executor) {
        ListenableFutureHolder holder = new ListenableFutureHolder(listener, future);
        future.addListener(holder, executor);
        return holder;
    }

    /**
     * False for a null other; otherwise primitive == is used, so NaN never matches and 0.0 matches
     * -0.0.
     */
    public static boolean isFloatEqual(float value, Float other) {
        return other != null && value == other.floatValue();
    }

    /**
     * On API level 25 and below, tags longer than 23 characters are cut to their first 23, the tag
     * length Log accepts there; newer levels keep the tag whole. A 26-character tag on API 25
     * keeps its first 23 characters.
     */
    public static String truncateTag(String str) {
        return Build.VERSION.SDK_INT <= 25 && 23 < str.length() ? str.substring(0, 23) : str;
    }

    /**
     * Mirror of isFloatEqual with the nullable value first: a null f gives false.
     */
    public static boolean isFloatEqualTo(Float f, float other) {
        return f != null && f.floatValue() == other;
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null never are, and otherwise a's
     * equals decides.
     */
    public static boolean areEqual(Object a, Object b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    /**
     * Does nothing when the condition holds; otherwise Requirements.fail receives the message.
     */
    public static void requireCondition(String msg, boolean condition) {
        if (condition) {
            return;
        }
        Requirements.fail(msg);
    }

    /**
     * Uses the fixed message "Argument must not be null" for the null case.
     */
    public static void requireNotNull(Object obj) {
        requireNotNullWithMessage(obj, "Argument must not be null");
    }

    public static void requireNotNullWithMessage(Object obj, String str) {
        if (obj != null) {
            return;
        }
        ErrorHelpers.throwNullPointer(str);
    }

    /**
     * Compares with relational operators instead of subtraction, so extreme values give the right
     * sign: compareInts(Integer.MIN_VALUE, 1) is -1, where MIN_VALUE - 1 would wrap to a positive
     * number.
     */
    public static int compareInts(int x, int y) {
        if (x < y) {
            return -1;
        }
        if (x == y) {
            return 0;
        }
        return 1;
    }

    /**
     * Same three-way comparison for longs, again avoiding subtraction overflow.
     */
    public static int compareLongs(long j, long j2) {
        if (j < j2) {
            return -1;
        }
        if (j == j2) {
            return 0;
        }
        return 1;
    }

    /**
     * Rounds first and then negates, so 3.2 gives -3 and -3.2 gives 3.
     */
    public static final int negateRounded(float distance) {
        return FloatRounding.roundToInt(distance) * (-1);
    }

    /**
     * The tag is truncated before both the level check and the log call, so the platform sees the
     * same tag in each.
     */
    public static void logError(String rawTag, String msg) {
        String tag = truncateTag(rawTag);
        if (isLoggable(6, tag)) {
            Log.e(tag, msg);
        }
    }

    /**
     * Same as logError but passes the throwable to Log.e so its stack trace is logged with the
     * message.
     */
    public static void logErrorWithThrowable(String rawTag, String msg, Throwable tr) {
        String tag = truncateTag(rawTag);
        if (isLoggable(6, tag)) {
            Log.e(tag, msg, tr);
        }
    }

    /**
     * Narrows findClassifier's result to a ResolvedClass, returning null for a missing or
     * non-class classifier.
     */
    public static final ResolvedClass findClassLike(ModuleLookup moduleLookup, PlatformClassId classId) {
        moduleLookup.getClass();
        classId.getClass();
        ClassDeclaration descriptor = findClassifier(moduleLookup, classId);
        if (descriptor instanceof ResolvedClass) {
            return (ResolvedClass) descriptor;
        }
        return null;
    }

    /**
     * Default no-op; subclasses may override it to react to events.
     */
    public void onEvent(Object obj) {
    }

    /**
     * Supplied by each subclass; the static helpers here never call it.
     */
    public abstract Object produceValue();

    /**
     * Supplied by each subclass; the static helpers here never call it.
     */
    public abstract boolean matches(Object value);

    /**
     * Rethrows any throwable, checked or not, without declaring it: the cast to T is unchecked
     * after erasure, so the compiler treats the throw as T's type. The RuntimeException return
     * type lets callers write throw rethrowUnchecked(t), which tells the compiler control ends
     * there even though this method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
