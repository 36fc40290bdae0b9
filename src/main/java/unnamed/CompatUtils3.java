/*
 * Static helpers, some of which share cached reflection state for tracing below API 29.
 * isTraceEnabled loads the app trace tag and the isTagEnabled method, and the async begin and end
 * calls then pass that tag. The other helpers are independent of each other. They build
 * PlatformClassId values from BuiltinClassIds packages, invert maps, choose whether to wrap
 * encoder info, parse workspace JSON, force URLs to https, complete tasks from a Status, multiply
 * packed float pairs and load sorted service providers.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;
import android.util.Size;

import androidx.camera.video.internal.compat.quirk.MediaCodecInfoReportIncorrectInfoQuirk;

import com.google.android.gms.common.api.Status;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

import org.json.JSONObject;

/**
 * Static helpers: class id construction, async tracing (through reflection on
 * runtimes below API 29), encoder info wrapping, URL normalization, task
 * completion and service provider loading.
 */
public abstract class CompatUtils3 {
    /**
     * Holds TRACE_TAG_APP, read by reflection only inside isTraceEnabled, and stays 0 until then.
     * The pre-29 begin and end paths therefore need isTraceEnabled to have run first to pass the
     * real tag.
     */
    public static long traceTagApp;
    /**
     * Method handles are looked up on first use below API 29 and reused on later calls.
     */
    public static Method asyncTraceBeginMethod;
    public static Method asyncTraceEndMethod;
    public static Method isTagEnabledMethod;
    public static Method tracingMethod;

    /**
     * Combines a BuiltinClassIds package with a short name; the three ofString helpers differ only
     * in that package.
     */
    public static final PlatformClassId ofStringDefault(String name) {
        return new PlatformClassId(BuiltinClassIds.basePackage, Surface2.of(name));
    }

    public static final PlatformClassId ofStringCategory(String name) {
        return new PlatformClassId(BuiltinClassIds.categoryPackage, Surface2.of(name));
    }

