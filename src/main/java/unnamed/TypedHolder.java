/*
 * Wraps a single target object and lets one class act as many unrelated callbacks and helpers,
 * with the constructor's kind deciding what target holds. Most methods cast target to the one type
 * they expect and forward to it, so a method must only be called on a holder built for that role,
 * or it throws ClassCastException. Some roles do more work themselves: canvas pivot transforms and
 * insets, protocol buffer field writing, passcode hashing in preferences, keyset key creation,
 * stream reads and skips, animation parsing with a network cache, and dashboard popups and app
 * launches. Checked exceptions from wrapped calls are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.accounts.zohoaccounts.ProfilePhotoCallback;
import com.zoho.creator.app.AppListAdapter;
import com.zoho.creator.app.DashboardFragment;
import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper;
import com.zoho.creator.ui.base.media.model.ImageResult;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.base.staterestoration.StateRestorationSupportActivity;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.report.calendarreport.CalendarEventsListActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

/**
 * Multi-purpose holder; the meaning of {@link #target} depends on {@link #kind}.
 */
public final class TypedHolder implements FutureTransform, ListContainer, RecordingCallback, ViewInsetsListener, ListUpdateListener, ChipState, HttpCallback, ByteReader, EngineFactory, ValueCallback, MultiImageCallback, ImageResultCallback, ImageRequestListener, ActionHandler {
    public static TypedHolder instance;
    public static final Object lock = new Object();
    /**
     * Fixed at construction; the constructor, onApplyWindowInsets and toString branch on it, while
     * every other method relies only on what target holds.
     */
    public final int kind;
    /**
     * Public and mutable; every method casts it to its own expected type, so calling a method on a
     * holder of another kind throws ClassCastException.
     */
    public Object target;

