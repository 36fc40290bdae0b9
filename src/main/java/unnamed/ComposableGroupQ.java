/*
 * Composes styled text and provides static helpers for a Compose UI and for reading the tail of a
 * file. StyledText resolves a modifier's string, color, size, weight and alignment, and parseColor
 * and the dimension parsers turn style strings into values. The ancestor and subtree visitors walk
 * modifier-node chains across layout nodes, matching nodes by key and optionally by exact class.
 * Other helpers bind arguments by one-based position to a ProgramBinder, classify integer key
 * codes, build a scroll state and modifier, and locate an end-of-central-directory record.
 * Subclasses supply the three abstract UTF-8 routines that isValidUtf8 builds on.
 */
package unnamed;

import android.util.Pair;
import android.view.View;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * Implements ViewLifecycleListener with empty callbacks and leaves UTF-8 decoding, encoding and
 * partial validation abstract; every other member is static and needs no instance.
 */
public abstract class ComposableGroupQ implements ViewLifecycleListener
{

    /**
     * Composes modifier.element as text inside a restart group so it can be recomposed on its own;
     * changed carries the caller's change bits for modifier, and startRestartGroup must be matched
     * by endRestartGroup on every path, the skip path included.
     */
    public static final void StyledText(final ComposeModifier modifier, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(243593776);
        // Unless bit 8 is set, modifier is compared by equality (changed) rather than identity
        // (changedInstance); a difference ORs in 4 and no difference ORs in 2, so with the
        // caller's low bits clear, (i & 3) == 2 means the modifier is known unchanged.
        int i = changed | (((changed & 8) == 0 ? composerImpl.changed(modifier) : composerImpl.changedInstance(modifier)) ? 4 : 2);
        // The body runs unless the modifier is unchanged and the composer allows skipping; on the
        // else path skipToGroupEnd keeps the previous output.
        if (composerImpl.shouldExecute(i & 0x1, (i & 0x3) != 0x2)) {
            final UiElement element = modifier.element;
            final TabItemStyleSerializers companion = UiElement.Companion;
            // The resolved string is the key for the remembered parse below.
            final String string = PermissionRequester.resolveString(element, null, composerImpl, 2);
            final boolean changed2 = composerImpl.changed(string);
            Object rememberedValue = composerImpl.rememberedValue();
            // Parses again only when the string differs from the last composition or nothing is
            // remembered yet, so an unchanged string reuses the cached AnnotatedString.
            if (changed2 || rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = TextParser.parse(string, (ParserHolder) ParserHolder.instance.getValue());
                composerImpl.updateRememberedValue(rememberedValue);
            }
            final AnnotatedString annotatedString = (AnnotatedString) rememberedValue;
            final Style style = modifier.style;
            final FontSpec font = style != null ? style.font : null;
            // Falls back to Color2.DEFAULT when there is no font, no color string, or text
            // parseColor cannot read, because parseColor returns its first argument in those
            // cases.
            final long parseColor = parseColor(Color2.DEFAULT, font != null ? font.color : null);
            long fontSize;
            // Without a font the size is 16 sp; otherwise font.size is packed together with the
            // constant 4294967296L through SyncUtils.pack.
            if (font != null) {
                fontSize = SyncUtils.pack(4294967296L, font.size);
            }
            else {
                fontSize = SyncUtils.sp(16);
            }
            FontWeight weight;
            Integer parsedWeight;
            // Weight text that toIntOrNull turns into a number is clamped by coerceIn to 1..1000,
            // so 1200 becomes 1000 and 0 becomes 1; text it rejects, or no weight at all, gives
            // FontWeight.DEFAULT.
            if (font != null && font.weight != null && (parsedWeight = StringUtils2.toIntOrNull(10, font.weight)) != null) {
                weight = new FontWeight(ButtonContent.coerceIn(parsedWeight, 1, 1000));
            }
            else {
                weight = FontWeight.DEFAULT;
            }
            final AlignStyle align = style != null ? style.align : null;
            final TextAlignment alignment = align != null ? align.alignment : null;
            int textAlign;
            // A null alignment maps to -1 and lands in default, which gives the same value as case
            // 1.
            switch ((alignment == null) ? -1 : EnumSwitchMaps5.$SwitchMap$unnamed$TextAlignment[alignment.ordinal()]) {
                case 1: {
                    textAlign = 5;
                    break;
                }
                case 2: {
                    textAlign = 3;
                    break;
                }
                case 3: {
                    textAlign = 6;
                    break;
                }
                default: {
                    textAlign = 5;
                    break;
                }
            }
            // This one holder carries size, weight and text alignment and is handed both to
            // FlowConvert.textModifier and to TextContent.Text in each branch below.
            final MentionOnboardingHolder mentionOnboardingHolder = new MentionOnboardingHolder(0L, fontSize, weight, null, 0L, 0L, textAlign, 0L, null, 16744441);
            final VerticalPlacement placement = align != null ? align.placement : null;
            // Only placement cases 1 and 2 wrap the text in an aligned box; a null placement (-1)
            // or any other mapped value takes the default branch and composes Text directly on the
            // caller's modifier.
            switch ((placement == null) ? -1 : EnumSwitchMaps6.$SwitchMap$unnamed$VerticalPlacement[placement.ordinal()]) {
                default: {
                    composerImpl.startReplaceableGroup(-1591276252);
                    TextContent.Text(annotatedString, FlowConvert.textModifier(FormUtils.toModifier(modifier, composerImpl, i & 0xE | ComposeModifier.$stable), annotatedString, mentionOnboardingHolder), parseColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, mentionOnboardingHolder, composerImpl, 0, 0, 262136);
                    composerImpl.end(false);
                    break;
                }
                case 1:
                case 2: {
                    // Placed inside a full-size box aligned by the style's biases
                    composerImpl.startReplaceableGroup(-1591650887);
                    // In this branch the caller's modifier goes on the box, while the inner Text
                    // gets only a fill-max-size modifier.
                    final Modifier2 boxModifier = FormUtils.toModifier(modifier, composerImpl, i & 0xE | ComposeModifier.$stable);
                    float horizontalBias;
                    // Horizontal bias: case 1 gives 0, case 2 gives 1, and a null or any other
                    // alignment gives -1.
                    switch ((alignment == null) ? -1 : EnumSwitchMaps6.$SwitchMap$unnamed$TextAlignment[alignment.ordinal()]) {
                        case 1: {
                            horizontalBias = 0.0f;
                            break;
                        }
                        case 2: {
                            horizontalBias = 1.0f;
                            break;
                        }
                        default: {
                            horizontalBias = -1.0f;
                            break;
                        }
                    }
                    float verticalBias;
                    // Vertical bias follows the same pattern: placement case 1 gives 0 and case 2
                    // gives 1.
                    switch ((placement == null) ? -1 : EnumSwitchMaps6.$SwitchMap$unnamed$VerticalPlacement[placement.ordinal()]) {
                        case 1: {
                            verticalBias = 0.0f;
                            break;
                        }
                        case 2: {
                            verticalBias = 1.0f;
                            break;
                        }
                        default: {
                            verticalBias = -1.0f;
                            break;
                        }
                    }
                    final MeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(new VerticalAlignment(horizontalBias, verticalBias), false);
                    final int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                    final LocalValueMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
                    final Modifier2 materialized = DurationFactory.materializeModifier(composerImpl, boxModifier);
                    ComposeUiNode.Companion.getClass();
                    // Opens a layout node: a new LayoutNode is created while the composer is
                    // inserting, otherwise the existing one is reused; the setters that follow
                    // must run before end(true) closes it.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(LayoutNode.CONSTRUCTOR);
                    }
                    else {
                        composerImpl.useNode();
                    }
                    // Measure policy, composition locals and the composite key hash are written
                    // first, then NodeUpdater.finish runs, and only after it is the materialized
                    // modifier set.
                    NodeUpdater.set(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
                    NodeUpdater.set(composerImpl, OfflineFormUtils.oneHelper, currentCompositionLocalMap);
                    final Integer value = compositeKeyHash;
                    NodeUpdater.set(composerImpl, OfflineFormUtils.threeHelper, value);
                    NodeUpdater.finish(composerImpl);
                    NodeUpdater.set(composerImpl, OfflineFormUtils.zeroHelper, materialized);
                    // Composed as the box node's only child, with a fill-max-size modifier in
                    // place of the caller's.
                    TextContent.Text(annotatedString, FlowConvert.textModifier(SizeModifiers.fillMaxSize(EmptyModifier.INSTANCE, null, 3), annotatedString, mentionOnboardingHolder), parseColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, mentionOnboardingHolder, composerImpl, 0, 0, 262136);
                    // end(true) closes the node opened by startReusableNode and end(false) the
                    // replaceable group; the two must stay in this order to keep the groups
                    // balanced.
                    composerImpl.end(true);
                    composerImpl.end(false);
                    break;
                }
            }
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope means this call can be restarted; its updateBlock gets a
        // ComposableInvoker holding the same modifier and change bits.
        final RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ComposableInvoker(modifier, changed, 22);
        }
    }

