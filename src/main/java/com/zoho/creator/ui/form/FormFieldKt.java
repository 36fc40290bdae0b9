/*
 * Draws the input rows of a form with Compose-style calls on an ActiveComposer. renderField picks
 * a renderer from the field type: single-line and number fields go to renderTextField, password
 * fields to renderPasswordField, and dropdowns to renderDropdown. Any other type draws nothing.
 * Each renderer lays out a full-width column holding a label from buildLabel, an input box, and an
 * error line that appears only when asked for. Colours and text styles come from ZCComposeTheme on
 * every run. Every composable follows the same protocol: open a restart group, work out which
 * arguments changed, then either run the body or skip it, and finally close the group and store a
 * restart block.
 */
package com.zoho.creator.ui.form;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

import unnamed.ActionRunner;
import unnamed.ActiveComposer;
import unnamed.AlphaModifiers;
import unnamed.AnimatedFloat;
import unnamed.AnimationSpecFactory;
import unnamed.ApiHelper;
import unnamed.AppSummary;
import unnamed.ArrangementHorizontal;
import unnamed.BulletMaskTransformation;
import unnamed.ButtonUtils;
import unnamed.ChartColors;
import unnamed.ClickableModifiers;
import unnamed.ColorPalette2;
import unnamed.ColorUtils;
import unnamed.ColumnLayout;
import unnamed.ColumnLayoutMeasurePolicy;
import unnamed.ComposableLambdaFactory;
import unnamed.ComposeFunctions;
import unnamed.ComposeHelpers;
import unnamed.ComposeNodeHelpers;
import unnamed.ComposeUtils;
import androidx.compose.ui.text.TextRangeKt;
import unnamed.ComposerEmpty;
import unnamed.ComposerHandle;
import unnamed.CompositionLocals;
import unnamed.DrawLoaderContent;
import unnamed.DropdownContent;
import unnamed.Easings;
import unnamed.EffectRunner;
import unnamed.EmptySentinel;
import unnamed.Event;
import unnamed.FieldContent;
import unnamed.FieldSlotContent;
import unnamed.FocusChangeHandler;
import unnamed.FocusEventModifiers;
import unnamed.FocusModifiers;
import unnamed.FocusRequestEffect;
import unnamed.FocusRequestHandle;
import unnamed.FormField;
import unnamed.IconComposable;
import unnamed.IconPainterBuilder;
import unnamed.InteractionSourceState;
import unnamed.KeyboardConfig;
import unnamed.KeyboardController;
import unnamed.LayoutArrangements;
import unnamed.LayoutNodeFactories;
import unnamed.LocalValueMap;
import unnamed.ModifierCompanion;
import unnamed.MutableStateHelper;
import unnamed.NoArgCallback;
import unnamed.NodeFactory;
import unnamed.NodeUpdater;
import unnamed.ObservableState;
import androidx.compose.ui.node.ComposeUiNode;
import unnamed.OptionItem;
import unnamed.PaddingModifiers;
import unnamed.PasswordFieldContent;
import unnamed.PositionFlags;
import unnamed.ProgressArcDrawer;
import unnamed.RepeatBehavior;
import unnamed.RestartScope;
import unnamed.RowAlignment;
import unnamed.RowLayoutHelper;
import unnamed.RowLayoutMeasurePolicy;
import unnamed.SectionContent;
import unnamed.ShapeFactory;
import unnamed.SizeModifiers;
import unnamed.SolidBrush;
import unnamed.SpacerComposable;
import unnamed.StateFactory;
import unnamed.StatusColors;
import unnamed.StringUtils2;
import unnamed.StyledText;
import unnamed.SuspendBlock;
import unnamed.TextComposable;
import unnamed.TextFieldContent;
import unnamed.TextFieldLayout;
import unnamed.TextStyles;
import unnamed.TextTransformation;
import unnamed.ThemeColors;
import unnamed.UiModifier;
import unnamed.UnaryFunction;
import unnamed.UnitValue;
import unnamed.Utils;
import unnamed.ValueChangeCallback;
import unnamed.WeightModifier;
import unnamed.ZCComposeThemeHolder;

/**
 * Holds the static composables and helpers. Callers use its static members only.
 */
public abstract class FormFieldKt {
    /**
     * ARGB colour from ColorUtils.fromArgb. buildLabel uses it to draw the asterisk after the
     * label of a required field.
     */
    public static final long requiredColor = ColorUtils.fromArgb(4293537840L);

