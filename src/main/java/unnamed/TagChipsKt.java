/*
 * Draws a form field for a multi-choice value. TagItemOfType picks a selection style, forced to
 * Default by useDefaultStyle, and hands off to TagFieldViews.TagField, TagFieldViews.ToggleField
 * or TagItem. TagItem keeps the selected values in a state seeded from the MultiChoiceValue and
 * joins them with ", " for display. It resolves color, text size and label visibility from the
 * element's styles and places the label and a TagFieldContent block according to the label
 * position. Both methods fold per-parameter flags into a dirty mask. They run c2.S() instead of
 * the body when c2.P rejects that mask, and finally attach a restart lambda built from their
 * original arguments.
 */
package unnamed;

import java.util.List;

public abstract class TagChipsKt {
    /**
     * textColor is the fallback given to ColorParser.parse when the input font sets no color.
     */
    public static final long textColor = am7.e(4279374635L);
    public static final long accentColor = am7.e(4291546076L);

    /**
     * changed holds one flag slot per parameter: uiElement in 0x6 (plus the 8 flag), formField
     * 0x30, modifier 0x180 and onClick 0xc00. A zero slot makes this method compute that flag
     * itself; a non-zero slot is kept as given.
     */
    public static final void TagItem(
            UiElement uiElement,
            FormField formField,
            uga modifier,
            q27 onClick,
            gk3 composer,
            int changed) {
        uj3 setModifier = a54.e;
        uj3 setKeyHash = a54.h;
        uj3 setLocalMap = a54.f;
        uj3 setMeasurePolicy = a54.g;
        al1 columnAlignment = s44.m;
        cl1 boxAlignment = s44.a_2;
        a67 c2 = (a67) composer;
        c2.a0(-1886094638);
        Integer contentFlags = 6;
        int dirty;
        if ((changed & 6) == 0) {
            // The 8 flag in changed selects c2.h instead of c2.f for checking uiElement.
            dirty = (((changed & 8) == 0 ? c2.f(uiElement) : c2.h(uiElement)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= c2.h(formField) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= c2.f(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= c2.h(onClick) ? 2048 : 1024;
        }
        // 0x493 (1171) keeps bit 0 and the low bit of each slot. The test is false only when every
        // slot holds its 2, 16, 128 or 1024 value and bit 0 is clear. For example, dirty 1170
        // fails, while 1172 (uiElement flagged 4) passes because 1172 & 1171 = 1168.
        if (c2.P(dirty & 1, (dirty & 0x493) != 1170)) {
            XStyle elementStyle = uiElement.style;
            StyleProperties common = elementStyle.common;
            ElementStyles styles = StyleResolver.stylesOf(elementStyle);
            InputBoxConfig config;
            if (styles != null) {
                config = styles.inputConfig;
            } else {
                config = null;
            }
            LabelConfig labelConfig;
            if (styles != null) {
                labelConfig = styles.labelConfig;
            } else {
                labelConfig = null;
            }
            FieldValue value = formField.value;
            String name = formField.name;
            MultiChoiceValue checkboxField;
            // Only a MultiChoiceValue supplies starting selections; any other value type leaves
            // checkboxField null and the list starts as tl5.a.
            if (value instanceof MultiChoiceValue) {
                checkboxField = (MultiChoiceValue) value;
            } else {
                checkboxField = null;
            }
            boolean invalid = c2.f(name) | c2.f(checkboxField);
            Object remembered = c2.M();
            d54 empty = fk3.a;
            // The stored selection state is rebuilt from the field when name or checkboxField is
            // flagged by c2.f, or when the slot still holds empty. The rebuilt state is stored
            // back, so later runs with unchanged inputs keep the selections made since.
            if (invalid || remembered == empty) {
                List list;
                List initial;
                if (checkboxField != null && (list = checkboxField.selectedValues()) != null) {
                    initial = r83.Z0(list);
                } else {
                    initial = tl5.a;
                }
                remembered = xae.r(initial);
                c2.i0(remembered);
            }
            rsa selected = (rsa) remembered;
            // Falls back to the field name when no display name is set.
            String displayText = formField.displayName;
            if (displayText == null) {
                displayText = name;
            }
            boolean required = formField.required;
            // A label is shown only for non-empty text, and only if isLabelVisible allows it or
            // there is no common style to ask.
            boolean withLabel = displayText.length() > 0 && (common != null ? StyleUtils.isLabelVisible(common) : true);
            LabelPosition labelPosition = StyleUtils.labelPosition(labelConfig);
            // Hiding the label overrides whatever position labelConfig asked for.
            if (!withLabel) {
                labelPosition = LabelPosition.None;
            }
            String arrangedString;
            // No selections give an empty display string. Otherwise r83.y0 joins the values with
            // ", ", each passed through the transform.
            if (((List) selected.getValue()).isEmpty()) {
                c2.Y(-1882274740);
                c2.p(false);
                arrangedString = "";
            } else {
                c2.Y(-60717726);
                List selectedValues = (List) selected.getValue();
                Object transform = c2.M();
                // The transform is created only while the slot holds empty, so one
                // StringCallback(21) instance is reused afterwards.
                if (transform == empty) {
                    transform = new StringCallback(21);
                    c2.i0(transform);
                }
                arrangedString = r83.y0(selectedValues, ", ", null, null, (c27) transform, 30);
                c2.p(false);
            }
            FontSpec fontSpec;
            String fontColor;
            if (config != null && (fontSpec = config.font) != null) {
                fontColor = fontSpec.color;
            } else {
                fontColor = null;
            }
            long valueColor = ColorParser.parse(TagChipsKt.textColor, fontColor);
            long textSize;
            if (config != null) {
                FontSpec inputFont = config.font;
                if (inputFont != null) {
                    float size = inputFont.size;
                    Float positiveSize = size;
                    // !(size > 0) is also true for NaN, so zero, negative and NaN sizes fall back
                    // to 14.5 through cbe.k. A positive size such as 16 goes to cbe.t with
                    // 4294967296L.
                    if (!(size > 0.0F)) {
                        positiveSize = null;
                    }
                    if (positiveSize != null) {
                        textSize = cbe.t(4294967296L, positiveSize);
                    } else {
                        textSize = cbe.k(14.5);
                    }
                } else {
                    textSize = cbe.k(14.5);
                }
            } else {
                textSize = cbe.k(14.5);
            }
            // When styles is null, applyContainer gets null and works only from the caller's
            // modifier.
            uga finalModifier = StyleModifiers.applyContainer(modifier, styles != null ? styles.container : null);
            // fieldContent bundles config, onClick, formField, the selection state, the joined
            // text, size and color, and each layout branch below places it.
            lh3 fieldContent = gii.J(-992401961, new TagFieldContent(config, onClick, formField, selected, arrangedString, textSize, valueColor), c2);
            // The branch depends on the label position's ordinal, so reordering LabelPosition's
            // constants changes which layout each position gets.
            int position = labelPosition.ordinal();
            rga base = rga.a;
            ox0 columnArrangement = sx0.c;
            s98 factory = v49.T;
            switch (position) {
                // Ordinal 1: a column holds a row in which the label, a kce.a element sized from
                // 12.0F, and a box on the fillWidth modifier holding the content follow one
                // another.
                case 1:
                    {
                        c2.Y(-60656123);
                        ka3 columnPolicy = ja3.a(columnArrangement, columnAlignment, c2, 0);
                        int keyHash = Long.hashCode(c2.T);
                        w4c localMap = c2.l();
                        uga columnModifier = vvc.r0(c2, finalModifier);
                        vj3.A0.getClass();
                        c2.c0();
                        if (c2.S) {
                            c2.k(factory);
                        } else {
                            c2.l0();
                        }
                        jyd.r(c2, setMeasurePolicy, columnPolicy);
                        jyd.r(c2, setLocalMap, localMap);
                        NodeUpdates.setCompositeKeyHash(keyHash, c2, setKeyHash, c2);
                        jyd.r(c2, setModifier, columnModifier);
                        bl1 rowAlignment = s44.j;
                        srd rowPolicy = rrd.a(sx0.a, rowAlignment, c2, 48);
                        int rowKeyHash = Long.hashCode(c2.T);
                        w4c rowLocalMap = c2.l();
                        uga rowModifier = vvc.r0(c2, base);
                        c2.c0();
                        if (c2.S) {
                            c2.k(factory);
                        } else {
                            c2.l0();
                        }
                        jyd.r(c2, setMeasurePolicy, rowPolicy);
                        jyd.r(c2, setLocalMap, rowLocalMap);
                        NodeUpdates.setCompositeKeyHash(rowKeyHash, c2, setKeyHash, c2);
                        jyd.r(c2, setModifier, rowModifier);
                        FieldLabel.Label(displayText, required, labelConfig, q7a.V(FieldLabel.labelModifier(labelConfig, eqe.v(base)), 0.0F, 5.0F, 0.0F, 0.0F, 13), c2, LabelConfig.$stable << 6, 0);
                        kce.a(c2, eqe.q(base, 12.0F));
                        uga fillWidth = eqe.d(base, 1.0F);
                        e5a boxPolicy = os1.d(boxAlignment, false);
                        int boxKeyHash = Long.hashCode(c2.T);
                        w4c boxLocalMap = c2.l();
                        uga boxModifier = vvc.r0(c2, fillWidth);
                        c2.c0();
                        if (c2.S) {
                            c2.k(factory);
                        } else {
                            c2.l0();
                        }
                        jyd.r(c2, setMeasurePolicy, boxPolicy);
                        jyd.r(c2, setLocalMap, boxLocalMap);
                        NodeUpdates.setCompositeKeyHash(boxKeyHash, c2, setKeyHash, c2);
                        jyd.r(c2, setModifier, boxModifier);
                        ContentGroups.invokeContent(fieldContent, c2, contentFlags, true, true);
                        c2.p(true);
                        c2.p(false);
                        break;
                    }
                // Ordinal 0: a column with the label, an 8.0F kce.a element, then the content.
                case 0:
                    {
                        c2.Y(-60637400);
                        ka3 columnPolicy = ja3.a(columnArrangement, columnAlignment, c2, 0);
                        int keyHash = Long.hashCode(c2.T);
                        w4c localMap = c2.l();
                        uga columnModifier = vvc.r0(c2, finalModifier);
                        vj3.A0.getClass();
                        c2.c0();
                        if (c2.S) {
                            c2.k(factory);
                        } else {
                            c2.l0();
                        }
                        jyd.r(c2, setMeasurePolicy, columnPolicy);
                        jyd.r(c2, setLocalMap, localMap);
                        NodeUpdates.setCompositeKeyHash(keyHash, c2, setKeyHash, c2);
                        jyd.r(c2, setModifier, columnModifier);
                        FieldLabel.Label(displayText, required, labelConfig, null, c2, LabelConfig.$stable << 6, 8);
                        kce.a(c2, eqe.e(base, 8.0F));
                        ContentGroups.invokeContent(fieldContent, c2, contentFlags, true, false);
                        break;
                    }
                // Ordinal 2: the content alone in a box, with no label drawn.
                case 2:
                    {
                        c2.Y(-60627714);
                        e5a boxPolicy = os1.d(boxAlignment, false);
                        int keyHash = Long.hashCode(c2.T);
                        w4c localMap = c2.l();
                        uga boxModifier = vvc.r0(c2, finalModifier);
                        vj3.A0.getClass();
                        c2.c0();
                        if (c2.S) {
                            c2.k(factory);
                        } else {
                            c2.l0();
                        }
                        jyd.r(c2, setMeasurePolicy, boxPolicy);
                        jyd.r(c2, setLocalMap, localMap);
                        NodeUpdates.setCompositeKeyHash(keyHash, c2, setKeyHash, c2);
                        jyd.r(c2, setModifier, boxModifier);
                        ContentGroups.invokeContent(fieldContent, c2, contentFlags, true, false);
                        break;
                    }
                // Any other ordinal ends in the exception from ComposeGroups.noWhenBranch.
                default:
                    throw ComposeGroups.noWhenBranch(c2, -60657654, false);
            }
        } else {
            c2.S();
        }
        f2d endRestartGroup = c2.s();
        if (endRestartGroup != null) {
            // Stores the same four arguments with the original changed value and 5.
            endRestartGroup.d = new FieldRestartLambda(uiElement, formField, modifier, onClick, changed, 5);
        }
    }

    /**
     * Unlike TagItem, this method computes every parameter's flag unconditionally and ORs it onto
     * changed.
     */
    public static final void TagItemOfType(
            UiElement uiElement,
            FormField formField,
            uga modifier,
            boolean useDefaultStyle,
            q27 onValueChange,
            q27 onClick,
            gk3 composer,
            int changed) {
        a67 c2 = (a67) composer;
        c2.a0(-1397231353);
        // Slots are uiElement 4/2, formField 32/16, modifier 256/128, useDefaultStyle 2048/1024,
        // onValueChange 16384/8192 and onClick 131072/65536.
        int dirty = changed | (c2.h(uiElement) ? 4 : 2) | (c2.h(formField) ? 32 : 16) | (c2.f(modifier) ? 256 : 128)
                | (c2.g(useDefaultStyle) ? 2048 : 1024) | (c2.h(onValueChange) ? 16384 : 8192) | (c2.h(onClick) ? 131072 : 65536);
        // 0x12493 is 74899, made of bit 0 plus each slot's low value. The test is false only when
        // all six slots hold their lower value and bit 0 is clear, which equals 74898.
        if (c2.P(dirty & 1, (0x12493 & dirty) != 74898)) {
            StyleProperties common = uiElement.style.common;
            SelectionStyle selectionStyle;
            // useDefaultStyle wins. Otherwise the common style decides, and a missing style or a
            // null result from selectionStyle yields Default.
            if (useDefaultStyle) {
                selectionStyle = SelectionStyle.Default;
            } else if (common != null) {
                selectionStyle = StyleUtils.selectionStyle(common);
                if (selectionStyle == null) {
                    selectionStyle = SelectionStyle.Default;
                }
            } else {
                selectionStyle = SelectionStyle.Default;
            }
            switch (selectionStyle) {
                case Tag:
                    {
                        c2.Y(1585450476);
                        UiElementCompanion companion = UiElement.Companion;
                        // >> 3 moves onValueChange's 0xe000 slot to 0x1c00, the callee's fourth
                        // slot; for example 16384 becomes 2048. The first three slots pass through
                        // unchanged, and the 8 flag is added.
                        TagFieldViews.TagField(uiElement, formField, modifier, onValueChange, c2,
                                dirty & 0xe | 8 | dirty & 0x70 | dirty & 0x380 | dirty >> 3 & 0x1c00);
                        c2.p(false);
                        break;
                    }
                case Toggle:
                    {
                        c2.Y(1585453871);
                        UiElementCompanion companion = UiElement.Companion;
                        TagFieldViews.ToggleField(uiElement, formField, modifier, onValueChange, c2,
                                dirty & 0xe | 8 | dirty & 0x70 | dirty & 0x380 | dirty >> 3 & 0x1c00);
                        c2.p(false);
                        break;
                    }
                default:
                    {
                        c2.Y(1585456709);
                        UiElementCompanion companion = UiElement.Companion;
                        // >> 6 moves onClick's 0x70000 slot to 0x1c00, so 131072 becomes 2048. The
                        // forwarded uiElement slot already holds 2 or 4, so TagItem's (changed &
                        // 6) == 0 test fails and it reuses the given flags, leaving the added 8
                        // without effect there.
                        TagItem(uiElement, formField, modifier, onClick, c2,
                                dirty & 0xe | 8 | dirty & 0x70 | dirty & 0x380 | dirty >> 6 & 0x1c00);
                        c2.p(false);
                        break;
                    }
            }
        } else {
            c2.S();
        }
        f2d endRestartGroup = c2.s();
        if (endRestartGroup != null) {
            // Stores all six arguments with the original changed value and 1.
            endRestartGroup.d =
                    new FieldTypeRestartLambda(uiElement, formField, modifier, useDefaultStyle, onValueChange, onClick, changed, 1);
        }
    }
}