    /**
     * Parses a color string into a packed color and returns n unchanged for null, blank or
     * unsupported input. Text containing "#" is read only as hex: any other digit count or a parse
     * error breaks out of the whole block and returns n without trying the rgb form.
     */
    public static final long parseColor(long n, final String s) {
        if (s != null && !StringUtils.isNullOrBlank(s)) {
            final String string = StringUtils.trim(s).toString();
            parsing: {
                if (StringUtils2.contains(string, "#", false)) {
                    final String substringAfter = StringUtils.substringAfter(string, "#");
                    try {
                        switch (substringAfter.length()) {
                            default: {
                                break parsing;
                            }
                            // Six digits get full alpha: "#FF8800" becomes 0xFFFF8800.
                            case 6: {
                                CharMatcher.checkRadix(16);
                                return ColorUtils.toColor(0xFF000000 | Integer.parseInt(substringAfter, 16));
                            }
                            // Eight digits are read as RRGGBBAA with alpha last: "#11223344" gives
                            // rgb 0x112233 and alpha 0x44, so argb 0x44112233.
                            case 8: {
                                final String substring = substringAfter.substring(0, 6);
                                CharMatcher.checkRadix(16);
                                final long rgb = Long.parseLong(substring, 16);
                                final String alphaHex = substringAfter.substring(6, 8);
                                CharMatcher.checkRadix(16);
                                final int argb = (int)(Long.parseLong(alphaHex, 16) << 24 | rgb);
                                return ColorUtils.toColor(argb);
                            }
                            // Four digits are RGBA shorthand; multiplying a digit by 17 repeats
                            // it, so "#ABCD" gives 0xAA, 0xBB, 0xCC with alpha 0xDD, that is
                            // 0xDDAABBCC.
                            case 4: {
                                final int red = CharMatcher.hexDigitValue(substringAfter.charAt(0));
                                final int green = CharMatcher.hexDigitValue(substringAfter.charAt(1));
                                final int blue = CharMatcher.hexDigitValue(substringAfter.charAt(2));
                                final int argb = CharMatcher.hexDigitValue(substringAfter.charAt(3)) * 17 << 24 | (red * 17 << 16 | green * 17 << 8 | blue * 17);
                                return ColorUtils.toColor(argb);
                            }
                            // Three digits are RGB shorthand with full alpha: "#ABC" gives
                            // 0xFFAABBCC.
                            case 3: {
                                final int red = CharMatcher.hexDigitValue(substringAfter.charAt(0));
                                final int green = CharMatcher.hexDigitValue(substringAfter.charAt(1));
                                final int blue = CharMatcher.hexDigitValue(substringAfter.charAt(2));
                                final int argb = (red * 17 << 16 | 0xFF000000 | green * 17 << 8) | blue * 17;
                                return ColorUtils.toColor(argb);
                            }
                        }
                    }
                    catch (Exception ex) {
                        break parsing;
                    }
                }
                // Reached only for text without "#"; the "rgb" search runs on the untrimmed input,
                // and "(" must sit at index 1 or later and before ")".
                if (StringUtils2.contains(s, "rgb", false)) {
                    final int open = StringUtils.indexOf(string, '(', 0, 6);
                    final int close = StringUtils.indexOf(string, ')', 0, 6);
                    if (1 <= open && open < close) {
                        final List parts = StringUtils.split(string.substring(open + 1, close), new char[] { ',' }, 6);
                        try {
                            // Three parts get full alpha: "rgb(255, 128, 0)" gives 0xFF0000 |
                            // 0x8000 with alpha 0xFF, that is 0xFFFF8000.
                            if (parts.size() == 3) {
                                final int red = Integer.parseInt(StringUtils.trim((String)parts.get(0)).toString());
                                final int green = Integer.parseInt(StringUtils.trim((String)parts.get(1)).toString());
                                final int argb = (red << 16 | 0xFF000000 | green << 8) | Integer.parseInt(StringUtils.trim((String)parts.get(2)).toString());
                                return ColorUtils.toColor(argb);
                            }
                            // Four parts take alpha as a fraction times 255, truncated and clamped
                            // to 0..255: "rgba(255, 0, 0, 0.5)" gives alpha 127 and 0x7FFF0000.
                            // Any other part count falls through to return n.
                            if (parts.size() == 4) {
                                final int red = Integer.parseInt(StringUtils.trim((String)parts.get(0)).toString());
                                final int green = Integer.parseInt(StringUtils.trim((String)parts.get(1)).toString());
                                final int blue = Integer.parseInt(StringUtils.trim((String)parts.get(2)).toString());
                                n = ColorUtils.toColor((red << 16 | ButtonContent.coerceIn((int)(255.0f * Float.parseFloat(StringUtils.trim((String)parts.get(3)).toString())), 0, 255) << 24 | green << 8) | blue);
                            }
                            return n;
                        }
                        catch (Exception ex2) {
                            return n;
                        }
                    }
                }
            }
        }
        return n;
    }

