/*
 * One holder class plays many unrelated roles, and the constructor used decides which one an
 * instance has: it stores an int `kind` and fills two untyped slots, `owner` and `payload`. Each
 * interface or public method casts those slots to the types its role expects, so calling a method
 * on an instance built for another role fails with a ClassCastException. The roles include a
 * bitmap memory cache over a CompositeLruCache with an overflow cache, an OkHttp callback
 * forwarding to an HttpCallback, a parser that turns lookup criteria into an alternating list of
 * conditions and joiners, an SVG path-data parser with a growable float buffer, a per-thread pool
 * of reusable objects, recorder encoder callbacks, a scroll or scale animation state, a set of
 * hidden keys, and lazily resolved app details. Only equals, hashCode and toString branch on
 * `kind`, and only for kind 9, where the two slots hold a pair of strings.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ar.ARUtil;
import com.zoho.creator.ui.base.ar.interfaces.ARAvailablityCallback;
import com.zoho.creator.ui.base.ar.model.ARAvailablity;
import com.zoho.creator.ui.base.ar.model.ARViewerConfig;
import com.zoho.creator.ui.base.ar.model.ARViewerType;
import com.zoho.creator.ui.base.ar.model.ReportARViewerInputData;
import com.zoho.creator.ui.base.media.model.ImageResult;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.report.listreport.ListReportFragment;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class MultiRoleHolder implements e58, kaf, LogoutListener, Callback, ErrorCollector, BitmapMemoryCache, ExportRequest, ResultCallback10, ARAvailablityCallback, u36, e6e {

    /**
     * Fixed at construction. Among the methods, only equals, hashCode and toString read it, and
     * they act differently only for 9. Every other method trusts the caller to have picked an
     * instance built for its role.
     */
    public final int kind;
    /**
     * Role-specific slot. Some methods replace it after construction: getAppDetails caches its
     * result here, parseSvgPath swaps in a larger buffer, and reset and applyScaleDelta install
     * new animation state.
     */
    public Object payload;

    /**
     * Second role-specific slot. applyScaleDelta overwrites it with the job it launches, and reset
     * and the next applyScaleDelta cancel that job.
     */
    public Object owner;

    /**
     * Kind 0: starts `owner` as an empty HashMap and keeps the provider in `payload`.
     */
    public MultiRoleHolder(FieldValueProvider provider) {
        kind = 0;

        this.owner = new HashMap<>();
        this.payload = provider;
    }

    /**
     * The boolean is only there to tell this overload apart from the others and is never stored.
     */
    public MultiRoleHolder(Object payload, Object owner, boolean marker, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Handles the multi-image picker result for a form field. Only a result code of 100 takes the
     * full path: loading on, a pending scan when the field's rule set has flag k, then either
     * subform processing (child field) or a set-variable task with an empty value followed by the
     * next pending field. Any other code only advances the pending work, through the subform queue
     * while inline editing and the field queue otherwise.
     */
    @Override
    public void R(ImageResult result) {
        MultiImageResult imageResult = (MultiImageResult) result;
        FormFieldSupplier fieldSupplier = (FormFieldSupplier) this.payload;
        int resultCode = imageResult.resultCode;
        FormFragment fragment = (FormFragment) this.owner;
        if (resultCode == 100) {
            fragment.setLoadingState(true);
            FormField field = fieldSupplier.a;
            FieldRuleSet ruleSet = field.ruleSet;
            if (ruleSet != null && ruleSet.k) {
                fragment.isScanPending = true;
            }

            if (field.child) {
                fragment.processSubFormPending();
            } else {
                fragment.addSetVariableTask(field, "");
                fragment.processNextPendingField();
            }

            // Field execution runs only for fields that isEditableAddress rejects, and only after
            // the pending-work step above has been queued.
            if (!FormFragment.isEditableAddress(fieldSupplier.a)) {
                fragment.runFieldExecution(fieldSupplier.a, fieldSupplier, true);
            }
        } else if (fragment.isInlineEditing()) {
            fragment.processSubFormPending();
        } else {
            fragment.processNextPendingField();
        }
    }

    /**
     * Levels of 40 and above empty the cache. Levels from 10 to 19 halve its size, so a cache
     * holding 800 units is trimmed to 400. Levels below 10 and from 20 to 39 leave it unchanged.
     */
    @Override
    public void trim(int level) {
        if (level >= 40) {
            this.clear();
        } else if (10 <= level && level < 20) {
            CompositeLruCache cache = (CompositeLruCache) this.payload;
            cache.trimToSize(cache.size() / 2);
        }
    }

    /**
     * Passes the stored payload to the owner's g and returns its result unchanged.
     */
    @Override
    public laf apply() {
        return ((i59) this.owner).g(this.payload);
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public void cancel() {
    }

    /**
     * Empties the backing LRU cache. trim also calls this for high levels.
     */
    @Override
    public void clear() {
        CompositeLruCache cache = (CompositeLruCache) this.payload;
        cache.evictAll();
    }

    @Override
    public boolean e(ht target) {
        return true;
    }

    /**
     * For kind 9 the instance counts as equal to a kyb whose a matches `owner` and whose b matches
     * `payload`. Objects.equals makes null slots compare equal to null fields. Other kinds fall
     * back to identity.
     */
    @Override
    public boolean equals(Object other) {
        switch (this.kind) {
            case 9:
                if (!(other instanceof kyb)) {
                    return false;
                } else {
                    kyb pair = (kyb) other;
                    Object first = pair.a;
                    String ownFirst = (String) this.owner;
                    if (first != ownFirst && !Objects.equals(first, ownFirst)) {
                        return false;
                    } else {
                        Object second = pair.b;
                        Object ownSecond = (String) this.payload;
                        if (second == ownSecond) {
                            return true;
                        }

                        return Objects.equals(second, ownSecond);
                    }
                }
            default:
                return super.equals(other);
        }
    }

    /**
     * Reacts to the AR availability check. When the device is SUPPORTED it builds viewer input
     * from the request's report, model, string and field, and launches a markerless viewer with
     * two config flags turned off. Otherwise it reports the availability on the fragment's view,
     * and does nothing when the fragment has no view.
     */
    @Override
    public void f(ARAvailablity availability, boolean flag) {
        Objects.requireNonNull(availability);
        nqc request = (nqc) this.owner;
        qh0 launcher = (qh0) request.b;
        if (availability == ARAvailablity.SUPPORTED) {
            // requireNonNull makes a missing report fail here, before any viewer data is built.
            ReportARViewerInputData data = new ReportARViewerInputData(Objects.requireNonNull((Report) request.d));
            data.b = (ArModel) this.payload;
            data.f = (String) request.a;
            data.e = (FieldInfo) request.e;
            gjf arUtil = ARUtil.a;
            Fragment fragment = (Fragment) request.c;
            ARViewerType type = ARViewerType.MARKERLESS;
            Objects.requireNonNull(type);
            ARViewerConfig config = new ARViewerConfig(type);
            config.b = false;
            config.f = false;

            ArViewerHelper helper = ArViewerHelper.d;
            launcher.getClass();
            ARUtil.d(launcher, fragment, -1, data, config, helper);
        } else {
            View view = ((Fragment) request.c).getView();
            if (view != null) {
                gjf arUtil = ARUtil.a;
                ARUtil.a(launcher, view, availability, flag);
            }
        }
    }

    /**
     * Starts from the owner's error list. When the update's position v is negative, that list is
     * returned as is. Otherwise it is combined, through ListUtils3.H0, with an entry that e40.j
     * builds from the update, the requested index, the position and the update's E value at that
     * position.
     */
    @Override
    public List g(Integer index) {
        List errors = ((ErrorCollector) this.owner).g(null);
        ComposerUpdate update = (ComposerUpdate) this.payload;
        int position = update.v;
        if (position < 0) {
            return errors;
        } else {
            return (List) ListUtils3.H0(errors, e40.j(update, index, position, update.E(position, update.b)));
        }
    }

    /**
     * Each call builds a new rsd. The owner lazy value is resolved now and passed as the
     * completion, while the payload lazy value is handed over unresolved for rsd to read later.
     */
    @Override
    public Object get() {
        AdapterFactory adapterFactory = new AdapterFactory(25);
        AlignmentCompanion alignment = new AlignmentCompanion();
        Object completion = ((LazyValue) this.owner).get();
        LazyValue lazyValue = (LazyValue) this.payload;
        s91 ordering = s91.f;
        return new rsd(adapterFactory, alignment, ordering, (OnCompletion) completion, lazyValue);
    }

    @Override
    public int getType() {
        return 2;
    }

    /**
     * Forwards the action to the adapter's F handler with the stored payload as target. The data
     * and options arguments are not used.
     */
    @Override
    public void h(ActionInfo action, Object data, jjb options) {
        Objects.requireNonNull(action);
        RecordListAdapter adapter = (RecordListAdapter) this.owner;
        adapter.F.d(action, (ActionTarget) this.payload, null);
    }

    /**
     * For kind 9 the hash is the XOR of the two strings' hashes, and a null counts as 0. With
     * owner "a" and payload null the result is 97 ^ 0 = 97. This pairs with the kind-9 equals.
     */
    @Override
    public int hashCode() {
        switch (this.kind) {
            case 9: {
                int secondHash = 0;
                String first = (String) this.owner;
                int firstHash;
                if (first == null) {
                    firstHash = 0;
                } else {
                    firstHash = first.hashCode();
                }

                String second = (String) this.payload;
                if (second != null) {
                    secondHash = second.hashCode();
                }

                return firstHash ^ secondHash;
            }
            default:
                return super.hashCode();
        }
    }

    /**
     * Handles an encoder setup error. While the retry counter e is below the limit c, it
     * increments e and schedules another attempt after MediaPlayerSession.y0 milliseconds, keeping
     * the future in f. With c = 3, the first three errors reschedule (e becomes 1, 2, 3) and the
     * fourth gives up. Giving up moves the recorder to an error state under its lock.
     */
    @Override
    public void i(Throwable error) {
        Objects.toString(error);
        MediaUtils2.n0("Recorder");
        ScheduledTaskState retryState = (ScheduledTaskState) this.payload;
        int attempts = retryState.e;
        if (attempts < retryState.c) {
            retryState.e = attempts + 1;
            DeferredAction retry = new DeferredAction(this, 0);
            sce executor = retryState.g.d;
            long delay = MediaPlayerSession.y0;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // TaskRunnable6 wraps the retry with the recorder's executor, so the delayed attempt
            // is handed to that executor rather than run on the scheduler's thread.
            retryState.f = CursorUtils.U().schedule(new TaskRunnable6(16, executor, retry), delay, unit);
        } else {
            MediaPlayerSession recorder = retryState.g;
            xa1 pendingRecording = null;
            synchronized (recorder.i) {
                int ordinal = recorder.l.ordinal();
                switch (ordinal) {
                    // States 1 and 2 take the pending recording out of the recorder and fall
                    // through to state 0's handling, so all three end with G(-1) and the ERROR
                    // state.
                    case 1:
                    case 2:
                        pendingRecording = recorder.p;
                        recorder.p = null;
                        // fall through
                    case 0:
                        recorder.G(-1);
                        recorder.F(b4d.ERROR);
                        break;
                    // States 3 to 7 are treated as impossible for a setup failure and abort with
                    // an AssertionError. Ordinals above 7 are left unchanged.
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        throw new AssertionError("Encountered encoder setup error while in unexpected state " + recorder.l + ": " + error);
                    default:
                        break;
                }
            }

            // The detached recording is finalized with code 7 only after the synchronized block
            // has ended, so the lock is not held during that call.
            if (pendingRecording != null) {
                recorder.l(pendingRecording, 7);
            }
        }
    }

    /**
     * Delegates to the wrapped ErrorCollector.
     */
    @Override
    public boolean j() {
        return ((ErrorCollector) this.owner).j();
    }

    /**
     * Keeps the owner list alternating between LookupCondition and String joiners. Any item is
     * accepted when the list is empty. After that, the item must be the other kind than the
     * element yp2.k(1, conditions) returns, and anything else throws. For example, [cond, "&&"]
     * accepts a cond but rejects "||".
     */
    public void addCondition(Object item) throws Exception {

        ArrayList conditions = (ArrayList) this.owner;
        if (conditions.size() == 0) {
            conditions.add(item);
        } else {
            Object last = yp2.k(1, conditions);
            if (last instanceof LookupCondition && item instanceof String) {
                conditions.add(item);
            } else if (last instanceof String && item instanceof LookupCondition) {
                conditions.add(item);
            } else {
                throw new Exception("Condition in wrong order");
            }
        }
    }

    /**
     * On a hit, returns a new c9a built from the stored entry's a and b. On a miss, returns null.
     */
    @Override
    public c9a getEntry(ImageTransition key) {
        BitmapCacheEntry entry = (BitmapCacheEntry) ((CompositeLruCache) this.payload).get(key);
        return entry != null ? new c9a(entry.a, entry.b) : null;
    }

    /**
     * Returns true when the key is not in the owner set. z adds keys to that set and removes them
     * again.
     */
    @Override
    public boolean m(String key) {
        Objects.requireNonNull(key);
        return !((Set) this.owner).contains(key);
    }

    /**
     * Takes an object from a per-thread stack, or builds one with the payload supplier when the
     * stack is empty. The stack is held through a SoftReference, so the collector may clear it
     * under memory pressure. A fresh empty stack then replaces it. The thread-local must supply an
     * initial SoftReference, because its get result is dereferenced directly.
     */
    public Object obtainFromPool() {
        ThreadLocal poolHolder = (xq5) this.owner;
        ArrayDeque pool = (ArrayDeque) ((SoftReference) poolHolder.get()).get();
        if (pool == null) {
            pool = new ArrayDeque<>();
            poolHolder.set(new SoftReference<>(pool));
        }

        if (!pool.isEmpty()) {
            return pool.pop();
        }

        return ((Supplier) this.payload).get();
    }

    /**
     * Entries no larger than the cache maximum go into the LRU cache. A larger bitmap goes to the
     * overflow cache, and any smaller entry cached earlier under the same key is removed first.
     * For example, with a maximum of 10 units, a 12-unit bitmap replaces nothing in the LRU and is
     * passed on with its size.
     */
    @Override
    public void put(ImageTransition key, Bitmap bitmap, Map extras) {
        int size = wc8.l(bitmap);
        CompositeLruCache cache = (CompositeLruCache) this.payload;
        if (size <= cache.maxSize()) {
            cache.put(key, new BitmapCacheEntry(bitmap, extras, size));
        } else {
            cache.remove(key);
            ((q1d) this.owner).d(key, bitmap, extras, size);
        }
    }

    /**
     * Forwards network failures to the HttpCallback. Anything the callback throws is reported and
     * printed, then swallowed, so it does not escape into OkHttp's dispatcher thread.
     */
    @Override
    public void onFailure(Call call, IOException exception) {
        try {
            ((HttpCallback) this.owner).f((fkb) this.payload, exception);
        } catch (Throwable failure) {
            CategoriesFetchFailure.Z(failure);
            failure.printStackTrace();
        }
    }

    /**
     * Writes the owner message to a diagnostic log file before forwarding the logout success to
     * the wrapped listener.
     */
    @Override
    public void onLogoutSuccess() {
        DiagnosticLogs.y("ZC_Login_Error_Message.txt", DiagnosticLogs.m("Migration", (String) this.owner));
        ((LogoutListener) this.payload).onLogoutSuccess();
    }

    /**
     * Converts the raw response with the request's c. A conversion failure is routed to the same
     * failure handler f as a network error, and the method returns without calling o. Success
     * reaches o with the converted result. Both callback calls are wrapped so their exceptions are
     * reported and not rethrown.
     */
    @Override
    public void onResponse(Call call, Response response) {
        HttpCallback callback = (HttpCallback) this.owner;
        fkb request = (fkb) this.payload;

        HttpResult result;
        try {
            result = request.c(response);
        } catch (Throwable failure) {
            CategoriesFetchFailure.Z(failure);

            try {
                callback.f(request, failure);
            } catch (Throwable callbackFailure) {
                CategoriesFetchFailure.Z(callbackFailure);
                callbackFailure.printStackTrace();
            }

            return;
        }

        try {
            callback.o(request, result);
        } catch (Throwable failure) {
            CategoriesFetchFailure.Z(failure);
            failure.printStackTrace();
        }
    }

    /**
     * Reads the current value from the state that the kind-2 constructor created.
     */
    public e5a resolveValue() {
        return (e5a) ((MutableState2) this.payload).getValue();
    }

    /**
     * Resolves the app details lazily and caches them in payload. Once payload is non-null, later
     * calls return it without another lookup, and that includes a fallback object built here.
     */
    public AppDetails getAppDetails() {
        AccountInfo account = (AccountInfo) this.owner;
        if ((AppDetails) this.payload == null) {
            CreatorApiClient api = CreatorApiClient.a;
            String accountKey = account.k;
            AppDetails details;
            // Only a non-null account key k is looked up through the API client. Without one,
            // details start as null and fall through to the fallback.
            if (accountKey != null) {
                details = CreatorApiClient.P.D().a(accountKey);
            } else {
                details = null;
            }
            // Fallback details come from the account's own fields, and p is set to "-1" when the
            // account has no key.
            if (details == null) {
                details = new AppDetails(account.g, account.h, account.e, false, null);
                String link = account.k;
                if (link == null) {
                    link = "-1";
                }
                details.p = link;
                details.b = account.f;
                // When both c and e contain the given strings, the details get t = 10 and z = 7,
                // and the global FontConfig.f is set to 7. CreatorApiClient.O0() applies the same
                // values.
                if (JsonEscape.A(details.c, "exampleintranet", false) && JsonEscape.A(details.e, "client-registration", false)) {
                    details.t = 10;
                    details.z = 7;
                    FontConfig.f = 7;
                }
                boolean fontFlag = FontConfig.a;
                if (CreatorApiClient.O0()) {
                    details.t = 10;
                    details.z = 7;
                    FontConfig.f = 7;
                }
            }
            this.payload = details;
        }
        return (AppDetails) this.payload;
    }

    /**
     * Parses one condition with the regex kept in payload, compiling it on every call. It returns
     * null when yig.m finds no match or any exception occurs. Group 1 is the optional "!", group 2
     * the field name, group 4 the operator and group 6 the raw value. The branches below replace
     * the raw value with the inner group for its form.
     */
    public LookupCondition parseCondition(String condition) {
        try {
            String regex = (String) this.payload;
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(condition);
            v1a match = yig.m(matcher, 0, condition);
            if (match == null) {
                return null;
            }

            String negation = (String) ((t1a) match.a()).get(1);
            String fieldName = (String) ((t1a) match.a()).get(2);
            String operatorText = (String) ((t1a) match.a()).get(4);
            Object value = ((t1a) match.a()).get(6);
            String relativeType = "";
            // The order of checks matters. `("` has to be tested before `"` and `(`, or `("x")`
            // would be unwrapped as a plain parenthesis. For example, `status == "open"` has group
            // 6 `"open"`, which starts with a quote, so group 8 gives `open`.
            if (JsonEscape.I((String) value, "(\"", false)) {
                value = ((t1a) match.a()).get(7);
            } else if (JsonEscape.I((String) value, "\"", false)) {
                value = ((t1a) match.a()).get(8);
            } else if (JsonEscape.I((String) value, "(", false)) {
                value = ((t1a) match.a()).get(9);
            } else if (JsonEscape.I((String) value, "'", false)) {
                value = ((t1a) match.a()).get(10);
            } else if (JsonEscape.I((String) value, "last", false) && JsonEscape.y((String) value, "days", false)) {
                value = ((t1a) match.a()).get(11);
                relativeType = "in last X days";
            } else if (JsonEscape.I((String) value, "next", false) && JsonEscape.y((String) value, "days", false)) {
                value = ((t1a) match.a()).get(12);
                relativeType = "in next X days";
            } else if (JsonEscape.y((String) value, "days ago", false)) {
                value = ((t1a) match.a()).get(13);
                relativeType = "in X days ago";
            } else if (JsonEscape.I((String) value, "last", false) && JsonEscape.y((String) value, "weeks", false)) {
                value = ((t1a) match.a()).get(14);
                relativeType = "in last X weeks";
            } else if (JsonEscape.I((String) value, "next", false) && JsonEscape.y((String) value, "weeks", false)) {
                value = ((t1a) match.a()).get(15);
                relativeType = "in next X weeks";
            } else if (JsonEscape.y((String) value, "weeks ago", false)) {
                value = ((t1a) match.a()).get(16);
                relativeType = "in X weeks ago";
            } else if (JsonEscape.I((String) value, "last", false) && JsonEscape.y((String) value, "months", false)) {
                value = ((t1a) match.a()).get(17);
                relativeType = "in last X months";
            } else if (JsonEscape.I((String) value, "next", false) && JsonEscape.y((String) value, "months", false)) {
                value = ((t1a) match.a()).get(18);
                relativeType = "in next X months";
            } else if (JsonEscape.y((String) value, "months ago", false)) {
                value = ((t1a) match.a()).get(19);
                relativeType = "in X months ago";
            } else if (JsonEscape.I((String) value, "last", false) && JsonEscape.y((String) value, "years", false)) {
                value = ((t1a) match.a()).get(20);
                relativeType = "in last X years";
            } else if (JsonEscape.I((String) value, "next", false) && JsonEscape.y((String) value, "years", false)) {
                value = ((t1a) match.a()).get(21);
                relativeType = "in next X years";
            } else if (JsonEscape.y((String) value, "years ago", false)) {
                value = ((t1a) match.a()).get(22);
                relativeType = "in X years ago";
            }

            // Operator code of the lookup; -1 when the operator or value is not supported.
            int operator = -1;
            // Keyword values such as "today" are carried by the operator code alone.
            boolean keywordValue = false;
            switch (operatorText) {
                case "startsWith":
                    operator = 24;
                    break;
                case "contains":
                    // Only contains looks at the negation group. For every other operator a
                    // leading "!" is captured and ignored.
                    operator = negation != null && negation.equals("!") ? 27 : 26;
                    break;
                case "<":
                    operator = 20;
                    break;
                case ">":
                    operator = 21;
                    break;
                case "!=":
                    operator = 19;
                    break;
                case "<=":
                    operator = 22;
                    break;
                case "==":
                    operator = 18;
                    break;
                case ">=":
                    operator = 23;
                    break;
                // `in` first checks fixed period keywords such as "last week" (60). Only when none
                // matches does it use the relative form recorded above, so `d in last 5 days`
                // becomes operator 64 with value "5". A value matching neither leaves the operator
                // at -1.
                case "in": {
                    String text = (String) value;
                    if (text != null) {
                        keywordValue = true;
                        switch (text) {
                            case "this month":
                                operator = 45;
                                break;
                            case "this week":
                                operator = 59;
                                break;
                            case "this year":
                                operator = 52;
                                break;
                            case "last month":
                                operator = 44;
                                break;
                            case "next week":
                                operator = 61;
                                break;
                            case "next year":
                                operator = 53;
                                break;
                            case "next month":
                                operator = 46;
                                break;
                            case "last week":
                                operator = 60;
                                break;
                            case "last year":
                                operator = 51;
                                break;
                            default:
                                keywordValue = false;
                                if (relativeType.length() > 0) {
                                    switch (relativeType) {
                                        case "in X months ago":
                                            operator = 5005;
                                            break;
                                        case "in X years ago":
                                            operator = 5006;
                                            break;
                                        case "in X days ago":
                                            operator = 5003;
                                            break;
                                        case "in last X weeks":
                                            operator = 73;
                                            break;
                                        case "in last X years":
                                            operator = 76;
                                            break;
                                        case "in next X weeks":
                                            operator = 74;
                                            break;
                                        case "in next X years":
                                            operator = 78;
                                            break;
                                        case "in next X months":
                                            operator = 77;
                                            break;
                                        case "in last X months":
                                            operator = 75;
                                            break;
                                        case "in next X days":
                                            operator = 65;
                                            break;
                                        case "in X weeks ago":
                                            operator = 5004;
                                            break;
                                        case "in last X days":
                                            operator = 64;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                        }
                    }
                    break;
                }
                // `is` only accepts its keywords. Any other value leaves the operator at -1 and
                // keeps the value.
                case "is": {
                    String text = (String) value;
                    if (text != null) {
                        keywordValue = true;
                        switch (text) {
                            case "yesterday":
                                operator = 31;
                                break;
                            case "tomorrow":
                                operator = 33;
                                break;
                            case "null":
                                operator = 5001;
                                break;
                            case "today":
                                operator = 32;
                                break;
                            case "not null":
                                operator = 5002;
                                break;
                            default:
                                keywordValue = false;
                                break;
                        }
                    }
                    break;
                }
                case "endsWith":
                    operator = 25;
                    break;
                default:
                    break;
            }
            // Keyword matches clear the value, so "today" is carried only by operator 32 and the
            // value is an empty string.
            if (keywordValue) {
                value = "";
            }

            String conditionValue = (String) value;
            // Builds the condition from the field name, the unwrapped value and the operator code,
            // with d set to an empty string.
            LookupCondition result = new LookupCondition();
            result.d = "";
            result.a = fieldName;
            result.b = conditionValue;
            result.c = operator;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Parses SVG path data into path segments; the argument buffer is kept in payload.
    public void parseSvgPath(String pathData, ArrayList segments) {
        // Trims characters for which MediaUtils2.u(ch, 32) is not positive from both ends before
        // scanning.
        int end = pathData.length();
        int start;
        for (start = 0; start < end && MediaUtils2.u(pathData.charAt(start), 32) <= 0; start++) {
        }

        for (; end > start && MediaUtils2.u(pathData.charAt(end - 1), 32) <= 0; end--) {
        }

        // argCount counts the numbers parsed for the current command. Each command reads its
        // values from the start of the payload buffer.
        int argCount = 0;
        while (start < end) {
            int index;
            char command;
            // Skip to the next command letter; 'e' belongs to exponents of numbers.
            while (true) {
                index = start + 1;
                command = pathData.charAt(start);
                // OR-ing with 0x20 folds ASCII upper case to lower case. The product is not
                // positive only when lower lies between 'a' (97) and 'z' (122). For 'M' (77):
                // 77|32 = 109, and (109-122)*(109-97) = -156, so it is a command. For '5' (53) the
                // product is 3036, so it is skipped.
                int lower = command | 0x20;
                if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                    break;
                }
                // Running out of input without a letter sets the command to '\0', and the outer
                // loop then ends because start becomes end.
                if (index >= end) {
                    command = '\0';
                    break;
                }
                start = index;
            }

            if (command != '\0') {
                int lower = command | 0x20;
                // 'z' (122) takes no numbers. Its switch case ignores argCount, so argument
                // parsing is skipped for it.
                if (lower != 122) {
                    for (; index < end && MediaUtils2.u(pathData.charAt(index), 32) <= 0; index++) {
                    }
                    boolean isArc = lower == 97;
                    argCount = 0;
                    float value;
                    do {
                        long parsed;
                        // Arc flags are single digits that may be written without separators.
                        if (isArc && 3 <= argCount && argCount < 5) {
                            parsed = bo2.U(index, Math.min(index + 1, end), pathData);
                        } else {
                            parsed = bo2.U(index, end, pathData);
                        }
                        // bo2.U packs its result into a long: the high 32 bits are the next index
                        // and the low 32 bits are the float's bits. NaN means no number was found
                        // at that position, and that ends the argument loop.
                        index = (int) (parsed >>> 32);
                        value = Float.intBitsToFloat((int) (parsed & 0xffffffffL));
                        if (!Float.isNaN(value)) {
                            float[] args = (float[]) this.payload;
                            int nextCount = argCount + 1;
                            args[argCount] = value;
                            // The buffer doubles once it is full after a write. With the 64-slot
                            // buffer from the kind-15 constructor, the 64th value makes nextCount
                            // 64, which creates a 128-slot copy. The local args is out of date
                            // after this, so each pass reads payload again.
                            if (nextCount >= args.length) {
                                float[] grown = new float[nextCount * 2];
                                this.payload = grown;
                                System.arraycopy(args, 0, grown, 0, args.length);
                            }
                            argCount = nextCount;
                        }
                        // Skips separators and commas between numbers.
                        for (; index < end && (MediaUtils2.u(pathData.charAt(index), 32) <= 0 || pathData.charAt(index) == ','); index++) {
                        }
                    } while (index < end && !Float.isNaN(value));
                }

                // Read again because the buffer may have been replaced while the arguments were
                // parsed.
                float[] args = (float[]) this.payload;
                // Each command consumes its numbers in groups of its arity and drops a trailing
                // incomplete group. For 'L' with 5 numbers, last is 3, so i takes 0 and 2, giving
                // two lines, and the fifth number is ignored. Any other letter that passed the
                // scan, such as 'x', throws.
                switch (command) {
                    case 'A': {
                        int last = argCount - 7;
                        for (int i = 0; i <= last; i += 7) {
                            // A nonzero number is read as true for the two arc flags.
                            segments.add(new ArcToSegment(args[i], args[i + 1], args[i + 2], Float.compare(args[i + 3], 0.0F) != 0, Float.compare(args[i + 4], 0.0F) != 0, args[i + 5], args[i + 6]));
                        }
                        break;
                    }
                    case 'C': {
                        int last = argCount - 6;
                        for (int i = 0; i <= last; i += 6) {
                            segments.add(new CurveToSegment(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]));
                        }
                        break;
                    }
                    case 'H': {
                        int last = argCount - 1;
                        for (int i = 0; i <= last; i++) {
                            segments.add(new HorizontalToSegment(args[i]));
                        }
                        break;
                    }
                    case 'L': {
                        int last = argCount - 2;
                        for (int i = 0; i <= last; i += 2) {
                            segments.add(new LineToSegment(args[i], args[i + 1]));
                        }
                        break;
                    }
                    // Following the SVG rule, the first pair after a moveto moves and every
                    // further pair becomes a lineto of the same relativity. A moveto with fewer
                    // than two numbers adds nothing.
                    case 'M': {
                        int last = argCount - 2;
                        if (last >= 0) {
                            segments.add(new MoveToSegment(args[0], args[1]));
                            for (int i = 2; i <= last; i += 2) {
                                segments.add(new LineToSegment(args[i], args[i + 1]));
                            }
                        }
                        break;
                    }
                    case 'Q': {
                        int last = argCount - 4;
                        for (int i = 0; i <= last; i += 4) {
                            segments.add(new QuadToSegment(args[i], args[i + 1], args[i + 2], args[i + 3]));
                        }
                        break;
                    }
                    case 'S': {
                        int last = argCount - 4;
                        for (int i = 0; i <= last; i += 4) {
                            segments.add(new ReflectiveCurveToSegment(args[i], args[i + 1], args[i + 2], args[i + 3]));
                        }
                        break;
                    }
                    case 'T': {
                        int last = argCount - 2;
                        for (int i = 0; i <= last; i += 2) {
                            segments.add(new ReflectiveQuadToSegment(args[i], args[i + 1]));
                        }
                        break;
                    }
                    case 'V': {
                        int last = argCount - 1;
                        for (int i = 0; i <= last; i++) {
                            segments.add(new VerticalToSegment(args[i]));
                        }
                        break;
                    }
                    // Both close commands add the same shared CloseSegment instance.
                    case 'Z':
                    case 'z':
                        segments.add(CloseSegment.c);
                        break;
                    case 'a': {
                        int last = argCount - 7;
                        for (int i = 0; i <= last; i += 7) {
                            segments.add(new RelativeArcToSegment(args[i], args[i + 1], args[i + 2], Float.compare(args[i + 3], 0.0F) != 0, Float.compare(args[i + 4], 0.0F) != 0, args[i + 5], args[i + 6]));
                        }
                        break;
                    }
                    case 'c': {
                        int last = argCount - 6;
                        for (int i = 0; i <= last; i += 6) {
                            segments.add(new RelativeCurveToSegment(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]));
                        }
                        break;
                    }
                    case 'h': {
                        int last = argCount - 1;
                        for (int i = 0; i <= last; i++) {
                            segments.add(new RelativeHorizontalToSegment(args[i]));
                        }
                        break;
                    }
                    case 'l': {
                        int last = argCount - 2;
                        for (int i = 0; i <= last; i += 2) {
                            segments.add(new RelativeLineToSegment(args[i], args[i + 1]));
                        }
                        break;
                    }
                    case 'm': {
                        int last = argCount - 2;
                        if (last >= 0) {
                            segments.add(new RelativeMoveToSegment(args[0], args[1]));
                            for (int i = 2; i <= last; i += 2) {
                                segments.add(new RelativeLineToSegment(args[i], args[i + 1]));
                            }
                        }
                        break;
                    }
                    case 'q': {
                        int last = argCount - 4;
                        for (int i = 0; i <= last; i += 4) {
                            segments.add(new RelativeQuadToSegment(args[i], args[i + 1], args[i + 2], args[i + 3]));
                        }
                        break;
                    }
                    case 's': {
                        int last = argCount - 4;
                        for (int i = 0; i <= last; i += 4) {
                            segments.add(new RelativeReflectiveCurveToSegment(args[i], args[i + 1], args[i + 2], args[i + 3]));
                        }
                        break;
                    }
                    case 't': {
                        int last = argCount - 2;
                        for (int i = 0; i <= last; i += 2) {
                            segments.add(new RelativeReflectiveQuadToSegment(args[i], args[i + 1]));
                        }
                        break;
                    }
                    case 'v': {
                        int last = argCount - 1;
                        for (int i = 0; i <= last; i++) {
                            segments.add(new RelativeVerticalToSegment(args[i]));
                        }
                        break;
                    }
                    default:
                        throw new IllegalArgumentException("Unknown command for: " + command);
                }

                // The next scan resumes where argument parsing stopped.
                start = index;
            } else {
                start = index;
            }
        }

    }

    /**
     * Returns true only when a cached entry was actually removed.
     */
    @Override
    public boolean remove(ImageTransition key) {
        return ((CompositeLruCache) this.payload).remove(key) != null;
    }

    /**
     * Kind 9 prints both strings, for example "Pair{a b}". Other kinds use Object's default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 9:
                return "Pair{" + (String) this.owner + " " + (String) this.payload + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Returns an object to this thread's stack, the same one obtainFromPool pops from. Each thread
     * keeps at most 12, and further items are dropped.
     */
    public void recycle(Object item) {
        ThreadLocal poolHolder = (xq5) this.owner;
        ArrayDeque pool = (ArrayDeque) ((SoftReference) poolHolder.get()).get();
        if (pool == null) {
            pool = new ArrayDeque<>();
            poolHolder.set(new SoftReference<>(pool));
        }

        if (pool.size() < 12) {
            pool.push(item);
        }

    }

    /**
     * Cancels the running animation job if there is one and replaces the state with a fresh holder
     * at 0. owner still refers to the cancelled job.
     */
    public void reset() {
        DispatcherDefault job = (DispatcherDefault) this.owner;
        if (job != null) {
            job.d(null);
        }

        this.payload = new AnimatedValueHolder(e40.h, Float.valueOf(0.0F), null, 60);
    }

    /**
     * Each map entry holds a Pair3 of two booleans per key. The start position is the item count
     * without the footer plus the number of entries whose flags differ. With 10 items, 2 footer
     * items and one differing entry, it starts at 9. Keys with b set are inserted or removed
     * depending on a. Keys with only a set count as shifted, and Z1 uses them to offset each
     * notified position.
     */
    public void notifyItemChanges(LinkedHashMap changes) {
        ArrayList insertedKeys = new ArrayList<>();
        ArrayList removedKeys = new ArrayList<>();
        ArrayList shiftKeys = new ArrayList<>();
        RecyclerView.Adapter adapter = ((ListReportFragment) this.owner).V1().getAdapter();
        adapter.getClass();
        RecordListAdapter listAdapter = (RecordListAdapter) adapter;
        int itemCount = listAdapter.getItemCount();
        int footerCount = ((RecordListingFooterAdapter) this.payload).b();
        int changedCount = 0;

        for (Map.Entry entry : (Set<Map.Entry>) changes.entrySet()) {
            if (((Boolean) ((Pair3) entry.getValue()).a).booleanValue() != ((Boolean) ((Pair3) entry.getValue()).b).booleanValue()) {
                ++changedCount;
            }
        }

        int position = itemCount - footerCount + changedCount;

        for (Map.Entry entry : (Set<Map.Entry>) changes.entrySet()) {
            int key = ((Number) entry.getKey()).intValue();
            Pair3 change = (Pair3) entry.getValue();
            if (((Boolean) change.b).booleanValue()) {
                if (((Boolean) change.a).booleanValue()) {
                    insertedKeys.add(key);
                } else {
                    removedKeys.add(key);
                }
            } else if (((Boolean) change.a).booleanValue()) {
                shiftKeys.add(key);
            }
        }

        // Removals run first, over the list that ListUtils3.J0 produces from the removed keys, and
        // each one lowers the running position. Insertions follow in map order, which
        // LinkedHashMap keeps as insertion order, and each one raises it.
        for (Number number : (List<Number>) ListUtils3.J0(removedKeys)) {
            listAdapter.notifyItemRemoved(position - ListReportFragment.Z1(number.intValue(), shiftKeys) - 1);
            --position;
        }

        for (Number number : (List<Number>) insertedKeys) {
            listAdapter.notifyItemInserted(position - ListReportFragment.Z1(number.intValue(), shiftKeys));
            ++position;
        }
    }

    /**
     * Ignores deltas up to one density-converted unit. Otherwise it reads the current value inside
     * the current state snapshot, cancels the previous job and derives the new state. When flag f
     * is set, it targets current minus delta, so 5 with delta 2 targets 3. Otherwise a fresh
     * holder starts at -delta. It then launches a coroutine in the scope and keeps the job in
     * owner.
     */
    public void applyScaleDelta(float delta, DensityConverter density, CoroutineScope2 scope) {
        if (delta <= density.r0(1.0F)) {
            return;
        }

        StateSnapshot snapshot = ComposeHelpers.n();
        c27 readObserver = null;
        if (snapshot != null) {
            readObserver = snapshot.e();
        }

        StateSnapshot previous = ComposeHelpers.p(snapshot);

        try {
            float current = ((Number) ((AnimatedValueHolder) this.payload).b.getValue()).floatValue();
            DispatcherDefault job = (DispatcherDefault) this.owner;
            if (job != null) {
                job.d(null);
            }

            AnimatedValueHolder state = (AnimatedValueHolder) this.payload;
            if (state.f) {
                this.payload = CurrencyContent.D(state, current - delta, 0.0F, 30);
            } else {
                this.payload = new AnimatedValueHolder(e40.h, Float.valueOf(-delta), null, 60);
            }

            this.owner = hli.S(scope, null, null, new CoroutineLambda2(this, null, 17), 3);
        } finally {
            // Restores the snapshot entered above even if the update throws.
            ComposeHelpers.s(snapshot, previous, readObserver);
        }

    }

    /**
     * Updates the hidden-key set synchronously, so m sees the change at once, and then launches a
     * coroutine on the stored scope to handle the key and its visibility.
     */
    @Override
    public void z(String key, boolean visible) {
        Objects.requireNonNull(key);
        Set hiddenKeys = (Set) this.owner;
        if (visible) {
            hiddenKeys.remove(key);
        } else {
            hiddenKeys.add(key);
        }

        hli.S((TaskScope) this.payload, null, null, new mk0(key, visible, null, 3), 3);
    }

    @Override
    public void b(Object result) {

        // The result is only checked for null. The encoder that gets installed is the session's
        // own e.
        VideoEncoder encoder = (VideoEncoder) result;
        Objects.toString(encoder);
        MediaUtils2.n0("Recorder");
        if (encoder != null) {
            boolean isCurrentSession = ((ScheduledTaskState) this.payload).g.e0 == (ChatAgentTypography) this.owner;
            xa1 recordingToStart = null;
            // Passes the checks that this session is the recorder's current one and that no
            // encoder is installed yet to ColorResources.p.
            ColorResources.p(null, isCurrentSession);
            ColorResources.p(null, ((ScheduledTaskState) this.payload).g.G == null);

            MediaPlayerSession recorder = ((ScheduledTaskState) this.payload).g;
            ChatAgentTypography session = (ChatAgentTypography) this.owner;
            VideoEncoder sessionEncoder = (VideoEncoder) session.e;
            sessionEncoder.getClass();
            recorder.G = sessionEncoder;
            recorder.k.n(((yyg) sessionEncoder.g).U());
            MediaFormat format = recorder.G.d;
            if (format.containsKey("bitrate")) {
                format.getInteger("bitrate");
            }
            Surface surface;
            // The session surface is used only when its state is READY. Otherwise a null surface
            // is stored and passed on.
            if ((czg) session.h != czg.READY) {
                surface = null;
            } else {
                surface = (Surface) session.f;
            }
            recorder.C = surface;
            recorder.E(surface);
            MediaUtils2.k(MediaUtils2.Q((vi9) session.k), new pd9(recorder, session, false, 14), recorder.d);

            MediaPlayerSession current = ((ScheduledTaskState) this.payload).g;
            xa1 recordingToFinalize = null;
            boolean resumeAfterStart = false;
            int finalizeError = 0;
            boolean startNow = false;
            // Decides under the recorder lock what happens after configuration. State 0 moves to
            // IDLING. States 1 and 2, when o is null, either finalize the pending recording with
            // code 4 when b0 is INACTIVE, or get a recording to start from t. States 4 and 5 start
            // at once. States 2 and 5 also resume afterwards.
            synchronized (current.i) {
                int ordinal = current.l.ordinal();
                switch (ordinal) {
                    case 0:
                        current.F(b4d.IDLING);
                        break;
                    case 1:
                    case 2:
                        resumeAfterStart = ordinal == 2;
                        if (current.o == null) {
                            if (current.b0 == a1h.INACTIVE) {
                                recordingToFinalize = current.p;
                                current.p = null;
                                current.B();
                                Set idleStates = MediaPlayerSession.n0;
                                finalizeError = 4;
                            } else {
                                recordingToStart = current.t(current.l);
                            }
                        }
                        break;
                    // States 3, 6 and 7 are treated as impossible here and abort with an
                    // AssertionError. State 8 only logs.
                    case 3:
                    case 7:
                        throw new AssertionError("Incorrectly invoke onConfigured() in state " + current.l);
                    case 4:
                    case 5:
                        resumeAfterStart = ordinal == 5;
                        ColorResources.p("Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording", false);
                        startNow = true;
                        break;
                    case 6:
                        throw new AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.");
                    case 8:
                        MediaUtils2.x("Recorder", "onConfigured() was invoked when the Recorder had encountered error");
                        break;
                    default:
                        break;
                }
            }

            // The follow-up calls run after the lock is released. An immediate start restarts the
            // encoder and, when i0 is set, sends one status event to the active recording and
            // clears the flag. Otherwise a pending recording is started through J, or a detached
            // one is finalized.
            if (startNow) {
                current.L(current.r, true);
                current.G.k();
                if (current.i0) {
                    xa1 activeRecording = current.r;
                    jb6 options = activeRecording.h;
                    ya1 status = current.n();
                    activeRecording.l(new j1h(options, status), true);
                    current.i0 = false;
                }

                if (resumeAfterStart) {
                    current.G.e();
                    return;
                }
            } else {
                if (recordingToStart != null) {
                    current.J(recordingToStart, resumeAfterStart);
                    return;
                }

                if (recordingToFinalize != null) {
                    current.l(recordingToFinalize, finalizeError);
                }
            }
        }

    }

    /**
     * Kind 6: parses lookup criteria into the owner list as condition, joiner, condition and so
     * on. payload must hold the regex before parseCondition runs, which is why it is assigned
     * first. Any failure is printed and swallowed, so the list keeps whatever conditions were
     * added before the failure.
     */
    public MultiRoleHolder(String criteria) {
        this.kind = 6;
        criteria.getClass();
        this.owner = new ArrayList<>();

        // One condition: optional negation, field name, operator and value.
        this.payload = "(!|)([\\w.]+?)( |.)(==|!=|<|<=|>|>=|startsWith|endsWith|contains|is|in)( |)(\\(\"(.*)\"\\)\\s*|\"(.*)\"\\s*|[0-9]*[.][0-9]*|\\((.*)\\)\\s*|\\'(.*)\\'|null|not null|yesterday|today|tomorrow|last ([0-9]*) days|next ([0-9]*) days|([0-9]*) days ago|last week|this week|next week|last ([0-9]*) weeks|next ([0-9]*) weeks|([0-9]*) weeks ago|last month|next month|this month|last ([0-9]*) months|next ([0-9]*) months|([0-9]*) months ago|last year|this year|next year|last ([0-9]*) years|next ([0-9]*) years|([0-9]*) years ago|[\\d]+)";
        try {
            // Without "&&" or "||", as reported by StringUtils.N, the whole string is parsed as
            // one condition, and a failed parse throws.
            if (!StringUtils.N(criteria, "&&", false) && !StringUtils.N(criteria, "||", false)) {
                LookupCondition condition = this.parseCondition(criteria);
                if (condition != null) {
                    this.addCondition(condition);
                } else {
                    throw new Exception("LookupCondition object is null");
                }
            } else {
                List joiners = SequenceUtilsKt.C(l8d.b(new l8d("(&&|\\|\\|)"), criteria));
                int partStart = 0;
                if (joiners.isEmpty()) {
                    throw new Exception("Pattern does not match");
                }

                for (v1a joinerMatch : (List<v1a>) joiners) {
                    String joiner = (String) ((t1a) joinerMatch.a()).get(1);
                    int joinerStart = joinerMatch.b().a;
                    // Each part ends one character before its joiner, dropping the expected space,
                    // and the next part starts after the joiner's two characters. In "a == 1 && b
                    // == 2" the joiner is at index 7, so the first part is "a == 1" and the next
                    // starts at 9.
                    String part = criteria.substring(partStart, joinerStart - 1);
                    partStart = joinerStart + 2;
                    LookupCondition condition = this.parseCondition(part);
                    if (condition != null) {
                        this.addCondition(condition);
                        this.addCondition(joiner);
                    } else {
                        throw new Exception("LookupCondition object is null");
                    }
                }

                // The text after the last joiner becomes the final condition, so the list ends
                // with a condition.
                LookupCondition lastCondition = this.parseCondition(criteria.substring(partStart, criteria.length()));
                if (lastCondition != null) {
                    this.addCondition(lastCondition);
                } else {
                    throw new Exception("LookupCondition object is null");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only kind and leaves both slots null.
     */
    public MultiRoleHolder(int kind, boolean marker) {
        this.kind = kind;
    }

    /**
     * Kind 16: payload stays null, so the first getAppDetails call does the lookup.
     */
    public MultiRoleHolder(AccountInfo account) {
        this.kind = 16;
        account.getClass();
        this.owner = account;
    }

    /**
     * Kind 24: owner is the hidden-key set that m and z share. payload is the coroutine scope z
     * launches into, built from a dispatcher context combined with gbe.b().
     */
    public MultiRoleHolder(Set hiddenKeys) {
        this.kind = 24;
        hiddenKeys.getClass();
        this.owner = hiddenKeys;
        CoroutineDispatcherType dispatcher = Dispatchers2.a;
        this.payload = CoroutineLauncher.b(ColorValue2.B(DefaultContext.c.J0(1), gbe.b()));
    }

    /**
     * Kind 26: payload is the factory that obtainFromPool falls back on. owner is the
     * thread-local, built with PooledObjectSupplier(5), that holds each thread's stack.
     */
    public MultiRoleHolder(Supplier factory) {
        this.kind = 26;
        this.payload = factory;
        PooledObjectSupplier poolSupplier = new PooledObjectSupplier(5);
        this.owner = new xq5(poolSupplier, 1);
    }

    /**
     * Kind 2: wraps the value in a state object that resolveValue reads.
     */
    public MultiRoleHolder(ComponentExtras extras, e5a value) {
        this.kind = 2;
        this.owner = extras;
        this.payload = StateFactory.r(value);
    }

    public MultiRoleHolder(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 22: an empty HashStore in payload and the executor in owner.
     */
    public MultiRoleHolder(ExecutorService executor) {
        this.kind = 22;
        this.payload = new HashStore(0);
        this.owner = executor;
    }

    /**
     * Kind 15 allocates the 64-slot float buffer that parseSvgPath grows, and kinds 11 and 27
     * create paired containers. Every other kind starts an animation holder at 0 with
     * Long.MIN_VALUE times, the state that reset and applyScaleDelta replace.
     */
    public MultiRoleHolder(int kind) {
        this.kind = kind;

        switch (kind) {
            case 11:
                this.owner = new hsa();
                this.payload = new hsa();
                break;
            case 15:
                this.payload = new float[64];
                break;
            case 27:
                this.owner = new ArrayList<>();
                this.payload = new ArrayList<>();
                break;
            default: {
                cgg converter = e40.h;
                Float initial = 0.0F;
                this.payload = new AnimatedValueHolder(converter, initial, (xc0) converter.a.invoke(initial), Long.MIN_VALUE, Long.MIN_VALUE, false);
                break;
            }
        }

    }

    /**
     * Kind 18: the bitmap cache. The LRU cache gets this instance along with its size limit, and
     * owner is the overflow cache that put uses for oversized bitmaps.
     */
    public MultiRoleHolder(int maxSize, q1d overflowCache) {
        this.kind = 18;
        this.owner = overflowCache;
        this.payload = new CompositeLruCache(maxSize, this);
    }

    /**
     * Kind 10: keeps the values array in payload and the result of x68.v for the listener in
     * owner.
     */
    public MultiRoleHolder(ViewInsetsListener listener, int[] values) {
        this.kind = 10;
        this.owner = x68.v(listener);
        this.payload = values;
    }
}
