/*
 * Packs twenty-nine numbered two-argument callbacks and a default branch into one class. The
 * constructor fixes a captured target and a case index, and invoke casts the target and both
 * arguments to the types that case expects, then runs that case's body. Most cases return
 * UnitValue.INSTANCE; others return a converted state, a match pair, a packed long, a running int
 * count or null. Composition cases test the low bits of an Integer flag argument before emitting
 * content and otherwise skip the group. Snapshot-change cases collect or test changed objects
 * under a lock and resume or signal only after leaving it, and one case reads a JSON API response
 * with a streaming reader.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.ContentValues;
import android.os.Trace;
import android.view.textclassifier.TextClassification;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.draft.PreviewDraftsComposeActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

/**
 * Holds only the two final fields, so the behaviour of an instance is fixed when it is built and
 * is the same on every call.
 */
public final class SwitchDispatchFunction implements TwoArgFunction {
    /**
     * Receiver for the selected case; its runtime type must match the cast in that case, or invoke
     * throws ClassCastException, which the catch rethrows unchanged.
     */
    public final Object capturedTarget;
    /**
     * Picks the branch in invoke: 0 to 28 select a numbered case, and any other value, including a
     * negative one, runs the default branch.
     */
    public final int caseIndex;

    public SwitchDispatchFunction(Object target, int index) {
        this.caseIndex = index;
        this.capturedTarget = target;
    }

    public SwitchDispatchFunction(Object target, int flags, int index) {
        this.caseIndex = index;
        this.capturedTarget = target;
    }

