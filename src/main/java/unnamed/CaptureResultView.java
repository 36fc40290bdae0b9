/*
 * Answers metadata queries for one capture request by layering several maps, and hands out the
 * underlying CaptureRequest or session objects by requested type. getValue checks valueOverrides,
 * then the request info's extras, then overrides, then defaultValues. getOrDefault falls back to a
 * caller value when that lookup yields null, and the other getters return constructor arguments
 * unchanged.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.util.ArrayMap;

import java.util.Map;

public final class CaptureResultView implements RequestMetadataView {
    public final Map defaultValues;
    public final boolean isReprocessing;
    public final ClosableResource mRequestResolver;
    public final Map overrides;
    public final CaptureRequest request;
    public final CaptureResult2 requestInfo;
    public final ArrayMap resultMap;
    public final long timestamp;
    public final Map valueOverrides;

    public CaptureResultView(ClosableResource mRequestResolver, CaptureRequest request, Map defaultValues, Map overrides, Map valueOverrides, ArrayMap resultMap, boolean z, CaptureResult2 requestInfo, long j) {
        // Each getClass call throws NullPointerException on a null argument, while resultMap and
        // requestInfo are stored without one; getValue reads requestInfo.extras, so lookups need a
        // non-null requestInfo.
        mRequestResolver.getClass();
        request.getClass();
        defaultValues.getClass();
        overrides.getClass();
        valueOverrides.getClass();
        this.mRequestResolver = mRequestResolver;
        this.request = request;
        this.defaultValues = defaultValues;
        this.overrides = overrides;
        this.valueOverrides = valueOverrides;
        this.resultMap = resultMap;
        this.isReprocessing = z;
        this.requestInfo = requestInfo;
        this.timestamp = j;
    }

    @Override
    public final Object getValue(MetadataKey key) {
        Map extras = this.requestInfo.extras;
        key.getClass();
        Map overrides = this.valueOverrides;
        // containsKey, not a null test, picks the layer, so a key mapped to null in valueOverrides
        // returns null and hides the later maps. Example: a key in both valueOverrides and
        // defaultValues yields the valueOverrides entry.
        if (overrides.containsKey(key)) {
            return overrides.get(key);
        }
        if (extras.containsKey(key)) {
            return extras.get(key);
        }
        if (this.overrides.containsKey(key)) {
            return this.overrides.get(key);
        }
        return this.defaultValues.get(key);
    }

    @Override
    public final Object getOrDefault(MetadataKey key, TagContainer tagContainer) {
        key.getClass();
        Object value = getValue(key);
        // A null from getValue, whether the key is absent everywhere or mapped to null, yields
        // tagContainer.
        return value == null ? tagContainer : value;
    }

    @Override
    public final CaptureResult2 getRequest() {
        return this.requestInfo;
    }

    @Override
    public final boolean isReprocessing() {
        return this.isReprocessing;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final Map getResultMap() {
        return this.resultMap;
    }

    @Override
    public final Object unwrapAs(ReflectType type) {
        type.getClass();
        ClassResolver resolver = ImplementationLoader.implementation;
        // Only three types match: CaptureRequest returns the stored request, while
        // CameraCaptureSession and the extension session class are delegated to mRequestResolver;
        // any other type returns null.
        if (type.equals(resolver.resolve(CaptureRequest.class))) {
            return this.request;
        }
        if (type.equals(resolver.resolve(CameraCaptureSession.class))) {
            return this.mRequestResolver.unwrapAs(resolver.resolve(CameraCaptureSession.class));
        }
        if (!type.equals(resolver.resolve(Logger8.getExtensionSessionClass()))) {
            return null;
        }
        // The extension session path needs API level 31 or higher; below that Logger8.fail is
        // called and, if it returns, null results.
        if (Build.VERSION.SDK_INT >= 31) {
            return this.mRequestResolver.unwrapAs(resolver.resolve(Logger8.getExtensionSessionClass()));
        }
        Logger8.fail("Check failed.");
        return null;
    }
}
