/*
 * Static helpers used elsewhere in the program: string building, small math, null checks, drawable
 * and path setup, form and player shortcuts, and a cleanup routine for closeable resources. Most
 * are one or two calls with no shared state. closeQuietly is the exception: it chooses a release
 * method by runtime type and rethrows any failure unchecked.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.zoho.creator.ui.form.FormFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ObjectUtils {
    public static String getStringResource(String key) {
        return CreatorApiClient.getResourceBundle().getString(key);
    }


    /**
     * Adds both ints to the string's length, for example "abc" with 2 and 5 gives 10.
     */
    public static int lengthPlus(int part1, int part2, String format) {return format.length() + part1 + part2;}

    public static Map unmodifiableCopy(HashMap hashMap) {
        // Copies into a new HashMap before wrapping, so later changes to the argument do not show
        // in the result.
        return Collections.unmodifiableMap(new HashMap
                (hashMap));
    }

    public static ClassCastException classCastError(Object ns) {
        // Only dereferences ns, so null throws NullPointerException before the exception is built.
        ns.getClass();
        return new ClassCastException();
    }

    public static HashMap singletonMap(Class type, TypeBinding value) {
        HashMap map = new HashMap();
        map.put(type, value);
        return map;
    }

    public static GradientDrawable createShapeDrawable(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }
     public static float divideOffset(float v1, float v2, float v3, float v4){
        // Computes (v3 - v1 * v2) / v4. For example, 2, 3, 10 and 2 give (10 - 6) / 2 = 2. A zero
        // v4 yields infinity or NaN, not an exception.
        return (v3 - (v1 * v2)) / v4;
    }
    public static boolean bundleHasKey(String key, String value, Bundle bundle) {
        // bundle and key are only null-checked, and the containsKey lookup uses value.
        bundle.getClass();
        key.getClass();
        return bundle.containsKey(value);
    }

    public static void drawVerticalClosedPath(PathBuilder2 path, float alphaMultiplier, float alphaThreshold, float themeVariant) {
        // Moves to (alphaMultiplier, alphaThreshold), draws vertically by themeVariant and closes
        // the path.
        path.addMoveTo(alphaMultiplier, alphaThreshold);
        path.addRelativeVerticalTo(themeVariant);
        path.addClosePath();
    }

    public static void subscribeTo(String tag, CameraController controller) {
        controller.submit(new TaggedRequest(tag, 0));
    }

    public static void requireNonNulls(String id, String text, String type) {
        // Each getClass call throws NullPointerException for a null argument.
        id.getClass();
        text.getClass();
        type.getClass();
    }
    public static void resetAndSeek(ThemeWrapper wrapper, long positionMs) {
        // The controller is reset before seeking, so the seek applies to the reset state.
        wrapper.getController().reset();
        wrapper.seekTo(positionMs);
    }

    public static androidx.fragment.app.a createFragmentTransaction(androidx.fragment.app.y fragmentManager, androidx.fragment.app.y callback) {
        fragmentManager.getClass();
        return new androidx.fragment.app.a(callback);
    }
    public static void configureForm(FormField fieldList, FormFragment parentList, boolean isEnabled, int columns, boolean saveDraftAutomatically) {
        // Dependencies are applied first, then form state is updated, then the editable flag is
        // set from the last argument.
        fieldList.applyDependencies();
        FormActionCallbacks.updateFormState(parentList, isEnabled, columns);
        parentList.setEditable(saveDraftAutomatically);
    }
    public static Object getFromEnd(int maxTrackedRequests, List recentRequests) {
       // Counts back from the end: size 5 and 1 give index 4, the last item. A count of 0 or above
       // the size is out of range, and List.get throws IndexOutOfBoundsException.
       return recentRequests.get(recentRequests.size() - maxTrackedRequests);
    }

    /**
     * Releases obj by runtime type: AutoCloseable is tried first, then ExecutorService,
     * TypedArray, MediaMetadataRetriever and MediaDrm. Any other type goes to
     * throwIllegalArgument. Every failure is rethrown through sneakyThrow, not swallowed.
     */
    public static void closeQuietly(Object obj) {
        try {
            if (obj instanceof AutoCloseable) {
                ((AutoCloseable) obj).close();
            } else if (obj instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) obj;
                // The common ForkJoinPool is left running.
                if (executorService != ForkJoinPool.commonPool()) {
                    boolean isTerminated = executorService.isTerminated();
                    if (!isTerminated) {
                        executorService.shutdown();
                        boolean interrupted = false;
                        // Waits in one-day steps until terminated. The first interrupt switches to
                        // shutdownNow, and later interrupts only continue the wait.
                        while (!isTerminated) {
                            try {
                                isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    executorService.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            // The interrupt is restored once waiting ends, so callers can still
                            // see it.
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } else if (obj instanceof TypedArray) {
                ((TypedArray) obj).recycle();
            } else if (obj instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) obj).release();
            } else if (obj instanceof MediaDrm) {
                ((MediaDrm) obj).release();
            } else {
                TransportQueryHelper.throwIllegalArgument();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static String concatWithChar(char ch, String str, String str2) {
        // Order is str, str2, then ch. For example, '!', "a" and "b" give "ab!".
        return new StringBuilder(str).append(str2).append(ch).toString();
    }


    public static String appendFloatAndString(float f, String str, StringBuilder sb) {
        sb.append(f);
        sb.append(str);
        return sb.toString();
    }


    public static String concatIntString(int i, String str, String str2) {
        // The int comes last: 3, "a" and "b" give "ab3".
        return str + str2 + i;
    }

    public static StringBuilder buildMixedString(int i, String format1, String format2, String format3, String format4) {
        return new StringBuilder(format1).append(format2).append(format3).append(i).append(format4);
    }

    public static String appendIntAndString(int i, String str2, StringBuilder stb){
        stb.append(i);
        stb.append(str2);

        return stb.toString();
    }

    public static StringBuilder buildIntPairString(int i, int i2, String str, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder buildIntString(int arg2, String param1, String text) {
        return new StringBuilder(param1).append(arg2).append(text);
    }
    public static String concatPair(String prefix, String value) {return new StringBuilder(prefix).append(value).toString();}

    public static String concatQuad(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static int hashTimes(int n, int baseId, List first) {
        // Adds n to the list's hash, then multiplies. An empty list hashes to 1, so n 2 and baseId
        // 3 give 9.
        return (first.hashCode() + n) * baseId;
    }

    public static StringBuilder buildFloatPairString(String firstSuffix, float firstValue, String secondPrefix, float secondValue, String secondSuffix) {
        return new StringBuilder(firstSuffix).append(firstValue).append(secondPrefix).append(secondValue).append(secondSuffix);
    }
    public static void logInt(int x, String tag) {
        AnimatorListener.log(new StringBuilder(tag).append(x).toString());
    }
    public static StringBuilder buildStringQuint(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String appendLongAndChar(StringBuilder sb, long value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast to T, so the checked throwable is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