    /**
     * Only kinds 15, 17, 18 and 29 build their own target here; every other kind leaves target
     * null until a caller assigns it.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                target = StateCells.create(NoFailure.INSTANCE);
                return;
            case 17:
                // Kind 17 holds a depth-ordered node set that addNode, removeNode and toString
                // work on.
                target = new NodeTreeSet(DepthComparator.INSTANCE);
                return;
            case 18:
                {
                    QuirkLoader loader = CameraQuirks.loader;
                    target = (SmallDisplaySizeQuirk) CameraQuirks.getAll().get(SmallDisplaySizeQuirk.class);
                    return;
                }
            case 29:
                // Starts the vector with a backing array of 16 empty slots.
                target = new EntryVector(new VectorEntry[16]);
                return;
            default:
                return;
        }
    }

    /**
     * The platform's obtain takes hierarchical before selectionMode, so the last two arguments are
     * deliberately swapped relative to this method's own parameter order; the result is wrapped
     * with kind 2.
     */
    public static TypedHolder obtainCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        return new TypedHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 2);
    }

    @Override
    public Object createCipher(String algorithm) {
        try {
            String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
            ArrayList<Provider> providers = new ArrayList<>();
            // Providers that are not installed come back null and are skipped, so the list may
            // hold zero to three entries.
            for (int i = 0; i < 3; i++) {
                Provider provider = Security.getProvider(providerNames[i]);
                if (provider != null) {
                    providers.add(provider);
                }
            }
            Exception firstError = null;
            for (Provider provider : providers) {
                try {
                    return ((ProviderEngineFactory) target).createWithProvider(algorithm, provider);
                } catch (Exception e) {
                    if (firstError == null) {
                        firstError = e;
                    }
                }
            }
            throw new GeneralSecurityException("No good Provider found.", firstError);
        } catch (Throwable thrown) {
            // Rethrows the GeneralSecurityException or any failure unchecked, since this override
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Precondition: the node must be attached; otherwise an illegal-state error is raised before
     * the set is touched.
     */
    public boolean removeNode(LayoutTreeNode node) {
        if (!node.isAttached()) {
            StateChecks.throwIllegalState("DepthSortedSet.remove called on an unattached node");
        }
        return ((NodeTreeSet) target).remove(node);
    }

    @Override
    public InsetsState onApplyWindowInsets(View view, InsetsState insets) {
        // Kind 7 copies the insets into the layout's fields and re-applies them; every other kind
        // treats target as a bottom sheet dialog.
        switch (kind) {
            case 7:
                {
                    InsetsAwareLayout layout = (InsetsAwareLayout) this.target;
                    layout.topInset = insets.getTopInset();
                    layout.bottomInset = insets.getBottomInset();
                    layout.horizontalInset = insets.getHorizontalInset();
                    layout.applyInsets();
                    return insets;
                }
            default:
                {
                    ExpandableBottomSheetDialog dialog = (ExpandableBottomSheetDialog) this.target;
                    // Removing the previous callback first keeps at most one edge-to-edge callback
                    // registered; without it each insets pass would stack another callback on the
                    // behavior.
                    SheetInsetsCallback callback = dialog.edgeToEdgeCallback;
                    if (callback != null) {
                        dialog.behavior.removeSheetCallback(callback);
                    }
                    (dialog.edgeToEdgeCallback = new SheetInsetsCallback(dialog.bottomSheet, insets)).setWindow(dialog.getWindow());
                    dialog.behavior.addSheetCallback(dialog.edgeToEdgeCallback);
                    return insets;
                }
        }
    }

    /**
     * The pivot packs the x coordinate's float bits in the high 32 bits and y's in the low 32
     * bits. Example: pivot (10f, 20f) gives translate(10, 20), rotate, translate(-10, -20), so the
     * rotation turns about (10, 20) instead of the origin.
     */
    public void rotateAroundPivot(long pivot, float degrees) {
        DrawCanvas canvas = ((DrawContextHolder) target).getCanvas();
        int pivotXBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(pivotXBits);
        // Masking keeps only the low 32 bits so the sign of the high half cannot leak into y's
        // bits.
        int pivotYBits = (int) (pivot & 0xffffffffL);
        canvas.translate(pivotX, Float.intBitsToFloat(pivotYBits));
        canvas.rotate(degrees);
        canvas.translate(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
    }

    /**
     * Same pivot packing as rotateAroundPivot; scaling between the two translations leaves the
     * pivot point fixed on screen.
     */
    public void scaleAroundPivot(long pivot, float scaleX, float scaleY) {
        DrawCanvas canvas = ((DrawContextHolder) target).getCanvas();
        int pivotXBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(pivotXBits);
        int pivotYBits = (int) (pivot & 0xffffffffL);
        canvas.translate(pivotX, Float.intBitsToFloat(pivotYBits));
        canvas.scale(scaleX, scaleY);
        canvas.translate(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
    }

    /**
     * The salt is fetched or created first, so a salt is persisted even when the passcode is being
     * cleared. A null password removes the stored hash and clears all three static store
     * references; otherwise the salted text is hashed with SHA-256.
     */
    public void savePasscode(String password) {
        String salt = getOrCreateSalt();
        SharedPreferences preferences = (SharedPreferences) this.target;
        SharedPreferences.Editor editor = preferences.edit();
        if (password == null) {
            editor.remove("PASSCODE");
            editor.apply();
            PasscodeLockState.passcodeStore = null;
            PasscodeSettingsState.passcodeStore = null;
            PasscodeScreenState.passcodeStore = null;
        } else {
            // Salt on both sides of the password; isPasscodeValid concatenates in the same order,
            // and the two must match for checks to pass.
            String saltedPassword = StringConcat.join(salt, password, salt);
            HashAlgorithm hashAlgorithm = HashAlgorithm.SHA256;
            // The algorithm name is saved before the hash so isPasscodeValid can pick the same
            // algorithm when recomputing.
            SharedPreferences.Editor algorithmEditor = preferences.edit();
            algorithmEditor.putString("ALGORITHM", hashAlgorithm.getValue());
            algorithmEditor.apply();
            editor.putString("PASSCODE", PasscodeHasher.hash(saltedPassword, hashAlgorithm));
            editor.apply();
            // Whatever the null checks see, each of the three stores ends up pointing at this
            // holder.
            if (PasscodeLockState.passcodeStore != null) {
                PasscodeLockState.passcodeStore = null;
            }
            PasscodeLockState.passcodeStore = this;
            if (PasscodeSettingsState.passcodeStore != null) {
                PasscodeSettingsState.passcodeStore = null;
            }
            PasscodeSettingsState.passcodeStore = this;
            if (PasscodeScreenState.passcodeStore != null) {
                PasscodeScreenState.passcodeStore = null;
            }
            PasscodeScreenState.passcodeStore = this;
        }
    }

    public void translate(float left, float top) {
        ((DrawContextHolder) target).getCanvas().translate(left, top);
    }

    /**
     * Lock-free update loop: the candidate replaces the current failure when the current one is
     * cleared or equals NoFailure, or is ranked with a strictly lower priority. Example: current
     * priority 2, candidate 5 replaces it; candidate 2 keeps the current one, so ties favour what
     * is already stored.
     */
    public void updateIfBetter(FailureBase candidate) {
        // Fails with NullPointerException on a null candidate before any state is read.
        candidate.getClass();
        StateCell state = (StateCell) this.target;
        Object expected;
        FailureBase update;
        do {
            Object value;
            expected = value = state.getValue();
            update = (FailureBase) value;
            // True only when the current value is neither cleared nor NoFailure, i.e. a real
            // failure that must be weighed against the candidate.
            if (update instanceof ClearedFailure ? false : !CommonUtils.areEqual(update, NoFailure.INSTANCE)) {
                if (!(update instanceof RankedFailure)) {
                    if (update instanceof FinalFailure) {
                        // A final failure is never replaced; continue jumps to the compareAndSet
                        // with update equal to the current value, which ends the loop unless
                        // another thread changed the cell.
                        continue;
                    }
                    // Any other failure type is an unmatched case and leaves the cell unchanged.
                    WhenBranches.noMatch();
                    return;
                }
                // Keep the current failure unless the candidate ranks higher.
                if (candidate.priority <= update.priority) {
                    continue;
                }
            }
            update = candidate;
        } while (!state.compareAndSet(expected, update));
    }

    public void writeBytes(int fieldNumber, ByteStringValue value) throws IOException {
        ((CodedOutput) target).writeBytes(fieldNumber, value);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutput) target).writeInt32(fieldNumber, value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutput) target).writeInt64(fieldNumber, value);
    }

    public void writeGroup(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        CodedOutput output = (CodedOutput) this.target;
        ProtoMessage message = (ProtoMessage) value;
        // Wire types 3 and 4 are the protocol buffer start-group and end-group tags; the group
        // body goes in between through output.wrapper, which the CodedOutput constructor sets to
        // this holder.
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    public void writeFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutput) target).writeFixed32(fieldNumber, value);
    }

    public void writeFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutput) target).writeFixed64(fieldNumber, value);
    }

    public void writeMessage(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        ((CodedOutput) target).writeMessage(fieldNumber, (ProtoMessage) value, schema);
    }

    /**
     * MessageSet extensions arrive either already serialized as bytes, written raw, or as a
     * message object, serialized by the output.
     */
    public void writeMessageOrBytes(int fieldNumber, Object value) throws IOException {
        boolean isBytes = value instanceof ByteStringValue;
        CodedOutput output = (CodedOutput) this.target;
        if (isBytes) {
            output.writeRawMessageSetExtension(fieldNumber, (ByteStringValue) value);
            return;
        }
        output.writeMessageSetExtension(fieldNumber, (ProtoMessage) value);
    }

    @Override
    public void handleContent(ImageResult result) {
        // Only multi-image results are accepted; a single-image result throws ClassCastException
        // here.
        MultiImageResult multiImageResult = (MultiImageResult) result;
        ((ResultConsumer) target).invoke(multiImageResult);
    }

    @Override
    public int readShort() throws EndOfStreamException {
        // Big-endian: the first byte read becomes the high byte. Example: bytes 0x12 then 0x34
        // give 0x1234 (4660). Each byte is 0 to 255, so no sign extension corrupts the high half.
        int high = readByte() << 8;
        return readByte() | high;
    }

    @Override
    public FutureResult apply(Object input) {
        // The transform runs synchronously and its value is wrapped in an already-completed
        // future; an exception from transform propagates directly instead of failing the future.
        return CommonUtils.immediateFuture(((ValueFunction) target).transform(input));
    }

    @Override
    public void accept(Object value) {
        // The value is discarded; the cast admits only null or a Void, and anything else throws
        // ClassCastException.
        Void unused = (Void) value;
    }

    @Override
    public void onRecordingEvent(RecordingEvent event) {
        ((EventConsumer) target).invoke(event);
    }

    /**
     * Same attachment precondition as removeNode.
     */
    public void addNode(LayoutTreeNode node) {
        if (!node.isAttached()) {
            StateChecks.throwIllegalState("DepthSortedSet.add called on an unattached node");
        }
        ((NodeTreeSet) target).add(node);
    }

    @Override
    public int readFully(int byteCount, byte[] buffer) throws EndOfStreamException {
        try {
            int totalRead = 0;
            int lastRead = 0;
            for (; totalRead < byteCount; totalRead += lastRead) {
                lastRead = ((InputStream) target).read(buffer, totalRead, byteCount - totalRead);
                if (lastRead == -1) {
                    break;
                }
            }
            if (totalRead == 0 && lastRead == -1) {
                throw new EndOfStreamException();
            }
            return totalRead;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void completeExceptionally(HttpCall call, Throwable error) {
        ((CompletableResult) target).completeExceptionally(error);
    }

    @Override
    public Iterable collectLinkedNodes(Object node) {
        ClassMapper mapCache = (ClassMapper) this.target;
        Collection supertypes = ((ClassSymbol) node).getTypeConstructor().getSupertypes();
        // Fails fast with NullPointerException if the supertypes collection is null.
        supertypes.getClass();
        Iterable iterable = (Iterable) supertypes;
        ArrayList<ClassSymbol> linkedNodes = new ArrayList<>();
        for (TypeRef type : (Iterable<TypeRef>) iterable) {
            ClassifierSymbol declaration = type.getConstructor().getDeclaration();
            ClassSymbol linked = null;
            ClassifierSymbol original;
            if (declaration != null) {
                original = declaration.getOriginal();
            } else {
                original = null;
            }
            ClassSymbol classSymbol;
            if (original instanceof ClassSymbol) {
                classSymbol = (ClassSymbol) original;
            } else {
                classSymbol = null;
            }
            if (classSymbol != null) {
                linked = mapCache.mapClass(classSymbol);
                if (linked == null) {
                    linked = classSymbol;
                }
            }
            if (linked != null) {
                linkedNodes.add(linked);
            }
        }
        return linkedNodes;
    }

    @Override
    public int getType() {
        return 2;
    }

    /**
     * Creates a key with an id not yet in the keyset and appends it to the builder. The nested
     * lock is on the same monitor and is re-entrant; copyOnWrite must precede the add so the
     * builder mutates its own instance.
     */
    public void addKeyToKeyset(KeyTemplateProto template) throws GeneralSecurityException {
        synchronized (this) {
            KeysetKey key;
            synchronized (this) {
                key = createKeyset(KeyDataFactory.newKeyData(template), template.getOutputPrefixType());
            }
            GeneratedMessageBase builder = (KeysetProtoBuilder) this.target;
            builder.copyOnWrite();
            KeysetProto.addKey((KeysetProto) builder.instance, key);
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            ((CloseableFrame) target).close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean handleAction(ActionInfo actionInfo, ArrayList records) {
        actionInfo.getClass();
        return false;
    }

    @Override
    public boolean canHandle(ActionInfo actionInfo) {
        // Never claims an action; only the null check has an effect.
        actionInfo.getClass();
        return false;
    }

    /**
     * Recomputes the hash with the stored algorithm and the salt, then compares case-insensitively
     * with the stored hash. When no PASSCODE entry exists the comparison is made against an empty
     * string. Calling this can also create and persist a salt.
     */
    public boolean isPasscodeValid(String passcode) {
        SharedPreferences preferences = (SharedPreferences) this.target;
        HashAlgorithm hashAlgorithm = HashAlgorithm.fromValue(preferences.getString("ALGORITHM", ""));
        String salt = getOrCreateSalt();
        String hashed = PasscodeHasher.hash(salt + passcode + salt, hashAlgorithm);
        if ((preferences.contains("PASSCODE") ? preferences.getString("PASSCODE", "") : "").equalsIgnoreCase(hashed)) {
            return true;
        }
        return false;
    }

    public void clipPath(PathShape path, int clipOp) {
        ((DrawContextHolder) target).getCanvas().clipPath(path, clipOp);
    }

    @Override
    public short readByte() throws EndOfStreamException {
        try {
            int read = ((InputStream) target).read();
            if (read == -1) {
                throw new EndOfStreamException();
            }
            return (short) read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        ArrayList keyframes = (ArrayList) this.target;
        if (((Keyframe) keyframes.get(0)).isStatic()) {
            return new ValueKeyframeAnimation(1, keyframes);
        }
        return new PathKeyframeAnimation(keyframes);
    }

    public void clipRect(float left, float top, float right, float bottom, int clipOp) {
        ((DrawContextHolder) target).getCanvas().clipRect(left, top, right, bottom, clipOp);
    }

    @Override
    public void completeWith(HttpCall call, HttpResult result) {
        ((CompletableResult) target).complete(result);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        ((RecyclerView.Adapter) target).notifyItemRangeChanged(position, count, payload);
    }

    @Override
    public void onInserted(int position, int count) {
        ((RecyclerView.Adapter) target).notifyItemRangeInserted(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        ((RecyclerView.Adapter) target).notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRemoved(int position, int count) {
        ((RecyclerView.Adapter) target).notifyItemRangeRemoved(position, count);
    }

    /**
     * Draws random ids until one is absent from the keyset, then builds an ENABLED key. The id is
     * chosen before the prefix type is checked, so an unknown prefix still costs the id search
     * before it is rejected.
     */
    public KeysetKey createKeyset(KeyDataProto keyData, OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        synchronized (this) {
            int keyId;
            synchronized (this) {
                // Draw random ids until one is not used in the keyset yet.
                for (keyId = KeyIds.randomKeyId(); containsKeyId(keyId); keyId = KeyIds.randomKeyId()) {}
            }
            if (outputPrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException("unknown output prefix type");
            }
            GeneratedMessageBase builder = KeysetKey.newBuilder();
            // Each setter needs copyOnWrite first so the builder writes to its own instance rather
            // than a shared one.
            builder.copyOnWrite();
            KeysetKey.setKeyData((KeysetKey) builder.instance, keyData);
            builder.copyOnWrite();
            KeysetKey.setKeyId((KeysetKey) builder.instance, keyId);
            KeyStatusType status = KeyStatusType.ENABLED;
            builder.copyOnWrite();
            KeysetKey.setStatus((KeysetKey) builder.instance, status);
            builder.copyOnWrite();
            KeysetKey.setOutputPrefixType((KeysetKey) builder.instance, outputPrefixType);
            return (KeysetKey) builder.build();
        }
    }

    @Override
    public List getItems() {
        return (ArrayList) target;
    }

    /**
     * The format is chosen from the content type and the URL path with its query removed: zip
     * types or a path ending in .lottie mean ZIP, gzip types or .tgs mean GZIP, anything else
     * JSON. Example: content type application/octet-stream and a URL ending a.tgs?v=2 give path
     * a.tgs, so GZIP. A null content type counts as JSON.
     */
    public CompositionResult fromInputStream(Context context, String url, InputStream stream, String contentType, String cacheKey) throws IOException {
        AnimationNetworkCache networkCache = (AnimationNetworkCache) this.target;
        if (contentType == null) {
            contentType = "application/json";
        }
        CacheFileExtension extension;
        CompositionResult result;
        if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip")
                && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
            if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip")
                    && !url.split("\\?")[0].endsWith(".tgs")) {
                AnimationLogger.debug();
                extension = CacheFileExtension.JSON;
                // With a cache key, the stream is first written to a temporary cache file and
                // parsed from that file with the URL as the composition key; without one, the
                // stream is parsed directly with no key.
                if (cacheKey != null) {
                    File file = networkCache.writeTempCacheFile(url, stream, extension);
                    FileInputStream fileStream = new FileInputStream(file.getAbsolutePath());
                    HashMap cache = CompositionFactory.taskCache;
                    result = CompositionFactory.fromJsonReaderSync(JsonReaders.of(fileStream), url);
                } else {
                    HashMap cache = CompositionFactory.taskCache;
                    result = CompositionFactory.fromJsonReaderSync(JsonReaders.of(stream), null);
                }
            } else {
                AnimationLogger.debug();
                extension = CacheFileExtension.GZIP;
                if (cacheKey != null) {
                    File file = networkCache.writeTempCacheFile(url, stream, extension);
                    GZIPInputStream gzipStream = new GZIPInputStream(new FileInputStream(file));
                    HashMap cache = CompositionFactory.taskCache;
                    result = CompositionFactory.fromJsonReaderSync(JsonReaders.of(gzipStream), url);
                } else {
                    GZIPInputStream gzipStream = new GZIPInputStream(stream);
                    HashMap cache = CompositionFactory.taskCache;
                    result = CompositionFactory.fromJsonReaderSync(JsonReaders.of(gzipStream), null);
                }
            }
        } else {
            AnimationLogger.debug();
            extension = CacheFileExtension.ZIP;
            if (cacheKey != null) {
                File file = networkCache.writeTempCacheFile(url, stream, extension);
                result = CompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(file)), url);
            } else {
                result = CompositionFactory.fromZipStreamSync(context, new ZipInputStream(stream), null);
            }
        }
        // Promote the temporary cache file once the composition parsed successfully.
        if (cacheKey != null && result.value != null) {
            String fileName = AnimationNetworkCache.filenameForUrl(url, extension, true);
            File tempFile = new File(networkCache.getCacheDir(), fileName);
            String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            boolean renamed = tempFile.renameTo(finalFile);
            finalFile.toString();
            AnimationLogger.debug();
            if (!renamed) {
                AnimationLogger.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    @Override
    public boolean isStatic() {
        // True only for exactly one keyframe that is itself static; an empty list returns false
        // without indexing.
        ArrayList keyframes = (ArrayList) this.target;
        return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
    }

    public FailureBase getValue() {
        return (FailureBase) ((StateCell) target).getValue();
    }

    /**
     * Builds a fresh keyset from the builder's current state; synchronized so no key is added
     * mid-build.
     */
    public synchronized SecretKeysetHandle getKeysetHandle() {
        return SecretKeysetHandle.fromKeyset((KeysetProto) ((KeysetProtoBuilder) target).build());
    }

    @Override
    public long skip(long total) {
        try {
            InputStream stream = (InputStream) this.target;
            if (total < 0L) {
                return 0L;
            }
            long remaining;
            long skipped;
            for (remaining = total; remaining > 0L; remaining -= skipped) {
                skipped = stream.skip(remaining);
                if (skipped <= 0L) {
                    if (stream.read() == -1) {
                        break;
                    }
                    skipped = 1L;
                }
            }
            return total - remaining;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Generated once and persisted; later calls return the stored value. The salt text is the
     * bracketed list form of 256 random bytes, and if random generation throws, a fixed string's
     * Base64 form is stored instead.
     */
    public String getOrCreateSalt() {
        SharedPreferences preferences = (SharedPreferences) this.target;
        String salt = preferences.getString("PASSWORD_SALT_PREFERENCE_KEY", null);
        if (salt == null) {
            byte[] bytes = new byte[256];
            try {
                SecureRandom random = new SecureRandom();
                random.nextBytes(bytes);
                salt = Arrays.toString(bytes);
            } catch (Exception e) {
                salt = Base64.encodeToString("7xn7@c$".getBytes(), 0);
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("PASSWORD_SALT_PREFERENCE_KEY", salt);
            editor.apply();
        }
        return salt;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 17:
                return ((NodeTreeSet) target).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Shrinks the stored size by left plus right and top plus bottom, then moves the origin by
     * left and top. Example: size 100 by 50 with insets 10, 5, 20, 5 becomes 70 by 40 and
     * translates by (10, 5).
     */
    public void setClipRect(float left, float top, float right, float bottom) {
        DrawContextHolder drawContext = (DrawContextHolder) this.target;
        DrawCanvas canvas = drawContext.getCanvas();
        float width = Float.intBitsToFloat((int) (drawContext.getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (drawContext.getSize() & 0xffffffffL)) - (bottom + top);
        long widthBits = Float.floatToRawIntBits(width);
        // Packs width into the high 32 bits and height into the low 32, the same layout getSize
        // uses.
        long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        // Negative and NaN sizes both fail, because any comparison with NaN is false.
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0F)
                || !(Float.intBitsToFloat((int) (size & 0xffffffffL)) >= 0.0F)) {
            ArgumentChecks.fail("Width and height must be greater than or equal to zero");
        }
        drawContext.setSize(size);
        canvas.translate(left, top);
    }

    /**
     * Linear scan over the keyset's key ids under the holder's lock, so it is consistent with
     * createKeyset's id search.
     */
    public boolean containsKeyId(int keyId) {
        synchronized (this) {
            Iterator iterator = Collections.unmodifiableList(((KeysetProto) ((KeysetProtoBuilder) target).instance).getKeyList()).iterator();
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (((KeysetKey) iterator.next()).getKeyId() != keyId);
        }
        return true;
    }

    /**
     * Opens the tapped app in a splash screen with a clip-reveal animation from the tapped view.
     * While search is active, work on the bottom bar is posted to run 300 ms later. Apps with an
     * access restriction or a pending action are ignored.
     */
    public void onAppClicked(View view, int position) {
        view.getClass();
        DashboardFragment fragment = (DashboardFragment) this.target;
        SearchUIClientHelper searchHelper = fragment.searchHelper;
        if (searchHelper != null && searchHelper.isSearchActive(fragment)) {
            DashboardActivity dashboardActivity = fragment.dashboardActivity;
            dashboardActivity.getClass();
            LinearLayout bottomBar = (LinearLayout) dashboardActivity.findViewById(R.id.activity_Dashboard_Bottom_Bar_Layout);
            new Handler().postDelayed(new ViewRunnable(bottomBar, 0), 300L);
        }
        AppListAdapter appListAdapter = fragment.appListAdapter;
        appListAdapter.getClass();
        CreatorApp app = (CreatorApp) appListAdapter.apps.get(position);
        if (app.accessRestriction == null && app.pendingAction == null) {
            app.linkName.getClass();
            app.ownerName.getClass();
            int width = view.getWidth();
            int height = view.getHeight();
            // The animation starts at the view's top-left and covers its full width and height.
            fragment.launchOptions = new ValueBox(ActivityOptions.makeClipRevealAnimation(view, 0, 0, width, height), 3);
            // Pass a detached copy of the app through the session store.
            Parcel parcel = null;
            CreatorApp appCopy;
            try {
                parcel = Parcel.obtain();
                app.writeToParcel(parcel, 0);
                // Rewinds to the start; without this the constructor would read from the end of
                // the written data.
                parcel.setDataPosition(0);
                appCopy = new CreatorApp(parcel);
            } catch (Throwable e) {
                // The parcel is recycled on both the failure and the success path, so it is never
                // leaked.
                if (parcel != null) {
                    parcel.recycle();
                }
                throw e;
            }
            parcel.recycle();
            Intent intent = new Intent(fragment.dashboardActivity, ApplicationSplashScreen.class);
            intent.putExtra("ZC_APP_SESSION_ID", ZCAppSessionManagement.Companion.createSession(appCopy).sessionId);
            // Only production apps pass the activity's state-restoration flag along.
            if (appCopy.environment == AppEnvironment.PRODUCTION) {
                StateRestorationSupportActivity activity = fragment.dashboardActivity;
                activity.getClass();
                intent.putExtra("IS_SUPPORT_STATE_RESTORATION", activity.isStateRestorationSupported());
            }
            intent.putExtra("FROM_APP_LISTING", true);
            ValueBox launchOptions = fragment.launchOptions;
            launchOptions.getClass();
            fragment.startActivity(intent, ((ActivityOptions) launchOptions.value).toBundle());
            return;
        }
    }

    @Override
    public void addCalendarExtras(Intent intent, ActionInfo actionInfo) {
        Activity activity = (CalendarEventsListActivity) this.target;
        actionInfo.getClass();
        if (actionInfo.actionType == ActionType.RECORD_SUMMARY) {
            intent.putExtra("CALENDAR_EVENT_ID", activity.getIntent().getLongExtra("CALENDAR_EVENT_ID", -1L));
            intent.putExtra("FROM_INDEX_IN_RECORDSLIST", activity.getIntent().getIntExtra("FROM_INDEX_IN_RECORDSLIST", 0));
        }
    }

    /**
     * Builds a long-press popup for an app and places it next to the tapped view. The popup is 230
     * dp wide and wraps its content in height.
     */
    public void showAppOptionsPopup(CreatorApp app, int position, View view) {
        view.getClass();
        DashboardFragment fragment = (DashboardFragment) this.target;
        View popupView = fragment.getLayoutInflater().inflate(R.layout.dashboard_longpress_popup_layout, null);
        ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
        ZCBaseActivity activity = fragment.dashboardActivity;
        activity.getClass();
        popupView.getClass();
        PopupWindow window = ZCBaseUtilKt.createPopupWindow(activity, popupView, 0, ZCBaseUtil.toPixels(fragment.dashboardActivity, 4));
        window.setWidth(ZCBaseUtil.dpToPx(fragment.getContext(), 230));
        window.setHeight(-2);
        LinearLayout deleteButton = (LinearLayout) popupView.findViewById(R.id.delete_button);
        LinearLayout toggleButton = (LinearLayout) popupView.findViewById(R.id.enable_or_disable_button);
        LinearLayout addToHomeButton = (LinearLayout) popupView.findViewById(R.id.add_to_home_button);
        LinearLayout appInfoButton = (LinearLayout) popupView.findViewById(R.id.app_info_button);
        PortalUserInfo userInfo = fragment.getDashboardViewModel().userInfo;
        // Under limited access only admins can manage; otherwise admins or role 1 can. The
        // conditional binds last, so the condition is userInfo present and limited.
        boolean canManage = userInfo != null && userInfo.limitedAccess ? app.isAdmin : app.isAdmin || app.role == 1;
        String toggleLabel;
        int toggleIcon;
        if (app.isEnabled) {
            toggleLabel = fragment.getResources().getString(R.string.creatordashboard_popup_option_label_disable);
            toggleLabel.getClass();
            toggleIcon = R.drawable.ic_dashboard_icon_app_disable;
        } else {
            toggleLabel = fragment.getResources().getString(R.string.creatordashboard_popup_option_label_enable);
            toggleLabel.getClass();
            toggleIcon = R.drawable.ic_dashboard_icon_app_enable;
        }
        deleteButton.getClass();
        String deleteLabel = fragment.getResources().getString(R.string.creatordashboard_popup_option_label_delete);
        deleteLabel.getClass();
        fragment.setupPopupOption(deleteButton, deleteLabel, R.drawable.ic_dashboard_icon_app_delete, true);
        toggleButton.getClass();
        fragment.setupPopupOption(toggleButton, toggleLabel, toggleIcon, false);
        addToHomeButton.getClass();
        String addToHomeLabel = fragment.getResources().getString(R.string.creatordashboard_popup_option_label_add_to_home);
        addToHomeLabel.getClass();
        fragment.setupPopupOption(addToHomeButton, addToHomeLabel, R.drawable.ic_dashboard_icon_app_add_to_homescreen, false);
        appInfoButton.getClass();
        String appInfoLabel = fragment.getResources().getString(R.string.creatordashboard_popup_option_label_app_info);
        appInfoLabel.getClass();
        fragment.setupPopupOption(appInfoButton, appInfoLabel, R.drawable.ic_dashboard_icon_app_info, false);
        // Non-managers lose delete and enable/disable along with their dividers; app info is
        // hidden for everyone.
        if (!canManage) {
            deleteButton.setVisibility(8);
            popupView.findViewById(R.id.delete_divider).setVisibility(8);
            toggleButton.setVisibility(8);
            popupView.findViewById(R.id.enable_or_disable_divider).setVisibility(8);
        }
        appInfoButton.setVisibility(8);
        deleteButton.setOnClickListener(new AppOptionClickListener(window, fragment, app, 0));
        toggleButton.setOnClickListener(new AppOptionClickListener(window, fragment, app, 1));
        addToHomeButton.setOnClickListener(new IndexedClickListener(window, fragment, position, 5));
        appInfoButton.setOnClickListener(new AppOptionClickListener(window, fragment, app, 2));
        // Measuring with zero specs, which are unspecified, gives the popup's natural height
        // before it is placed.
        popupView.measure(0, 0);
        int measuredHeight = popupView.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewTop = location[1];
        int viewBottom = view.getHeight() + viewTop;
        int spaceBelow = fragment.getResources().getDisplayMetrics().heightPixels - viewBottom;
        int spaceAbove = location[1];
        // Show below the view if it fits, else above, else below anyway.
        if (measuredHeight <= spaceBelow) {
            window.showAsDropDown(view);
            return;
        }
        if (measuredHeight <= spaceAbove) {
            window.showAtLocation(view, 0, location[0], spaceAbove - measuredHeight);
            return;
        }
        window.showAsDropDown(view);
    }

    @Override
    public void onFetchFailed(ImageRequest request, ImageErrorResult result) {
        request.getClass();
        PhotoError error = PhotoError.PHOTO_FETCH_FAILED;
        error.setCause(result.throwable);
        ((ProfilePhotoCallback) target).onFailure(error);
    }

    /**
     * Links both ways: the output's wrapper points back here, so schemas writing group bodies call
     * back through this holder's write methods.
     */
    public TypedHolder(CodedOutput output) {
        kind = 12;
        ProtoInternal.checkNotNull(output, "output");
        this.target = output;
        output.wrapper = this;
    }

    /**
     * The config is not used; only the cache becomes the target.
     */
    public TypedHolder(AnimationNetworkCache networkCache, FetcherConfig config) {
        kind = 0;
        this.target = networkCache;
    }

    public TypedHolder(Object value, int kind) {
        this.kind = kind;
        target = value;
    }

    /**
     * Kind 19 wraps the view in a helper instead of holding the view itself.
     */
    public TypedHolder(TextView view) {
        kind = 19;
        target = new TextViewHelper(view);
    }

    /**
     * Rejects a null keyset name, then opens an editor on the named preference file or on the
     * default preferences. The target becomes the config's keyset manager holder.
     */
    public TypedHolder(KeysetManagerConfig config) {
        kind = 1;
        Context context = (Context) config.context;
        String keysetName = (String) config.keysetName;
        String prefFileName = (String) config.prefFileName;
        if (keysetName == null) {
            Errors.illegalArgument("keysetName cannot be null");
            // Stops execution here even if the helper above returns without throwing.
            throw null;
        }
        Context applicationContext = context.getApplicationContext();
        if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            applicationContext.getSharedPreferences(prefFileName, 0).edit();
        }
        this.target = (TypedHolder) config.keysetManager;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is rethrown unchanged; callers
        // write throw sneakyThrow(...) so the compiler treats the branch as ending.
        throw (T) thrown;
    }
}
