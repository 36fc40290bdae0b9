/*
 * Static helpers of unrelated kinds: null checks, string and hash building, collection steps, view
 * and resource lookups, camera surface config setup and resource closing. Each method works only
 * on its arguments, and the class keeps no state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ViewAndMathUtils {
    /**
     * Throws NullPointerException at the first null argument, checked left to right; otherwise
     * does nothing.
     */
    public static void requireAllNonNull(NoArgFunction noArgFunction, UnaryFunction unaryFunction, Object zPlatformOnListUIHandler, ZPlatformOnNavigationHandler zPlatformOnNavigationHandler) {
        noArgFunction.getClass();
        unaryFunction.getClass();
        zPlatformOnListUIHandler.getClass();
        zPlatformOnNavigationHandler.getClass();
    }

    public static void bindPairedFlows(SurfaceImageFormat imageFormat, CaptureMode2 captureMode, SurfaceConfigList configList, SurfaceImageFormat imageFormat2, CaptureMode2 captureMode2) {
        StreamUseCaseValue streamUseCase = SurfaceConfigDefaults.defaultStreamUseCase;
        // Both entries share the default stream use case, and the first format and mode pair is
        // added before the second.
        configList.add(AppDatabase2.create(imageFormat, captureMode, streamUseCase));
        configList.add(AppDatabase2.create(imageFormat2, captureMode2, streamUseCase));
    }

    public static void setRoundedBackground(GradientDrawable gradientDrawable, float f, int i) {
        gradientDrawable.setCornerRadius(f);
        gradientDrawable.setColor(i);
        gradientDrawable.mutate();
    }

    /**
     * Closes or releases the argument and rethrows anything thrown, checked exceptions included,
     * through sneakyThrow, so failures reach the caller.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        try {
            if (autoCloseable instanceof AutoCloseable) {
                autoCloseable.close();
                return;
            }
            if (autoCloseable instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) autoCloseable;
                if (executorService != ForkJoinPool.commonPool()) {
                    boolean isTerminated = executorService.isTerminated();
                    if (!isTerminated) {
                        executorService.shutdown();
                        boolean interrupted = false;
                        while (!isTerminated) {
                            try {
                                isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException unused) {
                                if (!interrupted) {
                                    executorService.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }
            if (autoCloseable instanceof TypedArray) {
                ((TypedArray) autoCloseable).recycle();
                return;
            }
            if (autoCloseable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) autoCloseable).release();
                return;
            }
            if (autoCloseable instanceof MediaDrm) {
                ((MediaDrm) autoCloseable).release();
                return;
            }
            // An argument that matches no branch, such as null, reaches throwIllegalArgument, and
            // whatever that throws is rethrown by the catch.
            TransportQueryHelper.throwIllegalArgument();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static double sinScaleOffset(double d, double d2, double d3) {
        // d is in radians. Example: d = pi/2, d2 = 2 and d3 = 1 give 1*2+1 = 3.
        return Math.sin(d) * d2 + d3;
    }

    public static int hashMixFloat(int i, float f, int i2) {
        // Adds the float's hash to the running value i, then multiplies by i2, wrapping on int
        // overflow; to chain steps, pass the previous result as i.
        return (Float.hashCode(f) + i) * i2;
    }

    public static int hashMixString(int i, int i2, String str) {
        // Same step for a string, and a null str throws NullPointerException.
        return (str.hashCode() + i) * i2;
    }

    public static int hashMixBoolean(int i, int i2, boolean z) {
        // Example: Boolean.hashCode(true) is 1231, so (1, 31, true) gives (1231+1)*31 = 38192,
        // while false uses 1237.
        return (Boolean.hashCode(z) + i) * i2;
    }

    public static ReflectType putAndResolve(ClassResolver classResolver, Class cls, LinkedHashMap linkedHashMap, EmptyItemList emptyList, Class cls2) {
        // Any entry already stored under the resolved cls is replaced; the returned type comes
        // from cls2 and is not stored.
        linkedHashMap.put(classResolver.resolve(cls), emptyList);
        return classResolver.resolve(cls2);
    }

    public static ValueProvider3 wrapLongRequest(long j, DelegatingProvider delegatingProvider) {
        // j is wrapped in a Color2 before delegation, and the provider's result is returned as is.
        return delegatingProvider.provide(new Color2(j));
    }

    public static ResultHolder2 requireNonNullWrapper(Object obj) {
        // throwIfFailed runs first, so a new ResultHolder2(0) is built only when it returns
        // normally.
        FormUtils.throwIfFailed(obj);
        return new ResultHolder2(0);
    }

    public static Resources addStringAndGetResources(Resources resources, int i, ArrayList arrayList, Context context) {
        // The string comes from the given resources, but the returned Resources come from context
        // and may be a different object.
        arrayList.add(resources.getString(i));
        return context.getResources();
    }

    public static View getCurrentFocusView(com.zoho.creator.ui.form.FormFieldLayout fieldLayout) {
        Activity mActivity = fieldLayout.getMActivity();
        // A null activity throws NullPointerException, and a non-null one may still return null
        // when nothing has focus.
        mActivity.getClass();
        return mActivity.getCurrentFocus();
    }

    public static Object getFieldEntry(com.zoho.creator.ui.form.FormFieldLayout fieldLayout, int i) {
        return fieldLayout.getZcField().options.get(i);
    }

    public static Object getPatternData(ZPlatformContentPatternData zPlatformContentPatternData, ArrayList arrayList) {
        // Both arguments must be non-null, and the result comes only from the pattern data object.
        zPlatformContentPatternData.getClass();
        arrayList.getClass();
        return zPlatformContentPatternData.getData();
    }

    public static String buildFiveParts(int i, int i2, String str, String str2, String str3) {
        // Output order differs from parameter order: (3, 4, "w=", ",h=", ")") gives "w=3,h=4)".
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        sb.append(str3);
        return sb.toString();
    }

    public static String toUtf8String(ByteStringValue byteStringValue, ByteStringValue byteStringValue2) {
        // Only the first value is null-checked and converted; the second goes to
        // checkByteStringIsUtf8 before that.
        byteStringValue.getClass();
        MessageLiteBase.checkByteStringIsUtf8(byteStringValue2);
        return byteStringValue.toUtf8();
    }

    public static String appendObject(FilePath filePath, String str) {
        // A null str throws NullPointerException from the StringBuilder constructor, while a null
        // filePath is appended as the text null.
        StringBuilder sb = new StringBuilder(str);
        sb.append(filePath);
        return sb.toString();
    }

    public static String appendUri(Uri uri, String str) {
        // Same shape as appendObject: str first, then the Uri's string form.
        StringBuilder sb = new StringBuilder(str);
        sb.append(uri);
        return sb.toString();
    }

    public static String appendIntAndChar(String str, int i, char c) {
        // Example: ("id", 7, ';') gives "id7;".
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String appendTwoValues(String str, TableSchema tableSchema, String str2, TableSchema tableSchema2) {
        // Parts are joined as str, schema, str2, schema2, each schema through its string form.
        StringBuilder sb = new StringBuilder(str);
        sb.append(tableSchema);
        sb.append(str2);
        sb.append(tableSchema2);
        return sb.toString();
    }

    public static String concat(String str, String str2) {
        // Null on either side becomes the text null instead of throwing.
        return str + str2;
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        // The passed builder is changed in place, and its whole content is returned, not just the
        // two appended strings.
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendListAndChar(StringBuilder sb, List list, char c) {
        // The list is appended in its string form, for example [a, b], then c, and the caller's
        // builder keeps these additions.
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }

    public static String appendBooleanAndChar(StringBuilder sb, boolean z, char c) {
        // z is appended as the text true or false.
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    public static LinkedHashSet putAndNewSet(LinkedHashMap linkedHashMap, String str, ColumnSchema columnSchema) {
        // Any earlier value under str is replaced; the returned set is new and empty and unrelated
        // to the map.
        linkedHashMap.put(str, columnSchema);
        return new LinkedHashSet();
    }

    public static LinkedHashSet addAndNewSet(LinkedHashSet linkedHashSet, ForeignKeyInfo foreignKeyInfo) {
        // An item equal to one already present is not added again, and the returned set is new and
        // empty.
        linkedHashSet.add(foreignKeyInfo);
        return new LinkedHashSet();
    }

    public static List splitWithLimit(int i, String str, String str2) {
        // A new Logger5 is built from str on each call, and i and str2 go to its split.
        return new Logger5(str).split(i, str2);
    }

    public static List subListFromIterator(ListIterator listIterator, int i, List list) {
        // The count passed to take is the iterator's next index plus i, so nextIndex 2 and i 3
        // give 5.
        return ListUtils3.take(list, listIterator.nextIndex() + i);
    }

    public static void invokeAndPair(int i, TwoArgFunction twoArgFunction, ComposeContextImpl composeContext, boolean z, boolean z2) {
        // The function runs first with the boxed i, then z and z2 are reported to changedBoolean
        // in that order.
        twoArgFunction.invoke(composeContext, Integer.valueOf(i));
        composeContext.changedBoolean(z);
        composeContext.changedBoolean(z2);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Always throws; callers write throw sneakyThrow(...) so their code path visibly ends
        // there.
        throw (T) thrown;
    }
}
