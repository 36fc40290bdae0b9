/*
 * Packs twenty-nine numbered callbacks and one default callback into a single CallableFunction.
 * The constructor captures a case number and up to two objects. invoke casts those captures and
 * its one argument to the types the chosen case expects, then runs that case. The cases share no
 * state through this class, only through the objects they capture. They read and insert database
 * rows, route upload and install results to Android activities and services, draw in a draw scope,
 * build lazy-list and grid layouts, and resolve typefaces through a matcher, a cache and a
 * platform fallback. Any throwable raised by a case leaves invoke unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.GalleryAppSummaryActivity;
import com.zoho.creator.app.GalleryAppsListActivity;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.a.services.CheckGalleryAppIsInstalledService;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.connection.IntegrationFragment;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadActivityResult;
import com.zoho.creator.ui.base.media.model.multiFileUpload.MultiFileUploadResult;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.fileUpload.multiFileUpload.MultiFilePreviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// Shared callback class: kind selects which of the small callbacks below runs.
public final class MultiLambda implements CallableFunction {
    /**
     * Selects the branch in invoke. Values 0 to 28 pick a numbered case, and any other value,
     * negatives included, goes to the default branch. Whoever builds an instance must pair each
     * kind with captures of exactly the types that branch casts to, or invoke fails with
     * ClassCastException.
     */
    public final int kind;
    /**
     * First capture. Its type depends on kind, and several branches dereference it with no null
     * check.
     */
    public final Object first;
    /**
     * Second capture. Case 25 passes it on as a plain Object; every other branch casts it to a
     * concrete type.
     */
    public final Object second;
    /**
     * Stores the captures without checking them, so a wrong type or a null only shows up when
     * invoke runs the matching branch.
     */
    public MultiLambda(int kind, Object first, Object second) {
        this.kind = kind;this.first = first;this.second = second;
    }
    /**
     * Runs the branch chosen by kind, with arg0 as the branch's single runtime argument; the type
     * of arg0 also changes with kind. Branches with no result of their own return
     * UnitValue.INSTANCE. Others return a list, an insert result, a typeface holder, a
     * ContinuationResult, a registry, a string or null.
     */
    @Override
    public Object invoke(Object arg0) {
        // Wrapping the whole switch lets any throwable, checked or not, leave through sneakyThrow
        // with its original class intact.
        try {
        switch (kind) {
        // Hands the captured list and the call-time connection to the loader's static callSuperR
        // and returns UnitValue, whatever that call produces.
        case 0->{Object arg_0 = arg0;ComponentInfoLoader.callSuperR((ComponentInfoLoader)this.first, (ArrayList)this.second, (DbConnection)arg_0);
                    return UnitValue.INSTANCE;
                    }
        // Inserts the captured field state through the parser's listener, using the connection
        // supplied at call time, and returns whatever insert returns.
        case 1->{Object arg_0 = arg0;FieldTypeParser parser = (FieldTypeParser)this.first; // field value parser
                    FieldStateInfo info = (FieldStateInfo)this.second;
                    DbConnection connection = (DbConnection)arg_0;
                    // getClass() acts as a null check: a null connection throws
                    // NullPointerException before insert is reached.
                    connection.getClass();
                    return parser.listener.insert(connection,info);
                    }
        // Loads every field_state_info row for the captured session id and maps each row to a
        // FieldStateInfo. A session with no rows yields an empty list, not null.
        case 2->{Object arg_0 = arg0;String sId = (String)this.first;
                    FieldTypeParser fieldTypeParser = (FieldTypeParser)this.second;
                    DbConnection v3 = (DbConnection)arg_0;
                    v3.getClass();
                    // The session id is bound as parameter 1 instead of being pasted into the SQL
                    // text, so quotes in the id cannot change the query.
                    DbStatement compiledStatement = v3.prepare("SELECT * FROM field_state_info WHERE sessionId = ?");
                    try {
                        compiledStatement.bindText(1,sId);
                        // All column positions are resolved by name once, before any row is read.
                        // A missing column therefore throws before the loop starts, and the loop
                        // can then read by index.
                        int nFId = CursorUtil.getColumnIndexOrThrow(compiledStatement,"fieldId");
                        int linkNameID = CursorUtil.getColumnIndexOrThrow(compiledStatement,"fieldLinkName");
                        int nFieldValueID = CursorUtil.getColumnIndexOrThrow(compiledStatement,"fieldValueType");
                        int nSessionID = CursorUtil.getColumnIndexOrThrow(compiledStatement,"sessionId");
                        int nIdHidden = CursorUtil.getColumnIndexOrThrow(compiledStatement,"isHidden");
                        int nIsDisabled = CursorUtil.getColumnIndexOrThrow(compiledStatement,"isDisabled");
                        int nIsSub = CursorUtil.getColumnIndexOrThrow(compiledStatement,"isSubFormBaseField");
                        int nRowID = CursorUtil.getColumnIndexOrThrow(compiledStatement,"rowID");
                        ArrayList aList = new ArrayList();
                        // step() moves to the next row and returns false after the last one, which
                        // ends the loop; an empty result never enters it.
                        while(compiledStatement.step()) {
                            long nFId2 = compiledStatement.getLong(nFId);
                            String linkName = compiledStatement.getText(linkNameID);
                            String value_type = compiledStatement.getText(nFieldValueID);
                            fieldTypeParser.getClass();
                            // parseFieldType is static, so the getClass call just above only
                            // checks that the captured parser is non-null.
                            FieldValueType valueType = FieldTypeParser.parseFieldType(value_type); // value type is stored as text
                            String nSessionId = compiledStatement.getText(nSessionID);
                            // Flags are stored as integers. The long is narrowed to int first, so
                            // only its low 32 bits are tested: any nonzero result, such as 1, maps
                            // to true, and 0 maps to false.
                            boolean disVisible = ((int)compiledStatement.getLong(nIdHidden)) != 0;
                            boolean isDisable = ((int)compiledStatement.getLong(nIsDisabled)) != 0;
                            boolean isSub = ((int)compiledStatement.getLong(nIsSub)) != 0;
                            long nRowIDs = compiledStatement.getLong(nRowID);
                            aList.add(new FieldStateInfo(nFId2,linkName,valueType,nSessionId,disVisible,isDisable,isSub,nRowIDs));
                        }return aList;
                    }
                    finally {
                        // Closing in finally releases the statement even when a column lookup or a
                        // row conversion throws midway through the result.
                        compiledStatement.close();
                    }
                    }
        // Handles a multi-file picker result. Code 100 with a file list opens the preview screen;
        // any other code is reported back through the handler as FileUploadActivityResult(101).
        case 3->{Object arg_0 = arg0;FileUploadHandler uploadHandler = (FileUploadHandler)this.first;
                    UploadRequest aResult = (UploadRequest)this.second;
                    MultiFileUploadResult uploadResult = (MultiFileUploadResult)arg_0;
                    uploadResult.getClass();
                    if (uploadResult.resultCode==100){
                        if (uploadResult.files!=null){

                            // Builds the preview arguments from the captured request. key and
                            // linkName must be non-null, since their getClass calls throw
                            // otherwise. A null title becomes an empty string, while extra,
                            // description, cardView and compBased are copied as they are, nulls
                            // included.
                            MultiFilePreviewArgs fCompBased = new MultiFilePreviewArgs();
                            String strKey = (String)aResult.key;
                            strKey.getClass();
                            fCompBased.key = strKey;
                            List multiFileResultList = uploadResult.files;
                            Objects.requireNonNull(multiFileResultList);
                            // The picked files are copied into a new ArrayList, so later changes
                            // to the picker's list do not reach the arguments; a null list would
                            // already have thrown on the line above.
                            fCompBased.files = new ArrayList(multiFileResultList);
                            fCompBased.mode = 1;
                            String strLinkName = (String)aResult.linkName;
                            strLinkName.getClass();
                            fCompBased.linkName = strLinkName;
                            String strTitle = (String)aResult.title;
                            fCompBased.title = strTitle != null ? strTitle : "";

                            fCompBased.extra = aResult.extra;
                            fCompBased.description = (String)aResult.description;
                            fCompBased.cardView = aResult.cardView;
                            fCompBased.compBased = aResult.compBased;
                            Context context = (Context)uploadHandler.context;
                            context.getClass();
                            // The intent targets MultiFilePreviewActivity and carries the
                            // arguments under the MULTI_FILE_VALUE_HOLDER extra.
                            Intent intent = new Intent(context, MultiFilePreviewActivity.class);
                            intent.putExtra("MULTI_FILE_VALUE_HOLDER", fCompBased);

                            // The form fragment launches the intent when one is set. Otherwise the
                            // host fragment launches it only if it implements
                            // ZCCompBasedContainerHelper. If neither applies, nothing is launched
                            // on this path.
                            ZCCompBasedContainerHelper form = (FormFragment)uploadHandler.formFragment;
                            if (form != null) {
                                form.launchIntent(intent);
                            } else {
                                androidx.fragment.app.t fragment = (androidx.fragment.app.t)uploadHandler.hostFragment;
                                if (fragment instanceof ZCCompBasedContainerHelper) {
                                    ((ZCCompBasedContainerHelper)fragment).launchIntent(intent);
                                }
                            }

                            // The result launcher, when set, also receives the same intent,
                            // whichever fragment path ran above.
                            ResultLauncher launcher = (ResultLauncher)uploadHandler.resultLauncher;
                            if (launcher != null) {
                                launcher.launch(intent);
                            }
                        }
                        else {
                            // A success code with a null file list is reported the same way as a
                            // cancelled or failed pick.
                            uploadHandler.deliverResult(new FileUploadActivityResult(101));
                        }
                    }
                    else {
                        uploadHandler.deliverResult(new FileUploadActivityResult(101));
                    }return UnitValue.INSTANCE;
                    }
        // Same shape as case 1: inserts the captured file field value through the source's
        // listener on the call-time connection and returns the insert result.
        case 4->{Object arg_0 = arg0;SessionSource source = (SessionSource)this.first;
                    FileFieldValue key = (FileFieldValue)this.second;
                    DbConnection connection = (DbConnection)arg_0;
                    connection.getClass();
                    return source.listener.insert(connection,key);
                    }
        // The selector argument is only null-checked. The captured item is appended, and the list
        // and item come back inside a ContinuationResult tagged 3.
        case 5->{Object arg_0 = arg0;List p0 = (List)this.first;
                    ListItem2 p1 = (ListItem2)this.second;
                    SelectorInput ofStack = (SelectorInput)arg_0;
                    ofStack.getClass();
                    // The list is changed in place, so every call adds one more entry, even when
                    // the same item was already added.
                    p0.add(p1);
                    return new ContinuationResult(3, p0, p1);
                    }
        // Draws two circles around the captured center whose radii follow the animated value in
        // opposite directions: the outer ring shrinks while the inner disk grows.
        case 6->{Object arg_0 = arg0;AnimatedState p5 = (AnimatedState)this.first; // progress
                    CircleGeometry p2 = (CircleGeometry)this.second;
                    DrawScope2 p3 = (DrawScope2)arg_0;
                    p3.getClass();
                    long colorSecond = ColorUtils.fromArgb(1308622847);
                    // lerp moves from its first argument to its second as the value goes from 0 to
                    // 1. At 0 the outer radius is 50 and the inner 25 before toPx converts them;
                    // at 0.5 they are 44 and 29.5; at 1 they are 38 and 34. The inner radius
                    // therefore stays below the outer one across that range.
                    float outerR=p3.toPx(MathUtil.lerp(50.0f,38.0f,((Number)p5.currentValue()).floatValue()));
                    float innerR= p3.toPx(MathUtil.lerp(25.0f,34.0f,((Number)p5.currentValue()).floatValue()));

                    // drawing circle border
                    DrawScope2.drawCircle(p3,colorSecond,outerR,p2.center,new StrokeStyle(3.0F,0.0F,0,0,null,30),104);

                    // filled circle inside
                    DrawScope2.drawCircle(p3,colorSecond,innerR,p2.center,null,120);
                    return UnitValue.INSTANCE;
                    }
        // Completion callback. The throwable is never inspected, so the captured request is
        // removed from the router whatever outcome, or null, arrives.
        case 7->{Object arg_0 = arg0;RequestRouter p1 = (RequestRouter)this.first;
                    SubmitRequest p2 = (SubmitRequest)this.second;
                    Throwable p3 = (Throwable)arg_0;
                    p1.remove(p2);
                    return UnitValue.INSTANCE;
                    }
        // Resolves a typeface for the captured request. It picks the best-matching font from a
        // font-list family, loads or reuses that font through the cache, and otherwise falls back
        // to the platform typefaces further down.
        case 8->{Object arg_0 = arg0;FontLoader eLoader = (FontLoader)this.first;
                    FontRequest fx = (FontRequest)this.second;
                    CallableFunction loader = (CallableFunction) arg_0;
                    FontCache fontCache = eLoader.fontCache;
                    FontLoadContext loadContext = eLoader.loadContext;
                    FontFallback eFallback = eLoader.fallback;
                    fontCache.getClass();
                    FontFamilyBase modifier = fx.family;
                    Object result;
                    // Only FontFamilySource families go through matching and the cache. Any other
                    // family, and a null one, leaves result null for the platform branch at the
                    // end.
                    if (!(modifier instanceof FontFamilySource)) {
                        result = null;
                    } else {
                        List fList = ((FontFamilySource)modifier).fonts;
                        FontWeightValue w = fx.weight;
                        int len = fx.style;
                        // exact weight and style match first
                        int size = fList.size();
                        ArrayList matches = new ArrayList(size);
                        int size1 = fList.size();
                        // The first pass keeps fonts that match both the requested weight and the
                        // requested style exactly. If any exist, the whole weight search below is
                        // skipped.
                        for (int j = 0; j < size1; j++) {
                            Object item = fList.get(j);
                            TypefaceLoader2 entry = (TypefaceLoader2) item;
                            if (RuntimeChecks.areEqual(entry.weight, w) && entry.style == len) {
                                matches.add(item);
                            }
                        }
                        // With no exact match, the search narrows to fonts of the requested style
                        // when there are any and otherwise keeps the whole list. A weight is then
                        // chosen by nearness, with a direction that depends on the requested
                        // weight.
                        if (matches.isEmpty()) {
                            int size2 = fList.size();
                            ArrayList sameStyle = new ArrayList(size2);
                            int size3 = fList.size();
                            for (int j = 0; j < size3; j++) {
                                Object item = fList.get(j);
                                if (((TypefaceLoader2) item).style == len) {
                                    sameStyle.add(item);
                                }
                            }
                            // fList is reassigned here, so every later pass, including the final
                            // equal-weight filters, works on the narrowed list.
                            if (!sameStyle.isEmpty()) {
                                fList = sameStyle;
                            }
                            // Requests comparing below LOWER_THRESHOLD take the light branch,
                            // those above UPPER_THRESHOLD the heavy branch, and everything else
                            // the middle branch.
                            int lowerCompare = w.compareTo(FontWeightValue.LOWER_THRESHOLD);
                            int target = w.weight;
                            if (lowerCompare < 0) {
                                // light request: nearest lighter weight, else nearest heavier
                                int count = fList.size();
                                FontWeightValue lower = null;
                                FontWeightValue higher = null;
                                // The scan keeps lower as the heaviest weight below the target and
                                // higher as the lightest weight above it. An exact weight sets
                                // both and stops. Example: target 300 over weights 100, 200 and
                                // 500 ends with lower 200 and higher 500.
                                for (int j = 0; j < count; j++) {
                                    FontWeightValue candidate = ((TypefaceLoader2) fList.get(j)).weight;
                                    int value = candidate.weight;
                                    if (RuntimeChecks.compare(value, target) < 0) {
                                        if (lower == null || RuntimeChecks.compare(value, lower.weight) > 0) {
                                            lower = candidate;
                                        }
                                    } else {
                                        // This point is reached only when value is not below
                                        // target, so the <= test is true just for an exact weight.
                                        if (RuntimeChecks.compare(value, target) <= 0) {
                                            lower = candidate;
                                            higher = lower;
                                            break;
                                        }
                                        if (higher == null || RuntimeChecks.compare(value, higher.weight) < 0) {
                                            higher = candidate;
                                        }
                                    }
                                }
                                // Light requests prefer the lighter neighbour. With weights 100,
                                // 200 and 500 and target 300 the pick is 200; only when no lighter
                                // weight exists is higher, here 500, used instead.
                                if (lower == null) {
                                    lower = higher;
                                }
                                int size5 = fList.size();
                                matches = new ArrayList(size5);
                                int size6 = fList.size();
                                // Every font with the chosen weight is kept, so several files of
                                // one weight stay candidates; the first of them is loaded later.
                                for (int j = 0; j < size6; j++) {
                                    Object item = fList.get(j);
                                    if (RuntimeChecks.areEqual(((TypefaceLoader2) item).weight, lower)) {
                                        matches.add(item);
                                    }
                                }
                            } else {
                                FontWeightValue upper = FontWeightValue.UPPER_THRESHOLD;
                                // Heavy requests run the same scan but prefer the heavier
                                // neighbour.
                                if (w.compareTo(upper) > 0) {
                                    // heavy request: nearest heavier weight, else nearest lighter
                                    int count = fList.size();
                                    FontWeightValue lower = null;
                                    FontWeightValue higher = null;
                                    for (int j = 0; j < count; j++) {
                                        FontWeightValue candidate = ((TypefaceLoader2) fList.get(j)).weight;
                                        int value = candidate.weight;
                                        if (RuntimeChecks.compare(value, target) < 0) {
                                            if (lower == null || RuntimeChecks.compare(value, lower.weight) > 0) {
                                                lower = candidate;
                                            }
                                        } else {
                                            if (RuntimeChecks.compare(value, target) <= 0) {
                                                lower = candidate;
                                                higher = lower;
                                                break;
                                            }
                                            if (higher == null || RuntimeChecks.compare(value, higher.weight) < 0) {
                                                higher = candidate;
                                            }
                                        }
                                    }
                                    // Example: target 800 over weights 400, 600 and 900 gives
                                    // lower 600 and higher 900, and the pick is 900. Without any
                                    // heavier weight the pick falls back to 600.
                                    if (higher != null) {
                                        lower = higher;
                                    }
                                    int size5 = fList.size();
                                    matches = new ArrayList(size5);
                                    int size6 = fList.size();
                                    for (int j = 0; j < size6; j++) {
                                        Object item = fList.get(j);
                                        if (RuntimeChecks.areEqual(((TypefaceLoader2) item).weight, lower)) {
                                            matches.add(item);
                                        }
                                    }
                                } else {
                                    // middle request: search weights up to the upper threshold first
                                    int count = fList.size();
                                    FontWeightValue lower = null;
                                    FontWeightValue higher = null;
                                    for (int j = 0; j < count; j++) {
                                        FontWeightValue candidate = ((TypefaceLoader2) fList.get(j)).weight;
                                        // Middle requests first consider only fonts whose weight
                                        // is at most UPPER_THRESHOLD's weight. Among those, the
                                        // nearest heavier weight wins, then the nearest lighter.
                                        if (RuntimeChecks.compare(candidate.weight, upper.weight) <= 0) {
                                            int value = candidate.weight;
                                            if (RuntimeChecks.compare(value, target) < 0) {
                                                if (lower == null || RuntimeChecks.compare(value, lower.weight) > 0) {
                                                    lower = candidate;
                                                }
                                            } else {
                                                if (RuntimeChecks.compare(value, target) <= 0) {
                                                    lower = candidate;
                                                    higher = lower;
                                                    break;
                                                }
                                                if (higher == null || RuntimeChecks.compare(value, higher.weight) < 0) {
                                                    higher = candidate;
                                                }
                                            }
                                        }
                                    }
                                    // Example: target 400 over weights 300, 500 and a font above
                                    // the threshold picks 500 if 500 qualifies under the
                                    // threshold. When no font qualified at all, lower and higher
                                    // both remain null.
                                    if (higher != null) {
                                        lower = higher;
                                    }
                                    int size5 = fList.size();
                                    matches = new ArrayList(size5);
                                    int size6 = fList.size();
                                    for (int j = 0; j < size6; j++) {
                                        Object item = fList.get(j);
                                        if (RuntimeChecks.areEqual(((TypefaceLoader2) item).weight, lower)) {
                                            matches.add(item);
                                        }
                                    }
                                    // The second pass runs only when the filter above kept no
                                    // font.
                                    if (matches.isEmpty()) {
                                        // then weights from the upper threshold on
                                        FontWeightValue upperBound = FontWeightValue.UPPER_THRESHOLD;
                                        int size7 = fList.size();
                                        FontWeightValue lower2 = null;
                                        FontWeightValue higher2 = null;
                                        for (int j = 0; j < size7; j++) {
                                            FontWeightValue candidate = ((TypefaceLoader2) fList.get(j)).weight;
                                            // Only fonts at or above the threshold's weight take
                                            // part in this scan.
                                            if (upperBound == null || RuntimeChecks.compare(candidate.weight, upperBound.weight) >= 0) {
                                                int value = candidate.weight;
                                                if (RuntimeChecks.compare(value, target) < 0) {
                                                    if (lower2 == null || RuntimeChecks.compare(value, lower2.weight) > 0) {
                                                        lower2 = candidate;
                                                    }
                                                } else {
                                                    if (RuntimeChecks.compare(value, target) <= 0) {
                                                        lower2 = candidate;
                                                        higher2 = lower2;
                                                        break;
                                                    }
                                                    if (higher2 == null || RuntimeChecks.compare(value, higher2.weight) < 0) {
                                                        higher2 = candidate;
                                                    }
                                                }
                                            }
                                        }
                                        // As in the heavy branch, the nearest heavier weight is
                                        // preferred, and the nearest lighter one is the fallback.
                                        if (higher2 != null) {
                                            lower2 = higher2;
                                        }
                                        int size8 = fList.size();
                                        matches = new ArrayList(size8);
                                        int size9 = fList.size();
                                        for (int j = 0; j < size9; j++) {
                                            Object item = fList.get(j);
                                            if (RuntimeChecks.areEqual(((TypefaceLoader2) item).weight, lower2)) {
                                                matches.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        TypefaceCache typefaceCache = fontCache.cache;
                        ValuePair loaded;
                        // When no font survives matching, the fallback function supplies the
                        // typeface directly and the cache is neither read nor written.
                        if (matches.size() > 0) {
                            // Only the first match is loaded, so list order decides between fonts
                            // of equal weight and style.
                            TypefaceLoader2 fontResulter = (TypefaceLoader2) matches.get(0);
                            fontResulter.getClass();
                            CacheLock lock = (CacheLock) typefaceCache.lock;
                            Object cachedValue;
                            // The labelled block lets a cache hit jump past both loading and
                            // storing, while the synchronized section still releases the lock on
                            // the way out.
                            cacheLookup: {
                                synchronized (lock) {
                                    loadContext.getClass();
                                    CacheKey cacheKey = new CacheKey(fontResulter);
                                    // The LRU result cache is checked first, then the permanent
                                    // store. A hit in either ends the lookup, even a hit whose
                                    // stored result is null.
                                    AsyncTypefaceResult cachedTT = (AsyncTypefaceResult) ((LruStore) typefaceCache.resultCache).get(cacheKey);
                                    if (cachedTT == null) {
                                        cachedTT = (AsyncTypefaceResult) ((SimpleStore) typefaceCache.permanentCache).lookup(cacheKey);
                                    }
                                    if (cachedTT != null) {
                                        cachedValue = cachedTT.result;
                                        break cacheLookup;
                                    }
                                }
                                // Loading runs after the lock has been released, so a slow load
                                // does not hold up lookups from other callers.
                                try {
                                    if (fontResulter instanceof TypefaceLoader2) {
                                        Context context = loadContext.context;
                                        TypefaceLoader2 arg;
                                        if(fontResulter instanceof TypefaceLoader2){
                                            arg = fontResulter;
                                        }else{
                                            arg = null;
                                        }
                                        if (arg != null) {
                                            // Each loader object loads its font at most once. The
                                            // loaded flag and the cached field are set on the
                                            // loader, so later calls reuse cached, which stays
                                            // null if the load returned nothing.
                                            if (!arg.loaded && arg.cached == null) {
                                                arg.cached = arg.load(context);
                                            }
                                            arg.loaded = true;
                                            cachedValue = arg.cached;
                                        } else {
                                            cachedValue = null;
                                        }
                                    } else {
                                        cachedValue = null;
                                    }
                                } catch (Exception e) {
                                    // An exception thrown while loading is replaced by the
                                    // fallback typeface for this request.
                                    cachedValue = eFallback.invoke(fx);
                                }
                                typefaceCache.getClass();
                                loadContext.getClass();
                                CacheKey key = new CacheKey(fontResulter);
                                synchronized ((CacheLock) typefaceCache.lock) {
                                    // A null value is recorded in the permanent store, so later
                                    // requests for the same font hit that entry, skip loading and
                                    // use the fallback. A non-null value goes into the LRU cache;
                                    // after an exception, that value is the fallback typeface
                                    // itself.
                                    if (cachedValue == null) {
                                        ((SimpleStore) typefaceCache.permanentCache).store(key, new AsyncTypefaceResult(null));
                                    } else {
                                        ((LruStore) typefaceCache.resultCache).put(key, new AsyncTypefaceResult(cachedValue));
                                    }
                                }
                            }
                            // A null value is swapped for the fallback before synthesize receives
                            // the request's synthesis setting, weight and style along with the
                            // chosen font.
                            Object typeface = cachedValue == null ? eFallback.invoke(fx) : cachedValue;
                            Object font = TypefaceSynthesizer.synthesize(fx.synthesis, typeface, fontResulter, fx.weight, fx.style);
                            loaded = new ValuePair(null, font);
                        } else {
                            Object fon = eFallback.invoke(fx);
                            loaded = new ValuePair(null, fon);
                        }
                        List f5lst = (List) loaded.first;
                        Object result2 = loaded.second;
                        if (f5lst == null) {
                            result = new ReadyTypeface(result2, true);
                        } else {
                            TypefaceCache viewHider = fontCache.cache;
                            FontLoadingResult materialResult = new FontLoadingResult(f5lst, result2, fx, viewHider, loader, loadContext);
                            CoroutineLauncher.launch(fontCache.scope, null, StartMode.UNDISPATCHED,
                                    new CoroutineLambda2(materialResult, null, 5),1);
                            result = new PendingTypeface(materialResult);
                        }
                    }
                    // This branch handles families outside the list path, and also a null family,
                    // through the platform typeface provider.
                    if (result == null) {
                        TypefaceProvider typefaceProvider = (TypefaceProvider)eLoader.platformAdapter.provider;
                        FontFamilyBase family = fx.family;
                        int n = fx.style;
                        FontWeightValue font = fx.weight;
                        resolve: {
                            Typeface typeface;
                            // A null family or a DefaultFontFamily gets the platform default at
                            // the requested weight and style. A GenericFontFamily is created by
                            // name. A LoadedFontFamily returns the typeface its holder already
                            // contains.
                            if (family != null && !(family instanceof DefaultFontFamily)) {
                                if (family instanceof GenericFontFamily) {
                                    typeface = typefaceProvider.createNamed((GenericFontFamily) family, font, n);
                                } else {
                                    if (!(family instanceof LoadedFontFamily)) {
                                        // Any other family type leaves result null, which leads to
                                        // the error report below.
                                        result = null;
                                        break resolve;
                                    }
                                    typeface = (Typeface)((LoadedFontFamily)family).holder.typeface;
                                }
                            } else {
                                typeface = typefaceProvider.createDefault(font, n);
                            }
                            result = new ReadyTypeface(typeface, true);
                        }
                        if (result == null) {
                            // Errors.illegalState is called only when neither the list path nor
                            // the platform path produced a result.
                            Errors.illegalState("Could not load font");
                            result = null;
                        }
                    }
                    return result;
                    }
        // Runs after a yes/no answer. True starts the captured activity class for a result with
        // request code 52; false does nothing. A null Boolean throws when it is unboxed.
        case 9->{ Object arg_0 = arg0;FormFragment fragment = (FormFragment)this.first;
                    Class clazz = (Class)this.second;
                    Boolean p1 = (Boolean)arg_0;
                    FormFragment ffmd = FormFragment.Companion;
                    if (p1.booleanValue()) {
                        ZCBaseActivity activity2 = fragment.requireBaseActivity();
                        fragment.startActivityForResult(new Intent((Context)activity2, clazz), 52);
                    }
                    return UnitValue.INSTANCE;
                }
        // Reacts to each state of an install request on the gallery summary screen.
        case 10->{Object arg_0 = arg0;GalleryAppSummaryActivity fCsummary = (GalleryAppSummaryActivity)this.first;
                    View rootView = (View)this.second;
                    Resource vResource = (Resource)arg_0;
                    int flags = GalleryAppSummaryActivity.FLAGS;
                    ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                    // The shared handler sees every state first; the switch below then adds the
                    // work specific to this screen.
                    ZCBaseUtilKt.handleResourceState(fCsummary, null, rootView, vResource, null);
                    switch (vResource.status){
                    case LOADING -> {
                        fCsummary.setLoading(null, true);
                    }
                    // On success, an InstallEvent is built from the view model's current selection
                    // and app id. It is handed to the view model together with the result data,
                    // which must be a non-null InstallResult.
                    case SUCCESS -> {
                        CreatorOfflineManagerViewModel offlineVModel = fCsummary.viewModel;
                        if (offlineVModel == null) {
                            // viewModel is set late. Reading it before it is assigned throws
                            // instead of continuing with null.
                            RuntimeChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                        AppSelection appSelection = offlineVModel.appSelection;
                        appSelection.getClass();
                        AppDetails appDetails = offlineVModel.appDetails;
                        appDetails.getClass();
                        KeyValue k = new KeyValue(appSelection.key,appSelection.value);
                        String str = appDetails.appId;
                        str.getClass();
                        InstallEvent installEvent = new InstallEvent(k,str);
                        Object vObject = vResource.data;
                        vObject.getClass();
                        InstallResult installResult = (InstallResult)vObject;
                        offlineVModel = fCsummary.viewModel;
                        if (offlineVModel == null) {
                            RuntimeChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                        offlineVModel.onInstallResult(installEvent,installResult);
                        // Status 1 also starts CheckGalleryAppIsInstalledService, with the event
                        // stored under the REQUEST_MODEL extra.
                        if (installResult.status == 1) {
                            Intent service = new Intent(fCsummary, CheckGalleryAppIsInstalledService.class);
                            service.putExtra("REQUEST_MODEL",installEvent);
                            fCsummary.startService(service);
                        }
                        // setResult(-1) is Activity.RESULT_OK. It is set on every success,
                        // whatever the install status.
                        fCsummary.setResult(-1);
                    }
                    case ERROR -> {
                        // An error only turns the loading state off here.
                        fCsummary.setLoading(null, false);
                    }
                    // Any status outside LOADING, SUCCESS and ERROR throws.
                    default -> { WhenBranchErrors.throwNoWhenBranchMatched(); return null; }
                    }
                    return UnitValue.INSTANCE;
                    }
        // The list screen only passes each state of this resource to the shared handler.
        case 11->{Object arg_0 = arg0;GalleryAppsListActivity listActivity = (GalleryAppsListActivity)this.first;
                    View view = (View)this.second;
                    Resource resource = (Resource)arg_0;
                    int flags = GalleryAppsListActivity.FLAGS;
                    ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                    ZCBaseUtilKt.handleResourceState(listActivity, null, view, resource, null);
                    return UnitValue.INSTANCE;
                    }
        // Same success flow as case 10, but for the list screen. The app id comes from the
        // captured app rather than from the view model's details.
        case 12->{Object arg_0 = arg0;GalleryAppsListActivity listActivity = (GalleryAppsListActivity)this.first;
                    AppDetails galleryApp = (GalleryApp)this.second;
                    Resource gResource = (Resource)arg_0;
                    int qLeft = GalleryAppsListActivity.FLAGS;
                    gResource.getClass();
                    ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                    // rootView, viewModel and recyclerView are set late, and each throws if this
                    // callback runs before it is set up.
                    View rootView = listActivity.rootView;
                    if (rootView == null) {
                        RuntimeChecks.throwUninitialized("rootView");
                        throw null;
                    }
                    ZCBaseUtilKt.handleResourceState(listActivity, null, rootView, gResource, null);
                    // Only SUCCESS gets extra work here; loading and error states rely on the
                    // shared handler.
                    if (gResource.status == ResourceStatus.SUCCESS) {
                        AppGalleryViewModel services = listActivity.viewModel;
                        if (services == null) {
                            RuntimeChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                        AppSelection string = services.appSelection;
                        string.getClass();
                        KeyValue keyValue = new KeyValue(string.key, string.value);
                        String appId = galleryApp.appId;
                        appId.getClass();
                        InstallEvent hEvent = new InstallEvent(keyValue, appId);
                        Object object = gResource.data;
                        object.getClass();
                        InstallResult result = (InstallResult)object;
                        services = listActivity.viewModel;
                        if (services == null) {
                            RuntimeChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                        services.onInstallResult(hEvent,result);
                        if (result.status == 1) {
                            Intent intent = new Intent(listActivity, CheckGalleryAppIsInstalledService.class);
                            intent.putExtra("REQUEST_MODEL",hEvent);
                            listActivity.startService(intent);
                        }
                        listActivity.setResult(-1);
                    }
                    // The adapter is refreshed for every state, not only success, so install
                    // status rows are rebound while loading and after errors as well.
                    RecyclerView recyclerView = listActivity.recyclerView;
                    if (recyclerView == null) {
                        RuntimeChecks.throwUninitialized("recyclerView");
                        throw null;
                    }
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return UnitValue.INSTANCE;
                    }
        // Whatever throwable arrives, the pending callback is removed from the main handler, so a
        // delayed action that has not run yet never runs afterwards.
        case 13->{Object arg_0 = arg0;MainCoroutineContext eContext = (MainCoroutineContext)this.first;
                    DelayedAction2 runnable = (DelayedAction2)this.second;
                    Throwable arg = (Throwable)arg_0;
                    eContext.handler.removeCallbacks(runnable);
                    return UnitValue.INSTANCE;
                    }
        // Tracks the span covered by all regex matches, using two mutable holders shared with the
        // caller.
        case 14->{Object arg_0 = arg0;CounterHolder startIdx = (CounterHolder)this.first;
                    CounterHolder endIdx = (CounterHolder)this.second;
                    RegexMatchResult match = (RegexMatchResult)arg_0;

                    // -1 marks that no match has been seen yet, so the start is set only by the
                    // first match.
                    if (startIdx.value == -1) {
                        startIdx.value = match.range().first;
                    }
                    // range().last is inclusive, so adding one gives an exclusive end. The end is
                    // overwritten on every match and so ends at the last one. Example: matches at
                    // 2..4 and 9..11 give start 2 and end 12.
                    endIdx.value = match.range().last + 1;
                    return "" ;
                    }
        // Writes the captured string twice: first under the fixed Key2.KEY, then through the
        // captured key's own write. It returns null rather than UnitValue.
        case 15->{Object arg_0 = arg0;Key2 propName = (Key2)this.first;
                    String barTwo = (String)this.second;
                    KeyValueWriter modifingBuilder = (KeyValueWriter)arg_0;
                    modifingBuilder.put(Key2.KEY, barTwo);
                    propName.write(modifingBuilder, barTwo);
                    return null;
                    }
        // Applies an image upload result to a form field.
        case 16->{Object arg_0 = arg0;FormFieldView uploadfield = (FormFieldView)this.first;
                    EditableMessageState editableMessageState = (EditableMessageState)this.second;
                    UploadResult resultFile = (UploadResult)arg_0;
                    resultFile.getClass();
                    // Only status 1 changes anything; other statuses leave both the field and the
                    // unsaved flag untouched.
                    if (resultFile.status == 1){
                        // The form is marked unsaved before the image check, so a successful
                        // result that carries no image still sets the flag.
                        uploadfield.getFragment().setUnsavedChanges(true);
                        if (resultFile.hasImage){
                            // changed is set and the error text cleared before the new image, uri
                            // and file replace the old ones.
                            editableMessageState.changed = true;

                            editableMessageState.setErrorMessage("");
                            editableMessageState.setImage(resultFile.bitmap);
                            editableMessageState.setImageUri(resultFile.uri);
                            editableMessageState.setImageFile(resultFile.file);
                            Bitmap bitmap=resultFile.bitmap;
                            if (bitmap != null) {
                                MultiImageIntentBuilder.showPreview(uploadfield,bitmap);
                            }
                            // The file name is set and the old file data cleared only for a
                            // non-empty name; an empty name keeps the previous name and data.
                            if (resultFile.fileName.length()>0) {
                                editableMessageState.setFileName(resultFile.fileName);
                                editableMessageState.setFileData(null);
                            }
                            // The field value is pushed last, so the fragment receives image, uri,
                            // file and name in one update.
                            uploadfield.getFragment().updateFieldValue(editableMessageState.id, editableMessageState,false);
                        }
                    }
                    return UnitValue.INSTANCE;
                    }
        // Forwards an image upload outcome to the captured handler.
        case 17->{Object arg_0 = arg0;ImageResult2 imageResult2 = (ImageResult2)this.first;
                    ImageFieldHandler imageFieldHandler = (ImageFieldHandler)this.second;
                    UploadResult uploadResulter = (UploadResult)arg_0;
                    uploadResulter.getClass();
                    if (uploadResulter.status == 1){
                        imageResult2.uploadResult = uploadResulter;
                        imageFieldHandler.onResult(imageResult2);

                    }else{
                        // A failure sends a fresh ImageResult2(101) rather than the captured one,
                        // so the captured result keeps no failed upload attached.
                        imageFieldHandler.onResult(new ImageResult2(101));
                    }
                    return UnitValue.INSTANCE;
                    }
        // Overlays the captured path, filled with the profile's animated accent color.
        case 18->{Object arg_0 = arg0;PathShape clipPath = (PathShape)this.first;
                    ProfileState profileState = (ProfileState)this.second;
                    DrawContext aSe = (DrawContext)arg_0;
                    // The content is drawn first, so the filled path paints on top of it.
                    aSe.drawContent();
                    AnimatedState follow = profileState.accentColor; // current color state
                    follow.getClass();
                    long colorValue = ((ColorValue)follow.currentValue()).value;
                    DrawScope2.drawPath(aSe,clipPath,new SolidBrush(colorValue),0.0f,null,null,0,60);
                    return UnitValue.INSTANCE;
                    }
        // Queues the captured request and shows the container, then returns both inside a
        // ContinuationResult tagged 5.
        case 19->{Object arg_0 = arg0;ExpandableContent commentWriter = (ExpandableContent)this.first;
                    ItemRequest itemRequest = (ItemRequest)this.second;
                    SelectorInput action = (SelectorInput)arg_0;
                    // The request is added before visibility turns true, so anything that reads
                    // the list after seeing the true value already finds the request there.
                    commentWriter.requests.add(itemRequest);
                    commentWriter.visible.setValue(Boolean.TRUE);
                    return new ContinuationResult(5, commentWriter, itemRequest);
                    }
        // Syncs a selected index. The counter state stores it, and the pager, if it exists,
        // scrolls to the same page with smooth scrolling.
        case 20->{Object arg_0 = arg0;IntegrationFragment directory = (IntegrationFragment)this.first;
                    Counter4 counter4 = (Counter4)this.second;
                    // A null Integer argument throws while being unboxed.
                    int intValue = (Integer)arg_0;
                    counter4.setIntValue(intValue);
                    ViewPager2 pager = directory.viewPager;
                    if (pager != null) {
                        pager.setCurrentItem(intValue,true);
                    }
                    return UnitValue.INSTANCE;
                    }
        // Stores a new value for the captured app and reacts when that value changes.
        case 21->{Object arg_0 = arg0;AppDetails appDescription = (AppDetails)this.first;
                    ActivityHolder activityHolder = (ActivityHolder)this.second;
                    String arg = (String)arg_0;
                    UnitValue unit = UnitValue.INSTANCE;
                    // Null or empty input does nothing and returns UnitValue.
                    if (arg!=null && arg.length()!=0){
                        String stringdb = appDescription.appId;
                        stringdb.getClass();
                        String rLinkName = appDescription.linkName;
                        rLinkName.getClass();

                        String header = CreatorApiClient.getStoredValue(stringdb,rLinkName);
                        // The value is written only when it differs from the stored one, so
                        // receiving the same value again triggers no store, notification or
                        // refresh.
                        if (!RuntimeChecks.areEqual(header,arg)){
                            rLinkName = appDescription.linkName;
                            rLinkName.getClass();
                            stringdb = appDescription.appId;
                            stringdb.getClass();
                            CreatorApiClient.storeValue(stringdb,rLinkName,arg);
                            // After storing, onValueChanged is called with the app, the holder's
                            // activity and the new value.
                            CreatorOfflineManager.onValueChanged(appDescription,activityHolder.getActivity(),arg);
                            ZCBaseActivity mainsub = activityHolder.mActivity;
                            if (mainsub == null){
                                RuntimeChecks.throwUninitialized("mActivity");
                                throw null;
                            }
                            // Only a dashboard activity is refreshed; activities of other types
                            // are left as they are.
                            if (mainsub instanceof ApplicationDashboardActivityKt) {
                                ApplicationDashboardActivityKt mainsubs = (ApplicationDashboardActivityKt)mainsub;
                                mainsubs.refresh();
                            }
                        }
                    }
                    return unit;
                    }
        // Fills a lazy list: one header plus one item block per section once loading has finished,
        // and placeholder items before that.
        case 22->{Object arg_0 = arg0;SectionState sectionState = (SectionState)this.first;
                    ArrayList itemCounts = sectionState.itemCounts;
                    List sections = sectionState.sections;
                    FlowState flowState = (FlowState)this.second;
                    SpecBuilder builder = (SpecBuilder)arg_0;
                    builder.getClass();
                    // loaded must hold a non-null Boolean, since it is unboxed here.
                    if ((Boolean) sectionState.loaded.getValue()) {
                        boolean stickyHeaders = (Boolean) sectionState.stickyHeaders.getValue();
                        Counter4 sectionCount = sectionState.sectionCount;
                        if (stickyHeaders) {
                            int count = ((Number) sectionCount.getValue()).intValue();
                            // Each section adds one header item, keyed by its name joined with
                            // header:, then its block of items. sections and itemCounts must hold
                            // at least sectionCount entries. Example: sections A and B with counts
                            // 3 and 2 produce header A, 3 items, header B, 2 items.
                            for (int j=0; j < count; j++) {
                                String key = ListUtil.joinKey(sections.get(j), "header:");
                                SectionHeaderContent header = new SectionHeaderContent(sectionState,j,key,flowState);
                                ComposableLambda3 headerLambda = new ComposableLambda3(1725447509, true, header);
                                IntervalList intervals = builder.intervals;
                                IndexList headerIndices = builder.headerIndices;
                                // headerIndices is created on the first sticky header and reused
                                // by the builder after that.
                                if (headerIndices == null) {
                                    headerIndices = new IndexList();
                                    builder.headerIndices = headerIndices;
                                }
                                // The index is read before the header item is added, so it records
                                // the position that header takes in intervals.
                                headerIndices.add(intervals.size);
                                int index = intervals.size;
                                StickyHeaderContent stickyHeader = new StickyHeaderContent(headerLambda, index);
                                builder.item(key,"offline_section_header",new ComposableLambda3(-1588696110, true, stickyHeader));
                                int itemCount = ((Number) ((CountState) itemCounts.get(j)).getValue()).intValue();
                                SectionItemLambda itemKey = new SectionItemLambda(sectionState,j,0);
                                SectionItemLambda itemType = new SectionItemLambda(sectionState,j,1);
                                SectionItemContent content = new SectionItemContent(sectionState,j);
                                builder.items(itemCount, itemKey, itemType, new ComposableLambda3(1263877580,true,content));
                            }
                        } else {
                            // Without sticky headers the same layout is produced, but no header
                            // indices are recorded.
                            int count = ((Number) sectionCount.getValue()).intValue();
                            for (int j=0; j < count; j++) {
                                String key = ListUtil.joinKey(sections.get(j), "header:");
                                PlainSectionHeader header = new PlainSectionHeader(sectionState,j,key,0);
                                builder.item(key, "offline_section_header",new ComposableLambda3(1496669911,true,header));
                                int itemCount = ((Number) ((CountState) itemCounts.get(j)).getValue()).intValue();
                                SectionItemLambda itemKey = new SectionItemLambda(sectionState,j,0);
                                SectionItemLambda itemType = new SectionItemLambda(sectionState,j,1);
                                SectionItemContent content = new SectionItemContent(sectionState,j);
                                builder.items(itemCount, itemKey, itemType, new ComposableLambda3(1263877580,true,content));
                            }
                        }
                    } else {
                        int iTemp = ((Number)new Counter4(0).getValue()).intValue();
                        OfflineComponentAction placeholderKey = new OfflineComponentAction(sectionState, 0);
                        OfflineComponentAction placeholderType = new OfflineComponentAction(sectionState,1);
                        LambdaDispatcher placeholderContent = new LambdaDispatcher(sectionState, 7);
                        builder.items(iTemp, placeholderKey, placeholderType, new ComposableLambda3(1610325462,true,placeholderContent));
                    }
                    return UnitValue.INSTANCE;
                    }
        // For one grid line, builds a pair of item index and child constraints for each span in
        // that line.
        case 23->{Object arg_0 = arg0;SectionIndex gHold = (SectionIndex)this.first;
                    SectionLayout sectionLayout = (SectionLayout)this.second;
                    LineInfo lineInfo = gHold.getLine((Integer)arg_0);
                    int analytic = lineInfo.firstIndex;
                    List sectionSizeLayout = lineInfo.spans;
                    int size = sectionSizeLayout.size();
                    ArrayList list = new ArrayList(size);
                    int size1 = sectionSizeLayout.size();
                    int offset = 0;
                    for (int index = 0; index < size1; index++) {
                        int nValue = (int)((SpanSize)sectionSizeLayout.get(index)).value;
                        Integer integer = analytic;
                        // offset is the running sum of earlier spans, so each item's constraints
                        // start where the previous item's ended. Example: firstIndex 5 with spans
                        // 1 and 2 gives item 5 at offset 0 with span 1 and item 6 at offset 1 with
                        // span 2.
                        long heightCoinSize = sectionLayout.childConstraints(offset,nValue);
                        Constraints2 mConstraint = new Constraints2(heightCoinSize);
                        list.add(new ValuePair(integer, mConstraint));
                        analytic++;
                        offset += nValue;
                    }
                    return list;
                    }
        // Measures one item by its index, using constraints for that item's own span starting at
        // offset 0 and the request's spacing.
        case 24->{Object arg_0 = arg0;SectionLayout sectionLayout = (SectionLayout)this.first;
                    MeasureRequest measureRequest = (MeasureRequest)this.second;
                    Integer integer = (Integer)arg_0;
                    int sLocProvider = integer.intValue();
                    SectionIndex sIndex = (SectionIndex)sectionLayout.index;
                    int sTotalSize = sIndex.lineCount;
                    int delIndPrindex = sIndex.spanOf(sLocProvider);
                    long posConst = sectionLayout.childConstraints(0, delIndPrindex);
                    return measureRequest.measure(sLocProvider,0, delIndPrindex,measureRequest.spacing, posConst);
                    }
        // Registers the captured object with the registry and returns both inside a
        // ContinuationResult tagged 6.
        case 25->{Object arg_0 = arg0;SaveableRegistry registry = (SaveableRegistry)this.first;
                    Object obj = this.second;
                    SelectorInput selector = (SelectorInput)arg_0;
                    registry.entries.register(obj);
                    return new ContinuationResult(6, registry, obj);
                    }
        // Builds a SaveableRegistry from the map supplied at call time together with the two
        // captured settings.
        case 26->{Object arg_0 = arg0;RegistryOwner settingKey = (RegistryOwner)this.first;
                    RegistryConfig settingValue = (RegistryConfig)this.second;
                    Map map=(Map)arg_0;
                    SaveableRegistry result = new SaveableRegistry(settingKey, map,settingValue);
                    return result;
                    }
        // Places items from the zipped list. A null zip result places nothing, and a pair with no
        // position function is placed at 0L.
        case 27->{Object arg_0 = arg0;List adapters1 = (List)this.first;
                    ListHolder3 lHOw = (ListHolder3)this.second;
                    ItemMeasureScope tc3 = (ItemMeasureScope)arg_0;
                    ArrayList routeAdapter = DrawableLoader.zipWith(adapters1,(UnaryFunction)lHOw.provider);
                    if (routeAdapter != null) {
                        int count = routeAdapter.size();
                        for (int j = 0; j < count; j++) {
                            ValuePair pair = (ValuePair)routeAdapter.get(j);
                            Dimensions2 fBuilder = (Dimensions2)pair.first;
                            UnaryFunction fBuiderMet = (UnaryFunction)pair.second;
                            ItemMeasureScope.place(tc3,fBuilder,fBuiderMet != null ? ((LongValue)fBuiderMet.invoke()).value : 0L);
                        }
                    }
                    return UnitValue.INSTANCE;
                    }
        // When a search result is chosen, the query state takes the item's title and the selected
        // event is stored. A null event or a null title throws before either state changes.
        case 28->{Object arg_0 = arg0;SearchViewModel2 viewModel = (SearchViewModel2)this.first;
                    ValueState mutableState = (ValueState)this.second;
                    Event res = (Event)arg_0;
                    res.getClass();
                    String str = res.item.title;
                    viewModel.getClass();
                    str.getClass();
                    StateFlowValue focus = viewModel.query;
                    focus.getClass();
                    focus.update(null,str);
                    mutableState.setValue(res);
                    return UnitValue.INSTANCE;
                    }
        // Every kind not matched above, including negatives and values past 28, lands here. It
        // sets the captured filter state to the given filter type; arg0 is ignored.
        default->{StateHolder11 sectionAuth = (StateHolder11)this.first;
                    UserFilterType arg = (UserFilterType)this.second;
                    arg.getClass();
                    ((MutableState2)sectionAuth.filterState.value).setValue(arg);
                    return UnitValue.INSTANCE;
                    }
    }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only lets this line end the
            // catch block without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at run time, and the original throwable leaves
        // with its own class even when it is a checked exception.
        throw (T) thrown;
    }
}
