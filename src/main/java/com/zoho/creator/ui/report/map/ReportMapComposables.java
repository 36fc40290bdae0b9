/*
 * Renders a map place-search screen through Compose runtime calls: a centered column with a list
 * area, a "use current location" card and a search bar. renderMapContent is the entry point. It
 * takes the theme from the context and remembers the query text, a focus requester and a shared
 * bordered list modifier. It also collects search results from the view model and decides which
 * list to show. Saved places go through renderItemList into renderSection, while search results go
 * straight to renderSection, which builds a lazy column; renderMapPoint draws one place row with
 * the searched text emphasized. Every function follows the same restartable-group pattern: work
 * out per-parameter change flags, skip the body when nothing changed, and register a recompose
 * block so the composer can re-run it alone with its original arguments.
 */
package com.zoho.creator.ui.report.map;

import android.content.Context;

import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.List;

import unnamed.ActionColorSet;
import unnamed.ActionColors;
import unnamed.Alignments;
import unnamed.AnnotatedString;
import unnamed.AnnotatedStringBuilder;
import unnamed.ApplierProps;
import unnamed.Arrangement;
import unnamed.ArrangementSpec;
import unnamed.BorderModifiers;
import unnamed.Boxes;
import unnamed.Buttons;
import unnamed.ClearSearchAction;
import unnamed.ClickModifiers;
import unnamed.ClipModifiers;
import unnamed.ColorPalette;
import unnamed.ColorUtils;
import unnamed.ColumnLayout;
import unnamed.ColumnLayoutMeasurePolicy;
import unnamed.ComposableLambdaImpl;
import unnamed.ComposableLambdas;
import unnamed.ComposeFunction;
import unnamed.ComposeNodeFactories;
import unnamed.ComposeNodeSetter;
import unnamed.ComposeUtils;
import unnamed.Composer;
import unnamed.ComposerEmpty;
import unnamed.ComposerImpl;
import unnamed.CompositionLocals;
import unnamed.CurrentLocationRecompose;
import unnamed.DpSizeBuilder;
import unnamed.Effects;
import unnamed.EmptyMarker;
import unnamed.ErrorReporter;
import unnamed.FocusModifiers;
import unnamed.FocusRequester;
import unnamed.FontWeight;
import unnamed.Function0;
import unnamed.HorizontalAlignment;
import unnamed.IconButtons;
import unnamed.IconComposables;
import unnamed.ItemListRecompose;
import unnamed.LayoutNode;
import unnamed.LazyLists;
import unnamed.MapPlace;
import unnamed.MapRecomposeLambda;
import unnamed.MapSearchViewModel;
import unnamed.Modifier;
import unnamed.ModifierCompanion;
import unnamed.ModifierMaterializer;
import unnamed.MutableState;
import unnamed.PaddingModifiers;
import unnamed.Painter;
import unnamed.PainterResources;
import unnamed.Pair;
import unnamed.PersistentMap;
import unnamed.PointClickLambda;
import unnamed.RecomposeScope;
import unnamed.RequestFocusEffect;
import unnamed.ResultListContent;
import unnamed.ResultListRecompose;
import unnamed.RoundedShape;
import unnamed.RoundedShapes;
import unnamed.RowLayout;
import unnamed.RowLayoutMeasurePolicy;
import unnamed.SearchBarRecompose;
import unnamed.SearchPlaceholderLambda;
import unnamed.SearchQueryChanged;
import unnamed.ShapeDefaults;
import unnamed.SolidBrush;
import unnamed.Spacers;
import unnamed.SpanStyle;
import unnamed.State;
import unnamed.StateFlow;
import unnamed.StateHelpers;
import unnamed.StringResources;
import unnamed.StringSearch;
import unnamed.TextComposables;
import unnamed.TextFieldValue;
import unnamed.TextFields;
import unnamed.TextStyle;
import unnamed.TextStyles;
import unnamed.ThemeColors;
import unnamed.ThemeHolder;
import unnamed.ThemedButtonContent;
import unnamed.ThemedIconContent;
import unnamed.TwoArgFunction;
import unnamed.Typography;
import unnamed.UnaryFunction;
import unnamed.UnitValue;
import unnamed.Utils;
import unnamed.VerticalAlignment;
import unnamed.WeightElement;

/////////////////////////////////////////////////////////////////////////////////
// Map section composables
/////////////////////////////////////////////////////////////////////////////////