    /**
     * Binds each element at its one-based position (element 0 at index 1), choosing the binder
     * method by runtime type; a null array binds nothing and a null element binds null.
     */
    public static void bindArguments(final ProgramBinder programBinder, final Object[] array) {
        if (array != null) {
            for (int length = array.length, i = 0; i < length; ++i) {
                final Object o = array[i];
                final int n = i + 1;
                if (o == null) {
                    programBinder.bindNull(n);
                }
                else if (o instanceof byte[]) {
                    programBinder.bindBlob(n, (byte[])o);
                }
                else if (o instanceof Float) {
                    // Float is widened to double, and Integer, Short and Byte are widened to long
                    // below, so the binder only receives null, blob, double, long and string
                    // values.
                    programBinder.bindDouble(n, ((Number)o).floatValue());
                }
                else if (o instanceof Double) {
                    programBinder.bindDouble(n, ((Number)o).doubleValue());
                }
                else if (o instanceof Long) {
                    programBinder.bindLong(n, ((Number)o).longValue());
                }
                else if (o instanceof Integer) {
                    programBinder.bindLong(n, ((Number)o).intValue());
                }
                else if (o instanceof Short) {
                    programBinder.bindLong(n, ((Number)o).shortValue());
                }
                else if (o instanceof Byte) {
                    programBinder.bindLong(n, ((Number)o).byteValue());
                }
                else if (o instanceof String) {
                    programBinder.bindString(n, (String)o);
                }
                else {
                    // Boolean binds as 1 or 0; any other type throws IllegalArgumentException,
                    // leaving the earlier elements already bound.
                    if (!(o instanceof Boolean)) {
                        throw new IllegalArgumentException("Cannot bind " + o + " at index " + n + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                    }
                    programBinder.bindLong(n, ((Boolean)o).booleanValue() ? 1L : 0L);
                }
            }
        }
    }

    // 0x40000 marks nodes of the traversable kind
    public static final IdentifiedNode findAncestor(final ModifierNode modifierNode, final Object o) {
        // Returns the nearest ancestor IdentifiedNode whose key equals o, or null if none does;
        // the node must be attached, otherwise Preconditions3.throwIllegalState is called.
        if (!modifierNode.node.isAttached) {
            Preconditions3.throwIllegalState("visitAncestors called on an unattached node");
        }
        // The walk starts at this node's parent in its own chain and later continues from the tail
        // of each ancestor layout node's chain, so this node itself is never tested.
        ModifierNode current = modifierNode.node.parent;
        LayoutNode layoutNode = CurrencyContent.layoutNodeOf(modifierNode);
        while (layoutNode != null) {
            // When the head's aggregateChildKindSet lacks the bit, nothing in that chain can match
            // and the whole chain is skipped.
            if ((((ModifierNode) layoutNode.nodes.head).aggregateChildKindSet & 0x40000) != 0x0) {
                for (; current != null; current = current.parent) {
                    if ((current.kindSet & 0x40000) != 0x0) {
                        // Each marked chain node is searched depth-first through its delegates: a
                        // ChildListNode with one marked delegate descends into it directly, while
                        // two or more go onto a stack created only when needed and drained by
                        // popFrom.
                        ModifierNode candidate = current;
                        PrimitiveArrayList stack = null;
                        while (candidate != null) {
                            if (candidate instanceof IdentifiedNode) {
                                final IdentifiedNode identifiedNode = (IdentifiedNode)candidate;
                                if (MediaUtils2.areEqual(o, identifiedNode.getKey())) {
                                    return identifiedNode;
                                }
                            }
                            // A node can be both an IdentifiedNode and a ChildListNode; when its
                            // key does not match, its delegates are still searched here.
                            if ((candidate.kindSet & 0x40000) != 0x0 && candidate instanceof ChildListNode) {
                                ModifierNode delegate = ((ChildListNode)candidate).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x40000) != 0x0) {
                                        // On the second marked delegate, the first one still held
                                        // in candidate is moved onto the stack so both are visited
                                        // from there.
                                        if (++count == 1) {
                                            candidate = delegate;
                                        }
                                        else {
                                            if (stack == null) {
                                                stack = new PrimitiveArrayList(new ModifierNode[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                // count == 1 means candidate has already moved to the single
                                // delegate, so the loop continues with it instead of popping.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = CurrencyContent.popFrom(stack);
                        }
                    }
                }
            }
            // Once a chain is exhausted, the search moves to the parent layout node and restarts
            // from its tail; a null parent or null chain sets current to null and the loop ends.
            layoutNode = layoutNode.getParent();
            if (layoutNode != null) {
                final EngagementStatsRepository nodeChain = layoutNode.nodes;
                if (nodeChain != null) {
                    current = (TailNode) nodeChain.tail;
                    continue;
                }
            }
            current = null;
        }
        return null;
    }

    /**
     * True only for the four codes 18, 19, 26 and 27.
     */
    public static boolean isFirstKeyGroup(final int n) {
        return n == 26 || n == 27 || n == 18 || n == 19;
    }

    /**
     * True for each code from 64 to 78 except 72.
     */
    public static boolean isSecondKeyGroup(final int n) {
        return n == 64 || n == 68 || n == 75 || n == 66 || n == 73 || n == 70 || n == 76 || n == 65 || n == 69 || n == 77 || n == 67 || n == 74 || n == 71 || n == 78;
    }

    /**
     * False for codes 29 to 57 and 59 to 63, so 58 and every code outside those ranges returns
     * true.
     */
    public static boolean isNotSpecialKey(final int n) {
        return n != 29 && n != 30 && n != 32 && n != 31 && n != 33 && n != 34 && n != 35 && n != 36 && n != 37 && n != 38 && n != 39 && n != 40 && n != 41 && n != 42 && n != 43 && n != 59 && n != 60 && n != 61 && n != 62 && n != 63 && n != 45 && n != 44 && n != 46 && n != 47 && n != 48 && n != 52 && n != 53 && n != 51 && n != 56 && n != 57 && n != 55 && n != 54 && n != 49 && n != 50;
    }

    /**
     * Returns the parsed pixel value, or 0 when the string is null or not a number.
     */
    public static float parseDimension(final String s) {
        final Float parsePixelValue = parsePixelValue(s);
        if (parsePixelValue != null) {
            return parsePixelValue;
        }
        return 0.0f;
    }

    /**
     * Trims, drops a trailing "px", trims again and parses: " 12.5px " gives 12.5, "12 px" gives
     * 12, and "abc" gives null.
     */
    public static final Float parsePixelValue(final String s3) {
        if (s3 != null) {
            final String string = StringUtils.trim(s3).toString();
            if (string != null) {
                final String string2 = StringUtils.trim(StringUtils.removeSuffix(string, "px")).toString();
                if (string2 != null) {
                    return NumericStrings.toFloatOrNull(string2);
                }
            }
        }
        return null;
    }

    /**
     * Remembers a CacheSettings(17) initializer, keyed on changedInt(0), and passes it with
     * ScrollConfig.Saver and no extra inputs to FlowConvert.rememberSaveable, whose result is
     * returned as the ScrollConfig.
     */
    public static final ScrollConfig rememberStyle(Composer composer) {
        final Object[] inputs = new Object[0];
        final boolean changed = ((ComposerImpl)composer).changedInt(0);
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        Object rememberedValue = composerImpl.rememberedValue();
        if (changed || rememberedValue == ComposerEmpty.EMPTY) {
            rememberedValue = new CacheSettings(17);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        final NullaryFunction init = (NullaryFunction)rememberedValue;
        return (ScrollConfig)FlowConvert.rememberSaveable(inputs, ScrollConfig.Saver, init, composerImpl, 0);
    }

    /**
     * b true selects vertical scrolling and false horizontal; the scroll modifier uses the
     * config's interactionSource, and a NodeElement carrying the same config and flag is chained
     * after it.
     */
    public static Modifier2 scrollable(final Modifier2 modifier2, final ScrollConfig scrollConfig, final boolean b) {
        return AnimatorListener.scrollWith(modifier2, scrollConfig, b ? Orientation4.Vertical : Orientation4.Horizontal, true, scrollConfig.interactionSource, 64).then(new NodeElement(scrollConfig, b));
    }

    /**
     * Same upward walk as findAncestor, but calls unaryFunction on every ancestor IdentifiedNode
     * whose key equals o, nearest first, and stops as soon as it returns false. o must be non-null
     * because o.equals is called on it.
     */
    public static final void forEachAncestor(final LifecycleListener lifecycleListener, final Object o, final UnaryFunction unaryFunction) {
        if (!((ModifierNode)lifecycleListener).node.isAttached) {
            Preconditions3.throwIllegalState("visitAncestors called on an unattached node");
        }
        ModifierNode current = ((ModifierNode)lifecycleListener).node.parent;
        LayoutNode layoutNode = CurrencyContent.layoutNodeOf(lifecycleListener);
        while (layoutNode != null) {
            if ((((ModifierNode) layoutNode.nodes.head).aggregateChildKindSet & 0x40000) != 0x0) {
                for (; current != null; current = current.parent) {
                    if ((current.kindSet & 0x40000) != 0x0) {
                        ModifierNode candidate = current;
                        PrimitiveArrayList stack = null;
                        while (candidate != null) {
                            if (candidate instanceof IdentifiedNode) {
                                final IdentifiedNode identifiedNode = (IdentifiedNode)candidate;
                                // Non-matching nodes leave b true, so only the callback can end
                                // the walk; unlike findAncestor, an IdentifiedNode's own delegates
                                // are not searched because the ChildListNode branch is an else-if.
                                boolean b = true;
                                if (o.equals(identifiedNode.getKey())) {
                                    b = (Boolean)unaryFunction.invoke(identifiedNode);
                                }
                                if (!b) {
                                    return;
                                }
                            }
                            else if ((candidate.kindSet & 0x40000) != 0x0 && candidate instanceof ChildListNode) {
                                ModifierNode delegate = ((ChildListNode)candidate).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x40000) != 0x0) {
                                        if (++count == 1) {
                                            candidate = delegate;
                                        }
                                        else {
                                            if (stack == null) {
                                                stack = new PrimitiveArrayList(new ModifierNode[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = CurrencyContent.popFrom(stack);
                        }
                    }
                }
            }
            layoutNode = layoutNode.getParent();
            if (layoutNode != null) {
                final EngagementStatsRepository nodeChain = layoutNode.nodes;
                if (nodeChain != null) {
                    current = (TailNode) nodeChain.tail;
                    continue;
                }
            }
            current = null;
        }
    }

    /**
     * Like forEachAncestor, but a node matches only when its key equals this node's key and its
     * runtime class is exactly the same, so subclasses of this node's class do not match.
     */
    public static final void forEachAncestorOfSameType(final IdentifiedNode identifiedNode, final UnaryFunction unaryFunction) {
        final ModifierNode self = (ModifierNode)identifiedNode;
        if (!self.node.isAttached) {
            Preconditions3.throwIllegalState("visitAncestors called on an unattached node");
        }
        ModifierNode current = self.node.parent;
        LayoutNode layoutNode = CurrencyContent.layoutNodeOf(identifiedNode);
        while (layoutNode != null) {
            if ((((ModifierNode) layoutNode.nodes.head).aggregateChildKindSet & 0x40000) != 0x0) {
                for (; current != null; current = current.parent) {
                    if ((current.kindSet & 0x40000) != 0x0) {
                        ModifierNode candidate = current;
                        PrimitiveArrayList stack = null;
                        while (candidate != null) {
                            if (candidate instanceof IdentifiedNode) {
                                final IdentifiedNode identifiedNode2 = (IdentifiedNode)candidate;
                                boolean b = true;
                                if (MediaUtils2.areEqual(identifiedNode.getKey(), identifiedNode2.getKey()) && identifiedNode.getClass() == identifiedNode2.getClass()) {
                                    b = (Boolean)unaryFunction.invoke(identifiedNode2);
                                }
                                if (!b) {
                                    return;
                                }
                            }
                            else if ((candidate.kindSet & 0x40000) != 0x0 && candidate instanceof ChildListNode) {
                                ModifierNode delegate = ((ChildListNode)candidate).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x40000) != 0x0) {
                                        if (++count == 1) {
                                            candidate = delegate;
                                        }
                                        else {
                                            if (stack == null) {
                                                stack = new PrimitiveArrayList(new ModifierNode[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = CurrencyContent.popFrom(stack);
                        }
                    }
                }
            }
            layoutNode = layoutNode.getParent();
            if (layoutNode != null) {
                final EngagementStatsRepository nodeChain = layoutNode.nodes;
                if (nodeChain != null) {
                    current = (TailNode) nodeChain.tail;
                    continue;
                }
            }
            current = null;
        }
    }

    /**
     * Visits descendants depth-first and calls unaryFunction on each IdentifiedNode whose key
     * equals s: ContinueTraversal goes on, SkipSubtreeAndContinueTraversal drops the rest of the
     * current branch and its children, and CancelTraversal ends the walk. s must be non-null.
     */
    public static final void visitSubtreeWithKey(final ModifierNode modifierNode, final String s, final UnaryFunction unaryFunction) {
        if (!modifierNode.node.isAttached) {
            Preconditions3.throwIllegalState("visitSubtreeIf called on an unattached node");
        }
        // list is a stack of branch starts; taking from its end makes the traversal depth-first.
        final PrimitiveArrayList list = new PrimitiveArrayList(new ModifierNode[16]);
        final ModifierNode root = modifierNode.node;
        final ModifierNode child = root.child;
        // With no child in this chain, the walk starts from the nodes that addChildrenTo adds;
        // otherwise it starts from the next node below this one.
        if (child == null) {
            CurrencyContent.addChildrenTo(list, root);
        }
        else {
            list.add(child);
        }
    branches:
        while (true) {
            int size = list.size;
            if (size == 0) {
                return;
            }
            size--;
            final ModifierNode branch = (ModifierNode)list.removeAt(size);
            if ((branch.aggregateChildKindSet & 0x40000) != 0x0) {
                // Each branch is walked down its child links and stops at the first detached node.
                for (ModifierNode current = branch; current != null && current.isAttached; current = current.child) {
                    if ((current.kindSet & 0x40000) != 0x0) {
                        ModifierNode candidate = current;
                        PrimitiveArrayList stack = null;
                        while (candidate != null) {
                            if (candidate instanceof IdentifiedNode) {
                                final IdentifiedNode identifiedNode = (IdentifiedNode)candidate;
                                TreeTraversalAction treeTraversalAction;
                                if (s.equals(identifiedNode.getKey())) {
                                    treeTraversalAction = (TreeTraversalAction)unaryFunction.invoke(identifiedNode);
                                }
                                else {
                                    treeTraversalAction = TreeTraversalAction.ContinueTraversal;
                                }
                                if (treeTraversalAction == TreeTraversalAction.CancelTraversal) {
                                    return;
                                }
                                if (treeTraversalAction == TreeTraversalAction.SkipSubtreeAndContinueTraversal) {
                                    // Jumping to branches skips addChildrenTo below, so nothing
                                    // under this branch is queued.
                                    continue branches;
                                }
                            }
                            else if ((candidate.kindSet & 0x40000) != 0x0 && candidate instanceof ChildListNode) {
                                ModifierNode delegate = ((ChildListNode)candidate).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x40000) != 0x0) {
                                        if (++count == 1) {
                                            candidate = delegate;
                                        }
                                        else {
                                            if (stack == null) {
                                                stack = new PrimitiveArrayList(new ModifierNode[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = CurrencyContent.popFrom(stack);
                        }
                    }
                }
            }
            // Children are queued even when the branch's aggregate kind set lacks the bit, so
            // deeper matches are still reached.
            CurrencyContent.addChildrenTo(list, branch);
        }
    }

    /**
     * Same traversal as visitSubtreeWithKey, but a node matches when its key equals this node's
     * key and its runtime class is identical, instead of comparing with a given string.
     */
    public static final void visitSubtreeOfSameType(final IdentifiedNode identifiedNode, final UnaryFunction unaryFunction) {
        final ModifierNode self = (ModifierNode)identifiedNode;
        if (!self.node.isAttached) {
            Preconditions3.throwIllegalState("visitSubtreeIf called on an unattached node");
        }
        final PrimitiveArrayList list = new PrimitiveArrayList(new ModifierNode[16]);
        final ModifierNode root = self.node;
        final ModifierNode child = root.child;
        if (child == null) {
            CurrencyContent.addChildrenTo(list, root);
        }
        else {
            list.add(child);
        }
    branches:
        while (true) {
            int size = list.size;
            if (size == 0) {
                return;
            }
            size--;
            final ModifierNode branch = (ModifierNode)list.removeAt(size);
            if ((branch.aggregateChildKindSet & 0x40000) != 0x0) {
                for (ModifierNode current = branch; current != null && current.isAttached; current = current.child) {
                    if ((current.kindSet & 0x40000) != 0x0) {
                        ModifierNode candidate = current;
                        PrimitiveArrayList stack = null;
                        while (candidate != null) {
                            if (candidate instanceof IdentifiedNode) {
                                final IdentifiedNode identifiedNode2 = (IdentifiedNode)candidate;
                                TreeTraversalAction treeTraversalAction;
                                if (MediaUtils2.areEqual(identifiedNode.getKey(), identifiedNode2.getKey()) && identifiedNode.getClass() == identifiedNode2.getClass()) {
                                    treeTraversalAction = (TreeTraversalAction)unaryFunction.invoke(identifiedNode2);
                                }
                                else {
                                    treeTraversalAction = TreeTraversalAction.ContinueTraversal;
                                }
                                if (treeTraversalAction == TreeTraversalAction.CancelTraversal) {
                                    return;
                                }
                                if (treeTraversalAction == TreeTraversalAction.SkipSubtreeAndContinueTraversal) {
                                    continue branches;
                                }
                            }
                            else if ((candidate.kindSet & 0x40000) != 0x0 && candidate instanceof ChildListNode) {
                                ModifierNode delegate = ((ChildListNode)candidate).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x40000) != 0x0) {
                                        if (++count == 1) {
                                            candidate = delegate;
                                        }
                                        else {
                                            if (stack == null) {
                                                stack = new PrimitiveArrayList(new ModifierNode[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = CurrencyContent.popFrom(stack);
                        }
                    }
                }
            }
            CurrencyContent.addChildrenTo(list, branch);
        }
    }

    /**
     * Returns the end-of-central-directory record as a little-endian slice paired with its
     * absolute file offset, or null when the file is shorter than the 22-byte record or no record
     * is found; n caps how many bytes in front of that minimum are read.
     */
    public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(final RandomAccessFile randomAccessFile, final int n) throws IOException {
        final int currentBufferLength = -22;
        final int endOfDirectoryLength = 22;
        final long n2 = randomAccessFile.length();
        if (n2 < 22L) {
            return null;
        }
        // Reads the last min(n, length - 22) + 22 bytes: for a 1000-byte file and n = 65535 that
        // is the whole file from offset 0, and for a 100000-byte file and n = 100 it is 122 bytes
        // from offset 99878.
        final ByteBuffer allocate = ByteBuffer.allocate((int) Math.min(n, n2 + currentBufferLength) + endOfDirectoryLength);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        final long n3 = n2 - allocate.capacity();
        randomAccessFile.seek(n3);
        randomAccessFile.readFully(allocate.array(), allocate.arrayOffset(), allocate.capacity());
        requireLittleEndian(allocate);
        // Scan backwards for the record signature whose comment length matches its distance from the end
        final int n4 = allocate.capacity() - endOfDirectoryLength;
        // The comment length field is 16 bits, so comment lengths 0 to 65535 need checking.
        final int min = Math.min(n4, 65535);
        int n5 = -1;
        for (int i = 0; i <= min; ++i) {
            final int n6 = n4 - i;
            // A candidate at n4 - i is accepted only when it holds the signature and its 16-bit
            // comment length, read unsigned through the char cast, equals i, the bytes left after
            // it; with 122 bytes read, a record at offset 10 needs a comment length of 90.
            if (allocate.getInt(n6) == 101010256 && (char)allocate.getShort(n6 + 20) == i) {
                n5 = n6;
                break;
            }
        }
        if (n5 == -1) {
            return null;
        }
        ((Buffer) allocate).position(n5);
        // A slice starts in big-endian order whatever its source's order, so the order is set
        // again on the next line.
        final ByteBuffer slice = allocate.slice();
        slice.order(ByteOrder.LITTLE_ENDIAN);
        // n3 + n5 turns the buffer index into a file offset: 99878 + 10 = 99888 in the example
        // above.
        return Pair.create(slice, n3 + n5);
    }

    /**
     * Only logs through Logger8.logError; a wrong order is reported but not rejected.
     */
    public static void requireLittleEndian(final ByteBuffer byteBuffer) {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            Logger8.logError("ByteBuffer byte order must be little endian");
        }
    }

    /**
     * No-op: nothing is done when a view is attached.
     */
    @Override
    public void onViewAttached(View view) {
    }

    /**
     * No-op: nothing is done when a view is recycled.
     */
    @Override
    public void onViewRecycled(View view) {
    }

    /**
     * Treats a result of 0 from partialIsValidUtf8 for the given range as valid; any other result
     * returns false.
     */
    public boolean isValidUtf8(byte[] bytes, int index, int limit) {
        return partialIsValidUtf8(bytes, index, limit) == 0;
    }

    /**
     * Implemented by subclasses to turn the given byte range into a String.
     */
    public abstract String decodeUtf8(byte[] bytes, int index, int size);

    /**
     * Implemented by subclasses to write in into out starting at offset, within length.
     */
    public abstract int encodeUtf8(String in, byte[] out, int offset, int length);

    /**
     * Implemented by subclasses; isValidUtf8 relies on 0 meaning the range is valid.
     */
    public abstract int partialIsValidUtf8(byte[] bytes, int index, int limit);
}
