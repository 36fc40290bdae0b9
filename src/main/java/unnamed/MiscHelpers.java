/*
 * Collects static helpers for a Compose UI, binary data and background work, plus an abstract
 * curve contract that the objects from createInterpolator implement. Border insets go through
 * resolveBorderStroke, which parses and clamps each side into a DefaultFlowOrder;
 * applyOptionalBorder attaches that to a modifier, and resolvePaddingValues turns it into pixels
 * through resolveDimension. encodeBase64 gets its codec from resolveBase64Flags and validates
 * ranges with checkRangeIndices. The write and read byte helpers mirror each other for a chosen
 * byte order. splitNalUnits uses findNalUnitStart to hop between start codes in a read-only view
 * of a ByteBuffer. AnimatedBorderContainer and resolveFontFamilyScope keep lambdas and merged
 * styles in the composer's remembered slots, and cachedOutlinedImage is static state that
 * getOutlinedImage fills on first use.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.camera.camera2.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.work.impl.WorkDatabase;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class MiscHelpers implements Transformer2 {

    /**
     * Written by getOutlinedImage on its first call and returned by every later call.
     */
    public static ParagraphInput cachedOutlinedImage;
    public static SharedState sharedState;
    public static final ComposableLambda3 defaultSpringSpec;
    public static final ConstantBooleanValue noneTransform;
    public static final AlignmentLambda alignBottomModifier;
    public static final AlignmentLambda alignLeftModifier;
    public static final AlignmentLambda alignRightModifier;
    public static final AlignmentLambda alignTopModifier;

    static {
        defaultSpringSpec = new ComposableLambda3(129723503, false, new ComposableBlock(3));
        noneTransform = new ConstantBooleanValue(false);
        // Built once at class load, so every applyAlign call wraps the same shared AlignmentLambda
        // instance in a fresh AlignmentElement.
        alignTopModifier = new AlignmentLambda(20);
        alignBottomModifier = new AlignmentLambda(21);
        alignLeftModifier = new AlignmentLambda(18);
        alignRightModifier = new AlignmentLambda(19);
    }

    public MiscHelpers(String label) {}

    public MiscHelpers() {}

    /**
     * Draws a canvas whose draw lambda receives color and valueProvider, and adds pointer input
     * and semantics only when onClick is non-null. Each remembered lambda sits in its own composer
     * slot, so the order of the rememberedValue calls must stay the same across recompositions.
     */
    public static final void AnimatedBorderContainer(String label, Modifier modifier, Function0 onClick, Function0 valueProvider, long color, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2078815310);
        // Packs one three-bit slot per parameter onto the caller's bits: label in 0xe (4 changed,
        // 2 same), modifier fixed at 0x30, onClick in 0x380 (256 or 128), valueProvider in 0x1c00
        // (2048 or 1024) and color in 0xe000 (16384 or 8192).
        int dirty = changed | (composerImpl.changed(label) ? 4 : 2) | 0x30 | (composerImpl.changedInstance(onClick) ? 256 : 128)
                | (composerImpl.changedInstance(valueProvider) ? 2048 : 1024)
                | (composerImpl.changedLong(color) ? 16384 : 8192);
        Modifier resolvedModifier;
        // Mask 0x2493 keeps bit 0 and the 'same' bit of each slot (2, 0x10, 0x80, 0x400, 0x2000).
        // The result is 9362 (0x2492) only when bit 0 is clear and every slot shows its 'same'
        // bit; any other value passes true, so the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            composerImpl.startDefaults();
            Modifier content = Modifiers.Companion;
            // The passed modifier survives only when the caller sets bit 0 of changed and defaults
            // are still valid. Otherwise resolvedModifier becomes the empty Modifiers.Companion
            // chain.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                resolvedModifier = modifier;
            } else {
                resolvedModifier = content;
            }
            composerImpl.endDefaults();
            // 16L is the unspecified color: nothing is drawn then
            if (color != 16L) {
                // Separate replace-group keys for the drawing, clickable and empty branches keep
                // the slot layouts of these paths apart when color or onClick changes between
                // calls.
                composerImpl.startReplaceGroup(-853219337);
                ComposerEmptyMarker empty = ComposerEmpty.EMPTY;
                if (onClick != null) {
                    composerImpl.startReplaceGroup(-853120974);
                    // onClickChanged is 1 only when onClick's slot equals 256, the 'changed'
                    // pattern. In that case the PointerInputHandler is rebuilt; otherwise the
                    // remembered one is reused, unless the slot still holds the empty marker.
                    int onClickBits = dirty & 0x380;
                    int onClickChanged = onClickBits == 256 ? 1 : 0;
                    Object handler = composerImpl.rememberedValue();
                    if (onClickChanged != 0 || handler == empty) {
                        handler = new PointerInputHandler(onClick, 5);
                        composerImpl.updateRememberedValue(handler);
                    }
                    Modifier pointerModifier = PointerInputModifiers.pointerInput(content, onClick, (PointerInputEventHandler) handler);
                    // The semantics lambda captures both label and onClick, so it is rebuilt when
                    // either slot reports a change: label's slot equal to 4 or onClick's slot
                    // equal to 256.
                    int semanticsChanged = ((dirty & 0xe) == 4 ? 1 : 0) | (onClickBits == 256 ? 1 : 0);
                    Object semanticsBlock = composerImpl.rememberedValue();
                    if (semanticsChanged != 0 || semanticsBlock == empty) {
                        semanticsBlock = new DispatchingLambda2(18, label, onClick);
                        composerImpl.updateRememberedValue(semanticsBlock);
                    }
                    content = FlowAttachUtil.semantics(pointerModifier, true, (Function1) semanticsBlock);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(-852623672);
                    composerImpl.end(false);
                }
                // The order of the chain is the caller's modifier, then the shared
                // DEFAULT_MODIFIER, then the pointer and semantics chain. That last part stays the
                // empty companion when onClick is null.
                Modifier canvasModifier = resolvedModifier.then(BorderContainer_commonMain_releaseKt.DEFAULT_MODIFIER).then(content);
                // The draw lambda is rebuilt when the color slot marks a change, or when
                // valueProvider's slot equals 2048. A color change is seen either directly, when
                // the 0x6000 bits equal 16384, or for other slot values through a second
                // changedLong check.
                int drawChanged = ((0xe000 & dirty ^ 0x6000) > 16384 && composerImpl.changedLong(color) || (dirty & 0x6000) == 16384 ? 1 : 0)
                        | ((dirty & 0x1c00) != 2048 ? 0 : 1);
                Object drawBlock = composerImpl.rememberedValue();
                if (drawChanged != 0 || drawBlock == empty) {
                    drawBlock = new DispatchFunction3(color, valueProvider, 5);
                    composerImpl.updateRememberedValue(drawBlock);
                }
                ComposeUtils.canvas(canvasModifier, (Function1) drawBlock, composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-852426512);
                composerImpl.end(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
            resolvedModifier = modifier;
        }

        RecomposeScope scope = composerImpl.endRestartGroup();
        // When a scope is returned, its updateScope gets a ThemeErrorContent built from the same
        // arguments. It uses resolvedModifier in place of modifier and the caller's original
        // changed bits rather than dirty.
        if (scope != null) {
            scope.updateScope = new ThemeErrorContent(label, resolvedModifier, onClick, valueProvider, color, changed);
        }
    }

    /**
     * Each align helper appends a new AlignmentElement around the matching shared lambda and
     * returns the extended chain. The receiver chain is not altered, so callers must use the
     * returned modifier.
     */
    public static final Modifier applyAlignBottom(Modifier modifier) {
        return modifier.then(new AlignmentElement(alignBottomModifier));
    }

    public static final Modifier applyAlignLeft(Modifier modifier) {
        return modifier.then(new AlignmentElement(alignLeftModifier));
    }

    public static final Modifier applyAlignRight(Modifier modifier) {
        return modifier.then(new AlignmentElement(alignRightModifier));
    }

    public static final Modifier applyAlignTop(Modifier modifier) {
        return modifier.then(new AlignmentElement(alignTopModifier));
    }

    /**
     * Clips through a graphicsLayer with the given shape and clip set to true. clearPadding makes
     * the same kind of call with a null shape and a different final mask.
     */
    public static final Modifier applyBackground(Modifier modifier, OutlineShape shape) {
        return DiffCallbackBase.graphicsLayer(modifier, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, shape, true, 1042431);
    }

    public static final Modifier applyOffsetAnimation(Modifier modifier, AnimationTarget target, PlacementState placement, TransitionConfig config) {
        return modifier.then(new OffsetAnimationElement(target, placement, config));
    }

    /**
     * A null insets leaves the modifier unchanged, and so do insets whose four resolved sides all
     * report zero. The minimum of 0 clamps negatives upward, so a parsed -3 becomes
     * FixedDimension(0).
     */
    public static final Modifier applyOptionalBorder(Modifier modifier, PaddingValues2 insets) {
        if (insets != null) {
            DefaultFlowOrder edges = resolveBorderStroke(insets, 0.0F);
            if (!edges.start.isZero() || !edges.top.isZero() || !edges.end.isZero() || !edges.bottom.isZero()) {
                BorderPaddingElement element = new BorderPaddingElement();
                element.edges = edges;
                modifier = modifier.then(element);
            }
        }

        return modifier;
    }

    /**
     * Returns typeface untouched unless it is an android Typeface and at least one upgrade
     * applies. Example: flags 3, preferences with a weight below SYNTHESIS_THRESHOLD and style 0,
     * and a request at or above the threshold with italic code 1. That sets both upgrades and
     * gives BOLD_ITALIC before API 28, or the requested weight with italic true on API 28 and
     * later.
     */
    public static final Object applyFontWeightOverride(int overrideFlags, Object typeface, TypefaceLoader2 userPrefs, FontWeight requestedWeight, int requestedItalicCode) {
        if (!(typeface instanceof Typeface)) {
            return typeface;
        }

        int boldUpgrade;
        // Bold is synthesized only when all of these hold: flag bit 1 is set, the weights differ,
        // the requested weight reaches the threshold, and the preferred weight is below it. Asking
        // for a lighter weight never triggers it.
        if ((overrideFlags & 1) != 0
                && !StringUtils3.areEqual(userPrefs.fontWeight, requestedWeight)
                && requestedWeight.compareTo(FontWeight.SYNTHESIS_THRESHOLD) >= 0
                && StringUtils3.compare(userPrefs.fontWeight.weight, FontWeight.SYNTHESIS_THRESHOLD.weight) < 0) {
            boldUpgrade = 1;
        } else {
            boldUpgrade = 0;
        }

        int italicUpgrade;
        // Italic follows flag bit 2 and any mismatch of style codes, including a request for a
        // non-italic code.
        if ((overrideFlags & 2) != 0 && requestedItalicCode != userPrefs.fontStyle) {
            italicUpgrade = 1;
        } else {
            italicUpgrade = 0;
        }

        if (italicUpgrade == 0 && boldUpgrade == 0) {
            return typeface;
        } else {
            // Before API 28 only the Typeface style constants are available. An italic upgrade to
            // a code other than 1 therefore yields NORMAL, and a bold upgrade means BOLD rather
            // than the exact requested weight.
            if (Build.VERSION.SDK_INT < 28) {
                int style = Typeface.NORMAL;
                if ((italicUpgrade != 0) && (requestedItalicCode == 1)) {
                    style = Typeface.ITALIC;
                }
                if ((style == Typeface.ITALIC) && (boldUpgrade != 0)) {
                    style = Typeface.BOLD_ITALIC;
                } else if (boldUpgrade != 0) {
                    style = Typeface.BOLD;
                }
                return Typeface.create((Typeface) typeface, style);
            } else {
                // The axis that was not upgraded is taken from userPrefs, so the new face keeps
                // the preferred weight or the preferred style on that axis.
                int newWeight;
                if (boldUpgrade != 0) {
                    newWeight = requestedWeight.weight;
                } else {
                    newWeight = userPrefs.fontWeight.weight;
                }

                boolean newItalic = (italicUpgrade != 0) ? (requestedItalicCode == 1) : (userPrefs.fontStyle == 1);
                return TypefaceApi28.create((Typeface) typeface, newWeight, newItalic);
            }
        }
    }

    /**
     * Reads the StyleRegistry composition local and combines the registry style for element.name
     * with the style parsed from element.styleAttributes. The result is remembered and recomputed
     * only when the composer reports a change in either input.
     */
    public static final Style resolveFontFamilyScope(UiElement element, Composer composer) {
        ComposerImpl cImpl = (ComposerImpl) composer;
        StyleRegistry registry = (StyleRegistry) cImpl.consume(StyleRegistryLocal.LOCAL);
        Style inlineFamily = StyleResolver.fromAttributes(element.styleAttributes);
        // Without a registry the registry style is null, and the method returns the inline style,
        // which may itself be null.
        Style registryFamily = registry != null ? (Style) registry.styles.get(registry.keyFor(element.name)) : null;
        boolean changed = cImpl.changed(inlineFamily) | cImpl.changed(registryFamily);
        Object cached = cImpl.rememberedValue();
        if (changed || cached == ComposerEmpty.EMPTY) {
            // When useAlias is set and an alias exists, the registry style is first merged with
            // its alias. That combined style is the result alone when there is no inline style;
            // otherwise it is passed as the second argument to merge with the inline style.
            if (registryFamily != null) {
                Style registryAlias = registryFamily.alias;
                boolean registryUseAlias = registryFamily.useAlias;
                if (inlineFamily == null) {
                    if (registryUseAlias && registryAlias != null) {
                        inlineFamily = StyleResolver.merge(registryFamily, registryAlias);
                    } else {
                        inlineFamily = registryFamily;
                    }
                } else {
                    inlineFamily = StyleResolver.merge(inlineFamily,
                            registryUseAlias && registryAlias != null ? StyleResolver.merge(registryFamily, registryAlias) : registryFamily);
                }
            }
            cImpl.updateRememberedValue(inlineFamily);
            cached = inlineFamily;
        }
        return (Style) cached;
    }

    /**
     * Uniform insets parse one value and unit for all four sides. Otherwise each side is resolved
     * on its own by resolveBorderSide with the same minimum.
     */
    public static final DefaultFlowOrder resolveBorderStroke(PaddingValues2 insets, float minimum) {
        if (insets.uniform) {
            String valueText = insets.value;
            String unitText = insets.unit;
            Float parsed = UiUtils.toFloatOrNull(valueText);
            ZeroCheckable size;
            if (parsed != null) {
                float parsedValue = parsed;
                // Keeps the larger of the parsed value and minimum: with minimum 0, a value of 4
                // gives 4 and -2 gives 0. A parsed NaN would be kept, because the comparison is
                // false.
                if (!(parsedValue < minimum)) {
                    minimum = parsedValue;
                }

                // Only the unit text '%' makes a percentage; any other unit text is treated as a
                // fixed value.
                if (StringUtils3.areEqual(unitText, "%")) {
                    size = new PercentDimension(minimum);
                } else {
                    size = new FixedDimension(minimum);
                }
            } else {
                // An unparseable value gives NoDimension on every side, which resolveDimension
                // later turns into 0 pixels.
                size = NoDimension.INSTANCE;
            }

            return new DefaultFlowOrder(size, size, size, size);
        } else {
            return new DefaultFlowOrder(resolveBorderSide(insets.start, minimum), resolveBorderSide(insets.top, minimum), resolveBorderSide(insets.end, minimum), resolveBorderSide(insets.bottom, minimum));
        }
    }

    /**
     * Null, the default, unset, inherited and initial singletons all map to NoDimension. Fixed and
     * percent values are clamped up to minimum; for example, FixedSideValue(-1) with minimum 0
     * becomes FixedDimension(0).
     */
    public static final ZeroCheckable resolveBorderSide(ThemeConstants side, float minimum) {
        if (side != null
                && !side.equals(DefaultInstance.INSTANCE)
                && !side.equals(UnsetValue.INSTANCE)
                && !side.equals(InheritedValue.INSTANCE)
                && !side.equals(InitialValue.INSTANCE)) {
            float value;
            if (side instanceof FixedSideValue) {
                value = ((FixedSideValue) side).value;
                return new FixedDimension(!(value < minimum) ? value : minimum);
            }
            if (side instanceof PercentSideValue) {
                value = ((PercentSideValue) side).value;
                return new PercentDimension(!(value < minimum) ? value : minimum);
            }
            // Any other side type reaches this point and is reported through ErrorLogger, with
            // null returned if that call comes back.
            ErrorLogger.noWhenBranchMatched();
            return null;
        }

        return NoDimension.INSTANCE;
    }

    /**
     * Bit 8 selects URL_SAFE whatever bit 2 says; otherwise bit 2 picks DEFAULT and its absence
     * picks MIME. Every result asks for padding PRESENT, so flags 8 and 10 both give padded
     * URL-safe output.
     */
    public static Base64Codec resolveBase64Flags(int flags) {
        Base64Codec codec;
        if ((flags & 2) != 0) {
            codec = Base64Codec.DEFAULT;
        } else {
            codec = Base64Codec.MIME;
        }
        boolean isUrlSafe = (flags & 8) != 0;
        if (isUrlSafe) {
            return Base64Codec.URL_SAFE.withPadding(PaddingOption.PRESENT);
        } else {
            return codec.withPadding(PaddingOption.PRESENT);
        }
    }

    /**
     * Encodes the whole array into a buffer of codec.encodedSize(length) bytes and returns it as
     * an ASCII string. An empty array skips both loops and both tail branches.
     */
    public static String encodeBase64(int flags, byte[] source) {
        Base64Codec codec = resolveBase64Flags(flags);
        PaddingOption padding = codec.paddingOption;
        int length = source.length;
        checkRangeIndices(0, length, source.length);
        int encodedSize = codec.encodedSize(length);
        byte[] destination = new byte[encodedSize];
        checkRangeIndices(0, length, source.length);
        int requiredSize = codec.encodedSize(length);
        // encodedSize and requiredSize come from the same call on the same length. A negative size
        // goes to the final throwOutOfBounds; a size short of the requirement goes to the capacity
        // message.
        if (encodedSize >= 0) {
            if (requiredSize >= 0 && requiredSize <= encodedSize) {
                byte[] alphabet;
                if (codec.isUrlSafe) {
                    alphabet = Base64Alphabet.URL_SAFE;
                } else {
                    alphabet = Base64Alphabet.STANDARD;
                }
                int groupsPerLine;
                // Only a MIME codec limits the groups per line. For other codecs Integer.MAX_VALUE
                // means a full line is never reached, so no separator is written.
                if (codec.isMimeScheme) {
                    groupsPerLine = codec.groupsPerLine;
                } else {
                    groupsPerLine = Integer.MAX_VALUE;
                }
                int sourceIndex = 0;
                int destIndex = 0;
                int afterPair;
                // Each outer pass encodes up to one line of whole three-byte groups, and the loop
                // stops once fewer than three bytes remain.
                while (true) {
                    afterPair = sourceIndex + 2;
                    if (afterPair >= length) {
                        break;
                    }
                    // A line holds at most groupsPerLine groups, so 4 × groupsPerLine characters
                    // are written before each separator.
                    int groups = Math.min((length - sourceIndex) / 3, groupsPerLine);
                    for (int group = 0; group < groups; group++) {
                        int first = source[sourceIndex] & 0xff;
                        int thirdIndex = sourceIndex + 2;
                        int second = source[sourceIndex + 1] & 0xff;
                        sourceIndex += 3;
                        // Three bytes form a 24-bit value with the first byte highest, cut into
                        // four 6-bit alphabet indexes. Example: 0x4D 0x61 0x6E gives 0x4D616E,
                        // indexes 19, 22, 5 and 46, which is 'TWFu' in the standard alphabet.
                        int bits = second << 8 | first << 16 | source[thirdIndex] & 0xff;
                        destination[destIndex] = alphabet[bits >>> 18];
                        destination[destIndex + 1] = alphabet[bits >>> 12 & 0x3f];
                        int lastIndex = destIndex + 3;
                        destination[destIndex + 2] = alphabet[bits >>> 6 & 0x3f];
                        destIndex += 4;
                        destination[lastIndex] = alphabet[bits & 0x3f];
                    }
                    // a full line was written and more input follows: append the line separator
                    if (groups == groupsPerLine && sourceIndex != length) {
                        int secondIndex = destIndex + 1;
                        byte[] separator = Base64Codec.MIME_LINE_SEPARATOR;
                        destination[destIndex] = separator[0];
                        destIndex += 2;
                        destination[secondIndex] = separator[1];
                    }
                }
                // Zero, one or two bytes are left. One byte is shifted left by 4 into 12 bits,
                // giving two characters plus two '=' when padding is on. Two bytes are shifted
                // left by 2 into 18 bits, giving three characters and one '='.
                int remaining = length - sourceIndex;
                if (remaining != 1) {
                    if (remaining == 2) {
                        int first = source[sourceIndex] & 0xff;
                        int bits = (source[sourceIndex + 1] & 0xff) << 2 | first << 10;
                        destination[destIndex] = alphabet[bits >>> 12];
                        int thirdIndex = destIndex + 2;
                        destination[destIndex + 1] = alphabet[bits >>> 6 & 0x3f];
                        destIndex += 3;
                        destination[thirdIndex] = alphabet[bits & 0x3f];
                        if (padding == PaddingOption.PRESENT || padding == PaddingOption.PRESENT_OPTIONAL) {
                            // 61 is '='
                            destination[destIndex] = 61;
                        }
                        sourceIndex = afterPair;
                    }
                } else {
                    int nextIndex = sourceIndex + 1;
                    int bits = (source[sourceIndex] & 0xff) << 4;
                    destination[destIndex] = alphabet[bits >>> 6];
                    int thirdIndex = destIndex + 2;
                    destination[destIndex + 1] = alphabet[bits & 0x3f];
                    if (padding == PaddingOption.PRESENT || padding == PaddingOption.PRESENT_OPTIONAL) {
                        destIndex += 3;
                        destination[thirdIndex] = 61;
                        destination[destIndex] = 61;
                    }
                    sourceIndex = nextIndex;
                }
                // The closing check confirms the tail consumed every byte; when no bytes remain,
                // sourceIndex already equals length.
                if (sourceIndex == length) {
                    return new String(destination, TextCharsets.ASCII);
                }
                Logger8.throwIllegalState("Check failed.");
                return null;
            }
            Logger8.throwOutOfBounds(ListUtil.formatPair("The destination array does not have enough capacity, destination offset: 0, destination size: ",
                    ", capacity needed: ", encodedSize, requiredSize));
            return null;
        }
        Logger8.throwOutOfBounds(Messages.withNumber(encodedSize, "destination offset: 0, destination size: "));
        return null;
    }

    /**
     * Negative sizes are treated as 0, so percentage sides resolve to 0 pixels. Fixed sides go
     * through density regardless of size.
     */
    public static final ResolvedEdgeInsets resolvePaddingValues(DefaultFlowOrder edges, ViewCreator density, int size) {
        if (size < 0) {
            size = 0;
        }

        return new ResolvedEdgeInsets(resolveDimension(edges.start, density, size), resolveDimension(edges.top, density, size), resolveDimension(edges.end, density, size), resolveDimension(edges.bottom, density, size));
    }

    /**
     * NoDimension gives 0 and fixed values are converted by density.roundToPx. Percentages are
     * taken of size and rounded, so 10% of 250 gives 25.
     */
    public static final int resolveDimension(ZeroCheckable dimension, DensityConverter density, int size) {
        if (dimension.equals(NoDimension.INSTANCE)) {
            return 0;
        }
        if (dimension instanceof FixedDimension) {
            return density.roundToPx(((FixedDimension) dimension).value);
        }
        if (dimension instanceof PercentDimension) {
            return DiffCallbackBase.roundToInt(size * ((PercentDimension) dimension).percent / 100.0F);
        }
        ErrorLogger.noWhenBranchMatched();
        return 0;
    }

    /**
     * Always throws MissingFieldsError. Bit i of each mask stands for descriptor element i, and
     * only the low 32 bits can be reported.
     */
    public static final void throwMissingFields(int seenMask, int requiredMask, SerialDescriptor descriptor) {

        ArrayList missingFieldNames = new ArrayList();
        // Keeps the required bits that are absent from seenMask. Example: seen 0b101 with required
        // 0b111 leaves 0b010, so element 1 is named.
        int remainingMissingBits = ~seenMask & requiredMask;

        for (int bitIndex = 0; bitIndex < 32; ++bitIndex) {
            if ((remainingMissingBits & 1) != 0) {
                String fieldName = descriptor.getElementName(bitIndex);
                missingFieldNames.add(fieldName);
            }

            remainingMissingBits >>>= 1;
        }

        String serialName = descriptor.getSerialName();
        String message;
        // A single missing name gets the singular message. Any other count, including zero, uses
        // the plural form with the list's toString, such as [a, b].
        if (missingFieldNames.size() == 1) {
            String singleFieldName = (String) missingFieldNames.get(0);

            StringBuilder sb = new StringBuilder();
            sb.append("Field '");
            sb.append(singleFieldName);
            sb.append("' is required for type with serial name '");
            sb.append(serialName);
            sb.append("', but it was missing");
            message = sb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Fields ");
            sb.append(missingFieldNames.toString());
            sb.append(" are required for type with serial name '");
            sb.append(serialName);
            sb.append("', but they were missing");
            message = sb.toString();
        }

        throw new MissingFieldsError(message, null, missingFieldNames, serialName);
    }

    public static final Modifier clearPadding(Modifier modifier) {
        return DiffCallbackBase.graphicsLayer(modifier, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, true, 1044479);
    }

    /**
     * Expects the type to have at least one argument whose classifier is a ReflectType; any other
     * classifier makes the cast throw ClassCastException.
     */
    public static final InputSource2 unwrapFirstArgument(InputSource2 source) {
        CallSite firstArg = ((TypeProjection2) source.type.getArguments().get(0)).type;
        TypeClassifier firstType = firstArg.getClassifier();
        ReflectType firstRt = (ReflectType) firstType;
        return new InputSource2(firstRt, firstArg);
    }

    /**
     * Walks dependents depth-first from workId, using pending as a stack, and runs a blocking
     * statement for each unfinished spec. It then cancels the running worker and the scheduler
     * entries for workId alone.
     */
    public static final void cancelWorkRecursively(WorkManagerProvider provider, String workId) {
        WorkDatabase database = provider.database;
        WorkSpecAccess workSpecs = database.g();
        DependencyAccess dependencyDao = database.b();
        ArrayList pending = ListUtils4.mutableListOf(new String[] { workId });

        // A spec reachable through several dependency paths is pushed and visited once per path.
        while (!pending.isEmpty()) {
            String id = (String) CollectionUtils.removeLast(pending);
            WorkInfoState state = workSpecs.getState(id);
            // Specs already SUCCEEDED or FAILED skip the statement, but their dependents are still
            // explored.
            if (!(state == WorkInfoState.SUCCEEDED || state == WorkInfoState.FAILED)) {
                ((Number) RoomUtils.performBlocking(workSpecs.database, false, true, new StatementLambda(id, 20))).intValue();
            }

            pending.addAll(dependencyDao.getDependentIds(id));
        }

        WorkProcessor processor = provider.processor;

        WorkerHandle cancelledJob;

        // Adding to cancelledIds and removing the worker happen in one section guarded by
        // processor.lock. The interrupt below runs after the lock is released.
        synchronized (processor.lock) {
            Logger3.get().getClass();
            processor.cancelledIds.add(workId);
            cancelledJob = processor.removeWorker(workId);
        }

        WorkProcessor.interrupt(cancelledJob, 1);

        // Each scheduler is asked to cancel workId only; dependents were handled only through the
        // database walk above.
        for (Scheduler scheduler : (List<Scheduler>) provider.schedulers) {
            scheduler.cancel(workId);
        }
    }

    /**
     * Out-of-range bounds throw an index error naming all three values, and a reversed in-range
     * pair throws an illegal-argument error. With size 4: (2, 5) is out of bounds, (3, 1) is
     * reversed, and (1, 1) passes as an empty range.
     */
    public static void checkFromToIndices(int fromIndex, int toIndex, int size) {
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex > toIndex) {
                Logger8.throwIllegalArgument(ListUtil.formatPair("fromIndex: ", " > toIndex: ", fromIndex, toIndex));
            }
        } else {
            TransportQueryHelper.throwIndexOutOfBounds(size, ObjectUtils.formatRange(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: "));
        }
    }

    /**
     * Same rules as checkFromToIndices, with start/end wording. encodeBase64 calls it with (0,
     * length, length), which always passes.
     */
    public static void checkRangeIndices(int startIndex, int endIndex, int size) {
        if (startIndex >= 0 && endIndex <= size) {
            if (startIndex > endIndex) {
                Logger8.throwIllegalArgument(ListUtil.formatPair("startIndex: ", " > endIndex: ", startIndex, endIndex));
            }
        } else {
            TransportQueryHelper.throwIndexOutOfBounds(size, ObjectUtils.formatRange(startIndex, endIndex, "startIndex: ", ", endIndex: ", ", size: "));
        }
    }

    /**
     * Drawables are rasterized, bitmaps are used directly, and animated frames are started before
     * the snapshot is taken. Any other kind is reported through ErrorLogger and yields null.
     */
    public static final BitmapHolder toBitmapPainter(Object source, ImageSourceKind kind) {
        BitmapHolder holder;
        switch (kind) {
           case DRAWABLE: {
              Drawable drawable = (Drawable) source;
              holder = new BitmapHolder(ByteBuffer2.toBitmap(drawable));
              break;
           }
           case BITMAP: {
              holder = new BitmapHolder((Bitmap) source);
              break;
           }
           case GIF: {
              AnimatedFrameDrawable drawable = (AnimatedFrameDrawable) source;
              drawable.start();
              Bitmap bitmap = ByteBuffer2.toBitmap(drawable);
              holder = new BitmapHolder(bitmap);
              break;
           }
           default: {
              ErrorLogger.noWhenBranchMatched();
              holder = null;
              break;
           }
        }

        return holder;
    }

    /**
     * Writes the raw IEEE bits, so NaN payloads are kept, and any order other than LITTLE_ENDIAN
     * writes big-endian. Example: 1.0 (0x3FF0000000000000) gives 3F F0 00 00 00 00 00 00
     * big-endian.
     */
    public static void writeDoubleBytes(double value, ByteOrder byteOrder, byte[] bytes, int offset) {
        long lng = Double.doubleToRawLongBits(value);
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            bytes[offset] = (byte)(lng & 0xFF);
            bytes[offset + 1] = (byte)((lng >> 8) & 0xFF);
            bytes[offset + 2] = (byte)((lng >> 16) & 0xFF);
            bytes[offset + 3] = (byte)((lng >> 24) & 0xFF);
            bytes[offset + 4] = (byte)((lng >> 32) & 0xFF);
            bytes[offset + 5] = (byte)((lng >> 40) & 0xFF);
            bytes[offset + 6] = (byte)((lng >> 48) & 0xFF);
            bytes[offset + 7] = (byte)((lng >> 56) & 0xFF);
            return;
        }

        bytes[offset + 7] = (byte)(lng & 0xFF);
        bytes[offset + 6] = (byte)((lng >> 8) & 0xFF);
        bytes[offset + 5] = (byte)((lng >> 16) & 0xFF);
        bytes[offset + 4] = (byte)((lng >> 24) & 0xFF);
        bytes[offset + 3] = (byte)((lng >> 32) & 0xFF);
        bytes[offset + 2] = (byte)((lng >> 40) & 0xFF);
        bytes[offset + 1] = (byte)((lng >> 48) & 0xFF);
        bytes[offset] = (byte)((lng >> 56) & 0xFF);
    }

    /**
     * Writes the raw float bits in four bytes with the same order rule as writeDoubleBytes.
     * Example: 1.0f (0x3F800000) gives 00 00 80 3F little-endian.
     */
    public static void writeFloatBytes(float value, ByteOrder order, byte[] bytes, int offset) {
        int intVal = Float.floatToRawIntBits(value);
        if (order == ByteOrder.LITTLE_ENDIAN) {
            bytes[offset] = (byte)(intVal & 0xFF);
            bytes[offset + 1] = (byte)((intVal >> 8) & 0xFF);
            bytes[offset + 2] = (byte)((intVal >> 16) & 0xFF);
            bytes[offset + 3] = (byte)((intVal >> 24) & 0xFF);
            return;
        }

        bytes[offset + 3] = (byte)(intVal & 0xFF);
        bytes[offset + 2] = (byte)((intVal >> 8) & 0xFF);
        bytes[offset + 1] = (byte)((intVal >> 16) & 0xFF);
        bytes[offset] = (byte)((intVal >> 24) & 0xFF);
    }

    /**
     * Here BIG_ENDIAN is the tested case and any other order writes little-endian. Each cast keeps
     * the low byte of its shift, so 0x01020304 big-endian gives 01 02 03 04.
     */
    public static void writeIntBytes(int value, ByteOrder byteOrder, byte[] bytes, int offset) {
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            bytes[offset] = (byte)(value >> 24);
            bytes[offset + 1] = (byte)(value >> 16);
            bytes[offset + 2] = (byte)(value >> 8);
            bytes[offset + 3] = (byte)value;
            return;
        }

        bytes[offset + 3] = (byte)(value >> 24);
        bytes[offset + 2] = (byte)(value >> 16);
        bytes[offset + 1] = (byte)(value >> 8);
        bytes[offset] = (byte)value;
    }

    /**
     * Writes the low 32 bits of numerator, then of denominator, four bytes each in the chosen
     * order, eight bytes in all from offset. Higher bits of either long are not written.
     */
    public static void writeLongPairBytes(Rational pair, ByteOrder order, byte[] bytes, int offset) {
        if (order == ByteOrder.BIG_ENDIAN) {
            long firstLong = pair.numerator;
            bytes[offset] = (byte)(firstLong >> 24);
            bytes[offset + 1] = (byte)(firstLong >> 16);
            bytes[offset + 2] = (byte)(firstLong >> 8);
            bytes[offset + 3] = (byte)firstLong;

            long secondLong = pair.denominator;
            bytes[offset + 4] = (byte)(secondLong >> 24);
            bytes[offset + 5] = (byte)(secondLong >> 16);
            bytes[offset + 6] = (byte)(secondLong >> 8);
            bytes[offset + 7] = (byte)secondLong;
        } else {
            long firstLong = pair.numerator;
            bytes[offset + 3] = (byte)(firstLong >> 24);
            bytes[offset + 2] = (byte)(firstLong >> 16);
            bytes[offset + 1] = (byte)(firstLong >> 8);
            bytes[offset] = (byte)firstLong;

            long secondLong = pair.denominator;
            bytes[offset + 7] = (byte)(secondLong >> 24);
            bytes[offset + 6] = (byte)(secondLong >> 16);
            bytes[offset + 5] = (byte)(secondLong >> 8);
            bytes[offset + 4] = (byte)secondLong;
        }
    }

    /**
     * Writes two bytes, with the high byte first for BIG_ENDIAN.
     */
    public static void writeShortBytes(short value, ByteOrder byteOrder, byte[] bytes, int offset) {
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            bytes[offset] = (byte)(value >> 8);
            bytes[offset + 1] = (byte)value;
            return;
        }

        bytes[offset + 1] = (byte)(value >> 8);
        bytes[offset] = (byte)value;
    }

    /**
     * Each pair takes eight bytes at offset i × 8, and an empty array gives an empty result.
     */
    public static byte[] encodeLongPairs(Rational[] pairs, ByteOrder byteOrder) {
        int count = pairs.length;
        byte[] bytes = new byte[count * 8];

        for (int i = 0; i < count; i++) {
            Rational pair = pairs[i];
            int offset = i * 8;
            writeLongPairBytes(pair, byteOrder, bytes, offset);
        }

        return bytes;
    }

    /**
     * Masking with 0xFFL stops negative bytes from sign-extending over the other bits before they
     * are ORed together.
     */
    public static double readDoubleBytes(byte[] bytes, int offset, ByteOrder order) {
        long b0 = bytes[offset] & 0xFFL;
        long b1 = bytes[offset + 1] & 0xFFL;
        long b2 = bytes[offset + 2] & 0xFFL;
        long b3 = bytes[offset + 3] & 0xFFL;
        long b4 = bytes[offset + 4] & 0xFFL;
        long b5 = bytes[offset + 5] & 0xFFL;
        long b6 = bytes[offset + 6] & 0xFFL;
        long b7 = bytes[offset + 7] & 0xFFL;

        long value;
        if (order == ByteOrder.BIG_ENDIAN) {
            value = (b0 << 56) | (b1 << 48) | (b2 << 40) | (b3 << 32) |
                    (b4 << 24) | (b5 << 16) | (b6 << 8) | b7;
        } else {
            value = (b7 << 56) | (b6 << 48) | (b5 << 40) | (b4 << 32) |
                    (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
        }

        return Double.longBitsToDouble(value);
    }

    /**
     * Inverse of writeFloatBytes: the four bytes are masked to 0–255, joined in the chosen order
     * and reinterpreted as float bits.
     */
    public static float readFloatBytes(byte[] bytes, int offset, ByteOrder byteOrder) {
        int b0 = bytes[offset] & 255;
        int b1 = bytes[offset + 1] & 255;
        int b2 = bytes[offset + 2] & 255;
        int b3 = bytes[offset + 3] & 255;
        int bits;
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            bits = b0 << 24 | b1 << 16 | b2 << 8 | b3;
        } else {
            bits = b3 << 24 | b2 << 16 | b1 << 8 | b0;
        }

        return Float.intBitsToFloat(bits);
    }

    /**
     * Returns a signed int, so FF FF FF FE big-endian gives -2.
     */
    public static int readIntBytes(byte[] bytes, int offset, ByteOrder byteOrder) {
        int b0 = bytes[offset] & 255;
        int b1 = bytes[offset + 1] & 255;
        int b2 = bytes[offset + 2] & 255;
        int b3 = bytes[offset + 3] & 255;
        int value;
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            value = b0 << 24 | b1 << 16 | b2 << 8 | b3;
        } else {
            value = b3 << 24 | b2 << 16 | b1 << 8 | b0;
        }

        return value;
    }

    /**
     * Reads back the layout of writeLongPairBytes. The word at offset becomes the first Rational
     * argument and the word at offset + 4 the second, each assembled in the chosen order; signed
     * is passed through.
     */
    public static Rational readLongPairBytes(byte[] bytes, int offset, ByteOrder byteOrder, boolean signed) {
        int b0 = bytes[offset] & 0xFF;
        int b1 = bytes[offset + 1] & 0xFF;
        int b2 = bytes[offset + 2] & 0xFF;
        int b3 = bytes[offset + 3] & 0xFF;
        int b4 = bytes[offset + 4] & 0xFF;
        int b5 = bytes[offset + 5] & 0xFF;
        int b6 = bytes[offset + 6] & 0xFF;
        int b7 = bytes[offset + 7] & 0xFF;

        int high32;
        int low32;

        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            low32 = (b0 << 24) | (b1 << 16) | (b2 << 8) | b3;
            high32 = (b4 << 24) | (b5 << 16) | (b6 << 8) | b7;
        } else {
            low32 = (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
            high32 = (b7 << 24) | (b6 << 16) | (b5 << 8) | b4;
        }
        return new Rational(low32, high32, signed);
    }

    /**
     * Returns the value unsigned, from 0 to 65535: FF FE big-endian gives 65534, not -2.
     */
    public static int readShortBytes(byte[] bytes, int offset, ByteOrder byteOrder) {
        int b0 = bytes[offset] & 0xFF;
        int b1 = bytes[offset + 1] & 0xFF;

        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (b0 << 8) | b1;
        } else {
            return (b1 << 8) | b0;
        }
    }

    /** Returns the index of the next start code at or after position, or the buffer limit if none. */
    public static int findNalUnitStart(int position, ByteBuffer buffer) {
        // Only zero bytes may come before the start code; any non-zero byte before 00 00 01 fails
        // checkArgument. The returned index points at the three-byte code 00 00 01, so callers add
        // 3 to reach the payload.
        while (true) {
            int lastWordStart = buffer.limit() - 4;
            // Fewer than four bytes remain. Exactly three must read 00 00 01 to match; otherwise
            // the remaining bytes must all be zero and the limit is returned.
            if (position > lastWordStart) {
                if (position <= buffer.limit() - 3) {
                    Checks.checkArgument("Invalid NAL units", buffer.getShort(position) == 0);
                    byte third = buffer.get(position + 2);
                    if (third == 1) {
                        return position;
                    }
                    Checks.checkArgument("Invalid NAL units", third == 0);
                } else {
                    for (; position < buffer.limit(); position++) {
                        Checks.checkArgument("Invalid NAL units", buffer.get(position) == 0);
                    }
                }
                return buffer.limit();
            }
            // getInt reads in the buffer's byte order, and these checks treat the first byte as
            // most significant. An upperBytes value of 256 therefore means bytes 00 00 01 at
            // position.
            int word = buffer.getInt(position);
            int upperBytes = word & ~0xff;
            if (upperBytes == 256) {
                return position;
            }
            Checks.checkArgument("Invalid Nal units", upperBytes == 0);
            int lowByte = word & 0xff;
            // A word 00 00 00 01 is a four-byte code, and position + 1 points at its 00 00 01
            // part.
            if (lowByte == 1) {
                return position + 1;
            }
            Checks.checkArgument("Invalid Nal units", lowByte == 0);
            // All four bytes are zero here, so the search slides by one byte, which lets a code
            // starting at any offset be found.
            position++;
        }
    }

    /**
     * Returns slices that share the buffer's content, each running from one code's payload to the
     * next code, without the code bytes. The input's position and limit are left as they were,
     * since the work happens on a read-only view.
     */
    public static ImmutableObjectArrayList splitNalUnits(ByteBuffer byteBuffer) {
        if (byteBuffer.remaining() == 0) {
            IndexedSource2 emptyIterator = ImmutableList.EMPTY_ITERATOR;
            return ImmutableObjectArrayList.EMPTY;
        }
        ByteBuffer readOnly = byteBuffer.asReadOnlyBuffer();
        // The first unit begins three bytes past the first code. With no code, the search returns
        // limit, position then exceeds limit, and an empty list is returned.
        int position = findNalUnitStart(readOnly.position(), readOnly) + 3;
        CollectPreconditions.checkNonnegative(4, "initialCapacity");
        Object[] units = new Object[4];
        int count = 0;
        int inUnit = 1;
        int unitStart = position;
        // Alternates between two modes: inUnit 1 scans for the end of the current unit, and inUnit
        // 0 looks for the next start code.
        while (position < readOnly.limit()) {
            if (inUnit != 0) {
                // scan forward to the next start code, which ends the current unit
                while (true) {
                    // With exactly three bytes left, 00 00 00 or 00 00 01 ends the unit there;
                    // otherwise the unit runs to limit.
                    if (position > readOnly.limit() - 4) {
                        if (position == readOnly.limit() - 3) {
                            short firstTwo = readOnly.getShort(position);
                            byte third = readOnly.get(position + 2);
                            if (firstTwo == 0 && (third == 0 || third == 1)) {
                                break;
                            }
                        }
                        position = readOnly.limit();
                        break;
                    }
                    // Skips ahead without passing any possible code start. Example: 65 88 00 00
                    // advances 2, because its last two zeros may begin a code, and the next word
                    // 00 00 01 xx then ends the unit.
                    int word = readOnly.getInt(position);
                    int upperBytes = word & ~0xff;
                    // The unit ends where a 00 00 00 or 00 00 01 triple begins: at position here,
                    // or at position + 1 through the lowerBytes check.
                    if (upperBytes == 0 || upperBytes == 256) {
                        break;
                    }
                    int lowerBytes = 0xffffff & word;
                    if (lowerBytes == 0 || lowerBytes == 1) {
                        position++;
                        break;
                    }
                    if ((0xffff & word) == 0) {
                        position += 2;
                        continue;
                    }
                    if ((word & 0xff) == 0) {
                        position += 3;
                        continue;
                    }
                    position += 4;
                }
                // Slicing a duplicate with adjusted position and limit shares the content, so no
                // bytes are copied.
                int unitLength = position - unitStart;
                ByteBuffer duplicate = readOnly.duplicate();
                ((Buffer) duplicate).position(unitStart);
                ((Buffer) duplicate).limit(unitLength + unitStart);
                ByteBuffer unit = duplicate.slice();
                int length = units.length;
                int newCount = count + 1;
                // The array starts at 4 entries and grows through expandedCapacity only when count
                // + 1 exceeds it.
                int capacity = ElementBuilder.expandedCapacity(length, newCount);
                if (capacity > units.length) {
                    units = Arrays.copyOf(units, capacity);
                }
                units[count] = unit;
                inUnit = 0;
                count = newCount;
                continue;
            }
            // After a unit ends, the next start code is searched for from its end. Reaching limit
            // means the trailing bytes were all zeros, and the scan stops.
            int nextStart = findNalUnitStart(position, readOnly);
            if (nextStart == readOnly.limit()) {
                break;
            }
            unitStart = nextStart + 3;
            position = unitStart;
            inUnit = 1;
        }
        return ImmutableList.asImmutableList(count, units);
    }

    public static DensityValue createUnitScale() {
        return new DensityValue(1.0F, 1.0F);
    }

    /**
     * Uses the item's primary value, then its fallback. The literal "null" is returned when both
     * are null or when toString gives null.
     */
    public static final String toDisplayString(DisplayableItem item) {
        Object value = ByteBuffer2.primaryValue(item);
        if (value == null) {
            value = DrawableLoader.fallbackValue(item);
        }

        if (value != null) {
            String text = value.toString();
            if (text != null) {
                return text;
            }
        }

        return "null";
    }

    /**
     * A single sample always gives a ConstantCurve, whatever mode is passed. Mode 0 gives a
     * LinearCurve and other modes a MonotoneSpline.
     */
    public static MiscHelpers createInterpolator(int mode, double[] times, double[][] values) {
        if (times.length == 1) {
            mode = 2;
        }

        if (mode != 0) {
            if (mode != 2) {
                MonotoneSpline spline = new MonotoneSpline();
                // slopes gets one entry per value column, counted from values[0]. times and values
                // are stored by reference, not copied.
                spline.slopes = new double[values[0].length];
                spline.times = times;
                spline.values = values;
                if (spline.slopes.length > 2) {
                    double previous = 0.0D;

                    for (int index = 0; index < times.length; ++index) {
                        double current = values[index][0];
                        if (index > 0) {
                            Math.hypot(current - previous, current - previous);
                        }

                        previous = current;
                    }
                }

                return spline;
            }

            // Holds the first time and the first row of values, again by reference.
            ConstantCurve constant = new ConstantCurve();
            constant.time = times[0];
            constant.value = values[0];
            return constant;
        } else {
            return new LinearCurve(times, values);
        }
    }

    public static String getResourceNameOrId(ContextHolder holder, int id) {
        // ids up to 0xFFFFFF are not resource ids
        if (id <= 16777215) {
            return String.valueOf(id);
        }
        // A large id can still be unknown; NotFoundException is turned into the plain number, so
        // the method does not throw it. A found id gives the package:type/entry form.
        try {
            Context context = holder.context;
            String resourceName = context.getResources().getResourceName(id);
            return resourceName;
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    public static LazySequence generateFrom(StepFunction step) {
        return SequenceBuilders.generate(new SeedLambda(5), step);
    }

    /**
     * Curve contract for the objects createInterpolator returns; the Into variants write into
     * arrays supplied by the caller.
     */
    public abstract double evaluate(double time);

    public abstract void evaluateInto(double time, double[] output);

    public abstract void evaluateIntoFloats(double time, float[] output);

    public abstract void slopeInto(double time, double[] output);

    public abstract double[] getCoefficients();

    /**
     * Built on the first call and kept in cachedOutlinedImage, so later calls return the same
     * instance.
     */
    public static final ParagraphInput getOutlinedImage() {
        ParagraphInput cached = cachedOutlinedImage;
        if (cached != null) {
            return cached;
        } else {
            // Uses a 24 × 24 viewport at a 24 × 24 size, and the path is filled with a black solid
            // brush.
            ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Image", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = PathFillTypes.DEFAULT;
            SolidBrush brush = new SolidBrush(Color2.BLACK);
            PathBuilder2 path = new PathBuilder2(1);
            // The first subpath traces an inner square from 5 to 19. After the relative move to
            // (19, 3), it traces an outer square from 3 to 21 with 2-unit rounded corners, which
            // together form a frame.
            path.moveTo(19.0F, 5.0F);
            path.verticalLineToRelative(14.0F);
            path.lineTo(5.0F, 19.0F);
            path.lineTo(5.0F, 5.0F);
            path.horizontalLineToRelative(14.0F);
            // The move node is appended directly to path.nodes and shifts the pen from (19, 5) to
            // (19, 3) without drawing.
            RelativeMoveNode moveNode = new RelativeMoveNode(0.0F, -2.0F);
            ArrayList nodes = path.nodes;
            nodes.add(moveNode);
            path.lineTo(5.0F, 3.0F);
            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.verticalLineToRelative(14.0F);
            path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
            path.horizontalLineToRelative(14.0F);
            path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.lineTo(21.0F, 5.0F);
            path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.close();
            // The second subpath draws two peaks at (9, 13.14) and (14.14, 11.86), with a dip at
            // (11.14, 15.73), over a base from (6, 17) to (18, 17).
            path.moveTo(14.14F, 11.86F);
            path.lineToRelative(-3.0F, 3.87F);
            path.lineTo(9.0F, 13.14F);
            path.lineTo(6.0F, 17.0F);
            path.horizontalLineToRelative(12.0F);
            path.lineToRelative(-3.86F, -5.14F);
            path.close();
            // addPath receives path.nodes, which also holds the move node added by hand.
            ImageVectorBuilder.addPath(builder, nodes, 0, brush, 1.0F, 2, 1.0F);
            cachedOutlinedImage = builder.build();
            return cachedOutlinedImage;
        }
    }

    /**
     * Either the manufacturer or the brand matching the literal, ignoring case, is enough to reach
     * the model check.
     */
    public static boolean isGoogleDevice() {
        String manufacturer = Build.MANUFACTURER;
        if (!manufacturer.equalsIgnoreCase("Google")) {
            String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase("Google")) {
                return false;
            }
        }
        // Locale.ROOT keeps the uppercasing independent of the device language; in a Turkish
        // locale 'i' would otherwise become a dotted capital.
        String model = Build.MODEL.toUpperCase(Locale.ROOT);
        return ExtraSupportedSurfaceCombinationsQuirk.c.contains(model);
    }

    /**
     * Follows WrappingProvider delegates recursively. It returns true on reaching a
     * MatchingProvider and false on any other type, including null.
     */
    public static final boolean isInsideWrapper(BaseOptionalProvider provider) {
        boolean inside;
        if (provider instanceof MatchingProvider) {
            inside = true;
        } else if (provider instanceof WrappingProvider) {
            inside = isInsideWrapper(((WrappingProvider) provider).delegate);
        } else {
            inside = false;
        }

        return inside;
    }

    /**
     * Uses the same manufacturer and brand gate as isGoogleDevice. It then returns true on the
     * first prefix that the uppercased model starts with, and false if none matches.
     */
    public static boolean isSamsungDevice() {
        String manufacturer = Build.MANUFACTURER;
        if (!manufacturer.equalsIgnoreCase("Samsung")) {
            String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase("Samsung")) {
                return false;
            }
        }
        String model = Build.MODEL.toUpperCase(Locale.ROOT);
        for (String prefix : (Set<String>) ExtraSupportedSurfaceCombinationsQuirk.d) {
            if (StringUtils2.startsWith(model, prefix, false)) {
                return true;
            }
        }
        return false;
    }
}