    /**
     * Draws an endlessly rotating progress arc in the given colours. renderDropdown uses it as the
     * loading indicator beside the label. The changed argument carries the caller's flags, and the
     * modifier's flags are used as given.
     */
    public static final void drawLoader(UiModifier modifier, long backgroundColor, long progressColor, ComposerHandle composer,
            int changed) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(-805447691);
        // Each argument owns a small group of bits in dirty. For backgroundColor (slot 1) the
        // composer reports 32 when the value changed and 16 when it did not; progressColor sets
        // 256 or 128 the same way.
        int dirty = changed | (activeComposer.changedLong(backgroundColor) ? 32 : 16)
                | (activeComposer.changedLong(progressColor) ? 256 : 128);
        boolean noChange = false;
        // The body runs unless bit 0 is clear and every checked slot shows the unchanged pattern
        // (0x93 masked equals 146). Otherwise skipToGroupEnd keeps the earlier drawing.
        if (activeComposer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The start angle goes from -90 to 270 degrees, one full turn, over a 1000 ms tween.
            // It restarts from -90 each cycle rather than reversing, so the arc keeps spinning one
            // way.
            AnimatedFloat angle = ComposeFunctions.animateFloat(ComposeFunctions.rememberTransition("loader", activeComposer, 0),
                    -90.0F, 270.0F,
                    AnimationSpecFactory.infiniteRepeatable(AnimationSpecFactory.tween(1000, 2, Easings.DEFAULT),
                            RepeatBehavior.Restart, 4),
                    "startAngle", activeComposer, 29064, 0);
            // The remembered drawer is rebuilt when either colour slot reports changed (32 or 256)
            // or the animated angle object differs from last time. Without this check, a colour
            // change would keep drawing with the old colours.
            boolean invalid = (dirty & 0x70) == 32 | ((dirty & 0x380) == 256 ? true : noChange)
                    | activeComposer.changedValue(angle);
            Object remembered = activeComposer.rememberedValue();
            // ComposerEmpty.EMPTY marks a slot that has never been filled. On first composition
            // the drawer is always created and stored.
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                ProgressArcDrawer drawer = new ProgressArcDrawer(backgroundColor, progressColor, angle);
                activeComposer.updateRememberedValue(drawer);
                remembered = drawer;
            }
            // The canvas draws through the remembered ProgressArcDrawer, which holds both colours
            // and the animated angle.
            ButtonUtils.drawCanvas(modifier, (UnaryFunction) remembered, activeComposer, 6);
        } else {
            activeComposer.skipToGroupEnd();
        }
        // A non-null scope means the group can be recomposed on its own. The stored
        // DrawLoaderContent holds the same arguments and the original changed flags, so it can
        // call drawLoader again.
        RestartScope restartScope = activeComposer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new DrawLoaderContent(modifier, backgroundColor, progressColor, changed, 0);
        }
    }

    /**
     * Dispatches one form field to the renderer for its fieldType. screenName becomes the field's
     * text value for text and password fields, and selectedOption feeds only the dropdown. dirty
     * holds ten 3-bit slots for the first group of parameters. dirtyExtra holds autoFocus and the
     * four callbacks. The 0x6000000 slot is fixed rather than queried.
     */
    public static final void renderField(FormField formField, String screenName, OptionItem selectedOption,
            boolean passwordVisible, boolean enabled, boolean isError, boolean showError, String errorMessage,
            boolean loading, boolean autoFocus, UnaryFunction onValueChange, NoArgCallback onTogglePasswordVisibility,
            NoArgCallback onClear, UnaryFunction onFocus, ComposerHandle composer, int changed) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(1808385357);
        // Unlike the child renderers, every parameter here is always queried, whatever the caller
        // passed in changed. For example, a new formField instance sets 4 in slot 0, and an
        // unchanged one sets 2.
        int dirty = changed | (activeComposer.changedInstance(formField) ? 4 : 2)
                | (activeComposer.changedValue(screenName) ? 32 : 16)
                | (activeComposer.changedInstance(selectedOption) ? 256 : 128)
                | (activeComposer.changedBoolean(passwordVisible) ? 2048 : 1024)
                | (activeComposer.changedBoolean(enabled) ? 16384 : 8192)
                | (activeComposer.changedBoolean(isError) ? 131072 : 65536)
                | (activeComposer.changedBoolean(showError) ? 1048576 : 524288)
                | (activeComposer.changedValue(errorMessage) ? 8388608 : 4194304) | 0x6000000
                | (activeComposer.changedBoolean(loading) ? 536870912 : 268435456);
        // A second mask holds the five trailing parameters. Their slots start again at bit 1:
        // autoFocus sits at 2/4, and onFocus at 8192/16384.
        int dirtyExtra = (activeComposer.changedBoolean(autoFocus) ? 4 : 2)
                | (activeComposer.changedInstance(onValueChange) ? 32 : 16)
                | (activeComposer.changedInstance(onTogglePasswordVisibility) ? 256 : 128)
                | (activeComposer.changedInstance(onClear) ? 2048 : 1024)
                | (activeComposer.changedInstance(onFocus) ? 16384 : 8192);
        // The body is skipped only when both masks show every slot as unchanged. The first mask is
        // compared against 0x12492492 and the second against 9362.
        if (activeComposer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirtyExtra & 0x2493) != 9362)) {
            ZCFieldType fieldType = formField.fieldType;
            // Each case opens its own replace group with a distinct key. Switching a field from
            // one type to another then replaces the old subtree instead of reusing it.
            switch (fieldType) {
                case SINGLE_LINE:
                case NUMBER:
                    {
                        activeComposer.startReplaceGroup(-1603405884);
                        // The child expects its own slot layout, so this caller's bits are shifted
                        // into place. Example: enabled sits at 8192/16384 here, but
                        // renderTextField wants it at 128/256. dirty >> 6 turns 16384 into 256,
                        // and shifted & 0x380 keeps just that slot. autoFocus moves from
                        // dirtyExtra bits 1-3 to bits 19-21 through << 18.
                        int shifted = dirty >> 6;
                        int shiftedExtra = dirtyExtra << 18;
                        renderTextField(formField, screenName, enabled, isError, showError, errorMessage, autoFocus,
                                onValueChange, onFocus, activeComposer,
                                dirty & 0x7e | shifted & 0x380 | shifted & 0x1c00 | shifted & 0xe000 | shifted & 0x70000
                                | shiftedExtra & 0x380000 | shiftedExtra & 0x1c00000 | dirtyExtra << 12 & 0xe000000);
                        activeComposer.endGroup(false);
                        break;
                    }
                case PASSWORD:
                    {
                        activeComposer.startReplaceGroup(-1603398539);
                        int shifted = dirty >> 6;
                        int shiftedExtra = dirtyExtra << 21;
                        // The mapping is the same idea for the password renderer. passwordVisible
                        // moves from 1024/2048 to slot 6 (dirty << 9 & 0x380000). A fixed 0xc00000
                        // fills the next slot. onFocus overflows into the callee's second mask
                        // through dirtyExtra >> 12 & 0xe.
                        renderPasswordField(formField, screenName, enabled, isError, showError, errorMessage,
                                passwordVisible, onValueChange, onTogglePasswordVisibility, onFocus, activeComposer,
                                dirty & 0x7e | shifted & 0x380 | shifted & 0x1c00 | shifted & 0xe000 | shifted & 0x70000
                                | dirty << 9 & 0x380000 | 0xc00000 | shiftedExtra & 0xe000000
                                | shiftedExtra & 0x70000000, dirtyExtra >> 12 & 0xe);
                        activeComposer.endGroup(false);
                        break;
                    }
                case DROPDOWN:
                    {
                        activeComposer.startReplaceGroup(-1603389796);
                        int shifted = dirty >> 9;
                        // Only the arguments the dropdown uses are remapped. For example,
                        // selectedOption moves from 128/256 to 16/32 through dirty >> 3 & 0x70,
                        // and onClear arrives from dirtyExtra through << 9.
                        renderDropdown(formField, selectedOption, enabled, showError, errorMessage, loading, onClear,
                                activeComposer,
                                dirtyExtra << 9 & 0x380000 | (dirty & 0xe | dirty >> 3 & 0x70 | dirty >> 6 & 0x380
                                | shifted & 0x1c00 | shifted & 0xe000 | dirty >> 12 & 0x70000));
                        activeComposer.endGroup(false);
                        break;
                    }
                // For any other field type an empty replace group is opened and closed. This keeps
                // the group structure the same on every path while drawing nothing.
                default:
                    activeComposer.startReplaceGroup(1834647475);
                    activeComposer.endGroup(false);
                    break;
            }
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope restartScope = activeComposer.endRestartGroup();
        if (restartScope != null) {
            // The FieldContent restart block holds every argument plus the original changed value,
            // not the computed dirty.
            restartScope.updateBlock = new FieldContent(formField, screenName, selectedOption, passwordVisible, enabled,
                    isError, showError, errorMessage, loading, autoFocus, onValueChange, onTogglePasswordVisibility,
                    onClear, onFocus, changed);
        }
    }

    /**
     * Draws a read-only picker: a label row, a bordered box showing the selected option or a
     * placeholder, and an optional error line. The box calls onClear when tapped, but only while
     * enabled and not loading.
     */
    public static final void renderDropdown(FormField formField, OptionItem selectedOption, boolean enabled,
            boolean showError, String errorMessage, boolean loading, NoArgCallback onClear, ComposerHandle composer,
            int changed) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(-1692334313);
        int dirty;
        // A slot is queried only when the caller left its two bits at zero. A non-zero value means
        // the caller already settled that argument, as renderField does, so it is taken as given.
        if ((changed & 6) == 0) {
            dirty = (activeComposer.changedInstance(formField) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= activeComposer.changedInstance(selectedOption) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= activeComposer.changedBoolean(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= activeComposer.changedBoolean(showError) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= activeComposer.changedValue(errorMessage) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= activeComposer.changedBoolean(loading) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= activeComposer.changedInstance(onClear) ? 1048576 : 524288;
        }
        // Seven slots are checked against the unchanged pattern 0x92492 (599186). If any differs,
        // or bit 0 is set, the body runs.
        if (activeComposer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            // The theme is read on each run, so colours and styles follow theme changes without
            // being remembered here.
            ZCComposeThemeHolder theme = ZCComposeTheme.current(activeComposer);
            StatusColors statusColors = (StatusColors) theme.statusColors.current;
            AppSummary typography = theme.typography;
            ThemeColors colors = theme.colors;
            ColorPalette2 borderPalette = (ColorPalette2) colors.borderColors;
            ColorPalette2 textPalette = (ColorPalette2) colors.textColors;
            long labelColor = ColorUtils.toColor(textPalette.emphasis);
            ChartColors labelStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) typography.labelStyle).semiBold(),
                    activeComposer);
            long valueColor = ColorUtils.toColor(textPalette.regular);
            ChartColors valueStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) typography.valueStyle).regular(),
                    activeComposer);
            long placeholderColor = ColorUtils.toColor(textPalette.muted);
            long backgroundColor = ColorUtils.toColor(((ColorPalette2) colors.backgroundColors).base);
            long borderColor = ColorUtils.toColor(borderPalette.border);
            long iconColor = ColorUtils.toColor(borderPalette.muted);
            long errorColor = ColorUtils.toColor(((PositionFlags) theme.helpColors.current).secondary);
            ChartColors errorStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) typography.helpStyle).regular(),
                    activeComposer);
            String selectedText;
            // If there is no option, or its displayValue is null, selectedText falls back to an
            // empty string, which later selects the placeholder.
            if (selectedOption == null || (selectedText = selectedOption.displayValue()) == null) {
                selectedText = "";
            }
            // The placeholder is built with StringUtils2.join from the ui_label_select resource
            // and two "-" arguments.
            String placeholder = StringUtils2.join("-",
                    SectionContent.resolveString(R.string.ui_label_select, activeComposer), "-");
            int clickable;
            // Only this flag gates interaction. For example, enabled=true with loading=true still
            // gives 0, which dims the box to half alpha and drops the click handler.
            if (enabled && !loading) {
                clickable = 1;
            } else {
                clickable = 0;
            }
            ModifierCompanion base = ModifierCompanion.EMPTY;
            // The outer column fills the width. It has 16 horizontal padding and 18 bottom
            // padding, and the trailing 2 is a flags argument to paddingWithDefaults.
            UiModifier columnModifier = PaddingModifiers.paddingWithDefaults(SizeModifiers.fillMaxWidth(base, 1.0F), 16.0F,
                    0.0F, 16.0F, 18.0F, 2);
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(LayoutArrangements.COLUMN_TOP,
                    ComposeHelpers.VERTICAL_TOP, activeComposer, 0);
            int hashCode = Long.hashCode(activeComposer.compoundKeyHash);
            LocalValueMap localMap = activeComposer.currentLocalMap();
            UiModifier materializedColumn = ComposeUtils.materialize(activeComposer, columnModifier);
            // The node protocol: create a layout node while inserting, otherwise reuse the
            // existing one, then set the measure policy, composition locals, composite key hash
            // and modifier in that order. Each node opened this way must be closed later with
            // endGroup(true).
            activeComposer.startReusableNode();
            boolean inserting = activeComposer.inserting;
            NodeFactory nodeFactory = LayoutNodeFactories.CONSTRUCTOR;
            if (inserting) {
                activeComposer.createNode(nodeFactory);
            } else {
                activeComposer.useNode();
            }
            // These four updaters are fetched once and reused for the column and both rows below.
            NodeUpdater policyUpdater = ComposeUiNode.Companion.getSetMeasurePolicy();
            Utils.set(activeComposer, policyUpdater, columnPolicy);
            NodeUpdater localsUpdater = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Utils.set(activeComposer, localsUpdater, localMap);
            Integer compositeKey = hashCode;
            NodeUpdater hashUpdater = ComposeUiNode.Companion.getSetCompositeKeyHash();
            Utils.set(activeComposer, hashUpdater, compositeKey);
            // The column's composite key is applied right after its hash is set. The two rows do
            // the same through ComposeNodeHelpers.setCompositeHash.
            Utils.updateCompositeKey(activeComposer);
            NodeUpdater modifierUpdater = ComposeUiNode.Companion.getSetModifier();
            Utils.set(activeComposer, modifierUpdater, materializedColumn);
            // Label row, with a loader at the end while options are loading
            RowAlignment rowAlignment = ComposeHelpers.HORIZONTAL_CENTER;
            UiModifier labelRowModifier = PaddingModifiers.paddingWithDefaults(SizeModifiers.fillMaxWidth(base, 1.0F), 5.0F,
                    0.0F, 0.0F, 8.0F, 6);
            ArrangementHorizontal rowArrangement = LayoutArrangements.ROW_START;
            RowLayoutMeasurePolicy labelRowPolicy = RowLayoutHelper.rememberValue(rowArrangement, rowAlignment,
                    activeComposer, 48);
            int labelRowHash = Long.hashCode(activeComposer.compoundKeyHash);
            LocalValueMap labelRowLocalMap = activeComposer.currentLocalMap();
            UiModifier materializedLabelRow = ComposeUtils.materialize(activeComposer, labelRowModifier);
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(nodeFactory);
            } else {
                activeComposer.useNode();
            }
            Utils.set(activeComposer, policyUpdater, labelRowPolicy);
            Utils.set(activeComposer, localsUpdater, labelRowLocalMap);
            ComposeNodeHelpers.setCompositeHash(labelRowHash, activeComposer, hashUpdater, activeComposer);
            Utils.set(activeComposer, modifierUpdater, materializedLabelRow);
            // The label is the styled text from buildLabel, coloured with the emphasis text colour
            // and drawn in the semi-bold label style.
            TextComposable.annotatedText(buildLabel(formField, labelColor), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    null, null, labelStyle, activeComposer, 0, 0, 262142);
            // While loading, a weighted spacer pushes a 16-unit loader to the row's end, with 12
            // units of end padding. The loader uses the light and strong status colours. When not
            // loading, an empty replace group keeps the structure stable.
            if (loading) {
                activeComposer.startReplaceGroup(1156299545);
                SpacerComposable.spacer(activeComposer, WeightModifier.weight(base, 1.0F));
                drawLoader(SizeModifiers.size(PaddingModifiers.paddingWithDefaults(base, 0.0F, 0.0F, 12.0F, 0.0F, 11),
                        16.0F), ColorUtils.toColor(statusColors.light), ColorUtils.toColor(statusColors.strong),
                        activeComposer, 6);
                activeComposer.endGroup(false);
            } else {
                activeComposer.startReplaceGroup(1156691633);
                activeComposer.endGroup(false);
            }
            // This closes the label row node. The field row and error text below are siblings
            // inside the column.
            activeComposer.endGroup(true);
            // Modifiers are built from the inside out: full width, then alpha (1.0 or 0.5), then a
            // rounded background of radius 12, then a 1-unit border with the same radius.
            UiModifier fieldModifier = ComposeFunctions.border(1.0F, borderColor,
                    ColorUtils.background(AlphaModifiers.alpha(SizeModifiers.fillMaxWidth(base, 1.0F),
                            clickable != 0 ? 1.0F : 0.5F), backgroundColor, ShapeFactory.rounded(12.0F)),
                    ShapeFactory.rounded(12.0F));
            UiModifier clickModifier;
            // A clickable modifier is added only when clickable. Otherwise the plain base modifier
            // is used, so taps do nothing.
            if (clickable != 0) {
                activeComposer.startReplaceGroup(1639073171);
                Object remembered = activeComposer.rememberedValue();
                // The interaction source is taken from the remembered slot when it holds one, or
                // obtained from rememberInteractionSource otherwise. onClear is the click action.
                clickModifier = ClickableModifiers.clickable(base,
                        (InteractionSourceState) (remembered == ComposerEmpty.EMPTY
                                ? ComposeNodeHelpers.rememberInteractionSource(activeComposer) : remembered),
                        null, false, null, onClear, 28);
                activeComposer.endGroup(false);
            } else {
                activeComposer.startReplaceGroup(1639319869);
                activeComposer.endGroup(false);
                clickModifier = base;
            }
            UiModifier fieldRowModifier = PaddingModifiers.padding(fieldModifier.then(clickModifier), 15.0F, 12.0F, 15.0F,
                    12.0F);
            RowLayoutMeasurePolicy fieldRowPolicy = RowLayoutHelper.rememberValue(rowArrangement, rowAlignment,
                    activeComposer, 48);
            int fieldRowHash = Long.hashCode(activeComposer.compoundKeyHash);
            LocalValueMap fieldRowLocalMap = activeComposer.currentLocalMap();
            UiModifier materializedFieldRow = ComposeUtils.materialize(activeComposer, fieldRowModifier);
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(nodeFactory);
            } else {
                activeComposer.useNode();
            }
            Utils.set(activeComposer, policyUpdater, fieldRowPolicy);
            Utils.set(activeComposer, localsUpdater, fieldRowLocalMap);
            ComposeNodeHelpers.setCompositeHash(fieldRowHash, activeComposer, hashUpdater, activeComposer);
            Utils.set(activeComposer, modifierUpdater, materializedFieldRow);
            // The placeholder is shown when the selected text is empty, whether the option is
            // missing or its displayValue is null or empty.
            String displayText = selectedText.length() == 0 ? placeholder : selectedText;
            // The colour depends only on whether an option is present, not on the text shown. For
            // example, an option whose displayValue is null shows the placeholder in valueColor,
            // not placeholderColor.
            long textColor = selectedOption != null ? valueColor : placeholderColor;
            TextComposable.text(displayText, WeightModifier.weight(base, 1.0F), textColor, 0L, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, valueStyle, activeComposer, 0, 0, 131064);
            IconComposable.icon(IconPainterBuilder.painter(R.drawable.connection_drop_down_icon_new_theme, 0,
                    activeComposer), null, SizeModifiers.size(base, 20.0F), iconColor, activeComposer, 440);
            activeComposer.endGroup(true);
            // The error line is drawn only when showError is true and the message is non-empty.
            // Because showError is checked first, the message length is read only when showError
            // is true. The errorMessage slot bits are passed down through dirty >> 12 & 0xe.
            if (showError && errorMessage.length() > 0) {
                activeComposer.startReplaceGroup(1640162511);
                TextComposable.text(errorMessage, PaddingModifiers.paddingWithDefaults(base, 4.0F, 4.0F, 0.0F, 0.0F, 12),
                        errorColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle,
                        activeComposer, dirty >> 12 & 0xe | 0x30, 0, 131064);
                activeComposer.endGroup(false);
            } else {
                activeComposer.startReplaceGroup(1640362709);
                activeComposer.endGroup(false);
            }
            // This closes the outer column node opened near the start of the body.
            activeComposer.endGroup(true);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope restartScope = activeComposer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new DropdownContent(formField, selectedOption, enabled, showError, errorMessage,
                    loading, onClear, changed);
        }
    }

    /**
     * Draws a labelled password input with a slot that holds the visibility toggle. It uses two
     * flag masks: changed for the first ten parameters, and changedExtra for onFocusChanged.
     */
    public static final void renderPasswordField(FormField formField, String value, boolean enabled, boolean isError,
            boolean showError, String errorMessage, boolean passwordVisible, UnaryFunction onValueChange,
            NoArgCallback onToggleVisibility, UnaryFunction onFocusChanged, ComposerHandle composer, int changed,
            int changedExtra) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(459564672);
        int dirtyFlags;
        if ((changed & 6) == 0) {
            dirtyFlags = (activeComposer.changedInstance(formField) ? 4 : 2) | changed;
        } else {
            dirtyFlags = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyFlags |= activeComposer.changedValue(value) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirtyFlags |= activeComposer.changedBoolean(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirtyFlags |= activeComposer.changedBoolean(isError) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirtyFlags |= activeComposer.changedBoolean(showError) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirtyFlags |= activeComposer.changedValue(errorMessage) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirtyFlags |= activeComposer.changedBoolean(passwordVisible) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirtyFlags |= activeComposer.changedBoolean(false) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirtyFlags |= activeComposer.changedInstance(onValueChange) ? 67108864 : 33554432;
        }
        // onToggleVisibility fills the last slot of the first mask (bits 28-29). It is queried
        // only when the caller left that slot empty.
        int dirty = (0x30000000 & changed) == 0
                ? dirtyFlags | (activeComposer.changedInstance(onToggleVisibility) ? 536870912 : 268435456) : dirtyFlags;
        int dirtyExtra;
        // onFocusChanged starts the second mask at bits 1-2, so its changed and unchanged markers
        // are 4 and 2.
        if ((changedExtra & 6) == 0) {
            dirtyExtra = changedExtra | (activeComposer.changedInstance(onFocusChanged) ? 4 : 2);
        } else {
            dirtyExtra = changedExtra;
        }
        // The body is skipped only when both masks show unchanged: the first against 0x12492492,
        // and the second needing its low two bits equal to 2.
        if (activeComposer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirtyExtra & 3) != 2)) {
            ZCComposeThemeHolder theme = ZCComposeTheme.current(activeComposer);
            AppSummary typography = theme.typography;
            ThemeColors colors = theme.colors;
            ColorPalette2 borderPalette = (ColorPalette2) colors.borderColors;
            ColorPalette2 textPalette = (ColorPalette2) colors.textColors;
            long labelColor = ColorUtils.toColor(textPalette.emphasis);
            ChartColors labelStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) typography.labelStyle).semiBold(),
                    activeComposer);
            long valueColor = ColorUtils.toColor(textPalette.regular);
            ChartColors valueStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) typography.valueStyle).regular(),
                    activeComposer);
            long backgroundColor = ColorUtils.toColor(((ColorPalette2) colors.backgroundColors).base);
            long borderColor = ColorUtils.toColor(borderPalette.border);
            long iconColor = ColorUtils.toColor(borderPalette.muted);
            // In the error state the cursor takes the strong status colour. Otherwise it matches
            // the value text colour.
            long cursorColor = isError ? ColorUtils.toColor(((StatusColors) theme.statusColors.current).strong)
                    : valueColor;
            long errorColor = ColorUtils.toColor(((PositionFlags) theme.helpColors.current).secondary);
            ChartColors errorStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) typography.helpStyle).regular(),
                    activeComposer);
            ModifierCompanion base = ModifierCompanion.EMPTY;
            UiModifier columnModifier = PaddingModifiers.paddingWithDefaults(SizeModifiers.fillMaxWidth(base, 1.0F), 16.0F,
                    0.0F, 16.0F, 18.0F, 2);
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(LayoutArrangements.COLUMN_TOP,
                    ComposeHelpers.VERTICAL_TOP, activeComposer, 0);
            int hashCode = Long.hashCode(activeComposer.compoundKeyHash);
            LocalValueMap localMap = activeComposer.currentLocalMap();
            UiModifier materializedColumn = ComposeUtils.materialize(activeComposer, columnModifier);
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(LayoutNodeFactories.CONSTRUCTOR);
            } else {
                activeComposer.useNode();
            }
            Utils.set(activeComposer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            Utils.set(activeComposer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Integer compositeKey = hashCode;
            Utils.set(activeComposer, ComposeUiNode.Companion.getSetCompositeKeyHash(), compositeKey);
            Utils.updateCompositeKey(activeComposer);
            Utils.set(activeComposer, ComposeUiNode.Companion.getSetModifier(), materializedColumn);
            // The label gets its own padding here. In renderDropdown the padding is on the row
            // that contains the label.
            TextComposable.annotatedText(buildLabel(formField, labelColor),
                    PaddingModifiers.paddingWithDefaults(base, 5.0F, 0.0F, 0.0F, 8.0F, 6), 0L, 0L, 0L, null, 0L, 0,
                    false, 0, 0, null, null, labelStyle, activeComposer, 48, 0, 262140);
            // Plain text while visible, masked otherwise
            TextTransformation transformation = passwordVisible ? ApiHelper.monitor : new BulletMaskTransformation();
            // The input style copies valueStyle with only the colour replaced. The final argument
            // tells copy which fields to keep.
            ChartColors inputStyle = ChartColors.copy(valueStyle, valueColor, 0L, null, null, null, null, 0L, 0, 0L, null,
                    null, 16777214);
            SolidBrush cursorBrush = new SolidBrush(cursorColor);
            // The keyboard configuration here is fixed. In renderTextField only its second
            // argument varies, with field type.
            KeyboardConfig keyboardConfig = new KeyboardConfig(0, 7, 7, 115);
            UiModifier inputModifier = SizeModifiers.fillMaxWidth(base, 1.0F);
            // The focus handler is rebuilt only when the onFocusChanged slot reports changed (4)
            // or none is stored yet. Otherwise the stored FocusChangeHandler keeps the callback it
            // was built with.
            int focusCallbackChanged = (dirtyExtra & 0xe) == 4 ? 1 : 0;
            Object focusHandler = activeComposer.rememberedValue();
            if (focusCallbackChanged != 0 || focusHandler == ComposerEmpty.EMPTY) {
                focusHandler = new FocusChangeHandler(7, onFocusChanged);
                activeComposer.updateRememberedValue(focusHandler);
            }
            // The field is driven directly by the String value and onValueChange, with no
            // remembered text state. The slot lambda receives the colours, passwordVisible and
            // onToggleVisibility, and is remembered under a fixed key.
            TextFieldLayout.textFieldWithString(value, onValueChange,
                    FocusEventModifiers.onFocusChanged(inputModifier, (UnaryFunction) focusHandler), enabled, inputStyle,
                    keyboardConfig, null, true, 0, 0, transformation, null, null, cursorBrush,
                    ComposableLambdaFactory.rememberLambda(1197548467, new FieldSlotContent(backgroundColor, borderColor,
                            passwordVisible, onToggleVisibility, iconColor), activeComposer),
                    activeComposer, dirty >> 3 & 0xe | 0x6180000 | dirty >> 21 & 0x70 | dirty << 3 & 0x1c00, 196608,
                    13968);
            // The error line has the same rule as the other renderers. Here the errorMessage slot
            // sits at bits 16-18, so dirty >> 15 & 0xe brings it down to slot 0 of the text call.
            if (showError && errorMessage.length() > 0) {
                activeComposer.startReplaceGroup(-550024602);
                TextComposable.text(errorMessage, PaddingModifiers.paddingWithDefaults(base, 4.0F, 4.0F, 0.0F, 0.0F, 12),
                        errorColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle,
                        activeComposer, dirty >> 15 & 0xe | 0x30, 0, 131064);
                activeComposer.endGroup(false);
            } else {
                activeComposer.startReplaceGroup(-549824404);
                activeComposer.endGroup(false);
            }
            // This closes the column node. No rows are nested in this layout.
            activeComposer.endGroup(true);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope restartScope = activeComposer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new PasswordFieldContent(formField, value, enabled, isError, showError,
                    errorMessage, passwordVisible, onValueChange, onToggleVisibility, onFocusChanged, changed,
                    changedExtra);
        }
    }

    /**
     * Draws a single-line or number input. It keeps a remembered focus requester and text state,
     * and can request focus once it is on screen. The input runs on a remembered text state rather
     * than the raw string, so the cursor position survives recompositions in which value is
     * unchanged.
     */
    public static final void renderTextField(FormField formField, String value, boolean enabled, boolean isError,
            boolean showError, String errorMessage, boolean autoFocus, UnaryFunction onValueChange,
            UnaryFunction onFocusChanged, ComposerHandle composer, int changed) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(991536439);
        int dirtyFlags;
        if ((changed & 6) == 0) {
            dirtyFlags = (activeComposer.changedInstance(formField) ? 4 : 2) | changed;
        } else {
            dirtyFlags = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyFlags |= activeComposer.changedValue(value) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirtyFlags |= activeComposer.changedBoolean(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirtyFlags |= activeComposer.changedBoolean(isError) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirtyFlags |= activeComposer.changedBoolean(showError) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirtyFlags |= activeComposer.changedValue(errorMessage) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirtyFlags |= activeComposer.changedBoolean(autoFocus) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirtyFlags |= activeComposer.changedInstance(onValueChange) ? 8388608 : 4194304;
        }
        // onFocusChanged fills slot 8 (bits 25-26) only when the caller did not settle it.
        int dirty = (changed & 0x6000000) == 0
                ? dirtyFlags | (activeComposer.changedInstance(onFocusChanged) ? 67108864 : 33554432) : dirtyFlags;
        // The check covers nine slots against 0x2492492 (38347922).
        if (activeComposer.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            ZCComposeThemeHolder theme = ZCComposeTheme.current(activeComposer);
            AppSummary typography = theme.typography;
            ThemeColors colors = theme.colors;
            ColorPalette2 textPalette = (ColorPalette2) colors.textColors;
            // A disabled field is drawn at 0.3 alpha on the whole column, while the dropdown dims
            // only its box, to 0.5.
            float alpha = enabled ? 1.0F : 0.3F;
            Object remembered = activeComposer.rememberedValue();
            EmptySentinel empty = ComposerEmpty.EMPTY;
            // The focus requester is created once and kept for the life of this group. The input
            // modifier and the autoFocus effect must both refer to this same instance.
            if (remembered == empty) {
                remembered = new FocusRequestHandle();
                activeComposer.updateRememberedValue(remembered);
            }
            FocusRequestHandle focusRequester = (FocusRequestHandle) remembered;
            // The keyboard controller is read from a composition local. It feeds only the
            // autoFocus effect.
            KeyboardController keyboardController = (KeyboardController) activeComposer
                    .consume(CompositionLocals.localKeyboardController);
            // The text state is recreated only when the value slot reports changed (32). Example:
            // value "abc" gives a state with text "abc" and the range TextRange(3, 3). An
            // unchanged value keeps the old state and its cursor.
            int valueChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object rememberedState = activeComposer.rememberedValue();
            if (valueChanged != 0 || rememberedState == empty) {
                // Cursor placed at the end of the current value
                rememberedState = StateFactory.createState(new Event(value,
                        TextRangeKt.TextRange(value.length(), value.length()), 4));
                activeComposer.updateRememberedValue(rememberedState);
            }
            ObservableState textState = (ObservableState) rememberedState;
            long labelColor = ColorUtils.toColor(textPalette.emphasis);
            ChartColors labelStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) typography.labelStyle).semiBold(),
                    activeComposer);
            long valueColor = ColorUtils.toColor(textPalette.regular);
            ChartColors valueStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) typography.valueStyle).regular(),
                    activeComposer);
            long backgroundColor = ColorUtils.toColor(((ColorPalette2) colors.backgroundColors).base);
            long borderColor = ColorUtils.toColor(((ColorPalette2) colors.borderColors).border);
            long cursorColor = isError ? ColorUtils.toColor(((StatusColors) theme.statusColors.current).strong)
                    : valueColor;
            long errorColor = ColorUtils.toColor(((PositionFlags) theme.helpColors.current).secondary);
            ChartColors errorStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) typography.helpStyle).regular(),
                    activeComposer);
            ModifierCompanion base = ModifierCompanion.EMPTY;
            // Alpha is the outermost step, so label, input and error text all fade together when
            // disabled.
            UiModifier columnModifier = AlphaModifiers.alpha(PaddingModifiers.paddingWithDefaults(
                    SizeModifiers.fillMaxWidth(base, 1.0F), 16.0F, 0.0F, 16.0F, 18.0F, 2), alpha);
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(LayoutArrangements.COLUMN_TOP,
                    ComposeHelpers.VERTICAL_TOP, activeComposer, 0);
            int hashCode = Long.hashCode(activeComposer.compoundKeyHash);
            LocalValueMap localMap = activeComposer.currentLocalMap();
            UiModifier materializedColumn = ComposeUtils.materialize(activeComposer, columnModifier);
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(LayoutNodeFactories.CONSTRUCTOR);
            } else {
                activeComposer.useNode();
            }
            Utils.set(activeComposer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            Utils.set(activeComposer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Integer compositeKey = hashCode;
            Utils.set(activeComposer, ComposeUiNode.Companion.getSetCompositeKeyHash(), compositeKey);
            Utils.updateCompositeKey(activeComposer);
            Utils.set(activeComposer, ComposeUiNode.Companion.getSetModifier(), materializedColumn);
            TextComposable.annotatedText(buildLabel(formField, labelColor),
                    PaddingModifiers.paddingWithDefaults(base, 5.0F, 0.0F, 0.0F, 8.0F, 6), 0L, 0L, 0L, null, 0L, 0,
                    false, 0, 0, null, null, labelStyle, activeComposer, 48, 0, 262140);
            // The input shows whatever the text state holds now, which may differ from value until
            // value changes.
            Event currentValue = (Event) textState.getValue();
            ChartColors inputStyle = ChartColors.copy(valueStyle, valueColor, 0L, null, null, null, null, 0L, 0, 0L, null,
                    null, 16777214);
            SolidBrush cursorBrush = new SolidBrush(cursorColor);
            // The keyboard configuration is the same as the password field except the second
            // argument, which is 3 for NUMBER and 1 for any other type.
            KeyboardConfig keyboardConfig = new KeyboardConfig(0, formField.fieldType == ZCFieldType.NUMBER ? 3 : 1, 7,
                    115);
            UiModifier focusModifier = FocusModifiers.focusRequester(SizeModifiers.fillMaxWidth(base, 1.0F),
                    focusRequester);
            // The FocusChangeHandler is rebuilt when the onFocusChanged slot reports changed
            // (67108864) or none is stored yet.
            int focusCallbackChanged = (dirty & 0xe000000) == 67108864 ? 1 : 0;
            Object focusHandler = activeComposer.rememberedValue();
            if (focusCallbackChanged != 0 || focusHandler == empty) {
                focusHandler = new FocusChangeHandler(6, onFocusChanged);
                activeComposer.updateRememberedValue(focusHandler);
            }
            UiModifier inputModifier = FocusEventModifiers.onFocusChanged(focusModifier, (UnaryFunction) focusHandler);
            // The value callback is rebuilt when onValueChange is reported changed or a new text
            // state object was created. The callback receives both onValueChange and textState, so
            // a stale pairing would tie edits to an old state.
            boolean callbackChanged = (dirty & 0x1c00000) == 8388608 | activeComposer.changedValue(textState);
            Object valueCallback = activeComposer.rememberedValue();
            if (callbackChanged || valueCallback == empty) {
                valueCallback = new ValueChangeCallback(onValueChange, textState, 6);
                activeComposer.updateRememberedValue(valueCallback);
            }
            // Only the enabled slot is passed down, moved from bits 7-9 to bits 10-12 by << 3. The
            // other flag bits are fixed.
            TextFieldLayout.textFieldWithValue(currentValue, (UnaryFunction) valueCallback, inputModifier, enabled, false,
                    inputStyle, keyboardConfig, null, true, 0, 0, null, null, null, cursorBrush,
                    ComposableLambdaFactory.rememberLambda(-559601558, new FieldSlotContent(0, backgroundColor,
                            borderColor), activeComposer),
                    activeComposer, dirty << 3 & 0x1c00 | 0x6000000, 196608, 16016);
            if (showError && errorMessage.length() > 0) {
                activeComposer.startReplaceGroup(-1615321905);
                TextComposable.text(errorMessage, PaddingModifiers.paddingWithDefaults(base, 4.0F, 4.0F, 0.0F, 0.0F, 12),
                        errorColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle,
                        activeComposer, dirty >> 15 & 0xe | 0x30, 0, 131064);
                activeComposer.endGroup(false);
            } else {
                activeComposer.startReplaceGroup(-1615121707);
                activeComposer.endGroup(false);
            }
            activeComposer.endGroup(true);
            // The autoFocus effect is set up after the column node is closed, so the requester has
            // already been attached to the input's modifier in this composition.
            if (autoFocus) {
                activeComposer.startReplaceGroup(-1919402368);
                boolean keyboardChanged = activeComposer.changedValue(keyboardController);
                Object focusEffect = activeComposer.rememberedValue();
                if (keyboardChanged || focusEffect == empty) {
                    focusEffect = new FocusRequestEffect(focusRequester, keyboardController, null, 12);
                    activeComposer.updateRememberedValue(focusEffect);
                }
                // The effect is keyed on the constant UnitValue.INSTANCE, so its key never
                // changes. A new FocusRequestEffect is stored only when the keyboard controller
                // changes.
                EffectRunner.launchedEffect(activeComposer, (SuspendBlock) focusEffect, UnitValue.INSTANCE);
                activeComposer.endGroup(false);
            } else {
                activeComposer.startReplaceGroup(-1919238037);
                activeComposer.endGroup(false);
            }
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope restartScope = activeComposer.endRestartGroup();
        if (restartScope != null) {
            // The TextFieldContent restart block holds all arguments and the original changed
            // value.
            restartScope.updateBlock = new TextFieldContent(formField, value, enabled, isError, showError, errorMessage,
                    autoFocus, onValueChange, onFocusChanged, changed);
        }
    }

    /**
     * Builds the label as styled text: the field's label in the given colour, or an empty string
     * when the label is null. For a required field, " *" follows in requiredColor. Example: label
     * "Email" with isRequired true gives "Email *", where only " *" uses requiredColor.
     */
    public static final StyledText buildLabel(FormField formField, long color) {
        ActionRunner builder = new ActionRunner();
        // pushStyle returns an index, and pop must receive that same index to close the style.
        int labelStyleIndex = builder.pushStyle(new MutableStateHelper(color, 0L, null, null, null, null, null, 0L, null,
                null, null, 0L, null, null, 65534));
        // Popping in finally keeps the style stack balanced even if append throws, so the
        // asterisk's style is never nested inside the label's style.
        try {
            String label = formField.label;
            builder.append(label == null ? "" : label);
        } finally {
            builder.pop(labelStyleIndex);
        }
        // The asterisk gets its own push and pop, so its colour is separate from the label colour
        // passed in.
        if (formField.isRequired) {
            int requiredStyleIndex = builder.pushStyle(new MutableStateHelper(requiredColor, 0L, null, null, null, null,
                    null, 0L, null, null, null, 0L, null, null, 65534));
            try {
                builder.append(" *");
            } finally {
                builder.pop(requiredStyleIndex);
            }
        }
        // The result holds both styled spans. The builder is local, so each call returns a fresh
        // result.
        return builder.toStyledText();
    }
}
