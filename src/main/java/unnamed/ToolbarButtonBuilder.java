/*
 * Composable text helpers built on the Compose runtime's restart-group protocol, sharing
 * LocalTextStyle, a composition-local holding the ambient MentionOnboardingHolder style.
 * ContentIcon merges a given style into the ambient one and provides the result around onDraw.
 * StyledText and StyledButton resolve defaulted arguments and take the color from the argument,
 * then the style, then the ambient color. They merge everything into one style with
 * MentionOnboardingHolder.copy and hand off to DrawableLoader. Each helper packs per-argument
 * change flags, skips its body when every compared argument reports unchanged, and registers a
 * lambda that re-invokes it on recomposition.
 */
package unnamed;

import java.util.Map;

public abstract class ToolbarButtonBuilder {
    /**
     * Created in the static block below, before any helper reads it. ContentIcon provides a new
     * value for it, and the other two read it with consume.
     */
    final public static DelegatingProvider LocalTextStyle;

    /**
     * Flags use three bits per argument: 4 means changed and 2 means unchanged. When the caller
     * already supplied a nonzero value under mask 6 for content or mask 48 for onDraw, that value
     * is used as it is and no comparison runs.
     */
    public static final void ContentIcon(final MentionOnboardingHolder content, final TwoArgFunction onDraw, Composer composer, final int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Each helper opens a restart group under its own fixed key and closes it before
        // registering its restart lambda.
        composerImpl.startRestartGroup(15327438);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(onDraw) ? 32 : 16;
        }
        // Mask 19 keeps bit 0 and the unchanged bit of both slots, and the result equals 18 only
        // when content gave 2 and onDraw gave 16. For example, a changed content (4) clears bit 1,
        // so the test is true and the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            DelegatingProvider localTextStyle = LocalTextStyle;
            Object consume = composerImpl.consume(localTextStyle);
            // The content style is merged onto the ambient style read from LocalTextStyle, and the
            // merged style is then provided to onDraw.
            MentionOnboardingHolder textStyleComposite = ((MentionOnboardingHolder) consume).merge(content);
            // Forwards onDraw's slot (mask 112) along with bit 3.
            ApiRequestHelper.ItemHostComposable(localTextStyle.provide(textStyleComposite), onDraw, composerImpl, (dirty & 112) | 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope means the group can be restarted. The stored lambda re-invokes
        // ContentIcon with the same content, onDraw and original changed flags.
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope = new SwitchableContentLambda(content, onDraw, changed, 1);
        }
    }

    /**
     * Bit i of defaultMask marks argument slot i as defaulted, for example 0x2 for modifier and
     * 0x20000 for chartColors. The changed parameter covers the first ten slots (text through
     * fontStyle), and changed1 covers the remaining eight.
     */
    public static final void StyledText(final String text, Modifier2 modifier, long color, long fontSize, FontWeight fontWeight,
            FontSource fontSource, long letterSpacing, FontStyle fontStyle, TextStyleProvider textStyleProvider, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, UnaryFunction unaryFunction,
            MentionOnboardingHolder chartColors, Composer composer, int changed, int changed1, int defaultMask) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1809465675);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaultMask & 2;
        Modifier2 modifier2;
        if (modifierDefault != 0) {
            // A defaulted argument gets both bits of its slot set, 0x30 here. This includes the
            // unchanged bit that the skip test reads, so a defaulted argument alone never forces
            // the body to run.
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x30) == 0) {
            modifier2 = modifier;
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int colorDefault = defaultMask & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(color) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(null) ? 2048 : 1024;
        }
        int fontSizeDefault = defaultMask & 0x10;
        if (fontSizeDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(fontSize) ? 16384 : 8192;
        }
        if ((defaultMask & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.changed(null) ? 131072 : 65536;
        }
        int fontWeightDefault = defaultMask & 0x40;
        FontWeight fontWeight2;
        if (fontWeightDefault != 0) {
            dirty |= 0x180000;
            fontWeight2 = fontWeight;
        } else {
            fontWeight2 = fontWeight;
            if ((changed & 0x180000) == 0) {
                dirty |= composerImpl.changed(fontWeight) ? 1048576 : 524288;
            }
        }
        int fontSourceDefault = defaultMask & 0x80;
        if (fontSourceDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changed(fontSource) ? 8388608 : 4194304;
        }
        int letterSpacingDefault = defaultMask & 0x100;
        if (letterSpacingDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changed(letterSpacing) ? 67108864 : 33554432;
        }
        int fontStyleDefault = defaultMask & 0x200;
        if (fontStyleDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changed(fontStyle) ? 536870912 : 268435456;
        }
        int textStyleProviderDefault = defaultMask & 0x400;
        int dirty1;
        if (textStyleProviderDefault != 0) {
            // dirty1 starts over from bit 1 with textStyleProvider, using the same three-bit
            // slots.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changed(textStyleProvider) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int lineHeightDefault = defaultMask & 0x800;
        if (lineHeightDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.changed(lineHeight) ? 32 : 16;
        }
        int overflowDefault = defaultMask & 0x1000;
        if (overflowDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composerImpl.changed(overflow) ? 256 : 128;
        }
        int softWrapDefault = defaultMask & 0x2000;
        if (softWrapDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= composerImpl.changed(softWrap) ? 2048 : 1024;
        }
        int maxLinesDefault = defaultMask & 0x4000;
        if (maxLinesDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= composerImpl.changed(maxLines) ? 16384 : 8192;
        }
        int minLinesDefault = defaultMask & 0x8000;
        if (minLinesDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            dirty1 |= composerImpl.changed(minLines) ? 131072 : 65536;
        }
        int unaryFunctionDefault = defaultMask & 0x10000;
        if (unaryFunctionDefault != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x180000) == 0) {
            dirty1 |= composerImpl.changedInstance(unaryFunction) ? 1048576 : 524288;
        }
        // chartColors is compared only when it is not defaulted; a defaulted one records 4194304,
        // the unchanged bit of its slot.
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= (defaultMask & 0x20000) == 0 && composerImpl.changed(chartColors) ? 8388608 : 4194304;
        }
        // Starts at 1, a value that survives only when minLines is defaulted and defaults are
        // computed.
        int minLines2 = 1;
        MentionOnboardingHolder chartColors2;
        UnaryFunction unaryFunction2;
        TextStyleProvider textStyleProvider2;
        FontSource fontSource2;
        FontStyle fontStyle2;
        // Mask 0x12492493 keeps bit 0 and the unchanged bit of each of the ten slots; 306783378 is
        // 0x12492492, with every unchanged bit set. Likewise, 0x492493 and 4793490 cover the eight
        // slots of dirty1. The body therefore runs when bit 0 is set or any compared argument
        // reported changed.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x492493) != 4793490)) {
            composerImpl.startDefaults();
            // When bit 0 of changed is set and defaults are still valid, no default is applied and
            // the passed values are used as they are.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                // The mask 0xfe3fffff clears bits 22 to 24, the chartColors slot, whenever
                // chartColors is defaulted; the other branch does the same.
                if ((defaultMask & 0x20000) != 0) {
                    dirty1 &= 0xfe3fffff;
                }
                fontSource2 = fontSource;
                fontStyle2 = fontStyle;
                textStyleProvider2 = textStyleProvider;
                minLines2 = minLines;
                unaryFunction2 = unaryFunction;
                chartColors2 = chartColors;
            } else {
                // Otherwise each defaulted argument takes a fixed fallback. For example,
                // defaultMask 0x4000 gives maxLines Integer.MAX_VALUE, and 0x1000 gives overflow
                // 1. A defaulted chartColors falls back to the ambient style from LocalTextStyle.
                if (modifierDefault != 0) {
                    modifier2 = EmptyModifier.INSTANCE;
                }
                if (colorDefault != 0) {
                    color = Color2.DEFAULT;
                }
                if (fontSizeDefault != 0) {
                    fontSize = TextUnit.UNSPECIFIED;
                }
                if (fontWeightDefault != 0) {
                    fontWeight2 = null;
                }
                if (fontSourceDefault != 0) {
                    fontSource2 = null;
                } else {
                    fontSource2 = fontSource;
                }
                if (letterSpacingDefault != 0) {
                    letterSpacing = TextUnit.UNSPECIFIED;
                }
                if (fontStyleDefault != 0) {
                    fontStyle2 = null;
                } else {
                    fontStyle2 = fontStyle;
                }
                if (textStyleProviderDefault != 0) {
                    textStyleProvider2 = null;
                } else {
                    textStyleProvider2 = textStyleProvider;
                }
                if (lineHeightDefault != 0) {
                    lineHeight = TextUnit.UNSPECIFIED;
                }
                if (overflowDefault != 0) {
                    overflow = 1;
                }
                if (softWrapDefault != 0) {
                    softWrap = true;
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if (minLinesDefault == 0) {
                    minLines2 = minLines;
                }
                if (unaryFunctionDefault != 0) {
                    unaryFunction2 = null;
                } else {
                    unaryFunction2 = unaryFunction;
                }
                if ((defaultMask & 0x20000) != 0) {
                    chartColors2 = (MentionOnboardingHolder) composerImpl.consume(LocalTextStyle);
                    dirty1 &= 0xfe3fffff;
                } else {
                    chartColors2 = chartColors;
                }
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceableGroup(-565217490);
            // 16L marks an unspecified color: fall back to the style, then to the ambient color
            long color2;
            if (color != 16L) {
                color2 = color;
            } else {
                // This inner group is opened only on this branch and closed before the outer one,
                // so the style and ambient lookups run only when no color was given.
                composerImpl.startReplaceableGroup(-565216717);
                color2 = chartColors2.getColor();
                if (color2 == 16L) {
                    color2 = ((Color2) composerImpl.consume(DefaultLocationSettings.defaultInstance)).value;
                }
                composerImpl.end(false);
            }
            composerImpl.end(false);
            // Merges the resolved arguments onto chartColors2; an absent textStyleProvider
            // contributes 0.
            MentionOnboardingHolder mergedStyle = MentionOnboardingHolder.copy(chartColors2, color2, fontSize, fontWeight2, null, fontSource2, letterSpacing, fontStyle2, textStyleProvider2 != null ? textStyleProvider2.value : 0, lineHeight, 16609104);
            // Moves slots to the positions loadText expects. dirty & 0x7e keeps text and modifier.
            // dirty1's unaryFunction slot moves from bits 19 to 21 to bits 10 to 12. The shift by
            // 6 carries overflow, softWrap, maxLines and minLines from bits 7 to 18 up to bits 13
            // to 24. The slot at bits 10 to 12 of dirty moves to bits 28 to 30.
            int shifted = dirty1 << 6;
            DrawableLoader.loadText(text, modifier2, mergedStyle, unaryFunction2, overflow, softWrap, maxLines, minLines2, null, composerImpl,
                    dirty & 0x7e | dirty1 >> 9 & 0x1c00 | shifted & 0xe000 | shifted & 0x70000 | shifted & 0x380000 | shifted & 0x1c00000
                    | dirty << 18 & 0x70000000, 256);
        } else {
            // When the body is skipped, the locals take the passed values so the restart lambda
            // below still gets arguments.
            composerImpl.skipToGroupEnd();
            fontSource2 = fontSource;
            textStyleProvider2 = textStyleProvider;
            minLines2 = minLines;
            unaryFunction2 = unaryFunction;
            chartColors2 = chartColors;
            fontStyle2 = fontStyle;
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda gets the values as resolved above, with color taken before the
            // 16L fallback, plus the original changed, changed1 and defaultMask.
            endRestartGroup.updateScope = new PanelRenderer(text, modifier2, color, fontSize, fontWeight2, fontSource2, letterSpacing, fontStyle2, textStyleProvider2, lineHeight, overflow, softWrap, maxLines, minLines2, unaryFunction2, chartColors2, changed, changed1, defaultMask);
        }
    }

    /**
     * Same scheme as StyledText, but for an AnnotatedString and with several slots fixed. In
     * dirty, slot 3 is always 0xc00, and 0x36db0000 presets slots 5 to 9. In dirty1, slots 1, 3, 5
     * and 6 are preset.
     */
    public static final void StyledButton(final AnnotatedString text, Modifier2 modifier, long color, long fontSize, long letterSpacing, TextStyleProvider textStyleProvider, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map options, UnaryFunction unaryFunction, MentionOnboardingHolder textStyle, Composer composer, final int changed, final int changed1, final int defaultMask) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(292247417);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaultMask & 2;
        Modifier2 modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x30) == 0) {
            modifier2 = modifier;
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int colorDefault = defaultMask & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(color) ? 256 : 128;
        }
        // Every preset slot carries its unchanged bit, so preset slots alone never make the skip
        // test run the body.
        int dirtyWithFontSize = dirty | 0xc00;
        int fontSizeDefault = defaultMask & 0x10;
        if (fontSizeDefault != 0) {
            // 0x6c00 sets slot 3 and the fontSize slot together.
            dirtyWithFontSize = dirty | 0x6c00;
        } else if ((changed & 0x6000) == 0) {
            dirtyWithFontSize |= composerImpl.changed(fontSize) ? 16384 : 8192;
        }
        int dirtyAll = dirtyWithFontSize | 0x36db0000;
        int textStyleProviderDefault = defaultMask & 0x400;
        int dirty1;
        TextStyleProvider textStyleProvider2;
        if (textStyleProviderDefault != 0) {
            dirty1 = changed1 | 6;
            textStyleProvider2 = textStyleProvider;
        } else {
            textStyleProvider2 = textStyleProvider;
            if ((changed1 & 6) == 0) {
                dirty1 = changed1 | (composerImpl.changed(textStyleProvider) ? 4 : 2);
            } else {
                dirty1 = changed1;
            }
        }
        int dirtyWithLineHeight = dirty1 | 0x30;
        int overflowDefault = defaultMask & 0x1000;
        if (overflowDefault != 0) {
            dirtyWithLineHeight = dirty1 | 0x1b0;
        } else if ((changed1 & 0x180) == 0) {
            dirtyWithLineHeight |= composerImpl.changed(overflow) ? 256 : 128;
        }
        int dirtyWithSoftWrap = dirtyWithLineHeight | 0xc00;
        int maxLinesDefault = defaultMask & 0x4000;
        if (maxLinesDefault != 0) {
            dirtyWithSoftWrap = dirtyWithLineHeight | 0x6c00;
        } else if ((changed1 & 0x6000) == 0) {
            dirtyWithSoftWrap |= composerImpl.changed(maxLines) ? 16384 : 8192;
        }
        int dirty1All = dirtyWithSoftWrap | 0x1b0000;
        int unaryFunctionDefault = defaultMask & 0x20000;
        if (unaryFunctionDefault != 0) {
            dirty1All = dirtyWithSoftWrap | 0xdb0000;
        } else if ((changed1 & 0xc00000) == 0) {
            dirty1All |= composerImpl.changedInstance(unaryFunction) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            // textStyle, marked by bit 0x40000 of defaultMask, is compared only when not
            // defaulted; a defaulted one records 33554432, the unchanged bit of its slot.
            dirty1All |= (defaultMask & 0x40000) == 0 && composerImpl.changed(textStyle) ? 67108864 : 33554432;
        }
        Map options2;
        MentionOnboardingHolder textStyle2;
        UnaryFunction unaryFunction2;
        // 0x2492493 and 38347922 (0x2492492) extend the unchanged-bit test to nine slots of
        // dirty1.
        if (composerImpl.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirty1All & 0x2492493) != 38347922)) {
            composerImpl.startDefaults();
            EmptyValue empty = ComposerConstants.EMPTY;
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                options2 = options;
                unaryFunction2 = unaryFunction;
                textStyle2 = textStyle;
                // A defaulted textStyle has bits 25 to 27 cleared by the mask 0xf1ffffff.
                dirty1All = (defaultMask & 0x40000) != 0 ? dirty1All & 0xf1ffffff : dirty1All;
            } else {
                modifier2 = modifierDefault != 0 ? EmptyModifier.INSTANCE : modifier2;
                if (colorDefault != 0) {
                    color = Color2.DEFAULT;
                }
                if (fontSizeDefault != 0) {
                    fontSize = TextUnit.UNSPECIFIED;
                }
                // letterSpacing is reset whatever defaultMask says. softWrap, minLines, options
                // and lineHeight are reset further down too, lineHeight to the same unspecified
                // value. So in this branch the caller's values for these are always replaced.
                letterSpacing = TextUnit.UNSPECIFIED;
                if (textStyleProviderDefault != 0) {
                    textStyleProvider2 = null;
                }
                if (overflowDefault != 0) {
                    overflow = 1;
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if (unaryFunctionDefault != 0) {
                    // A defaulted unaryFunction is a single SwitchedFunction(6), created the first
                    // time and kept in the slot table. It is reused as long as the remembered
                    // value is not the EMPTY sentinel.
                    Object objRememberedValue = composerImpl.rememberedValue();
                    if (objRememberedValue == empty) {
                        objRememberedValue = new SwitchedFunction(6);
                        composerImpl.updateRememberedValue(objRememberedValue);
                    }
                    unaryFunction2 = (UnaryFunction) objRememberedValue;
                } else {
                    unaryFunction2 = unaryFunction;
                }
                int textStyleDefault = defaultMask & 0x40000;
                ComposeDefaults emptyOptions = ComposeDefaults.EMPTY;
                if (textStyleDefault != 0) {
                    textStyle2 = (MentionOnboardingHolder) composerImpl.consume(LocalTextStyle);
                    dirty1All &= 0xf1ffffff;
                } else {
                    textStyle2 = textStyle;
                }
                softWrap = true;
                minLines = 1;
                options2 = emptyOptions;
                lineHeight = letterSpacing;
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceableGroup(1676919260);
            // 16L marks an unspecified color: fall back to the style, then to the ambient color
            long color2;
            if (color != 16L) {
                color2 = color;
            } else {
                composerImpl.startReplaceableGroup(1676920033);
                color2 = textStyle2.getColor();
                if (color2 == 16L) {
                    color2 = ((Color2) composerImpl.consume(DefaultLocationSettings.defaultInstance)).value;
                }
                composerImpl.end(false);
            }
            composerImpl.end(false);
            // The theme's primary color keys a remembered QuadKey, which is rebuilt only when
            // primary changes or nothing has been remembered yet.
            long primary = ((ThemeValues) composerImpl.consume(LocalThemeValues.provider)).colorScheme.primary;
            boolean changed2 = composerImpl.changed(primary);
            Object objRememberedValue2 = composerImpl.rememberedValue();
            if (changed2 || objRememberedValue2 == empty) {
                objRememberedValue2 = new QuadKey(new ActionRunner(primary, 0L, null, null, null, null, null, 0L, null, null, null, 0L, FontStyle.DEFAULT, null, 61438),
                        null, null, null);
                composerImpl.updateRememberedValue(objRememberedValue2);
            }
            QuadKey quadKey = (QuadKey) objRememberedValue2;
            // The span is rebuilt when the text slot reports changed ((dirtyAll & 0xe) == 4) or
            // when the QuadKey changed. The non-short-circuit | still calls changed(quadKey) even
            // when the text changed.
            boolean changed3 = ((dirtyAll & 0xe) == 4) | composerImpl.changed(quadKey);
            Object objRememberedValue3 = composerImpl.rememberedValue();
            if (changed3 || objRememberedValue3 == empty) {
                objRememberedValue3 = text.createSpan(new ModifierChainApplier(quadKey, 0));
                composerImpl.updateRememberedValue(objRememberedValue3);
            }
            AnnotatedString annotatedString = (AnnotatedString) objRememberedValue3;
            // Unlike StyledText, no font weight, font source or font style is merged here; they
            // are passed as null.
            MentionOnboardingHolder mergedStyle = MentionOnboardingHolder.copy(textStyle2, color2, fontSize, null, null, null, letterSpacing, null, textStyleProvider2 != null ? textStyleProvider2.value : 0, lineHeight, 16609104);
            // Packing for loadWithMap. The modifier slot (0x70) stays in place. unaryFunction's
            // slot moves from dirty1 bits 22 to 24 to bits 10 to 12. The shift by 6 carries dirty1
            // bits 7 to 21 up to bits 13 to 27. Slot 3 of dirtyAll becomes bits 1 to 3 of the
            // second flag word. The text slot is not forwarded, because annotatedString is a
            // derived value.
            int shifted = dirty1All << 6;
            DrawableLoader.loadWithMap(annotatedString, modifier2, mergedStyle, unaryFunction2, overflow, softWrap, maxLines, minLines, options2, null, composerImpl,
                    dirtyAll & 0x70 | dirty1All >> 12 & 0x1c00 | shifted & 0xe000 | shifted & 0x70000 | shifted & 0x380000 | shifted & 0x1c00000
                    | shifted & 0xe000000, dirtyAll >> 9 & 0xe, 512);
        } else {
            composerImpl.skipToGroupEnd();
            options2 = options;
            unaryFunction2 = unaryFunction;
            textStyle2 = textStyle;
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda re-invokes StyledButton with the locals as they stand, including
            // any values replaced in the defaults branch, plus the original flags.
            endRestartGroup.updateScope = new MessageHolder(text, modifier2, color, fontSize, letterSpacing, textStyleProvider2, lineHeight, overflow, softWrap, maxLines, minLines, options2, unaryFunction2, textStyle2, changed, changed1, defaultMask);
        }
    }

    static {
        // Builds LocalTextStyle with a ResourceCaseProvider(12) as its default factory.
        ResourceCaseProvider defaultFactory = new ResourceCaseProvider(12);
        LocalTextStyle = new DelegatingProvider(defaultFactory);
    }
}
