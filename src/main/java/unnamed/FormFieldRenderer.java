/*
 * Draws a form field that holds a list of entries. drawExpandableList builds the outer column: a
 * header from drawLabel, an inner column with one drawItem per entry followed by a divider, and a
 * footer from drawListActions, which places the add control from drawAddButton and a show
 * more/less text. Each draw method first folds its parameters into a $dirty bitmask and runs its
 * body only when composerImpl.P accepts that mask; otherwise it calls composerImpl.S. At the end
 * it stores a restart lambda that carries the same arguments. Shared state is the static tints and
 * spacings, BitmapCache (read by drawItem) and the add icon kept in zt5.r.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zoho.creator.ui.form.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class FormFieldRenderer {
    /**
     * LabelTint and HintTint are built from the same literal, so they hold equal values. LabelTint
     * colours the required-field asterisk in drawLabel.
     */
    public static final long LabelTint = am7.e(4293348412L);
    public static final long HintTint = am7.e(4293348412L);
    /**
     * AccentTint is the add button's icon and text colour whenever addButtonStyle gives no font
     * colour that UiUtils.parseColor can use.
     */
    public static final long AccentTint = am7.e(4279374635L);
    /**
     * DangerTint colours the "+N more" / "show less" text in drawListActions.
     */
    public static final long DangerTint = am7.e(4280900601L);
    public static final long BorderTint = am7.e(4291611852L);
    public static final long BackgroundTint = am7.e(4293783026L);
    public static final float ChipMinWidth = 60.0f;
    public static final float ChipPadding = 16.0f;
    /**
     * ItemSpacing pads the add button only when its style has no padding of its own. TightSpacing
     * pads the add button's box inside drawListActions.
     */
    public static final float ItemSpacing = 10.0f;
    public static final float TightSpacing = 5.0f;
    /**
     * One cache shared by every drawItem call. It is looked up by image URL when an entry's
     * summary carries no bitmap.
     */
    public static final ImageCacheHolder BitmapCache = new ImageCacheHolder(4194304, 1);

    /**
     * Draws a clickable row made of a vector icon, a 6-wide gap and the localized "add new" text.
     * Colour, size and weight come from addButtonStyle.font, with fallbacks of AccentTint and a
     * size built from 13. The icon size follows the text size.
     */
    public static final void drawAddButton(AddButtonStyle addButtonStyle, uga modifier, a27 onClick, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-305637381);
        int $dirty;
        // Each parameter owns a slot in $dirty: bits 2/4 for addButtonStyle, 16/32 for modifier
        // and 128/256 for onClick. A slot is computed here only when the caller left it at zero in
        // changed. Bit 8 chooses between composerImpl.f and composerImpl.h for the style.
        if ((changed & 6) == 0) {
            $dirty = (((changed & 8) == 0 ? composerImpl.f(addButtonStyle) : composerImpl.h(addButtonStyle)) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 48) == 0) {
            int compressedModifier = composerImpl.f(modifier) ? 32 : 16;
            $dirty |= compressedModifier;
        }
        if ((changed & 384) == 0) {
            int compressedClick = composerImpl.h(onClick) ? 256 : 128;
            $dirty |= compressedClick;
        }

        // 147 = 128|16|2|1. If every slot holds its lower value (2, 16, 128) and bit 0 is clear,
        // the masked value is 146 and P receives false as its second argument. Any other value
        // passes true.
        if (composerImpl.P($dirty & 1, ($dirty & 147) != 146)) {
            // The style is built only when addButtonStyle is present. With a null style,
            // applyStyle gets null and the font falls back to defaults.
            Style compose_util_style = addButtonStyle != null ? new Style(addButtonStyle.backgroundColor, addButtonStyle.borderColor, addButtonStyle.padding, null, addButtonStyle.borderWidth, addButtonStyle.cornerRadius, null, null, addButtonStyle.font, -2104) : null;
            FontSpec fontSpec = addButtonStyle != null ? addButtonStyle.font : null;
            String colorValue = fontSpec != null ? fontSpec.color : null;
            long color = UiUtils.parseColor(AccentTint, colorValue);
            float sizeSp = fontSpec != null ? fontSpec.size : 0.0f;
            // A size of zero or below counts as absent. For example, size 0 gives cbe.l(13), while
            // size 18 gives cbe.t(4294967296L, 18).
            Float safeSize = sizeSp > 0.0f ? sizeSp : null;
            long defaultFontSize = safeSize != null ? cbe.t(4294967296L, safeSize) : cbe.l(13);
            String weightStr = fontSpec != null ? fontSpec.weight : null;
            zr6 parsedWeight = FontWeightParser.parseFontWeight(weightStr);
            PaddingValues2 style_padding = compose_util_style != null ? compose_util_style.padding : null;

            // $dirty >> 3 & 14 moves modifier's slot (16/32) down to 2/4 for applyStyle. The click
            // from dug.p wraps the styled modifier.
            uga baseModifier = dug.p(15, onClick, ComposeUtilsKt.applyStyle(modifier, compose_util_style, composerImpl, $dirty >> 3 & 14 | 64), null, false);
            // Padding from the style replaces the ItemSpacing default; the two are never added
            // together.
            uga finalModifier = style_padding == null
                    ? q7a.R(baseModifier, ItemSpacing)
                    : ComposeUtilsKt.applyPadding(baseModifier, style_padding);

            srd measurePolicy = rrd.a(sx0.a, s44.k, composerImpl, 48);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            w4c currentCompositionLocalMap = composerImpl.l();
            uga composedModifier = vvc.r0(composerImpl, finalModifier);

            // The steps below open a layout node. c0, then k or l0 depending on composerImpl.S,
            // then measure policy, locals, hash, q and modifier. Every draw method in this class
            // uses this same sequence, and the node stays open until composerImpl.p(true).
            vj3.A0.getClass();
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(v49.T);
            } else {
                composerImpl.l0();
            }

            jyd.r(composerImpl, a54.g, measurePolicy);
            jyd.r(composerImpl, a54.f, currentCompositionLocalMap);
            Integer boxedHash = Integer.valueOf(compositeKeyHash);
            jyd.r(composerImpl, a54.h, boxedHash);
            jyd.q(composerImpl);
            jyd.r(composerImpl, a54.e, composedModifier);

            // The "add" vector icon is built once and cached
            x58 addIcon = zt5.r;
            // The icon is built on the first call only and stored in the static zt5.r. Later calls
            // from any instance reuse it.
            if (addIcon == null) {
                w58 iconBuilder = new w58("Filled.Add", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = zvg.a;
                zve fill = new zve(b93.b);
                c39 path = new c39(1);
                path.l(19.0F, 13.0F);
                path.h(-6.0F);
                path.p(6.0F);
                path.h(-2.0F);
                path.p(-6.0F);
                path.g(5.0F);
                path.p(-2.0F);
                path.h(6.0F);
                path.o(5.0F);
                path.h(2.0F);
                path.p(6.0F);
                path.h(6.0F);
                path.p(2.0F);
                path.d();
                w58.d(iconBuilder, path.a, 0, fill, 1.0F, 2, 1.0F);
                addIcon = iconBuilder.e();
                zt5.r = addIcon;
            }

            // The icon is 6 larger than the value cwf.c derives from the text size. This keeps the
            // icon in step with a custom font size.
            float iconSize = cwf.c(defaultFontSize) + 6.0F;
            rga modifierCompanion = rga.a;
            yx7.a(addIcon, null, eqe.m(modifierCompanion, iconSize), color, composerImpl, 48, 0);

            kce.a(composerImpl, eqe.q(modifierCompanion, 6.0F));

            String addText = x5e.u(R.string.add_new, composerImpl);

            zvf textStyle = new zvf(
                    color,
                    defaultFontSize,
                    parsedWeight,
                    null,
                    0L,
                    0L,
                    0,
                    0L,
                    null,
                    16777208
            );

            puf.b(
                    addText,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composerImpl,
                    0,
                    0,
                    131070
            );

            // Closes the node opened by c0 above.
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }

        f2d scopeUpdate = composerImpl.s();
        if (scopeUpdate != null) {
            // The restart lambda keeps the original changed value, not $dirty, so a later re-run
            // computes the slots again.
            scopeUpdate.d = new ComposeLambda5(addButtonStyle, modifier, false, onClick, changed, 17);
        }
    }

    /**
     * Lays out the list field. The header shows displayName and the mandatory flag. When
     * collapsed, only the first five records are drawn. The footer holds the add button and the
     * expand/collapse text. onValueChange serves the add button and onAddClick serves the toggle.
     * onItemRemoved and onItemVisibilityChanged become each item's delete and drag callbacks.
     */
    public static final void drawExpandableList(ComposeModifier modifierProvider, FormField field, uga modifier, boolean useSimpleView, boolean isExpanded, c27 onAddClick, c27 onValueChange, q27 onItemRemoved, r27 onItemVisibilityChanged, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(123847341);
        // Unlike drawAddButton, every slot here is computed unconditionally and ORed onto changed.
        // Lower/upper pairs run from 2/4 up to 33554432/67108864.
        int $dirty = changed | (((changed & 8) == 0 ? composerImpl.f(modifierProvider) : composerImpl.h(modifierProvider)) ? 4 : 2)
                | (composerImpl.h(field) ? 32 : 16) | (composerImpl.f(modifier) ? 256 : 128)
                | (composerImpl.g(useSimpleView) ? 2048 : 1024) | (composerImpl.g(isExpanded) ? 16384 : 8192)
                | (composerImpl.h(onAddClick) ? 131072 : 65536) | (composerImpl.h(onValueChange) ? 1048576 : 524288)
                | (composerImpl.h(onItemRemoved) ? 8388608 : 4194304)
                | (composerImpl.h(onItemVisibilityChanged) ? 67108864 : 33554432);

        // 38347923 is bit 0 plus the lower value of all nine slots (1+2+16+…+33554432). So
        // 38347922 means that every slot holds its lower value.
        if (composerImpl.P($dirty & 1, ($dirty & 38347923) != 38347922)) {
            Style compose_ui = modifierProvider.style;
            // The title falls back from displayName to name, and then to an empty string.
            String displayName = field.displayName;
            if (displayName == null) {
                displayName = field.name;
                if (displayName == null) {
                    displayName = "";
                }
            }

            List allValues = field.records;
            // Null records are replaced by tl5.a, so the size checks below never see null.
            if (allValues == null) allValues = tl5.a;
            // Collapsed lists pass records through r83.S0 with 5. This is the same threshold used
            // for canExpand and for the "+N" count.
            List displayValues = isExpanded ? allValues : r83.S0(allValues, 5);
            String expandText = null;

            LabelStyle labelStyle = compose_ui != null ? compose_ui.labelFont : null;
            String headerTextColor = labelStyle != null ? labelStyle.color : null;
            // The label font colour (default b93.f) also becomes each item's primaryColor.
            long headerColor = UiUtils.parseColor(b93.f, headerTextColor);

            uga rootModifier = ComposeUtilsKt.applyBackground(eqe.d(modifier, 1.0f), compose_ui != null ? compose_ui.background : null);
            uga interiorModifier = rootModifier.d(FormUtils.toModifier(modifierProvider, composerImpl, ComposeModifier.$stable | $dirty & 14));

            al1 horizontalAlign = s44.m;
            ox0 verticalArrangement = sx0.c;
            ka3 colMeasurePolicy = ja3.a(verticalArrangement, horizontalAlign, composerImpl, 0);
            int colCompositeHash = Long.hashCode(composerImpl.T);
            w4c colCompLocalMap = composerImpl.l();
            uga colComposedModifier = vvc.r0(composerImpl, interiorModifier);

            vj3.A0.getClass();
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }

            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, colMeasurePolicy);
            uj3 setLocalMap = a54.f;
            jyd.r(composerImpl, setLocalMap, colCompLocalMap);
            Integer boxedHash = Integer.valueOf(colCompositeHash);
            uj3 setCompositeHash = a54.h;
            jyd.r(composerImpl, setCompositeHash, boxedHash);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, colComposedModifier);

            // useSimpleView is passed as drawLabel's isLoading. $dirty >> 3 & 896 shifts its slot
            // 1024/2048 to 128/256, which is drawLabel's third slot.
            drawLabel(displayName, field.mandatory, useSimpleView, compose_ui != null ? compose_ui.headerStyle : null, composerImpl, $dirty >> 3 & 896 | HeaderStyle.$stable << 9);

            rga modifierCompanion = rga.a;
            uga innerListModifier = eqe.d(modifierCompanion, 1.0f);
            ka3 innerColMeasurePolicy = ja3.a(verticalArrangement, horizontalAlign, composerImpl, 0);
            int innerColCompositeHash = Long.hashCode(composerImpl.T);
            w4c innerColCompLocalMap = composerImpl.l();
            uga innerColComposedModifier = vvc.r0(composerImpl, innerListModifier);

            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }

            jyd.r(composerImpl, setMeasurePolicy, innerColMeasurePolicy);
            jyd.r(composerImpl, setLocalMap, innerColCompLocalMap);
            yp2.w(innerColCompositeHash, composerImpl, setCompositeHash, composerImpl);

            // The l76.x call opens a group around the loop; the p(false) after the loop closes it.
            Iterator itemIterator = l76.x(composerImpl, innerColComposedModifier, setModifier, -1206071579, displayValues);
            int itemIndex = 0;
            d54 empty;
            while (true) {
                boolean hasNext = itemIterator.hasNext();
                empty = fk3.a;
                if (!hasNext) {
                    break;
                }
                Object nextItem = itemIterator.next();
                int currentIndex = itemIndex + 1;
                if (itemIndex < 0) {
                    tg8.P();
                    throw null;
                }

                KeyedValueList kvl = (KeyedValueList) nextItem;
                // Each entry's group is keyed by the entry object. This keeps item state tied to
                // the entry rather than to its position, and it is closed by p(false) at the end
                // of the iteration.
                composerImpl.W(1678130956, kvl);

                // Items can be interacted with only while field.deleteDisabled is false.
                boolean isSharedField = !field.deleteDisabled;

                // 29360128 covers onItemRemoved's slot. Equality with 8388608 means that slot
                // holds its upper value. The lambda is also rebuilt when the field or the index
                // changes, and it becomes drawItem's onDeleteClicked.
                boolean reEditInvalid = ($dirty & 29360128) == 8388608 | composerImpl.h(field) | composerImpl.d(itemIndex);
                Object reEditAction = composerImpl.M();
                if (reEditInvalid || reEditAction == empty) {
                    reEditAction = new IndexedItemLambda(onItemRemoved, field, itemIndex, 9);
                    composerImpl.i0(reEditAction);
                }
                a27 itemClick = (a27) reEditAction;

                // 234881024 covers onItemVisibilityChanged's slot, and 67108864 is its upper
                // value. The lambda is keyed on field and entry, and it becomes drawItem's
                // onItemDragged.
                boolean removeInvalid = ($dirty & 234881024) == 67108864 | composerImpl.h(field) | composerImpl.h(kvl);
                Object removeAction = composerImpl.M();
                if (removeInvalid || removeAction == empty) {
                    removeAction = new TripleArgLambda(onItemVisibilityChanged, field, kvl, 11);
                    composerImpl.i0(removeAction);
                }

                drawItem(kvl, headerColor, isSharedField, itemClick, (c27) removeAction, composerImpl, 0);

                // A divider follows every drawn entry, including the last one.
                chg.j(1.0f, 48, 1, Color2.DIVIDER, composerImpl, null);
                composerImpl.p(false);
                itemIndex = currentIndex;
            }
            composerImpl.p(false);

            boolean addDisabled = field.addDisabled;
            boolean enableButton = !addDisabled;
            boolean canExpand = allValues.size() > 5;

            // The footer is skipped only when adding is disabled and there are five or fewer
            // records. For example, with add disabled and 7 records, only the expand text is
            // shown.
            if (addDisabled && !canExpand) {
                composerImpl.Y(1268035105);
                composerImpl.p(false);
            } else {
                composerImpl.Y(1267269188);
                AddButtonStyle addBtnStyle = compose_ui != null ? compose_ui.addButtonStyle : null;
                boolean hasItems = !allValues.isEmpty();

                if (!canExpand) {
                    composerImpl.Y(1267521372);
                    composerImpl.p(false);
                } else if (isExpanded) {
                    composerImpl.Y(-1206036562);
                    expandText = x5e.u(R.string.form_label_show_less, composerImpl);
                    composerImpl.p(false);
                } else {
                    composerImpl.Y(-1206034009);
                    // For example, 8 records collapsed gives "+3 " followed by the localized
                    // "more" label.
                    expandText = "+" + (allValues.size() - 5) + " " + x5e.u(R.string.form_label_more, composerImpl);
                    composerImpl.p(false);
                }

                // The gap above the footer appears only when there is at least one record.
                float topPadding = allValues.isEmpty() ? 0.0f : 10.0f;
                uga buttonContainerModifier = q7a.V(modifierCompanion, 0.0f, topPadding, 0.0f, 0.0f, 13);

                // 3670016 covers onValueChange's slot, and 1048576 is its upper value. Tapping add
                // calls onValueChange with the field.
                boolean addTapInvalid = ($dirty & 3670016) == 1048576 | composerImpl.h(field);
                Object addTapAction = composerImpl.M();
                if (addTapInvalid || addTapAction == empty) {
                    addTapAction = new PairArgLambda(onValueChange, field, 4);
                    composerImpl.i0(addTapAction);
                }
                a27 onAdd = (a27) addTapAction;

                // The toggle lambda captures onAddClick and the current isExpanded. It is rebuilt
                // when either slot (131072, 16384) holds its upper value.
                int toggleChanged = (($dirty & 458752) == 131072 ? 1 : 0) | (($dirty & 57344) == 16384 ? 1 : 0);
                Object toggleAction = composerImpl.M();
                if (toggleChanged != 0 || toggleAction == empty) {
                    toggleAction = new BooleanArgLambda(onAddClick, isExpanded, 7);
                    composerImpl.i0(toggleAction);
                }

                // hasItems becomes hasExpandControls, so the style's alignment is applied only
                // when records exist.
                drawListActions(addBtnStyle, enableButton, hasItems, expandText, buttonContainerModifier, onAdd, (a27) toggleAction, composerImpl, AddButtonStyle.$stable);
                composerImpl.p(false);
            }

            // The first call closes the inner column and the second closes the outer one.
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }

        f2d scopeUpdate = composerImpl.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ExpandableListRestartLambda(modifierProvider, field, modifier, useSimpleView, isExpanded, onAddClick, onValueChange, onItemRemoved, onItemVisibilityChanged, changed);
        }
    }

    /**
     * Draws a full-width box holding the add button (when isEnabled) and the expand text (when
     * expandText is not null), each aligned separately within the box.
     */
    public static final void drawListActions(AddButtonStyle buttonStyle, boolean isEnabled, boolean hasExpandControls, String expandText, uga modifier, a27 onAddClick, a27 onToggleClick, gk3 composer, int changed) {
        cl1 alignStart = s44.d;
        cl1 alignEnd = s44.f;
        cl1 targetAlign = s44.e;

        a67 composerImpl = (a67) composer;
        composerImpl.a0(796616928);

        int $dirty = changed | (((changed & 8) == 0 ? composerImpl.f(buttonStyle) : composerImpl.h(buttonStyle)) ? 4 : 2)
                | (composerImpl.g(isEnabled) ? 32 : 16) | (composerImpl.g(hasExpandControls) ? 256 : 128)
                | (composerImpl.f(expandText) ? 2048 : 1024) | (composerImpl.f(modifier) ? 16384 : 8192)
                | (composerImpl.h(onAddClick) ? 131072 : 65536) | (composerImpl.h(onToggleClick) ? 1048576 : 524288);

        // 599187 is bit 0 plus the lower values of the seven slots, from 2 to 524288.
        if (composerImpl.P($dirty & 1, ($dirty & 599187) != 599186)) {
            // With controls, a lowercased alignment of "right" gives the end, "center" keeps
            // s44.e, and anything else, including null, gives the start. Without controls, the
            // button stays at s44.e.
            if (hasExpandControls) {
                String alignment = buttonStyle != null ? buttonStyle.alignment : null;
                String align = alignment != null ? alignment.toLowerCase(Locale.ROOT) : null;
                if (ug8.p(align, "right")) {
                    targetAlign = alignEnd;
                } else if (!ug8.p(align, "center")) {
                    targetAlign = alignStart;
                }
            }

            // The expand text goes to the end unless the add button already sits there
            if (!targetAlign.equals(alignEnd)) {
                // From here, alignStart holds the expand text's alignment, which is not
                // necessarily the start.
                alignStart = alignEnd;
            }

            uga fillModifier = eqe.d(modifier, 1.0f);
            SizeMeasure layoutPolicy = os1.d(s44.a_2, false);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            w4c currentCompositionLocalMap = composerImpl.l();
            uga finalModifier = vvc.r0(composerImpl, fillModifier);

            vj3.A0.getClass();
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(v49.T);
            } else {
                composerImpl.l0();
            }

            jyd.r(composerImpl, a54.g, layoutPolicy);
            jyd.r(composerImpl, a54.f, currentCompositionLocalMap);
            jyd.r(composerImpl, a54.h, Integer.valueOf(compositeKeyHash));
            jyd.q(composerImpl);
            jyd.r(composerImpl, a54.e, finalModifier);

            rga rowScopeModifier = rga.a;
            at1 boxScope = at1.a;

            if (isEnabled) {
                composerImpl.Y(-2002037035);
                uga spacedBoxModifier = q7a.R(boxScope.a(rowScopeModifier, targetAlign), TightSpacing);
                // $dirty & 14 passes the style's slot. $dirty >> 9 & 896 moves onAddClick's slot
                // (65536/131072) to drawAddButton's third slot (128/256). The modifier slot is
                // left at zero, so drawAddButton computes it itself.
                drawAddButton(buttonStyle, spacedBoxModifier, onAddClick, composerImpl, AddButtonStyle.$stable | $dirty & 14 | $dirty >> 9 & 896);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-2001772760);
                composerImpl.p(false);
            }

            if (expandText != null) {
                composerImpl.Y(-2001726415);
                // The toggle click is attached to the text itself, after its alignment within the
                // box.
                uga spacedTextModifier = q7a.T(dug.p(15, onToggleClick, boxScope.a(rowScopeModifier, alignStart), null, false), 0.0f, 8.0f, 1);
                Object defaultTextStyle = zvf.d;

                zvf textStyle = new zvf(
                        DangerTint,
                        cbe.l(14),
                        zr6.i,
                        null,
                        0L,
                        0L,
                        0,
                        0L,
                        null,
                        16777208
                );

                puf.b(
                        expandText,
                        spacedTextModifier,
                        0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle,
                        composerImpl,
                        $dirty >> 9 & 14,
                        12582912,
                        131068
                );
                composerImpl.p(false);
            } else {
                composerImpl.Y(-2001366040);
                composerImpl.p(false);
            }

            composerImpl.p(true);
        } else {
            composerImpl.S();
        }

        f2d scopeUpdate = composerImpl.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ListActionsRestartLambda(buttonStyle, isEnabled, hasExpandControls, expandText, modifier, onAddClick, onToggleClick, changed);
        }
    }

    /**
     * Draws a full-width header row: the label text, an optional asterisk, and an optional
     * progress indicator when isLoading is set. Colour, size, weight, alignment and padding come
     * from headerStyle, with defaults of Color2.LABEL and a size built from 16.
     */
    public static final void drawLabel(String labelText, boolean isRequired, boolean isLoading, HeaderStyle headerStyle, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(67594139);

        int $dirty = changed;
        if ((changed & 6) == 0) {
            $dirty = (composerImpl.f(labelText) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            $dirty |= (composerImpl.g(isRequired) ? 32 : 16);
        }
        if ((changed & 384) == 0) {
            $dirty |= (composerImpl.g(isLoading) ? 256 : 128);
        }
        // headerStyle uses slot 1024/2048, and bit 4096 of changed chooses between composerImpl.f
        // and composerImpl.h.
        if ((changed & 3072) == 0) {
            $dirty |= (((changed & 4096) == 0 ? composerImpl.f(headerStyle) : composerImpl.h(headerStyle)) ? 2048 : 1024);
        }

        // 1171 = 1+2+16+128+1024, which is bit 0 plus each slot's lower value.
        if (composerImpl.P($dirty & 1, ($dirty & 1171) != 1170)) {
            Style compose_style = headerStyle != null ? StyleMapper.toStyle(headerStyle) : null;
            FontSpec fontSpec = headerStyle != null ? headerStyle.font : null;
            String colorValue = fontSpec != null ? fontSpec.color : null;
            long parsedColor = UiUtils.parseColor(Color2.LABEL, colorValue);

            float sizeSp = fontSpec != null ? fontSpec.size : 0.0f;
            Float safeSize = sizeSp > 0.0f ? sizeSp : null;
            long defaultFontSize = safeSize != null ? cbe.t(4294967296L, safeSize) : cbe.l(16);

            String weightStr = fontSpec != null ? fontSpec.weight : null;
            zr6 parsedWeight = FontWeightParser.parseFontWeight(weightStr);

            HeaderStyleAlign alignSpec = headerStyle != null ? headerStyle.alignment : null;
            TextAlignment textAlignEnum = alignSpec != null ? alignSpec.value : null;
            int switchIndex;
            if (textAlignEnum == null) {
                switchIndex = -1;
            } else {
                switchIndex = TextAlignmentMapping.$SwitchMap$unnamed$TextAlignment[textAlignEnum.ordinal()];
            }
            // Switch index 1 maps to 3 and index 2 maps to 6. Anything else maps to 5, including
            // -1 for a missing alignment.
            int textAlignVal = switchIndex != 1 ? switchIndex != 2 ? 5 : 6 : 3;

            PaddingValues2 stylePadding = compose_style != null ? compose_style.padding : null;

            rga modifierCompanion = rga.a;
            uga paddedModifier = ComposeUtilsKt.applyStyle(eqe.d(modifierCompanion, 1.0f), compose_style, composerImpl, 70);
            // zt5.w decides whether the style padding goes through zt5.d or through
            // ComposeUtilsKt.applyPadding.
            uga contentModifier = zt5.w(stylePadding)
                    ? zt5.d(paddedModifier, stylePadding)
                    : ComposeUtilsKt.applyPadding(paddedModifier, stylePadding);

            srd rowMeasurePolicy = rrd.a(sx0.a, s44.k, composerImpl, 48);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            w4c currentCompositionLocalMap = composerImpl.l();
            uga finalModifier = vvc.r0(composerImpl, contentModifier);

            vj3.A0.getClass();
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(v49.T);
            } else {
                composerImpl.l0();
            }

            jyd.r(composerImpl, a54.g, rowMeasurePolicy);
            jyd.r(composerImpl, a54.f, currentCompositionLocalMap);
            jyd.r(composerImpl, a54.h, Integer.valueOf(compositeKeyHash));
            jyd.q(composerImpl);

            o59 rowBox = xw3.f(composerImpl, finalModifier, a54.e, 1.0f, true);

            zvf textStyle = new zvf(
                    parsedColor,
                    defaultFontSize,
                    parsedWeight,
                    null,
                    0L,
                    0L,
                    0,
                    0L,
                    null,
                    16777208
            );

            puf.b(
                    labelText,
                    rowBox,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    new spf(textAlignVal),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composerImpl,
                    $dirty & 14,
                    0,
                    130044
            );

            // The asterisk uses the label's size but LabelTint and weight zr6.k, after a gap of 4.
            if (isRequired) {
                composerImpl.Y(540688771);
                kce.a(composerImpl, eqe.q(modifierCompanion, 4.0f));

                zvf asteriskStyle = new zvf(
                        LabelTint,
                        defaultFontSize,
                        zr6.k,
                        null,
                        0L,
                        0L,
                        0,
                        0L,
                        null,
                        16777208
                );

                puf.b(
                        "*",
                        null,
                        0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        asteriskStyle,
                        composerImpl,
                        6,
                        0,
                        131070
                );
                composerImpl.p(false);
            } else {
                composerImpl.Y(540911723);
                composerImpl.p(false);
            }

            // When isLoading is set, a gap of 8 is followed by a 16-sized umc.a element in
            // Color2.PROGRESS with width 2.
            if (isLoading) {
                xw3.x(composerImpl, 540943188, modifierCompanion, 8.0f, composerImpl);
                umc.a(eqe.m(modifierCompanion, 16.0f), Color2.PROGRESS, 2.0f, 0L, 0, 0.0f, composerImpl, 390, 56);
                composerImpl.p(false);
            } else {
                composerImpl.Y(541180555);
                composerImpl.p(false);
            }

            composerImpl.p(true);
        } else {
            composerImpl.S();
        }

        f2d scopeUpdate = composerImpl.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new LabelRestartLambda(labelText, isRequired, isLoading, headerStyle, changed);
        }
    }

    /**
     * Draws one entry from a summary of kvl: a resolved bitmap and the first visible value as its
     * title. The entry is wrapped in wce.b, with a state that starts at bif.Settled.
     * isInteractable enables both of its flags, and onItemDragged is invoked through a lambda that
     * also gets the coroutine scope and that state.
     */
    public static final void drawItem(KeyedValueList kvl, long primaryColor, boolean isInteractable, a27 onDeleteClicked, c27 onItemDragged, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1204264788);

        int $dirty = changed | (composerImpl.h(kvl) ? 4 : 2) | (composerImpl.e(primaryColor) ? 32 : 16)
                | (composerImpl.g(isInteractable) ? 256 : 128) | (composerImpl.h(onDeleteClicked) ? 2048 : 1024)
                | (composerImpl.h(onItemDragged) ? 16384 : 8192);

        if (composerImpl.P($dirty & 1, ($dirty & 9363) != 9362)) {
            // The summary is computed once per kvl and stored, so later runs skip
            // SubformUtils.summarize unless kvl changes.
            boolean summaryChanged = composerImpl.f(kvl);
            Object contentSummaryState = composerImpl.M();
            d54 empty = fk3.a;
            if (summaryChanged || contentSummaryState == empty) {
                contentSummaryState = SubformUtils.summarize(kvl, true);
                composerImpl.i0(contentSummaryState);
            }

            SubformSummary summaryFlow = (SubformSummary) contentSummaryState;
            String imageUrl = summaryFlow.imageUrl;
            Bitmap rawBitmap = summaryFlow.bitmap;

            // If the summary has no bitmap, the shared cache is read by URL. On a cache miss,
            // rawBitmap stays null.
            if (rawBitmap == null && imageUrl != null) {
                Marker2 cachedEntry = (Marker2) BitmapCache.get(imageUrl);
                rawBitmap = cachedEntry != null ? cachedEntry.bitmap : null;
            }

            boolean imageUrlChanged = composerImpl.f(imageUrl);
            Object asyncTask = composerImpl.M();
            // The loader lambda is keyed by imageUrl. A new URL replaces it, and a null URL is
            // still passed to it.
            if (imageUrlChanged || asyncTask == empty) {
                asyncTask = new ComposeRenderLambda(imageUrl, null, 9);
                composerImpl.i0(asyncTask);
            }

            Bitmap resolvedBitmap = (Bitmap) xae.s(rawBitmap, summaryFlow, (q27) asyncTask, composerImpl, 64).getValue();
            String displayName = "";

            // The title is the first non-null value of a field that is visible and not excluded.
            // It stays an empty string when none qualifies or when kvl.hasValues is false.
            if (kvl.hasValues) {
                for (FieldValue2 alias : (ArrayList<FieldValue2>) kvl.getValues()) {
                    if (!alias.field.isExcluded() && alias.visible) {
                        String value = alias.value;
                        if (value != null) {
                            displayName = value;
                            break;
                        }
                    }
                }
            }

            bif settledState = bif.Settled;
            composerImpl.Y(-485754360);
            iu4 localDensity = (iu4) composerImpl.j(pl3.h);
            boolean densityChanged = composerImpl.f(localDensity);
            Object dpConverter = composerImpl.M();
            // The converter is rebuilt only when the local density read from pl3.h changes.
            if (densityChanged || dpConverter == empty) {
                dpConverter = new iy4(localDensity, 2);
                composerImpl.i0(dpConverter);
            }
            c27 dpConverterUnpack = (c27) dpConverter;
            composerImpl.p(false);

            Object[] arrayStateUpdates = new Object[0];
            zhf stateMachineChecker = new zhf(0);
            gdd stateMachinePublisher = new gdd(3, dpConverterUnpack);
            jr7 stateMachineLogic = new jr7(22, stateMachineChecker, stateMachinePublisher);

            boolean initialSettled = composerImpl.d(settledState.ordinal()) | composerImpl.f(dpConverterUnpack);
            Object settledReducer = composerImpl.M();
            if (initialSettled || settledReducer == empty) {
                settledReducer = new jfb(25, settledState, dpConverterUnpack);
                composerImpl.i0(settledReducer);
            }
            a27 reducerFactory = (a27) settledReducer;

            aif transformerState = (aif) iai.c0(arrayStateUpdates, stateMachineLogic, reducerFactory, composerImpl, 0);
            Object scopeLaunch = composerImpl.M();
            if (scopeLaunch == empty) {
                // The scope is created on the first run and then kept for as long as this slot
                // holds it.
                scopeLaunch = es1.F(composerImpl);
                composerImpl.i0(scopeLaunch);
            }
            lx3 scope = (lx3) scopeLaunch;

            lh3 contentInner = gii.J(1091775222, new ColorContentLambda(primaryColor, 8), composerImpl);
            // 57344 covers onItemDragged's slot, and 16384 is its upper value.
            boolean contentOuterChanged = composerImpl.h(scope) | ($dirty & 57344) == 16384 | composerImpl.h(transformerState);
            Object contentTap = composerImpl.M();
            if (contentOuterChanged || contentTap == empty) {
                contentTap = new TripleArgLambda(onItemDragged, scope, transformerState, 12);
                composerImpl.i0(contentTap);
            }

            lh3 headerInner = gii.J(-1492376656, new ItemContentLambda(primaryColor, onDeleteClicked, summaryFlow, resolvedBitmap, displayName), composerImpl);

            // $dirty << 6 & 57344 and 458752 & $dirty << 9 both move isInteractable's slot
            // (128/256), giving 8192/16384 and 65536/131072. This matches the two times it is
            // passed.
            wce.b(transformerState, contentInner, null, false, isInteractable, isInteractable, (c27) contentTap, headerInner, composerImpl, $dirty << 6 & 57344 | 12586040 | 458752 & $dirty << 9);
        } else {
            composerImpl.S();
        }

        f2d scopeUpdate = composerImpl.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ItemRestartLambda(kvl, primaryColor, isInteractable, onDeleteClicked, onItemDragged, changed);
        }
    }
}