    /**
     * Returns a new map from each value to its key in entry order. When two keys share a value,
     * the later entry overwrites the earlier one, so {a=1, b=1} becomes {1=b}.
     */
    public static final LinkedHashMap invertMap(LinkedHashMap map) {
        Iterable entries = (Iterable) map.entrySet();
        // The capacity from mapCapacity is raised to at least 16.
        int capacity = CollectionUtil.mapCapacity(CollectionUtil2.sizeOrDefault(entries, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap inverted = new LinkedHashMap(capacity);
        Iterable source = entries;
        for (Object element : source) {
            Object item = element;
            Map.Entry entry = (Map.Entry) item;
            LinkedHashMap target = inverted;
            target.put(entry.getValue(), entry.getKey());
        }
        return inverted;
    }

    /**
     * Places the result in the suffix id's package, with the given name followed by the suffix's
     * short name; Foo with suffix short name Bar gives FooBar.
     */
    public static final PlatformClassId appendToName(Surface2 surface2) {
        PlatformClassId suffixClassId = BuiltinClassIds.suffixClassId;
        return new PlatformClassId(suffixClassId.packageName, Surface2.of(surface2.asString().concat(suffixClassId.getShortName().asString())));
    }

    public static final PlatformClassId ofStringBinary(String name) {
        return new PlatformClassId(BuiltinClassIds.binaryPackage, Surface2.of(name));
    }

    /**
     * Keeps only the short name, prefixes it with U and puts it in the base package, whatever
     * package the input had.
     */
    public static final PlatformClassId withUPrefix(PlatformClassId classId) {
        return new PlatformClassId(BuiltinClassIds.basePackage, Surface2.of("U".concat(classId.getShortName().asString())));
    }

    /**
     * Below API 29 this calls the hidden Trace.asyncTraceBegin by reflection with the app tag, the
     * name cut to 127 characters and the cookie. endAsyncTrace must get the same cookie and name
     * to close the section.
     */
    public static final void beginAsyncTrace(int cookie, String sectionName) {
        if (Build.VERSION.SDK_INT >= 29) {
            TraceApi29.beginAsyncSection(cookie, truncateTo127(sectionName));
        } else {
            String sectionName2 = truncateTo127(sectionName);
            try {
                if (CompatUtils3.asyncTraceBeginMethod == null) {
                    CompatUtils3.asyncTraceBeginMethod = Trace.class.getMethod("asyncTraceBegin", Long.TYPE, String.class, Integer.TYPE);
                }
                Method method = CompatUtils3.asyncTraceBeginMethod;
                if (method == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                method.invoke(null, Long.valueOf(traceTagApp), sectionName2, Integer.valueOf(cookie));
            } catch (Exception e) {
                // Only exceptions raised inside the invoked method are rethrown or wrapped; lookup
                // failures return quietly, so the trace call is skipped.
                handleReflectionException(e);
            }
        }
    }

    public static final void endAsyncTrace(int cookie, String sectionName) {
        if (Build.VERSION.SDK_INT >= 29) {
            TraceApi29.endAsyncSection(cookie, truncateTo127(sectionName));
        } else {
            String sectionName2 = truncateTo127(sectionName);
            try {
                if (CompatUtils3.asyncTraceEndMethod == null) {
                    CompatUtils3.asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", Long.TYPE, String.class, Integer.TYPE);
                }
                Method method = CompatUtils3.asyncTraceEndMethod;
                if (method == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                method.invoke(null, Long.valueOf(traceTagApp), sectionName2, Integer.valueOf(cookie));
            } catch (Exception e) {
                handleReflectionException(e);
            }
        }
    }

    /**
     * Wraps the info when the device has the incorrect-info quirk or when the given resolution is
     * not reported as supported; info that is already wrapped is not wrapped again.
     */
    public static EncoderInfo wrapEncoderInfo(EncoderInfo result, Size resolution) {
        if (!(result instanceof EncoderInfoWrapper)) {
            if (SharedStateHolder2.instance.get(MediaCodecInfoReportIncorrectInfoQuirk.class) != null) {
                // The reported codec info is unreliable on this device
                result = new EncoderInfoWrapper(result);
            } else if (resolution == null || result.isSizeSupported(resolution.getWidth(), resolution.getHeight())) {
                // Supported as reported; keep unwrapped
            } else {
                resolution.toString();
                Objects.toString(result.getSupportedWidths());
                Objects.toString(result.getSupportedHeights());
                MediaUtils2.truncateTag("VideoEncoderInfoWrapper");
                result = new EncoderInfoWrapper(result);
            }
        }
        // Any wrapper, whether new or passed in, records the requested resolution as an extra
        // supported size.
        if (resolution != null && (result instanceof EncoderInfoWrapper)) {
            EncoderInfoWrapper wrapper = (EncoderInfoWrapper) result;
            wrapper.extraSupportedSizes.add(resolution);
        }
        return result;
    }

    /**
     * Returns null instead of throwing when the text is not JSON or lacks any of the three string
     * keys, because every Throwable becomes a ResultFailure.
     */
    public static WorkspaceData parseWorkspaceConfig(String callbackSource) {
        Object result;
        try {
            JSONObject json = new JSONObject(callbackSource);
            result = new WorkspaceData(Objects.requireNonNull(json.getString("workspaceName")), Objects.requireNonNull(json.getString("deptName")), Objects.requireNonNull(json.getString("transformUrl")));
        } catch (Throwable th) {
            result = new ResultFailure(th);
        }
        return (WorkspaceData) (result instanceof ResultFailure ? null : result);
    }

    /**
     * A RuntimeException cause is rethrown as is, and any other cause goes to
     * MultiTaskDispatcher.wrapInRuntime. Exceptions other than InvocationTargetException return
     * without effect.
     */
    public static void handleReflectionException(Exception exception) {
        if (exception instanceof InvocationTargetException) {
            Throwable cause = ((InvocationTargetException) exception).getCause();
            if (!(cause instanceof RuntimeException)) {
                MultiTaskDispatcher.wrapInRuntime(cause);
            } else {
                throw (RuntimeException) cause;
            }
        }
    }

    /**
     * Below API 29 the first call reads TRACE_TAG_APP and isTagEnabled by reflection and caches
     * both. A failure that is not rethrown makes the result false.
     */
    public static final boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceApi29.isEnabled();
        }
        try {
            if (CompatUtils3.isTagEnabledMethod == null) {
                CompatUtils3.traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                CompatUtils3.isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            Method method = CompatUtils3.isTagEnabledMethod;
            if (method == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Object enabled = method.invoke(null, Long.valueOf(traceTagApp));
            return ((Boolean) enabled).booleanValue();
        } catch (Exception e) {
            handleReflectionException(e);
            return false;
        }
    }

    /**
     * Blends blur radius, color and offset independently with the same fraction.
     */
    public static final TextShadow interpolateVector(TextShadow shadow1, TextShadow shadow2, float fraction) {
        return new TextShadow(StyleResolver.lerp(shadow1.blurRadius, shadow2.blurRadius, fraction), ColorUtils.lerpColor(fraction, shadow1.color, shadow2.color), CursorUtil.lerpOffset(fraction, shadow1.offset, shadow2.offset));
    }

    public static final String normalizeHttpsUrl(String sourceUrl) {
        String urlStr2;
        if (sourceUrl == null || StringUtils.isBlank(sourceUrl) || (urlStr2 = StringUtils.trim(sourceUrl).toString()).length() == 0) {
            return "about:blank";
        }
        int schemeIndex = StringUtils.indexOf(urlStr2, "://", 0, false, 6);
        // Without :// the protocol is empty, so scheme-less input such as a.b/c ends as
        // about:blank.
        String protocol = schemeIndex == -1 ? "" : urlStr2.substring(0, schemeIndex);
        boolean isHttps = protocol.equalsIgnoreCase("https");
        if (isHttps) {
            return urlStr2;
        }
        boolean isHttp = protocol.equalsIgnoreCase("http");
        if (!isHttp) {
            return "about:blank";
        }
        // Replace the 7-character "http://" prefix
        return "https://" + StringUtils.removeRange(0, 7, urlStr2).toString();
    }

    /**
     * Sets the value on success and otherwise the exception built from the Status; unlike
     * trySetResult, it reports nothing back.
     */
    public static void completeTask(Status status, Object processed, ErrorSink errorSink) {
        if (status.isSuccess()) {
            errorSink.setResult(processed);
            return;
        }
        Exception exception = AbstractSuspendTask.toException(status);
        errorSink.setException(exception);
    }

    /**
     * Each long packs two floats, the first in the high 32 bits and the second in the low 32 bits.
     * The pairs are multiplied by component, so (2, 3) times (4, 0.5) gives (8, 1.5).
     */
    public static final long multiplyPacked(long a, long b) {
        float unpack = Float.intBitsToFloat((int) (a >> 32)) * Float.intBitsToFloat((int) (b >> 32));
        float unpack2 = Float.intBitsToFloat((int) (4294967295L & a)) * Float.intBitsToFloat((int) (4294967295L & b));
        // Masking keeps a negative second float from sign-extending over the high half.
        return (((long) Float.floatToRawIntBits(unpack)) << 32) | (Float.floatToRawIntBits(unpack2) & 4294967295L);
    }

    /**
     * Strings of at most 127 characters are returned unchanged, and longer ones keep their first
     * 127, so a 200-character name becomes 127 characters.
     */
    public static String truncateTo127(String str) {
        Object kept = str.length() <= 127 ? str : null;
        if (kept == null) {
            String substring = str.substring(0, 127);
            return substring;
        }
        return (String) kept;
    }

    /**
     * Returns the sink's own try-set outcome, so the caller learns whether this call completed it.
     */
    public static boolean trySetResult(Status status, Object processed, ErrorSink errorSink) {
        if (status.isSuccess()) {
            return errorSink.task.trySetResult(processed);
        }
        Exception exception = AbstractSuspendTask.toException(status);
        return errorSink.trySetException(exception);
    }

    /**
     * If android.app.Application loads, the given classes are instantiated directly. Otherwise
     * ServiceLoader uses the given loader and falls back to the default one when that finds
     * nothing.
     */
    public static List loadServiceProviders(Class c, Iterable providerClasses, ClassLoader loader, AppDatabase2 comparator) {
        Iterable providers = null;
        try {
            Class.forName("android.app.Application", false, loader);
        } catch (Exception e) {
            ServiceLoader serviceLoader = ServiceLoader.load(c, loader);
            providers = serviceLoader;
            if (!serviceLoader.iterator().hasNext()) {
                providers = ServiceLoader.load(c);
            }
        }

        if (providers == null) {
            List list = new ArrayList();
            providers = list;
            // Each class needs a public no-argument constructor. Classes that are not subtypes of
            // c are skipped, and any other construction failure throws ServiceConfigurationError.
            for (Class providerClass : (Iterable<Class>) providerClasses) {
                Object obj = null;
                try {
                    Object provider = providerClass.asSubclass(c).getConstructor(null).newInstance(null);
                    obj = provider;
                } catch (ClassCastException e3) {
                    // Not an implementation of the service; skipped
                } catch (Throwable e4) {
                    throw new ServiceConfigurationError(String.format("Provider %s could not be instantiated %s", providerClass.getName(), e4), e4);
                }
                if (obj != null) {
                    list.add(obj);
                }
            }
        }

        List result = new ArrayList();
        for (Object o : providers) {
            result.add(o);
        }

        // Sorts in reverse of the ChainFactory ordering built from the comparator, then returns
        // the list read-only.
        Collections.sort(result, Collections.reverseOrder(new ChainFactory(comparator, 7)));
        return Collections.unmodifiableList(result);
    }

}