    /**
     * Both arguments arrive as Object; each case casts the ones it reads, and several cases never
     * read arg1.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        try {
            int index = this.caseIndex;
            switch (index) {
                case 0: {
                    // The composer comes in as arg0 and arg1 is not read; render receives changed
                    // flags built from 1.
                    ComposeAction composeAction = (ComposeAction) this.capturedTarget;
                    composeAction.render(ChangedFlagsHelper.updateChangedFlags(1), (UiComposer) arg0);
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    PreviewDraftsComposeActivity this_apply = (PreviewDraftsComposeActivity) this.capturedTarget;
                    // arg1 carries the caller's changed bits as a boxed Integer; only the lowest
                    // two bits are tested.
                    int bits = ((Integer) arg1).intValue();

                    UiComposerImpl impl = (UiComposerImpl) arg0;
                    // shouldRender receives bit 0 and whether the two low bits differ from the
                    // pattern 2: bits 2 gives (0, false), bits 3 gives (1, true), bits 0 gives (0,
                    // true). When it returns false the current group is skipped and no toolbar is
                    // emitted.
                    if (impl.shouldRender(bits & 1, (bits & 3) != 2)) {
                        // The title is the drafts label resolved through the composer, and the
                        // back handler captures the activity so back presses reach it; the
                        // trailing integers are passed to showModeToolbar as given.
                        ToolbarUtil.INSTANCE.showModeToolbar(SectionContent.stringResource(R.string.ui_label_drafts, impl), ToolbarUtil.ToolbarMode.Back, null, null, null, null, null, new BackPressHandler(this_apply), null, null, null, true, impl, 48, 432, 1916);
                    } else {
                        impl.skipCurrentGroup();
                    }
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    ProgressIcon progressIcon = (ProgressIcon) this.capturedTarget;
                    // arg0 must be a boxed Float and arg1 is ignored; the value is written
                    // straight into the icon's state holder.
                    float progress = ((Float) arg0).floatValue();

                    progressIcon.stateHolder.setProgress(progress);
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    PendingContinuation continuation;
                    // Records which objects changed in a snapshot so a waiting consumer can pick
                    // them up, then wakes that consumer.
                    FlowHolder flowHolder = (FlowHolder) this.capturedTarget;

                    Set changed = (Set) arg0;
                    SnapshotToken state_object = (SnapshotToken) arg1;

                    // The state check, the additions to pendingChanges and the taking of the
                    // continuation all happen under flowHolder.lock, so the continuation is taken
                    // together with the changes it will observe.
                    synchronized (flowHolder.lock) {
                        // Changes are recorded only when the state is at or after Idle in
                        // StateLevel ordering; otherwise nothing is added and continuation stays
                        // null.
                        if (((StateLevel) flowHolder.state.getValue()).compareTo(StateLevel.Idle) >= 0) {
                            ScatterObjectSet pending_changes = flowHolder.pendingChanges;
                            // A SetWrapper exposes its open-addressed backing set, whose slot
                            // arrays are read directly instead of through an iterator.
                            if (changed instanceof SetWrapper) {
                                ScatterObjectSet scatter_set = ((SetWrapper) changed).backingSet;
                                Object[] element_data = scatter_set.elements;
                                long[] metadata = scatter_set.metadata;

                                // metadata holds one long per group of eight slots; i runs from 0
                                // to metadata.length - 2 inclusive, so a metadata array of length
                                // one or zero skips the scan.
                                int metadata_size = metadata.length - 2;
                                if (metadata_size >= 0) {
                                    int i = 0;
                                    while (true) {
                                        long metadata_long = metadata[i];

                                        // the group holds at least one occupied slot
                                        if ((~metadata_long << 7 & metadata_long & 0x8080808080808080L) != -9187201950435737472L) {
                                            // The last group scans seven slots and every earlier
                                            // group scans eight: for i < metadata_size the
                                            // difference is negative, its complement is
                                            // non-negative and >>> 31 gives 0; for i ==
                                            // metadata_size the complement of 0 is -1 and >>> 31
                                            // gives 1.
                                            int index_count = 8 - (~(i - metadata_size) >>> 31);
                                            for (int k = 0; k < index_count; k++) {
                                                // A control byte below 128, with its high bit clear,
                                                // marks a filled slot, whose element sits at index
                                                // group * 8 + k.
                                                if ((metadata_long & 0xffL) < 128L) {
                                                    Object element = element_data[(i << 3) + k];
                                                    // Marker elements are added only when matchesFlag(1)
                                                    // holds; any other element is added unconditionally.
                                                    if (!(element instanceof Marker) || ((Marker) element).matchesFlag(1)) {
                                                        pending_changes.add(element);
                                                    }
                                                }
                                                // Moves the next slot's control byte into the low
                                                // eight bits for the following test.
                                                metadata_long >>= 8;
                                            }
                                            // A group that scanned fewer than eight slots is the
                                            // last one, so the scan ends here.
                                            if (index_count != 8) {
                                                break;
                                            }
                                        }
                                        if (i == metadata_size) {
                                            break;
                                        }
                                        i++;
                                    }
                                }
                            } else {
                                // Any other set applies the same Marker filter through its
                                // iterator.
                                Iterator iterator = changed.iterator();
                                while (iterator.hasNext()) {
                                    Object elem = iterator.next();
                                    if (!(elem instanceof Marker) || ((Marker) elem).matchesFlag(1)) {
                                        pending_changes.add(elem);
                                    }
                                }
                            }
                            continuation = flowHolder.takeContinuation();
                        } else {
                            continuation = null;
                        }
                    }
                    // The continuation is resumed only after the synchronized block has ended, so
                    // the resumed code does not run while this thread holds flowHolder.lock.
                    if (continuation != null) {
                        UnitValue unitValue = UnitValue.INSTANCE;
                        ((Continuation3) continuation).resumeWith(unitValue);
                    }
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    // Rebuilds a saved state: the captured holder converts the saved value, and
                    // the result is wrapped in a new mutable state.
                    StateHolder5 state_holder = (StateHolder5) this.capturedTarget;
                    ResultHolder4 result_holder = (ResultHolder4) arg0;
                    ValueState value_state = (ValueState) arg1;
                    if (value_state instanceof ObservableState) {
                        ObservableState observableState = (ObservableState) value_state;
                        Object getValue = observableState.getValue();
                        // The holder's state function receives the result holder and the current
                        // value; a null result falls through to return null.
                        Object value = ((TwoArgFunction) state_holder.state).invoke(result_holder, getValue);
                        if (value != null) {
                            MutationPolicy policy = observableState.policy();
                            // The new state keeps the mutation policy of the state it was built
                            // from.
                            return new MutableState2(value, policy);
                        }
                    } else {
                        // Any other ValueState type cannot be converted here, so the error is
                        // logged and null is returned.
                        Logger8.error("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()");
                    }
                    return null;
                }
                case 5: {
                    // Attaches a render effect to a graphics layer, rebuilding the effect only
                    // when needed and sharing built effects through a cache keyed by their inputs.
                    HazeEffectState hazeEffectState = (HazeEffectState) this.capturedTarget;
                    DrawScope2 drawScope = (DrawScope2) arg0;
                    LayerScope layerScope = (LayerScope) arg1;
                    DrawModifierHolder modifierHolder = hazeEffectState.modifier;
                    // The effect is rebuilt when none is cached or when the modifier's flags
                    // intersect the mask 0xdd6fb; otherwise the effect already stored on the state
                    // is reused untouched.
                    if (hazeEffectState.cachedEffect == null || (modifierHolder.flags & 0xdd6fb) != 0) {
                        float blurRadius = HazeUtils.blurRadius(modifierHolder);
                        float noiseFactor = HazeUtils.noiseFactor(modifierHolder);
                        // A NaN noise factor becomes 0 before it enters the key.
                        float noise = Float.isNaN(noiseFactor) ? 0.0f : noiseFactor;
                        float progressive = HazeUtils.progressive(modifierHolder);
                        List tints = HazeUtils.tints(modifierHolder);
                        long size = modifierHolder.layerSize;
                        long area = modifierHolder.layerOffset;
                        // fallback is 3 when areEqual reports the modifier's mode equal to null,
                        // and 0 otherwise.
                        int fallback = MediaUtils2.areEqual(modifierHolder.mode, null) ? 3 : 0;
                        // endSection runs in the finally block, so beginSection and endSection
                        // stay paired even when the lookup or the factory throws.
                        Trace.beginSection(TraceNames.sectionName("HazeEffectNode-getOrCreateRenderEffect"));
                        RenderModifier effect;
                        try {
                            // The key gathers every input of the effect, so modifiers with equal
                            // inputs resolve to one cached effect.
                            HazeEffectKey hazeKey = new HazeEffectKey(noise, progressive, blurRadius, size, area, tints, 1.0f, null, fallback);
                            OnDemandValue cache = HazeUtils.cacheLazy;
                            effect = (RenderModifier) ((EffectCache) cache.getValue()).get(hazeKey);
                            if (effect == null) {
                                effect = dev.chrisbanes.haze.RenderEffectFactory.createRenderEffect(modifierHolder, hazeKey);
                                // Only a non-null effect goes into the shared cache; a null result
                                // is stored on the state alone, so a later rebuild asks the
                                // factory again.
                                if (effect != null) {
                                    ((EffectCache) cache.getValue()).put(hazeKey, effect);
                                } else {
                                    effect = null;
                                }
                            }
                        } finally {
                            Trace.endSection();
                        }
                        // Stored even when null, which keeps the rebuild condition true on the
                        // next call.
                        hazeEffectState.cachedEffect = effect;
                    }
                    // The layer receives the state's effect and the modifier's alpha on every
                    // call, rebuilt or not, before drawLayer draws it.
                    layerScope.setRenderEffect(hazeEffectState.cachedEffect);
                    layerScope.setAlpha(modifierHolder.alpha);
                    ButtonContent.drawLayer(drawScope, layerScope);
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    // Reads one JSON response object from the captured reader, feeding its records
                    // into ctx and turning error fields into a failure.
                    JsonReader jsonReader = (JsonReader) this.capturedTarget;
                    ParseState this_apply = (ParseState) arg0;
                    ResultState ctx = (ResultState) arg1;
                    FieldFormatter fieldFormatter = this_apply.formatter;
                    Gson gson = this_apply.gson;
                    jsonReader.beginObject();
                    // status stays -1 unless a code field appears; errorMsg keeps whichever of
                    // description, Description or message came last; meta becomes true once a data
                    // or kanbanData section has been read.
                    int status = -1;
                    String errorMsg = null;
                    boolean meta = false;
                    while (jsonReader.hasNext()) {
                        String nextName = jsonReader.nextName();
                        if (nextName != null) {
                            switch (nextName) {
                                case "description":
                                    errorMsg = jsonReader.nextString();
                                    continue;
                                case "record_cursor":
                                    // The cursor is stored on ctx as the raw string.
                                    ctx.recordCursor = jsonReader.nextString();
                                    continue;
                                case "kanbanData": {
                                    // The formatter must be a CategorizedView here, or the cast
                                    // fails as soon as a kanbanData section is met.
                                    CategorizedView categorizedView = (CategorizedView) fieldFormatter;
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        jsonReader.beginObject();
                                        String keyValue = null;
                                        while (jsonReader.hasNext()) {
                                            String fieldKey = jsonReader.nextName();
                                            // keyValue is set only from a key field that comes
                                            // before records in the same object, so ctx.keyed
                                            // reflects whether a key had already been read when
                                            // records began.
                                            if (MediaUtils2.areEqual(fieldKey, "key")) {
                                                keyValue = jsonReader.nextString();
                                                continue;
                                            }
                                            if (MediaUtils2.areEqual(fieldKey, "records")) {
                                                ctx.keyed = keyValue != null;
                                                // Each group's records are parsed with a
                                                // ValidationResult carrying that group's key, which
                                                // may be null.
                                                ValidationResult validationResult = new ValidationResult(keyValue);
                                                jsonReader.beginArray();
                                                while (jsonReader.hasNext()) {
                                                    StyleResolver.parseRecord(jsonReader, this_apply, validationResult, ctx);
                                                }
                                                jsonReader.endArray();
                                                continue;
                                            }
                                            jsonReader.skipValue();
                                        }
                                        // When the records were parsed without a key, every record
                                        // in ctx.records that lacks the key column gets this
                                        // group's keyValue, which by now also covers a key that
                                        // came after records; records already holding the column
                                        // keep their value.
                                        if (!ctx.keyed) {
                                            Iterator it = ctx.records.iterator();
                                            while (it.hasNext()) {
                                                Object next = it.next();
                                                ContentValues contentValues = (ContentValues) next;
                                                if (!contentValues.containsKey(categorizedView.KEY_COLUMN)) {
                                                    contentValues.put(categorizedView.KEY_COLUMN, keyValue);
                                                }
                                            }
                                        }
                                        jsonReader.endObject();
                                    }
                                    jsonReader.endArray();
                                    // Marks that record content arrived, so a response without a
                                    // message is not rejected as invalid.
                                    meta = true;
                                    continue;
                                }
                                case "Description":
                                    errorMsg = jsonReader.nextString();
                                    continue;
                                case "code":
                                    status = jsonReader.nextInt();
                                    continue;
                                case "data": {
                                    jsonReader.beginArray();
                                    // One ValidationResult serves every element of the array, so
                                    // the found flag settled by the first element decides how all
                                    // later elements are read.
                                    ValidationResult validationResult = new ValidationResult(null);
                                    boolean firstElement = true;
                                    while (jsonReader.hasNext()) {
                                        // The first element is read field by field; it either
                                        // holds structured sections or is itself a flat record.
                                        if (firstElement) {
                                            jsonReader.beginObject();
                                            JsonObject gsonMap = new JsonObject();
                                            while (jsonReader.hasNext()) {
                                                String name = jsonReader.nextName();
                                                if (name != null) {
                                                    if (name.equals("records")) {
                                                        // An array under records sets found and has each
                                                        // entry parsed as a record.
                                                        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                                                            validationResult.found = true;
                                                            jsonReader.beginArray();
                                                            while (jsonReader.hasNext()) {
                                                                StyleResolver.parseRecord(jsonReader, this_apply, validationResult, ctx);
                                                            }
                                                            jsonReader.endArray();
                                                            continue;
                                                        }
                                                        // A records value that is not an array is kept in
                                                        // the map as parsed JSON; the cast requires it to be
                                                        // an object.
                                                        gsonMap.add(name, (JsonObject) gson.fromJson(jsonReader, JsonElement.class));
                                                        continue;
                                                    } else if (name.equals("title")) {
                                                        // A title object only sets found and is skipped; any
                                                        // other title value is kept in the map and must be
                                                        // an object.
                                                        if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                                                            validationResult.found = true;
                                                            jsonReader.skipValue();
                                                            continue;
                                                        }
                                                        gsonMap.add(name, (JsonObject) gson.fromJson(jsonReader, JsonElement.class));
                                                        continue;
                                                    } else if (name.equals("titleordered")) {
                                                        // A titleordered array sets found and is handed to
                                                        // parseTitleOrdered; any other value is kept in the
                                                        // map and must be an object.
                                                        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                                                            validationResult.found = true;
                                                            StyleResolver.parseTitleOrdered(jsonReader, this_apply, ctx);
                                                            continue;
                                                        }
                                                        gsonMap.add(name, (JsonObject) gson.fromJson(jsonReader, JsonElement.class));
                                                        continue;
                                                    }
                                                }
                                                // Once found is set, the first element's remaining
                                                // fields are skipped instead of collected.
                                                if (validationResult.found) {
                                                    jsonReader.skipValue();
                                                    continue;
                                                }
                                                switch (name) {
                                                    case "start-time":
                                                        break;
                                                    case "ID":
                                                        // A numeric ID is stored as a Long; any other ID is
                                                        // read as a string.
                                                        if (jsonReader.peek() == JsonToken.NUMBER) {
                                                            gsonMap.addProperty(name, Long.valueOf(jsonReader.nextLong()));
                                                            validationResult.found = false;
                                                            continue;
                                                        }
                                                        gsonMap.addProperty(name, jsonReader.nextString());
                                                        validationResult.found = false;
                                                        continue;
                                                    case "lat":
                                                        break;
                                                    case "lon":
                                                        break;
                                                    case "conditionalFormatings":
                                                        // conditionalFormatings is kept as parsed JSON and
                                                        // must be an array.
                                                        gsonMap.add(name, (JsonArray) gson.fromJson(jsonReader, JsonElement.class));
                                                        validationResult.found = false;
                                                        continue;
                                                    case "end-time":
                                                        break;
                                                    default:
                                                        // Any other field is kept as parsed JSON whatever
                                                        // its type.
                                                        gsonMap.add(name, (JsonElement) gson.fromJson(jsonReader, JsonElement.class));
                                                        if (fieldFormatter.findFormat(name) == null) {
                                                            continue;
                                                        }
                                                        validationResult.found = false;
                                                        continue;
                                                }
                                                // time and coordinate values are kept as strings
                                                gsonMap.addProperty(name, jsonReader.nextString());
                                            }
                                            // With no structured section found, the collected
                                            // fields are serialized and parsed as one record, e.g.
                                            // a first element {"ID":5,"name":"x"} reaches
                                            // parseStringRecord as that same JSON text.
                                            if (!validationResult.found) {
                                                String stringRepresentation = gsonMap.toString();
                                                StyleResolver.parseStringRecord(stringRepresentation, this_apply, validationResult, ctx);
                                            }
                                            jsonReader.endObject();
                                            firstElement = false;
                                            continue;
                                        }
                                        // CASE B: subsequent elements
                                        if (validationResult.found) {
                                            // In a structured response later elements are objects
                                            // whose titleordered and records fields are parsed and
                                            // whose other fields are skipped.
                                            jsonReader.beginObject();
                                            while (jsonReader.hasNext()) {
                                                String field = jsonReader.nextName();
                                                if (MediaUtils2.areEqual(field, "titleordered")) {
                                                    StyleResolver.parseTitleOrdered(jsonReader, this_apply, ctx);
                                                    continue;
                                                }
                                                if (MediaUtils2.areEqual(field, "records")) {
                                                    jsonReader.beginArray();
                                                    while (jsonReader.hasNext()) {
                                                        StyleResolver.parseRecord(jsonReader, this_apply, validationResult, ctx);
                                                    }
                                                    jsonReader.endArray();
                                                    continue;
                                                }
                                                jsonReader.skipValue();
                                            }
                                            jsonReader.endObject();
                                            continue;
                                        }
                                        // In a flat response each later element is itself a record
                                        // and goes straight to parseRecord.
                                        StyleResolver.parseRecord(jsonReader, this_apply, validationResult, ctx);
                                    }
                                    jsonReader.endArray();
                                    meta = true;
                                    continue;
                                }
                                case "meta":
                                    // meta content is skipped whole and does not set the meta
                                    // flag.
                                    jsonReader.skipValue();
                                    continue;
                                case "errorlist": {
                                    // The cast requires errorlist to be a JSON array.
                                    String errorList = ((JsonArray) gson.fromJson(jsonReader, JsonElement.class)).toString();
                                    // The array is serialized and parsed again as an org.json
                                    // JSONArray for reportErrors, and reading then continues with
                                    // the next field.
                                    ApiRequestHelper.reportErrors(new JSONArray(errorList));
                                    continue;
                                }
                                case "message":
                                    errorMsg = jsonReader.nextString();
                                    continue;
                                default:
                                    break;
                            }
                        }
                        // Names not handled above, and names read as null, have their values
                        // skipped so the reader stays aligned on the next name.
                        jsonReader.skipValue();
                    }
                    jsonReader.endObject();
                    // A non-empty message takes precedence over data: handleError runs first, then
                    // throwErrorForCode receives the same status, which is -1 when no code field
                    // came.
                    if (errorMsg != null && errorMsg.length() != 0) {
                        ApiRequestHelper.handleError(status, errorMsg);
                        CreatorUtils.throwErrorForCode(status, errorMsg);
                    } else if (!meta) {
                        // With no message and no data or kanbanData section, the response is
                        // rejected as invalid.
                        throw new ApiException(ObjectUtils.getStringResource("an_error_has_occured"), "Invalid response", 5, 8);
                    }
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    ValueHolder3 genericHolder = (ValueHolder3) this.capturedTarget;
                    // arg1 carries the changed bits tested as in case 1, and arg0 is the composer.
                    int bits = ((Integer) arg1).intValue();
                    UiComposerImpl composerRef = (UiComposerImpl) arg0;
                    if (composerRef.shouldRender(bits & 1, (bits & 3) != 2)) {
                        // The badge colour is the tint of the holder's current ToolbarState,
                        // converted to a long.
                        BadgeRenderer.drawBadge(ColorConverter.toLong(((ToolbarState) genericHolder.getValue()).tint), composerRef, 0);
                    } else {
                        composerRef.skipCurrentGroup();
                    }
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    FlowCollectorHolder flowCollector = (FlowCollectorHolder) this.capturedTarget;
                    // arg0 is the running count from a fold over context elements and arg1 is the
                    // element being visited.
                    int accumulator = ((Integer) arg0).intValue();
                    CoroutineContextElementBase contextOrMarker = (CoroutineContextElementBase) arg1;

                    ConnectionCallback key = contextOrMarker.getKey();
                    // The collector's own element under the same key is what each visited element
                    // is checked against.
                    CoroutineContextElementBase expectedContext = flowCollector.context.get(key);
                    // The flow-key element passes only when the nearest suitable ancestor of the
                    // emitting job is the collector's job.
                    if (key == Counter6.flowKey) {
                        ChainSeed expectedContext2 = (ChainSeed) expectedContext;
                        ChainSeed currentContext = (ChainSeed) contextOrMarker;

                        // walk up from the emitting job to the nearest job that is not a scoped child
                        ChainSeed actualParent = null;
                        while (currentContext != null) {
                            // The walk stops at the expected job or at the first element that is
                            // not a JobHolder; a JobHolder with no parent handle ends the walk
                            // with actualParent still null.
                            if (currentContext == expectedContext2 || !(currentContext instanceof JobHolder)) {
                                actualParent = currentContext;
                                break;
                            }
                            CancellationHandler cancellationHandler = ((JobHolder) currentContext).parentHandle();
                            if (cancellationHandler != null) {
                                currentContext = cancellationHandler.getParent();
                                continue;
                            }
                            currentContext = null;
                        }
                        // Any other ancestor means the emission comes from a different coroutine,
                        // which the exception reports; both null is accepted.
                        if (actualParent != expectedContext2) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + actualParent + ", expected child of " + expectedContext2 + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                        }
                        // The job element adds to the count only when the collector's context has
                        // one.
                        if (expectedContext2 != null) {
                            accumulator++;
                        }
                    } else if (contextOrMarker != expectedContext) {
                        // A mismatched element replaces the count with Integer.MIN_VALUE, so the
                        // result no longer equals the number of elements visited.
                        accumulator = Integer.MIN_VALUE;
                    } else {
                        accumulator++;
                    }
                    // Autoboxed to Integer to fit the Object return type.
                    return accumulator;
                }
                case 9: {
                    LongHolder numberValue = (LongHolder) this.capturedTarget;
                    CallbackItem eventInfo = (CallbackItem) arg0;
                    OffsetValue offsetValue = (OffsetValue) arg1;
                    // The event is consumed, then the holder's value is overwritten with the
                    // offset's packed value; the previous value is dropped.
                    eventInfo.consume();
                    numberValue.value = offsetValue.value;
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    ChoiceList choiceList = (ChoiceList) this.capturedTarget;
                    CallbackItem eventInfo = (CallbackItem) arg0;
                    OffsetValue offsetValue = (OffsetValue) arg1;
                    eventInfo.consume();
                    // The new entry is built from the event's timestamp; the offset argument is
                    // not read.
                    long selectedColor = eventInfo.timestamp;
                    choiceList.add(new OffsetValue(selectedColor));
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    LazyAsyncGroup lazyAsyncGroup = (LazyAsyncGroup) this.capturedTarget;
                    Object key = arg0;
                    boolean newValue = ((Boolean) arg1).booleanValue();
                    // Applies the key and flag to every holder in the group.
                    Iterator<LazyAsyncHolder> iterator2 = ((Set<LazyAsyncHolder>) lazyAsyncGroup.holders).iterator();
                    while (iterator2.hasNext()) {
                        LazyAsyncHolder lazyAsyncHolder = iterator2.next();
                        // currentValue is true only when the stored entry matches Boolean.TRUE by
                        // areEqual; a missing key reads as null and so as false.
                        boolean currentValue = MediaUtils2.areEqual(lazyAsyncHolder.holder.valueMap.get(key), Boolean.TRUE);
                        // Stores newValue XOR currentValue: (true, true) stores false, (true,
                        // false) stores true, and newValue false leaves the stored truth
                        // unchanged.
                        lazyAsyncHolder.holder.setValue(key, newValue != currentValue);
                    }
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    // Decides under the group's lock whether any watched object changed, and emits
                    // the group's signal if so.
                    ObserverGroup observerGroup = (ObserverGroup) this.capturedTarget;
                    Set changedValues = (Set) arg0;
                    SnapshotToken stateSnapshot = (SnapshotToken) arg1;
                    ChangeSignal signal = null;
                    synchronized (observerGroup.lock) {
                        ScatterObjectSet tracked = observerGroup.trackedSet;
                        // Without a tracked set, the group fires when any observed object appears
                        // among the changes.
                        if (tracked == null) {
                            if (ListUtils3.containsAny((Iterable) changedValues, observerGroup.observed)) {
                                signal = observerGroup.signal;
                            }
                        } else {
                            // With a tracked set, its filled slots are scanned with the same
                            // eight-slots-per-long layout as case 3, and the first tracked element
                            // found among the changes ends the whole scan.
                            Object[] element_data = tracked.elements;
                            long[] metadata = tracked.metadata;
                            int metadata_size = metadata.length - 2;
                            if (metadata_size >= 0) {
                                int metadata_index = 0;
                                scan:
                                while (true) {
                                    long metadata_long = metadata[metadata_index];
                                    // the group holds at least one occupied slot
                                    if ((~metadata_long << 7 & metadata_long & 0x8080808080808080L) != -9187201950435737472L) {
                                        int index_count = 8 - (~(metadata_index - metadata_size) >>> 31);
                                        for (int element_counter = 0; element_counter < index_count; element_counter++) {
                                            if ((metadata_long & 0xffL) < 128L && changedValues.contains(element_data[(metadata_index << 3) + element_counter])) {
                                                signal = observerGroup.signal;
                                                break scan;
                                            }
                                            metadata_long >>= 8;
                                        }
                                        if (index_count != 8) {
                                            break;
                                        }
                                    }
                                    if (metadata_index == metadata_size) {
                                        break;
                                    }
                                    metadata_index++;
                                }
                            }
                        }
                    }
                    // The signal is emitted after the lock is released, at most once per call.
                    if (signal != null) {
                        signal.emit(UnitValue.INSTANCE);
                    }
                    return UnitValue.INSTANCE;
                }
                case 13: {
                    ContinuationHandle continuationHandle = (ContinuationHandle) this.capturedTarget;

                    int dynamicThreshold = ((Integer) arg1).intValue();
                    UiComposerImpl composerState = (UiComposerImpl) arg0;
                    if (composerState.shouldRender(dynamicThreshold & 1, (dynamicThreshold & 3) != 2)) {
                        ToolbarButtonBuilder.buildButton(continuationHandle.owner.text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerState, 0, 0, 262142);
                    } else {
                        composerState.skipCurrentGroup();
                    }
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    ActionCallback3 actionCallback = (ActionCallback3) this.capturedTarget;

                    Set resultCollection = (Set) arg0;

                    SnapshotToken context = (SnapshotToken) arg1;

                    // pending holds null, a Set or a List of changes that have not been taken yet.
                    AtomicReference atomicRef = (AtomicReference) actionCallback.pending;

                    retry:
                    while (true) {
                        Object firstValue = atomicRef.get();
                        Collection mergedCollection;

                        if (firstValue == null) {
                            // With nothing pending, the incoming set is stored as it is.
                            mergedCollection = (Collection) resultCollection;
                        } else if (firstValue instanceof Set) {
                            // A pending set is replaced by the union of it and the new changes.
                            mergedCollection = ListUtils4.unionOf(new Set[]{(Set) firstValue, resultCollection});
                        } else {
                            if (!(firstValue instanceof List)) {
                                // Any other pending type is reported and raised as a failure.
                                Logger4.warn("Unexpected notification");
                                RuntimeFailures.raise();
                                return null;
                            }
                            // A pending list becomes the new changes as a list followed by the old
                            // entries, in the order plusCollection builds it.
                            Collection firstList = (Collection) firstValue;
                            mergedCollection = ListUtils3.plusCollection(ListUtils4.toListOf(resultCollection), firstList);
                        }

                        // If the swap fails while pending still holds the value read, the swap is
                        // retried; if another caller changed pending, the merge restarts from the
                        // new value, so no concurrent update is lost.
                        while (!atomicRef.compareAndSet(firstValue, mergedCollection)) {
                            if (atomicRef.get() != firstValue) {
                                continue retry;
                            }
                        }

                        // Listeners are notified only after the merge is published, through a
                        // runner that captures the callback.
                        if (actionCallback.hasListeners()) {
                            ((UnaryFunction) actionCallback.listener).invoke(new MultiTaskRunner(actionCallback, 25));
                        }

                        return UnitValue.INSTANCE;
                    }
                }
                case 15: {
                    BaseFragmentProvider baseFragmentProvider = (BaseFragmentProvider) this.capturedTarget;
                    String noun = (String) arg0;
                    List verbs = (List) arg1;
                    // Passes the noun and its verb list straight to the provider.
                    baseFragmentProvider.applyLabels(noun, verbs);
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    char[] chars = (char[]) this.capturedTarget;
                    CharSequence str = (CharSequence) arg0;

                    // Searches str for any of the captured characters from the start index in
                    // arg1; the false flag is passed to indexOfAny as given.
                    int position = TextListUtils.indexOfAny(str, chars, ((Integer) arg1).intValue(), false);

                    if (position >= 0) {
                        // Returns the match position with length 1, e.g. chars {',', ';'} in "a;b"
                        // from index 0 give (1, 1).
                        return new Pair3(Integer.valueOf(position), Integer.valueOf(1));
                    }
                    // No match, including a start past the end, returns null.
                    return null;
                }
                case 17: {
                    TextBuilderHolder textBuilderHolder = (TextBuilderHolder) this.capturedTarget;
                    // arg1 carries the changed bits tested as in case 1.
                    int value = ((Integer) arg1).intValue();
                    UiComposerImpl composer = (UiComposerImpl) arg0;

                    if (composer.shouldRender(value & 1, (value & 3) != 2)) {
                        // Only the holder's config is supplied; the other arguments are passed as
                        // given to TextBuilder.build.
                        TextBuilder.build(textBuilderHolder.config, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    } else {
                        composer.skipCurrentGroup();
                    }
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    SpringContent springContent = (SpringContent) this.capturedTarget;
                    int flags = ((Integer) arg1).intValue();
                    UiComposerImpl composerRef = (UiComposerImpl) arg0;

                    if (composerRef.shouldRender(flags & 1, (flags & 3) != 2)) {
                        ComposableLambda3 spring = springContent.content;
                        // The remembered value is created once: the EMPTY sentinel means nothing
                        // is stored yet, so a factory is built and remembered and later calls
                        // reuse that same instance.
                        Object valueMap = composerRef.rememberedValue();
                        if (valueMap == ComposerEmpty.EMPTY) {
                            valueMap = new LocalProviderFactory(5);
                            composerRef.updateRememberedValue(valueMap);
                        }
                        // The content lambda receives the remembered value as a NoArgFunction, the
                        // composer and 6.
                        spring.invoke((NoArgFunction) valueMap, composerRef, Integer.valueOf(6));
                    } else {
                        composerRef.skipCurrentGroup();
                    }
                    return UnitValue.INSTANCE;
                }
                case 19: {
                    TextClassification classification = (TextClassification) this.capturedTarget;
                    UiComposer compositionContext = (UiComposer) arg0;
                    // Reads the classification's label through the composer; arg1 is not read.
                    return PlatformTextHelper.readLabel(classification, compositionContext);
                }
                case 20: {
                    RemoteAction remoteAction = (RemoteAction) this.capturedTarget;
                    UiComposer compositionState = (UiComposer) arg0;
                    // Reads the action's title through the composer; arg1 is not read.
                    return PlatformTextHelper.readTitle(remoteAction, compositionState);
                }
                case 21: {
                    ComposeActionHolder action = (ComposeActionHolder) this.capturedTarget;
                    UiComposer composition = (UiComposer) arg0;
                    // Same as case 0, on a ComposeActionHolder.
                    action.render(ChangedFlagsHelper.updateChangedFlags(1), composition);
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    FilterChipRow row = (FilterChipRow) this.capturedTarget;
                    UiComposer composer = (UiComposer) arg0;
                    // Renders the row's preview with changed flags built from 7 instead of the 1
                    // used by cases 0 and 21.
                    row.renderPreview(ChangedFlagsHelper.updateChangedFlags(7), composer);
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    PlaybackTimer playbackTimer = (PlaybackTimer) this.capturedTarget;
                    CallbackItem item = (CallbackItem) arg0;
                    OffsetValue offsetValue = (OffsetValue) arg1;

                    // Consumes the event, then replaces the colour state with the current value
                    // mixed with the offset.
                    item.consume();
                    StringFormatter.update(OffsetValue.mix(((OffsetValue) playbackTimer.colorState.getValue()).value, offsetValue.value), playbackTimer.colorState);
                    return UnitValue.INSTANCE;
                }
                case 24: {
                    TriArgCallback triCall = (TriArgCallback) this.capturedTarget;
                    // The same scope instance is passed on every call.
                    WeightedFactory scope = WeightedFactory.INSTANCE;
                    int flags = ((Integer) arg1).intValue();
                    UiComposerImpl composer = (UiComposerImpl) arg0;

                    if (composer.shouldRender(flags & 1, (flags & 3) != 2)) {
                        // The callback receives the scope, the composer and 0.
                        triCall.invoke(scope, composer, 0);
                    } else {
                        composer.skipCurrentGroup();
                    }
                    return UnitValue.INSTANCE;
                }
                case 25: {
                    FragmentHolder fragmentHolder = (FragmentHolder) this.capturedTarget;
                    String str = (String) arg0;
                    List list = (List) arg1;
                    // Same as case 15, reaching the provider through the fragment holder.
                    fragmentHolder.provider.applyLabels(str, list);
                    return UnitValue.INSTANCE;
                }
                case 26: {
                    UnaryFunction unaryFunction = (UnaryFunction) this.capturedTarget;
                    Object value = arg0;
                    UnitValue constantUnit = (UnitValue) arg1;
                    // The unit in arg1 is not used; only arg0 is forwarded.
                    unaryFunction.invoke(value);
                    return UnitValue.INSTANCE;
                }
                case 27: {
                    DpValue dpValue = (DpValue) this.capturedTarget;
                    PackedSize receiver20 = (PackedSize) arg0;
                    DirectionContext arg1Value = (DirectionContext) arg1;

                    // the upper 32 bits of the packed value hold the first coordinate
                    long x = (long) dpValue.resolve(0, (int) (receiver20.packedValue >> 32), arg1Value) << 32;
                    // The resolved value sits in the upper half and the lower half is zero:
                    // packedValue 0x0000000A00000014 passes 10 to resolve, and a result of 12
                    // yields 0x0000000C00000000.
                    return new LongValue(x);
                }
                case 28: {
                    LayoutContext transform = (LayoutContext) this.capturedTarget;
                    PackedSize receiver18 = (PackedSize) arg0;
                    DirectionContext direction = (DirectionContext) arg1;
                    // The lower 32 bits are resolved and masked back into the lower half, so a
                    // packedValue of 0x0000000A00000014 passes 20 and the upper half of the result
                    // is zero.
                    long j = transform.resolve(0, (int) (receiver18.packedValue & 0xffffffffL)) & 0xffffffffL;

                    // The direction argument is not read in this case.
                    return new LongValue(j);
                }
                default: {
                    TimeResolver context = (TimeResolver) this.capturedTarget;
                    PackedSize receiver16 = (PackedSize) arg0;
                    DirectionContext direction = (DirectionContext) arg1;

                    // The whole packed value and the direction are passed to resolveTime with 0 as
                    // the first argument.
                    long elapsed = context.resolveTime(0L, receiver16.packedValue, direction);

                    return new LongValue(elapsed);
                }
            }
        } catch (Throwable th) {
            // Every throwable, including checked ones and ClassCastException from a wrong cast,
            // leaves invoke unwrapped.
            throw rethrowUnchecked(th);
        }
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and performs no check, so the original throwable is thrown as it
        // is; the declared RuntimeException is never returned and only lets the caller write
        // throw.
        throw (T) thrown;
    }
}