public abstract class ReportMapComposables {
    /**
     * Draws list as a lazy column whose content comes from a remembered lambda built from the
     * header text, theme, click handler and optional helper. It returns without emitting anything
     * when the list is null or empty. The flags in i hold caller change information in one
     * three-bit slot per parameter. Bit 32 of i2 marks textMeasureHelper as left at its default,
     * which makes the body treat it as null.
     */
    public static final void renderSection(Modifier modifier, String headerText, List list, ThemeHolder themeHolder, UnaryFunction onItemClick, TwoArgFunction textMeasureHelper, Composer composer, int i, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1973659594);
        int i4;
        // For each slot the caller leaves empty (both bits zero), this method checks the value
        // itself and writes the changed or unchanged value into that slot. The modifier slot gets
        // 4 or 2, headerText gets 32 or 16, and so on. Example: with i = 0 and a new modifier, i4
        // becomes 4.
        if ((i & 6) == 0) {
            i4 = (composerImpl.changed(modifier) ? 4 : 2) | i;
        } else {
            i4 = i;
        }
        if ((i & 48) == 0) {
            i4 |= composerImpl.changed(headerText) ? 32 : 16;
        }
        // Bit 512 of the caller's flags makes the list compare with changedInstance instead of
        // changed; either way the slot gets 256 or 128.
        if ((i & 384) == 0) {
            i4 |= ((i & 512) == 0 ? composerImpl.changed(list) : composerImpl.changedInstance(list)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i4 |= composerImpl.changedInstance(themeHolder) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i4 |= composerImpl.changedInstance(onItemClick) ? 16384 : 8192;
        }
        // When the helper is defaulted its slot is filled with 196608, so no change check is made
        // for it, and the value is replaced by null once the body runs.
        int i22 = i2 & 32;
        TwoArgFunction textMeasureHelper1;
        if (i22 != 0) {
            i4 |= 196608;
            textMeasureHelper1 = textMeasureHelper;
        } else if ((196608 & i) == 0) {
            textMeasureHelper1 = textMeasureHelper;
            i4 |= composerImpl.changedInstance(textMeasureHelper) ? 131072 : 65536;
        } else {
            textMeasureHelper1 = textMeasureHelper;
        }
        boolean z = false;
        TwoArgFunction textMeasureHelper2;
        RecomposeScope endRestartGroup;
        ResultListRecompose recompose;
        // The body runs unless the masked flags equal 74898. That happens only when each of the
        // six slots holds its unchanged value (2, 16, 128, 1024, 8192, 65536) and bit 0 is clear.
        // Otherwise the composer skips to the group end and keeps the previous output.
        if (composerImpl.shouldExecute(i4 & 1, (74899 & i4) != 74898)) {
            if (i22 != 0) {
                textMeasureHelper1 = null;
            }
            // A null or empty list still has to close the restart group. The recompose block is
            // registered before returning, so a later call with a filled list composes again; no
            // lazy column is emitted in this case.
            if (list == null || list.isEmpty()) {
                endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    recompose = new ResultListRecompose(modifier, headerText, list, themeHolder, onItemClick, textMeasureHelper1, i, i2, 0);
                    endRestartGroup.block = recompose;
                    return;
                }
                return;
            }
            int i102;
            // i102 records only whether a helper is present, and changedInt on it makes a switch
            // between null and non-null helpers rebuild the content lambda.
            if (textMeasureHelper1 != null) {
                i102 = 1;
            } else {
                i102 = 0;
            }
            // The content lambda is rebuilt when the list, helper presence, helper, header text,
            // theme or click handler changed; the list check honours bit 512 as above. Otherwise
            // the remembered lambda is reused, so the lazy column gets the same content object.
            boolean z3 = ((i4 & 896) == 256 || (i4 & 512) != 0 && composerImpl.changedInstance(list)) | composerImpl.changedInt(i102) | (458752 & i4) == 131072
                    | (i4 & 112) == 32 | composerImpl.changedInstance(themeHolder) | ((57344 & i4) == 16384 ? true : z);
            Object rememberedValue = composerImpl.rememberedValue();
            // ComposerEmpty.empty means nothing has been remembered at this position yet, so the
            // first composition always creates the lambda.
            if (!z3 && rememberedValue != ComposerEmpty.empty) {
                textMeasureHelper2 = textMeasureHelper1;
            } else {
                ResultListContent content = new ResultListContent(i102, onItemClick, textMeasureHelper2 = textMeasureHelper1, themeHolder, headerText, list);
                composerImpl.updateRememberedValue(content);
                rememberedValue = content;
            }
            // Only the modifier's slot (i4 & 14) is forwarded; the list, header and handlers reach
            // the lazy column through the remembered content lambda.
            LazyLists.lazyColumn(modifier, null, null, null, null, null, false, null, (UnaryFunction) rememberedValue, composerImpl, i4 & 14, 510);
        } else {
            // On a skip the helper kept for the recompose block is the incoming argument, not the
            // null default applied in the body.
            composerImpl.skipToGroupEnd();
            textMeasureHelper2 = textMeasureHelper1;
        }
        endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The block captures every original argument and both flag words, so the composer can
        // re-run renderSection by itself when state it read changes.
        recompose = new ResultListRecompose(modifier, headerText, list, themeHolder, onItemClick, textMeasureHelper2, i, i2, 1);
        endRestartGroup.block = recompose;
    }

    /**
     * Draws a full-width rounded card with a location icon and a label that calls onClick when
     * tapped. Flags come first in this signature. The change checks written here cover themeHolder
     * (256/128) and onClick (2048/1024), and the first slot is filled from a check on null unless
     * the caller set it.
     */
    public static final void renderCurrentLocationButton(int i, Composer composer, Function0 onClick, Modifier modifier, ThemeHolder themeHolder) {
        // Typography, action colours and palette colours are all read from themeHolder before the
        // group starts; nothing here is hard-coded beyond sizes.
        Typography typography = themeHolder.typography;
        ActionColors actionColors = themeHolder.actionColors;
        ThemeColors colors = themeHolder.colors;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1574413400);
        int i2 = ((i & 6) == 0 ? i | (composerImpl.changedInstance(null) ? 4 : 2) : i) | (composerImpl.changedInstance(themeHolder) ? 256 : 128) | (composerImpl.changedInstance(onClick) ? 2048 : 1024);
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            RoundedShape shape = RoundedShapes.rounded(12.0F);
            // Modifier order matters here. Width and the 48 dp height bound come first, then clip,
            // so the surface background follows the 12 dp rounded shape.
            Modifier modifierBackground = ColorUtils.background(ClipModifiers.clip(DpSizeBuilder.heightIn(DpSizeBuilder.fillMaxWidth(modifier, 1.0F), 0.0F, 48.0F, 1), shape), ColorUtils.colorValue(((ColorPalette) colors.cardPalette).surfaceColor), shape);
            // The 1 dp accent border is drawn on the clipped surface, then clickable, then 16 and
            // 12 dp padding; because padding comes after clickable, the padded area takes taps
            // too.
            Modifier modifierPadded = PaddingModifiers.paddingSymmetric(ClickModifiers.clickable(15, onClick, BorderModifiers.drawBorder(1.0F, ColorUtils.colorValue(((ColorPalette) colors.accentPalette).borderColor), modifierBackground, shape), null, false), 16.0F, 12.0F);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // The row lays out its children horizontally and centers them vertically, so the icon
            // lines up with the middle of the label column.
            RowLayoutMeasurePolicy rowLayoutMeasurePolicy = RowLayout.rowMeasurePolicy(Arrangement.horizontal, centerVertically, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap compositionContext = composerImpl.rememberCompositionContext();
            Modifier modifierMaterialized = ModifierMaterializer.materialize(composerImpl, modifierPadded);
            // Emitting a layout node: on first composition (inserting) a node is created from
            // LayoutNode.Constructor, otherwise the existing one is reused. Then the measure
            // policy, composition context, key hash and materialized modifier are written in this
            // order before children are composed, and a matching end(true) closes the node.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            ComposeFunction constructor = LayoutNode.Constructor;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            Utils.set(composerImpl, setMeasurePolicy, rowLayoutMeasurePolicy);
            ComposeNodeSetter setCompositionContext = ComposeNodeFactories.setCompositionContext;
            Utils.set(composerImpl, setCompositionContext, compositionContext);
            Integer integer = hashCode;
            ComposeNodeSetter setCompositeKeyHash = ComposeNodeFactories.setCompositeKeyHash;
            Utils.set(composerImpl, setCompositeKeyHash, integer);
            Utils.emitUnit(composerImpl);
            ComposeNodeSetter setModifier = ComposeNodeFactories.setModifier;
            Utils.set(composerImpl, setModifier, modifierMaterialized);
            // The same label string is passed to the icon and drawn as text in the inner column.
            // The icon is 20 dp, tinted with the primary action foreground and followed by a 12 dp
            // gap.
            Painter painter = PainterResources.painterResource(R.drawable.ic_gps_location, 0, composerImpl);
            String label = StringResources.stringResource(R.string.map_label_use_current_location, composerImpl);
            long iconColor = ColorUtils.colorValue(((ActionColorSet) actionColors.primary).foreground);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            IconComposables.renderIcon(painter, label, DpSizeBuilder.size(modifierCompanion, 20.0F), iconColor, composerImpl, 392);
            Spacers.spacer(composerImpl, DpSizeBuilder.width(modifierCompanion, 12.0F));
            // The inner column holds only the text. Unlike the outer row, it writes its key hash
            // through ComposeUtils.updateCompositeKeyHash.
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.vertical, Alignments.start, composerImpl, 0);
            int hashCode1 = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap compositionContext1 = composerImpl.rememberCompositionContext();
            Modifier modifierMaterialized1 = ModifierMaterializer.materialize(composerImpl, modifierCompanion);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, setMeasurePolicy, columnLayoutMeasurePolicy);
            Utils.set(composerImpl, setCompositionContext, compositionContext1);
            ComposeUtils.updateCompositeKeyHash(hashCode1, composerImpl, setCompositeKeyHash, composerImpl);
            Utils.set(composerImpl, setModifier, modifierMaterialized1);
            // The label is drawn in the secondary action foreground colour with the theme's
            // default style converted by toTextStyle.
            TextComposables.text(StringResources.stringResource(R.string.map_label_use_current_location, composerImpl), null, ColorUtils.colorValue(((ActionColorSet) actionColors.secondary).foreground), 0L, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, ComposeExtensionsM3Kt.toTextStyle(((TextStyles) typography.textStyles).defaultStyle(), composerImpl), composerImpl, 0, 0,
                    131066);
            // An empty replace group is opened and closed. Then end(true) twice closes the column
            // node and then the row node; dropping or reordering these ends would leave the
            // composer's groups unbalanced.
            composerImpl.startReplaceGroup(-871878556);
            composerImpl.end(false);
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The block captures the modifier, theme, click handler and incoming flags for a
            // standalone re-run.
            endRestartGroup.block = new CurrentLocationRecompose(modifier, themeHolder, onClick, i, 29);
        }
    }

    /**
     * Draws one tappable place row: a point icon, a 12 dp gap and the place title, with the first
     * occurrence of searchedText set in the highlight font weight. Change checks cover point,
     * searchedText, theme and callback, each with its own slot.
     */
    public static final void renderMapPoint(MapPlace point, String searchedText, ThemeHolder themeHolder, UnaryFunction callback, Composer composer, int i) {
        ThemeColors colors = themeHolder.colors;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-27104551);
        int i2 = i | (composerImpl.changedInstance(point) ? 4 : 2) | (composerImpl.changed(searchedText) ? 32 : 16) | (composerImpl.changedInstance(themeHolder) ? 256 : 128) | (composerImpl.changedInstance(callback) ? 2048 : 1024);
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier modifierFillMaxWidth = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F);
            // The click lambda is remembered and rebuilt only when the callback slot reads changed
            // (7168 mask equals 2048) or the point instance changed. So recomposing with the same
            // callback and point keeps the same lambda and an unchanged clickable modifier.
            boolean changed = (i2 & 7168) == 2048 | composerImpl.changedInstance(point);
            Object rememberedValue = composerImpl.rememberedValue();
            if (changed || rememberedValue == ComposerEmpty.empty) {
                rememberedValue = new PointClickLambda(17, callback, point);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // Clickable comes before the 16 dp padding, so the whole padded row reacts to taps.
            Modifier modifierPaddingAll = PaddingModifiers.paddingAll(ClickModifiers.clickable(15, (Function0) rememberedValue, modifierFillMaxWidth, null, false), 16.0F);
            VerticalAlignment top = Alignments.top;
            RowLayoutMeasurePolicy rowLayoutMeasurePolicy = RowLayout.rowMeasurePolicy(Arrangement.horizontal, top, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap compositionContext = composerImpl.rememberCompositionContext();
            Modifier modifierMaterialized = ModifierMaterializer.materialize(composerImpl, modifierPaddingAll);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.Constructor);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, rowLayoutMeasurePolicy);
            Utils.set(composerImpl, ComposeNodeFactories.setCompositionContext, compositionContext);
            Integer integer = hashCode;
            Utils.set(composerImpl, ComposeNodeFactories.setCompositeKeyHash, integer);
            Utils.emitUnit(composerImpl);
            Utils.set(composerImpl, ComposeNodeFactories.setModifier, modifierMaterialized);
            Painter painter = PainterResources.painterResource(R.drawable.ic_map_point, 0, composerImpl);
            long iconColor = ColorUtils.colorValue(((ColorPalette) colors.accentPalette).pointIconColor);
            // The icon is 20 dp wide and 22 dp tall with 2 dp extra space above it; the row aligns
            // children to the top, so the icon sits next to the title's first line.
            IconComposables.renderIcon(painter, null, PaddingModifiers.paddingEach(DpSizeBuilder.height(DpSizeBuilder.width(modifierCompanion, 20.0F), 22.0F), 0.0F, 2.0F, 0.0F, 0.0F, 13), iconColor, composerImpl, 440);
            Spacers.spacer(composerImpl, DpSizeBuilder.width(modifierCompanion, 12.0F));
            String title = point.title;
            AnnotatedString text;
            // A null or empty searchedText skips the search, and the title is shown as plain text.
            if (searchedText != null && searchedText.length() != 0) {
                // The match is searched from index 0 and only the first occurrence is used; a
                // negative index means no match, and the title is shown plain.
                int index = StringSearch.indexOf(title, searchedText, 0, true, 2);
                if (index >= 0) {
                    // highlight the matched part of the title
                    AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
                    // Example: title "Central Park" and searchedText "Park" give index 8. The
                    // pieces are "Central " plain, "Park" styled (substring 8 to 12), and "" after
                    // it. The styled length is taken from searchedText, not from the title.
                    builder.append(title.substring(0, index));
                    // pushStyle returns an index that pop needs; the pop in finally ends the span
                    // right after the matched part, so the trailing text is appended unstyled.
                    int styleIndex = builder.pushStyle(new SpanStyle(0L, 0L, FontWeight.highlight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                            65531));
                    try {
                        builder.append(title.substring(index, searchedText.length() + index));
                    } finally {
                        builder.pop(styleIndex);
                    }
                    builder.append(title.substring(searchedText.length() + index));
                    text = builder.toAnnotatedString();
                } else {
                    text = new AnnotatedString(title);
                }
            } else {
                text = new AnnotatedString(title);
            }
            TextStyle textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeHolder.typography.textStyles).defaultStyle(), composerImpl);
            // The title uses the content palette's title colour and the theme's default text style
            // converted for this call.
            TextComposables.annotatedText(text, null, ColorUtils.colorValue(((ColorPalette) colors.contentPalette).titleColor), 0L, 0L, null, 0L, 2, false, 2, 0, null, null, textStyle, composerImpl, 0, 24960,
                    241658);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new MapRecomposeLambda(point, searchedText, themeHolder, callback, i, 1);
        }
    }

    /**
     * The entry point of the screen. It resolves the theme from the local context, reports and
     * draws nothing when none is found, and otherwise lays out the list area, the current-location
     * card (only while the query is empty) and the search bar, top to bottom. Change checks cover
     * the view model and the three callbacks.
     */
    public static final void renderMapContent(MapSearchViewModel mapSearchViewModel, UnaryFunction onItemClick, Function0 onCurrentLocationBtnClicked, Function0 onActionClick, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-871305015);
        int i2 = i | (composerImpl.changedInstance(mapSearchViewModel) ? 4 : 2) | (composerImpl.changedInstance(onItemClick) ? 256 : 128) | (composerImpl.changedInstance(onCurrentLocationBtnClicked) ? 2048 : 1024) | (composerImpl.changedInstance(onActionClick) ? 16384 : 8192);
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 9363) != 9362)) {
            // The theme is looked up from the Context provided through
            // CompositionLocals.localContext, not passed in, so every child here receives this one
            // ThemeHolder.
            ThemeHolder themeHolder = ContextExtensionsKt.getNewThemeConfig((Context) composerImpl.consume(CompositionLocals.localContext));
            if (themeHolder == null) {
                // Without a theme the group is closed at once and nothing below is remembered or
                // emitted; the recompose block is still registered so a later re-run tries again.
                ErrorReporter.report("New theme config not found");
                RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new MapRecomposeLambda(mapSearchViewModel, onItemClick, onCurrentLocationBtnClicked, onActionClick, i, 2);
                }
                return;
            }
            ThemeColors colors = themeHolder.colors;
            // Saved places are read from the view model each time the body runs.
            List savedPlaces = mapSearchViewModel.getSavedPlaces();
            // Reading this State below ties the body to the flow, so each new value re-runs it.
            // The value is a Pair of searched text and result list, and a null Pair is treated as
            // no results.
            State searchResultsState = StateHelpers.collectAsState((StateFlow) mapSearchViewModel.searchResultsFlow.getValue(), composerImpl);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.empty;
            if (rememberedValue == empty) {
                // The query starts as an empty TextFieldValue and lives only in composition
                // through remember. SearchQueryChanged below is built from both the view model and
                // this state.
                rememberedValue = StateHelpers.mutableStateOf(new TextFieldValue("", 0L, 6));
                composerImpl.updateRememberedValue(rememberedValue);
            }
            State queryState = (MutableState) rememberedValue;
            Object rememberedValue1 = composerImpl.rememberedValue();
            if (rememberedValue1 == empty) {
                // One FocusRequester is kept for the lifetime of this composition and shared by
                // the effect and the search bar's text field.
                rememberedValue1 = new FocusRequester();
                composerImpl.updateRememberedValue(rememberedValue1);
            }
            FocusRequester focusRequester = (FocusRequester) rememberedValue1;
            RoundedShape shape = RoundedShapes.rounded(12.0F);
            Object rememberedValue2 = composerImpl.rememberedValue();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            if (rememberedValue2 == empty) {
                // The list modifier is built once on first composition and reused after that: full
                // width, wrapped height, rounded clip, surface background and accent border. Both
                // the saved-places list and the results list use it.
                Modifier modifierBackground = ColorUtils.background(ClipModifiers.clip(DpSizeBuilder.wrapContentHeight(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F), 3), shape), ColorUtils.colorValue(((ColorPalette) colors.cardPalette).surfaceColor), shape);
                rememberedValue2 = BorderModifiers.drawBorder(1.0F, ColorUtils.colorValue(((ColorPalette) colors.accentPalette).borderColor), modifierBackground, shape);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            Modifier listModifier = (Modifier) rememberedValue2;
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (rememberedValue3 == empty) {
                // The effect block is remembered and launched with UnitValue as its key, so it
                // starts when this content enters composition and is not restarted by
                // recomposition; it is given the focus requester.
                rememberedValue3 = new RequestFocusEffect(focusRequester, null, 0);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            Effects.launchedEffect(composerImpl, (TwoArgFunction) rememberedValue3, UnitValue.INSTANCE);
            // The outer column fills the screen with 16, 40, 16 and 16 dp padding and centers its
            // children both ways.
            Modifier columnModifier = PaddingModifiers.padding(DpSizeBuilder.fillMaxHeight(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F), 1.0F), 16.0F, 40.0F, 16.0F, 16.0F);
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
            ArrangementSpec center = Arrangement.center;
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy = ColumnLayout.columnMeasurePolicy(center, centerHorizontally, composerImpl, 54);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap compositionContext = composerImpl.rememberCompositionContext();
            Modifier modifierMaterialized = ModifierMaterializer.materialize(composerImpl, columnModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            ComposeFunction constructor = LayoutNode.Constructor;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            Utils.set(composerImpl, setMeasurePolicy, columnLayoutMeasurePolicy);
            ComposeNodeSetter setCompositionContext = ComposeNodeFactories.setCompositionContext;
            Utils.set(composerImpl, setCompositionContext, compositionContext);
            Integer integer = hashCode;
            ComposeNodeSetter setCompositeKeyHash = ComposeNodeFactories.setCompositeKeyHash;
            Utils.set(composerImpl, setCompositeKeyHash, integer);
            Utils.emitUnit(composerImpl);
            ComposeNodeSetter setModifier = ComposeNodeFactories.setModifier;
            Utils.set(composerImpl, setModifier, modifierMaterialized);
            Pair results = (Pair) searchResultsState.getValue();
            // searchedText becomes the header of the results section; both values fall back to
            // null when no Pair has arrived.
            String searchedText = results != null ? (String) results.first : null;
            Pair results1 = (Pair) searchResultsState.getValue();
            List searchResults = results1 != null ? (List) results1.second : null;
            // The list area exists only for an empty query with saved places, or for non-empty
            // search results. Example: query "", no saved places and results [a] still create the
            // weighted area, but the inner branch shows nothing, because an empty query only ever
            // shows saved places.
            if (((TextFieldValue) queryState.getValue()).annotatedString.text.length() == 0 && !savedPlaces.isEmpty() || searchResults != null && !searchResults.isEmpty()) {
                composerImpl.startReplaceGroup(-1394278234);
                // Weight 1 lets the list area take the height left over after the card and search
                // bar, with padding values of 5 and 8 dp.
                Modifier listContainerModifier = PaddingModifiers.paddingEach(new WeightElement(1.0F, true), 0.0F, 5.0F, 0.0F, 8.0F, 5);
                ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy1 = ColumnLayout.columnMeasurePolicy(center, Alignments.start, composerImpl, 6);
                int hashCode1 = Long.hashCode(composerImpl.compoundKeyHash);
                PersistentMap compositionContext1 = composerImpl.rememberCompositionContext();
                Modifier modifierMaterialized1 = ModifierMaterializer.materialize(composerImpl, listContainerModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Utils.set(composerImpl, setMeasurePolicy, columnLayoutMeasurePolicy1);
                Utils.set(composerImpl, setCompositionContext, compositionContext1);
                ComposeUtils.updateCompositeKeyHash(hashCode1, composerImpl, setCompositeKeyHash, composerImpl);
                Utils.set(composerImpl, setModifier, modifierMaterialized1);
                // An empty query shows saved places. A typed query shows the search results, and
                // the else branch is reached only when searchResults is non-empty, because of the
                // outer condition.
                if (((TextFieldValue) queryState.getValue()).annotatedString.text.length() == 0) {
                    composerImpl.startReplaceGroup(1941897557);
                    if (!savedPlaces.isEmpty()) {
                        composerImpl.startReplaceGroup(1941950784);
                        // i2 << 3 & 7168 moves the onItemClick flags from this method's 256/128
                        // slot into renderItemList's 2048/1024 slot. The value 6 fills the
                        // modifier slot, so renderItemList does not check the remembered modifier
                        // itself.
                        renderItemList(listModifier, savedPlaces, themeHolder, onItemClick, composerImpl, i2 << 3 & 7168 | 6);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(1942244850);
                        composerImpl.end(false);
                    }
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(1942278051);
                    // i2 << 6 & 57344 moves the onItemClick flags from 256/128 into
                    // renderSection's 16384/8192 slot, and 6 fills the modifier slot. The second
                    // flag word, 32, marks the helper as defaulted, so renderSection uses null for
                    // it.
                    renderSection(listModifier, searchedText, searchResults, themeHolder, onItemClick, null, composerImpl, i2 << 6 & 57344 | 6, 32);
                    composerImpl.end(false);
                }
                // end(true) closes the list container node and end(false) closes the replace group
                // around it; this order mirrors how they were opened.
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1393358557);
                composerImpl.end(false);
            }
            int i3;
            // The current-location card is shown only while the query is empty, with 12 dp padding
            // below it.
            if (((TextFieldValue) queryState.getValue()).annotatedString.text.length() == 0) {
                composerImpl.startReplaceGroup(-1393303780);
                // i2 & 7168 passes the onCurrentLocationBtnClicked flags, which already sit in the
                // 2048/1024 slot the card uses for onClick; 54 fills the two lowest slots.
                renderCurrentLocationButton(54 | i2 & 7168, composerImpl, onCurrentLocationBtnClicked, PaddingModifiers.paddingEach(modifierCompanion, 0.0F, 0.0F, 0.0F, 12.0F, 7), themeHolder);
                i3 = 0;
                composerImpl.end(false);
            } else {
                i3 = 0;
                composerImpl.startReplaceGroup(-1393051037);
                composerImpl.end(false);
            }
            TextFieldValue query = (TextFieldValue) queryState.getValue();
            // The query callback is rebuilt only when the view model is flagged changed ((i2 & 14)
            // == 4) or is a different instance; queryState is remembered, so it needs no key of
            // its own.
            int changed = (i2 & 14) == 4 || composerImpl.changedInstance(mapSearchViewModel) ? 1 : i3;
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (changed != 0 || rememberedValue4 == empty) {
                rememberedValue4 = new SearchQueryChanged(28, mapSearchViewModel, queryState);
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            // i2 & 57344 keeps the onActionClick flags in the same 16384/8192 slot the search bar
            // uses, and 48 fills the focusRequester slot.
            renderSearchBar(query, focusRequester, themeHolder, (UnaryFunction) rememberedValue4, onActionClick, composerImpl, i2 & 57344 | 48);
            // Closes the outer column node opened before the list area.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The block re-runs this whole screen with the same view model and callbacks.
            endRestartGroup.block = new MapRecomposeLambda(mapSearchViewModel, onItemClick, onCurrentLocationBtnClicked, onActionClick, i, 2);
        }
    }

    /**
     * Wraps the list in a column with the given modifier and hands it to renderSection with no
     * header text. A themed composable lambda is passed in the textMeasureHelper position. Change
     * checks cover the modifier, list, theme and click handler.
     */
    public static final void renderItemList(Modifier modifier, List list, ThemeHolder themeHolder, UnaryFunction onItemClick, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1742499161);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composerImpl.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            // Bit 64 of the caller's flags makes the list compare with changedInstance instead of
            // changed.
            i2 |= ((i & 64) == 0 ? composerImpl.changed(list) : composerImpl.changedInstance(list)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerImpl.changedInstance(themeHolder) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composerImpl.changedInstance(onItemClick) ? 2048 : 1024;
        }
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.vertical, Alignments.start, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap compositionContext = composerImpl.rememberCompositionContext();
            Modifier modifierMaterialized = ModifierMaterializer.materialize(composerImpl, modifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.Constructor);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, columnLayoutMeasurePolicy);
            Utils.set(composerImpl, ComposeNodeFactories.setCompositionContext, compositionContext);
            Integer integer = hashCode;
            Utils.set(composerImpl, ComposeNodeFactories.setCompositeKeyHash, integer);
            Utils.emitUnit(composerImpl);
            Utils.set(composerImpl, ComposeNodeFactories.setModifier, modifierMaterialized);
            Modifier modifierFillMaxWidth = DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
            // The composable lambda is created through ComposableLambdas with a fixed key and
            // wraps a ThemedIconContent built from the theme.
            ComposableLambdaImpl headerContent = ComposableLambdas.composableLambda(1920728433, new ThemedIconContent(themeHolder, 3, (byte) 0), composerImpl);
            int i6 = i2 << 3;
            // Flags are shifted by three to reach renderSection's slots: the list goes from 32/16
            // to 256/128 (mask 896), the theme from 256/128 to 2048/1024 (mask 7168), and
            // onItemClick from 2048/1024 to 16384/8192 (mask 57344). 196662 is 196608 (helper slot
            // filled) plus 54 (modifier and header slots filled). Example: an unchanged list (16)
            // arrives as 128.
            renderSection(modifierFillMaxWidth, null, list, themeHolder, onItemClick, headerContent, composerImpl, i6 & 896 | 196662 | i6 & 7168 | i6 & 57344, 0);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ItemListRecompose(modifier, list, themeHolder, onItemClick, i, 28);
        }
    }

    /**
     * Draws a rounded bordered row: a search icon, a 12 dp gap and a text field taking the rest of
     * the width. When there is text, a clear icon button and a divider follow, then an 8 dp gap
     * and the action button. Change checks cover the value, theme, onQueryChanged and
     * onActionClick; the focusRequester slot comes only from the caller's flags.
     */
    public static final void renderSearchBar(TextFieldValue searchedMilestoneTextFieldValue, FocusRequester focusRequester, ThemeHolder themeHolder, UnaryFunction onQueryChanged, Function0 onActionClick, Composer composer, int i) {
        ThemeColors colors = themeHolder.colors;
        ColorPalette palette = (ColorPalette) colors.accentPalette;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2137213892);
        int i2 = i | (composerImpl.changed(searchedMilestoneTextFieldValue) ? 4 : 2) | (composerImpl.changedInstance(themeHolder) ? 256 : 128) | (composerImpl.changedInstance(onQueryChanged) ? 2048 : 1024)
                | (composerImpl.changedInstance(onActionClick) ? 16384 : 8192);
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 9363) != 9362)) {
            RoundedShape shape = RoundedShapes.rounded(12.0F);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier modifierBackground = ColorUtils.background(ClipModifiers.clip(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F), shape), ColorUtils.colorValue(((ColorPalette) colors.cardPalette).surfaceColor), shape);
            // The border is drawn on the clipped surface; a 44 dp height bound and padding values
            // of 16 and 8 dp follow.
            Modifier bordered = PaddingModifiers.paddingEach(DpSizeBuilder.heightIn(BorderModifiers.drawBorder(1.0F, ColorUtils.colorValue(palette.borderColor), modifierBackground, shape), 0.0F, 44.0F, 1), 16.0F, 0.0F, 8.0F, 0.0F, 10);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowLayoutMeasurePolicy rowLayoutMeasurePolicy = RowLayout.rowMeasurePolicy(Arrangement.horizontal, centerVertically, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap compositionContext = composerImpl.rememberCompositionContext();
            Modifier modifierMaterialized = ModifierMaterializer.materialize(composerImpl, bordered);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.Constructor);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, rowLayoutMeasurePolicy);
            Utils.set(composerImpl, ComposeNodeFactories.setCompositionContext, compositionContext);
            Integer integer = hashCode;
            Utils.set(composerImpl, ComposeNodeFactories.setCompositeKeyHash, integer);
            Utils.emitUnit(composerImpl);
            Utils.set(composerImpl, ComposeNodeFactories.setModifier, modifierMaterialized);
            Painter painterPainterResource = PainterResources.painterResource(R.drawable.ic_new_search, 0, composerImpl);
            String label = StringResources.stringResource(R.string.ui_label_search, composerImpl);
            long iconColor = ColorUtils.colorValue(palette.searchIconColor);
            IconComposables.renderIcon(painterPainterResource, label, DpSizeBuilder.size(modifierCompanion, 20.0F), iconColor, composerImpl, 392);
            Spacers.spacer(composerImpl, DpSizeBuilder.width(modifierCompanion, 12.0F));
            // The text field shows searchedMilestoneTextFieldValue and reports edits to
            // onQueryChanged. Weight 1 makes it take the remaining width, and focusRequester is
            // attached to it. Its style is the theme default recoloured with the input text
            // colour, and its brush is a SolidBrush in the primary action foreground. The flags
            // keep the value slot (i2 & 14) and move onQueryChanged from 2048/1024 to 32/16 (i2 >>
            // 6 & 112).
            TextFields.basicTextField(searchedMilestoneTextFieldValue, onQueryChanged, FocusModifiers.focusRequester(new WeightElement(1.0F, true), focusRequester), false, false,
                    TextStyle.copy(ComposeExtensionsM3Kt.toTextStyle(((TextStyles) themeHolder.typography.textStyles).defaultStyle(), composerImpl), ColorUtils.colorValue(((ColorPalette) colors.contentPalette).inputTextColor), 0L, null, null, null,
                    null, 0L, 0, 0L, null, null, 16777214), null, null, true, 0, 0, null, null, null,
                    new SolidBrush(ColorUtils.colorValue(((ActionColorSet) themeHolder.actionColors.primary).foreground)), ComposableLambdas.composableLambda(-818485347, new SearchPlaceholderLambda(searchedMilestoneTextFieldValue, themeHolder, 1), composerImpl), composerImpl,
                    i2 & 14 | 100663296 | i2 >> 6 & 112, 196608, 16088);
            // The clear button and divider exist only while the field holds text, so an empty
            // query shows just the icon, the field and the action button.
            if (searchedMilestoneTextFieldValue.annotatedString.text.length() > 0) {
                composerImpl.startReplaceGroup(-291388229);
                // The clear action is remembered and rebuilt only when onQueryChanged is flagged
                // changed; it is built from onQueryChanged alone.
                int changed = (i2 & 7168) == 2048 ? 1 : 0;
                Object rememberedValue = composerImpl.rememberedValue();
                if (changed != 0 || rememberedValue == ComposerEmpty.empty) {
                    rememberedValue = new ClearSearchAction(9, onQueryChanged);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                // The icon button is 40 by 40 dp with 8 dp padding, and its icon comes from a
                // themed composable lambda.
                IconButtons.iconButton((Function0) rememberedValue, PaddingModifiers.paddingAll(DpSizeBuilder.height(DpSizeBuilder.width(modifierCompanion, 40.0F), 40.0F), 8.0F), false, null, null,
                        ComposableLambdas.composableLambda(-645311079, new ThemedIconContent(themeHolder, 2, (byte) 0), composerImpl), composerImpl, 1572912, 60);
                Spacers.spacer(composerImpl, DpSizeBuilder.width(modifierCompanion, 8.0F));
                // A 1 by 20 dp rectangle in the divider colour separates the clear button from the
                // action button.
                Boxes.box(ColorUtils.background(DpSizeBuilder.height(DpSizeBuilder.width(modifierCompanion, 1.0F), 20.0F), ColorUtils.colorValue(palette.dividerColor), ShapeDefaults.rectangle), composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-290520446);
                composerImpl.end(false);
            }
            Spacers.spacer(composerImpl, DpSizeBuilder.width(modifierCompanion, 8.0F));
            // The action button is always shown, and i2 >> 12 & 14 moves the onActionClick flags
            // from 16384/8192 to 4/2 for the button call.
            Buttons.button(onActionClick, null, false, null, null, null, ComposableLambdas.composableLambda(1105951965, new ThemedButtonContent(6, themeHolder), composerImpl), composerImpl,
                    i2 >> 12 & 14 | 805306368, 510);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The block captures the field value, focus requester, theme, both callbacks and the
            // incoming flags.
            endRestartGroup.block = new SearchBarRecompose(searchedMilestoneTextFieldValue, focusRequester, themeHolder, onQueryChanged, onActionClick, i, 20);
        }
    }
}
