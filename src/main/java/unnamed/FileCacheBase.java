/*
 * Groups unrelated static helpers: building and copying address builders, unwrapping inline serial
 * descriptors and picking an encoding mode from them, parsing colours, dimensions and tile modes,
 * resolving text units and applying colour, size and locale spans, starting threads, and appending
 * a dex file to a class loader through reflection. The encoding-mode choice relies on unwrapInline
 * to reach a map's real key descriptor. Instances carry only mode, which switches hashCode and
 * toString to the simple class name.
 */
package unnamed;

import android.os.LocaleList;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class FileCacheBase implements KindMarker
{
    /**
     * The only constructor sets this to 0, so case 0 of hashCode and toString applies and all
     * instances of one subclass share a hash code.
     */
    public final int mode;

    public FileCacheBase() {
        this.mode = 0;
    }

    /**
     * A null string fails the getClass check; otherwise the text is parsed into a fresh
     * AddressBuilder, which is then built.
     */
    public static final ParsedAddress buildFromString(final String s) {
        s.getClass();
        final AddressBuilder builder = new AddressBuilder();
        AddressParser.parseInto(builder, s);
        return builder.build();
    }

    /**
     * Contextual descriptors are checked and returned unchanged; an inline descriptor is replaced
     * by its element 0, recursively, until a non-inline one is reached. Both arguments must be
     * non-null.
     */
    public static final tce unwrapInline(final tce serialDescriptor, final ApiRequestHandler apiRequestHandler) {
        serialDescriptor.getClass();
        apiRequestHandler.getClass();
        if (MediaUtils2.areEqual(serialDescriptor.getKind(), ContextualKind.INSTANCE)) {
            DragCallback.checkContextual(serialDescriptor);
            return serialDescriptor;
        }
        if (serialDescriptor.isInline()) {
            return unwrapInline(serialDescriptor.g(0), apiRequestHandler);
        }
        return serialDescriptor;
    }

    // Disabled variants are the token colour with its alpha, composited over the theme surface.
    public static ColorSet defaultColors(final long activeContainer, final long activeContent, final long activeBorder,
            final long inactiveContainer, final long inactiveContent, final long inactiveBorder, final ComposeScope scope) {
        // Primary and secondary fill the fourth and eighth slots of the ColorSet, right after the
        // three active and the three inactive values the caller passes in.
        final long primary = ThemeColors.fromToken(ColorTokenValues.primaryColor, scope);
        final long secondary = ThemeColors.fromToken(ColorTokenValues.secondaryColor, scope);
        final long faded = ColorValues.withAlpha(ThemeColors.fromToken(ColorTokenValues.disabledColor, scope), ColorTokenValues.disabledAlpha);
        final CompositionKey key = ThemeLocals.COLOR_SCHEME;
        final long disabled = ColorMath.compositeOver(faded, ((ThemeValues) ((ComposerImpl) scope).consume(key)).colorScheme.surface);
        final long contentBase = ThemeColors.fromToken(ColorTokenValues.disabledContentColor, scope);
        final float contentAlpha = ColorTokenValues.disabledContentAlpha;
        final long disabledContent = ColorMath.compositeOver(ColorValues.withAlpha(contentBase, contentAlpha), ((ThemeValues) ((ComposerImpl) scope).consume(key)).colorScheme.surface);
        // UNSET fills the eleventh slot, so that entry gets no composited disabled colour.
        final long unset = ColorValues.UNSET;
        final long disabledSelected = ColorMath.compositeOver(ColorValues.withAlpha(ThemeColors.fromToken(ColorTokenValues.disabledSelectedColor, scope), ColorTokenValues.disabledSelectedAlpha), ((ThemeValues) ((ComposerImpl) scope).consume(key)).colorScheme.surface);
        final long disabledOutline = ColorMath.compositeOver(ColorValues.withAlpha(ThemeColors.fromToken(ColorTokenValues.disabledOutlineColor, scope), ColorTokenValues.disabledOutlineAlpha), ((ThemeValues) ((ComposerImpl) scope).consume(key)).colorScheme.surface);
        // The leading and trailing disabled colours reuse the content alpha instead of having
        // alpha tokens of their own.
        final long disabledLeading = ColorMath.compositeOver(ColorValues.withAlpha(ThemeColors.fromToken(ColorTokenValues.disabledLeadingColor, scope), contentAlpha), ((ThemeValues) ((ComposerImpl) scope).consume(key)).colorScheme.surface);
        final long disabledTrailing = ColorMath.compositeOver(ColorValues.withAlpha(ThemeColors.fromToken(ColorTokenValues.disabledTrailingColor, scope), contentAlpha), ((ThemeValues) ((ComposerImpl) scope).consume(key)).colorScheme.surface);
        final long disabledSupport = ColorMath.compositeOver(ColorValues.withAlpha(ThemeColors.fromToken(ColorTokenValues.disabledSupportColor, scope), ColorTokenValues.disabledSupportAlpha), ((ThemeValues) ((ComposerImpl) scope).consume(key)).colorScheme.surface);
        return new ColorSet(activeContainer, activeContent, activeBorder, primary, inactiveContainer, inactiveContent, inactiveBorder, secondary,
                disabled, disabledContent, unset, disabledSelected, disabledOutline, disabledLeading, disabledTrailing, disabledSupport);
    }

    // Accepts #RGB, #RGBA, #RRGGBB and #AARRGGBB.
    public static final int parseColor(final String s) {
        // Text without a leading '#' is reported through ArgumentErrors.raise.
        if (StringUtils2.startsWith(s, "#", false)) {
            final int length = s.length();
            if (length != 4) {
                if (length != 5) {
                    if (length != 7) {
                        if (length != 9) {
                            // Any other length, such as "#12", yields -16777216, which is
                            // 0xFF000000, opaque black.
                            return -16777216;
                        }
                        // The nine-character form is used as parsed, so its first two hex digits
                        // become the alpha byte.
                        return NumberParsing.parseHex(s.substring(1));
                    }
                    // Six digits give red, green and blue, and alpha is forced to FF.
                    return NumberParsing.parseHex(s.substring(1)) | 0xff000000;
                }
                // The four nibbles are each duplicated into one byte with the same multipliers as
                // the short form, from the top byte down, and the result is then ORed with
                // 0xFF000000.
                final int value = NumberParsing.parseHex(s.substring(1));
                return (value & 0xf) * 17 | ((value >> 12 & 0xf) * 285212672 | (value >> 8 & 0xf) * 1114112 | (value >> 4 & 0xf) * 4352)
                        | 0xff000000;
            }
            final int value = NumberParsing.parseHex(s.substring(1));
            // Multiplying a nibble by 17 duplicates it, and 0x110000 and 0x1100 place that copy in
            // the red and green bytes; for "#F80" this gives 0xFFFF8800.
            return (value & 0xf) * 17 | ((value >> 8 & 0xf) * 1114112 | (value >> 4 & 0xf) * 4352) | 0xff000000;
        }
        ArgumentErrors.raise("Invalid color value ".concat(s));
        return 0;
    }

    /**
     * Null gives 0; "12dp" gives 12; "24px" is converted through density.toDp; any other suffix
     * goes to StateErrors.raise. A bad number such as "xdp" makes Float.parseFloat throw
     * NumberFormatException.
     */
    public static final float parseDimension(final String s, final DensityScale density) {
        density.getClass();
        if (s == null) {
            return 0.0F;
        }
        if (StringUtils2.endsWith(s, "dp", false)) {
            return Float.parseFloat(StringSuffixes.removeSuffix(s, "dp"));
        }
        if (StringUtils2.endsWith(s, "px", false)) {
            return density.toDp(Float.parseFloat(StringSuffixes.removeSuffix(s, "px")));
        }
        StateErrors.raise("value should ends with dp or px");
        return 0.0F;
    }

    public static final int parseTileMode(final String s) {
        // The hash constants are the String hash codes of the three names, and equals confirms the
        // match, so a colliding string still reaches the error: clamp gives 0, repeated gives 1,
        // mirror gives 2.
        final int hashCode = s.hashCode();
        if (hashCode != -1073910849) {
            if (hashCode != -436781190) {
                if (hashCode == 94742715 && s.equals("clamp")) {
                    return 0;
                }
            } else if (s.equals("repeated")) {
                return 1;
            }
        } else if (s.equals("mirror")) {
            return 2;
        }
        StateErrors.raise("unknown tileMode: ".concat(s));
        return 0;
    }

    /**
     * UNSPECIFIED returns base unchanged; the first unit type is converted to pixels by
     * density.toPx; the second scales base, so a value of 1.5 with base 16 gives 24; any other
     * type gives NaN.
     */
    public static final float resolveTextUnit(final long unit, final float base, final DensityScale density) {
        if (TextUnits.equal(unit, TextUnits.UNSPECIFIED)) {
            return base;
        }
        final long type = TextUnits.typeOf(unit);
        if (TextUnitKind.matches(type, 4294967296L)) {
            return density.toPx(unit);
        }
        if (TextUnitKind.matches(type, 8589934592L)) {
            return TextUnits.valueOf(unit) * base;
        }
        return Float.NaN;
    }

    /**
     * Unlike resolveTextUnit, this has no UNSPECIFIED case. For the first unit type, at a font
     * scale of 1.05 or below the unit goes straight to pixels; above it, the result is base times
     * the ratio of the unit to base in sp, so 20 over 40 gives half of base. The second type
     * multiplies base by its value, and other types give NaN.
     */
    public static final float resolveScaledTextUnit(final long unit, final float base, final DensityScale density) {
        final long type = TextUnits.typeOf(unit);
        float factor;
        if (TextUnitKind.matches(type, 4294967296L)) {
            if (!(density.getFontScale() > 1.05)) {
                return density.toPx(unit);
            }
            final long baseUnit = density.toSp(base);
            factor = TextUnits.valueOf(unit) / TextUnits.valueOf(baseUnit);
        } else {
            if (!TextUnitKind.matches(type, 8589934592L)) {
                return Float.NaN;
            }
            factor = TextUnits.valueOf(unit);
        }
        return factor * base;
    }

    public static final void setColorSpan(final Spannable spannable, final long color, final int start, final int end) {
        // A colour equal to 16L adds no span; other colours are converted to ARGB and span start
        // to end with flag 33, SPAN_EXCLUSIVE_EXCLUSIVE.
        if (color != 16L) {
            spannable.setSpan(new ForegroundColorSpan(ColorMath.toArgb(color)), start, end, 33);
        }
    }

    /**
     * The first unit type gives an AbsoluteSizeSpan of rounded pixels (false means pixels, not
     * dip); the second gives a RelativeSizeSpan using the value as a multiplier; other types add
     * nothing.
     */
    public static final void setFontSizeSpan(final Spannable spannable, final long size, final DensityScale density, final int start, final int end) {
        final long type = TextUnits.typeOf(size);
        if (TextUnitKind.matches(type, 4294967296L)) {
            spannable.setSpan(new AbsoluteSizeSpan(MathUtils.roundToInt(density.toPx(size)), false), start, end, 33);
            return;
        }
        if (TextUnitKind.matches(type, 8589934592L)) {
            spannable.setSpan(new RelativeSizeSpan(TextUnits.valueOf(size)), start, end, 33);
        }
    }

    /**
     * A null group adds no span; otherwise the locales are gathered in group order into one
     * LocaleList.
     */
    public static final void setLocaleSpan(final Spannable spannable, final LocaleGroup localeGroup, final int start, final int end) {
        if (localeGroup != null) {
            final ArrayList list = new ArrayList<>(Iterables.sizeOrDefault(localeGroup, 10));
            for (final LocaleEntry entry : (List<LocaleEntry>) localeGroup.locales) {
                list.add(entry.locale);
            }
            final Locale[] locales = (Locale[]) list.toArray(new Locale[0]);
            final Locale[] copy = Arrays.copyOf(locales, locales.length);
            final LocaleList localeList = new LocaleList(copy);
            spannable.setSpan(new LocaleSpan(localeList), start, end, 33);
        }
    }

    /**
     * Polymorphic kinds map to POLY_OBJ and lists to LIST. For a map, the key descriptor is
     * element 0 after inline unwrapping: scalar or enum keys give MAP, and other keys give LIST
     * only when structuredMapKeys is on and throw invalidKeyKind otherwise. All remaining kinds
     * give OBJ.
     */
    public static final EncodingMode selectMode(final JsonFormat format, final tce descriptor) {
        format.getClass();
        descriptor.getClass();
        final FileCacheBase kind = descriptor.getKind();
        if (kind instanceof PolyKind) {
            return EncodingMode.POLY_OBJ;
        }
        if (MediaUtils2.areEqual(kind, CollectionKinds.LIST)) {
            return EncodingMode.LIST;
        }
        if (MediaUtils2.areEqual(kind, CollectionKinds.MAP)) {
            final tce keyDescriptor = unwrapInline(descriptor.g(0), format.handler);
            final FileCacheBase keyKind = keyDescriptor.getKind();
            if (!(keyKind instanceof ScalarKind) && !MediaUtils2.areEqual(keyKind, EnumKind.INSTANCE)) {
                if (!format.config.structuredMapKeys) {
                    throw EncodingErrors.invalidKeyKind(keyDescriptor);
                }
                return EncodingMode.LIST;
            }
            return EncodingMode.MAP;
        }
        return EncodingMode.OBJ;
    }

    /**
     * Host, pathSegments and fragment must be non-null. The target gets the same pathSegments list
     * reference, while the parameters go into a new ParameterMap with a fresh ParameterView over
     * it instead of reusing the source's map.
     */
    public static final void copyBuilder(final AddressBuilder target, final AddressBuilder source) {
        target.getClass();
        source.getClass();
        target.protocol = source.protocol;
        final String host = source.host;
        host.getClass();
        target.host = host;
        target.setPort(source.port);
        final List pathSegments = source.pathSegments;
        pathSegments.getClass();
        target.pathSegments = pathSegments;
        target.user = source.user;
        target.password = source.password;
        final ParameterMap parameters = new ParameterMap(1);
        ParameterUtils.appendAll(parameters, source.encodedParameters);
        target.encodedParameters = parameters;
        target.parameters = new ParameterView(parameters, 22);
        final String fragment = source.fragment;
        fragment.getClass();
        target.fragment = fragment;
        target.trailingQuery = source.trailingQuery;
    }

    /**
     * Bit 8 of flags drops the name even when one is given; the thread is started before it is
     * returned.
     */
    public static LambdaThread startThread(String name, final Block block, final int flags) {
        if ((flags & 8) != 0) {
            name = null;
        }
        final LambdaThread thread = new LambdaThread(block, 2);
        if (name != null) {
            thread.setName(name);
        }
        thread.start();
        return thread;
    }

    // Appends the dex file to the class loader's dex path list unless it is already there.
    public static boolean installDex(final ClassLoader loader, final File optimizedDir, final File dexFile, final boolean skipOptimization,
            final InstallHandle handle, final String elementFileField, final DexOptimizer optimizer) {
        // Collects the IOExceptions that makePathElements reports instead of throwing.
        final ArrayList suppressed = new ArrayList<>();
        // The loader's pathList field is read reflectively; a failure becomes a
        // ReflectionException naming the field and the loader's class.
        final Field field = ReflectionUtils.findField(loader, "pathList");
        Object pathList;
        try {
            pathList = Object.class.cast(field.get(loader));
        } catch (final Exception e) {
            final String fieldName = field.getName();
            final String ownerType = loader.getClass().getName();
            final String valueType = Object.class.getName();
            final String message = Strings.builderOf("Failed to get value of field ", fieldName, " of type ", ownerType, " on object of type ")
                    .append(valueType).toString();
            throw new ReflectionException(message, e);
        }
        final FieldAccessor dexElements = ReflectionUtils.fieldAccessor(Object.class, pathList, "dexElements");
        // Each existing element's File is read from the field named by elementFileField, so that
        // the check below can compare by File equality.
        final List elements = Arrays.asList((Object[]) dexElements.get());
        final ArrayList files = new ArrayList<>();
        for (final Object element : elements) {
            final Field elementField = ReflectionUtils.findField(element, elementFileField);
            Object value;
            try {
                value = File.class.cast(elementField.get(element));
            } catch (final Exception e) {
                final String fieldName = elementField.getName();
                final String ownerType = element.getClass().getName();
                final String valueType = File.class.getName();
                final String message = Strings.builderOf("Failed to get value of field ", fieldName, " of type ", ownerType, " on object of type ")
                        .append(valueType).toString();
                throw new ReflectionException(message, e);
            }
            files.add((File) value);
        }
        // A file already on the path returns true with nothing changed.
        if (!files.contains(dexFile)) {
            int i = 0;
            // Unless skipOptimization is set, the optimizer must succeed; on failure false is
            // returned and no element is added.
            if (!skipOptimization && !optimizer.optimize(pathList, dexFile, optimizedDir)) {
                "Should be optimized ".concat(String.valueOf(dexFile.getPath()));
                return false;
            }
            final Class listClass = List.class;
            final Set set = Collections.singleton(dexFile);
            // New elements are built for the single file with optimizedDir and appended to
            // dexElements before any reported error is examined.
            dexElements.addAll(Arrays.asList((Object[]) ReflectionUtils.invokeMethod(pathList, "makePathElements", listClass, new ArrayList<>(set), optimizedDir, List.class,
                    suppressed)));
            // Each collected error is logged under the tag SplitCompat, attached to one
            // InstallFailure and added to dexElementsSuppressedExceptions, and then the failure is
            // thrown, even though the elements were already appended.
            if (!suppressed.isEmpty()) {
                final InstallFailure failure = new InstallFailure("DexPathList.makeDexElement failed", 29);
                final int size = suppressed.size();
                for (; i < size; i++) {
                    final Object[] args = new Object[1];
                    final IOException e = (IOException) suppressed.get(i);
                    args[0] = e;
                    Log.e("SplitCompat", "DexPathList.makeDexElement failed", e);
                    try {
                        final Class[] parameterTypes = {Throwable.class};
                        // addSuppressed is called reflectively, and any exception from that call
                        // is ignored, so the remaining errors are still logged.
                        Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(failure, args);
                    } catch (final Exception e2) {}
                }
                ReflectionUtils.fieldAccessor(IOException.class, pathList, "dexElementsSuppressedExceptions").addAll(suppressed);
                throw failure;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        switch (this.mode) {
            default: {
                return super.hashCode();
            }
            case 0: {
                // With mode 0 the hash comes from the simple class name that toString returns.
                return this.toString().hashCode();
            }
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            default: {
                return super.toString();
            }
            case 0: {
                final Class<? extends FileCacheBase> type = this.getClass();
                // The simple name comes from the class object looked up through
                // ReflectionHolder.factory and must be non-null.
                final String s = ReflectionHolder.factory.classOf(type).simpleName();
                s.getClass();
                return s;
            }
        }
    }
}
