/*
 * Unrelated static helpers: string concatenation onto new or given builders, Kotlin-style null
 * checks, SQL execution, display-unit conversion, small integer arithmetic, map lookups and a few
 * composer calls. No helper keeps state; each works only on its arguments.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;

public abstract class StringFormatter {
    /**
     * Runs the four statements in argument order as separate calls. If one throws, the later ones
     * are not run, and this method opens no transaction around them.
     */
    public static void executeSqlStatements(SupportSQLiteDatabase db, String sql1, String sql2, String sql3, String sql4) {
        db.execSQL(sql1);
        db.execSQL(sql2);
        db.execSQL(sql3);
        db.execSQL(sql4);
    }

    public static void logError(String prefix, String message, String tag) {
        // The logged text is prefix immediately followed by message, with no separator.
        Log.e(tag, new StringBuilder(prefix).append(message).toString());
    }

    public static void requireNonNullStrings(String s1, String s2, String s3, String s4, String s5) {
        // Checks run left to right and the first null throws NullPointerException, so later
        // arguments are not inspected.
        kotlin.jvm.internal.Intrinsics.checkNotNull(s1);
        kotlin.jvm.internal.Intrinsics.checkNotNull(s2);
        kotlin.jvm.internal.Intrinsics.checkNotNull(s3);
        kotlin.jvm.internal.Intrinsics.checkNotNull(s4);
        kotlin.jvm.internal.Intrinsics.checkNotNull(s5);
    }

    public static String concatThree(String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(middle).append(suffix).toString();
    }

    public static float applyDimension(Context ctx, int unit, float value) {
        // Converts through the context's display metrics, e.g. COMPLEX_UNIT_DIP with 8 on a
        // density of 2 gives 16 pixels.
        return TypedValue.applyDimension(unit, value, ctx.getResources().getDisplayMetrics());
    }

    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        // Integer division truncates before the offset is added: (7, 3, 2, 1) gives 21 / 2 = 10,
        // then 11. The product can overflow int, and a divisor of 0 throws ArithmeticException.
        return ((value * multiplier) / divisor) + offset;
    }

    public static int combineHash(HashedKey key, int offset, int factor) {
        return (key.hashCode() + offset) * factor;
    }

    public static int getLocalNameOrdinal(Attributes attributes, int index) {
        // Maps the attribute's local name to an XmlElementKind constant and returns that
        // constant's position in the enum.
        return XmlElementKind.fromName(attributes.getLocalName(index)).ordinal();
    }

    public static ErrorCodeException configureLayout(ComposerImpl composer, int key, boolean flag) {
        composer.startGroup(key);
        composer.recordChange(flag);
        // The exception is created and returned, not thrown.
        return new ErrorCodeException(17, false);
    }

    public static CreationExtras obtainViewModel(androidx.fragment.app.o fragment, ViewModelStore store, LifecycleOwner owner) {
        // Returns only the fragment's default creation extras; store and owner are null-checked
        // and otherwise unused.
        CreationExtras extras = ViewModelUtils.getDefaultExtras(fragment);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(store, "store");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extras, "extras");
        return extras;
    }

    public static Object getNonNullValue(int key, HashMap map) {
        // The key is boxed to Integer for the lookup, and a missing key or a null stored value
        // throws.
        Object value = map.get(Integer.valueOf(key));
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    public static Object getNonNullAnimatedValue(ValueAnimator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(animator);
        Object value = animator.getAnimatedValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    public static String concatWithInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatIntAndTwo(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static String concatWithClass(Class c, String prefix) {
        return new StringBuilder(prefix).append(c).toString();
    }

    /**
     * This and the other helpers that take a builder change it in place, and the returned string
     * includes whatever the builder already held.
     */
    public static String appendCanonicalName(Class c, StringBuilder builder) {
        builder.append(c.getCanonicalName());
        return builder.toString();
    }

    public static String toLowerCaseDefault(String input) {
        String lowered = input.toLowerCase(Locale.getDefault());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowered, "toLowerCase(...)");
        return lowered;
    }

    public static String replaceAllRegex(String regex, String input, String replacement) {
        // The pattern comes first and the input second; $ and backslash in the replacement are
        // read as group references and escapes.
        String replaced = input.replaceAll(regex, replacement);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(replaced, "replaceAll(...)");
        return replaced;
    }

    public static String concatFour(String prefix, String middle1, String middle2, String suffix) {
        return prefix + middle1 + middle2 + suffix;
    }

    public static String concatFive(String prefix, String middle1, String middle2, String middle3, String suffix) {
        return new StringBuilder(prefix).append(middle1).append(middle2).append(middle3).append(suffix).toString();
    }

    public static String appendIntAndChar(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static String appendThreeAndGet(StringBuilder builder, String s1, String s2, String s3) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        return builder.toString();
    }

    public static StringBuilder builderWithLong(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildFive(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    public static ArrayList newArrayList(List elements) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elements, "elements");
        // Returns a new empty list; elements is only null-checked and none of its items are added.
        return new ArrayList();
    }

    public static void putTwoChars(char firstValue, HashMap map, String firstKey, char secondValue, String secondKey) {
        // Keys and values arrive interleaved, and if both keys are equal the second value replaces
        // the first.
        map.put(firstKey, Character.valueOf(firstValue));
        map.put(secondKey, Character.valueOf(secondValue));
    }

    public static void appendFour(int first, int second, String firstText, String secondText, StringBuilder builder) {
        // Appends in the order first, firstText, second, secondText, e.g. (3, 4, "x", "y") adds
        // 3x4y.
        builder.append(first);
        builder.append(firstText);
        builder.append(second);
        builder.append(secondText);
    }

    public static void setTimestamp(long value, MutableState2 state) {
        // Each call wraps the long in a new ColorScheme before storing it in the state.
        state.setValue(new ColorScheme(value));
    }

    public static void applyLayoutParams(ComposerImpl composer, int key, ModifierCompanion modifier, float size, ComposerImpl target) {
        // The group is opened on composer while the sized modifier is emitted into target, which
        // may be a different composer.
        composer.startGroup(key);
        LayoutEmitter.emit(target, DpSizeBuilder.build(modifier, size));
    }

    public static void setThreeFlags(ComposerImpl composer, boolean first, boolean second, boolean third) {
        composer.recordChange(first);
        composer.recordChange(second);
        composer.recordChange(third);
    }
}
