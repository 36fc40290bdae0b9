/*
 * A base class used in several unrelated roles, chosen by the constructor called. Each constructor
 * fixes kind and fills the untyped slots primary, secondary and tertiary in its own way. Kind 3
 * indexes factories by primitive class. Kind 5 hands out one cached compiled SQL statement,
 * guarded by an AtomicBoolean. Kind 6 adds and removes a registry listener. Kind 0 keeps a current
 * value and a stack of earlier values. Methods cast the slots to the types one constructor stored,
 * so callers must only use the methods that match the constructor they used.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.Surface;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.accounts.zohoaccounts.CryptoUtil;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractKeyTypeManager implements ExecutionContext, ValueTracker {

    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    // AbstractKeyTypeManager constructor (kind 3)
    public AbstractKeyTypeManager(Class primitiveClass, PrimitiveFactoryEntry[] factories) {
        this.kind = 3;
        this.primary = primitiveClass;
        HashMap<Class<?>, PrimitiveFactoryEntry> factoryMap = new HashMap<>();
        for (PrimitiveFactoryEntry factory : factories) {
            Class<?> primitive = factory.primitiveClass;
            // A second factory for the same primitive class is rejected, so each primitive maps to
            // exactly one factory.
            if (factoryMap.containsKey(primitive)) {
                Logger8.error(TextFormatting.buildMessage(primitive, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                throw null;
            }
            factoryMap.put(primitive, factory);
        }
        // tertiary holds the primitive class of the first factory. With no factories it holds
        // Void.class instead.
        if (factories.length > 0) {
            this.tertiary = factories[0].primitiveClass;
        } else {
            Class<?> voidClass = Void.class;
            this.tertiary = voidClass;
        }
        // The map is wrapped as unmodifiable only after it is fully built, so later code can only
        // read it.
        this.secondary = Collections.unmodifiableMap(factoryMap);
    }

    // AbstractKeyTypeManager constructor (kind 4)
    public AbstractKeyTypeManager(ResourceProvider resourceProvider, ClosedCaptionTracks closedCaptionTracks, PanelDefaults panelDefaults) {
        this.kind = 4;
        this.primary = resourceProvider;
        this.secondary = closedCaptionTracks;
        this.tertiary = panelDefaults;
    }

    // AbstractKeyTypeManager constructor (kind 5)
    public AbstractKeyTypeManager(StatementDatabase database) {
        this.kind = 5;
        // Null check: a null database fails here instead of later in acquireStatement.
        database.getClass();
        this.primary = database;
        // false means the cached statement is free to hand out. acquireStatement sets it and
        // releaseStatement clears it.
        this.secondary = new AtomicBoolean(false);
        MultiTaskRunner multiTaskRunner = new MultiTaskRunner(this, 21);
        // The cached statement is not built here. It is obtained through this LazyValue the first
        // time acquireStatement reads it.
        this.tertiary = new LazyValue(multiTaskRunner);
    }

    // AbstractKeyTypeManager constructor (kind 6)
    public AbstractKeyTypeManager(ListenerRegistry registry) {
        this.kind = 6;
        this.secondary = registry;
        // A fresh private object that releaseHandle synchronizes on.
        this.primary = new Object();
    }

    // AbstractKeyTypeManager constructor (kind 0)
    public AbstractKeyTypeManager(Object typeUrl) {
        this.kind = 0;
        this.primary = typeUrl;
        // Stack of earlier values, filled by pushValue and emptied by reset.
        this.tertiary = new ArrayList<>();
        // The current value starts as the initial value. reset restores it from primary.
        this.secondary = typeUrl;
    }

    // AbstractKeyTypeManager constructor (kind taken from the argument)
    public AbstractKeyTypeManager(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 2 starts with FALSE and 1L. Every other kind passed here gets the value from
            // FormLookupHelper.randomUuid as primary.
            case 2:
                this.primary = Boolean.FALSE;
                Long one = 1L;
                this.secondary = one;
                break;
            default:
                this.primary = FormLookupHelper.randomUuid();
                break;
        }
    }

    public abstract ClassId getClassId();

    public void onCleared() {
    }

    public abstract KeyFormatInfo getKeyFormatInfo();

    public FipsCompatibility getFipsStatus() {
        return FipsCompatibility.ALGORITHM_NOT_FIPS;
    }

    public abstract void bindKey(AuthToken token);

    public abstract void validateKey(KeyMessage key) throws GeneralSecurityException;

    public abstract void bindParams(AuthError error);

    public abstract KeyMessage createKey(CodedInput input) throws ParseException2;

    public void releaseHandle() {
        // Holds the lock created by the kind-6 constructor while removing the listener kept in
        // tertiary, if there is one.
        synchronized (this.primary) {
            Object primary = this.tertiary;
            if (primary != null) {
                Object secondary = this.secondary;
                ((ListenerRegistry) secondary).removeListener((RegistryListener) primary);
            }
        }
    }

    public Surface getSurface() {
        throw new UnsupportedOperationException();
    }

    public abstract String getName();

    public abstract int getVersion();

    public abstract BaseFragmentProvider getFragmentProvider();

    public abstract String getSql();

    /**
     * Types 0, 1 and 2 give {"id": name}, where name is SIGN_IN, SIGN_UP or GNS. That JSON is
     * Base64 encoded behind a "b64e_" prefix and returned without encryption. Any other type gives
     * {"redirection_time": millis}, RSA-encrypted through CryptoUtil. That result, or null on
     * failure, is also stored in tertiary.
     */
    public String buildEncryptedPayload(Context context, int type) {
        long now = System.currentTimeMillis();
        // secondary records the call time for every type, including the types that are not
        // encrypted.
        this.secondary = Long.valueOf(now);
        JSONObject json = new JSONObject();
        try {
            if (type != 0 && 1 != type && 2 != type) {
                json.put("redirection_time", this.secondary);
            } else {
                String id;
                if (type == 0) {
                    id = "SIGN_IN";
                } else if (type == 1) {
                    id = "SIGN_UP";
                } else if (type == 2) {
                    id = "GNS";
                } else {
                    id = "Others";
                }
                json.put("id", id);
            }
        } catch (JSONException e) {
            ApiHelper helper = SsoLoginManager.sessionHelper;
        }
        String jsonString = json.toString();
        if (type == 0 || 1 == type || 2 == type) {
            // Flags 10 combine Base64.URL_SAFE (8) and NO_WRAP (2). The result has no line breaks
            // and no '+' or '/' characters.
            return "b64e_" + Base64.encodeToString(jsonString.getBytes(), 10);
        }
        try {
            String encrypted;
            // A key pair is generated only when no "publickey" preference is stored yet.
            if (PreferenceUtils.getString(context, "publickey") == null) {
                CryptoUtil.generateKeyPairIfMissing(context);
            }
            encrypted = CryptoUtil.encryptRsa(context, jsonString);
            jsonString = encrypted;
        } catch (Exception e2) {
            jsonString = null;
        }
        this.tertiary = jsonString;
        return jsonString;
    }

    public void drawBitmap(Bitmap bitmap, ImageFormatInfo config, DrawOptions pattern) {
        throw new UnsupportedOperationException();
    }

    public abstract void clearState();

    public abstract void flush();

    public void setIndexAndValue(int index, long value) {
        throw new UnsupportedOperationException();
    }

    public abstract void prepare();

    public void bindTarget(ImageFormatInfo config) {
        throw new UnsupportedOperationException();
    }

    /**
     * Only the cached statement frees the flag. A statement that acquireStatement compiled fresh
     * is not tracked, so passing one here changes nothing.
     */
    public void releaseStatement(SupportSQLiteStatement statement) {
        statement.getClass();
        Object lazyStatement = this.tertiary;
        if (statement == ((SupportSQLiteStatement) ((LazyValue) lazyStatement).getValue())) {
            Object lock = this.secondary;
            ((AtomicBoolean) lock).set(false);
        }
    }

    public void onOpen() {
    }

    public void onClose(ImageFormatInfo format, boolean isScanning) {
    }

    public void applyConfig(TrackRegistrar config) {
        throw new UnsupportedOperationException();
    }

    /**
     * Rejects null, then replaces the stored label in primary.
     */
    public void setLabel(String value) {
        value.getClass();
        this.primary = value;
    }

    public abstract void unregister();

    /**
     * Must run off the main thread. The first caller to flip the flag from false to true gets the
     * shared cached statement. While it is taken, every other call compiles a new statement from
     * getSql.
     */
    public SupportSQLiteStatement acquireStatement() {
        StatementDatabase database = (StatementDatabase) this.primary;
        database.assertNotMainThread();
        Object lock = this.secondary;
        boolean compareResult = ((AtomicBoolean) lock).compareAndSet(false, true);
        if (compareResult) {
            return (SupportSQLiteStatement) ((LazyValue) this.tertiary).getValue();
        } else {
            String sql = getSql();
            return database.compileStatement(sql);
        }
    }

    /**
     * Empties the stack and restores the current value to the initial one, then runs the subclass
     * hook prepare.
     */
    public void reset() {
        ArrayList<Object> stack = (ArrayList<Object>) this.tertiary;
        stack.clear();
        Object primary = this.primary;
        this.secondary = primary;
        prepare();
    }

    @Override
    public Object getValue2() {
        return this.secondary;
    }

    @Override
    public void onCreate() {
        // Registers a RegistryAction built on this object with the registry held in secondary.
        Object registry = this.secondary;
        RegistryAction action = new RegistryAction(this, 3);
        ((ListenerRegistry) registry).addListener(action, true);
    }

    @Override
    public void pushValue(Object value) {
        ArrayList<Object> stack = (ArrayList<Object>) this.tertiary;
        stack.add(this.secondary);
        this.secondary = value;
    }

    public abstract void register(ImageLoaderFactory factory);

    @Override
    public String toString() {
        // Only kind 4 prints its class name with getClassId. Other kinds fall back to
        // Object.toString.
        switch (this.kind) {
            case 4:
                return getClass().getSimpleName() + ": " + getClassId();
            default:
                return super.toString();
        }
    }

    @Override
    public void finishBatch() {
        // Replaces the current value with ToastUtil.fromList(1, …) applied to the whole stack. The
        // stack itself is left in place.
        ArrayList<Object> list = (ArrayList<Object>) this.tertiary;
        this.secondary = ToastUtil.fromList(1, list);
    }
}
